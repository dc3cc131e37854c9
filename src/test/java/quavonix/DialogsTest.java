package quavonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * The main window's dialogs, reference pins and the LLNA vehicles, and the applet start.
 */
public class DialogsTest {

    MainPanelTest window = new MainPanelTest();

    @Before
    public void build() throws Exception {
        window.build();
    }

    Object get(String field) throws Exception {
        return MainPanelTest.get(window.panel, field);
    }


    /** Opens a dialog from a button of the window and waits for its panel. */
    <T> T open(AbstractButton button, Class<T> panel_type) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        return ResultsTest.showing(panel_type);
    }

    <T> T open(String button, Class<T> panel_type) throws Exception {
        return open((AbstractButton) get(button), panel_type);
    }

    /** Clicks the button (or check box) with the given text inside a dialog's panel. */
    static void press(Container c, String text) throws Exception {
        for (AbstractButton b : ResultsTest.find(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void optionsChosenInTheDialogReachTheNextRun() throws Exception {
        window.typeChemical();
        OptionPanel options = open("jbt_options", OptionPanel.class);
        press(options, "Flux Plot ");
        // a refused duration stays named although the fields after it pass
        JFormattedTextField duration = (JFormattedTextField) MainPanelTest.get(options, "jtf_max_duration");
        SwingUtilities.invokeAndWait(() -> duration.setText("0"));
        press(options, "Accept");
        assertEquals("Invalid value of maximum duration of simulation.", window.status());
        window.click("jbt_start");
        assertEquals("Completed", window.status());
        assertTrue(window.tabs().contains("|Flux Table|Flux Plot|"));
    }

    /** Types the chemical, picks an example in the multi-dose dialog and accepts its regimen. */
    DosageDat acceptExample(String example) throws Exception {
        window.typeChemical();
        MultiDosesPanel multi = open("jbt_multidose", MultiDosesPanel.class);
        press(multi, example);
        press(multi, "Accept Regimen");
        return (DosageDat) get("dosage_prop");
    }

    @Test
    public void aRegimenBuiltInTheDialogReachesTheRun() throws Exception {
        DosageDat dosage = acceptExample("EX_1");
        assertEquals(2, dosage.getDosageScenarioCount());
        assertTrue(dosage.isMultipleDosesFlag());
        window.click("jbt_start");
        assertEquals("Completed", window.status());
        // the wash at 0.25 h is the report's second dose row
        assertTrue(((String) get("tab_separated_output")).contains("2\t 0.0\t 0.0\t 0.250\t 1"));
    }

    @Test
    public void exampleSixEndsWithAFullRemoval() throws Exception {
        DosageScenario last = acceptExample("EX_6").getDosageScenario(5);
        assertEquals(48.0, last.getTime(), 0.0);
        assertEquals(1, last.getScenarioID());
    }

    @Test
    public void aTimeTypedWithTheUsersDecimalCommaIsKept() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            window.typeChemical();
            MultiDosesPanel multi = open("jbt_multidose", MultiDosesPanel.class);
            press(multi, "EX_1");
            JFormattedTextField time = (JFormattedTextField) MainPanelTest.get(
                    ResultsTest.find(multi, DosagePanel.class).get(1), "T_1");
            SwingUtilities.invokeAndWait(() -> {
                time.setText("0,5");
                for (FocusListener l : time.getFocusListeners()) {
                    l.focusLost(new FocusEvent(time, FocusEvent.FOCUS_LOST));
                }
            });
            press(multi, "Accept Regimen");
            assertEquals(0.5, ((DosageDat) get("dosage_prop")).getDosageScenario(2).getTime(), 0.0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theLlnaExampleSetsBothVehicles() throws Exception {
        window.typeChemical();
        MultiDosesPanel multi = open("jbt_multidose", MultiDosesPanel.class);
        press(multi, "EX_7");
        // the dialog shows the regimen's four rows at once
        JScrollPane rows = (JScrollPane) MainPanelTest.get(multi, "jsp");
        assertEquals(4, ResultsTest.find(rows, DosagePanel.class).size());
        assertTrue(rows.getViewport().getHeight() >= rows.getViewport().getView().getPreferredSize().height);
        press(multi, "Accept Regimen");
        assertEquals("Olive oil", ((JComboBox<?>) get("jcb_nvv_name")).getSelectedItem());
        assertEquals("Acetone", ((JComboBox<?>) get("jcb_vv_name")).getSelectedItem());
        assertTrue(((JCheckBox) get("jcb_nvv_present")).isSelected());
        assertTrue(((JCheckBox) get("jcb_vv_present")).isSelected());
        assertEquals("25.0", ((JTextComponent) get("jtf_nvv_amount")).getText());
        assertEquals("8.0", ((JTextComponent) get("jtf_vv_amount")).getText());
        DosageDat dosage = (DosageDat) get("dosage_prop");
        assertEquals(25.0, dosage.getNonVolatileVehicleAmountApplied(), 0.0);
        assertEquals(8.0, dosage.getVolatileVehicleAmountApplied(), 0.0);
        // the permeant dose stays as typed
        assertEquals(10.0, dosage.getPermeantAmountApplied(), 0.0);
        assertEquals(10.0, dosage.getDosageScenario(1).getPermeantDose(), 0.0);
        assertTrue(dosage.isLLNASet());
    }

    @Test
    public void generalAndReferenceCommentsAppearInTheReport() throws Exception {
        window.typeChemical();
        CommentPanel comment = open("jbt_comment", CommentPanel.class);
        write(comment, "Made up for a test.");
        press(comment, "Accept");
        AbstractButton logkow_pin = null;
        for (AbstractButton b : ResultsTest.find(window.panel, AbstractButton.class)) {
            if ("logKow".equals(b.getActionCommand())) logkow_pin = b;
        }
        RefCommentPanel ref = open(logkow_pin, RefCommentPanel.class);
        write(ref, "logKow measured by shake flask.\n" + "See the lab book.\n".repeat(20));
        // a comment longer than its box scrolls down to its last line
        JTextArea ref_text = ResultsTest.find(ref, JTextArea.class).get(0);
        SwingUtilities.invokeAndWait(() -> ref.validate());
        assertTrue(ref_text.modelToView2D(ref_text.getDocument().getLength()).getMaxY() <= ref_text.getHeight());
        press(ref, "Accept");
        window.click("jbt_start");
        assertTrue(window.report().contains("Made up for a test."));
        assertTrue(window.report().contains("logKow measured by shake flask."));
    }

    static void write(Component c, String text) throws Exception {
        JTextArea jta = ResultsTest.find(c, JTextArea.class).get(0);
        SwingUtilities.invokeAndWait(() -> jta.setText(text));
    }

    @Test
    public void appletInitPutsTheMainWindowInItsContentPane() throws Exception {
        F4C3L_Applet applet = new F4C3L_Applet();
        applet.init();
        assertEquals(1, ResultsTest.find(applet.getContentPane(), F_4C3L_MainPanel.class).size());
    }
}
