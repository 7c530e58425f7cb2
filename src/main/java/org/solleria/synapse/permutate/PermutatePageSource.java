/*
 * Base for page sources that each declare a public PERMUTATE_TARGETS array of targets, keyed by an
 * HTML file name or by a regex over file names. The array is read by reflection and put into a map
 * that is built on first lookup. Lookups try the exact name first, then each key as a pattern.
 * Subclasses build the page text in the five-argument getPageSource; the four-argument form passes
 * in the text last stored through setOld_page_source, so that setter is meant to run first.
 */
package org.solleria.synapse.permutate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.solleria.synapse.SaveSynapseInfo;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.analyze.HTMLElement;
import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

public abstract class PermutatePageSource extends HTMLElement {

    /**
     * Built once by setupPermutateTargetsMap; maps each target's file name to that target, and
     * every key also serves as a regex in lookups.
     */
    private Map permutate_targets_map;
    protected String old_page_source;

    /**
     * An exact key hit wins, so a name registered verbatim such as "test_case_A" never reaches the
     * regex pass. Returns null when neither an exact key nor any pattern matches.
     */
    public PermutateTarget getPermutateTargetText(String html_file_name) throws PermutatePageSourceException {
        if (permutate_targets_map == null) {
            setupPermutateTargetsMap();
        }
        PermutateTarget permutateTarget = (PermutateTarget) permutate_targets_map.get(html_file_name);
        if (permutateTarget == null) {
            permutateTarget = getPermutateTargetTextRegex(html_file_name);
        }
        return permutateTarget;
    }

    /**
     * Pattern.matches needs the whole name to match, so a key "test_case_.*" matches "test_case_D"
     * but a key "case" does not. HashMap iteration order is unspecified, so when several patterns
     * match, which target comes back is not fixed.
     */
    private PermutateTarget getPermutateTargetTextRegex(String html_file_name) {
        for(Iterator permutate_targets_key = permutate_targets_map.keySet().iterator(); permutate_targets_key.hasNext(); ) {
            String now_key = (String) permutate_targets_key.next();
            if (Pattern.matches(now_key, html_file_name)) {
                return (PermutateTarget) permutate_targets_map.get(now_key);
            }
        }
        return null;
    }

    /**
     * If two targets in the array share a file name, the later one replaces the earlier one in the
     * map.
     */
    private void setupPermutateTargetsMap() throws PermutatePageSourceException {
        if (permutate_targets_map == null) {
            permutate_targets_map = new HashMap();
            PermutateTarget[] permutate_targets = getPermutateTargets();
            for (int i = 0; i < permutate_targets.length; i++) {
                permutate_targets_map.put(permutate_targets[i].getHtml_file_name(), permutate_targets[i]);
            }
        }
    }

    public String getOld_page_source() {
        return old_page_source;
    }

    /**
     * When the save flag is on, the text is passed to SaveSynapseInfo with this class name and the
     * page name before it is stored.
     */
    public void setOld_page_source(String old_page_source, String html_page_name) {
        if (SynapseParameter.isSAVE_SELECT_TEXT_FLAG()) {
            SaveSynapseInfo.savePPSInfo(old_page_source, this.getClass().getName(), html_page_name);
        } 
        this.old_page_source = old_page_source;
    }

    public String getPageSource(FormData form_data, SessionData session_data,
            CookieData cookie_data, ServerInfo server_info) throws PermutatePageSourceException {
        return getPageSource(form_data, session_data, cookie_data, server_info, old_page_source);
    }

    public abstract String getPageSource(FormData form_data, SessionData session_data,
            CookieData cookie_data, ServerInfo server_info, String old_page_source) throws PermutatePageSourceException;

    /**
     * getField finds only public fields, static ones included, and get ignores the instance for a
     * static field. A subclass's TextPermutateTarget[] passes the cast because Java arrays are
     * covariant. Each reflection failure, such as a missing field, is rethrown as
     * PermutatePageSourceException.
     */
    public PermutateTarget[] getPermutateTargets() throws PermutatePageSourceException {
        try {
            return (PermutateTarget[]) this.getClass().getField("PERMUTATE_TARGETS").get(this);
        } catch (IllegalArgumentException e) {
            throw new PermutatePageSourceException(e);
        } catch (SecurityException e) {
            throw new PermutatePageSourceException(e);
        } catch (IllegalAccessException e) {
            throw new PermutatePageSourceException(e);
        } catch (NoSuchFieldException e) {
            throw new PermutatePageSourceException(e);
        }
    }

    /**
     * Gives the class name in braces, e.g.
     * "{org.solleria.synapse.permutate.PermutatePageSourceForTest1}", which is what the manager's
     * debug log prints for each match.
     */
    public String toString() {
        return new StringBuffer("{").append(getClass().getName()).append("}").toString();
    }

    /**
     * Equal when the stored page texts match and each key in this object's target map resolves to
     * an equal target in the other; keys held only by the other object are not checked. The map is
     * iterated directly, so it must already have been built by an earlier lookup on this object.
     */
    public boolean equals(Object other_object) {
        if (!(other_object instanceof PermutatePageSource)) {
            return false;
        }
        PermutatePageSource target_permutate_page_source = (PermutatePageSource) other_object;
        if(!old_page_source.equals(target_permutate_page_source.getOld_page_source())) {
            return false;
        }
        for (Iterator this_permutate_targets_iterator = permutate_targets_map.keySet().iterator(); this_permutate_targets_iterator.hasNext();) {
            Object now_this_html_file_name = this_permutate_targets_iterator.next();
            if (!(now_this_html_file_name instanceof String)) {
                return false;
            }
            String now_this_html_file_name_string = (String) now_this_html_file_name;
            try {
                if (!getPermutateTargetText(now_this_html_file_name_string).equals(
                        target_permutate_page_source.getPermutateTargetText(now_this_html_file_name_string))) {
                    return false;
                }
            } catch (PermutatePageSourceException e) {
                // A lookup failure on either side counts as not equal rather than propagating.
                return false;
            }
        }
        return true;
    }
}
