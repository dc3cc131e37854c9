package quavonix;

import java.awt.Dimension;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The cumulative amounts chart of one run: the percentage of the dose absorbed and evaporated
 * against time. Right-click gives the chart's menu (save, print, copy, properties).
 */
public class MakeCumulativePlot extends ChartPanel {

    public MakeCumulativePlot(String RunName, T_CumSHEET CumSHEET) {
        super(null);
        XYSeries absorbed = new XYSeries("% Absorbed");
        XYSeries evaporated = new XYSeries("% Evaporated");
        for (int i = 0; i < CumSHEET.getRecordCount(); i++) {
            CumSheetDat csd = CumSHEET.getElement(i);
            absorbed.add(csd.getT(), csd.getPoDA());
            evaporated.add(csd.getT(), csd.getPoDE());
        }
        XYSeriesCollection data = new XYSeriesCollection(absorbed);
        data.addSeries(evaporated);
        setChart(MakeFPlot.makeChart(RunName, "Time [h]", "% of dose", data));
        setPreferredSize(new Dimension(600, 400));
    }
}
