/*
 * Builds a weight-of-evidence scorecard from a table. Each predictor column is binned into WOE
 * values, a subset is chosen, a discriminant model weights them, and the weights are rescaled into
 * points per category and a total score per row. The score is checked against the two-category
 * target with a Pearson correlation, a ROC area and Gini value, and Kolmogorov-Smirnov, difference
 * and odds curves, all computed by the helper classes it calls. Results open in a frame with three
 * tables: points per category with summary statistics, points per case with the final score, and a
 * confusion matrix recomputed on demand from a typed cut-off. The button listeners capture locals
 * of the single regress call, so each frame works on the results of the run that opened it.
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

/**
 * The only entry point is regress; apart from three fixed colours, no state is kept in fields
 * between calls.
 */
public class SCORECARD_Discriminant {
    private Color colo = new Color(105, 150, 120);
    /**
     * Colour for table headers, the results panel and the frame background.
     */
    private Color colos = new Color(235, 215, 90);
    /**
     * Light background used for the tables and all four charts.
     */
    private Color coloback = new Color(255, 255, 220);

    /**
     * x is the target column and y the predictor columns of tables; first appears only in chart
     * titles, mini, maxi and odd set the point scale, and bestcases and typos are passed to
     * Most_Predictive to choose the variables.
     */
    public void regress(int x, int[] y, JTable tables, String first, String second, double mini, double maxi, int bestcases, String typos, double odd) {
        Object[][] tableData = GetJTableData.getTableData(tables);
        int maxclasses = 0;
        // calltext2 holds the raw predictor cells as strings, one row per table row and one column
        // per entry of y; calltext3 gets their WOE replacements in the same shape.
        String[][] calltext2 = GetStringMatrix.getvariable(tables.getRowCount(), tableData, y);
        double[][] calltext3 = new double[tables.getRowCount()][y.length];
        // The target is read twice: as numbers for the model and the statistics, and as strings
        // for counting categories and for the cut-off matrix.
        double[] independent = GetVariable.getvariable(tables.getRowCount(), tableData, x);
        int[] classlength = new int[y.length];
        int[] cases = new int[independent.length];
        for (int i = 0; i < independent.length; ++i) {
            cases[i] = (int)independent[i];
        }
        Object[] cases2 = new Object[independent.length];
        for (int i = 0; i < independent.length; ++i) {
            cases2[i] = independent[i];
        }
        String[] dependentes = GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
        String name = tables.getColumnName(x);
        String[] xnames = new String[y.length];
        for (int i = 0; i < y.length; ++i) {
            xnames[i] = tables.getColumnName(y[i]);
        }
        // Distinct target values are gathered in a HashSet; anything other than exactly two, for
        // example a column holding 0, 1 and 2, stops with a message before any model is built.
        Set<String> myset = new HashSet<>();
        for (int i = 0; i < dependentes.length; ++i) {
            myset.add(dependentes[i]);
        }
        Object[] myclass = myset.toArray(new String[myset.size()]);
        int myclasses = myclass.length;
        if (myclasses != 2) {
            JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
            return;
        }
        // The labels are taken in reverse of the set's iteration order, which HashSet does not
        // fix, so which label counts as the first class depends on string hashing; that choice
        // drives the KS series names, the matrix labels and the cut-off counts.
        String[] myclass2 = new String[2];
        myclass2[0] = myclass[1].toString();
        myclass2[1] = myclass[0].toString();
        DecimalFormat decimal7 = new DecimalFormat("0.0000000");
        DecimalFormat decimals = new DecimalFormat("0.0000");
        DecimalFormat decimal2 = new DecimalFormat("0.00");
        DefaultTableModel anotherone = new DefaultTableModel();
        for (int i = 0; i < xnames.length; ++i) {
            String throwaway = xnames[i];
            String[] throwaway2 = new String[tables.getRowCount()];
            for (int kk = 0; kk < tables.getRowCount(); ++kk) {
                throwaway2[kk] = calltext2[kk][i];
            }
            // Make_Woe turns the string column into one WOE value per row, copied into calltext3,
            // and returns the category names and their WOE values, which become a name/score
            // column pair; columns with fewer categories than the longest are left with empty
            // cells below.
            Make_Woe mw = new Make_Woe();
            mw.give_me_woe(dependentes, throwaway2);
            double[] mytestid = mw.get_woe_variable();
            Object[] names = mw.get_woe_names();
            Object[] values = mw.get_woe_classes_ob_dec();
            classlength[i] = names.length;
            mw.get_woe_classes();
            if (i == 0) {
                maxclasses = names.length;
            }
            for (int j = 0; j < tables.getRowCount(); ++j) {
                calltext3[j][i] = mytestid[j];
            }
            anotherone.addColumn(throwaway + "_name", names);
            anotherone.addColumn(throwaway + "_score", values);
        }
        // Most_Predictive chooses variables from the WOE columns using bestcases and typos;
        // finally1 has one row per case and one column per chosen variable, in the order of the
        // names from getnames.
        Most_Predictive select = new Most_Predictive();
        double[][] finally1 = select.select(calltext3, independent, bestcases, xnames, typos);
        String[] myhead = select.getnames();
        // Stripping "_name" makes a name column equal to its variable while score columns keep
        // "_score", so a match at index i is a name column and i + 1 is its score column.
        String[] namescales = new String[anotherone.getColumnCount()];
        for (int kk = 0; kk < namescales.length; ++kk) {
            namescales[kk] = anotherone.getColumnName(kk).replace("_name", "");
        }
        DefaultTableModel anotherone2 = new DefaultTableModel();
        // kkk is the row count of the category table, the largest number of categories among the
        // predictors; it also fixes where the summary rows go later.
        int kkk = anotherone.getRowCount();
        for (int ll = 0; ll < myhead.length; ++ll) {
            for (int i = 0; i < namescales.length; ++i) {
                if (!myhead[ll].equals(namescales[i])) continue;
                Object[] firstentry = new Object[kkk];
                Object[] secondentry = new Object[kkk];
                for (int j = 0; j < kkk; ++j) {
                    // Reads of the padded cells under shorter columns are guarded so a failure
                    // just leaves that entry null.
                    try {
                        firstentry[j] = anotherone.getValueAt(j, i);
                        secondentry[j] = anotherone.getValueAt(j, i + 1);
                    }
                    catch (Exception e) {
                    }
                }
                anotherone2.addColumn(myhead + "_name", firstentry);
                anotherone2.addColumn(myhead + "_score", secondentry);
                break;
            }
        }
        // Header for the points table: each chosen variable followed by its "_sc" column, e.g.
        // Age, Age_sc, Income, Income_sc.
        String[] namesofit = new String[myhead.length * 2];
        int lll = 0;
        for (int tim = 0; tim < myhead.length; ++tim) {
            namesofit[lll] = myhead[tim];
            namesofit[lll + 1] = myhead[tim] + "_sc";
            lll += 2;
        }
        JTable anotherone9 = new JTable(anotherone2);
        Object[][] testdata = new Object[tables.getRowCount()][myhead.length];
        String[] cssss = new String[myhead.length];
        for (int pp = 0; pp < myhead.length; ++pp) {
            cssss[pp] = myhead[pp] + "_sc";
        }
        double[][] testdata2 = new double[myhead.length][tables.getRowCount()];
        for (int i = 0; i < tables.getRowCount(); ++i) {
            for (int j = 0; j < myhead.length; ++j) {
                testdata2[j][i] = finally1[i][j];
            }
        }
        // Tolerance is computed on the chosen WOE columns; a value of 0.01 or less for any
        // variable aborts the whole run with a message naming it.
        VIF_Tolerance giveit = new VIF_Tolerance();
        giveit.get_VIF_TOL(finally1);
        double[] TOL = giveit.get_TOL();
        for (int i = 0; i < TOL.length; ++i) {
            if (!(TOL[i] <= 0.01)) continue;
            JOptionPane.showMessageDialog(null, "High Colinearity is detected in variable " + myhead[i] + ". You may remove it and try again. For now the process will terminate.");
            return;
        }
        New_discriminant myregress = new New_discriminant();
        double[] valor = myregress.discriminate(independent, finally1);
        // flip the sign of the discriminant coefficients
        for (int ii = 0; ii < valor.length; ++ii) {
            valor[ii] = -valor[ii];
        }
        // estim[k] is the coefficient of the k-th chosen variable, counting from 1, and estim[0]
        // the constant, matching the name/score column pairs of the points table.
        double[] estim = new double[valor.length + 1];
        for (int i = 1; i < myhead.length + 1; ++i) {
            estim[i] = valor[i - 1];
        }
        // Java evaluates this as maxi minus (mini / ln 2) times ln(odd); with mini 20, maxi 600
        // and odd 50 the factor is about 28.854, ln 50 about 3.912, and the constant about 600 -
        // 112.88 = 487.12.
        double constantdo = maxi - mini / Math.log(2.0) * Math.log(odd);
        estim[0] = constantdo;
        // Each case's WOE value is overwritten in place with its points, WOE times coefficient
        // times mini / ln 2; e.g. WOE 0.5, coefficient 1.2 and mini 20 give about 17.31. From here
        // finally1 holds points, and the later totals rely on that.
        for (int ii = 0; ii < myhead.length; ++ii) {
            for (int j = 0; j < independent.length; ++j) {
                finally1[j][ii] = finally1[j][ii] * estim[ii + 1] * (mini / Math.log(2.0));
                testdata[j][ii] = decimals.format(finally1[j][ii]);
            }
        }
        // The same scaling is applied to the category WOE values in the score columns (odd
        // indices); column j uses estim[(j + 1) / 2], so column 1 pairs with the first variable
        // and column 3 with the second. Commas become dots before parsing because DecimalFormat
        // follows the default locale, and empty padded cells throw and are skipped.
        Object[][] tabledata6 = GetJTableData.getTableData(anotherone9);
        for (int j = 1; j < 2 * myhead.length; j += 2) {
            DescriptiveStatistics query3 = new DescriptiveStatistics();
            for (int i = 0; i < kkk; ++i) {
                try {
                    tabledata6[i][j] = decimals.format(Double.parseDouble(tabledata6[i][j].toString().replaceAll(",", ".")) * estim[(j + 1) / 2] * (mini / Math.log(2.0)));
                    query3.addValue(Double.parseDouble(tabledata6[i][j].toString().replaceAll(",", ".")));
                }
                catch (Exception e) {
                }
            }
        }
        // A case's score is the sum of its points plus the constant; e.g. points 17.31 and -4.20
        // with constant 487.12 give 500.23.
        double[] finaltest = new double[dependentes.length];
        for (int i = 0; i < dependentes.length; ++i) {
            DescriptiveStatistics query = new DescriptiveStatistics();
            for (int j = 0; j < myhead.length; ++j) {
                query.addValue(finally1[i][j]);
                testdata[i][j] = decimals.format(finally1[i][j]);
            }
            finaltest[i] = query.getSum() + constantdo;
        }
        DefaultTableModel anothertwo12 = new DefaultTableModel(tabledata6, namesofit);
        DefaultTableModel anothertwo = new DefaultTableModel(testdata, cssss);
        // Score and numeric target form a two-column matrix from which Commons Math gives Pearson
        // r, its p-value, and r squared.
        double[][] calltext4 = new double[finaltest.length][2];
        for (int i = 0; i < finaltest.length; ++i) {
            calltext4[i][0] = finaltest[i];
            calltext4[i][1] = independent[i];
        }
        PearsonsCorrelation correlate = new PearsonsCorrelation();
        RealMatrix mycorre = correlate.computeCorrelationMatrix(calltext4);
        PearsonsCorrelation pvalue = new PearsonsCorrelation(calltext4);
        RealMatrix p = pvalue.getCorrelationPValues();
        double[][] r = mycorre.getData();
        double[][] pp = p.getData();
        double correlation = r[0][1];
        double mypvalue = pp[0][1];
        double R = correlation * correlation;
        // Gini_Quick_Calculation returns the ROC area for score against target, and Gini is (2 ×
        // area - 1) in percent, so an area of 0.75 shows as 50.00%. The same object then supplies
        // the sorted scores, the curve arrays and the maximum-difference point, which are read
        // after getquickRoc has run.
        Gini_Quick_Calculation myroc = new Gini_Quick_Calculation();
        double roc = myroc.getquickRoc(finaltest, independent);
        double gini = (2.0 * roc - 1.0) * 100.0;
        Object roc2 = decimals.format(roc);
        Object gini2 = String.valueOf(decimal2.format(gini)) + "%";
        double[] predictes = myroc.getsortedvalues();
        double[] sensitivity = myroc.getsensitivity();
        double[] oneminussensitivity = myroc.getspecificityminus();
        double[] difference = myroc.getdifference();
        double[] cumpop = myroc.getcumpop();
        double[] oddss = myroc.getodds();
        int[] mycases = myroc.Cases();
        // maxdiff packs three values: the largest difference, shown as the K-S distance, its index
        // into the curve arrays, and the score at that index used to place the KS marker.
        double[] maxdiff = myroc.getmaxdiff();
        double maxdiff2 = maxdiff[0];
        Object maxdiff20 = decimal2.format(maxdiff2);
        int indexmaxdiff = (int)maxdiff[1];
        double predicteddiff = maxdiff[2];
        int zero = 0;
        double[] sensitivityminus = new double[sensitivity.length];
        for (int i = 0; i < sensitivity.length; ++i) {
            sensitivityminus[i] = oneminussensitivity[indexmaxdiff] + Math.random();
            if (!(sensitivityminus[i] > sensitivity[i])) continue;
            sensitivityminus[i] = sensitivity[i];
        }
        // zero becomes the first index whose cumulative population exceeds 95%; the odds chart
        // plots only the points before it, so if none exceeds 95% it stays 0 and that chart is
        // empty.
        for (int hh = 0; hh < cumpop.length; ++hh) {
            if (!(cumpop[hh] > 95.0)) continue;
            zero = hh;
            break;
        }
        XYSeriesCollection ddd = new XYSeriesCollection();
        // The ROC series starts at (1, 1); the reference series plots each sensitivity against
        // itself, drawing the diagonal over the same range.
        XYSeries anotherone4 = new XYSeries("RoC");
        XYSeries anotherone5 = new XYSeries("Principal");
        anotherone4.add(1.0, 1.0);
        anotherone5.add(1.0, 1.0);
        for (int i = 0; i < sensitivity.length; ++i) {
            anotherone4.add(oneminussensitivity[i], sensitivity[i]);
            anotherone5.add(sensitivity[i], sensitivity[i]);
        }
        ddd.addSeries(anotherone4);
        ddd.addSeries(anotherone5);
        JFreeChart roccurve = ChartFactory.createXYLineChart("ROC Curve for " + first, "1 - Specificity", "Sensitivity", ddd, PlotOrientation.VERTICAL, true, true, true);
        roccurve.setBackgroundPaint(this.coloback);
        XYPlot plot3 = roccurve.getXYPlot();
        plot3.setBackgroundPaint(Color.lightGray);
        plot3.setDomainGridlinePaint(Color.white);
        plot3.setRangeGridlinePaint(Color.white);
        ChartPanel roc3 = new ChartPanel(roccurve);
        XYSeriesCollection rdd = new XYSeriesCollection();
        XYSeries newSnew9 = new XYSeries(myclass2[0]);
        XYSeries newSnew10 = new XYSeries(myclass2[1]);
        XYSeries anotherone8 = new XYSeries("Max Difference");
        // The KS curves stop at the first point where both cumulative rates are zero; each x value
        // is found by indexing the sorted scores with the case order returned by Cases.
        for (int i = 0; i < sensitivity.length && (oneminussensitivity[i] != 0.0 || sensitivity[i] != 0.0); ++i) {
            newSnew9.add(predictes[mycases[i]], oneminussensitivity[i]);
            newSnew10.add(predictes[mycases[i]], sensitivity[i]);
        }
        // A vertical segment at the score of maximum separation joins the two curves to mark the
        // K-S distance.
        anotherone8.add(predicteddiff, sensitivity[indexmaxdiff]);
        anotherone8.add(predicteddiff, oneminussensitivity[indexmaxdiff]);
        rdd.addSeries(newSnew9);
        rdd.addSeries(newSnew10);
        rdd.addSeries(anotherone8);
        JFreeChart kschart = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for " + first, "Predicted Values", "Cumlative(%)", rdd, PlotOrientation.VERTICAL, true, true, true);
        kschart.setBackgroundPaint(this.coloback);
        ChartPanel ksplot2 = new ChartPanel(kschart);
        XYSeriesCollection qdd = new XYSeriesCollection();
        XYSeries differenceseries = new XYSeries("Sensitivity-(1-Specificity) ");
        XYSeries anotherone3 = new XYSeries("Max Difference");
        for (int i = 0; i < cumpop.length; ++i) {
            differenceseries.add(cumpop[i], difference[i]);
        }
        // A vertical drop from the peak of the difference curve to zero marks the same maximum on
        // the cumulative-population axis.
        anotherone3.add(cumpop[indexmaxdiff], difference[indexmaxdiff]);
        anotherone3.add(cumpop[indexmaxdiff], 0.0);
        qdd.addSeries(differenceseries);
        qdd.addSeries(anotherone3);
        JFreeChart differencechart = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for " + first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", qdd, PlotOrientation.VERTICAL, true, true, true);
        differencechart.setBackgroundPaint(this.coloback);
        ChartPanel differenceplot = new ChartPanel(differencechart);
        XYSeriesCollection sdd = new XYSeriesCollection();
        XYSeries anotherone7 = new XYSeries(" The Odds");
        for (int i = 0; i < zero; ++i) {
            anotherone7.add(cumpop[i], oddss[i]);
        }
        sdd.addSeries(anotherone7);
        JFreeChart oddschart = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for " + first, "Cumlative popuation(%)", "The odds", sdd, PlotOrientation.VERTICAL, true, true, true);
        oddschart.setBackgroundPaint(this.coloback);
        ChartPanel oddsplot = new ChartPanel(oddschart);
        Object[] cssss2 = new Object[finaltest.length];
        for (int i = 0; i < finaltest.length; ++i) {
            cssss2[i] = decimal7.format(finaltest[i]);
        }
        Object[] cssss3 = new Object[independent.length];
        // Case numbers start at 1 for display.
        for (int i = 1; i <= independent.length; ++i) {
            cssss3[i - 1] = i;
        }
        String[] mine = new String[1];
        mine[0] = "Constant";
        new mergearray();
        Object[] bothnames = new Object[myhead.length];
        for (int i = 0; i < myhead.length; ++i) {
            bothnames[i] = myhead[i];
        }
        // Confusion-matrix layout: row 0 holds the two class labels as column heads, rows 1 and 2
        // the counts per predicted class, and rows 3 to 7 the rates filled in by the New Matrix
        // button.
        Object[][] crunch63 = new Object[8][3];
        crunch63[0][1] = myclass2[0];
        crunch63[0][2] = myclass2[1];
        crunch63[1][0] = myclass2[0];
        crunch63[2][0] = myclass2[1];
        crunch63[3][0] = "Sensitivity";
        crunch63[4][0] = "Specificity";
        crunch63[5][0] = "Class_Accuracy";
        crunch63[6][0] = "Rejection_Rate";
        crunch63[7][0] = "Odds";
        String[] crunch64 = new String[3];
        JFrame calculatetwo = new JFrame("Woe-Discriminant analysis Scorecard for for the training set with " + tables.getRowCount() + " cases");
        // Nine blank rows go below the category rows; row kkk stays blank as a separator and rows
        // kkk + 1 to kkk + 6 get the constant, ROC, Gini, K-S distance, R and R squared.
        Object[] bbbb = new Object[6];
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.addRow(bbbb);
        anothertwo12.setValueAt("Constant", kkk + 1, 0);
        anothertwo12.setValueAt(decimals.format(constantdo), kkk + 1, 1);
        anothertwo12.setValueAt("ROC", kkk + 2, 0);
        anothertwo12.setValueAt(roc2, kkk + 2, 1);
        anothertwo12.setValueAt("Gini", kkk + 3, 0);
        anothertwo12.setValueAt(gini2, kkk + 3, 1);
        anothertwo12.setValueAt("K-S distance", kkk + 4, 0);
        anothertwo12.setValueAt(maxdiff20, kkk + 4, 1);
        anothertwo12.setValueAt("R", kkk + 5, 0);
        anothertwo12.setValueAt(decimal2.format(correlation), kkk + 5, 1);
        anothertwo12.setValueAt("R^2", kkk + 6, 0);
        anothertwo12.setValueAt(decimal2.format(R), kkk + 6, 1);
        // After one points column per chosen variable, the per-case table ends with the case
        // number, the numeric target and the score to seven decimals.
        anothertwo.addColumn("Cases", cssss3);
        anothertwo.addColumn("Target_" + name, cases2);
        anothertwo.addColumn("Predicted_Value", cssss2);
        DefaultTableModel anotherway = new DefaultTableModel(crunch63, crunch64);
        JTextField cutoff = new JTextField("Set cut-off", 10);
        JButton ok = new JButton("New Matrix");
        ok.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                this.convertButtonActionPerformed3(e);
            }

            // Scores above the cut-off count as predicted first class and the rest as predicted
            // second class, each split by the actual label; e.g. 40 above and first, 10 above and
            // not first, 30 at or below and second, 20 at or below and not second give sensitivity
            // 66.67%, specificity 75.00%, accuracy 70.00%, rejection 50.00% and odds 4.00.
            private void convertButtonActionPerformed3(ActionEvent evt) {
                // The field has to hold a plain number for parseDouble; with its initial prompt
                // text the parse throws and the table is not updated.
                double cut = Double.parseDouble(cutoff.getText());
                double firstcategorycount = 0.0;
                double firstcnotfirstcategorycount = 0.0;
                double secondcategorycount = 0.0;
                double secondnotfirstcategorycount = 0.0;
                double Sensitivity = 0.0;
                double Specificity = 0.0;
                double Classaccuracy = 0.0;
                double Reject = 0.0;
                double odds = 0.0;
                for (int fff = 0; fff < finaltest.length; ++fff) {
                    if (finaltest[fff] > cut) {
                        if (myclass2[0].equals(dependentes[fff])) {
                            ++firstcategorycount;
                            continue;
                        }
                        ++firstcnotfirstcategorycount;
                        continue;
                    }
                    if (myclass2[1].equals(dependentes[fff])) {
                        ++secondcategorycount;
                        continue;
                    }
                    ++secondnotfirstcategorycount;
                }
                // The divisions are in double, so an empty group gives NaN, and no above-cut cases
                // outside the first class make the odds infinite.
                Sensitivity = firstcategorycount / (firstcategorycount + secondnotfirstcategorycount) * 100.0;
                Specificity = secondcategorycount / (secondcategorycount + firstcnotfirstcategorycount) * 100.0;
                Classaccuracy = (firstcategorycount + secondcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount) * 100.0;
                Reject = (secondcategorycount + secondnotfirstcategorycount) / (firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount) * 100.0;
                odds = firstcategorycount / firstcnotfirstcategorycount;
                Object Sense = String.valueOf(decimal2.format(Sensitivity)) + "%";
                Object Spec = String.valueOf(decimal2.format(Specificity)) + "%";
                Object Class = String.valueOf(decimal2.format(Classaccuracy)) + "%";
                Object Rej = String.valueOf(decimal2.format(Reject)) + "%";
                Object odd = decimal2.format(odds);
                // Rows are the predicted class and columns the actual class, so correct
                // predictions sit on the diagonal of the 2 by 2 block.
                anotherway.setValueAt(firstcategorycount, 1, 1);
                anotherway.setValueAt(firstcnotfirstcategorycount, 1, 2);
                anotherway.setValueAt(secondnotfirstcategorycount, 2, 1);
                anotherway.setValueAt(secondcategorycount, 2, 2);
                anotherway.setValueAt(Sense, 3, 1);
                anotherway.setValueAt(Spec, 4, 1);
                anotherway.setValueAt(Class, 5, 1);
                anotherway.setValueAt(Rej, 6, 1);
                anotherway.setValueAt(odd, 7, 1);
            }
        });
        // Auto-resize mode 0 turns resizing off, so columns keep their widths and the wide tables
        // scroll sideways in their scroll panes.
        JTable first2 = new JTable(anothertwo12);
        first2.getTableHeader().setBackground(this.colos);
        first2.setBackground(this.coloback);
        first2.setAutoResizeMode(0);
        JTable first21 = new JTable(anothertwo);
        first21.setAutoResizeMode(0);
        first21.getTableHeader().setBackground(this.colos);
        first21.setBackground(this.coloback);
        JTable second21 = new JTable(anotherway);
        second21.getTableHeader().setBackground(this.colos);
        second21.setBackground(this.coloback);
        JScrollPane qqq = new JScrollPane(first2);
        JScrollPane lll1 = new JScrollPane(first21);
        JPanel listPanel2 = new JPanel();
        JButton saveer = new JButton("       Export    ");
        listPanel2.setBackground(this.colos);
        Border bb = BorderFactory.createTitledBorder("Discriminant approach for variable : " + name);
        listPanel2.setBorder(bb);
        listPanel2.add(second21);
        listPanel2.add(cutoff);
        listPanel2.add(ok);
        JButton saveer2 = new JButton(" Export logic");
        // BoxLayout axis 1 stacks the matrix, field, button, charts and export buttons vertically;
        // scroll-bar policies 22 and 32 keep both bars always visible.
        listPanel2.setLayout(new BoxLayout(listPanel2, 1));
        roc3.setPreferredSize(new Dimension(400, 400));
        ksplot2.setPreferredSize(new Dimension(400, 400));
        differenceplot.setPreferredSize(new Dimension(400, 400));
        oddsplot.setPreferredSize(new Dimension(400, 400));
        JScrollPane qqqxb = new JScrollPane(listPanel2, 22, 32);
        qqqxb.setPreferredSize(new Dimension(600, 800));
        listPanel2.add(roc3);
        listPanel2.add(ksplot2);
        listPanel2.add(differenceplot);
        listPanel2.add(oddsplot);
        listPanel2.add(saveer);
        listPanel2.add(saveer2);
        // The frame uses Swing's own root-pane decoration instead of the native one; close
        // operation 2 disposes only this frame.
        calculatetwo.setUndecorated(true);
        calculatetwo.getRootPane().setWindowDecorationStyle(5);
        calculatetwo.pack();
        // Points per category sit on the east, per-case points on the west, and the matrix and
        // charts in the scrolling centre.
        calculatetwo.getContentPane().add("East", qqq);
        calculatetwo.getContentPane().add("West", lll1);
        calculatetwo.getContentPane().add("Center", qqqxb);
        calculatetwo.setDefaultCloseOperation(2);
        calculatetwo.setBackground(this.colos);
        calculatetwo.setVisible(true);
        calculatetwo.setSize(1400, 500);
        saveer2.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                this.convertButtonActionPerformed(e);
            }

            private void convertButtonActionPerformed(ActionEvent evt) {
                // The points table, summary rows included, and the target column name are handed
                // to export_logic_to_Excel.
                export_logic_to_Excel ppp = new export_logic_to_Excel();
                ppp.prompt(anothertwo12, name);
            }
        });
        saveer.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                this.convertButtonActionPerformed(e);
            }

            private void convertButtonActionPerformed(ActionEvent evt) {
                JFrame parentFrame = new JFrame();
                // FileDialog mode 1 is a save dialog; the chosen directory and file name are
                // joined directly to form the path.
                FileDialog fd = new FileDialog(parentFrame, "Save", 1);
                fd.show();
                String directory = fd.getDirectory();
                String filerrr = fd.getFile();
                // dialog was cancelled
                if (filerrr == null) {
                    return;
                }
                // The per-case table is written as tab-separated text: a header line, then one
                // line per case with every field followed by a tab, commas turned into dots so
                // locale-formatted numbers read back as decimals, and no newline after the last
                // row.
                String[] savetable = new String[first21.getColumnCount()];
                for (int i = 0; i < first21.getColumnCount(); ++i) {
                    savetable[i] = first21.getColumnName(i);
                }
                Object[][] crunch2 = GetJTableData.getTableData(first21);
                String[][] crunch3 = new String[first21.getRowCount()][first21.getColumnCount()];
                for (int i = 0; i < first21.getRowCount(); ++i) {
                    for (int j = 0; j < first21.getColumnCount(); ++j) {
                        crunch3[i][j] = crunch2[i][j].toString();
                        crunch3[i][j] = crunch3[i][j].replace(",", ".");
                    }
                }
                try {
                    String name = filerrr;
                    FileWriter pp = new FileWriter("" + directory + name);
                    for (int j = 0; j < first21.getColumnCount(); ++j) {
                        pp.append(savetable[j]);
                        pp.append("\t");
                    }
                    pp.append("\n");
                    for (int i = 0; i < first21.getRowCount(); ++i) {
                        for (int j = 0; j < first21.getColumnCount(); ++j) {
                            pp.append(crunch3[i][j]);
                            pp.append("\t");
                        }
                        if (i == first21.getRowCount() - 1) break;
                        pp.append("\n");
                    }
                    pp.close();
                }
                catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
    }
}
