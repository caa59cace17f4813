import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

//Logistic and probit regression through the LogRegs and ProbRegs windows, with and without a partition
//column, on logit.csv (40 cases: y, x1, x2, part; part 1 = 30 training rows, 0 = 10 validation rows)
public class LogisticProbitTest extends TestSupport {

	// coefficients and Wald z of glm(y ~ x1 + x2) in R, binomial(logit) and binomial(probit), all rows and part==1
	private static final double[] LOGIT = { -1.6098487, 1.8674699, 0.3185428 }, LOGIT_Z = { -1.928, 2.900, 2.089 },
			PROBIT = { -0.9730730, 1.1229125, 0.1903521 }, PROBIT_Z = { -2.002, 3.178, 2.157 },
			LOGIT_TRAIN = { -1.9069995, 1.7204446, 0.3655245 }, LOGIT_TRAIN_Z = { -1.776, 2.429, 1.892 },
			PROBIT_TRAIN = { -1.1468913, 1.0345994, 0.2170283 }, PROBIT_TRAIN_Z = { -1.816, 2.619, 1.928 };

	@Test
	public void logisticRegressionOfAllRows() throws Exception {
		Window result = run("Logistic regression", null);
		JTable coefficients = table(result, "Betas");
		for (int j = 0; j < 3; j++) {
			assertEquals(LOGIT[j], number(coefficients, j, column(coefficients, "Values")), 1e-5);
			// The R z values have three decimals, hence the tolerance of 0.0015.
			assertEquals(LOGIT_Z[j], number(coefficients, j, column(coefficients, "Stats")), 0.0015);
		}
		assertEquals("Constant", coefficients.getValueAt(0, 0));
		checkRocBlock(result, "predicted_vs", "predicted_vs", false, 0.5);
	}

	@Test
	public void logisticRegressionWithPartitionFitsTheRowsMarkedOne() throws Exception {
		Window result = run("Logistic regression", "part");
		JTable coefficients = table(result, "Betas");
		// With a partition, the Scores column shows the constant as 500 and each beta multiplied
		// by 1000.
		assertEquals(500, number(coefficients, 0, column(coefficients, "Scores")), 0);
		for (int j = 1; j < 3; j++)
			assertEquals(LOGIT_TRAIN[j] * 1000, number(coefficients, j, column(coefficients, "Scores")), 0.01);
		for (int j = 0; j < 3; j++)
			assertEquals(LOGIT_TRAIN_Z[j], number(coefficients, j, column(coefficients, "Stats")), 0.0015);
		// "Prediced" is the column name as the frame spells it.
		checkRocBlock(result, "Prediced", "Scores", true, Double.NaN);
	}

	@Test
	public void probitRegressionOfAllRowsTwiceInTheSameWindow() throws Exception {
		DataInput data = open("logit.csv");
		Window w = menu(data, "Probit regression").get(0);
		// Confirm before a target is chosen fits nothing, not the first column
		fill(w, null, "x1,x2");
		assertTrue(press(w, "Confirm").isEmpty());
		fill(w, "y", "x1,x2");
		press(w, "Confirm");
		// the window stays open: a second Confirm reads the covariates afresh, not x1,x2,x1,x2
		Window result = window(() -> press(w, "Confirm"));
		JTable coefficients = table(result, "Betas");
		for (int j = 0; j < 3; j++) {
			assertEquals(PROBIT[j], number(coefficients, j, column(coefficients, "Values")), 1e-4);
			assertEquals(PROBIT_Z[j], number(coefficients, j, column(coefficients, "Wald")), 0.005);
		}
		// the probit index is the score: cut-off 0 is probability 0.5
		checkRocBlock(result, "Probability", "predicted_vs", false, 0);
	}

	@Test
	public void probitRegressionWithPartitionFitsTheRowsMarkedOne() throws Exception {
		Window result = run("Probit regression", "part");
		JTable coefficients = table(result, "Betas");
		for (int j = 1; j < 3; j++)
			assertEquals(PROBIT_TRAIN[j] * 1000, number(coefficients, j, column(coefficients, "Scores")), 0.1);
		for (int j = 0; j < 3; j++)
			assertEquals(PROBIT_TRAIN_Z[j], number(coefficients, j, column(coefficients, "Wald")), 0.005);
		checkRocBlock(result, "Probabilities", "Scores", true, Double.NaN);
	}

	@Test
	public void twoIdenticalCovariatesStopWithTheCollinearityMessage() {
		DataInput data = open("logit.csv");
		Window w = menu(data, "Logistic regression").get(0);
		fill(w, "y", "x1,x1");
		List<Window> opened = press(w, "Confirm");
		assertTrue(said("High Colinearity"));
		assertTrue(opened.isEmpty());
	}

	// opens the window from the menu, fills target, covariates and partition, confirms: the result frame
	private Window run(String item, String partition) {
		DataInput data = open("logit.csv");
		Window w = menu(data, item).get(0);
		fill(w, "y", "x1,x2", partition);
		List<Window> opened = press(w, "Confirm");
		// Any message means the fit stopped, so the messages are printed when this fails.
		assertTrue(messages.toString(), messages.isEmpty());
		// The result frame is the last window the Confirm opened.
		return opened.get(opened.size() - 1);
	}

