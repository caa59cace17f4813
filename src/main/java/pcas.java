/*
 * Builds a Swing report window that scores a two-category target column of a JTable from chosen
 * numeric columns and shows the fit as tables and charts. regress reads the table once. It
 * correlates each predictor with the response and uses those correlations as weights to give one
 * predicted score per row. A PCA_by_MM object run on the predictor-plus-response matrix supplies
 * the eigenvalue, proportion and eigenvector values for the main table. The predicted scores go to
 * getsensspec and Gini_Quick_Calculation, whose arrays and AUC feed four JFreeChart line charts
 * and the summary rows. The classification matrix stays blank until the user enters a numeric
 * cut-off and presses the button, and the only state shared between calls is the three colour
 * fields, so each call opens its own frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class pcas {

    private Color colo = new Color(105, 150, 120);
    /**
     * Paint for the table headers, the classification panel and the frame background.
     */
    private Color colos = new Color(235, 215, 90);
    /**
     * Background paint for the charts and the table bodies.
     */
    private Color coloback = new Color(255, 255, 220);

    /**
     * Response column index is x, predictor column indices are y, first is placed in the chart
     * titles, and pointer names the target category that should take the first slot of categories.
     * The response column must hold exactly two distinct labels, or a dialog is shown and no
     * window opens.
     */
    public void regress(int x, int[] y, JTable tables, String first, String second, String pointer) {
        Object[][] tableData = GetJTableData.getTableData(tables);
        // predictors is row-major: one row per table row and one column per entry of y, in the
        // order y lists them.
        double[][] predictors = GetVariableMatrix_Checked.getvariable(tables.getRowCount(), tableData, y);
        double[] response = GetVariable.getvariable(tables.getRowCount(), tableData, x);
        // The predictors fill the first y.length columns and the response fills the last one, so
        // index y.length always refers to the response in every matrix derived from this.
        double[][] combined = new double[response.length][y.length + 1];
        for (int row = 0; row < response.length; row++) {
            for (int column = 0; column < y.length; column++) {
                combined[row][column] = predictors[row][column];
            }
        }
        for (int row = 0; row < response.length; row++) {
            combined[row][y.length] = response[row];
        }
        double[][] Correlation = new double[response.length][y.length + 1];
        for (int row = 0; row < response.length; row++) {
            for (int column = 0; column < y.length + 1; column++) {
                Correlation[row][column] = combined[row][column];
            }
        }
        DecimalFormat fiveDigitFormat = new DecimalFormat("0.00000");
        DecimalFormat threeDigitFormat = new DecimalFormat("0.000");
        DecimalFormat twoDigitFormat = new DecimalFormat("0.00");
        // PearsonsCorrelation treats each column as a variable, so the result is a
        // (y.length+1)-square matrix whose last row and last column hold each variable's
        // correlation with the response.
        RealMatrix pearsonsCorrelation = new PearsonsCorrelation().computeCorrelationMatrix(Correlation);
        double[][] correlationMatrix = pearsonsCorrelation.getData();
        Object[][] correlationTable = new Object[y.length + 1][y.length + 1];
        for (int row = 0; row < y.length + 1; row++) {
            for (int column = 0; column < y.length + 1; column++) {
                correlationTable[row][column] = twoDigitFormat.format(correlationMatrix[row][column]);
            }
        }
        double[] correlationWithResponse = new double[y.length + 1];
        for (int i = 0; i < y.length + 1; i++) {
            // The response row of the matrix is taken, so entry i is the correlation of predictor
            // i with the response, and the last entry is the response with itself (1.0).
            correlationWithResponse[i] = correlationMatrix[y.length][i];
        }
        double[][] dep_double = new double[response.length][1];
        for (int i = 0; i < response.length; i++) {
            dep_double[i][0] = response[i];
        }
        int[] responseInt = new int[response.length];
        for (int i = 0; i < response.length; i++) {
            responseInt[i] = (int) response[i];
        }
        Object[] Target = new Object[response.length];
        for (int i = 0; i < response.length; i++) {
            Target[i] = response[i];
        }
        // The same column x is read a second time as strings, and these labels, not the numeric
        // values, decide the categories and the classification counts.
        String[] targetLabels = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
        String targetName = new String();
        targetName = tables.getColumnName(x);
        String[] indexNames = new String[y.length];
        for (int i = 0; i < y.length; i++) {
            indexNames[i] = tables.getColumnName(y[i]);
        }
        // A HashSet collapses repeated labels, so its size is the number of distinct target
        // categories.
        Set<String> distinctTargets = new HashSet<>();
        for (int i = 0; i < targetLabels.length; i++) {
            distinctTargets.add(targetLabels[i]);
        }
        // The order of targetClasses follows HashSet iteration, so it is not the order in which
        // labels appear in the table.
        Object[] targetClasses = distinctTargets.toArray(new String[distinctTargets.size()]);
        int targetCount = targetClasses.length;
        if (targetCount != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;
        }
        String[] categories = new String[2];
        // The two classes are placed in reverse array order. The pointer check below then moves
        // pointer into slot 0 when it matches either label, e.g. labels {"no","yes"} with pointer
        // "yes" give categories = ["yes","no"].
        categories[0] = targetClasses[1].toString();
        categories[1] = targetClasses[0].toString();
        // Put the category matching pointer in the first slot
        try {
            if (categories[0].equals(pointer)) {
                categories[0] = pointer;
            }
            if (categories[1].equals(pointer)) {
                categories[1] = categories[0];
                categories[0] = pointer;
            }
        } catch (Exception e) {

        }
        PCA_by_MM pca = new PCA_by_MM();
        pca.componize(combined);
        double[] proportions = pca.getsorted_Proportions();
        Object[] prop = new Object[proportions.length + 2];
        for (int ip = 0; ip < proportions.length; ip++) {
            // Proportions are written from index 2 onward so they line up with the Variance_
            // columns of the main table, which start after the Betas and Values columns; e.g.
            // 0.6234 becomes "62.34%".
            prop[ip + 2] = String.valueOf(twoDigitFormat.format(proportions[ip] * 100)) + "%";
        }
        // Index 1 lands in the Values column and labels the row; index 0 is left null under Betas.
        prop[1] = "Variriance(%)";
        double[] eigen = pca.getsorted_Eigenvalues();
        for (int ip = 0; ip < eigen.length; ip++) {
        }
        double[][] eigenVectors = pca.getsorted_EigenVecor();
        Object[] varianceRow = new Object[eigen.length + 2];
        varianceRow[1] = "Variances";
        for (int iv = 0; iv < eigen.length; iv++) {
            varianceRow[iv + 2] = twoDigitFormat.format(eigen[iv]);
        }
        // The values at row i of eigenVectorTable are later written as the column Variance_i of
        // the main table, so each table column shows one row of the sorted eigenvector array.
        Object[][] eigenVectorTable = new Object[eigen.length][y.length + 1];
        for (int col = 0; col < y.length + 1; col++) {
            for (int i = 0; i < eigen.length; i++) {
                eigenVectorTable[i][col] = twoDigitFormat.format(eigenVectors[i][col]);
            }
        }
        // The weights are the first y.length correlations with the response, leaving out the
        // response's own entry.
        double[] coefficients = new double[y.length];
        for (int i = 0; i < y.length; i++) {
            coefficients[i] = correlationWithResponse[i];
        }
        Object[] coefficientStrings = new Object[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            coefficientStrings[i] = fiveDigitFormat.format(coefficients[i]);
        }
        RealMatrix coefficientMatrix = new Array2DRowRealMatrix(coefficients);
        RealMatrix predictorMatrix = new Array2DRowRealMatrix(predictors);
        // The product of an n-by-y.length matrix and a y.length-by-1 column gives one score per
        // row. For example, weights 0.5 and -0.2 with row values 4 and 10 give 2 - 2 = 0.
        RealMatrix predictedMatrix = predictorMatrix.multiply(coefficientMatrix);
        double[] predictedvalues = predictedMatrix.getColumn(0);
        double[] residuals = new double[response.length];
        Object[] residualStrings = new Object[response.length];
        for (int i = 0; i < response.length; i++) {
            // Residual is observed minus predicted, e.g. response 1 with prediction 0.35 gives
            // 0.65.
            residuals[i] = response[i] - predictedvalues[i];
            residualStrings[i] = twoDigitFormat.format(residuals[i]);
        }
        double[][] pairedData = new double[predictedvalues.length][2];
        for (int i = 0; i < predictedvalues.length; i++) {
            pairedData[i][0] = predictedvalues[i];
            pairedData[i][1] = response[i];
        }
        RealMatrix pearsonCorrelation = new PearsonsCorrelation().computeCorrelationMatrix(pairedData);
        RealMatrix pValues = new PearsonsCorrelation(pairedData).getCorrelationPValues();
        double[][] rMatrix = pearsonCorrelation.getData();
        double[][] pValueData = pValues.getData();
        // The off-diagonal entry is the correlation between predicted and observed values. Its
        // square is shown as R^2, e.g. R 0.60 gives 0.36.
        double Rcorr = rMatrix[0][1];
        double R_value = pValueData[0][1];
        double Rsquare = Rcorr * Rcorr;
        DescriptiveStatistics regressionstats = new DescriptiveStatistics();
        for (int i = 0; i < response.length; i++) {
            regressionstats.addValue(predictedvalues[i]);
        }
        double[] SortedValues = new double[tables.getRowCount()];
        // getSortedValues returns the predicted scores in ascending order, so the array made on
        // the line above is replaced by this one.
        SortedValues = regressionstats.getSortedValues();
        getsensspec roca = new getsensspec();
        roca.generate(SortedValues, categories, targetLabels, predictedvalues);
        double sens_for_roc[] = roca.getsensitivity();
        double spec_for_roc[] = roca.getspecificityminus();
        double difference[] = roca.getdifference();
        double cumulative_population[] = roca.getcumpop();
        double oddss[] = roca.getodds();
        int all_cases[] = roca.Cases();
        // From the use below: element 0 is shown as the K-S distance, element 1 is the index into
        // the getsensspec arrays where the markers are drawn, and element 2 is the predicted-value
        // x position of the K-S marker.
        double casess[] = roca.getmaxdiff(SortedValues, all_cases);
        Object Maxdif = twoDigitFormat.format(casess[0]);
        int cases = (int) casess[1];
        double preprob = casess[2];
        int stop_case = 0;
        double differencecurve[] = new double[sens_for_roc.length];
        for (int i = 0; i < sens_for_roc.length; i++) {
            differencecurve[i] = spec_for_roc[cases] + Math.random();
            if (differencecurve[i] > sens_for_roc[i]) {
                differencecurve[i] = sens_for_roc[i];
            }
        }
        // stop_case is the first index whose cumulative population passes 95, which limits the
        // odds chart. If no entry passes 95, it stays 0 and the odds series is empty.
        for (int i = 0; i < cumulative_population.length; i++) {
            if (cumulative_population[i] > 95) {
                stop_case = i;
                break;
            }
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        XYSeries series_Principal = new XYSeries("Principal");
        // Both series begin at (1,1), so the curve and the diagonal share the top-right corner
        // before the computed points are added.
        series_roc.add(1, 1);
        series_Principal.add(1, 1);
        for (int i = 0; i < sens_for_roc.length; i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            // Using sensitivity for both coordinates draws points on the y = x diagonal as a
            // reference line.
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
        }
        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);
        JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + first,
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
        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        XYSeries series_kolsmisen = new XYSeries(categories[0]);
        XYSeries series_kolsmispec = new XYSeries(categories[1]);
        XYSeries series_dif = new XYSeries("Max Difference");
        for (int i = 0; i < sens_for_roc.length; i++) {
            // The loop stops at the first index where both arrays are zero, so points after that
            // are not plotted.
            if (spec_for_roc[i] == 0d && sens_for_roc[i] == 0d) {
                break;
            }
            // The x coordinate is the sorted predicted value at the case index from getsensspec,
            // so both cumulative curves are drawn against the score scale.
            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);
        }
        // Two points at the same x form a vertical segment between the two curves at the chosen
        // index.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);
        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);
        JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + first,
                "Predicted Values",
                "Cumlative(%)",
                datasetkolsmi,
                PlotOrientation.VERTICAL,
                true,
                true,
                true);
        chartkolsmi.setBackgroundPaint(coloback);
        ChartPanel chartPanels = new ChartPanel(chartkolsmi);
        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries series_differences = new XYSeries("Max Difference");
        for (int i = 0; i < cumulative_population.length; i++) {
            series_difference.add(cumulative_population[i], difference[i]);
        }
        series_differences.add(cumulative_population[cases], difference[cases]);
        // The second point drops to zero, so the marker is a vertical line from the difference
        // curve down to the axis.
        series_differences.add(cumulative_population[cases], 0d);
        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);
        JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + first,
                "Cumlative popuation(%)",
                "Difference of Sensitivity -(1-Specificity)",
                datasetdifference,
                PlotOrientation.VERTICAL,
                true,
                true,
                true);
        chartdifference.setBackgroundPaint(coloback);
        ChartPanel chartPanelss = new ChartPanel(chartdifference);
        XYSeriesCollection datasetodds = new XYSeriesCollection();
        XYSeries series_odds = new XYSeries(" The Odds");
        for (int i = 0; i < stop_case; i++) {
            series_odds.add(cumulative_population[i], oddss[i]);
        }
        datasetodds.addSeries(series_odds);
        JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + first,
                "Cumlative popuation(%)",
                "The odds",
                datasetodds,
                PlotOrientation.VERTICAL,
                true,
                true,
                true);
        chartodds.setBackgroundPaint(coloback);
        ChartPanel chartPanelsss = new ChartPanel(chartodds);
        Object[] predictedStrings = new Object[predictedvalues.length];
        for (int i = 0; i < predictedvalues.length; i++) {
            predictedStrings[i] = fiveDigitFormat.format(predictedvalues[i]);
        }
        Object[] RowCounts = new Object[response.length];
        // Case numbers start at 1 for display, so table row i shows i+1.
        for (int i = 1; i <= response.length; i++) {
            RowCounts[i - 1] = i;
        }
        String[] Constant = new String[1];
        Constant[0] = "Constant";
        new mergearray();
        Object[] columnNames = new Object[indexNames.length + 1];
        Object[] indexNameCopy = new Object[indexNames.length];
        for (int i = 0; i < indexNames.length; i++) {
            columnNames[i] = indexNames[i];
            indexNameCopy[i] = indexNames[i];
        }
        // The extra entry labels the response, which makes columnNames one longer than the
        // coefficients so it matches the correlation matrix size.
        columnNames[indexNames.length] = "Target";
        Gini_Quick_Calculation giniCalc = new Gini_Quick_Calculation();
        double Roc = giniCalc.getquickRoc(predictedvalues, response);
        // Gini is derived from the AUC as 2*AUC - 1 and shown as a percentage, e.g. AUC 0.800
        // gives 60.00%.
        double gini = (2 * (Roc)) - 1;
        gini = gini * 100;
        Object AUC = threeDigitFormat.format(Roc);
        Object Genie = "" + twoDigitFormat.format(gini) + "%";
        // Layout of the classification matrix: row 0 carries the category headers, rows 1 and 2
        // the counts, and rows 3 to 7 the metric labels. The action listener fills the value
        // cells.
        Object[][] empty = new Object[8][3];
        empty[0][1] = categories[0];
        empty[0][2] = categories[1];
        empty[1][0] = categories[0];
        empty[2][0] = categories[1];
        empty[3][0] = "Sensitivity";
        empty[4][0] = "Specificity";
        empty[5][0] = "Class_Accuracy";
        empty[6][0] = "Rejection_Rate";
        empty[7][0] = "Odds";
        String[] emptyness = new String[3];
        JFrame aframe = new JFrame("Principal Components Analysis for the training set");
        final Object[] row = new Object[6];

        // The main table's row count becomes y.length+1 once the Betas column is added. The Values
        // column fills only the first y.length rows, so the Target row has no value.
        DefaultTableModel models = new DefaultTableModel();
        models.addColumn("Betas", columnNames);
        models.addColumn("Values", coefficientStrings);
        for (int iv = 0; iv < eigen.length; iv++) {
            Object[] temp = new Object[y.length + 1];
            for (int i = 0; i < y.length + 1; i++) {
                temp[i] = eigenVectorTable[iv][i];
            }
            models.addColumn("Variance_" + iv, temp);
        }
        // The five blank rows become rows y.length+1 to y.length+5, which the setValueAt calls
        // below fill. addRow copies the array into a new row vector, so reusing the same row array
        // does not link the rows.
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.setValueAt("ROC", coefficients.length + 1, 0);
        models.setValueAt(AUC, coefficients.length + 1, 1);
        models.setValueAt("Gini", coefficients.length + 2, 0);
        models.setValueAt(Genie, coefficients.length + 2, 1);
        models.setValueAt("K-S distance", coefficients.length + 3, 0);
        models.setValueAt(Maxdif, coefficients.length + 3, 1);
        models.setValueAt("R", coefficients.length + 4, 0);
        models.setValueAt(twoDigitFormat.format(Rcorr), coefficients.length + 4, 1);
        models.setValueAt("R^2", coefficients.length + 5, 0);
        models.setValueAt(twoDigitFormat.format(Rsquare), coefficients.length + 5, 1);
        // These two rows come after the summary rows, and their values start at column 2 so each
        // eigenvalue sits under its Variance_ column.
        models.addRow(varianceRow);
        models.addRow(prop);
        DefaultTableModel modelsacor = new DefaultTableModel(correlationTable, columnNames);
        // The variable names are added as the last column, so each row is labelled on the right of
        // the correlation values.
        modelsacor.addColumn("Variables", columnNames);
        DefaultTableModel modelsa = new DefaultTableModel();
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Target_" + targetName, Target);
        modelsa.addColumn("predicted_vs", predictedStrings);
        modelsa.addColumn("Residuals", residualStrings);
        DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);
        final JTextField valueField = new JTextField("Set cut-off", 10);
        JButton button = new JButton("New Matrix");
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                convertButtonActionPerformed3(event);
            }

            private void convertButtonActionPerformed3(ActionEvent event) {
                double cutoff;
                // A non-numeric entry, including the default "Set cut-off" text, shows a dialog
                // and leaves the matrix unchanged.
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
                for (int i = 0; i < predictedvalues.length; i++) {
                    // Scores strictly above the cut-off count as predicted first category. Scores
                    // equal to it count as predicted second category.
                    if (predictedvalues[i] > cutoff) {
                        if (categories[0].equals(targetLabels[i])) {
                            firstcategorycount += 1;
                        } else {
                            firstcnotfirstcategorycount += 1;
                        }
                    } else {
                        if (categories[1].equals(targetLabels[i])) {
                            secondcategorycount += 1;
                        } else {
                            secondnotfirstcategorycount += 1;
                        }
                    }
                }
                // Worked example: 40 rows above the cut-off with 30 of the first category, and 60
                // at or below with 50 of the second, give sensitivity 30/40 = 75%, specificity
                // 50/60 = 83.33%, accuracy 80/100 = 80%, rejection 60/100 = 60% and odds 30/10 =
                // 3.00.
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100;
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100;
                Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                // These are double divisions, so a zero denominator gives NaN or Infinity in the
                // cell instead of an exception.
                odds = (firstcategorycount / firstcnotfirstcategorycount);
                Object sensitivityText = String.valueOf(twoDigitFormat.format(Sensitivity)) + "%";
                Object specificityText = String.valueOf(twoDigitFormat.format(Specificity)) + "%";
                Object classAccuracyText = String.valueOf(twoDigitFormat.format(Classaccuracy)) + "%";
                Object rejectText = String.valueOf(twoDigitFormat.format(Reject)) + "%";
                Object oddsText = twoDigitFormat.format(odds);
                // Rows hold the predicted class (above or not above the cut-off) and columns hold
                // the actual class, with the first category in column 1.
                modelsas.setValueAt(firstcategorycount, 1, 1);
                modelsas.setValueAt(firstcnotfirstcategorycount, 1, 2);
                modelsas.setValueAt(secondnotfirstcategorycount, 2, 1);
                modelsas.setValueAt(secondcategorycount, 2, 2);
                modelsas.setValueAt(sensitivityText, 3, 1);
                modelsas.setValueAt(specificityText, 4, 1);
                modelsas.setValueAt(classAccuracyText, 5, 1);
                modelsas.setValueAt(rejectText, 6, 1);
                modelsas.setValueAt(oddsText, 7, 1);
            }
        });
        JTable tabletcor = new JTable(modelsacor);
        // Zero is AUTO_RESIZE_OFF, so columns keep their width and the scroll pane scrolls
        // sideways for many predictors.
        tabletcor.setAutoResizeMode(0);
        tabletcor.getTableHeader().setBackground(colos);
        tabletcor.setBackground(coloback);
        JTable tablet = new JTable(models);
        tablet.setAutoResizeMode(0);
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
        JScrollPane scrollpanecor = new JScrollPane(tabletcor);
        // The east panel stacks the coefficient/eigenvector table above the correlation table.
        JPanel CenterPanel = new JPanel();
        CenterPanel.setLayout(new BoxLayout(CenterPanel, BoxLayout.Y_AXIS));
        CenterPanel.add(scrollpanes);
        CenterPanel.add(scrollpanecor);
        JPanel listPanels = new JPanel();
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Principal Components Classification matrix for variable : " + targetName);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanels.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelss.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelsss.setPreferredSize(new java.awt.Dimension(400, 400));
        // The scroll bars are always shown so the tall stack of matrix, input and four 400-pixel
        // charts can be scrolled inside the 600x800 area.
        JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new java.awt.Dimension(600, 800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        // Turning off native decorations lets the root pane draw its own title bar in the chosen
        // decoration style.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        // pack runs before the content is added, so the explicit setSize after showing is what
        // sets the final 1400x500 size.
        aframe.pack();
        aframe.getContentPane().add(BorderLayout.EAST, CenterPanel);
        aframe.getContentPane().add(BorderLayout.WEST, scrollpane);
        aframe.getContentPane().add(BorderLayout.CENTER, js);
        // Closing disposes only this report frame, so each call's window can be closed on its own.
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        aframe.setSize(1400, 500);
    }
}
