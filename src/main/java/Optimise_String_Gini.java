/*
 * Reduces a categorical column to at most bins distinct labels by merging two categories at a time
 * into one joined label. At each step it picks the pair whose trial merge scores best under
 * GetGenieCategorical.getgenie against the target column. Optimizeit fills the public Optimum
 * array with the relabelled column, one entry per row, and return_optimum hands back that same
 * array, so Optimizeit must run first. When the column already has no more distinct labels than
 * bins, the input labels are copied through unchanged.
 */
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Optimise_String_Gini { 
    /**
     * Result of the latest Optimizeit call, sized to the target length; null until Optimizeit has
     * run.
     */
    public Object[] Optimum;
    public Optimise_String_Gini(){  
    }

    public void Optimizeit(String[] Categorical, String[] target, int bins){

        DecimalFormat decimals = new DecimalFormat( "0.00" );
        // Rows are counted from target, so Categorical must be at least as long as target and is
        // read row for row against it.
        Optimum = new Object[target.length];
        
        Set<String> cate = new HashSet<String>();  
        // Working copy of the column labels; rewritten after each merge and reread at the top of
        // every pass.
        ArrayList categoryvar = new ArrayList ();
        for(int i = 0; i < Categorical.length; i++)     {
            categoryvar.add(Categorical[i]);
            cate.add(Categorical[i]);
        }
        String[] cates = cate.toArray(new String[cate.size()]); 

        // Example: three distinct labels with bins 3 return here with no merging.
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

        // Starts above any realistic bins so the loop runs at least once; after each merge it is
        // replaced by the distinct label count.
        int number = 99999999;

        while(number > bins){  

            String[] categorical = new String[categoryvar.size()];
            categorical = (String[])categoryvar.toArray(categorical);

            Set<String> category = new HashSet<String>();  
            for(int i = 0; i < categorical.length; i++) {
                category.add(categorical[i]);
            }
            String[] Categories = category.toArray(new String[category.size()]);  
            int Categorysize = Categories.length; 

            // Only cells above the diagonal get scores. The rest keep 999.0 and still take part in
            // the minimum search, so they win only if every trial score is at least 999.
            double[][] differences = new double[Categorysize][Categorysize];
            for(int  i= 0; i< Categorysize; i++)  {
                for(int j= 0; j<Categorysize; j++)  {
                    differences[i][j] = 999.0;
                }   
            }

            int first = 0 , second = 0, f = 0, s = 0; 
            for(int i= 0; i< Categorysize; i++)  {
                for(int j = i+1; j<Categorysize; j++)  {

                    String[] dummy_categorical = new String[Optimum.length];
                    f = i;
                    s = j;


                    for(int k=0; k<Optimum.length;k++) {
                        // Trial relabelling: every row in category i or j gets the joined label,
                        // e.g. A and B become A_B, while the working column stays untouched.
                        if(categorical[k].equals(Categories[i]) || categorical[k].equals(Categories[j])) {
                            dummy_categorical[k] = Categories[i] + "_" + Categories[j];
                        }
                        else{dummy_categorical[k] = categorical[k];}
                    }
                    GetGenieCategorical ginak = new GetGenieCategorical();
                    // Negated so that the smallest entry marks the pair with the largest getgenie
                    // value.
                    differences[i][j] = - (ginak.getgenie(dummy_categorical, target));
                    System.out.println("the Gini after merging " + Categories[f]+ "with " + Categories[s] +  " is " + differences[i][j]);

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


            // break exits only the inner loop, so when several cells tie at the minimum, the last
            // matching row scanned sets first and second.
            for(int k = 0; k < Categorysize; k++) {
                for(int j = 0; j < Categorysize; j++) {
                    if(differences[k][j] == min){
                    first = k;
                    second = j;
                    break;
                    }
                }   
            }

            System.out.println(" The 2 variables to be binned for n = " + number + " are " + Categories[first] + " and " + Categories[second] + " with gini " + differences[first][second]);

            // Commits the chosen merge, with the first index's name placed first, so names can
            // nest like A_B_C over later passes.
            for(int i = 0; i< categorical.length; i++){
                if(categorical[i].equals(Categories[first])||categorical[i].equals(Categories[second]) ){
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
            // A merge of two different labels lowers this count by one; the loop ends once it is
            // no greater than bins.
            number = new_category.size();
        }   
    }
    public Object[] return_optimum(){
        return Optimum;
    }

}
