/*
 * Tests HTMLSourceManager loading HTML files from a configured folder. setUp writes three fixed
 * pages under target/test_data/html/, one of them in a subfolder. It also parses the same strings
 * with HTMLSourceAnalyzer to build the expected list. testSetupHtmlSource loads that folder and
 * checks the result against the list with assertListExist. testFileWithNoTag loads a second folder
 * holding an empty file beside a normal page and looks each one up by name. Both tests set the
 * folder through a static setter, so each one sets it before calling setupHtmlSource.
 */
package org.solleria.synapse.analyze;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.tools.file.FileUtil;

public class HTMLSourceManagerTest extends DPPTestCase{
	/**
	 * Raw list filled in setUp with one analyzeHTMLSource result per page, in the order 1, 2, 3.
	 */
	private List expect_html_source_list = null;
	
	/**
	 * Set by the setup methods and reused by testFileWithNoTag to write a copy of page 1.
	 */
	public String test_html_source1;
	public String test_html_source2;
	public String test_html_source3;
		
	public String test_html_file_name1 = "html_file1.html";
	public String test_html_file_name2 = "html_file2.html";
	/**
	 * Page 3 is written below a subfolder, and its parsed source is still part of the expected
	 * list.
	 */
	public String test_html_file_name3 = "subfolder/html_file3.html";

	/**
	 * Builds page 1 from indented pieces with no line breaks, so the saved file is one line. Pages
	 * 2 and 3 differ only in title, cell and footer text.
	 */
	private void setupTEST_HTML_FILE1() throws IOException{
		StringBuffer test_html_source1_sb;
		
		test_html_source1_sb = new StringBuffer();
		test_html_source1_sb.append("<html>");
		test_html_source1_sb.append("	<head>");
		test_html_source1_sb.append("		<title>タイトル１</title>");
		test_html_source1_sb.append("	</head>");
		test_html_source1_sb.append("	<body>");
		test_html_source1_sb.append("		<h1>タイトル</h1>");
		test_html_source1_sb.append("		<table>");
		test_html_source1_sb.append("			<tr><td>見出し</td></tr>");
		test_html_source1_sb.append("			<tr><td>");
		test_html_source1_sb.append("				<table>");
		test_html_source1_sb.append("					<tr><td>中身１</td></tr>");
		test_html_source1_sb.append("					<tr><td>中身２</td></tr>");
		test_html_source1_sb.append("				</table>");
		test_html_source1_sb.append("			</td></tr>");
		test_html_source1_sb.append("			<tr><td>フッタ</td></tr>");
		test_html_source1_sb.append("		</table>");
		test_html_source1_sb.append("	</body>");
		test_html_source1_sb.append("</html>");

		test_html_source1 = test_html_source1_sb.toString();
		
		// Written under target/test_data/html/ through saveTestData.
		saveTestData(new StringBuffer("html/").append(test_html_file_name1).toString(), test_html_source1);
		
	}

	private void setupTEST_HTML_FILE2() throws IOException{
		StringBuffer test_html_source2_sb;
		
		test_html_source2_sb = new StringBuffer();
		test_html_source2_sb.append("<html>");
		test_html_source2_sb.append("	<head>");
		test_html_source2_sb.append("		<title>タイトル2</title>");
		test_html_source2_sb.append("	</head>");
		test_html_source2_sb.append("	<body>");
		test_html_source2_sb.append("		<h1>タイトル</h1>");
		test_html_source2_sb.append("		<table>");
		test_html_source2_sb.append("			<tr><td>見出し</td></tr>");
		test_html_source2_sb.append("			<tr><td>");
		test_html_source2_sb.append("				<table>");
		test_html_source2_sb.append("					<tr><td>中身2-１</td></tr>");
		test_html_source2_sb.append("					<tr><td>中身2-２</td></tr>");
		test_html_source2_sb.append("				</table>");
		test_html_source2_sb.append("			</td></tr>");
		test_html_source2_sb.append("			<tr><td>フッタ2</td></tr>");
		test_html_source2_sb.append("		</table>");
		test_html_source2_sb.append("	</body>");
		test_html_source2_sb.append("</html>");
		
		test_html_source2 = test_html_source2_sb.toString();

		saveTestData(new StringBuffer("html/").append(test_html_file_name2).toString(), test_html_source2);
}

