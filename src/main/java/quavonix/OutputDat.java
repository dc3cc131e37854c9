/*
 * Simulates a permeant dose moving through stacked SC, ED and DE skin sublayers by finite
 * differences, and turns the run into result values, sheets and charts. SetupSimulation must run
 * first: it stores the inputs and builds the component objects, ending with trans, which
 * StartSimulation and CheckAgain read. StartSimulation validates, sizes the grid and steps time
 * for each dose. Each step fills the banded matrix A and rates DERY through the Calculate methods,
 * advances Y explicitly or through bandec and banbks, and lets MassBalance integrate fluxes and
 * switch the surface case. Status text goes to the shared label, and confirm dialogs can abort the
 * run.
 */
package quavonix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Keeps the whole run's state in fields so the private step routines can share it without
 * parameters. That state is the grid arrays, the current fluxes and masses, and the Old copies of
 * fluxes from the previous accepted step used for time weighting. StartSimulation resets the
 * masses and fluxes it integrates before stepping, but the arrays Factor and Dfactor keep values
 * from any earlier run on this object.
 */
public class OutputDat  implements SystemConstants {

    /**
     * Cap on accepted steps for methods 2 and 3; once nsteps reaches it, StartSimulation stops
     * with err7.
     */
    private final int integerlimit = 32767;
    /* some global variables */
    private ChemDat chemical = new ChemDat();
    private VehicleDat vehicle_non_volatile = new VehicleDat(0);
    private VehicleDat vehicle_volatile = new VehicleDat(1);
    private SysOpt sys_opt = new SysOpt();
    private EnvOpt env_opt = new EnvOpt();
    private SkinProp skin_prop = new SkinProp();
    private DosageDat dosage_prop = new DosageDat();
    private OutputParameters out_par = new OutputParameters();
    private CommentDat cdat = new CommentDat();
    private JabSpline jspline = new JabSpline();
    private WNLout wnlout_tt = new WNLout();
    private ACM1 acm1 = new ACM1();
    private Compartment compartment_cc = new Compartment();
    private SysOutput3 sys_output_3 = new SysOutput3();
    /* Output sheets */
    private T_ECSHEET ECSHEET = new T_ECSHEET("VECS");
    private T_ECCHART ECCHART = new T_ECCHART("VEC");
    private T_FluxSHEET FluxSHEET = new T_FluxSHEET("flux");
    /**
     * Chart objects built here take the name of a default ChemDat. SetupSimulation rebuilds all
     * eight sheet and chart objects with the chosen chemical's name, and StartSimulation rebuilds
     * ConcCHART once more.
     */
    private T_FluxCHART FluxCHART = new T_FluxCHART(chemical.getChemName());
    private T_CumSHEET CumSHEET = new T_CumSHEET("cum");
    private T_CumCHART CumCHART = new T_CumCHART(chemical.getChemName());
    private T_ConcSHEET ConcSHEET = new T_ConcSHEET("conc");
    private T_ConcCHART ConcCHART = new T_ConcCHART(chemical.getChemName());
    /**
     * Filled by print_output from OutputMake; stays empty until that method has run.
     */
    private String tab_separated_output = "";
    /**
     * Every validation, abort and completion path writes here. Checks overwrite each other, so
     * after several failures only the last message written is visible.
     */
    private JLabel STATUS_REPORT;
    private JPanel panel_1;
    /**
     * Set by SetupSimulation and by a StartSimulation that completes, as yyyy/MM/dd HH:mm:ss text.
     */
    private String start_date = "", end_date = "";
    /* components */
    private Fu_Fnom fu_fnom;
    private Ro dmv;
    private M2H m2h;
    private M2P m2p;
    private Evap evap;
    private SW sw;
    private Psc psc;
    private Sys sys_a;
    private Kv kv;
    private SC sc;
    private ProgramOpt po;
    private Trans trans;
    // result data
    private double simulation_time, time_above_set_concentration, maximum_absorptive_flux, time2max_abs_flux,
            maximum_evaporative_flux, time2max_trap_flux,
            c_max, c_max_molar, c_free, c_free_molar, t_max, frc_removed, frc_evaporated,
            frc_surface, frc_stratum_corneum, frc_viable_epidermis, frc_dermis, frc_systemically_absorbed;
    /**
     * Absolute masses passed to OutputWeight at the end of a run with OutputOutFlag set. The frc_
     * fields above hold the same quantities as percentages of TotalDose, so both stay 0 until such
     * a run.
     */
    private double ow_totalDose = 0, ow_removed = 0, ow_surface = 0, ow_evaporated = 0, ow_sc = 0, ow_ve = 0, ow_de = 0,
            ow_systemicabsorption = 0;
    // simulation state
    private boolean UBCSinkFlag = false;
    /**
     * N is the total sublayer count, laid out along Y as nsc SC sublayers, then ned ED and nde DE
     * sublayers; ndep counts the top SC sublayers holding the initial dose. m1 and m2 are the sub-
     * and super-diagonal widths of the banded matrix, both set to 1. mp is the stored band width,
     * and Np and mpl are the limits bandec and banbks check against. icase selects the surface
     * boundary form, and Kflag gates the per-sublayer loss assignment.
     */
    private int nsc = 0, Dflag = 0, ned = 0, N = 0, Kflag = 0, icase = 0, m1 = 1, ndep = 0, nde = 0, m2 = 1,
            mp = 3, Np = 0, mpl = 0;
    /**
     * Upper bound on N when a high chisat asks for many SC sublayers.
     */
    private final int Nmax = 800;
    /**
     * Pivot row chosen by bandec for each row; banbks replays these swaps on the right-hand side.
     */
    private int[] indx;
    /**
     * Scalar state shared by the step routines. J values are current fluxes, the matching Old
     * values are those of the previous accepted step, and Q values are their time integrals.
     * CheckAgain first assigns rho, kevap and the partition and diffusion constants from raw
     * inputs, and StartSimulation then reassigns them, some with unit scaling.
     */
    private double Dsc0 = 0, Csat = 0, chisat = 0, Ded = 0, Dde = 0, Ksc = 0, Kv = 0, beta = 0, h = 0, hv = 0,
            hInverse = 0, hNew = 0, kloss_sc = 0, kloss_ed = 0, kloss_de = 0, Kvm = 0, kevap = 0, rho = 0,
            deltaxsc = 0, deltaxed = 0, deltaxde = 0, Kde = 0, Ked = 0, Qdep = 0, Qsc = 0, Qed = 0, Qde = 0,
            Jloss_sc = 0, Jloss_ed = 0, Jloss_de = 0, Jloss = 0, Qmem = 0, Jevap = 0, Jsurf = 0, Jedde = 0,
            Jdefat = 0, Jsced = 0, Jloss_scOld = 0, Jloss_edOld = 0, Jloss_deOld = 0, Qevap = 0, Qloss = 0,
            Qloss_sc = 0, Qloss_ed = 0, Qloss_de = 0, Qfat = 0, JevapOld = 0, JdefatOld = 0, MethodFactor = 0,
            Qveh = 0, JsurfOld = 0, CurrentDose = 0, QvehOld = 0, Qremoved = 0, JvehOld = 0, MassBal = 0,
            Qbody = 0, det = 0;
    /**
     * Y[1..N] are the integrated sublayer values. In SC they are concentrations; in ED and DE,
     * multiplying by Ked/Ksc or Kde/Ksc gives the layer concentration. The N+3 length keeps index
     * N+2, which the ED/DE interface row reads when nde is 0.
     */
    private double[] Y;
    /**
     * D[i] is derived from sublayer i and serves as the coefficient on the face between sublayers
     * i and i+1 in the difference rows. D[0] is an extrapolated surface value.
     */
    private double[] D;
    /**
     * First-order loss rate per sublayer, filled by CalculateLosses and subtracted on the diagonal
     * of interior rows.
     */
    private double[] k;
    /**
     * Band storage of the matrix in DERY = A·Y: column m1 holds the sub-diagonal, m1+1 the
     * diagonal and m1+2 the super-diagonal; column 0 is not used.
     */
    private double[][] A;
    /**
     * Working copy of the implicit step matrix, built fresh each step because bandec overwrites it
     * with the upper factor.
     */
    private double[][] dumA;
    /**
     * Rate of change of each Y, as computed from the current A and Y.
     */
    private double[] DERY;
    /**
     * Saturation-dependent diffusivity parameters: [1] the linear slope, [2] Dsat, [3] Ctrans, and
     * [4] and [5] the sigmoid coefficients. No other slot is written.
     */
    private double[] Dfactor = new double[11];
    /**
     * Coefficients written by CalculateBCfactors and read by CalculateDifferenceEqs; only the
     * indices named in those two methods are used.
     */
    private double[] Factor = new double[101];
    /**
     * Elimination multipliers saved by bandec for each row; banbks reads them during forward
     * substitution.
     */
    private double[][] al;
    /**
     * Right-hand side passed to banbks, which overwrites it with the solved increment.
     */
    private double[] b;

    /**
     * Keeps the status label and the parent panel used for confirm dialogs; the inputs arrive
     * later through SetupSimulation.
     */
    public OutputDat(JLabel sr, JPanel jp) // constructor
    {
        STATUS_REPORT = sr;
        panel_1 = jp;
    }

    /**
     * Must precede StartSimulation and print_output. It stores the input objects, stamps
     * start_date, and builds each component object those calls read.
     */
    public void SetupSimulation(ChemDat c, VehicleDat vnv,
            VehicleDat vv,
            SysOpt sopt,
            EnvOpt envopt,
            SkinProp sp,
            DosageDat dp,
            OutputParameters op,
            CommentDat _cdat) {
        // Fresh sheet and chart objects on every setup, so a second run on this object does not
        // start from the previous run's objects.
        ECSHEET = new T_ECSHEET("VECS");
        ECCHART = new T_ECCHART("VEC");
        FluxSHEET = new T_FluxSHEET("flux");
        FluxCHART = new T_FluxCHART(c.getChemName());
        CumSHEET = new T_CumSHEET("cum");
        CumCHART = new T_CumCHART(c.getChemName());
        ConcSHEET = new T_ConcSHEET("conc");
        ConcCHART = new T_ConcCHART(c.getChemName());
        cdat = _cdat;// comment text
        chemical = c; // Chemical
        vehicle_non_volatile = vnv; // Non-volatile vehicle
        vehicle_volatile = vv; // Volatile vehicle
        sys_opt = sopt; // System options
        env_opt = envopt; // Environment options
        skin_prop = sp; // Skin properties
        dosage_prop = dp; // Dosage parameters
        out_par = op; // output parameters
        // DateTime start run :
        start_date = getDateTime();
        /* create components */
        fu_fnom = new Fu_Fnom(chemical, skin_prop, vehicle_non_volatile);
        // Components are built in dependency order, because each constructor takes objects made
        // above it. psc needs m2p and m2h, sc needs psc, sw, kv and po, evap needs sc, and trans
        // needs most of them. Moving a line above its inputs would pass a null field.
        dmv = new Ro(chemical, env_opt);
        m2h = new M2H(chemical);
        m2p = new M2P(chemical);
        psc = new Psc(skin_prop, m2p, m2h);
        sw = new SW(chemical, env_opt, dmv);
        sys_a = new Sys(skin_prop, dp);
        kv = new Kv(chemical, dmv, vehicle_non_volatile,
                dosage_prop, env_opt,
                sw, fu_fnom, psc);
        po = new ProgramOpt(sys_a, env_opt, skin_prop, dosage_prop,
                out_par, vehicle_volatile);
        sc = new SC(chemical, psc, sw, dmv, skin_prop, fu_fnom, sys_a, po, kv);
        evap = new Evap(chemical, env_opt, sp, dmv, sc, po);

        // trans is where StartSimulation and CheckAgain read doses, densities, partition,
        // diffusion, loss and evaporation constants.
        trans = new Trans(chemical, dosage_prop, dmv, vehicle_non_volatile,
                kv, sc, evap, po, out_par, sys_a);
    }

    /**
     * Renders the results into the text pane through OutputMake, which is given this object along
     * with the inputs and components. Keeps the tab-separated form for getTabSeparatedOutput.
     */
    public void print_output(JTextPane jtp_output, long[] _startdate) {

        OutputMake otm = new OutputMake(jtp_output, chemical, this, vehicle_non_volatile,
                vehicle_volatile, skin_prop, env_opt, dosage_prop, sys_opt,
                out_par, trans, kv, evap, fu_fnom, po, sc, dmv, cdat, _startdate);
        this.tab_separated_output = otm.getMainTextTabbed();
    }

    public String getTabSeparatedOutput() {
        return this.tab_separated_output;
    }

