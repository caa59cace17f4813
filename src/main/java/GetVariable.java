/**
 * Returns one column of the first rowcount rows of A as doubles, via each cell's toString and
 * Double.parseDouble; rowcount must not exceed A.length.
 */
public class GetVariable {
    
    
    public static double[] getvariable(int rowcount, Object[][] A,int columnnumber)
    {   
        String[] d;     
        d= new String[rowcount];    
        for (int j=0; j<rowcount;j++)
        {
            d[j]=(A[j][columnnumber]).toString();
        }    
        double[] de = new double[rowcount];
         for (int k=0; k<rowcount;k++)
         {
             de[k]=Double.parseDouble(d[k]);
         }    
    return de;
}
    
    
}
