package quavonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * A run of the simulation through OutputDat, as the main window joins it, and the rules it rests
 * on.
 */
public class SimulationTest {

    /** A made-up chemical with every required value, and a dose of 10 µg/cm². */
    static OutputDat setUp(JLabel status, ChemDat chem, OutputParameters out_par) {
        DosageDat dosage = new DosageDat();
        dosage.addDosageScenario(new DosageScenario(0.0, 0.0, 0.0, 0));
        dosage.setPermeantAmountApplied(10.0);
        return setUp(status, chem, new VehicleDat(0), dosage, out_par);
    }

    static OutputDat setUp(JLabel status, ChemDat chem, VehicleDat immobile, DosageDat dosage,
            OutputParameters out_par) {
        OutputDat od = new OutputDat(status, new JPanel());
        od.SetupSimulation(chem, immobile, new VehicleDat(1), new SysOpt(), new EnvOpt(),
                new SkinProp(), dosage, out_par, new CommentDat());
        return od;
    }

    static ChemDat madeUpChemical() {
        ChemDat chem = new ChemDat();
        chem.setChemName("Testoxyphenol");
        chem.setFormula("C8H10O1");
        chem.setLogKow(2.4);
        chem.setMeltingPoint(60.0);
        chem.setBoilingPoint(220.0);
        chem.setVapourPressure(0.05, 133.322);
        return chem;
    }

    static OutputDat run(JLabel status, OutputParameters out_par) {
        OutputDat od = setUp(status, madeUpChemical(), out_par);
        assertTrue(od.CheckData());
        assertTrue(od.StartSimulation());
        return od;
    }

    @Test
    public void runCompletesAndReportNamesTheChemical() {
        JLabel status = new JLabel();
        OutputParameters out_par = new OutputParameters();
        out_par.setFluxPlot(true);
        out_par.setSetConcentration(10.0);
        OutputDat od = run(status, out_par);
        JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        od.print_output(pane, new long[] {System.nanoTime(), System.nanoTime(), 0, 0});
        assertEquals("Completed", status.getText());
        assertTrue(pane.getText().contains("Testoxyphenol"));
        assertTrue(od.getTabSeparatedOutput().contains("Testoxyphenol"));
        // the time simulated runs to the last record, past the time above the set concentration
        T_FluxSHEET flux = od.getFluxSHEET();
        double simulated = row(od.getTabSeparatedOutput(), "Simulation Time");
        assertEquals(flux.getElement(flux.getRecordCount() - 1).getT(), simulated, 0.01);
        assertTrue(row(od.getTabSeparatedOutput(), "Time Above Set Concentration") < simulated);
    }

    /** The number in the given row of the tab-separated report. */
    static double row(String report, String name) {
        for (String line : report.split("\n")) {
            if (line.startsWith(name + " \t")) {
                return Double.parseDouble(line.split("\t")[1].trim());
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void checkDataNamesTheMissingValue() {
        JLabel status = new JLabel();
        ChemDat chem = madeUpChemical();
        chem.setLogKow_flag(false);
        OutputDat od = setUp(status, chem, new OutputParameters());
        assertFalse(od.CheckData());
        assertEquals("logKow is missing.", status.getText());
    }

    @Test
    public void doseTimesOutOfOrderAreRefused() {
        JLabel status = new JLabel();
        DosageDat dosage = new DosageDat();
        dosage.addDosageScenario(new DosageScenario(0.0, 0.0, 0.0, 0));
        dosage.addDosageScenario(new DosageScenario(0.0, 0.0, 2.0, 1));
        dosage.addDosageScenario(new DosageScenario(10.0, 0.0, 1.0, 0));
        dosage.setMultipleDosesFlag(true);
        dosage.setPermeantAmountApplied(10.0);
        OutputDat od = setUp(status, madeUpChemical(), new VehicleDat(0), dosage, new OutputParameters());
        assertTrue(od.CheckData());
        assertFalse(od.StartSimulation());
        assertTrue(status.getText().contains("chronological order"));
    }

    @Test
    public void anImmobileVehicleKeepsTheDermisWhole() {
        // the vehicle's deposition depth refits the stratum corneum grid
        ChemDat chem = madeUpChemical();
        chem.setNonVolatileVehicleSolubility(100.0, 1.0);
        VehicleDat immobile = new VehicleDat(0);
        immobile.setVehiclePresence(true);
        immobile.setName("Olive oil");
        immobile.setName_flag(true);
        immobile.setMolecularWeight(885.0);
        immobile.setDensity(0.91);
        immobile.setPH(7.0);
        DosageDat dosage = new DosageDat();
        dosage.addDosageScenario(new DosageScenario(0.0, 0.0, 0.0, 0));
        dosage.setPermeantAmountApplied(10.0);
        dosage.setNonVolatileVehicleAmountApplied(25.0);
        OutputParameters out_par = new OutputParameters();
        out_par.setConcentrationProfiles(true);
        OutputDat od = setUp(new JLabel(), chem, immobile, dosage, out_par);
        assertTrue(od.CheckData());
        assertTrue(od.StartSimulation());
        // the samples reach the lower dermis of the 13.365 + 100 + 2000 µm skin
        double[] depth = od.getConcSHEET().getElement("First_Key_0").getArray();
        assertTrue(depth[depth.length - 1] > 0.75 * 2113.365);
    }

    @Test
    public void casNumbersAndFormulasAreReadWhole() {
        // a seven-digit first block: its leading digit counts with weight 9
        assertTrue(new CASCheck("1234567-89-5").isValid());
        assertFalse(new CASCheck("1234567-89-6").isValid());
        // a formula parsed again forgets the one before
        ChemDat chem = madeUpChemical();
        assertTrue(chem.setFormula("Hg1Cl2"));
        assertTrue(chem.setFormula("C8H10O1"));
        assertFalse(chem.getFormulaObject().hasOther());
        assertFalse(chem.getFormulaObject().hasElement("Hg"));
        // text with no element in it is no formula
        assertFalse(new ChemFormula().setFormula("c8h10o1"));
    }

    @Test
    public void aqueousDiffusivityHasNoStepAtVolume445() {
        ChemDat below = madeUpChemical();
        below.setFormula("C30H33");
        ChemDat above = madeUpChemical();
        above.setFormula("C30H34");
        assertEquals(new M2H(below).getLog10_s(), new M2H(above).getLog10_s(), 0.01);
    }

    @Test
    public void partiallyHydratedPermeabilityScalesWithThickness() {
        ChemDat chem = madeUpChemical();
        M2H m2h = new M2H(chem);
        M2P m2p = new M2P(chem);
        double ratio = 43.365 / 13.365;
        assertEquals(ratio, m2p.getPsc_hour() / m2h.getPsc_hour(), 1e-9);
        assertEquals(ratio, m2p.getPcompscw() / m2h.getPcompscw(), 1e-9);
        assertEquals(ratio, m2p.getPscw_analytic_hour() / m2h.getPscw_analytic_hour(), 1e-9);
        assertEquals(m2h.getKsc_w(), m2p.getKsc_w(), 0.0);
        assertEquals(m2h.getLog10_s(), m2p.getLog10_s(), 0.0);
    }
}
