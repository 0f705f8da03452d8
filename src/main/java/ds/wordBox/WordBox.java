/*
 * Holds a two-dimensional grid of Word lists sized by the letter count and a maximum word length,
 * 15 by default; every cell starts null.
 */
package ds.wordBox;

import java.util.ArrayList;

public class WordBox {
	private ArrayList<Word>[][] box;

	public WordBox() {
	}

	public WordBox(String[] letters) {
		int length = letters.length;
		this.setBox(new ArrayList[length][15]);
	}

	public WordBox(String[] letters, int maxWordLength) {
		int length = letters.length;
		this.setBox(new ArrayList[length][maxWordLength]);
	}

	public void setBox(ArrayList<Word>[][] box) {
		this.box = box;
	}

	public ArrayList<Word>[][] getBox() {
		return this.box;
	}
}
