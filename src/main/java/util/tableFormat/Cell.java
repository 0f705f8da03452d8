/*
 * Holds possibly multi-line text with an alignment code and measured size, and renders it one line
 * at a time, padded to a display width kept at least as wide as its longest line.
 */
package util.tableFormat;

import util.stringFormat.StringFormat;

public class Cell {
	private String content;
	private int width;
	private int height;
	private int alignment;
	private int dispWidth;

	public Cell() {
		this("");
	}
	public Cell(String content) {
		this(content,0,-1);
	}
	public Cell(String content,int algnmnt) {
		this(content,0, algnmnt);
	}
	public Cell(String content, int disW,int algnmnt) {
		setAlignment(algnmnt);
		setDispWidth(disW);
		setContent(content);
	}

	public void setContent(String content) {
		this.content = content;
		// Height counts newline-separated lines and width is the longest line with carriage
		// returns dropped, so "ab\r\nc" gives height 2, width 2.
		String[] temp = content.split("\\n");
		setHeight(temp.length);
		setWidth(0);
		for(int i=0;i<temp.length;i++) {
			temp[i] = temp[i].replaceAll("\\r", "");
			setWidth(Math.max(getWidth(), temp[i].length()));
		}
	}

	public String getContent() {
		return content;
	}

	private void setWidth(int width) {
		this.width = width;
		if(getDispWidth() < width) {
			setDispWidth(width);
		}
	}

	public int getWidth() {
		return width;
	}

	private void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setDispWidth(int dispWidth) {
		// Clamped to the content width, so a column can widen a cell but never shrink it below its
		// text.
		this.dispWidth = Math.max(dispWidth, getWidth());
	}

	public int getDispWidth() {
		return dispWidth;
	}

	public String toDisplay(int i) {
		String[] temp = content.split("\\n");
		StringFormat sf = new StringFormat();
		// Line indexes past this cell's own lines render as blank padding, filling out a taller
		// table row.
		if(i < temp.length) {
			return sf.fixedString(getDispWidth(), temp[i].replaceAll("\\r", ""), getAlignment());
		}
		return sf.fixedString(getDispWidth(), "", getAlignment());
	}

	public String toDisplay() {
		StringFormat sf = new StringFormat();
		return sf.fixedString(getDispWidth(), getContent(), getAlignment());
	}
}
