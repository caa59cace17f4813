/*
 * Fits an ordinary least squares regression of one JTable column on columns picked from a set of
 * other columns, and shows the fit in a new window. regress reads the table and passes the chosen
 * columns' text and the dependent values to Convert_to_means, whose covariates, review table and
 * names feed the rest. Most_Predictive then picks the final columns, a tolerance check may stop
 * the run, and OLSMultipleLinearRegression supplies the coefficients, residuals and sums of
 * squares from which ANOVA figures and predictions are derived. The results fill a
 * coefficient-and-statistics table, a per-case table and three line charts in one undecorated
 * frame. Two buttons export either the coefficient model or the per-case table.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SCORECARD_linear_mean {
	
	private Color colo = new Color(105 , 150 ,120);
	/**
	 * Used for table headers, the scroll pane behind the coefficient table, the chart panel and
	 * the frame.
	 */
	private Color colos = new Color(235 , 215 , 90);
	/**
	 * Background for the charts and for both result tables.
	 */
	private Color coloback = new Color(255 , 255 , 220);
	
	
	
	/**
	 * Runs the whole pipeline in one call and either ends by showing a frame or returns early
	 * after a message dialog. Every row of tables is used, so the dependent column and the
	 * independent columns must hold values for all rows.
	 */
	public void regress(int dependentindex ,int[] independentindexes , JTable tables,String conditional ,String conditional2 , int iterations,String typos)
	{
		
		
		Object[][] tabledata = GetJTableData.getTableData(tables);
			/**
		     * allocating the independent variable from it's column to an array of string arrays
		     */
		 
	    String[] independentnames_original = new String[independentindexes.length];
	    for(int i=0;i<independentnames_original.length;i++)
	    {
	    	// Names keep the order of independentindexes, so name i belongs to column
	    	// independentindexes[i].
	    	independentnames_original[i]= tables.getColumnName(independentindexes[i]);
	    }
	    
	    
	    
		// Independent columns are read as text and left for Convert_to_means to interpret, while
		// the dependent column is read as numbers.
		String[][] independentAllStringvalues = GetStringMatrix.getvariable(tables.getRowCount(), tabledata, independentindexes);
		/**
	     * allocating the dependent variable from it's column to an array of doubles
	     */
		  double[] category_vars = GetVariable.getvariable(tables.getRowCount(), tabledata, dependentindex);
		 
		
		/**
		 *  we now create an array which will hold all our continuous
		 *  data for the regression.
		 *  This means that we first convert all our independent variables 
		 *  to numbers where possible and then split those variables which are numeric to categories
		 *  and create dummy independents (which are numeric) for each one of them 
		 */
		Convert_to_means cvt1 = new Convert_to_means();
		
		// cutthemall runs first, and its results are read through covariates, table and name only
		// after it.
		cvt1.cutthemall(independentAllStringvalues, category_vars, independentnames_original);
		
		double[][] data = cvt1.covariates();
		
		
		Object[][] review_table_here = cvt1.table();
		Object[] first_array = cvt1.name();
		
		
		// Boxes each dependent value so it can fill the "Target_" column of the per-case table.
		Object[] targeting = new Object[category_vars.length];
		int iiii=0;
		while(true)
		{
			if(iiii>=category_vars.length)
			{
				break;
			}
			targeting[iiii] = category_vars[iiii];
			
			iiii++;
		}
		
		
		// Holds the same names as independentnames_original and is the list handed to
		// Most_Predictive.
		String[] independentnames = new String[independentindexes.length];
		int y=0;
		while(true)
		  {
			if(y>=independentindexes.length)
			{
				break;
			}
			independentnames[y] = tables.getColumnName(independentindexes[y]);
			  y++;
		}
		
		
		
		  String dependentname =tables.getColumnName(dependentindex);
		  Most_Predictive mp = new Most_Predictive();
		  // matches is the design matrix used both for the tolerance check and for the regression,
		  // and fin holds the names of the chosen columns. The tolerance loop pairs tol[k] with
		  // fin[k], so the columns of matches are taken in fin's order.
		  double[][] matches = mp.select(data, category_vars, iterations, independentnames,typos);
		  String[] fin = mp.getnames();
		  
		 
		  
		  String[] headers =  new String[first_array.length];
			  
			  
			  int jj=0;
			  while(true)
			  {
				if(jj>=headers.length){
					break;
				}
				// Each element of first_array must be non-null, since toString is called on it.
				headers[jj]= first_array[jj].toString();
				  jj++;
			}
			
		  
		  

		  
		DefaultTableModel mnpmodel = new DefaultTableModel();
		
		
		/**
		 * for every selected variable, copy its categories and scores
		 * from the review table into the temporary model
		 */
		  for(int i=0;i<fin.length;i++)
		  {
			  // For each chosen name, the first review-table column whose header equals it is
			  // taken as the name column, and the column right after it as the score column. For
			  // example, with headers [A, A_x, B, B_x] and fin = [B], columns 2 and 3 are copied.
			  for(int j = 0;j<headers.length;j++)
			  {
				  if(fin[i].equals(headers[j]))
				  {
					
					  Object[] namakio = new Object[review_table_here.length];
					  Object[] scorakio = new Object[review_table_here.length];
					  for(int n=0;n<review_table_here.length;n++)
					  {
						  try{
						  namakio[n]=review_table_here[n][j];
						  // When j is the last column, j+1 is out of range and the empty catch
						  // leaves that score cell null, so the name column is still filled.
						  scorakio[n]=review_table_here[n][j+1];
						  }catch(Exception e)
						  {}
					  }
					  

					mnpmodel.addColumn(fin[i]+"_name",namakio);
					mnpmodel.addColumn(fin[i]+"_score",scorakio);
					  
					  // Stops at the first matching header, so a duplicated header adds its
					  // columns only once.
					  break;
				  }
				  
			  }
			  
		  }
		  
		  

          // Pairs every chosen name with a "_sc" twin, so fin = [age, income] gives [age, age_sc,
          // income, income_sc]. These become the column headers of the coefficient table.
          Object[] headers_app = new String[fin.length*2];
          int h=0;
          
          
          
          for(int s=0;s<headers_app.length;s+=2)
          {
        	 
        	  headers_app[s]=fin[h];
        	  headers_app[s+1]=fin[h]+"_sc";
        	  h++;
        	 
          }
          
		
		
	 // Wraps the copied columns in a JTable only so that GetJTableData can read them back as rows
	 // further down.
	 JTable tabble =new JTable(mnpmodel);	
		
	 String[] mnp_without_constant = new String[fin.length];
		int ii=0;
		while (true){
			if(ii>=fin.length){
				break;
			}
			mnp_without_constant[ii]= fin[ii]+"_sc";
			
			ii++;
		}
	 
	 
		/**
	     * let's do some basic statistics for our most predictive variables,but first
	     * we have to allocate the final data
	     */
	
	 
				Object[][] stat_data = GetJTableData.getTableData(tabble);
		
				// Tolerances are computed from matches before the fit, so a near-collinear column
				// stops the run before any regression or window.
				VIF_Tolerance vtol = new VIF_Tolerance();
				vtol.get_VIF_TOL(matches);
				double[] tol = vtol.get_TOL();
				/**
				 * After allocating the most predictive independendt variables
				 * we calculate their tolerances.If tolerance<=0,01 
				 * we suppose that a colinearity problem occurs and terminate.
				 */
				int k=0;
				while (true)
				{
					if(k>=tol.length)
					{
						break;
					}
					// A tolerance at or below 0.01 ends the method, for example 0.005, and it
					// reports the variable at the same position in fin.
					if(tol[k]<=0.01)
					{
					JOptionPane.showMessageDialog(null,"High Colinearity is detected in variable "+fin[k]+
							". You may remove it and try again. For now the process will terminate.");
						return;
					}
					
					k++;
				}
				/**
				 * creating now the object of the regression class
				 */
				OLSMultipleLinearRegression regress = new OLSMultipleLinearRegression();
				
				/**
				 * putting the new sample data in the regress object
				 */
				try{
				// The regressand comes first and the design matrix second, and its row count must
				// equal category_vars.length. By default this class adds an intercept, so no
				// constant column is needed in matches. A mismatch or too few rows throws, which
				// is reported and ends the method.
				regress.newSampleData(category_vars, matches);
				}catch(Exception e)
				{
					JOptionPane.showMessageDialog(null, "There was an error while performing the regression algorithm, possibly due to uninversible matrx");
					return;
				}
				
				/**
				 * some formating treatments
				 */
				DecimalFormat nf = new DecimalFormat("0.00000");
				DecimalFormat manhf = new DecimalFormat("0.000");
				DecimalFormat three_dec = new DecimalFormat("0.00");
				
				// With the intercept included, betas[0] is the constant and betas[i] belongs to
				// column i-1 of matches.
				double[] betas = regress.estimateRegressionParameters();
				
				updatebetatable updbeta = new updatebetatable();
				// The rows returned here, with headers_app, become the body of the coefficient
				// table.
				Object[][] data_betaupdated = updbeta.updateeverything(stat_data, betas);
				
				
				Object constant =betas[0];
				
				/**
				 * formatting the beta coefficients
				 */
				Object[] valuesobat = new Object[betas.length];
				for(int uu=0;uu<betas.length;uu++)
				{
					valuesobat[uu]=nf.format(betas[uu]);
				}
				/**
				 * computing the residuals and allocating them to a string array for visualization
				 */
				double[] residuals = regress.estimateResiduals();
				Object[] residuals_string = new Object[residuals.length];
				int u=0;
				while(true){
					if(u>=residuals.length)
					{
						
						break;
					}
					residuals_string[u]= manhf.format(residuals[u]);
				
					
					u++;
				}
				
						
				
				// Computed and formatted but not put in any table; the row labelled "Sigma" shows
				// esq instead.
				double sigma=regress.estimateRegressandVariance();
				
				String manhf_sigma= manhf.format(sigma);
				/**
				 * computing some basic anova related metrics
				 */
				double sst = regress.calculateTotalSumOfSquares();		
				Object sst_string = manhf.format(sst);
				double ssr = regress.calculateResidualSumOfSquares();
				Object ssr_string = manhf.format(ssr);				
				// Model sum of squares is total minus residual; this is the value shown as
				// "model's".
				Object ssm_string  = manhf.format(sst-ssr);
				double ssm = sst-ssr;
				double R_sq = regress.calculateRSquared();
				// R is the square root of R squared, so R_sq = 0.64 is shown as R = 0.800.
				Object R = manhf.format(Math.sqrt(R_sq));
				Object R_sq_string = manhf.format(R_sq);
				double esq = regress.estimateRegressionStandardError();
				Object esq_string = manhf.format(esq);
				
				/**
				 * let's make some predictions.We will create a vector which will hold the 
				 * predicted values
				 */
				
				double[] predicted = new double[category_vars.length];
			
				
				/**
				 * some anova metrics now
				 */
				int reg=fin.length;
				
				// Degrees of freedom are p for the model and n-p-1 for the residuals. For example,
				// n = 100 cases and p = 3 chosen columns give reg = 3 and res = 96, MSR = ssm/3
				// and MSE = ssr/96. res must be positive, because FDistribution rejects
				// non-positive degrees of freedom with an exception.
				int res = category_vars.length - fin.length-1;
				double MSR=ssm/reg;
				double MSE= ssr/res;
				double F_ANOVA = MSR/MSE;
				Object F_ANOVA_string = manhf.format(F_ANOVA);
				
				
				/**
				 * calculating a p-value from the F-ANOVA
				 * using the F distribution
				 */
				FDistribution f = new FDistribution(reg,res);
				// Upper-tail probability of the F statistic, so larger F values give smaller p
				// values.
				double p_value = 1-f.cumulativeProbability(F_ANOVA);
				Object p_value_string = manhf.format(p_value);
				
				
				
				
				int js=0;
				while(true)
				{
					if(js>=category_vars.length)
					{
					
						break;
					}
					// Residuals are actual minus fitted, so the fitted value is actual minus
					// residual; for example, y = 10 with residual 1.5 gives 8.5.
					predicted[js] = category_vars[js]-residuals[js];
					js++;
				}
				
				DescriptiveStatistics ds2 = new DescriptiveStatistics();
				
				int pp=0;
				while (true)
				{
					if(pp>=category_vars.length)
					{
						break;
					}
					
					ds2.addValue(residuals[pp]);
					
					pp++;
				}
				
				double[] sorted_residuals = new double[tables.getRowCount()];
				// The preallocated array is replaced by getSortedValues, which returns the
				// residuals in ascending order with one entry per value added above.
				sorted_residuals=ds2.getSortedValues();
				
				
					/**
					 * creating the charts for the visualization of the developed model
					 * 
					 */
					
					
					/**
					 * first create a data set 
					 */
					XYSeriesCollection data_set3 = new XYSeriesCollection();// for plot of residuals
					XYSeries data_series3= new XYSeries("Residuals");
					
					
					int t=0;
					while(true)
					{
						if(t>=residuals.length)
						{
							break;
						}
						// Cases are plotted against their zero-based position, in the original row
						// order.
						data_series3.add(t,residuals[t]);
						t++;
					}
					data_set3.addSeries(data_series3);
					
					
					/**
					 * start creating the charts
					 */
					JFreeChart chart3 = ChartFactory.createXYLineChart(
							" Residuals per observation ", // chart title
		                    "Case Number", // domain (x) axis label
		                    "Difference from prediction (Residual)", // range (y) axis label
		                    data_set3, // data
		                    PlotOrientation.VERTICAL,
		                    true,    //show legend
		                    true, //generate tooltips
		                    true // create url's
					);
					
					chart3.setBackgroundPaint(coloback);
					XYPlot plot3 = chart3.getXYPlot();
					plot3.setBackgroundPaint(Color.lightGray);
					 plot3.setDomainGridlinePaint(Color.white);
					 plot3.setRangeGridlinePaint(Color.white);
					
					 ChartPanel chart_panne3 = new ChartPanel(chart3);
					
					 
					 
					 /**
					  * creating a new chart for the plotting of actual vs predicted
					  */
					 XYSeriesCollection data_set6 = new XYSeriesCollection();// for plot of actual vs predicted
					
					 
					 /**
						 * first create a data set 
						 */
						XYSeriesCollection data_set7 = new XYSeriesCollection();// for plot of sorted residuals
						XYSeries data_series7= new XYSeries("Sorted Residuals");
						
						
						int zt=0;
						while(true)
						{
							if(zt>=residuals.length)
							{
								break;
							}
							// Position zt here is a rank in ascending order, not the original case
							// number.
							data_series7.add(zt,sorted_residuals[zt]);
							zt++;
						}
						data_set7.addSeries(data_series7);
						
						
						/**
						 * start creating the charts
						 */
						JFreeChart chart7 = ChartFactory.createXYLineChart(
								" Sorted Residuals per observation ", // chart title
			                    "Sorted cases", // domain (x) axis label
			                    "Sorted Residuals", // range (y) axis label
			                    data_set7, // data
			                    PlotOrientation.VERTICAL,
			                    true,    //show legend
			                    true, //generate tooltips
			                    true // create url's
						);
						chart7.setBackgroundPaint(coloback);
						
						
						
						 ChartPanel chart_panne7 = new ChartPanel(chart7);
						
					 
					 
					// The series stored in data_series6_predicted holds the actual values and is
					// labelled that way, and data_series6_actual holds the predicted values.
					XYSeries data_series6_predicted= new XYSeries("Actual values ");
					XYSeries data_series6_actual= new XYSeries("Predicted");
					
					
					int nt=0;
					while(true)
					{
						if(nt>=residuals.length)
						{
							break;
						}
						data_series6_predicted.add(nt,category_vars[nt]);
						data_series6_actual.add(nt, predicted[nt]);
						
						nt++;
					}
					
					/**
					 * add both series to the data set and go for the Chart
					 */
					data_set6.addSeries(data_series6_predicted);
					data_set6.addSeries(data_series6_actual);
					
					
					JFreeChart chart6 = ChartFactory.createXYLineChart(
							"Actual Versus Predicted values ",
							"Cases",
							"Values",
							data_set6,
							PlotOrientation.VERTICAL,
							true,
							true,
							true
							);
					
					
					
					chart6.setBackgroundPaint(coloback);
					ChartPanel chart_panne6 = new ChartPanel(chart6);
						
					
					
					/**
					 * formatting the predicted values
					 */
					Object[] predicted_string = new Object[predicted.length];
				      int ij=0;
				      while (true)
				      {
				    	  if(ij>=predicted.length)
				    	  {
				    		  
				    	
				    	  break;
				    	  }
				    	 predicted_string[ij] = nf.format(predicted[ij]);
				    	
				    	  
				    	  ij++;
				      }
					
					/**
					 * the predicted values are displayed in a table 
					 * next to the actual values and the residuals
					 */
				 
				
				    /**
				     * creating a new table which will show: cases from 1 to N
				     */
				    DefaultTableModel poroprover = new DefaultTableModel();
				    
				    
				    /**
				     * filling the predict table vertical headers
				     */
				   
				    
				    Object[] casekos = new Object[category_vars.length];
				    // Case numbers start at 1, so three rows give 1, 2 and 3.
				    int im=1;
					while(im<=category_vars.length)
					{
						casekos[im-1]=(Object) im;
						im++;
					}
					
					/**
					 * merging the constant with the selected variable names
					 */
					String[] constant_and_variabl = new String[1];
					constant_and_variabl[0] = "Constant";
					mergearray marge_list = new mergearray();
					marge_list.merge(constant_and_variabl,fin);
					
					 JFrame frame = new JFrame("Least Square Regression for the training set");
					
					/**put the header for the final result table
					 * 
					 */
				
					Object[] first_rownane = new Object[11];
					
					String[] header_mnp_modified = new String[2];
					header_mnp_modified[0] = "Variabes";
					header_mnp_modified[1] = "Values of betas";
					// Each appended row is as wide as a review-table row, and review_table_here
					// must have at least one row here. The statistics are written to rows
					// review_table_here.length+2 through +10. These fall inside the eleven
					// appended rows when data_betaupdated has review_table_here.length rows. For
					// example, 5 data rows give appended rows 5..15, labels in rows 7..15, and
					// rows 5 and 6 left blank.
					Object[] rownane2= new Object[review_table_here[0].length];
					DefaultTableModel modelo = new DefaultTableModel(data_betaupdated, headers_app);
					
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					 modelo.addRow(rownane2);
					
					
					modelo.setValueAt("R", review_table_here.length+2, 0);
					modelo.setValueAt(R, review_table_here.length+2, 1);
					
					modelo.setValueAt("R_Square", review_table_here.length+3, 0);
					modelo.setValueAt(R_sq_string, review_table_here.length+3, 1);
					
					modelo.setValueAt("SumofSquare", review_table_here.length+4, 0);
					modelo.setValueAt(sst_string, review_table_here.length+4, 1);
					
					modelo.setValueAt("ResidualSquare", review_table_here.length+5, 0);
					modelo.setValueAt(ssr_string, review_table_here.length+5, 1);
					
					modelo.setValueAt("model's", review_table_here.length+6, 0);
					modelo.setValueAt(ssm_string, review_table_here.length+6, 1);
					
					modelo.setValueAt("Sigma", review_table_here.length+7, 0);
					modelo.setValueAt(esq_string, review_table_here.length+7, 1);
					
					
					modelo.setValueAt("F_ANOVA", review_table_here.length+8, 0);
					modelo.setValueAt(F_ANOVA_string, review_table_here.length+8, 1);
					
					modelo.setValueAt("P_ANOVA", review_table_here.length+9, 0);
					modelo.setValueAt(p_value_string, review_table_here.length+9, 1);
					
					modelo.setValueAt("Constant", review_table_here.length+10, 0);
					// The constant is stored as the unformatted Double, unlike the other
					// statistics, which are formatted strings.
					modelo.setValueAt(constant, review_table_here.length+10, 1);
		
					
					/**
					 * final synthesis and display
					 */
					  poroprover.addColumn("Cases",casekos);
						poroprover.addColumn("Target_"+dependentname,targeting);
						poroprover.addColumn("predicted_vs",predicted_string);
						poroprover.addColumn("Residuals", residuals_string);
					
						JTable regression_table = new JTable(modelo);
						regression_table.getTableHeader().setBackground(colos);
						regression_table.setBackground(coloback);
						// Auto-resize is off, so columns keep their width and the scroll pane
						// scrolls sideways instead of squeezing them.
						regression_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						
						
					
						JTable target_predicted = new JTable(poroprover);
						target_predicted.getTableHeader().setBackground(colos);
						target_predicted.setBackground(coloback);
					
					/**
					 * setting up various panels
					 */
					JScrollPane scroller_for_main= new JScrollPane(regression_table);
					scroller_for_main.setBackground(colos);
					JScrollPane scroller_for_secondary = new JScrollPane(target_predicted);
					
					JButton nia_extra =new JButton("       Export    ");  
					JButton ergo =new JButton(" Export logic");
					
				
					 JPanel vpanel = new JPanel(); 
					 vpanel.setBackground(colos);
					
					
					 Border vpane = BorderFactory.createTitledBorder("Regerssion coefficents for variable : "+dependentname);
					 vpanel.setBorder(vpane);
					 vpanel.setLayout(new BoxLayout(vpanel,BoxLayout.Y_AXIS));
					
					
					 chart_panne3.setPreferredSize(new Dimension(400, 400));
					 chart_panne7.setPreferredSize(new Dimension(400, 400));
					 chart_panne6.setPreferredSize(new Dimension(400, 400));
				       
				        
				        // Both scrollbars are always shown, so the stacked 400-pixel charts can be
				        // scrolled inside the 600 by 800 pane.
				        JScrollPane scroller_charts = new JScrollPane(vpanel ,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS ,   JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				        scroller_charts.setPreferredSize(new Dimension(600, 800));
				        
				        
				        vpanel.add(chart_panne3);
				
				        vpanel.add(chart_panne7);
				        vpanel.add(chart_panne6);
				        
				    
				     vpanel.add(nia_extra);
				     vpanel.add(ergo);
				        
					
					/**
					 * packing up everything
					 */
					 frame.setUndecorated(true);
				        frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
				       frame.pack();
					
					frame.getContentPane().add(BorderLayout.EAST, scroller_for_main);
					frame.getContentPane().add(BorderLayout.WEST, scroller_for_secondary);
					frame.getContentPane().add(BorderLayout.CENTER, scroller_charts);
				
					// Closing disposes only this results window and leaves the rest of the
					// application running.
					frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					frame.setBackground(colos);
					frame.setVisible(true);
					// Called after setVisible, so the final size is 1400 by 500 regardless of what
					// pack chose.
					frame.setSize(1400,500);
					
					
					
					// The listener keeps modelo and dependentname from this call, so each window
					// exports its own coefficient table.
					ergo.addActionListener(new ActionListener() {
						 public void actionPerformed(ActionEvent evt) {
							 convertButtonActionPerformed(evt);
						 }
																 

						 private void convertButtonActionPerformed(ActionEvent evt) {
																 
							 export_logic_to_Excel ertel = new export_logic_to_Excel();
							 ertel.prompt(modelo, dependentname);
							
																 
					}});
					
					 nia_extra.addActionListener(new ActionListener() {
						 public void actionPerformed(ActionEvent evt) {
							 convertButtonActionPerformed(evt);
						 }
																 

						 private void convertButtonActionPerformed(ActionEvent evt) {
																 
							 JFrame nia_fer = new JFrame();
							 FileDialog extra = new FileDialog(nia_fer, "Save", FileDialog.SAVE);
							 // The dialog is modal, so the code below runs only after the user
							 // picks a file or cancels.
							 extra.show();
							 
							 
							 String dirname = extra.getDirectory();
							 String filename = extra.getFile();
							 
							 // the dialog was cancelled
							 if(filename==null)
							 {
								 return;
							 }
							 
								/**
								 * copy the contents of the table as strings,
								 * exchanging the "," by "."
								 * 
								 * first allocate all of them to some arrays
								 */		 
							String[] nosFenty = new String[target_predicted.getColumnCount()];
								int ii=0;
								while(true)
								{
									if(ii>=target_predicted.getColumnCount())
									{
										break;
									}
									nosFenty[ii] = target_predicted.getColumnName(ii);
									ii++;
								}
								
								
								// Every cell must be non-null, because toString is called on each
								// one outside the try.
								Object[][] yporro = GetJTableData.getTableData(target_predicted);
								String[][] yporro_string = new String[target_predicted.getRowCount()][target_predicted.getColumnCount()];
								
								
								int iit=0;
								while(true)
								{
										if(iit>=target_predicted.getRowCount())
										{
											break;
										}
										int iij=0;
										while(true)
										{
											if(iij>=target_predicted.getColumnCount())
											{
												break;
											}
											
											yporro_string[iit][iij] = yporro[iit][iij].toString();
											
											// DecimalFormat follows the default locale, so a value
											// may be formatted as 1,234. Replacing commas with
											// dots gives 1.234 in the written file.
											yporro_string[iit][iij]=yporro_string[iit][iij].replace(",", ".");
											
											iij++;
										}
										
										
										iit++;
									}
									/**
									 * writing the chosen file as tab separated text
									 */
									try
									{
									String filanme = filename;
									
									// The path is the directory and file name joined as returned
									// by the dialog, and an existing file is overwritten.
									FileWriter arxeio = new FileWriter(dirname+filanme)  ;           
									
									 /**
									 * writing the headers
									 */
									int uu=0;
									while(true)
									{
										if (uu>=target_predicted.getColumnCount())
										{
											break;
										}
										arxeio.append(nosFenty[uu]);
									// A tab follows every header, the last one included, so each
									// line ends with a tab.
									arxeio.append("\t");
										
										uu++;
									}
									
									/**
									 * newline separator
									 */
									
									arxeio.append("\n");
								
									
									/**
									 * writing the rows
									 */
									int x=0;
									while(true)
									{
										if(x>=target_predicted.getRowCount())
										{
											break;
										}
										
										int y=0;
										while (true)
										{
											if(y>=target_predicted.getColumnCount())
											{
												break;
											}
											
											arxeio.append(yporro_string[x][y]);
											arxeio.append("\t");
											
											y++;
										}
										
										
										
										// Breaks before adding a newline after the last row, so
										// three rows are separated by two newlines and the file
										// has none at the end.
										if(x==target_predicted.getRowCount()-1)
										{
										
										break;
										}
									arxeio.append("\n");
										x++;
									}
									
									arxeio.close();
									
									}
									catch(Exception exc)
									{
										// Write errors are only printed to standard error, and the
										// user sees no dialog.
										exc.printStackTrace();
									}
									 
					}});
					
				
	}
	
	
	
}
