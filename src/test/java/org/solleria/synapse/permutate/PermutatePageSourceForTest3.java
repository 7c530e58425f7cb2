/*
 * Test page source for "test_case_A", "test_case_C" and "test_case_D". It is the second source the
 * manager test expects for "test_case_A".
 */
package org.solleria.synapse.permutate;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public class PermutatePageSourceForTest3 extends PermutatePageSource {

    public static final TextPermutateTarget[] PERMUTATE_TARGETS = {
        new TextPermutateTarget("test_case_A",  ""),
        new TextPermutateTarget("test_case_C",  ""),
        new TextPermutateTarget("test_case_D",  "")
    };

    public String getPageSource(FormData form_data, SessionData session_data,
            CookieData cookie_data, ServerInfo server_info,
            String old_page_source) {
        // Returns null, since the manager test only checks which classes a lookup returns.
        return null;
    }

}
