/*
 * A libGDX Sprite that can be hidden: both draw overloads skip drawing while visible is false. It
 * also keeps the source region and the construction position for callers to read back.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ToggleSprite extends Sprite
{

	private TextureRegion region;
	public boolean visible;
	/**
	 * startX and startY stay 0 when the sprite is built with the region-only constructor.
	 */
	private float startX;
	private float startY;

	

	public ToggleSprite(TextureRegion textureRegion)
	{
		super(textureRegion);
		region = textureRegion;
		visible = true;
	}


	public ToggleSprite(TextureRegion textureRegion, int x, int y)
	{
		super(textureRegion);
		setPosition(x, y);
		this.region = textureRegion;
		
		startX = x;
		startY = y;
		
		visible = true;
	}


	public ToggleSprite(TextureRegion textureRegion, int x, int y, float scale)
	{

		super(textureRegion);
		setPosition(x, y);
		// This changes the size rather than the scale, so later setScale calls multiply on top of
		// the resized sprite.
		setSize(this.getWidth()*scale, this.getHeight()*scale);
		this.region = textureRegion;
		visible = true;
		startX = x;
		startY = y;
	}



	public float getStartX() {
		return startX;
	}


	public float getStartY() {
		return startY;
	}
	

	public TextureRegion getSourceRegion()
	{
		return region;
	}


	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}


	public boolean isVisible()
	{
		return visible;
	}


	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		if (visible)
		{
			super.draw(spriteBatch);
		}
	}


	@Override
	public void draw(SpriteBatch spriteBatch, float alphaModulation)
	{
		if (visible)
		{
			super.draw(spriteBatch, alphaModulation);
		}
	}


}
