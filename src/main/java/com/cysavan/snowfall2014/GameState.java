package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Process-wide settings and input state: static fields for options, plus one shared instance for
 * per-frame values.
 */
public class GameState
{

	/* class members */
	private static GameState instance;

	static boolean 
				loaded = true, 
				bannerVisible = true, 
				wrapEnabled = true,
				musicOn = true,   
				effectsOn = true,
				inputEnabled = true,
				
				ringEnabled = true, 
				orbitActive = true, 
				snowEnabled,
				santaEnabled,
				paused, 
				countdownEnabled = true,
				fireworksEnabled, 
				showRemainingTime,
				vibrate,
				restartPending,
				showAds,
				debugMode,
				soundOn;
	
	static int 	currentScreen, 
				lastScreen, 
				idleFrames = 0,
				bestScore = 2, 
				level = 2, 
				layoutIndex, 
				phase = 0,  
				clearColor = -65500,
				fireworkType,
				currentHour, 
				countdownTicks, 
				gridSize = 40, 
				difficulty = 2, 
				threshold = 250, 
				burstLevel,  
				bannerOffset = 60,
				hudOffset = 29;
				
	String 		label, 
				pendingName;

	float 		fireworkTimer,
				dragDistance,
				timeScale, 
				zoom,
				scrollX, 
				scrollY, 
				gravity;
	
	String touchState;

	boolean doubleTapped, 
			landscape, 
			tablet, 
			dirty;

	int touchX, touchY, pendingAction;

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
		zoom = 0.5f;
		// Starts empty, so no "up" event is seen until input sets touchState.
		touchState = new String();		
		firstTapTime = 0;
		secondTapTime = 0;
		dirty = false;
	}

	/**
	 * Converts the screen touch into camera world coordinates, truncated to int.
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
	 * Must run once per frame. doubleTapped stays true for one frame only, because the next call
	 * clears it first.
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

			// The second tap counts only if it comes more than 10 ms and less than 300 ms after
			// the first.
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
