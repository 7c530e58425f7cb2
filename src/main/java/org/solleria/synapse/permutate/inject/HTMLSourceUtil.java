/*
 * Strips HTML down to its visible text with regular expressions; one variant first swaps each img
 * tag that has an alt attribute for its alt value, then strips the rest.
 */
package org.solleria.synapse.permutate.inject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLSourceUtil {

    //単純にbuffer内のHTMLタグを削除する。
    public static String removeTagSource(String html_source) {
        // Whitespace is dropped before tags, so spaces between words are lost too: "<p>a b</p>"
        // becomes "ab".
        return html_source.replaceAll("\\s", "").replaceAll("<.*?>", "");
    }

    //alt付きのimgタグを対象に、imgタグにあるalt文字列を出力するようにして、その後単純にHTMLを削除する。
    public static String removeTagSourceIncludeAlt(String html_source) {
        StringBuffer remove_img_string_buffer = new StringBuffer();
        // now_index marks where copying resumes after the last img match; tail_html_source stays
        // the whole input when no tag matches.
        int now_index = 0;
        String tail_html_source = html_source;
        // "[^>]*" keeps each match inside one img tag.
        Pattern img_pattern = Pattern.compile("<(img|IMG)[^>]*(alt|ALT).*?>");
        Matcher img_matcher = img_pattern.matcher(html_source);
        Pattern alt_pattern = Pattern.compile("(alt|ALT)=\".*?\"");
        while(img_matcher.find()) {
            remove_img_string_buffer.append(html_source.substring(now_index, img_matcher.start()));
            String img_tag_source = html_source.substring(img_matcher.start(), img_matcher.end());
            Matcher alt_matcher = alt_pattern.matcher(img_tag_source);
            if(alt_matcher.find()) {
                String alt_string = img_tag_source.substring(alt_matcher.start(), alt_matcher.end());
                // Only the text between the quotes is kept, so 'x<img alt="cat">y' gives "xcat"
                // here and "xcaty" once the tail is added.
                remove_img_string_buffer.append(alt_string.substring(alt_string.indexOf("\"") + 1, alt_string.lastIndexOf("\"")));
            }
            now_index = img_matcher.end();
            tail_html_source = html_source.substring(img_matcher.end());
        }
        remove_img_string_buffer.append(tail_html_source);
        return removeTagSource(remove_img_string_buffer.toString());
    }

}
