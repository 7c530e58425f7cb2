package org.solleria.synapse.junction;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.solleria.synapse.http.RequestWrapper;

/**
 * Having 1~ page junction(s).<br>
 */
public class PageJunctionList
{
    /** Logger */
    private Logger logger = Logger.getLogger( "DppRun" );
    
    /** Having page junction list. */
    private List list = null;
    
    /**
     * Const method.
     */
    public PageJunctionList()
    {
        // Vector is synchronized, although callers still iterate it without holding its lock.
        list = new Vector();
    }
    
    /**
     * Add new page juction to list.<br>
     * Adding order is ascending priority order.
     *
     * @param add_page_junction Instance of page junction class.
     *
     * @throws PageJunctionException 
     */
    public void addPageJunction( PageJunction add_page_junction ) throws PageJunctionException
    {
        /** Empty list or not. */
        if ( list.size() != 0 )
        {
            /** Adding priority check. */
            for ( int i = 0; i < list.size(); i++ )
            {
                Object now_object = list.get( i );
                if ( now_object instanceof PageJunction )
                {
                    PageJunction now_page_junction = (PageJunction)now_object;
                    
                    // Inserts before the first entry with a strictly greater priority, so equal
                    // priorities keep their arrival order. For example, adding priority 2 to
                    // [1,2,3] gives [1,2,2',3]. Priority lookup failures propagate to the caller.
                    if ( add_page_junction.getPageJunctionPriority() <
                         now_page_junction.getPageJunctionPriority() )
                    {
                        list.add( i, add_page_junction );
                        return;
                    }
                }
                else
                {
                    // Reached only when a non-PageJunction has entered the list, such as through
                    // the list returned by getList.
                    throw new PageJunctionException();
                }
            }
            list.add( add_page_junction );
        }
        else
        {
            list.add( add_page_junction );
        }
    }
    
    /**
     * Get this object's hash cord.
     * @return This object's hash cord is list's size.
     */
    public int hashCode()
    {
        // Size-based hash, consistent with equals because equal lists have equal sizes.
        return list.size();
    }
    
    /**
     * Compare this and another object. And return them same or not.
     *
     * @param another_object Another object.
     * @return If this object is same to another object return true,
     *         not same and return false.
     */
    public boolean equals( Object another_object )
    {
        if ( !( another_object instanceof PageJunctionList ) )
        {
            return false;
        }
        
        // List equality is element-wise through PageJunction.equals, so two lists match when their
        // class names appear in the same order.
        return list.equals( ((PageJunctionList)another_object).getList() );
    }
    
    /**
     * Get having list.<br>
     * This member is protected own.
     *
     * @return Having list(this extends)
     */
    protected List getList()
    {
        return list;
    }
    
    /**
     * Process given page request by having list's page junction(s).
     * If one list process return true, process stop.
     *
     * @param request_wrapper RequestWrapper save all data.
     *
     * @throws PageJunctionException 
     */
    public void doPageJunctions( RequestWrapper request_wrapper ) throws PageJunctionException
    {
        Iterator page_junctions_iterator = list.iterator();
        
        while ( page_junctions_iterator.hasNext() )
        {
            PageJunction now_page_junction = (PageJunction)page_junctions_iterator.next();
            
            if ( logger.isDebugEnabled() )
            {
                logger.debug( new StringBuffer( "Do PageJunction [" ).append( now_page_junction.getClass().getName() ).append( "]." ).toString() );
            }
            
            // A junction returning true stops the remaining, lower-ranked junctions for this
            // request.
            if ( now_page_junction.doPageJunction( request_wrapper ) )
            {
                break;
            }
        }
    }

    /**
     * Add page juntion list to this object's list.
     *
     * @param page_juntion_list PageJunctionList Add page junction list.
     */
    public void addPageJunctionList( PageJunctionList page_juntion_list ) throws PageJunctionException
    {
        Iterator page_juntions = page_juntion_list.getList().iterator();
        while ( page_juntions.hasNext() )
        {
            // Each entry is re-inserted by priority, so merging several target lists yields one
            // list ordered by priority across all of them.
            addPageJunction( (PageJunction)page_juntions.next() );
        }
    }
    
    /**
     * To string.
     *
     * @return List object to string value.
     */
    public String toString()
    {
        return list.toString();
    }
}