    /**
     * Runs the stored setup and returns true on completion. Failed validation, a declined dialog
     * or a numeric stop returns false with a message on the label. Any exception inside, including
     * a call made before SetupSimulation while po and trans are still null, sets the status to
     * ERROR and returns false.
     */
    public boolean StartSimulation() {
        boolean isOK = true;
        // charts
        ConcCHART = new T_ConcCHART(chemical.getChemName());
        double CurrentRemoved = 0;
        int DataUnitFlag = 0;
        m1 = 1;
        m2 = 1;
        // With m1 = m2 = 1 the system is tridiagonal and mp is 3 stored columns.
        mp = m1 + m2 + 1; // Maximum number of diagonal elements
        ndep = 0; // Skin layers containing dose at the beginning
        int nComp = 2; // Number of systemic model compartments
        // Systemic compartment masses, indexed from 1 like RCcomp and Vcomp.
        double Mcomp[] = new double[3];
        double MoldComp[] = new double[3];
        int SplineFlag = 0; // Flag telling spline routine how to run.
        int Jstep = 0; // WNLOUT step to use, jstep=0 is default.
        double logkpd = 0, logkph = 0,
                Dmax = 0, Tmax = 0,
                kblood_met = 0, kelim = 0, kout = 0, ksum = 0,
                JabsOld = 0, ktrap = 0, Vsat = 0, Cinit = 0, MassBal2 = 0,
                Qhead = 0, QheadOld = 0, JtrapOld = 0, dy = 0, deltat = 0,
                JclearOld = 0, Jclear_scOld = 0, Jclear_edOld = 0, Jclear_deOld = 0, C_mid_ed = 0;
        Qsc = 0;
        Qed = 0;
        Qde = 0;
        Jdefat = 0;
        h = 0;
        int nDatatypes = 9;
        int nCompartmentModel = 2;
        // -1: ignore negative concentrations, 0: check, 1: negative concentration found
        int NegativeConcentrationFlag = 0;
        double[] functionvalue = new double[10];
        // RCcomp[i][j] is the rate from compartment i to j, with j = 0 meaning outflow. Only
        // [1][0], [1][2] and [2][1] are set.
        double[][] RCcomp = new double[3][3]; // Transfer rate constants to use in systemic model
        double[] Vcomp = new double[3];
        // Next comparison point per data type, used only when OutputFlag is -1.
        int[] Point = new int[10];
        boolean hdepError1 = false,
                hdepError2 = false, NegativeQheadFlag = false, FinishTest = false,
                JabsTest = false, JevapTest = false, depletionflag = false;
        boolean JabsTestOld = false;
        String dummy = "";
        /* ERROR MESSAGES. */
        String err1 = "Requested error not achieved with selected minimum step size.";
        String err2 = "Negative headspace concentration. Choosing a lower maximum step size MAY prevent this.  Continue anyway?";
        String err3 = "Mass balance error.  Try a lower maximum step size.";
        String err4 = "Less than 99.5% cleared from vehicle and membrane. Increase Finish Time to completely clear.";
        String err5 = "Increase # of sublayers for small f values.";
        String err6 = "An error has occurred. Clear this cell before running in simulation mode.";
        String err7 = "Simulation is trying to take too many timesteps.  Try increasing maximum and/or minimum step sizes.";
        String err8 = "Warning! High product of evaporation rate and diffusion coefficient may produce inaccurate results.  Continue?";
        String err9 = "The amount of penetrant the user has asked to remove is greater than was accessable amounts.";
        String err10 = "A one compartment systemic model is recommended.";
        String err11 = "A zero compartment systemic model is recommended.";
        String err12 = "The systemic computation requires too many timesteps, consider a different model.";
        String errCaption = "4C3L Simulator Error";
        // Everything from here to the end of the run sits inside this try, so an unexpected
        // exception anywhere ends the run with ERROR rather than propagating.
        try {
            double area = this.po.getArea(); // System surface area
            double Vh = this.po.getHeadspace_volume(); // Headspace volume
            skin_prop.getSpecies();
            skin_prop.getHydration();
            skin_prop.getInVitroVivo();
            boolean SurfaceExcluded = this.po.getWash(); // flag if surface is excluded
            // Layer thicknesses are divided by 10000 before use. An hed or hde of 0 later removes
            // that layer's sublayers from the grid.
            double hsc = skin_prop.getStratumCorneumThickness() / 10000.0;
            double hed = this.po.getVE_Thickness() / 10000.0;
            double hde = this.po.getDE_Thickness() / 10000.0;
            int MF = this.po.getMethod();
            int Nmin = this.po.getNum_sublayers();
            double H0 = this.po.getInit_step_size(); // Initial step size, sec
            double Hmin = this.po.getMinimum_step_size(); // Minimum step size, sec
            // Hmax arrives in hours and OutputMinStep in minutes; both are converted to seconds to
            // match H0 and Hmin.
            double Hmax = this.po.getMaximum_step_size() * 3600.0; // Maximum step size, sec
            double DYmax = this.po.getDy_max();
            int OutputFlag = this.po.getOutput_flag();
            double OutputMinStep = this.po.getMaximum_output_step_size() * 60.0; // Output step size, sec
            // Dose arrays below are indexed 1..nDoses, and FinishTime[0] is the zero start time.
            int nDoses = this.po.getDosage().getDosageScenarioCount();
            boolean SingleDoseFlag = true;
            if (nDoses > 1) {
                SingleDoseFlag = false; // Flag if multiple doses are present
            }
            double[] Dose = new double[nDoses + 1]; // Permeant dose
            double[] DoseV = new double[nDoses + 1]; // Non-volatile vehicle dose
            double[] FinishTime = new double[nDoses + 1]; // Simulation end time
            int[] RemovalScenario = new int[nDoses + 1];
            // This first fill keeps scenario times in hours. CheckAgain checks their order in this
            // form before the second fill converts them.
            for (int i = 1; i <= nDoses; i++) {
                FinishTime[i] = this.po.getDosage().getDosageScenario(i).getTime();
                RemovalScenario[i] = this.po.getDosage().getDosageScenario(i).getScenarioID();
            }
            FinishTime[0] = 0.0;
            int nPtsMax = 1;
            int nRuns = 1;
            // Indexed from 1 by data type and point; the point scan reads one past nPtsMax.
            double[][] Time = new double[nDatatypes + 1][nPtsMax + 2];
            double[][] functn = new double[nDatatypes + 1][nPtsMax + 2];
            NegativeQheadFlag = false;
            // Check if input data is all valid
            if (!CheckAgain(nRuns, Vh, MF, Nmin, H0, Hmin, Hmax, FinishTime, DYmax, OutputFlag,
                    hsc, hed, hde, nDoses, OutputMinStep)) {
                // CheckAgain runs all its checks before returning, so several inputs can be wrong
                // at once while the label names only the last.
                return false;
            }
            // OutputFlag is a bit set decoded from the highest bit down. Example: for 21, 16 sets
            // SysOutFlag and leaves 5; 8 does not fit; 4 sets CumOutFlag and leaves 1; 2 does not
            // fit; 1 sets OutputOutFlag and leaves 0. The value -1 sets none of them and selects
            // the data-comparison paths further down.
            boolean SysOutFlag = false, ConcOutFlag = false,
                    CumOutFlag = false, FluxOutFlag = false,
                    OutputOutFlag = false;
            // Decode the output flag bits
            if (OutputFlag > 15) {
                SysOutFlag = true; // Flag for systemic sheet
                OutputFlag = OutputFlag - 16;
            }
            if (OutputFlag > 7) {
                ConcOutFlag = true; // Flag for concentration sheet
                OutputFlag = OutputFlag - 8;
            }
            if (OutputFlag > 3) {
                CumOutFlag = true; // Flag for cumulative sheet
                OutputFlag = OutputFlag - 4;
            }
            if (OutputFlag > 1) {
                FluxOutFlag = true; // Flag for flux sheet
                OutputFlag = OutputFlag - 2;
            }
            if (OutputFlag > 0) {
                OutputOutFlag = true; // Flag for output sheet
                OutputFlag = OutputFlag - 1;
            }
            if (OutputFlag < -1) {
                return false;
            }
            // The second fill shifts times down one index and into seconds, so FinishTime[k]
            // becomes the start of scenario k+1, which is where stepping for dose k stops.
            // Example: scenarios at 0, 8 and 24 hours give FinishTime[1] = 28800 and FinishTime[2]
            // = 86400. FinishTime[3] is then set from trans below.
            for (int n = 1; n <= nDoses; n++) {
                DoseV[n] = this.po.getDosage().getDosageScenario(n).getNonVolatileVehicleDose();
                Dose[n] = this.po.getDosage().getDosageScenario(n).getPermeantDose();
                FinishTime[n - 1] = this.po.getDosage().getDosageScenario(n).getTime() * 3600.0;
                RemovalScenario[n] = this.po.getDosage().getDosageScenario(n).getScenarioID();
            }
            FinishTime[0] = 0.0;
            boolean OneRunFlag = true; // Flag if only one run is being conducted
            String RunName = this.chemical.getChemName();
            String Abbreviation = this.trans.getChemID();
            this.trans.getNV_Vehicle_Name();
            // The vehicle density is multiplied by 1000 and then divides vehicle doses to give the
            // film thickness hv.
            double rhov = this.trans.getNV_VehicleDensity() * 1000.0;
            for (int n = 1; n <= nDoses; n++) {
                // A stored dose of -1 is replaced: scenarios 0 and 1 get the applied amount from
                // trans, and removal scenarios 2 and 3 get 0.
                if (Dose[n] == -1) {
                    Dose[n] = 0.0;
                    if (RemovalScenario[n] < 2) {
                        Dose[n] = this.trans.getPermeantAmountApplied();
                    }
                }
                if (DoseV[n] == -1) {
                    DoseV[n] = 0.0;
                    if (RemovalScenario[n] < 2) {
                        DoseV[n] = this.trans.getNV_VehicleApplied();
                    }
                }
            }
            // With a single scenario, both doses always come from trans, whatever that scenario
            // stored.
            if (SingleDoseFlag) {
                for (int n = 1; n <= nDoses; n++) {
                    Dose[n] = this.trans.getPermeantAmountApplied();
                    DoseV[n] = this.trans.getNV_VehicleApplied();
                }
            }
            // Reassigns fields CheckAgain already set, now scaled: rho by 1e6 here, and kevap from
            // per hour to per second below.
            rho = this.trans.getPermeantDensity() * 1000000; // Penetrant density
            Kv = this.trans.getKv_w(); // The vehicle partition coefficient
            double Msat = this.trans.getMsat(); // The saturation dose
            kevap = this.trans.getKevap() / 3600.0; // The evaporation rate constant, 1/s
            Dsc0 = this.trans.getDsc0(); // The SC diffusivity
            // hdep is the dosed depth as fraction F of hsc. Csat = Msat/hdep below is the
            // concentration that places the saturation dose Msat in that depth.
            double hdep = this.trans.getF_h_dep() * hsc; // Initial dosed depth
            Ksc = this.trans.getKsc_w();
            double kclear_sc = this.trans.getKsc_Clear();
            double kmet_sc = this.trans.getSysKscMet();
            // h2D is the scale hsc²/Dsc0. Dividing it by the Dsat/D0 ratio gives h2Dsat, so Dsat
            // equals Dsc0 times that ratio; for example, a ratio of 3 gives Dsat = 3·Dsc0.
            double h2D = Math.pow(hsc, 2) / Dsc0; // SC lag time
            double h2Dsat = 0, Dsat = 0, Beta0 = 0, Ctrans = 0;
            // Check if diffusivity is saturation dependent
            // (saturation diffusivity set to -9.99999999999999E+14 if diffusivity is a constant)
            if (this.trans.getDsat_D0() != _MINUS_BIG_) {
                // h2Dsat=diffusivity lag time if fully saturated
                h2Dsat = h2D / this.trans.getDsat_D0();
                // system's diffusivity when fully saturated
                Dsat = Math.pow(hsc, 2) / h2Dsat;
                if (this.trans.getCtrans() != _MINUS_BIG_) {
                    Ctrans = this.trans.getCtrans(); // Inflection point
                    if (this.trans.getSC_m() != _MINUS_BIG_) { // sigmoidal
                        Beta0 = -1 * this.trans.getSC_m(); // Beta is the slope parameter
                        Dflag = 3;
                    } else {
                        Dflag = 2; // step change at Ctrans
                    }
                } else {
                    Dflag = 1; // linear in concentration
                }
            } else {
                Dflag = 0; // not saturation dependent
                Dsat = Dsc0;
            }
            double kmet_ed = this.trans.getSysKveMet();
            Ded = this.trans.getDed();
            Ked = this.trans.getKed_w();
            Dde = this.trans.getDde();
            Kde = this.trans.getKde_W();
            double kclear_ed = this.trans.getKed_Clear();
            double kclear_de;
            // An unset dermal clearance counts as no clearance in kloss_de.
            if (this.trans.getKde_Clear() == _MINUS_BIG_) {
                kclear_de = 0;
            } else {
                kclear_de = this.trans.getKde_Clear();
            }
            double kmet_de = this.trans.getSysKdeMet();
            double SetConc = this.trans.getSetConcentration();
            double v = this.trans.getAirflowVelocity() / 60.0;
            // The last dose period runs until the overall finish time from trans, in seconds.
            FinishTime[nDoses] = this.trans.getFinishTime() * 3600.0;
            Csat = Msat / hdep; // Penetrant saturation concentration
            // Each layer's loss rate is clearance plus metabolism. Loss fluxes and masses are
            // later split back in the proportions kclear/kloss and kmet/kloss.
            kloss_sc = kclear_sc + kmet_sc; // Total loss rate within SC
            kloss_ed = kclear_ed + kmet_ed; // Total loss rate within epidermis
            kloss_de = kclear_de + kmet_de; // Total loss rate within dermis
            double kph = 0;
            double kpd = 0;
            if (logkph != 0) {
                kph = Math.pow(10, logkph);
            }
            if (logkpd != 0) {
                kpd = Math.pow(10, logkpd);
            }
            double temp;
            double temp3;
            if (SingleDoseFlag) {
                temp = Dose[1];
                temp3 = DoseV[1];
            } else {
                temp = 0;
                temp3 = 0;
            }
            // hv becomes at least the thickest single-dose film DoseV/rhov. Before it is reset to
            // 0 and rebuilt dose by dose, only beta and the zero-or-not test for the sublayer
            // count read it.
            for (int i = 1; i <= nDoses; i++) // hv is the thickness of the dosing vehicle
            {
                if (DoseV[i] / rhov > hv) {
                    hv = DoseV[i] / rhov;
                }
            }
            // beta stays 0 when there is no film or Kv is 0, which disables the beta-based sink
            // test below.
            if (hv != 0 && Kv != 0) {
                beta = Ksc * hsc / hv / Kv;
            }
            double temp2 = FinishTime[nDoses] / 3600.0;
            UBCSinkFlag = false;
            // Sw is Csat/Ksc and Rsc_sat is hsc/(Dsat·Ksc). chisat therefore grows with the
            // evaporation rate and falls with faster diffusion through saturated SC.
            double Sw = Msat / hdep / Ksc;
            double Rsc_sat = hsc / Dsat / Ksc;
            double Red = hed / Ded / Ked;
            double Rde = hde / Dde / Kde;

            if (kloss_de > 0) {
                Rde = 1 / Kde / Math.pow((Dde * kloss_de), 0.5);
            }

            double Rtot = Rsc_sat;
            chisat = kevap * rho * Rtot / Sw; // Diffusion-evaporation number
            // Check if diffusion-evaporation number is too high
            if ((beta > 0) && (chisat * Ksc / Kv > 5E06)) {
                // The sink boundary treats the surface concentration as 0. CalculateDifferenceEqs
                // then uses Factor[17] and Factor[18], and MassBalance takes Jevap from the
                // surface gradient.
                UBCSinkFlag = true;
            }
            // Either test alone turns the sink on. CalculateDiffusivities can also turn it on
            // during stepping, but nothing turns it off before the next run.
            if (chisat > 1500) {
                UBCSinkFlag = true;
            }
            // Check if Dsat is too high
            if ((3600.0 * kevap * Dsat > 1 / 1000.0) && !UBCSinkFlag) {
                // Asked only while the sink boundary is off. Answering No aborts with status
                // Aborted; any other answer continues.
                int response = JOptionPane.showConfirmDialog(panel_1, err8,
                        "Warning", JOptionPane.YES_NO_OPTION);
                if (response == JOptionPane.NO_OPTION) {
                    STATUS_REPORT.setText("Aborted");
                    return false;
                }
            }
            // Choose the number of sublayers
            h2D = Math.pow(hsc, 2) / Dsc0;
            // Sublayer count, example with Nmin 30. A chisat of 2 gives 300 > 30, so N = 100 + 20
            // = 120 with nsc = 100. Had floor(50·chisat) + 20 exceeded Nmax, N would be 800 and
            // nsc 780. Otherwise, or with the sink on or no film, N = 30 and nsc = 10. ED and DE
            // each get Nmin/3 sublayers.
            mpl = m1;
            if ((chisat * 150 > Nmin && !this.UBCSinkFlag) && hv != 0) {
                if (Math.floor(50 * chisat) + 2 * Nmin / 3 <= Nmax) {
                    this.N = ((int) Math.floor(50 * chisat)) + 2 * Nmin / 3;
                    nsc = (int) Math.floor(50 * chisat);
                } else {
                    this.N = Nmax;
                    nsc = this.N - 2 * Nmin / 3;
                }
            } else {
                this.N = Nmin;
                nsc = Nmin / 3;
            }
            ned = Nmin / 3;
            nde = Nmin / 3;
            int BL = 3; // variable for systemic output sheet
            // A zero thickness removes that layer's Nmin/3 sublayers, so N shrinks and the ED or
            // DE loops below run zero times.
            if (hde == 0) {
                this.N = this.N - nde;
                nde = 0;
                BL = 2;
                if (hed == 0) {
                    BL = 1;
                }
            }
            if (hed == 0) {
                this.N = this.N - ned;
                ned = 0;
            }
            deltaxsc = hsc / nsc;
            deltaxed = 0;
            deltaxde = 0;
            if (ned > 0) {
                deltaxed = hed / ned;
            }
            if (nde > 0) {
                deltaxde = hde / nde;
            }
            // Check that the dosed depth covers at least one sublayer
            if (Math.round(100 * hdep / hsc) == 0) {
                ndep = 1;
                if (!hdepError1) {
                    STATUS_REPORT.setText(err5);
                    return false;
                }
                hdepError1 = true;
            }
            // A dosed depth under half a percent of hsc rounds to 0 and ends the run with err5.
            // Otherwise nsc is adjusted so the dosed depth spans a whole number of sublayers.
            // Example: nsc 10 and hdep/hsc 0.25 give ndep = round(2.5) = 3, then nsc =
            // round(3/0.25) = 12 and deltaxsc = hsc/12, so N = 12 + ned + nde.
            ndep = (int) Math.round(hdep / deltaxsc);
            nsc = (int) Math.round(ndep * hsc / hdep);
            deltaxsc = hsc / nsc;
            this.N = nsc + ned + nde;
            // All grid arrays are sized after the final N, with extra slots for the boundary and
            // interface rows that read beyond N.
            Y = new double[this.N + 3];
            double[] x = new double[this.N + 2];
            A = new double[this.N + 2][mp + 1];
            dumA = new double[this.N + 2][mp + 1];
            b = new double[this.N + 2];
            double[] R = new double[this.N + 2];
            double[] C = new double[this.N + 2];
            double[] U = new double[this.N + 2];
            // al needs only m1 multipliers per row, which is 1 here.
            al = new double[this.N + 1][mpl + 1];
            DERY = new double[this.N + 2];
            double[] YMAX = new double[this.N + 2];
            D = new double[this.N + 2];
            k = new double[this.N + 2];
            indx = new int[this.N + 2];

            if (Math.round(100 * hdep / hsc) != hdep / hsc) {
                hdepError2 = true;
            }
            // Np records the grid size that bandec and banbks check N against.
            this.Np = this.N;
            Qfat = 0;
            Qevap = 0;
            double Qtrap = 0;
            Qloss = 0;
            Qloss_sc = 0;
            Qloss_ed = 0;
            Qloss_de = 0;
            double Qclear = 0;
            double Qclear_sc = 0;
            double Qclear_ed = 0;
            double Qclear_de = 0;
            double Qmet = 0;
            double Qmet_sc = 0;
            double Qmet_ed = 0;
            double Qmet_de = 0;
            Qdep = 0;
            Qremoved = 0;
            Qmem = 0;
            Qveh = 0;
            Jloss = 0;
            Jloss_sc = 0;
            Jloss_ed = 0;
            Jloss_de = 0;
            double Jclear = 0;
            double Jclear_sc = 0;
            double Jclear_ed = 0;
            double Jclear_de = 0;
            double Jmet = 0;
            double Jmet_sc = 0;
            double Jmet_ed = 0;
            double Jmet_de = 0;
            double Jtrap = 0;
            double Jabs = 0;
            JdefatOld = 0;
            JevapOld = 0;
            JsurfOld = 0;
            Jloss_scOld = 0;
            Jloss_edOld = 0;
            Jloss_deOld = 0;
            QvehOld = 0;
            double JabsMax = 0, tabsMax = 0, JtrapMax = 0,
                    ttrapmax = 0;
            double C_mid_ed_max = 0;
            double t_mid_ed_max = 0;
            boolean AboveSet = false;
            double t_above_set = 0;
            double StartTime = 0;
            double TotalDose = 0;
            long nsteps = 0;
            int OutSteps = 0;
            CurrentDose = 0;
            // t continues across doses; each dose period ends at FinishTime[dosageCounter],
            // measured from the start of the first dose.
            double t = StartTime;
            // Starts at the ideal ratio 1 and keeps whichever MassBalance2 value lay farthest from
            // 1.
            double MassBalErrorMax = 1;
            // hv restarts at 0 and is rebuilt dose by dose from the removal scenarios.
            hv = 0;
            boolean newdoseflag = true;
            // Initialize systemic absorption values
            Qclear = Qclear_sc + Qclear_ed + Qclear_de; // Total mass cleared from stratum corneum, epidermis, and dermis
            // Absorbed mass is what left through the bottom boundary (Qfat) plus what was cleared
            // inside the layers.
            double Qabs = Qfat + Qclear; // Total mass absorbed by systemic model
            // functionvalue slots: 1 absorbed, 2 trapped (Qtrap), 3 SC plus its metabolised share,
            // 6 ED, 5 DE, 4 SC+ED, 7 ED+DE, 8 all three layers, 9 surface. Slot 3 includes the
            // surface mass unless the surface is excluded, and slot 9 is 0 in that case. Surface
            // mass is therefore counted in exactly one of the two.
            functionvalue[1] = Qabs;
            functionvalue[2] = Qtrap;
            functionvalue[3] = Qsc + Qmet_sc;
            // Check if permeant on stratum corneum surface counts as absorbed or not
            if (!SurfaceExcluded) {
                functionvalue[3] = functionvalue[3] + Qveh;
            }
            functionvalue[6] = Qed + Qmet_ed;
            functionvalue[5] = Qde + Qmet_de;
            functionvalue[4] = functionvalue[3]
                    + functionvalue[6];
            functionvalue[7] = functionvalue[6]
                    + functionvalue[5];
            functionvalue[8] = functionvalue[4]
                    + functionvalue[5];
            functionvalue[9] = Qveh;
            if (!SurfaceExcluded) {
                functionvalue[9] = 0;
            }
            // Initialize values for comparison with experimental data
            if (OutputFlag == -1) {
                // Before stepping, each data type's leading points at time 0 take the initial
                // values, and Point moves past them to the first later time.
                for (int datatype = 1; datatype <= nDatatypes; datatype++) {
                    Point[datatype] = 1;
                    while ((Time[datatype][Point[datatype]] == 0) && (Point[datatype] <= nPtsMax)) {
                        functn[datatype][Point[datatype]] = functionvalue[datatype];
                        Point[datatype] = Point[datatype] + 1;
                    }
                }
            }
            // All sublayers start empty; each dose then fills its dosed ones.
            for (int I = 1; I <= this.N; I++) {
                Y[I] = 0;
            }
            // Initialize variables for systemic model results sheet if one or two compartment model is used
            if (SysOutFlag) {
                // kelim is converted from per hour to per second. RCcomp[1][0] adds kblood_met to
                // it as the total outflow rate of compartment 1.
                kblood_met = sys_a.getKBloodMet();
                kelim = sys_a.getKelim() / 3600.0;
                RCcomp[1][0] = kblood_met + kelim;
                kout = RCcomp[1][0];
                Vcomp[1] = this.sys_a.getVBlood() * 1000.0;
                RCcomp[1][2] = this.sys_a.getKBloodFat()
                        / 3600.0;
                RCcomp[2][1] = this.sys_a.getKFatBlood()
                        / 3600.0;
                // With no transfer in either direction the second compartment is dropped, and the
                // single-compartment update is used.
                if (RCcomp[1][2] == 0 && RCcomp[2][1] == 0) {
                    nComp = 1;
                    nCompartmentModel = 1;
                }
                if (nComp > 1) {
                    Vcomp[2] = this.sys_a.getVFat() * 1000.0;
                    ksum = RCcomp[1][2] + RCcomp[2][1] + RCcomp[1][0];

                    // Stops with err11 when the product of the three rate constants exceeds 1e-6.
                    if (RCcomp[1][2] * RCcomp[2][1] * RCcomp[1][0] > 1e-6) {
                        STATUS_REPORT.setText(err11);
                        return false;
                    }
                    // temp is the smaller root of λ² − ksum·λ + RCcomp[2][1]·RCcomp[1][0] = 0,
                    // divided by RCcomp[1][0]. Above 0.5 the run stops with err10.
                    temp = (ksum - Math.sqrt(Math.pow(ksum, 2)
                            - 4.0 * RCcomp[2][1] * RCcomp[1][0]))
                            / 2.0 / RCcomp[1][0];
                    if (temp > .5) {
                        STATUS_REPORT.setText(err10);
                        return false;
                    }
                    // For the two-compartment model, Hmax is capped at 0.2816/ksum + 18.72
                    // seconds, so faster exchange gives a lower cap. err12 then stops the run if
                    // integerlimit steps of that size, less 500 seconds, fall short of the final
                    // finish time.
                    temp = 0.2816 / ksum + 18.72;
                    if (Hmax > temp) {
                        Hmax = temp;
                    }
                    if (Hmax * 32767 - 500 < FinishTime[nDoses]) {
                        STATUS_REPORT.setText(err12);
                        return false;
                    }
                }
            }

            // Each selected sheet is prepared with the run name before its first row is written.
            if (FluxOutFlag) {
                FluxSHEET.prepareFluxArray(RunName);
            }

            if (CumOutFlag) {
                CumSHEET.prepareCumArray(RunName);
            }

            if (ConcOutFlag) {
                // The concentration sheet needs the final layer split and spacings to lay out its
                // columns.
                ConcSHEET.prepareConcentrationArray(this.N, nsc, ned, deltaxsc, deltaxed, deltaxde, RunName);
            }

            if (Dflag > 0) {
                // h2D/h2Dsat equals the Dsat/Dsc0 ratio, so Dfactor[1] is that ratio less 1 and
                // Dfactor[2] is Dsat. Example: a ratio of 3 gives Dfactor[1] = 2, so the linear
                // form yields D = Dsc0·(1 + 2·0.5) = 2·Dsc0 at Y = Csat/2.
                Dfactor[1] = (h2D / h2Dsat) - 1.0; // <-- linear gamma
                Dfactor[2] = Math.pow(hsc, 2) / h2Dsat; // <-- Dsat
            }

            Dfactor[3] = Ctrans; // <--Cshift
            if (Dflag == 3) // Sigmoidal runs
            {
                if (Dfactor[3] > 0) {
                    // With these values the sigmoid exponent −Dfactor[5] − Dfactor[4]·Y/Csat
                    // becomes Beta0·(Y/(Ctrans·Csat) − 1). That is 0 at Y = Ctrans·Csat, where D
                    // lies midway between Dsc0 and Dsat.
                    Dfactor[4] = -Beta0 / Dfactor[3];
                    Dfactor[5] = Beta0;
                } else {
                    STATUS_REPORT.setText("Enter in a positive inflection Point (Ctrans) for sigmoidal response.");
                    return false;
                }
            }
            // TotalDose sums only scenarios 0 and 1 and is the denominator of every percentage
            // result.
            for (int p = 1; p <= nDoses; p++) {
                if (RemovalScenario[p] < 2) {
                    TotalDose = TotalDose + Dose[p];
                }
            }
            // Each pass applies one scenario. It adjusts the film hv and the removed mass, splits
            // the mass between film and dosed sublayers, sets the dosed sublayers of Y, then steps
            // time until the dose's finish time.
            for (int dosageCounter = 1; dosageCounter <= nDoses; dosageCounter++) {
                CurrentRemoved = 0.0;
                // Scenario 0 adds the new film to any film present and scenario 1 replaces it.
                // Scenario 2 removes that dose's permeant and film. Scenario 3 removes all surface
                // permeant except Dose, then sets the film to the scenario's amount.
                if ((RemovalScenario[dosageCounter] == 0) && (rhov > 0)) {
                    hv = hv + DoseV[dosageCounter] / rhov; // any prior liquid on membrane stays there
                }
                if ((RemovalScenario[dosageCounter] == 1) && (rhov > 0)) {
                    hv = DoseV[dosageCounter] / rhov;
                }
                if (RemovalScenario[dosageCounter] == 2) // Remove liquid vehicle from surface
                {
                    CurrentRemoved = Dose[dosageCounter];
                    Qremoved = Qremoved + CurrentRemoved;
                    Dose[dosageCounter] = 0;
                    if (rhov > 0) {
                        hv = hv - DoseV[dosageCounter] / rhov;
                    }
                }
                if (RemovalScenario[dosageCounter] == 3) // Remove liquid and dissolved permeant
                {
                    CurrentRemoved = Qveh - Dose[dosageCounter];
                    Qremoved = Qremoved + CurrentRemoved;
                    Dose[dosageCounter] = 0;
                    if (rhov > 0) {
                        hv = DoseV[dosageCounter] / rhov;
                    }
                }
                // CurrentDose is the mass-balance denominator. Removal scenarios add 0 here
                // because their Dose was zeroed above.
                CurrentDose = CurrentDose + Dose[dosageCounter];
                FinishTest = false;
                JabsTest = false;
                JevapTest = false;
                SplineFlag = 0;
                depletionflag = false;
                // Later doses start with negative-value checks off (-1) until every Y is
                // non-negative again; the first dose checks from the start.
                if (dosageCounter > 1) {
                    NegativeConcentrationFlag = -1;
                } else {
                    NegativeConcentrationFlag = 0;
                }
                if (Vh > 0) {
                    // ktrap is the rate constant in Jtrap = ktrap·Qhead. It keeps its last value
                    // when Vh is 0.
                    ktrap = v / Vh;
                }
                // Msat is rebuilt from Csat, since the hv branch below splits mass against Msat
                // and Vsat.
                Msat = hdep * Csat;
                if (hv == 0) {
                    // With no film, Kvm = rho/Csat. A value below 1 means Csat exceeds the
                    // density, and outside OutputFlag -1 the user is asked whether to continue.
                    Kvm = rho / Csat;
                    if ((Kvm < 0.9999999999999) && OutputFlag > -1) // Check to see if material is particulate
                    {
                        int response = JOptionPane.showConfirmDialog(panel_1, " The saturation concentration is higher than the compound's density. Continue?",
                                "Warning", JOptionPane.YES_NO_OPTION);
                        if (response == JOptionPane.NO_OPTION) {
                            STATUS_REPORT.setText("Aborted");
                            return false;
                        }
                    }
                    // Compute distribution of mass between surface liquid and dosed solution
                    if (RemovalScenario[dosageCounter] == 0) {
                        // With no film, the dosed sublayers hold up to Msat and any excess stays
                        // on the surface. Example with Msat 1, Qdep 0.2 and Qveh 0: a dose of 0.5
                        // fits, giving Qdep 0.7 and icase 1. A dose of 1.2 does not, giving Qdep 1
                        // and Qveh 0.4 with icase 2.
                        if (Dose[dosageCounter] + Qdep + Qveh <= Msat) {
                            Qmem = Qmem + Dose[dosageCounter] + Qveh;
                            Qdep = Qdep + Dose[dosageCounter] + Qveh;
                            Qveh = 0;
                            QvehOld = Qveh;
                            icase = 1;
                        } else {
                            Qmem = Qmem - Qdep + Msat;
                            Qveh = Qveh + Dose[dosageCounter] + Qdep - Msat;
                            Qdep = Msat;
                            QvehOld = Qveh;
                            icase = 2;
                        }
                    }
                    // Compute distribution of mass after all liquid has been removed from surface
                    if (RemovalScenario[dosageCounter] == 1) {
                        // Scenario 1 first books the surface permeant as removed, then splits only
                        // the new dose plus what is already dosed.
                        if (Dose[dosageCounter] + Qdep <= Msat) {
                            Qmem = Qmem + Dose[dosageCounter];
                            Qdep = Qdep + Dose[dosageCounter];
                            Qremoved = Qremoved + Qveh;
                            Qveh = 0.0;
                            QvehOld = Qveh;
                            icase = 1;
                        } else {
                            Qmem = Qmem - Qdep + Msat;
                            Qremoved = Qremoved + Qveh;
                            Qveh = Dose[dosageCounter] + Qdep - Msat;
                            Qdep = Msat;
                            QvehOld = Qveh;
                            icase = 2;
                        }
                    }
                    // Compute distribution of mass after removal process
                    if (RemovalScenario[dosageCounter] == 2 || RemovalScenario[dosageCounter] == 3) {
                        // After removal, the remaining surface and dosed mass refills the dosed
                        // sublayers up to Msat. A negative remainder means more was removed than
                        // was present and ends the run with err9.
                        if (Qveh + Qdep <= CurrentRemoved + Msat) {
                            Qmem = Qmem + Qveh - CurrentRemoved;
                            Qdep = Qdep + Qveh - CurrentRemoved;
                            if (Qdep < 0) {
                                STATUS_REPORT.setText(err9);
                                return false;
                            }
                            Qveh = 0;
                            QvehOld = Qveh;
                            icase = 1;
                        } else {
                            Qveh = Qveh - CurrentRemoved + Qdep - Msat;
                            Qdep = Msat;
                            QvehOld = Qveh;
                            icase = 2;
                        }
                    }
                } else {
                    // With a film, Kvm = Kv/Ksc, and Vsat = Kvm·Csat·hv is the film mass in
                    // equilibrium with saturated sublayers.
                    Kvm = Kv / Ksc;
                    beta = hsc / hv / Kvm;
                    Vsat = Kvm * Csat * hv;
                    // Compute distribution of mass between surface liquid and dosed solution
                    if (RemovalScenario[dosageCounter] == 0) {
                        // Below Msat + Vsat, the mass splits between film and dosed sublayers in
                        // the ratio Vsat : Msat (icase 3). Example: Msat 1, Vsat 3 and a total of
                        // 2 give Qveh 1.5 and Qdep 0.5. Above it, the dosed sublayers saturate at
                        // Msat and the rest stays in the film (icase 4).
                        if (Dose[dosageCounter] + Qdep + Qveh <= Msat + Vsat) {
                            Qmem = Qmem - Qdep;
                            QvehOld = Qveh;
                            Qveh = (Dose[dosageCounter] + Qdep + Qveh) * Vsat / (Msat + Vsat);
                            Qdep = (Dose[dosageCounter] + Qdep + QvehOld) * Msat / (Msat + Vsat);
                            Qmem = Qmem + Qdep;
                            QvehOld = Qveh;
                            icase = 3;
                        } else {
                            Qmem = Qmem - Qdep;
                            Qveh = Qveh + Dose[dosageCounter] + Qdep - Msat;
                            Qdep = Msat;
                            Qmem = Qmem + Qdep;
                            QvehOld = Qveh;
                            icase = 4;
                        }
                    }
                    // Compute distribution of mass after all liquid has been removed from surface
                    if (RemovalScenario[dosageCounter] == 1) {
                        if (Dose[dosageCounter] + Qdep <= Msat + Vsat) {
                            Qmem = Qmem - Qdep;
                            Qremoved = Qremoved + Qveh;
                            Qveh = (Dose[dosageCounter] + Qdep) * Vsat / (Msat + Vsat);
                            Qdep = (Dose[dosageCounter] + Qdep) * Msat / (Msat + Vsat);
                            Qmem = Qmem + Qdep;
                            icase = 3;
                        } else {
                            Qmem = Qmem - Qdep;
                            Qremoved = Qremoved + Qveh;
                            Qveh = Dose[dosageCounter] + Qdep - Msat;
                            Qdep = Msat;
                            Qmem = Qmem + Qdep;
                            QvehOld = Qveh;
                            icase = 4;
                        }
                    }
                    // Compute distribution of mass after removal process
                    if (RemovalScenario[dosageCounter] == 2 || RemovalScenario[dosageCounter] == 3) {
                        // Removal with a film follows the same Vsat : Msat split, applied to what
                        // remains after CurrentRemoved.
                        if (Qveh + Qdep <= CurrentRemoved + Msat + Vsat) {
                            Qmem = Qmem - Qdep;
                            QvehOld = Qveh;
                            Qveh = (Qveh + Qdep - CurrentRemoved) * Vsat / (Msat + Vsat);
                            Qdep = (QvehOld + Qdep - CurrentRemoved) * Msat / (Msat + Vsat);
                            if (Qdep < 0) {
                                STATUS_REPORT.setText(err9);
                                return false;
                            }
                            QvehOld = Qveh;
                            Qmem = Qmem + Qdep;
                            icase = 3;
                        } else {
                            Qmem = Qmem - Qdep;
                            Qveh = Qveh + Qdep - CurrentRemoved - Msat;
                            Qdep = Msat;
                            Qmem = Qmem + Qdep;
                            QvehOld = Qveh;
                            icase = 4;
                        }
                    }
                }
                // Cinit spreads Qdep evenly over the ndep dosed sublayers; Qmem already includes
                // that mass.
                Cinit = Qdep / (ndep * deltaxsc);
                for (int ii = 1; ii <= this.N; ii++) {
                    if (ii <= ndep) {
                        Y[ii] = Cinit; // initial condition for dose sublayers
                    }
                    // YMAX keeps, for every sublayer, the largest Cinit seen. dy divides
                    // increments by it, so it sets the scale of the step-size control.
                    if (YMAX[ii] < Cinit) {
                        YMAX[ii] = Cinit;
                    }
                }
                // Each dose restarts stepping from the initial step size H0.
                h = H0;
                // Calculate the diffusivities for the concentration differential equations
                if (!CalculateDiffusivities()) {
                    return false;
                }
                // Assign the loss rates for the concentration differential equations
                if (!CalculateLosses()) {
                    return false;
                }
                // Compute boundary condition factors for use in CalculateDifferenceEqs()
                if (!this.CalculateBCfactors()) {
                    return false;
                }
                // Assign the difference equations using the factors computed in CalculateBCfactors()
                if (!CalculateDifferenceEqs()) {
                    return false;
                }
                if (!MassBalance()) {
                    return false;
                }
                // Headspace mass is advanced only when there is both evaporation and a headspace;
                // otherwise all evaporated mass counts as trapped at once.
                if (Jevap != 0 && Vh != 0) {
                    acm1.runACM1(Qhead, QheadOld, ktrap, h, Jevap);
                    Qhead = acm1.getM();
                    QheadOld = acm1.getMold();
                    Jtrap = ktrap * Qhead;
                    // Trapped mass integrates ktrap·Qhead with weight MethodFactor on the new flux.
                    Qtrap = Qtrap + h * ((1 - MethodFactor) * JtrapOld + MethodFactor * Jtrap);
                } else {
                    Qtrap = Qevap;
                }
                if (SysOutFlag) {
                    // one or two comp model
                    if (nCompartmentModel == 2) {
                        // Model 2 uses the compartment update. Model 1 runs acm1 on compartment 1
                        // with outflow RCcomp[1][0] and input Jabs.
                        compartment_cc.updateCompartment(OutSteps, nsteps, nComp, nCompartmentModel, Mcomp, Jabs, RCcomp, h);
                        Mcomp = compartment_cc.getY();
                    } else { // zeroth order model
                        acm1.runACM1(Mcomp[1], MoldComp[1], RCcomp[1][0], h, Jabs);
                        Mcomp[1] = acm1.getM();
                        MoldComp[1] = acm1.getMold();
                    }
                    // The systemic output update also returns Qbody, which joins the
                    // remaining-mass test of the stepping loop.
                    sys_output_3.updateSysOutput3(nComp, OutSteps, Jabs, Vcomp, Mcomp, area, kelim, kblood_met, h, t, MethodFactor, Qbody, Qabs, sys_a);
                    Qbody = sys_output_3.getQbody();
                }

                newdoseflag = false;
                // MassBal2 differs from MassBal by counting trapped plus headspace mass in place
                // of Qevap.
                MassBal2 = MassBalance2(CurrentDose, Qmem, Qveh, Qfat, Qtrap, Qhead, Qloss, Qremoved);
                // Compute clearance and metabolism fluxes out of each layer
                if (kloss_sc > 0) {
                    // Loss fluxes split by rate share. Example: kclear_sc 3 and kmet_sc 1 give
                    // kloss_sc 4, so Jclear_sc is 3/4 of Jloss_sc and Jmet_sc is 1/4. A zero kloss
                    // leaves both at their previous values.
                    Jclear_sc = Jloss_sc * kclear_sc / kloss_sc;
                }
                if (kloss_ed > 0) {
                    Jclear_ed = Jloss_ed * kclear_ed / kloss_ed;
                }
                if (kloss_de > 0) {
                    Jclear_de = Jloss_de * kclear_de / kloss_de;
                }
                if (kloss_sc > 0) {
                    Jmet_sc = Jloss_sc * kmet_sc / kloss_sc;
                }
                if (kloss_ed > 0) {
                    Jmet_ed = Jloss_ed * kmet_ed / kloss_ed;
                }
                if (kloss_de > 0) {
                    Jmet_de = Jloss_de * kmet_de / kloss_de;
                }
                // Print values to flux sheet if selected
                if (FluxOutFlag) {
                    // Writes a flux row for the state at the start of this dose, before any step
                    // of it.
                    FluxSHEET.FluxOutput(OutSteps, nsteps, icase, MF, h, t, Jtrap, Jevap, Jsurf, Jclear_sc, Jmet_sc, Jsced, Jclear_ed, Jmet_ed, Jedde, Jclear_de, Jmet_de, Jdefat, Vh);
                }
                // Compute capacity factors for clearance and metabolism
                if (kloss_sc > 0) {
                    // Cumulative losses split in the same proportions as the fluxes above.
                    Qclear_sc = Qloss_sc * kclear_sc / kloss_sc;
                }
                if (kloss_ed > 0) {
                    Qclear_ed = Qloss_ed * kclear_ed / kloss_ed;
                }
                if (kloss_de > 0) {
                    Qclear_de = Qloss_de * kclear_de / kloss_de;
                }
                if (kloss_sc > 0) {
                    Qmet_sc = Qloss_sc * kmet_sc / kloss_sc;
                }
                if (kloss_ed > 0) {
                    Qmet_ed = Qloss_ed * kmet_ed / kloss_ed;
                }
                if (kloss_de > 0) {
                    Qmet_de = Qloss_de * kmet_de / kloss_de;
                }
                if (CumOutFlag) {
                    CumSHEET.CumOutput(OutSteps, nsteps, icase, MF, h, t, Qfat, Qevap, Qtrap, Qhead, Qveh, Qsc, Qclear_sc, Qmet_sc, Qed, Qclear_ed, Qmet_ed, Qde, Qclear_de, Qmet_de, MassBal, MassBal2, TotalDose, Vh);
                }
                if (ConcOutFlag) {
                    ConcSHEET.ConcOutput(OutSteps, t, this.N, nsc, ned, Y);
                }
                FinishTest = false;
                JabsTestOld = JabsTest;
                JabsTest = false;
                // Explicit Euler is limited to h ≤ deltaxsc²/(2·Dmax), so Hmax and Hmin are
                // lowered to that bound. Dmax is scanned over all sublayers, but only the SC
                // spacing enters the bound.
                if (MF == 1) {
                    for (int ii = 1; ii <= this.N; ii++) {
                        if (D[ii] > Dmax) {
                            Dmax = D[ii];
                        }
                    }
                    // Example: deltaxsc 1e-4 and Dmax 1e-9 give Tmax = 1e-8/2e-9 = 5. Dmax is
                    // never reset, so it only grows from dose to dose.
                    Tmax = Math.pow(deltaxsc, 2) / 2.0 / Dmax; // stability for Euler
                    if (Hmax > Tmax) {
                        Hmax = Tmax;
                    }
                    if (Hmin > Tmax) {
                        Hmin = Tmax;
                    }
                }
                // Stepping continues while the remaining mass (membrane, film, headspace, body)
                // exceeds 1% of the absorbed mass, or while FinishTest is false. With OutputFlag
                // -1 it also stops exactly at the dose's finish time.
                while (((Qmem + Qveh + Qhead + Qbody > .01 * (Qclear + Qfat)) || (FinishTest == false))
                        && (OutputFlag > -1 || t != FinishTime[dosageCounter])) {
                    // With concentration-dependent diffusivity, D and the factors built from it
                    // are rebuilt before the rows. With Dflag 0, the values from the dose start
                    // are reused.
                    if (Dflag != 0) {
                        // Concentration dependent diffusivity: recompute each step
                        if (!CalculateDiffusivities()) {
                            return false;
                        }
                        if (!CalculateBCfactors()) {
                            return false;
                        }
                    }
                    if (!CalculateDifferenceEqs()) {
                        return false;
                    }
                    // Explicit Euler
                    if (MF == 1) {
                        // Method 1 takes the increment directly as DERY·h, with no solve and no
                        // step rejection further down.
                        for (int i = 1; i <= this.N; i++) {
                            U[i] = DERY[i] * h; // U is differential quantity
                        }

                    } else // implicit and Crank-Nicholson methods
                    {
                        // Method 2 puts weight 1 on the new state (implicit) and method 3 weight
                        // 0.5 (Crank–Nicolson). MassBalance integrates fluxes with the same
                        // weight.
                        if (MF == 2) {
                            MethodFactor = 1;
                        } else {
                            MethodFactor = 0.5;
                        }

                        // Builds I/h − MethodFactor·A in band form with right-hand side DERY =
                        // A·Y. The solved U then satisfies U/h = A·(Y + MethodFactor·U).
                        hInverse = 1 / h;
                        for (int i = 1; i <= this.N; i++) {
                            for (int j = 1; j <= m1; j++) {
                                dumA[i][j] = -MethodFactor * A[i][j];
                            }
                            dumA[i][m1 + 1] = hInverse - MethodFactor * A[i][m1 + 1];
                            for (int j = m1 + 2; j <= mp; j++) {
                                dumA[i][j] = -MethodFactor * A[i][j];
                            }
                            R[i] = DERY[i];
                            b[i] = DERY[i];
                        }

                        // bandec factors dumA in place and banbks then solves into b. Each returns
                        // false only after writing a status message.
                        if (!bandec()) // LU decomposition of the banded matrix
                        {
                            return false;
                        }
                        if (!banbks()) // back substitution
                        {
                            return false;
                        }
                        for (int i = 1; i <= this.N; i++) {
                            U[i] = b[i]; // U is differential quantity
                        }
                    }
                    // dy becomes the largest |U[i]|/YMAX[i], the step's greatest relative change.
                    dy = 0;
                    // A later dose can begin with negative Y left from earlier stepping, so
                    // checking stays off until none remain.
                    if (NegativeConcentrationFlag == -1) {
                        int i_count;
                        for (i_count = 1; i_count <= this.N; i_count++) {
                            if (Y[i_count] < 0) {
                                break;
                            }
                        }
                        if (i_count > this.N) {
                            NegativeConcentrationFlag = 0;
                        }
                    }
                    // A flag of 1 from the previous rejected attempt is cleared, so the halved
                    // step is judged afresh.
                    if (NegativeConcentrationFlag == 1) {
                        NegativeConcentrationFlag = 0;
                    }
                    // Once the remaining mass drops below 1% of the absorbed mass, negative
                    // overshoot is no longer flagged except on the last dose.
                    if (Qmem + Qveh + Qhead + Qbody < .01 * (Qclear + Qfat)) {
                        depletionflag = true;
                    } // see if the dosed solution is depleted

                    for (int i = 1; i <= this.N; i++) {
                        temp = Math.abs(U[i] / (YMAX[i]));
                        if (temp > dy) {
                            dy = temp;
                        }
                        // Flags an increment that would drive Y[i] below zero. This applies only
                        // before depletion or on the last dose, while checking is on, and when no
                        // layer has metabolism.
                        if (Y[i] < (-U[i]) && (depletionflag == false || dosageCounter == nDoses) && NegativeConcentrationFlag == 0 && kmet_sc + kmet_ed + kmet_de == 0) {
                            NegativeConcentrationFlag = 1;
                        }
                    }
                    // With OutputFlag -1, a depleted run ignores such overshoot.
                    if (OutputFlag == -1 && Qmem + Qveh + Qhead + Qbody < .01 * (Qclear + Qfat) && NegativeConcentrationFlag == 1) {
                        NegativeConcentrationFlag = 0;
                    }
                    // Only methods 2 and 3 reject steps: h is halved and the same state is
                    // retried, and the run ends with err1 once h falls below Hmin. Example: with
                    // DYmax 0.05, a dy of 0.08 halves h.
                    if ((dy > DYmax || NegativeConcentrationFlag == 1)
                            && MF > 1) {
                        h = 0.5 * h;
                        if (h < Hmin) // Compare step size with minimum step size
                        {
                            STATUS_REPORT.setText(err1);
                            return false;
                        }
                    } else {
                        // Accepting the step: Y, t and the counters advance first, then
                        // MassBalance integrates the fluxes for the step just taken with the same
                        // h.
                        for (int ii5 = 1; ii5 <= this.N; ii5++) {
                            Y[ii5] = Y[ii5] + U[ii5];
                        }
                        t = t + h;
                        nsteps = nsteps + 1;
                        deltat = deltat + h;
                        if (!MassBalance()) {
                            return false;
                        }
                        // Without evaporation or a headspace, the trapped amount tracks Qevap
                        // directly.
                        if (Jevap == 0 || Vh == 0) {
                            Qtrap = Qevap;
                        }
                        MassBal2 = MassBalance2(CurrentDose, Qmem, Qveh, Qfat, Qtrap, Qhead, Qloss, Qremoved);
                        // Example: a recorded worst of 0.98 and a new 1.03 keep 1.03, since 0.03
                        // exceeds 0.02.
                        if (Math.abs(MassBalErrorMax - 1) < Math.abs(MassBal2 - 1)) {
                            MassBalErrorMax = MassBal2; // Record worst mass balance
                        }
                        // Methods 2 and 3 always enter this block. OutSteps advances only once
                        // deltat exceeds OutputMinStep, then deltat restarts at 0, so counted
                        // outputs are at least that far apart in time. Method 1 advances OutSteps
                        // every time it enters.
                        if ((MF > 1) || (t < deltat * Math.floor(t / deltat) + Hmax)) {
                            if (MF == 1) {
                                OutSteps = OutSteps + 1;
                            } else // MF>1
                            {
                                // The step-count limit is checked only for methods 2 and 3.
                                if (nsteps >= integerlimit) {
                                    STATUS_REPORT.setText(err7);
                                    return false;
                                }
                                if (deltat > OutputMinStep) // output according to OutputMinStep
                                {
                                    OutSteps = OutSteps + 1;
                                    deltat = 0;
                                }
                            }

                            // C holds layer concentrations for the concentration sheet: SC values
                            // unchanged, ED values times Ked/Ksc, and DE values times Kde/Ksc.
                            for (int i1 = 1; i1 <= nsc; i1++) {
                                C[i1] = Y[i1];
                            }
                            // concentration profile within each ED and DE sublayer, adjusted by the partition coefficients
                            for (int i1 = nsc + 1; i1 <= nsc + ned; i1++) {
                                C[i1] = (Y[i1]) * Ked / Ksc;
                            }
                            for (int ii1 = nsc + ned + 1; ii1 <= this.N; ii1++) {
                                C[ii1] = (Y[ii1]) * Kde / Ksc;
                            }
                            // The flux split is repeated here because MassBalance has just
                            // produced new loss fluxes for this step.
                            if (kloss_sc > 0) {
                                Jclear_sc = Jloss_sc * kclear_sc / kloss_sc;
                            }
                            if (kloss_ed > 0) {
                                Jclear_ed = Jloss_ed * kclear_ed / kloss_ed;
                            }
                            if (kloss_de > 0) {
                                Jclear_de = Jloss_de * kclear_de / kloss_de;
                            }
                            if (kloss_sc > 0) {
                                Jmet_sc = Jloss_sc * kmet_sc / kloss_sc;
                            }
                            if (kloss_ed > 0) {
                                Jmet_ed = Jloss_ed * kmet_ed / kloss_ed;
                            }
                            if (kloss_de > 0) {
                                Jmet_de = Jloss_de * kmet_de / kloss_de;
                            }
                            // Print values to flux sheet if selected
                            if (FluxOutFlag) {
                                FluxSHEET.FluxOutput(OutSteps, nsteps, icase, MF, h, t, Jtrap, Jevap, Jsurf, Jclear_sc, Jmet_sc, Jsced, Jclear_ed, Jmet_ed, Jedde, Jclear_de, Jmet_de, Jdefat, Vh);
                            }
                            // Compute capacity factors for clearance and metabolism
                            if (kloss_sc > 0) {
                                Qclear_sc = Qloss_sc * kclear_sc / kloss_sc;
                            }
                            if (kloss_ed > 0) {
                                Qclear_ed = Qloss_ed * kclear_ed / kloss_ed;
                            }
                            if (kloss_de > 0) {
                                Qclear_de = Qloss_de * kclear_de / kloss_de;
                            }
                            if (kloss_sc > 0) {
                                Qmet_sc = Qloss_sc * kmet_sc / kloss_sc;
                            }
                            if (kloss_ed > 0) {
                                Qmet_ed = Qloss_ed * kmet_ed / kloss_ed;
                            }
                            if (kloss_de > 0) {
                                Qmet_de = Qloss_de * kmet_de / kloss_de;
                            }
                            if (CumOutFlag) {
                                CumSHEET.CumOutput(OutSteps, nsteps, icase, MF, h, t, Qfat, Qevap, Qtrap, Qhead, Qveh, Qsc, Qclear_sc, Qmet_sc, Qed, Qclear_ed, Qmet_ed, Qde, Qclear_de, Qmet_de, MassBal, MassBal2, TotalDose, Vh);
                            }
                            if (ConcOutFlag) {
                                ConcSHEET.ConcOutput(OutSteps, t, this.N, nsc, ned, C);
                            }
                        }
                        // JabsOld must be formed from the previous step's Old values before they
                        // are overwritten. The Old fluxes are also saved before the headspace
                        // update changes Jtrap.
                        JclearOld = Jclear_scOld + Jclear_edOld + Jclear_deOld;
                        JabsOld = JdefatOld + JclearOld;
                        Jclear_scOld = Jclear_sc;
                        Jclear_edOld = Jclear_ed;
                        Jclear_deOld = Jclear_de;
                        Jclear = Jclear_sc + Jclear_ed + Jclear_de;
                        Jloss_scOld = Jloss_sc;
                        Jloss_edOld = Jloss_ed;
                        Jloss_deOld = Jloss_de;
                        JdefatOld = Jdefat;
                        JevapOld = Jevap;
                        JtrapOld = Jtrap;
                        JsurfOld = Jsurf;
                        Jabs = Jdefat + Jclear;
                        QheadOld = Qhead;
                        QvehOld = Qveh;
                        // Same headspace and trapping update as at the dose start, now using this
                        // step's h and evaporative flux.
                        if (Jevap != 0 && Vh != 0) {
                            acm1.runACM1(Qhead, QheadOld, ktrap, h, Jevap);
                            Qhead = acm1.getM();
                            QheadOld = acm1.getMold();
                            Jtrap = ktrap * Qhead;
                            Qtrap = Qtrap + h * ((1 - MethodFactor) * JtrapOld + MethodFactor * Jtrap);
                        } else {
                            Qtrap = Qevap;
                        }
                        if (SysOutFlag) {
                            if (nCompartmentModel == 2) {
                                compartment_cc.updateCompartment(OutSteps, nsteps, nComp, nCompartmentModel, Mcomp, Jabs, RCcomp, h);
                                Mcomp = compartment_cc.getY();
                            } // zeroth order
                            else {
                                acm1.runACM1(Mcomp[1], MoldComp[1], RCcomp[1][0], h, Jabs);
                                Mcomp[1] = acm1.getM();
                                MoldComp[1] = acm1.getMold();
                            }
                            sys_output_3.updateSysOutput3(nComp, OutSteps, Jabs, Vcomp, Mcomp, area, kelim, kblood_met, h, t, MethodFactor, Qbody, Qabs, sys_a);
                            Qbody = sys_output_3.getQbody();
                        }
                        // Tracks the peak absorptive flux and its time. The peak evaporative flux
                        // uses Jevap without a headspace and Jtrap with one.
                        if ((Jdefat + Jclear) > JabsMax) {
                            JabsMax = Jdefat + Jclear;
                            tabsMax = t;
                        }
                        if ((Vh == 0) && (Jevap > JtrapMax)) {
                            JtrapMax = Jevap;
                            ttrapmax = t;
                        }
                        if ((Vh > 0) && (Jtrap > JtrapMax)) {
                            JtrapMax = Jtrap;
                            ttrapmax = t;
                        }
                        // Totals are refreshed so the spline and WNLout receive this step's
                        // absorbed mass.
                        Qclear = Qclear_sc + Qclear_ed + Qclear_de;
                        Jclear = Jclear_sc + Jclear_ed + Jclear_de;
                        Qabs = Qfat + Qclear;
                        // The spline runs only for a single dose with systemic output, and only
                        // until it sets SplineFlag to 100 or more. Fluxes are passed times 3600
                        // and times divided by 3600.
                        if ((nDoses == 1) && (SplineFlag < 100) && SysOutFlag) {
                            jspline.runJabSpline((Jdefat + Jclear) * 3600, JabsOld * 3600, JabsMax * 3600, t / 3600, h / 3600,
                                    SplineFlag, Qabs, this.sys_a);
                            SplineFlag = jspline.getSplineFlag();
                            Qabs = jspline.getQn();
                        }
                        // WNLout may change the final finish time, Jstep and area used by the
                        // following steps.
                        if (SysOutFlag) {
                            wnlout_tt.doWNLout(t, Qabs, FinishTime[nDoses], Jstep, area, this.sys_a);
                            FinishTime[nDoses] = wnlout_tt.getMST();
                            Jstep = wnlout_tt.getJ();
                            area = wnlout_tt.getArea();
                        }
                        // Concentration at the middle of the viable epidermis
                        if (vbINT(ned / 2.0) == ned / 2) {
                            C_mid_ed = Ked * (Y[nsc + (ned / 2)] + Y[nsc + (ned / 2) + 1]) / 2 / Ksc;
                        } else {
                            C_mid_ed = Ked * Y[nsc + (ned + 1) / 2] / Ksc;
                        }
                        if (C_mid_ed > C_mid_ed_max) {
                            C_mid_ed_max = C_mid_ed;
                            t_mid_ed_max = t;
                        }
                        // Time above SetConc counts a full step while above and half a step at
                        // each crossing. Example with h 10: crossing up adds 5, two steps above
                        // add 20 and crossing down adds 5, for a total of 30.
                        if (AboveSet) {
                            if (C_mid_ed >= SetConc) {
                                t_above_set = t_above_set + h;
                            }
                            if (C_mid_ed < SetConc) {
                                t_above_set = t_above_set + .5 * h;
                                AboveSet = false;
                            }
                        }
                        if ((!AboveSet) && (C_mid_ed >= SetConc)) {
                            t_above_set = t_above_set + .5 * h;
                            AboveSet = true;
                        }
                        // The headspace warning is asked at most once per run; after a Yes it is
                        // not asked again.
                        if (Qhead < (-.01 * Msat)) {
                            if (!NegativeQheadFlag) {
                                int response = JOptionPane.showConfirmDialog(panel_1, err2 + ". Continue?", "Warning", JOptionPane.YES_NO_OPTION);
                                if (response == JOptionPane.NO_OPTION) {
                                    STATUS_REPORT.setText("Aborted");
                                    return false;
                                }
                                NegativeQheadFlag = true;
                            }
                        }
                        // hNew equals h unless MassBalance set a new step from its film
                        // prediction, in which case hNew is used as is. Otherwise h grows, with
                        // temp and temp2 holding the most negative 2·Y+U and 10·Y+U (0 if none) as
                        // a look-ahead for negative values.
                        if (hNew == h) {
                            temp = 0;
                            temp2 = 0;
                            if (Qmem + Qveh + Qhead + Qbody > .01 * (Qclear + Qfat) || dosageCounter == nDoses) {
                                for (int ii2 = 1; ii2 <= this.N; ii2++) {
                                    if (temp > 2 * Y[ii2] + U[ii2]) {
                                        temp = 2 * Y[ii2] + U[ii2];
                                    }
                                    if (temp2 > 10 * Y[ii2] + U[ii2]) {
                                        temp2 = 10 * Y[ii2] + U[ii2];
                                    }
                                }
                            }
                            if (OutputFlag == -1) {
                                temp = 0;
                                temp2 = 0;
                            }
                            // Growth rule: ×1.04 if dy > DYmax/2 or some 2·Y+U is negative; ×2 if
                            // dy > DYmax/10 or some 10·Y+U is negative; otherwise ×10. Example:
                            // DYmax 0.1 and dy 0.03 double h.
                            if ((dy > DYmax / (2.0)) || (temp < 0)) // limit is half the input
                            {
                                h = 1.04 * h;
                            } else if ((dy > DYmax / (10.0)) || (temp2 < 0)) {
                                h = 2.0 * h;
                            } else {
                                h = 10.0 * h;
                            }
                        } else {
                            h = hNew;
                        }
                        // The clamp to [Hmin, Hmax] comes before the finish-time cut, so a dose's
                        // last step can be shorter than Hmin. Landing exactly on FinishTime is
                        // what lets the t == FinishTime test below fire.
                        if (h > Hmax) // Compare step size with maximum step size
                        {
                            h = Hmax;
                        }
                        if (h < Hmin) // Compare step size with minimum step size
                        {
                            h = Hmin;
                        }
                        if (FinishTime[dosageCounter] > 0 && (t + h) > FinishTime[dosageCounter]) {
                            h = FinishTime[dosageCounter] - t;
                        }
                        // With OutputFlag -1 the step is also cut so it lands on the next data
                        // time of types 1 and 2.
                        if (OutputFlag == -1 && t < 3600 * Time[1][Point[1]] && t + h > 3600 * Time[1][Point[1]]) {
                            h = 3600 * Time[1][Point[1]] - t;
                        }
                        if (OutputFlag == -1 && t < 3600 * Time[2][Point[2]] && t + h > 3600 * Time[2][Point[2]]) {
                            h = 3600 * Time[2][Point[2]] - t;
                        }
                        // On the last dose FinishTest holds from the first accepted step, so the
                        // loop ends as soon as the remaining mass falls to 1% of the absorbed
                        // mass.
                        if (OutputFlag > -1) {
                            if ((Jdefat + Jclear) * h / TotalDose < 0) {
                                JabsTest = true;
                            }
                            if (Jevap * h / TotalDose < 0) {
                                JevapTest = true;
                            }
                            if (dosageCounter == nDoses) {
                                FinishTest = true;
                            }
                        }
                        // The slot layout is the same as at initialisation, recomputed from the
                        // state after this step.
                        Qclear = Qclear_sc + Qclear_ed + Qclear_de; // Total mass cleared from stratum corneum, epidermis, and dermis
                        Qabs = Qfat + Qclear; // Total mass absorbed by systemic model
                        functionvalue[1] = Qabs;
                        functionvalue[2] = Qtrap;
                        functionvalue[3] = Qsc + Qmet_sc;
                        // Check if permeant on stratum corneum surface counts as absorbed or not
                        if (!SurfaceExcluded) {
                            functionvalue[3] = functionvalue[3] + Qveh;
                        }
                        functionvalue[6] = Qed + Qmet_ed;
                        functionvalue[5] = Qde + Qmet_de;
                        functionvalue[4] = functionvalue[3] + functionvalue[6];
                        functionvalue[7] = functionvalue[6] + functionvalue[5];
                        functionvalue[8] = functionvalue[4] + functionvalue[5];
                        functionvalue[9] = Qveh;
                        if (!SurfaceExcluded) {
                            functionvalue[9] = 0;
                        }
                        // At each data time the value is stored according to DataUnitFlag. Case 1
                        // stores the raw amount, 2 the percent of TotalDose, 3 the increase since
                        // the earlier points, and 4 that increase in percent. Any other value ends
                        // the run.
                        if (OutputFlag == -1) {
                            for (int datatype = 1; datatype <= nDatatypes; datatype++) {
                                if (t == 3600 * Time[datatype][Point[datatype]]) {
                                    switch (DataUnitFlag) {
                                        case 1:
                                            functn[datatype][Point[datatype]] = functionvalue[datatype];
                                            break;
                                        case 2:
                                            functn[datatype][Point[datatype]] = 100 * functionvalue[datatype] / TotalDose;
                                            break;
                                        // Example: earlier stored points 2 and 3 with a current
                                        // value of 9 store 4, so the points sum to the cumulative
                                        // value.
                                        case 3:
                                            if (Point[datatype] == 1) {
                                                functn[datatype][Point[datatype]] = functionvalue[datatype];
                                            } else {
                                                temp = 0;
                                                for (int I1 = 1; I1 <= Point[datatype] - 1; I1++) {
                                                    temp = temp + functn[datatype][I1];
                                                }
                                                functn[datatype][Point[datatype]] = functionvalue[datatype] - temp;
                                            }
                                            break;
                                        case 4:
                                            if (Point[datatype] == 1) {
                                                functn[datatype][Point[datatype]] = 100 * functionvalue[datatype] / TotalDose;
                                            } else {
                                                temp = 0;
                                                for (int ii1 = 1; ii1 <= Point[datatype] - 1; ii1++) {
                                                    temp = temp + functn[datatype][ii1];
                                                }
                                                functn[datatype][Point[datatype]] = 100 * functionvalue[datatype] / TotalDose - temp;
                                            }
                                            break;
                                        default:
                                            STATUS_REPORT.setText("Improper DataUnitFlag Value.");
                                            return false;
                                    }
                                    Point[datatype] = Point[datatype] + 1;
                                }
                            }
                            // After storing, the next step is cut to land on each type's next data
                            // time.
                            for (int datatype = 1; datatype <= nDatatypes; datatype++) {
                                if (t < 3600 * Time[datatype][Point[datatype]] && t + h > 3600 * Time[datatype][Point[datatype]]) {
                                    h = 3600 * Time[datatype][Point[datatype]] - t;
                                }
                            }
                        }
                        // At the dose's finish time, Qclear is inflated so the remaining mass
                        // falls under 1% of Qclear + Qfat and the loop ends. The true value saved
                        // in temp is restored after the loop.
                        if (t == FinishTime[dosageCounter]) {
                            temp = Qclear;
                            Qclear = 1.01 * Math.abs(100 * (Qmem + Qveh + Qhead + Qbody) - Qfat);
                            FinishTest = true;
                        }
                    } // end else after dy test
                } //while running simulations
                // Recomputes the same expression; if Qclear still holds the inflated value, temp
                // puts back the saved one.
                if (Qclear == 1.01 * Math.abs(100 * (Qmem + Qveh + Qhead + Qbody) - Qfat)) {
                    Qclear = temp;
                }
            } // end for simulation doses
            dummy = Abbreviation;
            // Final totals after the last dose, rebuilt from the layer sums into the same slot
            // layout.
            Qclear = Qclear_sc + Qclear_ed + Qclear_de; // Total mass cleared from stratum corneum, epidermis, and dermis
            Jclear = Jclear_sc + Jclear_ed + Jclear_de;
            Qabs = Qfat + Qclear;
            functionvalue[1] = Qabs;
            functionvalue[2] = Qtrap;
            functionvalue[3] = Qsc + Qmet_sc;
            /* Check if permeant on stratum corneum surface counts as absorbed or not */
            if (!SurfaceExcluded) {
                functionvalue[3] = functionvalue[3] + Qveh;
            }
            functionvalue[6] = Qed + Qmet_ed;
            functionvalue[5] = Qde + Qmet_de;
            functionvalue[4] = (functionvalue[3] + functionvalue[6]);
            functionvalue[7] = (functionvalue[6] + functionvalue[5]);
            functionvalue[8] = (functionvalue[4] + functionvalue[5]);
            functionvalue[9] = Qveh;
            if (!SurfaceExcluded) {
                functionvalue[9] = 0;
            }
            // Marks the final spline call for any value of 0 or above: 0 becomes 200 and 150
            // becomes 250.
            SplineFlag = SplineFlag + 100;
            if (SplineFlag < 200) {
                SplineFlag = SplineFlag + 100;
            }
            if ((nDoses == 1) && SysOutFlag) {
                jspline.runJabSpline((Jdefat + Jclear) * 3600, JabsOld * 3600, JabsMax * 3600,
                        t / 3600, h / 3600, SplineFlag, Qabs, this.sys_a);
                SplineFlag = jspline.getSplineFlag();
                Qabs = jspline.getQn();
            }
            if (SysOutFlag) {
                wnlout_tt.doWNLout(t, Qabs, FinishTime[nDoses], Jstep, area, this.sys_a);
                FinishTime[nDoses] = wnlout_tt.getMST();
                Jstep = wnlout_tt.getJ();
                area = wnlout_tt.getArea();
            }
            // Results are stored only when the output bit was selected; otherwise the getters keep
            // their previous values.
            if (OutputOutFlag) // print values to Output sheet if selected
            {
                simulation_time = t / 3600;
                // Passes fluxes times 3600, times divided by 3600, and percentages of TotalDose;
                // the last argument is the dosed fraction hdep/hsc.
                Output1(JabsMax * 3600, tabsMax / 3600, JtrapMax * 3600, ttrapmax / 3600,
                        C_mid_ed_max, t_mid_ed_max / 3600, 100 * Qremoved / TotalDose,
                        100 * functionvalue[2] / TotalDose,
                        100 * functionvalue[9] / TotalDose,
                        100 * functionvalue[3] / TotalDose,
                        100 * functionvalue[6] / TotalDose,
                        100 * functionvalue[5] / TotalDose,
                        100 * functionvalue[1] / TotalDose,
                        t_above_set / 3600, hdep / hsc);
                // The same quantities as absolute masses, for the OutputWeight getters.
                OutputWeight(TotalDose, Qremoved, functionvalue[9], functionvalue[2], functionvalue[3],
                        functionvalue[6], functionvalue[5], functionvalue[1]);
            }
            // Charts are built from the filled sheets and the final step count.
            if (CumOutFlag) {
                CumCHART.prepareCumChart(CumSHEET, RunName, nsteps);
            }
            if (FluxOutFlag) {
                FluxCHART.prepareFluxChart(FluxSHEET, RunName, nsteps);
            }
            if (ConcOutFlag) // Create chart sheets here
            {
                ConcCHART.prepareConcChart(ConcSHEET, RunName, nsteps, out_par.getMaxDuration());
            }
            if (OutputFlag > -1) {
                NegativeQheadFlag = false;
            }
        } catch (Exception e) {
            // Any exception thrown during the run lands here, including a null component or an
            // index past an array.
            STATUS_REPORT.setText("ERROR");
            return false;
        }
        // Reached only when no check failed; end_date and the Completed status mark success.
        this.end_date = getDateTime();
        STATUS_REPORT.setText("Completed");
        return isOK;
    }

