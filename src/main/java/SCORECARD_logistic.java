//The WoE scorecard of SCORECARD_Probit with a logistic regression (Logit_by_MM) as its model: SCORECARD_logisticvali without the partition
public class SCORECARD_logistic extends SCORECARD_Probit {

    public SCORECARD_logistic() {
        kind = "Logistic";
    }

    double[] fit(double[][] X, double[] dep, double precision) throws Exception {
        Logit_by_MM logit = new Logit_by_MM();
        logit.regression(X, dep, "yes", precision);
        return logit.getbetas();
    }
}
