/*
 * Builds a probit scorecard from a training JTable and shows it with its tests in one window.
 * regress reads a two-category target and the chosen predictors and turns each predictor into
 * weight-of-evidence values with Make_Woe. It keeps the columns Most_Predictive picks, stops if
 * any tolerance is 0.01 or lower, and fits coefficients through fit. Coefficients are scaled to
 * points with a points-to-double-the-odds factor and summed per case into a score. The score is
 * tested by Pearson correlation, ROC/Gini and a Kolmogorov-Smirnov distance. The button listeners
 * capture regress's local models and arrays, so all the shared state lives in that one call.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.TreeSet;
import java.util.Collections;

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
 * Ιt makes the Probit/Normit Scorecard and undertakes
 *all the tests
 */
public class SCORECARD_Probit {
      //for chart display
  private Color colo = new Color(105, 150, 120);
  /**
   * Yellow used for table headers, the central panel and the frame; coloback on the next line
   * backs the tables and the charts.
   */
  private Color colos = new Color(235, 215, 90);
  private Color coloback = new Color (255,255,220);
    // the model of the scorecard: SCORECARD_logistic fits a logistic regression instead
    String kind = "Probit/Normit";
    /**
     * Runs Probit_By_MM on the selected woe matrix and returns its betas. regress reads beta[0] as
     * the intercept and beta[i+1] as the slope of column i of X, so the array needs one more entry
     * than X has columns. Any exception reaches regress, which shows its message and stops.
     */
    double[] fit(double[][] X, double[] dep, double precision) throws Exception {
      Probit_By_MM probit = new Probit_By_MM();
      probit.regression(X, dep,"yes",precision);
      return probit.getbetas();
    }


