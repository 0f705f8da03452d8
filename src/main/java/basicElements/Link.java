/*
 * Describes a link by id, status, length and the reference-site ids at its from end and its to
 * end, each -1 until set. It also owns one MinEndDists record, created in the constructor, and
 * getMinEndDists returns that same object.
 */
package basicElements;

public class Link
{
	public void setId(int linkID)
	{
		this.id=linkID;
	}
	public void setStatus(int status)
	{
		this.status=status;
	}
	public int getStatus()
	{
		return status;
	}
	public int getId()
	{
		return id;
	}
	
	public void setRSFromID(int refSiteID)
	{
		this.refSiteFromID=refSiteID;
	}
	public int getRSFromID()
	{
		return refSiteFromID;
	}
	
	public void setRSToID(int refSiteID)
	{
		this.refSiteToID=refSiteID;
	}
	public int getRSToID()
	{
		return refSiteToID;
	}
	
	public void setLength(double length)
	{
		this.length=length;
	}
	public double getLength()
	{
		return length;
	}
	
	public MinEndDists getMinEndDists()
	{
		return minEndDists;
	}
	
	/**
	 * True only when rsID equals the from-end site id; isToRS makes the same check against the
	 * to-end id.
	 */
	public boolean isFromRS(int rsID)
	{
		if(refSiteFromID==rsID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isToRS(int rsID)
	{
		if(refSiteToID==rsID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	private int id;
	private int status;
	
	private int refSiteFromID;
	private int refSiteToID;
	
	private double length;
	
	private MinEndDists minEndDists;
	
	public Link()
	{
		setId(-1);
		setStatus(-1);
		setRSFromID(-1);
		setRSToID(-1);
		setLength(-1);
		
		minEndDists=new MinEndDists();
	}
}
