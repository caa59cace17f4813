/*
 * Builds a selection window for a one way ANOVA over the columns of a JTable, using two per-column
 * tag arrays. ano lays out two lists of icon-labelled panels: one holds only the columns tagged
 * numeric, the other holds every column. Selecting a row copies its column name into a text field.
 * The two listener classes do this by finding the selected panel in the arrays that ano filled.
 * Confirm turns the two field texts back into column indices and passes them to
 * onewayAnova.oneway. ano must run before any listener or the button fires, because it creates the
 * arrays and fields they read.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Anova extends JFrame {

    private JList sampleJList;
    private JList sampleJListcat;
    private JTextField valueField;
    private JTextField valueFieldcat;
    private JButton jb;
    /**
     * Column indices resolved on Confirm: kapa for the continuous column and lamda for the target;
     * -1 marks a name that matched no column.
     */
    private int kapa,lamda;
    /**
     * Number of table columns, used as the bound for the ValueReporter scan over panels and
     * Variables.
     */
    private int countall;
    private int count_category;
    /**
     * One label panel per table column, stored at the column's own index and parallel to
     * Variables; these make up the list of all columns.
     */
    private Object panels[];
    private String Variables[];
    private String Variablescat[];
    /**
     * Panels for numeric columns only, packed in column order, so entry t pairs with
     * Variablescat[t].
     */
    private Object panels_numeric[];
    private Color colo=new Color(105,150,120);
    private Color colos=new Color(235,215,90);
    private Color coloback=new Color(255,255,220);

    //Window to pick a continuous variable and a categorical target for one way ANOVA
    public void ano(
            final JTable table,
            final String[] Variable_Class,
            final String[] Binary) {


        Container content = getContentPane();

        final Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        final Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        final Icon pingImagString = new ImageIcon("Kaz/images/string.jpg");

        // Variablescat is sized to the full column count, but only its first count_category slots
        // are filled below and the rest stay null.
        Variables = new String[table.getColumnCount()];
        Variablescat = new String[table.getColumnCount()];
        this.panels = new Object[table.getColumnCount()];

        // The icon check runs in a fixed order: a column tagged "yes" in Binary gets the binary
        // icon even if it is also tagged numeric, then numeric, otherwise the string icon.
        // Variables receives the name in every branch.
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (Binary[i].equals("yes")) {
                JLabel pingLabels = new JLabel(table.getColumnName(i), pingImag, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels[i] = pingPanels;
                Variables[i] = table.getColumnName(i);
            }
            else if (Variable_Class[i].equals("numeric")) {
                JLabel pingLabels = new JLabel(table.getColumnName(i), pingImage, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels[i] = pingPanels;
                Variables[i] = table.getColumnName(i);
            }
            else {
                JLabel pingLabel = new JLabel(table.getColumnName(i), pingImagString, SwingConstants.LEFT);
                JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanel.add(pingLabel);
                panels[i] = pingPanel;
                Variables[i] = table.getColumnName(i);
            }
        }

        countall=table.getColumnCount();

        count_category=0;
        int count_category_String=0;
        // Counts the numeric columns so panels_numeric has an exact size; tags {numeric, string,
        // numeric} give a length of 2.
        for(int j=0;j<table.getColumnCount();j++)
            if(Variable_Class[j].equals("numeric"))
                count_category++;
            else
                count_category_String++;


        //numbers
        this.panels_numeric = new Object[count_category];
        // t is the next free slot in panels_numeric, so with tags {numeric, string, numeric}
        // columns 0 and 2 land in slots 0 and 1.
        int t=0;
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (Variable_Class[i].equals("numeric")) {
                JLabel pingLabels = new JLabel(table.getColumnName(i), pingImage, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[t] = pingPanels;
                Variablescat[t] = table.getColumnName(i);
                t++;
            }
        }


        //COnfirm button
        jb = new JButton("Confirm");
        jb.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent jbt) {
                        convertButtonActionPerformed3(jbt);
                    }

                    private void convertButtonActionPerformed3(ActionEvent jbt) {
                        String Variable=valueField.getText();
                        // This local Variables holds the target text and hides the field of the
                        // same name for the rest of the method.
                        String Variables=valueFieldcat.getText();
                        kapa=-1;
                        lamda=-1;

                        // The first column whose name equals the text wins, so duplicate column
                        // names resolve to the leftmost one.
                        for (int i = 0; i < table.getColumnCount(); i++)
                            if (Variable.equals(table.getColumnName(i))) {
                                kapa = i;
                                break;
                            }

                        for (int j = 0; j < table.getColumnCount(); j++)
                            if (Variables.equals(table.getColumnName(j))) {
                                lamda = j;
                                break;
                            }
                        // If either field is unmatched, the action ends with no message. This
                        // includes the initial "None" text unless some column has that name.
                        if(kapa<0 || lamda<0){return;}

                        onewayAnova lool=new onewayAnova();
                        lool.oneway(kapa, lamda, table,Variable,Variables);
                    }
                });

        sampleJList = new JList();
        sampleJListcat = new JList();
        sampleJList.setCellRenderer(new ImageListCellRenderer());
        sampleJList.setListData(this.panels);
        sampleJList.setVisibleRowCount(7);
        sampleJListcat.setCellRenderer(new ImageListCellRenderer());
        sampleJListcat.setListData(this.panels_numeric);
        sampleJListcat.setVisibleRowCount(7);

        // These calls replace the row count of 7 set above, so each list shows six rows.
        sampleJListcat.setVisibleRowCount(6);
        Font displayFont =  new Font ("Serif", Font.BOLD, 18);
        sampleJListcat.setFont(displayFont);
        sampleJListcat.addListSelectionListener(new ValueReporters());
        sampleJList.setVisibleRowCount(6);
        Font  displayFontcat =  new Font ("Serif", Font.BOLD, 18);
        sampleJList.setFont(displayFontcat);
        sampleJList.addListSelectionListener(new ValueReporter());

        // sampleJList (all columns) goes into listPanecat and the numeric list into listPane.
        // listPane is added first, so the numeric list becomes the left grid cell.
        JScrollPane listPanecat = new JScrollPane(sampleJList);
        JScrollPane listPane = new JScrollPane(sampleJListcat);



        //MAIN panel
        JPanel listPanelcat=new JPanel();

        Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Continuous and Categorcial Target");
        listPanelBordercat.isBorderOpaque();
        listPanelcat.setBackground(colo);
        listPanelcat.setBorder(listPanelBordercat);
        listPanelcat.setLayout(new GridLayout());
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);



        // THE PANEL to SELECT and CONFIRM
        JLabel valueLabel = new JLabel("Select continuous:");
        JLabel valueLabelcat = new JLabel("Select Target:");
        valueField = new JTextField("None",10);
        valueField.setFont(displayFont);
        valueFieldcat = new JTextField("None",10);
        valueFieldcat.setFont(displayFont);
        JPanel valuePanel = new JPanel();
        valuePanel.setBackground(Color.white);
        // Seven rows in one column: two label and field pairs, two blank labels as spacers, then
        // the button.
        GridLayout Grid = new GridLayout();
        Grid.setRows(7);
        valuePanel.setLayout(Grid);
        valuePanel.setBackground(coloback);

        JLabel nothing = new JLabel("");
        JLabel nothings = new JLabel("");

        valuePanel.add(valueLabel);
        valuePanel.add(valueField);
        valuePanel.add(valueLabelcat);
        valuePanel.add(valueFieldcat);
        valuePanel.add(nothing);
        valuePanel.add(nothings);
        valuePanel.add(jb);


        // Dropping the native decoration and setting a root pane style makes the look and feel
        // paint the title bar. setUndecorated has to come before the frame is shown.
        setUndecorated(true);
        getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

        content.add(listPanelcat, BorderLayout.CENTER);
        // AFTER_LINE_ENDS puts the value panel to the right of the lists in a left-to-right
        // orientation.
        content.add(valuePanel, BorderLayout.AFTER_LINE_ENDS);


        // Calling setSize after pack replaces the packed size with 520 by 270.
        pack();
        setSize(520, 270);
        setVisible(true);
        setResizable(true);
        setTitle(" Make One way ANOVA to compare the means of the distinct categories of a categorical variable");

    }

    //READER
    private class ValueReporter implements ListSelectionListener {
        /**
         * Rows hold the panel objects themselves, and JPanel keeps Object equality, so the match
         * is by identity and the name goes to the target field. A cleared selection returns null,
         * which matches nothing and leaves the field as it was.
         */
        public void valueChanged(ListSelectionEvent event) {
            Object datas = sampleJList.getSelectedValue();
            for (int j = 0; j < countall; j++)
                if (panels[j].equals(datas)) {
                    valueFieldcat.setText(Variables[j]);
                    break;
                }
        }
    }

    //READER CAT
    private class ValueReporters implements ListSelectionListener {
        /**
         * Same identity lookup, but over the numeric panels, and it fills the continuous field.
         * There is no break, but identity allows at most one match.
         */
        public void valueChanged(ListSelectionEvent event) {
            Object datass = sampleJListcat.getSelectedValue();
            for (int j = 0; j < panels_numeric.length; j++){
                if (panels_numeric[j].equals(datass)) {
                    valueField.setText(Variablescat[j]);
                }
            }
        }
    }

}
