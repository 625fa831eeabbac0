/*
 * Builds and renders the layered winter scene of the wallpaper from GameState's phase and scene
 * values. loadSprites cuts sprites from LiveWallpaper's region lists and initialises each effect
 * system. updateSettings turns the current settings into visibility and placement, deriving phase
 * from the hour when auto-change is on. update advances every effect each frame, and draw paints
 * them back to front in separate batch passes, each shifted by the scroll offset times its own
 * factor. phase also picks the tint that several passes share.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Singleton holding every sprite and effect system. loadSprites must run before updateSettings,
 * pause, draw or update, since those dereference sprites created there.
 */
public class WallpaperScene {

	private static WallpaperScene instance;

	private GameState settings = GameState.getInstance();
	private BannerController bannerController = BannerController.getInstance();
	
	
	public SnowSystem snow = new SnowSystem();
	public Wreath wreath = new Wreath();
	public OrbitRing orbitRing = new OrbitRing();
	private Snowfall xmasLights = new Snowfall();
	private SnowField northernLights = new SnowField();
	private Meteor meteor = new Meteor();
	private SparkleSystem sparklingStars = new SparkleSystem();
	private SideSprites sideSprites = new SideSprites();
	private Santa santa = new Santa();
	private FireworkSystem fireworks = new FireworkSystem();
	private CountdownDisplay countdown = new CountdownDisplay();
	
	/**
	 * Indexed by GameState.scene, 0 to 3. draw reads their geometry for the scene layers but
	 * paints the regions itself.
	 */
	public ToggleSprite[] sceneSprites = new ToggleSprite[4];
	public ToggleSprite moon;

	/**
	 * Index 0 is day for scene 0, 1 is night, 2 is dusk, and 3 is day for the other scenes. For
	 * phase 0 to 2, updateSettings leaves exactly one of them visible.
	 */
	public ToggleSprite[] themeSprites = new ToggleSprite[4];

	/**
	 * Four light strings, drawn only for scene 3 and rotated in loadSprites.
	 */
	private ToggleSprite[] xmasSprites = new ToggleSprite[4];

	private ToggleSprite lamp, sun, lensFlare;

	public ToggleSprite snowman;

	public float sunSpeed = 0.1f;

	private float damping = 0.99f;

	private int sceneIndex = 1;

	private int lastScene = -1;

	private WallpaperScene() {
	
	}

	/**
	 * synchronized ensures that two first calls cannot each create an instance.
	 */
	public static synchronized WallpaperScene getInstance()
	{
		if (instance == null) instance = new WallpaperScene();
		return instance;
	}

	public void loadSprites() {

		// Every region index used below must exist in LiveWallpaper's lists, so those lists must
		// be filled before this runs; an out-of-range get throws.
		themeSprites[0] = new ToggleSprite(LiveWallpaper.frameRegions0.get(11));
		themeSprites[0].setSize(800, 800);
	
		themeSprites[1] = new ToggleSprite(LiveWallpaper.frameRegions1.get(0));
		// Unlike the other three backgrounds, this one keeps its region size and is lifted 127
		// units instead of being set to 800 x 800.
		themeSprites[1].setPosition(0, 127);



		themeSprites[2] = new ToggleSprite(LiveWallpaper.frameRegions0.get(16));
		themeSprites[2].setSize(800, 800);

		themeSprites[3] = new ToggleSprite(LiveWallpaper.frameRegions1.get(1));
		themeSprites[3].setSize(800, 800);



		sceneSprites[0] = new ToggleSprite(LiveWallpaper.frameRegions0.get(2));
		sceneSprites[0].setPosition(0, 0);

		sceneSprites[1] = new ToggleSprite(LiveWallpaper.frameRegions1.get(3));
		sceneSprites[1].setPosition(0, 0 );

		sceneSprites[2] = new ToggleSprite(LiveWallpaper.frameRegions2.get(0));
		sceneSprites[2].setPosition(0, 0);
		// Scene art 2 is doubled and scene art 3 is enlarged by 1.5. The position stays at the
		// origin either way.
		scaleSprite(sceneSprites[2], 2f);

		sceneSprites[3] = new ToggleSprite(LiveWallpaper.frameRegions2.get(1));
		scaleSprite(sceneSprites[3], 1.5f);
		sceneSprites[3].setPosition(0, 0);



		xmasSprites[0] = new ToggleSprite(LiveWallpaper.frameRegions2.get(2));
		xmasSprites[1] = new ToggleSprite(LiveWallpaper.frameRegions2.get(3));
		xmasSprites[2] = new ToggleSprite(LiveWallpaper.frameRegions2.get(4));
		xmasSprites[3] = new ToggleSprite(LiveWallpaper.frameRegions2.get(5));

		// With the origin at the lower-left corner, the 90-degree turn rotates each string
		// counterclockwise about that corner. draw passes getRotation, so the turn applies when
		// painting.
		for (int q = 0; q < 4; q++) {
			xmasSprites[q].setOrigin(0, 0);
			xmasSprites[q].setRotation(90f);
		}

		xmasSprites[0].setPosition(200, 0);
		xmasSprites[1].setPosition(300, 0);
		xmasSprites[2].setPosition(578, 0);
		xmasSprites[3].setPosition(820, 0);


		sun = new ToggleSprite(LiveWallpaper.frameRegions0.get(20));
		sun.setPosition(0,178);

		lensFlare = new ToggleSprite(LiveWallpaper.frameRegions1.get(4));
		lensFlare.setPosition(99, 174);

		lamp = new ToggleSprite(LiveWallpaper.frameRegions1.get(2));
		lamp.setPosition(294, 149);

		moon = new ToggleSprite(LiveWallpaper.frameRegions0.get(10));
		moon.setPosition(380, 507);



		wreath.init();

		snow.init();

		orbitRing.init();

		xmasLights.createFlakes();

		northernLights.init();

		meteor.create();

		sparklingStars.init();

		sideSprites.loadSprites();

		santa.init();

		fireworks.init();
		countdown.initSprites();

		// This start position holds only until updateSettings or pause moves the snowman 30 units
		// below the banner.
		snowman = new ToggleSprite(LiveWallpaper.frameRegions0.get(1));
		snowman.setPosition(5, 644);

	}

