/*
 * Runs GeneratePage.getPageSource end to end for the request page generate_page_test, steering the
 * result with the generate_parameter form value. setUp writes two source HTML files, builds the
 * expected outputs and points SynapseParameter at the test class and HTML directories. Each test
 * builds a fresh RequestWrapper and compares the returned string. Two tests expect composed pages
 * and two expect null.
 */
package org.solleria.synapse;

import java.io.IOException;

import org.solleria.synapse.analyze.HTMLAnalyzeException;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.junction.PageJunctionException;
import org.solleria.synapse.junction.PageJunctionTargetException;
import org.solleria.synapse.permutate.PermutatePageSourceException;
import org.solleria.tools.file.FileUtil;

/**
 * GPのテストケース.
 *
 */
public class GeneratePageTest extends DPPTestCase {
		
	/**
	 * Expected output of testGpIndex: the top-level gp_index.html, except that its table block is
	 * replaced by a single line of text.
	 */
	private String expect_index_string;
	/**
	 * Expected output of testGpSubfolderIndex: subfolder/gp_index.html, except that its h1 line is
	 * replaced by a line of plain text.
	 */
	private String expect_subfolder_index_string;
	/**
	 * Set to null in setupExpectData and shared by the two tests whose pipeline yields no page.
	 */
	private String expect_null_string;

	/*
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// The source files are rewritten on every run, so the HTML on disk always matches what the
		// expectations were built from.
		setupTestHTML();
		setupExpectData();
		SynapseParameter.setROOT_USER_CLASS_LOCATION(USER_CLASS_ROOT_LOCATION);
		// The same directory that setupTestHTML writes the test pages into.
		SynapseParameter.setHTML_FILE_LOCATION(TEST_DATA_LOCATION + "/html/");
	}
	
	/**
	 * テスト用HTMLを作成.
	 * @throws IOException 
	 */
	private void setupTestHTML() throws IOException {
		StringBuffer index_html_source = new StringBuffer();
		index_html_source.append("<html>\n");
		index_html_source.append("<head><title>index</title></head>\n");
		index_html_source.append("<body>\n");
		index_html_source.append("<h1>昨日は、さむかったー。</h1>\n");
		index_html_source.append("<table>\n");
		index_html_source.append("<tr><td>太郎</td><td>確かに！！</td></tr>\n");
		index_html_source.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		index_html_source.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		index_html_source.append("</table>\n");
		index_html_source.append("</body>\n");
		index_html_source.append("</html>");
		// The last line has no trailing newline; the expected strings end the same way, and
		// assertEquals compares them exactly.
		FileUtil.saveStringToFile(TEST_DATA_LOCATION + "/html/gp_index.html",  index_html_source.toString());
		StringBuffer subfolder_index_html_source = new StringBuffer();
		subfolder_index_html_source.append("<html>\n");
		subfolder_index_html_source.append("<head><title>subfolderのindex</title></head>\n");
		subfolder_index_html_source.append("<body>\n");
		subfolder_index_html_source.append("<h1>今日は、さむかったー。</h1>\n");
		subfolder_index_html_source.append("<table>\n");
		subfolder_index_html_source.append("<tr><td>トム</td><td>カリフォルニアはベリーホッと！！</td></tr>\n");
		subfolder_index_html_source.append("<tr><td>ジミー</td><td>おー、イエス。</td></tr>\n");
		subfolder_index_html_source.append("<tr><td>サブ</td><td>そそー。</td></tr>\n");
		subfolder_index_html_source.append("</table>\n");
		subfolder_index_html_source.append("</body>\n");
		subfolder_index_html_source.append("</html>");
		// Same file name as the top-level page but inside a subfolder, so the result's title and
		// rows show which of the two files was used.
		FileUtil.saveStringToFile(TEST_DATA_LOCATION + "/html/subfolder/gp_index.html",  subfolder_index_html_source.toString());
	}
	
