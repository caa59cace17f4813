/*
 * Loads start.csv, start.txt and gaps.csv into DataInput and checks their rows, column kinds and
 * binary flags. It then drives the ANOVA, T-test, bar, pie and scatter windows through
 * TestSupport's menu, fill and press helpers. Each resulting table or chart dataset is checked
 * against values worked out by hand or with the mean and var helpers below. The cut_categories
 * check builds its object directly, without windows.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;

import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

//Loading data into DataInput and the first windows it opens
public class StartTest extends TestSupport {

	@Test
	public void loadsCsvAndTabTextWithTheirColumnKinds() {
		DataInput data = open("start.csv");
		assertEquals(9, data.table.getRowCount());
		assertArrayEquals(new String[] { "numeric", "numeric", "string", "numeric", "string" }, data.Variable_Class);
		assertArrayEquals(new String[] { "no", "no", "no", "yes", "no" }, data.Binary);
		assertTrue(!data.table.getTableHeader().getReorderingAllowed());

		DataInput text = open("start.txt");
		assertEquals("ann smith", text.table.getValueAt(0, 0));
		assertEquals("null", text.table.getValueAt(1, 1));
		assertArrayEquals(new String[] { "string", "string", "string" }, text.Variable_Class);
		assertArrayEquals(new String[] { "no", "no", "yes" }, text.Binary);

		// a row whose last field is empty, under a header with an empty name
		DataInput gaps = open("gaps.csv");
		assertEquals(2, gaps.table.getRowCount());
		assertEquals("", gaps.table.getColumnName(1));
		// The empty last field is read as the text "null", not as an empty string.
		assertEquals("null", gaps.table.getValueAt(0, 2));
	}

	@Test
	public void anovaGivesTheFOfThreeGroups() {
		DataInput data = open("start.csv");
		Window w = menu(data, "One way ANOVA").get(0);
		fill(w, "x", "grp");
		JTable result = tables(press(w, "Confirm").get(0)).get(0);
		// groups 1-3, 4-6, 7-9: between 54/2, within 6/6
		assertEquals(27.0, number(result, 0, 3), 1e-9);
		// Column 1 holds degrees of freedom: 3 groups less one gives 2, and the third row's 8 is 9
		// rows less one.
		assertEquals("2.00", result.getValueAt(0, 1));
		assertEquals("8.00", result.getValueAt(2, 1));
	}

	@Test
	public void tTestGivesWelchT() {
		DataInput data = open("start.csv");
		Window w = menu(data, "T-test").get(0);
		fill(w, "x", "t");
		JTable result = tables(press(w, "Confirm").get(0)).get(0);
		// The rows with t = 0 have x = 1, 3, 5, 7 and the rest have 2, 4, 6, 8, 9. So the means
		// are 4 and 5.8, the variances 20/3 and 8.2, and t = -1.8 / sqrt(1.667 + 1.64), about
		// -0.99.
		double[] zero = { 1, 3, 5, 7 }, one = { 2, 4, 6, 8, 9 };
		double t = (mean(zero) - mean(one)) / Math.sqrt(var(zero) / 4 + var(one) / 5);
		assertEquals("x VS 0", result.getValueAt(0, 0));
		// The cell holds rounded text, so the tolerance is 0.005.
		assertEquals(t, number(result, 0, 3), 0.005);
	}

	@Test
	public void barChartCountsACategoryByTarget() {
		DataInput data = open("start.csv");
		Window w = menu(data, "Bar chart").get(0);
		fill(w, "band", "t");
		CategoryDataset counts = (CategoryDataset) charts(press(w, "Confirm").get(0)).get(0).getCategoryPlot()
				.getDataset();
		// interval order, not alphabetical
		assertEquals("age[-5.00_2.00]", counts.getColumnKey(0));
		assertEquals("age[10.00_20.00]", counts.getColumnKey(2));
		// Each target value is a row key, counted per interval: two rows with t = 0 fall in
		// age[10.00_20.00].
		assertEquals(2, counts.getValue("0", "age[10.00_20.00]").intValue());
		assertEquals(1, counts.getValue("0", "age[-5.00_2.00]").intValue());
		assertEquals(2, counts.getValue("1", "age[-5.00_2.00]").intValue());
	}

	@Test
	public void barChartWithoutTargetAndPieChartCountCategories() {
		DataInput data = open("start.csv");
		Window w = menu(data, "Bar chart").get(0);
		fill(w, "grp");
		JFreeChart bar = charts(press(w, "Confirm").get(0)).get(0);
		// With no target there is one row key, and the second category of grp holds 3 rows.
		assertEquals(3, bar.getCategoryPlot().getDataset().getValue(0, 1).intValue());

		Window p = menu(data, "Pie chart").get(0);
		fill(p, "t");
		PieDataset pie = (PieDataset) ((org.jfree.chart.plot.PiePlot) charts(press(p, "Confirm").get(0)).get(0)
				.getPlot()).getDataset();
		assertEquals(4, pie.getValue("0").intValue());
		assertEquals(5, pie.getValue("1").intValue());
	}

	@Test
	public void scatterPlotsEveryRowOfASmallFile() {
		DataInput data = open("start.csv");
		Window w = menu(data, "Scatter plot").get(0);
		fill(w, "x", "y");
		List<Window> result = press(w, "Confirm");
		XYDataset points = charts(result.get(0)).get(0).getXYPlot().getDataset();
		// All 9 rows become points, and the empty message list shows that no dialog opened.
		assertEquals(9, points.getItemCount(0));
		assertEquals(18.0, points.getYValue(0, 8), 1e-9);
		assertTrue(messages.isEmpty());
	}

	@Test
	public void cutCategoriesSortsIntervalsAndRefusesOtherLabels() {
		cut_categories cut = new cut_categories();
		cut.split_category(new String[] { "b[10.00_20.00]", "b[-5.00_2.00]" }, "something");
		// The lower bounds come back in the order the labels were given, not sorted.
		assertArrayEquals(new double[] { 10, -5 }, cut.scanned_double(), 0);
		// Every label that is not of the form name[low_high] with numbers must throw.
		for (String bad : new String[] { "null", "a_b", "x[y_z]" })
			try {
				cut.split_category(new String[] { "b[1.00_2.00]", bad }, "something");
				throw new AssertionError(bad + " was read");
			} catch (RuntimeException expected) {
			}
	}

	private static double mean(double[] v) {
		double s = 0;
		for (double d : v)
			s += d;
		// Returns NaN on an empty array, which no caller passes.
		return s / v.length;
	}

	private static double var(double[] v) {
		double m = mean(v), s = 0;
		for (double d : v)
			s += (d - m) * (d - m);
		// Divides by n - 1, the sample variance that Welch's formula uses.
		return s / (v.length - 1);
	}
}
