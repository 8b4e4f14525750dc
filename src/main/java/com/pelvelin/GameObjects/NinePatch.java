package com.pelvelin.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX's nine-patch under the name the project uses.
 */
public class NinePatch extends com.badlogic.gdx.graphics.g2d.NinePatch {

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }

    public NinePatch(NinePatch ninePatch) {
        super(ninePatch);
    }
}
