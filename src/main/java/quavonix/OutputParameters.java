/*
 * Holds a simulation's output settings: duration, a set concentration, output and integration step
 * sizes, and four plot switches. Each boolean setter recomputes the packed integer flag right
 * away, so getOutputFlag matches the switches without a separate call. The numeric setters check
 * their input and return false on rejection instead of throwing.
 */
package quavonix;

public class OutputParameters implements SystemConstants {
	
	private double max_duration = 1000.0;
	private double set_concentration = 0.0;	
	private double min_output_step_size = 10.0;
	private double max_step_size = 5.0;
	
	private boolean is_flux_plot = false;
	private boolean is_cumulative_amount_plot = false;
	private boolean is_concentration_profiles = false;
	private boolean is_systemic_output = false;
	private int output_flag = 1;
	
	/**
	 * Packs the switches into bits: base 1, plus 2 for flux, 4 for cumulative amount, 8 for
	 * concentration profiles and 16 for systemic output. With flux and systemic on, the flag is
	 * 1+2+16=19; bit 0 is always set, so the flag is never zero.
	 */
	public void updateOutputFlag() {
		
		int ff = 1;
		if (isFluxPlot()) {
			ff = ff + 2;
		}
		if (isCumulativeAmountPlot()) {
			ff = ff + 4;
		}
		if (isConcentrationProfiles()) {
			ff = ff + 8;
		}
		if (isSystemicOutput()) {
			ff = ff + 16;
		}
		output_flag = ff;
	}
	
	public boolean isSystemicOutput() {
		return is_systemic_output;
	}
	
	public void setSystemicOutput(boolean bo) {
		is_systemic_output = bo;
		updateOutputFlag();
	}
	
	public int getOutputFlag() {
		return output_flag;
	}
	
	public boolean isConcentrationProfiles() {
		return is_concentration_profiles;
	}
	
	public void setConcentrationProfiles(boolean bo) {
		is_concentration_profiles = bo;
		updateOutputFlag();
	}
	
	public boolean isCumulativeAmountPlot() {
		return is_cumulative_amount_plot;
	}
	
	public void setCumulativeAmountPlot(boolean bo) {
		is_cumulative_amount_plot = bo;
		updateOutputFlag();
	}
	
	public boolean isFluxPlot() {
		return is_flux_plot;
	}
	
	public void setFluxPlot(boolean bo) {
		is_flux_plot = bo;	
		updateOutputFlag();
	}
	
	public double getMaxStepSize() {
		return max_step_size;
	}
	
	/**
	 * Zero is accepted; a negative value leaves the old value in place and returns false.
	 */
	public boolean setMaxStepSize(double v) {
		boolean isOK = true;
		if (v >= 0.0) {
			max_step_size = v;
		}
		else {
			isOK = false;
		}
		return isOK;
	}
	
	public double getMaxDuration() {
		return max_duration;
	}
	
	/**
	 * Both bounds are exclusive, so zero and MAX_DURATION_UPPER_LIMIT itself are refused and the
	 * old duration is kept.
	 */
	public boolean setMaxDuration(double v) {
		boolean isOK = true;
		if (v > 0.0 && v < MAX_DURATION_UPPER_LIMIT) {
			max_duration = v;
		}
		else {
			isOK = false;
		}
		return isOK;
	}
	
	public double getSetConcentration() {
		return set_concentration;
	}
	
	public boolean setSetConcentration(double v) {
		boolean isOK = true;
		if (v >= 0.0) {
			set_concentration = v;
		}
		else {
			isOK = false;
		}
		return isOK;
	}
	
	public double getMinOutputStepSize() {
		return min_output_step_size;
	}
	
	public boolean setMinOutputStepSize(double v) {
		boolean isOK = true;
		if (v >= 0.0) {
			min_output_step_size = v;
		}
		else {
			isOK = false;
		}
		return isOK;
	}
}
