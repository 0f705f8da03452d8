/*
 * Pads text with spaces up to a given width; content at or over the width is returned unchanged.
 */
package util.stringFormat;

public class StringFormat {
	public String fixedString(int width, String content, int align) {
		if(width <= content.length()) {
			return content;
		}

		String result = content;
		int numbOfSpaces = width - content.length();
		if(align == -1) {// left-align
			for(int i=0;i<numbOfSpaces;i++) {
				result += " ";
			}
		} else if(align == 1) {// right-align
			for(int i=0;i<numbOfSpaces;i++) {
				result = " " + result;
			}
		} else {// center-align
			// Spaces alternate sides starting on the left, so an odd extra one goes before:
			// padding "ab" to 5 gives "  ab ".
			boolean odd = true;
			for(int i=0;i<numbOfSpaces;i++) {
				if(odd) {
					result = " " + result;
					odd = false;
				} else {
					result += " ";
					odd = true;
				}
			}
		}
		return result;
	}
}
