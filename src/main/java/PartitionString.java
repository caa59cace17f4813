import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class PartitionString {
    private String[][] training;
    private String[][] validation;
    String[] Training_Target;
    double[] Training_Target_double;
    String[] Validation_Target;
    double[] Validation_Target_double;
    int training_size;
    int Validation_size;
    int[] cases_train;
    int[] cases_validate;



    public void Splitting(int rowounts,int columnscounts,String[][] data,String[] Partition,String[] Target){
        Set<String> partiti = new TreeSet<String>(Collections.reverseOrder());
        for (int i =0; i < Partition.length; i++) {
            partiti.add(Partition[i]);
        }
        Object[] partitions = partiti.toArray(new String[partiti.size()]);
        int partitionsize = partitions.length;
        if(partitionsize!=2){JOptionPane.showMessageDialog(null,"Your Partition Variable needs to have excactly '2' distinct categories");return;}
        double[] principalcount = new double[partitionsize];
        for(int j = 0; j< partitionsize;j++){
            for(int i =0; i < Partition.length; i++){

                if(partitions[j].equals(Partition[i])){
                    principalcount[j]+=1;
                }

            }

        }

        training_size=(int)principalcount[0];
        Validation_size=(int)principalcount[1];
        training= new String[training_size][columnscounts];
        validation= new String[Validation_size][columnscounts];
        cases_train= new int[training_size];
        cases_validate= new int[Validation_size];
        int k=0;int l=0;int m=0; int b=0;

        //rows of the first category go to training, the rest to validation (case numbers are 1-based)
        for(int i =0; i < Partition.length; i++){
            if(partitions[0].equals(Partition[i])){
                cases_train[m]=(i+1);m++;
                   for(int j = 0; j< columnscounts;j++){training[k][j]=data[i][j].toString();}
                   k++;


            }else{
                  cases_validate[b]=(i+1);b++;
                for(int j = 0; j< columnscounts;j++){validation[l][j]=data[i][j].toString();}
                l++;
            }
        }

        int t=0;int v=0;
        Training_Target= new String[training_size];Validation_Target= new String[Validation_size];
        Training_Target_double= new double[training_size];Validation_Target_double= new double[Validation_size];
        for(int i =0; i < Partition.length; i++){
            if(partitions[0].equals(Partition[i])){
               Training_Target[t]=Target[i];Training_Target_double[t]=Double.parseDouble(Target[i]);t++;

            }else{
                Validation_Target[v]=Target[i];Validation_Target_double[v]=Double.parseDouble(Target[i]);v++;
            }
        }


    }
    public String[][] gettrainingset(){
        return training;
    }
    public String[][] getvalidationset(){
        return validation;
    }
    public String[] gettrainingtarget(){
        return Training_Target;
    }
    public double[] gettrainingtargetdouble(){
        return Training_Target_double;
    }
    public double[] getvalidationtargetdouble(){
        return Validation_Target_double;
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
