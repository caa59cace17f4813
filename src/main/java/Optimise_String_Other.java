/*
 * Reduces a categorical column to exactly bins distinct labels for a two-class target by merging
 * two categories at a time. It merges the pair whose class odds are closest, weighted by how much
 * of each class the two categories hold together. Each pass rebuilds a category-by-class count
 * table from the current labels, derives per-category odds and class shares, scores every pair,
 * merges the lowest-scoring pair under a joined name, and stores the relabelled column in Optimum.
 * return_optimum returns that array, so Optimizeit must be called first. A column with no more
 * distinct labels than bins is copied through unchanged.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimise_String_Other {
    public Object[] Optimum;
    public Optimise_String_Other(){  
    }

    public void Optimizeit(String[] Categorical, String[] target, int bins){

        DecimalFormat decimals = new DecimalFormat( "0.00" );
        // Rows are counted from target, so Categorical must be at least as long as target and is
        // read row for row against it.
        Optimum = new Object[target.length];

        ArrayList categoryvar = new ArrayList ();
        Set<String> cate = new HashSet<String>(); 
        for(int i = 0; i < Categorical.length; i++)     {
            categoryvar.add(Categorical[i]);
            cate.add(Categorical[i]);
        }

        String[] cates = cate.toArray(new String[cate.size()]); 
        if(cates.length <= bins){
            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = Categorical[i].toString();
            }
            return;
        }

        Set<String> targetal = new HashSet<String>();  
        for(int i = 0; i < target.length; i++) {
            targetal.add(target[i]);
        }
        String[] Targets = targetal.toArray(new String[targetal.size()]);  
        int Targetsize = Targets.length;
        int number = 99999999;
        // Row totals per target class, fixed across passes; e.g. 40 rows of one class and 60 of
        // the other give 40.0 and 60.0, in HashSet order.
        double[] principalcount = new double[Targetsize];
         for(int j= 0; j<Targetsize; j++)  {
                for(int i = 0; i<target.length; i++) {
                    if(Targets[j].equals(target[i])) {
                     principalcount[j] = principalcount[j] + 1.0;
                    }
                }
            }

        // Stops only at an exact count. The count starts above bins, and each merge of two
        // different labels lowers it by one.
        while(number != bins){  

            String[] categorical = new String[categoryvar.size()];
            categorical = (String[])categoryvar.toArray(categorical);
            Set<String> category = new HashSet<String>();  
            for(int i = 0; i < categorical.length; i++) {
                category.add(categorical[i]);
            }
            String[] Categories = category.toArray(new String[category.size()]);  
            int Categorysize = Categories.length; 

            // Counts rows for each current label and target class, scanning categories times
            // classes times rows on every pass.
            double[][] Frequencymatrix = new double[Categorysize][Targetsize];

            for(int i= 0; i< Categorysize; i++)  {
               for(int j= 0; j<Targetsize; j++)  {
                    for(int l=0; l<categorical.length; l++) {
                        if(Categories[i].equals(categorical[l]) && Targets[j].equals(target[l])) {
                            Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1.0;
                        }
                    }
               }   
            }

            double[] Odds = new double[Categorysize]; 
            double[] population1 = new double[Categorysize];
            double[] population2 = new double[Categorysize];
            
            for(int i= 0; i< Categorysize; i++)  {
               // Only classes 0 and 1 are read, so target needs at least two distinct values, and
               // which value is class 0 follows HashSet order. Example: 3 rows of class 0 and 1
               // row of class 1 give odds 0.75.
               Odds[i] = Frequencymatrix[i][0]/(Frequencymatrix[i][0] + Frequencymatrix[i][1]);
               // Share of that class's rows falling in the category, plus 0.0001 so a category
               // missing a class still has a positive share.
               population1[i] = Frequencymatrix[i][0]/principalcount[0] + 0.0001;
               population2[i] = Frequencymatrix[i][1]/principalcount[1] + 0.0001;
               System.out.println(Categories[i] + " has odds of " + Odds[i] + " and population of " + Targets[0] +" " + Frequencymatrix[i][0] + " ("+ population1[i] + ")" + " and population of " + Targets[1] + " " + Frequencymatrix[i][1] + " ("+ population2[i] + ")");
            }

            double[][]differences = new double[Categorysize][Categorysize];
            for(int  i= 0; i< Categorysize; i++)  {
               for(int j= 0; j<Categorysize; j++)  {
                    // Unscored cells hold 999.0. Scores are products of nonnegative values, so
                    // these cells win the minimum only if every pair scores at least 999.
                    differences[i][j] = 999.0;
               }   
            }

            int first = 0, second = 0;

            for(int i= 0; i< Categorysize; i++)  {
             for(int j= i+1; j<Categorysize; j++)  {
                    // Score is the odds gap times the pair's summed share of each class, so pairs
                    // with close odds and small groups merge first. Example: odds 0.75 and 0.5,
                    // class-0 shares summing to 0.3 and class-1 shares to 0.2 give 0.25 × 0.3 ×
                    // 0.2 = 0.015.
                    differences[i][j] = Math.abs (Odds[i]-Odds[j])*Math.abs (population1[i]+population1[j])*Math.abs (population2[i]+population2[j]);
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



            // break exits only the inner loop, so on ties the last matching row scanned sets first
            // and second.
            for(int k = 0; k < Categorysize; k++) {
                for(int j = 0; j < Categorysize; j++) {

                    if(differences[k][j] == min){
                    first = k;
                    second = j;
                    break;
                    }
                }   
            }

            System.out.println(" The 2 variables to be binned for n = " + number + " are " + Categories[first] + " and " + Categories[second] + " with odds " + Odds[first] + " and " + Odds[second] + " and difference " +differences[first][second] );

            for(int i = 0; i< categorical.length; i++){
                if(categorical[i].equals(Categories[first])||categorical[i].equals(Categories[second]) ){
                    // The joined label replaces both names in the working column, so the next pass
                    // sees one category fewer.
                    categorical[i] = Categories[first] + "_" +  Categories[second];
                }
            }
            Set<String> new_category = new HashSet<String>();
            categoryvar.clear();

            for(int i = 0; i < categorical.length; i++) {
                categoryvar.add(categorical[i]);
                new_category.add(categorical[i]);
            }

            // Refreshed every pass, so Optimum always holds the latest relabelling when the loop
            // ends.
            for(int i=0; i< Optimum.length; i++) {
                Optimum[i] = categorical[i];
            }
            number = new_category.size();
        }   
    }
    public Object[] return_optimum(){
        return Optimum;
    }

}
