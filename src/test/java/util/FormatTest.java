/*
 * Tests three text helpers: parsing numbers, with -1 for text that does not parse; padding a
 * string to a fixed width; and laying out a table whose cells set column widths and row heights.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import util.fileProcessor.StringConverter;
import util.stringFormat.StringFormat;
import util.tableFormat.Cell;
import util.tableFormat.TableFormat;

public class FormatTest {

	@Test
	public void converterGivesMinusOneForText() {
		StringConverter sc = new StringConverter();
		// Spaces around a number are trimmed. "1.5" is not an int, so it gives -1 like any other
		// text.
		assertEquals(2.5, sc.toDouble(" 2.5 "), 0);
		assertEquals(-1, sc.toDouble("x"), 0);
		assertEquals(12, sc.toInt(" 12 "));
		assertEquals(-1, sc.toInt("1.5"));
	}

	@Test
	public void fixedStringPads() {
		StringFormat sf = new StringFormat();
		// The last argument picks the side: -1 pads on the right, 1 on the left, and 0 centres
		// with the odd space on the left. A string longer than the width is kept whole.
		assertEquals("ab   ", sf.fixedString(5, "ab", -1));
		assertEquals("   ab", sf.fixedString(5, "ab", 1));
		assertEquals("  ab ", sf.fixedString(5, "ab", 0));
		assertEquals("abcdef", sf.fixedString(5, "abcdef", 0));
	}

	@Test
	public void tableWidensColumnsAndRows() {
		TableFormat t = new TableFormat(3, 2);
		t.addAt(new Cell("a"), 0, 0);
		// "long\r\nx" spans two lines, so row 0 is two lines high and column 1 is four wide.
		// Alignment 1 prints x as "   x".
		t.addAt(new Cell("long\r\nx", 1), 0, 1);
		t.addAt(new Cell("bbb"), 1, 0);
		t.addAt(new Cell("c"), 1, 1);
		assertEquals("a  |long|\n   |   x|\nbbb|c   |\n", t.printTable("|"));
	}
}
