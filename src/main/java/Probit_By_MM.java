//maximum-likelihood fit of a probit regression of a 0/1 target: Logit_by_MM with the normal link
import org.apache.commons.math3.distribution.NormalDistribution;

public class Probit_By_MM extends Logit_by_MM {

	private NormalDistribution normal = new NormalDistribution(0, 1);
	private Probit_Function probit = new Probit_Function();

	double link(double x) {
		return probit.get_probit(x);
	}

	double density(double x) {
		return normal.density(x);
	}
}
