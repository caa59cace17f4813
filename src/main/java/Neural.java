/*
 * Trains a small feed-forward network on chosen columns of a Swing table so that it scores a
 * target column with exactly two categories, then reports the result in windows. regress reads the
 * target and predictor columns and puts the category given by pointer first. It works out a
 * baseline error and trains by resilient propagation while redrawing a live error chart. It then
 * pulls the weights out into a table, scores every row, and builds correlation, AUC/Gini, ROC,
 * Kolmogorov-Smirnov, difference and odds views through helper classes. Two listeners capture the
 * predictions, categories and table models built here: one fills a confusion matrix for a typed
 * cut-off, and one exports the per-case table as tab-separated text.
 */
import java.awt.BorderLayout;
import java.awt.Color;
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
import org.encog.engine.network.activation.ActivationLinear;
import org.encog.engine.network.activation.ActivationTANH;
import org.encog.ml.data.MLData;
import org.encog.ml.data.MLDataPair;
import org.encog.ml.data.MLDataSet;
import org.encog.ml.data.basic.BasicMLDataSet;
import org.encog.neural.networks.BasicNetwork;
import org.encog.neural.networks.layers.BasicLayer;
import org.encog.neural.networks.training.propagation.resilient.ResilientPropagation;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Holds only three colours as state; every call to regress builds its own network, windows and
 * listeners, so separate runs share nothing else.
 */
public class Neural {

    private Color colo = new Color(105, 150, 120);
    /**
     * Header and panel colour used for the tables, the side panel and the frame.
     */
    private Color colos = new Color(235, 215, 90);
    /**
     * Background colour shared by every chart and table built here.
     */
    private Color coloback = new Color(255, 255, 220);


