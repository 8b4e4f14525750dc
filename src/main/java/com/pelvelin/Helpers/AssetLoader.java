/*
 * Loads the game's textures, atlas regions, nine-patches, sounds and fonts in load() and keeps
 * them in static fields that other classes read directly; dispose() frees them. It also wraps two
 * Preferences stores: a global one for language, sound, coins and flags, and a per-language one
 * for level progress and saved answers. The language picked in load() or setIdioma() decides the
 * text bundle, the ad image, which per-language store is open and which level JSON fills Niveles.
 * So load() must run before any getter or setter, and textKey must be set before anything reads
 * key.idioma.
 */
package com.pelvelin.Helpers;

import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {

	public static Texture texture, textureBanner, textureShare, texturePublicidad, textureLvl, textureLvlAnterior;
	public static TextureRegion xSalir, linea, fondoLetras, oferta, backGround, imgMonedas, rectWhite, rectRespuesta, rectBanner,
			marcoPuntaje,  imgMonedas0, cruz, imgMonedas2, imgMonedasSaco, imgCofre, rateButton, masButton, shareButton, videoButton,
			zoomButton, touchGuia, whatsApp, menuButton, idiomaES, idiomaEN, sonidoON, sonidoOFF, imgBanner,
			imgPublicidad, imagEstrella1, imagEstrella2;
	public static NinePatch ventanaCuadrado, nineButton, marcoMonedas;
	public static BitmapFont fontText, fontTextBig, fontLetras;
	/**
	 * prefs is shared by both languages; prefsgame is reopened by setPrefsGame() on each language
	 * change, so its keys are kept separately per language.
	 */
	private static Preferences prefs, prefsgame;
	private static FreeTypeFontGenerator generator;
	public static Sound button, win, incorrecto;
	public static I18NBundle textKey;
	public static SpriteBatch batcher;

	/**
	 * Filled from the current language's JSON by setPrefsGame(); CantidadNiveles caches its size
	 * at that moment.
	 */
	public static ArrayList<Puzzle> Niveles;
	public static int CantidadNiveles;

	/**
	 * Either 1 or 0, set from the sonido preference and by muteOn/muteOff, and passed as the
	 * volume to Sound.play, as Publicidad does.
	 */
	public static float volumen = 1f;

	public static void load() {

		batcher = new SpriteBatch();

		texture = new Texture(Gdx.files.internal("data/texture_base.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureBanner = new Texture(Gdx.files.internal("data/imgbanner.png"));
		textureBanner.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Each region goes through fixBleeding before flip(false, true); setRegion inside
		// fixBleeding rewrites the coordinates, so a flip done first would be lost.
		imgBanner = fixBleeding(new TextureRegion(textureBanner, 0, 0, 544, 256)); 	imgBanner.flip(false, true);

		xSalir = fixBleeding(new TextureRegion(texture, 1, 230, 15, 24));	//Boton salir

		linea = fixBleeding(new TextureRegion(texture, 247, 63, 10, 10));

//************************************************************************************************ Logos e íconos
		textureShare = new Texture(Gdx.files.internal("data/share.png"));
		textureShare.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		whatsApp = fixBleeding(new TextureRegion(textureShare, 0, 0, 75, 75)); 	whatsApp.flip(false, true);

//************************************************************************************************ 9Patch

		ventanaCuadrado = new NinePatch(new TextureRegion(texture, 104, 158, 40, 40), 10, 10, 10, 10);

		// Both nine-patches keep 10 pixels fixed on each side. ventanaCuadrado's 40x40 area at
		// (104,158) is this 60x60 image at (94,148) with 10 cut from each edge; rectWhite reuses
		// the same 60x60 source as a plain region that stretches as a whole.
		nineButton = new NinePatch(new TextureRegion(texture, 94, 148, 60, 60), 10, 10, 10, 10);
		// Scaling shrinks the fixed borders as drawn, so frames built from nineButton, such as
		// Publicidad's window, show corners at 0.40 of their pixel size.
		nineButton.scale(.40f, .40f);

		// Copied after the 0.40 scale above, so the further 0.6 applies on top of it.
		marcoMonedas = new NinePatch(nineButton);
		marcoMonedas.scale(.6f, .6f);

//****************************** //Botones Menú Principal ************************************************************
		sonidoON = fixBleeding(new TextureRegion(texture, 181, 60, 58, 60)); 		sonidoON.flip(false, true);
		sonidoOFF = fixBleeding(new TextureRegion(texture, 181, 119, 58, 60)); 		sonidoOFF.flip(false, true);

		idiomaEN = fixBleeding(new TextureRegion(texture, 0, 61, 90, 80)); 		idiomaEN.flip(false, true);
		idiomaES = fixBleeding(new TextureRegion(texture, 91, 61, 90, 80)); 	idiomaES.flip(false, true);

		fondoLetras = fixBleeding(new TextureRegion(texture, 1, 324, 187, 187)); 	fondoLetras.flip(false, true);

		backGround = fixBleeding(new TextureRegion(texture, 0, 256, 136, 242));	backGround.flip(false, true);

		masButton = fixBleeding(new TextureRegion(texture, 60, 0, 60, 60));	masButton.flip(false, true);
		rateButton = fixBleeding(new TextureRegion(texture, 120, 0, 60, 60));	rateButton.flip(false, true);
		shareButton = fixBleeding(new TextureRegion(texture, 180, 0, 60, 60));	shareButton.flip(false, true);

//****************************** //Botones Juego ************************************************************
		rectWhite = fixBleeding(new TextureRegion(texture, 94, 148, 60, 60));
		rectRespuesta = fixBleeding(new TextureRegion(texture, 239, 118, 60, 60)); 		rectRespuesta.flip(false, true);
		rectBanner = fixBleeding(new TextureRegion(texture, 0, 498, 136, 14));			rectBanner.flip(false, true);
		marcoPuntaje = fixBleeding(new TextureRegion(texture, 234, 180, 62, 52)); 		marcoPuntaje.flip(false, true);
		menuButton = fixBleeding(new TextureRegion(texture, 0, 0, 60, 60));	menuButton.flip(false, true);

		touchGuia = fixBleeding(new TextureRegion(texture, 177, 502, 41, 22)); 		touchGuia.flip(false, true);
		zoomButton = fixBleeding(new TextureRegion(texture, 0, 142, 87, 87)); 		zoomButton.flip(false, true);
		videoButton = fixBleeding(new TextureRegion(texture, 360, 459, 75, 65)); 		videoButton.flip(false, true);

		cruz = fixBleeding(new TextureRegion(texture, 88, 215, 75, 35)); 		cruz.flip(false, true);

		imgMonedas0 = fixBleeding(new TextureRegion(texture, 266, 54, 46, 28)); 	imgMonedas0.flip(false, true);
		imgMonedas = fixBleeding(new TextureRegion(texture, 312, 0, 100, 100));	imgMonedas.flip(false, true);
		imgMonedas2 = fixBleeding(new TextureRegion(texture, 412, 0, 100, 100));		imgMonedas2.flip(false, true);
		imgMonedasSaco = fixBleeding(new TextureRegion(texture, 312, 100, 100, 100));	imgMonedasSaco.flip(false, true);
		imgCofre = fixBleeding(new TextureRegion(texture, 412, 100, 100, 100));	imgCofre.flip(false, true);
		oferta = fixBleeding(new TextureRegion(texture, 258, 0, 54, 54));

		imagEstrella1 = fixBleeding(new TextureRegion(texture, 277, 82, 35, 35));  		imagEstrella1.flip(false, true);
		imagEstrella2 = fixBleeding(new TextureRegion(texture, 242, 82, 35, 35)); 		imagEstrella2.flip(false, true);

//******************************************************************** Sonidos ************************************************************

		button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));
		win = Gdx.audio.newSound(Gdx.files.internal("data/victoria.wav"));
		incorrecto = Gdx.audio.newSound(Gdx.files.internal("data/incorrecto.ogg"));

//*********************************************************************** FUENTES ********************************************************************************

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// One parameter object serves all three fonts, and each field carries into the next font
		// unless set again, which is why each block repeats its filters and border settings.
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

		parameter.size = 35;     //Texto general
		parameter.borderStraight = true;  		parameter.minFilter = Texture.TextureFilter.Linear;   	parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.borderColor = Color.WHITE;		parameter.borderWidth = 0.05f;
		// Size 35 at 0.30 scale gives text about 10.5 units tall; the negative y scale turns
		// glyphs the same way as the flipped regions. fontTextBig, at 100, comes out about 30.
		fontText = generator.generateFont(parameter);
		fontText.getData().setScale(0.30f, -0.30f);

		// A disposed generator cannot make fonts, so a new one is opened, even on the same file.
		generator.dispose();
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

		parameter.size = 100;     //Texto grande Final de nivel
		parameter.borderStraight = true;  		parameter.minFilter = Texture.TextureFilter.Linear;   	parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.borderColor = Color.WHITE;		parameter.borderWidth = 0.05f;
		fontTextBig = generator.generateFont(parameter);
		fontTextBig.getData().setScale(0.30f, -0.30f);

		generator.dispose();
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));

		parameter.size = 80;     //Texto Grande
		parameter.borderStraight = true;  		parameter.minFilter = Texture.TextureFilter.Linear;   	parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.borderColor = Color.BLACK;		parameter.borderWidth = 0.5f;
		fontLetras = generator.generateFont(parameter);
		fontLetras.getData().setScale(0.18f, -0.18f);

		generator.dispose();

