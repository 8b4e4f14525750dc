/*
 * Builds every button and window once, at fixed positions in the world size it is given, and turns
 * each raw touch into a call on GameWorld. Press and drag only mark a button as held, and the
 * action runs on release through pulsar, which maps each button to one world method. The set of
 * listening buttons is worked out again from the world's state and open window on every event. The
 * renderer and GameWorld use these same button and window objects, so held offsets and bank
 * letters set on one side show on the other.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.Publicidad;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.GameWorld.GameWorld.Ventana;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaAyuda;
import com.pelvelin.ui.VentanaChica;
import com.pelvelin.ui.VentanaLetra;
import com.pelvelin.ui.VentanaTienda;
import com.pelvelin.ui.VentanaValorar;
import com.pelvelin.ui.VentanaVideo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates the buttons and windows the renderer draws, and routes each touch, turned into world
 * units, to the open window first, else to what the current state shows. The more-games page
 * gets its touches in its own 480-wide space.
 */
public class InputHandler implements InputProcessor {

	/**
	 * Holds the state and open window that decide the routing, and gets every fired action.
	 */
	private GameWorld myWorld;
	private AdsController adsController;
	/**
	 * Screen pixels per world unit, fixed from the window size at construction. Touches are
	 * divided by these factors.
	 */
	private float scaleFactorX;
	private float scaleFactorY;
	/**
	 * Touch pixels are multiplied by this to reach the page's 480-wide space. On a 1080-pixel-wide
	 * screen it is 480/1080, so a touch at x 540 lands at 240.
	 */
	private float scalePublicidad;

	// Each text button with the key of its text, for a language change.
	private ObjectMap<SimpleButtonTexto, String> clavesTexto = new ObjectMap<SimpleButtonTexto, String>();

	private List<SimpleButtonTexto> menuSimpleButtons;
	private List<BasicButton> menuImagenButtons;
	/**
	 * Filled in the constructor and fetched by GameWorld, which writes each selected word's bank
	 * letters into these same buttons.
	 */
	private List<LetrasButton> gameLetrasButtons = new ArrayList<LetrasButton>();
	private List<BasicButton> gameBasicButtons;
	private List<SimpleButtonTexto> winSimpleButtons;

	/**
	 * Kept in fields so pulsar can tell them apart by identity. Each of them is built through
	 * boton.
	 */
	private SimpleButtonTexto playButton, tiendaButton, ajustesButton, siguienteButton, menuButton,
			amigosAyuda, pistaAyuda, videoAyuda;
	private BasicButton masButton, rateButton, shareButton, barraTiendaButton, zoomButton;

	private VentanaAyuda ventanaAyuda;
	private VentanaLetra ventanaLetra;
	private VentanaTienda ventanaTienda;
	private VentanaValorar ventanaValorar;
	private VentanaAjustes ventanaAjustes;
	private VentanaVideo ventanaVideo;
	private Publicidad publicidad;

	public InputHandler(GameWorld myWorld, AdsController adsController, float gameWidth, float gameHeight) {
		this.myWorld = myWorld;
		this.adsController = adsController;
		// On a 480-pixel-wide window with a 136-unit world this is about 3.53, so a touch at x 240
		// maps to world x 68.
		scaleFactorX = Gdx.graphics.getWidth() / gameWidth;
		scaleFactorY = Gdx.graphics.getHeight() / gameHeight;
		scalePublicidad = 480f / Gdx.graphics.getWidth();
		// Truncated to whole units. The win buttons and the centred windows are placed from it.
		int midPointY = (int) (gameHeight / 2);

		// ================ Menu ================ \\
		playButton = boton(18, 88, 100, 22, 2, "main.jugar");
		tiendaButton = boton(18, 116, 100, 22, 3, "main.tienda");
		ajustesButton = boton(18, 144, 100, 22, 4, "main.ajustes");
		menuSimpleButtons = Arrays.asList(playButton, tiendaButton, ajustesButton);
		masButton = new BasicButton(23, 180, 22, 22, AssetLoader.masButton, 1);
		rateButton = new BasicButton(57, 180, 22, 22, AssetLoader.rateButton, 1);
		shareButton = new BasicButton(91, 180, 22, 22, AssetLoader.shareButton, 1);
		menuImagenButtons = Arrays.asList(masButton, rateButton, shareButton);

		// ================ Juego ================ \\
		barraTiendaButton = new BasicButton(122, 67, 9, 9, AssetLoader.imgMonedas, 1);
		// The first button is the bar's menu button. It has no field, so it falls through to the
		// world's menu() in pulsar.
		gameBasicButtons = Arrays.asList(new BasicButton(2, 65, 12, 12, AssetLoader.menuButton, 1), barraTiendaButton);
		// Only touched: the renderer draws the zoom icon itself.
		zoomButton = new BasicButton(gameWidth - 15, 49, 13, 13, AssetLoader.zoomButton, 0);
		amigosAyuda = boton(8, gameHeight - 75, 56, 15, 3, "game.amigos");
		pistaAyuda = boton(72, gameHeight - 75, 56, 15, 2, "game.pista");
		// Same rectangle as pistaAyuda. activos lists only one of the two, chosen by whether the
		// coins cover a hint.
		videoAyuda = boton(72, gameHeight - 75, 56, 15, 5, "game.video");
		// Seven letters a row.
		for (int i = 0; i < 14; i++) {
			// For example, i = 9 gives column 2 and row 1, so x = 5.5 + 36 = 41.5 and y =
			// gameHeight - 38. The 17-unit keys sit 18 apart, which leaves a one-unit gap.
			gameLetrasButtons.add(new LetrasButton(5.5f + i % 7 * 18, gameHeight - 56 + i / 7 * 18, 17));
		}

		// ================ Ganar y fin ================ \\
		siguienteButton = boton(18, midPointY + 45, 100, 20, 2, "game.siguiente");
		// The win screen's menu button has no field either, and pulsar's last branch handles it.
		winSimpleButtons = Arrays.asList(siguienteButton, boton(18, midPointY + 72, 100, 20, 3, "game.menu"));
		menuButton = boton(18, gameHeight - 40, 100, 20, 2, "game.menu");

		// ================ Ventanas ================ \\
		ventanaAyuda = new VentanaAyuda(5, 5, gameWidth - 10, gameHeight - 10, adsController);
		ventanaLetra = new VentanaLetra(13, midPointY - 45, 110, 90);
		ventanaTienda = new VentanaTienda(8, 15, 120, 196, adsController);
		ventanaValorar = new VentanaValorar(13, midPointY - 50, 110, 100);
		ventanaAjustes = new VentanaAjustes(13, midPointY - 50, 110, 100);
		ventanaVideo = new VentanaVideo(13, midPointY - 45, 110, 90, adsController);
		publicidad = new Publicidad(myWorld);
	}

