package com.ixmelia.easycaptcha.data;

import java.security.SecureRandom;

public class GeometricObjectData {

    private static final SecureRandom RANDOM = new SecureRandom();

    private int color;
    private int xpos; //starting from left
    private int ypos; //starting from top
    private int width;
    private int height;
    /**
     * Quadrant flags: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. The array may be
     * shared with other shapes.
     */
    private boolean[] corners;
    
    public GeometricObjectData() {
		corners = new boolean[]{false, false, false, false};
    }

    public GeometricObjectData(int color, int xpos, int ypos, int width, int height) {
        this.color = color;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
		corners = new boolean[]{false, false, false, false};
    }
    
    // Reserves a free quadrant of the picture and places the shape randomly inside it
    public void createPosition(int picWidth, int picHeight) {
    	boolean goon = true;
    	int c=0;
    	while(goon) {
    		c = (int)(RANDOM.nextDouble()*corners.length);
    		if( !corners[c])  {
    			corners[c] = true;
    			goon = false;
    		}
    	}
    	// Offset inside the left or top quadrant, with negatives clamped to 0. With 150 height,
    	// ypos is 0 to 54.
    	xpos = (int)(RANDOM.nextDouble()*(picWidth/2))-20;
    	if(xpos < 0) {
    		xpos = 0;
    	}
    	ypos = (int)(RANDOM.nextDouble()*(picHeight/2))-20;
    	if(ypos < 0) {
    		ypos = 0;
    	}
    	// Size is limited by the height and the width left in the quadrant, with a minimum of 20.
    	// With ypos 54 that gives 54+20=74, still inside 75; with xpos 79, 99 inside 100.
    	width = (int)(RANDOM.nextDouble()*Math.min((picHeight/2)-ypos, (picWidth/2)-xpos));
    	if(width < 20) {
    		width = 20;
    	}
    	height = width;
    	// Odd quadrants are the right half.
    	if((c+1) % 2 == 0) {
    		xpos += (picWidth/2);
    	}
    	// Quadrants 2 and 3 are the bottom half.
    	if (c+1 > corners.length/2) {
    		ypos += (picHeight/2);
    	}
    }

	public boolean[] getCorners() {
		return corners;
	}

	public void setCorners(boolean[] corners) {
		this.corners = corners;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getXpos() {
		return xpos;
	}

	public void setXpos(int xpos) {
		this.xpos = xpos;
	}

	public int getYpos() {
		return ypos;
	}

	public void setYpos(int ypos) {
		this.ypos = ypos;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
