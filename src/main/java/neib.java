/*
 * Builds a variable-selection window over a JTable's columns and passes the chosen columns to
 * Nearest.regress. reg offers numeric columns as covariate candidates, and numeric columns flagged
 * binary as target and partition candidates, each shown as an icon panel in a JList. Three
 * selection listeners copy clicked names into text fields, using index-aligned panel and name
 * arrays to map a list entry back to its column name. The Confirm button reads those fields plus
 * the neighbour count, constant and multiplier, and resolves each name to a column index. It stops
 * with a message dialog at the first name that matches no column.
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

//class neib  (create variable table with selection)

public class neib extends JFrame{
//colors and containers

private  int countall,countalls;
/**
 * panels[j] and panels_cat[j] line up with Variables[j] and Variables_cat[j], which the listeners
 * rely on to recover a column name from a list entry.
 */
private  Object[] panels,panels_cat;
/**
 * Sized to the column count, but only the first countall (or countalls) entries line up with the
 * panels; the rest are leftover column names or null.
 */
private  String[] Variables_cat,Variables;
private  JList sampleJList;
private  JList sampleJListcat;
private  JList sampleJListcats;
private  JButton jb;
private  JTextField valueField_va;
private  JTextField valueField;
private  JTextField valueFieldcat;
private  JTextField valueFieldcats;
private  JTextField Neiborhood;
private final  Color colo=new Color(105, 150, 120);//background and border color
private final  Color colos=new Color(235, 215, 90);//selection color
private final  Color coloback=new Color(255, 255, 220);//background panel color
/**
 * Column indices of the target and partition variables, filled by the Confirm handler.
 */
private  int kapa,sigma;
private  String[] Vars=null;
private  int[] kapas;//list_delimiter_variables
/**
 * Covariate names parsed from the text field; cleared at each confirm so earlier runs do not
 * accumulate.
 */
private  ArrayList<String> var=new ArrayList<String>();
private Scanner d;
int Wordcount;

/**
 * Variable_class and binary are read by column index, so each needs an entry for every table
 * column; a column counts as binary only when its class is also numeric.
 */
public  void reg(final JTable tables,String[] Variable_class,final String[] binary)
{
Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
Icon pingImags = new ImageIcon("Kaz/images/string.jpg");
Container content = getContentPane();
Variables=new String[tables.getColumnCount()];//Variable list
Variables_cat=new String[tables.getColumnCount()];//Variable list_category
for(int i=0;i<tables.getColumnCount();i++)
{
Variables[i]=tables.getColumnName(i);
}
// A counting pass comes first so panels can be allocated at its exact size.
countall=0;
for(int i=0;i<tables.getColumnCount();i++)
{
     if(Variable_class[i].equals("numeric")){countall=countall+1;} 
}

panels=new Object[countall];     
int j=0;
for(int i=0;i<tables.getColumnCount();i++)
{
     if(Variable_class[i].equals("numeric")) 
{
JLabel pingLabel = new JLabel(tables.getColumnName(i), pingImage,SwingConstants.LEFT);
JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
pingPanel.add(pingLabel);       
panels[j] = pingPanel;
// Overwrites the front of Variables so its indices match panels; e.g. columns id (string), age,
// sex give panels [age, sex] and Variables [age, sex, sex].
Variables[j]=tables.getColumnName(i);
j=j+1;
}
}


countalls=0;
for(int i=0;i<tables.getColumnCount();i++)
{
     if(binary[i].equals("yes") && Variable_class[i].equals("numeric")){countalls=countalls+1;} 
}

panels_cat=new Object[countalls];     
int k=0;
for(int i=0;i<tables.getColumnCount();i++)
{
     if(binary[i].equals("yes") && Variable_class[i].equals("numeric"))
{
JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImag,SwingConstants.LEFT);
JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
pingPanels.add(pingLabels);       
panels_cat[k] = pingPanels;
Variables_cat[k]=tables.getColumnName(i);
k=k+1;
}
}
// Icon list box

//create an image list cell renderer
sampleJList= new JList();
// Single-interval mode lets a drag or shift-click pick a contiguous run of covariates, which
// ValueReporters adds in one go.
sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION );
sampleJListcat= new JList();
sampleJListcats= new JList();
sampleJList.setCellRenderer(new ImageListCellRenderer());
sampleJList.setListData(panels);
sampleJList.setVisibleRowCount(7);

sampleJListcat.setCellRenderer(new ImageListCellRenderer());
sampleJListcat.setListData(panels_cat);
sampleJListcat.setVisibleRowCount(7);

