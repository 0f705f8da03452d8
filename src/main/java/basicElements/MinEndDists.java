/*
 * Keeps four distances in a 2x2 table for the link whose id is set as base, each -1 until set. The
 * BF and BT setters write rows 0 and 1, and the CF or CT part of each name picks column 0 or 1.
 */
package basicElements;

public class MinEndDists
{
	public void setBaseLkID(int lkID)
	{
		this.baseLinkID=lkID;
		
		// Setting the base id replaces the table and resets all four entries to -1, so it must
		// come before any distance is set.
		minEndDists=new double[2][2];
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<2;j++)
			{
				minEndDists[i][j]=-1;
			}
		}
	}
	public boolean isBaseLink(int compID)
	{
		if(baseLinkID==compID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void setBFCF(double dist)
	{
		minEndDists[0][0]=dist;
	}
	public double getBFCF()
	{
		return minEndDists[0][0];
	}
	
	public void setBFCT(double dist)
	{
		minEndDists[0][1]=dist;
	}
	public double getBFCT()
	{
		return minEndDists[0][1];
	}
	
	public void setBTCF(double dist)
	{
		minEndDists[1][0]=dist;
	}
	public double getBTCF()
	{
		return minEndDists[1][0];
	}
	
	public void setBTCT(double dist)
	{
		minEndDists[1][1]=dist;
	}
	public double getBTCT()
	{
		return minEndDists[1][1];
	}
	
	/**
	 * Returns the smallest non-negative entry, or -1 if none is set; for example, entries -1, 5,
	 * 3, -1 give 3.
	 */
	public double getMininum()
	{
		double result=-1;
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<2;j++)
			{
				if(minEndDists[i][j]>=0)
				{
					if(result<0)
					{
						result=minEndDists[i][j];
					}
					else
					{
						result=Math.min(result,minEndDists[i][j]);
					}
				}
			}
		}
		return result;
	}
	
	private int baseLinkID;
	private double[][] minEndDists;
	
	public MinEndDists()
	{
		setBaseLkID(-1);
	}
}
