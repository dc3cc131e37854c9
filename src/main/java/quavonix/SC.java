package quavonix;

/**
 * Computes, once in the constructor, the stratum corneum, viable epidermis and dermis diffusion
 * parameters and resistances, then exposes them through getters.
 */
public class SC implements SystemConstants {

    private double sc_estimated_ksc_water;
    private double sc_best_csat;
    private double mw;
    private double density;
    private double logP;
    private double k_oct;
    private double sc_exp_kp;
    private double sc_Psc_p_scaling_factor;
    private double sc_potts_guy_hh;
    private double sc_jmn;
    private double de_dde;
    private double de_kde;
    private double de_cfree_cmax;
    private double de_ked_clear;
    private double de_kde_bis;
    private double ve_omega_ed;
    private double de_omega_de;
    private double sc_final_resistance;
    private double sc_Selected_Dsc0;
    private double sc_msat;
    private double sc_ksc_clear;
    private double ve_ded;
    private double ve_kedw;
    private double ve_ked_clear;
    private double ve_ked;
    private double sc_dsat_d0;
    private double sc_ctrans;
    private double sc_m;

    private ChemDat chemical;
    private Psc psc;
    private SW sw;
    private Ro ed;
    private SkinProp skin;
    private Fu_Fnom fufnom;
    private Sys sys;
    private ProgramOpt po;
    private Kv kv;

    public SC(ChemDat c, Psc p, SW s, Ro e, SkinProp sk, Fu_Fnom f, Sys sy, ProgramOpt pot, Kv k) {
        chemical = c;
        psc = p;
        sw = s;
        ed = e;
        skin = sk;
        fufnom = f;
        sys = sy;
        po = pot;
        kv = k;
        // Order matters: calculateDE and firstVE read sc_potts_guy_hh and k_oct set here, firstVE
        // copies de_dde and de_kde, and secondSC subtracts the VE and DE resistances from
        // 1/sc_exp_kp.
        getChemicalData();
        firstSC();
        calculateDE();
        firstVE();
        secondSC();
        finalVE();
    }

    /**
     * Extract Chemical Data required for further calculation
     */
    private void getChemicalData() {
        density = ed.getDensity();
        mw = chemical.getMW();
        logP = chemical.getLogKow();
        k_oct = Math.pow(10, logP);
        // log10 permeability from logKow and molecular weight; for logP 2 and mw 200 the exponent
        // is -2.7437 + 1.42 - 1.22 = -2.5437, about 0.0029.
        sc_potts_guy_hh = Math.pow(10, -2.7437 + 0.71 * logP - 0.0061 * mw); //Based on Potts and Guy
    }

    private void finalVE() {
        double Omega_skin = sc_final_resistance + ve_omega_ed + de_omega_de; //skin resistance
        double pskin = 1 / Omega_skin; //skin permeability

        double resistance_total = getSC_final_resistance() + getVE_omega_ed() + getDE_omega_de();
        double perc_res_sc = 100 * getSC_final_resistance() / resistance_total;
        double perc_res_ve = 100 * getVE_omega_ed() / resistance_total;
        double perc_res_de = 100 * getDE_omega_de() / resistance_total;
        double perc_res_total = perc_res_sc + perc_res_ve + perc_res_de;
        double effective_k_p = 1 / (resistance_total);
    }