    /**
     * Checks that required input fields are present and returns false if any is missing. Every
     * check runs and each failure overwrites the label, so only the last one shows. Value ranges
     * are checked separately by CheckAgain inside StartSimulation.
     */
    public boolean CheckData() {
        boolean isOK = true;
        if (!chemical.isChemName() && !chemical.isChemID()) {
            STATUS_REPORT.setText("Chemical name or id are missing.");
            isOK = false;
        }
        if (!chemical.isMW()) {
            STATUS_REPORT.setText("Molecular weight is missing.");
            isOK = false;

        }
        if (!chemical.isLogKow()) {
            STATUS_REPORT.setText("logKow is missing.");
            isOK = false;
        }
        if (!chemical.isMeltingPoint()) {
            STATUS_REPORT.setText("Melting point temperature is missing.");
            isOK = false;
        }
        if (!chemical.isVapourPressure()) {
            STATUS_REPORT.setText("Vapour pressure is missing.");
            isOK = false;
        }
        if (!chemical.isBoilingPoint()) {
            STATUS_REPORT.setText("Boiling point temperature is missing.");
            isOK = false;
        }
        if (!chemical.isChemFormula()) {
            STATUS_REPORT.setText("Chemical formula is missing.");
            isOK = false;
        }

        // Vehicle amounts are required only for vehicles that are set up.
        if (vehicle_non_volatile.isSetup() && !dosage_prop.isNonVolatileVehicleAmountApplied()) {
            STATUS_REPORT.setText("Amount applied for non-volatile vehicle is vehicle is missing.");
            isOK = false;
        }
        if (vehicle_volatile.isSetup() && !dosage_prop.isVolatileVehicleAmountApplied()) {
            STATUS_REPORT.setText("Amount applied for volatile vehicle is missing.");
            isOK = false;
        }

        if (!dosage_prop.isPermeantAmountApplied()) {
            STATUS_REPORT.setText("Amount applied for permeant is missing.");
            isOK = false;
        }
        // A solubility or density value requires its temperature as well.
        if (chemical.isWaterSolubility() && !chemical.isWaterSolubilityTemperature()) {
            STATUS_REPORT.setText("Permeant's water solubility temperature is missing.");
            isOK = false;
        }
        if (chemical.isDensity() && !chemical.isDensityTemperature()) {
            STATUS_REPORT.setText("Permeant's density temperature is missing.");
            isOK = false;
        }
        // Vehicle-specific properties are required only when a non-volatile vehicle is present.
        if (vehicle_non_volatile.isVehiclePresent()) {
            if (!chemical.isNonVolatileVehicleSolubility()) {
                STATUS_REPORT.setText("Permeant's immobile vehicle solubility is missing.");
                isOK = false;
            }
            if (!vehicle_non_volatile.isDensity()) {
                STATUS_REPORT.setText("Immobile vehicle density is missing.");
                isOK = false;
            }
            if (!vehicle_non_volatile.isMW()) {
                STATUS_REPORT.setText("Immobile vehicle molecular weight is missing.");
                isOK = false;
            }
            if (!vehicle_non_volatile.isPH()) {
                STATUS_REPORT.setText("Immobile vehicle pH value is missing.");
                isOK = false;
            }
        }
        return isOK;
    }

