/*
 * Test page junction at priority 1 for "generate_page_test". When generate_parameter is
 * "gp_index", it sets the next page to "gp_index.html" and returns true. Otherwise it returns
 * false, leaving the request to the other junctions on that page.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test4PageJunction extends PageJunction {
	/**
	 * This shares priority 1 with Test1PageJunction but targets a different page.
	 */
	public static final int PAGE_JUNCTION_PRIORITY = 1;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = {
		new PageJunctionTarget("generate_page_test")
	};

	public boolean doPageJunction(FormData form_data, SessionData session_data, CookieData cookie_data, ServerInfo server_info) {
		String gp_test_parameter = form_data.getParameter("generate_parameter");
		if (gp_test_parameter.equals("gp_index")) {
			server_info.setNext_page_url("gp_index.html");
			return true;
		}

		return false;
	}

}
