/*
 * Loads a data file into a JTable through tatam and opens the analyses from the window's menus.
 * After each load or added column, classify derives two parallel per-column arrays: Variable_Class
 * holds "numeric" or "string", and Binary holds "yes" or "no". Most menu items pass these arrays
 * to an analysis together with the table. The dialog helpers return sentinels: -1 or -2 for a
 * column, null for a list or scaling. Each menu lambda checks the previous answer before asking
 * the next question, so a Cancel or an unknown name stops the chain and nothing runs. compute and
 * addColumn append a column to the model, then call classify again so both arrays cover it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.lang.model.SourceVersion;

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

	/**
	 * load replaces this field with a new JTable rather than refilling it, so any JTable reference
	 * taken before a load still shows the old data.
	 */
	public JTable table = new JTable(new DefaultTableModel());
	/**
	 * Indexed by column; it stays empty until a file is loaded, so analyses opened before then
	 * receive zero-length arrays.
	 */
	public String[] Variable_Class = new String[0];
	public String[] Binary = new String[0];
	//the names the generated calculator already uses
	private static final List<String> CALCULATOR_NAMES = Arrays.asList("A", "i", "Variable", "fileName", "fileNames",
			"classOutputFolder", "modelkola", "logicals");
	/**
	 * Incremented on each compute call, so every formula run passes Insert_Variable a different
	 * number; it is static, so the count is shared by all windows.
	 */
	private static int calculators = 0;
	private JScrollPane scroll = new JScrollPane(table);
	private Color colo = new Color(105, 150, 120);
	private Color coloback = new Color(255, 255, 220);

	/**
	 * Builds the window on the Swing event thread; the first argument, if given, is loaded at
	 * start.
	 */
	public static void main(final String[] args) {
		EventQueue.invokeLater(() -> {
			DataInput data = new DataInput();
			if (args.length > 0)
				data.load(new File(args[0]));
		});
	}

	/**
	 * The menu lambdas read the table, Variable_Class and Binary fields when clicked, not when
	 * built, so they see whatever file was loaded last.
	 */
	public DataInput() {
		JMenuBar bar = new JMenuBar();
		bar.setBackground(colo);

		JMenu file = new JMenu("File");
		item(file, "Open", () -> {
			FileDialog fileDialog = new FileDialog(this, "Open", FileDialog.LOAD);
			fileDialog.setVisible(true);
			// getFile is null when the dialog is cancelled.
			if (fileDialog.getFile() != null)
				load(new File(fileDialog.getDirectory(), fileDialog.getFile()));
		});
		item(file, "Exit", () -> System.exit(0));
		bar.add(file);

		JMenu data = new JMenu("Data");
		item(data, "Compute variable", () -> {
			String name = JOptionPane.showInputDialog("Name of the new variable:");
			// The formula is asked only when a name was given, so a Cancel at either prompt leaves
			// formula null and nothing is computed.
			String formula = name == null ? null : JOptionPane.showInputDialog("Formula (a Java expression of the variables):");
			if (formula != null)
				compute(name.trim(), formula);
		});
		item(data, "Sample partition", () -> {
			int column = askColumn("Stratify by variable:");
			// The share prompt is skipped when the column was cancelled or not found; the sample's
			// marks then become a new column through addColumn.
			String share = column < 0 ? null : JOptionPane.showInputDialog("Share of training rows (0 to 1):", "0.7");
			if (share != null)
				addColumn(new Sample_equal_proportions().sample(GetVariableString.GetVariableString(table.getRowCount(),
						GetJTableData.getTableData(table), column), Double.parseDouble(share.trim())));
		});
		item(data, "Sample for uplift", () -> {
			int[] columns = askColumns("Stratify by variables (separated by commas):");
			String share = columns == null ? null : JOptionPane.showInputDialog("Share of training rows (0 to 1):", "0.7");
			if (share != null)
				addColumn(new Sample_For_Uplift().sample(GetStringMatrix.getvariable(table.getRowCount(),
						GetJTableData.getTableData(table), columns), Double.parseDouble(share.trim())));
		});
		bar.add(data);

		JMenu describe = new JMenu("Describe");
		item(describe, "Bar chart", () -> new Bar().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Pie chart", () -> new Pies().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Scatter plot", () -> new Scatter().SelectAndDescribe(table, Variable_Class, Binary));
		item(describe, "Descriptives", () -> new SelectAndDesc().SelectAndDescribe(table, Variable_Class));
		item(describe, "Cross tabulation", () -> new Cross_Tabulation().produce(table, Variable_Class, Binary));
		item(describe, "Histogram", () -> {
			// Each question is asked only if the previous one found a column, so bins stays null
			// on any failure.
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
		item(tests, "Chi-square", () -> new ChiSquare().Chisq(table, Variable_Class, Binary));
		item(tests, "Correlations", () -> new Correlations().correlate(table, Variable_Class));
		item(tests, "Information gain", () -> {
			int category = askColumn("Categorical variable:"), target = category < 0 ? -1 : askColumn("Target:");
			if (target >= 0)
				Igain.makeWOE(category, target, table, table.getColumnName(category), table.getColumnName(target));
		});
		item(tests, "Information value report", () -> new reporting().WOES(table, Variable_Class, Binary));
		bar.add(tests);

		JMenu regression = new JMenu("Regression");
		item(regression, "Logistic regression", () -> new LogRegs().reg(table, Variable_Class, Binary));
		item(regression, "Probit regression", () -> new ProbRegs().reg(table, Variable_Class, Binary));
		item(regression, "Linear probability model", () -> {
			int target = askColumn("Target variable (0/1):");
			int[] covariates = target < 0 ? null : askColumns("Independent variables (comma-separated):");
			// -2 means an earlier step stopped the chain, -1 means no partition, and a value of 0
			// or more is the partition column. For example, target "y" found, covariates "a,b"
			// found and an empty partition answer give -1: scaling is skipped and the model
			// without validation runs. A named partition leads to the scaling prompt, and
			// cancelling it leaves scaling null, so nothing runs.
			int part = covariates == null ? -2 : askPartition();
			double[] scaling = part < 0 ? null : askScaling("1000");
			if (part == -1)
				new regression().regress(target, covariates, table, table.getColumnName(target), names(covariates));
			else if (scaling != null)
				new regressionvali().regress(target, covariates, part, table, table.getColumnName(target),
						names(covariates), table.getColumnName(part), scaling[0], scaling[1]);
		});
		item(regression, "Linear regression", () -> {
			int target = askColumn("Target variable:");
			int[] covariates = target < 0 ? null : askColumns("Independent variables (comma-separated):");
			// Unlike the other validated models, the validated linear regression takes no scaling,
			// so any partition column of 0 or more runs it.
			int part = covariates == null ? -2 : askPartition();
			if (part == -1)
				new regressioncon().regress(target, covariates, table, table.getColumnName(target), names(covariates));
			else if (part >= 0)
				new regressionconvali().regress(target, covariates, part, table, table.getColumnName(target),
						names(covariates), table.getColumnName(part));
		});
		item(regression, "Cox regression", () -> {
			int time = askColumn("Time variable:");
			int[] covariates = time < 0 ? null : askColumns("Covariates (comma-separated):");
			int censor = covariates == null ? -1 : askColumn("Censor variable (1 = event, 0 = censored):");
			String bands = censor < 0 ? null : JOptionPane.showInputDialog("Number of time bands:", "5");
			if (bands != null)
				new coxregression().regress(time, covariates, censor, Integer.parseInt(bands.trim()), table,
						table.getColumnName(time), names(covariates), table.getColumnName(censor));
		});
		item(regression, "Logistic regression in R", () -> {
			int target = askColumn("Target variable (0/1):");
			int[] covariates = target < 0 ? null : askColumns("Independent variables (comma-separated):");
			int part = covariates == null ? -2 : askPartition();
			double[] scaling = part < 0 ? null : askScaling("1000");
			// The wait is asked only when a model will run: with no partition, or with a partition
			// and a completed scaling; part -2 gives null scaling and so no prompt.
			String seconds = part == -1 || scaling != null
					? JOptionPane.showInputDialog("Number of seconds waiting for R:", "10") : null;
			if (seconds != null && part == -1)
				new LogRregression().regress(target, covariates, table, table.getColumnName(target), names(covariates),
						Integer.parseInt(seconds.trim()));
			else if (seconds != null)
				new LogRregressionvali().regress(target, covariates, part, table, table.getColumnName(target),
						names(covariates), table.getColumnName(part), scaling[0], scaling[1],
						Integer.parseInt(seconds.trim()));
		});
		bar.add(regression);

		JMenu classification = new JMenu("Classification");
		item(classification, "Naive Bayes", () -> new Naive().reg(table, Variable_Class, Binary));
		item(classification, "Neural network", () -> new Neu().reg(table, Variable_Class, Binary));
		item(classification, "Nearest neighbours", () -> new neib().reg(table, Variable_Class, Binary));
		item(classification, "PCA scoring", () -> new PCA().reg(table, Variable_Class, Binary));
		item(classification, "Discriminant analysis", () -> {
			int target = askColumn("Binary target:");
			int[] covariates = target < 0 ? null : askColumns("Covariates (comma-separated):");
			int part = covariates == null ? -2 : askPartition();
			double[] scaling = part < 0 ? null : askScaling("1000");
			if (part == -1)
				new Discriminant().regress(target, covariates, table, table.getColumnName(target), names(covariates));
			else if (scaling != null)
				new Discriminantvali().regress(target, covariates, part, table, table.getColumnName(target),
						names(covariates), table.getColumnName(part), scaling[0], scaling[1]);
		});
		bar.add(classification);

		JMenu trees = new JMenu("Trees");
		item(trees, "Decision tree", () -> new Proper_Tree().reg(table, Variable_Class, Binary));
		item(trees, "Linear tree", () -> new Proper_Linear_Tree().reg(table, Variable_Class, Binary));
		item(trees, "Gini tree", () -> {
			int target = askColumn("Target:");
			int[] covariates = target < 0 ? null : askColumns("Covariates (comma-separated):");
			String level = covariates == null ? null : JOptionPane.showInputDialog("Number of levels:", "4");
			String mini = level == null ? null : JOptionPane.showInputDialog("Minimum node size:", "50");
			if (mini != null)
				new GIN_REE().regress(target, covariates, table, table.getColumnName(target), names(covariates),
						Integer.parseInt(level.trim()), Integer.parseInt(mini.trim()));
		});
		bar.add(trees);

		JMenu scorecards = new JMenu("Scorecards");
		item(scorecards, "Scorecard", () -> new scorecard().produce(table, Variable_Class, Binary));
		item(scorecards, "Linear scorecard", () -> new Scorecardlinear().produce(table, Variable_Class, Binary));
		item(scorecards, "WoE scorecard", () -> {
			int target = askColumn("Target:");
			int[] covariates = target < 0 ? null : askColumns("Covariates (comma-separated):");
			String main = covariates == null ? null : JOptionPane.showInputDialog("Main value of the target:", "1");
			// The partition question waits for the target's main value; askScaling here defaults
			// the multiplier to 1 instead of 1000.
			int part = main == null ? -2 : askPartition();
			double[] scaling = part < 0 ? null : askScaling("1");
			if (part == -1)
				new Woe_SCORECARD().regress(target, covariates, table, table.getColumnName(target), names(covariates),
						main.trim());
			else if (scaling != null)
				new Woe_SCORECARDvali().regres(target, covariates, part, table, table.getColumnName(target),
						names(covariates), table.getColumnName(part), scaling[0], scaling[1], main.trim());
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

	/**
	 * Each click runs the job on the event thread, inside the item's action listener.
	 */
	private void item(JMenu menu, String name, Runnable job) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(e -> job.run());
		menu.add(item);
	}

	//asks for a column's name; -1 when cancelled or when no column has that name
	public int askColumn(String question) {
		String name = JOptionPane.showInputDialog(question);
		// find has already shown the message when the name is unknown.
		return name == null ? -1 : find(name);
	}

	//asks for a comma-separated list of column names; null when cancelled or when a name is unknown
	public int[] askColumns(String question) {
		String names = JOptionPane.showInputDialog(question);
		if (names == null)
			return null;
		// find trims each entry, so "age, income" works; split drops trailing empty strings, so
		// "age," gives just {"age"}.
		String[] each = names.split(",");
		int[] columns = new int[each.length];
		for (int k = 0; k < each.length; k++)
			if ((columns[k] = find(each[k])) < 0)
				return null;
		return columns;
	}

	//asks for an optional partition column: -1 for none (Cancel or an empty answer), -2 for an unknown name
	public int askPartition() {
		String name = JOptionPane.showInputDialog("Partition variable (1 = training, 0 = validation; empty for none):");
		// An empty answer counts the same as Cancel: the model runs without validation.
		if (name == null || name.trim().isEmpty())
			return -1;
		int column = find(name);
		// The separate -2 lets callers stop instead of quietly running without a partition.
		return column < 0 ? -2 : column;
	}

	//asks for the constant and the multiplier of the validation scores; null when cancelled
	private double[] askScaling(String multiplier) {
		String constant = JOptionPane.showInputDialog("Set a constant:", "500");
		String times = constant == null ? null : JOptionPane.showInputDialog("Set a multiplier:", multiplier);
		// With the defaults "500" and "1000", this returns {500.0, 1000.0}, as {constant,
		// multiplier}.
		return times == null ? null : new double[] { Double.parseDouble(constant.trim()), Double.parseDouble(times.trim()) };
	}

	private int find(String name) {
		for (int i = 0; i < table.getColumnCount(); i++)
			if (table.getColumnName(i).equals(name.trim()))
				return i;
		JOptionPane.showMessageDialog(null, "There is no variable named '" + name.trim() + "'");
		return -1;
	}

	/**
	 * Joins with commas and no spaces: columns named "age" and "income" give "age,income"; it
	 * expects at least one column.
	 */
	private String names(int[] columns) {
		String names = table.getColumnName(columns[0]);
		for (int k = 1; k < columns.length; k++)
			names += "," + table.getColumnName(columns[k]);
		return names;
	}

	//a second column of that name would be declared twice in every later formula: the name is refused with a message
	private boolean taken(String name) {
		// findColumn returns -1 when no column has exactly this name.
		if (((DefaultTableModel) table.getModel()).findColumn(name) < 0)
			return false;
		JOptionPane.showMessageDialog(null, "There is already a variable named '" + name + "'");
		return true;
	}

	//adds the marks of a sample as a new column named by the user
	private void addColumn(Object[] marks) {
		String name = JOptionPane.showInputDialog("Name of the partition variable:", "partition");
		if (name != null && !taken(name.trim())) {
			((DefaultTableModel) table.getModel()).addColumn(name.trim(), marks);
			// Without reclassifying, Variable_Class would be shorter than the column count, and
			// compute would index past its end.
			classify();
		}
	}

	//runs the formula for every row through Insert_Variable: each variable whose name is a Java name stands for its
	//cell, as a double when the variable is numeric, else as text; the results become a new column
	public void compute(String name, String formula) {
		// Callers pass the name already trimmed, so the check and the new column use the same
		// text.
		if (taken(name))
			return;
		Object[][] A = GetJTableData.getTableData(table);
		StringBuilder statement = new StringBuilder("{");
		for (int j = 0; j < table.getColumnCount(); j++) {
			String column = table.getColumnName(j);
			// isName rejects non-identifiers such as "monthly income" and Java keywords;
			// calculator names are skipped so their declarations cannot clash.
			if (!SourceVersion.isName(column) || CALCULATOR_NAMES.contains(column))
				continue;
			// For a numeric column "age" at index 2, this appends "double age =
			// Double.parseDouble(A[i][2].toString());", so the formula "age*2" can use it as a
			// number.
			if (Variable_Class[j].equals("numeric"))
				statement.append("double " + column + " = Double.parseDouble(A[i][" + j + "].toString());");
			else
				statement.append("String " + column + " = A[i][" + j + "].toString();");
		}
		// The formula becomes the block's last statement, for example "Variable[i] = age*2;}".
		statement.append("Variable[i] = " + formula + ";}");
		File folder = new File(System.getProperty("user.dir"), "build/classes");
		File results = new File(folder, "tempos.txt");
		try {
			folder.mkdirs();
			// Writes the table as tab-separated text with a header line; an empty cell is written
			// as "null", so the row "5","" becomes "5\tnull".
			try (PrintWriter writer = new PrintWriter(new File(folder, "tempo.txt"))) {
				for (int j = 0; j < table.getColumnCount(); j++)
					writer.print((j > 0 ? "\t" : "") + table.getColumnName(j));
				writer.print("\n");
				for (int i = 0; i < table.getRowCount(); i++) {
					for (int j = 0; j < table.getColumnCount(); j++)
						writer.print((j > 0 ? "\t" : "") + (A[i][j].toString().isEmpty() ? "null" : A[i][j]));
					writer.print("\n");
				}
			}
			// Deleting the previous results makes a failed run leave no file, so values is empty
			// and the size check reports the failure instead of reusing stale lines.
			results.delete();
			new Insert_Variable().begin(statement.toString(), calculators++, table.getRowCount());
			List<String> values = results.exists() ? Files.readAllLines(results.toPath()) : new ArrayList<String>();
			// One line per row is required; otherwise no column is added.
			if (values.size() != table.getRowCount()) {
				JOptionPane.showMessageDialog(null, "The formula failed: " + formula);
				return;
			}
			((DefaultTableModel) table.getModel()).addColumn(name, values.toArray());
			classify();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "The formula failed: " + e);
		}
	}

	//loads a .csv, .xls or tab-separated file into the table
	public void load(File file) {
		try {
			// Only a RuntimeException from reading is caught; the current table stays in place
			// when it fails.
			table = new JTable(new tatam().tatam(file));
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(null, "The file " + file.getName() + " could not be read");
			return;
		}
		// A fixed column order keeps view indexes from find equal to the model indexes used by
		// GetJTableData and classify.
		table.getTableHeader().setReorderingAllowed(false);
		// The replaced table has to be put into the scroll pane, which still shows the old one.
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
			// Each column starts as numeric and becomes string at its first unparsable cell, such
			// as an empty one; with zero rows, a column stays numeric and gets Binary "no".
			Variable_Class[j] = "numeric";
			for (int i = 0; i < table.getRowCount(); i++) {
				distinct.add(A[i][j].toString());
				try {
					Double.parseDouble(A[i][j].toString());
				} catch (NumberFormatException e) {
					Variable_Class[j] = "string";
				}
			}
			// Distinctness is by text, not by value: {"1","0","1"} gives "yes", and {"1","1.0"}
			// also gives "yes".
			Binary[j] = distinct.size() == 2 ? "yes" : "no";
		}
	}
}
