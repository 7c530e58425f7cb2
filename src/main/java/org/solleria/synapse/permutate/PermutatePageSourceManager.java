/*
 * Keeps one static registry from target file names or patterns to the page sources that declare
 * them, built from the classes loaded under the configured root user class location. A lookup
 * returns the sources whose key equals the location, then those whose key matches it as a regex,
 * and builds the registry on first use. Both public methods synchronize on the class, so a lookup
 * never sees a half-built registry.
 */
package org.solleria.synapse.permutate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;

public class PermutatePageSourceManager {

    private static Logger logger_ll = Logger.getLogger("LoadLog");
    /**
     * Values are Vectors of page sources; the field stays null until the first setup.
     */
    private static Map html_loc_and_pps_map;

    /**
     * Replaces the whole registry with a fresh map, so calling this again drops earlier
     * registrations. Lookups wait while it runs.
     */
    public static synchronized void setupPermutatePageSource() throws PermutatePageSourceException, SynapseSetupException {
        html_loc_and_pps_map = new HashMap();
        List all_permutate_page_sources = PPSClassLoader.loadPPSClasses(SynapseParameter.getROOT_USER_CLASS_LOCATION());
        // Each loaded page source is registered under the file name of every one of its targets.
        for(Iterator all_pps_iterator = all_permutate_page_sources.iterator(); all_pps_iterator.hasNext(); ) {
            addPermutatePageSource((PermutatePageSource) all_pps_iterator.next());
        }
        saveLog();
    }

    /**
     * Builds a new Vector on each call, so callers may change it without touching the registry
     * lists, though the page-source objects in it are shared. Exact matches come first, then regex
     * matches in HashMap order.
     */
    public static synchronized List getPermutatePageSources( 
            String html_source_location) throws PermutatePageSourceException, SynapseSetupException {
        if (html_loc_and_pps_map == null) {
            setupPermutatePageSource();
        }
        List return_pps_list = new Vector();
        List full_match_pps = (List) html_loc_and_pps_map.get(html_source_location);
        if (full_match_pps != null) {
            return_pps_list.addAll(full_match_pps);
        }
        return_pps_list.addAll(getPermutatePageSourcesByRegex(html_source_location));
        if (logger_ll.isDebugEnabled()) {
            logger_ll.debug(
                    new StringBuffer("PPSManager log [")
                    .append(html_source_location).append("][")
                    .append(return_pps_list).append("]."));
        }
        return return_pps_list;
    }

    private static List getPermutatePageSourcesByRegex(String html_source_location) {
        List return_pps_list = new Vector();
        for (Iterator pps_map_keys = html_loc_and_pps_map.keySet().iterator(); pps_map_keys.hasNext(); ) {
            String now_key = (String) pps_map_keys.next();
            // Skipping the exact key keeps its sources from being added a second time, since
            // "test_case_A" also matches itself as a pattern.
            if (!html_source_location.equals(now_key) && 
                    Pattern.matches(now_key, html_source_location)) {
                List add_pps = (List) html_loc_and_pps_map.get(now_key);
                return_pps_list.addAll(add_pps);
            }
        }
        return return_pps_list;
    }

    /**
     * A source with two targets of the same file name is added to that name's list twice.
     */
    private static void addPermutatePageSource(PermutatePageSource permutate_page_source) throws PermutatePageSourceException {
        PermutateTarget[] permutate_targets = permutate_page_source.getPermutateTargets();
        for (int i = 0; i < permutate_targets.length; i++) {
            String now_target_page_location = permutate_targets[i].getHtml_file_name();
            Object now_target_ppc_object = html_loc_and_pps_map.get(now_target_page_location);
            List now_target_ppc_list;
            if (now_target_ppc_object == null) {
                now_target_ppc_list = new Vector();
                html_loc_and_pps_map.put(now_target_page_location, now_target_ppc_list);
            } else {
                now_target_ppc_list = (List) now_target_ppc_object;
            }
            now_target_ppc_list.add(permutate_page_source);
        }
    }

    /**
     * Writes each key followed by the class names of its sources, and only when debug logging is
     * on for the LoadLog logger.
     */
    private static void saveLog() {
        if (logger_ll.isDebugEnabled()) {
            logger_ll.debug("PPS Load log.\n");
            for(Iterator pps_key_ite = html_loc_and_pps_map.keySet().iterator(); pps_key_ite.hasNext(); ) {
                String now_key = (String) pps_key_ite.next();
                logger_ll.debug(now_key);
                for(Iterator key_pps_ite = ((List) html_loc_and_pps_map.get(now_key)).iterator(); key_pps_ite.hasNext(); ) {
                    logger_ll.debug(
                            new StringBuffer()
                            .append(",")
                            .append(key_pps_ite.next().getClass().getName())
                            .append("\n"));
                }
            }
            logger_ll.debug("\n");
        }
    }

}
