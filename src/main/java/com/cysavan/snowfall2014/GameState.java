/*
 * Holds the wallpaper's settings and its per-frame input state. Static fields hold options, while
 * instance fields on the single getInstance object hold orientation, scroll and touch data.
 * updateTapGesture turns "up" touch states into a doubleTapped flag that lasts for one call.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class GameState
{

	/* class members */
	private static GameState instance;

	static boolean 
				moonEnabled = true, 
				bannerVisible = true, 
				xmasLightsEnabled = true,
				snowEnabled = true,   
				scrollingEnabled = true,
				themeAutoChange = true,
				
				ringEnabled = true, 
				orbitActive = true, 
				northernLightsEnabled,
				santaEnabled,
				sparklingStarsEnabled, 
				countdownEnabled = true,
				fireworksEnabled, 
				showRemainingTime,
				snowmanEnabled,
				shootingStarEnabled,
				fireworksOnTap,
				xmasLightsMultiColor,
				giftsEnabled;
	
	static int 	seenVersion, 
				scene, 
				twinklingMode = 0,
				xmasLightsSize = 2, 
				xmasLightsSpeed = 2, 
				counterPosition, 
				phase = 0,  
				xmasColor = -65500,
				fireworkColor,
				currentHour, 
				dayOfYear, 
				snowSpeed = 40, 
				snowSize = 2, 
				snowQuantity = 250, 
				fireworkAmount,  
				bannerOffset = 60,
				frameDelay = 29;
				
	String 		prefFile, 
				versionName;

	float 		fireworkTimer,
				touchUpX,
				touchDownX, 
				pageOffset,
				scrollX, 
				scrollY, 
				swipeStep;
	
	String touchState;

	boolean doubleTapped, 
			landscape, 
			preview, 
			sceneCreated;

	int touchX, touchY, versionCode;

	private int tapCount;

	private long firstTapTime, secondTapTime;

	/* creates a single global instance of this class */
	public synchronized static GameState getInstance()
	{
		if (instance == null)
		{
			instance = new GameState();
		}

		return instance;
	}

	private GameState()
	{
		pageOffset = 0.5f;
		touchState = "";		
		firstTapTime = 0;
		secondTapTime = 0;
		sceneCreated = false;
	}

	/**
	 * Converts the stored screen touch into world coordinates in place and truncates them to int.
	 * A second call would unproject values that are already converted.
	 */
	public void unprojectTouch(OrthographicCamera camera)
	{
		Vector3 unproject = new Vector3();
		unproject.set(touchX, touchY, 0);
		camera.unproject(unproject);

		touchX = (int) unproject.x;
		touchY = (int) unproject.y;
	}

	/**
	 * Meant to run once per frame: a doubleTapped set on one call is cleared at the start of the
	 * next. A second up 10 to 300 ms after the first sets the flag, so ups at 1000 and 1200 ms
	 * give 200 and fire. Once 500 ms pass since firstTapTime, the count and both times reset.
	 */
	public void updateTapGesture(float deltaTime)
	{

		if (doubleTapped)
		{
			doubleTapped = false;
			firstTapTime = 0;
			secondTapTime = 0;
		}

		/* state changed to up! */
		if (touchState.equals("up"))
		{
			tapCount ++;

			if (tapCount == 1)
			{
				firstTapTime = System.currentTimeMillis();
			}

			if (tapCount == 2)
			{
				secondTapTime = System.currentTimeMillis();
				tapCount = 0;
			}

			// With only one tap recorded, secondTapTime is 0, so the difference is negative and
			// the test fails.
			if ( (secondTapTime - firstTapTime > 10) && (secondTapTime - firstTapTime) < 300)
			{
				doubleTapped = true;
			}
		}

		/* reset must happen if no tap events occur before time elapses */

		if (System.currentTimeMillis() - firstTapTime > 500)
		{
			tapCount = 0;
			firstTapTime = 0;
			secondTapTime = 0;
		}


	}
}
