/*
 * Builds a cross-table of a binned variable against a target and shows it in a Swing window with
 * summary statistics below it. makeoutput turns each bin and each target value into a string
 * label, collects the distinct labels on each side, orders them, and counts the rows that fall in
 * each bin and target pair. The same label arrays go to the metric classes. Their results are
 * formatted to three decimals and added under the counts as two label rows and two value rows. The
 * frame is shown at once, kept in the public frame field and returned.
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

public class Finish_binning_output {
	
	private Color colo = new Color(105,150,120);
	/**
	 * Background of the table header.
	 */
	private Color colos = new Color(235,215,90);
	/**
	 * Background shared by the table, its scroll pane and the outer panel.
	 */
	private Color coloback = new Color(255,255,220);
	public JFrame frame;
	
	/**
	 * binned and target are read at the same index, so target needs at least binned.length
	 * entries; name and Targetname appear only in the label and the window title.
	 */
	public JFrame makeoutput(Object[] binned,	double[] target,	String name,	String Targetname){
		
		DecimalFormat decim = new DecimalFormat("0.000");
		
		String[] names = new String[] {"Gini", "AUC",  "I-Gain"};
		String[] values = new String[3];
		
		String[] names2 = new String[] {"IV", "Chi-Square",  "R-Squared"};
		String[] values2 = new String[3];
		
		String[] categorical = new String[binned.length];
		String[] categorical2 = new String[binned.length];
		for (int i=0; i<binned.length;i++){
			// Boxing target[i] as a Double makes its label the Double text, so a target value of 1
			// shows as the class "1.0".
			Object something = target[i];
			categorical[i] = binned[i].toString();
			categorical2[i] = something.toString();
		}
		
		/// Get number of categories in x and y
		Set<String> category = new HashSet<String>();
		Set<String> category2 = new HashSet<String>();
		for (int i = 0; i<categorical.length; i++){
			category.add(categorical[i]);
			category2.add(categorical2[i]);
		}
		// A HashSet has no order, so both label arrays are reordered below.
		String[] Categories = category.toArray( new String[ category.size() ] );
		String[] Categories2 = category2.toArray( new String[ category2.size() ] );
		int Categorysize = Categories.length;
		int Categorysize2 = Categories2.length;
		Object[][] results = new Object[Categorysize][Categorysize2];
		try {
		// Labels are sorted by the numbers cut_categories extracts only when the first label
		// contains "[", "]" and "_". Any exception falls back to plain string sorting, including
		// the one from Categories[0] on an empty array. Labels without those marks keep the
		// HashSet order.
		if (!(Categories[0].indexOf("[")==-1 || Categories[0].indexOf("]")==-1 || Categories[0].indexOf("_")==-1)){
	    cut_categories categorys = new cut_categories();
		categorys.split_category(Categories, "something");
		double[] pure_categories = categorys.scanned_double();
		Sort1String time_to_sort = new Sort1String();
		time_to_sort.sorting(pure_categories, Categories);
		Categories = time_to_sort.Sorted_String();
	} } catch (Exception e) { Arrays.sort(Categories); } 
		try {
			if (!(Categories2[0].indexOf("[")==-1 || Categories2[0].indexOf("]")==-1 || Categories2[0].indexOf("_")==-1)){
		    cut_categories categorys = new cut_categories();
			categorys.split_category(Categories2, "something");
			double[] pure_categories = categorys.scanned_double();
			Sort1String time_to_sort = new Sort1String();
			time_to_sort.sorting(pure_categories, Categories2);
			Categories2 = time_to_sort.Sorted_String();
		} } catch (Exception e) { Arrays.sort(Categories2); } 
		int j;
		int k;
		
		double[][] categoricalcount = new double[Categorysize][Categorysize2];
		for (j=0;j<Categorysize;j++){
			for (k=0;k<Categorysize2;k++){
				for (int i = 0; i<categorical.length; i++){
					// Each cell counts the rows whose bin and target labels both match. The scan
					// costs bins × classes × rows, so 10 bins, 2 classes and 10,000 rows make
					// 200,000 comparisons.
					if ((Categories[j].equals(categorical[i])) && (Categories2[k].equals(categorical2[i]))) {categoricalcount[j][k] = categoricalcount[j][k] + 1;}
				}
			}
		}
		
		for (j=0;j<Categorysize;j++){
			for (k=0;k<Categorysize2;k++){
				results[j][k] =  decim.format(categoricalcount[j][k]);
			}

		}
		
		GetChisquare chis= new GetChisquare();
		// These metrics get string labels on both sides, so the target is treated as categorical
		// here.
		values2[1] = decim.format(chis.calculate_x2(categorical, categorical2));
		
		GetGenieCategorical gini= new GetGenieCategorical();
		double ginaki=gini.getgenie(categorical, categorical2);
		// Puts Gini on the AUC scale: a Gini of 0.4 gives (0.4+1)/2 = 0.7 and is shown as
		// "40.000%".
		double Roc=  (ginaki + 1)/2;
		
		values[0] = decim.format(100*ginaki) + "%";
		values[1] = decim.format(Roc);
		GetIgain Igain = new GetIgain();
		values[2] = decim.format(Igain.calculate_x2(categorical, categorical2));
		
		
		Make_Woe info= new Make_Woe();
		// Make_Woe takes the target labels first and the bin labels second, the reverse of the
		// other calls; keep that order when editing.
		info.give_me_woe(categorical2,categorical);
		values2[0] = decim.format(info.get_information_value());
		R_Squared RI = new R_Squared();
		// Unlike the calls above, this one gets the numeric target array instead of its labels.
		values2[2] = decim.format(RI.calculateR(categorical, target));
				
		// Column 0 holds the bin label, so each count moves one column to the right.
		Object[][] result = new Object[Categorysize][Categorysize2+1];
		for (j=0;j<Categorysize;j++){
			
				result[j][0] = Categories[j];
		}
		
		for (j=0;j<Categorysize;j++){
			for (k=0;k<Categorysize2;k++){
				result[j][k+1] =decim.format(categoricalcount[j][k]);
			}
		}
		
		
		// Header row: "Classes", then one column per target label in sorted order.
		Object[] namakia=new Object[Categorysize2+1];
		namakia[0] = "Classes";
		for (k=0;k<Categorysize2;k++){
			namakia[k+1] = Categories2[k];
		}

		
		
		DefaultTableModel modelsaki = new DefaultTableModel(result, namakia);
		// With k bins, rows 0 to k-1 hold counts, addRow puts a blank spacer at row k, and the
		// four inserts land at k+1 to k+4. Each insert index exists only after the row before it,
		// so the order matters. DefaultTableModel pads or cuts each inserted row to the column
		// count, so with two target classes the three labels fill the three columns exactly.
		Object[] row =new Object[names.length];
		modelsaki.addRow(row);
		modelsaki.insertRow(Categorysize+1,names);
		modelsaki.insertRow(Categorysize+2,values);
		modelsaki.insertRow(Categorysize+3,names2);
		modelsaki.insertRow(Categorysize+4,values2);
		JTable tableki = new JTable(modelsaki);
		
		// Sizing the viewport to the whole table shows it without inner scrolling; the outer
		// scroll pane takes any overflow.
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
		frame = new JFrame(" Stats from the newly binned variable " + name + " versus "+ Targetname );
			
		// The frame drops its native decoration and lets the root pane paint its own title bar in
		// dialog style, where the look and feel supports it.
		frame.setUndecorated(true);
		frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		frame.getContentPane().add("Center",panelss);
		frame.setSize(320,300);
		frame.setResizable(true);
	    // Closing disposes only this window and leaves the rest of the application running.
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE );
	    frame.pack();   
	    frame.setVisible(true); 
	    
	    return frame;
	}

}
