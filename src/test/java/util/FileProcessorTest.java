/*
 * Tests a file helper over a temporary folder: writing and reading text lines, creating, checking
 * and copying files, listing a folder's files, and searching names.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.fileProcessor.FileProcessor;

public class FileProcessorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FileProcessor fp = new FileProcessor();

	@Test
	public void writeReadCreateAndCopy() throws Exception {
		String dir = tmp.getRoot().getPath();
		ArrayList<String> lines = new ArrayList<>(Arrays.asList("a,b", "", "c"));
		fp.writeTxt(dir + "/out.csv", lines);
		// The empty middle line survives the round trip, and a missing file reads as an empty list
		// rather than throwing.
		assertEquals(lines, fp.readTxt(dir + "/out.csv"));
		assertEquals(0, fp.readTxt(dir + "/missing.csv").size());
		assertEquals(false, fp.exists(dir + "/new.txt"));
		fp.createTxt(dir + "/new.txt");
		assertEquals(true, fp.exists(dir + "/new.txt"));
		tmp.newFolder("sub");
		fp.copyAFile(dir + "/out.csv", dir + "/sub/Copy.CSV");
		assertEquals(lines, fp.readTxt(dir + "/sub/Copy.CSV"));
		// listFiles includes the file inside the subfolder and gives full paths. The list is
		// sorted because its order is not part of the check.
		ArrayList<String> all = fp.listFiles(dir);
		Collections.sort(all);
		assertEquals(Arrays.asList(dir + "/new.txt", dir + "/out.csv", dir + "/sub/Copy.CSV"), all);
	}

	@Test
	public void searchMatchesPartOfANameIgnoringCase() throws Exception {
		File data = tmp.newFile("Crashes.csv");
		tmp.newFile("links.csv");
		// searchAFile matches part of a name ignoring case, either walking a folder or filtering a
		// list of paths: "CRASH" finds only Crashes.csv.
		assertEquals(Arrays.asList(data.getAbsolutePath()), fp.searchAFile("CRASH", tmp.getRoot().getPath()));
		ArrayList<String> sources = new ArrayList<>(Arrays.asList("/data/Crashes.csv", "/data/links.csv"));
		assertEquals(Arrays.asList("/data/links.csv"), fp.searchAFile("LINK", sources));
		// An empty search string finds no path.
		assertEquals(0, fp.searchAFile(new String(""), sources).size());
	}
}
