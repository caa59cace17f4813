/*
 * Grows a regression tree of up to four levels over the predictor columns of a JTable and then
 * reports and draws it. A node with at least `cases` rows is split on the predictor with the
 * highest ANOVA F statistic or R-squared against the numeric target. The single method regress
 * works in fixed stages. At each level it fills the four-dimensional node arrays, relabels every
 * row in Segments and segments_info, appends the segments' R-squared to Hold_Ginis and recomputes
 * per-segment results, and the requested level picks which JGraph layout is built with
 * createVertex. It then shows residual charts, a summary table and a per-row table in a frame
 * whose buttons open the tree graph or export the per-row table as tab-separated text. Each call
 * overwrites the public arrays and the graph field, so they describe only the latest run.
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
 * Keeps the results of the latest regress call in fields, so the visualize button's listener,
 * which runs after regress returns, can still reach the graph.
 */
public class Linear_Tree {
private Color  colo = new Color(105, 150, 120);
private Color  colos = new Color(235, 215, 90);
private Color  coloback = new Color(255, 255, 220);
/**
 * Per-row segment label such as Segment_1_0, rewritten at each level so that at the end it names
 * the deepest node each row reached; a row whose top-level value matches no category keeps
 * Unknown.
 */
public String [] Segments;
/**
 * Per-row path description made of variable_value pairs joined by |, e.g. x_a|y_b for a row in a
 * second-level segment.
 */
public String [] segments_info;
/**
 * One path description per distinct segment, aligned with final_categories; each entry is copied
 * from the first row carrying that segment.
 */
public String [] segments_infos;
/**
 * Row count per distinct segment, in the order of final_categories.
 */
public double [] countofsegments;
/**
 * R-squared of the segment labels against the target after each level, held as percent strings
 * such as 42.31%.
 */
public ArrayList Hold_Ginis;
/**
 * Per-row predictions from getmeansarray after the last segmentation; compared with the target for
 * residuals and the correlation.
 */
private double [] predictedvalues;
private double [] propensities;
public String[] final_categories;
/**
 * Node values addressed by path: the first index is the top-level category, each further index is
 * a child slot starting at 1, and 0 at a depth means the node itself. Lower dimensions have 11
 * slots, so a node has room for ten children.
 */
private String [][][][] classes;
/**
 * Split variable name for the node at a path; only [0][...] is used, with the second index shifted
 * by one, so the root's split is at [0][0][0][0] and top-level node i's split at [0][i+1][0][0].
 */
private String [][][][] variable_name;
/**
 * Column index of the split variable, addressed exactly like variable_name.
 */
private int [][][][] positions;
private double [][][][] means;
/**
 * Row counts of nodes; a value above zero marks a filled slot, which the category loops count to
 * size the graph cell arrays.
 */
private double [][][][] counts;
/**
 * Copy of counts used as the expansion flag: it is zeroed when no predictor scores above 0.000001
 * inside a node, which stops splitting and drawing of that node's children while counts keeps the
 * real size for labels.
 */
private double [][][][] fake_counts;
/**
 * Number of children written under each node, read by the drawing loops to know how many child
 * vertices to place.
 */
private int[][][][] holder;
/**
 * Tree drawing for the requested level; no block assigns it when level is outside 1 to 4.
 */
JGraph graph;


public  Linear_Tree(){
 
}


/**
 * Uses column kapa as the target and columns kapas as predictors, scoring with ANOVA when types
 * equals ANOVA and with R-squared otherwise. A node is split only when its row count reaches
 * cases, and level gives the depth. bins, minimum and source are passed to Optimize_Set, and bins
 * also scales the layout widths. Results go to the fields and to a new frame; nothing is returned.
 */
public   void  regress( int kapa, int [] kapas, JTable tables,String variables,String variable, 
		int level,int cases, int minimum, int source, int bins, String types ){
	// bins is capped at 10, which also bounds every layout width derived from it; with bins 10,
	// first_level_wdth is 10000.
	if (bins>10) bins=10;
	// Horizontal offset of the root in the level 3 and 4 drawings, growing with the square of
	// bins: bins 5 gives 2500.
	final int first_level_wdth=100*bins*bins;
	DecimalFormat decima = new DecimalFormat("0.000");	
	String first=tables.getColumnName(kapa);
    ArrayList hold_levels=new ArrayList();
	double [] residuals;
	// All cell values of the input table; both the predictor matrix and the target strings are cut
	// from this copy.
	Object[][] A=GetJTableData.getTableData(tables);
	DecimalFormat decim = new DecimalFormat("0.00");
 	DecimalFormat deci = new DecimalFormat("0.00");
	String[][] metablites5= GetStringMatrix.getvariable(tables.getRowCount(),A,kapas);
	
   String[] target=GetVariableString.GetVariableString(tables.getRowCount(),A,kapa);
   String[ ] names =new String[kapas.length];
    double[]dep=new double[target.length];
     // Depth cannot exceed the number of predictor columns: with three predictors a request for
     // level 4 becomes 3.
     if(metablites5[0].length <=level)level=metablites5[0].length;
     // Target values must parse as numbers; a non-numeric cell raises NumberFormatException and
     // ends the call.
     for(int i=0;i<target.length;i++){
    	     dep[i]=Double.parseDouble(target[i]);
    	 }
     
    	 for(int i=0;i<names.length;i++){
       	 names[i]=tables.getColumnName(kapas[i]);
       	}
    		 
   Segments=new String[target.length];
   Hold_Ginis=new ArrayList();
   segments_info=new String[target.length];
  
   Optimize_Set st = new Optimize_Set();

   // The matrix returned here replaces the raw predictors for every split search and segment match
   // below; its columns are addressed by the same index as names.
   String[][] metablites= st.Optimize(metablites5,target,bins,minimum,source,names);
   Object[] Chisquare_level1 = new Object[names.length];
  
   first=tables.getColumnName(kapa);
   Set<String>targetal=new HashSet<String>();
	for(int i=0;i<target.length;i++){
		targetal.add(target[i]);
		
	}

  // Mean of the whole target, shown in the root label and used to colour the first-level vertices.
  DescriptiveStatistics statsformean = new DescriptiveStatistics();
	 for(int k=0;k<dep.length;k++){
    	 statsformean.addValue(dep[k]);
    		 }
	 double principal_mean= statsformean.getMean();

   ArrayList first_Step = new ArrayList(); 

//First Level 
    
   for(int i=0;i<names.length;i++){
		
		// Scores every predictor on all rows; first_Step keeps the scores in column order, so
		// entry i matches names[i].
		String [] variable_for_chisquare_step1=new String[metablites.length]; 
		
		Getsinglearray transformation =new Getsinglearray();
		variable_for_chisquare_step1=transformation.getstringarray(metablites,i);	
		
		// The score is computed twice per predictor, once for the list and once for the formatted
		// copy in Chisquare_level1.
		if(types.equals("ANOVA")){
		Calculate_ANOVA chimeasure_level_1= new Calculate_ANOVA ();
		first_Step.add(chimeasure_level_1.calculateFstatistic(variable_for_chisquare_step1,dep));
			System.out.println("the Fstatistic of variable "+names[i]+" is "+first_Step.get(i));	
		
		
		Chisquare_level1[i]=decim.format(chimeasure_level_1.calculateFstatistic(variable_for_chisquare_step1,dep));	
		}
		else {
			R_Squared chimeasure_level_1= new R_Squared();

			first_Step.add(chimeasure_level_1.calculateR(variable_for_chisquare_step1,dep));
				System.out.println("the Rsquared of variable "+names[i]+" is "+first_Step.get(i));	
			
			
			Chisquare_level1[i]=decim.format(chimeasure_level_1.calculateR(variable_for_chisquare_step1,dep));	
			
			
		}
		
		
		}
	
	// Scores come back as Objects and are parsed through their text, so each must print as a
	// number.
	Object[] atlast = first_Step.toArray(new Object[first_Step.size()]);
	
	double [] all_chisquare_first_level=new double [atlast.length];
	
	for(int i=0;i<all_chisquare_first_level.length;i++){all_chisquare_first_level[i]=Double.parseDouble(atlast[i].toString());}
	
	DescriptiveStatistics stats = new DescriptiveStatistics();  
	 
	for(int i=0;i< all_chisquare_first_level.length;i++){
		
        stats.addValue(all_chisquare_first_level[i]);
        
      }
	
	double max_chisquare_level_1=stats.getMax();

	int variable_with_max_chi_lvl_1=0;
 
	// Picks the last column whose score equals the maximum, so ties go to the higher index: scores
	// 0.2, 0.5, 0.5 select column 2.
	for(int i=0;i< all_chisquare_first_level.length;i++){
		if(all_chisquare_first_level[i] == max_chisquare_level_1){variable_with_max_chi_lvl_1=i;}
				
	}
	
   String[] final_variable_in_step_1=new String[metablites.length]; 
   Getsinglearray transformation =new Getsinglearray();
   // The winning column defines the first split; its distinct values become the top-level nodes.
   final_variable_in_step_1=transformation.getstringarray(metablites,variable_with_max_chi_lvl_1);
	
   Frequencies_Continuous_Sorted freq =new Frequencies_Continuous_Sorted();
		
	     // freq is reused for every later frequency call, so its getters must be read right after
	     // the call they belong to.
	     freq.frequency(final_variable_in_step_1,dep);
	 	String[] categories_lvl1=freq.getcategories();
		double[] categories_counts_lvl1=freq.getcategoriescount();
		final double[] means_holders=freq.getmean();
		   
		   // tree storage: index 0 holds the node itself, indices 1.. its children
		   classes=new String[categories_lvl1.length][11][11][11];
		   // variable_name and positions need only one slot in their first dimension, because
		   // splits below the root are stored in the second dimension at i+1.
		   variable_name=new String[1][11][11][11];
		   positions=new int[1][11][11][11];
		   means=new double[categories_lvl1.length][11][11][11];
		   counts=new double[categories_lvl1.length][11][11][11];
		   fake_counts=new double[categories_lvl1.length][11][11][11];
		   holder=new int[categories_lvl1.length][11][11][11];
		   
	  // The root's split column sits at the all-zero path and is read by every later matching
	  // loop.
	  positions[0][0][0][0]=variable_with_max_chi_lvl_1;
	  variable_name[0][0][0][0]=names[variable_with_max_chi_lvl_1];  
	 
///LEVEL 1

for(int i=0;i<categories_lvl1.length;i++){
	// Each top-level node stores its category, count and mean at depth index 0, with fake_counts
	// starting equal to counts.
	classes[i][0][0][0]=categories_lvl1[i];
	counts[i][0][0][0]=categories_counts_lvl1[i];
	fake_counts[i][0][0][0]=categories_counts_lvl1[i];

	means[i][0][0][0]=means_holders[i];
	System.out.println(means[i][0][0][0]+" and "+means_holders[i]);
		
		}

R_Squared genie = new R_Squared();
genie.calculateR(final_variable_in_step_1,dep);

// Assigns every row to a top-level segment by comparing its value in the root split column with
// each category's text.
for(int i=0;i<target.length;i++){
	
	for(int j=0;j<classes.length;j++){
		if(metablites[i][positions[0][0][0][0]].equals(classes[j][0][0][0])){
			Segments[i]="Segment_"+j;
			segments_info[i]=variable_name[0][0][0][0]+"_"+classes[j][0][0][0];
			    
			break;
		}
		// Reached only when category j did not match, so a row keeps Unknown unless a later j
		// matches and breaks; only the last write remains.
		Segments[i]="Unknown";
		segments_info[i]="Unknown";
	
	}
	
	
}  

  R_Squared gg = new R_Squared();
  // R-squared of the segment labels against the target, times 100: 0.4231 is stored as 42.31%.
  Hold_Ginis.add(deci.format(gg.calculateR(Segments,dep) * 100.0) + "%");
  System.out.println(Hold_Ginis.get(0)+" R-Squared");
hold_levels.add("level1");

// Running frequency on the segment labels gives the per-segment means, counts and per-row
// predictions that fill the result fields.
freq.frequency(Segments,dep);

 predictedvalues=freq.getmeansarray();
countofsegments=freq.getcategoriescount();
 final_categories=freq.getcategories();
 propensities=freq.getmean();
 segments_infos=new String[final_categories.length];		 

// Finds the first row carrying each distinct segment and borrows that row's path description; the
// inner loop stops at the first hit.
for(int i=0;i<final_categories.length;i++){
	for(int kk=0;kk<Segments.length;kk++){
		
		if(final_categories[i].equals(Segments[kk]) ){
			segments_infos[i]=segments_info[kk];
			break;
		}
		
	}
	
}
 
// The level-1 drawing is a root plus one vertex per category: vertices in cells 1..n and the edge
// into vertex i+1 in cell i+1+n.
if(level==1){
	 DefaultGraphCell[] cells;
	 GraphModel model = new DefaultGraphModel();
	 graph= new JGraph(model);
	 graph.setAutoResizeGraph(true);
	 graph.setPortsVisible(false);
	 graph.setCloneable(true);

// vertices first, then the edges
cells = new DefaultGraphCell[classes.length*2+1];
// Root label is row count and overall mean, e.g. 200/3.14.
cells[0] = createVertex(dep.length+"/"+decim.format(principal_mean), 600, 20, 120, 40, Color.orange, true);

double first_size=600.0;
double low=first_size-bins*60;
double high=first_size+bins*60;
// Spreads the top-level vertices evenly across 120*bins pixels centred at 600: bins 5 and 3
// categories give x at 300, 600 and 900.
double mult3=(high-low)/(classes.length-1);
	for (int i = 0; i < classes.length; i++) {
	     Color bg = Color.orange;
	 	// Green marks a node whose mean is below the overall mean, red above it, orange equal.
	 	if(means[i][0][0][0]<principal_mean){bg = Color.green;}
	 	else if(means[i][0][0][0]>principal_mean){bg = Color.red;}
	 	
	 	// fake_counts equals counts here, since zeroing happens only in the level 2 and deeper
	 	// blocks, which do not run at level 1.
	 	cells[i+1] = createVertex(fake_counts[i][0][0][0]+"/"+decim.format(means[i][0][0][0]),low+mult3*i, 150, 120, 40, bg, true);
	 	
	 	DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
	 	
	 	// Edges attach to child 0 of each vertex, the port that createVertex adds.
	 	edge.setSource(cells[0].getChildAt(0));
	 	edge.setTarget(cells[i+1].getChildAt(0));
	 	edge.setTarget(cells[i+1].getChildAt(0));
	 	
		 cells[i+1+classes.length] = edge;
	
}
graph.getGraphLayoutCache().insert(cells);	
}

//LEVEL 2
if(level>=2){
for(int i=0;i<classes.length;i++){
	// Only top-level nodes with at least cases rows get a second split; smaller ones stay leaves.
	if(fake_counts[i][0][0][0]>=cases){
ArrayList Second_Step = new ArrayList(); 

String[] partition=new String[target.length]; 
// Flags rows of this top-level node with 1 and all others with 0; PartitionString uses the flags,
// and the training set and target it returns form the subset scored for this node.
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	
	
	if (string1.equals(string2)){partition[kk]="1";}
	else {partition[kk]="0";}
		
}
	
PartitionString part =new PartitionString();
part.Splitting( partition.length,names.length,metablites,partition,target);
String[][]set=part.gettrainingset();
double[] target_2=part.gettrainingtargetdouble();

	// Rescores every predictor inside the subset, including the root's own split column.
	for(int j=0;j<names.length;j++){
		
		String [] variable_for_chisquare_step2=new String[set.length]; 
		variable_for_chisquare_step2=transformation.getstringarray(set,j);	
		
		if(types.equals("ANOVA")){
		Calculate_ANOVA chimeasure_level_2= new Calculate_ANOVA ();
		Second_Step.add(chimeasure_level_2.calculateFstatistic(variable_for_chisquare_step2,target_2));
		}else{
			R_Squared chimeasure_level_2= new R_Squared();
			Second_Step.add(chimeasure_level_2.calculateR(variable_for_chisquare_step2,target_2));		
		}
			}
	
	Object[] atlast2 = Second_Step.toArray(new Object[Second_Step.size()]);
	double [] all_chisquare_second_level=new double [atlast2.length];
	for(int j=0;j<all_chisquare_second_level.length;j++){all_chisquare_second_level[j]=Double.parseDouble(atlast2[j].toString());}
	// test stays 0 only when every score is at most 0.000001, so no predictor separates this
	// subset; the node is then marked by zeroing fake_counts and gets no children.
	int test =0;
	for(int k=0;k<all_chisquare_second_level.length;k++){
		if(all_chisquare_second_level[k]>0.000001)test=1;
		
	}
	if(test==0){fake_counts[i][0][0][0]=0;}
	else{
	DescriptiveStatistics stats2 = new DescriptiveStatistics();
	 for(int k=0;k<all_chisquare_second_level.length;k++){
		
        stats2.addValue(all_chisquare_second_level[k]);
        
      }
	 double max_chisquare_level_2=stats2.getMax();
	
		int variable_with_max_chi_lvl_2=0;
		 
		for(int k=0;k<all_chisquare_second_level.length;k++){
			if(all_chisquare_second_level[k] == max_chisquare_level_2){variable_with_max_chi_lvl_2=k;}

			
		}
		
//////Now at Level 2 Find the most culpret variable and reevaluate

		   String[] final_variable_in_step_2=new String[set.length]; 
		   final_variable_in_step_2=transformation.getstringarray(set,variable_with_max_chi_lvl_2);	
		 
		     freq.frequency(final_variable_in_step_2,target_2);
		 	String[] categories_lvl2=freq.getcategories();
			double[] categories_counts_lvl2=freq.getcategoriescount();	
			double[] meanholderslvl2=freq.getmean();
			
			// The column chosen for top-level node i goes to index i+1, because index 0 of that
			// dimension holds the root's split.
			positions[0][i+1][0][0]=variable_with_max_chi_lvl_2;
			variable_name[0][i+1][0][0]=names[variable_with_max_chi_lvl_2];  
			
			// holder records how many children this node received; children fill slots 1 upward in
			// a dimension with room for ten.
			holder[i][0][0][0]=categories_lvl2.length;
			   
			   for(int ll=0;ll<categories_lvl2.length;ll++){
				   classes[i][ll+1][0][0]=categories_lvl2[ll];
				   counts[i][ll+1][0][0]=categories_counts_lvl2[ll];
				   fake_counts[i][ll+1][0][0]=categories_counts_lvl2[ll];
				   means[i][ll+1][0][0]=meanholderslvl2[ll];
			   }
			   
	}
	
}
}

// Relabels rows that sit in a split top-level node and match one of its children as
// Segment_i_(k-1). Rows in unsplit nodes keep their level-1 label, because their unset child
// categories are null and equals(null) is false.
for(int i=0;i<classes.length;i++){
	for(int k=1;k<classes[i].length;k++){
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	String string3=metablites[kk][positions[0][i+1][0][0]];
	String string4=classes[i][k][0][0];
	
	if (string1.equals(string2)&&string3.equals(string4)&&counts[i][0][0][0]>=cases){Segments[kk]="Segment_"+i+"_"+(k-1);
	    segments_info[kk]=variable_name[0][0][0][0]+"_"+classes[i][0][0][0]+"|"+variable_name[0][i+1][0][0]+"_"+classes[i][k][0][0];
	}
		
}
		
	}
}

