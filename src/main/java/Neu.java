/*
 * Builds a Swing window from a JTable's columns and sends the user's chosen variables on to a
 * neural-network run. Numeric columns fill the middle covariate list. Numeric columns flagged
 * "yes" fill the two outer lists: the target list on the left and the partition list on the right.
 * Each list entry is a JPanel that sits at the same index as its column name, so selection
 * listeners map a clicked panel back to a name and write it into a text field. Confirm resolves
 * the typed names to column indices, closes the window and calls Neural, or Neuralvali when a
 * partition column is given.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Neu extends JFrame{

	private Color colo=new Color(105,150,120);
	private Color colos=new Color(235,215,90);
	private Color coloback=new Color(255, 255, 220);
	private  int countall; 
	private int countalls; 
	private  Object[] panels; 
	private  Object[] panels_cat; 
	private String[] Variables_cat; 
	private String[] Variables;  
	private JList sampleJList; 
	private JList sampleJListcat; 
	private JList sampleJListcats; 
	private JTextField valueField_va; 
	private JTextField valueField; 
	private JTextField valueFieldcat; 
	private JTextField valueFieldcats; 
	private JTextField Iteration; 
	private JTextField Hiden_Neurons; 
	private JButton jb;
	private int kapa;
	private int sigma;
	private String[] Vars = null ;
	private int[] kapas;
	private ArrayList<String> var = new ArrayList<String>();
	private Scanner d;
	int Wordcount ;
	public void reg(JTable tables, final String[] Variable_class, String[] coates){
		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg"); 
		Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
		ImageIcon strings = new ImageIcon("Kaz/images/string.jpg"); 
		Container content = getContentPane();
		Variables = new String[tables.getColumnCount()];
		Variables_cat = new String[tables.getColumnCount()];
		// Starts with every column name, but the loop below overwrites the first countall slots
		// with numeric names in order, so Variables[m] matches panels[m].
		for (int k=0; k<tables.getColumnCount(); k++){  Variables[k]=tables.getColumnName(k);}
		int count=0;
		// Variable_class and coates must hold at least one entry per table column, since they are
		// indexed by column position.
		for(int i=0; i<tables.getColumnCount();i++){if (Variable_class[i].equals("numeric")) {count++;};}
		countall=count;
		panels = new Object[countall]; 
		int m=0;
		for (int jk=0; jk<tables.getColumnCount(); jk++){
			if (Variable_class[jk].equals("numeric")) { 
				JLabel pingLabel = new JLabel(tables.getColumnName(jk),pingImage,SwingConstants.LEFT); 
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));       
				pingPanel.add( pingLabel );                  	
				panels[m]=pingPanel;
				Variables[m]=tables.getColumnName(jk);
				m++;}
		}
		int count_cat=0;
		// Only columns that are both numeric and marked "yes" are counted, and both outer lists
		// show them with the binary icon.
		for(int i=0; i<tables.getColumnCount();i++){if (coates[i].equals("yes")){if (Variable_class[i].equals("numeric")) {count_cat++;};}}
		countalls=count_cat;
		panels_cat = new Object[countalls]; 
		int mm=0;
		for (int jk=0; jk<tables.getColumnCount(); jk++){
			if (coates[jk].equals("yes")){
				if (Variable_class[jk].equals("numeric")) { 
					JLabel pingLabels = new JLabel(tables.getColumnName(jk),pingImag,SwingConstants.LEFT); 
					JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));       
					pingPanels.add( pingLabels );                  	
					panels_cat[mm]=pingPanels;
					Variables_cat[mm]=tables.getColumnName(jk);
					mm++;}
			}}
		sampleJList = new JList();
		// Single-interval mode lets the user select one contiguous run of covariates at a time.
		sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		sampleJListcat = new JList();
		sampleJListcats = new JList();
		sampleJList.setCellRenderer(new ImageListCellRenderer());
		sampleJList.setListData(panels);
		sampleJList.setVisibleRowCount(7);
		sampleJListcat.setCellRenderer(new ImageListCellRenderer());
		sampleJListcat.setListData(panels_cat);
		sampleJListcat.setVisibleRowCount(7);
		sampleJListcats.setCellRenderer(new ImageListCellRenderer());
		// The target and partition lists share the same panels_cat array, so they show the same
		// entries.
		sampleJListcats.setListData(panels_cat);
		sampleJListcats.setVisibleRowCount(7);
		
		
		
		// The left list fills the target field, the right list fills the partition field, and the
		// middle list adds to the covariate field.
		sampleJListcat.addListSelectionListener(new ValueReporter());  
		sampleJListcats.addListSelectionListener(new ValueReporterss());  
		sampleJList.addListSelectionListener(new ValueReporters());
		JScrollPane listPane = new JScrollPane(sampleJListcat);
		JScrollPane listPanes = new JScrollPane(sampleJListcats);
		JScrollPane listPanecat = new JScrollPane(sampleJList);
		JPanel listPanelcat = new JPanel();
		Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition"); 
		listPanelBordercat.isBorderOpaque();
		listPanelcat.setBackground(colo);
		listPanelcat.setBorder( listPanelBordercat );
		listPanelcat.setLayout(new GridLayout());
		listPanelcat.add(listPane); 
		listPanelcat.add(listPanecat);
		listPanelcat.add(listPanes);
		content.add(listPanelcat,BorderLayout.CENTER);
		
		JLabel valueLabel_va = new JLabel( "Select main value" );
		JLabel valueLabel = new JLabel( "Select your binary target variables" );
		JLabel covariate = new JLabel( "Select your Covariates" );
		JLabel partition = new JLabel( "Select your binary partition variable" );
		JLabel Iterations = new JLabel( "Select a limit for the total iterations" );
		JLabel h_neurons = new JLabel( "Select  number of Hidden neurons" );
		JLabel nothing = new JLabel( "    " );
		JLabel nothings = new JLabel( "    " );
		JLabel nothingss = new JLabel( "    " );
		JLabel nothingsss = new JLabel( "    " );
		JLabel nothingssss = new JLabel( "Set a constant" );
		JLabel nothingsssss = new JLabel( "Set a multiplier" );
		JLabel nothingsssssss = new JLabel( "    " );
		JLabel nothingssssssss = new JLabel( "    " );
		// The "None" defaults act as markers: addCovariate replaces "None" instead of appending to
		// it, and a target or partition still reading "None" matches no column.
		valueField_va = new JTextField( "1",10);  
		valueField = new JTextField( "None",10);  
		valueFieldcats = new JTextField( "None",10);  
		valueFieldcat = new JTextField( "None",10);
		Iteration = new JTextField( "1000",10); 
		Hiden_Neurons = new JTextField( "4",10);
		final JTextField Constant = new JTextField( "500",10); 
		final JTextField Beta = new JTextField( "10",10);
		
		
		
		
		JPanel valuePanel = new JPanel();
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
		valuePanel.setBackground(coloback);
		Border valuePanelBorder = BorderFactory.createTitledBorder("Selection's Panel for the variables"); 
		valuePanel.setBorder( valuePanelBorder );
		valuePanel.add(valueLabel);
		valuePanel.add(valueFieldcat);
		valuePanel.add(valueLabel_va);
		valuePanel.add(valueField_va);
		valuePanel.add(nothing);
		valuePanel.add(covariate);
		valuePanel.add(valueField);
		valuePanel.add(nothings);
		valuePanel.add(partition);
		valuePanel.add(valueFieldcats);
		valuePanel.add(nothingss);
		jb = new JButton("Confirm");
		valuePanel.add(nothingssss);
		valuePanel.add(Constant);
		valuePanel.add(nothingsssss);
		valuePanel.add(Beta);
		valuePanel.add(nothingsssssss);
		valuePanel.add(Iterations);
		valuePanel.add(Iteration);
		valuePanel.add(nothingssssssss);
		valuePanel.add(h_neurons);
		valuePanel.add(Hiden_Neurons);
		valuePanel.add(jb);
		valuePanel.add(nothingsss);
		content.add(valuePanel,BorderLayout.LINE_END);
		
		
		// setUndecorated only works while the frame is not yet displayable, so it has to run
		// before pack() and setVisible.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(javax.swing.JRootPane.COLOR_CHOOSER_DIALOG);
		
		content.add(listPanelcat,BorderLayout.CENTER);
		content.add(valuePanel,BorderLayout.LINE_END);
		
		pack();
		setSize(780,450);
		setVisible(true);
		setResizable(true);
		setTitle(" Select Variables for Neural network approach ");
		
		jb.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent jbt)
			 { convertButtonActionPerformed3(jbt); }

			private void convertButtonActionPerformed3(ActionEvent jbt) 
			{
				
				String Variable = valueField.getText();
				String Variables = valueFieldcat.getText();
				String Variablescat = valueFieldcats.getText();
				String pointer = valueField_va.getText();
				// If the text does not parse, the defaults of 1000 iterations and 4 hidden neurons
				// are used.
				int interations = 1000;
				int neurons = 4;
				try{interations =  Integer.parseInt(Iteration.getText());}
				catch (Exception exc2) {
				}
				try{neurons= Integer.parseInt(Hiden_Neurons.getText());}
				catch (Exception exc3) {
				}
				
				// These two fields have no fallback, so non-numeric text throws here and the
				// handler stops before any run starts.
				double Constants = Double.parseDouble(Constant.getText());
				double Betas = Double.parseDouble(Beta.getText());

				// The target name must exactly match a column name, or nothing further happens;
				// for example the default "None" leaves kapa at -1.
				kapa=-1;
				for(int i=0; i<tables.getColumnCount();i++){
					if (Variables.equals(tables.getColumnName(i))){
						kapa=i;break;}}
				if(kapa<0) return;
				try{
		    		// Splits the covariate text on commas, so "age,income" adds "age" and "income"
		    		// to var.
		    		d = new Scanner(Variable); 
		            d.useDelimiter(",");

		            while (d.hasNext())
		            {
		            	var.add(d.next());
		            	Wordcount++;
		            }
		            Vars = var.toArray(new String[var.size()]);
		            
		            d.close();}
		            catch (Exception e)
		            {
		                e.printStackTrace();
		            }
				// Each covariate name is mapped to its column index. An unknown name, such as the
				// default "None", clears var and ends the handler before any run starts.
				kapas = new int[var.size()];
				for (int l=0; l<var.size();l++){
					kapas[l]=-1;
					for(int i=0; i<tables.getColumnCount();i++){
						if (Vars[l].equals(tables.getColumnName(i))){
							kapas[l]=i;}}
					if(kapas[l]<0){var.clear();return;}}
				// choice stays 2 when the partition text matches no column, which selects the
				// plain Neural run; a match records the column in sigma and selects Neuralvali.
				int choice = 2;
				for(int i=0; i<tables.getColumnCount();i++){
					if (Variablescat.equals(tables.getColumnName(i))){
						sigma=i;choice=1; break;}}
				if(choice==2){
				      Neural regre = new Neural();
				      // The window is disposed before the run starts, so the run proceeds without
				      // this form.
				      dispose();
				      regre.regress(kapa, kapas, tables, Variables, Variable,pointer, interations,neurons);}
				else{Neuralvali regre = new Neuralvali();
					      dispose();
					      regre.regress(kapa, kapas, sigma, tables, Variables, Variable, Variablescat,Constants,Betas,pointer, interations, neurons);
					        }
			}	});	
		}
	
	/**
	 * Maps the panel selected in the left list back to its name through its index in panels_cat,
	 * and writes the name into the target field. With no selection, no panel matches and the field
	 * keeps its text.
	 */
	private class ValueReporter implements ListSelectionListener
	{
		
			public void valueChanged(ListSelectionEvent event)
			{
				Object datas;
				datas=sampleJListcat.getSelectedValue();
				for (int j=0; j<countalls; j++){ 	
					if (panels_cat[j].equals(datas))
					{valueFieldcat.setText(Variables_cat[j]);break;}
				}
		}
		
	}
	/**
	 * Does the same for the right list, writing the name into the partition field.
	 */
	private class ValueReporterss implements ListSelectionListener
	{
		
			public void valueChanged(ListSelectionEvent event)
			{
				Object datass;
				datass=sampleJListcats.getSelectedValue();
				for (int j=0; j<countalls; j++){ 	
					if (panels_cat[j].equals(datass))
					{valueFieldcats.setText(Variables_cat[j]);break;}
				}
		}
		
	}
	
	
	
	/**
	 * Adds every covariate selected in the middle list to the comma-separated covariate field;
	 * selecting never removes a name.
	 */
	private class ValueReporters implements ListSelectionListener
	{
			/**
			 * For example, "None" then "x" gives "x", then "y" gives "x,y", and picking "x" again
			 * leaves "x,y" unchanged because of the duplicate check.
			 */
			private void addCovariate(String name)
			{
				String current = valueField.getText();
				if (current.equals("None")) {valueField.setText(name); return;}
				for (String s : current.split(",")) {if (s.equals(name)) {return;}}
				valueField.setText(current + "," + name);
			}
		
			public void valueChanged(ListSelectionEvent event)
			{
				// Skips events fired while a drag is still in progress, so a selection is
				// processed once, after it settles.
				if (!event.getValueIsAdjusting()){
					Object[] datas;
	                datas=sampleJList.getSelectedValues();
	                if(datas.length==1){
	                	for (int j=0; j<countall; j++){ 	
	                			if (datas[0].equals(panels[j]))
	                				{addCovariate(Variables[j]);}}}
	                if(datas.length>1){
	                	for (int i = 0; i <datas.length; i++){
	                		for (int j=0; j<countall; j++){ 	
	                			if (datas[i].equals(panels[j]))
	                				{addCovariate(Variables[j]);}}
	                		}return;}}
				}	
	}
}
