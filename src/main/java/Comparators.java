import java.util.Comparator;

//orders rows of text by the text at one index, ascending (New_discriminant groups its cases by the target this way)
public class Comparators implements Comparator<String[]> {

	private int column;

	public Comparators(int column) {
		this.column = column;
	}

	public int compare(String[] a, String[] b) {
		return a[column].compareTo(b[column]);
	}
}
