import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Sort {
	static double[] vars2;
	static double[][]all2;
	static String[] CensorFinal;
	/**
	 * This is to sort values in ascending order, from the smallest 
	 * to the largest, while the respective row and label
	 * are carried along so both the group arrangement and scanned values 
	 * can be maintained when sorted.
	 * 
	 */
	public void sorting(double[] Vars1,double[][]all,int column,String[] censor)
	{
		CensorFinal= new String[Vars1.length];
		vars2= new double[Vars1.length];
		all2=new double[Vars1.length][column];
		for (int i=0; i<censor.length; i++)
		{
			censor[i]= censor[i].replace(",", ".");
		}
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
					
					CensorFinal[i]=censor[k];
					Vars1[k]=999999999;
					break;
				}
				}
			 
			}
		}
	public String[] groups()
	{
		String[] temporal=CensorFinal;
		return temporal;
	}
	public double[] scanned_values()
	{
		double[] tempa= vars2;
		return tempa;
	}
	public  double[][] value_matrix()
	{
		double[][] tempaz=all2;
		return tempaz;
	}
}
