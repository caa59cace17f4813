/*
 * Splits a numeric variable into at most classes+1 bins by picking cut points that make the mean
 * of a numeric target differ most from its overall mean. The sorted variable is sampled down to
 * about length candidates. Each pass works on a window of the remaining candidates and picks one
 * cut. The next window starts just after that cut, and main_max is always added as the last bound.
 * The result is read back through the two getters after optimizebymean has run.
 */
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class OptimizebyAverage {

	/**
	 * Cut points as doubles, filled only at the end of optimizebymean; null until the first call.
	 */
	private double[] all;
	/**
	 * The same cut points as boxed objects, in the same order as all.
	 */
	private Object[] atlast;

	/**
	 * minimum is a percentage of sampled candidates, giving both the first candidate index and the
	 * stop size. stack must be at least as long as variables, since it is indexed in parallel.
	 */
	public void optimizebymean(double minimum, int classes, double[] variables, double[] stack, int length) {

		double[] variable;

		DescriptiveStatistics statss = new DescriptiveStatistics();

		for (int i = 0; i < variables.length; i++)
			statss.addValue(variables[i]);

		double main_max = statss.getMax();

		double minimum_per = minimum * stack.length / 100.;

		ArrayList putall = new ArrayList();
		ArrayList sorter_version = new ArrayList();

		// making a copy of the variable
		variable = new double[variables.length];

		for (int i = 0; i < variable.length; i++) {
			variable[i] = variables[i];
		}

		Arrays.sort(variable);

		int inc = 1;
		int sorted_cases = variable.length;

		// Sampling step: with 1000 values and length 100, inc is 10, so indices 0, 10, …, 990 give
		// 100 candidates.
		if (variable.length >= length){

			inc = variable.length/length;
			sorted_cases = length + (variable.length - length*inc);

		}

		int k = 0;
		for (int i = 0; i < variable.length; i = i+inc){

			sorter_version.add(variable[i]);

		}

		Object[] smaller_arra = sorter_version.toArray(new Object[sorter_version.size()]);

		double [] smaller_array = new double [smaller_arra.length];

		for (int i = 0; i < smaller_array.length;i++)
		 smaller_array[i] = Double.parseDouble(smaller_arra[i].toString());

		// Recomputed on the sample size, so minimum 5 on 100 candidates gives 5.0.
		minimum_per = minimum * smaller_array.length / 100.;

		int initial_start = smaller_array.length ;
		int other = 0;
		int initial_increment = (int) minimum_per;
		int value = 0;

		// initial_start is the window size and other is its offset; both shrink or advance after
		// each chosen cut.
		for (int m = 0; m < classes; m++) {

			int total_cases_included = initial_start;
			int inceremnt = Math.max(initial_increment, 1);
			int start_of_new_array = other;

			ArrayList values = new ArrayList();
			ArrayList targeting = new ArrayList();

			double[] main_variable = new double[total_cases_included];

			DescriptiveStatistics statssss = new DescriptiveStatistics();

			for (int i = 0; i < main_variable.length; i++) {
				main_variable[i] = smaller_array[i + start_of_new_array];
			}

			// Only cases at or above the window's first candidate take part, so earlier bins no
			// longer affect the means.
			for (int i = 0; i < variables.length; i++) {

				if (variables[i] >= main_variable[0]) {

					values.add(variables[i]);
					targeting.add(stack[i]);
					statssss.addValue(stack[i]);

				}

			}

			double average = statssss.getMean();

			// move values array list to array

			Object[] Targeta = targeting.toArray(new Object[targeting.size()]);
			Object[] variablesss = values.toArray(new Object[values.size()]);

			double[] variabless = new double[variablesss.length];

			double means[] = new double[Targeta.length];

			for (int i = 0; i < variablesss.length; i++) {
				variabless[i] = Double.parseDouble(variablesss[i].toString());
				means[i] = Double.parseDouble(Targeta[i].toString());
			}

			double[] holding_meandiff = new double[main_variable.length];

			// Stops when the first candidate index already lies past the last 5% of the window.
			if (inceremnt - 1 > main_variable.length - (5 * main_variable.length / 100)){
				System.out.println("broken");
				break;
			}

			// Candidates run from inceremnt-1 up to, but not including, the last 5% of the window.
			// With 100 candidates and an increment of 5, that is indices 4 to 94.
			for (int oime = inceremnt - 1; oime < main_variable.length
					- (5 * main_variable.length / 100); oime++) {

				DescriptiveStatistics statsssss = new DescriptiveStatistics();

				int countakio = 0;

				for (int l = 0; l < variabless.length; l++) {
					if (variabless[l] <= main_variable[oime]) {
						statsssss.addValue(means[l]);
						countakio++;
					}

				}
				double temporary_mean = statsssss.getMean();

				double meandiff = Math.abs(temporary_mean - average);

				// Cuts with 10 or fewer cases on the low side score 0, so tiny groups are never
				// preferred.
				if (countakio <= 10)
					meandiff = 0;

				holding_meandiff[oime] = meandiff;

				System.out.println(main_variable[oime]
						+ " and " + average + " and " + temporary_mean + " and " +  meandiff);

			}

			DescriptiveStatistics stats = new DescriptiveStatistics();

			for (int i = 0; i < holding_meandiff.length; i++) {
				stats.addValue(holding_meandiff[i]);
			}

			double max = stats.getMax();

			// Entries outside the scanned range stay 0. When several candidates tie, the last one
			// wins because value is overwritten.
			for (int oime = inceremnt - 1; oime < main_variable.length
					- (5 * main_variable.length / 100); oime++) {
				if (holding_meandiff[oime] == max) {
					value = oime;
				}
			}

			// An empty window makes main_variable[value] throw, which ends the search here.
			try {
				if (main_variable[value] == main_max) {

					System.out.println("reached max");
					break;
				}
			} catch (Exception e) {
				System.out.println("other exception");
				break;
			}

			int monaki = 0;

			for (int i = 0; i < variables.length; i++) {
				if (variables[i] >= main_variable[value])
					monaki++;

			}

			// Stops if 5% or fewer of all cases would lie above the cut; 1000 cases gives a
			// threshold of 50.
			if (monaki <= (5 * variables.length / 100)) {
				System.out.println(main_variable[value] + " " + monaki + " "
						+ (5 * variables.length / 100) + " "
						+ (variables.length - monaki));
				System.out.println("reached almost max");
				break;
			}

			putall.add(main_variable[value]);

			System.out.println(value + " and " + main_variable[value] + " and " + holding_meandiff[value]);

			// Moves the window past the cut. Size 100 with value 20 leaves 79 candidates starting
			// at offset 21.
			initial_start = initial_start - value - 1;
			other = other + value + 1;

			System.out.println(initial_start + " and " + other);

			if (initial_start < ((int) minimum_per)) {
				System.out.println("exit");
				break;
			}

		}

		// Appended once after the loop, whichever break ended it, so the list always ends with the
		// overall maximum.
		putall.add(main_max);

		atlast = putall.toArray(new Object[putall.size()]);

		all = new double[atlast.length];

		for (int i = 0; i < all.length; i++) {
			all[i] = Double.parseDouble(atlast[i].toString());
		}


	}

	public double[] get_binned_double() {
		return all;
	}

	public Object[] get_binned_Object() {
		return atlast;
	}


}
