/*
 * Embeds the Windows Media Player ActiveX control ("WMPlayer.OCX") in an SWT OLE frame and wraps
 * its automation calls. The constructor creates the frame and site and activates the control in
 * place. setVideo must run first, since it sets the URL and caches the player's "controls" object
 * in control, which every playback and seek method uses. Before that, control is null, so those
 * methods hit a NullPointerException, catch it and do nothing, and getVideoTime returns 0.
 */
package swt.WMPlayer;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Composite;

public class WMPlayer {
	private OleFrame frame;
	private OleClientSite site;
	/**
	 * Automation for the player's "controls" object; it is replaced on each setVideo and released
	 * with the site.
	 */
	private OleAutomation control;
	
	public WMPlayer (Composite parent, int frameStyle, int siteStyle) {
		frame = new OleFrame(parent, frameStyle);
		site = new OleClientSite(frame, siteStyle, "WMPlayer.OCX");
		site.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
		// The cached controls are released with the site, when the window closes.
		site.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (control != null) control.dispose();
			}
		});
	}
	
	public OleFrame getFrame() {
		return frame;
	}
	
	public OleClientSite getSite() {
		return site;
	}
	
	public void setVideo(String fileName) {
		OleAutomation player = new OleAutomation(site);
		// getIDsOfNames gives null when the name is unknown, so in that case the URL is left
		// unset.
		int[] playURL = player.getIDsOfNames(new String [] { "URL" });
		
		if (playURL != null) {
			Variant theFile = new Variant(fileName);
			player.setProperty(playURL[0], theFile);
		}
	
		try {
			// A null result or an empty array here ends up in the catch clauses before control is
			// reassigned, leaving the old control in place.
			int controlId = player.getIDsOfNames(new String[] {"controls"})[0];
			Variant controlVar = player.getProperty(controlId);
			OleAutomation previous = control;
			control = controlVar.getAutomation();
			controlVar.dispose();
			// The controls of the video opened before are released once they are replaced.
			if (previous != null) previous.dispose();
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {} 
		
		// The temporary player automation is released here; control keeps its own reference.
		player.dispose();
		
	}
	
	public double getVideoTime() {
		
		double result = 0;
		
		try {
			int actId = control.getIDsOfNames(new String[] {"currentPosition"})[0];
			Variant act = control.getProperty(actId);
			result = act.getDouble();
			act.dispose();
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
		
		return result;
	}
	
	/**
	 * Pauses, writes the new position, then plays and pauses again, so the call ends with the
	 * player paused.
	 */
	public void goTo(double point) {
		try {
			pauseVideo();
			int actId = control.getIDsOfNames(new String[] {"currentPosition"})[0];
			control.setProperty(actId, new Variant(point));
			playVideo();
			pauseVideo();
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
	
	/**
	 * Adds step to the current position with no range check, e.g. 30.0 with step 5 writes 35.0;
	 * backward subtracts the same way.
	 */
	public void forward(double step) {
		try {
			int actId = control.getIDsOfNames(new String[] {"currentPosition"})[0];
			double cur = control.getProperty(actId).getDouble();
			control.setProperty(actId, new Variant(cur+step));
		} catch (NullPointerException e) {
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
	
	public void backward(double step) {
		try {
			int actId = control.getIDsOfNames(new String[] {"currentPosition"})[0];
			double cur = control.getProperty(actId).getDouble();
			control.setProperty(actId, new Variant(cur-step));
		} catch (NullPointerException e) {		
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
	
	public void stopVideo() {
		try {
			// Invokes the control's "stop" method by its dispatch ID; pauseVideo and playVideo
			// below differ only in the name.
			int actId = control.getIDsOfNames(new String[]{"stop"})[0];
			control.invoke(actId);
		} catch (NullPointerException e) {		
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
	
	public void pauseVideo() {
		try {
			int actId = control.getIDsOfNames(new String[]{"pause"})[0];
			control.invoke(actId);
		} catch (NullPointerException e) {		
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
	
	public void playVideo() {
		try {
			int actId = control.getIDsOfNames(new String[]{"play"})[0];
			control.invoke(actId);
		} catch (NullPointerException e) {		
		} catch (IndexOutOfBoundsException e) {
		} catch (NumberFormatException e) {}
	}
}
