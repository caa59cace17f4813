/**
 * Multiplies columns 1, 3, 5… of every row in place by betas[1], betas[2]… in turn, leaving cells
 * that do not parse as numbers unchanged.
 */
public class updatebetatable {
    public Object[][] updateeverything(Object[][] main,double[]betas)
    {

        int k = 1;
        for(int j=0;j<betas.length-1;j++)
        {

            for(int i=0;i<main.length;i++)
            {
                try
                {
                    // Commas become dots before parsing, so "2,5" with beta 3 becomes 7.5.
                    main[i][k]=betas[j+1]*Double.parseDouble(main[i][k].toString().replaceAll(",","."));
                }
                catch(Exception ex)
                {
                    main[i][k]=main[i][k];
                }
            }
            k=k+2;
        }

    return main;
    }
}
