package quavonix;

import java.util.HashMap;
import java.util.Map;

/**
 *defines a data buffer for an array of skin concentrations.
 */

public class T_ConcSHEET
{
        /**
         * Holds one depth record under "First_Key_0" and one concentration record per output step
         * under "key_" plus its step number.
         */
        private String RunName="";
        private int N=0;
        private int nsc=0;
        private int ned=0;
        private double deltaxsc=0.;
        private double deltaxed=0.;
        private double deltaxde=0.;
        private int N_size=0;
        /**
         * Each output point samples one cell in every five of a compartment.
         */
        private final int SPCSC=5;    //Sample Per Compartment
        private final int SPCED=5;
        private final int SPCDE=5;
        private Map<String, ConcSheetDat> csd = new HashMap<String, ConcSheetDat>();
        
        public int getSPCDE() { return SPCDE; }
        public int getSPCED() { return SPCED; }
        public int getSPCSC() { return SPCSC; }
         
        /**
         * Constructor; the argument is not used
         */
        public T_ConcSHEET(String s)
        {
              
        }

      /**
       * The argument to this method consist of the parameters
       * that can be passed from the parent
       * those that are left are constructed here
       *
       * @param _Nsubs
       * the number of cells in the model
       * @param _nsc
       * the number of stratum corneum cells in the model
       * @param _ned
       * the number of epidermal cells in the model
       * @param _deltaxsc
       * the dimension of a stratum cornum cell
       * @param _deltaxed
       * the dimension of an epidermal cell
       * @param _deltaxde
       * the dimension of a dermal cell
       * @param _RunName
       * the Run Name
       */
        public void prepareConcentrationArray(int _Nsubs, int _nsc, int _ned,
        double _deltaxsc, double _deltaxed, double _deltaxde, String _RunName)
        {

            RunName=_RunName;

            N=_Nsubs;
            nsc=_nsc;
            ned=_ned;

            // Cell sizes are scaled by 1e4 before depths are built, so depths are in that scaled
            // unit.
            deltaxsc=_deltaxsc*1.0e+4;
            deltaxed=_deltaxed*1.0e+4;
            deltaxde=_deltaxde*1.0e+4;

            double dd=deltaxsc*nsc;
            N_size=0;
            int i=0;
            // The count loops run as the filling loops below, one count per sample point. E.g.
            // nsc=10, ned=10, N=30: N_size=5, five points.
            for (i=SPCSC; i<=nsc; i+=SPCSC) {
              N_size++;
            }
            int j=0;
            for (j=nsc+SPCED; j<=nsc+ned; j+=SPCED) {
              N_size++;
            }
            int k=0;
            for (k=nsc+ned+SPCDE; k<=N-1; k+=SPCDE) {
              N_size++;
            }


            double[] skin_depth = new double[N_size];
            i=0;
            int idx=0;
            for (i=SPCSC;i<=nsc;i+=SPCSC) {
              // Sample i of a compartment goes to slot i/5 - 1; compartments follow one another,
              // offset by the points of the ones before.
              idx=Math.round(i/SPCSC);

              // Depth is taken 2.5 cells back from the sampled index, the middle of its five-cell
              // block.
              skin_depth[idx-1]=deltaxsc*(i-2.5);
            }

            j=0;
            for (j=nsc+SPCED; j<=nsc+ned; j+=SPCED) {
              idx=nsc/SPCSC+(j-nsc)/SPCED;
              skin_depth[idx-1]=(deltaxsc*nsc)+(deltaxed*(j-nsc-2.5));
            }

            k=0;
            for (k=nsc+ned+SPCDE; k<=N-1; k+=SPCDE) {
              idx=nsc/SPCSC+ned/SPCED+(k-nsc-ned)/SPCDE;

              skin_depth[idx-1]=(deltaxsc*nsc)+(deltaxed*ned)+
                (deltaxde*(k-nsc-ned-2.5));
            }
            String h_key="First_Key_0";
            csd.put(h_key, new ConcSheetDat(h_key, 0., skin_depth));
        }
        
        /**
         * a method to output concentrations to a data buffer
         *
         * @param OutSteps
         * the number of output timesteps
         * @param t
         * elapsed simulation time in seconds
         * @param Nsubs
         * the number of cells in the model
         * @param nsc
         * the number of stratum corneum cells in the model
         * @param ned
         * the number of epidermal cells in the model
         * @param Y
         * the concentration array
         */
       public void ConcOutput(int OutSteps, double t, int Nsubs, int nsc, int ned, double[] Y) {
       
        // Time is stored in hours; the input is seconds.
        t=t/3600.;
        String hash_key="key_"+OutSteps;

        // Must follow prepareConcentrationArray, which sets N_size and N; the passed Nsubs is not
        // used here.
        double[] c_v=new double[N_size];
        
        int i=0;
        int idx=0;
        for (i=SPCSC; i<=nsc; i+=SPCSC) {
          idx=i/SPCSC;
          // Value is read from Y at index i-2 for sample index i, e.g. sample 5 reads Y[3].
          int t_idx=i-2;
          c_v[idx-1]=Y[t_idx];
        }

        int j=0;
        for (j=nsc+SPCED; j<=nsc+ned; j+=SPCED) {
          idx=nsc/SPCSC+(j-nsc)/SPCED;
          int t_idx=j-2;
          c_v[idx-1]=Y[t_idx];
        }

        int k=0;
        for (k=nsc+ned+SPCDE; k<=N-1; k+=SPCDE) {
          idx=nsc/SPCSC+ned/SPCED+(k-nsc-ned)/SPCDE;
          int t_idx=k-2;
          c_v[idx-1]=Y[t_idx];
        }
        // A repeated OutSteps replaces the earlier record for that step.
        csd.put(hash_key, new ConcSheetDat(hash_key, t, c_v));
        
      }
        
        
        
        /**
         * the method to return the number of output timesteps
         *
         * @return 
         * number of output timesteps
         */
        public int getElementCount() {
          // The count includes the depth record, so it is one more than the number of steps
          // written.
          return(csd.size());
        }
                
        /**
         * the method to return a specified record of concentrations
         * @param id
         * the number of the record to be returned
         * @return concentration array
         */
        public ConcSheetDat getElement(int id) {
          // Record ids are one-based: id 1 returns key "key_0".
          int idx=id-1;
          
          String key="key_"+idx;
          return(csd.get(key));
        }
        
        public ConcSheetDat getElement(String key) {
          return(csd.get(key));
        }
      
        /**
         *
         * @return
         * number of stratum corneum cells in the model
         */
        public int getNSC() {
          return(nsc);
        }

        /**
         *
         * @return
         * number of epidermal cells in the model
         */
        public int getNED() {
          return(ned);
        }

        /**
         *
         * @return
         * number of cells in the model
         */
        public int getN() {
          return(N);
        }
        

}
