/*
 * Checks that HTMLFileNameManager reports templates as paths relative to HTML_FILE_LOCATION, with
 * "/" between folders, and lists the top-level file before the one in the subfolder.
 */
package org.solleria.synapse.analyze;

import java.util.Arrays;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.SynapseParameter;
import org.solleria.tools.file.FileUtil;

public class HTMLFileNameManagerTest extends DPPTestCase {

	public void testGetHTMLFileNames() throws Exception {
		String html_location = TEST_DATA_LOCATION + "/names/html/";
		FileUtil.saveStringToFile(html_location + "top.html", "<html></html>");
		FileUtil.saveStringToFile(html_location + "subfolder/sub.html", "<html></html>");
		SynapseParameter.setHTML_FILE_LOCATION(html_location);
		assertEquals(Arrays.asList(new String[] {"top.html", "subfolder/sub.html"}), Arrays.asList(HTMLFileNameManager.getHTMLFileNames()));
	}

}