	private void setupTEST_HTML_FILE3() throws IOException{
		StringBuffer test_html_source3_sb;
		
		test_html_source3_sb = new StringBuffer();
		test_html_source3_sb.append("<html>");
		test_html_source3_sb.append("	<head>");
		test_html_source3_sb.append("		<title>タイトル3</title>");
		test_html_source3_sb.append("	</head>");
		test_html_source3_sb.append("	<body>");
		test_html_source3_sb.append("		<h1>タイトル</h1>");
		test_html_source3_sb.append("		<table>");
		test_html_source3_sb.append("			<tr><td>見出し</td></tr>");
		test_html_source3_sb.append("			<tr><td>");
		test_html_source3_sb.append("				<table>");
		test_html_source3_sb.append("					<tr><td>中身3-１</td></tr>");
		test_html_source3_sb.append("					<tr><td>中身3-２</td></tr>");
		test_html_source3_sb.append("				</table>");
		test_html_source3_sb.append("			</td></tr>");
		test_html_source3_sb.append("			<tr><td>フッタ3</td></tr>");
		test_html_source3_sb.append("		</table>");
		test_html_source3_sb.append("	</body>");
		test_html_source3_sb.append("</html>");

		test_html_source3 = test_html_source3_sb.toString();

		saveTestData(new StringBuffer("html/").append(test_html_file_name3).toString(), test_html_source3);

	}

	/**
	 * Every fixture path is relative to target/test_data/, and FileUtil.saveStringToFile receives
	 * the joined path.
	 */
	private void saveTestData(String save_path, String save_data) throws IOException{
		FileUtil.saveStringToFile(new StringBuffer("target/test_data/").append(save_path).toString(), save_data);
	}
		

	/**
	 * The files are rewritten before every test. The expected list is parsed from the in-memory
	 * strings with an empty second argument, not read back from disk.
	 */
	protected void setUp() throws Exception {
		setupTEST_HTML_FILE1();
		setupTEST_HTML_FILE2();
		setupTEST_HTML_FILE3();
		
		expect_html_source_list = new Vector<>();
		expect_html_source_list.add(HTMLSourceAnalyzer.analyzeHTMLSource(test_html_source1, ""));
		expect_html_source_list.add(HTMLSourceAnalyzer.analyzeHTMLSource(test_html_source2, ""));
		expect_html_source_list.add(HTMLSourceAnalyzer.analyzeHTMLSource(test_html_source3, ""));


	}
	
	public void testSetupHtmlSource() throws HTMLAnalyzeException, IOException, SynapseSetupException{
		// The trailing slash matters if the manager joins this location directly with file names.
		SynapseParameter.setHTML_FILE_LOCATION("target/test_data/html/");

		HTMLSourceManager.setupHtmlSource();
		// Compares the parsed pages with what the manager loaded from the three files.
		assertListExist(expect_html_source_list, HTMLSourceManager.getHTMLSources());
		
	}

	/**
	 * A file with no tag is left out, and the page beside it still loads.
	 */
	public void testFileWithNoTag() throws HTMLAnalyzeException, IOException, SynapseSetupException{
		// An empty file holds no tag at all, and the test expects it to be left out rather than to
		// stop loading.
		saveTestData("no_tag_html/empty.html", "");
		// A normal page beside the empty one, written to its own folder so the html folder used by
		// the other test is untouched.
		saveTestData(new StringBuffer("no_tag_html/").append(test_html_file_name1).toString(), test_html_source1);
		SynapseParameter.setHTML_FILE_LOCATION("target/test_data/no_tag_html/");

		HTMLSourceManager.setupHtmlSource();
		// Looked up by file name. A null result means the empty file was not registered, while
		// page 1 beside it must still be found.
		assertNull(HTMLSourceManager.getHTMLDocument("empty.html"));
		assertNotNull(HTMLSourceManager.getHTMLDocument(test_html_file_name1));
	}

}
