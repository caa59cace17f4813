/*
 * Fits a binary logistic regression on the training rows of a table and measures it on the
 * validation rows, showing everything in one Swing window. regress reads the dependent,
 * independent and partition columns from the JTable, requires exactly two distinct target values,
 * splits the rows with Partition and fits on the training part with Logit_by_MM. It then scores
 * the validation rows and every row through matrix products. The validation scores feed a Pearson
 * correlation, the getsensspec curves and an AUC, which fill four JFreeChart charts and three
 * tables. Two listeners created inside regress rebuild a confusion matrix for a typed cut-off and
 * write the per-case table to a tab-separated file.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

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

public class Logregressionvali {
	
	private Color colo = new Color (105, 150, 120);
	/**
	 * Used for the table header rows and the side panel behind the charts.
	 */
	private Color colos = new Color (235, 215, 90);
	/**
	 * Background for the tables and all four charts.
	 */
	private Color coloback = new Color (255, 255, 220);
    
 /**
  * x is the dependent column index, y the independent column indices and partition the column that
  * decides the training or validation split. first only appears in chart titles. Constants is
  * added to each validation score and shown as the constant's score. Betas scales every recovered
  * coefficient before it is used for scoring.
  */
 public void regress(final int x, final int y[], final int partition, final JTable tables,final String first,final String second, final String partition_name, final double Constants, final double Betas) {		
	 	Object[][] A=GetJTableData.getTableData(tables);	
		 // Indexed as [row][k] for k below y.length, so each row holds that row's values of the y
		 // columns in the order y lists them.
		 final double indeall[][] =GetVariableMatrix_Checked.getvariable(tables.getRowCount(), A, y);		// get the independent variable 
		 
		 final double depall[] = GetVariable.getvariable(tables.getRowCount(), A, x);  // get the depedent variable
		
		 // Boxed copy of the numeric target, shown as the Target column of the per-case table.
		 Object[] Target =new Object[depall.length];
			  for (int j=0; j< depall.length; j++  )
			  {	
				Target[j]= depall[j];				  
			  }
			
			String depsall[]= GetVariableString.GetVariableString(tables.getRowCount(), A, x);		// get the dependent variable 	
			final String indes[] =new String[y.length];
			String deps = new String();
			 deps= tables.getColumnName(x);
			for (int i=0; i< y.length; i++  )
			 {
   			  indes[i] =tables.getColumnName(y[i]);
			 }
			 
			// A reverse-ordered TreeSet drops duplicates and sorts descending, so Tar[0] is the
			// larger string. For the values "0" and "1", Tar[0] is "1" and Tar[1] is "0". The
			// cut-off matrix counts Tar[0] as the positive class.
			Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
			for (int i=0; i< depsall.length; i++  )
			 {
				 targetal.add(depsall[i]);	
			 }
			final Object[] Targets= targetal.toArray(new String[targetal.size()] ) ;
			final int Targetsize =Targets.length;
			
	   // A target with one category or with three or more stops here with a message, and nothing
	   // is fitted or shown.
	   if (Targetsize !=2){
		   JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
		   return;
	   }	
	   
	   final String Tar[]=new String[2];
	   Tar[0] =Targets[0].toString();
	   Tar[1] =Targets[1].toString();
	   
	   DecimalFormat decima = new DecimalFormat("0.00000");
	   DecimalFormat decim = new DecimalFormat("0.000");
	   DecimalFormat deci = new DecimalFormat("0.00");
	   
			final String Partitions[] = GetVariableString.GetVariableString(tables.getRowCount(), A, partition);
		
		 // Boxed copy of the independent values, in the form Partition.Splitting takes.
		 final  	Object[][] data = new Object[tables.getRowCount()][y.length];
			for (int i=0; i< tables.getRowCount(); i++)
			{
				for (int j=0; j< y.length; j++  )
				{
					data[i][j]= indeall[i][j];
				}	
			}	
		
			Partition part = new Partition();
	   part.Splitting(tables.getRowCount(), y.length, data, Partitions, depsall);
	   
	   // These getters are only read after Splitting has run on the same Partition instance.
	   final double tariningdata[][] = part.gettrainingset();
	   final double validationdata[][] = part.getvalidationset();
	   final String trainingTarget[] = part.gettrainingtarget();
	   final String validationTarget[] = part.getvalidationtargett();
	   final int  trainingsize =part.gettrainingsize();
	   final int validationsize = part.getvalidationsize();

	   double trainingdata[][]=new double[y.length][trainingsize];
		for (int i=0; i< trainingsize; i++)
		{
			for (int j=0; j< y.length; j++  )
				{
					trainingdata[j][i]= tariningdata[i][j];
				}	
		}
		
		// Target strings are parsed as numbers, so a non-numeric category such as "yes" throws
		// NumberFormatException here even though it passed the two-category check.
		final double[] trainingtargetdouble =new double[trainingTarget.length];
		for (int i=0; i< trainingTarget.length; i++  )
		 {	
			trainingtargetdouble[i] =Double.parseDouble(trainingTarget[i]); 
		 }
		
		final double[] validationgtargetdouble =new double[validationTarget.length];
		for (int i=0; i< validationTarget.length; i++  )
		 {	
			validationgtargetdouble[i] =Double.parseDouble(validationTarget[i]); 
		 }
		
		   Logit_by_MM regression = new Logit_by_MM();

				 regression.regression(tariningdata, trainingtargetdouble, "yes", 0.0);
			
			
			double beta[] = regression.getbetas();		
			
			double statistics[] = regression.getWald();
			
			 Object[] stat =new Object[statistics.length];
			  for (int j=0; j< statistics.length; j++  )
			  {	
				stat[j]= decim.format(statistics[j]);				  
			  }
			
					
			double odds[]= new double[beta.length];
			// p/(1-p) with p = 1/(1+e^-b0) reduces to e^b0, the odds when every predictor is zero.
			odds[0]= (1/(1+Math.exp(-beta[0])))/(1-(1/(1+Math.exp(-beta[0]))));
			
			for (int i=1; i< beta.length; i++){
				
				// Each odds[i] reduces to e^(b0+bi). For example, b0 = -1 and b1 = 0.5 give
				// odds[0] ≈ 0.368 and odds[1] ≈ 0.607.
				odds[i]=(1/(1+Math.exp(-beta[0]-beta[i])))/(1-(1/(1+Math.exp(-beta[0]-beta[i]))));		
			}
			
			Object[] odd =new Object[odds.length];
			  for (int j=0; j< beta.length; j++  )
			  {	
				odd[j]= deci.format(odds[j]);				  
			  }
			 
			  Object[] dodd =new Object[odds.length];
			  double dodds[] =new double[odds.length];
			  for (int j=0; j< beta.length; j++  )
			  {	
				  // The ratio odds[j]/odds[0] equals e^bj, so the example above gives dodds[1] ≈
				  // 1.649. Row 0 is always 1.
				  dodd[j]=deci.format(odds[j]/odds[0]);
				  dodds[j]=odds[j]/odds[0];
			  }
			

			double pvalues[] = regression.getWald_P_Values();
			
			 Object[] pvalue =new Object[pvalues.length];
			  for (int j=0; j< pvalues.length; j++  )
			  {	
				  pvalue[j]= decim.format(pvalues[j]);				  
			  }
			  
		  Object[] betas =new Object[beta.length];
			// Row 0 holds the raw Constants double, while the other rows hold formatted strings.
			betas[0]=Constants;
		  for (int j=1; j< beta.length; j++  )
		  {	
			// log(dodds[j]) gives back bj, up to rounding. The scaled score per variable is
			// therefore bj*Betas, for example 0.5*20 = 10.
			betas[j]= deci.format(Math.log(dodds[j])*Betas);				  
		  }
		  
		  double constant =Constants;
		  double constant_total =beta[0];
		  // betass holds the scaled coefficients and bettass the fitted ones. Both drop the
		  // intercept so their lengths match the y.length columns of the data matrices.
		  double betass[] = new double[beta.length-1];
		  double bettass[] = new double[beta.length-1];
		  for (int j=1; j< beta.length; j++  )
		  {	
			  betass[j-1] =Math.log(dodds[j])*Betas;
			  bettass[j-1] =  beta[j] ;
		  }
		  
		
		
		 // A double[] passed to Array2DRowRealMatrix becomes a one-column matrix, so each multiply
		 // below yields one column with one value per row.
		 RealMatrix m = new Array2DRowRealMatrix(betass);
		 RealMatrix b = new Array2DRowRealMatrix(bettass);
		 RealMatrix n = new Array2DRowRealMatrix(validationdata);
		 RealMatrix z = new Array2DRowRealMatrix(indeall);
		// p scores only the validation rows with the scaled coefficients. q uses the fitted
		// coefficients on every row, and taka uses the scaled coefficients on every row.
		RealMatrix p = n.multiply(m);
		RealMatrix q = z.multiply(b);
		RealMatrix taka = z.multiply(m);
		
		 double predictedvalues[]=p.getColumn(0);
		 double predictedvalues_total[]=q.getColumn(0);
		 double predictedvalues_total_score[]=taka.getColumn(0);
		 
		 for(int i=0; i<predictedvalues.length;i++){		
			
			// The validation scores get the caller's Constants, not the fitted intercept.
			// Cut-offs, ROC, K-S and AUC are all measured on this scaled scale.
			predictedvalues[i]=predictedvalues[i]+constant;		
		 }
		 
		 Object[] Scores = new Object[predictedvalues_total_score.length];
		 for(int i=0; i<predictedvalues_total_score.length;i++){		
				
			 Scores[i]=deci.format(predictedvalues_total_score[i]+constant);
			 }
		 
		 for(int i=0; i<predictedvalues_total.length;i++){		
			// Adding the fitted intercept and applying the logistic function turns each row's
			// linear predictor into a probability between 0 and 1.
			predictedvalues_total[i]=predictedvalues_total[i]+constant_total;	
			
			  } 	
		
		 for(int i=0; i<predictedvalues_total.length;i++){		
			  predictedvalues_total[i]=1/(1+Math.exp(-predictedvalues_total[i]));
		  }
		
		 double residuals[]=new double[predictedvalues_total.length];
		 for(int i=0; i<residuals.length;i++){
			 // The residual is the numeric target minus the predicted probability, for every row
			 // of the table and not only the validation rows.
			 residuals[i]=depall[i]-predictedvalues_total[i]; 
		 }
		 
		
		 Object[] residual =new Object[residuals.length];
		  for (int k=0; k< residuals.length; k++  )
		  {	
			  residual[k]= decim.format(residuals[k]);				  
		  }
		  
		  // Column 0 holds the validation scores and column 1 the validation targets, so entry
		  // [0][1] of the correlation matrix is their Pearson R.
		  double dataformatrix[][] =new double[predictedvalues.length][2];
		   for(int i=0; i<predictedvalues.length;i++){		
			  dataformatrix[i][0]=predictedvalues[i];
			  dataformatrix[i][1]=validationgtargetdouble[i];
		   }
		   
		   RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
			RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
			double R[][] =pear.getData();
			double R_pvalue[][] =pearv.getData();
		double Rcorr = R[0][1];
		double 	R_value =R_pvalue[0][1];
		double Rsquare= Rcorr*Rcorr;
		
		
			
			
			DescriptiveStatistics regressionstats = new DescriptiveStatistics();	
		   
			for(int k=0;k< validationsize; k++)
			{
				regressionstats.addValue(predictedvalues[k]);		
			}
			
			double SortedValues[]= new double[validationsize];
			// getSortedValues returns the validation scores in ascending order. getsensspec and
			// the K-S axis index into this sorted array.
			SortedValues=regressionstats.getSortedValues();
			
			
			
			
			getsensspec roca = new getsensspec();
		
				 roca.generate(SortedValues, Tar, validationTarget, predictedvalues);
				 
				 double sens_for_roc[]=roca.getsensitivity();
				 double spec_for_roc[] =roca.getspecificityminus();
				 double difference[] =roca.getdifference();
				 double cumulative_population[] =roca.getcumpop();
				 double oddss[] =roca.getodds();
				
				 int all_cases[] =roca.Cases();
				 
				 
				 // By its use, casess[0] is the K-S distance shown in the table, casess[1] an
				 // index into the curve arrays and casess[2] the score at which the max-difference
				 // line is drawn.
				 double casess[] = roca.getmaxdiff(SortedValues, all_cases);
				 Object Maxdif =deci.format(casess[0]);
				 
				 
				 int cases= (int) casess[1];
				 double preprob = casess[2];
				
				 int stop_case=0;
				
				double differencecurve[] = new double[sens_for_roc.length];
				for(int k=0; k<differencecurve.length; k++){				
					differencecurve[k]=spec_for_roc[cases]+(Math.random());
					if (differencecurve[k]>sens_for_roc[k])
					{differencecurve[k]=sens_for_roc[k];}
				}
				
				// stop_case becomes the first index whose cumulative population exceeds 95. If
				// none does, it stays 0 and the odds chart gets no points.
				for(int k2=0; k2<cumulative_population.length; k2++){
							if  (cumulative_population[k2]>95)
								{
									stop_case=k2;  break;
					 
								 }
								}
					XYSeriesCollection dataset = new XYSeriesCollection();
					XYSeries series_roc = new XYSeries("RoC");
					XYSeries series_Principal = new XYSeries("Principal");
					// Both series start at (1,1). The Principal series plots each sensitivity
					// against itself, giving the diagonal reference line beside the ROC curve.
					series_roc.add(1,1);
					series_Principal.add(1,1);
					 for(int k=0; k<sens_for_roc.length; k++){
						 series_roc.add(spec_for_roc[k],sens_for_roc[k]);
						 series_Principal.add(sens_for_roc[k],sens_for_roc[k]);
					}	
				
		dataset.addSeries(series_roc);
		dataset.addSeries(series_Principal);
		
		JFreeChart chart = ChartFactory.createXYLineChart(
		"ROC Curve for "+ first, "1 - Specificity", "Sensitivity", dataset,
		PlotOrientation.VERTICAL, true, true, true);
		chart.setBackgroundPaint(coloback);
		XYPlot plot = (XYPlot) chart.getPlot(); //get the plot from your chart
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		
		ChartPanel chartPanel = new ChartPanel(chart);
		
		XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
		XYSeries series_kolsmisen = new XYSeries(Tar[0]);
		XYSeries series_kolsmispec = new XYSeries(Tar[1]);
		
		XYSeries series_dif = new XYSeries("Max Difference");
		
		 for(int k=0; k<sens_for_roc.length; k++){
			
			 // Plotting stops at the first point where both rates are zero, so later entries never
			 // reach the K-S chart.
			 if ( (spec_for_roc[k]==0) &&  (sens_for_roc[k]==0)){
				 break;
			 }
			 // all_cases maps each curve point to a position in SortedValues, and that score
			 // becomes the x value of the point.
			 series_kolsmisen.add(SortedValues[all_cases[k]], spec_for_roc[k]);
			 series_kolsmispec.add(SortedValues[all_cases[k]],sens_for_roc[k]);
			
		}	
		 // Two points at the same x draw a vertical segment between the two curves at the score
		 // with the largest gap.
		 series_dif.add(preprob,sens_for_roc[cases]);
		 series_dif.add(preprob,spec_for_roc[cases]);
		 
		datasetkolsmi.addSeries(series_kolsmisen);
		datasetkolsmi.addSeries(series_kolsmispec);
		datasetkolsmi.addSeries(series_dif);
		
		JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
		"Kolmogorov-Smirnov for "+ first, "Predicted Values", "Cumlative(%)", datasetkolsmi,
		PlotOrientation.VERTICAL, true, true, true);
		chartkolsmi.setBackgroundPaint(coloback);
		
		ChartPanel chartPanels = new ChartPanel(chartkolsmi);
		
		
		XYSeriesCollection datasetdifference = new XYSeriesCollection();
		XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
		XYSeries series_differences = new XYSeries("Max Difference");
	
		 for(int k=0; k<cumulative_population.length; k++){
			
			 series_difference.add(cumulative_population[k], difference[k]);
			
		}	
		 // A drop line from the peak difference down to zero, at the cumulative population of
		 // index cases.
		 series_differences.add(cumulative_population[cases], difference[cases]);
		 series_differences.add(cumulative_population[cases], 0);
		datasetdifference.addSeries(series_difference);
		datasetdifference.addSeries(series_differences);
		JFreeChart chartdifference = ChartFactory.createXYLineChart(
			"Difference of Sensitivity -(1-Specificity) Chart for "+ first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference,
		PlotOrientation.VERTICAL, true, true, true);
		chartdifference.setBackgroundPaint(coloback);
		
		ChartPanel chartPanelss = new ChartPanel(chartdifference);
		
		XYSeriesCollection datasetodds = new XYSeriesCollection();
		XYSeries series_odds = new XYSeries(" The Odds");
	
		 // Odds are plotted only up to stop_case, so points past roughly 95% of the population are
		 // left out.
		 for(int k=0; k<stop_case; k++){
			
			 series_odds.add(cumulative_population[k],oddss[k]);
			
		}	
		 
		datasetodds.addSeries(series_odds);
		JFreeChart chartodds = ChartFactory.createXYLineChart(
			"The odds versus cumulative population Chart for "+ first, "Cumlative popuation(%)", "The odds", datasetodds,
		PlotOrientation.VERTICAL, true, true, true);
		chartodds.setBackgroundPaint(coloback);
		
		ChartPanel chartPanelsss = new ChartPanel(chartodds);
		
			
			
			 Object[] predictedvalue =new Object[predictedvalues_total.length];
			  for (int k=0; k< predictedvalues_total.length; k++  )
			  {	
				  // Five decimals, because these are probabilities between 0 and 1.
				  predictedvalue[k]= decima.format(predictedvalues_total[k]);				  
			  }
			 
			 Object[] RowCounts =new Object[predictedvalues_total.length];
			  // Case numbers start at 1 so they read as row numbers.
			  for (int k=1; k<= RowCounts.length; k++  )
			  {	
				  RowCounts[k-1]=k;				  
			  }
		
				String[] Constant = new String[1];
				Constant[0]="Constant";
				mergearray mer = new mergearray();
				// The first column labels each coefficient row, with "Constant" followed by the
				// independent column names.
				Object[] both=mer.merge(Constant, indes);
				
				Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
				double Roc= gh.getquickRoc(predictedvalues, validationgtargetdouble);
				
				// Gini = (2*AUC - 1)*100. For example, an AUC of 0.75 gives 50%, and an AUC of 0.5
				// gives 0%.
				double gini = (2*Roc-1)*100;
				
				Object AUC = decim.format(Roc);
				Object Genie= deci.format(gini)+"%";
				
				// Confusion-matrix layout: row 0 carries the two categories as column labels, rows
				// 1–2 are the category rows, and rows 3–7 hold the rates filled in by the New
				// Matrix button.
				Object empty[][]=new Object[8][3];
				empty[0][1]=Targets[0];
				empty[0][2]=Targets[1];
				empty[1][0]=Targets[0];
				empty[2][0]=Targets[1];
				empty[3][0]="Sensitivity";
				empty[4][0]="Specificity";	
				empty[5][0]="Class_Accuracy";	
				empty[6][0]="Rejection_Rate";
				empty[7][0]="Odds";
				
				String[] emptyness=new String[3];
				
				final JFrame aframe = new JFrame("Logistic Regression with training set of " + trainingsize + " cases" + " and validation set of " + validationsize+ " cases");
				
				String[] row = new String[6];
				
				DefaultTableModel models = new DefaultTableModel();			
				models.addColumn("Betas", both);
				models.addColumn("Scores", betas);
				models.addColumn("Stats", stat);
				models.addColumn("Pvalues", pvalue);
				models.addColumn("odds", odd);
				models.addColumn("dodds", dodd);	
				// addColumn grows the model to beta.length rows for the coefficient columns. These
				// five extra rows, at beta.length to beta.length+4, receive the ROC, Gini, K-S, R
				// and R^2 summary values below.
				models.addRow(row);		
				models.addRow(row);	
				models.addRow(row);	
				models.addRow(row);
				models.addRow(row);
				
				models.setValueAt("ROC", (beta.length), 0);
				models.setValueAt(AUC, (beta.length), 1);
				models.setValueAt("Gini", (beta.length+1), 0);
				models.setValueAt(Genie, (beta.length+1), 1);
				models.setValueAt("K-S distance", (beta.length+2), 0);
				models.setValueAt(Maxdif, (beta.length+2), 1);
				models.setValueAt("R", (beta.length+3), 0);
				models.setValueAt(deci.format(Rcorr), (beta.length+3), 1);
				models.setValueAt("R^2", (beta.length+4), 0);
				models.setValueAt(deci.format(Rsquare), (beta.length+4), 1);
			
				
				DefaultTableModel modelsa = new DefaultTableModel();
				
				modelsa.addColumn("Cases", RowCounts);
				modelsa.addColumn("Target_"+deps, Target);
				modelsa.addColumn("Prediced", predictedvalue);
				modelsa.addColumn("Residuals", residual);
				modelsa.addColumn("Scores", Scores);
				
				final DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness) ;
				
				final JTextField valueField = new JTextField("Set cut-off", 10);
				
				JButton button = new JButton("New Matrix");
				button.addActionListener(new ActionListener(){
					public void actionPerformed(final ActionEvent jbt){
						convertButtonActionPerformed3(jbt);
					}

					private void convertButtonActionPerformed3(final ActionEvent jbt) {
					
							double cutoff;
							// A non-numeric entry, including the "Set cut-off" placeholder, shows
							// a message and leaves the matrix unchanged.
							try {cutoff = Double.parseDouble(valueField.getText());}	
							catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
							
							double firstcategorycount=0;
							double firstcnotfirstcategorycount=0;
							double secondcategorycount =0;
							double secondnotfirstcategorycount =0;
							double Sensitivity=0;
							double Specificity=0;
							double Classaccuracy=0;
							double Reject =0;
							double odds=0;
							
							for(int i=0; i<predictedvalues.length; i++){
									
								// The cut-off is compared with the scaled validation scores
								// (including Constants), not with probabilities. A score equal to
								// the cut-off counts as predicted Tar[1].
								if (predictedvalues[i]>cutoff){
									if (Tar[0].equals(validationTarget[i]))
										firstcategorycount =firstcategorycount+1;
									else
										firstcnotfirstcategorycount =firstcnotfirstcategorycount+1;
								}
									else
										if (Tar[1].equals(validationTarget[i]))
											secondcategorycount =secondcategorycount+1;
										else
											secondnotfirstcategorycount =secondnotfirstcategorycount+1;
							}
							// With 4 Tar[0] cases above the cut-off, 1 Tar[1] above, 4 Tar[1] at
							// or below and 1 Tar[0] at or below, sensitivity = 4/(4+1) = 80% and
							// specificity = 4/(4+1) = 80%.
							Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
							Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
							Classaccuracy =((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
							// The rejection rate is the share of cases at or below the cut-off,
							// 5/10 = 50% in the example above. Accuracy there is 8/10 = 80%.
							Reject =((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
							// The odds are correct positives per wrong positive, 4/1 = 4 in the
							// example. With no wrong positives, the double division yields
							// Infinity, or NaN if both counts are zero.
							odds = firstcategorycount/firstcnotfirstcategorycount;
							
							Object Sense= deci.format(Sensitivity)+"%";
							Object Spec= deci.format(Specificity)+"%";
							Object Class= deci.format(Classaccuracy)+"%";
							Object Rej= deci.format(Reject)+"%";
							Object odd = deci.format(odds);
							
							// Row 1 holds the predicted-Tar[0] counts and row 2 the
							// predicted-Tar[1] counts. In each row, the column matching the true
							// category holds the correct count.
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
				
				final JTable tablet = new JTable(models);
				tablet.getTableHeader().setBackground(colos);
				tablet.setBackground(coloback);
				
				final JTable tabless = new JTable(modelsa);
				tabless.getTableHeader().setBackground(colos);
				tabless.setBackground(coloback);
				
				JTable tablessa = new JTable(modelsas);
				tablessa.getTableHeader().setBackground(colos);
				tablessa.setBackground(coloback);
				
				JScrollPane scrollpanes = new JScrollPane(tablet);
				JScrollPane scrollpane = new JScrollPane(tabless);
		
				JButton export = new JButton("Export");
				
				JPanel listPanels = new JPanel();
				listPanels.setBackground(colos);
				final Border listPanelBordersas
			     = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
				listPanels.setBorder(listPanelBordersas);
				listPanels.add(tablessa);				
				listPanels.add(valueField);
				listPanels.add(button);
				// BoxLayout stacks the confusion matrix, cut-off field, button, charts and export
				// button vertically, in the order they are added.
				listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
				
				
				
				chartPanel.setPreferredSize(new Dimension(400, 400));
				chartPanels.setPreferredSize(new Dimension(400, 400));
				chartPanelss.setPreferredSize(new Dimension(400, 400));
				chartPanelsss.setPreferredSize(new Dimension(400, 400));
				
				// Both scrollbars always show, so the 600×800 preferred size lets the four 400×400
				// charts scroll rather than shrink.
				final JScrollPane js = new JScrollPane(
						listPanels,
						ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
						js.setPreferredSize(new Dimension(600, 800));
						listPanels.add(chartPanel);
						listPanels.add(chartPanels);
						listPanels.add(chartPanelss);
						listPanels.add(chartPanelsss);
						listPanels.add(export);
						
						aframe.setUndecorated(true);
						aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
						aframe.pack();
						aframe.getContentPane().add(BorderLayout.EAST, scrollpanes);
						aframe.getContentPane().add(BorderLayout.WEST, scrollpane);
						aframe.getContentPane().add(BorderLayout.CENTER, js);
						// DISPOSE_ON_CLOSE closes only this results window and leaves the rest of
						// the application running.
						aframe.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
						aframe.setBackground(colos);		
						aframe.setVisible(true);
						aframe.setSize(1400,500);
						
						export.addActionListener(new ActionListener(){
							public void actionPerformed(final ActionEvent txt){
								convertButtonActionPerformed(txt);
							}

							private void convertButtonActionPerformed(final ActionEvent txt) {
							
								JFrame lframe = new JFrame();
								FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);

								fileDialog.show();
								final String dirname = fileDialog.getDirectory();
								final String filename = fileDialog.getFile();
								// dialog cancelled
								if (filename == null) {
									return;
								}
								final String[] names = new String[tabless.getColumnCount()];
								
								for (int i = 0; i < tabless.getColumnCount(); i++) {
									names[i] = tabless.getColumnName(i);					
								}
								
	
								Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
								String all_data[][] = new String[tabless.getRowCount()][tabless.getColumnCount()];
								
								for (int i1 = 0; i1 < tabless.getRowCount(); i1++) {
									for (int i = 0; i < tabless.getColumnCount(); i++) {
										// Values are read through the table and turned into
										// strings. This covers the boxed Integer case numbers and
										// Double targets as well as the formatted text.
										all_data[i1][i] =all_the_data_to_be_exported[i1][i].toString();
										// DecimalFormat uses the default locale's separator.
										// Swapping commas for dots keeps decimals readable as
										// numbers wherever a comma is the decimal mark.
										all_data[i1][i]=all_data[i1][i].replace(",", ".");
									}
								}

								try {
									String saveFile = filename;
									FileWriter writer = new FileWriter(dirname+ saveFile);
									// Each field, the last one included, is followed by a tab. The
									// header ends with a newline.
									for (int i = 0; i < tabless.getColumnCount(); i++) {
										writer.append(names[i]);
										writer.append("\t");
									}
									writer.append("\n");
									
									for (int i = 0; i < tabless.getRowCount(); i++) {
										for (int j = 0; j < tabless.getColumnCount(); j++) {
											writer.append(all_data[i][j]);
											writer.append("\t");
										}
										// No newline follows the last data row.
										if(i!= tabless.getRowCount()-1)
											writer.append("\n");
									}
									
									writer.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						
	}

	}