  // Second R-squared entry, so Hold_Ginis index 1 belongs to level 2.
  Hold_Ginis.add(deci.format(gg.calculateR(Segments,dep) * 100.0) + "%");
  System.out.println(Hold_Ginis.get(1)+" Gini");
hold_levels.add("level2");

freq.frequency(Segments,dep);
 predictedvalues=freq.getmeansarray();
final_categories=freq.getcategories();
 propensities=freq.getmean();
segments_infos=new String[final_categories.length];	
countofsegments=freq.getcategoriescount();

for(int i=0;i<final_categories.length;i++){
	for(int kk=0;kk<Segments.length;kk++){
		
		if(final_categories[i].equals(Segments[kk]) ){
			segments_infos[i]=segments_info[kk];
			break;
		}
		
	}
	
}
}

// number of filled nodes up to level 2, sizes the cell array
int category2=0;
// Counts filled slots among top-level nodes and their children: 2 top nodes with 3 children under
// the first give category2 = 5.
for(int i=0;i<counts.length;i++){
	for(int k=0;k<counts[0].length;k++){
		if(counts[i][k][0][0]>0.0){category2++;}
		
	}
}

if(level==2){

	int counter=0;
 DefaultGraphCell[] cells;
 GraphModel model = new DefaultGraphModel();
 graph= new JGraph(model);
 graph.setAutoResizeGraph(true);
 graph.setPortsVisible(false);
 graph.setCloneable(true);
	
	// Root in cell 0, then category2 vertices, with each vertex's incoming edge stored category2
	// cells after it.
	cells = new DefaultGraphCell[category2*2+1];
	cells[0] = createVertex(dep.length+"/"+decim.format(principal_mean), 600, 20, 120, 40, Color.orange, true);

	double first_size=600.0; 
	double low=first_size-bins*60;
	double high=first_size+bins*60;
	double mult3=(high-low)/(classes.length-1);
		for (int i = 0; i < classes.length; i++) {
		     Color bg = Color.orange;
		 	if(means[i][0][0][0]<principal_mean){bg = Color.green;}
		 	else if(means[i][0][0][0]>principal_mean){bg = Color.red;}

		 	// counter is the number of child vertices placed so far, so node i lands after earlier
		 	// nodes' children: with 3 children under node 0, node 1 goes to cell 5.
		 	cells[i+1+counter] = createVertex(counts[i][0][0][0]+"/"+decim.format(means[i][0][0][0]),low+mult3*i,  150, 120, 40, bg, true);
		 	
		 	DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
			 edge.setSource(cells[0].getChildAt(0));
		 	edge.setTarget(cells[i+1+counter].getChildAt(0));
		 	edge.setTarget(cells[i+1+counter].getChildAt(0));
		 	
			 cells[i+1+category2+counter] = edge;
			 
		 	// Children are drawn only for nodes that were actually split; a zeroed fake_counts
		 	// skips them.
		 	if(fake_counts[i][0][0][0]>=cases){
		 	
		 	for(int j=0;j<holder[i][0][0][0];j++){
		 		bg = Color.orange;
		 		// Child colours compare against the parent's mean: green below, red above.
		 		if(means[i][0][0][0]>means[i][j+1][0][0]){bg = Color.green;}
		 		else if(means[i][0][0][0]<means[i][j+1][0][0]){bg = Color.red;}
		 	
		 		// Children stack vertically under their parent, 36 pixels apart starting at y 250.
		 		cells[i+1+j+1+counter] = createVertex(counts[i][j+1][0][0]+"/"+decim.format(means[i][j+1][0][0]),low+mult3*i, 250+36*j, 120, 35, bg, true);
		 		 edge= new DefaultEdge(classes[i][j+1][0][0]);
				 edge.setSource(cells[i+1+counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
			 	
				 cells[i+1+category2+j+1+counter] = edge;
		 	}
		 // counter advances only for expanded nodes, matching the slots counted in category2.
		 counter+=holder[i][0][0][0];
		 	}
		 	 
	}
	graph.getGraphLayoutCache().insert(cells);
}

//LEVEL 3
if(level>=3){
	
	for(int i=0;i<classes.length;i++){
		for(int k=1;k<classes[i].length;k++){
			 // Second-level nodes are split again when fake_counts reaches cases; unfilled slots
			 // hold 0, which fails the test for any positive cases.
			 if (fake_counts[i][k][0][0]>=cases){
				ArrayList Third_Step = new ArrayList(); 
String[] partition=new String[target.length]; 
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	String string3=metablites[kk][positions[0][i+1][0][0]];
	String string4=classes[i][k][0][0];
	
	
	// The subset now needs both the root split value and this branch's level-2 split value to
	// match.
	if (string1.equals(string2)&&string3.equals(string4)){partition[kk]="1";}
	else {partition[kk]="0";}
		
}

PartitionString part =new PartitionString();
part.Splitting( partition.length,names.length,metablites,partition,target);
String[][]set=part.gettrainingset();
double[] target_3=part.gettrainingtargetdouble();

for(int j=0;j<names.length;j++){
	
	String [] variable_for_chisquare_step3=new String[set.length]; 
	variable_for_chisquare_step3=transformation.getstringarray(set,j);	
	
	if(types.equals("ANOVA")){
	Calculate_ANOVA chimeasure_level_3= new Calculate_ANOVA ();
	Third_Step.add(chimeasure_level_3.calculateFstatistic(variable_for_chisquare_step3,target_3));
	}else{
		R_Squared chimeasure_level_3= new R_Squared();
		Third_Step.add(chimeasure_level_3.calculateR(variable_for_chisquare_step3,target_3));		
	}
		}

Object[] atlast3 = Third_Step.toArray(new Object[Third_Step.size()]);
double [] all_chisquare_Third_level=new double [atlast3.length];
for(int j=0;j<all_chisquare_Third_level.length;j++){all_chisquare_Third_level[j]=Double.parseDouble(atlast3[j].toString());}

int test =0;
for(int j=0;j<all_chisquare_Third_level.length;j++){
	if(all_chisquare_Third_level[j]>0.000001)test=1;
	
}
// As at level 2, a subset where no predictor scores above 0.000001 is marked by zeroing
// fake_counts and receives no children.
if(test==0){fake_counts[i][k][0][0]=0;}

else{

DescriptiveStatistics stats3 = new DescriptiveStatistics();
 for(int j=0;j<all_chisquare_Third_level.length;j++){
	
    stats3.addValue(all_chisquare_Third_level[j]);
    
  }
 double max_chisquare_level_3=stats3.getMax();
 
 		int variable_with_max_chi_lvl_3=0;
 		 
 		for(int j=0;j<all_chisquare_Third_level.length;j++){
 			if(all_chisquare_Third_level[j] == max_chisquare_level_3){variable_with_max_chi_lvl_3=j;}

 			
 		}
 		
//////Now at Level 3 Find the most culpret variable and reevaluate

 		   String[] final_variable_in_step_3=new String[set.length]; 
 		   final_variable_in_step_3=transformation.getstringarray(set,variable_with_max_chi_lvl_3);	
 		 
 		     freq.frequency(final_variable_in_step_3,target_3);
 		 	String[] categories_lvl3=freq.getcategories();
 			double[] categories_counts_lvl3=freq.getcategoriescount();	
 			double[] holdermeans_lvl3=freq.getmean();
 			
 			// The split column of child k under top-level node i goes to [0][i+1][k][0].
 			positions[0][i+1][k][0]=variable_with_max_chi_lvl_3;
 			variable_name[0][i+1][k][0]=names[variable_with_max_chi_lvl_3];  
 			
 			holder[i][k][0][0]=categories_lvl3.length;
 			   
 			   for(int ll=0;ll<categories_lvl3.length;ll++){
 				   classes[i][k][ll+1][0]=categories_lvl3[ll];
 				   counts[i][k][ll+1][0]=categories_counts_lvl3[ll];
 				   fake_counts[i][k][ll+1][0]=categories_counts_lvl3[ll];
 				  means[i][k][ll+1][0]=holdermeans_lvl3[ll];
 			   }
 			   
			 }
			
	}
}
}

// Relabels rows reaching a third-level node as Segment_i_(k-1)_(l-1), requiring all three path
// values to match.
for(int i=0;i<classes.length;i++){
	for(int k=1;k<classes[i].length;k++){
		for(int l=1;l<classes[i][k].length;l++){
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	String string3=metablites[kk][positions[0][i+1][0][0]];
	String string4=classes[i][k][0][0];
	String string5=metablites[kk][positions[0][i+1][k][0]];
	String string6=classes[i][k][l][0];
	
	if (string1.equals(string2)&&string3.equals(string4)&&string5.equals(string6)&&counts[i][k][0][0]>=cases){Segments[kk]="Segment_"+i+"_"+(k-1)+"_"+(l-1);
	segments_info[kk]=variable_name[0][0][0][0]+"_"+classes[i][0][0][0]+"|"+variable_name[0][i+1][0][0]+"_"+classes[i][k][0][0]+"|"+
			variable_name[0][i+1][k][0]+"_"+classes[i][k][l][0]; 	
		
	}
}
	}
		
	}
}
	
  // Third R-squared entry, belonging to level 3.
  Hold_Ginis.add(deci.format(gg.calculateR(Segments,dep) * 100.0) + "%");
  System.out.println(Hold_Ginis.get(2)+" Gini");
hold_levels.add("level3");

freq.frequency(Segments,dep);

predictedvalues=freq.getmeansarray();
 countofsegments=freq.getcategoriescount();
 final_categories=freq.getcategories();
 propensities=freq.getmean();
segments_infos=new String[final_categories.length];		 

////Segments_Infos
for(int i=0;i<final_categories.length;i++){
	for(int kk=0;kk<Segments.length;kk++){
		
		if(final_categories[i].equals(Segments[kk]) ){
			segments_infos[i]=segments_info[kk];
			break;
		}
		
	}
	
}
}

