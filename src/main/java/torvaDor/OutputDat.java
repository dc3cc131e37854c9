package torvaDor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * SystemConstants supplies _MINUS_BIG_, the value the trans getters return for an optional
 * property that was not given; StartSimulation tests against it to choose the diffusivity model
 * and to treat a missing dermis clearance as zero.
 */
public class OutputDat implements SystemConstants {

    /**
     * Step ceiling: an implicit run stops with err7 once it reaches this many steps, and a
     * two-compartment systemic run is rejected when Hmax times this count, less 500 s, falls short
     * of the finish time.
     */
    private final int integerlimit = 32767;
    /**
     * Default instances keep these fields non-null until SetupSimulation replaces them with the
     * caller's objects; field order matters because the chart initialisers below read this
     * chemical's name.
     */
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
    /**
     * Result sheets and charts; SetupSimulation recreates all eight so a new setup starts from
     * empty tables, StartSimulation fills the sheets step by step and builds the charts from them
     * after the run.
     */
    private T_ECSHEET ECSHEET = new T_ECSHEET("VECS");
    private T_ECCHART ECCHART = new T_ECCHART("VEC");
    private T_FluxSHEET FluxSHEET = new T_FluxSHEET("flux");
    private T_FluxCHART FluxCHART = new T_FluxCHART(chemical.getChemName());
    private T_CumSHEET CumSHEET = new T_CumSHEET("cum");
    private T_CumCHART CumCHART = new T_CumCHART(chemical.getChemName());
    private T_ConcSHEET ConcSHEET = new T_ConcSHEET("conc");
    private T_ConcCHART ConcCHART = new T_ConcCHART(chemical.getChemName());
    /**
     * Filled by print_output from OutputMake and returned by getTabSeparatedOutput; stays empty
     * until print_output runs.
     */
    private String tab_separated_output = "";
    /**
     * Receives every progress, validation and error message; messages overwrite one another, so
     * only the last one stays visible.
     */
    private JLabel STATUS_REPORT;
    /**
     * Parent component for the confirmation dialogs that can pause or abort a run.
     */
    private JPanel panel_1;
    private String start_date = "";
    private String end_date = "";
    /**
     * Calculators built by SetupSimulation from the input objects; they stay null until it runs,
     * so StartSimulation and CheckAgain depend on it having run.
     */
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
    // output parameters
    private double time_above_set_concentration;
    /**
     * Summary values written by Output1 at the end of a successful run with the summary bit set;
     * times are in hours and the frc_ values are percentages of the total applied dose.
     */
    private double simulation_time;
    private double maximum_absorptive_flux;
    private double time2max_abs_flux;
    private double maximum_evaporative_flux;
    private double time2max_trap_flux;
    private double c_max;
    private double c_max_molar;
    private double c_free;
    private double c_free_molar;
    private double t_max;
    private double frc_removed;
    private double frc_evaporated;
    private double frc_surface;
    private double frc_stratum_corneum;
    private double frc_viable_epidermis;
    private double frc_dermis;
    private double frc_systemically_absorbed;
    /**
     * Raw end-of-run amounts stored by OutputWeight next to the percentages above; all stay 0
     * until a run reaches it.
     */
    private double ow_totalDose = 0.0;
    private double ow_removed = 0.0;
    private double ow_surface = 0.0;
    private double ow_evaporated = 0.0;
    private double ow_sc = 0.0;
    private double ow_ve = 0.0;
    private double ow_de = 0.0;
    private double ow_systemicabsorption = 0.0;
    /**
     * When true, the surface row of the matrix and the surface flux use a zero-concentration sink
     * form instead of the evaporation form, and in icase 3 evaporation becomes the mass-balance
     * remainder. StartSimulation clears it at the start of a run; the chisat tests there and in
     * CalculateDiffusivities can only set it.
     */
    private boolean UBCSinkFlag = false;
    /**
     * Node counts per layer: nodes 1..nsc are stratum corneum, nsc+1..nsc+ned epidermis and the
     * rest up to N dermis; a layer of zero thickness gets no nodes.
     */
    private int nsc = 0;
    /**
     * Stratum corneum diffusivity model chosen in StartSimulation: 0 constant Dsc0, 1 linear in
     * concentration, 2 a step at Ctrans, 3 a sigmoid; CalculateDiffusivities branches on it.
     */
    private int Dflag = 0;
    private int ned = 0;
    private int N = 0;
    /**
     * CalculateLosses fills the per-node loss rates only while this is 0.
     */
    private int Kflag = 0;
    /**
     * Surface state read by CalculateDifferenceEqs and MassBalance: 1 no vehicle and all material
     * inside the membrane, 2 no vehicle but excess above saturation on the surface, 3 vehicle
     * present below saturation, 4 vehicle present with excess. MassBalance turns 2 into 1 and 4
     * into 3 when the surface excess runs out.
     */
    private int icase = 0;
    /**
     * m1 and m2 are the lower and upper bandwidths of the tridiagonal system, so each row of A
     * uses column m1 (below), m1+1 (diagonal) and m1+2 (above), and mp = m1+m2+1 = 3.
     */
    private int m1 = 1;
    private int ndep = 0;
    private int nde = 0;
    private int m2 = 1;
    private int mp = 3;
    /**
     * Np and mpl are the capacity bounds that bandec and banbks check; StartSimulation sets mpl to
     * m1 and Np to N after sizing the arrays.
     */
    private int Np = 0;
    private int mpl = 0;
    /**
     * Upper bound on total nodes when a large evaporation ratio asks for a finer stratum corneum
     * grid.
     */
    private final int Nmax = 800;
    /**
     * Row interchanges recorded by bandec and replayed on the right-hand side by banbks.
     */
    private int[] indx;
    private double Dsc0 = 0;
    /**
     * Saturation concentration in the deposition region, Msat divided by the deposition depth
     * hdep.
     */
    private double Csat = 0;
    /**
     * Dimensionless ratio of evaporation to stratum corneum permeation at saturation; large values
     * switch on UBCSinkFlag and refine the grid.
     */
    private double chisat = 0;
    private double Ded = 0;
    private double Dde = 0;
    private double Ksc = 0;
    private double Kv = 0;
    private double beta = 0;
    private double h = 0;
    /**
     * Vehicle layer thickness, dose divided by vehicle density; 0 means no vehicle. It is cleared
     * before the dose loop and rebuilt per scenario.
     */
    private double hv = 0;
    private double hInverse = 0;
    /**
     * Step size requested by MassBalance; when it equals h the step loop grows h, otherwise it
     * takes hNew, which shortens steps as a surface excess runs out.
     */
    private double hNew = 0;
    private double kloss_sc = 0;
    private double kloss_ed = 0;
    private double kloss_de = 0;
    /**
     * Vehicle-to-membrane ratio: rho/Csat with no vehicle, Kv/Ksc with one; Kvm·hv·Csat is the
     * vehicle's capacity at saturation, Vsat.
     */
    private double Kvm = 0;
    /**
     * Evaporation rate per second once StartSimulation divides the input by 3600; CheckAgain first
     * leaves the unscaled value here.
     */
    private double kevap = 0;
    /**
     * Permeant density; CheckAgain stores the raw value and StartSimulation then overwrites it
     * multiplied by 1E06.
     */
    private double rho = 0;
    /**
     * Node spacing per layer; each stays 0 for a layer without nodes.
     */
    private double deltaxsc = 0;
    private double deltaxed = 0;
    private double deltaxde = 0;
    private double Kde = 0;
    private double Ked = 0;
    /**
     * Amounts in the deposition region and in each layer, recomputed from Y by MassBalance after
     * every accepted step.
     */
    private double Qdep = 0;
    private double Qsc = 0;
    private double Qed = 0;
    private double Qde = 0;
    /**
     * Loss, evaporation and interface fluxes from MassBalance; the Old fields hold the previous
     * step's values for the weighted time integrals.
     */
    private double Jloss_sc = 0;
    private double Jloss_ed = 0;
    private double Jloss_de = 0;
    private double Jloss = 0;
    private double Qmem = 0;
    private double Jevap = 0;
    private double Jsurf = 0;
    private double Jedde = 0;
    private double Jdefat = 0;
    private double Jsced = 0;
    private double Jloss_scOld = 0;
    private double Jloss_edOld = 0;
    private double Jloss_deOld = 0;
    /**
     * Cumulative amounts that MassBalance integrates over each step.
     */
    private double Qevap = 0;
    private double Qloss = 0;
    private double Qloss_sc = 0;
    private double Qloss_ed = 0;
    private double Qloss_de = 0;
    private double Qfat = 0;
    private double JevapOld = 0;
    private double JdefatOld = 0;
    /**
     * Weight on the new flux in every time integral and on A in the implicit matrix: set to 1 for
     * MF 2 and 0.5 for MF 3, otherwise keeping its initial 0.
     */
    private double MethodFactor = 0;
    /**
     * Amount held in the vehicle, or on the surface as excess when there is no vehicle.
     */
    private double Qveh = 0;
    private double JsurfOld = 0;
    /**
     * Sum of doses added so far; the divisor of both mass-balance ratios.
     */
    private double CurrentDose = 0;
    private double QvehOld = 0;
    /**
     * Amount taken away by replace and removal scenarios.
     */
    private double Qremoved = 0;
    private double JvehOld = 0;
    /**
     * Ratio of accounted mass (membrane, vehicle, sink, evaporated, lost, removed) to CurrentDose;
     * 1 means nothing is missing.
     */
    private double MassBal = 0;
    /**
     * Amount in the systemic model from SysOutput3; counted in the remaining-mass test of the step
     * loop.
     */
    private double Qbody = 0;
    /**
     * Determinant sign from bandec's row swaps, reset to 1 per factorisation and flipped on each
     * swap.
     */
    private double det = 0;
    /**
     * Node values; in the epidermis and dermis they are scaled so that amount equals Y times
     * Ked/Ksc or Kde/Ksc times the spacing.
     */
    private double Y[];
    /**
     * Per-node diffusivity; D[0] is a linear extrapolation used for the surface rows.
     */
    private double D[];
    /**
     * Per-node first-order loss rate, clearance plus metabolism of the node's layer.
     */
    private double k[];

    //     Variables set in CalculateDifferenceEqs
    private double A[][];
    /**
     * A is the tridiagonal matrix in band form, so DERY = A·Y is each node's rate of change; dumA
     * is the working copy (1/h on the diagonal minus MethodFactor·A) that bandec factors in place.
     */
    private double dumA[][];
    private double DERY[];

    //	Variables used in CalculateDiffusivities
    private double Dfactor[] = new double[11];


    //    Variables set in CalculateBCfactors
    private double Factor[] = new double[101];

    /**
     * Elimination multipliers from bandec, used by banbks in the forward pass.
     */
    private double al[][];
    /**
     * Right-hand side for banbks; holds the solution U after it returns.
     */
    private double b[];


    /**
     * Keeps the label and panel used for messages and dialogs; the simulation inputs arrive later
     * through SetupSimulation.
     */
    public OutputDat(JLabel sr, JPanel jp) {
        STATUS_REPORT = sr;
        panel_1 = jp;
    }

    /**
     * Must run before StartSimulation and print_output. Creates fresh sheets and charts, stores
     * the caller's input objects and builds the calculators in dependency order: each constructor
     * receives objects made on earlier lines (Kv needs sw, fu_fnom and psc; SC needs kv; Evap
     * needs sc; Trans needs evap, kv and sc), so reordering these lines would hand null or
     * leftover objects to later constructors.
     */
    public void SetupSimulation(ChemDat c, VehicleDat vnv, VehicleDat vv, SysOpt sopt,
                                EnvOpt envopt, SkinProp sp, DosageDat dp, OutputParameters op, CommentDat _cdat) {
        ECSHEET = new T_ECSHEET("VECS");
        ECCHART = new T_ECCHART("VEC");
        FluxSHEET = new T_FluxSHEET("flux");
        FluxCHART = new T_FluxCHART(c.getChemName());
        CumSHEET = new T_CumSHEET("cum");
        CumCHART = new T_CumCHART(c.getChemName());
        ConcSHEET = new T_ConcSHEET("conc");
        ConcCHART = new T_ConcCHART(c.getChemName());
        // setup comment data
        cdat = _cdat;
        // setup the classes
        chemical = c;
        vehicle_non_volatile = vnv;
        vehicle_volatile = vv;
        sys_opt = sopt;
        env_opt = envopt;
        skin_prop = sp;
        dosage_prop = dp;
        out_par = op;
        // Start stamp read through getStartDate.
        start_date = getDateTime();
        fu_fnom = new Fu_Fnom(chemical, skin_prop, vehicle_non_volatile);
        dmv = new Ro(chemical, env_opt);
        m2h = new M2H(chemical);
        m2p = new M2P(chemical);
        psc = new Psc(skin_prop, m2p, m2h);
        sw = new SW(chemical, env_opt, dmv);
        sys_a = new Sys(skin_prop, dp);
        kv = new Kv(chemical, dmv, vehicle_non_volatile, dosage_prop, env_opt, sw, fu_fnom, psc);
        po = new ProgramOpt(sys_a, env_opt, skin_prop, dosage_prop, out_par, vehicle_volatile);
        sc = new SC(chemical, psc, sw, dmv, skin_prop, fu_fnom, sys_a, po, kv);
        evap = new Evap(chemical, env_opt, sp, dmv, sc, po);
        trans = new Trans(chemical, dosage_prop, dmv, vehicle_non_volatile, kv, sc, evap, po, out_par, sys_a);
    }

