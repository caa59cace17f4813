/*
 * Grows a classification tree of one to four levels over chosen columns of a JTable, then reports
 * how well its segments predict a target that takes two values. The single method regress recodes
 * the predictors and scores every predictor with Chi-Square, I-Gain or Gini at each node. It
 * splits on the best predictor and writes the tree into the shared four-dimensional field arrays,
 * so each level must be grown after the level it reads from. After each level every row is
 * relabelled with its segment, and the last labelling feeds the predicted values, Gini,
 * correlation and the ROC and Kolmogorov-Smirnov curves. It then draws the tree for the requested
 * level with JGraph through createVertex and opens a window with result tables, charts, a cut-off
 * confusion matrix, an export button and a tree view.
 */
import java.awt.BorderLayout;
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
 * Holds the tree of the latest regress call in fields, so a second call on the same instance
 * replaces Segments, the node arrays and the graph.
 */
public class Tree
{
	
	private Color colo = new Color(105, 150, 120);
	/**
	 * Header and panel colour used by the result tables, the panel and both frames.
	 */
	private Color colos = new Color(235, 215, 90);
	/**
	 * Background colour of the charts and result tables.
	 */
	private Color coloback = new Color(255,255,220);
	/**
	 * One segment label per table row, such as Segment_2 after level one or Segment_2_0_1 after
	 * level three; a row keeps its shallower label when it is not matched at a deeper level.
	 */
	public String [] Segments;
	/**
	 * Per row, the path of splits that led to its segment, written as column_value pairs joined by
	 * |.
	 */
	public String [] segments_info;
	/**
	 * One path per distinct segment, aligned with final_categories and copied from the first row
	 * carrying that segment.
	 */
	public String [] segments_infos;
	/**
	 * Row count of each segment in final_categories, as returned by the frequency helper.
	 */
	public double [] countofsegments;
	/**
	 * Gini of the row segmentation after each grown level, as a percentage string; index 0 is
	 * level one.
	 */
	public ArrayList Hold_Ginis ;
	/**
	 * Per-row predicted value, read alongside the target row by row, taken from the frequency
	 * helper run on Segments.
	 */
	private double [] predictedvalues;
	 /**
	  * Per-segment propensity, shown as a percentage in the summary table.
	  */
	 private double [] propensities;
	/**
	 * Distinct segment labels from the last frequency run, which become the Segments column of the
	 * summary table.
	 */
	public String [] final_categories;
	/**
	 * Category value of each node, indexed [level-1 category][level-2 slot][level-3 slot][level-4
	 * slot]. Slot 0 in a deeper dimension stands for the node itself, and its children sit at
	 * idx+1. For example classes[2][0][0][0] is the third root child and classes[2][1][0][0] is
	 * that node's first child. Each deeper dimension of 11 holds slot 0 plus up to ten children,
	 * matching the cap on bins.
	 */
	private String [][][][] classes;
	/**
	 * Name of the column a node splits on. The first index is always 0, [0][0][0][0] is the root
	 * split, and [0][c+1][...] is the split under level-1 category c, shifted by one because slot
	 * 0 is taken by the root.
	 */
	private String [][][][] variable_name;
	/**
	 * Predictor index of each split, laid out like variable_name; used to read the split column
	 * from metablites when rows are matched to nodes.
	 */
	private int [][][][] positions;
	/**
	 * First column of the frequency matrix for each node, laid out like classes; together with
	 * bads it gives the share shown and compared when drawing.
	 */
	private double [][][][] goods;
	/**
	 * Second column of the frequency matrix for each node, laid out like classes.
	 */
	private double [][][][] bads;
	/**
	 * Row count of each node. A positive entry marks a populated node when the graph cell arrays
	 * are sized, and the >= cases test on it decides whether a node's rows are relabelled at the
	 * next level.
	 */
	private double [][][][] counts;
	/**
	 * Copy of counts that is set to 0 when no predictor scores above 1e-6 in a node, so that node
	 * is neither split further nor drawn with children, while counts keeps its real size.
	 */
	private double [][][][] fake_counts;
	/**
	 * Number of child categories found for each node, 0 when the node was not split; drawing loops
	 * and the cell offset counters advance by it.
	 */
	private int [][][][] holder;
	/**
	 * Tree drawing built by the level branch that matches the requested level; shown by the
	 * visualize button.
	 */
	JGraph graph;
	/**
	 * Labels of the three split measures that the types argument is compared with.
	 */
	String [] type={"Chi-Square","I-Gain","Gini"};
	
	
	
