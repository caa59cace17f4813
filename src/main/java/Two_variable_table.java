//Cross table of two variables (X rows, Y columns) with an optional target and attribute: Three_variable_table without its third level
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class Two_variable_table 
{
	private Color colos= new Color(235,215,90);
	private Color coloback= new Color(255,255,220);
	public String type;
	public Object[][] result;
	
	
	public void create(int kapa1,int kapa2,int kapa4,double valuetarget,String att,JTable tables,String[]variable_class)
	{
	
	DecimalFormat decim= new DecimalFormat("0.000");
	Object[][] A= GetJTableData.getTableData(tables); // returns us the contents of the cells
	String[] categorical=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa1);
	String[] categorical2=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa2);
    Set<String> category=new HashSet<String>();
    Set<String> category2=new HashSet<String>();
      for (int i=0;i<categorical.length;i++)
    	{
    	category.add(categorical[i]);
    	category2.add(categorical2[i]);
    	}
    String[] Categories = category.toArray(new String[category.size()]);
    String[] Categories2 = category2.toArray(new String[category2.size()]);
    int Categorysize=Categories.length;
    int Categorysize2=Categories2.length;
    result=new Object[Categorysize][Categorysize2];
	 try{// interval categories ("[a_b]") are sorted by their numeric bounds
				  if(Categories[0].indexOf("[")!=-1&& Categories[0].indexOf("]")!=-1&&Categories[0].indexOf("_")!=-1 )
			   {
				  cut_categories categorys=new cut_categories();
				  categorys.split_category(Categories,"something");
				 double[] pure_categories=categorys.scanned_double(); 
			     Sort1String time_to_sort= new  Sort1String();
			     time_to_sort.sorting(pure_categories,Categories);
			     Categories=time_to_sort.Sorted_String();
			   }
		    } 
		   	catch (Exception e)
		   	{
		    Arrays.sort(Categories);
		   	} // end of the interval sorting
	 try{// interval categories ("[a_b]") are sorted by their numeric bounds
			  if(Categories2[0].indexOf("[")!=-1&& Categories2[0].indexOf("]")!=-1&&Categories2[0].indexOf("_")!=-1 )
		   {
			  cut_categories categorys=new cut_categories();
			  categorys.split_category(Categories2,"something");
			 double[] pure_categories=categorys.scanned_double(); 
		     Sort1String time_to_sort= new  Sort1String();
		     time_to_sort.sorting(pure_categories,Categories2);
		     Categories2=time_to_sort.Sorted_String();
		   }
	    } 
	   	catch (Exception e)
	   	{
	    Arrays.sort(Categories2);
	   	} // end of the interval sorting
	 
	 if(kapa4==999999)
	   {
	   type="None";	
	   }
	 else 
	 {   
	 try 
	   {    
	    GetVariable.getvariable(tables.getRowCount(),A,kapa4);
	   type="Numeric";
	   }
	 catch (Exception error)
	   {
	   type="String";    
	   }
	 }
	  
	 
	 if((type.equals("String")||type.equals("None"))&&(att.equals("Mean")||att.equals("Variance")||att.equals("Stdev")||att.equals("Max")||att.equals("Min")||att.equals("Range")||att.equals("CountIfhigher")||att.equals("CountIflower")||att.equals("CountIfEqual")||att.equals("Median")||att.equals("Sum")))
	  { 
     JOptionPane.showMessageDialog(null,"There is a type missmatch because the attribute "+att+" requires a  numeric variable to be selected as target");
     return;
	  } 
	 else
	  {
	
	if(att.equals("Count"))
	 { 
	 double[][] categoricalcount= new double[Categorysize][Categorysize2];
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {  
		  if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		   categoricalcount[j][k]=categoricalcount[j][k]+1;
		    }
		     }
			}
		}
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
	    result[j][k]=decim.format(categoricalcount[j][k]);
			}
		}
	}
	else if (att.equals("Proportions"))
	 { 
	 double[][] categoricalcount= new double[Categorysize][Categorysize2];
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {  
		  if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		   categoricalcount[j][k]=categoricalcount[j][k]+1;
		    }
		     }
			}
		}
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
	    result[j][k]=(decim.format(categoricalcount[j][k]/categorical.length*100))+ ("%");
			}
		}
	}
	else if (att.equals("ExpecteCount"))
	 { 
	 double[]principalcount=new double[Categorysize2];
	 for(int j=0;j<Categorysize2;j++)
		{ 
      for (int i =0;i<categorical2.length;i++)// get into the rows
      {  
  if(Categories2[j].equals(categorical2[i]))
      {
  //  this principal count holds the count of each categorical value of the second variable
      principalcount[j]=principalcount[j]+1;
      }
      }	
		}
	 double[]principalprobability=new double[Categorysize2];
	 for(int j=0;j<Categorysize2;j++)
	 	{ 
		 principalprobability[j]=(principalcount[j])/categorical2.length;// this counts the probability of the existence of each principal component 	
	 	}
	 double[]categoricalcount= new double[Categorysize];
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {  
		  if(Categories[j].equals(categorical[i]))
		    {
		  categoricalcount[j]=categoricalcount[j]+1;
		    }
		     }
		}
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into the level of the principal component
	    {
	    result[j][k]=decim.format((categoricalcount[j])*(principalprobability[k]));
	    }
		}
	}
	else if (att.equals("ExpectedProportion"))
	 { 
	 double[]principalcount=new double[Categorysize2];
	 for(int j=0;j<Categorysize2;j++)
		{ 
      for (int i =0;i<categorical2.length;i++)// get into the rows
      {
  if(Categories2[j].equals(categorical2[i]))
      {
  //  this principal count holds the count of each categorical value of the second variable
      principalcount[j]=principalcount[j]+1;
      }
      }	
		}
	 double[]principalprobability=new double[Categorysize2];
	 for(int j=0;j<Categorysize2;j++)
	 	{ 
		 principalprobability[j]=(principalcount[j])/categorical2.length;// this counts the probability of the existence of each principal component 	
	 	}
	 double[]categoricalcount= new double[Categorysize];
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {  
		  if(Categories[j].equals(categorical[i]))
		    {
		  categoricalcount[j]=categoricalcount[j]+1;
		    }
		     }
		}
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into the level of the principal component
	    {
	    result[j][k]=(decim.format((categoricalcount[j])*(principalprobability[k])/categorical.length*100))+ ("%");
	    }
		}
	}
	else if (att.equals("CountIfhigher")&&type.equals("Numeric"))
	 { 
   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
   double[][] categoricalcount= new double[Categorysize][Categorysize2];
	 for (int j =0;j<Categorysize;j++)// get into first level of the columns
		{ 
	    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
		{
	    for (int i =0;i<categorical.length;i++)// get into the rows
	     {
	    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i])&&something[i]>valuetarget)
	    {
	    categoricalcount[j][k]=categoricalcount[j][k]+1;
	    }
	     }		
	    	}
		}
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
				{ 
		    result[j][k]= decim.format(categoricalcount[j][k]);
				}
			}
	}
	else if (att.equals("CountIflower")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
	   double[][] categoricalcount= new double[Categorysize][Categorysize2];
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i])&&something[i]<valuetarget)
		    {
		    categoricalcount[j][k]=categoricalcount[j][k]+1;
		    }
		     }		
		    	}
			}
			 for (int j =0;j<Categorysize;j++)// get into first level of the columns
				{ 
			    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
					{ 
			    result[j][k]= decim.format(categoricalcount[j][k]);
					}
				}
	}
	else if (att.equals("CountIfEqual")&&type.equals("Numeric") )
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
	   double[][] categoricalcount= new double[Categorysize][Categorysize2];
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i])&&something[i]==valuetarget)
		    {
		    categoricalcount[j][k]=categoricalcount[j][k]+1;
		    }
		     }		
		    	}
			}
			 for (int j =0;j<Categorysize;j++)// get into first level of the columns
				{ 
			    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
					{ 
			    result[j][k]= decim.format(categoricalcount[j][k]);
					}
				}
	}
	else if (att.equals("Sum")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
	   double[][] categoricalcount= new double[Categorysize][Categorysize2];
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    categoricalcount[j][k]=categoricalcount[j][k]+something[i];
		    }
		     }		
		    	}
			}
			 for (int j =0;j<Categorysize;j++)// get into first level of the columns
				{ 
			    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
					{ 
			    result[j][k]= decim.format(categoricalcount[j][k]);
					}
				}
	}
	else if (att.equals("Mean")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
	   double[][] categoricalcount= new double[Categorysize][Categorysize2];
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    categoricalcount[j][k]=categoricalcount[j][k]+1;
		    }
		     }		
		    	}
			}
		 double[][] categoricalsum= new double[Categorysize][Categorysize2];
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    categoricalsum[j][k]=categoricalsum[j][k]+something[i];
		    }
		     }		
		    	}
			}
			 for (int j =0;j<Categorysize;j++)// get into first level of the columns
				{ 
			    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
					{ 
			    	try
			    	{
			    result[j][k]= decim.format(categoricalsum[j][k]/categoricalcount[j][k]);
			    	}
			    	catch(Exception e)
			    	{
			    	result[j][k]=0; 
			    	}
					}
				}
	}
	else if (att.equals("Max")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    stats.addValue(something[i]);
		    }
		     }
		    result[j][k]=decim.format(stats.getMax());	
			}
		}
	}
	else if (att.equals("Min")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    stats.addValue(something[i]);
		    }
		     }
		    result[j][k]=decim.format(stats.getMin());	
			}
		}
	}
	else if (att.equals("Variance")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    stats.addValue(something[i]);
		    }
		     }
		    result[j][k]=decim.format(stats.getVariance());	
			}
		}
	}
	else if (att.equals("Stdev")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    stats.addValue(something[i]);
		    }
		     }
		    result[j][k]=decim.format(stats.getStandardDeviation());	
			}
		}
	}
	else if (att.equals("Median")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    stats.addValue(something[i]);
		    }
		     }
		    double[] sortedvalues=stats.getSortedValues();
		      stats.clear();
		      for (int i =0;i<sortedvalues.length;i++)// get into the rows
		      {
		    	  stats.addValue(sortedvalues[i]);
		      }
		    result[j][k]=decim.format(stats.getPercentile(50));	
			}
		}
	}
	else if (att.equals("Range")&&type.equals("Numeric"))
	 { 
	   double[]something=GetVariable.getvariable(tables.getRowCount(),A,kapa4);  
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    DescriptiveStatistics stats = new DescriptiveStatistics();
		    for (int i =0;i<categorical.length;i++)// get into the rows
			     {
			    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
			    {
			    stats.addValue(something[i]);
			    }
		    		    }											
		    result[j][k]=decim.format(stats.getMax()-stats.getMin());	
			}
		}
	}
	else if (att.equals("First")&&(type.equals("Numeric")||type.equals("String")))
	 { 
	   String[]something=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa4); 
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    result[j][k]=something[i];
		    break;
		    }
		    }	
			}
		}
	}
	else if (att.equals("Last")&&(type.equals("Numeric")||type.equals("String")))
	 { 
	   String[]something=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa4); 
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    result[j][k]=something[i];
		    }
		    }	
			}
		}
	}
	else if (att.equals("CountUnique")&&(type.equals("Numeric")||type.equals("String")))
	 { 
	   String[]something=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa4); 
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int k =0;k<Categorysize2;k++) // get into seccond level of the columns
			{
		    Set<String>categorforuniquecounts=new HashSet<String>();
		    for (int i =0;i<categorical.length;i++)// get into the rows
		     {
		    if(Categories[j].equals(categorical[i])&&Categories2[k].equals(categorical2[i]))
		    {
		    categorforuniquecounts.add(something[i]);
		    }
		    }
		    result[j][k]=categorforuniquecounts.size();
			}
		}
	}
	else if (att.equals("Mode")&&(type.equals("Numeric")||type.equals("String")))
	 { 
     String[]something=GetVariableString.GetVariableString(tables.getRowCount(), A, kapa4); 
		 for (int j =0;j<Categorysize;j++)// get into first level of the columns
			{ 
		    for (int m =0;m<Categorysize2;m++) // get into seccond level of the columns
			{
		    try{
		      ArrayList categorforuniquecounts=new ArrayList();
             Set<String>categorysmall=new HashSet<String>();
             for (int i =0;i<categorical.length;i++)// get into the rows
              {
     if(Categories[j].equals(categorical[i])&&Categories2[m].equals(categorical2[i]))
             {
    categorforuniquecounts.add(something[i]);
    categorysmall.add(something[i]);
             }
             }
          String[] Categoriakia=(String[])categorforuniquecounts.toArray(new String[categorforuniquecounts.size()]);
          String[] Categoriakias = categorysmall.toArray(new String[categorysmall.size()]);
          double[]categoricalcount=new double[Categoriakias.length];
          for (int k =0;k<Categoriakias.length;k++) // get into the distinct values
     			{
     		    for (int i =0;i<(Categoriakia.length);i++)// get into the rows
     		     {
     		    	if(Categoriakias[k].equals(Categoriakia[i]))
     		    	{
     		    	categoricalcount[k]= (categoricalcount[k]+1);
     		    	}
     		     }
     			}
         DescriptiveStatistics stats = new DescriptiveStatistics();
         for (int k =0;k<Categoriakias.length;k++) // get into the distinct values
  			{
         stats.addValue(categoricalcount[k]);
  			}
         int tomax=0; 
         double max=stats.getMax();
         for (int k =0;k<Categoriakias.length;k++) // get into the distinct values
   			{
          if(max==categoricalcount[k])
          {
          tomax=k;
          break;
          }
   			}
         result[j][m]=Categoriakias[tomax];    
        }   	
		    catch (Exception e) // an empty group has no mode
		    {
		    result[j][m]="";    
		    }
            // this returns the most frequent value of a category
		    }
		    }
		}
	else 
	{
	JOptionPane.showMessageDialog(null,"There is a problem with the selection, please try again");    
	return;  
	}
	 }
