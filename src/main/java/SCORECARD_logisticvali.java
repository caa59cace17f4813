/*
 * Builds a points-based scorecard from the rows of a Swing table and shows it in a new window. The
 * single method converts each chosen predictor to per-row Weight of Evidence values, keeps the
 * variables picked by Most_Predictive, splits rows into training and validation sets by partition
 * labels, fits a logistic regression on the training WoE values, and turns each coefficient into
 * points using the caller's scaling parameters. Validation scores then feed the correlation,
 * ROC/Gini and Kolmogorov-Smirnov figures and four charts, and the window adds a cut-off driven
 * confusion matrix and two export buttons. The Partitions field is the only state kept between
 * calls, and each call rewrites it.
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

// builds a WoE based logistic regression scorecard and validates it on a separate partition
public class SCORECARD_logisticvali {
    // colours of the GUI
    private Color colo = new Color(105, 150, 120);
    private Color colos = new Color(235, 215, 90);
    private Color coloback = new Color(255, 255, 220);
    /**
     * Per-row partition labels from the latest call, either read from the partition column or
     * produced by findbestpartition; both Partition splits and the "Partition" output column read
     * it, so it must hold one entry per table row.
     */
    public String Partitions[];

    /**
     * x is the target column index, y the predictor column indices, and partition the label column
     * read only when random is zero or negative; a positive random value makes the partition
     * search run instead. mini, maxi and oddd scale the points (see below), precision goes to the
     * regression, bestcases and typos go to variable selection, and first appears in chart titles.
     * The method returns early, showing a message, when the target does not have exactly two
     * categories, when any training variable has tolerance at or below 0.01, or when the
     * regression throws.
     */
    public void regress(int x, int y[], int partition, JTable tables, String first, String second, String partition_name, double mini, double maxi,
                        double precision, int bestcases, String typos, int random, double oddd) {

        // creates a matrix that is equivalent to the JTable (Object)

        Object matrixa[][] = GetJTableData.getTableData(tables);
        int max = 0;
        // extracts the predictor columns as Strings
        String indexaki[][] = GetStringMatrix.getvariable(tables.getRowCount(), matrixa, y);
        // WoE values of every predictor

        double indeka[][] = new double[tables.getRowCount()][y.length];
        // extract the column of Target Variable as double
        double dep[] = GetVariable.getvariable(tables.getRowCount(), matrixa, x);
        int classes_length[] = new int[y.length];

        // extract the column of Target Variable as integers
        int[] pebint = new int[dep.length];
        for(int i=0;i<dep.length;i++){
            pebint[i] = (int)dep[i];
        }

        // Target values boxed as Objects so they can be added as a table column at the end.
        Object[] Target = new Object[dep.length];
        for(int i=0;i<dep.length;i++){
            Target[i] = dep[i];
        }

        // extract the column of Target Variable as a Strings
        String depsa[] = GetVariableString.GetVariableString(tables.getRowCount(), matrixa, x);
        String deps = tables.getColumnName(x);
        // initialization of names of other variables
        String indels[] = new String[y.length];
        // extract the names of the other Variables
        for (int t = 0; t < y.length; t++) {
            indels[t] = tables.getColumnName(y[t]);
        }

        // a Hashset is used to keep the distinct categories (n) of the Target Variables

        Set<String> targetal = new TreeSet<>(Collections.reverseOrder());
        // The reverse-ordered TreeSet both removes duplicates and sorts categories descending, so
        // for targets "0" and "1" the array below is {"1", "0"}. That order decides which category
        // is Tar[0] in the charts and the confusion matrix.
        for (int G = 0; G < depsa.length; G++) {
            targetal.add(depsa[G]);
        }
        // takes them in the form of Objects and confirms that n=2
        Object[] Targets = targetal.toArray(new String[targetal.size()]);

        int Targetsize = Targets.length;
        // Only exactly two categories are accepted; one category (or three) stops the method
        // before any model is built.
        if (Targetsize != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;
        }

        // the names of the target categories are also stored

        String Tar[] = new String[2];
        Tar[0] = Targets[0].toString();
        Tar[1] = Targets[1].toString();

        DecimalFormat decima = new DecimalFormat("0.0000000");
        DecimalFormat decim = new DecimalFormat("0.0000");
        DecimalFormat deci = new DecimalFormat("0.00");
        // converting each predicator variable to WoE
        // first create a jtable upon which you will place the WoE_scores and their
        // respective classes(bins)

        DefaultTableModel models = new DefaultTableModel();
        // For each predictor the per-row WoE values go into column mama of indeka, and its bins
        // and bin scores become a "_name"/"_score" column pair in models. DefaultTableModel pads
        // shorter columns with null, so the model has as many rows as the variable with the most
        // bins.
        for (int mama = 0; mama < y.length; mama++) {
            // store the variable names
            String Variable_name = indels[mama];
            // rearrange the predicator values, so that extract only the ones of the presently examined variable

            String Variable[] = new String[tables.getRowCount()];

            for (int j = 0; j < tables.getRowCount(); j++) {
                Variable[j] = indexaki[j][mama];
            }
            // create a Make Woe object
            Make_Woe mw = new Make_Woe();
            // give it the existing to it required data to calculate the WoEs of the current variable
            mw.give_me_woe(depsa, Variable);
            // get the WoEs and Names of this variable
            double woe_values[] = mw.get_woe_variable();
            Object woe_classes_name[] = mw.get_woe_names();
            Object woe_classes[] = mw.get_woe_classes_ob_dec();
            classes_length[mama] = woe_classes_name.length;
            if (mama == 0) {

                max = woe_classes_name.length;

            }


            // The WoE array is indexed by row, so it must have one entry for every table row.
            for (int E = 0; E < tables.getRowCount(); E++) {
                // fill the indeks Woe_scores matrix

                indeka[E][mama] = woe_values[E];
            }
            // add some columns so that the Partial Scores of each variable will be placed in the table
            models.addColumn(Variable_name + "_name", woe_classes_name);
            models.addColumn(Variable_name + "_score", woe_classes);
        }
        // select the most predictive variables for the regression

        Most_Predictive selection = new Most_Predictive();
        // indesa holds the WoE columns of the selected variables and getnames returns their names
        // in the same order; every later array indexed by variable (beta, names, woe_naming)
        // follows this order.
        double indesa[][] = selection.select(indeka, dep, bestcases, indels, typos);
        String indes[] = selection.getnames();

        String[] names_nu = new String[models.getColumnCount()];
        for (int sn = 0; sn < names_nu.length; sn++) {
            // Stripping "_name" lets a bin column match its plain variable name, while "_score"
            // columns keep their suffix and never match.
            names_nu[sn] = models.getColumnName(sn).replace("_name", "");
        }
        DefaultTableModel modelos = new DefaultTableModel();
        int rowcount = models.getRowCount();
        // Copies, for each selected variable in selection order, its bin column and the score
        // column right after it into modelos. The try skips cells that cannot be read, and break
        // stops at the first match.
        for (int a = 0; a < indes.length; a++) {
            for (int x2 = 0; x2 < names_nu.length; x2++) {
                if (indes[a].equals(names_nu[x2])) {
                    Object namakio[] = new Object[rowcount];
                    Object scorakio[] = new Object[rowcount];
                    for (int q = 0; q < rowcount; q++) {
                        try {
                            namakio[q] = models.getValueAt(q, x2);
                            scorakio[q] = models.getValueAt(q, x2 + 1);
                        } catch (Exception ex) {
                        }

                    }
                    modelos.addColumn((indes[a] + "_name"), namakio);
                    modelos.addColumn((indes[a] + "_score"), scorakio);
                    break;
                }
            }

        }
        //  for better presentation the Variable_name_name Variable_score should get the form Variable_name_sc
        String names[] = new String[indes.length * 2];

        int wasik = 0;
        // The loop advances f twice per pass, filling pairs: indes {A, B} gives names {A, A_sc, B,
        // B_sc}, matching the column pairs in modelos.
        for (int f = 0; f < names.length; f++) {
            names[f] = indes[wasik];
            if (f < names.length - 1) {
                names[f + 1] = indes[wasik] + "_sc";
            }
            f++;
            wasik++;
        }


        // Wrapping modelos in a JTable lets GetJTableData turn it into an Object matrix further
        // down.
        JTable temp_table = new JTable(modelos);
        // the scaled WoE values of the selected variables
        Object tottipousas1[][] = new Object[tables.getRowCount()][indes.length];
        // a copy of the WoE values of the selected variables
        Object tottipousas[][] = new Object[tables.getRowCount()][indes.length];
        // Boxed copies of the unscaled WoE values. This training input must be taken here, before
        // indesa is overwritten with scaled points further down.
        for (int B = 0; B < tables.getRowCount(); B++) {
            for (int k = 0; k < indes.length; k++) {
                tottipousas[B][k] = indesa[B][k];
            }
        }
        // create a String[] for the names of the whose_woe e.g. 'name' becomes 'name_sc'
        String woe_naming[] = new String[indes.length];
        for (int G = 0; G < indes.length; G++) {
            woe_naming[G] = indes[G] + "_sc";

        }
        // the Partitions are either user defined or found automatically

        if (random <= 0) {
            // user defined Partitions
            Partitions = GetVariableString.GetVariableString(tables.getRowCount(), matrixa, partition);
        } else {
            // find the best partition
            findbestpartition find = new findbestpartition();
            Partitions = find.partitionize(indesa, dep, random);
        }
        // fill the jtable with it
        Object[] partionali = new Object[dep.length];
        for (int H = 0; H < partionali.length; H++) {
            partionali[H] = Partitions[H];
        }
        Partition part = new Partition();
        // Partition gets the row count, the variable count, the WoE rows, the labels and the
        // target strings. Its training rows and training and validation targets are what the model
        // sees.
        part.Splitting(tables.getRowCount(),indes.length,tottipousas,Partitions,depsa);
        double[][] tariningdata = part.gettrainingset();
        String[] trainingTarget= part.gettrainingtarget();
        String[] validationTarget= part.getvalidationtargett();
        double[] trainingtargetdouble = new double[trainingTarget.length];
        double[] validationgtargetdouble = new double[validationTarget.length];
        for(int i=0;i<trainingTarget.length;i++){
            // Target categories must be numeric text; a non-numeric category makes parseDouble
            // throw NumberFormatException, which nothing here catches.
            trainingtargetdouble[i] = Double.parseDouble(trainingTarget[i]);
        }
        for(int i=0;i<validationTarget.length;i++){
            validationgtargetdouble[i] =Double.parseDouble(validationTarget[i]);
        }


        String names_r[] = new String[indes.length + 1];

        VIF_Tolerance VT = new VIF_Tolerance();
        VT.get_VIF_TOL(tariningdata);
        double TOL[] = VT.get_TOL();
        // Terminate if high collinearity is detected in one of the variables
        for (int d = 0; d < TOL.length; d++) {
            // The first variable with tolerance at or below 0.01 aborts the whole run; its name is
            // taken from indes, so TOL is assumed to follow the selection order.
            if (TOL[d] <= 0.01) {
                JOptionPane.showMessageDialog(null, "High Colinearity is detected in variable " + indes[d] + ". You may remove it and try again. For now the process will terminate.");
                return;
            }
        }
        // regression
        Logit_by_MM logit = new Logit_by_MM();
        try{
            logit.regression(tariningdata, trainingtargetdouble, "yes", precision);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "A fatal error was detected :" + ex.getMessage());
            return;
        }
        double beta[] = logit.getbetas();
        // formatted coefficients
        Object betas[] = new Object[beta.length];
        for (int E = 0; E < beta.length; E++) {
            betas[E] = decima.format(beta[E]);
        }
        // create the 	odds of Logistic Regression

        double odds[] = new double[beta.length];
        // With p = 1/(1+e^-b0), the expression p/(1-p) simplifies to e^b0. Each odds[n] is
        // likewise e^(b0+bn), so odds[n]/odds[0] equals e^bn.
        odds[0] = ((1 / (1 + Math.exp(-beta[0]))) / (1 - (1 / (1 + Math.exp(-beta[0])))));
        for (int n = 1; n < beta.length; n++) {
            odds[n] = ((1 / ((1 + Math.exp(-beta[0] - beta[n])))) / (1 - (1 / (1 + Math.exp(-beta[0] - beta[n])))));
        }
        Object odd[] = new Object[odds.length];
        for (int n = 0; n < beta.length; n++) {
            odd[n] = deci.format(odds[n]);
        }
        Object dodd[] = new Object[odds.length];
        // create the odds ratios relative to the constant
        for (int e = 0; e < beta.length; e++) {
            dodd[e] = deci.format(odds[e] / odds[0]);
        }
        // create log(odds ratio)
        for (int e = 0; e < beta.length; e++) {
            // Because odds[e]/odds[0] = e^be, this sets beta[0] to 0 and leaves each beta[n] equal
            // to the fitted coefficient; for example b0 = -1.2 and b1 = 0.8 give odds 0.301 and
            // 0.670, ratio 2.226, and log 0.8.
            beta[e] = Math.log((odds[e] / odds[0]));
        }

        // scaling factor and scaled constant of the scorecard
        double c = mini / Math.log(2);
        double o_score = maxi - c * Math.log(oddd);
        for (int e = 0; e < indes.length; e++) {
            for (int r = 0; r < dep.length; r++) {
                // Each row's WoE becomes its partial score WoE * coefficient * c, for example 0.5
                // * 0.8 * 28.854 = 11.54. indesa is changed in place from here on.
                indesa[r][e] = indesa[r][e] * beta[e + 1] * c;

                tottipousas1[r][e] = decim.format(indesa[r][e]);
            }
        }
        // scale the scores of the classes table as well
        Object[][] last_coefficients = GetJTableData.getTableData(temp_table);
        DescriptiveStatistics ministats = new DescriptiveStatistics();
        // Odd columns are the "_score" columns, and (sik + 1) / 2 maps them to coefficients:
        // column 1 uses beta[1] and column 3 uses beta[2]. Commas are changed to dots because
        // DecimalFormat follows the locale's decimal separator. Padding cells are null, so they
        // throw and are skipped.
        for (int sik = 0; sik < indes.length * 2; sik++) {
            if (sik % 2 != 0) {
                ministats = new DescriptiveStatistics();
                for (int j = 0; j < rowcount; j++) {
                    try {
                        last_coefficients[j][sik] = decim.format((Double.parseDouble(last_coefficients[j][sik].toString().replaceAll(",", ".")) * beta[(sik + 1) / 2]) * c);
                        ministats.addValue(Double.parseDouble(last_coefficients[j][sik].toString().replaceAll(",", ".")));
                    } catch (Exception ex) {

                    }

                }


            }
        }
        // beta[0], which was 0 after the log step, now carries the constant score added to every
        // row's total.
        beta[0] = o_score;
        double predictedvalues[] = new double[depsa.length];
        for (int M = 0; M < depsa.length; M++) {
            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for (int E = 0; E < indes.length; E++) {
                Sum.addValue(indesa[M][E]);
                tottipousas1[M][E] = indesa[M][E];
            }
            // A case's score is the sum of its partial scores plus the constant; with partials
            // 11.54 and -5.20 and constant 487.12 it is 493.46.
            predictedvalues[M] = Sum.getSum() + beta[0];
        }
        Partition parts = new Partition();
        // The second split uses the same labels and row order on the scaled points, so its
        // validation rows line up with validationTarget from the first split.
        parts.Splitting(tables.getRowCount(), indes.length, tottipousas1, Partitions, depsa);
        double validationwiki[][] = parts.getvalidationset();
        double predictedvalueswiki[] = new double[validationwiki.length];
        for (int M = 0; M < validationwiki.length; M++) {
            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for (int E = 0; E < indes.length; E++) {
                Sum.addValue(validationwiki[M][E]);
            }
            predictedvalueswiki[M] = Sum.getSum() + beta[0];
        }
        for (int M = 0; M < tottipousas1.length; M++) {
            for (int N = 0; N < tottipousas1[0].length; N++) {
                // Values are reparsed with commas turned to dots so that locale-formatted numbers
                // parse again, then reformatted to two decimals for display.
                tottipousas1[M][N] = deci.format(Double.parseDouble(tottipousas1[M][N].toString().replaceAll(",", ".")));
            }
        }
        // creates a DefaultTableModel called modelsaska that hold the Coefficients that will be shown at the first Table
        DefaultTableModel modelsaska = new DefaultTableModel(last_coefficients, names);
        // create a new Jtable called modelsa that now holds the tottipousa along with the classes and the scores


        DefaultTableModel modelsa;
        modelsa = new DefaultTableModel(tottipousas1, woe_naming);


         // Column 0 holds the validation scores and column 1 the numeric validation targets; R is
         // their Pearson correlation, and R^2 is its square.
         double[][] dataformatrix = new double[predictedvalueswiki.length][2];
        for (int p = 0; p < predictedvalueswiki.length; p++) {
            dataformatrix[p][0] = predictedvalueswiki[p];
            dataformatrix[p][1] = validationgtargetdouble[p];

        }
        PearsonsCorrelation parson = new PearsonsCorrelation();
        RealMatrix pear = parson.computeCorrelationMatrix(dataformatrix);
        double[][] R = pear.getData();
        double Rcorr = R[0][1];
        double Rsquare = (Rcorr * Rcorr);
        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        double Roc = gh.getquickRoc(predictedvalueswiki, validationgtargetdouble);
        // Gini is derived from the area under the ROC curve: an AUC of 0.75 gives (2 * 0.75 - 1) *
        // 100 = 50%.
        double gini = (2 * Roc - 1) * 100;
        Object AUC = decim.format(Roc);
        Object Genie = deci.format(gini) + "%";
        // The 2 arrays that depict	the scores of the RoC curve
        double SortedValues[] = gh.getsortedvalues();
        double sens_for_roc[] = gh.getsensitivity();
        double spec_for_roc[] = gh.getspecificityminus();
        double difference[] = gh.getdifference();
        double cumulative_population[] = gh.getcumpop();

        double oddss[] = gh.getodds();
        int all_cases[] = gh.Cases();
        double Casess[] = gh.getmaxdiff();
        Object Maxdif = deci.format(Casess[0]);
        // Casess[1] is used below as an index into the rate arrays and Casess[2] as the score
        // where the marker line is drawn.
        int cases = (int) Casess[1];
        double preprob = Casess[2];

        // the example of a bespoke Kolmogorov - Smirnov
        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        XYSeries series_kolsmisen = new XYSeries(Tar[1]);
        XYSeries series_kolsmispec = new XYSeries(Tar[0]);
        XYSeries series_dif = new XYSeries("Max Difference");
        int stop_case = 0;
        double dif_second_series[] = new double[sens_for_roc.length];
        for (int i = 0; i < sens_for_roc.length; i++) {
            dif_second_series[i] = (spec_for_roc[cases]) + Math.random();
            if (dif_second_series[i] > sens_for_roc[i]) {
                dif_second_series[i] = sens_for_roc[i];
            }
        }
        // the odds chart stops where the cumulative population exceeds 95%
        for (int e = 0; e < cumulative_population.length; e++) {
            // If no point passes 95%, stop_case stays 0 and the odds chart gets no points.
            if (cumulative_population[e] > 95) {
                stop_case = e;
                break;
            }
        }

        // and the example of a Reciever Operating Characteristics curve
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries series_roc = new XYSeries("RoC");
        final XYSeries series_Principal = new XYSeries("Principal");
        // Both series begin at (1, 1) before the rate pairs are added; the "Principal" series
        // plots each sensitivity against itself as the diagonal.
        series_roc.add(1, 1);
        series_Principal.add(1, 1);
        for (int i = 0; i < (sens_for_roc.length); i++) {
            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
        }
        // the Kolmogorov - Smirnov curves stop at the first point where both rates are zero
        for (int i = 0; i < (sens_for_roc.length); i++) {
            // The first point where both rates are zero ends the Kolmogorov-Smirnov curves, and
            // later points are not plotted.
            if (spec_for_roc[i] == 0 && sens_for_roc[i] == 0) {
                break;
            }
            // The x value is the sorted score at all_cases[i], so the curves show cumulative rates
            // against score.
            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);
        }
        // Two points at the same score draw a vertical marker between the two curves at the chosen
        // case.
        series_dif.add(preprob, sens_for_roc[cases]);
        series_dif.add(preprob, spec_for_roc[cases]);

        datasetkolsmi.addSeries(series_kolsmisen);
        datasetkolsmi.addSeries(series_kolsmispec);
        datasetkolsmi.addSeries(series_dif);

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
                "Kolmogorov-Smirnov for " + first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);


        chartkolsmi.setBackgroundPaint(coloback);
        ChartPanel chartPanels = new ChartPanel(chartkolsmi);
        dataset.addSeries(series_roc);
        XYPlot plot;
        dataset.addSeries(series_Principal);
        JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for " + first, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);
        chart.setBackgroundPaint(coloback);
        plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        ChartPanel chartPanel = new ChartPanel(chart);


        XYSeriesCollection datasetdifference = new XYSeriesCollection();


        XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries series_differences = new XYSeries("Max Difference");
        for (int i = 0; i < cumulative_population.length; i++) {
            series_difference.add(cumulative_population[i], difference[i]);

        }


        // The second point drops the marker to zero at the same population value.
        series_differences.add(cumulative_population[cases], difference[cases]);
        series_differences.add(cumulative_population[cases], 0);
        datasetdifference.addSeries(series_difference);
        datasetdifference.addSeries(series_differences);
        JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true, true);
        chartdifference.setBackgroundPaint(coloback);
        ChartPanel chartPanelss = new ChartPanel(chartdifference);
        XYSeriesCollection datasetodds = new XYSeriesCollection();

        XYSeries series_odds = new XYSeries(" The Odds");

        for (int i = 0; i < stop_case; i++) {
            series_odds.add(cumulative_population[i], oddss[i]);

        }

        datasetodds.addSeries(series_odds);
        JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true, true);
        chartodds.setBackgroundPaint(coloback);
        ChartPanel chartPanelsss = new ChartPanel(chartodds);
        // formatted predicted values of all cases
        Object[] predictedvalue = new Object[predictedvalues.length];
        for (int i = 0; i < predictedvalues.length; i++) {
            predictedvalue[i] = deci.format(predictedvalues[i]);
        }
        // case numbers starting from 1
        Object[] RowCounts = new Object[dep.length];
        // Case numbers run from 1 to the row count, in table row order.
        for (int i = 1; i <= dep.length; i++) {
            RowCounts[i - 1] = i;
        }
        String[] Constant = new String[1];
        Constant[0] = "Constant";
        Object[] both = new Object[indes.length];
        for (int i = 0; i < indes.length; i++) {
            both[i] = indes[i];
        }
        JFrame aframe = new JFrame("Woe-Logistic Scorecard with training set of " + trainingTarget.length + " cases and validation set of " + validationTarget.length +  " cases");
        // modelsaska also holds the constant along with some statistics
        Object rows[] = new Object[6];
        // Seven empty rows are appended after the rowcount coefficient rows. Row rowcount stays
        // blank as a spacer, and rows rowcount+1 to rowcount+6 hold labels in column 0 and values
        // in column 1.
        modelsaska.addRow(rows); // for 1 row
        modelsaska.addRow(rows); // for 2 row
        modelsaska.addRow(rows); // for 3 row
        modelsaska.addRow(rows); // for 4 row
        modelsaska.addRow(rows); // for 5 row
        modelsaska.addRow(rows); // for 6 row
        modelsaska.addRow(rows); // for 7 row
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
        // adds some Columns to the last table
        // which depict the selected method of Partition
        modelsa.addColumn("Cases", RowCounts);
        modelsa.addColumn("Partition", partionali);
        modelsa.addColumn("Target" + "_" + deps, Target);
        modelsa.addColumn("Predicted_Value", predictedvalue);
        //////// confusion matrix
        Object odss[][] = new Object[8][3];
        odss[0][1] = Targets[0];
        odss[0][2] = Targets[1];
        odss[1][0] = Targets[0];
        odss[2][0] = Targets[1];
        odss[3][0] = "Sensitivity";
        odss[4][0] = "Specificity";
        odss[5][0] = "Class_Accuracy";
        odss[6][0] = "Rejection_Rate";
        odss[7][0] = "Odds";

        // sensisptivity is equal to  firstcategorycount/(firstcategorycount+secondnotfirstcategorycount)
        // specificity is equal to  secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount)
        // Accuracy is equal to  (firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)
        // Reject_rate is equal to  (secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)
        // odds is equal to  (firstcategorycount)/(firstcnotfirstcategorycount)
        String[] ento = new String[3];
        // With all identifiers null, DefaultTableModel shows default column letters as headers.
        DefaultTableModel modelsas = new DefaultTableModel(odss, ento);
        final JTextField valueField = new JTextField("Set cut-off", 10);
        final JButton button = new JButton("New Matrix");

        // Clicking reads the cut-off and rebuilds the matrix from the validation scores only; the
        // cut-off is in score points, not probability.
        button.addActionListener(new ActionListener() {


            @Override
            public void actionPerformed(ActionEvent jbt) {
                convertButtonActionPerformed3(jbt);
            }

            private void convertButtonActionPerformed3(ActionEvent jbt) {
                double cutoff;
                // The field starts with the text "Set cut-off", so clicking before entering a
                // number only shows the message.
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
                for (int q = 0; q < predictedvalueswiki.length; q++) {
                    // A score above the cut-off predicts Tar[0]. With Targets {"1", "0"}, a
                    // validation case scored 510 against cut-off 500 counts in row 1, column 1 if
                    // its target is "1" and in row 1, column 2 otherwise.
                    if (predictedvalueswiki[q] > cutoff) {
                        if (Tar[0].equals(validationTarget[q])) {
                            firstcategorycount = firstcategorycount + 1;

                        } else {
                            firstcnotfirstcategorycount = firstcnotfirstcategorycount + 1;

                        }

                    } else {

                        if (Tar[1].equals(validationTarget[q])) {
                            secondcategorycount = secondcategorycount + 1;
                        } else {
                            secondnotfirstcategorycount = secondnotfirstcategorycount + 1;


                        }
                    }
                }
                // The counts are doubles, so an empty group divides 0 by 0 to NaN, and odds with
                // no mismatches above the cut-off become Infinity, instead of throwing.
                Sensitivity = (firstcategorycount / (firstcategorycount + secondnotfirstcategorycount)) * 100;
                Specificity = (secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount)) * 100;
                Classaccuracy = ((firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                Reject = ((secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount)) * 100;
                odds = (firstcategorycount / firstcnotfirstcategorycount);
                Object Sense = deci.format(Sensitivity) + "%";
                Object Spec = deci.format(Specificity) + "%";
                Object Class = deci.format(Classaccuracy) + "%";
                Object Rej = deci.format(Reject) + "%";
                Object odd = deci.format(odds);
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




        // The coefficient table goes to the East of the frame, the per-case table to the West, and
        // the matrix, charts and buttons to the centre scroll pane.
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
        //-----------------------------------------------------------------------------------------
        JScrollPane scrollpanes = new JScrollPane(tablet);



        JScrollPane scrollpane = new JScrollPane(tabless);


        // hold JPanel
        final JPanel listPanels = new JPanel();
        JButton export = new JButton("       Export    ");

        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Weights of Evidence - logistic regression approach for variable : " + deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add(tablessa);
        listPanels.add(valueField);
        listPanels.add(button);
        JButton exportlogic = new JButton(" Export logic");
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
        chartPanel.setPreferredSize(new Dimension(400, 400));
        chartPanels.setPreferredSize(new Dimension(400, 400));
        chartPanelss.setPreferredSize(new Dimension(400, 400));
        chartPanelsss.setPreferredSize(new Dimension(400, 400));
        JScrollPane js = new JScrollPane(listPanels, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600, 800));
        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
        listPanels.add(export);
        listPanels.add(exportlogic);
        // adds components to main frame
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(
                JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.pack();
        aframe.getContentPane().add("East", scrollpanes);
        aframe.getContentPane().add("West", scrollpane);
        aframe.getContentPane().add("Center", js);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setBackground(colos);
        aframe.setVisible(true);
        // The size set here after pack and setVisible becomes the window's size.
        aframe.setSize(1400, 500);

        exportlogic.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent txt) {
                convertButtonActionPerformed(txt);
            }

            private void convertButtonActionPerformed(ActionEvent txt) {
                // Exports the coefficient table, including the constant and statistics rows, along
                // with the target column name.
                export_logic_to_Excel t = new export_logic_to_Excel();
                t.prompt(modelsaska,deps);

            }
        });

        export.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent txt) {
                convertButtonActionPerformed(txt);
            }

            private void convertButtonActionPerformed(ActionEvent txt) {
                JFrame lframe = new JFrame();
                FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
                // The save dialog blocks until the user picks a file or cancels, and a cancel
                // leaves the file name null.
                fileDialog.show();
                String dirname = fileDialog.getDirectory();
                String filename = fileDialog.getFile();
                // the dialog was cancelled
                if (filename == null) {
                    return;
                }
                String[] names = new String[tabless.getColumnCount()];
                for (int j = 0; j < tabless.getColumnCount(); j++) {
                    names[j] = tabless.getColumnName(j);
                }
                // add now the data
                Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);

                // Every cell is turned to text and commas become dots, so decimals are written
                // with a dot whatever the locale.
                String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
                for (int j = 0; j < tabless.getRowCount(); j++) {
                    for (int k = 0; k < tabless.getColumnCount(); k++) {
                        all_data[j][k] = all_the_data_to_be_exported[j][k].toString();
                        all_data[j][k] = all_data[j][k].replace(",", ".");
                    }
                }
                try {
                    String saveFile = (filename);
                    FileWriter writer = new FileWriter(dirname + saveFile);
                    // Writes a tab-separated file: a header row, then one line per case, each
                    // value followed by a tab.
                    for (int j = 0; j < tabless.getColumnCount(); j++) {
                        writer.append(names[j]);
                        writer.append("\t");


                    }
                    writer.append("\n");

                    for (int j = 0; j < tabless.getRowCount(); j++) {

                        for (int k = 0; k < tabless.getColumnCount(); k++) {
                            writer.append(all_data[j][k]);
                            writer.append("\t");
                        }
                        // The break after the last row means the file does not end with a newline.
                        if (j == tabless.getRowCount() - 1) {
                            break;
                        }
                        writer.append("\n");
                    }
                    writer.close();

                } catch (Exception exc) {
                    exc.printStackTrace();


                }
            }
        });
    }

}
