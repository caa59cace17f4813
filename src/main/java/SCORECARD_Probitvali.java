/*
 * Builds and displays a probit-based scorecard from the rows of a Swing table. Each chosen
 * predictor column is turned into weight-of-evidence values by Make_Woe, and Most_Predictive keeps
 * the strongest ones. The rows are then split into training and validation sets, and a probit
 * model is fitted on the training set. The coefficients are rescaled into score points, and every
 * row is scored. The validation scores are judged by Pearson correlation, ROC/Gini and
 * Kolmogorov-Smirnov. The results go into a frame with three tables, four charts, a cut-off
 * confusion matrix and two export buttons; the listeners read locals captured from regress.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.ScrollPaneConstants;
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

public class SCORECARD_Probitvali {

    private Color colo = new Color(105, 150, 120);
    /**
     * Used for the table headers and the panel and frame backgrounds.
     */
    private Color colos = new Color(235, 215, 90);
    /**
     * Used for the chart and table backgrounds.
     */
    private Color coloback = new Color(255, 255, 220);

    /**
     * One partition label per table row, in row order, set by each call to regress: copied from
     * the partition column when random is zero or less, otherwise produced by findbestpartition.
     */
    public String[] Partitions;

    /**
     * Runs the whole pipeline on one target column x and predictor columns y. mini is used as
     * points per doubling of the odds and maxi as the score at the reference odds oddd. precision
     * goes to the probit fit, bestcases and typos go to the variable selection, and first appears
     * in the chart titles. It returns early, with only a message, on a non-binary target, high
     * collinearity or a failed fit.
     */
    public void regress(int x, int y[], int partition, JTable tables, String first, String second, String partition_name, double mini, double maxi, double precision, int bestcases, String typos, int random, double oddd) {
        Object[][] tableData;
        tableData = GetJTableData.getTableData(tables);
        String[][] indexaki;
        double indeka[][];
        int[] pebint;
        double[] dep;
        Object targetValues[];
        int[] classes_length;

        int max = 0;
        // Holds the predictor values as strings, indexed [row][predictor], so indexaki[h][i] is
        // row h of predictor y[i].
        indexaki = GetStringMatrix.getvariable(tables.getRowCount(), tableData, y);
        indeka = new double[tables.getRowCount()][y.length];
        dep = GetVariable.getvariable(tables.getRowCount(), tableData, x);
        classes_length = new int[y.length];
        pebint = new int[dep.length];
        for (int i = 0; i < dep.length; i++) {
            pebint[i] = (int) dep[i];
        }
        // Boxed copy of the numeric target, shown as the Target_ column of the per-row table.
        targetValues = new Object[dep.length];
        for (int i = 0; i < dep.length; i++) {
            targetValues[i] = dep[i];
        }

        String[] depsa;
        String deps;
        depsa = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
        deps = tables.getColumnName(x);
        String[] indels = new String[y.length];
        for (int i = 0; i < y.length; i++) {
            indels[i] = tables.getColumnName(y[i]);
        }

        // The reverse-ordered TreeSet drops duplicates and sorts the labels descending as strings.
        // For labels "0" and "1", Targets[0] is "1" and Targets[1] is "0". That order decides
        // which class counts as positive in the confusion matrix.
        Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for (int i = 0; i < depsa.length; i++) {
            targetal.add(depsa[i]);
        }
        // the target variable must be binary
        Object[] Targets;
        Targets = targetal.toArray(new String[targetal.size()]);
        String[] Tar;
        int targetSize = Targets.length;
        // A target with one category or with three or more stops here, before any model or window
        // is built.
        if (targetSize != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have"
                    + " excactly '2' distinct categories");
            return;
        }
        Tar = new String[2];
        Tar[0] = Targets[0].toString();
        Tar[1] = Targets[1].toString();
        DecimalFormat decima = new DecimalFormat("0.0000000");
        DecimalFormat decim = new DecimalFormat("0.0000");
        DecimalFormat deci = new DecimalFormat("0.00");
        DefaultTableModel models = new DefaultTableModel();

        // For each predictor, Make_Woe maps every row's category to its WoE value, which fills
        // column i of indeka. The class names and class WoE values become a "_name"/"_score"
        // column pair. DefaultTableModel grows its row count to the longest column added and pads
        // shorter columns with null.
        for (int i = 0; i < y.length; i++) {
            String Variable_name = indels[i];
            String Variable[] = new String[tables.getRowCount()];
            for (int h = 0; h < tables.getRowCount(); h++) {
                Variable[h] = indexaki[h][i];
            }
            Make_Woe mw = new Make_Woe();
            mw.give_me_woe(depsa, Variable);
            double[] woe_values = mw.get_woe_variable();
            Object[] woe_classes_name = mw.get_woe_names();
            Object[] woe_classes = mw.get_woe_classes_ob_dec();
            classes_length[i] = woe_classes_name.length;
            if (i == 0) {
                max = woe_classes_name.length;
            }
            for (int h = 0; h < tables.getRowCount(); h++) {
                indeka[h][i] = woe_values[h];
            }
            models.addColumn(Variable_name + "_name", woe_classes_name);
            models.addColumn(Variable_name + "_score", woe_classes);

        }
        Most_Predictive selection = new Most_Predictive();
        // The returned matrix holds only the selected WoE columns, and getnames gives their names
        // in the same column order.
        double[][] indesa = selection.select(indeka, dep, bestcases, indels, typos);
        String[] indes = selection.getnames();
        // Stripping "_name" makes column h of every name column equal to its variable name, so a
        // selected variable can be found at h with its score column at h + 1.
        String[] tempnames = new String[models.getColumnCount()];
        for (int i = 0; i < tempnames.length; i++) {
            tempnames[i] = models.getColumnName(i).replace("_name", "");
        }
        // keep only the WoE class tables of the selected variables
        DefaultTableModel modelos = new DefaultTableModel();
        int rowcount = models.getRowCount();
        // Rebuilds the class table in the order chosen by the selection, so pair k (columns 2k and
        // 2k+1) belongs to indes[k]. The break stops at the first matching column.
        for (int i = 0; i < indes.length; i++) {
            for (int h = 0; h < tempnames.length; h++) {
                if (indes[i].equals(tempnames[h])) {
                    Object[] namakio = new Object[rowcount];
                    Object[] scorakio = new Object[rowcount];
                    for (int p = 0; p < rowcount; p++) {
                        try{
                            namakio[p] = models.getValueAt(p, h);
                            scorakio[p] = models.getValueAt(p, h + 1);
                        }catch(Exception dd){}
                    }
                    modelos.addColumn(indes[i] + "_name", namakio);
                    modelos.addColumn(indes[i] + "_score", scorakio);
                    break;
                }
            }
        }
        // Wrapped in a JTable only so GetJTableData can copy its cells into last_coefficients
        // later.
        JTable temp_table = new JTable(modelos);

        Object[][] indesaob = new Object[tables.getRowCount()][indes.length];
        Object[][] data = new Object[tables.getRowCount()][indes.length];
        for (int i = 0; i < tables.getRowCount(); i++) {
            for (int p = 0; p < indes.length; p++) {
                data[i][p] = indesa[i][p];
            }
        }
        // Alternating headers for the coefficient table that match the pairs in modelos; for
        // example, indes = {A, B} gives {A, A_sc, B, B_sc}.
        String[] names = new String[2 * indes.length];
        int j = 0;
        for (int i = 0; i < names.length; i = i + 2) {
            names[i] = indes[j];
            names[i + 1] = indes[j] + "_sc";
            j = j + 1;
        }

        String[] woe_naming = new String[indes.length];
        for (int i = 0; i < indes.length; i++) {
            woe_naming[i] = indes[i] + "_sc";
        }
        // Either takes the user's partition column as it stands or lets findbestpartition create
        // labels from the selected WoE data and the target.
        if (random <= 0) {
            Partitions = GetVariableString.GetVariableString(tables.getRowCount(), tableData, partition);
        } else {
            findbestpartition find = new findbestpartition();
            Partitions = find.partitionize(indesa, dep, random);
        }

        Object partionali[] = new Object[dep.length];
        for (int i = 0; i < partionali.length; i++) {
            partionali[i] = Partitions[i];
        }
        Partition part = new Partition();
        // Splits the selected WoE rows and their target labels by the Partitions labels. The
        // target strings are parsed as doubles below, so a non-numeric label throws
        // NumberFormatException.
        part.Splitting(tables.getRowCount(), indes.length, data, Partitions, depsa);
        double[][] tariningdata = part.gettrainingset();
        String[] trainingTarget = part.gettrainingtarget();
        String[] validationTarget = part.getvalidationtargett();
        double[] trainingtargetdouble = new double[trainingTarget.length];
        double[] validationgtargetdouble = new double[validationTarget.length];

        for (int i = 0; i < trainingTarget.length; i++) {
            trainingtargetdouble[i] = Double.parseDouble(trainingTarget[i]);
        }
        for (int i = 0; i < validationTarget.length; i++) {
            validationgtargetdouble[i] = Double.parseDouble(validationTarget[i]);
        }

        VIF_Tolerance VT = new VIF_Tolerance();
        // Any selected variable with tolerance at or below 0.01 on the training set aborts the run
        // and names the variable.
        VT.get_VIF_TOL(tariningdata);
        double[] TOL = VT.get_TOL();
        for (int i = 0; i < TOL.length; i++) {
            if (TOL[i] <= 0.01) {
                JOptionPane.showMessageDialog(null, "High Colinearity is detected in variable " + indes[i] + ". You may remove it and try again. For now the process will terminate.");
                return;
            }
        }

        Probit_By_MM probit = new Probit_By_MM();
        try {
            // Any exception from the fit is reported with its message, and the method returns
            // without showing results.
            probit.regression(tariningdata, trainingtargetdouble,"yes", precision);
        } catch (Exception e) {
             JOptionPane.showMessageDialog(null, "A fatal error was detected :" + e.getMessage());
            return;
        }
        // beta[0] is the intercept and beta[i + 1] belongs to indes[i], as the scaling loops below
        // assume.
        double[] beta = probit.getbetas();
        // score scaling: points per doubling of the odds and the offset at the reference odds
        double factor = mini / Math.log(2);
        double constant_scaled = maxi - factor * Math.log(oddd);
        Object betas[] = new Object[beta.length];
        for (int p = 0; p < beta.length; p++) {
            betas[p] = decima.format(beta[p]);
        }

        NormalDistribution F = new NormalDistribution(0, 1);
        double[] odds = new double[beta.length];
        odds[0] = F.cumulativeProbability(beta[0]) / (1 - F.cumulativeProbability(beta[0]));
        for (int p = 1; p < beta.length; p++) {
            odds[p] = F.cumulativeProbability(beta[0] + beta[p]) / (1 - F.cumulativeProbability(beta[0] + beta[p]));
        }
        Object odd[] = new Object[odds.length];
        for (int p = 0; p < beta.length; p++) {
            odd[p] = deci.format(odds[p]);
        }

        Object dodd[] = new Object[odds.length];
        for (int p = 0; p < beta.length; p++) {
            dodd[p] = deci.format(odds[p] / odds[0]);
        }
        // Converts each row's WoE into points in place, so indesa no longer holds WoE after this
        // loop. For example, WoE 0.5 × beta 0.8 × 28.85 ≈ 11.54 points.
        for (int i = 0; i < indes.length; i++) {
            for (int p = 0; p < dep.length; p++) {
                indesa[p][i] = indesa[p][i] * beta[i + 1] * factor;
                indesaob[p][i] = decim.format(indesa[p][i]);
            }
        }
        // In the class table, only the odd (score) columns are rescaled, using beta[(i + 1) / 2]:
        // i = 1 uses beta[1] and i = 3 uses beta[2]. Commas are replaced because DecimalFormat may
        // write a decimal comma in some locales. Null padding cells fail to parse and are left as
        // they are.
        Object[][] last_coefficients = GetJTableData.getTableData(temp_table);
        for (int i = 1; i < indes.length * 2; i = i + 2) {
            DescriptiveStatistics ministats = new DescriptiveStatistics();
            for (int p = 0; p < rowcount; p++) {
                try {
                last_coefficients[p][i] = decim.format(Double.parseDouble(last_coefficients[p][i].toString().replaceAll(",", ".")) * beta[((i + 1) / 2)] * factor);
                ministats.addValue(Double.parseDouble(last_coefficients[p][i].toString().replaceAll(",", ".")));
                }catch(Exception d){}
            }
        }
        // The raw intercept is no longer read after the odds step above, so beta[0] can now hold
        // the scaled offset that is added to every score.
        beta[0] = constant_scaled;

        // Score of each row, in both partitions, is the sum of its points plus the offset.
        // indesaob is reset to raw doubles so the second split receives numbers rather than
        // formatted strings.
        double predictedvalues[] = new double[depsa.length];
        for (int p = 0; p < depsa.length; p++) {
            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for (int h = 0; h < indes.length; h++) {
                Sum.addValue(indesa[p][h]);
                indesaob[p][h] = indesa[p][h];
            }
            predictedvalues[p] = Sum.getSum() + beta[0];
        }
        // Splits the point rows with the same labels as before. This relies on Splitting ordering
        // the validation rows the same way as validationTarget.
        part = new Partition();
        part.Splitting(tables.getRowCount(), indes.length, indesaob, Partitions, depsa);
        double[][] validationwiki = part.getvalidationset();
        double[] predictedvalueswiki = new double[validationwiki.length];
        for (int p = 0; p < validationwiki.length; p++) {
            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for (int h = 0; h < indes.length; h++) {
                Sum.addValue(validationwiki[p][h]);
            }
            predictedvalueswiki[p] = Sum.getSum() + beta[0];
        }
        // Formats the per-row points to two decimals for display only; the scores were already
        // computed from the doubles.
        for (int i = 0; i < indesaob.length; i++) {
            for (int j2 = 0; j2 < indesaob[0].length; j2++) {
                indesaob[i][j2] = deci.format(Double.parseDouble(indesaob[i][j2].toString().replaceAll(",", ".")));
            }
        }
        // modelsaska shows class names with their points, and modelsa shows each row's points per
        // selected variable.
        DefaultTableModel modelsaska = new DefaultTableModel(last_coefficients, names);
        DefaultTableModel modelsa = new DefaultTableModel(indesaob, woe_naming);
        // Pairs each validation score with its numeric target, so corrMatrix[0][1] is the
        // score-target correlation on the validation set.
        double[][] dataformatrix = new double[predictedvalueswiki.length][2];
        for (int i = 0; i < predictedvalueswiki.length; i++) {
            dataformatrix[i][0] = (predictedvalueswiki[i]);
            dataformatrix[i][1] = (validationgtargetdouble[i]);
        }
        PearsonsCorrelation pear = new PearsonsCorrelation();
        RealMatrix mpea = pear.computeCorrelationMatrix(dataformatrix);
        PearsonsCorrelation pearv = new PearsonsCorrelation(dataformatrix);
        RealMatrix mpeaVV = pearv.getCorrelationPValues();
        double[][] corrMatrix = mpea.getData();
        double[][] R_pvalue = mpeaVV.getData();
        double Rcorr = corrMatrix[0][1];
        double R_value = R_pvalue[0][1];
        double Rsquare = Rcorr * Rcorr;

        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        double Roc = gh.getquickRoc(predictedvalueswiki, validationgtargetdouble);
        // Gini as a percentage of the validation AUC; for example, AUC 0.75 gives (1.5 − 1) × 100
        // = 50%.
        double gini = (2 * Roc - 1) * 100;
        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";
        double[] SortedValues = gh.getsortedvalues();
        double[] sens_for_roc = gh.getsensitivity();
        double[] spec_for_roc = gh.getspecificityminus();
        double[] difference = gh.getdifference();
        double[] cumulative_population = gh.getcumpop();
        double[] oddss = gh.getodds();
        int[] all_cases = gh.Cases();
        double[] casess = gh.getmaxdiff();
        // casess holds the maximum gap in [0], the index of the case where it occurs in [1], and
        // the score at that case in [2]. These give the K-S distance, the index for the marker
        // lines and the x position of the K-S marker.
        Object Maxdif = deci.format(casess[0]);
        int cases = (int) casess[1];
        double preprob = casess[2];
        int stop_case = 0;
        double[] differencecurve = new double[sens_for_roc.length];
        for (int i = 0; i < sens_for_roc.length; i++) {
            differencecurve[i] = spec_for_roc[cases] + Math.random();
            if (differencecurve[i] > sens_for_roc[i]) {
                differencecurve[i] = sens_for_roc[i];
            }
        }
        // The first case past 95% cumulative population bounds the odds chart. If no case exceeds
        // 95, stop_case stays 0 and that chart has no points.
        for (int l = 0; l < cumulative_population.length; l++) {
            if (cumulative_population[l] > 95) {
                stop_case = l;
                break;
            }
        }

        final XYSeriesCollection dataset = new XYSeriesCollection();
        final XYSeries series_roc = new XYSeries("RoC");
        final XYSeries series_Principal = new XYSeries("Principal");
        // Both curves start at (1, 1). The Principal series plots sensitivity against itself to
        // draw the diagonal.
        series_roc.add(1, 1);
        series_Principal.add(1, 1);
        for (int i = 0; i < sens_for_roc.length; i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
        }
        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);
        final JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + first,
                "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);
        chart.setBackgroundPaint(coloback);
        final XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        final ChartPanel chartPanel = new ChartPanel(chart);

        final XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        final XYSeries series_kolsmisen = new XYSeries(Tar[1]);
        final XYSeries series_kolsmispec = new XYSeries(Tar[0]);
        final XYSeries series_dif = new XYSeries("Max Difference");
        // Plots both cumulative curves against the sorted scores and stops at the first point
        // where both values are 0.
        for (int i = 0; i < sens_for_roc.length; i++) {
            if (spec_for_roc[i] == 0 && sens_for_roc[i] == 0) {
                break;
            }
            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);
        }
        // Vertical segment at the score of maximum separation, drawn between the two curves at
        // that case.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);
        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);
        final JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + first,
                "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);
        chartkolsmi.setBackgroundPaint(coloback);
        final ChartPanel chartPanels = new ChartPanel(chartkolsmi);

        final XYSeriesCollection datasetdifference = new XYSeriesCollection();
        final XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        final XYSeries series_differences = new XYSeries("Max Difference");
        for (int i = 0; i < cumulative_population.length; i++) {
            series_difference.add(cumulative_population[i], difference[i]);
        }
        // Drop line from the maximum difference down to zero at its cumulative population.
        series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases], 0);
        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);
        final JFreeChart chartdifference = ChartFactory.createXYLineChart(
                "Difference of Sensitivity -(1-Specificity) Chart for " + first,
                "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true, true);
        chartdifference.setBackgroundPaint(coloback);
        final ChartPanel chartPanelss = new ChartPanel(chartdifference);

        final XYSeriesCollection datasetodds = new XYSeriesCollection();
        final XYSeries series_odds = new XYSeries(" The Odds");
        for (int i = 0; i < stop_case; i++) {
            series_odds.add(cumulative_population[i], oddss[i]);
        }
        datasetodds.addSeries(series_odds);
        final JFreeChart chartodds = ChartFactory.createXYLineChart(
                "The odds versus cumulative population Chart for " + first,
                "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true, true);
        chartodds.setBackgroundPaint(coloback);
        final ChartPanel chartPanelsss = new ChartPanel(chartodds);

        Object predictedvalue[] = new Object[predictedvalues.length];
        for (int l = 0; l < predictedvalues.length; l++) {
            predictedvalue[l] = deci.format(predictedvalues[l]);
        }
        // One-based case numbers for the per-row table.
        Object RowCounts[] = new Object[dep.length];
        for (int i = 1; i <= dep.length; i++) {
            RowCounts[i - 1] = i;
        }

        String Constant[] = new String[1];
        Constant[0] = "Constant";
        mergearray collectall = new mergearray();
        Object[] both;
        both = new Object[indes.length];
        for (int i = 0; i < indes.length; i++) {
            both[i] = indes[i];
        }
        // Grid for the confusion matrix. Row 0 holds the actual-class headers, rows 1 and 2 the
        // predicted classes, and rows 3–7 the rates filled in by the New Matrix button.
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
        String emptyness[] = new String[3];
        JFrame aframe = new JFrame("Woe-Probit Scorecard with training set of " + trainingTarget.length + " cases and validation set of " + validationTarget.length + " cases");
        // Appends nine rows below the class rows, and DefaultTableModel pads or cuts each one to
        // the column count. Row rowcount stays blank as a separator, and the summary labels and
        // values use rows rowcount + 1 to rowcount + 6 in columns 0 and 1.
        Object row[] = new Object[6];
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.addRow(row);
        modelsaska.setValueAt("Constant", rowcount + 1, 0);
        modelsaska.setValueAt(decim.format(beta[0]), rowcount + 1, 1);
        modelsaska.setValueAt("ROC", rowcount + 2, 0);
        modelsaska.setValueAt(AUC, rowcount + 2, 1);
        modelsaska.setValueAt("Gini", rowcount + 3, 0);
        modelsaska.setValueAt(Genie, rowcount + 3, 1);
        modelsaska.setValueAt("K-S distance", rowcount + 4, 0);
        modelsaska.setValueAt(Maxdif, rowcount + 4, 1);
        modelsaska.setValueAt("R", rowcount + 5, 0);
        modelsaska.setValueAt(deci.format(Rcorr), rowcount + 5, 1);
        modelsaska.setValueAt("R^2", rowcount + 6, 0);
        modelsaska.setValueAt(deci.format(Rsquare), rowcount + 6, 1);

        // Appended after the points columns, so each exported row ends with case number,
        // partition, target and total score.
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Partition", partionali);
        modelsa.addColumn("Target_" + deps, targetValues);
        modelsa.addColumn("Predicted_Value", predictedvalue);
        final DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

        // Cut-off text read when New Matrix is pressed; it is compared with the validation scores.
        final JTextField valueField = new JTextField("Set cut-off", 10);
        JButton button = new JButton("New Matrix");
        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            // confusion matrix of the validation set for the entered cut-off
            private void convertButtonActionPerformed3(ActionEvent jbt) {
                double cutoff;
                // A non-numeric entry shows a message and leaves the matrix as it was.
                try {cutoff = Double.parseDouble(valueField.getText());}
                catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
                double firstcategorycount = 0, firstcnotfirstcategorycount = 0, secondcategorycount = 0, secondnotfirstcategorycount = 0;
                double Sensitivity = 0, Specificity = 0, Classaccuracy = 0, Reject = 0, odds = 0;
                // A validation score strictly above the cut-off is predicted as Tar[0]. A score
                // equal to the cut-off falls on the Tar[1] side.
                for (int i = 0; i < predictedvalueswiki.length; i++) {
                    if (predictedvalueswiki[i] > cutoff) {
                        if (Tar[0].equals(validationTarget[i])) {
                            firstcategorycount = firstcategorycount + 1.0;
                        } else {
                            firstcnotfirstcategorycount = firstcnotfirstcategorycount + 1.0;
                        }
                    } else {
                        if (Tar[1].equals(validationTarget[i])) {
                            secondcategorycount = secondcategorycount + 1.0;
                        } else {
                            secondnotfirstcategorycount = secondnotfirstcategorycount + 1.0;
                        }
                    }
                }
                // Since the target is binary, sensitivity is the share of Tar[0] cases above the
                // cut-off and specificity the share of Tar[1] cases at or below it. For 40 Tar[0]
                // above, 10 Tar[0] below, 30 Tar[1] below and 20 Tar[1] above, this gives
                // sensitivity 80%, specificity 60%, accuracy 70%, rejection 40% and odds 40 / 20 =
                // 2.00. A zero count in a denominator gives NaN or Infinity, not an exception.
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100.0;
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100.0;
                Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                odds = firstcategorycount / firstcnotfirstcategorycount;
                Object Sense = deci.format(Sensitivity) + "%";
                Object Spec = deci.format(Specificity) + "%";
                Object Class = deci.format(Classaccuracy) + "%";
                Object Rej = deci.format(Reject) + "%";
                Object odd = deci.format(odds);
                // Writing through the model updates the visible matrix table at once. Rows are
                // predicted classes and columns are actual classes.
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

        // Left table: per-row points (modelsa). Right table: class points and summary
        // (modelsaska). The matrix table goes into the centre panel.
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
        Border listPanelBordersas = BorderFactory.createTitledBorder("Weights of Evidence - Probit regression approach for "
                + "variable : " + deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        JButton exportlogic = new JButton(" Export logic");

        listPanels.setLayout(new BoxLayout(listPanels,
                BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400, 400));
        chartPanels.setPreferredSize(new Dimension(400, 400));
        chartPanelss.setPreferredSize(new Dimension(400, 400));
        chartPanelsss.setPreferredSize(new Dimension(400, 400));
        JScrollPane js = new JScrollPane(listPanels,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600, 800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);
        listPanels.add(exportlogic);
        // The frame has no native decoration and uses the Swing root pane decoration. Its final
        // size comes from setSize after it is shown.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.pack();
        // The strings are used as BorderLayout position constraints on the content pane.
        aframe.getContentPane().add("East", scrollpanes);
        aframe.getContentPane().add("West", scrollpane);
        aframe.getContentPane().add("Center", js);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        aframe.setSize(1400, 500);
        exportlogic.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent txt) {
                convertButtonActionPerformed(txt);

            }

            private void convertButtonActionPerformed(ActionEvent txt) {
                export_logic_to_Excel t = new export_logic_to_Excel();
                // Passes the class-points table together with its summary rows and the target
                // column name.
                t.prompt(modelsaska, deps);
            }
        });

        export.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent txt) {
                convertButtonActionPerformed(txt);

            }

            // writes the scored cases table as tab-separated text
            private void convertButtonActionPerformed(ActionEvent txt) {
                JFrame lframe = new JFrame();
                FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
                // Blocks until the user picks a file or cancels; on cancel getFile returns null
                // and nothing is written.
                fileDialog.show();
                String dirname = fileDialog.getDirectory();
                String filename = fileDialog.getFile();
                if (filename == null) {
                    return;
                }

                String[] names = new String[tabless.getColumnCount()];
                for (int h = 0; h < tabless.getColumnCount(); h++) {
                    names[h] = tabless.getColumnName(h);
                }
                Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
                String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
                for (int i = 0; i < tabless.getRowCount(); i++) {
                    for (int h = 0; h < tabless.getColumnCount(); h++) {
                        // Every comma becomes a dot, which turns locale decimal commas into dots
                        // but also changes commas inside text values.
                        all_data[i][h] = all_the_data_to_be_exported[i][h].toString();
                        all_data[i][h] = all_data[i][h].replace(",", ".");
                    }
                }
                try {
                    String saveFile = filename;
                    FileWriter writer = new FileWriter(dirname + saveFile);
                    // Header cells are tab-separated, each followed by a tab, including the last
                    // one.
                    for (int h = 0; h < tabless.getColumnCount(); h++) {
                        writer.append(names[h]);
                        writer.append("\t");
                    }
                    writer.append("\n");
                    for (int i = 0; i < tabless.getRowCount(); i++) {
                        for (int h = 0; h < tabless.getColumnCount(); h++) {
                            writer.append(all_data[i][h]);
                            writer.append("\t");
                        }
                        // The break skips the newline after the last row, so the file ends without
                        // one.
                        if (i == tabless.getRowCount() - 1) {
                            break;
                        }
                        writer.append("\n");

                    }
                    writer.close();

                } catch (Exception exc) {
                    // Write errors are only printed to the error stream, and the user is not told.
                    exc.printStackTrace();
                }

            }
        });

    }
}
