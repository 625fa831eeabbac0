/*
 * Runs a libGDX live wallpaper. onCreateApplication configures the backend and installs one
 * listener, which loads three texture sheets and their atlas files into static region lists and
 * fills the shared GameState from saved preferences. The listener then draws and advances the
 * scene and the settings banner every frame. Touch and launcher-offset callbacks mainly write
 * positions, touch state and pageOffset into GameState, which the next render consumes. create
 * must run before render; dispose frees and empties what create built.
 */
package com.cysavan.snowfall2014;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.backends.android.InputProcessorLW;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.Calendar;

public class LiveWallpaper extends AndroidLiveWallpaperService {
	/**
	 * A single object serves as lifecycle listener, wallpaper listener and input processor; create
	 * registers it with Gdx.input.
	 */
	private class WallpaperListener implements ApplicationListener, AndroidWallpaperListener, InputProcessorLW {
		private WallpaperScene scene = WallpaperScene.getInstance();
		private BannerController bannerController = BannerController.getInstance();

		/**
		 * Advanced once per frame from pageOffset.
		 */
		public ScrollController scrollController = new ScrollController();

		@Override
		public void create() {

			// sceneCreated stays true until dispose.
			settings.versionCode = getVersionCode();
			settings.prefFile = getString(R.string.pref_file);
			settings.versionName = getVersionName();
			settings.sceneCreated = true;

			// Create the camera and the SpriteBatch
			camera = new OrthographicCamera();
			// Uses the static size, which is 480x800 until resize picks the orientation.
			camera.setToOrtho(false, screenWidth, screenHeight);
			spriteBatch = new SpriteBatch();

			// Each sheet is built from its base name plus .png, and the matching .txt read below
			// describes its regions.
			sheet0 = new Texture(new TextureLoader(sheetName0 + ".png", LiveWallpaper.this));
			sheet0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			sheet1 = new Texture(new TextureLoader(sheetName1 + ".png", LiveWallpaper.this));
			sheet1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			sheet2 = new Texture(new TextureLoader(sheetName2 + ".png", LiveWallpaper.this));
			sheet2.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			numberFont = new Texture(new TextureLoader("numberfont.png", LiveWallpaper.this));
			numberFont.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			// Each atlas reads the .txt paired with its .png. Every record gives the x, y, width
			// and height of one region in pixels of that sheet.
			atlas0.load(LiveWallpaper.this, sheetName0 + ".txt");
			// Regions are appended in record order, so index i of frameRegions0 is record i of
			// texture0.txt; the same holds for sheets 1 and 2.
			for (int i = 0; i < atlas0.size(); i++) {
				ConfigLoader.Record rec = atlas0.get(i);
				frameRegions0.add(new TextureRegion(sheet0, rec.x, rec.y, rec.width, rec.height));
			}

			atlas1.load(LiveWallpaper.this, sheetName1 + ".txt");
			for (int i = 0; i < atlas1.size(); i++) {
				ConfigLoader.Record rec = atlas1.get(i);
				frameRegions1.add(new TextureRegion(sheet1, rec.x, rec.y, rec.width, rec.height));
			}

			atlas2.load(LiveWallpaper.this, sheetName2 + ".txt");
			for (int i = 0; i < atlas2.size(); i++) {
				ConfigLoader.Record rec = atlas2.get(i);
				frameRegions2.add(new TextureRegion(sheet2, rec.x, rec.y, rec.width, rec.height));
			}

			scene.loadSprites();
			bannerController.init();

			Gdx.input.setInputProcessor(this);

			// Each default applies until the settings screen has written its key.
			SharedPreferences prefs = getSharedPreferences(settings.prefFile, MODE_PRIVATE);
			settings.snowEnabled = prefs.getBoolean("sSnow", true);
			settings.snowSpeed = prefs.getInt("sDustSpeed", 1);
			settings.snowSize = prefs.getInt("sDustSize", 2);
			settings.snowQuantity = prefs.getInt("sDustQuantity", 350);
			settings.ringEnabled = prefs.getBoolean("sSun", true);
			settings.bannerVisible = prefs.getBoolean("sSettingsShortcut", true);
			settings.scrollingEnabled = prefs.getBoolean("sScreenScrolling", true);
			settings.seenVersion = prefs.getInt("sCurAppVersion", 0);
			settings.bannerOffset = prefs.getInt("sButtonPlacement", 60);
			settings.frameDelay = prefs.getInt("sFps", 0);
			settings.orbitActive = prefs.getBoolean("sLenseFlare", false);
			settings.phase = prefs.getInt("sCurTheme", 0);
			settings.xmasLightsEnabled = prefs.getBoolean("sChristmasLights", false);
			settings.themeAutoChange = prefs.getBoolean("sThemeAutoChange", false);
			settings.moonEnabled = prefs.getBoolean("sMoon", true);
			settings.xmasColor = prefs.getInt("sXmasColor", -65500);
			settings.twinklingMode = prefs.getInt("sTwinklingMode", 0);
			settings.northernLightsEnabled = prefs.getBoolean("sNorthLights", false);
			settings.shootingStarEnabled = prefs.getBoolean("sShootingStar", false);
			settings.sparklingStarsEnabled = prefs.getBoolean("sSparklingStars", false);
			settings.santaEnabled = prefs.getBoolean("sSanta", false);
			settings.scene = prefs.getInt("sCurScene", 0);
			settings.giftsEnabled = prefs.getBoolean("sGifts", false);
			settings.snowmanEnabled = prefs.getBoolean("sSnowman", false);
			settings.showRemainingTime = prefs.getBoolean("sRemainingTime", false);
			settings.fireworksEnabled = prefs.getBoolean("sFirework", false);
			settings.fireworkAmount = prefs.getInt("sFireWorkAmount", 0);
			settings.fireworkColor = prefs.getInt("sFireWorkColor", 1);
			settings.fireworksOnTap = prefs.getBoolean("sFireWorkOnTap", false);
			settings.xmasLightsMultiColor = prefs.getBoolean("sXmasLightsMultipleColor", false);
			settings.xmasLightsSize = prefs.getInt("sXmasLightsSize", 2);
			settings.xmasLightsSpeed = prefs.getInt("sXmasLightsSpeed", 2);
			settings.countdownEnabled = prefs.getBoolean("mCounter", true);
			settings.counterPosition = prefs.getInt("mCounterPos", 0);

			// show the settings shortcut again after an app update
			if (GameState.seenVersion != settings.versionCode) {
				GameState.bannerVisible = true;
			}

			GameState.currentHour = getHour();
			GameState.dayOfYear = getDayOfYear();

			// Runs last, after the preferences, hour and day are stored.
			scene.updateSettings();
			bannerController.refresh();
		}

