/*
 * Detached map of session attributes: adding under an existing key replaces its value, and getKeys
 * iterates over the current keys.
 */
package org.solleria.synapse.http;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SessionData {
	private Map attribute_map=new HashMap();
	public void addAttribute(String key,Object value) {
		attribute_map.put(key, value);
	}
	public Object getAttribute(String key) {
		return attribute_map.get(key);
	}
	public void removeAttribute(String key) {
		attribute_map.remove(key);
	}
	public Iterator getKeys() {
		return attribute_map.keySet().iterator();
	}
}
