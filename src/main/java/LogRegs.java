/*
 * Builds a Swing window for picking logistic-regression variables from the columns of a JTable,
 * then starts the regression. reg fills three lists. The first holds numeric columns as
 * covariates. The other two hold numeric columns flagged binary, as target and partition
 * candidates. Selection listeners copy the chosen column names into text fields. The Confirm
 * handler parses those fields and resolves each name to a column index. It then hands off to
 * Logregression, or to Logregressionvali when a partition column is named. The listeners rely on
 * the panel and name arrays that reg builds, so reg must run before any selection event.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is the GUI implementation that collects the logistic regression
 * parameters. It contains class variables that collect the operation parameters
 * which include the dependent, independent and validation variables. It has
 * private nested classes that collect the JLists selections and a method that
 * builds the GUI and starts the logistic regression with the chosen variables.
 * Variables within the class include operational parameters for the GUI and
 * operational parameters for logistic regression.
 */
public class LogRegs extends JFrame {
	/**
	 * countall is the number of numeric columns and countalls the number that are also binary; the
	 * listener loops use them as bounds on the panel arrays.
	 */
	private int countall, countalls;
	/**
	 * panels[j] and Variables[j] describe the same column, so a selected panel's index gives its
	 * name; panels_cat and Variables_cat pair the same way.
	 */
	private Object[] panels;
	private Object[] panels_cat;
	private String[] Variables_cat;
	private String[] Variables;
	private Color colo = new Color(105, 150, 120);
	private Color colos = new Color(235, 215, 90);
	private Color coloback = new Color(255, 255, 220);
	private JList sampleJList, sampleJListcat, sampleJListcats;
	private JTextField valueField, valueFieldcat, valueFieldcats;
	private JButton jb;
	private int kapa, sigma;
	private String[] Vars = null;
	private int[] kapas;
	/**
	 * Covariate names parsed on Confirm accumulate here; the list is cleared only when a name
	 * matches no column.
	 */
	private ArrayList<String> var = new ArrayList<String>();
	private Scanner d;
	int Wordcount;

	public LogRegs() {
	}

