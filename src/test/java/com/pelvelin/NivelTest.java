/*
 * Plays levels through real taps: right and wrong words, crossing cells, a finished level with its
 * reward, saved progress, the ad on every third Next, the last level and the wrapping of the end
 * text. Finished levels are checked against the counters in AssetLoader and the per-language saved
 * game.
 */
package com.pelvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.pelvelin.ui.LetrasButton;
import java.time.Duration;
import org.junit.jupiter.api.Test;

/**
 * Play a level word by word, finish it, finish the game, leave. Level 1 is SUN across and SEA
 * down from cell 14; level 3 is the last.
 */
class NivelTest extends PruebaJuego {

	@Test
	void palabraCorrectaQuedaResueltaTrasReiniciar() {
		jugar();
		assertTrue(world.isRunning());
		// Level 1 has 5 cells: SUN across on 14, 15 and 16, and SEA down on 14, 25 and 36, sharing
		// cell 14.
		assertEquals(5, world.getRespuestas().size());

		tocarCelda(14);
		assertTrue(world.isPalabraSeleccionada());
		String banco = "";
		for (LetrasButton letra : input.getGameLetrasButtons()) {
			banco += letra.getLetra();
		}
		// The bank always holds 14 buttons, laid out as two rows of 7.
		assertEquals(14, banco.length());
		assertTrue(banco.contains("S") && banco.contains("U") && banco.contains("N"));

		tocarLetra('S');
		tocarLetra('U');
		tocarLetra('N');
		// The third right letter solves the word and clears the selection. Cell 25 belongs only to
		// SEA, so it stays open.
		assertFalse(world.isPalabraSeleccionada());
		assertTrue(celda(16).isFija());
		assertFalse(celda(25).isFija());
		assertEquals(1, AssetLoader.getCantidadPalabrasCorrecta());

		// arrancar rebuilds the game from the saved preferences, so SUN's cells must still be
		// fixed.
		arrancar();
		assertTrue(celda(14).isFija() && celda(15).isFija() && celda(16).isFija());
		assertFalse(celda(36).isFija());
	}

	@Test
	void palabraIncorrectaParpadeaYDevuelveLasLetras() {
		jugar();
		// Cell 15 selects SUN. Writing S, N and U in that order fills the word with SNU, which is
		// wrong.
		tocarCelda(15);
		tocarLetra('S');
		tocarLetra('N');
		tocarLetra('U');
		assertTrue(world.getErrorRespuesta().isAnimationOn());
		verify(AssetLoader.incorrecto).play(AssetLoader.volumen);
		assertTrue(world.isPalabraSeleccionada());
		// After the error, every cell is empty again and every bank letter can be used again.
		assertTrue(celda(14).isVacia() && celda(15).isVacia() && celda(16).isVacia());
		for (LetrasButton letra : input.getGameLetrasButtons()) {
			assertFalse(letra.isUsado());
		}
		assertEquals(0, AssetLoader.getCantidadPalabrasCorrecta());
	}

	@Test
	void celdaDeCruceCambiaDePalabraYCeldaEscritaDevuelveSuLetra() {
		jugar();
		tocarCelda(14);
		tocarLetra('S');
		// The written cell gives its letter back before anything else.
		tocarCelda(14);
		// Tapping a written cell gives its letter back before anything else.
		assertNull(celda(14).getLetraButton());
		tocarLetra('U');
		assertEquals('U', celda(14).getLetraButton().getLetra());
		// This tap returns the U and leaves cell 14 empty for the switch below.
		tocarCelda(14);

		// The empty crossing cell switches to SEA: its bank holds S, E, A and SUN's letters are back.
		tocarCelda(14);
		assertTrue(celda(14).isVacia());
		tocarLetra('S');
		tocarLetra('E');
		tocarLetra('A');
		// SEA is solved, but SUN was left unfinished when the word changed, so cell 16 stays open.
		assertTrue(celda(36).isFija());
		assertFalse(celda(16).isFija());
	}

