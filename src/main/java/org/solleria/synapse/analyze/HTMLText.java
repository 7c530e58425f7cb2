/*
 * Wraps one run of plain text as an HTMLElement; two instances are equal when their strings are
 * equal, and toString returns the string unchanged.
 */
package org.solleria.synapse.analyze;

/*-----------------------------------------------------------------------------------------
 * HTMLText
 * 
 * 単なるテキストを表すHTMLElement
 *-----------------------------------------------------------------------------------------*/
public class HTMLText extends HTMLElement{
	private String html_text;
	
	public HTMLText(String html_text){
		this.html_text = html_text;
	}
	
	public String getHtml_text() {
		return html_text;
	}
	
	public void setHtml_text(String html_text) {
		this.html_text = html_text;
	}

	
	/**
	 * Every instance hashes to 1, which keeps hashCode consistent with equals whatever the text
	 * is.
	 */
	public int hashCode(){
		return 1;
	}

	public boolean equals(Object compare_object) {
		boolean result;
		
		result = true;
		
		if(compare_object == null){
			result = false;
		}
		else{
			if(compare_object instanceof HTMLText){
				HTMLText this_html_text	= this;
				HTMLText target_html_text	= (HTMLText)compare_object;
				
				// A null text on this side throws NullPointerException, while a null text on the
				// other side only gives false.
				if(!this_html_text.getHtml_text().equals(target_html_text.getHtml_text())){
					result = false;
				}
			}
			else{
				result = false;
			}				
		}
		return result;
	}
	
	public String toString(){
		return html_text;
	}


}
