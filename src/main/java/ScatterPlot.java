import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

//Shows a scatterplot of two columns of the table
public class ScatterPlot {

    //Create different colors
    //These will be used for to design the interface
    private Color colo = new Color(105,150,120);
    private Color colos = new Color(235,215,90);
    private Color coloback = new Color(255, 255, 220);



    /**
     * Opens a frame plotting column1 on x against column2 on y, pairing the values row by row.
     */
    public void Describe(int column1, int column2, JTable tables, String Variable1,String Variable2) {

        //Create a new form
        javax.swing.JFrame aframe = new javax.swing.JFrame("ScatterPlot of : "+ Variable1+" and "+Variable2);

        //Do not show borders
        aframe.setUndecorated( true );


        //Get root panel
        aframe.getRootPane().setWindowDecorationStyle( JRootPane.COLOR_CHOOSER_DIALOG );

        //Dispose the frame when it is closed
        aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        //Show the new frame
        aframe.setVisible( true );

        //Set the frame size
        aframe.setSize(600, 600);


//Check first X for none , for empty and for characters etc etc etc
        Object[][] A = GetJTableData.getTableData(tables);
        // Both arrays come from the same table data. The loop below pairs them by index up to
        // scatter1's length, so scatter2 must be at least that long.
        double[] scatter1 = Getvariable_checked.getvariable(tables.getRowCount(),A,column1);
        double[] scatter2 = Getvariable_checked.getvariable(tables.getRowCount(),A,column2);






        //Series for representation
        XYSeriesCollection datasetScatter = new XYSeriesCollection();

        // A default XYSeries keeps points sorted by x and accepts repeated x values, so ties in
        // the first variable all appear.
        XYSeries series_scatter = new XYSeries(" Scatterplots");

        for (int k = 0; k < scatter1.length; k++) {


            series_scatter.add(scatter1[k], scatter2[k]);

        }


        datasetScatter.addSeries(series_scatter);

        //Create a scatter plot
        JFreeChart chartodds = ChartFactory.createScatterPlot(
                "Scatterplot of " + Variable1  +" Versus "+ Variable2, // chart title
                Variable1, // x axis label
                Variable2, // y axis label
                datasetScatter, // data
                PlotOrientation.VERTICAL,
                true, // include legend
                true, // tooltips
                true // urls
        );

        chartodds.setBackgroundPaint(coloback);

        //Change color of the title
        chartodds.getTitle().setPaint(colo);


        //Plot now
        XYPlot plot = chartodds.getXYPlot();
        plot.setBackgroundPaint(coloback);
        plot.setDomainGridlinePaint(colos);
        plot.setRangeGridlinePaint(colo);


        //Shape and color of the points
        Shape shape = new Ellipse2D.Double(30, 100, 5, 5);

        XYPlot xyPlot = (XYPlot) chartodds.getPlot();
        XYItemRenderer renderer = xyPlot.getRenderer();
        renderer.setBaseShape(shape);
        renderer.setBasePaint(Color.red);

        //Create now a panel
        ChartPanel chartPanelsss = new ChartPanel(chartodds );

        // The content pane uses BorderLayout, so "Center" lets the chart fill the frame.
        aframe.getContentPane().add( "Center", chartPanelsss );
        // The frame is already visible, so the new panel is laid out only after this validate.
        aframe.validate();

    }

}
