/*
 * At night, when santaEnabled is set, flies a sprite across the upper screen with a sparkle
 * particle trail. update runs a wait timer, and when the wait ends it starts a flight from the
 * left or right and draws the next wait of 5 to 10 seconds. draw renders the trail and the sprite,
 * and init must run before either.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Santa
{
    /**
     * interval is the wait before the next flight, 5 seconds for the first.
     */
    private float timer, interval = 5, posX, posY;
    private boolean flying;
    private ToggleSprite santaSprite;
    private GameState state = GameState.getInstance();
    private Random random =new Random();
    private ParticleEffect sparkles;

    /**
     * 1 means moving right and -1 means moving left.
     */
    private int direction = 1;

    public void init()
    {

        santaSprite = new ToggleSprite(LiveWallpaper.frameRegions0.get(22));
        posX = -1000;
        posY = 0;
        santaSprite.setPosition(posX, posY);
        flying = false;

        sparkles = new ParticleEffect();

    }

    public void release()
    {

    }

    /**
     * The timer runs only between flights, so each wait is counted from the end of the last
     * flight.
     */
    private void updateFlight(float deltaTime)
    {
        if (!flying)
        {
            timer += deltaTime;
        }

        if (timer > interval && !flying)
        {
            flying = true;
            timer = 0;
            interval = randomRange(5, 10);
            // nextInt(2) gives 0 or 1, and 0 is remapped to -1 just below.
            direction = random.nextInt(2);

            if (direction == 0)
            {
                direction = -1;
                posX = 800;
                posY = 420;
                santaSprite.setScale(1, 1);

                // The matching trail file is reloaded each time a flight starts, after the last
                // trail's textures are freed.
                sparkles.dispose();
                sparkles.load(Gdx.files.internal("particles/santaLeft.p"),
                        Gdx.files.internal("particles"));
                sparkles.start();

            }
            if (direction == 1)
            {
                posX = -260;
                posY = 420;
                // An x scale of -1 mirrors the sprite for the rightward flight.
                santaSprite.setScale(-1, 1);


                sparkles.dispose();
                sparkles.load(Gdx.files.internal("particles/santaRight.p"),
                        Gdx.files.internal("particles"));
                sparkles.start();

            }

            santaSprite.setPosition(posX, posY);

        }

        if (flying)
        {
            // Moves 60 units per second sideways and climbs 15 per second, so going from -260 past
            // 810 takes about 18 seconds.
            posX += direction * deltaTime * 60;

            posY += 15 * deltaTime;

            santaSprite.setPosition(posX, posY);

            // Both bounds are tested whatever the direction: x past 810 on the right, or x under
            // scrollX minus 270 on the left.
            if (posX > (800 + 10) || posX < (-270 + state.scrollX))
            {
                flying = false;
            }
        }
    }

    public void draw(SpriteBatch spriteBatch)
    {

        boolean santaOn = GameState.santaEnabled;
        boolean night = GameState.phase == 1;
        if (night & santaOn)
        {
            sparkles.draw(spriteBatch, Gdx.graphics.getDeltaTime());
            // A finished trail is reset so that it keeps emitting while it is shown.
            if (sparkles.isComplete()) sparkles.reset();

            santaSprite.draw(spriteBatch);
        }
    }

    public void update(float deltaTime)
    {

        boolean santaOn = GameState.santaEnabled;
        boolean night = GameState.phase == 1;

        if (night & santaOn)
        {
            updateFlight(deltaTime);

            // The trail is pinned near the sprite's trailing side: 20 in from the left edge when
            // moving right, and 20 in from the right edge when moving left.
            if (direction == 1)
            {
                sparkles.setPosition(posX + 20, posY + santaSprite.getHeight() * 0.5f - 15);
            }

            if (direction == -1)
            {
                sparkles.setPosition(posX + santaSprite.getWidth() - 20,
                        posY + santaSprite.getHeight() * 0.5f - 15);
            }
        }
    }

    private float randomRange(float min, float max)
    {
        return min + (max - min) * random.nextFloat();
    }
}
