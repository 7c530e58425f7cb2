/*
 * Represents one HTML element as a tree node. tag_text holds everything between the start tag's
 * angle brackets, tag_name holds the bare name used for the end tag, and child_elements holds the
 * text and nested block children in order. toString rebuilds the markup from start tag, children
 * and end tag, and the view-text methods strip that markup so containsText can search it. equals,
 * hashCode and getDynamicHTMLElement all recurse through the children.
 */
package org.solleria.synapse.analyze;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.solleria.synapse.permutate.AltPermutateTarget;
import org.solleria.synapse.permutate.DynamicHTMLDocument;
import org.solleria.synapse.permutate.PermutateTarget;
import org.solleria.synapse.permutate.TextPermutateTarget;
import org.solleria.synapse.permutate.inject.HTMLSourceUtil;

/**
 * ブロックタグ要素を定義します。
 * 
 */
public class HTMLBlockTag extends HTMLElement {

	/** タグ名称 */
	private String tag_name;

	/** タグテキスト */
	private String tag_text;

	/** HTMLタグの子エレメント */
	private List child_elements = new Vector();

	public HTMLBlockTag() {
	}

	/**
	 * このタグの子要素にHTMLエレメントを追加します
	 * 
	 * @param html_element
	 *            追加するエレメント
	 */
	public void addChild(HTMLElement html_element) {
		child_elements.add(html_element);
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public List getChild_elements() {
		return child_elements;
	}

	public String getTag_text() {
		return tag_text;
	}

	public void setTag_text(String tag_text) {
		this.tag_text = tag_text;
	}

	/**
	 * Sums the children's hash codes recursively and adds 1 for this node, so tag_text and
	 * tag_name never affect the result. A tag with no children gives 1, and a tag holding one such
	 * tag gives 2.
	 */
	public int hashCode() {
		int hash_code = 0;

		// 子エレメントのハッシュコードを足し込み
		Iterator child_iterator = child_elements.iterator();
		while (child_iterator.hasNext()) {
			HTMLElement now_element = (HTMLElement) child_iterator.next();
			hash_code += now_element.hashCode();
		}
		// このタグ自身の分として1を足す
		hash_code++;

		return hash_code;
	}

	/**
	 * Two block tags are equal when their tag_text strings match and their child lists match
	 * element by element in order; tag_name is never compared.
	 */
	public boolean equals(Object compare_object) {
		if (compare_object == null) {
			return false;
		}
		if (compare_object instanceof HTMLBlockTag) {

			HTMLBlockTag this_block_tag = this;
			HTMLBlockTag target_block_tag = (HTMLBlockTag) compare_object;

			// タグテキストで比較する
			if (!this_block_tag.getTag_text().equals(
					target_block_tag.getTag_text())) {
				return false;
			}

			// このタグの子要素が等しいか比較する
			List this_html_element_list = this_block_tag.getChild_elements();
			List target_html_element_list = target_block_tag
					.getChild_elements();

			// 数が合うかチェック
			if (this_html_element_list.size() != target_html_element_list.size()) {
				return false;
			}

			// 要素そのものが等しいかをチェック
			Iterator this_children_iterator = this_html_element_list.iterator();
			Iterator target_children_iterator = target_html_element_list
					.iterator();
			// The sizes already match here, so advancing the target iterator alongside this one
			// cannot run past its end; each pair is compared by its own equals, recursing into
			// nested block tags.
			while (this_children_iterator.hasNext()) {
				HTMLElement now_this_child = (HTMLElement) this_children_iterator
						.next();
				HTMLElement now_target_child = (HTMLElement) target_children_iterator
						.next();

				if (!now_this_child.equals(now_target_child)) {
					return false;
				}
			}

			return true;

		}
		return false;
	}

	public String toString() {
		StringBuffer this_to_string = new StringBuffer();
		// 親になるヘッダタグを追加
		this_to_string.append(getStartTag());

		// 子要素を足し込む
		Iterator child_iterator = child_elements.iterator();
		while (child_iterator.hasNext()) {
			HTMLElement now_child_element = (HTMLElement) child_iterator.next();
			this_to_string.append(now_child_element);
		}

		// ターミネータを追加
		this_to_string.append(getEndTag());

		return this_to_string.toString();
	}

	/**
	 * このHTMLエレメントタグの開始タグ部分を文字列で返します
	 * 
	 * @return 開始タグのテキスト
	 */
	public String getStartTag() {
		return new StringBuffer("<").append(tag_text).append(">").toString();
	}

	/**
	 * このHTMLエレメントタグの終了タグ部分を文字列で返します
	 * 
	 * @return 終了タグのテキスト
	 */
	public String getEndTag() {
		// Built from tag_name rather than tag_text, so a start tag such as div id="first" still
		// closes as </div>.
		return new StringBuffer("</").append(tag_name).append(">").toString();
	}

	/**
	 * このHTMLエレメントのテキストのみを返します
	 * 
	 * @return HTMLタグを排除したテキスト
	 */
	public String getViewText() {
		return HTMLSourceUtil.removeTagSource(toString());
	}

	/**
	 * このHTMLエレメントのサブテキストを含めたテキストのみを返します
	 * 
	 * @return HTMLタグを排除したサブテキストを含めたテキスト
	 */
	public String getAltViewText() {
		return HTMLSourceUtil.removeTagSourceIncludeAlt(toString());
	}

	/**
	 * このHTMLブロックタグのテキストが解析テキストを含むか判定します。 TODO まだ迷走中
	 * 
	 * @param permutate_target
	 *            含むか調べる解析テキスト
	 * @return 含むならtrue
	 */
	public boolean containsText(PermutateTarget permutate_target) {
		// Whitespace is removed only from the target's text before the substring search. A text
		// target is searched in getViewText, an alt target in getAltViewText, and any other target
		// gives false.
		if (permutate_target instanceof TextPermutateTarget) {
			if (getViewText().indexOf(
					permutate_target.getHtml_text().replaceAll("\\s", "")) > -1) {
				return true;
			} else {
				return false;
			}
		} else if (permutate_target instanceof AltPermutateTarget) {
			if (getAltViewText().indexOf(
					permutate_target.getHtml_text().replaceAll("\\s", "")) > -1) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * このエレメントの子要素の中に存在するエレメントを新しいエレメントに交換します
	 * 
	 * @param old_element
	 *            交換される元エレメント
	 * @param new_element
	 *            交換後のエレメント
	 */
	public void replaceChild(HTMLElement old_element, HTMLElement new_element) {
		// 元エレメントの位置を取得して削除
		int element_position = child_elements.indexOf(old_element);
		// indexOf and remove both use equals, so the first structurally equal child is found and
		// removed, and the new element goes in at that index. If no child matches, the index is -1
		// and the insert throws an index-out-of-bounds exception.
		child_elements.remove(old_element);

		// 元エレメントと同じ位置に新しいエレメントを挿入する
		child_elements.add(element_position, new_element);
	}

	/**
	 * このエレメントを任意のHTMLタグを含めた動的なエレメントで置き換えます
	 * 
	 * @param dynamic_html_document
	 *            このエレメントを追加する動的HTMLエレメント
	 */
	public void getDynamicHTMLElement(
			DynamicHTMLDocument dynamic_html_document) {
		// このエレメントのスタートタグを追加
		dynamic_html_document.addPermutateElement(getStartTag());

		// 子要素がブロックタグかどうかで処理を切り替え
		Iterator child_elements_iterator = child_elements.iterator();
		// Block children recurse so their start tag, children and end tag fall between this tag's
		// own start and end in the flat sequence. Other children are passed on as the element
		// objects themselves.
		while (child_elements_iterator.hasNext()) {
			Object now_child_element = child_elements_iterator.next();

			if (now_child_element instanceof HTMLBlockTag) {
				// スタートおよびエンドタグを挟み込む
				HTMLBlockTag now_child_block_tag = (HTMLBlockTag) now_child_element;
				now_child_block_tag.getDynamicHTMLElement(dynamic_html_document);
			} else {
				dynamic_html_document.addPermutateElement(now_child_element);
			}
		}

		// エンドタグを追加
		dynamic_html_document.addPermutateElement(getEndTag());
	}

}
