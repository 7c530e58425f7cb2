/*
 * Copies cookies between the servlet API and CookieData: getCookieData reads each request cookie's
 * name, value, max age, domain and path into a OneCookie, and setCookieData turns each stored
 * OneCookie back into a response cookie.
 */
package org.solleria.synapse.http;

import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieDataManager {
	public static CookieData getCookieData(HttpServletRequest request) {
		CookieData cookie_data=new CookieData();
		Cookie[] cookies=request.getCookies();
		// getCookies returns null when the request sent no cookies, so an empty CookieData is
		// returned rather than looping.
		if (cookies==null) {
			return cookie_data;
		}
		for (int i=0;i<cookies.length;i++) {
			OneCookie one_cookie=new OneCookie();
			one_cookie.setName(cookies[i].getName());
			one_cookie.setMax_age(cookies[i].getMaxAge());
			one_cookie.setDomain(cookies[i].getDomain());
			one_cookie.setPath(cookies[i].getPath());
			one_cookie.setValue(cookies[i].getValue());
			// Two request cookies with the same name leave only the later one, since CookieData
			// keys by name.
			cookie_data.addCookie(one_cookie);
		}
		return cookie_data;
	}

	public static void setCookieData(HttpServletResponse response,CookieData cookie_data) {
		if (cookie_data==null) {
			return;
		}
		Iterator cookie_data_iterator=cookie_data.getCookieDataIterator();
		while (cookie_data_iterator.hasNext()) {
			OneCookie now_one_cookie=(OneCookie)cookie_data_iterator.next();
			Cookie now_cookie=new Cookie(now_one_cookie.getName(),now_one_cookie.getValue());
			now_cookie.setMaxAge(now_one_cookie.getMax_age());
			if (now_one_cookie.getDomain()!=null) { 
				now_cookie.setDomain(now_one_cookie.getDomain());
			}
			if (now_one_cookie.getPath()!=null) {
				now_cookie.setPath(now_one_cookie.getPath());
			}
			response.addCookie(now_cookie);
		}
	}
}
