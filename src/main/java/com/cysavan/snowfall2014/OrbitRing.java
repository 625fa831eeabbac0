/*
 * Keeps four orbs on a ray that runs from a centre through a target and draws them with additive
 * blending. update places them and shows them only when orbitActive, ringEnabled and phase 0 all
 * hold. init must run before update or draw.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Four orbs lie on the line from the centre toward the target, at radii 200, 300, 360 and 420.
 */
public class OrbitRing
{

	private ToggleSprite greenOrb, redOrb, blueOrb, whiteOrb;
	/**
	 * A reused scratch vector that each computeOrbitPoint call overwrites, so after update it
	 * holds the outermost orb's point.
	 */
	public Vector2 orbitPoint;
	private GameState state = GameState.getInstance();
	
	public void init()
	{

		greenOrb = new ToggleSprite(LiveWallpaper.frameRegions0.get(8));
		greenOrb.setColor(0, 0.5f, 0, 1);
		
		redOrb = new ToggleSprite(LiveWallpaper.frameRegions0.get(7));
		redOrb.setColor(0.5f, 0, 0, 1);

		
		blueOrb = new ToggleSprite(LiveWallpaper.frameRegions0.get(7));
		blueOrb.setColor(0, 0, 1, 1);
		// Only the blue orb is shrunk, to half size; scaling by 1.0 leaves the white orb at its
		// region size.
		scaleOrb(blueOrb, 0.5f);
		
		whiteOrb = new ToggleSprite(LiveWallpaper.frameRegions0.get(7));		
		scaleOrb(whiteOrb, 1.0f);
		
		orbitPoint = new Vector2();
		
	}
	
	private void setOrbsVisible(boolean visible)
	{
		
		greenOrb.setVisible(visible);
		redOrb.setVisible(visible);
		blueOrb.setVisible(visible);
		whiteOrb.setVisible(visible);
	}

	public void draw(SpriteBatch spriteBatch)
	{
		// Additive blending makes overlapping orbs brighten. The default blend is restored
		// afterwards so that later draws in the batch blend normally.
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		float white = 0.6f;
		float colored = 0.5f;
		
		greenOrb.draw(spriteBatch, white);
		redOrb.draw(spriteBatch, colored);
		blueOrb.draw(spriteBatch, colored);
		whiteOrb.draw(spriteBatch, 0.25f);
		
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		
	}

	public void update(float centerX, float centerY, float targetX, float targetY)
	{

		if (GameState.orbitActive && GameState.ringEnabled)
		{
			computeOrbitPoint(centerX, centerY, targetX, targetY, 200, orbitPoint);
			// Subtracting half the width and height centres the orb on the computed point, because
			// setPosition sets the lower-left corner.
			greenOrb.setPosition(orbitPoint.x-greenOrb.getWidth()*0.5f, 
					orbitPoint.y-greenOrb.getHeight()*0.5f);

			computeOrbitPoint(centerX, centerY, targetX, targetY, 300, orbitPoint);
			redOrb.setPosition(orbitPoint.x-redOrb.getWidth()*0.5f, 
					orbitPoint.y-redOrb.getHeight()*0.5f);

			computeOrbitPoint(centerX, centerY, targetX, targetY, 360, orbitPoint);
			blueOrb.setPosition(orbitPoint.x-blueOrb.getWidth()*0.5f, 
					orbitPoint.y-blueOrb.getHeight()*0.5f);
			
			computeOrbitPoint(centerX, centerY, targetX, targetY, 420, orbitPoint);
			whiteOrb.setPosition(orbitPoint.x-whiteOrb.getWidth()*0.5f, 
					orbitPoint.y-whiteOrb.getHeight()*0.5f);
			
		}

		// Positions are refreshed whenever orbit and ring are on, but visibility also needs phase
		// 0, so in other phases the orbs keep moving while hidden.
		if (GameState.orbitActive && GameState.ringEnabled && GameState.phase == 0)
		{

			setOrbsVisible(true);
		}
		else
		{

			setOrbsVisible(false);
		}

	}


	private void scaleOrb(ToggleSprite orb, float scale)
	{

		orb.setSize(orb.getWidth()*scale, orb.getHeight()*scale);
	}


	/**
	 * Scales the centre-to-target vector to the given length and writes the result into the passed
	 * vector. Example: centre (0,0) and target (30,40) give a distance of 50, so radius 200 yields
	 * (120,160).
	 */
	public void computeOrbitPoint(float centerX, float centerY,
			float targetX, float targetY, 
			int radius, Vector2 orbitPoint)
	{

		float xTargetDistance = targetX-centerX;
		float yTargetDistance = targetY-centerY;
		float distance = (float)Math.sqrt(xTargetDistance*xTargetDistance +
				yTargetDistance*yTargetDistance);

		orbitPoint.x = centerX+xTargetDistance*radius/distance;
		orbitPoint.y = centerY+yTargetDistance*radius/distance;

	}

}