	/**
	 * Variable_class and binary are indexed by column, so each needs at least getColumnCount()
	 * entries, or the loops throw ArrayIndexOutOfBoundsException.
	 */
	public void reg(JTable tables, String[] Variable_class, String[] binary) {
		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
		Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
		Icon pingImags = new ImageIcon("Kaz/images/string.jpg");
		Container content = getContentPane();
		Variables = new String[tables.getColumnCount()];
		Variables_cat = new String[tables.getColumnCount()];
		for (int i = 0; i < tables.getColumnCount(); i++) {
			Variables[i] = tables.getColumnName(i);
		}
		// A counting pass sizes panels exactly before a second pass fills it. For classes numeric,
		// string, numeric, countall is 2 and Variables becomes [col0, col2, col2]; the last slot
		// keeps its original name.
		int count = 0;
		for (int i = 0; i < tables.getColumnCount(); i++) {
			if (Variable_class[i].equals("numeric")) {
				count++;
			}
		}
		countall = count;
		panels = new Object[countall];
		int j = 0;
		for (int i = 0; i < tables.getColumnCount(); i++) {
			if (Variable_class[i].equals("numeric")) {
				JLabel pingLabel = new JLabel(tables.getColumnName(i),
						pingImage, JLabel.LEFT);
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				pingPanel.add(pingLabel);
				panels[j] = pingPanel;
				Variables[j] = tables.getColumnName(i);
				j++;
			}
		}
		// A column joins the binary lists only when it is both flagged "yes" and numeric.
		int counts = 0;
		for (int i = 0; i < tables.getColumnCount(); i++) {
			if (binary[i].equals("yes")) {
				if (Variable_class[i].equals("numeric")) {
					counts++;
				}
			}
		}
		countalls = counts;
		panels_cat = new Object[countalls];
		int k = 0;
		for (int i = 0; i < tables.getColumnCount(); i++) {
			if (binary[i].equals("yes")) {
				if (Variable_class[i].equals("numeric")) {
					JLabel pingLabels = new JLabel(tables.getColumnName(i),
							pingImag, JLabel.LEFT);
					JPanel pingPanels = new JPanel(
							new FlowLayout(FlowLayout.LEFT));
					pingPanels.add(pingLabels);
					panels_cat[k] = pingPanels;
					Variables_cat[k] = tables.getColumnName(i);
					k++;
				}
			}
		}
		sampleJList = new JList();
		// Only the covariate list allows a contiguous multi-row selection; the other two lists
		// keep JList's default mode.
		sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		sampleJListcat = new JList();
		sampleJListcats = new JList();
		sampleJList.setCellRenderer(new ImageListCellRenderer());
		sampleJList.setListData(panels);
		sampleJList.setVisibleRowCount(7);
		sampleJListcat.setCellRenderer(new ImageListCellRenderer());
		sampleJListcat.setListData(panels_cat);
		sampleJListcat.setVisibleRowCount(7);
		sampleJListcats.setCellRenderer(new ImageListCellRenderer());
		// The target and partition lists share the same panels_cat objects, so both listeners can
		// find a selection in panels_cat with equals.
		sampleJListcats.setListData(panels_cat);
		sampleJListcats.setVisibleRowCount(7);
		sampleJListcat.addListSelectionListener(new ValueReporter());
		sampleJListcats.addListSelectionListener(new ValueReporterss());
		sampleJList.addListSelectionListener(new ValueReporters());
		// Despite the names, listPane holds the target list and listPanecat the covariates. The
		// grid shows target, covariates, then partition, matching the labels on the right.
		JScrollPane listPane = new JScrollPane(sampleJListcat);
		JScrollPane listPanes = new JScrollPane(sampleJListcats);
		JScrollPane listPanecat = new JScrollPane(sampleJList);
		JPanel listPanelcat = new JPanel();
		javax.swing.border.Border listPanelBordercat = BorderFactory
				.createTitledBorder("Variables' list for Target, covariates and partition");
		listPanelBordercat.isBorderOpaque();
		listPanelcat.setBackground(colo);
		listPanelcat.setBorder(listPanelBordercat);
		listPanelcat.setLayout(new GridLayout());
		listPanelcat.add(listPane);
		listPanelcat.add(listPanecat);
		listPanelcat.add(listPanes);
		content.add(listPanelcat, BorderLayout.CENTER);
		JLabel valueLabel = new JLabel("Select your binary target variables");
		JLabel covariate = new JLabel("Select your Covariates");
		JLabel partition = new JLabel("Select your binary partition variable");
		JLabel precision = new JLabel(
				"Put thresold to determine how strict the logit algorithm should be");
		JLabel nothing = new JLabel("    ");
		JLabel nothings = new JLabel("    ");
		JLabel nothingss = new JLabel("    ");
		JLabel nothingsss = new JLabel("    ");
		JLabel nothingssss = new JLabel("Set a constant");
		JLabel nothingsssss = new JLabel("Set a multiplier");
		JLabel nothingssssss = new JLabel("    ");
		// "None" is the empty marker; ValueReporters replaces it on the first pick instead of
		// appending to it.
		valueField = new JTextField("None", 10);
		valueFieldcats = new JTextField("None", 10);
		valueFieldcat = new JTextField("None", 10);
		// These fields are final because the anonymous Confirm listener reads them.
		final JTextField precisio = new JTextField("0.0001", 10);
		final JTextField Constant = new JTextField("500", 10);
		final JTextField Beta = new JTextField("1000", 10);
		JPanel valuePanel = new JPanel();
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
		valuePanel.setBackground(coloback);
		Border valuePanelBorder = BorderFactory
				.createTitledBorder("Selection's Panel for the variables");
		valuePanel.setBorder(valuePanelBorder);
		valuePanel.add(valueLabel);
		valuePanel.add(valueFieldcat);
		valuePanel.add(nothing);
		valuePanel.add(covariate);
		valuePanel.add(valueField);
		valuePanel.add(nothings);
		valuePanel.add(partition);
		valuePanel.add(valueFieldcats);
		valuePanel.add(precision);
		valuePanel.add(precisio);
		jb = new JButton("Confirm");
		valuePanel.add(nothingssss);
		valuePanel.add(Constant);
		valuePanel.add(nothingsssss);
		valuePanel.add(Beta);
		valuePanel.add(jb);
		valuePanel.add(nothingsss);
		content.add(valuePanel, BorderLayout.LINE_END);
		// Undecorated frame with decorations drawn by the look and feel
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		content.add(listPanelcat, BorderLayout.CENTER);
		content.add(valuePanel, BorderLayout.LINE_END);
		pack();
		// setSize after pack replaces the packed size with a fixed 780 by 340.
		setSize(780, 340);
		setVisible(true);
		setResizable(true);
		setTitle(" Select Variables for Logistic Regression ");
		jb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent jbt) {
				convertButtonActionPerformed3(jbt);
			}

