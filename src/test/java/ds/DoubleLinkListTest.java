/*
 * Tests a doubly linked list through its add, delete, copy, append, locate and iterator calls,
 * checking contents through toString, which prints each item followed by a comma. Positions count
 * from 1, and list(n) builds a list holding 1 to n in order.
 */
package ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import ds.doubleLinkList.DLLIterator;
import ds.doubleLinkList.DoubleLinkList;

public class DoubleLinkListTest {

	private static DoubleLinkList list(int n) {
		DoubleLinkList list = new DoubleLinkList();
		for (int i = 1; i <= n; i++) list.addNode(i);
		return list;
	}

	@Test
	public void addAtEndAndAtPosition() {
		DoubleLinkList list = list(2);
		// A position may run from 1 to length + 1. On 1,2, "a" at 1 gives a,1,2, "m" at 3 gives
		// a,1,m,2, and "z" at 5 lands on the tail. Positions 0 and 7 return false.
		assertEquals(true, list.addNode("a", 1));
		assertEquals(true, list.addNode("m", 3));
		assertEquals(true, list.addNode("z", 5));
		assertEquals(false, list.addNode("x", 0));
		assertEquals(false, list.addNode("x", 7));
		assertEquals("a,1,m,2,z,", list.toString());
		assertEquals("a", list.getHead().getData());
		assertEquals("z", list.getTail().getData());
	}

	@Test
	public void deleteByPositionLastAndOnly() {
		DoubleLinkList list = list(4);
		// On 1,2,3,4, deleting position 1 leaves 2,3,4, position 2 then removes 3, and delNode()
		// drops the tail 4, so position 2 no longer exists.
		assertEquals(true, list.delNode(1));
		assertEquals(true, list.delNode(2));
		assertEquals(true, list.delNode());
		assertEquals(false, list.delNode(2));
		assertEquals("2,", list.toString());
		assertEquals(true, list.delNode(1));
		assertEquals(0, list.getLength());
		assertEquals(false, list.delNode());
		// Adding to the emptied list gives a one-item list again.
		list.addNode(9);
		assertEquals("9,", list.toString());
	}

	@Test
	public void copyAppendAndLocate() {
		DoubleLinkList list = list(5);
		// copy takes inclusive positions and gives null when from > to or from < 1.
		assertEquals("2,3,", list.copy(2, 3).toString());
		assertNull(list.copy(3, 2));
		assertNull(list.copy(0, 2));
		DoubleLinkList empty = new DoubleLinkList();
		empty.append(list.copy(1, 2));
		assertEquals("1,2,", empty.toString());
		assertEquals(1, empty.getHead().getData());
		list.append(empty);
		assertEquals("1,2,3,4,5,1,2,", list.toString());
		// locate gives a view over the same nodes: its position 2 is the list's node 3, and its
		// iterator starts on its first item. An end past the length, 8 > 7, gives null.
		DoubleLinkList view = list.locate(2, 4);
		assertEquals("2,3,4,", view.toString());
		assertSame(list.getAt(3), view.getAt(2));
		assertEquals(2, view.iterator().curr());
		assertNull(list.locate(2, 8));
	}

	@Test
	public void iteratorStepsOffAndBackOnByIndex() {
		DoubleLinkList list = list(9);
		DLLIterator itr = list.iterator();
		// The iterator starts on the head at index 1. Stepping back 2 lands at -1, off the list,
		// so it returns false and curr is null, but the index is kept.
		assertEquals(false, itr.stepBackward(2));
		assertNull(itr.curr());
		// next(n) and prev(n) read the item n places away without moving: -1 + 4 is 3, and
		// stepForward(4) then moves there.
		assertEquals(3, itr.next(4));
		assertEquals(true, itr.stepForward(4));
		assertEquals(3, itr.curr());
		assertEquals(1, itr.prev(2));
		assertNull(itr.prev(3));
		assertEquals(3, itr.getIndex());
		// From 3, eleven steps reach 14, past nine items, so the step fails. prev(7) still reads
		// item 7, and stepBackward(7) comes back on.
		assertEquals(false, itr.stepForward(11));
		assertEquals(7, itr.prev(7));
		assertEquals(true, itr.stepBackward(7));
		assertEquals(7, itr.curr());
		// removeCur drops 7 and the following item, 8, becomes current.
		itr.removeCur();
		assertEquals(8, itr.curr());
		assertEquals("1,2,3,4,5,6,8,9,", list.toString());
		itr.goToEnd();
		itr.removeCur();
		assertEquals(false, itr.hasCurr());
		assertEquals("1,2,3,4,5,6,8,", list.toString());
		DLLIterator all = list(3).iterator();
		String seen = "";
		// Plain next() gives the items in order, and hasNext ends the loop after three of its four
		// rounds.
		for (int i = 0; i < 4 && all.hasNext(); i++) seen += all.next();
		assertEquals("123", seen);
	}
}
