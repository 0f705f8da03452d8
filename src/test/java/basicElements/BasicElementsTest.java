/*
 * Unit tests for three value classes: the time gap between crashes and their text, which end of a
 * link a site is on, and the smallest of the end distances that have been set.
 */
package basicElements;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class BasicElementsTest {

	@Test
	public void crashTimeAfterAndText() {
		Crash a = new Crash();
		a.setAccdnmbr(7);
		// GregorianCalendar months count from 0, so month 2 is March, which the text prints as 3.
		a.setAccdtime(new GregorianCalendar(2020, 2, 5, 14, 5, 0));
		a.setLinkID(11);
		a.setLkOffset(52.8);
		Crash b = new Crash();
		b.setAccdtime(new GregorianCalendar(2020, 2, 5, 14, 6, 30));
		// b is 1.5 minutes after a, and the results 1 and -1 show the gap is cut toward zero and
		// signed by order.
		assertEquals(1, b.timeAfterInMinute(a));
		assertEquals(-1, a.timeAfterInMinute(b));
		assertEquals("7-2020/3/5/ 14:5:0 LINK#11 offset: 52.8", a.toString());
	}

	@Test
	public void linkEnds() {
		Link link = new Link();
		link.setRSFromID(1);
		link.setRSToID(2);
		assertEquals(true, link.isFromRS(1));
		assertEquals(false, link.isFromRS(2));
		assertEquals(true, link.isToRS(2));
		assertEquals(false, link.isToRS(1));
	}

	@Test
	public void minimumSkipsUnsetDistances() {
		MinEndDists d = new MinEndDists();
		// With nothing set the minimum is -1; after 5 and 3 are set it is 3.
		assertEquals(-1, d.getMininum(), 0);
		d.setBFCT(5);
		d.setBTCF(3);
		assertEquals(3, d.getMininum(), 0);
	}
}