//*************************************************************************** Preferencias *****************************************************************************

		prefs = Gdx.app.getPreferences("PhotoCrosswords");
		// On first run the bundle follows the device locale and the locale it resolved to is saved
		// as idioma. Later runs pick Spanish only when idioma is exactly "es"; any other value
		// opens the root bundle with an empty locale.
		if (!prefs.contains("idioma")) {
			textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
			prefs.putString("idioma", textKey.getLocale().toString());
		} else if (prefs.getString("idioma").equals("es")) {
			textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"),"ISO-8859-1");
		} else {
			textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""),"ISO-8859-1");
		}

		// The bundle's key.idioma entry names the ad image file, so this must follow the bundle
		// choice above.
		texturePublicidad = new Texture(Gdx.files.internal("publicidad/publicidad_" + textKey.get("key.idioma") + ".png"));
		texturePublicidad.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		imgPublicidad = fixBleeding(new TextureRegion(texturePublicidad, 0, 0, 380, 590));	imgPublicidad.flip(false, true);

		// A missing sonido key defaults to on; a stored false sets volumen to 0, true leaves it at
		// 1.
		if(!prefs.contains("sonido")) {
			prefs.putBoolean("sonido", true);
		} else if(!prefs.getBoolean("sonido"))
			volumen=0;

		setPrefsGame();
		
		// Defaults are written only when a key is absent, so saved values survive restarts; the
		// single flush() below persists them with the idioma and sonido entries.
		if (!prefs.contains("coinsAyuda")) {
			prefs.putInteger("coinsAyuda", 50);
		}
		if (!prefs.contains("ads")) {
			prefs.putInteger("ads", 0);
		}
		if (!prefs.contains("valorar")) {
			prefs.putBoolean("valorar", false);
		}

		if (!prefs.contains("guiaLetra")) {
			prefs.putBoolean("guiaLetra", false);
		}
		
		prefs.flush();
		
	}

	/**
	 * Reads key.idioma first, so it needs textKey set; called by load() and setIdioma(). Opens
	 * that language's store, seeds missing counters, then parses the language's level JSON into
	 * Niveles.
	 */
	public static void setPrefsGame() {
		String idioma = textKey.get("key.idioma");
		prefsgame = Gdx.app.getPreferences("PhotoCrosswords_game_" + idioma);
		if (!prefsgame.contains("nivel")) {			prefsgame.putInteger("nivel", 1);		}

		if (!prefsgame.contains("cantidadRespuestas")) {			prefsgame.putInteger("cantidadRespuestas", 0);		}
		if (!prefsgame.contains("cantidadRespuestas")) {			prefsgame.putInteger("cantidadPalabrasCorrecta", 0);		}
		// errorPalabra lives in the global prefs, so it is seeded here but shared by both
		// languages.
		if (!prefs.contains("errorPalabra")) {			prefs.putString("errorPalabra", "0");			}

		prefsgame.flush();

		Json json = new Json();
		// The file is read as an ArrayList whose elements are Puzzle objects.
		Niveles = json.fromJson(ArrayList.class, Puzzle.class, Gdx.files.internal("data/niveles/Data_" + idioma + ".json"));
		CantidadNiveles = Niveles.size();
	}

	public static void fontScale(BitmapFont bf, float w, float h) {
		bf.getData().setScale(w, h);
	}
	public static void fixBleeding(TextureRegion[][] region) {
		for (TextureRegion[] array : region) {
			for (TextureRegion region2 : array) {
				fixBleeding(region2);
			}
		}
	}

	/**
	 * Moves each texture coordinate half a pixel inward so linear filtering does not sample
	 * neighbouring atlas pixels. For a region at x=1, width 15, on a texture W pixels wide, u runs
	 * from 1.5/W to 15.5/W instead of 1/W to 16/W. The region is changed in place and returned for
	 * chaining.
	 */
	public static TextureRegion fixBleeding(TextureRegion region) {
		float fix = 0.5f;
		float x = region.getRegionX(), y = region.getRegionY(), width = region.getRegionWidth(), height = region.getRegionHeight();
		float invTexWidth = 1f / region.getTexture().getWidth(), invTexHeight = 1f / region.getTexture().getHeight();
		region.setRegion((x + fix) * invTexWidth, (y + fix) * invTexHeight, (x + width - fix) * invTexWidth, (y + height - fix)
				* invTexHeight);
		return region;
	}

	/**
	 * Each setter flushes at once, so every change reaches storage immediately.
	 */
	public static void setNivel(int val) {
		prefsgame.putInteger("nivel", val);
		prefsgame.flush();
	}

	/**
	 * Reads from the current language's store, so switching language switches the level returned.
	 */
	public static int getNivel() {
		return prefsgame.getInteger("nivel");
	}

	public static void setCantidadRespuestas(int val) {
		prefsgame.putInteger("cantidadRespuestas", val);
		prefsgame.flush();
	}

	public static int getCantidadRespuestas() {
		return prefsgame.getInteger("cantidadRespuestas");
	}

	/**
	 * LR and PC entries are numbered keys; an absent key reads as 0, the getInteger default.
	 */
	public static int getRespuestaCorrecta(int numero) {
		return prefsgame.getInteger("LR" + numero);
	}

	public static void setRespuestaCorrecta(int numero, int val) {
		prefsgame.putInteger("LR" + numero, val);
		prefsgame.flush();
	}

	public static void removeRespuestaCorrecta(int numero) {
		prefsgame.remove("LR" + numero);
		prefsgame.flush();
	}
	public static void setCantidadPalabrasCorrecta(int val) {
		prefsgame.putInteger("cantidadPalabrasCorrecta", val);
		prefsgame.flush();
	}

	public static int getCantidadPalabrasCorrecta() {
		return prefsgame.getInteger("cantidadPalabrasCorrecta");
	}

	public static int getPalabraCorrecta(int numero) {
		return prefsgame.getInteger("PC" + numero);
	}

	public static void setPalabraCorrecta(int numero, int val) {
		prefsgame.putInteger("PC" + numero, val);
		prefsgame.flush();
	}

	public static void removePalabraCorrecta(int numero) {
		prefsgame.remove("PC" + numero);
		prefsgame.flush();
	}

	public static String getErrorPalabra() {
		return prefs.getString("errorPalabra");
	}

	/**
	 * Stores val in the global prefs. With eliminarDatos it also opens both language stores by
	 * name and removes PC0 through PCn, n being that store's cantidadPalabrasCorrecta, so n+1 keys
	 * go (PC0 to PC3 for n=3), then resets both counters to 0.
	 */
	public static void setErrorPalabra(String val, boolean eliminarDatos) {
		prefs.putString("errorPalabra", val);
		prefs.flush();
		if (eliminarDatos) {
			int i = 0;
			for (i = 0; i <= Gdx.app.getPreferences("PhotoCrosswords_game_es").getInteger("cantidadPalabrasCorrecta"); i++) {
				Gdx.app.getPreferences("PhotoCrosswords_game_es").remove("PC" + i);
			}

			Gdx.app.getPreferences("PhotoCrosswords_game_es").putInteger("cantidadRespuestas", 0);
			Gdx.app.getPreferences("PhotoCrosswords_game_es").putInteger("cantidadPalabrasCorrecta", 0);

			Gdx.app.getPreferences("PhotoCrosswords_game_es").flush();

			for (i = 0; i <= Gdx.app.getPreferences("PhotoCrosswords_game_en").getInteger("cantidadPalabrasCorrecta"); i++) {
				Gdx.app.getPreferences("PhotoCrosswords_game_en").remove("PC" + i);
			}

			Gdx.app.getPreferences("PhotoCrosswords_game_en").putInteger("cantidadRespuestas", 0);
			Gdx.app.getPreferences("PhotoCrosswords_game_en").putInteger("cantidadPalabrasCorrecta", 0);
			Gdx.app.getPreferences("PhotoCrosswords_game_en").flush();
		}
	}

	public static void setCoins(int val) {
		prefs.putInteger("coinsAyuda", val);
		prefs.flush();
	}

	/**
	 * coinsAyuda starts at 50 on first run and is shared by both languages.
	 */
	public static int getCoins() {
		return prefs.getInteger("coinsAyuda");
	}


	public static boolean getGuiaLetra() {
		return prefs.getBoolean("guiaLetra");
	}

	public static void setGuiaLetra(boolean val) {
		prefs.putBoolean("guiaLetra", val);
		prefs.flush();
	}

	public static void setAds(int val) {
		prefs.putInteger("ads", val);
		prefs.flush();
	}

	public static int getAds() {
		return prefs.getInteger("ads");
	}

	public static boolean getValorar() {
		return prefs.getBoolean("valorar");
	}

	public static void setValorar(boolean val) {
		prefs.putBoolean("valorar", val);
		prefs.flush();
	}

	/**
	 * Only volumen and the stored flag change; sounds already playing keep the volume they started
	 * with.
	 */
	public static void muteOn() {
		volumen = 0;
		prefs.putBoolean("sonido", false);
		prefs.flush();
	}

	public static void muteOff() {
		volumen = 1;
		prefs.putBoolean("sonido", true);
		prefs.flush();
	}

	/**
	 * Only "en" and "es" swap the bundle ("en" opens the root one); any other value keeps the
	 * current bundle but is still saved, and setPrefsGame() reloads data for the bundle's
	 * language.
	 */
	public static void setIdioma(String val) {
		if (val.equals("en")) {
			textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""),"ISO-8859-1");
		} else if (val.equals("es")) {
			textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"),"ISO-8859-1");
		}

		prefs.putString("idioma", val);
		prefs.flush();

		setPrefsGame();
	}

	/**
	 * Every call loads a new texture into textureLvl. The returned region is neither inset nor
	 * flipped, unlike the atlas regions. The previous texture is kept, since it is still drawn
	 * while the next picture slides in, and the one before it is disposed.
	 */
	public static TextureRegion getPuzzle(String direccion) {
		// The texture from two calls ago is disposed before the shift; shifting first would
		// dispose the one still on screen.
		if (textureLvlAnterior != null) {
			textureLvlAnterior.dispose();
		}
		textureLvlAnterior = textureLvl;
		//Genero la textura
		textureLvl = new Texture(Gdx.files.internal(direccion));
		textureLvl.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		//Devuelvo la textura creada
		return new TextureRegion(textureLvl, 0, 0, 544, 256);
	}

	/**
	 * The level textures are checked for null because they exist only after one or two calls to
	 * getPuzzle().
	 */
	public static void dispose() {		// Must dispose the objects to avoid memory leak
		
		texture.dispose();
		textureBanner.dispose();
		textureShare.dispose();
		texturePublicidad.dispose();
		if (textureLvl != null){
			textureLvl.dispose();
		}
		if (textureLvlAnterior != null){
			textureLvlAnterior.dispose();
		}
		button.dispose();	win.dispose();	incorrecto.dispose();
		batcher.dispose();	fontText.dispose();	fontTextBig.dispose();	fontLetras.dispose();
	}

	//Funcion para la generación de la imagen a compartir
	public static void saveScreenshot() {

		// px and py convert world units to screen pixels for the capture area (x 12, y 50, 112
		// wide, 165 tall). With a screen twice the world size, it reads a 224x330 block starting
		// at pixel (24,100).
		float widthWorld = GameScreen.getGameWidth();
		float heightWorld = GameScreen.getGameHeight();

		float px = Gdx.graphics.getWidth() / widthWorld;
		float py = Gdx.graphics.getHeight() / heightWorld;

		// Reads whatever is in the frame buffer now, so it captures the last drawn frame; the
		// final true flips the rows.
		byte[] buffScreenshot = ScreenUtils.getFrameBufferPixels((int) (px * 12), (int) (py * 50), (int) (px * 112), (int) (py * 165), true);
		Pixmap pixmap = new Pixmap((int) (px * 112), (int) (py * 165), Pixmap.Format.RGBA8888);
		// The pixmap is built from the same width and height expressions as the capture, so the
		// byte counts match.
		BufferUtils.copy(buffScreenshot, 0, pixmap.getPixels(), buffScreenshot.length);
		// Written to external storage as ShareImg.png, replacing any earlier capture; the pixmap
		// is disposed at once since it holds native memory.
		PixmapIO.writePNG(Gdx.files.external("ShareImg.png"), pixmap);
		pixmap.dispose();
	}

}
