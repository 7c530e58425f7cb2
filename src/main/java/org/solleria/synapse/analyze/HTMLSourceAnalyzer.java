/*
 * Builds an HTMLDocument tree from HTML source by splitting it around tags found by TagSearcher.
 * The first tag becomes the root and the text before it becomes the doctype. Each later segment
 * splits into the text before the next tag, that tag's inner text and the text after it, and each
 * part is parsed recursively. A segment with no tag becomes one HTMLText child.
 */
package org.solleria.synapse.analyze;

/**
 * HTMLソースの分析器。 分析の流れを制御させます。
 * 
 */
public class HTMLSourceAnalyzer {
	/**
	 * HTMLソースを解析してツリー構造にします。
	 * 
	 * @param html_source
	 *            タグ構造を解析するHTMLソース
	 * @param page_name
	 *            対象となるHTMLファイル名
	 * @return ツリーにしたテキスト構造。タグが見つからない場合はnull
	 * @throws HTMLAnalyzeException
	 *             HTML内にループまたは構造違反が合った場合に発生
	 */
	public static HTMLDocument analyzeHTMLSource(String html_source,
			String page_name) throws HTMLAnalyzeException {
		HTMLDocument html_document = new HTMLDocument();
		html_document.setHtml_file_name(page_name);
		
		TagSearcher tag_searcher = new TagSearcher(html_source);

		// 最初のタグが見つかるまでDoctypeの解析
		if (tag_searcher.nextTag()) {
			// Doctypeを設定する
			html_document.setDoctype_string(tag_searcher.getNowBeforeText());

			// HTMLを解析するループを実行する
			HTMLBlockTag block_tag = new HTMLBlockTag();
			block_tag.setTag_name(tag_searcher.getTagName());
			block_tag.setTag_text(tag_searcher.getTagText());

			// このタグを保存する
			html_document.setHtml_block_tag(block_tag);

			// ループ分析を行う
			analyzeHTMLSourceLoop(tag_searcher.getNowInnerText(), block_tag);

			return html_document;
		}

		// A source with no tag at all gives null instead of a document, so callers must check for
		// it.
		return null;
	}

	/**
	 * HTMLソースをタグを元に分析します。
	 * 
	 * @param html_source
	 *            解析するHTMLソース
	 * @param parent_block_tag
	 *            NOWエレメントの親ブロックタグ
	 * @throws HTMLAnalyzeException
	 *             TODO 収集する例外をつきとめる
	 */
	private static void analyzeHTMLSourceLoop(String html_source,
			HTMLBlockTag parent_block_tag) throws HTMLAnalyzeException {
		TagSearcher tag_searcher = new TagSearcher(html_source);

		if (tag_searcher.nextTag()) {
			// まだ深い階層が存在するなら再帰処理

			// 新しくブロックタグを登録
			HTMLBlockTag block_tag = new HTMLBlockTag();
			// The before-text is parsed into the parent before this block is added, and the
			// after-text after it, which keeps children in source order: for aaa<div>bbb</div>ccc
			// the parent gets aaa, then the div holding bbb, then ccc.
			block_tag.setTag_name(tag_searcher.getTagName());
			block_tag.setTag_text(tag_searcher.getTagText());

			// タグの前の文字列を親に登録
			analyzeHTMLSourceLoop(tag_searcher.getNowBeforeText(),
					parent_block_tag);

			// タグの内部文字列を子に登録（再帰処理で分析）
			analyzeHTMLSourceLoop(tag_searcher.getNowInnerText(), block_tag);

			// ブロックタグを登録
			parent_block_tag.addChild(block_tag);

			// タグの後ろの文字列を親に登録
			analyzeHTMLSourceLoop(tag_searcher.getNowAfterText(),
					parent_block_tag);

		} else {
			// これより深い階層がない場合はHTMLTextでこの文字列を登録して再帰終了
			parent_block_tag.addChild(new HTMLText(html_source));
		}
	}

}
