/*
 * Shows a Swing frame where the user picks a continuous target, covariates and an optional binary
 * partition column from a JTable, plus tree and binning settings, then passes the chosen column
 * indices to a tree regression. reg builds three icon lists from the column names and the
 * per-column class and binary flags, and wires selection listeners that copy picked names into
 * text fields. The Confirm listener reads those fields back and resolves names to column indices
 * in kapa, kapas and sigma. It then runs Linear_Tree, or Linear_Tree_Validation when the partition
 * field names a column, and disposes the frame. reg must run before any listener fires, since the
 * listeners read the arrays and fields it fills.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Proper_Linear_Tree extends JFrame {

	/**
	 * countall, countalls and countall_numeric hold the sizes of the all-columns, binary-numeric
	 * and numeric panel arrays, and they bound the listeners' search loops.
	 */
	private int countall; private int countalls;  private int countall_numeric;
	/**
	 * Each panel array runs parallel to a name array: index j of panels_cat matches index j of
	 * Variables_cat, and so on, which is how a listener turns a selected panel back into a column
	 * name.
	 */
	private Object[] panels; private Object[] panels_cat; private String[] Variables_cat;
	private Object[] panels_cat_numeric; private String[] Variables_cat_numeric;
	private String[] Variables; private Color colo=new Color(105,150,120);
	private Color colos=new Color(235,215,90); private Color coloback=new Color(255,255,220); private JList sampleJList; 
	private JList sampleJListcat; private JList sampleJListcats; private JTextField valueField; private JTextField valueFieldcat; 
	private JTextField valueFieldcats; private JTextField LevelFieldcats; private JTextField minimumFieldcats;
	private JTextField minimumvield; private JTextField Sourcefield; private JTextField binfield; private JButton jb; private int kapa; 
	private int sigma; private String[] Vars=null; private int[] kapas; private ArrayList<String> var=new ArrayList<String>(); 
	/**
	 * types holds the criterion from the combo box, "ANOVA" or "R-Squared", and is passed
	 * unchanged to regress.
	 */
	private Scanner d; int Wordcount; private String types="ANOVA";
	
	/**
	 * Variable_class and binary need at least one entry per table column, compared exactly against
	 * "numeric" and "yes"; a null entry would throw on equals.
	 */
	public void reg(JTable tables, String[] Variable_class, String[] binary){
		
		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        Icon pingImag = new ImageIcon("Kaz/images/binary.jpg" );
        Icon pingImagString = new ImageIcon("Kaz/images/string.jpg" );
		Container content=getContentPane();
		Variables=new String[tables.getColumnCount()];
		// Variables_cat is sized to the full column count, but only its first countalls slots are
		// filled, in column order.
		Variables_cat=new String[tables.getColumnCount()];
		
		for (int i=0;i<tables.getColumnCount();i++){
			
			Variables[i]=tables.getColumnName(i);
		}
		int count=0; countall= tables.getColumnCount(); panels=new Object[countall];
		 int j=0;
		 
		 
		 for (int i=0;i<tables.getColumnCount();i++){
			// The binary test comes first, so a column flagged "yes" gets the binary icon whatever
			// its class; only non-binary columns are split into numeric or string icons.
			if (binary[i].equals("yes")){
				 JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImag, SwingConstants.LEFT);
			     JPanel pingPanels = new JPanel(new FlowLayout( FlowLayout.LEFT));
	             pingPanels.add(pingLabels);
	             panels[i] = pingPanels;
	             Variables[i]=tables.getColumnName(i);
		
			}
			else if (Variable_class[i].equals("numeric")){
			     JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImage, SwingConstants.LEFT);
			     JPanel pingPanels = new JPanel(new FlowLayout( FlowLayout.LEFT));
		         pingPanels.add(pingLabels);
		         panels[i] = pingPanels;
		         Variables[i]=tables.getColumnName(i);
			}
			else {JLabel pingLabel = new JLabel(tables.getColumnName(i), pingImagString, SwingConstants.LEFT);
		     JPanel pingPanel = new JPanel(new FlowLayout( FlowLayout.LEFT));
	         pingPanel.add(pingLabel);
	         panels[i] = pingPanel;
	         Variables[i]=tables.getColumnName(i);}
		 }
		
		
		// Partition candidates must be both binary and numeric; counting them first lets
		// panels_cat be allocated at its exact size before the second pass fills it.
		int counts=0;
		 for(int i=0;i<tables.getColumnCount();i++){
			 if (binary[i].equals("yes") && Variable_class[i].equals("numeric"))
				 counts++;
		 }
		 countalls=counts;panels_cat=new Object[countalls];
		 int k=0;
		 for(int i=0;i<tables.getColumnCount();i++){
			 if (binary[i].equals("yes") && Variable_class[i].equals("numeric")){
			     JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImag, SwingConstants.LEFT);
			     JPanel pingPanels = new JPanel(new FlowLayout( FlowLayout.LEFT));
		         pingPanels.add(pingLabels);
		         panels_cat[k] = pingPanels;
		         Variables_cat[k]=tables.getColumnName(i);
		         k++;
			 }
			 
		 }
		 
		 // The same count-then-fill pattern gives the numeric-only list offered for the target.
		 int counts_numeric=0;
		 for(int i=0;i<tables.getColumnCount();i++){
			 if (Variable_class[i].equals("numeric"))
				 counts_numeric++;	
		 }
		  countall_numeric=counts_numeric;
		  panels_cat_numeric=new Object[countall_numeric]; Variables_cat_numeric=new String[countall_numeric];
		  int h=0;
		  for(int i=0;i<tables.getColumnCount();i++){
			  if (Variable_class[i].equals("numeric")){
				  JLabel pingLabels = new JLabel(tables.getColumnName(i), pingImage, SwingConstants.LEFT);
				  JPanel pingPanels = new JPanel(new FlowLayout( FlowLayout.LEFT));
				  pingPanels.add(pingLabels);
				  panels_cat_numeric[h] = pingPanels;
				  Variables_cat_numeric[h]=tables.getColumnName(i);
				  h++;	 
			  }
		  }
		 
		 
		 
		 
	     sampleJList = new JList();
	     // Single-interval mode lets the user select a contiguous run of covariates at once, which
	     // reaches the multi-selection branch of ValueReporters.
	     sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		 sampleJListcat=new JList();
		 sampleJListcats=new JList();
		 sampleJList.setCellRenderer(new ImageListCellRenderer());
		 sampleJList.setListData(panels);
		 sampleJList.setVisibleRowCount(7);
		 sampleJListcat.setCellRenderer(new ImageListCellRenderer());
		 sampleJListcat.setListData(panels_cat);
		 sampleJListcat.setVisibleRowCount(7);
		 sampleJListcats.setCellRenderer(new ImageListCellRenderer());
		 sampleJListcats.setListData(panels_cat_numeric);
		 sampleJListcats.setVisibleRowCount(7);
		 
		 // The wiring is numeric list to target field (valueFieldcat), all-columns list to
		 // covariate field (valueField), and binary-numeric list to partition field
		 // (valueFieldcats).
		 sampleJListcat.addListSelectionListener(new ValueReporter());
		 sampleJListcats.addListSelectionListener(new ValueReporterss());
		 sampleJList.addListSelectionListener(new ValueReporters());
		 
		 JScrollPane listPane = new JScrollPane(sampleJListcats);
		 JScrollPane listPanes = new JScrollPane(sampleJListcat);
		 JScrollPane listPanecat = new JScrollPane(sampleJList);
		 
		final JPanel listPanelcat = new JPanel();
        Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition");
        listPanelBordercat.isBorderOpaque();
        listPanelcat.setBackground(colo);
        listPanelcat.setBorder(listPanelBordercat);
        listPanelcat.setLayout(new GridLayout());
        // The grid shows the lists left to right as target candidates, all columns for covariates,
        // then partition candidates.
        listPanelcat.add(listPane);
        listPanelcat.add(listPanecat);
        listPanelcat.add(listPanes);
        content.add(listPanelcat,BorderLayout.CENTER);
        
        
        JLabel valueLabel = new JLabel("Select your continuous target variables");
        JLabel covariate=  new JLabel("Select your Covariates");
        JLabel partition = new JLabel("Select your binary partition variable");
        JLabel level=new JLabel("Put number of maximum levels");
        JLabel minimum_size=new JLabel("minimum splitable node size");
        JLabel minimum = new JLabel("minimum size for optimized binning");
        JLabel Source = new JLabel("Source to be used for optimized binning");
        JLabel bins = new JLabel("desirable number of bins for each variable");
        JLabel criterion = new JLabel("Select the main criterion");
        JLabel nothing=new JLabel("    ");
        JLabel nothings=new JLabel("    ");
        JLabel nothingss=new JLabel("    ");
        JLabel nothingsss=new JLabel("    ");
        JLabel nothingssses=new JLabel("    ");
        JLabel nothing1=new JLabel("    ");
        JLabel nothing2=new JLabel("    ");
        JLabel nothing3=new JLabel("    ");
        JLabel nothing4=new JLabel("    ");
        String[] type={"ANOVA","R-Squared"};
        
        final JComboBox petList = new JComboBox(type);
        petList.setSelectedIndex(0);
        petList.addActionListener(new ActionListener(){
			// Each combo change overwrites types, so the value read at Confirm time is the last
			// selection.
			public void actionPerformed(ActionEvent e){convertButtonActionPerformed5(e); }
		private void convertButtonActionPerformed5(ActionEvent e) {
		         JComboBox cb = (JComboBox)e.getSource();
		          types=(String) cb.getSelectedItem(); 
		         System.out.println(types);
		     }
		
		});
        
        
        
        
        
        valueField = new JTextField("None", 10); valueFieldcats = new JTextField("None", 10); valueFieldcat = new JTextField("None", 10);
        LevelFieldcats = new JTextField("4", 10);  minimumFieldcats = new JTextField("50", 10); minimumvield = new JTextField("None", 10);
        // These replace the fields created on the line above, so the binning-minimum field starts
        // at a tenth of the row count; for example, 1000 rows show 100.
        LevelFieldcats = new JTextField("4", 10); minimumvield= new JTextField(String.valueOf(tables.getRowCount()/10), 10);
        Sourcefield= new JTextField("50", 10); binfield= new JTextField("3", 10);
        
        final JPanel valuePanel=new JPanel();
        valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
        valuePanel.setBackground(coloback);
        Border valuePanelBorder = BorderFactory.createTitledBorder("Selection's Panel for the variables");
	    valuePanel.setBorder(valuePanelBorder); 
	    valuePanel.add(valueLabel); valuePanel.add(valueFieldcat);valuePanel.add(nothing); valuePanel.add(covariate); valuePanel.add(valueField); valuePanel.add(nothings); valuePanel.add(partition); valuePanel.add(valueFieldcats);
	    valuePanel.add(nothingsss); valuePanel.add(level); valuePanel.add(LevelFieldcats); valuePanel.add(nothingssses); valuePanel.add(minimum_size); valuePanel.add(minimumFieldcats);
	    valuePanel.add(nothingss); valuePanel.add(minimum); valuePanel.add(minimumvield); valuePanel.add(nothing1); valuePanel.add(Source); valuePanel.add(Sourcefield); 
	    valuePanel.add(nothing2); valuePanel.add(bins); valuePanel.add(binfield); valuePanel.add(nothing3); valuePanel.add(criterion); valuePanel.add(petList); valuePanel.add(nothing4);
	    jb = new JButton("Confirm"); valuePanel.add(jb); valuePanel.add(nothingsss);
        content.add(valuePanel, BorderLayout.LINE_END);
        
		
		 // Removing native decorations lets the root pane paint its own title bar in the
		 // color-chooser dialog style, provided the look and feel supports it.
		 this.setUndecorated( true );
	     this.getRootPane().setWindowDecorationStyle( JRootPane.COLOR_CHOOSER_DIALOG );
	     content.add(listPanelcat,BorderLayout.CENTER); content.add(valuePanel, BorderLayout.LINE_END);
	     pack(); this.setSize(800, 550); this.setVisible(true); this.setResizable(true); this.setTitle(" Select Variables for continuous Tree Algorithm Classification");
		
	     
	     jb.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent jbt){convertButtonActionPerformed3(jbt); }
			private void convertButtonActionPerformed3(ActionEvent jbt) {
			    String Variable=valueField.getText();
			    String Variables=valueFieldcat.getText();
				String Variablescat=valueFieldcats.getText(); int bins=3;
				// These defaults are used only when a field fails to parse as an integer; with
				// 1000 rows, source starts at 100 and cases at 50, though the minimumFieldcats
				// field normally overrides cases with its own "50".
				int source=tables.getRowCount()/10; int minimum =50; int level=4; int cases =(int)(tables.getRowCount()*0.05);
				
				 try{ bins=Integer.parseInt(binfield.getText());} catch (Exception e) {}
				 // source is read from minimumvield, the binning-minimum field, and minimum from
				 // Sourcefield; they are passed in that order to regress.
				 try{ source=Integer.parseInt(minimumvield.getText());} catch (Exception e) {}
				 try{ minimum =Integer.parseInt(Sourcefield.getText());} catch (Exception e) {}
					try{ level=Integer.parseInt(LevelFieldcats.getText());} catch (Exception e) {} 
	            try{ cases=Integer.parseInt(minimumFieldcats.getText());} catch (Exception e) {}
				 
				// 2 = no partition variable found, 1 = partition variable selected
				int choice=2;
				// Inside this listener, Variables is the target field's text, shadowing the
				// column-name array, and kapa becomes the first column whose name equals it
				// exactly, or -1.
				kapa=-1;
				for (int i=0;i<tables.getColumnCount();i++){
					if (Variables.equals(tables.getColumnName(i))){
						kapa=i;
						break;
					}}
				
				var.clear(); Wordcount=0;
				// Covariates are split on commas only, with no trimming, so "a, b" yields " b",
				// which will not match a column named "b".
				try {d= new Scanner(Variable);
				d.useDelimiter(",");
				while(d.hasNext()){
				
				var.add(d.next());
				++Wordcount;
				}
				Vars=var.toArray(new String[var.size()]);
				d.close();}
				catch(Exception e){e.printStackTrace();}
				
				// The inner loop has no break, so with duplicate column names the last match wins;
				// any unmatched name leaves -1.
				kapas = new int[var.size()];
				for (int l=0;l<var.size();l++){
					kapas[l]=-1;
					for (int i=0; i<tables.getColumnCount();i++){
						if (Vars[l].equals(tables.getColumnName(i)))
						{
							kapas[l]=i;
						}
					}
				}
				// A single unresolved name, including the "None" placeholder in either field,
				// aborts with a dialog and keeps the frame open for correction.
				boolean missing=(kapa<0);
				for (int l=0;l<kapas.length;l++){
					if (kapas[l]<0) missing=true;
				}
				if (missing){
					JOptionPane.showMessageDialog(null, "Target or covariate does not match any column name");
					return;
				}
				
				// An exact match sets sigma and choice 1; "None" or any unmatched text leaves
				// choice at 2, which runs the tree without validation.
				for (int i=0;i<tables.getColumnCount();i++){
					
					if (Variablescat.equals(tables.getColumnName(i))){
						sigma=i;
						choice=1;
						break;
					}}
				
				// Either branch disposes the frame after regress returns, so the user gets one run
				// per frame.
				if (choice==2){
					Linear_Tree regre=new Linear_Tree();
					regre.regress(kapa,kapas,tables, Variables, Variable,level,cases,minimum,source,bins,types);
					
					dispose();
				
				}
				else{
					Linear_Tree_Validation regre=new Linear_Tree_Validation();
					regre.regress(kapa,kapas,sigma,tables, Variables, Variable,level,cases,minimum,source,bins,types);
					
					dispose();
					
				}
			}
		
		
});

		
	}
	/**
	 * Maps the selected partition panel to its name by identity comparison; a cleared selection
	 * returns null, matches nothing and leaves the field unchanged.
	 */
	private class ValueReporter implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
		 
			Object datas= sampleJListcat.getSelectedValue();
			
			for (int j=0; j<countalls; j++){
				if (panels_cat[j].equals(datas))
					{valueFieldcats.setText(Variables_cat[j]);break;}
							
			}}}
	/**
	 * Same lookup for the target list, writing the chosen numeric column into valueFieldcat.
	 */
	private class ValueReporterss implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
		 
			Object datass= sampleJListcats.getSelectedValue();
			
			for (int j=0; j<countall_numeric; j++){
				if (panels_cat_numeric[j].equals(datass))
					{valueFieldcat.setText(Variables_cat_numeric[j]);break;}
							
			}}} 	

	private class ValueReporters implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
		 // Acting only when adjusting ends means a drag-selection appends names once, not on every
		 // intermediate event.
		 if (event.getValueIsAdjusting() == false) {
			Object[] datas= sampleJList.getSelectedValues();
			
			// A single click appends without checking for duplicates, so clicking the same column
			// twice lists it twice; "None" is replaced rather than appended to.
			if (datas.length==1){
				for (int j=0; j<countall; j++){
					if (datas[0].equals(panels[j]))
						{	if (valueField.getText().equals("None"))
							valueField.setText(Variables[j]);
							else {
								valueField.setText(valueField.getText()+","+Variables[j]);
							}
							}
					}}
			// For a range selection, names already in the comma-separated field are skipped, so
			// re-selecting an overlapping range adds only new columns.
			if (datas.length> 1){
				
				for (int i=0; i<datas.length;i++){
					for (int j=0; j<countall; j++){
					if (datas[i].equals(panels[j])){
						if (valueField.getText().equals("None"))
							valueField.setText(Variables[j]);
						else if (!Arrays.asList(valueField.getText().split(",")).contains(Variables[j]))
							valueField.setText(valueField.getText()+","+Variables[j]);
					}
					}}				
		
			}
		 }}
		}
}