		@Override
		public void dispose() {
			// The static region arrays are emptied too; otherwise the next create would append a
			// second copy of every region.
			spriteBatch.dispose();
			sheet0.dispose();
			sheet1.dispose();
			sheet2.dispose();
			numberFont.dispose();

			frameRegions0.clear();
			atlas0.clear();
			frameRegions1.clear();
			atlas1.clear();
			frameRegions2.clear();
			atlas2.clear();

			settings.sceneCreated = false;
		}

		@Override
		public void render() {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			camera.update();
			spriteBatch.setProjectionMatrix(camera.combined);

			// Scene and banner are drawn before they are updated, so each frame shows the state
			// from the previous update.
			scene.draw(spriteBatch, settings.scrollX, settings.scrollY);

			bannerController.draw(spriteBatch);

			scene.update(Gdx.graphics.getDeltaTime());
			bannerController.update(Gdx.graphics.getDeltaTime());

			// pageOffset comes either from offsetChange or from swipes in touchUp.
			scrollController.update(settings.pageOffset);

			settings.updateTapGesture(Gdx.graphics.getDeltaTime());

			// BannerController.clicked is a static flag that is read once per frame.
			if (BannerController.clicked) {
				launchSettings(Settings.class);
			}

			// Cleared after every reader in this frame has run, so the latest down, move or up is
			// seen by one render, and later renders see 'none' until the next event.
			settings.touchState = "none";

			// frameDelay, read from "sFps", is a per-frame sleep in milliseconds; 0 skips it.
			// Sleeping here holds up the render thread.
			if (GameState.frameDelay != 0) {
				try {
					Thread.sleep(GameState.frameDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void resize(int width, int height) {
			// Only orientation matters: the camera always covers 800x480 or 480x800 world units,
			// so a 1080x1920 screen renders in 480x800 coordinates.
			if (width > height) {
				settings.landscape = true;

				screenWidth = 800;
				screenHeight = 480;
			} else {
				settings.landscape = false;

				screenWidth = 480;
				screenHeight = 800;
			}

			camera.setToOrtho(false, screenWidth, screenHeight);
			bannerController.layoutBanner();
			scene.pause();

		}

		@Override
		public void pause() {

		}

		@Override
		public void resume() {
			// Hour and day are refreshed because the wallpaper may resume long after create.
			GameState.currentHour = getHour();
			GameState.dayOfYear = getDayOfYear();
			Log.d(">>>>>>>>>>>>>>>", "resume");
			scene.updateSettings();
			Calendar c = Calendar.getInstance();
			// During the 23:00 hour of any December day, fireworkTimer is set to 10.
			if ((c.get(Calendar.MONTH) == Calendar.DECEMBER) && (c.get(Calendar.HOUR_OF_DAY) == 23)) {
				settings.fireworkTimer = 10.0f;
			}
		}

		@Override
		public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Outside preview, the launcher's page offset (0 to 1) becomes pageOffset. In preview the
			// offset is ignored.
			if (!settings.preview) {
				settings.pageOffset = xOffset;
			}
		}

		@Override
		public void previewStateChange(boolean isPreview) {
			// settings.preview holds the preview state used by offsetChange and touchUp.
			settings.preview = isPreview;
		}

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean scrolled(int amount) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			settings.touchX = screenX;
			settings.touchY = screenY;

			settings.unprojectTouch(camera);

			settings.touchState = "down";
			// Only touchDown sets the swipe start, in raw screen pixels, and touchUp compares
			// against it.
			settings.touchDownX = screenX;

			// Returning false leaves the event unconsumed.
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			settings.touchX = screenX;
			settings.touchY = screenY;

			settings.unprojectTouch(camera);

			settings.touchState = "move";

			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			settings.touchX = screenX;
			settings.touchY = screenY;

			settings.unprojectTouch(camera);

			settings.touchState = "up";

			// In preview, or on API 14 and up.
			if (settings.preview || Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				settings.touchUpX = screenX;
				// A swipe becomes a pageOffset step. A left swipe from x=400 to x=100 with screenWidth
				// 480 gives 300/480/3 = 0.208, which is added to pageOffset and clamped to 0..1.
				settings.swipeStep = (settings.touchDownX - settings.touchUpX) / screenWidth / 3.0f;
				// Moving the start to the release point means a second touchUp without a new
				// touchDown adds no further step.
				settings.touchDownX = settings.touchUpX;
				settings.pageOffset = Math.max(Math.min(settings.pageOffset + settings.swipeStep, 1.0f), 0.0f);
			}

			return false;
		}

		@Override
		public void touchDrop(int x, int y) {

		}

	}

	private final String sheetName0 = "texture0";
	/**
	 * Static and rewritten by resize; touchUp divides by screenWidth.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	private Texture sheet0;
	private final String sheetName1 = "texture1";
	private Texture sheet1;

	private final String sheetName2 = "texture2";
	private Texture sheet2;

	static Texture numberFont;

	/**
	 * Static, so they live on the class rather than on a listener; dispose empties them and create
	 * refills them.
	 */
	static Array<TextureRegion> frameRegions0 = new Array<TextureRegion>();
	public ConfigLoader atlas0 = new ConfigLoader();
	static Array<TextureRegion> frameRegions1 = new Array<TextureRegion>();

	public ConfigLoader atlas1 = new ConfigLoader();

	static Array<TextureRegion> frameRegions2 = new Array<TextureRegion>();
	public ConfigLoader atlas2 = new ConfigLoader();

	private OrthographicCamera camera;
	private SpriteBatch spriteBatch;
	/**
	 * Singleton state that every listener callback reads and writes.
	 */
	private GameState settings = GameState.getInstance();

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();

		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// Must be on for the listener's touch callbacks to receive events; the accelerometer and
		// compass stay off.
		cfg.getTouchEventsForLiveWallpaper = true;

		// The listener is created here, so its field initializers fetch the scene and banner
		// singletons at this point.
		initialize(new WallpaperListener(), cfg);
	}

	public void launchSettings(Class settingsClass) {

		// Always starts Settings. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
		// service context.
		Intent intent = new Intent(getBaseContext(), Settings.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	/**
	 * Returns 0 if the package lookup fails; create compares the result with the version last
	 * seen.
	 */
	private int getVersionCode() {
		int v = 0;
		try {
			v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}

		return v;
	}

	/**
	 * Local hour from 0 to 23, stored by create and resume.
	 */
	public int getHour() {
		// get a calendar instance, which defaults to "now"
		Calendar calendar = Calendar.getInstance();

		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getDayOfYear() {
		// get a calendar instance, which defaults to "now"
		Calendar calendar = Calendar.getInstance();

		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Returns null if the lookup fails.
	 */
	private String getVersionName() {
		String v = null;
		try {
			v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}

		return v;
	}
}