// number of filled nodes up to level 3, sizes the cell array
int category3=0;
// Counts filled slots through depth three; every loop bound is counts[0].length, which is 11 in
// each lower dimension.
for(int i=0;i<counts.length;i++){
	for(int k=0;k<counts[0].length;k++){
		for(int g=0;g<counts[0].length;g++){
			if(counts[i][k][g][0]>0.0){category3++;}
		}
	}
}
	
  if(level==3){
	 DefaultGraphCell[] cells;
	 GraphModel model = new DefaultGraphModel();
	 graph= new JGraph(model);
	 graph.setAutoResizeGraph(true);
	 graph.setPortsVisible(false);
	 graph.setCloneable(true);
			 	int counter=0;
			 	int forgrpah=0;
				// counter_lvl2 subtracts whatever counter gains from grandchildren inside the
				// current top-level node, so the source index of that node's child edges stays on
				// its own cell.
				int counter_lvl2=0;

 // Cells hold the root, category3 vertices and category3 edges, each edge sitting category3 cells
 // after its target vertex.
 cells = new DefaultGraphCell[category3*2+1];
	 // The root is centred at 300+first_level_wdth, e.g. 2800 for bins 5, and top-level nodes span
	 // 400*bins pixels around it.
	 cells[0] = createVertex(dep.length+"/"+decim.format(principal_mean), 300+first_level_wdth, 20, 120, 40, Color.orange, true);

		double first_size=300+first_level_wdth;
		double low=first_size-bins*200;
		double high=first_size+bins*200;
		double mult3=(high-low)/(classes.length-1);
			for (int i = 0; i < classes.length; i++) {
			     Color bg = Color.orange;
			 	if(means[i][0][0][0]<principal_mean){bg = Color.green;}
			 	else if(means[i][0][0][0]>principal_mean){bg = Color.red;}
	
			 	cells[i+1+counter] = createVertex(counts[i][0][0][0]+"/"+decim.format(means[i][0][0][0]),low+mult3*i,  150, 120, 40, bg, true);
			 	
			 	DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
				 edge.setSource(cells[0].getChildAt(0));
			 	edge.setTarget(cells[i+1+counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+counter].getChildAt(0));
			 	
				 cells[i+1+category3+counter] = edge;
			 	
			 	if(fake_counts[i][0][0][0]>=cases){
			 		
			 		double spacelevel2=(double)(low+mult3*i);
			 		double lows=spacelevel2-bins*50;
			 		double highs=spacelevel2+bins*50;
			 		// Spreads this node's children over 100*bins pixels centred under it; the
			 		// divisor is the child count minus one.
			 		double mults=(highs-lows)/(holder[i][0][0][0]-1);
			 		
			 	for(int j=0;j<holder[i][0][0][0];j++){
			 		
			 		 bg = Color.orange;
			 		if(means[i][0][0][0]>means[i][j+1][0][0]){bg = Color.green;}
			 		else if(means[i][0][0][0]<means[i][j+1][0][0]){bg = Color.red;}
			 		
			 		// Level-2 vertices share y 250 and differ in x; mpla keeps that x so the
			 		// grandchildren stack under their parent.
			 		cells[i+1+j+1+counter] = createVertex(counts[i][j+1][0][0]+"/"+decim.format(means[i][j+1][0][0]),(double)(lows+mults*j), 250, 120, 35, bg, true);
			 	
			 		double mpla=lows+mults*j;
			 		
			 		forgrpah++;
			 		
			 		 edge= new DefaultEdge(classes[i][j+1][0][0]);
					 // With 2 grandchildren under the first child, counter rises by 2 and
					 // counter_lvl2 falls by 2, leaving this source index on the top-level vertex.
					 edge.setSource(cells[i+1+counter+counter_lvl2].getChildAt(0));
				 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
				 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
				 	
					 cells[i+1+category3+j+1+counter] = edge;
		 	if(fake_counts[i][j+1][0][0]>=cases){
		 		
		 		for(int m=0;m<holder[i][j+1][0][0];m++){
		 			
		 			bg = Color.orange;
		 			if(means[i][j+1][m+1][0]<means[i][j+1][0][0]){bg = Color.green;}
			 		else if(means[i][j+1][m+1][0]>means[i][j+1][0][0]){bg = Color.red;}
		 					 		
		 	 		// Grandchildren follow their parent in cell order and stack down 30 pixels
		 	 		// apart from y 325.
		 	 		cells[i+1+j+1+counter+1+m] = createVertex(counts[i][j+1][m+1][0]+"/"+decim.format(means[i][j+1][m+1][0]),mpla, 325+m*30, 120, 30, bg, true);

				     edge= new DefaultEdge(classes[i][j+1][m+1][0]);
					 edge.setSource(cells[i+1+j+1+counter].getChildAt(0));
				 	edge.setTarget(cells[i+1+j+1+counter+1+m].getChildAt(0));
				 	edge.setTarget(cells[i+1+j+1+counter+1+m].getChildAt(0));
				 	
					 cells[i+1+category3+j+1+counter+1+m] = edge; 
		 	 		
		 }		
		 		// counter takes in the grandchild count, so the next sibling and every later cell
		 		// shift past these cells.
		 		counter+=holder[i][j+1][0][0];	
		
		 		counter_lvl2-=holder[i][j+1][0][0];
		 		 	}
			 	}
			 	
			 // After the node, counter also takes in its own children, and counter_lvl2 resets for
			 // the next top-level node.
			 counter+=holder[i][0][0][0];
			 counter_lvl2=0;
	
			 }
				 
		}
	graph.getGraphLayoutCache().insert(cells);
  }

