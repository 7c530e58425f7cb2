/*
 * Shared JUnit base for the Synapse tests, holding fixed paths under target and helpers that
 * compare maps, lists and arrays by equals.
 */
package org.solleria.synapse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

/**
 * Synapseのテストケース.
 *
 */
public class DPPTestCase extends TestCase {
	
	/**
	 * Paths relative to the project root, under target/, that the build writes.
	 */
	public static final String USER_CLASS_ROOT_LOCATION = "target/test-classes";
	public static final String TEST_DATA_LOCATION = "target/test_data";
	/**
	 * Equals TEST_DATA_LOCATION plus /html/; the trailing slash lets callers append file names
	 * directly.
	 */
	public static final String HTML_ROOT_LOCATION = "target/test_data/html/";

	/**
	 * Mapのアサート.
	 * @param expect_map 期待するMap
	 * @param now_map 比較対象のMap
	 */
	public static void assertMap(Map expect_map, Map now_map) {
		// Only the keys of expect_map are checked, so extra keys in now_map are ignored. An
		// expected null value fails, because the actual value must be non-null.
		assertNotNull(now_map);
		Set map_keys = expect_map.keySet();
		Iterator map_keys_iterator = map_keys.iterator();
		while (map_keys_iterator.hasNext()) {
			Object now_key = map_keys_iterator.next();
			Object now_expect_value = expect_map.get(now_key);
			Object now_now_value = now_map.get(now_key);
			assertNotNull(now_now_value);
			assertEquals(now_expect_value, now_now_value);
		}
	}
	
	/**
	 * 期待するListに存在するオブジェクトのいずれかが、判定対象のListに含まれているかどうかをチェックする.
	 * @param expect_list 期待するリスト
	 * @param result_list 判定対象のリスト
	 */
	public static void assertListExist(List expect_list, List result_list) {
		assertTrue(assertListExistCheck(expect_list, result_list));
	}
	
	/**
	 * Returns true as soon as any one expected element equals any result element, so a single
	 * overlap passes. An empty expected list returns false, and the assertion fails.
	 */
	private static boolean assertListExistCheck(List expect_list, List result_list) {
		Iterator expect_iterator = expect_list.iterator();
		while (expect_iterator.hasNext()) {
			Object now_expect_object = expect_iterator.next();
			Iterator result_iterator = result_list.iterator();
			while (result_iterator.hasNext()) {
				Object now_result_object = result_iterator.next();
				if (now_expect_object.equals(now_result_object)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 期待する配列に存在するオブジェクトが、判定対象の配列に含まれているかどうかをチェックする.
	 * @param expect_array 期待する配列
	 * @param result_array 判定対象の配列
	 */
	public void assertArrayExistCheck(Object[] expect_array, Object[] result_array) {
		// Every element of expect_array must appear in result_array, regardless of order or count;
		// an empty expect_array passes.
		for (int i = 0; i < expect_array.length; i++) {
			assertTrue(assertArrayExistCheck(expect_array[i], result_array));
		}
	}
	
	private boolean assertArrayExistCheck(Object expect_object, Object[] result_array) {
		for (int i = 0; i < result_array.length; i++) {
			if (expect_object.equals(result_array[i])) {
				return true;
			}
		}
		return false;
	}

}
