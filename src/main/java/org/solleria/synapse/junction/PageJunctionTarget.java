/*
 * Holds a page-name pattern string and tests page names against it in one of two ways: by exact
 * string equality, or as a full regex match once compilePageJunctionPattern has compiled the
 * pattern. Equality and hash code depend only on the pattern string, so two targets built from the
 * same string are interchangeable as set members or map keys.
 */
package org.solleria.synapse.junction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PageJunctionTarget {
	Pattern target_pattern = null;
	String target_pattern_string = null;

	public PageJunctionTarget(String target_pattern_string) {
		this.target_pattern_string = target_pattern_string;
	}

	public boolean isTargetPageString(String page_name) {
		return this.target_pattern_string.equals(page_name);
	}

	protected void compilePageJunctionPattern() throws PageJunctionTargetException {
		try {
			// The pattern is compiled once; later calls reuse the cached Pattern.
			if (this.target_pattern == null) {
				this.target_pattern = Pattern.compile(this.target_pattern_string);
			}
		} catch (PatternSyntaxException e) {
			// Only the fact that the pattern failed to compile is passed on.
			throw new PageJunctionTargetException();
		}
	}

	/**
	 * Requires a prior successful compilePageJunctionPattern, because target_pattern starts null.
	 */
	public boolean isTargetPageRegex(String page_name) {
		Matcher matcher = this.target_pattern.matcher(page_name);
		// matches() needs the whole name to match, so "index" does not match "contents/index".
		return matcher.matches();
	}

	public int hashCode() {
		return this.target_pattern_string.hashCode();
	}

	public boolean equals(Object object) {
		if (!(object instanceof PageJunctionTarget)) {
			return false;
		}
		PageJunctionTarget page_junction_target = (PageJunctionTarget) object;
		return this.target_pattern_string.equals(page_junction_target.getTarget_pattern_string());
	}

	public String getTarget_pattern_string() {
		return target_pattern_string;
	}
}
