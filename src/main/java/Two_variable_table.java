//Cross table of two variables (X rows, Y columns) with an optional target and attribute: Three_variable_table without its third level
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Holds the last result of create in public fields: type tells how the target column was read, and
 * result holds the cell values by X class and Y class.
 */
public class Two_variable_table 
{
	private Color colos= new Color(235,215,90);
	private Color coloback= new Color(255,255,220);
	public String type;
	public Object[][] result;
	
	
	/**
	 * kapa1 and kapa2 are the row and column variables, and kapa4 is the target column or 999999
	 * for none. att is the figure for each cell, and valuetarget is the threshold of the CountIf
	 * attributes.
	 */
	public void create(int kapa1,int kapa2,int kapa4,double valuetarget,String att,JTable tables,String[]variable_class)
	{
	
	DecimalFormat decim= new DecimalFormat("0.000");
	Object[][] A= GetJTableData.getTableData(tables); // returns us the contents of the cells
	String[] categorical=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa1);
	String[] categorical2=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa2);
    Set<String> category=new HashSet<String>();
    Set<String> category2=new HashSet<String>();
      // The loop takes both columns over the same rows, so categorical and categorical2 have equal
      // length.
      for (int i=0;i<categorical.length;i++)
    	{
    	category.add(categorical[i]);
    	category2.add(categorical2[i]);
    	}
    String[] Categories = category.toArray(new String[category.size()]);
    String[] Categories2 = category2.toArray(new String[category2.size()]);
    int Categorysize=Categories.length;
    int Categorysize2=Categories2.length;
    // result is sized from the distinct counts, one row per X class and one column per Y class.
    result=new Object[Categorysize][Categorysize2];
	 Categories = cut_categories.sorted_by_bounds(Categories);
	 Categories2 = cut_categories.sorted_by_bounds(Categories2);
	 
	 if(kapa4==999999)
	   {
	   type="None";	
	   }
	 else 
	 {   
	 // Any exception while reading the target as numbers marks it "String"; a column that reads
	 // without one is "Numeric".
	 try 
	   {    
	    GetVariable.getvariable(tables.getRowCount(),A,kapa4);
	   type="Numeric";
	   }
	 catch (Exception error)
	   {
	   type="String";    
	   }
	 }
	  
	 
	 // Numeric figures need a numeric target. With a text target or none, the method warns and
	 // returns before building any window, leaving result with null cells.
	 if((type.equals("String")||type.equals("None"))&&(att.equals("Mean")||att.equals("Variance")||att.equals("Stdev")||att.equals("Max")||att.equals("Min")||att.equals("Range")||att.equals("CountIfhigher")||att.equals("CountIflower")||att.equals("CountIfEqual")||att.equals("Median")||att.equals("Sum")))
	  { 
     JOptionPane.showMessageDialog(null,"There is a type missmatch because the attribute "+att+" requires a  numeric variable to be selected as target");
     return;
	  } 
	 else
	  {
	 // the counts of each X category and of each Y category, and per cell the target's values
	 double[] something = type.equals("Numeric") ? GetVariable.getvariable(tables.getRowCount(),A,kapa4) : null;
	 // A numeric target is also read as text, so First, Last, CountUnique and Mode work for it as
	 // well; texts is null only when there is no target.
	 String[] texts = type.equals("None") ? null : GetVariableString.GetVariableString(tables.getRowCount(), A, kapa4);
	 boolean bytext = att.equals("First")||att.equals("Last")||att.equals("CountUnique")||att.equals("Mode");
	 // Count, Proportions and the expected figures need no target, while the text attributes need
	 // one; any other att is refused.
	 if (!Arrays.asList("Count","Proportions","ExpecteCount","ExpectedProportion","CountIfhigher","CountIflower","CountIfEqual","Sum","Mean","Max","Min","Variance","Stdev","Median","Range").contains(att)&&!(bytext&&texts!=null))
	 {
	 JOptionPane.showMessageDialog(null,"There is a problem with the selection, please try again");    
	 return;  
	 }
	 double n=categorical.length;
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
	    // Each cell rescans all cases: row and column count the cases in its X class and in its Y
	    // class, and count those in both.
	    double count=0, row=0, column=0, countif=0, sum=0;
	    DescriptiveStatistics stats = new DescriptiveStatistics();
	    ArrayList<String> values=new ArrayList<String>();
	    for (int i =0;i<categorical.length;i++)// get into the rows
	     {
	    if(Categories[j].equals(categorical[i])) row++;
	    if(Categories2[k].equals(categorical2[i])) column++;
	    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
	      {
	      count++;
	      if(something!=null)
	        {
	        stats.addValue(something[i]);
	        sum=sum+something[i];
	        // Each attribute name pairs with its own strict or equal comparison, since && binds
	        // before ||.
	        if(att.equals("CountIfhigher")&&something[i]>valuetarget||att.equals("CountIflower")&&something[i]<valuetarget||att.equals("CountIfEqual")&&something[i]==valuetarget) countif++;
	        }
	      if(texts!=null) values.add(texts[i]);
	      }
	     }
	    // The expected count is row x column / n: 20 cases in the X class and 30 in the Y class
	    // out of 100 give 6.000, which ExpectedProportion shows as 6.000%. In a cell with no
	    // cases, Mean is 0/0 and the statistics of an empty DescriptiveStatistics are NaN.
	    if(att.equals("Count")) result[j][k]=decim.format(count);
	    else if(att.equals("Proportions")) result[j][k]=decim.format(count/n*100)+"%";
	    else if(att.equals("ExpecteCount")) result[j][k]=decim.format(row*(column/n));// count(X)*P(Y)
	    else if(att.equals("ExpectedProportion")) result[j][k]=decim.format(row*(column/n)/n*100)+"%";
	    else if(att.startsWith("CountIf")) result[j][k]=decim.format(countif);
	    else if(att.equals("Sum")) result[j][k]=decim.format(sum);
	    else if(att.equals("Mean")) result[j][k]=decim.format(sum/count);
	    else if(att.equals("Max")) result[j][k]=decim.format(stats.getMax());
	    else if(att.equals("Min")) result[j][k]=decim.format(stats.getMin());
	    else if(att.equals("Variance")) result[j][k]=decim.format(stats.getVariance());
	    else if(att.equals("Stdev")) result[j][k]=decim.format(stats.getStandardDeviation());
	    else if(att.equals("Median")) result[j][k]=decim.format(stats.getPercentile(50));
	    else if(att.equals("Range")) result[j][k]=decim.format(stats.getMax()-stats.getMin());
	    else if(values.isEmpty()) result[j][k]=att.equals("Mode") ? "" : att.equals("CountUnique") ? (Object)0 : null;// an empty cell has no value
	    else if(att.equals("First")) result[j][k]=values.get(0);
	    else if(att.equals("Last")) result[j][k]=values.get(values.size()-1);
	    else
	      {
	      // CountUnique counts the distinct texts; anything still left in the chain is Mode.
	      Set<String> distinct=new HashSet<String>();
	      distinct.addAll(values);
	      if(att.equals("CountUnique")) result[j][k]=distinct.size();
	      else
	        {
	        // the mode: the first distinct value with the largest count
	        int max=0;
	        // Only a strictly larger count replaces the value, and HashSet order is not the order
	        // of the cases, so a tie does not go to the earliest case.
	        for(String value : distinct)
	          if(Collections.frequency(values, value)>max)
	            {
	            max=Collections.frequency(values, value);
	            result[j][k]=value;
	            }
	        }
	      }
			}
		}
	 }
