/*
 * Shows an undecorated frame that lists each numeric column of the given table as an icon-labelled
 * entry, and lets the user build a comma-separated list of column names by clicking entries or by
 * typing into a text field. Selection events append names to the field. The Confirm button splits
 * the field on commas and resolves each name to a column index. On success it closes the frame and
 * hands the indices, the table and the names to a Pearson object's Spearman method. The panels and
 * Variables arrays are filled in step, so index j in one names the entry at index j in the other.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Correlations extends JFrame {

    /**
     * Names parsed from the text field on the last Confirm; kapa holds a column index for each of
     * them at the same position.
     */
    private String [] Vars = null;
    private ArrayList<String> var = new ArrayList<>();
    private Scanner d;
    int Wordcount;
    private JList sampleJList;
    private  JTextField valueField;
    private  JButton jb;
    /**
     * Column index for each name in Vars, set to -1 before the search so an unmatched name can be
     * detected.
     */
    private int [] kapa;
    /**
     * Number of numeric columns, which bounds the filled slots of panels and Variables.
     */
    private int countall;
    private Object [] panels;
    private String [] Variables;
    private String datas;
    
    public void  correlate(JTable tables , String[] Variable_class){
		
	Container content = getContentPane();

	// Sized to every column, but only the first countall slots receive names; the rest stay null.
	this.Variables = new String [tables.getColumnCount()];
	// We get the Image Icon
	Icon pingImage;
	pingImage = new ImageIcon("Kaz/images/numeric.jpg");


	// The first pass only counts numeric columns, so panels can be sized exactly before the second
	// pass fills it.
	int count =0;
	for (int i =0 ; i < tables.getColumnCount(); i++){
			     	  if (Variable_class[i].equals("numeric")) {
			     		  count++;
			     	  }
	      }
	this.countall = count;
        panels = new Object[count];
		
	int j=0;

	// j advances only on numeric columns, keeping panels[j] and Variables[j] aligned past
	// non-numeric ones; e.g. classes numeric, string, numeric give j = 0 and 1 for columns 0 and
	// 2.
	for (int i =0 ; i < tables.getColumnCount(); i++){
		     if (Variable_class[i].equals("numeric")) {	 
		JLabel pingLabel;
		pingLabel = new JLabel
		(tables.getColumnName(i), pingImage, SwingConstants.LEFT);
		// Add these labels to different JPanels in Order to add them in
		// our List that follows
		JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pingPanel.add(pingLabel);
		// We store the labels in our Objects for use lated for Identifying
		// which objects have been selected  
		panels[j] = pingPanel;
		// We generalize the variables in an Array
		this.Variables[j]= tables.getColumnName(i);
		j++;
		     }
		}
		
		jb = new JButton("Confirm");

	ActionListener  jbt;jbt = new ActionListener() 
	{
		
		public void actionPerformed(ActionEvent e) {
			convertButtonActionPerformed3(e);
		}
		

		
		private void convertButtonActionPerformed3(ActionEvent jbt) {
			
			String Variable ;
			 Variable = valueField.getText();

		try{
		    // The split keeps spaces, so a field of "a, b" yields the token " b", which matches
		    // only a column whose name starts with a space.
		    d = new Scanner(Variable);
		    d.useDelimiter(",");
		    while (d.hasNext()) {
		        var.add(d.next());
		        Wordcount++;
		    }
		    Vars = var.toArray(new String[var.size()]);

		    d.close();
		}
		catch(Exception e){
		    e.printStackTrace();
		}
			
		    // Each name is searched across every column, numeric or not, and with no break, so
		    // when column names repeat the last matching index wins.
		    kapa = new int [var.size()];
					for (int l = 0 ; l < var.size() ; l++){
					kapa[l] = -1;
					for (int i =0 ; i < tables.getColumnCount(); i++){
					     if (Vars[l].equals(tables.getColumnName(i))) {
						     		kapa[l] = i;
					     }
					}
					// The first unknown name clears the parse state, so the next Confirm starts
					// from an empty list; the default text "None" also stops here unless a column
					// has that name.
					if (kapa[l] < 0) {
						JOptionPane.showMessageDialog(Correlations.this, "Unknown variable: " + Vars[l]);
						var.clear();
						Wordcount = 0;
						return;
					}
					
                    }

			Pearson desc = new Pearson();			
			// We get rid of this frame 
			dispose();
    desc.Spearman(kapa,tables,Vars);
					
					
		} 
	};
	jb.addActionListener(jbt);

	Color colos = new Color(235, 215, 90);
    Color coloback = new Color(255, 255, 220);
		     
	sampleJList = new JList();
	sampleJList.setCellRenderer(new ImageListCellRenderer());
	sampleJList.setVisibleRowCount(4);
	Font displayFont = new Font("Serif", Font.BOLD, 18);
	sampleJList.setFont(displayFont);
	sampleJList.setListData(panels);
	// A single contiguous range may be selected, which the reporter turns into several names at
	// once.
	sampleJList.setSelectionMode(
	ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	sampleJList.setLayoutOrientation(JList.VERTICAL);
	sampleJList.setFixedCellHeight(46);
	sampleJList.addListSelectionListener(new ValueReporter());
	JScrollPane listPane = new JScrollPane(sampleJList);
	Color colo = new Color(105, 150, 120);
	JPanel listPanel = new JPanel();
	listPanel.setBackground(coloback);
	Border listPanelBorder = BorderFactory.createEtchedBorder();
	listPanel.setBorder(listPanelBorder);
	listPanel.add(listPane);


	    JLabel valueLabel  = new JLabel("Variable for");

	    JLabel calueLabel  = new JLabel("correlation's");
	    JLabel kalueLabel  = new JLabel("analysis");
		JLabel nothing1 = new JLabel("");
		JLabel nothing2 = new JLabel("");

	valueLabel.setFont(displayFont);
	calueLabel.setFont(displayFont);
	kalueLabel.setFont(displayFont);
	valueField = new JTextField("None",10);
	valueField.setFont(displayFont);
	valueField.setBorder(listPanelBorder);

	JPanel valuePanel = new JPanel();
	valuePanel.setBorder(listPanelBorder);

	GridLayout Grid  = new GridLayout();
	Grid.setRows(7);
	valuePanel.setLayout(Grid);
	valuePanel.setBackground(coloback);
	valuePanel.add(valueLabel);
	valuePanel.add(calueLabel);
	valuePanel.add(kalueLabel);
		valuePanel.add(nothing1);
	valuePanel.add(nothing2);
	valuePanel.add(valueField);
	valuePanel.add(jb);

		
	// setUndecorated must run before pack or setVisible makes the frame displayable, or Swing
	// throws IllegalComponentStateException; the root pane then draws its own title bar in dialog
	// style.
	setUndecorated(true);
	getRootPane().setWindowDecorationStyle
	(JRootPane.COLOR_CHOOSER_DIALOG);
	
	content.add(listPanel, BorderLayout.CENTER);
	content.add(valuePanel, BorderLayout.LINE_END);

	
	// We then define our Jframe Window
	pack();
	// Size is set here
	this.setSize(437, 239);
	this.setVisible(true);
	this.setResizable(true);
	this.setTitle(" Pearson and Spearman Correlations");
}

/**
 * Acts only on the final event of a selection gesture and appends the selected names to the text
 * field, replacing the placeholder "None" on the first addition.
 */
private class ValueReporter
implements ListSelectionListener {

	public void valueChanged(
	ListSelectionEvent event) {
		if (!event.getValueIsAdjusting()) {	
			Object [] datas = sampleJList.getSelectedValues();
	// A single selection is appended without a duplicate check, so picking the same entry twice
	// adds its name twice.
	if(datas.length==1)	{
	for(int j =0; j<countall; j++){
		// JPanel keeps Object identity for equals, so only the exact panel instance stored during
		// construction matches.
		if (datas[0].equals(panels[j])) {
			
		
			if(valueField.getText().equals("None")){
			valueField.setText(Variables[j]);
			}
	else{
		valueField.setText(valueField.getText() + "," + Variables[j]);
	}
		}
	}
			}
	if(datas.length>1){
		for(int i =0; i<datas.length; i++){
	for(int j =0; j<countall; j++){
		// Wrapping both sides in commas makes the duplicate check match whole names only; with the
		// field at "x,yz", checking y asks whether ",x,yz," contains ",y,". It does not, so y is
		// appended.
		if (datas[i].equals(panels[j]) && !("," + valueField.getText() + ",").contains("," + Variables[j] + ",")) {
		
			if(valueField.getText().equals("None")){
			valueField.setText(Variables[j]);
			}
			else{
			valueField.setText(valueField.getText() + "," + Variables[j]);
			}
		}
	}
		}
		}
	}
	}
}

}
