/*
 * Runs a two-class scoring analysis on columns of a Swing table and shows the results in a new
 * window. regress takes the target, predictor and partition columns from the table and splits the
 * rows into training and validation sets through Partition. It correlates the training predictors
 * with the numeric target and uses those correlations as weights, scaled by a caller factor and
 * offset by a constant. PCA_by_MM adds eigenvalues, variance shares and eigenvectors, and
 * getsensspec and Gini_Quick_Calculation turn the validation predictions into ROC,
 * Kolmogorov-Smirnov, difference and odds curves plus AUC and Gini. Two listeners added at the end
 * work on the finished tables: one fills a classification matrix for a typed cut-off, and the
 * other writes the case table to a tab-separated file.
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
 * Holds only the colours shared by the tables, panels and charts. Each call to regress builds its
 * own independent frame, so calls share no other state.
 */
public class pcasvali {
  private Color  colo=new Color(105, 150, 120); 
      /**
       * Colour for table headers and the centre panel.
       */
      private Color colos = new Color(235, 215, 90);
        /**
         * Background for the charts and the table bodies.
         */
        private Color coloback = new Color(255,255,220);
 



      /**
       * x is the target column, y the predictor columns and partition the column whose labels
       * drive the split. first appears in chart titles, Constants is added to scores, Betas scales
       * each correlation weight and pointer names the category to put first. The method returns
       * early when the target does not have exactly two categories or when Partition yields no
       * training set.
       */
      public void regress(int x,int[] y,int partition, JTable tables,String first,String second,String partition_name,double Constants,double Betas,String pointer)
      { 
        // The predictors come back as a row-by-predictor matrix and the target as one double per
        // table row. Both cover every row, before any split.
        Object[][] A = GetJTableData.getTableData(tables);
       double[][] inde=GetVariableMatrix_Checked.getvariable(tables.getRowCount(),A,y); 
       double[] dep=GetVariable.getvariable(tables.getRowCount(),A,x);
      // Boxed copy of the whole target, used for the target column of the case table.
      Object[] Target=new Object[dep.length];
        for(int i=0;i<dep.length;i++)
        {
         Target[i]=dep[i] ;   
        }
      
        
        // Target values as strings. These are the category labels that are counted below and
        // compared in the classification matrix.
        final String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(), A,x);
         String deps=new String();
	deps=tables.getColumnName(x);         
         // Row labels for the weight table: one per predictor and a final Constant entry, so the
         // length is y.length+1.
         String[] indes=new String[y.length+1];
         for(int i=0;i<y.length;i++)
        {
         indes[i]=tables.getColumnName(y[i]) ;  

        }
         indes [y.length]="Constant";
         
        // The set keeps each distinct target label once, so its size is the number of categories.
        Set<String> targetal = new HashSet<String>();
     // Assuming that there are two categories in target variable
    for(int i=0;i<depsa.length;i++)
       {
       // Filters the target
       targetal.add(depsa[i]);
        } 
        // HashSet iteration order does not follow row order, so which label lands in which slot of
        // Targets is not fixed by the data.
        Object[] Targets=targetal.toArray(new String[targetal.size()]);
         int Targetsize=Targets.length;
        
         if(Targetsize!=2)
        { 
         JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
         return;
        }
       // Tar fixes the category order. Tar[0] is the positive class for sensitivity, the first K-S
       // series and the first row of the classification matrix.
       String [] Tar =new String[2];
         Tar [0]=Targets[1].toString();
         Tar [1]=Targets[0].toString();
         
         try
         {
       // If pointer matches either label, it ends up in Tar[0] and the other label in Tar[1]. A
       // pointer that matches neither label keeps the set's order. Example: Tar = {1, 0} with
       // pointer 0 becomes Tar = {0, 1}.
       if(Tar[0].equals(pointer))
         {
         Tar [0]=pointer;
         }
           if(Tar [1].equals(pointer))
            {
            
       Tar [1]=Tar[0];
       Tar [0]=pointer;
            
            }
         }
         catch(Exception e)
         {
         
         
         
         }
         // Patterns with five, three and two decimals. DecimalFormat follows the default locale,
         // so the separator can be a comma, which the export later turns into a dot.
         DecimalFormat decima = new DecimalFormat("0.00000");
       DecimalFormat decim = new DecimalFormat("0.000");
       DecimalFormat deci = new DecimalFormat("0.00");
       // Partition labels for every row. Partition uses them to decide which rows train and which
       // validate.
       String[] Partitions = GetVariableString.GetVariableString(tables.getRowCount(), A, partition);
      
