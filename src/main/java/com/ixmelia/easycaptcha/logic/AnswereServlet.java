/*
 * Checks a captcha answer: it gets or creates the CaptchaStore shared in the servlet context and
 * finds the visitor's CaptchaSession by remote address, HTTP session id and language. When an id
 * parameter is given, it marks the session passed or failed and redirects to the matching address.
 * Every request raises the session's try count, so only an answer sent with the first request can
 * pass.
 */
package com.ixmelia.easycaptcha.logic;

import com.ixmelia.easycaptcha.data.CaptchaSession;
import com.ixmelia.easycaptcha.data.CaptchaStore;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AnswereServlet  extends HttpServlet {
	protected void doGet(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException   { 
		// Min session-store.
		CaptchaStore cstore;
		// Locking the context stops two simultaneous first requests from each creating and storing
		// their own store.
		synchronized (getServletContext()) {
			cstore = (CaptchaStore) getServletContext().getAttribute("cstore");
			if (cstore == null) {
				cstore = new CaptchaStore();
				getServletContext().setAttribute("cstore", cstore);
			}
		}
		
		// Sprak?
		String lang = "";
		if ( request.getParameter("lang") != null ) {
			lang=request.getParameter("lang");
		}
		
		// Hamta session information.
		CaptchaSession cs = cstore.findSession(request.getRemoteAddr(), request.getSession().getId(), lang);
		
		// Om ny parameter finns behandla svaret.
		if ( request.getParameter("id") != null ) {
			// The id is 1-based and the correct answer is 0-based: with correct answer 2, id=3
			// passes if tries is still 0. A non-numeric id throws and ends in a 400 response.
			try {
				// Ratt svar?
				if ( 
		    		( cs.getData().getCorrectAnswere()==Integer.parseInt(request.getParameter("id"))-1 ) && 
		    		( cs.getTries()==0 ) 
		    		) {
					cs.setPassed(true);
					response.sendRedirect(cs.getRedirectCorrect());
				} else {
					cs.setPassed(false);
					response.sendRedirect(cs.getRedirectWrong());
				}
			} catch( Exception e ) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			}
		}
		// Uppdatera antal forsok.
		cs.setTries(cs.getTries()+1);
		
	} 	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException { 
		doGet(request, response);
	}
}
