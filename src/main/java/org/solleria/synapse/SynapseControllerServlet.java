/*
 * Handles every request by generating a page through GeneratePage and writing it as the response
 * body, with optional interceptors around the work. At startup, init loads the parameters from
 * WEB-INF/classes, starts the file observer when it is enabled, and creates up to three
 * interceptor objects from class names in the parameters. service runs the start interceptor and
 * fills a RequestWrapper with form, session, cookie and server data. It then builds the page from
 * the part of the URI after "dpp/", copies session and cookie data back, and runs the end
 * interceptor in a finally block. destroy runs the destroy interceptor and stops the observer, and
 * the interceptors are static, so every instance of this servlet in one class loader shares them.
 */
package org.solleria.synapse;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.solleria.synapse.analyze.HTMLAnalyzeException;
import org.solleria.synapse.http.CookieDataManager;
import org.solleria.synapse.http.FormDataException;
import org.solleria.synapse.http.FormDataMaker;
import org.solleria.synapse.http.RequestWrapper;
import org.solleria.synapse.http.ServerInfoManager;
import org.solleria.synapse.http.SessionDataManager;
import org.solleria.synapse.junction.PageJunctionException;
import org.solleria.synapse.junction.PageJunctionTargetException;
import org.solleria.synapse.permutate.PermutatePageSourceException;
import org.solleria.tools.parameter.ParameterFileNotFoundExeption;

/**
 * DPPのControllerとなるServlet.
 * 
 */
public class SynapseControllerServlet extends HttpServlet {

    private static final long serialVersionUID = -6917819331491870418L;

    /**
     * Receives startup and shutdown errors, while run_logger receives errors raised while serving
     * a request.
     */
    private static final Logger setup_logger = Logger.getLogger("DppSetup");

    private static final Logger run_logger = Logger.getLogger("DppRun");

    /**
     * Set in init and read by every request thread; it stays null when no class is named, and
     * service then skips this phase.
     */
    private static IRequestInterceptor start_interceptor;

    private static IRequestInterceptor end_interceptor;

    private static IRequestInterceptor destroy_interceptor;

    /**
     * Order matters: the parameters must load first, because the observer folders and the
     * interceptor names both come from SynapseParameter. Any failure becomes a ServletException,
     * so the container does not put the servlet into service.
     */
    public void init() throws ServletException {

        try {
            // The path is joined as is, with no separator added: a real path of "/srv/app/" gives
            // "/srv/app/WEB-INF/classes".
            SynapseParameter.setup(new StringBuffer(String.valueOf(this.getServletContext().getRealPath("/")))
                    .append("WEB-INF/classes").toString());
        } catch (ParameterFileNotFoundExeption e) {
            throw new ServletException(e);
        } catch (IOException e) {
            throw new ServletException(e);
        } catch (SynapseSetupException e) {
            throw new ServletException(e);
        }

        // The observer reads HTML_FILE_LOCATION and ROOT_USER_CLASS_LOCATION, which setup above
        // has already required to be non-null.
        if (SynapseParameter.isOBSERVER_FLAG()) {
            try {
                SynapseFileObservar.start();
            } catch (SynapseSetupException e) {
                throw new ServletException(e);
            }
        }

        // A null or empty name leaves this interceptor unset, so service skips it.
        if (SynapseParameter.getSTART_INTERCEPTOR_CLASS() != null && !SynapseParameter.getSTART_INTERCEPTOR_CLASS().equals("")) {
            start_interceptor = getRequestInterceptor(SynapseParameter.getSTART_INTERCEPTOR_CLASS());
        }

        if (SynapseParameter.getEND_INTERCEPTOR_CLASS() != null && !SynapseParameter.getEND_INTERCEPTOR_CLASS().equals("")) {
            end_interceptor = getRequestInterceptor(SynapseParameter.getEND_INTERCEPTOR_CLASS());
        }

        if (SynapseParameter.getDESTROY_INTERCEPTOR_CLASS() != null && !SynapseParameter.getDESTROY_INTERCEPTOR_CLASS().equals("")) {
            destroy_interceptor = getRequestInterceptor(SynapseParameter.getDESTROY_INTERCEPTOR_CLASS());
        }

    }

