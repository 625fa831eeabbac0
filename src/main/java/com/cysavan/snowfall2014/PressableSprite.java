/*
 * A sprite that acts as a button driven by the shared touch fields in GameState. While touchState
 * is "down" and the touch point lies inside the visible sprite, pressIfTouched latches pressed and
 * nudges the sprite 2 right and 2 down from its home. releaseIfPressed is meant to be called once
 * per touch event: it reports a release when the state turns "up" after a press, and puts the
 * sprite back home.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PressableSprite extends ToggleSprite {

	private float homeX;
	private float homeY;
	
	private boolean pressed;
	private boolean down;
	private boolean released;
	private boolean touched;
	
	GameState settings = GameState.getInstance();
	
	public PressableSprite(float x, float y, TextureRegion region) {
		super(region);
		super.setPosition(x, y);
		homeX = x; homeY = y;
	}

	/**
	 * Home must move together with the position, or the next release would snap the sprite back to
	 * the old home.
	 */
	public void setHomePosition(float x, float y) {
		this.setPosition(x, y);
		homeX = x; homeY = y;
	}

	private boolean isTouched() {
		
		touched = false;
		
		if (this.isVisible()) {
		float touchX = settings.touchX;
		float touchY = settings.touchY;
		
		// The bounds are exclusive, so a touch exactly on an edge, such as touchX == getX(),
		// misses. A hidden sprite never counts as touched.
		if (touchX > this.getX() && touchX < (this.getX() + this.getWidth())) {
			
			if (touchY > this.getY() && touchY < (this.getY() + this.getHeight())) {
				
				touched = true;
				
			}
			
		}
		
		}
		
		return touched;
	}
	
	public boolean pressIfTouched() {
		down = false;
		if (settings.touchState.equals("down")) {
		if (this.isTouched()) {
			pressed = true;
			this.setPosition(homeX + 2, homeY - 2);
			down = true;
		}
		}
		return down;
	}
	
	public boolean releaseIfPressed() {
		// The press check runs first, so one call per event handles both halves. pressed stays set
		// until an "up" arrives, wherever that touch lands, so lifting the finger off the sprite
		// still counts as a release.
		pressIfTouched();
		released = false;
		if (settings.touchState.equals("up")) {
			if (pressed) {
				pressed = false;
				this.setPosition(homeX, homeY);
				released = true;
			}	
		}
		return released;
	}
}
