package layers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class IdentifierTest {

	/** Each row's crash number with its entries, sorted by crash number, distances rounded. */
	private static Map<String, String> rows(ArrayList<String> result) {
		Map<String, String> rows = new TreeMap<>();
		// The first line is the header and is skipped.
		for (String line : result.subList(1, result.size())) {
			String[] cells = line.split(",");
			Map<String, String> entries = new TreeMap<>();
			for (int i = 1; i < cells.length; i++) {
				// split takes a regular expression, so the cell's pipe is escaped.
				String[] e = cells[i].split("\\|");
				// Rounding to 0.1 ft hides floating error from the foot conversions, and the
				// TreeMaps make the check ignore entry and row order.
				entries.put(e[0], e[1] + "|" + String.format("%.1f", Double.parseDouble(e[2])));
			}
			rows.put(cells[0], entries.toString());
		}
		return rows;
	}

	@Test
	public void listsLaterCrashesWithinBothThresholds() {
		// ProgressBar needs a parent, so a Shell is built and disposed around calculate.
		Shell shell = new Shell();
		Identifier id = new Identifier();
		id.setStart(new GregorianCalendar(2020, 0, 1));
		id.setEnd(new GregorianCalendar(2021, 0, 1));
		id.setTfilter(60);
		id.setDfilter(1000);
		// The path is relative to the working folder, so the tests run from the project root.
		id.setInputFolder(new File("src/test/resources/rules").getAbsolutePath());
		ArrayList<String> result = id.calculate(new ProgressBar(shell, 0));
		shell.dispose();
		Map<String, String> rows = rows(result);
		// 202 is on the next link (475.2 + 105.6 ft on), 203 later on the same link. Not listed:
		// 204 (earlier), 205 (60 minutes after), 206 (475.2 + 528 ft on).
		assertEquals("{202=20.0|580.8, 203=30.0|211.2}", rows.get("201"));
		// 206 is at link 12's end: back 528 ft to link 11's end, then 264 ft on to 203.
		assertEquals("{202=10.0|-422.4, 203=20.0|-792.0, 205=50.0|-950.4}", rows.get("206"));
		// A negative distance puts the crash behind the primary one.
		assertEquals("{201=10.0|-105.6, 202=30.0|475.2, 203=40.0|105.6, 206=20.0|897.6}", rows.get("204"));
		assertEquals(false, rows.containsKey("205"));
		// Links 21 (1056 ft) and 22 (792 ft) are longer than the threshold, so the from sites of
		// the other link are out of reach: 702 is 528 + 264 ft on, 703 is 264 + 1056 - 792 ft
		// back, and 802 is 1003.2 + 792 ft on, past the threshold.
		assertEquals("{702=30.0|792.0, 703=45.0|264.0}", rows.get("701"));
		assertEquals("{703=15.0|-528.0}", rows.get("702"));
		assertEquals(false, rows.containsKey("801"));
		// Ends past the threshold are reached through the found ones: 922 is 100 + 200 + 100 ft
		// on, 932 is 100 + 200 + 800 ft on, and 901 and 902 each lie 105.6 ft from site 11.
		assertEquals("{922=10.0|400.0}", rows.get("921"));
		assertEquals(false, rows.containsKey("931"));
		assertEquals("{902=10.0|-211.2}", rows.get("901"));
		// One column group for each entry of the longest row, 204's.
		assertEquals("Primary Crash ACCNMBR," + "ACCDNMBR|TIMEAFTER(min)|DISTANCE(ft),".repeat(4), result.get(0));
	}
}
