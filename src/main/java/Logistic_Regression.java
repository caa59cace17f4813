//logistic regression with its diagnostics: Probit_Regression's code with the fit of Logit_by_MM
public class Logistic_Regression extends Probit_Regression {

	Logit_by_MM fit() {
		return new Logit_by_MM();
	}
}
