//maximum-likelihood fit of a logistic regression of a 0/1 target (Fisher scoring / IRLS); Probit_By_MM changes the link
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

public class Logit_by_MM {

	private double[] betas, wald, wald_p, probabilities, residuals, odds;
	private double maximumlikelihood, AIC, BIC;
	private Expected_value_expotential_function logistic = new Expected_value_expotential_function();

	//the probability of a 1 at linear index x
	double link(double x) {
		return logistic.getvalue(x);
	}

	//the derivative of the link at x
	double density(double x) {
		double p = link(x);
		return p * (1 - p);
	}

	/**
	 * @param X the covariates, X[case][variable]
	 * @param y the target, 0 or 1 for each case
	 * @param intercept "yes" adds a constant, which comes back as beta[0]
	 * @param precision the fit stops when no coefficient moves more than this (<=0 means 0.0001)
	 */
	public void regression(double[][] X, double[] y, String intercept, double precision) {
		if (precision <= 0) precision = 0.0001;
		int n = X.length;
		int c = intercept.equals("yes") ? 1 : 0;
		int k = X[0].length + c;
		double[][] x = new double[n][k];
		for (int i = 0; i < n; i++) {
			if (c == 1) x[i][0] = 1;
			for (int j = 0; j < X[i].length; j++) x[i][j + c] = X[i][j];
		}
		betas = new double[k];
		double[][] inverse = new double[k][k];
		for (int iteration = 0; iteration < 100; iteration++) {
			double[][] information = new double[k][k];
			double[] score = new double[k];
			for (int i = 0; i < n; i++) {
				double eta = 0;
				for (int j = 0; j < k; j++) eta += x[i][j] * betas[j];
				double p = Math.min(Math.max(link(eta), 1e-12), 1 - 1e-12);
				double f = density(eta);
				double w = f * f / (p * (1 - p));
				double u = f * (y[i] - p) / (p * (1 - p));
				for (int j = 0; j < k; j++) {
					score[j] += x[i][j] * u;
					for (int l = 0; l < k; l++) information[j][l] += x[i][j] * w * x[i][l];
				}
			}
			RealMatrix inv = new LUDecomposition(new Array2DRowRealMatrix(information)).getSolver().getInverse();
			inverse = inv.getData();
			double[] step = inv.operate(score);
			double largest = 0;
			for (int j = 0; j < k; j++) {
				betas[j] += step[j];
				largest = Math.max(largest, Math.abs(step[j]));
			}
			if (largest < precision) break;
		}
		NormalDistribution normal = new NormalDistribution(0, 1);
		wald = new double[k];
		wald_p = new double[k];
		for (int j = 0; j < k; j++) {
			wald[j] = betas[j] / Math.sqrt(inverse[j][j]);
			wald_p[j] = 2 * (1 - normal.cumulativeProbability(Math.abs(wald[j])));
		}
		probabilities = new double[n];
		residuals = new double[n];
		double loglikelihood = 0;
		for (int i = 0; i < n; i++) {
			double eta = 0;
			for (int j = 0; j < k; j++) eta += x[i][j] * betas[j];
			probabilities[i] = link(eta);
			residuals[i] = y[i] - probabilities[i];
			double p = Math.min(Math.max(probabilities[i], 1e-300), 1 - 1e-16);
			loglikelihood += y[i] * Math.log(p) + (1 - y[i]) * Math.log(1 - p);
		}
		maximumlikelihood = -2 * loglikelihood;
		AIC = maximumlikelihood + 2 * k;
		BIC = maximumlikelihood + k * Math.log(n);
		odds = new double[k];
		for (int j = 0; j < k; j++) {
			double p = link(j == 0 ? betas[0] : betas[0] + betas[j]);
			odds[j] = p / (1 - p);
		}
	}

	public double[] getbetas() {
		return betas;
	}

	//beta divided by its standard error
	public double[] getWald() {
		return wald;
	}

	public double[] getWald_P_Values() {
		return wald_p;
	}

	public double[] getprobabilities() {
		return probabilities;
	}

	//y - p for each case
	public double[] getresiduals() {
		return residuals;
	}

	//odds at the constant alone ([0]) and at the constant plus each coefficient
	public double[] get_odds() {
		return odds;
	}

	//-2 log likelihood
	public double getMAXIMUMlikelihood() {
		return maximumlikelihood;
	}

	public double getAIC() {
		return AIC;
	}

	public double getBIC() {
		return BIC;
	}
}
