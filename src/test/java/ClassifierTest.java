import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

//Naive Bayes, neural network, nearest neighbours, PCA scoring and discriminant analysis on classify.csv
//(t: 8 "1" and 12 "0"; part: "1" = 13 training rows, "0" = 7 validation rows)
public class ClassifierTest extends TestSupport {

	@Test
	public void naiveBayesGivesThePosteriorOfACase() {
		DataInput data = open("classify.csv");
		Window w = menu(data, "Naive Bayes").get(0);
		fill(w, "t", null, "b1,b2");
		Window result = window(() -> press(w, "Confirm"));
		JTable cases = table(result, "Predicted_Value");
		// case 1 has b1 = 1, b2 = 1. Among the 8 "1": b1 six ones (mean 3/4, variance 8/7*3/16), b2 four ones (mean
		// 1/2, variance 8/7*1/4); among the 12 "0": b1 four ones (mean 1/3, variance 12/11*2/9), b2 five ones (mean
		// 5/12, variance 12/11*35/144); priors 8/20 and 12/20
		double one = pdf(1, 0.75, 8.0 / 7 * 3 / 16) * pdf(1, 0.5, 8.0 / 7 / 4) * 0.4;
		double zero = pdf(1, 1.0 / 3, 12.0 / 11 * 2 / 9) * pdf(1, 5.0 / 12, 12.0 / 11 * 35 / 144) * 0.6;
		assertEquals(one, number(cases, 0, column(cases, "Category:1")), 1e-6);
		assertEquals(zero, number(cases, 0, column(cases, "Category:0")), 1e-6);
		// the posterior is the share of Category:1 in the sum of both scores.
		double posterior = number(cases, 0, column(cases, "Category:1"))
				/ (number(cases, 0, column(cases, "Category:1")) + number(cases, 0, column(cases, "Category:0")));
		assertEquals(one / (one + zero), posterior, 1e-5);
		checkMatrix(result, cases, column(cases, "Target_t"), column(cases, "Predicted_Value"), "1.0");
		// the window stays open: a second Confirm reads the covariates afresh, not b1,b2,b1,b2
		JTable again = table(window(() -> press(w, "Confirm")), "Predicted_Value");
		assertEquals(cases.getColumnCount(), again.getColumnCount());
		assertEquals(one, number(again, 0, column(again, "Category:1")), 1e-6);
		// with a partition, the betas shown are the ones the scores use, scaled once by the multiplier
		Window p = menu(data, "Naive Bayes").get(0);
		// constant 500 and multiplier 1; the second fill changes only the multiplier, to 2.
		fill(p, "t", null, "b1,b2", "part", "500", "1");
		JTable single = table(window(() -> press(p, "Confirm")), "Beta=1");
		fill(p, null, null, null, null, null, "2");
		JTable twice = table(window(() -> press(p, "Confirm")), "Beta=1");
		assertEquals(2 * number(single, 0, column(single, "Beta=1")), number(twice, 0, column(twice, "Beta=1")), 1e-4);
	}

	@Test
	public void neuralNetworkSeparatesTheValidationRowsDespiteAnEmptyCell() {
		DataInput data = open("classify.csv");
		Window w = menu(data, "Neural network").get(0);
		// x1 < 0 for every "0" and > 0 for every "1"; g has an empty cell in row 3
		fill(w, "t", null, "x1,g", "part");
		Window result = window(() -> press(w, "Confirm"));
		// part splits the rows into 13 training and 7 validation rows.
		assertTrue(((JFrame) result).getTitle().contains("training set of 13 cases and validation set of 7 cases"));
		JTable weights = table(result, "Output_Neuron");
		assertTrue(number(weights, row(weights, 0, "ROC"), 1) > 0.5);
		// the empty cell in g is reported with a message containing "invalid".
		assertTrue(said("invalid"));
		// four hidden neurons and fewer variables: the output weights and the statistics keep rows of their own
		assertEquals(null, weights.getValueAt(row(weights, 0, "ROC"), column(weights, "Output_Neuron")));
		Window all = menu(data, "Neural network").get(0);
		fill(all, "t", null, "x1");
		JTable allWeights = table(window(() -> press(all, "Confirm")), "Output_Neuron");
		assertEquals(null, allWeights.getValueAt(row(allWeights, 0, "ROC"), column(allWeights, "Output_Neuron")));
	}

