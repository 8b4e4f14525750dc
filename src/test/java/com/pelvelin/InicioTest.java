/*
 * Checks the first start from cleared preferences: the menu is shown, the defaults are written to
 * the PhotoCrosswords preferences, texts are in English and there are three levels. It then drives
 * the settings window's sound and language controls and checks that both survive a restart through
 * arrancar.
 */
package com.pelvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelvelin.Helpers.AssetLoader;
import org.junit.jupiter.api.Test;

/**
 * The start on the menu with the defaults stored, and the settings window.
 */
class InicioTest extends PruebaJuego {

	@Test
	void arrancaEnElMenuConLosValoresIniciales() {
		dibujar();
		assertTrue(world.isMenu());
		assertTrue(world.isNotVentana());
		Preferences prefs = Gdx.app.getPreferences("PhotoCrosswords");
		assertEquals(50, prefs.getInteger("coinsAyuda"));
		assertTrue(prefs.getBoolean("sonido"));
		assertEquals(1, AssetLoader.getNivel());
		assertEquals("en", AssetLoader.textKey.get("key.idioma"));
		assertEquals(3, AssetLoader.CantidadNiveles);
	}

	@Test
	void ajustesGuardanSonidoYCambianIdioma() {
		tocar(68, 155);
		assertTrue(world.isVentanaAjustes());

		// Sound off, then on again: stored and applied.
		tocar(90, 103);
		// The tap at x 90 turns the sound off and the tap at x 105 on the same row turns it back
		// on; volumen goes to 0 and then back to 1.
		assertEquals(0, AssetLoader.volumen);
		assertFalse(Gdx.app.getPreferences("PhotoCrosswords").getBoolean("sonido"));
		tocar(105, 103);
		assertEquals(1, AssetLoader.volumen);

		// Spanish: every text and the level list follow, with Spanish progress.
		tocar(105, 133);
		assertEquals("es", AssetLoader.textKey.get("key.idioma"));
		// The windows and the renderer are read through campo, so these checks prove each one
		// replaced the text it holds.
		assertEquals("Ajustes", campo(input.getVentanaAjustes(), "titulo"));
		assertEquals("Pista", campo(input.getVentanaLetra(), "titulo"));
		assertEquals("Toca una palabra", campo(campo(juego.getScreen(), "renderer"), "seleccionePalabra"));
		// The current level's cells are rebuilt from the Spanish level set, whose first word is
		// SOL.
		assertEquals('S', world.getRespuestas().get(0).getLetraCorrecta());
		assertEquals("SOL", AssetLoader.Niveles.get(0).palabras[0]);

		arrancar();
		assertEquals("es", AssetLoader.textKey.get("key.idioma"));
		assertEquals(1, AssetLoader.volumen);

		tocar(68, 155);
		// After the window is reopened, the tap at (113, 71) closes it.
		tocar(113, 71);
		assertTrue(world.isNotVentana());
	}
}
