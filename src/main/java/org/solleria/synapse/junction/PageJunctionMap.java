package org.solleria.synapse.junction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * All PageJunctions' Hashmap.<br>
 * key is PageJunctionTarget, value is PageJunctionList.<br>
 * If you want to access PageJunction, using hashmap's function.<br>
 */
public class PageJunctionMap 
{
    /** Logger. */
    private Logger logger = Logger.getLogger( "DppSetup" );
    
    /** HaspMap that having page junction data. */
    private Map map = null;
    
    /**
     * Const method.
     */
    public PageJunctionMap()
    {
        // Keys are PageJunctionTarget objects and values are PageJunctionList objects. Lookups
        // depend on the target's equals and hashCode.
        map = new HashMap();
    }
    
    /**
     * Add new PageJunction to this page_junction_map.
     * Failures of target setup or priority lookup are logged as warnings.
     *
     * @param page_junction Add page junction class instance.
     *
     * @throws PageJunctionException 
     */
    public void put( PageJunction page_junction ) throws PageJunctionException 
    {
        // The targets are compiled before they are added, so regex matching later works on these
        // same target objects.
        try
        {
            /* Target pattern setup. */
            page_junction.setupPageJunctionTargets();
            
            /* Add this junction with target's PJ list. */
            PageJunctionTarget[] page_junction_targets = page_junction.getPageJunctionTargets();
            for ( int i = 0; i < page_junction_targets.length; i++ )
            {
                putOneTargetPJ( page_junction_targets[i], page_junction );
            }
         }
         catch ( PageJunctionException e2 )
         {
             // A junction whose targets or priority cannot be read is left out with only a
             // warning, and no exception reaches the caller.
             logger.warn( new StringBuffer( "Bad PAGE_JUNCTION_TARGETS field define [" ).append( page_junction.getClass().getName() ).append( "]" ).toString() );
         }
         catch ( PageJunctionTargetException e3 )
         {
             logger.warn( new StringBuffer( "Compile error target pattern [" ).append( page_junction.getClass().getName() ).append( "]" ).toString() );
         }
    }
    
    /**
     * Adding one junction object and it's only one target.
     *
     * @param page_junction_target 
     * @param page_junction 
     */
    private void putOneTargetPJ( PageJunctionTarget page_junction_target, PageJunction page_junction ) throws PageJunctionException
    {
        // A linear scan by equals lets a junction join an existing list for an equal target. The
        // first stored key object is kept.
        Iterator map_key_iterator = map.keySet().iterator();
        
        while ( map_key_iterator.hasNext() )
        {
            PageJunctionTarget now_page_junction_target = (PageJunctionTarget)map_key_iterator.next();
            
            if ( page_junction_target.equals( now_page_junction_target ) )
            {
                PageJunctionList now_pj_list = (PageJunctionList)map.get( now_page_junction_target );
                now_pj_list.addPageJunction( page_junction );
                return;
            }
        }
        PageJunctionList page_junction_list = new PageJunctionList();
        page_junction_list.addPageJunction( page_junction );
        map.put( page_junction_target, page_junction_list );
    }
    
    /**
     * Set member map.
     *
     * @param map new Map object.
     */
    protected void setMap( Map map )
    {
        this.map = map;
    }
    
    /**
     * Getting this class hashcord.
     *
     * @return Hash code of the inner map.
     */
    public int hashCode()
    {
        return map.hashCode();
    }
    
    /**
     * Compare this class and another class.
     *
     * @param another_object 
     * @return If given class and this class same, return true, not return false.
     */
    public boolean equals( Object another_object )
    {
        if ( !( another_object instanceof PageJunctionMap )  )
        {
            return false;
        }
        
        return map.equals( ((PageJunctionMap)another_object).getMap() );
    }
    
    /**
     * Getting protected Map member.<br>
     * This class is also accerable other class.
     *
     * @return Inner map.
     */
    protected Map getMap()
    {
        return map;
    }
    
    /**
     * Get page junction list.
     * 
     * @param html_file_name
     * @return PageJunctionList
     * @throws PageJunctionException 
     */
    public PageJunctionList getPageJunctions( String html_file_name ) throws PageJunctionException
    {
        Iterator key_pj_iterator = map.keySet().iterator();
        PageJunctionList return_page_juntion_list = new PageJunctionList();
        
        while ( key_pj_iterator.hasNext() )
        {
            PageJunctionTarget now_pj_target = (PageJunctionTarget)key_pj_iterator.next();
            
            // A page matches a target either by exact string or by regex. For example, "other"
            // matches only ".*".
            if ( now_pj_target.isTargetPageString( html_file_name )
                 || now_pj_target.isTargetPageRegex( html_file_name ) )
            {
                // The lists of all matching targets are merged into a fresh list, so the stored
                // lists are never changed. A junction matched by two targets appears twice.
                return_page_juntion_list.addPageJunctionList( (PageJunctionList)map.get( now_pj_target ) );
            }
        }
        
        // Never null. When nothing matches, the result is an empty list.
        return return_page_juntion_list;
    }
    
    /**
     * Get page junction list mapped to given target.
     *
     * @param page_juntion_target
     * @return PageJunctionList
     */
    protected PageJunctionList getPageJunctions( PageJunctionTarget page_juntion_target )
    {
        return (PageJunctionList)map.get( page_juntion_target );
    }
}
