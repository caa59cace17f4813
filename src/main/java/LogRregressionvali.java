/*
 * Fits a two-class logistic regression on a Swing table. It writes an R script from the training
 * rows, runs R through the Windows command prompt and reads back the coefficients R writes. It
 * then scores every row and the validation rows with those coefficients. Rows are split by a
 * partition column: the training set feeds R, while the validation set drives the correlation,
 * ROC, Gini and Kolmogorov-Smirnov figures. Results appear in one frame with a coefficient table,
 * a per-case table, a classification matrix that can be recomputed for a new cut-off, and four
 * charts, and the per-case table can be exported as tab-separated text. The R step passes data
 * through files in one fixed folder, so the script must be written, run and waited for before the
 * coefficient file is read.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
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

/**
 * Holds no state beyond three colours; all the work happens inside regress, which builds and shows
 * its own window.
 */
public class LogRregressionvali {

private Color colo = new Color(105, 150, 120);
/**
 * Colour for the table headers and the results panel, also set on the frame.
 */
private Color colos = new Color(235, 215, 90);
/**
 * Background colour for the tables and for every chart.
 */
private Color coloback = new Color(255, 255, 220);


public LogRregressionvali(){


}

/**
 * x is the target column index in tables, y holds the independent column indexes, and partition is
 * the column handed to Partition to split the rows. Constants is an offset and Betas a multiplier
 * used to turn fitted coefficients into scores. time is the number of seconds to wait after R
 * exits, and first is used in the chart titles.
 */
public void regress(int x, int y[], int partition, JTable tables, String first,
    String second, String partition_name, double Constants, double Betas, int time){
Object[][] A = GetJTableData.getTableData(tables);

// One row per table row and one column per entry in y, in the order of y; this order must match
// the R variables x1, x2 and so on, because the matrix is later multiplied by the coefficients R
// returns.
double[][] inde = GetVariableMatrix_Checked.getvariable(tables.getRowCount(), A, y);	

// Seconds to milliseconds for Thread.sleep.
int Time = time*1000;

double dep[] = GetVariable.getvariable(tables.getRowCount(),A, x);

// Boxed copy of the numeric target for the per-case table column.
Object[] Target = new Object[dep.length];
for(int j = 0; j < dep.length; j++) {

Target[j] = dep[j];
}

// String copy of the same target column, used for the distinct-label check and passed to
// Partition.
String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(), A, x);

String deps =new String();
deps = tables.getColumnName(x);
String[] indes = new String[y.length];
for(int l=0; l < y.length; l++){

indes[l] = tables.getColumnName(y[l]);
}


// A reverse-ordered TreeSet drops duplicate labels and sorts the rest descending, so labels "1"
// and "0" give Tar[0] "1" and Tar[1] "0". Tar[0] is the class counted as predicted when a score is
// above the cut-off.
Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
for(int j = 0; j < depsa.length; j++) {
targetal.add(depsa[j]);
}
Object[] Targets = targetal.toArray(new String[targetal.size()]); 
int Targetsize = Targets.length;
// Any other count, a single label included, stops here before any file is touched.
if(Targetsize != 2){
JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
return;
}

String Tar[] = new String[2];
Tar[0] = Targets[0].toString();
Tar[1] = Targets[1].toString();


// Five decimals for probabilities, three for AUC and residuals, two for everything else; all three
// follow the default locale's separators.
DecimalFormat decima = new DecimalFormat("0.00000");

DecimalFormat decim = new DecimalFormat("0.000");
DecimalFormat deci = new DecimalFormat("0.00");

String[] Partitions = GetVariableString.GetVariableString(tables.getRowCount(), A, partition);

// Object copy of inde, handed to Partition together with the partition labels and the target
// labels.
Object[][] data = new Object[tables.getRowCount()] [y.length];
for(int i = 0; i < (tables.getRowCount()) ; i++) {
for(int col = 0; col < y.length ; col++) {
data[i][col] = inde[i][col];
}
}

Partition part = new Partition();

part.Splitting(tables.getRowCount(),y.length,  data,  Partitions, depsa);

// Training and validation matrices come back row by row with their target labels; validation rows
// and labels must stay aligned by index, because the correlation and cut-off code below pair them.
double tariningdata[][] = part.gettrainingset();

double validationdata[][] = part.getvalidationset();

String trainingTarget[] = part.gettrainingtarget();

String validationTarget[] = part.getvalidationtargett();

int trainingsize = part.gettrainingsize();

int validationsize = part.getvalidationsize();

double trainingdata[][] = new double [y.length][trainingsize];

for(int row = 0; row < trainingsize; row++) {
for(int col = 0; col < y.length; col++) {    

trainingdata[col][row] = tariningdata[row][col];
}

}

double[] trainingtargetdouble = new double [trainingTarget.length];
double[] validationgtargetdouble = new double [validationTarget.length];

// Target labels must parse as numbers because R receives them as the numeric y vector; a
// non-numeric label throws NumberFormatException here.
for(int row = 0; row < trainingTarget.length; row++) {


trainingtargetdouble[row] = Double.parseDouble(trainingTarget[row]);
}

for(int row = 0; row < validationTarget.length; row++) {

validationgtargetdouble[row] = Double.parseDouble(validationTarget[row]);

}


String tValue = "t";
char quote = '"';

char slash = '\\';



// Every R file lives in the R bin folder, because the command below changes to that folder and the
// script names its output files relative to it.
String   path =  "C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash +"bin"+ slash+"trytrainr"+"."+"r";

final File try_value = new File(path);
final File try_resi = new File("C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash+"bin" +slash+"resitrainr"+"."+"txt");
final File fileName = new File("C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash +"bin"+ slash+"coeftrainr"+"."+"txt");
final File finals = new File("C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash+"bin" +slash+"finaltrainr"+"."+"txt");
try{

// Old outputs are removed first so a failed run is not read as fresh results; File.delete returns
// false instead of throwing when a file is absent.
try_value.delete();

try_resi.delete();

fileName.delete();

finals.delete();


}

catch(Exception loo){

}


// R vectors: the target first, then one vector per independent variable
String[] names_r = new String[indes.length+1];
// Each entry becomes one R assignment listing the training values in row order. For example,
// targets 1.0, 0.0, 1.0 give y <-c(1.0, 0.0, 1.0). Index 0 is the target, and index k reads column
// k-1 of the training matrix as xk.
names_r[0]="y"+ " <-"+"c(";
for(int x1 = 0;  x1 < names_r.length; x1++ ){
if(x1 > 0){
names_r[x1] = "x" + x1+"<-c(";
}
for(int row = 0; row < trainingtargetdouble.length; row++) {    
if(x1==0){
// The last value closes the vector instead of adding a comma.
if(row==trainingtargetdouble.length-1){
names_r[x1] = names_r[x1] + trainingtargetdouble[row] + ")";
}
else{
names_r[x1] = names_r[x1] +trainingtargetdouble[row] + ", ";
}
}
else{
if(row==trainingtargetdouble.length-1){
names_r[x1] = names_r[x1] + tariningdata[row][x1-1] + ")";
}
else{
names_r[x1] = names_r[x1] +tariningdata[row][x1-1] + ", ";
}

}
}

}

// Joins x1..xn with plus signs and ends with the binomial family and logit link; two variables
// give glm(y~x1 + x2 , family=binomial(link="logit")).
String model = "myprobit"+ "<- "+ "glm(" + "y~";
for(int x1 = 1;  x1 < names_r.length; x1++ ){
if(x1==names_r.length-1){
model = model + "x" + x1+ " , " + "family=binomial(link=" + quote + "logit" + quote +"))";
}
else{
model = model + "x" + x1+" + ";
}
}        

// R writes the coefficients and residuals as tab-separated tables into its working folder; only
// the coefficient file is read back.
String Coef_doc = " write.table" +"(" + "coef" + "(" + "myprobit"+")"+ ","  + "file" + "="+   quote+ "coeftrainr.txt"+ quote + "," + "sep" + "=" + quote+ slash + tValue+quote + ")";
String resi_doc = " write.table" +"(" + "residuals" + "(" + "myprobit"+")"+ ","  + "file" + "="+   quote+             "resitrainr.txt"+ quote + "," + "sep" + "=" + quote+ slash + tValue+quote + ")";




// The printed summary reaches finaltrainr.txt through the output redirect in the command below.
String summary = "summary" +"(" + "myprobit" + ")";
// Script layout: the n+1 vector lines first, then the model, the two write.table calls and the
// summary, which makes four lines after the vectors.
int l = names_r.length+4;
String[] ready_for_file = new String[l];
for(int x1 = 0;  x1 < names_r.length; x1++ ){

ready_for_file[x1] = names_r[x1] ;

}
ready_for_file[names_r.length] = model;
ready_for_file[names_r.length+1] = Coef_doc;
ready_for_file[names_r.length+2] = resi_doc;
ready_for_file[names_r.length+3] = summary;




// write the R script
try{
String fileNamesa = path;
// FileWriter replaces any earlier script, and each statement goes on its own line.
FileWriter writer = new FileWriter(fileNamesa);

for(int x1 = 0;  x1 < ready_for_file.length; x1++ ){
writer.append(ready_for_file[x1]);
// create a new line
writer.append("\n");
}
writer.close();
}
catch(Exception seee){
JOptionPane.showMessageDialog(null,"There was a problem while trying to write the R script in the following folder: C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash +"bin"+ slash+" ." + "Make certain that you have appropriate accesses to that folder.");
return;
} 

// run the script with R
try{
// cmd /c runs both commands in one shell, so R starts in the bin folder, reads the script from
// standard input and sends its console output to finaltrainr.txt. waitFor blocks this thread until
// that shell exits.
Process process_value = Runtime.getRuntime().exec("cmd /c \""  +"cd c:/Program Files/R/R-2.15.0/bin"+" &"+" R <trytrainr.r> finaltrainr.txt --no-save "+ "\"");

try {
process_value.waitFor();
} catch (InterruptedException e) {

e.printStackTrace();
}


}

catch(IOException e){
JOptionPane.showMessageDialog(null, "There was a problem with the command prompt while trying to initiate R");
return;
}



Thread t = new Thread("threadName");
t.start();

// give R time to write its output files
try {
// Extra fixed wait of time seconds before the coefficient file is opened; a time of zero skips it.
Thread.sleep(Time);
} catch (InterruptedException e1) {
e1.printStackTrace();
}



// read the coefficients written by R
ArrayList var = new ArrayList();

try{

Scanner scanner = new Scanner(fileName);

// The delimiter splits only where whitespace surrounds a tab or a newline, so the first token is
// expected to hold the whole coefficient table.
scanner.useDelimiter("\\s\\t\\s|\\s\\n\\s");
while(scanner.hasNext()){
var.add(scanner.next());
}

//Closing the scanner
scanner.close();
}

catch (Exception e){

e.printStackTrace();
JOptionPane.showMessageDialog(null,"There was a problem while trying to read the coefficients file in the following folder: C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash +"bin"+ slash+" ." + "Make certain that R has finished and that you have appropriate accesses to that folder.");
return;
}

//Convert arraylist to object
Object[] Vars=var.toArray(new String[var.size()]); 
// Splitting on whitespace gives the header at index 0, then name and value pairs, such as "x",
// "(Intercept)", -1.2, "x1", 0.5. The values therefore sit at indexes 2, 4, 6 and so on, with
// beta[0] the intercept followed by one coefficient per variable in x1..xn order.
String [] lines = Vars[0].toString( ).split("\\s+");	
double[] beta = new double[names_r.length];
int it2 = 0;
for(int i1 = 2; i1 < lines.length; i1+=2){			
beta[it2] = Double.parseDouble(lines[i1 ]); 

it2=it2+1;
}



try{
// The script and both R tables are removed once the coefficients are read; finaltrainr.txt, which
// holds the summary, is left in place.
try_value.delete();
try_resi.delete();	

fileName.delete();
}

catch( Exception e){
JOptionPane.showMessageDialog(null, "There was a problem while trying to read some files in the following folder: C"+":"+ slash+"Program Files"+ slash+"R"+ slash+"R-2.15.0"+ slash +"bin"+ slash+" ." + "Make certain that you have appropriate accesses to that folder.");
return;	
}

double[] odds = new double[beta.length];

// p/(1-p) with p the logistic of the intercept equals exp(intercept), and odds[i] equals
// exp(intercept + beta_i). With an intercept of -1 and beta_1 of 0.5, odds[0] is about 0.368 and
// odds[1] about 0.607.
odds[0]=((1/(1+Math.exp(-beta[0])))/(1-(1/(1+Math.exp(-beta[0])))));
for(int i2 = 1; i2 < beta.length; i2++ ){
odds[i2] = (1/(1+Math.exp(-beta[0]-beta[i2])))/(1-(1/(1+Math.exp(-beta[0]-beta[i2]))));

}	

Object[] odd = new Object[odds.length];
for(int i2 = 0; i2 < beta.length; i2++ ){
odd[i2] = deci.format(odds[i2]);

}


Object[] dodd = new Object[odds.length];
double[] dodds = new double[odds.length];
for(int i2 = 0; i2 < beta.length; i2++ ){
// The ratio to the base odds equals exp(beta_i): the example above gives 0.607/0.368 = 1.65, and
// dodds[0] is always 1.
dodd[i2] = deci.format(odds[i2]/odds[0]);
dodds[i2]=odds[i2]/odds[0];
}

Object[] betas = new Object[beta.length];
// The Scores column shows the Constants offset for the constant and each coefficient multiplied by
// Betas, since log(dodds[i]) gives back beta_i; with Betas 20, a coefficient of 0.5 shows as
// 10.00.
betas[0] = Constants;
for(int i2 = 1; i2 < beta.length; i2++ ){

betas[i2] = deci.format(Math.log(dodds[i2])*Betas);
}


double constant =  Constants;
double constant_total = beta[0];
// betass holds the scaled coefficients used for scores, and bettass holds R's raw coefficients
// used for probabilities. Both leave out the intercept, which is added separately.
double[] betass = new double[beta.length-1];
double[] bettass = new double[beta.length-1];

for(int i2 = 1; i2 < beta.length; i2++ ){

betass[i2-1]=Math.log(dodds[i2])*Betas;
bettass[i2-1]=beta[i2];
}

// A double[] builds an n by 1 column matrix, so each product below yields one value per data row;
// the data must have exactly n columns.
RealMatrix matrixBetas = new Array2DRowRealMatrix(betass);

RealMatrix matrixtotalBetas = new Array2DRowRealMatrix(bettass);

RealMatrix matrixValid = new Array2DRowRealMatrix(validationdata);	

RealMatrix matrixInd = new Array2DRowRealMatrix(inde);	

// Validation scores on the scaled scale, to which the Constants offset is added below. These
// scores, not probabilities, drive the correlation, the ROC figures and the cut-off matrix.
RealMatrix predicted = matrixValid.multiply(matrixBetas);	

// Linear predictor for every table row from the raw coefficients; the intercept is added and the
// logistic applied below.
RealMatrix predicted_total = matrixInd.multiply(matrixtotalBetas);

RealMatrix predicted_total_score = matrixInd.multiply(matrixBetas);
double predictedvalues[] = predicted.getColumn(0);	


double predictedvalues_total[] = predicted_total.getColumn(0);

double predictedvalues_total_score[] = predicted_total_score.getColumn(0);

for(int i1 = 0; i1 < predictedvalues.length; i1++){

predictedvalues[i1] = predictedvalues[i1]+constant;


}	

// Scaled score for every table row, shown in the per-case table.
Object[] Scores = new Object[predictedvalues_total_score.length];
for(int i1 = 0; i1 < predictedvalues_total_score.length; i1++){

Scores[i1] = deci.format(predictedvalues_total_score[i1]+constant);

}


for(int i1 = 0; i1 < predictedvalues_total.length; i1++){

predictedvalues_total[i1] = predictedvalues_total[i1]+constant_total;
}	

for(int i1 = 0; i1 < predictedvalues_total.length; i1++){

// Logistic transform: a linear value of 0 gives 0.5, and 2 gives about 0.881.
predictedvalues_total[i1] = 1/(1+Math.exp(-predictedvalues_total[i1]));
}




double[] residuals = new double [predictedvalues_total.length];
for(int i1 = 0; i1 < residuals.length; i1++){

// Numeric target minus fitted probability, so a target of 1 with a probability of 0.881 gives
// 0.119.
residuals[i1] = dep[i1]-predictedvalues_total[i1];
}

Object[] residual = new Object[residuals.length];
for(int i1 = 0; i1 < residuals.length; i1++){

residual[i1] = decim.format(residuals[i1]);
}


// Two columns, validation score and validation target, so entry [0][1] of the correlation matrix
// is the correlation between them.
double[][] dataformatrix = new double[predictedvalues.length][2];

for(int row=0; row < predictedvalues.length; row++){

dataformatrix[row][0] = predictedvalues[row];
dataformatrix[row][1] = validationgtargetdouble[row];


}

RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);

RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();


double[][] R = pear.getData();
double[][] R_pvalue = pearv.getData();
double Rcorr = R[0][1];
double R_value = R_pvalue[0][1];
double Rsquare = Rcorr*Rcorr;

//Descriptive stats
DescriptiveStatistics regressionstats = new DescriptiveStatistics();

// Only validation scores are added, so the sorted copy has validationsize entries in ascending
// order.
for(int row=0; row < validationsize; row++){

regressionstats.addValue(predictedvalues[row]);	
}


//Using getSortedValues method to get the sorted array to be used in finding sensitivity and specificity	
double SortedValues[] = new double[validationsize];

SortedValues = regressionstats.getSortedValues();



//Using the sensspec class to get the values of sensitivity and specificity
getsensspec roca = new getsensspec();
// Takes the ascending scores, the two labels, and the validation labels with their scores. The
// arrays it returns are read together by row index in the charts below.
roca.generate(SortedValues, Tar, validationTarget, predictedvalues);

double sens_for_roc[] = roca.getsensitivity();
double spec_for_roc[] = roca.getspecificityminus();
double difference[] = roca.getdifference();
double cumulative_population[] = roca.getcumpop();
double oddss[] = roca.getodds();
int all_cases[] = roca.Cases();


// Index 0 is shown as the K-S distance, index 1 is the row used for the markers, and index 2 is
// the score at which the vertical marker is drawn.
double casess [] = roca.getmaxdiff(SortedValues,all_cases);
Object Maxdif = deci.format(casess[0]);
int cases	= (int) casess[1];
double preprob = casess[2];
int stop_case  = 0;



double differencecurve[] = new double [sens_for_roc.length];



for(int row = 0; row < differencecurve.length; row++) {

differencecurve[row] = spec_for_roc[cases]+Math.random();
if(differencecurve[row] > sens_for_roc[row]){

differencecurve[row] = sens_for_roc[row];
}

}


// the odds chart stops at the first case above 95% of the population
for(int row=0; row < cumulative_population.length; row++){


// stop_case stays 0 when no row passes 95, and the odds chart then has no points.
if(cumulative_population[row]> 95 ){
stop_case = row	;
break;
}}



XYSeriesCollection dataset = new XYSeriesCollection();
XYSeries series_roc = new XYSeries("RoC");
XYSeries series_Principal = new XYSeries("Principal");
// Both series start at (1,1), so the curve and the diagonal share that end point; the diagonal
// uses sensitivity on both axes.
series_roc.add(1, 1);
series_Principal.add(1,1);
for(int row = 0; row < sens_for_roc.length; row++){
series_roc.add(spec_for_roc[row], sens_for_roc[row]);
series_Principal.add(sens_for_roc[row], sens_for_roc[row]);
}

dataset.addSeries(series_roc);
dataset.addSeries(series_Principal);

JFreeChart chart =	ChartFactory.createXYLineChart("ROC Curve for "+first, "1 - Specificity", "Sensitivity",
dataset, PlotOrientation.VERTICAL, true, true,true);
chart.setBackgroundPaint(coloback);
XYPlot plot = chart.getXYPlot();
plot.setBackgroundPaint(Color.lightGray);
plot.setDomainGridlinePaint(Color.white);
plot.setRangeGridlinePaint(Color.white);
ChartPanel chartPanel = new ChartPanel(chart);




XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
XYSeries series_kolsmisen = new XYSeries(Tar[0]);
XYSeries series_kolsmispec = new XYSeries(Tar[1]);
XYSeries series_dif = new XYSeries("Max Difference");
for(int row = 0; row < sens_for_roc.length; row++){

// Drawing stops at the first row where both values are 0; each point's x is the sorted score at
// that row's case index.
if(spec_for_roc[row] == 0 && sens_for_roc[row] == 0){
break;
}
series_kolsmisen.add(SortedValues[all_cases[row]], spec_for_roc[row]);
series_kolsmispec.add(SortedValues[all_cases[row]], sens_for_roc[row]);
}	
// Two points at the same x draw a vertical line between the two curves at the row chosen by
// getmaxdiff.
series_dif.add(preprob, sens_for_roc[cases]);
series_dif.add(preprob, spec_for_roc[cases]);

datasetkolsmi.addSeries(series_kolsmisen);
datasetkolsmi.addSeries(series_kolsmispec);
datasetkolsmi.addSeries(series_dif);
JFreeChart chartkolsmi =	ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)",
datasetkolsmi, PlotOrientation.VERTICAL, true, true,true);
chartkolsmi.setBackgroundPaint(coloback);
ChartPanel chartPanels = new ChartPanel(chartkolsmi);

XYSeriesCollection datasetdifference = new XYSeriesCollection();
XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
XYSeries series_differences = new XYSeries("Max Difference");
for(int row = 0; row < cumulative_population.length; row++){
series_difference.add(cumulative_population[row], difference[row]);
}
// Vertical marker from the largest difference down to zero at the same population share.
series_differences.add(cumulative_population[cases], difference[cases]);
series_differences.add(cumulative_population[cases], 0);

datasetdifference.addSeries(series_difference);
datasetdifference.addSeries(series_differences);
JFreeChart chartdifference =	ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, 
"Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)",
datasetdifference, PlotOrientation.VERTICAL, true, true,true);
chartdifference.setBackgroundPaint(coloback);
ChartPanel chartPanelss = new ChartPanel(chartdifference);



XYSeriesCollection datasetodds = new XYSeriesCollection();
XYSeries series_odds = new XYSeries(" The Odds");
for(int row = 0; row < stop_case; row++){
series_odds.add(cumulative_population[row], oddss[row]);

}

datasetodds.addSeries(series_odds);
JFreeChart chartodds =	ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, 
"Cumlative popuation(%)", "The odds",
datasetodds, PlotOrientation.VERTICAL, true, true,true);
chartodds.setBackgroundPaint(coloback);
ChartPanel chartPanelsss = new ChartPanel(chartodds);



Object[] predictedvalue = new Object[predictedvalues_total.length];
for(int row=0; row < predictedvalues_total.length; row++){
predictedvalue[row] = decima.format(predictedvalues_total[row]);
}

// Case numbers start at 1 for display.
Object[] RowCounts = new Object[predictedvalues_total.length];
for(int i1 = 1; i1 <= RowCounts.length; i1++)
RowCounts[i1-1] = i1;


String Constant[] = new String[1];
Constant[0] = "Constant";
mergearray mer = new mergearray();
// Row labels for the coefficient table, Constant followed by the independent variable names, lined
// up by index with betas, odd and dodd.
Object[] both = mer.merge(Constant,indes);

Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
double Roc = gh.getquickRoc(predictedvalues, validationgtargetdouble);
// Gini from the area under the curve: an AUC of 0.75 gives (2*0.75-1)*100 = 50.00%.
double gini = (2*Roc-1)*100;
Object AUC = decim.format(Roc);
Object Genie = deci.format(gini)+"%" ;





DefaultTableModel models = new DefaultTableModel();
// Adding array columns sizes the model to beta.length rows. The five blank rows added next hold
// ROC, Gini, K-S, R and R^2 at rows beta.length to beta.length+4, so two variables use rows 3 to
// 7.
models.addColumn("Betas", both);
models.addColumn("Scores", betas);
models.addColumn("odds", odd);
models.addColumn("dodds", dodd);

String row[] = new String[6];

models.addRow(row);
models.addRow(row);
models.addRow(row);
models.addRow(row);
models.addRow(row);



models.setValueAt("ROC", beta.length, 0);
models.setValueAt(AUC, beta.length, 1);
models.setValueAt("Gini", beta.length+1, 0);
models.setValueAt(Genie,beta.length+1, 1);
models.setValueAt("K-S distance", beta.length+2, 0);
models.setValueAt(Maxdif,beta.length+2, 1);
models.setValueAt("R", beta.length+3, 0);
models.setValueAt(deci.format(Rcorr),beta.length+3, 1);
models.setValueAt("R^2", beta.length+4, 0);
models.setValueAt(deci.format(Rsquare),beta.length+4, 1);




DefaultTableModel modelsa = new DefaultTableModel();
modelsa.addColumn("Cases", RowCounts);
modelsa.addColumn("Target_"+deps, Target);
modelsa.addColumn("Prediced", predictedvalue);
modelsa.addColumn("Residuals", residual);
modelsa.addColumn("Scores", Scores);

// Row 0 and column 0 hold labels. Columns 1 and 2 are the actual classes and rows 1 and 2 the
// predicted ones, while rows 3 to 7 hold the metrics that the cut-off button fills in.
Object[][] empty = new Object[8][3];
empty[0][1] = Targets[0];
empty[0][2] = Targets[1];
empty[1][0] = Targets[0];
empty[2][0] = Targets[1];
empty[3][0] = "Sensitivity";
empty[4][0] = "Specificity";
empty[5][0] = "Class_Accuracy";
empty[6][0] = "Rejection_Rate";
empty[7][0] = "Odds";

String[] emptyness = new String[3];

DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

JFrame aframe = new JFrame("Logistic Regression with" +" training set of " + trainingsize +" cases" + " and validation set of "+ validationsize + " cases");
JTextField valueField = new JTextField("Set cut-off", 10);
JButton button = new JButton("New Matrix");

// recompute the classification matrix for the entered cut-off
button.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent jbt) {

convertButtonActionPerformed3(jbt);


}