    public String getStartDate() {
        return this.start_date;
    }

    public String getEndDate() {
        return this.end_date;
    }

    /**
     * Current local date and time as text, used for start_date and end_date.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // current date time
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Stores end-of-run masses in the ow_ fields. StartSimulation calls it only with OutputOutFlag
     * set, so the mass getters below return 0 until then.
     */
    public void OutputWeight(double _totalDose, double _removed, double _surface,
            double _evaporated, double _sc, double _ve, double _de, double _systemicabsorption) {
        this.ow_totalDose = _totalDose;
        this.ow_removed = _removed;
        this.ow_surface = _surface;
        this.ow_evaporated = _evaporated;
        this.ow_sc = _sc;
        this.ow_ve = _ve;
        this.ow_de = _de;
        this.ow_systemicabsorption = _systemicabsorption;
    }

    public double getSystemicAbsorptionMass() {
        return this.ow_systemicabsorption;
    }

    public double getDEMass() {
        return this.ow_de;
    }

    public double getVEMass() {
        return this.ow_ve;
    }

    public double getSCMass() {
        return this.ow_sc;
    }

    public double getEvaporatedMass() {
        return this.ow_evaporated;
    }

    public double getSurfaceMass() {
        return this.ow_surface;
    }

    public double getRemovedMass() {
        return this.ow_removed;
    }

