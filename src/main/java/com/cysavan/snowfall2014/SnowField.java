/*
 * Each streak is a Flake that holds its own sprite and motion state. init creates all 30 with
 * random directions and speeds, layoutFlakes sets their positions, sizes and starting alpha, and
 * update runs bob, move and pulse on every flake. init must come before layoutFlakes, and
 * layoutFlakes before update and draw.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/**
 * Two rows of 15 snow streaks: the left row drifts left and the right row drifts right. They are
 * only drawn and updated when northernLightsEnabled is set and phase is 1.
 */
public class SnowField {

    /**
     * The arrays are static, so every SnowField instance shares and overwrites the same flakes.
     */
    public static Flake[] leftFlakes = new Flake[15];
    public static Flake[] rightFlakes = new Flake[15];

    private Random random = new Random();
    private GameState state;

    public SnowField()
    {
        state = GameState.getInstance();

    }

    public void init()
    {
        for (int i = 0; i < 15; i++)
        {
            leftFlakes[i] = new Flake();
            leftFlakes[i].sprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(15));
            leftFlakes[i].bobDirection = random.nextInt(2);
            // nextInt(2) gives 0 or 1, and 0 becomes -1, so both directions are always plus or
            // minus 1.
            if (leftFlakes[i].bobDirection == 0) leftFlakes[i].bobDirection = -1;
            leftFlakes[i].pulseDirection = random.nextInt(2);
            if (leftFlakes[i].pulseDirection == 0) leftFlakes[i].pulseDirection = -1;
            leftFlakes[i].speed = randomRange(0.05f, 0.2f);
            leftFlakes[i].pulseSpeed = randomRange(0.05f, 0.2f);
        }

