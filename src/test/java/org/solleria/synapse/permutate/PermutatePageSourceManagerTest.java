/*
 * Checks the manager's lookups against the test page sources loaded from compiled test classes.
 * "test_case_A" is an exact key for two of them and matches no other key as a pattern, so two
 * sources come back. "test_case_B" neither equals nor matches any registered key, so none do.
 */
package org.solleria.synapse.permutate;

import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;

public class PermutatePageSourceManagerTest extends TestCase {
    
    private static final Class[] expect_class_A = new Class[]{ 
        PermutatePageSourceForTest2.class,
        PermutatePageSourceForTest3.class};
    private static final Class[] expect_class_B = new Class[0];

    // TODO パラメータ化
    protected void setUp() throws Exception {
        // Points the loader at the compiled test classes and rebuilds the registry before each
        // test, so every test starts from a fresh map.
        SynapseParameter.setROOT_USER_CLASS_LOCATION("target/test-classes");
        PermutatePageSourceManager.setupPermutatePageSource();
    }

    public void testPermutatePageSourceA() throws PermutatePageSourceException, SynapseSetupException {
        List permutate_page_sources = PermutatePageSourceManager.getPermutatePageSources("test_case_A");
        checkHitPermutatePageSource(expect_class_A, permutate_page_sources);
    }

    public void testPermutatePageSourceB() throws PermutatePageSourceException, SynapseSetupException {
        List permutate_page_sources = PermutatePageSourceManager.getPermutatePageSources("test_case_B");
        checkHitPermutatePageSource(expect_class_B, permutate_page_sources);
    }

    /**
     * Asserts that the sizes are equal and that each returned source's class is among the expected
     * ones; a null expected array instead demands a null list. Because only membership is checked,
     * a duplicate in the result still passes as long as the size agrees.
     */
    private void checkHitPermutatePageSource(Class[] expect_pps_class_names, List got_ppc_class_list) {
        if (expect_pps_class_names != null) {
            assertEquals(expect_pps_class_names.length, got_ppc_class_list.size());
            for (Iterator got_ppc_class_iterator = got_ppc_class_list.iterator(); got_ppc_class_iterator.hasNext();) {
                Object now_got_ppc_class = got_ppc_class_iterator.next();
                String now_got_class_name = now_got_ppc_class.getClass().getName();
                boolean check_permutate_boolean = false;
                for (int i = 0; i < expect_pps_class_names.length; i++) {
                    String now_expect_class_name = expect_pps_class_names[i].getName();
                    if (now_expect_class_name.equals(now_got_class_name)) {
                        check_permutate_boolean = true;
                    }
                }
                assertTrue(check_permutate_boolean);
            }
        } else {
            assertNull(got_ppc_class_list);
        }
    }

}
