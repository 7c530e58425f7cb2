/*
 * Holds cookies keyed by name; adding one whose name is already present replaces the earlier
 * entry, and the iterator walks the kept cookies.
 */
package org.solleria.synapse.http;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieData {
	private Map cookie_map=new HashMap();
	public void addCookie(OneCookie one_cookie) {
		cookie_map.put(one_cookie.getName(), one_cookie);
	}
	public OneCookie getCookie(String cookie_name) {
		return (OneCookie)cookie_map.get(cookie_name);
	}
	public Iterator getCookieDataIterator() {
		return cookie_map.values().iterator();
	}
}
