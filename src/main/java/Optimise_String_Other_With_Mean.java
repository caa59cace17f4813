/*
 * Merges categorical labels until the requested number of distinct labels remain. On each pass it
 * joins the pair whose score is lowest, the score being based on the gap between the two labels'
 * mean targets and their combined share of rows. Targets arrive as strings and are parsed to
 * doubles, so each must hold a number. Every pass recounts labels from the working list, scores
 * all pairs, relabels the winning pair's rows with one joined label and copies the labels into
 * Optimum, which return_optimum returns after Optimizeit has run.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimise_String_Other_With_Mean { 
    public Object[] Optimum;
    public Optimise_String_Other_With_Mean(){  
    }


         /**
          * Categorical and target are parallel by index; Optimum takes target's length but is
          * filled from Categorical, so the lengths must match.
          */
         public void Optimizeit(String[] Categorical, String[] target, int bins){
       int number = 99999999;
        DecimalFormat decimals = new DecimalFormat( "0.00" );
        Optimum = new Object[target.length];
        
        ArrayList categoryvar = new ArrayList ();
        Set<String> cate = new HashSet<String>(); 
        for(int i = 0; i < Categorical.length; i++)     {
            categoryvar.add(Categorical[i]);
            cate.add(Categorical[i]);
        }
        String[] cates = cate.toArray(new String[cate.size()]); 

        // When the input already has no more distinct labels than bins, the labels are copied
        // unchanged.
        if(cates.length <= bins){
            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = Categorical[i].toString();
            }
            return;
        }


        // Each pass joins one pair; the loop stops only when the distinct count equals bins
        // exactly.
        while(number != bins){  

            String[] categorical = new String[categoryvar.size()];
            categorical = (String[])categoryvar.toArray(categorical);
            Set<String> category = new HashSet<String>();  
            for(int i = 0; i < categorical.length; i++) {
                category.add(categorical[i]);
            }
            // Label order comes from HashSet iteration, so which label leads a joined name follows
            // that order, not the means.
            String[] Categories = category.toArray(new String[category.size()]);  
            int Categorysize = Categories.length; 

            // Row count per label, kept as double for the share computed below.
            double[] principalcount = new double[Categorysize];

            for(int j= 0; j<Categorysize; j++)  {
                for(int i = 0; i<categorical.length; i++) {
                    if(Categories[j].equals(categorical[i])) {
                     principalcount[j] = principalcount[j] + 1.0;
                    }
                }
            }

            double[] Averages = new double[Categorysize];
            double[] population = new double[Categorysize];
            for(int i = 0; i < Categorysize; i++) {
                DescriptiveStatistics stakaman = new DescriptiveStatistics();
                for(int j = 0; j < categorical.length; j++) {
                    if (Categories[i].equals(categorical[j])) {
                    stakaman.addValue(Double.parseDouble(target[j]));
                    }
                }
                Averages[i] = stakaman.getMean();
                // Share of all rows plus 0.0001; e.g. 5 of 10 rows gives 0.5001.
                population[i] = principalcount[i]/categorical.length + 0.0001;
                System.out.println(Categories[i] + " has average of " + Averages[i] + " and population of " + population[i]);
            }

            double[][] differences = new double[Categorysize][Categorysize];
            for(int  i= 0; i< Categorysize; i++)  {
               for(int j= 0; j<Categorysize; j++)  {
                    // MAX_VALUE on and below the diagonal keeps those cells out of the minimum, so
                    // only pairs with i < j compete.
                    differences[i][j] = Double.MAX_VALUE;
               }   
            }

            int first = 0,second = 0;

            for(int i=0; i< Categorysize; i++){
             for(int j = i+1;j<Categorysize;j++){
                    // The score is twice the mean gap times the summed shares. For example, means
                    // 1 and 2 with shares 0.5001 and 0.1001 score 2 * 1 * 0.6002 = 1.2004, so
                    // small or close categories merge first.
                    differences[i][j] = 2.0*Math.abs (Averages[i]-Averages[j])*Math.abs (population[i]+population[j]);
                    System.out.println("the manipulated difference of the odds is "+ differences[i][j]);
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

            // The break exits only the inner loop, so with ties the kept pair is the first match
            // in the last row holding the minimum.
            for(int k = 0; k < Categorysize; k++) {
                for(int j = 0; j < Categorysize; j++) {

                    if(differences[k][j] == min){
                    first = k;
                    second = j;
                    break;
                    }
                }   
            }

            System.out.println(" The 2 variables to be binned for n = " + number + " are " + Categories[first] + " and " + Categories[second] + " with averages " + Averages[first] + " and " + Averages[second] + " and difference " +differences[first][second] );  

            for(int i = 0; i< categorical.length; i++){
                if(categorical[i].equals(Categories[first])||categorical[i].equals(Categories[second]) ){
                    // Rows of both labels take the joined name first_second, which the next pass
                    // counts as one label.
                    categorical[i] = Categories[first] + "_" +  Categories[second];
                }
            }
            Set<String> new_category = new HashSet<String>();
            categoryvar.clear();

            for(int i = 0; i < categorical.length; i++) {
                categoryvar.add(categorical[i]);
                new_category.add(categorical[i]);
            }

            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = categorical[i];
            }
            // Distinct count after the merge, which the loop compares against bins.
            number = new_category.size();
            
            
        }   
    }
    /**
     * Returns the labels from the last Optimizeit call, or null before any call.
     */
    public Object[] return_optimum(){
        return Optimum;
    }

}
