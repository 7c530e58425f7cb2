/*
 * Tests InjectPermutate.injectPermutate by building each case's expected DynamicHTMLDocument by
 * hand and comparing it with the result. setUp parses one fixed page and names it
 * test_source.html, the file that the targets in PPSForTest4 through PPSForTest7 point at. Each
 * test first calls its setupExpectDataN, which fills both the input list of page sources and the
 * expected document, and only then injects. An expected document alternates plain text elements
 * with the page source objects that take the place of a matched element. Text after a replacement
 * starts with the newline that followed the replaced markup.
 */
package org.solleria.synapse.permutate;

import java.util.List;
import java.util.Vector;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.analyze.HTMLDocument;
import org.solleria.synapse.analyze.HTMLSourceAnalyzer;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.permutate.inject.InjectPermutate;

public class InjectPermutateTest extends DPPTestCase {
	/**
	 * Parsed again by setUp before every test, so a test that changes it cannot affect another.
	 */
	private HTMLDocument test_data_html_document = null;
	/**
	 * Inputs and expectations are numbered by test case, and each pair stays null until the
	 * matching setupExpectDataN fills it.
	 */
	private List test_permutate_page_sources1 = null;
	private List test_permutate_page_sources2 = null;
	private List test_permutate_page_sources3 = null;
	private List test_permutate_page_sources4 = null;
	private List test_permutate_page_sources5 = null;
	private DynamicHTMLDocument expect_dynamic_html_document1 = null;
	private DynamicHTMLDocument expect_dynamic_html_document2 = null;
	private DynamicHTMLDocument expect_dynamic_html_document3 = null;
	private DynamicHTMLDocument expect_dynamic_html_document4 = null;
	private DynamicHTMLDocument expect_dynamic_html_document5 = null;
	
	protected void setUp() throws Exception {
		StringBuffer test_data_html_source = new StringBuffer();
		test_data_html_source.append("<html>\n");
		test_data_html_source.append("<head><title>タイトル</title></head>\n");
		test_data_html_source.append("<body>\n");
		test_data_html_source.append("<h1>昨日は、さむかったー。</h1>\n");
		test_data_html_source.append("<table>\n");
		test_data_html_source.append("<tr><td>太郎</td><td>確かに！！</td></tr>\n");
		test_data_html_source.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		test_data_html_source.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		test_data_html_source.append("</table>\n");
		test_data_html_source.append("</body>\n");
		test_data_html_source.append("</html>");
		// The file name is set afterwards to test_source.html, the name every target in
		// PPSForTest4 to PPSForTest7 refers to.
		test_data_html_document = HTMLSourceAnalyzer.analyzeHTMLSource(test_data_html_source.toString(), "");
		test_data_html_document.setHtml_file_name("test_source.html");
	}
	
	/**
	 * Test Target: h1タグ内に差し込み.
	 */
	public void testH1TagPermutate() throws PermutatePageSourceException {
		setupExpectData1();
		
		// The target text 昨日は of PPSForTest4 lies inside the h1, so the whole h1 element is
		// replaced by the page source.
		DynamicHTMLDocument result_dynamic_html_document
			= InjectPermutate.injectPermutate(test_data_html_document, test_permutate_page_sources1);
		
		assertEquals(expect_dynamic_html_document1 , result_dynamic_html_document);
	}
	
	/**
	 * Test Target: TRタグ内に差し込み.
	 */
	public void testTRTagPermutate() throws PermutatePageSourceException {
		setupExpectData2();
		
		// The target 太郎確 runs across two td cells, so the smallest element holding all of it, the
		// first tr, is what gets replaced.
		DynamicHTMLDocument result_dynamic_html_document
			= InjectPermutate.injectPermutate(test_data_html_document, test_permutate_page_sources2);
		
		assertEquals(expect_dynamic_html_document2 , result_dynamic_html_document);
	}
	
	/**
	 * Test Target: TABLEタグ内に差し込み.
	 */
	public void testTABLETagPermutate() throws PermutatePageSourceException {
		setupExpectData3();
		
		// The target 太郎確かに！！まさる spans two rows, so the replaced element grows to the whole table.
		DynamicHTMLDocument result_dynamic_html_document
			= InjectPermutate.injectPermutate(test_data_html_document, test_permutate_page_sources3);
		
		assertEquals(expect_dynamic_html_document3 , result_dynamic_html_document);
	}
	
	/**
	 * Test Target: 置換対象なし.
	 * ソースが完璧に同じ.
	 */
	public void testNonePermutate() throws PermutatePageSourceException {
		setupExpectData4();
		
		// The target なし of PPSForTest7 occurs nowhere in the page, so the result is one text
		// element holding the full source.
		DynamicHTMLDocument result_dynamic_html_document
			= InjectPermutate.injectPermutate(test_data_html_document, test_permutate_page_sources4);
		
		assertEquals(expect_dynamic_html_document4 , result_dynamic_html_document);
	}
	
