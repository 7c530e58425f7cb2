package org.solleria.synapse.junction;

import java.util.List;
import java.util.Vector;

import org.solleria.synapse.DPPTestCase;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;

public class PageJunctionClassLoaderTest extends DPPTestCase
{
    /**
     * The expected set is Test1 to Test3 PageJunction, which must be direct subclasses found under
     * the configured class location.
     */
    private PageJunction[] expect_page_junctions = null;
    
    protected void setUp() throws Exception
    {
        List expect_page_junction_list = new Vector();
        expect_page_junction_list.add( new Test1PageJunction() );
        expect_page_junction_list.add( new Test2PageJunction() );
        expect_page_junction_list.add( new Test3PageJunction() );
        expect_page_junctions = (PageJunction[])expect_page_junction_list.toArray( new PageJunction[0] );
    }

    /**
     * Test method for 'org.solleria.synapse.junction.PageJunctionClassLoader.loadPageJunctionClasses()'
     */
    public void testLoadPageJunctionClasses() throws SynapseSetupException
    {
        // The build compiles the test classes into this directory, relative to the project
        // root, and that directory is also on the test classpath.
        SynapseParameter.setROOT_USER_CLASS_LOCATION( "target/test-classes" );
        PageJunction[] result_page_junctions = PageJunctionClassLoader.loadPageJunctionClasses();
        // Checks membership instead of order, because the filesystem listing order is not fixed.
        assertArrayExistCheck( expect_page_junctions, result_page_junctions );
    }
}
