/*
 * Holds one data reference and links to the previous and next node; DoubleLinkList does the wiring
 * through setPrev and setNext.
 */
package ds.doubleLinkList;

public class DoubleLinkNode
{
	private Object data;
	private DoubleLinkNode prev;
	private DoubleLinkNode next;
	
	public DoubleLinkNode(Object data)
	{
		this.prev=null;
		this.next=null;
		
		setData(data);
	}
	
	public DoubleLinkNode(Object data,DoubleLinkNode prev,DoubleLinkNode next)
	{
		setData(data);
		setPrev(prev);
		setNext(next);
	}
	
	public void setData(Object data)
	{
		this.data=data;
	}
	public Object getData()
	{
		return data;
	}
	
	public void setPrev(DoubleLinkNode prev)
	{
		this.prev=prev;
	}
	public DoubleLinkNode getPrev()
	{
		return prev;
	}
	
	public void setNext(DoubleLinkNode next)
	{
		this.next=next;
	}
	public DoubleLinkNode getNext()
	{
		return next;
	}
	
	/**
	 * Puts only the data reference into a new unlinked node whose prev and next are null.
	 */
	public DoubleLinkNode copy()
	{
		return new DoubleLinkNode(getData());
	}
}
