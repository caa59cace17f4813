/*
 * Counts how often each category meets each target value and derives, for every input row, the
 * share of its category's rows carrying the first target value. frequency() orders the categories,
 * fills frequencymatrix in that order and sums each row into category_counts. It then assigns each
 * row its category's share. Targets sit in reverse natural order, so column 0 holds the greatest
 * target string. The getters expose the arrays from the last frequency() call and return null
 * before it.
 */
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

///Freqencies of categorical value
public class GetFrequencies {
	double[] category_counts, probabilities;
	String[] categories;
	double[][] frequencymatrix;

	public void frequency(String[] categorical, String[] target) {
		probabilities = new double[categorical.length];
		Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			targetal.add(target[i]);
		}
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;

		categories = category.toArray(new String[category.size()]);
		// Interval-like categories ("[a_b]") are sorted by their numeric value, others alphabetically on failure
		try{
		// Only the first category is inspected for the interval markers; without them the set
		// order is kept unsorted, and an empty input throws on categories[0], landing in the
		// catch.
		if (categories[0].indexOf("[") != -1 && categories[0].indexOf("]") != -1 && categories[0].indexOf("_")!=-1) {
			cut_categories categorys = new cut_categories();
			categorys.split_category(categories, "something");
			double[] pure_categories = categorys.scanned_double();
			Sort1String time_to_sort = new Sort1String();
			time_to_sort.sorting(pure_categories, categories);
			categories = time_to_sort.Sorted_String();
		}
		}
		catch (Exception e){
		// Alphabetical sorting runs only when the interval branch throws, for example when
		// splitting or sorting a label fails.
		Arrays.sort(categories);
		}
		int Categorysize = categories.length;
		DecimalFormat dff = new DecimalFormat("0.00");
		DecimalFormat df = new DecimalFormat("0.000");
		frequencymatrix = new double[Categorysize][Targetsize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				for (int l = 0; l < categorical.length; l++) {
					if (categories[i].equals(categorical[l])
							&& Targets[j].equals(target[l])) {
						frequencymatrix[i][j] = frequencymatrix[i][j] + 1.0;
					}
				}
			}

		}

		category_counts = new double[Categorysize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				category_counts[i] = category_counts[i] + frequencymatrix[i][j];
			}
		}
		for (int j = 0; j < Categorysize; j++) {
			for (int i = 0; i < categorical.length; i++) {
				if (categories[j].equals(categorical[i])) {
					try {
						// E.g. a category with matrix row {2,1} gives 2/3 to each of its rows; a
						// single target value makes [1] throw and the catch stores 0.0.
						probabilities[i] = frequencymatrix[j][0]
								/ (frequencymatrix[j][0] + frequencymatrix[j][1]);
					} catch (Exception e) {
						probabilities[i] = 0.0;
					}
				}
			}
		}

	}
	public double[][] getmatrix() {
		return frequencymatrix;
	}

	public double[] getmprobabilities() {

		return probabilities;

	}

	public String[] getcategories() {
		return categories;

	}

	public double[] getcategoriescount() {

		return category_counts;

	}

}
