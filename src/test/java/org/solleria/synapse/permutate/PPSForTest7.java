/*
 * A test page source for the no-replacement case, whose target なし is absent from test_source.html.
 * It returns its own class name whatever arguments it gets.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PPSForTest7 extends PermutatePageSource {

	public static final TextPermutateTarget[] PERMUTATE_TARGETS = new TextPermutateTarget[]{
			new TextPermutateTarget("test_source.html", "なし")
	};

	public String getPageSource(FormData form_data, SessionData session_data, CookieData cookie_data,
			ServerInfo server_info, String old_page_source) {
		return "PPSForTest7";
	}

}
