package quavonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tables and charts built from a run's sheets, and a table's export.
 */
public class ResultsTest {

    private static OutputDat od;

    @BeforeClass
    public static void runWithAllTables() {
        OutputParameters out_par = new OutputParameters();
        out_par.setFluxPlot(true);
        out_par.setCumulativeAmountPlot(true);
        out_par.setConcentrationProfiles(true);
        od = SimulationTest.run(new JLabel(), out_par);
    }

    /** Every component of the given type inside a container, in order. */
    static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    static XYDataset chartData(Component holder) {
        return find(holder, ChartPanel.class).get(0).getChart().getXYPlot().getDataset();
    }

    @Test
    public void fluxTableAndChartShowEveryRecord() {
        int n = od.getFluxSHEET().getRecordCount();
        assertTrue(n > 1);
        assertEquals(n, find(new MakeFluxSHEETPanel(od.getFluxSHEET()), JTable.class).get(0).getRowCount());
        od.getFluxCHART().makePlot();
        XYDataset data = chartData(od.getFluxCHART());
        assertEquals(2, data.getSeriesCount());
        assertEquals(n, data.getItemCount(0));
        assertEquals(od.getFluxSHEET().getElement(n - 1).getJabs(), data.getYValue(0, n - 1), 0.0);
        // the right-click menu saves, prints and copies the chart
        String menu = "";
        for (Component item : find(od.getFluxCHART(), ChartPanel.class).get(0).getPopupMenu().getComponents()) {
            if (item instanceof AbstractButton) menu += ((AbstractButton) item).getText() + "|";
        }
        assertTrue(menu, menu.contains("Save as") && menu.contains("Print") && menu.contains("Copy"));
    }

    @Test
    public void cumulativeTableAndChartShowEveryRecord() {
        int n = od.getCumSHEET().getRecordCount();
        assertTrue(n > 1);
        assertEquals(n, find(new MakeCumSHEETPanel(od.getCumSHEET()), JTable.class).get(0).getRowCount());
        od.getCumChart().makePlot();
        XYDataset data = chartData(od.getCumChart());
        assertEquals(n, data.getItemCount(0));
        assertEquals(od.getCumSHEET().getElement(n - 1).getPoDE(), data.getYValue(1, n - 1), 0.0);
        // each layer's mass is counted once, so the mass balance holds at every record
        for (int i = 0; i < n; i++) {
            assertEquals(1.0, od.getCumSHEET().getElement(i).getMassBal(), 0.01);
        }
    }

    @Test
    public void concentrationChartsFollowTheirSliders() {
        T_ConcSHEET sheet = od.getConcSHEET();
        int nrec = sheet.getElementCount();
        int nlayers = sheet.getElement("First_Key_0").getArray().length;
        assertEquals(nrec - 1, find(new MakeConcSHEETPanel(sheet), JTable.class).get(0).getRowCount());
        // the last epidermis point lies in the epidermis (13.365 + 100 µm)
        double[] depth = sheet.getElement("First_Key_0").getArray();
        assertTrue(depth[sheet.getNSC() / 5 + sheet.getNED() / 5 - 1] < 113.365);

        // time frame: a profile across all depths at the chosen record
        T_ConcCHART time_chart = od.getConcCHART();
        time_chart.makePlot(1000.0, 1);
        assertEquals(nlayers, chartData(time_chart).getItemCount(0));
        find(time_chart, JSlider.class).get(0).setValue(nrec - 1);
        assertEquals(sheet.getElement(nrec - 1).getArray()[nlayers - 1],
                chartData(time_chart).getYValue(0, nlayers - 1), 0.0);

        // skin layer: every time record at the chosen depth
        T_ConcCHART layer_chart = new T_ConcCHART("Testoxyphenol");
        layer_chart.prepareConcChart(sheet, "Testoxyphenol", 0, 1000.0);
        layer_chart.makePlot(1000.0, 2);
        assertEquals(nrec - 1, chartData(layer_chart).getItemCount(0));
        find(layer_chart, JSlider.class).get(0).setValue(3);
        assertEquals(sheet.getElement(nrec - 1).getArray()[2],
                chartData(layer_chart).getYValue(0, nrec - 2), 0.0);
    }

    static void export(Component panel) {
        for (AbstractButton b : find(panel, AbstractButton.class)) {
            if ("Export Table".equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
            }
        }
    }

    @Test
    public void exportTableWritesTheRowsShown() throws Exception {
        MakeFluxSHEETPanel panel = new MakeFluxSHEETPanel(od.getFluxSHEET());
        File out = File.createTempFile("flux", ".txt");
        export(panel);
        approveSaveDialog(out);
        String text = "";
        for (int i = 0; i < 100 && !text.endsWith("\n"); i++) {
            Thread.sleep(100);
            text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        }
        String[] lines = text.split("\n");
        assertEquals(od.getFluxSHEET().getRecordCount() + 1, lines.length);
        assertTrue(lines[0].startsWith("Step #\tTime [h]"));

        // a cancelled dialog writes nothing, not even the default file
        File default_file = new File("flux_Table_output.txt");
        boolean existed = default_file.exists();
        long modified = default_file.lastModified();
        export(panel);
        JFileChooser chooser = showing(JFileChooser.class);
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(existed, default_file.exists());
        assertEquals(modified, default_file.lastModified());

        // a file that cannot be written is named in a message
        File unwritable = new File(out.getPath() + "_missing_folder", "flux.txt");
        export(panel);
        approveSaveDialog(unwritable);
        JOptionPane message = showing(JOptionPane.class);
        assertTrue(message.getMessage().toString().startsWith("Could not save the table"));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(message).dispose());
        assertFalse(unwritable.exists());
        out.delete();
    }

    /** Waits for a showing window that holds a component of the given type, and returns it. */
    static <T> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                List<T> found = find(w, type);
                if (w.isShowing() && !found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        throw new AssertionError("no window with a " + type.getSimpleName());
    }

    /** Waits for the save dialog of a JFileChooser and approves it with the given file. */
    static void approveSaveDialog(File f) throws Exception {
        JFileChooser chooser = showing(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(f);
            chooser.approveSelection();
        });
    }
}
