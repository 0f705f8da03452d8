package ds.wordBox;

/**
 * A word held in a WordBox list slot.
 */
public class Word {
}