	@Test
	public void nearestNeighboursCountTheClassOfTheKNearestTrainingRows() {
		DataInput data = open("classify.csv");
		Window w = menu(data, "Nearest neighbours").get(0);
		fill(w, "t", null, "3", "x1,x2", "part");
		Window result = window(() -> press(w, "Confirm"));
		JTable cases = table(result, "k-neighbours");
		// validation row 16 (x1 -0.2, x2 0.6): nearest training rows 14 ("1", d 0.53), 2 ("0", 0.89), 12 ("0", 1.17)
		int r = row(cases, 0, "5");
		// the cell lists the target and then the three neighbour rows, nearest first.
		assertEquals("0/14/2/12", cases.getValueAt(r, column(cases, "k-neighbours")));
		// one of the three neighbours is "1", so the prediction is 1/3.
		assertEquals(1.0 / 3, number(cases, r, column(cases, "Prediced")), 0.005);
		// every other validation row (5, 9, 10, 13, 17, 19) has three neighbours of its own class
		double[] share = { 0, 1, 0, 0, 1.0 / 3, 1, 1 }, target = { 0, 1, 0, 0, 0, 1, 1 };
		// share and target follow the validation rows in order, row 16 fifth.
		JTable stats = table(result, "Stats");
		assertEquals(pearson(share, target), number(stats, row(stats, 0, "R"), 1), 0.005);
		checkMatrix(result, cases, column(cases, "Validation_Target"), column(cases, "Prediced"), "0.5");
	}

	@Test
	public void pcaScoringShowsTheComponentsOfTheCovariance() {
		DataInput data = open("classify.csv");
		Window w = menu(data, "PCA scoring").get(0);
		fill(w, "t", null, "x1");
		Window result = window(() -> press(w, "Confirm"));
		JTable eigen = table(result, "Variance_0");
		double[] x = column(data, "x1"), t = column(data, "t");
		// the covariance of x1 and t is [[a, b], [b, c]]; its eigenvalues are (a + c)/2 plus and
		// minus sqrt((a - c)^2/4 + b^2) and sum to a + c.
		double a = cov(x, x), b = cov(x, t), c = cov(t, t);
		double big = (a + c) / 2 + Math.sqrt((a - c) * (a - c) / 4 + b * b), small = a + c - big;
		int v = row(eigen, 1, "Variances");
		assertEquals(big, number(eigen, v, column(eigen, "Variance_0")), 0.005);
		assertEquals(small, number(eigen, v, column(eigen, "Variance_1")), 0.005);
		// the percentage is of the total variance a + c.
		assertEquals(100 * big / (a + c), number(eigen, row(eigen, 1, "Variriance(%)"), column(eigen, "Variance_0")),
				0.005);
		// column Variance_0 holds the first eigenvector, (b, big - a) up to its length and sign, one row a variable
		int x1 = row(eigen, 0, "x1"), target = row(eigen, 0, "Target");
		// (C - big I)(b, big - a) = 0, so the second component over the first is (big - a)/b
		// whatever the length or sign.
		assertEquals((big - a) / b, number(eigen, target, column(eigen, "Variance_0"))
				/ number(eigen, x1, column(eigen, "Variance_0")), 0.05);
		JTable cases = table(result, "predicted_vs");
		checkMatrix(result, cases, column(cases, "Target_t"), column(cases, "predicted_vs"), "0");

		// with x1, x2 and t each column Variance_k, read down the variables, solves C v = eigenvalue_k v
		Window w3 = menu(data, "PCA scoring").get(0);
		fill(w3, "t", null, "x1,x2");
		eigen = table(window(() -> press(w3, "Confirm")), "Variance_0");
		// vars follows the row order of the eigen table: x1, x2, then the target.
		double[][] vars = { x, column(data, "x2"), t };
		v = row(eigen, 1, "Variances");
		for (int k = 0; k < 3; k++) {
			double lambda = number(eigen, v, column(eigen, "Variance_" + k));
			for (int i = 0; i < 3; i++) {
				double cv = 0;
				for (int j = 0; j < 3; j++)
					cv += cov(vars[i], vars[j]) * number(eigen, j, column(eigen, "Variance_" + k));
				assertEquals(lambda * number(eigen, i, column(eigen, "Variance_" + k)), cv, 0.05);
			}
		}
	}

