/*
 * Fits a two-category logistic regression by writing the table's data into an R script, running R
 * from a command shell, and reading the fitted coefficients back from a text file that R writes.
 * From those coefficients it recomputes each row's predicted probability in Java, then derives
 * residuals, odds, the correlation between prediction and target, AUC, Gini and a
 * Kolmogorov-Smirnov distance, partly through helper classes. The results open in a new window
 * with a coefficient table, a per-case table, a confusion matrix that a cut-off field refills, and
 * four charts. The steps depend on their order: stale files are deleted, the script is written, R
 * must exit and the extra wait must pass before the coefficients are read, and the number of
 * parsed coefficients sets the size of every later array.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * @param int x is the value of the "Target variable"
 * @param int[] y is the set of the inputted "independent variables"
 * @param JTable tables  is the JTable that contains a DataInput
 * @param String first is the first value of the category variable
 * @param String second is the second value of the category variable
 * 
 */

public class LogRregression{
  private Color colo = new Color(105,150,120);
  /**
   * Used for table header backgrounds, the result panel and the frame background.
   */
  private Color colos = new Color(235,215,90);
  /**
   * Used as the background of every table and chart.
   */
  private Color coloback = new Color(255,255,220);

  /**
   * x is the target column index, y holds the predictor column indices, and time is an extra wait
   * in seconds after R exits; first appears only in the chart titles.
   */
  public void regress(int x,int[] y ,JTable tables,String first,String second,int time)

