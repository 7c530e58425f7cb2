/*
 * Holds facts about the current request: its URI, the application's file-system root and a
 * next-page URL, plus a free-form map of extra values keyed by any object.
 */
package org.solleria.synapse.http;

import java.util.HashMap;
import java.util.Map;

public class ServerInfo {
	private String request_url;
	private String application_root_location;
	private String next_page_url;
	private Map internal_data=new HashMap();
	
	/**
	 * Returns the map itself, so changes made through it show up in getData.
	 */
	public Map getInternal_data() {
		return internal_data;
	}
	public void setInternal_data(Map internal_data) {
		this.internal_data = internal_data;
	}
	public String getNext_page_url() {
		return next_page_url;
	}
	public void setNext_page_url(String next_page_url) {
		this.next_page_url = next_page_url;
	}
	public String getApplication_root_location() {
		return application_root_location;
	}
	public void setApplication_root_location(String application_root_location) {
		this.application_root_location = application_root_location;
	}
	public String getRequest_url() {
		return request_url;
	}
	public void setRequest_url(String request_url) {
		this.request_url = request_url;
	}
	/**
	 * Putting a key that is already present replaces its earlier value.
	 */
	public void addData(Object key,Object add_data) {
		internal_data.put(key, add_data);
	}
	public Object getData(Object key) {
		return internal_data.get(key);
	}
	
}
