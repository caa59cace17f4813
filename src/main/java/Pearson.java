import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.correlation.SpearmansCorrelation;

public class Pearson   {
private Color colo = new Color(105,150,120); //colors used in this class
private Color colos = new Color(235,215,90);
private Color coloback = new Color(255,255,220);

   public void Spearman(int[]x, JTable table,String[] y){





         DecimalFormat decim = new DecimalFormat("0.000");
         Object[][] A=GetJTableData.getTableData(table);//access the data in JTable
         final double[][] m = GetVariableMatrix_Checked.getvariable(table.getRowCount(),A,x);//returns all the checked variables numeric variables from the table


         Object[] VIF=new Object[x.length];
         Object[] TOL=new Object[x.length];
         Object[] R_squared=new Object[x.length];

        VIF_Tolerance VT=new VIF_Tolerance();
        VT.get_VIF_TOL(m);
        double[] tol=VT.get_TOL();
        double[] vif=VT.get_VIF();
        for(int i=0;i<x.length;i++){
            VIF[i]=decim.format(vif[i]);
            TOL[i]=decim.format(tol[i]);
            R_squared[i]=decim.format(1.0-tol [i]);
        }


        final RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(m) ;//calculates the parametric correlation matrix
        final RealMatrix Spear = new SpearmansCorrelation().computeCorrelationMatrix(m) ;//calculates the non-parametric correlation matrix
        final RealMatrix pearv = new PearsonsCorrelation(m).getCorrelationPValues();//p-values of the Pearson correlations
        final double[][] k = Spear.getData();
        final double[][] n = pear.getData();
        final double[][] z = pearv.getData();
        Object[][] D1 = new Object[y.length][y.length];
        for (int i = 0; i < y.length; i++){

                  for (int j = 0; j < y.length; j++){
                      D1[i][j]=(decim.format(z[i][j]*100))+"%";
                  }
        }


        Object[][] B = new Object[y.length][y.length];
        for (int i = 0; i < y.length; i++){

                  for (int j = 0; j < y.length; j++){
                      B[i][j]=decim.format(n[i][j]);
                  }
        }


        Object[][] C = new Object[y.length][y.length];
        for (int i = 0; i < y.length; i++){

                  for (int j = 0; j < y.length; j++){
                      C[i][j]=decim.format(k[i][j]);
                  }
        }

        final DefaultTableModel model = new DefaultTableModel(B,y);//passes the array of data to a model
         final DefaultTableModel models = new DefaultTableModel(C,y);//passes the array of data to a model
         final DefaultTableModel modelsa = new DefaultTableModel(D1,y);//passes the array of data to a model



         DefaultTableModel modelsaki = new DefaultTableModel();


        modelsaki.addColumn("Variables", y);
        modelsaki.addColumn("VIF", VIF);
        modelsaki.addColumn("Tolerance", TOL);
        modelsaki.addColumn("R-Squared", R_squared);



         modelsa.addColumn("Variables", y);
         modelsa.insertRow(0,y);
        model.addColumn("Variables", y);
        model.insertRow(0,y);

        models.addColumn("Variables", y);
        models.insertRow(0,y);

        JTable tabless = new JTable(model);//creates the JTable from the data
        JTable tablet = new JTable(models);//creates the JTable from the data
        JTable tabl = new JTable(modelsa);//creates the JTable from the data
        JTable tableki = new JTable(modelsaki);//creates the JTable from the data
        final Dimension d = tabless.getPreferredSize();//set dimensions
        tabless.setPreferredScrollableViewportSize(d);//with the scroll bars
        final Dimension ds = tablet.getPreferredSize();//set dimensions
        tablet.setPreferredScrollableViewportSize(ds);//with the scroll bars
        final Dimension dss = tabl.getPreferredSize();//set dimensions
        tabl.setPreferredScrollableViewportSize(dss);//with the scroll bars

        final Dimension dki = tableki.getPreferredSize();//set dimensions
        tableki.setPreferredScrollableViewportSize(dki);//with the scroll bars

         tabl.setBackground(coloback);//customize  dialog
        tablet.setBackground(coloback);//customize  dialog

         tabless.setBackground(coloback);//customize  dialog

        tableki.setBackground(coloback);//customize  dialog

         tabl.getTableHeader().setBackground(colos);
         tablet.getTableHeader().setBackground(colos);
         tabless.getTableHeader().setBackground(colos);
        tableki.getTableHeader().setBackground(colos);

        final JPanel listPanelsa = new JPanel();//panel holding the tables
        listPanelsa.setBackground(Color.green);//color of the pane
        listPanelsa.setLayout (new BoxLayout (listPanelsa, BoxLayout.Y_AXIS));// set the layout
       final Border listPanelBordersa = BorderFactory.createTitledBorder("Correlation'Tab ");
        final JLabel label = new JLabel(" Pearson Correlation Coeeficients (Parametric)");
         final JLabel labels = new JLabel("Spearman Correlation Coefficients (non-parametric) ");
         final JLabel labelss = new JLabel("P_Values for Pearson Correlation ");
         final JLabel labelsski = new JLabel("Collinearity diagnostics, VIF, Tolerance and R-squared ");

         JScrollPane panel =new JScrollPane(tabless);
         panel.setBackground(coloback);
         JScrollPane panels =new JScrollPane(tablet);
         panels.setBackground(coloback);
         JScrollPane panelsss =new JScrollPane(tabl);
         panelsss.setBackground(coloback);

        JScrollPane panelssski =new JScrollPane(tableki);
        panelssski.setBackground(coloback);

        listPanelsa.setBorder(listPanelBordersa);
        listPanelsa.add(label);
        listPanelsa.add(panel);
         listPanelsa.add(labels);
         listPanelsa.add(panels);
         listPanelsa.add(labelss);
         listPanelsa.add(panelsss);
         listPanelsa.add(labelsski);
         listPanelsa.add(panelssski);
        listPanelsa.setBackground(coloback);
        JScrollPane panelss =new JScrollPane(listPanelsa,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS ,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );//customize correlation dialog


        JFrame frame = new JFrame(" Correlations");

        frame.setUndecorated(true);
        frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

        frame.getContentPane().add("Center",panelss);
        frame.setSize(620, 600);
        frame.setResizable(true);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);



   }//end correlations method




 }