    private void secondSC() {
        //SC Permability
        //First a possibly revised value of Kp is calculated.
        double sc_psc_h;
        // A zero sc_exp_kp marks "no experimental value", so a genuine experimental Kp of 0 is
        // treated as missing.
        if (sc_exp_kp != 0) {
            //experimental or scaled Kp exists
            sc_psc_h = 1 / ((1 / sc_exp_kp) - ve_omega_ed - de_omega_de); //Calculation of Psc(human).H = Psc(human)
        } else {
            //no experimental or scales Kp exists:
            sc_psc_h = 0; //no value exists
        }

        //scaled Psc for pH:
        double sc_psc_ph;
        if (sc_exp_kp != 0) {
            //experimental or scaled Kp exists
            sc_psc_ph = sc_psc_h * sc_Psc_p_scaling_factor; //Calculation of Psc(human).pH
        } else {
            //no experimental or scales Kp exists:
            sc_psc_ph = 0; //no value exists
        }

        //Selected Psc value to work with:
        double sc_sel_psc_w;
        if (sc_exp_kp != 0) {
            //experimental or scaled Kp exists
            if (skin.getHydration().equals(SKIN_FULLY_HYDRATED)) {
                sc_sel_psc_w = sc_psc_h;
            } else {
                sc_sel_psc_w = sc_psc_ph;
            }

        } else {
            //no experimental or scales Kp exists:
            sc_sel_psc_w = sc_jmn;
        }

        // A zero selected permeability gives an infinite resistance rather than an exception,
        // since this is double arithmetic.
        double sc_resistance = 1 / sc_sel_psc_w;

        //The solubility in SC, Csat, is calculated:
        double sc_sel_k_sc_w = psc.getKscFinal(); //Selected value for Ksc:
        // Dividing by 1000 turns g/l into g/cm3 so it can be compared with density; for 5 g/l this
        // gives 0.005.
        double best_sw = sw.getSolubility() / 1000;//best estimate for solubility [g/l converted to g/cm3]
        double sc_soct_ist = kv.getIst_s_oct(); //solubility in octanol
        double cf_u_sc = fufnom.getCF_u_sc();
        double cf_non_sc = fufnom.getCF_non_sc();
        double sc_ph = skin.getStratumCorneum_pH();

        double sc_csat = sc_sel_k_sc_w * best_sw;
        double sc_csat_bis = sc_sel_k_sc_w * sc_soct_ist / k_oct;

        // Csat is capped at the density, since a concentration cannot exceed the pure chemical;
        // for Ksc 10, solubility 0.2 g/cm3 and density 1.1, Csat is 1.1.
        if (sc_csat < density) {
            sc_best_csat = sc_csat;

        } else {
            sc_best_csat = density;
        }

        //chemical application initial amount (deposition in [ug/cm2]):
        sc_msat = sc_best_csat * (po.getDeposition() / 10000.0) * 1000000;

        //Ksc is calculated from Csat and Solubility:
        sc_estimated_ksc_water = sc_best_csat / best_sw; //initial Ksc value

        //Calculation of the base diffusitity Dsc0
        double sc_hsc = po.getSC_Thickness() / 10000.0;

        // Dsc0 = h * Psc / Ksc, with Psc per hour divided by 3600 to give a per-second
        // diffusivity.
        double sc_base_diffusivity = sc_hsc * sc_sel_psc_w / sc_estimated_ksc_water / 3600; //base diffusivity Dsc0
        // placeholder values for results not calculated here
        sc_dsat_d0 = _MINUS_BIG_;
        sc_ctrans = _MINUS_BIG_;
        sc_m = _MINUS_BIG_;
        // Clearance in the SC is fixed at zero, so only the no-clearance branches below are taken
        // for the SC.
        sc_ksc_clear = 0;

        double sc_ksc_met = sys.getKSCMet();
        double sc_ksc = sc_ksc_clear + sc_ksc_met;
        double sc_perm_clear;
        if (sc_ksc_clear > 0) {
            //finite clearance:
            sc_perm_clear = getMax(Math.pow(3600 * sc_estimated_ksc_water * (sc_base_diffusivity * sc_ksc_clear), 0.5), //finite membrane & (pseudo) finite donor
                    3600 * sc_base_diffusivity * sc_estimated_ksc_water / sc_hsc); //infinite membrane / finite donor
        } else {
            //infinite (clearance ->0):
            sc_perm_clear = 3600 * sc_base_diffusivity * sc_estimated_ksc_water / sc_hsc; //infinite membrane / finite donor
        }

        double sc_perm_methabolism;
        if (sc_ksc_met > 0) {
            //finite methabolism:
            sc_perm_methabolism = 3600 * sc_estimated_ksc_water * Math.sqrt(sc_ksc_met * sc_base_diffusivity)
                    / Math.sinh(sc_hsc * Math.sqrt(sc_ksc_met / sc_base_diffusivity));
        } else {
            //(pseudo & transient) infinite methabolism:
            sc_perm_methabolism = 3600 * sc_base_diffusivity * sc_estimated_ksc_water / sc_hsc; //infinite methabolism / finite donor
        }

        double sc_perm_both;
        // When either rate is zero the clearance value is kept; with sc_ksc_clear fixed at zero
        // this branch is always taken.
        if (sc_ksc_clear == 0) {
            //membrane with methabolism but no clearance:
            sc_perm_both = sc_perm_clear;
        } else if (sc_ksc_met == 0) {
            //membrane with clearance but no methabolism:
            sc_perm_both = sc_perm_clear;
        } else {
            //membrane with both clearance and methabolism:
            sc_perm_both = 3600 * sc_estimated_ksc_water * Math.pow(sc_base_diffusivity * (sc_ksc_clear + sc_ksc_met), 0.5) * sc_ksc_clear / (sc_ksc_clear + sc_ksc_met);
        }

        //Selection of the appropriate value of DSC0:
        //	The SC Diffusivity D0
        sc_Selected_Dsc0 = sc_base_diffusivity;

        // The final SC resistance uses the metabolism-corrected permeability, not the resistance
        // of the selected Psc computed above.
        sc_final_resistance = 1 / sc_perm_methabolism;
    }

