/*
 * Fits a probit model and derives fit statistics from it. regression copies the target and rejects
 * collinear covariates using their tolerance values. It then fits an intercept-only model and the
 * full model through fit(), and keeps their likelihoods, coefficients and tests in fields. The
 * getters and classification_matrix only read those fields, so regression must run first; the
 * getters return the stored arrays themselves.
 */
import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;

/** 
 * This  class is for Probit Regression 
 */
public class Probit_Regression {
     private double BIC =0;
	 private double AIC=0;
	 private double[] Odds;
	 private double[] beta, probabilities,residuals;
	 private double maximumLikelihood=0,Null_maximumLikelihood=0,model_chisquare= 0,p_Value_chisquare=0,Pearson_r2=0,Pseudo_r2=0,
     Cox_snell=0,Nagel=0;
	 private double beta_null=0,wald_null=0,pwald_null=0;
	 private double[] wald_statistics;
	 private double null_likelihood,likelihood;
	 private double[] p_values;
	 double[] TOL,VIF;
	 double[] target;
	   /** 
		 * Here we provide regression features for probit regression
		 * @param dataform_array the array of independent variables
		 * @param target_array the array of target  variables
		 * @param intercept whether the model uses a constant
		 * @param counter the precision of the fitting
		 * @param tolerance the tolerance for multicollinearity detection
		 */
	 public void regression(double[][] dataform_array,double[] target_array,String intercept, double counter,double tolerance) throws MyException {
		 target=new double[target_array.length];
		 for(int i=0;i<target_array.length;i++) target[i]=target_array[i];
		 // A tolerance of zero or below falls back to 0.005, so any covariate whose TOL is at most
		 // 0.005 stops the fit with MyException.
		 if(tolerance<=0.0) tolerance=0.005;
		 VIF_Tolerance VT=new VIF_Tolerance();
		 VT.get_VIF_TOL(dataform_array);
		 TOL=VT.get_TOL();
		 VIF=VT.get_VIF();
		 for(int i=0;i<TOL.length;i++)if(TOL[i]<=tolerance) throw new MyException("High Colinearity is detected in variable "+i+". You may remove it and try again. For now the process will terminate.");
		 // The null model gets an explicit column of ones and intercept "no", so only the constant
		 // is estimated; its Wald statistic and p-value are read at index 0.
		 double[][] double_constant=new double[dataform_array.length][1];
		 for(int i=0;i<double_constant.length;i++) {
			 double_constant[i][0]=1;
		 }
		 Logit_by_MM probit=fit();
		 probit.regression(double_constant,target_array,"no",0.0001);
		 double[] null_beta=probit.getbetas();
		 double[] null_wald=probit.getWald();
		 double[]null_Pwald=probit.getWald_P_Values();
		 double[] null_probabilities=probit.getprobabilities();
		 Null_maximumLikelihood=probit.getMAXIMUMlikelihood();
		 wald_null=null_wald[0];
		 pwald_null=null_Pwald[0];
		 beta_null=null_beta[0];
		 null_likelihood=0;
		 // The log-likelihood is summed as log(p^y(1-p)^(1-y)). For y=1 and p=0.8 the term is log
		 // 0.8, about -0.223; for y=0 it is log 0.2, about -1.609.
		 for(int i=0;i<null_probabilities.length;i++) {
			 null_likelihood=null_likelihood+Math.log(Math.pow(null_probabilities[i],(double)target_array[i])*Math.pow((1-null_probabilities[i]),(1-target_array[i]))) ;
		 }
		 Logit_by_MM logistic=fit();
		 logistic.regression(dataform_array,target_array,intercept,counter);
		 beta=logistic.getbetas();
		 wald_statistics=logistic.getWald();
		 p_values=logistic.getWald_P_Values();
		 probabilities=logistic.getprobabilities();
		 residuals=logistic.getresiduals();
		 Odds=logistic.get_odds();
		 BIC=logistic.getBIC();
		 AIC=logistic.getAIC();
		 maximumLikelihood=logistic.getMAXIMUMlikelihood();
		 likelihood=0;
		 for(int i=0;i<probabilities.length;i++) {
			 likelihood=likelihood+Math.log(Math.pow(probabilities[i],(double)target_array[i])*Math.pow((1-probabilities[i]),(1-target_array[i]))) ;
		 }
		// Cox and Snell R² is 1-exp(2(L0-L1)/n); with n=100, L0=-69.3 and L1=-50 the exponent is
		// -0.386, giving about 0.32. Nagelkerke divides this by 1-exp(2·L0/n), here 0.75, giving
		// about 0.43.
		double number=(null_likelihood-likelihood);
		double power=2.0/probabilities.length;
		Cox_snell=1.0-Math.exp(number*power);
		Nagel=Cox_snell/(1.0-Math.exp(null_likelihood*2.0/probabilities.length));
        // The chi-square is the absolute gap between the fitter's maximum-likelihood values for
        // the full and null models. Pseudo R² expresses it as a share of the null value.
        model_chisquare = Math.abs(maximumLikelihood - Null_maximumLikelihood);
		Pseudo_r2=Math.abs(model_chisquare/Null_maximumLikelihood);
		// The degrees of freedom equal the number of covariate columns in the first row, so
		// dataform_array needs at least one row.
		ChiSquaredDistribution chi=new ChiSquaredDistribution(dataform_array[0].length);
		p_Value_chisquare=1.0-chi.cumulativeProbability(model_chisquare);
		// Pearson R² squares the correlation between the fitted probabilities and the observed 0/1
		// targets.
		double[][] dataformatrix=new double[target_array.length][2];
		for(int i=0;i<target_array.length;i++) {
			dataformatrix[i][0]=probabilities[i];
			dataformatrix[i][1]=target_array[i];
		}
		RealMatrix pear=(new PearsonsCorrelation()).computeCorrelationMatrix(dataformatrix);
		double[][] R=pear.getData();
		double Rcorr=R[0][1];
		Pearson_r2=Rcorr*Rcorr;
		}
	    //the fit of the model: probit here, logit in Logistic_Regression
	    Logit_by_MM fit() {
	    	return new Probit_By_MM();
	    }
	 	    public double[] getVIF() {
	        return VIF;
	     }
	 	    public double[] getTOL() {
	         return TOL;
	      }
	    public double[] getBETA() {
		       return beta;
		    }
	    public double [] getProbabilities() {
	    	return probabilities;
	    }
	    public double [] getResiduals() {
		    	return residuals;
		    }
	    public double [] getWald() {
	    	return wald_statistics;
	    }
	    public double [] getWaldpvalue() {
	    	return p_values;
	    }
	    public double[] getOdds() {
		       return Odds;
		    }
	    /**
	     * Returns the full model's getMAXIMUMlikelihood value, the same quantity used in the
	     * chi-square.
	     */
	    public double getDeviance() {
		       return maximumLikelihood;
		    }
	    public double getAIC() {
		       return AIC;
		    }
	    public double getBIC() {
		       return BIC;
		    }
	    public double getnullDeviance() {
		       return Null_maximumLikelihood;
		    }
	    public double getchisquare() {
		       return model_chisquare;
		    }
	    public double getchisquarepvalue() {
		       return p_Value_chisquare;
		    }
	    public double getnullcosntantbeta() {
		       return beta_null;
		    }
	    public double getnullcosntantwald() {
		       return wald_null;
		    }
	    public double getnullcosntantwaldpvalue() {
		       return pwald_null;
		    }
	    public double getPearsonRsquare() {
		       return Pearson_r2;
		    }
	    public double getPseudoRsquare() {
		       return Pseudo_r2;
		    }
	    public double getCoxSnell() {
		       return Cox_snell;
		    }
	    public double getNagel() {
		       return Nagel;
		    }

