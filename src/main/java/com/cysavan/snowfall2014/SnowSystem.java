package com.cysavan.snowfall2014;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

/**
 * A fixed pool of flakes. Only indices below GameState.snowQuantity are moved and drawn, and only
 * while snowEnabled is set.
 */
public class SnowSystem {
    class Flake {
        float posX, posY, width, scale;
        float phase;
        ToggleSprite sprite;
        boolean flipped;
        float speed;
        float swayAngle;
        int swayDir;
    }
    
    /**
     * Static and shared. Every element stays null until init runs, so reset, update and draw need
     * init first.
     */
    public static Flake[] flakes = new Flake[600];
    private Random random;
    private GameState state;
    
    private TextureRegion region;
    
    public SnowSystem() {
        state = GameState.getInstance();
        random = new Random();
    }
    
    public void init() {
        region = LiveWallpaper.frameRegions0.get(9);
        
        for (int i=0; i < flakes.length; i++) {
            flakes[i] = new Flake();
            //random start positions
            flakes[i].posX = randomRange(0,800);
            flakes[i].posY = randomRange(state.scrollY, LiveWallpaper.screenHeight + state.scrollY);
            flakes[i].scale = randomRange(0.025f,0.1f) * GameState.snowSize;
            flakes[i].width = region.getRegionWidth() * flakes[i].scale;
            //random flip
            if (random.nextInt(2) == 0) flakes[i].flipped = true;
            // Two independent draws, so flipped ends true only when the first draw is 0 and the
            // second is 0, one case in four.
            if (random.nextInt(2) == 1) flakes[i].flipped = false;
            flakes[i].phase = random.nextFloat();
            flakes[i].speed = randomRange(1,10);
            // Gives 1.56 to 2.55 in steps of 0.01.
            flakes[i].swayAngle = (float)(random.nextInt(100) * 0.01 + 1.56);
            // 0 drifts right and 1 drifts left in moveFlake.
            flakes[i].swayDir = random.nextInt(2);
            //sets the position and scale of the snow
            flakes[i].sprite = new ToggleSprite(region);
            flakes[i].sprite.setPosition(flakes[i].posX, flakes[i].posY);
            flakes[i].sprite.setScale(flakes[i].scale);
        }
    }
    
    //Reset random snow positions and sizes
    public void reset() {
        Log.d(">>>>>>>>>>>>>>>>>>","set snow");
        
        for (int i=0; i < flakes.length; i++) {
            flakes[i].posX = randomRange(0,800);
            flakes[i].posY = randomRange(state.scrollY, LiveWallpaper.screenHeight + state.scrollY);
            // Indices below 70% of snowQuantity get small scales. For example, snowQuantity 200 makes
            // indices 0-139 small. Indices at or past snowQuantity also get the big range but stay
            // hidden.
            if (i < (int)(GameState.snowQuantity * 0.7f)) flakes[i].scale = randomRange(0.035f,0.5f);
            else flakes[i].scale = randomRange(0.8f,1.0f);  // full-size big ones
            // The sprite scale is shrunk by snowSize*0.15, while flake.scale keeps the raw value
            // that drives fall speed in moveFlake.
            flakes[i].sprite.setScale(flakes[i].scale * GameState.snowSize * 0.15f);
            flakes[i].sprite.setPosition(flakes[i].posX, flakes[i].posY);
            // Every flake is hidden first and re-shown only when snow is on and its index is
            // below snowQuantity.
            flakes[i].sprite.setVisible(false);
            if (GameState.snowEnabled)
                if (i < GameState.snowQuantity)  flakes[i].sprite.setVisible(true);
        }
    }
    
    private void moveFlake(Flake flake) {
        // Fall speed is proportional to scale, so a scale 1.0 flake falls twice as fast as a 0.5
        // one. Sideways drift ignores scale and uses speed (1 to 10).
        flake.posY -= Gdx.graphics.getDeltaTime() * (flake.scale * 80 * GameState.snowSpeed);
        if (flake.swayDir == 0)
            flake.posX += Gdx.graphics.getDeltaTime() * GameState.snowSpeed * 2 * flake.speed;
        if (flake.swayDir == 1)
            flake.posX -= Gdx.graphics.getDeltaTime() * GameState.snowSpeed * 2 * flake.speed;
    }
    
    private void wrapFlake(Flake flake, float thresholdX, float thresholdY) {
        // After passing 30 units below the bottom edge, the flake reappears at a random x in
        // 0..800, 20 units above the top.
        if (flake.posY < state.scrollY + -30) {
            flake.posX = randomRange(0,800);
            flake.posY = LiveWallpaper.screenHeight - state.scrollY + 20;
        }
    }
    
    public void draw(SpriteBatch batch) {
        if (GameState.snowEnabled) {
            // Phases other than 0, 1 and 2 leave the batch color as it was.
            if (GameState.phase == 0) batch.setColor(1.0f, 1.0f, 1.0f, 1.0f); //no tinting
            if (GameState.phase == 1) batch.setColor(0.65f, 0.65f, 0.9f, 1.0f); //cool lighting
            if (GameState.phase == 2) batch.setColor(0.9f, 0.7f, 0.6f, 1.0f); //warmer lighting
            for (int i=0; i < flakes.length; i++) {
                // This reads only geometry from the sprite and draws with rotation 0. The sprite's
                // visible flag is not consulted, so snowQuantity alone decides what is drawn.
                if (i < GameState.snowQuantity)
                    //setting up the way the snow is drawn
                    batch.draw(region, flakes[i].sprite.getX(), flakes[i].sprite.getY(),
                           flakes[i].sprite.getOriginX(), flakes[i].sprite.getOriginY(),
                           flakes[i].sprite.getWidth(), flakes[i].sprite.getHeight(),
                           flakes[i].sprite.getScaleX(), flakes[i].sprite.getScaleY(), 0);
            }
            // Restores white so later draws in the same batch are not tinted.
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f); //reset tint
        }
    }
    
    public void update() {
        if (GameState.snowEnabled) {
            // snowQuantity must not exceed flakes.length, or indexing runs past the array.
            for (int i=0; i < GameState.snowQuantity; i++) {
                moveFlake(flakes[i]);
                wrapFlake(flakes[i], flakes[i].width, flakes[i].width);
                //update the position of the snow
                flakes[i].sprite.setPosition(flakes[i].posX, flakes[i].posY);
            }
        }
    }
    
    private float randomRange(float min, float max) {
        return min + (max - min) * random.nextFloat();
    }

}
