package quavonix;

import static java.lang.Math.log10;
import static java.lang.Math.pow;

/**
 * The M2H class contains the Mitragotri-Kost-Hadgraft (MKH) permeability
 * model properties which depend only upon chemical properties, whereas
 * Mitragotri 2H model dependence on vehicle is incorporated into the
 * models themselves. The dependent properties calculated here are:
 * <dl>
 * <dt> ***Hadgraft  "LHeq/sigma" ***<dd> sigma	
 * <dt> ***Hadgraft  "LHeq Population R" ***<dd> R
 * <dt> ***Mitragotri  "K w-sc" ***<dd> Kwc
 * <dt> ***Mitragotri  "Population R" ***<dd> R
 * <dt> Mitragotri Model deH limited ***<dd> p/a3b
 * <dt> Mitragotri Model deH limited ***<dd> p/a3b - low D/R
 * <dt> Mitragotri Model deH limited ***<dd> p/a3b - high D/R
 * <dt> Mitragotri Model deH limited ***<dd> p/a3b
 * <dt> Mitragotri Model deH limited ***<dd> p/a3b
 * </dl>
 */
public class M2H {

    private double log10_s;
    private double log10_r;

    private double ksc_w;

    private double pcompscw;
    private double pcompscw_a3b_lor;
    private double pscw_analytic_hour;
    private double psc_hour;
    private double psc_hour_hole;
    private double pcompscw_a3b_hir;

    /**
     * Constructor for the MKH object computes derived properties.
     *
     * @param chemical  A chemical object.
     */
    public M2H(ChemDat chemical) {
        this(chemical, 0.0043365);              //	average thickness of stratum corneum
    }

    /**
     * Computes the derived properties for a stratum corneum of the given thickness.
     *
     * @param chemical  A chemical object.
     * @param hsch      Average thickness of stratum corneum [cm].
     */
    public M2H(ChemDat chemical, double hsch) {

        double va = chemical.getVa();	            //	molecular volume

        double mw = chemical.getMW();
        double logk_ow = chemical.getLogKow();
        double k_ow = pow(10.0, logk_ow);
        double klip_w = 0.43 * pow(k_ow, 0.81);     //	Klip:w

        // Lipid diffusivity in cm²/s; for example mw = 100 gives 1.24E-7 + 2.34E-9 ≈ 1.26E-7.
        double dlip = 1.24E-7 * pow(100.0 / mw, 2.43) + 2.34E-9;

        double log10ktrans = -0.725 - 0.792 * pow(mw, 1.0 / 3.0);
        double ktrans = pow(10.0, log10ktrans);
        double daq;
        double as;

        // Two size regimes for aqueous diffusivity and solute radius, split at molecular volume
        // 445.2.
        if (va < 445.2) {
            daq = 1.92E-4 / pow(va, 0.6);
            as = 0.145 * pow(va, 0.6);
        } else {
            daq = 3.78E-05 / pow(va, 1.0 / 3.0);
            as = 0.735 * pow(va, 1.0 / 3.0);
        }

        // Radius relative to 35; values near 1 drive k_cor_w_free toward or below zero and make
        // sigma negative, so log10_s becomes NaN.
        double lambda = as / 35.0;

        double ff_1 = 0.1928 * pow(1.0 + lambda, 2.0);
        double k_cor_w_free = 1.0 - ff_1;
        double dcor_free = daq * (1.0 - ff_1) * (0.9999 - 1.2762 * lambda + 0.0718 * pow(lambda, 2.0) + 0.1195 * pow(lambda, 3.0));

        double sigma = (klip_w * dlip) / (k_cor_w_free) / (dcor_free);
        double r = ktrans / (0.132536) / (dlip);

        // Must be set before model6 and model6_hole run, because both read these fields.
        log10_s = log10(sigma);
        log10_r = log10(r);

        ksc_w = 0.014 * pow(k_ow, 0.81) + 0.782 + 1.381 * pow(k_ow, 0.27);

        double log10_p_sc = model6();

        double p_sc = pow(10.0, log10_p_sc);
        double psc_sec = p_sc * klip_w * dlip / hsch;
        // Per-second values are multiplied by 3600 to give cm/hour.
        psc_hour = psc_sec * 3600.0;

        double log10_p_sc_hole = model6_hole();
        double p_sc_hole = pow(10.0, log10_p_sc_hole);
        double psc_sec_hole = p_sc_hole * klip_w * dlip / hsch;
        psc_hour_hole = psc_sec_hole * 3600.0;

        final double K5 = -4.49523;
        final double K6 = 0.854964;
        final double K7 = -0.120539;
        final double K8 = -0.0153812;
        final double K9 = 0.00339236;
        // Quartic in log10(R) written in Horner form.
        double log_phat_lip = K5 + log10_r * (K6 + log10_r * (K7 + log10_r * (K8 + log10_r * K9)));
        double phat_lip = Math.pow(10.0, log_phat_lip);

        /* original pcomp:scw value given by Mitragotri's 2H model for lipids only */
        pcompscw =  3600.0 * phat_lip * klip_w * dlip / hsch;

        double phat_lip_a3b_lor = 0.00003803 * r;
        pcompscw_a3b_lor =  3600.0 * phat_lip_a3b_lor * klip_w * dlip / hsch;

        // a3b high D/R limit
        pcompscw_a3b_hir = 2.8800000000000003 * klip_w * dlip / hsch;

        double p_scw_analytic = 1.0 / (0.9685 * sigma + 182700.0 / r);
        double log_p_scw_analytic = log10(p_scw_analytic);
        double pscw_analytic_sec = p_scw_analytic * klip_w * dlip / hsch;
        pscw_analytic_hour = pscw_analytic_sec * 3600.0;

    }

