/*
 * componize takes the covariance matrix of the columns, decomposes it and orders the eigenpairs by
 * descending eigenvalue. It keeps the sorted values, their shares and the vectors in three fields.
 * The getters hand those arrays back as they are: null before the first call, and replaced by each
 * later call.
 */
import java.util.Arrays;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.stat.correlation.Covariance;

//principal components of data[case][variable]: eigenvalues (variances), their shares and eigenvectors
//[component][variable] of the covariance matrix, largest eigenvalue first
public class PCA_by_MM {

	private double[] Eigenvalues;
	private double[] Proportions;
	private double[][] EigenVecor;

	public void componize(double[][] data) {
		EigenDecomposition eigen = new EigenDecomposition(new Covariance(data).getCovarianceMatrix());
		double[] values = eigen.getRealEigenvalues();
		int p = values.length;
		Integer[] order = new Integer[p];
		for (int k = 0; k < p; k++)
			order[k] = k;
		// Sorting indices rather than values keeps each eigenvector with its eigenvalue;
		// eigenvalues 1 and 3 give order [1, 0], Eigenvalues [3, 1] and Proportions [0.75, 0.25].
		Arrays.sort(order, (a, b) -> Double.compare(values[b], values[a]));
		double total = 0;
		for (double v : values)
			total += v;
		Eigenvalues = new double[p];
		Proportions = new double[p];
		EigenVecor = new double[p][];
		for (int k = 0; k < p; k++) {
			Eigenvalues[k] = values[order[k]];
			Proportions[k] = values[order[k]] / total;
			EigenVecor[k] = eigen.getEigenvector(order[k]).toArray();
		}
	}

	public double[] getsorted_Eigenvalues() {
		return Eigenvalues;
	}

	public double[] getsorted_Proportions() {
		return Proportions;
	}

	public double[][] getsorted_EigenVecor() {
		return EigenVecor;
	}
}
