/*
 * Builds and displays a scorecard-style least-squares regression from a Swing table. Predictor
 * columns pass through Convert_to_means and a Most_Predictive selection. Rows are then split into
 * training and validation sets, and an OLS model is fitted on the training rows only. The fitted
 * betas feed updatebetatable to score each class, and predictions, residuals, an ANOVA F test and
 * the validation correlation are computed from them. Results appear in two undecorated frames: a
 * class/score listing, and a main window with the beta table plus fit statistics, a per-case
 * table, three JFreeChart plots and two export buttons that later act on the models and per-case
 * table built here.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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
 * Holds display colours and the partition labels of the latest run; Partitions is overwritten on
 * every call to regress.
 */
public class SCORECARD_linear_mean_vali{
private Color colo=new Color(105,150,120);
/**
 * Colour for table headers and the chart panel.
 */
private Color colos=new Color(235,215,90);
/**
 * Background for tables and charts.
 */
private Color coloback=new Color(255,255,220);
private String Partitions[];
/**
 * Runs the whole pipeline in one call. x is the target column index, y the candidate predictor
 * columns, and partition the column read for split labels when random is 1 or less. bestcases and
 * typos go straight to the selection step. Returns early, after a dialog, on a low tolerance or a
 * failed sample load.
 */
public void regress(int x, int y[],int partition, JTable tables,String first,String second,String partition_name,int random,int bestcases,String typos){
     	Object [][] tableData=GetJTableData.getTableData(tables);
     	// Matrix holds the predictor columns as strings, one column per entry of y, over every
     	// table row.
     	String [][] Matrix=GetStringMatrix.getvariable(tables.getRowCount(),tableData,y);
    	String []namesa=new String [y.length];
    	for(int i=0;i<namesa.length;i++){
    		namesa[i]=tables.getColumnName(y[i]);
    	}
    	double dep []=GetVariable.getvariable(tables.getRowCount(),tableData,x);
    	Convert_to_means convert=new Convert_to_means();
    	// cutthemall must run before covariates, table and name are read, since those getters
    	// return what it produced.
    	convert.cutthemall(Matrix,dep,namesa);
    	double indeka[][]=convert.covariates();
    	Object [][] tabela=convert.table();
    	Object []title=convert.name();
    	Object []Target=new Object[dep.length];
    	for(int i=0;i<dep.length;i++){
     		Target[i]=dep[i];
     	}
     	String depsa []=GetVariableString.GetVariableString(tables.getRowCount(),tableData,x);
     	String deps=tables.getColumnName(x);
     	String indels []=new String[y.length];
     	for(int i=0;i<y.length;i++){
    		indels[i]=tables.getColumnName(y[i]);
     	}
     	Most_Predictive selection=new Most_Predictive();
    	// select narrows indeka to the chosen variables; getnames is read after it and gives the
    	// column names of inde in the same order.
    	double inde [][]=selection.select(indeka,dep,bestcases,indels,typos);
    	String []indes=selection.getnames();
    	String []tempnames=new String[title.length];
    	for(int i=0;i<tempnames.length;i++){
    		tempnames[i]=title[i].toString();
    	}
    	DefaultTableModel modelos=new DefaultTableModel();
    	int rowcount=tabela.length;
    	// For each selected name, finds its column j in the converted table, where column j holds
    	// class labels and j+1 the class scores, and copies them into a name/score pair of
    	// columns. The break stops at the first match, so a duplicated title adds only one pair.
    	for(int i=0;i<indes.length;i++)
    		for(int j=0;j<tempnames.length;j++){
    			if(indes[i].equals(tempnames[j])){
    				Object []namakio=new Object[rowcount];
    				Object []scorakio=new Object[rowcount];
    				for(int t=0;t<rowcount;t++){
                    // A failed cell copy, such as j+1 past the last column or a short row, is
                    // swallowed and leaves that cell null.
                    try{
                      namakio[t]=tabela[t][j];
                      scorakio[t]=tabela[t][j+1];
                    }
                    catch(Exception e){
                    }
                  }
    			modelos.addColumn(indes[i]+"_name",namakio );
    			modelos.addColumn(indes[i]+"_score",scorakio );
    			break;
    			}
               }
    			
    	
  
     	// column headers alternate between the variable name and its score column
     	Object []names=new String[indes.length*2];
     	int c=0;
     	// i advances by two per pass (once at the end of the body, once in the header), so each
     	// selected name fills slots 2c and 2c+1; with names A and B this gives A, A_sc, B, B_sc.
     	for(int i=0;i<names.length;i++){
    			names[i]=indes[c];
    			names[i+1]=indes[c]+"_sc";
    			i=i+1;
    			c=c+1;
    		}
     	JTable temp_table=new JTable(modelos);
  
     	String [] woe_naming=new String[indes.length];
    	for(int i=0;i<indes.length;i++ ){
    		woe_naming[i]=indes[i]+"_sc";
    	}
     	// Reading the cells back through a JTable yields the name/score pairs as a plain
     	// row-by-column array for updatebetatable.
     	Object [][]tabelakio= GetJTableData.getTableData(temp_table);
    	DecimalFormat  decima = new DecimalFormat("0.00000");
    	DecimalFormat  decim= new DecimalFormat("0.000");
    	DecimalFormat  deci= new DecimalFormat("0.00");
    	// A random of 1 or less uses the partition column as split labels; larger values let
    	// findbestpartition build labels from the selected covariates and the target.
    	if(random<=1){
    		Partitions=GetVariableString.GetVariableString(tables.getRowCount(),tableData,partition);
    	}
    	else{
    		findbestpartition find=new findbestpartition();
    		Partitions=find.partitionize(inde,dep,random);
    	}
    	// Partitions must have at least dep.length entries, one per table row.
    	Object []partionali=new Object[dep.length];
    	for(int i=0;i<partionali.length;i++ ){
    		partionali[i]=Partitions[i];
    	}
    	// Boxes the selected covariates so Partition can split them; inde must have one row per
    	// table row and indes.length columns.
    	Object [][]data=new  Object[tables.getRowCount()][indes.length];
    	for(int i=0;i<tables.getRowCount();i++){
    		for(int j=0;j<indes.length;j++){
    			data[i][j]=inde[i][j];
    		}
    	}
     	Partition part=new Partition();
     	// The getters below return what Splitting produced, so Splitting must run first; targets
     	// come back as strings taken from depsa.
     	part.Splitting(tables.getRowCount(),indes.length,data,Partitions,depsa);
     	double tariningdata [][]=part.gettrainingset();
     	double validationdata [][]=part.getvalidationset();
    	String trainingTarget[]=part.gettrainingtarget();
    	String validationTarget[]=part.getvalidationtargett();
    	int trainingsize=part.gettrainingsize();
    	int validationsize=part.getvalidationsize();
    	int []validation_cases=part.getvalidatiioncases();
    	double []trainingtargetdouble=new double[trainingTarget.length];
    	double []validationgtargetdouble=new double[validationTarget.length];
     	// A non-numeric target string throws NumberFormatException, which regress does not catch.
     	for(int i=0;i<trainingTarget.length;i++){
    		trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]);
    	}
    	for(int i=0;i<validationTarget.length;i++){
    		validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]);
     	}
    	// Tolerance is computed on the training rows only, and TOL[i] is reported as indes[i], so
    	// both must keep the same column order.
    	VIF_Tolerance VT= new VIF_Tolerance();
    	VT.get_VIF_TOL(tariningdata);
    	double TOL []=VT.get_TOL();
    	for(int i=0;i<TOL.length;i++){
    		// Any tolerance at or below 0.01 ends the run before fitting, naming only the first
    		// such variable.
    		if(TOL[i]<=0.01){
    			JOptionPane.showMessageDialog(null,"High Colinearity is detected in variable "+indes[i]+". You may remove it and try again. For now the process will terminate.");
    			return;
    		}
    	}
     	// By default OLS fits an intercept, so beta[0] is the constant and beta[1..] follow the
     	// column order of tariningdata and indes.
     	OLSMultipleLinearRegression regression=new OLSMultipleLinearRegression();
     	// newSampleData rejects mismatched lengths or too few observations; such an exception is
     	// reported in a dialog and the method returns.
     	try{
     		regression.newSampleData(trainingtargetdouble,tariningdata);
     	}
    	catch(Exception e){
     		JOptionPane.showMessageDialog(null,"There was an error while performing the regression algorithm, possibly due to uninversible matrx");
             	return;
     	}
    	double beta []= regression.estimateRegressionParameters();
    	updatebetatable tt=new updatebetatable();
    	// tabelaki is the name/score table rebuilt with the betas; it supplies both the main
    	// results table and the class listing.
    	Object [][] tabelaki=tt.updateeverything(tabelakio,beta);
    	Double.valueOf(beta[0]);
    	Object []betas=new Object[beta.length];
    	betas[0]=decim.format(beta[0]);
    	for(int i=1;i<beta.length;i++){
    		betas[i]=decim.format(beta[i]);
    	}
    	double regressandVariance=regression.estimateRegressandVariance();
    	decim.format(regressandVariance);
    	double SumofSquares=regression.calculateTotalSumOfSquares();
    	Object SumofSquare=decim.format(SumofSquares);
    	double ResidualSquares=regression.calculateResidualSumOfSquares();
    	Object ResidualSquare=decim.format(ResidualSquares);
    	// Model sum of squares is total minus residual; for example, a total of 50 and a residual
    	// of 20 give 30.
    	Object modelsss=decim.format(SumofSquares-ResidualSquares);
    	double modeler=SumofSquares-ResidualSquares;
    	double rSquared=regression.calculateRSquared();
    	// R is the square root of training R squared, so it is never negative.
    	Object R=decim.format(Math.sqrt(rSquared));
    	Object Rs2=decim.format(rSquared);
    	double sigma=regression.estimateRegressionStandardError();
    	Object Sigm=decim.format(sigma);
    	double constant=beta[0];
    	double constant_total=beta[0];
    	// Slopes without the intercept, copied twice so that each copy backs its own column
    	// matrix.
    	double[] betass=new double[beta.length-1];
    	double[] bettass=new double[beta.length-1];
    	for(int i=1;i<beta.length;i++){
    		betass[i-1]=beta[i];
    		bettass[i-1]=beta[i];
    	}
    	// Each slope vector becomes a k-by-1 column matrix, so an n-by-k data matrix times it
    	// gives n predictions before the constant is added.
    	RealMatrix m = new Array2DRowRealMatrix(betass);
    	RealMatrix b = new Array2DRowRealMatrix(bettass);
    	RealMatrix n = new Array2DRowRealMatrix(validationdata);
    	RealMatrix z = new Array2DRowRealMatrix(inde);
    	RealMatrix p = n.multiply(m);
    	RealMatrix q = z.multiply(b);
    	// taka yields the same products as q; Scores are built from it, while
    	// predictedvalues_total is shifted by the constant in place below.
    	RealMatrix taka = z.multiply(m);
    	double[] predictedvalues = p.getColumn(0);
    	double[] predictedvalues_total = q.getColumn(0);
    	double[] predictedvalues_total_score = taka.getColumn(0);
    	double[]residual_validation=new double[validationsize];
    	// Adds the constant to each validation prediction and takes actual minus predicted; actual
    	// 10.0 and prediction 8.5 give a residual of 1.5. Validation rows must keep the same order
    	// in validationdata and validationTarget.
    	for(int i=0;i<predictedvalues.length;i++){
    		predictedvalues[i]=predictedvalues[i]+constant;
    		residual_validation[i]=validationgtargetdouble[i]-predictedvalues[i];
    	}
    	// Scores cover every row, training and validation, formatted to two decimals.
    	Object []Scores=new Object[predictedvalues_total_score.length];
    	for(int i=0;i<predictedvalues_total_score.length;i++){
    		Scores[i]=deci.format(predictedvalues_total_score[i]+constant);
    	}
    	for(int i=0;i<predictedvalues_total.length;i++){
    		predictedvalues_total[i]=predictedvalues_total[i]+constant_total;
    	}
    	// These residuals use dep, so they follow table row order rather than split order.
    	double[]residuals=new double[predictedvalues_total.length];
    	for(int i=0;i<residuals.length;i++){
    		residuals[i]=dep[i]-predictedvalues_total[i];
    	}
    	Object []residual=new Object[residuals.length];
    	for(int i=0;i<residuals.length;i++){
    		residual[i]=decim.format(residuals[i]);
    	}
    	// ANOVA F with k = indes.length and n-k-1 training degrees of freedom: with 100 training
    	// cases and 4 variables the degrees of freedom are 4 and 95, and F = (model
    	// SS/4)/(residual SS/95). dofall must be positive, or the FDistribution constructor
    	// throws.
    	int dofbeta=indes.length;
    	int dofall=trainingsize-indes.length-1;
    	double errorbeta=modeler/dofbeta;
    	double erroall=(ResidualSquares)/dofall;
    	double Fstatistic=errorbeta/erroall;
    	Object fstat=decim.format(Fstatistic);
    	FDistribution F = new FDistribution(dofbeta,dofall);
    	// Upper-tail probability of the F statistic, shown as P_ANOVA.
    	double SIG=1-F.cumulativeProbability(Fstatistic);
    	Object significant=decim.format(SIG);
    	// Validation predictions and actuals form a two-column matrix, so entry [0][1] of the
    	// correlation matrix is their Pearson r, which is squared for the validation R square.
    	double[][]dataformatrix=new double [predictedvalues.length][2];
    	for(int i=0;i<predictedvalues.length;i++){
    		dataformatrix[i][0]=predictedvalues[i];
    		dataformatrix[i][1]=validationgtargetdouble[i];
    	}
    	RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
    	RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
    	double[][]Rr=pear.getData();
    	double[][]R_pvalue=pearv.getData();
    	double Rcorr=Rr[0][1];
    	double R_value=R_pvalue[0][1];
    	double Rsquare=Rcorr*Rcorr;
    	Object r_val=decim.format(Rcorr);
    	Object Rsquare_val=decim.format(Rsquare);
    	/*
    	 * here we start our model printing and model visualisation
    	 * 
    	 */
    	DescriptiveStatistics regressionstats=new DescriptiveStatistics();
    	// DescriptiveStatistics returns the validation residuals in ascending order for the
    	// sorted-residual chart.
    	for (int i=0;i<validationsize;i++){
    		regressionstats.addValue(residual_validation[i]);
    	}
    	double[] SortedValues=new double[validationsize];
    	SortedValues=regressionstats.getSortedValues();
    	XYSeriesCollection dataset = new XYSeriesCollection();
    	XYSeries series_roc = new XYSeries("Residuals");
    	// x values come from validation_cases, index-aligned with residual_validation.
    	for(int i=0;i<residual_validation.length;i++){
    		series_roc.add(validation_cases[i], residual_validation[i]);
    	}
    	dataset.addSeries(series_roc);
    	JFreeChart chart = ChartFactory.createXYLineChart(
    			" Validation Residuals per observation ",
    			"Case Number",
    			"Difference from prediction (Residual)",
    			dataset,
    			PlotOrientation.VERTICAL,
    			true,
    			true,true);
    	chart.setBackgroundPaint(coloback);
    	XYPlot plot = chart.getXYPlot();
    	plot.setBackgroundPaint(Color.lightGray);
    	plot.setDomainGridlinePaint(Color.white);
    	plot.setRangeGridlinePaint(Color.white);
    	ChartPanel chartPanel = new ChartPanel(chart);
    	XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
    	XYSeries series_kolsmisen = new XYSeries("Sorted Residuals");
    	// Sorted residual i is paired with validation_cases[i], so an x value here marks a sort
    	// position, not the case the residual came from.
    	for(int i=0;i<residual_validation.length;i++){
    		series_kolsmisen.add(validation_cases[i], SortedValues[i]);
    	}
    	datasetkolsmi.addSeries(series_kolsmisen);
    	JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
    			" Sorted Residuals per observation ",
    			"Sorted cases",
    			"Sorted Residuals",
    			datasetkolsmi,
    			PlotOrientation.VERTICAL,
    			true,
    			true,true);
    	chartkolsmi.setBackgroundPaint(coloback);
    	ChartPanel chartPanels = new ChartPanel(chartkolsmi);
    	XYSeriesCollection datasetdifference = new XYSeriesCollection();
    	XYSeries series_difference = new XYSeries("Actual values ");
    	XYSeries series_kolsmisens = new XYSeries("Predicted");
    	// Actual and predicted validation values share the same x values, so the two lines can be
    	// compared point by point.
    	for(int i=0;i<residual_validation.length;i++){
    		series_difference.add(validation_cases[i],validationgtargetdouble[i] );
    		series_kolsmisens.add(validation_cases[i],predictedvalues[i]);
    	}
    	datasetdifference.addSeries(series_difference);
    	datasetdifference.addSeries(series_kolsmisens);
    	JFreeChart chartdifference = ChartFactory.createXYLineChart(
    			"Actual Versus Predicted values ",
    			"Cases",
    			"Values",
    			datasetdifference,
    			PlotOrientation.VERTICAL,
    			true,
    			true,true);
    	chartdifference.setBackgroundPaint(coloback);
    	ChartPanel chartPanelss = new ChartPanel(chartdifference);
     	// Predictions for every table row, formatted to five decimals.
     	Object []predictedvalue=new Object[predictedvalues_total.length];
    	for(int i=0;i<predictedvalues_total.length;i++){
    		predictedvalue[i]=decima.format(predictedvalues_total[i]);
    	}
    	// One-based case numbers for the per-case table.
    	Object []RowCounts=new Object[predictedvalues_total.length];
    	int s=1;
    	for(int i=0;i<RowCounts.length;i++){
    		RowCounts[i]=s;
    		s+=1;
    	}
    	String []Constant=new String[1];
    	Constant[0]="Constant";
    	mergearray mer=new mergearray();
    	mer.merge(Constant, indes);
    	ArrayList classes=new ArrayList();
    	ArrayList Values=new ArrayList();
    	// Walks tabelaki two columns at a time, stacking each variable's class names and scores
    	// into one long pair of columns, with a blank row after each variable; 2 variables of 3
    	// rows give 8 rows. The column count must be even, since i+1 is read on each pass.
    	for(int i=0;i<tabelaki[0].length;){
    		for(int j=0;j<tabelaki.length;j++){
    			classes.add(tabelaki[j][i]);
    			Values.add(tabelaki[j][i+1]);
    		}
    		classes.add(" ");
			Values.add(" ");
			i=i+2;
    	}
    	Object[] classe=classes.toArray(new Object[classes.size()]);
    	Object[] value=Values.toArray(new Object[Values.size()]);
    	JFrame poframe=new JFrame("Scores of regerssion in different format ");
    	DefaultTableModel modelsasa=new DefaultTableModel();
    	modelsasa.addColumn("Classes",classe);
    	modelsasa.addColumn("Scores",value);
    	JTable tabletakio=new JTable(modelsasa);
    	tabletakio.getTableHeader().setBackground(colos);
    	tabletakio.setBackground(coloback);
    	JScrollPane scrollpanesaki=new JScrollPane(tabletakio);
    	// Undecorated frame given a dialog-style decoration; pack runs before the content is
    	// added, and setSize then fixes the final size.
    	poframe.setUndecorated(true);
    	poframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
    	poframe.pack();
    	poframe.getContentPane().add("Center",scrollpanesaki);
    	poframe.setVisible(true);
    	poframe.setSize(500,700);
    	
    	JFrame aframe=new JFrame("Least Square Regression with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases");
    	Object[] nothing=new Object[13];
    	String rows[]={"Variabes","Values of betas"};
    	Object []rowss=new Object[tabela[0].length];
    	// Fourteen blank rows follow the score rows. Summary labels go to column 0 and values to
    	// column 1 at offsets 2 through 12, leaving the first two rows and the last one blank, so
    	// models needs at least two columns, that is one selected variable.
    	DefaultTableModel models=new DefaultTableModel(tabelaki,names);
        models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.addRow(rowss);
    	models.setValueAt("R_train", tabelaki.length+2, 0);
    	models.setValueAt(R, tabelaki.length+2, 1);
    	models.setValueAt("R_Square_train", tabelaki.length+3, 0);
    	models.setValueAt(Rs2, tabelaki.length+3, 1);
    	models.setValueAt("SumofSquare", tabelaki.length+4, 0);
    	models.setValueAt(SumofSquare, tabelaki.length+4, 1);
    	models.setValueAt("ResidualSquare", tabelaki.length+5, 0);
    	models.setValueAt(ResidualSquare, tabelaki.length+5, 1);
    	models.setValueAt("model's", tabelaki.length+6, 0);
    	models.setValueAt(modelsss, tabelaki.length+6, 1);
    	models.setValueAt("Sigma", tabelaki.length+7, 0);
    	models.setValueAt(Sigm, tabelaki.length+7, 1);
    	models.setValueAt("F_ANOVA", tabelaki.length+8, 0);
    	models.setValueAt(fstat, tabelaki.length+8, 1);
    	models.setValueAt("P_ANOVA", tabelaki.length+9, 0);
    	models.setValueAt(significant, tabelaki.length+9, 1);
    	models.setValueAt("R_Validation", tabelaki.length+10, 0);
    	models.setValueAt(r_val, tabelaki.length+10, 1);
    	models.setValueAt("R_Sq_Validation", tabelaki.length+11, 0);
    	models.setValueAt(Rsquare_val, tabelaki.length+11, 1);
    	models.setValueAt("Constant", tabelaki.length+12, 0);
    	models.setValueAt(constant, tabelaki.length+12, 1);
    	// Per-case table: each column array has one entry per table row, in table order.
    	DefaultTableModel modelsa=new DefaultTableModel();
    	modelsa.addColumn("Cases",RowCounts);
    	modelsa.addColumn("Partition",partionali);
    	modelsa.addColumn("Target_"+deps,Target);
    	modelsa.addColumn("Prediced",predictedvalue);
    	modelsa.addColumn("Residuals",residual);
    	modelsa.addColumn("Scores",Scores);
    	JTable tablet=new JTable(models);
    	tablet.getTableHeader().setBackground(colos);
    	tablet.setBackground(coloback);
    	// With auto-resize off, columns keep their widths and the scroll pane scrolls sideways
    	// instead.
    	tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	JTable tabless=new JTable(modelsa);
    	tabless.getTableHeader().setBackground(colos);
    	tabless.setBackground(coloback);
    	JScrollPane scrollpanes = new JScrollPane(tablet);
    	JScrollPane scrollpane = new JScrollPane(tabless);
    	JButton export=new JButton("       Export    ");//export
    	JPanel listPanels = new JPanel();
    	listPanels.setBackground(colos);
    	Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400,400));
        chartPanels.setPreferredSize(new Dimension(400,400));
        chartPanelss.setPreferredSize(new Dimension(400,400));
        JButton exportlogic=new JButton(" Export logic");
        // Charts and buttons are stacked vertically in a panel whose scroll pane always shows both
        // bars.
        JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600,800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(exportlogic);
        listPanels.add(export);
    	aframe.setUndecorated(true);
    	aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
    	aframe.pack();
    	// Beta table on the right, per-case table on the left, charts in the centre.
    	aframe.getContentPane().add("East",scrollpanes);
    	aframe.getContentPane().add("West",scrollpane);
    	aframe.getContentPane().add("Center",js);
    	aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	aframe.setBackground(colos);
    	aframe.setVisible(true);
    	aframe.setSize(1400, 500);
    	// Export logic hands models, including the summary rows written above, and the target name
    	// to export_logic_to_Excel.
    	exportlogic.addActionListener(new ActionListener(){
    	     public void actionPerformed(ActionEvent txt){
    	    	convertButtonActionPerformed(txt);
    	     }	
    	     private void convertButtonActionPerformed(ActionEvent txt) {
    			export_logic_to_Excel t=new export_logic_to_Excel();
    			t.prompt(models,deps);
    		}
    	});
    	// Saves the per-case table to a file chosen in a save dialog.
    	export.addActionListener(new ActionListener(){
		 	public void actionPerformed(ActionEvent txt){
		 		convertButtonActionPerformed(txt);
		 	}	
		 	private void convertButtonActionPerformed(ActionEvent txt) {
					JFrame lframe=new JFrame();
					FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
	            	fileDialog.show();
					String dirname=fileDialog.getDirectory();
					String filename=fileDialog.getFile();
					// A cancelled dialog returns a null file name, and nothing is written.
					if(filename==null){
						return;
					}
					String [] names=new String[tabless.getColumnCount()];
					for (int i=0;i<tabless.getColumnCount();i++){
						names[i]=tabless.getColumnName(i);
					}
					Object[][] all_the_data_to_be_exported=GetJTableData.getTableData(tabless);
					// Commas become dots, so numbers that DecimalFormat wrote with a locale's
					// comma decimal separator read as decimals; any other comma in a cell changes
					// too.
					String [][]all_data=new String[tabless.getRowCount()][tabless.getColumnCount()];
					for (int j=0;j<tabless.getRowCount();j++){
						for (int i=0;i<tabless.getColumnCount();i++){
							all_data[j][i]=all_the_data_to_be_exported[j][i].toString();
							all_data[j][i]=all_data[j][i].replace(",", ".");
						}
					}
			    	 // Writes tab-separated text: a header line, then one line per row, each field
			    	 // followed by a tab; the break skips the newline after the last row. Write
			    	 // errors are only printed.
			    	 try{  
			    		 String saveFile = filename;
			    		 FileWriter writer= new FileWriter(dirname+saveFile);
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
			    		 return;
			    	 }
			    	 catch(Exception exc){    
			    		 exc.printStackTrace();  
			    	 } 
				    
					
		 	}
    	});
        
    	
    	
   }

}
