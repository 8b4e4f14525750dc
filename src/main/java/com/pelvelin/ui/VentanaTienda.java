/*
 * Shows a coin shop with one row per pack: a picture, the amount and a buy button, with the rows
 * ALTO_FILA apart from the window top. Touches reach the base window first and then every buy
 * button. A release on button i asks AdsController for the matching purchase, and nothing in this
 * class adds coins itself. MONEDAS, imagenes and botones are parallel by index, so a new pack
 * needs an entry in each and a new branch in isTouchUp.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The coin shop: five packs, each with its picture, its amount and a buy button that asks the
 * platform for the purchase. Bought coins come back through GameWorld.agregarMonedas.
 */
public class VentanaTienda extends VentanaChica {

	/**
	 * Amounts as shown on screen. The order must match imagenes and the buyMonedas branches in
	 * isTouchUp.
	 */
	private static final int[] MONEDAS = {350, 750, 1000, 5000, 10000};
	/**
	 * Row i has its picture top at y + 22 + 34i and its button top at y + 29 + 34i. For example,
	 * the button in row 1 starts at y + 63.
	 */
	private static final float ALTO_FILA = 34;

	private AdsController adsController;
	private TextureRegion[] imagenes = {AssetLoader.imgMonedas0, AssetLoader.imgMonedas, AssetLoader.imgMonedas2,
			AssetLoader.imgMonedasSaco, AssetLoader.imgCofre};
	private SimpleButtonTexto[] botones = new SimpleButtonTexto[MONEDAS.length];

	public VentanaTienda(float x, float y, float width, float height, AdsController adsController) {
		super(x, y, width, height, AssetLoader.textKey.get("tienda.titulo"));
		this.adsController = adsController;
		for (int i = 0; i < MONEDAS.length; i++) {
			// Each button is 36 wide and ends 6 in from the right edge (width - 42 + 36). It spans
			// 29 to 43 below the row top, so its centre at 36 matches the centre of the 28-high
			// picture drawn from 22.
			botones[i] = new SimpleButtonTexto(x + width - 42, y + 29 + i * ALTO_FILA, 36, 14, 2, AssetLoader.textKey.get("tienda.comprar"));
		}
	}

	public void draw(final SpriteBatch batcher) {
		super.draw(batcher);
		AssetLoader.fontText.getData().setScale(0.2F, -0.2F);
		// The colour is set on the font itself, so it is reset to white after the loop to keep
		// later text from being tinted.
		AssetLoader.fontText.setColor(0.1F, 0.15F, 0.3F, 1);
		for (int i = 0; i < MONEDAS.length; i++) {
			float fila = y + 22 + i * ALTO_FILA;
			batcher.draw(imagenes[i], x + PUNTA, fila, 28, 28);
			glyphLayout.setText(AssetLoader.fontText, MONEDAS[i] + "");
			// The amount starts at x + 38 and is centred vertically on the middle of the picture,
			// at fila + 14.
			AssetLoader.fontText.draw(batcher, glyphLayout, x + 38, fila + 14 + glyphLayout.height / 2);
		}
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);
		AssetLoader.fontText.setColor(Color.WHITE);
		for (SimpleButtonTexto boton : botones) {
			boton.draw(batcher);
		}
	}

	@Override
	public void isTouchDragged(final int screenX, final int screenY) {
		super.isTouchDragged(screenX, screenY);
		for (SimpleButtonTexto boton : botones) {
			boton.isTouchDragged(screenX, screenY);
		}
	}

	@Override
	public void isTouchDown(final int screenX, final int screenY) {
		super.isTouchDown(screenX, screenY);
		for (SimpleButtonTexto boton : botones) {
			boton.isTouchDown(screenX, screenY);
		}
	}

	@Override
	public boolean isTouchUp(final GameWorld myWorld, final int screenX, final int screenY) {
		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		// Because the checks are chained with else, at most one purchase starts per release and
		// the first button hit wins. If no button was hit, the method returns false.
		if (botones[0].isTouchUp(screenX, screenY)) {
			adsController.buyMonedas350(myWorld);
		} else if (botones[1].isTouchUp(screenX, screenY)) {
			adsController.buyMonedas750(myWorld);
		} else if (botones[2].isTouchUp(screenX, screenY)) {
			adsController.buyMonedas1000(myWorld);
		} else if (botones[3].isTouchUp(screenX, screenY)) {
			adsController.buyMonedas5000(myWorld);
		} else if (botones[4].isTouchUp(screenX, screenY)) {
			adsController.buyMonedas10000(myWorld);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Only the title and the button labels are texts from the bundle. The amounts are plain
	 * numbers and do not change with the language.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("tienda.titulo"));
		for (SimpleButtonTexto boton : botones) {
			boton.setText(AssetLoader.textKey.get("tienda.comprar"));
		}
	}
}
