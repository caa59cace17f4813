/*
 * Splits a numeric variable into percentile bands and passes them, with a target array, to a
 * fixed-bin routine whose result is returned. The band count, source, is first capped by the
 * target length divided by minimum and by the number of distinct values, and bins is kept below
 * it. Percentile cut points plus the minimum and maximum are deduplicated, sorted and paired into
 * lower and upper bounds. Create_Class_from_doubles labels each value by band before its classes
 * are read back.
 */
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimize_Fixed_Bins {

	/**
	 * Band bounds from the latest call, where low[i] and high[i] are adjacent sorted cut points.
	 */
	private double[] percentile_values_low;
	private double[] percentile_values_high;
	private Object[] result;

	public Object[] fixed_bin_optimize(double[] variable, double[] target_histo, int bins,
			double source, double minimum, String Variables) {

		// This transforms bins to max possible

		double checked_bins = target_histo.length / minimum;

		// For example, 1000 target rows with minimum 50 cap source at 20.
		if (checked_bins < source){
			source = checked_bins;
		}

		// Stays 0 only when every target value is 0 or 1, which selects Fixed_Bin_Gini below.
		int test = 0;

		// This checks for binomial target
		for (int i = 0; i < target_histo.length; i++)
			if (target_histo[i] != 0. && target_histo[i] != 1.) {
				test = 10;
				break;
			}

		String[] categorical = new String[variable.length];
		Object[] categoricalaki = new Object[variable.length];
		for (int i = 0; i < categorical.length; i++) {
			categoricalaki[i] = variable[i];
			categorical[i] = categoricalaki[i].toString();

		}

		// Distinct values are counted by their string form.
		Set<String> category = new HashSet<>();

		for (int i = 0; i < categorical.length; i++){
			category.add(categorical[i]);
		}

		String[] Categories = category.toArray(new String[category.size()]);

		int Categorysize = Categories.length;

		double[] cat = new double[Categories.length];

		for (int i = 0; i < cat.length; i++)
			cat[i] = Double.parseDouble(Categories[i]);

		Arrays.sort(cat);

		// If there are no more categories than source bins, use the number of categories
		if (Categorysize <= source){
			source = Categorysize;
		}
		// If bins reach the source count, use one less than the source count
		if (bins >= source) {
			// For example, source 5 and bins 5 give bins 4.
			bins = (int) source-1;
			JOptionPane.showMessageDialog(null, " The number of chosen bins was reduced due to anomalities in the data preparation requirements.");
		}

		 if (source<1.){
	        	source=1.;
	        }

			DecimalFormat twoDForm = new DecimalFormat("0.00");

			DescriptiveStatistics Histostats = new DescriptiveStatistics();

			// Only the first target_histo.length values of variable feed the statistics.
			for (int k = 0; k < target_histo.length; k++) {
				Histostats.addValue(variable[k]);
			}

			double max = Histostats.getMax();
			double min = Histostats.getMin();

			// With source 4 the percentiles are 25, 50, 75 and 100, and the 100th equals max.
			double equal_splitvalue = 100. / source;
			// Potential bins
			Set<String> division = new HashSet<>();

			// Keeping cut points in a string set drops repeated percentiles, so heavily tied data
			// yields fewer bands than source.
			Object minime = min;
			division.add(minime.toString());


			// Calculating percentile
			for (int i = 0; i < (int) source; i++) {

				Object something = Histostats.getPercentile(equal_splitvalue * (i+1));
				division.add(something.toString());

			}

			Object maxim = max;
			division.add(maxim.toString());


			String[] divisiona = division.toArray(new String[division.size()]);

			int divisionasize = divisiona.length;

			double [] cutdoublevalues = new double[divisionasize];

			for (int i = 0; i < cutdoublevalues.length; i++)
				cutdoublevalues[i] = Double.parseDouble(divisiona[i].replaceAll(",", "."));

			Arrays.sort(cutdoublevalues);

			// Distribute the sorted cut points into lower and upper bounds of each band
			percentile_values_low = new double[divisionasize - 1];
			percentile_values_high = new double[divisionasize - 1];

			// Five sorted cuts a<b<c<d<e give bands a–b, b–c, c–d and d–e.
			for (int i = 0; i < divisionasize - 1; i++) {
				percentile_values_low[i] = cutdoublevalues[i];
			}
			for (int i = 1; i < divisionasize; i++) {
				percentile_values_high[i - 1] = cutdoublevalues[i];
			}


			// Call the Cutting Function ------------------------- This is done to create the cuts
			Create_Class_from_doubles ccfd = new Create_Class_from_doubles();
			 String[] transformed = ccfd.cut(percentile_values_low, percentile_values_high, variable, max, Variables);
			// Cut in classes using the percentile vectors

			String[] sorted_classes = ccfd.getclasses();

			if (test == 0) {
			Fixed_Bin_Gini op = new Fixed_Bin_Gini();
			result = op.play(sorted_classes, target_histo, transformed, bins);
			}

			else {

			Fixed_Bin_Gini_With_Mean ops = new Fixed_Bin_Gini_With_Mean();
			result = ops.play(sorted_classes, target_histo, transformed, bins);


			}

			return result;

			}
}
