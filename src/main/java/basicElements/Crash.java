/*
 * Holds one crash record with a number, a time, a link id and an offset along that link. The
 * fields start at -1 and the time starts at the moment of construction. The class can also give
 * the minutes between two records and a one-line text form.
 */
package basicElements;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Crash
{
	
	public void setAccdnmbr(int accdnmbr)
	{
		this.accdnmbr=accdnmbr;
	}
	public int getAccdnmbr()
	{
		return accdnmbr;
	}
	
	public void setAccdtime(Calendar accdtime)
	{
		this.accdtime=accdtime;
	}
	public Calendar getAccdtime()
	{
		return accdtime;
	}
	
	public void setLinkID(int linkID)
	{
		this.linkID=linkID;
	}
	public int getLinkID()
	{
		return linkID;
	}
	
	public void setLkOffset(double offset)
	{
		lkOffset=offset;
	}
	public double getLkOffset()
	{
		return lkOffset;
	}
	
	
	
	/**
	 * Subtracts the other crash's time from this one in milliseconds, then truncates toward zero
	 * to whole minutes. For example, 90,000 ms later gives 1, and a crash earlier than the other
	 * gives a negative count.
	 */
	public int timeAfterInMinute(Crash another)
	{
		int result=0;
		long now=accdtime.getTimeInMillis();
		long other=another.accdtime.getTimeInMillis();
		result=(int)((now-other)/1000/60);
		return result;
	}
	
	@Override
	public String toString()
	{
		String result="";
		result+=accdnmbr+"-";
		result+=accdtime.get(Calendar.YEAR)+"/";
		// Calendar months count from 0, so 1 is added to print January as 1.
		result+=(accdtime.get(Calendar.MONTH)+1)+"/";
		result+=accdtime.get(Calendar.DAY_OF_MONTH)+"/ ";
		result+=accdtime.get(Calendar.HOUR_OF_DAY)+":";
		result+=accdtime.get(Calendar.MINUTE)+":";
		result+=accdtime.get(Calendar.SECOND)+" ";
		result+="LINK#"+linkID+" ";
		result+="offset: "+lkOffset;
		return result;
	}
	
	private int accdnmbr;
	private Calendar accdtime;
	private int linkID;
	private double lkOffset;
	
	public Crash()
	{
		accdnmbr=-1;
		accdtime=new GregorianCalendar();
		linkID=-1;
		lkOffset=-1;
	}
}
