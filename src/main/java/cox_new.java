//Cox proportional hazards regression: Newton-Raphson on the partial likelihood (Breslow ties), Wald z and p-values
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

public class cox_new {
	private double[] betas;
	private double[] wald;
	private double[] p_values;
	/**
	 * Fits one coefficient per column of X (no constant): each event (censor 1) is compared with its risk set,
	 * the cases whose time is at least the event's time, so tied events share one risk set (Breslow).
	 * @param time the time of each case
	 * @param censor 1 for an event, 0 for a censored case
	 * @param X the covariates, one row per case
	 * @param tol the fitting stops when no coefficient moves by tol or more
	 */
	public void regerssion(double[] time, double[] censor, double[][] X, double tol) {
		int n = X.length;
		int p = X[0].length;
		betas = new double[p];
		double[][] information = new double[p][p];
		for (int iteration = 0; iteration < 100; iteration++) {
			double[] risk = new double[n];
			for (int j = 0; j < n; j++) {
				double eta = 0;
				for (int k = 0; k < p; k++)
					eta = eta + X[j][k] * betas[k];
				risk[j] = Math.exp(eta);
			}
			double[] score = new double[p];
			information = new double[p][p];
			for (int i = 0; i < n; i++) {
				if (censor[i] != 1)
					continue;
				double s0 = 0;
				double[] s1 = new double[p];
				double[][] s2 = new double[p][p];
				for (int j = 0; j < n; j++) {
					if (time[j] < time[i])
						continue;
					s0 = s0 + risk[j];
					for (int k = 0; k < p; k++) {
						s1[k] = s1[k] + risk[j] * X[j][k];
						for (int l = 0; l < p; l++)
							s2[k][l] = s2[k][l] + risk[j] * X[j][k] * X[j][l];
					}
				}
				for (int k = 0; k < p; k++) {
					score[k] = score[k] + X[i][k] - s1[k] / s0;
					for (int l = 0; l < p; l++)
						information[k][l] = information[k][l] + s2[k][l] / s0 - s1[k] * s1[l] / (s0 * s0);
				}
			}
			double[] step = new LUDecomposition(new Array2DRowRealMatrix(information)).getSolver()
					.solve(new Array2DRowRealMatrix(score)).getColumn(0);
			double largest = 0;
			for (int k = 0; k < p; k++) {
				betas[k] = betas[k] + step[k];
				largest = Math.max(largest, Math.abs(step[k]));
			}
			if (largest < tol)
				break;
		}
		RealMatrix covariance = new LUDecomposition(new Array2DRowRealMatrix(information)).getSolver().getInverse();
		NormalDistribution normal = new NormalDistribution();
		wald = new double[p];
		p_values = new double[p];
		for (int k = 0; k < p; k++) {
			wald[k] = betas[k] / Math.sqrt(covariance.getEntry(k, k));
			p_values[k] = 2 * (1 - normal.cumulativeProbability(Math.abs(wald[k])));
		}
	}

	public double[] getbetas() {
		return betas;
	}

	public double[] getWald() {
		return wald;
	}

	public double[] getWald_P_Values() {
		return p_values;
	}
}
