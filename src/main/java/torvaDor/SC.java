package torvaDor;

/**
 *
 * Title: FROM CONC TOOL TO P1 (I.E. SC.JAVA)
 */

public class SC implements SystemConstants{
    /**
     * All results are computed once in the constructor in a fixed order, and the getters only
     * return stored fields. getChemicalData must run first because calculateDE reads k_oct and
     * sc_potts_guy_hh. firstVE copies values set by calculateDE. secondSC subtracts ve_omega_ed
     * and de_omega_de, and finalVE reads sc_final_resistance.
     */
    private double
            sc_estimated_ksc_water,
            sc_best_csat,
            mw, density,
            logP,
            k_oct,
            sc_exp_kp,
            sc_Psc_p_scaling_factor,
            sc_potts_guy_hh,
            sc_jmn, de_dde, de_kde, de_cfree_cmax, de_ked_clear, de_kde_bis, ve_omega_ed, de_omega_de,
            sc_final_resistance, sc_Selected_Dsc0, sc_msat, sc_ksc_clear,
            ve_ded, ve_kedw, ve_ked_clear, ve_ked, sc_dsat_d0, sc_ctrans, sc_m;
    private ChemDat chemical;
    private Psc psc;
    private SW sw;
    private Ro ed;
    private SkinProp skin;
    private Fu_Fnom fufnom;
    private Sys sys;
    private ProgramOpt po;
    private Kv kv;


    /* SC()
     *
     * Obtains the chemical specific data and the skin layer thicknesses, then calculates
     * the diffusion and partition parameters and the resistances of the skin layers
     */
    public SC(ChemDat c, Psc p, SW s, Ro e, SkinProp sk,
              Fu_Fnom f, Sys sy, ProgramOpt pot, Kv k ) {

        //Set all field
        this.chemical = c;
        this.psc=p;
        this.sw=s;
        this.ed=e;
        this.skin=sk;
        this.fufnom = f;
        this.sys = sy;
        this.po = pot;
        this.kv = k;

        //Get all field from classes
        getChemicalData();

        //Start chemical calculation
        firstSC();
        
        //call the de procedure to calculate the de values
        calculateDE();

        //call the ve procedure to calculate the ve values
        firstVE();

        // now call the second sc
        secondSC();

        //call the final stage of the ve calculation
        finalVE();

    }


   //Begin set of private methods for Constructor SC
    private void getChemicalData(){
        //get density value
        this.density = ed.getDensity();

        //Selected chosen to be used molecular weight
        this.mw = chemical.getMW();

        //Selected chosen to be used logKow
        this.logP = chemical.getLogKow();

        //log kow --> kow
        this.k_oct = Math.pow(10,this.logP);

        //Potts-Guy Psc
        this.sc_potts_guy_hh = Math.pow(10,-2.7437+0.71*this.logP-0.0061*this.mw);


    }

    /* finalVE()
     *
     * Total skin resistance, permeability and share of each layer in the resistance
     */
    private void finalVE(){
        // The three layers act in series, so their resistances add and the permeability is the
        // reciprocal. For example, 100 + 20 + 5 = 125 gives pskin 0.008.
        double omega_skin = this.sc_final_resistance +this.ve_omega_ed+this.de_omega_de;

        //Permeability coefficient
        double pskin = 1/omega_skin;

        //Total resistance
        double resistance_total = this.getSC_final_resistance()+this.getVE_omega_ed() + this.getDE_omega_de();

        // Each share is a percentage of the summed resistance. With the numbers above the sc share
        // is 100*100/125 = 80, and the three shares sum to 100.
        double perc_res_sc = 100*this.getSC_final_resistance()/resistance_total;
        double perc_res_ve = 100*this.getVE_omega_ed()/resistance_total;
        double perc_res_de = 100*this.getDE_omega_de()/resistance_total;
        double perc_res_total = perc_res_sc+perc_res_ve+perc_res_de;
        double effective_k_p = 1/resistance_total;

    }


