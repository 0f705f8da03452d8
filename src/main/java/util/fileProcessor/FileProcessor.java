package util.fileProcessor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

public class FileProcessor {

	/**
	 * To create a directory file/file
	 * 
	 * @param fileName
	 * 		: absolute path + name of created file
	 * @return void
	 */
	
	public void createTxt(String fileName) {
		
		// Backslashes become forward slashes; java.io.File accepts both on Windows.
		fileName = fileName.replaceAll("\\\\","/");
		
		try {
			File file = new File(fileName);
			// Does nothing if the file already exists; a missing parent folder causes an
			// IOException, which is printed.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return;
	}
	
	/**
	 * Read a file and store each line as an element in an array list
	 * 
	 * @param fileName
	 * 		: absolute path + name of read file
	 * @return array list with each element is a line in the read file
	 */
	
	public ArrayList<String> readTxt(String fileName) {
		
		fileName = fileName.replaceAll("\\\\", "/");
		
		ArrayList<String> content = new ArrayList<String>();
		
		try {
			File file = new File(fileName);
			
			// Reads with the platform default charset.
			Scanner scn = new Scanner(file);
			
			while (scn.hasNextLine()) {
				content.add(scn.nextLine());
			}
			
			scn.close();
			
			return content;
		} catch (FileNotFoundException e) {
			// A missing file gives an empty list, the same as an empty file.
			System.out.println("Files not found");
		}
		
		return content;
	}
	
	/**
	 * Write an file from given content
	 * 
	 * @param fileName
	 * 		: absolute path + name of written file
	 * @param content
	 * 		: the content to be write into file
	 * @return false when the file could not be written
	 */
	
	public boolean writeTxt(String fileName, ArrayList<String> content) {
		
		fileName = fileName.replaceAll("\\\\", "/");
		
		File file = new File(fileName);
		// Truncates or creates the file, and writes in the platform default charset with
		// platform line separators.
		try (FileOutputStream fos = new FileOutputStream(file);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				BufferedWriter writer = new BufferedWriter(osw)) {
			
			Iterator<String> itr = content.iterator();
			
			while (itr.hasNext()) {
				String line = itr.next();
				
				writer.write(line, 0, line.length());
				writer.newLine();
			}
			
			writer.flush();
			// Closing the BufferedWriter also closes the wrapped streams; the later closes do
			// nothing more. After an exception the try closes them all.
			writer.close();
			osw.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Search file via it's name on an absolute path (or sub path)
	 * 
	 * @param fileName
	 * 		: file name or sub name to be found
	 * @param root
	 * 		: the search limit 
	 * @return array list with all the found result address
	 */
	
	public ArrayList<String> searchAFile(String fileName, String root) {
		
		fileName = fileName.replaceAll("\\\\","/");
		
		ArrayList<String> directories = new ArrayList<String>();
		
		File file = new File(root);
		
		if (file.isFile()) {
			String targetName = file.getName().toLowerCase();
			String checkName = fileName.toLowerCase();
			
			if (targetName.indexOf(checkName) != -1) {
				directories.add(file.getAbsolutePath());
			}
		} else if (file.isDirectory()) {
			String[] subDirectories = file.list();  
			
			// list() returns null when the folder cannot be read; that folder is skipped without a
			// message.
			if (subDirectories != null) {
				int n = subDirectories.length;
				
				for (int i = 0; i < n; i++) {
					subDirectories[i] = root + "/" + subDirectories[i];
				}
				
				for (int i = 0; i < n; i++) {
					directories.addAll(searchAFile(fileName, subDirectories[i]));
				}
			} else {
				return directories;
			}
		} else {
			System.out.println(root + " is not a valid file or folder!");
		}
		
		return directories;
	}
	
	/**
	 * Similar to the last method
	 * 
	 * @param fileName
	 * 		: file name or sub name to be found in an array list
	 * @param sources
	 * 		: every single element in the array list will be checked
	 */
	
	public ArrayList<String> searchAFile(String fileName, ArrayList<String> sources) {
		
		fileName = fileName.replaceAll("\\\\","/");
		
		ArrayList<String> directories = new ArrayList<String>();
		
		// An empty name finds nothing; indexOf("") is 0, so it would match every source.
		if (!fileName.isEmpty()) {
			Iterator<String> itr = sources.iterator();
			
			while (itr.hasNext()) {
				File targetFile = new File(itr.next());
				
				String checkName = fileName.toLowerCase();
				
				if (targetFile.getName().toLowerCase().indexOf(checkName.toLowerCase())!=-1) {
					directories.add(targetFile.getAbsolutePath());
				}
			}
		} else {
			return directories;
		}
		
		return directories;
	}
	
	/**
	 * Copy file from source address to destination address
	 * 
	 * @param source 	
	 * 		: absolute path + name of the copied file
	 * @param target
	 * 		: absolute path + name of the paste file (name can be different from that of the source)
	 * @return false when the file could not be copied
	 */
	
	public boolean copyAFile(String source, String target) {
		
		source = source.replaceAll("\\\\","/");	
		target = target.replaceAll("\\\\","/");	
	
		try (FileInputStream fis = new FileInputStream(source);
				FileOutputStream fos = new FileOutputStream(target);
				FileChannel ic = fis.getChannel();
				FileChannel oc = fos.getChannel()) {
			
			// A single transferTo may copy fewer than size() bytes for large files, so it is
			// repeated from where the last one stopped.
			long done = 0;
			while (done < ic.size()) {
				done += ic.transferTo(done, ic.size() - done, oc);
			}
			
			ic.close();
			fis.close();
			oc.close();
			fos.close();
			
		} catch (IOException e) {
			System.out.println("Copy failed: " + e.getMessage());
			return false;
		} 
		
		return true;
	}
	
	/**
	 * List all the file under a given folder (including sub)
	 * 
	 * @param root
	 * 		: the folder requested list
	 * @return array list with all the found result address
	 */
	
	public ArrayList<String> listFiles(String root) {
		
		root = root.replaceAll("\\\\","/");	
		
		ArrayList<String> list = new ArrayList<String>();
		
		File file = new File(root);
		
		if (file.isFile()) {
			list.add(file.getAbsolutePath());
		} else if (file.isDirectory()) {
			String[] subDirectories = file.list();  
			
			if (subDirectories != null) {
				int n = subDirectories.length;
				
				for (int i = 0; i < n; i++) {
					subDirectories[i] = root + "/" + subDirectories[i];
				}
				
				for (int i = 0; i < n; i++) {
					list.addAll(listFiles(subDirectories[i]));
				}
			} else {
				return list;
			}
		} else {
			System.out.println(root + " is not a valid file or folder!");
		}
		
		return list;
	}
	
	public boolean exists(String fileName) {
		fileName = fileName.replaceAll("\\\\", "/");
		
		File file = new File(fileName);
		
		return file.exists();
	}
}
