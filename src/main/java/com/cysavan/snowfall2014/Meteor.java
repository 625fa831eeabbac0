package com.cysavan.snowfall2014;

import android.util.FloatMath;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/**
 * One streak sprite that waits a random delay, respawns at a screen edge and then moves a fixed 12
 * units per update along its angle. It only moves and draws while shootingStarEnabled is set and phase
 * is not 0.
 */
public class Meteor {
    private final int stepLength = 12;
    private ToggleSprite sprite;
    static float fallY = -1000;  //offscreen
    private float posX;
    private float alpha;
    
    private float angle;
    private GameState gameState;
    private int side = 1;  //left or right
    
    private Random random = new Random();
    
    private float delay = 3;
    private float timer;  //timer before next fall
    private boolean falling = false;
    
    public Meteor() {
        gameState = GameState.getInstance();
    }
    
    public void create() {
        sprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(17));
        sprite.setSize(180, 6);
        respawn();
    }
    
    private void respawn() {
        //random side left or right
        side = random.nextInt(2);
        // nextInt(2) yields 0 or 1, and 0 is mapped to -1, so side is always -1 (left) or 1
        // (right).
        if (side == 0) side = -1;
        //choose position and angle
        if (side == -1) {
            posX = -gameState.scrollX - 100;
            // Between -60 and -30 degrees, cos is positive and sin is negative, so a left-side
            // meteor heads right and down.
            angle = randomRange(-30,-60);
        }
        if (side == 1) {
            posX = -gameState.scrollX + LiveWallpaper.screenWidth;
            // Between 210 and 240 degrees, both cos and sin are negative, so a right-side meteor
            // heads left and down.
            angle = randomRange(210, 240);
        }
        // The start height lies in the top 200 units of the visible area, shifted by scrollY.
        fallY = randomRange(LiveWallpaper.screenHeight - 200 - gameState.scrollY, LiveWallpaper.screenHeight - gameState.scrollY);
        
        alpha = 1;
        sprite.setPosition(posX, fallY);
    }
    
    private void updateMotion(float delta) {
        if (!falling) timer += delta; //not in motion yet, update the timer
        
        // The timer only advances while idle. The first wait is 3 s and later waits are 5 to 10 s.
        if ((timer > delay) && !falling) {
            timer = 0;
            delay = randomRange(5,10);
            respawn();
            falling = true;  //start falling
        }
     
        //update
        if (falling) {
        // The step is per update and is not scaled by delta. For example, at -45 degrees each
        // update moves about +8.5 in x and -8.5 in y.
        posX += FloatMath.cos((float)Math.toRadians(angle)) * stepLength;
        fallY += FloatMath.sin((float)Math.toRadians(angle)) * stepLength;
            // Fading starts once the meteor drops below the 200-unit spawn band. At 1.5 per
            // second, alpha goes from 1 to 0 in about 0.67 s.
            if (fallY < LiveWallpaper.screenHeight - 200  - gameState.scrollY) {
                  alpha -= delta * 1.5f;  //fade out
            }
            if (alpha < 0) {
                alpha = 0;
            }
            // The fall ends only when fallY goes below 0, so the meteor keeps moving after it has
            // faded to alpha 0.
            if (fallY < 0) {
                falling = false;  //done!
            }
        }
        sprite.setPosition(posX, fallY);
        sprite.setRotation(angle + 180);
    }
    
    public void draw(SpriteBatch batch) {
        if (GameState.shootingStarEnabled && (GameState.phase != 0)) {
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);  //glowing effect
            sprite.draw(batch, alpha);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }
    
    public void update(float delta) {
        if (GameState.shootingStarEnabled && (GameState.phase != 0)) 
            updateMotion(delta);
    }
    
    private float randomRange(float min, float max) {
        return min + (max-min) * random.nextFloat();
    }
}
