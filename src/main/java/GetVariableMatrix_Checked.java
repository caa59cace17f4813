/*
 * Takes the chosen columns of the first rowcount rows of A as text, then parses them into a
 * row-major double matrix, result[row][k]. A cell that fails to parse is set to 0.0 and counted
 * instead of aborting the copy. One message dialog gives the count after the loop.
 */
import javax.swing.JOptionPane;

public class GetVariableMatrix_Checked {
    
    public static double[][] getvariable(int rowcount,Object[][] A, int[] columnnumber){
    int totals =0;  
    String[][] d; 
d= new String[rowcount][columnnumber.length];   
for (int i=0; i<columnnumber.length;i++){
    for (int j=0; j<rowcount;j++){
        // A null cell throws NullPointerException here, before the parse and its catch are
        // reached.
        d[j][i]=(A[j][columnnumber[i]]).toString();}}
double[][] de =new double[rowcount][columnnumber.length];
 for (int l=0; l<columnnumber.length;l++){
    for (int k=0; k<rowcount;k++){
        try {
        de[k][l]=Double.parseDouble(d[k][l]);}
         catch (NumberFormatException e){
            de[k][l] = 0.0;
            totals = totals+1;
            }       
        }}
 
        if (totals >0){
           JOptionPane.showMessageDialog(null,(totals)+ " invalid values were found and they were replaced with zero."); }
return de;
    }
    
}