   /**
    * performs all the steps to get the probit scorecard
    * @param x the column of the target variable
    * @param y the columns of the predictive variables 
    * @param tables the training table
    * @param first the name shown in the chart titles
    * @param second not used
    * @param mini the points that double the odds
    * @param maxi the score at the given odds
    * @param precision the precision passed to the probit regression
    * @param bestcases passed to the most predictive variable selection
    * @param typos the selection type passed to the most predictive variable selection
    * @param oddd the odds for the scaled constant
    */
    public void regress(int x, int[] y, JTable tables, String first, String second, double mini, double maxi, double precision, int bestcases, String typos, double oddd) {
    //gets the table information
    //and initialization
        Object[][] tableData = GetJTableData.getTableData(tables);
         // Takes the class count of the first predictor only, inside the woe loop.
         int max =0;
    //columns that are binned or are string are
    //transform from the training tables template
     String[][] indexaki = GetStringMatrix.getvariable(tables.getRowCount(), tableData, y);
    //the woe values of the independent variables
     double[][] indeka = new double[tables.getRowCount()][y.length];
    //the dependent variable in double
     double[] dep = GetVariable.getvariable(tables.getRowCount(), tableData, x);
    //the number of classes for each one independent variable
     int[] classes_length=new int[y.length];
     //the dependent variable as integers
     int[] pebint = new int[dep.length];
    for (int i = 0; i < dep.length; i++) {
        pebint[i] = (int) dep[i];
    }
    
    //the target values for the results table
    Object[] Target = new Object[dep.length];
    // Boxes each raw numeric target for the "Target_" column of the per-case table.
    for (int i = 0; i < dep.length; i++) {
        Target[i] = dep[i];
    }
    //the original string values of the target variable
    String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
    //the target variable name
    String deps = tables.getColumnName(x);
    //for all the independent variables names
    String[] indels = new String[y.length];
    //getting the independent variables names
    for (int i = 0; i < y.length; i++) {
        indels[i] = tables.getColumnName(y[i]);
    }
    //initialization for getting the 1st and 2nd distinct category
    Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
    //getting the 1st and 2nd distinct category
    for (int i = 0; i < depsa.length; i++) {
        // The reverse-ordered TreeSet drops duplicates and sorts the distinct target strings in
        // descending natural order. For "1" and "0", Targets[0] is "1" and Targets[1] is "0". This
        // order decides which category counts as first in the confusion matrix and labels the K-S
        // series.
        targetal.add(depsa[i]);
    }
    //putting them on object
    Object[] Targets = targetal.toArray(new String[targetal.size()]);
    //if distinct categories are different that 2
    int Targetsize = Targets.length;
    // One category, or three or more, ends the method with a message before any woe work or window
    // is built.
    if (Targetsize != 2) {
        JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
        return;
    }
    //if 2 place them to the new array for manipulation
    String[] Tar = new String[2];
    Tar[0] = Targets[0].toString();
    Tar[1] = Targets[1].toString();

    //decimal formats
    DecimalFormat decima = new DecimalFormat("0.0000000");
    DecimalFormat decim = new DecimalFormat("0.0000");
    DecimalFormat deci = new DecimalFormat("0.00");
    DefaultTableModel models = new DefaultTableModel();


    //for each independent variable
    for (int m = 0; m < y.length; m++) {
        //getting the independent variable name
        String Variable_name = indels[m];
        // Copies column m of the string matrix, one entry per training row, in the same row order
        // as depsa.
        String[] Variable = new String[tables.getRowCount()];
        //getting the independent variable
        for (int j = 0; j < tables.getRowCount(); j++) {
            Variable[j] = indexaki[j][m];
        }
        //making woe variable
        Make_Woe mw = new Make_Woe();
        // Make_Woe sees the target strings and this predictor for the same rows. Its per-row woe
        // values fill column m of indeka, and its class names and class scores become a pair of
        // columns in models.
        mw.give_me_woe(depsa, Variable);
        double[] woe_values = mw.get_woe_variable();
        Object[] woe_classes_name = mw.get_woe_names();
        Object[] woe_classes = mw.get_woe_classes_ob_dec();
        classes_length[m]=woe_classes_name.length;
        double [] woe_classes_values=mw.get_woe_classes();
        if(m==0){max=woe_classes_name.length;}
       //and putting it to the woe array
        for (int j = 0; j < tables.getRowCount(); j++) {
            indeka[j][m] = woe_values[j];
        }
       //building the woe table
        models.addColumn(Variable_name + "_name", woe_classes_name);
        models.addColumn(Variable_name + "_score", woe_classes);
    
    }
    //getting the most predictive woes
    Most_Predictive selection = new Most_Predictive();
    // select returns the woe columns of the chosen variables, one row per case. getnames gives
    // their names in the same column order, and every later step pairs indes[i] with indesa column
    // i and beta[i+1].
    double[][]indesa = selection.select(indeka,dep,bestcases,indels,typos);
    String[]indes=selection.getnames();

        //reducing the model table to the most predictive
        String[] tempnames=new String[models.getColumnCount()];
        for (int i=0;i< tempnames.length;i++){
            // Removing "_name" turns each name column's header back into its predictor name. The
            // "_score" headers keep their suffix, so only name columns can match a selected name
            // below.
            tempnames[i]=models.getColumnName(i).replace("_name", "");      
            }
        //giving a new name to avoid overwrite
        DefaultTableModel modelos = new DefaultTableModel();
        int rowcount=models.getRowCount();
        // For each selected name, in selection order, the matching name column and the score
        // column beside it (j+1) are copied into modelos. modelos therefore holds the pairs in the
        // same order as indesa's columns.
        for (int i=0;i< indes.length;i++){            
            for (int j=0;j< tempnames.length;j++){
                if (indes[i].equals(tempnames[j])){
                    Object[]namakio=new Object[rowcount];
                    Object[]scorakio=new Object[rowcount];
                    for (int k=0;k<rowcount;k++){
                        try{namakio[k]=models.getValueAt(k, j);                          
                            scorakio[k]=models.getValueAt(k, j+1);}
                        catch(Exception e){}
                               
                        }
                    //and building
                    modelos.addColumn(indes[i]+"_name", namakio);
                    modelos.addColumn(indes[i]+"_score", scorakio);
                    // Only the first matching column is copied for each selected name.
                    break;   
                }                
            }        
        }
        
        // Header of the final coefficient table: each predictor name followed by name+"_sc". For
        // example, selected {age, income} gives age, age_sc, income, income_sc.
        String []names=new String[indes.length*2];
        for(int i=0,p=0;i< names.length;i+=2,p++){
            names[i]=indes[p];
            names[i+1]=indes[p]+"_sc";  
        }
        // Wraps modelos only so GetJTableData can read it back as an Object matrix for the score
        // scaling below.
        JTable temp_table=new JTable(modelos);
        Object[][]indesaob = new Object[tables.getRowCount()][indes.length];
        String [] woe_naming=new String [indes.length];
        for (int i=0;i< indes.length;i++){
            woe_naming[i]=indes[i]+"_sc";
        }
     //getting tolerance and VIF   
      VIF_Tolerance VT=new VIF_Tolerance();    
      // Tolerance is computed over the selected columns. The first value at or below 0.01 stops
      // the run with a message naming the variable at the same index in indes, before any fitting.
      VT.get_VIF_TOL(indesa);
      double [] TOL=VT.get_TOL();
      for (int i=0;i< TOL.length;i++){
          if(TOL[i] <= 0.01){
              JOptionPane.showMessageDialog(null, "High Colinearity is detected in variable "+indes[i]+". You may remove it and try again. For now the process will terminate.");
              return;
          }
      }    
       double[]beta;
        try {
           // A fitting failure shows the exception message and ends the method; no window is
           // built.
           beta=fit(indesa, dep, precision);
        }catch (Exception e){JOptionPane.showMessageDialog(null, "A fatal error was detected :"+e.getMessage());return;}
       //scale 
       double factor=mini/Math.log(2.0);
       double constant_scaled =maxi-(factor*Math.log(oddd));
       //formatted coefficients
        Object[]betas=new Object[beta.length];
        for (int i=0;i< beta.length;i++){
            betas[i]=decima.format(beta[i]);
        }

      //odds of each coefficient from the standard normal distribution
        NormalDistribution normal = new NormalDistribution(0,1);
        //  calculates the cumulative probability of the given value
         double [] odds=new double[beta.length];
         // Turns each probit linear value into odds Φ(v)/(1−Φ(v)), using the intercept alone and
         // then the intercept plus each slope. For example, v=0 gives Φ=0.5 and odds 1.00. dodd
         // divides each by the intercept odds.
         odds[0]=normal.cumulativeProbability(beta[0])/(1-normal.cumulativeProbability(beta[0]));
         for (int j=1;j<beta.length;j++){
           odds[j]=normal.cumulativeProbability(beta[0]+beta[j])/(1-normal.cumulativeProbability(beta[0]+beta[j]));
         }
         Object [] odd=new Object[odds.length];
         for (int j=0;j<beta.length;j++){
           odd[j]=deci.format(odds[j]);
         }
        Object [] dodd=new Object[odds.length];
         for (int j=0;j<beta.length;j++){
           dodd[j]=deci.format(odds[j]/odds[0]);
         }
         
        //scaling the woe values of the cases
        for(int j=0;j<dep.length;j++){
           for (int i=0;i< indes.length;i++){
               indesa[j][i]=indesa[j][i]*beta[i+1]*factor;
               indesaob[j][i]=decim.format(indesa[j][i]);
           }
      }
         
        //scaling the woe scores of the classes
        Object[][]last_coefficients=GetJTableData.getTableData(temp_table);
           // Applies the same slope × factor scaling to each class score in the odd columns (2j+1)
           // of the copied coefficient table. A comma is first replaced so locale-formatted text
           // parses. Null padding cells throw inside the try and are left empty.
           for (int j=0;j < indes.length;j++){
             DescriptiveStatistics ministats = new DescriptiveStatistics();
             for (int i=0;i < rowcount;i++){
                try{last_coefficients[i][j*2+1]=decim.format((Double.parseDouble(last_coefficients[i][j*2+1].toString().replaceAll(",",".")))*(beta[j+1])*factor);
                    ministats.addValue(Double.parseDouble(last_coefficients[i][j*2+1].toString().replaceAll(",",".")));
                 }
           catch(Exception e){}   
                                             }
             
                    
              } 
      // beta[0] is replaced by the scaled constant only after all slopes have been applied. The
      // loops above therefore use the fitted slopes, and every score below uses the scaled
      // constant.
      beta[0]=constant_scaled;
      //the predicted values
      double [] predictedvalues=new double[depsa.length];  
       // Each case's score is the sum of its scaled points plus the constant. Example: points
       // 11.5416 and −4.2 with constant 487.12 give 494.4616.
       for (int j=0;j< depsa.length;j++){
              DescriptiveStatistics Sum = new DescriptiveStatistics();
           for (int i=0;i< indes.length;i++){
               Sum.addValue(indesa[j][i]);
               indesaob[j][i]=decim.format(indesa[j][i]);
           }
           predictedvalues[j]=Sum.getSum()+beta[0];
       }
      // modelsaska holds the class names and their points under the names header; modelsa holds
      // each case's points under the "_sc" headers.
      DefaultTableModel modelsaska = new DefaultTableModel(last_coefficients, names);
      DefaultTableModel modelsa = new DefaultTableModel(indesaob, woe_naming);
      //correlation of the predicted values with the target
      double[][]dataformatrix=new double[predictedvalues.length][2];
      for (int j=0;j< predictedvalues.length;j++){
          dataformatrix[j][0]=predictedvalues[j];
          dataformatrix[j][1]=dep[j];
      }
      RealMatrix pear=new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
      RealMatrix pearv=new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
      double[][]R=pear.getData();
      double[][]R_pvalue=pearv.getData();
      double Rcorr=R[0][1];
      double R_value=R_pvalue[0][1];
      double Rsquare=Rcorr*Rcorr;
      //ROC, Gini and Kolmogorov-Smirnov
      Gini_Quick_Calculation gh=new Gini_Quick_Calculation();
      // getquickRoc returns the area under the ROC curve, and gini = (2·AUC − 1)·100, so AUC 0.75
      // gives "50.00%". The getters below read arrays built during that call, so they must follow
      // it.
      double Roc=gh.getquickRoc(predictedvalues, dep);
      double gini=(2*Roc-1)*100;
      Object AUC=decim.format(Roc);
      Object Genie=deci.format(gini)+"%";
      double[]SortedValues=gh.getsortedvalues();
      double[]sens_for_roc=gh.getsensitivity();
      double[]spec_for_roc=gh.getspecificityminus();
      double[]difference=gh.getdifference();
      double[]cumulative_population=gh.getcumpop();
      double[]oddss=gh.getodds();
      int[]all_cases=gh.Cases();
      double[]casess=gh.getmaxdiff();
      // casess[0] is shown as the K-S distance. casess[1] is the index where markers are drawn on
      // the K-S and difference charts, and casess[2] is the x position of the K-S marker.
      Object Maxdif=deci.format(casess[0]);
      int cases=(int)casess[1];
      double preprob=casess[2];
      int stop_case=0;
      double[]differencecurve=new double[sens_for_roc.length];
      for (int k=0;k< sens_for_roc.length;k++){
          differencecurve[k]=spec_for_roc[cases]+Math.random();
          if(differencecurve[k]>sens_for_roc[k]){differencecurve[k]=sens_for_roc[k];}
      }
      //the odds chart stops at 95% of the population
      for (int k=0;k< cumulative_population.length;k++){
          if(cumulative_population[k]>95){
              stop_case=k;
              break;
          }
      }
      //ROC chart
      XYSeriesCollection dataset = new XYSeriesCollection();
      XYSeries series_roc = new XYSeries("RoC");
      XYSeries series_Principal = new XYSeries("Principal");
      // The ROC series starts at (1,1) and then takes each (1−specificity, sensitivity) point.
      // "Principal" plots each sensitivity against itself, tracing the diagonal.
      series_roc.add(1.0, 1.0);
      series_Principal.add(1.0, 1.0);
      for (int k=0;k< sens_for_roc.length;k++){
          series_roc.add(spec_for_roc[k], sens_for_roc[k]);
          series_Principal.add(sens_for_roc[k], sens_for_roc[k]);
      }
      dataset.addSeries(series_roc);
      dataset.addSeries(series_Principal);
      JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);
      chart.setBackgroundPaint(coloback);
      XYPlot plot = chart.getXYPlot();
      plot.setBackgroundPaint(Color.lightGray);
      plot.setDomainGridlinePaint(Color.white);
      plot.setRangeGridlinePaint(Color.white);
      ChartPanel chartPanel = new ChartPanel(chart);
      //Kolmogorov-Smirnov chart
      XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
      XYSeries series_kolsmisen = new XYSeries(Tar[1]);
      XYSeries series_kolsmispec = new XYSeries(Tar[0]);
      XYSeries series_dif = new XYSeries("Max Difference");
      // The x value is the sorted score at all_cases[k]. The loop stops at the first point where
      // both curves are zero, and the "Max Difference" series draws a vertical segment at preprob
      // between the two curves at index cases.
      for (int k=0;k< sens_for_roc.length && !(spec_for_roc[k]==0 && sens_for_roc[k]==0);k++){
          series_kolsmisen.add(SortedValues[all_cases[k]], spec_for_roc[k]);
          series_kolsmispec.add(SortedValues[all_cases[k]], sens_for_roc[k]);
      }
      series_dif.add(preprob, sens_for_roc[cases]);
      series_dif.add(preprob, spec_for_roc[cases]);
      datasetkolsmi.addSeries(series_kolsmisen);
      datasetkolsmi.addSeries(series_kolsmispec);
      datasetkolsmi.addSeries(series_dif);
      JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);
      chartkolsmi.setBackgroundPaint(coloback);
      ChartPanel chartPanels = new ChartPanel(chartkolsmi);
      //difference chart
      XYSeriesCollection datasetdifference = new XYSeriesCollection();
      XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
      XYSeries series_differences = new XYSeries("Max Difference");
      // Plots sensitivity minus (1−specificity) against cumulative population. The second series
      // drops a vertical marker from the largest difference to zero.
      for (int k=0;k< cumulative_population.length;k++){
          series_difference.add(cumulative_population[k], difference[k]);
      }
      series_differences.add(cumulative_population[cases], difference[cases]);
      series_differences.add(cumulative_population[cases], 0.0);
      datasetdifference.addSeries(series_difference);
      datasetdifference.addSeries(series_differences);
      JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true, true);
      chartdifference.setBackgroundPaint(coloback);
      ChartPanel chartPanelss = new ChartPanel(chartdifference);
      //odds chart
      XYSeriesCollection datasetodds = new XYSeriesCollection();
      XYSeries series_odds = new XYSeries(" The Odds");
      for (int k=0;k< stop_case;k++){
          series_odds.add(cumulative_population[k], oddss[k]);
      }
      datasetodds.addSeries(series_odds);
      JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true, true);
      chartodds.setBackgroundPaint(coloback);
      ChartPanel chartPanelsss = new ChartPanel(chartodds);
      Object[]predictedvalue=new Object[predictedvalues.length];
      for (int j=0;j< predictedvalues.length;j++){
          // Scores are formatted to seven decimals for the Predicted_Value column.
          predictedvalue[j]=decima.format(predictedvalues[j]);
      }
    Object[]RowCounts = new Object[dep.length];
 
    for (int i=0;i< dep.length;i++){
         // 1-based case numbers for the "Cases" column.
         RowCounts[i]=i+1;
     }
    
    String []Constant=new String[1];
    Constant[0]="Constant";
    new mergearray();
    Object[]both=new Object[indes.length];
    for (int i=0;i< indes.length;i++){
        both[i]=indes[i];
    }
    //the confusion matrix table
    Object [][]empty=new Object[8][3];
    // An 8×3 grid: row 0 holds the two category labels as column headers. Rows 1–2 are labelled
    // with the categories and receive counts on each button click, and rows 3–7 hold rate labels
    // whose values go in column 1. emptyness gives three null headers.
    empty[0][1]=Targets[0];
    empty[0][2]=Targets[1];
    empty[1][0]=Targets[0];
    empty[2][0]=Targets[1];
    empty[3][0]="Sensitivity";
    empty[4][0]="Specificity";
    empty[5][0]="Class_Accuracy";
    empty[6][0]="Rejection_Rate";
    empty[7][0]="Odds";
    String []emptyness=new String[3];

    JFrame aframe = new JFrame("Woe-"+kind+" Scorecard for for the training set with "+tables.getRowCount()+" cases");
    //rows for the summary statistics
      Object []row6=new Object[6];
     // Nine blank rows are added under the rowcount class rows. The summaries fill rows rowcount+1
     // to rowcount+6, leaving row rowcount blank as a spacer.
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     modelsaska.addRow(row6);
     
     modelsaska.setValueAt("Constant", rowcount+1, 0);
     modelsaska.setValueAt(decim.format(beta[0]), rowcount+1, 1);
     modelsaska.setValueAt("ROC",rowcount+2, 0);
     modelsaska.setValueAt(AUC,rowcount+2, 1);
     modelsaska.setValueAt("Gini",rowcount+3, 0);
     modelsaska.setValueAt(Genie,rowcount+3, 1);
     modelsaska.setValueAt("K-S distance",rowcount+4, 0);
     modelsaska.setValueAt(Maxdif,rowcount+4, 1);
     modelsaska.setValueAt("R",rowcount+5, 0);
     modelsaska.setValueAt(deci.format(Rcorr),rowcount+5, 1);
     modelsaska.setValueAt("R^2",rowcount+6, 0);
     modelsaska.setValueAt(deci.format(Rsquare),rowcount+6, 1);

    // The per-case table gains case number, target and score after its point columns, in that
    // order.
    modelsa.addColumn("Cases", RowCounts);   
    modelsa.addColumn("Target_"+deps, Target);       
    modelsa.addColumn("Predicted_Value", predictedvalue);  
    DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);
    final JTextField valueField = new JTextField("Set cut-off",10);
    JButton button = new JButton("New Matrix");
    button.addActionListener(new java.awt.event.ActionListener() {
        @Override
                public void actionPerformed(java.awt.event.ActionEvent jbt) {
                   convertButtonActionPerformed3(jbt);                            
       }
       // Splits cases at the typed cut-off. Above it, Tar[0] cases count as firstcategorycount and
       // the rest as firstcnotfirstcategorycount. At or below it, Tar[1] cases count as
       // secondcategorycount and the rest as secondnotfirstcategorycount. Example: 30/10 above and
       // 50/10 below give sensitivity 75.00%, specificity 83.33%, accuracy 80.00%, rejection
       // 60.00% and odds 3.00. The counts are doubles, so a zero denominator gives NaN or
       // infinity, not an exception.
       private void convertButtonActionPerformed3(java.awt.event.ActionEvent jbt) {      
         double cutoff;
         try{cutoff=Double.parseDouble(valueField.getText());}
         catch(NumberFormatException e){JOptionPane.showMessageDialog(null, "Please set a numeric cut-off value");return;}
         double firstcategorycount=0;
         double firstcnotfirstcategorycount=0;
         double secondcategorycount=0;
         double secondnotfirstcategorycount=0;
         double Sensitivity =0,Specificity=0,Classaccuracy=0,Reject=0,odds=0;
         for(int j=0;j<predictedvalues.length;j++){
             if(predictedvalues[j]>cutoff ){
                 if(Tar[0].equals(depsa[j])){
                 firstcategorycount++;} 
                 else{firstcnotfirstcategorycount++;}  
             }
             else{
                  if(Tar[1].equals(depsa[j])){
                 secondcategorycount++;}
                  else{secondnotfirstcategorycount++;}
            }   
         }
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

         // Row 1 holds the cases above the cut-off and row 2 those at or below it. Column 1 holds
         // actual Tar[0] cases and column 2 actual Tar[1] cases, matching the header labels.
         modelsas.setValueAt(firstcategorycount, 1, 1);
         modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
         modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
         modelsas.setValueAt(secondcategorycount, 2, 2);
         modelsas.setValueAt(Sense, 3, 1);
         modelsas.setValueAt(Spec, 4, 1);
         modelsas.setValueAt(Class, 5, 1);
         modelsas.setValueAt(Rej, 6, 1);
         modelsas.setValueAt(odd, 7, 1);
         
         
     
    }}
    );
  // The coefficient table goes east and the per-case table west, while the confusion matrix sits
  // in the central panel. AUTO_RESIZE_OFF keeps column widths, so wide tables scroll instead of
  // shrinking.
  JTable tablet = new JTable(modelsaska);
    tablet.getTableHeader().setBackground(colos);
    tablet.setBackground(coloback);
    tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JTable tabless = new JTable(modelsa);
    tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tabless.getTableHeader().setBackground(colos);
    tabless.setBackground(coloback);
       
    JTable tablessa = new JTable(modelsas);
    tablessa.getTableHeader().setBackground(colos);
    tablessa.setBackground(coloback);
    JScrollPane scrollpanes = new JScrollPane(tablet);
    JScrollPane scrollpane = new JScrollPane(tabless);
    JPanel listPanels = new JPanel();
    JButton export = new JButton("       Export    ");
        listPanels.setBackground(colos);
    Border listPanelBordersas = BorderFactory.createTitledBorder(kind+" Regression approach for variable : " +deps);
    listPanels.setBorder(listPanelBordersas);
    listPanels.add(tablessa);
    listPanels.add(valueField);
    listPanels.add(button);
    JButton exportlogic =new JButton(" Export logic");
    // BoxLayout stacks the panel's children vertically in the order they were added: matrix,
    // cut-off field, button, the four charts, then the two export buttons.
    listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
    chartPanel.setPreferredSize(new java.awt.Dimension(400, 400));
    chartPanels.setPreferredSize(new java.awt.Dimension(400, 400));
    chartPanelss.setPreferredSize(new java.awt.Dimension(400, 400));
    chartPanelsss.setPreferredSize(new java.awt.Dimension(400, 400));
    JScrollPane js=new JScrollPane(listPanels,  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    js.setPreferredSize(new java.awt.Dimension(600, 800));
    listPanels.add(chartPanel);
    listPanels.add(chartPanels);
    listPanels.add(chartPanelss);
    listPanels.add(chartPanelsss);
    listPanels.add(export);
    listPanels.add(exportlogic);
    // With the frame undecorated, the root pane's decoration style draws a look-and-feel title
    // bar. The size is fixed by setSize after display, and closing disposes only this window.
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
    exportlogic.addActionListener(new java.awt.event.ActionListener() {
        @Override
                public void actionPerformed(java.awt.event.ActionEvent txt) {
                   convertButtonActionPerformed(txt);                            
       }
       private void convertButtonActionPerformed(java.awt.event.ActionEvent txt) {      
          // Passes the coefficient table, including its summary rows, and the target name to the
          // exporter.
          export_logic_to_Excel exporter=new export_logic_to_Excel();
                  exporter.prompt(modelsaska, deps);
         }});
     export.addActionListener(new java.awt.event.ActionListener() {
         @Override
            public void actionPerformed(java.awt.event.ActionEvent txt) {
                  convertButtonActionPerformed(txt);
            }
	     private void convertButtonActionPerformed(java.awt.event.ActionEvent txt) {
		          // Writes the per-case table as tab-separated text to the directory and file
		          // chosen in a blocking save dialog. Commas in cells become dots, so locale
		          // decimal commas are written as dots. A header line of column names comes first.
		          // Every cell, the last included, is followed by a tab, and rows are separated by
		          // newlines with none after the last row. Write errors are only printed as a
		          // stack trace.
		          JFrame lframe = new JFrame();
                         FileDialog fileDialog = new FileDialog(lframe,"Save",FileDialog.SAVE);
		          fileDialog.show();
                          String dirname = (String)fileDialog.getDirectory(); 
                          String filename = fileDialog.getFile();
                          //the dialog was cancelled
                          if (filename == null) {
                              return;
                          }
                           String []names=new String[tabless.getColumnCount()];
                            String trick;
                            for (int jk=0; jk<tabless.getColumnCount();jk++){
                                names[jk]=tabless.getColumnName(jk);
                            }
                           Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
                           String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];for (int i1=0; i1 < tabless.getRowCount(); i1++) {
                               for (int i2 = 0; i2 < tabless.getColumnCount(); i2++) {
                                   all_data[i1][i2] = all_the_data_to_be_exported[i1][i2].toString();
                                   all_data[i1][i2] = all_data[i1][i2].replace(",", ".");
                               }
                           }
                           try{
                               String saveFile = filename;
                               FileWriter writer = new FileWriter(dirname + saveFile);
                               for(int jk=0; jk<tabless.getColumnCount();jk++){
                                   trick = names[jk];                                   
                                   writer.append(trick);
                                   writer.append("\t");
                                       }
                               
                               writer.append("\n");
                               for (int i1=0; i1 < tabless.getRowCount(); i1++) {
                                   for (int i2 = 0; i2 < tabless.getColumnCount(); i2++) {
                                       trick = all_data[i1][i2];
                                       writer.append(trick);
                                       writer.append("\t");
                                   }
                                   if (i1 == tabless.getRowCount() - 1) {
                                       break;
                                   }
                                   /*end of data columns on the row */
                                   writer.append("\n");
                               }
                               writer.close();
                       }
                       catch (Exception exc){
                           exc.printStackTrace();
                       }
		      
        }
		
      });


       }
    }
