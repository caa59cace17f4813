/*
 * Drives each analysis window through the helpers it inherits. menu opens a window, fill enters
 * variable names, press clicks a button and yields the windows that opened, and the numbers read
 * from the result tables are checked against values worked out by hand from assoc.csv. T_BY_G is
 * the one shared fixture, reused by the cross-table, chi-square, information value and information
 * gain tests. An empty list from press means no result window opened.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

//Descriptives, cross tables, chi-square, correlations, the information value report, histogram and
//information gain, each from DataInput's menu; assoc.csv: x = 1..20, x2 = x +- 0.5, g = A(1-6) B(7-13) C(14-20),
//t = 1 on rows 5,6,10-13,15-20, s = a on odd rows, one = k everywhere
public class AssociationTest extends TestSupport {

	// t by g: rows t = 0, 1; columns A, B, C
	private static final double[][] T_BY_G = { { 4, 3, 1 }, { 2, 4, 6 } };

	@Test
	public void descriptivesGiveMeanAndStandardDeviation() {
		Window w = menu(open("assoc.csv"), "Descriptives").get(0);
		fill(w, "x");
		JTable result = tables(press(w, "Confirm").get(0)).get(0);
		// The standard deviation is the sample one: the squared distances from 10.5 sum to 665,
		// and 665 / 19 = 35, so about 5.916.
		double squares = 0;
		for (int i = 1; i <= 20; i++)
			squares += (i - 10.5) * (i - 10.5);
		assertEquals(10.5, number(result, row(result, 0, "Mean"), 1), 1e-9);
		assertEquals(Math.sqrt(squares / 19), number(result, row(result, 0, "Standard deviation"), 1), 5e-4);
		assertEquals(20, number(result, row(result, 0, "Count"), 1), 1e-9);
	}

	@Test
	public void crossTabulationCountsOneTwoAndThreeVariables() {
		Window w = menu(open("assoc.csv"), "Cross tabulation").get(0);
		List<JList> lists = all(w, JList.class); // X, Y, Z, target, attributes
		// Index 2 of the X list is g, so the one-variable table counts rows 1-6 as A and rows
		// 14-20 as C.
		select(lists.get(0), 2);
		JTable one = tables(press(w, "Create Cross-Table").get(0)).get(0);
		assertEquals(6, number(one, row(one, 0, "A"), 1), 1e-9);
		assertEquals(7, number(one, row(one, 0, "C"), 1), 1e-9);

		// Adding t (index 3) as Y turns the table into g by t, compared cell by cell with T_BY_G.
		select(lists.get(1), 3);
		JTable two = tables(press(w, "Create Cross-Table").get(0)).get(0);
		for (int k = 0; k < 3; k++)
			for (int t = 0; t < 2; t++)
				assertEquals(T_BY_G[t][k], number(two, row(two, column(two, "Variables"), "ABC".substring(k, k + 1)),
						column(two, "" + t)), 1e-9);

		// Adding s as Z splits the result into one table per value of s, each with a label
		// containing " : " whose first letter is collected below.
		select(lists.get(2), 4);
		Window frame = press(w, "Create Cross-Table").get(0);
		List<JTable> three = tables(frame);
		List<String> labels = new ArrayList<String>();
		for (JLabel l : all(frame, JLabel.class))
			if (l.getText() != null && l.getText().contains(" : "))
				labels.add(l.getText().substring(0, 1));
		assertEquals("[a, b]", labels.toString());
		// rows 14-20 (C): t = 0 only on row 14 (s = b)
		JTable a = three.get(0), b = three.get(1);
		assertEquals(0, number(a, row(a, column(a, "Variables"), "C"), column(a, "0")), 1e-9);
		assertEquals(3, number(a, row(a, column(a, "Variables"), "C"), column(a, "1")), 1e-9);
		assertEquals(1, number(b, row(b, column(b, "Variables"), "C"), column(b, "0")), 1e-9);
	}

	@Test
	public void crossTabulationMeanAndExpectedCountOfATarget() {
		Window w = menu(open("assoc.csv"), "Cross tabulation").get(0);
		List<JList> lists = all(w, JList.class);
		select(lists.get(0), 2);
		select(lists.get(1), 3);
		// Target index 0 is x, so each cell is the mean of x over its rows: A with t = 0 is rows
		// 1-4, B with t = 1 is rows 10-13, and C with t = 0 is row 14 alone.
		select(lists.get(3), 0);
		edt(() -> lists.get(4).setSelectedValue("Mean", false));
		JTable mean = tables(press(w, "Create Cross-Table").get(0)).get(0);
		int variables = column(mean, "Variables");
		assertEquals((1 + 2 + 3 + 4) / 4.0, number(mean, row(mean, variables, "A"), column(mean, "0")), 1e-9);
		assertEquals((10 + 11 + 12 + 13) / 4.0, number(mean, row(mean, variables, "B"), column(mean, "1")), 1e-9);
		assertEquals(14, number(mean, row(mean, variables, "C"), column(mean, "0")), 1e-9);

		edt(() -> lists.get(4).setSelectedValue("ExpecteCount", false));
		JTable expected = tables(press(w, "Create Cross-Table").get(0)).get(0);
		// row total of C times the share of t = 1
		assertEquals(7 * 12 / 20.0, number(expected, row(expected, variables, "C"), column(expected, "1")), 1e-9);
	}

	@Test
	public void chiSquareOfATwoByThreeTable() {
		Window w = menu(open("assoc.csv"), "Chi-square").get(0);
		fill(w, "t", "g");
		List<JTable> result = tables(press(w, "Confirm").get(0));
		JTable counts = result.get(0), chi = result.get(2);
		assertEquals(4, number(counts, row(counts, column(counts, "Variables"), "0"), column(counts, "A")), 0);
		assertEquals(20, number(counts, row(counts, column(counts, "Variables"), "Total"), column(counts, "Total")), 0);

		// Recomputes the statistic from T_BY_G as the sum of (observed - expected)^2 / expected,
		// the expected count being row total times column total over 20; for A with t = 0 that is
		// 8 * 6 / 20 = 2.4.
		double statistic = 0;
		for (int t = 0; t < 2; t++)
			for (int k = 0; k < 3; k++) {
				double expected = (T_BY_G[t][0] + T_BY_G[t][1] + T_BY_G[t][2]) * (T_BY_G[0][k] + T_BY_G[1][k]) / 20;
				statistic += (T_BY_G[t][k] - expected) * (T_BY_G[t][k] - expected) / expected;
			}
		assertEquals(statistic, number(chi, 0, 0), 5e-5);
		// A 2 x 3 table has (2 - 1)(3 - 1) = 2 degrees of freedom.
		assertEquals(2, number(chi, 0, 1), 0);
		// with 2 degrees of freedom the chi-square tail is exp(-x/2)
		assertEquals(Math.exp(-statistic / 2), number(chi, 0, 2), 5e-5);
	}

	@Test
	public void correlationsGivePearsonRAndTheVifOfCollinearColumns() {
		Window w = menu(open("assoc.csv"), "Correlations").get(0);
		fill(w, "x,x2");
		List<JTable> result = tables(press(w, "Confirm").get(0));
		// x2 moves each pair of rows to its midpoint (x = 1 and x = 2 both give 1.5), so r comes
		// out close to 1.
		double sxx = 0, syy = 0, sxy = 0;
		for (int i = 1; i <= 20; i++) {
			double dx = i - 10.5, dy = (i % 2 == 1 ? i + 0.5 : i - 0.5) - 10.5;
			sxx += dx * dx;
			syy += dy * dy;
			sxy += dx * dy;
		}
		double r = sxy / Math.sqrt(sxx * syy);
		assertEquals(r, number(result.get(0), 2, 0), 5e-4);
		JTable collinearity = result.get(3);
		// With only two columns, regressing one on the other gives R-squared = r^2, so each VIF is
		// 1 / (1 - r^2); the second row only has to exceed 10.
		assertEquals(1 / (1 - r * r), number(collinearity, 0, 1), 5e-3);
		assertTrue(number(collinearity, 1, 1) > 10);
	}

	@Test
	public void reportGivesTheInformationValueAndSkipsTheTarget() {
		Window w = menu(open("assoc.csv"), "Information value report").get(0);
		// t is both a listed variable and the target; the report skips it, so exactly one frame
		// opens.
		fill(w, "g,t", "t");
		List<Window> frames = press(w, "Confirm");
		assertEquals(1, frames.size());
		JTable woe = tables(frames.get(0)).get(0);
		double iv = 0;
		for (int k = 0; k < 3; k++) {
			// p0 and p1 are the class's shares of the 8 zeros and the 12 ones; for A they are 4/8
			// and 2/12.
			double p0 = T_BY_G[0][k] / 8, p1 = T_BY_G[1][k] / 12;
			iv += (p0 - p1) * Math.log(p0 / p1);
		}
		assertEquals(iv, number(woe, row(woe, 5, "In_Value"), 4), 5e-5);
	}

	@Test
	public void reportOfAOneCategoryVariableGivesAFrame() {
		Window w = menu(open("assoc.csv"), "Information value report").get(0);
		fill(w, "one", "t");
		JTable woe = tables(press(w, "Confirm").get(0)).get(0);
		// A single class holds all 8 zeros and has shares 1 and 1, so its log term, and with it
		// the value, is 0.
		assertEquals(8, number(woe, row(woe, 5, "k"), 0), 0);
		assertEquals(0, number(woe, row(woe, 5, "In_Value"), 4), 0);
	}

	@Test
	public void histogramCountsTheMaximumOnce() {
		// The menu answers are the variable x, the grouping s and 4 bins.
		List<Window> opened = menu(open("assoc.csv"), "Histogram", "x", "s", "4");
		Window frame = opened.get(opened.size() - 1);
		CategoryDataset width = (CategoryDataset) charts(frame).get(0).getCategoryPlot().getDataset();
		CategoryDataset equal = (CategoryDataset) charts(frame).get(2).getCategoryPlot().getDataset();
		// 4 bins of 1..20, by width and by quartiles: five rows each, 20 in the last bin
		for (int k = 0; k < 4; k++) {
			// Equal widths of 19 / 4 = 4.75 from 1 put 1-5, 6-10, 11-15 and 16-20 in the bins, the
			// maximum 20 falling in the last bin and not in a fifth.
			assertEquals(5, width.getValue("a", width.getColumnKey(k)).intValue()
					+ width.getValue("b", width.getColumnKey(k)).intValue());
			assertEquals(5, equal.getValue("a", equal.getColumnKey(k)).intValue()
					+ equal.getValue("b", equal.getColumnKey(k)).intValue());
		}
		// 16, 18 and 20 have s = b
		assertEquals(3, equal.getValue("b", equal.getColumnKey(3)).intValue());
	}

	@Test
	public void informationGainOfACategoryAgainstATarget() {
		JTable result = tables(menu(open("assoc.csv"), "Information gain", "g", "t").get(0)).get(0);
		// The conditional entropy weights each class's entropy of t by its share of the 20 rows;
		// the gain is the entropy of t (8 zeros against 12 ones) minus it.
		double conditional = 0;
		for (int k = 0; k < 3; k++) {
			double n = T_BY_G[0][k] + T_BY_G[1][k];
			conditional += n / 20 * entropy(T_BY_G[0][k] / n);
		}
		assertEquals(entropy(8 / 20.0) - conditional, number(result, row(result, 1, "I-Gain"), 2), 5e-5);
	}

	@Test
	public void wrongChoicesGiveAMessageAndNoResult() {
		DataInput data = open("assoc.csv");
		Window cross = menu(data, "Cross tabulation").get(0);
		List<JList> lists = all(cross, JList.class);
		// Asking for a Mean from g with no target selected gives the type mismatch message and no
		// table.
		select(lists.get(0), 2);
		edt(() -> lists.get(4).setSelectedValue("Mean", false));
		assertTrue(press(cross, "Create Cross-Table").isEmpty());
		assertTrue(said("type missmatch"));

		Window chi = menu(data, "Chi-square").get(0);
		// one has a single category, so chi-square refuses it.
		fill(chi, "one", "t");
		assertTrue(press(chi, "Confirm").isEmpty());
		assertTrue(said("at least '2'"));

		Window report = menu(data, "Information value report").get(0);
		// g has three values, so the report refuses it as the target, which must have two.
		fill(report, "t", "g");
		assertTrue(press(report, "Confirm").isEmpty());
		assertTrue(said("excactly '2'"));
	}

	private static void select(JList list, int index) {
		edt(() -> list.setSelectedIndex(index));
	}

	private static double entropy(double p) {
		// Binary entropy in bits; p of 0 or 1 returns 0, not the NaN that 0 * log 0 would give.
		return p == 0 || p == 1 ? 0 : -(p * Math.log(p) + (1 - p) * Math.log(1 - p)) / Math.log(2);
	}
}
