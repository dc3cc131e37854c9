/*
 * Sorts a chemical into one of seven categories twice, once from fully hydrated properties (m2h)
 * and once from partially hydrated ones (m2p), using its log10 solubility and log10 R. Each
 * category picks which of that object's permeability values becomes the human stratum corneum
 * permeability. Skin hydration and species then choose the final permeability and partition
 * coefficient. All work happens in the constructor, and the getters only return the stored
 * results.
 */
package torvaDor;

public class Psc implements SystemConstants {
    
    /**
     * Set once by the constructor. The two final values depend on hydration and species, and the
     * two scaling factors are partially hydrated human values divided by fully hydrated human
     * values.
     */
    double ksc_final, psc_final,psc_scaling_factor,ksc_scaling_factor;
    
    /**
     * Category thresholds: the S_ bounds apply to log10 solubility and the R_ bounds to log10 R,
     * and both hydration states use the same bounds.
     */
    private static final double S_LOW = -3.5, S_MID = 1.5, S_HIGH = 4.5, R_LOW = -0.5, R_MID = 1.0,
                          R_UPPER = 2.7, R_HIGH = 4.5;
    
    /** Selects the stratum corneum permeability and partition coefficient by chemical category */
    public Psc(SkinProp skin, M2P m2p, M2H m2h) {
        
        boolean s_fh_low, s_fh_mid,s_fh_high_mid,s_fh_high;
        boolean r_fh_low, r_fh_mid, r_fh_high, r_fh_upper, r_fh_top;
        boolean s_ph_low, s_ph_mid, s_ph_high_mid, s_ph_high;
        boolean r_ph_low, r_ph_mid, r_ph_high, r_ph_upper, r_ph_top;
        
        double psc_fh_human, psc_fh_mouse, psc_ph_human, psc_ph_mouse;
        double ksc_fh_human, ksc_fh_mouse, ksc_ph_human, ksc_ph_mouse;
        double log10_s_fh, log10_r_fh, log10_s_ph, log10_r_ph;
        int category_fh, category_ph;

        // category for fully hydrated skin from log10 solubility and log10 R
        log10_s_fh = m2h.getLog10_s();
        log10_r_fh = m2h.getLog10_R();
        double r_fh = log10_r_fh;
        s_fh_low = (log10_s_fh < S_LOW);
        s_fh_mid = ((S_LOW <= log10_s_fh) && (log10_s_fh <= S_MID));
        s_fh_high_mid = ((S_MID < log10_s_fh) && (log10_s_fh < S_HIGH));
        s_fh_high = (log10_s_fh >= S_HIGH);

        // r_fh_high covers (1, 4.5), and r_fh_upper's range (2.7, 4.5) lies inside it, so
        // r_fh_upper picks out the upper part of r_fh_high.
        r_fh_low = (r_fh < R_LOW);
        r_fh_mid = ((R_LOW <= r_fh) && (r_fh <= R_MID));
        r_fh_high = ((R_MID < r_fh) && (r_fh < R_HIGH));
        r_fh_upper = ((R_UPPER < r_fh) && (r_fh < R_HIGH));
        r_fh_top = (r_fh >= R_HIGH);
        // Category 1 stays when no branch below matches, and the first matching branch wins. For
        // example, log10 s = 0 and log10 R = 2 give mid and high, so the result is 6. log10 s = 3
        // and log10 R = 5 fit no branch, so the result stays 1.
        category_fh = 1;
        if ((s_fh_mid) && (r_fh_high)) {
          category_fh=6;
        }
        else if ((s_fh_high_mid) && (r_fh_high)) {
          category_fh=7;
        }
        else if ((s_fh_high) && (r_fh_top)) {
          category_fh = 5;
        }
        else if (r_fh_low) {
          category_fh=4;
        }
        else if ((r_fh_mid) || ((r_fh_high) && (s_fh_high))) {
          category_fh=3;
        }
        else if ((s_fh_low) && (r_fh_upper)) {
          category_fh=2;
        }

        // category for partially hydrated skin
        log10_s_ph = m2p.getLog10_s();
        log10_r_ph = m2p.getLog10_R();
        double s_ph = log10_s_ph;
        double r_ph = log10_r_ph;
        // The same thresholds as the fully hydrated case are applied to the partially hydrated
        // values.
        s_ph_low = (s_ph <  S_LOW);
        s_ph_mid = ((S_LOW <= s_ph) && (s_ph <= S_MID));
        s_ph_high_mid = ((S_MID < s_ph) && (s_ph < S_HIGH));
        s_ph_high = (s_ph >= S_HIGH);

        r_ph_low = (r_ph <  R_LOW);
        r_ph_mid = ((R_LOW <= r_ph) && (r_ph <= R_MID));
        r_ph_high = ((R_MID < r_ph) && (r_ph < R_HIGH));
        r_ph_upper = ((R_UPPER < r_ph) && (r_ph < R_HIGH));
        r_ph_top = (r_ph >= R_HIGH);
        category_ph = 1;
        if ((s_ph_mid) && (r_ph_high)) {
          category_ph =6;
        }
        else if ((s_ph_high_mid) && (r_ph_high)) {
          category_ph = 7;
        }
        else if ((s_ph_high) && (r_ph_top)) {
          category_ph = 5;
        }
        else if (r_ph_low) {
          category_ph = 4;
        }
        else if ((r_ph_mid) || ((r_ph_high) && (s_ph_high))) {
          category_ph = 3;
        }
        else if ((s_ph_low) && (r_ph_upper)) {
          category_ph = 2;
        }        

        // The human and mouse partition coefficients take the same value for each hydration state,
        // so only hydration changes ksc_final.
        ksc_fh_human = m2h.getKsc_w();
        ksc_ph_human = m2p.getKsc_w();
        ksc_fh_mouse =  m2h.getKsc_w();
        ksc_ph_mouse = m2p.getKsc_w();

        // Any hydration value other than SKIN_FULLY_HYDRATED counts as partially hydrated, and any
        // species other than _HUMAN_ takes the mouse value.
        if(skin.getHydration().equals(SKIN_FULLY_HYDRATED)){
            if (skin.getSpecies().equals(_HUMAN_)) {
                ksc_final = ksc_fh_human;
            } else {
                ksc_final = ksc_fh_mouse;
            }
        } else {
            if (skin.getSpecies().equals(_HUMAN_)) {
                ksc_final = ksc_ph_human;
            } else {
                ksc_final = ksc_ph_mouse;
            }
        }
        // For example, Ksc of 2.0 partially hydrated and 4.0 fully hydrated gives 0.5. A zero
        // fully hydrated value gives an infinite or NaN ratio under double arithmetic.
        ksc_scaling_factor = ksc_ph_human/ksc_fh_human;

        psc_fh_human = m2h.getPsc_hour();

        // Categories 2 to 7 each read a different permeability from the fully hydrated object.
        // Category 1 and the default use getPsc_hour, the same value as category 6.
        switch (category_fh) {
          case 2:
            psc_fh_human=m2h.getPscw_analytic_hour();

            
            break;
          case 3:
            psc_fh_human=m2h.getPcompscw();

            break;
          case 4:
            psc_fh_human = m2h.getPcompscw_a3b_lor();
            break;
          case 5:
            psc_fh_human = m2h.getPcompscw_a3b_hir();
            break;
          case 6:
            psc_fh_human = m2h.getPsc_hour();
            break;
          case 7:
            psc_fh_human = m2h.getPsc_hour_hole();
            break;
            default:
              psc_fh_human=  m2h.getPsc_hour();

        }

        psc_ph_human = 0.0;
        switch (category_ph) {
          case 2:
            psc_ph_human=m2p.getPscw_analytic_hour();
            break;
          case 3:
            psc_ph_human = m2p.getPcompscw();
            break;
          case 4:
            psc_ph_human = m2p.getPcompscw_a3b_lor();
            break;
          case 5:
            psc_ph_human = m2p.getPcompscw_a3b_hir();
            break;
          case 6:
            psc_ph_human = m2p.getPsc_hour();
            break;
          case 7:
            psc_ph_human = m2p.getPsc_hour_hole();
            break;
          default:
            psc_ph_human =m2p.getPsc_hour();
        }

        // Mouse permeability is one third of the human value for the same hydration, so 0.3
        // becomes 0.1.
        psc_fh_mouse = psc_fh_human / 3.0;
        psc_ph_mouse = psc_ph_human / 3.0;

        // Computed from human values before species is applied, so it is the same for human and
        // mouse skin.
        psc_scaling_factor = psc_ph_human/psc_fh_human;

        if(skin.getHydration().equals(SKIN_FULLY_HYDRATED)){
            if (skin.getSpecies().equals(_HUMAN_)) {
                psc_final = psc_fh_human;
            } else {
                psc_final = psc_fh_mouse;
            }
        } else {
            if (skin.getSpecies().equals(_HUMAN_)) {
                psc_final = psc_ph_human;
            } else {
                psc_final = psc_ph_mouse;
            }
        }

    }
    
    public double getKscFinal(){
        return(ksc_final);
    }
    
    public double getPscFinal(){
        return(psc_final);
    }
    
     public double getPscScaleFactor(){
        return(psc_scaling_factor);
    }
    
    public double getKscScaleFactor(){
        return(ksc_scaling_factor);
    }

}
