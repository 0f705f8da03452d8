/*
 * Keeps elements in a caller-supplied array and uses each integer key directly as the array index,
 * with no hashing or probing. Every operation checks that the key is in range before it writes to
 * or reads from the shared array.
 */
package ds.linearHashTable;

public class LinearHashTable<E> {
	private E[] table;

	public LinearHashTable(E[] table) {
		this.setTable(table);
	}

	public void setTable(E[] table) {
		this.table = table;
	}

	public E[] getTable() {
		return this.table;
	}

	public int addCell(int key, E data) {
		// 0 -- new null value
		// 1 -- already existed value
		// -1 -- out of array

		int result = 0;

		if (key < this.table.length && key >= 0) {
			if (this.table[key] == null) {
				result = 0;
				this.table[key] = data;
			} else {
				result = 1;
				this.table[key] = data;
			}
		} else {
			result = -1;
		}

		return result;
	}

	/**
	 * Returns 1 for any in-range key, even when its slot was already null, and -1 otherwise.
	 */
	public int delCell(int key) {
		int result = 0;

		if (key < this.table.length && key >= 0) {
			this.table[key] = null;
			result = 1;
		} else {
			result = -1;
		}

		return result;
	}

	public E find(int key) {
		if (key < this.table.length && key >= 0) {
			return this.table[key];
		} else {
			return null;
		}
	}
}
