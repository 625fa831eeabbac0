/*
 * Twinkles eleven fixed star dots by fading an additive glow sprite over each one. init builds the
 * shared static sparkles array and must run before update or draw. update advances each sparkle's
 * wait timer and brightness, and draw shows the dot at full alpha with the glow at that
 * brightness. Both do nothing unless sparklingStarsEnabled is set and phase is not 0.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class SparkleSystem {
    public class Sparkle {
        ToggleSprite dot;
        ToggleSprite glow;
        
        float brightness;
        int fadeDir;
        
        float timer;
        boolean fading;
    }
    public static Sparkle[] sparkles = new Sparkle[11];
    
    private Random random = new Random();
    private GameState state = GameState.getInstance();
    
    public void init() {
        for (int i=0; i < sparkles.length; i++) {
            sparkles[i] = new Sparkle();
            
            sparkles[i].dot = new ToggleSprite(LiveWallpaper.frameRegions0.get(19));
            sparkles[i].dot.setSize(5, 5);
            
            sparkles[i].glow = new ToggleSprite(LiveWallpaper.frameRegions0.get(18));
            sparkles[i].glow.setSize(25, 25);
            
            sparkles[i].fadeDir = random.nextInt(2);
            if (sparkles[i].fadeDir == 0) sparkles[i].fadeDir = -1;
            
            sparkles[i].brightness = 0;
            // A random start between 0 and 7 seconds staggers the first twinkles.
            sparkles[i].timer = randomRange(0,7);
            
            sparkles[i].fading = false;
        }
        
        //fixed positions of the sparkle dots; the glows are placed around them below
        sparkles[0].dot.setPosition(120, 630);
        sparkles[1].dot.setPosition(200, 480);
        sparkles[2].dot.setPosition(270, 320);
        sparkles[3].dot.setPosition(315, 420);
        sparkles[4].dot.setPosition(520, 600);
        sparkles[5].dot.setPosition(620, 400);
        sparkles[6].dot.setPosition(640, 670);
        sparkles[7].dot.setPosition(300, 770);
        sparkles[8].dot.setPosition(500, 370);
        sparkles[9].dot.setPosition(330, 650);
        sparkles[10].dot.setPosition(680, 540);
        
        for (int i=0; i < sparkles.length; i++) {
        // Offsetting by (-9, -10) puts the 25x25 glow's centre at the dot's corner plus (3.5,
        // 2.5), close to the 5x5 dot's centre at plus (2.5, 2.5).
        sparkles[i].glow.setPosition(sparkles[i].dot.getX() - 9,
                sparkles[i].dot.getY() - 10);
        }
        
    }
        
    
    public void release() {
    
    }
    
    private void updateSparkle(Sparkle s, float delta) {
        
        // Waits until the timer passes 7, then fades in from 0.01 to 1 and back to 0 at 4 per
        // second, about a quarter second each way. Any fadeDir set in init is replaced by 1 here.
        if (!s.fading) s.timer += delta;
        
        if ((s.timer > 7) && !s.fading) {
            s.fading = true;
            s.brightness = 0.01f;
            s.fadeDir = 1;
        }
        
        if (s.fading) {
            s.brightness += s.fadeDir * delta * 4;
            if (s.brightness > 1) {
                s.fadeDir = -1;
                s.brightness = 1;
            }
            if (s.brightness < 0) {
                s.brightness = 0;
                s.fading = false;
                // Restarting between 0 and 1 makes the next wait about 6 to 7 seconds.
                s.timer = randomRange(0,1);
            }
        }
    }
    
    public void draw(SpriteBatch batch) {
        // The non-short-circuit & evaluates both sides but gives the same result as &&. Sparkles
        // show only while sparklingStarsEnabled and phase is not 0.
        if (GameState.sparklingStarsEnabled & (GameState.phase != 0)) {
        for (int i=0; i < sparkles.length; i++) {
            sparkles[i].dot.draw(batch, 1);
            
            // Additive blending brightens whatever is behind the glow; normal alpha blending is
            // restored after each glow, before the next dot.
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            sparkles[i].glow.draw(batch, sparkles[i].brightness);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        }
    }
    
    public void update(float delta) {
        if (GameState.sparklingStarsEnabled & (GameState.phase != 0)) {
        for (int i=0; i < sparkles.length; i++) {
            updateSparkle(sparkles[i], delta);
        }
        }
    }
    
    private float randomRange(float min, float max) {
        return min + (max-min) * random.nextFloat();
    }
}
