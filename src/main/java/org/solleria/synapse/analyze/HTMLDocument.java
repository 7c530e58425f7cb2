/*
 * Holds one parsed page: the doctype text found before the first tag, the root block tag, and the
 * file name with path separators turned into '/'. toString, equals, hashCode and
 * getDynamicHTMLDocument all read the root, so it has to be set first. The file name takes no part
 * in equality.
 */
package org.solleria.synapse.analyze;

import java.io.File;

import org.solleria.synapse.permutate.DynamicHTMLDocument;

/**
 * HTMLドキュメント全体の定義です
 * 
 */
public class HTMLDocument {

	/** HTMLファイルの名前 */
	private String html_file_name;

	/** HTMLのDOCTYPE */
	private String doctype_string;

	/** HTML部分のブロックタグ */
	private HTMLBlockTag html_block_tag;

	public String getDoctype_string() {
		return doctype_string;
	}

	public void setDoctype_string(String doctype_string) {
		this.doctype_string = doctype_string;
	}

	public HTMLBlockTag getHtml_block_tag() {
		return html_block_tag;
	}

	public void setHtml_block_tag(HTMLBlockTag html_block_tag) {
		this.html_block_tag = html_block_tag;
	}

	public String toString() {
		return new StringBuffer().append(doctype_string).append(html_block_tag)
				.toString();
	}

	public int hashCode() {
		// Taken from the root alone, which stays consistent with equals because equal documents
		// have equal roots.
		return html_block_tag.hashCode() + 1;
	}

	public boolean equals(Object compare_object) {
		if (!(compare_object instanceof HTMLDocument)) {
			return false;
		}

		HTMLDocument compare_html_document = (HTMLDocument) compare_object;

		// doctypeが同じかどうかで比較
		if (!this.doctype_string.equals(compare_html_document
				.getDoctype_string())) {
			return false;
		}

		// ブロックタグが同じかどうかで比較
		if (!this.html_block_tag.equals(compare_html_document
				.getHtml_block_tag())) {
			return false;
		}

		return true;
	}

	/**
	 * HTMLファイル名を取得します。
	 * 
	 * @return HTMLファイル名
	 */
	public String getHtml_file_name() {
		return html_file_name;
	}

	/**
	 * HTMLファイル名を設定します。 パスの区切り文字はLinuxスタイルに統一されます。
	 * 
	 * @param html_file_name
	 *            設定するHTMLファイル名
	 */
	public void setHtml_file_name(String html_file_name) {
		// Windowsだとパスの区切り文字は"\\"を使用するので"/"に統一する
		if (File.separator.equals("\\")) {
			// The pattern matches one literal backslash, so sub\top.html becomes sub/top.html.
			html_file_name = html_file_name.replaceAll("\\\\", "/");
		}
		this.html_file_name = html_file_name;
	}

	/**
	 * このHTMLドキュメントを動的HTMLドキュメントに変換します。
	 * 
	 * @return このHTMLドキュメントの情報を持つ動的HTMLエレメント
	 */
	public DynamicHTMLDocument getDynamicHTMLDocument() {
		DynamicHTMLDocument dynamic_html_document = new DynamicHTMLDocument();

		// Doctypeを追加
		dynamic_html_document.addPermutateElement(doctype_string);

		// HTMLエレメントを動的HTMLエレメントに置き換えていく
		html_block_tag.getDynamicHTMLElement(dynamic_html_document);

		return dynamic_html_document;
	}

}
