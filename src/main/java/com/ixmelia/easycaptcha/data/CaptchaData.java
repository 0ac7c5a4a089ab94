/*
 * Generates one six-picture puzzle: at each index a triangle, circle and rectangle get random
 * colours 0 to 7 and positions, then one index becomes the answer and a two-line question names
 * its three colours. The three shapes at an index share one quadrant-reservation array, so they
 * occupy different quadrants of one picture. Settings come from GeneralSettings, which setDefaults
 * must already have filled.
 */
package com.ixmelia.easycaptcha.data;

import java.security.SecureRandom;

import com.ixmelia.easycaptcha.logic.PictureMaker;

public class CaptchaData {
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
	private int pictureWidth;
	private int pictureHeight;
	private String[] question;
	
	private GeometricObjectData[] triangle;
	private GeometricObjectData[] circle;
	private GeometricObjectData[] rectangle;
		
	private int correctAnswere;
	
	public CaptchaData(String lang) {
		pictureWidth = GeneralSettings.clickPictureWidth;
		pictureHeight = GeneralSettings.clickPictureHeight;
		triangle = new GeometricObjectData[6];
		for (int i = 0; i < triangle.length; i++) {
			triangle[i] = new GeometricObjectData();
			triangle[i].setColor(RANDOM.nextInt(8));
			triangle[i].createPosition(pictureWidth, pictureHeight);
		}
		circle = new GeometricObjectData[6];
		for (int i = 0; i < circle.length; i++) {
			circle[i] = new GeometricObjectData();
			// Sharing the triangle's array makes createPosition avoid the triangle's quadrant, so
			// this loop must follow the triangle loop.
			circle[i].setCorners(triangle[i].getCorners());
			circle[i].setColor(RANDOM.nextInt(8));
			circle[i].createPosition(pictureWidth, pictureHeight);
		}
		rectangle = new GeometricObjectData[6];
		for (int i = 0; i < rectangle.length; i++) {
			rectangle[i] = new GeometricObjectData();
			// Two slots are now taken, so the rectangle gets one of the remaining two;
			// createPosition retries until it finds a free slot, so at most four shapes may share
			// an array.
			rectangle[i].setCorners(triangle[i].getCorners());
			rectangle[i].setColor(RANDOM.nextInt(8));
			rectangle[i].createPosition(pictureWidth, pictureHeight);
		}
		
		correctAnswere = RANDOM.nextInt(6);
		question = new String[2];
		// lang must be a key of every text table, else get returns null and toString throws.
		question[0] = GeneralSettings.questionHeadline.get(lang).toString();
		// With "EN" the finished line reads "a X triangle, a Y circle and a Z rectangle.", where
		// X, Y and Z are PictureMaker's names for the answer index's three colours.
		question[1] = GeneralSettings.preColorTriangle.get(lang) + " " + PictureMaker.getColorName(lang, triangle[correctAnswere].getColor())+ " " + GeneralSettings.postColorTriangle.get(lang);
		question[1] += (GeneralSettings.preColorCircle.get(lang) + " " + PictureMaker.getColorName(lang, circle[correctAnswere].getColor())+ " " + GeneralSettings.postColorCircle.get(lang));
		question[1] += (GeneralSettings.preColorRectangle.get(lang) + " " + PictureMaker.getColorName(lang, rectangle[correctAnswere].getColor())+ " " + GeneralSettings.postColorRectangle.get(lang));
	}

	public int getPictureWidth() {
		return pictureWidth;
	}

	public void setPictureWidth(int pictureWidth) {
		this.pictureWidth = pictureWidth;
	}

	public int getPictureHeight() {
		return pictureHeight;
	}

	public void setPictureHeight(int pictureHeight) {
		this.pictureHeight = pictureHeight;
	}

	public String[] getQuestion() {
		return question;
	}

	public void setQuestion(String[] question) {
		this.question = question;
	}

	public int getCorrectAnswere() {
		return correctAnswere;
	}

	public void setCorrectAnswere(int correctAnswere) {
		this.correctAnswere = correctAnswere;
	}

	public GeometricObjectData[] getTriangle() {
		return triangle;
	}

	public void setTriangle(GeometricObjectData[] triangle) {
		this.triangle = triangle;
	}

	public GeometricObjectData[] getCircle() {
		return circle;
	}

	public void setCircle(GeometricObjectData[] circle) {
		this.circle = circle;
	}

	public GeometricObjectData[] getRectangle() {
		return rectangle;
	}

	public void setRectangle(GeometricObjectData[] rectangle) {
		this.rectangle = rectangle;
	}
	
}
