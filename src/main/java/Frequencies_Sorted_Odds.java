/*
 * Builds a category-by-target count table and, for each category, the share of its rows carrying
 * the first target value. A first pass computes those shares in set order and hands them with the
 * categories to Sort1String, whose returned category order is then used. The table, row totals,
 * per-row probabilities and per-category propensities are all rebuilt in that returned order. Call
 * frequency() before any getter; until then every getter returns null.
 */
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class Frequencies_Sorted_Odds {
	double[] category_counts;
	double[] probabilities;
	double[] propensities;
	String[] categories;
	double[][] frequencymatrix;

	public void frequency(String[] categorical, String[] target) {
		// Targets are held in reverse natural order, so column 0 is the greatest target string;
		// for targets "0" and "1", column 0 counts "1".
		Set<String> targetal = new TreeSet<String>(Collections.reverseOrder());
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			targetal.add(target[i]);
		}
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		categories = category.toArray(new String[category.size()]);

		int Categorysize = categories.length;
		probabilities = new double[Categorysize];
		frequencymatrix = new double[Categorysize][Targetsize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
				for (int l = 0; l < categorical.length; l++) {
					if (categories[i].equals(categorical[l])
							&& Targets[j].equals(target[l])) {
						frequencymatrix[i][j] = frequencymatrix[i][j] + 1.0;
					}
				}
			}

		}

		for (int j = 0; j < Categorysize; j++) {
			try {
				// E.g. a category with target rows "1","1","0" has matrix row {2,1} and gets 2/3;
				// with only one distinct target the [1] index throws and the catch stores 0.0.
				probabilities[j] = frequencymatrix[j][0]
						/ (frequencymatrix[j][0] + frequencymatrix[j][1]);
			} catch (Exception e) {
				probabilities[j] = 0.0;
			}

		}


		      // Sort categories by their share of the first target value and recount
		      Sort1String sorty = new Sort1String();
		      sorty.sorting(probabilities, categories);
		      categories = sorty.Sorted_String();
		     DecimalFormat dffr = new DecimalFormat("0.00");
		     DecimalFormat dfff = new DecimalFormat("0.000");
		     // The table is recounted because row i must now describe categories[i] in the
		     // reordered array.
		     frequencymatrix = new double[Categorysize][Targetsize];
		     // From here probabilities is sized per input row, not per category, so each row gets
		     // its category's share.
		     probabilities = new double[categorical.length];
		     for (int i =0;i<Categorysize;i++){
		     for (int j = 0;j<Targetsize;j++){
		     for (int l= 0;l<categorical.length;l++){
		     if (categories[i].equals(categorical[l]) &&
		     Targets[j].equals(target[l])){
		     frequencymatrix[i][j] = frequencymatrix[i][j] + 1.0;
		     }
		     }
		     }
		     
		     }
		     category_counts = new double[Categorysize];
		     for (int i =0;i<Categorysize;i++){
		     for (int j = 0;j<Targetsize;j++){
		     category_counts[i] = category_counts[i] +
		     frequencymatrix[i][j] ;
		     }}
		     for (int j =0;j<Categorysize;j++){
		     for (int i = 0;i<categorical.length;i++){
		     if (categories[j].equals(categorical[i])){
		     try{
		     probabilities[i]=frequencymatrix[j][0]/(frequencymatrix[j][0]+frequencymatrix[j][1]);}
		     catch (Exception e){
		     probabilities[i] = 0.0;
		     }
		     }
		     }
		 }


		propensities = new double[Categorysize];
		for (int j =0;j<Categorysize;j++){
		
			// The size check guards the [1] index that the earlier passes protect with try/catch,
			// giving 0.0 when only one target value exists.
			propensities[j]=Targetsize > 1 ? frequencymatrix[j][0]/(frequencymatrix[j][0]+frequencymatrix[j][1]) : 0.0;	
		}
	}

	public double[] getproprnsity() {
		return propensities;
	}

	public double[][] getmatrix() {
		return frequencymatrix;
	}

	public double[] getmprobabilities() {
		return probabilities;
	}

	public String[] getcategories() {
		return categories;
	}

	public double[] getcategoriescount() {
		return category_counts;
	}

}
