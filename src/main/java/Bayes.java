/*
 * Scores the rows of a JTable with a two-class Naive Bayes model and shows the results in a new
 * window. regress reads target column x and predictor columns y and requires exactly two target
 * labels. It takes per-class means and variances of each predictor and turns Gaussian densities at
 * 0 and 1 into per-predictor factors, whose product is each row's score. It then checks the scores
 * against the target with Pearson correlation, ROC area, Gini and a Kolmogorov-Smirnov distance,
 * and draws four charts and three tables. A button rebuilds a classification matrix for a typed
 * cut-off. All data lives in locals of one call, and the button listener captures them.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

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

public class Bayes {

private Color colo= new Color(105,150,120);
/**
 * Used for table headers, the panel holding the matrix and charts, and the frame background;
 * coloback below backs the charts and tables.
 */
private Color colos=new Color(235,215,90);
private Color coloback =new Color(255, 255, 220);
	/**
	 * x is the target column index and y the predictor column indexes, in the order their results
	 * appear in every table. first is used only in chart titles. If pointer equals "-", the sign
	 * of every score is flipped.
	 */
	public void regress(final int x, final int y[],JTable tables,String first, String second, String pointer){	
		Object[][]A= GetJTableData.getTableData(tables);

		// Rows are cases and columns follow the order of y, so indesa[j][i] is predictor i for
		// case j throughout the method.
		final double[][] indesa = GetVariableMatrix_Checked.getvariable( tables.getRowCount(),A,  y);
			
		final double[] dep = GetVariable.getvariable(tables.getRowCount(),A,  x);
		
		double[][]dep_double = new double[dep.length][1];

		for (int i=0;i<dep.length;i++){
			dep_double[i][0]= dep[i];	
		}
		int[] pebint = new int[dep.length];

		
		for (int i=0;i<dep.length;i++){
			pebint[i]= (int) dep[i];
		}
		final Object[]Target= new Object[dep.length];
		for (int i=0;i<dep.length;i++){
			
			Target[i]=dep[i];
		}
				
		// The target labels as strings; every class test below uses String.equals on these, so
		// labels must match text exactly to share a class.
		final String[] depsa=GetVariableString.GetVariableString(tables.getRowCount(),A,  x);
		String deps=new String();
		deps=tables.getColumnName(x);

		String[] indes  = new String[y.length];
		for(int i=0; i<y.length; i++)
			indes[i] = tables.getColumnName(y[i]);

		// Collapsing labels into a set gives the distinct categories; any count other than two
		// ends the call after a message, before any window is built.
		Set<String> targetal = new HashSet<String>();
		for(int i=0; i<depsa.length; i++){
			targetal.add(depsa[i]);
		}
		
		Object[] Targets =  (Object[])targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		if (Targetsize !=2 ) {
			JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");	
		return;}

		final String[] Tar = new String [2];
		
		// Which label lands in Tar[0] follows HashSet iteration order, not row order. Tar[0] is
		// the class whose densities raise the score, and it counts as the positive class in the
		// ROC, AUC and cut-off matrix.
		Tar[0]=Targets[1].toString();
		
		Tar[1]=Targets[0].toString();
		
		final DecimalFormat decima= new DecimalFormat( "0.0000000" );
		final DecimalFormat decim= new DecimalFormat( "0.000" );
		final DecimalFormat deci= new DecimalFormat( "0.00" );
		final double[] predictedvalues= new double[depsa.length];
		double []Category_1= new double[y.length];
		double []Category_2= new double[y.length];
		double []Category_1_var= new double[y.length];
		double []Category_2_var= new double[y.length];
		Object []Category_zero= new Object[y.length];
		Object []Category_one= new Object[y.length];
		Object []Category_zero_var= new Object[y.length];
		Object []Category_one_var= new Object[y.length];

		// Mean and sample variance of each predictor over the rows labelled Tar[0]. A predictor
		// that is constant within a class gets variance zero, which makes the density formulas
		// below divide by zero.
		for(int i=0; i<y.length; i++){
			DescriptiveStatistics means = new DescriptiveStatistics();
			for (int j=0; j<depsa.length; j++){
			if (depsa[j].equals(Tar[0])){means.addValue(indesa[j][i]);
			}	
			}	
		Category_1[i]=means.getMean();
		Category_1_var[i]=means.getVariance();

			}

		// Same statistics over the rows labelled Tar[1]; these feed the second density.
		for(int i=0; i<y.length; i++){
			DescriptiveStatistics means = new DescriptiveStatistics();
			for (int j=0; j<depsa.length; j++){
			if (depsa[j].equals(Tar[1])){means.addValue(indesa[j][i]);
			}	
			}
		Category_2[i]=means.getMean();
		Category_2_var[i]=means.getVariance();
			}
		for(int i=0; i<Category_1.length; i++){
			Category_zero[i]=deci.format(Category_1[i]);
			Category_zero_var[i]=deci.format(Category_1_var[i]);
		}
		for(int i=0; i<Category_2.length; i++){
			Category_one[i]=deci.format(Category_2[i]);
			Category_one_var[i]=deci.format(Category_2_var[i]);
			}
		// principalcount[j] counts rows carrying Targets[j]. Because Tar[0] is Targets[1], index 1
		// holds the Tar[0] count, so with 40 of 100 rows in Tar[0], PrincipalTar0 below is 0.4.
		double[] principalcount= new double[Targetsize];
		for (int j=0;j<Targetsize;j++) {	
			for (int i=0; i<depsa.length; i++){
				if  (Targets[j].equals(depsa[i])){
				principalcount[j]++;
				}
						}
			
		}
		
		
		final double PrincipalTar0 =(double)principalcount[1]/depsa.length;
		final double PrincipalTar1 =(double)principalcount[0]/depsa.length;
		
		double[][]datafirst=new double[depsa.length][y.length];
		double[][]datasecond=new double[depsa.length][y.length];
		double[]firstdata=new double[depsa.length];
		double[]seconddata=new double[depsa.length];
		double[]Difference=new double[depsa.length];
		Object[]Differences=new Object[depsa.length];
		
		// Gaussian likelihood of each case per category, weighted by the category's prior
		for(int i=0; i<depsa.length; i++){
			firstdata[i]=1.0;
			seconddata[i]=1.0;
			for (int j=0; j<y.length; j++){
			datafirst[i][j]=(1/Math.sqrt(2*Math.PI*Category_1_var[j]))*Math.exp(-((indesa[i][j]-Category_1[j])*(indesa[i][j]-Category_1[j]))/(2*Category_1_var[j]));	
			datasecond[i][j]=(1/Math.sqrt(2*Math.PI*Category_2_var[j]))*Math.exp(-((indesa[i][j]-Category_2[j])*(indesa[i][j]-Category_2[j]))/(2*Category_2_var[j]));	
			firstdata[i]*=datafirst[i][j];
			seconddata[i]*=datasecond[i][j];	
		}
			// Applying the priors after the product gives unnormalised class posteriors; a
			// positive Difference means the row looks more like Tar[0]. These feed only the
			// per-case table, not the score.
			firstdata[i]*= PrincipalTar0;
			seconddata[i]*= PrincipalTar1;
			Difference[i]=firstdata[i]-seconddata[i] ;
		}
		Object[]score_first=new Object[depsa.length];
		Object[]score_second=new Object[depsa.length];
		for(int i=0; i<depsa.length; i++){
			score_first[i]=decima.format(firstdata[i]);
		}
		for(int i=0; i<depsa.length; i++){
			score_second[i]=decima.format(seconddata[i]);
		}	
		for(int i=0; i<depsa.length; i++){
			Differences[i]=decima.format(Difference[i]);	
		}		
		double[]beta_1 = new double[y.length];
		double[]beta_0 = new double[y.length];
		Object[]beta_1s = new Object[y.length];
		Object[]beta_0s = new Object[y.length];

		// Each predictor's factor at value 1 is the Tar[0] density at 1 minus the Tar[1] density
		// at 1, plus 1, so equal densities give the neutral factor 1. Densities of 0.8 and 0.5
		// give 1.3; beta_0 does the same at value 0.
		for (int j=0; j<y.length; j++){
		beta_1[j] = (1/Math.sqrt(2*Math.PI*Category_1_var[j]))*Math.exp(-((1-Category_1[j])*(1-Category_1[j]))/(2*Category_1_var[j])) - (1/Math.sqrt(2*Math.PI*Category_2_var[j]))*Math.exp(-((1-Category_2[j])*(1-Category_2[j]))/(2*Category_2_var[j]))+1;
		beta_0[j] = (1/Math.sqrt(2*Math.PI*Category_1_var[j]))*Math.exp(-((0-Category_1[j])*(0-Category_1[j]))/(2*Category_1_var[j])) - (1/Math.sqrt(2*Math.PI*Category_2_var[j]))*Math.exp(-((0-Category_2[j])*(0-Category_2[j]))/(2*Category_2_var[j]))+1;
		beta_1s[j]=decima.format(beta_1[j]);
		beta_0s[j]=decima.format(beta_0[j]);	
			}
		
		// Each predictor must be exactly 0 or 1. On the first other value a message names the
		// column and the call returns, so no window appears.
		double[][]probs = new double[depsa.length][y.length];
		for(int i=0; i<depsa.length; i++){
			for (int j=0; j<y.length; j++){
				if (indesa[i][j] == 1) {
					probs[i][j] =  beta_1[j];
				} else if (indesa[i][j] == 0) {
					probs[i][j] = beta_0[j];
				}else{
				JOptionPane.showMessageDialog(null,"for this technique, in order to wrok, you need binary variables and "+ indes[j]+" is not binary!");	
				return;
				}
			}
		}
		double[]firstdatas=new double[depsa.length];
		for(int i=0; i<depsa.length; i++){
			firstdatas[i]=1.0;
		}
			
		// A row's score is the product of its chosen factors. With two predictors whose factors
		// are 1.3 and 0.9, the score is 1.17.
		for(int i=0; i<depsa.length; i++){
			for (int j=0; j<y.length; j++){
				firstdatas[i]*=probs[i][j];		  
			}		
		}
		
		for(int i=0; i<depsa.length; i++){
		predictedvalues[i]=firstdatas[i];		  
		}
		// A null pointer throws inside the try and is swallowed, leaving the scores unnegated.
		try{
			if (pointer.equals("-")){
		for(int i=0; i<depsa.length; i++){
			predictedvalues[i]=-firstdatas[i];
		}
		}
		} catch(Exception L){}

		// Column 0 is the score and column 1 the numeric target, so entry [0][1] of each matrix
		// relates score to target. R^2 is the square of that correlation.
		double [][]dataformatrix= new double[predictedvalues.length][2];
		for (int i=0;i<predictedvalues.length;i++)
		{  	
		dataformatrix[i][0]=predictedvalues[i];		
		dataformatrix[i][1]=dep[i];	
		}
		RealMatrix pear=new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
		RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
		double [][]R = pear.getData();
		double [][]R_pvalue = pearv.getData();
		double Rcorr = R[0][1];
		double R_value = R_pvalue[0][1];
		double Rsquare = Rcorr*Rcorr;	
		
		DescriptiveStatistics regressionstats = new DescriptiveStatistics(); 
			for (int k=0; k<dep.length;k++)
			{  	
			regressionstats.addValue(predictedvalues[k]);	
			}
			// The array allocated here is replaced by the ascending copy that getSortedValues
			// returns.
			double[] SortedValues = new  double[tables.getRowCount()];
			SortedValues = regressionstats.getSortedValues();
			
			// getsensspec receives the sorted scores, the two labels, the raw labels and the
			// scores. The arrays it returns are read by index side by side in the charts below.
			getsensspec roca = new getsensspec();
			roca.generate(SortedValues,Tar,depsa,predictedvalues);
			final double[] sens_for_roc = roca.getsensitivity();
			final double[] spec_for_roc = roca.getspecificityminus();
			double[] difference= roca.getdifference();
			final double[] cumulative_population= roca.getcumpop();
			double[] oddss = roca.getodds();
			int[] all_cases = roca.Cases();

			// casess[0] is shown as the K-S distance and casess[1] is the index of the marked
			// point in the curve arrays. casess[2] is where the vertical marker is drawn on the
			// K-S chart.
			double[] casess = roca.getmaxdiff(SortedValues,all_cases);

			final Object Maxdif =deci.format(casess[0]);
			int cases = (int)casess[1];
			final double prepro= casess[2];

			int stop_case=0;

			double[] differencecurve = new double[sens_for_roc.length];
			for (int i=0; i<sens_for_roc.length; i ++){
				differencecurve[i]= spec_for_roc[cases] + Math.random();
				if ( differencecurve[i] > sens_for_roc[i]){
				differencecurve[i] = sens_for_roc[i];}
			
				}
			// stop_case is the first index whose cumulative population exceeds 95. If none does,
			// it stays 0 and the odds chart gets no points.
			for (int i=0; i<cumulative_population.length; i ++){
				if ( cumulative_population[i] > 95){
				stop_case=i;
				break;}
				}
//Create the Graph for the training set.
XYSeriesCollection dataset = new XYSeriesCollection();
XYSeries series_roc = new XYSeries("RoC");
XYSeries series_Principal= new XYSeries("Principal");
// Both series start at (1,1). The Principal series plots sensitivity against itself, giving a
// diagonal reference over the same points.
series_roc.add(1,1);
series_Principal.add(1,1);
for (int i = 0; i < sens_for_roc.length; i++){
series_roc.add(spec_for_roc[i],sens_for_roc[i]);
series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
}
dataset.addSeries(series_roc);
dataset.addSeries(series_Principal);
final JFreeChart chart = ChartFactory.createXYLineChart(
"ROC Curve for "+first,"1 - Specificity","Sensitivity",
dataset,PlotOrientation.VERTICAL,true,true,true);
chart.setBackgroundPaint(coloback);
XYPlot plot = (XYPlot) chart.getXYPlot();
plot.setBackgroundPaint(Color.lightGray);
plot.setDomainGridlinePaint(Color.white);
plot.setRangeGridlinePaint(Color.white);
final ChartPanel chartPanel = new ChartPanel(chart);
		
XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
XYSeries series_kolsmisen = new XYSeries(Tar[0]);
XYSeries series_kolsmispec= new XYSeries(Tar[1]);
XYSeries series_dif=new XYSeries("Max Difference");	  
		
		
// Each curve is plotted against the sorted score at all_cases[i]. The loop stops at the first
// point where both values are zero, dropping the rest of the arrays.
for (int i = 0; i < sens_for_roc.length ; i++){
if (spec_for_roc[i] == 0 && sens_for_roc[i] == 0) break;
series_kolsmisen.add(SortedValues[all_cases[i]],spec_for_roc[i]);
series_kolsmispec.add(SortedValues[all_cases[i]],sens_for_roc[i]);	  
}
// A vertical segment at prepro joining the two curves at the marked index shows the K-S gap.
series_dif.add(prepro,sens_for_roc[cases]);
series_dif.add(prepro,spec_for_roc[cases]);
		
datasetkolsmi.addSeries(series_kolsmisen);
datasetkolsmi.addSeries(series_kolsmispec);
datasetkolsmi.addSeries(series_dif);
		
final JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
"Kolmogorov-Smirnov for "+first,"Predicted Values","Cumlative(%)",
datasetkolsmi,PlotOrientation.VERTICAL,true,true,true);
chartkolsmi.setBackgroundPaint(coloback);
final ChartPanel chartPanels = new ChartPanel(chartkolsmi);
		
