/*
 * Groups a numeric target by the values of a categorical column and reports each category's mean.
 * frequency() collects the distinct categories and counts their rows. It averages each category's
 * target values with DescriptiveStatistics and prints the result. It then replaces categories and
 * mean with the arrays Sort1String returns, and from them fills a per-row means array and the
 * per-category counts. The getters return whatever the last frequency() call stored, so they hold
 * null until it has run.
 */
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Frequencies_Continuous_Sorted {
	double[] category_counts;
	double[] means;
	double[] mean;
	String[] categories;

	public void frequency(String[] categorical, double[] target) {
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		// Category order is the HashSet's iteration order, and the counts and means computed next
		// follow it until the Sort1String step.
		categories = category.toArray(new String[category.size()]);
		int Categorysize = categories.length;
		mean = new double[Categorysize];
		category_counts = new double[Categorysize];
		for (int j = 0; j < Categorysize; j++) {
			for (int i = 0; i < target.length; i++) {
				if (categories[j].equals(categorical[i])) {
					category_counts[j] = category_counts[j] + 1;

				}
			}
		}
		for (int k = 0; k < Categorysize; k++) {
			// Every category came from the data, so each count is at least one and this array
			// holds exactly that category's rows, keeping var inside its bounds; the loops index
			// categorical by target's length, so the two arrays must line up row by row.
			double[] Variable_1 = new double[(int) category_counts[k]];
			int var = 0;
			for (int i = 0; i < target.length; i++) {
				if (categories[k].equals(categorical[i])) {
					Variable_1[var] = target[i];
					var = var + 1;
				}
			}
			DescriptiveStatistics stats1 = new DescriptiveStatistics();
			for (int i = 0; i < Variable_1.length; i++) {
				stats1.addValue(Variable_1[i]);
			}
			mean[k] = stats1.getMean();
			System.out.println(" the mean of category " + categories[k]
					+ " is " + mean[k]);
		}

		Sort1String sorty = new Sort1String();
		sorty.sorting(mean, categories);
		categories = sorty.Sorted_String();
		mean = sorty.scanned_values();
		
		// Each row gets its category's mean, e.g. categorical {a,b,a} with target {1,5,3} gives a
		// mean 2, b mean 5 and means {2,5,2}.
		means = new double[categorical.length];
		for (int i = 0 ; i < categorical.length ; i++){
			for (int j = 0 ; j <  Categorysize ; j++){
				if (categories[j].equals(categorical[i])){
					means[i] = mean[j];
				}
			}
		}

		// Counts are rebuilt because the earlier ones follow the pre-sort category order and would
		// no longer match categories.
		category_counts = new double[Categorysize];
		for (int j = 0; j < Categorysize; j++) {
			for (int i = 0; i < target.length; i++) {
				if (categories[j].equals(categorical[i])) {
					category_counts[j] = category_counts[j] + 1;

				}
			}
		}

	}

	public double[] getmeansarray() {
		return means;
	}
	public double[] getmean() {
		return mean;
	}

	public String[] getcategories() {
		return categories;
	}

	public double[] getcategoriescount() {
		return category_counts;
	}
}