    public double getTotalDoseMass() {
        return this.ow_totalDose;
    }

    /**
     * Copies end-of-run values into the result fields read by the getters, and derives molar and
     * free concentrations from the peak mid-epidermis concentration.
     */
    private void Output1(double JabsMax,
            double tabsMax,
            double JtrapMax,
            double ttrapmax,
            double C_mid_ed_max,
            double t_mid_ed_max,
            double PoDR,
            double PoDE,
            double PoDS,
            double PoDsc,
            double PoDed,
            double PoDde,
            double PoDA,
            double t_above_set,
            double F) {
        boolean bHasSheet = false;

        this.maximum_absorptive_flux = JabsMax;
        this.time2max_abs_flux = tabsMax;
        this.maximum_evaporative_flux = JtrapMax;
        this.time2max_trap_flux = ttrapmax;
        this.c_max = C_mid_ed_max;
        this.t_max = t_mid_ed_max;
        this.frc_removed = PoDR;
        this.frc_evaporated = PoDE;
        this.frc_surface = PoDS;
        this.frc_stratum_corneum = PoDsc;
        this.frc_viable_epidermis = PoDed;
        this.frc_dermis = PoDde;
        this.frc_systemically_absorbed = PoDA;
        this.time_above_set_concentration = t_above_set;
        // Molar forms scale by 1000/MW. Example: c_max 2 with MW 200 gives c_max_molar 10.
        this.c_max_molar = this.c_max * 1000 / chemical.getMW();
        this.c_free = this.c_max * sc.getDE_cfree_cmax();
        this.c_free_molar = this.c_free * 1000 / chemical.getMW();

        bHasSheet = true;
    }

