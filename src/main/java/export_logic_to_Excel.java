//The "Export logic" of the scorecards: each variable's classes with their points and the constant, as an .xls workbook
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class export_logic_to_Excel {

	// asks for the file as the other exports do
	public void prompt(DefaultTableModel model, String targetName) {
		JFrame lframe = new JFrame();
		FileDialog fileDialog = new FileDialog(lframe, "Save", FileDialog.SAVE);
		fileDialog.setVisible(true);
		String dirname = fileDialog.getDirectory();
		String filename = fileDialog.getFile();
		if (filename == null) {
			return;
		}
		if (!filename.toLowerCase().endsWith(".xls")) {
			filename = filename + ".xls";
		}
		write(model, targetName, new File(dirname, filename));
	}

	// the scorecard table holds pairs of columns (class label, points) down to its first empty row, then a
	// "Constant" row with the constant in its second column; writes Variable | Class | Points
	public void write(DefaultTableModel model, String targetName, File file) {
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(file);
			WritableSheet sheet = workbook.createSheet(targetName.replaceAll("[\\[\\]:*?/\\\\]", "_").substring(0, Math.min(31, targetName.length())), 0);
			WritableCellFormat points = new WritableCellFormat(new NumberFormat("0.0000"));
			sheet.addCell(new Label(0, 0, "Variable"));
			sheet.addCell(new Label(1, 0, "Class"));
			sheet.addCell(new Label(2, 0, "Points"));
			int row = 1, r = 0;
			for (; r < model.getRowCount(); r++) {
				boolean empty = true;
				for (int p = 0; p + 1 < model.getColumnCount(); p += 2) {
					if (model.getValueAt(r, p) != null) {
						empty = false;
					}
				}
				if (empty) {
					break;
				}
			}
			for (int p = 0; p + 1 < model.getColumnCount(); p += 2) {
				for (int i = 0; i < r; i++) {
					if (model.getValueAt(i, p) != null && model.getValueAt(i, p + 1) != null) {
						sheet.addCell(new Label(0, row, model.getColumnName(p)));
						sheet.addCell(new Label(1, row, model.getValueAt(i, p).toString()));
						sheet.addCell(new jxl.write.Number(2, row, number(model.getValueAt(i, p + 1)), points));
						row++;
					}
				}
			}
			for (; r < model.getRowCount(); r++) {
				if ("Constant".equals(model.getValueAt(r, 0))) {
					sheet.addCell(new Label(0, row, "Constant"));
					sheet.addCell(new jxl.write.Number(2, row, number(model.getValueAt(r, 1)), points));
				}
			}
			workbook.write();
			workbook.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "The logic could not be written to " + file.getName() + ": " + e.getMessage());
		}
	}

	private static double number(Object cell) {
		return Double.parseDouble(cell.toString().replace(",", "."));
	}
}