	/**
	 * Builds the tree, labels the rows, computes statistics and opens the result window. kapa is
	 * the target column and kapas the predictor columns of tables. level is the depth, 1 to 4,
	 * that is grown and drawn, and cases is the smallest node size that is split further. minimum,
	 * source and bins go to Optimize_Set, and bins also scales the drawing. Target cells must
	 * parse as numbers and hold at least two distinct values, because dep, Targets[0] and
	 * Targets[1] are read.
	 */
	public void regress(int kapa, int [] kapas, JTable tables, String variables,String variable, int level, int cases, int minimum, int source, int bins, String types)
	{
		
		// Caps bins at ten, which keeps child indices within the 11-wide deeper dimensions of the
		// node arrays and bounds the layout widths below.
		if (bins > 10){bins = 10;}
		
		
		DecimalFormat decima = new DecimalFormat ("0.000");
		ArrayList hold_levels = new ArrayList ();
		// Whole table as an object matrix; the helpers below cut the predictor and target columns
		// out of it.
		Object [][] A = GetJTableData.getTableData(tables);
		DecimalFormat decim = new DecimalFormat ("0.00");
		DecimalFormat deci = new DecimalFormat ("0.00");

		
		String [][] metablites5 = GetStringMatrix.getvariable (tables.getRowCount(), A,kapas);
		// Target column as strings, one per table row; every count and split compares these
		// strings, so "1" and "1.0" count as different classes.
		String [] target = GetVariableString.GetVariableString(tables.getRowCount(),A ,kapa);
		String [] names = new String [kapas.length];
		String first_col = tables.getColumnName(kapa);
		
		double [] dep = new double [target.length];
		
		for (int i = 0 ; i < target.length ; i++)
		{
			// Numeric copy of the target, used for the correlation with the predicted values; a
			// non-numeric cell throws NumberFormatException here.
			dep [i] = Double.parseDouble(target[i]);
		}
		
		for (int idx = 0 ; idx < names.length ; idx++)
		{
			names [idx] = tables.getColumnName(kapas[idx]);
		}
		
	
	
		Segments  = new String [target.length];
		Hold_Ginis = new ArrayList ();
		segments_info = new String [target.length];
		
		Optimize_Set st = new Optimize_Set ();
		// Optimize recodes the predictors using the target, bins, minimum and source; every split,
		// partition and row match below reads metablites, not the raw metablites5.
		String [][]metablites = st.Optimize(metablites5,target,bins, minimum,source,names);
		
		Object [] Chisquare_level1 = new Object [names.length];
		// Distinct target values sorted in reverse string order, so with values 0 and 1, Targets
		// is {"1","0"} and Targets[0] is "1"; Targets[0] is the class predicted when a value
		// exceeds the cut-off.
		Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
		for (int idx = 0 ; idx < target.length ; idx ++)
		{
		targetal.add(target[idx]);
		}
		String [] Targets = targetal.toArray(new String [targetal.size()]);
		int Targetsize = Targets.length;
		double [] principalcount = new double [Targetsize];
		
		// principalcount[k] is the number of rows whose target equals Targets[k]; the root vertex
		// shows principalcount[0]/principalcount[1] and the share of the first.
		for (int Counter = 0 ; Counter < Targetsize ; Counter++)
		{
			
		for (int idx = 0 ; idx < target.length ; idx++)
		{
			if (Targets [Counter].equals(target[idx]))
			{
				principalcount [Counter] ++;
			}
		}
		}
		
		
		ArrayList first_Step = new ArrayList ();
	
		
		// Scores each predictor against the target over all rows with the chosen measure.
		// first_Step keeps the raw score and Chisquare_level1 a two-decimal string, with Gini
		// scaled to a percentage. Any types value other than Chi-Square or I-Gain selects Gini.
		for (int idx = 0 ; idx < names.length ; idx++)
		{
			String [] variable_for_chisquare_step1 = new String [metablites.length];
			Getsinglearray transformation = new Getsinglearray ();
			variable_for_chisquare_step1 = transformation.getstringarray(metablites, idx);
			
			if (types.equals("Chi-Square"))
			{
				GetChisquare chimeasure_level_1 = new GetChisquare ();
				first_Step.add(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target));
				Chisquare_level1 [idx] = decim.format(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target));
			}
			else if (types.equals("I-Gain"))
			{
				GetIgain chimeasure_level_1 = new GetIgain ();
				first_Step.add(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target));
				Chisquare_level1 [idx] = decim.format(chimeasure_level_1.calculate_x2(variable_for_chisquare_step1, target));
			}
			else
			{
				GetGenieCategorical chimeasure_level_1 = new GetGenieCategorical ();
				first_Step.add(chimeasure_level_1.getgenie(variable_for_chisquare_step1, target));
				Chisquare_level1 [idx] = decim.format(chimeasure_level_1.getgenie(variable_for_chisquare_step1, target)*100) + "%";
			}
		
		}
		Object [] atlast = first_Step.toArray(new Object [first_Step.size()]);
		
		
		double [] all_chisquare_first_level  = new double [atlast.length];
		
		for (int idx = 0 ; idx < all_chisquare_first_level.length ; idx++)
		{
			// Scores come back as objects and are parsed from their string form into doubles.
			all_chisquare_first_level [idx] = Double.parseDouble(atlast[idx].toString());
		}
		
		//finding max chisquare for first step
		DescriptiveStatistics stats = new DescriptiveStatistics ();
		
		for (int idx = 0 ; idx < all_chisquare_first_level.length ; idx++)
		{
			stats.addValue(all_chisquare_first_level[idx]);
		}
		double  max_chisquare_level_1 = stats.getMax ();
	
		int variable_with_max_chi_lvl_1 = 0;
		// With no break, a tie goes to the last tied index; scores 3.1, 5.0, 5.0 pick index 2.
		for (int idx = 0 ; idx < all_chisquare_first_level.length ; idx++)
		{
			if (all_chisquare_first_level[idx] == max_chisquare_level_1)
			{
			variable_with_max_chi_lvl_1 = idx;
			}
		}
	
		String [] final_variable_in_step_1 = new String [metablites.length];
		Getsinglearray transformation = new Getsinglearray ();
		final_variable_in_step_1 = transformation.getstringarray(metablites, variable_with_max_chi_lvl_1);
		
		
			
		// One frequency helper is reused for every level and for the segment counts; each get call
		// is read right after the frequency call it belongs to, before freq is run again.
		Frequencies_Sorted_Odds freq = new Frequencies_Sorted_Odds ();
		freq.frequency(final_variable_in_step_1, target);	
		
		
		
		//levels of segmentation
		String [] categories_lvl1 = freq.getcategories();
		double [] categories_counts_lvl1 = freq.getcategoriescount();
		double [][] categories_matrix_lvl1 = freq.getmatrix();
	    // The first dimension is as long as the number of root categories, so every level-1 node
	    // has its own block of deeper slots.
	    classes = new String [categories_lvl1.length][11][11][11];
		variable_name = new String [1][11][11][11];
		positions = new int [1][11][11][11];
		goods = new double [categories_lvl1.length][11][11][11];
		bads = new double [categories_lvl1.length][11][11][11];	
		counts = new double [categories_lvl1.length][11][11][11];
		fake_counts = new double [categories_lvl1.length][11][11][11];
		holder = new int [categories_lvl1.length][11][11][11];
	
		// Root split: the chosen predictor index and its name, stored in slot 0 of every
		// dimension.
		positions [0][0][0][0] = variable_with_max_chi_lvl_1;
		variable_name [0][0][0][0] = names[variable_with_max_chi_lvl_1];

		// Level-1 nodes: each category of the root split with its row count and the two
		// frequency-matrix columns.
		for (int idx = 0; idx < categories_lvl1.length ; idx ++)
		{
			classes [idx][0][0][0] = categories_lvl1[idx];
			counts [idx][0][0][0] = categories_counts_lvl1 [idx];
			fake_counts [idx][0][0][0] = categories_counts_lvl1 [idx];
			goods [idx][0][0][0] = categories_matrix_lvl1 [idx][0];
			bads [idx][0][0][0] = categories_matrix_lvl1 [idx][1];
		}
		// Horizontal offset for the level-3 and level-4 drawings, growing with the square of bins;
		// bins 5 gives 2500.
		int first_level_wdth = 100*bins*bins;
		
		//first level
		
		GetGenieCategorical genie = new GetGenieCategorical ();		
		// Gini of the root split alone, printed to the console.
		double gini_lvl_1 = genie.getgenie(final_variable_in_step_1, target);
		System.out.println(gini_lvl_1);
	
	
		// Labels each row with Segment_ and the index of the root category it matches. A row is
		// left Unknown only when its value matches none of the categories, because the loop breaks
		// at the first match.
		for (int idx = 0; idx < Segments.length ; idx++)
		{
			for(int idx1 = 0;idx1 < categories_lvl1.length; idx1 ++)
			{
					
					
					if ((metablites[idx][positions[0][0][0][0]]).equals(classes[idx1][0][0][0]))
					{
						Segments [idx] = "Segment_"+ (idx1);
						segments_info [idx] = variable_name[0][0][0][0] + "_" + classes[idx1][0][0][0];
						break;
					}
					else 
					{
						Segments [idx] = "Unknown";
						segments_info [idx] = "Unknown";
					}
				
			}
		}
		
		GetGenieCategorical gg = new GetGenieCategorical ();
		
		// Gini of the level-1 segmentation against the target, as a percentage string with two
		// decimals.
		Hold_Ginis.add(deci.format(gg.getgenie(Segments, target)*100) + "%");
		System.out.println(Hold_Ginis.get(0).toString() + " Gini");
		hold_levels.add("level1");
		// Frequencies of the segment labels give the per-row predicted values, the segment list,
		// the counts and the propensities; these are overwritten after each deeper level, so the
		// output reflects the deepest level grown.
		freq.frequency(Segments, target);
		predictedvalues = freq.getmprobabilities();
		 countofsegments = freq.getcategoriescount();
		final_categories  = freq.getcategories();
		 propensities = freq.getproprnsity();
		 segments_infos = new String [final_categories.length];
	    // For each segment, copies the path of the first row that carries it; every segment comes
	    // from some row, so each entry gets filled.
	    for (int idx1 = 0; idx1 < final_categories.length ; idx1 ++)
	    {
	       for (int idx = 0; idx < Segments.length ; idx++)
			{
	    	   
	    	   if (final_categories[idx1].equals(Segments[idx]))
	    			{
	    		   segments_infos[idx1] = segments_info[idx];
	    		   break;
	    			}
	       }
	    }
		
		// Level-1 drawing: cell 0 is the root, cells 1 to n the category vertices and cells n+1 to
		// 2n the edges, which is why the array holds classes.length*2+1 cells.
		if (level == 1)
		{
			GraphModel model = new DefaultGraphModel();
	        graph = new JGraph(model);
	        graph.setAutoResizeGraph(true);
	        graph.setPortsVisible(false);
	        graph.setCloneable(true);
	        DefaultGraphCell[] cells = new DefaultGraphCell[classes.length*2+1];
			cells[0] = createVertex((principalcount[0]) + "/" + (principalcount[1]) 
					+"/"+decim.format((principalcount[0]/(principalcount[1]+principalcount[0])* 100)) + "%",600,20,120,40,Color.ORANGE,true);
			double first_size = 600;
			// Vertices are spread evenly between 600-60*bins and 600+60*bins; for bins 5 and three
			// categories low is 300 and mult 300, giving x positions 300, 600 and 900.
			double low = first_size - bins*60;
			double high = first_size + bins*60;
			double mult =  ((high-low)/(classes.length-1));
			for(int idx1 = 0 ; idx1 < classes.length ; idx1 ++)
			{
				
				// Green marks a node whose first-column share is below the root's share, red one
				// above it, and orange an equal share.
				Color bg = Color.orange;
				 if (goods[idx1][0][0][0]/(bads[idx1][0][0][0]+goods[idx1][0][0][0]) < 
						 principalcount[0]/(principalcount[1]+principalcount[0]))
				 {
					 bg = Color.green;
				 }
				 else if (goods[idx1][0][0][0]/(bads[idx1][0][0][0]+goods[idx1][0][0][0]) > 
						 principalcount[0]/(principalcount[1]+principalcount[0]))
				 {
					 bg = Color.red;
				 }
					
	        cells[idx1+1] = createVertex((goods[idx1][0][0][0]) + "/" + (bads[idx1][0][0][0]) 
			+"/"+decim.format((goods[idx1][0][0][0]/(bads[idx1][0][0][0]+goods[idx1][0][0][0])* 100)) + "%",
	        low + mult*idx1,150,120,40,bg,true);
	
	         DefaultEdge edge = new DefaultEdge(classes[idx1][0][0][0]);
	         // Each vertex has one port, added by createVertex, as its child 0; edges connect
	         // these ports.
	         edge.setSource(cells[0].getChildAt(0));
	         edge.setTarget(cells[idx1+1].getChildAt(0));
	         edge.setTarget(cells[idx1+1].getChildAt(0));
	         cells[idx1+1+classes.length] = edge;     
			}
			
			graph.getGraphLayoutCache().insert(cells);
		}
		


		//level 2
		
				
		if (level >= 2)
		{
		// Level-2 growth visits each root category and splits only those with at least cases rows.
		for (int counter = 0 ; counter < classes.length ; counter ++)
		{
								
			if (fake_counts[counter][0][0][0] >= cases)
			{
	
				ArrayList Second_Step = new ArrayList ();
			
				String [] partition = new String [target.length];
				
				// Flags the rows that fall in this node with "1" and the rest with "0".
				// PartitionString splits metablites and the target on this flag, and its training
				// set and target are what the node's children are scored on.
				for ( int idx3 = 0 ; idx3 < target.length ; idx3 ++)
				{
					if ( ((metablites[idx3][positions[0][0][0][0]]).equals(classes[counter][0][0][0]))
							)
					{
						partition [idx3] = "1";
					}
					else
					{
						partition [idx3] = "0";
					}
					
				}
				
			PartitionString part = new PartitionString ();
			part.Splitting(partition.length, names.length, metablites, partition, target);		
			String [][] set = part.gettrainingset();
			String [] target_2 = part.gettrainingtarget();
			
			
			
		
			// Same scoring as at the root, but on the node's rows only.
			for (int idx = 0 ; idx < names.length ; idx++)
			{
				String [] variable_for_chisquare_step2 = new String [set.length];
				variable_for_chisquare_step2 = transformation.getstringarray(set, idx);
				
				if (types.equals("Chi-Square"))
				{
					GetChisquare chimeasure_level_2 = new GetChisquare ();
					Second_Step.add(chimeasure_level_2.calculate_x2(variable_for_chisquare_step2, target_2));
				}
				else if (types.equals("I-Gain"))
				{
					GetIgain chimeasure_level_2 = new GetIgain ();
					Second_Step.add(chimeasure_level_2.calculate_x2(variable_for_chisquare_step2, target_2));
				}
				else
				{
					GetGenieCategorical chimeasure_level_2 = new GetGenieCategorical ();
					Second_Step.add(chimeasure_level_2.getgenie(variable_for_chisquare_step2, target_2));
				}
			
			}
			Object [] atlast2 = Second_Step.toArray(new Object [Second_Step.size()]);
			
			double [] all_chisquare_second_level  = new double [atlast2.length];
			for (int idx = 0 ; idx < all_chisquare_second_level.length ; idx++)
			{
				all_chisquare_second_level [idx] = Double.parseDouble(atlast2[idx].toString());
			}
			
			
			// test becomes 1 when any predictor scores above 1e-6; when all are at or below it, no
			// split is made.
			int test = 0;
			for (int idx = 0 ; idx < all_chisquare_second_level.length ; idx++)
			{
				if (all_chisquare_second_level[idx] > 0.000001)
				{
					test = 1;
				}
			}
		
			// no variable separates this node any further
			if (test == 0)
			{
				// holder stays 0 and positions and classes stay unset for this node, so its rows
				// keep their level-1 label.
				fake_counts[counter][0][0][0] = 0;
			}
			else
			{
			DescriptiveStatistics stats2 = new DescriptiveStatistics ();
			for (int idx = 0 ; idx < all_chisquare_second_level.length ; idx++)
			{
				stats2.addValue(all_chisquare_second_level[idx]);
			}
			double  max_chisquare_level_2 = stats2.getMax ();
		
			// As at the root, a tie goes to the last tied index.
			int variable_with_max_chi_lvl_2 = 0;
			for (int idx = 0 ; idx < all_chisquare_second_level.length ; idx++)
			{
				if (all_chisquare_second_level[idx] == max_chisquare_level_2)
				{
				variable_with_max_chi_lvl_2 = idx;
				}
			}
		
			String [] final_variable_in_step_2 = new String [set.length];
			final_variable_in_step_2 = transformation.getstringarray(set, variable_with_max_chi_lvl_2);
			
		
			freq.frequency(final_variable_in_step_2, target_2);
			
			String [] categories_lvl2 = freq.getcategories();
			double [] categories_counts_lvl2 = freq.getcategoriescount();
			double [][] categories_matrix_lvl2 = freq.getmatrix();
			// The split under root category counter is stored at counter+1 in the second
			// dimension, since slot 0 there belongs to the root split.
			positions [0][counter+1][0][0] = variable_with_max_chi_lvl_2;
			variable_name[0][counter+1][0][0] = names[variable_with_max_chi_lvl_2];
			// holder records how many children this node got, which the drawing loops and cell
			// counters use.
			holder[counter][0][0][0] = categories_lvl2.length;
			// Children go to slots idx+1, leaving slot 0 for the node itself.
			for (int idx = 0; idx < categories_lvl2.length ; idx ++)
			{
				classes [counter][idx+1][0][0] = categories_lvl2[idx];
				counts [counter][idx+1][0][0] = categories_counts_lvl2 [idx];
				fake_counts [counter][idx+1][0][0] = categories_counts_lvl2 [idx];
				goods [counter][idx+1][0][0] = categories_matrix_lvl2 [idx][0];
				bads [counter][idx+1][0][0] = categories_matrix_lvl2 [idx][1];
			}	
		}
			
		}
					
			
		}

	// Relabels rows at level 2. A row matching root category counter and child counter2 of a node
	// with at least cases rows becomes Segment_counter_(counter2-1); the second child of category
	// 1 gives Segment_1_1. Empty slots hold null and equals(null) is false, so they match nothing
	// and rows of unsplit nodes keep their level-1 label.
	for (int counter = 0 ; counter < classes.length ; counter++)
	{
		for (int counter2 = 1 ; counter2 < classes[counter].length; counter2++)
		{
		for (int idx = 0; idx < target.length ; idx++)
		{
					if (((metablites[idx][positions[0][0][0][0]]).equals(classes[counter][0][0][0]) && 
							(metablites[idx][positions[0][counter+1][0][0]]).equals(classes[counter][counter2][0][0]))
								&& counts[counter][0][0][0] >= cases
							)
					{
						Segments [idx] = "Segment_"+ (counter) + "_" + (counter2-1);
						segments_info [idx] = variable_name[0][0][0][0] + "_" + classes[counter][0][0][0] + "|"
								+variable_name[0][counter+1][0][0]+"_"+classes[counter][counter2][0][0];
					}
		}
		}
	}					
		
	
	// Gini of the level-2 segmentation, stored at index 1.
	Hold_Ginis.add(deci.format(gg.getgenie(Segments, target)*100) + "%");
	System.out.println(Hold_Ginis.get(1).toString() + " Gini");
	hold_levels.add("level2");
	freq.frequency(Segments, target);
	predictedvalues = freq.getmprobabilities();
	final_categories= freq.getcategories();
	propensities = freq.getproprnsity();
	 segments_infos = new String [final_categories.length];
	 countofsegments = freq.getcategoriescount();
	 for (int idx = 0; idx < final_categories.length ; idx ++)
	    {
	       for (int idx11 = 0; idx11 < Segments.length ; idx11++)
			{
	    	   
	    	   if (final_categories[idx].equals(Segments[idx11]))
	    			{
	    		   segments_infos[idx] = segments_info[idx11];
	    		   break;
	    			}
	       }
	    }
		}
			
			
		// number of populated nodes, used to size the graph cell array
		int category2 = 0;
		// A node counts here when its count is positive in a slot whose last two indices are 0,
		// which covers the level-1 and level-2 nodes; each needs a vertex and an edge, plus one
		// cell for the root.
		for (int idx = 0; idx < counts.length ; idx++)
		{
			
			
			for (int idx1 = 0 ; idx1 < counts[0].length ; idx1 ++)
			{
				if (counts[idx][idx1][0][0] > 0) category2++;
			}
			
		}
					
		// Level-2 drawing: each level-1 vertex is followed directly in cells by its children, and
		// each edge sits category2 places after its target vertex.
		if (level == 2)
		{
			
			// counter is the number of children placed so far, so level-1 vertex idx1 lands at
			// idx1+1+counter. With two root categories where the first has three children, the
			// first vertex is at 1, its children at 2, 3 and 4, and counter 3 then puts the second
			// vertex at 5.
			int counter = 0;
			GraphModel model = new DefaultGraphModel();
	        graph = new JGraph(model);
	        graph.setAutoResizeGraph(true);
	        graph.setPortsVisible(false);
	        graph.setCloneable(true);
	        DefaultGraphCell[] cells = new DefaultGraphCell[category2*2+1];
		
			cells[0] = createVertex((principalcount[0]) + "/" + (principalcount[1]) 
					+"/"+decim.format((principalcount[0]/(principalcount[1]+principalcount[0])* 100)) + "%",600,20,120,40,Color.ORANGE,true);
			double first_size = 600;
			double low = first_size - bins*60;
			double high = first_size + bins*60;
			double mult =  ((high-low)/(classes.length-1));
			
			for(int idx1 = 0 ; idx1 < classes.length ; idx1 ++)
			{
			
					Color bg = Color.orange;
					 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
							 principalcount[0]/(principalcount[1]+principalcount[0]))
					 {
						 bg = Color.green;
					 }
					 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) > 
							 principalcount[0]/(principalcount[1]+principalcount[0]))
					 {
						 bg = Color.red;
					 }
						
			
		        cells[idx1+1+counter] = createVertex((goods[idx1][0][0][0]) + "/" + (bads[idx1][0][0][0])
				+"/"+decim.format((goods[idx1][0][0][0]/
				(goods[idx1][0][0][0]+bads[idx1][0][0][0])* 100)) + "%",low + mult*idx1,150,120,40,bg,true);
		       
		         DefaultEdge edge = new DefaultEdge(classes[idx1][0][0][0]);
		         edge.setSource(cells[0].getChildAt(0));
		         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
		         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
		         cells[idx1+1+category2+counter] = edge;
		         
		         // Only nodes still split, with fake_counts at least cases, get child vertices,
		         // stacked 36 pixels apart below their parent's x position.
		         if (fake_counts[idx1][0][0][0] >= cases)
					{
					
		        for (int idx2 = 0; idx2 < holder[idx1][0][0][0] ; idx2 ++)
		        {
		        	// Child colours: green when the child's share is below its parent's, red when
		        	// above, orange when equal.
		        	bg = Color.orange;
		        	 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) > 
							goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
					 {
						 bg = Color.green;
					 }
					 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
							 goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
					 {
						 bg = Color.red;
					 }
		        	
			        cells[idx1+1+idx2+1+counter] = createVertex((goods[idx1][idx2+1][0][0]) + "/" + (bads[idx1][idx2+1][0][0]) 
					+"/"+decim.format((goods[idx1][idx2+1][0][0]/(bads[idx1][idx2+1][0][0]+goods[idx1][idx2+1][0][0])* 100)) + "%",
			        low + mult*idx1,250+36*idx2,120,35,bg,true);
			         DefaultEdge edges = new DefaultEdge(classes[idx1][idx2+1][0][0]);
			         edges.setSource(cells[idx1+1+counter].getChildAt(0));
			         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
			         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
			         cells[idx1+1+category2+idx2+1+counter] = edges;
					
		        }
		        
		        
		           
					}
				     
				         
		         // Advances counter past this node's children; holder is 0 for unsplit nodes, so
		         // they add nothing.
		         counter += holder[idx1][0][0][0];
			}
		
		graph.getGraphLayoutCache().insert(cells);
		}
		
		//level3
			
		if (level >= 3)
		{		
		// Level-3 growth splits each level-2 node that has at least cases rows and was not marked
		// as a leaf.
		for (int counter = 0 ; counter < classes.length ; counter ++)
		{
			for (int counter2 = 1; counter2 < classes[counter].length ; counter2++)
			{
				if (fake_counts[counter][counter2][0][0] >= cases)
				{
						
				ArrayList Third_Step = new ArrayList ();
				
				String [] partition = new String [target.length];
				
				for ( int idx3 = 0 ; idx3 < target.length ; idx3 ++)
				{
					// A row falls in this node when it matches both the root category and the
					// level-2 category on their split columns.
					if (((metablites[idx3][positions[0][0][0][0]]).equals(classes[counter][0][0][0]) && 
							(metablites[idx3][positions[0][counter+1][0][0]]).equals(classes[counter][counter2][0][0]))
							)
					{
						partition [idx3] = "1";
					}
					else
					{
						partition [idx3] = "0";
					}
					
				}
			PartitionString part = new PartitionString ();
			part.Splitting(partition.length, names.length, metablites, partition, target);		
			String [][] set = part.gettrainingset();
			String [] target_3 = part.gettrainingtarget();
		
			for (int idx = 0 ; idx < names.length ; idx++)
			{
				String [] variable_for_chisquare_step3 = new String [set.length];
				variable_for_chisquare_step3 = transformation.getstringarray(set, idx);
				
				if (types.equals("Chi-Square"))
				{
					GetChisquare chimeasure_level_3 = new GetChisquare ();
					Third_Step.add(chimeasure_level_3.calculate_x2(variable_for_chisquare_step3, target_3));
				}
				else if (types.equals("I-Gain"))
				{
					GetIgain chimeasure_level_3 = new GetIgain ();
					Third_Step.add(chimeasure_level_3.calculate_x2(variable_for_chisquare_step3, target_3));
				}
				else
				{
					GetGenieCategorical chimeasure_level_3 = new GetGenieCategorical ();
					Third_Step.add(chimeasure_level_3.getgenie(variable_for_chisquare_step3, target_3));
				}
			}
			Object [] atlast3 = Third_Step.toArray(new Object [Third_Step.size()]);
			
			double [] all_chisquare_Third_level  = new double [atlast3.length];
			for (int idx = 0 ; idx < all_chisquare_Third_level.length ; idx++)
			{
				all_chisquare_Third_level [idx] = Double.parseDouble(atlast3[idx].toString());
			}
			
			int test = 0;
			for (int idx = 0 ; idx < all_chisquare_Third_level.length ; idx++)
			{
				if (all_chisquare_Third_level[idx] > 0.000001)
				{
					test = 1;
				}
			}
		
			if (test == 0)
			{
				// Same leaf marking as at level 2, here for a level-2 node.
				fake_counts[counter][counter2][0][0] = 0;
			}
			else
			{
			DescriptiveStatistics stats3 = new DescriptiveStatistics ();
			for (int idx = 0 ; idx < all_chisquare_Third_level.length ; idx++)
			{
				stats3.addValue(all_chisquare_Third_level[idx]);
			}
			double  max_chisquare_level_3 = stats3.getMax ();
		
			int variable_with_max_chi_lvl_3 = 0;
			for (int idx = 0 ; idx < all_chisquare_Third_level.length ; idx++)
			{
				if (all_chisquare_Third_level[idx] == max_chisquare_level_3)
				{
				variable_with_max_chi_lvl_3 = idx;
				}
			}
		
			String [] final_variable_in_step_3 = new String [set.length];
			final_variable_in_step_3 = transformation.getstringarray(set, variable_with_max_chi_lvl_3);
			
			
			freq.frequency(final_variable_in_step_3, target_3);
			String [] categories_lvl3 = freq.getcategories();
			double [] categories_counts_lvl3 = freq.getcategoriescount();
			double [][] categories_matrix_lvl3 = freq.getmatrix();
			// The level-3 split under level-2 node [counter][counter2] is stored at
			// [0][counter+1][counter2][0], and its children at
			// classes[counter][counter2][idx+1][0].
			positions [0][counter+1][counter2][0] = variable_with_max_chi_lvl_3;
			variable_name[0][counter+1][counter2][0] = names[variable_with_max_chi_lvl_3];
			holder[counter][counter2][0][0] = categories_lvl3.length;
			for (int idx = 0; idx < categories_lvl3.length ; idx ++)
			{
				classes [counter][counter2][idx+1][0] = categories_lvl3[idx];
				counts [counter][counter2][idx+1][0] = categories_counts_lvl3 [idx];
				fake_counts [counter][counter2][idx+1][0] = categories_counts_lvl3 [idx];
				goods [counter][counter2][idx+1][0] = categories_matrix_lvl3 [idx][0];
				bads [counter][counter2][idx+1][0] = categories_matrix_lvl3 [idx][1];
			}
				
		}
				
					
			}
		}
		}
		
		// Relabels rows at level 3 with a three-part index and a three-step path, under the same
		// rules as level 2; the size test reads the counts of the level-2 node.
		for (int counter = 0 ; counter < classes.length ; counter++)
		{
			for (int counter2 = 1 ; counter2 < classes[counter].length; counter2++)
			{
				for (int counter3 =1; counter3 < classes[counter][counter2].length ; counter3 ++)
				{
		for (int idx = 0; idx < target.length ; idx++)
		{
					if (((metablites[idx][positions[0][0][0][0]]).equals(classes[counter][0][0][0])
							&& (metablites[idx][positions[0][counter+1][0][0]]).equals(classes[counter][counter2][0][0]) &&
							(metablites[idx][positions[0][counter+1][counter2][0]]).equals(classes[counter][counter2][counter3][0]))
								&& counts[counter][counter2][0][0] >= cases
							)
					{
						Segments [idx] = "Segment_"+ (counter) + "_" + (counter2-1) + "_" + (counter3-1);
						segments_info [idx] = variable_name[0][0][0][0] + "_" + classes[counter][0][0][0] + "|"
								+variable_name[0][counter+1][0][0]+"_"+classes[counter][counter2][0][0]+"|"
								+variable_name[0][counter+1][counter2][0]+"_"+classes[counter][counter2][counter3][0];
					}
		}
				}
			}
		}
		
		// Gini of the level-3 segmentation, stored at index 2.
		Hold_Ginis.add(deci.format(gg.getgenie(Segments, target)*100) + "%");
		System.out.println(Hold_Ginis.get(2).toString() + " Gini");
		hold_levels.add("level3");
		freq.frequency(Segments, target);
		predictedvalues = freq.getmprobabilities();
		countofsegments = freq.getcategoriescount();
		final_categories = freq.getcategories();
		propensities = freq.getproprnsity();
		 segments_infos = new String [final_categories.length];
		 for (int idx = 0; idx < final_categories.length ; idx ++)
		    {
		       for (int idx11 = 0; idx11 < Segments.length ; idx11++)
				{
		    	   
		    	   if (final_categories[idx].equals(Segments[idx11]))
		    			{
		    		   segments_infos[idx] = segments_info[idx11];
		    		   break;
		    			}
		       }
		    }
		}
			
			
			// Counts populated nodes down to level 3; the inner loops use the length of counts[0],
			// 11, as the bound of both deeper dimensions.
			int category3 = 0;
			for (int idx = 0; idx < counts.length ; idx++)
			{
				
				for (int idx1 = 0 ; idx1 < counts[0].length ; idx1 ++)
				{
					for (int idx2 = 0 ; idx2 < counts[0].length ; idx2 ++)
					{
						if (counts[idx][idx1][idx2][0] > 0) category3++;
					}
				}
				
			}
			
		
	// Level-3 drawing: the root sits at 300+first_level_wdth, 2800 for bins 5, with level-1
	// vertices spread 200*bins either side of it.
	if (level == 3)
	{
				
		
		GraphModel model = new DefaultGraphModel();
        graph = new JGraph(model);
        graph.setAutoResizeGraph(true);
        graph.setPortsVisible(false);
        graph.setCloneable(true);
		// counter counts every child and grandchild placed so far. counter_lvl2 is the negative of
		// the grandchildren placed under the current level-1 vertex, so
		// idx1+1+counter+counter_lvl2 still points back at that vertex when each level-2 edge is
		// built.
		int counter = 0;
		int forgrpah = 0;
		int counter_lvl2 = 0;
        DefaultGraphCell[] cells = new DefaultGraphCell[category3*2+1];
		cells[0] = createVertex((principalcount[0]) + "/" + (principalcount[1]) 
				+"/"+decim.format((principalcount[0]/(principalcount[1]+principalcount[0])* 100)) + "%",300+first_level_wdth,20,120,40,Color.ORANGE,true);
		double first_size = 300+first_level_wdth;
		double low = first_size - bins*200;
		double high = first_size + bins*200;
		double mult =  ((high-low)/(classes.length-1));
		for(int idx1 = 0 ; idx1 < classes.length ; idx1 ++)
		{
		
				Color bg = Color.orange;
				 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
						 principalcount[0]/(principalcount[1]+principalcount[0]))
				 {
					 bg = Color.green;
				 }
				 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) > 
						 principalcount[0]/(principalcount[1]+principalcount[0]))
				 {
					 bg = Color.red;
				 }
					
			
        cells[idx1+1+counter] = createVertex((goods[idx1][0][0][0]) + "/" + (bads[idx1][0][0][0])
		+"/"+decim.format((goods[idx1][0][0][0]/
		(goods[idx1][0][0][0]+bads[idx1][0][0][0])* 100)) + "%",low + mult*idx1,150,120,40,bg,true);
        
         DefaultEdge edge = new DefaultEdge(classes[idx1][0][0][0]);
         edge.setSource(cells[0].getChildAt(0));
         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
         cells[idx1+1+category3+counter] = edge;
         
         if (fake_counts[idx1][0][0][0] >= cases)
			{
			// Children of a split node are spread 50*bins either side of their parent, plus or
			// minus 250 pixels for bins 5.
			double spacelevel2 = low + mult*idx1;
			double lows = spacelevel2 - bins*50;
			double highs = spacelevel2 + bins*50;
			double mults =  ((highs-lows)/(holder[idx1][0][0][0]-1));
        for (int idx2 = 0; idx2 < holder[idx1][0][0][0] ; idx2 ++)
        {
        	bg = Color.orange;
        	 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) >
						goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
				 {
					 bg = Color.green;
				 }
				 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
						 goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
				 {
					 bg = Color.red;
				 }
        	
	        // A level-2 vertex sits at idx1+1+idx2+1+counter, and its grandchildren follow
	        // directly after it.
	        cells[idx1+1+idx2+1+counter] = createVertex((goods[idx1][idx2+1][0][0]) + "/" + (bads[idx1][idx2+1][0][0]) 
			+"/"+decim.format((goods[idx1][idx2+1][0][0]/(bads[idx1][idx2+1][0][0]+goods[idx1][idx2+1][0][0])* 100)) + "%",
	        lows + mults*idx2,250,120,35,bg,true);
	         // mpla is the child's x position, reused so its grandchildren are stacked below it.
	         double  mpla = lows + mults*idx2;
	         forgrpah++;
	         DefaultEdge edges = new DefaultEdge(classes[idx1][idx2+1][0][0]);
	         edges.setSource(cells[idx1+1+counter+counter_lvl2].getChildAt(0));
	         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
	         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
	         cells[idx1+1+category3+idx2+1+counter] = edges;
	         
	         // Grandchildren are drawn only under level-2 nodes that were split, 30 pixels apart
	         // starting at y 325.
	         if (fake_counts[idx1][idx2+1][0][0] >= cases)
				{
	        	for (int c = 0; c < holder[idx1][idx2+1][0][0] ; c++)
	        	{
	        		bg = Color.orange;
	        		 // Grandchild colours compare the grandchild's share with its level-2
	        		 // parent's: green below, red above.
	        		 if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
	        				 bads[idx1][idx2+1][c+1][0]) < 
	        				 goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
						 {
							 bg = Color.green;
						 }
						 else if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
								 bads[idx1][idx2+1][c+1][0]) > 
						 goods[idx1][idx2+1][0][0]/
						 (goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
						 {
							 bg = Color.red;
						 }
					
	        	
		        cells[idx1+1+idx2+1+counter +1+c] = createVertex((goods[idx1][idx2+1][c+1][0]) + "/" + (bads[idx1][idx2+1][c+1][0]) 
				+"/"+decim.format((goods[idx1][idx2+1][c+1][0]/(bads[idx1][idx2+1][c+1][0]+goods[idx1][idx2+1][c+1][0])* 100)) + "%",
		        mpla,325+c*30,120,30,bg,true);
		         DefaultEdge edgess = new DefaultEdge(classes[idx1][idx2+1][c+1][0]);
		         edgess.setSource(cells[idx1+1+ idx2+1+counter ].getChildAt(0));
		         edgess.setTarget(cells[idx1+1+idx2+1+counter + 1+c].getChildAt(0));
		         edgess.setTarget(cells[idx1+1+idx2+1+counter + 1+c].getChildAt(0));
		         cells[idx1+1+category3+idx2+1+counter + 1+c] = edgess;
				
	        }
	        	// Moving past the grandchildren keeps the next child's index after them, and the
	        	// matching decrease of counter_lvl2 keeps the level-1 source index fixed.
	        	counter += holder[idx1][idx2+1][0][0];
	        	counter_lvl2 -=  holder[idx1][idx2+1][0][0];
	        }
	           
				}
			
         // After a level-1 node, counter moves past its children and counter_lvl2 resets, since
         // the next vertex has no grandchildren placed yet.
         counter += holder[idx1][0][0][0];
         counter_lvl2 = 0;
         
		}
		}
		
		graph.getGraphLayoutCache().insert(cells);
		
	}
		
		