	@Test
	public void discriminantAnalysisFollowsThePooledCovariance() {
		DataInput data = open("classify.csv");
		// an empty partition answer runs the analysis on all rows.
		Window result = menu(data, "Discriminant analysis", "t", "x1,x2", "").get(0);
		JTable betas = table(result, "Betas");
		double[] expected = fisher(data, false);
		// the weights are compared as a ratio because their scale is free; the sign test checks
		// the direction.
		assertEquals(expected[0] / expected[1], number(betas, 0, 1) / number(betas, 1, 1), 1e-3);
		assertTrue(expected[0] * number(betas, 0, 1) > 0);
		JTable cases = table(result, "predicted_vs");
		checkMatrix(result, cases, column(cases, "Target_t"), column(cases, "predicted_vs"), "0");

		Window vali = menu(data, "Discriminant analysis", "t", "x1,x2", "part", "500", "1000").get(0);
		assertTrue(((JFrame) vali).getTitle().contains("training set of 13 cases and validation set of 7 cases"));
		betas = table(vali, "Betas");
		expected = fisher(data, true);
		// a looser tolerance for the 13 training rows.
		assertEquals(expected[0] / expected[1], number(betas, 0, 1) / number(betas, 1, 1), 1e-2);
		assertTrue(expected[0] * number(betas, 0, 1) > 0);
		assertTrue(number(betas, row(betas, 0, "ROC"), 1) > 0.5);
	}

	@Test
	public void aPartitionWithThreeValuesGivesAMessageAndNoResult() {
		DataInput data = open("classify.csv");
		String[][] windows = { { "Naive Bayes", "t", null, "b1,b2", "part3" },
				{ "Neural network", "t", null, "x1,x2", "part3" }, { "Nearest neighbours", "t", null, "3", "x1,x2", "part3" },
				{ "PCA scoring", "t", null, "x1", "part3" } };
		for (String[] job : windows) {
			Window w = menu(data, job[0]).get(0);
			fill(w, java.util.Arrays.copyOfRange(job, 1, job.length));
			List<Window> opened = press(w, "Confirm");
			assertTrue(job[0], opened.isEmpty());
		}
		// no window opens for the discriminant analysis either.
		assertTrue(menu(data, "Discriminant analysis", "t", "x1,x2", "part3", "500", "1000").isEmpty());
		// one "distinct categories" message for each of the five refusals.
		assertEquals(5, count("distinct categories"));
	}

