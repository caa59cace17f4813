/*
 * Fits a survival regression on columns of a Swing table and shows its diagnostics in one new
 * window. The single method, regress, reads the table and pulls out the time column, a two-valued
 * censor column and the predictor columns. It fits the model with cox_new and builds the
 * coefficient, Wald, p-value and exp(beta) columns. It exponentiates each row's linear predictor
 * X·beta into a score, which feeds a Pearson correlation with the censor, a ROC/Gini and
 * Kolmogorov-Smirnov calculation from Gini_Quick_Calculation, and a cut-off confusion matrix that
 * a button recomputes. Survivaltables supplies the life table, base hazards and a population-left
 * curve, and an Export button writes the per-case prediction table as tab-separated text.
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
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class coxregression {

    private Color colo = new Color(105, 150, 120);
    /**
     * Header colour given to every table header built below.
     */
    private Color colos = new Color(235, 215, 90);
    /**
     * Shared background for the charts, their grid lines, every table and the centre panel.
     */
    private Color coloback = new Color(255, 255, 220);


    /**
     * kapa is the column index of the times, kapacence the index of the censor column and kapas
     * the indices of the predictor columns; define_time is passed to Survivaltables. The method
     * returns nothing and opens a frame, unless the censor column fails the two-category check, in
     * which case it returns after a dialog and before any fitting.
     */
    public void regress(int kapa, int[] kapas, int kapacence, int define_time, final JTable tables, String variable, String variables, String variablecence) {

        Object[][] tableData = GetJTableData.getTableData(tables);

        GetVariableString.GetVariableString(tables.getRowCount(), tableData, kapacence);

        // One row per table row and one column per entry of kapas, in kapas order; it is later
        // multiplied by the beta vector, so its column count must match the number of betas.
        double[][] matrix = GetVariableMatrix.getvariable(tables.getRowCount(), tableData, kapas);

        DecimalFormat decima = new DecimalFormat("0.00000");
        DecimalFormat decim = new DecimalFormat("0.000");
        DecimalFormat deci = new DecimalFormat("0.00");

        // Labels follow kapas order, so names[i] is paired with beta[i] in the console printout
        // and in the statistics table.
        Object[] names = new Object[kapas.length];
        for (int i = 0; i < kapas.length; i++) {

            names[i] = tables.getColumnName(kapas[i]);
        }

        double[] term = GetVariable.getvariable(tables.getRowCount(), tableData, kapa);
        String term_name=tables.getColumnName(kapa);
        
        double[] censor = GetVariable.getvariable(tables.getRowCount(), tableData, kapacence);
        String censor_name=tables.getColumnName(kapacence);

        Object[] censor_Object = new Object[tables.getRowCount()];

        String[] censor_String = GetVariableString.GetVariableString(tables.getRowCount(), tableData, kapacence);
        
        // The set drops duplicates and sorts its values in descending string order, so with values
        // "0" and "1" Targets[0] is "1" and Targets[1] is "0", which matches Tar below.
        Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for(int i=0;i<censor_String.length;i++){

            targetal.add(censor_String[i]);
        }
    

        Object[] Targets = (targetal.toArray(new String[targetal.size()]));
        int Targetsize = Targets.length;
        // Only the number of distinct strings is checked: a column holding one value, or three
        // values, stops here, but two values other than 1 and 0 pass.
        if(Targetsize!=2){
            
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories, labelled as 1 and 0");
            return;
        }

        Object[] RowCounts = new Object[censor.length];
        for (int ii = 1; ii <= (censor.length); ii++) {

            RowCounts[ii - 1] = ii;
        }

        cox_new coxsuck = new cox_new();
        // The betas, Wald statistics and p-values are read back from this same object afterwards,
        // so this call must come before them.
        coxsuck.regerssion(term, censor, matrix, 0.0001);

        double[] beta = coxsuck.getbetas();
        double[] wald = coxsuck.getWald();
        double[] value = coxsuck.getWald_P_Values();

        for (int i = 0; i < beta.length; i++) {

            System.out.println("the coefficient of " + names[i] + " is " + beta[i] + " and the wald is " + wald[i] + " with p value of " + value[i]);
        }



        double[] doefficients = coxsuck.getbetas();
        Object[] Coefficients = new Object[doefficients.length];

        double[] Statistics = coxsuck.getWald();
        Object[] Statisticss = new Object[Statistics.length];

        double[] Statistics_absolute = new double[doefficients.length];
        for (int i = 0; i < doefficients.length; i++) {

            Statistics_absolute[i] = Math.abs(Statistics[i]);
        }



        double[] Standarder = new double[doefficients.length];
        Object[] Stdev = new Object[Standarder.length];

        for (int i = 0; i < doefficients.length; i++) {

            // Derives each standard error as beta divided by its Wald statistic; for example, beta
            // 0.5 with statistic 2.0 gives 0.25. A statistic of 0 yields Infinity or NaN under
            // double arithmetic, not an exception.
            Standarder[i] = doefficients[i] / (Statistics[i]);
        }



        double[] Pvalues = coxsuck.getWald_P_Values();
        Object[] Pvlues = new Object[Pvalues.length];

        Object[] Exp = new Object[Pvalues.length];
        for (int i = 0; i < doefficients.length; i++) {

            // Coefficients keep five decimals and the other statistics two; Exp holds the
            // unformatted double exp(beta), for example about 2.0 for beta 0.69315.
            Coefficients[i] = decima.format(doefficients[i]);
            Statisticss[i] = deci.format(Statistics[i]);
            Stdev[i] = deci.format(Standarder[i]);
            Pvlues[i] = deci.format(Pvalues[i]);
            Exp[i] = Math.exp(doefficients[i]);

        }

        // A double[] becomes an n×1 column vector, so the rows×k data times k×1 betas gives one
        // linear predictor per row; for example, row [2, 1] with betas [0.5, -1] gives 0, and
        // exp(0) is 1.
        RealMatrix betaMatrix = new Array2DRowRealMatrix(doefficients);
        RealMatrix dataMatrix = new Array2DRowRealMatrix(matrix);
        RealMatrix predictedMatrix = dataMatrix.multiply(betaMatrix);

        double[] predictedvalues = predictedMatrix.getColumn(0);
        double[] expotentialized_predictedvalues = new double[predictedvalues.length];
        for (int i = 0; i < predictedvalues.length; i++) {
            expotentialized_predictedvalues[i] = Math.exp(predictedvalues[i]);
        }


        Survivaltables survival = new Survivaltables();
        // survive runs first, and the table model and the arrays read below all come from this
        // same object.
        survival.survive(term, censor, define_time);
        DefaultTableModel model = survival.SurvivalTable(define_time);


        double[] High_Values = survival.High_Value();

        double[] population_left = survival.Population_Left();

        double[] hazardfunctions = survival.Hazards_constants();
        Object[] Hazardf = new Object[hazardfunctions.length];


        double[] probabilityfunctions = survival.Probability_constants();
        Object[] probabilityf = new Object[probabilityfunctions.length];

        double[] predictivevalues = new double[hazardfunctions.length];
        Object[] predictiv = new Object[predictivevalues.length];

        double[] predictiveprobability = new double[hazardfunctions.length];
        Object[] predictivep = new Object[predictiveprobability.length];

        Object[] Rowcounts = new Object[tables.getRowCount()];

        // The loop is bounded by the hazard array but also indexes per-row arrays (scores, censor,
        // Rowcounts), so the hazard arrays are expected to hold one entry per table row.
        for (int i = 0; i < hazardfunctions.length; i++) {
            // Stores the complement of the probability constant; for example, 0.2 becomes 0.8.
            predictivevalues[i] = 1 - probabilityfunctions[i];
            // The score is the exponentiated linear predictor, so it is positive but not bounded
            // by 1; it is the value used for the correlation, the ROC and the cut-off matrix.
            predictiveprobability[i] = expotentialized_predictedvalues[i];

            Hazardf[i] = deci.format(hazardfunctions[i]);
            probabilityf[i] = deci.format(probabilityfunctions[i]);
            predictiv[i] = deci.format(predictivevalues[i]);
            predictivep[i] = deci.format(predictiveprobability[i]);
            censor_Object[i] = deci.format(censor[i]);

            Rowcounts[i] = i + 1;

        }

        // Column 0 is the score and column 1 the censor, so the [0][1] entries of both Pearson
        // matrices below give their correlation and that correlation's p-value.
        double[][] dataformatrix = new double[censor_String.length][2];
        for (int i = 0; i < censor_String.length; i++) {
            dataformatrix[i][0] = predictiveprobability[i];
            dataformatrix[i][1] = censor[i];
        }

        
        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
        
        double[][] corrMatrix = pear.getData();
        double[][] pvalueMatrix = pearv.getData();

        double Rcorr=corrMatrix[0][1];
        
        // Despite its name, this holds the p-value of the correlation, not the correlation itself.
        double R_value=pvalueMatrix[0][1];



        // These labels name the two cumulative curves in the Kolmogorov-Smirnov chart, in the same
        // order as Targets.
        String[] Tar = new String[2];
        Tar[0] = "1";
        Tar[1] = "0";

        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();

        double Roc = gh.getquickRoc(predictiveprobability, censor);

        // Gini is 2·AUC − 1 shown as a percentage; for example, an AUC of 0.75 gives 0.5,
        // displayed as "50.00%".
        double gini = 2 * Roc - 1;

        gini = gini * 100;

        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";

        // These arrays are read from gh after getquickRoc has run; casess[1] is used as an index
        // into the sensitivity and specificity arrays, and casess[2] as the score at which the
        // max-difference line is drawn.
        double[] SortedValues = gh.getsortedvalues();
        double[] sens_for_roc = gh.getsensitivity();
        double[] spec_for_roc = gh.getspecificityminus();
        int[] all_cases = gh.Cases();
        double[] casess = gh.getmaxdiff();
        int cases = (int) casess[1];
        double preprob = casess[2];

//---------------------------------New Scene for RoC------------------------------------------------------------------------------
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        XYSeries series_Principal = new XYSeries("Principal");

        // Both series start at (1, 1) so the curves reach the top-right corner; XYSeries built
        // with only a key sorts by x and allows duplicate x values, so insertion order does not
        // matter.
        series_roc.add(1, 1);
        series_Principal.add(1, 1);
        for (int i = 0; i < sens_for_roc.length; i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            // Plotting sensitivity against itself draws the diagonal y = x as a reference line.
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);

        }


        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);

        // The last three flags turn on the legend, tooltips and URL generation.
        JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + censor_name, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);

        chart.setBackgroundPaint(coloback);

        XYPlot plot = (XYPlot) chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(coloback);
        plot.setRangeGridlinePaint(coloback);

        ChartPanel chartPanel = new ChartPanel(chart);