    /* ____________________ getters ____________________ */
    public double getLog10_s() { return log10_s; }
    public double getLog10_R() { return log10_r; }
    public double getKsc_w() { return ksc_w; }
    /**
     * @return Mitragotri permeability coefficient [cm/hour].
     */
    public double getPcompscw() { return pcompscw; }
    public double getPcompscw_a3b_lor() { return pcompscw_a3b_lor; }
    public double getPcompscw_a3b_hir() { return pcompscw_a3b_hir; }
    public double getPsc_hour() { return psc_hour; }
    public double getPsc_hour_hole() { return psc_hour_hole; }
    public double getPscw_analytic_hour() { return pscw_analytic_hour; }

    /* ____________________ local methods ____________________ */
    private double model6() {
        // polynomial in log10(sigma) and log10(R)
        double sum = 0.0;
        for (int i=0; i<mod_6_a.length; i++) {
            // Term i is a[i]·log10_s^e[i]·log10_r^f[i]; e and f run through every power pair from
            // 0 to 4, so all three arrays must hold 25 entries in the same order.
            double aa = pow(log10_s, mod_6e[i]) * pow(log10_r, mod_6f[i]) * mod_6_a[i];
            sum += aa;
        }
        return sum;
    }

    private double model6_hole() {
        // polynomial in log10(sigma) and log10(R)
        double sum = 0.0;
        for (int i=0; i<mod_6_hole.length; i++) {
            double aa = pow(log10_s, mod_6e[i]) * pow(log10_r, mod_6f[i]) * mod_6_hole[i];
            sum += aa;
        }
        return sum;
    }

    /* ____________________ class data ____________________ */
    private double[] mod_6_a = new double[] {
         - 4.48116,
           0.823855,
         - 0.200615,
           0.0874482,
         - 0.00969133,
           0.00388257,
           0.000726031,
         - 0.0163362 ,
           0.0115681,
         - 0.00217086,
           0.0000834108,
         - 0.000956469,
         - 0.000716288,
           0.00195218,
         - 0.000707896,
         - 0.00094815,
         - 0.000809313,
           0.0037365,
         - 0.00169451,
           0.0000924718,
         - 0.000209213,
         - 0.000142974,
           0.000835781,
         - 0.000433507,
           0.0000437090
    };

    private double[] mod_6_hole = new double[] {
        - 8.9307385,
          8.9434534,
        - 4.8497856,
          1.0799239,
        - 0.0806654,
          8.2525913,
        - 14.7285415,
          8.1655564,
        - 1.6616479,
          0.111266,
        - 4.3162569,
          7.4620289,
        - 3.9072178,
          0.7232071,
        - 0.0427657,
          0.8782842,
        - 1.4677591,
          0.7222751,
        - 0.1204092,
          0.0059583,
        - 0.0622331,
          0.1005588,
        - 0.0463148,
          0.0067971,
        - 0.0002461
    };


    /**
     * Power of log10(sigma) for each coefficient, shared by both models.
     */
    private double[] mod_6e =new double[] {
        0,
        0,
        0,
        0,
        0,
        1,
        1,
        1,
        1,
        1,
        2,
        2,
        2,
        2,
        2,
        3,
        3,
        3,
        3,
        3,
        4,
        4,
        4,
        4,
        4
    };

    private double[] mod_6f = new double[] {
        0,
        1,
        2,
        3,
        4,
        0,
        1,
        2,
        3,
        4,
        0,
        1,
        2,
        3,
        4,
        0,
        1,
        2,
        3,
        4,
        0,
        1,
        2,
        3,
        4
    };

}
