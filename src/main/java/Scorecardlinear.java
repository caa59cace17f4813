/*
 * Shows an undecorated frame where the user picks variables for a least squares regression
 * scorecard from the columns of a JTable. produce builds three icon lists from the column
 * metadata: numeric columns for the target, every column for covariates, and numeric columns
 * flagged binary for the partition. Selection listeners copy the chosen names into text fields by
 * matching the selected panel against parallel name arrays. On Confirm, the field texts are turned
 * back into column indices, the frame is disposed, and the work goes to SCORECARD_linear_mean, or
 * to SCORECARD_linear_mean_vali when a partition column matches or the partitioning count exceeds
 * 1.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Scorecardlinear extends JFrame
{
    private String types="Linear";
	/**
	 * countall, countalls and countallnumeric hold the filled lengths of panels, panels_cat and
	 * panelsnumeric, and they bound the listener loops that search those arrays.
	 */
	private int countall;
	private int countalls;
	private int countallnumeric;
	/**
	 * panels, panelsnumeric and panels_cat hold the JPanel items shown in the three lists; each is
	 * parallel to Variables, Variablesnumeric and Variables_cat, so a panel's index gives its
	 * column name.
	 */
	private Object panels[];
	private Object panelsnumeric[];
	private Object panels_cat[];
	private String Variables_cat[];
	private String Variables[];
	private String Variablesnumeric[];
	private Color colo=new Color(105, 150, 120);
	private Color colos= new Color(235, 215, 90);
    private Color coloback=new Color(255, 255, 220);
	private JList sampleJList;
	private JList sampleJListcat;
	private JList sampleJListcats;
	private JTextField valueField_va;
	private JTextField valueField;
	private JTextField valueFieldcat;
	private JTextField valueFieldcats;
	private JTextField valueFielddogs;
	private JButton jb;
	/**
	 * Column index of the chosen target, set on Confirm.
	 */
	private int  kapa;
	/**
	 * Column index of the partition column; it changes only when the partition text matches a
	 * column name, otherwise it keeps its prior value, 0 at first.
	 */
	private int sigma;
	private String[] Vars = null;
	/**
	 * Column indices of the covariates, in the order they appear in the comma-separated covariate
	 * field.
	 */
	private int kapas[];
	private ArrayList<String> var = new ArrayList<String>();
	private Scanner d;
	int Wordcount;
    /**
     * Holds the current "No" or "Yes" from the combo box and is passed to either regression call.
     */
    private String typos="No";

	/**
	 * Variable_class and binary need an entry for every table column; "numeric" and "yes" are the
	 * only values tested. Builds the lists, lays out and shows the frame, then attaches the
	 * Confirm handler.
	 */
	public void produce(JTable tables, String Variable_class[], String binary[])
	{
		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");
        Icon pingImag = new ImageIcon("Kaz/images/binary.jpg");
        Icon pingImagString = new ImageIcon("Kaz/images/string.jpg");

		Container content = getContentPane();

		Variables=new String[tables.getColumnCount()];
		Variables_cat =new String[tables.getColumnCount()];

		for (int i =0; i<tables.getColumnCount();i++)
		{

			Variables[i]=tables.getColumnName(i);

		}

		// The first pass counts numeric columns so panelsnumeric and Variablesnumeric can be sized
		// exactly; the second pass fills them densely, so j is not the table column index.
		int count=0;

		for (int i =0; i<tables.getColumnCount();i++)
		{

			if (Variable_class[i].equals("numeric"))
				count++;

		}

		countallnumeric=count;
		panelsnumeric=new Object[countallnumeric];
		Variablesnumeric= new String[countallnumeric];

		int j =0;

		for (int i =0; i<tables.getColumnCount();i++)
		{

			if (Variable_class[i].equals("numeric"))
			{
				JLabel pingLabels = new JLabel(tables.getColumnName(i),pingImage, SwingConstants.LEFT);
				JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
				pingPanels.add(pingLabels);
				panelsnumeric[j]= pingPanels;
				Variablesnumeric[j]=tables.getColumnName(i);
				j++;

			}
		}

		// Same two-pass pattern for columns that are both binary and numeric; Variables_cat keeps
		// its column-count length, so only its first countalls entries are filled.
		count=0;

		for (int i =0; i<tables.getColumnCount();i++)
		{

			if (binary[i].equals("yes") && Variable_class[i].equals("numeric"))
				count++;

		}

		countalls=count;
		panels_cat=new Object[countalls];

		     j =0;

        for (int i =0; i<tables.getColumnCount();i++)
        {

            if (binary[i].equals("yes") && Variable_class[i].equals("numeric"))
            {
                JLabel pingLabels = new JLabel(tables.getColumnName(i),pingImag, SwingConstants.LEFT);
                JPanel pingPanels = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanels.add(pingLabels);
                panels_cat[j]= pingPanels;
                Variables_cat[j]=tables.getColumnName(i);

                j++;

            }
        }

		// Variables is rebuilt here so it is indexed by table column, parallel to panels; every
		// column gets an entry, with the numeric icon or the string icon.
		panels=new Object[tables.getColumnCount()];
		Variables= new String[tables.getColumnCount()];
		for (int i =0; i<tables.getColumnCount();i++)
		{
			if (Variable_class[i].equals("numeric"))
			{
				JLabel pingLabel = new JLabel(tables.getColumnName(i),pingImage, SwingConstants.LEFT);

				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				pingPanel.add(pingLabel);
				panels[i]= pingPanel;
				Variables[i]=tables.getColumnName(i);

			}

			else
			{
				JLabel pingLabel = new JLabel(tables.getColumnName(i),pingImagString, SwingConstants.LEFT);
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				pingPanel.add(pingLabel);
				panels[i]= pingPanel;
				Variables[i]=tables.getColumnName(i);

			}


		}

		countall=tables.getColumnCount();

		DefaultListModel model = new DefaultListModel();

		sampleJList= new JList(model);
		// Single-interval selection lets the user pick a contiguous range of covariates at once,
		// which ValueReporters handles.
		sampleJList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		sampleJListcat = new JList();
		sampleJListcats = new JList();
		sampleJList.setCellRenderer(new ImageListCellRenderer());
		sampleJList.setListData(panels);
		sampleJList.setVisibleRowCount(7);
		sampleJListcat.setCellRenderer(new ImageListCellRenderer());
		sampleJListcat.setListData(panelsnumeric);
		sampleJListcat.setVisibleRowCount(7);
		sampleJListcats.setCellRenderer(new ImageListCellRenderer());
		sampleJListcats.setListData(panels_cat);
		sampleJListcats.setVisibleRowCount(7);
		sampleJListcat.addListSelectionListener(new ValueReporter());
		sampleJListcats.addListSelectionListener(new ValueReporterss());
		sampleJList.addListSelectionListener(new ValueReporters());

		JScrollPane listPane = new JScrollPane(sampleJListcat);
		JScrollPane listPanes = new JScrollPane(sampleJListcats);
		JScrollPane listPanecat = new JScrollPane(sampleJList);

		// The default GridLayout places the three scroll panes side by side in one row: numeric
		// targets, all columns for covariates, then binary partition columns.
		JPanel listPanelcat = new JPanel();
		Border listPanelBordercat = BorderFactory.createTitledBorder("Variables' list for Target, covariates and partition");
		listPanelBordercat.isBorderOpaque();
		listPanelcat.setBackground(colo);
		listPanelcat.setBorder(listPanelBordercat);
		listPanelcat.setLayout(new GridLayout());
		listPanelcat.add(listPane);
		listPanelcat.add(listPanecat);
		listPanelcat.add(listPanes);
		content.add(listPanelcat,BorderLayout.CENTER);
		JLabel valueLabel = new JLabel("Select your binary target variables");
        JLabel valueLabel_va = new JLabel("Select for multiple partitioning");
		JLabel covariate = new JLabel("Select your Covariates");
		JLabel partition = new JLabel("Select your binary partition variable");
		JLabel bestcases = new JLabel("Select best linear fit cases");
		JLabel randomstop = new JLabel("Let Statora decide variables to include");
		JLabel nothing = new JLabel("    ");
		JLabel nothing2 = new JLabel("    ");
		JLabel nothings = new JLabel("    ");
		JLabel nothingss = new JLabel("    ");
		JLabel nothingsss = new JLabel("    ");
		JLabel nonothing = new JLabel("    ");
		// Defaults the Confirm handler parses: 100 best cases, a partitioning count of 1, and
		// "None" meaning nothing chosen yet in each selection field.
		JTextField besty = new JTextField("100",10);
        valueField_va = new JTextField("1", 10);
		valueField = new JTextField("None",10);
		valueFieldcats = new JTextField("None",10);
		valueFieldcat = new JTextField("None",10);
		valueFielddogs=new JTextField("No",10);
		JTextField Constant = new JTextField("0",10);
		JTextField Beta = new JTextField("1000",10);

        String[] typo = {"No","Yes"};
        JComboBox petLists = new JComboBox(typo);
        petLists.setSelectedIndex(0);

        petLists.addActionListener
		(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							convertButtonActionPerformed5(e);
						}


						// Stores the selected item in typos, so the Confirm handler passes the
						// choice current at click time.
						private void convertButtonActionPerformed5(ActionEvent e)
						{
                            JComboBox cb = (JComboBox)e.getSource();
                            typos =(String)cb.getSelectedItem();
                            System.out.println(typos);
                        }
                    }
        );

		JPanel valuePanel = new JPanel();
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
		valuePanel.setBackground(coloback);
		Border valuePanelBorder = BorderFactory.createTitledBorder("Selection's Panel for the variables");
		valuePanel.setBorder(valuePanelBorder);

		valuePanel.add(valueLabel);
		valuePanel.add(valueFieldcat);
		valuePanel.add(valueLabel_va);
		valuePanel.add(valueField_va);
		valuePanel.add(nothing);
        valuePanel.add(covariate);
		valuePanel.add(valueField);
		valuePanel.add(nothings);
		valuePanel.add(partition);
		valuePanel.add(valueFieldcats);
		valuePanel.add(nothingss);
		valuePanel.add(bestcases);
		valuePanel.add(besty);
		valuePanel.add(randomstop);
		valuePanel.add(petLists);
		valuePanel.add(nothing2);
		jb= new JButton("Confirm");
		valuePanel.add(jb);
		valuePanel.add(nothingsss);

		content.add(valuePanel, BorderLayout.LINE_END);
		// setUndecorated must run before pack() makes the frame displayable, or Swing throws
		// IllegalComponentStateException; the root pane then draws its own dialog-style title bar.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

		content.add(listPanelcat, BorderLayout.CENTER);
		content.add(valuePanel, BorderLayout.LINE_END);
		pack();
		setSize(780,410);
		setVisible(true);
		setResizable(true);
		setTitle(" Select for Least Squares Regression Scorecard ");

		jb.addActionListener
		(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent jbt)
						{
							convertButtonActionPerformed3(jbt);
						}


						private void convertButtonActionPerformed3(ActionEvent jbt)

						{
							// Inside this handler the local Variables holds the target text and
							// hides the field array of the same name.
							String Variable= valueField.getText();
							String Variables= valueFieldcat.getText();
							String Variablescat=valueFieldcats.getText();
							int pointer=1;

							// If the best-cases text is not an integer, 9999999 is used; a
							// partitioning count that does not parse falls back to 1.
							int bestcasakia=9999999;
							int test_test_coovariates=0;
							int test_test_target=0;
							try
							{
								bestcasakia=Integer.parseInt(besty.getText());
							}
							catch (Exception e)
							{

							}

							try
							{
							pointer=Integer.parseInt(valueField_va.getText());
					                }
							catch(Exception e)
							{
							pointer=1;
							}

							double Constants=0;
							double Betas=1000;
							try
							{
							Constants=Double.parseDouble(Constant.getText());
							}
							catch (Exception e)
							{

							}

							try
							{
							Betas=Double.parseDouble(Beta.getText());
							}
							catch (Exception e)
							{

							}


							// Exact, case-sensitive match of the target text against column names;
							// the default "None" matches no column unless one is named so, and
							// then the user gets the message and nothing runs.
							for (int i=0; i<tables.getColumnCount();i++)
							{


								if (Variables.equals(tables.getColumnName(i)))
								{
									kapa=i;
									test_test_target=1;
									break;
								}

							}

							if (test_test_target==0)
							{
								JOptionPane.showMessageDialog(null,"You need to select at 1 valid target variable");
								return;
							}

							// Splits the covariate text on commas into var and Vars; spaces are
							// kept, so "age, income" yields " income", which matches no column.
							try
							{
								var.clear();
								d = new Scanner(Variable);
								d.useDelimiter(",");

								while(d.hasNext())
								{
									var.add(d.next());
									Wordcount++;
								}

								Vars = var.toArray(new String[var.size()]);
								d.close();
							} catch (Exception e)
							{
								e.printStackTrace();
							}

							kapas= new int[var.size()];


							// Each covariate name is looked up once, and the number of matches
							// must equal the number of names, so any unknown name, or an empty
							// field giving zero names, rejects the whole selection.
							for (int l=0;l<var.size();l++)
							for (int i=0; i<tables.getColumnCount();i++)
							{
								if (Vars[l].equals(tables.getColumnName(i)))
								{
									kapas[l]=i;
									test_test_coovariates++;
									break;
								}

							}

							if (test_test_coovariates==0 || test_test_coovariates<var.size())
							{
								JOptionPane.showMessageDialog(null,"You need to select at least 1 valid covariate");
								return;
							}

							// choice becomes 1 only when the partition text names a column, and
							// that column's index is recorded in sigma.
							int choice=2;

							for (int i=0; i<tables.getColumnCount();i++)
							{


								if (Variablescat.equals(tables.getColumnName(i)))
								{
									sigma=i;
									choice=1;
									break;
								}

							}

						// Worked cases: no partition with a count of 1 goes to
						// SCORECARD_linear_mean; a partition column, or a count of 2 or more even
						// without one, goes to SCORECARD_linear_mean_vali with sigma and pointer.
						// dispose() closes this frame before the regression starts.
						if (choice==2 && pointer<=1)
						{
							SCORECARD_linear_mean  regre= new SCORECARD_linear_mean();
							dispose();
							regre.regress(kapa,kapas,tables,Variables,Variable,bestcasakia,typos);
							}
						else	if (choice==1 || pointer>1)
						{
							SCORECARD_linear_mean_vali regre= new SCORECARD_linear_mean_vali();
							dispose();
							regre.regress(kapa,kapas,sigma,tables,Variables,Variable,Variablescat,pointer,bestcasakia,typos);
						}


						}

				        }
		);
	}

	/**
	 * Copies the selected numeric column's name into the target field; JPanel does not override
	 * equals, so the search finds the exact panel instance and its parallel entry in
	 * Variablesnumeric.
	 */
	private class ValueReporter implements ListSelectionListener
	{public void valueChanged(ListSelectionEvent event)
		{
			// When the selection is cleared this is null, no entry matches, and the field keeps
			// its text.
			Object datas=sampleJListcat.getSelectedValue();
			for (int j=0;j<countallnumeric;j++)
			{
				if (panelsnumeric[j].equals(datas))
				{
					valueFieldcat.setText(Variablesnumeric[j]);
					break;
				}
			}
		}
	}

	/**
	 * Same lookup for the binary list, writing the partition column name into valueFieldcats.
	 */
	private class ValueReporterss implements ListSelectionListener
	{public void valueChanged(ListSelectionEvent event)
		{
			Object datass=sampleJListcats.getSelectedValue();
			for (int j=0;j<countalls;j++)
			{
				if (panels_cat[j].equals(datass))
				{
					valueFieldcats.setText(Variables_cat[j]);
					break;
				}
			}
		}
	}

	/**
	 * Appends selected column names to the comma-separated covariate field rather than replacing
	 * it, so repeated selections build up a list.
	 */
	private class ValueReporters implements ListSelectionListener
	{public void valueChanged(ListSelectionEvent event)
		{

			if (!event.getValueIsAdjusting())
			// This line prevents double events
			{
				Object datas[] = sampleJList.getSelectedValues();

				// A single selection is appended without checking whether the name is already
				// listed, so picking it twice lists it twice.
				if (datas.length == 1)
				for (int j=0;j<countall;j++)
				{
					if (datas[0].equals(panels[j]))
					{
						// "None" is the placeholder, so the first name replaces it instead of
						// being appended.
						if (valueField.getText().equals("None"))
						valueField.setText(Variables[j]);
						else valueField.setText(valueField.getText()+","+Variables[j]);
					}
				}


				// For a range selection each name is added only if absent; wrapping the text in
				// commas makes the check whole-name. Example: with "age,income", selecting age and
				// tenure finds ",age," inside ",age,income," and skips it, leaving
				// "age,income,tenure".
				if (datas.length>1)
				{

					for (int i=0;i<datas.length;i++)
					{

						for (int j=0;j<countall;j++)
						{
							if (datas[i].equals(panels[j]) && !(","+valueField.getText()+",").contains(","+Variables[j]+","))
							{
								if (valueField.getText().equals("None"))
								valueField.setText(Variables[j]);
								else valueField.setText(valueField.getText()+","+Variables[j]);
							}
						}
					}
				}

			}


		}
	}
}
