//Chooses the covariates of a scorecard: all of them ("No"), or forward selection by best linear fit ("Yes")
import java.util.ArrayList;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;

public class Most_Predictive {

	private String[] chosen_names;

	// "Yes": adds, at most bestcases times, the column that raises the R^2 of y most, while its partial F-test has p < 0.05
	public double[][] select(double[][] X, double[] y, int bestcases, String[] names, String typos) {
		ArrayList<Integer> chosen = new ArrayList<Integer>();
		if (typos.equals("Yes")) {
			double rsquare = 0;
			while (chosen.size() < bestcases) {
				int best = -1;
				double bestrsquare = rsquare;
				for (int j = 0; j < names.length; j++) {
					DescriptiveStatistics stats = new DescriptiveStatistics();
					for (int i = 0; i < X.length; i++) {
						stats.addValue(X[i][j]);
					}
					if (chosen.contains(j) || stats.getVariance() == 0) {
						continue;
					}
					ArrayList<Integer> trial = new ArrayList<Integer>(chosen);
					trial.add(j);
					try {
						OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
						ols.newSampleData(y, columns(X, trial));
						double r = ols.calculateRSquared();
						if (r > bestrsquare) {
							bestrsquare = r;
							best = j;
						}
					} catch (Exception e) {
					}
				}
				if (best < 0) {
					break;
				}
				double freedom = X.length - chosen.size() - 2;
				if (!chosen.isEmpty()) {
					double F = (bestrsquare - rsquare) / ((1 - bestrsquare) / freedom);
					if (freedom < 1 || 1 - new FDistribution(1, freedom).cumulativeProbability(F) >= 0.05) {
						break;
					}
				}
				chosen.add(best);
				rsquare = bestrsquare;
			}
		}
		if (chosen.isEmpty()) {
			for (int j = 0; j < names.length; j++) {
				chosen.add(j);
			}
		}
		chosen_names = new String[chosen.size()];
		for (int j = 0; j < chosen.size(); j++) {
			chosen_names[j] = names[chosen.get(j)];
		}
		return columns(X, chosen);
	}

	// the names of the columns select returned, in their order
	public String[] getnames() {
		return chosen_names;
	}

	private static double[][] columns(double[][] X, ArrayList<Integer> which) {
		double[][] part = new double[X.length][which.size()];
		for (int i = 0; i < X.length; i++) {
			for (int j = 0; j < which.size(); j++) {
				part[i][j] = X[i][which.get(j)];
			}
		}
		return part;
	}
}
