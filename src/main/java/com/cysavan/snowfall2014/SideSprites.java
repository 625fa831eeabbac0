/*
 * Places two images at fixed screen positions and draws them each frame according to static
 * GameState settings. loadSprites must run before draw. draw reads position, origin, size and
 * scale from the two sprites but takes each image again from the frame region lists.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Two fixed side images, drawn only in scene 1.
 */
public class SideSprites {
	private ToggleSprite leftSprite;
	private ToggleSprite rightSprite;
	private GameState settings = GameState.getInstance();

	public void loadSprites() {
		leftSprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(21));
		leftSprite.setPosition(259, 69);
		rightSprite = new ToggleSprite(LiveWallpaper.frameRegions1.get(5));
		rightSprite.setPosition(548, 51);
	}

	public void draw(SpriteBatch batch) {
		if (GameState.scene == 1) {
			// Phase 0 draws untinted, 1 tints blue and 2 tints red; any other phase keeps whatever
			// colour the batch already has.
			if (GameState.phase == 0) batch.setColor(1f, 1f, 1f, 1f);
			else if (GameState.phase == 1) batch.setColor(.5f, .5f, .85f, 1f);		
			else if (GameState.phase == 2) batch.setColor(.8f, .5f, .5f, 1f);			
			if (GameState.giftsEnabled)
				batch.draw(LiveWallpaper.frameRegions0.get(21), leftSprite.getX(),
						leftSprite.getY(), leftSprite.getOriginX(), leftSprite.getOriginY(), leftSprite.getWidth(),
						leftSprite.getHeight(), leftSprite.getScaleX(), leftSprite.getScaleY(), 0);
			if (GameState.snowmanEnabled)
				batch.draw(LiveWallpaper.frameRegions1.get(5), rightSprite.getX(),
						rightSprite.getY(), rightSprite.getOriginX(), rightSprite.getOriginY(), rightSprite.getWidth(),
						rightSprite.getHeight(), rightSprite.getScaleX(), rightSprite.getScaleY(), 0);
			// Resets the tint so later draws in the same batch are not coloured by the phase.
			batch.setColor(1f, 1f, 1f, 1f);
		}
		
	}

}
