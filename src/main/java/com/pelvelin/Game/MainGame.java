/*
 * Loads the shared assets before it creates the one game screen with the platform's ad controller,
 * and frees those assets after the base class's own cleanup.
 */
package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Game;

/**
 * The game as every platform starts it, with that platform's services.
 */
public class MainGame extends Game {

    private AdsController adsController;

    public MainGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(adsController));
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
