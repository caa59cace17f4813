import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Finds up to classes cut points on one numeric variable against a two-category target, picking
 * each cut by the largest information value and then searching again above it.
 */
public class Optimize {

    private double [] all;

    private Object [] atlast;

    /**
     * minimum is a percentage of the sampled values and length the target number of sampled
     * values; results are read back through the getters.
     */
    public void optimizebyiv(double minimum, int classes, double [] variables, String [] stack, int length){


        final DescriptiveStatistics statss = new DescriptiveStatistics();
        for(int i = 0; i<  variables.length; i++) statss.addValue(variables[i]);
        final double main_max = statss.getMax();


        final double minimum_per = minimum*(stack.length)/100;

        final ArrayList putall = new ArrayList();



        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        ArrayList  sorter_version = new ArrayList();
        //sort the original variables
        final double [] variable = new double[variables.length];
        for(int i = 0; i< variable.length; i++) variable[i] = variables[i];
        // The copy is sorted so that variables keeps its caller order, which stays aligned with
        // stack.
        Arrays.sort(variable);
        //check the number of categories in the target variable and quit with error unless there are exactly 2;
        final Set<String> targetal = new HashSet<String>();
        for(int i = 0; i< stack.length; i++) targetal.add(stack[i]);
        // HashSet order decides which category is Targets[0], the one counted as good; it need not
        // be the first one seen in stack.
        final String [] Targets = targetal.toArray(new String[targetal.size()]);
        final int Targetsize = Targets.length;

        // On this early return all and atlast keep their earlier contents, null if never set.
        if(Targetsize!=2){

            JOptionPane.showMessageDialog(null, "Your Stack variable needs to have excactly 2 categories");
                return;
            }

        //set up the array for all the blocks in this round of binning

        int inc = 1;
        int sorted_cases = variable.length;
        if(variable.length >= length){
            // Every inc-th sorted value is kept, e.g. 1050 values with length 100 give inc 10 and
            // 105 kept values; with fewer values than length all are kept.
            inc = (variable.length)/length;
            sorted_cases = length+(variable.length-(length*inc));


        }

        int k = 0;
            //try and condense the number each block contains
        for(int i = 0; i< variable.length; i+=inc) sorter_version.add(variable[i]);


        final Object [] smaller_arra = sorter_version.toArray(new Object[sorter_version.size()]);
        final double [] smaller_array = new double [smaller_arra.length];
        for(int i = 0; i< smaller_array.length; i++) smaller_array[i] = Double.parseDouble(smaller_arra[i].toString());


        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


            // set the minimum per and increment

            double minimum_percent = minimum*(smaller_array.length)/100;

            // set up initial start
            int initial_start = (int) smaller_array.length;
            int other = 0;
            // Example: minimum 5 on 105 kept values gives 5.25, so the first cut index is 4.
            int initial_increment = Math.max(1, (int) minimum_percent);
            int value = 0;

            for(int m = 0; m <classes;m++){


                // initial_start plus other always equals smaller_array.length, so each block runs
                // to the top of the sample.
                int total_cases_included = initial_start;
                int inceremnt = initial_increment;
                int start_of_new_array = other;
                // set up the variables for the first run
                ArrayList  values = new ArrayList ();
                ArrayList  targeting = new ArrayList ();

                // create a new block of appropriate size;

                final double [] main_variable = new double [total_cases_included];

                //add the block to the new variable

                for(int i = 0; i< main_variable.length; i++) main_variable[i] = smaller_array[i+start_of_new_array];

                // select the stack variables corresponding to the new block
                for(int i = 0; i< variables.length; i++){
                    // Rows are picked by raw value, so every row at or above the block's first
                    // value counts, not just sampled ones.
                    if (variables[i]>=main_variable[0]){
                        values.add(variables[i]);
                        targeting.add(stack[i]);
                    }

                }

                final Object [] Targeta = targeting.toArray(new Object[targeting.size()]);
                final Object [] variablesss = values.toArray(new Object[values.size()]);
                final double [] variabless = new double [variablesss.length];
                for(int i = 0; i< variablesss.length; i++) variabless[i] = Double.parseDouble(variablesss[i].toString());



                //make a count of "good and bads"

                final double [] principalcount = new double [Targetsize];
                for(int j = 0; j<Targetsize;j++) {
                    for (int i = 0; i < Targeta.length; i++) {
                        if (Targeta[i].equals(Targets[j])) principalcount[j]+=1;
                    }
                }




                //create an array to hold the information values
                double[] holding_infovalues = new double[main_variable.length];


                //let's test if it is possible to do break the block into two without exceeding the 5% challenge

                if (inceremnt-1>main_variable.length-(5*main_variable.length/100)){
                    System.out.println("broken");
                    break;
                }
                // repeat prolem solving for each cut of the block.
                for(int oime = inceremnt-1; oime < main_variable.length-(5*(main_variable.length)/100); oime++ ){

                    //create counts for above and below the chosen split
                    double low_good = 0;
                    // Cuts run from inceremnt-1 up to, not including, the top 5% of the block by
                    // integer percent; 105 values allow cuts up to index 99.
                    double low_bad = 0;
                    for(int l = 0; l< variabless.length; l++){
                        // A row is low when its value is at or below the cut, so the cut value is
                        // the low bin's upper bound.
                        if(variabless[l]<=main_variable[oime]){
                            if(Targets[0].equals(Targeta[l])){
                                low_good++;
                            }
                            else low_bad++;
                        }
                    }


                    //now for probabilities
                    double prob_low_good = low_good/principalcount[0];
                    // Each share is the part of that category's total falling in the bin.
                    double prob_low_bad = low_bad/principalcount[1];

                    // A zero share, or NaN from 0/0, becomes 0.01 so the logarithm stays finite; a
                    // category's two shares then need not sum to 1.
                    if(!(prob_low_good>0)) prob_low_good = 0.01;
                    if(!(prob_low_bad>0)) prob_low_bad = 0.01;

                    double prob_high_good = (principalcount[0]-low_good)/principalcount[0];
                    double prob_high_bad = (principalcount[1]-low_bad)/principalcount[1];

                    if(!(prob_high_good>0)) prob_high_good = 0.01;
                    if(!(prob_high_bad>0)) prob_high_bad = 0.01;




                    //now let's look at the information values
                    double info_low = Math.log(prob_low_good/prob_low_bad)*(prob_low_good-prob_low_bad);
                    double info_high = Math.log(prob_high_good/prob_high_bad)*(prob_high_good-prob_high_bad);

                    // Each term is non-negative, as the log and the difference share a sign.
                    // Example: low shares 0.3 good, 0.2 bad and high shares 0.7, 0.8 give 0.0405 +
                    // 0.0134 = 0.0539. Cuts leaving 10 or fewer rows above are then scored 0.
                    double information_value = info_low+info_high;


                    //replace all information value calculated if for whatever reason the above bin is very small even if the bellow bin is not.
                    if((principalcount[0]-low_good+principalcount[1]-low_bad)<=10) information_value = 0;

                    //put it in the array holding the values
                    holding_infovalues[oime] = information_value;
                 System.out.println(main_variable[oime]+" and "+low_good+" and "+low_bad+" and "+prob_low_good+" and "+prob_low_bad + " and "+prob_high_good + " and "+prob_high_bad+" and "+information_value);
                }
                //find the max in the running

                DescriptiveStatistics stats = new DescriptiveStatistics();
                for(int i = 0; i< holding_infovalues.length; i++) stats.addValue(holding_infovalues[i]);
                // Indices outside the cut range stay 0 and still take part in the max.
                double max = stats.getMax();

                System.out.println("The max is "+max);


                for(int oime = inceremnt-1; oime < main_variable.length-(5*(main_variable.length)/100); oime++){
                    // The last index holding the max wins, so ties go to the highest cut.
                    if(holding_infovalues[oime]==max)value = oime;
                }




                // A cut at the overall maximum leaves nothing above it, so the search stops
                // without recording it; an exception here also ends the search.
                try{
                    //check if the max is equal to the max in the main variable
                    if(main_variable[value]==main_max) {
                        System.out.println("reached max");
                        break;
                    }
                }
                catch(Exception e){
                    System.out.println("other exception");
                    break;
                }

                //check if the max is withing 5% of the maximum
                int monaki = 0;
                for(int i = 0; i< variables.length;i++){
                    // Counts over all rows, not only the block.
                    if(variables[i]>=main_variable[value]) monaki++;

                }

                // Stops when 5% or fewer of all rows lie at or above the cut, e.g. at most 50 of
                // 1000; that cut is not recorded.
                if(monaki<=5*variables.length/100){
                    System.out.println(main_variable[value]+ " "+monaki+" "+5*variables.length/100+" "+(variables.length-monaki));
                    System.out.println("reached almost max");
                    break;
                }

                //otherwise add the split to the array holding all the splits
                putall.add(main_variable[value]);

                System.out.println(value+" and "+main_variable[value] + " and "+holding_infovalues[value]);

            // The next block starts just after the cut; the two updates keep their sum fixed.
            initial_start = initial_start -value-1;
            other = other+value+1;

                System.out.println(initial_start + " and "+other);


                // Stops once fewer than (int) minimum_percent sampled values remain above the cut.
                if(initial_start<(int) minimum_percent){
                    System.out.println("exit");
                    break;
                    }

                    }

            //put the last max in the array
            putall.add(main_max);
            //put the splits onto the arrays


    atlast = putall.toArray(new Object[putall.size()]);
    // Cuts are non-decreasing and below main_max, which is always appended last, so a result has
    // at most classes+1 upper bin bounds.
    all = new double [atlast.length];
    for(int i = 0; i< all.length; i++) all[i] = Double.parseDouble(atlast[i].toString());


    };

    /**
     * Returns the field itself, so changes by the caller show up in later calls.
     */
    public double [] get_binned_double(){
        return all;
    }
    public Object [] get_binned_Object(){
        return atlast;
    }
}
