/*
 * Checks that PageJunctionList orders junctions by priority, not by the order in which they are
 * added.
 */
package org.solleria.synapse.junction;

import org.solleria.synapse.DPPTestCase;

public class PageJunctionListTest extends DPPTestCase
{
    /** Expect page junction list. */
    private PageJunctionList expect_page_junction = null;
    
    protected void setUp() throws Exception
    {
        expect_page_junction = new PageJunctionList();
        expect_page_junction.addPageJunction( new Test1PageJunction() );
        expect_page_junction.addPageJunction( new Test2PageJunction() );
        expect_page_junction.addPageJunction( new Test3PageJunction() );
    }

    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionList.addPageJunction(PageJunction)'
     */
    public void testAdd() throws PageJunctionException
    {
        // Adding 2, 3 and 1 equals the expected 1, 2, 3 list only if priority insertion moves
        // Test1 to the front, because equal priorities keep add order. Separate instances compare
        // equal because PageJunction.equals compares class names.
        PageJunctionList page_junction_list = new PageJunctionList();
        page_junction_list.addPageJunction( new Test2PageJunction() );
        page_junction_list.addPageJunction( new Test3PageJunction() );
        page_junction_list.addPageJunction( new Test1PageJunction() );
        assertEquals( expect_page_junction, page_junction_list );
    }
}
