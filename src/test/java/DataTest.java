/*
 * Opens start.csv, runs Data menu items through the TestSupport helpers and checks the columns
 * they append to data.table, with their entries in Variable_Class and Binary. The count helper
 * groups rows by the values of the given columns and tallies the "1" marks of the mark column.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

//The Data menu of DataInput: computed variables and partition columns
public class DataTest extends TestSupport {

	@Test
	public void computesANumericAndATextVariable() {
		DataInput data = open("start.csv");
		menu(data, "Compute variable", "twice", "x * 2 + y");
		menu(data, "Compute variable", "size", "twice > 10 ? grp + \"-big\" : \"small\"");
		// Two columns are appended after the five of start.csv, at indexes 5 and 6.
		assertEquals(7, data.table.getColumnCount());
		assertEquals("twice", data.table.getColumnName(5));
		for (int i = 0; i < 9; i++) {
			double x = number(data.table, i, 0), y = number(data.table, i, 1);
			assertEquals(x * 2 + y, number(data.table, i, 5), 1e-9);
			// The second formula reads twice, so a column computed earlier can be used in a later
			// formula.
			assertEquals(x * 2 + y > 10 ? data.table.getValueAt(i, 2) + "-big" : "small", data.table.getValueAt(i, 6));
		}
		assertEquals("numeric", data.Variable_Class[5]);
		assertEquals("string", data.Variable_Class[6]);
	}

	@Test
	public void aFormulaThatFailsAddsNoColumn() {
		DataInput data = open("start.csv");
		menu(data, "Compute variable", "bad", "10 / ((int) x - 3)");
		menu(data, "Compute variable", "worse", "x +* y");
		assertEquals(5, data.table.getColumnCount());
		// Binary keeps one entry per column, so after the failures it still has 5.
		assertEquals(5, data.Binary.length);
		assertTrue(said("The formula failed"));
		// a name already taken adds no second column, and later formulas still compile
		menu(data, "Compute variable", "x", "y");
		menu(data, "Compute variable", "next", "x + 1");
		assertEquals(6, data.table.getColumnCount());
		assertEquals("next", data.table.getColumnName(5));
		// next lands at index 5 because the call for x added nothing; row 0 has x = 1, so x + 1 =
		// 2.
		assertEquals(2, number(data.table, 0, 5), 1e-9);
	}

	@Test
	public void samplePartitionDrawsTheShareOfEachCategory() {
		DataInput data = open("start.csv");
		// A share of 0.5 is drawn within each category; counting by column 3 expects 2 marks for
		// each of its two values.
		menu(data, "Sample partition", "t", "0.5", "part");
		Map<String, Integer> ones = count(data, new int[] { 3 }, 5);
		assertEquals(2, (int) ones.get("0"));
		assertEquals(2, (int) ones.get("1"));
		assertEquals("numeric", data.Variable_Class[5]);
		assertEquals("yes", data.Binary[5]);
	}

	@Test
	public void sampleForUpliftDrawsTheShareOfEachCombination() {
		DataInput data = open("start.csv");
		menu(data, "Sample for uplift", "grp, t", "0.5", "uplift");
		Map<String, Integer> ones = count(data, new int[] { 2, 3 }, 5);
		assertEquals(6, ones.size());
		for (int n : ones.values())
			assertEquals(1, n);
	}

	// number of "1" marks per combination of the given columns
	private static Map<String, Integer> count(DataInput data, int[] by, int marks) {
		Map<String, Integer> ones = new HashMap<String, Integer>();
		for (int i = 0; i < data.table.getRowCount(); i++) {
			// Keys join the values with "|", e.g. a|0. merge adds 0 for unmarked rows, so every
			// combination present gets a key even with no marks, and ones.size() in the uplift
			// test counts them all.
			String key = "";
			for (int c : by)
				key += (key.isEmpty() ? "" : "|") + data.table.getValueAt(i, c);
			ones.merge(key, data.table.getValueAt(i, marks).equals("1") ? 1 : 0, Integer::sum);
		}
		return ones;
	}
}
