package org.solleria.tools.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * File helpers for the HTML templates, the class files and the saved texts.
 */
public class FileUtil {

	/** The encoding of saved files, the one the saved pages declare. */
	private static final String SAVE_ENCODING = "Shift_JIS";

	/**
	 * Every file under location, subfolders included, whose name ends in "." + prefix, in name
	 * order; empty when the folder is missing. Each path begins with location.
	 */
	public static File[] getAllPrefixFile(String location, String prefix) {
		List prefix_files = new Vector();
		addPrefixFiles(new File(location), new PrefixFileNameFilter(prefix), prefix_files);
		return (File[]) prefix_files.toArray(new File[0]);
	}

	private static void addPrefixFiles(File location, PrefixFileNameFilter prefix_filter, List prefix_files) {
		// listFiles gives null when location is not a folder or cannot be read. That subtree is
		// then skipped, so a missing root yields an empty array.
		File[] now_files = location.listFiles(prefix_filter);
		File[] directory_files = location.listFiles(new DirectoryFileFilter());
		if (now_files == null || directory_files == null) {
			return;
		}
		// A folder's own files come before its subfolders' files, each group in name order. For
		// example, a/top.html precedes a/sub/x.html.
		Arrays.sort(now_files);
		prefix_files.addAll(Arrays.asList(now_files));
		Arrays.sort(directory_files);
		for (int i = 0; i < directory_files.length; i++) {
			addPrefixFiles(directory_files[i], prefix_filter, prefix_files);
		}
	}

	/**
	 * The whole file decoded in the given encoding, line ends kept.
	 */
	public static String getFileText(String path, String encoding) throws IOException {
		// An unknown encoding name throws UnsupportedEncodingException. Bytes that are invalid in
		// the encoding become replacement characters rather than an error.
		return new String(Files.readAllBytes(new File(path).toPath()), encoding);
	}

	/**
	 * Writes the text, making missing parent folders.
	 */
	public static void saveStringToFile(String path, String text) throws IOException {
		File save_file = new File(path);
		// A bare file name has no parent, so no folder is made and the file lands in the working
		// folder.
		if (save_file.getParentFile() != null) {
			// If the folders cannot be made, the FileOutputStream below throws
			// FileNotFoundException.
			save_file.getParentFile().mkdirs();
		}
		Writer save_writer = new OutputStreamWriter(new FileOutputStream(save_file), SAVE_ENCODING);
		try {
			save_writer.write(text);
		} finally {
			save_writer.close();
		}
	}

}
