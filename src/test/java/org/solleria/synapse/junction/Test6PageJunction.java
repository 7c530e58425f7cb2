/*
 * Test page junction at priority 3 for "generate_page_test". When generate_parameter is
 * "gp_nothing_html", it sets the next page to an HTML file under "subfolder/" and returns true.
 * Otherwise it returns false.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test6PageJunction extends PageJunction {
	public static final int PAGE_JUNCTION_PRIORITY = 3;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = {
		new PageJunctionTarget("generate_page_test")
	};

	public boolean doPageJunction(FormData form_data, SessionData session_data, CookieData cookie_data, ServerInfo server_info) {
		String gp_parameter = form_data.getParameter("generate_parameter");
		// The other junctions on this page do not claim this value, so this branch alone picks the
		// next page for it.
		if (gp_parameter.equals("gp_nothing_html")) {
			server_info.setNext_page_url("subfolder/fuck_gp_index.html");
			return true;
		}

		return false;
	}

}
