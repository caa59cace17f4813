//ROC and Kolmogorov-Smirnov arrays of a score against a two-category target: Get_Roc_Only at every sorted value,
//plus the difference, cumulative population and odds at each threshold
public class getsensspec {

	private double[] sensitivity, specificityminus, difference, cumpop, odds;
	private int[] cases;

	/**
	 * @param sorted the scores in ascending order, each one a threshold
	 * @param Tar Tar[0] the category a high score predicts, Tar[1] the other
	 * @param actual the category of each case
	 * @param score the score of each case
	 */
	public void generate(double[] sorted, String[] Tar, String[] actual, double[] score) {
		Get_Roc_Only roc = new Get_Roc_Only();
		roc.generate(sorted, Tar, actual, score, sorted.length);
		sensitivity = roc.getsensitivity();
		specificityminus = roc.getspecificityminus();
		int m = sensitivity.length;
		difference = new double[m];
		cumpop = new double[m];
		odds = new double[m];
		cases = new int[m];
		for (int k = 0; k < m; k++) {
			cases[k] = k;
			double below = 0, first = 0, second = 0;
			for (int i = 0; i < score.length; i++) {
				if (score[i] <= sorted[k]) below++;
				else if (Tar[0].equals(actual[i])) first++;
				else if (Tar[1].equals(actual[i])) second++;
			}
			difference[k] = sensitivity[k] - specificityminus[k];
			cumpop[k] = below / score.length * 100;
			odds[k] = second > 0 ? first / second : Double.NaN;
		}
	}

	public double[] getsensitivity() {
		return sensitivity;
	}

	//1 - specificity
	public double[] getspecificityminus() {
		return specificityminus;
	}

	public double[] getdifference() {
		return difference;
	}

	public double[] getcumpop() {
		return cumpop;
	}

	public double[] getodds() {
		return odds;
	}

	//the index into the sorted scores of each threshold
	public int[] Cases() {
		return cases;
	}

	//{largest difference (K-S), its index k, its threshold}
	public double[] getmaxdiff(double[] sorted, int[] cases) {
		int best = 0;
		for (int k = 1; k < difference.length; k++) {
			if (difference[k] > difference[best]) best = k;
		}
		return new double[] { difference[best], best, sorted[cases[best]] };
	}
}