//LEVEL 4
if(level>=4){

	for(int i=0;i<classes.length;i++){
		for(int k=1;k<classes[i].length;k++){
			 for(int l=1;l<classes[i][k].length;l++){
				 // Third-level nodes with at least cases rows get a fourth split, chosen the same
				 // way over rows matching all three path values.
				 if (fake_counts[i][k][l][0]>=cases){
				ArrayList Fourth_Step = new ArrayList(); 
String[] partition=new String[target.length]; 
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	String string3=metablites[kk][positions[0][i+1][0][0]];
	String string4=classes[i][k][0][0];
	String string5=metablites[kk][positions[0][i+1][k][0]];
	String string6=classes[i][k][l][0];
	
	
	if (string1.equals(string2)&&string3.equals(string4)&&string5.equals(string6)){partition[kk]="1";}
	else {partition[kk]="0";}
		
}

PartitionString part =new PartitionString();
part.Splitting( partition.length,names.length,metablites,partition,target);
String[][]set=part.gettrainingset();
double[] target_4=part.gettrainingtargetdouble();

for(int j=0;j<names.length;j++){
	
	String [] variable_for_chisquare_step4=new String[set.length]; 
	variable_for_chisquare_step4=transformation.getstringarray(set,j);	
	
	if(types.equals("ANOVA")){
	Calculate_ANOVA chimeasure_level_4= new Calculate_ANOVA ();
	Fourth_Step.add(chimeasure_level_4.calculateFstatistic(variable_for_chisquare_step4,target_4));
	}else{
		R_Squared chimeasure_level_4= new R_Squared();
		Fourth_Step.add(chimeasure_level_4.calculateR(variable_for_chisquare_step4,target_4));		
	}
		}

Object[] atlast4 = Fourth_Step.toArray(new Object[Fourth_Step.size()]);
double [] all_chisquare_Fourth_level=new double [atlast4.length];
for(int j=0;j<all_chisquare_Fourth_level.length;j++){all_chisquare_Fourth_level[j]=Double.parseDouble(atlast4[j].toString());}

int test =0;
for(int j=0;j<all_chisquare_Fourth_level.length;j++){
	if(all_chisquare_Fourth_level[j]>0.000001)test=1;
	
}
// Besides zeroing fake_counts, this case prints the node's category to standard output.
if(test==0){System.out.println(classes[i][k][l][0]+"----------------------------//Problem///------------------------");fake_counts[i][k][l][0]=0;}
else{

DescriptiveStatistics stats4= new DescriptiveStatistics();
 for(int j=0;j<all_chisquare_Fourth_level.length;j++){
	
    stats4.addValue(all_chisquare_Fourth_level[j]);
    
  }
 double max_chisquare_level_4=stats4.getMax();
 
 		int variable_with_max_chi_lvl_4=0;
 		 
 		for(int j=0;j<all_chisquare_Fourth_level.length;j++){
 			if(all_chisquare_Fourth_level[j] == max_chisquare_level_4){variable_with_max_chi_lvl_4=j;}

 			
 		}
 		
//////Now at Level 4 Find the most culpret variable and reevaluate

 		   String[] final_variable_in_step_4=new String[set.length]; 
 		   final_variable_in_step_4=transformation.getstringarray(set,variable_with_max_chi_lvl_4);	
 		 
 		     freq.frequency(final_variable_in_step_4,target_4);
 		 	String[] categories_lvl4=freq.getcategories();
 			double[] categories_counts_lvl4=freq.getcategoriescount();	
 			double[] holdermeanlvl4=freq.getmean();
 			
 			// The fourth-level split column is stored under all three path indices,
 			// [0][i+1][k][l].
 			positions[0][i+1][k][l]=variable_with_max_chi_lvl_4;
 			variable_name[0][i+1][k][l]=names[variable_with_max_chi_lvl_4];  
 			
 			holder[i][k][l][0]=categories_lvl4.length;
 			   
 			   for(int ll=0;ll<categories_lvl4.length;ll++){
 				   classes[i][k][l][ll+1]=categories_lvl4[ll];
 				   counts[i][k][l][ll+1]=categories_counts_lvl4[ll];
 				   fake_counts[i][k][l][ll+1]=categories_counts_lvl4[ll];
 				  means[i][k][l][ll+1]=holdermeanlvl4[ll];
 			   }
 			   
				 }
			
	}
}
}
	}

