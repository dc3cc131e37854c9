package quavonix;

import java.awt.Dimension;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The flux chart of one run: absorbed and evaporated flux against time. Right-click gives the
 * chart's menu (save, print, copy, properties).
 */
public class MakeFPlot extends ChartPanel {

    public MakeFPlot(String RunName, T_FluxSHEET FluxSHEET) {
        super(null);
        XYSeries absorbed = new XYSeries("Absorbed");
        XYSeries evaporated = new XYSeries("Evaporated");
        for (int i = 0; i < FluxSHEET.getRecordCount(); i++) {
            FluxSheetDat fsd = FluxSHEET.getElement(i);
            absorbed.add(fsd.getT(), fsd.getJabs());
            evaporated.add(fsd.getT(), fsd.getJevap());
        }
        XYSeriesCollection data = new XYSeriesCollection(absorbed);
        data.addSeries(evaporated);
        setChart(makeChart(RunName, "Time [h]", "Flux [\u00b5g cm\u207b\u00b2 h\u207b\u00b9]", data));
        setPreferredSize(new Dimension(600, 400));
    }

    /**
     * A line chart with legend and tooltips, as the three plots of a run draw it.
     */
    static JFreeChart makeChart(String title, String xlabel, String ylabel, XYSeriesCollection data) {
        return ChartFactory.createXYLineChart(title, xlabel, ylabel, data,
                PlotOrientation.VERTICAL, true, true, false);
    }
}
