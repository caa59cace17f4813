/*
 * Fits an ordinary least squares regression of a two-category numeric target column of a JTable on
 * chosen predictor columns, using only the rows a partition column puts in the training set, then
 * scores the validation rows and every table row. From the fit and the validation scores it builds
 * training diagnostics (R, sums of squares, an ANOVA F test), the validation correlation, a
 * pair-counting AUC with Gini, and a K-S distance, and shows them in three tables and four
 * JFreeChart line charts in a new frame. Everything lives in locals of regress except three
 * colors; two anonymous listeners capture those locals, one to rebuild a classification grid at a
 * typed cut-off and one to export the per-case table as tab-separated text. The target must have
 * exactly two distinct labels and the regression must succeed, or the method shows a message and
 * returns before building any window.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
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

public class regressionvali {
    private Color colo=new Color(105,150,120);
    /**
     * Color of the table headers, the results panel and the frame.
     */
    private Color colos=new Color(235,215,90);
    /**
     * Background of the tables and of all four charts.
     */
    private Color coloback=new Color(255,255,220);
    /**
     * x is the target column, y the predictor columns and partition the column that splits rows,
     * all as column indexes of tables; first only appears in chart titles. Constants stands in for
     * the fitted intercept in the shown betas, the validation predictions and the Scores column,
     * and Betas multiplies every slope in those same outputs, while the Predicted and Residuals
     * columns use the unscaled fit.
     */
    public void regress(int x, int y[],int partition,JTable tables,String first,String second,String partition_name,double Constants,double Betas) {

        // A holds every cell of the table, and the helpers below read target and predictor columns
        // out of it by index.
        Object[][] A=GetJTableData.getTableData(tables);
        // inde is indexed [row][k] for the k-th entry of y, as the copy into data further down
        // shows.
        double inde[][]=GetVariableMatrix_Checked.getvariable(tables.getRowCount(), A, y);
       double dep[]=GetVariable.getvariable(tables.getRowCount(), A, x);
       // Boxes the target values so they can be passed as a DefaultTableModel column.
       Object[] Target=new Object[dep.length];
       for(int i=0;i < dep.length;i++){
       Target[i]=dep[i];
       }
       // The same target column as strings; it is used to count categories and is passed as the
       // labels of the training and validation split.
       String[] depsa=GetVariableString.GetVariableString(tables.getRowCount(), A, x);
       String deps=new String();
               deps=tables.getColumnName(x);
       String indes[]=new String[y.length];
       for(int i=0;i<y.length;i++){
           indes[i]=tables.getColumnName(y[i]);
       }
       // A reverse-ordered TreeSet removes duplicates and sorts labels descending as strings, so
       // labels "0" and "1" give Targets[0] = "1"; that first label is the positive class in the
       // AUC, the K-S chart and the cut-off grid.
       Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for (int i=0;i<depsa.length;i++){
            targetal.add(depsa[i]);
        }
        Object[] Targets=targetal.toArray(new String[targetal.size()]);
           int Targetsize=Targets.length;
        // Any count other than two, including one label or three, stops here with a message and no
        // output.
        if (Targetsize!=2){
           JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
        return;
    }
    String[] Tar=new String[2];
            Tar[0]=Targets[0].toString();
            Tar[1]=Targets[1].toString();
        // DecimalFormat follows the default locale, so these strings can hold a comma as decimal
        // mark; the export below turns commas back into points.
        DecimalFormat decima=new DecimalFormat("0.00000");
        DecimalFormat decim=new DecimalFormat("0.000");
        DecimalFormat deci=new DecimalFormat("0.00");
        // Per-row partition labels that decide which rows go to training and which to validation.
        String[] Partitions=GetVariableString.GetVariableString(tables.getRowCount(), A, partition);
        Object[][] data=new Object[tables.getRowCount()][y.length];
  for(int i=0;i<tables.getRowCount();i++){
      for(int j=0;j<y.length;j++){
          data[i][j]=inde[i][j];
      }
  }


        //Splitting the data
        Partition part=new Partition();
        // Splits the predictor rows and target labels by partition label; the getters below must
        // be read after this call.
        part.Splitting(tables.getRowCount(), y.length, data, Partitions, depsa);
        double tariningdata[][]=part.gettrainingset();
        double validationdata[][]=part.getvalidationset();
        String trainingTarget[]=part.gettrainingtarget();
        String validationTarget[]=part.getvalidationtargett();
        int trainingsize=part.gettrainingsize();
        int validationsize=part.getvalidationsize();

         // Target labels are parsed as numbers, so they must be numeric strings such as "0" and
         // "1"; any other label throws NumberFormatException out of this method.
         double trainingtargetdouble[]=new double[trainingTarget.length];
         double validationgtargetdouble[]=new double[validationTarget.length];
         for(int i=0;i < trainingTarget.length;i++){
          trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]);
         }
         for(int i=0;i < validationTarget.length;i++){
          validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]);
         }


           // Commons Math fits an intercept by default, so beta[0] is the intercept and beta[1..k]
           // are the slopes in the order of y.
           OLSMultipleLinearRegression regression = new OLSMultipleLinearRegression();
           double[] beta;
           try{
           // newSampleData rejects fewer training rows than the model has parameters, and
           // estimation fails on a singular X'X; both land in the catch.
           regression.newSampleData(trainingtargetdouble, tariningdata);
           beta=regression.estimateRegressionParameters();
           }
           catch(Exception e){
              JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");
           return;
           }
           // Row 0 shows the caller's Constants rather than the fitted intercept; slopes are
           // scaled and given two decimals, so beta 0.4 with Betas 2 shows "0.80".
           Object[] betas=new Object[beta.length];
           betas[0]=Constants;
           for(int i=1; i< beta.length;i++){
           betas[i]=deci.format(beta[i]*Betas);
           }
           // Variance of the training target values, formatted here.
           double errorvariance=regression.estimateRegressandVariance();
           Object regressorse=decim.format(errorvariance);
           double SumofSquares=regression.calculateTotalSumOfSquares();
           Object SumofSquare=decim.format(SumofSquares);
           double ResidualSquares=regression.calculateResidualSumOfSquares();
           Object ResidualSquare=decim.format(ResidualSquares);
           // Model sum of squares is total minus residual, so 10 total and 4 residual give 6.
           Object modelsss=decim.format(SumofSquares-ResidualSquares);
           double modeler=SumofSquares-ResidualSquares;
           double rSquared = regression.calculateRSquared();
           // Multiple R is the square root of the training R squared, so 0.49 shows as 0.700.
           Object R=decim.format(Math.sqrt(rSquared));
           Object Rs2=decim.format(rSquared);
           double sigma=regression.estimateRegressionStandardError();
           Object Sigm=decim.format(sigma);
           double constant=Constants;
           // The fitted intercept, paired with the raw slopes for the Predicted and Residuals
           // columns.
           double constant_total=beta[0];
           double betass[]=new double[beta.length-1];
           double bettass[]=new double[beta.length-1];
           // betass holds the scaled slopes and bettass the raw ones, both dropping the intercept,
           // so each has one entry per predictor.
           for(int coef=1;coef<beta.length;coef++){
           betass[coef-1]=beta[coef]*Betas;
           bettass[coef-1]=beta[coef];
       }
           //test parameter stimates

           RealMatrix m = new Array2DRowRealMatrix(betass);
           RealMatrix b = new Array2DRowRealMatrix(bettass);
           // p scores the validation rows with scaled slopes, q every table row with raw slopes,
           // and taka every table row with scaled slopes; each needs exactly k columns.
           RealMatrix n = new Array2DRowRealMatrix(validationdata);
           RealMatrix z = new Array2DRowRealMatrix(inde);
           RealMatrix p=n.multiply(m);
           RealMatrix q=z.multiply(b);
           RealMatrix taka=z.multiply(m);
           double predictedvalues[]=p.getColumn(0);
           double predictedvalues_total[]=q.getColumn(0);
           double predictedvalues_total_score[]=taka.getColumn(0);

           // The validation predictions get Constants, matching the displayed model rather than
           // the fit.
           for(int i=0;i<predictedvalues.length;i++ ){
               predictedvalues[i]=(predictedvalues[i]+constant);
           }
           Object[] Scores=new Object[predictedvalues_total_score.length];
           for(int i=0;i<predictedvalues_total_score.length;i++ ){
               Scores[i]=deci.format(predictedvalues_total_score[i]+constant);
           }
           // Full-table predictions get the fitted intercept, so the residuals below are those of
           // the actual fit.
           for(int i=0;i<predictedvalues_total.length;i++ ){
               predictedvalues_total[i]=(predictedvalues_total[i]+constant_total);
           }
           // Residuals cover all rows, training and validation alike; target 1 with prediction 0.7
           // gives 0.3.
           double residuals[]=new double[predictedvalues_total.length];
           for(int i=0;i<predictedvalues_total.length ;i++ ){
               residuals[i]=dep[i]-predictedvalues_total[i];
           }
           Object[] residual=new Object[residuals.length];
           for(int i=0;i<residuals.length;i++ ){
               residual[i]=decim.format(residuals[i]);
           }
         //test parameter stimates
           int trainingdf=indes.length;
           int totaldf=(trainingsize-indes.length)-1;
           double modelerror=modeler/(trainingdf);
           double errorerror=ResidualSquares/(totaldf);
           // F is the ratio of mean squares: model SS 6 over 2 is 3, error SS 4 over 20 is 0.2, so
           // F = 15.
           double Fstatistic=modelerror/errorerror;
           Object fstat= decim.format(Fstatistic);
           FDistribution F=new FDistribution(trainingdf, totaldf);
           // The p-value is the upper tail of the F distribution beyond the observed statistic.
           double SIG=1D - F.cumulativeProbability(Fstatistic);
           Object significant=decim.format(SIG);

           // correlation coefficnet
           double[][] dataformatrix=new double[predictedvalues.length][2];;
            for(int i=0;i<predictedvalues.length ;i++ ){
                dataformatrix[i][0]=predictedvalues[i];
                dataformatrix[i][1]=validationgtargetdouble[i];
            }
              RealMatrix pear=new PearsonsCorrelation().computeCorrelationMatrix( dataformatrix);
              RealMatrix pearv=new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
              double Rr[][]=pear.getData();
              double R_pvalue[][]=pearv.getData();
              // Entry [0][1] of the 2x2 correlation matrix is r between the two columns; r = 0.6
              // shows a validation R squared of 0.360.
              double Rcorr=Rr[0][1];
              double R_value=R_pvalue[0][1];
              double Rsquare = Rcorr*Rcorr;
              Object r_val=decim.format(Rcorr);
              Object Rsquare_val=decim.format(Rsquare);
           // correlation coefficnet
              //roc curve for 2 categories
              DescriptiveStatistics regressionstats = new DescriptiveStatistics();
              // The loop runs to validationsize, so it assumes that count equals the number of
              // validation predictions.
              for(int i=0;i<validationsize;i++){
                  regressionstats.addValue(predictedvalues[i]);
               }
              double[] SortedValues=new double[validationsize];
              // getSortedValues returns a new ascending array, replacing the one just allocated.
              SortedValues=regressionstats.getSortedValues();
             // roc curve
              getsensspec roca=new getsensspec();
              // The helper gets the ascending scores, both labels, the true validation labels and
              // the predictions; its getters are read only after this call.
              roca.generate( SortedValues,Tar, validationTarget, predictedvalues);
              double sens_for_roc[]=roca.getsensitivity();
              double spec_for_roc[]=roca.getspecificityminus();
              double difference[]=roca.getdifference();
              double cumulative_population[]=roca.getcumpop();
              double oddss[]=roca.getodds();
              int all_cases[]=roca.Cases();

              // casess[0] is shown as the K-S distance, casess[1] is an index into the curve
              // arrays, and casess[2] is the predicted value at that index, used as the x of the
              // K-S marker.
              double casess[]=roca.getmaxdiff(SortedValues,all_cases);
               Object Maxdif=deci.format(casess[0]);
               int cases=(int) casess[1];
               double preprob=casess[2];

               int stop_case=0;
               double differencecurve[]=new double[sens_for_roc.length];
               for(int i=0;i<sens_for_roc.length;i++){
                   differencecurve[i]=spec_for_roc[cases]+Math.random() ;
                  if (differencecurve[i]>sens_for_roc[i]){
                  differencecurve[i]=sens_for_roc[i];
                  }
               }
               // stop_case becomes the first index whose cumulative population exceeds 95; if none
               // does it stays 0 and the odds chart gets no points.
               for(int k2=0; k2<cumulative_population.length;k2++){
                   if(cumulative_population[k2]>95){
                       stop_case=k2;
                        break;} }

              XYSeriesCollection  dataset = new XYSeriesCollection() ;
              XYSeries series_roc=new XYSeries("RoC") ;
              XYSeries series_Principal=new XYSeries("Principal") ;
              // add coordinates to the XYSeries object:
              series_roc.add(1,1);
              series_Principal.add(1,1);
              for (int i=0;i<sens_for_roc.length;i++){
                  // The x value comes from getspecificityminus, matching the "1 - Specificity"
                  // axis label.
                  series_roc.add(spec_for_roc[i],sens_for_roc[i] );
                  series_Principal.add(sens_for_roc[i],sens_for_roc[i]);
              }
              dataset.addSeries(series_roc);
              dataset.addSeries(series_Principal);
              JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first,"1 - Specificity","Sensitivity",dataset,
                    PlotOrientation.VERTICAL,true,true, true);
            chart.setBackgroundPaint(coloback);
                          XYPlot plot = chart.getXYPlot();
                           plot.setBackgroundPaint(Color.lightGray);
                            plot.setDomainGridlinePaint(Color.white);
                            plot.setRangeGridlinePaint(Color.white);

              ChartPanel chartPanel = new ChartPanel(chart);
              // end of roc curve for 2 categories
              // kolmogorov-Simrnov
               XYSeriesCollection  datasetkolsmi = new XYSeriesCollection() ;
              // One cumulative curve per label, named after the two labels, plotted against the
              // sorted predicted value at each case index.
              XYSeries series_kolsmisen=new XYSeries(Tar[0]) ;
              XYSeries series_kolsmispec=new XYSeries(Tar[1]) ;
              XYSeries series_dif=new XYSeries("Max Difference") ;
              // add coordinates to the XYSeries object:
              for (int k=0;k<sens_for_roc.length;k++){
                  // Plotting stops at the first point where both curves are zero.
                  if (spec_for_roc[k]==0&&sens_for_roc[k]==0){break;}
                  series_kolsmisen.add(SortedValues[all_cases[k]],spec_for_roc[k] );
                  series_kolsmispec.add(SortedValues[all_cases[k]],sens_for_roc[k]);

              }
               // Two points at the same x draw a vertical segment between the curves at the chosen
               // index, marking the K-S gap.
               series_dif.add(preprob,sens_for_roc[cases]);
               series_dif.add(preprob,spec_for_roc[cases]);
              datasetkolsmi.addSeries(series_kolsmisen);
              datasetkolsmi.addSeries(series_kolsmispec);
              datasetkolsmi.addSeries(series_dif);
               JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first,"Predicted Values","Cumlative(%)",datasetkolsmi,
                    PlotOrientation.VERTICAL,true,true, true);
            chartkolsmi.setBackgroundPaint(coloback);
            ChartPanel chartPanels = new ChartPanel(chartkolsmi);
              // difference of sensitivity  (1- specificity )
              XYSeriesCollection  datasetdifference= new XYSeriesCollection();
              XYSeries series_difference=new XYSeries("Sensitivity-(1-Specificity) ") ;
              XYSeries series_differences=new XYSeries("Max Difference") ;
              // add coordinates to the XYSeries object:
              for (int i=0;i<cumulative_population.length;i++){
              series_difference.add(cumulative_population[i],difference[i] );
              }
              // A vertical drop from the maximum difference down to zero at the same cumulative
              // population.
              series_differences.add(cumulative_population[cases],difference[cases]);
              series_differences.add(cumulative_population[cases],0);
               datasetdifference.addSeries(series_difference);
               datasetdifference.addSeries(series_differences);
               JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first,"Cumlative popuation(%)",
                       "Difference of Sensitivity -(1-Specificity)",datasetdifference,
                    PlotOrientation.VERTICAL,true,true, true);
                chartdifference.setBackgroundPaint(coloback);
                ChartPanel chartPanelss = new ChartPanel(chartdifference);



               //the odds
              XYSeriesCollection  datasetodds= new XYSeriesCollection();
             XYSeries series_odds=new XYSeries(" The Odds") ;
             // Odds are plotted only for indexes below stop_case, which keeps the chart to at most
             // the first 95 percent of the population.
             for (int tv=0;tv<stop_case;tv++){
              series_odds.add(cumulative_population[tv],oddss[tv] );

              }
               datasetodds.addSeries(series_odds);
               JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first,"Cumlative popuation(%)",
                       "The odds",datasetodds, PlotOrientation.VERTICAL,true,true, true);
                chartodds.setBackgroundPaint(coloback);
                ChartPanel chartPanelsss = new ChartPanel(chartodds);







            // Predicted column, from the raw fit over all table rows, with five decimals.
            Object[] predictedvalue=new Object[predictedvalues_total.length];
            for(int i=0;i<predictedvalues_total.length;i++){
            predictedvalue[i]=decima.format(predictedvalues_total[i]);
            }
        // Case numbers are 1-based, one per table row.
        Object[] RowCounts=new Object[predictedvalues_total.length];
        for(int i=1;i<= RowCounts.length;i++){
            RowCounts[i-1]=i;
}
           String Constant[]=new String[1];
           Constant[0]="Constant";
           mergearray mer=new mergearray();
           // Labels "Constant" then the predictor names, one per entry of betas.
           Object[] both=mer.merge(Constant, indes);
        // roc curve for 2 categories
        double firstc=0;
        double secon=0;
        for(int i=0;i< predictedvalues.length;i++){
            if(Tar[0].equals(validationTarget[i])){
             firstc=firstc+1;
            }
            else{
            secon=secon+1;
            }
    }
        // Number of positive-negative pairs; if either class is missing from the validation set it
        // is 0 and AUC and Gini come out NaN.
        double combination=(firstc*secon);
        int fir=(int)firstc;
        int sec=(int)secon;
        double p_first[]=new double[fir];
        double p_second[]=new double[sec];
        int firstc1=0;
        int secon1=0;
        for(int i1=0;i1< predictedvalues.length;i1++){
            if(Tar[0].equals(validationTarget[i1])){
                p_first[firstc1]=predictedvalues[i1];
                 firstc1=firstc1+1;
            }
            else{
            p_second[secon1]=predictedvalues[i1];
            secon1=secon1+1;
            }
    }
        // For each positive score, countall counts negatives strictly below it and countall_plus
        // counts negatives at or below it.
        double countall[]=new double[p_first.length];
        double countall_plus[]=new double[p_first.length];
        for (int k1=0; k1< p_first.length; k1++){
       for (int j=0; j< p_second.length; j++){
           if (p_first[k1]>p_second[j]){countall[k1]=countall[k1]+1;}
           if (p_first[k1]>=p_second[j]){countall_plus[k1]=countall_plus[k1]+1;}
        }
    }
    DescriptiveStatistics stats = new DescriptiveStatistics();
    DescriptiveStatistics stats_plus = new DescriptiveStatistics();
    // Add the data from the array

    for( int i = 0; i < p_first.length; i++) {
            stats.addValue(countall[i]);
            stats_plus.addValue(countall_plus[i]);
}

       double sumall=stats.getSum();
       double sumallplus=stats_plus.getSum();
       double Roc1=sumall/combination;
       double Roc2=sumallplus/combination;
       // Averaging the strict and non-strict rates counts each tie as half a win; positives {0.8,
       // 0.5} and negatives {0.5, 0.2} give 3/4 and 4/4, so AUC 0.875 and Gini 75.00%.
       double Roc=(Roc1+Roc2)/2;
       double gini=((Roc*2)-1)*100;
       Object AUC=decim.format(Roc);
        Object Genie=deci.format(gini)+"%";
       //Additional statistics
       Object[][] empty=new Object[8][3];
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
    JFrame aframe = new JFrame("Least Square Regression with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases");
        // Thirteen null cells make addColumn grow the model to 13 rows, padding the shorter betas
        // columns with nulls so diagnostic rows 0 to 12 exist for any number of predictors.
        Object[] nothing=new Object[13];
        String[] rows = {"Variabes","Values of betas"};
       DefaultTableModel models=new DefaultTableModel();
       models.addColumn("Betas",both);
      models.addColumn("Values",betas);
      models.addColumn("Diagnostics",nothing);
      models.addColumn("Diag_Values",nothing);
      // Column 2 holds a label and column 3 its value, in rows 0 to 12.
      models.setValueAt("R_Train", 0, 2);
      models.setValueAt(R, 0, 3);
      models.setValueAt("R_Square_Train", 1, 2);
      models.setValueAt(Rs2, 1, 3);
      models.setValueAt("SumofSquare", 2, 2);
      models.setValueAt(SumofSquare, 2, 3);
      models.setValueAt("ResidualSquare", 3, 2);
      models.setValueAt(ResidualSquare, 3, 3);
      models.setValueAt("model's", 4, 2);
      models.setValueAt(modelsss, 4, 3);
      models.setValueAt("Sigma", 5, 2);
      models.setValueAt(Sigm, 5, 3);
      models.setValueAt("F_ANOVA", 6, 2);
      models.setValueAt(fstat, 6, 3);
      models.setValueAt("P_ANOVA", 7, 2);
      models.setValueAt(significant, 7, 3);
      models.setValueAt("ROC", 8, 2);
      models.setValueAt(AUC, 8, 3);
      models.setValueAt("Gini", 9, 2);
      models.setValueAt(Genie, 9, 3);
      models.setValueAt("K-S distance", 10, 2);
      models.setValueAt(Maxdif, 10, 3);
      models.setValueAt("R_Validation", 11, 2);
      models.setValueAt(r_val, 11, 3);
      models.setValueAt("R_sq_Validation", 12, 2);
      models.setValueAt(Rsquare_val, 12, 3);












       // Per-case table; every column has one entry per table row, so no cell is null.
       DefaultTableModel modelsa=new DefaultTableModel();
       modelsa.addColumn("Cases",RowCounts);
       modelsa.addColumn("Target_"+deps,Target);
       modelsa.addColumn("Prediced",predictedvalue);
       modelsa.addColumn("Residuals",residual);
      modelsa.addColumn("Scores",Scores);
      DefaultTableModel modelsas=new DefaultTableModel(empty,emptyness);
          // The field starts with non-numeric text, so pressing the button before typing a number
          // shows the cut-off prompt.
          final JTextField valueField = new JTextField ("Set cut-off", 10 );
            JButton button=new JButton("New Matrix");
        button.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent jbt) {
          convertButtonActionPerformed3(jbt);
        }
         private void convertButtonActionPerformed3(ActionEvent jbt) {
       double cutoff;
       try {cutoff = Double.parseDouble(valueField.getText());}
       catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
          // A validation row is predicted positive when its score is strictly above the cut-off,
          // and the four counts are true positives, false positives, true negatives and false
          // negatives in that order.
          double  firstcategorycount=0;
          double  firstcnotfirstcategorycount=0;
          double  secondcategorycount=0;
          double  secondnotfirstcategorycount=0;
           double Sensitivity=0;
           double Specificity=0;
          double  Classaccuracy=0;
          double   Reject=0;
            double odds=0;

         for ( int i=0;i < predictedvalues.length;i++){
                    if (predictedvalues[i]>cutoff){
                if (Tar[0].equals(validationTarget[i])){
                  firstcategorycount=firstcategorycount+1;
                  }
                  else{
                 firstcnotfirstcategorycount=firstcnotfirstcategorycount+1;
                      }
                  }
                  else {
                 if (Tar[1].equals(validationTarget[i])){
                  secondcategorycount=secondcategorycount+1;
                  }
                  else{
                  secondnotfirstcategorycount=secondnotfirstcategorycount+1;
                  }
                   }
                  }
                  // With 30 TP, 10 FP, 50 TN and 10 FN this gives 75.00% sensitivity, 83.33%
                  // specificity, 80.00% accuracy, a 60.00% rejection rate (rows at or below the
                  // cut-off) and odds 30/10 = 3.00.
                  Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
                  Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
                  Classaccuracy=((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                  Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                  // Zero false positives makes the odds Infinity, or NaN when there are no true
                  // positives either, as this is double division.
                  odds=(firstcategorycount/firstcnotfirstcategorycount);

                Object Sense=deci.format(Sensitivity)+"%";
                Object Spec=deci.format(Specificity)+"%";
                Object Class=deci.format(Classaccuracy)+"%";
                Object Rej=deci.format(Reject)+"%";
                Object odd=deci.format(odds);

              // Writing into the model refreshes the grid shown in tablessa, so each new cut-off
              // replaces the previous counts.
              modelsas.setValueAt(firstcategorycount, 1, 1);
              modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
              modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
              modelsas.setValueAt(secondcategorycount, 2, 2);
              modelsas.setValueAt(Sense,3, 1);
              modelsas.setValueAt(Spec, 4, 1);
              modelsas.setValueAt(Class, 5, 1);
              modelsas.setValueAt(Rej, 6, 1);
              modelsas.setValueAt(odd, 7, 1);
         }});
        JTable tablet=new JTable(models);
        tablet.getTableHeader().setBackground(colos);
        tablet.setBackground(coloback);
        JTable tabless=new JTable(modelsa);
        tabless.getTableHeader().setBackground(colos);
        tabless.setBackground(coloback);
        JTable tablessa=new JTable(modelsas);
        tablessa.getTableHeader().setBackground(colos);
        tablessa.setBackground(coloback);

       JScrollPane scrollpanes = new JScrollPane(tablet);
        JScrollPane scrollpane = new JScrollPane(tabless);
        JButton export=new JButton("Export");
        JPanel listPanels = new JPanel();
        listPanels.setBackground(colos);
	// Vertical BoxLayout stacks the grid, cut-off field, button, the four charts and the export
	// button in the order they are added.
	Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+deps);
	listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400,400));
        chartPanels.setPreferredSize(new Dimension(400,400));
        chartPanelss.setPreferredSize(new Dimension(400,400));
        chartPanelsss.setPreferredSize(new Dimension(400,400));
        // Scroll bars are always shown because the stacked charts are taller than the 800-pixel
        // view.
        JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600,800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);
       // setUndecorated must run before pack makes the frame displayable, or Swing throws
       // IllegalComponentStateException; the root pane then draws its own title bar in the dialog
       // style.
       aframe.setUndecorated(true);
       aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.pack();
        // BorderLayout places the diagnostics table East, the per-case table West and the charts
        // panel in the center; the later setSize sets the frame's final size.
        aframe.getContentPane().add("East", scrollpanes);
         aframe.getContentPane().add("West", scrollpane);
          aframe.getContentPane().add("Center", js);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        aframe.setSize(1400, 500);
        export.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent txt) {
          convertButtonActionPerformed(txt);
        }
         private void convertButtonActionPerformed(ActionEvent txt){
        // The modal save dialog blocks until the user picks a file or cancels, and getFile returns
        // null on cancel.
        JFrame lframe = new JFrame();//STORING SAVE FILE
              FileDialog fileDialog = new java.awt.FileDialog(lframe, "Save",java.awt.FileDialog.SAVE);
              fileDialog.show();
         String dirname = fileDialog.getDirectory();
             String filename = fileDialog.getFile();
             // dialog was cancelled
             if (filename == null) {
                 return;
             }
              // Header names and cell text are copied from the per-case table; commas become
              // points so locale decimal commas read as points, though any other comma in a cell
              // changes too.
              String names[]=new String[tabless.getColumnCount()];
              for(int i = 0; i < tabless.getColumnCount(); i++){
                 names[i]=tabless.getColumnName(i);
              }
              Object[][] all_the_data_to_be_exported=GetJTableData.getTableData(tabless);
             String[][] all_data=new String[tabless.getRowCount()][tabless.getColumnCount()];
            for(int j = 0; j < tabless.getRowCount(); j++){
                for(int i = 0 ; i <tabless.getColumnCount(); i++){
                   all_data[j][i]= all_the_data_to_be_exported[j][i].toString();
                   all_data[j][i]=all_data[j][i].replace(",",".");
                 }
              }
        try {
                 String saveFile = filename;
                // FileWriter replaces any existing file at the chosen directory plus file name.
                FileWriter writer = new FileWriter(dirname+saveFile);
                // A tab follows every cell, the last one included, and a newline ends every row
                // except the last, so the file has no trailing newline.
                for(int i = 0; i < tabless.getColumnCount(); i++){
                    writer.append(names[i]);
                    writer.append("\t");
                }
                writer.append("\n");
                 for(int j = 0; j < tabless.getRowCount(); j++){
                        for(int i = 0 ; i < tabless.getColumnCount(); i++){
                          writer.append(all_data[j][i]);
                           writer.append("\t");
                                }
                         if(j != tabless.getRowCount() - 1){
                            writer.append("\n");
                             }
                        else
                        break;
                     }
              writer.close();
               } catch (Exception ex) {
        // A write failure is only printed to standard error; the user sees no message.
        ex.printStackTrace();
        }
            }});
    }}
