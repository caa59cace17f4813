/*
 * Fits a logistic regression of a two-category table column on chosen predictor columns, then
 * opens a window of results. The regress method reads the JTable, checks that the target has
 * exactly two distinct text values, fits the numeric target with Logistic_Regression, and formats
 * the coefficients, Wald statistics, p-values and odds into a coefficient table. The fitted values
 * (target minus residual) feed a Pearson correlation, a ROC/Kolmogorov-Smirnov computation in
 * getsensspec and an AUC/Gini estimate, which drive four charts. A button recomputes a
 * classification matrix at a typed cut-off from the same fitted values and labels, which its
 * listener captures.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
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

public class Logregression {

private Color colo = new Color(105,150,120);
/**
 * colos colours table headers and panels; coloback colours tables and chart backgrounds.
 */
private Color colos = new Color(235,215,90);
private Color coloback = new Color(255,255,220);
/**
 * dep is the target column index and ind the predictor column indexes; name appears in every chart
 * title and alpha is passed to the fit. The method returns early after a dialog if the target is
 * not binary or if fitting throws MyException.
 */
public void regress(int dep, int[]ind, JTable tables,String name, String covariates,double alpha){
       Object[][] tableData=GetJTableData.getTableData(tables);

        double[][]predictors=GetVariableMatrix_Checked.getvariable(tables.getRowCount(),tableData,ind);
        // The target column is read twice: as numbers in Dep for fitting and correlation, and as
        // strings in depsa for matching category labels.
        double[]Dep=GetVariable.getvariable(tables.getRowCount(),tableData,dep);
    // Target boxes the numeric target so it can later fill a table column.
    Object[] Target=new Object[Dep.length];
    for (int j=0;j<Dep.length;j++){
            Target[j]=Dep[j];
        }
        String []depsa=GetVariableString.GetVariableString(tables.getRowCount(),tableData,dep);
        String deps=new String();
        deps=tables.getColumnName(dep);
        String[]indes=new String[ind.length];
        for (int h=0;h<ind.length;h++){
            indes[h]=tables.getColumnName(ind[h]);
        };
        
        Object[] Targets;
        // The reverse-ordered TreeSet drops duplicate labels and sorts descending, so labels "0"
        // and "1" give Targets = {"1", "0"}.
        Set<String> s = new TreeSet<String>(Collections.reverseOrder());
        for(int ii = 0; ii < depsa.length; ++ii) {
            s.add(depsa[ii]);
        }
         Targets = s.toArray(new String[s.size()]);
        int Targetsize=Targets.length;
        // With one or three distinct labels, only the dialog appears and nothing is fitted or
        // shown.
        if (Targetsize!=2)
        {JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
        return;}
        // Tar[0] is the category counted as positive by the cut-off matrix (fitted value above the
        // cut-off), and Tar[1] the negative one.
        String Tar[]=new String[2];
        for (int h=0;h<2;h++){
            Tar[h]=Targets[h].toString();
        };
       Logistic_Regression regression = new Logistic_Regression();
       // The fit uses the numeric Dep, not the labels; a MyException shows its message and ends
       // the method.
       try{regression.regression(predictors,Dep,"yes",alpha,0.05);}
      catch(MyException e){
      JOptionPane.showMessageDialog(null,"A fatal error was detected :"+e.getMessage());
      return;
      }
   // These fit summaries go only to standard output, not to the window.
   System.out.println("the deviance is: "+regression.getDeviance()+" and null deviance is "+regression.getnullDeviance()+" . Thus their difference is "+regression.getchisquare()+" with probability "+regression.getchisquarepvalue());
    System.out.println(" AIC is "+regression.getAIC()+" and "+" BIC is "+regression.getBIC()+" and the Pearson R is "+regression.getPearsonRsquare());
      System.out.println(" The null constant is "+regression.getnullcosntantbeta()+" with wald statistic equal to "+regression.getnullcosntantwald()+" and pvalue equal to "+regression.getnullcosntantwaldpvalue());
       // Five decimals are used for betas and predicted values, three for residuals, Wald
       // statistics, p-values and AUC, and two for odds, Gini, K-S and the matrix.
       DecimalFormat decima=new DecimalFormat("0.00000");
       DecimalFormat decim=new DecimalFormat("0.000");
       DecimalFormat deci=new DecimalFormat("0.00");
       double[]beta=regression.getBETA();
       Object[] betas=new Object[beta.length];
       for (int j=0;j<beta.length;j++){
            betas[j]=decima.format(beta[j]);
        }
       double[]Res=regression.getResiduals();
       Object[] Residual=new Object[Res.length];
       for (int j=0;j<Res.length;j++){
            Residual[j]=decim.format(Res[j]);
        }
       double[]given=regression.getWald();
       // given_ is sized by beta.length, so getWald must return at least one entry per
       // coefficient.
       Object[] given_=new Object[beta.length];
       for (int j=0;j<beta.length;j++){
            given_[j]=decim.format(given[j]);
        }
       double[]odds=new double[beta.length];
       // With p = 1/(1+exp(-beta[0])), p/(1-p) equals exp(beta[0]); for example, beta[0] = 0 gives
       // p = 0.5 and odds 1.00.
       odds[0]=(1/(1+Math.exp(-beta[0])))/(1-(1/(1+Math.exp(-beta[0]))));
        // Each predictor's odds is exp(beta[0]+beta[j]), the intercept plus that coefficient
        // alone.
        for (int j=1;j<beta.length;j++){
            odds[j]=(1/(1+Math.exp(-beta[0]-beta[j])))/(1-(1/(1+Math.exp(-beta[0]-beta[j]))));
        }
       Object[] odds_=new Object[odds.length];
        for (int j=0;j<beta.length;j++){
            odds_[j]=deci.format(odds[j]);
        }
       // Dividing by odds[0] leaves exp(beta[j]), the odds ratio for a one-unit change; beta[j] =
       // 0.693 gives about 2.00, and the constant row is always 1.00.
       Object[] dodds_=new Object[odds.length];
        for (int j=0;j<beta.length;j++){
            dodds_[j]=deci.format(odds[j]/odds[0]);
        }
       double[]Pval=regression.getWaldpvalue();
       Object[] Pvalr=new Object[beta.length];
       for (int j=0;j<Pvalr.length;j++){
           
            Pvalr[j]= decim.format(Pval[j]);}
       // givenal holds each row's fitted value, taken as target minus residual in the same row
       // order; every later statistic and the cut-off matrix use it.
       double[]givenal=new double[Dep.length];
       for (int j=0;j<Dep.length;j++){
            givenal[j]=Dep[j]-Res[j];
        }
       // The columns are (fitted, observed), so the 2x2 correlation matrix has their Pearson r at
       // R[0][1].
       double dataformatrix[][]=new double[givenal.length][2];
        for (int i=0; i<givenal.length;i++){
        dataformatrix[i][0]=givenal[i];
        dataformatrix[i][1]=Dep[i];
        }
       RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
       RealMatrix pearv=new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
       double[][]R=pear.getData();
       pearv.getData();
       double Rcorr=R[0][1];
       double Rsquare=Rcorr*Rcorr;
       // DescriptiveStatistics serves here to produce the fitted values sorted ascending, which
       // become the thresholds for the ROC computation.
       DescriptiveStatistics regressionstats= new DescriptiveStatistics();
    for(int i=0;i<Dep.length;i++){
           regressionstats.addValue(givenal[i]);
       }

    double[]SortedValues=new double[tables.getRowCount()];
    SortedValues=regressionstats.getSortedValues();
   getsensspec roca=new getsensspec();
   // generate fills the arrays read by the getters below, so it must run before them.
   roca.generate(SortedValues, Tar, depsa,givenal);
   
    double[]sens_for_roc=roca.getsensitivity();
    double[]spec_for_roc=roca.getspecificityminus();
    double[]difference=roca.getdifference();
    double[]cumulative_population=roca.getcumpop();
    double[]oddss=roca.getodds();
    int[]all_cases=roca.Cases();
    // Slot 0 of the result is shown as the K-S distance, slot 1 is used as an index into the ROC
    // arrays, and slot 2 is the predicted value used as the x position of the maximum-difference
    // marker.
    double[]casess=roca.getmaxdiff(SortedValues,all_cases);
   Object Maxdif =deci.format(casess[0]);
    int cases=(int)casess[1];
    double preprob=casess[2];
    int stop_case=0;
    double []differencecurve=new double[sens_for_roc.length];
    for (int i=0;i<sens_for_roc.length;i++){
        differencecurve[i]=spec_for_roc[cases]+Math.random();
        if (differencecurve[i]>sens_for_roc[i]){
            differencecurve[i]=sens_for_roc[i];
        }
    }
    
    // stop_case is the first index where cumulative population exceeds 95 percent, which limits
    // the odds chart; if no entry exceeds 95, it stays 0 and that chart has no points.
    for (int i=0;i<cumulative_population.length;i++){
        if(cumulative_population[i]>95){
            stop_case=i;
            break;
        }
    }
     XYSeriesCollection dataset = new XYSeriesCollection();
     XYSeries series_roc = new XYSeries("RoC");
     XYSeries series_Principal = new XYSeries("Principal");
     // Both series start at (1,1), where every case is classified positive; Principal plots
     // sensitivity against itself to draw the diagonal reference line.
     series_roc.add(1.0, 1.0);
     series_Principal.add(1.0, 1.0);
        for (int j=0;j<sens_for_roc.length;j++){
        
      series_roc.add(spec_for_roc[j],sens_for_roc[j]);
      series_Principal.add(sens_for_roc[j], sens_for_roc[j]);
        }
      dataset.addSeries(series_roc);
      dataset.addSeries(series_Principal);
      JFreeChart chart = ChartFactory.createXYLineChart(
         "ROC Curve for "+name, // Title
         "1 - Specificity", // x-axis Label
         "Sensitivity", // y-axis Label
         dataset, // Dataset
         PlotOrientation.VERTICAL, // Plot Orientation
         true, // Show Legend
         true, // Use tooltips
         true // Configure chart to generate URLs?
         );
        chart.setBackgroundPaint(coloback);
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        ChartPanel chartPanel = new ChartPanel(chart);
       
       XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
     XYSeries series_kolsmisen = new XYSeries(Tar[0]);
     XYSeries series_kolsmispec = new XYSeries(Tar[1]);
     XYSeries series_dif = new XYSeries("Max Difference");
        for (int j=0;j<sens_for_roc.length;j++){
            // Plotting stops at the first point where both values are 0, so trailing origin points
            // are left out; each x is the sorted predicted value at all_cases[j].
            if (spec_for_roc[j]==0.0 && sens_for_roc[j]==0){
                break;
            }
      series_kolsmisen.add(SortedValues[all_cases[j]],spec_for_roc[j]);
      series_kolsmispec.add(SortedValues[all_cases[j]], sens_for_roc[j]);        
        }
   
        // These two points share x = preprob, drawing a vertical segment between the two
        // cumulative curves at the maximum-difference index.
        series_dif.add(preprob,sens_for_roc[cases]);
        series_dif.add(preprob,spec_for_roc[cases]);
      datasetkolsmi.addSeries(series_kolsmisen);
      datasetkolsmi.addSeries(series_kolsmispec);
      datasetkolsmi.addSeries(series_dif);
      JFreeChart chartkolsmi = ChartFactory.createXYLineChart(
         "Kolmogorov-Smirnov for "+name, // Title
         "Predicted Values", // x-axis Label
         "Cumlative(%)", // y-axis Label
         datasetkolsmi, // Dataset
         PlotOrientation.VERTICAL, // Plot Orientation
         true, // Show Legend
         true, // Use tooltips
         true // Configure chart to generate URLs?
      );
      chartkolsmi.setBackgroundPaint(coloback); 
     ChartPanel chartPanels = new ChartPanel(chartkolsmi);
      
       
       //start  KS stats
        XYSeriesCollection datasetdifference = new XYSeriesCollection();
     XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
     XYSeries series_differences = new XYSeries("Max Difference");
        for (int j=0;j<cumulative_population.length;j++){
        
      series_difference.add(cumulative_population[j],difference[j]);
        }
        // This pair drops a vertical line from the maximum difference down to zero at its
        // cumulative population.
        series_differences.add(cumulative_population[cases], difference[cases]);   
        series_differences.add(cumulative_population[cases], 0); 
      datasetdifference.addSeries(series_difference);
      datasetdifference.addSeries(series_differences);
      JFreeChart chartdifference = ChartFactory.createXYLineChart(
         "Difference of Sensitivity -(1-Specificity) Chart for "+ name, // Title
         "Cumlative popuation(%)", // x-axis Label
         "Difference of Sensitivity -(1-Specificity)", // y-axis Label
         datasetdifference, // Dataset
         PlotOrientation.VERTICAL, // Plot Orientation
         true, // Show Legend
         true, // Use tooltips
         true // Configure chart to generate URLs?
      );
          chartdifference.setBackgroundPaint(coloback); 
     ChartPanel chartPanelss = new ChartPanel(chartdifference);
     //end KS stats
     //start odds plot
     XYSeriesCollection datasetodds = new XYSeriesCollection();
     XYSeries series_odds = new XYSeries(" The Odds");
        // Only points before stop_case are plotted, which keeps the odds curve within the first 95
        // percent of the population.
        for (int j=0;j<stop_case;j++){
        
      series_odds.add(cumulative_population[j],oddss[j]);
        }
      datasetodds.addSeries(series_odds);
      JFreeChart chartodds = ChartFactory.createXYLineChart(
         "The odds versus cumulative population Chart for "+name, // Title
         "Cumlative popuation(%)", // x-axis Label
         "The odds", // y-axis Label
         datasetodds, // Dataset
         PlotOrientation.VERTICAL, // Plot Orientation
         true, // Show Legend
         true, // Use tooltips
         true // Configure chart to generate URLs?
      );
     chartodds.setBackgroundPaint(coloback); 
     ChartPanel chartPanelsss = new ChartPanel(chartodds);
     
     
     
     //end odds plot
       Object[] predictedvalue=new Object[givenal.length];
       for (int j=0;j<givenal.length;j++)
       {
            predictedvalue[j]=decima.format(givenal[j]);
        }
       Object[] RowCounts=new Object[Dep.length]; 
       // Cases are numbered from 1 for display.
       for (int l=1;l<=Dep.length;l++){ RowCounts[l-1]=l;}
       String[]Constant=new String[1];
       
       Constant[0]="Constant";
       mergearray mer=new mergearray();
       
      // The label column is "Constant" followed by the predictor names, matching the coefficient
      // order with the intercept first.
      Object [] both = mer.merge(Constant,indes);
      Gini_Quick_Calculation gh=new Gini_Quick_Calculation();
      double Roc=gh.getquickRoc(givenal, Dep);
      // Gini is 2*AUC-1 as a percentage; an AUC of 0.80 gives 60.00%.
      double gini=(2*Roc-1)*100;
      Object AUC=decim.format(Roc);
      Object Genie=deci.format(gini)+"%";
       
    // This 8x3 grid holds the matrix. Rows 1–2 are predicted categories and columns 1–2 actual
    // categories, and rows 3–7 are label rows whose values the button fills in.
    Object[][]empty=new Object[8][3];
       empty[0][1]=Targets[0]; 
       empty[0][2]=Targets[1];
       empty[1][0]=Targets[0];
       empty[2][0]=Targets[1];
       empty[3][0]="Sensitivity";
       empty[4][0]="Specificity";
       empty[5][0]="Class_Accuracy";
       empty[6][0]="Rejection_Rate";
       empty[7][0]="Odds";
         String[] emptyness = new String[3];
         JFrame aframe = new JFrame("Logistic Regression for the training set");
       Object[] row = new Object[6];
       DefaultTableModel models = new DefaultTableModel();
       // The first columns set the row count to beta.length, so the five rows added next sit at
       // indexes beta.length to beta.length+4 and receive ROC, Gini, K-S, R and R^2.
       models.addColumn("Betas", both);
       models.addColumn("Values", betas);
       models.addColumn("Stats", given_);
       models.addColumn("Pvalues", Pvalr);
       models.addColumn("odds", odds_);
       models.addColumn("dodds", dodds_);
       models.addRow(row);
       models.addRow(row);
       models.addRow(row);
       models.addRow(row);
       models.addRow(row);
       models.setValueAt("ROC",beta.length, 0);
       models.setValueAt(AUC,beta.length, 1);
       models.setValueAt("Gini",beta.length+1, 0);
       models.setValueAt(Genie,beta.length+1, 1);
       models.setValueAt("K-S distance",beta.length+2, 0);
       models.setValueAt(Maxdif,beta.length+2, 1);
       models.setValueAt("R",beta.length+3, 0);
       models.setValueAt(Rcorr,beta.length+3, 1);
       models.setValueAt("R^2",beta.length+4, 0);
       models.setValueAt(Rsquare,beta.length+4,1);
       DefaultTableModel modelsa = new DefaultTableModel();
       modelsa.addColumn("Cases", RowCounts);
       modelsa.addColumn("Target_"+deps, Target);
       modelsa.addColumn("predicted_vs", predictedvalue);
       modelsa.addColumn("Residuals", Residual);
       DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
       // The field starts with non-numeric text, so pressing the button before editing it only
       // shows the numeric-input dialog.
       final JTextField valueField = new JTextField("Set cut-off", 10);
       JButton button = new JButton("New Matrix");
       button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
				
      	                                  convertButtonActionPerformed3(event);
                                        }
			private void convertButtonActionPerformed3(ActionEvent event) {
			double cutoff;
			try {cutoff = Double.parseDouble(valueField.getText());}
			catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
			double firstcategorycount=0.0;
			double firstcnotfirstcategorycount=0.0;
			double secondcategorycount=0.0;
			double secondnotfirstcategorycount=0.0;
			double Sensitivity=0.0;
			double Specificity=0.0;
			double Classaccuracy=0.0;
			double Reject=0.0;
			double odds=0.0;
			// A fitted value strictly above the cut-off predicts Tar[0]. Each row then falls into
			// one of four counts by whether its label matches the predicted category.
			for (int ik=0;ik<givenal.length;ik++){
				if(givenal[ik]>cutoff){
					if(Tar[0].equals(depsa[ik])){firstcategorycount++;}else{firstcnotfirstcategorycount++;}
				}else{
					if(Tar[1].equals(depsa[ik])){secondcategorycount++;}else{secondnotfirstcategorycount++;}
				}
			}
       // Example: 40 Tar[0] rows above and 10 below give sensitivity 80%; 30 Tar[1] rows below and
       // 20 above give specificity 60%.
       Sensitivity=(firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
       Specificity=(secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
       // With those counts, accuracy is (40+30)/100 = 70% and the rejection rate, the share at or
       // below the cut-off, is (10+30)/100 = 40%.
       Classaccuracy=((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+
       secondcategorycount+secondnotfirstcategorycount))*100;
       Reject=((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+
       secondcategorycount+secondnotfirstcategorycount))*100;
       // Odds are correct positives over wrong positives, 40/20 = 2.00 in the example. The counts
       // are doubles, so a zero denominator yields NaN or Infinity instead of throwing.
       odds=(firstcategorycount/firstcnotfirstcategorycount);
       Object Sense=deci.format(Sensitivity)+"%";
       Object Spec=deci.format(Specificity)+"%";
       Object Class=deci.format(Classaccuracy)+"%";
       Object Rej=deci.format(Reject)+"%";
       Object odd =deci.format(odds);
       // Row 1 holds the counts predicted as Tar[0] and row 2 those predicted as Tar[1]; column 1
       // is actual Tar[0] and column 2 is actual Tar[1].
       modelsas.setValueAt(firstcategorycount,1,1);
       modelsas.setValueAt(firstcnotfirstcategorycount,1,2);
       modelsas.setValueAt(secondnotfirstcategorycount,2,1);
       modelsas.setValueAt(secondcategorycount,2,2);
       modelsas.setValueAt(Sense,3,1);
       modelsas.setValueAt(Spec,4,1);
       modelsas.setValueAt(Class,5,1);
       modelsas.setValueAt(Rej,6,1);
       modelsas.setValueAt(odd,7,1);
			
			}
			});

	  
		// All three tables use the same header and background colours. The coefficient table goes
		// east, the per-case table west, and the matrix with the charts in the centre.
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
		Border listPanelBordersas = BorderFactory.createTitledBorder("Regerssion coefficents for variable : " + deps);
		listPanels.setBorder(listPanelBordersas);


                  	listPanels.add(tablessa);
			listPanels.add(valueField);
			listPanels.add(button);
                       // BoxLayout stacks the matrix, the cut-off field, the button and then the
                       // four charts vertically in the order they were added.
                       listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));

        chartPanel.setPreferredSize(new Dimension(400 , 400));
        chartPanels.setPreferredSize(new Dimension(400 , 400));
        chartPanelss.setPreferredSize(new Dimension(400 , 400));
        chartPanelsss.setPreferredSize(new Dimension(400 , 400));
        JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        js.setPreferredSize(new Dimension(600 , 800));

        listPanels.add(chartPanel);
        listPanels.add(chartPanels);
        listPanels.add(chartPanelss);
        listPanels.add(chartPanelsss);
		// The native title bar is removed and the root pane draws its own decoration in the
		// colour-chooser dialog style.
		aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.pack();
		// String constraints place components in the content pane's BorderLayout regions.
		aframe.getContentPane().add("East", scrollpanes);
		aframe.getContentPane().add("West", scrollpane);
	aframe.getContentPane().add("Center",js);
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); 
   		aframe.setBackground(colos);
   	        aframe.setVisible(true);  
		// Calling setSize after setVisible fixes the window at 1400 by 500, whatever the packed
		// size was.
		aframe.setSize(1400, 500);
    }
    
}