	// the ROC, K-S and cut-off matrix of the frame against the same figures counted here from its per-case table:
	// probabilities for the AUC, scores for the matrix, "1" the positive class; on the validation rows (part 0)
	// when there is a partition
	private void checkRocBlock(Window result, String probabilityColumn, String scoreColumn, boolean validation,
			double cutoff) throws Exception {
		// The Cases rows follow the file order, so case i is line i + 1, after the header; column
		// 0 is y and column 3 is part.
		List<String> lines = Files.readAllLines(Paths.get("src/test/resources/logit.csv"));
		JTable cases = table(result, "Cases");
		List<Double> p1 = new ArrayList<Double>(), p0 = new ArrayList<Double>(), s1 = new ArrayList<Double>(),
				s0 = new ArrayList<Double>();
		for (int i = 0; i < cases.getRowCount(); i++) {
			String[] cells = lines.get(i + 1).split(",");
			// With a partition, only the validation rows (part 0) count.
			if (validation && !cells[3].equals("0"))
				continue;
			boolean one = cells[0].equals("1");
			(one ? p1 : p0).add(number(cases, i, column(cases, probabilityColumn)));
			(one ? s1 : s0).add(number(cases, i, column(cases, scoreColumn)));
		}
		// AUC: share of (1, 0) pairs where the 1 has the higher probability, ties one half
		double pairs = 0;
		for (double a : p1)
			for (double b : p0)
				pairs += a > b ? 1 : a == b ? 0.5 : 0;
		double auc = pairs / (p1.size() * p0.size());
		// K-S: largest share of 1s above a case's score minus share of 0s above it
		double ks = 0;
		// Trying each observed score as the threshold finds the maximum; ks starts at 0, so it is
		// never negative.
		for (List<Double> list : List.of(s1, s0))
			for (double t : list)
				ks = Math.max(ks, above(s1, t) / s1.size() - above(s0, t) / s0.size());
		JTable coefficients = table(result, "Betas");
		assertTrue(auc > 0.5);
		assertEquals(auc, number(coefficients, row(coefficients, 0, "ROC"), 1), 0.0005);
		assertEquals((2 * auc - 1) * 100, number(coefficients, row(coefficients, 0, "Gini"), 1), 0.005);
		assertEquals(ks, number(coefficients, row(coefficients, 0, "K-S distance"), 1), 0.005);

		// the ROC chart's points, in the order of the curve, enclose the same area: it bows above the diagonal
		XYDataset roc = charts(result).get(0).getXYPlot().getDataset();
		List<double[]> points = new ArrayList<double[]>();
		for (int k = 0; k < roc.getItemCount(0); k++)
			points.add(new double[] { roc.getXValue(0, k), roc.getYValue(0, k) });
		// Ties in x are ordered by y so the curve climbs before it moves right, which the
		// trapezoid sum below needs to match the pair-count AUC.
		Collections.sort(points, (a, b) -> a[0] != b[0] ? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]));
		double area = 0;
		for (int k = 1; k < points.size(); k++)
			area += (points.get(k)[0] - points.get(k - 1)[0]) * (points.get(k)[1] + points.get(k - 1)[1]) / 2;
		assertEquals(auc, area, 1e-6);

		if (Double.isNaN(cutoff)) {
			List<Double> all = new ArrayList<Double>(s1);
			all.addAll(s0);
			Collections.sort(all);
			// This is the median score, the mean of the two middle values. For 10 validation rows
			// that is the 5th and 6th, and it needs at least two scores.
			cutoff = (all.get(all.size() / 2 - 1) + all.get(all.size() / 2)) / 2;
		}
		fill(result, String.valueOf(cutoff));
		press(result, "New Matrix");
		JTable matrix = table(result, "A");
		// Row 1 counts scores strictly above the cut-off. Its column 1 holds the 1s and column 2
		// the 0s, and row 2 holds the 1s at or below it.
		assertEquals("1", matrix.getValueAt(1, 0));
		assertEquals(above(s1, cutoff), number(matrix, 1, 1), 0);
		assertEquals(above(s0, cutoff), number(matrix, 1, 2), 0);
		assertEquals(s1.size() - above(s1, cutoff), number(matrix, 2, 1), 0);
	}

	private static double above(List<Double> scores, double t) {
		double n = 0;
		for (double s : scores)
			if (s > t)
				n++;
		return n;
	}

	// the table of the frame that has a column of this name
	private static JTable table(Window frame, String columnName) {
		// Returns the first table that has the column anywhere, in the order tables() gives them.
		for (JTable t : tables(frame))
			for (int j = 0; j < t.getColumnCount(); j++)
				if (columnName.equals(t.getColumnName(j)))
					return t;
		throw new AssertionError("no table with column " + columnName);
	}
}
