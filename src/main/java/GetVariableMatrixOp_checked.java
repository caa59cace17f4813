/*
 * Parses the chosen columns of the first rowcount rows of A into a column-major double matrix,
 * result[k][row]. Each unparsable cell becomes 0.0 and is counted, and a single message dialog
 * reports the total once all cells are read.
 */
import javax.swing.JOptionPane;

public class GetVariableMatrixOp_checked {
    
    public static double[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
        
        int totals =0;
    double[][] d; 
d= new double[columnnumber.length][rowcount];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        try{
        d[i][j]=Double.parseDouble(A[j][columnnumber[i]].toString());}
         catch (NumberFormatException e){
            d[i][j] = 0.0;
            totals = totals+1;
        }}}
if (totals >0){
           // The dialog is modal, so the method returns only after the user dismisses it.
           JOptionPane.showMessageDialog(null,(totals)+ " invalid values were found and they were replaced with zero."); }
return d;
    }
    
}
