/*
 * Turns a requested page name into finished HTML in two stages. First the page junction step runs
 * with the request wrapper. Then the dynamic document manager composes whatever next page URL the
 * wrapper's server info holds into the returned source. Both stages share the wrapper, so the URL
 * must be read after the junction call.
 */
package org.solleria.synapse;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.solleria.synapse.analyze.HTMLAnalyzeException;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.junction.PageJunctionException;
import org.solleria.synapse.junction.PageJunctionManager;
import org.solleria.synapse.junction.PageJunctionTargetException;
import org.solleria.synapse.permutate.DynamicHTMLDocumentManager;
import org.solleria.synapse.permutate.PermutatePageSourceException;

/**
 * DSPの実行クラス.
 */
public class GeneratePage {
	
	/**
	 * Uses the same logger name as SaveSynapseInfo, so both classes write through one log4j
	 * logger.
	 */
	private static Logger logger = Logger.getLogger("DppRun");

	/**
	 * Request_PageからPageSourceを作成するためのメインメソッド.
	 * @param request_page_name Request_Page
	 * @param request_wrapper リクエスト情報
	 * @return ページソース
	 */
	public static String getPageSource(String request_page_name, RequestWrapper request_wrapper) throws SynapseSetupException, PageJunctionTargetException, PageJunctionException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		PageJunctionManager.doPageJunctions(request_page_name, request_wrapper);
		String return_html_path = request_wrapper.getServerInfo().getNext_page_url();
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("Return html path [").append(return_html_path).append("].").toString());
		}
		// A null URL means there is nothing to compose, so the caller gets null instead of a page.
		if (return_html_path == null) {
			// 合成処理をせずに終了
			return null;
		}
		return DynamicHTMLDocumentManager.getPageSource(return_html_path, request_wrapper);
	}

}
