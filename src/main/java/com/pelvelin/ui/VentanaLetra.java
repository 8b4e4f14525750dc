package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;

/**
 * Shown before the first hint: says what a hint costs. Its OK stores that it was seen and gives
 * the hint.
 */
public class VentanaLetra extends VentanaMensaje {

	public VentanaLetra(float x, float y, float width, float height) {
		super(x, y, width, height, "letra", GameWorld.COSTO_PISTA);
	}

	@Override
	protected void accion(GameWorld myWorld) {
		AssetLoader.setGuiaLetra(true);
		myWorld.cerrarVentana();
		myWorld.pista();
	}
}
