/*
 * Keeps a doubly linked list behind a dummy node with 1-based positions, where getAt(k) walks k
 * hops from the dummy. When the list is empty, head and tail both point at the dummy, so addNode
 * can always link after tail. Inserts and deletes re-point head when the first position changes
 * and tail when the last one does. The copy methods make new nodes holding the same data objects,
 * append links in such a copy, and locate returns a view over these nodes.
 */
package ds.doubleLinkList;

public class DoubleLinkList
{
	private DoubleLinkNode dummyHead;
	private DoubleLinkNode head;
	private DoubleLinkNode tail;
	private int length;
	
	public DoubleLinkList()
	{
		setDHead(new DoubleLinkNode(null));
		setHead(this.getDHead());
		setTail(this.getDHead());
		setLength(0);
	}
	
	public DoubleLinkList(Object data)
	{
		setDHead(new DoubleLinkNode(null));
		setHead(new DoubleLinkNode(data));
		setTail(this.getHead());
		
		this.getDHead().setNext(this.getHead());
		this.getHead().setPrev(this.getDHead());
		setLength(1);
	}
	
	private void setDHead(DoubleLinkNode dummyHead)
	{
		this.dummyHead=dummyHead;
	}
	public DoubleLinkNode getDHead()
	{
		return dummyHead;
	}
	
	private void setHead(DoubleLinkNode head)
	{
		this.head=head;
	}
	public DoubleLinkNode getHead()
	{
		return head;
	}
	
	private void setTail(DoubleLinkNode tail)
	{
		this.tail=tail;
	}
	public DoubleLinkNode getTail()
	{
		return tail;
	}
	
	/**
	 * Index 0 returns the dummy, so position 1 always has a node before it; an index outside
	 * 0..length gives null. The cost grows with the index.
	 */
	public DoubleLinkNode getAt(int index)
	{
		if(index<0||index>this.getLength())
		{
			return null;
		}
		DoubleLinkNode result=this.getDHead();
		for(int count=index;count>0;count--)
		{
			result=result.getNext();
		}
		return result;
	}
	
	private void setLength(int length)
	{
		this.length=length;
	}
	public int getLength()
	{
		return length;
	}
	
	
	
	/**
	 * When the list was empty, tail was the dummy, so the new node is linked after it and head
	 * then moves from the dummy to that node.
	 */
	public void addNode(Object data)
	{
		DoubleLinkNode node=new DoubleLinkNode(data);
		this.getTail().setNext(node);
		node.setPrev(this.getTail());
		this.setTail(node);
		if(this.getLength()==0)
		{
			this.setHead(this.getDHead().getNext());
		}
		
		length++;
	}
	
	public boolean addNode(Object data,int index)
	{
		// Valid positions are 1..length+1, and length+1 adds at the end. For example, with length
		// 3 and index 2, walk is position 1 and the node goes between it and the old position 2.
		DoubleLinkNode walk=this.getAt(index-1);
		if(walk==null)
		{
			return false;
		}
		
		DoubleLinkNode node=new DoubleLinkNode(data);

		node.setPrev(walk);
		node.setNext(walk.getNext());
		
		walk.setNext(node);
		if(node.getNext()!=null)
		{
			node.getNext().setPrev(node);
		}
		else
		{
			this.setTail(node);
		}
		
		// Inserting at position 1 changes the dummy's next node, so head is re-read from it.
		if(index==1)
		{
			this.setHead(this.getDHead().getNext());
		}
		
		length++;
		
		return true;
	}
	
	public boolean delNode()
	{
		if(this.getLength()==0)
		{
			return false;
		}
		
		// Moves tail back one node; with a single element tail falls back to the dummy.
		this.setTail(this.getTail().getPrev());
		this.getTail().setNext(null);
		if(this.getLength()==1)
		{
			this.setHead(this.getDHead());
		}
		
		length--;
		
		return true;
	}
	
	public boolean delNode(int index)
	{
		DoubleLinkNode walk=this.getAt(index-1);
		// no node after the tail to delete
		if(walk==null||walk.getNext()==null)
		{
			return false;
		}
		
		walk.setNext(walk.getNext().getNext());
		if(walk.getNext()!=null)
		{
			walk.getNext().setPrev(walk);
		}
		else
		{
			this.setTail(walk);
		}
		
		// Length still holds the old count here, so 1 means the list is now empty and head returns
		// to the dummy.
		if(this.length==1)
		{
			this.setHead(this.getDHead());
		}
		else if(index==1)
		{
			this.setHead(this.getDHead().getNext());
		}
		
		length--;
		
		return true;
	}
	
	public DoubleLinkList copy(int start,int end)
	{
		// On an empty list the no-argument copy asks for 1..0 and gets null, which is why append
		// checks the length before copying.
		if(start<1||end>this.getLength()||start>end)
		{
			return null;
		}
		DoubleLinkList result=new DoubleLinkList();
		
		DoubleLinkNode temp=this.getAt(start);
		for(int i=start;i<=end;i++)
		{
			result.addNode(temp.getData());
			temp=temp.getNext();
		}
		
		return result;
	}
	
	public DoubleLinkList copy()
	{
		return this.copy(1,this.getLength());
	}
	
	public void append(DoubleLinkList app)
	{
		if(app.getLength()==0)
		{
			return ;
		}
		// A copy is linked in, so app's own nodes never join this list.
		DoubleLinkList appCp=app.copy();
		tail.setNext(appCp.getHead());
		appCp.getHead().setPrev(tail);
		this.setTail(appCp.getTail());
		// Head still points at the dummy when this list was empty, so it is moved to the first
		// appended node, as in addNode.
		if(this.getLength()==0)
		{
			this.setHead(this.getDHead().getNext());
		}
		
		this.setLength(this.getLength()+appCp.getLength());
		
		return ;
	}
	
	/**
	 * Returns a view that shares these nodes and does not copy them; its dummy points on to start
	 * (start's prev stays in this list), so getAt and iterators on the result reach the nodes by
	 * position.
	 */
	public DoubleLinkList locate(int start,int end)
	{
		if(start<1||end>this.getLength()||start>end)
		{
			return null;
		}
		DoubleLinkList result=new DoubleLinkList();
		result.setHead(this.getAt(start));
		result.getDHead().setNext(result.getHead());
		result.setTail(this.getAt(end));
		result.setLength(end-start+1);
		return result;
	}
	
	public DLLIterator iterator()
	{
		return new DLLIterator(this);
	}
	
	/**
	 * Joins each element's text with a trailing comma, for example "1,2,3,". It walks length nodes
	 * from head, so it stops at the view's end on a locate result.
	 */
	public String toString()
	{
		String result="";
		DoubleLinkNode temp=this.getHead();
		for(int i=0;i<length;i++)
		{
			result+=temp.getData().toString()+",";
			temp=temp.getNext();
		}
		return result;
	}
	
	public void toPrint()
	{
		DoubleLinkNode temp=this.getHead();
		System.out.println("The list contains:");
		for(int i=0;i<length;i++)
		{
			System.out.println("* "+temp.getData().toString());
			temp=temp.getNext();
		}
		System.out.println();
	}
}
