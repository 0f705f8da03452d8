/*
 * Finds pairs of crashes that are close in time and along the network: for each crash, it lists
 * later crashes within tfilter minutes and dfilter distance. calculate drives the steps in a fixed
 * order: loadCrashes groups the crashes from the DataSocket by link ID, loadLinks builds the link
 * and RS adjacency tables, and calculateShortestDistances fills shortestDistMap from both ends of
 * every link that has crashes. For each such link, getCandidateLinkIDs picks nearby links, and a
 * DistEquation per link pair turns two link offsets into a signed distance. Every step reads the
 * Hashtables that earlier steps filled in these shared fields.
 */
package layers;

import basicElements.Crash;
import basicElements.Link;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.swt.widgets.ProgressBar;

public class Identifier {
	
	/**
	 * Tolerance for treating a distance as zero or as the -1 "unreachable" marker.
	 */
	private static double zero = Math.pow(10, - 6);
	/**
	 * A new GregorianCalendar holds the current time, so until setStart and setEnd are called, the
	 * crash window starts and ends at construction time.
	 */
	private Calendar start =  new GregorianCalendar();
	private Calendar end = new GregorianCalendar();
	/**
	 * With the default of 0, no time is below tfilter, so calculate returns only the header;
	 * dfilter 0 likewise keeps only each link's own ends.
	 */
	private int tfilter = 0;
	private int dfilter = 0;
	private String inputFolder;
	
	private DataSocket ds = new DataSocket();
	private ArrayList<Crash> crashes;
	private ArrayList<Link> links;
	
	/**
	 * Crashes grouped by link ID, in the order the DataSocket returned them; its keys drive both
	 * the shortest-distance search and the main loop of calculate.
	 */
	private Hashtable<Integer, ArrayList<Crash>> lkIDToCrashesMap;
	private Hashtable<Integer, Link> lkIDToLinkMap;
	/**
	 * Every link touching an RS, listed under both of its end IDs; a link whose two ends are the
	 * same RS appears twice in that list.
	 */
	private Hashtable<Integer, ArrayList<Link>> rsToLinksMap;
	/**
	 * Undirected adjacency: RS to neighbouring RS to the shortest link length between them.
	 */
	private Hashtable<Integer, Hashtable<Integer, Double>> neighborRSMap;
	/**
	 * Only RSs that end a crash link get a row, which holds distances below dfilter to other RSs;
	 * a missing entry means farther than dfilter or not reachable.
	 */
	private Hashtable<Integer, Hashtable<Integer, Double>> shortestDistMap;
	
	/**
	 * Points the DataSocket at the working directory, which is what new File("").getAbsolutePath()
	 * yields.
	 */
	public Identifier() {
		ds.setSource(1);
		inputFolder = new File("").getAbsolutePath();
		ds.setInputFolder(inputFolder);
	}
	
