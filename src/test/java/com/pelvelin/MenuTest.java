package com.pelvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.desktop.DesktopAdsController;
import org.junit.jupiter.api.Test;

/**
 * The menu's extras: the shop, rating, sharing the game and the more-games page.
 */
class MenuTest extends PruebaJuego {

	private static final String TIENDA = "market://details?id=com.pelvelin.PhotoCrosswords";

	@Test
	void compraPagadaSumaMonedas() {
		// A platform whose purchase is paid calls back with the coins.
		doAnswer(invocation -> {
			((GameWorld) invocation.getArgument(0)).agregarMonedas(750);
			return null;
		}).when(ads).buyMonedas750(any());
		tocar(68, 127);
		assertTrue(world.isVentanaTienda());
		tocar(100, 15 + 29 + 34 + 7);
		assertEquals(800, AssetLoader.getCoins());

		// From a level's bar too; its X closes it.
		tocar(118, 23);
		jugar();
		tocar(126, 71);
		assertTrue(world.isVentanaTienda());
	}

	@Test
	void compraSinPagarNoSumaNada() {
		ads = new DesktopAdsController();
		arrancar();
		tocar(68, 127);
		tocar(100, 15 + 29 + 4 * 34 + 7);
		assertEquals(50, AssetLoader.getCoins());
	}

	@Test
	void valorarAbreLaTiendaYGuarda() {
		tocar(68, 191);
		assertTrue(world.isVentanaValorar());
		tocar(68, 113 - 50 + 100 - 15);
		verify(Gdx.net).openURI(TIENDA);
		assertTrue(AssetLoader.getValorar());
		assertTrue(world.isNotVentana());
	}

	@Test
	void compartirElJuegoUsaElTextoDelIdioma() {
		tocar(102, 191);
		verify(ads).shareSimple(AssetLoader.textKey.get("main.compartir"));
	}

	@Test
	void masJuegosCierraOAbreLaTienda() {
		tocar(34, 191);
		assertTrue(world.isPublicidad());

		// The close button, in the page's own 480-wide space.
		input.touchDown(449, 31, 0, 0);
		input.touchUp(449, 31, 0, 0);
		assertTrue(world.isMenu());
		verify(Gdx.net, never()).openURI(anyString());

		tocar(34, 191);
		tocar(68, 113);
		verify(Gdx.net).openURI(TIENDA);
		assertTrue(world.isMenu());
	}
}
