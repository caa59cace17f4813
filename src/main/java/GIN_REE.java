/*
 * Grows a categorical tree of up to four levels from a JTable's columns, draws it, and opens a
 * window of fit statistics. At each level, regress scores every candidate column on a row group
 * with GetGenieCategorical.getgenie, splits on the top scorer through GetFrequencies, and passes
 * on only the groups that meet the size threshold. Parallel arrays of per-row group labels and
 * classes are relabeled level by level and copied into final_values and final_Target. Those arrays
 * drive the correlation, ROC, Kolmogorov-Smirnov and odds charts and a cut-off classification
 * matrix, and createVertex builds each tree node.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class GIN_REE {

	
	private  Color colo = new Color(105, 150, 120);     
	
	/**
	 * Yellow used for the table headers, the matrix panel and the frame background.
	 */
	private  Color colos = new Color(235, 215, 90);  
	
	/**
	 * Pale background shared by the charts, both tables and the tree scroll pane.
	 */
	private  Color coloback = new Color(255, 255, 220);  
    

	 /**
	  * Group label for each row after the latest level pass. All four passes overwrite it, so once
	  * regress returns it holds the level-4 labels. From level 2 on, rows are in group order
	  * rather than table order.
	  */
	 public String[] final_values;
	    
	 /**
	  * Class for each row, index-aligned with final_values. From level 3 on, classes inside each
	  * relabeled group are handed out by count, not carried with the row.
	  */
	 public String[] final_Target;
	 
	 /**
	  * Two-decimal percentage of the getgenie score at the level that equals the clamped depth. It
	  * is set only when that depth is 1 to 4 and appears as the Gini row of the summary table.
	  */
	 public Object last_gini;
	 
	 /**
	  * Score g mapped to (g + 1) / 2 with four decimals, so a score of 0.6 gives "0.8000". It is
	  * shown as the ROC row of the summary table.
	  */
	 public Object last_RoC;

	/**
	 * Replaced by a new JGraph only inside the drawing branch whose level equals the clamped
	 * depth. The tree scroll pane wraps whatever this field holds when the window is built.
	 */
	public  JGraph graph;
	
	public  JFrame frame;
	
	public  JScrollPane pane;
	  
	 /**
	  * kapa is the target column, kapas are the candidate split columns, level is the requested
	  * depth and mini is the minimum group size. The target column needs at least two distinct
	  * values that parse as numbers, because Targets[0], Targets[1] and Double.parseDouble on
	  * every class are used without checks. All four level passes always run; depth only selects
	  * which tree is drawn and which score is reported.
	  */
	 public void regress(int kapa, int[] kapas, JTable tables, String variables, String variable, int level, int mini){
	    
		   int minimum=0;
		 minimum=mini;
		   // n is the working depth; it is clamped below before any level is built.
		   int n=0;
		 n=level;
		
		// One slot per table row. Every level pass overwrites both arrays with its own labeling.
		final_values = new String[tables.getRowCount()];
		   
		final_Target = new String[tables.getRowCount()];

		    // Four decimals for the per-level scores and the ROC value. decim below gives two
		    // decimals for counts shares, percentages and the statistics.
		    DecimalFormat decima = new DecimalFormat("0.0000");
		    
		    String First="";
		    First=tables.getColumnName(kapa);
		   
		    // Each level pass appends one entry to both lists, so they end with four aligned
		    // entries feeding the Levels and Gini_by_lvl table columns.
		    ArrayList hold_gini = new ArrayList();
		    ArrayList hold_levels = new ArrayList();
		    
	         // Raw cell values. The helpers below turn them into string arrays: metablites is
	         // indexed [row][candidate position in kapas] and target is indexed [row].
	         Object[][] A =  GetJTableData.getTableData(tables);

	        DecimalFormat decim = new DecimalFormat("0.00");

	         String[][] metablites = GetStringMatrix.getvariable(tables.getRowCount(),A,kapas);
	        
	         String[] target = GetVariableString.GetVariableString(tables.getRowCount(),A,kapa);
	         
	         String[] names=  new String[kapas.length];
	         
	         // Level-1 score of each candidate, stored as a percentage string beside its column
	         // name in the summary table.
	         Object[] Chisquare_level1 = new Object[names.length];

	         
	         // Depth is clamped to the number of candidates and then to 4; for example, level 6
	         // with 3 candidates gives n = 3. A depth of 0 or below matches no drawing branch, so
	         // graph, last_gini and last_RoC keep their earlier values.
	         if(n>=names.length){
		        	n=names.length;
		        }
	         
	         if(n>=4){
		        	n=4;
		        }

	         String Target_Name="";
		     Target_Name=tables.getColumnName(kapa);
		        
		     // Distinct classes sorted in descending string order, so Targets[0] is the greatest.
		     // For example, targets 0, 1, 1 give Targets = ["1", "0"]. Node labels and colors
		     // compare the count of Targets[0] against the count of Targets[1].
		     Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
		     
		     for (int z=0; z<target.length; z++) {
		    	 targetal.add(target[z]);
		    	 
		     }
		     
		     String[] Targets = targetal.toArray(new String[targetal.size()]);
		     
		     int     Targetsize = Targets.length;
		     
		     // principalcount[k] counts the rows whose class equals Targets[k], giving the root
		     // node's counts. Targets 0, 1, 1 give [2, 1]. The scan is repeated once per class.
		     double[] principalcount = new double[Targetsize];
		    
		     for(int var=0;var<Targetsize;var++){
		    	   
				 for(int a=0;a<target.length;a++){
		    		   
		    	        if(Targets[var].equals(target[a])){
		    	        	
		    	        	principalcount[var] = principalcount[var] + 1;
		    	        	
		    	        }
		    	        
		    	   } 
		    	   
		       } 
		     
	       // Column headers in kapas order, which is also the column order of metablites, so
	       // names[i] labels candidate i.
	       for(int i=0;i<names.length;i++){
	    	   
	    	   names[i]=tables.getColumnName(kapas[i]);
	    	   
	       }

	         ArrayList first_Step = new ArrayList();

	    	  // Each candidate column is scored over all rows. The raw score goes into first_Step,
	    	  // and a display copy becomes a two-decimal percentage; for example, 0.4321 is shown
	    	  // as "43.21%".
	    	  for(int i=0;i<names.length;i++){
	    		  
	    		  String[] variable_for_chisquare_step1 = new String[tables.getRowCount()];
	    		  
	    		  Getsinglearray transformation = new Getsinglearray();
	    		          		  
	    		  variable_for_chisquare_step1 = transformation.getstringarray(metablites, i);
	    		  
	    		  GetGenieCategorical chimeasure_level_1 = new GetGenieCategorical();
	    		  
	    		  first_Step.add(chimeasure_level_1.getgenie(variable_for_chisquare_step1,target));
	    		  
	    		  double v = chimeasure_level_1.getgenie(variable_for_chisquare_step1,target) * 100;
	    		  
	    		  String  eggalixi = decim.format(v) + "%";
	    		  
	    		  Chisquare_level1[i] = eggalixi;
	    		    
	    	  }
	    	  
	    	  Object[] atlast = first_Step.toArray(new Object[first_Step.size()]);
	    	  
	    	  double[] all_chisquare_first_level = new double[atlast.length];
	    	  
	    	  for (int i=0;i<all_chisquare_first_level.length;i++){
	    		  // The scores are boxed in the list, so they are read back through toString and
	    		  // parseDouble.
	    		  all_chisquare_first_level[i] = Double.parseDouble(atlast[i].toString());
	    		  
	    	  }
	    	
              double max_chisquare_level_1 =0;
              
              DescriptiveStatistics stats_lvl_1 = new DescriptiveStatistics();
              
              for(int j=0;j<all_chisquare_first_level.length;j++){
            	 
            	  stats_lvl_1.addValue(all_chisquare_first_level[j]);
                  
              }
              
              // The highest level-1 score. Any empty candidate list would give
              // DescriptiveStatistics' NaN here, and the loop below would then keep column 0.
              max_chisquare_level_1 = stats_lvl_1.getMax();
	    	  
              int variable_with_max_chi_lvl_1 =0;
              
              // Exact equality finds a match because the maximum is one of these same doubles.
              // When scores tie, the last matching index wins because the loop keeps going.
              for (int i=0;i<all_chisquare_first_level.length;i++){
            	 
            	  if(all_chisquare_first_level[i]==max_chisquare_level_1){
            		  
            		  variable_with_max_chi_lvl_1=(int)i;
            		  
            	  }
                  
              }
              
              String[] final_variable_in_step_1 = new String[tables.getRowCount()];
              
              Getsinglearray transformation = new Getsinglearray();
              
		      // Values of the winning column for every row. GetFrequencies then supplies its
		      // categories, the row count per category and a category-by-class matrix, whose
		      // columns 0 and 1 are read below as the Targets[0] and Targets[1] counts.
		      final_variable_in_step_1 = transformation.getstringarray(metablites,variable_with_max_chi_lvl_1);
		      
		      GetFrequencies freq = new GetFrequencies();
		      
		      freq.frequency(final_variable_in_step_1, target);
		      
		      String[] categories_lvl1 = freq.getcategories();
		      
		      double[] categories_counts_lvl1 = freq.getcategoriescount();
		         
		      double[][] categories_matrix_lvl1 = freq.getmatrix();

		      // Horizontal spacing of level-1 nodes, from 1500 px by integer division. For
		      // example, 3 categories give 500 px, placing them at x = 300, 800 and 1300 in the
		      // one-level drawing.
		      int first_level_wdth = 1500/categories_lvl1.length;

              GetGenieCategorical genie = new GetGenieCategorical();
              
              // Score of the chosen split over all rows, recorded as the level-1 entry in the
              // score lists.
              double gini_lvl_1 = genie.getgenie(final_variable_in_step_1,target);
              
              hold_gini.add(decima.format(gini_lvl_1*100)+ "%");
              
              hold_levels.add("level1");
              
			 // Level-1 labels are the raw category values of the split column, in table order.
			 for(int f=0;f<final_values.length;f++){  

				  final_values[f] = final_variable_in_step_1[f];
				  
				  final_Target[f] = target[f];
	               
			 }

	      // The one-level tree is drawn only when the clamped depth is 1.
	      if(n==1){
	      
		    	     last_gini = decim.format(gini_lvl_1 * 100) + "%";

		    	     // Each drawing branch derives the ROC value from its score g as (g + 1) / 2;
		    	     // for example, g = 0.3 gives "0.6500".
		    	     last_RoC = decima.format((gini_lvl_1 + 1) /2);
	    	     
	    	     GraphModel model = new DefaultGraphModel();
	    		     graph = new JGraph(model);
	    		// Enable Autoresize
	    		     graph.setAutoResizeGraph(true);
	    		// Hide the ports
	    		     graph.setPortsVisible(false);
	    		// Allow Cloning Using Ctrl
	    		     graph.setCloneable(true);
	    		     
	    		     // Slot 0 holds the root, slots 1..k hold the k category nodes and slots
	    		     // k+1..2k hold the edges to them. For example, k = 3 gives 7 cells, with the
	    		     // edges in slots 4 to 6.
	    		     DefaultGraphCell[] cells = new DefaultGraphCell[((categories_lvl1.length)*2)+1];
	    		     
	    		     // The root label reads count of Targets[0] / count of Targets[1] / share of
	    		     // Targets[0]. With principalcount [2, 1] it reads "2.0/1.0/66.67%", since the
	    		     // counts are doubles.
	    		     cells[0] = 
    		    			 createVertex(principalcount[0]+"/"+principalcount[1]+"/"+ decim.format((principalcount[0]/(principalcount[1] + principalcount[0]))*100)+"%",
							700, 20, 120, 40,Color.ORANGE, true);
	    		     
	    		     for (int i = 0; i < categories_lvl1.length; i++) {
	    		    	 
	    		    	  Color bg = Color.orange;
	    					
	    					// The node stays orange when its Targets[0] share equals the root's,
	    					// turns green when lower and red when higher. For example, with a root
	    					// at 66.67%, a node with counts 1/1 (50%) is green.
	    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (principalcount[0]/(principalcount[1] + principalcount[0])))){
	    	                                      
	    						bg = Color.green;
	    					}

	    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (principalcount[0]/(principalcount[1] + principalcount[0])))){

	    						bg = Color.red;

	    					}
	    		    	 
	    		    	 cells[i+1] = 
	    		    			 createVertex(categories_matrix_lvl1[i][0] + "/"+categories_matrix_lvl1[i][1]+"/"+ decim.format((categories_matrix_lvl1[i][0]/ (categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0]))*100) +"%",
								300 + i * first_level_wdth, 150, 120, 40,bg, true);
	    		    	 
	 					// Create Edge
	 					DefaultEdge edge = new DefaultEdge(categories_lvl1[i]); 
	 					// Edges attach to child 0 of each cell, which is the port that
	 					// createVertex adds.
	 					edge.setSource(cells[0].getChildAt(0));
	 					// Connect to first target 
	 				  	edge.setTarget(cells[i+1].getChildAt(0));
	 				  	
	 				    edge.setTarget(cells[i+1].getChildAt(0));
	 					// Add Edge to Graph
	 				  	cells[i + 1 +  categories_lvl1.length]  =  edge;
	    		 
	    		     }
	    		     
	    		    // All vertices and edges go into the layout cache together in one insert.
	    		    graph.getGraphLayoutCache().insert(cells);

	      }

	        int countOfcasestostartlvl2 = 0;
	        
	        // Row-aligned pair lists, filled group by group: each entry is one row's level-2 group
	        // label and its class.
	        ArrayList lvl2_distinct_cases = new ArrayList();
	        
	        ArrayList lvl_target = new ArrayList();
	        
	        ArrayList Second_cases = new ArrayList();
	        
	        ArrayList classes_classes_names = new ArrayList();
	        
	        // Number of level-2 categories for each split level-1 group, in split order; the
	        // drawings read it through category_length_lvl2.
	        ArrayList number_of_categoreis_lvl_2= new ArrayList();
	          
	    // Uses the same >= minimum test as the level-2 pass, so with minimum 5 a category of
	    // exactly 5 rows is split. The number kept sizes the level-2 arrays below.
	    for(int i=0;i<categories_counts_lvl1.length;i++){
	    	
		      if(categories_counts_lvl1[i] >= minimum){
		    	
	    		  Second_cases.add(i);
		    	  
	    		  classes_classes_names.add(categories_lvl1[i]);
	     	 
	          }
	          
	    }
	    
	      countOfcasestostartlvl2=Second_cases.size();

	      Object[] nd2_cases = Second_cases.toArray(new Object[Second_cases.size()]);
	      
	      String[] nd2_classes = new String[classes_classes_names.size()];
	      
	      nd2_classes=(String[])classes_classes_names.toArray(nd2_classes);
	      
	      double[] highvalues_lvl2 = new double[nd2_cases.length];
	          
     	  // For each split group (second index), the counts and names of up to 100 categories
     	  // (first index). Matrix_lvl2 holds [group][category][class] counts.
     	  double[][] categorycounts_lvl2 = new double[100][nd2_cases.length];//number of categories
   	  
   	      String[][] categorys_lvl2 = new String[100][nd2_cases.length];
   	  
          double[][][] Matrix_lvl2=new double[nd2_cases.length][100][Targets.length];         
          
          // Copies of each split group's rows and classes, with room for up to the full row count
          // per group.
          String[][][] all_cases_of_lvl_2 =new String[nd2_cases.length][tables.getRowCount()][names.length];
	      
          String[][] all_targets_of_lvl_2 =new String[nd2_cases.length][tables.getRowCount()];
          
          int cases_with_more_than_minimum_for_lvl3 = 0;
          
          // Rows of every level-2 sub-group that qualifies for level 3, indexed
          // [group][row][column]. There is room for 100 such groups; a 101st would raise
          // ArrayIndexOutOfBoundsException.
          String[][][] matrix_for_level_3 = new String[100][tables.getRowCount()][names.length];
	      String[][] Targets_for_lvl_3 = new String[100][tables.getRowCount()];

	      // Row count of each level-3 group, aligned with the slots of matrix_for_level_3 and
	      // Targets_for_lvl_3.
	      ArrayList count_of_cases_with_more_than_minimum = new ArrayList();
	      
	      // Names of the level-3 groups in the same order, built as "Group<i>_<c>" exactly like
	      // the row labels in lvl2_distinct_cases, so level 3 can find those rows again.
	      ArrayList groups_for_Roc_lvl3 = new ArrayList();
	      
	      int help_the_array_above =0;
	      
	      // Index of the next split level-1 group. It advances only in the split branch, so it
	      // numbers split groups 0, 1, … and skips the unsplit categories.
	      int lamda2=0;

	 //LEVEL 2
	      
	    for(int i=0;i<categories_lvl1.length;i++){
	    	
	    	// Split branch: gathers the category's rows, rescores every candidate on them and
	    	// splits again on the best one.
	    	if(categories_counts_lvl1[i] >= minimum){
	    	 
	    	 // Sized by the category's row count, which must equal the number of rows matched
	    	 // below for trac to stay in range.
	    	 String[] Target_lvl2 = new String[(int) categories_counts_lvl1[i]];
	    	 
	         String[][] metablites_lvl2 = new String[(int) categories_counts_lvl1[i]][names.length];

	         int trac=0;
	         
	         for(int j=0;j<tables.getRowCount();j++){
		                
	        	 // A row belongs to this group when its value in the level-1 split column equals
	        	 // the category name; trac fills the group arrays in table order.
	        	 if(metablites[j][variable_with_max_chi_lvl_1].equals(categories_lvl1[i])){
	        		 
	        		 Target_lvl2[trac]=target[j];
	        		 
	        		 all_targets_of_lvl_2 [lamda2][trac]=target[j];
	        		 
	        		 for(int way=0;way<names.length;way++){
	        			 
	        			 metablites_lvl2[trac][way]= metablites[j][way];
	        			 
	        			 all_cases_of_lvl_2[lamda2][trac][way] = metablites[j][way];
	        			 
	        		 }
	        		 
	        		 trac++;
	        		 
	        	 }
	        	 
	         }
	         
	         // Class counts inside the group, computed the same way as principalcount.
	         double[] principalcountlvl2 = new double[Targetsize];
		     
		     for(int var=0;var<Targetsize;var++){
		    	   
				 for(int a=0;a<Target_lvl2.length;a++){
		    		   
		    	        if(Targets[var].equals(Target_lvl2[a])){
		    	        	
		    	        	principalcountlvl2[var] = principalcountlvl2[var] + 1;
		    	        	
		    	        }
		    	        
		    	   } 
		    	   
		       }

	         ArrayList Second_Step = new ArrayList();

	    	  // Every candidate, including the level-1 split column, is rescored on this group's
	    	  // rows only.
	    	  for(int a=0;a<names.length;a++){
	    		  
	    		  String[] variable_for_chisquare_lvl2 = new String[Target_lvl2.length];
	    		  
	    		  Getsinglearray transformationlvl2 = new Getsinglearray();
	    		  
	    		  variable_for_chisquare_lvl2 = transformationlvl2.getstringarray(metablites_lvl2, a);
	    		  
	    		  GetGenieCategorical chimeasure_level_2 = new GetGenieCategorical();
	    		  
	    		  Second_Step.add(chimeasure_level_2.getgenie(variable_for_chisquare_lvl2,Target_lvl2));
                
	    	  }
	    	  
	    	  Object[] atlastvlv2 = Second_Step.toArray(new Object[Second_Step.size()]);
	    	  
	    	  double[] all_chisquare_second_level = new double[atlastvlv2.length];
	    	  
	    	  for (int t=0;t<all_chisquare_second_level.length;t++){
	    		  
	    		  all_chisquare_second_level[t] = Double.parseDouble(atlastvlv2[t].toString());
	    		  
	    	  }
	    	  
	    	  DescriptiveStatistics stats2 = new DescriptiveStatistics();
              
              for(int u=0;u<all_chisquare_second_level.length;u++){
            	 
            	  stats2.addValue(all_chisquare_second_level[u]);
                  
              }
	    	  
	        double correctchi2 =0;
	        
	        correctchi2 = stats2.getMax();
	        
	        int variable_with_max_chi_lvl_2 =0;
	        
	        // As at level 1, ties go to the later column.
	        for (int w=0;w<all_chisquare_second_level.length;w++){
	        	
	        	if(all_chisquare_second_level[w]==correctchi2){
	             	  
	        		variable_with_max_chi_lvl_2=w;
	  
	        	}
              
	        }
	        
	        String[] final_variable_in_step_2 = new String[Target_lvl2.length];
	        
	        new Getsinglearray();
			      
	        // Reuses the level-1 Getsinglearray instance to pull the winning column out of the
	        // group's rows.
	        final_variable_in_step_2 = transformation.getstringarray(metablites_lvl2,variable_with_max_chi_lvl_2);
			      
	        GetFrequencies freqlvl2 = new GetFrequencies();
	        
	        freqlvl2.frequency(final_variable_in_step_2, Target_lvl2);
	        
	        String[] categories_lvl2 = freqlvl2.getcategories();
	        
	        // For each group row, finds its category index and appends the label
	        // "Group<i>_<index>" with the row's class. For example, level-1 category 2 splitting
	        // into a and b labels its rows Group2_0 and Group2_1.
	        for(int categ = 0;categ<final_variable_in_step_2.length;categ++){
	        	
	        	for(int categ2=0;categ2<categories_lvl2.length;categ2++){
	        		
	        		if(final_variable_in_step_2[categ].equals(categories_lvl2[categ2])){
	        			
	        			lvl2_distinct_cases.add("Group" + i + "_" + categ2);
	        			
	        			lvl_target.add(Target_lvl2[categ]);
	        			
	        		}
	        		
	        	}
	        	
	        }
	        
	        double[] categories_counts_lvl2 = freqlvl2.getcategoriescount();
		      
		    // Sub-groups with more than minimum rows (strictly more, unlike the >= test for level
		    // 2) have their rows copied into the next free level-3 slot. With minimum 5, a
		    // sub-group of exactly 5 rows stops here.
		    for(int catlvl2=0;catlvl2<categories_counts_lvl2.length;catlvl2++){
			      
			     int help= 0;
			     
			     if(categories_counts_lvl2[catlvl2]>minimum){
			     
				     for(int p=0;p<metablites_lvl2.length;p++){
				    	 
				    	 if(final_variable_in_step_2[p].equals(categories_lvl2[catlvl2])){
				    		 
				    		 // help counts the rows copied into the current slot and ends as that
				    		 // slot's row count.
				    		 Targets_for_lvl_3[cases_with_more_than_minimum_for_lvl3][help]=Target_lvl2[p];
				    		 
				    		 for(int w=0;w<names.length;w++){
				    			 matrix_for_level_3[cases_with_more_than_minimum_for_lvl3][help][w]=metablites_lvl2[p][w];
				    		 }
				    	
				    		 help++;
				    	 
				    	 }
				    	 
				     }
				     
				     // The label uses the same category index as the row labels built above, so
				     // the two match.
				     groups_for_Roc_lvl3.add("Group" + i + "_" + catlvl2);
				     
				     cases_with_more_than_minimum_for_lvl3++;
				     
				     count_of_cases_with_more_than_minimum.add(help);
				     
			      }
			      
		     }
		    
		    double[][] categories_matrix_lvl2 = freqlvl2.getmatrix();
		    // a node without Targets[0] has one column, the count of Targets[1]: put it in column 1
		    if(!Arrays.asList(Target_lvl2).contains(Targets[0])) for(int k=0;k<categories_matrix_lvl2.length;k++) categories_matrix_lvl2[k] = new double[]{0, categories_matrix_lvl2[k][0]};

	         int second_level_wdth = 700/categories_lvl2.length;
		     
         highvalues_lvl2[lamda2] = variable_with_max_chi_lvl_2;
      	 
            // Stores this group's category names and counts in column lamda2, and its class counts
            // in Matrix_lvl2[lamda2].
            for (int s = 0; s < categories_lvl2.length; s++) {
         	   
               categorycounts_lvl2[s][lamda2] = categories_counts_lvl2[s];
            	   
         	     categorys_lvl2[s][lamda2] = categories_lvl2[s];
         	     
                for (int j = 0; j <Targets.length; j++) {

                	// A matrix row shorter than Targets.length leaves 0 in the missing class slots
                	// instead of failing.
                	try{

                		Matrix_lvl2[lamda2][s][j] = categories_matrix_lvl2[s][j];

                	}catch (Exception e) {

                		Matrix_lvl2[lamda2][s][j] = 0;

                	}
                	
	    		   }
          
               }
         	  
               number_of_categoreis_lvl_2.add(categories_lvl2.length);

               lamda2++;
		  
		  }
	    	
	    	else{
	    		
	    		// Groups below minimum are not split. Each of their rows gets the label
	    		// "Group<i>", so the group counts as one leaf in the level-2 score.
	    		for(int j=0;j<tables.getRowCount();j++){
	    			
	    			if(categories_lvl1[i].equals(final_variable_in_step_1[j])){
	    				
	    				lvl2_distinct_cases.add("Group" + i);
	    				
	    				lvl_target.add(target[j]);
	    				
	    			}
	    			
	    		}
	    		
	    	}
	      
	      }
	    
	    // From here on, final_variable_in_step_2 and targetlvl2 hold one label and one class per
	    // table row, in group order. Levels 3 and 4 relabel these same arrays in place.
	    String[] final_variable_in_step_2 = (String[]) lvl2_distinct_cases.toArray(new String[lvl2_distinct_cases.size()]);
	    
	    String[] targetlvl2 = (String[]) lvl_target.toArray(new String[lvl_target.size()]);
	    
	    Object[] cetgory_length_lvl2 = number_of_categoreis_lvl_2.toArray(new Object[number_of_categoreis_lvl_2.size()]);
	    
	    double[] category_length_lvl2 = new double[cetgory_length_lvl2.length];
	    
	    for(int i=0;i<category_length_lvl2.length;i++){
	    	
	    	category_length_lvl2[i] = Double.parseDouble(cetgory_length_lvl2[i].toString());
	    	
	    }
	    
	    int sum_categories_lvl_2 = 0;
	    
	    for(int i=0;i<category_length_lvl2.length;i++){
	    	
	    	sum_categories_lvl_2 = (int)(sum_categories_lvl_2 + category_length_lvl2[i]);
	    	
	    }
	    
	    // Node count for the two-level tree: the level-2 categories of every split group plus all
	    // level-1 categories. For example, 3 level-1 categories with splits of 2 and 4 give 9.
	    sum_categories_lvl_2 = sum_categories_lvl_2 + categories_lvl1.length;
	    
	    int lvl2_subcases = 0;
	    
	    int counter = 0;
	    
	    GetGenieCategorical gen = new GetGenieCategorical();
	    
	    // Score of the whole level-2 partition over all rows, with each group label acting as one
	    // category.
	    double gini_lvl_2 = gen.getgenie(final_variable_in_step_2, targetlvl2);
	    
	    hold_gini.add(decima.format(gini_lvl_2*100)+ "%");
        
        hold_levels.add("level2");
       
       // This copy needs one entry per table row. That holds because each row was appended exactly
       // once, under either its sub-group label or its unsplit group label.
       for (int x3 = 0; x3 < final_values.length; x3++) {

			  final_values[x3] = final_variable_in_step_2[x3];
			  
			  final_Target[x3] = targetlvl2[x3];

		 }
       
	      // The two-level tree is drawn only when the clamped depth is 2.
	      if(n==2){
		  
		    	     last_gini = decim.format(gini_lvl_2 * 100) + "%";

		    	     last_RoC = decima.format((gini_lvl_2 + 1) /2);
	    		     
	    		     GraphModel model = new DefaultGraphModel();
	    		     graph = new JGraph(model);
	    		// Enable Autoresize
	    		     graph.setAutoResizeGraph(true);
	    		// Hide the ports
	    		     graph.setPortsVisible(false);
	    		// Allow Cloning Using Ctrl
	    		     graph.setCloneable(true);
	    		     
	    		     // Slot layout: the root is at 0, and each level-1 node is followed directly
	    		     // by its level-2 children. counter counts the children placed so far, so node
	    		     // i sits at i+1+counter and its child p at i+2+p+counter, and each edge sits
	    		     // at its target's slot plus sum_categories_lvl_2. Example: A with 2 children
	    		     // and an unsplit B give A=1, children 2 and 3, B=4, and edges in 5 to 8.
	    		     DefaultGraphCell[] cells = new DefaultGraphCell[(sum_categories_lvl_2*2)+1];
	    		     
	    		     cells[0] = 
    		    			 createVertex(principalcount[0]+"/"+principalcount[1]+"/"+ decim.format((principalcount[0]/(principalcount[1] + principalcount[0]))*100)+"%",
							700, 20, 120, 40,Color.ORANGE, true);
		    		     
		    		     for (int i = 0; i < categories_lvl1.length; i++) {
		    		    	 
		    		    	  Color bg = Color.orange;
		    					
		    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (principalcount[0]/(principalcount[1] + principalcount[0])))){
		    	                                      
		    						bg = Color.green;
		    					}

		    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (principalcount[0]/(principalcount[1] + principalcount[0])))){

		    						bg = Color.red;

		    					}
		    		    	 
		    		    	 cells[i+1+counter] = 
		    		    			 createVertex(categories_matrix_lvl1[i][0] + "/"+categories_matrix_lvl1[i][1]+"/"+ decim.format((categories_matrix_lvl1[i][0]/ (categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0]))*100) +"%",
									300 + i * first_level_wdth, 150, 120, 40,bg, true);
		    		    	 
		 					// Create Edge
		 					DefaultEdge edge = new DefaultEdge(categories_lvl1[i]); 
		 					edge.setSource(cells[0].getChildAt(0));
		 					// Connect to first target 
		 				  	edge.setTarget(cells[i+1+counter].getChildAt(0));
		 				  	
		 				    edge.setTarget(cells[i+1+counter].getChildAt(0));
		 					// Add Edge to Graph
		 				  	cells[i + 1 +  sum_categories_lvl_2 + counter]  =  edge;
		 				  	
		 				  	// Uses the same >= minimum test as the level-2 pass, so lvl2_subcases
		 				  	// steps through Matrix_lvl2 and category_length_lvl2 in the order they
		 				  	// were filled.
		 				  	if(categories_counts_lvl1[i]>= minimum){
		 				  		
		 				  		for(int p=0;p<category_length_lvl2[lvl2_subcases];p++){
		 				  			
					    		    	  bg = Color.orange;

					    					// Child colors compare against the parent level-1
					    					// node: green when the child's Targets[0] share is
					    					// lower than the parent's, red when higher, orange
					    					// when equal.
					    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
					    	                                      
					    						bg = Color.green;
					    						
					    					}

					    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){

					    						bg = Color.red;

					    					}
					    		     	  
					    		     	 // Children stack under their parent's x position, 36 px
					    		     	 // apart starting at y = 250.
					    		     	 cells[i+1+p+1 + counter] = 
						    		    			 createVertex(Matrix_lvl2[lvl2_subcases][p][0] + "/"+Matrix_lvl2[lvl2_subcases][p][1]+"/"+ decim.format((Matrix_lvl2[lvl2_subcases][p][0]/ (Matrix_lvl2[lvl2_subcases][p][1]+Matrix_lvl2[lvl2_subcases][p][0]))*100) +"%",
										300 + i * first_level_wdth, 250 + 36 * p, 120, 35,bg, true);

						 					// Create Edge
						 		DefaultEdge edge2 = new DefaultEdge(categorys_lvl2[p][lvl2_subcases]); 
						 		edge2.setSource(cells[i+1+ counter].getChildAt(0));
						 					// Connect to first target 
						 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
						 				  	
						 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
						 					// Add Edge to Graph
						 		cells[i + 1+   sum_categories_lvl_2 +    p+1+        counter]  =  edge2; 
		 				  			
		 				  		}
		 				  		
		 				  		// Shifts later slots past the children just placed, keeping the
		 				  		// next level-1 node right after them.
		 				  		counter = (int)(counter + category_length_lvl2[lvl2_subcases]);
		 				  		
		 				  		lvl2_subcases++;
		 				  		
		 				  	}
		    		 
		    		     }
		   
		    		    graph.getGraphLayoutCache().insert(cells);

      }
	      
	 //LEVEL 3
	      
	      Object[] main_counts_level_3 = count_of_cases_with_more_than_minimum.toArray(new Object[count_of_cases_with_more_than_minimum.size()]);
	      
	      // Names, row counts and order of the level-3 groups, exactly as the level-2 pass queued
	      // them.
	      String[] groups_for_Roc_lvl3s = (String[]) groups_for_Roc_lvl3.toArray(new String[groups_for_Roc_lvl3.size()]);
	      
	      double[] main_counts_lvl_3 = new double[main_counts_level_3.length];
	      
	      for(int i=0;i<main_counts_lvl_3.length;i++){
	    	  
	    	  main_counts_lvl_3[i] = Double.parseDouble(main_counts_level_3[i].toString());
	    	  
	      }
	      
	      double[] highvalues_lvl3 = new double[main_counts_lvl_3.length];
	      
	      // Per-group tables as at level 2, here with one column per level-3 group and room for
	      // 100 categories.
	      double[][] categorycounts_lvl3 = new double[100][main_counts_lvl_3.length];
	      
	      String[][] categorys_lvl3 = new String[100][main_counts_lvl_3.length];
	      
	      double[][][] Matrix_lvl3=new double[main_counts_lvl_3.length][100][Targets.length];
	      
	      // Number of categories each level-3 group split into. The level-3 and level-4 drawings
	      // read it to know how many children to place.
	      double[] lvl3_category_counts = new double[main_counts_lvl_3.length];
	      
	      int sum_categories_lvl3 = 0;
                     
	    	 int cases_with_more_than_minimum_for_lvl4 = 0;
	          
       // Room for 200 groups qualifying for level 4, indexed [group][row][column]; the row count
       // per group is bounded by the table's row count.
       String[][][] matrix_for_level_4 = new String[200][tables.getRowCount()][names.length];
	   String[][] Targets_for_lvl_4 = new String[200][tables.getRowCount()];

	   ArrayList count_of_cases_with_more_than_minimum_lvl4 = new ArrayList();
	      
	   ArrayList groups_for_Roc_lvl4 = new ArrayList();
	      
	   int help_the_array_above_4 =0;
	      
	    // Each level-3 group is a qualifying level-2 sub-group. Its rows are copied out of
	    // matrix_for_level_3 and every candidate is rescored on them.
	    for(int lvl3=0;lvl3<main_counts_lvl_3.length;lvl3++){
	    	
	    	 String[] variable_for_chisquare_step3 = new String[(int) main_counts_lvl_3[lvl3]];
       	 
       	 String[] Target_lvl3 = new String[(int) main_counts_lvl_3[lvl3]];
       	 
       	 String[][] metablites_lvl3 = new String[(int) main_counts_lvl_3[lvl3]][names.length];
       	 
       	 for(int thelist=0;thelist<variable_for_chisquare_step3.length;thelist++){
       		 
       	   	 Target_lvl3[thelist]=Targets_for_lvl_3[lvl3][thelist];
       	   	 
       		 for(int test =0;test<names.length;test++){ 

       			 metablites_lvl3[thelist][test]=matrix_for_level_3[lvl3][thelist][test];
   				
       		 }
       	 
       	 }
       	 
         // Same select-the-best-column steps as level 2, applied to this group's rows.
         ArrayList Third_Step = new ArrayList();
         
         Getsinglearray transformation_lvl3 = new Getsinglearray();
	         
	    	  for(int w=0;w<names.length;w++){
	    		  
	    		  variable_for_chisquare_step3 = transformation_lvl3.getstringarray(metablites_lvl3, w);
	    		  
	    		  GetGenieCategorical chimeasure_level_1 = new GetGenieCategorical();
	    		  
	    		  Third_Step.add(chimeasure_level_1.getgenie(variable_for_chisquare_step3,Target_lvl3));
                
	    	  }
	    	  
	    	  Object[] atlastlvl3 = Third_Step.toArray(new Object[Third_Step.size()]);
	    	  
	    	  double[] all_chisquare_third_level = new double[atlastlvl3.length];
	    	  
	    	  for (int t2=0;t2<all_chisquare_third_level.length;t2++){
	    		  
	    		  all_chisquare_third_level[t2] = Double.parseDouble(atlastlvl3[t2].toString());
	    		  
	    	  }
	    	
                double correctchi3 =0;
                
                DescriptiveStatistics stats3 = new DescriptiveStatistics();
                
                for(int q=0;q<all_chisquare_third_level.length;q++){
              	 
              	  stats3.addValue(all_chisquare_third_level[q]);
                    
                }
                
                correctchi3 = stats3.getMax();

                int variable_with_max_chi_lvl_3 =0;
                
                for (int x2=0;x2<all_chisquare_third_level.length;x2++){
                	
                	if(all_chisquare_third_level[x2]==correctchi3){
                 	  
                		variable_with_max_chi_lvl_3=x2;
          
                	}
                  
                }
                
                String[] final_variable_in_step_3 = new String[(int) main_counts_lvl_3[lvl3]];
                
                Getsinglearray transformationlvl3 = new Getsinglearray();
    		      
                final_variable_in_step_3 = transformationlvl3.getstringarray(metablites_lvl3,variable_with_max_chi_lvl_3);
    		      
    		    GetFrequencies freq_lvl3 = new GetFrequencies();
    		      
    		    freq_lvl3.frequency(final_variable_in_step_3, Target_lvl3);
    		      
    		    String[] categories_lvl3 = freq_lvl3.getcategories();
    		    
    		    double[] categories_counts_lvl3 = freq_lvl3.getcategoriescount();
    		    
    		    for(int ri=0;ri<categories_counts_lvl3.length;ri++){
    		      
    		    	int help= 0;
				     
				     // Sub-groups with more than minimum rows are queued for level 4 under the
				     // label "<level-3 group>_<ri>", which matches the row labels written by the
				     // relabeling below.
				     if(categories_counts_lvl3[ri]>minimum){
				     
					     for(int p=0;p<metablites_lvl3.length;p++){
					    	 
					    	 if(final_variable_in_step_3[p].equals(categories_lvl3[ri])){
					    		 
					    		 Targets_for_lvl_4[cases_with_more_than_minimum_for_lvl4][help]=Target_lvl3[p];
					    		 
					    		 for(int w=0;w<names.length;w++){
					    			 
					    			 matrix_for_level_4[cases_with_more_than_minimum_for_lvl4][help][w]=metablites_lvl3[p][w];
					    		 
					    		 }
					    		 
					    		 help++;
					    	 
					    	 }
					    	 
					     }
					     
					     groups_for_Roc_lvl4.add(groups_for_Roc_lvl3s[lvl3] + "_" + ri);
					     
					     cases_with_more_than_minimum_for_lvl4++;
					     
					     count_of_cases_with_more_than_minimum_lvl4.add(help);
				     
				     }
    		    }
	    		    
	      double[][] categories_matrix_lvl3 = freq_lvl3.getmatrix();
	      // Same rebuild into two columns as at level 2, for a group with no Targets[0] rows.
	      if(!Arrays.asList(Target_lvl3).contains(Targets[0])) for(int k=0;k<categories_matrix_lvl3.length;k++) categories_matrix_lvl3[k] = new double[]{0, categories_matrix_lvl3[k][0]};
	      
	      lvl3_category_counts[lvl3]=categories_counts_lvl3.length;
	      
	      // Running total of level-3 categories, added into the node count of the three- and
	      // four-level trees.
	      sum_categories_lvl3 =sum_categories_lvl3+categories_counts_lvl3.length;
	      
	      // Relabel the rows of this group with their sub-group and class
	      for(int s = 0;s<categories_lvl3.length;s++){
	    	   
	    	   // For each of the sub-category's rows, the inner scan rewrites the first row still
	    	   // carrying the group's old label, and break moves on to the next count. The first
	    	   // matrix[s][0] rows rewritten get Targets[0] and the rest Targets[1]. Example:
	    	   // counts {2, 1} relabel three rows as <group>_0 with Targets[0], Targets[0],
	    	   // Targets[1].
	    	   for(int te1=0;te1<categories_counts_lvl3[s];te1++){
	    		   
	    		   for(int te2=0;te2<tables.getRowCount();te2++){
	    			   
	    			   // A rewritten row no longer matches the old label, so each pass claims a
	    			   // fresh row. This relies on the group's row count equalling the sum of its
	    			   // sub-category counts.
	    			   if(final_variable_in_step_2[te2].equals(groups_for_Roc_lvl3s[lvl3])){
	    				   
	    				   final_variable_in_step_2[te2] = groups_for_Roc_lvl3s[lvl3] + "_" + s;
	    				
	    				   if(te1<categories_matrix_lvl3[s][0]){
	    					   
	    					   targetlvl2[te2]=Targets[0];
	    					   
	    				   }
	    				   
	    				   else{
	    					   
	    					   targetlvl2[te2]=Targets[1];
	    					   
	    				   }
	    				   
	    				   break;
	    				   
	    			   }
	    			   
	    		   }
	    		   
	    	   }
	    	   
	       }
            
       // Stores this group's categories, counts and class matrix in column lvl3 for the drawings.
       for (int a2 = 0; a2 < categories_lvl3.length; a2++) {
       
       categorycounts_lvl3[a2][lvl3] = categories_counts_lvl3[a2];
       
       categorys_lvl3[a2][lvl3] = categories_lvl3[a2];
         	     
                for (int a3 = 0; a3 <Targets.length; a3++) {
            	   
                 	try{

                 		Matrix_lvl3[lvl3][a2][a3] = categories_matrix_lvl3[a2][a3];

                 	}catch (Exception e) {

                 		Matrix_lvl3[lvl3][a2][a3] = 0;

                 	}
                	
	    		   }
	    
         }
       
       lvl3_category_counts[lvl3]= categories_lvl3.length;
	     
       }
	    
	    GetGenieCategorical genies = new GetGenieCategorical();
	    
	    // Level-3 partition score over all rows after the relabeling. Groups not sent to level 3
	    // keep their level-2 labels and count as they did before.
	    double gini_lvl_3 = genies.getgenie(final_variable_in_step_2, targetlvl2);
	    
	    hold_gini.add(decima.format(gini_lvl_3*100)+ "%");
        
        hold_levels.add("level3");
        
        for (int ess = 0; ess < final_values.length; ess++) {

			  final_values[ess] = final_variable_in_step_2[ess];
			  
			  final_Target[ess] = targetlvl2[ess];

		 }
	      
	      // The three-level tree is drawn only when the clamped depth is 3.
	      if(n==3){
	    	  
	    	  last_gini = decim.format(gini_lvl_3 * 100) + "%";

	    	  last_RoC = decima.format((gini_lvl_3 + 1) /2);
			    	     
			    	     // Node count for the three-level tree: the level-3 categories added to
			    	     // the level-2 total.
			    	     sum_categories_lvl3 = sum_categories_lvl3 + sum_categories_lvl_2;
			    	     
			    	     GraphModel model = new DefaultGraphModel();
			    		     graph = new JGraph(model);
			    		// Enable Autoresize
			    		     graph.setAutoResizeGraph(true);
			    		// Hide the ports
			    		     graph.setPortsVisible(false);
			    		// Allow Cloning Using Ctrl
			    		     graph.setCloneable(true);
			    		     
			    		     // The walk counters are reset because the level-2 drawing branch may
			    		     // have advanced lvl2_subcases and counter.
			    		     lvl2_subcases=0;
			    		     
			    		     counter=0;
			    		     
			    		     int forgrpah=0;
			    		     
			    		     int counter_lvl2=0;
			    		     
			    		     int lvl3_subcases=0;
				    			 
			    		     // Same slot scheme, one level deeper: each level-2 child is followed
			    		     // by its level-3 children, and counter absorbs them too. counter_lvl2
			    		     // drops by the same amounts, so i+1+counter+counter_lvl2 still points
			    		     // at the current level-1 node. Example: A at 1, child at 2 with
			    		     // grandchildren 3 and 4 give counter 2 and counter_lvl2 -2; the next
			    		     // child goes to 5 and its edge still starts at slot 1.
			    		     DefaultGraphCell[] cells = new DefaultGraphCell[(sum_categories_lvl3*2)+1];
			    		     
			    		     cells[0] = 
				    			 createVertex(principalcount[0]+"/"+principalcount[1]+"/"+ decim.format((principalcount[0]/(principalcount[1] + principalcount[0]))*100)+"%",
				    			 1400, 20, 120, 40,Color.ORANGE, true);
		
			    		     for (int i = 0; i < categories_lvl1.length; i++) {
				    		    	 
				    		    	  Color bg = Color.orange;
				    					
				    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (principalcount[0]/(principalcount[1] + principalcount[0])))){
				    	                                      
				    						bg = Color.green;
				    					}
		
				    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (principalcount[0]/(principalcount[1] + principalcount[0])))){
		
				    						bg = Color.red;
		
				    					}
				    		    	 
				    		    	 // Level-1 nodes are spread at twice the level-1 spacing to
				    		    	 // leave room for the wider lower rows.
				    		    	 cells[i+1 + counter] = 
				    		    			 createVertex(categories_matrix_lvl1[i][0] + "/"+categories_matrix_lvl1[i][1]+"/"+ decim.format((categories_matrix_lvl1[i][0]/ (categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0]))*100) +"%",
											200 + i * first_level_wdth*2, 150, 120, 40,bg, true);
				    		    	 
				 					// Create Edge
				 					DefaultEdge edge = new DefaultEdge(categories_lvl1[i]); 
				 					edge.setSource(cells[0].getChildAt(0));
				 					// Connect to first target 
				 				  	edge.setTarget(cells[i+1+ counter].getChildAt(0));
				 				  	
				 				    edge.setTarget(cells[i+1+ counter].getChildAt(0));
				 					// Add Edge to Graph
				 				  	cells[i+1+ sum_categories_lvl3 + counter]  =  edge;
					    		    	 
					    		    	 if(categories_counts_lvl1[i]>= minimum){
									 
							    	  for(int p=0;p<category_length_lvl2[lvl2_subcases];p++){
							    			 
							    		    	  bg = Color.orange;

							    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
							    	                                      
							    						bg = Color.green;
							    					}

							    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){

							    						bg = Color.red;

							    					}
							    		     	  
							    		     	 cells[i+1+p+1 + counter] = 
								    		    			 createVertex(Matrix_lvl2[lvl2_subcases][p][0] + "/"+Matrix_lvl2[lvl2_subcases][p][1]+"/"+ decim.format((Matrix_lvl2[lvl2_subcases][p][0]/ (Matrix_lvl2[lvl2_subcases][p][1]+Matrix_lvl2[lvl2_subcases][p][0]))*100) +"%",
													100 +  120*forgrpah , 250, 120, 35,bg, true);
							    		     	 
							    		     	 // Level-2 nodes of all groups sit in one row at y =
							    		     	 // 250, 120 px apart, placed left to right by
							    		     	 // forgrpah. mpla keeps this x so the node's level-3
							    		     	 // children stack below it at y = 325 + 30·gg.
							    		     	 int mpla = 100 + 120*forgrpah;
							     	 
							     	 forgrpah++;

								 					// Create Edge
								 		DefaultEdge edge2 = new DefaultEdge(categorys_lvl2[p][lvl2_subcases]); 
								 		edge2.setSource(cells[i+1+ counter+counter_lvl2].getChildAt(0));
								 					// Connect to first target 
								 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
								 				  	
								 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
								 					// Add Edge to Graph
								 		cells[i + 1+   sum_categories_lvl3 +    p+1+        counter]  =  edge2; 

							    		 // Uses a strict > minimum test, matching the one that
							    		 // queued level-3 groups, so lvl3_subcases follows their
							    		 // order in Matrix_lvl3 and lvl3_category_counts.
							    		 if(categorycounts_lvl2[p][lvl2_subcases]>minimum){
								    		  
								    		  for(int gg=0;gg<lvl3_category_counts[lvl3_subcases];gg++){
								    			  
								    			  bg = Color.orange;

									    					if(((Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0])) < (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
									    	                                      
									    						bg = Color.green;
									    						
									    					}
									    		    		 else if(((Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0])) > (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
														    						
														    						bg = Color.red;
									    					}
									    		     	  
									    		     	 // Level-3 colors compare against the level-2 parent:
									    		     	 // green when the child's Targets[0] share is lower,
									    		     	 // red when higher.
									    		     	 cells[i+1+p+1 + counter+1+gg] = 
										    		    			 createVertex(Matrix_lvl3[lvl3_subcases][gg][0] + "/"+Matrix_lvl3[lvl3_subcases][gg][1]+"/"+ decim.format((Matrix_lvl3[lvl3_subcases][gg][0]/ (Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0]))*100) +"%",
														 mpla,325+ gg* 30
															 , 120, 30,bg, true);

											 					// Create Edge
											 		DefaultEdge edge3 = new DefaultEdge(categorys_lvl3[gg][lvl3_subcases]); 
											 		edge3.setSource(cells[i+1+p+1+ counter].getChildAt(0));
											 					// Connect to first target 
											 		edge3.setTarget(cells[i+1+p+1+ counter+1+gg].getChildAt(0));
											 				  	
											 		edge3.setTarget(cells[i+1+p+1+ counter+1+gg].getChildAt(0));
											 					// Add Edge to Graph
											 		cells[i + 1+   sum_categories_lvl3 +    p+1+        counter+1+gg]  =  edge3; 
									    			  
								    		  }
								    		  
								    		  // counter moves past the grandchildren just placed,
								    		  // and counter_lvl2 takes back the same amount so the
								    		  // level-1 source slot stays fixed.
								    		  counter = (int)(counter + lvl3_category_counts[lvl3_subcases]);
								    		  
								    		  counter_lvl2=counter_lvl2-(int)lvl3_category_counts[lvl3_subcases];
								    		  
								    		  lvl3_subcases++;
							    		 }

							    	}

							    	 // After a level-1 node's children, counter also moves past
							    	 // them and the level-1 offset resets for the next node.
							    	 counter = (int)(counter + category_length_lvl2[lvl2_subcases]);
				    		    	 
				    		    	 counter_lvl2 =0;
				    		    	 
				    		    	 lvl2_subcases++;
					    		    	 
					    		    }
					  		      
					    		     }

					    		    graph.getGraphLayoutCache().insert(cells);
			    	     
      }	    
	      
	 //LEVEL 4
	      
	      Object[] main_counts_level_4 = count_of_cases_with_more_than_minimum_lvl4.toArray(new Object[count_of_cases_with_more_than_minimum_lvl4.size()]);
	      
	      String[] groups_for_Roc_lvl4s = (String[]) groups_for_Roc_lvl4.toArray(new String[groups_for_Roc_lvl4.size()]);
	      
	      // Row counts of the level-4 groups as doubles, in the order the level-3 pass queued
	      // them.
	      double[] main_counts_lvl_4 = new double[main_counts_level_4.length];
	      
	      for(int i=0;i<main_counts_level_4.length;i++){
	    	  
	    	  main_counts_lvl_4[i] = Double.parseDouble(main_counts_level_4[i].toString());
	    	  
	      }
	      
	      double[] highvalues_lvl4 = new double[main_counts_lvl_4.length];
	      
	      double[][] categorycounts_lvl4 = new double[200][main_counts_lvl_4.length];
	      
	      String[][] categorys_lvl4 = new String[200][main_counts_lvl_4.length];
	      
	      // Class counts per level-4 group and category, with room for 200 categories each.
	      double[][][] Matrix_lvl4=new double[main_counts_lvl_4.length][200][Targets.length];
	      
	      double[] lvl4_category_counts = new double[main_counts_lvl_4.length];
	      
	      int sum_categories_lvl4 = 0;
	      
	    // Same select-and-split steps as level 3, applied to each group queued for level 4. Groups
	    // found here are not split any further.
	    for(int lvl4=0;lvl4<main_counts_lvl_4.length;lvl4++){
      	 
      	 String[] variable_for_chisquare_step4 = new String[(int) main_counts_lvl_4[lvl4]];
      	 
      	 String[] Target_lvl4 = new String[(int) main_counts_lvl_4[lvl4]];
      	 
      	 String[][] metablites_lvl4 = new String[(int) main_counts_lvl_4[lvl4]][names.length];
      	 
      	 for(int thelist=0;thelist<variable_for_chisquare_step4.length;thelist++){
      		 
      	   	 Target_lvl4[thelist]=Targets_for_lvl_4[lvl4][thelist];
      	   	 
      		 for(int test =0;test<names.length;test++){ 

      			 metablites_lvl4[thelist][test]=matrix_for_level_4[lvl4][thelist][test];
   				
      		 }
      	 
      	 }
      	 
        ArrayList Fourth_Step = new ArrayList();
        
        Getsinglearray transformation_lvl4 = new Getsinglearray();
	         
	    	  for(int w=0;w<names.length;w++){
	    		  
	    		  variable_for_chisquare_step4 = transformation_lvl4.getstringarray(metablites_lvl4, w);
	    		  
	    		  GetGenieCategorical chimeasure_level_4 = new GetGenieCategorical();
	    		  
	    		  Fourth_Step.add(chimeasure_level_4.getgenie(variable_for_chisquare_step4,Target_lvl4));
               
	    	  }
	    	  
	    	  Object[] atlastlvl4 = Fourth_Step.toArray(new Object[Fourth_Step.size()]);
	    	  
	    	  double[] all_chisquare_fourth_level = new double[atlastlvl4.length];
	    	  
	    	  for (int t2=0;t2<all_chisquare_fourth_level.length;t2++){
	    		  
	    		  all_chisquare_fourth_level[t2] = Double.parseDouble(atlastlvl4[t2].toString());
	    		  
	    	  }
	    	
               double correctchi4 =0;
               
               DescriptiveStatistics statslvl4 = new DescriptiveStatistics();
               
               for(int q=0;q<all_chisquare_fourth_level.length;q++){
             	 
               	  statslvl4.addValue(all_chisquare_fourth_level[q]);
                   
               }
               
               correctchi4 = statslvl4.getMax();

               int variable_with_max_chi_lvl_4 =0;
               
               for (int x2=0;x2<all_chisquare_fourth_level.length;x2++){
               	
               	if(all_chisquare_fourth_level[x2]==correctchi4){
                	  
               		variable_with_max_chi_lvl_4=x2;
         
               	}
                 
               }
               
               String[] final_variable_in_step_4 = new String[(int) main_counts_lvl_4[lvl4]];
               
               Getsinglearray transformationlvl4 = new Getsinglearray();
   		      
               final_variable_in_step_4 = transformationlvl4.getstringarray(metablites_lvl4,variable_with_max_chi_lvl_4);
   		      
   		    GetFrequencies freq_lvl4 = new GetFrequencies();
   		      
   		    freq_lvl4.frequency(final_variable_in_step_4, Target_lvl4);
   		      
   		    String[] categories_lvl4 = freq_lvl4.getcategories();
   		    
   		    double[] categories_counts_lvl4 = freq_lvl4.getcategoriescount();
   		    
   		    double[][] categories_matrix_lvl4 = freq_lvl4.getmatrix();
   		    // Same rebuild into two columns as at the earlier levels, for a group with no
   		    // Targets[0] rows.
   		    if(!Arrays.asList(Target_lvl4).contains(Targets[0])) for(int k=0;k<categories_matrix_lvl4.length;k++) categories_matrix_lvl4[k] = new double[]{0, categories_matrix_lvl4[k][0]};

   	     lvl4_category_counts[lvl4]=categories_counts_lvl4.length;
   	      
   	     sum_categories_lvl4 =sum_categories_lvl4+categories_counts_lvl4.length;
       
   	     // Relabel the rows of this group with their sub-group and class
       for(int s = 0;s<categories_lvl4.length;s++){
    	   
    	   for(int te1=0;te1<categories_counts_lvl4[s];te1++){
    		   
    		   for(int te2=0;te2<tables.getRowCount();te2++){
    			   
    			   // Level-4 group names extend the level-3 labels with "_<ri>", and after the
    			   // level-3 relabeling those rows carry exactly these labels, so the match finds
    			   // them.
    			   if(final_variable_in_step_2[te2].equals(groups_for_Roc_lvl4s[lvl4])){
    				   
    				   final_variable_in_step_2[te2] = groups_for_Roc_lvl4s[lvl4] + "_" + s;
    				
    				   // As at level 3, the first matrix[s][0] rewritten rows get Targets[0] and
    				   // the rest Targets[1].
    				   if(te1<categories_matrix_lvl4[s][0]){
						 
    					   targetlvl2[te2]=Targets[0];
    					   
    				   }

    				   else{
						   
    					   targetlvl2[te2]=Targets[1];
    					   
    				   }
    				   
    				   break;
    				   
    			   }
    			   
    		   }
    		   
    	   }
    	   
       }
       
       // Stores this group's categories, counts and class matrix in column lvl4 for the four-level
       // drawing.
       for(int catefor=0;catefor<categories_lvl4.length;catefor++){

	    	  categorycounts_lvl4[catefor][lvl4] = categories_counts_lvl4[catefor];
		      
	    	  categorys_lvl4[catefor][lvl4] = categories_lvl4[catefor];
		      
		      for (int helpme = 0; helpme <Targets.length; helpme++) {
		    	 	
		      		 	try{
		      		   
		      		 	Matrix_lvl4[lvl4][catefor][helpme] = categories_matrix_lvl4[catefor][helpme];

		      		 	}catch (Exception e) {

		      		 	Matrix_lvl4[lvl4][catefor][helpme] = 0;

		      		 	}
		      		 	
		      	 		   }
		       
	       }

		      lvl4_category_counts[lvl4]= categories_lvl4.length;
	       
       }
	    
	    GetGenieCategorical geniess = new GetGenieCategorical();
	    
	    // Score of the final four-level partition over all rows; it also becomes the fourth entry
	    // of the score lists.
	    double gini_lvl_4 = geniess.getgenie(final_variable_in_step_2, targetlvl2);
	    
	    hold_gini.add(decima.format(gini_lvl_4*100)+ "%");
        
        hold_levels.add("level4");
        
        for (int c2 = 0; c2 < final_values.length; c2++) {

			  final_values[c2] = final_variable_in_step_2[c2];
			  
			  final_Target[c2] = targetlvl2[c2];

		 }

	      // The four-level tree is drawn only when the clamped depth is 4.
	      if(n==4){
	    	  
	    	  last_gini = decim.format(gini_lvl_4 * 100) + "%";

	    	  last_RoC = decima.format((gini_lvl_4 + 1) /2);
			 
			    	     // Node count for the four-level tree: the categories of all three lower
			    	     // levels plus the level-1 categories already in sum_categories_lvl_2.
			    	     sum_categories_lvl4 =sum_categories_lvl4 + sum_categories_lvl3 +sum_categories_lvl_2;
		    	     
		    	     GraphModel model = new DefaultGraphModel();
		    		     graph = new JGraph(model);
		    		// Enable Autoresize
		    		     graph.setAutoResizeGraph(true);
		    		// Hide the ports
		    		     graph.setPortsVisible(false);
		    		// Allow Cloning Using Ctrl
		    		     graph.setCloneable(true);
		    		     
		    		     lvl2_subcases=0;
		    		     
		    		     counter=0;
		    		     
		    		     int counter_lvl2=0;
		    		     
		    		     int counter_lvl3=0;
		    		     
		    		     int lvl3_subcases=0;
		    		     
		    		     int lvl4_subcases=0;
		    		     
		    		     int special_counter =0;
		    		     
		    		     int forgrpah2=0;
			    		     
			    		 int forgrpah3=0;
		    		     
		    		     // Adds a fourth nesting: each level-3 node is followed by its level-4
		    		     // children. counter_lvl3 offsets counter back to the current level-2 node
		    		     // for level-3 edges; special_counter and counter_lvl2 do the same for the
		    		     // level-1 node. They are reset per level-2 child and per level-1 node
		    		     // respectively.
		    		     DefaultGraphCell[] cells = new DefaultGraphCell[(sum_categories_lvl4*2)+1];
			    		     
			    		     cells[0] = 
		    		    			 createVertex(principalcount[0]+"/"+principalcount[1]+"/"+ decim.format((principalcount[0]/(principalcount[1] + principalcount[0]))*100)+"%",
									2000, 20, 120, 40,Color.ORANGE, true);
					
				    		     for (int i = 0; i < categories_lvl1.length; i++) {
					    		    	 
					    		    	  Color bg = Color.orange;
					    					
					    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (principalcount[0]/(principalcount[1] + principalcount[0])))){
					    	                                      
					    						bg = Color.green;
					    					}
			
					    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (principalcount[0]/(principalcount[1] + principalcount[0])))){
			
					    						bg = Color.red;
			
					    					}
					    		    	 
					    		    	 // Level-1 nodes are spread at three times the level-1
					    		    	 // spacing.
					    		    	 cells[i+1 + counter] = 
					    		    			 createVertex(categories_matrix_lvl1[i][0] + "/"+categories_matrix_lvl1[i][1]+"/"+ decim.format((categories_matrix_lvl1[i][0]/ (categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0]))*100) +"%",
											200 + i * first_level_wdth*3, 150, 120, 40,bg, true);
					    		    	 
					 					// Create Edge
					 					DefaultEdge edge = new DefaultEdge(categories_lvl1[i]); 
					 					edge.setSource(cells[0].getChildAt(0));
					 					// Connect to first target 
					 				  	edge.setTarget(cells[i+1+ counter].getChildAt(0));
					 				  	
					 				    edge.setTarget(cells[i+1+ counter].getChildAt(0));
					 					// Add Edge to Graph
					 				  	cells[i+1+ sum_categories_lvl4 + counter]  =  edge;
			
					    		    	 if(categories_counts_lvl1[i]>= minimum){
										 
								    	  for(int p=0;p<category_length_lvl2[lvl2_subcases];p++){
								    			 
								    		    	  bg = Color.orange;

								    					if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) > (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
								    	                                      
								    						bg = Color.green;
								    					}

								    		    		 else if(((categories_matrix_lvl1[i][0]/(categories_matrix_lvl1[i][1]+categories_matrix_lvl1[i][0])) < (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){

								    						bg = Color.red;

								    					}
								    		     	  
								    		     	 // Level-2 nodes of all groups share one row at y =
								    		     	 // 250, 120 px apart, placed left to right by
								    		     	 // forgrpah2.
								    		     	 cells[i+1+p+1 + counter] = 
									    		    			 createVertex(Matrix_lvl2[lvl2_subcases][p][0] + "/"+Matrix_lvl2[lvl2_subcases][p][1]+"/"+ decim.format((Matrix_lvl2[lvl2_subcases][p][0]/ (Matrix_lvl2[lvl2_subcases][p][1]+Matrix_lvl2[lvl2_subcases][p][0]))*100) +"%",
															100 +forgrpah2 * 120, 250, 120, 35,bg, true);

								    		     	 forgrpah2++;

									 					// Create Edge
									 		DefaultEdge edge2 = new DefaultEdge(categorys_lvl2[p][lvl2_subcases]); 
									 		edge2.setSource(cells[i+1+ counter+counter_lvl2 + special_counter].getChildAt(0));
									 					// Connect to first target 
									 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
									 				  	
									 		edge2.setTarget(cells[i+1+p+1+ counter].getChildAt(0));
									 					// Add Edge to Graph
									 		cells[i + 1+   sum_categories_lvl4 +    p+1+        counter]  =  edge2; 

							    		 // Uses the same strict > minimum test that queued level-3
							    		 // groups.
							    		 if(categorycounts_lvl2[p][lvl2_subcases]>minimum){
								    		  
								    		  for(int gg=0;gg<lvl3_category_counts[lvl3_subcases];gg++){
								    			  
								    			  bg = Color.orange;

									    					if(((Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0])) < (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
									    	                                      
									    						bg = Color.green;
									    						
									    					}
									    		    		 else if(((Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0])) > (Matrix_lvl2[lvl2_subcases][p][0]/(Matrix_lvl2[lvl2_subcases][p][1] + Matrix_lvl2[lvl2_subcases][p][0])))){
														    						
														    						bg = Color.red;
									    					}
									    		     	  
									    		     	 // Level-3 nodes of all groups share one row at y =
									    		     	 // 325, 120 px apart from x = 0. mpla keeps each
									    		     	 // node's x for its level-4 children.
									    		     	 cells[i+1+p+1 + counter+1+gg] = 
										    		    			 createVertex(Matrix_lvl3[lvl3_subcases][gg][0] + "/"+Matrix_lvl3[lvl3_subcases][gg][1]+"/"+ decim.format((Matrix_lvl3[lvl3_subcases][gg][0]/ (Matrix_lvl3[lvl3_subcases][gg][1]+Matrix_lvl3[lvl3_subcases][gg][0]))*100) +"%",
														 forgrpah3 * 120, 325, 120, 30,bg, true);
									    		     	 
									    		     	int mpla = forgrpah3 * 120;
									    		     	 
									    		     	forgrpah3++;

											 					// Create Edge
											 		DefaultEdge edge3 = new DefaultEdge(categorys_lvl3[gg][lvl3_subcases]); 
											 		edge3.setSource(cells[i+1+p+1+ counter + counter_lvl3].getChildAt(0));
											 					// Connect to first target 
											 		edge3.setTarget(cells[i+1+p+1+ counter+1+gg].getChildAt(0));
											 				  	
											 		edge3.setTarget(cells[i+1+p+1+ counter+1+gg].getChildAt(0));
											 					// Add Edge to Graph
											 		cells[i + 1+   sum_categories_lvl4 +    p+1+        counter+1+gg]  =  edge3; 
										    		    	  
									    			  // Uses the same strict > minimum test that queued
									    			  // level-4 groups, so lvl4_subcases follows
									    			  // Matrix_lvl4 order.
									    			  if(categorycounts_lvl3[gg][lvl3_subcases]>minimum){
									    		  
					    									for(int pq=0;pq<lvl4_category_counts[lvl4_subcases];pq++){
					    										
					    										bg = Color.orange;
					    							    		    	  
					 											if(((Matrix_lvl4[lvl4_subcases][pq][0]/(Matrix_lvl4[lvl4_subcases][pq][1]+Matrix_lvl4[lvl4_subcases][pq][0])) < (Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1] + Matrix_lvl3[lvl3_subcases][gg][0])))){
								 	                                      
					 															bg = Color.green;
						
					 											}
									    		    		 else if(((Matrix_lvl4[lvl4_subcases][pq][0]/(Matrix_lvl4[lvl4_subcases][pq][1]+Matrix_lvl4[lvl4_subcases][pq][0])) > (Matrix_lvl3[lvl3_subcases][gg][0]/(Matrix_lvl3[lvl3_subcases][gg][1] + Matrix_lvl3[lvl3_subcases][gg][0])))){
																    						
																    						bg = Color.red;
											    					}
					    									
					    									// Level-4 children stack under their level-3 parent,
					    									// 25 px apart from y = 475, colored against that
					    									// parent's Targets[0] share.
					    									cells[i+1+p+1+ counter+1+gg+1+pq] = 
						    		    			 createVertex(Matrix_lvl4[lvl4_subcases][pq][0] + "/"+Matrix_lvl4[lvl4_subcases][pq][1]+"/"+ decim.format((Matrix_lvl4[lvl4_subcases][pq][0]/ (Matrix_lvl4[lvl4_subcases][pq][1]+Matrix_lvl4[lvl4_subcases][pq][0]))*100) +"%",
										 mpla, 475 + pq * 25 , 120, 25,bg, true);

											 					// Create Edge
											 		DefaultEdge edges = new DefaultEdge(categorys_lvl4[pq][lvl4_subcases]); 
											 		edges.setSource(cells[i+1+p+1+ counter+1+gg].getChildAt(0));
											 					// Connect to first target 
											 		edges.setTarget(cells[i+1+p+1+ counter+1+gg+1+pq].getChildAt(0));
											 				  	
											 		edges.setTarget(cells[i+1+p+1+ counter+1+gg+1+pq].getChildAt(0));
											 					// Add Edge to Graph
											 		cells[i + 1+   sum_categories_lvl4 +    p+1+        counter+1+gg+1+pq]  =  edges; 
					    										
					    									}
									    		     	
									    		   		 // Moves past the level-4 children and subtracts the
									    		   		 // same amount from both offsets, so the level-2 and
									    		   		 // level-1 source slots stay fixed.
									    		   		 counter =(int)( counter + lvl4_category_counts[lvl4_subcases]);
									    		   		 
									    		    	 counter_lvl3=counter_lvl3-(int)lvl4_category_counts[lvl4_subcases];
									    		    	 
									    		   		 special_counter = special_counter -(int)lvl4_category_counts[lvl4_subcases];
									    		   		 
								    		    	      lvl4_subcases++;
								    		    	 	 
								    		  }
								    		  
								    		  }
								    		  
								    		  // Moves past the level-3 children of this level-2
								    		  // node; the level-3 offset restarts for the next
								    		  // level-2 node.
								    		  counter =(int)( counter + lvl3_category_counts[lvl3_subcases]);
								    		  
								    		    counter_lvl3=0;
								    		    
								    		    counter_lvl2=counter_lvl2-(int)lvl3_category_counts[lvl3_subcases];
								    		     
								    		     lvl3_subcases++;
							    		 }

								    	}
								    	  
								    	 counter =(int)( counter + category_length_lvl2[lvl2_subcases]);
								    	  
									    		    	 counter_lvl2=0;
				
				    		     lvl2_subcases++;  
				    		    	 
				    		     // The level-1 offset restarts for the next level-1 node.
				    		     special_counter =0;    	 
					    		    	 
							    		     }
					    		     
				    		     }

			    		    graph.getGraphLayoutCache().insert(cells);

	      }	 
         
         Object[] Names_for_column =  hold_levels.toArray(new Object[hold_levels.size()]);
         
         Object[] Gini_for_column  = hold_gini.toArray(new Object[hold_gini.size()]);
         
         for(int maremoni=0;maremoni<Names_for_column.length;maremoni++){
      	   
         }
         
         GetFrequencies fr = new GetFrequencies();
         
         fr.frequency(final_values, final_Target);
         
         // GetFrequencies is run on the final label and class pairs. getmprobabilities is then
         // used as one value per row, since it is indexed in step with dep below.
         double[] predictedvalues = fr.getmprobabilities();
         double[] dep = new double[final_Target.length];//the real values
         
         for (int i=0;i<dep.length;i++){
             
             // Classes must parse as numbers; a class such as "yes" throws NumberFormatException
             // here.
             dep[i]= Double.parseDouble(final_Target[i]);

         }
       
         double[][] dataformatrix = new double[predictedvalues.length][2];
         
         for(int row=0;row<predictedvalues.length;row++){
        	 
        	 dataformatrix[row][0] = predictedvalues[row];
        	 
        	 dataformatrix[row][1] = dep[row];
        	 
         }
         
         // Column 0 holds each row's predicted value and column 1 its actual class, so entry
         // [0][1] of the 2×2 correlation matrix and of its p-value matrix gives their correlation
         // and its p-value.
         RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
          
         RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
         
         double[][] R = pear.getData();
         
         double[][] R_pvalue= pearv.getData();
	   
	   double  Rcorr = (double) R[0][1];
	   
	   double  R_value = (double) R_pvalue[0][1];
	   
	   // R² is the squared correlation; for example, R = 0.6 gives 0.36.
	   double Rsquare = Rcorr*Rcorr;
	    
	   DescriptiveStatistics regressionstats = new DescriptiveStatistics();
         
         for (int i=0;i<dep.length;i++){
         
         regressionstats.addValue(predictedvalues[i]);
         
         }
         
         // getSortedValues returns the predicted values in ascending order, and that result
         // replaces the array allocated here.
         double[] SortedValues = new double[tables.getRowCount()];
         
         SortedValues = regressionstats.getSortedValues();//to The Matrix of  the Receiver Operator Curves
         
         getsensspec roca = new getsensspec();
          
         // getsensspec receives the sorted values, the class names and each row's class and
         // prediction. The arrays read back from it are index-aligned and feed every chart below.
         roca.generate(SortedValues, Targets, final_Target, predictedvalues);
          
         double[] sens_for_roc = roca.getsensitivity(); 
          
         double[] spec_for_roc = roca.getspecificityminus(); 
          
         double[] difference = roca.getdifference();
          
         double[] cumulative_population = roca.getcumpop();
          
         double[] oddss = roca.getodds();
         
         int[] all_cases = roca.Cases();
          
	  // casess[0] is shown as the K-S distance, casess[1] is used as an index into the ROC arrays,
	  // and casess[2] is the x position of the max-difference marker.
	  double[] casess = roca.getmaxdiff(SortedValues,all_cases);
	  
	  Object Maxdif = decim.format(casess[0]);//The maximum difference between Sensitivity and specificity
	    
	  int cases =(int) casess[1];

	  double preprob = (double)casess[2];
	  
	  int stop_case = 0;
	  
	  double[] differencecurve = new double[sens_for_roc.length];
	  
	  for (int y=0;y<sens_for_roc.length;y++){

		  differencecurve[y]= spec_for_roc[cases] + Math.random();
		  
		  if (differencecurve[y] > sens_for_roc[y]){
			  
			  differencecurve[y]= sens_for_roc[y];
			  
		  }
	        
	  }

	  // Finds the first point whose cumulative population exceeds 95. For example, [10, 40, 80,
	  // 97, 100] gives stop_case = 3, so the odds chart plots indexes 0 to 2; with no such point
	  // it stays 0 and that chart is empty.
	  for (int x2=0;x2<cumulative_population.length;x2++){
		  
		  if (cumulative_population[x2]>(95)){
			  
			  stop_case=x2;
			  
			  break;
		  }
		  
	  }
		   
		  XYSeriesCollection dataset = new XYSeriesCollection();
		    
		  final XYSeries series_roc = new XYSeries("RoC");
		    
		  final XYSeries series_Principal = new XYSeries("Principal");
		    
		  // Both series start at (1, 1). The ROC series pairs spec_for_roc with sens_for_roc,
		  // while Principal places each sensitivity on the diagonal as a reference line. XYSeries
		  // sorts by x by default, so the order of adding does not set the line order.
		  series_roc.add(1.0,1.0);
		    
		  series_Principal.add(1.0,1.0);
			    
           for(int i=0;i<sens_for_roc.length;i++){

	           series_roc.add(spec_for_roc[i],sens_for_roc[i]);
	    
	           series_Principal.add(sens_for_roc[i],sens_for_roc[i]);
	    
           }
	    
	    dataset.addSeries(series_roc);
	    
	    dataset.addSeries(series_Principal);
	    
	    JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + First,
	    
	    "1 - Specificity",
	    
	    "Sensitivity",
	    
	    dataset,
	    
	    PlotOrientation.VERTICAL,
	    
	    true,
	    
	    true,
	    
	    true);
	    
	    chart.setBackgroundPaint(coloback);
	    
	    XYPlot plot = chart.getXYPlot();
	    
	    // Set axis background color to gray
	    
	    plot.setBackgroundPaint(Color.lightGray);
	    
	    // Set axis domain lines color to white
	    
	    plot.setDomainGridlinePaint(Color.white);
	    
	    // Set axis range lines color to white
	    
	    plot.setRangeGridlinePaint(Color.white);
	    
	     ChartPanel chartPanel = new ChartPanel(chart);

	   XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
		    
	   XYSeries series_kolsmisen = new XYSeries(Targets[0]);
		    
	   XYSeries series_kolsmispec = new XYSeries(Targets[1]);
		    
	   XYSeries series_dif = new XYSeries("Max Difference");
		    
		    // Stops at the first index where both rates are 0. Each point's x is the sorted
		    // predicted value at all_cases[su], and its y is one of the two rates.
		    for (int su=0;su<sens_for_roc.length;su++){
		    	
		    	if(spec_for_roc[su]==0 && sens_for_roc[su]==0){
		    		
		    		break;
		    		
		    	}
		    
		           series_kolsmisen.add(SortedValues[all_cases[su]],spec_for_roc[su]);
		    
		           series_kolsmispec.add(SortedValues[all_cases[su]],sens_for_roc[su]);
		    	
		    }
	 
	           // Two points at the same x draw a vertical marker between the two rates at the
	           // chosen index.
	           series_dif.add(preprob,sens_for_roc[cases]);
	    
	           series_dif.add(preprob,spec_for_roc[cases]);
	   
	    datasetkolsmi.addSeries(series_kolsmisen);
	    
	    datasetkolsmi.addSeries(series_kolsmispec);

	    datasetkolsmi.addSeries(series_dif);
	    
	    JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + First,
	    
	    "Predicted Values",
	    
	    "Cumlative(%)",
	    
	    datasetkolsmi,
	    
	    PlotOrientation.VERTICAL,
	    
	    true,
	    
	    true,
	    
	    true);
	    
	    chartkolsmi.setBackgroundPaint(coloback);
	  
	     ChartPanel chartPanels = new ChartPanel(chartkolsmi);

		  XYSeriesCollection datasetdifference = new XYSeriesCollection();
			    
		  XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
			    
		  XYSeries series_differences = new XYSeries("Max Difference");
			    
			    // Plots the difference curve against cumulative population, and the marker below
			    // drops from the chosen point to zero.
			    for (int p1=0;p1<cumulative_population.length;p1++){
			        
			        series_difference.add(cumulative_population[p1],difference[p1]);
			        
			    }

			    series_differences.add(cumulative_population[cases],difference[cases]);
		        
			    series_differences.add(cumulative_population[cases],0);
			  
			    datasetdifference.addSeries(series_difference);
			    
			    datasetdifference.addSeries(series_differences);
			    
			    JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + First,
			    
			    "Cumlative popuation(%)",
			    
			    "Difference of Sensitivity -(1-Specificity)",
			    
			    datasetdifference,
			    
			    PlotOrientation.VERTICAL,
			    
			    true,
			    
			    true,
			    
			    true);
			  
			    chartdifference.setBackgroundPaint(coloback);
			  
			     ChartPanel chartPanelss = new ChartPanel(chartdifference);

				  XYSeriesCollection datasetodds = new XYSeriesCollection();
					    
				  XYSeries series_odds = new XYSeries(" The Odds");

				    // Odds are plotted only for points before stop_case.
				    for (int s1=0;s1<stop_case;s1++){
				        
				        series_odds.add(cumulative_population[s1],oddss[s1]);
				        
				    }
				    
					    datasetodds.addSeries(series_odds);
					    
					    JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + First,
					    
					    "Cumlative popuation(%)",
					    
					    "The odds",
					    
					    datasetodds,
					    
					    PlotOrientation.VERTICAL,
					    
					    true,
					    
					    true,
					    
					    true);
					  
					    chartodds.setBackgroundPaint(coloback);
					  
					     ChartPanel chartPanelsss = new ChartPanel(chartodds);
	    
	    // Both values are null when the clamped depth matched no drawing branch on a first call.
	    Object AUC =last_RoC;
	    
	    Object Genie = last_gini;
		
	    // Layout of the classification matrix: row 0 carries the two class names as headers, rows
	    // 1 and 2 hold counts per class, and rows 3 to 7 hold the metric labels with their values
	    // in column 1 after the button is pressed.
	    Object[][] empty = new Object[8][3];
	
		 empty[0][1] = Targets[0];
		         
		 empty[0][2] = Targets[1];

		 empty[1][0] = Targets[0];
		         
		 empty[2][0] = Targets[1];
		    
		     empty[3][0] = "Sensitivity";
		     
		     empty[4][0] = "Specificity";
		    
		     empty[5][0] = "Clas_Accuracy";

		     empty[6][0] = "Rejection_Rate";

		     empty[7][0] = "Odds";
		     
		    // Three null column names, so row 0 of the matrix serves as its header.
		    String[] emptyness = new String[3];

	      JFrame aframe = new JFrame("Gin-ree Analysis for the training set");

	      Object[] row = new Object[6];

	 	     DefaultTableModel models = new DefaultTableModel();
	 	     
	 	     // Each addColumn with data grows the row count to the longest column, here
	 	     // names.length or the four level entries.
	 	     models.addColumn("Variables", names);
	   	  
	 	     models.addColumn("1st_level_Gini", Chisquare_level1);

	 	     models.addColumn("Levels", Names_for_column);
	 			
	 				models.addColumn("Gini_by_lvl", Gini_for_column);
	 		 
	 		 // Five blank rows are appended, and the summary statistics are written from row index
	 		 // names.length onward; for example, 6 variables put them in rows 6 to 10.
	 		 models.addRow(row);
	 		 
	 		 models.addRow(row);

	 		 models.addRow(row);

	 		 models.addRow(row);
	      
	      models.addRow(row);

	      models.setValueAt("ROC", names.length, 0);
	      
	      models.setValueAt(AUC, names.length, 1);
	      
	      models.setValueAt("Gini", names.length +1, 0);

	      models.setValueAt(Genie, names.length+1, 1);  
	      
	      models.setValueAt("K-S distance", names.length +2 , 0);
	      
	      models.setValueAt(Maxdif, names.length +2, 1);
	     
	      models.setValueAt("R", names.length +3, 0);
	      
	      models.setValueAt(decim.format(Rcorr), names.length +3, 1);
	      
	      models.setValueAt("R^2", names.length +4, 0);
	      
	      models.setValueAt(decim.format(Rsquare), names.length +4, 1);
	      
	         DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

	         final JTextField valueField = new JTextField("Set cut-off", 10);
	         
		     JButton  button = new JButton("New Matrix");
		     
		     // Each press recomputes the classification matrix from the cut-off typed into
		     // valueField.
		     button.addActionListener(new ActionListener() {
		         
		         public void actionPerformed(ActionEvent jbt) {
		             
		        	 convertButtonActionPerformed3(jbt);
		             
		         }

		         private void convertButtonActionPerformed3(ActionEvent jbt) {
					
		        	double cutoff;
		        	// A non-numeric entry shows a message and leaves the matrix unchanged.
		        	try {cutoff = Double.parseDouble(valueField.getText());}
		        	catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}

					double firstcategorycount = 0;
					double firstcnotfirstcategorycount = 0;
					double secondcategorycount = 0;
					double secondnotfirstcategorycount = 0;
					
					double Sensitivity = 0;
					double Specificity = 0;
					
					double Classaccuracy = 0;
					double Reject = 0;
					
					double odds = 0;
					
		        	 // A prediction above the cut-off counts as Targets[0], and one at or below it
		        	 // counts as Targets[1]. Each row lands in one of the four cells according to
		        	 // its actual class.
		        	 for(int rowNo=0;rowNo<predictedvalues.length;rowNo++){
		        		 
		        		   if(predictedvalues[rowNo]>cutoff){
		        			   
		        			   if(Targets[0].equals(final_Target[rowNo])){
		        				   
		        				   firstcategorycount= firstcategorycount + 1;
		        				   
		        			   }     	
		        			   else{
		        				   
		        				   firstcnotfirstcategorycount= firstcnotfirstcategorycount + 1;
		        				   
		        			   }
		        			   
		        		   }
		        		   
		        		   else{
		        			   
		        			   if(Targets[1].equals(final_Target[rowNo])){
		        				   
		        				   secondcategorycount= secondcategorycount + 1;
		        				   
		        			   }     	
		        			   else{
		        				   
		        				   secondnotfirstcategorycount= secondnotfirstcategorycount + 1;
		        				   
		        			   }
		        			   
		        		   }
		        		 
		        	 }
		        	 
		              // Example: 40 hits and 5 misses on Targets[0], and 45 hits and 10 misses on
		              // Targets[1], give sensitivity 40/45 = 88.89%, specificity 45/55 = 81.82%,
		              // accuracy 85/100 = 85%, rejection 50/100 = 50% and odds 40/10 = 4.00.
		              Sensitivity = (firstcategorycount/(firstcategorycount + secondnotfirstcategorycount)*100);
		            
		              Specificity = (secondcategorycount/(secondcategorycount + firstcnotfirstcategorycount)*100);
		              
		              Classaccuracy = ((firstcategorycount + secondcategorycount)/(firstcategorycount+ firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)*100);

		              Reject = ((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)*100);

		              // The counts are doubles, so an empty cell gives NaN or Infinity here rather
		              // than an exception.
		              odds = firstcategorycount/firstcnotfirstcategorycount;
		              
		              Object Sense = decim.format(Sensitivity) + "%";
		              
		              Object Spec = decim.format(Specificity) + "%";
		              
		              Object Class = decim.format(Classaccuracy) + "%";

		              Object Rej = decim.format(Reject) + "%";
		              
		              Object odd = decim.format(odds);
					
				       // The counts fill the 2×2 block: row 1 holds predicted Targets[0] with the
				       // actual Targets[0] and other classes, and row 2 holds predicted Targets[1]
				       // with the other classes and actual Targets[1].
				       modelsas.setValueAt(firstcategorycount, 1, 1);
			        	
				       modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
				       
				       modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
			        	
				       modelsas.setValueAt(secondcategorycount, 2, 2);

				       modelsas.setValueAt(Sense, 3, 1);
				       
				       modelsas.setValueAt(Spec, 4, 1);

				       modelsas.setValueAt(Class, 5, 1);
				       
				       modelsas.setValueAt(Rej, 6, 1);

				       modelsas.setValueAt(odd, 7, 1);
					
				}
		        
		     });

	         JTable tablet = new JTable(models);
	         
	         tablet.getTableHeader().setBackground(colos);    
	         
	         tablet.setBackground(coloback);
	         
	         JTable tablessa = new JTable(modelsas);
	         
	         tablessa.getTableHeader().setBackground(colos);    
	         
	         tablessa.setBackground(coloback);
	         
	         JScrollPane scrollpanes = new JScrollPane(tablet);
	         
	         // Wraps the tree built by this call's drawing branch, or the field's earlier value if
	         // no branch ran.
	         JScrollPane scrollpane = new JScrollPane(graph);
	         
	         scrollpane.setBackground(coloback);    
		        
	         scrollpane.setPreferredSize(new Dimension( 1000, 400));

	         JPanel listPanels = new JPanel();

	         listPanels.setBackground(colos);
	         
	         Border listPanelBordersas = BorderFactory.createTitledBorder("Gin-ree Classification matrix for variable : "+First);
	         
	         listPanels.setBorder(listPanelBordersas);
	         
	         listPanels.add(tablessa);
	        
	         listPanels.add(valueField);
	         
	         listPanels.add(button);
	         
	         // Components stack top to bottom: the matrix, the cut-off field, the button, then the
	         // four charts added below.
	         listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
	         
	         chartPanel.setPreferredSize(new Dimension( 400, 400));

	         chartPanels.setPreferredSize(new Dimension( 400, 400));
	         
	         chartPanelss.setPreferredSize(new Dimension( 400, 400));
	         
	         chartPanelsss.setPreferredSize(new Dimension( 400, 400));
	         
	         // Both scroll bars stay visible so the tall chart stack can be scrolled.
	         JScrollPane js = new JScrollPane(listPanels,
						JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	         
	         js.setPreferredSize(new Dimension( 600,800));
	         
	         listPanels.add(chartPanel);

	         listPanels.add(chartPanels);
	         
	         listPanels.add(chartPanelss);

	         listPanels.add(chartPanelsss);
	         
	         // The frame drops the native title bar and asks the root pane for a dialog-style
	         // decoration drawn by the look and feel.
	         aframe.setUndecorated (true);

	         aframe.getRootPane ().setWindowDecorationStyle (JRootPane.COLOR_CHOOSER_DIALOG);

	         // pack runs before the panes are added; the final size comes from the setSize call at
	         // the end.
	         aframe.pack();
	         
	         // The string constraints place the summary table east, the tree south and the matrix
	         // with its charts in the center of the content pane's BorderLayout.
	         aframe.getContentPane().add("East", scrollpanes);
		        
	         aframe.getContentPane().add("South" , scrollpane);
		         
	         aframe.getContentPane().add("Center", js);

	         // Closing the window disposes only this frame.
	         aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	

	         aframe.setBackground(colos);
	         
	         aframe.setVisible(true);
	         
	         aframe.setSize(1500, 1200);

}  
	 
	 /**
	  * Builds one tree node at (x, y) with size w × h. A non-null bg becomes the gradient fill and
	  * makes the cell opaque, and raised chooses a bevel border over a plain black one. Every call
	  * in regress passes raised = true and a non-null color.
	  */
	 public static DefaultGraphCell createVertex(String name, double x, double y, double w, double h, Color bg, boolean raised)
     {
          // Create vertex with the given name
          DefaultGraphCell cell = new DefaultGraphCell(name);

          // Set bounds
          GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));

          // Set fill color
          if (bg != null)
          {
               GraphConstants.setGradientColor(cell.getAttributes(), bg);
               GraphConstants.setOpaque(cell.getAttributes(), true);
          }

          // Set raised border
          if (raised)
               GraphConstants.setBorder(cell.getAttributes(), 
                    BorderFactory.createRaisedBevelBorder());
          else // Set black border
               GraphConstants.setBorderColor(cell.getAttributes(), Color.black);

          // Add a Floating Port
          cell.addPort();

          // The single port added above is the cell's child 0, which regress uses for both ends of
          // every edge.
          return cell;
     }

}
