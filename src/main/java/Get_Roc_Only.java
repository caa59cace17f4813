/**
 * Builds ROC curve points for a two-class prediction. generate sweeps thresholds taken from
 * sortedValues and counts predictions above and at-or-below each one against the true labels. For
 * each threshold it stores sensitivity and one minus specificity in two fields, which the getters
 * return. Both getters return null until generate has run.
 */
public class Get_Roc_Only {
    double[] Sensitivity;
    double[] Specificity_minus;
    
    /**
     * Tar[0] is the label counted as positive and Tar[1] the negative one; depsa holds the true
     * label for each entry of predictedvalues. A Roc_cases of 0 throws ArithmeticException from
     * the division.
     */
    public void generate(double[] sortedValues, String[] Tar, String[] depsa, double[] predictedvalues, int Roc_cases){
        int cases =1;
        int sorted_cases =sortedValues.length;
        // When there are at least Roc_cases values, every cases-th value becomes a threshold. For
        // example, 10 values with Roc_cases 3 give a step of 3 and 3 + 1 = 4 slots, filled by
        // thresholds at indices 0, 3, 6 and 9.
        if (sortedValues.length >= Roc_cases){cases = (sortedValues.length / Roc_cases);
                                              sorted_cases = Roc_cases + (sortedValues.length-(Roc_cases*cases));}
         double firstcategorycount =0.0;double firstcnotfirstcategorycount =0.0;
         double secondcategorycount =0.0;double secondnotfirstcategorycount =0.0;
         
         Sensitivity = new double[sorted_cases];
         Specificity_minus = new double[sorted_cases];
         int k=0;
         
         for (int j=0; j<sortedValues.length;j+=cases){
             // Stops once every slot is filled; slots never reached keep 0.
             if (k >= sorted_cases){
               return;  
             }
            firstcategorycount =0;
            firstcnotfirstcategorycount =0;
            secondcategorycount =0;
            secondnotfirstcategorycount =0; 
             for (int i=0; i<predictedvalues.length;i++){
                 // Only a prediction strictly above the threshold counts as positive, so a
                 // threshold equal to the largest prediction classes every row as negative.
                 if (predictedvalues[i] > sortedValues[j]){
                     if (Tar[0].equals(depsa[i])){firstcategorycount+=1;}
                     else {firstcnotfirstcategorycount+=1;}
                 }else {
                        if (Tar[1].equals(depsa[i])){secondcategorycount+=1;}
                     else {secondnotfirstcategorycount+=1;}   
                 }
             }
             // Divides rows above the threshold labelled Tar[0] by those plus rows at or below it
             // not labelled Tar[1]; double arithmetic turns 0/0 into NaN rather than throwing.
             Sensitivity[k] = (firstcategorycount/(firstcategorycount+secondnotfirstcategorycount));
             // Specificity is rows at or below the threshold labelled Tar[1] over those plus rows
             // above it not labelled Tar[0].
             Specificity_minus[k] = (1.0 - (secondcategorycount/(secondcategorycount+firstcnotfirstcategorycount)));
                 k+=1;
         }


}
        
 /**
  * Returns the field array itself, so any change the caller makes shows up in later reads.
  */
 public double[] getsensitivity(){
   return Sensitivity;  
 }public double[] getspecificityminus(){
 return Specificity_minus;}   
   
   
   }
