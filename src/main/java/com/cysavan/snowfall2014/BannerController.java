/*
 * Holds one shared banner sprite and places it near the top of the screen according to orientation
 * and bannerOffset. It grows and shrinks the banner while seenVersion differs from versionCode,
 * and sets the static clicked flag on the frame the banner is pressed. init must run before
 * layoutBanner, refresh, draw or update, because those all use the banner it creates.
 */
package com.cysavan.snowfall2014;

import android.os.Build;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BannerController 
{
	
	/**
	 * Static, so it is shared by every caller; update resets it before it checks the banner.
	 */
	static boolean clicked;
	public PressableSprite banner;
	private GameState state = GameState.getInstance();
	private float scale = 1.0f;
	private int scaleDirection = 1;
	private static BannerController instance;

	public synchronized static BannerController getInstance()
	{
		if (instance == null)
		{
			instance = new BannerController();
		}

		return instance;
	}
	
	private BannerController()
	{
	
		
	}
	
	public void init()
	{

		banner = new PressableSprite(5f, 
				800f-130f, LiveWallpaper.frameRegions0.get(0));
		
	}

	
	public void layoutBanner()
	{

		if (state.landscape)
		{
			// Example: with bannerOffset 60, the landscape home y is 400+20-60 = 360 and the
			// portrait home y is 740-60 = 680.
			banner.setHomePosition(5f, 400+20-GameState.bannerOffset);
		}
		else
		{
			banner.setHomePosition(5f, 740-GameState.bannerOffset);
		}

	}


	public void refresh()
	{

		banner.setVisible(GameState.bannerVisible);


		if (state.landscape)
		{
			banner.setHomePosition(5f, 400+20-GameState.bannerOffset);
		}
		else
		{
			banner.setHomePosition(5f, 740-GameState.bannerOffset);
		}


	}

	/**
	 * Scale moves at one unit per second and turns around only after passing 1.1 or dropping under
	 * 0.9, so it can overshoot: 1.09 plus a 0.05 step gives 1.14 before it reverses.
	 */
	private void pulse(float deltaTime) 
	{

		if (scale > 1.1f)
		{
			scaleDirection = -1;
		}

		if (scale < 0.9f)
		{
			scaleDirection = 1;
		}

		scale +=  scaleDirection*deltaTime;    

		banner.setScale(scale);    	
	}
	
	public void draw(SpriteBatch spriteBatch)
	{
		spriteBatch.begin();
		banner.draw(spriteBatch, 0.5f);
		spriteBatch.end();
	}
	
	public void update(float deltaTime) 
	{
		// Cleared every frame, so clicked is true only on the frame the banner fires.
		clicked = false;

		// The banner pulses only while seenVersion differs from versionCode.
		if (GameState.seenVersion != state.versionCode)
		{
			pulse(deltaTime);
		}

		// The two SDK checks are complementary, so exactly one runs. Newer systems count a click
		// on release and older ones count it on touch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			if (banner.releaseIfPressed())
			{
				clicked = true;
			}
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			if (banner.pressIfTouched())
			{
				clicked = true;
			}
		}
	}
}
