/*
 * Test page junction at priority 3. Under regex matching, its single ".*" target matches every
 * page name, yet doPageJunction always declines and changes nothing, so it never takes a request.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class Test3PageJunction extends PageJunction {
	public static final int PAGE_JUNCTION_PRIORITY = 3;
	public static final PageJunctionTarget[] PAGE_JUNCTION_TARGETS = {
		new PageJunctionTarget( ".*" )
	};

	public boolean doPageJunction(FormData form_data, SessionData session_data, CookieData cookie_data,
		ServerInfo server_info) {
		return false;
	}
}
