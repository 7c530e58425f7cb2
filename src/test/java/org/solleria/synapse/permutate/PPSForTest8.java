/*
 * A page source aimed at text in gp_index.html rather than the test page. It ignores every
 * argument, returns one fixed string, and is among the classes PPSClassLoaderTest expects.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PPSForTest8 extends PermutatePageSource {

	public static final TextPermutateTarget[] PERMUTATE_TARGETS = new TextPermutateTarget[]{
			new TextPermutateTarget("gp_index.html", "太郎確かに！！まさる")
	};
	
	public String getPageSource(FormData form_data, SessionData session_data, CookieData cookie_data,
			ServerInfo server_info, String old_page_source) {

		return "PPS8を通過しました。";
	}

}
