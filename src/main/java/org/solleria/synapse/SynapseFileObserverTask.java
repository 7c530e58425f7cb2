/*
 * Runs on each timer tick: it checks the HTML and class files, reloads the HTML sources when HTML
 * changed, and reloads the PPS and PJ sources when class files changed. It rebuilds the dynamic
 * HTML documents after either reload. The listed checked exceptions are logged as warnings instead
 * of being thrown, so a failed pass does not end the timer thread.
 */
package org.solleria.synapse;

import java.io.IOException;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.solleria.synapse.analyze.HTMLAnalyzeException;
import org.solleria.synapse.analyze.HTMLSourceManager;
import org.solleria.synapse.junction.PageJunctionException;
import org.solleria.synapse.junction.PageJunctionManager;
import org.solleria.synapse.permutate.DynamicHTMLDocumentManager;
import org.solleria.synapse.permutate.PermutatePageSourceException;
import org.solleria.synapse.permutate.PermutatePageSourceManager;

public class SynapseFileObserverTask extends TimerTask {

    private static Logger logger = Logger.getLogger("DppRun");

    public void run() {
        if (logger.isDebugEnabled()) {
            logger.debug("Check class and html.");
        }
        try {
            // Both checks run before any reload, so both baselines are refreshed in the same pass;
            // if the HTML check throws, the class check is skipped for this tick.
            boolean html_check_result = SynapseFileObservar.checkHTMLFileTimestamp();
            boolean pps_pj_check_result = SynapseFileObservar.checkClassFiles();

            // The check has already updated its baseline, so if a reload below fails, later ticks
            // see no change and do not retry it until the files change again.
            if (html_check_result) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Reload HTML...");
                }
                HTMLSourceManager.setupHtmlSource();
            }
            if (pps_pj_check_result) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Reload PPS and PJ...");
                }
                PermutatePageSourceManager.setupPermutatePageSource();
                PageJunctionManager.setupPageJunction();
            }

            if (html_check_result || pps_pj_check_result) {
                // Runs after the HTML and class reloads, so it works from the sources just loaded.
                DynamicHTMLDocumentManager.setUp();
            }
        } catch (SynapseSetupException e) {
            logger.warn("DPPFileObserverTask error.", e);
        } catch (HTMLAnalyzeException e) {
            logger.warn("DPPFileObserverTask error.", e);
        } catch (IOException e) {
            logger.warn("DPPFileObserverTask error.", e);
        } catch (PermutatePageSourceException e) {
            logger.warn("DPPFileObserverTask error.", e);
        } catch (PageJunctionException e) {
            logger.warn("DPPFileObserverTask error.", e);
        }
    }

}
