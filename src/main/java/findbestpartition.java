//The automatic partition of the scorecards: "1" training (70% of each value of a 0/1 target, of all rows for a numeric one), "0" validation, the best of several draws
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class findbestpartition {

	// of `random` draws keeps the one whose two parts differ least in the target rate and the covariates' means (in sd)
	public String[] partitionize(double[][] X, double[] y, int random) {
		String[] target = new String[y.length];
		boolean stratified = java.util.Arrays.stream(y).distinct().count() <= 2;
		for (int i = 0; i < y.length; i++) {
			target[i] = stratified ? Double.toString(y[i]) : "all";
		}
		Sample_equal_proportions sampler = new Sample_equal_proportions();
		sampler.random = new java.util.Random(1);
		String[] best = null;
		double bestdifference = Double.MAX_VALUE;
		for (int draw = 0; draw < Math.max(random, 1); draw++) {
			Object[] drawn = sampler.sample(target, 0.7);
			String[] Partitions = new String[drawn.length];
			for (int i = 0; i < drawn.length; i++) {
				Partitions[i] = drawn[i].toString();
			}
			double difference = Math.abs(mean(y, Partitions, "1") - mean(y, Partitions, "0"));
			for (int j = 0; j < (X.length == 0 ? 0 : X[0].length); j++) {
				double[] column = new double[X.length];
				for (int i = 0; i < X.length; i++) {
					column[i] = X[i][j];
				}
				double sd = new DescriptiveStatistics(column).getStandardDeviation();
				if (sd > 0) {
					difference = difference + Math.abs(mean(column, Partitions, "1") - mean(column, Partitions, "0")) / sd;
				}
			}
			if (difference < bestdifference) {
				bestdifference = difference;
				best = Partitions;
			}
		}
		return best;
	}

	private static double mean(double[] values, String[] Partitions, String part) {
		DescriptiveStatistics stats = new DescriptiveStatistics();
		for (int i = 0; i < values.length; i++) {
			if (Partitions[i].equals(part)) {
				stats.addValue(values[i]);
			}
		}
		return stats.getN() == 0 ? 0 : stats.getMean();
	}
}
