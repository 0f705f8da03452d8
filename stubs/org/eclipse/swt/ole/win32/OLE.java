/*
 * Stand-in for the constants class of SWT's Windows-only OLE package (org.eclipse.swt.ole.win32),
 * which does not load on Linux. Holds only the constant that swt.WMPlayer.WMPlayer uses.
 */
package org.eclipse.swt.ole.win32;

public class OLE {
	/** Verb that activates an embedded control inside its site. */
	public static final int OLEIVERB_INPLACEACTIVATE = -5;
}
