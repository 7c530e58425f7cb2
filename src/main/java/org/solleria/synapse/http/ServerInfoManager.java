/*
 * Fills a new ServerInfo from the servlet and request: the real path of the web application root,
 * the request URI, and a next-page URL set to null.
 */
package org.solleria.synapse.http;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class ServerInfoManager {
	public static ServerInfo getServerInfo(HttpServlet http_servlet,HttpServletRequest request) {
		ServerInfo server_info=new ServerInfo();
		server_info.setApplication_root_location(http_servlet.getServletContext().getRealPath(""));
		server_info.setRequest_url(request.getRequestURI());
		server_info.setNext_page_url(null);
		return server_info;
	}
}
