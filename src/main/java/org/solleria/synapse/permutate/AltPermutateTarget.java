/*
 * PermutateTarget subtype that adds nothing of its own; both arguments go straight to the
 * superclass.
 */
package org.solleria.synapse.permutate;

public class AltPermutateTarget extends PermutateTarget {

	public AltPermutateTarget(String html_file_name, String html_text) {
		super(html_file_name, html_text);
	}
}
