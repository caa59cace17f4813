import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

//The linear regressions, Cox regression and the logistic regression that runs in R, from their menu items
public class RegressionTest extends TestSupport {

	//reg.csv: 40 cases, y 0/1, z numeric, x1, x2, part (1 = training, 0 = validation)
	private final double[][] reg = columns("reg.csv");
	/**
	 * The column order of reg.csv.
	 */
	private final double[] y = reg[0], z = reg[1], x1 = reg[2], x2 = reg[3], part = reg[4];

	@After
	public void removeRsLogs() {
		// the R jobs leave R's output log in the working directory, under the Windows name the code gives it
		for (File f : new File(".").listFiles())
			if (f.getName().startsWith("C:\\Program Files"))
				f.delete();
	}

	@Test
	public void linearProbabilityModelSolvesTheNormalEquationsAndTakesOneAsPositive() {
		// The empty string leaves the partition unset, so all 40 rows are fitted.
		Window w = result(menu(open("reg.csv"), "Linear probability model", "y", "x1,x2", ""));
		JTable coefficients = table(w, "Betas");
		double[] b = leastSquares(y, x1, x2, null);
		for (int j = 0; j < 3; j++)
			assertEquals(b[j], number(coefficients, j, 1), 1e-5);
		double[] fitted = new double[y.length];
		for (int i = 0; i < y.length; i++)
			fitted[i] = b[0] + b[1] * x1[i] + b[2] * x2[i];
		// The label "ROC" is looked up in column 2 and its value read from column 3.
		assertEquals(auc(fitted, y, null), number(coefficients, row(coefficients, 2, "ROC"), 3), 0.0005);
		assertTrue(auc(fitted, y, null) > 0.5);

		// the cut-off matrix: row and column "1" count the cases coded 1 above the cut-off
		JTable matrix = table(w, "A");
		assertEquals("1", matrix.getValueAt(0, 1));
		assertEquals("1", matrix.getValueAt(1, 0));
		fill(w, "0.3");
		press(w, "New Matrix");
		int above = 0;
		for (int i = 0; i < y.length; i++)
			if (fitted[i] > 0.3 && y[i] == 1)
				above++;
		// Strictly above 0.3, and only the cases coded 1.
		assertEquals(above, number(matrix, 1, 1), 0);
	}

	@Test
	public void linearProbabilityModelWithPartitionFitsTheTrainingRowsAndScoresTheValidationRows() {
		Window w = result(menu(open("reg.csv"), "Linear probability model", "y", "x1,x2", "part", "500", "1000"));
		// part holds 27 ones and 13 zeros.
		assertTrue(((javax.swing.JFrame) w).getTitle().contains("training set of 27 cases and validation set of 13"));
		JTable coefficients = table(w, "Betas");
		double[] b = leastSquares(y, x1, x2, 1.0);
		assertEquals(500, number(coefficients, 0, 1), 0);
		assertEquals(b[1] * 1000, number(coefficients, 1, 1), 0.005);
		assertEquals(b[2] * 1000, number(coefficients, 2, 1), 0.005);
		double[] score = new double[y.length];
		for (int i = 0; i < y.length; i++)
			score[i] = b[1] * x1[i] + b[2] * x2[i];
		// The AUC is taken over the validation rows, part 0.
		assertEquals(auc(score, y, 0.0), number(coefficients, row(coefficients, 2, "ROC"), 3), 0.0005);
	}

	@Test
	public void linearRegressionSolvesTheNormalEquations() {
		JTable coefficients = table(result(menu(open("reg.csv"), "Linear regression", "z", "x1,x2", "")), "Betas");
		double[] b = leastSquares(z, x1, x2, null);
		for (int j = 0; j < 3; j++)
			assertEquals(b[j], number(coefficients, j, 1), 1e-5);
	}

	@Test
	public void linearRegressionWithPartitionPredictsEveryRowFromTheTrainingRows() {
		Window w = result(menu(open("reg.csv"), "Linear regression", "z", "x1,x2", "part"));
		JTable coefficients = table(w, "Betas"), cases = table(w, "Cases");
		double[] b = leastSquares(z, x1, x2, 1.0);
		for (int j = 0; j < 3; j++)
			assertEquals(b[j], number(coefficients, j, 1), 0.0005);
		// Row 0 and row 2 are checked, and both are predicted from the training fit whatever their
		// own partition.
		for (int i : new int[] { 0, 2 })
			assertEquals(b[0] + b[1] * x1[i] + b[2] * x2[i], number(cases, i, column(cases, "Prediced")), 1e-5);
	}

