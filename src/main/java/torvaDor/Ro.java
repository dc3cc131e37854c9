package torvaDor;

/**
 * Density correction of the chemical at the study temperature.
 */
public class Ro implements SystemConstants {
    
   /**
    * Sentinel meaning no molar volume; the is_cp_ts check below compares against this exact value.
    */
   private double va_bp=_MINUS_BIG_;
   private double ts=0;   
   private double mw_a=0;
   private double mw_b=0; 
   private double u_dens=0;
   private double u_dens_temp=0;
   private double bp=0;
   private double exponent=0;
   
   private double cp_bp=0;
   private double cp_ts=0;   
   private double ro_ts=0;
   
   private double eff_density=0;
   
   public Ro(ChemDat chemical, EnvOpt env) {
       
   //Rubey molar volume, also called the Tyn &  Calus molar volume
        va_bp = chemical.getVa();
        
        //temperature of study (Tstudy in the document, ts here)   
        ts = env.getTemperature()+273.15;
        mw_a =chemical.getMW();
        mw_b =chemical.getFormulaObject().getTotalMass();
        
        if (chemical.isDensity()&& chemical.isDensityTemperature())
            {   u_dens=chemical.getDensity();       // Density (ro_u in the document)
                u_dens_temp=chemical.getDensityTemperature()+273.15;    //Temperature of Density (Tu in the document)
            }
        if (chemical.isBoilingPoint())
        bp=chemical.getBoilingPoint()+273.15; //Temperature of boiling point (Tb in the document) 
        if (chemical.getGrainClass()==PAR_grain_class_other)
         exponent=0.31;    // exponent in the expression for rho
        else if (chemical.getGrainClass()==PAR_grain_class_alcohol)
         exponent=0.25;
        else if (chemical.getGrainClass()==PAR_grain_class_hydrocarbon)
         exponent=0.29;
        
        cp_bp = mw_a/va_bp;
        
        // The estimate needs a molar volume, a boiling point above 0 K, and a formula with no
        // other elements.
        boolean is_cp_ts = (va_bp!=_MINUS_BIG_ && bp>0 && !chemical.getFormulaObject().hasOther());
        // For example, ts/bp = 0.75 gives a base of 3 - 1.5 = 1.5. If the grain class is not 1, 2
        // or 3, the exponent stays 0 and the power factor is 1.
        if(is_cp_ts) cp_ts=mw_a*Math.pow(3-2*ts/bp,exponent)/va_bp;

        //Correction of liquid density at temperatures not equal to that at the estimated Boiling Point (Tb)
        boolean is_ro_ts = (chemical.isDensity()&& chemical.isDensityTemperature() && bp>0);
        // Scales the measured density from its own temperature to the study temperature; when the
        // two are equal, the factor is 1.
        if(is_ro_ts) ro_ts=u_dens*Math.pow((3*bp-2*ts)/(3*bp-2*u_dens_temp),exponent);

        //recommendations for combination of data
        if(is_ro_ts) eff_density=ro_ts;
        else if(is_cp_ts) eff_density=cp_ts;
        else if (chemical.isDensity()) eff_density=chemical.getDensity();
        else eff_density=1.0;        
       
   }
   
   public double getDensity(){
   return eff_density;
   } 
   
   public double getVA(){ return va_bp;}
    
}
