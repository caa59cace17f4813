import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

public class Igain {
	//We set some random colors and color combinations we will use in some of the tables!
	private	 Color colo = new Color(105,150,120);

    private	 static Color colos = new Color(235,215,90);

    private static Color coloback = new Color(255,255,228);
	 
	 
	public static void makeWOE(int column1, int column2,JTable tables, String Variable1, String Variable2){
		
	    
	 	//We extract allt he values inside the JTable			 
	 
		Object[][] A = GetJTableData.getTableData(tables);
		
		String[] target = GetVariableString.GetVariableString(tables.getRowCount(), A, column2);
		
		 
		
		
		
	 String[] categorical = GetVariableString.GetVariableString(tables.getRowCount(), A, column1);

		Set<String> targetal = new HashSet<String>();
		 

		Set<String> category = new HashSet<String>();
		 
		 for (int i=0;i<target.length;i++){
			 targetal.add(target[i]);
		}
		
		 for (int i=0; i<categorical.length;i++){
			 category.add(categorical[i]);
		}
		 
		 	 
		 String[] Targets = targetal.toArray(new String[targetal.size()]	);
		//We make sure that the size is also a variable to ensure all the calculations we need to do:
		int Targetsize = Targets.length;

		//There should not be more two categories since we have a binary target:
		if (Targetsize != 2) {								
			 
			JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
			
			return;
		}
		
		
		JFrame aframe = new JFrame("Information Gain of : "+Variable1+" and "+Variable2);
	 
		//We extract all the categories and sort them in ascending alphabetical order
		
		String[] Categories  = category.toArray(new String[category.size()]);

		
		Arrays.sort(Categories, String.CASE_INSENSITIVE_ORDER);
		
		
				
				// Interval-style categories ("[..]" with "_") are sorted by their numeric values instead

					
				try{
							if	(Categories[0].indexOf("[") !=-1 && Categories[0].indexOf("]") !=-1 && Categories[0].indexOf("_") !=-1){
								
								
								cut_categories categorys = new cut_categories();
								categorys.split_category(Categories, "something");	
								double[] pure_categories = categorys.scanned_double();
								 Sort1String time_to_sort = new Sort1String();
								 time_to_sort.sorting(pure_categories, Categories);
								 Categories = time_to_sort.Sorted_String();	
								
							}
						
					}
					
					catch (Exception e){
							
									Arrays.sort(Categories);

								}
		
				
											 
			
			
				
						int Categorysize  = Categories.length;
				
				// We want to count the appearence of the categories respectively to the Categorical Target
				 
				
					 double[] principalcount = new double[Targetsize];
					 
						
					 for (int j=0; j<Targetsize;j++) {
				  
				   for (int i=0; i<target.length;i++) {
				    if (Targets[j].equals(target[i])) {
				     principalcount[j] = principalcount[j] + 1;
				    }
				   }
				   
				  }
				 
				
			  
			 
			
					
	
			 
			 
			    DecimalFormat decim = new DecimalFormat("0.00");
			    
			    DecimalFormat decima = new DecimalFormat("0.0000");
		
			// In a next step we calculate a very standard caclualtion the probability values p(x) for each target values
			// In true scientific terms where target=k: our calculation looks like that
			// p(0)= Sum(targetcount)/targetcount.length
			// Since the target is binary, p(0) is simply 1-p(1)
			//We chose to do it this way since our calculation is a sum over k
			
			
			 double[] principalprobability = new double[Targetsize];

			 for (int j = 0; j < Targetsize; j++) {

				  principalprobability[j] = (principalcount[j] / target.length);

				 }
				
			 
			 
			 //In a next step we apply the nominated formula for the entropy calculation
				 double principal_entropy =-(principalprobability[0]*(Math.log(principalprobability[0])/Math.log(2))+ principalprobability[1]*(Math.log(principalprobability[1])/Math.log(2)));
			 
	
				 
				 double[] categoricalcount = new double[Categorysize];
					
					

					  
					  //We loop through the different categories and count 
					  //how often they appear depending on the target variable, 
					  //respecting that there is a target variable and that the categories are contained in the data
					
					
					  
					  for (int j=0; j<Categorysize;j++) {

						  for (int i=0; i<categorical.length;i++) {

							   if (Categories[j].equals(categorical[i])) {

							    categoricalcount[j] = categoricalcount[j] + 1;

							   }

							  }

							 }
					  
					  
					  

					  long[][] Frequencymatrix = new long[Categorysize][Targetsize];
					  
					
					 
					 for (int i=0; i<Categorysize;i++) {

					  for (int j=0; j<Targetsize;j++) {

					   for (int l=0; l<categorical.length;l++) {

					    if (Categories[i].equals(categorical[l]) && Targets[j].equals(target[l])) {

					     Frequencymatrix[i][j] = Frequencymatrix[i][j]+1;
					    
					    }
					   }
					   
					  }

					 }
					 
					
					 
					//Turning this into Objects 
					
					 Object[][] D1 = new Object[Categorysize][Targetsize];
					 
					  for (int i=0; i<Categorysize;i++) {

					  for (int j=0; j<Targetsize;j++) {

					   D1[i][j]=Frequencymatrix[i][j];
					   

					  }

					 }

					  
					 // We also calculate the distribution within the target 
						
						Object [][] E = new Object [Categorysize][Targetsize];
					
					for (int i=0; i<Categorysize;i++) {

					  for (int j=0; j<Targetsize;j++) {

					   E[i][j]=decim.format((((double)Frequencymatrix[i][j]/principalcount[j]*100)))+"%";
					   

					  }

					 }
					 
					
					
					 double [][] FrequencyMatrixs = new double [Categorysize][Targetsize];
					
					for (int i=0; i<Categorysize;i++) {

					  for (int j=0; j<Targetsize;j++) {

						  FrequencyMatrixs[i][j]=((double)Frequencymatrix[i][j])/((double)principalcount[j]);

					  }

					 }
					 
				

				
			 	  double B = 0;

			 	  double sum=0;
			 	 
			 	  double C [] = new double[Categorysize];
			 	 
			 	  //We build the calculation for loop applying the formula for Igain to C!!
			 	  
				
			

					  for (int i=0; i<Categorysize;i++) {

					   B = (double)Frequencymatrix[i][0]+(double)Frequencymatrix[i][1];
					  
					   double percent = (double) B/((double)principalcount[0] + (double) principalcount[1]);
					   
					 double probability0 = (double) Frequencymatrix[i][0]/B;
					 
					 double probability1 = (double) Frequencymatrix[i][1]/B;
					

					// Since we use the idea of the entropy always in a perspective of the sum per column let me introduce the calculations:
					 
					 //Entropy_column (col1)= -sum(probability1*log2(probability1))
						// Since this inherits no value we will sum it up, then counter the calculation by the sum of all columns Entropy to 
					 //generate the intrinsic information 
					 // A probability of 0 contributes nothing to the entropy
					  C[i]=-((probability0 > 0 ? probability0*(Math.log(probability0)/Math.log(2)) : 0)+ (probability1 > 0 ? probability1*(Math.log(probability1)/Math.log(2)) : 0));

					   
					  C[i]=(double) C[i]*percent;
					  
					  sum=sum+C[i];
					  
					  				
					 }
									 
				
			
				  
				  Object Igain1 = decima.format(principal_entropy-sum);
				
				  
				
					 Object[] C2 = new Object[Categorysize];
					 
				

						  for (int i=0; i<Categorysize;i++) {

						
							   C2[i]=decima.format(C[i]);
							
			  }
			
				  
			
			
		// Let us construct a JTabel which contains the Cross Tab count: Frequency Matrix
		// and the Percentage table
			 
			// 2 Data sets: 
						
	
	DefaultTableModel models = new DefaultTableModel (E, Targets);
	models.addColumn("Variables", Categories  );
	models.insertRow(0, Targets);
	  
 
	 	

				String[] row =new String[4];




		
		Object[] T = new Object[Targetsize+3];



				
		
				DefaultTableModel modelsa = new DefaultTableModel (D1, Targets);
				modelsa.addColumn("(%)*Entropy", C2);
				modelsa.addColumn("Variables", Categories);
				modelsa.addRow(row);
				modelsa.setValueAt("I-Gain", Categorysize, Targetsize-1);
				modelsa.setValueAt(Igain1, Categorysize, Targetsize);
				  
			
				
			
		
		
		JTable tabless = new JTable(modelsa); 
		JTable  tablet = new JTable(models);

		Dimension d = tabless.getPreferredSize();
		tabless.setPreferredScrollableViewportSize(d);
		Dimension ds = tablet.getPreferredSize();
		tablet.setPreferredScrollableViewportSize(ds);
		tablet.setBackground(coloback);
		tabless.setBackground(coloback);
		tablet.getTableHeader().setBackground(colos);
		tabless.getTableHeader().setBackground(colos);

		
		JPanel listPanelsa = new JPanel();
		listPanelsa.setBackground(Color.green);
		listPanelsa.setLayout( new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory.createTitledBorder("Woe and information value for "+Variable1+" given "+Variable2);
		
		JLabel label = new JLabel(" Cross-Tabulatuon and Information value for "+Variable1+" given "+Variable2);
		
		JLabel labels = new JLabel (" Row (%) for "+Variable1+ " given "+Variable2);
		JScrollPane panel = new JScrollPane(tabless);
		panel.setBackground(coloback);
		JScrollPane panels = new JScrollPane(tablet); 
		panels.setBackground(coloback);

			listPanelsa.setBorder(listPanelBordersa);
		
		listPanelsa.add(label);
		listPanelsa.add(panel);
		listPanelsa.add(labels);
		listPanelsa.add(panels);

		listPanelsa.setBackground(coloback);
		JScrollPane panelss = new JScrollPane(listPanelsa);

		aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.getContentPane().add("Center", panelss);

		aframe.setSize(620,200+Categorysize*50);
		aframe.setResizable(true);
		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aframe.pack();
		aframe.setVisible(true);

		
	}
	
}