  {

    // inde is a rows-by-predictors matrix built from the y columns, and dep is the target column
    // as doubles; both are sized by the table's row count.
    Object[][] den= GetJTableData.getTableData(tables);
    // Thread.sleep takes milliseconds, so 3 seconds become 3000.
    int waitseconds = time*1000;
    double[][] inde=  GetVariableMatrix_Checked.getvariable(tables.getRowCount(),den,y);
    double[] dep =  GetVariable.getvariable(tables.getRowCount(),den,x);
    double[][] dep2test=new double[1][dep.length];



    // These fragments build R vector assignments such as x1<-c(0.5, 1.2).
    String endofthesentences=", ";
    String endofthesentence=")";
    String endofthesentences2="<-c(";



    ////////////////////////////////////////////////////////////////////
    // user can change pass to R if it is diffrent in his pc.
    // or in here we can put variable like $PATH in unix
    ////////////////////////////////////////////////////////////////////


    String ddefault="t";
    // foo is a double quote and m is a backslash; both are spliced into the Windows path and the R
    // source text.
    char foo ='"';
    char m='\\';
    String boy="trylog";


    String coe="coeflog";
    String resi="resilog";
    String finfinal="finallog";
    // All four files live in R's bin folder, because the shell command changes into that folder
    // and R resolves the relative file names in write.table against it.
    String site="C:"+m+"Program Files"+m+"R"+m+"R-2.15.0"+m+"bin"+m+"";
    String coeff=site+coe+"."+"txt";
    String res=site+resi+"."+"txt";
    String fff=site+finfinal+"."+"txt";
    String scriptPath=site+boy+"."+"r";


    // Kept outside the try block because the coefficients file is read again after R runs.
    File file1 = new File(coeff);
    // Deleting old outputs first means the later read of the coefficients file only succeeds if
    // this run's R produced it. File.delete returns false rather than throwing when a file is
    // absent.
    try{
      File file = new File(scriptPath);
      file.delete();

      File filef = new File(res);
      filef.delete();

      file1.delete();

      File file2 = new File(fff);
      file2.delete();

    }
    catch( Exception e)
    {
      JOptionPane.showMessageDialog(null,"There was a problem while trying to read some files in the following folder: " +site+" ."+"Make certain that you have appropriate accesses to that folder.");
      return;
    }





    ////////////////////////////////////////////////////////////////
    /// creating the y<- (vector or matrix)
    //////////////////////////////////////////////////////////////





    for(int i=0;i<dep.length;i++)
    {
      dep2test[0][i]=dep[i];
    }

    int[] depint=new int[dep.length];
    for(int i=0;i<dep.length;i++)
    {
      depint[i]=(int)dep[i];
    }



    // Boxed copies of the target values fill the Target column of the per-case table.
    Object[] dependent=new Object[dep.length];
    for(int i=0;i<dep.length;i++)
    {
      dependent[i]=dep[i];
    }




    // The string form of the target column, not dep, decides category membership in the confusion
    // counts and in the helper calls.
    String[] col= GetVariableString.GetVariableString(tables.getRowCount(),den,x);
    String em=new String();
    em= tables.getColumnName(x);

    // Predictor column names become the coefficient row labels after Constant.
    String[] storecol=new String[y.length];
    for(int i=0;i<y.length;i++)
    {

      storecol[i]=  tables.getColumnName(y[i]);
    }



    // A reverse-ordered TreeSet removes duplicates and sorts descending, so keep2[0] is the
    // greater label; labels "0" and "1" give keep2 = {"1", "0"}.
    Set<String> s = new TreeSet<String>(Collections.reverseOrder());
    for (int i = 0; i < col.length; i++)
      s.add(col[i]);
    Object[] singlecountxx = s.toArray(new String[s.size()]);
    int arrayreal=singlecountxx.length;


    // Any count other than two stops with a message before the R script is written.
    if(arrayreal!=2)
    {
      JOptionPane.showMessageDialog(null,"Your Target Variable needs to have excactly '2' distinct categories");
      return; 
    }


    String[] keep2=new String[2];
    keep2[0]=singlecountxx[0].toString();

    keep2[1]=singlecountxx[1].toString();



    // Slot 0 holds the y vector and slot i holds the vector named xi for the i-th predictor.
    String [] fdfd=new String[storecol.length+1];

    fdfd[0]="y "+endofthesentences2;

    for(int i=1;i<fdfd.length;i++)
    {
      fdfd[i]="x"+i+endofthesentences2;

    }


    // Each value is followed by ", " and the last by ")", so target values 1.0, 0.0, 1.0 give y
    // <-c(1.0, 0.0, 1.0).
    for(int i=0;i<dep.length;i++)
    {

      if(i==dep.length-1)
      {
        fdfd[0]=fdfd[0] + dep[i]+endofthesentence;
      }

      else
      {
        fdfd[0]=fdfd[0] + dep[i]+endofthesentences;
      }

    }


    // Column i-1 of inde becomes xi, so R's coefficient order follows the order of y and of
    // storecol.
    for(int i=1;i<fdfd.length;i++)
    {

      for(int j=0;j<dep.length;j++)
      {

        if(j==dep.length-1)
        {
          fdfd[i]=fdfd[i]+inde[j][i-1]+endofthesentence;
        }

        else
        {
          fdfd[i]=fdfd[i]+inde[j][i-1]+endofthesentences;
        }

      }
    }


    String line1="myprobit<- glm(y~";
    String iniprcc=" write.table(coef(myprobit),file=";
    String iniprccc=" write.table(residuals(myprobit),file=";
    String goo="coeflog.txt";
    String goop="resilog.txt";
    String coom="summary(myprobit)";



    // The family clause is added only after the last predictor, so at least one predictor is
    // needed to close the call; two predictors give y~x1 + x2 , family=binomial(link="logit")).
    for(int i=1;i<fdfd.length;i++)
    {
      if(i==fdfd.length-1)
      {
        line1=line1+"x"+i+" , family=binomial(link="+foo+"logit"+foo+"))";
      }
      else
      {
        line1=line1+"x"+i+" + ";
      }
    }



    // Backslash plus t inside the R string is a tab, so both tables are written tab-separated to
    // coeflog.txt and resilog.txt.
    String fortcoef= iniprcc+foo+goo+foo+","+"sep="+foo+m+ddefault+foo+")";
    String forresi= iniprccc+foo+goop+foo+","+"sep="+foo+m+ddefault+foo+")";
    String forsum=coom;
    // Script order is the data vectors, the glm call, the two write.table calls and the summary,
    // one statement per line.
    String[] getall=new String[fdfd.length+4];
    for(int i=0;i<fdfd.length;i++)
    {
      getall[i]=fdfd[i];
    }
    getall[fdfd.length] = line1;
    getall[fdfd.length+1] = fortcoef;
    getall[fdfd.length+2] = forresi;
    getall[fdfd.length+3] = forsum;




    try{
      // FileWriter without the append flag overwrites any existing script.
      FileWriter newfile = new FileWriter(scriptPath);
      for(int i=0;i<getall.length;i++)
      {
        newfile.append(getall[i]);
        newfile.append("\n");
      }

      newfile.close();
    }

    catch(Exception E)
    {
      JOptionPane.showMessageDialog(null,"There was a problem while trying to write the R script in the following folder: " +site+" ."+"Make certain that you have appropriate accesses to that folder.");
      return;
    }
    //////////////////////////////////////////////////////////////////////////
    //  EXECUTE THE R AND GET THE VALUES OF THE COEFFICIENTS
    //  try to execute the R command when beeing in the directory.
    //////////////////////////////////////////////////////////////////////////



    Process proc = null;
    try{


      // cmd /c changes into the R folder, feeds the script to R on standard input and redirects
      // R's console output to finallog.txt; --no-save stops R from saving its workspace. This
      // folder path is separate from site, so both must change together.
      proc =Runtime.getRuntime().exec("cmd /c \"cd c:/Program Files/R/R-2.15.0/bin" + " & " + "R <" +boy + "."+"r> " +finfinal+"."+"txt" +" --no-save "+"\"");

      try {
        // waitFor blocks the calling thread until the shell process exits.
        proc.waitFor();
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    catch (IOException e) {

      JOptionPane.showMessageDialog(null,"There was a problem with the command prompt while trying to initiate R");
      return;
    }


    ///////////////////////////////////////////////////////////////
    //
    // the thread version
    //////////////////////////////////////////////////////////////


    Thread NewThread=new Thread("threadName");

    NewThread.start();




    try {
      // Adds the caller-chosen delay after R exits; a time of zero leaves only the wait above.
      Thread.sleep(waitseconds);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }



    ArrayList arr4;
    String k1;

    Scanner sc=null;
    arr4=new ArrayList();

    // "\\" followed by "t" forms the regex \s\t\s|\s\n\s. Only the first token is used below, so
    // all coefficient values must fall inside it.
    String delimiter0="\\s\\"+ddefault+"\\s|\\s\\n\\s";



    try
    {
      // A coefficients file that R did not create raises FileNotFoundException, which shows the
      // message and ends the method.
      sc=new Scanner(file1);
      sc.useDelimiter(delimiter0);

      while(sc.hasNext())
      {
        k1=sc.next();
        arr4.add(k1);
      }
      sc.close();

    }
    catch(Exception e)
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null,"There was a problem while trying to read the coefficients file in the following folder: " +site+" ."+"Make certain that R has finished and that you have appropriate accesses to that folder.");
      return;
    }



    Object[] wwqqa2=arr4.toArray(new String[arr4.size()]);

    String indentity=wwqqa2[0].toString();
    // Splitting on whitespace yields a header token, then name and value pairs, so taking every
    // second token from index 2 reads the values: tokens [header, (Intercept), -1.2, x1, 0.8] give
    // b0 = -1.2 and b1 = 0.8.
    String[] daf=indentity.split("\\s+");






    // The patterns round to five, three and two decimals in that order.
    DecimalFormat twodec = new DecimalFormat("0.00000");
    DecimalFormat twodec555 = new DecimalFormat("0.000");
    DecimalFormat twodec666 = new DecimalFormat("0.00");
    int cw=0;
    // One slot for the intercept plus one per predictor; more name and value pairs than that
    // overrun this array.
    double[] dfdff=new double[fdfd.length];

    for(int i=2;i<daf.length;i=i+2)
    {

      dfdff[cw]=Double.parseDouble(daf[i]);
      cw++;
    }

    Object[] get1=new Object[dfdff.length];
    for(int i=0;i<dfdff.length;i++)
    {
      get1[i]=twodec.format(dfdff[i]);
    }


    File file4;
    // Removes the script, coefficients and residuals files after parsing; the R log finallog.txt
    // is not deleted here.
    try{
      file4 = new File(scriptPath);
      File file5 = new File(res);
      file4.delete();
      file1.delete();
      file5.delete();

    }
    catch( Exception e)
    {
      JOptionPane.showMessageDialog(null,"There was a problem while trying to read some files in the following folder: " +site+" ."+"Make certain that you have appropriate accesses to that folder.");
      return;
    }
    ///////////////////////////////////////////////////
    // create odss, 
    // dodss
    ///////////////////////////////////////////////////

    double meddd=1/(1+Math.exp(-dfdff[0]))/(1-(1/(1+Math.exp(-dfdff[0]))));

    double[] dfdffer=new double[dfdff.length];
    dfdffer[0]=meddd;

    for(int i=1;i<dfdff.length;i++)
    {
      // Odds with predictor i at one and the others at zero, equal to e^(b0+bi); with b0 = 0 and
      // b1 = ln 2 this gives 2.
      dfdffer[i]=1/(1+Math.exp(-dfdff[0]-dfdff[i]))/(1-(1/(1+Math.exp(-dfdff[0]-dfdff[i]))));

    }


    Object[] dfdffer1=new Object[dfdffer.length];
    for(int i=0;i<dfdff.length;i++)
    {
      dfdffer1[i]=twodec666.format(dfdffer[i]);

    }

    double[] dfdffer2 =new double[dfdffer.length];
    for(int i=0;i<dfdffer2.length;i++)
    {
      // Dividing by the base odds leaves e^bi, the odds ratio for a one-unit change; slot 0 is
      // always 1.
      dfdffer2[i]=dfdffer[i]/dfdffer[0];
    }


    Object[] dfdffer3=new Object[dfdffer.length];
    for(int i=0;i<dfdffer3.length;i++)
    {
      dfdffer3[i]=twodec666.format(dfdffer2[i]);
    }




    ////////////////////////////////////////////////////
    // Creat an extra column to create the ROC
    ////////////////////////////////////////////////////

    double intercept = dfdff[0];
    // Slopes exclude the intercept, which is added separately after the matrix product.
    double[] slopee = new double[dfdff.length-1];

    for(int i=1;i<dfdff.length;i++)
    {
      slopee[i-1]=dfdff[i];
    }

    // A double[] becomes a k-by-1 column matrix, so the n-by-k predictor matrix times it gives one
    // linear predictor per row; inde must have exactly k columns.
    RealMatrix slopematrix= new Array2DRowRealMatrix(slopee);
    RealMatrix independentmatr=new Array2DRowRealMatrix(inde);
    RealMatrix slopemulti=independentmatr.multiply(slopematrix);


    double[] dassder=slopemulti.getColumn(0);

    for(int i=0;i<dassder.length;i++)
    {
      // The logistic transform overwrites dassder in place, so later code sees probabilities; a
      // linear part of 0.8 with intercept -0.8 gives 0.5.
      dassder[i]=1/(1+Math.exp(-(dassder[i]+intercept)));
    }




    double[] sd1sdd1=new double[dep.length];
    for(int i=0;i<sd1sdd1.length;i++)
    {
      // Observed target minus predicted probability, which needs a numeric target; a row with
      // target 1 and probability 0.7 gives 0.300.
      sd1sdd1[i]=dep[i]-dassder[i];
    }


    ///////////////////////////////////////////////////////////////////////
    // Creat a variabale to represent the residuals and put 3 digits after '.'
    //////////////////////////////////////////////////////////////////////

    Object[] sd1sdd1v=new Object[sd1sdd1.length];
    for(int i=0;i<sd1sdd1.length;i++)
    {
      sd1sdd1v[i]=twodec555.format(sd1sdd1[i]);
    }


    ///////////////////////////////////////////////////////////////
    //Correleation
    ///////////////////////////////////////////////////////////////

    double[][] newcor=new double[dassder.length][2];

    // Column 0 is the predicted probability and column 1 the observed target.
    for(int i=0;i<dassder.length;i++)
    {
      newcor[i][0]=dassder[i];
      newcor[i][1]=dep[i];
    }


    PearsonsCorrelation r=new PearsonsCorrelation();
    // Entry [0][1] of the 2-by-2 matrix is the correlation between prediction and target, and its
    // square is shown as R^2; r = 0.6 gives 0.36.
    RealMatrix matrR=r.computeCorrelationMatrix(newcor);
    PearsonsCorrelation nr=new PearsonsCorrelation(newcor);
    RealMatrix matrP=nr.getCorrelationPValues();
    double[][] sddfsdfsdf=matrR.getData();
    double[][] getsecond=matrP.getData();


    double sdfsdfs=sddfsdfsdf [0][1];
    double pvalue=getsecond[0][1];
    double rsquare=sdfsdfs*sdfsdfs;

    ///////////////////////////////////////////////////////////////
    //auc and gini
    ///////////////////////////////////////////////////////////////

    DescriptiveStatistics stats = new DescriptiveStatistics();
    for(int i=0;i<dep.length;i++)
    {
      stats.addValue(dassder[i]);
    }

    // Get the predicted values in ascending order
    double [] population = new double[tables.getRowCount()];
    // getSortedValues returns a new ascending array that replaces the one allocated above.
    population = stats.getSortedValues();



    /////////////////////////////////////////////////////////////////
    // create the sensitivity,1-specificity, (sensitivity-(1-specificity),cumlative population
    //////////////////////////////////////////////////////////////////////


    getsensspec ma= new getsensspec();

    // generate receives the sorted predictions, the two labels, the raw target strings and the
    // per-row predictions; the getters below are read only after it runs.
    ma.generate(population, keep2,col,dassder);

    double[] sensi=ma. getsensitivity();
    double[] speci=ma. getspecificityminus();
    double[] diff=  ma .getdifference();
    double[] cumpop=ma.getcumpop();
    double[] cumpop2=ma.getodds();


    int[] caseski=ma.Cases();
    // Slot 0 is shown as the K-S distance, slot 1 is an index into the sensitivity, specificity,
    // difference and cumulative arrays, and slot 2 is the x position of the marker on the K-S
    // chart.
    double[] maxreturn=ma.getmaxdiff(population,caseski);
    Object maxreturn1=twodec666.format(maxreturn[0]);
    int maxassd=(int) maxreturn[1];
    double testmax=(double)maxreturn[2];


    double[] righttestmax=new double[sensi.length];
    for(int i=0;i<righttestmax.length;i++)
    {
      righttestmax[i]=speci[maxassd]+Math.random();
      if(righttestmax[i]>sensi[i])
      {
        righttestmax[i]=sensi[i];
      }
    }
    ////////////////////////////////////////////////
    // get the odds up to 95% of the cumulative population.
    ///////////////////////////////////////////////


    int odssdd = 0;
    // Finds the first point above 95 percent of the cumulative population; the odds chart plots
    // only the points before it, so if none exceeds 95 the chart stays empty.
    for(int i=0;i<cumpop.length;i++)
    {
      if(cumpop[i]>95)
      {
        odssdd=i;
        break;
      }
    }



    ////////////////////////////////////////////////////////////////
    //Table Results
    ///////////////////////////////////////////////////////////////


    /////////////////////////////////////
    // ROC
    /////////////////////////////////////


    XYSeriesCollection datasetsddfsdfs = new XYSeriesCollection();
    XYSeries series1sddfsdfsd = new XYSeries("RoC");
    XYSeries series1sddsdf=new XYSeries ("Principal");
    // Both series start at (1,1); the Principal series plots each sensitivity against itself,
    // drawing the diagonal reference line.
    series1sddfsdfsd .add(1.0,1.0);
    series1sddsdf.add(1.0,1.0);

    for(int i=0;i<sensi.length;i++)
    {
      series1sddfsdfsd.add(speci[i],sensi[i]);

      series1sddsdf.add(sensi[i],sensi[i]);
    }

    datasetsddfsdfs.addSeries(series1sddfsdfsd);
    datasetsddfsdfs.addSeries(series1sddsdf);
    JFreeChart chart = ChartFactory.createXYLineChart("ROC Curve for "+ first, "1 - Specificity", "Sensitivity", datasetsddfsdfs, PlotOrientation.VERTICAL, true, true, true);
    chart.setBackgroundPaint(coloback);
    XYPlot plotsdfs = chart.getXYPlot();
    plotsdfs.setBackgroundPaint(Color.lightGray);
    plotsdfs.setDomainGridlinePaint(Color.white);
    plotsdfs.setRangeGridlinePaint(Color.white);
    ChartPanel chartPanelsdf = new ChartPanel( chart );
    ///////////////////////////////////
    // EXTRA
    //////////////////////////////////

    XYSeriesCollection datasetsddcvcx = new XYSeriesCollection();
    XYSeries series1sddcvcxs = new XYSeries(keep2[0]);
    XYSeries series1sddcvcx2s = new XYSeries(keep2[1]);
    XYSeries series1sddcvcxxsad2s2=new XYSeries("Max Difference");

    for(int i=0;i<sensi.length;i++)
    {
      // Plotting stops at the first point where both rates are zero; x positions come from
      // population at the indexes in caseski, so those indexes must be valid.
      if(speci[i]==0&&sensi[i]==0)
      {
        break;
      }
      else
      {
        series1sddcvcxs.add(population[caseski[i]],speci[i]);
        series1sddcvcx2s.add(population[caseski[i]],sensi[i]);
      }
    }
    // Two points sharing one x draw a vertical segment between the curves at the largest gap.
    series1sddcvcxxsad2s2.add(testmax,sensi[maxassd]);
    series1sddcvcxxsad2s2.add(testmax,speci[maxassd]);


    datasetsddcvcx.addSeries(series1sddcvcxs);
    datasetsddcvcx.addSeries(series1sddcvcx2s);
    datasetsddcvcx.addSeries(series1sddcvcxxsad2s2);

    JFreeChart charts = ChartFactory.createXYLineChart("Kolmogorov-Smirnov for "+ first, "Predicted Values", "Cumlative(%)", datasetsddcvcx, PlotOrientation.VERTICAL, true, true, true);

    charts.setBackgroundPaint(coloback);
    ChartPanel chartPanelssdf = new ChartPanel( charts );




    XYSeriesCollection dataset11knhc  = new XYSeriesCollection();
    XYSeries exkjm11=new XYSeries("Sensitivity-(1-Specificity) ");
    XYSeries exhhjm11=new XYSeries("Max Difference");

    for(int i=0;i<cumpop.length;i++)
    {

      exkjm11.add(cumpop[i],diff[i]);


    }
    // The marker drops from the difference curve at its maximum straight down to zero.
    exhhjm11.add(cumpop[maxassd],diff[maxassd]);
    exhhjm11.add(cumpop[maxassd],0.0);


    dataset11knhc .addSeries(exkjm11);
    dataset11knhc .addSeries(exhhjm11);


    JFreeChart chartyg = ChartFactory.createXYLineChart("Difference of Sensitivity -(1-Specificity) Chart for "+ first, "Cumlative popuation(%)", "Difference of Sensitivity -(1-Specificity)" , dataset11knhc, PlotOrientation.VERTICAL, true, true, true);
    chartyg.setBackgroundPaint(coloback);
    ChartPanel chartPaneljhyg = new ChartPanel( chartyg );




    XYSeriesCollection dataset11knhca = new XYSeriesCollection();
    XYSeries exkjm11a = new XYSeries(" The Odds");

    for(int i=0;i<odssdd;i++)
    {
      exkjm11a.add(cumpop[i],cumpop2[i]);
    }


    dataset11knhca.addSeries(exkjm11a);
    JFreeChart chartygy = ChartFactory.createXYLineChart("The odds versus cumulative population Chart for "+ first, "Cumlative popuation(%)", "The odds" , dataset11knhca, PlotOrientation.VERTICAL, true, true, true);
    chartygy.setBackgroundPaint(coloback);

    ChartPanel chartPaneljhyga = new ChartPanel( chartygy );


    // Predicted probabilities as five-decimal strings for the per-case table.
    Object[] getx1=new Object[dassder.length];
    for(int i=0;i<dassder.length;i++)
    {
      getx1[i]=twodec.format(dassder[i]);
    }


    /////////////////////////////////////////
    //BETAS COEFFICIENTS
    /////////////////////////////////////////


    String[] beta=new String[1];
    // Constant comes first so that row labels line up with the intercept-first coefficient order.
    beta[0]="Constant";
    mergearray oufof = new mergearray ();
    Object[] getallofbeta=oufof.merge(beta, storecol);



    ///////////////////////////////////////////////
    //  AUC AND GINI
    ///////////////////////////////////////////////


    Gini_Quick_Calculation AUC_GINI = new Gini_Quick_Calculation();
    double aucs= AUC_GINI.getquickRoc(dassder,dep);
    // Gini rescales AUC as a percentage: an AUC of 0.75 gives 50.00%.
    double gini=(2*aucs-1)*100;
    Object auc= twodec555.format(aucs);
    Object ginii=twodec666.format(gini) + "%";








    ///////////////////////////////////////////////////////////
    // get the 1st column of the new table that has cuttoff value.
    ////////////////////////////////////////////////////////////


    Object durr = "Sensitivity";
    Object d2urr = "Specificity";




    // Row 0 holds the header labels, rows 1 and 2 are the actual categories with predicted
    // categories in columns 1 and 2, and rows 3 to 7 take metrics in column 1; all stay empty
    // until the button is pressed.
    Object[][] data33 = {
      { null,keep2[0], keep2[1] },
      { keep2[0],null,null },
      { keep2[1],null,null},
      { durr,null,null},
      { d2urr,null,null},
      { "Class_Accuracy",null,null},
      { "Rejection_Rate",null,null},
      { "Odds",null,null}
    };



    String[] column33 = new String[3];



    ///////////////////////////////////////////////////////////////
    // implement the model table
    //////////////////////////////////////////////////////////////////////


    JFrame frame  = new JFrame("Probit Regression for the training set");
    final Object[] row = new Object[6];



    DefaultTableModel modelsddf = new DefaultTableModel();
    // Each column has one entry per coefficient, so the five rows appended after them sit at
    // indices get1.length through get1.length+4.
    modelsddf.addColumn("Betas", getallofbeta);
    modelsddf.addColumn("Values",  get1);
    modelsddf.addColumn("odds",   dfdffer1);
    modelsddf.addColumn("dodds",  dfdffer3);

    modelsddf.addRow(row);
    modelsddf.addRow(row);
    modelsddf.addRow(row);
    modelsddf.addRow(row);
    modelsddf.addRow(row);



    modelsddf.setValueAt("ROC",(get1.length),0);
    modelsddf.setValueAt(auc,(get1.length),1);

    modelsddf.setValueAt("Gini",(get1.length)+1,0);
    modelsddf.setValueAt(ginii,(get1.length)+1,1);

    modelsddf.setValueAt("K-S distance",(get1.length)+2,0);
    modelsddf.setValueAt(maxreturn1,(get1.length)+2,1);

    modelsddf.setValueAt("R",(get1.length)+3,0);
    // R and R^2 are stored as unformatted doubles, unlike the other summary cells.
    modelsddf.setValueAt(sdfsdfs,(get1.length)+3,1);

    modelsddf.setValueAt("R^2",(get1.length)+4,0);
    modelsddf.setValueAt(rsquare,(get1.length)+4,1);



    DefaultTableModel modelsddf22 = new DefaultTableModel();


    // Case numbers start at 1.
    Object[] cassee=new Object[dep.length];
    for(int i=1;i<=dep.length;i++)
    {
      cassee[i-1]=i;
    }



    modelsddf22.addColumn("Cases", cassee);
    modelsddf22.addColumn("Target_"+em, dependent);
    modelsddf22.addColumn("predicted_vs", getx1);
    modelsddf22.addColumn("Residuals", sd1sdd1v);








    DefaultTableModel modelsdsdf22 = new DefaultTableModel(data33, column33);

    // The default text is not a number, so Double.parseDouble throws NumberFormatException until
    // the user enters a numeric cut-off.
    JTextField acd = new JTextField("Set cut-off", 10);
    JButton convertButton = new JButton("New Matrix");
    // The anonymous listener captures acd, dassder, keep2, col, twodec666 and modelsdsdf22, so
    // these locals must stay effectively final.
    convertButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent jbt) {
        convertButtonActionPerformed3(jbt);
      }