XYSeriesCollection datasetdifference= new XYSeriesCollection();
XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
XYSeries series_differences = new XYSeries("Max Difference");

for (int i = 0; i < cumulative_population.length ; i++){
series_difference.add(cumulative_population[i],difference[i]);
}
// The marker drops from the maximum difference to zero at its cumulative population.
series_differences.add(cumulative_population[cases],difference[cases]);
series_differences.add(cumulative_population[cases],0);
		
datasetdifference.addSeries(series_difference);
datasetdifference.addSeries(series_differences);
		
final JFreeChart chartdifference = ChartFactory.createXYLineChart(
"Difference of Sensitivity -(1-Specificity) Chart for "+first,"Cumlative popuation(%)","Difference of Sensitivity -(1-Specificity)",
datasetdifference,PlotOrientation.VERTICAL,true,true,true);
chartdifference.setBackgroundPaint(coloback);
final ChartPanel chartPanelss = new ChartPanel(chartdifference);
		
XYSeriesCollection datasetodds= new XYSeriesCollection();
XYSeries series_odds = new XYSeries(" The Odds");

	
// Points at or beyond stop_case are left off.
for (int i = 0; i < stop_case ; i++){
series_odds.add(cumulative_population[i],oddss[i]);
}
		
datasetodds.addSeries(series_odds);
		
