/*
 * Base for the game tests. Before each test it installs headless libGDX with mocked GL, graphics,
 * net and input, clears every saved preference file, makes the ads run their callbacks at once and
 * starts MainGame. Helpers convert world coordinates to screen pixels, tap cells and bank letters
 * by their grid position, and read private fields by reflection.
 */
package com.pelvelin;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.pelvelin.Game.AdsController;
import com.pelvelin.Game.MainGame;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.Screens.GameScreen;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.Answers;

/**
 * Starts the game as the desktop does, on the headless backend with a GL that answers 1 and a
 * 480x800 screen, from an empty saved game. Taps are given in world units.
 */
public abstract class PruebaJuego {

	protected AdsController ads;
	protected MainGame juego;
	protected GameWorld world;
	protected InputHandler input;

	@BeforeEach
	void iniciar() {
		// Gdx.app is static, so the headless application is made once per JVM and reused. Later
		// tests only replace the other Gdx fields.
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the headless loop from rendering, so frames come only from
			// dibujar.
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
		// Every int return is 1, and the first slot of any IntBuffer argument is set to 1, so
		// generated handles and queried status values come back non-zero.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			for (Object argumento : invocation.getArguments()) {
				if (argumento instanceof IntBuffer) {
					((IntBuffer) argumento).put(0, 1);
				}
			}
			Class<?> tipo = invocation.getMethod().getReturnType();
			return tipo == int.class ? 1 : tipo == String.class ? "" : Answers.RETURNS_DEFAULTS.answer(invocation);
		});
		Gdx.graphics = mock(Graphics.class);
		// These sizes must match the 480 and 800 used by tocar to convert coordinates.
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.net = mock(Net.class);
		// The headless input forgets its processor, and the renderer reads the buttons from it.
		Gdx.input = new MockInput() {
			private InputProcessor procesador;

			@Override
			public void setInputProcessor(InputProcessor procesador) {
				this.procesador = procesador;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return procesador;
			}
		};
		// Clearing and flushing all three files means every test starts with no saved settings and
		// no saved game in either language.
		for (String nombre : new String[] {"PhotoCrosswords", "PhotoCrosswords_game_en", "PhotoCrosswords_game_es"}) {
			Gdx.app.getPreferences(nombre).clear();
			Gdx.app.getPreferences(nombre).flush();
		}
		// Ads go straight on, as on a platform where they close at once.
		ads = mock(AdsController.class);
		// The interstitial and the video call their Runnable synchronously, so code waiting on an
		// ad goes on within the same tap.
		doAnswer(invocation -> {
			((Runnable) invocation.getArgument(0)).run();
			return null;
		}).when(ads).showInterstitialAd(any());
		doAnswer(invocation -> {
			((Runnable) invocation.getArgument(0)).run();
			return null;
		}).when(ads).showVideoAd(any());
		arrancar();
	}

	/**
	 * Starts (or starts again) the game over the saved game as it is.
	 */
	protected void arrancar() {
		juego = new MainGame(ads);
		juego.create();
		// MainGame.create sets the processor through Gdx.input, and the overridden MockInput keeps
		// it so it can be read back here.
		input = (InputHandler) Gdx.input.getInputProcessor();
		world = campo(juego.getScreen(), "world");
		// Replaced after create so verify can check play calls on these sounds.
		AssetLoader.win = mock(Sound.class);
		AssetLoader.incorrecto = mock(Sound.class);
	}

	protected void tocar(float x, float y) {
		// Scales world units to pixels. For example, half the game width maps to pixel 240 and
		// half the game height to pixel 400.
		int pantallaX = (int) (x * 480 / GameScreen.getGameWidth());
		int pantallaY = (int) (y * 800 / GameScreen.getGameHeight());
		input.touchDown(pantallaX, pantallaY, 0, 0);
		input.touchUp(pantallaX, pantallaY, 0, 0);
		// A frame is rendered after each tap so window and animation state move on as they would
		// in play.
		dibujar();
	}

	protected void dibujar() {
		juego.getScreen().render(0.1f);
	}

	protected void tocarCelda(int posicion) {
		// Uses the grid of RespuestaButton (origin 7.5, 81 and step 11) plus 5 to hit the middle
		// of the 10.5 square. For example, cell 25 is column 3, row 2, which gives (45.5, 108).
		tocar(7.5f + posicion % 11 * 11 + 5, 81 + posicion / 11 * 11 + 5);
	}

	protected RespuestaButton celda(int posicion) {
		for (RespuestaButton celda : world.getRespuestas()) {
			if (celda.getPosicionMatriz() == posicion) {
				return celda;
			}
		}
		// Fails the test instead of returning null.
		throw new AssertionError("no cell at " + posicion);
	}

	/**
	 * Taps an unused bank letter with that character.
	 */
	protected void tocarLetra(char letra) {
		// Used buttons are skipped, so repeated letters take the next free copy. The bank is two
		// rows of 7 with step 18, starting 5.5 across and 56 above the bottom, plus 8 to hit the
		// centre. For example, i = 9 gives (49.5, height - 30).
		for (int i = 0; i < 14; i++) {
			LetrasButton boton = input.getGameLetrasButtons().get(i);
			if (!boton.isUsado() && boton.getLetra() == letra) {
				tocar(5.5f + i % 7 * 18 + 8, GameScreen.getGameHeight() - 56 + i / 7 * 18 + 8);
				return;
			}
		}
		throw new AssertionError("no letter " + letra);
	}

	protected void escribir(int posicion, String palabra) {
		// Tapping posicion selects its word, and the game decides which cells each letter fills.
		tocarCelda(posicion);
		for (char letra : palabra.toCharArray()) {
			tocarLetra(letra);
		}
	}

	/**
	 * Menu, then Play.
	 */
	protected void jugar() {
		tocar(68, 99);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T campo(Object objeto, String nombre) {
		// getDeclaredField sees only fields declared on that class, so the loop climbs the
		// superclasses. The first match wins.
		for (Class<?> clase = objeto.getClass(); clase != null; clase = clase.getSuperclass()) {
			try {
				Field campo = clase.getDeclaredField(nombre);
				campo.setAccessible(true);
				return (T) campo.get(objeto);
			} catch (NoSuchFieldException e) {
				// Declared higher up.
			} catch (IllegalAccessException e) {
				// A failed reflective read becomes a test failure.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + nombre);
	}
}