// The title names the target and attribute only when there is a target.
String title="";
if(type.equals("None"))
{
   title= "Cross tabulation of "+tables.getColumnName(kapa1).toString()+" and "+tables.getColumnName(kapa2).toString();
}
else
{
title="Cross tabulation of "+tables.getColumnName(kapa1).toString()+" and "+tables.getColumnName(kapa2).toString()+" versus "+tables.getColumnName(kapa4).toString()+"("+att+")";	
}
JPanel listPanelsa= new JPanel();
        	   // The label column is added after the Y columns, so it shows at the right edge.
        	   DefaultTableModel modelsaki = new DefaultTableModel(result, Categories2);
        	   modelsaki.addColumn("Variables", Categories);
        	   JTable tableki = new JTable(modelsaki);
        	   Dimension dki = tableki.getPreferredSize();
        	   tableki.setPreferredScrollableViewportSize(dki);
        	   tableki.setBackground(coloback);
        	   tableki.getTableHeader().setBackground(colos);
        	   listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
        	   Border listPanelBordersa = BorderFactory.createTitledBorder("Table'Tab ");
        	    // Without a target the title lacks the attribute, so the label adds it here.
        	    JLabel label = new JLabel(title+(type.equals("None") ? "("+att+")" : ""));
        	    JScrollPane panelssski=new JScrollPane( tableki);
        	    panelssski.setBackground(coloback);
        	   listPanelsa.setBorder(listPanelBordersa);
        	   listPanelsa.add(label);
        	   listPanelsa.add( panelssski);
       	       listPanelsa.setBackground(coloback);	             

// Both scrollbars stay visible even when the table fits.
JScrollPane panelss = new JScrollPane(listPanelsa,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );


JFrame frame=new JFrame(title);
frame.setUndecorated(true);
frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
frame.getContentPane().add(BorderLayout.CENTER,panelss);
// pack then replaces the 450 x 700 size with the content's preferred size; closing disposes only
// this window.
frame.setSize(450,700);
frame.setResizable(true);
frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
frame.pack();
frame.setVisible(true);

}
}
