/*
 * Runs a two-sample t-test from a JTable and shows it in a new window. Rows are split by the text
 * in one column, which must hold exactly two distinct categories, and the numbers in another
 * column are gathered per category. The Commons Math TestUtils call gives the t statistic and
 * p-value, DescriptiveStatistics gives each group's mean, and the results fill a four-column table
 * model. A label reports whether p is under 0.05.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.inference.TestUtils;

public class T_Test {
	private Color colo= new Color (105,150,120);
	/**
	 * Static shades shared by every window this class opens: the header colour and the table
	 * background.
	 */
	private static Color colos= new Color(235,215,90);
	private static Color coloback= new Color(255,255,228);
	/**
	 * 
	 * This is to take advantage of the macthed values in the two categories of the target variable,
	 * referring to the value that is interested and the target variable,then performs the t-test
	 * on the resulting values of the categorical variables. It uses commons math to perform the test,
	 * then used descriptive statistics to determine the arithmetic means for the sub-groups
	 */
	public static void makettest(int column1, int column2, JTable tables,String Variable1,String Variable2){
		
		Object[][] A = GetJTableData.getTableData(tables);
		String[] target=GetVariableString.GetVariableString(tables.getRowCount(), A, column2);
		double[] continuous= Getvariable_checked.getvariable(tables.getRowCount(), A, column1);
		//we collect the unique components therein
		Set<String> targetal = new HashSet<String>();
		// A HashSet keeps one copy of each label, so for example "A","B","A" leaves two entries.
		for (int i=0; i<target.length;i++){
			targetal.add(target[i]);
		}
		//we evaluate the unique components of the targets
		String[] Targets=targetal.toArray(new String[targetal.size()]);
		int Targetsize =Targets.length;
		
		// Any count other than two, including one category or an empty table, shows a message and
		// returns before any window is built.
		if (Targetsize !=2){
			JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
			return;
		}
		 DecimalFormat decis = new DecimalFormat("0.00000");
		 DecimalFormat decisimal = new DecimalFormat("0.000");
		 DecimalFormat deci= new DecimalFormat("0.00");
		 JFrame aframe= new JFrame("T-Test of "+Variable1+ " Versus "+ Variable2);
		//count the members of each of the two categories
		int[] principalcount= new int[Targetsize];
		// Counts come first so the two sample arrays can be sized exactly before they are filled.
		for (int j=0;j<Targetsize;j++){
			for (int i=0; i<target.length; i++){
				if (Targets[j].equals(target[i])){
					principalcount[j]++;
				}
			}
		}
		double[] Variable_1= new double[principalcount[0]];
		double[] Variable_2= new double[principalcount[1]];
		// How the valuable of interest is subdivided into principal and sub_principal categories
		int index1=0;
		int index2=0;
		// Worked case: target {A,B,A,B,A} and continuous {1,2,3,4,5} with Targets[0]="A" gives
		// Variable_1 {1,3,5} and Variable_2 {2,4}. This relies on target and continuous sharing
		// the same row order.
		for (int i=0; i<(target.length);i++){
			if(Targets[0].equals(target[i])){
				Variable_1[index1]=continuous[i];
				index1++;
			}
			else{
				Variable_2[index2]=continuous[i];
				index2++;
			}
		}
		Object[] mean_Variables= new Object[2];
		Object tstatistic;
		Object p_tstatistic;
		// TestUtils.t and TestUtils.tTest for two samples do not assume equal variances. Either
		// call throws a MathIllegalArgumentException subtype when a sample has fewer than two
		// values, and that case ends the method with a message.
		try {
		tstatistic=deci.format(TestUtils.t(Variable_1, Variable_2));
		p_tstatistic=deci.format(TestUtils.tTest(Variable_1, Variable_2));
		}
		catch (MathIllegalArgumentException e) {
		JOptionPane.showMessageDialog(null, "The t-test needs two or more values in each category.");
		return;
		}
		//determine the arithmetic means
		DescriptiveStatistics stats1= new DescriptiveStatistics();
		for (int k=0; k<Variable_1.length; k++){
			stats1.addValue(Variable_1[k]);
		}
		mean_Variables[0]=deci.format(stats1.getMean());
		DescriptiveStatistics stats2= new DescriptiveStatistics();
		for (int k=0; k<Variable_2.length; k++){
			stats2.addValue(Variable_2[k]);
		}
		mean_Variables[1]=deci.format(stats2.getMean());
		//placingtt he columns
		Object[] statistics= new Object[2];
		statistics[0]=tstatistic;
		statistics[1]=p_tstatistic;
		

		Object[] statistic= new Object[2];
		statistic[0]="T Statistic";
		statistic[1]=" Pvalue";
		
		Object[] Names= new Object[2];
		// Row labels pair the variable name with each category in the same order as the means.
		Names[0]=Variable1+" VS "+Targets[0];
		Names[1]=Variable1+" VS "+Targets[1];
		
		DefaultTableModel models= new DefaultTableModel();
		models.addColumn("Variables", Names);
		models.addColumn("Means", mean_Variables);
		models.addColumn("Test_Type", statistic);
		models.addColumn("Values", statistics);
		
		JTable tablet= new JTable(models);
		
		Dimension ds= tablet.getPreferredSize();
		
		tablet.setPreferredScrollableViewportSize(ds);
		tablet.setBackground(coloback);
		tablet.getTableHeader().setBackground(colos);
		
			
		JPanel listPanelsa = new JPanel();
		listPanelsa.setBackground(Color.green);

		listPanelsa.setLayout(new BoxLayout(listPanelsa,1));
		Border listPanelBordersa =BorderFactory.createTitledBorder("T-test for the means " +
				""+Variable1+" given "+Variable2);
		
		String outcome = new String();
		// The p-value is computed again as a raw double, because p_tstatistic holds a rounded
		// string that cannot be compared to 0.05.
		if (TestUtils.tTest(Variable_1, Variable_2)<0.05)
		{
			outcome="The result is significant for p<0.05, therefore there is a difference in the means of "+Variable1+
					" given "+Variable2;
		}
		else
		{
			outcome="The result is not significant for p<0.05, therefore there is not enough proof that the difference in the means of "+
		Variable1+" given "+Variable2+" is substantial";
		}
		JLabel label = new JLabel(outcome); 
		JScrollPane panels= new JScrollPane(tablet);
		panels.setBackground(coloback);
		listPanelsa.setBorder(listPanelBordersa);
		listPanelsa.add(label);
		listPanelsa.add(panels);
		listPanelsa.setBackground(coloback);
		JScrollPane panelss= new JScrollPane(listPanelsa);
		
		
		aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(5);
		aframe.getContentPane().add("Center",panelss);
		aframe.setSize(420,200);
		aframe.setResizable(true);
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack() resizes the frame to its contents' preferred size, which replaces the 420 by 200
		// set just above.
		aframe.pack();
		aframe.setVisible(true);
	}
	

}
