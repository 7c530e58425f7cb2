/*
 * Holds the result of one tag lookup: the tag name, the text before it, two int indices, the inner
 * text and the text after it. Each value is set and read through its own setter and getter. equals
 * compares all six values.
 */
package org.solleria.synapse.analyze;

public class TagGetterResult {
	private String tag_name;
	private String before_text;
	private int start_tag_index;
	private String inner_text;
	private int end_tag_index;
	private String after_text;

	public String getAfter_text() {
		return after_text;
	}
	
	public void setAfter_text(String after_text) {
		this.after_text = after_text;
	}
	
	public String getBefore_text() {
		return before_text;
	}
	
	public void setBefore_text(String before_text) {
		this.before_text = before_text;
	}
	
	public int getEnd_tag_index() {
		return end_tag_index;
	}
	
	public void setEnd_tag_index(int end_tag) {
		this.end_tag_index = end_tag;
	}
	
	public String getInner_text() {
		return inner_text;
	}
	
	public void setInner_text(String inner_text) {
		this.inner_text = inner_text;
	}
	
	public int getStart_tag_index() {
		return start_tag_index;
	}
	
	public void setStart_tag_index(int start_tag) {
		this.start_tag_index = start_tag;
	}
	
	public String getTag_name() {
		return tag_name;
	}
	
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}


	
	public boolean equals(Object compare_object) {
		// instanceof is false for null, so a null argument returns false here instead of throwing.
		if(!(compare_object instanceof TagGetterResult)){
			return false;
		}
		
		TagGetterResult target_tag_searcher_result = (TagGetterResult) compare_object;
		
		// equals is called on this object's own strings, so after_text, before_text, inner_text
		// and tag_name must all be set first or a NullPointerException follows. A null on the
		// other side only gives false.
		if(!after_text.equals(target_tag_searcher_result.getAfter_text())){
			return false;
		}
		
		if(!before_text.equals(target_tag_searcher_result.getBefore_text())){
			return false;
		}
		
		// The two ints are compared by value, and their defaults are 0 when never set.
		if(end_tag_index != target_tag_searcher_result.getEnd_tag_index()){
			return false;
		}
		
		if(!inner_text.equals(target_tag_searcher_result.getInner_text())){
			return false;
		}
		
		if(start_tag_index != target_tag_searcher_result.getStart_tag_index()){
			return false;
		}
		
		if(!tag_name.equals(target_tag_searcher_result.getTag_name())){
			return false;
		}
		
		return true;
	}

}