final JFreeChart chartodds = ChartFactory.createXYLineChart(
"The odds versus cumulative population Chart for "+first,"Cumlative popuation(%)","The odds",
datasetodds,PlotOrientation.VERTICAL,true,true,true);
chartodds.setBackgroundPaint(coloback);
final ChartPanel chartPanelsss = new ChartPanel(chartodds);
		
Object predictedvalue []= new Object[predictedvalues.length];
for (int i=0;i<predictedvalues.length;i++){
predictedvalue[i]=decima.format(predictedvalues[i]);
}
		
Object RowCounts[] = new Object[dep.length];
// Case numbers start at 1 so they read as row numbers in the per-case table.
for(int i=1; i<= dep.length; i++){
RowCounts[i-1]= i;
}	 
		
new mergearray();
Object both[]=new Object[indes.length];
for(int i=0; i<indes.length; i++){
both[i]=indes[i];
}

double firstc=0,secon=0;

// Every row not labelled Tar[0] is counted as second; with exactly two labels that is Tar[1].
// combination is the number of cross-class pairs.
for(int i=0; i<predictedvalues.length;i++){
if (Tar[0].equals(depsa[i])){
firstc++;
			}else{
secon++;
			}
}
final double combination=firstc*secon;

		
final int fir=(int)firstc;
final int sec=(int)secon;
double[]p_first=new double[fir];
double[]p_second=new double[sec];

