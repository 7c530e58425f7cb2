/*
 * Wraps the cause of a failure raised by a request interceptor.
 */
package org.solleria.synapse;

public class SynapseInterceptorException extends Exception {

    private static final long serialVersionUID = 1L;

    public SynapseInterceptorException(Throwable e) {
        super(e);
    }

}
