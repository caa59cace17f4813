/**
 * Extracts one column from a two-dimensional array of int, double, String or Object and returns it
 * as a new one-dimensional array. Element types are converted by casting, boxing, toString or
 * parsing. Every method loops over dd.length rows and reads index col of each row. A row shorter
 * than col + 1 throws ArrayIndexOutOfBoundsException.
 */
public class Getsinglearray {
    
    public double[] getdoublearray(double[][] dd,int col)
    {
    double[] aray = new double[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=dd[i][col];}
return aray;
    }
    
    public String[] getstringarray(String[][] dd,int col)
    {
    String[] aray = new String[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=dd[i][col];}
return aray;
    }
    
 public int[] getintarray(int[][] dd,int col)
  {
    int[] aray = new int[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=dd[i][col];}
return aray;
    }
 
 public Object[] getobjectarray(Object[][] dd,int col)
  {
    Object[] aray = new Object[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=(Object)dd[i][col];}
return aray;
    }
 
 public Object[] getobject_from_String_tarray(String[][] dd,int col)
  {
    Object[] aray = new Object[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=(Object)dd[i][col];}
return aray;
    }
 
 public Object[] getobject_from_double_tarray(double[][] dd,int col)
  {
    Object[] aray = new Object[dd.length];
    for (int i=0; i<dd.length;i++){
    // Each double is autoboxed to a Double before it is stored in the Object array.
    aray[i]=(Object)dd[i][col];}
return aray;
    }
 
 public Object[] getobject_from_int_tarray(int[][] dd,int col)
  {
    Object[] aray = new Object[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=(Object)dd[i][col];}
return aray;
    }
 
 public String[] getstring_from_object_tarray(Object[][] dd,int col){
     String[] aray = new String[dd.length];
   
     // A null cell throws NullPointerException from toString.
     for (int i=0; i<dd.length;i++){aray[i]=(String)dd[i][col].toString();} 
     
     return aray;
     
 }
 
 /**
  * Each value becomes its Double.toString text, so 3 is stored as "3.0".
  */
 public String[] getstring_from_double_tarray(double[][] dd,int col){
     Object[] aray = new Object[dd.length];
     String[] ar = new String[aray.length];
     for (int i=0; i<dd.length;i++){aray[i]=(Object)dd[i][col];} 
     for (int i=0; i<aray.length;i++){ar[i]=aray[i].toString();} 
     return ar;
 }
 
 public String[] getstring_from_Int_tarray(int[][] dd,int col){
     Object[] aray = new Object[dd.length];
     String[] ar = new String[aray.length];
     for (int i=0; i<dd.length;i++){aray[i]=(Object)dd[i][col];} 
     for (int i=0; i<aray.length;i++){ar[i]=aray[i].toString();} 
     return ar;
 }
 
 
 
 public double[] getdouble_from_object_tarray(Object[][] dd,int col)
  {
    double[] aray = new double[dd.length];
    for (int i=0; i<dd.length;i++){
    // Text that Double.parseDouble cannot read throws NumberFormatException, and no partial array
    // is returned.
    aray[i]=Double.parseDouble(dd[i][col].toString());}
return aray;
    }
 public double[] getdouble_from_string_tarray(String[][] dd,int col)
  {
    double[] aray = new double[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=Double.parseDouble(dd[i][col]);}
return aray;
    }
 
 public double[] getdouble_from_int_tarray(int[][] dd,int col)
  {
    double[] aray = new double[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=(double)dd[i][col];}
return aray;
    }
 
 public int[] getint_from_object_tarray(Object[][] dd,int col)
  {
    int[] aray = new int[dd.length];
    for (int i=0; i<dd.length;i++){
    // Integer.parseInt rejects decimal text such as "2.5" as well as non-numeric text, throwing
    // NumberFormatException.
    aray[i]=Integer.parseInt(dd[i][col].toString());}
return aray;
    }
 
 public int[] getint_from_String_tarray(String[][] dd,int col)
  {
    int[] aray = new int[dd.length];
    for (int i=0; i<dd.length;i++){
    aray[i]=Integer.parseInt(dd[i][col]);}
return aray;
    }
 
 
 public int[] getint_from_double_tarray(double[][] dd,int col)
  {
    int[] aray = new int[dd.length];
    for (int i=0; i<dd.length;i++){
    // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; NaN becomes 0.
    aray[i]=(int)dd[i][col];}
return aray;
    }    
 
 
 
}