      //this is to set the matrix again.
      private void convertButtonActionPerformed3(ActionEvent jbt) {

        double cutoff= Double.parseDouble(acd.getText());
        double realone=0;
        double realzerooutside=0;
        double realzero=0;
        double realoneoutside=0;

        for(int i=0;i<dassder.length;i++)
        {
          // The comparison is strict, so a prediction equal to the cut-off counts as predicted
          // second category.
          if(dassder[i]>cutoff)
          {
            if(keep2[0].equals(col[i]))
            {
              realone=realone+1;
            }
            else
            {
              realzerooutside=realzerooutside+1;
            }
          }
          else
          {
            if(keep2[1].equals(col[i]))
            {
              realzero=realzero+1;
            }
            else
            {
              realoneoutside=realoneoutside+1;
            }
          }
        }
        // With realone 4, realoneoutside 1, realzero 3 and realzerooutside 2 this gives
        // sensitivity 80%, specificity 60%, accuracy 70%, rejection 40% and odds 2.00; an empty
        // category gives NaN or Infinity, since these are double divisions.
        double Sensitivity=realone/(realone+realoneoutside)*100;
        double Specificity=realzero/(realzero+realzerooutside)*100;
        double Classaccuracy=(realone+realzero)/(realone+realzerooutside+realzero+realoneoutside)*100;
        double Reject=(realzero+realoneoutside)/(realone+realzerooutside+realzero+realoneoutside)*100;

        double Odds=realone/realzerooutside;


        Object sdsdsd= twodec666.format(Sensitivity) + "%";
        Object e= twodec666.format(Specificity) + "%";
        Object dgkgd= twodec666.format(Classaccuracy) + "%";
        Object zxc= twodec666.format(Reject) + "%";
        Object zzxc= twodec666.format(Odds);


        // Counts go in as raw doubles: row 1 is actual keep2[0] and row 2 actual keep2[1], with
        // predicted keep2[0] in column 1 and predicted keep2[1] in column 2.
        modelsdsdf22.setValueAt(realone,1,1);
        modelsdsdf22.setValueAt(realzerooutside,1,2);
        modelsdsdf22.setValueAt(realoneoutside,2,1);
        modelsdsdf22.setValueAt(realzero,2,2);
        modelsdsdf22.setValueAt(sdsdsd,3,1);
        modelsdsdf22.setValueAt(e,4,1);
        modelsdsdf22.setValueAt(dgkgd,5,1);
        modelsdsdf22.setValueAt(zxc,6,1);
        modelsdsdf22.setValueAt(zzxc,7,1);

      }
    });




    final JTable table = new JTable( modelsddf );
    table.getTableHeader().setBackground(colos);
    table.setBackground(coloback);


    final JTable table2 = new JTable(modelsddf22);
    table2.getTableHeader().setBackground(colos);
    table2.setBackground(coloback);

    final JTable table33 = new JTable(modelsdsdf22);
    table33.getTableHeader().setBackground(colos);
    table33.setBackground(coloback);


    JScrollPane pane=new JScrollPane( table );
    JScrollPane pane2=new JScrollPane( table2 );
    JPanel panelss = new JPanel();
    panelss.setBackground(colos);
    Border titled = BorderFactory.createTitledBorder("Regerssion coefficents for variable : " + em);
    panelss.setBorder(titled);
    // The confusion table goes into the panel without a scroll pane, above the cut-off field and
    // button; BoxLayout stacks every child vertically, including the charts added later.
    panelss.add( table33 );
    panelss.add(acd);
    panelss.add(convertButton);
    panelss.setLayout(new BoxLayout(panelss, BoxLayout.Y_AXIS));

    chartPanelsdf.setPreferredSize(new Dimension(400, 400));
    chartPanelssdf.setPreferredSize(new Dimension(400, 400));
    chartPaneljhyg.setPreferredSize(new Dimension(400, 400));
    chartPaneljhyga.setPreferredSize(new Dimension(400, 400));

    // Both scrollbars always show, so the stacked charts can be reached at the fixed preferred
    // size.
    final JScrollPane pane4 = new JScrollPane( panelss,
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
    pane4.setPreferredSize( new Dimension(600, 800));

    panelss.add(chartPanelsdf);
    panelss.add(chartPanelssdf);
    panelss.add(chartPaneljhyg);
    panelss.add(chartPaneljhyga);


    JRootPane rootPane = frame.getRootPane();
    // An undecorated frame with a root-pane decoration style asks the look and feel to paint its
    // own title bar.
    frame.setUndecorated(true);
    rootPane.setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
    frame.pack();
    // Container.add with a string name uses it as the BorderLayout constraint: coefficients east,
    // cases west, and the panel of matrix and charts in the centre.
    frame.getContentPane().add("East", pane);
    frame.getContentPane().add("West", pane2);
    frame.getContentPane().add("Center", pane4);
    // Closing disposes only this result window.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBackground(colos);


    frame.setVisible(true);
    // The size is applied after the window is shown and replaces the size that pack chose.
    frame.setSize(1400, 500);
    return;

  }}
