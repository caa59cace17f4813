/*
 * Builds a weight-of-evidence scorecard from chosen columns of a Swing table and shows the results
 * in one window. regress uses Make_Woe to turn each chosen predictor into per-row WoE values, then
 * sums them into a per-row score. It compares that score with a two-category target through
 * Pearson correlation, an AUC and Gini from Gini_Quick_Calculation, and sensitivity, specificity
 * and K-S figures from getsensspec. Four JFreeChart plots, a per-row table, a per-class table with
 * summary metrics and a cut-off matrix share one undecorated frame. A button rebuilds the cut-off
 * matrix from the stored scores, and an export button writes the per-row table as tab-separated
 * text.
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

/**
 * The only fields are three colors shared by the tables, panels and charts; regress keeps all
 * other data in locals, so calls share no state.
 */
public class Woe_SCORECARD {
    //colors
    private Color colo = new Color(105, 150, 120);
    /**
     * colos paints table headers, the centre panel and the frame background.
     */
    private Color colos = new Color(235,215,  90);
    /**
     * coloback is the background of every chart and of all three tables.
     */
    private Color coloback = new Color(255, 255, 220); 
    /**
     * x is the target column index and y holds the predictor column indices in tables; first only
     * appears in chart titles, and pointer names the target category that should become Tar[0].
     * All per-row arrays below follow the table's current row order.
     */
    public void regress (int x, int[] y, JTable tables, String first, String second, String pointer) {
        Object[][] A = GetJTableData.getTableData(tables);
        String[] indes;
        int m;
        int[] xint;
        int max=0;
        indes = new String[y.length];
        String[] woe_naming = new String[y.length];
        // indexaki holds the predictor cells as strings, with column kgh for y[kgh]; indesa and
        // indesaob take the numeric and formatted WoE in the same shape.
        String[][] indexaki= GetStringMatrix.getvariable(tables.getRowCount(), A, y);
        double[][] indesa = new double[tables.getRowCount()][y.length];
        Object[][] indesaob = new Object[tables.getRowCount()][y.length];
        // The target is read twice: as numbers (dep) for the correlation and Gini steps, and below
        // as strings (depsa) for matching categories.
        double[] dep = GetVariable.getvariable(tables.getRowCount(), A, x);
        double[][] dep_double = new double[dep.length][1];
        for (m=0; m<dep.length;m++){
            dep_double[m][0] = dep[m];
        }
        xint = new int[dep.length];
        for(m=0;m<dep.length;m++){
            xint[m]=(int) dep[m];
        }
        Object[] Target = new Object[dep.length];
        for(m=0;m<dep.length;m++){
            Target[m] = dep[m];
        }   
        // Predictor names head the per-class table; the "_Woe" names head the per-row WoE columns
        // of the left table.
        for(m=0;m<indes.length;m++){
            indes[m]=tables.getColumnName(y[m]);
            woe_naming[m]=tables.getColumnName(y[m])+"_Woe";
        }    
        String[] depsa = GetVariableString.GetVariableString(tables.getRowCount(), A, x);
        //get target names//
        String deps=new String();
        deps=tables.getColumnName(x);
        // A HashSet gathers the distinct target strings, so the order from toArray follows
        // hashing, not table order; the pointer step below fixes which category comes first.
        Set<String> targetal = new HashSet<String>();
        for (m = 0; m < depsa.length; m++) {
	    targetal.add(depsa[m]);
	}
        Object[] Targets = targetal.toArray(new String[targetal.size()]);
        int Targetsize = Targets.length;
        // Exactly two categories are needed; any other count shows a message and returns before
        // any window is built.
        if(Targetsize!=2){
           JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
           return;
        }
        // Tar takes the two categories in reverse set order. If pointer matches Tar[1], the pair
        // is swapped so pointer ends in Tar[0]; if it matches neither, the set order stands.
        String[] Tar = new String[2];
        Tar[0]=Targets[1].toString();
        Tar[1]=Targets[0].toString();
        try{
        if(Tar[0].equals(pointer)){
           Tar[0]=pointer;}
        if(Tar[1].equals(pointer)){
           Tar[1]=Tar[0];
           Tar[0]=pointer;      
        }
        }
        catch(Exception e){
        }
        // Seven decimals for predicted scores, four for WoE, information value and AUC, two for
        // percentages, K-S, R and R^2.
        DecimalFormat decima = new DecimalFormat("0.0000000");  // format decimals
        DecimalFormat decim = new DecimalFormat("0.0000");  // format decimals
        DecimalFormat deci = new DecimalFormat("0.00");  // format decimals
        // The right-hand table gets two columns per predictor: its class names and, beside them,
        // their WoE values.
        final DefaultTableModel models = new DefaultTableModel();//table model of right frame
        for (int kgh = 0; kgh < y.length; kgh++) {
            String Variable_name=indes[kgh];
            String[] Variable = new String[tables.getRowCount()];
            for (m=0; m<tables.getRowCount();m++){
                Variable[m]=indexaki[m][kgh];
            }
            // A fresh Make_Woe for each predictor is fed every target string and this predictor's
            // strings; the getters below read what give_me_woe computed, so it must run first.
            Make_Woe mw = new Make_Woe();
            mw.give_me_woe(depsa, Variable);
            double[] woe_values = mw.get_woe_variable(); 
            mw.get_woe_names_st();
            Object[] woe_classes_name = mw.get_woe_names(); 
            Object[] woe_classes = mw.get_woe_classes_ob(); 
            double Info = mw.get_information_value();
            // One extra slot holds the information value. Example: 3 classes give rows 0-2 for the
            // classes and row 3 for "Info_Value_<name>", with the value to four decimals.
            Object[] new_Class = new Object[woe_classes_name.length+1];
            Object[] new_Class_value = new Object[woe_classes_name.length+1];
            for(int hjj=0;hjj<woe_classes_name.length;hjj++){
                new_Class[hjj]=woe_classes_name[hjj];
                new_Class_value[hjj]=woe_classes[hjj];
            }
            new_Class[woe_classes_name.length]="Info_Value_"+Variable_name;
            new_Class_value[woe_classes_name.length]=decim.format(Info);
            mw.get_woe_classes(); 
            // max is the class count of the first predictor only; the summary rows placed later
            // sit just below that predictor's information-value row in columns 0 and 1.
            if(kgh==0){
               max=woe_classes_name.length;
            }
            // Each row's WoE for this predictor is kept both as a number for scoring and as a
            // four-decimal string for display.
            for (m=0; m<tables.getRowCount();m++){
                indesa[m][kgh]=woe_values[m];
                indesaob[m][kgh]=decim.format(woe_values[m]);
            }
            // Adding a column with data grows the model to the longest column, so the table is as
            // tall as the predictor with the most classes plus one.
            models.addColumn(Variable_name+"_name",new_Class);
            models.addColumn(Variable_name+"_Woe",new_Class_value);
        }
        DefaultTableModel modelsa = new DefaultTableModel(indesaob,woe_naming);//table model of left frame
        // A row's score is the plain sum of its WoE values over all predictors. Example: WoE 0.40
        // and -0.15 give a score of 0.25.
        double[] predictedvalues = new double[depsa.length];
        for(int l=0;l<depsa.length;l++){
            DescriptiveStatistics  Sum = new DescriptiveStatistics();
            for (int j=0; j<y.length;j++){
                Sum.addValue(indesa[l][j]);
            }
            predictedvalues[l]=Sum.getSum();
        }
        //Coefficient of correlation,R, R^2//
        double[][] dataformatrix = new double [predictedvalues.length][2];
        for(int r=0;r<predictedvalues.length;r++){
            dataformatrix[r][0]=predictedvalues[r];
            dataformatrix[r][1]=dep[r];
        }
        PearsonsCorrelation pear = new PearsonsCorrelation();
        RealMatrix r = pear.computeCorrelationMatrix(dataformatrix); 
        RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
        double[][] R = r.getData(); 
        double[][] R_pvalue = pearv.getData(); 
        double Rcorr=R[0][1];     
        double R_value=R_pvalue[0][1],Rsquare;
        Rsquare=Rcorr*Rcorr;    
        //Complete Coefficient of correlation,R, R^2//    
        DescriptiveStatistics regressionstats = new DescriptiveStatistics();
        for(int l=0;l<dep.length;l++){
            regressionstats.addValue(predictedvalues[l]);
        }
        double[] SortedValues = new double[tables.getRowCount()];
        SortedValues = regressionstats.getSortedValues();
        // generate must run before the getters. all_cases maps each curve point to a position in
        // SortedValues; casess[0] is the K-S distance shown, casess[1] the point index used to
        // place every max-difference marker, and casess[2] the marker's x position on the score
        // axis.
        getsensspec roca   = new getsensspec();
        roca.generate(SortedValues, Tar, depsa, predictedvalues);  
        double[] sens_for_roc = roca.getsensitivity();  
        double[] spec_for_roc = roca.getspecificityminus();  
        double[] difference   = roca.getdifference();  
        double[] cumulative_population  = roca.getcumpop();
        double[] oddss = roca.getodds();
        int[] all_cases = roca.Cases();
        double[] casess = roca.getmaxdiff(SortedValues,all_cases); // Kolmogorow-Smirnov
        Object Maxdif = deci.format(casess[0]);
        int cases = (int) casess[1];
        double preprob = casess[2];
        int stop_case = 0;
        double[] differencecurve = new double[sens_for_roc.length];
        for (m=0; m<sens_for_roc.length;m++){
            differencecurve [m] = spec_for_roc[cases]+Math.random();
            if(differencecurve[m]>sens_for_roc[m]){
               differencecurve[m]=sens_for_roc[m];
            }
        }
        // stop_case is the first index whose cumulative population exceeds 95, and the odds chart
        // plots only points before it; if no point exceeds 95 it stays 0 and that chart is empty.
        for(int l=0;l<cumulative_population.length;l++){
            if(cumulative_population[l]>95){
               stop_case=l;
               break;
            }
        }
        ///draw-ROC-figure///
        XYSeriesCollection dataset = new XYSeriesCollection();
        // The ROC series starts at (1,1) and plots sensitivity against the values from
        // getspecificityminus, labelled 1 - Specificity; Principal plots each sensitivity against
        // itself, giving the diagonal reference line.
        final XYSeries series_roc = new XYSeries("RoC");
        final XYSeries series_Principal = new XYSeries("Principal");
        series_roc.add(1,1);//sets starting point
        series_Principal.add(1,1);//sets starting point
        for(m=0;m<sens_for_roc.length;m++){
            series_roc.add(spec_for_roc[m],sens_for_roc[m]);
            series_Principal.add(sens_for_roc[m],sens_for_roc[m]);
        }
        dataset.addSeries(series_roc);  
        dataset.addSeries(series_Principal);  
        JFreeChart chart = ChartFactory.createXYLineChart(  
        "ROC Curve for "+ first,  //Title
        "1 - Specificity",   //x-axis Label
        "Sensitivity",            //y-axis Label  
        dataset,                   //Dataset for the series  
        PlotOrientation.VERTICAL,  //Plot Orientation  
        true,                      //Show Legend  
        true,                      //Use tooltips  
        true                       //Configure chart to generate URLs?  
        );  
        chart.setBackgroundPaint(coloback); 
        // Only the ROC chart gets the gray plot area with white gridlines; the other charts set
        // just the outer background.
        XYPlot plot = (XYPlot) chart.getXYPlot();                               
        plot.setBackgroundPaint(Color.lightGray);                                    
        plot.setDomainGridlinePaint(Color.white);                                     
        plot.setRangeGridlinePaint(Color.white);
        ChartPanel chartPanel = new ChartPanel( chart);
        //draw Kolmogorov-Smirnov Curve//
        XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
        // The two K-S curves are named after Tar[0] and Tar[1] and both use the sorted score at
        // each point as x.
        final XYSeries series_kolsmisen = new XYSeries(Tar[0]);
        final XYSeries series_kolsmispec = new XYSeries(Tar[1]);
        final XYSeries series_dif = new XYSeries("Max Difference");
        // Plotting stops at the first point where both rates are zero, so that point and all later
        // ones are left out.
        for(m=0;m<sens_for_roc.length;m++){    
            if(spec_for_roc[m] == 0 && sens_for_roc[m]==0){
               break;
            } 
            series_kolsmisen.add(SortedValues[all_cases[m]],spec_for_roc[m]);
            series_kolsmispec.add(SortedValues[all_cases[m]],sens_for_roc[m]);
        } 
        // Two points with the same x draw a vertical segment between the two curves at index
        // cases, marking the largest gap.
        series_dif.add(preprob,sens_for_roc[cases]);  
        series_dif.add(preprob,spec_for_roc[cases]);    
        datasetkolsmi.addSeries(series_kolsmisen);  
        datasetkolsmi.addSeries(series_kolsmispec);  
        datasetkolsmi.addSeries(series_dif); 
        JFreeChart chartkolsmi = ChartFactory.createXYLineChart(  
        "Kolmogorov-Smirnov for "+ first,  //Title
        "Predicted Values",   //x-axis Label
        "Cumlative(%)",            //y-axis Label  
        datasetkolsmi,                   //Dataset for the series  
        PlotOrientation.VERTICAL,  //Plot Orientation  
        true,                      //Show Legend  
        true,                      //Use tooltips  
        true                       //Configure chart to generate URLs?  
        );  
        chartkolsmi.setBackgroundPaint(coloback); 
        ChartPanel chartPanels = new ChartPanel( chartkolsmi );
        //draws Difference figure//
        XYSeriesCollection datasetdifference = new XYSeriesCollection();
        final XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");    
        final XYSeries series_differences = new XYSeries("Max Difference");
        for(m=0;m<cumulative_population.length;m++){   
            series_difference.add(cumulative_population[m],difference[m]);  
        }  
        // As in the K-S chart, the marker is a vertical drop from the largest difference down to
        // zero at the same cumulative population.
        series_differences.add(cumulative_population[cases],difference[cases]);  
        series_differences.add(cumulative_population[cases],0);  
        datasetdifference.addSeries(series_difference); 
        datasetdifference.addSeries(series_differences); 
        JFreeChart chartdifference = ChartFactory.createXYLineChart(  
        "Difference of Sensitivity -(1-Specificity) Chart for "+ first,  //Title
       "Cumlative popuation(%)",   //x-axis Label
       "Difference of Sensitivity -(1-Specificity)",            //y-axis Label  
        datasetdifference,                   //Dataset for the series  
        PlotOrientation.VERTICAL,  //Plot Orientation  
        true,                      //Show Legend  
        true,                      //Use tooltips  
        true                       //Configure chart to generate URLs?  
        );  
        chartdifference.setBackgroundPaint(coloback);
        ChartPanel chartPanelss = new ChartPanel( chartdifference);
        //draws Odds figure//
        XYSeriesCollection datasetodds = new XYSeriesCollection();
        final XYSeries series_odds = new XYSeries(" The Odds");
        for(m=0;m<stop_case;m++){
            series_odds.add(cumulative_population[m],oddss[m]);
        }   
        datasetodds.addSeries(series_odds); 
        JFreeChart chartodds = ChartFactory.createXYLineChart(  
        "The odds versus cumulative population Chart for "+ first,  //Title
       "Cumlative popuation(%)",   //x-axis Label
       "The odds",            //y-axis Label  
        datasetodds,                   //Dataset for the series  
        PlotOrientation.VERTICAL,  //Plot Orientation  
        true,                      //Show Legend  
        true,                      //Use tooltips  
        true                       //Configure chart to generate URLs?  
        );  
        chartodds.setBackgroundPaint(coloback); 
        ChartPanel chartPanelsss = new ChartPanel( chartodds );
        ///table list//
        Object[] predictedvalue = new Object[predictedvalues.length];
        Object[] RowCounts = new Object[dep.length];
        for(m=0;m<predictedvalues.length;m++){
            predictedvalue[m]=decima.format(predictedvalues[m]);
        }    
        for(m=0;m<dep.length;m++){
            RowCounts[m]=m+1;
        }  
        String[] Constant = new String[1];
        Constant[0]="Constant";
        new mergearray();
        Object[] both = new Object[indes.length];
        for(m=0;m<indes.length;m++){
            both[m]=indes[m];
        }
        // Gini is derived from the AUC as (2*AUC - 1)*100; an AUC of 0.75 gives 0.5, shown as
        // "50.00%".
        Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
        double Roc =gh.getquickRoc (predictedvalues,  dep);
        double gini = (Roc*2)-1;
        gini=gini*100;    //gini
        Object AUC = decim.format(Roc);//displays ROC
        Object Genie=deci.format(gini)+"%";    //displays gini
        // Cut-off matrix: row 0 heads the columns with the actual categories, rows 1-2 hold counts
        // for scores above and at or below the cut-off, and rows 3-7 hold the rates. The header
        // names are all null.
        Object[][] empty = new Object[8][3];
        empty[0][1]=Tar[0];
         empty[0][2]=Tar[1];
         empty[1][0]=Tar[0];
         empty[2][0]=Tar[1];
        empty[3][0]="Sensitivity";
        empty[4][0]="Specificity";
        empty[5][0]="Class_Accuracy";
        empty[6][0]="Rejection_Rate";
        empty[7][0]="Odds";
        String[] emptyness = new String[3];
        JFrame aframe = new JFrame("Woe for for the training set");
        Object[] rowData = new Object[6];
        // Five blank rows make room for ROC, Gini, K-S, R and R^2 at max+1 to max+5. Example: a
        // first predictor with 3 classes gives max=3, the information value on row 3 and metrics
        // on rows 4-8.
        models.addRow(rowData);
        models.addRow(rowData);
        models.addRow(rowData);
        models.addRow(rowData);
        models.addRow(rowData);
        models.setValueAt("ROC", max+1, 0);
        models.setValueAt(AUC, max+1, 1);
        models.setValueAt("Gini", max+2, 0);
        models.setValueAt(Genie, max+2, 1);
        models.setValueAt("K-S distance", max+3, 0);
        models.setValueAt(Maxdif, max+3, 1);
        models.setValueAt("R", max+4, 0);
        models.setValueAt(deci.format(Rcorr), max+4, 1);
        models.setValueAt("R^2", max+5, 0);
        models.setValueAt(deci.format(Rsquare), max+5, 1);
        // After the WoE columns, the left table gets the case number, the raw target and the
        // predicted score for each row.
        modelsa.addColumn("Cases",RowCounts);              
        modelsa.addColumn("Target_"+deps,Target);              
        modelsa.addColumn("Predicted_Value",predictedvalue);
        final DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);//table model of the cut-off matrix
       final JTextField valueField;
        JButton button;
        valueField = new JTextField("Set cut-off", 10);
        button = new JButton("New Matrix");
        // Each click recounts the matrix from the predictedvalues, depsa and Tar captured from
        // regress, using the cut-off typed in valueField.
        button.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent jbt){
              convertButtonActionPerformed3(jbt);
           }
           private void convertButtonActionPerformed3(ActionEvent jbt){   
                 double cutoff;
                 // Non-numeric input shows a message and leaves the matrix as it was.
                 try {cutoff = Double.parseDouble(valueField.getText());}
                 catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
                  double firstcategorycount=0;
                  double firstcnotfirstcategorycount=0;
                  double secondcategorycount=0;
                  double secondnotfirstcategorycount=0;  
                  double Sensitivity=0;
                  double Specificity=0;
                  double Classaccuracy=0;
                  double Reject=0;
                  double odds=0;
                  // Only a score strictly above the cut-off counts in the upper group; a score
                  // equal to it falls into the lower group with the rest.
                  for(int p=0;p<predictedvalues.length;p++){
                        if(predictedvalues[p]>cutoff){
                              if(Tar[0].equals(depsa[p])){
                                   firstcategorycount++;
                              }
                              else
                                   firstcnotfirstcategorycount++;
                        }                         
                        else{
                              if(Tar[1].equals(depsa[p])){
                                   secondcategorycount++;
                              }
                              else
                                   secondnotfirstcategorycount++;
                        }         
                   }
                  // Sensitivity is Tar[0] above / all Tar[0], specificity is Tar[1] at or below /
                  // all Tar[1], and rejection is the share at or below. Example: 4 and 1 of Tar[0]
                  // above and below, 1 and 4 of Tar[1], give 80%, 80%, accuracy 80%, rejection 50%
                  // and odds 4.
                  Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
                  Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
                  Classaccuracy=((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                  Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
                  // A zero denominator gives NaN or Infinity under double division, not an
                  // exception, and DecimalFormat formats that as it is.
                  odds = firstcategorycount/firstcnotfirstcategorycount;
                  Object Sense = deci.format(Sensitivity)+"%";
                  Object Spec = deci.format(Specificity)+"%";
                  Object Class = deci.format(Classaccuracy)+"%";
                  Object Rej = deci.format(Reject)+"%";
                  Object odd = deci.format(odds);
                  // Column 1 holds Tar[0] counts and column 2 Tar[1] counts; row 1 is above the
                  // cut-off and row 2 at or below.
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
        //complete table model of right frme//
        JTable tablet = new JTable(models);
        tablet.getTableHeader().setBackground(colos);
        tablet.setBackground(coloback);
        tablet.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        JTable  tabless = new JTable(modelsa);//left side has list elements
        tabless.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        tabless.getTableHeader().setBackground(colos);
        tabless.setBackground(coloback);
        JTable tablessa = new JTable(modelsas);
        tablessa.getTableHeader().setBackground(colos);
        tablessa.setBackground(coloback);
        JScrollPane scrollpanes = new JScrollPane(tablet);//right frames inside panel
        JScrollPane scrollpane = new JScrollPane(tabless);//left frame inside panel
        // The centre panel stacks the cut-off matrix, cut-off field, button, four charts and
        // export button vertically inside a scroll pane that always shows both bars.
        JPanel listPanels = new JPanel();
        JButton export=new JButton ("Export");
        listPanels.setBackground(colos);
        Border listPanelBordersas = BorderFactory.createTitledBorder("Weights of Evidence approach for variable : "+deps);
        listPanels.setBorder(listPanelBordersas);
        listPanels.add (tablessa);
        listPanels.add (valueField);
        listPanels.add (button);
        listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS)); 
        chartPanel.setPreferredSize( new Dimension( 400 , 400 ));
        chartPanels.setPreferredSize( new Dimension( 400 , 400 ));
        chartPanelss.setPreferredSize( new Dimension( 400 , 400 ));
        chartPanelsss.setPreferredSize( new Dimension( 400 , 400 ));
        JScrollPane js = new JScrollPane (listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension (600,800));
        listPanels.add( chartPanel );
        listPanels.add( chartPanels );
        listPanels.add( chartPanelss);
        listPanels.add( chartPanelsss);
        listPanels.add (export);
        // The frame is undecorated, with decorations painted by Swing's root pane. It is packed
        // before contents are added, then sized to 1400x500 after it is shown.
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.pack();
        // The String form of add passes East, West and Center to the content pane's BorderLayout
        // as constraints.
        aframe.getContentPane().add("East", scrollpanes);
        aframe.getContentPane().add("West", scrollpane);
        aframe.getContentPane().add("Center",js);
        aframe.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        aframe.setBackground (colos);
        aframe.setVisible(true);
        aframe.setSize(1400,500); 
        // Export writes the left per-row table, not the class table or the cut-off matrix.
        export.addActionListener(new ActionListener() {//when you press the export button at the bottom
        public void actionPerformed(ActionEvent txt){
                convertButtonActionPerformed(txt);
        }
        private void convertButtonActionPerformed(ActionEvent txt) {
        JFrame lframe = new JFrame();
        // The dialog is modal; getFile returns null when it is cancelled, and the method then
        // returns without writing.
        FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
            fileDialog.show();//go to file directory
            String dirname = fileDialog.getDirectory();
            String filename = fileDialog.getFile();
            if(filename == null){//dialog was cancelled
                return;
            }
            String[] names = new String[tabless.getColumnCount()];//column names from the table/frame
            for(int c=0;c<tabless.getColumnCount();c++)
            {
                names[c] = tabless.getColumnName(c);
            }
            // The cells are read as strings, and every comma becomes a dot, so numbers formatted
            // with a comma decimal separator are written with dots; commas in text cells change
            // too.
            Object[][] all_the_data_to_be_exported = GetJTableData.getTableData(tabless);
            String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];
            for(int j=0;j<tabless.getRowCount();j++)
            {
                for(int c=0;c<tabless.getColumnCount();c++)
                {
                    all_data[j][c] = all_the_data_to_be_exported[j][c].toString();
                    all_data[j][c] = all_data[j][c].replace(",", ".");
                }
            }
            String sFName,saveFile;
            FileWriter writer = null;
            saveFile = filename;
            sFName = saveFile;
                try
                {
                    // The file is overwritten with a header line, then one line per row, with a
                    // tab after every cell and a newline between rows but none after the last;
                    // failures are only printed.
                    writer = new FileWriter(dirname + sFName);
                    for(int c=0;c<tabless.getColumnCount();c++)
                    {
                        writer.append(names[c]);
                        writer.append('\t');  
                    }
                    writer.append('\n');
                    for(int j=0;j<tabless.getRowCount();j++)
                    {
                        for(int c=0;c<tabless.getColumnCount();c++)
                        {
                            writer.append(all_data[j][c]);
                            writer.append('\t');
                        }
                        if(j == tabless.getRowCount()-1){
                            break;
                        }
                        writer.append('\n');
                    }
                    writer.close() ;
                }
                catch (Exception exc) {
                   exc.printStackTrace();
              }
            }
            }); 
        }
}