    /**
     * Fills every row of A and DERY = A·Y for the current icase, using D, k and the Factor values
     * from CalculateBCfactors. Always returns true.
     */
    private boolean CalculateDifferenceEqs() {
        boolean isOK = true;
        int I;
        I = 0;
// Assign boundary conditions for concentration differential equations
        if (this.icase == 3) {
            // icase 3 couples the first sublayer to the film through Factor[16] and Factor[15].
            // The sink flag replaces them with the zero-surface-concentration pair.
            this.A[1][this.m1 + 1] = Factor[16];
            this.A[1][this.m1 + 2] = Factor[15];
            if (this.UBCSinkFlag) {
                this.A[1][this.m1 + 1] = Factor[18];
                this.A[1][this.m1 + 2] = Factor[17];
            }
            this.DERY[1] = this.A[1][this.m1 + 1] * this.Y[1] + this.A[1][this.m1 + 2] * this.Y[2];
        }
        if (this.icase == 2 || this.icase == 4) {
            // Saturated surface (icase 2 or 4): with Factor[5] as a constant source term, DERY[1]
            // = delsc·(D[0]·(Csat − Y[1]) + D[1]·(Y[2] − Y[1])).
            this.A[1][this.m1 + 1] = -Factor[0] * (this.D[0] + this.D[1]);
            this.A[1][this.m1 + 2] = Factor[0] * this.D[1];
            this.DERY[1] = Factor[5] + this.A[1][this.m1 + 1] * this.Y[1] + this.A[1][this.m1 + 2] * this.Y[2];
        }
        if (this.icase == 1) {
            // No film (icase 1): the evaporation boundary uses Factor[1] and Factor[2], or the
            // sink pair when the flag is set.
            this.A[1][this.m1 + 1] = Factor[1];
            this.A[1][this.m1 + 2] = Factor[2];
            if (this.UBCSinkFlag) {
                this.A[1][this.m1 + 1] = Factor[18];
                this.A[1][this.m1 + 2] = Factor[17];
            }
            this.DERY[1] = this.A[1][this.m1 + 1] * this.Y[1] + this.A[1][this.m1 + 2] * this.Y[2];
        }
// Skin Layer diffusion equations
        for (int II = 2; II <= nsc - 1; II++) {
            // Interior SC rows: DERY = delsc·(D[i−1]·(Y[i−1] − Y[i]) + D[i]·(Y[i+1] − Y[i])) −
            // k[i]·Y[i]. The ED and DE loops below use the same form with their own spacing
            // factors.
            this.A[II][this.m1 + 0] = Factor[0] * this.D[II - 1];
            this.A[II][this.m1 + 1] = -Factor[0] * (this.D[II - 1] + this.D[II]) - this.k[II];
            this.A[II][this.m1 + 2] = Factor[0] * this.D[II];
            this.DERY[II] = this.A[II][this.m1 + 0] * this.Y[II - 1] + this.A[II][this.m1 + 1] * this.Y[II] + this.A[II][this.m1 + 2] * this.Y[II + 1];
        }
// ED diffusion equations
        for (int II = nsc + 2; II <= nsc + ned - 1; II++) {
            this.A[II][this.m1 + 0] = Factor[20] * this.D[II - 1];
            this.A[II][this.m1 + 1] = -Factor[20] * (this.D[II - 1] + this.D[II]) - this.k[II];
            this.A[II][this.m1 + 2] = Factor[20] * this.D[II];
            this.DERY[II] = this.A[II][this.m1 + 0] * this.Y[II - 1] + this.A[II][this.m1 + 1] * this.Y[II] + this.A[II][this.m1 + 2] * this.Y[II + 1];
        }
// DE diffusion equations
        for (int II = nsc + ned + 1; II <= this.N - 1; II++) {
            // The first DE row is written here and then overwritten by the ED/DE interface row
            // below whenever N > nsc.
            this.A[II][this.m1 + 0] = Factor[24] * this.D[II - 1];
            this.A[II][this.m1 + 1] = -Factor[24] * (this.D[II - 1] + this.D[II]) - this.k[II];
            this.A[II][this.m1 + 2] = Factor[24] * this.D[II];
            this.DERY[II] = this.A[II][this.m1 + 0] * this.Y[II - 1] + this.A[II][this.m1 + 1] * this.Y[II] + this.A[II][this.m1 + 2] * this.Y[II + 1];
        }
// Interface equations
        if (this.N > nsc) {
            // SC/ED:
            this.A[nsc][this.m1 + 0] = Factor[0] * this.D[nsc - 1];
            // SC/ED interface rows use Factor[6] to Factor[9], which carry the side weights Csced1
            // and Csced2 from CalculateBCfactors.
            this.A[nsc][this.m1 + 1] = Factor[0] * Factor[6];
            this.A[nsc][this.m1 + 2] = Factor[0] * Factor[7];
            this.DERY[nsc] = this.A[nsc][this.m1 + 0] * this.Y[nsc - 1] + this.A[nsc][this.m1 + 1] * this.Y[nsc] + this.A[nsc][this.m1 + 2] * this.Y[nsc + 1];
            this.A[nsc + 1][this.m1 + 0] = Factor[20] * Factor[8];
            this.A[nsc + 1][this.m1 + 1] = Factor[20] * Factor[9];
            this.A[nsc + 1][this.m1 + 2] = Factor[20] * this.D[nsc + 1];
            this.DERY[nsc + 1] = this.A[nsc + 1][this.m1 + 0] * this.Y[nsc] + this.A[nsc + 1][this.m1 + 1] * this.Y[nsc + 1] + this.A[nsc + 1][this.m1 + 2] * this.Y[nsc + 2];
// ED/DE:
            I = nsc + ned;
            this.A[I][this.m1 + 0] = Factor[20] * this.D[I - 1];
            this.A[I][this.m1 + 1] = Factor[20] * Factor[10];
            this.A[I][this.m1 + 2] = Factor[20] * Factor[11];
            this.DERY[I] = this.A[I][this.m1 + 0] * this.Y[I - 1] + this.A[I][this.m1 + 1] * this.Y[I] + this.A[I][this.m1 + 2] * this.Y[I + 1];
            this.A[I + 1][this.m1 + 0] = Factor[24] * Factor[12];
            this.A[I + 1][this.m1 + 1] = Factor[24] * Factor[13];
            this.A[I + 1][this.m1 + 2] = Factor[24] * this.D[I + 1];
            this.DERY[I + 1] = this.A[I + 1][this.m1 + 0] * this.Y[I] + this.A[I + 1][this.m1 + 1] * this.Y[I + 1] + this.A[I + 1][this.m1 + 2] * this.Y[I + 2];
        }
// Boundary condition for the deepest layer
        this.A[this.N][this.m1 + 0] = Factor[3];
        this.A[this.N][this.m1 + 1] = Factor[4];
        this.DERY[this.N] = this.A[this.N][this.m1 + 0] * this.Y[this.N - 1] + this.A[this.N][this.m1 + 1] * this.Y[this.N];
        return isOK;
    }

