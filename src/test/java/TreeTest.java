import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphModel;
import org.junit.Test;

//The decision tree, the linear tree and the Gini tree, started from DataInput's Trees menu.
//tree.csv (72 rows): A = a gives Y = 1, A = b gives Y = 0; inside A = c, B = q gives Y = 0 and inside A = c, B = p,
//C separates Y (one row of c,p,u has Y = 0). Z = 10, 20, 60, 80, 100 in these five leaves, +1, -1, 0, 0 in turn;
//P = 1 (training) on three rows of four, the validation rows have Z without noise.
public class TreeTest extends TestSupport {

	private static final int A = 0, B = 1, C = 2, Y = 3, Z = 4, P = 5;

	private static List<String[]> rows() throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		List<String> lines = Files.readAllLines(Paths.get("src/test/resources/tree.csv"));
		for (String line : lines.subList(1, lines.size()))
			rows.add(line.split(","));
		return rows;
	}

	//the node description of a row in the tree the data is built for, at levels 1 to 3
	private static String info(String[] r, int level) {
		String info = "A_" + r[A];
		if (level >= 2 && r[A].equals("c"))
			info += "|B_" + r[B];
		if (level >= 3 && r[A].equals("c") && r[B].equals("p"))
			info += "|C_" + r[C];
		return info;
	}

	private static List<String[]> part(List<String[]> rows, String p) {
		List<String[]> part = new ArrayList<String[]>();
		for (String[] r : rows)
			if (p == null || r[P].equals(p))
				part.add(r);
		return part;
	}

	//share of Y = 1 (or mean of Z) in each node at this level
	private static Map<String, Double> means(List<String[]> rows, int level, int column) {
		Map<String, double[]> sums = new HashMap<String, double[]>();
		for (String[] r : rows) {
			double[] s = sums.computeIfAbsent(info(r, level), k -> new double[2]);
			s[0] += Double.parseDouble(r[column]);
			s[1]++;
		}
		Map<String, Double> means = new HashMap<String, Double>();
		for (String k : sums.keySet())
			means.put(k, sums.get(k)[0] / sums.get(k)[1]);
		return means;
	}

	//whether the row is in the node with this description, at any level
	private static boolean in(String[] r, String info) {
		return info == null || info(r, 1).equals(info) || info(r, 2).equals(info) || info(r, 3).equals(info);
	}

	private static int count(List<String[]> rows, String info) {
		int n = 0;
		for (String[] r : rows)
			if (in(r, info))
				n++;
		return n;
	}

	private static int ones(List<String[]> rows, String info) {
		int n = 0;
		for (String[] r : rows)
			if (r[Y].equals("1") && in(r, info))
				n++;
		return n;
	}

	//Gini = 2 AUC - 1 of the scores against Y, ties counting half
	private static double gini(List<String[]> rows, Map<String, Double> score, int level) {
		double pairs = 0, concordant = 0;
		for (String[] one : rows)
			for (String[] zero : rows)
				if (one[Y].equals("1") && zero[Y].equals("0")) {
					double s1 = score.get(info(one, level)), s0 = score.get(info(zero, level));
					pairs++;
					concordant += s1 > s0 ? 1 : s1 == s0 ? 0.5 : 0;
				}
		return 2 * concordant / pairs - 1;
	}

	//share of the variance of Z that the node means of the training rows explain in these rows (squared correlation)
	private static double rSquare(List<String[]> rows, Map<String, Double> means, int level) {
		double n = rows.size(), sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
		for (String[] r : rows) {
			double x = means.get(info(r, level)), y = Double.parseDouble(r[Z]);
			sx += x; sy += y; sxx += x * x; syy += y * y; sxy += x * y;
		}
		double cov = sxy - sx * sy / n;
		return cov * cov / ((sxx - sx * sx / n) * (syy - sy * sy / n));
	}

	private static JTable table(Window frame, String column) {
		for (JTable t : tables(frame))
			for (int j = 0; j < t.getColumnCount(); j++)
				if (t.getColumnName(j).equals(column))
					return t;
		throw new AssertionError("no table with column " + column);
	}

	private static final String[] LEAVES = { "A_a", "A_b", "A_c|B_q", "A_c|B_p|C_u", "A_c|B_p|C_v" };

	private Window grow(String item, String criterion, String... fields) {
		DataInput data = open("tree.csv");
		Window w = menu(data, item).get(0);
		if (criterion != null) {
			JComboBox<?> box = all(w, JComboBox.class).get(0);
			edt(() -> box.setSelectedItem(criterion));
		}
		fill(w, fields);
		return press(w, "Confirm").get(0);
	}

	@Test
	public void decisionTreeGrowsEachNodeFromItsOwnRows() throws Exception {
		List<String[]> rows = rows();
		Window frame = grow("Decision tree", null, "Y", "A,B,C", null, "3", "10");
		JTable nodes = table(frame, "Segments");
		Map<String, Double> share = means(rows, 3, Y);
		for (String leaf : LEAVES) {
			int i = row(nodes, column(nodes, "Info"), leaf);
			assertEquals(leaf, count(rows, leaf), number(nodes, i, column(nodes, "counts")), 0);
			assertEquals(leaf, 100 * share.get(leaf), number(nodes, i, column(nodes, "Propensity")), 0.005);
		}
		assertEquals(null, nodes.getValueAt(LEAVES.length, column(nodes, "Segments")));
		for (int level = 1; level <= 3; level++)
			assertEquals(100 * gini(rows, means(rows, level, Y), level), number(nodes, level - 1, 1), 0.005);
		// every case gets the share of "1" in its own node
		JTable cases = table(frame, "Predicted_Value");
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(info(rows.get(i), 3), cases.getValueAt(i, column(cases, "Info")));
			assertEquals(share.get(info(rows.get(i), 3)), number(cases, i, column(cases, "Predicted_Value")), 0.0005);
		}
	}

	@Test
	public void decisionTreeWithPartitionTrainsOnTheOnesAndReportsTheValidationRows() throws Exception {
		// I-Gain: A holds pure categories, whose 0*log(0) must count as 0 for A to win the root
		List<String[]> training = part(rows(), "1"), validation = part(rows(), "0");
		Window frame = grow("Decision tree", "I-Gain", "Y", "A,B,C", "P", "3", "5");
		JTable nodes = table(frame, "Segments");
		for (String leaf : LEAVES)
			assertEquals(leaf, count(training, leaf), number(nodes, row(nodes, column(nodes, "Info"), leaf),
					column(nodes, "counts")), 0);
		double trainingGini = gini(training, means(training, 3, Y), 3);
		double validationGini = gini(validation, means(training, 3, Y), 3);
		assertEquals(100 * trainingGini, number(nodes, 2, column(nodes, "Gini_training")), 0.005);
		assertEquals(100 * validationGini, number(nodes, 2, column(nodes, "Gini_Validation")), 0.005);
		assertTrue(trainingGini < validationGini);
		assertEquals((1 + validationGini) / 2, number(nodes, row(nodes, 0, "ROC"), 1), 0.0005);
		assertEquals(100 * validationGini, number(nodes, row(nodes, 0, "Gini"), 1), 0.005);
		// every row of the case table is numbered, which its export reads
		JTable cases = table(frame, "Cases");
		assertEquals(rows().size(), number(cases, cases.getRowCount() - 1, column(cases, "Cases")), 0);
	}

	@Test
	public void giniCriterionLeavesANodeWithOneTargetValueUnsplit() throws Exception {
		// the nodes A = a and A = b hold only Y = 1 and only Y = 0
		List<String[]> rows = rows();
		JTable nodes = table(grow("Decision tree", "Gini", "Y", "A,B,C", null, "2", "10"), "Segments");
		for (String leaf : new String[] { "A_a", "A_b", "A_c|B_q", "A_c|B_p" })
			assertEquals(leaf, count(rows, leaf),
					number(nodes, row(nodes, column(nodes, "Info"), leaf), column(nodes, "counts")), 0);
		assertEquals(null, nodes.getValueAt(4, column(nodes, "Segments")));
	}

	@Test
	public void linearTreeShowsTheNodeMeans() throws Exception {
		List<String[]> rows = rows();
		JTable nodes = table(grow("Linear tree", null, "Z", "A,B,C", null, "3", "10"), "Segments");
		Map<String, Double> mean = means(rows, 3, Z);
		for (String leaf : LEAVES) {
			int i = row(nodes, column(nodes, "Info"), leaf);
			assertEquals(leaf, count(rows, leaf), number(nodes, i, column(nodes, "counts")), 0);
			assertEquals(leaf, mean.get(leaf), number(nodes, i, column(nodes, "Means")), 0.005);
		}
		for (int level = 1; level <= 3; level++)
			assertEquals(100 * rSquare(rows, means(rows, level, Z), level), number(nodes, level - 1, 1), 0.005);
	}

	@Test
	public void linearTreeWithPartitionTrainsOnTheOnesAndDescribesItsSegments() throws Exception {
		List<String[]> training = part(rows(), "1"), validation = part(rows(), "0");
		Window frame = grow("Linear tree", null, "Z", "A,B,C", "P", "3", "5");
		JTable nodes = table(frame, "Segments");
		JTable cases = table(frame, "Cases");
		assertEquals(rows().size(), number(cases, cases.getRowCount() - 1, column(cases, "Cases")), 0);
		for (String leaf : LEAVES)
			assertEquals(leaf, count(training, leaf), number(nodes, row(nodes, column(nodes, "Info"), leaf),
					column(nodes, "counts")), 0);
		Map<String, Double> mean = means(training, 3, Z);
		assertEquals(100 * rSquare(training, mean, 3), number(nodes, 2, column(nodes, "R_Squares_Training")), 0.005);
		assertEquals(100 * rSquare(validation, mean, 3), number(nodes, 2, column(nodes, "R_Squares_Validation")),
				0.005);
	}

	@Test
	public void giniTreeAsksItsParametersAndGrowsThreeLevels() throws Exception {
		List<String[]> rows = rows();
		DataInput data = open("tree.csv");
		// node size 20: A = a and A = b (16 rows) and A = c, B = q (16 rows) are not split
		Window frame = menu(data, "Gini tree", "Y", "A,B,C", "3", "20").get(0);
		JTable result = table(frame, "Gini_by_lvl");
		for (int level = 1; level <= 3; level++)
			assertEquals(100 * gini(rows, means(rows, level, Y), level), number(result, level - 1, 3), 0.00005);
		assertEquals(100 * gini(rows, means(rows, 3, Y), 3), number(result, row(result, 0, "Gini"), 1), 0.005);
		// the graph: each node "count of 1/count of 0/share of 1"
		Set<String> nodes = new HashSet<String>();
		for (String[] r : rows)
			for (int level = 1; level <= 3; level++)
				nodes.add(info(r, level));
		List<String> expected = new ArrayList<String>(), shown = new ArrayList<String>();
		nodes.add(null);
		for (String node : nodes)
			expected.add(ones(rows, node) + "/" + (count(rows, node) - ones(rows, node)));
		GraphModel model = all(frame, JGraph.class).get(0).getModel();
		for (int i = 0; i < model.getRootCount(); i++)
			if (!model.isEdge(model.getRootAt(i))) {
				String[] label = model.getRootAt(i).toString().split("/");
				shown.add((int) Double.parseDouble(label[0]) + "/" + (int) Double.parseDouble(label[1]));
			}
		Collections.sort(expected);
		Collections.sort(shown);
		assertEquals(expected, shown);
	}

	@Test
	public void giniTreeCountsTheChildrenOfANodeWithOneTargetValue() throws Exception {
		// node size 10: A = a and A = b (one target value each) are split too, by C as every Gini there is 0, and
		// so is A = c, B = q at level 3; every node shows the counts of the rows on its path, the levels their Gini
		List<String[]> rows = rows();
		Window frame = menu(open("tree.csv"), "Gini tree", "Y", "A,B,C", "3", "10").get(0);
		JTable result = table(frame, "Gini_by_lvl");
		for (int level = 1; level <= 3; level++)
			assertEquals(100 * gini(rows, means(rows, level, Y), level), number(result, level - 1, 3), 0.00005);
		GraphModel model = all(frame, JGraph.class).get(0).getModel();
		for (int i = 0; i < model.getRootCount(); i++) {
			Object cell = model.getRootAt(i);
			if (model.isEdge(cell))
				continue;
			String[] label = cell.toString().split("/");
			// the categories on the edges from the root (A, B and C have no value in common)
			List<String> path = new ArrayList<String>();
			for (Object[] in; (in = DefaultGraphModel.getIncomingEdges(model, cell)).length > 0;
					cell = DefaultGraphModel.getSourceVertex(model, in[0]))
				path.add(in[0].toString());
			int n = 0, ones = 0;
			for (String[] r : rows)
				if (Arrays.asList(r).containsAll(path)) {
					n++;
					ones += r[Y].equals("1") ? 1 : 0;
				}
			assertEquals(path.toString(), ones + "/" + (n - ones),
					(int) Double.parseDouble(label[0]) + "/" + (int) Double.parseDouble(label[1]));
		}
	}
}