// Final relabel for rows reaching a fourth-level node, named Segment_i_(k-1)_(l-1)_(m-1), with the
// path description extended to four pairs.
for(int i=0;i<classes.length;i++){
	for(int k=1;k<classes[i].length;k++){
		for(int l=1;l<classes[i][k].length;l++){
			 for(int m=1;m<classes[i][k][l].length;m++){
for(int kk=0;kk<target.length;kk++){
	String string1=metablites[kk][positions[0][0][0][0]];
	String string2=classes[i][0][0][0];
	String string3=metablites[kk][positions[0][i+1][0][0]];
	String string4=classes[i][k][0][0];
	String string5=metablites[kk][positions[0][i+1][k][0]];
	String string6=classes[i][k][l][0];
	String string7=metablites[kk][positions[0][i+1][k][l]];
	String string8=classes[i][k][l][m];
	
	
	// The size test reads counts of the third-level parent; unsplit parents have null child
	// categories, so they produce no match.
	if (string1.equals(string2)&&string3.equals(string4)&&string5.equals(string6)&&string7.equals(string8)&&counts[i][k][l][0]>=cases){
		Segments[kk]="Segment_"+i+"_"+(k-1)+"_"+(l-1)+"_"+(m-1);
	segments_info[kk]=variable_name[0][0][0][0]+"_"+classes[i][0][0][0]+"|"+variable_name[0][i+1][0][0]+"_"+classes[i][k][0][0]+"|"+
			variable_name[0][i+1][k][0]+"_"+classes[i][k][l][0]+"|"+variable_name[0][i+1][k][l]+"_"+classes[i][k][l][m];
	
	}
		
}
	}
}
	}
}
	
  Hold_Ginis.add(deci.format(gg.calculateR(Segments,dep) * 100.0) + "%");
  System.out.println(Hold_Ginis.get(3)+" Gini");

		hold_levels.add("level4");

