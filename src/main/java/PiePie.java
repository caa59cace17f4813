import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.data.general.DefaultPieDataset;

public class PiePie {
    private Color colo = new Color(105,150,120); //custom colors which are used in this class
    private Color colos = new Color(235,215,90);
    private Color coloback = new Color(255,255,220);

    /**
     * Draws a 3D pie of the category counts of one column; index selects the column in the table
     * data.
     */
    public void Describe(int index,JTable tables,String variable){
    JFrame aframe = new JFrame("Pie Chart for : "+variable);//customize content of the dialog
    aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); //dispose the dialog on close
    // setUndecorated is only allowed while the frame is not displayable, so it has to come before
    // setVisible.
    aframe.setUndecorated(true);//disable options
    aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);//decoration style of the dialog
    aframe.setSize(500, 550);//size of the dialog
    aframe.setVisible(true);//make it visible


    Object[][] A= GetJTableData.getTableData(tables);  //access the data in Jtable
    String[] categorical =GetVariableString. GetVariableString(tables.getRowCount(),A,index);//all category variables

    Set<String> category = new HashSet<String>();//retrieve distinct elements  of a variable
    for (int i =0; i < categorical.length; i++) {
        category.add(categorical[i]);
    }
     // HashSet has no fixed order, so the order of slices and legend entries can change between
     // runs.
     String[] Categories = category.toArray(new String[category.size()]);//variables categories
     int Categorysize =Categories.length;//number of categories
     // The check runs after the frame is already shown, so the frame stays open and empty when the
     // variable is rejected.
     if( Categorysize>10 ){JOptionPane.showMessageDialog(null,"Your Variable has more than '10' distinct categories...which is apparently too much, I hope you understand!");return;}
     int categorysize=tables.getRowCount();//rows of the table
    double[] categoricalcount = new double[Categorysize];//number of observations per cateegory
    for(int j = 0; j< Categorysize;j++){
        for(int i =0; i < categorical.length; i++){

            if(Categories[j].equals(categorical[i])){
                // Counting uses exact string equality, so "a" and "A " become separate slices.
                categoricalcount[j]+=1;
            }

        }

    }
    DefaultPieDataset result = new DefaultPieDataset();//create pie-dataset
        for (int i =0; i < Categorysize; i++) {
            result.setValue(Categories[i], categoricalcount[i]);//one slice per category
        }

        // The three flags turn on the legend, tooltips and URL generation.
        JFreeChart chart = ChartFactory.createPieChart3D("Pie Chart of Variable "+variable,result,true,true,true);//creates a PieChart
        chart.setBackgroundPaint(coloback);//customize
        chart.getTitle().setPaint(colo);//customize
        chart.setBackgroundPaint(coloback);//customize
        Plot plot = chart.getPlot();//chart properties
        plot.setBackgroundPaint(coloback);//customize
        ChartPanel chartPanel = new ChartPanel(chart);//a chart for the jframe
        chartPanel.setBackground( coloback );//customize
        // The "Center" string is the BorderLayout constraint for the content pane.
        aframe.getContentPane().add("Center", chartPanel);//sets the pie chart panel on the dialog
        aframe.validate();//lay out the added panel on the visible dialog


      }//end describe method


}
