/*
 * Builds and shows a weight-of-evidence report window for one categorical column of a Swing table
 * against a target column that must hold exactly two distinct values. The cells are read into an
 * array, both columns are pulled out as strings and handed to Make_Woe, whose counts, proportions,
 * WOE values and information value are turned into two table models. One table shows counts with
 * both WOE directions, a per-category IV and a total IV row. The other shows the percentages, and
 * both are stacked in a scrolled panel in a new frame.
 */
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
	/**
	 * Header background shared by both result tables; coloback below is their body and panel
	 * background.
	 */
	private  static Color colos= new Color(235,215,90);
    private static Color coloback = new Color(255,255,228);

		
	
    /**
     * column1 is the categorical column and column2 the target; Variable1 and Variable2 are used
     * only in titles and labels.
     */
    public static   void makeWOE(int column1,int column2,JTable tables,String Variable1,String Variable2) {
        int i, j, l;
        
        
        final Object[][] A= GetJTableData.getTableData(tables);

final String[] target = GetVariableString.GetVariableString (tables.getRowCount(),A,column2);
final String[] categorical = GetVariableString. GetVariableString(tables.getRowCount(),A,column1);
  

	Set<String>targetal = new HashSet<String>();
    Set<String>category = new HashSet<String>();


// Sets drop repeats, so a target column {"yes","no","yes"} yields two distinct values; the column
// order of Targets follows HashSet iteration, not input order.
for (i = 0; i < target.length; ++i) {
    targetal.add(target[i]);
}

for (i = 0; i < categorical.length; ++i) {
    category.add(categorical[i]);
}
	
 final String[] Targets = targetal.toArray(new String[targetal.size()]);



    int Targetsize = Targets.length;
	
// Any other count, such as 1 or 3 distinct target values, stops here before Make_Woe is called.
if( Targetsize != 2 ){
		JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");
		return;
		}else{

		JFrame aframe = new JFrame("Information value of : "+Variable1+" and "+Variable2);


		Make_Woe woe = new Make_Woe();
		woe.give_me_woe(target, categorical);
		String[] Categories = woe.get_woe_names_st();
    int Categorysize = Categories.length;
    DecimalFormat decim = new DecimalFormat("0.00");  
	DecimalFormat decima = new DecimalFormat("0.0000");  
   long[][] Frequencymatrix= woe.Frequencymatrix;
double [][]FrequencyMatrixs = woe.FrequencyMatrixs;

         // Counts are copied into an Object array because DefaultTableModel takes Object[][].
         Object [][]D1 = new Object[Categorysize][Targetsize];

         for (i=0;i<Categorysize;i++){ 
			for (j=0; j<Targetsize; j++){ 
	         D1[i][j]= Frequencymatrix[i][j];}}
			 
   
  	     
		 
    Object [][]E = new Object[Categorysize][Targetsize];

    // Proportions become percent strings, for example 0.4567 gives "45.67%".
    for (i=0;i<Categorysize;i++){ 
   for (j=0; j<Targetsize; j++){
        E[i][j]= decim.format(FrequencyMatrixs[i][j]*100)+"%";
    }}
    
    
double [] B = woe.get_woe_classes();
// C holds each WOE with its sign flipped, giving the ratio in the other direction, for example
// 0.6931 becomes -0.6931.
double [] C = new double[Categorysize];
for (i=0;i<Categorysize;i++){
	C[i]=0.0-B[i];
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
// Per-category IV is C times (share0 - share1), for example C=-0.5, shares 0.2 and 0.4 give
// -0.5*(-0.2)=0.1000.
for (i=0;i<Categorysize;i++){
C1[i]=decima.format(C[i] *( FrequencyMatrixs[i][0] - FrequencyMatrixs[i][1] ) );
}
summ=woe.get_information_value();
Object [] B1= new Object[Categorysize];
for (i=0;i<Categorysize;i++){
B1[i]=  B[i] *( FrequencyMatrixs[i][1] - FrequencyMatrixs[i][0] ) ;
}

 



    
    DefaultTableModel models = new DefaultTableModel(E,Targets); 
	 
	 models.addColumn("Variables",Categories);
	 // Row 0 repeats the target names inside the body above the percentages.
	 models.insertRow(0,	Targets);


	 
     // Labels for counts, Woe1, Woe2 and IV; the array is one short of the column count, so the
     // Variables cell of this row stays empty.
     String [] FirstRow= new String [Targetsize+3];
	 for ( i=0;i<Targetsize;i++){
	 		 FirstRow[i]=   Targets[i];
	 		 }
		FirstRow[Targetsize ]="WOE("+Targets [0]+"/"+Targets [1]+")";
		FirstRow[Targetsize +1]="WOE("+Targets [1]+"/"+Targets [0]+")";
		FirstRow[Targetsize +2]="IV";
			Object [] T=new Object[Targetsize +3];
	


		 
    // Resulting column indices are 0 and 1 for counts, 2 Woe1, 3 Woe2, 4 IV, 5 Variables
    // (Targetsize+3).
    DefaultTableModel modelsa = new DefaultTableModel(D1,Targets); 
	 modelsa.addColumn("Woe1",C2);
	 modelsa.addColumn("Woe2",B2);
	 modelsa.addColumn("IV",C1);
	 modelsa.addColumn("Variables",Categories);
	 // An empty row at index Categorysize receives the total: its label in the Variables column
	 // and the summed IV in the IV column.
	 modelsa.insertRow(Categorysize,T);
	 modelsa.setValueAt("In_Value", Categorysize, Targetsize+3);
	 modelsa.setValueAt(decima.format(summ), Categorysize, Targetsize+2);
	// The label row goes in last so that the row index Categorysize used for the totals still
	// pointed at the end of the data.
	modelsa.insertRow(0,	FirstRow);

		
JTable tabless= new JTable(modelsa);
JTable tablet= new JTable(models);

	 
	// Sizing each viewport to its table's preferred size lets the scroll panes show every row
	// without spare space.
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
		 
		 
	 	// Dropping native decorations lets the root pane draw look-and-feel decorations in the
	 	// colour-chooser dialog style.
	 	aframe.setUndecorated(true);
		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		aframe.getContentPane().add("Center",panelss);
		aframe.setSize(620, 200+Categorysize*50);
		aframe.setResizable(true);
	// Closing disposes only this report window.
	aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	
		aframe.pack();
		aframe.setVisible(true);
		
		
     
    
    }
}}