	public void updateSettings()
	{
		
		// With auto-change on, phase comes from currentHour. Hours 8 to 14 give 0, and 15 to 17
		// give 2. Every other hour, for example 7 or 20, gives 1.
		if (settings.themeAutoChange) {
			if (settings.currentHour > 7 && settings.currentHour < 15) {
				settings.phase = 0;// day
			} else if (settings.currentHour > 14 && settings.currentHour < 18) {
				settings.phase = 2;// dusk
			} else {
				settings.phase = 1; // night
			}
		}
		
		wreath.applyLayout();
		
		snow.reset();
		
		// The snowman follows the banner, 30 units below its y. The banner must be
		// non-null.
		snowman.setPosition(bannerController.banner.getX(), bannerController.banner.getY()-30);
		
		// All four are hidden first so a phase change cannot leave the old background visible. A
		// phase outside 0 to 2 leaves none shown.
		for (int q = 0; q < 4; q++) {
			themeSprites[q].setVisible(false);
		}
		
		// Phase 0 uses background 0 only for scene 0; scenes 1 to 3 get background 3.
		if (settings.phase == 0)
		{
			if (settings.scene == 0)  {
				themeSprites[0].setVisible(true);
			} else {
				themeSprites[3].setVisible(true);
			}
		} else if (settings.phase == 1)
		{	
			themeSprites[1].setVisible(true);
		} else if (settings.phase == 2)
		{
			themeSprites[2].setVisible(true);
		}
		
		for (int q = 0; q < 4; q++) {
			sceneSprites[q].setVisible(false);
		}
		// scene is used as an index; a value outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		sceneSprites[settings.scene].setVisible(true);
		
		lamp.setVisible(false);
		if (settings.scene == 1 || settings.scene == 2) {
			lamp.setVisible(true);
		}
		
		moon.setVisible(settings.moonEnabled);
		// The moon shows only when moonEnabled is set and phase is 1.
		if (settings.phase != 1) moon.setVisible(false);
		
		xmasLights.placeFlakes();
		
		northernLights.layoutFlakes();
		
		sparklingStars.release();
		
		santa.release();
		
		fireworks.updateBurstCount();
		
		countdown.updatePositions();
		
	}
	
