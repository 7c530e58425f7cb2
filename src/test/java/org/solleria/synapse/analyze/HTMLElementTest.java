/*
 * Checks HTMLBlockTag equality and hashing on four hand-built trees, and the alt view text of a
 * parsed table. Trees 1 and 2 are built the same way. Tree 3 puts the body text inside an extra
 * div, and tree 4 repeats tree 3 with one character of the text changed. The hand-built tags set
 * only tag_text, which is all equals compares.
 */
package org.solleria.synapse.analyze;

import junit.framework.TestCase;

import org.solleria.synapse.permutate.AltPermutateTarget;

/**
 * HTMLエレメントの比較等テスト
 * 
 * 
 */
public class HTMLElementTest extends TestCase {

	private HTMLBlockTag html_element1;

	/**
	 * Traced through hashCode: title gives 1, head 2, body the text's hash plus 1, and html is
	 * head plus body plus 1. So 5 requires the HTMLText hash of the body text to be 1.
	 */
	private int expect_html_element1_hash_code = 5;

	private HTMLBlockTag html_element2;

	private HTMLBlockTag html_element3;

	private HTMLBlockTag html_element4;

	protected void setUp() throws Exception {

		// <html><head><title><body>テストですよ！！</body></html>
		html_element1 = new HTMLBlockTag();
		html_element1.setTag_text("html");
		HTMLBlockTag head_tag1 = new HTMLBlockTag();
		head_tag1.setTag_text("head");
		html_element1.addChild(head_tag1);
		HTMLBlockTag title_tag1 = new HTMLBlockTag();
		title_tag1.setTag_text("title");
		head_tag1.addChild(title_tag1);
		HTMLBlockTag body_tag1 = new HTMLBlockTag();
		body_tag1.setTag_text("body");
		html_element1.addChild(body_tag1);
		HTMLText body_text1 = new HTMLText("テストですよ！！");
		body_tag1.addChild(body_text1);

		// <html><head><title><body>テストですよ！！</body></html>
		// エレメント1と等しい要素
		html_element2 = new HTMLBlockTag();
		html_element2.setTag_text("html");
		HTMLBlockTag head_tag2 = new HTMLBlockTag();
		head_tag2.setTag_text("head");
		html_element2.addChild(head_tag2);
		HTMLBlockTag title_tag2 = new HTMLBlockTag();
		title_tag2.setTag_text("title");
		head_tag2.addChild(title_tag2);
		HTMLBlockTag body_tag2 = new HTMLBlockTag();
		body_tag2.setTag_text("body");
		html_element2.addChild(body_tag2);
		HTMLText body_text2 = new HTMLText("テストですよ！！");
		body_tag2.addChild(body_text2);

		// <html><head><title><body><div>テストですよ！！</div></html>
		// エレメント1と等しくない要素
		html_element3 = new HTMLBlockTag();
		html_element3.setTag_text("html");
		HTMLBlockTag head_tag3 = new HTMLBlockTag();
		head_tag3.setTag_text("head");
		html_element3.addChild(head_tag3);
		HTMLBlockTag title_tag3 = new HTMLBlockTag();
		title_tag3.setTag_text("title");
		head_tag3.addChild(title_tag3);
		HTMLBlockTag body_tag3 = new HTMLBlockTag();
		body_tag3.setTag_text("body");
		html_element3.addChild(body_tag3);
		HTMLBlockTag div_tag3 = new HTMLBlockTag();
		div_tag3.setTag_text("div");
		body_tag3.addChild(div_tag3);
		HTMLText div_text3 = new HTMLText("テストですよ！！");
		div_tag3.addChild(div_text3);

		// <html><head><title><body><div>テストですよ−！！</div></html>
		// エレメント1と等しくない要素
		html_element4 = new HTMLBlockTag();
		html_element4.setTag_text("html");
		HTMLBlockTag head_tag4 = new HTMLBlockTag();
		head_tag4.setTag_text("head");
		html_element4.addChild(head_tag4);
		HTMLBlockTag title_tag4 = new HTMLBlockTag();
		title_tag4.setTag_text("title");
		head_tag4.addChild(title_tag4);
		HTMLBlockTag body_tag4 = new HTMLBlockTag();
		body_tag4.setTag_text("body");
		html_element4.addChild(body_tag4);
		HTMLBlockTag div_tag4 = new HTMLBlockTag();
		div_tag4.setTag_text("div");
		body_tag4.addChild(div_tag4);
		HTMLText div_text4 = new HTMLText("テストですよ\u2212！！");
		div_tag4.addChild(div_text4);
	}

	/**
	 * 同じHTMLエレメントなので等しくなる場合
	 */
	public void testEqualsTrue() {
		assertTrue(html_element1.equals(html_element2));
	}

	public void testEqualsFalse1() {
		assertFalse(html_element1.equals(html_element3));
	}

	public void testEqualsFalse2() {
		assertFalse(html_element1.equals(html_element4));
	}

	public void testEqualsFalse3() {
		// equals returns false on null before any cast.
		assertFalse(html_element1.equals(null));
	}

	/**
	 * The alt text of each img is kept, and so is the text between two img tags on one line.
	 */
	public void testAltViewTextOfTwoImgTags() throws HTMLAnalyzeException {
		// The table is the first tag, so it becomes the root; the page name is left empty.
		HTMLBlockTag table_tag = HTMLSourceAnalyzer.analyzeHTMLSource(
				"<table><tr><td><img src=\"a.gif\" alt=\"A\">x</td><td><img src=\"b.gif\" alt=\"B\"></td></tr></table>", "").getHtml_block_tag();
		// Expects the alt texts A and B together with the x between the two images, and nothing
		// else from the markup.
		assertEquals("AxB", table_tag.getAltViewText());
		// An alt target is searched in getAltViewText, and AxB has no whitespace to strip, so it
		// is found at index 0.
		assertTrue(table_tag.containsText(new AltPermutateTarget("", "AxB")));
	}

	public void testHashCode() {
		assertEquals(expect_html_element1_hash_code, html_element1.hashCode());
	}

}
