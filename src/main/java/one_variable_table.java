/*
 * Builds a one-variable summary table from a Swing JTable and shows it in its own window. It
 * groups rows by the distinct values of column kapa1, computes one statistic named by att over
 * target column kapa4 for each group, and displays one row per group. create reads the table into
 * an Object grid and takes the grouping column as strings. It then collects and orders the
 * distinct categories and decides the target type by trying a numeric read. A chain of att
 * branches fills the public result array in the same order as Categories, and that array becomes
 * the second column of a new table in an undecorated frame. The fields result and type are
 * overwritten on each call, so they hold the values of the last call.
 */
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class one_variable_table
{
			private Color colo= new Color(105,150,120);

			/**
			 * Background for the header of the output table.
			 */
			private Color colos= new Color(235,215,90);
			/**
			 * Background shared by the output table cells, its scroll pane and the surrounding
			 * panel.
			 */
			private Color coloback= new Color(255,255,220);
			
			    /**
			     * One value per category, index-aligned with the ordered Categories array and
			     * reallocated on each call. Most entries are DecimalFormat strings, but
			     * CountUnique stores an Integer and the Mean fallback stores 0.
			     */
			    public Object result[];
			    /**
			     * "None" when kapa4 is 999999, "Numeric" when a numeric read of column kapa4 does
			     * not throw, and "String" otherwise; the att branches below check it to decide
			     * whether they may run.
			     */
			    public String type;
			
			/**
			 * kapa1 is the grouping column index and kapa4 the target column index, or 999999 for
			 * no target. valuetarget is the threshold used by the CountIf attributes, and att
			 * names the statistic to compute.
			 */
			public void create(int kapa1,int kapa4, double valuetarget, String att, JTable tables,String variable_class[])
			{
						
						// Fixed three decimals: 2.5 becomes "2.000"-style "2.500", and 1/3 becomes
						// "0.333".
						DecimalFormat decim = new DecimalFormat("0.000");
						

						
						Object[][] A = GetJTableData.getTableData(tables); 
						
						// The loops below treat index i of this array, and of every target array
						// read from A, as the same table row.
						String categorical[] = GetVariableString.GetVariableString(tables.getRowCount(),A,kapa1);
						
						// The HashSet drops duplicate labels; its iteration order is arbitrary,
						// which is why the array built from it is sorted next.
						Set<String> category = new HashSet<String>();
						
						for (int i = 0; i < categorical.length; i++) 
						{
							category.add(categorical[i]);
						}
						
						String Categories[] = category.toArray(new String[category.size()]);
						int Categorysize = Categories.length;
					
						 result = new Object[Categorysize];
						
						// Lexicographic order, so "10" sorts before "9" and "-10" before "-8";
						// this is the default order for the categories.
						Arrays.sort(Categories);
						// if the data is not discrete it breaks if we try and order
						//it as a string 
						// with variables like -10 < -8< 10
						
						
						try
						{
							// Only the first sorted label is inspected. When it contains "[", "]"
							// and "_", the labels are treated as binned intervals and reordered by
							// the numbers that cut_categories scans, using Sort1String. If
							// anything in that path throws, including Categories[0] on an empty
							// array, the catch falls back to the plain string sort.
							if (Categories[0].indexOf("[")==-1 || Categories[0].indexOf("]")==-1 || Categories[0].indexOf("_")==-1)
							
							{
								// there are no categories
							}
							
							else 
								{
						cut_categories categorys_to_cut = new cut_categories();
						categorys_to_cut.split_category(Categories, "something");
						double pure_categories[]=categorys_to_cut.scanned_double();
						Sort1String time_to_sort = new Sort1String();
						time_to_sort.sorting(pure_categories, Categories);
						Categories = time_to_sort.Sorted_String();
							}
						}
						
						
						
						
						catch (Exception he)
						{
						Arrays.sort(Categories);	
						}
						
						
						
						// 999999 marks that no target column was chosen, so only target-free
						// attributes can succeed.
						if (kapa4==999999)
						{
							type="None";
						}
						
						else
						{   try
						{
							// The returned values are discarded; only whether the read throws
							// decides between Numeric and String.
							GetVariable.getvariable(tables.getRowCount(),A,kapa4);
							
							type="Numeric";
						}
						catch (Exception n)
						{
							type="String";
						}
						}
						
						
							// Numeric-only attributes are refused for a String or None target. The
							// user gets a dialog and no table is built, but result has already
							// been reallocated.
							if ((type.equals("String")||type.equals("None")) &&(att.equals("Mean")|| att.equals("Variance")|| att.equals("Stdev")|| att.equals("Max")|| att.equals("Min")||att.equals("Range")||att.equals("CountIfhigher")||att.equals("CountIflower")||att.equals("CountIfEqual")||att.equals("Median")||att.equals("Sum")))
						
						{
							JOptionPane.showMessageDialog(null,"There is a type missmatch because the attribute "+att+" requires a  numeric variable to be selected as target");
							return;
							
						}
						
						else if (att.equals("Count")||att.equals("ExpecteCount"))
						{
							
							// Tallies rows per category by comparing every category with every row
							// label, which costs categories times rows. Labels a, b, a give a →
							// "2.000" and b → "1.000".
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								result[j] =decim.format(categoricalcount[j]);
								
							}
							
						}
						
						else if (att.equals("Proportions")||att.equals("ExpectedProportion"))
						
						{
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								// Share of all rows, as a percentage: 1 row out of 4 gives
								// 100*(1/4) = 25, formatted as "25.000%".
								result[j] =""+decim.format((100*(categoricalcount[j]/categorical.length)))+"%";
								
							}
							
						}
						
						else if (att.equals("CountIfhigher")&& type.equals("Numeric") )
						
						{
							// Counts only rows whose target is strictly greater than valuetarget;
							// rows equal to the threshold are excluded.
							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i])&& (something[i]>valuetarget))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								result[j] =decim.format(categoricalcount[j]);
								
							}
							
						}
						
						else if (att.equals("CountIflower")&& type.equals("Numeric") )
						
						{
							// Counts only rows whose target is strictly below valuetarget.
							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i])&& (something[i]<valuetarget))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								result[j] =decim.format(categoricalcount[j]);
								
							}
							
						}
						
						else if (att.equals("CountIfEqual")&&type.equals("Numeric") )
						
						{
							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									// Uses exact double equality, so 2.0 matches a threshold of 2,
									// while a computed value such as 0.1+0.2 does not match 0.3.
									if (Categories[j].equals(categorical[i])&& (something[i]==valuetarget))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								result[j] =decim.format(categoricalcount[j]);
								
							}
							
						}
						
						else if (att.equals("Sum")&& type.equals("Numeric") )
						
						{
							// Adds the target value of every row in each category. Targets 2 and 4
							// in one group give "6.000".
							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							double categoricalSum[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										categoricalSum[j]= categoricalSum[j]+ something[i];
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								result[j] =decim.format(categoricalSum[j]);
							}
							
						}
						
						else if (att.equals("Mean") && type.equals("Numeric"))
						
						{
							// Counts and sums in two separate passes, then divides; targets 2 and
							// 4 give 6/2 = 3, shown as "3.000".
							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							double categoricalcount[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										categoricalcount[j]= categoricalcount[j]+1;
										
									}
									
								}
							}
							
							double categoricalSum[] = new double[Categorysize];
							
							
							for (int j = 0; j < Categorysize; j++) 
							{
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										categoricalSum[j]= categoricalSum[j]+ something[i];
									}
									
								}
							}
							
							for (int j = 0; j < Categorysize; j++) 
							{
								try
								{
								// Division by a zero count would produce a non-finite double
								// rather than throw, so this formats whatever the quotient is.
								result[j] =decim.format((categoricalSum[j]/categoricalcount[j]));
								}
								
								catch (Exception me)
								{
									result[j] = 0;
								}
							}
							
						}
						
			
						else if (att.equals("Max") && type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							
							
							//It needs the collection of all values to have the max
							
							for (int j = 0; j < Categorysize; j++) 
							{
								// A fresh statistics object per category keeps values from earlier
								// groups out of this one.
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);
										
									}
									
								}
								
								// Maximum target value within the category.
								result[j] = decim.format(stats.getMax());
							}
						}
						
						else if (att.equals("Min")&& type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);
										
									}
									
								}
								
								// Minimum target value within the category.
								result[j] = decim.format(stats.getMin());
							}
						}
						
						else if (att.equals("Variance") && type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);
										
									}
									
								}
								
								// getVariance is the bias-corrected sample variance. Targets 2 and
								// 4 give squared deviations 1+1 = 2, divided by n-1 = 1, so
								// "2.000"; a one-row group gives 0.
								result[j] = decim.format(stats.getVariance());
							}
						}
						
						
						else if (att.equals("Stdev") && type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);
										
									}
									
								}
								
								// Square root of the same sample variance: for targets 2 and 4
								// this is sqrt(2), shown as "1.414".
								result[j] = decim.format(stats.getStandardDeviation());
							}
						}
						
						else if (att.equals("Median") && type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++)
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);	
									}
									}
								
								// The group's values are re-added in ascending order before taking
								// the 50th percentile. With the library's default estimation,
								// 1,2,3,4 gives 2.5 and 1,2,3 gives 2.
								double sortedvalues[]= stats.getSortedValues();
								stats.clear();
								for (int i = 0; i < sortedvalues.length; i++) 
								{
									stats.addValue(sortedvalues[i]);	
								}
								result[j] = decim.format(stats.getPercentile(50));
							}
						}
						
						
						
						else if (att.equals("Range") && type.equals("Numeric"))
						
						{
							

							double[] something = GetVariable.getvariable(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								DescriptiveStatistics stats = new DescriptiveStatistics();
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										stats.addValue(something[i]);
										
									}
									
								}
								
								// Spread within the group: targets 2 and 9 give "7.000".
								result[j] = decim.format(stats.getMax()-stats.getMin());
							}
						}
						
						//strings
						
						else if (att.equals("First") && (type.equals("Numeric")||type.equals("String")))
						
						{
							

							// First, Last, CountUnique and Mode read the target as strings, so
							// they work for both Numeric and String targets but not for None.
							String[] something = GetVariableString.GetVariableString(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{ 
								for (int i = 0; i < categorical.length; i++) 
								{
									if (Categories[j].equals(categorical[i]))
									{
										// The break keeps the target of the earliest row of the
										// category, in table order.
										result[j]= something[i];
										break;
									}
									
								}
							
							}
						}
						
						else if (att.equals("Last") && (type.equals("Numeric")||type.equals("String")))
						
						{
							String[] something = GetVariableString.GetVariableString(tables.getRowCount(), A,kapa4);
							
							
							for (int j = 0; j < Categorysize; j++) 
							{ 
								for (int i = 0; i < categorical.length; i++) 
								{
									
									if (Categories[j].equals(categorical[i]))
									{
										// There is no break, so each later matching row overwrites
										// the value and the category ends with its last row's
										// target.
										result[j]= something[i];
									}
									
									
									
								
							
							}
						}
						}
						else if (att.equals("CountUnique") && (type.equals("Numeric")||type.equals("String")))
						
						{
							

							String[] something = GetVariableString.GetVariableString(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								// Collects the distinct target strings within one category; their
								// count is stored as an Integer, not as a formatted string.
								Set<String> categorforuniquecounts = new HashSet<String>(); 
								for (int i = 0; i < categorical.length; i++) 
								{
									// this is not to count the FREQUENCY equivalence as in quantitative data
									if (Categories[j].equals(categorical[i]))
									{
										categorforuniquecounts.add(something[i]);
									}
								}	
								
								result[j]=categorforuniquecounts.size();
								
							}
						}
						else if (att.equals("Mode") && (type.equals("Numeric")||type.equals("String")))
						
						{
							

							String[] something = GetVariableString.GetVariableString(tables.getRowCount(), A,kapa4);
							
							

							for (int j = 0; j < Categorysize; j++) 
							{
								// The list keeps every target value in the category and the set
								// keeps its distinct values; each distinct value is then counted
								// against the list.
								ArrayList categorforuniquecounts = new ArrayList<>(); 
								Set<String> categorysmall = new HashSet<String>(); 
								for (int i = 0; i < categorical.length; i++) 
								{
									
									if (Categories[j].equals(categorical[i]))
									{
										categorforuniquecounts.add(something[i]);
										categorysmall.add(something[i]);
									}
								}	
								
								String Categoriakia[] = (String[]) categorforuniquecounts.toArray(new String[categorforuniquecounts.size()]);
								
								String Categoriakias[] = categorysmall.toArray(new String[categorysmall.size()]);
								
								
								double categoricalcount[] = new double[Categoriakias.length];		
								
								for (int k = 0; k < Categoriakias.length; k++) 
								{
									for (int i = 0; i < Categoriakia.length; i++) 
									{
										if (Categoriakias[k].equals(Categoriakia[i]))
										{
											categoricalcount[k]= categoricalcount[k]+1;
											
										}
										
									}
								}
								
				
								DescriptiveStatistics stats = new DescriptiveStatistics();
								// Feeds the per-value counts to DescriptiveStatistics only to find
								// the largest count.
								for (int k = 0; k < Categoriakias.length; k++) 
								{
								
									stats.addValue(categoricalcount[k]);
									
									
									
								}
								
								
								// this is from a counted array and we know the maximum
								// now to get the maximum back to the variable
								double max = stats.getMax();
								
								// Picks the first distinct value whose count equals the maximum.
								// Targets x, x, y give counts 2 and 1 and the result "x". On ties,
								// the winner depends on HashSet iteration order.
								int tomax=0;
								for (int k = 0; k < Categoriakias.length; k++) 
								{
									if (max==categoricalcount[k])
									{
										tomax=k;
										break;
										
									}
								}
								
								result[j]=Categoriakias[tomax];
										
							}
						}
				
						
						
			else
			{
				// Reached for any other att name or att and type combination; no table is shown.
				JOptionPane.showMessageDialog(null,"There is a problem with the selection, please try again");
				return;
				
			}
			
			// adding the variable (categorical) and the column name for the count
			
					DefaultTableModel modelsaki = new DefaultTableModel();
					
					// we replace the Numeric with the name of the column
					// "none" is only in counts
				
					
					
					
					modelsaki.addColumn(tables.getColumnName(kapa1).toString(), Categories);
					
					// Header of the result column: just att when there is no target, otherwise att
					// joined to the target column name, for example "Mean_Age".
					if (type.equals("None"))
					{
					modelsaki.addColumn(att,result);
					}
					else
					{
					modelsaki.addColumn(att+"_"+tables.getColumnName(kapa4).toString(),result);
					}
					// This titles row is inserted as the first data row, above all categories. It
					// repeats the grouping column name and shows att without the target suffix.
					String titles[] = new String[2];
					titles[0]=tables.getColumnName(kapa1).toString();
					titles[1]=att;
					modelsaki.insertRow(0, titles);
				
					// The preferred size from the content is used as the viewport size, so the
					// inner scroll pane opens sized to the table.
					JTable tableki = new JTable(modelsaki);
					Dimension dki = tableki.getPreferredSize();
					tableki.setPreferredScrollableViewportSize(dki);
					tableki.setBackground(coloback);
					tableki.getTableHeader().setBackground(colos);
					
					
					JPanel listPanelsa = new JPanel();
					// This green background is replaced by coloback at 708.
					listPanelsa.setBackground(Color.green);

					// if the categories are too many and they do not tie up in the screen
					// they keep on adding  at the tab
					
					listPanelsa.setLayout(new BoxLayout(listPanelsa, BoxLayout.Y_AXIS));
					// Titled border placed around the label and the inner table.
					Border listPanelBordersa = BorderFactory.createTitledBorder("Table Tab ");
					
					JLabel label = new JLabel(" Table for variable "+ tables.getColumnName(kapa1)+ " determing the "+ att );
					JScrollPane panelssski = new JScrollPane(tableki);
					panelssski.setBackground(coloback);
					listPanelsa.setBorder(listPanelBordersa);
					listPanelsa.add(label);
					listPanelsa.add(panelssski);
					listPanelsa.setBackground(coloback);
					// Outer scroll pane with scrollbars always shown, so a long category list
					// scrolls instead of overflowing the window.
					JScrollPane panelss = new JScrollPane( listPanelsa ,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
					JFrame frame = new JFrame(" Cross Tabulation for one variable");
					// An undecorated frame combined with a root-pane decoration style gets window
					// decorations drawn by the look and feel instead of native ones.
					frame.setUndecorated(true);
					frame.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
					// Places the scroll pane in the center region of the content pane's
					// BorderLayout.
					frame.getContentPane().add("Center", panelss);
					// pack below replaces this size with the preferred size of the contents.
					frame.setSize(320,300);
					frame.setResizable(true);
					// Closing disposes only this window and leaves the rest of the application
					// running.
					frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					frame.pack();
					frame.setVisible(true);
			
		}
}
