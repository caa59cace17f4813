import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Sample_For_Uplift {
public Object[] sample(String[][] scoring, double sampling)
{
	Object[] mon = new Object[scoring.length];
	
	/**
	 * put the string matrix in one string array
	 */
	String[] fuss = new String[scoring.length];
	
	int iio=0;
	while(true)
	{
		if(iio>=scoring.length)
		{
			break;
		}
		
		
		int ioi=0;
		while(true)
		{
			if(ioi>=scoring[0].length)
			{
				break;
			}
			if(ioi==0)
			{
			fuss[iio]= scoring[iio][ioi];
			}else
			{
				fuss[iio] =fuss[iio]+"|"+ scoring[iio][ioi];	
			
			}
			
		ioi++;
		}
		
	iio++;
	}
	
	/**
	 * get the categories
	 */
	String[] allcats = null;
	
	/**
	 * first we're doing a pass to erase duplicates.
	 */
	Set<String> tet = new HashSet();
	int dfk=0;
	while(true)
	{
		if(dfk>=fuss.length)
		{
			break;
		}
		tet.add(fuss[dfk]);
	dfk++;
	}
	
	
	/**
	 * transport to the real array.
	 */
	allcats = tet.toArray(new String[tet.size()]);
	
	/**
	 *calculate their absolute frequencies
	 */
	int cut = allcats.length;
	double[] abs_freq = new double[cut];
	int aa=0;
	while(true)
	{
		if(aa>=cut)
		{
			break;
		}
		int ff=0;
		while(true)
		{
			if(ff>=fuss.length)
			{
				break;
			}
			if(allcats[aa].equals(fuss[ff]) )
			{
				abs_freq[aa]++;
			}
		
		ff++;
		}
	
	aa++;
	}
	
	/**
	 * in every category the requested share of records (at least one)
	 * is picked at random and flagged as 1, the rest are flagged as 0
	 */
	int index=0;	
	while(true)
	{
		if(index>=abs_freq.length)
		{
			break;
		}
		
		ArrayList<Integer> store_index = new ArrayList();
		int iia=0;
		while(true)
		{
			if(iia>=mon.length)
			{
				break;
			}
			if(fuss[iia].equals(allcats[index]))
			{
				store_index.add(iia);
			}
			
		
		iia++;
		}
	
		int one=0;
		int two=0;
		
		int mat=0;
		double mat1=0;
		
		
		double random =0;
		int index2=0;
	
	
	mat1 = store_index.size()*sampling;
		
	
	if(mat1<1)
	{
		mat1=1;
	}
	
	
	mat = (int) mat1;
		one= mat;
		two=store_index.size()-mat;

	
	System.out.println("The category "+allcats[index]+" has "+abs_freq[index]+" categories "+" of which "+one+" are category one and "+two+" are category 2");
	 
		/**
		 * first pass to get the category with flag 1
		 */
		int im=0;
		while(true)
		{
			if(im>=one)
			{
				break;
			}
			random = 	Math.random();
			
			index2 = (int) (random*store_index.size());
			mon[(int) store_index.get(index2)] = "1";
			store_index.remove(index2);
			
					im++;
		}
		
		
		/**
		 * second pass to get those stil empty.
		 */
		
		int bhm=0;
		while(true)
		{
			if(bhm>=two)
			{
				break;
			}
			mon[(int) store_index.get(bhm)]="0";
			bhm++;
		}
		
	
	index++;
	}

	
return mon;
}
}