    /* secondSC()
     *
     * Selects the sc permeability, calculates csat, Msat, the estimated K(sc/water),
     * the base diffusivity and the final sc resistance
     */
    private void secondSC(){
        double sc_psc_h;
        // A measured total kp is treated as the reciprocal of the total resistance, and the ve and
        // de resistances are removed to leave the sc part. For example, 1/0.01 = 100, minus 20
        // gives 80 and sc_psc_h 0.0125. If 1/kp is not above the ve and de sum, the result is
        // infinite or negative.
        if ( this.sc_exp_kp!=0 )
            sc_psc_h = 1/(1/this.sc_exp_kp-this.ve_omega_ed-this.de_omega_de);
        else
            sc_psc_h = 0;

        double sc_psc_ph;
        if ( this.sc_exp_kp!=0 )
            sc_psc_ph = sc_psc_h*this.sc_Psc_p_scaling_factor;
        else
            sc_psc_ph = 0;

        double sc_sel_psc_w;
        if ( this.sc_exp_kp!=0 ) {
            // Only the exact string "Fully Hydrated" takes the unscaled value; any other hydration
            // uses the scaled one. Without a measured kp, sc_jmn is used instead.
            if( this.skin.getHydration().equals (SKIN_FULLY_HYDRATED)){
                sc_sel_psc_w = sc_psc_h;
            }else{
                sc_sel_psc_w = sc_psc_ph;
            }
        }
        else
            sc_sel_psc_w = this.sc_jmn;

        

        // A zero permeability gives an infinite resistance.
        double sc_resistance = 1/sc_sel_psc_w;

        double sc_sel_k_sc_w = this.psc.getKscFinal();

        // Dividing by 1000 puts solubility on the same scale as density. SW caps its g/L result at
        // density*1000, so best_sw does not exceed density. A zero solubility makes sc_csat 0, and
        // the Ksc estimate below becomes 0/0 = NaN.
        double best_sw = this.sw.getSolubility()/1000;
        double sc_soct_ist = this.kv.getIst_s_oct();
        double sc_fu_csc = this.fufnom.getCF_u_sc();
        double sc_f_non_csc = this.fufnom.getCF_non_sc();
        double h_ph = this.skin.getStratumCorneum_pH();

        
        
        // csat is the sc/water partition times the water solubility. It is capped at density
        // below, and then the Ksc estimate differs from the selected partition.
        double sc_csat = sc_sel_k_sc_w*best_sw;

        //csat from the octanol solubility
        double sc_csat_bis = sc_sel_k_sc_w*sc_soct_ist/this.k_oct;
        
        //Consider the best csat, limited by the density
        if ( (sc_csat<this.density) )
            this.sc_best_csat = sc_csat;
        else
            this.sc_best_csat = density;
        
        //Get M sat
        this.sc_msat = this.sc_best_csat*(this.po.getDeposition()/10000)*1e6;

        //Get Ksc
        this.sc_estimated_ksc_water = this.sc_best_csat/best_sw;

        //Get Dsc0
        double sc_hsc = this.po.getSC_Thickness()/10000;
        // This inverts P = 3600*D*K/h. When metabolism is zero, the permeability recomputed from
        // it equals sc_sel_psc_w again, so the final resistance is 1/sc_sel_psc_w.
        double sc_base_diffusivity = sc_hsc*sc_sel_psc_w/this.sc_estimated_ksc_water/3600;

        // placeholder values, not calculated
        this.sc_dsat_d0 = _MINUS_BIG_;
        this.sc_ctrans = _MINUS_BIG_;
        this.sc_m = _MINUS_BIG_;

        //clear flux
        this.sc_ksc_clear = 0.0;

        //metabolism flux
        double sc_ksc_met = this.sys.getKSCMet();

        //total
        double sc_ksc = this.sc_ksc_clear+sc_ksc_met;

        double sc_perm_clear, sc_perm_methabolism, sc_perm_both;
        sc_perm_methabolism= 0.0;
        sc_perm_clear= 0.0;
        sc_perm_both=0.0;

        //do a clear sc permeability
        if (this.sc_ksc_clear > 0){
            sc_perm_clear = getMax(Math.pow(3600*this.sc_estimated_ksc_water*(sc_base_diffusivity*this.sc_ksc_clear),0.5),3600*sc_base_diffusivity*this.sc_estimated_ksc_water/sc_hsc);
        }else{
            sc_perm_clear = (3600*sc_base_diffusivity*this.sc_estimated_ksc_water/sc_hsc);
        }

        //do a metabolic sc permeability
        if (sc_ksc_met > 0){
            // As sc_ksc_met tends to 0, sinh(x) tends to x and this tends to 3600*D*K/h, the else
            // branch. A large h*sqrt(k/D) overflows sinh to Infinity, giving permeability 0 and
            // infinite resistance.
            sc_perm_methabolism = (3600*this.sc_estimated_ksc_water*Math.sqrt(sc_ksc_met*sc_base_diffusivity))/(Math.sinh((sc_hsc*Math.sqrt(sc_ksc_met/sc_base_diffusivity))));
        }else{
            sc_perm_methabolism = (3600*sc_base_diffusivity*this.sc_estimated_ksc_water/sc_hsc);
        }

        if (this.sc_ksc_clear == 0.0){
            sc_perm_both = sc_perm_clear;
        }else{
            if (sc_ksc_met == 0.0){
                sc_perm_both = sc_perm_clear;
            }else{
                sc_perm_both = 3600*this.sc_estimated_ksc_water*Math.pow(sc_base_diffusivity*(this.sc_ksc_clear+sc_ksc_met),0.5)*this.sc_ksc_clear/(this.sc_ksc_clear+sc_ksc_met);
            }
        }

        this.sc_Selected_Dsc0 = sc_base_diffusivity;
        // The sc resistance is always taken from the metabolic permeability.
        this.sc_final_resistance = (1/sc_perm_methabolism);

    }

