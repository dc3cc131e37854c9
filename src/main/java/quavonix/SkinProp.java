package quavonix;

/**
 * The defaults are human, partially hydrated, in vivo flag 0, all three layers present, and the
 * thicknesses and pH values set in the constructor.
 */
public class SkinProp implements SystemConstants{
    private String species,hydration;
    private double stratum_corneum_thickness,
                   viable_epidermis_thickness,
                   dermis_thickness,
                   stratum_corneum_ph,
                   viable_epidermis_ph,
                   dermis_ph;
    private int in_vivo_vitro;
    private boolean
                is_stratum_corneum,
                is_dermis,
                is_viable_epidermis;


  public SkinProp(){
      species = _HUMAN_;
      hydration = SKIN_PARTIALLY_HYDRATED;
      dermis_thickness =PAR_def_dermis_t_in_vivo;
      viable_epidermis_thickness = PAR_def_viable_epidermis_thickness;
      stratum_corneum_thickness = PAR_def_stratum_corneum_t_partially_hydr;
      dermis_ph = PAR_def_dermis_ph;
      viable_epidermis_ph = PAR_def_viable_epidermis_ph;
      stratum_corneum_ph = PAR_def_stratum_corneum_ph;
      in_vivo_vitro = _IN_VIVO_;
      is_stratum_corneum = true;
      is_dermis = true;
      is_viable_epidermis = true;
  }


  /* PUBLIC METHODS */

  /**
   * Obtain Stratum Corneum pH
   * @return stratum_corneum pH
   */
  public double getStratumCorneum_pH(){
    return stratum_corneum_ph;
  }


  /**
   * Obtain species
   * @return species
   */
  public String getSpecies(){
    return species;
  }


  /**
   * Set hydration
   * @param s Hydration String (if is "Fully Hydrated" or "Partially Hydrated")
   */
  public void setHydration(String s){
      // A null argument throws NullPointerException. Strings other than the two exact values leave
      // both hydration and thickness unchanged. Each hydration setting also sets its own stratum
      // corneum thickness: 43.365 fully, 13.365 partially.
      if( s.equals(SKIN_FULLY_HYDRATED)){
          hydration = SKIN_FULLY_HYDRATED;
          setStratumCorneumThickness(PAR_def_stratum_corneum_t_fully_hydr);
        }
      if( s.equals(SKIN_PARTIALLY_HYDRATED)){
          hydration = SKIN_PARTIALLY_HYDRATED;
          setStratumCorneumThickness(PAR_def_stratum_corneum_t_partially_hydr);
        }
  }

  /**
   * Obtain hydration
   * @return hydration
   */
  public String getHydration(){
      return hydration;
  }


  //Setting and querying the pH and thickness of the viable epidermis and dermis

  /**
   * Set Viable Epidermis pH
   * @param d_ph Value of pH
   * @return false if pH is out of range, true otherwize
   */
  public boolean setViableEpidermis_pH(double d_ph){
      boolean isOK = false;

      // Both bounds are exclusive, and NaN is rejected because the comparisons are false. A
      // rejected value leaves the old one in place.
      if( d_ph>PAR_min_ph && d_ph<PAR_max_ph){
            isOK = true;
            viable_epidermis_ph = d_ph;
        }
        return isOK;
   }


  /**
   * Obtain Viable Epidermis pH
   * @return Viable Epidermis pH
   */
  public double getViableEpidermis_pH(){
      return viable_epidermis_ph;
  }


  /**
   * Set Dermis pH
   * @param d_ph Value of pH
   * @return false if pH is out of range, true otherwize
   */
  public boolean setDermis_pH(double d_ph){
      boolean isOK = false;

      if( d_ph>PAR_min_ph && d_ph<PAR_max_ph){
            isOK = true;
            dermis_ph = d_ph;
        }
        return isOK;
  }


  /**
   * Obtain Dermis pH
   * @return Dermis pH
   */
  public double getDermis_pH(){
      return dermis_ph;
  }


  /**
   * Set Dermis thickness
   * @param a Dermis thickness value
   * @return false if thickness is out of range, true otherwize
   */
  public boolean setDermisThickness(double a){
      boolean isOK = false;

      // Zero is accepted and 20000 is not. A rejected value keeps the old thickness.
      if( a>=0 && a<PAR_dermis_max_thickness){
            isOK = true;
            dermis_thickness = a;
        }
      return isOK;
  }


  /**
   * Obtain Dermis thickness
   * @return Dermis thickness
   */
  public double getDermisThickness(){
      return dermis_thickness;
  }


  /**
   * Set Viable Epidermis thickness
   * @param a Viable Epidermis thickness value
   * @return false if thickness is out of range, true otherwize
   */
  public boolean setViableEpidermisThickness(double a){
      boolean isOK = false;

      // The upper bound 5000 is exclusive, and a rejected value keeps the old thickness.
      if( a>=0 && a<PAR_viable_epidermis_max_thickness){
            isOK = true;
            viable_epidermis_thickness = a;
        }
      return isOK;
  }


  /**
   * Obtain Viable Epidermis thickness
   * @return Viable Epidermis thickness
   */
    public double getViableEpidermisThickness(){
      return viable_epidermis_thickness;
  }


  /**
   * Set Stratum Corneum thickness
   * @param a Stratum Corneum thickness value
   */
  public void setStratumCorneumThickness(double a){
      // There is no range check here, unlike the other thickness setters.
      stratum_corneum_thickness = a;
  }


  /**
   * Obtain Stratum Corneum thickness
   * @return Stratum Corneum thickness
   */
  public double getStratumCorneumThickness(){
      return stratum_corneum_thickness;
  }


  /**
   * Set if Skin has Dermis (True) or haven't (False)
   * @param b False if there isn't Dermis
   */
  public void setDermis(boolean b){
      is_dermis = b;
  }

  /**
   * Obtain if Skin has Dermis
   * @return false if there isn't Dermis, true otherwize
   */
  public boolean isDermis(){
      return is_dermis;
  }


  /**
   * Set if Skin has Viable Epidermis (True) or haven't (False)
   * @param b False if there isn't Viable Epidermis
   */
  public void setViableEpidermis(boolean b){
      is_viable_epidermis = b;
  }

  /**
   * Obtain if Skin has Viable Epidermis
   * @return false if there isn't Viable Epidermis, true otherwize
   */
  public boolean isViableEpidermis(){
      return is_viable_epidermis;
  }


  /**
   * Set if Skin has Stratum Corneum (True) or haven't (False)'
   * @param b False if there isn't Stratum Corneum
   */
  public void setStratumCorneum(boolean b){
      is_stratum_corneum = b;
  }


  /**
   * Obtain if Skin has Stratum Corneum
   * @return false if there isn't Stratum Corneum, true otherwize
   */
  public boolean isStratumCorneum(){
      return is_stratum_corneum;
  }


  /**
   * Sets if the skin is exposed to in vivo or in vitro conditions
   * @param v condition flag; 0 sets a dermis thickness of 2000, any other value 400
   */
  public void setInVitroVivo( int v ){
    in_vivo_vitro = v;
    // This overwrites any dermis thickness set earlier, so call setDermisThickness afterwards to
    // keep a custom value. In SC, any nonzero flag turns off dermal clearance.
    if( in_vivo_vitro == _IN_VIVO_){
      setDermisThickness( PAR_def_dermis_t_in_vivo );
    }else{
      setDermisThickness( PAR_def_dermis_t_in_vitro );
    }
  }

  public int getInVitroVivo(){
    return in_vivo_vitro;
  }

}
