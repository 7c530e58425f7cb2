/*
 * A page source whose target file name carries a directory part, subfolder/gp_index.html. It
 * returns one fixed string regardless of its arguments and is expected by PPSClassLoaderTest.
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PPSForTest9 extends PermutatePageSource {

	public static final TextPermutateTarget[] PERMUTATE_TARGETS = new TextPermutateTarget[]{
			new TextPermutateTarget("subfolder/gp_index.html", "さむかったー")
	};
	
	public String getPageSource(FormData form_data, SessionData session_data, CookieData cookie_data,
			ServerInfo server_info, String old_page_source) {

		return "楽しかったー";
	}

}