        // Boxed copy of the predictor matrix, in the shape that Partition.Splitting takes.
        Object[][] data=new Object[tables.getRowCount()][y.length];
          
        for(int i=0;i<tables.getRowCount() ;i++)
        {
         for (int j=0;j<y.length;j++)
        
         { 
                    data[i][j]=inde[i][j];
        
        
               }
      
       
         } 
      
        Partition  part = new Partition();
          part.Splitting(tables.getRowCount(),y.length, data,Partitions,depsa);
          // A null training set means no split was made, and no window is built.
          if (part.gettrainingset() == null) return;
         double[][] tariningdata = part.gettrainingset();
         double[][] validationdata=part.getvalidationset();
         String[] trainingTarget = part.gettrainingtarget();
         String[] validationTarget = part.getvalidationtargett();
         int trainingsize = part.gettrainingsize();
         int validationsize = part.getvalidationsize();
        
         
          // Training labels must parse as numbers, otherwise Double.parseDouble throws
          // NumberFormatException and no window appears.
          double[] trainingtargetdouble = new double[trainingTarget.length];
           for(int i=0;i< trainingTarget.length;i++)
        {
         trainingtargetdouble[i] = Double.parseDouble(trainingTarget[i]);       
         
        }
                  // Same conversion for the validation labels. These doubles feed the AUC
                  // calculation.
                  double[] validationgtargetdouble = new double[validationTarget.length];
           for(int i=0;i< validationTarget.length;i++)
        {
         validationgtargetdouble[i] = Double.parseDouble(validationTarget[i]);       
         
        }
        
        
         // Training predictors with the numeric target appended as the last column, so index
         // y.length is the target in the correlation matrix.
         double[][] Correlation = new double[trainingsize][y.length+1];
         
         
        
        
        
          
        for(int i=0;i< trainingsize;i++)
        {
                      
         
       for (int j=0;j<y.length;j++)
        
         { 
                    Correlation[i][j]=tariningdata[i][j];
        
        
               }
        }
       
         for(int j=0;j<trainingsize;j++)
          { 
                 Correlation[j][y.length]= trainingtargetdouble[j];  
          
        
       }
         
        PearsonsCorrelation peart =new PearsonsCorrelation();
         
       // Pearson correlation between every pair of columns. Commons Math needs at least two rows
       // and two columns here, so the training set must hold two or more cases.
       RealMatrix pear =peart.computeCorrelationMatrix(Correlation); 
       double[][] correlationss=pear.getData();
       
       // Square grid of all pairwise correlations, predictors first and target last, formatted to
       // two decimals.
       Object[][] correlation_table = new Object[y.length+1][y.length+1];
       for(int i=0;i<y.length+1;i++)
       {
       
       
          for (int j=0;j<y.length+1 ;j++)
 
        {
        correlation_table[i][j]= deci.format(correlationss[i][j]);
 
        }
       
       }
         // The last row of the matrix holds the target's correlation with each predictor, ending
         // with the target against itself.
         double[] single_correlation = new double[y.length+1];
         for(int i=0;i<y.length+1;i++)
     
         {
          
          single_correlation [i]= correlationss[y.length][i];
         
         
         } 
     
      
      

       // The components come from the same training matrix, so the target column is one of their
       // inputs.
       PCA_by_MM pca = new PCA_by_MM();
       pca.componize(Correlation);
     
    
      double[] proportions = pca.getsorted_Proportions(); 
      // Slots 0 and 1 line up with the Betas and Scores columns of the result table, so proportion
      // i sits in slot i+2 under column Variance_i. Slot 0 stays null and shows blank.
      Object[] prop= new Object[proportions.length+2];
      prop[1]="Variriance(%)";
      for ( int i=0;i<proportions.length;i++)
      {
      // Example: a proportion of 0.4235 is shown as 42.35%.
      prop[i+2]=deci.format(proportions[i] * 100)+ "%";
      
      }
      
      

      
       prop[1]="Variriance(%)";

