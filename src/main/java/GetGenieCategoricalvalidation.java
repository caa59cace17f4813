/*
 * Scores how well a categorical variable separates two target values, returning a Gini-style
 * number. Distinct categories and target values are gathered, and each category gets a count for
 * each target value plus an odds score. The rows pass through SortTableMax, and the counts read
 * back from it are combined pairwise into an area statistic A, which is rescaled to |2A−1|.
 */
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public class GetGenieCategoricalvalidation {

    
    public double getgenie(String[] categorical, String[] target,String[] final_categories,double[] propensities, double principal_odds){
        
        Set<String> targetal =new HashSet<String>();
        Set<String> category =new HashSet<String>();
          
        for (int i=0;i<target.length;i++){ targetal.add(target[i]);}
        for(int i=0;i<categorical.length;i++){ category.add(categorical[i]);}
        // Targets and categories follow HashSet iteration order, so input order does not decide
        // which target value becomes column 0.
        String[] Targets = targetal.toArray(new String[targetal.size()]);
        int Targetsize = Targets.length;
        String[] categories = category.toArray(new String[category.size()]);
        int Categorysize = categories.length;
        // A variable with only one distinct category returns 0 at once.
        if (Categorysize ==1) return 0;
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat dfp=new DecimalFormat("0.000");
        double[][] frequencymatrix = new double[Categorysize][Targetsize];
        
        // Counts the rows that match both the category and the target value, so the cost is
        // categories × targets × rows.
        for(int i=0;i<Categorysize;i++){
            for(int j=0;j<Targetsize;j++){
        for(int l=0;l< categorical.length;l++){
            if ((categories[i].equals(categorical[l])) && (Targets[j].equals(target[l]))){
            frequencymatrix[i][j]+=1;
            }
        }
            }
        }


        double[] odds = new double[categories.length];

    // Each category starts at principal_odds. A match at final_categories[j] replaces it with
    // propensities[j], and a later duplicate match wins. If propensities has no index j, the catch
    // puts principal_odds back.
    for (int i=0; i<Categorysize; i++){
        odds[i] = principal_odds;
        for(int j=0; j<final_categories.length; j++){
            
            if (categories[i].equals(final_categories[j]))
            { try
                {odds[i]=propensities[j];}
            catch(Exception e){
                    odds[i] = principal_odds;    
            }
        }
    }
}
 
        Object[][] allinone;
        // Row layout: 0 is the category, 1 its odds, 2 its count for Targets[0], and 3 its count
        // for Targets[1].
        allinone = new Object[categories.length][4];
        for(int i=0;i<Categorysize;i++){ allinone[i][1]=(Object)odds[i];} 
        for(int i=0; i<Categorysize; i++){ allinone[i][0]=(Object)categories[i];}

        for(int i=0; i<Categorysize; i++){ allinone[i][2]=(Object)frequencymatrix[i][0];}
        for(int i=0; i<Categorysize; i++){ allinone[i][3]=(Object)frequencymatrix[i][1];}
        
        
        SortTableMax sort = new SortTableMax();
                       
        sort.sorting(odds,allinone,4);
                   
        Object[][] everything_sorted =sort.value_matrix();
        
        double[] goods=new double[categories.length];
        double[] bads=new double[categories.length];
        
        double good=0.0;
        double bad=0.0;
        
        for(int i=0; i<Categorysize;i++){ goods[i]=Double.parseDouble(everything_sorted[i][2].toString()); good=good+goods[i];
        bads[i]=Double.parseDouble(everything_sorted[i][3].toString()); bad=bad+bads[i];
        
         
        } 
        
     double total=good*bad;
        
    double gini=0.0;
    
    try{
         double[] before_gini=new double[categories.length];
        // Row i adds half of goods[i]·bads[i] plus goods[i] times every later row's bads. For
        // goods {3,1} and bads {1,3}, row 0 adds 1.5+9=10.5 and row 1 adds 1.5.
        for(int i=0;i<Categorysize;i++){ for(int j=0;j<Categorysize;j++){  if (j==i){before_gini[i]+=(0.5*goods[i]*bads[j]);} if (j>i){ before_gini[i]+=(goods[i]*bads[j]);}}}
          // Continuing the example: 12/16 gives 0.75, and |2·0.75−1| gives 0.5.
          for(int i=0; i<Categorysize;i++){gini+=before_gini[i];} gini=gini/total;  gini=Math.abs((gini*2)-1);
          return gini;
    } catch(Exception e){}
    return gini;
        
    
    }
    
}