	    /**
	     * Rows are predicted classes and columns observed ones. [0][0] counts probabilities above
	     * the cutoff with target 1 and [0][1] those above with any other target. [1][0] counts
	     * probabilities at or below it with a target other than 0, and [1][1] those with target 0.
	     * With cutoff 0.5, p=0.7 and y=0 adds one to [0][1].
	     */
	    public double[][] classification_matrix(double cutoff) {
	    	double firstcategorycount=0,firstcnotfirstcategorycount=0, secondcategorycount=0, secondnotfirstcategorycount=0;
	    	double[][] classification_matrix=new double[2][2];
    	    for (int i=0;i<probabilities.length;i++) {
	    		if(probabilities[i]>cutoff) {
	    			if (target[i]==1) firstcategorycount+=1.0;
	    			else firstcnotfirstcategorycount+=1.0;
	    		}
	    		else {
	    			if (target[i]==0)  secondcategorycount+=1.0;
	    			else secondnotfirstcategorycount+=1.0;
	    		}
	    	}
	    	classification_matrix[0][0]=firstcategorycount;
	    	classification_matrix[0][1]=firstcnotfirstcategorycount;
	    	classification_matrix[1][0]=secondnotfirstcategorycount;
	    	classification_matrix[1][1]=secondcategorycount;
	    	return classification_matrix;
	    }
}