	/**
	 * Only buttons built here are registered in clavesTexto, so only they get their text again
	 * after a language change.
	 */
	private SimpleButtonTexto boton(float x, float y, float width, float height, int nColor, String clave) {
		SimpleButtonTexto boton = new SimpleButtonTexto(x, y, width, height, nColor, AssetLoader.textKey.get(clave));
		clavesTexto.put(boton, clave);
		return boton;
	}

	/**
	 * Every button and window re-reads its text after a language change.
	 */
	public void setText() {
		for (ObjectMap.Entry<SimpleButtonTexto, String> entry : clavesTexto) {
			entry.key.setText(AssetLoader.textKey.get(entry.value));
		}
		// The windows keep their own texts, so each one is asked to refresh separately.
		ventanaAyuda.setText();
		ventanaLetra.setText();
		ventanaTienda.setText();
		ventanaValorar.setText();
		ventanaAjustes.setText();
		ventanaVideo.setText();
	}

	/**
	 * Both the zoomed picture and no window give null. The zoom is closed in touchUp, not through
	 * a window object.
	 */
	private VentanaChica ventanaAbierta() {
		if (myWorld.isVentanaAyuda()) {
			return ventanaAyuda;
		} else if (myWorld.isVentanaLetra()) {
			return ventanaLetra;
		} else if (myWorld.isVentanaTienda()) {
			return ventanaTienda;
		} else if (myWorld.isVentanaValorar()) {
			return ventanaValorar;
		} else if (myWorld.isVentanaAjustes()) {
			return ventanaAjustes;
		} else if (myWorld.isVentanaVideo()) {
			return ventanaVideo;
		}
		return null;
	}

	/**
	 * The buttons the current state shows, with no window open.
	 */
	private List<BasicButton> activos() {
		// A new list on every call, so it matches the current state and the cells of the level
		// loaded now.
		List<BasicButton> activos = new ArrayList<BasicButton>();
		if (myWorld.isMenu()) {
			activos.addAll(menuSimpleButtons);
			activos.addAll(menuImagenButtons);
		} else if (myWorld.isRunning()) {
			activos.addAll(gameBasicButtons);
			activos.add(zoomButton);
			activos.addAll(myWorld.getRespuestas());
			// The letter bank and help buttons listen only once a word is selected, since letters
			// and hints act on that word.
			if (myWorld.isPalabraSeleccionada()) {
				activos.addAll(gameLetrasButtons);
				activos.add(amigosAyuda);
				activos.add(myWorld.getNoCoins() ? videoAyuda : pistaAyuda);
			}
		} else if (myWorld.isGameWin()) {
			activos.addAll(winSimpleButtons);
		} else if (myWorld.isTheEnd()) {
			activos.add(menuButton);
		}
		return activos;
	}