	/**
	 * Test Target: 2つ以上の置換対象がある.
	 * 同一ファイル内に2箇所以上置換対象がある場合.
	 */
	public void testDoublePermutate() throws PermutatePageSourceException {
		setupExpectData5();
		
		// The page has two matches here; both are replaced, and the text between them becomes its
		// own element.
		DynamicHTMLDocument result_dynamic_html_document
			= InjectPermutate.injectPermutate(test_data_html_document, test_permutate_page_sources5);
		
		assertEquals(expect_dynamic_html_document5 , result_dynamic_html_document);
	}
	
	/**
	 * Test Target: 1文字のタグ(p)内に差し込み. The p is replaced, not the whole body.
	 */
	public void testOneLetterTagPermutate() throws Exception {
		// Here the file name is passed straight to the analyzer, and the page has no line breaks,
		// so the expected output has none either.
		HTMLDocument html_document = HTMLSourceAnalyzer.analyzeHTMLSource("<html><body><h1>Title</h1><p>昨日は</p></body></html>", "test_source.html");
		List permutate_page_sources = new Vector();
		permutate_page_sources.add(new PPSForTest4());
		DynamicHTMLDocument result_dynamic_html_document = InjectPermutate.injectPermutate(html_document, permutate_page_sources);
		// generateHTMLSource writes the page back with each page source's output in place, and
		// PPSForTest4 returns its own class name whatever it is given.
		assertEquals("<html><body><h1>Title</h1>PPSForTest4</body></html>", result_dynamic_html_document.generateHTMLSource(new RequestWrapper()));
	}
	
	private void setupExpectData1() {
		test_permutate_page_sources1 = new Vector();
		PermutatePageSource permutate_page_source = new PPSForTest4();
		// Set to exactly the markup that the expected document leaves out: the h1 element without
		// its trailing newline.
		permutate_page_source.setOld_page_source("<h1>昨日は、さむかったー。</h1>", "");
		test_permutate_page_sources1.add(permutate_page_source);
		
		expect_dynamic_html_document1 = new DynamicHTMLDocument();
		StringBuffer expect_dhd_text1 = new StringBuffer();
		expect_dhd_text1.append("<html>\n");
		expect_dhd_text1.append("<head><title>タイトル</title></head>\n");
		expect_dhd_text1.append("<body>\n");
		// Everything before the replaced h1, up to and including the newline after <body>.
		expect_dynamic_html_document1.addPermutateElement(expect_dhd_text1.toString());
		// The same object as in the input list, not a new one.
		expect_dynamic_html_document1.addPermutateElement(permutate_page_source);
		StringBuffer expect_dhd_text2 = new StringBuffer();
		// The rest of the page starts with the newline that followed the h1.
		expect_dhd_text2.append("" + "\n");
		expect_dhd_text2.append("<table>\n");
		expect_dhd_text2.append("<tr><td>太郎</td><td>確かに！！</td></tr>\n");
		expect_dhd_text2.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		expect_dhd_text2.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		expect_dhd_text2.append("</table>\n");
		expect_dhd_text2.append("</body>\n");
		expect_dhd_text2.append("</html>");
		expect_dynamic_html_document1.addPermutateElement(expect_dhd_text2.toString());
	}
	
	private void setupExpectData2() {
		test_permutate_page_sources2 = new Vector();
		PermutatePageSource permutate_page_source = new PPSForTest5();
		// Only the first row is cut out, and its old page source holds no surrounding newline.
		permutate_page_source.setOld_page_source("<tr><td>太郎</td><td>確かに！！</td></tr>", "");
		test_permutate_page_sources2.add(permutate_page_source);
		
		expect_dynamic_html_document2 = new DynamicHTMLDocument();
		StringBuffer expect_dhd_text1 = new StringBuffer();
		expect_dhd_text1.append("<html>\n");
		expect_dhd_text1.append("<head><title>タイトル</title></head>\n");
		expect_dhd_text1.append("<body>\n");
		expect_dhd_text1.append("<h1>昨日は、さむかったー。</h1>\n");
		expect_dhd_text1.append("<table>\n");
		expect_dynamic_html_document2.addPermutateElement(expect_dhd_text1.toString());
		// The tr replacement sits right after the <table> line, inside the table's text.
		expect_dynamic_html_document2.addPermutateElement(permutate_page_source);
		StringBuffer expect_dhd_text2 = new StringBuffer();
		expect_dhd_text2.append("" + "\n");
		expect_dhd_text2.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		expect_dhd_text2.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		expect_dhd_text2.append("</table>\n");
		expect_dhd_text2.append("</body>\n");
		expect_dhd_text2.append("</html>");
		expect_dynamic_html_document2.addPermutateElement(expect_dhd_text2.toString());
	}
	
