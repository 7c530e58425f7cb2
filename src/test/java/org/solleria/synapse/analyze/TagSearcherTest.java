/*
 * Checks TagSearcher on one small page: a body holding text, a div with an attribute and a
 * self-closing img, and a second div that contains a nested div. setUp joins the pieces with no
 * whitespace, so each expected string is built from the same pieces. The test calls nextTag three
 * times and checks name, tag text, and before, inner and after text for body, the first div and
 * the outer second div. Each assert helper runs right after its nextTag, because the searcher
 * reports only the most recent tag.
 */
package org.solleria.synapse.analyze;

import junit.framework.TestCase;

public class TagSearcherTest extends TestCase{

	private String test_source;
	
	
	protected void setUp() throws Exception {
		StringBuffer test_source_string_buffer;
		
		test_source_string_buffer = new StringBuffer();

		test_source_string_buffer.append("<body>");
		test_source_string_buffer.append("あああ");
		test_source_string_buffer.append("<div id=\"first\">");
		test_source_string_buffer.append("いいい");
		// The opening-tag pattern does not match this self-closing img, so it is never returned by
		// nextTag.
		test_source_string_buffer.append("<img src=\"\"/>");
		test_source_string_buffer.append("</div>");
		test_source_string_buffer.append("ううう");
		test_source_string_buffer.append("<div>");
		test_source_string_buffer.append("えええ");
		// The nested div makes the outer div's closing-tag search go one level deep before it
		// accepts the later '</div>'.
		test_source_string_buffer.append("<div>おおお</div>");
		test_source_string_buffer.append("かかか");
		test_source_string_buffer.append("</div>");
		test_source_string_buffer.append("ききき");
		test_source_string_buffer.append("</body>");

		test_source = test_source_string_buffer.toString();
		
		
	}
	
	
	/**
	 * Matches come in source order: body, the first div, the outer second div, then the inner div,
	 * which is not checked here.
	 */
	public void testTagSearcher() throws HTMLAnalyzeException {
		TagSearcher tag_searcher;
		
		tag_searcher = new TagSearcher(test_source);
		
		assertTrue(tag_searcher.nextTag());
		assertBodyTagSearcher(tag_searcher);
		assertTrue(tag_searcher.nextTag());
		assertDiv1TagSearcher(tag_searcher);
		assertTrue(tag_searcher.nextTag());
		assertDiv2TagSearcher(tag_searcher);
		
	}
	
	
	
	private void assertBodyTagSearcher(TagSearcher tag_searcher) throws HTMLAnalyzeException{
		String expect_tag_name;
		String expect_tag_text;
		StringBuffer expect_before_text;
		StringBuffer expect_inner_text;
		StringBuffer expect_after_text;
		
	
		expect_tag_name = "body";
		// The tag text equals the name when the tag has no attributes.
		expect_tag_text = "body";
		// Before and after text are empty because body opens at index 0 and its closing tag ends
		// the source.
		expect_before_text = new StringBuffer();
		expect_inner_text = new StringBuffer();

		// The inner text covers everything between '<body>' and '</body>', nested tags included.
		expect_inner_text.append("あああ");
		expect_inner_text.append("<div id=\"first\">");
		expect_inner_text.append("いいい");
		expect_inner_text.append("<img src=\"\"/>");
		expect_inner_text.append("</div>");
		expect_inner_text.append("ううう");
		expect_inner_text.append("<div>");
		expect_inner_text.append("えええ");
		expect_inner_text.append("<div>おおお</div>");
		expect_inner_text.append("かかか");
		expect_inner_text.append("</div>");
		expect_inner_text.append("ききき");

		expect_after_text = new StringBuffer();
		
		assertEquals(expect_tag_name, tag_searcher.getTagName());
		assertEquals(expect_tag_text, tag_searcher.getTagText());
		assertEquals(expect_before_text.toString(), tag_searcher.getNowBeforeText());
		assertEquals(expect_inner_text.toString(), tag_searcher.getNowInnerText());
		assertEquals(expect_after_text.toString(), tag_searcher.getNowAfterText());
	}
		
	private void assertDiv1TagSearcher(TagSearcher tag_searcher) throws HTMLAnalyzeException{
		String expect_tag_name;
		String expect_tag_text;
		StringBuffer expect_before_text;
		StringBuffer expect_inner_text;
		StringBuffer expect_after_text;
		
		expect_tag_name = "div";
		// The tag text keeps the attributes and quotes, while the name stops at the first space.
		expect_tag_text = "div id=\"first\"";
		expect_before_text = new StringBuffer();
		// The before text includes the body's opening tag because it runs from index 0.
		expect_before_text.append("<body>");
		expect_before_text.append("あああ");
		expect_inner_text = new StringBuffer();
		expect_inner_text.append("いいい");
		// The img stays in the inner text, since the match is the first '</div>' after the opening
		// tag.
		expect_inner_text.append("<img src=\"\"/>");
		expect_after_text = new StringBuffer();
		// The after text runs from just past this '</div>' to the end, so it includes the later
		// divs and '</body>'.
		expect_after_text.append("ううう");
		expect_after_text.append("<div>");
		expect_after_text.append("えええ");
		expect_after_text.append("<div>おおお</div>");
		expect_after_text.append("かかか");
		expect_after_text.append("</div>");
		expect_after_text.append("ききき");
		expect_after_text.append("</body>");
		
		assertEquals(expect_tag_name, tag_searcher.getTagName());
		assertEquals(expect_tag_text, tag_searcher.getTagText());
		assertEquals(expect_before_text.toString(), tag_searcher.getNowBeforeText());
		assertEquals(expect_inner_text.toString(), tag_searcher.getNowInnerText());
		assertEquals(expect_after_text.toString(), tag_searcher.getNowAfterText());
	}
	
	private void assertDiv2TagSearcher(TagSearcher tag_searcher) throws HTMLAnalyzeException{
		String expect_tag_name;
		String expect_tag_text;
		StringBuffer expect_before_text;
		StringBuffer expect_inner_text;
		StringBuffer expect_after_text;
		
		// Same name as the first div but found as a separate tag, with tag text 'div' because it
		// has no attributes.
		expect_tag_name = "div";
		expect_tag_text = "div";
		expect_before_text = new StringBuffer();
		expect_before_text.append("<body>");
		expect_before_text.append("あああ");
		expect_before_text.append("<div id=\"first\">");
		expect_before_text.append("いいい");
		expect_before_text.append("<img src=\"\"/>");
		expect_before_text.append("</div>");
		expect_before_text.append("ううう");
		
		expect_inner_text = new StringBuffer();
		expect_inner_text.append("えええ");
		// The whole nested div is inner text, which shows the search passed the inner '</div>' at
		// level 1 and stopped at the outer one.
		expect_inner_text.append("<div>おおお</div>");
		expect_inner_text.append("かかか");
		expect_after_text = new StringBuffer();
		// Only the text after the outer '</div>' remains, ending with the body's closing tag.
		expect_after_text.append("ききき");
		expect_after_text.append("</body>");
		
		assertEquals(expect_tag_name, tag_searcher.getTagName());
		assertEquals(expect_tag_text, tag_searcher.getTagText());
		assertEquals(expect_before_text.toString(), tag_searcher.getNowBeforeText());
		assertEquals(expect_inner_text.toString(), tag_searcher.getNowInnerText());
		assertEquals(expect_after_text.toString(), tag_searcher.getNowAfterText());
	}
}
