/*
 * Caches a DynamicHTMLDocument for each page name in a shared static map and renders page HTML for
 * requests. setUp creates the map. When INITIAL_SETUP is on, it also builds a document for every
 * HTML source by injecting that source's permutate page sources. getPageSource looks up the cache,
 * running setUp on first use, builds and caches a missing page on demand, and returns null for
 * pages that have no HTML document.
 */
package org.solleria.synapse.permutate;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.synapse.analyze.HTMLAnalyzeException;
import org.solleria.synapse.analyze.HTMLDocument;
import org.solleria.synapse.analyze.HTMLSourceManager;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.permutate.inject.InjectPermutate;

public class DynamicHTMLDocumentManager {
	private static Logger logger = Logger.getLogger("DppSetup");
	/**
	 * The map stays null until setUp runs; getDynamicHTMLDocument uses that null to trigger setup.
	 */
	private static volatile Map dynamic_documents_map;

	public static void setUp() throws SynapseSetupException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		// Map is rebuilt empty on each call; pages are preloaded only when INITIAL_SETUP is on,
		// otherwise they are built lazily by getPageSource. It is synchronized, as requests add to it.
		dynamic_documents_map = Collections.synchronizedMap(new HashMap());
		if (SynapseParameter.isINITIAL_SETUP()) {
			List html_source_list = HTMLSourceManager.getHTMLSources();
			Iterator html_source_iterator = html_source_list.iterator();
			while (html_source_iterator.hasNext()) {
				HTMLDocument now_html_document = (HTMLDocument) html_source_iterator.next();
				// Page sources are looked up by the same file name that later keys the cache
				// entry.
				List now_pps_list = PermutatePageSourceManager.getPermutatePageSources(now_html_document.getHtml_file_name());

				// The guard skips building the message when debug logging is off.
				if (logger.isDebugEnabled()) {
					StringBuffer log_message = new StringBuffer();
					log_message.append("Get pps for ").append(now_html_document.getHtml_file_name()).append(" is ").append(now_pps_list).append(".");
					logger.debug(log_message);
				}

				DynamicHTMLDocument now_dynamic_html_document = InjectPermutate.injectPermutate(now_html_document, now_pps_list);
				dynamic_documents_map.put(now_html_document.getHtml_file_name(), now_dynamic_html_document);
				if (logger.isDebugEnabled()) {
					StringBuffer log_message = new StringBuffer();
					log_message.append("Load dynamic_html_document[").append(now_html_document.getHtml_file_name()).append("]");
					logger.debug(log_message);
				}
			}
		}
	}

	protected static DynamicHTMLDocument getDynamicHTMLDocument(String page_name) throws SynapseSetupException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		if (dynamic_documents_map == null) {
			setUp();
		}
		// This returns null for pages not yet cached, which getPageSource treats as a cache miss.
		return (DynamicHTMLDocument) dynamic_documents_map.get(page_name);
	}

	public static String getPageSource(String page_name, RequestWrapper request_wrapper) throws SynapseSetupException, PermutatePageSourceException, HTMLAnalyzeException, IOException {
		DynamicHTMLDocument dynamic_html_document = getDynamicHTMLDocument(page_name);
		if (dynamic_html_document == null) {
			// On a miss the page is built from its HTML source now instead of at setup.
			HTMLDocument html_document = HTMLSourceManager.getHTMLDocument(page_name);
			if (html_document != null) {
				dynamic_html_document = InjectPermutate.injectPermutate(html_document, PermutatePageSourceManager.getPermutatePageSources(page_name));
                
				if (logger.isDebugEnabled()) {
					StringBuffer log_message = new StringBuffer();
					log_message.append("Load dynamic_html_document[").append(page_name).append("]");
					logger.debug(log_message);
				}
	
				// 只有可以正確生成net page才會加入dynamic_html_manager
				if (dynamic_html_document != null) {
					// Caching means later requests for this page skip the injection step.
					dynamic_documents_map.put(page_name, dynamic_html_document);
				}
			}
		}

		// 有些page不存在本來就是會有的現像
		return (dynamic_html_document != null) ? dynamic_html_document.generateHTMLSource(request_wrapper) : null;
	} 
}
