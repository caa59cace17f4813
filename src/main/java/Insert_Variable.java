/*
 * Generates, compiles and runs a small Java class at runtime that applies a caller-supplied
 * statement to every index of an array. begin stores the statement, array length and class number,
 * getJavaFileObject writes source for Calculator<number> around them, compile writes the class
 * file into build/classes, and runIt loads it with a new URLClassLoader and invokes its testAdd
 * method. The generated code reads a table from tempo.txt into A, fills Variable by running the
 * statement once per index, and writes the results to tempos.txt. The class file is deleted
 * afterwards.
 */
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Locale;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticListener;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

public class Insert_Variable{

    /**
     * c and v supply the double quote and backslash needed to write string literals and "\n" into
     * the generated source.
     */
    public char c = '"';
    public char v = '\\';
    char C = '/';
	public String something;
	/**
	 * Suffix of the generated class name; leni sizes the generated Variable array and something is
	 * the statement inserted into its loop.
	 */
	public int kapas=0;
	public  int leni;

	/**
	 * The generated code rebuilds this same path from user.dir, so its tempo and tempos files sit
	 * beside the compiled class.
	 */
	public  String classOutputFolder = System.getProperty("user.dir").toString()+"/build/classes" ;
	/**
	 * Prints each compiler diagnostic with its position, code, message and source instead of
	 * stopping compilation.
	 */
	public static class MyDiagnosticListener implements DiagnosticListener<JavaFileObject>{
		public void report(Diagnostic<? extends JavaFileObject> diagnostic){
			System.out.println("Line Number->" + diagnostic.getLineNumber());
			System.out.println("code->" + diagnostic.getCode());
			System.out.println("Message->"+ diagnostic.getMessage(Locale.ENGLISH));
			System.out.println("Source->" + diagnostic.getSource());
			System.out.println(" ");
		}
	}
	
	
	/**
	 * Lets javac read source from a string instead of a file on disk.
	 */
	public class InMemoryJavaFileObject extends SimpleJavaFileObject {
	    public String contents = null;
		public InMemoryJavaFileObject(String className, String contents) throws Exception {
	        super(URI.create("string:///" + className.replace('.','/') + Kind.SOURCE.extension),Kind.SOURCE);
	        this.contents = contents;
	    }
	    public CharSequence getCharContent(boolean ignoreEncodingErrors) throws IOException{
	        return contents;
	    }
	}


