/*
 * Trains a neural network with one hidden layer on a target that has exactly two categories, taken
 * from a JTable, and reports how well the network separates the categories. regress reads the
 * predictor and target columns and splits the rows into training and validation sets through
 * Partition. It trains with resilient propagation while redrawing a live error chart, then
 * recomputes the network's outputs by hand from its weights, once for the validation rows and once
 * for all rows. The validation outputs feed Pearson correlation, getsensspec, the Gini calculation
 * and four charts, and every output also becomes a scaled score. Everything appears in one window
 * whose two listeners reuse local arrays: one rebuilds a classification matrix for a typed
 * cut-off, the other writes the case table to a tab-separated file.
 */
import java.awt.BorderLayout;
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

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.encog.engine.network.activation.ActivationLinear;
import org.encog.engine.network.activation.ActivationTANH;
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
 * Deprecation warnings are suppressed for the FileDialog.show call in the export listener. All the
 * work happens inside regress, so each call builds its own windows, charts and table models.
 */
@SuppressWarnings("deprecation")
public class Neuralvali 
{
private Color colo = new Color(105,150,120);
/**
 * Header colour for every table and background of the central panel.
 */
private Color colos = new Color(235,215,90);
/**
 * Background colour for the charts and tables.
 */
private Color coloback = new Color(255,255,220);

 
		/**
		 * x is the target column index, y the predictor column indexes and partition the column
		 * whose labels tell Partition how to split the rows. first appears in chart titles,
		 * pointer chooses the category treated as the first class, Constants and Betas scale
		 * outputs into scores, iterations caps the training epochs and neurons sets the hidden
		 * layer width. The method returns early, before any window opens, when the target lacks
		 * exactly two distinct values or Partition yields no training set.
		 */
		public void regress(int x,int[] y,int partition,JTable tables, String first, String second, String partition_name,double Constants, double Betas, String pointer,int iterations,int neurons)
		{
     	
			// Snapshot of the raw cell values; every later column read goes through this array
			// rather than the live table.
			Object[][] A=(Object[][]) GetJTableData.getTableData(tables);
	      
     		// Predictor values with one row per table row and one column per entry of y, in the
     		// same order as y.
     		double[][] indesa = (double[][]) GetVariableMatrix_Checked.getvariable(tables.getRowCount(), A, y);
            String[][] indexaki = (String[][]) GetStringMatrix.getvariable(tables.getRowCount(), A, y);
	      
	      
	      
	        // Numeric target column; it is boxed into Target only for display in the case table.
	        double[] dep = (double[]) GetVariable.getvariable(tables.getRowCount(), A, x);
	       
	        
	              Object[] Target = new Object[dep.length];
	              for(int i=0;i< dep.length;i++)
	              {

	            	  Target[i]=dep[i];

	              }
	              
	            
	     	        double[][] dep_double = new double[dep.length][1];
	     	        for(int d=0;d< dep.length;d++)
	     	        {

	     	        	dep_double[d][0]=dep[d];

	     	        }
	      

	       // The target again as strings; these strings, not the doubles, define the categories
	       // and are what Partition splits.
	       String[] depsa =(String[]) GetVariableString.GetVariableString(tables.getRowCount(), A, x);
         
	        
	        String deps = new String();
	        deps = (String) tables.getColumnName(x);
	       
	          
	        
	            // Predictor column names, used as row labels in the weights table.
	            String[] indes =new String[y.length];
	              for(int c=0;c< y.length;c++)
	              {

	              	  indes[c]=tables.getColumnName(y[c]);

	              
	              }
	      
	        // Distinct target values. A HashSet has no defined iteration order, so which category
	        // lands at index 0 is neither sorted nor input order.
	        Set<String> targetal = new HashSet<String>();
	       
	    for(int si=0;si< depsa.length;si++)
	    {


	    targetal.add(depsa[si]);

	    }
	    
	    
	    Object[] Targets = targetal.toArray(new String[targetal.size()]);
      
	    int  Targetsize = Targets.length;
	    
	// Only binary targets pass: target values 0,1,1,0 continue, while 0,1,2 show the message and
	// stop the call.
	if((Targetsize != 2)) {
	    JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
	    return;}
	    
	    // Tar fixes the class order used by the matrix, the charts and getsensspec; Tar[0] is the
	    // class counted when an output is above the cut-off.
	    String[] Tar = new String[2];
	    
	    Tar[0]=Targets[1].toString();
	     Tar[1]=Targets[0].toString();
	     // If pointer equals either category, that category moves to Tar[0] and the other goes to
	     // Tar[1]. If pointer matches neither, or is null (equals then returns false), the order
	     // from the set is kept.
	     try
	     {
	     if(Tar[0].equals(pointer)) {Tar[0]=pointer;}
	     if(Tar[1].equals(pointer)) {Tar[1]=Tar[0];Tar[0]=pointer;}
	     }
	     catch(Exception e) {}
	     
	     // Five decimals for predicted values, three for weights and AUC, two for scores and
	     // summary figures.
	     DecimalFormat decima = new DecimalFormat("0.00000");
	     DecimalFormat decim = new DecimalFormat("0.000");
			final DecimalFormat deci = new DecimalFormat("0.00");
	    
		// Per-row partition labels read from the partition column.
		String[] Partitions =(String[]) GetVariableString.GetVariableString(tables.getRowCount(), A, partition);
			
	        // Boxed copy of the predictor matrix, in the shape Partition.Splitting expects.
	        Object[][] data = new Object[tables.getRowCount()][y.length];
	        
	    for(int r=0;r< tables.getRowCount();r++)
	    {
	    	for(int j=0;j< y.length;j++)
	    	{
            

	    		data[r][j]=indesa[r][j];
	    	}

	     }
	    
	    Partition part = new Partition();
	    
	    // Splitting fills the arrays that the getters below return; a null training set means no
	    // split was produced, so nothing else is built.
	    part.Splitting(tables.getRowCount(),y.length, data, Partitions,depsa);
	    if (part.gettrainingset() == null) return;
	    
	    double[][] tariningdata = part.gettrainingset();
	    double[][] validationdata = part.getvalidationset();
	    String[] trainingTarget = part.gettrainingtarget();
	    String[] validationTarget = part.getvalidationtargett();
	    int trainingsize = part.gettrainingsize();
	    int validationsize = part.getvalidationsize();
	    // Target strings are parsed as doubles, so category labels must be numeric text such as 0
	    // and 1; otherwise NumberFormatException ends the call.
	    double[] trainingtargetdouble =new double[trainingTarget.length];
	    double[] validationgtargetdouble =new double[validationTarget.length];
	     
	    for(int tn=0;tn< trainingTarget.length;tn++) 
    {
    	trainingtargetdouble[tn]=Double.parseDouble(trainingTarget[tn]);
    }
	    
	    
	    for(int vn=0;vn< validationTarget.length;vn++) 
	    {
	    	validationgtargetdouble[vn]=Double.parseDouble(validationTarget[vn]);
	    }
	  
	    // Encog takes ideal outputs as a two-dimensional array, here with a single column.
	    double[][] training_double_dep = new double[trainingsize][1];
	    for(int tr=0;tr< training_double_dep.length;tr++) 
	    {
	    	training_double_dep[tr][0]=trainingtargetdouble[tr];
	    }
	    
	      
	    
	    // Outputs for every table row feed the scores and the case table. predictedvalues holds
	    // only the validation rows and drives every statistic and chart.
	    double[] predictedvalues_all =new double[depsa.length]; 
	    double[] predictedvalues =new double[validationsize]; 
	
	    // Count of each category among the training targets, indexed like Targets.
	    double[] principalcount =new double[Targetsize]; 

	    for(int j=0;j< Targetsize;j++)
	     {
	    	 for(int ti=0;ti< trainingsize;ti++)
		     {
	    		 // Both sides are strings taken from the same column, so categories are matched by
	    		 // exact text.
	    		 if(Targets[j].equals(trainingTarget[ti]))
	    		 {
	    			 principalcount[j]=principalcount[j]+1;
	    		 }
		     }
		
	     }
	    
	    // The error of always guessing one class is one minus that class's share, and the smaller
	    // of the two is the majority-class error. For example, counts 30 and 70 give ods1st 0.7
	    // and ods2nd 0.3, so principal_error is 0.3, drawn at x 0 as the baseline for the training
	    // curve.
	    double ods1st = 1-(principalcount[0]/(principalcount[0]+principalcount[1]));
	    double ods2nd = 1-(principalcount[1]/(principalcount[0]+principalcount[1]));
	    double principal_error = 1;
	    
	    if(ods1st<=ods2nd) {principal_error=ods1st;}
	    else {principal_error=ods2nd;}
	    
	      
	    
	    
	    XYSeriesCollection datasetsa = new XYSeriesCollection();
	    XYSeries series_iteration = new XYSeries("Principal");
	    
	    
	    series_iteration.add(0,principal_error);

	    datasetsa.addSeries(series_iteration);
	    
	    // The first chart holds only the baseline point; its panel is kept so the training loop
	    // can swap new charts into it.
	    JFreeChart chart_iteration = ChartFactory.createXYLineChart("Iteration' error History of "+first, "Iteration count", "misclassification error", datasetsa, PlotOrientation.VERTICAL, true, true, true);
	    chart_iteration.setBackgroundPaint(coloback);
	    XYPlot plot_it = (XYPlot) chart_iteration.getXYPlot();
       
        plot_it.setBackgroundPaint(Color.lightGray);
           plot_it.setDomainGridlinePaint(Color.white);
           plot_it.setRangeGridlinePaint(Color.white);
	    ChartPanel chartPanel_iteration = new ChartPanel(chart_iteration);
	    // Shown before training starts so that progress appears while the loop below runs.
	    JFrame aframes = new JFrame("Iteration's error");
	    aframes.setUndecorated(true);aframes.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
	    aframes.getContentPane().add(chartPanel_iteration, BorderLayout.CENTER);
	    aframes.pack();
	    aframes.setSize(780, 340);
	    aframes.setVisible(true);
	    aframes.setResizable(true);
	    
	    

	    // One slot per allowed epoch; iterations must be at least 1, because the do-while body
	    // writes slot 0 before the limit is tested.
	    double[] Iteration_error = new double[iterations];
	        

	      // Pairs each training row's predictors with its target value.
	      MLDataSet trainingSet = new BasicMLDataSet(tariningdata, training_double_dep);

	      BasicNetwork network = new BasicNetwork();

	        // Linear input layer of width y.length, tanh hidden layer and a single linear output,
	        // all built without bias neurons; without biases, the weights alone are enough for the
	        // forward pass computed by hand below.
	        BasicLayer inputLayer = new BasicLayer(new ActivationLinear(), false, y.length);
	        
	        
	        BasicLayer hiddenLayer = new BasicLayer(new ActivationTANH(), false, neurons);
	        
	        BasicLayer outputLayer = new BasicLayer(new ActivationLinear(), false, 1);
	        network.addLayer(inputLayer);
	        network.addLayer(hiddenLayer);
	        network.addLayer(outputLayer);
	        // finalizeStructure must follow the last addLayer, and reset then gives the weights
	        // random starting values.
	        network.getStructure().finalizeStructure();
	        network.reset();

	        // Resilient propagation adapts each weight's step from the sign of its gradient;
	        // getError reports the training-set error after each iteration.
	        ResilientPropagation train = new ResilientPropagation(network, trainingSet);
	        
	        int epoch = 1;

	        // The loop stops once the training error is at most 0.01 or after iterations epochs.
	        // epoch starts at 1 and the test epoch<iterations+1 lets epochs 1 to iterations run,
	        // so iterations 100 gives at most 100 calls to train.iteration.
	        do {
	            train.iteration();
	            
	               // Stored at epoch-1, within bounds because epoch never exceeds iterations
	               // inside the loop.
	               Iteration_error[epoch-1]=train.getError();
	                   
	                // A fresh series and chart are built every epoch from the baseline plus the
	                // errors of earlier epochs, with x running from 0 to epoch-2, and then swapped
	                // into the existing panel.
	                XYSeriesCollection datasetsas = new XYSeriesCollection();
	    	        XYSeries series_iterations = new XYSeries("Iterations");
	                         
	            series_iterations.add(0, principal_error);

            for(int ek=0;ek< epoch-1;ek++)
            {
            	series_iterations.add(ek, Iteration_error[ek]);
            }
            
            datasetsas.addSeries(series_iterations);
            
            
            
             JFreeChart chart_iterations = ChartFactory.createXYLineChart("Iteration' error History of "+first, "Iteration count", "misclassification error", datasetsas, PlotOrientation.VERTICAL, true, true, true);
             chart_iterations.setBackgroundPaint(coloback);
             XYPlot plot_itk = (XYPlot) chart_iterations.getXYPlot();
             
              plot_itk.setBackgroundPaint(Color.lightGray);
                 plot_itk.setDomainGridlinePaint(Color.white);
                 plot_itk.setRangeGridlinePaint(Color.white);
             
            // setChart replaces what the panel draws, and repaint asks Swing to redraw it.
            chartPanel_iteration.removeAll();
            chartPanel_iteration.setChart(chart_iterations);
       	 chartPanel_iteration.repaint();  
	    
       	 
       	
	           
	                
	            epoch++;
	        } while(train.getError() > 0.01 && epoch<iterations+1);
       
	        
	     
	        
	        
	        // Input-to-hidden weights: getWeight(0, wi, nw) is the weight from input wi to hidden
	        // neuron nw. The numeric copy feeds the forward pass; the formatted copy, with the
	        // variable name in column 0, feeds the weights table.
	        double[][] first_l_weights = new double[y.length][neurons];
	        Object[][] first_l_weight = new Object[y.length][neurons+1];
	        
	    for(int wi=0;wi< y.length;wi++)
        {
         	for(int nw=0;nw< neurons;nw++)
        	  {
         		first_l_weights[wi][nw]= network.getWeight(0,wi,nw);
         		first_l_weight[wi][nw+1] =  decim.format(network.getWeight(0,wi,nw));
      		  }
         	
        }
       
       for(int wj=0;wj< y.length;wj++)
        {
         first_l_weight[wj][0]=(indes[wj]);
         
         }
           
       // Column headers are Variables followed by Hidden_neuron_1 up to Hidden_neuron_n.
       String[] namakia = new String[neurons+1];
       namakia[0] = "Variables";
       
    for(int hn=1;hn< neurons+1;hn++)
      {
    	namakia[hn] = "Hidden_neuron_"+hn;
        
        }
       
        
        // Hidden-to-output weights, getWeight(1, nw, 0), one per hidden neuron.
        double[] Second_l_Weights = new double[neurons];
        Object[] Second_l_Weight = new Object[neurons];
        
    for(int nw=0;nw< neurons;nw++)
      {
      		Second_l_Weights[nw]= network.getWeight(1,nw,0);
      		Second_l_Weight[nw] =  decim.format(network.getWeight(1,nw,0));
 		  }
     	
        
    
        // Weights table with one row per predictor; the Output_Neuron column lists the
        // second-layer weights in neuron order.
        DefaultTableModel models= new DefaultTableModel(first_l_weight,namakia);   
 
        models.addColumn("Output_Neuron", Second_l_Weight);
  
	

        
        // Hidden activations for the validation rows: for each row and neuron, the weighted sum of
        // the inputs is passed through tanh.
        double[][] tanh_matrix = new double[validationsize][neurons];

  for(int vr=0;vr< validationsize;vr++)
   {

  	for(int nn=0;nn< neurons;nn++)
    {
  		
  			  double[][] row_values = new double[y.length][1];
  				double[][] synapses_values = new double[1][y.length];
  				for(int h=0;h< y.length;h++)
  				{
  			
  					row_values[h][0] = validationdata[vr][h];
  			
  					synapses_values[0][h] = first_l_weights[h][nn];
  				}
  			
  			RealMatrix m = new Array2DRowRealMatrix(row_values);

  			RealMatrix z = new Array2DRowRealMatrix(synapses_values);

  			// A 1-by-p weight row times a p-by-1 value column gives a 1-by-1 matrix holding the
  			// weighted sum. For example, inputs 1 and 2 with weights 0.5 and -0.25 sum to 0, and
  			// tanh of that is 0.
  			RealMatrix taka = z.multiply(m);
  		
  		
  			double[] predictedvaluessd = taka.getColumn(0);
  		
  			tanh_matrix[vr][nn] = Math.tanh(predictedvaluessd[0]);
  		
  			
  			
  		
	  }
  	
  	
   }
  
                      
   // Each validation output is the 1-by-n activation row times the n-by-1 output weights, a single
   // value because the output layer is linear.
   for(int vp=0;vp< validationsize;vp++)
   {

  			double[][] dummy_values = new double[1][neurons];
  			double[][] dummy_weights = new double[neurons][1];
  	for(int nn=0;nn< neurons;nn++)
    {
  			
  			dummy_values[0][nn] = tanh_matrix[vp][nn];
  			dummy_weights[nn][0] = Second_l_Weights[nn];
  	}
  			
  			RealMatrix m = new Array2DRowRealMatrix(dummy_values);

  			RealMatrix z = new Array2DRowRealMatrix(dummy_weights);
  			RealMatrix taka = m.multiply(z);
  		
  		
  			double[] predictedvaluessd = taka.getColumn(0);
  		
  			predictedvalues[vp] = predictedvaluessd[0];
   }
   
   // The same two-step forward pass runs over every table row through indesa, so training rows are
   // included.
   double[][] tanh_matrix_all = new double[depsa.length][neurons];
   
   for(int ar=0;ar< depsa.length;ar++)
   {
   	
  for(int nn=0;nn< neurons;nn++)
    {
  	 double[][] row_values = new double[y.length][1];
	    double[][] synapses_values = new double[1][y.length];
	    for(int h=0;h< y.length;h++)
	    {
	    	
	    	row_values[h][0] = indesa[ar][h];
	    	
	    	synapses_values[0][h] = first_l_weights[h][nn];
	    }
	    
	    RealMatrix m = new Array2DRowRealMatrix(row_values);
	    
	    RealMatrix z = new Array2DRowRealMatrix(synapses_values);
	    

	    RealMatrix taka = z.multiply(m);
	  
	    
	    double[] predictedvaluessd = taka.getColumn(0);
	    
	    tanh_matrix_all[ar][nn] = Math.tanh(predictedvaluessd[0]);
	    
	    
	    
	  
  	}
   }
   
   
   for(int ap=0;ap< depsa.length;ap++)
   {
   	
  		double[][] dummy_values = new double[1][neurons];
  		double[][] dummy_weights = new double[neurons][1];
  for(int nn=0;nn< neurons;nn++)
    {
  					
  		dummy_values[0][nn] = tanh_matrix_all[ap][nn];
  		dummy_weights[nn][0] = Second_l_Weights[nn];
	  }
  					
  		RealMatrix m = new Array2DRowRealMatrix(dummy_values);

  		RealMatrix z = new Array2DRowRealMatrix(dummy_weights);
  		RealMatrix taka = m.multiply(z);
  		
  		
  		double[] predictedvaluessd = taka.getColumn(0);
  		
  		predictedvalues_all[ap] = predictedvaluessd[0];
   }
   
  
	    // Score equals output times Betas plus Constants; for example, output 0.42 with Betas 100
	    // and Constants 500 gives 542.00.
	    Object[] Scores =new Object[depsa.length];
	    
	    for(int sc=0;sc< depsa.length;sc++)
	    {
	    	Scores[sc]=deci.format(predictedvalues_all[sc]*Betas+Constants);
	    	
	    }
	    
	    // Column 0 holds the validation outputs and column 1 the numeric validation targets, so
	    // entry [0][1] of each matrix below relates the two.
	    double[][] dataformatrix = new double[predictedvalues.length][2];
	    
	    // Prepare data for Correlation
	    for(int dm=0;dm< predictedvalues.length;dm++) 
	    {
	    	dataformatrix[dm][0]=predictedvalues[dm];
	    	dataformatrix[dm][1]=validationgtargetdouble[dm];
	    }
	    
	    // computeCorrelationMatrix gives the 2-by-2 Pearson matrix. The second instance is built
	    // from the data so that getCorrelationPValues can test each coefficient against zero. R^2
	    // here is just the square of that coefficient.
	    RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
	    RealMatrix pearv = new PearsonsCorrelation(dataformatrix).getCorrelationPValues ();
	    double[][] R = pear.getData();
	    double[][] R_pvalue = pearv.getData();
	    double Rcorr=R[0][1];
	    double R_value=R_pvalue[0][1];
	    double Rsquare = Rcorr*Rcorr;
	    
	    
	    // Transform Predicted values to rank order
	    DescriptiveStatistics regressionstats = new DescriptiveStatistics();

	    // getSortedValues returns the validation outputs in ascending order; getsensspec and the
	    // K-S chart index into this sorted array.
	    for(int vs=0;vs< validationsize;vs++)
	    {
	    	
		regressionstats.addValue(predictedvalues[vs]); 
	    	
	    }
 		
 		
		double[] SortedValues = new double[validationsize];

		SortedValues = regressionstats.getSortedValues();
	    
	    getsensspec roca = new getsensspec();

		// generate receives the sorted outputs, the class order, the validation labels and the
		// unsorted outputs. The arrays read back are used as parallel series in the charts below,
		// and all_cases gives positions in SortedValues.
		roca.generate(SortedValues,  Tar, validationTarget,predictedvalues);
		
		double[] sens_for_roc = roca.getsensitivity();
	    double[] spec_for_roc = roca.getspecificityminus();
	    double[] difference = roca.getdifference();
	    double[] cumulative_population = roca.getcumpop();
	    double[] oddss = roca.getodds();
	    int[] all_cases = roca.Cases();
	    
	    
	    // The maximum difference's calculation from algorithm's results
	    double[] casess = roca.getmaxdiff(SortedValues, all_cases);
	    Object Maxdif=(Object) deci.format(casess[0]);
	    int cases = (int) casess[1];
	    double preprob = casess[2];
	    
	    // The maximum cumulative population for producing the 95% in order to prevent graphs to be too long
	    int stop_case=0;
	    
	    double[] differencecurve = new double[sens_for_roc.length];
	    
	    for(int ds=0;ds< sens_for_roc.length;ds++)
	    {
	    	
	    	differencecurve[ds]=spec_for_roc[cases]+Math.random();
	    	if(differencecurve[ds]>sens_for_roc[ds]) {differencecurve[ds]=sens_for_roc[ds];}
	    }
	    
	    // stop_case is the first index whose cumulative population exceeds 95. If none does, it
	    // stays 0 and the odds chart gets no points.
	    for(int cs=0;cs< cumulative_population.length;cs++)
	    {
	    	if(cumulative_population[cs]>95){stop_case =cs;break;}
	    }
	    
	    XYSeriesCollection dataset = new XYSeriesCollection();
	    XYSeries series_roc = new XYSeries("RoC");
	    XYSeries series_Principal = new XYSeries("Principal");

	    // Both series start at (1,1) so the curve reaches the top-right corner. The Principal
	    // series plots each sensitivity against itself, which gives the diagonal reference line.
	    series_roc.add(1,1);
	    series_Principal.add(1,1);
	    

	    for(int cs=0;cs< sens_for_roc.length;cs++)
	    {
	    	series_roc.add(spec_for_roc[cs], sens_for_roc[cs]);
	    	series_Principal.add(sens_for_roc[cs] , sens_for_roc[cs]);
	    }

	    dataset.addSeries(series_roc);
	    dataset.addSeries(series_Principal);
	    
	    JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+first, "1 - Specificity", "Sensitivity", dataset, PlotOrientation.VERTICAL, true, true, true);
	    chart.setBackgroundPaint(coloback);
	    XYPlot plot = (XYPlot) chart.getXYPlot();

        
        plot.setBackgroundPaint(Color.lightGray);
           plot.setDomainGridlinePaint(Color.white);
           plot.setRangeGridlinePaint(Color.white);