	private void setupExpectData3() {
		test_permutate_page_sources3 = new Vector();
		PermutatePageSource permutate_page_source = new PPSForTest6();
		// The whole table markup including its inner newlines, from <table> through </table>.
		permutate_page_source.setOld_page_source("<table>\n<tr><td>太郎</td><td>確かに！！</td></tr>\n<tr><td>まさる</td><td>全然。</td></tr>\n<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n</table>", "");
		test_permutate_page_sources3.add(permutate_page_source);
		
		expect_dynamic_html_document3 = new DynamicHTMLDocument();
		StringBuffer expect_dhd_text1 = new StringBuffer();
		expect_dhd_text1.append("<html>\n");
		expect_dhd_text1.append("<head><title>タイトル</title></head>\n");
		expect_dhd_text1.append("<body>\n");
		expect_dhd_text1.append("<h1>昨日は、さむかったー。</h1>\n");
		expect_dynamic_html_document3.addPermutateElement(expect_dhd_text1.toString());
		expect_dynamic_html_document3.addPermutateElement(permutate_page_source);
		StringBuffer expect_dhd_text2 = new StringBuffer();
		// After the table, only the newline, </body> and </html> remain.
		expect_dhd_text2.append("" + "\n");
		expect_dhd_text2.append("</body>\n");
		expect_dhd_text2.append("</html>");
		expect_dynamic_html_document3.addPermutateElement(expect_dhd_text2.toString());
	}
	
	private void setupExpectData4() {
		test_permutate_page_sources4 = new Vector();
		PermutatePageSource permutate_page_source = new PPSForTest7();
		// With nothing matched, the old page source stays empty.
		permutate_page_source.setOld_page_source("", "");
		test_permutate_page_sources4.add(permutate_page_source);
		
		expect_dynamic_html_document4 = new DynamicHTMLDocument();
		StringBuffer expect_dhd_text1 = new StringBuffer();
		expect_dhd_text1.append("<html>\n");
		expect_dhd_text1.append("<head><title>タイトル</title></head>\n");
		expect_dhd_text1.append("<body>\n");
		expect_dhd_text1.append("<h1>昨日は、さむかったー。</h1>\n");
		expect_dhd_text1.append("<table>\n");
		expect_dhd_text1.append("<tr><td>太郎</td><td>確かに！！</td></tr>\n");
		expect_dhd_text1.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		expect_dhd_text1.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		expect_dhd_text1.append("</table>\n");
		expect_dhd_text1.append("</body>\n");
		expect_dhd_text1.append("</html>");
		// There is no page source element, so the expected document is the unchanged page as one
		// text element.
		expect_dynamic_html_document4.addPermutateElement(expect_dhd_text1.toString());
	}
	
	private void setupExpectData5() {
		test_permutate_page_sources5 = new Vector();
		// These are the same classes and targets as in the single h1 and tr cases, so the expected
		// splits combine those two.
		PermutatePageSource permutate_page_source4 = new PPSForTest4();
		permutate_page_source4.setOld_page_source("<h1>昨日は、さむかったー。</h1>", "");
		test_permutate_page_sources5.add(permutate_page_source4);
		PermutatePageSource permutate_page_source5 = new PPSForTest5();
		permutate_page_source5.setOld_page_source("<tr><td>太郎</td><td>確かに！！</td></tr>", "");
		test_permutate_page_sources5.add(permutate_page_source5);
		
		expect_dynamic_html_document5 = new DynamicHTMLDocument();
		StringBuffer expect_dhd_text1 = new StringBuffer();
		expect_dhd_text1.append("<html>\n");
		expect_dhd_text1.append("<head><title>タイトル</title></head>\n");
		expect_dhd_text1.append("<body>\n");
		expect_dynamic_html_document5.addPermutateElement(expect_dhd_text1.toString());
		expect_dynamic_html_document5.addPermutateElement(permutate_page_source4);
		StringBuffer expect_dhd_text2 = new StringBuffer();
		expect_dhd_text2.append("" + "\n");
		expect_dhd_text2.append("<table>\n");
		// Between the two replacements, only the newline after the h1 and the <table> line are
		// left.
		expect_dynamic_html_document5.addPermutateElement(expect_dhd_text2.toString());
		expect_dynamic_html_document5.addPermutateElement(permutate_page_source5);
		StringBuffer expect_dhd_text3 = new StringBuffer();
		// The text after the second replacement again begins with the newline that ended the
		// removed row.
		expect_dhd_text3.append("" + "\n");
		expect_dhd_text3.append("<tr><td>まさる</td><td>全然。</td></tr>\n");
		expect_dhd_text3.append("<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n");
		expect_dhd_text3.append("</table>\n");
		expect_dhd_text3.append("</body>\n");
		expect_dhd_text3.append("</html>");
		expect_dynamic_html_document5.addPermutateElement(expect_dhd_text3.toString());
	}
}
