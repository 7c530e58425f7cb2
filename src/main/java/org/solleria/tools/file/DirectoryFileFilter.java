/*
 * Lets listFiles keep only entries that are existing folders.
 */
package org.solleria.tools.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts folders only.
 */
public class DirectoryFileFilter implements FileFilter {

	public boolean accept(File file) {
		return file.isDirectory();
	}

}