	private void pulsar(BasicButton boton) {
		// The subclass tests come first because cells and letters have no fields to compare. The
		// other buttons are matched by identity.
		if (boton instanceof RespuestaButton) {
			myWorld.tocarRespuesta((RespuestaButton) boton);
		} else if (boton instanceof LetrasButton) {
			myWorld.tocarLetra((LetrasButton) boton);
		} else if (boton == playButton) {
			myWorld.jugar();
		} else if (boton == tiendaButton || boton == barraTiendaButton) {
			myWorld.abrirVentana(Ventana.TIENDA);
		} else if (boton == ajustesButton) {
			myWorld.abrirVentana(Ventana.AJUSTES);
		} else if (boton == masButton) {
			myWorld.mostrarPublicidad();
		} else if (boton == rateButton) {
			myWorld.abrirVentana(Ventana.VALORAR);
		} else if (boton == shareButton) {
			// Goes straight to the platform service with the localized share text, and the world
			// state does not change.
			adsController.shareSimple(AssetLoader.textKey.get("main.compartir"));
		} else if (boton == zoomButton) {
			myWorld.abrirVentana(Ventana.ZOOM);
		} else if (boton == amigosAyuda) {
			myWorld.abrirVentana(Ventana.AYUDA);
		} else if (boton == pistaAyuda) {
			myWorld.pista();
		} else if (boton == videoAyuda) {
			myWorld.abrirVentana(Ventana.VIDEO);
		} else if (boton == siguienteButton) {
			myWorld.siguiente();
		} else {
			// The bar's, the win screen's and The End's menu buttons.
			myWorld.menu();
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// While the more-games page shows, the page alone decides whether the touch is used.
		if (myWorld.isPublicidad()) {
			return publicidad.isTouchDown(scalePublicidad(screenX), scalePublicidad(screenY));
		}
		presionar(scaleX(screenX), scaleY(screenY), false);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// During the page, drags are not passed on but still reported as handled.
		if (!myWorld.isPublicidad()) {
			presionar(scaleX(screenX), scaleY(screenY), true);
		}
		return true;
	}

	/**
	 * A press, or a drag that may take it off its button, goes to the open window, else to the
	 * buttons of the state.
	 */
	private void presionar(int x, int y, boolean arrastre) {
		VentanaChica ventana = ventanaAbierta();
		if (ventana != null) {
			if (arrastre) {
				ventana.isTouchDragged(x, y);
			} else {
				ventana.isTouchDown(x, y);
			}
		} else if (myWorld.isNotVentana()) {
			// Reached only with no window at all. While the picture is zoomed, neither branch runs
			// and presses go nowhere.
			for (BasicButton boton : activos()) {
				if (arrastre) {
					// Every listening button sees the drag, so each one can drop its own press.
					boton.isTouchDragged(x, y);
				} else {
					boton.isTouchDown(x, y);
				}
			}
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (myWorld.isPublicidad()) {
			return publicidad.isTouchUp(scalePublicidad(screenX), scalePublicidad(screenY));
		}
		// Touch y is not flipped, so here as in presionar the world's y grows downward from the
		// top.
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);
		VentanaChica ventana = ventanaAbierta();
		// Checked before the window, because ventanaAbierta gives null for the zoom.
		if (myWorld.isVentanaZoomImg()) {
			// Any tap closes the zoomed picture.
			myWorld.cerrarVentana();
		} else if (ventana != null) {
			// The window gets the world so that its own buttons can act on it.
			ventana.isTouchUp(myWorld, screenX, screenY);
		} else {
			// The list is built before pulsar runs, so a state change from this tap applies from
			// the next touch. The loop stops at the first button that fires.
			for (BasicButton boton : activos()) {
				if (boton.isTouchUp(screenX, screenY)) {
					pulsar(boton);
					break;
				}
			}
		}
		return true;
	}

	private int scaleX(int screenX) {
		// Truncated to an int, so a touch anywhere inside a unit maps to that unit.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	private int scalePublicidad(int screen) {
		return (int) (screen * scalePublicidad);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keys, cancelled touches, mouse moves and scrolling are all left unhandled.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	// ================ Getters del renderer ================ \\

	public List<SimpleButtonTexto> getMenuSimpleButtons() {
		// These hand out the same instances that this class presses and releases, so the renderer
		// draws their held offsets.
		return menuSimpleButtons;
	}

	public List<BasicButton> getMenuImagenButtons() {
		return menuImagenButtons;
	}

	public List<LetrasButton> getGameLetrasButtons() {
		return gameLetrasButtons;
	}

	public List<BasicButton> getGameBasicButtons() {
		return gameBasicButtons;
	}

	public List<SimpleButtonTexto> getWinSimpleButtons() {
		return winSimpleButtons;
	}

	public SimpleButtonTexto getMenuButton() {
		return menuButton;
	}

	public SimpleButtonTexto getAmigosAyuda() {
		return amigosAyuda;
	}

	public SimpleButtonTexto getPistaAyuda() {
		return pistaAyuda;
	}

	public SimpleButtonTexto getVideoAyuda() {
		return videoAyuda;
	}

	public VentanaAyuda getVentanaAyuda() {
		return ventanaAyuda;
	}

	public VentanaLetra getVentanaLetra() {
		return ventanaLetra;
	}

	public VentanaTienda getVentanaTienda() {
		return ventanaTienda;
	}

	public VentanaValorar getVentanaValorar() {
		return ventanaValorar;
	}

	public VentanaAjustes getVentanaAjustes() {
		return ventanaAjustes;
	}

	public VentanaVideo getVentanaVideo() {
		return ventanaVideo;
	}

	public Publicidad getPublicidad() {
		return publicidad;
	}
}
