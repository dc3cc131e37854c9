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
}