    /**
     * Integrates layer masses from Y and computes the boundary, interface and loss fluxes. It then
     * advances the cumulative amounts one step with MethodFactor weighting, handles the film
     * running out (icase 2 to 1, 4 to 3), proposes hNew and sets MassBal. It must run after Y and
     * h reflect the step being booked.
     */
    private boolean MassBalance() {
        boolean isOK = true;
// Compute fluxes and capacity factors
        double QvehPred = 0, QvehPred1 = 0, QvehPred2 = 0,
                Vsat = 0, Psc = 0, Ped = 0, Pde = 0,
                R = 0, Q = 0, QevapOld = 0, temp = 0;
        // Vsat is 0 without a film, so in icase 2 the surface mass is used up when Qveh reaches 0.
        Vsat = Kvm * hv * Csat;
        Psc = D[1] * Ksc;
        Ped = D[(int) Math.floor(nsc + 0.5 * ned)] * Ked;
        Pde = D[this.N] * Kde;
        this.Qdep = 0;
        this.Qsc = 0;
        this.Qed = 0;
        this.Qde = 0;
        // Layer masses are sums of Y times sublayer thickness, with ED and DE values first
        // converted by Ked/Ksc and Kde/Ksc. Example: three SC sublayers at 2 with deltaxsc 0.1
        // hold 0.6.
        for (int I = 1; I <= ndep; I++) {
            this.Qdep = this.Qdep + this.Y[I];
        }
        this.Qdep = this.Qdep * deltaxsc;
        for (int I = 1; I <= nsc; I++) {
            this.Qsc = this.Qsc + this.Y[I];
        }
        this.Qsc = this.Qsc * deltaxsc; // integrate to find Qsc
        if (this.N > nsc) // Integrating in ED and DE.
        {
            for (int I = nsc + 1; I <= nsc + ned; I++) {
                this.Qed = this.Qed + this.Y[I] * Ked / Ksc;
            }
            this.Qed = this.Qed * deltaxed;
            for (int I = nsc + ned + 1; I <= this.N; I++) {
                this.Qde = this.Qde + this.Y[I] * Kde / Ksc;
            }
            this.Qde = this.Qde * deltaxde;
        }
        Qmem = Qsc + Qed + Qde;
        // temp becomes the partition factor over the spacing of the deepest layer present, so
        // Jdefat uses that layer's real concentration.
        temp = 1 / deltaxsc; // Difference factor for the boundary flux out of the deepest layer
        if (ned > 0) {
            temp = Ked / Ksc / deltaxed;
        }
        if (nde > 0) {
            temp = Kde / Ksc / deltaxde;
        }
        // Exit flux with zero concentration half a sublayer below Y[N]. The quadratic through that
        // 0, Y[N] and Y[N−1] has gradient (Y[N−1]/3 − 3·Y[N]) per spacing at the face.
        Jdefat = this.D[this.N] * temp * (3 * this.Y[this.N] - this.Y[this.N - 1] / 3.0);
        if (ned > 0) {
            // Interface fluxes average the one-sided gradients on either side of each interface;
            // they feed the flux sheet.
            Jsced = -0.5 * (this.D[nsc - 1] * (this.Y[nsc] - this.Y[nsc - 1])) / deltaxsc
                    - 0.5 * (this.D[nsc + 1] * (Ked / Ksc) * (this.Y[nsc + 2] - this.Y[nsc + 1])) / deltaxed;
            Jsced = Jsced + 0;
        }
        if (nde > 0) {
            Jedde = -0.5 * this.D[nsc + ned - 1] * (Ked / Ksc) * (this.Y[nsc + ned] - this.Y[nsc + ned - 1]) / deltaxed
                    - 0.5 * this.D[nsc + ned + 1] * (Kde / Ksc) * (this.Y[nsc + ned + 2] - this.Y[nsc + ned + 1]) / deltaxde;
            Jedde = Jedde + 0;
        }
        Jloss_sc = 0;
        Jloss_ed = 0;
        Jloss_de = 0;
        // Computing clearance and metabolism fluxes out of each layer
        for (int I = 2; I <= nsc - 1; I++) {
            // Loss fluxes sum k·Y·spacing over each layer's interior sublayers; the first and last
            // sublayer of every layer are left out.
            Jloss_sc = Jloss_sc + deltaxsc * this.Y[I] * this.k[I];
        }
        for (int I = nsc + 2; I <= nsc + ned - 1; I++) {
            Jloss_ed = Jloss_ed + deltaxed * this.Y[I] * this.k[I] * Ked / Ksc;
        }
        for (int I = nsc + ned + 2; I <= this.N - 1; I++) {
            Jloss_de = Jloss_de + deltaxde * this.Y[I] * this.k[I] * Kde / Ksc;
        }
        Jloss = Jloss_sc + Jloss_ed + Jloss_de;
        if (icase == 1) {
            // (15·Y[1] − 10·Y[2] + 3·Y[3])/8 extrapolates the first three sublayer values
            // quadratically to the surface, half a sublayer above Y[1]. Jevap is kevap·Kvm times
            // that. With the sink flag the surface value is 0, and Jevap becomes the outward
            // gradient flux instead.
            Jevap = kevap * (15 * this.Y[1] - 10 * this.Y[2] + 3 * this.Y[3]) * Kvm / 8;
            if (this.UBCSinkFlag) {
                Jevap = this.D[0] / deltaxsc * (3.0 * this.Y[1] - this.Y[2] / 3.0);
            }
            Jsurf = Jevap;
        }
        if (icase == 2) {
            // Excess surface permeant (icase 2): evaporation runs at the fixed rate kevap·rho.
            // Jsurf is the signed flux from the SC toward the surface, taken as a second-order
            // one-sided difference from Csat at the surface, and it is negative while the SC draws
            // permeant in.
            Jevap = kevap * rho;
            Jsurf = this.D[1] * (this.Y[2] - this.Y[1]) / deltaxsc;
            Jsurf = this.D[0] * (-this.Y[2] + 4 * this.Y[1] - 3 * Csat) / 2 / deltaxsc;
        }
        if (icase == 3) {
            // Film in equilibrium (icase 3): Jevap = kevap·rho·Y[1]/Csat scales evaporation by how
            // close Y[1] is to saturation.
            Q = hv * this.D[1] * Kvm / deltaxsc / (deltaxsc + hv);
            R = deltaxsc * kevap * rho / this.D[1] / Csat;
            Jevap = kevap * this.Y[1] * rho / Csat;
            Jsurf = -this.D[1] * R * this.Y[1] / deltaxsc - Q * (-(1 + R) * this.Y[1] + this.Y[2]);
            if (this.UBCSinkFlag) {
                Jsurf = this.D[0] / deltaxsc * (3.0 * this.Y[1] - this.Y[2] / 3.0);
            }
        }
        if (icase == 4) {
            Jevap = kevap * rho;
            Jsurf = this.D[1] * (this.Y[2] - this.Y[1]) / deltaxsc;
        }
// Integrate capacity factors
        Qfat = Qfat + h * (MethodFactor * Jdefat + (1 - MethodFactor) * JdefatOld);
        // Cumulative amounts advance by h times a MethodFactor-weighted mix of new and Old fluxes:
        // weight 0 uses the Old flux, 1 the new flux, and 0.5 their average.
        Qloss_sc = Qloss_sc + h * (MethodFactor * Jloss_sc + (1 - MethodFactor) * Jloss_scOld);
        Qloss_ed = Qloss_ed + h * (MethodFactor * Jloss_ed + (1 - MethodFactor) * Jloss_edOld);
        Qloss_de = Qloss_de + h * (MethodFactor * Jloss_de + (1 - MethodFactor) * Jloss_deOld);
        QevapOld = Qevap;
        Qevap = Qevap + h * (MethodFactor * Jevap + (1 - MethodFactor) * JevapOld);
        Qloss = Qloss_sc + Qloss_ed + Qloss_de;
// New timestep calculation
        if (icase == 1) {
            // icase 1 has no film mass to track, so the step is left unchanged.
            hNew = h;
        }
// icase=4 is included here because Qveh=Vsat
        if (icase == 2 || icase == 4) {
            // Film mass changes by the flux from the SC side minus evaporation, with the same
            // weighting.
            Qveh = Qveh + h * (MethodFactor * Jsurf + (1 - MethodFactor) * JsurfOld
                    - (MethodFactor * Jevap + (1 - MethodFactor) * JevapOld));
            if (Qveh <= Vsat) // Check if Qveh has dropped to the saturated amount
            {
                if (icase == 2) // icase 2 goes to icase 1, icase 4 goes to icase 3
                {
                    // When the film is used up in icase 2, the remainder, even if negative, is
                    // booked as evaporated. A negative total is taken back from Y[1] and Qmem, and
                    // the run continues in icase 1.
                    Qevap = Qevap + Qveh;
                    if (Qevap < 0) {
                        Y[1] = Y[1] + Qevap / deltaxsc;
                        Qmem = Qmem + Qevap;
                        Qevap = 0;
                    }
                    Qveh = 0;
                    icase = 1;
                }
                if (icase == 4) {
                    // In icase 4, a film that has reached 0 sends itself and the first sublayer's
                    // mass to Qevap. Otherwise film and first-sublayer mass are shared in the
                    // ratio Vsat : Csat·deltaxsc; Vsat 2, Csat 1, deltaxsc 1 and a total of 3 give
                    // Y[1] = 1 and Qveh = 2.
                    if (Qveh <= 0) {
                        Qevap = Qevap + Qveh + Y[1] * deltaxsc;
                        if (Qevap < 0) {
                            Qmem = Qmem + Qevap;
                            Qevap = 0;
                        }
                        Qveh = 0;
                        Y[1] = 0;
                    } else {
                        Qveh = Qveh + Y[1] * deltaxsc;
                        Qmem = Qmem - Y[1] * deltaxsc;
                        Y[1] = Csat * Qveh / (Vsat + Csat * deltaxsc);
                        Qmem = Qmem + Y[1] * deltaxsc;
                        Qveh = Vsat * Qveh / (Vsat + Csat * deltaxsc);
                    }
                    icase = 3;
                }
            } else // if Qveh hasn't reached Vsat yet
            {
                // Predict Qveh for the next step and shrink the step if it would drop below Vsat
                QvehPred1 = 2 * Qveh - QvehOld;
                // Two extrapolations of next-step film mass; the lower one decides whether the
                // film would fall below Vsat. hNew is then the time for Qveh to reach 0 at the
                // predicted drop per step. Example: Qveh 10 with a prediction of 6 gives hNew =
                // 2.5·h.
                QvehPred2 = 21 * Qveh - 20 * QvehOld - 10 * h * JvehOld;
                QvehPred = QvehPred1;
                if (QvehPred1 > QvehPred2) {
                    QvehPred = QvehPred2;
                }
                if (QvehPred < Vsat) {
                    if (hNew < h * Qveh / (Qveh - QvehPred)) {
                        hNew = h * Qveh / (Qveh - QvehPred);
                    } else {
                        hNew = h * Qveh / (Qveh - QvehPred1);
                    }
                } else {
                    hNew = h;
                }
            }
        }
        if (icase == 3) {
            // In icase 3 the film is in equilibrium with Y[1], so its mass follows from Y[1]
            // rather than from a flux integral.
            Qveh = Y[1] * hv * Kvm;
            hNew = h;
            if (this.UBCSinkFlag) {
                // With the sink flag, evaporated mass is whatever the balance leaves over, and
                // Jevap is its change over the step.
                Qevap = CurrentDose - (Qmem + Qveh + Qfat + Qloss + Qremoved);
                if (MethodFactor == 0 || JevapOld == 0) {
                    Jevap = (Qevap - QevapOld) / h;
                }
                Jevap = (Qevap - QevapOld) / h;
            }
        }
        // The film's rate of change, which the second predictor reads on the next call.
        JvehOld = (Qveh - QvehOld) / h;
        // Ratio of accounted mass to CurrentDose; 1 means every applied unit is accounted for.
        MassBal = (Qmem + Qveh + Qfat + Qevap + Qloss + Qremoved) / CurrentDose;
        return isOK;
    }

    /**
     * Precomputes the coefficients for CalculateDifferenceEqs from D, the spacings and the
     * partition coefficients. Because it reads D, it reruns whenever CalculateDiffusivities does.
     */
    private boolean CalculateBCfactors() {
        boolean isOK = true;
        double R_t, Q1,
                delsc, deled = 0, delde = 0,
                Psc = 0, Ped1 = 0, Ped2 = 0, Pde = 0, Psum = 0,
                Csced1 = 0, Csced2 = 0, Cedde1 = 0, Cedde2 = 0;
        int nde_tmp = 0;
        nde_tmp = this.N - nsc - ned;

        // R_t weighs the evaporation rate against diffusion across one SC sublayer; it enters the
        // icase 1 and icase 3 surface rows.
        R_t = deltaxsc * kevap * rho / this.D[0] / Csat;
        delsc = 1.0 / (deltaxsc * deltaxsc);
        if (ned > 0) {
            deled = 1 / (deltaxed * deltaxed);
        }
        if (nde_tmp > 0) {
            delde = 1 / (deltaxde * deltaxde);
        }
        Factor[0] = delsc;
        Factor[20] = deled;
        Factor[24] = delde; // Load convective boundary condition factors
        // Sink pair: with zero concentration half a sublayer above Y[1], the surface outflow
        // becomes D[0]·(3·Y[1] − Y[2]/3)·delsc.
        Factor[17] = delsc * (this.D[1] + this.D[0] / 3.0);
        Factor[18] = -delsc * (this.D[1] + 3.0 * this.D[0]);
        // Evaporation pair: as R_t goes to 0 only the D[1] terms remain, a closed surface. As R_t
        // grows, the D[0] coefficients tend to −3 and 1/3, which is the sink pair.
        Factor[1] = -delsc * (this.D[0] * 9.0 * R_t / (8.0 + 3.0 * R_t) + this.D[1]);
        Factor[2] = delsc * (this.D[0] * R_t / (8.0 + 3.0 * R_t) + this.D[1]);
        // The deepest row uses the spacing of the deepest layer present: DE, else ED, else SC.
        if (nde_tmp > 0) {
            Factor[3] = delde * (this.D[this.N - 1] + this.D[this.N] / 3.0);
            Factor[4] = -delde * (this.D[this.N - 1] + 3.0 * this.D[this.N]);
        } else if (ned > 0) {
            Factor[3] = deled * (this.D[this.N - 1] + this.D[this.N] / 3.0);
            Factor[4] = -deled * (this.D[this.N - 1] + 3.0 * this.D[this.N]);
        } else {
            Factor[3] = delsc * (this.D[this.N - 1] + this.D[this.N] / 3.0);
            Factor[4] = -delsc * (this.D[this.N - 1] + 3.0 * this.D[this.N]);
        }

        Factor[5] = delsc * this.D[0] * Csat;

        // Q1 couples the first sublayer to the film, and a thicker film (larger hv·Kvm) lowers it.
        // Example: hv·Kvm equal to deltaxsc halves it.
        Q1 = this.D[1] * delsc / (1 + hv * Kvm / deltaxsc);
        Factor[15] = Q1;
        Factor[16] = -Q1 * (1 + R_t);
// Interface equations
        Psc = D[nsc] * Ksc;
        Ped1 = D[nsc + 1] * Ked;
        Ped2 = D[nsc + ned] * Ked;
        Pde = D[nsc + ned + 1] * Kde;
        if (ned > 0) {
            // Csced1 and Csced2 are complementary weights, summing to 1, from the ratio of each
            // side's P over its spacing. Example: equal Psc/deltaxsc and Ped1/deltaxed give 0.5
            // each.
            Csced1 = 1 / (1 + Ped1 * deltaxsc / Psc / deltaxed);
        }
        Csced2 = 1 / (1 + Psc * deltaxed / Ped1 / deltaxsc);
// SC/ED
        Factor[6] = -D[nsc] - 2 * D[nsc] * (1 - Csced1);
        Factor[7] = 2 * D[nsc] * Csced2;
        Factor[8] = 2 * D[nsc + 1] * Csced1;
        Factor[9] = -D[nsc + 1] - 2 * D[nsc + 1] * (1 - Csced2);
        if (nde_tmp > 0) {
            // The same complementary weighting applies at the ED/DE interface through Cedde1 and
            // Cedde2.
            Cedde1 = 1 / (1 + Pde * deltaxed / Ped2 / deltaxde);
        }
        if (ned > 0) {
            Cedde2 = 1 / (1 + Ped2 * deltaxde / Pde / deltaxed);
        }
// ED/DE
        Factor[10] = -D[nsc + ned] - 2 * D[nsc + ned] * (1 - Cedde1);
        Factor[11] = 2 * D[nsc + ned] * Cedde2;
        Factor[12] = 2 * D[nsc + ned + 1] * Cedde1;
        Factor[13] = -D[nsc + ned + 1] - 2 * D[nsc + ned + 1] * (1 - Cedde2);
        return isOK;
    }

