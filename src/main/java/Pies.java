/*
 * Shows a window that lists a table's columns, each with an icon for binary, numeric or other
 * variables, and lets the user pick one for a pie chart. Picking a list entry copies that column's
 * name into the text field through ValueReporter. Confirm then looks up the field's text among the
 * column names and, if it finds a match, passes that column index to PiePie.Describe. The panels
 * and Variables arrays are filled in parallel by column index, and the selection lookup relies on
 * that pairing.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Pies extends JFrame{
    private Icon pingImage =new ImageIcon("Kaz/images/numeric.jpg");//icon for numeric variables
    private Icon pingImag =new ImageIcon("Kaz/images/binary.jpg");//icon for binary variables
    private Icon pingImagString =new ImageIcon("Kaz/images/string.jpg");//icon for nominal variables
    private JList sampleJList; //list for jframe
    private JTextField valueField;//name of the selected variable
    private JButton jb;//confirm button
    /**
     * Column index found by the latest Confirm click, or -1 when the typed name matches no column.
     */
    private int kapa;
    private int countall;
    /**
     * One label panel per table column, in column order, used both as list items and as lookup
     * keys in ValueReporter.
     */
    private Object[] panels;
    private String[] Variables;
    private String datas;

    /**
     * Binary and Variable_class are read at every column index, so each needs at least
     * tables.getColumnCount() entries.
     */
    public void SelectAndDescribe(JTable tables,String[] Variable_class,String[] Binary){ //builds the dialog to pick a variable for the pie chart



        Container content = getContentPane();//content of the dialog


        Variables =new String[tables.getColumnCount()];//variable names
        Icon pingImage =new ImageIcon("Kaz/images/numeric.jpg");//images for the variables
        int count=0; countall=count;
        panels=new Object[tables.getColumnCount()];
        int j=0;
        for(int i = 0; i < tables.getColumnCount(); i++){

            // The binary check comes first, so a column marked "yes" gets the binary icon even
            // when its class is "numeric".
            if(Binary[i].equals("yes")){JLabel pingLabels =new JLabel( tables.getColumnName(i), pingImag,SwingConstants.LEFT );//X Label component
                       JPanel pingPanels= new JPanel(new FlowLayout(FlowLayout.LEFT) );
                       pingPanels.add(pingLabels);
                       panels[i]=pingPanels;
                       Variables[i]=tables.getColumnName(i);

            }else if(Variable_class[i].equals("numeric")){JLabel pingLabels =new JLabel( tables.getColumnName(i), pingImage,SwingConstants.LEFT );//X Label component
                       JPanel pingPanels= new JPanel(new FlowLayout(FlowLayout.LEFT) );
                       pingPanels.add(pingLabels);
                       panels[i]=pingPanels;
                       Variables[i]=tables.getColumnName(i);
            }else {JLabel pingLabel =new JLabel( tables.getColumnName(i), pingImagString,SwingConstants.LEFT );//X Label component
                       JPanel pingPanel= new JPanel(new FlowLayout(FlowLayout.LEFT) );
                       pingPanel.add(pingLabel);
                       panels[i]=pingPanel;
                       Variables[i]=tables.getColumnName(i);

            }
        }



        jb = new JButton("Confirm");
        jb.addActionListener(new ActionListener()   {
         @Override
         public void actionPerformed(ActionEvent jbt) {
             ConvertButtonActionPerformed3(jbt);
         }

             private void ConvertButtonActionPerformed3(ActionEvent jbt) {

                  // The field can also be typed into, so the name is matched exactly against the
                  // column names; its initial "None" only works if a column has that name.
                  String Variable = valueField.getText();
                  kapa=-1;

                    for(int i=0; i<tables.getColumnCount();i++){
                        if(Variable.equals(tables.getColumnName(i))){kapa=i;break;
                        }
                    }
                    // No chart is drawn when the name matches no column.
                    if(kapa<0){return;}

                    PiePie desc=new PiePie();
                    desc.Describe(kapa,tables,Variable);


             }
        });

        Color colos = new Color(235,215,90);//custom colors
        Color coloback = new Color(255,255,220);
         sampleJList = new JList();//new list
        // The renderer is set before the panel objects are given as list data.
        sampleJList.setCellRenderer(new ImageListCellRenderer());//renders the image panels
        sampleJList.setVisibleRowCount(4);
        Font displayFont = new Font("Serif", Font.BOLD, 18);
        sampleJList.setFont(displayFont);
        sampleJList.setListData( panels);//data source and panels have images and text stored
        sampleJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sampleJList.setLayoutOrientation(JList.VERTICAL);
        sampleJList.setFixedCellHeight(46);
        sampleJList.addListSelectionListener(new ValueReporter());



        JScrollPane listPane = new JScrollPane(sampleJList);


        Color colo = new Color(105,150,120);

        JPanel listPanel = new JPanel();
        listPanel.setBackground(coloback);
        Border listPanelBorder = BorderFactory.createEtchedBorder();
        listPanel.setBorder(listPanelBorder);
        listPanel.add(listPane);


        //panel on the right
         JLabel valueLabel = new JLabel("Pie chart for");
         JLabel calueLabel = new JLabel("descriptive");
         JLabel kalueLabel = new JLabel("analysis");
        JLabel nothing1=new JLabel("");
        JLabel nothing12=new JLabel("");
        valueLabel.setFont(displayFont);
        calueLabel.setFont(displayFont);
        kalueLabel.setFont(displayFont);
        // Starts as "None" until a list selection or typing replaces it.
        valueField = new JTextField("None",10);//shows the variable selected in the list
        valueField.setFont(displayFont);
        valueField.setBorder(listPanelBorder);
        JPanel valuePanel = new JPanel();
        valuePanel.setBorder(listPanelBorder);
        GridLayout Grid=new GridLayout();
        Grid.setRows(7);
        valuePanel.setLayout(Grid);
        valuePanel.setBackground(coloback);
        valuePanel.add(valueLabel);
        valuePanel.add(calueLabel);
        valuePanel.add(kalueLabel);
        valuePanel.add(nothing1);
        valuePanel.add(nothing12);
        valuePanel.add(valueField);
        valuePanel.add(jb);

        //end panel on the right








       setUndecorated(true);
        // setUndecorated is called before pack and setVisible because Swing rejects it once the
        // frame is displayable.
        getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);


        content.add(listPanel, BorderLayout.CENTER);
        content.add(valuePanel, BorderLayout.LINE_END);

        pack();
        // Calling setSize after pack means the window opens at 437 by 239 and not at its packed
        // size.
        setSize(437, 239);
        setVisible(true);
        setResizable(true);
        setTitle(" Create A pie Chart");



    }//end SelectAndDescribe method

    /**
     * Maps the selected panel back to its column name by scanning panels; a panel matches by
     * equals, which for these panels is the same object, so the index found also selects the right
     * Variables entry.
     */
    private class ValueReporter implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent event) {

             Object datas=sampleJList.getSelectedValue();

                for (int j = 0; j < panels.length; j++) {
                    // The loop stops at the first match, and the field is left unchanged when
                    // nothing is selected.
                    if(panels[j].equals(datas)){valueField.setText( Variables[j]);break;}
                }

        }//end value changed method
    }//end value reporter class
}
