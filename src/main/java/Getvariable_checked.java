/*
 * Reads one column of the first rowcount rows of a table as doubles, replacing each unparsable
 * cell with 0.0. If any cell failed, one message dialog reports the count, the last failing row
 * index and that row's parse message.
 */
import javax.swing.JOptionPane;

public class Getvariable_checked {
    
    
    public static double[] getvariable(int rowcount, Object[][] A,int columnnumber)
    {   
        int kapa=0;
        int totals =0;
        String problem = null;
        String[] d;     
        d= new String[rowcount];    
        for (int j=0; j<rowcount;j++)
        {
            // A null cell throws NullPointerException here, before parsing, and it is not caught.
            d[j]=(A[j][columnnumber]).toString();
        }    
        double[] de = new double[rowcount];
         for (int k=0; k<rowcount;k++)
         {
            try {
                de[k]=Double.parseDouble(d[k]);}
            catch (NumberFormatException e){
                de[k] = 0.0;
                totals = totals+1;
                // Later failures overwrite kapa and problem, so the dialog names only the last bad
                // row.
                kapa = k;
                problem = e.getMessage();
            }
         }
         if (totals >0){
           JOptionPane.showMessageDialog(null,(totals)+ " invalid values were found and they were replaced with zero."+ " For example case " +kapa + " was replaced with 0 " + problem); }
             
    return de;
}
    
}
