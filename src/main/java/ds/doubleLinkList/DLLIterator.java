/*
 * Walks a DoubleLinkList by 1-based position, keeping an index and the node at that index. Cur is
 * null whenever the index lies outside 1..length, and the index may drift past either end. Steps
 * that come back into range find the node again by walking from the list's head or tail. Because
 * next returns the current element and then advances, the class also serves as a
 * java.util.Iterator.
 */
package ds.doubleLinkList;

import java.util.Iterator;

public class DLLIterator implements Iterator<Object>
{
	private DoubleLinkList list;
	private DoubleLinkNode cur;
	private int index;
	
	public DLLIterator(DoubleLinkList list)
	{
		index=0;
		this.list=list;
		// On an empty list getAt(1) is null, so index stays 0 and hasCurr is false.
		cur=this.list.getAt(1);
		if(cur!=null)
		{
			index=1;
		}
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public boolean hasCurr()
	{
		if(index<1||index>list.getLength())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * As Iterator: whether next() has an element to return, which is the current one.
	 */
	@Override
	public boolean hasNext()
	{
		return this.hasCurr();
	}
	
	/**
	 * Checks whether index+steps is a position in 1..length; negative steps look backward.
	 */
	public boolean hasNext(int steps)
	{
		if(index+steps<1||index+steps>list.getLength())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public boolean hasPrev()
	{
		return this.hasPrev(1);
	}
	
	public boolean hasPrev(int steps)
	{
		if(index-steps<1||index-steps>list.getLength())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public Object curr()
	{
		if(hasCurr())
		{
			return cur.getData();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * As Iterator: returns the current element and steps past it, so a hasNext/next loop returns
	 * every element from the current one to the end.
	 */
	@Override
	public Object next()
	{
		Object result=this.curr();
		this.stepForward();
		return result;
	}
	
	/**
	 * Peeks steps ahead without moving. When cur is null it walks from the head to position
	 * index+steps instead; for example, index 0 and steps 2 take one hop from the head to position
	 * 2.
	 */
	public Object next(int steps)
	{
		if(hasNext(steps))
		{
			DoubleLinkNode result;
			if(this.cur!=null)
			{
				result=this.cur;
				for(int i=0;i<steps;i++)
				{
					result=result.getNext();
				}
			}
			else
			{
				result=list.getHead();
				int nextIndex=index+steps;
				for(int i=0;i<nextIndex-1;i++)
				{
					result=result.getNext();
				}
			}
			return result.getData();
		}
		else
		{
			return null;
		}
	}
	
	public Object prev()
	{
		return this.prev(1);
	}
	
	public Object prev(int steps)
	{
		if(hasPrev(steps))
		{
			DoubleLinkNode result;
			if(this.cur!=null)
			{
				result=this.cur;
				for(int i=0;i<steps;i++)
				{
					result=result.getPrev();
				}
			}
			else
			{
				// From the tail, length minus the target position hops reach the target; for
				// example, length 9, index 11 and steps 3 give target 8 and one hop.
				result=list.getTail();
				int preIndex=index-steps;
				int times=list.getLength()-preIndex;
				for(int i=0;i<times;i++)
				{
					result=result.getPrev();
				}
			}
			
			return result.getData();
		}
		else
		{
			return null;
		}
	}
	
	public DoubleLinkNode getCurrNode()
	{
		return this.cur;
	}
	
	public boolean stepForward()
	{
		return this.stepForward(1);
	}
	
	public boolean stepForward(int steps)
	{
		if(hasNext(steps))
		{
			index+=steps;
			if(this.cur!=null)
			{
				for(int i=0;i<steps;i++)
				{
					this.cur=this.cur.getNext();
				}
			}
			else
			{
				this.cur=list.getHead();
				for(int i=0;i<index-1;i++)
				{
					this.cur=this.cur.getNext();
				}
			}
			return true;
		}
		else
		{
			// Out of range, the index still moves, so a later step the other way can land back
			// inside and be found by a head or tail walk.
			index+=steps;
			this.cur=null;
			return false;
		}
	}
	
	public boolean stepBackward()
	{
		return this.stepBackward(1);
	}
	
	public boolean stepBackward(int steps)
	{
		if(hasPrev(steps))
		{
			index-=steps;
			if(this.cur!=null)
			{
				for(int i=0;i<steps;i++)
				{
					this.cur=this.cur.getPrev();
				}
			}
			else
			{
				this.cur=list.getTail();
				int times=list.getLength()-index;
				for(int i=0;i<times;i++)
				{
					this.cur=this.cur.getPrev();
				}
			}
			return true;
		}
		else
		{
			index-=steps;
			this.cur=null;
			return false;
		}
	}
	
	public void goToEnd()
	{
		index=list.getLength();
		this.cur=list.getTail();
	}
	
	public void goToHead()
	{
		index=1;
		this.cur=list.getHead();
	}
	
	
	
	/**
	 * After delNode the next element shifts into the same index, so getAt(index) loads it.
	 * Deleting the last element leaves index past the end and cur null.
	 */
	public void removeCur()
	{
		if(hasCurr())
		{
			list.delNode(index);
			if(hasCurr())
			{
				cur=list.getAt(index);
			}
			else
			{
				cur=null;
			}
			
		}
	}
	
	@Override
	public void remove()
	{

	}
	
	
	
	public void printCur()
	{
		if(this.hasCurr())
		{
			System.out.println(this.curr().toString());
		}
		else
		{
			System.out.println("null");
		}
	}
	
	/**
	 * On 1..9: back 2 gives index -1 and null; forward 4 gives 3; forward 11 gives 14 and null;
	 * back 7 gives 7. Removing 7 then makes 8 current.
	 */
	public void test()
	{
		DoubleLinkList list=new DoubleLinkList();
		for(int i=1;i<10;i++)
		{
			list.addNode(Integer.valueOf(i));
		}
		list.toPrint();
		
		DLLIterator itr=list.iterator();
		
		itr.stepBackward(2);
		itr.printCur();
		itr.stepForward(4);
		itr.printCur();
		itr.stepForward(11);
		itr.printCur();
		itr.stepBackward(7);
		itr.printCur();
		itr.removeCur();
		itr.printCur();
		
		list.toPrint();
	}
}
