/*
 * Shows a fixed-size window for choosing the two columns that are passed to T_Test.makettest from
 * a JTable. Method t builds two lists of icon-labelled panels, one of columns flagged binary and
 * one of numeric columns, and keeps the column names in arrays whose indexes match those panels.
 * Picking a list entry copies its name into a text field. Confirm looks both names up among the
 * table's columns and passes the indices, the table and the names on. The listeners and the button
 * read the fields that t fills, so t must run before any of them fire.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ttst extends JFrame
{
	
    private JList sampleJList;
    private JList sampleJListcat;

    private JTextField valueField;
    private JTextField valueFieldcat;
    private JButton jb;
    /**
     * Column indices resolved on Confirm: kapa for the continuous name and lamda for the target
     * name; both are reset to -1 on each click.
     */
    private int kapa;
    private int lamda;
    private int countall;
    private int count_category;
    /**
     * Binary-column panels in table order; countall holds their number, and Variables holds the
     * matching name at the same index.
     */
    private Object[] panels;
    private String[] Variables;
    /**
     * Numeric column names, with indexes matching panels_numeric. Both name arrays are sized to
     * the full column count, but only the first entries, one per match, are filled.
     */
    private String[] Variablescat;
    private Object[] panels_numeric;
    private Color colo=new Color(105,150,120);
    private Color colos=new Color(235,215,90);  
    private Color coloback=new Color(255,255,220);
    
  
    /**
     * Binary and Variable_Class are read by column index, so each needs at least as many entries
     * as the table has columns. A column counts as binary only for exactly yes, and as numeric
     * only for exactly numeric.
     */
    public void t(JTable tables,String[] Variable_Class,String[] Binary)
    {
      Container content = getContentPane();
      
      Icon pingImage =new ImageIcon("Kaz/images/numeric.jpg");
      Icon pingImag =new ImageIcon("Kaz/images/binary.jpg");
      Icon pingIma =new ImageIcon("Kaz/images/string.jpg");
      
      Variables=new String[tables.getColumnCount()];
      Variablescat=new String[tables.getColumnCount()];
      int counts=0;
      for(int i=0;i<tables.getColumnCount();i++)
      {
      	if(Binary[i].equals("yes"))
      	{
      		counts++;
      	}
      }
      countall=counts;
      panels=new Object[counts];
      int k=0;
      for(int i=0;i<tables.getColumnCount();i++)
      {
      	
      	if(Binary[i].equals("yes"))
      	{
      		JLabel pingLabel =new JLabel(tables.getColumnName(i),pingImag, JLabel.LEFT);
		    JPanel pingPanel =new JPanel(new FlowLayout(FlowLayout.LEFT));
		    pingPanel.add(pingLabel);
    		panels[k]=pingPanel;
    	    Variables[k]=tables.getColumnName(i);
    		k++;
      	}
      }
      
      int j;
      count_category=0;
      int count_category_String=0;
      
      for(j=0;j<tables.getColumnCount();j++)
      {
    	  if(Variable_Class[j].equals("numeric"))
    	  {
    		  count_category++;
    	  }
    	  else
    	  {
    		  count_category_String++;
    	  }
      }
      
      
      
      panels_numeric=new Object[count_category];
      int t=0;
      
      for(int i=0;i<tables.getColumnCount();i++)
      {
     	  if(Variable_Class[i].equals("numeric"))
     	  {
     		  
    		  JLabel pingLabels =new JLabel(tables.getColumnName(i),pingImage, JLabel.LEFT);
		      JPanel pingPanels =new JPanel(new FlowLayout(FlowLayout.LEFT));
		      pingPanels.add(pingLabels);
    		  panels_numeric[t]=pingPanels;
    		  Variablescat[t]=tables.getColumnName(i);
    		  t++;
     	  }
      }
      
      jb = new JButton("Confirm");
      // Inside this listener the local Variables holds the target text and hides the field of
      // binary names. Names typed straight into the fields also work, since only the text is read.
      jb.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent jbt){convertButtonActionPerformed3(jbt);}
          private void convertButtonActionPerformed3(ActionEvent jbt) {
           
    	   String Variable= valueField.getText();
           String Variables= valueFieldcat.getText();
           kapa=-1;
           lamda=-1;
           
           // The first column with a matching name wins, so duplicate names resolve to the
           // leftmost column.
           for(int i=0;i<tables.getColumnCount();i++)
           {
           	if(Variable.equals(tables.getColumnName(i)))
           	{
           		kapa=i;
           		break;
           		
           	}
           }
           
           for(int j=0;j<tables.getColumnCount();j++)
           {
           	if(Variables.equals(tables.getColumnName(j)))
           	{
           		lamda=j;
           		break;
           		
           	}
           }
           // Both fields start as None, so unless a column has that name, clicking before choosing
           // in both lists ends here.
           if(kapa<0 || lamda<0)
           {
           	JOptionPane.showMessageDialog(ttst.this, "Please select a continuous and a target variable.");
           	return;
           }
           new T_Test(); 
       	T_Test.makettest(kapa,lamda,tables,Variable,Variables);
         
          }});
      
      sampleJList = new JList();
      sampleJListcat = new JList();
      
      sampleJList.setCellRenderer(new ImageListCellRenderer());  
      sampleJList.setListData(panels);                       
      sampleJList.setVisibleRowCount(7);
      sampleJListcat.setCellRenderer(new ImageListCellRenderer());  
      sampleJListcat.setListData(panels_numeric);                       
      sampleJListcat.setVisibleRowCount(7);  
      sampleJListcat.setVisibleRowCount(6);
      Font displayFont = new Font("Serif",Font.BOLD,18);
      sampleJListcat.setFont(displayFont);
      sampleJListcat.addListSelectionListener(new ValueReporters());

      sampleJList.setVisibleRowCount(6);
      Font displayFontcat = new Font("Serif",Font.BOLD,18);
      sampleJList.setFont(displayFontcat);
      sampleJList.addListSelectionListener(new ValueReporter());
     
      
      // The names are crossed: listPanecat wraps the binary list and listPane wraps the numeric
      // one, which is added first and so sits on the left of the grid.
      JScrollPane listPanecat = new JScrollPane(sampleJList);
      JScrollPane listPane = new JScrollPane(sampleJListcat);
      
      JPanel listPanelcat = new JPanel();
      Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Continuous and Target");
      
      boolean listPanelBordercats=listPanelBordercat.isBorderOpaque();
      listPanelcat.setBackground(colo);
      listPanelcat.setBorder(listPanelBordercat);
      listPanelcat.setLayout(new GridLayout());
      listPanelcat.add(listPane);
      listPanelcat.add(listPanecat);
      
     
      JLabel valueLabel = new JLabel("Select continuous:");
      JLabel valueLabelcat = new JLabel("Select Target:");
      
      valueField = new JTextField("None", 10); 
      valueField.setFont(displayFont);
      valueFieldcat = new JTextField("None", 10); 
      valueFieldcat.setFont(displayFont);
      JPanel valuePanel = new JPanel();
      valuePanel.setBackground(Color.white);
      GridLayout Grid=new GridLayout();
      Grid.setRows(7);
      valuePanel.setLayout(Grid);
      valuePanel.setBackground(coloback); 
 
      
      JLabel nothing =new JLabel("");
      JLabel nothings =new JLabel("");
      
      valuePanel.add(valueLabel);
      valuePanel.add(valueField); 
      valuePanel.add(valueLabelcat);
      valuePanel.add(valueFieldcat); 
      valuePanel.add(nothing); 
      valuePanel.add(nothings); 
      valuePanel.add(jb); 
      
      // Undecoration must be set before pack makes the frame displayable, or Swing throws; the
      // root pane then draws its own dialog-style decorations.
      setUndecorated(true);getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
      
      content.add(listPanelcat, BorderLayout.CENTER);
      content.add(valuePanel, BorderLayout.LINE_END);
      pack();
      // Overrides the packed size; with setResizable(false) this fixes the window at 520 by 270.
      setSize(520,270);         
      setVisible(true);
      setResizable(false);
      setTitle(" Make A T-Test to compare the mean of the distinct categories of a binary variable");
      
    }



    
    /**
     * Fills the target field: the selected value is a panel object from panels, matched back to
     * its index to get the column name.
     */
    private class ValueReporter implements ListSelectionListener{
      
      public void valueChanged(ListSelectionEvent event) {                
    	  Object datas= sampleJList.getSelectedValue();
    	  
    	  for(int j=0;j<countall;j++)
    	  {
    		  if(panels[j].equals(datas))
    		  {
    		          valueFieldcat.setText( Variables[j] );
    		          break;
    		  }
    	  }
        
      } 
     }

     /**
      * Fills the continuous field from the numeric list in the same way; the loop does not stop at
      * a match, but each panel appears only once.
      */
     private class ValueReporters implements ListSelectionListener{
       
       public void valueChanged(ListSelectionEvent event) {                
     	  Object datass= sampleJListcat.getSelectedValue();
     	  
     	  for(int j=0;j<panels_numeric.length;j++)
     	  {
     		  if(panels_numeric[j].equals(datass))
     		  {
     		          valueField.setText( Variablescat[j] );
     		         
     		  }
     	  }
         
       } 
      }

}