freq.frequency(Segments,dep);

predictedvalues=freq.getmeansarray();
 countofsegments=freq.getcategoriescount();
 final_categories=freq.getcategories();
 propensities=freq.getmean();
segments_infos=new String[final_categories.length];		 

////Segments_Infos
for(int i=0;i<final_categories.length;i++){
	for(int kk=0;kk<Segments.length;kk++){
		
		if(final_categories[i].equals(Segments[kk]) ){
			segments_infos[i]=segments_info[kk];
			break;
		}
		
	}
	
}
}

// number of filled nodes up to level 4, sizes the cell array
int category4=0;
// Counts filled slots over all four depths to size the level-4 cell array.
for(int i=0;i<counts.length;i++){
	for(int k=0;k<counts[0].length;k++){
		for(int g=0;g<counts[0].length;g++){
			for(int l=0;l<counts[0].length;l++){
				if(counts[i][k][g][l]>0.0){category4++;}
			}
		}
	}
}

if(level==4){

		 DefaultGraphCell[] cells;
		 GraphModel model = new DefaultGraphModel();
		 graph= new JGraph(model);
		 graph.setAutoResizeGraph(true);
		 graph.setPortsVisible(false);
		 graph.setCloneable(true);
	 int counter=0;
	 int counter_lvl2=0;
		int counter_lvl3=0;
		// counter_lvl3 cancels great-grandchild growth of counter for grandchild edge sources;
		// special_counter does the same for the level-2 edge sources, alongside counter_lvl2.
		int	special_counter=0;
		int forgrpah2=0;
		int forgrpah3=0;
	
		// Cells again hold the root, category4 vertices and their edges, each edge category4 cells
		// after its target.
		cells = new DefaultGraphCell[category4*2+1];

// The level-4 layout centres the root at 2500+first_level_wdth and spreads top-level nodes over
// 1500*bins pixels.
cells[0] = createVertex(dep.length+"/"+decim.format(principal_mean), 2500+first_level_wdth, 20, 200, 40, Color.orange, true);
	
	double first_size=2500+first_level_wdth;
	double low=first_size-bins*750;
	double high=first_size+bins*750;
	double mult3=(high-low)/(classes.length-1);
		for (int i = 0; i < classes.length; i++) {
		     Color bg = Color.orange;
		 	if(means[i][0][0][0]<principal_mean){bg = Color.green;}
		 	else if(means[i][0][0][0]>principal_mean){bg = Color.red;}
			 
		cells[i+1+counter] = createVertex(counts[i][0][0][0]+"/"+decim.format(means[i][0][0][0]),low+mult3*i,  150, 120, 40, bg, true);
		
		double spacelevel2=(double)(low+mult3*i);

		 	DefaultEdge edge = new DefaultEdge(classes[i][0][0][0]);
				 edge.setSource(cells[0].getChildAt(0));
			 	edge.setTarget(cells[i+1+counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+counter].getChildAt(0));
			 	
				 cells[i+1+category4+counter] = edge;
				 
		 	if(fake_counts[i][0][0][0]>=cases){
		 	
		 		double low2=spacelevel2-bins*240;
		 		double high2=spacelevel2+bins*240;
		 		// Level-2 children spread over 480*bins pixels centred under their parent.
		 		double mult2=(high2-low2)/(holder[i][0][0][0]-1);
		 	for(int j=0;j<holder[i][0][0][0];j++){
		 		
		 		bg = Color.orange;
		 		if(means[i][0][0][0]>means[i][j+1][0][0]){bg = Color.green;}
		 		else if(means[i][0][0][0]<means[i][j+1][0][0]){bg = Color.red;}
		 		
		 		cells[i+1+j+1+counter] = createVertex(counts[i][j+1][0][0]+"/"+decim.format(means[i][j+1][0][0]),low2+mult2*j,  250, 120, 35, bg, true);
		 	
		 		int mpla=(int) (low2+mult2*j);
		 		
		 		 edge= new DefaultEdge(classes[i][j+1][0][0]);
				 // The three offsets cancel every cell counter gained inside this top-level node,
				 // so the edge source stays on that node.
				 edge.setSource(cells[i+1+counter+counter_lvl2+special_counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter].getChildAt(0));
			 	
				 cells[i+1+category4+j+1+counter] = edge;
	 	if(fake_counts[i][j+1][0][0]>=cases){
	 	
	 		double low3=mpla-bins*88;
	 		double high3=mpla+bins*88;
	 		// Grandchildren of split level-2 nodes spread over 176*bins pixels around their
	 		// parent's x, mpla.
	 		double mult4=(high3-low3)/(holder[i][j+1][0][0]-1);
	 		for(int m=0;m<holder[i][j+1][0][0];m++){
	 			
	 			bg = Color.orange;
	 			if(means[i][j+1][m+1][0]<means[i][j+1][0][0]){bg = Color.green;}
		 		else if(means[i][j+1][m+1][0]>means[i][j+1][0][0]){bg = Color.red;}
	 					 		
	 	 		cells[i+1+j+1+counter+1+m] = createVertex(counts[i][j+1][m+1][0]+"/"+decim.format(means[i][j+1][m+1][0]),(double)(low3+mult4*m), 325, 120, 30, bg, true);
	 	 		
	 			int mplak=(int) (low3+mult4*m);
			     edge= new DefaultEdge(classes[i][j+1][m+1][0]);
				 // counter_lvl3 removes the great-grandchild growth of counter, so grandchild
				 // edges start at their level-2 parent.
				 edge.setSource(cells[i+1+j+1+counter+counter_lvl3].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter+1+m].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter+1+m].getChildAt(0));
			 	
				 cells[i+1+j+1+counter+1+m+category4] = edge;
	 	 	
		 	if(fake_counts[i][j+1][m+1][0]>=cases){
				 	for(int n=0;n<holder[i][j+1][m+1][0];n++){
	 			
	 			bg = Color.orange;
	 			if(means[i][j+1][m+1][0]>means[i][j+1][m+1][n+1]){bg = Color.green;}
		 		else if(means[i][j+1][m+1][0]<means[i][j+1][m+1][n+1]){bg = Color.red;}
	 					 		
	 	 		// Great-grandchildren share their parent's x and stack down 25 pixels apart from y
	 	 		// 475; green still means below the parent mean.
	 	 		cells[i+1+j+1+counter+1+m+1+n] = createVertex(counts[i][j+1][m+1][n+1]+"/"+decim.format(means[i][j+1][m+1][n+1]),mplak, 475+n*25, 120, 25, bg, true);
	 			
			     edge= new DefaultEdge(classes[i][j+1][m+1][n+1]);
				 edge.setSource(cells[i+1+j+1+counter+1+m].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter+1+m+1+n].getChildAt(0));
			 	edge.setTarget(cells[i+1+j+1+counter+1+m+1+n].getChildAt(0));
			 	
				 cells[i+1+j+1+counter+1+m+1+n+category4] = edge;
	 	 		
	 }		
	 		// The same great-grandchild count is added to counter and subtracted from counter_lvl3
	 		// and special_counter, keeping both parent indices fixed while later cells shift.
	 		counter+=holder[i][j+1][m+1][0];	
	
	 		counter_lvl3-=holder[i][j+1][m+1][0];
	 		special_counter-=holder[i][j+1][m+1][0];
	 	 		
	 }		
	 }
	 		counter+=holder[i][j+1][0][0];	
	 		counter_lvl3=0;
	
	 		counter_lvl2-=holder[i][j+1][0][0];	
		
	}
}
	 // Offsets reset after each top-level node, since counter alone now carries all placed
	 // descendants.
	 counter+=holder[i][0][0][0];
	  counter_lvl2=0;
		
		  special_counter=0;
		
		 }
}
		graph.getGraphLayoutCache().insert(cells);
}

	   //ARRAYLISTS
	   	Object [] ginakia=Hold_Ginis.toArray(new Object[Hold_Ginis.size()]);
	   	// levelakia and ginakia have one entry per level run, so their length is the depth
	   	// reached.
	   	Object [] levelakia=hold_levels.toArray(new Object[hold_levels.size()]);
	   	Object[] prop=new Object[final_categories.length];
	   	Object[] coun=new Object[final_categories.length];
	
	   	// Means are formatted to two decimals; counts stay numeric.
	   	for(int i=0;i<prop.length;i++){
	   		
	   		prop[i]=deci.format(propensities[i]);
	   		coun[i]=countofsegments[i];
	   	}
	   	
     // Pairs each predicted value with the observed target at the same index; the row count
     // follows predictedvalues.
     double[][] dataformatrix = new double[predictedvalues.length][2];
     for(int i=0;i<predictedvalues.length;i++){
     	dataformatrix[i][0]=predictedvalues[i];
     	dataformatrix[i][1]=dep[i];
     	
     }
     // Column 0 is predicted and column 1 actual, so entry [0][1] of each 2x2 matrix is their
     // correlation and its p-value.
     RealMatrix pear= new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
     RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
     
     double[][] R=pear.getData();
     double[][] R_pvalue= pearv.getData();
     
     double Rcorr=R[0][1];
     double R_value=R_pvalue[0][1];
     // R-squared here is the squared Pearson correlation: R 0.8 gives 0.64.
     double Rsquare = Rcorr * Rcorr;
     residuals=new double[predictedvalues.length];
     // Residuals are observed minus predicted, so a positive value means the prediction was too
     // low.
     for(int i=0;i<residuals.length;i++){
     residuals[i]=dep[i]-predictedvalues[i];
     
     }
     DescriptiveStatistics regressionstats = new DescriptiveStatistics();  
     for(int k=0;k<dep.length;k++){
     regressionstats.addValue(residuals[k]);
        		 }
    // The array from getSortedValues replaces the one allocated here; it feeds the sorted-residual
    // chart.
    double[] SortedValues= new double[tables.getRowCount()];
    SortedValues=regressionstats.getSortedValues();
     
    XYSeriesCollection dataset = new XYSeriesCollection();
	XYSeries series_roc= new XYSeries("Residuals");
	
	// Residuals are plotted against row position, not against any predictor.
	for(int k=0;k<residuals.length;k++){
		series_roc.add(k,residuals[k]);
}

	dataset.addSeries(series_roc);                          
	
	//CHART 1: residuals
	  
