package org.solleria.synapse.junction;

/**
 * DPP Java implementation for JavaDeveloper.<br>
 */
public class PageJunctionException extends Exception
{
    private static final long serialVersionUID = 1232224402985385932L;
    
    /**
     * Carries no message or cause, so callers cannot tell which lookup failed.
     */
    public PageJunctionException()
    {
        /* Do nothing. */
    }
    
    /**
     * Const method.
     *
     * @param cause Cause filed.
     */
    public PageJunctionException( Throwable cause )
    {
        super( cause );
    }
}
