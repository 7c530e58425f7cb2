/*
 * The test page sources declare their target arrays with this type.
 */
package org.solleria.synapse.permutate;

public class TextPermutateTarget extends PermutateTarget {

    public TextPermutateTarget(String html_file_name, String html_text) {
        super(html_file_name, html_text);
    }

}
