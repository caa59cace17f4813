/*
 * Builds three stacked 3D bar charts that split a numeric table column into bins and break each
 * bin down by the distinct values of a second column. Describe reads both columns from the JTable
 * through GetJTableData, Getvariable_checked and GetVariableString. It stops if there are more
 * than 10 stacking values or fewer than 5 distinct numeric values, then derives equal-width and
 * percentile-based bin edges with DescriptiveStatistics. Each value is mapped to a bin label
 * string, and all later counts are matched on those labels and on row index across the extracted
 * arrays. The charts share the colour fields and are stacked vertically in one scrollable frame.
 */
import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Holds only chart colours; each call to Describe builds its own frame, data and charts and keeps
 * no state between calls.
 */
public class Histogram_Stack {

	 //We set some random colors and color combinations we will use in some of the tables!
	 private	 Color colo = new Color(105,150,120);
     private	 Color colos = new Color(235,215,90);
     /**
      * coloback fills the chart backgrounds and is also the gridline paint, so the range gridlines
      * blend into the background; colo colours the chart titles.
      */
     private	 Color coloback = new Color(255,255,220);
 
	 
/**
 * column1 is the numeric variable that is binned and column2 the categorical variable each bar is
 * stacked by. bins sets the bin count for both binnings and must be positive, because 100/bins
 * below is integer division and throws at zero.
 */
public void Describe(int column1,int column2,JTable tables, String Variable1,String Variable2,int bins){
	
			JFrame aframe = new JFrame("Histogram of : "+Variable1+" given "+Variable2);
			aframe.setUndecorated(true);
			// With the native decorations removed, the root pane paints its own title bar in the
			// colour-chooser dialog style.
			aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
			
		
			 aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			 // The frame is made visible before any data is checked, so both early returns leave
			 // it open with no content, and its final size is only set at the end of the method.
			 aframe.setVisible(true);
			 
				 		 
		 
		 		 //We extract allt he values inside the JTable			 
		 
		Object[][] A = GetJTableData.getTableData(tables);
		
		
			 
		 		  // The numeric values and the two string columns are later combined index by
		 		  // index (the bin label of entry l with target[l]), so all three arrays must
		 		  // follow the same row order and length.
		 		  double[] target_histo = Getvariable_checked.getvariable(tables.getRowCount(), A, column1);
		 		  
					 String[] categorical = GetVariableString.GetVariableString(tables.getRowCount(), A, column1);

					 String[] target = GetVariableString.GetVariableString(tables.getRowCount(), A, column2);

					//We want to construct a histogram with the given number of bins, that we want to display visually: 
					//We store all the values we want to cluster into objects		 
					
					 Set<String> targetal = new HashSet<String>();

					 Set<String> category = new HashSet<String>();

					 // HashSets keep one copy of each distinct value, but their iteration order is
					 // not sorted, so the order of Targets and of the stacked series is not sorted
					 // either.
					 for (int i=0;i<target.length;i++){
						 targetal.add(target[i]);
					}

					 for (int i=0; i<categorical.length;i++){
						 category.add(categorical[i]);
					}
		 
		 		 
					 String[] Targets = targetal.toArray(new String[targetal.size()]	);
				//We make sure that the size is also a variable to ensure all the calculations we need to do:
					int Targetsize = Targets.length;

					//There should not be more categories then 10 in the stuck variable!
						if (Targetsize > 10) {														
				 
							JOptionPane.showMessageDialog(null, "Your 'stuck' Variable has more '10' distinct categories...which is apparently too much!");
							
							return;
						}
		 
		 
		
					 String[] Categories  = category.toArray(new String[category.size()]	);
					 int Categorysize  = Categories.length;
					 
				
					 
					// There should not be less then 5 categories to run the histogram something is not
					 //right with the example if :
					 if (Categorysize < 5 ) {
						 
							JOptionPane.showMessageDialog(null, "Your scale variable has less than '10' distinct categories...which is apparently too few,I would suggest you to use a Bar chart instead!");
						
								return;
						

						}
					
					

					
					
					
					// We set the desired number of decimals		
					 
					 DecimalFormat deci = new DecimalFormat("0.00");

					 // Loading every value once lets min, max, sorted values and percentiles all
					 // come from the same DescriptiveStatistics instance.
					 DescriptiveStatistics Histostats = new DescriptiveStatistics();	   

					 
					 for (int k=0; k < target_histo.length; k++) {
					  	  Histostats.addValue(target_histo[k]);
					    }
					 
					 double max = Histostats.getMax();
					  double min= Histostats.getMin();
				 
					 // Only the length of the sorted array is used, to size the two label arrays;
					 // it equals the number of values added above.
					 double[] Histo_sortedvalues = Histostats.getSortedValues();
					
					 double range = max-min;
				 
					  // Equal-width step: for min 0, max 10 and bins 4 it is 2.5, giving edges 0,
					  // 2.5, 5, 7.5 and 10.
					  double splitvalue = range/bins;
					  
						
							// The cast applies to 100 alone, so this is integer division widened
							// to double: bins 3 gives 33.0, not 33.33, and bins 7 gives 14.0. This
							// is why the last upper edge is set to max explicitly below, instead
							// of being left at the 99th or 98th percentile.
							double equal_splitvalue= (int) 100/bins;
							
								double[] percentile_values_low = new double[bins];
								double[] percentile_values_high = new double[bins];

								// The first lower edge is the minimum rather than a percentile, so
								// the smallest value starts the first percentile bin.
								percentile_values_low[0]=min;

						
								for (int i=0;i<bins;i++){
									
									percentile_values_high[i]=Histostats.getPercentile(equal_splitvalue*(i+1));
								
								}

								
								// Lower edge i uses the same percentile as upper edge i-1, so
								// consecutive percentile bins meet with no gap or overlap. For
								// bins 4 the edges are min, P25, P50, P75 and max.
								for (int i=1;i<bins;i++){
									
									percentile_values_low[i]=Histostats.getPercentile(equal_splitvalue*i);
								
								}
								percentile_values_high[bins-1]=max;
					  
						
							  
							 
				 
				 		double[] cluster_low = new double[bins];
				 		double[] cluster_high = new double[bins];
							
				 Object[] clusters = new Object[bins];
				 Object[] cluster_vaues = new Object[bins];
				 
				
				 Object[] clusters_equal = new Object[bins];
				 Object[] cluster_vaues_equal = new Object[bins];
				 
				
				
				 
				 for (int i=0;i<bins;i++){
					
					 // Labels are rounded to two decimals, while the numeric edges kept in
					 // cluster_low and cluster_high stay unrounded and are the ones used to assign
					 // values.
					 cluster_vaues[i]=deci.format(min+splitvalue*i ); 
				 }
				
				 
				
				    for (int i=0;i<bins;i++){
				
				    	
					 cluster_vaues_equal[i]=deci.format(percentile_values_low[i] ); 	
				 }
						
				   

				     
						 for (int i=0;i<bins;i++){
							
							 // Each label reads like "[2.50, 5.00]"; the brackets are only text.
							 // The actual rule is lower edge inclusive and upper edge exclusive,
							 // with max going into the last bin.
							 clusters[i]="["+cluster_vaues[i]+", "+deci.format(min+splitvalue*(i+1))+"]";
						 
							
						
							cluster_low[i]=min+splitvalue*i;
								
							cluster_high[i]=min+splitvalue*(i+1);
							

						}
						 
						 
				
						 
						 	
						

						     for (int i=0;i<bins;i++){
						    	 
						    	 
						    	 clusters_equal[i]="["+cluster_vaues_equal[i]+", "+deci.format(percentile_values_high[i])+"]";
							
							}
						      
						  
						    

							


							   
						     	
						     
						 
						 
						  // An entry stays null when no bin condition matches its value, and null
						  // entries are never counted below.
						  String[] Culsterings = new String[Histo_sortedvalues.length];
						  String[] clusterings = new String[Histo_sortedvalues.length];

						 
						  for (int j=0; j<target_histo.length;j++) {
							   for (int i=0; i<bins; i++) {
							    // The maximum is tested first because the half-open test below
							    // excludes each bin's upper edge, and the last bin's upper edge is
							    // max itself.
							    if (target_histo[j]==max){
							     Culsterings[j]=clusters[bins-1].toString();
							    }
							   else{	      
							    	 if (target_histo[j] >= cluster_low[i] && target_histo[j] < cluster_high[i]){
							    
							    	Culsterings[j]=clusters[i].toString();
							    	
							    }
							   }
							    
							  
							    
							   }
							   
							  }

						  
					
						 for (int j=0; j<target_histo.length;j++) {
							   for (int i=0; i<bins; i++) {
							    
							    	
							    	 // This is the same half-open rule on the percentile edges.
							    	 // When repeated values make two edges equal, that bin is
							    	 // empty, since [x, x) matches nothing; the extra condition
							    	 // lets max into the last bin.
							    	 if (target_histo[j] >= percentile_values_low[i] &&
							    			 (target_histo[j] < percentile_values_high[i] || (i == bins-1 && target_histo[j] == max))){
							    	
							    		 clusterings[j]=clusters_equal[i].toString();
							    	
							    }
							    
							  
							    
							   }
							   
							  }
						  

					   

							
								
							 
							 // Counts the rows for each distinct stacking value by scanning the
							 // whole column once per value.
							 double[] principalcount = new double[Targetsize];
							 
							 
						
							 for (int j=0; j<Targetsize;j++) {
						  
						   for (int i=0; i<target.length;i++) {
						    if (Targets[j].equals(target[i])) {
						     principalcount[j] = principalcount[j] + 1;
						    }
						   }
						   
						  }
						 
						
						
				
			    DecimalFormat decim = new DecimalFormat("0.00");
			    
			    DecimalFormat decima = new DecimalFormat("0.000");

			
			 double[] principalprobability = new double[Targetsize];

			 for (int j = 0; j < Targetsize; j++) {

				  principalprobability[j] = (principalcount[j] / target.length);

				 }
				
			 
			 
			
				 
				 // Total rows per equal-width bin, matched on label text; these totals are the
				 // denominators for the row percentages in B.
				 double[] Culsteringscount = new double[bins];
					 double[] clusteringscount = new double[bins];
					 
				
				 
				 for (int j=0; j<bins;j++) {

					  for (int i=0; i<Culsterings.length;i++) {
					  if (clusters[j].toString().equals(Culsterings[i])) {

					   Culsteringscount [j]  = Culsteringscount[j] + 1;

					  }
					  }
					 }

				 
				 
				 for (int j=0; j<bins;j++) {

					  for (int i=0; i<clusterings.length;i++) {
					  if (clusters_equal[j].toString().equals(clusterings[i])) {

					   clusteringscount [j]  = clusteringscount[j] + 1;

					  }
					  }
					 }
				 
				

				  
				
				 // Cross-tabulation: row i is equal-width bin i and column j is Targets[j]. Each
				 // entry counts the rows whose bin label and stacking value both match.
				 long[][] Frequencymatrix = new long[bins][Targetsize];
				 
				
				 
				
				 
				 for (int i=0; i<bins;i++) {

					  
					  for (int j=0; j<Targetsize;j++) {

					   
					   for (int l=0; l<Culsterings.length;l++) {

					    // Matching is by label string, so two bins whose formatted labels coincide
					    // would each receive the rows of both.
					    if (clusters[i].toString().equals(Culsterings[l]) && Targets[j].equals(target[l])) {

					     Frequencymatrix[i][j] = Frequencymatrix[i][j]+1;
					    
					    }
					   }
					   
					  }

					 }
				 
				  
				  
				  
				  


				 long[][] Frequencymatrix_equal = new long[bins][Targetsize];
				 

				 for (int i=0; i<bins;i++) {
					  
					  for (int j=0; j<Targetsize;j++) {

					   
					   for (int l=0; l<clusterings.length;l++) {

					    if (clusters_equal[i].toString().equals(clusterings[l]) && Targets[j].equals(target[l])) {

					     Frequencymatrix_equal[i][j] = Frequencymatrix_equal[i][j]+1;
					    
					    }
					   }
					   
					  }

					 }
				 
				 
				 
				 Object[][] D1 = new Object[bins][Targetsize];
					 
				 
					
				  
				  for (int i=0; i<bins;i++) {

					  for (int j=0; j<Targetsize;j++) {

					   D1[i][j]=Frequencymatrix[i][j];
					   
					  }

					 }
				  
				 

					double [][] B = new double [bins][Targetsize];
						
						for (int i=0; i<bins;i++) {
					
					  for (int j=0; j<Targetsize;j++) {

						  // Row percentage within a bin: a bin of 4 rows with 1 row of Targets[j]
						  // gives 25.0. Empty bins give 0 instead of dividing by zero.
						  B[i][j]=Culsteringscount[i] == 0 ? 0 : (double) Frequencymatrix[i][j]/Culsteringscount[i]*100;
					   
					  }

					 }
					
					
				
					DefaultCategoryDataset  result = new DefaultCategoryDataset();

					
					
					for (int i=0; i<bins;i++) {
						

					  for (int j=0; j<Targetsize;j++) {

						    // The series key is the stacking value and the column key is the bin
						    // label. setValue replaces an existing pair, so bins with identical
						    // labels share one bar.
						    result.setValue(Frequencymatrix[i][j],Targets [j], clusters[i].toString());					   
					   
					  }

					 }
					 
					
					 
				
					 
					
					
					// Stacked counts per equal-width bin; the three booleans turn on the legend,
					// tooltips and URLs.
					JFreeChart chart = ChartFactory.createStackedBarChart3D("Breakdown of "+Variable1+ " versus "+Variable2,Variable1,"Counts", result, PlotOrientation.VERTICAL, true, true, true);
					chart.setBackgroundPaint(coloback);
					chart.getTitle().setPaint(colo);
					CategoryPlot p = chart.getCategoryPlot();
					p.setRangeGridlinePaint(coloback);
					ChartPanel chartPanel = new ChartPanel( chart );
					
					
					
					
					
					
					// Same layout as the first chart, but it stacks the row percentages from B, so
					// each nonempty bar reaches 100.
					DefaultCategoryDataset  results = new DefaultCategoryDataset();

					
					
					for (int k=0; k<bins;k++) {
						

					  for (int j=0; j<Targetsize;j++) {

						    results.setValue(B[k][j],Targets [j], clusters[k].toString());					   
					   
					  }

					 }
					JFreeChart charts = ChartFactory.createStackedBarChart3D("Breakdown of "+Variable1+ " versus "+Variable2 +" in %",Variable1,"(%)", results, PlotOrientation.VERTICAL, true, true, true);
					charts.setBackgroundPaint(coloback);
					charts.getTitle().setPaint(colo);
					CategoryPlot t = charts.getCategoryPlot();
					t.setRangeGridlinePaint(coloback);
					ChartPanel chartPanels = new ChartPanel( charts );
					
					
					// The third chart uses the percentile bins and their counts, so bars tend
					// towards similar heights rather than equal widths.
					DefaultCategoryDataset  results_equal = new DefaultCategoryDataset();

					
					
					for (int k=0; k<bins;k++) {
						

					  for (int j=0; j<Targetsize;j++) {

						    results_equal.setValue(Frequencymatrix_equal[k][j],Targets [j], clusters_equal[k].toString());					   
					   
					  }

					 }	
					
					
					
					JFreeChart chartss = ChartFactory.createStackedBarChart3D("Histogram of "+Variable1+ " versus "+Variable2 +" with more equalized population sizes",Variable1,"counts", results_equal, PlotOrientation.VERTICAL, true, true, true);
					chartss.setBackgroundPaint(coloback);
					chartss.getTitle().setPaint(colo);
					CategoryPlot ts = chartss.getCategoryPlot();
					ts.setRangeGridlinePaint(coloback);
					ChartPanel chartPanelss = new ChartPanel( chartss );
					
					

					JPanel listPanels = new JPanel();

					// The vertical scrollbar is always shown and the horizontal one never, so the
					// charts form a single column that scrolls.
					JScrollPane js = new JScrollPane( listPanels,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					
				
					listPanels.add(chartPanel);
					listPanels.add(chartPanels);
					listPanels.add(chartPanelss);
					
					// Y_AXIS places the panels top to bottom in the order they were added above.
					listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
					// The content pane uses BorderLayout by default, so the string "Center" puts
					// the scroll pane in the centre region.
					aframe.getContentPane().add("Center", js);

					// Setting the size after the content is added lays out the already visible
					// frame at 800 by 800.
					aframe.setSize(800, 800);

					
				
				
	
}


}
