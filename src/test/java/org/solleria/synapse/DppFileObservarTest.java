/*
 * Checks that SynapseFileObservar notices a new HTML file and a changed class file. setUp records
 * a baseline of both directories. The test then changes each one and expects the matching check to
 * turn from false to true.
 */
package org.solleria.synapse;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.solleria.tools.file.FileUtil;

/**
 * DppFileObservarのテストケース.
 *
 */
public class DppFileObservarTest extends DPPTestCase {
	
	private String added_file_path = HTML_ROOT_LOCATION + "added_html.html";
	private File move_ps_class_file;

	/*
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		File added_file = new File(added_file_path);
		// Removes any file left by an earlier run before the baseline is taken, so creating it
		// later counts as a change.
		added_file.delete();
		SynapseParameter.setHTML_FILE_LOCATION(HTML_ROOT_LOCATION);
		SynapseParameter.setROOT_USER_CLASS_LOCATION(USER_CLASS_ROOT_LOCATION);
		move_ps_class_file = new File(USER_CLASS_ROOT_LOCATION + "/org/solleria/synapse/permutate/PPSForTest4.class");
		// The locations are set first so that these loads scan the test directories.
		SynapseFileObservar.loadHTMLFiles();
		SynapseFileObservar.loadClassFiles();
	}

	/*
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		File added_file = new File(added_file_path);
		added_file.delete();
	}

	/**
	 * HTMLファイルとクラスファイルの更新が検知されるかどうかを確認する.
	 * @throws SynapseSetupException
	 * @throws IOException
	 */
	public void testCheckHTMLFileTimestamp() throws SynapseSetupException, IOException {
		assertFalse(SynapseFileObservar.checkHTMLFileTimestamp());
		assertFalse(SynapseFileObservar.checkClassFiles());
		FileUtil.saveStringToFile(added_file_path, "");
		assertTrue(SynapseFileObservar.checkHTMLFileTimestamp());
		// Requires PPSForTest4.class to exist under the test classes. Stamping it with the current
		// time moves its timestamp past the one recorded at load.
		move_ps_class_file.setLastModified(new Date().getTime());
		assertTrue(SynapseFileObservar.checkClassFiles());
	}

}