	// sets the cut-off of the result's classification matrix, presses New Matrix, and checks that the row and column
	// labelled "1" count the "1" cases above the cut-off (scores and targets read from the result's case table)
	private static void checkMatrix(Window result, JTable cases, int targetColumn, int scoreColumn, String cutoff) {
		JTextField field = null;
		// the cut-off field is found by its initial text.
		for (JTextField f : all(result, JTextField.class))
			if (f.getText().equals("Set cut-off"))
				field = f;
		JTextField cut = field;
		edt(() -> cut.setText(cutoff));
		press(result, "New Matrix");
		JTable matrix = null;
		for (JTable m : tables(result))
			if (m.getRowCount() > 3 && "Sensitivity".equals(m.getValueAt(3, 0)))
				matrix = m;
		double[][] counts = new double[2][2];
		for (int i = 0; i < cases.getRowCount(); i++) {
			boolean one = number(cases, i, targetColumn) == 1;
			// a strict comparison: a score equal to the cut-off counts as below it.
			boolean above = number(cases, i, scoreColumn) > Double.parseDouble(cutoff);
			// row 0 is scored above the cut-off and column 0 is target 1, matching the labels
			// checked below.
			counts[above ? 0 : 1][one ? 0 : 1]++;
		}
		assertEquals("1", String.valueOf(matrix.getValueAt(0, 1)));
		assertEquals("1", String.valueOf(matrix.getValueAt(1, 0)));
		assertEquals("0", String.valueOf(matrix.getValueAt(0, 2)));
		for (int r = 0; r < 2; r++)
			for (int c = 0; c < 2; c++)
				assertEquals(counts[r][c], number(matrix, r + 1, c + 1), 0);
		// both correct cells must be non-zero, so a matrix of zeros cannot pass.
		assertTrue(counts[0][0] > 0 && counts[1][1] > 0);
	}

	// S_pooled^-1 (mean of "1" - mean of "0") on x1, x2, over all rows or the training rows (part "1")
	private static double[] fisher(DataInput data, boolean training) {
		double[] x1 = column(data, "x1"), x2 = column(data, "x2"), t = column(data, "t"), part = column(data, "part");
		double[][] mean = new double[2][2];
		double[] n = new double[2];
		for (int i = 0; i < t.length; i++)
			if (!training || part[i] == 1) {
				int g = (int) t[i];
				n[g]++;
				mean[g][0] += x1[i];
				mean[g][1] += x2[i];
			}
		for (int g = 0; g < 2; g++)
			for (int j = 0; j < 2; j++)
				mean[g][j] /= n[g];
		double s11 = 0, s12 = 0, s22 = 0;
		for (int i = 0; i < t.length; i++)
			if (!training || part[i] == 1) {
				int g = (int) t[i];
				double d1 = x1[i] - mean[g][0], d2 = x2[i] - mean[g][1];
				s11 += d1 * d1;
				s12 += d1 * d2;
				s22 += d2 * d2;
			}
		// the pooled sums are not divided by n - 2, which scales both weights alike; the 2x2
		// inverse gives (s22 m1 - s12 m2, s11 m2 - s12 m1)/det.
		double det = s11 * s22 - s12 * s12, m1 = mean[1][0] - mean[0][0], m2 = mean[1][1] - mean[0][1];
		return new double[] { (s22 * m1 - s12 * m2) / det, (s11 * m2 - s12 * m1) / det };
	}

	private int count(String part) {
		int k = 0;
		synchronized (messages) {
			for (String m : messages)
				if (m.contains(part))
					k++;
		}
		return k;
	}

	// the first table of the window with a column of this name
	private static JTable table(Container window, String name) {
		for (JTable t : tables(window))
			for (int j = 0; j < t.getColumnCount(); j++)
				if (t.getColumnName(j).equals(name))
					return t;
		throw new AssertionError("no table with column " + name);
	}

	private static double[] column(DataInput data, String name) {
		int j = column(data.table, name);
		double[] v = new double[data.table.getRowCount()];
		for (int i = 0; i < v.length; i++)
			v[i] = Double.parseDouble(data.table.getValueAt(i, j).toString());
		return v;
	}

	private static double pdf(double x, double mean, double variance) {
		return Math.exp(-(x - mean) * (x - mean) / (2 * variance)) / Math.sqrt(2 * Math.PI * variance);
	}

	private static double cov(double[] a, double[] b) {
		double ma = 0, mb = 0, s = 0;
		for (int i = 0; i < a.length; i++) {
			ma += a[i] / a.length;
			mb += b[i] / b.length;
		}
		for (int i = 0; i < a.length; i++)
			s += (a[i] - ma) * (b[i] - mb);
		// sample covariance with n - 1; cov(x, x) is the variance.
		return s / (a.length - 1);
	}

	private static double pearson(double[] a, double[] b) {
		return cov(a, b) / Math.sqrt(cov(a, a) * cov(b, b));
	}
}
