/**
 * Returns the toString text of one column for the first rowcount rows of A. The method shares the
 * class name but has a return type, so it is a static method, not a constructor.
 */
public class GetVariableString {
 public static String[] GetVariableString(int rowcount, Object[][] A,int columnnumber) {

        String[] d;
        d= new String[rowcount];
         for (int j=0; j<rowcount;j++){
        d[j]=(A[j][columnnumber]).toString();
         }
         String[] de = new String[rowcount];
         for (int k=0; k<rowcount;k++){
             de[k]=d[k].toString();
         }
         return de;
 }   
}
