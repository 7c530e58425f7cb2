/*
 * Checks that PageJunctionManager loads the Test*PageJunction classes from the compiled test
 * directory into the expected target map, and that page-name lookups merge the right junction
 * lists. setUp points the loader at that directory and builds the expected map and lists by hand.
 * Each test then compares through equals, which compares inner maps and lists and, for junctions,
 * only class names. The manager keeps the loaded map in a static field, so the first test that
 * asks for it loads it and later tests in the same JVM reuse it.
 */
package org.solleria.synapse.junction;

import java.util.HashMap;
import java.util.Map;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;

public class PageJunctionManagerTest extends DPPTestCase 
{
    /** Test HTML file names. */
    private static final String test_html_name1 = "index";
    /**
     * The first three names have keys of their own in the expected map, while "other" has none, so
     * it can only be matched by the ".*" target.
     */
    private static final String test_html_name2 = "contents/index";
    private static final String test_html_name3 = "navigator/index";
    private static final String test_html_name4 = "other";
    
    /** Expect getting PageJunctionList data. */
    private static PageJunctionList expect_pj_list1 = null;
    private static PageJunctionList expect_pj_list2 = null;
    private static PageJunctionList expect_pj_list3 = null;
    private static PageJunctionList expect_pj_list4 = null;
    
    /** Expect setup PageJunctionMap data. */
    private static PageJunctionMap expect_pj_map = null;
    
    protected void setUp() throws Exception 
    {
        // This path, relative to the project root and written by the build, must hold the
        // compiled Test*PageJunction classes for the loader to find them.
        SynapseParameter.setROOT_USER_CLASS_LOCATION( "target/test-classes" );
        setupExpectPageJunctionMap();
        setupExpectPageJunctionList();
    }
    
    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionManager.setupPageJunction()'
     * PageJunction Mapのセットアップをする。PJ Class loadに
     * 依存する。
     *
     * @throws SynapseSetupException
     * @throws PageJunctionException 
     */
    public void testSetup() throws SynapseSetupException, PageJunctionException
    {
        // getPageJunctionMap loads only while the static map is null. PageJunctionMap.put only
        // logs target or priority failures, so a bad declaration shows up here as a missing key or
        // entry rather than as an exception.
        assertEquals( expect_pj_map, PageJunctionManager.getPageJunctionMap() );
    }
    
    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionManager.getPageJunctions(String)'
     * @throws PageJunctionException 
     */
    public void testGetPageJunctions1() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException
    {
        // The lookup walks every key, so for "index" both the "index" key and the ".*" key match,
        // and their lists are merged by priority into Test1 then Test3.
        PageJunctionList actual_pj_list = PageJunctionManager.getPageJunctions( test_html_name1 );
        assertEquals( expect_pj_list1, actual_pj_list );
    }
    
    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionManager.getPageJunctions(String)'
     * @throws PageJunctionException 
     */
    public void testGetPageJunctions2() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException
    {
        PageJunctionList actual_pj_list = PageJunctionManager.getPageJunctions( test_html_name2 );
        assertEquals( expect_pj_list2, actual_pj_list );
    }
    
    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionManager.getPageJunctions(String)'
     * @throws PageJunctionException 
     */
    public void testGetPageJunctions3() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException
    {
        // The "navigator/index" key holds Test1 and Test2, and the ".*" key adds Test3, giving
        // three junctions in priority order.
        PageJunctionList actual_pj_list = PageJunctionManager.getPageJunctions( test_html_name3 );
        assertEquals( expect_pj_list3, actual_pj_list );
    }
    
    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionManager.getPageJunctions(String)'
     * @throws PageJunctionException 
     */
    public void testGetPageJunctions4() throws SynapseSetupException, PageJunctionTargetException, PageJunctionException
    {
        // No key names "other", so only the catch-all ".*" target contributes, giving a list of
        // Test3 alone.
        PageJunctionList actual_pj_list = PageJunctionManager.getPageJunctions( test_html_name4 );
        assertEquals( expect_pj_list4, actual_pj_list );
    }
    
    /**
     * Expect setup data.
     *
     * @throws PageJunctionException 
     */
    private void setupExpectPageJunctionMap() throws PageJunctionException 
    {
        /* Test pageJunction. */
        PageJunction test1_pj = new Test1PageJunction();
        PageJunction test2_pj = new Test2PageJunction();
        PageJunction test3_pj = new Test3PageJunction();
        PageJunction test4_pj = new Test4PageJunction();
        PageJunction test5_pj = new Test5PageJunction();
        PageJunction test6_pj = new Test6PageJunction();
        
        /* Each pj list. */
        PageJunctionList pj_index_list = new PageJunctionList();
        pj_index_list.addPageJunction( test1_pj );
        PageJunctionList pj_contents_index_list = new PageJunctionList();
        pj_contents_index_list.addPageJunction( test1_pj );
        PageJunctionList pj_navigator_index_list = new PageJunctionList();
        pj_navigator_index_list.addPageJunction( test1_pj );
        pj_navigator_index_list.addPageJunction( test2_pj );
        PageJunctionList pj_blog_index_list = new PageJunctionList();
        pj_blog_index_list.addPageJunction( test2_pj );
        PageJunctionList pj_asterisk_list = new PageJunctionList();
        pj_asterisk_list.addPageJunction( test3_pj );
        PageJunctionList pj_gp_list = new PageJunctionList();
        // The generate_page_test list expects Test4, Test5 and Test6 in that order, since
        // addPageJunction places each before the first member with strictly higher priority.
        pj_gp_list.addPageJunction( test4_pj );
        pj_gp_list.addPageJunction( test5_pj );
        pj_gp_list.addPageJunction( test6_pj );
        
        /* Expect value. */
        expect_pj_map = new PageJunctionMap();
        Map expect_inner_map = new HashMap();
        // These keys are new PageJunctionTarget objects, so equality with the loaded map needs
        // each to equal the target that a test class declares.
        expect_inner_map.put( new PageJunctionTarget( "index" ), pj_index_list );
        expect_inner_map.put( new PageJunctionTarget( "contents/index" ), pj_contents_index_list );
        expect_inner_map.put( new PageJunctionTarget( "navigator/index" ), pj_navigator_index_list );
        expect_inner_map.put( new PageJunctionTarget( "blog/index" ), pj_blog_index_list );
        expect_inner_map.put( new PageJunctionTarget( ".*" ), pj_asterisk_list );
        expect_inner_map.put( new PageJunctionTarget( "generate_page_test" ), pj_gp_list );
        expect_pj_map.setMap( expect_inner_map );
    }
    
    private void setupExpectPageJunctionList() throws PageJunctionException
    {
        /* Test data. */
        Test1PageJunction test1_pj = new Test1PageJunction();
        Test2PageJunction test2_pj = new Test2PageJunction();
        Test3PageJunction test3_pj = new Test3PageJunction();
        
        expect_pj_list1 = new PageJunctionList();
        // One instance can go into several lists, since list equality only compares junction class
        // names.
        expect_pj_list1.addPageJunction( test1_pj );
        expect_pj_list1.addPageJunction( test3_pj );
        expect_pj_list2 = new PageJunctionList();
        expect_pj_list2.addPageJunction( test1_pj );
        expect_pj_list2.addPageJunction( test3_pj );
        expect_pj_list3 = new PageJunctionList();
        expect_pj_list3.addPageJunction( test1_pj );
        expect_pj_list3.addPageJunction( test2_pj );
        expect_pj_list3.addPageJunction( test3_pj );
        expect_pj_list4 = new PageJunctionList();
        expect_pj_list4.addPageJunction( test3_pj );
    }
}
