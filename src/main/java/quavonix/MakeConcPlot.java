package quavonix;

import java.awt.Dimension;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The concentration chart of one run. ttype 1: the profile across skin depth at one time frame;
 * ttype 2: the concentration over time at one skin layer (depth point). Records are 1-based as in
 * T_ConcSHEET. Right-click gives the chart's menu (save, print, copy, properties).
 */
public class MakeConcPlot extends ChartPanel {

    public MakeConcPlot() {
        super(null);
    }

    public MakeConcPlot(String chemicalname, T_ConcSHEET tcs, int time_frame, int layer, int ttype) {
        super(null);
        double[] depth = tcs.getElement("First_Key_0").getArray();
        XYSeries series;
        String xlabel;
        if (ttype == 1) {
            ConcSheetDat csd = tcs.getElement(time_frame);
            series = new XYSeries(String.format("t = %.3f h", csd.getT()));
            for (int i = 0; i < csd.getArray().length; i++) {
                series.add(depth[i], csd.getArray()[i]);
            }
            xlabel = "Skin depth [\u00b5m]";
        } else {
            series = new XYSeries(String.format("Depth %.2f \u00b5m", depth[layer - 1]));
            for (int id = 1; id < tcs.getElementCount(); id++) {
                ConcSheetDat csd = tcs.getElement(id);
                series.add(csd.getT(), csd.getArray()[layer - 1]);
            }
            xlabel = "Time [hours]";
        }
        setChart(MakeFPlot.makeChart(chemicalname, xlabel, "Concentration [\u00b5g/cm\u00b3]",
                new XYSeriesCollection(series)));
        setPreferredSize(new Dimension(600, 400));
    }
}