sampleJListcats.setCellRenderer(new ImageListCellRenderer());
// The target and partition lists show the same binary candidates, so one column can be picked for
// both.
sampleJListcats.setListData(panels_cat);
sampleJListcats.setVisibleRowCount(7);

sampleJListcat.addListSelectionListener(new ValueReporter());           
sampleJListcats.addListSelectionListener(new ValueReporterss());           
sampleJList.addListSelectionListener(new ValueReporters());           
JScrollPane listPane = new JScrollPane(sampleJListcat);
JScrollPane listPanes = new JScrollPane(sampleJListcats);
JScrollPane listPanecat = new JScrollPane(sampleJList);

//create panel for image list  
JPanel listPanelcat = new JPanel();
Border listPanelBordercat = BorderFactory.createTitledBorder("Variables\' list for Target, covariates and partition");
listPanelBordercat.isBorderOpaque();
listPanelcat.setBackground(colo);
listPanelcat.setBorder(listPanelBordercat);
// A default GridLayout puts the three lists side by side in one row: target, covariates,
// partition.
listPanelcat.setLayout(new GridLayout());
listPanelcat.add(listPane);
listPanelcat.add(listPanecat);
listPanelcat.add(listPanes);
content.add(listPanelcat,BorderLayout.CENTER) ;
//create components of the selection panel
final JLabel valueLabel_va=new JLabel("Select main value");
final JLabel valueLabel=new JLabel("Select your binary target variables");
final JLabel covariate=new JLabel("Select your Covariates");
final JLabel partition=new JLabel("Select your binary partition variable");
final JLabel Neibo=new JLabel("Set number of K neighbors");
final JLabel nothing=new JLabel("    ");
final JLabel nothings=new JLabel("    ");
final JLabel nothingss=new JLabel("    ");
final JLabel nothingsss=new JLabel("    ");
final JLabel nothingssss=new JLabel("Set a constant");
final JLabel nothingsssss=new JLabel("Set a multiplier");

JLabel nothingst=new JLabel("    ");


// Defaults are main value 1, no selections ("None"), 10 neighbours, constant 500 and multiplier
// 10.
valueField_va=new JTextField("1",10);
valueField=new JTextField("None",10);
valueFieldcats=new JTextField("None",10);
valueFieldcat=new JTextField("None",10);
Neiborhood=new JTextField("10",10);
final JTextField Constant=new JTextField("500",10);
final JTextField Beta=new JTextField("10",10);

//create selection panel
JPanel valuePanel = new JPanel();
valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
valuePanel.setBackground(coloback);
Border valuePanelBorder =BorderFactory.createTitledBorder("Selection\'s Panel for the variables");
valuePanel.setBorder(valuePanelBorder);
valuePanel.add(valueLabel);
valuePanel.add(valueFieldcat);
valuePanel.add(valueLabel_va);
valuePanel.add(valueField_va);
valuePanel.add(Neibo);
valuePanel.add(Neiborhood);
valuePanel.add(nothing);
valuePanel.add(covariate);
valuePanel.add(valueField);
valuePanel.add(nothings);
valuePanel.add(partition);
valuePanel.add(valueFieldcats);
valuePanel.add(nothingss);
jb=new JButton("Confirm");
valuePanel.add(nothingssss);
valuePanel.add(Constant);
valuePanel.add(nothingsssss);
valuePanel.add(Beta);

valuePanel.add(jb);
valuePanel.add(nothingsss);


//add selection panel to the frame
content.add(valuePanel,BorderLayout.LINE_END);
// setUndecorated must run before pack makes the frame displayable, or Swing throws
// IllegalComponentStateException; the root pane style then has the look and feel draw the title
// bar.
setUndecorated(true);
getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG); 
content.add(listPanelcat,BorderLayout.CENTER) ;
content.add(valuePanel,BorderLayout.LINE_END);

pack();

// Replaces the packed size with a fixed 780 by 380 window.
setSize(780,380);     
setVisible(true);
setResizable(true);
setTitle(" Select Variables for Nearest Neighbour aproach ");

