/*
 * Scores a two-category target with a k-nearest-neighbour vote and shows the results in a Swing
 * window of tables and JFreeChart charts. regress reads the response, predictor and partition
 * columns from a JTable, and Partition splits the rows into training and validation sets. For each
 * validation row it counts how many of its ks closest training rows, by squared Euclidean
 * distance, belong to the chosen positive category. That fraction, and a linear score built from
 * it, feed Pearson correlation, ROC/Gini, K-S and odds summaries computed with getsensspec and
 * Gini_Quick_Calculation. Two button listeners close over the method's local arrays and tables:
 * one fills a classification matrix for a typed cut-off, and the other writes the per-case table
 * to a tab-separated file.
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

public class Nearest {
    
    private Color colo = new Color(105,150,120);
    /**
     * Colour for the table headers and the classification panel.
     */
    private Color colos =new Color(235,215,90);
    /**
     * Background colour shared by every table and chart built in regress.
     */
    private Color coloback =new Color(255,255,220);

    public Nearest() {
        }
    
    /**
     * x is the response column, y the predictor columns and partition the column Partition uses to
     * split rows. first labels the charts, pointer names the category treated as positive, and ks
     * is the neighbour count. Each validation score is Constants + (positive neighbours / ks) *
     * Betas. The method returns with no window when the response does not have exactly two
     * distinct values or when Partition gives no training set.
     */
    public void regress(int x,int y[] ,int partition,JTable tables,String first,String second,String partition_name,double Constants,double Betas,String pointer,int ks)
    {
        Object[][] tableData =GetJTableData.getTableData(tables);
        double[][] predictors=GetVariableMatrix_Checked.getvariable(tables.getRowCount(),tableData, y);
        double[] response = GetVariable.getvariable(tables.getRowCount(),tableData, x);
        Object[] targetValues = new Object[response.length];
        for(int i=0;i<response.length;i++)
        {
            targetValues[i]=response[i];
        }
        // The category count, the vote and the split all work on this string form of the response.
        String[] responseStrings =GetVariableString.GetVariableString(tables.getRowCount(),tableData, x);
        String responseName = new String();
        responseName =tables.getColumnName(x);
        String[] columnNames = new String[y.length+1];
        for(int i = 0; i < y.length; i++)
            columnNames[i] = tables.getColumnName(y[i]);
         columnNames[y.length]="Constant";
         // A HashSet has no defined order, so which value lands at index 0 or 1 is arbitrary until
         // pointer settles it below.
         Set<String> targetSet= new HashSet<String>();
         for(int i=0;i<responseStrings.length;i++)
        {
            targetSet.add(responseStrings[i]);
        }
        Object[] targetCategories =targetSet.toArray(new String[targetSet.size()]);
        int targetCount=targetCategories.length;
         if(targetCount!=2)
        {
        JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
        return;
        } 
        // categories[0] is the positive class counted in the vote and categories[1] the negative
        // one. When pointer equals one of the two values it ends up at index 0; otherwise the
        // reversed set order stands. Example: set order {"1","0"} gives ["0","1"], and pointer "1"
        // swaps it to ["1","0"].
        String[] categories=new String[2];
        categories[0]=targetCategories[1].toString();
        categories[1]=targetCategories[0].toString();
         try
        {
        if(categories[0].equals(pointer))
        {
           categories[0]=pointer;
        }
        
        if(categories[1].equals(pointer))
        {
            categories[1]=categories[0];
            categories[0]=pointer;
        }
        }
        catch(Exception e)
        {
        }
        DecimalFormat decimal= new DecimalFormat("0.00000");
        DecimalFormat decim= new DecimalFormat("0.000");
        DecimalFormat deci= new DecimalFormat("0.00");
        // Per-row partition labels, read as strings and handed to Partition so it can decide
        // training versus validation membership.
        String Partitions[] = GetVariableString.GetVariableString(tables.getRowCount(),tableData,partition); 
        // Partition.Splitting is handed this Object copy of the predictor values, one row per
        // table row.
        Object[][] data = new Object[tables.getRowCount()][y.length];
        for(int i=0;i<tables.getRowCount();i++)
        {
            for(int j=0;j<y.length;j++)
            {
            data[i][j]=predictors[i][j];
            }
        }
        Partition part=new Partition();
        part.Splitting(tables.getRowCount(),y.length, data, Partitions, responseStrings);
        // A null training set ends the method before any chart or window is built.
        if (part.gettrainingset() == null) return;
        double[][] tariningdata  =part.gettrainingset();
        double[][] validationdata =part.getvalidationset();
        String[] trainingTarget=part.gettrainingtarget();
        String[] validationTarget=part.getvalidationtargett();
        int trainingsize=part.gettrainingsize();
        int validationsize=part.getvalidationsize();
        // Row identifiers that Partition reports for the training and validation rows;
        // traincases[k] is what the k-neighbours column lists.
        int[] traincases=part.gettraincases();        
        int[] validatecases=part.getvalidatiioncases();
        Object[] validate_cases=new Object[validatecases.length];
        // Targets are parsed as doubles for the correlation and the AUC, so both categories must
        // be numeric strings such as "0" and "1"; any other value throws NumberFormatException
        // here.
        double[] trainingtargetdouble =new double[trainingTarget.length];
        for(int i=0;i<trainingTarget.length;i++)
        {
        trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]);
        }
        double[] validationgtargetdouble =new double[validationTarget.length];
        for(int i=0;i<validationTarget.length;i++)
        {
        validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]);
        }
        // For each validation row, these hold the linear score and the raw fraction of its ks
        // neighbours that are in categories[0].
        double[] predictedvalues_total_score= new double[validationsize];
        double[] predictedvalues=new double[validationsize];

        // Brute-force neighbour search: every validation row is compared with every training row,
        // which costs validationsize * trainingsize * predictor count operations.
        for(int i=0;i<validationsize;i++)
        {
        double[] tosub =new double[y.length];
        for(int j=0;j<y.length;j++)
        {
        tosub[j]=validationdata[i][j];
        }
        // Squared difference per predictor. No scaling is applied, so predictors with large ranges
        // dominate the distance.
        double[][] temp_array=new double[trainingsize][y.length]; 
        for(int j=0;j<trainingsize;j++)
        {
            for(int k=0;k<y.length;k++)
            {
                temp_array[j][k]=(tariningdata[j][k]-tosub[k])*(tariningdata[j][k]-tosub[k]);            
            }
        }
        double[] sumsquared=new double[trainingsize];
        for(int j=0;j<trainingsize;j++)
        {
        DescriptiveStatistics tempstats= new DescriptiveStatistics();
            for(int k=0;k<y.length;k++)
            {
            tempstats.addValue(temp_array[j][k]);
            }
        // Example: training row (1,4) against validation row (2,2) gives 1 + 4 = 5. Squared
        // distance ranks neighbours the same way as Euclidean distance, so no square root is
        // taken.
        sumsquared[j]=tempstats.getSum();
        }

        double counts=0;
        // validate_cases[i] starts as the Integer 0 and becomes a String once "/" is appended, so
        // neighbours 37, 12 and 5 show as "0/37/12/5".
        validate_cases[i]=0;
            
            // Each of the ks rounds takes the current minimum distance and then the first training
            // index that has it, so ties go to the earlier training row.
            for(int j=0;j<ks;j++)
            {    
            double min=0;
            DescriptiveStatistics tempstat=new DescriptiveStatistics();
            for(int k=0;k<trainingsize;k++)
            {
            tempstat.addValue(sumsquared[k]);
            }
            min=tempstat.getMin();
            for(int k=0;k<trainingsize;k++)
            {
            if(sumsquared[k]==min)
                {
                // exclude this neighbour from the next searches
                sumsquared[k]=999999999;
                validate_cases[i]=validate_cases[i]+"/"+traincases[k];
                // Only neighbours in categories[0] are counted, so counts runs from 0 to ks.
                if(trainingTarget[k].equals(categories[0]))
                    {
                      counts=counts+1;
                    }
                break;
                }
            }
        }
            
        // Example: ks = 5 with 3 positive neighbours gives a fraction of 0.6; with Constants 0.1
        // and Betas 2 the score is 0.1 + 0.6 * 2 = 1.3. counts is a double, so the division keeps
        // its fraction.
        predictedvalues_total_score[i]=Constants+counts/ks*Betas;            
        predictedvalues[i]=counts/ks;
        }
        // Column 0 holds the score and column 1 the numeric actual target, one row per validation
        // case.
        double [][] dataformatrix= new double[predictedvalues_total_score.length][2];
        for(int i=0;i<predictedvalues_total_score.length;i++)
        {
        dataformatrix[i][0]=predictedvalues_total_score[i];
        dataformatrix[i][1]=validationgtargetdouble[i];
        }
        // Entry [0][1] of each matrix is the score-target pair. It gives the r reported as R, and
        // squaring it gives R^2.
        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues(); 
        double[][] R =pear.getData();
        double[][] R_pvalue =pearv.getData();
        double Rcorr=R[0][1];
        double R_value=R_pvalue[0][1];
        double Rsquare=Rcorr*Rcorr;
        Object[] both= new Object[columnNames.length]; 
        for(int i=0;i<columnNames.length-1;i++)
        {
        both[i]=columnNames[i];
        }
        both[columnNames.length-1]="Target";
        DescriptiveStatistics regressionstats= new DescriptiveStatistics();
        for(int i=0;i<validationsize;i++)
        {
            regressionstats.addValue(predictedvalues_total_score[i]);
        }
        // The ascending scores are passed to getsensspec together with the unsorted scores, the
        // actual targets and the two categories.
        double SortedValues[] = new double[validationsize];
        SortedValues = regressionstats.getSortedValues();
        getsensspec roca=new getsensspec();
        roca.generate(SortedValues,categories, validationTarget, predictedvalues_total_score);
          double[] sens_for_roc=roca.getsensitivity();
          double[] spec_for_roc=roca.getspecificityminus();
          double[] difference=roca.getdifference();
          double[] cumulative_population=roca.getcumpop();
          double[] oddss=roca.getodds();
          int [] all_cases=roca.Cases();
          // getmaxdiff's result is used as follows: [0] is reported as the K-S distance, [1] is an
          // index into the curve arrays that marks the max-gap point, and [2] is the score used as
          // that mark's x position.
          double [] casess= roca.getmaxdiff(SortedValues, all_cases);
          Object Maxdif=(deci.format(casess[0]));
          int cases=(int)casess[1];
          double preprob=casess[2];
          double[] differencecurve= new double[sens_for_roc.length];
            for(int i=0;i<sens_for_roc.length;i++)
            {
            differencecurve[i]=spec_for_roc[cases]+Math.random();
            if(differencecurve[i]>sens_for_roc[i]){differencecurve[i]=sens_for_roc[i];}
            }
             // Index of the first point past 95% cumulative population, where the odds chart
             // stops. If no point exceeds 95 it stays 0 and the odds chart has no points.
             int stop_case=0;
      for(int i=0;i<cumulative_population.length;i++)
      {
      if(cumulative_population[i]>95){stop_case=i;
      break;
      }
      }