	public Calendar getStart() {
		return start;
	}
	public void setStart(Calendar s) {
		if (s != null) {
			start = s;
		}
	}
	public Calendar getEnd() {
		return end;
	}
	public void setEnd(Calendar e) {
		if (e != null) {
			end = e;
		}
	}
	public void setTfilter(int tfilter) {
		this.tfilter = tfilter;
	}
	public int getTfilter() {
		return tfilter;
	}
	public void setDfilter(int dfilter) {
		this.dfilter = dfilter;
	}
	public int getDfilter() {
		return dfilter;
	}
	/**
	 * A path that is not an existing directory falls back to the working directory rather than
	 * being kept.
	 */
	public void setInputFolder(String dir) {
		inputFolder = dir;
		if (!new File(dir).isDirectory()) {
			inputFolder = new File("").getAbsolutePath();
		}
		ds.setInputFolder(inputFolder);
	}
	
	
	/**
	 * Rebuilds the grouping on every call, so changing start or end between calls to calculate
	 * takes effect.
	 */
	private void loadCrashes() {
		crashes = ds.getCrashes(start, end);
		lkIDToCrashesMap = new Hashtable<>();
		
		int size = crashes.size();
		for (int i=0; i<size; i++) {
			Crash tmp = crashes.get(i);
			Integer lkID = tmp.getLinkID();
			if (lkIDToCrashesMap.containsKey(lkID)) {
				lkIDToCrashesMap.get(lkID).add(tmp);
			} else {
				ArrayList<Crash> newList = new ArrayList<>();
				newList.add(tmp);
				lkIDToCrashesMap.put(lkID, newList);
			}
		}
	}
	/**
	 * Must run before the shortest-distance step, which reads lkIDToLinkMap and neighborRSMap.
	 */
	private void loadLinks() {
		links = ds.getLinks();
		lkIDToLinkMap = new Hashtable<>();
		rsToLinksMap = new Hashtable<>();
		neighborRSMap = new Hashtable<>();
		
		int numLinks = links.size();
		for (int i=0; i<numLinks; i++) {
			Link tmp = links.get(i);
			Integer ID = tmp.getId();
			Integer fRSID = tmp.getRSFromID();
			Integer tRSID = tmp.getRSToID();
			
			// add to Lk ID to Link Hashtable
			lkIDToLinkMap.put(ID, tmp);
			// add to RS to Links Hashtables
			if (!rsToLinksMap.containsKey(fRSID)) {
				rsToLinksMap.put(fRSID, new ArrayList<Link>());
			}
			if (!rsToLinksMap.containsKey(tRSID)) {
				rsToLinksMap.put(tRSID, new ArrayList<Link>());
			}
			rsToLinksMap.get(fRSID).add(tmp);
			rsToLinksMap.get(tRSID).add(tmp);
			
			// add to Neighbor RS HAshtable
			double length = tmp.getLength();
			// Parallel links keep the shorter length: links of 300 and 200 between RS 5 and RS 7
			// leave 5->7 at 200.
			Hashtable<Integer, Double> neighbors = neighborRSMap.get(fRSID);
			if (neighbors == null) {
				neighbors  = new Hashtable<>();
				neighborRSMap.put(fRSID, neighbors);
			}
			if (neighbors.containsKey(tRSID)) {
				double oldLen = neighbors.get(tRSID);
				if (oldLen > length) {
					neighbors.put(tRSID, length);
				}
			} else {
				neighbors.put(tRSID, length);
			}
			
			// The same update in the other direction keeps the adjacency symmetric.
			neighbors = neighborRSMap.get(tRSID);
			if (neighbors == null) {
				neighbors  = new Hashtable<>();
				neighborRSMap.put(tRSID, neighbors);
			}
			if (neighbors.containsKey(fRSID)) {
				double oldLen = neighbors.get(fRSID);
				if (oldLen > length) {
					neighbors.put(fRSID, length);
				}
			} else {
				neighbors.put(fRSID, length);
			}
		}
	}
	/**
	 * Depends on loadCrashes and loadLinks having filled lkIDToCrashesMap, lkIDToLinkMap and
	 * neighborRSMap.
	 */
	private void calculateShortestDistances() {
		calculateShortestDistancesAux1();
	}

	// Shortest distances from both road segments of every link that has crashes.
	private void calculateShortestDistancesAux1() {
		if (lkIDToCrashesMap != null) {
			shortestDistMap = new Hashtable<>();
			Enumeration<Integer> enu = lkIDToCrashesMap.keys();
			while (enu.hasMoreElements()) {
				int lkID = enu.nextElement();
				Link lk = lkIDToLinkMap.get(lkID);
				if (lk != null) {
					int fRSID = lk.getRSFromID();
					int tRSID = lk.getRSToID();
					// An RS shared by several crash links is searched only once.
					if (!shortestDistMap.containsKey(fRSID)) {
						shortestDistMap.put(fRSID, shortestDistanceFrom(fRSID));
					}
					if (!shortestDistMap.containsKey(tRSID)){
						shortestDistMap.put(tRSID, shortestDistanceFrom(tRSID));
					}
				}
			}
		}
	}
	
