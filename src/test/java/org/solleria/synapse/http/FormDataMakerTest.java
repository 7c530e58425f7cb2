/*
 * Builds a multipart/form-data POST by hand and checks how FormDataMaker.getFormData splits it
 * into parameters and uploads. setUp writes four parts with boundary BOUNDARY and CRLF line ends:
 * two values for text_field, a five-byte file and a file part with an empty name. The second test
 * lowers the upload size limit below the body length.
 */
package org.solleria.synapse.http;

import java.util.Arrays;

import junit.framework.TestCase;

import org.solleria.synapse.SynapseParameter;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Multipart POSTs through FormDataMaker.
 */
public class FormDataMakerTest extends TestCase {

	private MockHttpServletRequest request;

	protected void setUp() throws Exception {
		StringBuffer body = new StringBuffer();
		body.append("--BOUNDARY\r\n");
		body.append("Content-Disposition: form-data; name=\"text_field\"\r\n\r\n");
		// The comma checks that a value is kept whole and not split into two.
		body.append("a,b\r\n");
		body.append("--BOUNDARY\r\n");
		body.append("Content-Disposition: form-data; name=\"text_field\"\r\n\r\n");
		body.append("c\r\n");
		body.append("--BOUNDARY\r\n");
		body.append("Content-Disposition: form-data; name=\"file_field\"; filename=\"upload\"\r\n");
		body.append("Content-Type: text/plain\r\n\r\n");
		body.append("hello\r\n");
		body.append("--BOUNDARY\r\n");
		// A part with filename="" and an empty body is expected to yield neither an upload nor a
		// parameter.
		body.append("Content-Disposition: form-data; name=\"empty_file_field\"; filename=\"\"\r\n");
		body.append("Content-Type: application/octet-stream\r\n\r\n");
		body.append("\r\n");
		body.append("--BOUNDARY--\r\n");
		request = new MockHttpServletRequest("POST", "/synapse/dpp/upload");
		request.setContentType("multipart/form-data; boundary=BOUNDARY");
		request.setContent(body.toString().getBytes("ISO-8859-1"));
	}

	public void testMultipartFormData() throws FormDataException {
		FormData form_data = FormDataMaker.getFormData(request);
		assertEquals(Arrays.asList(new String[] {"a,b", "c"}), Arrays.asList(form_data.getParameters("text_field")));
		UploadFile upload_file = form_data.getUploadFile("file_field");
		assertEquals("upload", upload_file.getFile_name());
		// The name "upload" has no dot, and getFilePrefix returns an empty string for it.
		assertEquals("", upload_file.getFilePrefix());
		// "hello" is five bytes; the CRLF before the next boundary is not counted.
		assertEquals(5, upload_file.getSize());
		assertNull(form_data.getUploadFile("empty_file_field"));
		assertNull(form_data.getParameters("empty_file_field"));
	}

	public void testBodyOverSizeLimit() {
		// The limit is one byte below the content length, so the body exceeds it by exactly one.
		SynapseParameter.setUPLOAD_FILE_SIZE_LIMIT(request.getContentLength() - 1);
		try {
			FormDataMaker.getFormData(request);
			fail("body over UPLOAD_FILE_SIZE_LIMIT");
		} catch (FormDataException e) {
		}
	}

}
