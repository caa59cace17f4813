/*
 * Draws two stacked 3D bar charts that cross-tabulate two columns of a JTable in one frame.
 * Column1 supplies the categories along the x-axis and column2 the stacked series. The cells are
 * read with GetJTableData and GetVariableString, and the distinct values are gathered in hash
 * sets. Co-occurrences are counted into a category-by-target matrix. Categories that look like
 * bracketed ranges are reordered through cut_categories and Sort. The upper chart shows raw counts
 * and the lower one shows each category's counts as percentages.
 */
import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class BarBarBar {

	 /**
	  * Colour used for both chart titles; coloback paints the chart backgrounds and the range
	  * gridlines.
	  */
	 private Color colo = new Color(105, 150, 120);
	 private Color colos = new Color(235, 215, 90);
	 private Color coloback = new Color(255, 255, 220);
	 
	
	 public void Describe( int column1, int column2 ,JTable tables,
	 String name1 , String name2 ) {
		 
		 JFrame aframe = new JFrame("Stack bar of : " + name1 + " and " + name2);
		 		aframe.setUndecorated(true);
		 		// With the native frame removed, the look-and-feel draws the title bar in the
		 		// colour-chooser dialog style.
		 		aframe.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
		 		aframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		 	
		 		aframe.setVisible(true);
		 		//Get the data from the JTable tables and return them as Array
		 		Object[][] tableData=GetJTableData.getTableData(tables);
		 		//Get the selected variables for each numerical and categorical value
		 	String[] target =
		 GetVariableString.GetVariableString(tables.getRowCount(),
		 tableData, column2);
		 	String[] categorical =
		 GetVariableString.GetVariableString(tables.getRowCount(),
		 tableData, column1);
		 	// Sets keep each distinct value once, so Targets and Categories hold no duplicates,
		 	// but their order is whatever the HashSet yields.
		 	Set<String> targetal = new HashSet<String>();
		 	Set<String> category = new HashSet<String>();
		 	for (int i = 0; i < target.length; i++) {
		 		targetal.add(target[i]); }
		 	for (int i = 0; i < categorical.length; i++) {
		 		category.add(categorical[i]); }
		 	String Targets[] = targetal.toArray(new
		 String[targetal.size()]);
		 	int Targetsize = Targets.length;
		 	String Categories[] = category.toArray(new
		 String[category.size()]);
		 	int Categorysize = Categories.length;
		 	//Calculate each principal component frequency and probability
		 	double[] principalcount = new double[Targetsize];
		 	// principalcount[j] counts how many rows hold target value j; principalprobability
		 	// divides by the row count, so 3 of 12 rows gives 0.25.
		 	for (int j = 0; j < Targetsize; j++) {
		 		for (int i = 0; i < target.length; i++) {
		 			if (Targets[j].equals(target[i])) {
		 				principalcount[j] = principalcount[j] + 1; } } }
		 	double[] principalprobability = new double[Targetsize];
		 	for (int j = 0; j < Targetsize; j++) {
		 		principalprobability[j] = (double) principalcount[j] /
		 target.length; }
		 	//Data Matrix
		 	String[] Categories_backup=new String [Categories.length];
		 	double[][] Frequencymatrix_backup=new
		 double[Categorysize][Targetsize];
		 	double[][] percentages = new double[Categorysize][Targetsize];
		 	double[][] Frequencymatrix = new
		 double[Categorysize][Targetsize];
		// Frequencymatrix[i][j] counts the rows whose column1 value is category i and whose
		// column2 value is target j; for example, 2 rows of ("A","yes") give 2 in that cell.
		for (int i = 0; i < Categorysize; i++) {
		 		for (int j = 0; j < Targetsize; j++) {
		 			for (int l = 0; l < categorical.length; l++) {
		 				if (Categories[i].equals(categorical[l])&&
		 Targets[j].equals(target[l]))
		 {
		 					Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1;
		 				} } } }
		 	// Copies are taken before any reordering so that the catch block can put the unsorted
		 	// categories and counts back.
		 	for (int i = 0; i < Categorysize; i++) {
		 Categories_backup[i] = Categories[i];
		 		for (int j = 0; j < Targetsize; j++) {
		 			Frequencymatrix_backup[i][j]=
		 Frequencymatrix[i][j]; } }
		 	// Only the first category is checked for "[", "]" and "_". An empty Categories array
		 	// throws here and falls into the catch, which then restores nothing.
		 	try {
		 		//Get the first String of the variable to see if is there any scores or points
		 		if (Categories[0].indexOf("[") != -1 && Categories[0].indexOf("]")
		 != -1 &&
		 Categories[0].indexOf("_") != -1) {
		 			cut_categories categorys = new cut_categories();
		 			categorys.split_category(Categories, name1);
		 			double[] pure_categories = categorys.scanned_double();
		 			Sort time_to_sort = new Sort();
		 			// Sort returns its result through the static fields all2 and CensorFinal, so
		 			// they must be read straight after this call; the count rows move together
		 			// with their category labels.
		 			time_to_sort.sorting(pure_categories, Frequencymatrix,
		 Targets.length, Categories);
		 			Frequencymatrix = Sort.all2;
		 			Categories = Sort.CensorFinal;
		 		}
		 	} catch (Exception e) {
		 		// Any exception in splitting or sorting lands here, and the backup arrays are
		 		// copied back element by element.
		 		System.out.println("failed");
		 		for (int i = 0; i < Categorysize; i++) {
		 			Categories[i]=Categories_backup[i];
		 			for (int j = 0; j < Targetsize; j++) {
		 				Frequencymatrix[i][j]=
		 Frequencymatrix_backup[i][j]; } } }
		 	//Frequency of each category
		 	double[] categoricalcount = new double[Categorysize];
		 	// Counted after the possible reordering so that categoricalcount[j] lines up with the
		 	// current order of Categories.
		 	for (int j = 0; j < Categorysize; j++) {
		 		for (int i = 0; i < categorical.length; i++) {
		 			if (Categories[j].equals(categorical[i])) {
		 				categoricalcount[j] = categoricalcount[j] + 1; } } }
		 	//cross counting percentages
		 	for (int i = 0; i < Categorysize; i++) {
		 		for (int j = 0; j < Targetsize; j++) {
		 			// Row percentages within each category: 2 of the 8 rows of a category give 25,
		 			// and each category's bars stack to 100.
		 			percentages[i][j] = ((double) ((Frequencymatrix[i][j] /
		 (categoricalcount[i])) * 100)); } }
		 	//create Graphs
		 	DefaultCategoryDataset result = new DefaultCategoryDataset();
		 	for (int i = 0; i < Categorysize; i++) {
		 		for (int j = 0; j < Targetsize; j++) {
		 			// Each target value becomes a series (row key) and each category a column key,
		 			// so a category's bar stacks its targets.
		 			result.setValue(Frequencymatrix[i][j], Targets[j],
		 Categories[i]); } }
		 	// The three booleans turn on the legend, tooltips and URLs.
		 	JFreeChart chart = ChartFactory.createStackedBarChart3D(
		 "Breakdown of "+name1+" versus "+name2, name1, "Counts", result,
		 PlotOrientation.VERTICAL, true, true, true);
		 	chart.setBackgroundPaint(coloback);
		 	chart.getTitle().setPaint(colo);
		 	CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();
		 	// The gridlines take the background colour, which makes them blend in.
		 	plot.setRangeGridlinePaint(coloback);
		 	
		 	ChartPanel chartPanel = new ChartPanel(chart );
		 	///Bars with the percentages 
		 	DefaultCategoryDataset results = new DefaultCategoryDataset();
		 	for (int k = 0; k < Categorysize; k++) {
		 		for (int j = 0; j < Targetsize; j++) {
		 			results.setValue(percentages[k][j], Targets[j],
		 Categories[k]); } }
		 	JFreeChart charts = ChartFactory.createStackedBarChart3D(
		 "Breakdown of "+name1+" versus "+name2+" in %", name1, "(%)", results,
		 PlotOrientation.VERTICAL, true, true, true);
		 	charts.setBackgroundPaint(coloback);
		 	charts.getTitle().setPaint(colo);
		 	CategoryPlot plots = (CategoryPlot) charts.getCategoryPlot();
		 	plots.setRangeGridlinePaint(coloback);
		 	ChartPanel chartPanels = new ChartPanel(charts);
		 	
	
		 	// The content pane uses BorderLayout by default, so "Center" and "South" place the
		 	// count chart above the percentage chart.
		 	aframe.getContentPane().add("Center", chartPanel);
		 	aframe.getContentPane().add("South" , chartPanels);
		 	aframe.setSize(600, 750);
		 
	 }
	 
	 
	
}
