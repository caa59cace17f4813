/*
 * Shrinks an ordered list of adjacent category labels to at most a given number of bins by
 * repeatedly merging the neighbouring pair whose target means are closest. Each pass recomputes
 * per-category means from the current labels in cases, picks one pair, joins their names and
 * rebuilds the working list. It also relabels the caller's cases array in place, and the
 * relabelled cases are returned as an Object array. Differences are unweighted, and no minimum
 * case count applies.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

////////////////////////////////////////////////////////////////////////////////
/////////////////////////////// Fixed Means ///////////////////////////////////
////////////////////////////////////////////////////////////////////////////
public class Fixed_Bin_Mean_Optimizer {
	private double[] mean;
	private String[] classes;
	private Object[] Optimum;
	private double[] Averages;

	public Object[] play(String[] Sorted_Categories, double[] target_histo,
			String[] cases, int bins) {
		// Because the loop starts from the real count, it is skipped when the input already fits,
		// and cases comes back unchanged.
		int number = Sorted_Categories.length;
		DecimalFormat dff = new DecimalFormat("0.00");
		Optimum = new Object[cases.length];
		ArrayList<String> new_category = new ArrayList<String>();
		for (int i = 0; i < Sorted_Categories.length; i++) {
			new_category.add(Sorted_Categories[i]);
		}

		while (number > bins) {
			String[] Categories = (String[]) new_category
					.toArray(new String[new_category.size()]);
			Averages = new double[Categories.length];

			for (int i = 0; i < Categories.length; i++) {
				DescriptiveStatistics stata = new DescriptiveStatistics();
				for (int l = 0; l < cases.length; l++) {
					if (Categories[i].equals(cases[l])) {
						stata.addValue(target_histo[l]);
					}
				}
				// Mean of the target values over the cases currently carrying this label.
				Averages[i] = stata.getMean();
				System.out.println("The mean of the group " + Categories[i]
						+ " is " + Averages[i]);
			}

			// Mean differences of each category to its left and right neighbour
			DescriptiveStatistics staka = new DescriptiveStatistics();
			// For example, means 2, 3, 7 and 8 give rows (1, 4) for i = 1 and (4, 1) for i = 2.
			// The minimum 1 first appears as the left difference at i = 1, so categories 0 and 1
			// merge.
			double hold_mean_differences[][] = new double[Averages.length - 2][2];
			for (int i = 1; i < Averages.length - 1; i++) {
				hold_mean_differences[i - 1][0] = Math.abs(Averages[i]
						- Averages[i - 1]);
				hold_mean_differences[i - 1][1] = Math.abs(Averages[i + 1]
						- Averages[i]);
				staka.addValue(hold_mean_differences[i - 1][0]);
				staka.addValue(hold_mean_differences[i - 1][1]);
				System.out.println("The mean of the Category " + Categories[i]
						+ " minus the " + Categories[i - 1] + " is "
						+ hold_mean_differences[i - 1][0] + " and ");
				System.out.println("The mean of the Category "
						+ Categories[i + 1] + " minus the " + Categories[i]
						+ " is " + hold_mean_differences[i - 1][1]);
			}
			// Ties go to the leftmost pair, with the left difference checked before the right for
			// the same i.
			double mini = staka.getMin();
			int first = 1;
			int second = 0;
			for (int i = 1; i < Averages.length - 1; i++) {
				if (hold_mean_differences[i - 1][0] == mini) {
					first = i;
					second = 0;
					break;
				}
				if (hold_mean_differences[i - 1][1] == mini) {
					first = i;
					second = 1;
					break;
				}
			}
			System.out.println(first + " and " + second);
			String Category1 = null;
			String Category2 = null;
			// Category1 is the left member of the pair in both branches, which the rebuild below
			// relies on.
			if (second == 0) {
				Category1 = Categories[first - 1];
				Category2 = Categories[first];

			} else if (second == 1) {
				Category1 = Categories[first];
				Category2 = Categories[first + 1];
			}
			System.out.println(Category1 + " and " + Category2);
			// The merged name keeps the lower bound of the first and the upper bound of the second
			String[] splits1 = Category1.split("_");
			String[] splits2 = Category2.split("_");
			int length1 = splits1.length;
			int length2 = splits2.length;
			String final_String = "";
			// For example, "10_20" and "20_35" give "10_35"; with more tokens, every token of the
			// first name except its last is kept.
			for (int i = 0; i < length1 - 1; i++) {
				final_String = (final_String + splits1[i] + "_");
			}
			final_String = (final_String + splits2[length2 - 1]);
			if (length1 == 2 && length2 == 2){
				final_String = splits1[0] + "_" + splits2[1];
			}
			
			System.out.println(final_String);

			// On Category1 the merged name goes in and i skips the following entry, Category2, so
			// each pass shortens the list by one.
			new_category.clear();
			for (int i = 0; i < Categories.length; i++) {
				if (Categories[i].equals(Category1)) {
					new_category.add(final_String);
					i = i + 1;
				} else {

					new_category.add(Categories[i]);
				}
			}
			// Relabelling cases lets the next pass compute the merged category's mean over both
			// former groups.
			for (int i = 0; i < cases.length; i++) {
				if (cases[i].equals(Category1) || cases[i].equals(Category2)) {
					cases[i] = final_String;
				}
			}
			// The new size drives the while test, so passes repeat until the list fits bins.
			number = new_category.size();
			System.out.println(number);
		}
		for (int i = 0; i < Optimum.length; i++)
			Optimum[i] = cases[i];
		return Optimum;

	}
}
