package org.solleria.tools.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names ending in "." and the given prefix, e.g. "class" or "html".
 */
public class PrefixFileNameFilter implements FilenameFilter {

	private String prefix;

	public PrefixFileNameFilter(String prefix) {
		this.prefix = prefix;
	}

	public boolean accept(File dir, String name) {
		// The dot is required, so "html" accepts a.html but not ahtml. The match is
		// case-sensitive.
		return name.endsWith(new StringBuffer(".").append(prefix).toString());
	}

}