jb.addActionListener
(new ActionListener()
{public void actionPerformed(ActionEvent jbt){convertButtonActionPerformed3(jbt);}
private void convertButtonActionPerformed3(ActionEvent jbt)
{
//read the selections and run the nearest neighbour model
String Variable=valueField.getText();
String Variables=valueFieldcat.getText();
String Variablescat=valueFieldcats.getText();
String pointer=valueField_va.getText();
// A non-numeric entry in any of these three fields throws NumberFormatException out of the
// handler, so no check or model run follows.
int ks=Integer.parseInt(Neiborhood.getText());
double Constants=Double.parseDouble(Constant.getText());
double Betas=Double.parseDouble(Beta.getText());


// -1 marks no match; the first column whose name is exactly equal wins.
kapa=-1;
for(int i=0;i<tables.getColumnCount();i++)        
{
if(Variables.equals(tables.getColumnName(i))){kapa=i;break;}
}
if(kapa==-1)
{JOptionPane.showMessageDialog(null, "You have to set a target Variable");
return;}

try
{
 var.clear();
 // Tokens are split on commas only and not trimmed, so "age, sex" yields " sex", which matches no
 // column below; an empty field yields no tokens and no covariates.
 d = new Scanner(Variable).useDelimiter(","); 
 while (d.hasNext()) 
 {
 
 var.add(d.next());
  Wordcount++;
} 
Vars = var.toArray(new String[var.size()]);
d.close();
} 
catch (Exception e){
 e.printStackTrace();
}
// With no break, the last column with a matching name is kept; the unchanged default "None" fails
// here unless a column has that name.
kapas=new int[var.size()];
for(int l=0;l<var.size();l++)
{
kapas[l]=-1;
for(int i=0;i<tables.getColumnCount();i++)        
{
if(Vars[l].equals(tables.getColumnName(i))){kapas[l]=i;}
}
if(kapas[l]==-1)
{JOptionPane.showMessageDialog(null, "You have to set valid covariates");
return;}
}   
// choice 2 means no column matched the partition name; sigma keeps its earlier value until a match
// sets it.
int choice=2;
for(int i=0;i<tables.getColumnCount();i++)        
{
if(Variablescat.equals(tables.getColumnName(i))){sigma=i;choice=1;break;}
}
if(choice==2)
{JOptionPane.showMessageDialog(null, "You have to set a partition Variable");
return;}


Nearest regre=new Nearest();
// Passes the resolved indices, the raw field texts and the numeric settings to Nearest.
regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,pointer,ks);

}
    
}
);
}

/**
 * Puts the name of the selected target candidate into the target field, replacing any earlier
 * text.
 */
private class ValueReporter implements ListSelectionListener
{              
public void valueChanged(ListSelectionEvent event)
{              
   Object datas;
   datas=sampleJListcat.getSelectedValue();//get selected variable
   // Null when the selection is cleared.
   if(datas==null){return;}
   for(int j=0;j<countalls;j++)
   {
   if(panels_cat[j].equals(datas)){valueFieldcat.setText(Variables_cat[j]);break;}//set selected variables at the text box
   }
}
}

/**
 * Same as ValueReporter, but for the partition list and field.
 */
private class ValueReporterss implements ListSelectionListener
{              
public void valueChanged(ListSelectionEvent event)
{              
   Object datass;
   datass=sampleJListcats.getSelectedValue();//get selected variable
   if(datass==null){return;}
   for(int j=0;j<countalls;j++)
   {
   if(panels_cat[j].equals(datass)){valueFieldcats.setText(Variables_cat[j]);break;}//set selected variables at the text box
   }
}
}

/**
 * Adds covariate names to the field instead of replacing them, so choices build up across clicks;
 * names are removed only by editing the field.
 */
private class ValueReporters implements ListSelectionListener
{              
public void valueChanged(ListSelectionEvent event)
{              
// Waits until the selection settles, so a drag adds names once rather than at each step.
if (!event.getValueIsAdjusting()) 
{
  Object[] datas;
  datas=sampleJList.getSelectedValues();
  // A single pick is appended without a duplicate check, so selecting an item again after another
  // one adds its name twice.
  if(datas.length==1)
  {
  for(int j=0;j<countall;j++)
  {
  if(datas[0].equals(panels[j]))
  {
  if(valueField.getText().equals("None"))
  {valueField.setText(Variables[j]);  }   
  else{
  valueField.setText(valueField.getText()+","+Variables[j]);
  }
  }
  }
  }
  if(datas.length>1)
   {
  for(int i=0;i<datas.length;i++)        
  {
  for(int j=0;j<countall;j++)
  {   
  if(datas[i].equals(panels[j]))
  {
  // The first name replaces "None"; later ones are added only if absent, and wrapping both sides
  // in commas matches whole names: with field "a,bc", ",a,bc," lacks ",b,", so b is still added.
  if(valueField.getText().equals("None"))
  {valueField.setText(Variables[j]);  }   
  else if(!(","+valueField.getText()+",").contains(","+Variables[j]+","))
  {valueField.setText(valueField.getText()+","+Variables[j]);}
  }
  }
  }
  }
  }
  }
}
}
