/*
 * Test page junction at priority 3 for "generate_page_test". When generate_parameter is
 * "gp_subfolder_index", it sets the next page to "subfolder/gp_index.html" and returns true.
 * Otherwise it returns false.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test5PageJunction extends PageJunction {
	public static final int PAGE_JUNCTION_PRIORITY = 3;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = {
		new PageJunctionTarget("generate_page_test")
	};

	public boolean doPageJunction(FormData form_data, SessionData session_data, CookieData cookie_data, ServerInfo server_info) {
		String gp_parameter = form_data.getParameter("generate_parameter");
		// Test4PageJunction handles "gp_index" on the same page, so each parameter value selects
		// one junction.
		if (gp_parameter.equals("gp_subfolder_index")) {
			server_info.setNext_page_url("subfolder/gp_index.html");
			return true;
		}

		return false;
	}

}
