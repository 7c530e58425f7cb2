/*
 * Checks that PageJunctionMap.put files each junction under every target it declares, building the
 * same map as the one assembled by hand in setUp. Test1 appears under three keys, so the test also
 * covers one junction spread across several lists.
 */
package org.solleria.synapse.junction;

import java.util.HashMap;
import java.util.Map;

import org.solleria.synapse.DPPTestCase;

public class PageJunctionMapTest extends DPPTestCase
{
    /** Expect PageJunctionMap */
    private PageJunctionMap expect_pj_map = null;
    
    protected void setUp() throws Exception
    {
        PageJunction test1_pj = new Test1PageJunction();
        PageJunction test2_pj = new Test2PageJunction();
        PageJunction test3_pj = new Test3PageJunction();
        PageJunctionList pj_index_list = new PageJunctionList();
        pj_index_list.addPageJunction( test1_pj );
        PageJunctionList pj_contents_index_list = new PageJunctionList();
        pj_contents_index_list.addPageJunction( test1_pj );
        PageJunctionList pj_navigator_index_list = new PageJunctionList();
        pj_navigator_index_list.addPageJunction( test1_pj );
        // The navigator/index list holds both Test1 and Test2, so put must add the second junction
        // to the list already stored under that key rather than replace it.
        pj_navigator_index_list.addPageJunction( test2_pj );
        PageJunctionList pj_blog_index_list = new PageJunctionList();
        pj_blog_index_list.addPageJunction( test2_pj );
        PageJunctionList pj_asterisk_list = new PageJunctionList();
        pj_asterisk_list.addPageJunction( test3_pj );
        expect_pj_map = new PageJunctionMap();
        Map expect_inner_map = new HashMap();
        expect_inner_map.put( new PageJunctionTarget( "index" ), pj_index_list );
        expect_inner_map.put( new PageJunctionTarget( "contents/index" ), pj_contents_index_list );
        expect_inner_map.put( new PageJunctionTarget( "navigator/index" ), pj_navigator_index_list );
        expect_inner_map.put( new PageJunctionTarget( "blog/index" ), pj_blog_index_list );
        expect_inner_map.put( new PageJunctionTarget( ".*" ), pj_asterisk_list );
        // setMap swaps in the hand-built HashMap, so equals compares it directly with the map that
        // put builds.
        expect_pj_map.setMap( expect_inner_map );
    }

    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionMap.put(PageJunction)'
     */
    public void testPut() throws PageJunctionException
    {
        // put logs and swallows target or priority failures, so a bad declaration shows up here
        // only as a missing key or a missing list entry.
        PageJunctionMap page_junction_map = new PageJunctionMap();
        page_junction_map.put( new Test1PageJunction() );
        page_junction_map.put( new Test2PageJunction() );
        page_junction_map.put( new Test3PageJunction() );
        assertEquals( expect_pj_map, page_junction_map );
    }
}
