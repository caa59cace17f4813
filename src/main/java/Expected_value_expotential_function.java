/**
 * Maps any real x through the logistic sigmoid 1/(1+e^-x), giving a value between 0 and 1.
 */
public class Expected_value_expotential_function {

	public double getvalue(double x){
		
		double y = 1/(1+Math.exp(-x));
		return y;
	}
}