//ROC chart
          XYSeriesCollection dataset = new XYSeriesCollection();
          XYSeries series_roc = new XYSeries("RoC");      
          XYSeries series_Principal = new XYSeries("Principal");
          // Both series start at (1,1), so the curve and the diagonal reach the top-right corner.
          // XYSeries sorts points by x by default, so the insertion order of the loop does not
          // matter.
          series_roc.add(1, 1);
          series_Principal.add(1,1);
          for(int i=0;i<sens_for_roc.length;i++)
          {
          series_roc.add(spec_for_roc[i],sens_for_roc[i]);
          // Each sensitivity is plotted against itself, which draws the chance diagonal through
          // the same points.
          series_Principal.add(sens_for_roc[i],sens_for_roc[i]);
          }          
          dataset.addSeries(series_roc);
          dataset.addSeries(series_Principal);
          JFreeChart chart = ChartFactory.createXYLineChart(
              "ROC Curve for "+ first ,
              "1 - Specificity", 
              "Sensitivity", 
              dataset,  
              PlotOrientation.VERTICAL,
              true,                     
              true,                  
              true                      
              );
          chart.setBackgroundPaint(coloback);
          XYPlot plot = chart.getXYPlot();
          plot.setBackgroundPaint(Color.lightGray);
          plot.setDomainGridlinePaint(Color.white);
          plot.setRangeGridlinePaint(Color.white);
          ChartPanel chartPanel = new ChartPanel(chart);
          
