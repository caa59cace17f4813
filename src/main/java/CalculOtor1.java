/*
 * Loads tempo.txt from the build/classes folder under the working directory into a table model via
 * tatama. It copies the cells into A, gives each of the first 362 rows one of two labels depending
 * on whether column 0 is at least 78, and writes the labels to tempos.txt one per line, with
 * commas turned into dots.
 */
import java.io.File;
import java.io.FileWriter;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CalculOtor1 {

	public Object[][] A;

	public void testAdd() {
		String classOutputFolder = System.getProperty("user.dir").toString()
				+ "/build/classes";
		new logic();

		File fileName = new File(classOutputFolder + "/tempo.txt");
		File fileNames = new File(classOutputFolder + "/tempos.txt");
		tatama modelkola = new tatama();

		try {
			DefaultTableModel model = modelkola.tatam(fileName);
			JTable table = new JTable(model);

			// If loading fails, the exception is swallowed and A stays null. The first A[i][0]
			// access then throws, so FAILED is printed and nothing is written; the same happens
			// with fewer than 362 rows or with a non-numeric cell.
			A = getTableDatas(table);

		} catch (Exception e) {
		}

		Object[] labels = new Object[362];
		for (int i = 0; i < labels.length; i++) {
			try {
				if (Double.parseDouble(A[i][0].toString()) >= 78.0) {
					labels[i] = "    > = ";
				} else
					labels[i] = "adsff  < ";
			} catch (Exception e) {
				System.out.println("FAILED");
				return;
			}
		}
		try {
			FileWriter writers = new FileWriter(fileNames);
			for (int j = 0; j < labels.length; j++) {
				writers.append(labels[j].toString().replaceAll(",", "."));
				writers.append("\n");
			}
			writers.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Copies every cell into a rows-by-columns array; the model must be a DefaultTableModel or the
	 * cast throws ClassCastException.
	 */
	public static Object[][] getTableDatas(JTable table) {

		DefaultTableModel dtm = (DefaultTableModel) table.getModel();
		int nRow = dtm.getRowCount();
		int nCol = dtm.getColumnCount();

		Object[][] tableData = new Object[nRow][nCol];
		for (int i = 0; i < nRow; i++) {
			for (int j = 0; j < nCol; j++) {
				tableData[i][j] = (Object) dtm.getValueAt(i, j);
			}
		}

		return tableData;
	}

}
