package quavonix;

import java.util.HashMap;

/**
 * Systemic and metabolic parameters of a run, and the store of its systemic results (doses per
 * interval and the fitted absorption spline). Rates are in 1/s for the skin layers and 1/h for the
 * blood and fat compartments, volumes in litres. No input sets them: a rate of zero is "no
 * metabolism" and a blood-fat exchange of zero gives the one-compartment model.
 */
public class Sys {

    private double ksc_met = 0.0;
    private double kve_met = 0.0;
    private double kde_met = 0.0;
    private double kblood_met = 0.0;
    private double kelim = 0.0;
    private double kblood_fat = 0.0;
    private double kfat_blood = 0.0;
    private double vblood = 0.0;
    private double vfat = 0.0;

    /* results */
    private HashMap<String, Sys_C_Dat> doses = new HashMap<String, Sys_C_Dat>();
    private int num_doses = 0;
    private double[] i_5_6_7, k_5_6_7, l_5_6_7, m_5_6_7, n_5_6_7, o_5_6_7;
    private double i8, m8, o8;

    public Sys(SkinProp skin, DosageDat dosage) {
    }

    public double getKSCMet() { return ksc_met; }
    public double getKVeMet() { return kve_met; }
    public double getKdeMet() { return kde_met; }
    public double getKBloodMet() { return kblood_met; }
    public double getKelim() { return kelim; }
    public double getKBloodFat() { return kblood_fat; }
    public double getKFatBlood() { return kfat_blood; }
    public double getVBlood() { return vblood; }
    public double getVFat() { return vfat; }

    public void addDose(String dose_id, Sys_C_Dat sd) { doses.put(dose_id, sd); }
    public void setNumDoses(int J) { num_doses = J; }

    /* spline segments: start and end times, and coefficients */
    public void setI_5_6_7(double a, double b, double c) { i_5_6_7 = new double[] {a, b, c}; }
    public void setK_5_6_7(double a, double b, double c) { k_5_6_7 = new double[] {a, b, c}; }
    public void setL_5_6_7(double a, double b, double c) { l_5_6_7 = new double[] {a, b, c}; }
    public void setM_5_6_7(double a, double b, double c) { m_5_6_7 = new double[] {a, b, c}; }
    public void setN_5_6_7(double a, double b, double c) { n_5_6_7 = new double[] {a, b, c}; }
    public void setO_5_6_7(double a, double b, double c) { o_5_6_7 = new double[] {a, b, c}; }
    /* exponential tail */
    public void setI8(double v) { i8 = v; }
    public void setM8(double v) { m8 = v; }
    public void setO8(double v) { o8 = v; }
}