      double[] eigen = pca.getsorted_Eigenvalues();
      
      double[][] kaka = pca.getsorted_EigenVecor(); 
      
      // Uses the same two-slot offset as prop, so eigenvalue i lands under column Variance_i.
      Object[] Variance_Ob =new Object[eigen.length+2];
      Variance_Ob[1]="Variances";
        
         for(int i=2;i<eigen.length+2;i++)
      {
      
      
      Variance_Ob[i] = deci.format(eigen[i-2]);
      }
      
      // Cell [j][k] takes entry [k][j] of the sorted eigenvector array, so column k here is row k
      // there, with one value per input column including the target.
      Object[][] Betakiaa = new Object[y.length+1][eigen.length];
        


       
      for(int j=0;j<y.length+1;j++)
      {

          for(int k=0;k<eigen.length;k++)
          {
        Betakiaa[j][k]= deci.format(kaka[k][j]);
          }
          
      

      }
      
            // The weights are the training correlations themselves. beta and bettass keep them
            // raw, while betass multiplies them by Betas. Example: a correlation of 0.30 with
            // Betas 2 gives a scaled weight of 0.60.
            double[] beta = new double[y.length];
        double[] betass = new double[y.length];
        double constant=Constants;
        double[] bettass = new double[beta.length];
         for (int i=0;i<y.length;i++)
        {
        
                 
                         beta[i] = single_correlation[i];   
       
                              
                     betass[i]=single_correlation[i]*Betas;
                 
                       bettass[i] = beta[i];
                        
        
        }
     
      
        
        
      
      // Scores column of the result table: the scaled weights, then the raw Constants value,
      // unformatted, beside the Constant label.
      Object[] betas = new Object[beta.length+1];
        
        
    
        
       
for(int i=0;i<beta.length;i++)
        {
        betas[i] = deci.format(beta[i]*Betas);
        
        }
        
    betas[beta.length]=Constants;

        
        // Each weight vector becomes a one-column matrix, so multiplying a cases-by-predictors
        // matrix by it gives one weighted sum per case.
        RealMatrix m = new Array2DRowRealMatrix(betass);
        RealMatrix b = new Array2DRowRealMatrix(bettass);
        RealMatrix n = new Array2DRowRealMatrix(validationdata);
       RealMatrix z = new Array2DRowRealMatrix(inde);
// (predsted values of validationset)
        RealMatrix p =n.multiply(m);
// Predicted values of all data
        RealMatrix q =z.multiply(b);
// Scores of all data
        RealMatrix taka = z.multiply(m);
        
             
        // Only the validation predictions and the displayed scores get the constant. The all-row
        // predictions use the unscaled weights and no constant.
        double[] predictedvalues = p.getColumn(0);
        double[] predictedvalues_total =q.getColumn(0);
        double[] predictedvalues_total_score =taka.getColumn(0);
        for(int i=0;i<predictedvalues.length;i++)
        {
         predictedvalues[i]= predictedvalues[i]+constant; 
        } 
     Object[] Scores=new Object[predictedvalues_total_score.length];  
         for (int i=0;i<predictedvalues_total_score.length;i++)
         {
          Scores[i]=deci.format(predictedvalues_total_score[i]+constant);
         
         }
      for(int i=0;i<predictedvalues_total.length;i++)
      {
      predictedvalues_total[i]=predictedvalues_total[i];
      }
      // Residuals compare the target with the unscaled, constant-free sum for the same row.
      // Example: target 1 and sum 0.62 give 0.380.
      double[] residuals=new double[predictedvalues_total.length];
      for(int i=0;i<residuals.length;i++)
      {
       residuals[i]= dep[i]-predictedvalues_total[i]; 
      }
          Object[] residual=new Object[residuals.length];
       for(int i=0;i<residuals.length;i++)
       {
        residual[i]= decim.format(residuals[i]); 
       }
       
