package org.solleria.synapse.junction;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.synapse.http.RequestWrapper;

/**
 * Manage and get PageJunctionMap data.
 */
public class PageJunctionManager 
{
    /** Logger. */
    private static Logger logger = Logger.getLogger( "DppRun" );
    /**
     * A separate logger is used only for the load summary written by saveLog.
     */
    private static Logger logger_ll = Logger.getLogger( "LoadLog" );
    
    /** All page junction with target pages Map. */
    private static volatile PageJunctionMap page_junction_map = null;
    
    /**
     * Setup page junction map.
     *
     * @throws PageJunctionException 
     */
    public static void setupPageJunction() throws SynapseSetupException, PageJunctionException 
    {
        /** Create empty page junction map. */
        PageJunctionMap new_page_junction_map = new PageJunctionMap();
        
        /** Load all page junction class instances and add them into the new map. */
        PageJunction[] all_page_junctions = PageJunctionClassLoader.loadPageJunctionClasses();
        
        for ( int i = 0; i < all_page_junctions.length; i++ ) 
        {
            // Junctions whose targets are bad are logged and skipped inside put, so setup
            // continues with the rest.
            new_page_junction_map.put( all_page_junctions[i] );
        }
        
        // The new map replaces the old one only when it is full, so readers never see it half built.
        page_junction_map = new_page_junction_map;
        saveLog();
    }
    
    /**
     * Get given page name matched junction data list.
     * 
     * @param html_file_name Page name
     * @return All matching and suiteble junction data lists.
     * @throws SynapseSetupException 
     * @throws PageJunctionTargetException 
     * @throws PageJunctionException 
     */
    protected static PageJunctionList getPageJunctions( String html_file_name ) throws SynapseSetupException, PageJunctionTargetException, PageJunctionException
    {
        // Lazy setup is unsynchronized, so concurrent first requests may each build the map, and
        // the last assignment wins.
        if ( page_junction_map == null )
        {
            setupPageJunction();
        }
        
        return page_junction_map.getPageJunctions( html_file_name );
    }
    
    /**
     * Get given page name matched junction data list.
     * And process all matched page junctions.
     * 
     * @param html_file_name Target HTML name.
     * @param request_wrapper RequestWrapper
     * @throws SynapseSetupException 
     * @throws PageJunctionTargetException 
     * @throws PageJunctionException 
     */
    public static void doPageJunctions( String html_file_name, RequestWrapper request_wrapper )
        throws SynapseSetupException, PageJunctionTargetException, PageJunctionException 
    {
        PageJunctionList page_junction_list = getPageJunctions( html_file_name );
        
        if ( logger.isDebugEnabled() )
        {
            logger.debug( new StringBuffer( "Load PageJunctions [" ).append( page_junction_list ).append( "]." ).toString() );
        }
        
        // The map always returns a list, so this null check never triggers for that source. An
        // empty list simply does nothing.
        if ( page_junction_list != null )
        {
            page_junction_list.doPageJunctions( request_wrapper );
        }
    }
    
    /**
     * Getter of page_junction_map. <br> 
     * This member is unit test method.
     *
     * @return Instance of page_junction_map.
     * @throws SynapseSetupException 
     * @throws PageJunctionException 
     */
    protected static PageJunctionMap getPageJunctionMap() throws SynapseSetupException, PageJunctionException
    {
        if ( page_junction_map == null )
        {
            setupPageJunction();
        }
        
        return page_junction_map;
    }
    
    /**
     * Write each loaded target and its page junction classes to the load log.
     */
    private static void saveLog() 
    {
        if ( logger_ll.isDebugEnabled() )
        {
            logger_ll.debug( "PJ Load log.\n" );
            Iterator page_junction_keys = page_junction_map.getMap().keySet().iterator();
            while ( page_junction_keys.hasNext() )
            {
                PageJunctionTarget now_target = (PageJunctionTarget)page_junction_keys.next();
                logger_ll.debug( now_target.getTarget_pattern_string() );
                // This looks the list up with the key object itself, so it relies on
                // PageJunctionTarget equals and hashCode.
                PageJunctionList now_pj_list = page_junction_map.getPageJunctions( now_target );
                Iterator now_pj_list_ite = now_pj_list.getList().iterator();
                while ( now_pj_list_ite.hasNext() )
                {
                    logger_ll.debug( new StringBuffer().append( "," ).append( now_pj_list_ite.next().getClass().getName() ).append( "\n" ) );
                }
            }
            logger_ll.debug( "\n" );
        }
    }
}
