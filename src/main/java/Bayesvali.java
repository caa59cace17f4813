/*
 * Fits a naive Bayes style scorer for a two-category target to the rows of a Swing table, scores
 * every row and a validation subset, and shows the results in a window of tables and charts. The
 * single method regress reads the chosen target, predictor and partition columns and splits the
 * rows through Partition. It then takes per-category means and variances from the training rows
 * only. Those statistics give per-row Gaussian likelihoods and the per-predictor Beta=1 and Beta=0
 * weights, and products of those weights over the binary predictors are the predictions behind the
 * correlation, the AUC and Gini, and the getsensspec curves. Two listeners built at the end keep
 * using the validation predictions and table models after regress returns: one rebuilds the
 * confusion matrix for a typed cut-off, the other writes the per-case table to a tab-separated
 * file.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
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
import javax.swing.ScrollPaneConstants;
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

public class Bayesvali {

	private Color colo = new Color(105, 150, 120);
	/**
	 * Header and panel colour shared by the three tables, the side panel and the frame.
	 */
	private Color colos = new Color(235, 215, 90);


	/**
	 * Background for the charts and the table bodies.
	 */
	private Color coloback = new Color(255, 255, 220);
	

	/**
	 * Returns early with a dialog unless the target column x holds exactly two distinct strings,
	 * Partition yields a training set, and every predictor value in all rows and in the validation
	 * set is exactly 0 or 1. The target strings must also parse as doubles, or Double.parseDouble
	 * throws. Constants is added to each validation prediction and to Scores, Betas scales both
	 * weight tables, and pointer equal to "-" flips the sign of the products before the constant
	 * is added; first only labels chart titles.
	 */
	public void regress(int x, int[] y, int partition, JTable tables,String first,String second, String partition_name, double Constants,double Betas,String pointer ){

		
		Object[][] A=GetJTableData.getTableData(tables);
		

		
		// Predictor values as [row][predictor], one column per index in y; later per-row loops
		// index this, depsa and Target with the same row number j.
		double[][] indesa=GetVariableMatrix_Checked.getvariable(tables.getRowCount(),A,y);
		

		// Numeric target values, used here only to fill the Target display column.
		double[] dep=GetVariable.getvariable(tables.getRowCount(),A,x);
		Object[] Target=new Object[dep.length];
		for(int i=0;i<dep.length;i++){
			Target[i]=dep[i];
		}

		// String form of the target, used for the category labels, the split and the count of
		// distinct categories.
		String[] depsa=GetVariableString.GetVariableString(tables.getRowCount(),A,x);

		String deps=new String();
		deps=tables.getColumnName(x);

		String[] indes=new String[y.length];
		for(int i=0;i<y.length;i++){
			indes[i]=tables.getColumnName(y[i]);
		}


		// Labels are compared as strings, so values such as "1" and "1.0" would count as two
		// categories.
		Set<String> targetal= new HashSet<String>();
		for (int i = 0; i < depsa.length; i++ ) {
			targetal.add(depsa[i]);
		}
		Object[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize=Targets.length;

		if(Targetsize!=2){
			JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
			return;
		};
		// Tar reverses the set's order: Tar[0] is its second element and Tar[1] its first. Set
		// order follows the labels' hashes, so which category comes first is fixed by the label
		// values, not by row order.
		String[] Tar=new String[2];
		Tar[0]=Targets[1].toString();
		Tar[1]=Targets[0].toString();
		DecimalFormat decima = new DecimalFormat("0.00000");
		DecimalFormat decim = new DecimalFormat("0.000");
		DecimalFormat deci = new DecimalFormat("0.00");
		String[] Partitions=GetVariableString.GetVariableString(tables.getRowCount(),A,partition);
		Object[][] data = new Object[tables.getRowCount()][y.length];
		for (int i = 0; i < tables.getRowCount(); i++ ) {
			for(int j=0;j<y.length;j++){
				data[i][j]=indesa[i][j];
			}}

		Partition part = new Partition();
		// Splits by the partition column's strings; from how they are indexed below, the training
		// and validation arrays are [case][predictor] with matching target strings.
		part.Splitting(tables.getRowCount(),y.length,data,Partitions,depsa);
		// A null training set means no split was made, and the method stops with no output.
		if (part.gettrainingset() == null) return;

		double[][] tariningdata=part.gettrainingset();
		double[][] validationdata=part.getvalidationset();
		String[] trainingTarget=part.gettrainingtarget();
		String[] validationTarget=part.getvalidationtargett();
		int trainingsize=part.gettrainingsize();
		int validationsize=part.getvalidationsize();
		double[][] trainingdata=new double[y.length][trainingsize];
		for (int i = 0; i < trainingsize; i++ ) {
			for(int j=0;j<y.length;j++){
				trainingdata[j][i]=tariningdata[i][j];
			}}
		
		double[] trainingtargetdouble= new double[trainingTarget.length];
		double[] validationgtargetdouble= new double[validationTarget.length];
		
		for(int i=0;i<trainingTarget.length;i++){	
			trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]); }
		
		for(int i=0;i<validationTarget.length;i++){	
			validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]); 	}
		
	
		Object [] Scores=new Object[depsa.length];
		double[] Category_1 = new  double[y.length];
		double[] Category_2 = new  double[y.length];
		Object[] Category_zero = new  Object[y.length];
		Object[] Category_one = new  Object[y.length];

		double[] Category_1_var = new  double[y.length];
		double[] Category_2_var = new  double[y.length];

		Object[] Category_zero_var =new  Object[y.length];
		Object[] Category_one_var =new  Object[y.length];



		// Mean and sample variance of each predictor over training rows labelled Tar[0].
		// DescriptiveStatistics gives a NaN mean for a category with no rows and a variance of 0
		// for a single row, and either makes the Gaussian terms below NaN.
		for( int i=0;i<y.length;i++){
			DescriptiveStatistics means = new DescriptiveStatistics();
			for(int j=0;j<trainingTarget.length;j++){
				if (trainingTarget[j].equals(Tar[0])){
					means.addValue(tariningdata[j][i]);
				}}
			Category_1[i]=means.getMean();
			Category_1_var[i]=means.getVariance();
		}

		// Same statistics for the training rows labelled Tar[1].
		for( int i=0;i<y.length;i++){	
			DescriptiveStatistics means1 = new DescriptiveStatistics();
			for(int j=0;j<trainingTarget.length;j++){
				if (trainingTarget[j].equals(Tar[1])){
					means1.addValue(tariningdata[j][i]);
				}}
			Category_2[i]=means1.getMean();
			Category_2_var[i]=means1.getVariance();
		}



		// Two-decimal strings for the coefficient table; the unrounded doubles stay in Category_1
		// and Category_2 for the arithmetic.
		for( int i=0;i<y.length;i++){
			Category_zero[i]=deci.format(Category_1[i]);
			Category_zero_var[i]=deci.format(Category_1_var[i]);
		}

		for( int i=0;i<y.length;i++){
			Category_one[i]=deci.format(Category_2[i]);
			Category_one_var[i]=deci.format(Category_2_var[i]);
		}




		double[] predictedvalues_all = new double[depsa.length];
		double[] predictedvalues=new double[validationTarget.length];

		double[] principalcount=new double[Targetsize];

		// Counts training rows per label in Targets order. Because Tar reversed Targets,
		// principalcount[1] belongs to Tar[0] and principalcount[0] to Tar[1], which is why the
		// indices cross on the next two lines. Example: 60 of 100 training rows labelled Tar[0]
		// give PrincipalTar0 = 0.6.
		for(int j=0;j<Targetsize;j++){
			for (int i = 0; i < trainingTarget.length; i++ ) {
				if (Targets[j].equals(trainingTarget[i])){
					principalcount[j]=principalcount[j]+1;
				}}}
		double PrincipalTar0=principalcount[1]/trainingTarget.length;
		double PrincipalTar1=principalcount[0]/trainingTarget.length;



		// These per-row scores cover every table row, training and validation alike, and only fill
		// display columns of the per-case table; the predictions are built from the weights
		// further down.
		double[][] datafirst = new double[depsa.length][y.length];
		double[][] datasecond = new double[depsa.length][y.length];

		double[] firstdata=new double[depsa.length];
		double[] seconddata=new double[depsa.length];
		double[] Difference=new double[depsa.length];
		Object[] Differences=new Object[depsa.length];
		Object[] score_first=new Object[depsa.length];
		Object[] score_second=new Object[depsa.length];

		// Gaussian likelihood of each predictor value under each category
		for(int j=0;j<depsa.length;j++){
			// Products start at 1 so the next loop can multiply in one density per predictor.
			firstdata[j]=1;
			seconddata[j]=1;
			for(int j1=0;j1<y.length;j1++){
				datafirst[j][j1]=(1/(Math.sqrt(2*Math.PI*Category_1_var[j1]))*Math.exp(-((indesa[j][j1]-Category_1[j1])*(indesa[j][j1]-Category_1[j1]))/(2*Category_1_var[j1])))	;
				datasecond[j][j1]=(1/(Math.sqrt(2*Math.PI*Category_2_var[j1]))*Math.exp(-((indesa[j][j1]-Category_2[j1])*(indesa[j][j1]-Category_2[j1]))/(2*Category_2_var[j1])))	;
			}}


		for(int j=0;j<depsa.length;j++){
			for(int j1=0;j1<y.length;j1++){
				firstdata[j]=firstdata[j]*datafirst[j][j1];
				seconddata[j]=seconddata[j]*datasecond[j][j1];
			}
			// Weighting each product by its category's prior gives the unnormalised naive Bayes
			// posterior; Difference is positive when Tar[0] is the likelier category.
			firstdata[j]=firstdata[j]*PrincipalTar0;
			score_first[j]=decima.format((firstdata[j]));
			seconddata[j]=seconddata[j]*PrincipalTar1;
			score_second[j]=decima.format((seconddata[j]));
			Difference[j]=firstdata[j]-seconddata[j];
			Differences[j]=decima.format((Difference[j]));}



		double[] beta_1=new double[y.length];
		double[] beta_0=new double[y.length];

		Object[] beta_1s=new Object[y.length];
		Object[] beta_0s=new Object[y.length];

		// Each weight is the Tar[0] density minus the Tar[1] density at the predictor value (1 for
		// beta_1, 0 for beta_0), plus 1, all times Betas. Example: when both categories share a
		// predictor's mean and variance, the densities cancel and both weights equal Betas, so
		// that predictor scales the product by Betas whatever its value.
		for ( int i = 0; i < y.length; i++ ) {
			beta_1[i]=	((1/(Math.sqrt(2*Math.PI*Category_1_var[i]))*Math.exp(-((1-Category_1[i])*(1-Category_1[i]))/(2*Category_1_var[i])))-(1/(Math.sqrt(2*Math.PI*Category_2_var[i]))*Math.exp(-((1-Category_2[i])*(1-Category_2[i]))/(2*Category_2_var[i])))+(+1*1))*Betas;
			beta_0[i]=((1/(Math.sqrt(2*Math.PI*Category_1_var[i]))*Math.exp(-((0-Category_1[i])*(0-Category_1[i]))/(2*Category_1_var[i])))-(1/(Math.sqrt(2*Math.PI*Category_2_var[i]))*Math.exp(-((0-Category_2[i])*(0-Category_2[i]))/(2*Category_2_var[i])))+(1*1))*Betas;

		}

		for ( int i = 0; i < y.length; i++ ) {
			beta_1s[i]=decima.format((beta_1[i]));
			beta_0s[i]=decima.format((beta_0[i]));

		}



		// Picks a weight per cell from the raw predictor value. The test is exact equality, so 1.0
		// passes but 0.999 or 2 stops the whole run with a dialog, after the means and weights
		// were already computed.
		double[][] probs=new double[depsa.length][y.length];
		for(int j=0;j<depsa.length;j++){
			for(int j1=0;j1<y.length;j1++){
				if(indesa[j][j1]==1){
					probs[j][j1]=beta_1[j1];
				}else if(indesa[j][j1]==0){
					probs[j][j1]=beta_0[j1];}else{
						JOptionPane.showMessageDialog(null,"for this technique, in order to wrok, you need binary variables and "
								+indes[j1]+" is not binary!");
						return;}}}


		// Each row's product of chosen weights. Example: two predictors whose weights are 1.2 and
		// 0.9 give 1.08.
		double[] firstdatas=new double[depsa.length];
		for(int j=0;j<depsa.length;j++){
			firstdatas[j]=1;
			for(int j1=0;j1<y.length;j1++){
				firstdatas[j]=firstdatas[j]*probs[j][j1];
			}}


		// predictedvalues_all keeps the signed product without Constants for the Predicted_Value
		// column, while Scores adds Constants.
		String pointers=pointer;
		if (pointers.equals("-")){
			for(int j=0;j<depsa.length;j++){
				predictedvalues_all[j]=-firstdatas[j];
				Scores[j]=decima.format((predictedvalues_all[j]+Constants));}}
		else{
			for(int j=0;j<depsa.length;j++){
				predictedvalues_all[j]=firstdatas[j];
				Scores[j]=decima.format((predictedvalues_all[j]+Constants));}
		}



		// Repeats the weight lookup and product for the validation cases only; these
		// predictedvalues, with Constants added, drive every statistic, every chart and the
		// cut-off matrix.
		double[][] probsval=new double[validationTarget.length][y.length];
		for(int j=0;j<validationTarget.length;j++){
			for(int j1=0;j1<y.length;j1++){
				if(validationdata[j][j1]==1){
					probsval[j][j1]=beta_1[j1];
				}else if(validationdata[j][j1]==0){
					probsval[j][j1]=beta_0[j1];}else{
						JOptionPane.showMessageDialog(null,"for this technique, in order to wrok, you need binary variables and "
								+indes[j1]+" is not binary!");
						return;}}}

		double[] firstdatasval=new double[validationTarget.length];
		for(int j=0;j<validationTarget.length;j++){
			firstdatasval[j]=1;
			for(int j1=0;j1<y.length;j1++){
				firstdatasval[j]=firstdatasval[j]*probsval[j][j1];
			}}


		if (pointers.equals("-")){
			for(int j=0;j<validationTarget.length;j++){
				predictedvalues[j]=-firstdatasval[j]+Constants;}
		}
		else{
			for(int j=0;j<validationTarget.length;j++){
				predictedvalues[j]=firstdatasval[j]+Constants;}
		}

		



		// Column 0 holds the predictions and column 1 the numeric validation target, so entry
		// [0][1] of the correlation matrix is their Pearson r; with a two-valued target this is
		// the point-biserial correlation.
		double [][] dataformatrix= new double[predictedvalues.length][2];		
		for(int i=0;i<predictedvalues.length;i++){
			dataformatrix[i][0]=predictedvalues[i];
			dataformatrix[i][1]=validationgtargetdouble[i];
		}

		PearsonsCorrelation corr= new PearsonsCorrelation();
		RealMatrix pear=corr.computeCorrelationMatrix(dataformatrix);
		PearsonsCorrelation corrv= new PearsonsCorrelation(dataformatrix);
		RealMatrix pearv=corrv.getCorrelationPValues();


		double[][] R= pear.getData();
		double[][] R_pvalue= pearv.getData();

		double Rcorr=R[0][1];
		double R_value=R_pvalue[0][1];
		double Rsquare=Rcorr*Rcorr;


		// validationsize must not exceed predictedvalues.length, or this loop throws
		// ArrayIndexOutOfBoundsException.
		DescriptiveStatistics regressionstats = new DescriptiveStatistics();
		for(int k=0;k<validationsize;k++){
			regressionstats.addValue(predictedvalues[k]);}

		double[] SortedValues=new double[validationsize];
		SortedValues=regressionstats.getSortedValues();


		// From how its outputs are used, getmaxdiff returns the K-S distance in [0], the index of
		// that curve point in [1], and in [2] the predicted value where the K-S chart draws its
		// marker.
		getsensspec roca=new getsensspec();
		roca.generate(SortedValues,Tar,validationTarget,predictedvalues);
		double[] sens_for_roc=roca.getsensitivity();
		double[] spec_for_roc=roca.getspecificityminus();
		double[] difference=roca.getdifference();
		double[] cumulative_population=roca.getcumpop();
		double[] oddss=roca.getodds();
		int[] all_cases=roca.Cases();
		double[] casess=roca.getmaxdiff(SortedValues,all_cases);

		Object Maxdif=deci.format(casess[0]);
		int cases= (int) casess[1];
		double preprob=casess[2];

		int stop_case=0;




		double[] differencecurve=new double[sens_for_roc.length];
		for(int k1=0;k1<sens_for_roc.length;k1++){
			differencecurve[k1]=spec_for_roc[cases]+Math.random();;
			if(differencecurve[k1]>sens_for_roc[k1]){
				differencecurve[k1]=sens_for_roc[k1];
			}}

		// stop_case is the first point beyond 95 percent of the cumulative population; if no point
		// passes 95 it stays 0 and the odds chart gets no points.
		for (int k2=0;k2<cumulative_population.length;k2++){
			if(cumulative_population[k2]>95){
				stop_case=k2;
				break;
			}} 



		XYSeriesCollection dataset = new XYSeriesCollection();
		XYSeries series_roc = new XYSeries("RoC");
		XYSeries series_Principal = new XYSeries("Principal");

		// Both series start at (1,1). RoC then plots spec_for_roc against sens_for_roc on axes
		// labelled 1 - Specificity and Sensitivity, while Principal plots sensitivity against
		// itself, tracing the diagonal.
		series_roc.add(1,1);
		series_Principal.add(1,1);
		for(int k2=0;k2<sens_for_roc.length;k2++)
		{	series_roc.add(spec_for_roc[k2],sens_for_roc[k2]);	
		series_Principal.add(sens_for_roc[k2],sens_for_roc[k2]);	}
		dataset.addSeries(series_roc);
		dataset.addSeries(series_Principal);

		JFreeChart chart = ChartFactory.createXYLineChart(
				"ROC Curve for "+first ,  "1 - Specificity", "Sensitivity",  
				dataset, PlotOrientation.VERTICAL,
				true, true, true);

		chart.setBackgroundPaint(coloback);
		final XYPlot plot = chart.getXYPlot( );
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);

		ChartPanel chartPanel= new ChartPanel(chart);




		XYSeriesCollection datasetkolsmi = new XYSeriesCollection();

		XYSeries series_kolsmisen = new XYSeries(Tar[0]);
		XYSeries series_kolsmispec = new XYSeries(Tar[1]);
		XYSeries series_dif = new XYSeries("Max Difference");
		// Plots both cumulative curves against the predicted value at each curve point and stops
		// at the first point where both are 0.
		for( int k3=0;k3<sens_for_roc.length;k3++){	
			if ((spec_for_roc[k3]==0)&&(sens_for_roc[k3]==0)) break;
			series_kolsmisen.add(SortedValues[all_cases[k3]],spec_for_roc[k3]);	
			series_kolsmispec.add(SortedValues[all_cases[k3]],sens_for_roc[k3]);	

		}

		// Two points with the same x draw a vertical segment joining the curves where their gap is
		// largest.
		series_dif.add(preprob,sens_for_roc[cases]);
		series_dif.add(preprob,spec_for_roc[cases]);
		datasetkolsmi.addSeries(series_kolsmisen);
		datasetkolsmi.addSeries(series_kolsmispec);
		datasetkolsmi.addSeries(series_dif);

		JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
				"Kolmogorov-Smirnov for "+first ,  "Predicted Values", "Cumlative(%)",  
				datasetkolsmi, PlotOrientation.VERTICAL,
				true, true, true);

		chartkolsmi.setBackgroundPaint(coloback);
		ChartPanel chartPanels= new ChartPanel(chartkolsmi);




		XYSeriesCollection datasetdifference = new XYSeriesCollection();
		XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
		XYSeries series_differences = new XYSeries("Max Difference");
		for( int k4=0;k4<cumulative_population.length;k4++){	
			series_difference.add(cumulative_population[k4],difference[k4]);	
		}
		// A vertical drop from the largest difference to zero marks the chosen point on the
		// population axis.
		series_differences.add(cumulative_population[cases],difference[cases]);
		series_differences.add(cumulative_population[cases],0);
		datasetdifference.addSeries(series_difference);


		datasetdifference.addSeries(series_differences);

		JFreeChart chartdifference = ChartFactory.createXYLineChart(
				"Difference of Sensitivity -(1-Specificity) Chart for "+first ,  "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)",  
				datasetdifference, PlotOrientation.VERTICAL,
				true, true, true);

		chartdifference.setBackgroundPaint(coloback);
		ChartPanel chartPanelss= new ChartPanel(chartdifference);



		XYSeriesCollection datasetodds = new XYSeriesCollection();
		XYSeries series_odds = new XYSeries(" The Odds");
		for( int k5=0;k5<stop_case;k5++){	
			series_odds.add(cumulative_population[k5],oddss[k5]);	
		}
		datasetodds.addSeries(series_odds);
		JFreeChart chartodds = ChartFactory.createXYLineChart(
				"The odds versus cumulative population Chart for "+first ,  "Cumlative popuation(%)", "The odds",  
				datasetodds, PlotOrientation.VERTICAL,
				true, true, true);

		chartodds.setBackgroundPaint(coloback);
		ChartPanel chartPanelsss= new ChartPanel(chartodds);


		// Display strings for the per-case table; RowCounts numbers the cases from 1.
		Object[] predictedvalue=new Object[predictedvalues_all.length];
		for(int i21=0;i21<predictedvalues_all.length;i21++){
			predictedvalue[i21]=decima.format((predictedvalues_all[i21]));}

		Object[] RowCounts=new Object[predictedvalues_all.length];
		for (int i22=1;i22<=RowCounts.length;i22++){
			RowCounts[i22-1]=i22;}

		String[] Constant ={"Constant"};
		double firstc=0;
		double secon=0;


		// Counts validation cases labelled Tar[0] against every other label; with two categories
		// the rest are Tar[1].
		for (int i23=0;i23<predictedvalues.length;i23++){
			if (Tar[0].equals(validationTarget[i23])){
				firstc=firstc+1;}
			else{ secon=secon+1;}}

		
		// combination is the number of (Tar[0], Tar[1]) pairs, the denominator of the AUC.
		double combination=firstc*secon;
		int fir=(int) firstc;
		int sec=(int) secon;
		
		double[] p_first=new double[fir];
		double[] p_second=new double[sec];

		
		// o and k6 are the next free slots in p_first and p_second.
		int o=0;
		int k6=0;
		for (int i24=0;i24<predictedvalues.length;i24++){
			if (Tar[0].equals(validationTarget[i24])){
				p_first[o]=predictedvalues[i24];
				o=o+1;}
			else{
				p_second[k6]=predictedvalues[i24];
				k6=k6+1;
			}}

	
			// AUC from pairwise comparisons of the two categories' predictions
			double[] countall=new double[p_first.length];
			double[] countall_plus=new double[p_first.length];
			
			// For each Tar[0] prediction, countall counts Tar[1] predictions strictly below it and
			// countall_plus counts those below or tied.
			for (int i25=0;i25<p_first.length;i25++){	
				for (int j5=0;j5<p_second.length;j5++){	
					if(p_first[i25]>p_second[j5]){
						countall[i25]=countall[i25]+1;
					}
					if(p_first[i25]>=p_second[j5]){
						countall_plus[i25]=countall_plus[i25]+1;
					}
					
				}}
		


			DescriptiveStatistics stats = new DescriptiveStatistics();
			DescriptiveStatistics stats_plus = new DescriptiveStatistics();
			for(int i26=0;i26<p_first.length;i26++){
			stats.addValue(countall[i26]);
			stats_plus.addValue(countall_plus[i26]);
			}
			double sumall = stats.getSum();	
			double sumallplus = stats_plus.getSum();	
		
			
			// Averaging the strict and tie-inclusive fractions scores each tie as half a win.
			// Example: p_first {0.8, 0.5} and p_second {0.5, 0.2} give 3 strict wins, 4 with ties
			// and combination 4, so Roc = (0.75 + 1) / 2 = 0.875 and Gini = 75%. If either
			// category is absent from the validation set, combination is 0 and both come out NaN.
			double Roc=((sumall/combination)+(sumallplus/combination))/2;
			
			double gini=((2*Roc)-1)*100;
			Object AUC=decim.format(Roc);
			Object Genie=deci.format(gini)+"%";

			// Template for the cut-off matrix: row 0 and column 0 hold the labels and rows 3 to 7
			// the rates, with the value cells filled by the New Matrix button.
			Object[][] empty ={{null,Tar[0],Tar[1]},{Tar[0],null,null},{Tar[1],null,null},
					{"Sensitivity",null,null},{"Specificity",null,null},{"Clas_Accuracy",null,null},{"Rejection_Rate",null,null},{"Odds",null,null}};
			String[] emptyness=new String[3];
			JFrame aframe= new JFrame("Naive Bayes Analysis with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases");


			String[] row = new String[6];


			// Coefficient table: one row per predictor from the column arrays, then six added rows
			// for the model statistics, addressed from beta_1s.length, the row just after the last
			// predictor.
			final DefaultTableModel models= new DefaultTableModel();
			models.addColumn("Betas",indes);
			models.addColumn("Beta=1",beta_1s);
			models.addColumn("Beta=0",beta_0s);
			models.addColumn("Mean:"+Tar[0],Category_zero);
			models.addColumn("Mean:"+Tar[1],Category_one);
			models.addColumn("Var:"+Tar[0],Category_zero_var);
			models.addColumn("Var:"+Tar[1],Category_one_var);
			models.addRow(row);
			models.addRow(row);models.addRow(row);models.addRow(row);models.addRow(row);models.addRow(row);
			models.setValueAt("Constant",beta_1s.length,0);
			models.setValueAt(deci.format(Constants),beta_1s.length,1);
			models.setValueAt("ROC",beta_1s.length+1,0);
			models.setValueAt(AUC,beta_1s.length+1,1);
			models.setValueAt("Gini",beta_1s.length+2,0);
			models.setValueAt(Genie,beta_1s.length+2,1);
			models.setValueAt("K-S distance",beta_1s.length+3,0);
			models.setValueAt(Maxdif,beta_1s.length+3,1);
			models.setValueAt("R",beta_1s.length+4,0);
			models.setValueAt(deci.format(Rcorr),beta_1s.length+4,1);
			models.setValueAt("R^2",beta_1s.length+5,0);
			models.setValueAt(deci.format(Rsquare),beta_1s.length+5,1);


			// Per-case table over all rows: target, signed product, the two weighted Gaussian
			// scores, their difference and the score with Constants.
			final DefaultTableModel modelsa= new DefaultTableModel();
			modelsa.addColumn("Cases",RowCounts);
			modelsa.addColumn("Target_"+deps,Target);
			modelsa.addColumn("Predicted_Value",predictedvalue);
			modelsa.addColumn("Category:"+Tar[0],score_first);
			modelsa.addColumn("Category:"+Tar[1],score_second);
			modelsa.addColumn("predicted_Diff",Differences);
			modelsa.addColumn("Scores",Scores);
			final DefaultTableModel modelsas= new DefaultTableModel(empty,emptyness);


			final JTextField valueField = new JTextField("Set cut-off", 10);

			final JButton button = new JButton("New Matrix");
			button.addActionListener( new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent jbt) {
					convertButtonActionPerformed3(jbt);		}


				private void convertButtonActionPerformed3(ActionEvent jbt){
					double cutoff;
					// A non-numeric cut-off leaves the matrix as it was.
					try {cutoff = Double.parseDouble(valueField.getText());}
					catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
					double firstcategorycount=0;
					double firstcnotfirstcategorycount=0;
					double secondcategorycount=0;
					double secondnotfirstcategorycount=0;
					double Sensitivity=0;
					double Specificity=0;
					double Classaccuracy=0;
					double Reject=0;
					double odds=0;

					// Predictions above the cut-off count as Tar[0]. The four counters are, in
					// order: Tar[0] predicted and actual, Tar[0] predicted but not actual, Tar[1]
					// predicted and actual, and Tar[1] predicted but labelled otherwise.
					for (int i=0;i<predictedvalues.length;i++){
						if(predictedvalues[i]>cutoff){
							if (Tar[0].equals(validationTarget[i])){
								firstcategorycount=firstcategorycount+1;
							}else{firstcnotfirstcategorycount=firstcnotfirstcategorycount+1;
							}} else if (Tar[1].equals(validationTarget[i])){
								secondcategorycount=secondcategorycount+1;
							}else{secondnotfirstcategorycount=secondnotfirstcategorycount+1;
							}}
					// Example: counters of 4, 1, 3 and 2 give sensitivity 4/6 = 66.67%,
					// specificity 3/4 = 75%, accuracy 7/10 = 70%, rejection 5/10 = 50% and odds
					// 4/1 = 4.00. Odds becomes Infinity or NaN when no case lies wrongly above the
					// cut-off, and a rate becomes NaN when its denominator is 0.
					Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
					Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
					Classaccuracy=((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
					Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
					odds=firstcategorycount/firstcnotfirstcategorycount;
					Object Sense=deci.format(Sensitivity)+"%";
					Object Spec=deci.format(Specificity)+"%";
					Object Class=deci.format(Classaccuracy)+"%";
					Object Rej=deci.format(Reject)+"%";
					Object odd=deci.format(odds);

					// Matrix rows are the predicted category and columns the actual one.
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


			final JTable tablet = new JTable(models);		
			tablet.getTableHeader().setBackground(colos);
			tablet.setBackground(coloback); 
			JTable tabless = new JTable(modelsa);		
			tabless.getTableHeader().setBackground(colos);
			tabless.setBackground(coloback); 
			JTable tablessa = new JTable(modelsas);		
			tablessa.getTableHeader().setBackground(colos);
			tablessa.setBackground(coloback);

			JScrollPane scrollpanes = new JScrollPane(tablet);
			JScrollPane scrollpane = new JScrollPane(tabless);
			final JButton export=new JButton("Export");



			final JPanel listPanels = new JPanel();
			listPanels.setBackground(colos);
			Border listPanelBordersas = BorderFactory.createTitledBorder(" Naive Bayes Classification Matrix for variable : "+deps);
			listPanels.setBorder(listPanelBordersas);
			listPanels.add(tablessa);


			listPanels.add(valueField);
			listPanels.add(button);


			// The vertical BoxLayout stacks the matrix, cut-off field, button, four charts and
			// Export in the order they are added.
			listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
			chartPanel.setPreferredSize(new Dimension(400,400));
			chartPanels.setPreferredSize(new Dimension(400,400));
			chartPanelss.setPreferredSize(new Dimension(400,400));
			chartPanelsss.setPreferredSize(new Dimension(400,400));		


			JScrollPane js = new JScrollPane(listPanels,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			js.setPreferredSize(new Dimension(600, 800));




			listPanels.add(chartPanel);
			listPanels.add(chartPanels);
			listPanels.add(chartPanelss);
			listPanels.add(chartPanelsss);
			listPanels.add(export);
			
			// Drops the native frame and lets the look and feel draw the window decoration.
			aframe.setUndecorated(true);
			aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
			aframe.pack();
			// Coefficient table on the east, per-case table on the west, and the scrolling panel
			// with the matrix, controls, charts and Export in the centre.
			aframe.getContentPane().add("East",scrollpanes);
			aframe.getContentPane().add("West",scrollpane);		
			aframe.getContentPane().add("Center",js);

	
			
			aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			aframe.setBackground(colos);
			aframe.setVisible(true);		
			// Called after setVisible, so this size, not the earlier pack, is the window's final
			// size.
			aframe.setSize(1400,500);

			
			// Writes the per-case table as tab-separated text: a header line of column names, then
			// one line per row, each field followed by a tab and no newline after the last row.
			export.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					convertButtonActionPerformed(e);
				}

				private void convertButtonActionPerformed(ActionEvent e) {
					JFrame lframe = new JFrame();
					FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
					fileDialog.show();		
					// The file path is the dialog's directory string joined directly to the chosen
					// file name.
					String dirname = fileDialog.getDirectory();
					String filename = fileDialog.getFile();
					// dialog was cancelled
					if (filename == null) {
						return;
					}
					String [] names=new String[tabless.getColumnCount()];

					for (int i=0;i<tabless.getColumnCount();i++){
						names[i]=tabless.getColumnName(i);
					}
					Object[][] all_the_data_to_be_exported=GetJTableData.getTableData(tabless);


					String[][] all_data=new  String[tabless.getRowCount()][tabless.getColumnCount()];

					for (int j=0;j<tabless.getRowCount();j++){	
						for (int i=0;i<tabless.getColumnCount();i++){
							all_data[j][i]=all_the_data_to_be_exported[j][i].toString();
							// Commas become dots, so numbers formatted under a locale with a comma
							// decimal separator read back as decimals; commas inside labels are
							// changed too.
							all_data[j][i]=all_data[j][i].replace(",", ".");
						}}
					try{

						String saveFile =filename;
						FileWriter writer = new FileWriter(dirname+saveFile);

						for (int i=0;i<tabless.getColumnCount();i++){
							writer.append(names[i]);
							writer.append("\t");
						}
						writer.append("\n");

						for (int j=0;j<tabless.getRowCount();j++){
							for (int i=0;i<tabless.getColumnCount();i++){
								writer.append(all_data[j][i]);
								writer.append("\t");
							}
							if(j==tabless.getRowCount()-1){
								break;
							}
							writer.append("\n");

						}
						writer.close();
					}
					catch (Exception exc){
						exc.printStackTrace();
					}}
			});}}
