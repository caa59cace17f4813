/*
 * Fits an ordinary least squares model of one table column on a chosen set of other columns, using
 * only the rows that a partition column assigns to training, then tests it on the validation rows.
 * regress reads the JTable into arrays, hands predictors and targets to Partition, and fits
 * OLSMultipleLinearRegression with an intercept. It reuses the fitted betas to predict both the
 * validation rows and every table row. Training diagnostics, an F test, the validation correlation
 * and three JFreeChart line charts go into one frame beside two result tables. An Export button
 * writes the per-case table to a tab-separated file chosen in a save dialog.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * 
 * Regression Analysis and Graphical results Class. 
 *
 */

public class regressionconvali {
	private Color colo = new Color(105,150,120);
	/**
	 * Header, panel and frame tint; coloback below is the background for tables and charts.
	 */
	private Color colos = new Color(235,215,90);
	private Color coloback = new Color(255,255,220);
		
	/**
	 * 
	 * @param x Dependent variable
	 * @param y Set of indendent variables
	 * @param partition A categorical variable used to split the data into training and validation set
	 * @param tables The JTable Where the data are displayed
	 */
	
	public void regress(int x,int[] y,int partition,JTable tables,String first,String second,String partition_name)
	{
		// Reads every cell of the source table; the helpers below pull the predictor columns y and
		// the target column x as doubles, and the target again as strings for Partition.
		Object[][] tableData = GetJTableData.getTableData(tables);
		double[][] inde=GetVariableMatrix_Checked.getvariable(tables.getRowCount(),tableData,y);
		double[] dep=GetVariable.getvariable(tables.getRowCount(),tableData,x);
		// Boxes every target value so it can fill the Target column of the per-case table, one
		// entry per table row.
		Object[] Target=new Object[dep.length];
			for (int i=0;i<dep.length;i++)
			{
				Target[i]=dep[i];
			}
			
			String[] depsa=GetVariableString.GetVariableString(tables.getRowCount(),tableData,x);
			String deps=new String();
			deps=tables.getColumnName(x);
			String[] indes=new String[y.length];
			for (int i=0; i<y.length;i++){
				indes[i]=tables.getColumnName(y[i]);
			}
			
			final DecimalFormat decima = new DecimalFormat("0.00000");
			final DecimalFormat decim = new DecimalFormat("0.000");
			final DecimalFormat deci = new DecimalFormat("0.00");
			String[] Partitions=GetVariableString.GetVariableString(tables.getRowCount(),tableData,partition);
			// Copies the predictors into an Object grid of rows by predictors, the shape
			// Partition.Splitting takes along with the partition labels and string targets.
			Object[][] data=new Object[tables.getRowCount()][y.length];
			for (int i=0;i<tables.getRowCount();i++)
			{
				for (int h=0;h<y.length;h++)
				{
					data[i][h]=inde[i][h];
				}
			}
			
			Partition part=new Partition();
			// Splitting receives the row count, predictor count, predictors, partition labels and
			// targets; its getters then give the training and validation predictor rows, their
			// targets as strings, their sizes, and validation_cases, which the charts use as x
			// values.
			part.Splitting(tables.getRowCount(), y.length, data, Partitions,depsa);
			double[][] tariningdata=part.gettrainingset();
			double[][] validationdata=part.getvalidationset();
			String[] trainingTarget=part.gettrainingtarget();
			String[] validationTarget=part.getvalidationtargett(); 
			int trainingsize=part.gettrainingsize();
			int validationsize=part.getvalidationsize();
			int[] validation_cases=part.getvalidatiioncases();
			double[] trainingtargetdouble=new double[trainingTarget.length];
			double[] validationgtargetdouble=new double[validationTarget.length];
			// Targets come back as strings and are parsed here; a non-numeric target makes
			// Double.parseDouble throw NumberFormatException, which is not caught.
			for (int i=0;i<trainingTarget.length;i++){
				trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]);
			}
			for (int i=0;i<validationTarget.length;i++){
				validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]);
			}
			
			OLSMultipleLinearRegression regression = new OLSMultipleLinearRegression();
			
			double[] beta;
			// newSampleData adds an intercept column by default, so beta[0] is the constant and
			// beta[i] pairs with predictor y[i-1]; a singular design or too few training rows
			// throws, and the method shows a message and returns before building any window.
			try {
				regression.newSampleData(trainingtargetdouble, tariningdata);
				beta = regression.estimateRegressionParameters();
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");					
				return;
			}
			
			
			Object[] betas= new Object[beta.length];
			betas[0]=decim.format(beta[0]);
			
			for (int i=1;i<beta.length;++i)
			{ 
			
				betas[i]=decim.format(beta[i]);
			} 
			double regressandVariance = regression.estimateRegressandVariance();
			decim.format(regressandVariance);
			// Total, residual and model sums of squares come from the training rows only; model SS
			// is total minus residual, e.g. 100 - 30 = 70.
			double SumofSquares=regression.calculateTotalSumOfSquares();
			Object SumofSquare=decim.format(SumofSquares);
			double ResidualSquares=regression.calculateResidualSumOfSquares();
			Object ResidualSquare=decim.format(ResidualSquares);
			Object modelsss=decim.format(SumofSquares-ResidualSquares);
			double modeler=SumofSquares-ResidualSquares;
			
			double Rs=regression.calculateRSquared();
			// R is the square root of R squared and carries no sign, e.g. 0.81 gives 0.900.
			Object R=decim.format(Math.sqrt(Rs));
			Object Rs2=decim.format(Rs);
			double sigma=regression.estimateRegressionStandardError();
			Object Sigm=decim.format(sigma);
			double constant =beta[0];
			double constant_total =beta[0];
			// The slopes without the intercept form a column vector; the constant is added back
			// after each matrix product.
			double[] betass=new double[beta.length-1];
			double[] bettass=new double[beta.length-1];
			for (int i=1;i<beta.length;i++){
				betass[i-1]=beta[i];
				bettass[i-1]=beta[i];
				
			}
			
			RealMatrix betasMatrix = new Array2DRowRealMatrix(betass);
			RealMatrix betasTotalMatrix = new Array2DRowRealMatrix(bettass);
			RealMatrix validationMatrix = new Array2DRowRealMatrix(validationdata);
			RealMatrix indeMatrix = new Array2DRowRealMatrix(inde);
			
			// Validation rows (validationsize by p) times the p by 1 slope vector give one
			// prediction per validation row; the two products on indeMatrix give the same
			// predictions for every table row.
			RealMatrix predictedMatrix=validationMatrix.multiply(betasMatrix);
			RealMatrix predictedTotalMatrix=indeMatrix.multiply(betasTotalMatrix);
			RealMatrix scoreMatrix=indeMatrix.multiply(betasMatrix);
			
			double[] predictedvalues=predictedMatrix.getColumn(0);
			double[] predictedvalues_total=predictedTotalMatrix.getColumn(0);
			double[] predictedvalues_total_score=scoreMatrix.getColumn(0);
			double[] residual_validation=new double[validationsize];
			// Adds the intercept and takes actual minus predicted; e.g. actual 12.0, slope part
			// 9.5 and constant 1.5 give prediction 11.0 and residual 1.0.
			for (int i=0;i<predictedvalues.length;i++){
				predictedvalues[i]=predictedvalues[i]+constant;
				residual_validation[i]=validationgtargetdouble[i]-predictedvalues[i];
			}
			Object[] Scores=new Object[predictedvalues_total_score.length]; 
			for (int i=0;i<predictedvalues_total_score.length;i++){
				// Scores are the full-table predictions with two decimals, while the Prediced
				// column below shows the same values with five.
				Scores[i]=deci.format(predictedvalues_total_score[i]+constant);
			}
			
			for (int i1=0;i1<predictedvalues_total.length;i1++){
				predictedvalues_total[i1]=predictedvalues_total[i1]+constant_total;
				}
				double[] residuals=new double[predictedvalues_total.length];
				for (int i1=0;i1<residuals.length;i1++){
					// Residuals for every table row, training and validation alike, are dep minus
					// prediction in row order, which relies on the inde and dep rows lining up.
					residuals[i1]=dep[i1]-predictedvalues_total[i1];
				}
				
				Object[] residual=new Object[residuals.length];
				for (int i1=0;i1<residuals.length;i1++){
					residual[i1]=decim.format(residuals[i1]);
				}
				
				// ANOVA F = (model SS / p) / (residual SS / (n - p - 1)) with n training rows and
				// p predictors; e.g. n = 23, p = 2, model SS 70 and residual SS 30 give
				// (70/2)/(30/20) = 35/1.5 = 23.333.
				int dofbeta=indes.length;
				int dofall =trainingsize-indes.length-1;
				double errorbeta=modeler/dofbeta;
				double erroall=ResidualSquares/dofall;
				
				double Fstatistic=errorbeta/erroall;
				Object fstat=decim.format(Fstatistic);
				
				// FDistribution needs both degrees of freedom to be positive, so n must exceed p +
				// 1 or the constructor throws; SIG is the upper-tail probability of the observed
				// F.
				FDistribution fDist=new FDistribution(dofbeta,dofall);
				
				double SIG=1-fDist.cumulativeProbability(Fstatistic);
				Object significant=decim.format(SIG);
				
				// Column 0 holds validation predictions and column 1 the actual validation
				// targets, so entry [0][1] of the correlation matrix is their Pearson r, and r
				// squared measures the validation fit; this needs at least two validation rows.
				double[][] dataformatrix=new double[predictedvalues.length][2];
				for (int i1=0;i1<predictedvalues.length;i1++){
					dataformatrix[i1][0]=predictedvalues[i1];
					dataformatrix[i1][1]=validationgtargetdouble[i1];
				}
				
				RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
				RealMatrix pearv=new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
				double[][] Rr=pear.getData();
				double[][] R_pvalue=pearv.getData();
				double Rcorr=Rr[0][1];
				
				double R_value=R_pvalue[0][1];
				double Rsquare=Rcorr*Rcorr;
				Object r_val=decim.format(Rcorr);
				Object Rsquare_val=decim.format(Rsquare);
				
				// getSortedValues returns the validation residuals in ascending order and replaces
				// the empty array allocated just before.
				DescriptiveStatistics regressionstats = new DescriptiveStatistics();
				for (int i1=0;i1<validationsize;i1++)
				{
					regressionstats.addValue(residual_validation[i1]);
				}
				double[] SortedValues=new double[validationsize]; 
				SortedValues=regressionstats.getSortedValues();
					
				XYSeriesCollection dataset = new XYSeriesCollection();
				XYSeries series_roc = new XYSeries("Residuals");
				for (int i1=0;i1<residual_validation.length;i1++)
				{
				// Each validation residual is plotted at its case number taken from
				// validation_cases.
				series_roc.add(validation_cases[i1],residual_validation[i1]);
				}
				dataset.addSeries(series_roc);
				JFreeChart chart = ChartFactory.createXYLineChart(" Validation Residuals per observation ",
						"Case Number", "Difference from prediction (Residual)", dataset,
						PlotOrientation.VERTICAL, true, true, true);
				chart.setBackgroundPaint(coloback);
				XYPlot plot = chart.getXYPlot();
				plot.setBackgroundPaint(Color.lightGray);
				plot.setDomainGridlinePaint(Color.white);
				plot.setRangeGridlinePaint(Color.white);
				ChartPanel chartPanel = new ChartPanel(chart);
				
				XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
				XYSeries series_kolsmisen = new XYSeries("Sorted Residuals");
				for (int i1=0;i1<residual_validation.length;i1++)
				{
				// The i-th smallest residual is drawn at the i-th validation case number, so the x
				// values keep case order while the y values rise.
				series_kolsmisen.add(validation_cases[i1],SortedValues[i1]);
				}
				datasetkolsmi.addSeries(series_kolsmisen);
				JFreeChart chartkolsmi = ChartFactory.createXYLineChart(" Sorted Residuals per observation ",
						"Sorted cases", "Sorted Residuals", datasetkolsmi,
						PlotOrientation.VERTICAL, true, true, true);
				chartkolsmi.setBackgroundPaint(coloback);
				ChartPanel chartPanels = new ChartPanel(chartkolsmi);
				
				XYSeriesCollection datasetdifference = new XYSeriesCollection();
				XYSeries series_difference = new XYSeries("Actual values ");
				XYSeries series_kolsmisens = new XYSeries("Predicted");
				// Actual and predicted validation values share each case number as x, which gives
				// two lines on one chart.
				for (int i1=0;i1<residual_validation.length;i1++)
				{
				series_difference.add(validation_cases[i1],validationgtargetdouble[i1]);
				series_kolsmisens.add(validation_cases[i1],predictedvalues[i1]);
				}
				datasetdifference.addSeries(series_difference);
				datasetdifference.addSeries(series_kolsmisens);
				JFreeChart chartdifference = ChartFactory.createXYLineChart("Actual Versus Predicted values ",
						"Cases", "Values", datasetdifference,
						PlotOrientation.VERTICAL, true, true, true);
				chartdifference.setBackgroundPaint(coloback);
				ChartPanel chartPanelss = new ChartPanel(chartdifference);
				
						
				Object[] predictedvalue=new Object[predictedvalues_total.length];
				for (int i1=0;i1<predictedvalues_total.length;i1++)
				{
					predictedvalue[i1]=decima.format(predictedvalues_total[i1]);
				}
							
				
				Object[] RowCounts=new Object[predictedvalues_total.length];
				// Case numbers run from 1 to the row count, so the first table row is labelled 1.
				for (int i1=1;i1<=RowCounts.length;i1++)
				{
					RowCounts[i1-1]=i1;
				}
				
				String[] Constant=new String[1];
				Constant[0]="Constant";
				mergearray mer=new mergearray();
				// Prepends the label Constant to the predictor names so that row i of the Betas
				// column names beta[i].
				Object[] both=mer.merge(Constant,indes);
				
				
				JFrame aframe=new JFrame("Least Square Regression with training set of "+trainingsize+" cases and validation set of "+validationsize+ " cases");
				Object[] nothing=new Object[13];
				String[] rows = new String[2];
				rows[0]="Variabes";
				rows[1]="Values of betas";
				// addColumn grows the model to the longest column it is given, so the table has
				// max(p + 1, 13) rows; with p = 2 that is 13, the Betas cells from row 3 down are
				// empty, and the diagnostics fill rows 0 to 9 of the last two columns.
				DefaultTableModel models = new DefaultTableModel();
				models.addColumn("Betas",both);
				models.addColumn("Values", betas);
				models.addColumn("Diagnostics",nothing);
				models.addColumn("Diag_Values",nothing);
				models.setValueAt("R_train",0,2);
				models.setValueAt(R,0,3);
				models.setValueAt("R_Square_train",1,2);
				models.setValueAt(Rs2,1,3);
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
				models.setValueAt("R_Validation",8,2);
				models.setValueAt(r_val,8,3);
				models.setValueAt("R_Sq_Validation",9,2);
				models.setValueAt(Rsquare_val,9,3);
				// One row per table row with case number, actual target, prediction, residual and
				// score; this is the model that Export writes.
				DefaultTableModel modelsa = new DefaultTableModel();
				modelsa.addColumn("Cases",RowCounts);
				modelsa.addColumn("Target_"+deps,Target);
				modelsa.addColumn("Prediced",predictedvalue);
				modelsa.addColumn("Residuals", residual);
				modelsa.addColumn("Scores",Scores);
				
				JTable tablet=new JTable(models);
				tablet.getTableHeader().setBackground(colos);
				tablet.setBackground(coloback);
				JTable tabless=new JTable(modelsa);
				tabless.getTableHeader().setBackground(colos);
				tabless.setBackground(coloback);
				JScrollPane scrollpanes= new JScrollPane(tablet);
				JScrollPane scrollpane= new JScrollPane(tabless);
				JButton export=new JButton("Export");
				
				JPanel listPanels= new JPanel();
				listPanels.setBackground(colos);
				Border  listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
				listPanels.setBorder(listPanelBordersas);
				// BoxLayout axis 1 is Y_AXIS, which stacks the three charts and the Export button
				// vertically inside a scroll pane.
				listPanels.setLayout(new BoxLayout(listPanels,1));
				
				chartPanel.setPreferredSize(new Dimension(400,400));
				chartPanels.setPreferredSize(new Dimension(400,400));
				chartPanelss.setPreferredSize(new Dimension(400,400));
				JScrollPane js = new JScrollPane(listPanels, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				js.setPreferredSize(new Dimension(600,800));
				listPanels.add(chartPanel);
				listPanels.add(chartPanels);
				listPanels.add(chartPanelss);
				listPanels.add(export);

				// The frame is undecorated and given a root pane decoration style instead; pack
				// runs before the panels are added, and setSize afterwards fixes the final size at
				// 1400 by 500.
				aframe.setUndecorated(true);
				aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
				aframe.pack();
				aframe.getContentPane().add("East",scrollpanes);
				aframe.getContentPane().add("West",scrollpane);
				aframe.getContentPane().add("Center",js);
				aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				
				aframe.setBackground(colos);
				aframe.setVisible(true);
				aframe.setSize(1400, 500);
				// The listener captures tabless, so the export writes that table's cells as they
				// stand when the button is pressed.
				export.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent txt) {
				        convertButtonActionPerformed(txt);
				    }

				    private void convertButtonActionPerformed(ActionEvent txt) {
				          
				            JFrame lframe = new JFrame();
				            
				            // show blocks until the save dialog closes; getFile returns null when
				            // the dialog was cancelled.
				            FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
				            fileDialog.show();
				            String dirname = fileDialog.getDirectory();
				            String filename = fileDialog.getFile();
				            // dialog was cancelled
				            if (filename == null) {
				                return;
				            }
				            
				            String[] names = new String[tabless.getColumnCount()];
				            for (int c = 0; c < tabless.getColumnCount(); c++) {
				                names[c] = tabless.getColumnName(c);
				            }
				           
				            // Cells are turned into strings and commas into periods, because
				            // DecimalFormat follows the default locale and may write a comma as
				            // the decimal separator; e.g. 1,500 becomes 1.500.
				            Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
				            String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
				            for (int r = 0; r < tabless.getRowCount(); r++) {
				                for (int c = 0; c < tabless.getColumnCount(); c++) {
				                    all_data[r][c] = all_the_data_to_be_exported[r][c].toString();
				                    all_data[r][c] = all_data[r][c].replace(",", ".");
				                }
				            }
				           
				            try {

				                String saveFile = filename;
				                // The header line holds the column names, each followed by a tab;
				                // every data row also ends with a tab, and the break skips the
				                // newline after the last row.
				                FileWriter writer = new FileWriter(dirname+saveFile);
				              
				                for (int c = 0; c < tabless.getColumnCount(); c++) {
				                    writer.append(names[c]);
				                    writer.append("\t");
				                }
				                writer.append("\n");
				                
				                for (int r = 0; r < tabless.getRowCount(); r++) 
				                {
				                    for (int c = 0; c < tabless.getColumnCount(); c++) {
				                        writer.append(all_data[r][c]);
				                        writer.append("\t");
				                    }
				                    if (r==((tabless.getRowCount())-1)){break;}else{
				                    writer.append("\n");
				                    }
				                }
				                
				                writer.close();
				            } catch (Exception exc) {
				            	// Any write error is only printed to standard error, and no
				            	// message is shown to the user.
				            	exc.printStackTrace();
				            }

				    }
				
			});
		
	}
}
