package com.pelvelin.desktop;

import com.pelvelin.Game.MainGame;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a phone-sized desktop window, with the desktop stand-in for the platform's
 * services.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Crucigrama");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new MainGame(new DesktopAdsController()), config);
    }
}
