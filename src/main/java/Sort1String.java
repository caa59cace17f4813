import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Sort1String {
	public double[] vars2;
	public String[]all2;
	/**
	 * This is to sort values in ascending order, from the smallest 
	 * to the largest, while the respective label
	 * is carried along so both the string arrangement and scanned values 
	 * can be maintained when sorted.
	 * 
	 */
	public void sorting(double[] Vars1,String[]tobesorted)
	{
		vars2= new double[Vars1.length];
		all2=new String[Vars1.length];
		for (int i=0; i<Vars1.length; i++)
		{
			DescriptiveStatistics stats= new DescriptiveStatistics();
			for (int k=0; k<Vars1.length; k++)
			{
				stats.addValue(Vars1[k]);
			}
			double min= stats.getMin();
			for (int k=0; k<Vars1.length; k++)
			{
				if (Vars1[k]==min)
				{
					vars2[i]=Vars1[k];
					all2[i]=tobesorted[k];
					Vars1[k]=999999999;
					break;
				}
				}
			}
		}
	
	public double[] scanned_values()
	{
		double[] tempa= vars2;
		return tempa;
	}
	public  String[] Sorted_String()
	{
		String[] tempaz=all2;
		return tempaz;
	}
}
