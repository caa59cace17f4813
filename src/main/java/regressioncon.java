/*
 * Fits an ordinary least squares regression of one table column on several others and opens a
 * window that reports the fit. regress pulls the dependent and independent values out of the given
 * JTable, fits them with Commons Math, and derives the residuals, predictions, R, R², the sums of
 * squares and an ANOVA F test with its p-value. It then builds three JFreeChart line charts:
 * residuals per case, the same residuals sorted, and actual against predicted values. It also
 * builds two tables, one with coefficients and diagnostics and one with per-case values. Each call
 * creates its own new frame and shares only the three colour fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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

	public class regressioncon {
private Color colo= new Color(105,150,120);  
/**
 * Used for table headers, the chart panel and the frame.
 */
private Color colos= new Color(235,215,90);  
/**
 * Background colour for the charts and table cells.
 */
private Color coloback= new Color(255,255,220);  
//********Thsi is for the Ordinarry Least Square Regression	*******************//		
public void regress(int x,int [] y,JTable tables,String first,String second){
  // x is the index of the dependent column and y holds the indices of the regressor columns, so
  // the data is read once here and split into the two arrays below.
  Object[][] A= GetJTableData.getTableData(tables);
  // Holds one row per observation and one column per entry of y, which is the layout newSampleData
  // expects alongside dep.
  double inde[][] =GetVariableMatrix_Checked.getvariable(tables.getRowCount(),A,y);	
  double dep[]    =GetVariable.getvariable(tables.getRowCount(),A,x);
	  // Boxed copy of the dependent values, used later as the Target column of the per-case table.
	  Object Target[]   = new Object[dep.length];  
	  for (int i=0;i<dep.length;i++){
		  Target[i]=dep[i];
	  }
   String	indes[] = new String[y.length];
  	for(int i=0;i<y.length;i++){
  		indes[i]=tables.getColumnName(y[i]);
  	}
  String deps=new String();
  deps=tables.getColumnName(x);
   
// This class fits an intercept by default, so beta gets y.length+1 entries with the constant at
// index 0, matching the "Constant" label placed ahead of the regressor names below.
OLSMultipleLinearRegression regression =new OLSMultipleLinearRegression();
double beta[];
// If the data is rejected, for example because collinear columns make the design matrix singular
// or there are too few rows, a message is shown and the method returns before any window is built.
try{
	regression.newSampleData(dep, inde);	
	beta= regression.estimateRegressionParameters();
} catch (Exception e) {
    JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");
	return;
}

// Coefficients and predictions are shown with five decimals, and residuals and diagnostics with
// three.
DecimalFormat decima = new DecimalFormat("0.00000");
DecimalFormat decim = new DecimalFormat("0.000");
DecimalFormat decim1 = new DecimalFormat("0.00");
Object betas[] = new Object[beta.length];
for (int i=0;i<beta.length ;i++){
	betas[i]= decima.format(beta[i]);
	
}
double residuals[] =regression.estimateResiduals();
Object residual[]=new Object[residuals.length];
for (int i=0;i<residuals.length ;i++){
	residual[i]=decim.format(residuals[i]);
}

double regressandVariance=regression.estimateRegressandVariance();
decim.format(regressandVariance);

double SumofSquares=regression.calculateTotalSumOfSquares();
Object SumofSquare=decim.format(SumofSquares);

double ResidualSquares=regression.calculateResidualSumOfSquares();
Object ResidualSquare=decim.format(ResidualSquares);
// The explained (model) sum of squares is total minus residual, for example 50 − 12 = 38.
Object modelsss=decim.format(SumofSquares-ResidualSquares);
double modeler=(SumofSquares-ResidualSquares);
double rSquared=regression.calculateRSquared();
// R is the multiple correlation, the square root of R², for example an R² of 0.81 gives 0.900.
Object R=decim.format(Math.sqrt(rSquared));
Object Rs2 =decim.format(rSquared);

double sigma=regression.estimateRegressionStandardError();
Object Sigm=decim.format(sigma);
double predictedvalues[]=new double[dep.length];

// For 20 rows and 3 regressors, the degrees of freedom are 3 and 20−3−1 = 16, and F = (model
// SS/3)/(residual SS/16).
int dofbeta=indes.length;
int dofall=dep.length-indes.length-1;	
double errorbeta=modeler/dofbeta;
double erroall=ResidualSquares/dofall;
double Fstatistic=errorbeta/erroall;
Object fstat =decim.format(Fstatistic);
FDistribution F=new FDistribution(dofbeta,dofall);
// The p-value is the upper tail of the F distribution beyond the observed statistic.
double SIG=1-F.cumulativeProbability(Fstatistic);
Object significant=decim.format(SIG);

for (int i=0;i<dep.length ;i++){
	// Residuals are actual minus fitted, so fitted equals actual minus residual.
	predictedvalues[i]=dep[i]-residuals[i];
}

// The residuals are collected here only so they can be read back in ascending order for the second
// chart.
DescriptiveStatistics regressionstats = new DescriptiveStatistics();
for (int k=0;k<dep.length;k++){
	regressionstats.addValue(residuals[k]);
}
double SortedValues[]= new double[tables.getRowCount()];

SortedValues= regressionstats.getSortedValues();

XYSeriesCollection dataset = new XYSeriesCollection();
XYSeries series_roc= new  XYSeries("Residuals");
// The x axis is the zero-based case index.
for(int k=0;k<residuals.length;k++){
	series_roc.add(k,residuals[k]);
}
dataset.addSeries(series_roc);
JFreeChart chart=ChartFactory.createXYLineChart(" Residuals per observation ","Case Number","Difference from prediction (Residual)",dataset,PlotOrientation.VERTICAL,true,true,true);
chart.setBackgroundPaint(coloback);

XYPlot plot=chart.getXYPlot();
plot.setBackgroundPaint(Color.lightGray);
plot.setDomainGridlinePaint(Color.white);
plot.setRangeGridlinePaint(Color.white);

ChartPanel chartPanel=new ChartPanel(chart);
XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
XYSeries  series_kolsmisen= new  XYSeries("Sorted Residuals");
// The k-th smallest residual is plotted against its rank k.
for(int k=0;k<residuals.length;k++){
	series_kolsmisen.add(k,SortedValues[k]);
}
datasetkolsmi.addSeries(series_kolsmisen);
JFreeChart chartkolsmi=ChartFactory.createXYLineChart(" Sorted Residuals per observation ","Sorted cases","Sorted Residuals",datasetkolsmi,PlotOrientation.VERTICAL,true,true,true);
chartkolsmi.setBackgroundPaint(coloback);	
ChartPanel chartPanels=new ChartPanel(chartkolsmi);
XYSeriesCollection datasetdifference = new XYSeriesCollection();
XYSeries series_difference= new  XYSeries("Actual values ");
XYSeries series_kolsmisens= new  XYSeries("Predicted");
// Actual and predicted values share one chart as two series on the same case index.
for(int k=0;k<residuals.length;k++){
	series_difference.add(k,dep[k]);
	series_kolsmisens.add(k,predictedvalues[k]);
}
datasetdifference.addSeries(series_difference);
datasetdifference.addSeries(series_kolsmisens);
JFreeChart chartdifference=ChartFactory.createXYLineChart("Actual Versus Predicted values ","Cases","Values",datasetdifference,PlotOrientation.VERTICAL,true,true,true);
chartdifference.setBackgroundPaint(coloback);

ChartPanel chartPanelss=new ChartPanel(chartdifference);
	Object predictedvalue[]=new Object[predictedvalues.length];	
	for (int i=0;i<predictedvalues.length;i++){
		predictedvalue[i]=decima.format(predictedvalues[i]);
	}
	
	Object RowCounts[]=new Object[dep.length];	
	// Case numbers in the table start at 1, while the chart axes start at 0.
	for (int i=1;i<=dep.length;i++){
		RowCounts[i-1]=i;
	}	
	
   String Constant[]= new String[1];
   Constant[0]="Constant";

   mergearray mer = new mergearray();
   Object both[]=mer.merge(Constant,indes);
  
JFrame aframe=new JFrame("Least Square Regression for the training set");
// These eleven nulls give the two diagnostics columns eleven slots. DefaultTableModel pads shorter
// columns with nulls, so the table has as many rows as the larger of the coefficient count and 11.
Object nothing[]=new Object[11];



String [] rows= new String [2]; 
rows[0]="Variabes"; rows[1]="Values of betas";
DefaultTableModel models = new DefaultTableModel();
	models.addColumn("Betas",both);
	models.addColumn("Values",betas);
	models.addColumn("Diagnostics",nothing);
	models.addColumn("Diag_Values",nothing);
		// Each diagnostic puts its name in column 2 and its formatted value in column 3, filling
		// rows 0 to 7.
		models.setValueAt("R",0,2);
		models.setValueAt(R,0,3);
		models.setValueAt("R_Square",1,2);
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
	DefaultTableModel modelsa = new DefaultTableModel();
	// Per-case table with one row per observation: case number, actual value, prediction and
	// residual.
	modelsa.addColumn("Cases",RowCounts);
	modelsa.addColumn("Target_"+deps,Target);
	modelsa.addColumn("predicted_vs",predictedvalue);	
	modelsa.addColumn("Residuals",residual);
	JTable tablet = new JTable(models);			
	tablet.getTableHeader().setBackground(colos);				
	tablet.setBackground(coloback) ;
JTable tabless = new JTable(modelsa);			
	tabless.getTableHeader().setBackground(colos);			
	tabless.setBackground(coloback) ;		
JScrollPane scrollpanes = new JScrollPane(tablet);
	scrollpanes.setBackground(colos) ;
JScrollPane scrollpane = new JScrollPane(tabless);
JPanel listPanels = new  JPanel();
	listPanels.setBackground(colos);
	Border listPanelBordersas =BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
	listPanels.setBorder(listPanelBordersas);
	// A vertical BoxLayout stacks the three 400×400 charts one above the other inside the scroll
	// pane.
	listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
	chartPanel.setPreferredSize(new Dimension(400,400)); 
	chartPanels.setPreferredSize(new Dimension(400,400));	
	chartPanelss.setPreferredSize(new Dimension(400,400));	
	
JScrollPane js = new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	js.setPreferredSize(new Dimension(600,800));	
	listPanels.add(chartPanel);
    listPanels.add(chartPanels);
   listPanels.add(chartPanelss);    	
    
	// The native frame border is removed so that the root pane can draw its own decoration in the
	// dialog style when the look and feel supports it.
	aframe.setUndecorated(true);
	aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
	aframe.pack();
	// The content pane uses BorderLayout, so the coefficients go to the east, the per-case values
	// to the west and the charts to the centre.
	aframe.getContentPane().add("East",scrollpanes);
	aframe.getContentPane().add("West",scrollpane);
	aframe.getContentPane().add("Center", js);	
	// Closing the window disposes only this frame.
	aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	
	aframe.setBackground(colos);
	aframe.setVisible(true);
	// Calling setSize after pack and after showing the frame fixes the final window size at
	// 1400×500.
	aframe.setSize(1400,500);
	
	}
}
