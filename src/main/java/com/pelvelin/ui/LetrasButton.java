package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One letter of the bank under the crossword. Writing it into a cell uses it up, and clearing
 * that cell gives it back.
 */
public class LetrasButton extends BasicButton {
	private static final float LADO_SHARE = 14;
	private static final Color COLOR_FONDO = new Color(0.2F, 0.6F, 0.6F, 1);
	private static GlyphLayout glyphLayout = new GlyphLayout();

	private char letra;
	private boolean usado;

	public LetrasButton(float x, float y, float lado) {
		super(x, y, lado, lado, AssetLoader.fondoLetras, 1);
	}

	public void draw(SpriteBatch batcher) {
		dibujar(batcher, x, y + presion, width);
	}

	public void drawShare(SpriteBatch batcher, float dx, float dy) {
		dibujar(batcher, x + dx, y + dy, LADO_SHARE);
	}

	private void dibujar(SpriteBatch batcher, float x, float y, float lado) {
		if (!usado) {
			batcher.setColor(COLOR_FONDO);
			batcher.draw(region, x, y, lado, lado);
			batcher.setColor(Color.WHITE);
			dibujarLetra(batcher, letra, x, y, lado, Color.WHITE);
		}
	}

	/**
	 * Draws the letter centred in a square of side lado; the char 0 draws nothing.
	 */
	static void dibujarLetra(SpriteBatch batcher, char letra, float x, float y, float lado, Color color) {
		if (letra == 0) {
			return;
		}
		AssetLoader.fontLetras.getData().setScale(lado / 100, -lado / 100);
		AssetLoader.fontLetras.setColor(color);
		glyphLayout.setText(AssetLoader.fontLetras, String.valueOf(letra));
		AssetLoader.fontLetras.draw(batcher, glyphLayout, x + lado / 2 - glyphLayout.width / 2, y + lado / 2 + glyphLayout.height / 2);
		AssetLoader.fontLetras.setColor(Color.WHITE);
		AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);
	}

	/**
	 * A used-up letter can't be pressed, so it never fires.
	 */
	public boolean isTouchDown(int screenX, int screenY) {
		return !usado && super.isTouchDown(screenX, screenY);
	}

	public void setLetra(char letra) {
		this.letra = letra;
		usado = false;
	}

	public char getLetra() {
		return letra;
	}

	public boolean isUsado() {
		return usado;
	}

	public void setUsado(boolean usado) {
		this.usado = usado;
	}
}
