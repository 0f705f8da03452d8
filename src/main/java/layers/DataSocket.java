/*
 * Loads crash and road-link records from CSV files in an input folder, finds each needed column by
 * its header name, and turns each row into a Crash or Link. Rows that fail to parse are skipped.
 * Only source 1 (the filesystem) is read; any other value gives empty lists. Call setInputFolder
 * before loading to read from somewhere other than the working directory.
 */
package layers;

import basicElements.Crash;
import basicElements.Link;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import util.fileProcessor.FileProcessor;

public class DataSocket {
	private int source; // 1-filesystem
	private String inputPath;

	public DataSocket() {
		this.source = 1;
		// The absolute path of an empty File is the current working directory, which is the
		// default folder for the CSV files.
		this.inputPath = new File("").getAbsolutePath();
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * A path that is not an existing directory is replaced by the working directory.
	 */
	public void setInputFolder(String dir) {
		inputPath = dir;

		if (!new File(dir).isDirectory())
			inputPath = new File("").getAbsolutePath();
	}

	public ArrayList<Crash> getCrashes(Calendar start, Calendar end) {
		ArrayList<Crash> result = new ArrayList<Crash>();

		System.out.print("Loading crashes\n");

		if (source == 1) {
			FileProcessor fp = new FileProcessor();

			// Joins the folder and the file name with a backslash separator.
			ArrayList<String> records = fp.readTxt(inputPath + "\\crashes.csv");

			if (records.size() > 0) {
				String[] header = records.get(0).split(",");

				// Each index starts at 0, so a column missing from the header is read from the
				// first column instead.
				int dateIndex = 0;
				int timeIndex = 0;
				int accdNmbIndex = 0;
				int linkIDIndex = 0;
				int lkOffsetIndex = 0;

				for (int i = 0; i < header.length; i++) {
					// Quotes are removed so that quoted and unquoted header names both match.
					String field = header[i].replaceAll("\"", "");
					if (field.compareTo("ACCDDATE") == 0)
						dateIndex = i;
					else if (field.compareTo("ACCDTIME") == 0)
						timeIndex = i;
					else if (field.compareTo("ACCDNMBR") == 0)
						accdNmbIndex = i;
					else if (field.compareTo("LINKID") == 0)
						linkIDIndex = i;
					else if (field.compareTo("LKOFFSET") == 0)
						lkOffsetIndex = i;
				}

				// Starts at 1 to skip the header row.
				for (int i = 1; i < records.size(); i++) {
					Calendar dateTime = new GregorianCalendar();
					// Resetting to the epoch first leaves seconds and milliseconds at zero, so
					// only the date, hour and minute set below vary.
					dateTime.setTimeInMillis(0);

					String[] record = records.get(i).split(",");

					// A row with any unparsable number, or with a field or date part missing, is
					// dropped silently.
					try {
						// Uses only the text before the first space, split on dashes as year,
						// month and day; for example "2010-03-05 00:00:00" gives 2010, 03 and 05.
						String[] date = record[dateIndex].split(" ")[0]
								.split("-");

						// The time is read as an HHMM number; for example 1435 gives hh 14 and mm
						// 35.
						int timeInMin = Math.abs(Integer.parseInt(record[timeIndex]
								.replace("\"", "")));
						int hh = timeInMin / 100;
						int mm = timeInMin - hh * 100;

						dateTime.set(Calendar.YEAR, Math.abs(Integer
								.parseInt(date[0].replaceAll("\"", ""))));
						// Calendar months are zero-based, so month 03 is stored as 2.
						dateTime.set(Calendar.MONTH, Math.abs(Integer
								.parseInt(date[1].replaceAll("\"", "")) - 1));
						dateTime.set(Calendar.DAY_OF_MONTH, Math.abs(Integer
								.parseInt(date[2].replaceAll("\"", ""))));

						dateTime.set(Calendar.HOUR_OF_DAY, hh);
						dateTime.set(Calendar.MINUTE, mm);

						long curTime = dateTime.getTimeInMillis();
						// Both ends of the range are inclusive.
						if (curTime >= start.getTimeInMillis()
								&& curTime <= end.getTimeInMillis()) {
							Crash crash = new Crash();
							crash.setAccdtime(dateTime);
							crash.setAccdnmbr(Math.abs(Integer
									.parseInt(record[accdNmbIndex].replaceAll(
											"\"", ""))));
							crash.setLinkID(Math.abs(Integer
									.parseInt(record[linkIDIndex].replaceAll(
											"\"", ""))));
							// The offset is scaled by 5280 (feet per mile); for example 0.25
							// becomes 1320.0.
							crash.setLkOffset(Math.abs(Double
									.parseDouble(record[lkOffsetIndex]
											.replaceAll("\"", "")) * 5280));
							result.add(crash);
						}
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					}
				}
			}

		}

		return result;
	}

	public ArrayList<Link> getLinks() {
		ArrayList<Link> result = new ArrayList<Link>();

		System.out.print("Loading links\n");

		if (source == 1) {
			FileProcessor fp = new FileProcessor();

			ArrayList<String> records = fp.readTxt(inputPath
					+ "\\DT_RDWY_LINK.csv");

			if (records.size() > 0) {
				String[] header = records.get(0).split(",");

				int idIndex = 0;
				int statusIndex = 0;
				int refSiteFromIDIndex = 0;
				int refSiteToIDIndex = 0;
				int lengthIndex = 0;

				for (int i = 0; i < header.length; i++) {
					String field = header[i].replaceAll("\"", "");
					if (field.compareTo("RDWY_LINK_ID") == 0)
						idIndex = i;
					else if (field.compareTo("LCM_STUS") == 0)
						statusIndex = i;
					else if (field.compareTo("REF_SITE_FROM_ID") == 0)
						refSiteFromIDIndex = i;
					else if (field.compareTo("REF_SITE_TO_ID") == 0)
						refSiteToIDIndex = i;
					else if (field.compareTo("LCM_FROM_TO_DIS") == 0)
						lengthIndex = i;
				}

				for (int i = 1; i < records.size(); i++) {
					String[] record = records.get(i).split(",");

					// A row with an unparsable number or a missing field is dropped.
					try {
						Link link = new Link();
						link.setId(Integer.parseInt(record[idIndex].replaceAll(
								"\"", "")));
						// A status that contains the letter C gives 1, and anything else gives 0.
						if (record[statusIndex].replaceAll("\"", "").contains(
								"C"))
							link.setStatus(1);
						else
							link.setStatus(0);
						link.setRSFromID(Math.abs(Integer
								.parseInt(record[refSiteFromIDIndex].replaceAll(
										"\"", ""))));
						link.setRSToID(Math.abs(Integer
								.parseInt(record[refSiteToIDIndex].replaceAll(
										"\"", ""))));
						// For example, 2500 becomes 2500 / 1000 * 5280 = 13200.0.
						link.setLength(Math.abs(Double
								.parseDouble(record[lengthIndex].replaceAll(
										"\"", "")) / 1000 * 5280));
						result.add(link);
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					}
				}
			}

		}

		return result;
	}
	
	public ArrayList<Integer> getRoutes(int curLkID){
		ArrayList<Integer> result = new ArrayList<Integer>();
		
		
		
		return result;
	}
	
	public ArrayList<Link> getContinuedLinks(int rtID, int curLkID, int distance, int direction){
		ArrayList<Link> result = new ArrayList<Link>();
		
		return result;
	}
	
	/**
	 * Reads the link file again on each call and keeps the links whose from-site or to-site
	 * matches refSiteID.
	 */
	public ArrayList<Link> getIntersectedLinks(int refSiteID){
		ArrayList<Link> result = new ArrayList<Link>();
		// The links that start or end at the reference site.
		for (Link link : getLinks()) {
			if (link.isFromRS(refSiteID) || link.isToRS(refSiteID))
				result.add(link);
		}
		return result;
	}

}
