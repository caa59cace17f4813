/*
 * Shows a binned variable against a numeric target in a Swing window. Each bin gets one row with
 * its row count and mean target, followed by R-Square, Pearson-R and F-ANOVA values. makeoutput
 * turns the bins into string labels, collects and orders the distinct labels, then counts rows and
 * sums target values per bin in two passes. The statistics come from R_Squared and
 * Calculate_ANOVA, using the bin labels and the raw target. They are formatted to three decimals
 * and placed below a blank spacer row, and the frame is shown at once, kept in the public frame
 * field and returned.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

public class Finish_binning_output_mean {
	
	private Color colo = new Color(105,150,120);
	private Color colos = new Color(235,215,90);
	private Color coloback = new Color(255,255,220);
	public JFrame frame;
	
	/**
	 * target is read at each index of binned, so it needs at least binned.length entries.
	 */
	public JFrame makeoutput(Object[] binned,	double[] target,	String name,	String Targetname){
		
		DecimalFormat decim = new DecimalFormat("0.000");
		
		String[] names = new String[] {"R-Square", "Pearson-R",  "F-ANOVA"};
		String[] values = new String[3];
				
		String[] categorical = new String[binned.length];
		for (int i=0; i<binned.length;i++){
			categorical[i] = binned[i].toString();
		}
		
		/// Get number of categories in x
		Set<String> category = new HashSet<String>();
		for (int i = 0; i<categorical.length; i++){
			category.add(categorical[i]);
		}
		String[] Categories = category.toArray( new String[ category.size() ] );
		int Categorysize = Categories.length;
		Object[] results = new Object[Categorysize];
		try {
		// Labels are sorted numerically by their extracted values only when the first label holds
		// "[", "]" and "_". Any exception, including an empty array, falls back to string sorting,
		// and other labels keep the HashSet order.
		if (!(Categories[0].indexOf("[")==-1 || Categories[0].indexOf("]")==-1 || Categories[0].indexOf("_")==-1)){
	    cut_categories categorys = new cut_categories();
		categorys.split_category(Categories, "something");
		double[] pure_categories = categorys.scanned_double();
		Sort1String time_to_sort = new Sort1String();
		time_to_sort.sorting(pure_categories, Categories);
		Categories = time_to_sort.Sorted_String();
	} } catch (Exception e) { Arrays.sort(Categories); } 
		int j;
		
		double[] categoricalcount = new double[Categorysize];
		for (j=0;j<Categorysize;j++){
				for (int i = 0; i<categorical.length; i++){
					if ((Categories[j].equals(categorical[i]))) {categoricalcount[j] = categoricalcount[j] + 1;}
				}
		}
		
		for (j=0;j<Categorysize;j++){
				results[j] =  decim.format(categoricalcount[j]);
		}
		double[] categoricalSum = new double[Categorysize];
		for (j=0;j<Categorysize;j++){
			for (int i = 0; i<categorical.length; i++){
				// Adds up the numeric target per bin; divided by the count below, this gives the
				// bin mean.
				if ((Categories[j].equals(categorical[i]))) {categoricalSum[j] = categoricalSum[j] + (target[i]);}
			}
		}
		
		
		R_Squared RI = new R_Squared();
		values[0] = decim.format(RI.calculateR(categorical, target));
		// Math.sqrt of R-Square is never negative, so the sign of the relationship does not show;
		// a negative input would give NaN.
		values[1] = decim.format(Math.sqrt(RI.calculateR(categorical, target)));
		
		Calculate_ANOVA df = new Calculate_ANOVA();
		values[2] = decim.format(df.calculateFstatistic(categorical, target));
				
		Object[][] result = new Object[Categorysize][3];
		for (j=0;j<Categorysize;j++){
			result[j][0] = Categories[j];
			// The count stays an unformatted double, so it shows as "3.0" while means show three
			// decimals.
			result[j][1] = categoricalcount[j];
			// Every bin label comes from the data, so its count is at least 1 and this never
			// divides by zero; targets 2, 4 and 9 in one bin give 15/3 = "5.000".
			result[j][2] =decim.format(categoricalSum[j]/categoricalcount[j]);
			}
		
		
		Object[] namakia=new Object[3];
		namakia[0] = "Classes";
	
		namakia[1] = "Counts";
		namakia[2] = "Means";
		
		DefaultTableModel modelsaki = new DefaultTableModel(result, namakia);
		// With k bins, a blank spacer goes to row k, then the labels and values go to rows k+1 and
		// k+2; the three labels match the three columns exactly.
		Object[] row =new Object[names.length];
		modelsaki.addRow(row);
		modelsaki.insertRow(Categorysize+1,names);
		modelsaki.insertRow(Categorysize+2,values);
		
		JTable tableki = new JTable(modelsaki);
		
		Dimension dki = tableki.getPreferredSize();
		tableki.setPreferredScrollableViewportSize(dki);
		tableki.setBackground(coloback);
		tableki.getTableHeader().setBackground(colos);
	    	
		JPanel listPanelsa = new JPanel();
		listPanelsa.setBackground(Color.green);
		listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory.createTitledBorder("Table Tab ");
		
		JLabel label = new JLabel(" Table for variable " + name + " versus "+ Targetname);

		JScrollPane panelssski=new JScrollPane(tableki);
		panelssski.setBackground(coloback);
		
		listPanelsa.setBorder(listPanelBordersa);
		listPanelsa.add(label);
		listPanelsa.add(panelssski);
		listPanelsa.setBackground(coloback);
		JScrollPane panelss = new JScrollPane ( listPanelsa,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
	    // The window title repeats the variable and target names shown in the label.
	    frame = new JFrame(" Stats from the newly binned variable " + name + " versus "+ Targetname );
	    
		frame.setUndecorated(true);
		frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		frame.getContentPane().add("Center",panelss);
		frame.setSize(320,300);
		frame.setResizable(true);
	    // Closing disposes only this window and does not exit the application.
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE );
	    frame.pack();   
	    frame.setVisible(true); 
	    
	    return frame;
	}

}
