/*
 * initSprites must run before updatePositions and draw. updatePositions places the labels,
 * separator and three digits around one anchor, and draw refills the digits through showNumber
 * from dayOfYear on each call. Each Digit cuts the number font texture into ten glyph frames and
 * draws the chosen one at its own alpha.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws a three-digit countdown driven by GameState.dayOfYear, with one of two labels above
 * it and a separator beside it.
 */
public class CountdownDisplay
{

	private ToggleSprite labelOne, labelTwo, 
	separator;
	private Digit hundredsDigit, tensDigit, onesDigit;
	private GameState state = GameState.getInstance(); 
	private ToggleSprite[] digitSprites = new ToggleSprite[10];

	public void initSprites()
	{
		labelOne = new ToggleSprite(LiveWallpaper.frameRegions2.get(6), 50, 590, 1.0f);

		labelTwo = new ToggleSprite(LiveWallpaper.frameRegions2.get(7), 50, 590, 1.0f);

		separator = new ToggleSprite(LiveWallpaper.frameRegions0.get(23), 230, 500, 1.0f);

		
		// Each digit starts 60 units right of the previous one, and updatePositions later replaces
		// these starting positions.
		hundredsDigit = new Digit(45, 500, LiveWallpaper.numberFont, 0.8f);
		tensDigit = new Digit(105, 500, LiveWallpaper.numberFont, 0.8f);
		onesDigit = new Digit(165, 500, LiveWallpaper.numberFont, 0.8f);


	}

	/**
	 * Picks the on-screen anchor from the orientation and GameState.counterPosition 0 to 4. Any other
	 * index sets x to 0, and y stays at its starting 0.
	 */
	public void updatePositions()
	{
		int yOffset = 0;
		int xOffset = 500;

		if (!state.landscape)
		{

			if (GameState.counterPosition == 0)
			{
				xOffset = 15;
				yOffset = 500;

			}	
			else if (GameState.counterPosition == 1)
			{
				xOffset = 200;
				yOffset = 500;

			}	
			else if (GameState.counterPosition == 2)
			{
				xOffset = 130;
				yOffset = 350;

			}	
			else if (GameState.counterPosition == 3)
			{
				xOffset = 15;
				yOffset = 100;

			}	
			else if (GameState.counterPosition == 4)
			{
				xOffset = 200;
				yOffset = 100;

			}	
			else
			{
				xOffset = 0;
			}
		}

		if (state.landscape)
		{

			if (GameState.counterPosition == 0)
			{
				xOffset = 70;
				yOffset = 280;

			}	
			else if (GameState.counterPosition == 1)
			{
				// No xOffset is set here, so landscape positions 1 and 4 keep the default x of
				// 500.
				yOffset = 280;

			}	
			else if (GameState.counterPosition == 2)
			{
				xOffset = 280;
				yOffset = 180;

			}	
			else if (GameState.counterPosition == 3)
			{
				xOffset = 15;
				yOffset = 50;

			}	
			else if (GameState.counterPosition == 4)
			{
				yOffset = 50;

			}	
			else
			{
				xOffset = 0;
			}
		}
		
		// Offsets from the anchor are: labels 90 up and 5 right, separator 185 right, digits at 0,
		// 60 and 120. Example: portrait position 2 puts the hundreds digit at (130,350), the ones
		// digit at (250,350), the separator at (315,350) and the labels at (135,440).
		labelOne.setPosition(xOffset+5, yOffset + 90);
		labelTwo.setPosition(xOffset+5, yOffset + 90);
		
		separator.setPosition(xOffset + 185, yOffset);		
		hundredsDigit.setPosition(xOffset, yOffset);
		tensDigit.setPosition(xOffset+60, yOffset);
		onesDigit.setPosition(xOffset+120, yOffset);

	}


	public void draw(SpriteBatch spriteBatch)
	{

		if (GameState.countdownEnabled)
		{


			// Before day 359, labelOne shows 359 minus dayOfYear, so day 300 gives 59. From 359 to
			// 365, labelTwo shows 365 minus dayOfYear, so day 362 gives 3. At exactly 359 the
			// first test fails on 0 and the second shows 6.
			if (359 - GameState.dayOfYear > 0)
			{

				labelOne.draw(spriteBatch);
				
				showNumber(359 - GameState.dayOfYear);
			
			}


			if (GameState.dayOfYear >= 359 && GameState.dayOfYear < 366)
			{
				showNumber(365 - GameState.dayOfYear);				
				labelTwo.draw(spriteBatch);
							
			}
			
			separator.draw(spriteBatch);

			hundredsDigit.draw(spriteBatch);
			tensDigit.draw(spriteBatch);
			onesDigit.draw(spriteBatch);

		}
	}