int o=0;
int k=0;
// Splits the scores by class; o and k are fill positions for the two arrays.
for(int i=0; i<predictedvalues.length;i++){
if (Tar[0].equals(depsa[i])){
p_first[o]=predictedvalues[i];
o++;
			}else{
p_second[k]=predictedvalues[i];
k++;
			}
		}
double []countall= new double[p_first.length];
double []countall_plus= new double[p_first.length];
// countall counts strict wins of each Tar[0] score over Tar[1] scores, and countall_plus counts
// ties as wins too.
for(int i=0; i<p_first.length;i++){	
for(int j=0; j<p_second.length; j++){
if (p_first[i]>p_second[j]){	
countall[i]++;
				}
if (p_first[i]>=p_second[j]){	
countall_plus[i]++;
				}
			
			}
		
		}

DescriptiveStatistics stats = new DescriptiveStatistics(); 
DescriptiveStatistics stats_plus = new DescriptiveStatistics();
		
for(int i=0; i<p_first.length;i++){
stats.addValue(countall[i]);	
stats_plus.addValue(countall_plus[i]);		
		}	
double sumall = stats.getSum();
double sumallplus = stats_plus.getSum();
final Object AUC;
final Object Genie;


// Averaging the two rates scores ties as half a win. For Tar[0] scores {0.9, 0.5} and Tar[1]
// scores {0.5, 0.2}, strict wins are 3 and wins with ties are 4 of 4 pairs, so ROC is 0.875 and
// Gini is 75%.
double Roc=(sumall/combination+sumallplus/combination)/2;
double gini=(2*Roc-1)*100;
AUC=decim.format(Roc);
Genie=deci.format(gini)+"%";		
			
	
// Rows 1 and 2 hold predicted Tar[0] and Tar[1], and columns 1 and 2 the actual classes. Rows 3 to
// 7 take metric values in column 1. All cells stay blank until the button is pressed.
final Object[][] empty= new Object[8][3];
empty[0][1]=Tar[0];
empty[0][2]=Tar[1];
empty[1][0]=Tar[0];
empty[2][0]=Tar[1];
empty[3][0]="Sensitivity";
empty[4][0]="Specificity";
empty[5][0]="Clas_Accuracy";
empty[6][0]="Rejection_Rate";
empty[7][0]="Odds";	
String[] emptyness=new  String[3];
		
