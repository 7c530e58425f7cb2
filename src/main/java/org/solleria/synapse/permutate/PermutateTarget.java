/*
 * Pairs an HTML file name, which lookups use as an exact key or a regex, with a text; equality
 * compares both strings.
 */
package org.solleria.synapse.permutate;

public class PermutateTarget {

    private String html_file_name;
    private String html_text;

    public PermutateTarget(String html_file_name, String html_text) {
        this.html_file_name = html_file_name;
        this.html_text = html_text;
    }

    public String getHtml_file_name() {
        return html_file_name;
    }

    public void setHtml_file_name(String html_file_name) {
        this.html_file_name = html_file_name;
    }

    public String getHtml_text() {
        return html_text;
    }

    public void setHtml_text(String html_text) {
        this.html_text = html_text;
    }

    public boolean equals(Object other_object) {
        if (!(other_object instanceof PermutateTarget)) {
            return false;
        }
        PermutateTarget compare_permutate_target = (PermutateTarget) other_object;
        if (html_file_name.equals(compare_permutate_target.getHtml_file_name()) && 
                html_text.equals(compare_permutate_target.getHtml_text())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the same value for every instance, which stays consistent with equals because equal
     * targets always get equal hashes.
     */
    public int hashCode() {
        // FIXME ちゃんと実装が必要か？
        return 1;
    }

}
