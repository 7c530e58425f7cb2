/*
 * Parses a page with a doctype, a body and two divs, one holding a nested div, and compares the
 * result with a tree built by hand. HTMLDocument.equals compares the doctype and the root tree,
 * and HTMLBlockTag.equals compares tag_text and children in order. So the test checks the tree
 * shape, the text pieces and the tag texts, but not the tag names.
 */
package org.solleria.synapse.analyze;

import junit.framework.TestCase;

/**
 * HTMLファイルを解析するテストを実施します。
 * 
 */
public class HTMLSourceAnalyzerTest extends TestCase {

	/** 解析対象のテストデータ */
	private String test_source_data;

	/** 期待する解析結果のドキュメント */
	private HTMLDocument expect_html_document;

	protected void setUp() throws Exception {
		// テストデータを生成する
		StringBuffer test_source_string_buffer = new StringBuffer();
		test_source_string_buffer
				.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
		// There is no html tag, so body is the first tag after the doctype and becomes the root.
		test_source_string_buffer.append("<body>");
		test_source_string_buffer.append("あああ");
		test_source_string_buffer.append("<div id=\"first\">");
		test_source_string_buffer.append("いいい");
		test_source_string_buffer.append("</div>");
		test_source_string_buffer.append("ううう");
		test_source_string_buffer.append("<div>");
		test_source_string_buffer.append("えええ");
		test_source_string_buffer.append("<div>おおお</div>");
		test_source_string_buffer.append("かかか");
		test_source_string_buffer.append("</div>");
		test_source_string_buffer.append("ききき");
		test_source_string_buffer.append("</body>");

		test_source_data = test_source_string_buffer.toString();

		// 期待する解析結果のdocumentを生成する
		expect_html_document = new HTMLDocument();
		// Everything before the first tag, here the whole doctype declaration, is expected as the
		// doctype string.
		expect_html_document
				.setDoctype_string("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");

		// ルートのbody
		HTMLBlockTag expect_body = new HTMLBlockTag();
		expect_body.setTag_name("body");
		expect_body.setTag_text("body");
		expect_html_document.setHtml_block_tag(expect_body);

		// ルートのbodyにつくテキスト
		HTMLText body_text1 = new HTMLText("あああ");
		expect_body.addChild(body_text1);

		// 次のdivタグ
		HTMLBlockTag body_div1 = new HTMLBlockTag();
		body_div1.setTag_name("div");
		// tag_text keeps the attribute while tag_name is the bare name, matching what getStartTag
		// and getEndTag build.
		body_div1.setTag_text("div id=\"first\"");
		expect_body.addChild(body_div1);

		// 次のdivタグ内のテキスト
		HTMLText body_div1_text1 = new HTMLText("いいい");
		body_div1.addChild(body_div1_text1);

		// 次のdiv終了タグから上にあがってbodyにつくテキスト
		HTMLText body_text2 = new HTMLText("ううう");
		expect_body.addChild(body_text2);

		// 次のdivタグ
		HTMLBlockTag body_div2 = new HTMLBlockTag();
		body_div2.setTag_name("div");
		body_div2.setTag_text("div");
		expect_body.addChild(body_div2);

		// 次のdiv内のテキスト
		HTMLText body_div2_text1 = new HTMLText("えええ");
		body_div2.addChild(body_div2_text1);

		// 次のdiv内のdivタグ
		HTMLBlockTag body_div2_div1 = new HTMLBlockTag();
		body_div2_div1.setTag_name("div");
		body_div2_div1.setTag_text("div");
		body_div2.addChild(body_div2_div1);

		// 次のdiv内のdivタグ内のテキスト
		HTMLText body_div2_div1_text1 = new HTMLText("おおお");
		body_div2_div1.addChild(body_div2_div1_text1);

		// 次のdiv内のテキスト
		HTMLText body_div2_text2 = new HTMLText("かかか");
		// おおお is the only text in the inner div; かかか after its end tag belongs to the outer div,
		// and ききき after the outer end tag belongs to body.
		body_div2.addChild(body_div2_text2);

		// ルートのbody終了タグから上がってbodyにつくテキスト
		HTMLText body_text3 = new HTMLText("ききき");
		expect_body.addChild(body_text3);

	}

	/**
	 * テストデータを解析して期待するドキュメントと比較する
	 */
	public void testAnalyzeHTMLSource() throws HTMLAnalyzeException {

		// 実際にテストデータを解析する
		HTMLDocument html_document = HTMLSourceAnalyzer.analyzeHTMLSource(
				this.test_source_data, "");

		// ドキュメントを比較する
		assertEquals(expect_html_document, html_document);
	}

}
