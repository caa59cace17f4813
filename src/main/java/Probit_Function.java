import org.apache.commons.math3.distribution.NormalDistribution;

/** 
 * This class computes the standard normal cumulative probability used by the probit model
 */
public class Probit_Function {
	private NormalDistribution F = new NormalDistribution(0,1);
	
	public double get_probit(double x) {
		x=F.cumulativeProbability(x);
		return x;
	}


}
