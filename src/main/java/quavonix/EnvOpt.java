package quavonix;

/**
 * The envopt class saves the temperature and wind velocity input defined by the user.
 * 
 * Extends the SystemConstants interface used for the universal constants
 * <p>
 * <Code>
 * Example use:  
 * <p>
 * env = new EnvOpt(); <br>
 * env.setTemperature(21); <br>
 * env.isTemperature();  <br>
 * env.setWindVelocity(5);  <br>
 * env.isWindSpeed();
 * </Code>
 * <p>
 * A temperature of 32 C and a wind velocity of 0.165 is assigned by default.
 */

public class EnvOpt implements SystemConstants {
    private double temp=PAR_def_surface_temperature;
    private double wind_speed=PAR_def_wind_speed_indoor;
    private boolean is_temperature=true;
    private boolean is_wind_speed=true;
    
    /**
     *  Sets the temperature environment of the solution.  Valid inputs are in the range > 0.0 and < 50.0 C.
     *  <p>
     * @param t temperature input between 0 - 50 C
     * @return <Code>true</Code> if the temperature is within the valid range, otherwise <Code>false</Code> and the temperature is left unchanged.
     * @see setTemperature_flag()
     */
    public boolean setTemperature(double t){
        boolean isOK=false;
        //
        if ((t > PAR_min_surf_temp) && (t < PAR_max_surf_temp)) {
            this.temp=t;
            // The flag only reflects the most recent call, so one bad input after a good one
            // reports the temperature as unset even though the old value is still stored.
            this.setTemperature_flag(true);
            isOK=true;
        } else {
            this.setTemperature_flag(false);
        }
        //
        return isOK;
    }
    
    public double getTemperature() {
        return this.temp;
    }
    
    public void setTemperature_flag(boolean value) {
       is_temperature=value;  
    }
    
    public boolean isTemperature() {
        return is_temperature;
    }
    
    /**
     *  Sets the wind velocity.  Valid inputs are in the range > 0.1 and < 10.0.
     * <p>
     * @param value wind velocity to apply to FVM model
     * @return if wind velocity is within valid ranges, <Code>boolean=true</Code>, and is returned.
     * @see setWindSpeed_flag()
     * 
     */
    public boolean setWindVelocity(double value) {
        boolean isOK=false;
        // Bounds are exclusive: 0.1 and 10.0 are rejected and the previous velocity, 0.165 by
        // default, is kept while the flag goes false.
        if ((value > PAR_min_wind_speed) && (value < PAR_max_wind_speed)) {
            this.wind_speed = value;
            this.setWindSpeed_flag(true);
            isOK=true;
        } else {
            this.setWindSpeed_flag(false);
        }
        //
        return isOK;
    }
    
    public double getWindVelocity() {
        return this.wind_speed;
    }
    
    public void setWindSpeed_flag(boolean value) {
        is_wind_speed = value;
    }
    
    public boolean isWindSpeed() {
        return is_wind_speed;
    }
}
