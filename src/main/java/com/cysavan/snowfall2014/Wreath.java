/*
 * Draws a rotating, glowing wreath built from six sprites: a centre, two ring sprites sharing one
 * region and three leaf sprites sharing another. init creates and places them and must run before
 * update, draw or applyLayout. update turns the rings and leaves by fixed degrees per second while
 * ringEnabled is set. draw tints them by phase, blends them additively and takes each leaf's alpha
 * from its own Swing. applyLayout moves the sprites for the current phase and scene, offsetting
 * each one from the start position it was created with.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Wreath {
    public ToggleSprite ringTop;
    public ToggleSprite ringBottom;
    public ToggleSprite leafLeft;
    public ToggleSprite leafRight;
    public ToggleSprite leafTop;
    public int centerX, centerY;
    public float scale;
    /**
     * Ring rotations in degrees; angleA starts at 0 and angleB at 90.
     */
    float angleA;
    float angleB;
    
    private Swing leftSwing;
    static float elapsed = 0;
    private Swing rightSwing;
    private Swing topSwing;
    /**
     * Leaf rotations. init seeds them from the starting angles, and update then lowers each one by
     * 0.9 degrees per second.
     */
    float leftLeafBase;
    float rightLeafBase;
    float topLeafBase;
    private ToggleSprite center;
    
    private GameState state;
    
    private Random random;
    private long startTime;
    
    private float tintR = 1;  //色調変更
    private float tintG = 1;
    private float tintB = 1;
    
    public Wreath() {
        random = new Random();
        state = GameState.getInstance();
        
        startTime = System.currentTimeMillis();
        
        angleA = 0;
        angleB = 90;
    }
    
    public void init() {
    	centerX = 360; //center wreath in X position of screen
        centerY = 550; // center wreath in Y position of screen
        scale = 0.75f;
        
        // With the default layout the centre sits at 360+30*0.75 = 382.5 and 550+42*0.75 = 581.5,
        // while the rings and leaves sit at about 359.9 and 549.9.
        center = createSprite(LiveWallpaper.frameRegions0.get(12),
        		centerX + 30*scale, centerY + 42*scale, 1*scale);
        // Origins are set after createSprite has resized the sprite, so each sprite rotates about
        // the middle of its scaled size.
        center.setOrigin(center.getWidth()*0.5f, center.getHeight()*0.5f);
        
        ringTop = createSprite(LiveWallpaper.frameRegions0.get(5),
                centerX - scale*0.1f, centerY - scale*0.1f, 1*scale);
        ringTop.setOrigin(ringTop.getWidth()*0.5f, ringTop.getHeight()*0.5f);
        
        ringBottom = createSprite(LiveWallpaper.frameRegions0.get(5),
                centerX - scale*0.1f, centerY - scale*0.1f, 1*scale);
        ringBottom.setOrigin(ringBottom.getWidth()*0.5f, ringBottom.getHeight()*0.5f);
        
        leafLeft = createSprite(LiveWallpaper.frameRegions0.get(4),
                centerX - scale*0.1f, centerY - scale*0.1f, 1*scale);
        leafLeft.setOrigin(leafLeft.getWidth()*0.5f, leafLeft.getHeight()*0.5f);
        leafLeft.setRotation(-25);
        
        leafRight = createSprite(LiveWallpaper.frameRegions0.get(4),
                centerX - scale*0.1f, centerY - scale*0.1f, 1*scale);
        leafRight.setOrigin(leafRight.getWidth()*0.5f, leafRight.getHeight()*0.5f);
        leafRight.setRotation(0);
        
        leafTop = createSprite(LiveWallpaper.frameRegions0.get(4),
                centerX - scale*0.1f, centerY - scale*0.1f, 1*scale);
        leafTop.setOrigin(leafTop.getWidth()*0.5f, leafTop.getHeight()*0.5f);
        leafTop.setRotation(215);
        
        // Each Swing has its own start value and direction: left fades down from 0.8, right fades
        // up from 0.2, and top fades down from 0.2.
        leftSwing = new Swing(0.8f,-1);
        rightSwing = new Swing(0.2f,1);
        topSwing = new Swing(0.2f,-1);

        leftLeafBase = leafLeft.getRotation();
        rightLeafBase = leafRight.getRotation();
        topLeafBase = leafTop.getRotation();
        
    }

    //각 옵션별 사라지고 나오고를 적용해주는 명령
    public void applyLayout() {
        // Visibility follows ringEnabled, and then phase 1 hides everything. draw reads geometry
        // straight from the sprites, so these flags do not themselves decide what draw shows.
        if (ringTop != null) ringTop.setVisible(GameState.ringEnabled);
        if (ringBottom != null) ringBottom.setVisible(GameState.ringEnabled);
        if (leafLeft != null) leafLeft.setVisible(GameState.ringEnabled);
        if (leafRight != null) leafRight.setVisible(GameState.ringEnabled);
        if (leafTop != null) leafTop.setVisible(GameState.ringEnabled);
        if (center != null) center.setVisible(GameState.ringEnabled);

        if (GameState.phase == 1) {
            if (ringTop != null) ringTop.setVisible(false);
            if (ringBottom != null) ringBottom.setVisible(false);
            if (leafLeft != null) leafLeft.setVisible(false);
            if (leafRight != null) leafRight.setVisible(false);
            if (leafTop != null) leafTop.setVisible(false);
            if (center != null) center.setVisible(false);
        }

        // In this class centerX, centerY and scale are read only by init, so these values take
        // effect only if init runs again.
        if (GameState.phase == 0) {
            centerX = 360;
            centerY = 550;
            scale = 0.75f;
        }
        
        if (GameState.phase == 2) {
            centerX = 150;
            centerY = 250;
            scale = 1f;
        }
        
        if (GameState.phase == 0) {
        	// Zero offsets return each sprite to its start position. Phase 1 moves nothing, so the
        	// sprites keep whatever layout they had.
        	offsetSprite(ringTop, 0, 0);
            offsetSprite(ringBottom, 0, 0);
            offsetSprite(leafLeft, 0, 0);
            offsetSprite(leafRight, 0, 0);
            offsetSprite(leafTop, 0, 0);
            offsetSprite(center, 0, 0);
        }
        
        if (GameState.phase == 2) {
        	// ringBottom gets +300 in Y while the rest get -300, so from the same start it ends
        	// 600 units above ringTop.
        	offsetSprite(ringTop, -210, -300);
            offsetSprite(ringBottom, -210, 300);
            offsetSprite(leafLeft, -210, -300);
            offsetSprite(leafRight, -210, -300);
            offsetSprite(leafTop, -210, -300);
            offsetSprite(center, -210, -300);
        
            // Because offsets are not cumulative, these branches replace the ones above. For
            // example, scene 3 puts ringTop at start + (-100, -150).
            if (GameState.scene == 2) {
            	offsetSprite(ringTop, -210, -200);
                offsetSprite(ringBottom, -210, 200);
                offsetSprite(leafLeft, -210, -200);
                offsetSprite(leafRight, -210, -200);
                offsetSprite(leafTop, -210, -200);
                offsetSprite(center, -210, -200);
            }
            if (GameState.scene == 3) {
            	offsetSprite(ringTop, -100, -150);
            	offsetSprite(ringBottom, -100, 150);
            	offsetSprite(leafLeft, -100, -150);
            	offsetSprite(leafRight, -100, -150);
            	offsetSprite(leafTop, -100, -150);
            	offsetSprite(center, -100, -150);
            }
        }
    }
    
    public void release() {
    
    }
    
    public void draw(SpriteBatch batch) {
        
        if ((GameState.ringEnabled) && (GameState.phase != 1)) {
        
      //オレンジ色色調指定
        if (GameState.phase == 2) {
            // Phase 2 tints every ring and leaf orange; any other phase that gets drawn uses
            // white.
            tintR = 1f;
            tintG = 0.45f;
            tintB = 0.02f;
        } else {
            tintR = 1;
            tintG = 1;
            tintB = 1;
        }
        
        //halo overlay glowing effect
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        // Rings are drawn at half alpha under additive blending, so they add a faint glow.
        drawSprite(ringTop, batch, tintR,tintG,tintB,0.5f);
        drawSprite(ringBottom, batch, tintR,tintG,tintB,0.5f);
        
        // Leaf alphas advance here in draw by the frame's delta time, not in update, so they pulse
        // in any frame where the wreath is drawn.
        drawSprite(leafLeft, batch, tintR,tintG,tintB,leftSwing.step(Gdx.graphics.getDeltaTime()));
        drawSprite(leafRight, batch, tintR,tintG,tintB,rightSwing.step(Gdx.graphics.getDeltaTime()));
        drawSprite(leafTop, batch, tintR,tintG,tintB,topSwing.step(Gdx.graphics.getDeltaTime()));
        
        // Only phases 0 and 2 draw the centre, and each uses its own colour rather than the tint
        // fields.
        if (GameState.phase == 0) //色調なし
        drawSprite(center, batch, 1,1,1,1);
        //중앙 오랜지 부분
        if (GameState.phase == 2) //オレンジ色調
            drawSprite(center, batch, 1,0.6f,0.1f,1);
    
        //restore normal blending
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            }
    }
    
    public void update(float delta) {
        if (GameState.ringEnabled) {
        // Rings turn in opposite directions, angleA at 3.5 and angleB at -0.5 degrees per second.
        // After 10 seconds they are at 35 and 85.
        angleA += 3.5f * delta;
        angleB -= 0.5f * delta;
        leftLeafBase -= delta * 0.9f;
        rightLeafBase -= delta * 0.9f;
        topLeafBase -= delta * 0.9f;
        ringTop.setRotation(angleA);
        ringBottom.setRotation(angleB);
        leafLeft.setRotation(leftLeafBase);
        leafRight.setRotation(rightLeafBase);
        leafTop.setRotation(topLeafBase);
        }
    }
    
    private ToggleSprite createSprite(TextureRegion region, float x, float y, float size) {
        // The constructor also gets the position truncated to int. size then scales the sprite's
        // initial width and height; for example, 0.75 makes a 100-wide sprite 75 wide.
        ToggleSprite s = new ToggleSprite(region, (int)x, (int)y);
        s.setPosition(x, y);
        s.setSize(s.getWidth() * size, s.getHeight() * size);
        return s;
    }
    
    class Swing {
        float value;
        int direction;
        float speed;
        public Swing(float start, int startDir) {
            value = start;
            direction = startDir;
            speed = 3;
        }
        
        public float step(float delta) {
            // value moves 0.45 per second and bounces between 0.1 and 0.8, so one sweep takes
            // about 1.56 seconds.
            value += direction * delta * speed * 0.15f;
            if (value > 0.8f) {
                direction = -1;
                value = 0.8f;
            }
            if (value < 0.1f) {
                direction = 1;
                value = 0.1f;
            }
            return value;
        }
    }
    
    //Draw sprite with rgb and alpha tint
    private void drawSprite(ToggleSprite sprite, SpriteBatch batch, float r, float g, float b, float alpha) {
        batch.setColor(r, g, b, alpha);
        // Geometry and rotation are read straight from the sprite; its visible flag is not
        // consulted.
        batch.draw(sprite.getSourceRegion(), sprite.getX(), sprite.getY(),
                       sprite.getOriginX(), sprite.getOriginY(),
                       sprite.getWidth(), sprite.getHeight(),
                       sprite.getScaleX(), sprite.getScaleY(),
                       sprite.getRotation());
        // Resetting to white keeps this tint from reaching later draws in the same batch.
        batch.setColor(1,1,1,1);
    }
    
    private void offsetSprite(ToggleSprite s, float x, float y) {
        // Places the sprite at its start position plus (x, y), whatever its current position is.
        s.setPosition(s.getStartX() + x, s.getStartY() + y);
    }
}
