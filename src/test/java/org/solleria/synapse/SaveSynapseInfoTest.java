/*
 * Checks that generating a page with SAVE_SELECT_TEXT_FLAG on writes files under
 * SAVE_SELECT_TEXT_PATH. The test writes a template, sets the parameters statically, deletes
 * outputs from an earlier run and calls GeneratePage.getPageSource for gp_index. It then reads
 * three files back as Shift_JIS: one holds the page source with its markup escaped, and two hold
 * the visible text, without and with alt texts.
 */
package org.solleria.synapse;

import java.io.File;

import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.tools.file.FileUtil;

/**
 * With SAVE_SELECT_TEXT_FLAG set, a generated page saves the replaced source and its view texts.
 */
public class SaveSynapseInfoTest extends DPPTestCase {

	private static final String SAVE_LOCATION = TEST_DATA_LOCATION + "/saved";

	public void testSaveSelectText() throws Exception {
		FileUtil.saveStringToFile(SAVE_LOCATION + "/html/gp_index.html",
				"<html><body><p><img src=\"a.gif\" alt=\"A\">x</p><table><tr><td>太郎</td><td>確かに！！</td></tr><tr><td>まさる</td></tr></table></body></html>");
		SynapseParameter.setHTML_FILE_LOCATION(SAVE_LOCATION + "/html/");
		SynapseParameter.setROOT_USER_CLASS_LOCATION(USER_CLASS_ROOT_LOCATION);
		SynapseParameter.setSAVE_SELECT_TEXT_FLAG(true);
		SynapseParameter.setSAVE_SELECT_TEXT_PATH(SAVE_LOCATION + "/text");
		// The expected name joins a class path under the text folder with the template name in
		// brackets.
		String pps_file_path = SAVE_LOCATION + "/text/org/solleria/synapse/permutate/PPSForTest8[gp_index.html].html";
		String view_text_path = SAVE_LOCATION + "/text/view_text/gp_index.html";
		// Files of an earlier run are removed, so only this run's files can pass.
		new File(pps_file_path).delete();
		new File(view_text_path + ".txt").delete();
		new File(view_text_path + "_alt.txt").delete();

		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_index"});
		GeneratePage.getPageSource("generate_page_test", new RequestWrapper(form_data, null, null, new ServerInfo()));

		// Only the escaped table start and first cell are searched for, not the whole file.
		assertTrue(FileUtil.getFileText(pps_file_path, "Shift_JIS").indexOf("&lt;table&gt;&lt;tr&gt;&lt;td&gt;太郎") > -1);
		assertEquals("x太郎確かに！！まさる", FileUtil.getFileText(view_text_path + ".txt", "Shift_JIS"));
		// This file differs from the plain one only by the img alt text "A" placed before "x", so
		// alt texts are expected in document order.
		assertEquals("Ax太郎確かに！！まさる", FileUtil.getFileText(view_text_path + "_alt.txt", "Shift_JIS"));
	}

}