    /**
     * Parameters: x is the target column index, y holds the predictor column indices, first is
     * used in chart titles, pointer names the category to treat as first, iterations caps the
     * training epochs and neurons sets the hidden layer size.
     */
    public void regress(int x, int[] y, JTable tables, String first, String second, String pointer, int iterations, int neurons) {

        Object[][] tableData = GetJTableData.getTableData(tables);
        String[] woe_naming;
        woe_naming = new String[y.length];
        double Rcorr, Rsquare;
        int max = 0;
        // The helpers get the row count, the table data and the column indices, and row i of dep
        // pairs with row i of indeka as one training example.
        double[] dep = GetVariable.getvariable(tables.getRowCount(), tableData, x);
        double[][] indeka = GetVariableMatrix_Checked.getvariable(tables.getRowCount(), tableData, y);
        // The target is reshaped into a one-column matrix because the data set takes its ideal
        // values as a 2D array with one output per row.
        double[][] dep_double = new double[dep.length][1];
        int pebint[] = new int[dep.length];
        for (int i = 0; i < dep.length; i++) {
            dep_double[i][0] = (double) dep[i];
            pebint[i] = (int) dep[i];
        }
        Object[] Target = new Object[dep.length];
        for (int i = 0; i < dep.length; i++) {
            Target[i] = dep[i];
        }
        String depsa[];
        // The target is also read as strings so that categories can be compared as text against
        // pointer and against Tar.
        depsa = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
        String deps = new String();
        deps = tables.getColumnName(x);
        String[] indes = new String[y.length];
        for (int j = 0; j < y.length; j++) {
            indes[j] = tables.getColumnName(y[j]);
            woe_naming[j] = tables.getColumnName(y[j]) + "_Woe";
        }
        // The set collapses the target strings to distinct categories; HashSet order is
        // unspecified, so the order of Targets is arbitrary until pointer is applied.
        Set<String> targetal = new HashSet<>();
        for (int l = 0; l < depsa.length; l++) {
            targetal.add(depsa[l]);
        }
        Object Targets[] = targetal.toArray(new String[targetal.size()]);

        int Targetsize = Targets.length;
        // Anything other than two distinct categories ends the run with a message, before any
        // window or network is created.
        if (Targetsize != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;

        }
        String[] Tar;
        Tar = new String[2];
        // The set order is reversed here and then overridden by pointer, which ends up in Tar[0]
        // whenever it matches a category; for categories "0" and "1" with pointer "1", Tar becomes
        // {"1","0"}. If pointer matches neither, the set order decides.
        Tar[0] = Targets[1].toString();
        Tar[1] = Targets[0].toString();
        try {
            if (Tar[0].equals(pointer)) {
                Tar[0] = pointer;
            }
            if (Tar[1].equals(pointer)) {
                Tar[1] = Tar[0];
                Tar[0] = pointer;
            }
        } catch (Exception u) {
        }
        // Counts follow the order of Targets, not Tar, so principalcount[0] belongs to Targets[0].
        double principalcount[] = new double[Targetsize];
        for (int j = 0; j < Targetsize; j++) {
            for (int i = 0; i < depsa.length; i++) {
                if (Targets[j].equals(depsa[i])) {
                    principalcount[j] = principalcount[j] + 1;
                }
            }
        }

        // Each value is the share of the other category, and the smaller one is the error of
        // always guessing the majority; with 30 and 70 cases, ods1st is 0.7 and ods2nd is 0.3, so
        // principal_error is 0.3.
        double ods1st = 1 - principalcount[0] / (principalcount[0] + principalcount[1]);
        double ods2nd = 1 - principalcount[1] / (principalcount[0] + principalcount[1]);
        double principal_error = (double) 1;
        if (ods1st <= ods2nd) {

            principal_error = ods1st;

        } else {
            principal_error = ods2nd;

        }
        DecimalFormat decima = new DecimalFormat("0.0000000");
        DecimalFormat decim = new DecimalFormat("0.0000");
        DecimalFormat deci = new DecimalFormat("0.00");
        final double[] Iteration_error;
        JTable table, tabless;

        // Filled later from the network in training-set order, so index k matches table row k.
        double predictedvalues[] = new double[depsa.length];

        XYSeriesCollection datasetsa = new XYSeriesCollection();
        XYSeries series_iteration = new XYSeries("Principal");
        // The baseline error is drawn at x = 0 as a reference level for the training curve.
        series_iteration.add(0.0, principal_error);
        datasetsa.addSeries(series_iteration);
        final JFreeChart chart_iteration = ChartFactory.createXYLineChart(
                "Iteration' error History of " + first,
                "Iteration count", "misclassification error", datasetsa,
                PlotOrientation.VERTICAL, true, true, true);
        chart_iteration.setBackgroundPaint(coloback);

        final XYPlot plot_it = (XYPlot) chart_iteration.getPlot();
        plot_it.setBackgroundPaint(Color.lightGray);

        plot_it.setDomainGridlinePaint(Color.white);

        plot_it.setRangeGridlinePaint(Color.white);

        final ChartPanel chartPanel_iteration = new ChartPanel(chart_iteration);
        // The frame is shown before training starts, so the chart inside it can be redrawn during
        // the loop.
        final JFrame aframes = new JFrame("Iteration's error");
        aframes.setUndecorated(true);
        aframes.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframes.getContentPane().add(chartPanel_iteration, BorderLayout.CENTER);
        aframes.pack();
        aframes.setSize(780, 340);
        aframes.setVisible(true);
        aframes.setResizable(false);

        // iterations must be at least 1, because the do-while below writes index 0 before it
        // checks any condition.
        Iteration_error = new double[iterations];
        MLDataSet trainingSet = new BasicMLDataSet(indeka, dep_double);

        BasicNetwork network = new BasicNetwork();
        // No layer has a bias neuron, so each layer's output depends only on the weights read out
        // below, which is what lets the manual tanh recomputation further down reproduce the
        // network.
        BasicLayer inputLayer = new BasicLayer(new ActivationLinear(), false, y.length);
        BasicLayer hiddenLayer = new BasicLayer(new ActivationTANH(), false, neurons);
        BasicLayer outputLayer = new BasicLayer(new ActivationLinear(), false, 1);

        network.addLayer(inputLayer);
        network.addLayer(hiddenLayer);
        network.addLayer(outputLayer);
        network.getStructure().finalizeStructure();

        // reset gives the finalized network random starting weights, so repeated runs on the same
        // data can give different results.
        network.reset();

        final ResilientPropagation train = new ResilientPropagation(network, trainingSet);
        int epoch = 1;

        // Each pass runs one training iteration and stores its error; the loop ends once the error
        // is at most 0.01 or after iterations epochs, so with iterations = 100 epoch stops at 101
        // and Iteration_error is never indexed past 99.
        do {
            train.iteration();
            Iteration_error[epoch - 1] = train.getError();

            // A fresh chart is built on every epoch and holds the baseline point plus the errors
            // of the epochs before the current one, placed at x = 0, 1, 2, and so on.
            XYSeriesCollection datasetsas = new XYSeriesCollection();
            XYSeries series_iterations = new XYSeries("Iterations");
            series_iterations.add(0.0, principal_error);

            for (int j = 0; j < epoch - 1; j++) {
                series_iterations.add(j, Iteration_error[j]);

            }
            datasetsas.addSeries(series_iterations);
            final JFreeChart chart_iterations = ChartFactory.createXYLineChart(
                    "Iteration' error History of " + first,
                    "Iteration count", "misclassification error", datasetsas,
                    PlotOrientation.VERTICAL, true, true, true);
            chart_iterations.setBackgroundPaint(coloback);

            final XYPlot plot_itk = (XYPlot) chart_iterations.getPlot();
            plot_itk.setBackgroundPaint(Color.lightGray);

            plot_itk.setDomainGridlinePaint(Color.white);

            plot_itk.setRangeGridlinePaint(Color.white);

            // The new chart replaces the old one inside the same panel, so the frame opened before
            // training shows progress without being rebuilt.
            chartPanel_iteration.removeAll();
            chartPanel_iteration.setChart(chart_iterations);
            chartPanel_iteration.repaint();
            epoch++;
        } while (train.getError() > 0.01 && epoch < iterations + 1);

        // getWeight(0, j, v) is the weight from input j to hidden neuron v; this numeric copy
        // feeds the tanh recomputation.
        double[][] first_l_weights = new double[y.length][neurons]; //attributes
        // Column 0 of the display copy holds the variable name, so weight v is shifted to column v
        // + 1.
        Object[][] first_l_weight = new Object[y.length][neurons + 1]; //attributes

        for (int j = 0; j < y.length; j++) {

            for (int v = 0; v < neurons; v++) {

                first_l_weights[j][v] = network.getWeight(0, j, v);

                first_l_weight[j][v + 1] = decim.format(network.getWeight(0, j, v));
            }

        }

        for (int j = 0; j < y.length; j++) {

            first_l_weight[j][0] = indes[j];

        }

        String[] namakia = new String[neurons + 1];
        namakia[0] = "Variables";
        for (int j = 1; j < neurons + 1; j++) {

            namakia[j] = "Hidden_neuron_" + j;

        }
        double Second_l_Weights[] = new double[neurons];
        Object Second_l_Weight[] = new Object[neurons];

        for (int j = 0; j < neurons; j++) {

            // Weights from each hidden neuron to the single output neuron, which are used both for
            // display and for the recomputation.
            Second_l_Weights[j] = network.getWeight(1, j, 0);
            Second_l_Weight[j] = decim.format(network.getWeight(1, j, 0));

        }

        DefaultTableModel models = new DefaultTableModel(first_l_weight, namakia);
        // Hidden-to-output weight j is placed in row j of the new column, next to the
        // input-variable rows.
        models.addColumn("Output_Neuron", Second_l_Weight);

// Now it is time to apply those to the training set

        DefaultTableModel modelsa = new DefaultTableModel();

        Object[] predictedvalue = new Object[predictedvalues.length];
        int kalama = 0;

        // The training set is walked in the order its rows were added, so predictedvalues stays
        // aligned with dep and depsa.
        for (MLDataPair pair : trainingSet) {
            final MLData output = network.compute(pair.getInput());

            predictedvalues[kalama] = output.getData(0);
            kalama++;

        }
//Now calculate the tanh matrix for the attributes and neurons//

        double[][] tanh_matrix = new double[tables.getRowCount()][neurons];
        // Each cell is the tanh of the dot product of one row's inputs with one hidden neuron's
        // incoming weights; for inputs (1, 2) and weights (0.5, -0.25) the sum is 0 and the cell
        // is tanh(0) = 0.
        for (int j = 0; j < tables.getRowCount(); j++) {
            for (int b = 0; b < neurons; b++) {
                // A 1 x n row of weights times an n x 1 column of inputs gives a 1 x 1 matrix
                // holding the dot product.
                double row_values[][] = new double[y.length][1];
                double synapses_values[][] = new double[1][y.length];
                for (int vas = 0; vas < y.length; vas++) {

                    row_values[vas][0] = (double) indeka[j][vas];
                    synapses_values[0][vas] = (double) first_l_weights[vas][b];

                }

                RealMatrix m = new Array2DRowRealMatrix(row_values);
                RealMatrix z = new Array2DRowRealMatrix(synapses_values);

                RealMatrix taka = z.multiply(m);
                double[] predictedvaluessd = taka.getColumn(0);
                tanh_matrix[j][b] = Math.tanh((double) predictedvaluessd[0]);
            }
        }

        // Now calculate the predicted values only by the tanh

        double[] predicted_values = new double[depsa.length];

        // Each row's tanh values are multiplied by the hidden-to-output weights; with a linear
        // output and no biases this equals what network.compute returned for that row.
        for (int j = 0; j < depsa.length; j++) {
            double dummy_values[][] = new double[1][neurons];
            double dummy_weights[][] = new double[neurons][1];
            for (int vas = 0; vas < neurons; vas++) {

                dummy_values[0][vas] = (double) tanh_matrix[j][vas];
                dummy_weights[vas][0] = (double) Second_l_Weights[vas];

            }

            RealMatrix m = new Array2DRowRealMatrix(dummy_values);
            RealMatrix z = new Array2DRowRealMatrix(dummy_weights);

            RealMatrix taka = m.multiply(z);
            double[] predictedvaluessd = taka.getColumn(0);
            predicted_values[j] = (double) predictedvaluessd[0];

        }

        // End of predicted only by the tanh 

        double[][] dataformatrix = new double[predictedvalues.length][2];
        // Predictions and the numeric target form two columns so the correlation matrix below
        // compares them directly.
        for (int j = 0; j < predictedvalues.length; j++) {

            dataformatrix[j][0] = predictedvalues[j];
            dataformatrix[j][1] = dep[j];

        }
        // The 2 x 2 matrix has 1 on the diagonal, and the off-diagonal entry R[0][1] is the
        // correlation between prediction and target.
        RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
        double[][] R = pear.getData();
        pearv.getData();
        Rcorr = R[0][1];
        // For example, R = 0.6 gives R^2 = 0.36.
        Rsquare = Rcorr * Rcorr;
        // The predictions are sorted here and passed as the candidate thresholds to the
        // sensitivity/specificity helper.
        DescriptiveStatistics regressionstats = new DescriptiveStatistics();

        for (int j = 0; j < dep.length; j++) {

            regressionstats.addValue(predictedvalues[j]);
        }

        double[] SortedValues = new double[tables.getRowCount()];
        SortedValues = regressionstats.getSortedValues();

        getsensspec roca = new getsensspec();

        // The loops below read sensitivity, specificity, difference, cumulative population and
        // odds with one shared position, so they rely on these arrays being aligned.
        roca.generate(SortedValues, Tar, depsa, predictedvalues);
        double sens_for_roc[] = roca.getsensitivity();
        double spec_for_roc[] = roca.getspecificityminus();
        double difference[] = roca.getdifference();
        double cumulative_population[] = roca.getcumpop();
        double oddss[] = roca.getodds();

        int all_cases[] = roca.Cases();
        double casess[] = roca.getmaxdiff(SortedValues, all_cases);

        Object Maxdif = deci.format(casess[0]); //contains max difference
        int cases = (int) casess[1]; //contains cases that max difference is met
        double preprob = casess[2]; //propability that max difference is met

        int stop_case = 0;

        double[] differencecurve = new double[sens_for_roc.length];

        for (int j = 0; j < sens_for_roc.length; j++) {
            differencecurve[j] = spec_for_roc[cases] + Math.random();
            if (differencecurve[j] > sens_for_roc[j]) {
                differencecurve[j] = sens_for_roc[j];
            }

        }

        // stop_case is the first position whose cumulative population passes 95; if none does, it
        // stays 0 and the odds chart gets no points.
        for (int k3 = 0; k3 < cumulative_population.length; k3++) {
            if (cumulative_population[k3] > 95) {
                stop_case = k3;
                break;
            }
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        XYSeries series_Principal = new XYSeries("Principal");

        // Both series start at (1, 1) so the curve and the diagonal share that corner.
        series_roc.add(1.0, 1.0);
        series_Principal.add(1.0, 1.0);
        for (int i = 0; i < sens_for_roc.length; i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            // Plotting sensitivity against itself draws the y = x reference line that the ROC
            // curve is compared with.
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
        }

        dataset.addSeries(series_roc);
        dataset.addSeries(series_Principal);

        JFreeChart chart = ChartFactory.createXYLineChart(
                "ROC Curve for " + first,
                "1 - Specificity", "Sensitivity", dataset,
                PlotOrientation.VERTICAL, true, true, true);
        chart.setBackgroundPaint(coloback);
        final XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);

        plot.setDomainGridlinePaint(Color.white);

        plot.setRangeGridlinePaint(Color.white);

        final ChartPanel chartPanel = new ChartPanel(chart);

        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        XYSeries series_kolsmisen = new XYSeries(Tar[0]);
        XYSeries series_kolsmispec = new XYSeries(Tar[1]);

        XYSeries series_dif = new XYSeries("Max Difference");

        // Points are added until the first position where both rates are zero, and the x value is
        // the sorted prediction that all_cases picks for that position.
        for (int o = 0; o < sens_for_roc.length; o++) {
            if (spec_for_roc[o] == 0 && sens_for_roc[o] == 0) {
                break;
            }
            series_kolsmisen.add(SortedValues[all_cases[o]], spec_for_roc[o]);
            series_kolsmispec.add(SortedValues[all_cases[o]], sens_for_roc[o]);
        }
        // Two points at the same x, preprob, draw a vertical segment between the two curves at the
        // maximum difference.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);

        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
                "Kolmogorov-Smirnov for " + first,
                "Predicted Values", "Cumlative(%)", datasetkolsmi,
                PlotOrientation.VERTICAL, true, true, true);
        chartkolsmi.setBackgroundPaint(coloback);

