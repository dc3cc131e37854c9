package torvaDor;

/**
 * Solver settings are copied from the input objects once, at construction. Later changes to
 * OutputParameters or SkinProp are not seen here.
 */
public class ProgramOpt {
    private double R = 8.2056e-2;     // gas constant, L atm mol-1 K-1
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
    
    public ProgramOpt(Sys sys, EnvOpt env, SkinProp skin, DosageDat dp,
                      OutputParameters op, VehicleDat vv) {
        
        // get data for the program
        area = dp.getAreaApplied();
        headspace_volume = 0.;
        method = 3;
        // Besides setting the layer count, this sets the deposition fraction used without a
        // vehicle: 3/120 = 0.025.
        num_sublayers = 120;
        init_step_size = 1.0e-6;
        minimum_step_size = 1.0e-8;
        maximum_step_size = op.getMaxStepSize();
        dy_max = 0.01;
        // Uses the bit encoding built by OutputParameters.updateOutputFlag.
        output_flag = op.getOutputFlag();
        // Takes the value OutputParameters exposes as its minimum output step size.
        maximum_output_step_size = op.getMinOutputStepSize();
// assign wash flag here

        wash = dp.isTerminalWashFlag();
// Set layer thicknesses if present, or zero if absent

        if(skin.isStratumCorneum()) {
          sc_thickness = skin.getStratumCorneumThickness();
        } else {
          sc_thickness = 0.0;
        }

        if(skin.isViableEpidermis()) {
          ve_thickness = skin.getViableEpidermisThickness();
        } else {
          ve_thickness = 0.0;
        }
        if(skin.isDermis()) {
          de_thickness = skin.getDermisThickness();
        } else {
          de_thickness=0.0; 
        }
// Assign deposition fraction value based on presence/absence of vehicle;
// fraction will be zero if stratum corneum is not present
        if(skin.isStratumCorneum()) {
          if(vv.isVehiclePresent()) {
            deposition_fraction = 0.1;
          } else {
            // The 3.0 literal forces floating-point division; the integer expression
            // 3/num_sublayers would give 0.
            deposition_fraction=3.0/num_sublayers;   
          }            
        } else {    
          deposition_fraction = 0.;
        }            
// depth of deposition is a fraction of the stratum corneum thickness
        deposition = deposition_fraction*sc_thickness;
        dosagedat = dp;
    }

    /**
     * @return the de_thickness
     */
    public double getDE_Thickness() {
        return de_thickness;
    }

        /**
     * @return the wash
     */
    public boolean getWash() {
        return wash;
    }

    /**
     * @return the ve_thickness
     */
    public double getVE_Thickness() {
        return ve_thickness;
    }

    /**
     * @return the deposition
     */
    public double getDeposition() {
        return deposition;
    }

    /**
     * @return the deposition_fraction
     */
    public double getDepositionFraction() {
        return deposition_fraction;
    }

    /**
     * @return the sc_thickness
     */
    public double getSC_Thickness() {
        return sc_thickness;
    }

    /**
     * @return the R
     */
    public double getR() {
        return R;
    }

    /**
     * @return the headspace_volume
     */
    public double getHeadspace_volume() {
        return headspace_volume;
    }

    /**
     * @return the method
     */
    public int getMethod() {
        return method;
    }

    /**
     * @return the num_sublayers
     */
    public int getNum_sublayers() {
        return num_sublayers;
    }

    /**
     * @return the init_step_size
     */
    public double getInit_step_size() {
        return init_step_size;
    }

    /**
     * @return the minimum_step_size
     */
    public double getMinimum_step_size() {
        return minimum_step_size;
    }

    /**
     * @return the maximum_step_size
     */
    public double getMaximum_step_size() {
        return maximum_step_size;
    }

    /**
     * @return the dy_max
     */
    public double getDy_max() {
        return dy_max;
    }

    /**
     * @return the maximum_output_step_size
     */
    public double getMaximum_output_step_size() {
        return maximum_output_step_size;
    }

    /**
     * @return the output_flag
     */
    public int getOutput_flag() {
        return output_flag;
    }

    /**
     * @return the area
     */
    public double getArea() {
        return area;
    }

    /**
     * @return the dosagedat
     */
    public DosageDat getDosage() {
        return dosagedat;
    }
    
}
