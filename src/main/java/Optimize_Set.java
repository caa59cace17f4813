/*
 * Rebins each column of a row-by-column string table in place when that column has more distinct
 * values than the bin count. Numeric columns go to Optimize_Fixed_Bins. If parsing or that
 * optimizer throws, the column is treated as text and sent to one of two string optimizers. The
 * choice depends on whether every target is 0 or 1. The field holds the current column's new
 * values until they are written back.
 */
import java.util.HashSet;
import java.util.Set;

public class Optimize_Set {

	private String[] variable;

	/**
	 * Only the first Target.length rows of set are read and rewritten, and set itself is modified
	 * and returned.
	 */
	public String[][] Optimize(String[][] set, String[] Target, int bins, double source,
			double minimum, String[] names) {

		double[] target = new double[Target.length];

		for (int i = 0; i < target.length; i++)
			target[i] = Double.parseDouble(Target[i]);

		for (int main = 0; main < set[0].length; main++) {

			variable = new String[Target.length];

			// Testing for type of Variable String/Integer/Double

			Set<String> cate = new HashSet<>();

			// For example, values a, b, a give two categories, so with bins 3 the column stays
			// unchanged.
			for (int i = 0; i < Target.length; i++)
				cate.add(set[i][main]);

			String[] cates = cate.toArray(new String[cate.size()]);

			if (cates.length > bins) { // Only runs when there are more categories than bins
				try {
					// If Variable is of Double or integer type
					double[] dvariable = new double[Target.length];

					for (int i = 0; i < Target.length; i++) {
						dvariable[i] = Double.parseDouble(set[i][main]);
					}

					Optimize_Fixed_Bins op = new Optimize_Fixed_Bins();
					Object[] temp = op.fixed_bin_optimize(dvariable, target, bins, source, minimum,
							names[main]);

					for (int i = 0; i < temp.length; i++)
						variable[i] = temp[i].toString();

				} catch (Exception e) {
					// If Variable is String type
					String[] Svariable = new String[Target.length];
					for (int i = 0; i < Target.length; i++)
						Svariable[i] = set[i][main];

					// testaki stays 0 only when every target is 0 or 1; a single 2.5 sets it to 10
					// and selects the mean-based optimizer.
					int testaki = 0;

					// This checks for binomial target
					for (int i = 0; i < Target.length; i++)
						if (Double.parseDouble(Target[i].toString()) != 0.
								&& Double.parseDouble(Target[i].toString()) != 1.) {
							testaki = 10;
						}

					// If binomial target
					if (testaki == 0){

					Optimise_String_Other opa = new Optimise_String_Other();
					opa.Optimizeit(Svariable, Target, bins);

					Object[] temp = opa.return_optimum();

					for (int i = 0; i < temp.length; i++)
						variable[i] = temp[i].toString();
					}

					else {

						Optimise_String_Other_With_Mean opa = new Optimise_String_Other_With_Mean();
						opa.Optimizeit(Svariable, Target, bins);

						Object[] temp = opa.return_optimum();

						for (int i = 0; i < temp.length; i++)
							variable[i] = temp[i].toString();


					}
				}

				// This write-back runs after either branch, so both numeric and string results
				// replace the original column values.
				for (int i = 0; i < Target.length; i++)
					set[i][main] = variable[i];

			} else {
				int x = 1;
			}
		}

		return set;

	}
}