	/**
	 * A lighter refresh than updateSettings. It releases the wreath and re-pins the snowman and
	 * countdown to the banner, without touching themes, scenes or effects.
	 */
	public void pause() {
		
		wreath.release();
		
		snowman.setPosition(bannerController.banner.getX(), bannerController.banner.getY()-30);
		
		countdown.updatePositions();
		
	}

	
	/**
	 * x and y are scroll offsets. Each begin/end pass translates by x times its own factor. With x
	 * = -100, the far art shifts -70, the sun and silhouettes -78, fixtures, fireworks, front
	 * lights and snow -100, and the light strings -130 and -160. The last pass applies no
	 * translate.
	 */
	public void draw(SpriteBatch batch, float x, float y) {
		//far back scene art
		batch.begin();
		Gdx.gl10.glTranslatef(x * 0.7f, y, 0);
		// The four backgrounds are drawn with blending off, so their alpha is ignored. Blending is
		// switched back on before the decorations.
		batch.disableBlending();
		themeSprites[0].draw(batch, 1f);
		themeSprites[1].draw(batch, 1f);
		themeSprites[2].draw(batch, 1f);
		themeSprites[3].draw(batch, 1f);
		batch.enableBlending();
		//top decorations
		wreath.draw(batch);
		moon.draw(batch, 1f);
		northernLights.draw(batch);
		meteor.draw(batch);
		sparklingStars.draw(batch);
		santa.draw(batch);
		batch.end();

		//sun
		batch.begin();
		Gdx.gl10.glTranslatef(x * 0.78f, y, 0);
		if (settings.scene == 1) {
			if (settings.phase == 0) {
				batch.setColor(1f, 1f, 1f, 1f);
			} else if (settings.phase == 1) {
				batch.setColor(0.5f, 0.5f, 0.7f, 1f);
			} else if (settings.phase == 2){//dusk
				batch.setColor(0.8f, 0.5f, 0.5f, 1f);
			}
			// The sun is drawn as a raw region at the sun sprite's geometry with rotation 0, so
			// the tint set above colors it. The night tint here is bluer than applyThemeColor's,
			// with 0.7 instead of 0.85.
			batch.draw(LiveWallpaper.frameRegions0.get(20), sun.getX(), sun.getY(), sun.getOriginX(), sun.getOriginY(), sun.getWidth(), sun.getHeight(), sun.getScaleX(), sun.getScaleY(), 0);
			batch.setColor(1,1,1,1);
		}
		batch.end();

		//fireworks
		batch.begin();
		Gdx.gl10.glTranslatef(x, y, 0);
		fireworks.draw(batch);
		batch.end();

		//foreground silhouette
		batch.begin();
		Gdx.gl10.glTranslatef(x * 0.78f, y, 0);
		applyThemeColor(batch);
		if (settings.scene == 2) batch.draw(LiveWallpaper.frameRegions2.get(0), sceneSprites[2].getX(), sceneSprites[2].getY(), sceneSprites[2].getOriginX(), sceneSprites[2].getOriginY(), sceneSprites[2].getWidth(), sceneSprites[2].getHeight(), sceneSprites[2].getScaleX(), sceneSprites[2].getScaleY(), 0);
		if (settings.scene == 3) batch.draw(LiveWallpaper.frameRegions2.get(1), sceneSprites[3].getX(), sceneSprites[3].getY(), sceneSprites[3].getOriginX(), sceneSprites[3].getOriginY(), sceneSprites[3].getWidth(), sceneSprites[3].getHeight(), sceneSprites[3].getScaleX(), sceneSprites[3].getScaleY(), 0);
		batch.end();
		
		//middle ground fixtures
		batch.begin();
		Gdx.gl10.glTranslatef(x, y, 0);
		applyThemeColor(batch);
		// The fixture art is lowered by offsetY: 0 for scene 0, 80 for scene 2, 160 for scene 3.
		// For example, a y of 0 is drawn at -160 in scene 3.
		int offsetY = 0;
		if (settings.scene == 2) {
			offsetY = 80;
		}
		if (settings.scene == 3) {
			offsetY = 160;
		}
		if (settings.scene == 0 || settings.scene == 2 || settings.scene == 3) {
			batch.draw(LiveWallpaper.frameRegions0.get(2), sceneSprites[0].getX(), sceneSprites[0].getY()-offsetY, sceneSprites[0].getOriginX(), sceneSprites[0].getOriginY(), sceneSprites[0].getWidth(), sceneSprites[0].getHeight(), sceneSprites[0].getScaleX(), sceneSprites[0].getScaleY(), 0);
		}
		if (settings.scene == 1){
			batch.draw(LiveWallpaper.frameRegions1.get(3), sceneSprites[1].getX(), sceneSprites[1].getY(), sceneSprites[1].getOriginX(), sceneSprites[1].getOriginY(), sceneSprites[1].getWidth(), sceneSprites[1].getHeight(), sceneSprites[1].getScaleX(), sceneSprites[1].getScaleY(), 0);
		}
		// The tint is reset to white so the lamp branch starts from a known color.
		batch.setColor(1,1,1,1);

		//lamp
		if (settings.scene == 1){
		
			// These lamp tints equal applyThemeColor's values for the same phase.
			if (settings.phase == 0) {
				batch.setColor(1f, 1f, 1f, 1f);
			} else if (settings.phase == 1) {
				batch.setColor(0.5f, 0.5f, 0.85f, 1f);
			} else if (settings.phase == 2){
				batch.setColor(0.8f, 0.5f, 0.5f, 1f);
			}
			batch.draw(LiveWallpaper.frameRegions1.get(2), lamp.getX(), lamp.getY(), lamp.getOriginX(), lamp.getOriginY(), lamp.getWidth(), lamp.getHeight(), lamp.getScaleX(), lamp.getScaleY(), 0);
			batch.setColor(1,1,1,1);
		}

		//sun lense flare
		if (settings.scene == 1 && (settings.phase == 1 || settings.phase == 2)) {
			// Additive glow; the standard alpha blending is restored after.
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);	
			lensFlare.draw(batch, 1f);
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}

