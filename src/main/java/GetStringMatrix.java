/**
 * Copies the toString text of the chosen columns of the first rowcount rows into a row-major
 * matrix, result[row][k].
 */
public class GetStringMatrix {
public static String[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
String[][] d; 
d= new String[rowcount][columnnumber.length];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        d[j][i]=(A[j][columnnumber[i]]).toString();}}
return d;
    }
}
