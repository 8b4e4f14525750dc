package com.pelvelin.GameObjects;

/**
 * scene2d's nine-patch drawable over the project's NinePatch: draw(batch, x, y, width, height).
 */
public class NinePatchDrawable extends com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable {

    public NinePatchDrawable(NinePatch patch) {
        super(patch);
    }
}
