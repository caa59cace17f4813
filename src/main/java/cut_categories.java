import java.util.Arrays;

//reads the lower bound of interval labels such as age[-5.00_2.00] (Create_Class_from_doubles), so that the
//callers can sort the labels in interval order; any other label throws and the callers sort alphabetically
public class cut_categories {

	private double[] scanned;

	public void split_category(String[] categories, String name) {
		scanned = new double[categories.length];
		for (int i = 0; i < categories.length; i++) {
			int open = categories[i].lastIndexOf("[");
			if (open < 0 || categories[i].indexOf("]", open) < 0)
				throw new NumberFormatException("no interval: " + categories[i]);
			scanned[i] = Double.parseDouble(categories[i].substring(open + 1, categories[i].indexOf("_", open)).replaceAll(",", "."));
			if (Double.isNaN(scanned[i]))
				throw new NumberFormatException("no interval: " + categories[i]);
		}
	}

	public double[] scanned_double() {
		return scanned;
	}

	// interval labels in the order of their lower bounds; labels whose bounds can't be read sorted as text; others as they are
	public static String[] sorted_by_bounds(String[] categories) {
		try {
			if (categories[0].indexOf("[") != -1 && categories[0].indexOf("]") != -1 && categories[0].indexOf("_") != -1) {
				cut_categories categorys = new cut_categories();
				categorys.split_category(categories, "something");
				Sort1String time_to_sort = new Sort1String();
				time_to_sort.sorting(categorys.scanned_double(), categories);
				return time_to_sort.Sorted_String();
			}
		} catch (Exception e) {
			Arrays.sort(categories);
		}
		return categories;
	}
}
