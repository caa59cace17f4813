/*
 * Grows a regression tree of up to four levels from the columns of a Swing JTable and checks it on
 * a hold-out partition. regress reads the target, predictor and partition columns and transforms
 * the predictors with Optimize_Set. It splits the rows into training and validation sets. At each
 * level it splits every node that has enough training rows on the predictor with the highest
 * Calculate_ANOVA or R_Squared score. The tree is kept in parallel four-dimensional arrays,
 * indexed by category position at each level. After each level it relabels training, validation
 * and all rows with segment names and records a training and a validation fit as percentages. Node
 * means shown in the tree come from validation rows, while segment predictions come from training
 * rows. Finally it builds residual charts, a summary table, a per-case table, a JGraph drawing of
 * the requested depth through createVertex, and a tab-separated export of the per-case table.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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
 * Every call to regress reallocates the result fields below, so after a call they describe the
 * tree from that call; the public arrays and lists can be read by other code once regress returns.
 */
public class Linear_Tree_Validation  {
	
	
	
	  /**
	   * Header and panel colour for tables, borders and frames; coloback is the background of
	   * charts and tables.
	   */
	  private Color colos = new Color(235, 215, 90);
	  private Color coloback= new Color(255,255,220);
	  /**
	   * Segment label of every input row at the deepest level built, such as "Segment_2_0" for
	   * level-1 category 2 and then level-2 category 0; rows whose level-1 value matches no
	   * category keep "Unknown".
	   */
	  public String[] Segments;
	  /**
	   * Readable path of each row in Segments: variable_category pairs joined by "|", one pair per
	   * level reached.
	   */
	  public String[] segments_info;
	  /**
	   * One path per entry of final_categories, copied from the first training row found in that
	   * segment.
	   */
	  public String[] segments_infos;
	  /**
	   * Training row count per entry of final_categories, from the last frequency pass over
	   * Segments_training.
	   */
	  public double[] countofsegments;
	  /**
	   * Prediction for every input row: the training mean of its segment, or the validation-set
	   * mean when its label is not among final_categories.
	   */
	  public double[] predicted_val;
	  public String[] Segments_training;
	  public String[] Segments_validation;
	  /**
	   * Training fit per level built, as percentage strings such as "42.37%"; Hold_R_validation
	   * gets one entry per level in the same order.
	   */
	  public ArrayList Hold_R_training;
	  public ArrayList Hold_R_validation;
	  /**
	   * Segment paths for training and validation rows, built the same way as segments_info.
	   */
	  public String[] segments_info_training;
	  public String[] segments_info_validation;
	/**
	 * Prediction for each validation row, aligned with the validation target; used for the
	 * residuals, charts and correlation.
	 */
	private double[] predictedvalues;
	/**
	 * Training target mean per entry of final_categories, in the same order; this is the value
	 * predicted for every row in that segment.
	 */
	private double[] propensities;
	private static final Container Hold_R_Training = null;
	/**
	 * Distinct segment labels among training rows after the deepest level, as returned by
	 * Frequencies_Continuous_Sorted.
	 */
	public String[] final_categories;
	/**
	 * Category value of each tree node: [h][0][0][0] is level-1 category h, [h][t][0][0] with t>=1
	 * is level-2 category t-1 under it, [h][t][m][0] is level 3 and [h][t][m][f] level 4; slot 0
	 * of a deeper index stands for the parent, and slots without a node stay null.
	 */
	private String[][][][] classes;
	/**
	 * Split variable name per node, kept only under first index 0: [0][0][0][0] splits the root,
	 * [0][h+1][0][0] splits level-1 node h, [0][h+1][t][0] splits level-2 node (h,t), and
	 * [0][h+1][t][r] splits level-3 node (h,t,r).
	 */
	private String[][][][] variable_name;
	/**
	 * Column index of each node's split variable, with the same indexing as variable_name; it
	 * indexes the second dimension of the predictor matrices when rows are matched to nodes.
	 */
	private int[][][][] positions;
	/**
	 * Validation target mean per node, computed as sums / countsformean over the validation rows
	 * that reach the node; these are the means shown in the tree drawing.
	 */
	private double[][][][] means;
	private double[][][][] means_training;
	private double[][][][] sums;
	private double[][][][] countsformean;
	/**
	 * Training row count per node, as returned by the frequency pass that created the node;
	 * relabelling only descends below a node whose count is at least cases.
	 */
	private double[][][][] counts;
	/**
	 * Copy of counts that decides which nodes are split and drawn; it is set to 0 when no variable
	 * scores above 0.000001 inside a node, so that node stays a leaf.
	 */
	private double[][][][] fake_counts;
	/**
	 * Number of child categories created under a node, stored at the node's own index; the drawing
	 * loops iterate over it and advance their cell counters by it.
	 */
	private int[][][][] holder;
	/**
	 * Tree drawing built by the block for the requested level and shown by the visualize button.
	 */
	JGraph graph;
	  private Color colo= new Color(105, 150, 120);
	/**
	 * kapa is the target column, kapas the predictor columns, and sigma the partition column.
	 * level (1–4) is the depth to grow and draw, and cases is the least training count a node
	 * needs before it is split. minimum, source and bins go to Optimize_Set. types selects the
	 * scoring class.
	 */
	public void regress(int kapa, int[] kapas, int sigma, JTable tables,String variables,  String variable,int level,int cases, int minimum,int source,int bins, String types){
		
		
		// Caps bins at ten; bins also scales node spacing in every drawing below, so larger values
		// widen the tree.
		if(bins>10){					bins=10;				}
		
		// decima gives three decimals for the predicted values in the per-case table; decim and
		// deci give two decimals for scores, node labels, fits and means.
		DecimalFormat decima =new DecimalFormat ("0.000");
		String target_ = tables.getColumnName(kapa);
		
		ArrayList hold_level=new ArrayList();
		
		ArrayList Step_1=new ArrayList();
        // Rows are read as a whole; metablites holds the predictor columns as strings, and
        // partitionakio and target hold one column each, all in table row order.
        Object[][] A = GetJTableData.getTableData(tables);
        DecimalFormat decim = new DecimalFormat("0.00");
        DecimalFormat deci = new DecimalFormat("0.00");
        String[][] metablites = GetStringMatrix.getvariable(tables.getRowCount(),A,kapas);
        String[] partitionakio = GetVariableString.GetVariableString(tables.getRowCount(),A,sigma);
        String[] target = GetVariableString.GetVariableString(tables.getRowCount(),A,kapa);
		String[] names = new String[kapas.length];
        String first=tables.getColumnName(kapa);
        for(int i=0;i<names.length;i++){
			names[i]=tables.getColumnName(kapas[i]);
		}
        Optimize_Set st = new Optimize_Set();
        // Every later step uses the matrix returned here for all rows: the splits, segment
        // matching and per-case output all read these values, not the raw column strings.
        String[][] metablitakia = st.Optimize(metablites, target,bins, minimum, source,names);
        
        PartitionString partsa = new PartitionString();
        // Splitting divides the rows by the partition column into a training side and a validation
        // side; each side has its own predictor matrix and target, given both as strings and as
        // doubles.
        partsa.Splitting(tables.getRowCount(), kapas.length, metablitakia, partitionakio,target);
        String[][] metablites_ = partsa.gettrainingset();
        String[][] metablites_validation = partsa.getvalidationset();
       String[] target_Training= partsa.gettrainingtarget();
        String[] target_Validation= partsa.getvalidationtargett();
        double[] target_Training_double= partsa.gettrainingtargetdouble();
        double[] target_Validation_double= partsa.getvalidationtargetdouble();
        
		// The validation targets are parsed again as doubles; a non-numeric target value throws
		// NumberFormatException here.
		double[] dep =new double[target_Validation.length];
        
        
        for (int g =0; g< target_Validation.length; g++){
    		dep[g]=Double.parseDouble(target_Validation[g]);
    	}
		// Per-row label arrays are sized to their own row sets, so training, validation and
		// all-row labels are tracked separately throughout.
		Segments_training = new String[target_Training.length];
        Segments_validation = new String[target_Validation.length];
        Hold_R_training= new ArrayList();
        Hold_R_validation= new ArrayList();
        segments_info_training = new String[target_Training.length];
        segments_info_validation = new String[target_Validation.length];
        
		Segments = new String[target.length];
        segments_info = new String[target.length];
        segments_infos = new String[target.length];
        predicted_val = new double[target.length];
        Object[] Chisquare_level1 =new Object[names.length];
        target_= tables.getColumnName(kapa);
	        Set <String> targetal = new HashSet<String>();
	        for (int i =0; i< target.length; i++){
	        	targetal.add(target[i]);
	        }
	        // The root mean is taken over validation targets only; it labels the root node, sets
	        // node colours against it and is the fallback prediction for unmatched rows.
	        DescriptiveStatistics statsformean = new DescriptiveStatistics();
	    	for (int i =0; i< dep.length; i++){
				statsformean.addValue(dep[i]);
			}
			double principal_mean =statsformean.getMean();
    	// Scores each predictor on the training rows only, pairing its column with the training
    	// target; the highest score chooses the root split.
    	for (int v =0; v< names.length; v++){
			String[] variable_for_chisquare_step1 = new String[metablites_.length];
			Getsinglearray transformation = new Getsinglearray();
			variable_for_chisquare_step1= transformation.getstringarray(metablites_, v);
			
	        // Only the exact string "ANOVA" selects Calculate_ANOVA; any other value of types
	        // selects R_Squared. Each score is computed twice, once for Step_1 and once for the
	        // formatted copy that is printed.
	        if (types.equals("ANOVA")){
	        	Calculate_ANOVA chimeasure_level_1 = new Calculate_ANOVA();
				Step_1.add(chimeasure_level_1.calculateFstatistic(variable_for_chisquare_step1, target_Training_double));
				System.out.println("the Fstatistic of variable "+names[v]+" is "+Step_1.get(v));
				Chisquare_level1[v]=decim.format(chimeasure_level_1.calculateFstatistic(variable_for_chisquare_step1, target_Training_double));}
			else{
				R_Squared chimeasure_level_1 = new R_Squared();
				Step_1.add(chimeasure_level_1.calculateR(variable_for_chisquare_step1, target_Training_double));
				System.out.println("the Rsquared of variable "+names[v]+" is "+Step_1.get(v));
				Chisquare_level1[v]=decim.format(chimeasure_level_1.calculateR(variable_for_chisquare_step1, target_Training_double));}
        
		}  
			// Scores are held as objects, so each is converted through its string form to a double
			// before the maximum is taken.
			Object[] atlast= Step_1.toArray(new Object[Step_1.size()]);
			double[] all_chisquare_first_level= new double[atlast.length];
			for (int g=0; g<all_chisquare_first_level.length; g++){
				all_chisquare_first_level[g]=Double.parseDouble(atlast[g].toString());
			}
			DescriptiveStatistics stats = new DescriptiveStatistics();
			  
			  for (int g=0;g< all_chisquare_first_level.length ;g++){
				  stats.addValue(all_chisquare_first_level[g]);
			  }
			  
			  
			// Finds the highest score, then the loop keeps the last predictor that equals it; with
			// scores [0.2, 0.5, 0.5] the root splits on predictor index 2.
			double max_chisquare_level_1=stats.getMax();
			int variable_with_max_chi_lvl_1=0;
			for (int g =0; g< all_chisquare_first_level.length; g++){
			  if (all_chisquare_first_level[g]==max_chisquare_level_1){
				  variable_with_max_chi_lvl_1=g;
			  }}
			  
			String[] final_variable_in_step_1= new String[metablites_.length];
			Getsinglearray transformation = new Getsinglearray();
			final_variable_in_step_1=transformation.getstringarray(metablites_, variable_with_max_chi_lvl_1);
			
			// Groups the chosen training column by category and returns, in matching order, the
			// category values, their training counts and their target means.
			Frequencies_Continuous_Sorted freq = new Frequencies_Continuous_Sorted();
			freq.frequency(final_variable_in_step_1, target_Training_double);
			String[]categories_lvl1=freq.getcategories();
			double[]categories_counts_lvl1=freq.getcategoriescount();
			double[]means_holders=freq.getmean();
			// tree nodes indexed [level1][level2][level3][level4]; index 0 of a deeper level refers to the parent node
			classes = new String[categories_lvl1.length][11][11][11];
			// Only first index 0 is ever used here, because a node's split variable is found by
			// moving its own indices one slot deeper, as described for the field.
			variable_name= new String[1][11][11][11];
			positions=new int[1][11][11][11];
			means = new double[categories_lvl1.length][11][11][11];
			means_training = new double[categories_lvl1.length][11][11][11];
			sums = new double[categories_lvl1.length][11][11][11];
			countsformean = new double[categories_lvl1.length][11][11][11];
			counts = new double[categories_lvl1.length][11][11][11];
			fake_counts = new double[categories_lvl1.length][11][11][11];
			holder =new int[categories_lvl1.length][11][11][11];
			// Records the root split variable; every level-1 node is one category of this
			// variable.
			positions[0][0][0][0]=variable_with_max_chi_lvl_1;
			variable_name[0][0][0][0]=names[variable_with_max_chi_lvl_1];
			// Each level-1 node gets its category and its training count; fake_counts starts as
			// the same count and is only zeroed later if the node cannot be split.
			for (int g=0; g<categories_lvl1.length; g++){
				classes[g][0][0][0]=categories_lvl1[g];
				counts[g][0][0][0]=categories_counts_lvl1[g];
				fake_counts[g][0][0][0]=categories_counts_lvl1[g];
				System.out.println(means[g][0][0][0]+" and "+means_holders[g]);
			}
			// Extra horizontal room for the three- and four-level drawings; for bins = 5 it is 100
			// * 5 * 5 = 2500 pixels.
			int first_level_wdth = (int)100*bins*bins;
			R_Squared genie = new R_Squared();
			// This score of the chosen column is computed only for printing.
			double gini_lvl_1=genie.calculateR(final_variable_in_step_1, target_Training_double);
			
			System.out.println(gini_lvl_1);
			// Each non-matching category writes "Unknown" and the loop goes on; a match overwrites
			// it and breaks. A training row is therefore labelled Segment_g for the category it
			// equals, or "Unknown" if it equals none.
			for (int w=0; w<Segments_training.length; w++){
				for (int g=0; g<classes.length; g++){
					  if (metablites_[w][positions[0][0][0][0]].equals(classes[g][0][0][0]))   {
						  Segments_training[w]="Segment_"+g;
						  segments_info_training[w]=variable_name[0][0][0][0]+"_"+classes[g][0][0][0];
						 
						 break;}
					  Segments_training[w]="Unknown";
					  segments_info_training[w]="Unknown";
				}}
			R_Squared gg = new R_Squared();
			// Scores the segment labels against the training target and stores the result as a
			// percentage, so 0.4237 becomes "42.37%".
			Hold_R_training.add(deci.format(gg.calculateR(Segments_training, target_Training_double)*100)+"%");
			System.out.println(Hold_R_training.get(0)+" R-Squared");
			hold_level.add("level1");
			// The same frequency object is reused, now on segment labels; the counts, labels and
			// means it returns become the segment table and the segment predictions.
			freq.frequency(Segments_training, target_Training_double);
			countofsegments=freq.getcategoriescount(); 
			final_categories=freq.getcategories();
			propensities=freq.getmean();
			// Validation rows are labelled the same way, and each matched row adds 1 to its node's
			// count and its target to the node's sum, for the validation means.
			for (int z =0; z<Segments_validation.length; z++){
				for (int g=0; g< classes.length; g++){
					  if (metablites_validation[z][positions[0][0][0][0]].equals(classes[g][0][0][0]))   {
						  Segments_validation[z]="Segment_"+g;
						  segments_info_validation[z]=variable_name[0][0][0][0]+"_"+classes[g][0][0][0];
						  countsformean[g][0][0][0]=countsformean[g][0][0][0]+1;
						  sums[g][0][0][0]=sums[g][0][0][0]+target_Validation_double[z];
						 break;}
					  Segments_validation[z]="Unknown";
					  segments_info_validation[z]="Unknown";
			  
			}}
			// Level-1 node means come from validation rows only; a node reached by validation
			// targets 2, 4 and 9 gets the mean 15 / 3 = 5.
			for (int g=0; g<classes.length; g++){
				  means[g][0][0][0]=sums[g][0][0][0]/countsformean[g][0][0][0];
			  
			  }
			// All input rows are labelled from the transformed matrix, giving the per-case Segment
			// and Info columns.
			for (int z =0; z<Segments.length; z++){
				for (int g=0; g< classes.length; g++){
					  if (metablitakia[z][positions[0][0][0][0]].equals(classes[g][0][0][0]))   {
						  Segments[z]="Segment_"+g;
						  segments_info[z]=variable_name[0][0][0][0]+"_"+classes[g][0][0][0];
						  
						 break;}
					  Segments[z]="Unknown";
					  segments_info[z]="Unknown";
			  
					}
        }
    	// The validation fit uses the training segment means as predictions, with the root mean
    	// for labels that are not in final_categories.
    	R_squared_for_Vali genius = new R_squared_for_Vali(); 
    	Hold_R_validation.add(deci.format(genius.calculateR(Segments_validation, target_Validation_double,final_categories,propensities,principal_mean)*100)+"%");
			 
			  

			 
		// Draws root and level-1 nodes only. Cell 0 is the root, cells 1..n are the n level-1
		// nodes, and cells n+1..2n are the edges to them.
		if(level==1){
			GraphModel model = new DefaultGraphModel();
			graph = new JGraph( model );
		    graph.setAutoResizeGraph(true);
		    graph.setPortsVisible(false);
		    graph.setCloneable(true);
		  DefaultGraphCell[] cells = new DefaultGraphCell[(classes.length*2)+1];
		    // Node labels read "count/mean"; the root shows the validation row count and the root
		    // mean.
		    cells[0] = createVertex( ""+dep.length+"/"+decim.format(principal_mean), 600, 20, 120, 40, Color.ORANGE, true );	
		    double first_size = 600;
		    double  low= first_size-(30*2*bins);
		    double  high= first_size+(30*2*bins);
			// Spreads level-1 nodes evenly over 600 ± 60·bins; with bins = 5 and three classes,
			// low = 300 and mult = 300, so the nodes sit at x = 300, 600 and 900.
			double mult= (high-low)/(classes.length-1);
			for (int h =0; h<classes.length; h++){
				Color bg= Color.orange;
				// Green marks a node whose validation mean is below the root mean, red marks one
				// above it, and orange marks equality.
				if(means[h][0][0][0]<principal_mean){
					bg=Color.green;}
				else if (means[h][0][0][0]>principal_mean){
					bg=Color.red;}
				cells[h+1] = createVertex(""+countsformean[h][0][0][0]+"/"+decim.format(means[h][0][0][0]), low+mult*h, 150, 120, 40, bg, true );
				// The edge carries the category value, and both ends attach to the port that
				// createVertex adds as child 0 of each vertex.
				DefaultEdge edge = new DefaultEdge(classes[h][0][0][0]);
		        edge.setSource( cells[0].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1].getChildAt( 0 ) );
		        cells[h+1+classes.length]=edge;
		       
				}
			graph.getGraphLayoutCache().insert( cells );}
		// For level 2 and deeper, tries to split every level-1 node with at least cases training
		// rows, using only the training rows inside that node.
		if(level>=2){
			for(int h=0; h<classes.length; h++){
				  if (fake_counts[h][0][0][0]>=cases){
					  ArrayList Step_2_= new ArrayList();
					  // Flags "1" for the training rows whose root split value equals this node's
					  // category and "0" for the rest.
					  String[] partition = new String[target_Training_double.length];
					  for (int b =0; b<target_Training_double.length; b++){
						 String String1 =metablites_[b][positions[0][0][0][0]];
						 String String2 =classes[h][0][0][0];
						  if( String1.equals(String2)){partition[b]="1";}
						  else{partition[b]="0";}
					  }
					  // Splitting is reused with these flags as the partition column, and its
					  // training-side outputs are then used as the node's rows and targets.
					  PartitionString part = new PartitionString();
					  part.Splitting(partition.length, names.length, metablites_, partition,target_Training);
					  String[][] set=part.gettrainingset();
					  double[] target_2= part.gettrainingtargetdouble();
					  // Every predictor is scored again within the node, so the same variable may
					  // be chosen at several levels or in several nodes.
					  for (int j =0; j<names.length; j++){
						  String[] variable_for_chisquare_step2 = new String[set.length];
						  variable_for_chisquare_step2=transformation.getstringarray(set, j);
						if (types.equals("ANOVA")){  
						  Calculate_ANOVA chimeasure_level_2=new Calculate_ANOVA();
							Step_2_.add(chimeasure_level_2.calculateFstatistic(variable_for_chisquare_step2, target_2));
							}
						else{
							R_Squared chimeasure_level_2=new R_Squared();
							Step_2_.add(chimeasure_level_2.calculateR(variable_for_chisquare_step2, target_2));
						}}
					  Object[] atlast2= Step_2_.toArray(new Object[Step_2_.size()]);
						double[] all_chisquare_second_level= new double[atlast2.length];
						for (int r=0; r<all_chisquare_second_level.length; r++){
							all_chisquare_second_level[r]=Double.parseDouble(atlast2[r].toString());
						}
						
						// If no score exceeds 0.000001, no variable separates the node; zeroing
						// fake_counts keeps it a leaf for deeper levels and for drawing.
						int test=0;
						for (int g =0; g<all_chisquare_second_level.length; g++){
							if(all_chisquare_second_level[g]>0.000001){
								test=1;
							}	
						}
						if (test==0){
							fake_counts[h][0][0][0]=0;
						}
						else{
									DescriptiveStatistics stats2 = new DescriptiveStatistics();
									  for (int g=0;g< all_chisquare_second_level.length ;g++){
										  stats2.addValue(all_chisquare_second_level[g]);
									  }
									// Chooses the best variable in the node with the same rule as
									// the root, so a tie goes to the last predictor.
									double max_chisquare_level_2=stats2.getMax();    
									int variable_with_max_chi_lvl_2=0;
									for (int g =0; g< all_chisquare_second_level.length; g++){
										  if (all_chisquare_second_level[g]==max_chisquare_level_2){
											  variable_with_max_chi_lvl_2=g;
										  }}
									String[] final_variable_in_step_2= new String[set.length];
									final_variable_in_step_2=transformation.getstringarray(set, variable_with_max_chi_lvl_2);
									freq.frequency(final_variable_in_step_2, target_2);
									String[]categories_lvl2=freq.getcategories();
									double[]categories_counts_lvl2=freq.getcategoriescount();
									double[]means_holder2=freq.getmean();
									  // Stores the split variable one index deeper, under
									  // [0][h+1], and the number of children at the node's own
									  // slot [h][0][0][0].
									  positions[0][h+1][0][0]=variable_with_max_chi_lvl_2;
									    variable_name[0][h+1][0][0]=names[variable_with_max_chi_lvl_2];
									    holder[h][0][0][0]=categories_lvl2.length;
									    for(int g=0; g<categories_lvl2.length; g++){
									    	classes[h][g+1][0][0]=categories_lvl2[g];
									    	counts[h][g+1][0][0]=categories_counts_lvl2[g];
									    	fake_counts[h][g+1][0][0]=categories_counts_lvl2[g];
									    	
									    }
									    }
						}}
			
			
			
		  
		    // Relabels training rows that reach a level-2 node as Segment_w_(t-1). A level-1 node
		    // that was not split has null in classes[w][t], so equals returns false and its rows
		    // keep their level-1 label.
		    for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int g=0; g<target_Training.length; g++){
		    			 String String1 =metablites_[g][positions[0][0][0][0]];
						 String String2 =classes[w][0][0][0];
						 String String3 =metablites_[g][positions[0][w+1][0][0]];
		    			 String String4 =classes[w][t][0][0];
						  // The gate reads counts rather than fake_counts; unsplit nodes still
						  // fail, because their child slots are null.
						  if( String1.equals(String2)&&String3.equals(String4)
								  &&counts[w][0][0][0]>=cases){
							  Segments_training[g]="Segment_"+w+"_"+(t-1);
							  segments_info_training[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0];
							  
						  }
		    		}
		    	}	
		    }
		   
		    // Stores the level-2 training fit and then rebuilds the segment table from the new
		    // labels.
		    Hold_R_training.add(deci.format(gg.calculateR(Segments_training, target_Training_double)*100)+"%");
			System.out.println(Hold_R_training.get(1)+" R_Squared");
			hold_level.add("level2");
			freq.frequency(Segments_training, target_Training_double);
			final_categories=freq.getcategories();
			propensities=freq.getmean();
			segments_infos= new String[final_categories.length];
			countofsegments=freq.getcategoriescount();    		       
			   // The validation relabel also accumulates count and sum per level-2 node, for the
			   // validation means shown in the drawing.
			   for (int w=0; w<counts.length; w++){
			    	for(int t=1; t<counts[w].length; t++){
			    		for (int g=0; g<Segments_validation.length; g++){
			    			 String String1 =metablites_validation[g][positions[0][0][0][0]];
							 String String2 =classes[w][0][0][0];
							 String String3 =metablites_validation[g][positions[0][w+1][0][0]];
			    			 String String4 =classes[w][t][0][0];
							  if( String1.equals(String2)&&String3.equals(String4)
									  &&counts[w][0][0][0]>=cases){
								  Segments_validation[g]="Segment_"+w+"_"+(t-1);
								  segments_info_validation[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0];
								  countsformean[w][t][0][0]=countsformean[w][t][0][0]+1;
								  sums[w][t][0][0]=sums[w][t][0][0]+target_Validation_double[g];
								  
							  }
							  
			    		}
			    	}	
			    }
			   // Computes level-2 node means from the validation rows only, as at level 1.
			   for (int w=0; w<counts.length; w++){
	    			for(int t=1; t<counts[w].length; t++){
	    				means[w][t][0][0]=sums[w][t][0][0]/countsformean[w][t][0][0];}}
			   // All input rows are relabelled the same way for the per-case table.
			   for (int w=0; w<counts.length; w++){
			    	for(int t=1; t<counts[w].length; t++){
			    		for (int g=0; g<target.length; g++){
			    			 String String1 =metablitakia[g][positions[0][0][0][0]];
							 String String2 =classes[w][0][0][0];
							 String String3 =metablitakia[g][positions[0][w+1][0][0]];
			    			 String String4 =classes[w][t][0][0];
							  if( String1.equals(String2)&&String3.equals(String4)
									  &&counts[w][0][0][0]>=cases){
								  Segments[g]="Segment_"+w+"_"+(t-1);
								  segments_info[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0];
								  
							  }
							  
			    		}
			    	}	
			    	
			    }
			   // Stores the validation fit, using the level-2 segment means found on the training
			   // rows.
			   Hold_R_validation.add(deci.format(genius.calculateR(Segments_validation, target_Validation_double,final_categories,propensities,principal_mean)*100)+"%");
	   }
			   
			
		// counts every node down to this level to size the graph cell array
		int category_lvl2=0;
		for (int h =0; h<counts.length; h++){
			  for(int t=0; t<counts[0].length; t++){
				  // t = 0 counts the level-1 node itself and t >= 1 its children, so the total
				  // covers levels one and two; with 2 level-1 nodes and 2 children the total is 4,
				  // and the cell array has 9 slots.
				  if(counts[h][t][0][0]>0){
					  category_lvl2=category_lvl2+1;
			  }}}
		// counter shifts each later level-1 node past the children already placed. In that
		// example, node 0 goes to cell 1, its children to 2 and 3, and counter becomes 2, so node
		// 1 goes to 1 + 1 + 2 = 4. Edges sit at their target's index plus category_lvl2, which
		// gives cells 5–8.
		if(level==2){
			int counter=0;
			GraphModel model = new DefaultGraphModel();
			graph = new JGraph( model );
		    graph.setAutoResizeGraph(true);
		    graph.setPortsVisible(false);
		    graph.setCloneable(true);
		  DefaultGraphCell[] cells = new DefaultGraphCell[(category_lvl2*2)+1];
		    cells[0] = createVertex( ""+dep.length+"/"+decim.format(principal_mean), 600, 20, 120, 40, Color.ORANGE, true );	
		    double first_size = 600;
		    double  low= first_size-(30*2*bins);
		    double  high= first_size+(30*2*bins);
			// Level-1 spacing is the same as in the one-level drawing; children are stacked below
			// their parent at the same x.
			double mult= (high-low)/(classes.length-1);
			for (int h =0; h<classes.length; h++){
				
				Color bg= Color.orange;
				
				if(means[h][0][0][0]<principal_mean){
					bg=Color.green;}
				else if (means[h][0][0][0]>principal_mean){
					bg=Color.red;}
				cells[h+1+counter] = createVertex(""+countsformean[h][0][0][0]+"/"+decim.format(means[h][0][0][0]), low+mult*h, 150, 120, 40, bg, true );
				
				DefaultEdge edge = new DefaultEdge(classes[h][0][0][0]);
		        edge.setSource( cells[0].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        cells[h+1+category_lvl2+counter]=edge;
		        // Children are drawn only under nodes that were split, which are the nodes that
		        // have holder entries.
		        if(fake_counts[h][0][0][0]>=cases){
		        	for (int t =0; t<holder[h][0][0][0]; t++){
		        		bg= Color.orange;
		        		// Child colours compare with the parent's validation mean: green when the
		        		// child is lower, red when it is higher.
		        		if(means[h][0][0][0]>means[h][t+1][0][0]){
		        			bg=Color.green;}
		        		else if (means[h][0][0][0]<means[h][t+1][0][0]){
		        			 bg=Color.red;}
		        		cells[h+1+t+1+counter] = createVertex(""+countsformean[h][t+1][0][0]+"/"+decim.format(means[h][t+1][0][0]), low+mult*h, 250+36*t, 120, 35, bg, true );
		        		DefaultEdge edges = new DefaultEdge(classes[h][t+1][0][0]);
				        edges.setSource( cells[h+1+counter].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        cells[h+1+category_lvl2+t+1+counter]=edges;
		        	}
		        	counter=counter+holder[h][0][0][0];
		        }
		        }
			
			
			graph.getGraphLayoutCache().insert( cells );
			}
		// For level 3 and deeper, tries to split every level-2 node (h,t) with at least cases
		// training rows; slots that hold no node have a fake_count of 0.
		if(level>=3){
			  for (int h =0; h<counts.length; h++){
				  for(int t=1; t<counts[h].length; t++){
					  if (fake_counts[h][t][0][0]>=cases){
						  ArrayList Step_3_= new ArrayList();
						  String[] partition = new String[target_Training_double.length];
						  // A training row belongs to node (h,t) only when both its root split
						  // value and its level-2 split value match.
						  for (int b =0; b<target_Training_double.length; b++){
							 String String1 =metablites_[b][positions[0][0][0][0]];
							 String String2 =classes[h][0][0][0];
							 String String3 =metablites_[b][positions[0][h+1][0][0]];
			    			 String String4 =classes[h][t][0][0];
								  if( String1.equals(String2)&&String3.equals(String4)
										 ){
									  partition[b]="1";}
								  else{partition[b]="0";}
							  
						  }
						  PartitionString part = new PartitionString();
						  part.Splitting(partition.length, names.length, metablites_, partition,target_Training);
						  String[][] set=part.gettrainingset();
						  double[] target_3= part.gettrainingtargetdouble();
						  for (int j =0; j<names.length; j++){
							  String[] variable_for_chisquare_step3 = new String[set.length];
							  variable_for_chisquare_step3=transformation.getstringarray(set, j);
							if (types.equals("ANOVA")){  
								  Calculate_ANOVA chimeasure_level_3=new Calculate_ANOVA();
								  Step_3_.add(chimeasure_level_3.calculateFstatistic(variable_for_chisquare_step3, target_3));
								  }
							else{
								R_Squared chimeasure_level_3=new R_Squared();
								Step_3_.add(chimeasure_level_3.calculateR(variable_for_chisquare_step3, target_3));	
							}}
						  Object[] atlast3= Step_3_.toArray(new Object[Step_3_.size()]);
							double[] all_chisquare_Third_level= new double[atlast3.length];
							
							for (int z=0; z<all_chisquare_Third_level.length; z++){
								all_chisquare_Third_level[z]=Double.parseDouble(atlast3[z].toString());
							}
							int test=0;
							for (int g =0; g<all_chisquare_Third_level.length; g++){
								if(all_chisquare_Third_level[g]>0.000001){
									test=1;
								}	
							}
							if (test==0){
								fake_counts[h][t][0][0]=0;
							}
							else{
											DescriptiveStatistics stats3 = new DescriptiveStatistics();
											  for (int g=0;g< all_chisquare_Third_level.length ;g++){
												  stats3.addValue(all_chisquare_Third_level[g]);
											  }
											double max_chisquare_level_3=stats3.getMax();    
											int variable_with_max_chi_lvl_3=0;
											for (int g =0; g< all_chisquare_Third_level.length; g++){
												  if (all_chisquare_Third_level[g]==max_chisquare_level_3){
													  variable_with_max_chi_lvl_3=g;
												  }}
											String[] final_variable_in_step_3= new String[set.length];
											final_variable_in_step_3=transformation.getstringarray(set, variable_with_max_chi_lvl_3);
											freq.frequency(final_variable_in_step_3, target_3);
											String[]categories_lvl3=freq.getcategories();
											double[]categories_counts_lvl3=freq.getcategoriescount();
											double[]means_holder3=freq.getmean();
											  // Stores the level-3 split under [0][h+1][t][0] and
											  // the children under classes[h][t][g+1][0].
											  positions[0][h+1][t][0]=variable_with_max_chi_lvl_3;
											    variable_name[0][h+1][t][0]=names[variable_with_max_chi_lvl_3];
											    holder[h][t][0][0]=categories_lvl3.length;
											    for(int g=0; g<categories_lvl3.length; g++){
											    	classes[h][t][g+1][0]=categories_lvl3[g];
											    	counts[h][t][g+1][0]=categories_counts_lvl3[g];
											    	fake_counts[h][t][g+1][0]=categories_counts_lvl3[g];
											    }
						}}}}
		  
			  
		  
		    // Relabels training rows that reach a level-3 node as Segment_w_(t-1)_(m-1); other
		    // rows keep their earlier labels.
		    for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
			    		for (int g=0; g<target_Training_double.length; g++){
			    			 String String1 =metablites_[g][positions[0][0][0][0]];
							 String String2 =classes[w][0][0][0];
							 String String3 =metablites_[g][positions[0][w+1][0][0]];
			    			 String String4 =classes[w][t][0][0];
			    			 String String5 =metablites_[g][positions[0][w+1][t][0]];
			    			 String String6 =classes[w][t][m][0];
			    			
							  if( String1.equals(String2)&&String3.equals(String4)
									  &&String5.equals(String6)
									  &&counts[w][t][0][0]>=cases){
								  Segments_training[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1);
								  segments_info_training[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0];
								  
							  }}}}}
		   
		    // Stores the level-3 training fit and rebuilds the segment table from the new labels.
		    Hold_R_training.add(deci.format(gg.calculateR(Segments_training, target_Training_double)*100)+"%");
			System.out.println(Hold_R_training.get(2)+" R_Squared");
			hold_level.add("level3");
			freq.frequency(Segments_training, target_Training_double);
			countofsegments=freq.getcategoriescount();
			final_categories=freq.getcategories();
			propensities=freq.getmean();
		    
		   // The validation relabel accumulates count and sum per level-3 node.
		   for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    		for (int g=0; g<Segments_validation.length; g++){
		    			 String String1 =metablites_validation[g][positions[0][0][0][0]];
						 String String2 =classes[w][0][0][0];
						 String String3 =metablites_validation[g][positions[0][w+1][0][0]];
		    			 String String4 =classes[w][t][0][0];
		    			 String String5 =metablites_validation[g][positions[0][w+1][t][0]];
		    			 String String6 =classes[w][t][m][0];
						 
						  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)
								  &&counts[w][t][0][0]>=cases){
							  Segments_validation[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1);
							  segments_info_validation[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0];
							  countsformean[w][t][m][0]=countsformean[w][t][m][0]+1;
							  sums[w][t][m][0]=sums[w][t][m][0]+target_Validation_double[g];
						  }
		    		}}}}
		   // Computes level-3 node means from the validation rows only.
		   for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			 means[w][t][m][0]=sums[w][t][m][0]/countsformean[w][t][m][0];
		    			 }}}
		   // All input rows are relabelled for the per-case table.
		   for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			for (int g=0; g<target.length; g++){
			    			 String String1 =metablitakia[g][positions[0][0][0][0]];
							 String String2 =classes[w][0][0][0];
							 String String3 =metablitakia[g][positions[0][w+1][0][0]];
			    			 String String4 =classes[w][t][0][0];
			    			 String String5 =metablitakia[g][positions[0][w+1][t][0]];
			    			 String String6 =classes[w][t][m][0];
							  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)
									  &&counts[w][t][0][0]>=cases){
								  Segments[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1);
								  segments_info[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0];
								  
							  }}
		    		}}}
		   Hold_R_validation.add(deci.format(genius.calculateR(Segments_validation, target_Validation_double,final_categories,propensities,principal_mean)*100)+"%");
		  }
		
		// Counts the nodes of levels one to three that have a positive training count; the cell
		// array holds twice that number plus the root.
		int category_lvl3=0;
		for (int h =0; h<counts.length; h++){
			  for(int t=0; t<counts[0].length; t++){
				  for (int j =0; j<counts[0].length; j++){
				  if(counts[h][t][j][0]>0){
					  category_lvl3=category_lvl3+1;
			  }}}}
		
		// Draws three levels. Level-1 nodes spread widely, level-2 children spread around their
		// parent, and level-3 children are stacked below their level-2 parent.
		if(level==3){
			GraphModel model = new DefaultGraphModel();
			graph = new JGraph( model );
		    graph.setAutoResizeGraph(true);
		    graph.setPortsVisible(false);
		    graph.setCloneable(true);
		    
		    int counter=0;
		    int forgrpah=0;
		    int counter_lvl2=0;
		  DefaultGraphCell[] cells = new DefaultGraphCell[(category_lvl3*2)+1];
		    // With bins = 5, the root sits at x = 300 + 2500 = 2800, and level-1 nodes spread from
		    // 1800 to 3800.
		    cells[0] = createVertex( ""+dep.length+"/"+decim.format(principal_mean), 300+first_level_wdth, 20, 120, 40, Color.ORANGE, true );	
		    double first_size = 300+first_level_wdth;
		    double  low= first_size-(200*bins);
		    double  high= first_size+(200*bins);
			double mult= (high-low)/(classes.length-1);
			for (int h =0; h<classes.length; h++){
				Color bg= Color.orange;
				if(means[h][0][0][0]<principal_mean){
					bg=Color.green;}
				else if (means[h][0][0][0]>principal_mean){
					bg=Color.red;}
				cells[h+1+counter] = createVertex(""+countsformean[h][0][0][0]+"/"+decim.format(means[h][0][0][0]), low+mult*h, 150, 120, 40, bg, true );
				DefaultEdge edge = new DefaultEdge(classes[h][0][0][0]);
		        edge.setSource( cells[0].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        cells[h+1+category_lvl3+counter]=edge;
		        if(fake_counts[h][0][0][0]>=cases){
		        	// Level-2 children spread over the parent's x ± 50·bins; mults divides that
		        	// span by one less than the number of children.
		        	double spacelevel2=(low+mult*h);
		        	double  lows= spacelevel2-(50*bins);
		        	double  highs= spacelevel2+(50*bins);
					double mults= (highs-lows)/(holder[h][0][0][0]-1);
		        	for (int t =0; t<holder[h][0][0][0]; t++){
		        		bg= Color.orange;
		        		if(means[h][0][0][0]>means[h][t+1][0][0]){
		        			bg=Color.green;}
		        		else if (means[h][0][0][0]<means[h][t+1][0][0]){
		        			bg=Color.red;}
		        		
		        		
		        		cells[h+1+t+1+counter] = createVertex(""+countsformean[h][t+1][0][0]+"/"+decim.format(means[h][t+1][0][0]), lows+mults*(t), 250, 120, 35, bg, true );
		        		double mpla = (lows+mults*(t));
		        		forgrpah=forgrpah+1;
		        		DefaultEdge edges = new DefaultEdge(classes[h][t+1][0][0]);
		        		// counter_lvl2 cancels the level-3 cells that counter gained inside this
		        		// node, so the source stays the level-1 node. With node 0 at cell 1 and
		        		// its first child holding two grandchildren at cells 3 and 4, counter is 2
		        		// and counter_lvl2 is −2; the second child goes to cell 5 and takes its
		        		// source from cell 1 + 2 − 2 = 1.
		        		edges.setSource( cells[h+1+counter+counter_lvl2].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        cells[h+1+category_lvl3+t+1+counter]=edges;
				        if(fake_counts[h][t+1][0][0]>=cases){
				        	for (int c =0; c<holder[h][t+1][0][0]; c++){
				        		bg= Color.orange;
				        		// A grandchild is green when its mean is below its level-2
				        		// parent's mean and red when it is above.
				        		if(means[h][t+1][c+1][0]<means[h][t+1][0][0]){
				        			bg=Color.green;}
				        		else if (means[h][t+1][c+1][0]>means[h][t+1][0][0]){
				        			bg=Color.red;}
				        		// Grandchildren are stacked 30 pixels apart under their level-2
				        		// parent's x.
				        		cells[h+1+t+1+counter+1+c] = createVertex(""+countsformean[h][t+1][c+1][0]+"/"+decim.format(means[h][t+1][c+1][0]), mpla, (325+(c*30)), 120, 30, bg, true );
				        		
				        		DefaultEdge edgess = new DefaultEdge(classes[h][t+1][c+1][0]);
				        		edgess.setSource( cells[h+1+t+1+counter].getChildAt( 0 ) );
				                edgess.setTarget( cells[h+1+t+1+counter+1+c].getChildAt( 0 ) );
				                edgess.setTarget( cells[h+1+t+1+counter+1+c].getChildAt( 0 ) );
				                cells[h+1+category_lvl3+t+1+counter+1+c]=edgess;
					        }
				        	// Advances counter past the grandchildren and records them in
				        	// counter_lvl2 so later sibling edges still find the level-1 node.
				        	counter=counter+holder[h][t+1][0][0];
				        	counter_lvl2=counter_lvl2-holder[h][t+1][0][0];
				        }
		        	}
		        	// After a level-1 node, counter also skips its level-2 children, and
		        	// counter_lvl2 is reset for the next node.
		        	counter=counter+holder[h][0][0][0];
		        	counter_lvl2=0;
		        }
			}
			
			graph.getGraphLayoutCache().insert( cells );
		}
		
		// For level 4, tries to split every level-3 node (h,t,r) with at least cases training
		// rows, using the rows that match all three ancestor categories.
		if(level>=4){
			  for (int h =0; h<counts.length; h++){
				  for(int t=1; t<counts[h].length; t++){
					  for (int r=1; r<counts[h][t].length; r++){
					  if (fake_counts[h][t][r][0]>=cases){
						  ArrayList Step_4_= new ArrayList();
						  String[] partition = new String[target_Training_double.length];
						  for (int b =0; b<target_Training_double.length; b++){
							 String String1 =metablites_[b][positions[0][0][0][0]];
							 String String2 =classes[h][0][0][0];
							 String String3 =metablites_[b][positions[0][h+1][0][0]];
			    			 String String4 =classes[h][t][0][0];
			    			 String String5 =metablites_[b][positions[0][h+1][t][0]];
			    			 String String6 =classes[h][t][r][0];
							  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)){
								  partition[b]="1";} 
							  else{partition[b]="0";}
							  
						  }
						  PartitionString part = new PartitionString();
						  part.Splitting(partition.length, names.length, metablites_, partition,target_Training);
						  String[][] set=part.gettrainingset();
						  double[] target_4= part.gettrainingtargetdouble();
						  for (int j =0; j<names.length; j++){
							  String[] variable_for_chisquare_step4 = new String[set.length];
							  variable_for_chisquare_step4=transformation.getstringarray(set, j);
							if (types.equals("ANOVA")){  
							  Calculate_ANOVA chimeasure_level_4=new Calculate_ANOVA();
							  Step_4_.add(chimeasure_level_4.calculateFstatistic(variable_for_chisquare_step4, target_4));
								}
							else{
								R_Squared chimeasure_level_4=new R_Squared();
								Step_4_.add(chimeasure_level_4.calculateR(variable_for_chisquare_step4, target_4));	
							}}
						  Object[] atlast4= Step_4_.toArray(new Object[Step_4_.size()]);
							double[] all_chisquare_Fourth_level= new double[atlast4.length];
							for (int z=0; z<all_chisquare_Fourth_level.length; z++){
								all_chisquare_Fourth_level[z]=Double.parseDouble(atlast4[z].toString());
							}
							int test=0;
							for (int g =0; g<all_chisquare_Fourth_level.length; g++){
								if(all_chisquare_Fourth_level[g]>0.000001){
									test=1;
								}	
							}
						// A level-3 node where no variable scores above 0.000001 is printed with a
						// marker line and becomes a leaf.
						if (test==0){
							System.out.println(classes[h][t][r][0]+"----------------------------//Problem///------------------------");
							fake_counts[h][t][r][0]=0;}
						
						else{
						  
											DescriptiveStatistics stats4 = new DescriptiveStatistics();
											  for (int g=0;g< all_chisquare_Fourth_level.length ;g++){
												  stats4.addValue(all_chisquare_Fourth_level[g]);
											  }
											double max_chisquare_level_4=stats4.getMax();    
											int variable_with_max_chi_lvl_4=0;
											for (int g =0; g< all_chisquare_Fourth_level.length; g++){
												  if (all_chisquare_Fourth_level[g]==max_chisquare_level_4){
													  variable_with_max_chi_lvl_4=g;
												  }}
											String[] final_variable_in_step_4= new String[set.length];
											final_variable_in_step_4=transformation.getstringarray(set, variable_with_max_chi_lvl_4);
											freq.frequency(final_variable_in_step_4, target_4);
											String[]categories_lvl4=freq.getcategories();
											double[]categories_counts_lvl4=freq.getcategoriescount();
											double[]means_holder4=freq.getmean();
											  // Stores the level-4 split under [0][h+1][t][r] and
											  // the children in the last index of classes.
											  positions[0][h+1][t][r]=variable_with_max_chi_lvl_4;
											    variable_name[0][h+1][t][r]=names[variable_with_max_chi_lvl_4];
											    holder[h][t][r][0]=categories_lvl4.length;
											    for(int g=0; g<categories_lvl4.length; g++){
											    	classes[h][t][r][g+1]=categories_lvl4[g];
											    	counts[h][t][r][g+1]=categories_counts_lvl4[g];
											    	fake_counts[h][t][r][g+1]=categories_counts_lvl4[g];
											    }
						}}}}}
		  
			   
		  
		    // Relabels training rows that reach a level-4 node as Segment_w_(t-1)_(m-1)_(f-1).
		    for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			for (int f=1; f<counts[w][t][m].length; f++){
		    				for (int g=0; g<target_Training_double.length; g++){
		    					 String String1 =metablites_[g][positions[0][0][0][0]];
								 String String2 =classes[w][0][0][0];
								 String String3 =metablites_[g][positions[0][w+1][0][0]];
				    			 String String4 =classes[w][t][0][0];
				    			 String String5 =metablites_[g][positions[0][w+1][t][0]];
				    			 String String6 =classes[w][t][m][0];
				    			 String String7 =metablites_[g][positions[0][w+1][t][m]];
				    			 String String8 =classes[w][t][m][f];
				    			
								  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)&&String7.equals(String8)
										  &&counts[w][t][m][0]>=cases){
									  Segments_training[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1)+"_"+(f-1);
									  segments_info_training[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0]+"|"+variable_name[0][w+1][t][m]+"_"+classes[w][t][m][f];
									  }}}}}}
		   
		    
		    
		    // Stores the level-4 training fit and rebuilds the segment table from the new labels.
		    Hold_R_training.add(deci.format(gg.calculateR(Segments_training, target_Training_double)*100)+"%");
			System.out.println(Hold_R_training.get(3)+" R_Squared");
			hold_level.add("level4");
			freq.frequency(Segments_training, target_Training_double);
			countofsegments=freq.getcategoriescount();
			final_categories=freq.getcategories();
			propensities=freq.getmean();
			// The validation relabel accumulates count and sum per level-4 node.
			for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			for (int f=1; f<counts[w][t][m].length; f++){
		    				for (int g=0; g<Segments_validation.length; g++){
		    					 String String1 =metablites_validation[g][positions[0][0][0][0]];
								 String String2 =classes[w][0][0][0];
								 String String3 =metablites_validation[g][positions[0][w+1][0][0]];
				    			 String String4 =classes[w][t][0][0];
				    			 String String5 =metablites_validation[g][positions[0][w+1][t][0]];
				    			 String String6 =classes[w][t][m][0];
				    			 String String7 =metablites_validation[g][positions[0][w+1][t][m]];
				    			 String String8 =classes[w][t][m][f];
								  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)&&String7.equals(String8)
										  &&counts[w][t][m][0]>=cases){
									  Segments_validation[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1)+"_"+(f-1);
									  segments_info_validation[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0]+"|"+variable_name[0][w+1][t][m]+"_"+classes[w][t][m][f];
									  countsformean[w][t][m][f]=countsformean[w][t][m][f]+1;
									  sums[w][t][m][f]=sums[w][t][m][f]+target_Validation_double[g];
				    			 }
		    				}}}}}
		    // Computes level-4 node means from the validation rows only.
		    for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			for (int f=1; f<counts[w][t][m].length; f++){
		    				means[w][t][m][f]=sums[w][t][m][f]/countsformean[w][t][m][f];	}}}}
		    
		    // All input rows are relabelled for the per-case table.
		    for (int w=0; w<counts.length; w++){
		    	for(int t=1; t<counts[w].length; t++){
		    		for (int m=1; m<counts[w][t].length; m++){
		    			for (int f=1; f<counts[w][t][m].length; f++){
		    				for (int g=0; g<target.length; g++){
		    					 String String1 =metablitakia[g][positions[0][0][0][0]];
								 String String2 =classes[w][0][0][0];
								 String String3 =metablitakia[g][positions[0][w+1][0][0]];
				    			 String String4 =classes[w][t][0][0];
				    			 String String5 =metablitakia[g][positions[0][w+1][t][0]];
				    			 String String6 =classes[w][t][m][0];
				    			 String String7 =metablitakia[g][positions[0][w+1][t][m]];
				    			 String String8 =classes[w][t][m][f];
				    			
								  if( String1.equals(String2)&&String3.equals(String4)&&String5.equals(String6)&&String7.equals(String8)
										  &&counts[w][t][m][0]>=cases){
									  Segments[g]="Segment_"+w+"_"+(t-1)+"_"+(m-1)+"_"+(f-1);
									  segments_info[g]=variable_name[0][0][0][0]+"_"+classes[w][0][0][0]+"|"+variable_name[0][w+1][0][0]+"_"+classes[w][t][0][0]+"|"+variable_name[0][w+1][t][0]+"_"+classes[w][t][m][0]+"|"+variable_name[0][w+1][t][m]+"_"+classes[w][t][m][f];
									  
								  }}}}}}
		   Hold_R_validation.add(deci.format(genius.calculateR(Segments_validation, target_Validation_double,final_categories,propensities,principal_mean)*100)+"%");
		  }
		
		// Counts all nodes of levels one to four that have a positive training count, to size the
		// cell array of the four-level drawing.
		int category_lvl4=0;
		for (int h =0; h<counts.length; h++){
			  for(int t=0; t<counts[0].length; t++){
				  for (int m=0; m<counts[0].length; m++){
					  for (int f=0; f<counts[0].length; f++){
					  if(counts[h][t][m][f]>0){
						  category_lvl4=category_lvl4+1;
		}}}}}
		
		
		
		
		// Draws four levels with the same index scheme as the three-level drawing, plus one more
		// counter layer for the level-4 cells.
		if(level==4){
			GraphModel model = new DefaultGraphModel();
			graph = new JGraph( model );
		    graph.setAutoResizeGraph(true);
		    graph.setPortsVisible(false);
		    graph.setCloneable(true);
		    int counter_lvl2=0;
		    int counter=0;
		    int counter_lvl3=0;
		    int special_counter=0;
		    int lvl2_subcases=0;
		    int lvl3_subcases=0;
		    int lvl4_subcases=0;
		    int forgrpah2=0;
		    int forgrpah3=0;
		  DefaultGraphCell[] cells = new DefaultGraphCell[(category_lvl4*2)+1];
		    // With bins = 5, the root sits at x = 2500 + 2500 = 5000, and level-1 nodes spread
		    // over 5000 ± 3750, from 1250 to 8750.
		    cells[0] = createVertex( ""+dep.length+"/"+decim.format(principal_mean), 2500+first_level_wdth, 20, 200, 40, Color.ORANGE, true );	
		    double first_size = 2500+first_level_wdth;
		    double  low= first_size-(250*3*bins);
		    double  high= first_size+(250*3*bins);
			double mult= (high-low)/(classes.length-1);
			for (int h =0; h<classes.length; h++){
				Color bg= Color.orange;
				
				if(means[h][0][0][0]<principal_mean){
					bg=Color.green;}
				else if (means[h][0][0][0]>principal_mean){
					bg=Color.red;}
				cells[h+1+counter] = createVertex(""+countsformean[h][0][0][0]+"/"+decim.format(means[h][0][0][0]), low+mult*h, 150, 120, 40, bg, true );
				double spacelevel2=(low+mult*h);
				DefaultEdge edge = new DefaultEdge(classes[h][0][0][0]);
		        edge.setSource( cells[0].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        edge.setTarget( cells[h+1+counter].getChildAt( 0 ) );
		        cells[h+1+category_lvl4+counter]=edge;
		        
		        if(fake_counts[h][0][0][0]>=cases){
		        	
		        	// Level-2 children spread over the parent's x ± 240·bins.
		        	double  low2= spacelevel2-(80*3*bins);
		        	double  high2= spacelevel2+(80*3*bins);
					double mult2= (high2-low2)/(holder[h][0][0][0]-1);
		        	for (int t =0; t<holder[h][0][0][0]; t++){
		        		bg= Color.orange;
		        		if(means[h][0][0][0]>means[h][t+1][0][0]){
		        			bg=Color.green;}
		        		else if (means[h][0][0][0]<means[h][t+1][0][0]){
		        			bg=Color.red;}
		        		
		        		
		        		cells[h+1+t+1+counter] = createVertex(""+countsformean[h][t+1][0][0]+"/"+decim.format(means[h][t+1][0][0]), low2+mult2*(t), 250, 120, 35, bg, true );
		        		int mpla = (int)(low2+mult2*(t));
		        		DefaultEdge edges = new DefaultEdge(classes[h][t+1][0][0]);
		        		// counter_lvl2 removes the level-3 cells and special_counter the level-4
		        		// cells that counter gained inside this level-1 node, so their sum points
		        		// back to it.
		        		edges.setSource( cells[h+1+counter+counter_lvl2+special_counter].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        edges.setTarget( cells[h+1+t+1+counter].getChildAt( 0 ) );
				        cells[h+1+category_lvl4+t+1+counter]=edges;
				        if(fake_counts[h][t+1][0][0]>=cases){
				        	
				        	// Level-3 children spread over their level-2 parent's x ± 88·bins.
				        	double  low3= (mpla)-(88*bins);
				        	double  high3= (mpla)+(88*bins);
							double mult3= (high3-low3)/(holder[h][t+1][0][0]-1);
				        	for (int c =0; c<holder[h][t+1][0][0]; c++){
				        		bg= Color.orange;
				        		if(means[h][t+1][c+1][0]<means[h][t+1][0][0]){
				        			bg=Color.green;}
				        		else if (means[h][t+1][c+1][0]>means[h][t+1][0][0]){
				        			bg=Color.red;}
				        		
				        		
				        		cells[h+1+t+1+counter+1+c] = createVertex(""+countsformean[h][t+1][c+1][0]+"/"+decim.format(means[h][t+1][c+1][0]), low3+mult3*(c), (325), 120, 30, bg, true );
				        		int mplak = (int)(low3+mult3*(c));
				        		
				        		DefaultEdge edgess = new DefaultEdge(classes[h][t+1][c+1][0]);
				        		// counter_lvl3 removes the level-4 cells added under earlier
				        		// siblings, so the source stays this level-3 node's level-2
				        		// parent.
				        		edgess.setSource( cells[h+1+t+1+counter+counter_lvl3].getChildAt( 0 ) );
				                edgess.setTarget( cells[h+1+t+1+counter+1+c].getChildAt( 0 ) );
				                edgess.setTarget( cells[h+1+t+1+counter+1+c].getChildAt( 0 ) );
				                cells[h+1+category_lvl4+t+1+counter+1+c]=edgess;
				                if(fake_counts[h][t+1][c+1][0]>=cases){
				                	for (int d =0; d<holder[h][t+1][c+1][0]; d++){
				                		bg= Color.orange;
						        		if(means[h][t+1][c+1][0]>means[h][t+1][c+1][d+1]){
						        			bg=Color.green;}
						        		else if (means[h][t+1][c+1][0]<means[h][t+1][c+1][d+1]){
						        			bg=Color.red;}
						        		
						        		// Level-4 leaves are stacked 25 pixels apart under their
						        		// level-3 parent's x.
						        		cells[h+1+t+1+counter+1+c+1+d] = createVertex(""+countsformean[h][t+1][c+1][d+1]+"/"+decim.format(means[h][t+1][c+1][d+1]), mplak, (475+(d*25)), 120, 25, bg, true );
						        		DefaultEdge edgesss = new DefaultEdge(classes[h][t+1][c+1][d+1]);
						        		edgesss.setSource( cells[h+1+t+1+counter+1+c].getChildAt( 0 ) );
									    edgesss.setTarget( cells[h+1+t+1+counter+1+c+1+d].getChildAt( 0 ) );
									    edgesss.setTarget( cells[h+1+t+1+counter+1+c+1+d].getChildAt( 0 ) );
									    cells[h+1+category_lvl4+t+1+counter+1+c+1+d]=edgesss;
				                	}
				                	// Advances counter past these leaves and records them in both
				                	// back-offsets.
				                	counter=counter+holder[h][t+1][c+1][0];
				                	counter_lvl3=counter_lvl3-holder[h][t+1][c+1][0];
				                	special_counter=special_counter-holder[h][t+1][c+1][0];
				                }
					        }
				        	// After a level-2 child, counter also skips its level-3 children,
				        	// counter_lvl3 is reset, and counter_lvl2 keeps the level-1 source
				        	// reachable.
				        	counter=counter+holder[h][t+1][0][0];
				        	counter_lvl3=0;
				        	counter_lvl2=counter_lvl2-holder[h][t+1][0][0];
				        }
		        	}
		        	counter=counter+holder[h][0][0][0];
		        	counter_lvl2=0;
		        	special_counter=0;
		        }
			}
			graph.getGraphLayoutCache().insert( cells );
			}
		
		
		
		
		// Each validation row is predicted as the training mean of its segment, or as the root
		// mean when its label is not among final_categories.
		predictedvalues =new double[target_Validation.length];
		for (int f =0; f<predictedvalues.length; f++){
			
			predictedvalues[f]=principal_mean;
			for (int g=0; g< final_categories.length; g++){
				  if (Segments_validation[f].equals(final_categories[g]))   {
					  predictedvalues[f]= propensities[g];
					  break;
				  }
				}
		   }
		// Takes each segment's path text from the first training row that carries the label.
		segments_infos= new String[final_categories.length];
		for (int f =0; f<final_categories.length; f++){
			
			  for (int z=0; z<Segments_training.length; z++){
				  if (final_categories[f].equals(Segments_training[z]))   {
					  segments_infos[f]= segments_info_training[z];
					  break;
				  }
				}
		   }
		    
			// Predicts every input row the same way, for the per-case table.
			for (int z =0; z<Segments.length; z++){
				predicted_val[z]=principal_mean;
				for (int g=0; g<final_categories.length; g++){
					  if (final_categories[g].equals(Segments[z]))   {
						  predicted_val[z]= propensities[g];
						  break;
					  }
				}
			}
			
			
			
			
			Object[] ginakia= Hold_R_training.toArray(new Object[Hold_R_training.size()]);
			Object[] ginakia_validation= Hold_R_validation.toArray(new Object[Hold_R_validation.size()]);
			
			Object[] levelakia= hold_level.toArray(new Object[hold_level.size()]);
			// Formats the segment means and pairs them with their training counts, in
			// final_categories order.
			Object[] prop= new Object[final_categories.length];
			Object[] coun= new Object[final_categories.length];
			for (int z =0; z<prop.length; z++){
				  
				  prop[z]=deci.format(propensities[z]);
				  coun[z]= countofsegments[z];
				  
					}
			
			// Two columns, predicted and actual validation values, so that entry [0][1] of the
			// correlation matrices relates them.
			double[][] dataformatrix =new double[predictedvalues.length][2];
			
			for(int ki=0; ki<predictedvalues.length; ki++){
				
				dataformatrix[ki][0]=predictedvalues[ki];
				dataformatrix[ki][1]=target_Validation_double[ki];
			}
			
			
			// Pearson correlation between predicted and actual validation values, with its p-value
			// taken from the matrix built on the same data.
			RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
			RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
			
			double[][] R= pear.getData();
			double[][]R_pvalue=pearv.getData();
			double Rcorr=R[0][1];
			double R_value=R_pvalue[0][1];
			// The squared correlation is reported as R^2; for example r = 0.8 gives 0.64.
			double Rsquare=Rcorr*Rcorr;
			
			// Validation residuals are actual minus predicted, so a positive value means the tree
			// predicted too low.
			double[] residuals =new double[predictedvalues.length];
			Object[] final_residuals=new Object[target.length];
			for (int i =0; i<dep.length; i++){
				
				
				final_residuals[i]=deci.format((dep[i]-predicted_val[i]));
			}
			  for(int i=0; i<residuals.length; i++){
				 
				 residuals[i]=((target_Validation_double[i])-predictedvalues[i]);
				 
		 }
			  DescriptiveStatistics regressionstats = new DescriptiveStatistics();
			  for (int i =0; i< dep.length; i++){
					regressionstats.addValue(residuals[i]);
				}
			  // getSortedValues returns the residuals in ascending order, for the sorted-residual
			  // chart.
			  double[] SortedValues=new double[tables.getRowCount()];
			  SortedValues= regressionstats.getSortedValues();
			  
			  // Plots the validation residuals against the case position within the validation
			  // set.
			  XYSeriesCollection dataset = new XYSeriesCollection();
		      XYSeries series_roc = new XYSeries("Residuals");

		      for(int i=0;i< residuals.length;i++){
		          series_roc.add(i,residuals[i]);
		      }
		   
		      dataset.addSeries(series_roc);
		      JFreeChart chart = ChartFactory.createXYLineChart(
		      " Residuals per observation ","Case Number","Difference from prediction (Residual)",dataset,PlotOrientation.VERTICAL,
		      true,true,true);
		      chart.setBackgroundPaint(coloback);
		      XYPlot plot = (XYPlot)chart.getXYPlot();
		      plot.setBackgroundPaint(Color.lightGray);
		      plot.setDomainGridlinePaint(Color.white);
		      plot.setRangeGridlinePaint(Color.white);
		      ChartPanel chartPanel = new ChartPanel(chart);

		      XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
		      XYSeries series_kolsmisen = new XYSeries("Sorted Residuals");

		      for(int i=0;i< residuals.length;i++){
		          series_kolsmisen.add(i,SortedValues[i]);
		      }
		   
		      datasetkolsmi.addSeries(series_kolsmisen);
		      JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
		      " Sorted Residuals per observation ","Sorted cases","Sorted Residuals",datasetkolsmi,PlotOrientation.VERTICAL,
		      true,true,true);
		      chartkolsmi.setBackgroundPaint(coloback);
		      
		      
		      ChartPanel chartPanels = new ChartPanel(chartkolsmi);
		      
		      
			  // dep holds the validation targets, so this chart overlays actual and predicted
			  // values for validation cases.
			  XYSeriesCollection datasetdifference = new XYSeriesCollection();
		      XYSeries series_difference = new XYSeries("Actual values ");
		      XYSeries series_kolsmisens = new XYSeries("Predicted");

		      for(int i=0;i< residuals.length;i++){
		          series_difference.add(i,dep[i]);
		          series_kolsmisens.add(i,predictedvalues[i]);
		      }
		   
		      datasetdifference.addSeries(series_difference);
		      datasetdifference.addSeries(series_kolsmisens);
		      JFreeChart chartdifference = ChartFactory.createXYLineChart(
		      "Actual Versus Predicted values ","Cases","Values",datasetdifference,PlotOrientation.VERTICAL,
		      true,true,true);
		      chartdifference.setBackgroundPaint(coloback);
		      
		      ChartPanel chartPanelss = new ChartPanel(chartdifference);   
			 
			 
			 
			 
			 Object[] predictedvalue= new Object[predicted_val.length];
			 for (int z =0; z<predicted_val.length; z++){
					
					  predictedvalue[z]=decima.format(predicted_val[z]);
					  
				  }
			   
			
				
			
			
			// Case numbers start at 1 and follow table row order.
			Object[] RowCounts= new Object[target.length];
	   		int caseNo=1;
	   		for(int k=0;k<RowCounts.length;k++){
	   			RowCounts[k]=caseNo;
	   			caseNo++;
	   		}
	   		
	   		
	   		String[] Constant = new String[1];
	   		Constant[0]="Constant";
	   		
	   		Object[] both = new Object[names.length];
	   			
	   		for (int i=0; i<both.length; i++){
	   			both[i]=names[i];
	   		} 
	   		
	   		
	   		
			
                JFrame aframe= (new JFrame("Tree Algorithm via "+types+" for for the training set with "+tables.getRowCount()+" cases"));
                Object[] row= new Object[6];
                DefaultTableModel modelsaska = new DefaultTableModel();
                
                DefaultTableModel modelsa=new DefaultTableModel();
                // DefaultTableModel grows to its longest column and fills shorter columns with
                // null, so levels, fits and segment rows share the same rows.
                modelsaska.addColumn("Levels",levelakia);
                modelsaska.addColumn("R_Squares_Training",ginakia);
                modelsaska.addColumn("R_Squares_Validation",ginakia_validation);
                modelsaska.addColumn("Segments",final_categories);
                modelsaska.addColumn("Info",segments_infos);
                modelsaska.addColumn("Means",prop);
                modelsaska.addColumn("counts",coun);
                // The seven extra rows make rows max+1 and max+2 exist; max is at most four, since
                // one entry is added per level built.
                modelsaska.addRow(row);
                modelsaska.addRow(row);
                modelsaska.addRow(row);
                modelsaska.addRow(row);
                modelsaska.addRow(row);
                modelsaska.addRow(row);
                modelsaska.addRow(row); 
                // Puts R and R^2 in the Levels column two and three rows below the last level;
                // with three levels they land in rows 4 and 5.
                int max=levelakia.length;
                modelsaska.setValueAt("R", max+1, 0);
                modelsaska.setValueAt(deci.format(Rcorr), max+1, 1);
                modelsaska.setValueAt("R^2", max+2, 0);
                modelsaska.setValueAt(deci.format(Rsquare), max+2, 1);
                // Per-case table with one row for every input row: partition value, target,
                // predicted value, segment and path.
                modelsa.addColumn("Cases",RowCounts);
                modelsa.addColumn("Partition", partitionakio);
                modelsa.addColumn("Target"+first,target);
				modelsa.addColumn("Predicted_Value",predictedvalue);
				modelsa.addColumn("Segment",Segments);
				modelsa.addColumn("Info",segments_info);
				
                JTable tablet=new JTable(modelsaska);
				tablet.getTableHeader().setBackground(colos);
		        tablet.setBackground(coloback);
		        tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		        
		        JTable tabless=new JTable(modelsa);
                tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		        tabless.getTableHeader().setBackground(colos);
		        tabless.setBackground(coloback);
		        
		        
		        JScrollPane scrollpanes =new JScrollPane(tablet);
		        JScrollPane scrollpane =new JScrollPane(tabless);
		        JPanel listPanels = new JPanel();
		        JButton export= new JButton("    Export  ");
		        listPanels.setBackground(colos);
		        Border listPanelBordersas = BorderFactory.createTitledBorder("Tree classification Algorithm via "+types+" for variable : "+first);
		        listPanels.setBorder(listPanelBordersas);
		       
		        JButton treelogic=new JButton(" visualize ");
		        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
		        chartPanel.setPreferredSize(new Dimension(400, 400));
		        chartPanels.setPreferredSize(new Dimension(400, 400));
		        chartPanelss.setPreferredSize(new Dimension(400, 400));
		        // The charts and buttons are stacked vertically in a scroll pane placed between
		        // the two tables.
		        JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
		        js.setPreferredSize(new Dimension(600, 800));
		        
		        
		        listPanels.add(chartPanel);
		        listPanels.add(chartPanels);
		        listPanels.add(chartPanelss);
		        listPanels.add(export);
		        listPanels.add(treelogic);
		        aframe.setUndecorated(true);
	   			aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
	   			aframe.pack();
	   			aframe.getContentPane().add("East", scrollpanes);
	   			aframe.getContentPane().add("West", scrollpane);
	   			aframe.getContentPane().add("Center",js);
	   			aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        aframe.setBackground(colos);
	   			aframe.setVisible(true);
	   			aframe.setSize(1400, 500);
				
				// Shows the tree drawing that this call stored in graph, inside a scrollable
				// maximised frame.
				treelogic.addActionListener(new ActionListener(){
					   public void actionPerformed(ActionEvent txt ) {     
					       convertButtonActionPerformed(txt);     
					   }    
					   private void convertButtonActionPerformed(ActionEvent txt) {
						   
						   
						   JScrollPane mainpain= new JScrollPane(graph);
						   JFrame treframe= (new JFrame("Tree on the Training Set via "+types));
						   
						   treframe.setExtendedState(JFrame.MAXIMIZED_BOTH);
				   		    treframe.setUndecorated(true);
				   		    treframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
				   		    treframe.pack();
				   		    treframe.getContentPane().add(mainpain);
				   		    treframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				   		    treframe.setBackground(colos);
				   		    treframe.setVisible(true);
				   		    treframe.setSize(1400, 1000);
						   
					   }    
					});
				
				// Saves the per-case table to a file chosen in a save dialog.
				export.addActionListener(new ActionListener(){
					   public void actionPerformed(ActionEvent txt ) {     
					       convertButtonActionPerformed(txt);     
					   }    
					   private void convertButtonActionPerformed(ActionEvent txt) {
						   JFrame lframe= (new JFrame());
						   FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
						   fileDialog.show();
						   String dirname = fileDialog.getDirectory();
						   String filename = fileDialog.getFile();
						   // dialog was cancelled
						   if (filename == null) {
							   return;
						   }
						   
						   String[] names= new String[tabless.getColumnCount()];
						   
				             
						   for ( int i=0; i<tabless.getColumnCount(); i++){
							  names[i]=tabless.getColumnName(i); 
						   }
						   
						   Object[][] all_the_data_to_be_exported= GetJTableData.getTableData(tabless); 
						   String[][] all_data=new String[tabless.getRowCount()][tabless.getColumnCount()];
						
						   for ( int i=0; i<tabless.getRowCount(); i++){
							
							   for (int j=0; j<tabless.getColumnCount(); j++){
								   
								   // DecimalFormat follows the default locale and may use a comma
								   // as decimal separator, so commas are turned into dots before
								   // writing.
								   all_data[i][j]=all_the_data_to_be_exported[i][j].toString(); 
								   all_data[i][j]=all_data[i][j].replace(",",".");
								 }
						   }
						 try {
					         
					           String saveFile= filename; 
					            // Writes tab-separated text: a header of column names, then one
					            // line per row, with each field followed by a tab.
					            FileWriter writer = new FileWriter(dirname+saveFile);
					            for(int i=0; i<tabless.getColumnCount(); i++){
									writer.append(names[i]);
									writer.append("\t"); 
							    }
								writer.append("\n"); 
					            for(int k=0; k<tabless.getRowCount(); k++){
						            for(int i=0; i<tabless.getColumnCount(); i++){
										writer.append(all_data[k][i]);
										writer.append("\t"); 
						            }
						            // The last data row gets no newline after it.
						            if (k==tabless.getRowCount()-1){
						            break;}
						            writer.append("\n"); 
					            }
						   
					            writer.close();
						   
						 }
						 catch(Exception exc)
							{
								// On a write error the stack trace is printed and nothing is shown
								// to the user.
								exc.printStackTrace();
							}
						   
					   }    
					});
				
		
	}
	/**
	 * Builds a tree node at the given bounds in pixels, filled and made opaque when bg is not
	 * null. The floating port added last becomes the vertex's child 0, and the edges in regress
	 * attach to it through getChildAt(0).
	 */
	public static DefaultGraphCell createVertex(String name, double x, double y,
			double w, double h, Color bg, boolean raised) {
		// Create vertex with the given name
		DefaultGraphCell cell = new DefaultGraphCell(name);

		// Set bounds
		GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(
				x, y, w, h));

		// Set fill color
		if (bg != null) {
			GraphConstants.setGradientColor(cell.getAttributes(), bg);
			GraphConstants.setOpaque(cell.getAttributes(), true);
		}
		
		// Set raised border
		if (raised)
			GraphConstants.setBorder(cell.getAttributes(),
					BorderFactory.createRaisedBevelBorder());
		else
			// Set black border
			GraphConstants.setBorderColor(cell.getAttributes(), Color.black);

		// Add a Floating Port
		cell.addPort();

		return cell;
	}
}
