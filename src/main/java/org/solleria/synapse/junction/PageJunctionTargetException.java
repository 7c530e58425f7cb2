/*
 * Checked exception raised when a page-junction target's pattern string is not a valid regex.
 */
package org.solleria.synapse.junction;

public class PageJunctionTargetException extends Exception {
	private static final long serialVersionUID = 2039551533654070926L;
}
