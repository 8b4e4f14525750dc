/*
 * A touch that starts inside arms the button, leaving the bounds during a drag disarms it, and
 * release fires only while it is still armed. Every path through release disarms it.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Button drawn from one region. While pressed it moves down by sombra, and it fires on a release
 * inside after a press inside.
 */
public class BasicButton {
	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected TextureRegion region;
	private int sombra;

	protected boolean isPressed = false;
	/**
	 * The vertical draw offset, sombra while pressed and 0 otherwise.
	 */
	protected int presion = 0;
	/**
	 * Built once from the constructor's values, so the hit area does not follow later changes to x
	 * or y.
	 */
	protected Rectangle bounds;

	public BasicButton(float x, float y, float width, float height, TextureRegion region, int sombra) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.region = region;
		this.sombra = sombra;
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(region, x, y + presion, width, height);
	}

	public int getPresion() {
		return presion;
	}

	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY)) {
			if (isPressed) {
				isPressed = false;
				presion = 0;
			}
		}
		// A drag never consumes the event, and moving back inside does not re-arm the button.
		return false;
	}
	
	public boolean isTouchDown(int screenX, int screenY) {
		boolean consumed;
		
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			presion = sombra;
			consumed = true;
		} else {
			consumed = false;
		}
		
		return consumed;
	}

	public boolean isTouchUp(final int screenX, final int screenY) {
		boolean consumed;
		
		// Press inside, drag out, then release inside: isPressed is already false, so nothing
		// fires and false is returned.
		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			presion = 0;
			
			AssetLoader.button.play(AssetLoader.volumen);
			consumed = true;
		} else {
			isPressed = false;
			presion = 0;
			consumed = false;
		}
		
		return consumed;
	}
}
