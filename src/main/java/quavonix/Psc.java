/*
 * Picks the stratum corneum permeability and partition coefficient for the configured skin from
 * two sets of model results: m2h for the fully hydrated case and m2p for the partially hydrated
 * one. For each set it bins log10 solubility and log10 R into a category from 1 to 7 and uses that
 * category to choose a permeability getter. Hydration and species then select the final values,
 * with mouse permeability set to the human value divided by three. All work happens in the
 * constructor; the getters only return stored results.
 */
package quavonix;

public class Psc implements SystemConstants {
	
	double ksc_final;
	double psc_final;
	double psc_scaling_factor;
	double ksc_scaling_factor;
	
	private static final double S_LOW = -3.50;
	private static final double S_MID = 1.50;
	private static final double S_HIGH = 4.50;
	
	private static final double R_LOW = -0.50;
	private static final double R_MID = 1.00;
	private static final double R_UPPER = 2.70;
	private static final double R_HIGH = 4.50;
	
	public Psc(SkinProp skin, M2P m2p, M2H m2h) {
		
		//Human fully hydrated
		double log10_s_fh = m2h.getLog10_s();
		double log10_r_fh = m2h.getLog10_R();

		double r_fh = log10_r_fh;

		boolean s_fh_low = (log10_s_fh < S_LOW);
		boolean s_fh_mid = (S_LOW <= log10_s_fh && log10_s_fh <= S_MID);
		boolean s_fh_high_mid = (S_MID < log10_s_fh && log10_s_fh < S_HIGH);
		boolean s_fh_high = (log10_s_fh >= S_HIGH);
		boolean r_fh_low = (r_fh < R_LOW);
		boolean r_fh_mid = (R_LOW <= r_fh && r_fh <= R_MID);
		boolean r_fh_high = (R_MID < r_fh && r_fh < R_HIGH);
		// R values between 2.7 and 4.5 are both high and upper, so the order of the if-chain below
		// decides which category wins.
		boolean r_fh_upper = (R_UPPER < r_fh && r_fh < R_HIGH);
		boolean r_fh_top = (r_fh >= R_HIGH);

		// The chain stops at the first match. Log10 s = 0 with log10 R = 2 is mid and high, giving
		// 6. Log10 s = 5 with log10 R = 5 gives 5. Log10 R = -1 gives 4 whatever s is. Low s with
		// R in (1, 2.7] matches nothing and stays 1, which the switch below treats like 6.
		int category_fh = 1;

		if (s_fh_mid && r_fh_high) {
			category_fh = 6;
		}
		else if (s_fh_high_mid && r_fh_high) {
			category_fh = 7;
		}
		else if (s_fh_high && r_fh_top) {
			category_fh = 5;
		}
		else if (r_fh_low) {
			category_fh = 4;
		}
		else if (r_fh_mid || (r_fh_high && s_fh_high)) {
			category_fh = 3;
		}
		else if (s_fh_low && r_fh_upper) {
			category_fh = 2;
		}
		
		//Human PH
		double log10_s_ph = m2p.getLog10_s();
		double log10_r_ph = m2p.getLog10_R();

		double s_ph = log10_s_ph;
		double r_ph = log10_r_ph;

		boolean s_ph_low = (s_ph < S_LOW);
		boolean s_ph_mid = (S_LOW <= s_ph && s_ph <= S_MID);
		boolean s_ph_high_mid = (S_MID < s_ph && s_ph < S_HIGH);
		boolean s_ph_high = (s_ph >= S_HIGH);
		boolean r_ph_low = (r_ph < R_LOW);
		boolean r_ph_mid = (R_LOW <= r_ph && r_ph <= R_MID);
		boolean r_ph_high = (R_MID < r_ph && r_ph < R_HIGH);
		boolean r_ph_upper = (R_UPPER < r_ph && r_ph < R_HIGH);
		boolean r_ph_top = (r_ph >= R_HIGH);
		
		// The partially hydrated inputs go through the same binning, so their category can differ
		// from the fully hydrated one for the same chemical.
		int category_ph = 1;

		if (s_ph_mid && r_ph_high) {
			category_ph = 6;
		}
		else if (s_ph_high_mid && r_ph_high) {
			category_ph = 7;
		}
		else if (s_ph_high && r_ph_top) {
			category_ph = 5;
		}
		else if (r_ph_low) {
			category_ph = 4;
		}
		else if (r_ph_mid || (r_ph_high && s_ph_high)) {
			category_ph = 3;
		}
		else if (s_ph_low && r_ph_upper) {
			category_ph = 2;
		}
		
		//to do - adjust for thick mouse skin
		double ksc_fh_human = m2h.getKsc_w();
		double ksc_ph_human = m2p.getKsc_w();
		double ksc_fh_mouse = m2h.getKsc_w();
		double ksc_ph_mouse = m2p.getKsc_w();
		
		if (skin.getHydration().equals(SKIN_FULLY_HYDRATED)) {
			if (skin.getSpecies().equals(_HUMAN_)) {
				ksc_final = ksc_fh_human;
			}
			else {
				ksc_final = ksc_fh_mouse;
			}
		}
		else {
			if (skin.getSpecies().equals(_HUMAN_)) {
				ksc_final = ksc_ph_human;
			}
			else {
				ksc_final = ksc_ph_mouse;
			}
		}
		// Ratio of partially to fully hydrated partition; this is double division, so a zero
		// denominator yields infinity or NaN rather than an exception.
		ksc_scaling_factor = ksc_ph_human / ksc_fh_human;
		
		//human fully hydrated
		double psc_fh_human = m2h.getPsc_hour(); //case 6, default
		// Category 1 falls to default and uses getPsc_hour, the same getter as category 6.
		switch (category_fh) {
			case 2:
				psc_fh_human = m2h.getPscw_analytic_hour();
				break;
			case 3:
				psc_fh_human = m2h.getPcompscw();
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
				psc_fh_human = m2h.getPsc_hour();
				break;
		}
		
		//human PH
		double psc_ph_human = 0.0;
		switch(category_ph) {
			case 2:
				psc_ph_human = m2p.getPscw_analytic_hour();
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
				psc_ph_human = m2p.getPsc_hour();
				break;
		}
		
		// Mouse permeability is one third of human; for example, 0.003 becomes 0.001.
		double psc_fh_mouse = psc_fh_human / 3.0;
		double psc_ph_mouse = psc_ph_human / 3.0;

		psc_scaling_factor = (psc_ph_human / psc_fh_human);

		// Any hydration other than SKIN_FULLY_HYDRATED takes the partially hydrated branch, and
		// any species other than _HUMAN_ takes the mouse branch.
		if (skin.getHydration().equals(SKIN_FULLY_HYDRATED)) {
			if (skin.getSpecies().equals(_HUMAN_)) {
				psc_final = psc_fh_human;
			}
			else {
				psc_final = psc_fh_mouse;
			}
		}
		else { //Partially Hydrated
			if (skin.getSpecies().equals(_HUMAN_)) {
				psc_final = psc_ph_human;
			}
			else {
				psc_final = psc_ph_mouse;
			}
		}	
	}
	
	public double getKscFinal() {
		return ksc_final;
	}
	
	public double getPscFinal() {
		return psc_final;
	}
	
	public double getPscScaleFactor() {
		return psc_scaling_factor;
	}
	
	public double getKscScaleFactor() {
		return ksc_scaling_factor;
	}
}
