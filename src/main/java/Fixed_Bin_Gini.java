/*
 * Reduces an ordered list of category labels to at most a given number of bins by repeatedly
 * merging one adjacent pair, for a target with two distinct values. Each round rebuilds a
 * category-by-target count table from the parallel cases and target arrays, then computes each
 * category's share of the first target value and its population weights. It scores every adjacent
 * pair and merges the lowest-scoring pair into one label. That label is written back into cases in
 * place and into the working list, which keeps the sorted order so neighbours stay adjacent. The
 * result is the per-case labels after the last merge.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Fixed_Bin_Gini {
	
	// Repeatedly merges the pair of adjacent categories with the smallest
	// weighted difference in target averages until at most "bins" categories remain.
	
	private double[] mean;
	private String[] classes;
	private Object[] Optimum;

	private double[] Averages;
	
	/**
	 * Sorted_Categories gives the category order, while cases and target_histo are parallel with
	 * one entry per observation, and cases is overwritten with merged labels. Targets come from a
	 * HashSet, so which target value becomes column 0 follows set order, and only columns 0 and 1
	 * are read.
	 */
	public Object[]  play(String[] Sorted_Categories,double[] target_histo, String[] cases, int bins){

    
		String[] target = new String[target_histo.length];
		for (int i=0; i<target.length;i++){
			target[i] = new StringBuilder().append(target_histo[i]).toString();
		}
		
		/// Get the distinct target values
		Set<String> targetal = new HashSet<String>();
		for (int i = 0; i<target.length; i++){
			targetal.add(target[i]);
		}
		String[] Targets = targetal.toArray( new String[ targetal.size() ] );
		
		int Targetsize = Targets.length;
	
		double[] principalcount = new double[Targetsize];
		for (int j=0;j<Targetsize;j++){
				for (int i = 0; i<target.length; i++){
					if ((Targets[j].equals(target[i]))) {principalcount[j] = principalcount[j] + 1;}
				}
		}
		
		// The value starts above any bin count so the loop runs at least once; it stops at the
		// size check below or when a merge brings the count down to bins.
		int number = 999999999;
		DecimalFormat decim = new DecimalFormat("0.00"); 
		Optimum = new Object[cases.length];
		ArrayList new_category = new ArrayList();
		for (int i = 0; i<Sorted_Categories.length; i++){
			new_category.add(Sorted_Categories[i]);
		}
		while (number > bins){
			String[] Categories = (String[]) new_category.toArray(new String[0]);
			int Categorysize = Categories.length;
			if (Categorysize <= bins) {
				for (int i = 0; i<cases.length; i++){
					Optimum[i] = cases[i];
				}
				return Optimum;
			}
		double[][] Frequencymatrix = new double[Categorysize][Targetsize];
		for (int i = 0; i<Categorysize; i++){
			for (int j = 0; j<Targetsize; j++){
				//Frequency matrix
				for (int l = 0; l<cases.length; l++){
				if (Categories[i].equals(cases[l]) && Targets[j].equals(target[l])) {Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1;}
				}
			}
		}


		Averages = new double[Categorysize];
		double[] population1 = new double[Categorysize];
		double[] population2 = new double[Categorysize];
		for (int i = 0; i<Categorysize; i++){
			// This is the share of target column 0 within the category; a category with no cases
			// gives 0/0, which is NaN and is zeroed later through its scores.
			Averages[i] = (Frequencymatrix[i][0]/(Frequencymatrix[i][0]+Frequencymatrix[i][1]));
			// This is the category's fraction of all cases with that target value; adding 0.0001
			// keeps each weight above zero, so a pair still gets a nonzero weight when one side
			// has no cases of that value.
			population1[i] = (Frequencymatrix[i][0]/(principalcount[0]))+0.0001;
			population2[i] = (Frequencymatrix[i][1]/(principalcount[1]))+0.0001;
			System.out.println(Categories[i] + " has odds of " + Averages[i] + " and population of " + Targets[0] + " " + Frequencymatrix[i][0] + " (" +  population1[i] + ")" + " and population of " + Targets[1] + " " + Frequencymatrix[i][1] + " (" +  population2[i] +  ")");
		}
		
		DescriptiveStatistics staka = new DescriptiveStatistics();
		// Row i-1 holds the scores for category i with its left neighbour (column 0) and its right
		// neighbour (column 1), so each pair is scored from both sides and the end categories
		// appear only as neighbours.
		double[][] hold_mean_differences = new double[Averages.length-2][2];
		 for (int i=1;i<Averages.length-1;i++){
			//Weighted difference of averages with the previous and with the next category
			hold_mean_differences[i-1][0] = (Math.abs(Averages[i]-Averages[i-1]))*Math.abs(population1[i]+population1[i-1])*Math.abs(population2[i]+population2[i-1]);
			hold_mean_differences[i-1][1] = (Math.abs(Averages[i+1]-Averages[i]))*Math.abs(population1[i+1]+population1[i])*Math.abs(population2[i+1]+population2[i]);
			// When either category is pure (average 0 or 1) and any of the four cells is under 10,
			// the score is forced to 0, so this thin pair becomes the minimum and is merged first.
			if (Averages[i]==0 || Averages[i-1]==0 ||Averages[i]==1 || Averages[i-1]==1) {
				if (Frequencymatrix[i][1]<10 ||  Frequencymatrix[i][0]<10 || Frequencymatrix[i-1][1]<10 ||   Frequencymatrix[i-1][0]<10) hold_mean_differences[i-1][0] = 0;}
				if (Averages[i]==0 || Averages[i+1]==0 ||Averages[i]==1 || Averages[i+1]==1) {
				if (Frequencymatrix[i][1]<10 ||  Frequencymatrix[i][0]<10 || Frequencymatrix[i+1][1]<10 ||   Frequencymatrix[i+1][0]<10) hold_mean_differences[i-1][1] = 0;}
				
				// The negated test also catches NaN, which fails every comparison, and turns it
				// into 0.
				if (!(hold_mean_differences[i-1][0]>=0)) hold_mean_differences[i-1][0] = 0;
				if (!(hold_mean_differences[i-1][1]>=0)) hold_mean_differences[i-1][1] = 0;
			staka.addValue(hold_mean_differences[i-1][0]);
			staka.addValue(hold_mean_differences[i-1][1]);
			System.out.println(("The mean of the Category " + Categories[i] + " minus the "+ Categories[i-1] + " is "  + hold_mean_differences[i-1][0] + " and "));
			System.out.println(("The mean of the Category " + Categories[i+1] + " minus the "+ Categories[i] + " is "  + hold_mean_differences[i-1][1]));
		}

		double mini = staka.getMin();
		int first=1;
		int second=0;
		 //Find the first adjacent pair with the smallest difference
		 for (int i=1;i<Averages.length-1;i++){
		 if (hold_mean_differences[i-1][0]==mini) {first=i; second=0;break;}
		 else if (hold_mean_differences[i-1][1]==mini) {first=i; second=1; break;}
		 }
		System.out.println(first + " and " + second);
		String Category1 = null;
		String Category2 = null;
		if (second==0){
		Category1 = Categories[first - 1];
		Category2 = Categories[first];}
		else if (second==1) {
		Category1 = Categories[first];
		Category2 = Categories[first+1];	
		}
		System.out.println(Category1 + " and " + Category2);
		
		// The merged label keeps every '_' piece of the first label except the last, then appends
		// the last piece of the second; for example, 1_5 and 5_9 give 1_9, and a_1_5 and 5_9 give
		// a_1_9.
		String[] splits1 = Category1.split("_");
		String[] splits2 = Category2.split("_");
		int length1 = splits1.length;
		int length2 = splits2.length;
		String final_String = "";
		 for (int i=0;i<length1-1;i++){
		final_String = final_String + splits1[i] + "_";
		 }
		 final_String = final_String + splits2[length2-1];
		 if (length1==2 && length2==2) final_String = splits1[0] + "_" + splits2[1]; 
		 System.out.println(final_String);
         new_category.clear();
		 for (int i=0;i<Categories.length;i++){
		 // Category2 always directly follows Category1, so i++ skips it once the merged label has
		 // been added in its place.
		 if (Categories[i].equals(Category1)) { new_category.add(final_String); i++;}
		 else {new_category.add(Categories[i]);}
		 }
		 for (int i = 0; i<cases.length; i++){
		 // This writes the merged label into the caller's cases array, so later rounds count the
		 // pair as one category and the caller sees the change.
		 if (cases[i].equals(Category1) || cases[i].equals(Category2)) cases[i] = final_String; 
		}
		 number = new_category.size();
		 System.out.println(number);
		}
		 // Optimum is a separate array, but it holds the same label strings as the updated cases.
		 for (int i = 0; i<Optimum.length; i++){
				Optimum[i] = cases[i];
			}
		 return Optimum;
			}
	
	
	
}
