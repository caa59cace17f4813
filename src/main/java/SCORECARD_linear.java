/*
 * Builds a points-based scorecard for a two-class target from the rows of a JTable, all in one
 * call to regress. Each predictor column is turned into weight-of-evidence values, the strongest
 * are picked, and those with tolerance at or below 0.01 abort the run. The target is regressed on
 * the kept columns by ordinary least squares, and each coefficient is scaled into points. Totals
 * are scored with ROC area, Gini, Kolmogorov-Smirnov distance and Pearson correlation, then shown
 * as tables and four charts. Button listeners keep the local arrays and models, so they work on
 * the results of that same call.
 */
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Dimension;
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
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SCORECARD_linear {
	
private Color colo = new Color(105, 150 ,120); 	
/**
 * Used for table headers and the panel background; coloback below is the background of the charts
 * and tables.
 */
private Color colos = new Color(235, 215 ,90);	
private Color coloback = new Color(255, 255 ,220);	
    public SCORECARD_linear() {}
	    /**
	     * x is the target column and y the predictor columns. mini is the points that double the
	     * odds, maxi is the score given at odds equal to odd, and first names the charts.
	     * bestcases and typos are passed on to Most_Predictive.select.
	     */
	    public void regress(int x, int []y,JTable tables,String first,String second, double mini, double maxi, int bestcases, String typos, double odd ) {
    	
    	
    	
    	Object[][] jtable; 
          jtable =  GetJTableData.getTableData( tables);
        int maxclass=0;
       // dat[k][m] is the text of predictor y[m] in row k, so later loops read column m to get one
       // predictor.
       String [][] dat = GetStringMatrix.getvariable(tables.getRowCount(),jtable, y);
       double[][] woe = new   double[tables.getRowCount()][y.length] ;      
       Object[][] woeview = new   Object[tables.getRowCount()][y.length] ;
       double ysk[] = GetVariable.getvariable(tables.getRowCount(),jtable, x);
       int [] cases = new int[y.length];
       // Truncated copy of the target; later code only uses its length, to number the cases.
       int [] ysk1 = new int[ysk.length];
       for (int i=0; i<ysk.length; i++) {
      	 
      	 ysk1[i] = (int) ysk[i];
       }
       Object[] yskob =new Object[ysk.length];;
      for (int i=0; i<ysk.length; i++) {
    	yskob[i] =  (Object) ysk[i];
    }
     
    String[] ysk2 =GetVariableString.GetVariableString(tables.getRowCount(),jtable, x);
    String ycolname =tables.getColumnName(x);
    String[] ycolumns =new String[y.length];
  
      for (int i=0; i<y.length; i++)  {
    	  ycolumns[i] = tables.getColumnName(y[i]); 
      }
    // A reverse-ordered TreeSet keeps only distinct target labels, sorted descending. For labels
    // "0" and "1", column_data_frame is {"1","0"}, so vars[0] is "1".
    final Set<String> setvar = new TreeSet<>(Collections.reverseOrder());
    for (String tagObj : ysk2) {
      setvar.add(tagObj);
    }
    Object[] column_data_frame = setvar.toArray(new String[setvar.size()]); 
    int kcol = column_data_frame.length ;
    // The confusion matrix, the Kolmogorov-Smirnov series names and the row labels all assume
    // exactly two labels, so any other count stops here with a message.
    if (kcol !=2){
        JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
    	return;
    } 
   
           String[] vars = new String[2] ; 
           vars[0] = (String)column_data_frame[0].toString(); 
           vars[1] = (String)column_data_frame[1].toString(); 
  
    // Seven decimals for the predicted scores, four for points and ROC area, two for percentages
    // and correlations.
    DecimalFormat df = new DecimalFormat("0.0000000");
    DecimalFormat df1 = new DecimalFormat("0.0000");
    DecimalFormat df2 = new DecimalFormat("0.00");
    
    DefaultTableModel models1 = new DefaultTableModel();
         // Each predictor adds two columns to models1, "<name>_name" and "<name>_score", so
         // predictor m sits at columns 2m and 2m+1. When predictors have different class counts,
         // DefaultTableModel grows to the longest column and fills shorter ones with null.
         for (int m=0; m<y.length; m++) {
  
        	String var = ycolumns[m];
        	String[]fe  = new String[tables.getRowCount()];
           for (int k=0; k<tables.getRowCount(); k++) {
         	 fe[k] = dat[k][m];
         	
         	} 
           
           Make_Woe maker = new Make_Woe();
           maker.give_me_woe(ysk2, fe);
           double[] woe_variable = maker.get_woe_variable(); //returns the vector with the woe variables
           Object[] woe_variable_classes_names = maker.get_woe_names(); //returns the woe classes
           Object[] woe_variable_classes_values = maker.get_woe_classes_ob_dec();// returns the woe classes
           cases[m] = woe_variable_classes_names.length;
          maker.get_woe_classes();
          
          if ( m==0)
        	  maxclass = woe_variable_classes_names.length;

           // Column m of woe gets the per-row WoE of predictor m, giving the rows-by-predictors
           // matrix that select reads.
           for (int k=0; k<tables.getRowCount(); k++)
         	 woe[k][m] = woe_variable[k];
           
           models1.addColumn(var+"_name",  woe_variable_classes_names);  
           models1.addColumn(var+"_score",  woe_variable_classes_values);  
         }
  
           Most_Predictive mostpredictives  = new Most_Predictive();
           // Later code treats keepnam[p] as the name of column p of most_predwoe1, and relies on
           // this for the tolerance message and the coefficient indexing.
           double [][] 	most_predwoe1   = mostpredictives.select(woe, ysk, bestcases, ycolumns, typos );
           String[] keepnam = mostpredictives.getnames();
           String[] removend  = new String[models1.getColumnCount()];
           // Removing "_name" turns each even header back into the bare predictor name, so it can
           // match keepnam. Odd headers keep their "_score" ending and do not match a plain name.
           for (int p =0; p < removend.length;p++ )
        	   removend[p] = models1.getColumnName(p).replace("_name", "");
  
           
              
       DefaultTableModel models2 = new DefaultTableModel();
       int rl = models1.getRowCount();
       
  
   	   // Copies each kept predictor's name and score columns, m and m+1, into models2 in keepnam
   	   // order. break stops at the first match. rl is the row count of models1, so the longest
   	   // class list sets the table height.
   	   for (int p=0; p<keepnam.length; p++)   {
   	     for (int m=0; m<removend.length; m++) {
   	     if ((keepnam[p]).equals(removend[m])) {
   	     Object  [] field_name = new   Object[rl];
   	     Object  [] field_value  = new   Object[rl];
   		for (int k=0; k<rl; k++) {   
   		try {
   			 field_name[k] = models1.getValueAt(k, m);
   			 field_value[k] = models1.getValueAt(k, m+1);
   		}catch (Exception e) {  }
   		}
   		 models2.addColumn(""+keepnam[p]+"_name",  field_name);
   		 models2.addColumn(""+keepnam[p]+"_score",  field_value);
   		 break; 
   	 }
     }
    }  
   	// Headers alternate name and name_sc. For keepnam {"age","inc"}, newvara is
   	// {"age","age_sc","inc","inc_sc"}, so newvara.length/2 always equals keepnam.length.
   	String [] newvara =new String[keepnam.length*2];
   int co1 =0;
   for (int p=0; p<keepnam.length*2; p+=2)   { 
   	 newvara[p] =  (String) keepnam[co1];
   	 newvara[p+1] =  keepnam[co1]+"_sc";
   	co1++;
   } 
   	 // Wraps models2 so that GetJTableData can copy its cells into finaltable below.
   	 JTable temptable = new JTable(models2);
   	  
      VIF_Tolerance vif = new VIF_Tolerance();
      vif.get_VIF_TOL(most_predwoe1);
      double[]  tol_vector     = vif.get_TOL();
     // Tolerance is 1 − R² of a column regressed on the other kept columns. A value of 0.01 or
     // below stops the whole run and names the column.
     for (int p=0; p<tol_vector.length; p++)   {  
     if (tol_vector[p] <=0.01 ) {
       JOptionPane.showMessageDialog(null, "High Colinearity is detected in variable "+keepnam[p]+". You may remove it and try again. For now the process will terminate.");
    	 return  ;
     }
     }
  
   	 OLSMultipleLinearRegression  regression22 =new OLSMultipleLinearRegression() ;
   	 
   	 try {
   	 // The regression model adds an intercept by default, so beta22[0] is the intercept and
   	 // beta22[p+1] belongs to column p of most_predwoe1.
   	 regression22.newSampleData(ysk,most_predwoe1);
   	 }catch (Exception e) { 
   		JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");
         return;
   	 }
   	 double[] beta22=regression22.estimateRegressionParameters();
  
   	 // points per doubling of the odds, and the score offset at the given odds
   	 double pdo = mini/Math.log(2);
   	 // With mini=20, pdo = 20/ln 2 ≈ 28.854. With maxi=600 and odd=50, offset ≈ 600 − 28.854·3.912
   	 // ≈ 487.12.
   	 double offset = maxi - pdo*Math.log(odd);   
  
   	 // Overwrites most_predwoe1 in place, so from here on each cell holds points, WoE ×
   	 // coefficient × pdo, and no longer raw WoE.
   	 for (int p=0; p<newvara.length/2; p++)   {
   	 for (int m=0; m<ysk.length; m++)  {
   		 most_predwoe1[m][p] = most_predwoe1[m][p]*beta22[p+1] *pdo;
   		 woeview[m][p] =  df1.format(most_predwoe1[m][p]);
   	 }
   	 }
  
   	
  
   	
   	 Object[][] finaltable = GetJTableData.getTableData( temptable);
   	 // Only the odd columns, the class scores, are rescaled, and m=1 takes beta22[1], m=3 takes
   	 // beta22[2]. The comma is replaced with a dot because df1 may write a decimal comma under
   	 // some locales. Null padding cells throw and are skipped by the catch, so they stay empty.
   	 for (int m=1; m<newvara.length; m+=2)   { //odd 1, even 0
   	 DescriptiveStatistics  ystats = new DescriptiveStatistics();
   	 for (int p=0; p<rl; p++)   {
   		 try {
   	 finaltable[p][m] = df1.format(Double.parseDouble(finaltable[p][m].toString().replaceAll(",","."))*beta22[(m+1)/2]*pdo);
   	 ystats.addValue(Double.parseDouble(finaltable[p][m].toString().replaceAll(",",".")));
   	 }catch (Exception e) {  }
   	 }
   	 }
  
   	 
   	 // From here on beta22[0] holds the offset and no longer the fitted intercept. That is the
   	 // value the "Constant" row shows.
   	 beta22[0] = offset;
  
   	 // score of each case: sum of the scaled woe values plus the offset
   	 double[] predicted = new double[ysk2.length];
   	 // The score is the sum of a case's points plus the offset. For example, points 12.5 and −3.2
   	 // with offset 487.12 give 496.42.
   	 for (int m=0; m<ysk2.length; m++) {
   		DescriptiveStatistics  ystats = new DescriptiveStatistics();
        for (int k=0 ; k < keepnam.length; k++) {
       	ystats.addValue( most_predwoe1[m][k]) ;
       	woeview[m][k] =  df1.format(most_predwoe1[m][k]); } 
   		predicted[m] = ystats.getSum()+beta22[0];
   	
   	 }
  
  
   	String [] vexx = new String[newvara.length/2];
   	for (int m=0; m<newvara.length/2; m++)
     vexx[m] =   newvara[m*2] + "_sc";
  
   	 // The vexx headers set the column count, so woeview columns past keepnam.length are dropped
   	 // from models1a.
   	 DefaultTableModel models = new DefaultTableModel(finaltable,newvara);
   	 DefaultTableModel models1a = new DefaultTableModel(woeview, vexx);
  
   	
   	 //********** GINI ROC 
   	 double[][] roc = new double[predicted.length][2];
   	 // Pairs each score with its numeric target, so the Pearson r below measures how well the
   	 // score follows the target.
   	 for (int i=0; i<roc.length; i++){
       roc[i][0] =predicted[i];   roc[i][1] =ysk[i];   
   	 } 
   	 PearsonsCorrelation pcorr = new PearsonsCorrelation();
   	 RealMatrix corrcoef = pcorr.computeCorrelationMatrix (roc);
     PearsonsCorrelation pcorr1 = new PearsonsCorrelation(roc);
     RealMatrix pValues = pcorr1.getCorrelationPValues();
  
   	 double[][] rocs = corrcoef.getData(); 
   	 double[][] rocsp = pValues.getData(); 
  
   	 double rroc = rocs[0][1];  
   	 // Entry [0][1] is the score–target pair, since [0][0] and [1][1] are each variable with
   	 // itself.
   	 double pvalues = rocsp[0][1]; 
   	 double Rsquared = rroc*rroc  ; 
  
   		 Gini_Quick_Calculation predgini = new Gini_Quick_Calculation();
   	 double aroc  = predgini.getquickRoc(predicted,ysk);
   	 // Gini is 2·AUC − 1 as a percentage, so an AUC of 0.78 gives 56%.
   	 double GINI = (2*aroc-1)*100;
  
   	 Object ROC =df1.format(aroc); 
   	 Object AGINI =df2.format(GINI) +"%";
   	  
    	// All of these getters are read after getquickRoc has been given the scores and targets.
    	double[] sortedvalues                   =   predgini.getsortedvalues();
        double[] sensitivity                   =  predgini.getsensitivity();
        double[] spec                         =  predgini.getspecificityminus();
        // 1- specificity
        double[] difference                   =  predgini.getdifference();
        double[] cummulativepopulation        = predgini.getcumpop();
        double[] odds                         =     predgini.getodds();
      
         int[]  Cases                          = predgini.Cases();  	
      
          double[] maxdiff                        = predgini.getmaxdiff();
       // maxdiff is used as a triple: [0] is the K-S distance shown in the table, [1] is an index
       // into the curve arrays, and [2] is the score on the x axis where the gap is drawn.
       Object MAXDIFF =df2.format( maxdiff[0]);
       int   mxindex= (int) maxdiff[1];
       double mxvalue= maxdiff[2];
    
       int cutoffodds= 0;
        double[] differences         =  new double[sensitivity.length];
      
        
         for (int i=0; i<sensitivity.length; i++){
        	 differences[i ] = spec[mxindex]+Math.random();
        	 if (differences[i]>sensitivity[i])
        		 differences[i] =  sensitivity[i];
        	  
         }
         // The odds chart only plots points before the first one whose cumulative population
         // passes 95%. If no point passes it, cutoffodds stays 0 and that chart stays empty.
         for (int i=0; i<cummulativepopulation.length; i++){
        	 if (cummulativepopulation[i]>95){
        		 cutoffodds=i;
        	
        		 break;
        	 }
         }
  
      final XYSeriesCollection dataset1 = new XYSeriesCollection();
      final XYSeries analytic1 = new XYSeries("RoC" );
      final XYSeries principal = new XYSeries("Principal" );
      // Both series start at (1,1), then add one point per threshold. principal plots sensitivity
      // against itself, which draws the diagonal that the ROC curve is compared with.
      analytic1.add(1.0, 1.0 );
      principal.add(1.0, 1.0 );
      for (int i=0; i<sensitivity.length; i++)
      {  
     	 analytic1.add(spec[i], sensitivity[i]); 
     	 principal.add(sensitivity[i], sensitivity[i]); 
      }
  
      dataset1.addSeries(analytic1);
      dataset1.addSeries(principal);
  
      final JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first, "1 - Specificity", "Sensitivity", dataset1, PlotOrientation.VERTICAL, true, true, true );
      
       chart.setBackgroundPaint(coloback);
      
       final XYPlot plot = chart.getXYPlot();
       
     
      plot.setBackgroundPaint(Color.lightGray);
      plot.setDomainGridlinePaint(Color.white);
      plot.setRangeGridlinePaint(Color.white);
      final ChartPanel chartPanel = new ChartPanel(chart);
      
  
  
      final XYSeriesCollection dataset31 = new XYSeriesCollection();
      final XYSeries fr1 = new XYSeries( vars[1]);
      final XYSeries fr0 = new XYSeries( vars[0]);
      final XYSeries max = new XYSeries("Max Difference");
      
      // Plots both cumulative curves against the sorted score that Cases[i] points to. The loop
      // stops at the first point where both curves are zero.
      for (int i=0; i<sensitivity.length; i++){
      if ( spec[i]==0 &&  sensitivity[i]==0 )
    	  break;
     	 fr1.add(sortedvalues[Cases[i ]], spec[i] );
     	 fr0.add(sortedvalues[Cases[i ]], sensitivity[i] );
      }
      
      // Two points at the same x make a vertical segment that marks the widest gap between the
      // curves.
      max.add(mxvalue, sensitivity[mxindex] );
      max.add(mxvalue, spec[mxindex] );
      
      dataset31.addSeries(fr1); dataset31.addSeries(fr0);  dataset31.addSeries(max); 
      final JFreeChart chart3 = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)", dataset31,
      PlotOrientation.VERTICAL, true, true, true );
      chart3.setBackgroundPaint(coloback);
      final ChartPanel chartPanel3 = new ChartPanel(chart3);
      final XYSeriesCollection dataset31a = new XYSeriesCollection();
      final XYSeries fr1a = new XYSeries("Sensitivity-(1-Specificity) " );
      final XYSeries maxa = new XYSeries("Max Difference");
      
      for (int i=0; i<cummulativepopulation.length; i++){
     	 fr1a.add(cummulativepopulation[i], difference[i] );
     	  
      }
      
      // Drops a vertical line from the peak difference to zero at the population share where it
      // occurs.
      maxa.add(cummulativepopulation[mxindex], difference[mxindex] );
      maxa.add(cummulativepopulation[mxindex], 0.00 );
      
      dataset31a.addSeries(fr1a); dataset31a.addSeries(maxa); 
      final JFreeChart chart3a = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", dataset31a,
      PlotOrientation.VERTICAL, true, true, true );
      chart3a.setBackgroundPaint(coloback);
      final ChartPanel chartPanel3a = new ChartPanel(chart3a);
      final XYSeriesCollection dataset31b = new XYSeriesCollection();
      final XYSeries fr1b = new XYSeries(" The Odds" );
      
      for (int i=0; i<cutoffodds; i++){
     	 fr1b.add(cummulativepopulation[i], odds[i] );
     	  
      }
      
      
      dataset31b.addSeries(fr1b);  
      final JFreeChart chart3b = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", dataset31b,
      PlotOrientation.VERTICAL, true, true, true );
      chart3b.setBackgroundPaint(coloback);
      final ChartPanel chartPanel3b = new ChartPanel(chart3b);
     
    
  
         Object[] xsk =new Object[predicted.length ];
         for (int i=0; i<predicted.length; i++) 
       	  xsk[i] =   df.format(predicted[i]);
  
  
  
  
  
         // Case numbers start at 1 for display.
         Object[] xsk5 =new Object[ysk1.length ];
         for (int i=0; i<ysk1.length; i++) 
         xsk5[i] =   i+1;
        
          
         String[] constant = new String[1];
         constant[0] ="Constant"; 
         mergearray mergearray = new mergearray();
         Object[] totalfactors = new Object[newvara.length/2];
         
        
         for (int m=0; m<newvara.length/2; m++) 
        	 totalfactors[m] = (Object) newvara[m*2] ;
         
      
       String[] st = new String[3];
       // Row 0 holds the column labels and rows 1–2 the row labels for the two classes. Rows 3–7
       // hold metric names whose values the "New Matrix" button fills in column 1. st leaves all
       // three headers null.
       Object[][] Predictive = new  Object[8][3];
       Predictive[0][1]=vars[0];
       Predictive[0][2]=vars[1];
       Predictive[1][0]=vars[0];
       Predictive[2][0]=vars[1];
       Predictive[3][0]="Sensitivity";
       Predictive[4][0]="Specificity";
       Predictive[5][0]="Class_Accuracy";
       Predictive[6][0]="Rejection_Rate";
       Predictive[7][0]="Odds";
   	   
       JFrame frame = new JFrame("Woe-Linear Scorecard for for the training set with "+ tables.getRowCount()+" cases");
       // Adds ten blank rows below the rl class rows. The summary goes in rows rl+1 to rl+6,
       // leaving row rl as a gap. Each row is resized to the model's column count.
       Object [] what=new Object[6];
       models.addRow(what);
       models.addRow(what);
       models.addRow(what);
       models.addRow(what);
       models.addRow(what);
       models.addRow(what);
       models.addRow(what);
   	models.addRow(what);
   	models.addRow(what);
   	models.addRow(what);
   	 models.setValueAt("Constant", rl+1,0);
   	 models.setValueAt(df1.format(beta22[0]),rl+1 ,1);
   	 models.setValueAt("ROC", rl+2,0);
   	 models.setValueAt(ROC,rl+2,1);
   	 models.setValueAt("Gini", rl+3,0);
   	 models.setValueAt(AGINI, rl+3,1);
   	 models.setValueAt("K-S distance", rl+4,0);
   	 models.setValueAt(MAXDIFF, rl+4,1);
   	 models.setValueAt("R", rl+5,0);
   	 models.setValueAt(df2.format(rroc), rl+5,1);
   	 models.setValueAt("R^2", rl+6,0);
   	 models.setValueAt(df2.format(Rsquared), rl+6,1);
   	 
  
    models1a.addColumn("Cases",xsk5);  
     models1a.addColumn("Target_"+ycolname, yskob);  
     models1a.addColumn("Predicted_Value",xsk);  
    
     // final so that the cut-off listener below can update it after the frame is shown.
     final DefaultTableModel models2a = new DefaultTableModel(Predictive,st);
     
     
     final JTextField cutoff   = new JTextField("Set cut-off",10);  
     final JButton  sc  = new JButton("New Matrix" );
     sc.addActionListener(new ActionListener() {
  			@Override
  			public void actionPerformed(ActionEvent e) {
  				convertButtonActionPerformed3(e);
  			}
            private void convertButtonActionPerformed3(ActionEvent e) {
            
  
                               // The field starts as "Set cut-off", so a click before typing a
                               // number makes parseDouble throw out of the handler.
                               double cutoff4 = Double.parseDouble(cutoff.getText() ); 
  			       	    double Sensitivity=0,Specificity=0,Classaccuracy=0,Reject=0,odd=0;
            	
           double barp=0,bani=0,banb=0,banp=0  ;
		   // A score above the cut-off counts as vars[0]. barp holds vars[0] cases above the
		   // cut-off and bani other cases above it. banb holds vars[1] cases at or below it and
		   // banp other cases there. A tie with the cut-off counts as below.
		   for (int j=0; j<predicted.length; j++)  {      
		          if ( predicted[j] >  cutoff4  )   
		             { if (vars[0].equals(ysk2[j])  )
		                   { barp ++ ;}
		             else bani++;
		                 } else  {
		             if (vars[1].equals(ysk2[j]))  {
		                   {   banb++;}
		             }
		             else  banp++;
		         }
		          }
              
				     // With barp=80, banp=20, banb=70 and bani=30: sensitivity 80%, specificity
				     // 70%, accuracy 75%, rejection 45%, odds 2.67. A zero denominator gives NaN
				     // or infinity, because these are double divisions.
				     Sensitivity =  barp/(barp+banp)*100 ;  
				     Specificity =  banb/(banb+bani)*100;
				     Classaccuracy =  (barp+banb)/ (barp+bani+banb+banp)*100 ;
				     Reject =  (banb+banp )/ (barp+bani+banb+banp)*100 ;
				     odd =  barp/bani ;
				     Object   Sense  = df2.format(Sensitivity)+"%"; 
				     Object   Spec  =   df2.format(Specificity)+"%";
				     Object   Class  =   df2.format(Classaccuracy)+"%";
				     Object   Rej  =   df2.format(Reject)+"%";
				     Object   odd2  =   df2.format(odd);
				     // Rows are the class given by the cut-off, with row 1 as vars[0] and row 2 as
				     // vars[1]. Columns are the actual class, with column 1 as vars[0] and column
				     // 2 as vars[1].
				     models2a.setValueAt(barp ,1, 1);
  					 models2a.setValueAt(bani ,1, 2);
  					 models2a.setValueAt(banp ,2, 1);
  					 models2a.setValueAt(banb ,2, 2);
  					 models2a.setValueAt(Sense ,3, 1);
  					 models2a.setValueAt(Spec ,4, 1);
  					 models2a.setValueAt( Class,5,1);
  					 models2a.setValueAt( Rej,6,1);
  					 models2a.setValueAt( odd2,7 ,1);
  					 
           	  
             }});
  
     
     // tablet shows the class points plus the summary rows. tabless shows per-case points, target
     // and score, and goes on the west side and into the export.
     JTable tablet = new JTable(models);
     tablet.getTableHeader().setBackground(colos);
     tablet.setBackground(coloback);
     tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     JTable tabless = new JTable(models1a);
     tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     tabless.getTableHeader().setBackground(colos);
     tabless.setBackground(coloback);
     
    
     
     JTable tablessa = new JTable(models2a);
     tablessa.getTableHeader().setBackground(colos);
     tablessa.setBackground(coloback);
  
  
  
     JScrollPane scrollpanes=new JScrollPane(tablet);
     JScrollPane scrollpane=new JScrollPane(tabless);
     
     JPanel listPanels = new JPanel( ); 
   JButton buttonp = new JButton("       Export    ");
   listPanels.setBackground(colos);
   Border  listPanelBordersas = BorderFactory.createTitledBorder("Weights of Evidence approach for variable : " +ycolname); 
   listPanels.setBorder(listPanelBordersas );
  
  
  
    listPanels.add( tablessa) ;
     
     listPanels.add(cutoff ) ;  
     listPanels.add(sc) ;
     JButton Export_used_logic = new JButton(" Export logic");
     // The layout is set after three components are added. BoxLayout stacks every child
     // vertically, including those added later.
     listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS));
    chartPanel.setPreferredSize(new Dimension(400, 400));
    chartPanel3.setPreferredSize(new Dimension(400, 400));
    chartPanel3a.setPreferredSize(new Dimension(400, 400));
    chartPanel3b.setPreferredSize(new Dimension(400, 400));
  
      JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);   
     js.setPreferredSize(new Dimension(600, 800));
     listPanels.add(chartPanel);
     listPanels.add(chartPanel3);
     listPanels.add(chartPanel3a);
     listPanels.add(chartPanel3b);
    
     listPanels.add(buttonp) ;
     listPanels.add(Export_used_logic ) ;
     // An undecorated frame with a root-pane decoration style makes Swing draw the title bar
     // itself.
     frame.setUndecorated(true);
     frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
     
     // pack runs before the content is added, and setSize at the end fixes the frame at 1400×500.
     frame.pack();
     frame.getContentPane().add("East",  scrollpanes   );
     frame.getContentPane().add("West",  scrollpane   );
     frame.getContentPane().add("Center",  js   );  
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBackground(colos);
     frame.setVisible(true);
     frame.setSize(1400, 500);
     
  Export_used_logic.addActionListener(new ActionListener() {
  			@Override
  			public void actionPerformed(ActionEvent e) {
  				convertButtonActionPerformed(e);
  			}
  		     private void convertButtonActionPerformed(ActionEvent e) {
  			    	
  			    	// Hands over the scorecard model with its summary rows and the target name.
  			    	// The model is final in effect, so the listener sees the same instance shown
  			    	// in tablet.
  			    	export_logic_to_Excel  t = new export_logic_to_Excel();
  			    	t.prompt(models, ycolname);
  		     }
  		     });
    
      buttonp.addActionListener(new ActionListener() {
  			@Override
  			public void actionPerformed(ActionEvent e) {
  				convertButtonActionPerformed(e);
  			}
   // Writes tabless as tab-separated text to the chosen file. Cancelling the dialog leaves file
   // null and writes nothing.
   private void convertButtonActionPerformed(ActionEvent e) {
   	 JFrame frame = new JFrame();
     FileDialog dialog = new FileDialog(frame, "Save", FileDialog.SAVE);
     // The dialog is modal, so getDirectory and getFile are read only after the user closes it.
     dialog.show();
     String dir = dialog.getDirectory();
     String file = dialog.getFile();
     if (file == null) return;
     String filename =file;
      
     String header[] = new String[tabless.getColumnCount()];
     for (int i=0; i < tabless.getColumnCount(); i++) {
      header[i] = tabless.getColumnName(i);
      }
     Object[][] data1 = GetJTableData.getTableData( tabless);
     String[][] data = new String[tabless.getRowCount()][tabless.getColumnCount()];
     for (int i=0; i < tabless.getRowCount(); i++) {
       for (int k=0; k<tabless.getColumnCount(); k++) {
      	 data[i][k] = data1[i][k].toString();
      	 // Turns decimal commas into dots so the file parses the same under any locale. This also
      	 // changes commas inside text values.
      	 data[i][k] = data[i][k].replace(",", ".");
          }
     }
     	 
     FileWriter fw;
     try {
       String strcsv = filename;
       fw = new FileWriter(""+dir + strcsv);
       // Each header and cell is followed by a tab, even the last in a row, and no newline follows
       // the final row.
       for (int i=0; i < tabless.getColumnCount(); i++) {
         fw.append(header[i]);
         fw.append("\t");
       }
       fw.append("\n");
       for (int i=0; i < tabless.getRowCount(); i++) {
         for (int j=0; j < tabless.getColumnCount(); j++) {
          fw.append(data[i][j]);
          fw.append("\t");
         }
          if (i!=tabless.getRowCount()-1) fw.append("\n"); 
       }
       fw.close();
     } catch (Exception i) {  i.printStackTrace(); }
     
   
     
     	} });
  
    }
}
