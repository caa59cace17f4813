/*
 * Shows a frame where the user picks a binary target, numeric covariates and an optional binary
 * partition column of a JTable, then passes the choice to a regression routine. reg builds three
 * lists of icon-labelled panels: numeric columns for covariates, and columns both numeric and
 * flagged binary for the target and for the partition. Selection listeners copy column names into
 * text fields, finding each name by the position of the selected panel in the panels arrays. The
 * Confirm button resolves the names to column indices. It disposes the frame, then calls
 * pcas.regress when no column matches the partition text, or pcasvali.regress with the partition
 * index, constant and multiplier otherwise.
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
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PCA extends JFrame {
	
	
	 /**
	  * Number of numeric columns; bounds the loops over panels and Variables in ValueReporters.
	  */
	 private int countall;
   /**
    * Number of columns that are both numeric and binary; bounds the loops over panels_cat and
    * Variables_cat.
    */
   private int countalls;
   /**
    * Panels in the covariate list; entry k pairs with the name in Variables[k].
    */
   private Object panels[];



   /**
    * Panels in both the target and partition lists; entry k pairs with Variables_cat[k].
    */
   private Object panels_cat[];
   private String Variables_cat [];
   private String Variables [];
  




   private Color colo=new Color(105, 150, 120);
   private Color colos=new Color(235, 215, 90);
   private Color coloback=new Color(255, 255, 220);



   private JList sampleJList;
   private JList sampleJListcat;

  private JList sampleJListcats;


  private JTextField valueField_va;
  private JTextField valueField;
  private  JTextField valueFieldcat;
  private  JTextField valueFieldcats;
  private JButton jb;
  
  
 private int kapa;
 private int sigma;

  private String[] Vars=null;
  private int[] kapas;
  
  /**
   * Covariate names split from the covariate field; cleared only when a name is unknown, so a
   * retry after that starts empty.
   */
  private ArrayList<String> var = new ArrayList<String>();
  private   Scanner d;
 int Wordcount;
 
 
 
	
	 /**
	  * Variable_class and binary are read by column index for every table column; a column counts
	  * as numeric only when its class equals "numeric", and as binary only when its flag also
	  * equals "yes".
	  */
	 public void reg(final JTable tables ,String[] Variable_class,final String[] binary){

      javax.swing.Icon pingImage = new javax.swing.ImageIcon("Kaz/images/numeric.jpg");
      javax.swing.Icon   pingImag= new javax.swing.ImageIcon("Kaz/images/binary.jpg");
     
      javax.swing.Icon   other= new javax.swing.ImageIcon("Kaz/images/string.jpg");




      Container content = getContentPane( );
      // Filled with every column name first, then entries 0 to countall-1 are overwritten with
      // numeric names in column order, so only that prefix lines up with panels.
      Variables = new String[tables.getColumnCount()];

      Variables_cat= new String[tables.getColumnCount()];

      for (int b=0;b<tables.getColumnCount();b++){

    	  Variables[b]=tables.getColumnName(b);

      }

      int count=0;
      for( int j=0; j<tables.getColumnCount(); j++ ) {

          if (Variable_class[j].equals("numeric")){
              count++;

          }

      }

      countall=count;
      panels = new Object[countall];

      int k=0;
      for( int j=0; j<tables.getColumnCount(); j++ ) {

          if (Variable_class[j].equals("numeric")){
              javax.swing.JLabel pingLabel = new javax.swing.JLabel(tables.getColumnName(j), pingImage, javax.swing.SwingConstants.LEFT);
              javax.swing.JPanel pingPanel = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
              pingPanel.add(pingLabel);
              panels[k] = pingPanel;
              Variables[k]=tables.getColumnName(j);

              k++;
          }

      }

      int counts=0;
      for( int j=0; j<tables.getColumnCount(); j++ ) {

          if (binary[j].equals("yes")&&Variable_class[j].equals("numeric")){
              counts++;

          }

      }

      countalls=counts;

      panels_cat= new Object[countalls];

      k=0;
      for( int j=0; j<tables.getColumnCount(); j++ ) {

          if (binary[j].equals("yes")&&Variable_class[j].equals("numeric")){
              javax.swing.JLabel pingLabels = new javax.swing.JLabel(tables.getColumnName(j), pingImag, javax.swing.SwingConstants.LEFT);
              javax.swing.JPanel pingPanels = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
              pingPanels.add(pingLabels);
              panels_cat[k] = pingPanels;
              // Variables_cat is sized for all columns, but only its first countalls entries are
              // filled.
              Variables_cat[k]=tables.getColumnName(j);

              k++;
          }

      }



      sampleJList = new JList();
      // Covariates can be picked as one contiguous run, which ValueReporters handles as a
      // multi-selection.
      sampleJList.setSelectionMode(
              ListSelectionModel.SINGLE_INTERVAL_SELECTION );


      sampleJListcat = new JList(  );
      sampleJListcats = new JList(  );




      sampleJList.setCellRenderer( new ImageListCellRenderer( ) );
      sampleJList.setListData( panels );
      sampleJList.setVisibleRowCount(7);

      sampleJListcat.setCellRenderer( new ImageListCellRenderer( ) );
      sampleJListcat.setListData( panels_cat );
      sampleJListcat.setVisibleRowCount(7);
      sampleJListcats.setCellRenderer( new ImageListCellRenderer( ) );
      // The target and partition lists share one panels_cat array, so both offer the same columns.
      sampleJListcats.setListData( panels_cat );
      sampleJListcats.setVisibleRowCount(7);

      // The target list fills valueFieldcat, the partition list fills valueFieldcats, and the
      // covariate list fills valueField.
      sampleJListcat.addListSelectionListener( new ValueReporter( ) );
      sampleJListcats.addListSelectionListener( new ValueReporterss( ) );
      sampleJList.addListSelectionListener( new ValueReporters( ) );


      // listPane wraps the target list and listPanecat the covariate list, so the grid shows
      // target, covariates, partition from left to right.
      JScrollPane listPane=new JScrollPane(sampleJListcat);
      JScrollPane listPanes=new JScrollPane(sampleJListcats);
      JScrollPane listPanecat=new JScrollPane(sampleJList);


      final JPanel listPanelcat=new JPanel();
      Border listPanelBordercat=BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition");
      listPanelBordercat.isBorderOpaque();
      listPanelcat.setBackground(colo);
      listPanelcat.setBorder(listPanelBordercat);
      listPanelcat.setLayout(new GridLayout ());
      listPanelcat.add(listPane);
      listPanelcat.add(listPanecat);
      listPanelcat.add(listPanes);






      content.add(listPanelcat, BorderLayout.CENTER);


      JLabel valueLabel_va= new JLabel( "Select main value" );
      JLabel valueLabel= new JLabel( "Select your binary target variables" );
      JLabel covariate= new JLabel( "Select your Covariates" );
      JLabel partition= new JLabel( "Select your binary partition variable" );
      JLabel nothing= new JLabel( "    " );
      JLabel nothings= new JLabel( "    " );
      JLabel nothingss= new JLabel( "    " );
      JLabel nothingsss= new JLabel( "    " );
      JLabel nothingssss= new JLabel( "Set a constant" );
      JLabel nothingsssss= new JLabel( "Set a multiplier" );
      JLabel valueLabelcat= new JLabel( "    " );
      // The main value text is passed to regress as a string, without parsing.
      valueField_va = new JTextField("1",10);
      // "None" is the placeholder that ValueReporters replaces on the first pick; left as is in
      // the partition field, it matches no column unless one has that name, which selects the pcas
      // path.
      valueField = new JTextField("None", 10);
      valueFieldcats = new JTextField("None", 10);
      valueFieldcat = new JTextField("None", 10);
      final JTextField  Constant = new JTextField("500", 10);
      final JTextField  Beta= new JTextField("10", 10);




      JPanel  valuePanel = new JPanel();
      valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
      valuePanel.setBackground(coloback);
      Border valuePanelBorder=BorderFactory.createTitledBorder("Selection's Panel for the variables");

      valuePanel.setBorder(valuePanelBorder);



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

      
      jb=new JButton("Confirm");
      valuePanel.add(nothingssss);
      valuePanel.add(Constant);
      valuePanel.add(nothingsssss);
      valuePanel.add(Beta);;
      valuePanel.add(jb);
      valuePanel.add(nothingsss);
      

      content.add(valuePanel, BorderLayout.LINE_END);
      // Must come before pack, since pack makes the frame displayable and Swing rejects changing
      // decoration after that.
      setUndecorated(true);

      getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

      content.add(listPanelcat, BorderLayout.CENTER);
      content.add(valuePanel, BorderLayout.LINE_END);


      pack();
      // Replaces the packed size with a fixed one.
      setSize(780, 340);
      setVisible(true);
      setResizable(true);
      setTitle(" Select Variables for Linear Regression ");

  	
  	
  	
  	 jb.addActionListener (new ActionListener() {
         public void actionPerformed(ActionEvent jbt) {
             convertButtonActionPerformed3(jbt);
         }

          private void  convertButtonActionPerformed3(ActionEvent jbt) {

        	  String Variable=valueField.getText();
        	  String Variables=valueFieldcat.getText();
        	  String Variablescat=valueFieldcats.getText();
        	  String pointer=valueField_va.getText();
        	  
        	  // Both fields are parsed before any lookup, so non-numeric text throws
        	  // NumberFormatException out of the handler and nothing after it runs.
        	  double Constants=Double.parseDouble(Constant.getText());
        	  double Betas=Double.parseDouble(Beta.getText());
        	 
        	  
        	
        		  kapa=-1;
        		  // The target lookup stops at the first column whose name matches exactly.
        		  for (int i = 0; i < tables.getColumnCount(); i++) {
        			  if (Variables.equals(tables.getColumnName(i))) {
        				  kapa= i;
        				  break;

        			  }
        		  }
        		  if (kapa==-1){
        			  JOptionPane.showMessageDialog(PCA.this, "Unknown target: "+Variables);
        			  return;
        		  }
        	  

        	
        		  try{
        			  // Splits on bare commas with no trimming, so "a, b" yields " b", which
        			  // matches only a column whose name begins with a space.
        			  d =new Scanner(Variable);
        			  d.useDelimiter(",");
        			  while(d.hasNext()){
        				  var.add(d.next());
        				  Wordcount++;
        			  }
        			  Vars=var.toArray(new String[var.size()]);
        			  d.close();
        		  }catch(Exception e)    {
        			  e.printStackTrace();	}
        	
        		  kapas=new int[var.size()];
        	  
        	  for (int l=0;l<var.size();l++){
        		  kapas[l]=-1;
        		  // No break here, so when two columns share a name the last one wins, unlike the
        		  // target lookup.
        		  for (int i = 0; i < tables.getColumnCount(); i++) {
        			  if (Vars[l].equals(tables.getColumnName(i))) {
        				  kapas[l]= i;
        			        
        			  }
        		  }
        		  if (kapas[l]==-1){
        			  JOptionPane.showMessageDialog(PCA.this, "Unknown covariate: "+Vars[l]);
        			  var.clear();
        			  return;
        		  }
        	  }
        	  
        	  
        	  
        	  // choice stays 2 when the partition text names no column, which selects the path
        	  // without a partition index.
        	  int choice=2;
        	  for (int i = 0; i < tables.getColumnCount(); i++) {
				  if (Variablescat.equals(tables.getColumnName(i))) {
					  sigma= i;
					  choice=1;
					  break;

				  }
			  }
        	
        	  
        	  if (choice==2){
        		 pcas regre =new pcas();
           	  
           	  // The frame is disposed before regress runs; the regression receives the table,
           	  // names and indices directly.
           	  PCA.this.dispose();
           	   regre.regress(kapa,kapas ,tables,Variables,Variable,pointer);
			  
        	  }
        	  else{
        		  
        		  pcasvali regre =new pcasvali();
               	  
               	  PCA.this.dispose();
               	   regre.regress(kapa,kapas,sigma ,tables,Variables,Variable,Variablescat,Constants,Betas,pointer);
        	  }
        	  
        	  


          }

      });


  }
	 
	 
	 
	 private class ValueReporter implements ListSelectionListener {


	      public void valueChanged( ListSelectionEvent event ) {
	        // Runs on every selection event, including adjusting ones, and overwrites
	        // valueFieldcat with the name whose panel equals the selection.
	        final  Object data = sampleJListcat.getSelectedValue( );



	          for (int j=0; j<countalls; j++) {
	              if( data.equals( panels_cat[j] ) ) {
	            	  valueFieldcat.setText( Variables_cat[j] );
	                  break;
	              }
	          }
	      }
	 }
	 
	 private class ValueReporterss implements ListSelectionListener {


	      /**
	       * Same matching as ValueReporter, but fills the partition field.
	       */
	      public void valueChanged( ListSelectionEvent event ) {
	    	  final Object datas =sampleJListcats.getSelectedValue( );



	          for (int j=0; j<countalls; j++) {
	              if( datas.equals( panels_cat[j] ) ) {
	            	  valueFieldcats.setText( Variables_cat[j] );
	                  break;
	              }
	          }
	      }
	 }
	 private class ValueReporters implements ListSelectionListener {


	      public void valueChanged( ListSelectionEvent event ) {

	          // Adjusting events are skipped, so a drag selection is handled once, after it
	          // settles.
	          if (event.getValueIsAdjusting( ))
	              return;
	          final Object[] datas = sampleJList.getSelectedValues( );

	          // A single pick replaces "None" or appends the name without checking whether it is
	          // already listed.
	          if (datas.length==1){
	              for (int j=0; j<countall; j++) {
	                  if( datas[0].equals( panels[j] ) ) {
	                      if (valueField.getText().equals("None")){
	                          valueField.setText( Variables[j] );
	                      }
	                      else{
	                          valueField.setText( valueField.getText()+","+Variables[j] );
	                              
	                      }


	                  }
	              }


	          }

	          if (datas.length>1){
	              for (int i=0; i<datas.length;i++){
	                  for (int j=0; j<countall; j++) {
	                      if( datas[i].equals( panels[j] ) && valueField.getText().equals("None") ) {
	                          valueField.setText( Variables[j] );
	                      }
	                      else if( datas[i].equals( panels[j] ) && !(","+valueField.getText()+",").contains(","+Variables[j]+",") ) {
	                	  valueField.setText( valueField.getText()+","+Variables[j] );


	                      }
	                  }


	              }







	          }

	      }
	 }



	
	

}
