/*
 * Runs a two-group discriminant analysis on columns of a Swing table and shows the results in an
 * undecorated frame. regress reads the target column and the predictor columns, checks that the
 * target has exactly two distinct labels, gets coefficients from New_discriminant, and scores each
 * row as the dot product of its predictors with the negated coefficients. Those scores feed
 * per-group means and t-tests, a Pearson fit against the coded target, ROC, Kolmogorov-Smirnov,
 * difference and odds curves from getsensspec, and an AUC from Gini_Quick_Calculation. A button
 * lets the user cut the scores at any threshold and refreshes a classification matrix in place.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.inference.TestUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Discriminant {

    /**
     * Colour for the table headers, the panel and the frame; coloback below is the lighter fill
     * for the table bodies and the chart backgrounds.
     */
    private Color colos = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);

    /**
     * Builds every result from the table's current rows in one pass and then opens the frame. x is
     * the target column index, y holds the predictor column indices, and first appears only in the
     * chart titles. If the target does not have exactly two distinct labels, the method shows a
     * message and returns before building anything else.
     */
    public void regress(int x, int[] y, JTable tables, String first, String second) {
        Object A[][] = GetJTableData.getTableData(tables);
        double[][] indesa = GetVariableMatrix_Checked.getvariable((int) tables.getRowCount(), A, y);
        // The target is read twice: here as numbers for the scores, residuals and correlation, and
        // below as strings (depsa) to decide group membership.
        double[] dep = GetVariable.getvariable((int) tables.getRowCount(), A, x);
        New_discriminant de = new New_discriminant();
        double depDouble[][] = new double[dep.length][1];
        for (int i = 0; i < dep.length; i++) {
            depDouble[i][0] = dep[i];
        }

        int[] pebint = new int[dep.length];
        for (int i = 0; i < dep.length; i++) {
            pebint[i] = (int) dep[i];
        }
        Object targetValues[] = new Object[dep.length];
        for (int i = 0; i < dep.length; i++) {
            targetValues[i] = dep[i];
        }

        String[] depsa = GetVariableString.GetVariableString((int) tables.getRowCount(), A, x);
        String deps = new String();
        deps = (String) tables.getColumnName(x);

        String[] indes = new String[y.length];
        for (int i = 0; i < y.length; i++) {
            indes[i] = tables.getColumnName(y[i]);
        }
        // Reverse natural order fixes which label becomes Tar[0], because the greater string comes
        // first. Labels "0" and "1" give Tar[0] = "1", and "No"/"Yes" give Tar[0] = "Yes".
        // Duplicates collapse, so the set's size is the count of distinct labels.
        Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for (int i = 0; i < depsa.length; i++) {
            targetal.add(depsa[i]);
        }
        Object[] Targets = targetal.toArray(new String[targetal.size()]);
        int Targetsize = (int) Targets.length;
        // Every later step that splits rows uses Tar[0] and Tar[1]: the group means, the t-tests,
        // the curves and the cut-off matrix. Exactly two labels is therefore a precondition for
        // all of them.
        if (Targetsize != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;
        }

        String[] Tar = new String[2];
        Tar[0] = Targets[0].toString();
        Tar[1] = Targets[1].toString();
        // Five decimals for coefficients and scores, three for the AUC, and two for everything
        // else.
        DecimalFormat decima = new DecimalFormat("0.00000");
        DecimalFormat decim = new DecimalFormat("0.000");
        DecimalFormat deci = new DecimalFormat("0.00");

        // The coefficients are negated before use, so every score, curve and table below is built
        // on the sign-flipped values.
        double beta[] = de.discriminate(dep, indesa);
        for (int i = 0; i < beta.length; i++) {
            beta[i] = -beta[i];
        }
        Object betas[] = new Object[beta.length];
        for (int i = 0; i < beta.length; i++) {
            betas[i] = decima.format(beta[i]);
        }
        RealMatrix a1 = new Array2DRowRealMatrix(beta);

        RealMatrix a2 = new Array2DRowRealMatrix(indesa);


        // Each row's score is the dot product of its predictors with the coefficients: an n-by-k
        // matrix times a k-by-1 column gives an n-by-1 column. Commons Math throws a
        // DimensionMismatchException if beta's length differs from the number of predictor
        // columns.
        RealMatrix apre = a2.multiply(a1);


        double[] predictedvalues = apre.getColumn(0);
        double[] residuals = new double[dep.length];
        Object residual[] = new Object[dep.length];
        for (int i = 0; i < dep.length; i++) {
            // The residual is the coded target minus the score; for example, target 1 and score
            // 0.73 give 0.27.
            residuals[i] = dep[i] - predictedvalues[i];
            residual[i] = deci.format(residuals[i]);
        }
        double[] Category_1 = new double[y.length];
        double[] Category_2 = new double[y.length];
        Object Category_zero[] = new Object[y.length];
        Object Category_one[] = new Object[y.length];

        // Takes the mean of each predictor over the rows labelled Tar[0]; the next loop does the
        // same for Tar[1]. Neither group is empty, because the set above found both labels in
        // depsa, so getMean never works on zero values.
        for (int i = 0; i < y.length; i++) {
            DescriptiveStatistics means = new DescriptiveStatistics();
            for (int j = 0; j < depsa.length; j++) {
                if (depsa[j].equals(Tar[0])) {
                    means.addValue(indesa[j][i]);
                }
            }
            Category_1[i] = means.getMean();
        }
        for (int i = 0; i < y.length; i++) {
            DescriptiveStatistics means = new DescriptiveStatistics();
            for (int j = 0; j < depsa.length; j++) {
                if (depsa[j].equals(Tar[1])) {
                    means.addValue(indesa[j][i]);
                }
            }
            Category_2[i] = means.getMean();
        }
        for (int i = 0; i < Category_1.length; i++) {
            Category_zero[i] = deci.format(Category_1[i]);
        }
        for (int i = 0; i < Category_2.length; i++) {
            Category_one[i] = deci.format(Category_2[i]);
        }

        double Tstat[] = new double[y.length];
        double pvalue[] = new double[y.length];
        Object tStatStrings[] = new Object[y.length];
        Object pValueStrings[] = new Object[y.length];
        // Computes a two-sample t statistic and p-value for each predictor, comparing the Tar[0]
        // rows with all other rows. With exactly two labels, the other rows are the Tar[1] rows.
        // Commons Math's t and tTest use the unequal-variance form and throw when a group has
        // fewer than two values.
        for (int i = 0; i < y.length; i++) {
            ArrayList firstList = new ArrayList();
            ArrayList secondList = new ArrayList();

            for (int j = 0; j < depsa.length; j++) {
                if (depsa[j].equals(Tar[0])) {
                    firstList.add(indesa[j][i]);
                } else {
                    secondList.add(indesa[j][i]);
                }
            }
            // The lists hold boxed Doubles, which are turned back into primitive arrays through
            // their string form because TestUtils takes double[].
            Object firstArray[] = firstList.toArray(new Object[firstList.size()]);
            Object secondArray[] = secondList.toArray(new Object[secondList.size()]);
            double firstValues[] = new double[firstArray.length];
            double secondValues[] = new double[secondArray.length];
            for (int j = 0; j < firstValues.length; j++) {
                firstValues[j] = Double.parseDouble(firstArray[j].toString());
            }
            for (int j = 0; j < secondValues.length; j++) {
                secondValues[j] = Double.parseDouble(secondArray[j].toString());
            }
            Tstat[i] = TestUtils.t(firstValues, secondValues);
            pvalue[i] = TestUtils.tTest(firstValues, secondValues);

            tStatStrings[i] = deci.format(Tstat[i]);
            pValueStrings[i] = deci.format(pvalue[i]);
        }


        // Column 0 is the score and column 1 the coded target, so entry [0][1] of both the
        // correlation matrix and the p-value matrix refers to the score-target pair.
        double dataformatrix[][] = new double[predictedvalues.length][2];
        for (int i = 0; i < predictedvalues.length; i++) {
            dataformatrix[i][0] = predictedvalues[i];
            dataformatrix[i][1] = dep[i];
        }

        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();

        double[][] correlationMatrix = pear.getData();
        double[][] pValueMatrix = pearv.getData();

        double Rcorr = correlationMatrix[0][1];
        double R_value = pValueMatrix[0][1];
        // R squared is the squared Pearson correlation; for example, R = 0.6 gives 0.36.
        double Rsquare = Rcorr * Rcorr;

        DescriptiveStatistics regressionstats = new DescriptiveStatistics();
        for (int i = 0; i < dep.length; i++) {
            regressionstats.addValue(predictedvalues[i]);

        }

        double SortedValues[] = new double[(int) tables.getRowCount()];
        // getSortedValues returns the scores in ascending order. These sorted thresholds go to
        // getsensspec and also give the x positions of the Kolmogorov-Smirnov chart.
        SortedValues = regressionstats.getSortedValues();

        getsensspec roca = new getsensspec();
        roca.generate(SortedValues, Tar, depsa, predictedvalues);
        double sens_for_roc[] = roca.getsensitivity();
        double spec_for_roc[] = roca.getspecificityminus();
        double difference[] = roca.getdifference();
        double cumulative_population[] = roca.getcumpop();
        double oddss[] = roca.getodds();

        int all_cases[] = roca.Cases();

        // Going by how they are used, casess[0] is shown as the K-S distance, and casess[1] is an
        // index into the sensitivity, specificity, difference and cumulative arrays. casess[2] is
        // the score at which the vertical marker is drawn.
        double casess[] = roca.getmaxdiff(SortedValues, all_cases);
        Object Maxdif = deci.format(casess[0]);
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
        // stop_case becomes the first index whose cumulative population exceeds 95, and the odds
        // chart plots only the points before it. If no point exceeds 95, stop_case stays 0 and the
        // odds series is empty.
        for (int i = 0; i < cumulative_population.length; i++) {
            if (cumulative_population[i] > 95) {
                stop_case = i;
                break;
            }
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        XYSeries series_Principal = new XYSeries("Principal");
        // Both series start at (1,1). The Principal series plots sensitivity against itself, which
        // draws the diagonal reference line that the ROC points are compared with.
        series_roc.add(1, 1);
        series_Principal.add(1, 1);

        for (int i = 0; i < sens_for_roc.length; i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
        }

        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);

        JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + first,
                "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL,
                true, true, true);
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


        // The loop ends at the first point where both rates are zero, so trailing zero points are
        // not drawn. all_cases maps each curve point to its threshold position in SortedValues.
        for (int i = 0; i < sens_for_roc.length; i++) {
            if (spec_for_roc[i] == 0 && sens_for_roc[i] == 0) {
                break;
            }
            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);

        }
        // Two points at the same x draw the vertical Max Difference segment between the two curves
        // at the chosen threshold.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);
        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + first,
                "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL,
                true, true, true);
        chartkolsmi.setBackgroundPaint(coloback);

        ChartPanel chartPanels = new ChartPanel(chartkolsmi);

        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries series_differences = new XYSeries("Max Difference");
        for (int i = 0; i < cumulative_population.length; i++) {
            series_difference.add(cumulative_population[i], difference[i]);

        }
        // The difference chart uses the same idea: a vertical line at the chosen cumulative
        // population, running from the maximum difference down to zero.
        series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases], 0);
        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);

        JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + first,
                "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL,
                true, true, true);
        chartdifference.setBackgroundPaint(coloback);
        ChartPanel chartPanelss = new ChartPanel(chartdifference);

        XYSeriesCollection datasetodds = new XYSeriesCollection();
        XYSeries series_odds = new XYSeries(" The Odds");
        for (int i = 0; i < stop_case; i++) {
            series_odds.add(cumulative_population[i], oddss[i]);

        }
        datasetodds.addSeries(series_odds);

        JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + first,
                "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL,
                true, true, true);
        chartodds.setBackgroundPaint(coloback);
        ChartPanel chartPanelsss = new ChartPanel(chartodds);

        Object predictedvalue[] = new Object[predictedvalues.length];
        for (int i = 0; i < predictedvalues.length; i++) {
            predictedvalue[i] = decima.format(predictedvalues[i]);
        }
        Object RowCounts[] = new Object[dep.length];
        // Case numbers start at 1 for display.
        for (int i = 1; i <= dep.length; i++) {
            RowCounts[i - 1] = i;
        }
        String[] Constant = new String[1];
        Constant[0] = "Constant";
        mergearray merger = new mergearray();

        Object both[] = new Object[indes.length];
        for (int i = 0; i < indes.length; i++) {
            both[i] = indes[i];
        }
        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        double Roc = gh.getquickRoc(predictedvalues, dep);
        // Gini rescales the AUC to a percentage; for example, AUC 0.75 gives (1.5 - 1) * 100 =
        // 50.00%.
        double gini = (2 * Roc - 1) * 100;
        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";
        // Rows 1 and 2 hold the counts under the two label columns, and rows 3 to 7 hold the
        // metrics in column 1. The listener fills these cells, so they stay empty until the button
        // is pressed.
        Object classtable[][] = {{null, Targets[0], Targets[1]}, {Targets[0], null, null}, {Targets[1], null, null},
            {"Sensitivity", null, null}, {"Specificity", null, null}, {"Class_Accuracy", null, null}, {"Rejection_Rate", null, null}, {"Odds", null, null}
        };
        // The three null identifiers leave the column headers to DefaultTableModel's default
        // naming.
        String classtables[] = new String[3];

        JFrame aframe = new JFrame("Discriminant Analysis for the training set");
        Object entete[] = new Object[6];
        DefaultTableModel models = new DefaultTableModel();

        // addColumn grows the row count to the longest array given, so the coefficient table
        // starts with one row per coefficient or per predictor, whichever count is larger.
        models.addColumn("Betas", both);
        models.addColumn("Values", betas);
        models.addColumn("Mean:" + Tar[0], Category_zero);
        models.addColumn("Mean:" + Tar[1], Category_one);
        models.addColumn("T_Stat", tStatStrings);
        models.addColumn("P_Values", pValueStrings);
        // Appends five blank rows for ROC, Gini, K-S distance, R and R^2. The setValueAt calls
        // below write to rows beta.length through beta.length + 4, which are exactly these rows
        // when the table held beta.length rows beforehand.
        models.addRow(entete);
        models.addRow(entete);
        models.addRow(entete);
        models.addRow(entete);
        models.addRow(entete);
        models.setValueAt("ROC", beta.length, 0);
        models.setValueAt(AUC, beta.length, 1);
        models.setValueAt("Gini", beta.length + 1, 0);
        models.setValueAt(Genie, beta.length + 1, 1);
        models.setValueAt("K-S distance", beta.length + 2, 0);
        models.setValueAt(Maxdif, beta.length + 2, 1);
        models.setValueAt("R", beta.length + 3, 0);
        models.setValueAt(deci.format(Rcorr), beta.length + 3, 1);
        models.setValueAt("R^2", beta.length + 4, 0);
        models.setValueAt(deci.format(Rsquare), beta.length + 4, 1);

        DefaultTableModel modelsa = new DefaultTableModel();
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Target_" + deps, targetValues);
        modelsa.addColumn("predicted_vs", predictedvalue);
        modelsa.addColumn("Residuals", residual);
        DefaultTableModel modelsas = new DefaultTableModel(classtable, classtables);
        final JTextField valueField = new JTextField("Set cut-off", 10);
        JButton button = new JButton("New Matrix");

        // The listener keeps references to the scores, the labels and the classification model.
        // Each press therefore recomputes the matrix for a new cut-off without rerunning the
        // analysis.
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(ActionEvent jbt) {
                double cutoff;
                // A non-numeric entry, including the initial prompt text, shows a message and
                // leaves the matrix unchanged.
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
                // Scores above the cut-off count as predicted Tar[0], and scores at or below it
                // count as predicted Tar[1]. The four counters, in order, are: Tar[0] above,
                // Tar[1] above, Tar[1] at or below, and Tar[0] at or below.
                for (int i = 0; i < predictedvalues.length; i++) {
                    if (predictedvalues[i] > cutoff) {
                        if (Tar[0].equals(depsa[i])) {
                            firstcategorycount = firstcategorycount + 1;
                        } else {
                            firstcnotfirstcategorycount = firstcnotfirstcategorycount + 1;
                        }
                    } else {
                        if (Tar[1].equals(depsa[i])) {
                            secondcategorycount = secondcategorycount + 1;
                        } else {
                            secondnotfirstcategorycount = secondnotfirstcategorycount + 1;
                        }
                    }

                }
                // Example: 4 Tar[0] rows above, 1 Tar[0] below, 2 Tar[1] above and 3 Tar[1] below
                // give sensitivity 4/5 = 80% and specificity 3/5 = 60%. The same counts give
                // accuracy 7/10 = 70%, rejection rate 4/10 = 40% and odds 4/2 = 2.00.
                Sensitivity = firstcategorycount / (firstcategorycount + secondnotfirstcategorycount) * 100;
                Specificity = secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount) * 100;
                Classaccuracy = (firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount
                        + secondcategorycount + secondnotfirstcategorycount) * 100;
                // The rejection rate is the share of all rows scored at or below the cut-off,
                // whatever their label.
                Reject = (secondcategorycount + secondnotfirstcategorycount)
                        / (firstcategorycount + firstcnotfirstcategorycount
                        + secondcategorycount + secondnotfirstcategorycount) * 100;
                // Odds divide the Tar[0] rows above the cut-off by the Tar[1] rows above it.
                // Double division by zero gives Infinity, or NaN when both counts are zero, and
                // the result is formatted rather than thrown.
                odds = firstcategorycount / firstcnotfirstcategorycount;
                Object Sense = deci.format(Sensitivity) + "%";
                Object Spec = deci.format(Specificity) + "%";
                Object Class = deci.format(Classaccuracy) + "%";
                Object Rej = deci.format(Reject) + "%";
                Object odd = deci.format(odds);

                // Row 1 counts rows scored above the cut-off and row 2 those at or below it.
                // Column 1 counts Tar[0] actuals and column 2 Tar[1] actuals. Setting values on
                // the model updates the displayed table.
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

        JPanel listPanels = new JPanel();
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Discriminats Classification matrix for variable : " + deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        // Children stack top to bottom: the matrix, the cut-off field, the button, and then the
        // four charts added further down.
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400, 400));
        chartPanels.setPreferredSize(new Dimension(400, 400));
        chartPanelss.setPreferredSize(new Dimension(400, 400));
        chartPanelsss.setPreferredSize(new Dimension(400, 400));

        // The scroll pane wraps listPanels, so the charts added to listPanels after this line
        // still appear inside it.
        JScrollPane js = new JScrollPane(listPanels, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600, 800));

        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        // Makes the frame undecorated, with a Swing-painted border and title in the colour-chooser
        // dialog style.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(javax.swing.JRootPane.COLOR_CHOOSER_DIALOG);
        // pack runs before the tables and the panel are added, so the final size comes from
        // setSize at the end. The content pane's border layout puts the coefficients east, the
        // per-row results west and the charts in the center.
        aframe.pack();
        aframe.getContentPane().add("East", scrollpanes);
        aframe.getContentPane().add("West", scrollpane);
        aframe.getContentPane().add("Center", js);
        // Closing disposes only this window, so each call to regress opens its own independent
        // result frame.
        aframe.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);

        aframe.setSize(1400, 500);
    }

}