    /* firstVE()
     *
     * The ve takes ded and kedw from the de; calculates the ve permeabilities
     * and the ve resistance
     */
    private void firstVE(){
        // These copy the de values, so calculateDE must already have run.
        this.ve_ded = this.de_dde;
        this.ve_kedw = this.de_kde;
        
        //clear flux
        this.ve_ked_clear= 0.0;
        //metabolism flux
        double ve_ked_met = this.sys.getKVeMet();

        // ve_ked_clear is fixed at 0, so ve_ked equals the metabolic rate and the clearance branch
        // below always takes its else path.
        this.ve_ked = this.ve_ked_clear+ve_ked_met;

        double ve_perm_clear, ve_perm_meth, ve_perm_both, ve_hed, ve_ped;
        ve_perm_clear=0.0;
        ve_perm_meth=0.0;
        ve_perm_both=0.0;

        // The thickness is divided by 10000, so 100 becomes 0.01.
        ve_hed = this.po.getVE_Thickness()/10000;

        //clearance
        if (this.ve_ked_clear > 0){
            ve_perm_clear = getMax(3600*this.ve_kedw*Math.pow(this.ve_ked_clear*this.ve_ded,0.5),3600*this.ve_ded*this.ve_kedw/ve_hed);
        }else{
            ve_perm_clear = 3600*this.ve_ded*this.ve_kedw/ve_hed;
        }

        //metabolism
        if (ve_ked_met > 0){
            // This has the same zero-rate limit and sinh overflow as the sc metabolic formula.
            ve_perm_meth = (3600*this.ve_kedw*Math.sqrt(ve_ked_met*this.ve_ded))/(Math.sinh((ve_hed*Math.sqrt(ve_ked_met/this.ve_ded))));
        }else{
            ve_perm_meth = 3600*this.ve_ded*this.ve_kedw/ve_hed;
        }

        //global clearance
        if (this.ve_ked_clear == 0.0){
            ve_perm_both = ve_perm_clear;
        }
        else if (ve_ked_met == 0.0){
            ve_perm_both = ve_perm_clear;
        }else{
            ve_perm_both = 3600*this.ve_kedw*Math.pow(this.ve_ded*(this.ve_ked_clear+ve_ked_met),0.5)*this.ve_ked_clear/(this.ve_ked_clear+ve_ked_met);
        }


        ve_ped = 3600*this.ve_ded*this.ve_kedw/ve_hed;
        // The ve resistance comes from the metabolic permeability.
        this.ve_omega_ed = 1/ve_perm_meth;

    }


