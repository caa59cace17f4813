/*
 * Fits a two-group linear discriminant. discriminate checks that the target has exactly two
 * categories and groups the observations by category. It sums each group's covariance, scaled by
 * its size minus one, into a within-group scatter matrix. It returns that matrix's inverse times
 * the difference of the two group mean vectors, rescaled by N minus 2. Fields keep the
 * intermediate results, so covariates and Betas stay readable after a call.
 */
import Jama.Matrix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.Covariance;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class New_discriminant {
	
 public double[][] Betas;
 public double[] Target;
 public double[][] covariates;
 private int kapa;
 private int[] Distinct_Values;
 private double[] Grand_Average;
 private double[][] Covariate_Groups;
 private double[][] Holding_Means;
 private double[][] dummy_matrix;
 private Matrix zero_matrix;
 private Matrix one_matrix;
 private Matrix Matrixaki;
 private Matrix Inverse;
 private Matrix Main;
 
	public double[] discriminate(double[] Targets, double[][] covariate){
		
		this.Target=Targets;
		String[] depsa = new String[Targets.length];
		Object[] depsas = new Object[Targets.length];
		
		for (int i=0; i<Targets.length; i++){depsas[i]=Targets[i];depsa[i]=depsas[i].toString();}		
		
		Set<String> targetal = new HashSet<String>();
    	for (int i=0; i<depsa.length; i++){targetal.add(depsa[i]);}
    	// The order of this array fixes which category becomes group 0, and so the sign of the
    	// returned coefficients.
    	Object[] Target = targetal.toArray(new String[targetal.size()]);
    	int Targetsize = Target.length;
    	
    	if (Targetsize != 2) {
	    		JOptionPane.showMessageDialog(null, "Your Target Variable needs to have excactly '2' distinct categories");  
	    		return null;}
    	
    	// Each row gets its target label as a last column, so sorting by that column's index moves
    	// covariates and label together.
    	Object[][] skata = new Object[covariate.length][covariate[0].length + 1];
    	String[][] skatas = new String[covariate.length][covariate[0].length + 1];
    	for (int i =0; i< covariate.length; i++){for (int j =0; j<covariate[0].length; j++){skata[i][j]=covariate[i][j];skatas[i][j]=skata[i][j].toString();}}
    	for (int i =0; i< covariate.length; i++){ skata[i][covariate[0].length]=depsa[i]; skatas[i][covariate[0].length]=skata[i][covariate[0].length].toString();}
    	Arrays.sort(skatas,new Comparators(covariate[0].length));
    	covariates = new double[covariate[0].length][covariate.length];
    	// Transposes into covariates[variable][observation], parsing each string back and turning
    	// a decimal comma into a dot.
    	for (int i = 0; i < covariates.length; i++){for (int j = 0; j < covariates[0].length; j++){covariates[i][j]=Double.parseDouble(skatas[j][i].toString().replaceAll(",", "."));}}
	  	
	  	Distinct_Values = new int[Targetsize];
	    for (int j= 0; j<Targetsize; j++){
	    	for (int i=0; i<depsa.length; i++){
	    		if (Target[j].equals(depsa[i])){Distinct_Values[j]=Distinct_Values[j]+1;}}}
	    
	    Matrixaki = new Matrix(covariates.length, covariates.length, 0.0);
	    kapa=0;
	    Holding_Means=new double[Distinct_Values.length][covariates.length];
	    for (int j =0; j<Distinct_Values.length; j++)
	    {
	    	// Group j is read as the next Distinct_Values[j] sorted observations starting at kapa.
	    	// This relies on the sort placing each category's rows together and in the same order
	    	// as the Target array.
	    	Covariate_Groups = new double[covariates.length][Distinct_Values[j]];
	    	for(int l=0;l<Distinct_Values[j];l++){
		    	for(int k=0;k<(covariates.length);k++)
		    	{
		    		Covariate_Groups[k][l]=covariates[k][kapa+l];}}
	    	
	    	double[][] covariaki = new double[Covariate_Groups[0].length][Covariate_Groups.length];
	    	for (int i=0; i < covariaki.length; i++){for (int g=0; g < covariaki[0].length; g++){covariaki[i][g]=Covariate_Groups[g][i];}}
	    	RealMatrix cov = new Covariance(covariaki).getCovarianceMatrix();
	    	double[][] covari = cov.getData();
	    	double[][] inversecovari = new double[covari[0].length][covari.length];
	    	// Copies the transpose; a covariance matrix is symmetric, so this equals covari.
	    	for (int i=0; i < inversecovari.length; i++){for (int g=0; g < inversecovari[0].length; g++){inversecovari[i][g]=covari[g][i];}}  	
	    	kapa=kapa+Distinct_Values[j];
	    	for(int i=0;i<covariaki[0].length;i++){
	    		DescriptiveStatistics stats = new DescriptiveStatistics();
	    		for(int k=0; k<covariaki.length;k++){stats.addValue(covariaki[k][i]);}
	    		Holding_Means[j][i]=stats.getMean();}
	    	// Adding (n_j - 1) times each sample covariance builds the within-group scatter;
	    	// groups of 4 and 6 give 3*cov0 + 5*cov1.
	    	Matrixaki.plusEquals(new Matrix(inversecovari).timesEquals(Distinct_Values[j]-1));
	    }
	    // Jama throws if the scatter is singular, for example when a covariate is constant within
	    // both groups.
	    Inverse= Matrixaki.inverse();
	    zero_matrix = new Matrix((Holding_Means[0]),(Holding_Means[0]).length);
	    one_matrix = new Matrix((Holding_Means[1]),(Holding_Means[1]).length);
	    
	    Main = Inverse.times(zero_matrix.minus(one_matrix));
	    // Scaling by N minus 2 turns the inverse scatter into the inverse pooled covariance; with
	    // 10 observations the factor is 8.
	    Main.timesEquals(Targets.length-Distinct_Values.length);

	    // Main is a p by 1 column, so its transpose has one row. The reversal leaves that row as
	    // Betas[0], and betakia copies its p coefficients.
	    dummy_matrix = Main.transpose().getArray();
	    Betas = new double[dummy_matrix.length][];
		for (int t = 0; t < dummy_matrix.length; t++){
			Betas[t] = dummy_matrix[dummy_matrix.length - t - 1];}
		
		double[] betakia = new double[Betas[0].length];
		for (int t = 0; t < Betas[0].length; t++){
			betakia[t] = Betas[0][t];}
	    
	   return betakia;
	}

}
