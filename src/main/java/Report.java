//Information value report of several variables against a two-value target: InfoV.makeWOE for each variable, opened by reporting
import javax.swing.JTable;

public class Report {

	public void generate(int[] categoryIndexes, int targetIndex, JTable tables) {
		for (int i = 0; i < categoryIndexes.length; i++) {
			if (categoryIndexes[i] != targetIndex) {
				InfoV.makeWOE(categoryIndexes[i], targetIndex, tables, tables.getColumnName(categoryIndexes[i]),
						tables.getColumnName(targetIndex));
			}
		}
	}
}
