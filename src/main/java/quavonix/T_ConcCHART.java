package quavonix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *a panel that charts skin concentrations, with a slider to pick the time frame or skin layer.
 */

public class T_ConcCHART extends JPanel
{
        private String chemicalname = "";    
    T_ConcSHEET tcs;
    private JSlider jsd;
    private JSlider jsk;
    private MakeConcPlot mcp;
    private JPanel jpp = new JPanel();
    private int df_timesld = 1;
    private int df_layerld = 1;
    double total_time = 0;
    private int ttype=1;
    long ns=0;
    String rname="";
    
    /**
     * Default constructor
     */
        public T_ConcCHART()
        {
          
        }
        
        /**
         * a constructor with a chemical name supplied
         * @param S - the chemical name
         */
        public T_ConcCHART(String S) {
          chemicalname=S; 
        }

        /**
         * a method to supply arguments needed for the construction of a concentration chart
         * @param _tcs
         *the concentration array
         * @param _rname
         *the run name
         * @param _ns
         *the number of output timesteps
         * @param _total_time
         * total simulation time
         */
        public void prepareConcChart(T_ConcSHEET _tcs, String _rname, 
            long _ns, double _total_time)
        {
          tcs=_tcs;
          total_time=_total_time;
          ns=_ns;
          rname=_rname;
        }
                
        /**
         * Rebuilds the whole panel, so prepareConcChart must have been called first; tcs must hold
         * the record for id 1 (key "key_0"), or the layer count lookup fails.
         */
        public void makePlot(double _ttime, int _ttype) {
          ttype=_ttype;
          mcp=new MakeConcPlot();
          
          total_time=_ttime;
          setLayout(new BorderLayout());
          int nrec=tcs.getElementCount();
                        
          // The layer count comes from the first output record.
          int nlayers=tcs.getElement(1).getArray().length;
          
          mcp=new MakeConcPlot(chemicalname, tcs, df_timesld, df_layerld, ttype); 
          
            // A rebuild drops the previous plot and slider; the catch keeps it going if either
            // removal throws.
            try { 
              jpp.removeAll();
              removeAll();
            } catch (Exception exc) { }
           
          jpp.add(mcp);
          add(jpp, BorderLayout.NORTH);
          
          //Time slider
          jsd=new JSlider(JSlider.HORIZONTAL,
            1, nrec-1, df_timesld);
          jsd.setSnapToTicks(true);
          jsd.setPaintTicks(true);
          jsd.setPaintLabels(true);
          int mintick=1;
          int majtick=5;
          
          //Set tick spacing
          if (ttype==1) {
            mintick=getMinTick(nrec*1.0);
            majtick=getMaxTick(nrec*1.0);
          }
          else {
            mintick=getMinTick(nlayers*1.0);
            majtick=getMaxTick(nlayers*1.0);
          }
          jsd.setMajorTickSpacing(majtick);
          jsd.setMinorTickSpacing(mintick);
          
          
          //Layer slider         
          jsk=new JSlider(JSlider.HORIZONTAL,
            1, nlayers, df_layerld);
          jsk.setSnapToTicks(true);
          jsk.setPaintTicks(true);
          jsk.setPaintLabels(true);
          jsk.setMajorTickSpacing(majtick);
          jsk.setMinorTickSpacing(mintick);
          
          
          Hashtable hst = new Hashtable();                    
          // Labels start at 0, below the slider minimum of 1; e.g. nrec=60 gives majtick 10 and
          // labels 0, 10, ... 50.
          for (int i=0; i<nrec; i=i+majtick)  {
                hst.put(new Integer(i), new JLabel(""+i));
          }
          
          Hashtable hst_2 = new Hashtable();                    
          for (int i=0; i<nlayers; i=i+majtick)  {
                hst_2.put(new Integer(i), new JLabel(""+i));
          }
          
          
          jsd.setLabelTable(hst);
          jsd.setValue(df_timesld);

          jsk.setLabelTable(hst_2);
          jsk.setValue(df_layerld);
                                    
          // Both sliders call the same handler, which reads both values, so a plot always pairs
          // the current time frame with the current layer.
          jsd.addChangeListener( new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              slider_change();
            }   
            } ) ; 
            
            jsk.addChangeListener( new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              slider_change();
            }   
            } ) ; 
                                   
          Dimension dim=new Dimension(600, 100);
          
          Box controls=Box.createVerticalBox();
          
          JPanel sd1=new JPanel();
          JPanel sd2=new JPanel();

                  
          Dimension dim_jsd=jsd.getSize();
          dim_jsd.width=500;
          dim_jsd.height=50;
          jsd.setPreferredSize(dim_jsd);
          
          Dimension dim_jsk=jsk.getSize();
          dim_jsk.width=500;
          dim_jsk.height=50;
          jsk.setPreferredSize(dim_jsk);
          
          // Only one slider is shown, picked by ttype; any other value shows none.
          if (ttype==1) {
            sd1.add(new JLabel("Time Frame # "));
            sd1.add(jsd);
          
            add(sd1, BorderLayout.CENTER);
          }
          
          if (ttype==2) {
            sd2.add(new JLabel("Skin Layer # "));
            sd2.add(jsk);
          
            add(sd2, BorderLayout.CENTER);
          }
                    
        }
        
        /**
         * The plot is rebuilt rather than updated, then the plot, its holder and this panel are
         * each revalidated and repainted so the new component is laid out.
         */
        private void slider_change() {
                
          int timesld=jsd.getValue();
          int layersld=jsk.getValue();
          jpp.remove(mcp);
                    
          mcp=new MakeConcPlot(chemicalname, tcs, timesld, layersld, ttype);
          jpp.add(mcp);
          mcp.revalidate();
          mcp.repaint();

          jpp.revalidate();
          jpp.repaint();
          
          revalidate();
          repaint();
          
        }
        
        /**
         * For ttype 1 or 2 the v/100 start value is always overwritten; e.g. v=600 gives 10. It is
         * kept only for other ttype values.
         */
        private int getMinTick(double v) {
          int ret_val=(int)(v/100);

          if ((ttype==1) || (ttype==2)) {
            ret_val=1;
            if (v>100.) ret_val=2;
            if (v>500.) ret_val=10;
            if (v>1000.) ret_val=20;
            if (v>5000.) ret_val=100;
          } 
          
          return(ret_val);
        }
        
        /**
         * The v/10 start value is always overwritten; e.g. v=60 gives 10 and v=1200 gives 200.
         */
        private int getMaxTick(double v) {
          int ret_val=(int)(v/10);
          
          ret_val=1;
          if (v>10.) ret_val=2;
          if (v>50.) ret_val=10;
          if (v>100.) ret_val=20;
          if (v>500.) ret_val=100;
          if (v>1000.) ret_val=200;
          if (v>5000.) ret_val=1000;

          return(ret_val);
        }
}
