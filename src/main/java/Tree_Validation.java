/*
 * Grows a categorical decision tree of up to four levels on a table's training rows, checks it on
 * validation rows and shows the results in Swing windows. regress bins the explanatory columns and
 * splits the rows into two sets. It then grows the tree level by level, choosing for each node the
 * variable with the highest Chi-Square, information-gain or Gini score and keeping the nodes in
 * shared four-dimensional arrays. After each level it relabels every row with its deepest segment
 * and recomputes propensities and Gini values. Last it draws the tree through createVertex and
 * builds charts, summary tables, a cut-off confusion matrix and a tab-separated export.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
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

/**
 * Holds the grown tree between the levels of regress. The public arrays keep each row's segment
 * labels and predictions after the last level grown. The private four-dimensional arrays describe
 * the nodes: in every dimension index 0 means the node itself and index c+1 its c-th child, so
 * [i][0][0][0] is level-1 category i and [i][k][0][0] is child k-1 of that node. Eleven slots per
 * dimension leave room for at most ten children under any node.
 */
public class Tree_Validation {
	     
	    /**
	     * Colors for the output windows: colos paints table headers, panels and frames, and
	     * coloback paints table rows and chart backgrounds.
	     */
	    private Color colo = new Color(105,150,120); // Color 
	    private Color colos = new Color(235,215,90); // Color
	    private Color coloback = new Color(255,255,220); // Color
		/**
		 * Segment label of each training row, e.g. "Segment_2_1" for level-1 category 2 and its
		 * second child. A row whose split value matches no level-1 category keeps "Unknown".
		 */
		public String[] Segments_training; // Segments of algorithm
		public String[] Segments_validation; // Segments of algorithm
		/**
		 * Readable path of each training row, with variable_category pairs joined by "|"; it is
		 * filled in step with Segments_training.
		 */
		public String[] segments_info_training; // Segments of algorithm info
		public String[] segments_info_validation; // Segments of algorithm info
		public String[] segments_infos; // Segments of algorithm info
	 	/**
	 	 * Labels and path texts for every table row in table order. They are taken from the binned
	 	 * data before the training/validation split, so they line up with the rows of the output
	 	 * grid.
	 	 */
	 	public String[] Segments_total; // Segments of algorithm
	 	public String[] Segments_total_info; // Segments of algorithm
	 	/**
	 	 * Prediction for every table row: the training propensity of the row's segment, or
	 	 * principal_odds when that segment has no training rows.
	 	 */
	 	public double[] predicted_val; // predictions of algorithm
	 	/**
	 	 * Training row count of each entry of final_categories; it fills the counts column of the
	 	 * summary table.
	 	 */
	 	public double[] countofsegments;
		/**
		 * Reset to new lists at the start of each run. The per-level Gini texts are actually
		 * collected in the local lists inside regress.
		 */
		public ArrayList Hold_Ginis_training;
	 	public ArrayList Hold_Ginis_validation;
		/**
		 * Prediction for each validation row. It feeds the Pearson correlation, the ROC inputs and
		 * the cut-off confusion matrix.
		 */
		private double[] predictedvalues; //predictedvalues of algorithm
		/**
		 * Propensity of each final segment as returned by Frequencies_Sorted_Odds, kept parallel
		 * to final_categories and countofsegments.
		 */
		private double[] propensities; //predictedprobabilities of algorithm
		public String[] final_categories; // distinct segments (leafs that reached)
	 	/**
	 	 * Category value of each node, addressed as described in the class comment. An unfilled
	 	 * slot is null, and String.equals(null) returns false, so empty slots never match a row in
	 	 * the labelling loops.
	 	 */
	 	private String[][][][] classes; // classes of nodes of the tree
	 	/**
	 	 * Only first index 0 is used. [0][0][0][0] holds the level-1 split variable,
	 	 * [0][i+1][0][0] the variable that splits level-1 node i, [0][i+1][k][0] the one that
	 	 * splits its child k-1, and [0][i+1][k][c] the next one down. The +1 keeps these apart
	 	 * from the root slot.
	 	 */
	 	private String[][][][] variable_name; // names of variables used in the algorithm
		/**
		 * Column index, within the explanatory arrays, of each split variable, in the same layout
		 * as variable_name.
		 */
		private int[][][][] positions;// variables positioned on the tree
		/**
		 * Validation rows of each node whose target equals Targets[0] (goods) or differs from it
		 * (bads). Together they form the "goods/bads/share" label and the color of each drawn
		 * vertex.
		 */
		private double[][][][] goods;//category_1
		private double[][][][] bads;//category_2
		/**
		 * Training rows in each node, as counted by the frequency table. A row is relabelled into
		 * the children of a node only when this count for the parent is at least cases.
		 */
		private double[][][][] counts; //total counts of each node
		/**
		 * Copy of counts that is set to 0 when every candidate score for the node is at most
		 * 0.000001. That stops the node from being split at the next level and from being drawn
		 * with children, while counts keeps the real size.
		 */
		private double[][][][] fake_counts; // fake counts of each node for handle mistakes of algorithm
		/**
		 * Number of children each split node received; the drawing loops run over it.
		 */
		private int[][][][] holder; // number of kids of each node of the algorithm 
	    /**
	     * Tree drawing built for the requested level and shown in its own frame by the visualize
	     * button.
	     */
	    JGraph graph; // Graph of program