    /* calculateDE()
     *
     * Calculates ded, kde, cfree/cmax, the de clearance and the de resistance
     */
    private void calculateDE(){
        double de_dermal_ph,
                de_kfree,
                de_falbumin,
                de_flipid,
                de_Q,
                de_S,
                de_m,
                de_Db,
                de_pcap,
                de_pcaps,
                de_fu,
                de_1_fu,
                de_fnon,
                de_binding_factor,
                de_dfree;

        // These de constants are fixed and do not come from the inputs.
        de_dermal_ph = 7.4;
        de_kfree = 0.6;
        de_falbumin = 0.32;
        de_flipid = 0.001;
        de_Q = 0.0022;
        de_S = 100;
        de_m = 100;
        de_Db = 1e-7;

        // This builds on the Potts-Guy value from getChemicalData, so that method must run first.
        de_pcap = de_m * sc_potts_guy_hh /3600;

        de_pcaps = de_pcap*de_S;



        //fu given directly by the user or calculated
        if (this.chemical.isFC_f_u_vt())
                de_fu = this.chemical.getFC_f_u_vt();
        else
                de_fu = this.fufnom.getCF_u_vt();
        
        //DE get 1/fu
        de_1_fu =1/de_fu;

        //fnon
        if (this.chemical.isFC_f_non_vt())
                de_fnon = this.chemical.getFC_f_non_vt();
        else
                de_fnon = this.fufnom.getCF_non_vt();

        // Worked example: fu 1, fnon 1 and k_oct 1000 give 1 - 0.32 + 0.32 + 0.001*1000 = 2. From
        // that, cfree/cmax = 0.68/2 = 0.34 and kde = 0.6*2/1 = 1.2.
        de_binding_factor = 1-de_falbumin+de_falbumin/de_fu+de_flipid*de_fnon*this.k_oct;


        //free diffusivity from the molecular weight
        de_dfree = Math.pow(10, -4.15 - 0.655*Math.log10(this.mw));

        // de_dfree for mw 100 is 10^(-4.15 - 1.31), about 3.47e-6. A de_fu of 0 makes the terms
        // divided by it infinite.
        this.de_dde = (de_dfree + de_falbumin*de_Db*(1-de_fu)/de_fu)/de_binding_factor;

        // A de_fnon of 0 makes kde infinite.
        this.de_kde = (de_kfree*de_binding_factor)/de_fnon;

        this.de_cfree_cmax = (1-de_falbumin)/de_binding_factor;


        // This is a series combination, so it is below both terms. Equal terms of 0.0022 give
        // 0.0011.
        double de_kfree_bis = 1/((1/de_pcaps)+(1/de_Q));

        //clearance only when in_vivo_vitro is 0
        if (this.skin.getInVitroVivo() == _IN_VIVO_)
       
            this.de_ked_clear = de_kfree_bis/de_binding_factor;
        else
            this.de_ked_clear = 0.0;
            
        double de_ked_met = this.sys.getKdeMet();
        
        // This is the total de loss rate, clearance plus metabolism.
        this.de_kde_bis = this.de_ked_clear + de_ked_met;
        
        double de_pde, de_hde, de_perm_clear, de_perm_meth;


        de_perm_clear=0.0;
        de_perm_meth=0.0;
        de_hde = this.po.getDE_Thickness()/10000;

        //clearance independent of metabolism
        if (this.de_ked_clear > 0){
            de_perm_clear = getMax(3600*this.de_kde*Math.pow(this.de_ked_clear*this.de_dde,0.5),3600*this.de_dde*this.de_kde/de_hde);
        }else{
            de_perm_clear = 3600*this.de_dde*this.de_kde/de_hde;
        }

        //metabolism
        if (de_ked_met > 0){
            de_perm_meth = (3600*this.de_kde*Math.sqrt(de_ked_met*this.de_dde))/(Math.sinh((de_hde*Math.sqrt(de_ked_met/this.de_dde))));
        }else{
            de_perm_meth = 3600*this.de_dde*this.de_kde/de_hde;
        }

        //global clearance
        if (this.de_ked_clear == 0){
            de_pde = de_perm_clear;
        }
        else if (de_ked_met == 0){
            de_pde = de_perm_clear;
        }else{
            de_pde = 3600*this.de_kde*Math.pow((this.de_dde*(this.de_ked_clear+de_ked_met)),0.5)*this.de_ked_clear/(this.de_ked_clear+de_ked_met);
        }

        
        double de_pde_bis = de_pde;
        
        // The de resistance comes from de_pde, so de_ked_met affects it only when de_ked_clear is
        // also positive.
        this.de_omega_de = 1/de_pde_bis;

    }


