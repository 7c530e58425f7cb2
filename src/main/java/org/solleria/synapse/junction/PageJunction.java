package org.solleria.synapse.junction;

import org.solleria.synapse.http.CookieData;
import org.solleria.synapse.http.FormData;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.http.ServerInfo;
import org.solleria.synapse.http.SessionData;

/**
 * DPP Java implementation for JavaDeveloper.<br> Super class of
 * page junction class.<br><br> DPP processes junction between html
 * templates and java object values. The junction proccess define
 * java class. And this super class, gives some function of juncction
 * class.
 */
public abstract class PageJunction
{
    /**
     * Page junction class define method.
     */
    public abstract boolean doPageJunction(FormData form_data,
                                           SessionData session_data,
                                           CookieData cookie_data,
                                           ServerInfo server_info ) throws PageJunctionException;
    
    /** Page junction class define method's caller. */
    protected boolean doPageJunction( RequestWrapper request_wrapper ) throws  PageJunctionException
    {
        // Delegates to the abstract four-argument form, handing it the form, session, cookie and
        // server data taken from the wrapper.
        return doPageJunction( request_wrapper.getFormData(),
                               request_wrapper.getSessionData(),
                               request_wrapper.getCookieData(),
                               request_wrapper.getServerInfo() );
    }
    
    /**
     * Get page junction targets.
     * By defined PageJunctionTarget array named
     * "PAGE_JUNCTION_TARGETS".
     *
     * @return Page junction target(s), array of PageJunctionTarget
     */
    public PageJunctionTarget[] getPageJunctionTargets() throws PageJunctionException 
    {
        PageJunctionTarget page_junction_targets[];
        try 
        {
            // getField finds only public fields, including inherited ones, so a subclass must
            // declare PAGE_JUNCTION_TARGETS as public or this throws. Because get is passed this,
            // the field may be static or an instance field.
            page_junction_targets = (PageJunctionTarget[])this.getClass().getField("PAGE_JUNCTION_TARGETS").get(this);
        }
        catch (IllegalArgumentException e) 
        {
            // Every reflection failure becomes a PageJunctionException with no message and no
            // cause, so the kind of failure is lost.
            throw new PageJunctionException();
        }
        catch (SecurityException e) 
        {
            throw new PageJunctionException();
        }
        catch (IllegalAccessException e) 
        {
            throw new PageJunctionException();
        }
        catch (NoSuchFieldException e) 
        {
            throw new PageJunctionException();
        }
        return page_junction_targets;
    }
    
    /**
     * Compile patterns of all page junction targets
     * defined in "PAGE_JUNCTION_TARGETS".
     *
     * @throws PageJunctionTargetException 
     */
    protected void setupPageJunctionTargets() throws PageJunctionException, PageJunctionTargetException 
    {
        // Each call reads the field again and compiles every target's pattern in place, so these
        // same target objects are later used for matching.
        PageJunctionTarget[] page_junction_targets = getPageJunctionTargets();
        for ( int i = 0; i < page_junction_targets.length; i++ )
        {
            page_junction_targets[i].compilePageJunctionPattern();
        }
    }
    
    /**
     * Check given name is target or not.<br>
     * This names are by defined array named
     * PAGE_JUNCTION_TARGETS
     *
     * @param request_page_name Check page name.
     *
     * @return If true, this PageJunction is target and false not.
     * @throws PageJunctionException 
     * @throws PageJunctionTargetException 
     */
    public boolean isTarget(String request_page_name) throws PageJunctionException, PageJunctionTargetException
    {
        PageJunctionTarget[] page_junction_targets = getPageJunctionTargets();
        for ( int i = 0; i < page_junction_targets.length; i++ )
        {
            // The first matching target ends the scan. A null or empty targets array means no page
            // is ever a target.
            if ( page_junction_targets[i].isTargetPageRegex(request_page_name) ) 
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Get this class's priority.
     *
     * @return Page junction priority as int.
     * @throws PageJunctionException 
     */
    public int getPageJunctionPriority() throws PageJunctionException
    {
        Integer page_junction_priority;
        try 
        {
            // The field must be public and hold an Integer, since the cast would fail on a Long.
            // If it holds null, intValue below throws NullPointerException, which is not caught
            // here.
            page_junction_priority = (Integer)this.getClass().getField("PAGE_JUNCTION_PRIORITY").get(this);
        }
        catch (IllegalArgumentException e) 
        {
            throw new PageJunctionException();
        }
        catch (SecurityException e) 
        {
            throw new PageJunctionException();
        }
        catch (IllegalAccessException e) 
        {
            throw new PageJunctionException();
        }
        catch (NoSuchFieldException e) 
        {
            throw new PageJunctionException();
        }
        return page_junction_priority.intValue();
    }
    
    /**
     * Compare this class and given class is same or not.
     *
     * @param another_object This param is compared method.
     *
     * @return If get object is same as this class, return true, not return false.
     */
    public boolean equals(Object another_object) 
    {
        String this_class_name = this.getClass().getName();
        // Two instances count as equal when their runtime class names match, whatever their state.
        // A null argument throws NullPointerException instead of returning false.
        String compare_class_name = another_object.getClass().getName();
        return this_class_name.equals(compare_class_name);
    }
    
    /**
     * Return this class hash cord. This value mean number
     * of target.
     *
     * @return How many count of process target
     */
    public int hashCode() 
    {
        try
        {
            // The hash is the number of targets, and a class whose targets cannot be read hashes
            // to -1. Instances of the same class read the same field, so equal objects get equal
            // hashes.
            return getPageJunctionTargets().length;
        }
        catch (PageJunctionException e)
        {
            return -1;
        }
    }
}
