/*
 * Drives the crash identifier window by filling its private widgets through reflection and firing
 * SWT events at them to run its listeners. Each test uses a resource folder, a one-year period and
 * thresholds of 60 minutes and 1000 feet. The tests check the result table, the output file,
 * clearing, and what bad input leaves behind.
 */
package layers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserInputTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private UserInput window;
	private Table table;

	@Before
	public void build() throws Exception {
		window = new UserInput();
		// The widget fields read below hold what createContents builds, so it runs first.
		window.createContents();
		table = field("table");
		this.<Text>field("inputPathTxt").setText(new File("src/test/resources/crashes").getAbsolutePath());
		// Months count from 0, so the period runs from midnight on 1 January 2020 to midnight on 1
		// January 2021.
		this.<DateTime>field("dateFrom").setDate(2020, 0, 1);
		this.<DateTime>field("timeFrom").setTime(0, 0, 0);
		this.<DateTime>field("dateTo").setDate(2021, 0, 1);
		this.<DateTime>field("timeTo").setTime(0, 0, 0);
		// Thresholds go through type because the window reads them on KeyUp.
		type("tthrhldTxt", "60");
		type("dthrhldTxt", "1000");
	}

	@After
	public void close() {
		// Disposing the shell frees its widgets so the next test builds a new window.
		window.shlSecondaryCrashIdentifier.dispose();
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		Field f = UserInput.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(window);
	}

	private void type(String name, String text) throws Exception {
		Text box = field(name);
		box.setText(text);
		// setText alone does not reach the key listener, so a KeyUp event is sent as a keystroke
		// would.
		box.notifyListeners(SWT.KeyUp, new Event());
	}

	private static Button button(Composite parent, String label) {
		// Searches the widget tree depth first for a button with exactly this label. It returns
		// null when none matches, and click then throws NullPointerException.
		for (Control c : parent.getChildren()) {
			if (c instanceof Button && ((Button) c).getText().equals(label)) return (Button) c;
			// A match inside a child composite is searched for twice, once to test and once to
			// return.
			if (c instanceof Composite && button((Composite) c, label) != null) return button((Composite) c, label);
		}
		return null;
	}

	private void click(String label) {
		// The buttons act on MouseUp, so that event is sent in place of a click.
		button(window.shlSecondaryCrashIdentifier, label).notifyListeners(SWT.MouseUp, new Event());
	}

	/** The entries of a row, one "ACCDNMBR|TIME|DISTANCE" string each, distance rounded to 0.1. */
	private String entries(int row) {
		// Starts with the primary crash number in column 0, and skips cells that do not split into
		// three parts, such as empty ones.
		StringBuilder result = new StringBuilder(table.getItem(row).getText(0));
		for (int i = 1; i < table.getColumnCount(); i++) {
			String[] cell = table.getItem(row).getText(i).split("\\|");
			if (cell.length == 3) result.append(String.format(" %s|%s|%.1f", cell[0], cell[1], Double.parseDouble(cell[2])));
		}
		return result.toString();
	}

	@Test
	public void calculateListsLaterCrashesInTheTable() {
		click("Calculate");
		// One first column plus one group per entry of the longest row: two entries give three
		// columns.
		assertEquals(3, table.getColumnCount());
		assertEquals("Primary Crash ACCNMBR", table.getColumn(0).getText());
		assertEquals("ACCDNMBR|TIMEAFTER(min)|DISTANCE(ft)", table.getColumn(2).getText());
		assertEquals(2, table.getItemCount());
		// The order of rows and of entries is not fixed, so both rows are joined and searched.
		String rows = entries(0) + "; " + entries(1);
		// 102 lies 475.2 ft (the rest of link 11) + 105.6 ft into link 12 after 101.
		assertEquals(true, rows.contains("101 102|20.0|580.8 103|30.0|211.2") || rows.contains("101 103|30.0|211.2 102|20.0|580.8"));
		// 103 lies 211.2 ft past 101 and 102 lies 580.8 ft past it, so from 102 the distance is
		// 211.2 − 580.8 = −369.6 ft.
		assertEquals(true, rows.contains("102 103|10.0|-369.6"));
	}

	@Test
	public void calculateWritesTheSameLinesToTheOutputFile() throws Exception {
		File out = tmp.newFile("result.csv");
		Button check = field("checkOutput");
		// setSelection does not fire the listener, so a Selection event is sent to turn on file
		// output.
		check.setSelection(true);
		check.notifyListeners(SWT.Selection, new Event());
		this.<Text>field("outputPathTxt").setText(out.getPath());
		click("Calculate");
		List<String> lines = Files.readAllLines(out.toPath());
		// The file holds one header line plus one line per table row, and its comma-separated
		// cells match the table cells.
		assertEquals(table.getItemCount() + 1, lines.size());
		assertEquals(table.getColumn(1).getText(), lines.get(0).split(",")[1]);
		for (int i = 0; i < table.getItemCount(); i++) {
			String[] cells = lines.get(i + 1).split(",");
			for (int j = 0; j < cells.length; j++) assertEquals(cells[j], table.getItem(i).getText(j));
		}
	}

	@Test
	public void clearTableEmptiesRowsColumnsAndConsole() throws Exception {
		click("Calculate");
		this.<Text>field("console").setText("Completed!!");
		click("Clear Table");
		assertEquals(0, table.getItemCount());
		assertEquals(0, table.getColumnCount());
		assertEquals("", this.<Text>field("console").getText());
	}

	@Test
	public void badInputFallsBackToDefaults() throws Exception {
		// After a negative time and a non-numeric distance, the fields and boxes hold 60 and 1000.
		type("tthrhldTxt", "-5");
		type("dthrhldTxt", "far");
		assertEquals(60, window.timeThreshold);
		assertEquals("60", this.<Text>field("tthrhldTxt").getText());
		assertEquals(1000, window.distanceThreshold);
		assertEquals("1000", this.<Text>field("dthrhldTxt").getText());
		Text input = field("inputPathTxt");
		input.setText(new File("pom.xml").getAbsolutePath());
		// On FocusOut the pom.xml path is replaced by the absolute path of the working directory.
		input.notifyListeners(SWT.FocusOut, new Event());
		assertEquals(new File("").getAbsolutePath(), input.getText());
	}
}