			private void convertButtonActionPerformed3(ActionEvent jbt) {
				String Variable = valueField.getText();
				String Variables = valueFieldcat.getText();
				String Variablescat = valueFieldcats.getText();
				// These defaults stay in use when a field fails to parse, because the empty catch
				// blocks leave the variable unchanged. For example, "abc" in the precision field
				// yields 0.0001.
				double precisions = 0.0001;
				double Constants = 500.0;
				double Betas = 1000.0;
				try {
					precisions = Double.parseDouble(precisio.getText());
				} catch (Exception ei) {
					;
				}
				try {
					Constants = Double.parseDouble(Constant.getText());
				} catch (Exception ei) {
					;
				}
				try {
					Betas = Double.parseDouble(Beta.getText());
				} catch (Exception ei) {
					;
				}

				// The target resolves to the first column with an exactly equal name. With no
				// match the handler returns and the window stays open.
				kapa = -1;
				for (int i = 0; i < tables.getColumnCount(); i++) {
					if (Variables.equals(tables.getColumnName(i))) {
						kapa = i;
						break;
					}
				}
				if (kapa < 0)
					return;
				try {
					// Names are split on bare commas without trimming, so "a, b" yields " b",
					// which matches no column and aborts the run.
					d = new Scanner(Variable);
					d.useDelimiter(",");
					while (d.hasNext()) {
						var.add(d.next());
						Wordcount++;
					}
					Vars = var.toArray(new String[var.size()]);
					d.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				kapas = new int[var.size()];
				// No break follows a match, so a covariate that matches several columns keeps the
				// last matching index.
				for (int l = 0; l < var.size(); l++) {
					kapas[l] = -1;
					for (int m = 0; m < tables.getColumnCount(); m++) {
						if (Vars[l].equals(tables.getColumnName(m))) {
							kapas[l] = m;
						}
					}
					if (kapas[l] < 0) {
						var.clear();
						return;
					}
				}
				// 2: no partition variable chosen, 1: partition variable found
				int choice = 2;
				// sigma is set only on an exact name match. The default "None" selects the plain
				// regression unless a column is actually named "None".
				for (int i = 0; i < tables.getColumnCount(); i++) {
					if (Variablescat.equals(tables.getColumnName(i))) {
						sigma = i;
						choice = 1;
						break;
					}
				}
				// The plain regression receives the precision threshold, while the partitioned one
				// receives the constant and multiplier instead. The frame is disposed before
				// either call.
				if (choice == 2) {
					Logregression regre = new Logregression();
					dispose();
					regre.regress(kapa, kapas, tables, Variables, Variable,
							precisions);
				} else {
					Logregressionvali logregre = new Logregressionvali();
					dispose();
					logregre.regress(kapa, kapas, sigma, tables, Variables,
							Variable, Variablescat, Constants, Betas);
				}
			}
		});

	}

	/**
	 * Copies the selected target into valueFieldcat, replacing any earlier text. An empty
	 * selection returns null, which equals no panel, so the field is left as is.
	 */
	private class ValueReporter implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
			Object datas = sampleJListcat.getSelectedValue();
			for (int j = 0; j < countalls; j++) {
				if (panels_cat[j].equals(datas)) {
					valueFieldcat.setText(Variables_cat[j]);
					break;
				}

			}
		}
	}

	/**
	 * Works like ValueReporter but fills the partition field from its own list.
	 */
	private class ValueReporterss implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
			Object datass = sampleJListcats.getSelectedValue();
			for (int j = 0; j < countalls; j++) {
				if (panels_cat[j].equals(datass)) {
					valueFieldcats.setText(Variables_cat[j]);
					break;
				}

			}
		}
	}

	/**
	 * Appends covariates as comma-separated names and acts only once a selection stops adjusting.
	 * A single selection is appended even if already present. A multi-row selection skips names
	 * already in the field. For example, "None" plus A gives "A", and selecting A through C then
	 * gives "A,B,C".
	 */
	private class ValueReporters implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
			if (!event.getValueIsAdjusting()) {
				Object[] datas = sampleJList.getSelectedValues();
				if (datas.length == 1) {
					for (int j = 0; j < countall; j++) {
						// No break follows a match, so every panel is compared, but each panel
						// object matches at most one index.
						if (datas[0].equals(panels[j])) {
							if (valueField.getText().equals("None")) {
								valueField.setText(Variables[j]);
							} else {
								valueField.setText(valueField.getText() + ","
										+ Variables[j]);
							}

						}
					}
				}
				else if (datas.length > 1) {
					for (int i = 0; i < datas.length; i++) {
						for (int j = 0; j < countall; j++) {
							if (datas[i].equals(panels[j])) {
								if (valueField.getText().equals("None")) {
									valueField.setText(Variables[j]);
								} else if (!Arrays.asList(
										valueField.getText().split(","))
										.contains(Variables[j])) {
									valueField.setText(valueField.getText() + ","
											+ Variables[j]);
								}
							}
						}
					}
				}
			}
		}
	}
}
