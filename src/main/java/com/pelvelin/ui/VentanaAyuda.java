/*
 * Help window that draws only a title, the exit button and a share button, without calling the
 * superclass frame drawing. Touch events go to the exit button through VentanaChica and then to
 * the share button. A share touch-up saves a screenshot and closes the window, and on Android only
 * it also passes an image name to the AdsController's share call.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaAyuda extends VentanaChica {

	private AdsController adsController;
	private SimpleButtonTexto buttonCompartir;
	
	public VentanaAyuda(float x, float y, float width, float height, AdsController adsController) {
		super(x, y, width, height, AssetLoader.textKey.get("game.ayuda"));

		this.adsController = adsController;
		// The share button is 70 wide and centred horizontally, and its bottom edge sits 8 units
		// above the window bottom (y+height-14-8).
		buttonCompartir = new SimpleButtonTexto(x+width/2-35, y+height-14-8, 70, 14, 1, AssetLoader.textKey.get("share.boton"));
	}

	public void draw(final SpriteBatch batcher) {
		AssetLoader.fontText.getData().setScale(0.2F, -0.2F);
		AssetLoader.fontText.setColor(1, 1, 1, 1);
		glyphLayout.setText(AssetLoader.fontText, titulo);
		// The title is white and drawn one unit lower than VentanaChica's red title.
		AssetLoader.fontText.draw(batcher, glyphLayout, x + width/2 - glyphLayout.width/2, y + 9 + glyphLayout.height/2);
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);
		AssetLoader.fontText.setColor(1, 1, 1, 1);
		
		ventanaButtonSalir.draw(batcher);
		buttonCompartir.draw(batcher);
	}
	
	public void isTouchDragged(final int screenX, final int screenY) {
		super.isTouchDragged(screenX, screenY); 
		buttonCompartir.isTouchDragged(screenX, screenY);
	}

	public void isTouchDown(final int screenX, final int screenY) {
		super.isTouchDown(screenX, screenY);
		buttonCompartir.isTouchDown(screenX, screenY)	;
	}

	public boolean isTouchUp(final GameWorld myWorld, final int screenX, final int screenY) {
		boolean consumed = true;
		
		if (!super.isTouchUp(myWorld, screenX, screenY)) {
			
			if (buttonCompartir.isTouchUp(screenX, screenY)) {
				// Both storage permissions are required; if either is missing nothing happens, but
				// the touch still counts as consumed.
				if (adsController.isStoragePermissionGranted() && adsController.isReadStoragePermissionGranted()) {
					AssetLoader.saveScreenshot();
					myWorld.cerrarVentana();
					// On other platforms the screenshot is only saved and the window closed.
					switch (Gdx.app.getType()) {
						case Android:
							adsController.share("ShareImg.png");
						break;
						default:
					}
				}

			} else {
				consumed = false;
			}
		}
		return consumed;
	}

	public void setText() {
		super.setText(AssetLoader.textKey.get("game.ayuda"));
		buttonCompartir.setText(AssetLoader.textKey.get("share.boton"));
	}
}
