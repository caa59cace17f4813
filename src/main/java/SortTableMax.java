//SortaTable's sort with the rows carried along, largest key first
public class SortTableMax extends SortaTable {

	public void sorting(double[] Vars1, Object[][] all, int column) {
		double[] negated = new double[Vars1.length];
		for (int i = 0; i < Vars1.length; i++)
			negated[i] = -Vars1[i];
		super.sorting(negated, all, column);
		for (int i = 0; i < vars2.length; i++)
			vars2[i] = -vars2[i];
	}
}
