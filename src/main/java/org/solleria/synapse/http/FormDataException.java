/*
 * Checked exception that FormDataMaker throws when a request's form data cannot be read.
 */
package org.solleria.synapse.http;

public class FormDataException extends Exception {
	private static final long serialVersionUID = -2444432562930902389L;
}