//level4		
		
	if (level >= 4)
	{

		// Level-4 growth splits each level-3 node that has at least cases rows and was not marked
		// as a leaf, on the rows matching all three earlier splits.
		for (int counter = 0 ; counter < classes.length ; counter ++)
		{
			for (int counter2 = 1; counter2 < classes[counter].length ; counter2++)
			{
				for (int counter3 =1; counter3 < classes[counter][counter2].length ; counter3 ++)
				{
				if (fake_counts[counter][counter2][counter3][0] >= cases)
				{
						
				ArrayList Fourth_Step = new ArrayList ();
			
				String [] partition = new String [target.length];
				
				for ( int idx3 = 0 ; idx3 < target.length ; idx3 ++)
				{
					if (((metablites[idx3][positions[0][0][0][0]]).equals(classes[counter][0][0][0]) && 
							(metablites[idx3][positions[0][counter+1][0][0]]).equals(classes[counter][counter2][0][0]))
							&& ((metablites[idx3][positions[0][counter+1][counter2][0]]).equals(classes[counter][counter2][counter3][0])))
					{
						partition [idx3] = "1";
					}
					else
					{
						partition [idx3] = "0";
					}
					
				}
			PartitionString part = new PartitionString ();
			part.Splitting(partition.length, names.length, metablites, partition, target);		
			String [][] set = part.gettrainingset();
			String [] target_4 = part.gettrainingtarget();
			
		
			for (int idx = 0 ; idx < names.length ; idx++)
			{
				String [] variable_for_chisquare_step4 = new String [set.length];
				variable_for_chisquare_step4 = transformation.getstringarray(set, idx);
				
				if (types.equals("Chi-Square"))
				{
					GetChisquare chimeasure_level_4 = new GetChisquare ();
					Fourth_Step.add(chimeasure_level_4.calculate_x2(variable_for_chisquare_step4, target_4));
				}
				else if (types.equals("I-Gain"))
				{
					GetIgain chimeasure_level_4 = new GetIgain ();
					Fourth_Step.add(chimeasure_level_4.calculate_x2(variable_for_chisquare_step4, target_4));
				}
				else
				{
					GetGenieCategorical chimeasure_level_4 = new GetGenieCategorical ();
					Fourth_Step.add(chimeasure_level_4.getgenie(variable_for_chisquare_step4, target_4));
				}
					}
			Object [] atlast4 = Fourth_Step.toArray(new Object [Fourth_Step.size()]);
			
			double [] all_chisquare_Fourth_level  = new double [atlast4.length];
			for (int idx = 0 ; idx < all_chisquare_Fourth_level.length ; idx++)
			{
				all_chisquare_Fourth_level [idx] = Double.parseDouble(atlast4[idx].toString());
			}
			
			int test = 0;
			for (int idx = 0 ; idx < all_chisquare_Fourth_level.length ; idx++)
			{
				if (all_chisquare_Fourth_level[idx] > 0.000001)
				{
					test = 1;
				}
			}
		
			if (test == 0)
			{
				fake_counts[counter][counter2][counter3][0] = 0;
			}
			else
			{
			DescriptiveStatistics stats4 = new DescriptiveStatistics ();
			for (int idx = 0 ; idx < all_chisquare_Fourth_level.length ; idx++)
			{
				stats4.addValue(all_chisquare_Fourth_level[idx]);
			}
			double  max_chisquare_level_4 = stats4.getMax ();
		
			int variable_with_max_chi_lvl_4 = 0;
			for (int idx = 0 ; idx < all_chisquare_Fourth_level.length ; idx++)
			{
				if (all_chisquare_Fourth_level[idx] == max_chisquare_level_4)
				{
				variable_with_max_chi_lvl_4 = idx;
				}
			}
		
			String [] final_variable_in_step_4 = new String [set.length];
			final_variable_in_step_4 = transformation.getstringarray(set, variable_with_max_chi_lvl_4);
			
	
		
			freq.frequency(final_variable_in_step_4, target_4);	
			String [] categories_lvl4 = freq.getcategories();
			double [] categories_counts_lvl4 = freq.getcategoriescount();
			double [][] categories_matrix_lvl4 = freq.getmatrix();
			// The level-4 split of node [counter][counter2][counter3] is stored at
			// positions[0][counter+1][counter2][counter3], and its children fill the fourth
			// dimension from slot 1.
			positions [0][counter+1][counter2][counter3] = variable_with_max_chi_lvl_4;
			variable_name[0][counter+1][counter2][counter3] = names[variable_with_max_chi_lvl_4];
			holder[counter][counter2][counter3][0] = categories_lvl4.length;
			for (int idx = 0; idx < categories_lvl4.length ; idx ++)
			{
				classes [counter][counter2][counter3][idx+1] = categories_lvl4[idx];
				counts [counter][counter2][counter3][idx+1] = categories_counts_lvl4 [idx];
				fake_counts [counter][counter2][counter3][idx+1] = categories_counts_lvl4 [idx];
				goods [counter][counter2][counter3][idx+1] = categories_matrix_lvl4 [idx][0];
				bads [counter][counter2][counter3][idx+1] = categories_matrix_lvl4 [idx][1];
			}	
		}
				
					}
				}
			}
		}
		
		// Relabels rows at level 4 with a four-part index and the full path; the size test reads
		// the counts of the level-3 node.
		for (int counter = 0 ; counter < classes.length ; counter++)
		{
			for (int counter2 = 1 ; counter2 < classes[counter].length; counter2++)
			{
				for (int counter3 =1; counter3 < classes[counter][counter2].length ; counter3 ++)
				{
					for (int counter4 =1; counter4 < classes[counter][counter2][counter3].length; counter4 ++)
					{
		for (int idx = 0; idx < target.length ; idx++)
		{
					if (((metablites[idx][positions[0][0][0][0]]).equals(classes[counter][0][0][0])
							&& (metablites[idx][positions[0][counter+1][0][0]]).equals(classes[counter][counter2][0][0])&&
							(metablites[idx][positions[0][counter+1][counter2][0]]).equals(classes[counter][counter2][counter3][0])&&
							(metablites[idx][positions[0][counter+1][counter2][counter3]]).equals(classes[counter][counter2][counter3][counter4]))
								&& counts[counter][counter2][counter3][0] >= cases
							)
					{
						Segments [idx] = "Segment_"+ (counter) + "_" + (counter2-1) + "_" + (counter3-1) + "_" + (counter4-1);
						segments_info [idx] = variable_name[0][0][0][0] + "_" + classes[counter][0][0][0] + "|"
								+variable_name[0][counter+1][0][0]+"_"+classes[counter][counter2][0][0]+"|"
								+variable_name[0][counter+1][counter2][0]+"_"+classes[counter][counter2][counter3][0]+"|"
								+variable_name[0][counter+1][counter2][counter3]+"_"+classes[counter][counter2][counter3][counter4];
					}
		}
					}
				}
			}
		}
		
		
		// Gini of the level-4 segmentation, stored at index 3.
		Hold_Ginis.add(deci.format(gg.getgenie(Segments, target)*100) + "%");
		System.out.println(Hold_Ginis.get(3).toString() + " Gini");
		hold_levels.add("level4");
		freq.frequency(Segments, target);
		predictedvalues = freq.getmprobabilities();
		 countofsegments = freq.getcategoriescount();
		final_categories= freq.getcategories();
		 propensities = freq.getproprnsity();
		 segments_infos = new String [final_categories.length];
		 for (int idx = 0; idx < final_categories.length ; idx ++)
		    {
		       for (int idx11 = 0; idx11 < Segments.length ; idx11++)
				{
		    	   
		    	   if (final_categories[idx].equals(Segments[idx11]))
		    			{
		    		   segments_infos[idx] = segments_info[idx11];
		    		   break;
		    			}
		       }
		    }
	}
			
			
			// Counts every populated node across all four levels to size the level-4 cell array.
			int category4 = 0;
			for (int idx = 0; idx < counts.length ; idx++)
			{
				
				for (int idx1 = 0 ; idx1 < counts[0].length ; idx1 ++)
				{
					for (int idx2 = 0 ; idx2 < counts[0].length ; idx2 ++)
					{
						for (int idx3 = 0 ; idx3 < counts[0].length ; idx3 ++)
						{
						if (counts[idx][idx1][idx2][idx3] > 0) category4++;
						}
					}
				}
				
			}
			
				
			// Level-4 drawing: the root sits at 2500+first_level_wdth, and the spreads narrow by
			// level to 750, 240 and 88 times bins either side of the parent, with level-4 vertices
			// stacked 25 pixels apart under their level-3 parent.
			if (level == 4)
			{
			GraphModel model = new DefaultGraphModel();
	        graph = new JGraph(model);
	        graph.setAutoResizeGraph(true);
	        graph.setPortsVisible(false);
	        graph.setCloneable(true);
	        int lvl2_subcases = 0;
			int counter = 0;
			// While counter grows, three offsets keep edge sources pointing back at their parents.
			// counter_lvl2 undoes level-3 growth below the current level-1 vertex and
			// special_counter undoes level-4 growth there, while counter_lvl3 undoes level-4
			// growth below the current level-2 vertex.
			int counter_lvl2 = 0;
			int counter_lvl3 = 0;
			int lvl3_subcases = 0;
			int lvl4_subcases = 0;
			int special_counter = 0;
			int forgrpah2 = 0;
			int forgrpah3 = 0;
			DefaultGraphCell[] cells = new DefaultGraphCell[category4*2+1];
			cells[0] = createVertex((principalcount[0]) + "/" + (principalcount[1]) 
					+"/"+decim.format((principalcount[0]/(principalcount[1]+principalcount[0])* 100)) + "%",2500+first_level_wdth,
					20,200,40,Color.ORANGE,true);
			double first_size = 2500+first_level_wdth;
			double low = first_size - bins*750;
			double high = first_size + bins*750;
			double mult =  ((high-low)/(classes.length-1));
			
			
			for(int idx1 = 0 ; idx1 < classes.length ; idx1 ++)
			{
			
					Color bg = Color.orange;
					 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
							 principalcount[0]/(principalcount[1]+principalcount[0]))
					 {
						 bg = Color.green;
					 }
					 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) > 
							 principalcount[0]/(principalcount[1]+principalcount[0]))
					 {
						 bg = Color.red;
					 }
						
			
		        cells[idx1+1+counter] = createVertex((goods[idx1][0][0][0]) + "/" + (bads[idx1][0][0][0])
				+"/"+decim.format((goods[idx1][0][0][0]/
				(goods[idx1][0][0][0]+bads[idx1][0][0][0])* 100)) + "%",low + mult*idx1,150,120,40,bg,true);
		        double spacelevel2 = low + mult*idx1;
		        
		         DefaultEdge edge = new DefaultEdge(classes[idx1][0][0][0]);
		         edge.setSource(cells[0].getChildAt(0));
		         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
		         edge.setTarget(cells[idx1+1+counter].getChildAt(0));
		         cells[idx1+1+category4+counter] = edge;
		         if (fake_counts[idx1][0][0][0] >= cases)
					{
					double low2 = spacelevel2 - bins*240;
					double high2 = spacelevel2 + bins*240;
					double mult2 =  ((high2-low2)/(holder[idx1][0][0][0]-1));
		        for (int idx2 = 0; idx2 < holder[idx1][0][0][0] ; idx2 ++)
		        {
		        	bg = Color.orange;
		        	 if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) > 
								goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
						 {
							 bg = Color.green;
						 }
						 else if (goods[idx1][0][0][0]/(goods[idx1][0][0][0]+bads[idx1][0][0][0]) < 
								 goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
						 {
							 bg = Color.red;
						 }
		        	
			        cells[idx1+1+idx2+1+counter] = createVertex((goods[idx1][idx2+1][0][0]) + "/" + (bads[idx1][idx2+1][0][0]) 
					+"/"+decim.format((goods[idx1][idx2+1][0][0]/(bads[idx1][idx2+1][0][0]+goods[idx1][idx2+1][0][0])* 100)) + "%",
			        low2 + mult2*idx2,250,120,35,bg,true);
			         // Level-2 x position, kept so this node's level-3 children are spread around
			         // it.
			         int mpla = (int)(low2 + mult2*idx2);
			         
			         DefaultEdge edges = new DefaultEdge(classes[idx1][idx2+1][0][0]);
			         edges.setSource(cells[idx1+1+counter+counter_lvl2+special_counter].getChildAt(0));
			         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
			         edges.setTarget(cells[idx1+1+idx2+1+counter].getChildAt(0));
			         cells[idx1+1+category4+idx2+1+counter] = edges;
			         
			         if (fake_counts[idx1][idx2+1][0][0] >= cases)
						{
			        	 double low3 = mpla - bins*88;
							double high3 = mpla + bins*88;
							double mult3 =  ((high3-low3)/(holder[idx1][idx2+1][0][0]-1));
			        	
			        	for (int c = 0; c < holder[idx1][idx2+1][0][0] ; c++)
			        	{
			        		bg = Color.orange;
			        		 if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
			        				 bads[idx1][idx2+1][c+1][0]) < 
			        				 goods[idx1][idx2+1][0][0]/(goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
								 {
									 bg = Color.green;
								 }
								 else if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
										 bads[idx1][idx2+1][c+1][0]) > 
								 goods[idx1][idx2+1][0][0]/
								 (goods[idx1][idx2+1][0][0]+bads[idx1][idx2+1][0][0]))
								 {
									 bg = Color.red;
								 }
							
			        	
				        cells[idx1+1+idx2+1+counter +1+c] = createVertex((goods[idx1][idx2+1][c+1][0]) + "/" + (bads[idx1][idx2+1][c+1][0]) 
						+"/"+decim.format((goods[idx1][idx2+1][c+1][0]/(bads[idx1][idx2+1][c+1][0]+
								goods[idx1][idx2+1][c+1][0])* 100)) + "%",
				        low3 + mult3*c,325,120,30,bg,true);
				         int mplak = (int)(low3 + mult3*c);
				         DefaultEdge edgess = new DefaultEdge(classes[idx1][idx2+1][c+1][0]);
				         edgess.setSource(cells[idx1+1+ idx2+1+counter+counter_lvl3 ].getChildAt(0));
				         edgess.setTarget(cells[idx1+1+idx2+1+counter + 1+c].getChildAt(0));
				         edgess.setTarget(cells[idx1+1+idx2+1+counter + 1+c].getChildAt(0));
				         cells[idx1+1+category4+idx2+1+counter + 1+c] = edgess;
				         
				         if (fake_counts[idx1][idx2+1][c+1][0] >= cases)
							{
				        for (int t =0 ; t < holder[idx1][idx2+1][c+1][0] ; t++)
				        {
				        	bg = Color.orange;
				        	 if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
				        			 bads[idx1][idx2+1][c+1][0]) > 
									goods[idx1][idx2+1][c+1][t+1]/(goods[idx1][idx2+1][c+1][t+1]+bads[idx1][idx2+1][c+1][t+1]))
							 {
								 bg = Color.green;
							 }
							 else if (goods[idx1][idx2+1][c+1][0]/(goods[idx1][idx2+1][c+1][0]+
									 bads[idx1][idx2+1][c+1][0]) < 
									 goods[idx1][idx2+1][c+1][t+1]/(goods[idx1][idx2+1][c+1][t+1]+bads[idx1][idx2+1][c+1][t+1]))
							 {
								 bg = Color.red;
							 }
							
				        	
					        cells[idx1+1+idx2+1+counter+1+c+1+t] = createVertex((goods[idx1][idx2+1][c+1][t+1]) + "/" + (bads[idx1][idx2+1][c+1][t+1]) 
							+"/"+decim.format((goods[idx1][idx2+1][c+1][t+1]/(bads[idx1][idx2+1][c+1][t+1]+goods[idx1][idx2+1][c+1][t+1])* 100)) + "%",
					        mplak,475+t*25,120,25,bg,true);
					         DefaultEdge edgesss = new DefaultEdge(classes[idx1][idx2+1][c+1][t+1]);
					         edgesss.setSource(cells[idx1+1+ idx2+1+counter +1+c].getChildAt(0));
					         edgesss.setTarget(cells[idx1+1+idx2+1+counter + 1+c+1+t].getChildAt(0));
					         edgesss.setTarget(cells[idx1+1+idx2+1+counter + 1+c+1+t].getChildAt(0));
					         cells[idx1+1+category4+idx2+1+ counter +1+c +1+t] = edgesss;
							
				        }
				        
							}
			        	// Each level-3 vertex's children shift the later indices, and the same
			        	// amount is taken off counter_lvl3 and special_counter so the parent
			        	// lookups stay fixed.
			        	counter += holder[idx1][idx2+1][c+1][0];
			        	counter_lvl3 -=  holder[idx1][idx2+1][c+1][0];
			        	special_counter -=  holder[idx1][idx2+1][c+1][0];
			        }
			           
						}
		        	counter += holder[idx1][idx2+1][0][0];
		        	counter_lvl3 = 0;
		        	counter_lvl2  -=  holder[idx1][idx2+1][0][0];
		        }
		        
		           
					}
				     
				         
		         counter += holder[idx1][0][0][0];
		         counter_lvl2 = 0;
		         special_counter = 0;
			}
			graph.getGraphLayoutCache().insert(cells);			
		}
		// ginakia holds one Gini per level grown and levelakia the level names, forming the first
		// two columns of the summary table.
		Object [] ginakia = Hold_Ginis.toArray(new Object [Hold_Ginis.size()]);
		Object [] levelakia = hold_levels.toArray(new Object [hold_levels.size()]);
		Object [] prop =new Object [final_categories.length];
		Object [] coun =new Object [final_categories.length];
		for (int idx = 0; idx < prop.length ; idx++)
		{
			prop [idx] = deci.format(propensities[idx]*100) + "%";
			coun [idx] = countofsegments[idx];
		}
		
		
		// Pairs each row's predicted value with its numeric target. Pearson's r is the
		// off-diagonal entry of the correlation matrix and R^2 its square, so r 0.6 gives 0.36.
		double [][] dataformatrix = new double [predictedvalues.length][2];
		for (int idx = 0 ; idx < predictedvalues.length ; idx ++)
		{
			dataformatrix [idx][0] = predictedvalues [idx];
			dataformatrix [idx][1] = dep [idx]; 
		}
		RealMatrix pear =	new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);	
		RealMatrix pearv =	new PearsonsCorrelation(dataformatrix).getCorrelationPValues();	
		double [][] R = pear.getData();
		double [][] R_pvalue = pearv.getData();
		double Rcorr = R [0][1];
		double R_value = R_pvalue[0][1];
		double Rsquare = Rcorr*Rcorr;
		DescriptiveStatistics regressionstats = new DescriptiveStatistics ();
	
		// Predicted values sorted ascending, which serve as the thresholds for the ROC points.
		for (int k = 0 ;k < dep.length ; k++)
		{
			regressionstats.addValue(predictedvalues[k]);

		}
		
		double [] SortedValues = new double [tables.getRowCount()];
		
		SortedValues = regressionstats.getSortedValues();

			 // getsensspec receives the sorted predictions, the target labels, the raw targets and
			 // the per-row predictions. Its getters give the sensitivity, 1-specificity, their
			 // difference, the cumulative population percentage, the odds, and indices into
			 // SortedValues for the points.
			 getsensspec roca  = new getsensspec ();
			 roca.generate (SortedValues, Targets, target,predictedvalues);		
		
			
		
			 double [] sens_for_roc = roca.getsensitivity();
			 double [] spec_for_roc = roca.getspecificityminus();
			 double [] difference = roca.getdifference();
			 double [] cumulative_population = roca.getcumpop();
			 double [] oddss = roca.getodds();
			 int [] all_cases = roca.Cases();
			 
			 // getmaxdiff's result is used as the largest difference, shown as the K-S distance,
			 // then the index of the point where it occurs, then the predicted value there.
			 double [] casess = roca.getmaxdiff(SortedValues, all_cases);
			 Object Maxdif = deci.format(casess[0]);
			 int casesing = (int) casess[1];
			 double preprob = casess[2];
			int stop_case = 0;
			
			double [] differencecurve = new double [sens_for_roc.length];
			 for (int kdx1 = 0; kdx1 < sens_for_roc.length; kdx1++)
			 {
			differencecurve[kdx1] = spec_for_roc[casesing] + (Math.random());
				if (differencecurve[kdx1] > sens_for_roc[kdx1])
				{
					differencecurve[kdx1] = sens_for_roc[kdx1];
				}
			}
			 
			 // stop_case is the first point where the cumulative population passes 95%; the odds
			 // chart plots only the points before it, and stays empty if no point passes.
			 for (int kdx2 = 0 ; kdx2 < cumulative_population.length; kdx2++)
		    	{
		    	if (cumulative_population[kdx2] > 95)
		    	{
		    		stop_case = kdx2;
		    		break;
		    	}
		    	}
			 
			 
		String [] emptyness = new String [3];
	// Confusion matrix grid: row 0 and column 0 hold the two target labels and rows 3 to 7 the
	// names of the measures, while the New Matrix button fills the rest.
	Object [][] empty = new Object [8][3];
	
	empty [0][1] = Targets[0];
	empty [0][2] = Targets[1];
	empty [1][0] = Targets[0];
	empty [2][0] = Targets[1];
	empty [3][0] = "Sensitivity";
	empty [4][0] = "Specificity";
	empty [5][0] = "Class_Accuracy";
	empty [6][0] = "Rejection_Rate";
	empty [7][0] = "Odds";
	
			 
			 XYSeriesCollection dataset = new XYSeriesCollection();
			 XYSeries series_roc = new XYSeries("RoC");
			 XYSeries series_Principal = new XYSeries("Principal");
			 // Both series start at (1,1); the ROC series plots sensitivity against 1-specificity
			 // and Principal is the diagonal reference.
			 series_roc .add(1, 1);
			 series_Principal.add(1, 1);
			 for (int kdx2 = 0; kdx2 < sens_for_roc.length; kdx2++)
			 {
					series_roc.add(spec_for_roc[kdx2],sens_for_roc[kdx2]);
					series_Principal.add(sens_for_roc[kdx2],sens_for_roc[kdx2]);
			 }
			 dataset.addSeries(series_roc);
			 dataset.addSeries(series_Principal);
			
			 JFreeChart chart = 
			       ChartFactory.createXYLineChart("ROC Curve for " + first_col,"1 - Specificity","Sensitivity", 
			    		    dataset,PlotOrientation.VERTICAL,true,true,true);
			    		   chart.setBackgroundPaint(coloback);
			    		 // plot background and gridline colours
			    			XYPlot plot = chart.getXYPlot();
			    			plot.setBackgroundPaint(Color.lightGray);
			    			plot.setDomainGridlinePaint(Color.white);
			    			plot.setRangeGridlinePaint(Color.white); 
			    		   ChartPanel chartPanel = new ChartPanel(chart);
			    		
			    		 //K-S Curves
							   
			    		 XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
						 XYSeries series_kolsmisen = new XYSeries(Targets[1]);
						 XYSeries series_kolsmispec = new XYSeries(Targets[0]);
						 XYSeries series_dif = new XYSeries("Max Difference");
						 // Kolmogorov-Smirnov curves against the predicted value at each point,
						 // stopping at the first point where both rates are 0.
						 for (int kdx3 = 0; kdx3 < sens_for_roc.length; kdx3++)
						 {
								if (sens_for_roc[kdx3] == 0 && spec_for_roc[kdx3] == 0)
								{
									break;
								}
							
								series_kolsmisen.add(SortedValues[all_cases[kdx3]],spec_for_roc[kdx3]);
								series_kolsmispec.add(SortedValues[all_cases[kdx3]], sens_for_roc[kdx3]);
						 }
						 
						 // Vertical segment at the predicted value of the largest difference,
						 // running between the two curve values there.
						 series_dif.add(preprob, sens_for_roc[casesing]);
						 series_dif.add(preprob, spec_for_roc[casesing]);
						 datasetkolsmi.addSeries(series_kolsmisen);
						 datasetkolsmi.addSeries(series_kolsmispec);
						 datasetkolsmi.addSeries(series_dif);
						 JFreeChart chartkolsmi = 
						       ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + first_col,"Predicted Values","Cumlative(%)", 
						    		    datasetkolsmi,PlotOrientation.VERTICAL,true,true,true);
						    		   chartkolsmi.setBackgroundPaint(coloback);
						     ChartPanel chartPanels = new ChartPanel(chartkolsmi);	    		   
			    			
						     //Difference of sens and spec 
						    
						     XYSeriesCollection datasetdifference = new XYSeriesCollection();
							 XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
							 XYSeries series_differences = new XYSeries("Max Difference");
							 for (int kdx4 = 0; kdx4 < cumulative_population.length; kdx4++)
							 {
									series_difference.add(cumulative_population[kdx4], difference[kdx4]);
							 }
							 // Vertical segment from the largest difference down to zero at its
							 // cumulative population.
							 series_differences.add(cumulative_population[casesing], difference[casesing]);
							 series_differences.add(cumulative_population[casesing],0);
							 datasetdifference.addSeries(series_difference);
							 datasetdifference.addSeries(series_differences);
							 JFreeChart chartdifference = 
							       ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + first_col,"Cumlative popuation(%)"
							    		   ,"Difference of Sensitivity -(1-Specificity)", 
								    		    datasetdifference,PlotOrientation.VERTICAL,true,true,true);
								    		   chartdifference.setBackgroundPaint(coloback);
								  ChartPanel chartPanelss = new ChartPanel(chartdifference);
										     
										     XYSeriesCollection datasetodds = new XYSeriesCollection();
											 XYSeries series_odds = new XYSeries(" The Odds");
											 for (int kdx5 = 0; kdx5 < stop_case ; kdx5++)
											 {
													 series_odds.add(cumulative_population[kdx5], oddss[kdx5]);
											 }
											 datasetodds.addSeries(series_odds);
											 JFreeChart chartodds = 
											       ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + first_col,"Cumlative popuation(%)"
											    		   ,"The odds", 
												    		    datasetodds,PlotOrientation.VERTICAL,true,true,true);
												    		   chartodds.setBackgroundPaint(coloback);
												ChartPanel chartPanelsss = new ChartPanel(chartodds);
												
												
												
					
		 // Predicted values shown with three decimals.
		 Object [] predictedvalue = new Object [predictedvalues.length];
		 for (int idx = 0;idx < predictedvalues.length ; idx ++)
		 {
			 predictedvalue[idx] = decima.format(predictedvalues[idx]);
		 }
		 
		 Object [] RowCounts = new Object [dep.length];
		 for (int k = 1; k <=dep.length ;k++)
		 {
			 RowCounts[k-1] = k;
		 }
		 
		 String [] Constant =new String [1];
			Constant [0] = "Constant";
		 Object [] both=  new Object [names.length];
			for (int idx = 0 ; idx < names.length ; idx ++)
			{
				both [idx] = names[idx];
			}
		
			// AUC derived from the last Gini: (Gini + 1) / 2
			Object AUC = ginakia [ginakia.length-1].toString().replace("%", "");
			AUC = AUC.toString().replace(",", ".");
			AUC = decima.format((((Double.parseDouble(AUC.toString()))/100)+1)/2);
			Object  Genie = ginakia [ginakia.length-1];
			
		
			JFrame aframe = new JFrame ("Tree Algorithm via " + types + " for for the training set with " + 
			tables.getRowCount() + " cases");  
			
			// row is all null. The seven appended rows ensure indices max+1 to max+6 exist,
			// because addColumn grows the model to its longest column and the rows are added on
			// top. With two levels the statistics land in rows 3 to 8, below the two Gini rows,
			// leaving row 2 blank.
			Object [] row = new Object [6];
			DefaultTableModel modelsaska = new DefaultTableModel ();
			DefaultTableModel modelsa = new DefaultTableModel ();
			modelsaska.addColumn("Levels",levelakia);
			modelsaska.addColumn("Gini",ginakia);
			modelsaska.addColumn("Segments",final_categories);
			modelsaska.addColumn("Info",segments_infos);
			modelsaska.addColumn("Propensity",prop);
			modelsaska.addColumn("counts",coun);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			modelsaska.addRow(row);
			int max = levelakia.length;
			modelsaska.setValueAt(Constant[0], max+1, 0);
			modelsaska.setValueAt(4, max+1, 1);
			modelsaska.setValueAt("ROC", max+2, 0);
			modelsaska.setValueAt(AUC, max+2, 1);
			modelsaska.setValueAt("Gini", max+3, 0);
			modelsaska.setValueAt(Genie, max+3, 1);
			modelsaska.setValueAt("K-S distance", max+4, 0);
			modelsaska.setValueAt(Maxdif, max+4, 1);
			modelsaska.setValueAt("R", max+5, 0);
			modelsaska.setValueAt(deci.format(Rcorr), max+5, 1);
			modelsaska.setValueAt("R^2", max+6, 0);
			modelsaska.setValueAt(deci.format(Rsquare), max+6, 1);
			// Case table: one row per table row with its number, target, predicted value, segment
			// and path.
			modelsa.addColumn("Cases",RowCounts);
			modelsa.addColumn("Target_" + first_col ,target);
			modelsa.addColumn("Predicted_Value",predictedvalue);
			modelsa.addColumn("Segment",Segments);
			modelsa.addColumn("Info",segments_info);
		
			
			 DefaultTableModel modelsas = new DefaultTableModel (empty,emptyness);
			 // Cut-off text field, parsed as a number when New Matrix is pressed; a non-numeric
			 // entry only shows a message.
			 JTextField valueField = new JTextField ("Set cut-off", 10);
			    		      JButton button = new JButton("New Matrix");
			    		      button.addActionListener(new ActionListener() 
			       				 {
			       			    public void actionPerformed(ActionEvent jbt) 
			       			    {
			       			      convertButtonActionPerformed3(jbt);
			       			    }
			       			
			       			    // rebuilds the classification matrix for the entered cut-off
			       			    private void convertButtonActionPerformed3(ActionEvent jbt) 
			       			    {
			       			      double cutoff;
			       			      try {cutoff = Double.parseDouble(valueField.getText());}
			       			      catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
			       			      double firstcategorycount = 0;
			       			      double firstcnotfirstcategorycount = 0;
			       			      double secondcategorycount= 0;
			       			      double secondnotfirstcategorycount= 0;
			       			      double Sensitivity = 0;
			       			      double Specificity = 0;
			       			      double Classaccuracy = 0;
			       			      double Reject = 0;
			       			      double odds = 0;
			       			      // A row above the cut-off counts as predicted Targets[0], a hit
			       			      // if its target is Targets[0] and a false alarm otherwise. A row
			       			      // at or below the cut-off counts as predicted Targets[1], a
			       			      // correct rejection or a miss.
			       			      for (int i = 0;i < predictedvalues.length ; i++)
			       			      {
			       			    	  if (predictedvalues[i] > cutoff )
			       			    	  {
			       			    		  if (Targets[0].equals(target[i]))
			       			    		  {
			       			    			  firstcategorycount = firstcategorycount + 1;
			       			    		  }
			       			    		  else
			       			    		  {
			       			    			  firstcnotfirstcategorycount = firstcnotfirstcategorycount + 1;
			       			    		  }
			       			    	  }
			       			    	  else
			       			    	  {
			       			    		  if (Targets[1].equals(target[i]))
			       			    		  {
			       			    			  secondcategorycount = secondcategorycount + 1;
			       			    		  }
				       			    	  	else
				       			    	  	{
				       			    	  		secondnotfirstcategorycount = secondnotfirstcategorycount + 1;
				       			    	  	}
			       			    	  }
			       			      }
			       			      
			       			      // With 40 hits, 10 false alarms, 35 correct rejections and 15
			       			      // misses, sensitivity is 40/55 = 72.73%, specificity 35/45 =
			       			      // 77.78%, accuracy 75%, rejection rate 50% and odds 4.00. A zero
			       			      // denominator gives NaN or Infinity, which is what the cell then
			       			      // shows.
			       			      Sensitivity = (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
			       			      Specificity =  (secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
			       			      Classaccuracy =  ((firstcategorycount+secondcategorycount)/(firstcategorycount+
			       			    		  firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
			       			      Reject =  ((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+
			       			    		  firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
			       			      odds =  ((firstcategorycount/firstcnotfirstcategorycount));
			       			     Object Sense = deci.format(Sensitivity) + "%";
			       			      Object Spec = deci.format(Specificity) + "%";
			       			    Object Class = deci.format(Classaccuracy) + "%";
			       			    Object Rej = deci.format(Reject) + "%";
			       			  Object odd = deci.format(odds);
			       			      // Matrix rows are the predicted class and columns the actual
			       			      // class, both in Targets order.
			       			      modelsas.setValueAt(firstcategorycount, 1, 1);
			       			      modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
			       			      modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
			       			      modelsas.setValueAt(secondcategorycount, 2, 2);
			       			     modelsas.setValueAt(Sense,3,1);
			       			     modelsas.setValueAt(Spec,4,1);
			       			  modelsas.setValueAt(Class,5,1);
			       			  modelsas.setValueAt(Rej,6,1);
			       			modelsas.setValueAt(odd,7,1);
			       			    }
			       				 });
		
			
		
			  // Summary table with auto-resize off, so long path strings widen columns instead of
			  // being squeezed.
			  JTable tablet = new JTable(modelsaska);
			  	tablet.getTableHeader().setBackground(colos);
			  	tablet.setBackground(coloback);
			 tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			  JTable tabless = new JTable(modelsa);
			  tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			 	tabless.getTableHeader().setBackground(colos);
			 	tabless.setBackground(coloback);
			 	JTable tablessa = new JTable(modelsas);
			 	tablessa.getTableHeader().setBackground(colos);
			 	tablessa.setBackground(coloback);
			  	JScrollPane scrollpanes =  new JScrollPane(tablet);
			  JScrollPane scrollpane =  new JScrollPane(tabless);
			  JPanel listPanels   = new JPanel();
			  JButton export = new JButton("    Export  ");
				listPanels.setBackground(colos);
			    Border listPanelBordersas = BorderFactory.createTitledBorder("Tree classification Algorithm via " + types + " for variable : " 
			    + first_col);
				listPanels.setBorder(listPanelBordersas);
			
				listPanels.add(tablessa);
				listPanels.add(valueField);
				listPanels.add(button);
				 JButton treelogic = new JButton(" visualize ");

			
				listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
				chartPanel.setPreferredSize(new Dimension(400,400));
				chartPanels.setPreferredSize(new Dimension(400,400));
				chartPanelss.setPreferredSize(new Dimension(400,400));
				chartPanelsss.setPreferredSize(new Dimension(400,400));

				// The panel scrolls both ways, with the cut-off matrix, field, button, four charts
				// and the export and visualize buttons stacked vertically.
				JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS); 
		    	js.setPreferredSize(new Dimension(600,800));
		    	listPanels.add(chartPanel);
				listPanels.add(chartPanels);
				listPanels.add(chartPanelss);
				listPanels.add(chartPanelsss);
				listPanels.add(export);
				listPanels.add(treelogic);
			  
			  // Undecorated frame with a root pane decoration style, so Swing paints the title bar
			  // itself.
			  aframe.setUndecorated(true);
				aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
			 aframe.pack();
			 aframe.getContentPane().add((BorderLayout.EAST),scrollpanes);
			aframe.getContentPane().add((BorderLayout.WEST),scrollpane);
			aframe.getContentPane().add((BorderLayout.CENTER),js);
			aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			aframe.setBackground(colos);
			aframe.setVisible(true);
			aframe.setSize(1400, 500);
		// visualize shows the graph of the level branch that ran, in a maximised frame.
		treelogic.addActionListener(new ActionListener()
	{  
		public void actionPerformed(ActionEvent txt) 
	    {
		convertButtonActionPerformed(txt);
	    }

	    private void convertButtonActionPerformed(ActionEvent txt)
	    {
	    	
	    	JScrollPane mainpain   = new JScrollPane(graph);
	    	JFrame treframe = new JFrame ("Tree on the Training Set via "+ types);  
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
			 
			export.addActionListener(new ActionListener()
			{  
				public void actionPerformed(ActionEvent txt) 
			    {
				convertButtonActionPerformed(txt);
			    }

			    // writes the case table as tab separated text
			    private void convertButtonActionPerformed(ActionEvent txt)
			    {
			     
			    	JFrame lframe=new JFrame();
			    	FileDialog fileDialog = new FileDialog(lframe,"Save",FileDialog.SAVE);
			    	fileDialog.show();
			    	String dirname=fileDialog.getDirectory();
			    	String filename=fileDialog.getFile();
			    	// Cancelling the save dialog leaves filename null, and nothing is written.
			    	if (filename == null)
			    	{
			    		return;
			    	}
			    	String[] names = new String[tabless.getColumnCount()];
					for(int i = 0; i < tabless.getColumnCount(); i++)names[i] = tabless.getColumnName(i);
					Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
					String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
					for(int j = 0; j < tabless.getRowCount(); j++)
					{
						for(int i = 0; i < tabless.getColumnCount(); i++)
						{
							// Commas become dots so numbers formatted with a decimal comma export
							// with a dot; this also changes any comma inside a segment path.
							all_data[j][i] = all_the_data_to_be_exported[j][i].toString();
							all_data[j][i] = all_data[j][i].replace(",", ".");
						}
					}
					
					try {
										FileWriter writer = null;
							            String saveFile = filename;
							            writer = new FileWriter( dirname + saveFile);
										// Each column name is followed by a tab; rows follow with
										// a trailing tab as well, and the break skips the newline
										// after the last row.
										for(int i = 0; i < tabless.getColumnCount(); i++){
											writer.append(names[i]);
											writer.append("\t");
										}
										writer.append("\n");
										for(int j = 0; j < tabless.getRowCount(); j++){
											for(int i = 0; i < tabless.getColumnCount(); i++)
											{
												writer.append(all_data[j][i]);
												writer.append("\t");
											}
											if(j == tabless.getRowCount() - 1)
											{
												break;
											}
											writer.append("\n");
										}
											writer.close();
											
											
										} catch(Exception exc) {
											// A write error is printed to the console, with no
											// message to the user.
											exc.printStackTrace();
										}
			    	}
			});
		
	}
	/**
	 * Makes a vertex cell with the given label and bounds. A non-null bg sets an opaque gradient
	 * colour, and raised gives a bevel border while otherwise the border is black. The single port
	 * added last becomes child 0, which every edge in regress attaches to.
	 */
	public static DefaultGraphCell createVertex(String name, double x, double y, double w, double h, Color bg, boolean raised) 
	{
	        DefaultGraphCell cell = new DefaultGraphCell(name);
	        GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
	        if (bg != null) 
	        {
	                GraphConstants.setGradientColor(cell.getAttributes(), bg);
	                GraphConstants.setOpaque(cell.getAttributes(), true);
	        }
	        if (raised) 
	        {
	                GraphConstants.setBorder(cell.getAttributes(), BorderFactory.createRaisedBevelBorder());
	        }
	        else
	        {
	                GraphConstants.setBorderColor(cell.getAttributes(), Color.black);
	        }
	        cell.addPort();
	        return cell;
	}
	
}
