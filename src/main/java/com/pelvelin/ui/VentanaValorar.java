package com.pelvelin.ui;

import com.pelvelin.GameObjects.Publicidad;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Asks to rate the game: five stars, a message, and a button that opens the store page.
 */
public class VentanaValorar extends VentanaMensaje {

	public VentanaValorar(float x, float y, float width, float height) {
		super(x, y, width, height, "valorar");
	}

	public void draw(final SpriteBatch batcher) {
		super.draw(batcher);
		// Four full stars and a last one of the other kind, above the button.
		for (int i = 0; i < 5; i++) {
			batcher.draw(i < 4 ? AssetLoader.imagEstrella1 : AssetLoader.imagEstrella2, x + width / 2 - 30 + i * 12, y + height - 38, 11, 11);
		}
	}

	@Override
	protected void accion(GameWorld myWorld) {
		Gdx.net.openURI(Publicidad.URL_TIENDA);
		AssetLoader.setValorar(true);
		myWorld.cerrarVentana();
	}
}
