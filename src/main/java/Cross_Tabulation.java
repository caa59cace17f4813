/*
 * Opens a fixed-size frame for building a cross-table from the given table. Three lists pick the
 * X, Y and Z axis columns, a fourth picks a target column and a fifth picks a summary measure such
 * as Count, Mean or CountIfhigher. Each list's selection listener copies the chosen column name or
 * measure into a field, and nothing is computed until the button is pressed. The button then
 * resolves the stored names to column indices and, depending on how many axes were chosen, builds
 * a one-, two- or three-variable table object and calls its create method. The four column lists
 * share one panels array.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Cross_Tabulation extends JFrame {

	private String types = "Linear";
	private String typos = "No";
	private int countall;
	private int countalls;
	private Object[] panels;
	private String[] Variables;

	private Color colo = new Color(105, 150, 120);
	private Color colos = new Color(235, 215, 90);
	private Color coloback = new Color(255, 255, 220);
	/**
	 * Chosen X, Y and Z column names; "none" stays until a selection is made and then resolves to
	 * no index unless a column carries that exact name.
	 */
	private String String1 = "none";
	private String String2 = "none";
	private String String3 = "none";
    /**
     * Target column name, resolved into kapa4 and passed to every table builder.
     */
    private String target = "none";
	/**
	 * Selected measure; it defaults to Count, so the button works without any pick from the
	 * measure list.
	 */
	private String attribut = "Count";
	private JList sampleJList;
	private JList sampleJListcat;
	private JList sampleJListcats;
	private JList sampletarget;
	private JList Attributes;
	private JTextField valueField_va;
	private JTextField valueField;
	private JTextField valueFieldcat;
	private JTextField valueFieldcats;
	private JTextField valueFielddogs;
	private JButton jb;
	 /**
	  * 999999 marks an unresolved column index; the button's dispatch tests each axis index
	  * against it to tell how many axes were chosen.
	  */
	 private int kapa1 =999999;
	 private int kapa2 =999999;
	 private int kapa3 =999999;
     private int kapa4 =999999;
	 private String [] Vars = null;
	 private int [] kapas;
	 private ArrayList<String> var = new ArrayList<String>();
	 private Scanner d;
	 int Wordcount;
     
    public void produce(JTable tables, String[] Variable_class, String [] binary) {
		
	// Every column gets an entry here, so countall equals the column count and index i in panels
	// is table column i.
	this.countall = tables.getColumnCount();	
	// We get our specified Pictures to be used in the JLabels
	 Icon pingImage;
	 pingImage = new ImageIcon("Kaz/images/numeric.jpg");
	 Icon pingImagBin;
	 pingImagBin = new ImageIcon("Kaz/images/binary.jpg");
	 
	 Icon pingImagString;
	 pingImagString = new ImageIcon("Kaz/images/string.jpg");
	 Container content = getContentPane();
	 panels = new Object[tables.getColumnCount()];
	 this.Variables = new String [tables.getColumnCount()];

		for (int i =0 ; i < tables.getColumnCount(); i++){ 
								
			 // Numeric columns get the numeric icon and all others the string icon; in both
			 // branches panels[i] and Variables[i] describe table column i.
			 if (Variable_class[i].equals("numeric")) {
						// Create a Label that will have the name of the Variable
					JLabel pingLabels = new JLabel
									(tables.getColumnName(i), pingImage, SwingConstants.LEFT);
					// Add these labels to different JPanels in Order to add them in
					// our List that follows
					JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pingPanels.add(pingLabels);
					// We store the labels in our Objects for use lated for Identifying
					// which objects have been selected 
					panels[i] = pingPanels;
					// We generalize the variables in an Array
					this.Variables[i]= tables.getColumnName(i);
			 }
			  else{
						// Create a Label that will have the name of the Variable
					JLabel pingLabel = new JLabel
									(tables.getColumnName(i), pingImagString, SwingConstants.LEFT);
					// Add these labels to different JPanels in Order to add them in
					// our List that follows
					JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pingPanel.add(pingLabel);
					// We store the labels in our Objects for use lated for Identifying
					// which objects have been selected
					 
					panels[i] = pingPanel;
					// We generalize the variables in an Arrays
					this.Variables[i]= tables.getColumnName(i);

			}

            }
		
		
		// Of these measures, only the three CountIf entries read the number typed into the count
		// field.
		String [] attributes = {"Count","Mean","Variance","Stdev","Max","Min","Proportions","Mode",
                    "Range","Median","CountUnique","First","Last",
                    "ExpecteCount","ExpectedProportion" ,"CountIfhigher","CountIflower" ,"CountIfEqual" ,"Sum"};
		 sampleJList = new JList();
		 sampletarget = new JList();
		Attributes = new JList(attributes);
		sampleJListcat = new JList();
		sampleJListcats = new JList();
	 // All four column lists show the same panels array, so a selected value can be looked up in
	 // panels whichever list it came from.
	 sampletarget.setCellRenderer(new ImageListCellRenderer());
	 sampletarget.setListData(panels);
	 sampleJList.setCellRenderer(new ImageListCellRenderer());
	 sampleJList.setListData(panels);
	 sampleJList.setVisibleRowCount(5);
	 sampleJListcat.setCellRenderer(new ImageListCellRenderer());
	 sampleJListcat.setListData(panels);
	 sampleJListcat.setVisibleRowCount(5);
	 sampleJListcats.setCellRenderer(new ImageListCellRenderer());
	 sampleJListcats.setListData(panels);
	 sampleJListcats.setVisibleRowCount(5);
	 // Listener wiring: sampleJListcat sets X (String1), sampleJList sets Y (String2),
	 // sampleJListcats sets Z (String3), and sampletarget sets target; the list names do not
	 // follow the axis order.
	 sampleJListcat.addListSelectionListener(new ValueReporter());
	 sampleJListcats.addListSelectionListener(new ValueReporterss());
	sampleJList.addListSelectionListener(new ValueReporters());
	sampletarget.addListSelectionListener(new Valuetarget());
	Attributes.addListSelectionListener(new Valueattribute());
	 jb = new JButton("Create Cross-Table");
		System.getProperty("line.separator");
		JLabel nothing = new JLabel("    ");
		JLabel nothing1 = new JLabel("    ");
		JLabel nothing2 = new JLabel("    ");
		JLabel nothing3 = new JLabel("    ");
		JLabel nothing4 = new JLabel("    ");
		JLabel nothing5 = new JLabel("    ");
		JLabel nothing6 = new JLabel("    ");
		JLabel nothing7 = new JLabel("    ");
		JLabel forcounts = new JLabel("Put a figure for counts IF");
		JTextField forcountsif = new JTextField("0", 10);
		JLabel l = new JLabel("<html>Select up to 3 variables (up)<br>" +
		"for cross tabulation.<br>" +
                        "You may add a new variable<br>" +
                        "with a relevant measure(down)</html>", JLabel.CENTER);
		JScrollPane listPane = new JScrollPane(sampleJListcat);
		JScrollPane listPanes = new JScrollPane(sampleJListcats);
		JScrollPane listPanecat = new JScrollPane(sampleJList);
		JScrollPane listtarget = new JScrollPane(sampletarget);
		JScrollPane listattrinbutes = new JScrollPane(Attributes);
	
		 JPanel valuePanel = new JPanel();
		 valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
		 valuePanel.setBackground(coloback);
		 valuePanel.add(nothing);
		 valuePanel.add(l);
		valuePanel.add(nothing1);
		 valuePanel.add(nothing2);
        valuePanel.add(forcounts);
        valuePanel.add(forcountsif);
			valuePanel.add(nothing4);
		valuePanel.add(jb);

		// Begin List;
		 JPanel listPanelcat = new JPanel();
		 Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for X,Y and Z Axis");
		 listPanelBordercat.isBorderOpaque();
		 listPanelcat.setBackground(colo);
		 listPanelcat.setBorder(listPanelBordercat);
		 // Two rows of three: the X, Y and Z lists on top, then the target list, the measure list
		 // and the button panel below; the add order fixes these positions.
		 listPanelcat.setLayout(new GridLayout(2, 3));


	    listPanelcat.add(listPane);
	    listPanelcat.add(listPanecat);
		    listPanelcat.add(listPanes);
            
		
		    listPanelcat.add(listtarget);
			listPanelcat.add(listattrinbutes);
		listPanelcat.add( valuePanel);
		 content.add(listPanelcat, BorderLayout.CENTER);
		// setUndecorated must run before pack or setVisible makes the frame displayable, or Swing
		// throws IllegalComponentStateException.
		setUndecorated(true);
	getRootPane().setWindowDecorationStyle
	(JRootPane.COLOR_CHOOSER_DIALOG);
	content.add(listPanelcat, BorderLayout.CENTER);
	// We then define our Jframe Window
	pack();
	// Size is set here
	this.setSize(550,500);
	this.setVisible(true);
	// Resizing the Window is avoided
	this.setResizable(false);
	this.setTitle(" Select Variables for cross tabulation");
        
		 // The listener captures tables, Variable_class and the forcountsif field from this call,
		 // so it reads the threshold as typed at the moment of the click.
		 jb.addActionListener(new ActionListener() 
			{
				 public void actionPerformed(ActionEvent jbt) {
					 convertButtonActionPerformed3(jbt);
				 }
				
				 
				 private void convertButtonActionPerformed3(ActionEvent jbt) {
					 
					 double countiffigure = 0.0;
					 
					 // Only the CountIf measures read the threshold; for any other measure
					 // countiffigure stays 0.0 and is still passed on. A non-numeric entry such as
					 // "abc" shows a message and returns before any table is built.
					 if (attribut.equals("CountIfhigher") || attribut.equals("CountIflower") 
                                                     || attribut.equals("CountIfEqual")){
                                       try{
                                         countiffigure =   Double.parseDouble(forcountsif.getText().toString());
                                       }
                                        catch(Exception e){
                                         JOptionPane.showMessageDialog(null, "You need to select a proper numeric figure , not " 
                                      + forcountsif.getText().toString() + "" +
                                                                 " if you would like to use the "  + attribut + " function.");
                        return;
                                        }
					 }
					 
						 // Each name is matched to the first column with that header, since break
						 // ends the scan; a name that matches nothing leaves the index at its
						 // previous value.
						 for (int i = 0; i < tables.getColumnCount(); i++) {
                                              if (String1.equals(tables.getColumnName(i))) {
                                                kapa1 = i;  
                                                  break; // X AXIS
                                                      }
						 }
						 for (int i = 0; i < tables.getColumnCount(); i++) {
                                              if (String2.equals(tables.getColumnName(i))) {
                                                kapa2 = i;
                                                    break; // Y-axis
                                                      }
						 }
						 for (int i = 0; i < tables.getColumnCount(); i++) {
                                              if (String3.equals(tables.getColumnName(i))) {
                                                kapa3 = i;
                                                    break; // Z-Axis
                                                      }
						 }
						for (int i = 0; i < tables.getColumnCount(); i++) {
                                              if (target.equals(tables.getColumnName(i))) {
                                                kapa4 = i;
                                                    break; // Target
                                              }
						}
						 // Axes are counted from X upward: X alone gives one_variable_table, X and
						 // Y give Two_variable_table, and all three give Three_variable_table. Z
						 // without Y lands in the one-variable branch, because that branch checks
						 // only that Y is unset; e.g. kapa1=0, kapa2=999999, kapa3=2 builds a
						 // one-variable table on column 0.
						 if ( kapa1 == 999999 ){
						     JOptionPane.showMessageDialog(null, "You need to start by selecting a variable from the"
					        + " first column on the left.");
						 }
						 else if ( kapa1 != 999999 && kapa2 == 999999){
				one_variable_table temp = new one_variable_table();
				// kapa4 is passed whether or not a target was chosen; with no target it is still
				// 999999.
				temp.create(kapa1,kapa4,countiffigure,
                                        attribut,tables,Variable_class);
                            	 }
						 else if ( kapa1 != 999999 && kapa2 != 999999  && kapa3 == 999999){
				Two_variable_table temp = new Two_variable_table();
				temp.create(kapa1,kapa2,kapa4,countiffigure,
                                        attribut,tables,Variable_class);
						 }
										 else if ( kapa1 != 999999 && kapa2 != 999999  && kapa3 != 999999){
				Three_variable_table temp = new Three_variable_table();
				temp.create(kapa1,kapa2,kapa3,kapa4,countiffigure,
                                        attribut,tables,Variable_class);
						 }		      
					 }
			});
           
}

