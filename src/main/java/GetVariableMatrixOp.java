/**
 * Parses the chosen columns of the first rowcount rows of A into a column-major double matrix,
 * result[k][row]; unparsable text throws NumberFormatException.
 */
public class GetVariableMatrixOp {
    
    public static double[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
    double[][] d; 
d= new double[columnnumber.length][rowcount];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        d[i][j]=Double.parseDouble(A[j][columnnumber[i]].toString());}}

return d;
    }
    
}
