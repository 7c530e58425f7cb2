/*
 * Bundles the four per-request views (form data, session data, cookies and server info) so they
 * can be passed as one object; the no-argument constructor leaves all four null until the setters
 * fill them.
 */
package org.solleria.synapse.http;

public class RequestWrapper {
	private FormData formData;
	private SessionData sessionData;
	private CookieData cookieData;
	private ServerInfo serverInfo;
	
	public RequestWrapper() {
		
	}
	
	/**
	 * Stores the given references as passed, with no null checks.
	 */
	public RequestWrapper(FormData form_data,SessionData session_data,CookieData cookie_data,ServerInfo server_info) {
		this.formData=form_data;
		this.sessionData=session_data;
		this.cookieData=cookie_data;
		this.serverInfo=server_info;
	}
	
	public CookieData getCookieData() {
		return cookieData;
	}
	public void setCookieData(CookieData cookieData) {
		this.cookieData = cookieData;
	}
	public FormData getFormData() {
		return formData;
	}
	public void setFormData(FormData formData) {
		this.formData = formData;
	}
	public ServerInfo getServerInfo() {
		return serverInfo;
	}
	public void setServerInfo(ServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}
	public SessionData getSessionData() {
		return sessionData;
	}
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	
}
