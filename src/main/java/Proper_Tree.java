/*
 * Shows a window where the user picks a binary target column, one or more covariate columns and an
 * optional binary partition column from a JTable, and sets the tree parameters. reg builds one
 * icon panel per column and keeps a name array that lines up with it. It shows three lists, and
 * their selection listeners copy the picked names into text fields. The Confirm handler parses
 * those fields, resolves the names to column indices, and hands everything to Tree or to
 * Tree_Validation depending on whether a partition column was found. The constructor does nothing,
 * so reg must be called before the window exists.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Holds the widgets and the parallel panel and name arrays that reg fills and that the inner
 * listeners and the Confirm handler read later.
 */
public class Proper_Tree extends JFrame {

    /**
     * Total column count and the length of panels; it bounds the lookup loop in ValueReporters.
     */
    private int countall;
    /**
     * Number of columns that are flagged binary "yes" and also classed "numeric"; it is the length
     * of panels_cat.
     */
    private int countalls;
    /**
     * One panel per column in column order, so panels[j] and Variables[j] describe the same
     * column.
     */
    private Object[] panels;
    /**
     * Panels only for the binary numeric columns; panels_cat[k] matches Variables_cat[k].
     */
    private Object[] panels_cat;
    /**
     * Sized to the full column count, but only the first countalls entries are filled; the rest
     * stay null.
     */
    private String[] Variables_cat;
    private String[] Variables;

