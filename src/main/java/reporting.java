/*
 * Builds and shows an undecorated Swing window for choosing categorical columns and one binary
 * target column from a JTable, then passes their column indexes to Report.generate. WOES fills two
 * JLists with label panels: the left list holds every column, and the right list holds only
 * columns flagged "yes" in Binary. Selecting rows in the left list appends names to the
 * categorical text field through ValueReporters. Selecting a row in the right list puts one name
 * in the target field through ValueReporter. The Confirm button turns the typed names back into
 * column indexes, stores them in categoryIndexes and targetIndex, and hands them to the report.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

public class reporting extends JFrame {
    private JList sampleJList;
    private JList sampleJListcat;
    private JTextField valueField;
    private JTextField valueFieldcat;
    private JButton confirmButton;
    private int kapa;
    /**
     * Set to -1 before each search on Confirm and replaced by the first column whose name equals
     * the target field.
     */
    private int targetIndex;
    /**
     * Number of columns flagged "yes", which is how many entries of panels and Variables are
     * filled; entries beyond it in Variables stay null.
     */
    private int countall;
    private int count_category;
    /**
     * Panels for the binary-flagged columns in table order, shown in the target list; panels[k]
     * and Variables[k] describe the same column.
     */
    private Object[] panels;
    private String[] Variables;
    private String[] Variablescat;
    /**
     * One panel per table column, indexed by column number, so Variablescat[i] is the name of
     * column i.
     */
    private Object[] panels_numeric;
    private int categoryIndexes[];

    private Color panelColor = new Color(105, 150, 120);
    private Color selectedColor = new Color(235, 215, 90);
    private Color backgroundColor = new Color(255, 255, 220);

    /**
     * Variable_Class and Binary are read by column index and need at least one entry per table
     * column; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void WOES(JTable tables, String[] Variable_Class, String[] Binary) {

        // Getting the container of the window..
        Container content = getContentPane();
        // Defining icon images..
        Icon numericIcon = new ImageIcon("Kaz/images/numeric.jpg");
        // These paths, like the numeric one above, are resolved against the process working
        // directory, not the classpath.
        Icon binaryIcon = new ImageIcon("Kaz/images/binary.jpg");
        Icon stringIcon = new ImageIcon("Kaz/images/string.jpg");

        JLabel pingLabel;
        JPanel pingPanel;

        // Both arrays are sized for every column; Variables is filled only up to the binary count,
        // while Variablescat gets a name at every index.
        Variables = new String[tables.getColumnCount()];
        Variablescat = new String[tables.getColumnCount()];

        // The first pass counts the "yes" flags so panels can be sized exactly; for example,
        // Binary {"yes","no","yes"} gives counts 2.
        int counts = 0;
        for (int i = 0; i < tables.getColumnCount(); i++) {
            if (Binary[i].equals("yes")) {
                counts++;
            }
        }

        countall = counts;

        panels = new Object[counts];
        int k = 0;
        // The second pass fills panels and Variables compactly; with the flags above, columns 0
        // and 2 land at k = 0 and k = 1.
        for (int i = 0; i < tables.getColumnCount(); i++) {
            if (Binary[i].equals("yes")) {
                pingLabel = new JLabel(tables.getColumnName(i), binaryIcon,
                        SwingConstants.LEFT);
                pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanel.add(pingLabel);
                panels[k] = pingPanel;
                Variables[k] = tables.getColumnName(i);
                k++;
            }

        }

        count_category = 0;
        int count_category_String = 0;
        for (int j = 0; j < tables.getColumnCount(); j++) {
            if (Variable_Class[j].equals("numeric")) {
                count_category++;
            } else {
                count_category = count_category_String + 1;
            }
        }

        JLabel pingLabels;
        JPanel pingPanels;

        // Each column gets a panel at its own index, with the numeric icon when Variable_Class is
        // "numeric" and the string icon otherwise, so the left list mirrors the table's column
        // order.
        panels_numeric = new Object[tables.getColumnCount()];
        int t = 0;
        for (int i = 0; i < tables.getColumnCount(); i++) {
            if (Variable_Class[i].equals("numeric")) {
                pingLabels = new JLabel(tables.getColumnName(i), numericIcon,
                        SwingConstants.LEFT);
                pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[i] = pingPanels;
                Variablescat[i] = tables.getColumnName(i);
            } else {
                pingLabel = new JLabel(tables.getColumnName(i), stringIcon,
                        SwingConstants.LEFT);
                pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanel.add(pingLabel);
                panels_numeric[i] = pingPanel;
                Variablescat[i] = tables.getColumnName(i);
            }

        }

        confirmButton = new JButton("Confirm");
        confirmButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }
            // Action to perform after the button press

            private void convertButtonActionPerformed3(
                    java.awt.event.ActionEvent jbt) {

                // This local Variables shadows the field of the same name, so the field of binary
                // column names is left untouched.
                String Variable = "";
                String Variables = "";
                try {
                    Variable = valueField.getText();
                } catch (Exception e) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    "Your Categorical Variables were not identified, please try selecting them again.");
                    return;
                }
                try {
                    Variables = valueFieldcat.getText();
                } catch (Exception e) {
                    JOptionPane
                            .showMessageDialog(null,
                                    "Your Target Variable was not identified, please try selecting it again.");
                    return;
                }

                // The categorical field is a comma-separated list of names, and each name maps to
                // the first column with exactly that name. Names with no match, such as the
                // default "None" when no column has that name, are dropped without a message. For
                // example, "age,income" against columns id, age, income yields indexes 1 and 2.
                String[] slitted_categorical = Variable.split(",");
                ArrayList list = new ArrayList();

                for (int j = 0; j < slitted_categorical.length; j++) {
                    for (int i = 0; i < tables.getColumnCount(); i++) {
                        if (slitted_categorical[j].equals(tables
                                .getColumnName(i))) {
                            list.add(i);
                            break;
                        }
                    }
                }

                // The list holds boxed Integer values, so each toString gives the decimal index
                // that parseInt turns back into an int.
                Object[] cases = list.toArray(new Object[list.size()]);
                categoryIndexes = new int[cases.length];

                for (int i = 0; i < categoryIndexes.length; i++) {
                    categoryIndexes[i] = Integer.parseInt(cases[i].toString());
                }

                // Resetting before the search makes a failed match after an earlier successful
                // Confirm report an error instead of reusing the old index.
                targetIndex = -1;
                for (int j = 0; j < tables.getColumnCount(); j++) {
                    if (Variables.equals(tables.getColumnName(j))) {
                        targetIndex = j;
                        break;
                    }
                }
                if (targetIndex == -1) {
                    JOptionPane
                            .showMessageDialog(null,
                                    "Your Target Variable was not identified, please try selecting it again.");
                    return;
                }

                // This is reached only when the target resolved; categoryIndexes can still be
                // empty if none of the categorical names matched.
                Report Inf = new Report();
                Inf.generate(categoryIndexes, targetIndex, tables);

            }
        });

        sampleJList = new JList();
        // The target list allows one contiguous range, but ValueReporter reads only the first
        // selected value. The categorical list keeps the default mode, which allows scattered
        // multiple selection.
        sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        sampleJListcat = new JList();
        // Setting the cell renderer for the JList..
        sampleJList.setCellRenderer(new ImageListCellRenderer());
        sampleJList.setListData(panels);
        sampleJList.setVisibleRowCount(7);

        // Setting the cell renderer for the JList..
        sampleJListcat.setCellRenderer(new ImageListCellRenderer());
        sampleJListcat.setListData(panels_numeric);
        sampleJListcat.setVisibleRowCount(7);

        // This replaces the row count of 7 set just above; the target list gets the same override
        // below.
        sampleJListcat.setVisibleRowCount(6);
        Font displayFont = new Font("Serif", Font.BOLD, 18);
        sampleJListcat.setFont(displayFont);
        sampleJListcat.addListSelectionListener(new ValueReporters());

        sampleJList.setVisibleRowCount(6);
        Font displayFontcat = new Font("Serif", Font.BOLD, 18);
        sampleJList.setFont(displayFontcat);
        sampleJList.addListSelectionListener(new ValueReporter());

        // Placing the JList in a scrolling pane..
        JScrollPane listPanecat = new JScrollPane(sampleJList);
        // The names are crossed: listPanecat wraps the target list and listPane wraps the
        // categorical list. A GridLayout with no arguments lays the panels out in one row, so the
        // categorical list, added first, sits on the left.
        JScrollPane listPane = new JScrollPane(sampleJListcat);

        JPanel listPanelcat = new JPanel();
        Border listPanelBordercat = BorderFactory
                .createTitledBorder("Variables' list for Categorical variables and Target");
        listPanelBordercat.isBorderOpaque();
        listPanelcat.setBackground(panelColor);
        listPanelcat.setBorder(listPanelBordercat);
        listPanelcat.setLayout(new GridLayout());
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);

        // Creating the value panel for displaying the values..
        JLabel valueLabel = new JLabel("Select categorical:");
        JLabel valueLabelcat = new JLabel("Select Target:");

        // Both fields start as "None", which ValueReporters treats as empty when deciding whether
        // to replace the text or append to it.
        valueField = new JTextField("None", 10);
        valueField.setFont(displayFont);
        valueFieldcat = new JTextField("None", 10);
        valueFieldcat.setFont(displayFont);

        JPanel valuePanel = new JPanel();
        valuePanel.setBackground(Color.white);
        // Seven rows with no fixed column count give one column for the seven components added
        // below, with two blank labels as spacers above the button.
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(7);
        valuePanel.setLayout(gridLayout);

        valuePanel.setBackground(backgroundColor);

        JLabel nothing = new JLabel("");
        JLabel nothings = new JLabel("");

        valuePanel.add(valueLabel);
        valuePanel.add(valueField);
        valuePanel.add(valueLabelcat);
        valuePanel.add(valueFieldcat);
        valuePanel.add(nothing);
        valuePanel.add(nothings);
        valuePanel.add(confirmButton);
        // Adding the components to the container..
        setUndecorated(true);
        // setUndecorated above must come before display, because Swing rejects it once the frame
        // is displayable, so WOES can run only once per frame. This line then has the look and
        // feel paint its own title bar in the color-chooser dialog style.
        getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

        content.add(listPanelcat, BorderLayout.CENTER);
        // AFTER_LINE_ENDS places the value panel to the right of the lists in a left-to-right
        // orientation.
        content.add(valuePanel, BorderLayout.AFTER_LINE_ENDS);

        // The fixed size set right after pack replaces the packed size.
        pack();
        setSize(520, 270);
        setVisible(true);

        setResizable(true);
        setTitle("Porduce Report for Binary outcomes");
    }

    /**
     * Builds the categorical field from selections in the left list and acts only once a selection
     * gesture has settled.
     */
    private class ValueReporters implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent event) {

            if (!event.getValueIsAdjusting()) {
                // Getting the selected attributes from the categorical list
                Object selectedValues[] = sampleJListcat.getSelectedValues();
                // If a Single attribute is selected..
                if (selectedValues.length == 1) {

                    // Getting the string associated with the attribute or
                    // variable

                    for (int j = 0; j < panels_numeric.length; j++) {
                        // JPanel does not override equals, so this matches the very panel object
                        // passed to setListData, and j is then the column index into Variablescat.
                        if (selectedValues[0].equals(panels_numeric[j])) {
                            // With one row selected, the name replaces "None" or is appended after
                            // a comma; only the multi-selection branch below checks whether the
                            // name is already present.
                            if (valueField.getText().equals("None")) {
                                // Setting the text value from the generated
                                // associated strings
                                valueField.setText(Variablescat[j]);
                            } else {
                                valueField.setText(valueField.getText() + ","
                                        + Variablescat[j]);

                            }

                        }
                    }

                }

                // Selected values come back in list order, so names are appended in column order,
                // not click order.
                if (selectedValues.length > 1) {
                    for (int i = 0; i < selectedValues.length; i++) {

                        for (int j = 0; j < panels_numeric.length; j++) {
                            if (selectedValues[i].equals(panels_numeric[j])) {
                                // Wrapping both the current text and the candidate in commas makes
                                // the check match whole names. With text "age,income", "age" is
                                // found in ",age,income," and skipped, while "ag" is not found and
                                // gets appended.
                                if (valueField.getText().equals("None")) {
                                    valueField.setText(Variablescat[j]);
                                } else if (!("," + valueField.getText() + ",").contains("," + Variablescat[j] + ",")) {
                                    valueField.setText(valueField.getText() + ","
                                            + Variablescat[j]);
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Sets the target field to the binary column chosen in the right list, replacing any earlier
     * choice; unlike ValueReporters, it also reacts while a selection is still adjusting.
     */
    private class ValueReporter implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent event) {
            // Getting the selected attribute from the target list
            Object selectedValue = sampleJList.getSelectedValue();
            // Nothing to do when the selection was cleared
            if (selectedValue == null) {
                return;
            }
            // countall equals panels.length, so every binary panel is compared by identity, and
            // the match's position gives the name in Variables.
            for (int j = 0; j < countall; j++) {
                if (selectedValue.equals(panels[j])) {
                    valueFieldcat.setText(Variables[j]);
                }
            }

        }

    }

}