JFreeChart chart = ChartFactory.createXYLineChart(" Residuals per observation " ,"Case Number","Difference from prediction (Residual)", dataset,
			PlotOrientation.VERTICAL,true,true,true);
chart.setBackgroundPaint(coloback);                                               

// The grey plot area with white grid lines is applied to the first chart only.
XYPlot plot = (XYPlot) chart.getPlot();         
plot.setBackgroundPaint(Color.lightGray);
plot.setDomainGridlinePaint(Color.white);
plot.setRangeGridlinePaint(Color.white);

ChartPanel chartPanel = new ChartPanel(chart);

//CHART 2: sorted residuals

XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
XYSeries series_kolsmisen= new XYSeries("Sorted Residuals");

for(int k=0;k<residuals.length;k++){
	series_kolsmisen.add(k,SortedValues[k]);
}

datasetkolsmi.addSeries(series_kolsmisen);

JFreeChart chartkolsmi = ChartFactory.createXYLineChart(" Sorted Residuals per observation " ,"Sorted cases","Sorted Residuals", datasetkolsmi,
		PlotOrientation.VERTICAL,true,true,true);
chartkolsmi.setBackgroundPaint(coloback);

ChartPanel chartPanels = new ChartPanel(chartkolsmi);

//CHART 3: actual versus predicted

XYSeriesCollection datasetdifference = new XYSeriesCollection();
XYSeries series_difference= new XYSeries("Actual values ");
XYSeries series_kolsmisens= new XYSeries("Predicted");

for(int k=0;k<residuals.length;k++){
	series_difference.add(k,dep[k]);
	series_kolsmisens.add(k,predictedvalues[k]);
}

datasetdifference.addSeries(series_difference);
datasetdifference.addSeries(series_kolsmisens);

JFreeChart chartdifference = ChartFactory.createXYLineChart("Actual Versus Predicted values " ,"Cases","Values", datasetdifference,
		PlotOrientation.VERTICAL,true,true,true);
chartdifference.setBackgroundPaint(coloback);

ChartPanel chartPanelss = new ChartPanel(chartdifference);

Object[] predictedvalue=new Object[predictedvalues.length];
  
// Predictions get three decimals for the per-row table.
for(int i=0;i<predictedvalues.length;i++){
    predictedvalue[i]=decima.format(predictedvalues[i]);
    
  	}	 

Object[] RowCounts =new Object[dep.length];
	            	
	            	        // Case numbers start at 1.
	            	        for(int i=1;i<dep.length+1;i++){
	            	        	RowCounts[i-1]=i;
	            	        	
	            	      	}

String[] Constant=new String[1];
Constant[0]="Constant";

	                Object[] both =new Object[names.length];
	                for(int i=0;i<names.length;i++){
	                	both[i]=names[i];
	                }

//Result tables

JFrame aframe= new JFrame("Tree Algorithm via "+types+" for for the training set with "+tables.getRowCount()+" cases");

Object[]row=new Object[6];

// modelsaska is the summary table shown east and modelsa the per-row table shown west, which the
// export button writes out.
DefaultTableModel modelsaska = new DefaultTableModel();
DefaultTableModel modelsa = new DefaultTableModel();

