/*
 * Draws the captcha pictures from a CaptchaData. It makes one header image with two lines of
 * question text and, for each answer choice, a click picture holding a circle, a rectangle and a
 * triangle. Colours are chosen by an index from 0 to 7. getColor and getColorName use the same
 * order, so one index yields both a Color and its name in the given language.
 */
package com.ixmelia.easycaptcha.logic;

import com.ixmelia.easycaptcha.data.CaptchaData;
import com.ixmelia.easycaptcha.data.GeneralSettings;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class PictureMaker {
	
	/**
	 * In range, the name comes from the GeneralSettings map for lang, which needs an entry for
	 * that lang. Indexes outside 0–7 return a fixed fallback string.
	 */
	public static synchronized String getColorName(String lang, int rnd) {
		switch( rnd ) {
			case 0:
				return GeneralSettings.colorBlue.get(lang).toString();
			case 1:
				return GeneralSettings.colorCyan.get(lang).toString();
			case 2:
				return GeneralSettings.colorGreen.get(lang).toString();
			case 3:
				return GeneralSettings.colorMagenta.get(lang).toString();
			case 4:
				return GeneralSettings.colorOrange.get(lang).toString();
			case 5:
				return GeneralSettings.colorPink.get(lang).toString();
			case 6:
				return GeneralSettings.colorRed.get(lang).toString();
			case 7:
				return GeneralSettings.colorYellow.get(lang).toString();
			default:
				return "svart";
		}
	}
	/**
	 * Outside 0–7 the colour is black, matching the fallback in getColorName.
	 */
	public static synchronized Color getColor(int rnd) {
		switch( rnd ) {
			case 0:
				return Color.BLUE;
			case 1:
				return Color.CYAN;
			case 2:
				return Color.GREEN;
			case 3:
				return Color.MAGENTA;
			case 4:
				return Color.ORANGE;
			case 5:
				return Color.PINK;
			case 6:
				return Color.RED;
			case 7:
				return Color.YELLOW;
			default:
				return Color.BLACK;
		}
	}
	
	/**
	 * id is 1-based: id 1 draws element 0 of each shape array, matching the id-1 answer check.
	 */
	public synchronized BufferedImage createAnswere( CaptchaData cd, int id ) {
		// Clickbild
		BufferedImage bi = new BufferedImage(cd.getPictureWidth(), cd.getPictureHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = (Graphics2D)bi.getGraphics();
		// Bakgrundsrect.
		GradientPaint grad = new GradientPaint(0,0,GeneralSettings.colorLeftClickPicture,
				cd.getPictureWidth(),0,GeneralSettings.colorRightClickPicture);
				g.setPaint(grad);
				// The gradient starts at 1,1 and is 2 pixels smaller each way, which leaves a
				// 1-pixel edge for the black outline.
				g.fill(new Rectangle2D.Double(1,1,cd.getPictureWidth()-2,cd.getPictureHeight()-2));
		
		// Cirkel
		g.setPaint(getColor(cd.getCircle()[id-1].getColor()));
		// Shapes are painted in the order circle, rectangle, triangle, so later shapes cover
		// earlier ones where they overlap.
		g.fillOval(cd.getCircle()[id-1].getXpos(), cd.getCircle()[id-1].getYpos(), cd.getCircle()[id-1].getWidth(), cd.getCircle()[id-1].getHeight());
		
		// Rekt
		g.setPaint(getColor(cd.getRectangle()[id-1].getColor()));
		g.fillRect(cd.getRectangle()[id-1].getXpos(), cd.getRectangle()[id-1].getYpos(), cd.getRectangle()[id-1].getWidth(), cd.getRectangle()[id-1].getHeight());
						
		// Triangel
		GeneralPath triangle = new GeneralPath();
						
		// The triangle points up. With x=10, y=5, width 20 and height 30, its corners are (20,5),
		// (30,35) and (10,35). The width is halved with integer division.
		triangle.moveTo(cd.getTriangle()[id-1].getXpos()+cd.getTriangle()[id-1].getWidth()/2, cd.getTriangle()[id-1].getYpos());
		triangle.lineTo(cd.getTriangle()[id-1].getXpos()+cd.getTriangle()[id-1].getWidth(), cd.getTriangle()[id-1].getYpos()+cd.getTriangle()[id-1].getHeight());
		triangle.lineTo(cd.getTriangle()[id-1].getXpos(), cd.getTriangle()[id-1].getYpos()+cd.getTriangle()[id-1].getHeight());
		triangle.lineTo(cd.getTriangle()[id-1].getXpos()+cd.getTriangle()[id-1].getWidth()/2, cd.getTriangle()[id-1].getYpos());
		triangle.closePath();
				
		g.setPaint(getColor(cd.getTriangle()[id-1].getColor()));
		g.fill(triangle);
		
		// Outerline
		g.setColor(Color.BLACK);
		g.setPaint(Color.BLACK);
		g.drawRect(0, 0, cd.getPictureWidth(), cd.getPictureHeight());
		
		
		return bi;
	}

	public synchronized BufferedImage createQuestion( CaptchaData cd ) {
		// The header has the configured width and a fixed height of 50. The question lines are
		// drawn at x=40 with baselines y=20 and y=40, so the question array needs at least two
		// entries.
		BufferedImage question = new BufferedImage(GeneralSettings.widthHeadlineBox,50,BufferedImage.TYPE_INT_RGB);
		Graphics2D g = (Graphics2D)question.getGraphics();
		// Bakgrundsrect.
		GradientPaint grad = new GradientPaint(0,0,GeneralSettings.colorLeftHeadlineBox,
				GeneralSettings.widthHeadlineBox,0,GeneralSettings.colorRightHeadlineBox);
		g.setPaint(grad);
		g.fill(new Rectangle2D.Double(0,0,GeneralSettings.widthHeadlineBox,50));
		// Texter
		g.setPaint(GeneralSettings.colorTextHeadlineBox);
		g.setColor(GeneralSettings.colorTextHeadlineBox);
		g.drawString(cd.getQuestion()[0],40,20);
		g.drawString(cd.getQuestion()[1],40,40);
		// Returnera
		return question;
		
	}
}
