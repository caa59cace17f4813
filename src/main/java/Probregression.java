/*
 * Fits a probit model to columns of a Swing table and opens one undecorated window that reports
 * it. regress takes the target column x and predictor columns y from the table and fits
 * coefficients through Probit_By_MM. It then rebuilds the linear predictor and normal-CDF
 * probabilities itself, and hands the sorted predictor to getsensspec for the ROC,
 * Kolmogorov-Smirnov, difference and odds curves drawn with JFreeChart. Three table models hold
 * the coefficients with fit statistics, the per-case predictions, and a confusion matrix that a
 * button listener refills from a typed cut-off using arrays captured from regress. The target must
 * have exactly two distinct text values, or only a message dialog appears.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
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

import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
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

public class Probregression {
	private Color colo = new Color(105, 150, 120);
	private Color colos = new Color(235, 215, 90);
	/**
	 * Background paint shared by every chart and table this class builds; colos paints headers and
	 * the panel.
	 */
	private Color coloback = new Color(255, 255, 220);

    /**
     * Runs the whole pipeline on the caller's thread (fit, derive, chart, tabulate, show) and
     * returns early after a message dialog if the target lacks exactly two categories. x is the
     * target column index, y the predictor column indices into tables, and first only enters the
     * chart titles.
     */
    public void regress(int x,int [] y, JTable tables,String first,String second, final int time){
       
    	
    	
        // The table is read once; the helpers index it by row count and column, so row i of inde
        // and entry i of dep describe the same case.
        Object[][]A = GetJTableData.getTableData(tables);
         double[][] inde = GetVariableMatrix_Checked.getvariable (tables.getRowCount(),A, y);
         double[]dep = GetVariable.getvariable(tables.getRowCount(),A,x);
         double[]SortedValues;
         
         // Only the betas, Wald statistics and their p-values are read back from this object;
         // predictions below are recomputed from the betas.
         Probit_By_MM regression= new Probit_By_MM();
         regression.regression(inde, dep,"yes", 0);
         
     	// Boxes the numeric target so it can become a column of the per-case table.
     	Object[] Target = new Object[dep.length];
	     
	    for(int k = 0; k < dep.length; k++){
	    	Target[k] = dep[k];
	    }
	    
	    	                                   
	 	          
	    // The same target column as text; the category set, getsensspec and the cut-off button all
	    // match rows against it, so its order must follow dep.
	    String[] depsa= GetVariableString.GetVariableString(tables.getRowCount(),A,x);
	    String deps = new String ();
	    deps = tables.getColumnName(x);
	    String[] indes = new String[y.length];
	    for(int l=0; l < y.length;l++){
	    	indes[l]=tables.getColumnName(y[l]);
	    }
	 	          
	    
	    // A reverse-ordered TreeSet drops duplicates and sorts descending, so Targets[0] is the
	    // larger string; e.g. "yes","no","yes" gives {"yes","no"}. Tar[0] is then the category
	    // counted above a cut-off in the button handler.
	    Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
	    for(int i=0; i < depsa.length;i++){
	        targetal.add(depsa[i]);
	    }
	    
	    
	    Object[] Targets= targetal.toArray(new String[targetal.size()]);
	 	          
	    int Targetsize = Targets.length;
	    
	    			
		// Every later step assumes two categories: Tar, the confusion grid and the K-S series
		// names all index 0 and 1.
		if(Targetsize != 2){
		    			 JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
		    			
		    			 return;
		    		}
		 	    	   
		 String[] Tar = new String[2];
		 Tar[0] = Targets [0].toString();
		 Tar[1]= Targets [1].toString();
		 	          
		    
	    DecimalFormat decima = new DecimalFormat("0.00000");
	    DecimalFormat decim = new DecimalFormat("0.000");
	    DecimalFormat deci = new DecimalFormat("0.00");
	    
	    // beta[0] is the constant and beta[1..] follow y's columns in order, which the matrix
	    // product and the row labels rely on.
	    double []beta = regression.getbetas();
	    
	          
	    Object [] betas = new Object [beta.length];
	    
	    for(int g = 0; g < beta.length; g++){
	    	  betas[g] = decima.format(beta[g]);
	    }
	          
	          
	    double constant = beta[0];
	    
	   
	    // Slopes only, so that they line up with the columns of inde, which has no constant column
	    // here.
	    double [] betass = new double [beta.length-1];
	    
	    
	    for(int h = 1; h < beta.length;h++){
		    betass[h-1] = beta[h];
		   }
	    
	     // The slopes form a k x 1 column vector; inde (n x k) times it gives an n x 1 linear
	     // predictor, so inde must have exactly beta.length-1 columns or multiply throws.
	     RealMatrix l = new Array2DRowRealMatrix(betass);
		 
		
		 RealMatrix z= new  Array2DRowRealMatrix(inde);
		 RealMatrix taka = z.multiply(l);
		 
		
		 double[] predictedvalues = taka.getColumn(0);
	          
		 Object [] probability = new Object [predictedvalues.length];
		 double [] probabilitys = new double [predictedvalues.length];
	        
	      NormalDistribution F= new NormalDistribution(0, 1);
	
	      // Adds the constant in place, so predictedvalues holds the full linear predictor used by
	      // every later step, then maps it through the standard normal CDF; a predictor of 0 gives
	      // 0.5 and 1.645 gives about 0.95.
	      for(int h = 0; h < predictedvalues.length; h++){
	    	  predictedvalues[h] = predictedvalues[h] + constant;
	    	  probability [h] = decim.format(F.cumulativeProbability(predictedvalues[h]));
	    	  probabilitys[h] = (F.cumulativeProbability(predictedvalues[h]));
	    	  
	      }
	          
	          
	          
	
		 // Residual is the numeric target minus the fitted probability; a case coded 1 with
		 // probability 0.8 gives 0.2.
		 double [] residuals = new double [dep.length];
		 for (int j = 0; j < residuals.length; j++){
	          residuals [j] = dep[j] - probabilitys [j];
	     
		 }	      
	      
	     
		 
		    Object [] residual = new Object [residuals.length];
	      
	      
		 for (int j = 0; j < residuals.length; j++){
	          residual [j] = decim.format(residuals [j]);
	      
		 }
	     
	      double [] odds = new double [beta.length];
	      // Odds at the constant alone, Phi(b0)/(1-Phi(b0)); b0 = 0 gives 0.5/0.5 = 1.
	      odds[0]=F.cumulativeProbability(beta[0])/(1-F.cumulativeProbability(beta[0]));
	      
	      // Each predictor's odds use b0 + bm, that is, that predictor at 1 and all others at 0.
	      for(int m=1; m <beta.length; m++){
	    	       odds[m]= F.cumulativeProbability(beta[0]+ beta[m])/(1-F.cumulativeProbability(beta[0]+ beta[m]));
	    	     
	      }
	     
	        
	        Object [] odd = new Object [odds.length];
	     	        
	     	        
	        for(int h = 0; h<beta.length; h++){
	     	    	  odd[h] = deci.format(odds[h]);
	     	    	  
	     	    }
	        
	        
	        Object [] dodd = new Object [odds.length];
	     	
	     	        
	        // Ratio to the constant's odds, so row 0 is always 1.00; odds 3 against constant odds
	        // 1.5 give 2.00.
	        for(int h = 0; h<beta.length; h++){
	     	    	  dodd[h] = deci.format(odds[h]/odds[0]);
	     	    	 
	     	    }
	        
	    double [] wald = regression.getWald();
	    double [] pvalues = regression.getWald_P_Values();
	        
	    Object [] walds = new Object [wald.length];
	    Object [] pvalues_walds = new Object [wald.length];
	        
	        
	    // Wald and p-value arrays are formatted pairwise, so both must have at least wald.length
	    // entries.
	    for(int i =0; i <walds.length; i++){
	    	walds [i] = deci.format(wald[i]);
	    	pvalues_walds [i] = decima.format(pvalues[i]);
	    }
	    
	    
	       // Pearson correlation is taken between the linear predictor (not the probability) and
	       // the target; R is the off-diagonal of the 2x2 matrix, and R 0.6 gives R^2 0.36.
	       double [][]dataformatrix = new double [predictedvalues.length][2];
	       
	       for(int i = 0; i < predictedvalues.length; i++){
	        	
	        	
	        	dataformatrix[i][0] = predictedvalues[i];
	        	dataformatrix[i][1] = dep[i];
	        	
	        }
	        
	     
	     
	       RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
	       double [][] R = pear.getData();
	       double Rcorr = R[0][1];
	       double Rsquare = Rcorr*Rcorr;
	       
	    
	    
	       // getSortedValues returns the predictor in ascending order; it is the threshold grid
	       // for getsensspec and the x-axis source of the K-S chart.
	       DescriptiveStatistics regressionstats = new DescriptiveStatistics();

	       for(int i = 0; i < dep.length; i++){
		    	regressionstats.addValue(predictedvalues[i]);
	       }
	      
	       
	       SortedValues=new double[tables.getRowCount()];
		   SortedValues = regressionstats.getSortedValues();
	       
	       
	       getsensspec roca = new getsensspec();
	       // The grid, the categories, the text target and the unsorted predictor go in together;
	       // the getters below return arrays indexed alike.
	       roca.generate(SortedValues, Tar, depsa, predictedvalues);
	       
	       double [] sens_for_roc = roca.getsensitivity();
	       double [] spec_for_roc = roca.getspecificityminus();
		   double [] difference = roca.getdifference();
		   double [] cumulative_population = roca.getcumpop();
		   double [] oddss = roca.getodds();
		   int [] all_cases = roca.Cases();
		   
		   // Three results are packed into one array: [0] the maximum difference, [1] the index
		   // where it occurs, cast back to int and reused to place the marker lines, [2] a
		   // predictor value at that point.
		   double [] casess = roca.getmaxdiff(SortedValues, all_cases);
		 
		   Object Maxdif = deci.format(casess[0]);
		   int cases = (int) casess[1];
		   double preprob = casess[2];
		   
		   int stop_case = 0;
		   
		   double [] differencecurve = new double [sens_for_roc.length];
		   for (int j = 0; j < sens_for_roc.length; j++){
			   differencecurve[j] = spec_for_roc[cases]+Math.random();
			   if(differencecurve[j] > sens_for_roc[j]){
				   differencecurve[j] = sens_for_roc[j];
				   
			   }
			   
		   }
		   
		   
		   // stop_case is the first index whose cumulative population exceeds 95 and bounds the
		   // odds chart; if no entry does, it stays 0 and that chart stays empty.
		   for(int h = 0; h < cumulative_population.length; h++){
			   if(cumulative_population[h] > 95){
				   stop_case = h;
				   break;
			   }
		   }
		   
		   
	      /**
	       * create data sets for charts 
	       */
		  
		   XYSeriesCollection dataset = new XYSeriesCollection();
		   
		   // Both series start at (1,1) so the lines reach the top-right corner; Principal plots
		   // sensitivity against itself, giving the diagonal reference line.
		   XYSeries series_roc = new XYSeries("RoC");
	       XYSeries series_Principal = new XYSeries("Principal");

	       series_roc.add((double)1,(double)1);
	       
	       series_Principal.add((double)1,(double)1);
	       
	       // Each ROC point is (1-specificity, sensitivity) at one threshold of the grid.
	       for (int j = 0; j < sens_for_roc.length; j++){
	       
	         
	           /**
	            * create series from data
	            */
	            series_roc.add(spec_for_roc[j], sens_for_roc[j]);
	            series_Principal.add(sens_for_roc[j], sens_for_roc[j]);
	            
		   }
	      
	       dataset.addSeries(series_roc);
	       dataset.addSeries(series_Principal);
	      
	       /**
	        * ROC Chart 
	        */
	       
	        JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first,// Title
	                "1 - Specificity",           // x-axis Label
	                "Sensitivity",         // y-axis Label
	                dataset,            // Dataset
	                PlotOrientation.VERTICAL, // Plot Orientation
	                true,               // Show Legend
	                true,            // Use tooltips
	                true              // Configure chart to generate URLs?
	                );
	        

	        chart.setBackgroundPaint(coloback);
	        
	        // Grey plot area with white grid lines; the chart's outer background uses coloback.
	        XYPlot plot = chart.getXYPlot();
	        plot.setBackgroundPaint(Color.lightGray);
	        plot.setDomainGridlinePaint(Color.white);
	        plot.setRangeGridlinePaint(Color.white);
	
	        ChartPanel chartPanel = new ChartPanel(chart);
	        
	        /**
	         * create data sets for chart 
	         */
	        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
	        
	        // K-S series are named after the two categories: the first carries spec_for_roc and
	        // the second sens_for_roc, each at the sorted predictor of the case given by
	        // all_cases.
	        XYSeries series_kolsmisen = new XYSeries(Tar[0]);
	        
	        XYSeries series_kolsmispec = new XYSeries(Tar[1]);
	        
	        XYSeries series_dif = new XYSeries("Max Difference");
	        
	        for (int j = 0; j < sens_for_roc.length; j++){
	        	
	         // Plotting stops at the first point where both values are zero, so trailing zero
	         // points are left out.
	         if(spec_for_roc[j] == 0 && sens_for_roc[j] == 0){
	        	
	        	break;
	        }
	        series_kolsmisen.add(SortedValues[all_cases[j]],spec_for_roc[j]);
	 		
	        
	        series_kolsmispec.add(SortedValues[all_cases[j]], sens_for_roc[j]);
	 		 }
	       
	 		 // A vertical marker at preprob joins the two curves at the max-difference case; its
	 		 // length is the K-S distance.
	 		 series_dif.add(preprob, sens_for_roc[cases]);
	 		 
	 		 series_dif.add(preprob, spec_for_roc[cases]);
	       
	 		 datasetkolsmi.addSeries(series_kolsmisen);
	 		 datasetkolsmi.addSeries(series_kolsmispec);
	 		 datasetkolsmi.addSeries(series_dif);
	 		
	 		 
	 		 JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first,// Title
		                "Predicted Values",           // x-axis Label
		                "Cumlative(%)",         // y-axis Label
		                datasetkolsmi,            // Dataset
		                PlotOrientation.VERTICAL, // Plot Orientation
		                true,               // Show Legend
		                true,            // Use tooltips
		                true              // Configure chart to generate URLs?
		                );
		   

	        chartkolsmi.setBackgroundPaint(coloback);
	        
	        
	        ChartPanel chartPanels = new ChartPanel(chartkolsmi);
	        
	        /**
	         * create data sets for Difference Chart 
	         */
	        XYSeriesCollection datasetdifference = new XYSeriesCollection();
	        
	        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
	        
	        XYSeries series_differences = new XYSeries("Max Difference");
	        
	      
	        
	        // Plots sensitivity minus (1-specificity) against cumulative population percent.
	        for (int j = 0; j < cumulative_population.length; j++){
	 		    
	        	series_difference.add(cumulative_population[j], difference[j]);
	 		 
	 		 
	 		 }
	        
	        // Drop line from the maximum difference down to zero at the same population share.
	        series_differences.add(cumulative_population[cases], difference[cases]);
	        series_differences.add(cumulative_population[cases], 0);
	 		 datasetdifference.addSeries(series_difference);
	 		 
	 		 datasetdifference.addSeries(series_differences);
	 		
	 		 
	 		 JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first,// Title
		                "Cumlative popuation(%)",           // x-axis Label
		                "Difference of Sensitivity -(1-Specificity)",         // y-axis Label
		                datasetdifference,            // Dataset
		                PlotOrientation.VERTICAL, // Plot Orientation
		                true,               // Show Legend
		                true,            // Use tooltips
		                true              // Configure chart to generate URLs?
		                );
		   

	        chartdifference.setBackgroundPaint(coloback);
	        
	       
	        
	        ChartPanel chartPanelss = new ChartPanel(chartdifference);
	        
	        /**
	         *create data sets for chart 
	         */
	        XYSeriesCollection datasetodds = new XYSeriesCollection();
	        
	        XYSeries series_odds = new XYSeries(" The Odds");
	        
	       
	        // Only points before stop_case are plotted, which keeps the odds curve to the first 95
	        // percent of the population.
	        for (int j = 0; j < stop_case; j++){
	 		    
	        	series_odds.add(cumulative_population[j], oddss[j]);
	 		 
	 		 
	 		 }
	        
	      
	 		 datasetodds.addSeries(series_odds);
	 		
	 		 
	 		 JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first,// Title
		                "Cumlative popuation(%)",           // x-axis Label
		                "The odds",         // y-axis Label
		                datasetodds,            // Dataset
		                PlotOrientation.VERTICAL, // Plot Orientation
		                true,               // Show Legend
		                true,            // Use tooltips
		                true              // Configure chart to generate URLs?
		                );
		   

	        chartodds.setBackgroundPaint(coloback);
	        
	        
	        ChartPanel chartPanelsss = new ChartPanel(chartodds);
	        
	        
	        Object [] predictedvalue = new Object [predictedvalues.length];
	   	    
	   	    for (int i = 0; i < predictedvalues.length; i++){
	   	    	predictedvalue [i] = decima.format(predictedvalues[i]);
	   	    	
	   	    }
	   	    
	   	    
	   	// One-based case numbers, in the source table's row order.
	   	Object [] RowCounts = new Object [dep.length];
	   	    
	   	    for (int i = 0; i < dep.length; i++){
	   	    	
	   	    	RowCounts[i]=i+1;
	   	    	
	   	    	}
	   	 // Row labels for the coefficient table: "Constant" goes first, then the predictor names,
	   	 // matching beta's order.
	   	 String[] Constant = new String[1];
		 Constant[0] = "Constant";
		 mergearray mer = new mergearray();

         Object [] both = mer.merge(Constant, indes);		 
		
		 Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
		 
		 // Gini is rescaled from the AUC: 0.75 gives (1.5-1)*100 = 50%, and 0.5 gives 0%.
		 double Roc = gh.getquickRoc(predictedvalues, dep);
		   
		 double gini = (2*Roc-1)*100;
		   
		 Object AUC = decim.format(Roc);
		 
		 Object Genie = deci.format(gini)+"%";
		
		// An 8x3 confusion grid: row 0 holds the categories as column heads, rows 1-2 are labelled
		// by category, and rows 3-7 by metric; the button fills the values. emptyness supplies
		// three null column names, so the header is blank.
		Object  [][] empty = new Object [8][3];
			 
		empty[0][1] = Targets [0];
		empty[0][2] = Targets [1];
		empty[1][0] = Targets [0];
		empty[2][0] = Targets [1];
		empty[3][0]= "Sensitivity";
		empty[4][0]= "Specificity";
		empty[5][0]= "Class_Accuracy";
		empty[6][0]= "Rejection_Rate";
		empty[7][0]= "Odds";
		
		
		 String[] emptyness= new String [3];
	        
	        
		 JFrame aframe = new JFrame("Probit Regression for the training set");
	        
	        
	Object [] row = new Object [6];
		      
		      // addColumn with an array grows the model to that array's length, so with every
		      // column beta.length long the model has beta.length rows. The five rows appended
		      // next are then filled at rows beta.length to beta.length+4, so adding a summary
		      // needs a matching addRow.
		      DefaultTableModel models = new DefaultTableModel();
			  models.addColumn("Betas", both);
			  models.addColumn("Values", betas);
			  models.addColumn("Wald", walds);
			  models.addColumn("p_Values", pvalues_walds);
			  models.addColumn("odds", odd);
			  models.addColumn("dodds", dodd);
		     
		     
		    
		      // addRow copies the array into its own row vector each time, so the five rows do not
		      // share storage.
		      models.addRow(row);
		      
		      models.addRow(row);
		      
		      models.addRow(row);
		      
		      models.addRow(row);
		      
		      models.addRow(row);
		      
		 
		models.setValueAt("ROC", beta.length, 0);
		models.setValueAt(AUC, beta.length, 1);
		models.setValueAt("Gini", beta.length+1, 0);
		models.setValueAt(Genie, beta.length+1, 1);
		models.setValueAt("K-S distance", beta.length+2, 0);
		models.setValueAt(Maxdif, beta.length+2, 1);
		models.setValueAt("R", beta.length+3, 0);
		models.setValueAt(Rcorr, beta.length+3, 1);
		models.setValueAt("R^2", beta.length+4, 0);
		models.setValueAt(Rsquare, beta.length+4, 1);
	     
	      
	 
	         	     /**
	         	      * create JTable of the target , predicted, probaility and Residuals for the training set
	         	      */
			        DefaultTableModel modelsa = new DefaultTableModel();
			         
		      	    // Every column has dep.length entries in source-row order, so row i describes
		      	    // case i+1.
		      	    modelsa.addColumn("Cases", RowCounts);

		      	    modelsa.addColumn("Target_"+deps, Target);

		      	    modelsa.addColumn("predicted_vs", predictedvalue);
		      	    
		      	 modelsa.addColumn("Probability", probability);
		      	 modelsa.addColumn("Residuals", residual);
		   
		      	   
		    	
		      	DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);
		      	   
		      	    // The typed value is read only when the button is pressed.
		      	    final JTextField valueField = new JTextField("Set cut-off", 10);
		      	    
					
					final JButton button = new JButton("New Matrix");
					
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent jbt) {
							convertButtonActionPerformed3(jbt);
						}
						// Rebuilds the confusion matrix from scratch on each click from the
						// captured linear predictor. The cut-off is therefore on the predictor
						// scale, not the probability scale; 0 here matches probability 0.5.
						private void convertButtonActionPerformed3(ActionEvent jbt) {
							
							double cutoff;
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
							double odds =0;
							
							// Values above the cut-off count as predicted Tar[0] and ties go to
							// Tar[1]; each case lands in exactly one of the four counts.
							for(int i =0; i<predictedvalues.length; i++){
								if(predictedvalues[i]>cutoff){
									if(Tar[0].equals(depsa[i])){
										firstcategorycount = firstcategorycount+1;
									}
									else {
										firstcnotfirstcategorycount = firstcnotfirstcategorycount+1;
									}
								}
								else {
									if(Tar[1].equals(depsa[i])){
										secondcategorycount = secondcategorycount+1;
									}
									else {
										secondnotfirstcategorycount = secondnotfirstcategorycount+1;
									}
									
								}
							}
							// With 40 Tar[0] cases above the cut-off and 10 at or below,
							// sensitivity is 40/50*100 = 80%. The counts are doubles, so an empty
							// group yields NaN or Infinity rather than an exception.
							Sensitivity = firstcategorycount/(firstcategorycount+secondnotfirstcategorycount)*100;
							Specificity = secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount)*100;
							Classaccuracy = (firstcategorycount+secondcategorycount)
									/ (firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
							// Reject rate is the share of all cases at or below the cut-off.
							Reject = (secondcategorycount+secondnotfirstcategorycount)
									/ (firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
							// Tar[0] cases per other case among those above the cut-off; 30
							// against 10 gives 3.
							odds = firstcategorycount/firstcnotfirstcategorycount;
							
							Object Sense = deci.format(Sensitivity)+"%";
							 Object  Spec = deci.format(Specificity)+"%";
							
							 Object Class = deci.format(Classaccuracy)+"%";
							 Object Rej = deci.format(Reject)+"%";
							 Object	odd = deci.format(odds);
							
							// Rows 1-2 are the predicted class and columns 1-2 the actual class:
							// row 1 holds above-cut-off cases split by actual category, and row 2
							// those at or below.
							modelsas.setValueAt(firstcategorycount, 1, 1);
							modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
							modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
							modelsas.setValueAt(secondcategorycount, 2, 2);
							modelsas.setValueAt(Sense, 3, 1);
							modelsas.setValueAt(Spec, 4, 1);
							modelsas.setValueAt(Class, 5, 1);
							modelsas.setValueAt(Rej, 6, 1);
							modelsas.setValueAt(odd, 7, 1);
							
						}});   
		      	    
	         JTable tablet = new JTable(models);
		     tablet.getTableHeader().setBackground(colos);
		     tablet.setBackground(coloback);
		     
		 
		      	    
		        
		      JTable tabless = new JTable(modelsa);
		      tabless.getTableHeader().setBackground(colos);
		      tabless.setBackground(coloback);
		      
		      JTable tablessa = new JTable(modelsas);
		      tablessa.getTableHeader().setBackground(colos);
		      tablessa.setBackground(coloback);
		      
		       
		       
			       
	        
	        // Coefficient and case tables get their own scroll panes, while the confusion table is
	        // added straight to the panel.
	        final JScrollPane scrollpanes = new JScrollPane(tablet);
	         final JScrollPane scrollpane = new JScrollPane(tabless);
	       
	         JPanel listPanels=new JPanel();

	         listPanels.setBackground(colos);
	        	    	
	        	    	
	         // The titled border names the target column.
	         Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : " + deps);

	         listPanels.setBorder(listPanelBordersas);
	        	    	
	        	    	
	         // The panel stacks the confusion table, the cut-off field, the button and then the
	         // four charts vertically.
	         listPanels.add(tablessa);
	         listPanels.add(valueField);
	         listPanels.add(button);
	         listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
	        	    	
	        	    	
	         chartPanel.setPreferredSize(new java.awt.Dimension( 400 ,  400));
	         chartPanels.setPreferredSize(new java.awt.Dimension( 400 ,  400));
	         chartPanelss.setPreferredSize(new java.awt.Dimension( 400 ,  400));
	         chartPanelsss.setPreferredSize(new java.awt.Dimension( 400 ,  400));
	      
	        	    	 
	         // Both scrollbars always show, so the stacked charts can be scrolled in the 600x800
	         // viewport.
	         JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
	            		JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		     
	         js.setPreferredSize(new java.awt.Dimension( 600 ,  800));
	         
	         listPanels.add(chartPanel);
	         listPanels.add(chartPanels);
	         listPanels.add(chartPanelss);
	         listPanels.add(chartPanelsss);
	            
	            
				
	         // The frame drops native decorations and lets the root pane draw its own, in
	         // colour-chooser dialog style.
	         aframe.setUndecorated(true);
			 aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

		      // pack runs before content is added; the final size comes from setSize after the
		      // frame is visible.
		      aframe.pack();

		      // Coefficients go east, per-case values west, and the panel with charts fills the
		      // centre.
		      aframe.getContentPane().add( BorderLayout.EAST, scrollpanes );
		      aframe.getContentPane().add( BorderLayout.WEST, scrollpane );
		      aframe.getContentPane().add( BorderLayout.CENTER, js );
		    
		      
		      
		      // Closing disposes only this window, leaving the rest of the application running.
		      aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

				aframe.setBackground(colos);

				aframe.setVisible(true);

				aframe.setSize(1400, 500);
			
		 	
	  }
	  
	  
    }
