//area under the ROC curve of a score against a numeric target whose larger value (1) is the positive class, by the
//Mann-Whitney rank sum with mid-ranks; keeps getsensspec's ROC and K-S arrays for the same score
import org.apache.commons.math3.stat.ranking.NaturalRanking;
import org.apache.commons.math3.stat.ranking.TiesStrategy;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Gini_Quick_Calculation {

	private double[] sorted, score;
	private String[] actual;
	private getsensspec roc;

	public double getquickRoc(double[] score, double[] target) {
		double positive = new DescriptiveStatistics(target).getMax();
		double[] ranks = new NaturalRanking(TiesStrategy.AVERAGE).rank(score);
		this.score = score;
		actual = new String[target.length];
		double n1 = 0, n0 = 0, ranksum = 0;
		for (int i = 0; i < target.length; i++) {
			if (target[i] == positive) {
				actual[i] = "1";
				n1++;
				ranksum += ranks[i];
			} else {
				actual[i] = "0";
				n0++;
			}
		}
		sorted = new DescriptiveStatistics(score).getSortedValues();
		roc = null;
		return (ranksum - n1 * (n1 + 1) / 2) / (n1 * n0);
	}

	//the ROC arrays are counted only when a caller asks for them
	private getsensspec roc() {
		if (roc == null) {
			roc = new getsensspec();
			roc.generate(sorted, new String[] { "1", "0" }, actual, score);
		}
		return roc;
	}

	public double[] getsortedvalues() {
		return sorted;
	}

	public double[] getsensitivity() {
		return roc().getsensitivity();
	}

	public double[] getspecificityminus() {
		return roc().getspecificityminus();
	}

	public double[] getdifference() {
		return roc().getdifference();
	}

	public double[] getcumpop() {
		return roc().getcumpop();
	}

	public double[] getodds() {
		return roc().getodds();
	}

	public int[] Cases() {
		return roc().Cases();
	}

	public double[] getmaxdiff() {
		return roc().getmaxdiff(sorted, roc.Cases());
	}
}