//Kolmogorov-Smirnov chart      

      XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
          // The series named after categories[0] plots the specificity array and the one named
          // after categories[1] plots the sensitivity array, each against the sorted score chosen
          // by all_cases at that index.
          XYSeries series_kolsmisen = new XYSeries(categories[0]);
          XYSeries series_kolsmispec = new XYSeries(categories[1]);
          XYSeries series_dif = new XYSeries("Max Difference");
          for(int i=0;i<sens_for_roc.length;i++)
          {
          // The first point where both rates are 0 ends both curves; no later points are drawn.
          if(sens_for_roc[i]==0&&spec_for_roc[i]==0){break;}
          series_kolsmisen.add(SortedValues[all_cases[i]],spec_for_roc[i]);
          series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);
          }
          // Two points at the same x draw a vertical segment that marks the gap at the
          // max-difference index.
          series_dif.add(preprob, sens_for_roc[cases]);
          series_dif.add(preprob, spec_for_roc[cases]);
          datasetkolsmi.addSeries(series_kolsmisen);
          datasetkolsmi.addSeries(series_kolsmispec);
          datasetkolsmi.addSeries(series_dif);

          JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
              "Kolmogorov-Smirnov for "+ first,
              "Predicted Values", 
              "Cumlative(%)",
              datasetkolsmi,
              PlotOrientation.VERTICAL,
              true,                     
              true,                    
              true                      
              );
          chartkolsmi.setBackgroundPaint(coloback);
          ChartPanel chartPanels = new ChartPanel(chartkolsmi);          
          