    /**
     * Formats the run by handing this object, the inputs and the calculators to OutputMake, then
     * keeps its tab-separated text for getTabSeparatedOutput.
     */
    public void print_output(JTextPane jtp_output, long[] _startdate) {
        OutputMake otm = new OutputMake(jtp_output, chemical, this, vehicle_non_volatile, vehicle_volatile, skin_prop, env_opt, dosage_prop, sys_opt, out_par, trans, kv, evap, fu_fnom, po, sc, dmv, cdat, _startdate);
        tab_separated_output = otm.getMainTextTabbed();
    }

    public String getTabSeparatedOutput() {
        return tab_separated_output;
    }

    /**
     * Runs the whole simulation and returns true on success; a failed check, a user abort or an
     * exception sets a message in STATUS_REPORT and returns false. All parameters come from po and
     * trans, so SetupSimulation must have run. Results accumulate in the sheets, charts and
     * summary fields.
     */
    public boolean StartSimulation() {

        boolean isOK = true;
        // The concentration chart is rebuilt on every run; the other charts and sheets carry over
        // from SetupSimulation.
        ConcCHART = new T_ConcCHART(chemical.getChemName());
        double CurrentRemoved = 0;
        int DataUnitFlag = 0;
        m1 = 1;
        m2 = 1;
        mp = m1 + m2 + 1;
        ndep = 0;
        int nComp = 2;
        // Systemic compartment amounts indexed from 1, advanced after every accepted step when the
        // systemic output bit is set.
        double[] Mcomp = new double[nComp + 1];
        double[] MoldComp = new double[nComp + 1];
        int SplineFlag = 0;
        int Jstep = 0;
        double logkpd = 0;
        double logkph = 0;
        double Dmax = 0;
        double Tmax = 0;
        Qsc = 0;
        Qed = 0;
        Qde = 0;
        double kblood_met = 0;
        double kelim = 0;
        double kout = 0;
        double ksum = 0;
        Jdefat = 0;
        double JabsOld = 0;
        h = 0;
        double ktrap = 0;
        double Vsat = 0;
        double Cinit = 0;
        double MassBal2 = 0;
        double Qhead = 0;
        double QheadOld = 0;
        double JtrapOld = 0;
        double dy = 0;
        double deltat = 0;
        double JclearOld = 0;
        double Jclear_scOld = 0;
        double Jclear_edOld = 0;
        double Jclear_deOld = 0;
        double C_mid_ed = 0;
        int nDatatypes = 9;
        int nCompartmentModel = 2;
        int NegativeConcentrationFlag = 0;
        double[] functionvalue = new double[nDatatypes + 1];
        double[][] RCcomp = new double[nComp + 1][nComp + 1];
        double[] Vcomp = new double[nComp + 1];
        int[] Point = new int[nDatatypes + 1];
        boolean hdepError1 = false;
        boolean hdepError2 = false;
        boolean NegativeQheadFlag = false;
        boolean FinishTest = false;
        boolean JabsTest = false;
        boolean JevapTest = false;
        boolean depletionflag = false;
        boolean JabsTestOld = false;
        String dummy = "";
        // err2 and err8 are asked in confirmation dialogs; err1, err5, err7, err9, err10, err11
        // and err12 end the run through STATUS_REPORT.
        String err1 = "Requested error not achieved with selected minimum step size.";
        String err2 = "Negative headspace concentration. Choosing a lower maximum step size"
                + " MAY prevent this.  Continue anyway?";
        String err3 = "Mass balance error.  Try a lower maximum step size.";
        String err4 = "Less than 99.5% cleared from vehicle and membrane."
                + " Increase Finish Time to completely clear.";
        String err5 = "Increase # of sublayers for small f values.";
        String err6 = "An error has occurred. Clear this cell before running in simulation mode.";
        String err7 = "Simulation is trying to take too many timesteps.  Try increasing maximum"
                + " and/or minimum step sizes.";
        String err8 = "Warning! High product of evaporation rate and diffusion coefficient may"
                + " produce inaccurate results.  Continue?";
        String err9 = "The amount of penetrant the user has asked to remove is greater than was accessable amounts.";
        String err10 = "A one compartment systemic model is recommended.";
        String err11 = "A zero compartment systemic model is recommended.";
        String err12 = "The systemic computation requires too many timesteps, consider a different model.";
        String errCaption = "4C3L Simulator Error";

        // Any exception inside the run falls to the catch at the end, which shows ERROR and
        // returns false.
        try {
            double area = po.getArea();
            double Vh = po.getHeadspace_volume();
            // The results of these three calls are discarded.
            skin_prop.getSpecies();
            skin_prop.getHydration();
            skin_prop.getInVitroVivo();
            // When true, the amount left on the surface is reported on its own (functionvalue[9])
            // instead of being added to the stratum corneum amount.
            boolean SurfaceExcluded = po.getWash();
            // Thicknesses are divided by 10000, e.g. 15 becomes 0.0015.
            double hsc = skin_prop.getStratumCorneumThickness() / 10000.0;
            double hed = po.getVE_Thickness() / 10000.0;
            double hde = po.getDE_Thickness() / 10000.0;
            // Method: 1 explicit, 2 fully implicit, 3 half-implicit with weight 0.5; CheckAgain
            // rejects other values.
            int MF = po.getMethod();
            // Base sublayer count; CheckAgain requires it to divide by 3, giving each layer a
            // third.
            int Nmin = po.getNum_sublayers();
            double H0 = po.getInit_step_size();
            double Hmin = po.getMinimum_step_size();
            double Hmax = po.getMaximum_step_size() * 3600.0;// convert hrs to sec
            double DYmax = po.getDy_max();
            int OutputFlag = po.getOutput_flag();
            double OutputMinStep = po.getMaximum_output_step_size() * 60.0;//Convert min to sec
            // Dose scenarios are indexed from 1; index 0 of each array below is unused or holds
            // the run start.
            int nDoses = po.getDosage().getDosageScenarioCount();
            boolean SingleDoseFlag = true;
            if (nDoses > 1) {
                SingleDoseFlag = false;
            }

            /* These arrays will hold the dosage information. */
            double[] Dose = new double[nDoses + 1];
            double[] DoseV = new double[nDoses + 1];
            double[] FinishTime = new double[nDoses + 1];
            int[] RemovalScenario = new int[nDoses + 1];

            // load the data from the dosage vector into the dosage arrays

            for (int i = 1; i <= nDoses; i++) {
                // FinishTime here holds each scenario's time in hours, unconverted; CheckAgain
                // only checks that these increase.
                FinishTime[i] = po.getDosage().getDosageScenario(i).getTime();
                RemovalScenario[i] = po.getDosage().getDosageScenario(i).getScenarioID();
            }
            FinishTime[0] = 0;

            // Fixes the sampled-point table at one point and one run.
            int nPtsMax = 1;
            int nRuns = 1;
            // Indexed from 1 by data type and point; the point scan reads one past nPtsMax.
            double[][] Time = new double[nDatatypes + 1][nPtsMax + 2];
            double[][] functn = new double[nDatatypes + 1][nPtsMax + 2];

            NegativeQheadFlag = false;
            // Call to method to check all user input
            if (!CheckAgain(nRuns, Vh, MF, Nmin, H0, Hmin, Hmax, FinishTime, DYmax, OutputFlag, hsc, hed, hde, nDoses, OutputMinStep)) {
                return false;
            }

            boolean SysOutFlag = false;
            boolean ConcOutFlag = false;
            boolean CumOutFlag = false;
            boolean FluxOutFlag = false;
            boolean OutputOutFlag = false;

            // OutputFlag is a bit field read from the high bit down: 16 systemic, 8 concentration
            // profile, 4 cumulative amounts, 2 fluxes, 1 summary. For example 13 = 8+4+1 turns on
            // concentration, cumulative and summary output and leaves OutputFlag 0; -1 passes
            // through untouched and selects sampled-point mode.
            if (OutputFlag > 15) {
                SysOutFlag = true;
                OutputFlag = OutputFlag - 16;
            }
            if (OutputFlag > 7) {
                ConcOutFlag = true;
                OutputFlag = OutputFlag - 8;
            }
            if (OutputFlag > 3) {
                CumOutFlag = true;
                OutputFlag = OutputFlag - 4;
            }
            if (OutputFlag > 1) {
                FluxOutFlag = true;
                OutputFlag = OutputFlag - 2;
            }
            if (OutputFlag > 0) {
                OutputOutFlag = true;
                OutputFlag = OutputFlag - 1;
            }
            // Only a value below -1 can remain negative after decoding; it ends the run without a
            // message.
            if (OutputFlag < -1) {
                return false;
            }

            // Reloads the scenarios with shifted times: FinishTime[k-1] takes scenario k's start
            // in seconds, so FinishTime[k] becomes the end of scenario k. Example: scenarios at 0
            // h and 8 h with a 24 h finish give {0, 28800, 86400} once the overall finish time
            // fills the last entry below.
            for (int ndose = 1; ndose <= nDoses; ndose++) {
                DoseV[ndose] = po.getDosage().getDosageScenario(ndose).getNonVolatileVehicleDose();
                Dose[ndose] = po.getDosage().getDosageScenario(ndose).getPermeantDose();
                FinishTime[ndose - 1] = po.getDosage().getDosageScenario(ndose).getTime() * 3600.0;
                RemovalScenario[ndose] = po.getDosage().getDosageScenario(ndose).getScenarioID();
            }
            FinishTime[0] = 0;

            boolean OneRunFlag = true;
            String RunName = chemical.getChemName();
            String Abbreviation = trans.getChemID();
            trans.getNV_Vehicle_Name();
            double rhov = trans.getNV_VehicleDensity() * 1000.0;

            // A dose of -1 means use the applied amounts from trans, but only for add and replace
            // scenarios (codes 0 and 1); removal scenarios get 0.
            for (int ndose = 1; ndose <= nDoses; ndose++) {
                if (Dose[ndose] == -1) {
                    Dose[ndose] = 0.0;
                    if (RemovalScenario[ndose] < 2) {
                        Dose[ndose] = trans.getPermeantAmountApplied();
                    }
                }
                if (DoseV[ndose] == -1) {
                    DoseV[ndose] = 0.0;
                    if (RemovalScenario[ndose] < 2) {
                        DoseV[ndose] = trans.getNV_VehicleApplied();
                    }
                }
            }

            // With a single scenario the applied amounts from trans always replace the scenario
            // values.
            if (SingleDoseFlag) {
                for (int ndose = 1; ndose <= nDoses; ndose++) {
                    Dose[ndose] = trans.getPermeantAmountApplied();
                    DoseV[ndose] = trans.getNV_VehicleApplied();
                }
            }
            // CheckAgain has already stored unscaled values in rho, Kv, kevap, Ksc and the layer
            // fields; these lines overwrite them, rho multiplied by 1E06 and kevap divided by
            // 3600.
            rho = trans.getPermeantDensity() * 1E06;
            Kv = trans.getKv_w();
            double Msat = trans.getMsat();
            // Converts the rate to per second, e.g. 36 per hour becomes 0.01.
            kevap = trans.getKevap() / 3600.0;
            Dsc0 = trans.getDsc0();
            // Deposition depth is the fraction F of the stratum corneum thickness, e.g. F 0.25 of
            // 0.0016 gives 0.0004.
            double hdep = trans.getF_h_dep() * hsc;
            Ksc = trans.getKsc_w();
            double kclear_sc = trans.getKsc_Clear();
            double kmet_sc = trans.getSysKscMet();
            // h2D is the diffusion time scale hsc²/Dsc0 over the stratum corneum.
            double h2D = Math.pow(hsc, 2) / Dsc0;
            double h2Dsat = 0;
            double Dsat = 0;
            double Beta0 = 0;
            double Ctrans = 0;
            // Picks the diffusivity model from which optional values exist, each nested test
            // needing the one before: no Dsat ratio gives Dflag 0 with Dsat = Dsc0; the ratio
            // alone gives 1; adding Ctrans gives 2; adding m gives 3 with Beta0 = -m. Dsat works
            // out to Dsc0 times the ratio, e.g. ratio 4 makes Dsat four times Dsc0.
            if (trans.getDsat_D0() != _MINUS_BIG_) { //check without dsat
                h2Dsat = h2D / trans.getDsat_D0();
                Dsat = Math.pow(hsc, 2) / h2Dsat;
                if (trans.getCtrans() != _MINUS_BIG_) { //check without Ctrans
                    Ctrans = trans.getCtrans();
                    if (trans.getSC_m() != _MINUS_BIG_) { //check without m
                        Beta0 = -1.0 * trans.getSC_m();
                        Dflag = 3;
                    } else {
                        Dflag = 2;
                    }
                } else {
                    Dflag = 1;
                }
            } else {
                Dflag = 0;
                Dsat = Dsc0;
            }

            double kmet_ed = trans.getSysKveMet();
            Ded = trans.getDed();
            Ked = trans.getKed_w();
            Dde = trans.getDde();
            Kde = trans.getKde_W();
            double kclear_ed = trans.getKed_Clear();
            double kclear_de = 0;
            // A missing dermis clearance counts as no clearance in kloss_de.
            if (trans.getKde_Clear() == _MINUS_BIG_) {//check without Clearance
                kclear_de = 0;
            } else {
                kclear_de = trans.getKde_Clear();
            }
            double kmet_de = trans.getSysKdeMet();
            double SetConc = trans.getSetConcentration();
            // Airflow velocity divided by 60; ktrap = v/Vh later turns it into a headspace flush
            // rate.
            double v = trans.getAirflowVelocity() / 60.0;
            // The last entry holds the run's overall finish time in seconds.
            FinishTime[nDoses] = trans.getFinishTime() * 3600.0;
            // Spreads the saturation amount over the deposition depth, e.g. Msat 0.3 over hdep
            // 0.0003 gives Csat 1000.
            Csat = Msat / hdep;
            // Each layer's loss rate is clearance plus metabolism; the step loop splits reported
            // losses back into the two parts in proportion to these rates.
            kloss_sc = kclear_sc + kmet_sc;
            kloss_ed = kclear_ed + kmet_ed;
            kloss_de = kclear_de + kmet_de;
            double kph = 0;
            double kpd = 0;

            if (logkph != 0) {
                kph = Math.pow(10, logkph);
            }
            if (logkpd != 0) {
                kpd = Math.pow(10, logkpd);
            }

            double temp = 0;
            double temp3 = 0;


            if (SingleDoseFlag) {
                temp = Dose[1];
                temp3 = DoseV[1];
            } else {
                temp = 0;
                temp3 = 0;
            }

            // hv here only feeds beta, the chisat tests and the grid size; it is cleared before
            // the dose loop and rebuilt per scenario.
            for (int ndose = 1; ndose <= nDoses; ndose++) {
                if (DoseV[ndose] > hv) {
                    hv = DoseV[ndose] / rhov;
                }
            }
            // beta compares membrane capacity Ksc·hsc with vehicle capacity hv·Kv; it keeps its
            // previous value when hv or Kv is 0.
            if (hv != 0 && Kv != 0) {
                beta = Ksc * hsc / hv / Kv;
            }
            double temp2 = FinishTime[nDoses] / 3600.0;

            UBCSinkFlag = false;
            // Sw is Csat per unit Ksc and Rsc_sat the stratum corneum resistance at Dsat; Red and
            // Rde are the matching epidermis and dermis resistances.
            double Sw = Msat / hdep / Ksc;
            double Rsc_sat = hsc / Dsat / Ksc;
            double Red = hed / Ded / Ked;
            double Rde = hde / Dde / Kde;

            // With dermal loss, the dermis resistance becomes 1/(Kde·sqrt(Dde·kloss_de)) instead
            // of thickness over Dde·Kde.
            if (kloss_de > 0) {
                Rde = 1.0 / Kde / Math.pow(Dde * kloss_de, 0.5);
            }

            double Rtot = Rsc_sat; // only the stratum corneum resistance is used
            // chisat compares evaporation with permeation at saturation, e.g. kevap 1e-6, rho 1e6,
            // Rtot 2000 and Sw 1000 give 2. Very large values, or a large chisat·Ksc/Kv with a
            // vehicle, switch on sink mode below.
            chisat = kevap * rho * Rtot / Sw;

            // check to see if this is an especially large, sensitive computation
            if (beta > 0 && chisat * Ksc / Kv > 5e6) {
                UBCSinkFlag = true;
            }
            if (chisat > 1500) {
                UBCSinkFlag = true;
            }

            // Outside sink mode, a large product of kevap (converted back to per hour) and Dsat
            // asks the user whether to go on; No aborts.
            if (3600 * kevap * Dsat > .001 && !UBCSinkFlag) {
                int response = JOptionPane.showConfirmDialog(panel_1, err8, "Warning", JOptionPane.YES_NO_OPTION);
                if (response == JOptionPane.NO_OPTION) {
                    STATUS_REPORT.setText("Aborted");
                    return false;
                }
            }

            h2D = Math.pow(hsc, 2) / Dsc0;
            mpl = m1;
            // Grid sizing: when chisat·150 exceeds Nmin, sink mode is off and a vehicle exists,
            // the stratum corneum gets floor(50·chisat) nodes and the other layers Nmin/3 each,
            // capped at Nmax in total. Example with Nmin 30: chisat 2 gives nsc 100 and N 120;
            // chisat 20 would ask for 1020 and is capped to N 800, nsc 780. Otherwise every layer
            // gets Nmin/3.
            if (chisat * 150 > Nmin && !UBCSinkFlag && hv != 0.0) {
                if (Math.floor(chisat * 50) + 2 * Nmin / 3 <= Nmax) {
                    N = (int) Math.floor(chisat * 50) + 2 * Nmin / 3;
                    nsc = (int) Math.floor(chisat * 50);
                } else {
                    N = Nmax;
                    nsc = N - 2 * Nmin / 3;
                }
            } else {
                N = Nmin;
                nsc = Nmin / 3;
            }

            // Epidermis and dermis always start from Nmin/3 nodes; a zero thickness below removes
            // them from N.
            ned = Nmin / 3;
            nde = Nmin / 3;
            // BL counts the layers present: 3, 2 without dermis, 1 without dermis and epidermis.
            int BL = 3;
            if (hde == 0) {
                N = N - nde;
                nde = 0;
                BL = 2;
                if (hed == 0) {
                    BL = 1;
                }
            }
            if (hed == 0) {
                N = N - ned;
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


            // A deposition fraction that rounds to 0 percent, below 0.005, ends the run with err5,
            // since hdepError1 is still false here.
            if (Math.round(100 * hdep / hsc) == 0) {
                ndep = 1;
                if (!hdepError1) {
                    STATUS_REPORT.setText(err5);
                    return false;
                } else {
                    hdepError1 = true;
                }
            }
            // Re-grids the stratum corneum so the deposition depth falls exactly on a node
            // boundary. Example: hdep/hsc = 0.25 with nsc = 30 gives ndep = round(7.5) = 8, so nsc
            // becomes 32 and deltaxsc becomes hsc/32. N and the arrays follow the new nsc.
            ndep = (int) Math.round(hdep / deltaxsc);
            nsc = (int) Math.round(ndep * hsc / hdep);
            deltaxsc = hsc / nsc;
            N = nsc + ned + nde;
            Y = new double[N + 3];
            double[] x = new double[N + 2];
            A = new double[N + 2][mp + 1];
            dumA = new double[N + 2][mp + 1];
            b = new double[N + 2];
            double[] R = new double[N + 2];
            double[] C = new double[N + 2];
            double[] U = new double[N + 2];
            al = new double[N + 1][mpl + 1];
            DERY = new double[N + 2];
            double[] YMAX = new double[N + 2];
            D = new double[N + 2];
            k = new double[N + 2];
            indx = new int[N + 2];

            if (Math.round(100 * hdep / hsc) != hdep / hsc) {
                hdepError2 = true;
            }
            // Np = N lets bandec and banbks accept this grid.
            Np = N;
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
            double JabsMax = 0;
            double tabsMax = 0;
            double JtrapMax = 0;
            double ttrapmax = 0;
            double C_mid_ed_max = 0;
            double t_mid_ed_max = 0;
            boolean AboveSet = false;
            double t_above_set = 0;
            double StartTime = 0;
            double TotalDose = 0;
            long nsteps = 0;
            int OutSteps = 0;
            CurrentDose = 0;
            double t = StartTime;
            double MassBalErrorMax = 1;
            // Every accumulator starts at zero and hv is cleared, so each scenario below rebuilds
            // the vehicle thickness from its own rule.
            hv = 0;
            boolean newdoseflag = true;
            Qclear = Qclear_sc + Qclear_ed + Qclear_de;
            double Qabs = Qfat + Qclear;
            // functionvalue layout: [1] absorbed (sink plus clearance), [2] evaporated or trapped,
            // [3] stratum corneum plus its metabolised part (plus surface amount unless washing
            // excludes it), [6] epidermis, [5] dermis, [4] = [3]+[6], [7] = [6]+[5], [8] all
            // three, [9] surface amount only when washing excludes it, else 0.
            functionvalue[1] = Qabs;
            functionvalue[2] = Qtrap;
            functionvalue[3] = Qsc + Qmet_sc;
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

            // Sampled-point mode: Time holds sample times in hours and every leading point with
            // time 0 takes the current values at once; Time stays all zero here, so each data
            // type's points up to nPtsMax are filled immediately.
            if (OutputFlag == -1) {
                for (int datatype = 1; datatype <= nDatatypes; datatype++) {
                    Point[datatype] = 1;
                    while (Time[datatype][Point[datatype]] == 0 && Point[datatype] <= nPtsMax) {
                        functn[datatype][Point[datatype]] = functionvalue[datatype];
                        Point[datatype]++;
                    }
                }
            }


            // The membrane starts empty; each scenario then loads its deposit into the first ndep
            // nodes.
            for (int i = 1; i <= N; i++) {
                Y[i] = 0;
            }

            // Systemic model: compartment 1 loses at kblood_met plus kelim per second and
            // exchanges with compartment 2 at the two transfer rates; when both transfer rates are
            // 0 the model drops to one compartment.
            if (SysOutFlag) {
                kblood_met = sys_a.getKBloodMet();
                kelim = sys_a.getKelim() / 3600.0;
                RCcomp[1][0] = kblood_met + kelim;
                kout = RCcomp[1][0];
                Vcomp[1] = sys_a.getVBlood() * 1000;
                RCcomp[1][2] = sys_a.getKBloodFat() / 3600.0;
                RCcomp[2][1] = sys_a.getKFatBlood() / 3600.0;
                if (RCcomp[1][2] == 0 && RCcomp[2][1] == 0) {
                    nComp = 1;
                    nCompartmentModel = 1;
                }

                // Two compartments: a product of the three rates above 1e-6 ends the run with
                // err11, and Hmax is capped by a rate-based bound. The last test rejects a run
                // whose capped Hmax cannot reach the finish time within the step ceiling, e.g.
                // Hmax 10 s allows 327170 s, short of a 400000 s finish.
                if (nComp > 1) {
                    Vcomp[2] = sys_a.getVFat() * 1000;
                    ksum = RCcomp[1][2] + RCcomp[2][1] + RCcomp[1][0];
                    if (RCcomp[1][2] * RCcomp[2][1] * RCcomp[1][0] > .000001) {
                        STATUS_REPORT.setText(err11);
                        return false;
                    }
                    // temp is the smaller root of x² − ksum·x + RCcomp[2][1]·RCcomp[1][0] = 0
                    // divided by RCcomp[1][0]; above 0.5 the run ends with err10.
                    temp = (ksum - Math.sqrt(Math.pow(ksum, 2) - 4 * RCcomp[2][1] * RCcomp[1][0])) / 2 / RCcomp[1][0];
                    if (temp > .5) {
                        STATUS_REPORT.setText(err10);
                        return false;
                    }
                    temp = .2816 / ksum + 18.72;
                    if (Hmax > temp) {
                        Hmax = temp;
                    }
                    if (Hmax * integerlimit - 500 < FinishTime[nDoses]) {
                        STATUS_REPORT.setText(err12);
                        return false;
                    }
                }
            }

            // Sheets are prepared only for the requested outputs; the concentration sheet needs
            // the final grid layout and spacings.
            if (FluxOutFlag) {
                FluxSHEET.prepareFluxArray(RunName);
            }
            if (CumOutFlag) {
                CumSHEET.prepareCumArray(RunName);
            }
            if (ConcOutFlag) {
                ConcSHEET.prepareConcentrationArray(N, nsc, ned, deltaxsc, deltaxed, deltaxde, RunName);
            }

            // Dfactor holds the model coefficients: [1] = Dsat/Dsc0 − 1 and [2] = Dsat, because
            // h2D/h2Dsat is the Dsat ratio and hsc²/h2Dsat is Dsat; [3] is Ctrans.
            if (Dflag > 0) {
                Dfactor[1] = h2D / h2Dsat - 1.0;
                Dfactor[2] = Math.pow(hsc, 2) / h2Dsat;
            }

            Dfactor[3] = Ctrans;

            // The sigmoid model needs Ctrans above 0 because Dfactor[4] = m/Ctrans divides by it;
            // Dfactor[5] = −m.
            if (Dflag == 3) {
                if (Dfactor[3] > 0) {
                    Dfactor[4] = -Beta0 / Dfactor[3];
                    Dfactor[5] = Beta0;
                } else {
                    STATUS_REPORT.setText("Enter in a positive inflection Point (Ctrans) for sigmoidal response.");
                    return false;
                }
            }

            // TotalDose counts only add and replace scenarios; it is the base for every percentage
            // and for the per-step flux tests.
            for (int i = 1; i <= nDoses; i++) {
                if (RemovalScenario[i] < 2) {
                    TotalDose = TotalDose + Dose[i];
                }
            }

            // One pass per dose scenario. Codes: 0 adds dose and vehicle on top, 1 replaces the
            // vehicle (its old content counts as removed), 2 removes the scenario amount, 3
            // removes the vehicle content down to the scenario amount, e.g. Qveh 5 and amount 2
            // remove 3.
            for (int dosageCounter = 1; dosageCounter <= nDoses; dosageCounter++) {

                CurrentRemoved = 0;
                if (RemovalScenario[dosageCounter] == 0 && rhov > 0) {
                    hv = hv + DoseV[dosageCounter] / rhov;
                }
                if (RemovalScenario[dosageCounter] == 1 && rhov > 0) {
                    hv = DoseV[dosageCounter] / rhov;
                }
                if (RemovalScenario[dosageCounter] == 2) {
                    CurrentRemoved = Dose[dosageCounter];
                    Qremoved = Qremoved + CurrentRemoved;
                    Dose[dosageCounter] = 0;
                    if (rhov > 0) {
                        hv = hv - DoseV[dosageCounter] / rhov;
                    }
                }
                if (RemovalScenario[dosageCounter] == 3) {
                    CurrentRemoved = Qveh - Dose[dosageCounter];
                    Qremoved = Qremoved + CurrentRemoved;
                    Dose[dosageCounter] = 0;
                    if (rhov > 0) {
                        hv = DoseV[dosageCounter] / rhov;
                    }
                }
                CurrentDose = CurrentDose + Dose[dosageCounter];
                FinishTest = false;
                JabsTest = false;
                JevapTest = false;
                SplineFlag = 0;
                depletionflag = false;
                // Later scenarios start with the negative-concentration test suspended (-1) until
                // every node is non-negative again.
                if (dosageCounter > 1) {
                    NegativeConcentrationFlag = -1;
                } else {
                    NegativeConcentrationFlag = 0;
                }


                // ktrap is the headspace flush rate; it stays 0 without a headspace volume.
                if (Vh > 0) {
                    ktrap = v / Vh;
                }
                // Msat is recomputed from Csat for each scenario.
                Msat = hdep * Csat;
                // No vehicle: material up to Msat goes into the deposit (icase 1); beyond that the
                // deposit is saturated and the rest sits on the surface as Qveh (icase 2). Example
                // with Msat 10, Qdep 3, Qveh 0: a dose of 4 gives Qdep 7 and icase 1; a dose of 9
                // gives Qdep 10, Qveh 2 and icase 2. Qmem follows the change in Qdep.
                if (hv == 0) {
                    Kvm = rho / Csat;
                    // Kvm below 1 means Csat exceeds the compound's density; the user may abort,
                    // and sampled-point mode skips the question.
                    if (Kvm < .9999999999999 && OutputFlag > -1) {
                        int response = JOptionPane.showConfirmDialog(panel_1, " The saturation concentration is higher than the compound's "
                                + "density. Continue?", "Warning", JOptionPane.YES_NO_OPTION);
                        if (response == JOptionPane.NO_OPTION) {
                            STATUS_REPORT.setText("Aborted");
                            return false;
                        }
                    }
                    if (RemovalScenario[dosageCounter] == 0) {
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
                    if (RemovalScenario[dosageCounter] == 1) {
                        if (Dose[dosageCounter] + Qdep <= Msat) {
                            Qmem = Qmem + Dose[dosageCounter];
                            Qdep = Qdep + Dose[dosageCounter];
                            Qremoved = Qremoved + Qveh;
                            Qveh = 0;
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
                    // Removal takes CurrentRemoved from the combined vehicle and deposit amount;
                    // if Qdep then falls below 0, more was asked than was there and the run ends
                    // with err9.
                    if (RemovalScenario[dosageCounter] == 2 || RemovalScenario[dosageCounter] == 3) {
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
                    } // end if RemovalScenario
                } else {
                    // With a vehicle, Vsat = Kvm·Csat·hv is what the vehicle holds at saturation.
                    // Up to Msat + Vsat the total splits in the ratio Msat : Vsat (icase 3); above
                    // it the deposit is saturated and the excess stays in the vehicle (icase 4).
                    // Example: Msat 10, Vsat 30 and total 20 give Qdep 5 and Qveh 15.
                    Kvm = Kv / Ksc;
                    beta = hsc / hv / Kvm;
                    Vsat = Kvm * Csat * hv;
                    if (RemovalScenario[dosageCounter] == 0) {
                        if (Dose[dosageCounter] + Qdep + Qveh <= Msat + Vsat) {
                            Qmem = Qmem - Qdep;
                            // QvehOld keeps the amount before the split so the Qdep line sees the
                            // same total as the Qveh line.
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
                    if (RemovalScenario[dosageCounter] == 1) {
                        if ((Dose[dosageCounter] + Qdep) <= Msat + Vsat) {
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
                    if (RemovalScenario[dosageCounter] == 2 || RemovalScenario[dosageCounter] == 3) {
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
                    } // end if RemovalScenario
                } // end if hv
                // The deposit is spread evenly over the first ndep nodes, replacing their values
                // while deeper nodes keep their profile; e.g. Qdep 0.3 over 8 nodes of spacing
                // 0.0000375 gives Cinit 1000. Every node's YMAX rises to the largest Cinit seen
                // and becomes the scale of the relative-change test.
                Cinit = Qdep / (ndep * deltaxsc);
                for (int i_count = 1; i_count <= N; i_count++) {
                    if (i_count <= ndep) {
                        Y[i_count] = Cinit;
                    }
                    if (YMAX[i_count] < Cinit) {
                        YMAX[i_count] = Cinit;
                    }
                }

                // Each scenario restarts at the initial step size and rebuilds the system in
                // dependency order: D feeds the boundary factors and the matrix, k feeds the
                // matrix, and MassBalance then sets the starting amounts and fluxes from Y.
                h = H0;
                if (!CalculateDiffusivities()) {
                    return false;
                }
                if (!CalculateLosses()) {
                    return false;
                }
                if (!CalculateBCfactors()) {
                    return false;
                }
                if (!CalculateDifferenceEqs()) {
                    return false;
                }
                if (!MassBalance()) {
                    return false;
                }

                // With evaporation and a headspace, ACM1 advances the headspace amount and Jtrap
                // is its outflow; otherwise all evaporated material counts as trapped.
                if (Jevap != 0 && Vh != 0) {
                    acm1.runACM1(Qhead, QheadOld, ktrap, h, Jevap);
                    Qhead = acm1.getM();
                    QheadOld = acm1.getMold();
                    Jtrap = ktrap * Qhead;
                    // Trapezoid-style accumulation of trapped mass, weighted by MethodFactor.
                    Qtrap = Qtrap + h * ((1 - MethodFactor) * JtrapOld + MethodFactor * Jtrap);
                } else {
                    Qtrap = Qevap;
                }

                // Two compartments advance through Compartment, one through ACM1 with elimination
                // rate RCcomp[1][0]; SysOutput3 then supplies Qbody.
                if (SysOutFlag) {
                    if (nCompartmentModel == 2) {
                        compartment_cc.updateCompartment(OutSteps, nsteps, nComp, nCompartmentModel, Mcomp, Jabs, RCcomp, h);
                        Mcomp = compartment_cc.getY();
                    } else {
                        acm1.runACM1(Mcomp[1], MoldComp[1], RCcomp[1][0], h, Jabs);
                        Mcomp[1] = acm1.getM();
                        MoldComp[1] = acm1.getMold();
                    }
                    sys_output_3.updateSysOutput3(nComp, OutSteps, Jabs, Vcomp, Mcomp, area, kelim, kblood_met, h, t, MethodFactor, Qbody, Qabs, sys_a);
                    Qbody = sys_output_3.getQbody();
                }

                newdoseflag = false;
                // Same ratio as MassBal but counting trapped and headspace amounts in place of
                // Qevap.
                MassBal2 = MassBalance2(CurrentDose, Qmem, Qveh, Qfat, Qtrap, Qhead, Qloss, Qremoved);
                // Splits each layer's loss into clearance and metabolism by their share of the
                // loss rate, e.g. kclear 3 and kmet 1 put 75% into clearance; a layer without loss
                // keeps its previous values.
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

                // First output row of this scenario, before any step is taken.
                if (FluxOutFlag) {
                    FluxSHEET.FluxOutput(OutSteps, nsteps, icase, MF, h, t, Jtrap, Jevap, Jsurf, Jclear_sc, Jmet_sc, Jsced, Jclear_ed, Jmet_ed, Jedde, Jclear_de, Jmet_de, Jdefat, Vh);
                }

                // cumulative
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
                //concentration
                if (ConcOutFlag) {
                    ConcSHEET.ConcOutput(OutSteps, t, N, nsc, ned, Y);
                }
                FinishTest = false;
                JabsTestOld = JabsTest;
                JabsTest = false;
                // Explicit stability: steps are capped at deltaxsc²/(2·Dmax), with Dmax the
                // largest diffusivity over all nodes, e.g. spacing 1e-4 and Dmax 1e-9 give 5 s.
                if (MF == 1) {
                    for (int ii = 1; ii <= N; ii++) {
                        if (D[ii] > Dmax) {
                            Dmax = D[ii];
                        }

                    }
                    Tmax = Math.pow(deltaxsc, 2) / 2 / Dmax;
                    if (Hmax > Tmax) {
                        Hmax = Tmax;
                    }
                    if (Hmin > Tmax) {
                        Hmin = Tmax;
                    }
                }

                // Steps until the amount still in membrane, vehicle, headspace and body is at most
                // 1% of what was absorbed and FinishTest is set; sampled-point mode also stops
                // exactly at the scenario's finish time.
                while ((Qmem + Qveh + Qhead + Qbody > 1e-2 * (Qclear + Qfat) || !FinishTest) && !(OutputFlag <= -1 && t == FinishTime[dosageCounter])) {
                    // A concentration-dependent diffusivity changes every step, so D and the
                    // boundary factors are rebuilt before the matrix.
                    if (Dflag != 0) {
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

                    // Explicit: the change U is DERY·h. Implicit: U solves (I/h −
                    // MethodFactor·A)·U = DERY, fully implicit with MethodFactor 1 and
                    // half-implicit with 0.5.
                    if (MF == 1) {
                        for (int i = 1; i <= N; i++) {
                            U[i] = DERY[i] * h;
                        }
                    } else {
                        if (MF == 2) {
                            MethodFactor = 1;
                        } else {
                            MethodFactor = .5;
                        }
                        hInverse = 1 / h;
                        for (int i = 1; i <= N; i++) {
                            for (int j = 1; j <= m1; j++) {
                                dumA[i][j] = -MethodFactor * A[i][j];
                            }
                            dumA[i][m1 + 1] = hInverse - MethodFactor * A[i][m1 + 1];
                            for (int j = m1 + 2; j <= mp; j++) {
                                dumA[i][j] = -MethodFactor * A[i][j];
                            }

                            R[i] = DERY[i];
                            b[i] = DERY[i];
                        } // end for-next i
                        // bandec factors dumA in place and banbks overwrites b with U; each
                        // returns false on a size mismatch or when the user stops at a singular
                        // matrix.
                        if (!bandec()) {
                            return false;
                        }
                        if (!banbks()) {
                            return false;
                        }
                        for (int i = 1; i <= N; i++) {
                            U[i] = b[i];
                        }
                    } // end if MF

                    // dy becomes the largest change relative to YMAX over all nodes, e.g. U 5
                    // against YMAX 1000 gives 0.005.
                    dy = 0;
                    // Clears the suspended state only when the scan runs past node N, so that every
                    // node is non-negative.
                    if (NegativeConcentrationFlag == -1) {
                        int i_count;
                        for (i_count = 1; i_count <= N && Y[i_count] >= 0; i_count++) {
                        }
                        if (i_count > N) {
                            NegativeConcentrationFlag = 0;
                        }
                    }
                    // A flag of 1 left by the previous rejected step is cleared so the test below
                    // runs afresh.
                    if (NegativeConcentrationFlag == 1) {
                        NegativeConcentrationFlag = 0;
                    }
                    // Once the remaining mass falls under 1% of the absorbed amount, negative
                    // values stop causing rejection except in the last scenario.
                    if (Qmem + Qveh + Qhead + Qbody < 1e-2 * (Qclear + Qfat)) {
                        depletionflag = true;
                    }
                    for (int i = 1; i <= N; i++) {
                        temp = Math.abs(U[i] / YMAX[i]);
                        if (temp > dy) {
                            dy = temp;
                        }
                        // A node that would go negative (Y + U < 0) marks the step for rejection,
                        // but only with no metabolism and with the test not suspended.
                        if (Y[i] < -U[i] && (!depletionflag || dosageCounter == nDoses) && NegativeConcentrationFlag == 0 && kmet_sc + kmet_ed + kmet_de == 0) {
                            NegativeConcentrationFlag = 1;
                        }
                    }
                    if (OutputFlag == -1 && Qmem + Qveh + Qhead + Qbody < 1e-2 * (Qclear + Qfat)) {
                        if (NegativeConcentrationFlag == 1) {
                            NegativeConcentrationFlag = 0;
                        }
                    }
                    // the explicit method (MF <= 1) always accepts the step
                    if (!(dy > DYmax) && NegativeConcentrationFlag != 1 || MF <= 1) {
                        // Accepted step: advance every node, the clock and the counters, then
                        // refresh amounts and fluxes from the new Y.
                        for (int ii5 = 1; ii5 <= N; ii5++) {
                            Y[ii5] = Y[ii5] + U[ii5];
                        }
                        t = t + h;
                        nsteps = nsteps + 1;
                        deltat = deltat + h;
                        if (!MassBalance()) {
                            return false;
                        }
                        if (Jevap == 0 || Vh == 0) {
                            Qtrap = Qevap;
                        }
                        MassBal2 = MassBalance2(CurrentDose, Qmem, Qveh, Qfat, Qtrap, Qhead, Qloss, Qremoved);
                        // MassBalErrorMax keeps the ratio furthest from 1 seen so far.
                        if (Math.abs(MassBalErrorMax - 1) < Math.abs(MassBal2 - 1)) {
                            MassBalErrorMax = MassBal2;
                        }
                        // Output block: implicit runs always enter and explicit runs enter by the
                        // time test. For implicit runs the step counter OutSteps given to the
                        // sheets advances only once deltat passes OutputMinStep, which resets
                        // deltat.
                        if (MF > 1 || t < deltat * Math.floor(t / deltat) + Hmax) {
                            if (MF == 1) {
                                OutSteps++;
                            } else {
                                // Implicit runs stop with err7 at the step ceiling.
                                if (nsteps >= integerlimit) {
                                    STATUS_REPORT.setText(err7);
                                    return false;
                                }
                                if (deltat > OutputMinStep) {
                                    OutSteps++;
                                    deltat = 0;
                                }
                            }

                            // C turns node values into layer concentrations by the partition
                            // ratios, the same scaling MassBalance uses for amounts.
                            for (int i1 = 1; i1 <= nsc; i1++) {
                                C[i1] = Y[i1];
                            }
                            for (int i1 = nsc + 1; i1 <= nsc + ned; i1++) {
                                C[i1] = Y[i1] * Ked / Ksc;
                            }
                            for (int ii1 = nsc + ned + 1; ii1 <= N; ii1++) {
                                C[ii1] = Y[ii1] * Kde / Ksc;
                            }

                            // flux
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

                            if (FluxOutFlag) {
                                FluxSHEET.FluxOutput(OutSteps, nsteps, icase, MF, h, t, Jtrap, Jevap, Jsurf, Jclear_sc, Jmet_sc, Jsced, Jclear_ed, Jmet_ed, Jedde, Jclear_de, Jmet_de, Jdefat, Vh);
                            }

                            // cumulative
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

                            //concentration
                            if (ConcOutFlag) {
                                ConcSHEET.ConcOutput(OutSteps, t, N, nsc, ned, C);
                            }
                        }
                        // Old fluxes are shifted before ACM1 and the systemic update use them;
                        // JabsOld keeps the previous step's absorption flux for the spline.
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
                            } else {
                                acm1.runACM1(Mcomp[1], MoldComp[1], RCcomp[1][0], h, Jabs);
                                Mcomp[1] = acm1.getM();
                                MoldComp[1] = acm1.getMold();
                            }
                            sys_output_3.updateSysOutput3(nComp, OutSteps, Jabs, Vcomp, Mcomp, area, kelim, kblood_met, h, t, MethodFactor, Qbody, Qabs, sys_a);
                            Qbody = sys_output_3.getQbody();
                        }

                        // Tracks peak absorption flux and peak flux to air with their times;
                        // without a headspace the evaporation flux itself is used.
                        if (Jdefat + Jclear > JabsMax) {
                            JabsMax = Jdefat + Jclear;
                            tabsMax = t;
                        }
                        if (Vh == 0 && Jevap > JtrapMax) {
                            JtrapMax = Jevap;
                            ttrapmax = t;
                        }
                        if (Vh > 0 && Jtrap > JtrapMax) {
                            JtrapMax = Jtrap;
                            ttrapmax = t;
                        }
                        Qclear = Qclear_sc + Qclear_ed + Qclear_de;
                        Jclear = Jclear_sc + Jclear_ed + Jclear_de;
                        Qabs = Qfat + Qclear;
                        // The absorption spline runs only for a single scenario with systemic
                        // output, and is skipped once it returns a flag of 100 or more.
                        if (nDoses == 1 && SplineFlag < 100 && SysOutFlag) {
                            jspline.runJabSpline((Jdefat + Jclear) * 3600.0, JabsOld * 3600.0, JabsMax * 3600.0, t / 3600.0, h / 3600.0, SplineFlag, Qabs, sys_a);
                            SplineFlag = jspline.getSplineFlag();
                            Qabs = jspline.getQn();
                        }
                        // WNLout may change the overall finish time, its step counter and the
                        // area, which later steps then use.
                        if (SysOutFlag) {
                            wnlout_tt.doWNLout(t, Qabs, FinishTime[nDoses], Jstep, area, sys_a);
                            FinishTime[nDoses] = wnlout_tt.getMST();
                            Jstep = wnlout_tt.getJ();
                            area = wnlout_tt.getArea();
                        }
                        // even number of epidermis sublayers: average the two middle nodes
                        if (vbINT(ned / 2.0) == ned / 2.0) {
                            // Example: ned 10 averages nodes nsc+5 and nsc+6; ned 9 takes node
                            // nsc+5. Scaling by Ked/Ksc gives the epidermis concentration.
                            C_mid_ed = Ked * (Y[nsc + ned / 2] + Y[nsc + ned / 2 + 1]) / 2 / Ksc;
                        } else {
                            C_mid_ed = Ked * Y[nsc + (ned + 1) / 2] / Ksc;
                        }
                        if (C_mid_ed > C_mid_ed_max) {
                            C_mid_ed_max = C_mid_ed;
                            t_mid_ed_max = t;
                        }
                        // Time above SetConc adds full steps while above and half a step at each
                        // crossing, e.g. with h 10 s the step that first reaches SetConc adds 5 s
                        // and each later step above adds 10 s.
                        if (AboveSet) {
                            if (C_mid_ed >= SetConc) {
                                t_above_set = t_above_set + h;
                            }
                            if (C_mid_ed < SetConc) {
                                t_above_set = t_above_set + .5 * h;
                                AboveSet = false;
                            }
                        }
                        if (!AboveSet) {
                            if (C_mid_ed >= SetConc) {
                                t_above_set = t_above_set + .5 * h;
                                AboveSet = true;
                            }
                        }
                        // A headspace amount below −1% of Msat prompts once per run; No aborts.
                        if (Qhead < -.01 * Msat && !NegativeQheadFlag) {
                            int response = JOptionPane.showConfirmDialog(panel_1, err2 + ". Continue?", "Warning", JOptionPane.YES_NO_OPTION);
                            if (response == JOptionPane.NO_OPTION) {
                                STATUS_REPORT.setText("Aborted");
                                return false;
                            }
                            NegativeQheadFlag = true;
                        }

                        // Step growth when MassBalance kept h: factor 1.04 when dy exceeds DYmax/2
                        // or some node has 2Y+U below 0, factor 2 when dy exceeds DYmax/10 or some
                        // node has 10Y+U below 0, else 10. Example with DYmax 0.1: dy 0.06 gives
                        // 1.04, dy 0.02 gives 2, dy 0.005 gives 10.
                        if (hNew == h) {
                            temp = 0;
                            temp2 = 0;
                            // The negativity scan runs only while mass remains above 1% of the
                            // absorbed amount or in the last scenario; sampled-point mode ignores
                            // it.
                            if (Qmem + Qveh + Qhead + Qbody > 1e-2 * (Qclear + Qfat) || dosageCounter == nDoses) {
                                for (int ii2 = 1; ii2 <= N; ii2++) {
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
                            if (dy > DYmax / 2 || temp < 0) {
                                h = 1.04 * h;
                            } else if (dy > DYmax / 10 || temp2 < 0) {
                                h = 2 * h;
                            } else {
                                h = 10 * h;
                            }
                        } else {
                            h = hNew;
                        }
                        // The new step is clamped to Hmin and Hmax and then shortened to land
                        // exactly on the scenario's finish time, which the equality test below
                        // needs.
                        if (h > Hmax) {
                            h = Hmax;
                        }
                        if (h < Hmin) {
                            h = Hmin;
                        }
                        if (FinishTime[dosageCounter] > 0) {
                            if (t + h > FinishTime[dosageCounter]) {
                                h = FinishTime[dosageCounter] - t;
                            }
                        }
                        // Sampled-point mode also shortens steps to land exactly on the next
                        // sample time of data types 1 and 2.
                        if (OutputFlag == -1) {
                            if (t < 3600 * Time[1][Point[1]] && t + h > 3600 * Time[1][Point[1]]) {
                                h = 3600 * Time[1][Point[1]] - t;
                            }
                            if (t < 3600 * Time[2][Point[2]] && t + h > 3600 * Time[2][Point[2]]) {
                                h = 3600 * Time[2][Point[2]] - t;
                            }
                        }
                        // Outside sampled-point mode, FinishTest is set in the last scenario, so
                        // that scenario ends at 1% remaining or at its finish time; earlier
                        // scenarios end only at their finish time.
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
                        Qclear = Qclear_sc + Qclear_ed + Qclear_de;
                        Qabs = Qfat + Qclear;
                        functionvalue[1] = Qabs;
                        functionvalue[2] = Qtrap;
                        functionvalue[3] = Qsc + Qmet_sc;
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

                        // At a sample time the value is stored by DataUnitFlag: 1 amount, 2
                        // percent of TotalDose, 3 amount minus the sum of earlier points, 4 the
                        // same in percent. Example for 3: earlier points 2 and 3 with amount 9
                        // store 4.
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
                                        case 3:
                                            if (Point[datatype] == 1) {
                                                functn[datatype][Point[datatype]] = functionvalue[datatype];
                                                break;
                                            }
                                            temp = 0;
                                            for (int I1 = 1; I1 <= Point[datatype] - 1; I1++) {
                                                temp = temp + functn[datatype][I1];
                                            }
                                            functn[datatype][Point[datatype]] = functionvalue[datatype] - temp;
                                            break;
                                        case 4:
                                            if (Point[datatype] == 1) {
                                                functn[datatype][Point[datatype]] = 100 * functionvalue[datatype] / TotalDose;
                                                break;
                                            }
                                            temp = 0;
                                            for (int ii1 = 1; ii1 <= Point[datatype] - 1; ii1++) {
                                                temp = temp + functn[datatype][ii1];
                                            }
                                            functn[datatype][Point[datatype]] = 100 * functionvalue[datatype] / TotalDose - temp;
                                            break;
                                        default:
                                            STATUS_REPORT.setText("Improper DataUnitFlag Value.");
                                            return false;
                                    } // end switch
                                    Point[datatype]++;
                                } // end if t
                            } // end for-next datatype

                            for (int datatype = 1; datatype <= nDatatypes; datatype++) {
                                if (t < 3600 * Time[datatype][Point[datatype]] && t + h > 3600 * Time[datatype][Point[datatype]]) {
                                    h = 3600 * Time[datatype][Point[datatype]] - t;
                                }
                            }
                        }
                        // At the scenario's finish time Qclear is set to 1.01·|100·remaining −
                        // Qfat|, which makes the 1% test false for any amounts, so with FinishTest
                        // set the loop ends; e.g. remaining 2 and Qfat 50 give 151.5, and 1% of
                        // 201.5 is 2.015, above 2. temp keeps the real Qclear for restoring after
                        // the loop.
                        if (t == FinishTime[dosageCounter]) {
                            temp = Qclear;
                            Qclear = 1.01 * Math.abs(100 * (Qmem + Qveh + Qhead + Qbody) - Qfat);   //Clearance
                            FinishTest = true;
                        }
                    } else {
                        // Rejected step: halve h and retry; below Hmin the requested accuracy
                        // cannot be met and the run ends with err1.
                        h = h / 2;
                        if (h < Hmin) {
                            STATUS_REPORT.setText(err1);
                            return false;
                        }
                    } // end if step accepted
                } // end While (Qmem + Qveh + Qhead + Qbody > 1e-2 * (Qclear + Qfat)|| FinishTest == false)
                // Restores the real Qclear if the loop ended through the finish-time branch.
                if (Qclear == 1.01 * Math.abs(100 * (Qmem + Qveh + Qhead + Qbody) - Qfat)) {
                    Qclear = temp;
                }
            } // end for dosageCounter
            // Final amounts after the last scenario, in the same layout as in the loop.
            dummy = Abbreviation;
            Qclear = Qclear_sc + Qclear_ed + Qclear_de;
            Jclear = Jclear_sc + Jclear_ed + Jclear_de;
            Qabs = Qfat + Qclear;
            functionvalue[1] = Qabs;
            functionvalue[2] = Qtrap;
            functionvalue[3] = Qsc + Qmet_sc;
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

            // Raises SplineFlag to at least 200 for the closing spline call, e.g. 0 becomes 200
            // and 150 becomes 250.
            SplineFlag = SplineFlag + 100;
            if (SplineFlag < 200) {
                SplineFlag = SplineFlag + 100;
            }
            if (nDoses == 1 && SysOutFlag) {
                jspline.runJabSpline((Jdefat + Jclear) * 3600.0, JabsOld * 3600.0, JabsMax * 3600.0, t / 3600.0, h / 3600.0, SplineFlag, Qabs, sys_a);
                SplineFlag = jspline.getSplineFlag();
                Qabs = jspline.getQn();
            }

            if (SysOutFlag) {
                wnlout_tt.doWNLout(t, Qabs, FinishTime[nDoses], Jstep, area, sys_a);
                FinishTime[nDoses] = wnlout_tt.getMST();
                Jstep = wnlout_tt.getJ();
                area = wnlout_tt.getArea();
            }

            // The summary converts times from seconds to hours and amounts to percent of
            // TotalDose, e.g. Qremoved 1 of TotalDose 4 gives 25; OutputWeight keeps the raw
            // amounts.
            if (OutputOutFlag) {
                simulation_time = t / 3600.0;
                Output1(JabsMax * 3600.0, tabsMax / 3600.0, JtrapMax * 3600.0, ttrapmax / 3600.0, C_mid_ed_max, t_mid_ed_max / 3600.0, Qremoved * 100 / TotalDose, functionvalue[2] * 100 / TotalDose, functionvalue[9] * 100 / TotalDose, functionvalue[3] * 100 / TotalDose, functionvalue[6] * 100 / TotalDose, functionvalue[5] * 100 / TotalDose, functionvalue[1] * 100 / TotalDose, t_above_set / 3600.0, hdep / hsc);
                OutputWeight(TotalDose, Qremoved, functionvalue[9], functionvalue[2], functionvalue[3], functionvalue[6], functionvalue[5], functionvalue[1]);

            }
            // Charts are built from the filled sheets only after the last scenario.
            if (CumOutFlag) {
                CumCHART.prepareCumChart(CumSHEET, RunName, nsteps);
            }
            if (FluxOutFlag) {
                FluxCHART.prepareFluxChart(FluxSHEET, RunName, nsteps);
            }

            if (ConcOutFlag) {
                ConcCHART.prepareConcChart(ConcSHEET, RunName, nsteps, out_par.getMaxDuration());
            }

            if (OutputFlag > -1) {
                NegativeQheadFlag = false;
            }

        } catch (Exception e) {
            STATUS_REPORT.setText("ERROR");
            return false;
        }
        // Only a completed run records its end time; every failure returns before this.
        end_date = getDateTime();
        STATUS_REPORT.setText("Completed");
        return isOK;
    }

    /**
     * Checks that the required inputs are present. Every check runs and each failure overwrites
     * STATUS_REPORT, so the last failed check is the message shown; the result is false if any
     * failed. Vehicle properties are required only when a non-volatile vehicle is present.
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
        if (chemical.isWaterSolubility() && !chemical.isWaterSolubilityTemperature()) {
            STATUS_REPORT.setText("Permeant's water solubility temperature is missing.");
            isOK = false;
        }
        if (chemical.isDensity() && !chemical.isDensityTemperature()) {
            STATUS_REPORT.setText("Permeant's density temperature is missing.");
            isOK = false;
        }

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
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    /**
     * Formats the current local time for the start and end stamps.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Stores raw end-of-run amounts for the getters below; StartSimulation passes the surface
     * amount (functionvalue[9]) before the evaporated or trapped amount (functionvalue[2]).
     */
    public void OutputWeight(double _totalDose, double _removed, double _surface, double _evaporated, double _sc, double _ve, double _de, double _systemicabsorption) {

        ow_totalDose = _totalDose;
        ow_removed = _removed;
        ow_surface = _surface;
        ow_evaporated = _evaporated;
        ow_sc = _sc;
        ow_ve = _ve;
        ow_de = _de;
        ow_systemicabsorption = _systemicabsorption;
    }

    public double getSystemicAbsorptionMass() {
        return ow_systemicabsorption;
    }

    public double getDEMass() {
        return ow_de;
    }

    public double getVEMass() {
        return ow_ve;
    }

    public double getSCMass() {
        return ow_sc;
    }

    public double getEvaporatedMass() {
        return ow_evaporated;
    }

    public double getSurfaceMass() {
        return ow_surface;
    }

    public double getRemovedMass() {
        return ow_removed;
    }

    public double getTotalDoseMass() {
        return ow_totalDose;
    }

    /**
     * Copies the end-of-run summary into the fields read by the getters and derives c_max_molar =
     * c_max·1000/MW and c_free = c_max times SC's cfree/cmax ratio, e.g. c_max 2 with MW 200 gives
     * 10. F is not stored.
     */
    private void Output1(double JabsMax, double tabsMax, double JtrapMax, double ttrapmax, double C_mid_ed_max, double t_mid_ed_max, double PoDR, double PoDE, double PoDS, double PoDsc, double PoDed, double PoDde, double PoDA, double t_above_set, double F) {
        boolean bHasSheet = false;
        maximum_absorptive_flux = JabsMax;
        time2max_abs_flux = tabsMax;
        maximum_evaporative_flux = JtrapMax;
        time2max_trap_flux = ttrapmax;
        c_max = C_mid_ed_max;
        t_max = t_mid_ed_max;
        frc_removed = PoDR;
        frc_evaporated = PoDE;
        frc_surface = PoDS;
        frc_stratum_corneum = PoDsc;
        frc_viable_epidermis = PoDed;
        frc_dermis = PoDde;
        frc_systemically_absorbed = PoDA;
        time_above_set_concentration = t_above_set;
        c_max_molar = c_max * 1000 / chemical.getMW();
        c_free = c_max * sc.getDE_cfree_cmax();
        c_free_molar = c_free * 1000 / chemical.getMW();
        bHasSheet = true;
    }

    /**
     * Fills each row of A and DERY = A·Y. Row 1 depends on icase and UBCSinkFlag, interior rows
     * use the layer's 1/spacing² and neighbouring diffusivities with the loss rate on the
     * diagonal, the rows on either side of each layer interface use the interface factors, and row
     * N couples to the sink. Needs D, k and Factor to be current.
     */
    private boolean CalculateDifferenceEqs() {
        boolean isOK = true;
        int I = 0;

        // Vehicle below saturation: node 1 couples to the vehicle through Factors 15 and 16, or to
        // a sink in sink mode.
        if (icase == 3) {
            A[1][m1 + 1] = Factor[16];
            A[1][m1 + 2] = Factor[15];
            if (UBCSinkFlag) {
                A[1][m1 + 1] = Factor[18];
                A[1][m1 + 2] = Factor[17];
            }
            DERY[1] = A[1][m1 + 1] * Y[1] + A[1][m1 + 2] * Y[2];
        }

        // Saturated surface: node 1 sees a fixed Csat above it, so its rate gets the constant
        // source Factor[5] = D[0]·Csat/spacing².
        if ((icase == 2) || (icase == 4)) {
            A[1][m1 + 1] = -Factor[0] * (D[0] + D[1]);
            A[1][m1 + 2] = Factor[0] * D[1];
            DERY[1] = Factor[5] + A[1][m1 + 1] * Y[1] + A[1][m1 + 2] * Y[2];
        }

        // No vehicle: evaporative surface row through Factors 1 and 2, or the sink form in sink
        // mode.
        if (icase == 1) {
            A[1][m1 + 1] = Factor[1];
            A[1][m1 + 2] = Factor[2];
            if (UBCSinkFlag) {
                A[1][m1 + 1] = Factor[18];
                A[1][m1 + 2] = Factor[17];
            }
            DERY[1] = A[1][m1 + 1] * Y[1] + A[1][m1 + 2] * Y[2];
        }

        // Interior rows: with equal D this is D·(Y[i−1] − 2Y[i] + Y[i+1])/spacing² minus k·Y[i].
        for (int II = 2; II <= nsc - 1; II++) {
            A[II][m1] = Factor[0] * D[II - 1];
            A[II][m1 + 1] = -Factor[0] * (D[II - 1] + D[II]) - k[II];
            A[II][m1 + 2] = Factor[0] * D[II];
            DERY[II] = A[II][m1] * Y[II - 1] + A[II][m1 + 1] * Y[II] + A[II][m1 + 2] * Y[II + 1];
        }//II

        for (int II = nsc + 2; II <= nsc + ned - 1; II++) {
            A[II][m1] = Factor[20] * D[II - 1];
            A[II][m1 + 1] = -Factor[20] * (D[II - 1] + D[II]) - k[II];
            A[II][m1 + 2] = Factor[20] * D[II];
            DERY[II] = A[II][m1] * Y[II - 1] + A[II][m1 + 1] * Y[II] + A[II][m1 + 2] * Y[II + 1];
        }//II

        for (int II = nsc + ned + 1; II <= N - 1; II++) {
            A[II][m1] = Factor[24] * D[II - 1];
            A[II][m1 + 1] = -Factor[24] * (D[II - 1] + D[II]) - k[II];
            A[II][m1 + 2] = Factor[24] * D[II];
            DERY[II] = A[II][m1] * Y[II - 1] + A[II][m1 + 1] * Y[II] + A[II][m1 + 2] * Y[II + 1];
        }//II

        // Interface rows exist only with deeper layers: nsc and nsc+1 straddle the stratum
        // corneum–epidermis boundary, nsc+ned and nsc+ned+1 the epidermis–dermis boundary.
        if (N > nsc) {
            A[nsc][m1] = Factor[0] * D[nsc - 1];
            A[nsc][m1 + 1] = Factor[0] * Factor[6];
            A[nsc][m1 + 2] = Factor[0] * Factor[7];
            DERY[nsc] = A[nsc][m1] * Y[nsc - 1] + A[nsc][m1 + 1] * Y[nsc] + A[nsc][m1 + 2] * Y[nsc + 1];
            A[nsc + 1][m1] = Factor[20] * Factor[8];
            A[nsc + 1][m1 + 1] = Factor[20] * Factor[9];
            A[nsc + 1][m1 + 2] = Factor[20] * D[nsc + 1];
            DERY[nsc + 1] = A[nsc + 1][m1] * Y[nsc] + A[nsc + 1][m1 + 1] * Y[nsc + 1] + A[nsc + 1][m1 + 2] * Y[nsc + 2];
            I = nsc + ned;
            A[I][m1] = Factor[20] * D[I - 1];
            A[I][m1 + 1] = Factor[20] * Factor[10];
            A[I][m1 + 2] = Factor[20] * Factor[11];
            DERY[I] = A[I][m1] * Y[I - 1] + A[I][m1 + 1] * Y[I] + A[I][m1 + 2] * Y[I + 1];
            A[I + 1][m1] = Factor[24] * Factor[12];
            A[I + 1][m1 + 1] = Factor[24] * Factor[13];
            A[I + 1][m1 + 2] = Factor[24] * D[I + 1];
            DERY[I + 1] = A[I + 1][m1] * Y[I] + A[I + 1][m1 + 1] * Y[I + 1] + A[I + 1][m1 + 2] * Y[I + 2];

        }
        // The last row uses the zero-concentration sink below node N.
        A[N][m1] = Factor[3];
        A[N][m1 + 1] = Factor[4];
        DERY[N] = A[N][m1] * Y[N - 1] + A[N][m1 + 1] * Y[N];
        return isOK;
    }

    // private functions
    private boolean MassBalance() {
        // Turns Y into layer amounts and the boundary, interface and loss fluxes, integrates the
        // cumulative amounts over h with weight MethodFactor on the new fluxes, tracks the surface
        // excess and its icase change as it runs out, and sets hNew and MassBal. Called at each
        // scenario start and after every accepted step; it can change Y[1], icase and Qmem.
        boolean isOK = true;
        double QvehPred = 0;
        double QvehPred1 = 0;
        double QvehPred2 = 0;
        double Vsat = 0;
        double Psc = 0;
        double Ped = 0;
        double Pde = 0;
        double R = 0;
        double Q = 0;
        double QevapOld = 0;
        double temp = 0;

        // Vehicle capacity at saturation; 0 when there is no vehicle.
        Vsat = Kvm * hv * Csat;
        Psc = D[1] * Ksc;
        Ped = D[(int) Math.floor(nsc + .5 * ned)] * Ked;
        Pde = D[N] * Kde;
        Qdep = 0;
        Qsc = 0;
        Qed = 0;
        Qde = 0;
        // Amounts are node sums times spacing, with epidermis and dermis nodes scaled by their
        // partition ratios, e.g. 10 nodes of 100 at spacing 1e-4 hold 0.1.
        for (int I = 1; I <= ndep; I++) {
            Qdep = Qdep + Y[I];
        }
        Qdep = Qdep * deltaxsc;
        for (int I = 1; I <= nsc; I++) {
            Qsc = Qsc + Y[I];
        }
        Qsc = Qsc * deltaxsc;
        if (N > nsc) {
            for (int I = nsc + 1; I <= nsc + ned; I++) {
                Qed = Qed + Y[I] * Ked / Ksc;
            }
            Qed = Qed * deltaxed;
            for (int I = nsc + ned + 1; I <= N; I++) {
                Qde = Qde + Y[I] * Kde / Ksc;
            }
            Qde = Qde * deltaxde;
        }
        Qmem = Qsc + Qed + Qde;

        // temp becomes 1/spacing of the deepest present layer scaled by its partition ratio; the
        // sink flux below is the slope of the quadratic through zero half a spacing past node N,
        // e.g. Y[N] 3 and Y[N−1] 9 give 9 − 3 = 6 times D[N]·temp.
        temp = 1.0 / deltaxsc;
        if (ned > 0) {
            temp = Ked / Ksc / deltaxed;
        }
        if (nde > 0) {
            temp = Kde / Ksc / deltaxde;
        }
        // The dermis-to-sink flux uses a one-sided difference at node N.
        Jdefat = D[N] * temp * (3 * Y[N] - Y[N - 1] / 3);

        // Each interface flux averages the one-sided fluxes on its two sides.
        if (ned > 0) {
            Jsced = -.5 * (D[nsc - 1] * (Y[nsc] - Y[nsc - 1])) / deltaxsc - .5 * (D[nsc + 1] * (Ked / Ksc) * (Y[nsc + 2] - Y[nsc + 1])) / deltaxed;
            Jsced = Jsced + 0;
        }
        if (nde > 0) {
            Jedde = -.5 * D[nsc + ned - 1] * (Ked / Ksc) * (Y[nsc + ned] - Y[nsc + ned - 1]) / deltaxed - .5 * D[nsc + ned + 1] * (Kde / Ksc) * (Y[nsc + ned + 2] - Y[nsc + ned + 1]) / deltaxde;
            Jedde = Jedde + 0;
        }

        Jloss_sc = 0;
        Jloss_ed = 0;
        Jloss_de = 0;
        // Loss fluxes sum k times amount over each layer, skipping the first and last node of
        // every layer.
        for (int I = 2; I <= nsc - 1; I++) {
            Jloss_sc = Jloss_sc + deltaxsc * Y[I] * k[I];
        }
        for (int I = nsc + 2; I <= nsc + ned - 1; I++) {
            Jloss_ed = Jloss_ed + deltaxed * Y[I] * k[I] * Ked / Ksc;
        }
        for (int I = nsc + ned + 2; I <= N - 1; I++) {
            Jloss_de = Jloss_de + deltaxde * Y[I] * k[I] * Kde / Ksc;
        }
        Jloss = Jloss_sc + Jloss_ed + Jloss_de;

        // Evaporation uses the surface value extrapolated by (15Y1 − 10Y2 + 3Y3)/8, the quadratic
        // through the first three nodes, e.g. 8, 8, 8 gives 8; sink mode uses the flux into a zero
        // surface instead.
        if (icase == 1) {
            Jevap = kevap * (15 * Y[1] - 10 * Y[2] + 3 * Y[3]) * Kvm / 8;
            if (UBCSinkFlag) {
                Jevap = D[0] / deltaxsc * (3 * Y[1] - Y[2] / 3);
            }
            Jsurf = Jevap;
        }
        // Surface excess without vehicle evaporates at the full rate kevap·rho; Jsurf is the
        // one-sided gradient with the surface held at Csat and adds to Qveh, so it is negative
        // while material enters the membrane.
        if (icase == 2) {
            Jevap = kevap * rho;
            Jsurf = D[1] * (Y[2] - Y[1]) / deltaxsc;
            Jsurf = D[0] * (-Y[2] + 4 * Y[1] - 3 * Csat) / 2 / deltaxsc;
        }
        // Vehicle below saturation: evaporation scales with Y[1]/Csat at rate kevap·rho.
        if (icase == 3) {
            Q = hv * D[1] * Kvm / deltaxsc / (deltaxsc + hv);
            R = deltaxsc * kevap * rho / D[1] / Csat;
            Jevap = kevap * Y[1] * rho / Csat;
            Jsurf = -D[1] * R * Y[1] / deltaxsc - Q * (-(1 + R) * Y[1] + Y[2]);
            if (UBCSinkFlag) {
                Jsurf = D[0] / deltaxsc * (3 * Y[1] - Y[2] / 3);
            }
        }
        if (icase == 4) {
            Jevap = kevap * rho;
            Jsurf = D[1] * (Y[2] - Y[1]) / deltaxsc;
        }

        // Each cumulative amount grows by h times a weighted flux, MethodFactor on the new value
        // and the rest on the old, e.g. weight 0.5 with fluxes 2 and 4 over h 10 adds 30.
        Qfat = Qfat + h * (MethodFactor * Jdefat + (1 - MethodFactor) * JdefatOld);
        Qloss_sc = Qloss_sc + h * (MethodFactor * Jloss_sc + (1 - MethodFactor) * Jloss_scOld);
        Qloss_ed = Qloss_ed + h * (MethodFactor * Jloss_ed + (1 - MethodFactor) * Jloss_edOld);
        Qloss_de = Qloss_de + h * (MethodFactor * Jloss_de + (1 - MethodFactor) * Jloss_deOld);

        QevapOld = Qevap;
        Qevap = Qevap + h * (MethodFactor * Jevap + (1 - MethodFactor) * JevapOld);
        Qloss = Qloss_sc + Qloss_ed + Qloss_de;

        if (icase == 1) {
            hNew = h;
        }

        // Surface excess: Qveh changes by Jsurf minus evaporation. At or below Vsat the excess is
        // gone: icase 2 books the remainder as evaporated (any shortfall comes out of node 1) and
        // becomes icase 1; icase 4 merges vehicle and node 1 and becomes icase 3.
        if ((icase == 2) || (icase == 4)) {
            Qveh = Qveh + h * (MethodFactor * Jsurf + (1 - MethodFactor) * JsurfOld - (MethodFactor * Jevap + (1 - MethodFactor) * JevapOld));
            if (Qveh <= Vsat) {
                if (icase == 2) {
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
                    if (Qveh <= 0) {
                        Qevap = Qevap + Qveh + Y[1] * deltaxsc;
                        if (Qevap < 0) {
                            Qmem = Qmem + Qevap;
                            Qevap = 0;
                        }
                        Qveh = 0;
                        Y[1] = 0;
                    } else {
                        // Re-splits the combined amount so Qveh = Y[1]·hv·Kvm as in icase 3, e.g.
                        // Vsat 3, Csat 2, spacing 0.5 and total 8 give Y[1] 4 and Qveh 6.
                        Qveh = Qveh + Y[1] * deltaxsc;
                        Qmem = Qmem - Y[1] * deltaxsc;
                        Y[1] = Csat * Qveh / (Vsat + Csat * deltaxsc);
                        Qmem = Qmem + Y[1] * deltaxsc;
                        Qveh = Vsat * Qveh / (Vsat + Csat * deltaxsc);
                    }
                    icase = 3;
                }
            } else {
                // Otherwise it forecasts the next Qveh two ways; if the lower forecast drops below
                // Vsat, hNew becomes h·Qveh/(Qveh − forecast), the time for the current decline to
                // empty the vehicle, e.g. Qveh 10 with forecast 6 gives 2.5·h.
                QvehPred1 = 2 * Qveh - QvehOld;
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

        // The vehicle amount follows node 1 as Y[1]·hv·Kvm; in sink mode evaporation is whatever
        // the dose minus every other amount leaves, and Jevap is its change over the step.
        if (icase == 3) {
            Qveh = Y[1] * hv * Kvm;
            hNew = h;
            if (UBCSinkFlag) {
                Qevap = CurrentDose - (Qmem + Qveh + Qfat + Qloss + Qremoved);
                if (MethodFactor == 0 || JevapOld == 0) {
                    Jevap = (Qevap - QevapOld) / h;
                }
                Jevap = (Qevap - QevapOld) / h;
            }
        }

        // JvehOld is the vehicle's rate of change, used in the next forecast.
        JvehOld = (Qveh - QvehOld) / h;
        // For example 99 accounted out of a CurrentDose of 100 gives 0.99.
        MassBal = (Qmem + Qveh + Qfat + Qevap + Qloss + Qremoved) / CurrentDose;


        return isOK;
    }

    /**
     * Fills Factor from the current D, spacings, evaporation and vehicle values, so it must be
     * rerun whenever D changes: [0], [20], [24] are 1/spacing² per layer, [1], [2] the evaporative
     * surface, [15], [16] the vehicle surface, [17], [18] the sink surface, [5] the
     * saturated-surface source, [6]–[13] the interfaces, [3], [4] the bottom sink.
     */
    private boolean CalculateBCfactors() {
        boolean isOK = true;
        double R_t = 0;
        double Q = 0;
        double delsc = 0;
        double deled = 0;
        double delde = 0;
        double Psc = 0;
        double Ped1 = 0;
        double Ped2 = 0;
        double Pde = 0;
        double Psum = 0;
        double Csced1 = 0;
        double Csced2 = 0;
        double Cedde1 = 0;
        double Cedde2 = 0;

        int nde_tmp = 0;
        // Recomputes the dermis node count from N.
        nde_tmp = N - (nsc + ned);
        // R_t = spacing·kevap·rho/(D[0]·Csat) weighs evaporation against diffusion near the
        // surface.
        R_t = deltaxsc * kevap * rho / D[0] / Csat;
        delsc = 1 / (deltaxsc * deltaxsc);
        if (ned > 0) {
            deled = 1 / (deltaxed * deltaxed);
        }
        if (nde_tmp > 0) {
            delde = 1 / (deltaxde * deltaxde);
        }
        Factor[0] = delsc;
        Factor[20] = deled;
        Factor[24] = delde;
        // Sink surface: the quadratic through zero at the surface gives D[1]+D[0]/3 for node 2 and
        // −(D[1]+3D[0]) for node 1.
        Factor[17] = delsc * (D[1] + D[0] / 3);
        Factor[18] = -delsc * (D[1] + 3 * D[0]);
        // With R_t 0 these reduce to −D[1] and +D[1], a closed surface; larger R_t draws more from
        // node 1.
        Factor[1] = -delsc * (D[0] * 9 * R_t / (8 + 3 * R_t) + D[1]);
        Factor[2] = delsc * (D[0] * R_t / (8 + 3 * R_t) + D[1]);
        // The bottom sink row uses the spacing of the deepest present layer.
        if (nde_tmp > 0) {
            Factor[3] = delde * (D[N - 1] + D[N] / 3);
            Factor[4] = -delde * (D[N - 1] + 3 * D[N]);
        } else if (ned > 0) {
            Factor[3] = deled * (D[N - 1] + D[N] / 3);
            Factor[4] = -deled * (D[N - 1] + 3 * D[N]);
        } else {
            Factor[3] = delsc * (D[N - 1] + D[N] / 3);
            Factor[4] = -delsc * (D[N - 1] + 3 * D[N]);
        }
        Factor[5] = delsc * D[0] * Csat;
        // Vehicle coupling Q falls as hv·Kvm grows against the spacing, e.g. hv·Kvm equal to the
        // spacing halves it.
        Q = D[1] * delsc / (1 + hv * Kvm / deltaxsc);
        Factor[15] = Q;
        Factor[16] = -Q * (1 + R_t);
        Psc = D[nsc] * Ksc;
        Ped1 = D[nsc + 1] * Ked;
        Ped2 = D[nsc + ned] * Ked;
        Pde = D[nsc + ned + 1] * Kde;

        // Interface weights are each side's permeability per spacing over the sum of both, so with
        // an epidermis they add to 1; equal sides give 0.5 each.
        if (ned > 0) {
            Csced1 = 1 / (1 + Ped1 * deltaxsc / Psc / deltaxed);
        }
        Csced2 = 1 / (1 + Psc * deltaxed / Ped1 / deltaxsc);
        Factor[6] = -D[nsc] - 2 * D[nsc] * (1 - Csced1);
        Factor[7] = 2 * D[nsc] * Csced2;
        Factor[8] = 2 * D[nsc + 1] * Csced1;
        Factor[9] = -D[nsc + 1] - 2 * D[nsc + 1] * (1 - Csced2);
        // Same weights for the epidermis–dermis interface.
        if (nde_tmp > 0) {
            Cedde1 = 1 / (1 + Pde * deltaxed / Ped2 / deltaxde);
        }
        if (ned > 0) {
            Cedde2 = 1 / (1 + Ped2 * deltaxde / Pde / deltaxed);
        }
        Factor[10] = -D[nsc + ned] - 2 * D[nsc + ned] * (1 - Cedde1);
        Factor[11] = 2 * D[nsc + ned] * Cedde2;
        Factor[12] = 2 * D[nsc + ned + 1] * Cedde1;
        Factor[13] = -D[nsc + ned + 1] - 2 * D[nsc + ned + 1] * (1 - Cedde2);
        return isOK;
    }

    /**
     * Sets D per stratum corneum node from Dflag and the layer constants below, extrapolates D[0],
     * and can switch on sink mode; returns false with Aborted when D[0] comes out 0.
     */
    private boolean CalculateDiffusivities() {
        boolean isOK = true;
        double chi = 0;
        for (int ii = 1; ii <= nsc; ii++) {
            if (Dflag == 0) {
                D[ii] = Dsc0;
            }
            // Linear model: D runs from Dsc0 at 0 to Dsat at Csat, e.g. Dsat = 3·Dsc0 and Y =
            // Csat/2 give 2·Dsc0.
            if (Dflag == 1) {
                D[ii] = Dsc0 * (1 + Dfactor[1] * Y[ii] / Csat);
            }
            // Step model: Dsat above Ctrans·Csat, Dsc0 at or below.
            if (Dflag == 2) {
                if (Y[ii] > Dfactor[3] * Csat) {
                    D[ii] = Dfactor[2];
                } else {
                    D[ii] = Dsc0;
                }
            }
            // Sigmoid from Dsc0 to Dsat; at an exponent of 700 or more exp nears the double
            // overflow limit, so D takes Dsc0, the value the sigmoid approaches there.
            if (Dflag == 3) {
                if (-Dfactor[5] - Dfactor[4] * Y[ii] / Csat < 700) {
                    D[ii] = (Dfactor[2] - Dsc0) / (1 + Math.exp(-Dfactor[5] - Dfactor[4] * Y[ii] / Csat)) + Dsc0;
                } else {
                    D[ii] = Dsc0;
                }
            }
        }
        // Linear extrapolation 2D[1] − D[2], e.g. 3 and 4 give 2.
        D[0] = 2 * D[1] - D[2];
        if (D[0] == 0) {
            STATUS_REPORT.setText("Aborted");
            return false;
        }

        for (int I = nsc + 1; I <= nsc + ned; I++) {
            D[I] = Ded;
        }

        for (int I = nsc + ned + 1; I <= N; I++) {
            D[I] = Dde;
        }
        // Without an epidermis, node nsc+1 takes D[nsc] for the interface factors.
        if (ned == 0) {
            D[nsc + 1] = D[nsc];
        }

        // chi rescales chisat by Dfactor[2] over the current D[0]; the same two thresholds as in
        // StartSimulation can switch sink mode on, never off.
        chi = Dfactor[2] * chisat / D[0];
        // check to see if this is an especially large, sensitive computation

        if (beta > 0 && chi * Ksc / Kv > 5e6) {
            UBCSinkFlag = true;
        }
        if (chi > 1500) {
            UBCSinkFlag = true;
        }
        return isOK;
    }

    /**
     * Fills k with each layer's combined loss rate.
     */
    private boolean CalculateLosses() {
        boolean isOK = true;
        for (int I = 1; I <= nsc; I++) {
            if (Kflag == 0) {
                k[I] = kloss_sc;
            }
        }
        for (int I = nsc + 1; I <= nsc + ned; I++) {
            if (Kflag == 0) {
                k[I] = kloss_ed;
            }
        }
        for (int I = nsc + ned + 1; I <= N; I++) {
            if (Kflag == 0) {
                k[I] = kloss_de;
            }
        }
        return isOK;
    }

    /**
     * Accounted fraction of the dose including trapped and headspace amounts; the parameters
     * shadow the fields of the same names. Example: 98 accounted of 100 gives 0.98.
     */
    private double MassBalance2(double Dose, double Qmem, double Qveh, double Qfat, double Qtrap, double Qhead, double Qloss, double Qremoved) {
        return (Qmem + Qveh + Qfat + Qtrap + Qhead + Qloss + Qremoved) / Dose;
    }

    /**
     * Checks run settings and transport values from trans; every check runs, each failure
     * overwrites STATUS_REPORT, and false means at least one failed. N here is the sublayer count
     * Nmin and FinishTime the scenario times in hours. It also stores rho, Kv, kevap, Ksc, Ded,
     * Ked, Dde and Kde into the fields unscaled.
     */
    private boolean CheckAgain(int nRuns, double Vh, int MF, int N, double H0, double Hmin, double Hmax, double[] FinishTime, double DYmax, int OutputFlag, double hsc, double hed, double hde, int nDoses, double OutputMinStep) {
        boolean isOK = true;
        chemical.getChemName();
        String A_chemname = trans.getChemID();
        double Dose = trans.getPermeantAmountApplied();
        rho = trans.getPermeantDensity();
        double DoseV = trans.getNV_VehicleApplied();
        double rhov = trans.getNV_VehicleDensity();
        Kv = trans.getKv_w();
        double Msat = trans.getMsat();
        kevap = trans.getKevap();
        double Dsc = trans.getDsc0();
        double F = trans.getF_h_dep();
        Ksc = trans.getKsc_w();
        Ded = trans.getDed();
        Ked = trans.getKed_w();
        Dde = trans.getDde();
        Kde = trans.getKde_W();
        double SetConc = trans.getSetConcentration();
        double hdep = hsc * F;

        if (A_chemname.length() > 25 && OutputFlag > 0) {
            STATUS_REPORT.setText("Run abbreviation too long. Less than 6 characters is recommended.");
            isOK = false;
        }
        if (Dose <= 0) {
            STATUS_REPORT.setText("Please enter positive values for amounts of compound applied.");
            isOK = false;
        }
        if (rho <= 0) {
            STATUS_REPORT.setText("Please enter positive values for compound density.");
            isOK = false;
        }
        if (DoseV < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for amounts of vehicle applied.");
            isOK = false;
        }
        if (rhov <= 0 && DoseV > 0) {
            STATUS_REPORT.setText("Please enter positive values for vehicle density if vehicle dose is positive.");
            isOK = false;
        }
        if (Kv <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
        if (Msat <= 0) {
            STATUS_REPORT.setText("Please enter positive values for saturation dose.");
            isOK = false;
        }
        if (kevap < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for evaporation rate.");
            isOK = false;
        }
        if (Dsc <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
        if (F < 0 || F > 1) {
            STATUS_REPORT.setText("Please enter values for deposition depth between 0 and 1.");
            isOK = false;
        }
        if (Ksc <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
        if (Ded <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
        if (Ked <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
        if (Dde <= 0) {
            STATUS_REPORT.setText("Please enter positive values for diffusivity.");
            isOK = false;
        }
        if (Kde <= 0) {
            STATUS_REPORT.setText("Please enter positive values for partition coefficients.");
            isOK = false;
        }
        if (SetConc < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for set concentration.");
            isOK = false;
        }
        // Nmin must split into three equal layers.
        if (Math.floor(N / 3.0) != N / 3.0) {
            STATUS_REPORT.setText("Please enter an integer divisible by 3 for the number of sublayers in the system.");
            isOK = false;
        }
        if (Vh < 0) {
            STATUS_REPORT.setText("Please enter nonnegative values for headspace volume.");
            isOK = false;
        }
        if ((MF < 1) || (MF > 3)) {
            STATUS_REPORT.setText("Please enter 1, 2, or 3 for the method number.");
            isOK = false;
        }
        // Checks that the dose times (in hours, indexed from 1) increase.
        for (int I = 2; I <= nDoses; I++) {
            if (FinishTime[I] <= FinishTime[I - 1]) {
                STATUS_REPORT.setText("Please enter a positive values for the dosing and maximum run time in chronological order.");
                isOK = false;
            }
        }
        // Step sizes must satisfy 0 < Hmin ≤ H0 ≤ Hmax, and Hmax, already in seconds, must be at
        // least OutputMinStep.
        if (Hmin <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the minimum step size.");
            isOK = false;
        }
        if (H0 < Hmin) {
            STATUS_REPORT.setText("Please enter a value for the initial step size that is greater than the minimum step size.");
            isOK = false;
        }
        if (Hmax < H0) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is greater than the initial step size.");
            isOK = false;
        }
        if (Hmax < OutputMinStep) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is greater than the minimum output step size.");
            isOK = false;
        }
        if (Hmax < OutputMinStep) {
            STATUS_REPORT.setText("Please enter a value for the maximum step size that is greater than the minimum output step size.");
            isOK = false;
        }
        if (DYmax <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the maximum fractional concentration change.");
            isOK = false;
        }
        // OutputFlag must be -1 or a bit field from 0 to 31.
        if (OutputFlag < -1 || OutputFlag > 31) {
            STATUS_REPORT.setText("Please enter 0 - 31 for the OutputFlag.");
            isOK = false;
        }
        if (OutputMinStep < 0) {
            STATUS_REPORT.setText("Please enter a nonnegative value for the minimum output step size.");
            isOK = false;
        }
        // The stratum corneum must have thickness; the deeper layers may be 0, which removes their
        // nodes.
        if (hsc <= 0) {
            STATUS_REPORT.setText("Please enter a positive value for the SC thickness, hsc.");
            isOK = false;
        }
        if (hed < 0) {
            STATUS_REPORT.setText("Please enter a positive value for the epidermal thickness, hed.");
            isOK = false;
        }
        if (hde < 0) {
            STATUS_REPORT.setText("Please enter a positive value for the dermal thickness, hde.");
            isOK = false;
        }

        return isOK;

    }

    // LU decomposition of the band matrix dumA with partial pivoting
    private boolean bandec() {
        boolean isOK = true;
        double TINY = 1E-20;
        int mm = 0;
        int L = 0;
        double dum = 0;

        // The band must fit: mm = m1+m2+1 at most mp, m1 at most mpl and N at most Np, else Bad
        // args and false.
        mm = m1 + m2 + 1;
        if (mm <= mp && m1 <= mpl && N <= Np) {
            // Shifts the first m1 rows left by their missing lower entries so every row starts in
            // column 1, zeroing the freed columns; with m1 = 1, row 1 moves from columns 2–3 to
            // 1–2 and column 3 becomes 0.
            L = m1;
            for (int i = 1; i <= m1; i++) {
                for (int j = m1 + 2 - 1; j <= mm; j++) {
                    dumA[i][j - L] = dumA[i][j];
                }
                L--;
                for (int j = mm - L; j <= mm; j++) {
                    dumA[i][j] = 0;
                }
            }
            det = 1;
            L = m1;
            // Per column kku: the largest-magnitude entry among rows kku..L, with L growing by one
            // up to N, becomes the pivot and goes into indx; a swap flips det; multipliers go into
            // al and each updated row shifts left by one.
            for (int kku = 1; kku <= N; kku++) {
                dum = dumA[kku][1];
                int IIi = kku;
                if (L < N) {
                    L++;
                }
                for (int j = kku + 1; j <= L; j++) {
                    if (Math.abs(dumA[j][1]) > Math.abs(dum)) {
                        dum = dumA[j][1];
                        IIi = j;
                    }
                }
                indx[kku] = IIi;
                // A zero pivot is replaced by TINY and the user may continue or abort.
                if (dum == 0) {
                    dumA[kku][1] = TINY;
                    int response = JOptionPane.showConfirmDialog(panel_1, " Singular Matrix. Continue?", "Warning", JOptionPane.YES_NO_OPTION);
                    if (response == JOptionPane.NO_OPTION) {
                        STATUS_REPORT.setText("Aborted");
                        return false;
                    }
                }
                if (IIi != kku) {
                    det = -det;
                    for (int j = 1; j <= mm; j++) {
                        dum = dumA[kku][j];
                        dumA[kku][j] = dumA[IIi][j];
                        dumA[IIi][j] = dum;
                    }
                }
                for (int i = kku + 1; i <= L; i++) {
                    dum = dumA[i][1] / dumA[kku][1];
                    al[kku][i - kku] = dum;
                    for (int j = 2; j <= mm; j++) {
                        dumA[i][j - 1] = dumA[i][j] - dum * dumA[kku][j];
                    }
                    dumA[i][mm] = 0;
                }
            }
            return isOK;
        }
        STATUS_REPORT.setText("Bad args in bandec method.");
        return false;
    }

    // solves the banded system for b using the decomposition from bandec
    private boolean banbks() {
        boolean isOK = true;
        int mm = 0;
        int L = 0;
        double dum = 0;
        mm = m1 + m2 + 1;
        if (mm <= mp && m1 <= mpl && N <= Np) {
            // Forward pass replays bandec's swaps on b and subtracts the stored multipliers;
            // bandec must have factored the current dumA.
            L = m1;
            for (int kku = 1; kku <= N; kku++) {
                int IIb = indx[kku];
                if (IIb != kku) {
                    dum = b[kku];
                    b[kku] = b[IIb];
                    b[IIb] = dum;
                }
                if (L < N) {
                    L++;
                }
                for (int i = kku + 1; i <= L; i++) {
                    b[i] = b[i] - al[kku][i - kku] * b[kku];
                }
            }
            L = 1;
            // Back substitution with dumA[i][1] as diagonal after bandec's shifts; the band used
            // grows from 1 to mm as i moves up from N.
            for (int i = N; i >= 1; i--) {
                dum = b[i];
                for (int kku = 2; kku <= L; kku++) {
                    dum = dum - dumA[i][kku] * b[kku + i - 1];
                }
                b[i] = dum / dumA[i][1];
                if (L < mm) {
                    L++;
                }
            }
            return isOK;
        }
        STATUS_REPORT.setText("Bad args in banbks");
        return false;
    }

// 	 getters
    public double getMaximum_absorptive_flux() {
        // Summary values from the last run that reached Output1; 0 before that, and a later failed
        // run leaves them unchanged.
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

    public double getSimulation_time() {
        return simulation_time;
    }

    /**
     * Sheets and charts from the last setup or run; the concentration chart is also recreated when
     * a run starts.
     */
    public T_FluxSHEET getFluxSHEET() {
        return FluxSHEET;
    }

    public T_CumSHEET getCumSHEET() {
        return CumSHEET;
    }

    public T_ConcSHEET getConcSHEET() {
        return ConcSHEET;
    }

    public T_ConcCHART getConcCHART() {
        return ConcCHART;
    }

    public T_CumCHART getCumChart() {
        return CumCHART;
    }

    public T_FluxCHART getFluxCHART() {
        return FluxCHART;
    }

    /**
     * Only non-negative values reach it here, where it returns the floor, e.g. 2.5 gives 2 and 3.0
     * gives 3, so comparing it with ned/2.0 tests whether ned is even.
     */
    private int vbINT(double a) {
        double va = Math.floor(a);
        int gg = (int) va;
        if (a >= 0.0) {
            return gg;
        } else {
            return gg - 1;
        }

    }
}
