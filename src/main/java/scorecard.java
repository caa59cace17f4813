/*
 * Builds a window for picking the variables of a scorecard regression from the columns of a
 * JTable, then passes the chosen columns to one of eight regression classes. produce gives each
 * column an icon based on its class and fills three lists. The target and partition lists hold
 * only columns that are both numeric and binary; the covariate list holds every column. Selection
 * listeners copy column names into text fields. The Confirm button reads those fields back, turns
 * the names into column indices kept in kapa, kapas and sigma, closes the window and calls regress
 * on the class chosen by the regression combo box and by whether a partition is in use. Column
 * names link the lists, the fields and the table, so each panel array must stay index-aligned with
 * its name array.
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
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * produce, its button handler and the three list listeners all share these fields; produce must
 * run first because it creates the lists, panels and name arrays the listeners read.
 */
public class scorecard extends JFrame {
	// Regression type
	private String types = "Linear";
	// Let the program decide which variables to include
	private String typos="No";
	/**
	 * countall is the table's column count and bounds the covariate listener's scan of panels;
	 * countalls is the number of numeric binary columns and bounds every scan of panels_cat.
	 */
	private int countall,countalls;
	private Object[] panels; //panels
	private Object[] panels_cat; //binary numeric panels
	/**
	 * Variables[j] names the column shown by panels[j]; Variables_cat[k] names panels_cat[k] but
	 * is sized to the full column count, so only its first countalls entries are filled.
	 */
	private String[] Variables_cat,Variables;
	// color
	private Color    colo = new Color(105,150,120);
	private Color    colos = new Color(235,215,90);
	private Color  coloback = new Color(255,255,220);
	private JList sampleJList, sampleJListcat,sampleJListcats; // this is the list that stores variables - normal
	private JTextField valueField_va, valueField, valueFieldcat, valueFieldcats, valueFielddogs;
	private JButton jb; // This is the selection button
	/**
	 * kapa and sigma hold the target and partition column indices set on Confirm; sigma keeps its
	 * earlier value, 0 at first, when no partition column matches.
	 */
	private int kapa,sigma;
	private String[] Vars = null;
	/**
	 * kapas[l] is the column index of the l-th covariate name in Vars.
	 */
	private int kapas[];
	// String list scanner
	private ArrayList<String> var = new ArrayList<String>();
	private Scanner d;
	/**
	 * Wordcount adds up the tokens read on every Confirm click and is never reset here.
	 */
	int Wordcount;
	public void produce(JTable tables,String Variable_class[],String binary[]) {
		// Image paths are relative to the working directory the program is started from.
		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
		Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
		Icon pingImagString = new ImageIcon("Kaz/images/string.jpg");
		Container content = getContentPane();
		Variables = new String[tables.getColumnCount()];
		Variables_cat = new String[tables.getColumnCount()];
		for (int col = 0; col < tables.getColumnCount(); col++){
			Variables[col] = tables.getColumnName(col);
		}
		int count = 0;
		for (int col = 0; col < tables.getColumnCount(); col++){
			if(Variable_class[col].equals("numeric")){count = count + 1;}
		}
		int counts = 0;
		// counts sizes panels_cat exactly, so the fill loop below must use the same
		// numeric-and-binary test, or it would run past the array or leave null slots.
		for (int cols = 0; cols < tables.getColumnCount(); cols++){
			if((binary[cols].equals("yes")) && (Variable_class[cols].equals("numeric")) ){counts = counts + 1;}
		}
		panels = new Object[tables.getColumnCount()];
		Variables = new String[tables.getColumnCount()];
		// Variable_class and binary need an entry for every column. Any class other than "numeric"
		// gets the string icon, and both branches store the name at the panel's index so a
		// listener can map a selected panel back to its column.
		for (int col = 0; col < tables.getColumnCount(); col++)
		{
			if(Variable_class[col].equals("numeric")){JLabel pingLabel = new JLabel(tables.getColumnName(col), pingImage, JLabel.LEFT);
			JPanel   pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pingPanel.add(pingLabel);
			panels[col] = pingPanel;
			Variables[col] = tables.getColumnName(col);
			}
			else{JLabel pingLabel = new JLabel(tables.getColumnName(col), pingImagString, JLabel.LEFT);
					JPanel   pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pingPanel.add(pingLabel);
					panels[col] = pingPanel;
					Variables[col] = tables.getColumnName(col);
					}
		}
		// Set panels to store binary numeric values
		countall = tables.getColumnCount();
		int k = 0;
		countalls=counts;
		panels_cat = new Object[countalls];
		for (int col = 0; col < tables.getColumnCount(); col++)
			{
				// k packs matches densely: columns [age numeric, flag numeric binary, city string]
				// give panels_cat = [flag] and Variables_cat[0] = "flag".
				if((binary[col].equals("yes")) && (Variable_class[col].equals("numeric")) ){JLabel pingLabels = new JLabel(tables.getColumnName(col), pingImag, JLabel.LEFT);
				JPanel   pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
				pingPanels.add(pingLabels);
				panels_cat[k] = pingPanels;
				Variables_cat[k] = tables.getColumnName(col);
				k = k + 1;
				}
			}
		DefaultListModel model=new DefaultListModel();
		sampleJList = new JList(model);
		// The covariate list allows one contiguous range of rows, and its listener appends each
		// selected name.
		sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		sampleJListcat = new JList();
		sampleJListcats = new JList();
		// Display panels with supplied renderer
		sampleJList.setCellRenderer(new ImageListCellRenderer());
		sampleJList.setListData(panels);
		sampleJList.setVisibleRowCount(7);
		sampleJListcat.setCellRenderer(new ImageListCellRenderer());
		sampleJListcat.setListData(panels_cat);
		sampleJListcat.setVisibleRowCount(7);
		sampleJListcats.setCellRenderer(new ImageListCellRenderer());
		// The target and partition lists show the same panel objects, so a selection in either
		// maps back to the same index of Variables_cat.
		sampleJListcats.setListData(panels_cat);
		sampleJListcats.setVisibleRowCount(7);
		// Response of the target list
		sampleJListcat.addListSelectionListener(new ValueReporter());
		// Response of the cat list that generates the partition
		sampleJListcats.addListSelectionListener(new ValueReporterss());
		// Response of the covariate list
		sampleJList.addListSelectionListener(new ValueReporters());
		// The scroll-pane names do not follow their lists: listPane wraps the target list and
		// listPanecat wraps the covariate list.
		JScrollPane   listPane = new JScrollPane(sampleJListcat);
		JScrollPane   listPanes = new JScrollPane(sampleJListcats);
		JScrollPane   listPanecat = new JScrollPane(sampleJList);
		JPanel listPanelcat = new JPanel();
		// Get the GUI panels for the variables
	    Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition");
		listPanelBordercat.isBorderOpaque();
		listPanelcat.setBackground(colo);
		listPanelcat.setBorder(listPanelBordercat);
		listPanelcat.setLayout(new GridLayout());
		// The grid shows target, covariates and partition from left to right.
		listPanelcat.add(listPane);
		listPanelcat.add(listPanecat);
		listPanelcat.add(listPanes);
		content.add(listPanelcat, BorderLayout.CENTER);
		JLabel   valueLabel = new JLabel("Select your binary target variables");
		// Label for the odds
		JLabel   valueLabel_va = new JLabel("Desired odds for Scaling");
		JLabel covariate = new JLabel("Select your Covariates");
		JLabel partition = new JLabel("Select your binary partition variable");
		JLabel bestcases = new JLabel("Select best linear fit cases");
		JLabel randomstop = new JLabel("Let kazAnova decide variables to include");
		JLabel valueLabel_vas = new JLabel("Select for multiple partitioning");
		JLabel nothing = new JLabel("    "); //spacer
		JLabel nothing1 = new JLabel("    "); //spacer
		JLabel nothing2 = new JLabel("    "); //spacer
		JLabel nothings = new JLabel("    "); //spacer
		JLabel nothingss = new JLabel("    "); //spacer
		JLabel nothingsss = new JLabel("    "); //spacer
		JLabel nothingsssaki = new JLabel("    "); //spacer
		JLabel nothingssss = new JLabel("Double the odds ever x points");
		JLabel nothingsssss = new JLabel("Score at even points");
		JLabel nothingsssssss = new JLabel("Select a type of regression");
		// Confirm parses these initial texts when left untouched. "None" matches no column unless
		// one has that name, so the target and covariate checks reject it and the partition lookup
		// falls back to no partition.
		valueField_va   = new JTextField("1", 10);
		valueField      = new JTextField("None", 10);
		valueFieldcats      = new JTextField("None", 10);
		valueFieldcat   = new JTextField("None", 10);
		valueFielddogs   = new JTextField("No", 10);
		JTextField besty   = new JTextField("100", 10);
		JTextField Constant= new JTextField("100", 10);
		JTextField Beta = new JTextField("500", 10);
		// Multiple partitioning
		JTextField multiplepartition=new JTextField("0",10);
		// These entries are the only strings the dispatch at the end of the Confirm handler tests,
		// so a new regression type also needs a matching branch there.
		String[] type = {"Linear","Logistic","Probit","Discriminant"};
		String[] typo = {"No","Yes"};
        @SuppressWarnings({ "unchecked", "rawtypes" })
		JComboBox   petLists = new JComboBox(typo);
        petLists.setSelectedIndex(0);
        // Each change stores the chosen item in typos, which Confirm passes to regress.
        petLists.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		convertButtonActionPerformed5(e);
        	}
        	private void convertButtonActionPerformed5(ActionEvent e) {
        		JComboBox cb = (JComboBox)e.getSource();
        		typos = (String)cb.getSelectedItem();
        		System.out.println(typos);
        	}
        });
        @SuppressWarnings({ "unchecked", "rawtypes" })
		JComboBox   petList = new JComboBox(type);
        petList.setSelectedIndex(0);
        // Each change stores the chosen item in types, which decides the regression class on
        // Confirm.
        petList.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		convertButtonActionPerformed5(e);
        	}
        	private void convertButtonActionPerformed5(ActionEvent e) {
        		JComboBox cb = (JComboBox)e.getSource();
        		types = (String)cb.getSelectedItem();
        		System.out.println(types);
        	}
        });
		
		JPanel   valuePanel = new JPanel();
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
		valuePanel.setBackground(coloback);
		Border valuePanelBorder =
				BorderFactory.createTitledBorder("Selection's Panel for the variables");
		valuePanel.setBorder(valuePanelBorder);
		valuePanel.add(valueLabel);
		valuePanel.add(valueFieldcat);
		valuePanel.add(nothing);
		valuePanel.add(covariate);
		valuePanel.add(valueField);
		valuePanel.add(nothings);
		valuePanel.add(partition);
		valuePanel.add(valueFieldcats);
		valuePanel.add(nothingss);
		valuePanel.add(valueLabel_vas);
		valuePanel.add(multiplepartition);
		valuePanel.add(nothing1);
		jb  = new JButton("Confirm");
		valuePanel.add(nothingsssssss);
		valuePanel.add(petList);
		valuePanel.add(nothingsssaki);
		valuePanel.add(nothingssss);
		valuePanel.add(Constant);
		valuePanel.add(nothingsssss);
		valuePanel.add(Beta);
		valuePanel.add(valueLabel_va);
		valuePanel.add(valueField_va);
		valuePanel.add(bestcases);
		valuePanel.add(besty);
		valuePanel.add(randomstop);
		valuePanel.add(petLists);
		valuePanel.add(nothing2);
		valuePanel.add(jb);
		valuePanel.add(nothingsss);
		content.add(valuePanel, BorderLayout.AFTER_LINE_ENDS);
		setUndecorated(true);
	    getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		content.add(listPanelcat, BorderLayout.CENTER);
		content.add(valuePanel, BorderLayout.AFTER_LINE_ENDS);
		// Packing System
		pack();
		setSize(780,560);
		setVisible(true);
		setResizable(true);
		setTitle("Select Variables for the Scorecard");
		jb.addActionListener(new ActionListener(){
		@SuppressWarnings("null")
		public void actionPerformed(ActionEvent jbt) {
				convertButtonActionPerformed3(jbt);
			}
		private void convertButtonActionPerformed3(ActionEvent jbt) {
		    // The local Variables holds the target field text and hides the field array of column
		    // names inside this handler.
		    String Variable = valueField.getText(); // return the variables to search
		    String Variables= valueFieldcat.getText(); // return the variables to search
		    String Variablescat= valueFieldcats.getText();
		    double pointers=1;
		    
		    // Unparsable fields fall back to their defaults
		    try{pointers = Double.parseDouble(valueField_va.getText());} catch (Exception e){pointers=1;}
		    multiplepartition.getText();
		    int multico=0,bestcasakia=9999999,element,test_test_target=0,test_test_coovariates=0,choice;
			 double Constants=0.0,Betas=1000;
		    String pointer="";
		    try{multico=Integer.parseInt(multiplepartition.getText());} catch (Exception e){multico=0;}
		    // The fallbacks differ from the fields' initial texts: clearing the Beta field gives
		    // Betas 1000 rather than 500, and clearing the best-cases field gives 9999999 rather
		    // than 100.
		    try{bestcasakia=Integer.parseInt(besty.getText());} catch (Exception e){bestcasakia=9999999;}
		    try{Constants= Double.parseDouble(Constant.getText());} catch (Exception e){Constants=0.0;}
		    try{Betas= Double.parseDouble(Beta.getText());} catch (Exception e){Betas=1000;}
		    // check the target binary variable here
		    for ( element = 0; element < tables.getColumnCount(); element++){
				if(Variables.equals(tables.getColumnName(element))){
					kapa=element;
					test_test_target=1;
					break;
				}
				}
		    // Stop here when no valid target was selected
		    if(test_test_target==0){JOptionPane.showMessageDialog(null,"You need to select at 1 valid target variable");return;}
		    // Select covariates one by one
		    var.clear();
		    try{
				// Splitting on bare commas keeps spaces, so "age, income" yields " income", which
				// then fails the column lookup; empty text yields no tokens at all.
				d = new Scanner( Variable );
				d.useDelimiter(",");

		        while ( d.hasNext() ){
		        	var.add(d.next());
		        	Wordcount++;
		        }
		        Vars = var.toArray(new String[var.size()]);
		        d.close();
		    	}catch(Exception e){e.printStackTrace();}
			// Every covariate name must match a column. The inner scan has no break, so with
			// duplicate column names the last index wins. One unmatched name resets the flag and
			// ends the loop, and an empty list leaves the flag at 0, so both cases are rejected.
			kapas = new int[var.size()];
			for (int l=0; l < var.size(); l++){
				int found=0;
				for ( element = 0; element < tables.getColumnCount(); element++){
					if(Vars[l].equals(tables.getColumnName(element))){
						kapas[l]=element;
						test_test_coovariates=1;
						found=1;
					}
				}
				if(found==0){test_test_coovariates=0;break;}
			}
		    // Stop here when no valid covariate was selected
		    if(test_test_coovariates==0){JOptionPane.showMessageDialog(null,"You need to select at least 1 valid covariate");return;}
			// choice becomes 1 only when the partition text names a column, and only then is sigma
			// updated.
			choice=2; // 2 = no partition variable found
			// Look up the partition variable
			for ( element = 0; element < tables.getColumnCount(); element++){
				if(Variablescat.equals(tables.getColumnName(element))){
					sigma=element;
					choice=1;
					break;
				}
			}
       		// For each type, the plain class is used only when no partition column matched and
       		// multico is 0 or less; otherwise the validation class also gets sigma, the partition
       		// text and multico. For example, partition "None" with multiple partitioning 3 still
       		// takes the validation class and passes sigma as last held. dispose comes before
       		// regress, so the window closes before the regression runs on the event thread.
       		if((types.equals("Linear"))) {
           		if(choice==2 && multico<=0){SCORECARD_linear          regre = new SCORECARD_linear();
           		dispose();regre.regress(kapa,kapas,tables,Variables,Variable,Constants,Betas,bestcasakia,typos,pointers);} else{
           			SCORECARD_linearvali regre = new SCORECARD_linearvali();
           			dispose();regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,bestcasakia,typos,multico,pointers);}
           		
           		}
      		else if((types.equals("Logistic"))){
      			if(choice==2 && multico<=0){SCORECARD_logistic          regre = new SCORECARD_logistic();
      			// Logistic and Probit pass an extra 0.00001 after Betas, which the Linear and
      			// Discriminant calls do not take.
      			dispose();regre.regress(kapa,kapas,tables,Variables,Variable,Constants,Betas,0.00001,bestcasakia,typos,pointers);} else{
           			SCORECARD_logisticvali regre = new SCORECARD_logisticvali();
           			dispose();regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,0.00001,bestcasakia,typos,multico,pointers);} 		
      		}
      		else if((types.equals("Probit"))){
      			if(choice==2 && multico<=0){SCORECARD_Probit          regre = new SCORECARD_Probit();
      			dispose();regre.regress(kapa,kapas,tables,Variables,Variable,Constants,Betas,0.00001,bestcasakia,typos,pointers);} else{
           			SCORECARD_Probitvali regre = new SCORECARD_Probitvali();
           			dispose();regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,0.00001,bestcasakia,typos,multico,pointers);} 		
      		}
      		else if((types.equals("Discriminant"))){
                if(choice==2 && multico<=0){SCORECARD_Discriminant       regre = new SCORECARD_Discriminant();
      			dispose();regre.regress(kapa,kapas,tables,Variables,Variable,Constants,Betas,bestcasakia,typos,pointers);} else{
           			SCORECARD_Discriminantvali regre = new SCORECARD_Discriminantvali();
           			dispose();regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,Constants,Betas,bestcasakia,typos,multico,pointers);} 		
      		}  
		}});
	}
	private class ValueReporters implements ListSelectionListener {
		// Append the selected covariates to the covariate field
		public void valueChanged(ListSelectionEvent event){
			// Skipping adjusting events means a drag across rows appends names only once the
			// selection settles.
			if ( !event.getValueIsAdjusting( ))
			{
				Object[] datas = sampleJList.getSelectedValues();
				// A single selection appends without a duplicate check, so selecting the same row
				// again adds its name a second time; only the multi-row branch skips names already
				// present.
				if(datas.length==1){
					for ( int j=0; j < countall; j++ )
			    	{
			    	// JPanel equals compares identity, so this finds the exact panel object
			    	// produce stored at index j.
			    	if ( datas[ 0 ].equals(panels[ j ])){
		    				if(valueField.getText().equals("None")){ // When the box is empty
		    					valueField.setText(Variables[ j ]);
		    				}else{ // Append to the existing list
		    				valueField.setText(valueField.getText() + "," + Variables[ j ]);
		    				}
			    			}
					    	}
						}
				if(datas.length > 1){
					for ( int i=0; i < datas.length; i++ )
	    			{
				    	for ( int j=0; j < countall; j++ )
							    	{
							    	if ( datas[ i ].equals(panels[ j ])){
							    			if(valueField.getText().equals("None")){
							    			valueField.setText(Variables[ j ]);
							    			}else if(!(","+valueField.getText()+",").contains(","+Variables[ j ]+",")){
							    			valueField.setText(valueField.getText() + "," + Variables[ j ]);
							    			}
							    			}
									    }
	    			}
				}
		}
	}}
	private class ValueReporterss implements ListSelectionListener {
		// Put the selected partition variable in the partition field
		public void valueChanged(ListSelectionEvent event){
			// With no adjusting filter, this can run more than once per click. getSelectedValue
			// returns the lowest selected row, or null once the selection is cleared, and null
			// matches no panel, so the field stays unchanged.
			Object datass = sampleJListcats.getSelectedValue();
			for ( int j=0; j < countalls; j++ )
		    	{
		    	if ( panels_cat[ j ].equals(datass)){
		    			// Replacing the text rather than appending keeps a single partition name.
		    			valueFieldcats.setText(Variables_cat[ j ]);
		    			break;
		    		}
		    	}
			}
	}
	private class ValueReporter implements ListSelectionListener {
		// Put the selected target variable in the target field
		public void valueChanged(ListSelectionEvent event){
			// Uses the same lookup as the partition listener, putting the single chosen binary
			// column into the target field.
			Object data = sampleJListcat.getSelectedValue();
			for ( int j=0; j < countalls; j++ )
		    	{
		    	if ( panels_cat[ j ].equals(data)){
		    			valueFieldcat.setText(Variables_cat[ j ]);    	
		    			break;
		    			}
			    	}
					}
	}}