    private void firstSC(){
        
        // secondSC reads the three values set here.
        this.sc_jmn = this.psc.getPscFinal();
        
        //experimental permeability coefficient, if given
         if (this.chemical.isPermeabilityCoefficient())
            this.sc_exp_kp = this.chemical.getPermeabilityCoefficient();
        else
            this.sc_exp_kp = 0.0;

        //permeability scaling factor
        this.sc_Psc_p_scaling_factor =this.psc.getPscScaleFactor();
        
     }



    //private methods
    //getMax
    //Get the max between two double
    private double getMax(double a, double b){
        // On a tie, and whenever either argument is NaN, b is returned.
        if ( a>b )
            return a;
        else
            return b;

    }



    public double getSC_Selected_Dsc0(){
        return this.sc_Selected_Dsc0;
    }

    public double getEstimatedKscWater(){
        return this.sc_estimated_ksc_water;
    }

    public double getSC_Msat(){
        return this.sc_msat;
    }

    public double getBestCsat(){
        return this.sc_best_csat;
    }

    public double getSC_ksc_clear(){
        return this.sc_ksc_clear;
    }

    public double getVE_ded(){
        return this.ve_ded;
    }

    public double getVE_kedw(){
        return this.ve_kedw;
    }

    public double getVE_ked_clear(){
        return this.ve_ked_clear;
    }

    public double getVe_ked(){
        return this.ve_ked;
    }

    public double getVE_omega_ed(){
        return this.ve_omega_ed;
    }

    public double getDE_dde(){
        return this.de_dde;
    }

    public double getDE_kde(){
        return this.de_kde;
    }

    public double getDE_cfree_cmax(){
        return this.de_cfree_cmax;
    }

    public double getDE_ked_clear(){
        return this.de_ked_clear;
    }

    public double getDe_kde_bis(){
        return this.de_kde_bis;
    }

    public double getDE_omega_de(){
        return this.de_omega_de;
    }


    public double getSc_dsat_d0(){
        return this.sc_dsat_d0;
    }

    public double getSc_ctrans(){
        return this.sc_ctrans;
    }

    public double getSc_m(){
        return this.sc_m;
    }

    //Resistance
    public double getSC_final_resistance(){
        return this.sc_final_resistance;
    }




}
