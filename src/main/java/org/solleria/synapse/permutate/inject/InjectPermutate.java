/*
 * Injects permutable page sources into a parsed HTML document. For each source in list order, it
 * finds the deepest block tag whose text contains that source's target and replaces that block in
 * its parent with the source itself. injectPermutate loops over the sources and returns the
 * document's dynamic form, while injectOnePermutate walks down the block tree recursively. Every
 * source works on the same block tree, so later sources search a tree already changed by earlier
 * replacements.
 */
package org.solleria.synapse.permutate.inject;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.solleria.synapse.SaveSynapseInfo;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.analyze.HTMLBlockTag;
import org.solleria.synapse.analyze.HTMLDocument;
import org.solleria.synapse.permutate.DynamicHTMLDocument;
import org.solleria.synapse.permutate.PermutatePageSource;
import org.solleria.synapse.permutate.PermutatePageSourceException;
import org.solleria.synapse.permutate.PermutateTarget;

public class InjectPermutate {

    private static final Logger logger = Logger.getLogger("InjectPPS");
    private static final Logger logger_ll = Logger.getLogger("LoadLog");

    //permutate_page_source -> html_blockを構築
    public static DynamicHTMLDocument injectPermutate(HTMLDocument html_document, List permutate_page_sources) throws PermutatePageSourceException{
        if(logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("Now inject [").append(html_document.getHtml_file_name()).append("]").toString());
        }
        // When the save flag is set, the view text is saved before any source is injected.
        if(SynapseParameter.isSAVE_SELECT_TEXT_FLAG()) {
            SaveSynapseInfo.saveViewText(html_document);
        }
        // A null list injects nothing, and the document's dynamic form is still returned.
        if(permutate_page_sources != null) {
            Iterator permutate_page_sources_iterator = permutate_page_sources.iterator();
            while(permutate_page_sources_iterator.hasNext()) {
                PermutatePageSource now_permutate_page_source = (PermutatePageSource) permutate_page_sources_iterator.next();
                if(logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer("Now inject PPS [").append(now_permutate_page_source.getClass().getName()).append("]").toString());
                }
                // Recursion starts at the root block with no parent.
                injectOnePermutate(html_document.getHtml_block_tag(), now_permutate_page_source, now_permutate_page_source.getPermutateTargetText(html_document.getHtml_file_name()), null, html_document.getHtml_file_name());
                if(logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer("Inject result [").append(html_document.getHtml_file_name()).append("].\n").append(html_document.getHtml_block_tag().getViewText()));
                }
            }
        }
        return html_document.getDynamicHTMLDocument();
    }

    private static void injectOnePermutate(HTMLBlockTag html_block_tag, PermutatePageSource permutate_page_source, PermutateTarget permutate_target, HTMLBlockTag parent_block_tag, String html_document_name) {
        if(logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("Now view_text (").append(permutate_target.getHtml_text()).append(")[").append(html_block_tag.getViewText()).append("]."));
        }        
        // A block that does not contain the target ends the search with no change.
        if(html_block_tag.containsText(permutate_target)) {
            List now_child_elements_list = html_block_tag.getChild_elements();
            for(int i=0;i<now_child_elements_list.size();i++) {
                Object now_child_element = now_child_elements_list.get(i);
                if(now_child_element instanceof HTMLBlockTag) {
                    if(((HTMLBlockTag) now_child_element).containsText(permutate_target)) {
                        injectOnePermutate((HTMLBlockTag) now_child_element, permutate_page_source, permutate_target, html_block_tag, html_document_name);
                        // Only the first child that contains the target is followed; later
                        // children that also match are not visited.
                        return;
                    }
                }
            }
            // No child contains the target, so this block is the deepest match; the root has no
            // parent and so is never replaced.
            if(parent_block_tag != null) {
                if(logger_ll.isDebugEnabled()) {
                    logger_ll.debug(new StringBuffer("InjectPPS [").append(html_document_name).append("][").append(permutate_page_source).append("]."));
                }
                // The block's markup is recorded before replaceChild swaps it out of the parent.
                permutate_page_source.setOld_page_source(html_block_tag.toString(), html_document_name);
                parent_block_tag.replaceChild(html_block_tag, permutate_page_source);
            }
        }
    }
}
