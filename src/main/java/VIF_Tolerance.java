import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;

//collinearity of the columns of x[case][variable]: TOL = 1 - R-squared of each column regressed on the others
//(with a constant), VIF = 1/TOL; a singular or perfect fit gives TOL 0
public class VIF_Tolerance {

	private double[] TOL;
	private double[] VIF;

	public void get_VIF_TOL(double[][] x) {
		int p = x[0].length;
		TOL = new double[p];
		VIF = new double[p];
		for (int j = 0; j < p; j++) {
			TOL[j] = 1.0;
			if (p > 1) {
				double[] y = new double[x.length];
				double[][] others = new double[x.length][p - 1];
				for (int i = 0; i < x.length; i++) {
					y[i] = x[i][j];
					for (int k = 0, o = 0; k < p; k++)
						if (k != j)
							others[i][o++] = x[i][k];
				}
				try {
					OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
					ols.newSampleData(y, others);
					TOL[j] = 1.0 - ols.calculateRSquared();
				} catch (RuntimeException e) {
					TOL[j] = 0.0;
				}
				if (!(TOL[j] > 1e-10))
					TOL[j] = 0.0;
			}
			VIF[j] = 1.0 / TOL[j];
		}
	}

	public double[] get_TOL() {
		return TOL;
	}

	public double[] get_VIF() {
		return VIF;
	}
}
