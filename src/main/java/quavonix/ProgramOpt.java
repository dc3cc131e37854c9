/*
 * Gathers the numeric options a solver run needs from the skin, dosage, vehicle and output objects
 * into a snapshot built once in the constructor. Values from OutputParameters are copied, so
 * toggling a plot later does not change output_flag here; a new instance is needed after edits.
 * Solver settings such as method 3, 120 sublayers and the initial and minimum step sizes are fixed
 * in code.
 */
package quavonix;

public class ProgramOpt {
	
	private double R = 0.082056; // liter-atm/mol-K
	
	private DosageDat dosagedat;
	
	private double de_thickness;
	private double ve_thickness;
	private double sc_thickness;
	private double deposition;
	private double deposition_fraction;
	private double headspace_volume;
	
	private boolean wash;
	private int method;
	private int num_sublayers;
	private double init_step_size;
	private double minimum_step_size;
	private double maximum_step_size;
	private double dy_max;
	private double maximum_output_step_size;
	private int output_flag;
	private double area;

	
	public ProgramOpt(Sys sys, EnvOpt env, SkinProp skin, DosageDat dp, OutputParameters op, VehicleDat vv) {
		
		//dosage profile
		area = dp.getAreaApplied();
		
		// Headspace volume is fixed at zero for every run built here.
		headspace_volume = 0.0;
		
		method = 3;
		num_sublayers = 120;
		init_step_size = 1.0E-6;
		minimum_step_size = 1.0E-8;
		maximum_step_size = op.getMaxStepSize();
		dy_max = 0.01;
		output_flag = op.getOutputFlag();
		// getMaximum_output_step_size returns whatever OutputParameters reports from
		// getMinOutputStepSize.
		maximum_output_step_size = op.getMinOutputStepSize();
		
		wash = dp.isTerminalWashFlag();
		
		// A layer the skin object reports as absent gets thickness 0, so downstream code can
		// handle all three layers the same way.
		if (skin.isStratumCorneum()) {
			sc_thickness = skin.getStratumCorneumThickness();
		}
		else {
			sc_thickness = 0.0;
		}
		if (skin.isViableEpidermis()) {
			ve_thickness = skin.getViableEpidermisThickness();
		}
		else {
			ve_thickness = 0.0;
		}
		if (skin.isDermis()) {
			de_thickness = skin.getDermisThickness();
		}
		else {
			de_thickness = 0.0;
		}
		
		//M2 deposition
		if (skin.isStratumCorneum()) {
			// With a vehicle, a tenth of the stratum corneum is the deposition zone. Without one,
			// it is three sublayers' worth: 3/120 = 0.025. This relies on num_sublayers being
			// assigned above.
			if (vv.isVehiclePresent()) {
				deposition_fraction = 0.1;
			}
			else {
				deposition_fraction = 3.0 / num_sublayers;
			}
		}
		else {
			deposition_fraction = 0.0;
		}
		// Deposition depth is the fraction times the stratum corneum thickness, for example 0.1 ×
		// 15 = 1.5 in the thickness units. It is 0 when there is no stratum corneum, because both
		// factors are then 0.
		deposition = deposition_fraction * sc_thickness;
		
		dosagedat = dp;
	}
	
	public double getDE_Thickness() {
		return de_thickness;
	}
	
	public boolean getWash() {
		return wash;
	}
	
	public double getVE_Thickness() {
		return ve_thickness;
	}
	
	public double getDeposition() {
		return deposition;
	}
	
	public double getDepositionFraction() {
		return deposition_fraction;
	}
	
	public double getSC_Thickness() {
		return sc_thickness;
	}
	
	public double getR() {
		return R;
	}
	
	public double getHeadspace_volume() {
		return headspace_volume;
	}
	
	public int getMethod() {
		return method;
	}
	
	public int getNum_sublayers() {
		return num_sublayers;
	}
	
	public double getInit_step_size() {
		return init_step_size;
	}
	
	public double getMinimum_step_size() {
		return minimum_step_size;
	}
	
	public double getMaximum_step_size() {
		return maximum_step_size;
	}
	
	public double getDy_max() {
		return dy_max;
	}
	
	public double getMaximum_output_step_size() {
		return maximum_output_step_size;
	}
	
	public int getOutput_flag() {
		return output_flag;
	}
	
	public double getArea() {
		return area;
	}
	
	public DosageDat getDosage() {
		return dosagedat;
	}
}
