package org.solleria.tools.parameter;

/**
 * Thrown when the parameter file does not exist.
 */
public class ParameterFileNotFoundExeption extends Exception {

	private static final long serialVersionUID = 1L;

	public ParameterFileNotFoundExeption(String message) {
		// The message is the path that was looked up, that is, location joined with the file name.
		super(message);
	}

}
