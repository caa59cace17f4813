import javax.swing.JTable;

//the cells of a table as Object[row][column]: CalculOtor1.getTableDatas under the name the analyses call
public class GetJTableData {

	public static Object[][] getTableData(JTable table) {
		return CalculOtor1.getTableDatas(table);
	}
}
