/*
 * Runs a one-way ANOVA on a numeric table column, grouped by the distinct values of a category
 * column, and shows the group means, F statistic and p-value in a new window. The single static
 * method reads the table through GetJTableData, GetVariableString and Getvariable_checked. It then
 * finds the sorted distinct categories, counts each one, fills one double array per category in
 * row order, and passes the list of arrays to Commons Math TestUtils. If the ANOVA input is
 * rejected, a dialog is shown and the method returns before any result frame becomes visible.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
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

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.inference.TestUtils;

public class onewayAnova
{
	 private Color colo= new Color(105,150,120);
	
	/**
	 * Header colour of the result table, while coloback fills the table and its panels.
	 */
	private static Color colos= new Color(235,215,90);
	private static Color coloback= new Color(255,255,228);
	/**
	 * column1 holds the numeric values and column2 the categories; both are read over
	 * tables.getRowCount() rows, so index i in each array refers to the same table row.
	 */
	public static void oneway(int column1,int column2, JTable tables,String Variable1,String Variable2) 
	{

	Object[][] A = GetJTableData.getTableData(tables); 
	String principalvariable[] = GetVariableString.GetVariableString(tables.getRowCount(),A,column2);
	double velocitycontin[] = Getvariable_checked.getvariable(tables.getRowCount(), A,column1);
	
	Set<String> principaleset = new HashSet<String>();
	
	for (int i = 0; i < principalvariable.length; i++) 
	{
		principaleset.add(principalvariable[i]);
	}
	
	String Severetype[] = principaleset.toArray(new String[principaleset.size()]);
	int Severesize = Severetype.length;
	
	// HashSet order is undefined, so sorting fixes the category order, and with it the row order
	// of the result table, e.g. {"b","a"} becomes a, b.
	Arrays.sort(Severetype);
	DecimalFormat deci10= new DecimalFormat("0.00000");
	DecimalFormat deci3 = new DecimalFormat("0.000");
	
	DecimalFormat deci = new DecimalFormat("0.00");
	JFrame aframe = new JFrame("T-Test of " + Variable1+ " Versus "+ Variable2);
	
	
	// the functionality below is done by two arrays
	// number of elements and the category name Severetype[]
	
	int noofelements[] = new int[Severesize];
	
	// This counting pass sizes each group array exactly before any values are copied.
	for (int j = 0; j < Severesize; j++) 
	{
		 for (int i = 0; i < principalvariable.length; i++) 
			{
				if (Severetype[j].equals(principalvariable[i]) )
					{
					noofelements[j]=noofelements[j]+1;
		
					}	
			}
	}
	
	// this array has the names of the variables principal Vs secondary
	
	Object[] TestVar = new Object[Severesize];
	for (int i=0;i<Severesize;i++)
	{
		TestVar[i]=Variable1 + " VS "+Severetype[i];

	}

	
	// preparing the values for the mean means

			
			Object[] means = new Object[Severesize];
						
				
			List classes = new ArrayList<>();
			
            for (int k = 0; k < Severesize; k++) 
			{
            	// Example: categories [A,B] and rows A,B,A with values 1,2,3 give counts [2,1],
            	// group A = [1,3] and B = [2].
            	double Variable_1[] = new double[noofelements[k]];
            	int var=0;
			for (int i = 0; i < principalvariable.length; i++) 
			{
				if (Severetype[k].equals(principalvariable[i]))
					{
					Variable_1[var]=velocitycontin[i];	
					var=var+1;
					}
				
	            
			}
				
				
		
        DescriptiveStatistics stats1 = new DescriptiveStatistics();
        for( int i = 0; i < Variable_1.length; i++) 
        {
        	stats1.addValue(Variable_1[i]);
        }
        means[k] = deci.format(stats1.getMean());
        
        
        
    	// Index k in classes matches Severetype[k] and means[k], so table rows line up with their
    	// groups.
    	classes.add(Variable_1);
				
	}
         double fpstat;
         Object fstatistic;
         Object p_fstatistic;
         try
         {
         // The unformatted p-value is kept for the 0.05 check below, and formatted copies go into
         // the table.
         fpstat=TestUtils.oneWayAnovaPValue(classes)	;
         fstatistic=deci.format(TestUtils.oneWayAnovaFValue(classes));
         p_fstatistic=deci.format(TestUtils.oneWayAnovaPValue(classes));
         }
         catch (MathIllegalArgumentException e)
         {
         // Commons Math rejects fewer than two groups or a group with fewer than two values.
         JOptionPane.showMessageDialog(null, "One-way ANOVA needs at least two categories with two or more values each.");
         return;
         }
				

		//adds the type of test Used
				Object statistics[]=new Object[2];
				statistics[0]=fstatistic;
				statistics[1]=p_fstatistic;
				Object statistic[]=new Object[2];
				statistic[0]="F Statistic";
				statistic[1]=" Pvalue";

		
		// DefaultTableModel grows to the longest column and leaves shorter ones blank, so with
		// three categories the third row has empty Test_Type and Values cells.
		DefaultTableModel models = new DefaultTableModel();
		models.addColumn("Variables", TestVar);
		models.addColumn("Means", means);
		models.addColumn("Test_Type", statistic);
		models.addColumn("Values", statistics);
			
		JTable tablet =  new JTable(models);
		Dimension ds = tablet.getPreferredSize();
		// Setting the viewport to the table's full preferred size stops pack() from shrinking the
		// visible table.
		tablet.setPreferredScrollableViewportSize(ds);
		tablet.setBackground(coloback);
		tablet.getTableHeader().setBackground(colos);
		
		
		JPanel listPanelsa = new JPanel();
		listPanelsa.setBackground(Color.green);

		// if the categories are too many and they do not tie up in the screen
		// they keep on adding  at the tab
		
		listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory.createTitledBorder("T-test for the means "+ Variable1+" given "+Variable2);
		
		String outcome =new String();
		// The test is strict, so a p-value of exactly 0.05 is reported as not significant.
		if (fpstat<0.05)
		{
			outcome= "The result is significant for p<0.05, therefore there is a difference in the means"
					+ " of "+Variable1+" given some or all of the subclasses of " +Variable2 ;
			
		}
		
		else
		{
			outcome="The result is not significant for p<0.05, therefore there is not enough proof that"
					+ " the difference in the means of "+Variable1+" given the subclasses "+ Variable2 +" is substantial";
		}
		JLabel label = new JLabel(outcome);
		
		JScrollPane panels = new JScrollPane(tablet);
		panels.setBackground(coloback);
		listPanelsa.setBorder(listPanelBordersa);
		listPanelsa.add(label);
		listPanelsa.add(panels);
		listPanelsa.setBackground(coloback);
		JScrollPane panelss = new JScrollPane( listPanelsa );
		aframe.setUndecorated(true);
		// With native decorations turned off, the look and feel draws the frame's border and title
		// bar, if it supports that.
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.getContentPane().add("Center", panelss);
		aframe.setSize(420,200);
		aframe.setResizable(true);
		// Closing disposes only this result window and leaves the rest of the application running.
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack() recomputes the size from the contents, replacing the earlier 420x200.
		aframe.pack();
		aframe.setVisible(true);
	}

}
