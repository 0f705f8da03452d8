/*
 * Tests a loader that reads crash and road-link CSV files from an input folder. Before each test a
 * temporary folder is filled with rows that parse and rows that are dropped. The tests check which
 * rows come back, in what order, and with lengths and offsets in feet.
 */
package layers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import basicElements.Crash;
import basicElements.Link;

public class DataSocketTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh loader pointed at its
	 * own folder.
	 */
	private DataSocket ds = new DataSocket();

	@Before
	public void writeInput() throws Exception {
		File dir = tmp.getRoot();
		// After the header, each row covers one case, and the final empty string writes a blank
		// last line.
		Files.write(new File(dir, "crashes.csv").toPath(), Arrays.asList(
				"LINKID,ACCDNMBR,ACCDDATE,ACCDTIME,LKOFFSET",
				"11,1,2020-01-01 00:00:00,0000,0.25",
				"11,2,2020-01-02,1435,x",
				"12,3,2020-01-02,1435,0.5",
				"12,4,2020-01-03,0000,0",
				"12,5,2020-01-03,0001,0",
				"12,6,2020-01-02",
				"12,7,20200102,1435,0",
				""));
		Files.write(new File(dir, "DT_RDWY_LINK.csv").toPath(), Arrays.asList(
				"\"RDWY_LINK_ID\",\"LCM_STUS\",\"REF_SITE_FROM_ID\",\"REF_SITE_TO_ID\",\"LCM_FROM_TO_DIS\"",
				"\"11\",\"C\",\"1\",\"2\",\"1500\"",
				"\"12\",\"AC\",\"2\",\"3\",\"100\"",
				"\"13\",\"O\",\"3\",\"4\",\"100\"",
				"\"14\",\"C\",\"x\",\"4\",\"100\"",
				"\"15\",\"C\",\"4\",\"5\","));
		ds.setInputFolder(dir.getPath());
	}

	@Test
	public void crashesInsideThePeriodWithOffsetsInFeet() {
		// Months count from 0, so the period runs from 1 to 3 January 2020.
		ArrayList<Crash> crashes = ds.getCrashes(new GregorianCalendar(2020, 0, 1), new GregorianCalendar(2020, 0, 3));
		// 2 has an unparsable offset, 6 too few fields, 7 a date without dashes; 1 and 4 stand on
		// the ends of the period, 5 past its end.
		assertEquals(3, crashes.size());
		assertEquals(1, crashes.get(0).getAccdnmbr());
		assertEquals(11, crashes.get(0).getLinkID());
		// Offsets are miles times 5280: 0.25 gives 1320 ft and 0.5 gives 2640.
		assertEquals(1320, crashes.get(0).getLkOffset(), 1e-9);
		Crash c = crashes.get(1);
		assertEquals(3, c.getAccdnmbr());
		assertEquals(2640, c.getLkOffset(), 1e-9);
		// ACCDTIME 1435 is read as 14:35 on the row's date.
		assertEquals(new GregorianCalendar(2020, 0, 2, 14, 35).getTimeInMillis(), c.getAccdtime().getTimeInMillis());
		assertEquals(4, crashes.get(2).getAccdnmbr());
	}

	@Test
	public void linksWithStatusAndLengthInFeet() {
		ArrayList<Link> links = ds.getLinks();
		// 14 has an unparsable site and 15 no length.
		assertEquals(3, links.size());
		assertEquals(11, links.get(0).getId());
		assertEquals(1, links.get(0).getRSFromID());
		assertEquals(2, links.get(0).getRSToID());
		// The length 1500 becomes 7920 ft, that is 1.5 × 5280, so the value is read as thousandths
		// of a mile.
		assertEquals(7920, links.get(0).getLength(), 1e-9);
		// Status "C" and "AC" both give 1, and "O" gives 0.
		assertEquals(1, links.get(0).getStatus());
		assertEquals(1, links.get(1).getStatus());
		assertEquals(0, links.get(2).getStatus());
	}

	@Test
	public void intersectedLinksStartOrEndAtTheSite() {
		// Site 3 is the to site of link 12 and the from site of link 13, and both come back in
		// file order. A site on no link gives an empty list.
		ArrayList<Link> links = ds.getIntersectedLinks(3);
		assertEquals(2, links.size());
		assertEquals(12, links.get(0).getId());
		assertEquals(13, links.get(1).getId());
		assertEquals(0, ds.getIntersectedLinks(9).size());
	}
}
