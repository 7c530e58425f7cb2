/*
 * Holds one cookie's name, value, max age, domain and path in plain fields, with a getter and
 * setter for each; nothing is checked, so max_age stays 0 and the strings stay null until set.
 */
package org.solleria.synapse.http;

/**
 * One cookie as CookieDataManager copies it between the servlet Cookie and CookieData.
 */
public class OneCookie {
	private String name;
	private String value;
	private int max_age;
	private String domain;
	private String path;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public int getMax_age() {
		return max_age;
	}
	public void setMax_age(int max_age) {
		this.max_age = max_age;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
