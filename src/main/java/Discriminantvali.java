/*
 * Fits a two-class discriminant to columns of a Swing table and shows its diagnostics in a window.
 * regress reads the grid, requires exactly two distinct target values, splits the rows into
 * training and validation sets by a partition column, and fits coefficients on the training rows.
 * Validation scores feed the ROC, Kolmogorov-Smirnov, difference and odds charts and the AUC and
 * Gini figures, while scores for every row feed the case table and the correlation. A button
 * rebuilds the classification matrix at a typed cut-off, and Export writes the case table as
 * tab-separated text.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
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
import org.apache.commons.math3.stat.inference.TestUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Discriminantvali {

    private Color colo = new Color(105, 150, 120);
    /**
     * colos paints table headers, the chart panel and the frame; coloback paints table bodies and
     * chart backgrounds.
     */
    private Color colos = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);

    public Discriminantvali() {
    }

    /**
     * Builds and shows the whole analysis window from one call. x is the target column, y the
     * predictor columns and partition the column whose values split training from validation rows,
     * all as column indices of tables. first goes into the chart titles, Constants is added to the
     * validation scores and to the Scores column, and Betas multiplies each fitted coefficient
     * before it is shown or used for those scores. Returns early with nothing shown when the
     * target lacks exactly two categories or Partition yields no training set.
     */
    public void regress(int x, final int[] y, int partition, JTable tables, String first, String second,
            String partition_name, double Constants, double Betas) {

        // A is the full grid as objects; inde holds the predictor values row by row, one column
        // per entry of y, dep the target as numbers and depsa the same target as strings.
        Object[][] A = GetJTableData.getTableData(tables);
        double[][] inde = GetVariableMatrix_Checked.getvariable(tables.getRowCount(), A, y);
        double[] dep = GetVariable.getvariable(tables.getRowCount(), A, x);
        Object[] Target = new Object[dep.length];
        for (int i = 0; i < dep.length; i++) {
            Target[i] = dep[i];
        }
        String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(), A, x);
        String deps = new String();
        deps = tables.getColumnName(x);
        final String[] indes = new String[y.length];
        for (int i = 0; i < y.length; i++) {
            indes[i] = tables.getColumnName(y[i]);
        }

        // The set drops duplicate labels and keeps them in reverse string order, so Tar[0] is the
        // larger label: with labels "0" and "1", Tar[0] is "1" and Tar[1] is "0". Tar[0] is
        // treated as the positive class in the group means, t tests, charts and classification
        // matrix below.
        Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for (int i = 0; i < depsa.length; i++) {
            targetal.add(depsa[i]);
        }
        Object[] Targets = targetal.toArray(new String[targetal.size()]);
        int Targetsize = Targets.length;

        // Anything but two distinct labels, such as a constant target or three classes, ends the
        // analysis after the message.
        if (Targetsize != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;

        }
        String[] Tar = new String[2];
        Tar[0] = Targets[0].toString();
        Tar[1] = Targets[1].toString();
        // decima, decim and deci round to five, three and two decimals in the default locale, so
        // their output may use a comma as decimal separator; Export turns commas back into dots.
        DecimalFormat decima = new DecimalFormat("0.00000");
        DecimalFormat decim = new DecimalFormat("0.000");
        DecimalFormat deci = new DecimalFormat("0.00");
        // Partitions holds the partition column as strings, one per table row, in the same row
        // order as data and depsa.
        String[] Partitions = GetVariableString.GetVariableString(tables.getRowCount(), A, partition);

        Object[][] data = new Object[tables.getRowCount()][y.length];

        for (int i = 0; i < tables.getRowCount(); i++) {
            for (int j = 0; j < y.length; j++) {
                data[i][j] = inde[i][j];

            }
        }

        // Splitting receives each row together with its partition value and target label and fills
        // the training and validation sets; a null training set ends the analysis.
        Partition part = new Partition();

        part.Splitting(tables.getRowCount(), y.length, data, Partitions, depsa);
        if (part.gettrainingset() == null) return;

        double[][] tariningdata = part.gettrainingset();
        double[][] validationdata = part.getvalidationset();

        String[] trainingTarget = part.gettrainingtarget();
        String[] validationTarget = part.getvalidationtargett();

        int trainingsize = part.gettrainingsize();
        int validationsize = part.getvalidationsize();

        // Column-major copy of the training predictors, one row per variable; the fit below is
        // given the row-major tariningdata instead.
        double[][] trainingdata = new double[y.length][trainingsize];

        for (int i = 0; i < trainingsize; i++) {
            for (int j = 0; j < y.length; j++) {
                trainingdata[j][i] = tariningdata[i][j];

            }
        }
        // Target labels must parse as numbers, because Double.parseDouble throws
        // NumberFormatException on other text such as "yes".
        double[] trainingtargetdouble = new double[trainingTarget.length];
        double[] validationgtargetdouble = new double[validationTarget.length];

        for (int i = 0; i < trainingTarget.length; i++) {
            trainingtargetdouble[i] = Double.parseDouble(trainingTarget[i]);
        }

        for (int i = 0; i < validationTarget.length; i++) {
            validationgtargetdouble[i] = Double.parseDouble(validationTarget[i]);
        }

        // discriminate returns the coefficients, whose signs are flipped here; the summary rows of
        // the coefficient table assume beta.length equals y.length.
        New_discriminant de = new New_discriminant();
        double[] beta = de.discriminate(trainingtargetdouble, tariningdata);
        for (int i = 0; i < beta.length; i++) {
            beta[i] = -beta[i];
        }
        Object[] betas = new Object[beta.length];

        for (int i = 0; i < beta.length; i++) {

            betas[i] = deci.format((beta[i] * Betas));
        }
        double constant = Constants;

        // betass holds the coefficients times Betas and bettass the unscaled ones; m and b wrap
        // them as single-column matrices, so a rows-by-predictors matrix times either gives one
        // score per row.
        double[] betass = new double[beta.length];
        double[] bettass = new double[beta.length];
        for (int i = 0; i < beta.length; i++) {

            betass[i] = (beta[i] * Betas);
            bettass[i] = beta[i];
        }
        RealMatrix m = new Array2DRowRealMatrix(betass);
        RealMatrix b = new Array2DRowRealMatrix(bettass);

        //this is for regression
        RealMatrix n = new Array2DRowRealMatrix(validationdata);
        // p scores the validation rows with scaled coefficients, q every table row with unscaled
        // ones and taka every row with scaled ones; none of the three includes the constant at
        // this point.
        RealMatrix z = new Array2DRowRealMatrix(inde);
        RealMatrix p = n.multiply(m);
        RealMatrix q = z.multiply(b);
        RealMatrix taka = z.multiply(m);

        double[] predictedvalues = p.getColumn(0);
        double[] predictedvalues_total = q.getColumn(0);
        double[] predictedvalues_total_score = taka.getColumn(0);

        // Only the validation scores get the constant here; they drive ROC, K-S, AUC and the
        // classification matrix.
        for (int i = 0; i < predictedvalues.length; i++) {
            predictedvalues[i] = predictedvalues[i] + constant;

        }

        // Scores column of the case table: scaled score plus constant for every row. With
        // coefficients 0.5 and 2, Betas 2 and values 1 and 3, the score is 1*1 + 4*3 = 13, and a
        // constant of -4 gives 9.00.
        Object[] Scores = new Object[predictedvalues_total_score.length];
        for (int i = 0; i < predictedvalues_total_score.length; i++) {
            Scores[i] = deci.format(predictedvalues_total_score[i] + constant);

        }
        for (int i = 0; i < predictedvalues_total.length; i++) {
            predictedvalues_total[i] = predictedvalues_total[i];

        }

        // Residual is the numeric target minus the unscaled score without constant, e.g. target 1
        // and score 0.4 give 0.600.
        double[] residuals = new double[predictedvalues_total.length];
        for (int i = 0; i < residuals.length; i++) {
            residuals[i] = dep[i] - predictedvalues_total[i];

        }

        Object[] residual = new Object[residuals.length];
        for (int i = 0; i < residuals.length; i++) {
            residual[i] = decim.format(residuals[i]);

        }

        // Per-predictor means over the validation rows of each class; a class with no validation
        // rows yields NaN from DescriptiveStatistics.
        double[] Category_1 = new double[y.length];
        double[] Category_2 = new double[y.length];
        Object[] Category_zero = new Object[y.length];
        Object[] Category_one = new Object[y.length];

        for (int j = 0; j < y.length; j++) {
            DescriptiveStatistics means = new DescriptiveStatistics();
            for (int ii = 0; ii < validationTarget.length; ii++) {
                if (validationTarget[ii].equals(Tar[0])) {
                    means.addValue(validationdata[ii][j]);
                } else {
                    continue;
                }
            }
            Category_1[j] = means.getMean();
        }
        for (int i = 0; i < y.length; i++) {
            DescriptiveStatistics means1 = new DescriptiveStatistics();

            for (int jj = 0; jj < validationTarget.length; jj++) {
                if (validationTarget[jj].equals(Tar[1])) {
                    means1.addValue(validationdata[jj][i]);
                } else {
                    continue;
                }
            }
            Category_2[i] = means1.getMean();
        }

        for (int i = 0; i < Category_1.length; i++) {
            Category_zero[i] = deci.format(Category_1[i]);
        }
        for (int i = 0; i < Category_2.length; i++) {
            Category_one[i] = deci.format(Category_2[i]);
        }
        double[] Tstat = new double[y.length];
        double[] pvalue = new double[y.length];
        Object[] Tstato = new Object[y.length];
        Object[] pvalueo = new Object[y.length];

        // Validation rows not labelled Tar[0] form the second sample; values are boxed into the
        // lists and turned back into doubles through their text. TestUtils.t gives the
        // unequal-variance t statistic and tTest its two-sided p-value, and both need at least two
        // values in each sample.
        for (int i = 0; i < y.length; i++) {
            ArrayList targetOneValues = new ArrayList();
            ArrayList targetTwoValues = new ArrayList();

            for (int j = 0; j < validationTarget.length; j++) {
                if (validationTarget[j].equals(Tar[0])) {
                    targetOneValues.add(validationdata[j][i]);
                } else {
                    targetTwoValues.add(validationdata[j][i]);
                }
            }
            Object[] vars1 = targetOneValues.toArray(new Object[targetOneValues.size()]);
            Object[] vars2 = targetTwoValues.toArray(new Object[targetTwoValues.size()]);
            double[] varss1 = new double[vars1.length];
            double[] varss2 = new double[vars2.length];
            for (int k = 0; k < varss1.length; k++) {
                varss1[k] = Double.parseDouble(vars1[k].toString());
            }
            for (int k = 0; k < varss2.length; k++) {
                varss2[k] = Double.parseDouble(vars2[k].toString());
            }
            Tstat[i] = TestUtils.t(varss1, varss2);
            pvalue[i] = TestUtils.tTest(varss1, varss2);
            Tstato[i] = deci.format(Tstat[i]);
            pvalueo[i] = deci.format(pvalue[i]);

        }

        //This is for COR AND P_VALUES /////////////
        double[][] dataformatrix = new double[predictedvalues_total_score.length][2];
        // Pairs every row's scaled score, without constant, which leaves a correlation unchanged,
        // with its numeric target; R is the off-diagonal Pearson coefficient and Rsquare its
        // square, e.g. R 0.6 gives R^2 0.36.
        for (int i = 0; i < predictedvalues_total_score.length; i++) {

            dataformatrix[i][0] = predictedvalues_total_score[i];
            dataformatrix[i][1] = dep[i];
        }
        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();

        double[][] R = pear.getData();
        double[][] R_pvalue = pearv.getData();

        double Rcorr = R[0][1];
        double R_value = R_pvalue[0][1];
        double Rsquare = Rcorr * Rcorr;

        // SortedValues holds the validation scores in ascending order and is the threshold list
        // handed to getsensspec.
        DescriptiveStatistics regressionstats = new DescriptiveStatistics();

        for (int k = 0; k < validationsize; ++k) {
            regressionstats.addValue(predictedvalues[k]);

        }
        double[] SortedValues = new double[validationsize];
        SortedValues = regressionstats.getSortedValues();

        // As used below, sensitivity and one minus specificity give the ROC points and both K-S
        // curves, difference and cumulative population the difference chart, odds the odds chart,
        // and all_cases maps each curve point to an index in SortedValues.
        getsensspec roca = new getsensspec();
        roca.generate(SortedValues, Tar, validationTarget, predictedvalues);
        double[] sens_for_roc = roca.getsensitivity();
        double[] spec_for_roc = roca.getspecificityminus();
        double[] difference = roca.getdifference();
        double[] cumulative_population = roca.getcumpop();
        double[] oddss = roca.getodds();
        int[] all_cases = roca.Cases();

        // casess[0] is the K-S distance shown in the table, casess[1] the curve index of the
        // maximum and casess[2] the score at which the K-S chart draws its max-difference line.
        double[] casess = roca.getmaxdiff(SortedValues, all_cases);

        Object Maxdif = deci.format(casess[0]);
        int cases = (int) casess[1];
        double preprob = casess[2];
        int stop_case = 0;

        //ROC computation
        double[] differencecurve = new double[sens_for_roc.length];
        for (int k = 0; k < sens_for_roc.length; k++) {
            differencecurve[k] = spec_for_roc[cases] + Math.random();
            if (differencecurve[k] > sens_for_roc[k]) {
                differencecurve[k] = sens_for_roc[k];
            }
        }
        // stop_case is the first point whose cumulative population exceeds 95; the odds chart
        // plots only the points before it, so it is empty when no point passes 95 or the first one
        // already does.
        for (int k = 0; k < cumulative_population.length; k++) {
            if (cumulative_population[k] > 95) {
                stop_case = k;
                break;
            }

        }
        // An XYSeries made with just a key keeps its points sorted by x, so the (1,1) corner added
        // first still lands at the right end of the ROC line; Principal is the diagonal reference
        // line.
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        XYSeries series_Principal = new XYSeries("Principal");

        series_roc.add(1, 1);
        series_Principal.add(1, 1);

        for (int xx = 0; xx < sens_for_roc.length; xx++) {
            series_roc.add(spec_for_roc[xx], sens_for_roc[xx]);
            series_Principal.add(sens_for_roc[xx], sens_for_roc[xx]);
        }

        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);

        JFreeChart chart = ChartFactory.createXYLineChart(
                "ROC Curve for " + first, // chart title
                "1 - Specificity", // x axis label
                "Sensitivity", // y axis label
                dataset, // data
                PlotOrientation.VERTICAL,
                true, // include legend
                true, // tooltips
                true // urls
        );
        chart.setBackgroundPaint(coloback);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);

        ChartPanel chartPanel = new ChartPanel(chart);

        //KOLMOGOROV
        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        XYSeries series_kolsmisen = new XYSeries(Tar[0]);
        XYSeries series_kolsmispec = new XYSeries(Tar[1]);
        XYSeries series_dif = new XYSeries("Max Difference");

        for (int xy = 0; xy < sens_for_roc.length; xy++) {

            // Plotting stops before the first point where both cumulative values are zero, so
            // nothing after it is drawn.
            if (spec_for_roc[xy] == 0 && sens_for_roc[xy] == 0) {
                break;
            }

            // Each point's x value is the validation score that all_cases picks for that curve
            // point.
            series_kolsmisen.add(SortedValues[all_cases[xy]], spec_for_roc[xy]);
            series_kolsmispec.add(SortedValues[all_cases[xy]], sens_for_roc[xy]);

        }

        // Two points at the same x draw a vertical segment between the two curves at the
        // maximum-difference score.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);

        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
                "Kolmogorov-Smirnov for " + first, // chart title
                "Predicted Values", // x axis label
                "Cumlative(%)", // y axis label
                datasetkolsmi, // data
                PlotOrientation.VERTICAL,
                true, // include legend
                true, // tooltips
                true // urls
        );
        chartkolsmi.setBackgroundPaint(coloback);

        ChartPanel chartPanels = new ChartPanel(chartkolsmi);

        //DIFFERENCE CHART
        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries series_differences = new XYSeries("Max Difference");

        for (int xy = 0; xy < cumulative_population.length; xy++) {

            series_difference.add(cumulative_population[xy], difference[xy]);

        }

        // A vertical drop from the difference curve to zero marks the cumulative population of the
        // maximum.
        series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases], 0);

        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);

        JFreeChart chartdifference = ChartFactory.createXYLineChart(
                "Difference of Sensitivity -(1-Specificity) Chart for " + first, // chart title
                "Cumlative popuation(%)", // x axis label
                "Difference of Sensitivity -(1-Specificity)", // y axis label
                datasetdifference, // data
                PlotOrientation.VERTICAL,
                true, // include legend
                true, // tooltips
                true // urls
        );
        chartdifference.setBackgroundPaint(coloback);

        ChartPanel chartPanelss = new ChartPanel(chartdifference);

        //ODDS_COMPUTATION
        XYSeriesCollection datasetodds = new XYSeriesCollection();
        XYSeries series_odds = new XYSeries(" The Odds");
        for (int xy = 0; xy < stop_case; xy++) {

            series_odds.add(cumulative_population[xy], oddss[xy]);

        }

        datasetodds.addSeries(series_odds);

        JFreeChart chartodds = ChartFactory.createXYLineChart(
                "The odds versus cumulative population Chart for " + first, // chart title
                "Cumlative popuation(%)", // x axis label
                "The odds", // y axis label
                datasetodds, // data
                PlotOrientation.VERTICAL,
                true, // include legend
                true, // tooltips
                true // urls
        );
        chartodds.setBackgroundPaint(coloback);
        ChartPanel chartPanelsss = new ChartPanel(chartodds);

        //Start of Classification table
        //for the data
        Object[] predictedvalue = new Object[predictedvalues_total.length];
        // Prediced column: the unscaled score without constant to five decimals, the same value
        // the residuals use.
        for (int i = 0; i < predictedvalues_total.length; i++) {
            predictedvalue[i] = decima.format(predictedvalues_total[i]);

        }
        //for the row counts
        Object[] RowCounts = new Object[predictedvalues_total.length];
        // Case numbers start at 1 for the first table row.
        for (int i = 1; i <= RowCounts.length; i++) {
            RowCounts[i - 1] = i;

        }

        String[] Constant = new String[1];
        Constant[0] = "Constant";

        //this is for R square and ROC gini
        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        // Gini rescales the AUC to a percentage: an AUC of 0.75 gives (2*0.75 - 1)*100 = 50.00%,
        // and an AUC of 0.5 gives 0.00%.
        double Roc = gh.getquickRoc(predictedvalues, validationgtargetdouble);
        double gini = ((2 * Roc) - 1) * 100;
        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";

        // Grid of the classification matrix: row 0 holds the class labels as headings, rows 1 and
        // 2 the counts and rows 3 to 7 the rates and odds; the cells stay empty until the New
        // Matrix button fills them.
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
        final JFrame aframe = new JFrame("Discriminant Analysis with training set of "
                + trainingsize + " cases and validation set of " + validationsize + " cases");

        String[] row = new String[6];

        DefaultTableModel models = new DefaultTableModel();

        // addColumn sizes the model to y.length rows, with predictor names under Betas and
        // formatted coefficients under Scores; the six added rows then take Constant, ROC, Gini,
        // K-S distance, R and R^2 in the first two columns from index beta.length on.
        models.addColumn("Betas", indes);
        models.addColumn("Scores", betas);
        models.addColumn("Mean:" + Tar[0], Category_zero);
        models.addColumn("Mean:" + Tar[1], Category_one);
        models.addColumn("T_Stat", Tstato);
        models.addColumn("P_Values", pvalueo);

        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.setValueAt("Constant", beta.length, 0);
        models.setValueAt(deci.format(constant), beta.length, 1);

        models.setValueAt("ROC", beta.length + 1, 0);
        models.setValueAt(AUC, beta.length + 1, 1);
        models.setValueAt("Gini", beta.length + 2, 0);
        models.setValueAt(Genie, beta.length + 2, 1);
        models.setValueAt("K-S distance", beta.length + 3, 0);
        models.setValueAt(Maxdif, beta.length + 3, 1);
        models.setValueAt("R", beta.length + 4, 0);
        models.setValueAt(deci.format(Rcorr), beta.length + 4, 1);
        models.setValueAt("R^2", beta.length + 5, 0);
        models.setValueAt(deci.format(Rsquare), beta.length + 5, 1);

        DefaultTableModel modelsa = new DefaultTableModel();

        // Case table, one row per table row in the original order; this is the table Export writes
        // out.
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Target_" + deps, Target);
        modelsa.addColumn("Prediced", predictedvalue);
        modelsa.addColumn("Residuals", residual);
        modelsa.addColumn("Scores", Scores);

        final DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

        // The listener reads this field on each click, so several cut-offs can be tried in the
        // same window.
        final JTextField valueField = new JTextField("Set cut-off", 10);
        JButton button = new JButton("New Matrix");
        button.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(ActionEvent jbt) {
                double cutoff;
                try {
                    cutoff = Double.parseDouble(valueField.getText());
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");
                    return;
                }

                // Counts are doubles, so the ratios below divide without integer truncation; a
                // zero denominator gives NaN or Infinity, which DecimalFormat prints as its own
                // symbols.
                double firstcategorycount = 0;
                double firstcnotfirstcategorycount = 0;
                double secondcategorycount = 0;
                double secondnotfirstcategorycount = 0;
                double Sensitivity = 0;
                double Specificity = 0;
                double Classaccuracy = 0;
                double Reject = 0;
                double odds = 0;

                //this is the real analysis for classification matrix
                for (int i = 0; i < predictedvalues.length; i++) {

                    // A score strictly above the cut-off predicts Tar[0], one equal to or below it
                    // Tar[1]. With cut-off 0.5 and scores 0.9 (Tar[0]), 0.7 (Tar[1]), 0.3 (Tar[0])
                    // and 0.1 (Tar[1]), each of the four counters ends at 1.
                    if (predictedvalues[i] > cutoff) {
                        if (Tar[0].equals(validationTarget[i])) {
                            firstcategorycount = firstcategorycount + 1;
                        } else {
                            firstcnotfirstcategorycount = firstcnotfirstcategorycount + 1;
                        }

                    } else {
                        if (Tar[1].equals(validationTarget[i])) {
                            secondcategorycount = secondcategorycount + 1;

                        } else {
                            secondnotfirstcategorycount = secondnotfirstcategorycount + 1;
                        }

                    }
                }
                // In that example sensitivity is 1/(1+1) and specificity 1/(1+1), both 50.00%.
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100;
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100;

                // Accuracy is the share of correct predictions, 2/4 = 50.00% in the example.
                Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;

                // Reject is the share of scores at or below the cut-off, also 2/4 = 50.00% in the
                // example.
                Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;

                // Odds are Tar[0] hits over other labels above the cut-off, 1/1 = 1.00 in the
                // example.
                odds = firstcategorycount / firstcnotfirstcategorycount;

                //object variables
                Object Sense = deci.format(Sensitivity) + "%";
                Object Spec = deci.format(Specificity) + "%";
                Object Class = deci.format(Classaccuracy) + "%";
                Object Rej = deci.format(Reject) + "%";
                // Grid rows are the predicted class and columns the actual one: row 1 holds Tar[0]
                // hits and false alarms, row 2 missed Tar[0] cases and correct Tar[1] cases, and
                // rates go in column 1 of rows 3 to 7.
                Object odd = deci.format(odds);

                //setting the values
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

        //end of classification
        JTable tablet = new JTable(models);
        // All three tables share the same header and body colours.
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

        JPanel listPanels;
        listPanels = new JPanel();
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Classification Matrix for variable : " + deps);
        listPanels.setBorder(listPanelBordersas);

        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);

        // BoxLayout stacks the matrix, cut-off field, button, four charts and Export button top to
        // bottom in the order they are added.
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));

        // Each chart panel asks for 400 by 400 pixels inside the stack.
        chartPanel.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanels.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelss.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelsss.setPreferredSize(new java.awt.Dimension(400, 400));
        // The stack scrolls in both directions inside a 600 by 800 preferred area.
        JScrollPane js = new JScrollPane(listPanels, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600, 800));

        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);

        // The frame drops the native title bar and asks its root pane for colour-chooser-dialog
        // decoration; pack runs before the content is added, so the visible size comes from
        // setSize.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.pack();
        // BorderLayout places the coefficient table on the right, the case table on the left and
        // the scrolling matrix and chart stack in the centre.
        aframe.getContentPane()
                .add("East", scrollpanes);
        aframe.getContentPane()
                .add("West", scrollpane);
        aframe.getContentPane()
                .add("Center", js);
        // Closing disposes only this window.
        aframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        aframe.setSize(1400, 500);

        // Export reads tabless as it stands when the button is clicked.
        export.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent txt) {
                convertButtonActionPerformed(txt);

            }

            private void convertButtonActionPerformed(ActionEvent txt) {
                JFrame lframe = new JFrame();

                FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
                fileDialog.show();
                // getFile returns null when the dialog is cancelled, which ends the export with
                // nothing written.
                String dirname = fileDialog.getDirectory();
                String filename = fileDialog.getFile();
                // dialog was cancelled
                if (filename == null) {
                    return;
                }

                String[] names = new String[tabless.getColumnCount()];
                for (int i = 0; i < tabless.getColumnCount(); i++) {
                    names[i] = tabless.getColumnName(i);
                }
                Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
                String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
                for (int j = 0; j < tabless.getRowCount(); j++) {

                    for (int i = 0; i < tabless.getColumnCount(); i++) {
                        all_data[j][i] = all_the_data_to_be_exported[j][i].toString();
                        // Commas become dots so numbers formatted in a comma-decimal locale read
                        // back as decimals; any comma in other cell text is changed the same way.
                        all_data[j][i] = all_data[j][i].replace(",", ".");

                    }
                }
                try {
                    String saveFile = filename;
                    // The path is the chosen directory joined directly to the file name; the
                    // header line lists the column names, each followed by a tab.
                    FileWriter writer = new FileWriter(dirname + saveFile);

                    for (int i = 0; i < tabless.getColumnCount(); i++) {
                        writer.append(names[i]);
                        writer.append("\t");
                    }
                    writer.append("\n");
                    for (int j = 0; j < tabless.getRowCount(); j++) {
                        for (int i = 0; i < tabless.getColumnCount(); i++) {
                            writer.append(all_data[j][i]);
                            writer.append("\t");
                        }
                        // Each row ends with a tab, and a newline separates rows, with none after
                        // the last row.
                        if (j == tabless.getRowCount() - 1) {
                            break;
                        }
                        writer.append("\n");
                    }

                    writer.close();

                } catch (Exception exc) {
                    // A write failure is printed to standard error and the export ends.
                    exc.printStackTrace();
                }
            }
        });

    }
}
