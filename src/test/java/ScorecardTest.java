/*
 * Checks the scorecard jobs by recomputing their figures from score.csv and comparing them with
 * the tables of the result frames. Each test opens DataInput, fills and confirms a window through
 * the TestSupport helpers, then reads the frame's tables: index 0 is the score table, with
 * variable j's classes and points in columns 2j and 2j+1, and index 1 the per-case table. The
 * expected points come from weight of evidence or class means of y. These values are fitted by
 * ordinary least squares, a Fisher-scoring logit or probit, or Fisher's discriminant function, and
 * the WoE-based points are scaled by FACTOR. The field data feeds every helper that reads cells,
 * so it must be opened before they run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.junit.Test;

//The scorecard windows (Scorecard, Linear scorecard) and the WoE scorecards, on score.csv: 0/1 target y,
//covariates grade (A/B/C), region (north/south), age (young/mid/old), partition part (1 = training: 28 rows,
//0 = validation: 12 rows) and grade2, a copy of grade
public class ScorecardTest extends TestSupport {

	/**
	 * The order matters: variable j's classes and points sit in score-table columns 2j and 2j+1,
	 * and WoE and mean keys are built as name=class.
	 */
	static final String[] VARS = { "grade", "region", "age" };
	// points per doubling of the odds / ln 2
	static final double FACTOR = 100 / Math.log(2);

	/**
	 * Opened by a test, or lazily by scorecard; cell, y, part, woeOf and the matrix helpers all
	 * read its table, and later scorecard calls in one test reuse it.
	 */
	DataInput data;

	// --- the jobs ---

	@Test
	public void linearScorecardGivesWoeTimesOlsBetaTimesFactorAndCountsOnesAboveTheCutOff() {
		JFrame result = scorecard("Linear", null, null, "2");
		assertTrue(result.getTitle().startsWith("Woe-Linear Scorecard for for the training set with 40 cases"));
		JTable east = tables(result).get(0);
		// OLS on the all-row WoE matrix gives the intercept first, then one slope per VARS entry;
		// assertPoints skips the intercept.
		double[] beta = ols(y(null), woeMatrix(null));
		assertPoints(east, woeOf(null), beta);
		// the score S at odds O: 500 - 100/ln2 * ln 2
		assertEquals(400, number(east, row(east, 0, "Constant"), 1), 1e-4);
		assertTrue(number(east, row(east, 0, "ROC"), 1) > 0.5);
		// The cut-off sits at the constant, 400, so the matrix splits the cases around the base
		// score.
		assertCutOffMatrix(result, 400);
	}

	@Test
	public void logisticScorecardGivesWoeTimesLogitBeta() {
		// With no odds given, the constant is expected at 500 rather than 400.
		JFrame result = scorecard("Logistic", null, null, null);
		assertTrue(result.getTitle().startsWith("Woe-Logistic Scorecard for for the training set with 40 cases"));
		JTable east = tables(result).get(0);
		// glm with probit false is the logit fit, on the same WoE columns as the linear case.
		assertPoints(east, woeOf(null), glm(woeMatrix(null), y(null), false));
		assertEquals(500, number(east, row(east, 0, "Constant"), 1), 1e-4);
		assertTrue(number(east, row(east, 0, "ROC"), 1) > 0.5);
		assertCutOffMatrix(result, 500);
	}

	// "Export logic" asks for the file with a FileDialog and then calls write(model, target, file): the test calls
	// write with the model of the result's score table and a file of its own
	@Test
	public void probitScorecardGivesWoeTimesProbitBetaAndItsLogicLoadsBackFromXls() throws Exception {
		JFrame result = scorecard("Probit", null, null, null);
		JTable east = tables(result).get(0);
		assertPoints(east, woeOf(null), glm(woeMatrix(null), y(null), true));

		// A temporary .xls that is removed when the JVM exits.
		File xls = File.createTempFile("logic", ".xls");
		xls.deleteOnExit();
		new export_logic_to_Excel().write((DefaultTableModel) east.getModel(), "y", xls);
		DataInput logic = open("score.csv");
		// The load runs on the event thread; logic.table is then read as the loaded sheet.
		edt(() -> logic.load(xls));
		JTable read = logic.table;
		assertEquals("Variable", read.getColumnName(0));
		// One row per class (3 grade, 2 region, 3 age) plus the Constant row, 9 in all.
		assertEquals(3 + 2 + 3 + 1, read.getRowCount());
		// k walks the sheet's rows without resetting, while i restarts for each variable and stops
		// at the first empty class cell of column 2j. After the loops k points at the Constant
		// row, index 8.
		int k = 0;
		for (int j = 0; j < VARS.length; j++)
			for (int i = 0; east.getValueAt(i, 2 * j) != null; i++, k++) {
				assertEquals(VARS[j], read.getValueAt(k, 0));
				assertEquals(east.getValueAt(i, 2 * j), read.getValueAt(k, 1));
				assertEquals(number(east, i, 2 * j + 1), number(read, k, 2), 1e-4);
			}
		assertEquals("Constant", read.getValueAt(k, 0));
		assertEquals(500, number(read, k, 2), 1e-4);
	}

	@Test
	public void discriminantScorecardGivesWoeTimesDiscriminantFunctionAndLabelsTheMatrixByWhatItCounts() {
		JFrame result = scorecard("Discriminant", null, null, null);
		JTable east = tables(result).get(0);
		// lda returns slopes only, with no constant, so assertPoints uses an offset of 0 for it.
		assertPoints(east, woeOf(null), lda(woeMatrix(null), y(null)));
		assertTrue(number(east, row(east, 0, "ROC"), 1) > 0.5);
		assertCutOffMatrix(result, 500);
	}

	@Test
	public void logisticScorecardWithPartitionColumnFitsTheOneRowsAndScoresTheZeroRows() {
		JFrame result = scorecard("Logistic", "part", null, null);
		assertEquals("Woe-Logistic Scorecard with training set of 28 cases and validation set of 12 cases",
				result.getTitle());
		JTable east = tables(result).get(0);
		// WoE from all rows, the fit on the training rows
		boolean[] train = part("1");
		assertPoints(east, woeOf(null), glm(rows(woeMatrix(null), train), rows(y(null), train), false));
		// The ROC row must equal the AUC recomputed from the table's points over the part 0 rows
		// only.
		assertEquals(auc(result, part("0")), number(east, row(east, 0, "ROC"), 1), 1e-4);
	}

	// Discriminant's "multiple partitioning" 1 still takes the partition column; its validation scores came from a
	// second, automatic partition
	@Test
	public void discriminantScorecardWithPartitionColumnScoresTheValidationRowsOfThatColumn() {
		JFrame result = scorecard("Discriminant", "part", "1", null);
		assertEquals("Woe-Discriminant Scorecard with training set of 28 cases and validation set of 12 cases",
				result.getTitle());
		JTable east = tables(result).get(0);
		// Even with multiple partitioning set to 1, the ROC is the AUC over part's 0 rows.
		assertEquals(auc(result, part("0")), number(east, row(east, 0, "ROC"), 1), 1e-4);
	}

	@Test
	public void probitScorecardWithAutomaticPartitionTrainsOn70PercentOfEachTargetValueAlwaysTheSame() {
		// There is no partition column but the partitions field is 3, so the job splits the rows
		// itself.
		JFrame result = scorecard("Probit", null, "3", null);
		assertEquals("Woe-Probit Scorecard with training set of 28 cases and validation set of 12 cases",
				result.getTitle());
		JTable west = tables(result).get(1);
		boolean[] train = new boolean[40];
		int[] ones = new int[2];
		for (int i = 0; i < 40; i++) {
			// The per-case table marks training rows with Partition 1; their targets are tallied
			// by value.
			train[i] = west.getValueAt(i, column(west, "Partition")).equals("1");
			if (train[i])
				ones[(int) number(west, i, column(west, "Target_y"))]++;
		}
		// 14 training cases of each target value, 28 in all, matching the title.
		assertEquals(14, ones[0]);
		assertEquals(14, ones[1]);
		assertPoints(tables(result).get(0), woeOf(null), glm(rows(woeMatrix(null), train), rows(y(null), train), true));
		// A second run on the same data must give the identical split row by row, so the draw is
		// repeatable.
		JTable again = tables(scorecard("Probit", null, "3", null)).get(1);
		for (int i = 0; i < 40; i++)
			assertEquals(west.getValueAt(i, column(west, "Partition")), again.getValueAt(i, column(again, "Partition")));
	}

	@Test
	public void linearScorecardWindowGivesOlsBetaTimesClassMeans() {
		data = open("score.csv");
		Window w = menu(data, "Linear scorecard").get(0);
		// Target y, the second field null, and the covariates in the third.
		fill(w, "y", null, "grade,region,age");
		JFrame result = (JFrame) press(w, "Confirm").get(0);
		assertEquals("Least Square Regression for the training set", result.getTitle());
		// meanMatrix replaces each class by the mean of y in it over all rows; the OLS fit of y on
		// those columns gives the expected points.
		double[] beta = ols(y(null), meanMatrix(null));
		assertMeanPoints(tables(result).get(0), beta);
	}

	@Test
	public void linearScorecardWindowWithPartitionFitsTheOneRows() {
		data = open("score.csv");
		Window w = menu(data, "Linear scorecard").get(0);
		fill(w, "y", null, "grade,region,age", "part");
		JFrame result = frame(press(w, "Confirm"), "Least Square Regression with training set of 28 cases");
		boolean[] train = part("1");
		// Class means still come from all rows; only the fit is restricted to the part 1 rows.
		assertMeanPoints(tables(result).get(0), ols(rows(y(null), train), rows(meanMatrix(null), train)));
	}

	@Test
	public void linearScorecardWindowPartitionsANumericTargetItselfAsSeventyToThirty() {
		data = open("score.csv");
		// loss is a new numeric column, used as the target of the next window.
		menu(data, "Compute variable", "loss", "i * 1.5");
		Window w = menu(data, "Linear scorecard").get(0);
		// the target's 40 values are one stratum, not 40
		fill(w, "loss", "5", "grade,region,age");
		frame(press(w, "Confirm"), "Least Square Regression with training set of 28 cases and validation set of 12 cases");
	}

	@Test
	public void woeScorecardSumsTheWoeOfTheClasses() {
		data = open("score.csv");
		JFrame result = frame(menu(data, "WoE scorecard", "y", "grade,region,age", "1"), "Woe for for the training set");
		JTable east = tables(result).get(0), west = tables(result).get(1);
		Map<String, Double> woe = woeOf(null);
		// Each variable's rows end at an empty cell or at a row whose class starts with Info. Each
		// class's points are its raw WoE, unscaled.
		for (int j = 0; j < VARS.length; j++)
			for (int i = 0; east.getValueAt(i, 2 * j) != null && !east.getValueAt(i, 2 * j).toString().startsWith("Info"); i++)
				assertEquals(woe.get(VARS[j] + "=" + east.getValueAt(i, 2 * j)), number(east, i, 2 * j + 1), 1e-6);
		// Predicted_Value is the plain sum of a case's three WoE values.
		for (int i = 0; i < 40; i++)
			assertEquals(caseSum(woe, i, 1), number(west, i, column(west, "Predicted_Value")), 1e-6);
		assertTrue(number(east, row(east, 0, "ROC"), 1) > 0.5);
		// With cut-off 0, WoE sums above 0 fall in the matrix row labelled 1.
		assertCutOffMatrix(result, 0);
	}

	@Test
	public void woeScorecardWithPartitionTakesTheWoeOfTheTrainingRows() {
		data = open("score.csv");
		JFrame result = frame(menu(data, "WoE scorecard", "y", "grade,region,age", "1", "part", "500", "2"),
				"WoE with training set of 28 cases and validation set of 12 cases");
		JTable west = tables(result).get(1);
		// WoE is counted on the part 1 rows only, yet every row, validation included, is scored.
		Map<String, Double> woe = woeOf(part("1"));
		// Expected score: 500 plus 2 times the WoE sum. A class missing from the training rows
		// adds 0 through caseSum.
		for (int i = 0; i < 40; i++)
			assertEquals(500 + caseSum(woe, i, 2), number(west, i, column(west, "Scores")), 0.005);
		assertTrue(number(tables(result).get(0), row(tables(result).get(0), 0, "ROC"), 1) > 0.5);
	}

	// --- the rules they rest on ---

	@Test
	public void twoIdenticalCovariatesStopWithTheNameOfTheFirstCollinearOne() {
		data = open("score.csv");
		Window w = menu(data, "Scorecard").get(0);
		// grade2 copies grade, so grade is the first of the collinear pair. region comes first in
		// the list but must not be named, not even in its _sc form.
		fill(w, "y", "region,grade,grade2", "part");
		choose(w, "Logistic");
		assertTrue(press(w, "Confirm").isEmpty());
		assertTrue(said("High Colinearity is detected in variable grade."));
		assertFalse(said("variable region_sc"));
	}

	// --- helpers ---

	JFrame scorecard(String type, String partition, String partitions, String odds) {
		// Opened only when no earlier call or test step has set it, so repeated calls in one test
		// score the same DataInput.
		if (data == null)
			data = open("score.csv");
		Window w = menu(data, "Scorecard").get(0);
		// The fields in order are target, covariates, partition column, number of partitions, two
		// left null, and odds.
		fill(w, "y", "grade,region,age", partition, partitions, null, null, odds);
		choose(w, type);
		List<Window> opened = press(w, "Confirm");
		// Exactly one frame must open; otherwise the shown messages become the failure text.
		assertEquals(messages.toString(), 1, opened.size());
		return (JFrame) opened.get(0);
	}

	static void choose(Container w, String item) {
		// Runs on the event thread; every combo box holding the item gets it selected, and boxes
		// without it are left alone.
		edt(() -> {
			for (JComboBox<?> c : all(w, JComboBox.class))
				for (int i = 0; i < c.getItemCount(); i++)
					if (c.getItemAt(i).equals(item))
						c.setSelectedIndex(i);
		});
	}

	/**
	 * Returns the first opened window whose title starts with the text; each window checked is
	 * cast to JFrame.
	 */
	static JFrame frame(List<Window> opened, String title) {
		for (Window w : opened)
			if (((JFrame) w).getTitle().startsWith(title))
				return (JFrame) w;
		throw new AssertionError("no frame " + title);
	}

	/**
	 * Returns the cell of the open table, found by column name, as text; the numeric helpers parse
	 * it.
	 */
	String cell(int row, String name) {
		return data.table.getValueAt(row, column(data.table, name)).toString();
	}

	/**
	 * The argument is not read; the result is always all 40 values of y, parsed from text.
	 */
	double[] y(Object unused) {
		double[] y = new double[40];
		for (int i = 0; i < 40; i++)
			y[i] = Double.parseDouble(cell(i, "y"));
		return y;
	}

	/**
	 * Compares text, so the value must be spelled as stored, e.g. "1".
	 */
	boolean[] part(String value) {
		boolean[] in = new boolean[40];
		for (int i = 0; i < 40; i++)
			in[i] = cell(i, "part").equals(value);
		return in;
	}

	// "variable=class" -> ln(share of the class among the 1s / share among the 0s), over the rows given (null: all)
	Map<String, Double> woeOf(boolean[] rows) {
		// counts maps each variable=class key to its numbers of 0s and 1s, and total counts each
		// target value. A class with 6 of 20 ones and 2 of 20 zeros has a WoE of ln(0.3/0.1) = ln
		// 3 ≈ 1.10.
		Map<String, double[]> counts = new HashMap<String, double[]>();
		double[] total = new double[2];
		for (int i = 0; i < 40; i++)
			if (rows == null || rows[i]) {
				int t = (int) Double.parseDouble(cell(i, "y"));
				total[t]++;
				for (String v : VARS)
					counts.computeIfAbsent(v + "=" + cell(i, v), k -> new double[2])[t]++;
			}
		Map<String, Double> woe = new HashMap<String, Double>();
		for (Map.Entry<String, double[]> e : counts.entrySet())
			woe.put(e.getKey(), Math.log((e.getValue()[1] / total[1]) / (e.getValue()[0] / total[0])));
		return woe;
	}

	/**
	 * The argument is not read; the WoE always comes from all 40 rows, with one column per VARS
	 * entry.
	 */
	double[][] woeMatrix(Object unused) {
		Map<String, Double> woe = woeOf(null);
		double[][] X = new double[40][VARS.length];
		for (int i = 0; i < 40; i++)
			for (int j = 0; j < VARS.length; j++)
				X[i][j] = woe.get(VARS[j] + "=" + cell(i, VARS[j]));
		return X;
	}

	// each case's class replaced by the mean of y in that class (all rows)
	Map<String, Double> means() {
		// s[0] sums y and s[1] counts the cases for each key, so a class of 10 cases with 4 ones
		// maps to 0.4.
		Map<String, double[]> sums = new HashMap<String, double[]>();
		for (int i = 0; i < 40; i++)
			for (String v : VARS) {
				double[] s = sums.computeIfAbsent(v + "=" + cell(i, v), k -> new double[2]);
				s[0] += Double.parseDouble(cell(i, "y"));
				s[1]++;
			}
		Map<String, Double> means = new HashMap<String, Double>();
		for (Map.Entry<String, double[]> e : sums.entrySet())
			means.put(e.getKey(), e.getValue()[0] / e.getValue()[1]);
		return means;
	}

	double[][] meanMatrix(Object unused) {
		Map<String, Double> means = means();
		double[][] X = new double[40][VARS.length];
		for (int i = 0; i < 40; i++)
			for (int j = 0; j < VARS.length; j++)
				X[i][j] = means.get(VARS[j] + "=" + cell(i, VARS[j]));
		return X;
	}

	/**
	 * multiplier scales each WoE. A class absent from the map adds 0, which matters when the WoE
	 * came from training rows only.
	 */
	double caseSum(Map<String, Double> woe, int row, double multiplier) {
		double sum = 0;
		for (String v : VARS)
			sum += multiplier * woe.getOrDefault(v + "=" + cell(row, v), 0.0);
		return sum;
	}

	/**
	 * Keeps the rows flagged true, in their original order; in is indexed by X's row numbers.
	 */
	static double[][] rows(double[][] X, boolean[] in) {
		return java.util.stream.IntStream.range(0, X.length).filter(i -> in[i]).mapToObj(i -> X[i]).toArray(double[][]::new);
	}

	static double[] rows(double[] y, boolean[] in) {
		return java.util.stream.IntStream.range(0, y.length).filter(i -> in[i]).mapToDouble(i -> y[i]).toArray();
	}

	// class points = WoE * beta_j * factor, for each variable column pair of the score table
	void assertPoints(JTable east, Map<String, Double> woe, double[] beta) {
		// ols and glm put the intercept first, giving offset 1; lda has none, giving offset 0. The
		// loop for each variable stops at its first null class cell, with a tolerance of 0.01
		// points.
		int offset = beta.length - VARS.length;
		for (int j = 0; j < VARS.length; j++)
			for (int i = 0; east.getValueAt(i, 2 * j) != null; i++)
				assertEquals(VARS[j] + " " + east.getValueAt(i, 2 * j),
						woe.get(VARS[j] + "=" + east.getValueAt(i, 2 * j)) * beta[j + offset] * FACTOR,
						number(east, i, 2 * j + 1), 0.01);
	}

	/**
	 * Points are the class mean times slope j+1, and beta[0], the intercept, must equal the
	 * Constant row.
	 */
	void assertMeanPoints(JTable east, double[] beta) {
		Map<String, Double> means = means();
		for (int j = 0; j < VARS.length; j++)
			for (int i = 0; east.getValueAt(i, 2 * j) != null; i++)
				assertEquals(means.get(VARS[j] + "=" + east.getValueAt(i, 2 * j)) * beta[j + 1], number(east, i, 2 * j + 1), 1e-6);
		assertEquals(beta[0], number(east, row(east, 0, "Constant"), 1), 1e-6);
	}

	// the matrix at a cut-off: row and column "1" hold the 1 cases scored above it
	void assertCutOffMatrix(JFrame result, double cutoff) {
		fill(result, Double.toString(cutoff));
		press(result, "New Matrix");
		JTable west = tables(result).get(1), matrix = tables(result).get(2);
		// In counts[a][b], a is 0 above the cut-off and 1 otherwise, and b is 0 for target 1 and 1
		// for target 0. counts[0][0] is thus the 1s above the cut-off, shown at matrix cell (1,1).
		double[][] counts = new double[2][2];
		for (int i = 0; i < west.getRowCount(); i++)
			counts[number(west, i, column(west, "Predicted_Value")) > cutoff ? 0 : 1][1 - (int) number(west, i, column(west, "Target_y"))]++;
		assertEquals("1", matrix.getValueAt(0, 1).toString());
		assertEquals("1", matrix.getValueAt(1, 0).toString());
		// Some 1s must lie above the cut-off, and their count must differ from the 0s above it, so
		// swapped labels would not pass.
		assertTrue(counts[0][0] > 0 && counts[0][0] != counts[0][1]);
		for (int a = 0; a < 2; a++)
			for (int b = 0; b < 2; b++)
				assertEquals(counts[a][b], number(matrix, 1 + a, 1 + b), 0);
	}

	// AUC of the constant plus the class points against y, over the rows given, ties counted one half
	double auc(JFrame result, boolean[] rows) {
		JTable east = tables(result).get(0);
		double[] score = new double[40];
		for (int i = 0; i < 40; i++) {
			// Each case's score is the Constant plus, for each variable, the points on the row
			// whose column 2j names the case's class.
			score[i] = number(east, row(east, 0, "Constant"), 1);
			for (int j = 0; j < VARS.length; j++)
				score[i] += number(east, row(east, 2 * j, cell(i, VARS[j])), 2 * j + 1);
		}
		double[] y = y(null);
		double pairs = 0, wins = 0;
		for (int i = 0; i < 40; i++)
			for (int k = 0; k < 40; k++)
				if (rows[i] && rows[k] && y[i] == 1 && y[k] == 0) {
					pairs++;
					wins += score[i] > score[k] ? 1 : score[i] == score[k] ? 0.5 : 0;
				}
		return wins / pairs;
	}

	/**
	 * OLSMultipleLinearRegression fits an intercept by default, so the first parameter is the
	 * constant.
	 */
	static double[] ols(double[] y, double[][] X) {
		OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
		ols.newSampleData(y, X);
		return ols.estimateRegressionParameters();
	}

	// maximum likelihood of a logit or probit model with a constant, by Fisher scoring
	static double[] glm(double[][] X, double[] y, boolean probit) {
		NormalDistribution normal = new NormalDistribution();
		// k counts the covariates plus the constant. Fitting starts from all-zero coefficients and
		// runs at most 50 steps, stopping once no coefficient moves by 1e-10.
		int k = X[0].length + 1;
		RealVector b = new ArrayRealVector(k);
		for (int it = 0; it < 50; it++) {
			RealMatrix info = new Array2DRowRealMatrix(k, k);
			RealVector score = new ArrayRealVector(k);
			for (int i = 0; i < X.length; i++) {
				RealVector x = new ArrayRealVector(new double[] { 1 }).append(new ArrayRealVector(X[i]));
				double eta = x.dotProduct(b);
				// At the start eta is 0, so p is 0.5 for both links. f is the link's density,
				// p(1-p) for logit, so the logit score reduces to x(y - p); for probit f is the
				// normal density, about 0.399 at 0.
				double p = probit ? normal.cumulativeProbability(eta) : 1 / (1 + Math.exp(-eta));
				double f = probit ? normal.density(eta) : p * (1 - p);
				score = score.add(x.mapMultiply(f * (y[i] - p) / (p * (1 - p))));
				info = info.add(x.outerProduct(x).scalarMultiply(f * f / (p * (1 - p))));
			}
			// The Newton step solves information * step = score by LU decomposition.
			RealVector step = new LUDecomposition(info).getSolver().solve(score);
			b = b.add(step);
			if (step.getLInfNorm() < 1e-10)
				break;
		}
		return b.toArray();
	}

	// Fisher's discriminant function: pooled within-group covariance^-1 (mean of the 1s - mean of the 0s)
	static double[] lda(double[][] X, double[] y) {
		int k = X[0].length;
		double[][] mean = new double[2][k];
		double[] n = new double[2];
		for (int i = 0; i < X.length; i++) {
			n[(int) y[i]]++;
			for (int j = 0; j < k; j++)
				mean[(int) y[i]][j] += X[i][j];
		}
		RealMatrix within = new Array2DRowRealMatrix(k, k);
		for (int g = 0; g < 2; g++)
			for (int j = 0; j < k; j++)
				mean[g][j] /= n[g];
		for (int i = 0; i < X.length; i++) {
			RealVector d = new ArrayRealVector(X[i]).subtract(new ArrayRealVector(mean[(int) y[i]]));
			within = within.add(d.outerProduct(d));
		}
		// The pooled covariance over both groups is divided by n - 2. y must hold only 0 and 1
		// because it indexes the group arrays.
		within = within.scalarMultiply(1.0 / (X.length - 2));
		// Solves within * w = mean1 - mean0, which gives one coefficient per column and no
		// constant.
		return new LUDecomposition(within).getSolver()
				.solve(new ArrayRealVector(mean[1]).subtract(new ArrayRealVector(mean[0]))).toArray();
	}
}