	@Test
	public void coxRegressionMaximisesThePartialLikelihoodAndCountsTheLifeTable() {
		double[][] cox = columns("reg_cox.csv");
		double[] time = cox[0], event = cox[1], age = cox[2];
		Window w = result(menu(open("reg_cox.csv"), "Cox regression", "time", "age", "event", "3"));

		// the partial likelihood (Breslow: an event's risk set holds every case with a time at least as long),
		// maximised by golden section; its curvature gives the standard error of the Wald z
		double lo = -1, hi = 1, g = (Math.sqrt(5) - 1) / 2;
		while (hi - lo > 1e-9) {
			double a = hi - g * (hi - lo), c = lo + g * (hi - lo);
			// Keeping the side with the higher value needs one peak, and the log partial
			// likelihood is concave in beta.
			if (partial(a, time, event, age) > partial(c, time, event, age))
				hi = c;
			else
				lo = a;
		}
		double beta = (lo + hi) / 2, h = 1e-3;
		// This is the central second difference. The standard error is 1/sqrt(-curvature), so z =
		// beta/SE = beta * sqrt(-curvature).
		double curvature = (partial(beta + h, time, event, age) - 2 * partial(beta, time, event, age)
				+ partial(beta - h, time, event, age)) / (h * h);
		JTable statistics = table(w, "Betas");
		assertEquals("age", statistics.getValueAt(0, 0));
		assertEquals(beta, number(statistics, 0, 1), 1e-5);
		assertEquals(beta * Math.sqrt(-curvature), number(statistics, 0, column(statistics, "Statistics")), 0.006);

		// life table of 3 equal bands of time 1..12: censored (Survivors) and events (Goners) in each
		JTable life = table(w, "Term_Segments");
		double[] alive = new double[3], dead = new double[3];
		for (int i = 0; i < time.length; i++) {
			// Each band is 11/3, about 3.67, wide. Time 7 gives 6/3.67, about 1.64, which is band
			// 1. Time 12 gives exactly 3 and is clamped to band 2.
			int band = Math.min(2, (int) ((time[i] - 1) / (11.0 / 3)));
			(event[i] == 1 ? dead : alive)[band]++;
		}
		for (int k = 0; k < 3; k++) {
			assertEquals(alive[k], number(life, k, column(life, "Survivors")), 0);
			assertEquals(dead[k], number(life, k, column(life, "Goners")), 0);
		}
		// case 3 (time 7) lies in the second band: the share dying in it is dead / (cases left - alive/2)
		JTable cases = table(w, "Case");
		// Cases entering band 1 are all cases minus band 0's, and half of band 1's censored cases
		// are counted as at risk.
		double dying = dead[1] / (time.length - alive[0] - dead[0] - alive[1] / 2);
		assertEquals(1 - dying, number(cases, 2, column(cases, "Survival_Rate")), 0.005);
		assertEquals(dying, number(cases, 2, column(cases, "Deceased_Rate")), 0.005);

		// the matrix row that counts censor 1 is labelled 1
		JTable matrix = table(w, "A");
		assertEquals("1", matrix.getValueAt(1, 0));
		assertEquals("1", matrix.getValueAt(0, 1));
	}

	@Test
	public void coxRegressionWithACensorOfThreeValuesSaysSoAndStops() {
		List<Window> opened = menu(open("reg_cox.csv"), "Cox regression", "time", "age", "grade", "3");
		assertTrue(opened.isEmpty());
		// The message is matched as it is spelled.
		assertTrue(said("excactly '2' distinct categories"));
	}

	@Test
	public void logisticRegressionInRGivesTheMaximumLikelihoodCoefficients() {
		Window w = result(menu(open("reg.csv"), "Logistic regression in R", "y", "x1,x2", "", "1"));
		Logit_by_MM fit = new Logit_by_MM();
		fit.regression(matrix(x1, x2, null), y, "yes", 1e-10);
		JTable coefficients = table(w, "Betas");
		for (int j = 0; j < 3; j++)
			assertEquals(fit.getbetas()[j], number(coefficients, j, 1), 1e-4);
		assertEquals("1", table(w, "A").getValueAt(0, 1));
	}

	@Test
	public void logisticRegressionInRWithPartitionFitsTheTrainingRowsAndRatesTheValidationRows() {
		Window w = result(menu(open("reg.csv"), "Logistic regression in R", "y", "x1,x2", "part", "500", "1000", "1"));
		Logit_by_MM fit = new Logit_by_MM();
		fit.regression(matrix(x1, x2, 1.0), select(y, 1.0), "yes", 1e-10);
		double[] b = fit.getbetas();
		JTable coefficients = table(w, "Betas"), cases = table(w, "Cases");
		assertEquals(500, number(coefficients, 0, 1), 0);
		// Dividing by 1000 undoes the scaling the partition output applies to the slopes.
		assertEquals(b[1], number(coefficients, 1, 1) / 1000, 1e-4);
		assertEquals(b[2], number(coefficients, 2, 1) / 1000, 1e-4);
		// Row 0's probability uses the unscaled training coefficients, including the constant
		// b[0].
		double p = 1 / (1 + Math.exp(-(b[0] + b[1] * x1[0] + b[2] * x2[0])));
		assertEquals(p, number(cases, 0, column(cases, "Prediced")), 1e-4);
		// the AUC of the validation scores against the validation target
		double[] score = new double[y.length];
		for (int i = 0; i < y.length; i++)
			score[i] = b[1] * x1[i] + b[2] * x2[i];
		assertEquals(auc(score, y, 0.0), number(coefficients, row(coefficients, 0, "ROC"), 1), 0.0005);
		assertEquals("1", table(w, "A").getValueAt(0, 1));
	}

