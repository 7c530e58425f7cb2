/*
 * Checks that SynapseFileObserverTask picks up a changed template. The test loads the HTML and
 * class files through SynapseFileObservar, serves gp_index once and then rewrites the file with a
 * later modified time. It runs the task once, directly and not on a timer, and expects the new
 * text to be served.
 */
package org.solleria.synapse;

import java.io.File;

import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.tools.file.FileUtil;

/**
 * A changed template is served after the observer task has run.
 */
public class SynapseFileObserverTaskTest extends DPPTestCase {

	private static final String HTML_LOCATION = TEST_DATA_LOCATION + "/reload/html/";

	private String getGpIndexPage() throws Exception {
		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_index"});
		return GeneratePage.getPageSource("generate_page_test", new RequestWrapper(form_data, null, null, new ServerInfo()));
	}

	public void testReloadChangedHTML() throws Exception {
		File html_file = new File(HTML_LOCATION + "gp_index.html");
		FileUtil.saveStringToFile(html_file.getPath(), "<html><body><h1>古い</h1></body></html>");
		SynapseParameter.setHTML_FILE_LOCATION(HTML_LOCATION);
		SynapseParameter.setROOT_USER_CLASS_LOCATION(USER_CLASS_ROOT_LOCATION);
		SynapseFileObservar.loadHTMLFiles();
		SynapseFileObservar.loadClassFiles();
		assertEquals("<html><body><h1>古い</h1></body></html>", getGpIndexPage());

		long old_last_modified = html_file.lastModified();
		FileUtil.saveStringToFile(html_file.getPath(), "<html><body><h1>新しい</h1></body></html>");
		// Setting the time 2000 ms later makes the rewrite visible by modified time, even when
		// both writes fall within the same second.
		html_file.setLastModified(old_last_modified + 2000);
		new SynapseFileObserverTask().run();
		assertEquals("<html><body><h1>新しい</h1></body></html>", getGpIndexPage());
	}

}
