/*
 * Measures how much of a numeric column's variance a categorical column explains. Each row gets
 * the mean of its category, and the method returns the squared Pearson correlation between those
 * fitted means and the observed values. The category means come from the same data being scored.
 */
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class R_Squared {

    public R_Squared() {

    }

    /**
     * target and continuous are paired by index, and continuous must be at least as long as
     * target.
     */
    public double calculateR(String[] target, double[] continuous) {

        Set<String> targetal = new HashSet<String>();
        for (int i = 0; i < target.length; i++) {
            targetal.add(target[i]);
        }
        // The set's iteration order is arbitrary, but Targets fixes one order so that
        // principalcount and means share its indices.
        String[] Targets = targetal.toArray(new String[targetal.size()]);
        int Targetsize = Targets.length;
        int[] principalcount;
        principalcount = new int[Targetsize];
        for (int j = 0; j < Targetsize; j++) {
            for (int i = 0; i < target.length; i++) {
                if (Targets[j].equals(target[i])) {
                    principalcount[j]++;
                }
            }
        }
        double[] means = new double[Targetsize];
        /* Store the means of continuous data in the groups */
        for (int k = 0; k < Targetsize; k++) {
            // The array is sized by the count from the previous pass, so var never runs past its
            // end.
            double[] Variable_1 = new double[principalcount[k]];
            int var = 0;
            for (int i = 0; i < target.length; i++) {
                if (Targets[k].equals(target[i])) {
                    Variable_1[var] = continuous[i];
                    var++;
                }
            }
            DescriptiveStatistics stats1 = new DescriptiveStatistics();

            /* Calculate the mean for this group. */
            for (int i = 0; i < Variable_1.length; i++) {
                stats1.addValue(Variable_1[i]);
            }
            means[k] = stats1.getMean();
        }
        double[] forrsquare = new double[target.length];

        // For example, labels {a,a,b} with values {1,3,5} give means a=2 and b=5, so the fitted
        // values are {2,2,5}; their correlation with {1,3,5} is about 0.866, so R squared is 0.75.
        for (int i = 0; i < forrsquare.length; i++) {
            for (int j = 0; j < Targetsize; j++) {
                if (target[i].equals(Targets[j])) {
                    forrsquare[i] = means[j];
                    break;
                }
            }

        }
        double[][] dataformatrix = new double[forrsquare.length][2];
        for (int i = 0; i < forrsquare.length; i++) {
            dataformatrix[i][0] = forrsquare[i];
            dataformatrix[i][1] = continuous[i];
        }
        double Rsquare = 0.0;
        double fpstat = 0.0;

        try {
            RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
            double[][] R = pear.getData();
            // The off-diagonal entry of the 2x2 matrix is the correlation between the fitted and
            // observed columns.
            double Rcorr = R[0][1];
            Rsquare = Rcorr * Rcorr;
        }
        catch (Exception e) {
            Rsquare = 0.0;
        }
        return Rsquare;

    }

}
