/**
 * Takes the toString text of the chosen columns of the first rowcount rows, then parses it into a
 * row-major double matrix, result[row][k]; any unparsable cell throws NumberFormatException.
 */
public class GetVariableMatrix {
    
    public static double[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
    String[][] d; 
d= new String[rowcount][columnnumber.length];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        d[j][i]=(A[j][columnnumber[i]]).toString();}}
double[][] de =new double[rowcount][columnnumber.length];
 for (int l=0; l<columnnumber.length;l++){
    for (int k=0; k<rowcount;k++){
        de[k][l]=Double.parseDouble(d[k][l]);}}
return de;
    }
    
}
