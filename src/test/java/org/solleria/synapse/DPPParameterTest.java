/*
 * Checks that SynapseParameter loads every key from a parameters file. setUp writes a
 * synapse.parameters file of key=value lines into the test data directory. The test then points
 * setup at that directory and compares each getter with the value written. The constants below
 * serve both as file contents and as assertion values, which keeps both sides in step.
 */
package org.solleria.synapse;

import java.io.IOException;

import org.solleria.tools.file.FileUtil;
import org.solleria.tools.parameter.ParameterFileNotFoundExeption;

/**
 * DPPParameterのテストケース
 *
 */
public class DPPParameterTest extends DPPTestCase {
	
	private static final String expect_HTML_FILE_LOCATION = "expect_html_location";
	private static final String expect_ROOT_USER_CLASS_LOCATION = "expect_class_location";
	private static final String expect_FORM_DATA_ENCODING = "expect_encoding";
	private static final int expect_UPLOAD_FILE_SIZE_LIMIT = 100;
	private static final String expect_UPLOAD_FILE_TEMP_FOLDER = "expect_temp_folder";
	/**
	 * 15 * 1000 is written into the file as 15000.
	 */
	private static final long expect_OBSERVER_TIME = 15 * 1000;
	private static final boolean expect_OBSERVER_FLAG = true;
	private static final String expect_SAVE_SELECT_TEXT_PATH = "path";
	private static final boolean expect_SAVE_SELECT_TEXT_FLAG = true;

	/*
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// One line per key, each ending in a newline; StringBuffer appends the numbers and
		// booleans as text such as 100 and true.
		StringBuffer test_parameter_file = new StringBuffer();
		test_parameter_file.append("HTML_FILE_LOCATION=").append(expect_HTML_FILE_LOCATION).append("\n");
		test_parameter_file.append("ROOT_USER_CLASS_LOCATION=").append(expect_ROOT_USER_CLASS_LOCATION).append("\n");
		test_parameter_file.append("FORM_DATA_ENCODING=").append(expect_FORM_DATA_ENCODING).append("\n");
		test_parameter_file.append("UPLOAD_FILE_SIZE_LIMIT=").append(expect_UPLOAD_FILE_SIZE_LIMIT).append("\n");
		test_parameter_file.append("UPLOAD_FILE_TEMP_FOLDER=").append(expect_UPLOAD_FILE_TEMP_FOLDER).append("\n");
		test_parameter_file.append("OBSERVER_TIME=").append(expect_OBSERVER_TIME).append("\n");
		test_parameter_file.append("OBSERVER_FLAG=").append(expect_OBSERVER_FLAG).append("\n");
		test_parameter_file.append("SAVE_SELECT_TEXT_PATH=").append(expect_SAVE_SELECT_TEXT_PATH).append("\n");
		test_parameter_file.append("SAVE_SELECT_TEXT_FLAG=").append(expect_SAVE_SELECT_TEXT_FLAG).append("\n");
		// The file is overwritten on every run, so it always matches the constants above.
		FileUtil.saveStringToFile(TEST_DATA_LOCATION + "/synapse.parameters", test_parameter_file.toString());
	}

	/**
	 * パラメータファイルを設定して、確実に設定できるかどうかの確認
	 * @throws ParameterFileNotFoundExeption
	 * @throws IOException
	 * @throws SynapseSetupException
	 */
	public void testSetupDPPParameter() throws ParameterFileNotFoundExeption, IOException, SynapseSetupException {
		// SynapseParameter is loaded and set through static methods here and in the other test
		// classes, so the values loaded here stay visible to later tests unless those tests set
		// their own.
		SynapseParameter.setup(TEST_DATA_LOCATION);
		assertEquals(expect_HTML_FILE_LOCATION, SynapseParameter.getHTML_FILE_LOCATION());
		assertEquals(expect_ROOT_USER_CLASS_LOCATION, SynapseParameter.getROOT_USER_CLASS_LOCATION());
		assertEquals(expect_FORM_DATA_ENCODING, SynapseParameter.getFORM_DATA_ENCODING());
		assertEquals(expect_UPLOAD_FILE_SIZE_LIMIT, SynapseParameter.getUPLOAD_FILE_SIZE_LIMIT());
		assertEquals(expect_UPLOAD_FILE_TEMP_FOLDER, SynapseParameter.getUPLOAD_FILE_TEMP_FOLDER());
		assertEquals(expect_OBSERVER_TIME, SynapseParameter.getOBSERVER_TIME());
		assertEquals(expect_OBSERVER_FLAG, SynapseParameter.isOBSERVER_FLAG());
		assertEquals(expect_SAVE_SELECT_TEXT_PATH, SynapseParameter.getSAVE_SELECT_TEXT_PATH());
		assertEquals(expect_SAVE_SELECT_TEXT_FLAG, SynapseParameter.isSAVE_SELECT_TEXT_FLAG());
	}

}