    /**
     * Sets D for the SC sublayers from Y according to Dflag, fills ED and DE with constants,
     * extrapolates D[0], and may turn the sink boundary on. Returns false only when D[0] is
     * exactly 0.
     */
    private boolean CalculateDiffusivities() {
        boolean isOK = true;
        double chi = 0;
        for (int ii = 1; ii <= nsc; ii++) {
            if (Dflag == 0) {
                D[ii] = Dsc0;
            }
            if (Dflag == 1) {
                // Linear form: Dsc0 at Y = 0 and Dsat at Y = Csat, and D keeps rising with Y
                // beyond that.
                D[ii] = Dsc0 * (1 + Dfactor[1] * Y[ii] / Csat);
            }
            if (Dflag == 2) {
                // Step form: Dsat once Y exceeds Ctrans·Csat, Dsc0 at or below it.
                if (Y[ii] > Dfactor[3] * Csat) {
                    D[ii] = Dfactor[2];
                } else {
                    D[ii] = Dsc0;
                }
            }
            if (Dflag == 3) {
                // sigmoidal, skipping exp overflow
                if ((-Dfactor[5] - Dfactor[4] * Y[ii] / Csat) < 700) {
                    // Beyond the guard the logistic term is near 0, so falling back to Dsc0
                    // matches the limit.
                    D[ii] = ((Dfactor[2] - Dsc0) / (1 + Math.exp(-Dfactor[5] - Dfactor[4] * Y[ii] / Csat)) + Dsc0);
                } else {
                    D[ii] = Dsc0;
                }
            }
        }
// Extrapolate the surface diffusivity
        D[0] = 2 * D[1] - D[2];
        // D[0] = 2·D[1] − D[2] can reach 0 when D falls steeply near the surface; only an exact 0
        // stops the run.
        if (D[0] == 0) {
            STATUS_REPORT.setText("Aborted");
            return false;
        }

        for (int I = nsc + 1; I <= nsc + ned; I++) {
            D[I] = Ded;
        }
        for (int I = nsc + ned + 1; I <= this.N; I++) {
            D[I] = Dde;
        }
        if (ned == 0) {
            // The SC/ED interface factors read D[nsc+1] even when there are no ED sublayers, so it
            // takes the last SC value.
            D[nsc + 1] = D[nsc];
        }
        // chi rescales chisat by Dfactor[2]/D[0]; Dfactor[2] is written only when Dflag > 0.
        chi = Dfactor[2] * chisat / D[0];
        if (beta > 0 && chi * Ksc / Kv > 5E06) {
            UBCSinkFlag = true;
        }
// upper bound condition
        if (chi > 1500) {
            UBCSinkFlag = true;
        }
        return isOK;
    }

    /**
     * Gives every sublayer its layer's total loss rate. Kflag is 0 throughout this class, so each
     * assignment runs.
     */
    private boolean CalculateLosses() {
        boolean isOK = true;
        for (int I = 1; I <= nsc; I++) {
            if (this.Kflag == 0) {
                this.k[I] = kloss_sc;
            }
        }
        for (int I = nsc + 1; I <= nsc + ned; I++) {
            if (this.Kflag == 0) {
                this.k[I] = kloss_ed;
            }
        }
        for (int I = nsc + ned + 1; I <= this.N; I++) {
            if (this.Kflag == 0) {
                this.k[I] = kloss_de;
            }
        }
        return isOK;
    }

    /**
     * Parameters shadow the fields of the same names. The ratio is 1 when the dose is fully
     * accounted for, counting trapped and headspace mass in place of Qevap.
     */
    private double MassBalance2(double Dose, double Qmem, double Qveh, double Qfat, double Qtrap,
            double Qhead, double Qloss, double Qremoved) {
        return (Qmem + Qveh + Qfat + Qtrap + Qhead + Qloss + Qremoved) / Dose;
    }

    /**
     * Range checks on the run inputs, using raw trans values. As a side effect it assigns rho, Kv,
     * kevap, Ksc, Ded, Ked, Dde and Kde, which StartSimulation then reassigns. Every check runs
     * and each failure overwrites the label.
     */
    private boolean CheckAgain(int nRuns, double Vh, int MF, int N, double H0, double Hmin, double Hmax, double[] FinishTime,
            double DYmax, int OutputFlag, double hsc, double hed, double hde, int nDoses,
            double OutputMinStep) {
        boolean isOK = true;
        chemical.getChemName();
        String A_chemname = trans.getChemID(); //ABBREVIATION
        double Dose = trans.getPermeantAmountApplied(); //PERMEANT DOSE
        rho = trans.getPermeantDensity(); //COMPOUND DENSITY
        double DoseV = trans.getNV_VehicleApplied(); //VEHICLE DOSE
        double rhov = trans.getNV_VehicleDensity(); //VEHICLE DENSITY
        Kv = trans.getKv_w(); //K vehicle water
        double Msat = trans.getMsat(); //Mass saturation
        kevap = trans.getKevap(); //Kevap
        double Dsc = trans.getDsc0(); //Dsc
        double F = trans.getF_h_dep(); //f
        Ksc = trans.getKsc_w(); //K stratum corneum
        Ded = trans.getDed(); //Ded
        Ked = trans.getKed_w(); //Ked
        Dde = trans.getDde(); //Dde
        Kde = trans.getKde_W(); //Kde
        double SetConc = trans.getSetConcentration(); //Set concentration
        double hdep = hsc * F; //hdep
// Check chemical Name
        if (A_chemname.length() > 25 && OutputFlag > 0) {
            // An abbreviation over 25 characters fails only when some output bit is selected.
            STATUS_REPORT.setText("Run abbreviation too long. Less than 6 characters is recommended.");
            isOK = false;
        }
// Check the amount of permeant applied
        if (Dose <= 0) {
            STATUS_REPORT.setText("Please enter positive values for amounts of compound applied.");
            isOK = false;
        }
// Check Permeant density
        if (rho <= 0) {
            STATUS_REPORT.setText("Please enter positive values for compound density.");
            isOK = false;
        }
// Check the amount of vehicle applied
        if (DoseV < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for amounts of vehicle applied.");
            isOK = false;
        }
        if (rhov <= 0 && DoseV > 0) {
            STATUS_REPORT.setText("Please enter positive values for vehicle density if vehicle dose is positive.");
            isOK = false;
        }
//Check Kv
        if (Kv <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
// Check saturation mass
        if (Msat <= 0) {
            STATUS_REPORT.setText("Please enter positive values for saturation dose.");
            isOK = false;
        }
// Check evaporation rate
        if (kevap < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for evaporation rate.");
            isOK = false;
        }
//Check Dsc
        if (Dsc <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
//Check deposition depth
        if (F < 0 || F > 1) {
            STATUS_REPORT.setText("Please enter values for deposition depth between 0 and 1.");
            isOK = false;
        }
//Check Ksc
        if (Ksc <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
//Check Ded
        if (Ded <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
//Check Ked
        if (Ked <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
// Check Dde
        if (Dde <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
// Check Kde
        if (Kde <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
//Check Set Concentration
        if (SetConc < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for set concentration.");
            isOK = false;
        }
//Check number of sublayers
        if (Math.floor(N / 3.0) != N / 3.0) {
            // N here is Nmin. Example: 30 passes, while 31 fails because 31/3 is not whole.
            STATUS_REPORT.setText("Please enter an integer divisible by 3 for the number of sublayers in the system.");
            isOK = false;
        }
//Check headspace volume
        if (Vh < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for headspace volume.");
            isOK = false;
        }
//Check method number
        if (MF < 1 || MF > 3) {
            STATUS_REPORT.setText("Please enter 1, 2, or 3 for the method number.");
            isOK = false;
        }
//Check maximum run time
        for (int I = 2; I <= nDoses; I++) {
            // FinishTime is still in hours here, and each scenario time must be later than the one
            // before. Example: 0, 8, 8 fails at the third.
            if (FinishTime[I] <= FinishTime[I - 1]) {
                STATUS_REPORT.setText("Please enter a positive values for the dosing and maximum run time in chronological order.");
                isOK = false;
            }
        }
//Check minimum step size
        if (Hmin <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the minimum step size.");
            isOK = false;
        }
//Check initial step size
        if (H0 < Hmin) {
            // Together these checks require Hmin ≤ H0 ≤ Hmax and OutputMinStep ≤ Hmax, all in
            // seconds.
            STATUS_REPORT.setText("Please enter a value for the initial step size that is greater than the " + "minimum step size.");
            isOK = false;
        }
//Check maximum step size
        if (Hmax < H0) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is greater than the initial step size.");
            isOK = false;
        }
        if (Hmax < OutputMinStep) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is " + "greater than the minimum output step size.");
            isOK = false;
        }
        if (Hmax < OutputMinStep) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is "
                    + "greater than the minimum output step size.");
            isOK = false;
        }
//Check maximum fractional concentration change
        if (DYmax <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the maximum fractional concentration change.");
            isOK = false;
        }
//Check output flag
        if (OutputFlag < -1 || OutputFlag > 31) {
            // The value -1 is accepted as well; it sets no output bits and selects the
            // data-comparison paths.
            STATUS_REPORT.setText("Please enter 0 - 31 for the OutputFlag.");
            isOK = false;
        }
//Check output generation minimum Step
        if (OutputMinStep < 0) {
            STATUS_REPORT.setText("Please enter a nonnegative value for the minimum output step size.");
            isOK = false;
        }
//Check SC thickness
        if (hsc <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the SC thickness, hsc.");
            isOK = false;
        }
//Check Epidermal thickness
        if (hed < 0) {
            // hed and hde may be 0, which removes that layer from the grid.
            STATUS_REPORT.setText("Please enter a positive value for the epidermal thickness, hed.");
            isOK = false;
        }
//Check Dermal thickness
        if (hde < 0) {
            STATUS_REPORT.setText("Please enter a positive value for the dermal thickness, hde.");
            isOK = false;
        }
        return isOK;
    }

    /**
     * Factors dumA in place as a banded LU with partial pivoting: multipliers go to al, pivot rows
     * to indx, and det keeps the sign of the row swaps. Returns false for bad sizes, or when the
     * user declines to continue past a zero pivot.
     */
    private boolean bandec() {
        boolean isOK = true;
        double TINY = 1.0e-20;
        int i, j, mm, IIi, kku, L;
        double dum;
        mm = m1 + m2 + 1;
        if (mm > mp || m1 > mpl || this.N > this.Np) {
            STATUS_REPORT.setText("Bad args in bandec method.");
            return false;
        }
// Rearrange the storage a bit
        L = m1;
        // Shifts the first m1 rows left so column 1 holds each row's first stored element, and
        // zeroes the freed right slots. With m1 = 1 only row 1 moves.
        for (i = 1; i <= m1; i++) {
            for (j = m1 + 2 - 1; j <= mm; j++) {
                dumA[i][j - L] = dumA[i][j];
            }
            L = L - 1;
            for (j = mm - L; j <= mm; j++) {
                dumA[i][j] = 0;
            }
        }
        det = 1;
        L = m1;
        for (kku = 1; kku <= this.N; kku++) { // for each row
            dum = dumA[kku][1];
            IIi = kku;
            if (L < this.N) {
                L = L + 1;
            }
            // The pivot search looks down at most m1 rows, and L keeps it inside the band and
            // within N.
            for (j = kku + 1; j <= L; j++) {
                if (Math.abs(dumA[j][1]) > Math.abs(dum)) {
                    dum = dumA[j][1];
                    IIi = j;
                }
            }
            indx[kku] = IIi;
            // A zero pivot is replaced by 1e-20, and the user chooses whether to continue.
            if (dum == 0) {
                dumA[kku][1] = TINY;
                // Matrix is singular
                int response = JOptionPane.showConfirmDialog(panel_1, " Singular Matrix. Continue?", "Warning", JOptionPane.YES_NO_OPTION);
                if (response == JOptionPane.NO_OPTION) {
                    STATUS_REPORT.setText("Aborted");
                    return false;
                }
            }
// Interchange rows
            if (IIi != kku) {
                det = -det;
                for (j = 1; j <= mm; j++) {
                    dum = dumA[kku][j];
                    dumA[kku][j] = dumA[IIi][j];
                    dumA[IIi][j] = dum;
                }
            }
            // Eliminates below the pivot and shifts each row left one slot, so the band stays
            // stored from column 1.
            for (i = kku + 1; i <= L; i++) { // for each row within the bandwidth
// Do the elimination
                dum = dumA[i][1] / dumA[kku][1];
                al[kku][i - kku] = dum;
                for (j = 2; j <= mm; j++) {
                    dumA[i][j - 1] = dumA[i][j] - dum * dumA[kku][j];
                }
                dumA[i][mm] = 0;
            }
        }
        return isOK;
    }

    /**
     * Solves using the factors from bandec. It applies the row swaps and multipliers to b going
     * forward, then back-substitutes with up to mm upper entries per row, leaving the solution in
     * b.
     */
    private boolean banbks() {
        boolean isOK = true;
        int i, L, mm, kku, IIb;
        double dum;
        mm = m1 + m2 + 1;
        if (mm > mp || m1 > mpl || this.N > this.Np) {
            STATUS_REPORT.setText("Bad args in banbks");
            return false;
        }
        L = m1;
        for (kku = 1; kku <= this.N; kku++) { // do forward substitution
            IIb = indx[kku];
            if (IIb != kku) {
                dum = b[kku];
                b[kku] = b[IIb]; // interchange
                b[IIb] = dum;
            }
            if (L < this.N) {
                L = L + 1;
            } // shorten loop as we clear bandwidth
            for (i = kku + 1; i <= L; i++) {
                b[i] = b[i] - al[kku][i - kku] * b[kku];
            }
        }
        // L grows from 1 to mm going upward, because rows near the bottom have fewer stored
        // entries to their right.
        L = 1;
        for (i = this.N; i >= 1; i--) {  // and backsubstitutions
            dum = b[i];
            for (kku = 2; kku <= L; kku++) {
                dum = dum - dumA[i][kku] * b[kku + i - 1];
            }
            b[i] = dum / dumA[i][1];
            if (L < mm) {
                L = L + 1;
            }
        }
        return isOK;
    }

    /**
     * Result getters return values from the last Output1 call: fluxes times 3600 and times divided
     * by 3600.
     */
    public double getMaximum_absorptive_flux() {
        return maximum_absorptive_flux;
    }

    public double getTime2max_abs_flux() {
        return time2max_abs_flux;
    }

    public double getMaximum_evaporative_flux() {
        return maximum_evaporative_flux;
    }

    public double getTime2max_trap_flux() {
        return time2max_trap_flux;
    }

    public double getC_max() {
        return c_max;
    }

    public double getC_max_molar() {
        return c_max_molar;
    }

    public double getC_free() {
        return c_free;
    }

    public double getC_free_molar() {
        return c_free_molar;
    }

    public double getT_max() {
        return t_max;
    }

    /**
     * This and the following fraction getters are percentages of TotalDose.
     */
    public double getRemoved() {
        return frc_removed;
    }

    public double getEvaporated() {
        return frc_evaporated;
    }

    public double getSurface() {
        return frc_surface;
    }

    public double getStratum_corneum() {
        return frc_stratum_corneum;
    }

    public double getViable_epidermis() {
        return frc_viable_epidermis;
    }

    public double getDermis() {
        return frc_dermis;
    }

    public double getSystemically_absorbed() {
        return frc_systemically_absorbed;
    }

    public double getTime_above_set_concentration() {
        return time_above_set_concentration;
    }

    /**
     * Final simulated time divided by 3600, set only when OutputOutFlag was selected.
     */
    public double getSimulation_time() {
        return simulation_time;
    }

    /**
     * Sheet and chart getters return the objects of the latest SetupSimulation, and for ConcCHART
     * those of the latest StartSimulation.
     */
    public T_FluxSHEET getFluxSHEET() {
        return this.FluxSHEET;
    }

    public T_CumSHEET getCumSHEET() {
        return this.CumSHEET;
    }

    public T_ConcSHEET getConcSHEET() {
        return this.ConcSHEET;
    }

    public T_ConcCHART getConcCHART() {
        return this.ConcCHART;
    }

    public T_CumCHART getCumChart() {
        return this.CumCHART;
    }

    public T_FluxCHART getFluxCHART() {
        return this.FluxCHART;
    }

    /**
     * Returns floor(value) for values of 0 or more and one less than floor(value) otherwise.
     * Example: 4.5 gives 4 and −2.5 gives −4.
     */
    private int vbINT(double value) {
        double va = Math.floor(value);
        int gg = (int) va;
        if (value >= 0) {
            return gg;
        } else {
            return gg - 1;
        }
    }
}
