/*
 * Drives SynapseControllerServlet through init, service and destroy with Mockito and Spring mock
 * servlet objects. saveParameters writes synapse.parameters under WEB-INF/classes of a test
 * context root and names one interceptor class for start, end and destroy. initServlet makes the
 * mocked ServletContext report that root as its real path and then calls init. RecordInterceptor
 * appends to a shared static list, so the test can check the order of interceptor calls around the
 * cookie write-back and at destroy.
 */
package org.solleria.synapse;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solleria.tools.file.FileUtil;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The servlet's request cycle, from init() reading synapse.parameters to destroy().
 */
public class SynapseControllerServletTest extends DPPTestCase {

	private static final String CONTEXT_ROOT = TEST_DATA_LOCATION + "/servlet/";

	/** What the interceptors saw, in call order. */
	private static List interceptor_calls = new Vector();

	/**
	 * Records "start" before the cookie is written back, "end" after it, and "destroy" for the
	 * call without a request.
	 */
	public static class RecordInterceptor implements IRequestInterceptor {
		public void doInterceptor(HttpServletRequest request, HttpServletResponse response) {
			// A null request marks the destroy call.
			if (request == null) {
				interceptor_calls.add("destroy");
			} else {
				// A missing cookie_key in the response means cookies have not yet been copied
				// back, so the call counts as start; once it is there, as end.
				interceptor_calls.add(((MockHttpServletResponse) response).getCookie("cookie_key") == null ? "start" : "end");
			}
		}
	}

	private void saveParameters(String interceptor_class_name) throws Exception {
		StringBuffer parameters = new StringBuffer();
		parameters.append("HTML_FILE_LOCATION=").append(CONTEXT_ROOT).append("html/\n");
		parameters.append("ROOT_USER_CLASS_LOCATION=").append(USER_CLASS_ROOT_LOCATION).append("\n");
		parameters.append("START_INTERCEPTOR_CLASS=").append(interceptor_class_name).append("\n");
		parameters.append("END_INTERCEPTOR_CLASS=").append(interceptor_class_name).append("\n");
		parameters.append("DESTROY_INTERCEPTOR_CLASS=").append(interceptor_class_name).append("\n");
		FileUtil.saveStringToFile(CONTEXT_ROOT + "WEB-INF/classes/synapse.parameters", parameters.toString());
	}

	private SynapseControllerServlet initServlet(String real_path) throws ServletException {
		ServletContext servlet_context = mock(ServletContext.class);
		// Only getRealPath("/") is stubbed; testInitErrors points it at a folder without
		// synapse.parameters to make init fail.
		when(servlet_context.getRealPath("/")).thenReturn(real_path);
		ServletConfig servlet_config = mock(ServletConfig.class);
		when(servlet_config.getServletContext()).thenReturn(servlet_context);
		SynapseControllerServlet servlet = new SynapseControllerServlet();
		servlet.init(servlet_config);
		return servlet;
	}

	public void testRequestCycle() throws Exception {
		// The parameters file must be written before initServlet, because init reads it.
		saveParameters(RecordInterceptor.class.getName());
		// gp_index.html and the page expected of it are those of GeneratePageTest.
		FileUtil.saveStringToFile(CONTEXT_ROOT + "html/gp_index.html", "<html>\n<head><title>index</title></head>\n<body>\n<h1>昨日は、さむかったー。</h1>\n<table>\n"
				+ "<tr><td>太郎</td><td>確かに！！</td></tr>\n<tr><td>まさる</td><td>全然。</td></tr>\n<tr><td>勝の母</td><td>まぁまぁ</td></tr>\n</table>\n</body>\n</html>");
		SynapseControllerServlet servlet = initServlet(CONTEXT_ROOT);

		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/synapse/dpp/generate_page_test");
		request.addParameter("generate_parameter", "gp_index");
		request.getSession().setAttribute("session_key", "session_value");
		// The request cookie is expected back in the response, which RecordInterceptor uses to
		// tell start from end.
		request.setCookies(new Cookie[] {new Cookie("cookie_key", "cookie_value")});
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);

		// The three table rows are replaced by the single line from the page class, and the
		// response bytes are decoded as Shift_JIS.
		assertEquals("<html>\n<head><title>index</title></head>\n<body>\n<h1>昨日は、さむかったー。</h1>\nPPS8を通過しました。\n</body>\n</html>",
				new String(response.getContentAsByteArray(), "Shift_JIS"));
		assertEquals("session_value", request.getSession().getAttribute("session_key"));
		assertEquals("cookie_value", response.getCookie("cookie_key").getValue());
		// destroy has not run yet, so only the two request calls are listed.
		assertEquals("[start, end]", interceptor_calls.toString());
		servlet.destroy();
		assertEquals("[start, end, destroy]", interceptor_calls.toString());
	}

	public void testInitErrors() throws Exception {
		try {
			initServlet(CONTEXT_ROOT + "no_parameters/");
			fail("no synapse.parameters");
		} catch (ServletException e) {
		}
		// A class name that cannot be loaded must also make init throw ServletException.
		saveParameters("org.solleria.synapse.NoSuchInterceptor");
		try {
			initServlet(CONTEXT_ROOT);
			fail("no interceptor class");
		} catch (ServletException e) {
		}
	}

}