      // Pairs each row's scaled sum with its target. Their correlation is reported as R and its
      // square as R^2, so R = 0.70 shows R^2 = 0.49. Adding the constant would not change R.
      double[][] dataformatrix=new double[predictedvalues_total_score.length][2];
        for(int i=0;i<predictedvalues_total_score.length;i++)
        {
        dataformatrix[i][0]=predictedvalues_total_score[i];
        dataformatrix[i][1]=dep[i];
        }
         RealMatrix pear2 =peart.computeCorrelationMatrix(dataformatrix); 
         RealMatrix pearv =new PearsonsCorrelation(dataformatrix).getCorrelationPValues();

       double[][] R=pear2.getData(); 
       double[][] R_pvalue=pearv.getData();
        double Rcorr=R[0][1]; 
        double R_value=R_pvalue[0][1];
        double Rsquare=Rcorr*Rcorr;
        
        // Headers for the correlation grid: the predictor names, then Target, matching the column
        // order of the training matrix. The Constant label is left out.
        Object[] both=new Object[indes.length];
          for(int i=0;i<indes.length-1;i++)
      {
      
      
      both[i]=indes[i];
      }
        
        both[indes.length-1]="Target";
        

          // Sorted in ascending order, the validation predictions give the thresholds that
          // getsensspec walks through.
          DescriptiveStatistics regressionstats = new DescriptiveStatistics();
         for(int j=0;j<validationsize;j++)
         {
           regressionstats.addValue(predictedvalues[j]); 
         }
          
         // Regression statistis
          double[] SortedValues= new double[validationsize];
           SortedValues=regressionstats.getSortedValues();
           
         
    
      // getsensspec takes the sorted predictions, the ordered labels, the validation targets and
      // the unsorted predictions. The charts below read the returned arrays index by index.
      getsensspec roca = new getsensspec();
      roca.generate(SortedValues,Tar, validationTarget,predictedvalues);
      double [] sens_for_roc=roca.getsensitivity();
      double[] spec_for_roc = roca.getspecificityminus();
      double[] difference=roca.getdifference();
      double[] cumulative_population=roca.getcumpop();
      double[] oddss= roca.getodds();  
      int[] all_cases = roca.Cases();
      // getmaxdiff returns three numbers. Slot 0 is shown as the K-S distance, slot 1 is that
      // point's index into the curve arrays, and slot 2 is the predicted value where the Max
      // Difference segment is drawn.
      double[] casess = roca.getmaxdiff(SortedValues,all_cases);
      Object Maxdif=deci.format(casess[0]);
      int cases =(int) casess[1];
      double preprob=casess[2];
      int stop_case=0; 
      double[] differencecurve=new double[sens_for_roc.length];
      for(int i=0;i<sens_for_roc.length;i++)
      {
       differencecurve[i]= spec_for_roc[cases] +Math.random();
       if(differencecurve[i]>sens_for_roc[i])
       {
       differencecurve[i]=sens_for_roc[i]; 
       }
      
      
      }
      // stop_case becomes the first index whose cumulative population passes 95, and only points
      // before it go into the odds chart. Example: cumulative values 20, 60, 97 give 2. If no
      // value passes 95, stop_case stays 0 and that chart has no points.
      for(int i=0;i<cumulative_population.length;i++)
      {
       if(cumulative_population[i]>95)
        {
         stop_case=i; 
          break; 
        }
       
      
      
      
      } 
    

    // ROC PART
    XYSeriesCollection dataset = new XYSeriesCollection();
    XYSeries series_roc = new XYSeries("RoC");
    XYSeries series_Principal = new XYSeries("Principal");
    // Both series start at (1,1). XYSeries sorts points by x by default, so the lines follow x
    // order, not loop order.
    series_roc.add(1,1);
    series_Principal.add(1,1);
    
    for(int i=0;i<sens_for_roc.length;i++)
    {
  
      series_roc.add(spec_for_roc[i], sens_for_roc[i]);
      // The reference series puts sensitivity on both axes, so its points lie on the diagonal.
      series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
    
    
    }
  
    dataset.addSeries(series_roc);
       dataset.addSeries(series_Principal);
     
