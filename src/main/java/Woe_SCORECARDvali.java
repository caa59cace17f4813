/*
 * Builds a weight-of-evidence scorecard validation window from a Swing table. It reads a
 * two-category target column, several predictor columns and a partition column, splits the rows
 * into training and validation sets, and learns each predictor's category weights from the
 * training rows only. Every row is then scored as Constants plus Betas times the sum of its
 * weights. The validation rows are measured by Pearson correlation, an AUC with Gini, and a
 * Kolmogorov–Smirnov maximum difference, and four JFreeChart charts are drawn. The window shows a
 * WoE table with summary rows, a per-case score table that Export writes as tab-separated text,
 * and a classification matrix that New Matrix rebuilds from a typed cut-off.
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

public class Woe_SCORECARDvali {

    private Color colo =
        new Color(105,150,120);

    /**
     * Header and panel colour for the window's tables and the left-hand panel.
     */
    private Color colos =
    new Color(235,215,90);

    /**
     * Pale background shared by every chart and table in the window.
     */
    private Color coloback =
    new Color(255,255,220);


 /**
  * x is the target column, y the predictor columns and partition the split column, all indexes
  * into tables. first only appears in chart titles. Betas is one coefficient applied to every
  * predictor's weight, and Constants is the intercept. pointer names the target category to place
  * first in Tar. The target must have exactly two distinct values, and the target strings must
  * parse as doubles or the parse loops throw.
  */
 public void regres(int x, final int[] y, int partition, JTable tables, String first,
 		String second, String partition_name, final double Constants, final double Betas, final String pointer) {
  // Number of WoE classes of the first predictor. The summary statistics are written into that
  // predictor's columns starting at this row, just below its last class.
  int max = 0;
     Object[][] tableData = GetJTableData.getTableData(tables);
     // Filled with each row's WoE per predictor in the loop below. A row whose category matches no
     // training class keeps the default 0.0.
     double[][] indesa = new double[tables.getRowCount()][y.length];
     String[][] indexaki = new String[tables.getRowCount()][y.length];
     // String value of every selected predictor for every table row. The WoE lookups below match
     // against these.
     indexaki = GetStringMatrix.getvariable(tables.getRowCount(),tableData,y);
     double[] dep = GetVariable.getvariable(tables.getRowCount(),tableData, x);
     // Boxed copy of the numeric target, used as the "Target_" column of the cases table.
     final Object[] Target = new Object[dep.length];
     for (int k = 0; k < dep.length; k++)
      Target[k] = dep[k];

     // String form of the target, used both to count categories and to split rows by partition.
     String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(),
                     tableData, x);
     String deps = new String();
           deps = tables.getColumnName(x);

                 String[] indes = new String[y.length];
             for (int i = 0; i < y.length; i++)
             indes[i] = tables.getColumnName(y[i]);

            // Distinct target categories. Only their count and the two values are needed.
            Set<String> targetal = new HashSet<String>();
            for (int i = 0; i < depsa.length; i++)
            targetal.add(depsa[i]);
            // HashSet iteration order is not defined, so the starting order of Tar is arbitrary
            // until pointer reorders it.
            final Object[] Targets = targetal.toArray(new String[targetal.size()]);
            int Targetsize = Targets.length;

            /*if Target variable is not binary exit !*/
            if(Targetsize != 2){JOptionPane.showMessageDialog(null,
            "Your Target Variable needs to have excactly '2' distinct categories" );
            return;}
            // Tar[0] is the category counted as the positive class in the matrix and is the first
            // label in the charts; Tar[1] is the other one.
            final String[] Tar =  new String[2];
            Tar[0] = Targets[1].toString();
            Tar[1] = Targets[0].toString();
            // If pointer equals either category, that category ends up in Tar[0]. If it matches
            // neither, for example when it is null, the set order stays.
            try {
            if(Tar[0].equals(pointer))
            Tar[0]=pointer;
            if(Tar[1].equals(pointer))
            {Tar[1] = Tar[0];
            Tar[0] = pointer;
            }
          }catch(Exception e){}

     // Five decimals are used for predicted values, three for the AUC, and two for scores and most
     // statistics. DecimalFormat uses the default locale, so the decimal separator can be a comma.
     final DecimalFormat decima = new DecimalFormat("0.00000");
     final DecimalFormat decim = new DecimalFormat("0.000");
     final DecimalFormat deci = new DecimalFormat("0.00");

     // Partition label of each row. PartitionString decides from these which rows go to training
     // and which to validation.
     String[] Partitions = GetVariableString.GetVariableString(tables.getRowCount(),
                           tableData, partition);
     Object[][] data = new Object[tables.getRowCount()][y.length];

                      for (int i = 0; i < tables.getRowCount(); i++) {
                       for (int j = 0; j < y.length; j++)
                      data[i][j] = indesa[i][j];
                    }

                PartitionString part = new PartitionString();
                     part.Splitting(tables.getRowCount(), y.length, indexaki, Partitions,depsa);
                     // Predictor strings and target strings for each side of the split, indexed by
                     // predictor position j like indexaki.
                     String[][] tariningdata = part.gettrainingset();
                     String[][] validationdata = part.getvalidationset();


                     String[] trainingTarget = part.gettrainingtarget();
                     String[] validationTarget = part.getvalidationtargett();


                     int trainingsize = part.gettrainingsize();
                     int validationsize = part.getvalidationsize();


                     // Validation rows' WoE per predictor. An unmatched category keeps 0.0, as
                     // with indesa.
                     double[][] indesa_validation = new double[validationsize][y.length];
                     double[] trainingtargetdouble = new double[trainingTarget.length];
                     double[] validationgtargetdouble = new double[validationTarget.length];

                    // Numeric targets are needed for the Pearson correlation and the AUC
                    // calculation. A non-numeric target value throws NumberFormatException out of
                    // regres.
                    for (int i = 0; i < trainingTarget.length; i++)
                     {
                     trainingtargetdouble[i] = Double.parseDouble(trainingTarget[i]);
                    }

                    for (int i = 0; i < validationTarget.length; i++)
                   {
                     validationgtargetdouble[i] = Double.parseDouble(validationTarget[i]);
                    }