    private void firstVE() {
        //VE Permeability
        //Ked: VE Partition Coefficient
        ve_ded = de_dde;
        ve_kedw = de_kde;

        //Ksc&VEmeth: SC Partition Coefficient & Clearance for VE
        ve_ked_clear = 0;
        double ve_ked_met = sys.getKVeMet();
        ve_ked = ve_ked_clear + ve_ked_met;

        double ve_hed = po.getVE_Thickness() / 10000.0; //Viable Epidermis thickness

        double ve_perm_clear;

        // With ve_ked_clear fixed at zero this always uses the plain h-limited permeability.
        if (ve_ked_clear > 0) {
            //finite clearance:
            ve_perm_clear = getMax(3600 * ve_kedw * Math.pow(ve_ked_clear * ve_ded, 0.5), //finite membrane & (pseudo) finite donor
                    3600 * ve_ded * ve_kedw / ve_hed);                          //infinite membrane / finite donor
        } else {
            //infinite clearance:
            ve_perm_clear = 3600 * ve_ded * ve_kedw / ve_hed;                   //infinite membrane / finite donor
        }

        double ve_perm_meth;

        if (ve_ked_met > 0) {
            //finite methabolism:
            ve_perm_meth = 3600 * ve_kedw * Math.sqrt(ve_ked_met * ve_ded) / Math.sinh(ve_hed * Math.sqrt(ve_ked_met / ve_ded));
        } else {
            //(pseudo & transient) infinite methabolism:
            ve_perm_meth = 3600 * ve_ded * ve_kedw / ve_hed;                    //infinite methabolism / finite donor
        }

        double ve_perm_both;
        if (ve_ked_clear == 0) {
            //membrane with methabolism but no clearance:
            ve_perm_both = ve_perm_clear;
        } else if (ve_ked_met == 0) {
            //membrane with clearance but no methabolism:
            ve_perm_both = ve_perm_clear;
        } else {
            //membrane with both clearance and methabolism:
            ve_perm_both = 3600 * ve_kedw * Math.pow(ve_ded * (ve_ked_clear + ve_ked_met), 0.5) * ve_ked_clear / (ve_ked_clear + ve_ked_met);
        }

        double ve_ped = 3600 * ve_ded * ve_kedw / ve_hed; //infinite methabolism / finite donor

        //VE Barrier Resistance to Diffusion
        ve_omega_ed = 1 / ve_perm_meth;
    }

