/*
 * For each column of a string matrix, finds the distinct categories, orders them and computes the
 * mean of variable over the rows of each category. Each cell is then replaced by its category mean
 * in matrixaki. A summary table is also built with a (category, mean) column pair per input
 * column, headed name and name_Score. The getters return these arrays and are null until
 * cutthemall has run.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Convert_to_means {
	private Object[][] ola;
	private Object[] namess;
	private double[][] matrixaki;
	private int[] keep_counts;

	public void cutthemall(String[][] matrix, double[] variable, String[] names) {

		matrixaki = new double[matrix.length][matrix[0].length];
		namess = new Object[matrix[0].length * 2];

		ArrayList cases = new ArrayList();
		ArrayList means = new ArrayList();
		keep_counts = new int[matrix[0].length];

		for (int main = 0; main < matrix[0].length; main++) {

			// temp is sized by variable.length but filled by matrix.length, so the matrix rows and
			// variable entries must correspond one to one.
			String[] temp = new String[variable.length];
			for (int i = 0; i < matrix.length; i++) {
				temp[i] = matrix[i][main];

			}

			Set<String> category = new HashSet<String>();
			for (int i = 0; i < temp.length; i++) {
				category.add(temp[i]);
			}
			String Categories[] = category.toArray(new String[category.size()]);
			// Categories are sorted case-insensitively first. Bracketed range labels are then
			// re-sorted numerically through cut_categories and Sort1String. On any exception the
			// code falls back to a plain case-sensitive sort.
			Arrays.sort(Categories, String.CASE_INSENSITIVE_ORDER);

			// separate all to numeric
			try {
				if (Categories[0].indexOf("[") != -1
						&& Categories[0].indexOf("]") != -1
						&& Categories[0].indexOf("_") != -1) {

					cut_categories categorys = new cut_categories();
					categorys.split_category(Categories, "something");
					double[] pure_categories = categorys.scanned_double();
					Sort1String time_to_sort = new Sort1String();
					time_to_sort.sorting(pure_categories, Categories);
					Categories = time_to_sort.Sorted_String();
				}
			} catch (Exception e) {
				Arrays.sort(Categories);
			}

			// Categories and means are appended to cases and means in one flat sequence, column
			// after column. keep_counts records each column's share so that the table-building
			// loop can walk them with a single counter.
			keep_counts[main] = Categories.length;
			double[] meanaki = new double[Categories.length];
			for (int k = 0; k < Categories.length; k++) {
				cases.add(Categories[k]);
			}
			for (int i = 0; i < Categories.length; i++) {

				DescriptiveStatistics stats = new DescriptiveStatistics();

				for (int j = 0; j < temp.length; j++) {
					if (temp[j].equals(Categories[i])) {
						stats.addValue((double) variable[j]);
					}
				}
				// The mean of the variable over the rows in this category: values 2 and 4 give 3.
				meanaki[i] = stats.getMean();
				means.add(meanaki[i]);

			}

			// Each row's cell in this column is set to the mean of its category.
			for (int j = 0; j < temp.length; j++) {
				for (int i = 0; i < Categories.length; i++) {
					if (temp[j].equals(Categories[i])) {
						matrixaki[j][main] = meanaki[i];
					}
				}
			}
		}

		// maximum ends as the largest distinct-category count and sets the number of table rows.
		DescriptiveStatistics stats = new DescriptiveStatistics();
		int maximum = 0;
		for (int i = 0; i < keep_counts.length; i++) {
			stats.addValue((int) keep_counts[i]);
			maximum = (int) stats.getMax();
		}
		int k = 0;
		int counter = 0;
		ola = new Object[maximum][matrix[0].length * 2];

		// j steps by two, with one column pair per input column k. With 3 and 2 categories, ola is
		// 3 by 4, and ola[2][2] and ola[2][3] stay null.
		for (int j = 0; j < matrix[0].length * 2; j += 2) {
			namess[j] = names[k];
			namess[j + 1] = names[k] + "_Score";
			for (int i = 0; i < keep_counts[k]; i++) {
				ola[i][j] = cases.get(counter);
				ola[i][j + 1] = means.get(counter);
				counter++;
			}
			k++;
		}
	}

	public Object[] name() {
		return this.namess;
	}

	public double[][] covariates() {
		return this.matrixaki;
	}

	public Object[][] table() {
		return this.ola;
	}

	public int[] countofcases() {
		return this.keep_counts;
	}

}
