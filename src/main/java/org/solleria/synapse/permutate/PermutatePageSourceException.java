/*
 * Checked exception for page-source failures, optionally wrapping a cause such as a reflection
 * error.
 */
package org.solleria.synapse.permutate;

public class PermutatePageSourceException extends Exception {

    private static final long serialVersionUID = -1007495874120810688L;

    public PermutatePageSourceException(){
        super();
    }

    public PermutatePageSourceException(Exception e){
        super(e);
    }

}
