/*
 * Test page junction at priority 1 for "index", "contents/index" and "navigator/index". When the
 * form parameter test_do is "do_in_test1", it sets the next page URL to its own class name and
 * reports that it handled the request. Any other value returns false.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test1PageJunction extends PageJunction {
	public static final int PAGE_JUNCTION_PRIORITY = 1;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = { new PageJunctionTarget("index"),
			new PageJunctionTarget("contents/index"), new PageJunctionTarget("navigator/index") };

	public boolean doPageJunction(FormData form_data, SessionData session_data,
		CookieData cookie_data, ServerInfo server_info) {
		String test_do = form_data.getParameter("test_do");
		// "do_in_test2" and "all_skip" are left for other junctions, such as Test2PageJunction.
		if (test_do.equals("do_in_test1")) {
			// 將這個class那掉
			server_info.setNext_page_url(getClass().getName());
			return true;
		} else if (test_do.equals("do_in_test2") || test_do.equals("all_skip")) {
			// 不做事
			return false;
		} else {
			return false;
		}
	}
}