	/**
	 * Runs the whole analysis for one target column. kapa is the target, kapas are the explanatory
	 * columns, and gama is the column passed as the partition variable. level is the depth grown
	 * and drawn (1 to 4), and cases is the minimum training count a node needs before it is split.
	 * minimum and source go to Optimize_Set, bins caps the categories, and types picks
	 * "Chi-Square", "I-Gain" or, for any other text, the Gini measure. Target values must parse as
	 * numbers and include at least two distinct values.
	 */
	public void regress( int kapa, int[] kapas, int gama, JTable tables, String variables ,String variable, int level,int cases ,int minimum
			,int source, int bins, String types){
	
    // number of bins if more that 10 reduced to 10
	 if (bins>10){
		 bins = 10;
	 }
     
     // Three formats: decima (three decimals) for predicted values and the AUC, decim (two
     // decimals) for node labels, and deci for percentages in the tables.
     DecimalFormat decima = new DecimalFormat("0.000"); 
     String title_target = tables.getColumnName(kapa);
     ArrayList hold_gini_trainig = new ArrayList(); // history of gini coefficients of train set
     ArrayList hold_gini_validation = new ArrayList(); // history of gini coefficients of validation set
     ArrayList hold_levels = new ArrayList(); // define each level on each the analysis took place
      // Copies all table cells once; every column array below is cut from this matrix by row count
      // and column index.
      Object [][] A = GetJTableData.getTableData(tables);
	
      DecimalFormat decim = new DecimalFormat("0.00"); 
      DecimalFormat deci = new DecimalFormat("0.00"); 
 	
 	 // arrays of values of the explanatory variables and of the target
      String[][] metablites = GetStringMatrix.getvariable(tables.getRowCount(), A, kapas);  
      
      // Values of column gama, which PartitionString uses to decide which rows go to the training
      // set and which to the validation set.
      String[] partitionakio = GetVariableString.GetVariableString(tables.getRowCount(), A, gama);
      String[] target = GetVariableString.GetVariableString(tables.getRowCount(), A, kapa);
	     
       String[] names = new String[kapas.length];
       String first = tables.getColumnName(kapa);
     
		for (int k = 0; k < names.length;k++ ){
		 names[k] = tables.getColumnName(kapas[k]);	
		}
		
		   //adapt the categories of the metablites
		   Optimize_Set st = new Optimize_Set();
		   // Rebins the explanatory values against the target using bins, minimum and source.
		   // metablitakia keeps every row in table order and is later used to label all rows,
		   // while the split below gives the two subsets the tree works on.
		   String[][] metablitakia = st.Optimize(metablites, target, bins, minimum,source,names);
		
		   PartitionString partsa = new PartitionString(); // partition into training and validation sets
	       // The rows are split only here. All node statistics and segment propensities come from
	       // the training side, and goods/bads come from the validation side.
	       partsa.Splitting(tables.getRowCount(), kapas.length, metablitakia, partitionakio, target);
		   String[][] metablites5 = partsa.gettrainingset(); // getting training subset
		   String[][] metablites_validation = partsa.getvalidationset(); //getting validation subset
		   String[] target_Training = partsa.gettrainingtarget(); // getting training target variable
		   String[] target_Validation  = partsa.getvalidationtargett(); // getting validation target variable
		
  	   double[] dep = new double[target_Validation .length];
		
 		// Each validation target is parsed as a double, so a non-numeric target stops the run with
 		// NumberFormatException before any tree work.
 		for(int i =0; i<dep.length; i++){
  			dep[i] = Double.parseDouble(target_Validation[i]);
  		}
 		    
 		Segments_training = new String[target_Training.length];
 		Segments_validation = new String[target_Validation.length];
 		
	    Hold_Ginis_training = new ArrayList();
	    Hold_Ginis_validation = new ArrayList();
	
	   segments_info_training = new String[target_Training.length];
 	   segments_info_validation = new String[target_Validation.length];

 	   Object [] Chisquare_level1 = new Object[names.length];

 	   title_target = tables.getColumnName(kapa);
 	   
 	   /** distinct values of the (categorical) target variable */
  	   Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
  	   
    	// The TreeSet with reverseOrder keeps the distinct targets in descending string order. For
    	// targets "0" and "1" this gives Targets = ["1","0"], so "1" is the value counted as a
    	// good everywhere below.
    	for(int i =0; i< target.length; i++){
    	targetal.add(target[i]);
    }	
     	    	
  	  String[] Targets = (String[])targetal.toArray(new String[targetal.size()]); // targets as string for distinct values of target variable
  	   int Targetsize = Targets.length; // number of targets
  	   double[] principalcount = new double[Targetsize]; // count of each target in the validation set
  	   // Counts each distinct target among the validation rows only.
  	   for (int i =0; i < Targetsize; i++){
      	 	  for (int j = 0; j < target_Validation.length; j++){	 
      	   		if(Targets[i].equals(target_Validation[j])){
      	   			principalcount[i] += 1.0;	
      	   	  	}
  	   	  }	
  	    }	
  	   // Share of Targets[0] among the first two targets in the validation set; e.g. 30 and 70
  	   // rows give 0.30. It is the fallback prediction for rows whose segment has no training
  	   // propensity. Only indexes 0 and 1 are read, so Targets must hold at least two values.
  	   double principal_odds = principalcount[0]/(principalcount[0]+principalcount[1]); // average (principal) odds
  	   
  	   // One score per explanatory variable, in the order of names, so list index i always belongs
  	   // to variable i.
  	   ArrayList first_Step = new ArrayList(); // measure of each variable at the first level
	   
    for (int i = 0; i < names.length; i++){
    	
    	 //get each single basic/dummy variable
    	String [] variable_for_chisquare_step1 = new String[metablites5.length] ;
   	    Getsinglearray transformation = new Getsinglearray();
   	    // Column i of the training rows, scored against the training target below.
   	    variable_for_chisquare_step1 = transformation.getstringarray(metablites5, i);
   	 
	//calculate the chi-square for the first level
     	if (types.equals("Chi-Square")){
   	  GetChisquare chimeasure_level_1 = new GetChisquare();
	  // Chi-Square and I-Gain scores go into the list raw and into Chisquare_level1 with two
	  // decimals. The Gini branch multiplies by 100 and adds a percent sign only in the display
	  // copy, so the search for the maximum always compares raw values.
	  first_Step.add(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target_Training));
	  System.out.println("the chi-square of variable " + names[i] + " is " + first_Step.get(i));
	  Chisquare_level1[i] = decim.format(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target_Training));
     	} else if ( types.equals("I-Gain")){
     	   GetIgain chimeasure_level_1 = new GetIgain();	
     	   first_Step.add(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target_Training));
     	 Chisquare_level1[i] = decim.format(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target_Training));
     	}
     	else{
     	   GetGenieCategorical chimeasure_level_1 = new GetGenieCategorical();	
     	   first_Step.add(chimeasure_level_1.getgenie(variable_for_chisquare_step1, target_Training));
       	 Chisquare_level1[i] = decim.format(chimeasure_level_1.getgenie(variable_for_chisquare_step1, target_Training)*100)+"%";
     	}
        }  
   	       
        // The raw scores are read back from their object forms into doubles so
        // DescriptiveStatistics can find the maximum.
        Object[] atlast = first_Step.toArray(new Object[first_Step.size()]);
   	    double[] all_chisquare_first_level = new double[atlast.length];
     
          for(int i =0; i<all_chisquare_first_level.length; i++){
          all_chisquare_first_level[i] = Double.parseDouble(atlast[i].toString());  
          }
           
           DescriptiveStatistics stats = new DescriptiveStatistics();
            
	        for(int i =0; i<all_chisquare_first_level.length; i++){
	           stats.addValue(all_chisquare_first_level[i]);  
	        }
	        
	        double max_chisquare_level_1 = stats.getMax();
	        int variable_with_max_chi_lvl_1 = 0;

	        // The loop overwrites on equality, so among tied maxima the last index wins; e.g.
	        // scores 3.1, 5.0, 5.0 select variable 2.
	        for(int i =0; i<all_chisquare_first_level.length; i++){
	            if (all_chisquare_first_level[i] == max_chisquare_level_1){
	            variable_with_max_chi_lvl_1 = i;
	            } 
	        }
	       
      //get the variable with max chi-square
    	   String[] final_variable_in_step_1 = new String[metablites5.length] ;
    	    
    	   Getsinglearray transformation = new Getsinglearray();
    	   final_variable_in_step_1= transformation.getstringarray(metablites5, variable_with_max_chi_lvl_1);
		   // The categories of the winning variable and their training counts become the level-1
		   // nodes, in the order Frequencies_Sorted_Odds returns them. That order fixes the number
		   // z in every "Segment_z..." label.
		   Frequencies_Sorted_Odds freq = new Frequencies_Sorted_Odds();
    	   freq.frequency(final_variable_in_step_1,target_Training);
    	     String[] categories_lvl1 = freq.getcategories();
    	     
    	     double[] categories_counts_lvl1 = freq.getcategoriescount();
    	    
    	    // create the first level of the tree
    	   classes = new String[categories_lvl1.length][11][11][11]; // classes of nodes of the tree   
    	   variable_name = new String[1][11][11][11]; // names of variables used in the algorithm
    	   positions = new int[1][11][11][11];// variables positioned on the tree
    	   goods = new double[categories_lvl1.length][11][11][11];//category_1
    	   bads = new double[categories_lvl1.length][11][11][11];//category_2
    	   counts = new double[categories_lvl1.length][11][11][11]; //total counts of each node
    	   fake_counts = new double[categories_lvl1.length][11][11][11]; // fake counts of each node for handle mistakes of algorithm
    	   holder = new int[categories_lvl1.length][11][11][11]; // how many kids in each node of the tree
    	    
    	   // Root split: the column index of the winning variable and its name, read by every
    	   // later level when matching rows.
    	   positions[0][0][0][0] = variable_with_max_chi_lvl_1; // which variable was used first
    	   variable_name[0][0][0][0] = names[variable_with_max_chi_lvl_1]; // name of the variable that was used first
        
    	   // Level-1 node i gets its category and its training count. fake_counts starts equal to
    	   // counts and is zeroed later only if the node cannot be split.
    	   for (int i = 0; i <categories_lvl1.length; i++ ){
    	   classes[i][0][0][0] = categories_lvl1[i];
    	   // count the total cases at the first level
     	   counts[i][0][0][0] =categories_counts_lvl1[i] ;
    	   fake_counts[i][0][0][0] =categories_counts_lvl1[i] ;
		}
    	   
    	  int factor = 100; // factor for stretching the first split
    	  // e.g. bins 10 gives 100*10*10 = 10000. It only moves the level-3 and level-4 drawings
    	  // to the right so their wider spread stays at positive x.
    	  int first_level_wdth = factor*bins*bins; // first leaf's width is the factor times bins^2
    	   
        // Each training row is given the first category its split value equals. A miss writes
        // "Unknown", but a later match overwrites it and breaks, so a row ends as "Unknown" only
        // when no category matches. Training rows add nothing to goods or bads.
        for (int i = 0; i < Segments_training.length; i++){
        // Set the first categories for first nodes	
          for (int z = 0; z < classes.length; z++){
        	  String String1 = metablites5[i][ positions[0][0][0][0]];
   	   		  String String2 = classes[z][0][0][0];
       	   		  
   	   		  if (String1.equals(String2)){
   	   			  Segments_training[i] = "Segment_" + z;
    		   	  segments_info_training[i] = variable_name[0][0][0][0] + "_" + classes[z][0][0][0] ;
    	   		  break;
    	   	  } 
   	   		  Segments_training[i] = "Unknown";
   	   		  segments_info_training[i] = "Unknown";
   	   	  } 
        } 
        
        // Validation rows are labelled the same way, and at the same time each matched row is
        // counted into goods or bads of its level-1 node.
        for (int i = 0; i < Segments_validation.length; i++){
	 	   	// Set the first categories for first nodes
	       for (int z = 0; z < classes.length; z++){
 	     	  String String1 = metablites_validation[i][ positions[0][0][0][0]];
	   		  String String2 = classes[z][0][0][0];
   	   		  
	   		  if (String1.equals(String2)){
	   			  Segments_validation[i] = "Segment_" + z;
		   		  segments_info_validation[i] = variable_name[0][0][0][0] + "_" + classes[z][0][0][0] ;
		   		   
	 	   		  //count the product
	 	   		  if (target_Validation[i].equals(Targets[0]) ){
	   			   	  goods[z][0][0][0] =  goods[z][0][0][0]+1; 
	 	   		  }
 	   			  else{
	   			   	  bads[z][0][0][0] =  bads[z][0][0][0]+1; 	
	   			  }
 	   			  break;
	   		  } 
	   		  Segments_validation[i] = "Unknown";
	   		  segments_info_validation[i] = "Unknown";
   	   	   }
 	   	} 
        
        // Labels for all table rows are built from metablitakia, so every input row gets a segment
        // whether it was used for training or for validation.
        Segments_total = new String[target.length];
        Segments_total_info = new String[target.length];
        predicted_val = new double[target.length];
        
        for(int i =0; i <Segments_total.length; i++){         
            for(int z = 0; z < classes.length; z++){
            	if (metablitakia[i][positions[0][0][0][0]].equals(classes[z][0][0][0])){
            		Segments_total[i] = "Segment_" + z;
            		Segments_total_info[i] = variable_name[0][0][0][0] + "_" + classes[z][0][0][0];
            		break;
            	}
            	Segments_total[i] = "Unknown";    
            	Segments_total_info[i] = "Unknown";
            }
        }      
        
        // getting Gini for train set
        GetGenieCategorical gg = new GetGenieCategorical();	   
        // Gini of the level-1 segmentation on the training rows, stored as a two-decimal percent
        // text. Entry 0 of the history is level 1, and each deeper level appends one entry in
        // order.
        hold_gini_trainig.add(deci.format(gg.getgenie(Segments_training, target_Training)*100)+"%" );
        System.out.println(hold_gini_trainig.get(0)+ " Gini" );
        hold_levels.add("level1"); // Defined levels that the model created
        
        new Frequencies_Sorted_Odds();
        // Running the frequency table again on the segment labels gives the final segments, their
        // training counts and their propensities as three parallel arrays.
        freq.frequency(Segments_training,target_Training);
        countofsegments = freq.getcategoriescount();
        final_categories = freq.getcategories();
        propensities = freq.getproprnsity();
        segments_infos = new String[final_categories.length];
        predictedvalues = new double[target_Validation.length];
        
        // Each validation row starts at principal_odds and takes the propensity of the first final
        // segment whose label equals its own. An "Unknown" or unseen label keeps the fallback.
        for (int ter = 0; ter <predictedvalues.length; ter++){
            predictedvalues[ter] = principal_odds;
        	  for (int ters =0; ters <final_categories.length ; ters++){
           	        if (Segments_validation[ter].equals(final_categories[ters]))
          	       {
           	       predictedvalues[ter] = propensities[ters]; 
         	        break;
         	        }
         	   }
           } 
        
        // For each final segment, the path text of the first training row that carries it.
        for (int ter = 0; ter <final_categories.length; ter++){
        	  for (int ters =0; ters <Segments_training.length ; ters++){
        	        if (final_categories[ter].equals(Segments_training[ters])) {
           	       segments_infos[ter] = segments_info_training[ters]; 
        	        break;
        	        }
        	   }
         }
        
        for (int ter = 0; ter <Segments_total.length; ter++){
            predicted_val[ter] = principal_odds;
        	  for (int ters =0; ters <final_categories.length ; ters++){
           	        if (final_categories[ters].equals(Segments_total[ter]))
          	       {
           	        predicted_val[ter] = propensities[ters]; 
         	        break;
         	   }
           }
        }
        
        //getting Gini for validation set
        GetGenieCategoricalvalidation genius = new GetGenieCategoricalvalidation();	   
        // The validation Gini is computed from the training propensities, with principal_odds
        // passed for rows whose segment is not found.
        hold_gini_validation.add(deci.format(genius.getgenie(Segments_validation, target_Validation,final_categories,propensities,principal_odds)*100)+"%");
        
        // The drawing is built only when the requested depth is 1; deeper requests draw after
        // their own level is grown.
        if (level == 1){
        	GraphModel model = new DefaultGraphModel();
        	graph = new JGraph(model);
        	graph.setAutoResizeGraph(true); // Hold children in Bounds
        	graph.setPortsVisible(false);
        	graph.setCloneable(true);
        	
        	// Root plus one vertex and one edge per level-1 category. Vertices take cells 1..n and
        	// the edge into vertex i+1 takes cell i+1+n.
        	DefaultGraphCell[] cells = new DefaultGraphCell[2*classes.length + 1];
        	// root node: counts of both targets and the share of the first one
        	cells[0] = createVertex(principalcount[0]+"/"+principalcount[1]+"/"+
        			decim.format((principalcount[0]/(principalcount[1]+principalcount[0]))*100) +"%", 600, 20, 120, 40, Color.ORANGE, true);
        	// Children are spread evenly between 600 - bins*60 and 600 + bins*60; e.g. bins 5 with
        	// three categories gives low 300, high 900 and mult 300, so x = 300, 600, 900.
        	double first_size = 600;
        	double low = first_size - bins*60;
        	double high = first_size + bins*60;
        	double mult = (high - low)/(classes.length-1);
        	
        	for (int i = 0; i < classes.length; i++){
        		Color bg = Color.orange; //background color
        		// Orange by default. The node is green when its share of Targets[0] is below the
        		// overall validation share and red when above. A node with no validation rows
        		// gives 0/0 = NaN, both comparisons are false, and it stays orange.
        		if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < principalcount[0]/(principalcount[1]+principalcount[0])){
        			bg = Color.green; 
        		}
        		else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > principalcount[0]/(principalcount[1]+principalcount[0])){
        			bg = Color.red; 
        		}
        		cells[i + 1] = createVertex(goods[i][0][0][0]+"/"+bads[i][0][0][0]+"/"+
        				decim.format((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0]))*100)+ "%", low + mult*i, 150, 120, 40, bg, true);
        		
        		// The edge is labelled with the category value and joins the single ports that
        		// createVertex adds, reached through getChildAt(0).
        		DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
        		edge.setSource(cells[0].getChildAt(0));
        		edge.setTarget(cells[i + 1].getChildAt(0));
        		edge.setTarget(cells[i + 1].getChildAt(0));
        		cells[i + 1 + classes.length] = edge;
        	}
        	// Inserting the whole array at once adds all vertices and edges to the graph model in
        	// one call.
        	graph.getGraphLayoutCache().insert(cells);
        }
        
                                                                    /*****  Level 2******/
        if (level >= 2){
       // Level 2: each level-1 node is a candidate for a split on its own training rows.
       for(int i=0; i <classes.length; i++){ // range of categories at lvl1
    	   //preparation for the next round
    	  if (fake_counts[i][0][0][0] >=cases ){
      	   ArrayList Second_Step = new ArrayList();
  	   
      	   //get each single basic/dummy variable
      	   	String [] partition = new String[target_Training.length] ;
         	    
           // Rows flagged "1" are the training rows that fall in level-1 node i.
           for(int k = 0; k< target_Training.length; k++){
            	      String String1 = metablites5[k][positions[0][0][0][0]];
            	      String String2 = classes[i][0][0][0];
            	      
            	      if(String1.equals(String2)){
            	    	  partition[k] = "1";
            		  }
            		  else{
            		  partition[k] = "0";
            		  }
            	        }
           
           //partition and split into two data sets
       PartitionString part = new PartitionString();
     // The splitter is reused with the 1/0 flags in the partition role. Its training side becomes
     // this node's rows, and target_2 holds their targets.
     part.Splitting(partition.length,names.length, metablites5, partition, target_Training);
	   String [][] set =part.gettrainingset();
	   String [] target_2=part.gettrainingtarget();
           	       
        // calculate the chi-square for the next levels
           for (int k = 0; k < names.length; k++){
        //get each all the variables for chi-square
          String [] variable_for_chisquare_step2 = new String[set.length] ;
        	  variable_for_chisquare_step2 = transformation.getstringarray(set, k);
           
           if (types.equals("Chi-Square")){
         	  GetChisquare chimeasure_level_2 = new GetChisquare();
        	  Second_Step.add(chimeasure_level_2.calculate_x2(variable_for_chisquare_step2, target_2));
        	  }
     else if ( types.equals("I-Gain")){
   	     GetIgain chimeasure_level_2 = new GetIgain();	
   	     Second_Step.add(chimeasure_level_2.calculate_x2(variable_for_chisquare_step2, target_2));
    	}
      else{
   	     GetGenieCategorical chimeasure_level_2 = new GetGenieCategorical();	
   	     Second_Step.add(chimeasure_level_2.getgenie(variable_for_chisquare_step2, target_2));
    	}  
          }    
      
                // get max chi-square between chi-squares of level 2
            Object[] atlast2 = Second_Step.toArray(new Object[Second_Step.size()]);
    	    double[] all_chisquare_second_level = new double[atlast2.length];
          
              for(int z =0; z<all_chisquare_second_level.length; z++){
            	  all_chisquare_second_level[z] = Double.parseDouble(atlast2[z].toString());  
              }
               
            // check if values of all_chisqure_second_level = 0
            int test = 0; 
            // A score above 0.000001 for any variable marks the node as splittable. Otherwise
            // fake_counts is zeroed, so the node is drawn without children and nothing is recorded
            // for it.
            for (int w =0; w <all_chisquare_second_level.length; w++){
         	  if (all_chisquare_second_level[w] > 0.000001){
          		  test = 1;
          	  }
            }
           
            if (test==0){
         	    System.out.println(classes[i][0][0][0] + "----------------------------//Problem///------------------------");
         	   fake_counts[i][0][0][0] = 0.0; 
              }
            
            else{
               DescriptiveStatistics stats2 = new DescriptiveStatistics();
              
                for(int z =0; z<all_chisquare_second_level.length; z++){
                   stats2.addValue(all_chisquare_second_level[z]);  
                }
                
                double max_chisquare_level_2 = stats2.getMax();
                int variable_with_max_chi_lvl_2 = 0;
                
                for(int z =0; z<all_chisquare_second_level.length; z++){
                 // The tie rule is the same as at level 1: the last variable with the maximum
                 // score wins.
                 if (all_chisquare_second_level[z] == max_chisquare_level_2){
                   variable_with_max_chi_lvl_2 = z;
                         }
                }
                
        //get the variable with max chi-square
            	   String[] final_variable_in_step_2 = new String[set.length] ;
         	    
                   final_variable_in_step_2= transformation.getstringarray(set, variable_with_max_chi_lvl_2);
        		  
            	   // Categories of the winning variable inside this node, with their training
            	   // counts, become its children.
            	   freq.frequency(final_variable_in_step_2,target_2);
            	     String[] categories_lvl2 = freq.getcategories();
            	     
            	     double[] categories_counts_lvl2 = freq.getcategoriescount();
            	    
                     freq.getmatrix();
            	    
            	    //Save the Next variable and the categories if it is used
                   positions[0][i+1][0][0] = variable_with_max_chi_lvl_2; // which variable was used second
                   variable_name[0][i+1][0][0] = names[variable_with_max_chi_lvl_2]; // name of the variable that was used second
                   holder[i][0][0][0] = categories_lvl2.length;
            	   
                  // Child zp goes to slot zp+1, since slot 0 of that dimension is the level-1 node
                  // itself.
                  for (int zp = 0; zp <categories_lvl2.length; zp++ ){	
            	   classes[i][zp+1][0][0] = categories_lvl2[zp];
            	   counts[i][zp+1][0][0] =categories_counts_lvl2[zp] ;
            	   fake_counts[i][zp+1][0][0] =categories_counts_lvl2[zp] ;
            	   }
          }
    	  }
       }
         
            // set each category names of next level
        for (int o = 0; o < classes.length; o++){
        	// l runs over all ten child slots. Empty slots hold null and never match, so unused
        	// slots cost only comparisons.
        	for(int l =1; l<classes[o].length; l++){
        for (int j = 0; j < target_Training.length; j++){

        	  String String1 = metablites5[j][positions[0][0][0][0]];
        	  String String2 = classes[o][0][0][0];
        	  
        	  // get category of variable
        	  String String3 = metablites5[j][positions[0][o+1][0][0]];
           	  String String4 = classes[o][l][0][0];	
    	   
	   		 // A row is moved to Segment_o_(l-1) only when both of its values match and the parent
	   		 // had at least cases rows; e.g. level-1 node 2, child slot 2 gives "Segment_2_1". All
	   		 // other rows keep their level-1 label.
	   		 if (String1.equals(String2) && String3.equals(String4) && counts[o][0][0][0] >=cases){
	   			 Segments_training[j] = "Segment_" + o+ "_" + (l-1) ;
	   			 segments_info_training[j] =  variable_name[0][0][0][0] + "_" + classes[o][0][0][0] +"|"
	   			 +variable_name[0][o+1][0][0]+ "_" + classes[o][l][0][0];
    	   	 }
        }
        }
        }
        	
        	 for (int o = 0; o < classes.length; o++){
        	  	for(int l =1; l<classes[o].length; l++){
    	     	for (int j = 0; j < Segments_validation.length; j++){
    	   		
    	   		String String1 = metablites_validation[j][positions[0][0][0][0]];
    	   		String String2 = classes[o][0][0][0];
    	   		// get category of variable
    	   		String String3 = metablites_validation[j][positions[0][o+1][0][0]];
    	   		String String4 = classes[o][l][0][0];	
    	   			   			
    	   		// The same match is used for validation rows, and each matched row is counted into
    	   		// goods or bads of its level-2 node.
    	   		if (String1.equals(String2) && String3.equals(String4) && counts[o][0][0][0] >=cases){
    	   				Segments_validation[j] = "Segment_" + o+ "_" + (l-1) ;
    	   				segments_info_validation[j] =  variable_name[0][0][0][0] + "_" + classes[o][0][0][0] +"|"
    	   						+variable_name[0][o+1][0][0]+ "_" + classes[o][l][0][0];
    	   			   //count the product
    	   			   if (target_Validation[j].equals(Targets[0]) ){
    	   			   			goods[o][l][0][0] =  goods[o][l][0][0]+1; 
    	   		    	}
    	   				     else{
    	   			   			bads[o][l][0][0] =  bads[o][l][0][0]+1; 	
    	   			   		}
    	   		 	}
    	   				}
    	    	}
        	  	}

        	// All table rows are relabelled with the same rule from metablitakia, so the output
        	// grid shows the level-2 segments.
        	for (int o = 0; o < classes.length; o++){
        		  	for(int l =1; l<classes[o].length; l++){
    	     	 for (int j = 0; j < target.length; j++){
    	     		 
    	     		String String1 = metablitakia[j][positions[0][0][0][0]];
      	   			String String2 = classes[o][0][0][0];
     	   			 
    	     	    String String3 = metablitakia[j][positions[0][o+1][0][0]];
         	   		String String4 = classes[o][l][0][0];	
         	   		
         	   		if (String1.equals(String2) && String3.equals(String4) && counts[o][0][0][0] >=cases){
 	   				Segments_total[j] = "Segment_" + o+ "_" + (l-1) ;
 	   				Segments_total_info[j] =  variable_name[0][0][0][0] + "_" + classes[o][0][0][0] +"|"
 	   						+variable_name[0][o+1][0][0]+ "_" + classes[o][l][0][0];
 	   		 	}
 	   			  }
 	   				}
         }
       
         // getting Gini for train set
         hold_gini_trainig.add(deci.format(gg.getgenie(Segments_training, target_Training)*100)+"%" );
         
            // Index 1 of the history is the level-2 Gini appended just above.
            System.out.println(hold_gini_trainig.get(1)+ " Gini" );

            hold_levels.add("level2"); // Defined levels that the model created
            
        // Final segments, propensities and counts are rebuilt from the level-2 labels, replacing
        // those from level 1.
        freq.frequency(Segments_training,target_Training);
        
        final_categories = freq.getcategories();
        propensities = freq.getproprnsity();
        segments_infos = new String[final_categories.length];
        countofsegments = freq.getcategoriescount();
        
        for (int ter = 0; ter <final_categories.length; ter++){
        	  for (int ters =0; ters <Segments_training.length ; ters++){
        	        if (final_categories[ter].equals(Segments_training[ters])) {
           	       segments_infos[ter] = segments_info_training[ters]; 
        	        break;
        	        }
        	   }
         }
      
        for (int ter = 0; ter <predictedvalues.length; ter++){
            predictedvalues[ter] = principal_odds;
        	  for (int ters =0; ters <final_categories.length ; ters++){
           	        if (Segments_validation[ter].equals(final_categories[ters]))
          	       {
           	       predictedvalues[ter] = propensities[ters]; 
         	        break;
         	        }
         	   }
           } 
        
        for (int ter = 0; ter <Segments_total.length; ter++){
            predicted_val[ter] = principal_odds;
        	  for (int ters =0; ters <final_categories.length ; ters++){
           	        if (final_categories[ters].equals(Segments_total[ter]))
          	       {
           	        predicted_val[ter] = propensities[ters]; 
         	        break;
         	   }
           }
        }
         
        //getting Gini for validation set
          hold_gini_validation.add(deci.format(genius.getgenie(Segments_validation, target_Validation,final_categories,propensities,principal_odds)*100)+"%");
        }
          
          int category2 =0; // count lvl2 kids of each step
          
          // Counts every node with training rows at levels 1 and 2 (y = 0 is the level-1 node
          // itself). The level-2 drawing needs one vertex and one edge for each such node, plus
          // the root.
          for (int x =0; x < counts.length; x++){
              for (int y =0; y < counts[x].length; y++){
                   if (counts[x][y][0][0] > 0){
            	            category2++;
                   }
            }
     	   }
          
    if (level == 2 ){
    	// counter holds how many level-2 vertices were placed before level-1 node i, so node i
    	// sits at cell i+1+counter and its children follow it. Example: with three level-1 nodes
    	// and two children under node 0, node 0 is cell 1, its children are cells 2 and 3, and
    	// node 1 is cell 4. Every edge sits category2 cells after its target vertex.
    	int counter = 0;
    	GraphModel model = new DefaultGraphModel();
    	graph = new JGraph(model);
    	graph.setAutoResizeGraph(true); // Hold children in Bounds
    	graph.setPortsVisible(false);
    	graph.setCloneable(true);
    	
    	DefaultGraphCell[] cells = new DefaultGraphCell[2*category2 + 1];
    	cells[0] = createVertex(principalcount[0]+"/"+principalcount[1]+"/"+
    			decim.format((principalcount[0]/(principalcount[1]+principalcount[0]))*100) +"%", 600, 20, 120, 40, Color.ORANGE, true);
    	double first_size = 600;
    	double low = first_size - bins*60;
    	double high = first_size + bins*60;
    	double mult = (high - low)/(classes.length-1);
    	
    	for (int i = 0; i < classes.length; i++){
    		Color bg = Color.orange; //background color
    		if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < principalcount[0]/(principalcount[1]+principalcount[0])){
    			bg = Color.green; 
    		}
    		else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > principalcount[0]/(principalcount[1]+principalcount[0])){
    			bg = Color.red; 
    		}
    		cells[i + 1 + counter] = createVertex(goods[i][0][0][0]+"/"+bads[i][0][0][0]+"/"+
    				decim.format((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0]))*100)+ "%", low + mult*i, 150, 120, 40, bg, true);
    		
    		DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
    		edge.setSource(cells[0].getChildAt(0));
    		edge.setTarget(cells[i + 1 + counter].getChildAt(0));
    		edge.setTarget(cells[i + 1 + counter].getChildAt(0));
    		cells[i + 1 + category2 + counter] = edge;
    		
    		// Children are drawn only under nodes that were actually split; a zeroed fake_counts
    		// hides them.
    		if(fake_counts[i][0][0][0] >= cases){
    			for(int k = 0; k < holder[i][0][0][0]; k++){
    				bg = Color.orange; //background color
    				// A child is green when its share of Targets[0] is below its parent's share,
    				// red when above, and orange when equal or undefined.
    				if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]) ){
    					bg = Color.green;
    				}
    				else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
    					bg = Color.red;
    				}
    				// The children of one node are stacked under it at the parent's x, 36 pixels
    				// apart starting at y 250.
    				cells[i + 1 + k + 1 + counter] = createVertex(goods[i][k+1][0][0]+"/"+bads[i][k+1][0][0]+"/"+
    						decim.format((goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]))*100) + "%", low + mult*i, 250 + 36*k, 120, 35, bg, true);
    				
    				DefaultEdge edges = new DefaultEdge(classes[i][k+1][0][0]);
    				edges.setSource(cells[i + 1 + counter].getChildAt(0));
    				edges.setTarget(cells[i + 1 + k + 1 + counter].getChildAt(0));
    				edges.setTarget(cells[i + 1 + k + 1 + counter].getChildAt(0));
    				cells[i + 1 + category2 + k + 1 + counter] = edges;
    			}
    			counter += holder[i][0][0][0];
    		}
    	}
    	graph.getGraphLayoutCache().insert(cells);
		} 
     
                                                              /*****  Level 3******/
              
	               // check even further the leaves of level 2 
         if (level >=3 ){
            // Level 3: every level-2 child slot is visited; empty slots have fake_counts 0 and are
            // skipped when cases is positive.
            for(int z = 0; z< classes.length; z++){     
       	      for(int k = 1; k< classes[z].length; k++){
        
       	   if (fake_counts[z][k][0][0] >=cases ){
       		
           //get each single basic/dummy variable
           String [] partition = new String[target_Training.length] ;
       		  
       		   // Rows flagged "1" must match both the level-1 category and this level-2 category
       		   // along the node's own split variable.
       		   for(int i = 0; i< target_Training.length; i++){
            	      String String1 = metablites5[i][positions[0][0][0][0]];
            	      String String2 = classes[z][0][0][0];
            	      // get category of variable
            	      String String3 = metablites5[i][positions[0][z+1][0][0]];
            	      String String4 = classes[z][k][0][0];	
         
            	     if(String1.equals(String2) && String3.equals(String4)){
            	     partition[i] = "1";
            		  }
            		  else{
            		  partition[i] = "0";
            		  }
            	      }

        	   	   ArrayList Third_Step = new ArrayList();
			   	   
        	 //partition and split into two data sets
        	   PartitionString part = new PartitionString();
             part.Splitting(partition.length,names.length, metablites5, partition, target_Training);
    	     String [][] set =part.gettrainingset();
    		 String [] target_3=part.gettrainingtarget();
    	   	       
             // calculate the chi-square for the next levels
            for (int i = 0; i < names.length; i++){
           //get each all the variables for chi-square
             String [] variable_for_chisquare_step3 = new String[set.length] ;
            	  variable_for_chisquare_step3 = transformation.getstringarray(set, i);
             
            	  if (types.equals("Chi-Square")){
            	  	   GetChisquare chimeasure_level_3 = new GetChisquare();
            	  	   Third_Step.add(chimeasure_level_3.calculate_x2(variable_for_chisquare_step3, target_3));
            	     }
              else if ( types.equals("I-Gain")){
     	            GetIgain chimeasure_level_3 = new GetIgain();	
     	            Third_Step.add(chimeasure_level_3.calculate_x2(variable_for_chisquare_step3, target_3));
     	       } 
              else{
     	       GetGenieCategorical chimeasure_level_3 = new GetGenieCategorical();	
     	       Third_Step.add(chimeasure_level_3.getgenie(variable_for_chisquare_step3, target_3));
     	    } 
           }    
           
             // get max chi-square between chi-squares of level 3
        		   Object[] atlast3 = Third_Step.toArray(new Object[Third_Step.size()]);
        	       double[] all_chisquare_Third_level = new double[atlast3.length];
              
                  for(int i =0; i<all_chisquare_Third_level.length; i++){
                     all_chisquare_Third_level[i] = Double.parseDouble(atlast3[i].toString());  
                         }
                         
              // check if values of all_chisquare_Third_level = 0
                int test = 0; 
                for (int i =0; i <all_chisquare_Third_level.length; i++){
                  if (all_chisquare_Third_level[i] > 0.000001){
                 		  test = 1;
                 	  }
                }
                // With all scores at most 0.000001, the level-2 node is marked as unsplittable and
                // stays a leaf.
                if (test == 0){
                 	   fake_counts[z][k][0][0] = 0.0;		  
                }
                else{
              	   DescriptiveStatistics stats3 = new DescriptiveStatistics();
                 
              	    for(int i =0; i<all_chisquare_Third_level.length; i++){
                     	  stats3.addValue(all_chisquare_Third_level[i]);  
                    }
                    
              	  double max_chisquare_level_3 = stats3.getMax();
                   int variable_with_max_chi_lvl_3 = 0;
              
                   for(int i =0; i<all_chisquare_Third_level.length; i++){
              	   if (all_chisquare_Third_level[i] == max_chisquare_level_3){
              		   variable_with_max_chi_lvl_3 = i;
                            }
                     }
            	   
               	   String[] final_variable_in_step_3 = new String[set.length] ;
            	    
                   final_variable_in_step_3= transformation.getstringarray(set, variable_with_max_chi_lvl_3);
            		  
                	   freq.frequency(final_variable_in_step_3,target_3);
                	     String[] categories_lvl3 = freq.getcategories();
                	     double[] categories_counts_lvl3 = freq.getcategoriescount();
                         freq.getmatrix();
                  	    
            		     //Save the Next variable and the categories if it is used
                	      positions[0][z+1][k][0] = variable_with_max_chi_lvl_3; // which variable was used third
                	      variable_name[0][z+1][k][0] = names[variable_with_max_chi_lvl_3]; // name of the variable that was used third
                 	      holder[z][k][0][0] = categories_lvl3.length;
                	   
               	   // Level-3 child q goes to slot q+1 of the third dimension.
               	   for (int q = 0; q <categories_lvl3.length; q++ ){
             	    classes[z][k][q+1][0] = categories_lvl3[q];
		               counts[z][k][q+1][0] =categories_counts_lvl3[q] ;
		          	   fake_counts[z][k][q+1][0] =categories_counts_lvl3[q] ;
		    	     }
                }
            } 
            }} 
            	   
            	   for (int m =0; m <classes.length; m++){
            		   for (int k = 1; k <classes[m].length; k++){
            		  for (int l = 1; l <classes[m][k].length; l++){
            		   for (int i = 0; i < target_Training.length; i++){
         		
        	    	   String String1 = metablites5[i][positions[0][0][0][0]];
    	   				String String2 = classes[m][0][0][0];
    	   				// get category of variable
    	   				String String3 = metablites5[i][positions[0][m+1][0][0]];
         	   			String String4 = classes[m][k][0][0];	
         	   			String String5 = metablites5[i][positions[0][m+1][k][0]];
      	   				String String6 = classes[m][k][l][0];	
            		    
	    	   		   // Rows matching the whole three-step path move to Segment_m_(k-1)_(l-1),
	    	   		   // but only when the level-2 parent had at least cases training rows.
	    	   		   if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6) && counts[m][k][0][0] >=cases ){
	    	   			Segments_training[i] = "Segment_" + m+ "_" + (k-1)+ "_" + (l-1);
	    	   			 segments_info_training[i] =  variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
	   			 +variable_name[0][m+1][0][0]+ "_" + classes[m][k][0][0] +"|"
	   			 +variable_name[0][m+1][k][0]+ "_" + classes[m][k][l][0];	  	   			 	
            		   }
            		   }
          			   }
            			   }
                   } 
            	   
            // set each category names of next level 
            	   for (int m =0; m <classes.length; m++){
            	       for (int o = 1; o <classes[m].length; o++){
            	    	  for(int l = 1; l <classes[m][o].length; l++){
            	    	     for(int j = 0; j < Segments_validation.length; j++){
            	    	   		
            	    	   		String String1 = metablites_validation[j][positions[0][0][0][0]];
            	    	   		String String2 = classes[m][0][0][0];
            	    	   		// get category of variable
            	    	   		String String3 = metablites_validation[j][positions[0][m+1][0][0]];
            	    	   		String String4 = classes[m][o][0][0];	
            	    	   		
            	    	   		String String5 = metablites_validation[j][positions[0][m+1][o][0]];
              	   				String String6 = classes[m][o][l][0];	
                			  	   			 	
            	    	   		// Validation rows on a full level-3 path are relabelled and
            	    	   		// counted into goods or bads of that level-3 node.
            	    	   		if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6) && counts[m][o][0][0] >=cases ){
            	    	   				Segments_validation[j] = "Segment_" + m+ "_" + (o-1) + "_" + (l-1);
            	    	   				 segments_info_validation[j] =  variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
     	   									+variable_name[0][m+1][0][0]+ "_" + classes[m][o][0][0]+"|"
     	   									+variable_name[0][m+1][o][0]+ "_" + classes[m][o][l][0];
            	    	   			   //count the product
            	    	   			  if (target_Validation[j].equals(Targets[0]) ){
            	   			             	        goods[m][o][l][0] = goods[m][o][l][0]+ 1;
  	  	            	    	         			 }
            	    	   				   else{
            	    	          	      bads[m][o][l][0] = bads[m][o][l][0]+1;
            	    	               }
            	    	   		 	}
            	    	   		}
            	    	   			}
            	    	  }
                         }
            	   	
             for (int m =0; m <classes.length; m++){
                for (int o = 1; o <classes[m].length; o++){
                	for(int l =1; l< classes[m][o].length; l++){
                for (int i = 0; i < target.length; i++){
             		
             	   String String1 = metablitakia[i][positions[0][0][0][0]];
         	       String String2 = classes[m][0][0][0];
         	       // get category of variable
         	      String String3 = metablitakia[i][ positions[0][m+1][0][0]];
       	   		  String String4 = classes[m][o][0][0];	
       	   			
       	   		 String String5 = metablitakia[i][positions[0][m+1][o][0]];
    	   				 String String6 = classes[m][o][l][0];	
                	   			
             	   		 // All table rows are relabelled to level-3 segments by the same
             	   		 // three-step rule.
             	   		 if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6) && counts[m][o][0][0] >=cases ){
    	   				Segments_total[i] = "Segment_" + m+ "_" + (o-1) + "_" + (l-1);
    	   				  Segments_total_info[i] =  variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
    	   						 +variable_name[0][m+1][0][0]+ "_" + classes[m][o][0][0]+"|"
    	   							+variable_name[0][m+1][o][0]+ "_" + classes[m][o][l][0];
    	      }
                }
            	}
                }
             }

             // getting Gini for train set
               hold_gini_trainig.add(deci.format(gg.getgenie(Segments_training, target_Training)*100)+"%" );
             
               // Index 2 of the history is the level-3 Gini.
               System.out.println(hold_gini_trainig.get(2)+ " Gini" );

               hold_levels.add("level3"); // Defined levels that the model created
               
                freq.frequency(Segments_training,target_Training);
            	
               final_categories = freq.getcategories();
               propensities = freq.getproprnsity();
               segments_infos = new String[final_categories.length];
               countofsegments = freq.getcategoriescount();
            
               for (int ter = 0; ter <final_categories.length; ter++){
               	  for (int ters =0; ters <Segments_training.length ; ters++){
               	        if (final_categories[ter].equals(Segments_training[ters])) {
                 	       segments_infos[ter] = segments_info_training[ters]; 
              	        break;
              	        }
              	  }
               }
               for (int ter = 0; ter <predictedvalues.length; ter++){
                   predictedvalues[ter] = principal_odds;
               	  for (int ters =0; ters <final_categories.length ; ters++){
                  	        if (Segments_validation[ter].equals(final_categories[ters])) 
                 	        		{
                  	          predictedvalues[ter] = propensities[ters]; 
                	        break;
                	        }
                	   }
                  } 
               
               for (int ter = 0; ter <Segments_total.length; ter++){
                   predicted_val[ter] = principal_odds;
               	  for (int ters =0; ters <final_categories.length ; ters++){
                   	        if (final_categories[ters].equals(Segments_total[ter]))
                  	       {
                   	        predicted_val[ter] = propensities[ters]; 
                 	        break;
                 	   }
                   }
               }
               
               //getting gini for validation set
               hold_gini_validation.add(deci.format(genius.getgenie(Segments_validation, target_Validation,final_categories,propensities,principal_odds)*100)+"%");
	         }
         
               int category3 = 0;
               // Counts nodes with training rows at levels 1 to 3. The third loop is bounded by
               // counts[x].length, which equals the eleven slots of the third dimension.
               for (int x =0; x < counts.length; x++){
                   for (int y =0; y < counts[x].length; y++){
                       for (int v =0; v < counts[x].length; v++){
                           if (counts[x][y][v][0] > 0){
                     	            category3++;
                           }
                   }
                 }
            }   
               
       // Level-3 drawing: the root, the level-1 nodes, the level-2 groups under them and the
       // level-3 children stacked under each level-2 node.
       if (level == 3 ){
    	   GraphModel model = new DefaultGraphModel();
    	   graph = new JGraph(model);
    	   graph.setAutoResizeGraph(true); // Hold children in Bounds
    	   graph.setPortsVisible(false);
    	   graph.setCloneable(true);
    	   
    	   // counter counts the level-2 and level-3 vertices placed so far. counter_lvl2 subtracts
    	   // the level-3 part again, so the source i+1+counter+counter_lvl2 of each level-2 edge
    	   // keeps pointing at level-1 node i.
    	   int counter = 0;
    	   int forgrpah = 0;
    	   int counter_lvl2 = 0;
    	   
    	   DefaultGraphCell[] cells = new DefaultGraphCell[2*category3 + 1];
    	   cells[0] = createVertex(principalcount[0]+"/"+principalcount[1]+"/"+
    			   decim.format((principalcount[0]/(principalcount[1]+principalcount[0]))*100) +"%", 300 + first_level_wdth, 20, 120, 40, Color.ORANGE, true);
    	   // The root sits at 300 plus first_level_wdth; e.g. with bins 10 it is at 10300, the
    	   // level-1 nodes spread over 8300 to 12300, and each level-2 group spreads over ±500
    	   // around its parent.
    	   double first_size = 300 + first_level_wdth;
    	   double low = first_size - bins*200;
    	   double high = first_size + bins*200;
    	   double mult = (high - low)/(classes.length-1);
    	   
    	   for (int i = 0; i < classes.length; i++){
    		   Color bg = Color.orange; //background color
    		   if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < principalcount[0]/(principalcount[1]+principalcount[0])){
    			   bg = Color.green; 
    		   }
    		   else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > principalcount[0]/(principalcount[1]+principalcount[0])){
    			   bg = Color.red; 
    		   }
    		   cells[i + 1 + counter] = createVertex(goods[i][0][0][0]+"/"+bads[i][0][0][0]+"/"+
    				   decim.format((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0]))*100)+ "%", low + mult*i, 150, 120, 40, bg, true);
    		   
    		   DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
    		   edge.setSource(cells[0].getChildAt(0));
    		   edge.setTarget(cells[i + 1 + counter].getChildAt(0));
    		   edge.setTarget(cells[i + 1 + counter].getChildAt(0));
    		   cells[i + 1 + category3 + counter] = edge;
    		   
    		   if(fake_counts[i][0][0][0] >= cases){
    			   double spacelevel2 = low + mult*i;
    			   double lows = spacelevel2 - bins*50;
    			   double highs = spacelevel2 + bins*50;
    			   double mults = (highs - lows)/(holder[i][0][0][0]-1);
    			   
    			   for(int k = 0; k < holder[i][0][0][0]; k++){
    				   bg = Color.orange; //background color
    				   if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]) ){
    					   bg = Color.green;
    				   }
    				   else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
    					   bg = Color.red;
    				   }
    				   cells[i + 1 + k + 1 + counter] = createVertex(goods[i][k+1][0][0]+"/"+bads[i][k+1][0][0]+"/"+
    						   decim.format((goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]))*100) + "%", lows + mults*k, 250, 120, 35, bg, true);
    				   
    				   // Level-3 children are stacked at the x of their level-2 parent, starting
    				   // at y 325, 30 pixels apart.
    				   double mpla = lows + mults*k; // start of second layer
    				   forgrpah++;
    				   
    				   DefaultEdge edges = new DefaultEdge(classes[i][k+1][0][0]);
    				   edges.setSource(cells[i + 1 + counter + counter_lvl2].getChildAt(0));
    				   edges.setTarget(cells[i + 1 + k + 1 + counter].getChildAt(0));
    				   edges.setTarget(cells[i + 1 + k + 1 + counter].getChildAt(0));
    				   cells[i + 1 + category3 + k + 1 + counter] = edges;
    				   
    				   if(fake_counts[i][k+1][0][0] >= cases){
    					   for(int c = 0; c < holder[i][k+1][0][0]; c++){
    						   bg = Color.orange; //background color
    						   // The colors compare the level-3 child with its level-2 parent:
    						   // green when the child's share of Targets[0] is lower, red when
    						   // higher.
    						   if ((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) < goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
    							   bg = Color.green;
    						   }
    						   else if((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) > goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
    							   bg = Color.red;
    						   }
    						   cells[i + 1 + k + 1 + counter + 1 + c] = createVertex(goods[i][k+1][c+1][0]+"/"+bads[i][k+1][c+1][0]+"/"+
    								   decim.format((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0]))*100) +"%", mpla, 325 + c*30, 120, 30, bg, true);
    						   
    						   DefaultEdge edgess = new DefaultEdge(classes[i][k+1][c+1][0]);
    						   edgess.setSource(cells[i + 1 + k + 1 + counter].getChildAt(0));
    						   edgess.setTarget(cells[i + 1 + k + 1 + counter + 1 + c].getChildAt(0));
    						   edgess.setTarget(cells[i + 1 + k + 1 + counter + 1 + c].getChildAt(0));
    						   cells[i + 1 + category3 + k + 1 + counter + 1 + c] = edgess;
    					   }
    					   // The level-3 vertices just placed push later cells right, and
    					   // counter_lvl2 cancels them again for the level-2 edge source.
    					   counter += holder[i][k+1][0][0];
    					   counter_lvl2 -= holder[i][k+1][0][0];
    				   }
    			   }
    			   // After node i, counter also includes its level-2 children, and the level-2
    			   // offset restarts for the next level-1 node.
    			   counter += holder[i][0][0][0];
    			   counter_lvl2 = 0;
    		   }
    	   }
    	   graph.getGraphLayoutCache().insert(cells);
		} 
            
                                                              /*****  Level 4******/
            
         if (level >= 4){
               // Level 4: every level-3 slot under every level-2 slot is a candidate node.
               for(int z = 0; z< classes.length; z++){     
          	      for(int ln = 1; ln< classes[z].length; ln++){
          	    	  for(int d = 1; d< classes[z][ln].length; d++){
           
          	   if (fake_counts[z][ln][d][0] >=cases ){
                
              //get each single basic/dummy variable
              String [] partition = new String[target_Training.length] ;
          		  
              // Rows flagged "1" must match the level-1, level-2 and level-3 categories along the
              // node's split variables.
              for(int i = 0; i < target_Training.length; i++){
               	      String String1 = metablites5[i][positions[0][0][0][0]];
               	      String String2 = classes[z][0][0][0];
               	      // get category of variable
               	      String String3 = metablites5[i][positions[0][z+1][0][0]];
               	      String String4 = classes[z][ln][0][0];	
               	      
               	     String String5 = metablites5[i][positions[0][z+1][ln][0]];
    	   				 String String6 = classes[z][ln][d][0];	
    	   			
               	      if(String1.equals(String2) && String3.equals(String4) && String5.equals(String6)){
               	      partition[i] = "1";
               		  }
               		  else{
               		  partition[i] = "0";
               		  }
               	      }
             
          	    	   	   ArrayList Fourth_Step = new ArrayList();
		   	        	 //partition and split into two data sets
		               	   PartitionString part = new PartitionString();
		             part.Splitting(partition.length,names.length, metablites5, partition, target_Training);
		    	     String [][] set =part.gettrainingset();
		    		 String [] target_4=part.gettrainingtarget();
		    	   	       
		             // calculate the chi-square for the next levels
	                 for (int i = 0; i < names.length; i++){
		               //get each all the variables for chi-square
		                 String [] variable_for_chisquare_step4 = new String[set.length] ;
		                	  variable_for_chisquare_step4 = transformation.getstringarray(set, i);
		                 
		                 if (types.equals("Chi-Square")){
		                 	   GetChisquare chimeasure_level_4 = new GetChisquare();
		                 	   Fourth_Step.add(chimeasure_level_4.calculate_x2(variable_for_chisquare_step4, target_4));
		                  }
                  else if ( types.equals("I-Gain")){
         	               GetIgain chimeasure_level_4 = new GetIgain();	
         	               Fourth_Step.add(chimeasure_level_4.calculate_x2(variable_for_chisquare_step4, target_4));
         	             }
                  else{
         	               GetGenieCategorical chimeasure_level_4 = new GetGenieCategorical();	
         	               Fourth_Step.add(chimeasure_level_4.getgenie(variable_for_chisquare_step4, target_4));
         	             }
		                }    
		                
		             // get max chi-square between chi-squares of level 4
	        		   Object[] atlast4 = Fourth_Step.toArray(new Object[Fourth_Step.size()]);
	        	    	    double[] all_chisquare_Fourth_level = new double[atlast4.length];
	              
	                  for(int i =0; i<all_chisquare_Fourth_level.length; i++){
	                  all_chisquare_Fourth_level[i] = Double.parseDouble(atlast4[i].toString());  
	                      }
	              
	                  // check if values of all_chisquare_Fourth_level = 0
	                  int test = 0; 
	                for (int i =0; i <all_chisquare_Fourth_level.length; i++){
	                  if (all_chisquare_Fourth_level[i] > 0.000001){
                  		  test = 1;
                  	  }
                    }
	              
                   if (test == 0){
                 	   // A level-3 node with no score above 0.000001 is kept as a leaf.
                 	   fake_counts[z][ln][d][0] = 0.0;		  
	                  }
	                 else{
	              	   DescriptiveStatistics stats4 = new DescriptiveStatistics();
	                       for(int i =0; i<all_chisquare_Fourth_level.length; i++){
	                     	  stats4.addValue(all_chisquare_Fourth_level[i]);  
	                    }
	                    
	              	  double max_chisquare_level_4 = stats4.getMax();
	              	  int variable_with_max_chi_lvl_4 = 0;
	        
	              	  for(int i =0; i<all_chisquare_Fourth_level.length; i++){
		           	  		if (all_chisquare_Fourth_level[i] == max_chisquare_level_4){
		           	  			variable_with_max_chi_lvl_4 = i;
	                    }
	                  }
            	   
	               	String[] final_variable_in_step_4 = new String[set.length] ;
	            	    
	                final_variable_in_step_4= transformation.getstringarray(set, variable_with_max_chi_lvl_4);
	            		  
	            		 freq.frequency(final_variable_in_step_4,target_4);
	                  	String[] categories_lvl4 = freq.getcategories();
	                	double[] categories_counts_lvl4 = freq.getcategoriescount();
	                         freq.getmatrix();
	                  	    
	            		     //Save the Next variable and the categories if it is used
	                	    positions[0][z+1][ln][d] = variable_with_max_chi_lvl_4; // which variable was used fourth
	                	    variable_name[0][z+1][ln][d] = names[variable_with_max_chi_lvl_4]; // name of the variable that was used fourth
	                	    holder[z][ln][d][0] = categories_lvl4.length;
	                	   
	               	   	// Level-4 child le goes to slot le+1, the last free dimension, which is
	               	   	// why the tree cannot grow past four levels.
	               	   	for (int le =0; le <categories_lvl4.length; le++){
	          	    	   classes[z][ln][d][le+1] = categories_lvl4[le];
			               counts[z][ln][d][le+1] =categories_counts_lvl4[le] ;
			               fake_counts[z][ln][d][le+1] =categories_counts_lvl4[le] ;
	        	     }
	               } 
               }}}} 
               	   
               	   for (int m =0; m <classes.length; m++){
                       for (int k = 1; k <classes[m].length; k++){
                    	 for(int ln =1; ln <classes[m][k].length; ln++){
                    	 for (int l = 1; l <classes[m][k][ln].length; l++){
                       for (int i = 0; i < target_Training.length; i++){
                    		
                      	   String String1 = metablites5[i][positions[0][0][0][0]];
                    	   String String2 = classes[m][0][0][0];
                    	   // get category of variable
                    	   String String3 = metablites5[i][positions[0][m+1][0][0]];
                      	   String String4 = classes[m][k][0][0];	
                       	   String String5 = metablites5[i][positions[0][m+1][k][0]];
    	   				   String String6 = classes[m][k][ln][0];	
        	   			   String String7 = metablites5[i][positions[0][m+1][k][ln]];
           					String String8 = classes[m][k][ln][l];	
        	   			
                       	   		 // A row moves to Segment_m_(k-1)_(ln-1)_(l-1) only when all four
                       	   		 // values match and the level-3 parent had at least cases training
                       	   		 // rows.
                       	   		 if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6) && String7.equals(String8) && counts[m][k][ln][0] >=cases ){
    	   				Segments_training[i] = "Segment_" + m+ "_" + (k-1) + "_" +(ln-1) + "_" + (l-1);
    	   				segments_info_training[i] =  variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
  	   									+variable_name[0][m+1][0][0]+ "_" + classes[m][k][0][0]+"|"
  	   									+variable_name[0][m+1][k][0]+ "_" + classes[m][k][ln][0]+"|"
  	   									+variable_name[0][m+1][k][ln]+ "_" + classes[m][k][ln][l];
                       	   		 }
                    }
            			   }  	   
                    	 }
                                }
                       }

               // set each category names of next level 
               	   for (int m =0; m <classes.length; m++){
               	       for (int o = 1; o <classes[m].length; o++){
               	    	  for(int l = 1; l <classes[m][o].length; l++){
               	    	  for(int ln = 1; ln <classes[m][o][l].length; ln++){
               	    	     for(int j = 0; j < Segments_validation.length; j++){
               	    	   		
               	    	   		String String1 = metablites_validation[j][positions[0][0][0][0]];
               	    	   		String String2 = classes[m][0][0][0];
               	    	   		// get category of variable
               	    	   		String String3 = metablites_validation[j][positions[0][m+1][0][0]];
               	    	   		String String4 = classes[m][o][0][0];	
        	    	   				 	
               	    	   		String String5 = metablites_validation[j][positions[0][m+1][o][0]];
        	    	   				String String6 = classes[m][o][l][0];	

               	    	   		String String7 = metablites_validation[j][positions[0][m+1][o][l]];
               	    	   		String String8 = classes[m][o][l][ln];	
                   			  	   			 	
               	    	   		// Validation rows on a full four-step path are relabelled and
               	    	   		// counted into the goods or bads of the level-4 node.
               	    	   		if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6)  && String7.equals(String8) && counts[m][o][l][0] >=cases ){
               	    	   				Segments_validation[j] = "Segment_" + m+ "_" + (o-1) + "_" + (l-1) + "_" + (ln-1);
               	    	   				 segments_info_validation[j] = variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
        	   							+variable_name[0][m+1][0][0]+ "_" + classes[m][o][0][0]+"|"
                		  	   			+variable_name[0][m+1][o][0]+ "_" + classes[m][o][l][0]+"|"
                		  	   			+variable_name[0][m+1][o][l]+ "_" + classes[m][o][l][ln];
        	   			   //count the product
               	    	   			  if (target_Validation[j].equals(Targets[0])){
               	    		                 	  goods[m][o][l][ln] = goods[m][o][l][ln] + 1;
	  	    	                     }
               	    	   				   else{
               	    	   				   bads[m][o][l][ln] = bads[m][o][l][ln] + 1;
               	          }
               	    	      }
                              }
                               }
               	            	}
               	    	   	  }
         	    	  	}
               	   	
                for (int m =0; m <classes.length; m++){
                	  	for(int k = 1; k <classes[m].length; k++){
              	    	  for(int ln = 1; ln <classes[m][k].length; ln++){
                    		  for(int l = 1; l <classes[m][k][ln].length; l++){
                   for (int i = 0; i < target.length; i++){
            		
                	   String String1 = metablitakia[i][positions[0][0][0][0]];
            	       String String2 = classes[m][0][0][0];
            	       // get category of variable
            	      String String3 = metablitakia[i][positions[0][m+1][0][0]];
             	   		  String String4 = classes[m][k][0][0];	
             	   			
             	   		 String String5 = metablitakia[i][positions[0][m+1][k][0]];
     	   				 String String6 = classes[m][k][ln][0];	
                   	   	 String String7 = metablitakia[i][positions[0][m+1][k][ln]];
      	   			     String String8 = classes[m][k][ln][l];	
                   			   	
                      	   		 // All table rows are relabelled to level-4 segments by the same
                      	   		 // rule.
                      	   		 if (String1.equals(String2) && String3.equals(String4) && String5.equals(String6) && String7.equals(String8) && counts[m][k][ln][0] >=cases ){
 	   				Segments_total[i] = "Segment_" + m+ "_" + (k-1) + "_" +(ln-1)+ "_" + (l-1);
 	   				 Segments_total_info[i] = variable_name[0][0][0][0] + "_" + classes[m][0][0][0] +"|"
 	   									+variable_name[0][m+1][0][0]+ "_" + classes[m][k][0][0]+"|"
 	   									+variable_name[0][m+1][k][0]+ "_" + classes[m][k][ln][0]+"|"
 	   									+variable_name[0][m+1][k][ln]+ "_" + classes[m][k][ln][l];
                      	   		 }
                    }
                    		  }
              	    	  }
                	  	}
                }

                 // getting Gini for train set
                   hold_gini_trainig.add(deci.format(gg.getgenie(Segments_training, target_Training)*100)+"%" );
                 
                   // Index 3 of the history is the level-4 Gini.
                   System.out.println(hold_gini_trainig.get(3)+ " Gini" );

                   hold_levels.add("level4"); // Defined levels that the model created
                   
                    freq.frequency(Segments_training,target_Training);
                	
                   final_categories = freq.getcategories();
                   propensities = freq.getproprnsity();
                   segments_infos = new String[final_categories.length];
                   countofsegments = freq.getcategoriescount();
                   for (int ter = 0; ter <final_categories.length; ter++){
                   	  for (int ters =0; ters <Segments_training.length ; ters++){
                   	        if (final_categories[ter].equals(Segments_training[ters])) {
                     	       segments_infos[ter] = segments_info_training[ters]; 
                  	        break;
                  	        }
                  	   }
                   }
                   for (int ter = 0; ter <predictedvalues.length; ter++){
                       predictedvalues[ter] = principal_odds;
                   	  for (int ters =0; ters <final_categories.length ; ters++){
                       	        if (Segments_validation[ter].equals(final_categories[ters]))
                      	       {
                      	          predictedvalues[ter] = propensities[ters]; 
                     	        break;
                     	        }
                     	   }
                      } 
                   for (int ter = 0; ter <Segments_total.length; ter++){
                       predicted_val[ter] = principal_odds;
                   	  for (int ters =0; ters <final_categories.length ; ters++){
                       	        if (final_categories[ters].equals(Segments_total[ter]))
                      	       {
                       	        predicted_val[ter] = propensities[ters]; 
                     	        break;
                     	   }
                       }
                   }
                   
                   //getting gini for validation set
                   hold_gini_validation.add(deci.format(genius.getgenie(Segments_validation, target_Validation,final_categories,propensities,principal_odds)*100)+"%");
         }
                   
                   int category4 = 0;
                   // Counts nodes with training rows at all four levels, for sizing the level-4
                   // cell array.
                   for (int x =0; x < counts.length; x++){
                       for (int y =0; y < counts[x].length; y++){
                           for (int v =0; v < counts[x].length; v++){
                        	   for (int l =0; l < counts[x].length; l++){
                        		   if (counts[x][y][v][l] > 0){
                          	            category4++;
                        		   }
                           }
                   }}}
    
           if (level == 4 ){
        	   GraphModel model = new DefaultGraphModel();
        	   graph = new JGraph(model);
        	   graph.setAutoResizeGraph(true); // Hold children in Bounds
        	   graph.setPortsVisible(false);
        	   graph.setCloneable(true);
        	   
        	   // counter counts every vertex placed below level 1 so far. special_counter and
        	   // counter_lvl2 subtract the level-4 and level-3 parts again, so a level-2 edge
        	   // still starts at level-1 node i. counter_lvl3 cancels level-4 growth inside one
        	   // level-2 node, so a level-3 edge still starts at that level-2 vertex.
        	   int lvl2_subcases =0;
        	   int counter = 0;
        	   int counter_lvl2 = 0;
        	   int counter_lvl3 = 0;
        	   int lvl3_subcases =0;
        	   int lvl4_subcases  =0;
        	   int special_counter = 0;
        	   int forgrpah2 = 0;
        	   int forgrpah3 = 0;
        	     
				          DefaultGraphCell[] cells = new DefaultGraphCell[2*category4 + 1];

					cells[0] = createVertex(principalcount[0]+"/"+principalcount[1]+"/"+
	        	        decim.format((principalcount[0]/(principalcount[1]+principalcount[0]))*100) +"%", 2500 + first_level_wdth, 20, 200, 40, Color.ORANGE, true);
	             // Spread shrinks with depth: ±bins*750 for level 1, ±bins*240 for each level-2
	             // group and ±bins*88 for each level-3 group. Level-4 children are stacked under
	             // their parent. With bins 10 the root sits at x 12500 and the level-1 nodes span
	             // 5000 to 20000.
	             double first_size = 2500 + first_level_wdth;
	             double low = first_size - bins*750;
	             double high = first_size + bins*750;
		        double mult = (high - low)/(classes.length-1);
		        
	  for (int i = 0; i < classes.length; i++){
	     
			   Color bg = Color.orange; //background color
	  
			   if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < principalcount[0]/(principalcount[1]+principalcount[0])){
				bg = Color.green; 
			   }
			   else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > principalcount[0]/(principalcount[1]+principalcount[0])){
				   bg = Color.red; 
			   }
			   
			   cells[i + 1 + counter] = createVertex(goods[i][0][0][0]+"/"+bads[i][0][0][0]+"/"+
				   decim.format((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0]))*100)+ "%", low + mult*i, 150, 120, 40, bg, true);
               double spacelevel2 = low + mult*i;
              
    // create separate lines for each node         
			   DefaultEdge edge1 = new DefaultEdge(classes[i][0][0][0]);
			   edge1.setSource(cells[0].getChildAt(0));
			   edge1.setTarget(cells[i + 1 + counter].getChildAt(0));
			   edge1.setTarget(cells[i+ 1 +counter].getChildAt(0));
			   cells[i + 1 + category4 + counter] = edge1;
	     
	     	if(fake_counts[i][0][0][0] >= cases){
	    	  
	     		  double low2 = spacelevel2 - bins*240;
	     		  double high2 = spacelevel2 + bins*240;
	     		  double mult2 = (high2 - low2)/(holder[i][0][0][0]-1);
	     		  
	    	 for(int k = 0; k < holder[i][0][0][0]; k++){
	    	    
	    		    bg = Color.orange; //background color
	    		    if ((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) > goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]) ){
	    		    	bg = Color.green; //background color
	    		    	 }
	    		    else if((goods[i][0][0][0]/(bads[i][0][0][0] + goods[i][0][0][0])) < goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
	    		    	bg = Color.red; //background color	    	    	
	    		    }
			    cells[i + 1 + k+ 1 + counter] = createVertex(goods[i][k+1][0][0]+"/"+bads[i][k+1][0][0]+"/"+
				    decim.format((goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0]))*100) + "%", low2+mult2*k , 250, 120, 35, bg, true);
			 
			     int mpla = (int) (low2+mult2*k); // start of second layer
			     
	    	    DefaultEdge edge = new DefaultEdge(classes[i][k+1][0][0]);
	    	    // counter + counter_lvl2 + special_counter equals counter's value when node i was
	    	    // drawn, so this index is level-1 vertex i.
	    	    edge.setSource(cells[i + 1 + counter +  counter_lvl2 + special_counter].getChildAt(0));
	    	    edge.setTarget(cells[i + 1 + k+ 1 + counter].getChildAt(0));
	    	    edge.setTarget(cells[i + 1 + k+ 1 + counter].getChildAt(0));
	    	    cells[i + 1 + category4 + k+ 1 + counter] = edge;
	    	
	     	if(fake_counts[i][k+1][0][0] >= cases){
	     		
	    		    double low3 = mpla - bins*88;
	    		    double high3 = mpla + bins*88; 
	    		    double mult3 = (high3 - low3)/(holder[i][k+1][0][0]-1);
	    		    
	    	 for(int c = 0; c < holder[i][k+1][0][0]; c++){
		    	    bg = Color.orange; //background color
		    	    if ((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) < goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
		    	    	bg = Color.green; //background color
		    	    	 }
		    	    else if((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) > goods[i][k+1][0][0]/(bads[i][k+1][0][0] + goods[i][k+1][0][0])){
		    	    	bg = Color.red; //background color
		    	    	 }
		    	    
	    		    cells[i + 1 + k+ 1 + counter + 1 + c] = createVertex(goods[i][k+1][c+1][0]+"/"+bads[i][k+1][c+1][0]+"/"+
			        	        decim.format((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0]))*100) +"%", low3+mult3*c , 325, 120, 30, bg, true);
	    			
	    		    int mplak = (int) (low3+mult3*c); // start of third layer
			            
		    	    DefaultEdge edges = new DefaultEdge(classes[i][k+1][c+1][0]);
		    	    // counter + counter_lvl3 equals counter at the start of child k, so the source
		    	    // is the level-2 vertex drawn for k.
		    	    edges.setSource(cells[i + 1 + k+ 1 + counter + counter_lvl3].getChildAt(0));
		    	    edges.setTarget(cells[i + 1 + k+ 1 + counter + 1 + c].getChildAt(0));
		    	    edges.setTarget(cells[i + 1 + k+ 1 + counter + 1 + c].getChildAt(0));
		    	    cells[i + 1 + category4 + k+ 1 + counter + 1 + c] = edges;
	       
		     	if(fake_counts[i][k+1][c+1][0] >= cases){
		    	 for(int t = 0; t < holder[i][k+1][c+1][0]; t++){
			    	   
		    		    bg = Color.orange; //background color
		    		    if ((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) > goods[i][k+1][c+1][t+1]/(bads[i][k+1][c+1][t+1] + goods[i][k+1][c+1][t+1])){
		    		    	bg = Color.green; //background color
		    		    	 }
		    		    else if((goods[i][k+1][c+1][0]/(bads[i][k+1][c+1][0] + goods[i][k+1][c+1][0])) < goods[i][k+1][c+1][t+1]/(bads[i][k+1][c+1][t+1] + goods[i][k+1][c+1][t+1])){
		    		    	bg = Color.red; //background color
		    		    	 }
		    		    
		    		    // Level-4 vertices are stacked at the x of their level-3 parent, starting
		    		    // at y 475, 25 pixels apart.
		    		    cells[i + 1 + k+1+ counter + 1 +c+ 1 +t] = createVertex(goods[i][k+1][c+1][t+1]+"/"+bads[i][k+1][c+1][t+1]+"/"+
		        	        decim.format((goods[i][k+1][c+1][t+1]/(bads[i][k+1][c+1][t+1] + goods[i][k+1][c+1][t+1]))*100) +"%", mplak,475+25*t , 120, 25, bg, true);
	                       
			    	    DefaultEdge edgesss = new DefaultEdge(classes[i][k+1][c+1][t+1]);
			    	   
			    	    edgesss.setSource(cells[i + 1 + k+ 1 + counter + 1 + c].getChildAt(0));
			    	    edgesss.setTarget(cells[i + 1 + k+ 1 + counter + 1 + c + 1 + t].getChildAt(0));
			    	    edgesss.setTarget(cells[i + 1 + k+ 1 + counter + 1 + c + 1 + t].getChildAt(0));
			            cells[i + 1 + k+ 1 + category4 + counter + 1 + c + 1 + t] = edgesss;
	    				}
			             // add all the subcases of level 4 to the counter
			         counter += holder[i][k+1][c+1][0];
	    			 counter_lvl3 -= holder[i][k+1][c+1][0];
	    			 special_counter -= holder[i][k+1][c+1][0];
	    		    }    	               
	        }
	    
	      // add all the subcases of level 3 to the counter
	      counter += holder[i][k+1][0][0];
	      counter_lvl3 = 0;
	      counter_lvl2 -= holder[i][k+1][0][0];
	    	} 
	    	}
	     
	    // After node i, counter also counts its level-2 children, and the offsets restart for the
	    // next level-1 node.
	    counter +=holder[i][0][0][0];
	    counter_lvl2 = 0;
	    special_counter = 0;
	    	}
	}

                     	/*****  cells are ready and let put the graph******/
	 graph.getGraphLayoutCache().insert(cells);     
            }
	                         
                                           /*** find roc curve ****/
            
   Object[] ginakia =  hold_gini_trainig.toArray(new Object[ hold_gini_trainig.size()]);
   // The Gini histories and level names become columns of the summary table, one row per level
   // grown.
   Object[] ginakia_vali =  hold_gini_validation.toArray(new Object[ hold_gini_validation.size()]);
   Object[] levelakia =  hold_levels.toArray(new Object[ hold_levels.size()]);
    
   Object[] prop = new Object[final_categories.length];
   Object[] coun = new Object[final_categories.length];
   
   // One propensity text and one training count per final segment, for the Propensity and counts
   // columns.
   for (int s =0; s < prop.length; s++){
	   prop[s] =  deci.format(propensities[s]*100)+"%";  
	   coun[s] =  countofsegments[s];
   }

   // Column 0 is the predicted value and column 1 the parsed validation target, so the correlation
   // below relates predictions to outcomes.
   double[][] dataformatrix = new double[predictedvalues.length][2];
   
   for (int i=0; i <predictedvalues.length; i++){
	   dataformatrix[i][0] = predictedvalues[i];
	   dataformatrix[i][1] =  Double.parseDouble(target_Validation[i]);
   } 

   // Pearson correlation of the two columns: R[0][1] is the predicted-versus-actual correlation,
   // and getCorrelationPValues gives the matching p-value matrix.
   RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
   RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
   
   double[][] R = pear.getData();
   double[][] R_pvalue = pearv.getData();
   
   double Rcorr = R[0][1];
   double R_value = R_pvalue[0][1];
   
   // R squared is the square of that correlation; e.g. R 0.40 gives 0.16.
   double Rsquare = Rcorr*Rcorr;
     
   DescriptiveStatistics regressionstats = new DescriptiveStatistics();            
      
   for (int k =0; k < target_Validation.length; k++){
          regressionstats.addValue(predictedvalues[k]);	
	  }
  /// setup roc
         double[] SortedValues = new double[tables.getRowCount()]; // all values after sort
           // Validation predictions in ascending order; they are the candidate thresholds passed
           // to getsensspec.
           SortedValues =	regressionstats.getSortedValues();  
				
				getsensspec roca = new getsensspec();
				// getsensspec derives sensitivity, one minus specificity, their difference,
				// cumulative population and odds from the sorted thresholds, the target order and
				// the validation rows.
				roca.generate(SortedValues, Targets, target_Validation, predictedvalues);
    //Sensitivity 
    		    double[] sens_for_roc = roca.getsensitivity();
    		    
     //1-Specificity 		    
    			double[] spec_for_roc = roca.getspecificityminus();
    		    
    //Max difference between Sensitivity and 1-Specificity 
    			double[] difference = roca.getdifference();
   		        
   //Cumulative Population =( TP+FP)/Total cases 
   				double[] cumulative_population = roca.getcumpop();
  
   //the odds 
   				double[] oddss = roca.getodds();
	   
     int [] all_cases = roca.Cases();
     // The three entries of the result are used as the K-S distance shown in the table, an index
     // into the ROC arrays, and the predicted value used as x on the K-S chart.
     double [] casess =	roca.getmaxdiff(SortedValues,all_cases);
    
     Object Maxdif = deci.format(casess[0]);
	 int casesing = (int) casess[1];
	 double preprob = (double) casess[2];
	 
	 int stop_case = 0;
	 
	 double[] differencecurve = new double[sens_for_roc.length];
	 for (int k =0; k < differencecurve.length; k++){
		 differencecurve[k] = spec_for_roc[casesing] + Math.random();
     if (differencecurve[k] > sens_for_roc[k]){
	 differencecurve[k] = sens_for_roc[k];
	 }
	 }
	 
	 // stop_case is the first point where the cumulative population exceeds 95; the odds chart
	 // stops there. If no point exceeds 95, stop_case stays 0 and the odds chart has no points.
	 for (int k=0; k <cumulative_population.length;k++){
    	  if (cumulative_population[k]>95){
    		  stop_case= k;
    		  break;
    	  }
      }
     
     XYSeriesCollection dataset = new XYSeriesCollection(); 
     XYSeries series_roc = new XYSeries("RoC");
     XYSeries series_Principal = new XYSeries("Principal");
     
     // Both series start at (1,1). Plotting each sensitivity against itself draws the diagonal
     // used as the baseline.
     series_roc.add(1.0,1.0);
     series_Principal.add(1.0,1.0);
     
      for (int k =0; k < sens_for_roc.length; k++){
    	     series_roc.add(spec_for_roc[k],sens_for_roc[k]);
     	     series_Principal.add(sens_for_roc[k],sens_for_roc[k]);
     }
      
      dataset.addSeries(series_roc);
      dataset.addSeries(series_Principal);
      
      // ROC chart with the curve and its baseline, titled with the target column name.
      JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+ first, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);
      chart.setBackgroundPaint(coloback); // Change background
      
      XYPlot plot = chart.getXYPlot();
      plot.setBackgroundPaint( Color.lightGray); // Change Plot Area
      plot.setDomainGridlinePaint(Color.white);
      plot.setRangeGridlinePaint(Color.white);

      ChartPanel chartPanel = new ChartPanel(chart); 
      
      XYSeriesCollection datasetkolsmi = new XYSeriesCollection(); 
      
      // The K-S chart plots one series per target: the one minus specificity curve is named after
      // Targets[1] and the sensitivity curve after Targets[0].
      XYSeries series_kolsmisen = new XYSeries(Targets[1]);
      XYSeries series_kolsmispec = new XYSeries(Targets[0]);
      XYSeries series_dif = new XYSeries("Max Difference");
        
      for (int k =0; k < sens_for_roc.length; k++){
    	    // The loop stops at the first point where both curves are 0.
    	    // SortedValues[all_cases[k]] gives the threshold value of each point.
    	    if ((spec_for_roc[k]==0) && (sens_for_roc[k] ==0) ){
    		break;
    	                                                      }
    	    series_kolsmisen.add(SortedValues[all_cases[k]],spec_for_roc[k]);
    	    series_kolsmispec.add(SortedValues[all_cases[k]],sens_for_roc[k]);
    	    	 }

            // Two points at the same x draw a vertical segment marking the largest gap between the
            // two K-S curves.
            series_dif.add(preprob,sens_for_roc[casesing]);
  	 		series_dif.add(preprob,spec_for_roc[casesing]);
 			 
  	 		datasetkolsmi.addSeries(series_kolsmisen);
  	        datasetkolsmi.addSeries(series_kolsmispec);
  	        datasetkolsmi.addSeries(series_dif);
  	       
  	        JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+ first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);
  	        chartkolsmi.setBackgroundPaint(coloback); // Change background
  	        
  	        ChartPanel chartPanels = new ChartPanel(chartkolsmi); 
  	        
     XYSeriesCollection datasetdifference = new XYSeriesCollection(); 
     
     XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
     XYSeries series_differences = new XYSeries("Max Difference");
     
     // Sensitivity minus (1 - specificity) plotted against cumulative population, with a vertical
     // marker from the maximum down to 0.
     for (int k =0; k < cumulative_population.length; k++){
    	     series_difference.add(cumulative_population[k],difference[k]);
     }
      
     series_differences.add(cumulative_population[casesing],difference[casesing]);
	 series_differences.add(cumulative_population[casesing],0);
        
	  datasetdifference.addSeries(series_difference);
	  datasetdifference.addSeries(series_differences);
      
      JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity)"+ " Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true, true);
      chartdifference.setBackgroundPaint(coloback); // Change background
 
      ChartPanel chartPanelss = new ChartPanel(chartdifference); 
       
	  XYSeriesCollection datasetodds = new XYSeriesCollection(); 
     
     XYSeries series_odds = new XYSeries(" The Odds");
         
      // Odds are plotted against cumulative population only up to stop_case.
      for (int k =0; k < stop_case; k++){
    	     series_odds.add(cumulative_population[k],oddss[k]);
     }
        
	  datasetodds.addSeries(series_odds);
      
      JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true, true);
      chartodds.setBackgroundPaint(coloback); // Change background
      
      ChartPanel chartPanelsss = new ChartPanel(chartodds); 
            
     /****** 
      *                 start tables   
      * */                          
     Object [] predictedvalue = new Object[predicted_val.length];
   
	  // Predictions for all table rows, as three-decimal text for the output grid.
	  for (int k =0; k < predicted_val.length; k++){
		  predictedvalue[k] = decima.format(predicted_val[k]);	
		  }

	     Object [] RowCounts = new Object[target.length]; //row counts
	     
	 	 // Row numbers start at 1 so the grid's Cases column matches the table's row order.
	 	 for(int i =1; i<= target.length; i++){ // count rows to counts
	 		 RowCounts[i-1] = i;
		  	}    
	 	 String[] Constant = new String[1];
	 	 Constant[0]="Constant";	
	 	Object [] both = new Object[names.length];

	    for  (int k = 0; k <names.length;k++){
	         both[k] = names[k];	}
	                                    
	 	 // AUC comes from the last validation Gini by AUC = (1 + Gini)/2. The percent sign is
	 	 // removed and a locale comma becomes a dot before parsing; e.g. "40,00%" becomes 40.00
	 	 // and AUC 0.700.
	 	 Object AUC = ginakia_vali[ginakia_vali.length-1].toString().replace("%", "");
 			AUC = AUC.toString().replace(",", ".");
 			AUC = decima.format((1+   Double.parseDouble(AUC.toString()) /100)/2);
 					
 	    // The summary shows the Gini of the deepest level grown.
 	    Object Genie = ginakia_vali[ginakia_vali.length-1];

        // 8 by 3 grid for the confusion matrix. Row 0 holds the target names as column headers,
        // rows 1 and 2 the matrix, and rows 3 to 7 the rates filled by the New Matrix button.
        Object[][] empty = new Object[8][3];
 		empty[0][1] = Targets[0];
 		empty[0][2] = Targets[1];
 		
 		empty[1][0] = Targets[0];
 		empty[2][0] = Targets[1];
 		
 		empty[3][0] = "Sensitivity";
 		empty[4][0] = "Specificity";
 		empty[5][0] = "Class_Accuracy";
 		empty[6][0] = "Rejection_Rate";
 		empty[7][0] = "Odds";
 		
 		String[] emptyness = new String[3];

    /*** Setup JTable and the JFrame for the output ***/
  JFrame aframe = new JFrame ("Tree Algorithm via "+types +" for for the training set with " 
     + tables.getRowCount() + " cases");

  Object[] row = new Object[6];
 
  DefaultTableModel modelsaska = new DefaultTableModel();
  DefaultTableModel modelsa = new DefaultTableModel();
  
	// DefaultTableModel grows to the longest column array, so the row count becomes the larger of
	// the level count and the segment count.
	modelsaska.addColumn("Levels", levelakia);  
  	modelsaska.addColumn("Gini_training",ginakia);
	modelsaska.addColumn("Gini_Validation",ginakia_vali);
  	modelsaska.addColumn("Segments",final_categories);
  	modelsaska.addColumn("Info",segments_infos);
  	modelsaska.addColumn("Propensity", prop);
  	modelsaska.addColumn("counts", coun);
    // Seven extra rows give room for the summary values written below the level rows.
    modelsaska.addRow(row);
    modelsaska.addRow(row);
    modelsaska.addRow(row);
    modelsaska.addRow(row);
    modelsaska.addRow(row);
    modelsaska.addRow(row);
    modelsaska.addRow(row);
	
     // Summary rows start one row after the last level row (index max), leaving one blank row
     // between them. They use only columns 0 and 1.
     int max = levelakia.length;
     modelsaska.setValueAt("Constant",max+1, 0);
     modelsaska.setValueAt(4,max+1, 1);
     
     modelsaska.setValueAt("ROC",max+2, 0);
     modelsaska.setValueAt( AUC,max+2, 1);
     
     modelsaska.setValueAt("Gini",max+3, 0);
     modelsaska.setValueAt(Genie,max+3, 1);
     
     modelsaska.setValueAt("K-S distance",max+4, 0);
     modelsaska.setValueAt(Maxdif,max+4, 1);   
     
     modelsaska.setValueAt("R",max+5, 0);
     modelsaska.setValueAt(deci.format(Rcorr),max+5, 1);   
     
     modelsaska.setValueAt("R^2",max+6, 0);
     modelsaska.setValueAt(deci.format(Rsquare),max+6, 1);
     
    // Output grid with one row per table row: number, target, prediction, segment and path.
    modelsa.addColumn("Cases", RowCounts);  
    modelsa.addColumn("Target_"+first, target);
    modelsa.addColumn("Predicted_Value",predictedvalue);
    modelsa.addColumn("Segment",Segments_total);
    modelsa.addColumn("Info",Segments_total_info);
    
 	  DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

 	  // convert button
 	  final JTextField valueField = new JTextField("Set cut-off", 10);

 	 // Each press rebuilds the confusion matrix for the cut-off typed into valueField, without
 	 // recomputing the tree.
 	 final JButton button = new JButton("New Matrix");

	        button.addActionListener(new ActionListener() {

	             public void actionPerformed(ActionEvent jbt) {
	             convertButtonActionPerformed3(jbt);
	             }
            
	             private void convertButtonActionPerformed3 (ActionEvent jbt){
            
	            double cutoff = 0.0;
	            // A non-numeric cut-off shows a message and leaves the matrix unchanged.
	            try {cutoff = Double.parseDouble(valueField.getText());} //obtaining the value from the text field
	            catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
	            double firstcategorycount = 0.0;
	            double firstcnotfirstcategorycount = 0.0;
	            
	            double secondcategorycount = 0.0;
	            double secondnotfirstcategorycount = 0.0;
	            
	            double Sensitivity = 0.0;
	            double Specificity = 0.0;
	            double Classaccuracy = 0.0;
	            double Reject = 0.0;
	            double odds = 0.0;
            //getting values for the confusion matrix     
	             for (int i =0; i < predictedvalues.length; i++){
	            	 // A prediction above the cut-off counts as Targets[0]. Rows 1 and 2 of the
	            	 // matrix are predicted classes, and columns 1 and 2 are actual classes.
	            	 if ( predictedvalues[i]> cutoff){
	            		 if (Targets[0].equals(target_Validation[i])){
       		    			firstcategorycount += 1.0;	
    		            }
    		    		else{
    		    			firstcnotfirstcategorycount  += 1.0;	 	
    		            }
	            	 }
	             else {
	            	  if (Targets[1].equals(target_Validation[i]))	{
	            		  secondcategorycount  += 1.0;	 	 	 
	            	  }else{
	            		  secondnotfirstcategorycount += 1.0;
	            	  }
	                }
	            }
             // Example with 100 rows: 30 true Targets[0], 10 false, 50 true Targets[1] and 10
             // missed give sensitivity 75%, specificity 83.33%, accuracy 80%, rejection 60% and
             // odds 3.00. A zero denominator gives Infinity or NaN, since these are double
             // divisions.
             Sensitivity = firstcategorycount/ (firstcategorycount + secondnotfirstcategorycount)*100;
             Specificity = secondcategorycount/ (secondcategorycount+ firstcnotfirstcategorycount)*100;
             Classaccuracy = (firstcategorycount+secondcategorycount)/ (firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
             Reject = (secondcategorycount+secondnotfirstcategorycount)/ (firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
             odds = firstcategorycount/firstcnotfirstcategorycount;
             
              	     Object Sense = deci.format(Sensitivity)+"%";
       	 			 Object Spec = deci.format(Specificity)+"%";
         	         Object Class = deci.format(Classaccuracy)+"%";
         	         Object Rej = deci.format(Reject)+"%";
       				 Object odd = deci.format(odds);
         	      
         	         //filling the table
          	         modelsas.setValueAt(firstcategorycount,1, 1);
          	         // Row 1 holds rows predicted as Targets[0] split by actual class; row 2 holds
          	         // rows predicted as Targets[1], with actual Targets[0] in column 1.
          	         modelsas.setValueAt(firstcnotfirstcategorycount,1, 2);
          	         modelsas.setValueAt(secondnotfirstcategorycount,2, 1);
          	         modelsas.setValueAt(secondcategorycount,2, 2);
          	         
 	    		    modelsas.setValueAt(Sense,3, 1);
 	    		    modelsas.setValueAt(Spec,4, 1);
 	    		    modelsas.setValueAt(Class,5, 1);
 	    		    modelsas.setValueAt(Rej,6, 1);
 	    		    modelsas.setValueAt(odd,7, 1);
	            }});
	            
  	  // Summary table of levels, Gini values, segments and the summary statistics.
  	  JTable tablet = new JTable(modelsaska);
   	  tablet.getTableHeader().setBackground(colos); // Column Color
      tablet.setBackground(coloback); // Row Color	 
      tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);		

	JTable tabless = new JTable(modelsa);
	 tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	  tabless.getTableHeader().setBackground(colos); // Column Color
      tabless.setBackground(coloback); // Row Color	 
	
	JTable tablessa = new JTable(modelsas);
	  tablessa.getTableHeader().setBackground(colos); // Column Color
      tablessa.setBackground(coloback); // Row Color	 
 		 
      JScrollPane scrollpanes = new JScrollPane( tablet );	
      JScrollPane scrollpane = new JScrollPane( tabless );	

      JPanel listPanels= new JPanel();
      
      JButton export = new JButton("    Export  ");
      listPanels.setBackground(colos);
      Border listPanelBordersas = BorderFactory.createTitledBorder("Tree classification Algorithm via "+types+" for variable : "+ first );
      listPanels.setBorder(listPanelBordersas);
      listPanels.add(tablessa);
      listPanels.add(valueField);
      listPanels.add(button);
      JButton treelogic = new JButton(" visualize ");
      
      // Confusion matrix, cut-off field, button, the four charts and the two buttons are stacked
      // vertically in one scrolling panel.
      listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
 	  chartPanel.setPreferredSize( new Dimension( 400, 400 ) );
 	  chartPanels.setPreferredSize( new Dimension( 400, 400 ) );
        chartPanelss.setPreferredSize( new Dimension( 400, 400 ) );
          chartPanelsss.setPreferredSize( new Dimension( 400, 400 ) );
        JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
 	  js.setPreferredSize( new Dimension( 600, 800 ) ); 
 	  
 	 listPanels.add(chartPanel);
 	 listPanels.add(chartPanels);
 	 listPanels.add(chartPanelss);
 	 listPanels.add(chartPanelsss);
    
  	  listPanels.add(export);//adds export button to the panel
      listPanels.add(treelogic);

  	// The native frame decoration is removed and Swing paints the window border in the
  	// color-chooser dialog style.
  	aframe.setUndecorated(true);
  	aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
  	aframe.pack();
  	// String constraints place the summary table east, the output grid west and the chart panel in
  	// the center of the frame's BorderLayout.
  	aframe.getContentPane ().add ("East", scrollpanes);//adds table panel to the JFrame
  	aframe.getContentPane ().add ("West", scrollpane);//adds table panel to the JFrame
  	aframe.getContentPane ().add ("Center", js);//adds list of columns panel to the JFrame
    aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    aframe.setBackground(colos); // JFrame's Color
	aframe.setVisible(true);
	aframe.setSize(1400,500);//setting the size for the JFrame
	
	 // Opens the tree drawn for the requested level in a maximised frame.
	 treelogic.addActionListener(new ActionListener(){
  		//if the user presses the visualize button the tree is shown
         public void actionPerformed (ActionEvent txt ){
          	 convertButtonActionPerformed(txt);
         }

  		private void convertButtonActionPerformed (ActionEvent txt ){
  			
  		// The graph field is read when the button is pressed, so the frame shows the graph as it
  		// stands at that moment.
  		JScrollPane mainpain = new JScrollPane(graph);
  		JFrame treframe = new JFrame (types + " with Training Set of "+ target_Training.length +" cases nad validation of "
  		+ target_Validation.length + " cases.");
  	
  		treframe.setExtendedState(JFrame.MAXIMIZED_BOTH);
  	    treframe.setUndecorated(true);
  	    treframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
  	    treframe.pack();
  	    treframe.getContentPane().add(mainpain);
  	    treframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  	    treframe.setBackground(colos); // JFrame's Color
  	    treframe.setVisible(true);
  	    treframe.setSize(1400,1000);//setting the size for the JFrame
  		}
  		});
         
  		 // Writes the output grid to a file the user picks.
  		 export.addActionListener(new ActionListener(){
	    		//if the user presses the export button this will be carried out
	            public void actionPerformed (ActionEvent txt ){
	             convertButtonActionPerformed(txt);
	            }

				private void convertButtonActionPerformed (ActionEvent txt ){
		        JFrame lframe = new JFrame();//creating a JFrame
		        FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);//creating a FileDialog
		        fileDialog.show();//showing the FileDialog
		        String dirname = fileDialog.getDirectory(); //getting the path of file
		        String filename = fileDialog.getFile();//getting the name of file

		      	// Column names are read from the displayed table, so the header line follows the
		      	// grid's current column order.
		      	String[] names = new String[tabless.getColumnCount()];//creating a new array
 		    	 for (int i =0; i < tabless.getColumnCount() ;i++){
 		    		  names[i] = tabless.getColumnName(i);
 		    	 }

 		    // Every cell is turned into text with commas changed to dots, so decimal values read
 		    // the same under any locale.
 		    Object [][]all_the_data_to_be_exported = GetJTableData.getTableData(tabless); //geting data of the table you need to export
 		    String [][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()]; //creating new string
 		    
 		    for (int j =0; j <tabless.getRowCount(); j++){
 				   for (int i =0; i < tabless.getColumnCount() ; i++){    		    		 
 		    		   all_data[j][i] = all_the_data_to_be_exported[j][i].toString();
 		    		  all_data[j][i]= all_data[j][i].replace(",", ".");    		    		      
 		    	 }
 		    		  }
 		    
 		    // the dialog was cancelled
 		    if (filename == null){
 		    	// A cancelled dialog returns a null file name, and nothing is written.
 		    	return;
 		    }
 		    		                         
 		   	  try{
 		   	    String saveFile = filename;
 		  	   // The file path is the chosen directory joined directly with the chosen name.
 		  	   FileWriter writer = new FileWriter(dirname+saveFile);
 		   
 		       for (int i =0; i < tabless.getColumnCount();i++){
 		    	    writer.append(names[i]);
 		    	    writer.append("\t");
 		    	    }
 		    
 		       writer.append("\n");
 		       
 		    	   for (int j =0; j <tabless.getRowCount(); j++){
		    		    for (int i =0; i < tabless.getColumnCount() ; i++){
 	   		   	    writer.append(all_data[j][i]); 
 	   		   	    writer.append("\t");
            }if (j == tabless.getRowCount()-1){
            	break;
            }
            writer.append("\n");
 	    		  }
 	    	writer.close();
          }
 	      catch (Exception exc){
 		    // Any write error is printed and the export stops; the window stays open.
 		    exc.printStackTrace();// catches an exception
 		    		            }
 		    	    }

	    	 });
	
	}
                 
		/**
		 * Builds one tree vertex with the given text at bounds (x, y, w, h), an optional opaque
		 * fill, and either a raised bevel or a black border. It adds a single port, which every
		 * edge in regress reaches through getChildAt(0).
		 */
		public static DefaultGraphCell createVertex(String name, double x, double y, double w, double h, Color bg, boolean raised) {
		   // Create vertex with the given name
		   DefaultGraphCell cell = new DefaultGraphCell(name);
		   // Set bounds
		   GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
		   // Set fill color
		   if (bg != null) {
		      // The fill is set as a gradient color, and opaque makes JGraph paint it.
		      GraphConstants.setGradientColor(cell.getAttributes(), bg);
		      GraphConstants.setOpaque(cell.getAttributes(), true);
		   }
		   // Set raised border
		   if (raised)
		      GraphConstants.setBorder(cell.getAttributes(), BorderFactory.createRaisedBevelBorder());
		   else
		      // Set black border
		      GraphConstants.setBorderColor(cell.getAttributes(), Color.black);
		   // Add one floating port
		   cell.addPort();
		   // The port added just above is the vertex's only child, so getChildAt(0) always returns
		   // it when edges are connected.
		   return cell;
}
		
	}
