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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//Frame for selecting two scale variables and producing their scatterplot
public class Scatter extends JFrame {

    private JList sampleJList;
    private JList sampleJListcat;

    private JTextField valueField;
    private JTextField valueFieldcat;

    private JButton jb;
    private int kapa, lamda,count_category;


    private String[] Variablescat;

    private Object[] panels_numeric;


    //Create different colors
    //These will be used for to design the interface
    private Color colo = new Color(105, 150, 120);
    private Color colos = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);


    /**
     * Builds and shows a frame that lists every numeric column twice, once for each axis.
     * Variable_Class and Binary need one entry per table column, compared as "numeric" and as
     * "yes" or "no".
     */
    public void SelectAndDescribe(javax.swing.JTable tables, String[] Variable_Class,String[] Binary) {


        // set the layout and create the image icon
        Container content = getContentPane();
        // Non-binary numeric columns get this icon; binary ones get the next.
        Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        new ImageIcon("Kaz/images/string.jpg");



        //Now copy all variables into two objects
        Variablescat = new String[tables.getColumnCount()];

        // The array is sized from all numeric columns, but a slot is filled below only when that
        // column's Binary entry is exactly "no" or "yes".
        count_category = 0;

        //Count all the numeric variables present in the current data set
        for (int j = 0; j < tables.getColumnCount(); j++) {

            if (Variable_Class[j].equals("numeric")) {

                count_category = count_category + 1;

            }
        }

        //Create a vector of sufficient number of elements to represent the different categories
        panels_numeric = new Object[count_category];

        //Now add the variables
        int j = 0;
        // j packs the kept columns from index 0, so panels_numeric[j] and Variablescat[j] always
        // describe the same column. The listeners rely on that shared index.
        for (int i = 0; i < tables.getColumnCount(); i++) {

            //Add all variables which were previously classified as numeric
            if (Variable_Class[i].equals("numeric") && Binary[i].equals("no")) {
                JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImage, JLabel.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[j] = pingPanels;
                Variablescat[j] = tables.getColumnName(i);
                j++;
            }

            //Add all numeric variables which were previously classified as binary
            if (Variable_Class[i].equals("numeric") && Binary[i].equals("yes")) {
                JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImag, JLabel.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_numeric[j] = pingPanels;
                Variablescat[j] = tables.getColumnName(i);
                j++;
            }
        }


        //Now implement the buttons
        jb = new JButton("Confirm");
        jb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(java.awt.event.ActionEvent jbt) {

                // Each field holds a column name, matched exactly against the table headers, and
                // the first match is taken. A field still showing "None" fails unless a column has
                // that name.
                String Variable = valueField.getText();
                String cariable = valueFieldcat.getText();

                int kapas = 0;
                int y = 0;
                //Get column of first variable
                for (int i = 0 ; i< tables.getColumnCount(); i++) {

                    if (Variable.equals(tables.getColumnName(i))) {

                        kapa = i;
                        y = 1;
                        break;

                    }
                }
                // x and y record whether the second and first names were found.
                int x = 0;
                //Get column of second variable
                for (int i = 0 ; i< tables.getColumnCount(); i++) {

                    if (cariable.equals(tables.getColumnName(i))) {

                        kapas = i;
                        x = 1;
                        break;

                    }
                }

                //If either variable was not found then there is a problem
                if (x!=1 || y!=1) {

                    //Show a warning message
                    JOptionPane.showMessageDialog(null, "You need to select excactly 2 scale variables");

                    //Return
                    return ;
                }

                //Produce now scatterplot
                ScatterPlot desc = new ScatterPlot();
                // The first name becomes the x axis and the second the y axis.
                desc.Describe(kapa,kapas,tables,Variable,cariable);
            }
        });


        //////////////////////////////////////////////////////////////////////////////////////////

        // create a JList and tell it to display its items as cells using an image renderer.
        sampleJList = new JList();
        sampleJListcat = new JList();


        //Create here the first list
        sampleJList.setCellRenderer(new ImageListCellRenderer());

        //We will add data to the first list
        sampleJList.setListData(panels_numeric);
        sampleJList.setVisibleRowCount(7 );

        sampleJListcat.setCellRenderer(new ImageListCellRenderer());

        //We will add data to the other list
        sampleJListcat.setListData(panels_numeric);
        sampleJListcat.setVisibleRowCount(7 );

        // This replaces the count of 7 set above, so both lists show 6 rows.
        sampleJListcat.setVisibleRowCount(6 );
        Font displayFont = new Font("Serif", Font.BOLD,18);
        sampleJListcat.setFont(displayFont);
        // Selecting in sampleJListcat fills the first-variable field, and selecting in sampleJList
        // fills the second.
        sampleJListcat.addListSelectionListener(
                new ValueReporters());


        sampleJList.setVisibleRowCount(6 );
        Font displayFontcat = new Font("Serif", Font.BOLD,18);
        sampleJList.setFont(displayFontcat);
        sampleJList.addListSelectionListener(
                new ValueReporter());



        // create a scroll pane as a viewport for the list and then add it to the panel.
        JScrollPane listPanecat = new JScrollPane( sampleJList );

        // sampleJListcat goes in listPane, which is added first and so sits on the left. The left
        // list therefore picks the first variable.
        JScrollPane listPane = new JScrollPane( sampleJListcat );
        JPanel listPanelcat = new JPanel();
        Border listPanelBordercat = BorderFactory.createTitledBorder(
                "Variables' list for the two scale variables");
        listPanelBordercat.isBorderOpaque();

        listPanelcat.setBackground(colo);
        listPanelcat.setBorder(listPanelBordercat);

        // The default GridLayout is one row, so the two lists sit side by side with equal width.
        listPanelcat.setLayout(new GridLayout());
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);




        //Now create the fields where one will be writing the words
        // create a label and a field (to display the current selection).
        JLabel valueLabel = new JLabel("Select first scale variable");

        JLabel valueLabelcat = new JLabel("Select second scale variable");


        valueField = new JTextField("None", 10);
        valueField.setFont(displayFont);


        valueFieldcat = new JTextField("None", 10);
        valueFieldcat.setFont(displayFont);




        // create a panel to hold the label and the field.
        JPanel valuePanel = new JPanel();
        valuePanel.setBackground(Color.white);
        GridLayout Grid = new GridLayout();
        // Seven rows with the seven components below make a single column. The two empty labels
        // push the button to the bottom.
        Grid.setRows(7);

        valuePanel.setLayout(Grid );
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


        //////////////////////////////////////////////////////////////////////////////////////////
        // lay out the frame and show it.
        setUndecorated( true );
        // The undecorated setting must come before pack and setVisible, because a displayable
        // frame rejects it. With it, the root pane draws look-and-feel decorations where
        // supported.
        getRootPane().setWindowDecorationStyle( JRootPane.COLOR_CHOOSER_DIALOG );
        content.add(listPanelcat,BorderLayout.CENTER);
        content.add(valuePanel,BorderLayout.LINE_END);
        pack();
        // This overrides the size computed by pack.
        setSize(520,270);
        setVisible(true);
        setResizable(true);
        setTitle(" Produce Scatterplot");
    }

    // class for listening for changes to list selections
    // get the selected value and put it in the textfield.
    private class ValueReporter implements ListSelectionListener {
        /**
         * Panels are matched by equals, which for JPanel is identity. This works because the list
         * holds the very objects in panels_numeric. A cleared selection matches nothing and leaves
         * the field unchanged.
         */
        public void valueChanged(ListSelectionEvent event) {


            Object datas = sampleJList.getSelectedValue();
            for  (int j = 0; j < panels_numeric.length ; j++) {


                if (panels_numeric[j].equals(datas)) {
                    valueFieldcat.setText(Variablescat[j]);
                    break;
                }
            }

        }
    }

    /**
     * This is the same lookup without a break. The panels are distinct, so at most one matches.
     */
    private class ValueReporters implements ListSelectionListener {


        public void valueChanged(ListSelectionEvent event) {


            //Get selected value
            Object datass = sampleJListcat.getSelectedValue();
            for  (int j = 0; j < panels_numeric.length ; j++) {


                if (panels_numeric[j].equals(datass)) {
                    valueField.setText(Variablescat[j]);
                }
            }


        }
    }

}
