/*
 * Turns each numeric value into an interval label built from paired low and high bounds. cut first
 * formats one label per bound pair, then gives each target value the label of the interval that
 * holds it, putting values equal to max in the last interval. It returns the value labels and
 * keeps them, with the interval labels, in fields. getObject and getclasses only read those
 * fields, so they return null until cut has run.
 */
import java.text.DecimalFormat;

public class Create_Class_from_doubles {
    
    private Object [] Clusteringss ;
    private String [] clusters_equal;
    
    public String [] cut(double []percentile_values_low,double []percentile_values_high,double []target_histo,double max,String Variable){
       DecimalFormat deci;
		// The "0.00" pattern rounds each bound to two decimals, and replaceAll swaps a comma
		// decimal separator for a dot.
		deci = new DecimalFormat("0.00");
                clusters_equal = new String [percentile_values_high.length];
                  Object [] cluster_vaues_equal = new Object [percentile_values_high.length];
                                for(int i =0; i<cluster_vaues_equal.length; i++){
                                        cluster_vaues_equal[i] = 
                                                        (deci.format(percentile_values_low[i])).replaceAll(",", ".");                   
                                    }
                                for(int i =0; i<clusters_equal.length; i++){
                                        // With Variable "x", low {0,5} and high {5,10}, the labels
                                        // are "x[0.00_5.00]" and "x[5.00_10.00]".
                                        clusters_equal[i] = Variable +
							 "[" + cluster_vaues_equal[i]+
							 "_" + (deci.format(percentile_values_high[i]))
                                                        .replaceAll(",", ".")+ "]" ;        
                                    }
                                  String Culsterings [] =  new String [target_histo.length]; ;
                                Clusteringss = new Object [target_histo.length];
                                for(int j =0; j<target_histo.length; j++){
                                    // Intervals are half-open, so 5 falls in "x[5.00_10.00]". If
                                    // intervals overlap, the last match wins.
                                    for(int i =0; i<percentile_values_high.length; i++){
                                                // A value equal to max would fail the strict upper
                                                // test, so it gets the last label instead.
                                                if( target_histo[j] == max ){
                                                Culsterings[j] = clusters_equal[clusters_equal.length -1].toString(); 
                                                Clusteringss[j] = Culsterings[j]; 
                                                }
                                                else if( target_histo[j] >= percentile_values_low[i]  &&  target_histo[j]<percentile_values_high[i]) {
                                            Clusteringss[j] = clusters_equal[i];
                                        }
                                    }
                                  }
                                 String [] replace = new String [target_histo.length];
                                 for(int j =0; j<target_histo.length; j++){
                                 replace[j] =  Clusteringss[j].toString().replaceAll(",", ".");
                                Clusteringss[j] = replace[j]; 
                                }
                                 
		return replace;

}
    public Object [] getObject(){
        return Clusteringss ;
    }
    public String [] getclasses(){
        return clusters_equal ;
    }
}