String title="";
if(type.equals("None"))
{
   title= "Cross tabulation of "+tables.getColumnName(kapa1).toString()+" and "+tables.getColumnName(kapa2).toString();
}
else
{
title="Cross tabulation of "+tables.getColumnName(kapa1).toString()+" and "+tables.getColumnName(kapa2).toString()+" versus "+tables.getColumnName(kapa4).toString()+"("+att+")";	
}
JPanel listPanelsa= new JPanel();
        	   DefaultTableModel modelsaki = new DefaultTableModel(result, Categories2);
        	   modelsaki.addColumn("Variables", Categories);
        	   JTable tableki = new JTable(modelsaki);
        	   Dimension dki = tableki.getPreferredSize();
        	   tableki.setPreferredScrollableViewportSize(dki);
        	   tableki.setBackground(coloback);
        	   tableki.getTableHeader().setBackground(colos);
        	   listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
        	   Border listPanelBordersa = BorderFactory.createTitledBorder("Table'Tab ");
        	    JLabel label = new JLabel(title+(type.equals("None") ? "("+att+")" : ""));
        	    JScrollPane panelssski=new JScrollPane( tableki);
        	    panelssski.setBackground(coloback);
        	   listPanelsa.setBorder(listPanelBordersa);
        	   listPanelsa.add(label);
        	   listPanelsa.add( panelssski);
       	       listPanelsa.setBackground(coloback);	             

JScrollPane panelss = new JScrollPane(listPanelsa,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );


JFrame frame=new JFrame(title);
frame.setUndecorated(true);
frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
frame.getContentPane().add(BorderLayout.CENTER,panelss);
frame.setSize(450,700);
frame.setResizable(true);
frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
frame.pack();
frame.setVisible(true);

}
}