// The cut-off is on the score scale, and a validation score above it predicts Tar[0]. The four
// counts are correct and wrong Tar[0] predictions and correct and wrong Tar[1] predictions,
// written into rows 1 and 2 under the actual-class columns.
private void convertButtonActionPerformed3(ActionEvent jbt) {
double value;
try {value = Double.parseDouble(valueField.getText());}
catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
double firstcategorycount = 0, firstcnotfirstcategorycount = 0, secondcategorycount = 0, secondnotfirstcategorycount = 0, Sensitivity = 0, Specificity = 0,
Classaccuracy = 0, Reject = 0, odds = 0;


// Example: 40 correct Tar[0], 10 wrong Tar[0], 30 correct Tar[1] and 20 wrong Tar[1] give
// sensitivity 66.67%, specificity 75.00%, accuracy 70.00%, rejection 50.00% and odds 4.00.
for(int l=0; l< predictedvalues.length; l++){
if(predictedvalues[l]> value){
if(Tar[0].equals(validationTarget[l])){				   
firstcategorycount=firstcategorycount+1;
}
else{
firstcnotfirstcategorycount=firstcnotfirstcategorycount+1;
}
}
else{
if(Tar[1].equals(validationTarget[l])){				   
secondcategorycount=secondcategorycount+1;
}
else{
secondnotfirstcategorycount=secondnotfirstcategorycount+1;
}

}
}
// The counts are doubles, so a cut-off that leaves a class empty gives NaN or Infinity instead of
// throwing.
Sensitivity = (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
Specificity = (secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
Classaccuracy = ((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
Reject = ((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
odds = firstcategorycount/firstcnotfirstcategorycount;
Object Sense = deci.format(Sensitivity)+"%";
Object Spec = deci.format(Specificity)+"%";
Object Class = deci.format(Classaccuracy)+"%";
Object Rej = deci.format(Reject)+"%";
Object odd = deci.format(odds);

modelsas.setValueAt(firstcategorycount, 1, 1);
modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2 );
modelsas.setValueAt(secondnotfirstcategorycount, 2, 1 );
modelsas.setValueAt(secondcategorycount, 2, 2);
modelsas.setValueAt(Sense, 3, 1);
modelsas.setValueAt(Spec, 4, 1);
modelsas.setValueAt(Class, 5, 1);
modelsas.setValueAt(Rej, 6, 1);
modelsas.setValueAt(odd, 7, 1);


}
}
);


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

JScrollPane scrollpane = new JScrollPane(tabless);




javax.swing.JButton export = new javax.swing.JButton("Export");


JPanel listPanels = new JPanel();
listPanels.setBackground(colos);
Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
listPanels.setBorder(listPanelBordersas);
listPanels.add(tablessa);
listPanels.add(valueField);
listPanels.add(button);
// Y_AXIS stacks the matrix, the field and the button, and later the four charts and the export
// button, in the order they are added.
listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));



chartPanel.setPreferredSize(new Dimension(400,400));
chartPanels.setPreferredSize(new Dimension(400,400));
chartPanelss.setPreferredSize(new Dimension(400,400));
chartPanelsss.setPreferredSize(new Dimension(400,400));


JScrollPane js = new JScrollPane(listPanels,
ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

// Four 400-pixel charts stack taller than the 800-pixel preferred height, so the panel scrolls.
js.setPreferredSize(new Dimension(600, 800));


listPanels.add(chartPanel); 
listPanels.add(chartPanels); 
listPanels.add(chartPanelss);
listPanels.add(chartPanelsss);
listPanels.add(export);



// With native decoration removed, the root pane style draws the window border; setSize after
// setVisible gives the final 1400 by 500 size.
aframe.setUndecorated(true);
aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
aframe.pack();
aframe.getContentPane().add(BorderLayout.EAST, scrollpanes);
aframe.getContentPane().add(BorderLayout.WEST, scrollpane);
aframe.getContentPane().add(BorderLayout.CENTER, js);
aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	
aframe.setBackground(colos);
aframe.setVisible(true);
aframe.setSize(1400, 500);



// save the case table as a tab separated file
export.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent txt) {

convertButtonActionPerformed(txt);


}

// Writes the per-case table to the chosen file: a header line of column names, then one line per
// row. Each value is followed by a tab, and no newline follows the last row.
private void convertButtonActionPerformed(ActionEvent txt) {


JFrame lframe = new JFrame();
FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE); 
// The dialog blocks until the user picks a file; a cancelled dialog gives a null file name.
fileDialog.show();
String dirname = fileDialog.getDirectory();
String filename = fileDialog.getFile();
if(filename == null){
// the dialog was cancelled
return;
}

String[] names = new String[tabless.getColumnCount()];

// adding column names to the string

for(int col=0; col < tabless.getColumnCount(); col++){
names[col] = tabless.getColumnName(col);

}

Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
String [][] all_data = new String[tabless.getRowCount()][ tabless.getColumnCount()];
for(int row=0; row < tabless.getRowCount(); row++){
for(int col=0; col < tabless.getColumnCount(); col++){

all_data[row][col] = all_the_data_to_be_exported[row][col].toString();
// Commas become dots, so numbers formatted with a comma decimal separator under the default locale
// are written with dot decimals.
all_data[row][col] = all_data[row][col].replace(",", ".");

}

}


try
{
String saveFile = filename;
FileWriter writer = new FileWriter(dirname+saveFile);

for(int col=0; col < tabless.getColumnCount(); col++){
writer.append(names[col]);
writer.append("\t");

}
writer.append("\n");
for(int row=0; row < tabless.getRowCount(); row++){
for(int col=0; col < tabless.getColumnCount(); col++)
{
writer.append(all_data[row][col]);
writer.append("\t");

}

if(row==tabless.getRowCount()-1 ){
// stop adding new lines if the last row is hit.
break;
}
writer.append("\n");
}

writer.close();
}
catch(Exception exc)
{     
// Write failures are only printed; the user sees no message.
exc.printStackTrace();
}


}

});

}



}