    private void calculateDE() {
        //DE Permeability
        //		Fu: Free Fraction of Chemical in Viable Tissues
        //		Fnon: Non-Specific Free Fraction of Chemical in Viable Tissues
        double de_dermal_ph;
        double de_kfree; //Equilibrium constant (Impermeable Membrane)
        double de_falbumin; //Fraction albumin
        double de_flipid; //Fraction lipid
        double de_Q; //Permeability coefficient (vertical) in the dermis
        double de_S; //Surface/volume ratio
        double de_m;
        double de_Db;

        // Fixed dermis physiology constants are used for every chemical.
        de_dermal_ph = 7.4;
        de_kfree = 0.6;
        de_falbumin = 0.32;
        de_flipid = 0.001;
        de_Q = 0.0022;
        de_S = 100;
        de_m = 100;
        de_Db = 1e-07;

        double de_pcap = de_m * sc_potts_guy_hh / 3600; //potts guy CAP
        double de_pcaps = de_pcap * de_S;
        double de_fu;
        if (chemical.isFC_f_u_vt()) {
            de_fu = chemical.getFC_f_u_vt();
        } else {
            de_fu = fufnom.getCF_u_vt();
        }
        // de_fu must be nonzero; zero gives infinite binding factor terms and an undefined dermis
        // diffusivity.
        double de_1_fu = 1 / de_fu;
        double de_fnon;
        if (chemical.isFC_f_non_vt()) {
            de_fnon = chemical.getFC_f_non_vt();
        } else {
            de_fnon = fufnom.getCF_non_vt();
        }

        //		Kde: Dermis Partition Coefficient
        double de_binding_factor = 1 - de_falbumin + de_falbumin / de_fu + de_flipid * de_fnon * k_oct;
        // Free diffusivity in cm2/s falls with molecular weight; for mw 100 this is 10^(-4.15 -
        // 1.31), about 3.5e-6.
        double de_dfree = Math.pow(10, -4.15 - 0.655 * Math.log10(mw)); //Diffusivity of free drug in interstitial water
        de_dde = (de_dfree + de_falbumin * de_Db * (1 - de_fu) / de_fu) / de_binding_factor;
        de_kde = de_kfree * de_binding_factor / de_fnon;
        de_cfree_cmax = (1 - de_falbumin) / de_binding_factor;
        // Capillary and vertical permeabilities act as resistances in series, so their reciprocals
        // are added.
        double de_kfree_bis = 1 / (1 / de_pcaps + 1 / de_Q);
        // Clearance into the capillaries applies only when getInVitroVivo is 0; any other value
        // switches it off.
        if (skin.getInVitroVivo() == _IN_VIVO_) {
            de_ked_clear = de_kfree_bis / de_binding_factor;
        } else {
            de_ked_clear = 0;
        }
        double de_ked_met = sys.getKdeMet();
        de_kde_bis = de_ked_clear + de_ked_met;
        double de_hde = po.getDE_Thickness() / 10000.0; //Dermis thickness

        double de_perm_clear;
        if (de_ked_clear > 0) {
            //finite clearance:
            de_perm_clear = getMax(3600 * de_kde * Math.pow(de_ked_clear * de_dde, 0.5), //finite membrane & (pseudo) finite donor (hde -> 0)
                    3600 * de_dde * de_kde / de_hde); //infinite membrane / finite donor (kde_clear -> 0)
        } else {
            //infinite clearance:
            de_perm_clear = 3600 * de_dde * de_kde / de_hde; //infinite membrane / finite donor (kde_clear -> 0)
        }

        double de_perm_meth;
        if (de_ked_met > 0) {
            //finite methabolism:
            de_perm_meth = 3600 * de_kde * Math.sqrt(de_ked_met * de_dde) / Math.sinh(de_hde * Math.sqrt(de_ked_met / de_dde));
        } else {
            //(pseudo & transient) infinite methabolism:
            de_perm_meth = 3600 * de_dde * de_kde / de_hde; //infinite methabolism (kede_met -> infinity) / finite donor
        }

        double de_pde_bis;
        // When both clearance and metabolism are present, their combined value is used; otherwise
        // the clearance value stands, even if metabolism is nonzero.
        if (de_ked_clear == 0) {
            //membrane with methabolism but no clearance:
            de_pde_bis = de_perm_clear;
        } else if (de_ked_met == 0) {
            //membrane with clearance but no methabolism:
            de_pde_bis = de_perm_clear;
        } else {
            //membrane with both clearance and methabolism:
            de_pde_bis = 3600 * de_kde * Math.pow(de_dde * (de_ked_clear + de_ked_met), 0.5) * de_ked_clear / (de_ked_clear + de_ked_met);
        }

        // A zero combined permeability makes this resistance infinite.
        de_omega_de = 1 / de_pde_bis; //DE Barrier Resistance to Diffusion
    }