// WoE table with two columns per predictor, its class names and their weights. DefaultTableModel
// grows its row count to the longest column added.
final DefaultTableModel models = new DefaultTableModel();
                // For each predictor, the weights are learned from the training rows only and then
                // applied both to all table rows and to the validation rows.
                for (int j = 0; j < y.length; j++) {

                    // Variable name to String1D
                    String Variable_name = indes[j];

                    // Selected Variable to Make_woe

                    String[] Variable = new String[trainingsize];
                    for (int i = 0; i < trainingsize; i++) {
                            Variable[i] = tariningdata[i][j];
                    }

                    // Make_Woe for selected column
                    Make_Woe mw = new Make_Woe();
                    // Both calls run before any of the getters below are read.
                    mw.give_me_woe(trainingTarget, Variable);
                    mw.get_woe_variable();
                    String[] woe_classes_name_st = mw.get_woe_names_st();
                    Object[] woe_classes_name= mw.get_woe_names();
                    Object[] woe_classes= mw.get_woe_classes_ob();
                    double[] woe_classes_num= mw.get_woe_classes();
                    if(j==0)max = woe_classes_name.length; 
                    // Columns of different lengths are padded with nulls up to the longest one.
                    models.addColumn( Variable_name+"_name", woe_classes_name );
                    models.addColumn( Variable_name+"_Woe", woe_classes );
                    // Class lookup is an exact string match, and it stops at the first matching
                    // class.
                    for (int i = 0; i < tables.getRowCount(); i++)
                    {
                     for (int k = 0; k < woe_classes_name_st.length; k++)
                      if (indexaki[i][j].equals(woe_classes_name_st[k])) {
                       indesa[i][j] = woe_classes_num[k];
                       break;}
                    }
                    for (int i = 0; i < validationsize; i++)
                    {
                     for (int k = 0; k < woe_classes_name_st.length; k++)
                      if (validationdata[i][j].equals(woe_classes_name_st[k])) {
                       indesa_validation[i][j] = woe_classes_num[k];
                       break;
                      }
                    }
                   }

                   // Score for every table row. Because Betas is one value, the sum equals Betas
                   // times the row's total WoE. Example: weights 0.5, -0.2 and 0.1 with Betas 2
                   // give 0.8, and with Constants 1 the score is "1.80". predictedvalues_all
                   // leaves Constants out, while Scores includes it.
                   double[] predictedvalues_all = new double[depsa.length];
                   final Object[] Scores = new Object[depsa.length];
                   for (int i = 0; i < depsa.length; i++) {
                    DescriptiveStatistics Sum = new DescriptiveStatistics();
                    for (int j = 0; j < y.length; j++)
                     Sum.addValue(indesa[i][j] * Betas);
                    predictedvalues_all[i] = Sum.getSum();

                    Scores[i] = deci.format(predictedvalues_all[i] + Constants);
                   }

                   // Validation predictions include Constants, so the cut-off typed later is
                   // compared on the same scale as Scores.
                   double[] predictedvalues = new double[validationsize];
                   for (int i = 0; i < validationsize; i++) {
                    DescriptiveStatistics Sum = new DescriptiveStatistics();
                    for (int j = 0; j < y.length; j++)
                     Sum.addValue(indesa_validation[i][j] * Betas);
                    predictedvalues[i] = Sum.getSum();
                    predictedvalues[i] += Constants;
                   }

                  // Column 0 holds the prediction and column 1 the numeric target. The
                  // off-diagonal entry [0][1] of the correlation matrix is their Pearson r.
                  // Constant predictions make r NaN.
                  double[][] dataformatrix = new double[predictedvalues.length][2];
                     for(int i=0; i < predictedvalues.length;i++){
                     dataformatrix[i][0] = predictedvalues[i];
                     dataformatrix[i][1] = validationgtargetdouble[i];
                     }
                        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
                        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
                        double[][] R = pear.getData();
                        double[][] R_pvalue = pearv.getData();

                        double Rcorr = R[0][1];
                        double R_value = R_pvalue[0][1];
                        double Rsquare = Rcorr*Rcorr; 

                        /*Calculation of ROC parameters*/
                        DescriptiveStatistics regressionstats = new DescriptiveStatistics();
                        for (int i = 0; i < validationsize; i++)
                      {
                     regressionstats.addValue(predictedvalues[i]);
                      }
                       double[] SortedValues = new double [validationsize];
                       SortedValues = regressionstats.getSortedValues();

                 //  SORTED VALUES IN PREDICTED VALUES CASE
                 //  SPEC_FOR_ROC : 1 - SPECIFICITY VALUES
                 //  SENS_FOR_ROC : SENSITIVITY VALUES
                 //  DIFFERENCE : DIFFERENCE BETWEEN SENS_FOR_ROC - (1-SPEC_FOR_ROC)
                 //  ODDS : ODDS VALUES FOR EACH IS THE RATIO ( TP / FP ) OR ( SENS_FOR_ROC / (1 - SPEC_FOR_ROC)
                 //  MAX_DIF : MAX DIFFERENCE BETWEEN Sensitivity - (1-Specificity) --> KS DISTANCE
                 //  CASES : THE ELEMENTS OF ARRAYS THAT CORRENPOND TO MAX DIFERENCE -> DIFFERENCE
                 //  PREPROB : THE VALUE TO PLOT ON THE GRAPH OF MAX DIFFERENCE
                 //  CUMULATIVE POPULATION
                 //  ALL CASES -> THE NUMBERS OF THE CASES THAT CORRESPOND TO PREDICTED VALUES WITHOUT SORT

                 getsensspec roca = new getsensspec();
                 // Takes the sorted predictions, the category order Tar, and the raw validation
                 // targets and predictions. The getters below read its results.
                 roca.generate(SortedValues,Tar,validationTarget,predictedvalues);
                 double[] sens_for_roc,spec_for_roc,difference,cumulative_population,oddss;
                 sens_for_roc = roca.getsensitivity();
                 spec_for_roc = roca.getspecificityminus();
                 difference = roca.getdifference();
                 cumulative_population = roca.getcumpop();
                 oddss = roca.getodds();
                 int[] all_cases = roca.Cases();
                 // Per the labels in the existing notes, casess[0] is the K-S distance, casess[1]
                 // the index of the maximum difference, and casess[2] the predicted value where it
                 // occurs. cases indexes the sensitivity, specificity, difference and cumulative
                 // arrays.
                 double[] casess = roca.getmaxdiff(SortedValues, all_cases);
                 Object Maxdif = deci.format(casess[0]);
                 int cases = (int) casess[1];
                 double preprob = casess[2];
                 int stop_case =0;
                 double[] differencecurve = new double[sens_for_roc.length];
                  for (int i = 0; i < sens_for_roc.length; i++) {
                      differencecurve[i] = spec_for_roc[cases] + Math.random();
                      if(differencecurve[i] > sens_for_roc[i])
                      differencecurve[i] = sens_for_roc[i];
                  }
            // stop_case is the first index whose cumulative population exceeds 95 percent. If none
            // does, it stays 0 and the odds chart gets no points.
            for(int i=0; i<cumulative_population.length; i++)
            {
                if(cumulative_population[i]>95)
                {
                   stop_case = i;
                   break;
                }
            }

              /*roc curve*/
              XYSeriesCollection dataset  = new XYSeriesCollection();
              // The ROC series plots 1 - specificity against sensitivity. The "Principal" series
              // puts each sensitivity on both axes, giving the diagonal reference line. Both
              // series start from (1,1).
              final XYSeries series_roc  = new XYSeries( "RoC" );
              XYSeries series_Principal  = new XYSeries( "Principal" );
             series_roc.add(1,1);
             series_Principal.add(1,1);
            for(int i=0; i<sens_for_roc.length;i++) {
             series_roc.add(spec_for_roc[i],sens_for_roc[i]);
             series_Principal.add(sens_for_roc[i],sens_for_roc[i]);
            }
             dataset.addSeries(series_roc);
             dataset.addSeries(series_Principal);

             // Shows a legend, tooltips and URLs. first supplies the title.
             JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+ first,
				  "1 - Specificity",
				  "Sensitivity",
				  dataset,
				  PlotOrientation.VERTICAL,
				  true, true, true);
             chart.setBackgroundPaint(coloback);
             XYPlot plot = (XYPlot)chart.getPlot();
 	     plot.setBackgroundPaint(Color.lightGray);
 	     plot.setDomainGridlinePaint(Color.white);
 	     plot.setRangeGridlinePaint(Color.white);
 	     ChartPanel chartPanel = new ChartPanel(chart);


 	     /*kolmogorov-smirnov Chart*/
 	     XYSeriesCollection datasetkolsmi  = new XYSeriesCollection();
              // The two K-S curves are keyed by the two category names. Their x value is the
              // sorted prediction selected through all_cases[i].
              XYSeries series_kolsmisen  = new XYSeries( Tar[0] );
              XYSeries series_kolsmispec  = new XYSeries( Tar[1] );
              XYSeries series_dif =  new XYSeries( "Max Difference" );

            for(int i=0; i<sens_for_roc.length;i++) {

             // Plotting stops at the first point where both rates are zero.
             if((spec_for_roc[i] == 0 && sens_for_roc[i] == 0))
             break;

             series_kolsmisen.add(SortedValues[all_cases[i]],spec_for_roc[i]);
             series_kolsmispec.add(SortedValues[all_cases[i]],sens_for_roc[i]);
            }

            // A vertical segment at preprob joins the two curves at the maximum-difference index
            // and marks the K-S distance.
            series_dif.add(preprob ,sens_for_roc[cases]);
            series_dif.add(preprob ,spec_for_roc[cases]);


            datasetkolsmi.addSeries(series_kolsmisen);
            datasetkolsmi.addSeries(series_kolsmispec);
            datasetkolsmi.addSeries(series_dif);


        JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+ first,
				  "Predicted Values",
				  "Cumlative(%)",
				  datasetkolsmi,
				  PlotOrientation.VERTICAL,
				  true, true, true);

			 chartkolsmi.setBackgroundPaint(coloback);
			 ChartPanel chartPanels = new ChartPanel(chartkolsmi);



 	     /*Sensitivity-1-Specificity VS Cumulative population chart*/
             XYSeriesCollection datasetdifference  = new XYSeriesCollection();
             XYSeries series_difference  = new XYSeries( "Sensitivity-(1-Specificity) " );
             XYSeries series_differences  = new XYSeries( "Max Difference" );

            // Sensitivity minus (1 - specificity) is plotted against cumulative population.
            for(int i=0; i<cumulative_population.length;i++) {
             series_difference.add(cumulative_population[i],difference[i]);
             }

            // A drop line runs from the maximum difference down to zero at the same population
            // share.
            series_differences.add(cumulative_population[cases] ,difference[cases]);
            series_differences.add(cumulative_population[cases] ,0);

            datasetdifference.addSeries(series_difference);
            datasetdifference.addSeries(series_differences);

       JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity)"+
			       " Chart for "+ first,
				  "Cumlative popuation(%)",
				  "Difference of Sensitivity -(1-Specificity)",
				  datasetdifference,
				  PlotOrientation.VERTICAL,
				  true, true, true);

			 chartdifference.setBackgroundPaint(coloback);
			 ChartPanel chartPanelss = new ChartPanel(chartdifference);

   	     /*odds VS Cumulative population chart*/
           XYSeriesCollection datasetodds  = new XYSeriesCollection();
           XYSeries series_odds  = new XYSeries( " The Odds");

           // Only points before stop_case are plotted, which leaves off the tail above 95 percent.
           for(int i=0; i<stop_case ;i++) {
             series_odds.add(cumulative_population[i],oddss[i]);
           }

           datasetodds.addSeries(series_odds);

        JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population"+
			       " Chart for "+ first,
				  "Cumlative popuation(%)",
				  "The odds",
				  datasetodds,
				  PlotOrientation.VERTICAL,
				  true, true, true);

			 chartodds.setBackgroundPaint(coloback);
			 ChartPanel chartPanelsss = new ChartPanel(chartodds);

 	     /*Parameters Table*/


                   Object[] predictedvalue = new Object[predictedvalues_all.length];
                   // Five-decimal predictions without Constants, for the cases table.
                   for (int i = 0; i < predictedvalues_all.length; i++)
                      predictedvalue [i] = decima.format(predictedvalues_all[i]);
                   // One-based case numbers for the cases table.
                   Object[] RowCounts = new Object[predictedvalues_all.length];
                   for (int i = 1; i <= RowCounts.length; i++)
                      RowCounts[i-1] = i;

