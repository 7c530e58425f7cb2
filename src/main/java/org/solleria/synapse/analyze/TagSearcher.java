/*
 * Walks a source string from the front and stops at each opening tag that has a balancing closing
 * tag of the same name. At each stop it reports the tag's name, the tag text, and the text before
 * it, inside it and after its closing tag. nextTag advances a shared Matcher and builds a
 * ParseInfo for each hit. ParseInfo reads the matcher's current position and scans forward for the
 * closing tag, counting nested tags of the same name. An unclosed tag makes ParseInfo throw and is
 * skipped, and the getters report the last successful nextTag, so nextTag must return true before
 * they are called.
 */
package org.solleria.synapse.analyze;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*-----------------------------------------------------------------------------------------
 * TagSearcher
 * 
 * HTMLソースの先頭から開始タグを順に探し、
 * 対応する閉じタグまでの前後・内側のテキストを取得する
 * [* 閉じタグが見つからないタグは読み飛ばす]
 *-----------------------------------------------------------------------------------------*/
public class TagSearcher{
	/**
	 * Shared with ParseInfo, which reads its start and end for the opening tag's indices, so those
	 * indices follow the latest find.
	 */
	private Matcher matcher = null;
	private String html_source;
	
	/**
	 * Stays null until nextTag first succeeds.
	 */
	private ParseInfo now_search_info = null;
	
	public TagSearcher(String html_source){

		// Matches opening tags only, one-letter tags such as <p> included. It skips closing tags
		// ("</"), comments and declarations ("<!"), and self-closing tags ending in "/".
		Pattern open_tag_pattern = Pattern.compile("<[^/!]([^<>]*[^/])?>");
		matcher = open_tag_pattern.matcher(html_source);
		this.html_source = html_source;
	}
	
	/*-----------------------------------------------------------------------------------------
	 * nextTag
	 * 
	 * 仕様
	 * findするたびに新しくParseinfoのインスタンスを生成する
	 * そしてParseInfo側でエラー判定を行ってエラーの場合は次に進める
	 * これにより不正なタグは読み飛ばされる
	 *-----------------------------------------------------------------------------------------*/
	public boolean nextTag(){
		// Each find continues after the previous match, so tags nested inside a reported tag are
		// reached later in source order.
		while(matcher.find()){
			try {
				now_search_info = new ParseInfo();
				return true;
			} catch (HTMLAnalyzeException e) {}
		}
		return false;
	}

	public String getTagName(){
		return now_search_info.getNowTagName();
	}
	
	public String getTagText(){
		return now_search_info.getNowTagText();
	}
	
	/**
	 * Runs from index 0, so it includes every earlier tag and text.
	 */
	public String getNowBeforeText(){
		return html_source.substring(0, now_search_info.getOpenTagStartIndex());
	}
	
	public String getNowAfterText() throws HTMLAnalyzeException{
		return html_source.substring(now_search_info.getCloseTagEndIndex());
	}

	/**
	 * Runs from just after the opening tag's '>' up to the '<' of its closing tag.
	 */
	public String getNowInnerText() throws HTMLAnalyzeException{
		return html_source.substring(now_search_info.getOpenTagEndIndex(), now_search_info.getCloseTagStartIndex());
	}
	
	/**
	 * Inner class that reads the enclosing searcher's html_source and matcher.
	 */
	class ParseInfo{
		private String now_tag_name;
		private String now_tag_text;
		/**
		 * The value -1 means not yet computed. Either getter fills both values on first use.
		 */
		private int now_close_tag_start_index = -1;
		private int now_close_tag_end_index = -1;
		
		public ParseInfo() throws HTMLAnalyzeException{
			// Drops the '<' and '>' of the match, so '<div id="first">' gives 'div id="first"'.
			now_tag_text = html_source.substring(matcher.start() + 1, matcher.end() - 1);
			// The name is everything before the first space, here 'div'.
			now_tag_name = now_tag_text.split(" ")[0];

			/*-----------------------------------------------------------------------------
			 * ここからタグ構文のチェックを行う。
			 * </***>の閉じタグが見つからなかったらチェック失敗にする
			 * -----------------------------------------------------------------------------*/
			now_close_tag_start_index = getCloseTagStartIndex();
			// The previous call has already set both indices, so this returns the stored end
			// without scanning again.
			now_close_tag_end_index = getCloseTagEndIndex();
			
		}
		
		public int getOpenTagStartIndex(){
			return matcher.start();
		}

		public int getOpenTagEndIndex(){
			return matcher.end();
		}

		public String getNowTagName(){
			return now_tag_name;
		}
		
		public String getNowTagText(){
			return now_tag_text;
		}
		
		public int getCloseTagStartIndex() throws HTMLAnalyzeException{
			if(now_close_tag_start_index == -1){
				setupCloseTagInfo();
			}
			return now_close_tag_start_index;
		}

		public int getCloseTagEndIndex() throws HTMLAnalyzeException{
			if(now_close_tag_end_index == -1){
				setupCloseTagInfo();
			}
			return now_close_tag_end_index;
		}
		
		
		/**
		 * Alternates between the next same-name opening tag and the next closing tag. An opening
		 * tag seen first adds one level, a closing tag seen first removes one, and the closing tag
		 * met at level 0 is the match. For 'えええ<div>おおお</div>かかか</div>', the inner <div> raises
		 * the level to 1, its </div> brings it back to 0, and the last </div> is chosen.
		 */
		private void setupCloseTagInfo() throws HTMLAnalyzeException{
			int now_same_tag_count = 0;
			int now_scan_index = getOpenTagEndIndex();
			// Matches '<', the quoted name, then either '>' directly or whitespace and text up to
			// the first '>', so 'div' does not match '<divx>'.
			Pattern now_pattern = Pattern.compile(new StringBuffer("<").append(Pattern.quote(getNowTagName())).append("(\\s.*?)?>").toString());
			Matcher now_matcher = now_pattern.matcher(html_source);
			
			while(true){
				int now_open_tag_index;
				int now_close_tag_index;
				now_matcher.reset();			
				if(now_matcher.find(now_scan_index)){
					now_open_tag_index = now_matcher.start();
				}
				else{
					now_open_tag_index = -1;
				}
				
				// This is a plain search for the exact text '</name>'.
				now_close_tag_index = html_source.indexOf(new StringBuffer("</").append(now_tag_name).append(">").toString(),now_scan_index);
				
				// No closing tag is left at any level. The exception reaches nextTag, which skips
				// this tag.
				if(now_close_tag_index == -1){
					throw new HTMLAnalyzeException();
				}
				
				if(now_open_tag_index == -1 || now_close_tag_index < now_open_tag_index){
					if(now_same_tag_count == 0){
						setCloseTagInfo(now_close_tag_index);
						break;
					}
					else{
						now_same_tag_count--;
						// This closing tag belongs to a nested same-name tag, so the scan resumes
						// just after it.
						now_scan_index = now_close_tag_index + getNowCloseTagLength();
					}
				}
				else if(now_open_tag_index < now_close_tag_index){
					now_same_tag_count++;
					// Resume past the nested opening tag so the next find does not return it
					// again.
					now_scan_index = now_matcher.end();
					continue;
				}
			}
		}
		
		private void setCloseTagInfo(int searche_result_close_tag_start_index){
			now_close_tag_start_index = searche_result_close_tag_start_index;
			now_close_tag_end_index = now_close_tag_start_index + getNowCloseTagLength();	
		}
		
		private int getNowCloseTagLength(){
			// '</' and '>' add 3 characters, so 'div' gives 6, the length of '</div>'.
			return now_tag_name.length() + 3;
		}
	}

	
}
