/*
 * Stand-in for SWT's Windows-only OleAutomation, reaching the members of the Windows Media Player
 * control kept by an OleClientSite: the player object (URL, controls) and its controls object
 * (currentPosition, play, pause, stop). A member's id is its place in the list, from 1.
 */
package org.eclipse.swt.ole.win32;

import java.util.Arrays;
import java.util.List;

public class OleAutomation {
	private static final List<String> PLAYER = Arrays.asList("URL", "controls");
	private static final List<String> CONTROLS = Arrays.asList("currentPosition", "play", "pause", "stop");

	private OleClientSite site;
	private final List<String> members;

	public OleAutomation(OleClientSite site) {
		this(site, PLAYER);
	}

	private OleAutomation(OleClientSite site, List<String> members) {
		this.site = site;
		this.members = members;
	}

	/** The ids of the names, or null when the object has no member of one of them. */
	public int[] getIDsOfNames(String[] names) {
		int[] ids = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// Ids here are list places from 1, while SWT returns the dispatch ids the control
			// reports.
			ids[i] = members.indexOf(names[i]) + 1;
			if (ids[i] == 0) {
				return null;
			}
		}
		return ids;
	}

	public Variant getProperty(int id) {
		switch (member(id)) {
		case "URL":
			return new Variant(site.url);
		case "controls":
			return new Variant(new OleAutomation(site, CONTROLS));
		case "currentPosition":
			return new Variant(site.position);
		default:
			return null;
		}
	}

	public boolean setProperty(int id, Variant value) {
		switch (member(id)) {
		case "URL":
			site.url = value.getString();
			site.playState = "Ready";
			site.position = 0;
			break;
		case "currentPosition":
			site.position = value.getDouble();
			break;
		default:
			return false;
		}
		site.refresh();
		return true;
	}

	public Variant invoke(int id) {
		switch (member(id)) {
		case "play":
			site.playState = "Playing";
			break;
		case "pause":
			site.playState = "Paused";
			break;
		case "stop":
			site.playState = "Stopped";
			site.position = 0;
			break;
		default:
			return null;
		}
		site.refresh();
		return new Variant("");
	}

	public void dispose() {
		site = null;
	}

	private String member(int id) {
		return id >= 1 && id <= members.size() ? members.get(id - 1) : "";
	}
}
