//Weight of evidence of one variable against a two-value target, per case and per class, and its information value (the arithmetic of InfoV.makeWOE)
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Make_Woe {

	private double[] woe_variable;
	private String[] Categories;
	private double[] B;
	private double summ;
	// counts and shares of each class (rows) in each target value (columns, HashSet order), shown by InfoV
	long[][] Frequencymatrix;
	double[][] FrequencyMatrixs;

	// WoE = ln(share of the second target value / share of the first), +-1.5 for a class lacking one of them
	public void give_me_woe(String[] target, String[] categorical) {
		int i, j, l;
		Set<String> targetal = new HashSet<String>();
		Set<String> category = new HashSet<String>();
		for (i = 0; i < target.length; ++i) {
			targetal.add(target[i]);
		}
		for (i = 0; i < categorical.length; ++i) {
			category.add(categorical[i]);
		}
		String[] Targets = targetal.toArray(new String[targetal.size()]);
		int Targetsize = Targets.length;
		Categories = category.toArray(new String[category.size()]);
		Arrays.sort(Categories, String.CASE_INSENSITIVE_ORDER);
		Categories = cut_categories.sorted_by_bounds(Categories);
		int Categorysize = Categories.length;
		double[] principalcount = new double[Targetsize];
		for (j = 0; j < Targetsize; j++) {
			for (i = 0; i < target.length; i++) {
				if (Targets[j].equals(target[i])) {
					principalcount[j] = principalcount[j] + 1;
				}
			}
		}
		Frequencymatrix = new long[Categorysize][Targetsize];
		for (i = 0; i < Categorysize; i++) {
			for (j = 0; j < Targetsize; j++) {
				for (l = 0; l < categorical.length; l++) {
					if (Categories[i].equals(categorical[l]) && Targets[j].equals(target[l])) {
						Frequencymatrix[i][j] = Frequencymatrix[i][j] + 1;
					}
				}
			}
		}
		FrequencyMatrixs = new double[Categorysize][Targetsize];
		for (i = 0; i < Categorysize; i++) {
			for (j = 0; j < Targetsize; j++) {
				FrequencyMatrixs[i][j] = (double) Frequencymatrix[i][j] / principalcount[j];
			}
		}
		B = new double[Categorysize];
		summ = 0;
		// a target without exactly two values gives WoE 0 and IV 0
		if (Targetsize == 2) {
			for (i = 0; i < Categorysize; i++) {
				if (FrequencyMatrixs[i][0] != 0 && FrequencyMatrixs[i][1] != 0) {
					B[i] = Math.log((double) FrequencyMatrixs[i][1] / FrequencyMatrixs[i][0]);
				} else if (FrequencyMatrixs[i][0] > FrequencyMatrixs[i][1]) {
					B[i] = -1.5;
				} else {
					B[i] = 1.5;
				}
				summ = summ + B[i] * (FrequencyMatrixs[i][1] - FrequencyMatrixs[i][0]);
			}
		}
		HashMap<String, Double> woe_of_class = new HashMap<String, Double>();
		for (i = 0; i < Categorysize; i++) {
			woe_of_class.put(Categories[i], B[i]);
		}
		woe_variable = new double[categorical.length];
		for (i = 0; i < categorical.length; i++) {
			woe_variable[i] = woe_of_class.get(categorical[i]);
		}
	}

	// the WoE of each case's class
	public double[] get_woe_variable() {
		return woe_variable;
	}

	// the class labels, the raw cell values
	public Object[] get_woe_names() {
		return Categories.clone();
	}

	public String[] get_woe_names_st() {
		return Categories.clone();
	}

	// the WoE of each class, in the order of the labels
	public double[] get_woe_classes() {
		return B.clone();
	}

	public Object[] get_woe_classes_ob() {
		Object[] values = new Object[B.length];
		for (int i = 0; i < B.length; i++) {
			values[i] = B[i];
		}
		return values;
	}

	public Object[] get_woe_classes_ob_dec() {
		DecimalFormat decima = new DecimalFormat("0.0000000");
		Object[] values = new Object[B.length];
		for (int i = 0; i < B.length; i++) {
			values[i] = decima.format(B[i]);
		}
		return values;
	}

	public double get_information_value() {
		return summ;
	}
}
