/*
 * Computes the information gain, in bits, that a categorical column gives about a two-valued
 * target column. The result is the target's entropy minus the entropy of the target within each
 * category, weighted by that category's share of rows. Distinct values are collected into sets and
 * counted by linear scans. A category-by-target count matrix then feeds the weighted sum. Any
 * other shape of input yields 0.
 */
import java.util.HashSet;
import java.util.Set;

public class GetIgain {
    
    /**
     * Rows are matched by index, so categorical and target are read as parallel arrays of the same
     * length. Returns 0 unless the target has exactly two distinct values and the categorical
     * column has more than one.
     */
    public double calculate_x2(String[] categorical, String[] target){
        
        Set<String> targetal =new HashSet<String>();
        Set<String> category =new HashSet<String>();
          
        for (int i=0;i<target.length;i++){ targetal.add(target[i]);}
        for(int i=0;i<categorical.length;i++){ category.add(categorical[i]);}
        // The iteration order of the sets is unspecified, but every later sum is symmetric in the
        // order of Targets and Categories, so the result does not depend on it.
        String[] Targets = targetal.toArray(new String[targetal.size()]);
        String[] Categories = category.toArray(new String[category.size()]);
        
        int Categorysize=Categories.length;
        int Targetsize = Targets.length;
        
     if (Targetsize == 2){
         
      
      if (Categorysize > 1){  
         
        double Igain=0;
      
     try{   
        double [] principalcount = new double [Targetsize];
        for (int j=0;j<Targetsize;j++){
        for (int i = 0; i<target.length; i++){
                if (Targets[j].equals(target[i])) {principalcount[j]=principalcount[j]+1;}
        }
                }
        double [] principalprobability = new double [Targetsize];
        for(int j=0;j<Targetsize;j++){ principalprobability[j]= principalcount[j]/target.length;}
        // Both probabilities are above zero here because each distinct target value occurs at
        // least once, so no log of zero arises; counts of 2 and 2 out of 4 give an entropy of 1.
        double principal_entropy = -(principalprobability[0]*((Math.log(principalprobability[0]))/Math.log(2)));
        principal_entropy = principal_entropy-(principalprobability[1]*((Math.log(principalprobability[1]))/Math.log(2)));
        double [] categoricalcount = new double [Categorysize];
        for (int j=0;j<Categorysize;j++){ 
        for (int i = 0; i<categorical.length; i++){
                if (Categories[j].equals(categorical[i])) {categoricalcount[j]=categoricalcount[j]+1;}
        }
                }
        
        // Cell [i][j] counts rows whose category is Categories[i] and whose target is Targets[j].
        long[][] Frequencymatrix =new long[Categorysize][Targetsize];
        for(int i=0;i<Categorysize;i++){
            for(int j=0;j<Targetsize;j++){
        for(int l=0;l< categorical.length;l++){
            if ((Categories[i].equals(categorical[l])) && (Targets[j].equals(target[l]))){
            Frequencymatrix[i][j]+=1;
            }
        }
            }
        }
       
        double[][] FrequencyMatrixs = new double[Categorysize][Targetsize];
        
        for (int i=0;i<Categorysize;i++){
            for (int j=0;j<Targetsize;j++){
            FrequencyMatrixs[i][j]=Frequencymatrix[i][j]/principalcount[j];
            }
        }
       
        
        
        double sum=0.0;
       
        double[] C = new double[Categorysize];
        
        for (int i=0;i<Categorysize;i++){
    
           // Entropy of the target inside category i, weighted by the category's share of all
           // rows; a pure category contributes 0. With targets yes,yes,no,no and categories
           // a,a,b,b, both terms are 0, so the gain is 1 - 0 = 1.
           double temp = Frequencymatrix[i][0]+Frequencymatrix[i][1];
           double percent = temp/(principalcount[0]+principalcount[1]);
           double probability0=Frequencymatrix[i][0]/temp;
           double probability1=Frequencymatrix[i][1]/temp;
           // A zero probability contributes zero, the usual convention for 0·log 0, since
           // Math.log(0) is negative infinity.
           C[i]=(-(probability0 > 0 ? probability0*((Math.log(probability0))/Math.log(2)) : 0));
           C[i]=C[i]-(probability1 > 0 ? probability1*((Math.log(probability1))/Math.log(2)) : 0);
           C[i]= C[i]*percent;
           sum=sum+C[i];
        }
       
        //store igain
        
        Igain=principal_entropy-sum;
        
       
        
        return Igain;
        }catch(Exception e){}
          // Reached only after an exception was caught and ignored, and Igain is still 0 at that
          // point, so the method returns 0.
          return Igain;
      }return 0;
     } 
     return 0;    
    }
}
