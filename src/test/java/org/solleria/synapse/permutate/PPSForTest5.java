/*
 * A test page source whose target 太郎確 spans two table cells in test_source.html. It returns its
 * own class name whatever arguments it gets.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PPSForTest5 extends PermutatePageSource {

	public static final TextPermutateTarget[] PERMUTATE_TARGETS = new TextPermutateTarget[]{
			new TextPermutateTarget("test_source.html", "太郎確")
	};

	public String getPageSource(FormData form_data, SessionData session_data, CookieData cookie_data,
			ServerInfo server_info, String old_page_source) {
		return "PPSForTest5";
	}

}
