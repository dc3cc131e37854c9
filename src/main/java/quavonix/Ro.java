/*
 * Estimates a chemical's effective density at the environment temperature, converting all
 * temperatures to kelvin. It prefers scaling a measured density from its measurement temperature
 * using the boiling point. Next it tries an estimate from molecular weight, molar volume and
 * boiling point. After that it uses the raw measured density, and finally falls back to 1.0.
 */
package quavonix;

public class Ro implements SystemConstants {
	
	private double va_bp = _MINUS_BIG_;
	private double ts = 0.0;
	private double mw_a = 0.0;
	private double mw_b = 0.0;
	private double u_dens = 0.0;
	private double u_dens_temp = 0.0;
	private double bp = 0.0;
	private double exponent = 0.0;
	private double cp_bp = 0.0;
	private double cp_ts = 0.0;
	private double ro_ts = 0.0;
	private double eff_density = 0.0;
	
	public Ro(ChemDat chemical, EnvOpt env) {
		
		//EnvOpt temperature
		va_bp = chemical.getVa();
		ts = env.getTemperature() + 273.15;
		
		mw_a = chemical.getMW();
		mw_b = chemical.getFormulaObject().getTotalMass();
		
		//chemical
		if (chemical.isDensity() && chemical.isDensityTemperature()) {
			u_dens = chemical.getDensity();
			u_dens_temp = chemical.getDensityTemperature() + 273.15;
		}
		
		if (chemical.isBoilingPoint()) {
			bp = chemical.getBoilingPoint() + 273.15;
		}
		
		// Any other grain class leaves the exponent at 0, which turns both temperature factors
		// below into 1.
		if (chemical.getGrainClass() == PAR_grain_class_other) {
			exponent = 0.31;
		}
		else if (chemical.getGrainClass() == PAR_grain_class_alcohol) {
			exponent = 0.25;
		}
		else if (chemical.getGrainClass() == PAR_grain_class_hydrocarbon) {
			exponent = 0.29;
		}
		
		cp_bp = mw_a / va_bp;
		// The estimate needs a real molar volume (not the _MINUS_BIG_ default), a positive boiling
		// point, and a formula without "other" elements.
		boolean is_cp_ts = (va_bp != _MINUS_BIG_ && bp > 0.0 && !chemical.getFormulaObject().hasOther());
		
		if (is_cp_ts) {
			// At ts equal to bp the base is 3 - 2 = 1, so cp_ts reduces to MW divided by the molar
			// volume.
			cp_ts = mw_a * Math.pow(3.0-(2.0*ts/bp),exponent) / va_bp;
		}
		
		boolean is_ro_ts = (chemical.isDensity() && chemical.isDensityTemperature() && bp > 0.0);
		
		if (is_ro_ts) {
			// Requires a boiling point; without one the measured density is used as it is.
			ro_ts = u_dens * Math.pow((3.0*bp-(2.0*ts))/(3.0*bp-(2.0*u_dens_temp)),exponent);
		}
		
		// When the environment temperature equals the measurement temperature, the ratio is 1 and
		// ro_ts equals the measured density.
		if (is_ro_ts) {
			eff_density = ro_ts;
		}
		else if (is_cp_ts) {
			eff_density = cp_ts;
		}
		else if (chemical.isDensity()){
			eff_density = chemical.getDensity();
		}
		else {
			eff_density = 1.0;
		}
	}
	
	public double getDensity() {
		return eff_density;
	}
	
	public double getVA() {
		return va_bp;
	}
}
