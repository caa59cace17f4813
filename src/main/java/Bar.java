/*
 * Builds a bar chart selection window over the columns of a JTable. SelectAndDescribe makes one
 * icon-labelled panel per column, and both lists show that same array. Each list's listener copies
 * the chosen column name into its own text field. Confirm maps the categorical field to a column
 * index. If the target field also names a column, it calls BarBarBar.Describe with both indices;
 * otherwise it calls BarBar.Describe with the one index. SelectAndDescribe must run before the
 * listeners or button, since they read the arrays and fields it creates.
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

public class Bar extends JFrame {

    private JList sampleJList;
    private JList sampleJListcat;
    private JTextField valueField;
    private JTextField valueFieldcat;
    private JButton jb;
    /**
     * kapa is the categorical column index found on Confirm, or -1 while no column has matched.
     */
    private int kapa,lamda;
    private int count_category;
    /**
     * Column names stored at their column index, parallel to panels_numeric.
     */
    private String Variablescat[];
    /**
     * Holds a panel for every column at its column index, whatever the column's class.
     */
    private Object panels_numeric[];
    private Color colo=new Color(105,150,120);
    private Color colos=new Color(235,215,90);
    private Color coloback=new Color(255,255,220);

    //Window to pick a categorical variable and an optional target for a bar chart
    public void SelectAndDescribe(
            final JTable table,
            final String[] Variable_Class,
            final String[] Binary) {

        final Container content = getContentPane();
        final Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        final Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        final Icon pingImagString = new ImageIcon("Kaz/images/string.jpg");

        Variablescat = new String[table.getColumnCount()];

        count_category = 0;
        int count_category_String = 0;
        for (int j = 0; j < table.getColumnCount(); j++)
            if (Variable_Class[j].equals("numeric"))
                count_category++;
            else
                count_category = count_category_String + 1;

        this.panels_numeric = new Object[table.getColumnCount()];

        // The icon check runs in a fixed order: Binary "yes" first, then numeric, then string. The
        // name is stored in every branch, so every slot from 0 to the last column gets filled.
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (Binary[i].equals("yes")) {
                final JLabel pingLabels = new JLabel(table.getColumnName(i), pingImag, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[i] = pingPanels;
                Variablescat[i] = table.getColumnName(i);
            }
            else if (Variable_Class[i].equals("numeric")) {
                JLabel pingLabels = new JLabel(table.getColumnName(i), pingImage, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[i] = pingPanels;
                Variablescat[i] = table.getColumnName(i);
            }
            else {
                JLabel pingLabel = new JLabel(table.getColumnName(i), pingImagString, SwingConstants.LEFT);
                JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanel.add(pingLabel);
                panels_numeric[i] = pingPanel;
                Variablescat[i] = table.getColumnName(i);
            }
        }

        //COnfirm button
        jb = new JButton("Confirm");

        jb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent jbt) {
                        convertButtonActionPerformed3(jbt);
                    }

                    private void convertButtonActionPerformed3(ActionEvent jbt) {
                        // The categorical text must equal a column name. The first match wins;
                        // with no match the action returns without a message.
                        String Variable=valueField.getText();

                        String cariable=valueFieldcat.getText();
                        kapa=-1;

                        for (int i = 0; i < table.getColumnCount(); i++)
                            if (Variable.equals(table.getColumnName(i))) {
                                kapa = i;
                                break;
                            }
                        if(kapa<0){return;}

                        // x marks that the target text matched a column. kapas stays 0 otherwise,
                        // but it is only used when x is 1.
                        int x = 0;
                        int kapas = 0;
                        for (int i = 0; i < table.getColumnCount(); i++)
                            if (cariable.equals(table.getColumnName(i))) {
                                kapas = i;
                                x = 1;
                                break;
                            }

                        // no target column matched: plain bar chart, otherwise one split by target
                        if(x!=1)
                        {
                            BarBar desc = new BarBar();
                            desc.Describe(kapa, table, Variable);
                        }
                        else
                        {
                            // BarBarBar receives both indices and both names, categorical first. A
                            // target left as "None" that matches no column takes the BarBar branch
                            // instead, with kapa alone.
                            BarBarBar desc = new BarBarBar();
                            desc.Describe(kapa, kapas, table, Variable, cariable);
                        }
                    }
                });

        sampleJList = new JList();
        sampleJListcat = new JList();
        sampleJList.setCellRenderer(new ImageListCellRenderer());
        // Both lists get the same panels_numeric array, so each one offers every column.
        sampleJList.setListData(this.panels_numeric);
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

        // sampleJListcat goes into listPane, which is added first. So the left list fills the
        // categorical field and the right list fills the target field.
        JScrollPane listPanecat = new JScrollPane(sampleJList);
        JScrollPane listPane = new JScrollPane(sampleJListcat);



        //MAIN panel
        JPanel listPanelcat=new JPanel();

        Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Categorical and Target");
        listPanelBordercat.isBorderOpaque();
        listPanelcat.setBackground(colo);
        listPanelcat.setBorder(listPanelBordercat);
        listPanelcat.setLayout(new GridLayout());
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);



        // THE PANEL to SELECT and CONFIRM
        JLabel valueLabel = new JLabel("Select categorical:");
        JLabel valueLabelcat = new JLabel("Select Target:");
        valueField = new JTextField("None",10);
        valueField.setFont(displayFont);
        valueFieldcat = new JTextField("None",10);
        valueFieldcat.setFont(displayFont);
        JPanel valuePanel = new JPanel();
        valuePanel.setBackground(Color.white);
        GridLayout Grid = new GridLayout();
        // Seven rows in one column: two label and field pairs, two blank spacer labels, then the
        // button.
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
        // paint the title bar; this must happen before setVisible.
        setUndecorated(true);
        getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

        content.add(listPanelcat, BorderLayout.CENTER);
        content.add(valuePanel, BorderLayout.AFTER_LINE_ENDS);


        // Calling setSize after pack replaces the packed size with 520 by 270.
        pack();
        setSize(520, 270);
        setVisible(true);
        setResizable(true);
        setTitle("Create a Bar chart" );
    }

    //READER
    private class ValueReporter implements ListSelectionListener {
        /**
         * JPanel keeps Object equality, so the selected panel is found by identity and its name
         * goes to the target field. A cleared selection gives null and changes nothing.
         */
        public void valueChanged(ListSelectionEvent event) {
            Object datas = sampleJList.getSelectedValue();
            for (int j = 0; j < panels_numeric.length; j++){
                if (panels_numeric[j].equals(datas)) {
                    valueFieldcat.setText(Variablescat[j]);
                    break;
                }
            }
        }
    }
    private class ValueReporters implements ListSelectionListener {
        /**
         * Same identity lookup, but it fills the categorical field; identity allows at most one
         * match even without a break.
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
