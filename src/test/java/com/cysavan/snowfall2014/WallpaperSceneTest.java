/*
 * Robolectric tests that step the wallpaper's scene jobs by hand. @Before installs a GL wrapper,
 * asset-backed files and a Graphics proxy whose delta the tests control, and resets the GameState
 * statics. It also cuts the texture regions and loads the sprites once. Each test sets flags,
 * calls updateSettings or update, and reads fields, often by reflection. GameState and
 * WallpaperScene are shared singletons and many flags are static, so tests put back what they
 * change.
 */
package com.cysavan.snowfall2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.Gpu;

/**
 * The wallpaper's scene jobs, run through their updates without libGDX natives (none exist for
 * Arm): the regions are cut from the real assets as LiveWallpaper.create cuts them.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSceneTest {

	private static float delta = 0.1f;
	/**
	 * Both are singletons, so whatever one test leaves behind reaches the next unless someone
	 * resets it.
	 */
	private final GameState state = GameState.getInstance();
	private final WallpaperScene scene = WallpaperScene.getInstance();

	@Before
	public void buildTheScene() {
		// This is set first so the libGDX classes created below do not try to load their native
		// libraries.
		GdxNativesLoader.disableNativesLoading = true;
		Gdx.gl = Gdx.gl10 = new AndroidGL10(new Gpu().gl);
		Gdx.files = new AndroidFiles(RuntimeEnvironment.getApplication().getAssets());
		// The proxy answers getDeltaTime with delta and every other call with null, so any other
		// Graphics method with a primitive return type would throw.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getDeltaTime") ? delta : null);
		delta = 0.1f;
		GameState.santaEnabled = false;
		GameState.fireworksEnabled = false;
		GameState.themeAutoChange = false;
		GameState.phase = 0;
		GameState.scene = 0;
		state.landscape = false;
		// The regions and sprites are built only while frameRegions0 is still empty, so later runs
		// of @Before reuse them.
		if (LiveWallpaper.frameRegions0.size == 0) {
			Context context = RuntimeEnvironment.getApplication();
			LiveWallpaper.numberFont = new Texture(new TextureLoader("numberfont.png", context));
			cut(context, "texture0", LiveWallpaper.frameRegions0);
			cut(context, "texture1", LiveWallpaper.frameRegions1);
			cut(context, "texture2", LiveWallpaper.frameRegions2);
			BannerController.getInstance().init();
			scene.loadSprites();
		}
		// Applies this test's freshly reset flags to the scene before the test body runs.
		scene.updateSettings();
	}

	/**
	 * Each record in the sheet's .txt file becomes one region of the sheet's texture, in file
	 * order, so a region's index equals its record's index.
	 */
	private static void cut(Context context, String sheetName, Array<TextureRegion> regions) {
		Texture sheet = new Texture(new TextureLoader(sheetName + ".png", context));
		ConfigLoader layer = new ConfigLoader();
		layer.load(context, sheetName + ".txt");
		for (int i = 0; i < layer.size(); i++) {
			ConfigLoader.Record rec = layer.get(i);
			regions.add(new TextureRegion(sheet, rec.x, rec.y, rec.width, rec.height));
		}
	}

	/** A SpriteBatch that records the regions drawn and their alpha, made without its natives. */
	static class RecordingBatch extends SpriteBatch {
		List<TextureRegion> regions;
		List<float[]> places;
		float alpha;

		/**
		 * allocateInstance creates the object without running any constructor or field
		 * initialiser, so SpriteBatch's own setup never happens and the two lists have to be set
		 * here.
		 */
		static RecordingBatch create() throws Exception {
			Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			unsafe.setAccessible(true);
			RecordingBatch batch = (RecordingBatch) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RecordingBatch.class);
			batch.regions = new ArrayList<TextureRegion>();
			batch.places = new ArrayList<float[]>();
			return batch;
		}

		@Override
		public void setColor(float r, float g, float b, float a) {
			// Only the alpha is kept, and each later region draw is recorded with it.
			alpha = a;
		}

		/**
		 * Vertex-array draws are ignored, so only region draws get recorded.
		 */
		@Override
		public void draw(Texture texture, float[] spriteVertices, int offset, int length) {
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float width, float height) {
			// Each entry in places holds x, y and the alpha in force, and lines up with regions by
			// index.
			regions.add(region);
			places.add(new float[] { x, y, alpha });
		}
	}

	/** A particle effect whose images load through TextureLoader, since libGDX's own way needs natives. */
	static class AssetEffect extends ParticleEffect {
		@Override
		protected Texture loadTexture(FileHandle file) {
			// The effect file's path is used as the asset name, so the effect's images are opened
			// from the assets under that path.
			return new Texture(new TextureLoader(file.path(), RuntimeEnvironment.getApplication()));
		}
	}

	@Test
	public void textureLoaderGivesThePngSizeAndTheAtlasesTheirRegions() {
		// The number font measures 512 by 256, as read from the PNG by TextureLoader.prepare.
		assertEquals(512, LiveWallpaper.numberFont.getWidth());
		assertEquals(256, LiveWallpaper.numberFont.getHeight());
		assertEquals(24, LiveWallpaper.frameRegions0.size);
		assertEquals(6, LiveWallpaper.frameRegions1.size);
		assertEquals(8, LiveWallpaper.frameRegions2.size);
		// Region 2 of texture0 is 800 by 300, cut from a sheet 1024 pixels wide.
		TextureRegion ground = LiveWallpaper.frameRegions0.get(2);
		assertEquals(800, ground.getRegionWidth());
		assertEquals(300, ground.getRegionHeight());
		assertEquals(1024, ground.getTexture().getWidth());
	}

	@Test
	public void aLoadAfterClearHoldsOnlyItsOwnRecords() {
		ConfigLoader loader = new ConfigLoader();
		loader.load(RuntimeEnvironment.getApplication(), "texture1.txt");
		// clear must drop the texture1 records, so the count is texture2's 8 alone, and record 1
		// has y 150.
		loader.clear();
		loader.load(RuntimeEnvironment.getApplication(), "texture2.txt");
		assertEquals(8, loader.size());
		assertEquals(150, loader.get(1).y);
	}

	@Test
	public void snowFallsAndWrapsAndOnlyThresholdFlakesMove() {
		GameState.snowEnabled = true;
		// A quantity of 100 keeps flakes 0 to 99 moving. flakes[100] is the first one beyond that
		// range, and it must neither move nor show.
		GameState.snowQuantity = 100;
		GameState.snowSpeed = 1;
		scene.updateSettings();
		SnowSystem.Flake first = SnowSystem.flakes[0];
		SnowSystem.Flake idle = SnowSystem.flakes[100];
		float firstY = first.posY, idleY = idle.posY;

		scene.update(delta);
		assertTrue(first.posY < firstY);
		assertEquals(idleY, idle.posY, 0);
		assertFalse(idle.sprite.isVisible());

		// -31 puts the flake past the bottom, so the next update moves it to screenHeight + 20.
		first.posY = -31;
		scene.update(delta);
		assertEquals(LiveWallpaper.screenHeight + 20, first.posY, 0);
	}

	@Test
	public void theWreathTurnsAndHidesAtNight() {
		GameState.ringEnabled = true;
		float angle = scene.wreath.ringTop.getRotation();
		scene.update(delta);
		// The ring turns 3.5 per second, so a delta of 0.1 adds 0.35 to the angle.
		assertEquals(angle + 3.5f * delta, scene.wreath.ringTop.getRotation(), 1e-4);
		assertTrue(scene.wreath.ringTop.isVisible());

		// Phase 1 hides the wreath once updateSettings applies it.
		GameState.phase = 1;
		scene.updateSettings();
		assertFalse(scene.wreath.ringTop.isVisible());
	}

	@Test
	public void theLightsAreSteadyFadeAndBlink() {
		GameState.xmasLightsEnabled = true;
		GameState.xmasLightsSpeed = 2;
		GameState.twinklingMode = 0;
		scene.updateSettings();
		scene.update(delta);
		// Mode 0 holds the lights at full alpha, and flakes[18] is one sample.
		assertEquals(1f, Snowfall.flakes[18].alpha, 0);

		GameState.twinklingMode = 1;
		Snowfall.Flake light = Snowfall.flakes[0];
		// In mode 1, with direction 1 and speed 1, one step raises the alpha by delta, from 0.5 to
		// 0.6.
		light.alpha = 0.5f;
		light.direction = 1;
		light.speed = 1;
		scene.update(delta);
		assertEquals(0.5f + delta, light.alpha, 1e-5);

		GameState.twinklingMode = 2;
		// In mode 2 a falling light at phase 0.5 turns to rising at full alpha, and its phase goes
		// down.
		light.phase = 0.5f;
		light.direction = -1;
		scene.update(delta);
		assertEquals(1, light.direction);
		assertEquals(1f, light.alpha, 0);
		assertTrue(light.phase < 0.5f);
	}

	@Test
	public void theNorthernLightsDriftAndWrap() {
		GameState.northernLightsEnabled = true;
		GameState.phase = 1;
		scene.updateSettings();
		// Index 3 on each side is one sample: left lights drift toward smaller x, and right ones
		// toward larger x.
		SnowField.Flake left = SnowField.leftFlakes[3];
		SnowField.Flake right = SnowField.rightFlakes[3];
		float leftX = left.x, rightX = right.x;
		scene.update(delta);
		assertTrue(left.x < leftX);
		assertTrue(right.x > rightX);

		// A left light far off screen wraps to x 800, and a right light past 800 wraps to a
		// negative x.
		left.x = -1000;
		right.x = 801;
		scene.update(delta);
		assertEquals(800, left.x, 0);
		assertTrue(right.x < 0);
	}

	@Test
	public void theShootingStarWaitsRespawnsAndFades() {
		GameState.shootingStarEnabled = true;
		GameState.phase = 1;
		Meteor star = ReflectionHelpers.getField(scene, "meteor");
		// 2.9 seconds does not launch the star but 0.2 more does, so the wait lies between 2.9 and
		// 3.1 seconds.
		scene.update(2.9f);
		assertFalse((Boolean) ReflectionHelpers.getField(star, "falling"));

		scene.update(0.2f);
		assertTrue((Boolean) ReflectionHelpers.getField(star, "falling"));
		// The star starts within 212 pixels of the screen's top.
		assertTrue(Meteor.fallY > LiveWallpaper.screenHeight - 200 - 12);

		// The fall gets at most 200 steps of 0.1, that is 20 seconds, to end, after which the star
		// stays at alpha 0.
		for (int i = 0; i < 200 && (Boolean) ReflectionHelpers.getField(star, "falling"); i++)
			scene.update(0.1f);
		assertFalse((Boolean) ReflectionHelpers.getField(star, "falling"));
		assertEquals(0f, (Float) ReflectionHelpers.getField(star, "alpha"), 0);
		// The static flag is turned back off so later tests run without this job.
		GameState.shootingStarEnabled = false;
	}

	@Test
	public void sparklesFadeInAndOut() {
		GameState.sparklingStarsEnabled = true;
		GameState.phase = 1;
		SparkleSystem.Sparkle sparkle = SparkleSystem.sparkles[4];
		// A timer of 6.95 plus the 0.1 step crosses the fade point, and the brightness reaches
		// 0.41 on that same step.
		sparkle.timer = 6.95f;
		sparkle.fading = false;
		scene.update(0.1f);
		assertTrue(sparkle.fading);
		assertEquals(0.41f, sparkle.brightness, 1e-5);

		// 0.2 more seconds bring full brightness, and 0.3 after that end the fade at 0 and restart
		// the timer below 1.
		scene.update(0.2f);
		assertEquals(1f, sparkle.brightness, 0);
		scene.update(0.3f);
		assertFalse(sparkle.fading);
		assertEquals(0f, sparkle.brightness, 0);
		assertTrue(sparkle.timer < 1);
		GameState.sparklingStarsEnabled = false;
	}

	@Test
	public void santaWaitsBeforeAFlightAndFreesTheLastTrail() {
		GameState.santaEnabled = true;
		GameState.phase = 1;
		Santa santa = ReflectionHelpers.getField(scene, "santa");
		// At 4.9 seconds Santa is not flying and his sprite waits off screen at x -1000, while 5.1
		// seconds starts a flight.
		scene.update(4.9f);
		assertFalse((Boolean) ReflectionHelpers.getField(santa, "flying"));
		assertEquals(-1000f, ((ToggleSprite) ReflectionHelpers.getField(santa, "santaSprite")).getX(), 0);

		// Each flight loads its trail; the last trail's textures are freed first.
		ReflectionHelpers.setField(santa, "sparkles", new AssetEffect());
		scene.update(0.2f);
		assertTrue((Boolean) ReflectionHelpers.getField(santa, "flying"));
		// The count is taken during the first flight. 30.1 seconds later a second flight is under
		// way, and an equal count shows that its trail did not add textures on top of the first
		// one.
		int textures = Texture.getNumManagedTextures();
		scene.update(20f);
		scene.update(10.1f);
		assertTrue((Boolean) ReflectionHelpers.getField(santa, "flying"));
		assertEquals(textures, Texture.getNumManagedTextures());
		GameState.santaEnabled = false;
	}

	@Test
	public void fireworksBurstPerLevelADoubleTapStartsTheTimerWhenOnTapIsOnAndEachBurstFreesTheLast() throws Exception {
		FireworkSystem fireworks = ReflectionHelpers.getField(scene, "fireworks");
		GameState.fireworkAmount = 1;
		scene.updateSettings();
		// An amount of 1 gives 5 bursts, while amounts 0 and 2 give 3.
		assertEquals(5, (int) (Integer) ReflectionHelpers.getField(fireworks, "burstCount"));
		GameState.fireworkAmount = 0;
		scene.updateSettings();
		assertEquals(3, (int) (Integer) ReflectionHelpers.getField(fireworks, "burstCount"));
		GameState.fireworkAmount = 2;
		scene.updateSettings();
		assertEquals(3, (int) (Integer) ReflectionHelpers.getField(fireworks, "burstCount"));

		GameState.fireworksEnabled = true;
		GameState.fireworksOnTap = false;
		state.doubleTapped = true;
		scene.update(0.01f);
		// With fireworksOnTap off, a double tap leaves the timer near 0. With it on, the tap sets
		// the timer to 10, which the same 0.01 step lowers to 9.99.
		assertEquals(0f, state.fireworkTimer, 0.01f);
		GameState.fireworksOnTap = true;
		state.doubleTapped = true;
		scene.update(0.01f);
		assertEquals(10f - 0.01f, state.fireworkTimer, 1e-5);
		state.doubleTapped = false;

		// Each launch loads its burst; the slot's last burst's textures are freed first.
		ParticleEffect[] effects = ReflectionHelpers.getField(fireworks, "effects");
		// AssetEffect lets each burst load its images through TextureLoader.
		for (int i = 0; i < effects.length; i++)
			effects[i] = new AssetEffect();
		GameState.fireworkColor = 0;
		scene.update(2.1f);
		int textures = Texture.getNumManagedTextures();
		// The eight draws run with delta at 0.25, and @Before restores 0.1 for the next test.
		delta = 0.25f;
		for (int i = 0; i < 8; i++)
			fireworks.draw(RecordingBatch.create());
		scene.update(1.1f);
		scene.update(1.1f);
		// Two more 1.1-second updates bring a new launch in slot 0. The unchanged texture count
		// shows that the slot's earlier burst was let go.
		assertTrue(((boolean[]) ReflectionHelpers.getField(fireworks, "active"))[0]);
		assertEquals(textures, Texture.getNumManagedTextures());
		// Zeroing the timer keeps later tests from starting with a running firework timer.
		state.fireworkTimer = 0;
	}

	/**
	 * Draws the countdown into a recording batch and returns seven numbers: the first three glyph
	 * indices, their alphas, and the first glyph's x × 1000 + y.
	 */
	private float[] countdown(int day) throws Exception {
		GameState.countdownEnabled = true;
		GameState.dayOfYear = day;
		RecordingBatch batch = RecordingBatch.create();
		((CountdownDisplay) ReflectionHelpers.getField(scene, "countdown")).draw(batch);
		float[] shown = new float[7];
		for (int i = 0; i < 3; i++) {
			TextureRegion glyph = batch.regions.get(i);
			// Glyphs sit in 90 by 124 cells with five to a row, and the division is integer, so a
			// cell at x 180, y 124 is index 2 + 5 = 7.
			shown[i] = glyph.getRegionX() / 90 + 5 * (glyph.getRegionY() / 124);
			shown[3 + i] = batch.places.get(i)[2];
		}
		shown[6] = batch.places.get(0)[0] * 1000 + batch.places.get(0)[1];
		return shown;
	}

	@Test
	public void theCountdownShowsTheDaysLeftWithFadedLeadingZeros() throws Exception {
		// Day 317 shows the digits 0, 4 and 2, with the leading zero at alpha 0.5 and the next
		// digit at 1.
		float[] shown = countdown(317);
		assertEquals(0, shown[0], 0);
		assertEquals(4, shown[1], 0);
		assertEquals(2, shown[2], 0);
		assertEquals(0.5f, shown[3], 0);
		assertEquals(1f, shown[4], 0);

		// Day 360 ends in 5 with its middle digit faded, and day 358 ends in 1.
		shown = countdown(360);
		assertEquals(5, shown[2], 0);
		assertEquals(0.5f, shown[4], 0);
		assertEquals(1, countdown(358)[2], 0);
	}

	@Test
	public void theCountdownTakesItsFivePlacesInEachOrientation() throws Exception {
		// Places are packed as x × 1000 + y, so portrait place 2 is 130350. This stays unique only
		// while y is below 1000.
		int[][] portrait = { { 15, 500 }, { 200, 500 }, { 130, 350 }, { 15, 100 }, { 200, 100 } };
		int[][] landscape = { { 70, 280 }, { 500, 280 }, { 280, 180 }, { 15, 50 }, { 500, 50 } };
		for (int turned = 0; turned < 2; turned++) {
			state.landscape = turned == 1;
			for (int place = 0; place < 5; place++) {
				GameState.counterPosition = place;
				// updateSettings has to run after counterPosition changes, or the countdown keeps
				// its old place.
				scene.updateSettings();
				int[] expected = (turned == 1 ? landscape : portrait)[place];
				assertEquals(expected[0] * 1000 + expected[1], countdown(100)[6], 0);
			}
		}
		GameState.counterPosition = 0;
	}

	@Test
	public void theThemeFollowsTheHourAndTheSceneShows() {
		GameState.themeAutoChange = true;
		GameState.moonEnabled = true;
		GameState.scene = 2;
		int[] hours = { 7, 8, 14, 15, 17, 18 };
		// Each hour is paired with the phase expected when the theme follows the clock: 7 gives 1,
		// 8 and 14 give 0, 15 and 17 give 2, and 18 gives 1.
		int[] phases = { 1, 0, 0, 2, 2, 1 };
		for (int i = 0; i < hours.length; i++) {
			GameState.currentHour = hours[i];
			scene.updateSettings();
			assertEquals("hour " + hours[i], phases[i], GameState.phase);
		}
		// After hour 18, theme sprite 1 and the moon are shown, and scene 2's sprite replaces
		// scene 0's.
		assertTrue(scene.themeSprites[1].isVisible());
		assertFalse(scene.themeSprites[0].isVisible());
		assertTrue(scene.moon.isVisible());
		assertTrue(scene.sceneSprites[2].isVisible());
		assertFalse(scene.sceneSprites[0].isVisible());

		GameState.currentHour = 9;
		scene.updateSettings();
		// Hour 9 shows theme sprite 3 and hides the moon.
		assertTrue(scene.themeSprites[3].isVisible());
		assertFalse(scene.moon.isVisible());
	}

	@Test
	public void theScrollEasesTowardItsTargetAndIsPinnedInLandscape() {
		GameState.scrollingEnabled = true;
		state.scrollX = 0;
		ScrollController scroll = new ScrollController();
		scroll.update(1f);
		// The expected scroll after one update is -320 × 3 × 0.1 = -96.
		assertEquals(-320 * 3 * delta, state.scrollX, 1e-3);

		state.landscape = true;
		// Landscape pins the scroll at x 0 and y -200.
		scroll.update(1f);
		assertEquals(0, state.scrollX, 0);
		assertEquals(-200, state.scrollY, 0);
	}

	@Test
	public void theBannerPressesAndFiresOnRelease() {
		GameState.bannerVisible = true;
		BannerController banner = BannerController.getInstance();
		banner.refresh();
		float homeX = banner.banner.getX(), homeY = banner.banner.getY();
		// The touch lands 10 pixels inside the banner's corner, so it hits the banner.
		state.touchX = (int) homeX + 10;
		state.touchY = (int) homeY + 10;

		state.touchState = "down";
		// A press shifts the banner 2 pixels right without firing it.
		banner.update(delta);
		assertFalse(BannerController.clicked);
		assertEquals(homeX + 2, banner.banner.getX(), 0);

		state.touchState = "up";
		// The release fires the click and puts the banner back at its home y.
		banner.update(delta);
		assertTrue(BannerController.clicked);
		assertEquals(homeY, banner.banner.getY(), 0);
		state.touchState = "none";
	}

	@Test
	public void aDoubleTapCountsOnlyTenTo300MsApart() throws Exception {
		state.touchState = "up";
		state.updateTapGesture(delta);
		// Two checks with no pause between them come too close together to count as a double tap.
		state.updateTapGesture(delta);
		assertFalse(state.doubleTapped);

		// The 600 ms sleep makes the earlier taps too old to pair. The taps 50 ms apart then
		// count, and the ones 350 ms apart do not.
		Thread.sleep(600);
		state.updateTapGesture(delta);
		Thread.sleep(50);
		state.updateTapGesture(delta);
		assertTrue(state.doubleTapped);

		state.updateTapGesture(delta);
		Thread.sleep(350);
		state.updateTapGesture(delta);
		assertFalse(state.doubleTapped);
		// touchState is reset so later tests see no touch.
		state.touchState = "none";
	}
}
