/*
 * Builds a weight-of-evidence scorecard for a two-category target column of a Swing table and
 * shows how it performs on validation rows in a window. regress turns each predictor column into
 * per-row WoE values and keeps the columns picked by Most_Predictive. It splits the rows into
 * training and validation sets, fits an ordinary least squares model on the training rows and
 * rescales its slopes and intercept into score points. Validation scores are summarised by ROC
 * area, Gini, K-S distance and Pearson R, which fill a coefficient table and four JFreeChart line
 * charts. Listeners attached at the end rebuild a confusion matrix for a typed cut-off and export
 * the per-row scores or the coefficient table.
 */
import java.awt.BorderLayout;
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

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Holds the window colours and the per-row partition labels of the latest regress call.
 */
public class SCORECARD_linearvali {
    private Color colo = new Color( 105, 150, 120 );
    /**
     * Header and panel colour of the result window.
     */
    private Color colos = new Color( 235, 215, 90 );
    /**
     * Background of the charts and tables.
     */
    private Color coloback = new Color( 255, 255, 220 );
    /**
     * One partition label per table row, set by each regress call either from the partition column
     * or by findbestpartition; it drives both training/validation splits and the Partition column
     * of the output.
     */
    public String[] Partitions;

    /**
     * Column x is the target and y lists the predictor columns. partition is read only when random
     * is 1 or less; otherwise random goes to findbestpartition. mini, maxi and odd set the score
     * scaling, bestcases and typos go to Most_Predictive, and first titles the charts. The method
     * returns early, after a message dialog, in three cases: the target lacks exactly two distinct
     * values, a training tolerance is 0.01 or lower, or newSampleData throws.
     */
    public void regress( int x, int[] y, int partition, JTable tables, String first, String second, String partition_name, double mini, double maxi, int bestcases, String typos, int random, double odd ) {
        Object[][] A = GetJTableData.getTableData( tables );
        
        int max = 0;
        // Predictor values as text, one row per table row and one column per entry of y, in y's
        // order.
        String[][] indexaki = GetStringMatrix.getvariable( tables.getRowCount(), A, y );
        double[][] indeka = new double[ tables.getRowCount() ][ y.length ];
        double[] dep = GetVariable.getvariable( tables.getRowCount(), A, x );
        int[] classes_length = new int[ y.length ];
        int[] pebint = new int[ dep.length ];
        for ( int i = 0; i < dep.length; i++ ) {
            pebint[ i ] = ( int ) dep[ i ];
        }
        // Numeric target boxed for the Target column of the per-row table.
        Object[] Target = new Object[ dep.length ];
        for ( int i = 0; i < dep.length; i++ ) {
            Target[ i ] = dep[ i ];
        }
        // Same target column as text; the WoE builder, both splits and the confusion matrix work
        // on these strings.
        String[] depsa = GetVariableString.GetVariableString( tables.getRowCount(), A, x );
        String deps = tables.getColumnName( x );
        String[] indels = new String[ y.length ];
        for ( int pe = 0; pe < y.length; pe++ ) {
            indels[ pe ] = tables.getColumnName( y[ pe ] );
        }
        // Reverse natural order puts the larger string first, so for targets "0" and "1" Tar[0] is
        // "1" and Tar[1] is "0". The order is textual, so "9" comes ahead of "10".
        Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
        for ( int u = 0; u < depsa.length; u++ ) {
            targetal.add( depsa[ u ] );
        }
        Object[] Targets = targetal.toArray( new String[ targetal.size() ] );
        int Targetsize = Targets.length;
        // Exactly two labels are required because Tar, the K-S series and the confusion matrix
        // each use just two.
        if ( Targetsize != 2 ) {
            JOptionPane.showMessageDialog( null, "Your Target Variable needs to have excactly '2' distinct categories" );
            return;
        }
        String[] Tar = new String[ 2 ];
        Tar[ 0 ] = Targets[ 0 ].toString();
        Tar[ 1 ] = Targets[ 1 ].toString();
        DecimalFormat decims = new DecimalFormat( "0.0000000" );
        DecimalFormat decim = new DecimalFormat( "0.0000" );
        DecimalFormat deci = new DecimalFormat( "0.00" );
        DefaultTableModel models = new DefaultTableModel();
        // For every predictor, builds per-row WoE values from its text column against the target
        // text and stores its class names and class values as two columns of models.
        for ( int Contbins = 0; Contbins < y.length; Contbins++ ) {
            String Variable_name = indels[ Contbins ];
            String[] Variable = new String[ tables.getRowCount() ];
            for ( int contr = 0; contr < tables.getRowCount(); contr++ ) {
                Variable[ contr ] = indexaki[ contr ][ Contbins ];
            }
            Make_Woe mw = new Make_Woe();
            mw.give_me_woe( depsa, Variable );
            double[] woe_values = mw.get_woe_variable();
            Object[] woe_classes_name = mw.get_woe_names();
            Object[] woe_classes = mw.get_woe_classes_ob_dec();
            classes_length[ Contbins ] = woe_classes_name.length;
            if(Contbins==0)
            {
            max=woe_classes_name.length;
            }

            // Column Contbins of indeka holds predictor Contbins' WoE for each row, so indeka
            // keeps y's column order for the selection step.
            for ( int perola = 0; perola < tables.getRowCount(); perola++ ) {

                indeka[ perola ][ Contbins ] = woe_values[ perola ];
            }
            // DefaultTableModel.addColumn grows the row count to the longest column and leaves
            // shorter columns null below their last class, so rowcount later equals the largest
            // class count. Those null cells make the later rescale parse throw, and its catch
            // leaves them null.
            models.addColumn( Variable_name + "_name", woe_classes_name );
            models.addColumn( Variable_name + "_score", woe_classes );
        }

        Most_Predictive selection = new Most_Predictive();
        // Returns the WoE columns of the chosen predictors, with their names from getnames. Both
        // must keep the same column order, because indes[j] labels column j of indesa and is
        // paired with slope beta[j+1].
        double[][] indesa = selection.select( indeka, dep, bestcases, indels, typos );
        String[] indes = selection.getnames();

        String[] tempnames = new String[ models.getColumnCount() ];

        // Stripping "_name" lets a name column equal its predictor name, while score columns keep
        // "_score". A match therefore lands on a name column, with the matching score column at
        // modu+1.
        for ( int gool = 0; gool < tempnames.length; gool++ ) {
            tempnames[ gool ] = models.getColumnName( gool ).replace( "_name", "" );

        }
        DefaultTableModel modelos = new DefaultTableModel();
        int rowcount = models.getRowCount();

        // Copies the class name and class value columns of each selected predictor into modelos,
        // in indes order.
        for ( int mara = 0; mara < indes.length; mara++ ) {

            for ( int modu = 0; modu < tempnames.length; modu++ ) {

                if ( indes[ mara ].equals( tempnames[ modu ] ) ) {
                    Object[] namakio = new Object[ rowcount ];
                    Object[] scorakio = new Object[ rowcount ];
                    for ( int t = 0; t < rowcount; t++ ) {
                        try {
                            namakio[ t ] = models.getValueAt( t, modu );
                            scorakio[ t ] = models.getValueAt( t, modu + 1 );
                        } catch ( Exception e ) {
                        }
                    }
                    modelos.addColumn( indes + "_name", namakio );
                    modelos.addColumn( indes + "_score", scorakio );
                    break;
                }
            }

        }
        // Headers for the coefficient table: each predictor followed by its "_sc" column, e.g.
        // {"age","age_sc","income","income_sc"} for two predictors.
        String[] names = new String[ indes.length * 2 ];
        int poz = 0;
        for ( int ma = 0; ma < names.length; ma += 2 ) {
            names[ ma ] = indes[ poz ];
            names[ ma + 1 ] = indes[ poz ] + "_sc";
            poz = poz + 1;

        }
        JTable temp_table = new JTable( modelos );

        Object[][] indesaob = new Object[ tables.getRowCount() ][ indes.length ];

        // A random value of 1 or less reads the labels from the partition column; a larger value
        // passes random, the selected WoE columns and the target to findbestpartition.
        if( random <=1 ){
          Partitions=  GetVariableString.GetVariableString( tables.getRowCount(), A, partition );
        }
        else{
        findbestpartition find = new findbestpartition();
        Partitions = find.partitionize( indesa, dep, random );
        }

        Object[] partionali = new Object[ dep.length ];
        for ( int pa = 0; pa < partionali.length; pa++ ) {
            partionali[ pa ] = Partitions[ pa ];
        }

        // Boxes the selected WoE values, since Partition takes Object rows.
        Object[][] data = new Object[ tables.getRowCount() ][ indes.length ];
        for ( int da = 0; da < tables.getRowCount(); da++ ) {
            for ( int j = 0; j < indes.length; j++ ) {
                data[ da ][ j ] = indesa[ da ][ j ];
            }
        }

        Partition part = new Partition();
        // Splits rows by their Partitions label. From this split only the training set and the
        // target text of both sets are used.
        part.Splitting( tables.getRowCount(), indes.length, data, Partitions, depsa );
        double[][] tariningdata = part.gettrainingset();
        String[] trainingTarget = part.gettrainingtarget();
        String[] validationTarget = part.getvalidationtargett();
        double[] trainingtargetdouble = new double[ trainingTarget.length ];
        double[] validationgtargetdouble = new double[ validationTarget.length ];
        // Target labels must be numeric text, or parseDouble throws. These numbers are the
        // regression response and the second column of the correlation.
        for ( int tr = 0; tr < trainingTarget.length; tr++ ) {
            trainingtargetdouble[ tr ] = Double.parseDouble( trainingTarget[ tr ] );
        }
        for ( int va = 0; va < validationTarget.length; va++ ) {
            validationgtargetdouble[ va ] = Double.parseDouble( validationTarget[ va ] );
        }


        // FINDING THE TOL AND VIF

        VIF_Tolerance VT = new VIF_Tolerance();
        // Tolerances are computed on the training WoE columns before the fit, so collinear columns
        // stop the run before any regression.
        VT.get_VIF_TOL( tariningdata );

        double[] TOL = VT.get_TOL();
        for(int fp=0;fp<TOL.length;fp++){
        // The first column with a tolerance of 0.01 or lower is named in the dialog, and regress
        // returns with no window built.
        if(TOL[fp]<=0.01){
        JOptionPane.showMessageDialog(null,  "High Colinearity is detected in variable " + indes[ fp ] + ". You may remove it and try again. For now the process will terminate." );
        return;
         }

        }

        // OLSMultipleLinearRegression fits an intercept by default, so beta[0] is the intercept
        // and beta[j+1] is the slope of selected column j.
        OLSMultipleLinearRegression regression = new OLSMultipleLinearRegression();

        try {
            regression.newSampleData( trainingtargetdouble, tariningdata );
        } catch ( Exception e ) {
            JOptionPane.showMessageDialog( null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx" );
            return;
        }


        double beta[] = regression.estimateRegressionParameters();
        // factor is mini points per doubling of the odds, and the constant puts maxi at odds odd.
        // With mini 20, maxi 600 and odd 50, factor is 20/0.6931 = 28.854 and the constant is 600
        // - 28.854 * 3.912 = 487.12.
        double factor = ( mini / ( Math.log( 2 ) ) );
        double constant_scaled = maxi - factor * Math.log( odd );
        // Turns each WoE value into points in place as woe * slope * factor, e.g. 0.5 * 0.3 *
        // 28.854 = 4.33. From here on indesa holds points, not WoE.
        for ( int coef = 0; coef < indes.length; coef++ ) {
            for ( int woe = 0; woe < dep.length; woe++ ) {
                indesa[ woe ][ coef ] = indesa[ woe ][ coef ] * beta[ coef + 1 ] * factor;
                // This formatted text is replaced by the raw double in the prediction loop below.
                indesaob[ woe ][ coef ] = decim.format( indesa[ woe ][ coef ] );

            }

        }
        // Headers of the per-row point columns, e.g. "age_sc".
        String[] woe_naming = new String[indes.length];
       for(int woe_name=0;woe_name<indes.length;woe_name++){
       woe_naming[woe_name]=indes[woe_name]+"_sc";
        }

        // Reads the class table back in indes order, so column 2k holds predictor k's class names
        // and column 2k+1 its class values.
        Object[][] last_coefficients = GetJTableData.getTableData( temp_table );
        // Scales each class value column like the row values. (kami+1)/2 maps a value column to
        // its slope, so kami 1 uses beta[1] and kami 3 uses beta[2]. Commas become dots so
        // locale-formatted text parses.
        for ( int kami = 1; kami < indes.length * 2; kami += 2 ) {
            DescriptiveStatistics ministats = new DescriptiveStatistics();
            for ( int coefrow = 0; coefrow < rowcount; coefrow++ ) {
                try {
                    last_coefficients[ coefrow ][ kami ] = decim.format( Double.parseDouble( last_coefficients[ coefrow ][ kami ].toString().replaceAll( ",", "." ) ) * beta[ ( kami + 1 ) / 2 ] * factor );
                    ministats.addValue( Double.parseDouble( last_coefficients[ coefrow ][ kami ].toString().replaceAll( ",", "." ) ) );
                } catch ( Exception e ) {
                }
            }
        }



        // The fitted intercept is dropped here. beta[0] now holds the scaled constant, and every
        // later use of beta[0], including the coefficient table, sees that value.
        beta[ 0 ] = constant_scaled;

        // Each row's score is the sum of its points plus the constant. indesaob receives the raw
        // doubles so the second split works on unformatted values.
        double[] predictedvalues = new double[ depsa.length ];
        for ( int posola = 0; posola < depsa.length; posola++ ) {

            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for ( int woes = 0; woes < indes.length; woes++ ) {
                Sum.addValue( indesa[ posola ][ woes ] );
                indesaob[ posola ][ woes ] = indesa[ posola ][ woes ];
            }




            predictedvalues[ posola ] = ( Sum.getSum() ) + beta[ 0 ];

        }

        // ==========================VALIDATION FOR THAT PARTITION=================================

        Partition parts = new Partition();
        // Both splits use the same Partitions and depsa, which keeps validation row b aligned with
        // validationTarget[b] in the correlation, ROC and confusion matrix.
        parts.Splitting( tables.getRowCount(), indes.length, indesaob, Partitions, depsa );

        double[][] validationwiki = parts.getvalidationset();

        double[] predictedvalueswiki = new double[ validationwiki.length ];
        // Validation scores are built from the point columns the same way as predictedvalues.
        for ( int posola = 0; posola < predictedvalueswiki.length; posola++ ) {

            DescriptiveStatistics Sum = new DescriptiveStatistics();
            for ( int woes = 0; woes < indes.length; woes++ ) {
                Sum.addValue( validationwiki[ posola ][ woes ] );
            }




            predictedvalueswiki[ posola ] = ( Sum.getSum() ) + beta[ 0 ];

        }



        // Rounds every point cell to two-decimal text for the per-row table.
        for ( int fa = 0; fa < indesaob.length; fa++ ) {

            for ( int fi = 0; fi < indesaob[ 0 ].length; fi++ ) {

                indesaob[ fa ][ fi ] = deci.format( Double.parseDouble( indesaob[ fa ][ fi ].toString().replaceAll( ",", "." ) ) );
            }
        }
        DefaultTableModel modelsaska = new DefaultTableModel( last_coefficients, names );
        DefaultTableModel modelsa = new DefaultTableModel( indesaob, woe_naming );
        // Pairs each validation score with its numeric target. R[0][1] is their Pearson R and R
        // squared is its square, e.g. R 0.6 gives 0.36.
        double[][] dataformatrix = new double[ predictedvalueswiki.length ][ 2 ];
        for ( int i = 0; i < predictedvalueswiki.length; i++ ) {
            dataformatrix[ i ][ 0 ] = predictedvalueswiki[ i ];
            dataformatrix[ i ][ 1 ] = validationgtargetdouble[ i ];
        }
        PearsonsCorrelation pearson = new PearsonsCorrelation();
        RealMatrix pear = pearson.computeCorrelationMatrix( dataformatrix );
        PearsonsCorrelation pearsonv = new PearsonsCorrelation( dataformatrix );
        RealMatrix pearv = pearsonv.getCorrelationPValues();
        double[][] R = pear.getData();
        double[][] R_pvalue = pearv.getData();
        double Rcorr = R[ 0 ][ 1 ];
        double R_value = R_pvalue[ 0 ][ 1 ];
        double Rsquare = Rcorr * Rcorr;
//=============FOR QUCIK GINI AND ROC=========================
        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        // getquickRoc returns the area under the ROC curve for the validation scores. Gini is 2 *
        // AUC - 1 as a percentage, so an AUC of 0.75 gives 50.00%. The curve arrays below are read
        // from gh after this call.
        double Roc = gh.getquickRoc( predictedvalueswiki, validationgtargetdouble );
        double gini = ( 2 * Roc - 1 ) * 100;
        Object AUC = decim.format( Roc );
        Object Genie = deci.format( gini ) + "%";
        //============ k-S===================================
        double[] SortedValues;
        // These arrays share one index per curve point, so the same index picks matching
        // sensitivity, x value, difference, cumulative population and odds.
        double[] sens_for_roc;
        double[] spec_for_roc;
        double[] difference;
        double[] cumulative_population;
        double[] oddss;
        double[] casess;
        int[] all_cases;
        Object Maxdif;
        int cases;
        double preprob;
        int stop_case = 0;
        SortedValues = gh.getsortedvalues();
        sens_for_roc = gh.getsensitivity();
        spec_for_roc = gh.getspecificityminus();
        difference = gh.getdifference();
        cumulative_population = gh.getcumpop();
        oddss = gh.getodds();
        all_cases = gh.Cases();
        // getmaxdiff packs three values: the K-S distance, the point index where it occurs, and
        // the score at that point. The index and score place the max-difference markers.
        casess = gh.getmaxdiff();
        Maxdif = deci.format( casess[ 0 ] );
        cases = ( int ) casess[ 1 ];
        preprob = casess[ 2 ];

        double[] differencecurve = new double[ sens_for_roc.length ];
        for ( int mi = 0; mi < sens_for_roc.length; mi++ ) {
            differencecurve[ mi ] = spec_for_roc[ cases ] + Math.random();
            if ( differencecurve[ mi ] > sens_for_roc[ mi ] ) {
                differencecurve[ mi ] = sens_for_roc[ mi ];
            }
        }

        // Finds the first point above 95% cumulative population. The odds chart stops before it;
        // if no point passes 95%, stop_case stays 0 and that chart is empty.
        for ( int ico = 0; ico < cumulative_population.length; ico++ ) {


            if ( cumulative_population[ ico ] > 95 ) {
                stop_case = ico;
                break;
            }

        }

        //======Roc Curve===========================================
        XYSeriesCollection dataset = new XYSeriesCollection();
        // An XYSeries built with only a key sorts its points by x, so the (1,1) end point added
        // first still falls into x order.
        XYSeries series_roc = new XYSeries( "RoC" );
        XYSeries series_Principal = new XYSeries( "Principal" );


        series_roc.add( 1, 1 );
        series_Principal.add( 1, 1 );
        for ( int ppi = 0; ppi < sens_for_roc.length; ppi++ ) {
            // ROC points put the getspecificityminus value on the axis labelled 1 - Specificity.
            // The Principal series plots sensitivity against itself to draw the diagonal.
            series_roc.add( spec_for_roc[ ppi ], sens_for_roc[ ppi ] );
            series_Principal.add( sens_for_roc[ ppi ], sens_for_roc[ ppi ] );
        }
        dataset.addSeries( series_roc );
        dataset.addSeries( series_Principal );

        JFreeChart chart = ChartFactory.createXYLineChart( "ROC Curve for " + first, // Title
                "1 - Specificity", // x-axis Label
                "Sensitivity", // y-axis Label
                dataset, // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true, // Show Legend
                true, // Use tooltips
                true ); // Configure chart to generate URLs?
        chart.setBackgroundPaint( coloback );

        XYPlot plot = ( XYPlot ) chart.getXYPlot();
        plot.setBackgroundPaint( Color.lightGray );
        plot.setDomainGridlinePaint( Color.white );
        plot.setRangeGridlinePaint( Color.white );
        ChartPanel chartPanel = new ChartPanel( chart );



        //======Kolmogorov-Smirnov===================================
        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        // The series named after Tar[1] carries the getspecificityminus values and the one named
        // after Tar[0] carries sensitivity, each plotted against the score at all_cases[ppo].
        XYSeries series_kolsmisen = new XYSeries( Tar[ 1 ] );
        XYSeries series_kolsmispec = new XYSeries( Tar[ 0 ] );
        XYSeries series_dif = new XYSeries( "Max Difference" );

        for ( int ppo = 0; ppo < sens_for_roc.length; ppo++ ) {
            // Drawing stops at the first point where both cumulative values are zero.
            if ( spec_for_roc[ ppo ] == 0 && sens_for_roc[ ppo ] == 0 ) {
                break;
            }
            series_kolsmisen.add( SortedValues[ all_cases[ ppo ] ], spec_for_roc[ ppo ] );
            series_kolsmispec.add( SortedValues[ all_cases[ ppo ] ], sens_for_roc[ ppo ] );

        }
        // Two points at the same x draw the vertical max-difference segment between the two
        // curves.
        series_dif.add( preprob, sens_for_roc[ cases ] );
        series_dif.add( preprob, spec_for_roc[ cases ] );

        datasetkolsmi.addSeries( series_kolsmisen );
        datasetkolsmi.addSeries( series_kolsmispec );
        datasetkolsmi.addSeries( series_dif );

        JFreeChart chartkolsmi = ChartFactory.createXYLineChart( "Kolmogorov-Smirnov for " + first, // Title
                "Predicted Values", // x-axis Label
                "Cumlative(%)", // y-axis Label
                datasetkolsmi, // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true, // Show Legend
                true, // Use tooltips
                true ); // Configure chart to generate URLs?
        chartkolsmi.setBackgroundPaint( coloback );
        ChartPanel chartPanels = new ChartPanel( chartkolsmi );
        //==========DIFFERENCE OF Sensitivity -(1-Specificity)==================================================
        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        // Plots the difference against cumulative population, plus a vertical marker from the
        // maximum down to zero.
        XYSeries series_difference = new XYSeries( "Sensitivity-(1-Specificity) " );
        XYSeries series_differences = new XYSeries( "Max Difference" );

        for ( int o = 0; o < cumulative_population.length; o++ ) {
            series_difference.add( cumulative_population[ o ], difference[ o ] );
        }
        series_differences.add( cumulative_population[ cases ], difference[ cases ] );
        series_differences.add( cumulative_population[ cases ], 0 );
        datasetdifference.addSeries( series_difference );
        datasetdifference.addSeries( series_differences );

        JFreeChart chartdifference = ChartFactory.createXYLineChart( "Difference of Sensitivity -(1-Specificity) Chart for " + first, // Title
                "Cumlative popuation(%)", // x-axis Label
                "Difference of Sensitivity -(1-Specificity)", // y-axis Label
                datasetdifference, // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true, // Show Legend
                true, // Use tooltips
                true ); // Configure chart to generate URLs?
        chartdifference.setBackgroundPaint( coloback );
        ChartPanel chartPanelss = new ChartPanel( chartdifference );
        //=====Odds===================================================

        XYSeriesCollection datasetodds = new XYSeriesCollection();
        XYSeries series_odds = new XYSeries( " The Odds" );

        // Odds points run only up to stop_case, which is excluded.
        for ( int l = 0; l < stop_case; l++ ) {
            series_odds.add( cumulative_population[ l ], oddss[ l ] );
        }

        datasetodds.addSeries( series_odds );


        JFreeChart chartodds = ChartFactory.createXYLineChart( "The odds versus cumulative population Chart for " + first, // Title
                "Cumlative popuation(%)", // x-axis Label
                "The odds", // y-axis Label
                datasetodds, // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true, // Show Legend
                true, // Use tooltips
                true ); // Configure chart to generate URLs?
        chartodds.setBackgroundPaint( coloback );
        ChartPanel chartPanelsss = new ChartPanel( chartodds );


        // Two-decimal scores for the Predicted_Value column.
        Object[] predicted_value = new Object[ predictedvalues.length ];
        for ( int gos = 0; gos < predictedvalues.length; gos++ ) {
            predicted_value[ gos ] = deci.format( predictedvalues[ gos ] );

        }
        //=====================================================

        Object[] RowCounts = new Object[ dep.length ];
        // Case numbers start at 1, so n rows are numbered 1 to n.
        for ( int s = 1; s <= dep.length; s++ ) {
            RowCounts[ s - 1 ] = s;

        }
        String[] Constant = new String[ 1 ];
        Constant[ 0 ] = "Constant";


        mergearray m = new mergearray();
        Object[] both = new Object[ indes.length ];

        for ( int zete = 0; zete < indes.length; zete++ ) {
            both[ zete ] = indes[ zete ];


        }

        // Confusion matrix grid. Row 0 holds Targets[0] and Targets[1] as actual-class headings,
        // rows 1 and 2 are labelled with the predicted class, and rows 3 to 7 with metric names.
        // The New Matrix button fills the numbers.
        Object[][] empty = new Object[ 8 ][ 3 ];
        empty[ 0 ][ 1 ] = Targets[ 0 ];
        empty[ 0 ][ 2 ] = Targets[ 1 ];
        empty[ 1 ][ 0 ] = Targets[ 0 ];
        empty[ 2 ][ 0 ] = Targets[ 1 ];
        empty[ 3 ][ 0 ] = "Sensitivity";
        empty[ 4 ][ 0 ] = "Specificity";
        empty[ 5 ][ 0 ] = "Class_Accuracy";
        empty[ 6 ][ 0 ] = "Rejection_Rate";
        empty[ 7 ][ 0 ] = "Odds";
        // Null column identifiers make DefaultTableModel show its default letter headers.
        String[] emptyness = new String[ 3 ];
        JFrame aframe = new JFrame( "Woe-Linear Scorecard with training set of " + trainingTarget.length + " cases and validation set of " + validationTarget.length + " cases" );

        // Nine blank rows go below the class rows. Row rowcount stays blank, rows rowcount+1 to
        // rowcount+6 take Constant, ROC, Gini, K-S distance, R and R^2, and the last two stay
        // blank; with rowcount 5 the constant sits in row 6. addRow fits the six-cell row to the
        // model's column count.
        Object[] row = new Object[ 6 ];
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.addRow( row );
        modelsaska.setValueAt( "Constant", rowcount + 1, 0 );
         modelsaska.setValueAt( decim.format( beta[ 0 ] ) , rowcount + 1, 1 );
          modelsaska.setValueAt( "ROC" , rowcount + 2, 0 );
       modelsaska.setValueAt( AUC , rowcount + 2, 1 );
       modelsaska.setValueAt( "Gini" , rowcount + 3, 0 );
       modelsaska.setValueAt( Genie , rowcount + 3, 1 );
       modelsaska.setValueAt( "K-S distance" , rowcount + 4, 0 );
       modelsaska.setValueAt( Maxdif , rowcount + 4, 1 );
       modelsaska.setValueAt( "R" , rowcount + 5, 0 );
       modelsaska.setValueAt( deci.format( Rcorr ), rowcount + 5, 1 );
       modelsaska.setValueAt( "R^2" , rowcount + 6, 0 );
       modelsaska.setValueAt( deci.format( Rsquare ), rowcount + 6, 1 );
       
       
        // Adds case number, partition label, target and score beside the point columns; each array
        // has one entry per table row.
        modelsa.addColumn( "Cases", RowCounts );
        modelsa.addColumn( "Partition", partionali );
        modelsa.addColumn( "Target_" + deps, Target );
        modelsa.addColumn( "Predicted_Value", predicted_value );
        DefaultTableModel modelsas = new DefaultTableModel( empty, emptyness );
        // Read by the New Matrix button. Text that does not parse as a number makes parseDouble
        // throw in the listener, and the matrix is left as it was.
        final JTextField valueField = new JTextField( "Set cut-off", 10 );
        JButton button = new JButton( "New Matrix" );
        button.addActionListener(  new ActionListener() {
            public void actionPerformed( ActionEvent jbt ) {
                convertButtonActionPerformed3( jbt );
            }

            private void convertButtonActionPerformed3( ActionEvent jbt ) {
                double cutoff = Double.parseDouble( valueField.getText() );

                double firstcategorycount = 0;
                double firstcnotfirstcategorycount = 0;
                double secondcategorycount = 0;
                double secondnotfirstcategorycount = 0;
                double Sensitivity = 0;
                double Specificity = 0;
                double Classaccuracy = 0;
                double Reject = 0;
                Object Sense;
                Object Spec;
                Object Class;
                Object Rej;
                double odds = 0;
                Object odd;

                // Scores above the cut-off are predicted as Tar[0]. Above the cut-off, Tar[0] rows
                // count as firstcategorycount and others as firstcnotfirstcategorycount; at or
                // below it, Tar[1] rows count as secondcategorycount and others as
                // secondnotfirstcategorycount.
                for ( int b = 0; b < predictedvalueswiki.length; b++ ) {
                    if ( predictedvalueswiki[ b ] > cutoff ) {
                        if ( Tar[ 0 ].equals( validationTarget[ b ] ) ) {

                            firstcategorycount++;
                        } else {
                            firstcnotfirstcategorycount++;
                        }
                    } else {
                        if ( Tar[ 1 ].equals( validationTarget[ b ] ) ) {
                            secondcategorycount++;

                        } else {
                            secondnotfirstcategorycount++;
                        }
                    }


                }

                // With those four counts 40, 10, 35 and 15: sensitivity is 40/55 = 72.73%,
                // specificity 35/45 = 77.78%, accuracy 75/100 = 75.00%, rejection 50/100 = 50.00%
                // and odds 40/10 = 4.00. These are double divisions, so a zero denominator yields
                // Infinity or NaN, which is formatted rather than thrown.
                Sensitivity = ( firstcategorycount / ( firstcategorycount + secondnotfirstcategorycount ) ) * 100;
                Specificity = ( secondcategorycount / ( secondcategorycount + firstcnotfirstcategorycount ) ) * 100;
                Classaccuracy = ( firstcategorycount + secondcategorycount ) / ( firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount ) * 100;
                Reject = ( secondcategorycount + secondnotfirstcategorycount ) / ( firstcategorycount + firstcnotfirstcategorycount + secondcategorycount + secondnotfirstcategorycount ) * 100;
                odds = ( firstcategorycount / firstcnotfirstcategorycount );
                Sense = deci.format( Sensitivity ) + "%";
                Spec = deci.format( Specificity ) + "%";
                Class = deci.format( Classaccuracy ) + "%";
                Rej = deci.format( Reject ) + "%";
                odd = deci.format( odds );




                // Row 1 holds the counts predicted as Tar[0] and row 2 the rest; column 1 is
                // actual Tar[0] and column 2 the other class, matching the headings in empty.
                modelsas.setValueAt( firstcategorycount, 1, 1 );
                modelsas.setValueAt( firstcnotfirstcategorycount, 1, 2 );
                modelsas.setValueAt( secondnotfirstcategorycount, 2, 1 );
                modelsas.setValueAt( secondcategorycount, 2, 2 );
                modelsas.setValueAt( Sense, 3, 1 );
                modelsas.setValueAt( Spec, 4, 1 );
                modelsas.setValueAt( Class, 5, 1 );
                modelsas.setValueAt( Rej, 6, 1 );
                modelsas.setValueAt( odd, 7, 1 );


            }
        });
        JTable tablet = new JTable( modelsaska );
        tablet.getTableHeader().setBackground( colos );
        tablet.setBackground( coloback );
        // Auto-resize is off so columns keep their widths and wide tables scroll horizontally.
        tablet.setAutoResizeMode( 0 );
        JTable tabless = new JTable( modelsa );
        tabless.setAutoResizeMode( 0 );
        tabless.getTableHeader().setBackground( colos );
        tabless.setBackground( coloback );
        JTable tablessa = new JTable( modelsas );
        tablessa.getTableHeader().setBackground( colos );
        tablessa.setBackground( coloback );
        JScrollPane scrollpanes = new JScrollPane( tablet );

        JScrollPane scrollpane = new JScrollPane( tabless );

        JPanel listPanels = new JPanel();

        final JButton export = new JButton( "       Export    " );

        listPanels.setBackground( colos );
        Border listPanelBordersas = BorderFactory.createTitledBorder( "Weights of Evidence - linear regression approach for variable : " + deps );
        listPanels.setBorder( listPanelBordersas );
        listPanels.add( tablessa );
        listPanels.add( valueField );
        listPanels.add( button );
        final JButton exportlogic = new JButton( " Export logic" );
        // The vertical BoxLayout stacks the matrix, cut-off field, button, four charts and export
        // buttons in the order they are added.
        listPanels.setLayout( new BoxLayout( listPanels, BoxLayout.Y_AXIS ) );
        chartPanel.setPreferredSize( new Dimension( 400, 400 ) );
        chartPanels.setPreferredSize( new Dimension( 400, 400 ) );
        chartPanelss.setPreferredSize( new Dimension( 400, 400 ) );
        chartPanelsss.setPreferredSize( new Dimension( 400, 400 ) );
        JScrollPane js = new JScrollPane( listPanels, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );

        js.setPreferredSize( new Dimension( 600, 800 ) );

        listPanels.add( chartPanel );
        listPanels.add( chartPanels );
        listPanels.add( chartPanelss );
        listPanels.add( chartPanelsss );
        listPanels.add( export );
        listPanels.add( exportlogic );


        // With the native frame removed, the root pane paints its own title bar and border in the
        // color-chooser dialog style.
        aframe.setUndecorated( true );
        aframe.getRootPane().setWindowDecorationStyle( JRootPane.COLOR_CHOOSER_DIALOG );

        // pack runs before any content is added, so the window's size comes from setSize(1400,
        // 500) after it is shown.
        aframe.pack();

        // Coefficient table on the right, per-row table on the left, matrix and charts in the
        // middle.
        aframe.getContentPane().add( BorderLayout.EAST, scrollpanes );
        aframe.getContentPane().add( BorderLayout.WEST, scrollpane );
        aframe.getContentPane().add( BorderLayout.CENTER, js );


        // Closing disposes only this window.
        aframe.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        aframe.setBackground( colos );
        aframe.setVisible( true );
        aframe.setSize( 1400, 500 );
        exportlogic.addActionListener(  new ActionListener() {
            public void actionPerformed( ActionEvent txt ) {
                convertButtonActionPerformed( txt );
            }

            private void convertButtonActionPerformed( ActionEvent txt ) {

                // Passes the coefficient table model, summary rows included, and the target column
                // name to export_logic_to_Excel.
                export_logic_to_Excel t = new export_logic_to_Excel();
                t.prompt( modelsaska, deps );
                return;
            }
        });

        export.addActionListener(  new ActionListener() {
            public void actionPerformed( ActionEvent txt ) {
                convertButtonActionPerformed( txt );
            }

            private void convertButtonActionPerformed( ActionEvent txt ) {

                JFrame lframe = new JFrame();
                FileDialog f;
                f = new FileDialog( lframe, "Save", FileDialog.SAVE );
                f.show();
                String dirname = f.getDirectory();
                String filename = f.getFile();
                // dialog was cancelled
                if ( filename == null ) {
                    return;
                }
                // Export reads tabless at click time, so it writes the per-row table as displayed,
                // headers first.
                String[] names = new String[ tabless.getColumnCount() ];
                for ( int c = 0; c < tabless.getColumnCount(); c++ ) {
                    names[ c ] = tabless.getColumnName( c );
                }
                Object[][] all_the_data_to_be_exported = GetJTableData.getTableData( tabless );
                String[][] all_data = new String[ tabless.getRowCount() ][ tabless.getColumnCount() ];
                for ( int r = 0; r < tabless.getRowCount(); r++ ) {
                    for ( int c = 0; c < tabless.getColumnCount(); c++ ) {
                        // Every cell is written as text with commas turned into dots, which also
                        // changes any comma inside a label.
                        all_data[ r ][ c ] = all_the_data_to_be_exported[ r ][ c ].toString();
                        all_data[ r ][ c ] = all_data[ r ][ c ].replace( ",", "." );
                    }
                }
                try {
                    String saveFile = filename;
                    // The path is the chosen directory string joined to the file name.
                    FileWriter writer = new FileWriter( dirname + saveFile );
                    // Tab-separated output: each cell, headers included, is followed by a tab, and
                    // rows are separated by newlines, with none after the last row.
                    for ( int c = 0; c < tabless.getColumnCount(); c++ ) {
                        writer.append( names[ c ] );
                        writer.append( "\t" );
                    }
                    writer.append( "\n" );

                    for ( int r = 0; r < tabless.getRowCount(); r++ ) {

                        for ( int c = 0; c < tabless.getColumnCount(); c++ ) {
                            writer.append( all_data[ r ][ c ] );
                            writer.append( "\t" );
                        }
                        if ( r == tabless.getRowCount() - 1 ) {
                            break;
                        }
                        writer.append( "\n" );
                    }

                    writer.close();
                } catch ( Exception exc ) {
                    // Write failures are only printed; the user sees no message.
                    exc.printStackTrace();
                }
                return;
            }
        });
    }
}