    private void firstSC() {
        sc_jmn = psc.getPscFinal();

        // A zero sc_exp_kp tells secondSC that no experimental permeability is available.
        if (chemical.isPermeabilityCoefficient()) {
            sc_exp_kp = chemical.getPermeabilityCoefficient();
        } else {
            sc_exp_kp = 0;
        }

        sc_Psc_p_scaling_factor = psc.getPscScaleFactor();
    }

    /**
     * Unlike Math.max, a NaN in a falls through to return b.
     */
    private double getMax(double a, double b) {
        if (a > b) {
            return a;
        } else {
            return b;
        }
    }

    //GETTERS
    /**
     * @return the sc_Selected_Dsc0
     */
    public double getSC_Selected_Dsc0() {
        return sc_Selected_Dsc0;
    }

    /**
     * @return the SC_estimated_ksc_water
     */
    public double getEstimatedKscWater() {
        return sc_estimated_ksc_water;
    }

    /**
     * @return the SC_msat
     */
    public double getSC_Msat() {
        return sc_msat;
    }

    /**
     * @return the SC_best_csat
     */
    public double getBestCsat() {
        return sc_best_csat;
    }

    /**
     * @return the sc_ksc_clear
     */
    public double getSC_ksc_clear() {
        return sc_ksc_clear;
    }

//VE
    /**
     * @return the VE_ded
     */
    public double getVE_ded() {
        return ve_ded;
    }

    /**
     * @return the VE_kedw
     */
    public double getVE_kedw() {
        return ve_kedw;
    }

    /**
     * @return the VE_ked_clear
     */
    public double getVE_ked_clear() {
        return ve_ked_clear;
    }

    /**
     * @return the VE_ked
     */
    public double getVe_ked() {
        return ve_ked;
    }

    /**
     * @return the VE_omega_ed
     */
    public double getVE_omega_ed() {
        return ve_omega_ed;
    }

    /**
     * 
     * @return the DE_dde
     */
    public double getDE_dde() {
        return de_dde;
    }
    
    /**
     * @return the DE_kde
     */
    public double getDE_kde() {
        return de_kde;
    }

    /**
     * @return the DE_cfree_cmax
     */
    public double getDE_cfree_cmax() {
        return de_cfree_cmax;
    }

    /**
     * @return the DE_ked_clear
     */
    public double getDE_ked_clear() {
        return de_ked_clear;
    }

    /**
     * @return the DE_kde_bis
     */
    public double getDe_kde_bis() {
        return de_kde_bis;
    }

    /**
     * @return the DE_omega_de
     */
    public double getDE_omega_de() {
        return de_omega_de;
    }

    /**
     * @return the sc_dsat_d0
     */
    public double getSc_dsat_d0() {
        return sc_dsat_d0;
    }

    /**
     * @return the sc_ctrans
     */
    public double getSc_ctrans() {
        return sc_ctrans;
    }

    /**
     * @return the sc_m
     */
    public double getSc_m() {
        return sc_m;
    }
    /**
     * @return the SC_final_resistance
     */
    public double getSC_final_resistance() {
        return sc_final_resistance;
    }
}
