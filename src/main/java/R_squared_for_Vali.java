/*
 * Scores a validation set against category means supplied by the caller, returning the squared
 * Pearson correlation between each row's looked-up mean and its observed value.
 */
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;

public class R_squared_for_Vali {

    public R_squared_for_Vali() {
      
    }
    public double calculateR(String[] target, double[] continuous,String[] categories,double[] means,double principal_means){
        double[] forrsquare = new double[target.length];
        for (int i = 0; i < forrsquare.length; i++) {
            // A row whose label is not in categories falls back to principal_means, and means must
            // be index-aligned with categories.
            forrsquare[i] = principal_means;
            for (int j = 0; j < categories.length; j++) {
                if (target[i].equals(categories[j])) {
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

        // Any exception from the correlation step, such as having fewer than two rows, yields 0.0
        // instead.
        try {
            RealMatrix pear = new PearsonsCorrelation().computeCorrelationMatrix(dataformatrix);
            double[][] R = pear.getData();
            double Rcorr = R[0][1];
            Rsquare = Rcorr * Rcorr;
        }
        catch (Exception e) {
            Rsquare = 0.0;
        }
         return Rsquare;
        
    }
    
}
