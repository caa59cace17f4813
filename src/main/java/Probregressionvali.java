/*
 * Fits a probit model on the training rows of a JTable and shows the results in one Swing window.
 * The window holds a coefficient table with Wald tests, odds and fit measures, a per-case
 * prediction table, and a confusion matrix that is rebuilt for a cut-off the user types in. It
 * also holds four JFreeChart plots: ROC, Kolmogorov-Smirnov, sensitivity minus (1 − specificity),
 * and odds against cumulative population. The single method regress reads the columns, splits the
 * rows with Partition and fits with Probit_By_MM. It then derives the validation-curve data from
 * getsensspec and wires two button listeners that close over the arrays it computed. The Export
 * button writes the per-case table to a tab-separated text file.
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

public class Probregressionvali {
    
    private Color colo = new Color(105,150,120);
    /**
     * Used for the table headers, the side panel and the frame background.
     */
    private Color colos = new Color(235,215,90);
    /**
     * Used for the chart backgrounds and the table bodies.
     */
    private Color coloback = new Color(255,255,220);
    
          /**
           * The argument x is the target column and y holds the predictor columns. The argument
           * partition is the column that assigns each row to training or validation, and first
           * appears in the chart titles. Constants is the intercept of the score scale. Betas
           * multiplies every fitted slope to put the slopes on that scale. Nothing is computed or
           * shown unless the target has exactly two distinct values.
           */
          public void regress(int x, int [] y, int partition, JTable tables, String first, String second, String partition_name, double Constants, double Betas, int time)
    {         
        
       //********************Get The Data ***************************************
        
       Object [][] tableData = GetJTableData.getTableData(tables);
       // inde is indexed [row][predictor], in the order of y; dep is the numeric target for every
       // row.
       double [][] inde = GetVariableMatrix_Checked.getvariable(tables.getRowCount(), tableData, y);
       double  [] dep = GetVariable.getvariable(tables.getRowCount(), tableData, x);
       // A boxed copy of dep, shown as the "Target_" column of the per-case table.
       Object [] Target = new Object[dep.length];
       for(int i=0;i<dep.length;i++)
       {
           Target[i] = dep[i];
       }
       
       // The target as text, used to find the distinct categories and passed to Partition as the
       // row labels.
       String [] depsa = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
       String deps = new String();
       deps = tables.getColumnName(x);
       String [] indes = new String[y.length];
       for(int iii =0;iii<y.length;iii++)
       {          
          indes[iii] = tables.getColumnName(y[iii]);
       }
       
       // The reverse-order TreeSet removes duplicates and sorts the labels descending as strings,
       // so Tar[0] is the larger one. For labels "0" and "1", Tar[0] is "1". For "9" and "10",
       // Tar[0] is "9", because the comparison is lexicographic.
       Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
       for(int jj=0;jj<depsa.length;jj++)
       {
           targetal.add(depsa[jj]);
       }
       
       Object [] Targets = targetal.toArray(new String [targetal.size()]);
       
       int Targetsize = Targets.length;
       // Any count other than two, including an empty table with zero categories, ends the method
       // after the message.
       if(Targetsize!=2)
       {
           JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
       
       }
       else
       {
           String [] Tar = new String[2];  
           Tar[0] = Targets[0].toString();
           Tar[1] = Targets[1].toString();
           
           // These formats use the default locale, so the decimal separator can be a comma; Export
           // turns commas back into dots.
           DecimalFormat decima = new DecimalFormat("0.00000");
           DecimalFormat decim = new DecimalFormat("0.000");
           DecimalFormat deci = new DecimalFormat("0.00");
           
           String [] Partitions = GetVariableString.GetVariableString(tables.getRowCount(), tableData, partition);
           
           // Boxes the predictor matrix row by row, because Partition.Splitting takes Object data.
           Object [][] data = new Object[tables.getRowCount()][y.length];
           
           for(int i=0;i<tables.getRowCount();i++)
            {
              for(int ii=0;ii<y.length;ii++)
              {
                data[i][ii] = inde[i][ii];
              }
           
            }
           
       Partition part = new Partition();
       // Splitting receives the row count, the predictor count, the boxed data, the partition
       // labels and the target labels. The training and validation getters are read only after
       // this call.
       part.Splitting(tables.getRowCount(),y.length, data, Partitions, depsa);
       double [][] tariningdata = part.gettrainingset();
       double [][] validationdata = part.getvalidationset();
       String [] trainingTarget = part.gettrainingtarget();
       String [] validationTarget = part.getvalidationtargett();
       int trainingsize = part.gettrainingsize();
       int validationsize = part.getvalidationsize();
       
       // A transposed copy, [predictor][training case], of the training matrix.
       double [][] trainingdata = new double[y.length][trainingsize];
       for(int iiii=0;iiii<trainingsize;iiii++)
       {
          for(int j=0;j<y.length;j++)
          {
           trainingdata[j][iiii] = tariningdata[iiii][j];
          }
       
       }
       double [] trainingtargetdouble = new double[trainingTarget.length];
       double [] validationgtargetdouble = new double[validationTarget.length];
       for(int j=0;j<trainingTarget.length;j++)
       {
        // The target labels must parse as numbers; any other label throws NumberFormatException
        // here.
        trainingtargetdouble[j] = Double.parseDouble(trainingTarget[j]);   
       
       }
       for(int j=0;j<validationTarget.length;j++)
       {
        validationgtargetdouble[j] = Double.parseDouble(validationTarget[j]);   
       
       }
       //***************************Compute**************************************
       Probit_By_MM regression = new Probit_By_MM();
       // The training matrix passes rows as cases. The code below treats beta[0] as the intercept
       // and beta[i] as the slope of predictor i−1.
       regression.regression(tariningdata, trainingtargetdouble, "yes", 0.0);
       double [] beta = regression.getbetas();
       
       NormalDistribution normal = new NormalDistribution(0.0,1.0);
       double [] odds = new double[beta.length];
       // Converts a probit index into odds, Φ(η)/(1−Φ(η)). With beta[0] = 0 this gives 0.5/0.5 =
       // 1.
       odds[0] = normal.cumulativeProbability(beta[0])/(1-normal.cumulativeProbability(beta[0]));
       for(int i=1;i<beta.length;i++)
       {
            // Each predictor's odds use the intercept plus that slope, that is, the predictor at
            // one unit and all others at zero. For b0 = 0 and b1 = 0.5, Φ(0.5) ≈ 0.6915, so the
            // odds are about 2.24.
            odds[i] = normal.cumulativeProbability(beta[0]+beta[i])/(1-normal.cumulativeProbability(beta[0]+beta[i]));
       }
       Object [] odd = new Object[odds.length]; 
       for(int i=0;i<beta.length;i++)
       {
          odd[i] = deci.format(odds[i]);         
       }
        Object [] dodd = new Object[odds.length]; 
        double [] dodds = new double[odds.length];
       for(int i=0;i<beta.length;i++)
       {
          // Ratio to the intercept odds, so entry 0 is always 1 when odds[0] is finite and
          // nonzero.
          dodd[i] = deci.format(odds[i]/odds[0]);    
          dodds[i] = odds[i]/odds[0];
       }
       
       // The p-value loop runs over wald.length, so pvalues must have at least as many entries as
       // wald.
       double [] wald = regression.getWald();
       double [] pvalues = regression.getWald_P_Values();
       
        Object [] walds = new Object[wald.length];
        Object [] pvalues_walds = new Object[wald.length];
       for(int i=0;i<walds.length;i++)
       {
           walds[i] = deci.format(wald[i]);
           pvalues_walds[i] = decima.format(pvalues[i]);
       
       }
       
      //******************************Scores**************************************
       
       Object [] betas = new Object[beta.length];
       // The first Scores entry is the user-supplied Constants, not the fitted intercept; the
       // others are slopes times Betas.
       betas[0] = Constants;
       for(int i=1;i<beta.length;i++)
       {
           betas[i] = deci.format(beta[i]*Betas);
       }
       
       // Two scales run in parallel. constant and the Betas-scaled slopes give the score, while
       // constant_total (the fitted intercept) and the raw slopes give the probit index η.
       double constant = Constants;
       double constant_total = beta[0];
       
       double [] betass = new double[beta.length-1];
       double [] bettass = new double[beta.length-1];
       for(int ij=1;ij<beta.length;ij++)
       {
          betass[ij-1] = beta[ij]*Betas; 
          bettass[ij-1] = beta[ij]; 
       }
       
       // Each Array2DRowRealMatrix built from a double[] is a single column, so each product below
       // is a one-column vector with one value per row.
       RealMatrix betasMatrix = new Array2DRowRealMatrix(betass);
       RealMatrix bettasMatrix = new Array2DRowRealMatrix(bettass);
       RealMatrix validationMatrix = new Array2DRowRealMatrix(validationdata);
       RealMatrix independentMatrix = new Array2DRowRealMatrix(inde);
       // predictedMatrix holds validation rows on the score scale. ROC, K-S, Gini, R and the
       // cut-off matrix all use it, so the typed cut-off must be on the score scale too.
       RealMatrix predictedMatrix = validationMatrix.multiply(betasMatrix);
       // This product covers every table row, not just one partition, with raw slopes; the
       // intercept is added below to give η.
       RealMatrix predictedTotalMatrix = independentMatrix.multiply(bettasMatrix);
       // This product also covers every table row, but with the Betas-scaled slopes; Constants is
       // added below to give the displayed Scores.
       RealMatrix taka = independentMatrix.multiply(betasMatrix);
              
       double [] predictedvalues = predictedMatrix.getColumn(0);
       double [] predictedvalues_total = predictedTotalMatrix.getColumn(0);
       double [] predictedvalues_total_score = taka.getColumn(0);
       
        Object [] probabilities = new Object[predictedvalues_total.length];
       for(int i=0;i<predictedvalues.length;i++)
       {
           predictedvalues[i] = predictedvalues[i]+constant;        
       }
        Object [] Scores = new Object[predictedvalues_total_score.length];
       for(int i=0;i<predictedvalues_total_score.length;i++)
       {
           Scores[i] = deci.format(predictedvalues_total_score[i]+constant);        
       }
       for(int i=0;i<predictedvalues_total.length;i++)
       {
           predictedvalues_total[i] = predictedvalues_total[i]+constant_total;
           // Probability is Φ(η); for example, η = 0 shows 0.500 and η = 1 shows 0.841.
           probabilities[i] = decim.format(normal.cumulativeProbability(predictedvalues_total[i]));
       }
       double [] residuals = new double[predictedvalues_total.length];
       for(int i=0;i<residuals.length;i++)
       {
           // Response residual, target minus fitted probability. For a target of 1 and η = 0, the
           // residual is 0.500.
           residuals[i]=dep[i]-normal.cumulativeProbability(predictedvalues_total[i]);
       }
       Object [] residual = new Object[residuals.length];
       for(int i=0;i<residuals.length;i++)
       {
           residual[i]=decim.format(residuals[i]);
       }
       
       
       
       // Pairs each validation score with its numeric target. Pearson's R here measures how the
       // score tracks the two-valued target, and R^2 is its square.
       double [][] dataformatrix = new double[predictedvalues.length][2];
       for(int i=0;i<predictedvalues.length;i++){
       dataformatrix[i][0] = predictedvalues[i];
       dataformatrix[i][1] = validationgtargetdouble[i];
       }
       
       RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
       double [][] R = pear.getData();
       double Rcorr = R[0][1];
       double Rsquare = R[0][1]*R[0][1];
      //******************** K-S****************************************** 
       
       DescriptiveStatistics regressionstats = new DescriptiveStatistics();
       // Only the validation scores are sorted; getSortedValues returns them ascending.
       for(int i=0;i<validationsize;i++)
       {
            regressionstats.addValue(predictedvalues[i]);
       }
       double [] SortedValues = new double[validationsize];
       SortedValues = regressionstats.getSortedValues();
       // generate gets the sorted scores, both labels, the validation labels and the unsorted
       // scores. The getters below supply every curve drawn in the charts.
       getsensspec roca = new getsensspec();
       roca.generate(SortedValues, Tar, validationTarget, predictedvalues);
       double [] sens_for_roc = roca.getsensitivity();
       double [] spec_for_roc = roca.getspecificityminus();
       double [] difference = roca.getdifference();
       double [] cumulative_population = roca.getcumpop();
       double [] oddss = roca.getodds();
       int [] all_cases = roca.Cases();
       // Index 0 of the result is shown as the K-S distance. Index 1 is the point index used to
       // mark the maximum on the curves. Index 2 is the score at which the K-S marker line is
       // drawn.
       double [] casess = roca.getmaxdiff(SortedValues , all_cases);
       Object Maxdif = deci.format(casess[0]);
       int cases = (int)casess[1];
       double preprob = casess[2];  
       int stop_case = 0;
       
       double [] differencecurve = new double[sens_for_roc.length];
       for(int i=0;i<sens_for_roc.length;i++)
       {
           differencecurve[i] = spec_for_roc[cases]+Math.random();
           if(differencecurve[i]>sens_for_roc[i])
           {
             differencecurve[i]=sens_for_roc[i];  
           }
                 
       }
       // odds chart only covers the population up to the first point beyond 95%
       for(int i=0;i<cumulative_population.length;i++)
       {
          // If no point passes 95, stop_case stays 0 and the odds chart is drawn with no points.
          if(cumulative_population[i]>95.00){
            stop_case=i;  
            break;
          }
       }
       XYSeriesCollection dataset = new XYSeriesCollection();                        
       XYSeries series_roc = new XYSeries("RoC");
       XYSeries series_Principal = new XYSeries("Principal");
       // Both series start at (1,1). Plotting sensitivity against itself makes series_Principal
       // the diagonal reference line.
       series_roc.add(1,1);
       series_Principal.add(1,1);
       
       for(int il=0;il<sens_for_roc.length;il++)
       {   
          // The x value comes from getspecificityminus and is plotted on the axis labelled 1 −
          // Specificity.
          series_roc.add(spec_for_roc[il], sens_for_roc[il]);
          series_Principal.add(sens_for_roc[il], sens_for_roc[il]);          
       }       
       dataset.addSeries(series_roc);
       dataset.addSeries(series_Principal);
       JFreeChart chart = ChartFactory.createXYLineChart (
            "ROC Curve for "+first, 
            "1 - Specificity",  
            "Sensitivity",
            dataset,  
            PlotOrientation.VERTICAL,  
            true,  
            true,  
            true);
        chart.setBackgroundPaint(coloback);
       XYPlot plot = chart.getXYPlot();
       plot.setBackgroundPaint(Color.lightGray);
       plot.setDomainGridlinePaint(Color.white);
       plot.setRangeGridlinePaint(Color.white);
       ChartPanel chartPanel;
       chartPanel = new ChartPanel(chart);
       
       //******************Kolmogorov-Smirnov  Chart ***************************
       XYSeriesCollection datasetkolsmi = new XYSeriesCollection();                        
       XYSeries series_kolsmisen = new XYSeries(Tar[0]);
       XYSeries series_kolsmispec = new XYSeries(Tar[1]);
       XYSeries series_dif = new XYSeries("Max Difference");
       
       for(int il=0;il<sens_for_roc.length;il++)
       {   
           // Plotting stops at the first point where both curves are zero; any later points are
           // left out.
           if(spec_for_roc[il]==0 && sens_for_roc[il]==0)
           {
              break;
           }
           // The x position is the sorted score at the case index reported for that point.
           series_kolsmisen.add(SortedValues[all_cases[il]] , spec_for_roc[il]);
           series_kolsmispec.add(SortedValues[all_cases[il]] , sens_for_roc[il]);
       }
       
        // Two points at the same x draw a vertical segment between the curves at the
        // maximum-difference point.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);
       
       datasetkolsmi.addSeries(series_kolsmisen);
       datasetkolsmi.addSeries(series_kolsmispec);
       datasetkolsmi.addSeries(series_dif);
       
       JFreeChart chartkolsmi = ChartFactory.createXYLineChart (
            "Kolmogorov-Smirnov for "+first, 
            "Predicted Values",  
            "Cumlative(%)",
            datasetkolsmi,  
            PlotOrientation.VERTICAL,  
            true,  
            true,  
            true);
       chartkolsmi.setBackgroundPaint(coloback);
       ChartPanel chartPanels;
       chartPanels = new ChartPanel(chartkolsmi);
       //**********************Difference Chart ******************************
       
       
       XYSeriesCollection datasetdifference = new XYSeriesCollection();                        
       XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
       XYSeries series_differences = new XYSeries("Max Difference");
       
       for(int il=0;il<cumulative_population.length;il++)
       {   
          series_difference.add(cumulative_population[il], difference[il]);
       }
       

       
       // A vertical drop line from the maximum difference down to zero.
       series_differences.add(cumulative_population[cases], difference[cases]);
       series_differences.add(cumulative_population[cases], 0);
       
       datasetdifference.addSeries(series_difference);
       datasetdifference.addSeries(series_differences);
       
       JFreeChart chartdifference = ChartFactory.createXYLineChart (
            "Difference of Sensitivity -(1-Specificity) Chart for "+first, 
            "Cumlative popuation(%)",  
            "Difference of Sensitivity -(1-Specificity)",
            datasetdifference,  
            PlotOrientation.VERTICAL,  
            true,  
            true,  
            true);
       chartdifference.setBackgroundPaint(coloback);
       ChartPanel chartPanelss;
       chartPanelss = new ChartPanel(chartdifference);
       
       //**********************Odds Chart ******************************
       
       
       XYSeriesCollection datasetodds = new XYSeriesCollection();                        
       XYSeries series_odds = new XYSeries(" The Odds");
       
       // The loop stops before stop_case, so the first point past 95% is not plotted.
       for(int il=0;il<stop_case;il++)
       {   
          series_odds.add(cumulative_population[il], oddss[il]);
       }

       datasetodds.addSeries(series_odds);
       JFreeChart chartodds = ChartFactory.createXYLineChart (
            "The odds versus cumulative population Chart for "+first, 
            "Cumlative popuation(%)",  
            "The odds", 
            datasetodds,  
            PlotOrientation.VERTICAL,  
            true,  
            true,  
            true);
       chartodds.setBackgroundPaint(coloback);
       ChartPanel chartPanelsss;
       chartPanelsss = new ChartPanel(chartodds);
       
       
        // The Predicted column shows η with five decimals for every row, while Scores shows the
        // score scale.
        Object [] predictedvalue = new Object[predictedvalues_total.length];
       for(int i=0;i<predictedvalues_total.length;i++)
       {
            predictedvalue[i] = decima.format(predictedvalues_total[i]);
       }
        Object [] RowCounts = new Object[predictedvalues_total.length];
       // Case numbers start at 1.
       for(int i=1;i<=RowCounts.length;i++)
       {
            RowCounts[i-1]=i;
       }
        
        String [] Constant = new String[1];
        Constant[0] = "Constant";

        mergearray mer = new mergearray();
      
       // both supplies the Betas column: "Constant" and then the predictor names.
       Object [] both = mer.merge(Constant, indes);
       
       Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
       // The AUC comes from the validation scores only. Gini = (2·AUC − 1)·100, so an AUC of 0.75
       // gives 50.00%.
       double Roc = gh.getquickRoc(predictedvalues, validationgtargetdouble);
       double gini = (2*Roc-1)*100;

       Object AUC = decim.format(Roc);
       Object Genie = deci.format(gini)+"%";
               
       // Confusion-matrix grid. Row 0 and column 0 hold headers, rows 1–2 hold counts, and rows
       // 3–7 hold rates; the New Matrix button fills all the number cells.
       Object [][] empty = new Object[8][3];
        empty[0][1] = Targets[0];
        empty[0][2] =Targets[1];
        empty[1][0] = Targets[0];
        empty[2][0] = Targets[1];
        empty[3][0] = "Sensitivity";
        empty[4][0] = "Specificity";
        empty[5][0] = "Class_Accuracy";
        empty[6][0] = "Rejection_Rate";
        empty[7][0] = "Odds";
        
        String [] emptyness = new String[3];
        
        JFrame aframe = new JFrame("Probit Regression with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases");                
        String [] row = new String[6];  
        
        // Each addColumn array has beta.length entries, which sets the row count. The five blank
        // rows then hold the summary statistics at rows beta.length to beta.length+4. With three
        // predictors, beta.length is 4, so ROC goes in row 4 and R^2 in row 8.
        DefaultTableModel models = new DefaultTableModel();
        models.addColumn("Betas", both);
        models.addColumn("Scores", betas);
        models.addColumn("Wald", walds);
        models.addColumn("p_Values", pvalues_walds);
        models.addColumn("odds", odd);
        models.addColumn("dodds", dodd);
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
        models.setValueAt(deci.format(Rcorr), beta.length+3, 1);
        models.setValueAt("R^2", beta.length+4, 0);
        models.setValueAt(deci.format(Rsquare), beta.length+4, 1);
        
        
        // One row per table row, covering both partitions.
        DefaultTableModel modelsa = new DefaultTableModel();
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Target_"+deps, Target);
        modelsa.addColumn("Predicted", predictedvalue);
        modelsa.addColumn("Probabilities", probabilities);
        modelsa.addColumn("Residuals", residual);
        modelsa.addColumn("Scores", Scores);

        
        DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
        
       // Shared with the button listener, which reads it as the score-scale cut-off.
       final JTextField valueField = new JTextField("Set cut-off", 10);
        JButton button = new JButton("New Matrix");
                  button.addActionListener(new ActionListener() {
                  @Override
                   public void actionPerformed(ActionEvent jbt) {
                       convertButtonActionPerformed3(jbt);              
                    }
                  private void convertButtonActionPerformed3(ActionEvent jbt)
                   {
                   // A non-numeric entry shows a message and leaves the matrix unchanged.
                   double cutoff;
                   try {cutoff = Double.parseDouble(valueField.getText());}
                   catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
                   double firstcategorycount=0;
                   double firstcnotfirstcategorycount=0;
                   double secondcategorycount=0;
                   double secondnotfirstcategorycount=0;
             
                   double Sensitivity=0;
                   double Specificity=0;
                   double Classaccuracy = 0;
                   double Reject=0;
                   double odds = 0;
                   // A validation score above the cut-off predicts Tar[0]; a score at or below it
                   // predicts Tar[1]. Each branch then counts whether the actual label matches
                   // that prediction.
                   for(int fg = 0;fg<predictedvalues.length;fg++)
                   {
                       if(predictedvalues[fg]>cutoff)
                       {
                           if(Tar[0].equals(validationTarget[fg]))
                           {
                               firstcategorycount = firstcategorycount +1;
                           }
                           else
                           {
                               firstcnotfirstcategorycount = firstcnotfirstcategorycount+1;
                           }
                       }
                       else
                       {
                           if(Tar[1].equals(validationTarget[fg]))
                           {
                               secondcategorycount = secondcategorycount +1;
                           }
                           else
                           {
                               secondnotfirstcategorycount = secondnotfirstcategorycount+1;
                           }
                       }
                   }
                   
             // These are sensitivity, specificity, accuracy, the share at or below the cut-off,
             // and the odds among cases above it. For 40 correct and 10 wrong above the cut-off,
             // and 35 correct and 15 wrong below it: sensitivity 72.73%, specificity 77.78%,
             // accuracy 75.00%, rejection 50.00% and odds 4.00. A zero denominator gives NaN or
             // Infinity, because these are double divisions.
             Sensitivity = (100*firstcategorycount)/(firstcategorycount+secondnotfirstcategorycount);
             Specificity = (100*secondcategorycount)/(secondcategorycount+firstcnotfirstcategorycount);
             Classaccuracy = (100*(firstcategorycount+secondcategorycount))/((firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount));
             Reject = (100*(secondcategorycount+secondnotfirstcategorycount))/((firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount));
             odds = ((firstcategorycount)/(firstcnotfirstcategorycount));
     
             Object Sense = deci.format(Sensitivity)+"%";
             Object Spec = deci.format(Specificity)+"%";
             Object Class = deci.format(Classaccuracy)+"%";
             Object Rej = deci.format(Reject)+"%";
             Object odd = deci.format(odds);
             
             // Rows are the predicted class, in the same order as the row headers. Columns are the
             // actual class, Targets[0] then Targets[1].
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
        
        // Coefficients table, per-case table and confusion matrix, all in the same colours.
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
       JButton export = new JButton("Export"); 
       
       JPanel listPanels = new JPanel();
       listPanels.setBackground(colos);
       Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : " + deps);
       listPanels.setBorder(listPanelBordersas);
       listPanels.add(tablessa);
       listPanels.add(valueField);
       listPanels.add(button);
       listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
       chartPanel.setPreferredSize(new Dimension( 400 , 400 ));
       chartPanels.setPreferredSize(new Dimension( 400 , 400 ));
       chartPanelss.setPreferredSize(new Dimension( 400 , 400 ));
       chartPanelsss.setPreferredSize(new Dimension( 400 , 400 ));
       // Holds the matrix controls, all four charts and the Export button in one vertically
       // scrolling column.
       JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
       js.setPreferredSize(new Dimension(600,800));
       listPanels.add(chartPanel);
       listPanels.add(chartPanels);
       listPanels.add(chartPanelss);
       listPanels.add(chartPanelsss);
       listPanels.add(export);
       // Native decorations are removed so the root pane's own decoration style is used instead.
       aframe.setUndecorated(true);
       aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
       // pack runs before the content is added, so the final size comes from setSize after the
       // frame is shown.
       aframe.pack();
       aframe.getContentPane().add(BorderLayout.EAST, scrollpanes);
       aframe.getContentPane().add(BorderLayout.WEST, scrollpane);
       aframe.getContentPane().add(BorderLayout.CENTER , js);
       aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
       aframe.setBackground(colos);
       aframe.setVisible(true);
       aframe.setSize(1400, 500);
       // The export listener reads tabless when the button is clicked, so it writes the table's
       // contents at that moment.
       export.addActionListener(new ActionListener() { 
                 @Override
                  public void actionPerformed(ActionEvent txt) {
                      convertButtonActionPerformed(txt);              
                   } 
                 private void convertButtonActionPerformed(ActionEvent txt) 
                 {     
                    JFrame lframe = new JFrame();                    
                    final FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
                    // The SAVE dialog is modal, so this call returns only after the user picks a
                    // file or cancels. A cancel leaves getFile null, and the method returns
                    // without writing anything.
                    fileDialog.show();               
                    String dirname = fileDialog.getDirectory();
                    String filename = fileDialog.getFile();                        
                    if(filename == null)
                    {
                        return;
                    }
                     String[] names = new String[tabless.getColumnCount()];
                     for(int i=0;i<tabless.getColumnCount();i++)
        	     {
        		names[i] = tabless.getColumnName(i); 		
        	     }
                     Object [][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
                     String [][] all_data = new String [tabless.getRowCount()][tabless.getColumnCount()];
                     for(int i=0; i<tabless.getRowCount();i++)
                     {
                        for(int j=0;j<tabless.getColumnCount();j++)
                        {
                         all_data[i][j] = all_the_data_to_be_exported[i][j].toString();
                         // Replaces every comma with a dot, undoing a comma decimal separator from
                         // the locale-dependent DecimalFormat.
                         all_data[i][j] = all_data[i][j].replace(",", ".");
                        }
                     }        
                       String saveFile = filename;
                        FileWriter writer = null;
                        try {
                                writer = new FileWriter(dirname+saveFile);
                        		// The header line puts a tab after every column name, including
                        		// the last.
                        		for(int i = 0; i < tabless.getColumnCount(); i++)
                        		{
                        			writer.append(names[i]);
                        			writer.append("\t");
                        		}
                        		
                        		writer.append("\n");
                        		
                        		//Generate data.
                        		for(int i = 0; i < tabless.getRowCount(); i++)
                        		{
                        			for(int j = 0; j < tabless.getColumnCount(); j++)
                        			{
                        				writer.append(all_data[i][j]);
                        				writer.append("\t");
                        			}
                        			
                        			// Breaking here leaves no newline after the last data row.
                        			if(i == tabless.getRowCount()-1)
                        			{
                        				break;
                        			}
                        			writer.append("\n");
                        		}
                        	
                               // Any write failure is only printed to the console; the user sees
                               // no message.
                               writer.close();                         
                         } catch (Exception exc) {
                            exc.printStackTrace();
                         }                    
                    }});
                 }
       }
    } 