String[] Constant = new String[1];

Constant[0] = "Constant";
// The AUC comes from the validation predictions and numeric targets. Gini is (2·AUC − 1)·100; for
// example, an AUC of 0.75 gives 50.00%.
Gini_Quick_Calculation gh  = new Gini_Quick_Calculation();
    double Roc = gh.getquickRoc(predictedvalues,validationgtargetdouble);
    double gini = ((2*Roc)-1)*100;

 Object AUC = decim.format(Roc);
 Object Genie = deci.format(gini) + "%" ;

    // Classification matrix layout. Row 0 labels columns 1 and 2 with the two categories, rows 1
    // and 2 carry the same labels for the counts, and rows 3–7 label the five rates that are shown
    // in column 1.
    Object[][] empty = new Object[8][3];
 empty[0][1] = Tar[0];
 empty[0][2] = Tar[1];
 empty[1][0] = Tar[0];
 empty[2][0] = Tar[1];
 empty[3][0] = "Sensitivity";
 empty[4][0] = "Specificity";
 empty[5][0] = "Class_Accuracy";
 empty[6][0] = "Rejection_Rate";
 empty[7][0] = "Odds";
// All column identifiers are null, so DefaultTableModel falls back to default spreadsheet-style
// headers.
final String[] emptyness = new String[3];

           // The title reports the split sizes that PartitionString returned.
           final JFrame aframe = new JFrame("WoE with training set of "+ trainingsize + " cases and validation set of "+ validationsize + " cases");

  // Seven blank rows are appended below the longest WoE column. The model then has at least max +
  // 7 rows, so the six summary rows written from row max onward always exist.
  String[] row = new String[6];
           // the row of data to be displayed
           models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    models.addRow(row);             // display the row

    // Summary labels go in column 0 and their values in column 1, which are the first predictor's
    // name and WoE columns.
    models.setValueAt("Constant",max,0);
    models.setValueAt( deci.format(Constants),max,1);

    models.setValueAt("ROC",max+1,0);
    models.setValueAt( AUC,max+1,1);
    models.setValueAt("Gini",max+2,0);
    models.setValueAt( Genie,max+2,1);
    models.setValueAt("K-S distance",max+3,0);
    models.setValueAt( Maxdif,max+3,1);
    models.setValueAt("R",max+4,0);
    models.setValueAt( deci.format(Rcorr),max+4,1);
    models.setValueAt("R^2",max+5,0);
    models.setValueAt( deci.format(Rsquare),max+5,1);
