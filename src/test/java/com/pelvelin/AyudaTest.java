/*
 * Drives the hint, the coins-for-video offer, the share picture and the zoom through taps in world
 * units, on top of the fresh game that PruebaJuego starts with 50 coins. Each test checks both the
 * window state in GameWorld and the values stored in AssetLoader, such as coins and the seen-hint
 * flag.
 */
package com.pelvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.pelvelin.ui.LetrasButton;
import org.junit.jupiter.api.Test;

/**
 * The help: a hinted letter, coins by video, the picture for friends, the zoom. Level 1 is SUN
 * across and SEA down from cell 14.
 */
class AyudaTest extends PruebaJuego {

	private void tocarPista() {
		// The hint button sits 100 across and 68 above the bottom of the world.
		tocar(100, GameScreen.getGameHeight() - 68);
	}

	@Test
	void primeraPistaExplicaSuCostoYRevelaUnaLetraGuardada() {
		jugar();
		tocarCelda(15);
		// One U in the bank, written in the wrong cell.
		boolean primera = true;
		for (LetrasButton letra : input.getGameLetrasButtons()) {
			if (letra.getLetra() == 'U') {
				// The first U keeps its letter and every later U becomes X, so tocarLetra can only
				// find that one.
				letra.setLetra(primera ? 'U' : 'X');
				primera = false;
			}
		}
		tocarLetra('U');
		tocarPista();
		assertTrue(world.isVentanaLetra());
		// Opening the window costs nothing: the coins are still the starting 50.
		assertEquals(50, AssetLoader.getCoins());

		// OK: the hint fixes the U of cell 15 with the bank's U, taken back from cell 14.
		tocar(68, 113 - 45 + 90 - 15);
		assertTrue(world.isNotVentana());
		assertTrue(AssetLoader.getGuiaLetra());
		assertTrue(celda(15).isFija());
		assertTrue(celda(14).isVacia());
		// In this run one hint costs 10, taking the coins from 50 to 40.
		assertEquals(40, AssetLoader.getCoins());

		// The next hint needs no window.
		tocarPista();
		assertTrue(celda(14).isFija());
		assertEquals(30, AssetLoader.getCoins());

		// After a restart from the saved game, both hinted cells are still fixed, while the N in
		// cell 16 was never given.
		arrancar();
		assertTrue(celda(14).isFija() && celda(15).isFija());
		assertFalse(celda(16).isFija());
	}

	@Test
	void pistaQueLlenaLaPalabraLaResuelve() {
		AssetLoader.setGuiaLetra(true);
		jugar();
		tocarCelda(15);
		tocarLetra('S');
		tocarLetra('U');
		tocarPista();
		// S and U are written and the hint supplies N, completing SUN. The word is therefore
		// solved and no longer selected.
		assertFalse(world.isPalabraSeleccionada());
		assertEquals(1, AssetLoader.getCantidadPalabrasCorrecta());
		assertTrue(celda(16).isFija());
	}

	@Test
	void sinMonedasElVideoDaMonedas() {
		AssetLoader.setCoins(5);
		AssetLoader.setGuiaLetra(true);
		jugar();
		tocarCelda(15);
		// 5 coins is below the hint cost, so the flag is already set once a word is selected.
		assertTrue(world.getNoCoins());
		tocarPista();
		assertTrue(world.isVentanaVideo());
		assertTrue(celda(14).isVacia());

		tocar(68, 113 - 45 + 90 - 15);
		verify(ads).showVideoAd(any());
		assertTrue(world.isNotVentana());
		// The mocked video runs its callback at once, and the reward takes the coins from 5 to 25.
		assertEquals(25, AssetLoader.getCoins());
		assertFalse(world.getNoCoins());
	}

	@Test
	void amigosGuardaLaImagenYCierra() {
		when(ads.isStoragePermissionGranted()).thenReturn(true);
		when(ads.isReadStoragePermissionGranted()).thenReturn(true);
		// Deleted first, so the exists check at the end proves this run wrote the file.
		Gdx.files.external("ShareImg.png").delete();
		jugar();
		tocarCelda(15);
		tocar(36, GameScreen.getGameHeight() - 68);
		assertTrue(world.isVentanaAyuda());

		tocar(68, GameScreen.getGameHeight() - 20);
		assertTrue(Gdx.files.external("ShareImg.png").exists());
		assertTrue(world.isNotVentana());
	}

	@Test
	void zoomSeAbreYCualquierToqueLoCierra() {
		jugar();
		tocar(128, 55);
		assertTrue(world.isVentanaZoomImg());
		tocar(20, 200);
		assertTrue(world.isNotVentana());
		assertFalse(world.isPalabraSeleccionada());
	}
}