/**
 * Sets the X-axis name from sampleJListcat on every selection event, including adjusting ones. A
 * cleared selection returns null, which equals no panel, so the earlier choice is kept.
 */
private class ValueReporter
implements
ListSelectionListener {

	public void valueChanged(
	ListSelectionEvent event) {
		Object datas = sampleJListcat.getSelectedValue();
		for(int j =0; j<countall; j++){
			// JPanel keeps Object identity for equals, so only the exact panel instance from
			// panels matches the selection.
			if (panels[j].equals(datas)) {   
				String1 = Variables[j];
				break;
			}
		}
	}
}

	/**
	 * Sets the Z-axis name from sampleJListcats, using the same lookup as the X listener.
	 */
	private class ValueReporterss implements ListSelectionListener {

		public void valueChanged(
				ListSelectionEvent event) {
			Object datass = sampleJListcats.getSelectedValue();
			for (int j = 0; j < countall; j++) {
				if (panels[j].equals(datass)) {
					String3 = Variables[j];
					break;
				}
			}
		}
	}
    /**
     * Sets the Y-axis name from sampleJList, using the same lookup as the X listener.
     */
    private class ValueReporters 
implements
ListSelectionListener {

	public void valueChanged(
	ListSelectionEvent event) {
		Object datas = sampleJList.getSelectedValue();
	for(int j =0; j<countall; j++){
		if (panels[j].equals(datas)) {
		
				String2 = Variables[j];
				break;
			}
		}
	}
}
    /**
     * Sets the target column name from sampletarget, using the same lookup as the axis listeners.
     */
    private class Valuetarget
implements
ListSelectionListener {

	public void valueChanged(
	ListSelectionEvent event) {
		Object datasaki = sampletarget.getSelectedValue();
	for(int j =0; j<countall; j++){
		if (panels[j].equals(datasaki)) {
			
				target = Variables[j];
			break;
		}
	}
}
}
 private class Valueattribute
implements
ListSelectionListener {

	public void valueChanged(
	ListSelectionEvent event) {
		// The null check covers a cleared selection, which would otherwise throw on toString, and
		// leaves the earlier measure in place.
		if (Attributes.getSelectedValue() != null) attribut = Attributes.getSelectedValue().toString();

}
}

}
