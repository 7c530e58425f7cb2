/*
 * A test page source that targets the text 昨日は in test_source.html and always returns its own
 * class name, so injection results are easy to compare.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PPSForTest4 extends PermutatePageSource {

	public static final TextPermutateTarget[] PERMUTATE_TARGETS = new TextPermutateTarget[]{
			new TextPermutateTarget("test_source.html", "昨日は")
	};

	public String getPageSource(FormData form_data, SessionData session_data, CookieData cookie_data,
			ServerInfo server_info, String old_page_source) {
		return "PPSForTest4";
	}

}
