/*
 * Animates a pool of coloured lights whose settings come from static GameState fields.
 * createFlakes gives each flake a random direction, speed, alpha and colour. placeFlakes lays the
 * flakes out for the current scene, sizes them and sets the shared speed multiplier. update
 * changes each alpha according to the twinkling mode, and draw tints and draws the flakes. The
 * flakes array is static, so every Snowfall instance shares and overwrites the same pool.
 */
package com.cysavan.snowfall2014;

import android.graphics.Color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/**
 * Drives a pool of 54 flakes: scene 0 uses the first 19 and scene 1 uses all 54. Call
 * createFlakes and then placeFlakes before draw or update.
 */
public class Snowfall {
	private Random random = new Random();
	private GameState settings = GameState.getInstance();

	/**
	 * Static and shared, so a later createFlakes call on any instance replaces every flake.
	 */
	public static Flake[] flakes = new Flake[54];

	/**
	 * Per-flake state: direction is -1 or 1, and phase is used only by blink mode, where it starts
	 * at 0.
	 */
	public class Flake {
		ToggleSprite sprite;
		int direction;
		int colorIndex;
		float alpha;
		float speed;
		float phase;
	}
	/**
	 * Shared rate multiplier for twinkling, set only in placeFlakes. It keeps its earlier value
	 * when xmasLightsSpeed is outside 1 to 3, and it is 0 before any such value, in which case
	 * fading and blinking do not advance.
	 */
	private float speed;
	
