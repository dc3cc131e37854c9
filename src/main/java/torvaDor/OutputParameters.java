package torvaDor;

/**
 * <p> Output options and step sizes for the simulation </p>
 */
public class OutputParameters implements SystemConstants {
  
  private double max_duration;
  private double set_concentration;
  private double min_output_step_size;
  private double max_step_size;
  private boolean is_flux_plot;
  private boolean is_cumulative_amount_plot;
  private boolean is_concentration_profiles;
  private boolean is_systemic_output;
  
  /**
   * Starts at 1, which matches what updateOutputFlag gives with all four options off; the
   * constructor never calls updateOutputFlag, so the defaults above must stay in step with this
   * value.
   */
  private int output_flag;
                      
  public OutputParameters() { 
    
    max_duration=1000;
    set_concentration=0.0;
    min_output_step_size=10;
    max_step_size=5;
    is_flux_plot=false;
    is_cumulative_amount_plot=false;
    is_concentration_profiles=false;        
    is_systemic_output=false;
    output_flag = 1;
      
  }
  
    // Bit flags: 1 always set, 2 flux, 4 cumulative amount, 8 concentration profiles, 16 systemic output
    public void updateOutputFlag() {          
      // The base bit 1 keeps the flag from ever being zero. For example, flux plot plus systemic
      // output gives 1 + 2 + 16 = 19.
      int ff = 1;                            
      if(isFluxPlot()) ff += 2;             
      if(isCumulativeAmountPlot()) ff += 4; 
      if(isConcentrationProfiles()) ff += 8;
      if(isSystemicOutput()) ff += 16;       

      this.output_flag = ff;
    } 
  
  public boolean isSystemicOutput() { return this.is_systemic_output; }
  
  public void setSystemicOutput(boolean bo) { 
      this.is_systemic_output = bo;
      // Every setter recomputes the flag, so getOutputFlag always reflects the current option
      // settings.
      updateOutputFlag();
  }
  
  public int getOutputFlag() { return this.output_flag; }
  
  public boolean isConcentrationProfiles() { return this.is_concentration_profiles; }
  
  public void setConcentrationProfiles(boolean bo) { 
      this.is_concentration_profiles = bo;
      updateOutputFlag();
  }
    
  public boolean isCumulativeAmountPlot() { return this.is_cumulative_amount_plot; }
  
  public void setCumulativeAmountPlot(boolean bo) { 
      this.is_cumulative_amount_plot = bo;
      updateOutputFlag();
  }
  
  public boolean isFluxPlot() { return this.is_flux_plot; }
  
  public void setFluxPlot(boolean bo) { 
      this.is_flux_plot=bo;
      updateOutputFlag();
  }
  
  /**
   * Maximum step size
   */
  public double getMaxStepSize() { return this.max_step_size; }
  
  /**
   * Set the maximum step size for the calculations
   * @return false if the value is negative
   */
  public boolean setMaxStepSize(double v) { 
    
      boolean isOK = true;
      
      // Zero is accepted. A negative value is rejected and leaves the previous step size in place.
      if(v>=0) max_step_size=v;
      else isOK=false;
      
      return isOK;
  }
  
  /**
   * Maximum duration
   */
  public double getMaxDuration() { return this.max_duration; }
  
  /**
   * Set the maximum duration of the simulation
   * @return false if the value is out of range
   */
  public boolean setMaxDuration(double v) { 
    
    boolean isOK = true; 
     
    // Both bounds are exclusive: 0 and 1.0E7 are rejected, and the earlier duration is kept.
    if(v>0 && v < MAX_DURATION_UPPER_LIMIT) max_duration=v;
    else isOK = false;
      
      return isOK;
      
  }
    
  /**
   * Set concentration for boundaries
   */
  public double getSetConcentration() { return this.set_concentration; }
  
  public boolean setSetConcentration(double v) { 
    
    boolean isOK = true; 
     
    // A negative concentration is rejected and zero is allowed, as with the step sizes.
    if(v>=0) set_concentration=v;
    else isOK = false;
    
    return isOK;  
  }
      
  /**
   * Minimum output step size
   */
  public double getMinOutputStepSize() { return this.min_output_step_size; }
  
  /**
   * Set the minimum output step size for the calculations
   * @return false if the value is negative
   */
  public boolean setMinOutputStepSize(double v) { 
      
      boolean isOK = true;
      
      if(v>=0) min_output_step_size=v;
      else isOK=false;
      
      return isOK;
  }
  

}