	//the result frame a menu item opened, failing with the messages it showed instead
	private Window result(List<Window> opened) {
		assertTrue("no result; messages: " + messages, !opened.isEmpty());
		return opened.get(opened.size() - 1);
	}

	/**
	 * Unlike the helper in LogisticProbitTest, this matches only the first column's name.
	 */
	private static JTable table(Container w, String firstColumn) {
		for (JTable t : tables(w))
			if (t.getColumnCount() > 0 && t.getColumnName(0).equals(firstColumn))
				return t;
		throw new AssertionError("no table " + firstColumn);
	}

	//the columns of a test file of numbers
	private static double[][] columns(String name) {
		try {
			List<String> lines = Files.readAllLines(new File("src/test/resources/" + name).toPath());
			// There is one array per header column and one entry per data row. The split ignores
			// quotes, and any cell that is not a number throws.
			double[][] c = new double[lines.get(0).split(",").length][lines.size() - 1];
			for (int i = 1; i < lines.size(); i++) {
				String[] cells = lines.get(i).split(",");
				for (int j = 0; j < cells.length; j++)
					c[j][i - 1] = Double.parseDouble(cells[j]);
			}
			return c;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	//the rows of the partition value given (all rows for null)
	private double[] select(double[] v, Double partition) {
		List<Double> kept = new ArrayList<Double>();
		for (int i = 0; i < v.length; i++)
			if (partition == null || part[i] == partition)
				kept.add(v[i]);
		double[] out = new double[kept.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = kept.get(i);
		return out;
	}

	private double[][] matrix(double[] a, double[] b, Double partition) {
		double[] sa = select(a, partition), sb = select(b, partition);
		double[][] m = new double[sa.length][];
		for (int i = 0; i < sa.length; i++)
			m[i] = new double[] { sa[i], sb[i] };
		return m;
	}

	//constant, a, b of the least squares fit of t on a and b: the normal equations X'X beta = X't by elimination
	private double[] leastSquares(double[] t, double[] a, double[] b, Double partition) {
		double[] st = select(t, partition);
		double[][] x = matrix(a, b, partition);
		// The augmented system is X'X in columns 0 to 2 and X't in column 3.
		double[][] m = new double[3][4];
		for (int i = 0; i < st.length; i++) {
			double[] row = { 1, x[i][0], x[i][1] };
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++)
					m[j][k] += row[j] * row[k];
				m[j][3] += row[j] * st[i];
			}
		}
		// This is Gauss-Jordan elimination without row swaps, so every diagonal entry must stay
		// non-zero. Collinear covariates give a division by zero.
		for (int j = 0; j < 3; j++)
			for (int r = 0; r < 3; r++)
				if (r != j) {
					double f = m[r][j] / m[j][j];
					for (int k = 0; k < 4; k++)
						m[r][k] -= f * m[j][k];
				}
		// After elimination each row has one non-zero entry on the left, so each beta is a single
		// division.
		return new double[] { m[0][3] / m[0][0], m[1][3] / m[1][1], m[2][3] / m[2][2] };
	}

	//share of pairs (case 1, case 0) of the rows in a partition where case 1 scores higher, ties counted half
	private double auc(double[] score, double[] target, Double partition) {
		double[] s = select(score, partition), t = select(target, partition);
		double pairs = 0, wins = 0;
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s.length; j++)
				if (t[i] == 1 && t[j] == 0) {
					pairs++;
					wins += s[i] > s[j] ? 1 : s[i] == s[j] ? 0.5 : 0;
				}
		// With no (1, 0) pair in the rows this is 0/0, which is NaN.
		return wins / pairs;
	}

	//Breslow log partial likelihood of the Cox model with one covariate
	private static double partial(double beta, double[] time, double[] event, double[] x) {
		double l = 0;
		for (int i = 0; i < time.length; i++)
			if (event[i] == 1) {
				double risk = 0;
				for (int j = 0; j < time.length; j++)
					if (time[j] >= time[i])
						risk += Math.exp(beta * x[j]);
				l += beta * x[i] - Math.log(risk);
			}
		return l;
	}
}
