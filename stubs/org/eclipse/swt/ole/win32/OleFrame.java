/*
 * Stand-in for SWT's Windows-only OleFrame: a plain Composite that holds an OleClientSite and lets
 * it fill the frame's area.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {
	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
	}
}