		//gifts and snowman
		sideSprites.draw(batch);

		batch.end();

		//christmas lights
		if (settings.scene == 3)
		
		{
			batch.begin();

			applyThemeColor(batch);

			Gdx.gl10.glTranslatef(x*1.3f, y, 0);
			// Strings 0 to 2 move with factor 1.3, and string 3 moves in its own pass with 1.6, so
			// it slides farthest when scrolling. Region q+2 is the one each string was built from
			// in loadSprites.
			for (int q = 0; q < 3; q ++) {
				batch.draw(LiveWallpaper.frameRegions2.get(q+2), xmasSprites[q].getX(), xmasSprites[q].getY(), xmasSprites[q].getOriginX(), xmasSprites[q].getOriginY(), xmasSprites[q].getWidth(), xmasSprites[q].getHeight(), xmasSprites[q].getScaleX(), xmasSprites[q].getScaleY(), xmasSprites[q].getRotation());
			}

			batch.end();

			batch.begin();
			applyThemeColor(batch);

			Gdx.gl10.glTranslatef(x*1.6f, y, 0);
			batch.draw(LiveWallpaper.frameRegions2.get(5), xmasSprites[3].getX(), xmasSprites[3].getY(), xmasSprites[3].getOriginX(), xmasSprites[3].getOriginY(), xmasSprites[3].getWidth(), xmasSprites[3].getHeight(), xmasSprites[3].getScaleX(), xmasSprites[3].getScaleY(), xmasSprites[3].getRotation());

			batch.end();

		}
		
		//front scene christmas lights
		batch.begin();
		
		Gdx.gl10.glTranslatef(x, y, 0);
		
		if (settings.scene == 1) {
			// The lights are shifted by (-12, -20) for scene 1. The matching translate after
			// drawing undoes the shift.
			Gdx.gl10.glTranslatef(-12, -20, 0);
		}
		batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		xmasLights.draw(batch);
		batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		if (settings.scene == 1){
			Gdx.gl10.glTranslatef(12, 20, 0);
		}
		
		batch.end();

		//front snow
		batch.begin();
		Gdx.gl10.glTranslatef(x, y, 0);
		snow.draw(batch);
		batch.end();
		
		
		//orbs, snowman & countdown
		batch.begin();
		
		// No translate is applied in this pass, so these items stay fixed on screen. The orbit
		// ring takes scroll into account through update instead.
		orbitRing.draw(batch);
		
		snowman.draw(batch);
		
		countdown.draw(batch);
		
		

		batch.end();
	}


	public void update(float timeDelta) {

		// wreath.update runs before orbitRing.update, which reads wreath.centerX and centerY later
		// in this same call.
		snow.update();
		
		wreath.update(timeDelta);
		
		xmasLights.update(timeDelta);

		northernLights.update(timeDelta);

		meteor.update(timeDelta);

		sparklingStars.update(timeDelta);

		santa.update(timeDelta);

		fireworks.update(timeDelta);

		countdown.update(timeDelta);

		// The center x tracks scrollX × 0.7, the same factor as the far-back layer, so the ring
		// stays with the wreath.
		orbitRing.update(wreath.centerX + wreath.ringTop.getWidth() * 0.5f + settings.scrollX * 0.7f, wreath.centerY + wreath.ringTop.getHeight() * 0.5f + 50, 240.00002f, LiveWallpaper.screenHeight * 0.5f);
		
		// The snowman is hidden once seenVersion equals versionCode. Nothing in this class
		// makes it visible again.
		if (settings.seenVersion == settings.versionCode) {
			snowman.setVisible(false);
		}
		
	}


	/**
	 * Only the width and height change; the position and scale fields stay as they are. For
	 * example, a 400 x 300 sprite scaled by 1.5 becomes 600 x 450.
	 */
	private void scaleSprite(ToggleSprite sprite, float scale) {
		sprite.setSize(sprite.getWidth()*scale, sprite.getHeight()*scale);		
	}


	/**
	 * A phase outside 0 to 2 sets no color, so the batch keeps whatever color it had before.
	 */
	private void applyThemeColor(SpriteBatch batch) {
		if (settings.phase == 0) {
			batch.setColor(1f, 1f, 1f, 1f);
		} else if (settings.phase == 1) {
			batch.setColor(0.5f, 0.5f, 0.85f, 1f);
		} else if (settings.phase == 2){//dusk
			batch.setColor(0.8f, 0.5f, 0.5f, 1f);
		}
	}

}
