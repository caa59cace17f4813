import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.junit.After;
import org.junit.Before;

//Drives the program's windows as a user does: loads a file into DataInput, fills a window's fields, presses its
//buttons, answers the input dialogs with the queued answers and closes the message dialogs, recording their texts
public abstract class TestSupport {

	protected final List<String> messages = new ArrayList<String>();
	protected final LinkedList<String> answers = new LinkedList<String>();
	private Thread closer;
	private volatile boolean running;

	@Before
	public void startDialogCloser() {
		running = true;
		closer = new Thread(() -> {
			while (running) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						answer((JDialog) w);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
	}

	@After
	public void closeAll() throws Exception {
		running = false;
		closer.join();
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private void answer(JDialog dialog) {
		List<JOptionPane> panes = all(dialog, JOptionPane.class);
		if (panes.isEmpty())
			return;
		JOptionPane pane = panes.get(0);
		synchronized (messages) {
			messages.add(String.valueOf(pane.getMessage()));
		}
		List<JTextField> fields = all(dialog, JTextField.class);
		try {
			SwingUtilities.invokeAndWait(() -> {
				if (!dialog.isShowing())
					return;
				if (!fields.isEmpty()) {
					String reply = answers.poll();
					if (reply == null) {
						pane.setValue(JOptionPane.CANCEL_OPTION);
						dialog.dispose();
						return;
					}
					fields.get(0).setText(reply);
				}
				for (AbstractButton b : all(dialog, AbstractButton.class))
					if (b.getText() != null && b.getText().matches("OK|Yes")) {
						b.doClick();
						return;
					}
				dialog.dispose();
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void edt(Runnable r) {
		try {
			if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e.getCause() == null ? e : e.getCause());
		}
	}

	//the data window with a test file from src/test/resources loaded, its column kinds computed by its own code
	public DataInput open(String resource) {
		DataInput[] data = new DataInput[1];
		edt(() -> {
			data[0] = new DataInput();
			data[0].load(new File("src/test/resources/" + resource));
		});
		return data[0];
	}

	//clicks a menu item of the data window, answering its questions with the given texts
	public List<Window> menu(DataInput data, String item, String... replies) {
		answers.addAll(Arrays.asList(replies));
		return act(() -> {
			for (JMenuItem m : all(data.getJMenuBar(), JMenuItem.class))
				if (m.getText().equals(item)) {
					m.doClick();
					return;
				}
			throw new AssertionError("no menu item " + item);
		});
	}

	//runs an action on the event thread and returns the windows it opened, in order
	public static List<Window> act(Runnable action) {
		List<Window> before = Arrays.asList(Window.getWindows());
		edt(action);
		edt(() -> {
		});
		List<Window> opened = new ArrayList<Window>();
		for (Window w : Window.getWindows())
			if (!before.contains(w) && w.isDisplayable() && !(w instanceof JDialog))
				opened.add(w);
		return opened;
	}

	//the window that an action opens (the last one, when it opens several)
	public static Window window(Runnable action) {
		List<Window> opened = act(action);
		if (opened.isEmpty())
			throw new AssertionError("no window opened");
		return opened.get(opened.size() - 1);
	}

	//sets the text fields of a selection window in their order on screen, "None" fields left out with null
	public static void fill(Container window, String... texts) {
		List<JTextField> fields = all(window, JTextField.class);
		edt(() -> {
			for (int i = 0; i < texts.length; i++)
				if (texts[i] != null)
					fields.get(i).setText(texts[i]);
		});
	}

	//presses the button with this text and returns the windows it opened
	public static List<Window> press(Container window, String button) {
		return act(() -> {
			for (AbstractButton b : all(window, AbstractButton.class))
				if (button.equals(b.getText())) {
					b.doClick();
					return;
				}
			throw new AssertionError("no button " + button);
		});
	}

	public static List<JTable> tables(Container window) {
		return all(window, JTable.class);
	}

	public static List<JFreeChart> charts(Container window) {
		List<JFreeChart> charts = new ArrayList<JFreeChart>();
		for (ChartPanel p : all(window, ChartPanel.class))
			charts.add(p.getChart());
		return charts;
	}

	//the cell as a number, whatever DecimalFormat wrote
	public static double number(JTable table, int row, int column) {
		return Double.parseDouble(table.getValueAt(row, column).toString().replace(",", ".").replace("%", "").trim());
	}

	//the row whose cell in this column holds the text
	public static int row(JTable table, int column, String text) {
		for (int i = 0; i < table.getRowCount(); i++)
			if (String.valueOf(table.getValueAt(i, column)).trim().equals(text))
				return i;
		throw new AssertionError("no row " + text);
	}

	public static int column(JTable table, String name) {
		for (int j = 0; j < table.getColumnCount(); j++)
			if (table.getColumnName(j).trim().equals(name))
				return j;
		throw new AssertionError("no column " + name);
	}

	public boolean said(String part) {
		synchronized (messages) {
			for (String m : messages)
				if (m.contains(part))
					return true;
		}
		return false;
	}

	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof javax.swing.JMenu)
			for (Component m : ((javax.swing.JMenu) c).getMenuComponents())
				collect(m, type, found);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}
}