	// Iterative shortest distances between all road segments
	private void calculateShortestDistancesAux2() {
		if (lkIDToCrashesMap != null) {
			shortestDistMap = new Hashtable<>();
			
			Hashtable<Integer, Integer> indexToRSIDMap = new Hashtable<>();
			
			Iterator<Link> itrLks = links.iterator();
			int numRSs = 0;
			while (itrLks.hasNext()) {
				Link lk = itrLks.next();
				double lkLen = lk.getLength();
				int[] rss = {lk.getRSFromID(), lk.getRSToID()};
				for (int i=0; i<rss.length; i++) {
					if (!indexToRSIDMap.contains(rss[i])) {
						indexToRSIDMap.put(numRSs, rss[i]);
						numRSs++;
					}
					if (!shortestDistMap.containsKey(rss[i])) {
						Hashtable<Integer, Double> newRow = new Hashtable<>();
						newRow.put(rss[i],0.0);
						shortestDistMap.put(rss[i], newRow);
					}
				}
				if (lkLen < dfilter) {
					for (int i=0; i<rss.length; i++) {
						int j = (i+1)%rss.length;
						if (shortestDistMap.containsKey(rss[i])) {
							Hashtable<Integer, Double> row = shortestDistMap.get(rss[i]);
							if (row.containsKey(rss[j])) {
								double oldLen = row.get(rss[j]);
								if (oldLen > lkLen) {
									row.put(rss[j], lkLen);
								}
							} else {
								row.put(rss[j], lkLen);
							}
						} else {
							Hashtable<Integer, Double> row =  new Hashtable<>();
							row.put(rss[j], lkLen);
							shortestDistMap.put(rss[i], row);
						}
					}
				}
			}
			
			boolean change = true;
			int count = 0;
			while (change) {
				count++;
				System.out.println("Iteration "+count);
				change = false;
				for (int i=0; i<numRSs; i++) {
					int iRSID = indexToRSIDMap.get(i);
					for (int j=0; j<numRSs; j++) {
						int jRSID = indexToRSIDMap.get(j);
						System.out.println(i+"-"+j);
						double newCDist = -1;
						if (shortestDistMap.containsKey(jRSID)) {
							Hashtable<Integer, Double> jColumn = shortestDistMap.get(jRSID);
							
							Enumeration<Integer> enu = jColumn.keys();
							while (enu.hasMoreElements()) {
								int kRSID = enu.nextElement();
								if (shortestDistMap.containsKey(kRSID) && kRSID != jRSID && kRSID != iRSID) {
									Hashtable<Integer, Double> kRow = shortestDistMap.get(kRSID);
									if (kRow.containsKey(iRSID)) {
										double tmpCDist = kRow.get(iRSID) + kRow.get(jRSID);
										if (newCDist < 0) {
											newCDist =  tmpCDist;
										} else {
											newCDist = Math.min(tmpCDist, newCDist);
										}
									}
								}
							}
							
							if (newCDist < dfilter && newCDist >= 0) {
								if (shortestDistMap.containsKey(iRSID)) {
									Hashtable<Integer, Double> iRow = shortestDistMap.get(iRSID);
									if (iRow.containsKey(jRSID)) {
										double oldDist = iRow.get(jRSID);
										if (oldDist > newCDist) {
											iRow.put(jRSID, newCDist);
											jColumn.put(iRSID, newCDist);
											change = true;
											System.out.println("[" + iRSID + "," + jRSID + "] " + oldDist + "->" + newCDist);
										}
									} else {
										iRow.put(jRSID, newCDist);
										jColumn.put(iRSID, newCDist);
										change = true;
										System.out.println("[" + iRSID + "," + jRSID + "] " + "inf. ->" + newCDist);
									}
								} else {
									Hashtable<Integer, Double> iRow = new Hashtable<>();
									iRow.put(jRSID, newCDist);
									jColumn.put(iRSID, newCDist);
									shortestDistMap.put(iRSID, iRow);
									System.out.println("[" + iRSID + "," + jRSID + "] " + "inf. ->" + newCDist);
									change = true;
								}
							}
						}
					}
				}
			}
		}
		System.out.println("finished shortest distances");
	}
	
