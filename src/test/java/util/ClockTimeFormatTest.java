/*
 * Tests a clock value kept within one day. It can be built from seconds or from hour, minute and
 * second, adds with carry and wrap, and prints with a chosen number of decimal digits, in 24- or
 * 12-hour form.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import util.clockTimeFormat.ClockTimeFormat;

public class ClockTimeFormatTest {

	@Test
	public void splitsSecondsAndWrapsPastADay() {
		ClockTimeFormat c = new ClockTimeFormat(3725.5);
		// 3725.5 s is 1 h, 2 min and 5.5 s. 90000 s is 25 h and wraps to 01:00, and 90 minutes
		// carry to 01:30.
		assertEquals("01:02:05.5", c.printClock(1));
		assertEquals("01:00:00", new ClockTimeFormat(90000).printClock(0));
		assertEquals("01:30:00", new ClockTimeFormat(0, 90, 0).printClock(0));
	}

	@Test
	public void addCarriesAndBorrows() {
		ClockTimeFormat c = new ClockTimeFormat(23, 50, 30);
		c.addSecond(45);
		assertEquals("23:51:15", c.printClock(0));
		c.addMinutes(15);
		// Adding 15 minutes to 23:51:15 passes midnight to 00:06:15. Below, 10 minutes back from
		// 00:05:55 wraps to 23:55:55, and -25 hours acts as -1 hour.
		assertEquals("00:06:15", c.printClock(0));
		c.addSecond(-20);
		assertEquals("00:05:55", c.printClock(0));
		c.addMinutes(-10);
		assertEquals("23:55:55", c.printClock(0));
		c.addHours(-25);
		assertEquals("22:55:55", c.printClock(0));
	}

	@Test
	public void printTruncatesDigitsAndUsesTwelveHours() {
		// 6.129 with two digits prints .12, so extra digits are cut, not rounded. Hour 0 prints as
		// 12 AM and hour 13 as 01 PM.
		assertEquals("00:00:06.12", new ClockTimeFormat(6.129).printClock(2));
		assertEquals("12:05:00 AM", new ClockTimeFormat(300).printAMPMClock(0));
		assertEquals("12:05:00 PM", new ClockTimeFormat(12, 5, 0).printAMPMClock(0));
		assertEquals("01:05:00.0 PM", new ClockTimeFormat(13, 5, 0).printAMPMClock(1));
	}
}
