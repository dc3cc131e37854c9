package quavonix;

/**
 * The Evap class computes parameters for the FVM model: the evaporative mass transfer coefficient (kevap), a wind velocity term (w), the diffusion time scale of the stratum corneum (hsc2_dsc0) and the dimensionless value chi_o.
 * <p>
 * Inputs come from ChemDat (vapour pressure, molecular weight, boiling point), EnvOpt (temperature and wind velocity), SkinProp (stratum corneum thickness), Ro (density), SC (selected Dsc0 and Msat) and ProgramOpt (R and deposition).
 * <p>
 * <code>
 * Example use: <br>
 * fvm_div_koc = evap.getChi_o();
 * </code>
 */
public class Evap implements SystemConstants {
    //
    //
    private double pvp;
    private double mw;
    private double surface_temperature;
    private double w_wind_velocity;
    private double kevap;
    private double hsc2_dsc0;
    private double chi_o;

    
    public Evap(ChemDat chemical, EnvOpt env, SkinProp skin, Ro dmv, SC sc, ProgramOpt po) {

        // Start Evap
      
        // vapour pressure converted from Pa to mmHg
        pvp = chemical.getVapourPressure() / PAR_torr2pa;
        // Converts Celsius to kelvin; the 32 C default gives 305.15 K.
        surface_temperature = env.getTemperature() + 273.15;

        double u_wind_velocity = env.getWindVelocity();
        w_wind_velocity = 44.0 * Math.pow(u_wind_velocity, 0.78);
        mw = chemical.getMW();
        //
        double dsc0 = sc.getSC_Selected_Dsc0();
        //
        double kgp_eq_kg = 6320 * Math.pow(u_wind_velocity, 0.78) / Math.pow(mw, 0.3333333333333333);
        //
        hsc2_dsc0 = Math.pow((skin.getStratumCorneumThickness() / 10000.0), 2) / dsc0 / 3600.0;
        double gas_constant = po.getR();

        // There is no guard against zero: a zero R, temperature or density here, or a zero Dsc0,
        // Msat or deposition below, yields infinity or NaN.
        double kevap_ro = kgp_eq_kg * pvp * mw / (0.760) / gas_constant / (surface_temperature * 1.0e6);

        kevap = kevap_ro / dmv.getDensity();
        //
        double sc_thickness = skin.getStratumCorneumThickness();
        double msat = sc.getSC_Msat();
        double deposition = po.getDeposition();
        //
        chi_o = ((sc_thickness / 10000.0) * (kevap_ro * 1.0e6) / (dsc0 * 3600.0)) / (msat / (deposition / 10000.0));

    }
    
    
    public double getKevap() {
        return kevap;
    }

    public double getW_wind_velocity() {
        return w_wind_velocity;
    }

    public double getHsc2_dsc0() {
        return hsc2_dsc0;
    }

    public double getChi_o() {
        return chi_o;
    }
    
    
}
