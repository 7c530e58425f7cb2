package org.solleria.synapse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servletに登録するインターセプター.
 * @see SynapseInterceptorException
 */
public interface IRequestInterceptor {
	
	/**
	 * Request/Responseに対しての処理をおこなう.
	 * @param request Request
	 * @param response Response
	 * @throws SynapseInterceptorException
	 */
	public void doInterceptor(HttpServletRequest request, HttpServletResponse response) throws SynapseInterceptorException;

}