	public void createFlakes() {
		for (int i = 0; i < 54; i++) {
			flakes[i] = new Flake();
			flakes[i].sprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(13));
			// nextInt(2) gives 0 or 1, and the next line maps 0 to -1, so direction is always -1
			// or 1.
			flakes[i].direction = random.nextInt(2);
			if (flakes[i].direction == 0) flakes[i].direction = -1;
			// randomBetween gives 0.5 up to but not including 1.5, and the alpha below starts
			// anywhere from 0 to just under 1.
			flakes[i].speed = randomBetween(.5f, 1.5f); 
			flakes[i].alpha = randomBetween(0f, 1f);
			// 0, 1 or 2, which draw maps to red, green or blue in multi-colour mode.
			flakes[i].colorIndex  = random.nextInt(3);
		}
		
		
	}
	
	public void placeFlakes() {
		// Scene 0 positions only flakes 0 to 18. The rest keep their earlier coordinates, but
		// they are not drawn or animated in that scene.
		if (GameState.scene == 0) {
			flakes[0].sprite.setPosition(485f, 50f);
			flakes[1].sprite.setPosition(315f, 70f);
			flakes[2].sprite.setPosition(395f, 90f);
			flakes[3].sprite.setPosition(297f, 110f);
			flakes[4].sprite.setPosition(485f, 90f);
			flakes[5].sprite.setPosition(435f, 110f);
			flakes[6].sprite.setPosition(485f, 140f);
			flakes[7].sprite.setPosition(375f, 150f);
			flakes[8].sprite.setPosition(325f, 180f);
			flakes[9].sprite.setPosition(422f, 185f);
			flakes[10].sprite.setPosition(445f, 210f);
			flakes[11].sprite.setPosition(375f, 225f);
			flakes[12].sprite.setPosition(455f, 250f);
			flakes[13].sprite.setPosition(345f, 265f);
			flakes[14].sprite.setPosition(430f, 285f);
			flakes[15].sprite.setPosition(380f, 290f);
			flakes[16].sprite.setPosition(360f, 320f);
			flakes[17].sprite.setPosition(395f, 335f);
			flakes[18].sprite.setPosition(385f, 395f);
		}
		if (GameState.scene == 1) {	
			flakes[0].sprite.setPosition(390f, 600f);
			flakes[1].sprite.setPosition(405f, 586f);
			flakes[2].sprite.setPosition(397f, 570f);
			flakes[3].sprite.setPosition(408f, 555f); 
			flakes[4].sprite.setPosition(418f, 546f);
			flakes[5].sprite.setPosition(392f, 536f);
			flakes[6].sprite.setPosition(374f, 518f);
			flakes[7].sprite.setPosition(416f, 513f);
			flakes[8].sprite.setPosition(394f, 500f);
			flakes[9].sprite.setPosition(421f, 493f);
			flakes[10].sprite.setPosition(435f, 477f); 
			flakes[11].sprite.setPosition(400f, 474f);
			flakes[12].sprite.setPosition(374f, 487f);
			flakes[13].sprite.setPosition(425f, 449f);
			flakes[14].sprite.setPosition(387f, 444f);
			flakes[15].sprite.setPosition(357f, 463f);
			flakes[16].sprite.setPosition(433f, 432f); 
			flakes[17].sprite.setPosition(405f, 425f);
			flakes[18].sprite.setPosition(363f, 418f);
			flakes[19].sprite.setPosition(441f, 406f);
			flakes[20].sprite.setPosition(412f, 400f);
			flakes[21].sprite.setPosition(453f, 374f);
			flakes[22].sprite.setPosition(427f, 372f);
			flakes[23].sprite.setPosition(384f, 372f);
			flakes[24].sprite.setPosition(353f, 379f);
			flakes[25].sprite.setPosition(465f, 345f);
			flakes[26].sprite.setPosition(427f, 337f);
			flakes[27].sprite.setPosition(394f, 346f);
			flakes[28].sprite.setPosition(352f, 339f);
			flakes[29].sprite.setPosition(329f, 348f);
			flakes[30].sprite.setPosition(465f, 319f);
			flakes[31].sprite.setPosition(428f, 313f);
			flakes[32].sprite.setPosition(383f, 322f);
			flakes[33].sprite.setPosition(351f, 312f);
			flakes[34].sprite.setPosition(316f, 326f);
			flakes[35].sprite.setPosition(452f, 293f);
			flakes[36].sprite.setPosition(417f, 291f);
			flakes[37].sprite.setPosition(386f, 282f);
			flakes[38].sprite.setPosition(352f, 277f);
			flakes[39].sprite.setPosition(333f, 276f);
			flakes[40].sprite.setPosition(478f, 276f);
			flakes[41].sprite.setPosition(416f, 261f);
			flakes[42].sprite.setPosition(458f, 253f);
			flakes[43].sprite.setPosition(482f, 234f);
			flakes[44].sprite.setPosition(388f, 212f);
			flakes[45].sprite.setPosition(334f, 243f); 
			flakes[46].sprite.setPosition(307f, 286f); 
			flakes[47].sprite.setPosition(305f, 239f); 
			flakes[48].sprite.setPosition(444f, 220f); 
			flakes[49].sprite.setPosition(410f, 218f);
			flakes[50].sprite.setPosition(368f, 211f);
			flakes[51].sprite.setPosition(344f, 209f);
			flakes[52].sprite.setPosition(457f, 197f);
			flakes[53].sprite.setPosition(400f, 191f);
		}
		// This runs after the fixed coordinates so that the shift lands on them. For example, with
		// xmasLightsSize 2 in scene 0, flake 0 becomes 56 by 56 at (483, 52).
		for (int i = 0; i < 54; i++) {
			// draw does not consult this visibility; it checks xmasLightsEnabled itself.
			flakes[i].sprite.setVisible(GameState.xmasLightsEnabled);		
			if (GameState.scene == 0) flakes[i].sprite.setSize(GameState.xmasLightsSize * 28, GameState.xmasLightsSize * 28);
			// Scene 1 uses 16 pixels per size step against 28 in scene 0, so size 3 gives 48 by 48
			// here.
			if (GameState.scene == 1) flakes[i].sprite.setSize(GameState.xmasLightsSize * 16, GameState.xmasLightsSize * 16);
			// Colours are rerolled on every placement, so each call also reshuffles multi-colour
			// lights.
			flakes[i].colorIndex = random.nextInt(3);
			// In scene 1 with xmasLightsSize 3, flake 0 moves from (390, 600) to (387, 603). In
			// scene 0, flakes 19 to 53 are not reset first, so each call shifts them again.
			flakes[i].sprite.setPosition(flakes[i].sprite.getX() - GameState.xmasLightsSize, flakes[i].sprite.getY() + GameState.xmasLightsSize);		
		}
		// Maps setting 1, 2 and 3 to multipliers 0.5, 1 and 2.
		if (GameState.xmasLightsSpeed == 1) speed = 0.5f;
		if (GameState.xmasLightsSpeed == 2) speed = 1f;
		if (GameState.xmasLightsSpeed == 3) speed = 2f;
	}

	public void draw(SpriteBatch batch) {
		int flakeCount = 0;
		// Nothing is drawn while lights are disabled, and each scene's count matches the flakes
		// that placeFlakes positions for it.
		if (GameState.xmasLightsEnabled)  { 
			if (GameState.scene == 0) flakeCount = 19;
			if (GameState.scene == 1) flakeCount = 54; 
   
			for (int i = 0; i < flakeCount; i++) {
				// Multiple colours tint by colorIndex as pure red, green or blue. Otherwise xmasColor
				// is split into its channels and scaled from 0..255 to 0..1.
				if (GameState.xmasLightsMultiColor) {
					if (flakes[i].colorIndex == 0) batch.setColor(1f, 0f, 0f, flakes[i].alpha);
					if (flakes[i].colorIndex == 1) batch.setColor(0f, 1f, 0f, flakes[i].alpha);
					if (flakes[i].colorIndex == 2) batch.setColor(0f, 0f, 1f, flakes[i].alpha);
				} else batch.setColor(Color.red(GameState.xmasColor) / 255f, Color.green(GameState.xmasColor) / 255f, Color.blue(GameState.xmasColor) / 255f, flakes[i].alpha);
				// Only the geometry comes from the sprite; the image is always region 13 and
				// rotation is 0.
				batch.draw(LiveWallpaper.frameRegions0.get(13), flakes[i].sprite.getX(),
						flakes[i].sprite.getY(), flakes[i].sprite.getOriginX(),	flakes[i].sprite.getOriginY(), flakes[i].sprite.getWidth(),
						flakes[i].sprite.getHeight(), flakes[i].sprite.getScaleX(), flakes[i].sprite.getScaleY(), 0f);
				// Resets the tint after each flake so the next draw starts untinted.
				batch.setColor(1f, 1f, 1f, 1f);
			}
		}
	}

	public void update(float delta) {
		// The delta argument is not used, because animate reads the frame time from Gdx.graphics
		// itself.
		animate();

	}
	
	private void animate() {
		if (GameState.xmasLightsEnabled) {
			int start = 0;
			int end = 0;
			if (GameState.scene == 0) end = 19;
			if (GameState.scene == 1) end = 54;
			float delta = Gdx.graphics.getDeltaTime();
			if (GameState.twinklingMode == 0) {
				// steady: fully opaque
				for (int i = start; i < end; i++)
					flakes[i].alpha = 1f;
			} else if (GameState.twinklingMode == 1) {
				// fade in and out, bouncing between the alpha limits
				for (int i = start; i < end; i++) {
					// Example: at 0.016 s per frame, with flake speed 1 and multiplier 1, alpha
					// rises 0.016 per frame, so a sweep from 0.01 to 0.99 takes about 61 frames,
					// roughly one second.
					flakes[i].alpha += delta * flakes[i].direction * flakes[i].speed * speed;
					// Clamping to 0.01 and 0.99 and reversing keeps alpha in range, and each
					// bounce draws a new speed so the flakes drift out of step.
					if (flakes[i].alpha < .01) {
						flakes[i].direction = 1;
						flakes[i].alpha = .01f;
						flakes[i].speed = randomBetween(.5f, 1.5f);
					}
					if (flakes[i].alpha > .99) {
						flakes[i].direction = -1;
						flakes[i].alpha = .99f;
						flakes[i].speed = randomBetween(.5f, 1.5f);
					}
				}
			} else if (GameState.twinklingMode == 2) {
				// blink: toggle on or off after a random wait
				for (int i = start; i < end; i++) {
					// phase grows by half the multiplied frame time, so from 0 with multiplier 1
					// it reaches 0.5 after one second.
					if (flakes[i].phase < .5) {
						flakes[i].phase += delta * speed * .5f;
					} else {
						// The new phase is 0 to 0.49 in steps of 0.01, so with multiplier 1 the
						// next toggle comes after between 0.02 and 1 second.
						flakes[i].phase = random.nextInt(50) * .01f;
						// Flipping direction alternates the flake between fully on and fully off
						// at each toggle.
						flakes[i].direction = flakes[i].direction * -1;
						if (flakes[i].direction == 1) 
							flakes[i].alpha = 1f;
						else
							flakes[i].alpha = 0f;
					}
				}
			}
		}
	}
	
	/**
	 * nextFloat lies from 0 up to but not including 1, so the result lies from min up to but not
	 * including max.
	 */
	private float randomBetween(float min, float max) {
	    return min + (max - min) * random.nextFloat();
	}
}
