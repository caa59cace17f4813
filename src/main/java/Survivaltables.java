import java.text.DecimalFormat;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Survivaltables {
	private double[] not_dead;
	private double[] dead; 
	private  double[]cumulative_population_left;
	private double[]cumulative_population_Exposed_toRisk;
	private double[] Proportion_dying;
	private double[] Proportion_Surviving;
	private double[] Hazard_Ratio;
	private double[]Hazards_constant;
	private double[]Probability_constant;
	private double[] cluster_high;
	private Object[] clusters;
	/**
	 * This is to calculate the life table for 
	 * survival analysis given the terms, their censor
	 * labels and the number of bins.
	 * 
	 */
    public void survive (double[] term, double[] censor, int bins){
    	DecimalFormat deci= new DecimalFormat("0.00");
    	DescriptiveStatistics Survivalstats= new DescriptiveStatistics();
    	for (int k=0; k<term.length; k++){
    		Survivalstats.addValue(term[k]);
		}
		double max=Survivalstats.getMax();
		double min=Survivalstats.getMin();
		double[] Histo_sortedvalues= Survivalstats.getSortedValues();
		double range=max-min;
		double splitvalue=(range)/(bins);
		//declaring the lower and upper ranges of the non-inclusive data sets
		double[] cluster_low= new double[bins];
		cluster_high= new double[bins];
		
		clusters= new Object[bins];
		Object[]cluster_vaues=new Object[bins];
		for (int i=0;i<bins;i++)
		{
			cluster_vaues[i]=deci.format(min+splitvalue*(i));
			
		}
		for (int i=0; i<bins;i++)
		{
			
			clusters[i]= "["+cluster_vaues[i]+", "+deci.format(min+(splitvalue*(i+1)))+"]";
			cluster_low[i]=(min+splitvalue*(i));
			cluster_high[i]=(min+splitvalue*(i+1));
		}
	     
     String[] Culsterings= new String[Histo_sortedvalues.length];
    //here we determine each term value and place them accordingly into the given bins
     for(int j=0;j<term.length;j++){
    	 for (int i=0;i<bins;i++){
    		 if (term[j]>=cluster_low[i] && term[j]<cluster_high[i]){
    			 Culsterings[j]=clusters[i].toString();
    		 }
    		 else if ( term[j]==max){
    			 Culsterings[j]=clusters[bins-1].toString(); 
    		 }
    	 }
     }
     //Here we begin to perform the frequency table for 
     //the value where censor=0(alive) or 1(terminated)
     double[] principalcount= new double[2];
     for (int j=0;j<2;j++){
    	 for (int i=0;i<censor.length;i++){
    		 if (censor[i]==j){
    			 principalcount[j]++;
    		 }
    	 }
     }
     // here we calculate the various bins in which each value of absences and presences lie within
     // Culsterings are the intervals where the values lie and 
     // Culsteringscount are the number of values falling into each 
     // cluster
    
     double[] Culsteringscount= new double[bins];
     for (int j=0; j<bins;j++){
     	for (int i=0; i<Culsterings.length; i++){
     		if (clusters[j].toString().equals(Culsterings[i])){
     			Culsteringscount[j]++;
     		}
     	}
     }
     
     double[][] Frequencymatrix= new double[bins][2];
     for (int i=0; i<bins; i++){
     	for (int j=0; j<2;j++){
     		for (int l=0; l<Culsterings.length;l++){
     		if (clusters[i].toString().equals(Culsterings[l]) && censor[l]==j){
     			Frequencymatrix[i][j]=Frequencymatrix[i][j]+1;
     		}
     		}
     	}
     }
    
     // Here not_dead is the alive count and dead is the drop-out count
     not_dead= new double[bins];
 	 dead= new double[bins];
     for (int i=0; i<bins; i++){
    	 not_dead[i]=(int)(Frequencymatrix[i][0]);
    	 dead[i]=(int)(Frequencymatrix[i][1]);
     }
     // here we determine to begining of period population
     // which is the population left at the begining of the period
     cumulative_population_left= new double[bins];
     cumulative_population_Exposed_toRisk=new double[bins];
     cumulative_population_left[0]=term.length;
     cumulative_population_Exposed_toRisk[0]=cumulative_population_left[0]-(not_dead[0]/2);
     for (int i=1; i<bins;i++){
    	 cumulative_population_left[i]=cumulative_population_left[i-1]-(not_dead[i-1])-dead[i-1];
    	 cumulative_population_Exposed_toRisk[i]=cumulative_population_left[i]-(not_dead[i]/2);
     }
     //here we add the possible analyses that can be determined from the above 
     Proportion_dying= new double[bins];
     Proportion_Surviving= new double[bins];
     Hazard_Ratio= new double[bins];
     for (int i=0;i<bins;i++){
    	 Proportion_dying[i]=((dead[i])/(cumulative_population_Exposed_toRisk[i]));
    	 Proportion_Surviving[i]=1-Proportion_dying[i];
    	 Hazard_Ratio[i]=(2*Proportion_dying[i])/(1+Proportion_Surviving[i]);
     }
     //we now try to group each value of the data set for which a hazard was calculated 
     // to see if effects were equivelant on all
     
     Hazards_constant= new double[censor.length];
     Probability_constant=new double[censor.length];
     for (int j=0; j<(term.length); j++){
    	 for (int i=0; i<bins; i++){
    		 if (term[j]>=cluster_low[i] && term[j]<cluster_high[i]){
    			 Hazards_constant[j]=Hazard_Ratio[i];
    			 Probability_constant[j]=Proportion_dying[i];
    		 }
    		 else if (term[j]==max){
    			Hazards_constant[j]=Hazard_Ratio[bins-1];
    			Probability_constant[j]=Proportion_dying[bins-1];
    		 }
    	 }
     }
    }
   //this is to return the surviverors in a row
public double[] Survivors(){
	return not_dead ;
}
//this is to return the dead in the various rows
public double[] Dead(){
	return dead;
}
//this is to return the difference between the population left and 
// the Goners for each row	
public double[]  Population_Left(){
	return cumulative_population_left;
}
//this is to observe the exposure of the population neform censoring
public double[] Population_exposed(){
	return cumulative_population_Exposed_toRisk;
}
// helps quantify the proportion of people dying in each time segment
public double[] proportion_deceased(){
	return Proportion_dying;
}
// Help quantify the probability of a perso not dying in a given segment
public double[] proportion_alive(){
	return Proportion_Surviving;
}
//helps determine the hazard of dying in each segment
public double[] proportional_Hazard(){
	return Hazard_Ratio;
}
public Object[] Clusters(){
	return clusters;
}
public double[] Hazards_constants(){
	return Hazards_constant;
}
public double[] Probability_constants(){
	return Probability_constant;
}
public double[] High_Value(){
	return cluster_high;
}
//this is to build the life table model from the calculated values
public DefaultTableModel SurvivalTable(int bins){
	DecimalFormat deci= new DecimalFormat("0.00");
	Object[] not_deads= new Object[bins];
	Object[] deads= new Object[bins];
	Object[] cumulative_population_lefts= new Object[bins];
	Object[]cumulative_population_Exposed_toRisks= new Object[bins];
	Object[] Proportion_dyings= new Object[bins];
	Object[] Proportion_Survivings= new Object[bins];
	Object[] Hazard_Ratios= new Object[bins];
	for(int i=0;i<bins;i++){
		not_deads[i]=deci.format((not_dead[i]));
		deads[i]=deci.format((dead[i]));
		cumulative_population_lefts[i]=deci.format((cumulative_population_left[i]));
		cumulative_population_Exposed_toRisks[i]=deci.format((cumulative_population_Exposed_toRisk[i]));
		Proportion_dyings[i]=deci.format((Proportion_dying[i]));
		Proportion_Survivings[i]=deci.format((Proportion_Surviving[i]));
		Hazard_Ratios[i]=deci.format((Hazard_Ratio[i]));
		
	}
	DefaultTableModel modelsa= new DefaultTableModel(); 
		modelsa.addColumn("Term_Segments",clusters);
		modelsa.addColumn("Survivors",not_deads);
		modelsa.addColumn("Goners",deads);
		modelsa.addColumn("cum_Population",cumulative_population_lefts);
		modelsa.addColumn("Exposed",cumulative_population_Exposed_toRisks);
		modelsa.addColumn("Proportion_Terminating",Proportion_dyings);
		modelsa.addColumn("Proportion_Surviving", Proportion_Survivings);
		modelsa.addColumn("Class_Hazards",Hazard_Ratios);
	
	return modelsa;
}
	
	}
