package quavonix;

/**	Single compartment with first-order loss: advances the amount M over a time step h
 *	with rate constant k, using the mean of the current and previous input flux.
 */
public class ACM1
{
    /**
     * Holds the previous input flux between calls; zero input also clears it, so that step's
     * averaged input is zero rather than half the last flux.
     */
    private double JinOld;
    private double M;
    private double Mold;

    public ACM1()
    {
        JinOld = 0.0;
        M = 0.0;
        Mold = 0.0;
    }

    public void runACM1(double _M, double _Mold, double k, double h, double Jin)
    {
        M = _M;
        Mold = _Mold;
        double Jout = 0.0;
        if (Jin == 0.0)
        {
            JinOld = 0.0;
        }
        // k must be nonzero, since the input term divides by k.
        M = Mold * Math.exp(-k * h) + ((Jin + JinOld) / 2.0) / k * (1.0 - Math.exp(-k * h));
        Jout = Mold * k * Math.exp(-k * h) + ((Jin + JinOld) / 2.0) * (1.0 - Math.exp(-k * h));

        JinOld = Jin;
        Mold = M;
    }

    public double getM()
    {
        return M;
    }

    public double getMold()
    {
        return Mold;
    }
}
