/*
 * Moves the shared GameState scroll values each frame: portrait eases scrollX toward a target set
 * by the screen offset, and landscape pins both axes.
 */
package com.cysavan.snowfall2014;

import com.badlogic.gdx.Gdx;

public class ScrollController {
    private GameState state;
    
    public ScrollController() {
        state = GameState.getInstance();
    }
    
    private void easeScroll(float screen, float world) {
        // Example: offset 0.5, world 800 and screenWidth 480 give a target of -160; each frame
        // closes 3*delta of the gap and stops within 0.1.
        float targetX = -screen * (world - LiveWallpaper.screenWidth);
        
        if (state.scrollX > targetX + 0.1) {
            //ease toward target
            state.scrollX -= (state.scrollX - targetX) * Gdx.graphics.getDeltaTime() * 3;
        }
        if (state.scrollX < targetX - 0.1) {
            //ease toward target
            state.scrollX += (targetX - state.scrollX) * Gdx.graphics.getDeltaTime() * 3;
        }
    }
    
    public void update(float screen) {
        if (!state.landscape) {
            //scroll
            if (GameState.scrollingEnabled)
                easeScroll(screen, 800);
            else easeScroll(0.5f, 800);
            state.scrollY = 0;
        }
        if (state.landscape) {
            state.scrollX = 0;
            state.scrollY = -200;
        }
    }
}
