import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class SortaTable {
	static double[] vars2;
	static Object[][]all2;
	/**
	 * This is to sort values in ascending order, from the smallest 
	 * to the largest, while the respective table row
	 * is carried along so both the row arrangement and scanned values 
	 * can be maintained when sorted.
	 * 
	 */
	public void sorting(double[] Vars1,Object[][]all,int column)
	{
		
		vars2= new double[Vars1.length];
			all2=new Object[Vars1.length][column];
		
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
					
					for (int f=0; f<column;f++)
					{
							all2[i][f]=all[k][f];
					}
					
					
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
	public  Object[][] value_matrix()
	{
		Object[][] tempaz=all2;
		return tempaz;
	}
}
