/*
 * Checks the rules of the captcha model with JUnit. CaptchaData must give each of its six pictures
 * a triangle, circle and rectangle in three different quadrants, and its question must name the
 * colours of the right picture. CaptchaStore.findSession must give one session per address and id,
 * even when many threads call it at once.
 */
package com.ixmelia.easycaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmelia.easycaptcha.data.CaptchaData;
import com.ixmelia.easycaptcha.data.CaptchaSession;
import com.ixmelia.easycaptcha.data.CaptchaStore;
import com.ixmelia.easycaptcha.data.GeometricObjectData;
import com.ixmelia.easycaptcha.data.GeneralSettings;
import com.ixmelia.easycaptcha.logic.PictureMaker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the jobs rest on. */
public class CaptchaRulesTest {

	/**
	 * Runs once before any test, so every test sees the default settings.
	 */
	@BeforeClass
	public static void settings() {
		GeneralSettings.setDefaults();
	}

	@Test
	public void shapesOfOnePictureLieInThreeQuadrantsInsideIt() {
		// Repeated over 50 puzzles so the rule is checked on many placements, not just one.
		for (int run = 0; run < 50; run++) {
			CaptchaData cd = new CaptchaData("EN");
			for (int i = 0; i < 6; i++) {
				boolean[] taken = new boolean[4];
				for (GeometricObjectData god : new GeometricObjectData[]{cd.getTriangle()[i], cd.getCircle()[i], cd.getRectangle()[i]}) {
					int right = god.getXpos() >= 100 ? 1 : 0;
					int bottom = god.getYpos() >= 75 ? 1 : 0;
					// Quadrants are numbered 0 to 3 on the 200 by 150 picture. For example, x 120
					// and y 30 give right 1, bottom 0 and quadrant 1, while x 10 and y 80 give
					// quadrant 2.
					int quadrant = right + 2 * bottom;
					assertTrue("two shapes in quadrant " + quadrant, !taken[quadrant]);
					taken[quadrant] = true;
					// Every shape is a square of at least 20 pixels.
					assertTrue(god.getWidth() >= 20 && god.getHeight() == god.getWidth());
					// The shape must end inside its quadrant: with right 1, x plus width may reach
					// 200 but no further.
					assertTrue(god.getXpos() + god.getWidth() <= 100 * (right + 1));
					assertTrue(god.getYpos() + god.getHeight() <= 75 * (bottom + 1));
				}
			}
		}
	}

	@Test
	public void questionNamesTheColoursOfTheRightPicture() throws Exception {
		CaptchaData cd = new CaptchaData("SE");
		// The right answer is a 0-based index into the shape arrays.
		int right = cd.getCorrectAnswere();
		assertEquals("Klicka p\u00e5 den av nedanst\u00e5ende bilder som har:", cd.getQuestion()[0]);
		assertEquals("en " + PictureMaker.getColorName("SE", cd.getTriangle()[right].getColor()) + " triangel, "
				+ "en " + PictureMaker.getColorName("SE", cd.getCircle()[right].getColor()) + " cirkel och "
				+ "en " + PictureMaker.getColorName("SE", cd.getRectangle()[right].getColor()) + " rektangel.",
				cd.getQuestion()[1]);
		// Each of the eight colours is drawn in the colour that the question names.
		for (int c = 0; c < 8; c++) {
			String name = PictureMaker.getColorName("EN", c);
			// The English name, upper-cased, must be a constant of java.awt.Color: "red" is looked
			// up as Color.RED and must equal the colour drawn.
			assertEquals(name, Color.class.getField(name.toUpperCase()).get(null), PictureMaker.getColor(c));
		}
	}

	@Test
	public void findSessionKeepsOneSessionPerAddressAndId() throws Exception {
		CaptchaStore cstore = new CaptchaStore();
		CaptchaSession cs = cstore.findSession("127.0.0.1", "a", "SE");
		assertEquals("correct.jsp?lang=SE", cs.getRedirectCorrect());
		assertSame(cs, cstore.findSession("127.0.0.1", "a", "SE"));
		assertNotSame(cs, cstore.findSession("127.0.0.1", "b", "SE"));
		assertNotSame(cs, cstore.findSession("127.0.0.2", "a", "SE"));
		// An empty, null or lower-case language falls back to EN, and the redirect pages carry
		// that language.
		assertEquals("EN", cstore.findSession("127.0.0.1", "a", "").getLanguage());
		assertEquals("error.jsp?lang=EN", cstore.findSession("127.0.0.3", "c", null).getRedirectWrong());
		assertEquals("EN", cstore.findSession("127.0.0.4", "d", "se").getLanguage());

		// Many visitors at once: no request fails, and each address and id still has one session.
		final CaptchaStore shared = new CaptchaStore();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<?>> done = new ArrayList<Future<?>>();
		for (int t = 0; t < 8; t++) {
			final int visitor = t;
			done.add(pool.submit(new Runnable() {
				public void run() {
					for (int i = 0; i < 200; i++) {
						shared.findSession("127.0.0.1", visitor + "-" + i, "EN");
						// Every thread also asks for the shared id "same", so the store must not
						// make it twice.
						shared.findSession("127.0.0.1", "same", "EN");
					}
				}
			}));
		}
		for (Future<?> f : done) {
			// get rethrows any exception from a thread, which fails the test.
			f.get();
		}
		pool.shutdown();
		// 8 threads times 200 distinct ids, plus the one "same" session, gives 1601.
		assertEquals(8 * 200 + 1, shared.getSessions().size());
	}
}
