/*
 * Shows a promotional panel: a dark nine-patch frame, the language-specific ad image loaded by
 * AssetLoader and a close button, all drawn in render(). On touch release, the close button
 * returns to the menu through GameWorld; a release anywhere else plays the button sound, opens the
 * store URI and then also returns to the menu. Both touch handlers return false.
 */
package com.pelvelin.GameObjects;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.BasicButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class Publicidad {

    private final float PUNTA = 2.0f;
    public static final String URL_TIENDA = "market://details?id=com.pelvelin.PhotoCrosswords";

    /**
     * Static, so all instances share it; the constructor copies AssetLoader.imgPublicidad into it,
     * so render() relies on an instance having been built after AssetLoader.load().
     */
    public static TextureRegion imgPublicidad, iconoHabla;

    private GameWorld myWorld;
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private BasicButton cerrar;

    public Publicidad(GameWorld myWorld) {
        this.myWorld = myWorld;
        cerrar =  new BasicButton(422, 4, 54, 54, AssetLoader.xSalir, 2);
        imgPublicidad = AssetLoader.imgPublicidad;
    }

    public void render(SpriteBatch batcher) {
        // The batch keeps this tint until it is changed, which is why it is set back to WHITE
        // before the image; otherwise the ad would be drawn almost black as well.
        batcher.setColor(0.05490196f, 0.0627451f, 0.043137256f, 1f);
        drawCuadrado(batcher, 45, 90, 390, 620); //Recuadro principal

        batcher.setColor(Color.WHITE);
        // The 380x590 image sits 5 units inside the frame's left edge and 15 inside its top and
        // bottom (90+15=105, and 105+590+15=710=90+620).
        batcher.draw(imgPublicidad, 50, 105);

        cerrar.draw(batcher);
    }

    private void drawCuadrado(SpriteBatch batcher, float x, float y, float width , float height) {
        drawVentana.draw(batcher,  x, y ,  width, height);
    }

    public boolean isTouchDown(int screenX, int screenY) {
        cerrar.isTouchDown(screenX,screenY);
        return false;
    }
    public boolean isTouchUp(int screenX, int screenY) {
            // A release that the close button does not claim counts as a tap on the ad, so the
            // whole screen outside the button acts as the store link.
            if(cerrar.isTouchUp(screenX, screenY)){
            myWorld.menu();
        } else {
            AssetLoader.button.play(AssetLoader.volumen);
            Gdx.net.openURI(URL_TIENDA);
            myWorld.menu();
            }
        return false;
    }
}
