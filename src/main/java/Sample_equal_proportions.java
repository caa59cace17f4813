import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

//This class samples using the same proportions from the original data set
public class Sample_equal_proportions {

   // the draws; findbestpartition seeds it so that the same data give the same partition
   java.util.Random random = new java.util.Random();

   public Object[] sample(String[] depsa , double percent){

       //Get distinct elements
       Set<String> category = new HashSet<String>();

       //Insert all elements
       for (int i = 0; i<depsa.length ; i++) {

           category.add(depsa[i]);
       }

       //Create final categories
       String[] Categories = category.toArray(new String[category.size()]);

       //Create the size
       int Categorysize = Categories.length;

       //Create a vector of doubles
       double[] categoricalcount = new double[Categorysize];

       //Start updating number of categories
       //Match the different categories
       for (int j = 0; j< Categorysize; j++) {

           //Count the elements of this category
           for (int i = 0; i< depsa.length; i++) {

               //If category matches string
               if(Categories[j].equals(depsa[i])) {

                   //Then add the categorical count
                   categoricalcount[j] += 1;
               }
           }
       }

       //Final ds written as sample
       Object[] finals = new Object[depsa.length];


       for (int sample = 0; sample < Categorysize; sample ++) {

           ArrayList putintegers = new ArrayList<>();

           //Put the selected element inside
           for (int i = 0; i < finals.length; i++) {

               //Add them accordingly
               if (depsa[i].equals(Categories[sample])) {

                   putintegers.add(i);

               }
           }

           //Proportion
           int one = 0;
           int two = 0;


           //Calculate the size of each sample
           double ones = 0;
           ones = putintegers.size()* percent;

           if (ones < 1 ) {

               ones = 1.0;
           }


           one = (int) ones;
           two = putintegers.size()-one;


           //Notify the user
           System.out.println("The category "+ Categories[sample]+" has "+categoricalcount[sample]+" categories "
                   +" of which "+one+" are category one and "+two+ " are category 2");


           //Random assignment both
           //Start with sample one
           for (int i = 0; i < one; i++) {

               //Random values for sample giving
               double kapa = random.nextDouble();

               //Select a random remaining index of this category
               int pi = (int) (kapa * putintegers.size());

               //Assign it to sample one
               finals[(int) (putintegers.get(pi))] = "1";

               //Remove the integer you have already asigned
               putintegers.remove(pi);

           }

           //Assign all the rest the second sample
           for (int i = 0; i < two; i++) {

               finals[(int) putintegers.get(i)] = "0";
           }

       }


       return finals;
   }

}