        for (int i = 0; i < 15; i++)
        {
            rightFlakes[i] = new Flake();
            rightFlakes[i].sprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(15));
            rightFlakes[i].bobDirection = random.nextInt(2);
            if (rightFlakes[i].bobDirection == 0) rightFlakes[i].bobDirection = -1;
            rightFlakes[i].pulseDirection = random.nextInt(2);
            if (rightFlakes[i].pulseDirection == 0) rightFlakes[i].pulseDirection = -1;
            rightFlakes[i].speed = randomRange(0.05f, 0.2f);
            rightFlakes[i].pulseSpeed = randomRange(0.05f, 0.2f);
        }
    }

    public void layoutFlakes()
    {
        for (int i = 0; i < 15; i++)
        {
            // The left row starts at x 0 with a spacing of 53, so its 15 flakes span x 0 to 742 at
            // y 400. x and y copy that position, and moveFlake works from the copies.
            leftFlakes[i].sprite.setPosition(i * 53, 400);
            leftFlakes[i].x = leftFlakes[i].sprite.getX();
            leftFlakes[i].y = leftFlakes[i].sprite.getY();
            leftFlakes[i].scale = randomRange(1f, 2.5f);
            // bobOffset also serves as the draw alpha, starting between 0.05 and 0.2.
            leftFlakes[i].bobOffset = randomRange(0.05f, 0.2f);
            // The height scale is six times the width scale, which stretches each flake into a
            // vertical streak: scale 2 draws it 2 wide by 12 tall.
            leftFlakes[i].sprite.setScale(leftFlakes[i].scale, leftFlakes[i].scale * 6);
            leftFlakes[i].drift = randomRange(1, 3);


        }

        for (int i = 0; i < 15; i++)
        {
            // The right row is shifted by scrollX plus 40 against the left row.
            rightFlakes[i].sprite.setPosition(state.scrollX + i * 53 + 40, 400);
            rightFlakes[i].x = rightFlakes[i].sprite.getX();
            rightFlakes[i].y = rightFlakes[i].sprite.getY();
            rightFlakes[i].scale = randomRange(1, 2.5f);
            rightFlakes[i].bobOffset = randomRange(0.05f, 0.2f);
            rightFlakes[i].sprite.setScale(rightFlakes[i].scale, rightFlakes[i].scale * 6);
            rightFlakes[i].drift = randomRange(1, 3);
        }
    }

    private void bobFlake(Flake flake, float deltaTime)

    {
        // The offset swings between 0.05 and 0.2 and turns at each end. Every turn picks a new
        // speed, and speed also sets the sideways drift, so the horizontal pace changes with it.
        flake.bobOffset += flake.bobDirection * deltaTime * flake.speed;

        if (flake.bobOffset > 0.2f)
        {
            flake.bobDirection = -1;
            flake.speed = randomRange(0.05f, 0.2f);

        }

        if (flake.bobOffset < 0.05f)
        {
            flake.bobDirection = 1;
            flake.speed = randomRange(0.05f, 0.2f);
            flake.drift = randomRange(1, 3);
        }


    }

    private void moveFlake(Flake flake, float deltaTime, int driftDirection)
    {

        // With speed between 0.05 and 0.2, the flake moves 4 to 16 units per second.
        flake.x += driftDirection * deltaTime * flake.speed * 80;

        if (driftDirection == -1)
        {
            // A flake leaving on the left reappears at x 800, and one passing 800 on the right
            // reappears at minus its scaled width, so each row loops.
            if (flake.x < -flake.sprite.getWidth()*flake.sprite.getScaleX())
            {
                flake.x = 800;

            }
        }

        if (driftDirection == 1)
        {
            if (flake.x > 800)
            {
                flake.x = -flake.sprite.getWidth()*flake.sprite.getScaleX();

            }
        }

        flake.sprite.setPosition(flake.x, flake.y);

    }

    private void pulseFlake(Flake flake, float deltaTime)
    {
        // Scale changes by 0.1 to 0.4 per second between 1 and 2.5, and each turn draws a fresh
        // pulse speed.
        flake.scale += flake.pulseDirection * deltaTime * flake.pulseSpeed * 2;

        if (flake.scale > 2.5f)
        {
            flake.pulseDirection = -1;
            flake.pulseSpeed = randomRange(0.05f, 0.2f);

        }

        if (flake.scale < 1)
        {
            flake.pulseDirection = 1;
            flake.pulseSpeed = randomRange(0.05f, 0.2f);
        }

        flake.sprite.setScale(flake.scale, flake.scale * 6);
    }


    public void draw(SpriteBatch spriteBatch)
    {
        if (GameState.northernLightsEnabled && GameState.phase == 1) {

            // Additive blending brightens where streaks overlap. The normal blend is restored
            // after both rows are drawn.
            spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            for (int i = 0; i < 15; i++) {
                leftFlakes[i].sprite.draw(spriteBatch, leftFlakes[i].bobOffset);
            }

            for (int i = 0; i < 15; i++) {
                rightFlakes[i].sprite.draw(spriteBatch, rightFlakes[i].bobOffset);
            }
            spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        }
    }


    public void update(float deltaTime)
    {

        if (GameState.northernLightsEnabled && GameState.phase == 1) {
            for (int i = 0; i < 15; i++) {
                bobFlake(leftFlakes[i], deltaTime);
                moveFlake(leftFlakes[i], deltaTime, -1);
                pulseFlake(leftFlakes[i], deltaTime);
            }

            for (int i = 0; i < 15; i++) {
                bobFlake(rightFlakes[i], deltaTime);
                moveFlake(rightFlakes[i], deltaTime, 1);
                pulseFlake(rightFlakes[i], deltaTime);
            }
        }
    }

    private float randomRange(float min, float max)
    {
        return min + (max - min) * random.nextFloat();
    }

    /**
     * Holds one streak's sprite, position, alpha (bobOffset), scale, speeds, and bob and pulse
     * directions of plus or minus 1.
     */
    public class Flake

    {
        ToggleSprite sprite;
        float x, y, bobOffset, scale, speed, drift, pulseSpeed;
        int bobDirection, pulseDirection;
    }
}