	// Label-correcting search for all road segments closer than dfilter
	private Hashtable<Integer, Double> shortestDistanceFrom(int origRSID) {
		// result maps each reached RS to its best distance so far; the two lists form one FIFO
		// queue whose entries must be added and removed in step.
		Hashtable<Integer, Double> result = new Hashtable<>();
		LinkedList<Integer> nextRSIDs = new LinkedList<>();
		LinkedList<Double> nextRSIDDists = new LinkedList<>();
		
		result.put(origRSID, 0.0);
		
		Hashtable<Integer, Double> neighbors = neighborRSMap.get(origRSID);
		if (neighbors != null) {
			Enumeration<Integer> enu = neighbors.keys();
			while (enu.hasMoreElements()) {
				int nextRSID = enu.nextElement();
				double nextDist = neighbors.get(nextRSID);
				// Only hops shorter than dfilter are queued, so the result never holds a distance
				// of dfilter or more.
				if (nextDist < dfilter) {					
					nextRSIDs.add(nextRSID);
					nextRSIDDists.add(nextDist);
				}
			}
		}
		
		// Trace with A-B 100, B-C 150, A-C 300 and dfilter 280 from A: C is not queued, B is set
		// to 100 and queues A at 200 and C at 250, A stays at 0, then C is set to 250.
		while (!nextRSIDs.isEmpty()) {
			int destRSID = nextRSIDs.removeFirst();
			double dist = nextRSIDDists.removeFirst();
			double oldDist = -1;
			if (result.containsKey(destRSID)) {
				oldDist = result.get(destRSID);
			}
			// An entry is used only when it improves on the stored distance; this stops the search
			// from going back through the origin and lets it end once no distance can improve.
			if (oldDist < 0 || oldDist > dist) {
				if (dist < dfilter) {	
					result.put(destRSID, dist);
					
					neighbors = neighborRSMap.get(destRSID);
					if (neighbors != null) {
						Enumeration<Integer> enu = neighbors.keys();
						while (enu.hasMoreElements()) {
							int nextRSID = enu.nextElement();
							double nextDist = dist + neighbors.get(nextRSID);
							if (nextDist < dfilter) {					
								nextRSIDs.addLast(nextRSID);
								nextRSIDDists.addLast(nextDist);
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the IDs of links that touch any RS within dfilter of either end of the base link, as
	 * keys whose value is always 1, used as a set; the base link itself is always included through
	 * its own ends at distance 0.
	 */
	private Hashtable<Integer, Integer> getCandidateLinkIDs(Integer baseLkID) {
		Hashtable<Integer, Integer> result = new Hashtable<>();
		
		Link baseLk = lkIDToLinkMap.get(baseLkID);
		if (baseLk != null) {
			int rsFromID = baseLk.getRSFromID();
			int rsToID = baseLk.getRSToID();
			
			// The rows of both ends exist because the base link has crashes, so
			// calculateShortestDistances searched from them.
			Hashtable<Integer, Double> shortestDists = shortestDistMap.get(rsFromID);
			if (shortestDists != null) {
				Enumeration<Integer> enu = shortestDists.keys();
				while (enu.hasMoreElements()) {
					int tempRSID = enu.nextElement();
					double tempDist = shortestDists.get(tempRSID); 
					if (tempDist >=0 && tempDist < dfilter) {
						ArrayList<Link> links = rsToLinksMap.get(tempRSID);
						if (links != null) {
							Iterator<Link> itr = links.iterator();
							while (itr.hasNext()) {
								int lkID = itr.next().getId();
							if (!result.containsKey(lkID)) {
									result.put(lkID, 1);
								}
							}
						}
					}
				}
			}
			shortestDists = shortestDistMap.get(rsToID);
			if (shortestDists != null) {
				Enumeration<Integer> enu = shortestDists.keys();
				while (enu.hasMoreElements()) {
					int tempRSID = enu.nextElement();
					double tempDist = shortestDists.get(tempRSID); 
					if (tempDist >=0 && tempDist < dfilter) {
						ArrayList<Link> links = rsToLinksMap.get(tempRSID);
						if (links != null) {
							Iterator<Link> itr = links.iterator();
							while (itr.hasNext()) {
							int lkID = itr.next().getId();
							if (!result.containsKey(lkID)) {
									result.put(lkID, 1);
								}
							}
						}
					}
					
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns CSV lines, with the header first and then one line per crash that has at least one
	 * match; each match adds an "ACCDNMBR|time|distance" field.
	 */
	public ArrayList<String> calculate(ProgressBar progressBar) {
		ArrayList<String> result = new ArrayList<>();
		
		loadCrashes();
		loadLinks();
		calculateShortestDistances();
		
		String header = "Primary Crash ACCNMBR,"	;
		String record = "";
		
		int maxListLength = 0;
		// The bar advances once per crash link.
		int maxProgress = lkIDToCrashesMap.size();
		progressBar.setMinimum(0);
		progressBar.setMaximum(maxProgress);
		
		int progress = 0;
		
		System.out.println("Calculating");
		Enumeration<Integer> enuCrashLk = lkIDToCrashesMap.keys();
		while (enuCrashLk.hasMoreElements()) {
			Integer baseLkID = enuCrashLk.nextElement();
			Hashtable<Integer, Integer> candLkIDs = getCandidateLinkIDs(baseLkID);
			
			Hashtable<Integer,  DistEquation> equations = new Hashtable<>();
			Enumeration<Integer> enuLkID = candLkIDs.keys();
			while (enuLkID.hasMoreElements()) {
				int candLkID =  enuLkID.nextElement();
				if (!equations.containsKey(candLkID)) {
					equations.put(candLkID, new DistEquation(baseLkID, candLkID));
				}
			}
			ArrayList<Crash> curCrashes = lkIDToCrashesMap.get(baseLkID);
			if (curCrashes!= null) {
				Iterator<Crash> itrCurCrashes = curCrashes.iterator();
				
				while (itrCurCrashes.hasNext()) {
					Crash curCrash = itrCurCrashes.next();
					record = curCrash.getAccdnmbr() + ","; 
					
					int listLength = 0;
					
					Enumeration<Integer>  enuCandLkIDs = candLkIDs.keys();
					while (enuCandLkIDs.hasMoreElements()) {
						int candLkID =  enuCandLkIDs.nextElement();
						DistEquation equation = equations.get(candLkID);
						ArrayList<Crash> compCrashes = lkIDToCrashesMap.get(candLkID);
						
						if (compCrashes != null) {
							Iterator<Crash> itrCompCrashes = compCrashes.iterator();									
							
							while (itrCompCrashes.hasNext()) {
								Crash compCrash = itrCompCrashes.next();
								String tmp = "";
								// The same crash object is never matched with itself, but other
								// crashes on the same link are compared.
								if (compCrash != curCrash) {
									
									double time = compCrash.timeAfterInMinute(curCrash);
									// Only crashes at or after the current one and less than
									// tfilter minutes later count.
									if (time >= 0 && time < tfilter) {
										
										double distance = equation.calculateDist(curCrash, compCrash);
										// The distance is signed, so the filter uses its absolute
										// value.
										if (Math.abs(distance) <= dfilter) {
											
											tmp += compCrash.getAccdnmbr() + "|";
											tmp += time + "|";
											tmp += distance + ",";
										}
									}
								}
								if (tmp != "") {
									listLength++;
									record += tmp;
									// maxListLength grows by one at a time, so the header ends up
									// with exactly as many column triples as the longest record
									// has matches.
									if (listLength > maxListLength) {
										maxListLength = listLength;
										header += "ACCDNMBR|TIMEAFTER(min)|DISTANCE(ft),";
									}
								}
							}
						}
					}
					if (listLength > 0) {
						result.add(record);
					}
				}
			}
			progress++;
			progressBar.setSelection(progress);
		}
		System.out.println("Finished calculation");
		// The header goes in last, once its width is known, and the bar is reset to empty.
		result.add(0,header);
		progressBar.setSelection(0);
		return result;
	}
	
	/**
	 * Distances between points on a base link (lk_cur) and a candidate link (lk_i), built from
	 * shortestDistMap; it must be created after calculateShortestDistances.
	 */
	private class DistEquation {
		private Link lk_cur;
		private Link lk_i;
		/**
		 * imdXiY is the network distance from lk_cur's Y end (F from, T to) to lk_i's X end, or -1
		 * when not found.
		 */
		private double imdFiF = -1;
		private double imdFiT = -1;
		private double imdTiF = -1;
		private double imdTiT = -1;
		private double curLkLen = -1; 
		/**
		 * sign1 gives lk_i's direction relative to lk_cur and sign2 which side of lk_cur's from
		 * end lk_i's from end lies on; both stay 0 if the ends cannot be placed, and calculateDist
		 * then returns only crash_i's offset.
		 */
		private double sign1 = 0;
		private double sign2 = 0;
		
		public DistEquation(Integer lkID_cur, Integer lkID_i) {
			lk_cur = lkIDToLinkMap.get(lkID_cur);
			lk_i = lkIDToLinkMap.get(lkID_i);
			
			int f_cur = lk_cur.getRSFromID();
			int t_cur = lk_cur.getRSToID();
			int f_i = lk_i.getRSFromID();
			int t_i = lk_i.getRSToID();
			
			if (shortestDistMap.containsKey(f_cur)) {
				Hashtable<Integer, Double> distMap = shortestDistMap.get(f_cur);
				if (distMap.containsKey(f_i)) imdFiF = distMap.get(f_i);
				if (distMap.containsKey(t_i)) imdTiF = distMap.get(t_i);
			}
			
			if (shortestDistMap.containsKey(t_cur)) {
				Hashtable<Integer, Double> distMap = shortestDistMap.get(t_cur);
				if (distMap.containsKey(f_i)) imdFiT = distMap.get(f_i);
				if (distMap.containsKey(t_i)) imdTiT = distMap.get(t_i);
			}
			
			// With a lk_cur of 200, a lk_i of 100, imdFiF -1, imdFiT 50 and imdTiF 400, the first
			// call gives imdFiF = min(50+200, 400+100) = 250.
			curLkLen = lk_cur.getLength();
			// An end of lk_i past dfilter is left at -1 by shortestDistanceFrom; it is worked out
			// through the ends that were found, along lk_cur or along lk_i. The second round lets
			// a single found end reach the other three.
			for (int round = 0; round < 2; round++) {
				imdFiF = shorterRoute(imdFiF, imdFiT, imdTiF);
				imdTiF = shorterRoute(imdTiF, imdTiT, imdFiF);
				imdFiT = shorterRoute(imdFiT, imdFiF, imdTiT);
				imdTiT = shorterRoute(imdTiT, imdTiF, imdFiT);
			}
			calculateSigns();
		}
		
		// imd itself when found, else the shorter of viaCur (the same end of lk_i from lk_cur's
		// other end) plus lk_cur's length and viaI (lk_i's other end) plus lk_i's length.
		private double shorterRoute(double imd, double viaCur, double viaI) {
			if (imd >= 0) return imd;
			if (viaCur < 0) return viaI < 0 ? -1 : viaI + lk_i.getLength();
			return viaI < 0 ? viaCur + curLkLen : Math.min(viaCur + curLkLen, viaI + lk_i.getLength());
		}
		
		/**
		 * With lk_i equal to lk_cur, imdFiF is 0 and the positions are 2 and 4, so sign1 is 1,
		 * sign2 is 0 and the result is crash_i's offset minus crash_cur's.
		 */
		public double calculateDist(Crash crash_cur, Crash crash_i) {
			double result = sign1*(sign2*imdFiF - crash_cur.getLkOffset()) + crash_i.getLkOffset();
			
			return result;
		}
		
		
		/**
		 * Positions run from 1 to 5 along lk_cur (1 before its from end, 2 at it, 3 inside, 4 at
		 * its to end, 5 past it), so the order of lk_i's two ends gives its direction.
		 */
		private void calculateSigns() {
			int fiRelPos = relativePosition(curLkLen, imdFiF, imdFiT);
			int tiRelPos = relativePosition(curLkLen, imdTiF, imdTiT);
			
			if (fiRelPos < 0) {
				System.out.println("missing fi Relative Position Case");
			}
			if (tiRelPos < 0) {
				System.out.println("missing ti Relative Position Case");
			}
			
			// If either end of lk_i cannot be placed, no sign is set.
			if (fiRelPos > 0 && tiRelPos > 0) {
				if (tiRelPos > fiRelPos) {
					sign1 = 1;
				} else if (tiRelPos < fiRelPos) {
					sign1 = -1;
				} else if (tiRelPos == 1) {
					if (compareDist(imdTiF, imdFiF) > 0) {
						sign1 = -1;
					} else {
						sign1 = 1;
					}
				} else if (tiRelPos == 3 || tiRelPos == 5) {
					if (compareDist(imdTiF, imdFiF) < 0) {
						sign1 = -1;
					} else {
						sign1 = 1;
					}
				} else {
					System.out.println("catching impossible case (7 or 19)");
				}
				
				// sign2 is negative only when lk_i's from end lies before lk_cur's from end.
				if (fiRelPos == 2) {
					sign2 = 0;
				} else if (fiRelPos < 2) {
					sign2 = -1;
				} else {
					sign2 = 1;
				}
			}
		}
		
		/**
		 * Returns the 1-5 position code of one end of lk_i, or -1 when no case fits.
		 */
		private int relativePosition(double lkLen, double imdrF, double imdrT) {
			int result = -1;
			
			// A distance within 1e-6 of zero means the other segment coincides with this end, so 2
			// (same as from) and 4 (same as to) are checked before any ordering test. An unreachable
			// end (-1) leaves the sum of the two unreachable too.
			if (Math.abs(imdrF) <= zero) {
				result = 2;
			} else if (Math.abs(imdrT) <= zero) {
				result = 4;
			} else if (compareDist(imdrT, imdrF) >= 0 && compareDist(imdrT,lkLen) > 0) {
					result = 1;
			} else if (compareDist(lkLen, Math.min(imdrF, imdrT) < 0 ? -1 : imdrF + imdrT) >= 0 || (compareDist(lkLen, imdrF) >= 0 && compareDist(lkLen, imdrT) >= 0)) {
				result = 3;
			} else if (compareDist(imdrF, imdrT) >= 0 && compareDist(imdrF, lkLen) > 0) {
				result = 5;
			}
			return result;
		}
		
		/**
		 * Returns 1, 0 or -1 like compareTo; a negative val1, or a val2 within 1e-6 of -1, counts
		 * as unreachable and ranks above every found distance, and two unreachable values tie.
		 */
		private int compareDist(double val1, double val2) {
			int result = 0;
			if (val1 < 0) {
				if (val2 < 0) {
					result = 0;
				} else {
					result = 1;
				}
			} else if (Math.abs(val2+1) <= zero) {
				if (val1 < 0) {
					result = 0;
				} else {
					result = -1;
				}
			} else if (val1 > val2) {
				result = 1;
			} else if (val1 < val2) {
				result = -1;
			} else {
				result = 0;
			}
			return result;
		}
	}
}
