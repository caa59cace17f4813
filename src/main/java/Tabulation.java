//Cross tabulation of a categorical variable against a target with Pearson's chi-square, its df and p-value, opened by ChiSquare
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.inference.TestUtils;

public class Tabulation {

	private Color colos = new Color(235, 215, 90);
	private Color coloback = new Color(255, 255, 220);

	/**
	 * column1 gives the row variable and column2 the column variable, both read as text. The
	 * method counts each pair of values and runs Pearson's chi-square on the counts. It shows
	 * counts with totals, row percentages and the test in one window.
	 */
	public void tabulate(int column1, int column2, JTable tables, String Variable1, String Variable2) {

		Object[][] A = GetJTableData.getTableData(tables);
		String[] categorical = GetVariableString.GetVariableString(tables.getRowCount(), A, column1);
		String[] target = GetVariableString.GetVariableString(tables.getRowCount(), A, column2);

		Set<String> category = new HashSet<String>();
		Set<String> targetal = new HashSet<String>();
		// Both columns are read over the same rows, so categorical and target have equal length
		// and one loop fills both sets.
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
			targetal.add(target[i]);
		}
		String[] Categories = category.toArray(new String[category.size()]);
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		Categories = sorted(Categories);
		Targets = sorted(Targets);
		int Categorysize = Categories.length;
		int Targetsize = Targets.length;

		// Fewer than two values on either side leaves no 2 x 2 table for the chi-square test, so
		// the method warns and stops before counting.
		if (Categorysize < 2 || Targetsize < 2) {
			JOptionPane.showMessageDialog(null, "Both variables need to have at least '2' distinct categories");
			return;
		}

		long[][] Frequencymatrix = new long[Categorysize][Targetsize];
		long[] rowtotal = new long[Categorysize];
		long[] columntotal = new long[Targetsize];
		// Each cell rescans every case, and the totals are added once the cell is complete. Every
		// row and column total is at least 1, because each label came from the data.
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				for (int l = 0; l < categorical.length; l++) {
					if (Categories[i].equals(categorical[l]) && Targets[j].equals(target[l])) {
						Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1;
					}
				}
				rowtotal[i] = rowtotal[i] + Frequencymatrix[i][j];
				columntotal[j] = columntotal[j] + Frequencymatrix[i][j];
			}
		}

		// TestUtils takes the statistic and its p-value from the same counts, both built on
		// expected counts of row total x column total / n.
		double chi = TestUtils.chiSquare(Frequencymatrix);
		double pvalue = TestUtils.chiSquareTest(Frequencymatrix);
		// df follows the table shape, e.g. 3 classes against 2 target values gives 2.
		int df = (Categorysize - 1) * (Targetsize - 1);

		DecimalFormat decim = new DecimalFormat("0.00");
		DecimalFormat decima = new DecimalFormat("0.0000");

		// The extra row and column hold the totals, and the corner cell is the number of cases.
		Object[][] D1 = new Object[Categorysize + 1][Targetsize + 1];
		Object[][] E = new Object[Categorysize][Targetsize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				D1[i][j] = Frequencymatrix[i][j];
				// Row percentages divide by the row total, so 3 of 12 cases shows as "25.00%".
				E[i][j] = decim.format((double) Frequencymatrix[i][j] / rowtotal[i] * 100) + "%";
			}
			D1[i][Targetsize] = rowtotal[i];
		}
		for (int j = 0; j < Targetsize; j++) {
			D1[Categorysize][j] = columntotal[j];
		}
		D1[Categorysize][Targetsize] = (long) categorical.length;

		String[] Rows = Arrays.copyOf(Categories, Categorysize + 1);
		Rows[Categorysize] = "Total";
		String[] Columns = Arrays.copyOf(Targets, Targetsize + 1);
		Columns[Targetsize] = "Total";

		// addColumn puts the label column last, after the count and Total columns.
		DefaultTableModel modelsa = new DefaultTableModel(D1, Columns);
		modelsa.addColumn("Variables", Rows);
		DefaultTableModel models = new DefaultTableModel(E, Targets);
		models.addColumn("Variables", Categories);
		DefaultTableModel modelchi = new DefaultTableModel(
				new Object[][] { { decima.format(chi), df, decima.format(pvalue) } },
				new String[] { "Chi-Square", "df", "P-value" });

		JPanel listPanelsa = new JPanel();
		listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory.createTitledBorder("Chi-Square test for " + Variable1 + " given " + Variable2);
		listPanelsa.setBorder(listPanelBordersa);
		listPanelsa.add(new JLabel(" Cross-Tabulation of " + Variable1 + " given " + Variable2));
		listPanelsa.add(pane(modelsa));
		listPanelsa.add(new JLabel(" Row (%) for " + Variable1 + " given " + Variable2));
		listPanelsa.add(pane(models));
		listPanelsa.add(new JLabel(" Pearson Chi-Square Statistic"));
		listPanelsa.add(pane(modelchi));
		listPanelsa.setBackground(coloback);

		JFrame aframe = new JFrame("Chi-Square of : " + Variable1 + " and " + Variable2);
		aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.getContentPane().add("Center", new JScrollPane(listPanelsa));
		// The height grows by 50 per class, but pack then resets the size to the content's
		// preferred size.
		aframe.setSize(620, 200 + Categorysize * 50);
		aframe.setResizable(true);
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aframe.pack();
		aframe.setVisible(true);
	}

	// interval categories ("[a_b]") are sorted by their numeric bounds, others alphabetically
	private String[] sorted(String[] Categories) {
		// The sort works in place on the array passed in, is case-sensitive, and sets the order
		// kept for non-interval labels.
		Arrays.sort(Categories);
		return cut_categories.sorted_by_bounds(Categories);
	}

	/**
	 * Each result table gets a viewport as large as the whole table, so its rows show without an
	 * inner scroll.
	 */
	private JScrollPane pane(DefaultTableModel model) {
		JTable table = new JTable(model);
		Dimension d = table.getPreferredSize();
		table.setPreferredScrollableViewportSize(d);
		table.setBackground(coloback);
		table.getTableHeader().setBackground(colos);
		JScrollPane panel = new JScrollPane(table);
		panel.setBackground(coloback);
		return panel;
	}
}
