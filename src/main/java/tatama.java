/*
 * Turns a spreadsheet or delimited text file into a Swing DefaultTableModel and reports failures
 * by exception instead of dialogs. Method tatam starts from a 100 by 26 placeholder grid of "null"
 * strings labelled A to Z. A name containing .xls is read from the first sheet with jxl; other
 * files are read as tab- or comma-separated lines, with empty fields shown as null. Text lines of
 * the wrong width, and read errors, reach the caller as IllegalStateException naming the file.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

//the model almost for free
public class tatama
{
	
	   String[] columnss = null;
	   Vector<String> data;
	   private DefaultTableModel model;
	   static Vector<String> columns;
	   ArrayList <String> Columnnames;
	   /**
	    * Tab unless the name contains .csv; because this is a field, a comma once set stays for
	    * later calls on the same instance.
	    */
	   String Seperator="\t";
	   int kapa=0;
	   int line_count=0;
	   public Object[][] datas;
	   
  public final  DefaultTableModel tatam(File x )
  {
	 
		  String y=x.getName();
		  String t=x.getAbsolutePath();
		  String[] columnssa = { "A", "B", "C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		  Object[][] papa=new Object[100][columnssa.length];
		   
		   
		   for (int i = 0; i < 100; i++)
		   	{
				   for (int j = 0; j < columnssa.length; j++)
				   	{
					   papa[i][j]="null";
				   	}
		   	}
		   model=new DefaultTableModel(papa,columnssa);
		  if(y.indexOf(".xls")!=-1)
		  {
    
		      try
				{
					Workbook workbook = Workbook.getWorkbook(new File(t));
					Sheet sheet = workbook.getSheet(0);
					int xa=0;
					int i=0;
					int coulumncount=0;
					int rowcount=0;
        
		      // Probes header cells left to right until one throws, counts rows below the header
		      // in column A the same way, then copies the block into datas. Blank headers become
		      // Column00 plus the index, and blank cells become null.
		      do
				{	
		    	  if(xa==1)
		    	  {
				   
				        int xax=0;
				        int j=0;
				   
					   do
					   {
						   
						   if(xax==1)
							{
                                //do it with a table model
							        columnss=new String[coulumncount];
							        datas=new Object[rowcount][coulumncount];    
						        for(int c=0;c<coulumncount;c++)
						        	{
						        		columnss[c]=sheet.getCell(c,0).getContents();
						        		if(columnss[c].equals(""))
						        		{
						        			columnss[c]="Column00"+c;
						        		}
						        	}
					   
						         for(int r=0;r<rowcount;r++)
						        	{
						        		for(int c=0;c<coulumncount;c++)
						        			{
						        				datas[r][c]=sheet.getCell(c,r+1).getContents();
						        				if(datas[r][c].equals(""))
								        		{
						        					datas[r][c]="null";
								        		}
						        			
						        			}
						        		
						        	}
							     model=new DefaultTableModel(datas,columnss);
							     return model;
						   }
				   
						   // look for rows
						   try
					        {
					        	sheet.getCell(0,j+1).getContents();
					        	j++;
					        }
					        catch(Exception e)
					    	{
					        
					    		xax=1;
					        
				    		}
						   rowcount=j;
				   }
				   while(j!=0);    
		    	  // Reached when not one data row was found; the placeholder grid is returned
		    	  // without any message.
		    	  return model;
		   }
					  
				// test for columns; getCell throws once past the last one
							   try
						        {
						        	sheet.getCell(i,0).getContents();
						        	i++;
						        }
						        catch(Exception e)
						    	{
						        
						    		xa=1;
						        
					    		}
						   
						   coulumncount=i;
				}

				while(i!=0);   
				// Reached when the first header cell itself could not be read; again the
				// placeholder is returned without a message.
				return model;
		}
				catch (BiffException e) 
				{
					// Both jxl failures are wrapped with the file name, so callers need only catch
					// the unchecked exception.
					throw new IllegalStateException("Could not read workbook: " + y, e);
				}
				catch (IOException e)
				{
				
					throw new IllegalStateException("Could not read workbook: " + y, e);
				} 
	

		  }
		  
		  else
		  {
		   
		   
            data = new Vector<String>();
            columns =new Vector<String>();
          
           if(y.indexOf(".csv")!=-1){Seperator=",";}
           try
           {
              
	            	FileInputStream fis = new FileInputStream(x); 
                    BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                    
                    // The -1 limit keeps trailing empty fields, so a header ending in a separator
                    // still counts that empty column.
                    String[] headerTokens = br.readLine().split(Seperator, -1);
                    
                    for (int h = 0; h < headerTokens.length; h++)
                    	{
	                        columns.addElement(headerTokens[h]);
                    	}
                    
                    columnss=(String[]) (columns.toArray(new String[columns.size()]));
                    
					String line="";
					String[] tokens;
                    while((line = br.readLine()) != null)
                    {
                    	// The same limit applies to data lines, so trailing empties count: with
                    	// three columns, x,, yields x, null, null.
                    	tokens=line.split(Seperator, -1);
                    	for(int i=0;i<tokens.length;i++)
                    	{
                    		if(tokens[i].equals(""))
	                		{
	                			tokens[i]="null";
	                		}
                    		data.addElement(tokens[i]);
                    	}
                        
                        
                        // Reported rows count the header as row 1, so the first data line is row
                        // 2. The reader is closed here because throwing skips the close below.
                        if(tokens.length != columnss.length)
                        {
                        	br.close();
                        	throw new IOException("Row " + (line_count + 2) + " has " + tokens.length + " fields, expected " + columnss.length);
                        }
                        line_count++;
                        
                    }

                    br.close();
                   
           }
           catch(Exception e)
          {		
           // Also catches the mismatch IOException above, so every text failure reaches the caller
           // as IllegalStateException with its cause attached.
           throw new IllegalStateException("Could not read file: " + y, e);
          }
           // Reached only when every line matched the header width, so the vector holds rows times
           // columns tokens: 10 tokens over 5 columns gives 2 rows, with cell (1,3) at index 8.
           int rowcount = (data.size() / columnss.length);
           int columncount = columnss.length;
           datas=new Object[rowcount][columncount];
            // also convert the vector to an object so that you can read its data
       
        for(int i=0;i<rowcount;i++)
        	{
	        	for(int j=0;j<columncount;j++)
	        		{
					     datas[i][j]=data.elementAt(i*columncount+j);
					}
			}
        
        model=new DefaultTableModel(datas,columnss);
		  }
		return  model;
  }
}
