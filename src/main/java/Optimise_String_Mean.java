/*
 * Merges categorical labels until only the requested number of distinct labels remain, by
 * repeatedly joining the two categories whose mean numeric targets are closest. Each pass of the
 * loop in Optimizeit rebuilds the distinct labels from the working list and computes each label's
 * mean target. It then orders the labels through SortTableMax, finds the closest pair and relabels
 * their rows with one joined label. The per-row result is left in the public Optimum array, which
 * return_optimum hands back, so Optimizeit must run first.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimise_String_Mean { 
    /**
     * Per-row merged label, parallel to the input rows; null until Optimizeit runs.
     */
    public Object[] Optimum;
    public Optimise_String_Mean(){  
    }

    /**
     * Categorical and target are read by index as parallel arrays, and Optimum is sized from
     * target while being filled from Categorical, so both must have the same length.
     */
    public void Optimizeit(String[] Categorical, double[] target, int bins){

        DecimalFormat decimals = new DecimalFormat( "0.00" );
        Optimum = new Object[target.length];
        // Working copy of the row labels, replaced with the merged labels after each pass.
        ArrayList categoryvar = new ArrayList ();
        for(int i = 0; i < Categorical.length; i++)     {
            categoryvar.add(Categorical[i]);
        }

        // nothing to merge when there are already no more categories than bins
        if(new HashSet<String>(categoryvar).size() <= bins){
            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = Categorical[i];
            }
            return;
        }

        // Sentinel only forces at least one pass; after that it holds the distinct-label count
        // left by the last merge.
        int number = 99999999;
        while(number != bins){  

            String[] categorical = new String[categoryvar.size()];
            categorical = (String[])categoryvar.toArray(categorical);
            Set<String> category = new HashSet<String>();  
            for(int i = 0; i < categorical.length; i++) {
                category.add(categorical[i]);
            }
            String[] Categories = category.toArray(new String[category.size()]);  
            int Categorysize = Categories.length; 

            // Mean target per distinct label, found by scanning every row for each label.
            double[] Averages = new double[Categorysize];
            for(int i = 0; i < Categorysize; i++) {
                DescriptiveStatistics stata = new DescriptiveStatistics();
                for(int l = 0; l < categorical.length; l++) {
                    if (Categories[i].equals(categorical[l])) {
                    stata.addValue(target[l]);
                    }
                }
                Averages[i] = stata.getMean();
            }
            Object[][] classes_and_odds = new Object[Categorysize][2];
            for (int i=0; i<Categorysize; i++) {
                classes_and_odds[i][1] = Averages[i];
                classes_and_odds[i][0] = Categories[i];
            } 

            SortTableMax sort = new SortTableMax();
            sort.sorting(Averages, classes_and_odds, 2);
            Object[][] everything_sorted = sort.value_matrix();

            double[] new_odds = new double[Categorysize]; 
            String[] new_classes = new String[Categorysize]; // classes in the sorted order of their averages
            for (int i=0; i<Categorysize; i++) {
                new_odds[i] = Double.parseDouble(everything_sorted[i][1].toString());
                new_classes[i] = everything_sorted[i][0].toString();
                System.out.println(" the averages for "+ new_classes[i] + " are " +  new_odds[i]);
            }


            // Cells on and below the diagonal stay infinite, so the minimum search below only ever
            // finds a pair with i < j.
            double[][] differences = new double[Categorysize][Categorysize];
            for(int  i= 0; i< Categorysize; i++)  {
               for(int j= 0; j<Categorysize; j++)  {
                    differences[i][j] = Double.POSITIVE_INFINITY;
               }   
            }

            int first = 0,second = 0;

            for(int i=0; i< Categorysize; i++){
             for(int j = i+1;j<Categorysize;j++){
                    // For sorted means 1.0, 1.5 and 4.0 the gaps are 0.5, 3.0 and 2.5, so the
                    // labels at positions 0 and 1 are chosen.
                    differences[i][j] = Math.abs (new_odds[i]-new_odds[j]);
                    System.out.println("the difference of the averages is "+ differences[i][j]);
            }
            }

            DescriptiveStatistics stats = new DescriptiveStatistics();
            for (int k = 0; k < Categorysize; k++) {
                for (int j = 0; j < Categorysize; j++) {
                    stats.addValue(differences[k][j]);
                }
            }
            double min =  stats.getMin();
            System.out.println("the minimum difference is " + min );

            // The break leaves only the inner loop, so on ties the pair kept is the first match in
            // the last row holding the minimum; first is always below second.
            for(int k = 0; k < Categorysize; k++) {
                for(int j = 0; j < Categorysize; j++) {

                    if(differences[k][j] == min){
                    first = k;
                    second = j;
                    break;
                    }
                }   
            }

            System.out.println(" The 2 variables to be binned for n = " + number + " are " + new_classes[first] + " and " + new_classes[second] + " with averages " + new_odds[first] + " and " + new_odds[second] + " and difference " +differences[first][second] );  
            for(int i = 0; i< categorical.length; i++){
                // Rows of both chosen labels get the joined label first_second, e.g. A and B
                // become A_B, which later passes treat as one category.
                if(categorical[i].equals(new_classes[first])||categorical[i].equals(new_classes[second]) ){
                    categorical[i] = new_classes[first] + "_" +  new_classes[second];
                }
            }
            Set<String> new_category = new HashSet<String>();
            categoryvar.clear();

            for(int i = 0; i < categorical.length; i++) {
                categoryvar.add(categorical[i]);
                new_category.add(categorical[i]);
            }

            // Optimum is rewritten on every pass, so it holds the latest merge when the loop
            // stops.
            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = categorical[i];
            }
            // The loop ends only when this count equals bins exactly.
            number = new_category.size();
            
        }   
    }
    /**
     * Returns the array filled by the last Optimizeit call, or null if none has run.
     */
    public Object[] return_optimum(){
        return Optimum;
    }

}
