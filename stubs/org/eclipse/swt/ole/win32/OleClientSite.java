/*
 * Stand-in for SWT's Windows-only OleClientSite hosting the Windows Media Player control
 * ("WMPlayer.OCX"). It decodes no video: it keeps the player's state (its URL, play state and
 * current position) and, once activated, shows that state as plain text in the site's area.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class OleClientSite extends Composite {
	private final String progId;
	private final Label screen;
	private boolean active = false;
	String url = "";
	String playState = "Undefined";
	double position = 0;

	public OleClientSite(Composite parent, int style, String progId) {
		super(parent, style);
		this.progId = progId;
		setLayout(new FillLayout());
		screen = new Label(this, SWT.WRAP);
	}

	public int doVerb(int verb) {
		// Only in-place activation works here, while SWT passes any verb to the control.
		if (verb != OLE.OLEIVERB_INPLACEACTIVATE) {
			return -1;
		}
		active = true;
		refresh();
		return 0;
	}

	/** Shows the control's state in the site's area once it is active. */
	void refresh() {
		if (active && !screen.isDisposed()) {
			screen.setText(progId + " (stand-in, no video)\nFile: " + url + "\nState: " + playState
					+ "\nPosition: " + position + " s");
		}
	}
}
