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

public class InfoV{

	
	private Color colo= new Color(105,150,120);
	private  static Color colos= new Color(235,215,90);
    private static Color coloback = new Color(255,255,228);

		
	
    public static   void makeWOE(int column1,int column2,JTable tables,String Variable1,String Variable2) {
        int i, j, l;
        
        
        final Object[][] A= GetJTableData.getTableData(tables);

final String[] target = GetVariableString.GetVariableString (tables.getRowCount(),A,column2);
final String[] categorical = GetVariableString. GetVariableString(tables.getRowCount(),A,column1);
  

	Set<String>targetal = new HashSet<String>();
    Set<String>category = new HashSet<String>();


for (i = 0; i < target.length; ++i) {
    targetal.add(target[i]);
}

for (i = 0; i < categorical.length; ++i) {
    category.add(categorical[i]);
}
	
 final String[] Targets = targetal.toArray(new String[targetal.size()]);



    int Targetsize = Targets.length;
	
if( Targetsize != 2 ){
		JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
		return;
		}else{

		JFrame aframe = new JFrame("Information value of : "+Variable1+" and "+Variable2);


		String[] Categories = category.toArray(new String[category.size()]);

		Arrays.sort(Categories, String.CASE_INSENSITIVE_ORDER); 

		
	    try{
	    	// interval labels such as "[a_b]" are ordered by their numeric bounds
	    	if( (Categories[0].indexOf("[") != -1 && Categories[0].indexOf("]") != -1 && Categories[0].indexOf("_") != -1  ) ) {
					cut_categories categorys = new cut_categories();
					categorys.split_category(Categories,"something");

					double[] pure_categories= categorys.scanned_double();
					Sort1String time_to_sort= new Sort1String();
					time_to_sort.sorting(pure_categories,Categories);
					String [] Sorted_Categories =time_to_sort.Sorted_String();
					Categories=Sorted_Categories;

					}
					
				}catch (Exception e) {
					Arrays.sort(Categories);
	            }


        
	 
    int Categorysize = Categories.length;

    
   double [] principalcount = new double[Targetsize];
   
   for(j=0;j<Targetsize;j++){
	  principalcount[j]= 0;
   for(i=0; i<target.length;i++){
    if(Targets[j].equals(target[i])){
        principalcount[j]=principalcount[j]+1;
    }
   }}
    DecimalFormat decim = new DecimalFormat("0.00");  
	DecimalFormat decima = new DecimalFormat("0.0000");  
    
    
   double[]  principalprobability = new double[Targetsize];
   for(j=0;j<Targetsize;j++){
	   principalprobability[j]=principalcount[j]/target.length;
	   }
   
   
   double[] categoricalcount = new double[Categorysize];
   
 
   for(j=0;j<Categorysize;j++){
	  categoricalcount[j]=0;
   for(i=0; i<categorical.length;i++){
    if(Categories[j].equals(categorical[i])){
       categoricalcount[j]=categoricalcount[j]+1;
    }
   }}
   
   
 
    
   long[][] Frequencymatrix= new long[Categorysize][Targetsize];
   
   for(i=0; i<Categorysize; i++){ 
   for(j=0; j<Targetsize; j++){  
   for(l=0; l<categorical.length;l++){ 
    if(Categories[i].equals(categorical[l])&& 
    		Targets[j].equals(target[l])){

       Frequencymatrix[i][j]=Frequencymatrix[i][j]+1;
    }
   }}}
   
   



         Object [][]D1 = new Object[Categorysize][Targetsize];

         for (i=0;i<Categorysize;i++){ 
			for (j=0; j<Targetsize; j++){ 
	         D1[i][j]= Frequencymatrix[i][j];}}
			 
   
  	     
		 
    Object [][]E = new Object[Categorysize][Targetsize];

    for (i=0;i<Categorysize;i++){ 
   for (j=0; j<Targetsize; j++){
        E[i][j]= decim.format(((double) Frequencymatrix[i][j]
        		/principalcount[j])*100)+"%";
    }}
    
    
double [][]FrequencyMatrixs = new double[Categorysize][Targetsize];
for (i=0;i<Categorysize;i++){ 
for (j=0; j<Targetsize; j++){ 

FrequencyMatrixs[i][j]=(double)  Frequencymatrix[i][j]/principalcount[j] ;

	}}
	
double [] C = new double[Categorysize];
for (i=0;i<Categorysize;i++){
if(FrequencyMatrixs[i][0]!=0 && FrequencyMatrixs[i][1]!=0){
	C[i]=Math.log(((double) FrequencyMatrixs[i][0] )/((double) FrequencyMatrixs[i][1]));
}else if(	FrequencyMatrixs[i][0]>FrequencyMatrixs[i][1]){
	C[i]=1.5;
}else{ C[i]=-1.5;
	 }
}

double [] B = new double[Categorysize];
for (i=0;i<Categorysize;i++){
if(FrequencyMatrixs[i][0]!=0 && FrequencyMatrixs[i][1]!=0){
B[i]=Math.log(( double) FrequencyMatrixs[i][1] /   FrequencyMatrixs[i][0]);
}else if( FrequencyMatrixs[i][0]>FrequencyMatrixs[i][1]){
	B[i]=-1.5;
}else{ B[i]=1.5;}
}
Object [] C2= new Object[Categorysize];
for (i=0;i<Categorysize;i++){
C2[i]=decima.format(C[i]);
}
Object [] B2= new Object[Categorysize];
for (i=0;i<Categorysize;i++){
B2[i]=decima.format( B[i]);
}
double summ = 0;
Object [] C1= new Object[Categorysize];
for (i=0;i<Categorysize;i++){
C1[i]=decima.format(C[i] *( FrequencyMatrixs[i][0] - FrequencyMatrixs[i][1] ) );
}
double [] C3= new double[Categorysize];
for (i=0;i<Categorysize;i++){
C3[i]=C[i] *( FrequencyMatrixs[i][0] - FrequencyMatrixs[i][1] ) ;
summ=summ+ C3[i];
}
Object [] B1= new Object[Categorysize];
for (i=0;i<Categorysize;i++){
B1[i]=  B[i] *( FrequencyMatrixs[i][1] - FrequencyMatrixs[i][0] ) ;
}

 



    
    DefaultTableModel models = new DefaultTableModel(E,Targets); 
	 
	 models.addColumn("Variables",Categories);
	 models.insertRow(0,	Targets);


	 
     String [] FirstRow= new String [Targetsize+3];
	 for ( i=0;i<Targetsize;i++){
	 		 FirstRow[i]=   Targets[i];
	 		 }
		FirstRow[Targetsize ]="WOE("+Targets [0]+"/"+Targets [1]+")";
		FirstRow[Targetsize +1]="WOE("+Targets [1]+"/"+Targets [0]+")";
		FirstRow[Targetsize +2]="IV";
			Object [] T=new Object[Targetsize +3];
	


		 
    DefaultTableModel modelsa = new DefaultTableModel(D1,Targets); 
	 modelsa.addColumn("Woe1",C2);
	 modelsa.addColumn("Woe2",B2);
	 modelsa.addColumn("IV",C1);
	 modelsa.addColumn("Variables",Categories);
	 modelsa.insertRow(Categorysize,T);
	 modelsa.setValueAt("In_Value", Categorysize, Targetsize+3);
	 modelsa.setValueAt(decima.format(summ), Categorysize, Targetsize+2);
	modelsa.insertRow(0,	FirstRow);

		
JTable tabless= new JTable(modelsa);
JTable tablet= new JTable(models);

	 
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
		listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
		Border listPanelBordersa = BorderFactory
				.createTitledBorder("Woe and information value for "+Variable1+" given "+Variable2);
JLabel label= new JLabel(" Cross-Tabulatuon and Information value for "+Variable1+" given "+Variable2);
JLabel labels= new JLabel(" Row (%) for "+Variable1+" given "+Variable2);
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
		aframe.getContentPane().add("Center",panelss);
		aframe.setSize(620, 200+Categorysize*50);
		aframe.setResizable(true);
	aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	
		aframe.pack();
		aframe.setVisible(true);
		
		
     
    
    }
}}
