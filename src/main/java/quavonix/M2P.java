package quavonix;

/**
 * The M2P class holds the MKH permeability model properties for partially hydrated stratum
 * corneum: the computation of M2H with the partially hydrated thickness (13.365 µm).
 */
public class M2P extends M2H {

    /**
     * Constructor for the MKH object of partially hydrated skin.
     *
     * @param chemical  A chemical object.
     */
    public M2P(ChemDat chemical) {
        super(chemical, 0.0013365);             //	average thickness of partially hydrated stratum corneum
    }

    /* ____________________ getters ____________________ */
    public double getPcompscw_B45() { return getPcompscw_B43(); }
    public double getPcompscw_a3b_lor_B49() { return getPcompscw_a3b_lor_B47(); }
    public double getPcompscw_a3b_hir_B52() { return getPcompscw_a3b_hir_B50(); }
    public double getPsc_hour_B34() { return getPsc_hour_B32(); }
    public double getPsc_hour_hole_B40() { return getPsc_hour_hole_B38(); }
    public double getPscw_analytic_hour_B58() { return getPscw_analytic_hour_B56(); }
}
