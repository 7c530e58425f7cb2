/*
 * Marks a failed framework setup, such as a missing folder location, and carries no message or
 * cause.
 */
package org.solleria.synapse;

public class SynapseSetupException extends Exception {

    private static final long serialVersionUID = -1251372710794886926L;

}