	    // plot
	    ChartPanel chartPanel = new ChartPanel(chart);
	    

	    XYSeriesCollection datasetkolsmi = new XYSeriesCollection();
	    XYSeries series_kolsmisen =
	            new XYSeries(Tar[0]);
			
	    XYSeries series_kolsmispec =
	            new XYSeries(Tar[1]);

	    XYSeries series_dif =
	            new XYSeries("Max Difference");


	    // Each class's cumulative curve is plotted against the output value at that case; the loop
	    // stops at the first point where both values are 0.
	    for(int ks=0;ks< sens_for_roc.length;ks++)
	    {

	    	if((spec_for_roc[ks]==0)&&(sens_for_roc[ks]==0)){break;}
	    	
	    	series_kolsmisen.add(SortedValues[all_cases[ks]] , spec_for_roc[ks]);
	    	series_kolsmispec.add(SortedValues[all_cases[ks]] , sens_for_roc[ks]);

	    }
	    
	    // Vertical marker at preprob, spanning the two cumulative curves at index cases, which
	    // shows the K-S gap.
	    series_dif.add(preprob , sens_for_roc[cases]);
	    series_dif.add(preprob , spec_for_roc[cases]);
	    
	    
	    datasetkolsmi.addSeries(series_kolsmisen);
	    datasetkolsmi.addSeries(series_kolsmispec);
	    datasetkolsmi.addSeries(series_dif);
	    
