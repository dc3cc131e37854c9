package quavonix;

/**
 * System options, handed to the simulation and the report with the other inputs. It holds no
 * setting yet.
 */
public class SysOpt {

    public SysOpt() {
    }
}
