/*
 * Holds process-wide display settings and localized text as public static fields, all null or zero
 * until setDefaults fills them. Text tables are keyed by language code, and only "SE" and "EN" are
 * filled; CaptchaStore accepts a language only if correctRedirect has it, while CaptchaData and
 * CaptchaSession call get(lang).toString() on the other tables, so a new language must be added to
 * every table.
 */
package com.ixmelia.easycaptcha.data;

import java.awt.Color;
import java.util.Hashtable;

public class GeneralSettings {

	public static Color colorLeftHeadlineBox;
	public static Color colorRightHeadlineBox;
	public static Color colorTextHeadlineBox;
	public static int widthHeadlineBox;
	
	public static Color colorLeftClickPicture;
	public static Color colorRightClickPicture;
	/**
	 * Split in halves by createPosition: 200 by 150 gives quadrants of 100 by 75, each holding one
	 * shape at least 20 pixels square.
	 */
	public static int clickPictureWidth;
	public static int clickPictureHeight;
	
	/**
	 * Fallback for unknown languages, so it must be a key in every table.
	 */
	public static String defaultLanguage = "EN";
	
	public static Hashtable correctRedirect;
	public static Hashtable wrongRedirect;
	
	public static Hashtable questionHeadline;
	
	/**
	 * Eight colour tables, the same count as the colour indexes 0 to 7 that CaptchaData draws.
	 */
	public static Hashtable colorBlue;
	public static Hashtable colorCyan;
	public static Hashtable colorGreen;
	public static Hashtable colorMagenta;
	public static Hashtable colorOrange;
	public static Hashtable colorPink;
	public static Hashtable colorRed;
	public static Hashtable colorYellow;
	
	public static Hashtable preColorRectangle;
	public static Hashtable preColorCircle;
	public static Hashtable preColorTriangle;
	
	public static Hashtable postColorRectangle;
	public static Hashtable postColorCircle;
	public static Hashtable postColorTriangle;

	public static void setDefaults() {
		colorLeftHeadlineBox = Color.DARK_GRAY;
		colorRightHeadlineBox = Color.LIGHT_GRAY;
		colorTextHeadlineBox = Color.BLACK;
		widthHeadlineBox = 608;
		
		colorLeftClickPicture = Color.DARK_GRAY;
		colorRightClickPicture = Color.LIGHT_GRAY;
		clickPictureWidth = 200;
		clickPictureHeight = 150;
		
		// Values are relative pages: correct.jsp or error.jsp with the language passed as a lang
		// parameter.
		correctRedirect = new Hashtable();
		correctRedirect.put("SE", "correct.jsp?lang=SE");
		correctRedirect.put("EN", "correct.jsp?lang=EN");
		
		wrongRedirect = new Hashtable();
		wrongRedirect.put("SE", "error.jsp?lang=SE");
		wrongRedirect.put("EN", "error.jsp?lang=EN");
		
		questionHeadline = new Hashtable();
		questionHeadline.put("SE", "Klicka p\u00e5 den av nedanst\u00e5ende bilder som har:");
		questionHeadline.put("EN", "Click on the picture below that has:");
		
		colorBlue = new Hashtable();
		colorBlue.put("SE", "bl\u00e5");
		colorBlue.put("EN", "blue");
		
		colorCyan = new Hashtable();
		colorCyan.put("SE", "cyan");
		colorCyan.put("EN", "cyan");
		
		colorGreen = new Hashtable();
		colorGreen.put("SE", "gr\u00f6n");
		colorGreen.put("EN", "green");
		
		colorMagenta = new Hashtable();
		colorMagenta.put("SE", "magenta");
		colorMagenta.put("EN", "magenta");
		
		colorOrange = new Hashtable();
		colorOrange.put("SE", "orange");
		colorOrange.put("EN", "orange");
		
		colorPink = new Hashtable();
		colorPink.put("SE", "rosa");
		colorPink.put("EN", "pink");
		
		colorRed = new Hashtable();
		colorRed.put("SE", "r\u00f6d");
		colorRed.put("EN", "red");
		
		colorYellow = new Hashtable();
		colorYellow.put("SE", "gul");
		colorYellow.put("EN", "yellow");
		
		//pre == text placed before the colour name
		preColorRectangle = new Hashtable();
		preColorRectangle.put("SE", "en");
		preColorRectangle.put("EN", "a");
		
		preColorCircle = new Hashtable();
		preColorCircle.put("SE", "en");
		preColorCircle.put("EN", "a");
		
		preColorTriangle = new Hashtable();
		preColorTriangle.put("SE", "en");
		preColorTriangle.put("EN", "a");
		
		//post == shape name placed after the colour name, followed by the joining text
		postColorRectangle = new Hashtable();
		postColorRectangle.put("SE", "rektangel.");
		postColorRectangle.put("EN", "rectangle.");
		
		postColorCircle = new Hashtable();
		postColorCircle.put("SE", "cirkel och ");
		postColorCircle.put("EN", "circle and ");
		
		// These pieces carry their own trailing punctuation and joining words, and CaptchaData
		// adds one space on each side of the colour name, so "SE" gives "en X triangel, en Y
		// cirkel och en Z rektangel."
		postColorTriangle = new Hashtable();
		postColorTriangle.put("SE", "triangel, ");
		postColorTriangle.put("EN", "triangle, ");
		
	}
}
