/**
 * Copies the toString text of the chosen columns of the first rowcount rows into a column-major
 * matrix, result[k][row].
 */
public class GetReverseStringmatrix {
public static String[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
String[][] d; 
d= new String[columnnumber.length][rowcount];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        d[i][j]=(A[j][columnnumber[i]]).toString();}}
return d;
    }
    
}