    /**
     * Instantiates the named class through its public no-argument constructor. It returns null for
     * a null or empty name. A missing class, an abstract class, an inaccessible class or one that
     * is no IRequestInterceptor is logged and rethrown as ServletException.
     */
    private IRequestInterceptor getRequestInterceptor(String interceptor_class_name) throws ServletException {
        IRequestInterceptor return_interceptor;
        if (interceptor_class_name == null || interceptor_class_name.equals("")) {
            return_interceptor = null;
        } else {
            try {
                Class<?> interceptor_class = Class.forName(interceptor_class_name);
                // A class that exists but does not implement IRequestInterceptor throws
                // ClassCastException here.
                return_interceptor = (IRequestInterceptor) interceptor_class.newInstance();
            } catch (ClassCastException e) {
                setup_logger.error(new StringBuffer("Load interceptor error [").append(interceptor_class_name).append("]."), e);
                throw new ServletException(e);
            } catch (InstantiationException e) {
                setup_logger.error(new StringBuffer("Load interceptor error [").append(interceptor_class_name).append("]."), e);
                throw new ServletException(e);
            } catch (IllegalAccessException e) {
                setup_logger.error(new StringBuffer("Load interceptor error [").append(interceptor_class_name).append("]."), e);
                throw new ServletException(e);
            } catch (ClassNotFoundException e) {
                setup_logger.error(new StringBuffer("Load interceptor error [").append(interceptor_class_name).append("]."), e);
                throw new ServletException(e);
            }
        }
        return return_interceptor;
    }

    public void destroy() {
        super.destroy();
        // The destroy interceptor gets null for both the request and the response, so an
        // implementation must not use them here. Its failure is only logged, so the observer below
        // is still stopped.
        if (destroy_interceptor != null) {
            try {
                destroy_interceptor.doInterceptor(null, null);
            } catch (SynapseInterceptorException e) {
                setup_logger.error("Error in destroy.", e);
            }
        }
        SynapseFileObservar.stop();
    }

    /**
     * Overrides service rather than doGet or doPost, so every HTTP method takes this same path.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        if (start_interceptor != null) {
            try {
                // A failure here ends the request before the wrapper is built, and the end
                // interceptor does not run, because the try with the finally block starts later.
                start_interceptor.doInterceptor(request, response);
            } catch (SynapseInterceptorException e1) {
                throw new ServletException(e1);
            }
        }
        RequestWrapper request_wrapper = new RequestWrapper();
        // Must come before getWriter below, because the servlet API ignores a character encoding
        // set after the writer has been obtained.
        response.setCharacterEncoding(SynapseParameter.getFORM_DATA_ENCODING());
        try {
            setupRequestWrapper(request_wrapper, request, response);
        } catch (FormDataException e) {
            run_logger.error("Setup RequestWrapper error.", e);
            throw new ServletException(e);
        }

        String result_html;
        try {
            // result_html is assigned only here, so the write after the finally block is reached
            // only when this try succeeds.
            result_html = GeneratePage.getPageSource(this.getRequestString(request), request_wrapper);
            // Runs after page generation, so the session and cookie data left in the wrapper are
            // written back. It runs before the body is written, so the cookies can still go into
            // the response headers.
            reflectRequestWrapper(request_wrapper, request, response);
        } catch (SynapseSetupException e) {
            run_logger.error(e);
            throw new ServletException(e);
        } catch (PageJunctionTargetException e) {
            run_logger.error(e);
            throw new ServletException(e);
        } catch (PageJunctionException e) {
            run_logger.error(e);
            throw new ServletException(e);
        } catch (PermutatePageSourceException e) {
            run_logger.error(e);
            throw new ServletException(e);
        } catch (HTMLAnalyzeException e) {
            run_logger.error(e);
            throw new ServletException(e);
        } catch (Throwable e) {
            run_logger.error(e);
            throw new ServletException(e);
        } finally {
            // Runs whether generation succeeded or failed. If it throws, its ServletException
            // replaces any exception already propagating from the try block.
            if (end_interceptor != null) {
                try {
                    end_interceptor.doInterceptor(request, response);
                } catch (SynapseInterceptorException e1) {
                    throw new ServletException(e1);
                }
            }
        }

        // Closing the BufferedWriter flushes it and also closes the response writer; a null page
        // is sent as an empty body.
        BufferedWriter html_writer = new BufferedWriter(response.getWriter());
        html_writer.write(result_html != null ? result_html : "");
        html_writer.close();

    }

    private void setupRequestWrapper(RequestWrapper request_wrapper, HttpServletRequest request, HttpServletResponse response)
                                                                                                                             throws FormDataException {
        request_wrapper.setFormData(FormDataMaker.getFormData(request));
        request_wrapper.setSessionData(SessionDataManager.getSessionData(request));
        request_wrapper.setCookieData(CookieDataManager.getCookieData(request));
        request_wrapper.setServerInfo(ServerInfoManager.getServerInfo(this, request));
    }

    private void reflectRequestWrapper(RequestWrapper request_wrapper, HttpServletRequest request, HttpServletResponse response) {
        // Only session and cookie data are copied back; the wrapper's form data and server info
        // are not.
        SessionDataManager.setSessionData(request, request_wrapper.getSessionData());
        CookieDataManager.setCookieData(response, request_wrapper.getCookieData());
    }

    private String getRequestString(HttpServletRequest request) {
        String request_uri = request.getRequestURI();
        // Keeps the URI after "dpp/", e.g. "/app/dpp/top.html" gives "top.html".
        return request_uri.substring(request_uri.indexOf("dpp/") + 4);
    }

}