	public void update(float deltaTime)
	{
		boolean countdownOn = GameState.countdownEnabled;

	}

	/**
	 * Pads the number to three places and draws leading zeros at half alpha. Example: 7 gives
	 * dimmed 0, 0 and a full 7, and 42 gives a dimmed 0 and a full 4 and 2. Strings longer than
	 * three characters change nothing.
	 */
	private void showNumber(int number)
	{
		String numberAsString = Integer.toString(number);

		if (numberAsString.length() == 1)
		{

			hundredsDigit.setDigit('0');
			hundredsDigit.setAlpha(0.5f);

			tensDigit.setDigit('0');
			tensDigit.setAlpha(0.5f);

			
			
			onesDigit.setDigit(numberAsString.charAt(0));
			onesDigit.setAlpha(1);

		}
		else if (numberAsString.length() == 2)
		{


			hundredsDigit.setDigit('0');
			hundredsDigit.setAlpha(.5f);

			tensDigit.setDigit(numberAsString.charAt(0));
			tensDigit.setAlpha(1);

			onesDigit.setDigit(numberAsString.charAt(1));
			onesDigit.setAlpha(1);

		}
		else if (numberAsString.length() == 3)
		{
			hundredsDigit.setDigit(numberAsString.charAt(0));
			hundredsDigit.setAlpha(1);

			tensDigit.setDigit(numberAsString.charAt(1));
			tensDigit.setAlpha(1);

			onesDigit.setDigit(numberAsString.charAt(2));
			onesDigit.setAlpha(1);

		}

	}


	/**
	 * Draws one glyph from a sheet of 90 by 124 cells at a fixed scale and a settable alpha.
	 */
	private class Digit
	{

		Animation animation; 
		TextureRegion[] frames;
		TextureRegion frame;
		float x, y, width, height, alpha, scale;

		public Digit(float x, float y, Texture texture, float scale)
		{
			this.x = x;
			this.y = y; 
			width = 90;
			height = 124;
			this.scale = scale;

			TextureRegion[][] frames0 = TextureRegion.split(texture, 
					(int) width, (int) height);

			frames = new TextureRegion[10];
			int index = 0;

			// Copies the sheet row by row, two rows of five, so that in setDigit frame index n
			// stands for the digit n.
			for (int i = 0; i < 2; i++)
			{
				for (int j = 0; j < 5; j++)
				{
					frames[index++] = frames0[i][j];
				}
			}

			// A frame time of 0.1 lets setDigit reach frame n with the time n times 0.1.
			animation = new Animation(0.1f, frames);

		}

		public void draw(SpriteBatch spriteBatch)
		{
			// The tint applies to this one draw and is then set back to opaque white, so later
			// draws in the batch are not dimmed.
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(frame, x, y, width*scale, height*scale);
			spriteBatch.setColor(1, 1, 1, 1);
		}

		public void setPosition(int x, int y)
		{
			this.x = x;
			this.y = y;
		}

		public void setAlpha(float alpha)
		{
			this.alpha = alpha;
		}


		/**
		 * Any character outside 0 to 9 leaves the current frame unchanged.
		 */
		public void setDigit(char character)
		{

			if (character == '0')
			{

				frame = animation.getKeyFrame(0);
			}

			if (character == '1')
			{

				frame = animation.getKeyFrame(0.1f);
			}

			if (character == '2')
			{

				frame = animation.getKeyFrame(0.2f);
			}

			if (character == '3')
			{

				frame = animation.getKeyFrame(0.3f);
			}

			if (character == '4')
			{

				frame = animation.getKeyFrame(0.4f);
			}

			if (character == '5')
			{

				frame = animation.getKeyFrame(0.5f);
			}

			if (character == '6')
			{

				frame = animation.getKeyFrame(0.6f);
			}

			if (character == '7')
			{

				frame = animation.getKeyFrame(0.7f);
			}

			if (character == '8')
			{

				frame = animation.getKeyFrame(0.8f);
			}

			if (character == '9')
			{

				frame = animation.getKeyFrame(0.9f);
			}

		}
	}

}