	/**
	 * 期待値のHTMLを作成.
	 */
	private void setupExpectData() {
		StringBuffer expect_index_sb = new StringBuffer();
		expect_index_sb.append("<html>\n");
		expect_index_sb.append("<head><title>index</title></head>\n");
		expect_index_sb.append("<body>\n");
		expect_index_sb.append("<h1>昨日は、さむかったー。</h1>\n");
		expect_index_sb.append("PPS8を通過しました。\n");
		expect_index_sb.append("</body>\n");
		expect_index_sb.append("</html>");
		expect_index_string = expect_index_sb.toString();
		StringBuffer expect_subfolder_index_sb = new StringBuffer();
		expect_subfolder_index_sb.append("<html>\n");
		expect_subfolder_index_sb.append("<head><title>subfolderのindex</title></head>\n");
		expect_subfolder_index_sb.append("<body>\n");
		expect_subfolder_index_sb.append("楽しかったー\n");
		expect_subfolder_index_sb.append("<table>\n");
		expect_subfolder_index_sb.append("<tr><td>トム</td><td>カリフォルニアはベリーホッと！！</td></tr>\n");
		expect_subfolder_index_sb.append("<tr><td>ジミー</td><td>おー、イエス。</td></tr>\n");
		expect_subfolder_index_sb.append("<tr><td>サブ</td><td>そそー。</td></tr>\n");
		expect_subfolder_index_sb.append("</table>\n");
		expect_subfolder_index_sb.append("</body>\n");
		expect_subfolder_index_sb.append("</html>");
		expect_subfolder_index_string = expect_subfolder_index_sb.toString();
		expect_null_string = null;
	}

	/**
	 * 一点目の確認
	 * @throws IOException 
	 * @throws HTMLAnalyzeException 
	 * @throws PermutatePageSourceException 
	 * @throws PageJunctionException 
	 * @throws PageJunctionTargetException 
	 * @throws SynapseSetupException 
	 */
	public void testGpIndex() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_index"});
		// A new ServerInfo per test keeps a next page URL set by one test from reaching another.
		RequestWrapper request_wrapper = new RequestWrapper(form_data, null, null, new ServerInfo());
		// The request page stays the same across tests; only generate_parameter changes which
		// output comes back.
		String actual_page_string = GeneratePage.getPageSource("generate_page_test", request_wrapper);
		assertEquals(expect_index_string, actual_page_string);
	}
	
	/**
	 * 2点目の確認.
	 * @throws IOException 
	 * @throws HTMLAnalyzeException 
	 * @throws PermutatePageSourceException 
	 * @throws PageJunctionException 
	 * @throws PageJunctionTargetException 
	 * @throws SynapseSetupException 
	 */
	public void testGpSubfolderIndex() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_subfolder_index"});
		RequestWrapper request_wrapper = new RequestWrapper(form_data, null, null, new ServerInfo());
		String actual_page_string = GeneratePage.getPageSource("generate_page_test", request_wrapper);
		assertEquals(expect_subfolder_index_string, actual_page_string);
	}
	
	/**
	 * 3点目の確認.
	 * @throws IOException 
	 * @throws HTMLAnalyzeException 
	 * @throws PermutatePageSourceException 
	 * @throws PageJunctionException 
	 * @throws PageJunctionTargetException 
	 * @throws SynapseSetupException 
	 */
	public void testGpSKIP() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_null"});
		RequestWrapper request_wrapper = new RequestWrapper(form_data, null, null, new ServerInfo());
		String actual_page_string = GeneratePage.getPageSource("generate_page_test", request_wrapper);
		// null is what getPageSource returns when the junction step leaves no next page URL.
		assertEquals(expect_null_string, actual_page_string);
	}
	
	/**
	 * 4点目の確認
	 * HTMLがない場合
	 * @throws IOException
	 * @throws HTMLAnalyzeException
	 * @throws PermutatePageSourceException
	 * @throws PageJunctionException
	 * @throws PageJunctionTargetException
	 * @throws SynapseSetupException
	 */
	public void testNothingHTML() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		FormData form_data = new FormData();
		form_data.setParameter("generate_parameter", new String[] {"gp_nothing_html"});
		RequestWrapper request_wrapper = new RequestWrapper(form_data, null, null, new ServerInfo());
		String actual_page_string = GeneratePage.getPageSource("generate_page_test", request_wrapper);
		// Per its Javadoc this covers a missing HTML page; the test passes only if the pipeline
		// returns null rather than throwing.
		assertEquals(expect_null_string, actual_page_string);
	}

}