        final ChartPanel chartPanels = new ChartPanel(chartkolsmi);

        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries series_differences = new XYSeries("Max Difference");

        for (int o = 0; o < cumulative_population.length; o++) {
            series_difference.add(cumulative_population[o], difference[o]);
        }
        // The second series draws a vertical drop from the maximum difference down to zero at that
        // position's cumulative population.
        series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases], 0.0);

        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);

        JFreeChart chartdifference = ChartFactory.createXYLineChart(
                "Difference of Sensitivity -(1-Specificity) Chart for " + first,
                "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference,
                PlotOrientation.VERTICAL, true, true, true);
        chartdifference.setBackgroundPaint(coloback);

        final ChartPanel chartPanelss = new ChartPanel(chartdifference);

        XYSeriesCollection datasetodds = new XYSeriesCollection();
        XYSeries series_odds = new XYSeries(" The Odds");

        // Odds are plotted only for positions below stop_case, which leaves out the points past
        // the 95 percent mark.
        for (int o = 0; o < stop_case; o++) {
            series_odds.add(cumulative_population[o], oddss[o]);
        }
        datasetodds.addSeries(series_odds);

        JFreeChart chartodds = ChartFactory.createXYLineChart(
                "The odds versus cumulative population Chart for " + first,
                "Cumlative popuation(%)", "The odds", datasetodds,
                PlotOrientation.VERTICAL, true, true, true);
        chartodds.setBackgroundPaint(coloback);

        final ChartPanel chartPanelsss = new ChartPanel(chartodds);

        // Predictions are shown as text with seven decimals in the per-case table, while the
        // numeric array stays unchanged for the statistics.
        for (int j = 0; j < predictedvalues.length; j++) {

            predictedvalue[j] = decima.format(predictedvalues[j]);

        }

        Object[] RowCounts = new Object[dep.length];
        // Case numbers start at 1, so RowCounts[j - 1] holds j.
        for (int j = 1; j <= dep.length; j++) {

            RowCounts[j - 1] = j;

        }

        String[] Constant = new String[1];

        Constant[0] = "Constant";
        new mergearray();

        Object both[] = new Object[indes.length];
        for (int i = 0; i < indes.length; i++) {

            both[i] = indes[i];

        }

        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();

        // Gini is derived from the AUC as 2 * AUC - 1; for example, AUC = 0.75 gives (1.5 - 1) *
        // 100 = 50.00%.
        double Roc = gh.getquickRoc(predictedvalues, dep);

        double gini = (2 * Roc - 1) * 100;
        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";
        // Template for the confusion matrix: row 0 and column 0 hold labels, rows 1 and 2 hold the
        // counts for each category, and rows 3 to 7 hold the rates that the button fills in.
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

        String[] emptyness = new String[3];

        JFrame aframe = new JFrame("Neural networks for the training set");
        Object[] row = new Object[6];

        // base is the row count before the five summary rows are appended, so each statistic lands
        // just below the weight rows.
        int base = models.getRowCount();
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);
        models.addRow(row);

        models.setValueAt("ROC", base, 0);
        models.setValueAt(AUC, base, 1);
        models.setValueAt("Gini", base + 1, 0);
        models.setValueAt(Genie, base + 1, 1);
        models.setValueAt("K-S distance", base + 2, 0);
        models.setValueAt(Maxdif, base + 2, 1);
        models.setValueAt("R", base + 3, 0);
        models.setValueAt(deci.format(Rcorr), base + 3, 1);
        models.setValueAt("R^2", base + 4, 0);
        models.setValueAt(deci.format(Rsquare), base + 4, 1);

        // The per-case table has case number, actual target and prediction in matching row order;
        // the export listener later reads this table.
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Target_" + deps, Target);
        modelsa.addColumn("Predicted_Value", predictedvalue);

        // Add a second matrix //
        final DefaultTableModel modelsas = new DefaultTableModel(empty, emptyness);

        // The field starts with prompt text, so pressing the button before a number is typed only
        // shows the parse message.
        final JTextField valueField = new JTextField("Set cut-off", 10);
        final JButton button = new JButton("New Matrix");
        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(ActionEvent jbt) {
                double cutoff;
                // A non-numeric cut-off stops the handler before any count is changed, which
                // leaves the matrix as it was.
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

                // A prediction above the cut-off counts as a vote for Tar[0], and one at or below
                // counts as Tar[1]; each row then adds to a correct or a wrong count for that
                // side.
                for (int rer = 0; rer < predictedvalues.length; rer++) {
                    if (predictedvalues[rer] > cutoff) {
                        if (Tar[0].equals(depsa[rer])) {
                            firstcategorycount++;
                        } else {
                            firstcnotfirstcategorycount++;
                        }
                    } else {
                        if (Tar[1].equals(depsa[rer])) {
                            secondcategorycount++;
                        } else {
                            secondnotfirstcategorycount++;
                        }
                    }

                }
                // Now we need to calculate sencitivity & specificity of the model //
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100;
                // Sensitivity is the share of actual Tar[0] rows voted Tar[0], and specificity is
                // the share of actual Tar[1] rows voted Tar[1]; with 40 correct and 15 wrong for
                // Tar[0], and 35 correct and 10 wrong for Tar[1], they are 72.73% and 77.78%.
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100;
                // With the same counts, the accuracy is (40 + 35) / 100 = 75.00%.
                Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                // The rejection rate is the share of all rows at or below the cut-off; with the
                // counts above it is (35 + 15) / 100 = 50.00%.
                Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                // The odds are correct Tar[0] votes per wrong one, which is 40 / 10 = 4.00 above;
                // because this is double division, zero wrong votes gives infinity or NaN instead
                // of an exception.
                odds = (firstcategorycount / (firstcnotfirstcategorycount));
                Object Sense = deci.format(Sensitivity) + "%";
                Object Spec = deci.format(Specificity) + "%";
                Object Class = deci.format(Classaccuracy) + "%";
                Object Rej = deci.format(Reject) + "%";
                Object odd = deci.format(odds);
                // Rows are the category voted for and columns the actual category, so cell (1, 2)
                // counts rows voted Tar[0] that are actually something else.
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

        // table shows the weights and summary statistics, and tabless shows the per-case
        // predictions that the export writes out.
        table = new JTable(models);
        table.getTableHeader().setBackground(colos);
        table.setBackground(coloback);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabless = new JTable(modelsa);
        tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabless.getTableHeader().setBackground(colos);
        tabless.setBackground(coloback);
        JTable tablessa = new JTable(modelsas);
        tablessa.getTableHeader().setBackground(colos);
        tablessa.setBackground(coloback);
        JScrollPane scrollpanes = new JScrollPane(table);
        JScrollPane scrollpane = new JScrollPane(tabless);

        JPanel listPanels = new JPanel();
        JButton export = new JButton("Export");
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Neural network approach for variable : " + deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        // The BoxLayout stacks the matrix, field, button, four charts and export button vertically
        // inside the scrollable centre panel.
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanels.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelss.setPreferredSize(new java.awt.Dimension(400, 400));
        chartPanelsss.setPreferredSize(new java.awt.Dimension(400, 400));
        JScrollPane js = new JScrollPane(listPanels, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new java.awt.Dimension(600, 800));

        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);
        aframe.setUndecorated(true);

        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

        // The frame is packed before the tables are added, and its final size comes from the
        // setSize call after it is shown.
        aframe.pack();
        aframe.getContentPane().add(BorderLayout.EAST, scrollpanes);
        aframe.getContentPane().add(BorderLayout.WEST, scrollpane);
        aframe.getContentPane().add(BorderLayout.CENTER, js);
        aframe.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);

        aframe.setVisible(true);
        aframe.setSize(1400, 500);

        //Now for report to text //
        export.addActionListener(new ActionListener() {
            @Override

            public void actionPerformed(ActionEvent txt) {

                convertButtonActionPerformed(txt);

            }

            private void convertButtonActionPerformed(ActionEvent txt) {

                // The file dialog needs an owner frame, so an unshown frame is created only for
                // that purpose.
                JFrame lframe = new JFrame();

                FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
//File Dialog//
                fileDialog.show();

                // The directory is joined directly to the chosen file name to form the path that
                // is written below.
                String dirname = fileDialog.getDirectory();

                String filename = fileDialog.getFile();
                // Dialog was cancelled
                if (filename == null) {
                    return;
                }
                String[] names = new String[tabless.getColumnCount()];
                for (int i = 0; i < tabless.getColumnCount(); i++) {
                    names[i] = tabless.getColumnName(i);
                }
                // The export reads the live cases table, so it writes whatever that model holds
                // when the button is pressed.
                Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);

                String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
                for (int j = 0; j < tabless.getRowCount(); j++) {
                    for (int i = 0; i < tabless.getColumnCount(); i++) {

                        all_data[j][i] = (String) all_the_data_to_be_exported[j][i].toString();
                        // DecimalFormat uses the locale's decimal separator, so commas are turned
                        // into periods to give point-decimal numbers in the text file.
                        all_data[j][i] = all_data[j][i].replace(",", ".");
                    }

                }

                try {
                    String saveFile = filename;

                    // FileWriter creates or overwrites the chosen file.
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
                        // The break skips the newline after the last row, so the file ends without
                        // a trailing line break.
                        if (j == tabless.getRowCount() - 1) {
                            break;
                        }
                        writer.append("\n");
                    }

                    writer.close();

                } catch (Exception exc) {
                    // Write failures are only printed to the console, and the user sees no message
                    // about them.
                    exc.printStackTrace();
                }

            }
        });

    }

}
