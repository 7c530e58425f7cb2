package org.solleria.tools.parameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a file of KEY=value lines.
 */
public class ParameterUtil {

	private Properties parameters = new Properties();

	public ParameterUtil(String location, String file_name) throws ParameterFileNotFoundExeption, IOException {
		File parameter_file = new File(location, file_name);
		// isFile rejects a folder of that name as well as a missing path.
		if (!parameter_file.isFile()) {
			throw new ParameterFileNotFoundExeption(parameter_file.getPath());
		}
		InputStream parameter_stream = new FileInputStream(parameter_file);
		try {
			parameters.load(parameter_stream);
		} finally {
			parameter_stream.close();
		}
	}

	/**
	 * @return the value, or null when the key is absent
	 */
	public String getStringParameter(String key) {
		return parameters.getProperty(key);
	}

	/**
	 * @return the value, or -1 when the key is absent
	 */
	public int getIntParameter(String key) {
		String value = getStringParameter(key);
		// A stored -1 cannot be told apart from an absent key. A non-numeric value throws
		// NumberFormatException.
		return value != null ? Integer.parseInt(value.trim()) : -1;
	}

	/**
	 * @return the value, or -1 when the key is absent
	 */
	public long getLongParameter(String key) {
		String value = getStringParameter(key);
		return value != null ? Long.parseLong(value.trim()) : -1;
	}

	/**
	 * @return the value, or false when the key is absent
	 */
	public boolean getBooleanParameter(String key) {
		// Only "true", in any letter case, gives true. Any other text gives false.
		return Boolean.valueOf(getStringParameter(key)).booleanValue();
	}

}
