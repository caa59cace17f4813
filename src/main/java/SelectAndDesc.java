/*
 * Shows an undecorated frame listing the table's numeric columns so the user can pick one for
 * descriptive statistics. SelectAndDescribe builds the list from the column metadata, a selection
 * listener copies the picked column's name into a text field, and Confirm turns that name back
 * into a table column index and passes it to Descriptives.Describe. The frame stays open, so
 * several columns can be described in turn.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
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

public class SelectAndDesc extends JFrame
{
	private JList sampleJList;
	private JTextField valueField;
	private JButton jb;
	private int  kapa;
    /**
     * Number of numeric columns; panels and the first countall entries of Variables are parallel,
     * indexed densely rather than by table column.
     */
    private int countall;
    private Object panels[];
    private String Variables[];
	private String datas;

	/**
	 * Variable_class needs an entry for every table column; only columns marked "numeric" are
	 * listed.
	 */
	public void  SelectAndDescribe(JTable tables, String Variable_class[])
	{
		Container content = getContentPane();


		Variables=new String[tables.getColumnCount()];


		Icon pingImage = new ImageIcon("Kaz/images/numeric.jpg");

        // Counting first sizes panels exactly; the fill pass then keeps j dense, so Variables[j]
        // names the column behind panels[j].
        int count=0;

        for (int i =0; i<tables.getColumnCount();i++)
        {

            if (Variable_class[i].equals("numeric"))
                count++;

        }

        countall=count;
        panels=new Object[count];
        int j =0;

        for (int i =0; i<tables.getColumnCount();i++)
        {

            if (Variable_class[i].equals("numeric"))
            {
                JLabel pingLabel = new JLabel(tables.getColumnName(i),pingImage, SwingConstants.LEFT);
                JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                pingPanel.add(pingLabel);
                panels[j]= pingPanel;
                Variables[j]=tables.getColumnName(i);

                j++;

            }
        }

		jb= new JButton("Confirm");

		// The handler is registered before valueField is created, which works because it reads
		// valueField only when clicked, after the assignment below.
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
							String Variable= valueField.getText();
							// -1 marks no match; the default "None" or a typed name that is not a
							// column returns silently, with no dialog.
							kapa=-1;

							for (int i=0; i<tables.getColumnCount();i++)
							{


								if (Variable.equals(tables.getColumnName(i)))
								{
									kapa=i;
									break;
								}

							}
							if(kapa<0){return;}




							Descriptives desc= new Descriptives();
							desc.Describe(kapa, tables, Variable);



				}
			    }
		);

		Color colo=new Color(105, 150, 120);
        Color colos= new Color(235, 215, 90);
        Color coloback=new Color(255, 255, 220);
		sampleJList = new JList();
		sampleJList.setCellRenderer(new ImageListCellRenderer());
		sampleJList.setVisibleRowCount(4);

		Font displayFont = new Font("Serif", Font.BOLD, 18);
		sampleJList.setFont(displayFont);


		sampleJList.setListData(panels);
		// Single selection keeps one column name in the field at a time.
		sampleJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sampleJList.setLayoutOrientation(JList.VERTICAL);
		sampleJList.setFixedCellHeight(46);
		sampleJList.addListSelectionListener(new ValueReporter());
		JScrollPane listPane = new JScrollPane(sampleJList);


		JPanel listPanel = new JPanel();
		listPanel.setBackground(coloback);
		Border listPanelBorder = BorderFactory.createEtchedBorder();
		listPanel.setBorder(listPanelBorder);
		listPanel.add(listPane);

		JLabel valueLabel = new JLabel("Select Variable");
		JLabel nothing = new JLabel(" ");
		JLabel nothing1 = new JLabel(" ");
		JLabel calueLabel = new JLabel("for descriptive");
		JLabel kalueLabel = new JLabel("analysis");


		valueLabel.setFont(displayFont);
		calueLabel.setFont(displayFont);
		kalueLabel.setFont(displayFont);

		valueField = new JTextField("None",10);
		valueField.setFont(displayFont);
		valueField.setBorder(listPanelBorder);

		JPanel valuePanel = new JPanel();
		valuePanel.setBorder(listPanelBorder);
		GridLayout Grid= new GridLayout();
        Grid.setRows(7);
		valuePanel.setLayout(Grid);
		valuePanel.setBackground(coloback);
		valuePanel.add(valueLabel);
		valuePanel.add(calueLabel);
		valuePanel.add(kalueLabel);
		valuePanel.add(nothing);
		valuePanel.add(nothing1);
		valuePanel.add(valueField);
		valuePanel.add(jb);

		// setUndecorated must precede pack(), which makes the frame displayable; after that Swing
		// would throw IllegalComponentStateException.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);

		content.add(listPanel, BorderLayout.CENTER);
		content.add(valuePanel, BorderLayout.LINE_END);
		pack();
		setSize(437,239);
		setVisible(true);
		setResizable(true);
		setTitle(" Descriptive Statistics for Scale Variables");
   }


	/**
	 * Finds the selected panel by identity, since JPanel does not override equals, and writes its
	 * column name into valueField; a cleared selection gives null and matches nothing.
	 */
	private class ValueReporter implements ListSelectionListener
	{public void valueChanged(ListSelectionEvent event)
		{
			Object datas=sampleJList.getSelectedValue();
			for (int j=0;j<countall;j++)
			{
				if (panels[j].equals(datas))
				{
					valueField.setText(Variables[j]);
					break;
				}
			}
		}
    }
}
