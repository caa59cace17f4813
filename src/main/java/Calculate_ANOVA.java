/*
 * Splits the continuous values into groups by their target label, with the two arrays read in
 * parallel by index. It returns the one-way ANOVA F value from Commons Math. Any exception, such
 * as Commons Math rejecting fewer than two groups or a group with fewer than two values, yields 0.
 */
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.math3.stat.inference.TestUtils;

public class Calculate_ANOVA {

	public double calculateFstatistic(String[] target, double[] continuous) {

		Set<String> targetal = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			targetal.add(target[i]);
		}
		String Targets[] = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		// Calculate number for each principle component
		int[] principalcount = new int[Targetsize];
		// The group sizes are counted first so that each classValues array can be allocated at its
		// exact length.
		for (int j = 0; j < Targetsize; j++) {
			for (int i = 0; i < target.length; i++) {
				if (Targets[j].equals(target[i])) {
					principalcount[j]++;
				}
			}
		}
		List<double[]> classes = new ArrayList<double[]>();
		for (int k = 0; k < Targetsize; k++) {
			double[] classValues = new double[principalcount[k]];
			int index = 0;
			for (int i = 0; i < target.length; i++) {
				if (Targets[k].equals(target[i])) {
					classValues[index] = continuous[i];
					index++;
				}
			}
			classes.add(classValues);
		}
		
		double fpstat = 0.0;
		try {

			fpstat = TestUtils.oneWayAnovaFValue(classes);
		} catch (Exception e) {
			fpstat = 0;
		}

		return fpstat;
	}


}
