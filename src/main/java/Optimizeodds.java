/*
 * Splits a numeric variable into ordered bins. Each cut point is placed where the two-label ratio
 * below the cut departs most from the ratio among the values still above the previous cut.
 * optimizebyodds sorts a copy of the values and thins it to about length candidate cuts. It then
 * repeatedly scans a window of candidates, keeps the best cut and slides the window past it,
 * stopping after classes rounds or when a stop rule fires. The cuts, followed by the overall
 * maximum, are stored in the fields that the two getters return.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public  class Optimizeodds{
/**
 * Cut points as doubles, with the overall maximum last; null until a call of optimizebyodds
 * reaches its end, and left as before by a run that returns at the two-label check.
 */
private double all[];
	/**
	 * The same cut points as boxed values, in the same order as all.
	 */
	private Object[] atlast;
	
	
	
	
	/**
	 * minimum is a percentage of the thinned candidates that sets both the first candidate index
	 * tried and the smallest window allowed; stack holds one label per entry of variables, at the
	 * same index.
	 */
	public void optimizebyodds(double minimum,int classes,double[] variables,String[] stack,int length){

		DescriptiveStatistics statss=new DescriptiveStatistics();

		for (int i=0;i<variables.length;i++){
			statss.addValue(variables[i]);

		}	
		// Overall maximum of the raw values; choosing it as a cut ends the run, and it closes the
		// output list.
		double main_max=statss.getMax();

		double minimum_per=(minimum*stack.length)/100; 
		ArrayList<Object> putall=new ArrayList<Object>();
		ArrayList<Object> sorter_version=new ArrayList<Object>();



		// Sorting a copy keeps variables in its own order, which must stay aligned with stack for
		// the label counts below.
		double[] variable=new double[variables.length];
		for (int i=0;i<variable.length;i++){
			variable[i]=variables[i];

		}

		//sorting for the first time

		Arrays.sort(variable);


		//checking if the number of values in stack is equal to 2

		Set<String> targetal=new HashSet<String>();

		for (int i=0;i<stack.length;i++){
			targetal.add(stack[i]);


		}

		// The order of the two labels comes from HashSet iteration, so which label is Targets[0],
		// the numerator of every ratio, is not tied to input order.
		String Targets[] = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		if(Targetsize!=2){
			JOptionPane.showMessageDialog(null,"Your Stack variable needs to have excactly 2 categories"); 
			return;
		}
		//dicsritizing numeric array into small arrays of specific length
		int inc=1;
		int sorted_cases=variable.length;

		// Thinning step: with 1000 values and length 100, inc is 10 and every tenth sorted value
		// is kept, giving 100 candidates; with fewer values than length, inc stays 1 and all are
		// kept.
		if (variable.length>=length){
			inc=variable.length/length;
			sorted_cases=(length+(variable.length-(length*inc)));


		}

		int k=0;
		for (int i=0;i<variable.length;i+=inc){
			sorter_version.add(variable[i]);


		}

		Object[] smaller_arra=sorter_version.toArray(new Object[sorter_version.size()]);
		double[] smaller_array=new	double[smaller_arra.length];
		for (int i=0;i<smaller_array.length;i++){
			smaller_array[i]=Double.parseDouble(smaller_arra[i].toString());


		}
		minimum_per=(minimum*smaller_array.length)/100;

		int initial_start=smaller_array.length;
		int other=0;
		// At least 1, so a small minimum still lets the scan start at index 0; with 100 candidates
		// and minimum 5 the scan starts at index 4.
		int initial_increment=Math.max(1, (int) minimum_per);
		int value=0;

		// Each round works on the window of initial_start candidates starting at index other, and
		// that window shrinks past each chosen cut.
		for (int m=0;m<classes;m++){

			final int total_cases_included=initial_start;
			final int inceremnt=initial_increment;
			final int start_of_new_array=other;

			ArrayList<Object> values=new ArrayList<Object>();
			ArrayList<Object> targeting=new ArrayList<Object>();


			double[] main_variable=new double[total_cases_included];

			for (int i=0;i<main_variable.length;i++){
				main_variable[i]=smaller_array[i+start_of_new_array];


			}

			// Only original values at or above the window's lowest candidate take part in this
			// round, with their labels kept at matching positions.
			for (int i=0;i<variables.length;i++){

				if (variables[i]>=main_variable[0]){
					values.add(variables[i]);
					targeting.add(stack[i]);






				}

			}





			Object[] Targeta=targeting.toArray(new Object[targeting.size()]);
			Object[] variablesss=values.toArray(new Object[values.size()]);

			double variabless[]=new double[variablesss.length];
			for (int i=0;i<variablesss.length;i++){
				variabless[i]=Double.parseDouble(variablesss[i].toString());

			}






			double[] principalcount=new double[Targetsize];

			for (int j=0;j<Targetsize;j++){
				for (int i=0;i<Targeta.length;i++){
					if (Targeta[i].equals(Targets[j])){
						principalcount[j]=principalcount[j]+1.0;
					}
				}
			}



			// Baseline ratio of first to second label among those values; with doubles a zero
			// second count gives Infinity instead of an exception.
			double odds=(principalcount[0]/principalcount[1]);

			double[] holding_odds=new double[main_variable.length];




			if (inceremnt-1>main_variable.length-(((5*main_variable.length)/100))){
				System.out.println("broken");
				break;
			}




			// Candidates in the top 5% of the window are never tried; with 100 candidates the last
			// index tried is 94.
			for (int oime=inceremnt-1;oime<main_variable.length-(((5*main_variable.length)/100));oime++){



				double low_good=0.0;
				double low_bad=0.0;



				for (int l=0;l<variabless.length;l++){
					if (variabless[l]<=main_variable[oime]){

						if (Targets[0].equals(Targeta[l])){
							low_good=low_good+1.0;

						}
						else{
							low_bad=low_bad+1.0;
						}

					}

				}
				// Distance of the below-cut ratio from the baseline; a cut leaving 10 or fewer
				// cases above it scores 0.
				double current_odds=Math.abs((low_good/low_bad)-odds);

				double odds_fiff=current_odds;
				if ((principalcount[0]-low_good)+(principalcount[1]-low_bad)<=10){
					odds_fiff=0.0;
				}






				holding_odds[oime]=odds_fiff;







				System.out.println(main_variable[oime]+" and " +low_good+" and "+low_bad+" and "+ (odds_fiff));


			}



			DescriptiveStatistics stats=new DescriptiveStatistics();

			// Indices outside the scanned range stay 0 in holding_odds and still take part in the
			// maximum.
			for (int i=0;i<holding_odds.length;i++){
				stats.addValue(holding_odds[i]);

			}	
			double max=stats.getMax();
			double maxs = max;

			// With ties the last matching index is kept, that is, the highest tying cut.
			for (int oime=inceremnt-1;oime<main_variable.length-(((5*main_variable.length)/100));oime++){
				if (holding_odds[oime]==maxs){
					value=oime;


				}
			}	






			try{
				if (main_variable[value]==main_max){
					System.out.println("reached max");

					break;
				}


			}
			catch (Exception e) {
				System.out.println("other exception");
				break;

			}








			int monaki=0;

			for (int i=0;i<variables.length;i++){
				if(variables[i]>=main_variable[value]){          //STOPPING AT 5% OF THE CASES OF THE ACTUAL VARIABLE

					monaki++;

				}




			}

			// Stops when 5% or fewer of all original values lie at or above the chosen cut, e.g.
			// 50 or fewer out of 1000.
			if(monaki<=(5*variables.length)/100){
				System.out.println(main_variable[value]+" "+monaki+" "+((5*variables.length)/100)+" "+(variables.length-monaki)); 
				System.out.println("reached almost max");
				break;

			}















			putall.add(main_variable[value]);
			System.out.println(value+" and " +main_variable[value]+" and "+ holding_odds[value]);



			// The next window starts just after the chosen cut, so later rounds only consider
			// higher candidates.
			initial_start=initial_start-value-1;
			other=other+value+1;






			System.out.println(initial_start+" and " +other);







			if(initial_start<(int)minimum_per){

				System.out.println("exit");
				break;
			}






		}

		// The maximum is appended as the upper edge of the last bin on every run that gets past
		// the two-label check.
		putall.add(main_max);
		atlast=putall.toArray(new Object[putall.size()]);
		all=new double[atlast.length];
		for(int i=0;i<all.length;i++){
			all[i]=Double.parseDouble(atlast[i].toString());


		}





	}



	public double[] get_binned_double (){

		return all;



	}


	public Object[] get_binned_Object (){

		return atlast;
	}


}
