//Descriptive statistics of one scale variable in a result frame, opened by SelectAndDesc
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Descriptives {

	private Color colos = new Color(235, 215, 90);
	private Color coloback = new Color(255, 255, 220);

	/**
	 * Reads column kapa of the table as numbers and feeds each value to a commons-math
	 * DescriptiveStatistics. It shows eleven figures in a two-column table in its own window;
	 * Variable names the value column, the label and the title.
	 */
	public void Describe(int kapa, JTable tables, String Variable) {

		DecimalFormat decim = new DecimalFormat("0.000");

		Object[][] A = GetJTableData.getTableData(tables);
		double[] something = Getvariable_checked.getvariable(tables.getRowCount(), A, kapa);

		DescriptiveStatistics stats = new DescriptiveStatistics();
		for (int i = 0; i < something.length; i++) {
			stats.addValue(something[i]);
		}

		// names and values are paired by position, so a new statistic must go into both arrays at
		// the same index.
		String[] names = { "Count", "Mean", "Standard deviation", "Variance", "Minimum", "Maximum", "Range", "Sum",
				"Median", "Skewness", "Kurtosis" };
		// Variance and standard deviation are the bias-corrected sample forms (divide by n - 1).
		// The count is formatted too, so 5 cases show as "5.000". With too few values, skewness
		// (under 3) and kurtosis (under 4) come back NaN.
		Object[] values = { decim.format(stats.getN()), decim.format(stats.getMean()),
				decim.format(stats.getStandardDeviation()), decim.format(stats.getVariance()),
				decim.format(stats.getMin()), decim.format(stats.getMax()),
				decim.format(stats.getMax() - stats.getMin()), decim.format(stats.getSum()),
				decim.format(stats.getPercentile(50)), decim.format(stats.getSkewness()),
				decim.format(stats.getKurtosis()) };

		DefaultTableModel modelsaki = new DefaultTableModel();
		modelsaki.addColumn("Statistics", names);
		// Added to an empty model, the first column fixes the row count at eleven, one row per
		// statistic.
		modelsaki.addColumn(Variable, values);

		JTable tableki = new JTable(modelsaki);
		Dimension dki = tableki.getPreferredSize();
		// The viewport asks for the whole table's preferred size, so all rows show without
		// scrolling.
		tableki.setPreferredScrollableViewportSize(dki);
		tableki.setBackground(coloback);
		tableki.getTableHeader().setBackground(colos);

		JPanel listPanelsa = new JPanel();
		listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory.createTitledBorder("Descriptives' Tab ");
		JLabel label = new JLabel(" Descriptive statistics for " + Variable);
		JScrollPane panelssski = new JScrollPane(tableki);
		panelssski.setBackground(coloback);
		listPanelsa.setBorder(listPanelBordersa);
		listPanelsa.add(label);
		listPanelsa.add(panelssski);
		listPanelsa.setBackground(coloback);

		JFrame frame = new JFrame(" Descriptive Statistics of : " + Variable);
		frame.setUndecorated(true);
		frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		frame.getContentPane().add("Center", new JScrollPane(listPanelsa));
		frame.setSize(320, 300);
		frame.setResizable(true);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack replaces the 320 x 300 size with the preferred size of the content; closing
		// disposes only this window.
		frame.pack();
		frame.setVisible(true);
	}
}
