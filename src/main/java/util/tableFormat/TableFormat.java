/*
 * Lays out a grid of cells as text: addAt places a cell and raises per-column widths and per-row
 * heights, syncing a column's cells to its width, and printTable emits only rows and columns up to
 * the highest index placed.
 */
package util.tableFormat;

public class TableFormat {
	private Cell[][] table;
	private int numbRows;
	private int numbCols;
	private int[] widths;
	private int[] heights;
	private int reachRow;
	private int reachCol;

	/**
	 * Sizes are clamped to at least one, and every slot starts as an empty cell so width syncing
	 * and printing never meet null; each row starts at height 1.
	 */
	public TableFormat(int numbRows,int numbCols) {
		setNumbRows(numbRows);
		setNumbCols(numbCols);
		setTable(new Cell[getNumbRows()][getNumbCols()]);
		setReachRow(0);
		setReachCol(0);
		setWidths(new int[getNumbCols()]);
		setHeights(new int[getNumbRows()]);
		for(int i=0;i<getNumbRows();i++) {
			getHeights()[i] = 1;
			for(int j=0;j<getNumbCols();j++) {
				getWidths()[j] = 0;
				getTable()[i][j] = new Cell("");
			}
		}
	}

	private void setTable(Cell[][] table) {
		this.table = table;
	}

	public Cell[][] getTable() {
		return table;
	}

	private void setNumbRows(int numbRows) {
		this.numbRows = Math.max(1, numbRows);
	}

	public int getNumbRows() {
		return numbRows;
	}

	private void setNumbCols(int numbCols) {
		this.numbCols = Math.max(1, numbCols);
	}

	public int getNumbCols() {
		return numbCols;
	}

	private void setWidths(int[] widths) {
		this.widths = widths;
	}

	public int[] getWidths() {
		return widths;
	}

	private void setHeights(int[] heights) {
		this.heights = heights;
	}

	public int[] getHeights() {
		return heights;
	}

	private void setReachRow(int reachRow) {
		this.reachRow = reachRow;
	}

	public int getReachRow() {
		return reachRow;
	}

	private void setReachCol(int reachCol) {
		this.reachCol = reachCol;
	}

	public int getReachCol() {
		return reachCol;
	}

	public void addAt(Cell cell,int i,int j) {
		// Out-of-range positions and a null cell are ignored without error.
		if(i<0 || i>= getNumbRows() || j<0 || j>= getNumbCols()  || cell == null) {
			return;
		}
		setReachRow(Math.max(getReachRow(), i));
		setReachCol(Math.max(getReachCol(), j));
		getTable()[i][j] = cell;
		getHeights()[i] = Math.max(cell.getHeight(), getHeights()[i]);
		// A wider cell widens the whole column, pushing the new width into every cell of it;
		// otherwise the new cell is stretched to the existing column width.
		if(cell.getDispWidth() > getWidths()[j]) {
			getWidths()[j] = cell.getDispWidth();
			for(int k=0;k<getNumbRows();k++) {
				getTable()[k][j].setDispWidth(getWidths()[j]);
			}
		} else {
			cell.setDispWidth(getWidths()[j]);
		}
	}

	public String printTable(String sep) {
		String result = "";
		// Each table row prints heights[i] text lines, joining each cell's line with sep, which
		// also follows the last cell.
		for(int i=0;i<getReachRow()+1;i++) {
			for(int line=0;line<getHeights()[i];line++) {
				for(int j=0;j<getReachCol()+1;j++) {
					result += getTable()[i][j].toDisplay(line) + sep;
				}
				result+="\n";
			}
		}
		return result;
	}
}
