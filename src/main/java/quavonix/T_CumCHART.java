package quavonix;

import javax.swing.JPanel;

/**
 * A panel showing the cumulative-amount plot of one run.
 */
public class T_CumCHART extends JPanel
{
        private String RunName="";
        private T_CumSHEET CumSHEET;
        private long nsteps=0;

        /**
         * the default constructor
         */
        public T_CumCHART()
        {
          
        }
        
        /**
         * a constructor with Run Name given
         * @param s
         * Run Name
         */
        public T_CumCHART(String s)
        {
          RunName=s;
        }

        /**
         * a method to supply parameters needed to construct the chart
         * @param _CumSHEET
         * the cumulatives data buffer
         * @param _RunName
         * the Run Name
         * @param _nsteps
         * the number of output timesteps
         */
        public void prepareCumChart(T_CumSHEET _CumSHEET, String _RunName, long _nsteps)  
        {
          RunName=_RunName;
          CumSHEET=_CumSHEET;
          nsteps=_nsteps;
        }
                
        /**
         *
         * adds the chart to this panel
         */
        public void makePlot() {

           add(new MakeCumulativePlot(RunName, CumSHEET));          
        }
}