	    JFreeChart chartkolsmi = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+first, "Predicted Values", "Cumlative(%)", datasetkolsmi, PlotOrientation.VERTICAL, true, true, true);
	    chartkolsmi.setBackgroundPaint(coloback);
	    ChartPanel chartPanels = new ChartPanel(chartkolsmi);
	    
	    XYSeriesCollection datasetdifference = new XYSeriesCollection();
	    XYSeries series_difference =
	            new XYSeries("Sensitivity-(1-Specificity) ");
			
	    XYSeries series_differences =
	            new XYSeries("Max Difference");
	    

	    // Difference curve over cumulative population, plus a vertical drop from its value at
	    // index cases down to zero.
	    for(int cd=0;cd< cumulative_population.length;cd++)
	    {
	    	series_difference.add(cumulative_population[cd], difference[cd]);
	    }
	    series_differences.add(cumulative_population[cases],difference[cases]);
	    series_differences.add(cumulative_population[cases],0);
	   

	    
	    datasetdifference.addSeries(series_difference);
	    datasetdifference.addSeries(series_differences);

	    JFreeChart chartdifference = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)", datasetdifference, PlotOrientation.VERTICAL, true, true, true);
	    chartdifference.setBackgroundPaint(coloback);
	    ChartPanel chartPanelss = new ChartPanel(chartdifference);
	    
	    XYSeriesCollection datasetodds = new XYSeriesCollection();
	    XYSeries series_odds =
	            new XYSeries(" The Odds");
			

	
	    // Only points before stop_case are drawn, so the odds chart covers up to 95 percent of the
	    // population.
	    for(int od=0;od< stop_case;od++)
	    {
	    	series_odds.add(cumulative_population[od], oddss[od]);
	    }
	   

	    
	    datasetodds.addSeries(series_odds);

	    JFreeChart chartodds = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+first, "Cumlative popuation(%)", "The odds", datasetodds, PlotOrientation.VERTICAL, true, true, true);
	    chartodds.setBackgroundPaint(coloback);
	    ChartPanel chartPanelsss = new ChartPanel(chartodds);
	    
	    // table of values 
	
	    Object[] predictedvalue  =new Object[predictedvalues_all.length];
	    
	    // Formatted outputs for all rows, kept in table row order so they line up with Target and
	    // Scores.
	    for(int pv=0;pv< predictedvalues_all.length;pv++) 
	    {
	    	predictedvalue[pv]=decima.format(predictedvalues_all[pv]);
	    	
	    }
	    
	   

	    
	    
	    // One-based case numbers for the first column of the case table.
	    Object[] RowCounts = new Object[predictedvalues_all.length];

	        for (int rc=1; rc<=RowCounts.length; rc++) {

	            RowCounts[rc-1] = rc;

	        }
	        
	        String[] Constant =new String[1];
	        Constant[0]="Constant";
	        
	       Gini_Quick_Calculation gh = new Gini_Quick_Calculation();
	       // Gini is (2 * AUC - 1) * 100; for example, AUC 0.75 gives 50.00%.
	       double Roc = gh.getquickRoc(predictedvalues, validationgtargetdouble);
	       double gini = ((2*Roc)-1)*100;
	       Object AUC = (Object) decim.format(Roc);
	       Object Genie = (Object) deci.format(gini)+"%";
	       // Skeleton of the classification matrix: row 0 and column 0 hold labels, rows 1 and 2
	       // take counts, and rows 3 to 7 take percentages and odds in column 1. The cells stay
	       // empty until the New Matrix button is used.
	       Object empty[][] = new Object[8][3];
	       empty[0][1] = Tar[0];
	       empty[0][2] = Tar[1];
	       empty[1][0] = Tar[0];
	       empty[2][0] = Tar[1];
	       empty[3][0] = "Sensitivity";
	       empty[4][0] = "Specificity";
	       empty[5][0] = "Class_Accuracy";
	       empty[6][0] = "Rejection_Rate";
	       empty[7][0] = "Odds";
	       
	       // Three null headers for the matrix table.
	       String emptyness[] = new String[3];
	        

	        JFrame aframe = new JFrame("WoE with training set of "+trainingsize+" cases and validation set of "+validationsize+" cases");
       
	        
	        // base is the current row count of the weights table, so the summary rows come after
	        // the predictor rows. Each summary is written as a label in column 0 and a value in
	        // column 1.
	        String[] row = new String[6];
	        int base = models.getRowCount();
	        models.addRow(row);
	        models.addRow(row);
	        models.addRow(row);
	        models.addRow(row);
	        models.addRow(row);
	        models.addRow(row);
	        models.addRow(row);
	        models.setValueAt("Constant", base, 0);
	        models.setValueAt(deci.format(Constants), base, 1);
	        models.setValueAt("ROC", base+1, 0);
	        models.setValueAt(AUC, base+1, 1);
	        models.setValueAt("Gini", base+2, 0);
	        models.setValueAt(Genie, base+2, 1);
	        models.setValueAt("K-S distance", base+3, 0);
	        models.setValueAt(Maxdif, base+3, 1);
	        models.setValueAt("R", base+4, 0);
	        models.setValueAt(deci.format(Rcorr), base+4, 1);
	        models.setValueAt("R^2", base+5, 0);
	        models.setValueAt(deci.format(Rsquare), base+5, 1);
		
		
		
		    // Case table with one row per table row: case number, original target, output and
		    // score.
		    DefaultTableModel modelsa= new DefaultTableModel();   
	        modelsa.addColumn("Cases", RowCounts);   
	        modelsa.addColumn("Target_"+deps, Target);
	        modelsa.addColumn("Predicted_Value", predictedvalue);   
	        modelsa.addColumn("Scores", Scores);   
	        
	        DefaultTableModel modelsas= new DefaultTableModel(empty,emptyness); 
	        
	        
	        final JTextField valueField = new JTextField("Set cut-off", 10 );
	        
	        
	        final JButton button = new JButton("New Matrix");
	        
	        
	        // The listener reads predictedvalues, validationTarget, Tar and modelsas from this
	        // call, so each result window keeps its own data.
	        button.addActionListener(new ActionListener() {

	            public void actionPerformed(ActionEvent jbt) {

	                convertButtonActionPerformed3(jbt);

	            }

	            // Validation rows with an output above the cut-off count as predicted Tar[0], and
	            // the rest as predicted Tar[1]. In the matrix, row 1 is predicted Tar[0] and row 2
	            // predicted Tar[1]; column 1 is actual Tar[0] and column 2 actual Tar[1].
	            private void convertButtonActionPerformed3(ActionEvent jbt) {
	     
	         double cutoff;
	         // Non-numeric text, including the initial Set cut-off prompt, shows a message and
	         // leaves the matrix unchanged.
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

	       for(int i=0;i< predictedvalues.length;i++) 
	       {
	    	   if(predictedvalues[i]>cutoff) {
	    		   if(Tar[0].equals(validationTarget[i])){ firstcategorycount++; } 
	    		  else {firstcnotfirstcategorycount++;}
	    	   } 
	    	   
	    	   else {
	    		   if(Tar[1].equals(validationTarget[i])){ secondcategorycount++; } 
	    		   else {secondnotfirstcategorycount++;}
	    	   }
	       }
	       
	       // For example, 40 true positives, 10 false positives, 35 true negatives and 15 false
	       // negatives give sensitivity 40/55 = 72.73%, specificity 35/45 = 77.78%, accuracy
	       // 75.00%, rejection rate 50.00% (the share below the cut-off) and odds 4.00.
	       Sensitivity = (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount))*100;
	       Specificity = (secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount))*100;
	       Classaccuracy = ((firstcategorycount+secondcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
	       Reject = ((secondcategorycount+secondnotfirstcategorycount)/(firstcategorycount+firstcnotfirstcategorycount+secondcategorycount+secondnotfirstcategorycount))*100;
	       // The division is in doubles, so zero counts give Infinity or NaN rather than an
	       // exception, and the formatter prints these as symbols.
	       odds = (firstcategorycount)/(firstcnotfirstcategorycount);
	       	       
	      Object Sense = (Object)deci.format(Sensitivity)+"%";
          Object Spec = (Object)deci.format(Specificity)+"%";
		  Object Class = (Object)deci.format(Classaccuracy)+"%";
		  Object Rej = (Object)deci.format(Reject)+"%";
		  Object odd = (Object)deci.format(odds);

		  
		  

		  
		  // Counts go into rows 1 and 2, and the derived figures into column 1 of rows 3 to 7.
		  // setValueAt fires table events, so the shown JTable updates at once.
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
	        
	        // AUTO_RESIZE_OFF keeps each weight column at its own width, so a wide table scrolls
	        // instead of squeezing its columns.
	        JTable tablet = new JTable(models);
	        tablet.getTableHeader().setBackground(colos);
	        tablet.setBackground(coloback);
	        tablet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        

	         JTable tabless = new JTable(modelsa);
	         tabless.getTableHeader().setBackground(colos);
	        tabless.setBackground(coloback);

	         
	        
	         JTable tablessa = new JTable(modelsas);
	         tablessa.getTableHeader().setBackground(colos);
	        tablessa.setBackground(coloback);

	        
	        
	         JScrollPane scrollpanes = new JScrollPane(tablet);
	         JScrollPane scrollpane = new JScrollPane(tabless);

				final JButton export = new JButton("Export");

				JPanel listPanels = new JPanel();

				listPanels.setBackground(colos);

		        // The central panel stacks, top to bottom, the matrix, the cut-off field, its
		        // button, four charts and the export button.
		        Border listPanelBordersas = BorderFactory.createTitledBorder(" WoE Classification Matrix for variable : "+deps);
				listPanels.setBorder(listPanelBordersas);
		        
	              listPanels.add(tablessa);
	              listPanels.add(valueField);
	              listPanels.add(button);
	              listPanels.setLayout(new BoxLayout(listPanels, BoxLayout.Y_AXIS)); 
	              chartPanel.setPreferredSize(new Dimension(400,400));
	              chartPanels.setPreferredSize(new Dimension(400,400));
	              chartPanelss.setPreferredSize(new Dimension(400,400));
	              chartPanelsss.setPreferredSize(new Dimension(400,400));
	              JScrollPane js=new JScrollPane(listPanels,22,32);
	              // The stacked panel sits in a scroll pane with a preferred size of 600 by 800,
	              // so the charts below the matrix can be scrolled into view.
	              js.setPreferredSize(new Dimension(600, 800));
	              listPanels.add(chartPanel);
	              listPanels.add(chartPanels);
	              listPanels.add(chartPanelss);
	              listPanels.add(chartPanelsss);
	              listPanels.add(export);

	              // Window decorations are drawn by Swing rather than the native system, and
	              // closing disposes only this window.
	              aframe.setUndecorated(true);aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
	              aframe.pack(); 
	              // Weights table on the east side, case table on the west and the scrolling panel
	              // in the centre.
	              aframe.getContentPane().add(scrollpanes, BorderLayout.EAST);
	              aframe.getContentPane().add(scrollpane, BorderLayout.WEST);
	              aframe.getContentPane().add(js, BorderLayout.CENTER);
	              aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	              aframe.setBackground(colos);
	              aframe.setVisible(true);
	              // The final size is set explicitly after the contents are added.
	              aframe.setSize(1400, 500);
	              
	              
	             
	              
	              // Writes the case table as tab-separated text.
	              export.addActionListener(new ActionListener() {

	      			public void actionPerformed(ActionEvent txt) {

	      				convertButtonActionPerformed(txt);

	      			}

	      			private void convertButtonActionPerformed(ActionEvent txt) {

	      				JFrame lframe = new JFrame();
	      				FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);


	      				// show blocks until the dialog closes; getFile returns null when the user
	      				// cancels.
	      				fileDialog.show();
	      				String dirname = fileDialog.getDirectory();
	      				String filename = fileDialog.getFile();

	      				// Dialog was cancelled
	      				if (filename == null) {
	      					return;
	      				}



	      				String[] names = new String[tabless.getColumnCount()];


	      				for (int i = 0; i < tabless.getColumnCount(); i++) {
	      					names[i] = tabless.getColumnName(i);}

	      				// Every cell becomes a string with commas replaced by dots, because the
	      				// formatters use the default locale and may write a comma as the decimal
	      				// separator.
	      				Object[][] all_the_data_to_be_exported = (Object[][]) GetJTableData.getTableData(tabless);

	      				String[][] all_data = new String[tabless.getRowCount()][tabless.getColumnCount()];

	      				for (int j = 0; j < tabless.getRowCount(); j++) {
	      					for(int i = 0; i < tabless.getColumnCount(); i++){
	      						all_data[j][i]= all_the_data_to_be_exported  [j][i].toString();
	      						all_data[j][i]=all_data[j][i].replace(",", ".");
	      					}
	      				}

	      				try { 

	      					// Create file 
	      					String saveFile = filename;
	      					// The path is the chosen directory plus the file name; FileWriter
	      					// overwrites any existing file.
	      					FileWriter writer = new FileWriter(dirname+saveFile);



	      					// Write in file
	      					for(int i = 0; i < tabless.getColumnCount(); i++){
	      						writer.append(names[i]); 
	      						writer.append("\t");
	      					}
	      					writer.append("\n"); 
	      					for(int j = 0; j < tabless.getRowCount(); j++){
	      						for(int i = 0; i < tabless.getColumnCount(); i++){
	      							writer.append(all_data[j][i]); 
	      							writer.append("\t");
	      						}
	      						if(j != tabless.getRowCount()-1){
	      							writer.append("\n");} // No New Line at End of File

	      					}


	      					writer.close(); 
	      				}

	      				catch (Exception exc) 
	      				{ 
	      					exc.printStackTrace();
	      				}



	      			}

	      		});
	              

	              
	              

	    

	    
		}
		
	  

	  	      
	      
		
}
