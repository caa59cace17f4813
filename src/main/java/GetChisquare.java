/*
 * Measures how strongly a categorical column is associated with a target column using Pearson's
 * chi-square statistic. It counts each category/target pair into a long contingency table, raises
 * empty cells to one and passes the table to Commons Math. A single category returns 0 before any
 * counting.
 */
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.inference.TestUtils;

public class GetChisquare {

	public double calculate_x2(String[] categorical, String[] target) {
		Set<String> targetal = new HashSet<String>();
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			targetal.add(target[i]);
		}
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;

		String[] Categories = category.toArray(new String[category.size()]);
		// Sorting only fixes row order; the chi-square statistic does not depend on which row
		// comes first.
		Arrays.sort(Categories, String.CASE_INSENSITIVE_ORDER);
		int Categorysize = Categories.length;
		if (Categorysize == 1) {
			return 0;
		}

		DecimalFormat dff = new DecimalFormat("0.00");
		DecimalFormat df = new DecimalFormat("0.000");
		long[][] Frequencymatrix = new long[Categorysize][Targetsize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				for (int l = 0; l < categorical.length; l++) {
					if (Categories[i].equals(categorical[l])
							&& Targets[j].equals(target[l])) {
						Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1;
					}
				}
			}
		}

		// Empty cells are set to 1 so the chi-square test can run
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				if (Frequencymatrix[i][j] == 0) {
					Frequencymatrix[i][j] = 1;
				}
			}
		}

		double chi = 0.0;
		try {
			// TestUtils.chiSquare rejects tables with fewer than two columns, so a target with one
			// distinct value ends in the catch and returns 0.0.
			chi = TestUtils.chiSquare(Frequencymatrix);
		} catch (Exception e) {

		}

		return chi;
	}

}
