/*
 * Builds a Swing window that lets the user pick variables from the columns of a JTable, then
 * passes the chosen column indices to a Bayes or Bayesvali object. reg takes the table plus two
 * per-column arrays: one marks columns as "numeric" and one marks binary columns with "yes". From
 * them it builds label panels shown in three lists: binary numeric columns for the target and for
 * the partition, and all numeric columns for the covariates. Selection listeners copy chosen names
 * into text fields by matching the selected panel against the panel arrays. Confirm reads the
 * fields back, resolves names to column indices and calls the matching regress method.
 */
import java.awt.BorderLayout;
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

public class Naive extends JFrame
{
    /**
     * Number of numeric columns; the filled length of panels and of the prefix of Variables that
     * ValueReporters searches.
     */
    private int countall;
    /**
     * Number of columns that are both numeric and binary; the filled length of panels_cat and
     * Variables_cat.
     */
    private int countalls; 
    private Object panels[]; // array of JPanels
    private Object panels_cat[]; // array of JPanels
    /**
     * Names of the binary numeric columns, index-aligned with panels_cat so a panel's position
     * gives its column name.
     */
    private String Variables_cat[];
    /**
     * First filled with every column name, then its first countall slots are overwritten with the
     * numeric names so that Variables[j] names panels[j]; later slots keep the original column
     * names.
     */
    private String Variables[];
    private Color colo    = new Color(105, 150, 120);
    private Color colos     = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);
    private JList sampleJList,sampleJListcat,sampleJListcats;
    private JTextField valueField_va; // displays selected value
    private JTextField valueField; // displays selected value
    private JTextField valueFieldcat; // displays selected value
    private JTextField valueFieldcats; // displays selected value
    private JButton jb;
    /**
     * Column index of the target variable, or -1 when the target field matches no column name.
     */
    private  int kapa;
    /**
     * Column index of the partition variable; written only when a match is found and read only
     * when choice is 1.
     */
    private  int sigma;
    private  String Vars[]=null;
    /**
     * Column indices of the covariates, in the same order as the names in Vars and var.
     */
    private  int kapas[];
    private  ArrayList<String> var=new ArrayList<String>();
    private Scanner d;
    int Wordcount;

    /**
     * Builds and shows the selection window for the given table; Variable_class and binary need an
     * entry for every table column, since each entry is compared with equals.
     */
    public void reg(final JTable tables,String Variable_class[],String binary[])
    {
        // icons that indicate the kind of each variable
        Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        Icon pings= new ImageIcon("Kaz/images/string.jpg");

        Container content = getContentPane();
        JLabel pingLabel , pingLabels ; // shows column name
        JPanel pingPanel, pingPanels; // one panel for each variable
        int k=0;
   Variables = new String[tables.getColumnCount()];
   Variables_cat = new String[tables.getColumnCount()];
  for ( int gh = 0; gh <tables.getColumnCount(); gh++ ){
      {
     Variables[gh]=tables.getColumnName(gh);
  }
  }

   // count numeric variables
   int counter=0;
 // The counts are taken first so the panel arrays are sized exactly, e.g. columns classed numeric,
 // string, numeric with binary flags no, yes, yes give countall 2 and countalls 1.
 for(int  ip= 0; ip < tables.getColumnCount(); ip++) {
  if(Variable_class[ip].equals("numeric")) {
  counter++;
  }
  }

countall=counter;
panels = new Object[countall]; // array of JPanels
// count binary numeric variables
  int counters=0;
 for(int  iply= 0; iply < tables.getColumnCount(); iply++) {
  if((binary[iply].equals("yes"))&&(Variable_class[iply].equals("numeric"))) {
  counters++;
  }
  }

  countalls=counters;
 panels_cat = new Object[countalls]; // array of JPanels
  int w=0;
        // set up panels for each binary numeric variable
      for(int u= 0; u < tables.getColumnCount(); u++){
          // Uses the same two tests as the counting loop, so w never exceeds countalls.
          if(binary[u].equals("yes")){
              if(Variable_class[u].equals("numeric")){
               pingLabels = new JLabel(tables.getColumnName(u),pingImag, SwingConstants.LEFT );
        pingPanels = new JPanel(new FlowLayout( FlowLayout.LEFT)); // set up pingPanel
        pingPanels.add( pingLabels ); // add label to the panel
        panels_cat[w]= pingPanels; // add panel to the array
        Variables_cat[w]=tables.getColumnName(u);
        ++w; // increment index for next panel
              }
          }
      }
        // set up panels for each numeric variable
        for ( int i = 0; i <tables.getColumnCount(); i++ )  {
        if(Variable_class[i].equals("numeric")){
            pingLabel = new JLabel(tables.getColumnName(i),pingImage, SwingConstants.LEFT );
        pingPanel = new JPanel(new FlowLayout( FlowLayout.LEFT)); // set up pingPanel
        pingPanel.add( pingLabel ); // add label to the panel
        panels[k]= pingPanel; // add panel to the array
        // Writing at k rather than i keeps each name at the same index as its panel in panels.
        Variables[k]=tables.getColumnName(i);
        ++k; // increment index for next panel
      }
      }
           // create the JLists, populate them with the variable panels
           sampleJList=new JList();
           // Allows a contiguous run of covariates to be chosen at once, which ValueReporters
           // handles in its multi-item branch.
           sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
           sampleJListcat=new JList();
           sampleJListcats=new JList();
           sampleJList.setCellRenderer(new ImageListCellRenderer());
           sampleJList.setListData(panels);
           sampleJList.setVisibleRowCount(7);
           sampleJListcat.setCellRenderer(new ImageListCellRenderer());
           sampleJListcat.setListData(panels_cat);
           sampleJListcat.setVisibleRowCount(7);
           sampleJListcats.setCellRenderer(new ImageListCellRenderer());
           // The same panels_cat array feeds both the target list and the partition list, so both
           // offer the same binary numeric columns; each list has its own listener and writes to
           // its own field.
           sampleJListcats.setListData(panels_cat);
           sampleJListcats.setVisibleRowCount(7);
           sampleJListcat.addListSelectionListener(new ValueReporter());
           sampleJListcats.addListSelectionListener(new ValueReporterss());

           sampleJList.addListSelectionListener(new ValueReporters());
    // listPane holds the target list and listPanecat the covariate list; the no-argument
    // GridLayout puts them in one row in the order added: target, covariates, partition.
    JScrollPane listPane = new JScrollPane(sampleJListcat);
           JScrollPane listPanes = new JScrollPane(sampleJListcats);
           JScrollPane listPanecat = new JScrollPane(sampleJList);

           JPanel listPanelcat = new JPanel();
           Border listPanelBordercat = BorderFactory.createTitledBorder(
"Variables' list for Target, covariates and partition");
           listPanelBordercat.isBorderOpaque();
            listPanelcat.setBackground(colo);
            listPanelcat.setBorder(listPanelBordercat);
            listPanelcat.setLayout(new GridLayout());
            listPanelcat.add ( listPane );
            listPanelcat.add ( listPanecat );
            listPanelcat.add ( listPanes );
            content.add( listPanelcat, BorderLayout.CENTER);
            JLabel valueLabel = new JLabel ( "Select your binary target variables" );
            JLabel valueLabel_va = new JLabel ("Select sign" );
            JLabel covariate = new JLabel ("Select your Covariates" );
            JLabel partition = new JLabel ( "Select your binary partition variable" );
            JLabel nothing = new JLabel ( "    " );
            JLabel nothings = new JLabel ( "    " );
            JLabel nothingss = new JLabel ( "    " );
            JLabel nothingsss = new JLabel ( "    " );
              JLabel nothingssss = new JLabel ( "Set a constant");
              JLabel nothingsssss = new JLabel ( "Set a multiplier" );
             JLabel nothingssss_va= new JLabel ( "    " );
            // "None" is the text ValueReporters tests for to decide between replacing and
            // appending; in the target and partition fields it is left to fail the column-name
            // lookup.
            valueField_va = new JTextField ("+",10 );
            valueField = new JTextField ("None",10 );
            valueFieldcats = new JTextField ("None",10 );
            valueFieldcat = new JTextField ("None",10 );
            // Declared final so the anonymous Confirm listener can read them.
            final JTextField Constant = new JTextField ("500",10 );
             final JTextField Beta = new JTextField ("1",10 );
            JPanel valuePanel = new JPanel();
            valuePanel.setLayout( new BoxLayout( valuePanel, BoxLayout.Y_AXIS ) );
            valuePanel.setBackground( coloback );
            Border valuePanelBorder = BorderFactory.createTitledBorder(
"Selection's Panel for the variables" );
            valuePanel.setBorder( valuePanelBorder );
            valuePanel.add( valueLabel );
            valuePanel.add( valueFieldcat );
            valuePanel.add( valueLabel_va );
            valuePanel.add( valueField_va );
            valuePanel.add( nothing );
            valuePanel.add( covariate );
            valuePanel.add( valueField );
            valuePanel.add( nothings );
            valuePanel.add( partition );
            valuePanel.add( valueFieldcats );
            valuePanel.add( nothingss );
                        // confirm button
      jb= new JButton ( "Confirm" );
      valuePanel.add( nothingssss );
valuePanel.add( Constant ) ;
valuePanel.add( nothingsssss ) ;
valuePanel.add( Beta ) ;
valuePanel.add( jb ) ;
      valuePanel.add( nothingsss );
            content.add( valuePanel, BorderLayout.LINE_END );
            // Must run before pack and setVisible, because Swing throws
            // IllegalComponentStateException once the frame is displayable; the root pane then
            // draws its own title bar in the color chooser dialog style.
            setUndecorated(true);
            getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
    content.add( listPanelcat, BorderLayout.CENTER );
    content.add( valuePanel, BorderLayout.LINE_END );
            pack();
            // Replaces the packed size with a fixed 780 by 340 window.
            setSize(780, 340); // set frame size
            setVisible(true);
            this.setResizable(false); // user cant resize frame

            setTitle(" Select Variables for Naive Bayes classification ");
  jb.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent jbt) {
                    convertButtonActionPerformed3( jbt);
                }
                private void convertButtonActionPerformed3(ActionEvent jbt) {
                // The local Variables shadows the field and holds the target name, while Variable
                // holds the comma-separated covariate names.
                String Variable=valueField.getText();
String Variables=valueFieldcat.getText();
String Variablescat=valueFieldcats.getText();
String pointer=valueField_va.getText();
// Text that is not a number makes parseDouble throw NumberFormatException, ending the handler
// before any lookup.
double   Constants=Double.parseDouble(Constant.getText());
double  Betas=Double.parseDouble(Beta.getText());
       // Reset on every click so an index left from an earlier click cannot pass the check below.
       kapa=-1;
       for ( int o = 0; o < tables.getColumnCount(); o++ )
                 {
       // if the column name is what we are looking for...
      if ( Variables.equals(tables.getColumnName(o)) )

         {
                         kapa=o;
          break;
        }
      }
       // A target that matches no column, such as the default "None", ends the handler without
       // calling either model.
       if ( kapa==-1 )
         {
          return;
        }
 try {
  var.clear();
  // Splits only on commas with no trimming, e.g. "age,income" gives age and income, while "age,
  // income" gives " income", which matches no column and stops the handler below.
  d = new Scanner( Variable );
  d.useDelimiter( "," );
  while ( d.hasNext() ){
    var.add( d.next() );
     Wordcount++;
  }
  Vars = var.toArray( new String[ var.size() ] );
  d.close(); // close the scanner
} // end try
catch ( Exception e ) // catch any exceptions found and display stack trace
{
  e.printStackTrace();
} // end
 kapas=new int[var.size()];
 for ( int v = 0; v < var.size(); v++ )
  {
  kapas[v]=-1;
  // There is no break, so if two columns share a name the later index is kept.
  for ( int o = 0; o < tables.getColumnCount(); o++ )
                 {
       // if the column name is what we are looking for...
      if ( Vars[v].equals(tables.getColumnName(o)) )

         {
                         kapas[v]=o;
        }
      }
  // Any covariate name that matches no column aborts the whole request.
  if ( kapas[v]==-1 )
    {
     return;
    }
}

 // 2 means no partition variable was selected
 int choice =2;
// Leaving the partition field at a value that names no column keeps choice at 2.
for ( int o = 0; o < tables.getColumnCount(); o++ )
                 {
       // if the column name is what we are looking for...
      if ( Variablescat.equals(tables.getColumnName(o)) )

         {
                         sigma=o;
                          choice=1;
                          break;
        }
      }
                       // Without a partition, Bayes gets the target, covariates and sign;
                       // otherwise Bayesvali also gets the partition index, constant and
                       // multiplier.
                       if(choice==2){
                          Bayes regre=new Bayes();
                               regre.regress(kapa,kapas,tables,Variables,Variable,pointer);
                               }
                       else{
                         Bayesvali regre=new Bayesvali();
                               regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,pointer);
                       }
                          }
        });
         }
     /**
      * Replaces the target field with the name of the selected panel, finding its index by
      * comparing the selection with each panels_cat entry; a cleared selection gives null, which
      * matches no entry and leaves the field as it was.
      */
     private class ValueReporter implements ListSelectionListener
      {
              // display value of selected list item
              public void valueChanged( ListSelectionEvent event )
              {
                 Object datas;
datas=sampleJListcat.getSelectedValue();

for ( int j = 0; j < countalls; j++ ) {

  {
  if( panels_cat[j].equals(datas))
  {
valueFieldcat.setText(Variables_cat[j]);
break;
}
}

}

}
}
     /**
      * Does the same for the partition list, writing into valueFieldcats.
      */
     private class ValueReporterss implements ListSelectionListener
      {
              // display value of selected list item
              public void valueChanged( ListSelectionEvent event )
              {
                 Object datass;
datass=sampleJListcats.getSelectedValue();

for ( int j = 0; j < countalls; j++ ) {

  {

  if( panels_cat[j].equals(datass))
  {

valueFieldcats.setText(Variables_cat[j]);
break;
}
}

}
}
}
/**
 * Adds covariate names to valueField instead of replacing them, and acts only once a selection
 * change has finished adjusting.
 */
