/*
 * Builds and shows a weight-of-evidence discriminant scorecard for a target column with two
 * categories, read from a JTable. regress turns each chosen predictor column into WoE values
 * through Make_Woe and keeps the columns that Most_Predictive selects. It splits the rows into
 * training and validation sets through Partition, fits coefficients with New_discriminant on the
 * training rows, and rescales them into points. Validation scores then go to Pearson correlation
 * and to Gini_Quick_Calculation, whose ROC, Kolmogorov-Smirnov, difference and odds arrays become
 * four JFreeChart charts. One frame shows a coefficient table, a per-case score table, a confusion
 * matrix driven by a cut-off value, and two export buttons.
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
 * Holds only display colours and the Partitions labels, which regress reassigns on every run that
 * passes the two-category target check; everything else is built fresh inside each call.
 */
public class SCORECARD_Discriminantvali  
{
private Color colo= new Color(105, 150, 120);
/**
 * Header and panel colour of the result window.
 */
private Color colos= new Color(235, 215, 90);
/**
 * Background colour for the tables and charts.
 */
private Color coloback= new Color(255,255,220);
/**
 * One partition label per source row, in row order, handed to Partition to separate training rows
 * from validation rows.
 */
public String [] Partitions;
/**
 * x is the target column index, y the predictor column indices and partition the column of
 * partition labels, read only when random is at most 1. mini, maxi and odd set the point scaling,
 * bestcases and typos go to Most_Predictive, and first appears in the chart titles. The method
 * shows a dialog and returns early when the target does not have exactly two categories or when
 * any tolerance is at or below 0.01.
 */
public void regress(int x,int [] y,int partition,JTable tables,String first,String second,String partition_name,double mini,double maxi,int bestcases,String typos,int random,double odd)
{
	            // Snapshot of every cell value; all columns below are read from this array, not
	            // from the live table.
	            Object[][] tableData=GetJTableData.getTableData(tables);
	           int max=0;
	            
                // Predictor values as text, one column per entry of y in the same order, so column
                // k matches indels[k].
                String[][] indexaki=GetStringMatrix.getvariable(tables.getRowCount(),tableData,y);
                double [][]indeka=new double [tables.getRowCount()][y.length];
                double [] dependent= GetVariable.getvariable(tables.getRowCount(), tableData, x);
                int [] classes_length=new int [y.length];
                int [] pebint=new int [dependent.length];
                for(int i=0;i<dependent.length;i++)
                {
                	pebint[i]=(int) dependent[i];
                }
                   // Boxed copy of the target values, shown later as the Target_ column of the
                   // per-case table.
                   Object [] targetColumn=new Object [dependent.length];
                    for(int i=0;i<dependent.length;i++)
                    {
                    	targetColumn[i]=dependent[i];
                  }
                    // The same target column as strings; these labels are compared with Tar and
                    // passed to Make_Woe and Partition.
                    String [] depsa=GetVariableString.GetVariableString(tables.getRowCount(), tableData, x);
                    String deps=	tables.getColumnName(x);

                    String [] indels=new String [y.length];
                    for(int i=0;i<y.length;i++)
                    
                    	
                    {
                        indels[i]=tables.getColumnName(y[i]);
                    
                    
                    
                    }
                
                        // Collects the distinct target labels so their number can be checked.
                        Set<String> targetal= new HashSet<String>();
                        for(int i=0;i<depsa.length;i++)
                        {
                        	targetal.add(depsa[i]);	
                        }
                        Object [] Targets=targetal.toArray(new String[targetal.size()]);
                       int Targetsize=Targets.length;
                        // The check runs before any modelling, so an early return leaves
                        // Partitions as it was.
                        if(Targetsize!=2)
                        	
                        {
                        	JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
                        	return;
                        }
                        // Tar fixes which label counts as the first category in the charts, the
                        // confusion matrix and sensitivity. Its order comes from HashSet
                        // iteration, which depends on the label hashes and not on which label
                        // appears first in the data.
                        String [] Tar= new  String [2];
                        Tar[0]=Targets[1].toString();
                        Tar[1]=Targets[0].toString();
                        DecimalFormat unu=new DecimalFormat("0.0000000");
                        // decim gives four decimals for coefficients and points, deci two for
                        // displayed metrics. Both use the default locale, so the decimal separator
                        // may be a comma; that is why formatted values are parsed back with commas
                        // replaced by dots.
                        DecimalFormat decim = new DecimalFormat("0.0000");
                        DecimalFormat deci = new DecimalFormat("0.00");
                        // DefaultTableModel grows to the longest column added, so models ends up
                        // with as many rows as the predictor with the most classes, and shorter
                        // columns are padded with null.
                        DefaultTableModel models=new DefaultTableModel();
        	            for(int k=0;k<y.length;k++)
    	                {
                        // Each pass converts one predictor to weight of evidence against the text
                        // target, stores the per-row WoE in column k of indeka, and records that
                        // predictor's class names and scores in models.
                        String  Variable_name=indels[k];	
                       	String [] Variable=new String [tables.getRowCount()];
                        	for(int i=0;i<tables.getRowCount();i++)
                        	{
                        		Variable[i]=indexaki[i][k];
                        	}
                           	
                        	     double[] woe_values;
                        	     Make_Woe mw=new Make_Woe();
                                  // give_me_woe must run before the getters below, which read the
                                  // results it leaves in mw.
                                  mw.give_me_woe(depsa,Variable);
                                  woe_values=mw.get_woe_variable();   
                                  Object [] woe_classes_name=mw.get_woe_names();
                                  Object [] woe_classes=mw.get_woe_classes_ob_dec() ;
                                  classes_length[k]=woe_classes_name.length;
                                  mw.get_woe_classes();
                                   if(k==0)
                                   {
                                	   max=woe_classes_name.length;
                                   }
                                  for(int i=0;i<tables.getRowCount();i++)
                                  {
                                	  // indeka is row-major: row i, predictor k.
                                	  indeka[i][k]=woe_values[i];
                                  }
                                  // Each predictor adds its name column and then its score column,
                                  // so score columns sit right after the name columns.
                                  models.addColumn(Variable_name+"_name", woe_classes_name);
                                  models.addColumn(Variable_name+"_score", woe_classes);
    	                }
       	              
       	                Most_Predictive selection=new Most_Predictive();
       	                // selected holds the WoE columns of the kept predictors, row by row.
       	                // getnames gives their names in the same column order, and all later loops
       	                // follow that order.
       	                double [][] selected=selection.select(indeka, dependent, bestcases, indels, typos);
      	                String [] selectedNames=selection.getnames();
      	                String [] tempnames=new String [models.getColumnCount()];
	                    int rowcount=models.getRowCount();
         	               for(int i=0;i<tempnames.length;i++)
                            {
                            	// Stripping _name makes each name-column header equal to its
                            	// variable name, while score headers keep _score and never match.
                            	// A match at j therefore lands on a name column, with its score
                            	// column at j+1.
                            	tempnames[i]=models.getColumnName(i).replace("_name", "");
                            }
                            
         	               // modelos rebuilds the class table for the kept predictors only, in
         	               // selection order, with rowcount rows.
         	               DefaultTableModel modelos=new DefaultTableModel();
         	          	    
                            for(int i=0;i<selectedNames.length;i++)
	                         {
                            for(int j=0;j<tempnames.length;j++)
	                         {
	                         if(selectedNames[i].equals(tempnames[j]))
	                         {
	                        	 Object [] namakio=new Object [rowcount];
	                        	 Object [] scorakio=new Object [rowcount];
	                        	 for(int t=0;t<rowcount;t++)
	                        	 {try
	                        	 {
	                        		 namakio[t]=models.getValueAt(t, j);
	    	                         scorakio[t]=models.getValueAt(t, j+1);	 
	                        	 }
	                        	 catch(Exception e){}
	                        	 }
	                         modelos.addColumn(selectedNames[i]+"_name", namakio);
	                         modelos.addColumn(selectedNames[i]+"_score",scorakio);
	                         // If two predictor columns share a name, only the first matching pair
	                         // is copied.
	                         break;
                            
	                         }}}  
                      // Header row for the coefficient table: name and name_sc for each kept
                      // predictor, matching the pair layout of modelos.
                      String [] names=new String [2*selectedNames.length];
	                      
	                    int tempos=0;
         	          
         	          
                        for(int i=0;i<selectedNames.length;i++)
                        {
                        	names[tempos]=selectedNames[i];
                        	names[tempos+1]=selectedNames[i]+"_sc";
                       
                       tempos=tempos+2;
                        }
                        // Wrapping modelos in a JTable lets GetJTableData copy it back out as a
                        // plain array further down.
                        JTable temp_table=new JTable(modelos);
                        
                        // indesaob later holds the per-case points: first as formatted strings,
                        // then as raw doubles for the second split, and finally as two-decimal
                        // text for display.
                        Object [][] indesaob=new Object [tables.getRowCount()][selectedNames.length];
                        // data boxes the selected WoE values so Partition can split them by label.
                        Object [][] data=new Object [tables.getRowCount()][selectedNames.length];
                      for(int i=0;i<tables.getRowCount();i++)
                      {
                    	  for(int j=0;j<selectedNames.length;j++)
                    	  {
                    		  data[i][j]=selected[i][j];
                    	  }
                      }
                        String [] woe_naming=new String [selectedNames.length];
                     
                for(int i=0;i<selectedNames.length;i++)
                {
                	
                	woe_naming[i]=selectedNames[i]+"_sc";
                	
                	
                }
        	            // When random is at most 1 the labels come from the user's partition
        	            // column; otherwise findbestpartition derives them from the selected WoE
        	            // values and the target, with random passed through.
        	            if(random<=1){
                	    Partitions=GetVariableString.GetVariableString(tables.getRowCount(),tableData,partition);
            	              }
        	            else
            	            {
            	            	findbestpartition find=new findbestpartition();
            	            	Partitions= find.partitionize(selected,dependent,random);
            	            
            	            }
                // Sized by the row count, so Partitions must have at least that many entries.
                Object [] partionali= new Object [dependent.length];

                               for(int i=0;i< partionali.length;i++)
                               {
                            	   partionali[i]=Partitions[i];
                            	   
                               }     

  	   
  	                            Partition part=new Partition();
  	                            // First split: WoE values into training and validation rows, with
  	                            // the matching text target labels.
  	                            part.Splitting(tables.getRowCount(),selectedNames.length,data,Partitions,depsa);
                              
                              
                                double [][] tariningdata=part.gettrainingset();
                                double [][] validationdata=part.getvalidationset();
                                String [] trainingTarget=part.gettrainingtarget();
                                String [] validationTarget=part.getvalidationtargett();
                                int training=part.gettrainingsize();
                                int validation=part.getvalidationsize();
                               double [] trainingtargetdouble= new double [trainingTarget.length];
                               double [] validationgtargetdouble= new double [validationTarget.length];
                               // Target labels must parse as numbers here; a non-numeric label
                               // throws NumberFormatException out of regress.
                               for(int i=0;i<trainingTarget.length;i++)
                               {
                            	   trainingtargetdouble[i]=Double.parseDouble(trainingTarget[i]) ;
                            	   
                                  }

                             for(int i=0;i<validationTarget.length;i++)
                             {
                          	   validationgtargetdouble[i]=Double.parseDouble(validationTarget[i]) ;
                          	   
                                } 
                             double [][] inde=new double [selectedNames.length] [trainingtargetdouble.length];
                         	for(int i=0;i<trainingtargetdouble.length;i++)
	                         {
	                          for(int j=0;j<selectedNames.length;j++)
	                             {
	                             inde[j][i]=tariningdata[i][j];
                                   }
	                         }
                         	
                         	VIF_Tolerance VT=new VIF_Tolerance();
                         	// Tolerance is computed for each training column, and TOL[i] is
                         	// reported as belonging to selectedNames[i]. The loop aborts on the
                         	// first value at or below 0.01, before any model is fitted.
                         	VT.get_VIF_TOL(tariningdata);
                         	double [] TOL=VT.get_TOL();
                         for(int i=0;i<TOL.length;i++)
                         {
                         	if(TOL[i]<=0.01)
                         	{
                         		JOptionPane.showMessageDialog(null,"High Colinearity is detected in variable "+selectedNames[i]+". You may remove it and try again. For now the process will terminate.");
                         		return;
                         	}
                         }
                          
                      New_discriminant de=new New_discriminant();

                        double [] betala=de.discriminate(trainingtargetdouble,tariningdata);   
                        // The sign of every coefficient is flipped before scaling.
                        for(int i=0;i<betala.length;i++)
                        {
                        	betala[i]=-betala[i];
                        }
                        // beta holds the scaled constant at index 0 and the coefficient of
                        // selected column j-1 at index j.
                        double beta[]=new double [betala.length+1];
                        // The copy assumes discriminate returned exactly one coefficient per
                        // selected predictor.
                        for(int i=1;i<selectedNames.length+1;i++)
                        {
                        	beta[i]=betala[i-1];
                        	
                        }
                        // score scaling: mini points double the odds, maxi points at the given odds
                        double factor=mini/Math.log(2);
                        // Example: mini 20, maxi 600 and odd 50 give a factor of 20 / ln 2 ≈
                        // 28.854 and a constant of 600 − 28.854 × ln 50 ≈ 600 − 112.877 = 487.123.
                        // beta[0] comes only from these three inputs, not from discriminate.
                        double constant_scaled=(maxi)-(factor*Math.log(odd));
                        beta[0]=constant_scaled;
                         
                         
                         // Converts each case's WoE into points in place, as WoE × coefficient ×
                         // factor: WoE 0.5, coefficient 1.2 and factor 28.854 give 17.312. After
                         // this loop selected no longer holds WoE values.
                         for (int j=0;j<selectedNames.length;j++)
                         {
                        for(int i=0;i<dependent.length;i++)
                         {
                        	selected[i][j]=(selected[i][j]*beta[j+1])*factor;
                     indesaob[i][j]=decim.format(selected[i][j]);
                         
                     	
                  	   
	    }}
                         // Same pair layout as names: class-name columns, each followed by its
                         // class-score column.
                         Object [][] last_coefficients=GetJTableData.getTableData(temp_table);
                  	    // Scales each class score the same way as the case points. Score column j
                  	    // belongs to predictor (j+1)/2, so column 1 uses beta[1] and column 3 uses
                  	    // beta[2]. Null padding cells throw inside the try and are left empty.
                  	    for(int j=1;j<(selectedNames.length*2);j=j+2)
                  	    { DescriptiveStatistics ministats= new DescriptiveStatistics();
                      for(int i=0;i<rowcount;i++)
                      {
                         
                    	 try{
                		  last_coefficients[i][j]=decim.format(Double.parseDouble(last_coefficients[i][j].toString().replaceAll(",", "."))*beta[(j+1)/2]*factor);
                		  ministats.addValue(Double.parseDouble(last_coefficients[i][j].toString().replaceAll(",", ".")));
                    	 }   
                    	 catch(Exception e)
                    	 {}
                    	 		    
                     }
                      
                  	    }
                  	     // Each case's total score is the sum of its points plus the scaled
                  	     // constant. The raw points also overwrite indesaob, so the next split
                  	     // works on numbers.
                  	     double [] predictedvalues=new double [depsa.length];
                  	   for(int i=0;i< predictedvalues.length;i++)
                  	   {
                  		   DescriptiveStatistics  Sum=new DescriptiveStatistics();
                  		   for(int j=0;j<selectedNames.length;j++)
                  		   {
                  			   Sum.addValue(selected[i][j]);
                  			indesaob[i][j]=selected[i][j];
                  		   }
                  		   predictedvalues[i]=Sum.getSum()+beta[0];
                  	   }
                  	   // the validation rows of the first partition (a second draw would overlap the training rows)

                  	 
                                    Partition parts=new Partition();
                                    // Second split with the same labels, now on points.
                                    // predictedvalueswiki[i] is paired by index with
                                    // validationTarget from the first split, so Splitting must
                                    // return the validation rows in the same order both times.
                                    parts.Splitting(tables.getRowCount(),selectedNames.length,indesaob,Partitions,depsa);
                                    double [][] validationwiki=parts.getvalidationset();
                                    double [] predictedvalueswiki=new double [validationwiki.length];
                                    for(int i=0;i< predictedvalueswiki.length;i++)
                             	   {
                             		   DescriptiveStatistics  Sum=new DescriptiveStatistics();
                             		   for(int j=0;j<selectedNames.length;j++)
                             		   {
                             			   Sum.addValue(validationwiki[i][j]);
                             			   
                             		   }
                             		  predictedvalueswiki[i]=Sum.getSum()+beta[0]; 
                             		  
                             	   }
                                    
                                    // Display formatting only; all numeric use of indesaob is
                                    // finished by this point.
                                    for(int i=0;i<indesaob.length;i++)
                                    {
                                    	for(int j=0;j<indesaob[0].length;j++)
                                    	{
                                    		indesaob[i][j]=deci.format(Double.parseDouble(indesaob[i][j].toString().replaceAll(",", ".")));
                                    	}
                                    }
                                  // Coefficient table: the scaled class scores, with summary rows
                                  // appended below further down.
                                  DefaultTableModel modelsaska = new DefaultTableModel(last_coefficients,names);
                                
                                  
                                  DefaultTableModel modelsa = new DefaultTableModel(indesaob,woe_naming);
                                 

                                 // Two columns, validation score and numeric target. R[0][1] is
                                 // their Pearson correlation, and its square is reported as R^2.
                                 double [][] dataformatrix=new double [predictedvalueswiki.length][2];
                         	   for(int i=0;i< predictedvalueswiki.length;i++)
                         	   {
                         		  dataformatrix[i][0]= predictedvalueswiki[i];
                         		  dataformatrix[i][1]= validationgtargetdouble[i];
                         	   }
                         	  RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
                         	 RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues();
                         	 double [][] R=pear.getData();
                          	double [][] R_pvalue=pearv.getData();
                          	double Rcorr=R[0][1];
                          	double R_value=R_pvalue[0][1];
                             double Rsquare=Rcorr*Rcorr;
                             Gini_Quick_Calculation gh=new Gini_Quick_Calculation();
                             double Roc= gh.getquickRoc(predictedvalueswiki,validationgtargetdouble);
                             // Rescales the area under the ROC curve to a percentage: an AUC of
                             // 0.75 gives (1.5 − 1) × 100 = 50%, and 0.5 gives 0%.
                             double gini=(2*Roc-1)*100;
                             Object AUC= decim.format(Roc);
                         	Object Genie=deci.format(gini)+"%";
                         	
                         	// These arrays come from the state that getquickRoc leaves in gh, so
                         	// they must be read after that call. Below they are indexed in
                         	// parallel.
                         	double [] SortedValues=gh.getsortedvalues();
                         	double [] sens_for_roc=gh.getsensitivity();
                         	double [] spec_for_roc=gh.getspecificityminus();
                         	double [] difference= gh.getdifference();
                            double [] cumulative_population=gh.getcumpop();
                            double []oddss=gh.getodds();
                            int [] all_cases=gh.Cases();
                            // As used below, casess[0] is the K-S distance shown, casess[1] is an
                            // index into the parallel arrays, and casess[2] is the predicted value
                            // at which the vertical K-S marker is drawn.
                            double [] casess=gh.getmaxdiff();
                            Object Maxdif=deci.format(casess[0]);
                            int cases=(int)casess[1];
                            double preprob=casess[2];
                            int stop_case=0;
                            double []differencecurve=new double [sens_for_roc.length];
                         	for (int i=0;i<sens_for_roc.length;i++)
                         	{
                         		differencecurve[i]=spec_for_roc[cases]+Math.random();
                         		if(differencecurve[i]>sens_for_roc[i])
                         				{
                         			differencecurve[i]=sens_for_roc[i];
                         				}
                         				
                         			}
                            // stop_case is the first point beyond 95% cumulative population and
                            // limits the odds chart; if no point passes 95 it stays 0 and the odds
                            // series stays empty.
                            for(int i=0;i<cumulative_population.length;i++)
                            {
                            	if(cumulative_population[i]>95)
                            	{
                            		stop_case=i;
                            		break;
                            	}
                            }
                         
                             XYSeriesCollection dataset = new XYSeriesCollection();
                            XYSeries series_roc = new XYSeries("RoC");
                            XYSeries series_Principal = new XYSeries("Principal");
                            // XYSeries sorts by x by default, so this (1,1) end point still lands
                            // at the right end of the curve. Principal is the diagonal reference
                            // line.
                            series_roc.add(1.0, 1.0);
                            series_Principal.add(1.0, 1.0);
                            for(int i=0;i<sens_for_roc.length;i++)
                            {
                            	
                            // x takes spec_for_roc, which the axis labels as 1 − specificity.
                            series_roc.add(spec_for_roc[i], sens_for_roc[i]);
                            series_Principal.add(sens_for_roc[i], sens_for_roc[i]);
                               }
                           
                            
                            
                           
            				
            				dataset.addSeries(series_roc);
                         	dataset.addSeries(series_Principal);
            				JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true,  true);
            				chart.setBackgroundPaint(coloback);
            				final XYPlot plot = chart.getXYPlot();
            				plot.setBackgroundPaint(Color.lightGray);
            				plot.setDomainGridlinePaint(Color.white);
            				plot.setRangeGridlinePaint(Color.white);
            				ChartPanel chartPanel = new ChartPanel(chart);
            				XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
                            XYSeries series_kolsmisen = new XYSeries(Tar[0]);
                            XYSeries series_kolsmispec = new XYSeries(Tar[1]);
                            XYSeries series_dif = new XYSeries("Max Difference");
                            // The K-S curves plot the two cumulative shares against the sorted
                            // predicted value. The loop stops at the first point where both shares
                            // are 0, and series_dif draws the vertical gap at preprob.
                            for(int i=0;i<sens_for_roc.length;i++)
                            {
                            if(spec_for_roc[i]==0&&sens_for_roc[i]==0)
                            { break;}
                            	
                            series_kolsmisen.add(SortedValues[all_cases[i]], spec_for_roc[i]);
                            series_kolsmispec.add(SortedValues[all_cases[i]], sens_for_roc[i]);
                               }
                           