//-----------------------------Graph for Populationleft with times-------------------------------------////////////////////////////////////

        XYSeriesCollection datasethazard = new XYSeriesCollection();
        XYSeries series_Time = new XYSeries("decline_rate");

        // The loop is bounded by High_Values, so population_left needs at least as many entries.
        for (int i = 0; i < High_Values.length; i++) {

            series_Time.add(High_Values[i], population_left[i]);


        }

        datasethazard.addSeries(series_Time);

        JFreeChart charthazard = ChartFactory.createXYLineChart("Population Left VS " + term_name, term_name, "Population Left", datasethazard, PlotOrientation.VERTICAL, true, true, true);

        charthazard.setBackgroundPaint(coloback);

        XYPlot plothazard = (XYPlot) charthazard.getXYPlot();
        plothazard.setBackgroundPaint(Color.lightGray);
        plothazard.setDomainGridlinePaint(coloback);
        plothazard.setRangeGridlinePaint(coloback);

        ChartPanel chartPanelhazard = new ChartPanel(charthazard);



//-------------------------Reruiting Kolmogorov-Smirnov Graph------------------------------------------//////////////

        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();

        XYSeries series_kolsmisen = new XYSeries(Tar[0]);
        XYSeries series_kolsmispec = new XYSeries(Tar[1]);


        XYSeries series_dif = new XYSeries("Max Difference");



        for (int i = 0; i < sens_for_roc.length; i++) {


            // Both cumulative curves share the sorted score at all_cases[i] as x; the series
            // labelled "1" takes the spec_for_roc values and the one labelled "0" takes
            // sens_for_roc.
            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);

        }
        // Two points with the same x draw a vertical segment between the two curves at the
        // max-difference case; this relies on the series allowing duplicate x values.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);


        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + censor_name, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);

        chartkolsmi.setBackgroundPaint(coloback);

        ChartPanel chartPanelkolmo = new ChartPanel(chartkolsmi);


        //------------------- Creating a table for the predictions on the left---------------------------------------------------------//
        DefaultTableModel modelpredictedvalues = new DefaultTableModel();
        // addColumn with an array grows the model to the longest column, so the per-row columns
        // and the hazard-length columns appear side by side per case.
        modelpredictedvalues.addColumn("Case", Rowcounts);
        modelpredictedvalues.addColumn("Base_hazards", Hazardf);
        modelpredictedvalues.addColumn("Survival_Rate", predictiv);
        modelpredictedvalues.addColumn("Deceased_Rate", probabilityf);
        modelpredictedvalues.addColumn("Predicted_expotential", predictivep);
        modelpredictedvalues.addColumn("Censor_Outcome", censor_Object);

        final JTable tablespredictiedvalues = new JTable(modelpredictedvalues);

        tablespredictiedvalues.getTableHeader().setBackground(colos);
        tablespredictiedvalues.setBackground(coloback);

        tablespredictiedvalues.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane Jpanespredictions = new JScrollPane(tablespredictiedvalues);

        Jpanespredictions.setSize(600, 1500);

        //------------------------------------------------Creation Of Prediction  Class Table--------------------------------------------//
        Object[][] empty = new Object[8][3];

        // Row 0 holds the class labels as column heads, rows 1–2 the predicted class per row, and
        // rows 3–7 the metric names, with values later placed in column 1.
        empty[0][1] = Targets[0];
        empty[0][2] = Targets[1];
        empty[1][0] = Targets[0];
        empty[2][0] = Targets[1];
        empty[3][0] = "Sensitivity";
        empty[4][0] = "Specificity";
        empty[5][0] = "Clas_Accuracy";
        empty[6][0] = "Rejection_Rate";
        empty[7][0] = "Odds";


        String[] emptyness = new String[3];


        DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);


        // The starting text is not numeric, so pressing the button before editing the field only
        // shows the parse-error dialog.
        final JTextField valueField = new JTextField("Set cut-off", 10);

        valueField.setSize(30, 10);

        JButton button = new JButton("New Matrix");
        button.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent jbt) {
                        convertButtonActionPerformed3(jbt);
                    }

                    private void convertButtonActionPerformed3(ActionEvent jbt) {

                        double cutoff;
                        // A non-numeric cut-off leaves the matrix unchanged.
                        try {cutoff = Double.parseDouble(valueField.getText());}
                        catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
                        double firstcategorycount = 0;
                        double firstcnotfirstcategorycount = 0;
                        double secondcategorycount = 0;
                        double secondnotfirstcategorycount = 0;
                        double Sensitivity = 0.0;
                        double Specificity = 0;
                        double Classaccuracy = 0;
                        double Reject = 0;
                        double odds = 0;

                        for (int i = 0; i < predictiveprobability.length; i++) {

                            // A score strictly above the cut-off counts as predicted "1", and a
                            // score equal to the cut-off counts as predicted "0"; censor values
                            // are compared as exact doubles 1 and 0.
                            if (predictiveprobability[i] > cutoff) {

                                if (censor[i] == 1) {

                                    firstcategorycount++;
                                } else {
                                    firstcnotfirstcategorycount++;
                                }

                            } else {
                                if (censor[i] == 0) {

                                    secondcategorycount++;

                                } else {
                                    secondnotfirstcategorycount++;

                                }


                            }

                        }

                        // Example with 40 and 10 above the cut-off (censor 1 and not 1) and 35 and
                        // 15 below (censor 0 and not 0): sensitivity 40/55 = 72.73%, specificity
                        // 35/45 = 77.78%, accuracy 75/100 = 75.00% and rejection 50/100 = 50.00%.
                        Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100;

                        Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100;

                        Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;

                        // The rejection rate is the share of all cases at or below the cut-off.
                        Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;

                        // With the counts above the odds are 40/10 = 4.00; with nothing above the
                        // cut-off this is 0/0, which double arithmetic turns into NaN rather than
                        // an exception.
                        odds = firstcategorycount / firstcnotfirstcategorycount;

                        Object Sense = deci.format(Sensitivity) + "%";
                        Object Spec = deci.format(Specificity) + "%";
                        Object Class = deci.format(Classaccuracy) + "%";
                        Object Rej = deci.format(Reject) + "%";
                        Object odd = deci.format(odds);


                        // Row 1 holds the above-cut-off counts and row 2 the at-or-below counts,
                        // with actual class "1" in column 1; counts are stored as doubles, so 40
                        // shows as "40.0".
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


        // This table is added straight to the centre panel rather than inside a scroll pane.
        JTable tablematrix = new JTable(modelsas);

        tablematrix.getTableHeader().setBackground(colos);
        tablematrix.setBackground(coloback);


        //-------------------------------------------Creation of Statistics Table------------------------------------------------------//
        Object[] nothing = new Object[6];

        String[] rows = new String[2];
        rows[0] = "Variabes";
        rows[1] = "Values of betas";

        DefaultTableModel models = new DefaultTableModel();

        models.addColumn("Betas", names);

        models.addColumn("Values", Coefficients);

        models.addColumn("Expotential", Exp);

        models.addColumn("Statistics", Statisticss);

        models.addColumn("P_Values", Pvlues);
        models.addColumn("St_dev", Stdev);
        // Each blank row is appended after the per-variable rows, so the summary labels go at
        // index Stdev.length + k; with 3 predictors, R lands on row 3, R_pvalue on 4, ROC on 5 and
        // Gini on 6.
        models.addRow(nothing);
        models.setValueAt("R", Stdev.length, 0);
        models.setValueAt(deci.format(Rcorr), Stdev.length, 1);
        models.addRow(nothing);
        models.setValueAt("R_pvalue", Stdev.length + 1, 0);
        models.setValueAt(deci.format(R_value), Stdev.length + 1, 1);
        models.addRow(nothing);
        models.setValueAt("ROC", Stdev.length + 2, 0);
        models.setValueAt(AUC, Stdev.length + 2, 1);
        models.addRow(nothing);
        models.setValueAt("Gini", Stdev.length + 3, 0);
        models.setValueAt(Genie, Stdev.length + 3, 1);




        final JTable tablestatistics = new JTable(models);
        tablestatistics.getTableHeader().setBackground(colos);
        tablestatistics.setBackground(coloback);
        tablestatistics.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JScrollPane Jpanestatistics = new JScrollPane(tablestatistics);

        JFrame aframe = new JFrame("Survival Regression");
        // With the native frame decoration turned off, the look and feel draws the title bar in
        // its colour-chooser-dialog style; closing disposes only this window.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setVisible(true);
        aframe.setSize(1300, 500);

        // The life-table model from Survivaltables is shown top right, above the statistics table.
        final JTable table = new JTable(model);
        table.getTableHeader().setBackground(colos);
        table.setBackground(coloback);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JScrollPane Jpane = new JScrollPane(table);

        JPanel RightPanel = new JPanel();
        RightPanel.setLayout(new BoxLayout(RightPanel, BoxLayout.Y_AXIS));
        RightPanel.add(Jpane);
        RightPanel.add(Jpanestatistics);
        RightPanel.setSize(500, 500);

        final JButton export = new JButton("Export");


        JLabel label = new JLabel("Survival Regression diagnostics");

        final JPanel CenterPanel = new JPanel();
        CenterPanel.setLayout(new BoxLayout(CenterPanel, BoxLayout.Y_AXIS));

        CenterPanel.setBackground(coloback);
        // Preferred sizes give each chart a fixed 400×400 slot in the vertical BoxLayout.
        chartPanel.setPreferredSize(new Dimension(400, 400));
        chartPanelhazard.setPreferredSize(new Dimension(400, 400));
        chartPanelkolmo.setPreferredSize(new Dimension(400, 400));

        CenterPanel.add(label);
        CenterPanel.add(tablematrix);
        CenterPanel.add(valueField);
        CenterPanel.add(button);
        CenterPanel.add(chartPanel);

        CenterPanel.add(chartPanelhazard);
        CenterPanel.add(chartPanelkolmo);

        CenterPanel.add(export);

        JScrollPane js = new JScrollPane(CenterPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        js.setPreferredSize(new Dimension(600, 800));


        // Life table and statistics sit on the right, the scrolling diagnostics in the centre and
        // the per-case predictions on the left.
        aframe.getContentPane().add(BorderLayout.EAST, RightPanel);
        aframe.getContentPane().add(BorderLayout.CENTER, js);
        aframe.getContentPane().add(BorderLayout.WEST, Jpanespredictions);



        export.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent txt) {
                        convertButtonActionPerformed(txt);
                    }

                    private void convertButtonActionPerformed(ActionEvent txt) {

                        // This frame is never shown; it only owns the save dialog.
                        JFrame lframe = new JFrame();

                        FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
                        // The save dialog is modal, so the directory and file name are read only
                        // after the user has confirmed or cancelled.
                        fileDialog.show();
                        String dirname = fileDialog.getDirectory();
                        String filename = fileDialog.getFile();

                        // dialog was cancelled
                        if (filename == null) {
                            return;
                        }

                        // These are the prediction table's headers and shadow the outer names
                        // array of predictor labels.
                        String[] names = new String[tablespredictiedvalues.getColumnCount()];

                        for (int i = 0; i < tablespredictiedvalues.getColumnCount(); i++) {
                            names[i] = tablespredictiedvalues.getColumnName(i);
                        }

                        Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tablespredictiedvalues);

                        String[][] all_data = new String[tablespredictiedvalues.getRowCount()][tablespredictiedvalues.getColumnCount()];

                        for (int j = 0; j < tablespredictiedvalues.getRowCount(); j++) {

                            for (int i = 0; i < tablespredictiedvalues.getColumnCount(); i++) {

                                all_data[j][i] = all_the_data_to_be_exported[j][i].toString();
                                // DecimalFormat uses the default locale's symbols, so in a
                                // decimal-comma locale "0,25" is written as "0.25".
                                all_data[j][i] = all_data[j][i].replace(",", ".");
                            }
                        }

                        try {
                            String saveFile = filename;
                            // The directory and file name are joined as plain strings, and an
                            // existing file is overwritten.
                            FileWriter writer = new FileWriter(dirname + saveFile);
                            // The header line is tab-separated and ends with a trailing tab.
                            for (int i = 0; i < tablespredictiedvalues.getColumnCount(); i++) {
                                writer.append(names[i]);
                                writer.append("\t");

                            }
                            writer.append("\n");
                            for (int j = 0; j < tablespredictiedvalues.getRowCount(); j++) {
                                for (int i = 0; i < tablespredictiedvalues.getColumnCount(); i++) {

                                    writer.append(all_data[j][i]);
                                    writer.append("\t");
                                }
                                // No newline follows the last row, so the file ends right after
                                // its final tab.
                                if (j == (tablespredictiedvalues.getRowCount() - 1)) {
                                    break;
                                } else {

                                    writer.append("\n");
                                }
                            }


                            writer.close();
                        } catch (Exception exc) {
                            // Any write error goes only to the console, and the user sees no
                            // message.
                            exc.printStackTrace();
                        }

                    }
                });
    }
}
