/*
 * Counts how often each distinct value of one JTable column occurs and shows the counts as a 3D
 * vertical bar chart in its own frame. Describe reads the column through GetJTableData and
 * GetVariableString and collects the distinct values. It orders them, counts each one, and feeds
 * the counts to a JFreeChart dataset. Categories are sorted alphabetically unless the values look
 * like bracketed ranges.
 */
import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class BarBar {
    public BarBar()
    {
    }
    private Color colo=new Color(105,150,120);
    private Color colos=new Color(235,215,90);
    private Color coloback=new Color(255,255,220);

    //Bar chart of the counts of each category of one variable
    public void Describe(int index,JTable table,String variable){
        // The frame is shown before any data is read and is disposed when closed.
        final JFrame aframe = new JFrame("Bar Chart for : "+variable);
        aframe.setUndecorated(true);
        aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        aframe.setSize(500, 500);
        aframe.setVisible(true);

        Object[][] A=GetJTableData.getTableData(table);
        String [] categorical=GetVariableString.GetVariableString(table.getRowCount(),A,index);

        // The HashSet drops repeated values; a column {"b","a","b"} yields two categories.
        final Set<String> category = new HashSet<String>();
        for(int i=0;i<categorical.length;i++)
            category.add(categorical[i]);

        String [] Categories=new String[category.size()];
        Categories = category.toArray(Categories);
        int Categorysize=Categories.length;
        Arrays.sort(Categories) ;
        //SECOND RESORT THE CATEGORIES!
        try{
            // Reordering happens only when the first sorted value contains "[", "]" and "_". It
            // uses cut_categories and Sort1String. Any exception restores alphabetical order,
            // including the one from Categories[0] on an empty column.
            if ((Categories[0].indexOf("[") != -1)&&(Categories[0].indexOf("]") != -1)&&(Categories[0].indexOf("_") != -1))
            {
                // make double
                cut_categories categorys = new cut_categories();
                categorys.split_category(Categories,"something");
                double [] pure_categories=categorys.scanned_double();

                //  sort it!
                Sort1String time_to_sort = new Sort1String();
                time_to_sort.sorting(pure_categories, Categories);
                Categories=time_to_sort.Sorted_String();

            }
        }
        catch(Exception e)
        {
            Arrays.sort(Categories);
        }

        //if the vector is too long -> then we should restrict
        if(Categorysize>20)
        {JOptionPane.showMessageDialog(null,
                "Your Variable has more than '20' distinct categories...which is apparently too much" +
                ", I hope you understand!");
            return;
        }

        table.getRowCount();
        // Each category rescans every value. For {"b","a","b"} the counts are a=1 and b=2.
        double[] categoricalcount=new double[Categorysize];
        for(int j=0;j<Categorysize;j++)
            for(int i=0;i<categorical.length;i++)
                if(Categories[j].equals(categorical[i]))
                    categoricalcount[j]=categoricalcount[j]+1;

        DefaultCategoryDataset result=new DefaultCategoryDataset();

        for(int i=0;i<Categorysize;i++){
            // All bars share one series key, with one category per distinct value.
            result.setValue(categoricalcount[i],"Counts of "+variable, Categories[i]);
        }

        JFreeChart chart = ChartFactory.createBarChart3D("Breakdown of "+variable,variable,"Counts",result,
                PlotOrientation.VERTICAL,true,true,true);

        chart.setBackgroundPaint(coloback);
        chart.getTitle().setPaint(colo);
        CategoryPlot p = chart.getCategoryPlot();
        p.setRangeGridlinePaint(coloback);
        ChartPanel chartPanel = new ChartPanel( chart);
        // The "Center" constraint places the chart in the content pane's BorderLayout center.
        // validate lays it out because the frame is already visible.
        aframe.getContentPane().add("Center", chartPanel);
        aframe.validate();
        aframe.repaint();

    }

}