// One row per table row, all columns of length depsa.length. Predicted_Value is the bare weighted
// sum, and Scores adds Constants.
final DefaultTableModel modelsa = new DefaultTableModel();
          modelsa.addColumn( "Cases", RowCounts );
          modelsa.addColumn( "Target_"+deps, Target );
          modelsa.addColumn("Predicted_Value", predictedvalue);
          modelsa.addColumn("Scores", Scores);

final DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);
         // The starting text is not numeric, so pressing New Matrix before typing a number shows
         // the error message.
         final  JTextField valueField = new JTextField("Set cut-off", 10);
             JButton button = new JButton("New Matrix");

             // Recomputes the matrix on each click from the validation predictions and targets
             // captured from regres.
             button.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent event) {
               convertButtonActionPerformed3(event);
               }

               private void convertButtonActionPerformed3(ActionEvent e) {
                double cutoff;
                // A non-numeric cut-off shows a message and leaves the matrix unchanged.
                try {cutoff = Double.parseDouble(valueField.getText());}
                catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}

                double firstcategorycount = 0;
                double firstcnotfirstcategorycount = 0;
                double secondcategorycount = 0;
                double secondnotfirstcategorycount = 0;
                double Sensitivity = 0;
                double Specificity = 0;
                double Classaccuracy = 0;
                double Reject = 0;
                double odds = 0;
                // A prediction strictly above the cut-off is classed as Tar[0], and one equal to
                // or below it as Tar[1]. Each case is then counted by whether its actual category
                // agrees.
                for(int i=0; i<predictedvalues.length; i++) {

                 if(predictedvalues[i] > cutoff) {
                   if(Tar[0].equals(validationTarget[i]))
                   firstcategorycount ++;
                   else
                   firstcnotfirstcategorycount ++;
                  } else {
                    if(Tar[1].equals(validationTarget[i]))
                    secondcategorycount ++;
                    else
                    secondnotfirstcategorycount ++;
                  }
                }
                // Example: with counts of 40 (above, Tar[0]), 10 (above, other), 35 (below,
                // Tar[1]) and 15 (below, other), sensitivity is 40/55 = 72.73%, specificity 35/45
                // = 77.78%, accuracy 75/100 = 75.00%, rejection rate 50/100 = 50.00%, and odds
                // 40/10 = 4.00. A zero denominator yields NaN or infinity, as in double
                // arithmetic, and does not throw.
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount))*100;
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount))*100;
                Classaccuracy = ((firstcategorycount+secondcategorycount)/(firstcategorycount
                              +firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                // The rejection rate is the share of all validation cases at or below the cut-off.
                Reject = ((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount
                           +firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                odds = (firstcategorycount / firstcnotfirstcategorycount);

                 Object Sense = deci.format(Sensitivity) + "%" ;
                 Object Spec = deci.format(Specificity) + "%" ;
                 Object Class = deci.format(Classaccuracy) + "%" ;
                 Object Rej = deci.format(Reject) + "%" ;
                 Object odd = deci.format(odds);

                // Row 1 holds the cases above the cut-off and row 2 those below. Column 1 is
                // actual Tar[0] and column 2 actual Tar[1]. The counts are doubles, so they
                // display with a decimal part.
                modelsas.setValueAt(firstcategorycount,1,1);
                modelsas.setValueAt(firstcnotfirstcategorycount,1,2);

                modelsas.setValueAt(secondnotfirstcategorycount,2,1);
                modelsas.setValueAt(secondcategorycount,2,2);
                /*Parameters*/

                modelsas.setValueAt(Sense,3,1);
                modelsas.setValueAt(Spec,4,1);
                modelsas.setValueAt(Class,5,1);
                modelsas.setValueAt(Rej,6,1);
                modelsas.setValueAt(odd,7,1);

                }
               } );

                  final JTable tablet = new JTable(models);
                  tablet.getTableHeader().setBackground(colos);
                  tablet.setBackground(coloback);
                  // With auto-resize off, a wide WoE table scrolls horizontally instead of
                  // squeezing its columns.
                  tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                  final JTable tabless = new JTable(modelsa);
                  tabless.getTableHeader().setBackground(colos);
                  tabless.setBackground(coloback);
                  final JTable tablessa = new JTable(modelsas);
                  tablessa.getTableHeader().setBackground(colos);
                  tablessa.setBackground(coloback);

                  JScrollPane scrollpanes = new JScrollPane(tablet);
                  JScrollPane scrollpane = new JScrollPane(tabless);

                  JButton export= new JButton("Export");
                  JPanel listPanels = new JPanel();
                  listPanels.setBackground(colos);
                  Border listPanelBordersas = BorderFactory.createTitledBorder(" WoE Classification Matrix for variable : "+deps);
                  listPanels.setBorder(listPanelBordersas);
                  // Panel order, top to bottom: matrix, cut-off field, button, the four charts,
                  // and the Export button.
                  listPanels.add(tablessa);
                  listPanels.add(valueField);
                  listPanels.add(button);
                  // BoxLayout stacks the panel's children vertically. The panel sits inside js,
                  // whose scroll bars are always shown.
                  listPanels.setLayout(new BoxLayout(listPanels,BoxLayout.Y_AXIS));
                  chartPanel.setPreferredSize(new Dimension(400, 400));
                  chartPanels.setPreferredSize(new Dimension(400, 400));
                  chartPanelss.setPreferredSize(new Dimension(400, 400));
                  chartPanelsss.setPreferredSize(new Dimension(400, 400));
                  JScrollPane js = new JScrollPane(listPanels,
                       JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                       JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                  js.setPreferredSize(new java.awt.Dimension(600, 800));
                  listPanels.add(chartPanel);
                  listPanels.add(chartPanels);
                  listPanels.add(chartPanelss);
                  listPanels.add(chartPanelsss);
                  listPanels.add(export);
                  aframe.setUndecorated(true);
                  aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
                  // pack runs before the content is added, so the setSize call after the frame
                  // becomes visible determines its final size.
                  aframe.pack();
                  aframe.getContentPane().add("East", scrollpanes);
    	 	  aframe.getContentPane().add("West", scrollpane);
    	 	  aframe.getContentPane().add("Center", js);
                  // Closing this window disposes only this frame.
                  aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                  aframe.setBackground(colos);
                  aframe.setVisible(true);
    	 	  aframe.setSize(1400, 500);
                  export.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent event) {
                     convertButtonActionPerformed(event);
                   }

               // Writes the cases table, including any cell edits, to a file the user picks.
               // Cancelling the dialog leaves filename null and nothing is written.
               private void convertButtonActionPerformed(ActionEvent e) {

               /*Ask where to save the cases table*/
               JFrame lframe = new JFrame();
               FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
               fileDialog.show();
               String dirname = fileDialog.getDirectory();
               String filename = fileDialog.getFile();
               if (filename == null) {
                   return;
               }

               String[] names = new String[tabless.getColumnCount()];
               for(int i=0;i<tabless.getColumnCount();i++){
               names[i] = tabless.getColumnName(i);
               }

               Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
               String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];

               for(int j=0;j<tabless.getRowCount();j++){
                for(int i=0;i<tabless.getColumnCount();i++){
                 // Every cell of the cases table is filled in regres, so toString has a value to
                 // work on.
                 all_data[j][i] = all_the_data_to_be_exported[j][i].toString();
                 // Commas become points so that locale-formatted decimals read as dot decimals.
                 // Any other comma in a cell is replaced as well.
                 all_data[j][i] = all_data[j][i].replace(",", ".");
                 }
               }

                try {
                   String saveFile = filename;
                   // Directory and file name are joined directly. FileWriter overwrites an
                   // existing file and uses the platform's default charset.
                   FileWriter writer = new FileWriter(dirname + saveFile);
                   // The header and each row put a tab after every column, including the last one.
                   for(int i=0;i<tabless.getColumnCount();i++){
                       writer.append(names[i]);
                       writer.append("\t");
                   }

                writer.append("\n");
                for(int j=0;j<tabless.getRowCount();j++){
                  for(int i=0;i<tabless.getColumnCount();i++){
                     writer.append(all_data[j][i]);
                    writer.append("\t");
                   }
                   // Rows are separated by newlines, with none after the final row.
                   if(j==tabless.getRowCount()-1) break;
                 writer.append("\n");
     }
    writer.close();
  } catch (Exception err) {
          // Write failures are only printed to standard error, and the user sees no message.
          err.printStackTrace();
    }

   }
  } );
 }
}