private class ValueReporters implements ListSelectionListener
      {
              // display value of selected list item

              public void valueChanged( ListSelectionEvent event )
              {

                  if ( !event.getValueIsAdjusting() )
                 {
                     Object datas[];
datas=sampleJList.getSelectedValues();

// A single item replaces "None" or is appended with no duplicate check, e.g. "age" then income
// gives "age,income", and choosing age again gives "age,income,age".
if(datas.length==1)
{
for ( int j = 0; j < countall; j++ ) {
  {
  if( datas[0].equals(panels[j]))
  {
     if  (valueField.getText().equals("None"))
    {
       valueField.setText(Variables[j]);
    }
   else {
    valueField.setText((valueField.getText())+","+Variables[j]);
   }
break;
}
}

}
}

// For a range, each selected panel is looked up in panels and its name is added unless already
// present.
if(datas.length>1){
         for ( int i = 0; i < datas.length; i++ )
        {
      for ( int j = 0; j < countall; j++ ) {
                {
  if( datas[i].equals(panels[j]))
  {
     if  (valueField.getText().equals("None"))
    {
       valueField.setText(Variables[j]);
    }
   else if (!(","+valueField.getText()+",").contains(","+Variables[j]+",")) {
    valueField.setText((valueField.getText())+","+Variables[j]);
   }
break;
}
}

}
}
         }
}
}
}
}