JFrame aframe= new JFrame ("Naive Bayes analysis for the training set" );

// The same empty row is added five times to reserve the metric rows after the predictor rows.
Object  row[]= new Object[6];
DefaultTableModel models = new DefaultTableModel();
//Table for the coefficients
models.addColumn("Betas",both);
models.addColumn("Beta=1",beta_1s);
models.addColumn("Beta=0",beta_0s);
models.addColumn("Mean:"+Tar[0],Category_zero);
models.addColumn("Mean:"+Tar[1],Category_one);
models.addColumn("Var:"+Tar[0],Category_zero_var);
models.addColumn("Var:"+Tar[1],Category_one_var);
models.addRow(row);
models.addRow(row);
models.addRow(row);
models.addRow(row);
models.addRow(row);

models.setValueAt("ROC",beta_1s.length,0);
models.setValueAt(AUC,beta_1s.length,1);

models.setValueAt("Gini",beta_1s.length+1,0);
models.setValueAt(Genie,beta_1s.length+1,1);

models.setValueAt("K-S distance",beta_1s.length+2,0);
models.setValueAt(Maxdif,beta_1s.length+2,1);

models.setValueAt("R",beta_1s.length+3,0);
models.setValueAt(deci.format(Rcorr),beta_1s.length+3,1);

