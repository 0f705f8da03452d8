package util.fileProcessor;

public class StringConverter {
	
	/**
	 * To convert a string into double number in case of existing
	 * 
	 * @param s
	 * 		: string to be parsed
	 * @return Number first present in the input or -1 if impossible
	 */
	
	public double toDouble (String s) {
		double result = -1;
		
		try {
			result = Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
		
		return result;
	}
	
	/**
	 * To convert a string into integer number in case of existing
	 * 
	 * @param s
	 * 		: string to be parsed
	 * @return Number first present in the input or -1 if impossible
	 */
	
	public int toInt (String s) {
		int result = -1;
		
		try {
			result = Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
		
		return result;
	}
}
