/*
 * Runs the web app in an embedded Jetty on a free port, with JSP support, and drives it over
 * HttpURLConnection. Visitor acts as one browser: it keeps the session cookie so that repeated
 * requests reach the same puzzle. rightPicture reads the answer from the CaptchaStore that the
 * servlets keep under the "cstore" context attribute. The tests check picture sizes, answer
 * redirects, a bad id, the captcha page markup, and the language of the result pages.
 */
package com.ixmelia.easycaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmelia.easycaptcha.data.CaptchaStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs through HTTP: the web app in src/main/webapp, joined by its web.xml, in an embedded
 * Jetty at a free port.
 */
public class WebAppTest {

	/** The address the test connects from, as the servlets see it. */
	private static final String HOST = "127.0.0.1";

	private static Server server;
	private static WebAppContext webapp;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port. get reads the real port from server.getURI().
		server = new Server(0);
		webapp = new WebAppContext("src/main/webapp", "/");
		// Without this initializer the JSP pages could not be compiled and served.
		webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()));
		server.setHandler(webapp);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** One browser: keeps the session cookie, follows no redirect. */
	private static class Visitor {
		private String cookie;

		HttpURLConnection get(String path) throws IOException {
			URL url = new URL("http", HOST, server.getURI().getPort(), "/" + path);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			// Redirects are not followed, so answer can read the Location header itself.
			con.setInstanceFollowRedirects(false);
			if (cookie != null) {
				con.setRequestProperty("Cookie", cookie);
			}
			// Reading a header sends the request, so the Cookie property has to be set before this
			// line. Only "name=value" is kept, which drops attributes such as Path.
			String setCookie = con.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				cookie = setCookie.split(";")[0];
			}
			return con;
		}

		String text(String path) throws IOException {
			HttpURLConnection con = get(path);
			assertEquals(200, con.getResponseCode());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = con.getInputStream()) {
				byte[] buf = new byte[4096];
				// read returns -1 at end of stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			}
			// Decoded as UTF-8 so Swedish letters such as ä compare equal.
			return out.toString("UTF-8");
		}

		BufferedImage picture(String path) throws IOException {
			HttpURLConnection con = get(path);
			assertEquals("image/png", con.getContentType());
			try (InputStream in = con.getInputStream()) {
				return ImageIO.read(in);
			}
		}

		/** The page that an answer redirects to, e.g. "correct.jsp?lang=EN". */
		String answer(int id, String lang) throws IOException {
			String location = get("AnswereServlet?id=" + id + "&lang=" + lang).getHeaderField("Location");
			return location.substring(location.lastIndexOf('/') + 1);
		}

		/** 1 to 6, the right picture of this visitor's puzzle, read from the servlets' store. */
		int rightPicture() {
			// The cookie holds "JSESSIONID=<id>.<worker>"; the servlets see <id>.
			String id = cookie.substring(cookie.indexOf('=') + 1).split("\\.")[0];
			CaptchaStore cstore = (CaptchaStore) webapp.getServletContext().getAttribute("cstore");
			// With the same address and id, findSession returns the servlets' existing session.
			// Adding 1 turns the 0-based index into the ids 1 to 6 that the servlets use.
			return cstore.findSession(HOST, id, "").getData().getCorrectAnswere() + 1;
		}
	}

	@Test
	public void questionPictureIsAHeadlinePng() throws IOException {
		BufferedImage bi = new Visitor().picture("GetPictureServlet?id=0&lang=EN");
		// The question is drawn as a 608 by 50 headline, and each answer picture is 200 by 150.
		assertEquals(608, bi.getWidth());
		assertEquals(50, bi.getHeight());
	}

	@Test
	public void answerPicturesArePngs() throws IOException {
		Visitor v = new Visitor();
		for (int id = 1; id <= 6; id++) {
			BufferedImage bi = v.picture("GetPictureServlet?id=" + id);
			assertEquals(200, bi.getWidth());
			assertEquals(150, bi.getHeight());
		}
	}

	@Test
	public void answerCheckPassesOnlyTheRightPictureOnTheFirstAnswer() throws IOException {
		Visitor v = new Visitor();
		// This request creates the visitor's session and puzzle before the right picture is read
		// from the store.
		v.get("GetPictureServlet?id=0&lang=EN").getResponseCode();
		int right = v.rightPicture();
		assertEquals("correct.jsp?lang=EN", v.answer(right, "EN"));
		// A second answer with the same picture is rejected.
		assertEquals("error.jsp?lang=EN", v.answer(right, "EN"));

		Visitor wrong = new Visitor();
		wrong.get("GetPictureServlet?id=0").getResponseCode();
		// r % 6 + 1 always picks a different picture: 6 gives 1 and 3 gives 4.
		assertEquals("error.jsp?lang=EN", wrong.answer(wrong.rightPicture() % 6 + 1, "EN"));

		// An id that is not a number is a bad request.
		assertEquals(400, wrong.get("AnswereServlet?id=x").getResponseCode());

		Visitor se = new Visitor();
		se.get("GetPictureServlet?id=0&lang=SE").getResponseCode();
		assertEquals("correct.jsp?lang=SE", se.answer(se.rightPicture(), "SE"));
	}

	@Test
	public void captchaPageShowsAFreshPuzzle() throws IOException {
		Visitor v = new Visitor();
		String page = v.text("");
		// The & in the links is written as &amp; in the HTML.
		assertTrue(page.contains("<img src=\"GetPictureServlet?id=0&amp;lang=EN\""));
		for (int id = 1; id <= 6; id++) {
			assertTrue(page.contains("<a href=\"AnswereServlet?id=" + id + "&amp;lang=EN\"><img src=\"GetPictureServlet?id=" + id + "&amp;lang=EN\""));
		}
		assertEquals("error.jsp?lang=EN", v.answer(v.rightPicture() % 6 + 1, "EN"));
		// Loading the page again gives a new puzzle, so the right picture is read again before
		// answering.
		v.text("index.jsp");
		assertEquals("correct.jsp?lang=EN", v.answer(v.rightPicture(), "EN"));
	}

	@Test
	public void resultPagesSpeakTheCaptchasLanguage() throws IOException {
		String[][] texts = {{"EN", "Correct answer", "Wrong answer"}, {"SE", "R\u00e4tt svar", "Fel svar"}};
		for (String[] t : texts) {
			Visitor v = new Visitor();
			v.text("index.jsp?lang=" + t[0]);
			// The wrong-answer page must show the language's text and link back to index.jsp in
			// the same language.
			String wrong = v.text(v.answer(v.rightPicture() % 6 + 1, t[0]));
			assertTrue(wrong, wrong.contains(t[2]) && wrong.contains("<a href=\"index.jsp?lang=" + t[0] + "\">"));
			// A fresh puzzle is loaded before the right answer, since the previous answer has
			// already been used.
			v.text("index.jsp?lang=" + t[0]);
			String right = v.text(v.answer(v.rightPicture(), t[0]));
			assertTrue(right, right.contains(t[1]) && !right.contains(t[2]));
		}
	}
}
