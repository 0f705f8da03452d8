/*
 * Stand-in for SWT's Windows-only Variant: a value passed to and from an OleAutomation, holding a
 * string, a number or an automation object.
 */
package org.eclipse.swt.ole.win32;

public class Variant {
	private Object value;

	public Variant(String value) {
		this.value = value;
	}

	public Variant(double value) {
		this.value = value;
	}

	Variant(OleAutomation value) {
		this.value = value;
	}

	public OleAutomation getAutomation() {
		return value instanceof OleAutomation ? (OleAutomation) value : null;
	}

	/** The number held, or the text held read as a number. */
	public double getDouble() {
		return value instanceof Double ? (Double) value : Double.parseDouble(getString());
	}

	String getString() {
		return String.valueOf(value);
	}

	public void dispose() {
		value = null;
	}
}
