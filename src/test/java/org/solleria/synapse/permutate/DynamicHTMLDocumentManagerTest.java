/*
 * Writes synapse.parameters with INITIAL_SETUP=true and two templates, one of them in a subfolder,
 * and loads the parameters with SynapseParameter.setup. It then calls
 * DynamicHTMLDocumentManager.setUp and expects a document for each template, looked up by its path
 * relative to HTML_FILE_LOCATION.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.SynapseParameter;
import org.solleria.tools.file.FileUtil;

/**
 * INITIAL_SETUP builds every template's document in setUp, before any page is asked for.
 */
public class DynamicHTMLDocumentManagerTest extends DPPTestCase {

	private static final String SETUP_LOCATION = TEST_DATA_LOCATION + "/initial_setup";

	public void testInitialSetup() throws Exception {
		StringBuffer parameters = new StringBuffer();
		parameters.append("HTML_FILE_LOCATION=").append(SETUP_LOCATION).append("/html/\n");
		parameters.append("ROOT_USER_CLASS_LOCATION=").append(USER_CLASS_ROOT_LOCATION).append("\n");
		parameters.append("INITIAL_SETUP=true\n");
		FileUtil.saveStringToFile(SETUP_LOCATION + "/synapse.parameters", parameters.toString());
		FileUtil.saveStringToFile(SETUP_LOCATION + "/html/top.html", "<html><body>top</body></html>");
		FileUtil.saveStringToFile(SETUP_LOCATION + "/html/subfolder/sub.html", "<html><body>sub</body></html>");
		SynapseParameter.setup(SETUP_LOCATION);

		// No page is requested, so both documents must come from setUp itself.
		DynamicHTMLDocumentManager.setUp();
		assertNotNull(DynamicHTMLDocumentManager.getDynamicHTMLDocument("top.html"));
		assertNotNull(DynamicHTMLDocumentManager.getDynamicHTMLDocument("subfolder/sub.html"));
	}

}
