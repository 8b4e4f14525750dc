package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;

/**
 * Offers coins for watching a video; they are added once the platform has shown it.
 */
public class VentanaVideo extends VentanaMensaje {

	private AdsController adsController;

	public VentanaVideo(float x, float y, float width, float height, AdsController adsController) {
		super(x, y, width, height, "video", GameWorld.PREMIO_VIDEO);
		this.adsController = adsController;
	}

	@Override
	protected void accion(final GameWorld myWorld) {
		myWorld.cerrarVentana();
		adsController.showVideoAd(new Runnable() {
			@Override
			public void run() {
				myWorld.agregarMonedas(GameWorld.PREMIO_VIDEO);
			}
		});
	}
}
