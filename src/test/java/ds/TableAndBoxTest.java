/*
 * Tests the return codes of a linear hash table over a three-slot array and the slot sizes of a
 * word box.
 */
package ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ds.linearHashTable.LinearHashTable;
import ds.wordBox.WordBox;

public class TableAndBoxTest {

	@Test
	public void hashTableCodes() {
		LinearHashTable<String> table = new LinearHashTable<>(new String[3]);
		// A second add under key 2 returns 1, and find then gives "b", so the value is replaced.
		// Keys 3 and -1 fall outside the three slots and give -1.
		assertEquals(0, table.addCell(2, "a"));
		assertEquals(1, table.addCell(2, "b"));
		assertEquals(-1, table.addCell(3, "c"));
		assertEquals(-1, table.addCell(-1, "c"));
		assertEquals("b", table.find(2));
		assertNull(table.find(3));
		assertEquals(1, table.delCell(2));
		assertEquals(-1, table.delCell(3));
		assertNull(table.find(2));
	}

	@Test
	public void wordBoxSizes() {
		String[] letters = { "a", "b", "c" };
		// With no size given, each of the three slots holds 15 entries. The second argument sets
		// that size.
		assertEquals(3, new WordBox(letters).getBox().length);
		assertEquals(15, new WordBox(letters).getBox()[0].length);
		assertEquals(3, new WordBox(letters, 6).getBox().length);
		assertEquals(6, new WordBox(letters, 6).getBox()[2].length);
	}
}
