/*
 * Runs SynapseParameter.setup on synapse.parameters files written to a test folder. With only the
 * two locations given, the getters return the values asserted here; once ROOT_USER_CLASS_LOCATION
 * is removed, setup throws SynapseSetupException.
 */
package org.solleria.synapse;

import org.solleria.tools.file.FileUtil;

/**
 * Keys left out of synapse.parameters keep their defaults; the two locations are required.
 */
public class SynapseParameterTest extends DPPTestCase {

	private static final String PARAMETER_LOCATION = TEST_DATA_LOCATION + "/parameters";

	public void testDefaultsAndRequiredLocations() throws Exception {
		FileUtil.saveStringToFile(PARAMETER_LOCATION + "/synapse.parameters", "HTML_FILE_LOCATION=html/\nROOT_USER_CLASS_LOCATION=classes\n");
		SynapseParameter.setup(PARAMETER_LOCATION);
		assertEquals("Shift_JIS", SynapseParameter.getFORM_DATA_ENCODING());
		assertEquals(100000, SynapseParameter.getUPLOAD_FILE_SIZE_LIMIT());
		assertEquals(15000, SynapseParameter.getOBSERVER_TIME());
		assertFalse(SynapseParameter.isOBSERVER_FLAG());
		assertNull(SynapseParameter.getSTART_INTERCEPTOR_CLASS());

		// The file is overwritten, so setup now reads only HTML_FILE_LOCATION.
		FileUtil.saveStringToFile(PARAMETER_LOCATION + "/synapse.parameters", "HTML_FILE_LOCATION=html/\n");
		try {
			SynapseParameter.setup(PARAMETER_LOCATION);
			fail("ROOT_USER_CLASS_LOCATION is required");
		} catch (SynapseSetupException e) {
		}
	}

}