                            series_dif.add(preprob,sens_for_roc[cases]);
                            series_dif.add(preprob,spec_for_roc[cases]);
                            
                           
            				
            				datasetkolsmi.addSeries(series_kolsmisen);
                            datasetkolsmi.addSeries(series_kolsmispec);
                            datasetkolsmi.addSeries(series_dif);
            				JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true,  true);
            				chartkolsmi.setBackgroundPaint(coloback);
            				ChartPanel chartPanels = new ChartPanel(chartkolsmi);
            				XYSeriesCollection datasetdifference = new XYSeriesCollection();
                            XYSeries series_difference = new XYSeries("Sensitivity-(1-Specificity) ");
                            XYSeries series_differences = new XYSeries("Max Difference");
                            // Plots sensitivity minus (1 − specificity) against cumulative
                            // population, plus a drop line from the maximum down to zero at index
                            // cases.
                            for(int i=0;i<cumulative_population.length;i++)
                            {
                            	
                            series_difference.add(cumulative_population[i], difference[i]);
                            
                               }
                            series_differences.add(cumulative_population[cases],difference[cases]);
                            series_differences.add(cumulative_population[cases],0);
                            
                           
            				
            				datasetdifference.addSeries(series_difference);
            				datasetdifference.addSeries(series_differences);
            				JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true,  true);
            				chartdifference.setBackgroundPaint(coloback);
            				ChartPanel chartPanelss = new ChartPanel(chartdifference);
            				XYSeriesCollection datasetodds = new XYSeriesCollection();
                            XYSeries series_odds = new XYSeries(" The Odds");
                            for(int i=0;i<stop_case;i++)
                            {
                            	
                            series_odds.add(cumulative_population[i], oddss[i]);
                            
                               }
                           
                            
                           
            				
            				datasetodds.addSeries(series_odds);
            				JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true,  true);
            				chartodds.setBackgroundPaint(coloback);
            				ChartPanel chartPanelsss = new ChartPanel(chartodds);
                           // Two-decimal total score per case, for the Predicted_Value column.
                           Object  [] predictedvalue=new Object [predictedvalues.length];
                           for(int i=0;i<predictedvalues.length;i++)
                           {
                        	   predictedvalue[i]=deci.format(predictedvalues[i]);
                        	   
                           }
                           // 1-based case numbers in source row order.
                           Object [] RowCounts=new Object [dependent.length];
                           for(int i=1;i<=dependent.length;i++)
                           {
                        	   RowCounts[i-1]=i;
                           }
                           String [] Constant=new String[1];
                           Constant[0]="Constant";
                           mergearray mer=new mergearray();
                          
                             
                          Object [] both = new Object [selectedNames.length];
                            
                           for (int i=0;i<both.length;i++)
                          	   
                             {
                            	 both[i]=selectedNames[i];
                           	   
                          	  
                             }
                            
                           // Confusion-matrix grid. Row 0 holds the category headers in columns 1
                           // and 2, rows 1 and 2 carry the predicted category labels, and rows 3
                           // to 7 the metric names. The New Matrix button fills in the values.
                           Object [][] empty=new Object [8][3];
                           empty[0][1]=Tar[0];
                           empty[0][2]=Tar[1];
                           empty[1][0]=Tar[0];
                           empty[2][0]=Tar[1];
                           empty[3][0]="Sensitivity";
                           empty[4][0]="Specificity";
                           empty[5][0]="Class_Accuracy";
                           empty[6][0]="Rejection_Rate";
                           empty[7][0]="Odds";
                           
                          String [] emptyness=new String [3];
                            // The title reports the training and validation sizes from the first
                            // split.
                            JFrame aframe=new JFrame("Woe-Discriminant Scorecard with training set of "+trainingTarget.length+" cases and validation set of "+validationTarget.length+" cases");
                          Object [] row=new Object [6];
                            // Nine blank rows are appended after the rowcount class rows. Row
                            // rowcount stays empty as a spacer, and rows rowcount+1 to rowcount+6
                            // receive the constant and the fit statistics in columns 0 and 1,
                            // which needs at least one kept predictor so that column 1 exists.
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
        	                modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.addRow(row);
                            modelsaska.setValueAt("Constant",rowcount+1,0); 
                            modelsaska.setValueAt(decim.format(beta[0]),rowcount+1,1); 
                            modelsaska.setValueAt("ROC",rowcount+2,0);
                         	modelsaska.setValueAt(AUC,rowcount+2,1);
                         	modelsaska.setValueAt("Gini",rowcount+3,0);
                         	modelsaska.setValueAt(Genie,rowcount+3,1);
                         	modelsaska.setValueAt("K-S distance",rowcount+4,0);
                         	modelsaska.setValueAt(Maxdif,rowcount+4,1);
                              modelsaska.setValueAt("R",rowcount+5,0);
                         	  modelsaska.setValueAt(deci.format(Rcorr),rowcount+5,1);
                         	modelsaska.setValueAt("R^2",rowcount+6,0);
                        	modelsaska.setValueAt(deci.format(Rsquare),rowcount+6,1);
                                
                     
                       
                            // Per-case table: the points for each kept predictor, then case
                            // number, partition label, target and total score, all in source row
                            // order.
                            modelsa.addColumn("Cases",RowCounts); 
                       modelsa.addColumn("Partition",partionali); 
                       modelsa.addColumn("Target_"+deps,targetColumn);
                       modelsa.addColumn("Predicted_Value",predictedvalue);
                       DefaultTableModel modelsas = new DefaultTableModel(empty,emptyness);
                     // Its text is parsed as the cut-off each time the button is pressed; the
                     // initial prompt text is not numeric.
                     JTextField valueField = new JTextField("Set cut-off", 10);
                     JButton button =new JButton("New Matrix");
                     // Recomputes the matrix on validation rows only, on every press. A score
                     // above the cut-off predicts Tar[0]; a score at or below it predicts Tar[1].
                     button.addActionListener(new ActionListener()
                 	   {
                 		   public void actionPerformed(ActionEvent jbt)
                 		   {convertButtonActionPerformed3(jbt);}
                 		   
                       	 
                      	   private void convertButtonActionPerformed3(ActionEvent jbt)
              		      {double cutoff;
              		      try {cutoff = Double.parseDouble(valueField.getText());}
              		      catch (NumberFormatException nfe) {JOptionPane.showMessageDialog(null, "Please enter a numeric cut-off value");return;}
              		     // Counters in order: predicted and actual Tar[0]; predicted Tar[0] but
              		     // actual other; predicted and actual Tar[1]; predicted Tar[1] but actual
              		     // other.
              		     double firstcategorycount=0;
                          double firstcnotfirstcategorycount=0;
                          double secondcategorycount=0;
                          double secondnotfirstcategorycount=0;
                          double Sensitivity=0;
                          double Specificity=0;
                          double Classaccuracy=0;
                          double Reject=0;
                          double odds=0;
              		                  for(int i=0;i<predictedvalueswiki.length;i++)
              		                	  {
              		                  if(predictedvalueswiki[i]>cutoff)
              		                	  {  
              		                      if(Tar[0].equals(validationTarget[i]))
              		                      {
              		                    	  firstcategorycount=firstcategorycount+1;
              		                     
              		                      }
              		                      else 
              		                      {
              		                    	  firstcnotfirstcategorycount=firstcnotfirstcategorycount+1;
              		                      }
              		                      
              		                      
              		                	  }
              		                  else
              		                  {
              		                	  if(Tar[1].equals(validationTarget[i]))
           		                      {
           		                    	  secondcategorycount=secondcategorycount+1;
           		                     
           		                      }
           		                      else 
           		                      {
           		                    	 secondnotfirstcategorycount=secondnotfirstcategorycount+1;
           		                      }
              		                	  
              		                  }
              		                }
                                  // Tar[0] is the positive class. With counts 40, 10, 35 and 15 in
                                  // the order above: sensitivity 40/55 = 72.73%, specificity 35/45
                                  // = 77.78%, accuracy 75/100 = 75.00%, rejection (35+15)/100 =
                                  // 50.00%, odds 40/10 = 4.00. All divisions are in double, so an
                                  // empty group yields NaN or infinity instead of an exception.
                                  Sensitivity=firstcategorycount/(firstcategorycount+secondnotfirstcategorycount)*100;
                                  Specificity=secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount)*100;
                                  Classaccuracy=(firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
                                  Reject=(secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount)*100;
                                  odds=firstcategorycount/firstcnotfirstcategorycount;
                                     Object Sense=deci.format(Sensitivity)+"%";
            	                    Object Spec=deci.format(Specificity)+"%";
            	                    Object Class=deci.format(Classaccuracy)+"%";
          	            	        Object Rej=deci.format(Reject)+"%";
          	            	        Object odd=deci.format(odds);
          	            	        // Rows are predicted categories and columns actual ones: row 1
          	            	        // predicted Tar[0], row 2 predicted Tar[1], column 1 actual
          	            	        // Tar[0], column 2 actual Tar[1].
          	            	        modelsas.setValueAt(firstcategorycount,1,1);
              			        modelsas.setValueAt(firstcnotfirstcategorycount,1,2);
              			         modelsas.setValueAt(secondnotfirstcategorycount,2,1);
              				      modelsas.setValueAt(secondcategorycount,2,2);
              				      modelsas.setValueAt(Sense,3,1);
              					  modelsas.setValueAt(Spec,4,1);
              					  modelsas.setValueAt(Class,5,1);
              					  modelsas.setValueAt(Rej,6,1);
              					  modelsas.setValueAt(odd,7,1);
              					
              					 }});
                        
                       // The coefficient table keeps its natural column widths and scrolls
                       // sideways instead of squeezing columns.
                       JTable tablet=new JTable(modelsaska);
                        tablet.getTableHeader().setBackground(colos);
                        tablet.setBackground(coloback);
                        tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                        JTable tabless=new JTable(modelsa);
                        
                        tabless.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                        tabless.getTableHeader().setBackground(colos);
                        tabless.setBackground(coloback);
                        JTable tablessa=new JTable(modelsas);
                        tablessa.getTableHeader().setBackground(colos);
                        tablessa.setBackground(coloback);
                        JScrollPane scrollpanes = new JScrollPane(tablet);
                        JScrollPane scrollpane = new JScrollPane(tabless);
         	           JPanel listPanels = new JPanel();
         	          
         	
         	           JButton export =new JButton("       Export    ");	
         	      	listPanels.setBackground(colos);
                      Border listPanelBordersas = BorderFactory.createTitledBorder("Weights of Evidence - Discriminant approach for variable : "+ deps);
                      listPanels.setBorder(listPanelBordersas);
                      listPanels.add(tablessa);
                      listPanels.add(valueField);
                      listPanels.add(button);
                      JButton exportlogic =new JButton(" Export logic");	
                      listPanels.setLayout( new BoxLayout(listPanels, BoxLayout.Y_AXIS)); 
                      
                       chartPanel.setPreferredSize( new Dimension( 400 , 400 ) ); 
                       chartPanels.setPreferredSize( new Dimension( 400 , 400 ) );
                       chartPanelss.setPreferredSize( new Dimension( 400 , 400 ) );
                      chartPanelsss.setPreferredSize( new Dimension( 400 , 400 ) ); 
                      // listPanels stacks the matrix, the cut-off controls, the four charts and
                      // the export buttons vertically inside a pane with both scroll bars always
                      // shown.
                      JScrollPane js=new JScrollPane(listPanels,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                      js.setPreferredSize(new Dimension(600, 800));
                      listPanels.add(chartPanel);
                     listPanels.add(chartPanels);
                    listPanels.add(chartPanelss);
                     listPanels.add(chartPanelsss);
                     listPanels.add( export );
                     listPanels.add( exportlogic );
                        
                        
                        // Replaces the native title bar with a Swing-painted one in colour-chooser
                        // dialog style.
                        aframe.setUndecorated(true);
    	                aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

                      
                       // pack runs before the panes are added; the final window size comes from
                       // setSize after the frame is shown.
                       aframe.pack();
               // The content pane's default BorderLayout puts the coefficients east, the per-case
               // points west and the scrolling panel in the centre.
               aframe.getContentPane().add("East",scrollpanes);
               aframe.getContentPane().add("West",scrollpane);  
               aframe.getContentPane().add("Center",js);
                         
                          aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                          aframe.setBackground(colos);
                          
                          aframe.setVisible(true);
                          aframe.setSize(1400,500);
                          // Passes the coefficient table, including its summary rows, and the
                          // target column name to export_logic_to_Excel.
                          exportlogic.addActionListener(new 
  		                        ActionListener()
  		                        {public void actionPerformed(ActionEvent txt)
  		                        {convertButtonActionPerformed(txt);}
  		                       	 
  		                  	   private void convertButtonActionPerformed(ActionEvent txt)
  		          		      {
  		                        export_logic_to_Excel t= new export_logic_to_Excel();  
  		                       t.prompt(modelsaska,deps);
  		                      
  		          		      }   
  		                        });
                          // Writes the per-case table to the chosen file as tab-separated text.
                          // Cancelling the dialog leaves filename null and returns without
                          // writing.
                          export.addActionListener(new 
   		                        ActionListener()
   		                        {public void actionPerformed(ActionEvent txt)
  		                       {convertButtonActionPerformed(txt);}
  		                       	 
  		                  	   private void convertButtonActionPerformed(ActionEvent txt)
  		          		      {
  		                  		  JFrame lframe=new JFrame();
  		                    		 FileDialog fileDialog =  new FileDialog (lframe, "Save", FileDialog.SAVE);
  		                    		// FileDialog is modal, so this call blocks until the user
  		                    		// picks a file or cancels.
  		                    		fileDialog.show();
  		                   			String dirname = fileDialog.getDirectory();
  		                   			String filename = fileDialog.getFile();
  		                   			if(filename==null)
  		                   			{
  		                   				return;
  		                   			}
  		                              String[] names = new String[tabless.getColumnCount()];
  		                              for(int i=0; i<tabless.getColumnCount(); i++) 
  		                              {
  		                                  names[i] = tabless.getColumnName(i);
  		                              }
  				
  		                              // Every cell is turned into a string with all commas
  		                              // replaced by dots, text cells included, so locale-formatted
  		                              // numbers are written with a dot as decimal separator.
  		                              Object data2[][] = GetJTableData.getTableData(tabless);
  			String[][] all_data= new String [tabless.getRowCount()][tabless.getColumnCount()];
  			for(int j=0;j<tabless.getRowCount();j++)
  			{
  				for(int i=0;i<tabless.getColumnCount();i++)
  				{
  					all_data[j][i]=data2[j][i].toString();
  					all_data[j][i]=all_data[j][i].replace(",", ".");
  				}
  			}
  			
  		            // Any failure while writing is only printed to standard error; the user sees
  		            // no message.
  		            try 
  		          {
  			String saveFile =filename;
  		      // The path is the directory plus the file name from the dialog. FileWriter replaces
  		      // an existing file and uses the platform default charset.
  		      FileWriter writer = new FileWriter(dirname+saveFile);
  		    // Every header and every cell is followed by a tab, so each line ends with a trailing
  		    // tab.
  		    for (int i=0; i<tabless.getColumnCount(); i++) 
  		    {
  		              writer.append(names[i]);
  		              writer.append("\t");
  		          }
  		          writer.append("\n");
  		          // this generates the contents
  		          for (int j=0; j<tabless.getRowCount();j++)
  		              {
  		        	  
  		              for (int i=0;i<tabless.getColumnCount();i++)
  		                  {
  		        	  writer.append(all_data[j][i]);
  		                  writer.append("\t");
  		                  }
  		              // No newline follows the last row, so the file ends right after that row's
  		              // trailing tab.
  		              if(j==tabless.getRowCount()-1){
  		                  break;}
  		              else { writer.append("\n");
  		                 
  		             }
  		              }
  		              writer.close();
  		              
  		      }catch(Exception exc) {exc.printStackTrace();}
  		              
  		          }
  		          
  		          
                        });
                          
                          
                          
                         

             }
                        
                 }
