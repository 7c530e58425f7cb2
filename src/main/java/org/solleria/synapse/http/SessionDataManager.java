/*
 * Copies session attributes into a SessionData and writes a SessionData back. setSessionData first
 * removes every existing attribute, so afterwards the session holds exactly the SessionData's
 * entries.
 */
package org.solleria.synapse.http;

import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionDataManager{
	public static SessionData getSessionData(HttpServletRequest request) {
		SessionData session_data=new SessionData();
		// getSession() starts a new session when the request has none, so reading can create one.
		HttpSession session=request.getSession();
		Enumeration session_attribute_enumration=session.getAttributeNames();
		while (session_attribute_enumration.hasMoreElements()) {
			String now_key=(String)session_attribute_enumration.nextElement();
			session_data.addAttribute(now_key, session.getAttribute(now_key));
		}
		return session_data;
	}

	public static void setSessionData(HttpServletRequest request,SessionData session_data) {
		HttpSession session=request.getSession();
		Enumeration session_keys=session.getAttributeNames();
		while (session_keys.hasMoreElements()) {
			String now_session_key=(String)session_keys.nextElement();
			session.removeAttribute(now_session_key);
		}
		// A null SessionData therefore leaves the session empty rather than untouched.
		if (session_data==null) {
			return;
		}
		Iterator all_keys=session_data.getKeys();
		while (all_keys.hasNext()) {
			String now_key=(String)all_keys.next();
			session.setAttribute(now_key, session_data.getAttribute(now_key));
		}
	}
}
