/*
 * Runs PPSClassLoader over the compiled test classes and checks that it returns one instance for
 * each PermutatePageSource subclass listed in setUp. Instances are compared by class name, because
 * the loader creates its own instances.
 */
package org.solleria.synapse.permutate;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

public class PPSClassLoaderTest extends TestCase {
	/**
	 * One instance of each class the scan is expected to find, nine in all.
	 */
	private List expect_ppc_classes;

	protected void setUp() throws Exception {
		expect_ppc_classes = new Vector();
		expect_ppc_classes.add(new PermutatePageSourceForTest1());
		expect_ppc_classes.add(new PermutatePageSourceForTest2());
		expect_ppc_classes.add(new PermutatePageSourceForTest3());
		expect_ppc_classes.add(new PPSForTest4());
		expect_ppc_classes.add(new PPSForTest5());
		expect_ppc_classes.add(new PPSForTest6());
		expect_ppc_classes.add(new PPSForTest7());
		expect_ppc_classes.add(new PPSForTest8());
		expect_ppc_classes.add(new PPSForTest9());
	}
	
	private void checkList(List expect_list, List result_list) {
		assertEquals(expect_list.size(), result_list.size());
		
		containsAllCompareClass(expect_list, result_list);
	}

	private void containsAllCompareClass(List expect_list, List result_list) {
		// Each returned object's class name must appear among the expected ones; checkList checks
		// the size separately.
		for (Iterator result_iterator = result_list.iterator(); result_iterator.hasNext();) {
			Object now_result_object = result_iterator.next();
			String now_result_class_name = now_result_object.getClass().getName();
			boolean compare_result = false;
			for (Iterator expect_iterator = expect_list.iterator(); expect_iterator.hasNext();) {
				Object now_expect_object = expect_iterator.next();
				String now_expect_class_name = now_expect_object.getClass().getName();
				if (now_expect_class_name.equals(now_result_class_name)) {
					compare_result = true;
				}
			}
			assertTrue(compare_result);
		}
	}
	
	public void testLoadPPCClasses() {
		List all_ppc_classes
				= PPSClassLoader.loadPPSClasses("target/test-classes");
		checkList(expect_ppc_classes, all_ppc_classes);
	}

}