       // The three trailing true flags turn on the legend, tooltips and URLs.
       JFreeChart chart = ChartFactory.createXYLineChart
            ("ROC Curve for " + first + "",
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
       

        ChartPanel chartPanel = new ChartPanel(chart);  
        // Kolsmi, Ks, Kolmogorov- Smirnov
        XYSeriesCollection datasetkolsmi= new XYSeriesCollection(); 
       
        // The two cumulative curves are named after the ordered categories, so the legend follows
        // Tar.
        final XYSeries series_kolsmisen = new XYSeries(Tar[0]);
        final XYSeries series_kolsmispec=new XYSeries(Tar[1]);
        final XYSeries series_dif=new XYSeries("Max Difference");
        for(int i=0;i<sens_for_roc.length;i++)
    {
        // The first point where both rates are 0.0 ends the curves, and later entries are not
        // plotted.
        if(spec_for_roc[i] == 0.0 && sens_for_roc[i] == 0.0)
            break;
      // x is the sorted prediction at the threshold index given by Cases.
      series_kolsmisen.add(SortedValues[all_cases[i]],spec_for_roc[i]);
      series_kolsmispec.add(SortedValues[all_cases[i]],sens_for_roc[i]);
    
    }
        // Two points at the same x form a vertical segment joining the two curves at the
        // max-difference index.
        series_dif.add(preprob,sens_for_roc[cases]);
        series_dif.add(preprob , spec_for_roc[cases]);
             
        datasetkolsmi.addSeries(series_kolsmisen);
         datasetkolsmi.addSeries(series_kolsmispec);
          datasetkolsmi.addSeries(series_dif);
         JFreeChart chartkolsmi = ChartFactory.createXYLineChart
            ("Kolmogorov-Smirnov for " + first + "",
              "Predicted Values",
              "Cumlative(%)",
              datasetkolsmi,
              PlotOrientation.VERTICAL,
              true,
              true,
              true);
           
        chartkolsmi.setBackgroundPaint(coloback);
         ChartPanel chartPanels = new ChartPanel(chartkolsmi);
         
         // Plot of Difference Between Sensitivity and (1-specificity)
         XYSeriesCollection datasetdifference= new XYSeriesCollection(); 
       
        final XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        final XYSeries series_differences = new XYSeries("Max Difference");
       
        for(int i=0;i<cumulative_population.length;i++)
    {
      series_difference.add(cumulative_population[i],difference[i]);
      
    
    }
         // A vertical drop from the difference curve to zero at the chosen index.
         series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases] ,0);
       
        datasetdifference.addSeries(series_difference);
         datasetdifference.addSeries(series_differences);
         JFreeChart chartdifference = ChartFactory.createXYLineChart
            ("Difference of Sensitivity -(1-Specificity) Chart for " + first + "",
              "Cumlative popuation(%)",
              "Difference of Sensitivity -(1-Specificity)",
              datasetdifference,
              PlotOrientation.VERTICAL,
              true,
              true,
              true);
           
        chartdifference.setBackgroundPaint(coloback);
         ChartPanel chartPanelss = new ChartPanel(chartdifference);
        
         
           // Plot of The Odds
         XYSeriesCollection datasetodds= new XYSeriesCollection(); 
       
        final XYSeries series_odds = new XYSeries(" The Odds");
       
       
        for(int i=0;i<stop_case;i++)
    {
      series_odds.add(cumulative_population[i],oddss[i]);
      
    
    }
       
       
        datasetodds.addSeries(series_odds);
         JFreeChart chartodds = ChartFactory.createXYLineChart
            ("The odds versus cumulative population Chart for " + first + "",
              "Cumlative popuation(%)",
              "The odds",
              datasetodds,
              PlotOrientation.VERTICAL,
              true,
              true,
              true);
           
        chartodds.setBackgroundPaint(coloback);
         ChartPanel chartPanelsss = new ChartPanel(chartodds);
        
      // Predicted values for all rows, with five decimals, for the case table.
      Object[] predictedvalue = new Object[predictedvalues_total.length];
           for (int i=0;i<predictedvalues_total.length;i++)
           {
          
           predictedvalue[i]=decima.format(predictedvalues_total[i]);
           
           }
            
            // Case numbers start at 1, so table row i shows i+1.
            Object[] RowCounts = new Object [predictedvalues_total.length];

    for (int i = 1; i <= RowCounts.length; i++) {
    RowCounts[i - 1] = i;
}

          
   
            
            String[] Constant = new String[1];
            Constant [0]="Constant";
            
            Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
            // AUC comes from the validation predictions and the numeric validation targets. Gini
            // rescales it as (2*AUC-1)*100, so AUC 0.75 shows as 0.750 and 50.00%.
            double Roc=gh.getquickRoc(predictedvalues ,validationgtargetdouble);
            double gini=(2*Roc-1)*100;
          Object AUC = decim.format(Roc);
          Object Genie =deci.format(gini)+ "%";
          // Layout of the classification matrix: row 0 holds the category headers, rows 1-2 the
          // counts by predicted category and rows 3-7 the rates. The cut-off listener fills the
          // cells.
          Object[][] empty = new Object[8][3];
          empty[0][1]=Tar[0];
          empty[0][2]=Tar[1];
          empty[1][0]=Tar[0];
          empty[2][0]=Tar[1];
          empty[3][0]="Sensitivity";
          empty[4][0]="Specificity";
          empty[5][0]="Class_Accuracy";
          empty[6][0]="Rejection_Rate";
           empty[7][0]="Odds";
           
          
         
           // All header names are null, so DefaultTableModel falls back to its default column
           // letters.
           String[] emptyness= new String[3];
           
         final JFrame aframe = new JFrame("Discriminant Analysis with training set of "+ trainingsize+ " cases and validation set of "  + validationsize + " cases");
            String[] row = new String[6];
           // The first addColumn sets the row count to y.length+1, one row per predictor plus
           // Constant. Each later column fills those same rows.
           final DefaultTableModel models = new DefaultTableModel();
            models.addColumn("Betas",indes);
            models.addColumn("Scores",betas);
               
            for(int i=0;i<eigen.length ;i++)
            {
            
            
           Object[] temp = new Object[y.length+1];
            for (int j=0; j<y.length+1;j++)
            
            {
            temp[j]=Betakiaa[j][i];
            
            
            }
             models.addColumn("Variance_" + i, temp);
                                        
                        
           
            
            
            } // Adds the eigenvector columns
           
         
          
            // Five blank rows follow the Constant row, at indexes beta.length+1 to beta.length+5,
            // and take ROC, Gini, K-S, R and R^2. The eigenvalue and proportion rows are added
            // after them.
            models.addRow(row);
                models.addRow(row);
                models.addRow(row);
                models.addRow(row);
                models.addRow(row);
                models.setValueAt("ROC", beta.length+1, 0);
                models.setValueAt(AUC, beta.length+1, 1);   
                models.setValueAt("Gini", beta.length+2, 0);
                models.setValueAt(Genie, beta.length+2, 1);   
                models.setValueAt("K-S distance", beta.length+3, 0);
                models.setValueAt(Maxdif, beta.length+3, 1);   
                models.setValueAt("R", beta.length+4, 0);
                models.setValueAt(deci.format(Rcorr), beta.length+4, 1);   
                  models.setValueAt("R^2", beta.length+5, 0);
                models.setValueAt(deci.format(Rsquare), beta.length+5, 1);   
                
                
                models.addRow(Variance_Ob);
                models.addRow(prop);
            
            
          
          
           
            
            final DefaultTableModel modelsa = new DefaultTableModel();
            // One row per table row, in the source order, with five columns that the export writes
            // out.
            modelsa.addColumn("Cases",RowCounts);
            modelsa.addColumn("Target_" + deps,Target); 
            modelsa.addColumn("Prediced",predictedvalue); 
            modelsa.addColumn("Residuals",residual);           
            modelsa.addColumn("Scores",Scores);
            final DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
             // Correlation grid with headers from both, then a last Variables column that repeats
             // the names as row labels.
             final DefaultTableModel modelsacor = new DefaultTableModel(correlation_table,both);
                     modelsacor.addColumn("Variables",both); 
             // The field starts with non-numeric text, so a click before editing shows the
             // numeric-entry message.
             final JTextField valueField = new JTextField("Set cut-off", 10);
              JButton button = new JButton("New Matrix");
               button.addActionListener(new ActionListener(){ 
               @Override
             public void actionPerformed(ActionEvent jbt) {
            convertButtonActionPerformed3(jbt);
   }
  // Works on the validation set only. A prediction above the cut-off counts as Tar[0] and any
  // other as Tar[1]. Each click writes the same cells again, so a new cut-off replaces the earlier
  // figures.
  private void convertButtonActionPerformed3(ActionEvent jbt) {
               double cutoff;
               try {cutoff = Double.parseDouble(valueField.getText());}
               catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
               // Predicted first and actually Tar[0]; predicted first but not Tar[0]; predicted
               // second and actually Tar[1]; predicted second but not Tar[1].
               double firstcategorycount=0;
               double firstcnotfirstcategorycount=0;
               double secondcategorycount=0;
               double secondnotfirstcategorycount=0;
               
               double Sensitivity=0;
               double Specificity=0;
               double Classaccuracy=0;
               double Reject=0;
               double odds=0;
               for(int i=0;i< predictedvalues.length;i++)
               {
                // A prediction equal to the cut-off falls into the second category.
                if(predictedvalues[i]>cutoff)
                {
                 if(Tar[0].equals(validationTarget[i]))
                 {
                 firstcategorycount++;
                 
                 }
                 
                 else
                 {
                 firstcnotfirstcategorycount++;
                 
                 }
                
                }
               
                else
                { 
                    
                    if(Tar[1].equals(validationTarget[i]))
                 {
                  secondcategorycount++;
                 
                 }
                 
                 else
                 {
                 secondnotfirstcategorycount++;
                 
                 }
                
                
                
                
                }
               
               
               }
               // Example: counts 40, 10, 35 and 15 in declaration order give sensitivity 72.73%,
               // specificity 77.78%, accuracy 75.00%, rejection 50.00% and odds 4.00. A zero
               // denominator gives NaN or infinity in double arithmetic, not an exception.
               Sensitivity= (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
               Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
               Classaccuracy = ((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
               Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
               odds=firstcategorycount/firstcnotfirstcategorycount;
               
                Object Sense=deci.format(Sensitivity)+"%";
                Object Spec=deci.format(Specificity)+"%";
                Object Class=deci.format(Classaccuracy)+"%";
                 Object Rej=deci.format(Reject)+"%";
                 Object odd=deci.format(odds);
               // Rows are the predicted category and columns the actual one, with column 1 as
               // Tar[0] and column 2 as Tar[1]. Counts are stored as raw doubles.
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
            JTable tablet = new JTable(models);
        tablet.getTableHeader().setBackground(colos);
        tablet.setBackground(coloback);
        tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
          
             
           final JTable tabletcor = new JTable(modelsacor);
           tabletcor.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
          tabletcor.getTableHeader().setBackground(colos);
        tabletcor.setBackground(coloback);
       
           
           
           final JTable tabless = new JTable(modelsa);
           tabless.getTableHeader().setBackground(colos);
           tabless.setBackground(coloback);
      
           final JTable tablessa = new JTable(modelsas);
          tablessa.getTableHeader().setBackground(colos);
        tablessa.setBackground(coloback);
        
          JScrollPane scrollpanecor = new JScrollPane(tabletcor);
        JScrollPane scrollpanes = new JScrollPane(tablet);
        JScrollPane scrollpane = new JScrollPane(tabless);
      
        // The right side stacks the result table above the correlation table.
        JPanel CenterPanel = new JPanel();
        CenterPanel.setLayout(new BoxLayout(CenterPanel, BoxLayout.Y_AXIS)); 
      
         
          CenterPanel.add(scrollpanes);
          CenterPanel.add(scrollpanecor);
          
          
          
           JButton export = new JButton("Export");
           
           
          // Centre column: classification matrix, cut-off field and button, then the four charts
          // and the Export button, inside a scroll pane whose bars are always shown.
          JPanel listPanels = new JPanel();
         listPanels.setBackground(colos);
          Border listPanelBordersas = BorderFactory.createTitledBorder("Classification Matrix for variable : " +  deps);
          listPanels.setBorder(listPanelBordersas);
          listPanels.add(tablessa);
          listPanels.add(valueField);
        listPanels.add(button);
        
          listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
          
          
           
           
           // Each chart asks for 400 by 400 inside the vertical box.
           chartPanel.setPreferredSize(new Dimension(400, 400));
           chartPanels.setPreferredSize(new Dimension(400, 400));
           chartPanelss.setPreferredSize(new Dimension(400, 400));
            chartPanelsss.setPreferredSize(new Dimension(400, 400));
          
         JScrollPane js = new JScrollPane(listPanels,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
          js.setPreferredSize(new Dimension(600,800 ));
          
           listPanels.add(chartPanel);
          listPanels.add(chartPanels);
          listPanels.add(chartPanelss);
          listPanels.add(chartPanelsss); 
           listPanels.add(export);
         
         
           // The frame drops the native title bar and uses a look-and-feel-drawn one in the
           // colour-chooser style.
           aframe.setUndecorated(true);
            aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
            aframe.pack();
             // Content is added after pack, and setSize after setVisible fixes the window at 1400
             // by 500.
             aframe.getContentPane().add("East", CenterPanel);
             aframe.getContentPane().add("West", scrollpane);
              aframe.getContentPane().add("Center", js);
              
           // Closing disposes only this window and leaves the calling application running.
           aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
           aframe.setBackground(colos);
           
            aframe.setVisible(true);
            aframe.setSize(1400, 500);
            
                 export.addActionListener(new ActionListener(){ 
    public void actionPerformed(ActionEvent txt) {
            convertButtonActionPerformed(txt);
   }
  // Exports only the case table: cases, target, predicted values, residuals and scores.
  private void convertButtonActionPerformed(ActionEvent txt) {
       JFrame lframe = new JFrame (); 
       FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
      
     // FileDialog is modal, so this call blocks until the user chooses a file or cancels.
     fileDialog.show();
     String dirname =  fileDialog.getDirectory();  
      String filename = fileDialog.getFile();
      // The dialog was cancelled
      if (filename == null)
      {
      return;
      }
       String [] names = new String [tabless.getColumnCount()];
         
         for( int i=0;i<tabless.getColumnCount();i++)
         {
         names[i]= tabless.getColumnName(i);
         
         }
      Object [][] all_the_data_to_be_exported =  GetJTableData.getTableData(tabless);
      String [][] all_data = new String [tabless.getRowCount()][tabless.getColumnCount()];
            
    
          for(int j=0;j<tabless.getRowCount();j++)
         {

         for (int i=0;i<tabless.getColumnCount();i++)
         {
         
           
         // Cells become strings and commas become dots, so a locale-formatted 0,123 is written as
         // 0.123.
         all_data[j][i]= all_the_data_to_be_exported[j][i].toString(); 
        
         all_data[j][i]=all_data[j][i].replace(",", ".");
         }       
         }
                   
                try {   
            String saveFile =filename;
            // The path joins the chosen directory and name, and an existing file is overwritten.
            FileWriter writer = new FileWriter(dirname + saveFile);

            // Header line: each column name is followed by a tab, so every line ends with a
            // trailing tab.
            for (int i=0;i<tabless.getColumnCount();i++)
             {
             writer.append(names[i]);
     
             writer.append("\t");
             
          
             }     
             writer.append("\n");
            
            
               for(int j=0;j<tabless.getRowCount();j++)
             {
            for (int i=0;i<tabless.getColumnCount();i++)
             {
             writer.append(all_data[j][i]);
     
             writer.append("\t");
             
          
             }     
               // No newline follows the last row.
               if(j==tabless.getRowCount() -1)   
               {
               break;
               }
             writer.append("\n");
             } 
     
            writer.close();
            
             } catch(Exception exc) {
            // Write errors are only printed to the error stream, and the user sees no message.
            exc.printStackTrace();
             }
      
       
       
       
   } 
   });
         
         }
}