	/**
	 * The generated testAdd loads tempo.txt through tatama into A, runs something for each i,
	 * prints FAILED and returns on the first exception, then writes each element with commas
	 * turned into dots, one per line.
	 */
	public JavaFileObject getJavaFileObject(){
	StringBuilder contents = new StringBuilder("import java.io.File;"+
"import java.io.FileWriter;"+
											"import javax.swing.JOptionPane;"+
	"import javax.swing.JTable;"+           
	"import javax.swing.table.DefaultTableModel;"+
"public class Calculator"+kapas+" {"+
	"public Object A[][];"+

    "public void testAdd() {"+
    	
    	"String classOutputFolder = System.getProperty("+ c+"user.dir"+ c+").toString()"+"+"+ c+ "/build/classes"+ c +";"+
    	
    	"logic logicals= new logic();"+
    	            
    	" File fileName = new File( classOutputFolder"+" + "+ c+"/tempo"+ "."+"txt"+ c +");"+		


" File fileNames = new File( classOutputFolder "+" + "+ c+"/tempos"+ "."+"txt"+ c +");"+
"  tatama modelkola= new tatama();"+
"  try { "+
" DefaultTableModel model= modelkola.tatam(fileName); "+
"JTable table= new JTable (model);"+
"  A=getTableDatas(table);"+

"}catch (Exception e) {"+
"}"+

	"Object [] Variable = new Object ["+leni+"];"+
		
		" for (int i=0; i < Variable.length; i++) {\t "+

    "try{"+
        something+
	" }catch (Exception e) {"+
	" System.out.println("+c+ "FAILED"+ c+");"+
	"return;"+
	"}"+ "}"+
	
	"try {"+
     
	
	

  " FileWriter writers = new FileWriter(fileNames);"+
                 
 " for (int j= 0; j<Variable.length;j++){"+

" writers.append(Variable[j].toString().replaceAll("+c+","+c+","+c+"."+c+"));"+
			  
			" writers.append("+ c+v +"n"+ c+");"+
 " }"+
 " writers.close();"+
"} catch (Exception e){"+
            
 "return;"+
	"}"+
    "}"+
        
    
    "  public static Object[][] getTableDatas (JTable table) { "+
           
            " \tDefaultTableModel dtm = (DefaultTableModel) table.getModel();"+
            "  int nRow = dtm.getRowCount(), nCol = dtm.getColumnCount();"+
            " Object[][] tableData = new Object[nRow][nCol]; "+
            "for (int i = 0 ; i < nRow ; i++) {"+
            " for (int j = 0 ; j < nCol ; j++) {"+
            " tableData[i][j] = dtm.getValueAt(i,j); } } "+
             "return tableData; }"+    
    "}"); 

		System.out.println(contents);
        
		
		
		JavaFileObject so=null;
		try{
			// A failure here is only printed, and the method then returns null.
			so = new InMemoryJavaFileObject("Calculator"+ kapas, contents.toString());
		}catch (Exception exception){

			exception.printStackTrace();
		}
		return so;
    }
     /**
      * ToolProvider returns the compiler of the running JDK; success is reported only when the
      * task returns true.
      */
     public void compile(Iterable<? extends JavaFileObject> files) {
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		MyDiagnosticListener ca= new MyDiagnosticListener();
		StandardJavaFileManager fileManager = compiler.getStandardFileManager(ca, Locale.ENGLISH,null);
		
		// -d places Calculator<kapas>.class directly under classOutputFolder, where runIt's class
		// loader looks for it.
		Iterable options = Arrays.asList("-d",classOutputFolder);
		
		JavaCompiler.CompilationTask task = compiler.getTask(null, 
							fileManager, ca, options, null, files);
		Boolean result = task.call();
		if (result == true) {
			System.out.println("Succeeded");
		}
	}


	/**
	 * Loads the class compiled for the current kapas from classOutputFolder and calls its
	 * no-argument testAdd.
	 */
	public void runIt() {
		
		File file = new File(classOutputFolder);
		
		File filaki = new File(classOutputFolder+"/Calculator"+kapas+".class");
		
		try {
			// Convert File to a URL
			URL url = file.toURL();
		    URL[] urls = new URL[]{url};
			
			// Create a new class loader with the directory
		    ClassLoader loader = new URLClassLoader(urls);
				
			// Load in the class
			Class thisClass = loader.loadClass("Calculator"+kapas);
				
			// Create a new instance of the new class
			Class[] params = new Class[]{};
			Object[] paramsObj = new  Object[] {};
			// The generated class declares no constructor, so its default public constructor
			// serves newInstance.
			Object instance = thisClass.newInstance();
			Method thisMethod = thisClass.getDeclaredMethod("testAdd",params);
			try{
				
							thisMethod.invoke(instance, paramsObj);
							

			}catch(InvocationTargetException e){
				// checked exception wrapped by invocation API
				Throwable cause = e.getCause();
				System.err.println("The method threw an exception: "+cause);
				// Exceptions thrown inside testAdd arrive wrapped; the class file is removed in
				// this and each failure branch below.
				filaki.delete();
				
			}
								
		} catch (MalformedURLException e) {
			filaki.delete();
		} catch (ClassNotFoundException e) {
			filaki.delete();
		} catch (Exception ex) {

			ex.printStackTrace();
			filaki.delete();
		}
	
	}

	/**
	 * The fields must be set before getJavaFileObject, which reads them, and compile must finish
	 * before runIt loads the class.
	 */
	public void begin(String expression,int kapa, int length) throws Exception{

	File filaki = new File(classOutputFolder+"/Calculator"+kapa+".class");
		
		System.out.println(classOutputFolder);
		leni=length;
		kapas= kapa;
		something=expression;
		System.out.println(expression+" "+"from inside the insert class");
		JavaFileObject file = getJavaFileObject();
		
		Iterable<? extends JavaFileObject> files = Arrays.asList(file);
		compile(files);
		runIt();
		System.out.println(filaki);
		// Removes the compiled class after the run.
		filaki.delete();

		
		
	}
	
}
