/*
 * Merges the categories of a categorical variable until no more than a given number of bins
 * remain, pairing each time the two categories whose share of the first target value is closest.
 * Each pass counts category-by-target frequencies, computes that share per category, sorts the
 * categories with SortTableMax, and finds the smallest pairwise gap. Both categories are then
 * relabelled with a joined name. Optimum holds the resulting label for every input row, and
 * return_optimum gives it back after Optimizeit has run.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimise_String{
	
	public Object[] Optimum;
	
public void Optimizeit(String[] Categorical, String[] target, int bins)
{
	
	DecimalFormat df = new DecimalFormat("0.00");
	Optimum = new Object [target.length];
	ArrayList categoryvar = new ArrayList();
	for(int i=0; i<Categorical.length; i++){categoryvar.add(Categorical[i]);}
	Set<String> targetal = new HashSet<String>();
	for (int i=0; i<target.length; i++){targetal.add(target[i]);}
	String[] Targets = targetal.toArray(new String[targetal.size()]);
	int Targetsize = Targets.length;
	
	// merges the two categories with the closest odds until only "bins" categories remain
	Set<String> new_category;
	// If there are already no more distinct categories than bins, the input labels are copied
	// unchanged; Categorical must be at least as long as target.
	if(new HashSet<String>(categoryvar).size() <= bins){for (int i=0; i<Optimum.length;i++){Optimum[i]=Categorical[i];} return;}
	// The loop runs again while the merged label set still has more than bins distinct values;
	// number starts high so the first pass always runs.
	for(int number = 99999999; number>bins; number = new_category.size()){
	
	String[] categorical = (String[]) categoryvar.toArray(new String[categoryvar.size()]);
	Set<String> category = new HashSet<String>();
	for (int i=0; i<categorical.length; i++){category.add(categorical[i]);}
	String[] Categories = category.toArray(new String[category.size()]);
	int Categorysize = Categories.length;

	
	
	double[][] Frequencymatrix = new double[Categorysize][Targetsize] ;
	for (int i=0; i<Categorysize; i++){
		for (int j=0; j<Targetsize; j++){
			for (int l=0; l<categorical.length; l++){
				if (Categories[i].equals(categorical[l]) && Targets[j].equals(target[l])){Frequencymatrix[i][j]=Frequencymatrix[i][j]+1;}
				}}}
	
	double[] Odds = new double[Categorysize];

	for (int i=0; i<Categorysize; i++){
			// Targets comes from a HashSet, so which target value is column 0 follows set order;
			// at least two distinct target values are needed for column 1 to exist.
			Odds[i]=Frequencymatrix[i][0]/(Frequencymatrix[i][0]+Frequencymatrix[i][1]);
		}
	
	Object[][] classes_and_odds = new Object[Categorysize][2];
	for (int i=0; i<Categorysize; i++){classes_and_odds[i][1]=Odds[i]; classes_and_odds[i][0]=Categories[i];}
	SortTableMax sort = new SortTableMax();
	sort.sorting(Odds, classes_and_odds, 2);
	final Object[][] everything_sorted = sort.value_matrix();
	double[] new_odds = new double[Categorysize];
	String[] new_classes = new String[Categorysize];
	for (int i=0; i<Categorysize; i++){new_odds[i]=Double.parseDouble(everything_sorted[i][1].toString()); new_classes[i]=everything_sorted[i][0].toString();
	System.out.println(" the odds for "+new_classes[i]+" are "+ new_odds[i]);
	}
	double[][] differences = new double[Categorysize][Categorysize];
	// 999 fills the diagonal and the lower triangle, so only pairs with i<j can be the minimum.
	for (int i=0; i<Categorysize; i++){for (int j=0; j<Categorysize; j++){differences[i][j]=999;}}
	int first=0;
	int second=0;
	for (int i=0; i<Categorysize; i++){
		for (int j=i+1; j<Categorysize; j++){
			differences[i][j]= Math.abs(new_odds[i]-new_odds[j]);

			
			System.out.println("the difference of the ods is " + differences[i][j]);}}
	
	DescriptiveStatistics stats = new DescriptiveStatistics();
	for(int k=0; k<Categorysize;k++){for(int j=0; j<Categorysize ;j++){stats.addValue(differences[k][j]);}}
	double min = stats.getMin(); System.out.println("the minimum difference is " +  min);
	// break leaves only the inner loop, so first and second end up at the last row that holds the
	// minimum. For example, sorted odds 0.2, 0.25 and 0.6 give gaps 0.05, 0.4 and 0.35, so rows 0
	// and 1 are chosen.
	for(int k=0; k<Categorysize;k++){for(int j=0; j<Categorysize ;j++){if (differences[k][j]==min){first=k;second=j;break;}}}
	
	System.out.println(" The 2 variables to be binned for n = "+ number + " are " +new_classes[first]+ " and "+new_classes[second]+" with odds " +new_odds[first]+" and " + new_odds[second]+" and difference "+differences[first][second]);
	
	// Both chosen categories become one label, for example "A" and "B" become "A_B", which cuts
	// the distinct count by one for each pass.
	for(int i=0; i<categorical.length; i++){if (categorical[i].equals(new_classes[first]) || categorical[i].equals(new_classes[second])){categorical[i]=new_classes[first]+"_"+new_classes[second];}}
	new_category = new HashSet<String>();
	categoryvar.clear();
	for(int i=0; i<categorical.length; i++){categoryvar.add(categorical[i]);new_category.add(categorical[i]);}
	
	
	
	
	
	// Rewritten on every pass, so after the last pass it holds the fully merged label for each
	// row.
	for (int i=0; i<Optimum.length;i++){Optimum[i]=categorical[i];}
	}

}

public Object[] return_optimum(){return Optimum;}

}