models.setValueAt("R^2",beta_1s.length+4,0);
models.setValueAt(deci.format(Rsquare),beta_1s.length+4,1);


DefaultTableModel modelsa = new DefaultTableModel();
modelsa.addColumn("Cases", RowCounts);
modelsa.addColumn("Target_"+deps, Target);
modelsa.addColumn("Predicted_Value", predictedvalue);
modelsa.addColumn("Category:"+Tar[0], score_first);
modelsa.addColumn("Category:"+Tar[1], score_second);
modelsa.addColumn("predicted_Diff", Differences);

DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

		
		// The field starts with prompt text that does not parse as a number, so pressing the
		// button without editing only shows the message.
		final JTextField valueField = new JTextField("Set cut-off", 10);
		
		JButton button = new JButton("New Matrix");

		// The listener reads predictedvalues, depsa, Tar, deci and modelsas from this call, so
		// each window recomputes against its own data.
		button.addActionListener(new java.awt.event.ActionListener(){
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent jbt) {
				convertButtonActionPerformed3(jbt);		
			}
			private void convertButtonActionPerformed3(final java.awt.event.ActionEvent jbt) {
		final double cutoff;
		try {cutoff = Double.parseDouble(valueField.getText());}
		catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
		
		
		double firstcategorycount=0,firstcnotfirstcategorycount=0,secondcategorycount=0,secondnotfirstcategorycount=0;
		double Sensitivity=0,Specificity=0,Classaccuracy=0,Reject=0,odds=0;

		// Scores strictly above the cut-off are predicted Tar[0]; a score equal to it falls on the
		// Tar[1] side.
		for (int i =0;i<predictedvalues.length;i++){
			if(predictedvalues[i]>cutoff){
				if(Tar[0].equals(depsa[i])){
					firstcategorycount++;
				}
				else{
					firstcnotfirstcategorycount++;
				}
			}else {
				if(Tar[1].equals(depsa[i])){
					secondcategorycount++;
				}
				else{
					secondnotfirstcategorycount++;
				}
			}			
		}
		// With 30 true Tar[0], 10 missed Tar[0], 45 true Tar[1] and 15 false Tar[0], sensitivity
		// and specificity are 75%, accuracy is 75% and the rejection rate, the share predicted
		// Tar[1], is 55%.
		Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
		Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
		Classaccuracy=((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
		Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
		// Odds are true over false Tar[0] predictions, 30/15 = 2.00 in that example. A zero
		// denominator yields Infinity, or NaN when both counts are zero.
		odds=(firstcategorycount)/firstcnotfirstcategorycount;
		
		final Object Sense =deci.format(Sensitivity)+"%";
		final Object Spec =deci.format(Specificity)+"%";
		final Object Class =deci.format(Classaccuracy)+"%";
		final Object Rej =deci.format(Reject)+"%";
		final Object odd =deci.format(odds);
	
		// Each press overwrites the same cells, so the matrix always reflects the last cut-off
		// entered.
		modelsas.setValueAt(firstcategorycount,1,1);
		modelsas.setValueAt(firstcnotfirstcategorycount,1,2);
		modelsas.setValueAt(secondnotfirstcategorycount,2,1);
		modelsas.setValueAt(secondcategorycount,2,2);
		modelsas.setValueAt(Sense,3,1);
		modelsas.setValueAt(Spec,4,1);
		modelsas.setValueAt(Class,5,1);
		modelsas.setValueAt(Rej,6,1);
		modelsas.setValueAt(odd,7,1);

		
	
	}

	});
		
		final JTable tablet= new JTable(models);
		tablet.getTableHeader().setBackground(colos);
		tablet.setBackground(coloback);
		tablet.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		
		JTable tabless= new JTable(modelsa);
		tabless.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		tabless.getTableHeader().setBackground(colos);
		tabless.setBackground(coloback);
		
		JTable tablessa= new JTable(modelsas);
		tablessa.getTableHeader().setBackground(colos);
		tablessa.setBackground(coloback);
		JScrollPane scrollpanes = new JScrollPane(tablet);
		final JScrollPane scrollpane = new JScrollPane(tabless);
		JPanel listPanels = new JPanel();
		listPanels.setBackground(colos);		
		Border listPanelBordersas = BorderFactory.createTitledBorder("Naive Bayes Classification matrix for variable : "+deps);

		listPanels.setBorder(listPanelBordersas);
		
		listPanels.add(tablessa);
		listPanels.add(valueField);
		listPanels.add(button);
		
		// The Y_AXIS layout stacks the matrix, field and button, then the four charts added below.
		listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
		
		chartPanel.setPreferredSize(new java.awt.Dimension(400, 400));
		chartPanels.setPreferredSize(new java.awt.Dimension(400, 400));
		chartPanelss.setPreferredSize(new java.awt.Dimension(400, 400));
		chartPanelsss.setPreferredSize(new java.awt.Dimension(400, 400));
		final JScrollPane js = new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		 js.setPreferredSize(new Dimension(600,800));
		
		
		listPanels.add(chartPanel);
		listPanels.add(chartPanels);
		listPanels.add(chartPanelss);
		listPanels.add(chartPanelsss);
		
		// The frame is undecorated, and the root pane's decoration style gives it a Swing-drawn
		// title bar. pack runs before the content is added, so the final size comes from setSize
		// after the frame is shown. Closing disposes only this window.
		aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.pack();
		aframe.getContentPane().add("East", scrollpanes);
		aframe.getContentPane().add("West", scrollpane);
		aframe.getContentPane().add("Center", js);
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aframe.setBackground(colos);
		aframe.setVisible(true);
		aframe.setSize(1400,500);
			
	
	}
}
