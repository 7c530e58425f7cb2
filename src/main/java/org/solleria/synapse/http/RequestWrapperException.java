/*
 * Checked exception with no message or cause, carrying only its type.
 */
package org.solleria.synapse.http;

public class RequestWrapperException extends Exception {
	private static final long serialVersionUID = 8361767620920527164L;
}