	@Test
	void nivelTerminadoDaMonedasYPasaAlSiguiente() {
		AssetLoader.setGuiaLetra(true);
		jugar();
		Texture primera = AssetLoader.textureLvl;
		// Cell 15 selects SUN, and its letters are written in order from cell 14.
		escribir(15, "SUN");
		// E by a hint, A by hand.
		tocarCelda(25);
		// Cell 25 selects SEA. The hint fills E with no window because the guide was already seen,
		// and A then completes the level.
		tocar(100, GameScreen.getGameHeight() - 68);
		tocarLetra('A');
		assertTrue(world.isGameWin());
		// 50 coins minus the hint cost of 10 leaves 40, so the level reward here is 5.
		assertEquals(45, AssetLoader.getCoins());
		verify(AssetLoader.win).play(AssetLoader.volumen);
		assertEquals(2, AssetLoader.getNivel());
		Preferences partida = Gdx.app.getPreferences("PhotoCrosswords_game_en");
		// Finishing a level removes its saved cells and resets both counters to zero.
		assertFalse(partida.contains("PC0") || partida.contains("PC1") || partida.contains("LR0"));
		assertEquals(0, AssetLoader.getCantidadPalabrasCorrecta() + AssetLoader.getCantidadRespuestas());
		// Level 1's picture still slides out beside level 2's.
		assertNotEquals(0, primera.getTextureObjectHandle());
		// 40 frames of 0.1 s give the win animation 4 s to run to its end.
		for (int i = 0; i < 40; i++) {
			dibujar();
		}
		assertFalse(world.getAnimationGameWin().isAnimationOn());

		// Next: level 2, with no ad before the third finished level.
		tocar(68, 113 + 55);
		assertTrue(world.isRunning());
		verify(ads, never()).showInterstitialAd(any());
		assertEquals(8, world.getRespuestas().size());
		// Next disposes level 1's texture, which sets its handle back to 0.
		assertEquals(0, primera.getTextureObjectHandle());

		// The bar's menu button.
		tocar(8, 71);
		assertTrue(world.isMenu());
	}

	@Test
	void cadaTresNivelesSiguientePasaPorUnAnuncio() {
		// With the counter at 2, this finish is the third. Next shows the interstitial, the mock
		// runs its callback so level 2 starts, and the counter returns to 0.
		AssetLoader.setAds(2);
		jugar();
		escribir(15, "SUN");
		escribir(25, "EA");
		tocar(68, 113 + 55);
		verify(ads).showInterstitialAd(any());
		assertTrue(world.isRunning());
		assertEquals(2, AssetLoader.getNivel());
		assertEquals(0, AssetLoader.getAds());
	}

	@Test
	void ultimoNivelMuestraElFin() {
		// Set before arrancar so the rebuilt game loads level 3, the last one.
		AssetLoader.setNivel(3);
		arrancar();
		jugar();
		escribir(3, "MOON");
		escribir(14, "AP");
		escribir(17, "IGHT");
		escribir(49, "SAR");
		assertTrue(world.isTheEnd());
		// The level counter moves past the last level, so a later Play goes straight to the end.
		assertEquals(4, AssetLoader.getNivel());
		dibujar();

		tocar(68, GameScreen.getGameHeight() - 30);
		assertTrue(world.isMenu());
		jugar();
		assertTrue(world.isTheEnd());
	}

	@Test
	void textoDelFinConUnaPalabraLargaSeCortaSinColgarse() {
		String palabra = "W".repeat(40);
		// Every text lookup returns two 40-letter words, which the wrap must split. The 5 s
		// timeout fails the test if setText loops, and the result must hold one word per line.
		AssetLoader.textKey = mock(I18NBundle.class, invocation -> palabra + " " + palabra);
		GameRenderer renderer = campo(juego.getScreen(), "renderer");
		assertTimeoutPreemptively(Duration.ofSeconds(5), renderer::setText);
		assertEquals(palabra + "\n" + palabra, campo(renderer, "textoTheEnd"));
	}
}
