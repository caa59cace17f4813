/*
 * Splits table rows into two groups by a per-row label. Each row's cells are copied as doubles
 * into a training or validation matrix, along with its target string and its 1-based row number.
 * Splitting must run before the getters, whose arrays stay null until then, and also stay null if
 * the labels do not have exactly two distinct values.
 */
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class Partition {
private double training[][];
private double validation[][];


String[] Training_Target;
String[] Validation_Target;
int training_size;
int Validation_size;

int[] cases_train;
int[] cases_validate;


public void Splitting(final int rowounts,final int columnscounts,final Object Data[][],final String[] Partition,final String[] Target){
	
	

	  // Reverse order makes partitions[0] the greatest label, and that group becomes training;
	  // with labels "A" and "B", the "B" rows are training.
	  Set<String> partiti=new TreeSet<String>(Collections.reverseOrder());
	  
	  for (int i=0;i<Partition.length;i++){
		  partiti.add(Partition[i]);
		  
		  
	  }
	
         
	  Object partitions[] = partiti.toArray(new String[partiti.size()]);
	  int partitionsize = partitions.length;
	  // Any label count other than two shows a message and returns without allocating the arrays.
	  if(partitionsize!=2){
		 JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories"); 
	  return ;
	  }
	  
	  
	  // Counts each label's rows so both matrices can be sized before rows are copied.
	  double[] principalcount=new double[partitionsize];
	  for (int j=0;j<partitionsize;j++){
		  for (int i=0;i<Partition.length;i++){
		  if (partitions[j].equals(Partition[i])){
	  principalcount[j]=principalcount[j]+1.0;
		  }
		  }
	  }
	  
	  training_size=(int)principalcount[0];
	  Validation_size=(int)principalcount[1];
	  
	  
	  
	  
	  training=new double[training_size][columnscounts];
	  validation=new double[Validation_size][columnscounts];
	  cases_train=new int[training_size];
	  cases_validate=new int[Validation_size];
	  
	  
	  int k=0;
	  int l=0;
	  
	  int m=0;
	  int b=0;
	  
	  for (int i=0;i<Partition.length;i++){
		  if (partitions[0].equals(Partition[i])){
			  // Stores i+1, so the first data row is recorded as case 1.
			  cases_train[m]=i+1;
			  m++;
			  for (int j=0;j<columnscounts;j++){
				  // Each of the first columnscounts cells must hold numeric text or parseDouble
				  // throws.
				  training[k][j]=Double.parseDouble(Data[i][j].toString());
				  
			  }
			k++;  
		  }
		  else{
			  cases_validate[b]=i+1;
			  b++;
			  for (int j=0;j<columnscounts;j++){
				  validation[l][j]=Double.parseDouble(Data[i][j].toString());
				  
			  }
			  l++;
			  
		  }
		  
		  
	  }
	  
	  int t=0;
	  int v=0;
	  
	  Training_Target=new String[training_size];
	  Validation_Target=new String[Validation_size];
	  // Uses the same row order as the copy loop, so target index t matches training row t.
	  for (int i=0;i<Partition.length;i++){
		  if (partitions[0].equals(Partition[i])){
			  Training_Target[t]=Target[i];
			  t++;
		  }
		  else{
			  Validation_Target[v]=Target[i];
			  v++;
		  }
	  }
	  
	  
	  
	  
	  
	  
	
}


public  double[][] gettrainingset(){
	
	return training;
	
}


public  double[][] getvalidationset(){
	
	return validation;
	
}
public String[] gettrainingtarget(){
	
	return Training_Target;
	
}
public String[] getvalidationtargett(){
	
	return Validation_Target;
	
}

public int gettrainingsize(){
	
	return training_size;
	
}
public int getvalidationsize(){
	
	return Validation_size;
	
}
public int[] gettraincases(){
	
	return cases_train;
	
}
public int[] getvalidatiioncases(){
	
	return cases_validate;
	
}

}
