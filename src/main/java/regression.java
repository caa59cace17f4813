/*
 * Fits an ordinary least-squares regression of a two-category target column on chosen predictor
 * columns of a JTable, then shows the fit and its ranking power in one window. The method reads
 * the table, checks that the target has exactly two distinct values, fits the model, and treats
 * the fitted values as scores. From those scores it computes the pairwise AUC and Gini, hands them
 * to getsensspec for the sensitivity, specificity, K-S and odds curves, and builds four charts and
 * three tables. A button recomputes a confusion matrix for a user-typed cut-off from the same
 * fitted values captured in the listener.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class regression {
	private Color colo = new Color(105,150,120);
	/**
	 * Colour for table headers, the panel and the frame, while coloback is the light background
	 * behind charts and table bodies.
	 */
	private Color colos = new Color(235,215,90);
	private Color coloback = new Color(255,255,220);
	/**
	 * x is the column index of the target, y the indices of the predictors, and first appears only
	 * in the four chart titles. Any failure before the window is built ends the call after a
	 * message dialog, and nothing is returned.
	 */
	public void regress(int x,int [] y,JTable tables,String first,String second){
		
		Object[][] A =GetJTableData.getTableData(tables);//Stores the data table into [][]A;
		
		// Predictor values and target values are read from the same row count, so row i of inde
		// pairs with dep[i].
		double [][] inde = GetVariableMatrix_Checked.getvariable(tables.getRowCount(),A,y);//Get values to matrix of doubles
		double [] dep = GetVariable.getvariable(tables.getRowCount(),A,x);
		
		// Boxed copy of the target values, shown later as the "Target_" column of the per-case
		// table.
		Object [] Target = new Object [dep.length];
		for(int i=0;i<dep.length;i++){
			Target[i] = dep[i];
		}
				// Target column as text, used to tell the two categories apart by string equality
				// rather than by numeric value.
				String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(),A,x);
				String deps = new String();
				deps = tables.getColumnName(x);
				String [] indes = new String [y.length];
				for(int i=0;i<y.length;i++){
					indes[i] = tables.getColumnName(y[i]);
				}
				// Reverse-ordered TreeSet drops duplicates and sorts descending, so for values "0"
				// and "1" Tar[0] becomes "1" and Tar[1] becomes "0". Tar[0] is the category that
				// higher fitted values are expected to indicate throughout.
				Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
				for(int i=0;i<depsa.length;i++){
					targetal.add(depsa[i]);
				}
				Object[] Targets = targetal.toArray(new String[targetal.size()]);
				int Targetsize = Targets.length;
				// Any other count of distinct target strings, including one, stops here, so later
				// code can rely on both categories being non-empty.
				if(Targetsize!=2){
					JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
					return;
				}
				String [] Tar = new String [2];
		        Tar[0]= Targets[0].toString();
		        Tar[1]= Targets[1].toString();
		OLSMultipleLinearRegression regression = new OLSMultipleLinearRegression();
		double[] beta;
		    
		    // An exception from either the Logit_by_MM call or the OLS fit lands in the catch
		    // below and ends the method.
		    try {
		Logit_by_MM tatam = new Logit_by_MM();
		tatam.regression(inde, dep, "yes", 0);
		        // OLSMultipleLinearRegression fits an intercept by default, so beta[0] is the
		        // constant, which is why "Constant" is placed first in the coefficient names
		        // further down.
		        regression.newSampleData(dep, inde);
		        beta = regression.estimateRegressionParameters();
		    }
		    catch(Exception e) 
		    {
		    	JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");
		        return;
		    }
		    DecimalFormat decima =  new DecimalFormat("0.00000");
		    DecimalFormat decim =  new DecimalFormat("0.000");
		    DecimalFormat deci =  new DecimalFormat("0.00");
		    Object [] betas = new Object [beta.length];
		    for(int i = 0;i<beta.length;i++){
		        betas[i] = decima.format(beta[i]);
		    }
		    double[] residuals = regression.estimateResiduals();
		    Object [] residual = new Object [residuals.length];
		    for(int i = 0;i<residuals.length;i++){
		        residual[i] = decim.format(residuals[i]);
		    }
		    double regressandVariance = regression.estimateRegressandVariance();
		    Object RegressandVariance = decim.format(regressandVariance);
		    double SumofSquares = regression.calculateTotalSumOfSquares();
		    Object SumofSquare = decim.format(SumofSquares);
		    double ResidualSquares = regression.calculateResidualSumOfSquares() ;
		    Object ResidualSquare = decim.format(ResidualSquares);
		    Object modelsss = decim.format(SumofSquares-ResidualSquares);
		    double modeler = SumofSquares-ResidualSquares;
		    double rSquared = regression.calculateRSquared();
		    // R is the square root of R², so it is never negative even when the fit is poor.
		    Object R = decim.format(Math.sqrt(rSquared));
		    Object Rs2 = decim.format(rSquared);
		    double sigma = regression.estimateRegressionStandardError();
		    Object Sigm = decim.format(sigma);
		    double[] predictedvalues = new double [dep.length];
		    
		    // ANOVA F test with k = number of predictors and n - k - 1 residual degrees of
		    // freedom. Example with n=20, k=2, total SS 10 and residual SS 4: model SS 6, 6/2 = 3,
		    // 4/17 ≈ 0.235, F ≈ 12.75. FDistribution rejects non-positive degrees of freedom, so
		    // with n ≤ k+1 the constructor throws out of this method, outside the try block.
		    int dofbeta = indes.length;
		    int dofall = dep.length-indes.length-1;
		    double errorbeta = modeler/dofbeta;
		    double erroall = ResidualSquares/dofall;
		    double Fstatistic = errorbeta/erroall;
		    Object fstat = decim.format(Fstatistic);
		    FDistribution F = new FDistribution(dofbeta,dofall);
		    // Upper-tail probability of F, shown as P_ANOVA.
		    double SIG = 1 - F.cumulativeProbability(Fstatistic);
		    
		    Object significant = decim.format(SIG);
		    for(int i=0;i<dep.length;i++){
		    	// Residual is y minus fitted, so subtracting it from the observed value gives the
		    	// fitted value ŷ used as a score from here on.
		    	predictedvalues[i] = dep[i]-residuals[i];
		    }
		    double firstc = 0;
		    double secon = 0;
		    // Rows equal to Tar[0] are counted as first, and every other row as second. Both
		    // counts are at least one because of the two-category check, so the pair count below
		    // is never zero.
		    for(int i=0;i<predictedvalues.length;i++){
		    	if(Tar[0].equals(depsa[i])){
					firstc = firstc + 1;
				}else{
					secon = secon +1 ;
				}
		    }
		    double combination = firstc * secon;
		 
		    int fir = (int)firstc;
		    int sec = (int)secon;
		    double [] p_first = new double [fir];
		    double [] p_second = new double [sec];
		    int fi = 0;
		    int se = 0;
		    // Splits the fitted scores into two arrays by category, keeping table order within
		    // each.
		    for(int i=0;i<predictedvalues.length;i++){
		    	
		    	if(Tar[0].equals(depsa[i])){
		    		p_first[fi] = predictedvalues[i];
		    		fi++;
		    	}else{
		    		p_second[se] = predictedvalues[i];
		    		se++;
		    	}
		    }
		    // pairwise comparison of first-category predictions against second-category ones
		    double [] countall = new double [p_first.length];
		    double [] countall_plus = new double [p_first.length];
		    // For each first-category score, counts the second-category scores it beats strictly
		    // and those it beats or ties.
		    for(int i=0;i<p_first.length;i++){
		    	countall[i] = 0;
		    	countall_plus[i] = 0;
		    	for(int j=0;j<p_second.length;j++){
		    		if(p_first[i]>p_second[j]){
		    			countall[i] = countall[i] + 1;
		    		}
		    		if(p_first[i] >= p_second[j]){
		    			countall_plus[i] = countall_plus[i] + 1;
		    		}
		    	}
		    }
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    DescriptiveStatistics stats_plus = new DescriptiveStatistics();
		    for(int i=0;i<p_first.length;i++){
		    	stats.addValue(countall[i]);
		    	stats_plus.addValue(countall_plus[i]);
		    }
		    double sumall = stats.getSum();
		    
		    double sumallplus = stats_plus.getSum();
		    // area under the ROC curve, averaging the strict and tie-inclusive counts
		    double Roc = ((sumall/combination)+(sumallplus/combination))/2;
		   
		    // Gini = 2·AUC − 1 in percent, for example 0.875 gives 75%.
		    double gini = (2*Roc-1)*100;
		    Object AUC = decim.format(Roc);
		    Object Genie = deci.format(gini)+"%";
		    DescriptiveStatistics regressionstats = new DescriptiveStatistics();
		    for(int i=0;i<dep.length;i++){
		    	regressionstats.addValue(predictedvalues[i]);
		    }
		    double [] SortedValues = new double [tables.getRowCount()];
		    // getSortedValues returns the fitted values in ascending order, replacing the array
		    // allocated on the line before.
		    SortedValues = regressionstats.getSortedValues();
		    getsensspec roca = new getsensspec();
		    roca.generate(SortedValues, Tar, depsa,predictedvalues);
		    double [] sens_for_roc = roca.getsensitivity();
		    double [] spec_for_roc = roca.getspecificityminus();
		    double [] difference = roca.getdifference();
		    double [] cumulative_population = roca.getcumpop();
		    double [] oddss = roca.getodds();
		    int [] all_cases = roca.Cases();
		    // Result slots as used below: [0] the K-S distance shown in the table, [1] an index
		    // into the curve arrays, [2] the fitted value where the max-difference marker is
		    // drawn.
		    double [] casess = roca.getmaxdiff(SortedValues,all_cases);
		    Object Maxdif = deci.format(casess[0]);
		    int cases = (int) casess[1];
		    double preprob = casess[2];
		    int stop_case = 0;
		    double [] differencecurve = new double [sens_for_roc.length];
		    for(int i=0;i<sens_for_roc.length;i++){
		    	differencecurve[i] = spec_for_roc[cases]+Math.random();
		    	if(differencecurve[i]>sens_for_roc[i]){
		    		differencecurve[i] = sens_for_roc[i];
		    	}
		    }
		    // First index where cumulative population passes 95. If none does, stop_case stays 0
		    // and the odds chart gets no points.
		    for(int i=0;i<cumulative_population.length;i++){
		    	if(cumulative_population[i]>95){
		    		stop_case = i;
		    		break;
		    	}
		    }
		    XYSeriesCollection dataset = new XYSeriesCollection();
		    XYSeries series_roc = new XYSeries("RoC");
		    XYSeries series_Principal = new XYSeries("Principal");
		    // Both ROC series start at (1,1). XYSeries sorts points by x by default, so the curve
		    // is drawn in x order, not in the order added.
		    series_roc.add(1, 1);
		    series_Principal.add(1, 1);
		    for(int t=0;t < sens_for_roc.length; t++){
		        series_roc.add(spec_for_roc[t],sens_for_roc[t]);
		        // Plotting sensitivity against itself draws the diagonal reference line.
		        series_Principal.add(sens_for_roc[t],sens_for_roc[t]);
		    }


		    dataset.addSeries(series_roc);
		    dataset.addSeries(series_Principal);
		    JFreeChart chart = ChartFactory.createXYLineChart(  "ROC Curve for "+first,  "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL,true, true, true);
		    chart.setBackgroundPaint(coloback);
		    XYPlot plot = (XYPlot)chart.getPlot();
		    plot.setBackgroundPaint(Color.lightGray);
		    plot.setDomainGridlinePaint(Color.white);
		    plot.setRangeGridlinePaint(Color.white);
		    ChartPanel chartPanel = new ChartPanel(chart);
            XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
		    XYSeries series_kolsmisen = new XYSeries(Tar[0]);
		    XYSeries series_kolsmispec = new XYSeries(Tar[1]);
		    XYSeries series_dif = new XYSeries("Max Difference");
		    // The K-S curves stop at the first index where both rates are 0. The x value comes
		    // from the sorted fitted values at the case index getsensspec reports.
		    for(int t=0;t < sens_for_roc.length; t++){
		    	if(spec_for_roc[t]==0&&sens_for_roc[t]==0){
		    		break;
		    	}
		        series_kolsmisen.add(SortedValues[all_cases[t]],spec_for_roc[t]);
		        series_kolsmispec.add(SortedValues[all_cases[t]],sens_for_roc[t]);
		    }
		         // Two points with the same x give a vertical segment at the cut-off that spans
		         // the gap between the two rates.
		         series_dif.add(preprob,sens_for_roc[cases]);
		         series_dif.add(preprob,spec_for_roc[cases]);


		    datasetkolsmi.addSeries(series_kolsmisen);
		    datasetkolsmi.addSeries(series_kolsmispec);
		    datasetkolsmi.addSeries(series_dif);
		    JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL,true, true, true);
		    chartkolsmi.setBackgroundPaint(coloback);
		    ChartPanel chartPanels = new ChartPanel(chartkolsmi);
		    XYSeriesCollection datasetdifference = new XYSeriesCollection();
		    XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
		    XYSeries series_differences = new XYSeries("Max Difference");
		    for(int t=0;t < cumulative_population.length; t++){
		        series_difference.add(cumulative_population[t],difference[t]);
		    }
		    // A vertical drop from the maximum difference down to zero at the chosen case.
		    series_differences.add(cumulative_population[cases],difference[cases]);
		    series_differences.add(cumulative_population[cases],0);
		    datasetdifference.addSeries(series_difference);
		    datasetdifference.addSeries(series_differences);
		    JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL,true, true, true);
		    chartdifference.setBackgroundPaint(coloback);
		    ChartPanel chartPanelss = new ChartPanel(chartdifference);
		    XYSeriesCollection datasetodds = new XYSeriesCollection();
		    XYSeries series_odds = new XYSeries(" The Odds");
		    for(int t=0;t < stop_case; t++){
		        series_odds.add(cumulative_population[t],oddss[t]);
		    }
		    datasetodds.addSeries(series_odds);
		    JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL,true, true, true);
		    chartodds.setBackgroundPaint(coloback);
		    ChartPanel chartPanelsss = new ChartPanel(chartodds);
		    Object [] predictedvalue = new Object[predictedvalues.length];
		    for(int i =0;i<predictedvalues.length;i++){
		    	predictedvalue[i] = decima.format(predictedvalues[i]);
		    }
		    Object [] RowCounts = new Object [dep.length];
		    // Case numbers start at 1, not at the array index.
		    for(int i=1;i<=dep.length;i++){
		    	RowCounts [i-1] = i;
		    }
		    String [] Constant = new String [1];
		    Constant[0] = "Constant";
		    mergearray mer = new mergearray();
		    // Names line up with beta because the intercept comes first.
		    Object [] both = mer.merge(Constant, indes);
		    // 8 × 3 grid for the cut-off results. Row 0 holds the category labels for columns 1
		    // and 2, rows 1–2 are labelled by category, and rows 3–7 name the rates that the
		    // button fills into column 1.
		    Object[][] empty = new Object [8][3];
		    empty [0][1]= Targets[0];
		    empty [0][2]= Targets[1];
		    empty [1][0]= Targets[0];
		    empty [2][0]= Targets[1];
		    empty [3][0]= "Sensitivity";
		    empty [4][0]= "Specificity";
		    empty [5][0]= "Class_Accuracy";
		    empty [6][0]= "Rejection_Rate";
		    empty [7][0]= "Odds";
		    
		    String [] emptyness = new String [3];
		    
		    JFrame aframe = new JFrame("Least Square Regression for the training set");
		    // An 11-entry column makes DefaultTableModel grow to at least 11 rows, which the
		    // diagnostic writes to rows 0–10 need even when there are fewer than ten coefficients.
		    Object [] nothing = new Object [11];
		    String[] rows = new String [2];
		    rows[0] = "Variabes";
		    rows[1] = "Values of betas";
		    DefaultTableModel models = new DefaultTableModel ();
		    models.addColumn("Betas", both);
		    models.addColumn("Values", betas);
		    models.addColumn("Diagnostics",nothing);
		    models.addColumn("Diag_Values", nothing);
		    models.setValueAt("R", 0, 2);
		    models.setValueAt(R, 0, 3);
		    models.setValueAt("R_Square", 1, 2);
		    models.setValueAt(Rs2,1, 3);
		    models.setValueAt("SumofSquare",2,2);
		    models.setValueAt(SumofSquare,2,3);
		    models.setValueAt("ResidualSquare",3,2);
		    models.setValueAt(ResidualSquare,3,3);
		    models.setValueAt("model's",4,2);
		    models.setValueAt(modelsss,4,3);
		    models.setValueAt("Sigma",5,2);
		    models.setValueAt(Sigm,5,3);
		    models.setValueAt("F_ANOVA",6,2);
		    models.setValueAt(fstat,6,3);
		    models.setValueAt("P_ANOVA",7,2);
		    models.setValueAt(significant,7,3);
		    models.setValueAt("ROC",8,2);
		    models.setValueAt(AUC,8,3);
		    models.setValueAt("Gini",9,2);
		    models.setValueAt(Genie,9,3);
		    models.setValueAt("K-S distance",10,2);
		    models.setValueAt(Maxdif,10,3);
		   
		    DefaultTableModel modelsa = new DefaultTableModel();
		    modelsa.addColumn("Cases",RowCounts);
		    modelsa.addColumn("Target_"+deps,Target);
		    modelsa.addColumn("predicted_vs",predictedvalue);
	        modelsa.addColumn("Residuals", residual);
	        // The column names are all null, so DefaultTableModel falls back to letter names. The
	        // table goes into a plain panel rather than a scroll pane, so no header is shown and
	        // row 0 acts as the header.
	        DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
	        // The starting text is not a number, so pressing the button before typing a cut-off
	        // only shows the numeric-input message.
	        final JTextField valueField = new JTextField("Set cut-off", 10);
	          
	          final JButton button = new JButton("New Matrix");
	          // The listener keeps references to predictedvalues, Tar, depsa and modelsas. Each
	          // press recounts from scratch and overwrites the same cells.
	          button.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent jbt) {
	                convertButtonActionPerformed3(jbt);}
	                private void convertButtonActionPerformed3(java.awt.event.ActionEvent jbt) {
	                	 double cutoff;
	                	 try {
	                		 cutoff = Double.parseDouble(valueField.getText());
	                	 } catch (NumberFormatException nfe) {
	                		 JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");
	                		 return;
	                	 }
	                	  double firstcategorycount = 0;
	        	          double firstcnotfirstcategorycount = 0;
	        	          double secondcategorycount = 0;
	        	          double secondnotfirstcategorycount= 0;
	        	          double Sensitivity = 0;
	        	          double Specificity = 0;
	        	          double Classaccuracy = 0;
	        	          double Reject = 0;
	        	          double odds = 0;
	        	          
	        	          for(int i=0;i<predictedvalues.length;i++){
	        	        	  // A score strictly above the cut-off is predicted as Tar[0]. A score
	        	        	  // equal to or below it is predicted as the other class.
	        	        	  if(predictedvalues[i]>cutoff){
	        	        		  if(Tar[0].equals(depsa[i])){
	        	        			  firstcategorycount = firstcategorycount+1;
	        	        		  }else{
	        	        			  firstcnotfirstcategorycount = firstcnotfirstcategorycount+1;
	        	        		  }
	        	        	  }else{
	        	        		  if(Tar[1].equals(depsa[i])){
	        	        			  secondcategorycount  = secondcategorycount+1;
	        	        		  }else{
	        	        			  secondnotfirstcategorycount = secondnotfirstcategorycount+1;
	        	        		  }
	        	        	  }
	        	          }
	        	          // Sensitivity = TP/(TP+FN), specificity = TN/(TN+FP), accuracy =
	        	          // correct/all, rejection = share at or below the cut-off, odds = TP/FP.
	        	          // Example with cut-off 0.5 and scores 0.7(Tar[0]), 0.6(Tar[1]),
	        	          // 0.3(Tar[0]), 0.2(Tar[1]): one of each count, so every rate is 50% and
	        	          // odds 1.00. Double division means a zero denominator yields NaN or
	        	          // infinity rather than an exception.
	        	          Sensitivity = (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
	        	          Specificity = (secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
	        	          Classaccuracy = (firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
	        	          Reject = (secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
	        	          odds = firstcategorycount/firstcnotfirstcategorycount;
	        	          Object Sense = deci.format(Sensitivity)+"%";
	        	          Object Spec = deci.format(Specificity)+"%";
	        	          Object Class = deci.format(Classaccuracy)+"%";
	        	          Object Rej = deci.format(Reject)+"%";
	        	          Object odd = deci.format(odds);
	        	          // Rows are the predicted class and columns the actual class, so row 1
	        	          // holds TP and FP and row 2 holds FN and TN.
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
		    JTable tabless = new JTable(modelsa);
		    tabless.getTableHeader().setBackground(colos); 
		    tabless.setBackground(coloback);
		    
		    JTable tablessa = new JTable(modelsas);
		    tablessa.getTableHeader().setBackground(colos); 
		    tablessa.setBackground(coloback);
		    
		    JScrollPane scrollpanes = new JScrollPane(tablet);
		    scrollpanes.setBackground(colos); 
		    JScrollPane scrollpane = new JScrollPane(tabless);
		    JPanel listPanels = new JPanel();
		    listPanels.setBackground(colos); 
	        Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
	        listPanels.setBorder(listPanelBordersas);
	        listPanels.add(tablessa);
	        listPanels.add(valueField);
	        listPanels.add(button);
	        // BoxLayout applies when the panel is laid out, so setting it after the adds still
	        // stacks the confusion table, field, button and the charts added below vertically.
	        listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
		    chartPanel.setPreferredSize(new java.awt.Dimension( 400 , 400 ) );
		    chartPanels.setPreferredSize(new java.awt.Dimension( 400 , 400 ) );
		    chartPanelss.setPreferredSize(new java.awt.Dimension( 400 , 400 ) );
		    chartPanelsss.setPreferredSize(new java.awt.Dimension( 400 , 400 ) );
		    JScrollPane js = new JScrollPane(listPanels, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS , ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		    js.setPreferredSize(new Dimension(600,800));
		    listPanels.add(chartPanel);
		    listPanels.add(chartPanels);
		    listPanels.add(chartPanelss);
		    listPanels.add(chartPanelsss);
		    // An undecorated frame plus a root-pane decoration style asks the look and feel to
		    // draw its own title bar, where the look and feel supports that.
		    aframe.setUndecorated(true);
		    aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG); 
		    // pack runs before the three areas are added, so the final size comes from setSize
		    // after the frame is shown.
		    aframe.pack();
		    // Coefficient and diagnostic table on the right, per-case table on the left, and the
		    // scrollable panel with the confusion matrix and charts in the centre.
		    aframe.getContentPane().add("East", scrollpanes);
		    aframe.getContentPane().add("West", scrollpane);
		    aframe.getContentPane().add("Center",js);
		    // Closing the window disposes only this frame and leaves the application running.
		    aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		    aframe.setBackground(colos); 
			aframe.setVisible(true);
			aframe.setSize(1400, 500);
	}

}
