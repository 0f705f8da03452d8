package util.clockTimeFormat;

import java.math.BigDecimal;

/**
 * Time of day split into hour 0–23, minute 0–59 and a fractional second under 60; whole days are
 * dropped.
 */
public class ClockTimeFormat {
	
	private int hour;
	private int minute;
	private double second;
	
	public ClockTimeFormat(double seconds) {
		int h = 0;
		int m = 0;
		// Negative input is treated as 0.
		double s = Math.max(0, seconds);
		
		// Takes away a minute at a time, e.g. 3725.5 gives 1:02:05.5 and 90000 gives 01:00:00
		// after wrapping 24 h. The loop runs once per minute, so large values are slow.
		while (s >= 60) {
			if (++m == 60) {
				if (++h == 24) {
					h = 0;
				}
				m = 0;
			}
			s -= 60;
		}
		setHour(h);
		setMinute(m);
		setSecond(s);
	}
	
	public ClockTimeFormat(int hour, int minute, double second) {
		// Parts may be out of range; e.g. (0, 90, 0) becomes 01:30:00.
		this(hour*3600+minute*60+second);
	}
	
	private void setHour(int hour) {
		this.hour = hour;
	}
	
	public int getHour() {
		return hour;
	}
	
	private void setMinute(int minute) {
		this.minute = minute;
	}
	
	public int getMinute() {
		return minute;
	}
	
	private void setSecond(double second) {
		this.second = second;
	}
	
	public double getSecond() {
		return second;
	}
	
	/**
	 * Wraps modulo 24 in both directions, e.g. 23 + 2 gives 1.
	 */
	public void addHours(int h) {
		int newH = getHour();
		
		newH += h;
		while (newH < 0)
			newH += 24;
		while (newH >= 24)
			newH -= 24;
		
		setHour(newH);
	}
	
	/**
	 * Carries or borrows whole hours through addHours, e.g. 50 + 15 gives minute 5, hour + 1.
	 */
	public void addMinutes(int m) {
		int newM = getMinute();
		
		newM += m;
		while (newM < 0) {
			newM += 60;
			addHours(-1);
		}
		while (newM >= 60) {
			newM -= 60;
			addHours(1);
		}

		setMinute(newM);
	}
	
	public void addSecond(double s) {
		double newS = getSecond();
		newS += s;
		
		while (newS < 0) {
			newS += 60;
			addMinutes(-1);
		}
		while (newS >= 60) {
			newS -= 60;
			addMinutes(1);
		}
		
		setSecond(newS);
	}
	
	/**
	 * Seconds since midnight; days lost by wrapping are not counted.
	 */
	public double getLenghInSecond() {
		return getHour()*3600+getMinute()*60+getSecond();
	}
	
	/**
	 * Print the time in 24 hour clock representation
	 * 
	 * @param decimalDigits
	 * 		: the accuracy of the printed time (e.g 5, then 15:32:06.12345)
	 * @return the clock number
	 */
	public String printClock(int decimalDigits) {
		String result = "";
		
		if (getHour() < 10) result += "0";
		
		result += getHour() + ":";
		if (getMinute() < 10) result += "0";
		
		result += getMinute() + ":";
		if (getSecond() < 10) result += "0";
		
		result += (int) (getSecond());
		int multiplier = 10;
		// The digits are taken from the second's decimal form, so 1.15 is not read as 1.1499...
		BigDecimal exact = new BigDecimal(Double.toString(getSecond()));
		for (int i = 0; i < decimalDigits; i++) {
			if (i==0) result += ".";
			// Takes one decimal digit at a time by truncation with no rounding, e.g. second 6.129
			// with 2 digits gives "06.12".
			result += exact.multiply(BigDecimal.valueOf(multiplier)).intValue()%10;
			multiplier *= 10;
		}
		
		return result;
	}
	
	/**
	 * Print the time in 12 hour clock representation
	 * 
	 * @param decimalDigits
	 * 		: the accuracy of the printed time (e.g 5, then 03:32:06.12345 PM)
	 * @return the clock number
	 */
	public String printAMPMClock(int decimalDigits) {
		String result = "";
		int rounder = 1;
		for (int i = 0; i < decimalDigits; i++) rounder *= 10;
		
		// Pads the 12-hour value: hours 1–9 and 13–21 become 01–09. Hour 0 prints as 12.
		if ((getHour() > 0 && getHour() < 10) || (getHour() > 12 && getHour() < 22)) result += "0";
		
		if (getHour() == 0) {
			result += "12:";
		} else if (getHour() > 12) {
			result += (getHour()-12) + ":";
		} else {
			result += getHour() + ":";
		}
		
		if (getMinute() < 10) result += "0";
		
		result += getMinute() + ":";
		if (getSecond() < 10) result += "0";
		
		result += (int) (getSecond());
		int multiplier = 10;
		BigDecimal exact = new BigDecimal(Double.toString(getSecond()));
		
		for (int i = 0; i < decimalDigits; i++) {
			if (i==0) result += ".";
			result += exact.multiply(BigDecimal.valueOf(multiplier)).intValue()%10;
			multiplier *= 10;
		}
		
		// Noon (hour 12) prints as 12 ... PM.
		if (getHour() > 11) {
			result += " PM";
		} else {
			result += " AM";
		}
		
		return result;
	}
}