    private Color colo = new Color(105, 150, 120);
    private Color colos = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);
    private JList sampleJList;
    private JList sampleJListcat;
    private JList sampleJListcats;
    private JTextField valueField;
    private JTextField valueFieldcat;
    private JTextField valueFieldcats;
    private JTextField LevelFieldcats;
    private JTextField minimumFieldcats;
    private JTextField minimumvield;
    private JTextField Sourcefield;
    private JTextField binfield;
    private JButton jb;
    /**
     * Column index of the target, set to -1 until a column name matches.
     */
    private int kapa;
    /**
     * Column index of the partition column; it is read only when a partition name matched.
     */
    private int sigma;
    /**
     * Covariate names in the order typed; kapas holds their column indices at the same positions.
     */
    private String[] Vars = null;
    private int[] kapas;
    /**
     * Collects the comma-separated covariate tokens at Confirm time.
     */
    private ArrayList<String> var = new ArrayList<>();
    private Scanner d;
    int Wordcount;
    /**
     * Split criterion, changed by the combo box; the default equals the item at index 0.
     */
    private String types = "Chi-Square";

    //Constructor
    public Proper_Tree() {
    }

    //Implementation of the JFrame object
    public void reg(final JTable tables, final String[] Variable_class, final String[] binary) {
        // The icon paths are relative, so they resolve against the working directory of the
        // process.
        Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        Icon pingImagString = new ImageIcon("Kaz/images/string.jpg");
        final Container content = getContentPane();
        // Both name arrays are sized to the column count before any list is built.
        Variables = new String[tables.getColumnCount()];
        Variables_cat = new String[tables.getColumnCount()];
        for (int i = 0; i < tables.getColumnCount(); i++) {
            Variables[i] = tables.getColumnName(i);
        }

        int count = 0;
        countall = tables.getColumnCount();
        panels = new Object[countall];

        // binary and Variable_class are indexed by column, so each needs at least one entry per
        // column. The binary flag is checked first, so a binary column gets the binary icon
        // whatever its class. For example, columns A(yes, numeric), B(no, numeric) and C(no,
        // string) get the binary, numeric and string icons.
        for (int j = 0, i = 0; i < tables.getColumnCount(); i++) {
            if (binary[i].equals("yes")) {
                JLabel              pingLabels      = new JLabel(tables.getColumnName(i), pingImag, SwingConstants.LEFT);
                JPanel              pingPanels      = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels[j++] = pingPanels;
                Variables[i] = tables.getColumnName(i);
            } else {
                if (Variable_class[i].equals("numeric")) {
                    JLabel              pingLabels      = new JLabel(tables.getColumnName(i), pingImage, SwingConstants.LEFT);
                    JPanel              pingPanels      = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    pingPanels.add(pingLabels);
                    panels[j++] = pingPanels;
                    Variables[i] = tables.getColumnName(i);
                } else {
                    JLabel              pingLabel       = new JLabel(tables.getColumnName(i), pingImagString, SwingConstants.LEFT);
                    JPanel              pingPanel       = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    pingPanel.add(pingLabel);
                    panels[j++] = pingPanel;
                    Variables[i] = tables.getColumnName(i);
                }
            }
        }

        // Counts the binary numeric columns first so panels_cat can be sized exactly; in the
        // example above counts is 1.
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

        // k advances only on a match, which packs the binary numeric columns at the front of both
        // arrays.
        for (int k = 0, i = 0; i < tables.getColumnCount(); i++) {
            if (binary[i].equals("yes")) {
                if (Variable_class[i].equals("numeric")) {
                    // These are new panels, separate from those in panels. JPanel equality is
                    // identity, so each lookup below only finds panels from its own array.
                    JLabel              pingLabels      = new JLabel(tables.getColumnName(i), pingImag, SwingConstants.LEFT);
                    JPanel              pingPanels      = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    pingPanels.add(pingLabels);
                    panels_cat[k] = pingPanels;
                    Variables_cat[k] = tables.getColumnName(i);
                    k++;
                }
            }
        }

        sampleJList = new JList();
        // Lets the user select a contiguous run of covariates at once; ValueReporters handles both
        // single and multi-row picks.
        sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // The target and partition lists keep the default selection mode, but their listeners read
        // only getSelectedValue, the first selected row.
        sampleJListcat = new JList();
        sampleJListcats = new JList();
        sampleJList.setCellRenderer(new ImageListCellRenderer());
        sampleJList.setListData(panels);
        sampleJList.setVisibleRowCount(7);

        sampleJListcat.setCellRenderer(new ImageListCellRenderer());
        // The target list and the partition list share the same panels_cat array and therefore the
        // same panel objects.
        sampleJListcat.setListData(panels_cat);
        sampleJListcat.setVisibleRowCount(7);

        sampleJListcats.setCellRenderer(new ImageListCellRenderer());
        sampleJListcats.setListData(panels_cat);
        sampleJListcats.setVisibleRowCount(7);
        // Target list writes to valueFieldcat, partition list writes to valueFieldcats, and
        // covariate list writes to valueField.
        sampleJListcat.addListSelectionListener(new ValueReporter());
        sampleJListcats.addListSelectionListener(new ValueReporterss());
        sampleJList.addListSelectionListener(new ValueReporters());
        // listPane wraps the target list and listPanecat wraps the covariate list; they are added
        // as target, covariates, partition from left to right.
        JScrollPane listPane = new JScrollPane(sampleJListcat);
        JScrollPane listPanes = new JScrollPane(sampleJListcats);
        JScrollPane listPanecat = new JScrollPane(sampleJList);

        JPanel listPanelcat = new JPanel();
        Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition");
        listPanelBordercat.isBorderOpaque();
        listPanelcat.setBackground(colo);
        listPanelcat.setBorder(listPanelBordercat);
        // A no-argument GridLayout is one row, so the three scroll panes sit side by side at equal
        // width.
        listPanelcat.setLayout(new GridLayout());
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);
        listPanelcat.add(listPanes);
        // "Center" and "After" are BorderLayout constraint strings; "After" places the panel at
        // the line end.
        content.add(listPanelcat, "Center");
        JLabel              valueLabel      = new JLabel("Select your binary target variables");
        JLabel              covariate       = new JLabel("Select your Covariates");
        JLabel              partition       = new JLabel("Select your binary partition variable");
        JLabel              level           = new JLabel("Put number of maximum levels");
        JLabel              minimum_size    = new JLabel("minimum splitable node size");
        JLabel              minimum         = new JLabel("minimum size for optimized binning");
        JLabel              Source          = new JLabel("Source to be used for optimized binning");
        JLabel              bins            = new JLabel("desirable number of bins for each variable");
        JLabel              criterion       = new JLabel("Select the main criterion");
        JLabel              nothing         = new JLabel("    ");
        JLabel              nothings        = new JLabel("    ");
        JLabel              nothingss       = new JLabel("    ");
        JLabel              nothingsss      = new JLabel("    ");
        JLabel              nothingssses    = new JLabel("    ");
        JLabel              nothing1        = new JLabel("    ");
        JLabel              nothing2        = new JLabel("    ");
        JLabel              nothing3        = new JLabel("    ");
        JLabel              nothing4        = new JLabel("    ");

        String[]            type            = {"Chi-Square", "I-Gain", "Gini"};

        // The combo box writes the chosen criterion into the shared types field, which Confirm
        // reads when clicked.
        JComboBox petList = new JComboBox(type);
        petList.setSelectedIndex(0);
        petList.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                convertButtonActionPerformed5(e);
            }

            private void convertButtonActionPerformed5(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                types = (String) cb.getSelectedItem();
                System.out.println(types);
            }
        });

        // "None" marks an empty selection; ValueReporters replaces it instead of appending to it.
        valueField          = new JTextField("None", 10);
        valueFieldcats      = new JTextField("None", 10);
        valueFieldcat       = new JTextField("None", 10);
        LevelFieldcats      = new JTextField("4", 10);
        minimumFieldcats    = new JTextField("50", 10);
        minimumvield        = new JTextField("None", 10);
        LevelFieldcats      = new JTextField("4", 10);
        // The default is a tenth of the row count using integer division, so 1234 rows gives 123.
        minimumvield        = new JTextField("" + tables.getRowCount() / 10, 10);
        Sourcefield         = new JTextField("50", 10);
        binfield            = new JTextField("3", 10);
        JPanel              valuePanel      = new JPanel();
        valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
        valuePanel.setBackground(coloback);
        Border valuePanelBorder = BorderFactory.createTitledBorder("Selection's Panel for the variables");
        valuePanel.setBorder(valuePanelBorder);
        valuePanel.add(valueLabel);
        valuePanel.add(valueFieldcat);
        valuePanel.add(nothing);
        valuePanel.add(covariate);
        valuePanel.add(valueField);
        valuePanel.add(nothings);
        valuePanel.add(partition);
        valuePanel.add(valueFieldcats);
        valuePanel.add(nothingsss);
        valuePanel.add(level);
        valuePanel.add(LevelFieldcats);
        valuePanel.add(nothingssses);
        valuePanel.add(minimum_size);
        valuePanel.add(minimumFieldcats);
        valuePanel.add(nothingss);
        valuePanel.add(minimum);
        valuePanel.add(minimumvield);
        valuePanel.add(nothing1);
        valuePanel.add(Source);
        valuePanel.add(Sourcefield);
        valuePanel.add(nothing2);
        valuePanel.add(bins);
        valuePanel.add(binfield);
        valuePanel.add(nothing3);
        valuePanel.add(criterion);
        valuePanel.add(petList);
        valuePanel.add(nothing4);
        this.jb = new JButton("Confirm");
        valuePanel.add(this.jb);
        // nothingsss was already added above; adding it again moves it to the end, since a
        // component has only one parent.
        valuePanel.add(nothingsss);
        content.add(valuePanel, "After");

        // Decoration must be removed before the frame becomes displayable, which is why this comes
        // before pack and setVisible.
        setUndecorated(true);
        getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        // Re-adding the same panels with the same constraints leaves the layout as it was.
        content.add(listPanelcat, "Center");
        content.add(valuePanel, "After");
        pack();
        // setSize overrides the packed size, so the window opens at 800 by 550.
        this.setSize(800, 550);
        this.setVisible(true);
        this.setResizable(true);
        this.setTitle(" Select Variables for Tree Algorithm Classification");
        // Confirm reads every field at click time, so it uses edits made after reg returned.
        jb.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(java.awt.event.ActionEvent jbt) {
                String Variable = valueField.getText();
                // These locals shadow the fields: Variables here is the target text, Variable is
                // the raw covariate text, and Variablescat is the partition text.
                String Variables = valueFieldcat.getText();
                String Variablescat = valueFieldcats.getText();
                // Each value keeps its default when its field does not parse; for example, "abc"
                // in binfield leaves bins at 3.
                int bins = 3;
                int source = tables.getRowCount() / 10;
                int minimum = 50;
                int level = 4;
                int choice;
                try {
                    bins = Integer.parseInt(binfield.getText());
                } catch (Exception e) {

                }
                // The field under "minimum size for optimized binning" feeds source, and the field
                // under "Source to be used for optimized binning" feeds minimum.
                try {
                    source = Integer.parseInt(minimumvield.getText());
                } catch (Exception e) {

                }
                try {
                    minimum = Integer.parseInt(Sourcefield.getText());
                } catch (Exception e) {

                }
                try {
                    level = Integer.parseInt(LevelFieldcats.getText());
                } catch (Exception e) {

                }
                // The fallback is 5% of the rows (1000 rows gives 50), but it is used only when
                // minimumFieldcats does not parse.
                int cases = (int) (tables.getRowCount() * 0.05);
                try {
                    cases = Integer.parseInt(minimumFieldcats.getText());
                } catch (Exception e) {

                }

                // The target is matched by exact column name and the first match wins. If nothing
                // matches, for example when the field still says "None", a dialog shows and the
                // window stays open.
                kapa = -1;
                for (int i = 0; i < tables.getColumnCount(); i++) {
                    if (Variables.equals(tables.getColumnName(i))) {
                        kapa = i;
                        break;
                    }
                }
                if (kapa < 0) {
                    JOptionPane.showMessageDialog(Proper_Tree.this, "Select a target variable from the list");
                    return;
                }
                try {
                    // Splits on commas without trimming, so "A,B" gives A and B, while "A, B"
                    // gives " B", which matches no column.
                    d = new Scanner(Variable);
                    d.useDelimiter(",");//scan through string till comma found
                    while (d.hasNext()) {
                        var.add(d.next());
                        Wordcount++;
                    }
                    Vars = var.toArray(new String[var.size()]);
                    d.close();
                    //display any errors
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no break, the last column with a matching name wins. A missing covariate
                // shows a dialog, resets var and Wordcount, and leaves the window open.
                kapas = new int[var.size()];
                for (int l = 0; l < var.size(); l++) {
                    kapas[l] = -1;
                    for (int i = 0; i < tables.getColumnCount(); i++) {
                        if (Vars[l].equals(tables.getColumnName(i))) {
                            kapas[l] = i;
                        }
                    }
                    if (kapas[l] < 0) {
                        JOptionPane.showMessageDialog(Proper_Tree.this, "Covariate not found: " + Vars[l]);
                        var.clear();
                        Wordcount = 0;
                        return;
                    }
                }
                // choice stays 2 when no column matches the partition text, for example "None"; it
                // becomes 1 once sigma is set.
                choice = 2;
                for (int i = 0; i < tables.getColumnCount(); i++) {
                    if (Variablescat.equals(tables.getColumnName(i))) {
                        sigma = i;
                        choice = 1;
                        break;
                    }
                }
                // Without a partition the model is built by Tree; otherwise Tree_Validation gets
                // sigma as well. The window is disposed after regress returns.
                if (choice == 2) {
                    Tree regre = new Tree();
                    regre.regress(kapa, kapas, tables, Variables, Variable, level, cases, minimum, source, bins, types);
                    dispose();
                } else {
                    Tree_Validation regre = new Tree_Validation();
                    regre.regress(kapa, kapas, sigma, tables, Variables, Variable, level, cases, minimum, source, bins, types);
                    dispose();
                }
            }
        });
    }

    //Inner class to extract events from Jlists
    private class ValueReporter implements ListSelectionListener {

        ValueReporter() {
        }

        /**
         * Finds the selected panel by identity in panels_cat and copies the name at the same
         * index. With no selection, data is null and the field is left unchanged.
         */
        public void valueChanged(ListSelectionEvent event) {
            Object data = sampleJListcat.getSelectedValue();
            for (int j = 0; j < countalls; j++) {
                if (panels_cat[j].equals(data)) {
                    valueFieldcat.setText(Variables_cat[j]);
                    break;
                }
            }
        }
    }

    //Inner class to extract events from Jlists
    private class ValueReporterss implements ListSelectionListener {

        ValueReporterss() {
        }

        /**
         * Same lookup as ValueReporter, but it fills the partition field from the partition list.
         */
        public void valueChanged(ListSelectionEvent events) {
            Object datas = sampleJListcats.getSelectedValue();
            for (int j = 0; j < countalls; j++) {
                if (panels_cat[j].equals(datas)) {
                    valueFieldcats.setText(Variables_cat[j]);
                    break;
                }
            }

        }
    }

    //Inner class to extract events from Jlists
    private class ValueReporters implements ListSelectionListener {

        ValueReporters() {
        }

        public void valueChanged(ListSelectionEvent event) {
            // Waits until the selection settles, so a drag across rows is handled once.
            if (!event.getValueIsAdjusting()) {
                Object datas[] = (Object[]) sampleJList.getSelectedValues();
                // A single pick is appended each time it fires, with no check for a name already
                // in the field.
                if (datas.length == 1) {
                    for (int j = 0; j < countall; j++) {
                        // Panels are distinct objects, so at most one j matches even without a
                        // break.
                        if (datas[0].equals(panels[j])) {
                            if (valueField.getText().equals("None")) {
                                valueField.setText(Variables[j]);
                            } else {
                                valueField.setText(valueField.getText() + "," + Variables[j]);
                            }
                        }

                    }
                }

                if (datas.length > 1) {
                    for (int i = 0; i < datas.length; i++) {
                        for (int j = 0; j < countall; j++) {
                            if (datas[i].equals(panels[j])) {
                                if (valueField.getText().equals("None")) {
                                    valueField.setText(Variables[j]);
                                } else if (!("," + valueField.getText() + ",").contains("," + Variables[j] + ",")) {
                                    valueField.setText(valueField.getText() + "," + Variables[j]);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

}
