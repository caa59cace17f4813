import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.io.File;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

//The data window: holds the loaded file in a JTable and opens every analysis from its menus
public class DataInput extends JFrame {

	public JTable table = new JTable(new DefaultTableModel());
	public String[] Variable_Class = new String[0];
	public String[] Binary = new String[0];
	private JScrollPane scroll = new JScrollPane(table);
	private Color colo = new Color(105, 150, 120);
	private Color coloback = new Color(255, 255, 220);

	public static void main(final String[] args) {
		EventQueue.invokeLater(() -> {
			DataInput data = new DataInput();
			if (args.length > 0)
				data.load(new File(args[0]));
		});
	}

	public DataInput() {
		JMenuBar bar = new JMenuBar();
		bar.setBackground(colo);

		JMenu file = new JMenu("File");
		item(file, "Open", () -> {
			FileDialog fileDialog = new FileDialog(this, "Open", FileDialog.LOAD);
			fileDialog.setVisible(true);
			if (fileDialog.getFile() != null)
				load(new File(fileDialog.getDirectory(), fileDialog.getFile()));
		});
		item(file, "Exit", () -> System.exit(0));
		bar.add(file);

		JMenu data = new JMenu("Data");
		bar.add(data);

		JMenu describe = new JMenu("Describe");
		item(describe, "Bar chart", () -> new Bar().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Pie chart", () -> new Pies().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Scatter plot", () -> new Scatter().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Histogram", () -> {
			int scale = askColumn("Scale variable:"), stack = scale < 0 ? -1 : askColumn("Stack variable:");
			String bins = stack < 0 ? null : JOptionPane.showInputDialog("Number of bins:", "5");
			if (bins != null)
				new Histogram_Stack().Describe(scale, stack, table, table.getColumnName(scale),
						table.getColumnName(stack), Integer.parseInt(bins.trim()));
		});
		bar.add(describe);

		JMenu tests = new JMenu("Tests");
		item(tests, "T-test", () -> new ttst().t(table, Variable_Class, Binary));
		item(tests, "One way ANOVA", () -> new Anova().ano(table, Variable_Class, Binary));
		item(tests, "Information gain", () -> {
			int category = askColumn("Categorical variable:"), target = category < 0 ? -1 : askColumn("Target:");
			if (target >= 0)
				Igain.makeWOE(category, target, table, table.getColumnName(category), table.getColumnName(target));
		});
		bar.add(tests);

		JMenu regression = new JMenu("Regression");
		item(regression, "Logistic regression", () -> new LogRegs().reg(table, Variable_Class, Binary));
		item(regression, "Probit regression", () -> new ProbRegs().reg(table, Variable_Class, Binary));
		bar.add(regression);

		JMenu classification = new JMenu("Classification");
		bar.add(classification);

		JMenu trees = new JMenu("Trees");
		bar.add(trees);

		JMenu scorecards = new JMenu("Scorecards");
		item(scorecards, "Scorecard", () -> new scorecard().produce(table, Variable_Class, Binary));
		item(scorecards, "Linear scorecard", () -> new Scorecardlinear().produce(table, Variable_Class, Binary));
		item(scorecards, "WoE scorecard", () -> {
			int target = askColumn("Target:");
			int[] covariates = target < 0 ? null : askColumns("Covariates:");
			String main = covariates == null ? null : JOptionPane.showInputDialog("Main value of the target:");
			if (main == null)
				return;
			String names = table.getColumnName(covariates[0]);
			for (int k = 1; k < covariates.length; k++)
				names = names + "," + table.getColumnName(covariates[k]);
			int partition = askColumn("Partition column (Cancel for none):");
			if (partition < 0) {
				new Woe_SCORECARD().regress(target, covariates, table, table.getColumnName(target), names, main.trim());
				return;
			}
			String constant = JOptionPane.showInputDialog("Set a constant:", "500");
			String multiplier = constant == null ? null : JOptionPane.showInputDialog("Set a multiplier:", "1");
			if (multiplier != null)
				new Woe_SCORECARDvali().regres(target, covariates, partition, table, table.getColumnName(target), names,
						table.getColumnName(partition), Double.parseDouble(constant.trim()),
						Double.parseDouble(multiplier.trim()), main.trim());
		});
		bar.add(scorecards);

		setJMenuBar(bar);
		scroll.getViewport().setBackground(coloback);
		getContentPane().add(scroll, BorderLayout.CENTER);
		setTitle("Data science and engineering");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(900, 600);
		setVisible(true);
	}

	private void item(JMenu menu, String name, Runnable job) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(e -> job.run());
		menu.add(item);
	}

	//asks for a column's name; -1 when cancelled or when no column has that name
	public int askColumn(String question) {
		String name = JOptionPane.showInputDialog(question);
		if (name == null)
			return -1;
		for (int i = 0; i < table.getColumnCount(); i++)
			if (table.getColumnName(i).equals(name.trim()))
				return i;
		JOptionPane.showMessageDialog(null, "There is no variable named '" + name.trim() + "'");
		return -1;
	}

	//asks for a comma-separated list of column names; null when cancelled or when a name is unknown
	public int[] askColumns(String question) {
		String names = JOptionPane.showInputDialog(question);
		if (names == null)
			return null;
		String[] each = names.split(",");
		int[] columns = new int[each.length];
		for (int k = 0; k < each.length; k++) {
			columns[k] = -1;
			for (int i = 0; i < table.getColumnCount(); i++)
				if (table.getColumnName(i).equals(each[k].trim()))
					columns[k] = i;
			if (columns[k] < 0) {
				JOptionPane.showMessageDialog(null, "There is no variable named '" + each[k].trim() + "'");
				return null;
			}
		}
		return columns;
	}

	//loads a .csv, .xls or tab-separated file into the table
	public void load(File file) {
		try {
			table = new JTable(new tatam().tatam(file));
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(null, "The file " + file.getName() + " could not be read");
			return;
		}
		table.getTableHeader().setReorderingAllowed(false);
		scroll.setViewportView(table);
		classify();
		setTitle("Data science and engineering: " + file.getName());
	}

	//"numeric" when every cell parses as a number; Binary "yes" when a column holds exactly two distinct cells
	public void classify() {
		Object[][] A = GetJTableData.getTableData(table);
		Variable_Class = new String[table.getColumnCount()];
		Binary = new String[table.getColumnCount()];
		for (int j = 0; j < table.getColumnCount(); j++) {
			HashSet<String> distinct = new HashSet<String>();
			Variable_Class[j] = "numeric";
			for (int i = 0; i < table.getRowCount(); i++) {
				distinct.add(A[i][j].toString());
				try {
					Double.parseDouble(A[i][j].toString());
				} catch (NumberFormatException e) {
					Variable_Class[j] = "string";
				}
			}
			Binary[j] = distinct.size() == 2 ? "yes" : "no";
		}
	}
}