//Difference of Sensitivity -(1-Specificity)    Chart     
          XYSeriesCollection datasetdifference = new XYSeriesCollection();
          XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
          XYSeries series_differences = new XYSeries("Max Difference");
          for(int i=0;i<cumulative_population.length;i++)
          {
          series_difference.add(cumulative_population[i],difference[i]);
          }
          // Vertical drop line from the curve at the max-gap index down to zero.
          series_differences.add(cumulative_population[cases], difference[cases]);
          series_differences.add(cumulative_population[cases], 0);
          datasetdifference.addSeries(series_difference);
          datasetdifference.addSeries(series_differences);
          JFreeChart chartdifference = ChartFactory.createXYLineChart(
              "Difference of Sensitivity -(1-Specificity) Chart for " + first,
              "Cumlative popuation(%)",
              "Difference of Sensitivity -(1-Specificity)",
              datasetdifference,
              PlotOrientation.VERTICAL,
              true,                     
              true,
              true                      
              );
          chartdifference.setBackgroundPaint(coloback);
          ChartPanel chartPanelss = new ChartPanel(chartdifference);
          
//The odds versus cumulative population        
          XYSeriesCollection datasetodds = new XYSeriesCollection();
          XYSeries series_odds = new XYSeries(" The Odds");
          for(int i=0;i<stop_case;i++)
          {
          series_odds.add(cumulative_population[i],oddss[i]);
          }
          datasetodds.addSeries(series_odds);
 
          JFreeChart chartodds = ChartFactory.createXYLineChart(
              "The odds versus cumulative population Chart for " + first,
              "Cumlative popuation(%)",  
              "The odds",
              datasetodds,
              PlotOrientation.VERTICAL,
              true,                   
              true,                     
              true                      
              );
          chartodds.setBackgroundPaint(coloback);
          ChartPanel chartPanelsss = new ChartPanel(chartodds);         
          
        // Validation cases are numbered from 1 for display; these are positions in the validation
        // set, not table rows.
        Object[] RowCounts = new Object[predictedvalues_total_score.length];
        for(int i=1;i<=RowCounts.length;i++)
        {
            RowCounts[i-1]=i;
        }
        Object[] predictedvalue = new Object[validationsize];
        Object[] Scores = new Object[validationsize];
        for(int i=0;i<validationsize;i++)
        {
        predictedvalue[i]=deci.format(predictedvalues[i]);
        Scores[i]=deci.format(predictedvalues_total_score[i]);
        }
        String[]Constant=new String[1];
        Constant[0]="Constant";
        Gini_Quick_Calculation gh=new Gini_Quick_Calculation();
        // The AUC is computed from the raw neighbour fraction, not the linear score. Gini = (2 *
        // AUC - 1) * 100, so an AUC of 0.75 shows as 50.00%.
        double Roc=gh.getquickRoc(predictedvalues,validationgtargetdouble);
        double gini=(Roc*2-1)*100;
        Object AUC=decim.format(Roc);
        Object Genie =deci.format(gini)+"%";
        // Template for the classification matrix: row 0 holds the actual categories as headers,
        // rows 1 and 2 the predicted categories, and rows 3 to 7 the rate labels. Counts and rates
        // appear only after New Matrix is pressed.
        Object [][] empty=new Object[8][3];
        empty[0][1]=categories[0];
        empty[0][2]=categories[1];
        empty[1][0]=categories[0];
        empty[2][0]=categories[1];
        empty[3][0]="Sensitivity";
        empty[4][0]="Specificity";
        empty[5][0]="Class_Accuracy";
        empty[6][0]="Rejection_Rate";
        empty[7][0]="Odds";
        String[] emptyness=new String[3];
        
        Object[] predictive_stats=new Object[5];
        Object[] predictive_stats_names=new Object[5];
        predictive_stats_names[0]="ROC";
        predictive_stats_names[1]="Gini";
        predictive_stats_names[2]="K-S distance";
        predictive_stats_names[3]="R";
        predictive_stats_names[4]="R^2";
        predictive_stats[0]=AUC;
        predictive_stats[1]=Genie;
        predictive_stats[2]=Maxdif;
        predictive_stats[3]=deci.format(Rcorr);
        predictive_stats[4]=deci.format(Rsquare);
        DefaultTableModel models = new DefaultTableModel();
        // One row per summary statistic, with names and values at matching indexes.
        models.addColumn("Stats", predictive_stats_names);
        models.addColumn("Values", predictive_stats);
        DefaultTableModel modelsa = new DefaultTableModel();
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Validation_Target",validationTarget);
        modelsa.addColumn("Prediced", predictedvalue);
        modelsa.addColumn("Scores", Scores);
        // Lists the training case identifiers chosen as neighbours for each validation row.
        modelsa.addColumn("k-neighbours", validate_cases);
        DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
          
        // The prompt text is not a number, so pressing New Matrix before replacing it shows the
        // numeric-input message.
        JTextField valueField=new JTextField("Set cut-off",10);
        
        JButton button=new JButton("New Matrix");
        
        button.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent jbt) {
            convertButtonActionPerformed3(jbt);
            }

        private void convertButtonActionPerformed3(ActionEvent jbt) 
        {   double cutoff;
        try {cutoff = Double.parseDouble(valueField.getText());}
        catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
            // Predicted positive and actually categories[0], predicted positive otherwise,
            // predicted negative and actually categories[1], and predicted negative otherwise, in
            // that order.
            double firstcategorycount=0;
            double firstcnotfirstcategorycount=0;
            double secondcategorycount=0;
            double secondnotfirstcategorycount=0;
            double Sensitivity=0;
            double Specificity=0;
            double Classaccuracy=0;
            double Reject=0;
            double odds=0;
            // The cut-off is compared with the raw fraction in [0,1], not the score, and a row is
            // positive only when strictly above it. With ks = 5 and a cut-off of 0.6, a fraction
            // of 0.6 counts as negative.
            for(int i=0;i<predictedvalues.length;i++)
            {
            if(predictedvalues[i]>cutoff){if(categories[0].equals(validationTarget[i])){firstcategorycount=firstcategorycount+1;}
                                          else{firstcnotfirstcategorycount=firstcnotfirstcategorycount+1;}
            }
            else{if(categories[1].equals(validationTarget[i])){secondcategorycount=secondcategorycount+1;}
                 else{secondnotfirstcategorycount=secondnotfirstcategorycount+1;}
            }
            }
            // Sensitivity is the share of actual categories[0] rows predicted positive,
            // specificity the share of actual categories[1] rows predicted negative, and the
            // rejection rate the share predicted negative. All of these are double divisions, so
            // an empty group gives NaN or Infinity instead of an exception.
            Sensitivity =firstcategorycount/(firstcategorycount+secondnotfirstcategorycount)*100;
            Specificity =secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount)*100;
            Classaccuracy=(firstcategorycount + secondcategorycount) /(firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)*100;
            Reject=(secondcategorycount + secondnotfirstcategorycount)/(firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)*100;
            // Odds are true positives over false positives; for example, 40 and 10 give 4.00.
            odds=firstcategorycount/firstcnotfirstcategorycount;
            Object Sense =deci.format(Sensitivity)+"%";
            Object Spec =deci.format(Specificity)+"%";
            Object Class =deci.format(Classaccuracy)+"%";
            Object Rej =deci.format(Reject)+"%";
            Object odd=deci.format(odds);
          // Matrix rows are predicted classes and columns are actual classes. Row 1 column 2 holds
          // positives predicted for categories[1] rows, and row 2 column 1 holds negatives
          // predicted for categories[0] rows.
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
        
        JTable tablet;
        
        tablet = new JTable(models);
        tablet.getTableHeader().setBackground(colos);
        tablet.setBackground(coloback);
        
        JTable tabless;
        

        tabless = new JTable(modelsa);
        tabless.getTableHeader().setBackground(colos);
        tabless.setBackground(coloback);
        // With auto-resize off, the per-case columns keep their own widths and the West scroll
        // pane scrolls sideways instead of squeezing them.
        tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        JTable tablessa;
        
        
        tablessa= new JTable(modelsas);
        tablessa.getTableHeader().setBackground(colos);
        tablessa.setBackground(coloback);
        
        JScrollPane scrollpanes =new JScrollPane(tablet);
        
        JScrollPane scrollpane =new JScrollPane(tabless);
        
        JPanel CenterPanel= new JPanel();
        
        CenterPanel.setLayout(new BoxLayout(CenterPanel, BoxLayout.Y_AXIS));
        
        CenterPanel.add(scrollpanes);
        
        JButton export =new JButton("Export");
        
        JPanel listPanels = new JPanel();
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Classification Matrix for variable : "+ responseName);

        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        // BoxLayout is set after the children are added; layout runs later, so they still stack
        // vertically in the order they were added.
        listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400, 400));
        chartPanels.setPreferredSize(new Dimension(400, 400));
        chartPanelss.setPreferredSize(new Dimension(400, 400));        
        chartPanelsss.setPreferredSize(new Dimension(400, 400));   
        // The four 400-high charts stacked under the matrix are taller than the 600x800 viewport,
        // which is what the fixed scroll bars are there for.
        JScrollPane js=new JScrollPane(listPanels,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600, 800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);


        JFrame aframe=new JFrame("Nearest Neighbour aproach with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases and k-Neibours of "+ks);  
        // Native decorations are dropped so the look and feel can draw the title bar in the dialog
        // style.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        // pack runs before any content is added, so the setSize call below is what sizes the
        // window.
        aframe.pack();
        // The content pane uses BorderLayout: summary stats on the East, the per-case table on the
        // West, and the matrix with the charts in the Center.
        aframe.getContentPane().add("East",CenterPanel);
        aframe.getContentPane().add("West",scrollpane);
        aframe.getContentPane().add("Center",js);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        aframe.setSize(1400,539);
          
          
        // This listener reads tabless, so it always exports the per-case table with its current
        // contents.
        export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent txt) {
            convertButtonActionPerformed(txt);
            }

        private void convertButtonActionPerformed(ActionEvent txt) 
        {
          JFrame lframe= new JFrame();
          FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
          fileDialog.show();
          String dirname = fileDialog.getDirectory();
          String filename = fileDialog.getFile(); 
          // A null file name means the dialog was cancelled, so nothing is written.
          if(filename==null)
          {
            return;
          }
          String[] names=new String[tabless.getColumnCount()];
          for(int i=0;i<tabless.getColumnCount();i++)
          {
            names[i]=tabless.getColumnName(i);
          }
          Object[][] all_the_data_to_be_exported =GetJTableData.getTableData(tabless);
          String[][] all_data=new String[tabless.getRowCount()][tabless.getColumnCount()];
          for(int j=0;j<tabless.getRowCount();j++)
          {
                    for(int i=0;i<tabless.getColumnCount();i++)
                    {
                    all_data[j][i]=all_the_data_to_be_exported[j][i].toString();
                    // DecimalFormat uses the default locale's symbols, so a comma decimal
                    // separator is turned into a dot before the values go into the tab-separated
                    // file.
                    all_data[j][i]=all_data[j][i].replace(",",".");
                    }
              
          }
         try
        {
        String saveFile =filename;
        // The output path is the directory plus the file name, both as returned by the dialog.
        FileWriter writer = new FileWriter(dirname+saveFile);
        for(int i=0;i<tabless.getColumnCount();i++)
        {
            writer.append(names[i]);
            writer.append("\t");
        }
        // Each header cell, including the last, is followed by a tab.
        writer.append("\n");
                for(int j=0;j<tabless.getRowCount();j++)
                {
                    for(int i=0;i<tabless.getColumnCount();i++)
                    {
                    writer.append(all_data[j][i]);
                    writer.append("\t");
                    }
                    // The last row gets no trailing newline.
                    if(j==(tabless.getRowCount()-1)){break;}
                    writer.append("\n");
                }
        writer.close();
        } 
        catch(Exception exc) 
        {
            // Write errors are only printed as a stack trace; the user sees no message.
            exc.printStackTrace();
        }
         
        }
        
        });
    }
    
    
}
