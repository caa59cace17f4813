/*
 * Scores how well a categorical column separates two target values with a Gini coefficient. Each
 * category's counts for the first two target columns and their ratio are packed into a table that
 * SortTableMax reorders by that ratio. The sorted counts become goods (column 0) and bads (column
 * 1). Concordant good/bad pairs across the sorted order then give the coefficient. A single
 * category or target value returns 0.
 */
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public class GetGenieCategorical {
	public double getgenie(String[] categorical, String[] target) {
		Set<String> targetal = new HashSet<String>();
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			targetal.add(target[i]);
		}
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		// Targets come from a HashSet, so which value becomes column 0 (the goods) follows the
		// set's iteration order, and target columns past the second are never read.
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		String[] categories = category.toArray(new String[category.size()]);
		int Categorysize = categories.length;
		// Past this check there are at least two target columns, so the [1] indexes below exist
		// and both column totals are at least one.
		if (Categorysize == 1 || Targetsize == 1) {
			return 0;
		}
		DecimalFormat dff = new DecimalFormat("0.00");
		DecimalFormat df = new DecimalFormat("0.000");
		double[][] frequencymatrix = new double[Categorysize][Targetsize];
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
		double[] odds = new double[categories.length];
		for (int i = 0; i < Categorysize; i++) {
			try {
				odds[i] = frequencymatrix[i][0]
						/ (frequencymatrix[i][0] + frequencymatrix[i][1]);
			} catch (Exception e) {
				odds[i] = 1;
			}
		}

		// Each row holds the category name, its odds, and its column 0 and column 1 counts, so
		// they stay together when sorted.
		Object allinone[][] = new Object[categories.length][4];
		for (int i = 0; i < Categorysize; i++)
			allinone[i][1] = odds[i];

		for (int i = 0; i < Categorysize; i++)
			allinone[i][0] = categories[i];

		for (int i = 0; i < Categorysize; i++)
			allinone[i][2] = frequencymatrix[i][0];

		for (int i = 0; i < Categorysize; i++)
			allinone[i][3] = frequencymatrix[i][1];

		SortTableMax sort = new SortTableMax();
		sort.sorting(odds, allinone, 4);
		Object[][] everything_sorted = sort.value_matrix();
		double[] goods = new double[categories.length];
		double[] bads = new double[categories.length];
		double good = 0.0;
		double bad = 0.0;

		for (int i = 0; i < Categorysize; i++) {
			goods[i] = Double.parseDouble(everything_sorted[i][2].toString());
			good = good + goods[i];

			bads[i] = Double.parseDouble(everything_sorted[i][3].toString());
			bad = bad + bads[i];
		}
		// Total is the number of good/bad pairs and cannot be zero here, since each of the first
		// two target columns has at least one row.
		double total = good * bad;

		// Gini from the share of good/bad pairs ordered by odds (ties count half)
		double gini = 0.0;
		try {
			double[] before_gini = new double[categories.length];
			for (int i = 0; i < Categorysize; i++) {
				for (int j = 0; j < Categorysize; j++) {
					if (j == i) {
						before_gini[i] = before_gini[i] + .5 * goods[i]
								* bads[j];

					}
					if (j > i) {
						before_gini[i] = before_gini[i] + goods[i] * bads[j];

					}
				}
			}
			for (int i = 0; i < Categorysize; i++) {
				gini = gini + before_gini[i];
			}

			// E.g. sorted goods {3,0} and bads {1,2}: the pair sum is .5*3*1 + 3*2 = 7.5, divided
			// by 9 gives 0.833, and |2*0.833 - 1| = 0.667.
			gini = gini / (total);
			gini = Math.abs(gini * 2.0 - 1);
		} catch (Exception e) {

		}

		return gini;
	}

}
