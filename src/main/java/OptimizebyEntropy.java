/*
 * Splits a numeric variable into bins by choosing cut points against a two-label target. It scores
 * each candidate cut by the size-weighted entropy of the labels on both sides, in bits. The sorted
 * variable is sampled down to about length candidates. Each pass picks the lowest score above 0.01
 * within a window, then moves the window past that cut. The pass stops on limits of size, tail
 * share or count. main_max closes the list, which the getters return after optimizebyIgain has
 * run.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class OptimizebyEntropy {

	private double[] all;
	private Object[] atlast;

	/**
	 * stack holds one label per case, at least as long as variables. minimum is a percentage of
	 * sampled candidates.
	 */
	public void optimizebyIgain(double minimum, int classes, double[] variables, String[] stack,
			int length) {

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

		// Finding number of Classes in the stack variable, used for the Entropy calculation
				Set<String> targetal = new HashSet<>();

				for (int i = 0; i < stack.length; i++)
					targetal.add(stack[i]);

				// Targets[0] is counted as good and any other label as bad. The order comes from
				// the HashSet, so which label is first is not fixed.
				String[] Targets = targetal.toArray(new String[targetal.size()]);

				int Targetsize = Targets.length;

				// Returns before any bin is built, leaving all and atlast as they were.
				if (Targetsize != 2) {
					JOptionPane.showMessageDialog(null, "Your Stack variable needs to have excactly 2 categories");
					return;
				}

		int inc = 1;
		int sorted_cases = variable.length;

		if (variable.length >= length) {

			inc = variable.length / length;
			sorted_cases = length + (variable.length - length * inc);

		}

		int k = 0;
		for (int i = 0; i < variable.length; i = i + inc) {

			sorter_version.add(variable[i]);

		}

		Object[] smaller_arra = sorter_version.toArray(new Object[sorter_version.size()]);

		double[] smaller_array = new double[smaller_arra.length];

		for (int i = 0; i < smaller_array.length; i++)
			smaller_array[i] = Double.parseDouble(smaller_arra[i].toString());

		minimum_per = minimum * smaller_array.length / 100.;

		int initial_start = smaller_array.length;
		int other = 0;
		// At least 1, so the scan always starts at index 0 or later.
		int initial_increment = Math.max(1, (int) minimum_per);
		int value = 0;

		for (int m = 0; m < classes; m++) {

			int total_cases_included = initial_start;
			int inceremnt = initial_increment;
			int start_of_new_array = other;

			ArrayList values = new ArrayList();
			ArrayList targeting = new ArrayList();

			double[] main_variable = new double[total_cases_included];

			for (int i = 0; i < main_variable.length; i++) {
				main_variable[i] = smaller_array[i + start_of_new_array];
			}

			for (int i = 0; i < variables.length; i++) {

				if (variables[i] >= main_variable[0]) {

					values.add(variables[i]);
					targeting.add(stack[i]);

				}

			}

			// move values array list to array

			Object[] Targeta = targeting.toArray(new Object[targeting.size()]);
			Object[] variablesss = values.toArray(new Object[values.size()]);

			double[] variabless = new double[variablesss.length];

			for (int i = 0; i < variablesss.length; i++) {
				variabless[i] = Double.parseDouble(variablesss[i].toString());
			}

			// Count how often each stack class occurs in the remaining cases

			double[] principalcount = new double[Targetsize];

			// principalcount holds each label's total among the remaining cases, so the high side
			// follows by subtraction.
			for (int j = 0; j < Targetsize; j++) {
				for (int i = 0; i < Targeta.length; i++) {

					if (Targeta[i].equals(Targets[j])) {
						principalcount[j] += 1;
					}

				}
			}

			double[] holding_Igain = new double[main_variable.length];

			// Stops when the start index is already past the last 5% of the window.
			if (inceremnt - 1 > main_variable.length - (5 * main_variable.length / 100)){
				System.out.println("broken");
				break;
			}

			for (int oime = inceremnt - 1; oime < main_variable.length
					- (5 * main_variable.length / 100); oime++) {

				double low_good = 0;
				double low_bad = 0;

				double high_good = 0;
				double high_bad = 0;

				double low = 0;
				double high = 0;

				double total = 0;

				double prob_low_bad = 0;
				double prob_high_bad = 0;

				double prob_high_good = 0;
				double prob_low_good = 0;

				double weight_low = 0;
				double weight_high = 0;

				double entropy_low = 0;
				double entropy_high = 0;

				double Igain = 0;

				// low_good and low_bad count the cases at or below the candidate. At least the
				// candidate's own case falls here, so low is never 0.
				for (int l = 0; l < variabless.length; l++) {
					if (variabless[l] <= main_variable[oime]) {

						if (Targets[0].equals(Targeta[l]))
							low_good++;

						else
							low_bad++;

					}
				}

				high_good = principalcount[0] - low_good;
				high_bad = principalcount[1] - low_bad;

				low = low_good + low_bad;
				high = high_good + high_bad;

				total = low_good + low_bad + high_good + high_bad;

				weight_low = low / total;
				weight_high = high / total;

				// If high is 0 these give NaN. NaN fails the > 0 tests below, so that side adds no
				// entropy.
				prob_low_bad = low_bad / low;
				prob_low_good = low_good / low;

				prob_high_bad = high_bad / high;
				prob_high_good = high_good / high;

				// For example, low 30 good and 10 bad gives 0.811 bits, weighted by 0.4 to 0.324.
				// High 20 good and 40 bad gives 0.918 bits, weighted by 0.6 to 0.551, for a total
				// of 0.876.
				entropy_low = prob_low_good > 0 ? -prob_low_good * (Math.log(prob_low_good) / Math.log(2.)) : 0;

				entropy_low = prob_low_bad > 0 ? entropy_low - prob_low_bad * (Math.log(prob_low_bad) / Math.log(2.)) : entropy_low;

				entropy_low = entropy_low * weight_low;

				entropy_high = prob_high_good > 0 ? -prob_high_good * (Math.log(prob_high_good) / Math.log(2.)) : 0;

				entropy_high = prob_high_bad > 0 ? entropy_high - prob_high_bad * (Math.log(prob_high_bad) / Math.log(2.)) : entropy_high;

				entropy_high = entropy_high * weight_high;

				Igain = entropy_high + entropy_low;

				// Cuts leaving 10 or fewer cases above score 0, which the 0.01 filter then drops.
				if (high_good+high_bad <= 10) Igain = 0;

				holding_Igain[oime] = Igain;

				System.out.println(main_variable[oime]
						+ " and " + low_good + " and " + low_bad + " and " + high_good + " and "
						+  high_bad + " and " + Igain);

			}

			DescriptiveStatistics stats = new DescriptiveStatistics();

			for (int i = 0; i < holding_Igain.length; i++) {

				// Only values above 0.01 are considered
				if ( holding_Igain[i] > 0.01){
					stats.addValue(holding_Igain[i]);
				}


			}

			// Takes the smallest qualifying score, meaning the purest split. With no score above
			// 0.01, getMin is NaN, nothing matches, and value keeps its earlier index.
			double max = stats.getMin();

			for (int oime = inceremnt - 1; oime < main_variable.length
					- (5 * main_variable.length / 100); oime++) {
				if (holding_Igain[oime] == max) {
					value = oime;
				}
			}

			// An empty window throws on the index and ends the search.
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

			// Stops if the cases at or above the cut make up 5% or less of all cases.
			if (monaki <= (5 * variables.length / 100)) {
				System.out.println(main_variable[value] + " " + monaki + " "
						+ (5 * variables.length / 100) + " "
						+ (variables.length - monaki));
				System.out.println("reached almost max");
				break;
			}

			putall.add(main_variable[value]);

			System.out.println(value + " and " + main_variable[value] + " and " + holding_Igain[value]);

			// The next window starts just after the chosen cut and is smaller by value+1.
			initial_start = initial_start - value - 1;
			other = other + value + 1;

			System.out.println(initial_start + " and " + other);

			if (initial_start < ((int) minimum_per)) {
				System.out.println("exit");
				break;
			}


		}

		// Always appended last, whichever break ended the loop.
		putall.add(main_max);

		atlast = putall.toArray(new Object[putall.size()]);

		all = new double[atlast.length];

		for (int i = 0; i < all.length; i++) {
			all[i] = Double.parseDouble(atlast[i].toString());
		}


	}

	/**
	 * Null until a call gets past the two-label check.
	 */
	public double[] get_binned_double() {
		return all;
	}

	public Object[] get_binned_Object() {
		return atlast;
	}


}
