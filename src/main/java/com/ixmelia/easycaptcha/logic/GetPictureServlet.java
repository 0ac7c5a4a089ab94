/*
 * Serves captcha images as PNG. It finds the visitor's CaptchaSession in the shared CaptchaStore
 * the same way the answer servlet does. It then has the session's PictureMaker draw the question
 * picture for id 0, or the answer picture for any other id. Without an id parameter, nothing is
 * written.
 */
package com.ixmelia.easycaptcha.logic;

import com.ixmelia.easycaptcha.data.CaptchaSession;
import com.ixmelia.easycaptcha.data.CaptchaStore;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetPictureServlet  extends HttpServlet {
	/**
	 * The method is synchronized on the servlet instance, so this servlet serves image requests
	 * one at a time.
	 */
	protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException  { 
		// Min session-store.
		CaptchaStore cstore;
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
		
		if ( request.getParameter("id") != null ) {
			try {
				BufferedImage bi = null;
				// A non-numeric id throws and ends in a 400 response. So does an id whose id-1
				// falls outside the session's shape arrays, such as -1 or one past their length.
				int id = Integer.parseInt(request.getParameter("id"));
				
				// Skapa bilden utifran vilken bild som ska skickas.
				if ( id == 0 ) {
					// Question.
					bi = cs.getPictureMaker().createQuestion(cs.getData());
				} else {
					// Answere-bild.
					bi = cs.getPictureMaker().createAnswere(cs.getData(), id);
				}
				
				// Skicka bild.
				response.setContentType("image/png");
				OutputStream os = response.getOutputStream();
				ImageIO.write(bi, "png", os);
				os.close();
			} catch( Exception e ) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			}
		}
	} 
	protected synchronized void doPost(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException { 
		doGet(request, response);
	}
	
	private BufferedImage getQuestionPicture(CaptchaSession cs) {
		return null;
	}
}
