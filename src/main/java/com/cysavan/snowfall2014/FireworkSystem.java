package com.cysavan.snowfall2014;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Calendar;
import java.util.Random;

/**
 * Runs up to five firework slots, but only the first burstCount slots are updated and drawn.
 */
public class FireworkSystem {

	private long lastCalendarCheck;
	private boolean midnightFlag;
	private Random random;
	private ParticleEffect[] effects;
	private float[] durations, timers;
	private boolean[] active;
	private String[] fileNames;
	private int colorIndex, burstCount;
	private final int slotCount = 5;
	private GameState gameState = GameState.getInstance();

	public FireworkSystem() {

		random = new Random();
		effects = new ParticleEffect[slotCount];
		timers = new float[slotCount];
		durations = new float[slotCount];
		active = new boolean[slotCount];
		fileNames = new String[4];
	}

	public void init() {

		for (int i = 0; i < slotCount; i++) {
			effects[i] = new ParticleEffect();
			durations[i] = randomRange(0.2f, 2);

		}

		fileNames[0] = "firework_red.p";
		fileNames[1] = "firework_green.p";
		fileNames[2] = "firework_blue.p";
		fileNames[3] = "firework_yellow.p";

		lastCalendarCheck = System.currentTimeMillis();
	}

	/**
	 * fireworkAmount 0 gives 3 bursts and 1 gives 5. Other values keep the previous count, which
	 * starts at 0, and at 0 nothing runs.
	 */
	public void updateBurstCount()
	{

		if (GameState.fireworkAmount == 0) {
			burstCount = 3;
		}

		if (GameState.fireworkAmount == 1) {
			burstCount = 5;
		}

	}

	public void draw(SpriteBatch spriteBatch) {

		if (GameState.fireworksEnabled)
		{

			for (int i = 0; i < burstCount; i++) {
				effects[i].draw(spriteBatch, Gdx.graphics.getDeltaTime());
			}

		}

	}

	public void update(float deltaTime) {

		if (GameState.fireworksEnabled)
		{		
			if (gameState.doubleTapped && GameState.fireworksOnTap)
			{
				// With fireworks on tap, a double tap keeps fireworks going for 10 seconds.
				gameState.fireworkTimer = 10;
			}

			/* reset the midnight flag at a limited rate */
			if (System.currentTimeMillis() - lastCalendarCheck > 1000) {

				midnightFlag = false;
				lastCalendarCheck = System.currentTimeMillis();

				// The calendar is checked at most once a second, because this block is gated by
				// lastCalendarCheck.
				Calendar calendar = Calendar.getInstance();				
				Log.i(">>>>>>>>>>>>>>>>>>>>>", "MONTH "+calendar.get(Calendar.MONTH));
				Log.i(">>>>>>>>>>>>>>>>>>>>>", "MINUTE "+calendar.get(Calendar.MINUTE));
				// 0 is January     
				if (calendar.get(Calendar.MONTH) == 0 &&
						calendar.get(Calendar.DAY_OF_MONTH) == 1 &&
						calendar.get(Calendar.HOUR_OF_DAY) == 0 && 
						calendar.get(Calendar.MINUTE) < 10) {

					/* enable the midnight flag in the first 10 minutes of the new year*/
					midnightFlag = true;
				}
			}

			// if midnightFlag enabled, all fireworks ignore double tap and timer 
			if (gameState.fireworkTimer > 0 || midnightFlag) {

				// While the midnight flag holds, the timer keeps dropping below zero. It has no
				// effect until the flag clears.
				gameState.fireworkTimer -= deltaTime;

				for (int i = 0; i < burstCount; i++) {

					// Each idle slot waits its own random delay before launching. The first delay
					// is 0.2-2 s; later delays are 0.2-1 s.
					if (!active[i]) {
						timers[i] += deltaTime;
					}

					if (timers[i] > durations[i] && !active[i]) {

						active[i] = true;
						timers[i] = 0;
						durations[i] = randomRange(0.2f, 1);

						colorIndex = GameState.fireworkColor;

						// fireworkColor 0-3 picks a fixed colour file; 4 picks one of the four at
						// random.
						if (colorIndex == 4) {
							colorIndex = random.nextInt(4);
						}

						// The previous burst's textures are freed before the next file loads its own.
						effects[i].dispose();
						effects[i].load(
								Gdx.files.internal("particles/" + fileNames[colorIndex]),
								Gdx.files.internal("particles"));

						// x falls inside the visible span, shifted by scrollX, with a 50 px margin
						// on each side. y runs from 400 up to 50 px below the scrolled top.
						effects[i].setPosition(randomRange(-gameState.scrollX + 50,
								-gameState.scrollX + LiveWallpaper.screenWidth - 50),

								randomRange(400,
										LiveWallpaper.screenHeight - gameState.scrollY - 50));

						effects[i].start();
					}

					// A slot is freed only once its effect completes, so it cannot relaunch
					// mid-burst.
					if (active[i] && effects[i].isComplete()) {

						active[i] = false;
					}
				}

			}

		}
	}

	private float randomRange(float min, float max) {
		return min + (max - min) * random.nextFloat();
	}
}