// Columns differ in length: levels and R-squares have one entry per level, segment columns one per
// distinct segment; DefaultTableModel grows its rows to the longest column.
modelsaska.addColumn("Levels", levelakia );
modelsaska.addColumn("R_Squares", ginakia );
modelsaska.addColumn("Segments",final_categories);
modelsaska.addColumn("Info",segments_infos);
modelsaska.addColumn("Means",prop);
modelsaska.addColumn("counts",coun);

// Seven empty rows are appended so rows max+1 and max+2 exist for the R and R^2 lines whatever the
// column lengths.
modelsaska.addRow(row);
modelsaska.addRow(row);
modelsaska.addRow(row);
modelsaska.addRow(row);
modelsaska.addRow(row);
modelsaska.addRow(row);
modelsaska.addRow(row);
int max=levelakia.length;
	                // R and R^2 sit below the per-level R-squares with one blank row between: with
	                // two levels they land in rows 3 and 4.
	                modelsaska.setValueAt("R",max+1, 0);
	            	modelsaska.setValueAt(deci.format(Rcorr),max+1, 1);
	            	modelsaska.setValueAt("R^2",max+2, 0);
	            	modelsaska.setValueAt(deci.format(Rsquare),max+2, 1);
	                 
	                 // One row per case: number, target, formatted prediction, segment and path.
	                 modelsa.addColumn("Cases",RowCounts);
			          modelsa.addColumn("Target_" + first,target);
			         modelsa.addColumn("Predicted_Value",predictedvalue);
			          modelsa.addColumn("Segment",Segments);
			          modelsa.addColumn("Info",segments_info);
	                       
	    		JTable tablet = new JTable( modelsaska);
	    		
				tablet.getTableHeader().setBackground(colos); 
				tablet.setBackground( coloback );
	    		tablet.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
	    		JTable tabless = new JTable(modelsa);
	    		tabless.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
	    		 tabless.getTableHeader().setBackground(colos); 
				
				tabless.setBackground( coloback );
				JScrollPane scrollpanes = new JScrollPane(tablet);
				
				JScrollPane scrollpane = new JScrollPane(tabless);
     		
				JPanel listPanels = new JPanel();

			JButton export = new JButton("    Export  ");
     listPanels.setBackground(colos);
    Border listPanelBordersas = BorderFactory.createTitledBorder("Tree classification Algorithm via "+types+" for variable : " + first);
   listPanels.setBorder(listPanelBordersas);
	JButton treelogic = new JButton(" visualize ");    
    listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
    chartPanel.setPreferredSize(new Dimension(400, 400));
    chartPanels.setPreferredSize(new Dimension(400, 400));
    chartPanelss.setPreferredSize(new Dimension(400, 400));
    JScrollPane js = new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    js.setPreferredSize(new Dimension(600, 800));
    listPanels.add(chartPanel);
    listPanels.add(chartPanels);
    listPanels.add(chartPanelss);
    
  listPanels.add(export);
  listPanels.add(treelogic);
  
  // The frame drops native borders and uses a root-pane decoration style instead.
  aframe.setUndecorated(true);
  aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
	// pack runs before the panes are added and setSize after setVisible, so the window ends at
	// 1400 by 500 whatever its content.
	aframe.pack();
	aframe.getContentPane().add("East",scrollpanes);
	aframe.getContentPane().add("West",scrollpane);
	aframe.getContentPane().add("Center",js);
	aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	aframe.setBackground(colos);
	aframe.setVisible(true);
	aframe.setSize(1400,500);
	
// The tree window wraps the graph field, showing the drawing from the latest regress call; each
// click opens a new frame.
treelogic.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent txt) {
    	convertButtonActionPerformed(txt);
        }
    	     private void convertButtonActionPerformed(ActionEvent txt) {
    		
    	    	 JScrollPane mainpain = new JScrollPane( graph);
    	    	
    	 		final JFrame treframe = new JFrame("Tree on the Training Set via "+types);
    	 	
    	 		treframe.setExtendedState(JFrame.MAXIMIZED_BOTH);
    	 		
    	 		treframe.setUndecorated(true);
    	 		treframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
    	 		treframe.pack();
    	 		treframe.getContentPane().add(mainpain);
       	 	    treframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	   	 		treframe.setBackground(colos);
	   	 	
	   	 		treframe.setVisible(true);
	   	 		treframe.setSize(1400,1000);
       
        }
    	     });
		
// Writes the per-row table as tab-separated text to the file chosen in a save dialog.
export.addActionListener(new ActionListener() { 	
	public void actionPerformed(ActionEvent txt) {
    	convertButtonActionPerformed(txt);
        }
    	     private void convertButtonActionPerformed(ActionEvent txt) {
				JFrame lframe=new JFrame();
				 // The modal dialog blocks until closed; cancelling leaves the file name null and
				 // nothing is written.
				 FileDialog fileDialog=new FileDialog(lframe,"Save",FileDialog.SAVE);
			     fileDialog.show();
        		String dirname = fileDialog.getDirectory();
        		String filename = fileDialog.getFile();
        		if(filename==null)return;
        		String [] names=new String[tabless.getColumnCount()];
      	        for(int i=0;i<tabless.getColumnCount();i++){
    			
    			names[i]=tabless.getColumnName(i);
    			
        		}
    		
    		// Cells are read from the table at click time, so the file reflects the table as
    		// shown.
    		Object[][] all_the_data_to_be_exported=GetJTableData.getTableData(tabless);

			String [][]all_data=new String[tabless.getRowCount()][tabless.getColumnCount()];
			
			for(int j=0;j<tabless.getRowCount();j++){
				for(int i=0;i<tabless.getColumnCount();i++){
					all_data[j][i]=all_the_data_to_be_exported[j][i].toString();
					// Commas become periods, so decimal-comma output of DecimalFormat in such
					// locales is written with points: 0,50 becomes 0.50.
					all_data[j][i]=all_data[j][i].replace(",", ".");
					
				}
			}
    	        try {
    	        	
			  		String saveFile = filename;
	    	        // The path is the dialog's directory string followed by the file name.
	    	        FileWriter writer = new FileWriter(dirname+ saveFile);
	    	        
	    	           // Every field, including the last on a line, is followed by a tab.
	    	           for(int i=0; i<tabless.getColumnCount();i++){
	    	        	   writer.append(names[i]);
	    	        	   writer.append("\t");
	    	        	   }
	    	        	    writer.append("\n");
	    	           for(int j=0;j<tabless.getRowCount();j++){
	    	        	   for(int i=0;i<tabless.getColumnCount();i++){
	    	             writer.append(all_data[j][i]);
	    	             writer.append("\t");
	    	        	   }
	    	        	 // No newline follows the last row.
	    	        	 if(j==tabless.getRowCount()-1)break;
	    	         writer.append("\n");
	    	        	   }
	    	        	
	    	            writer.close();
	    	        }
	    	         catch(Exception exc) {
	    	   			// Write errors are printed and otherwise ignored.
	    	   			exc.printStackTrace();
	    	   		}
    		 
    	}});
		
}
	 
/**
 * Builds a labelled vertex at (x, y) with size w by h; a non-null bg gives an opaque gradient
 * fill, and raised chooses a bevelled border over a plain black one.
 */
public static DefaultGraphCell createVertex(String name, double x, double y, double w, double h, Color bg, boolean raised) {
	DefaultGraphCell cell = new DefaultGraphCell(name);
	GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
	 if (bg != null) {
	 GraphConstants.setGradientColor(cell.getAttributes(), bg);
		GraphConstants.setOpaque(cell.getAttributes(), true);
	}
	if (raised) {
	GraphConstants.setBorder(cell.getAttributes(), BorderFactory.createRaisedBevelBorder());
	} else {
		GraphConstants.setBorderColor(cell.getAttributes(), Color.black);
	}
	// The port added here is child 0 of the cell, which every edge in regress attaches to.
	cell.addPort();
	return cell;

}	

}
