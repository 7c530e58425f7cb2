/*
 * Test page junction at priority 2 for "navigator/index", which it shares with Test1PageJunction,
 * and for "blog/index". It takes the request only when test_do is "do_in_test2", sending the next
 * page to its own class name. Otherwise it returns false.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test2PageJunction extends PageJunction {
	public static final int PAGE_JUNCTION_PRIORITY = 2;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = { new PageJunctionTarget("navigator/index"),
			new PageJunctionTarget("blog/index") };

	public boolean doPageJunction(FormData form_data, SessionData session_data,
		CookieData cookie_data, ServerInfo server_info) {
		String test_do = form_data.getParameter("test_do");
		if (test_do.equals("do_in_test2")) {
			// 將這個class那掉
			server_info.setNext_page_url(getClass().getName());
			return true;
		} else {
			return false;
		}
	}
}
