/*
 * Settings window built on VentanaChica that shows sound and language labels, each with a pair of
 * small icons, and lets the user switch mute and language. The constructor fixes four hit
 * rectangles from the window position, and draw paints the icons at those same rectangles, so a
 * different position needs new rectangles. On touch-up the exit button is tried first through the
 * superclass, and after that only the option that is not currently active is tested. The current
 * state is read from AssetLoader.volumen and the "key.idioma" text key on every call rather than
 * stored here.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class VentanaAjustes extends VentanaChica {

	private final float PUNTA = 2f;

	// Rectangulos dentro de la Ventana de ajuste (en cuadrados)
	private NinePatchDrawable drawVentana;
	// Textos del Menu (en glyphs)
	private String textSonido;
	private String textIdioma;

	// Texturas de los botones
	private TextureRegion sonidoON;
	private TextureRegion sonidoOFF;
	private TextureRegion idiomaES;
	private TextureRegion idiomaEN;
	private TextureRegion rectWhite;
	private Rectangle rectSonidoOff;
	private Rectangle rectSonidoOn;
	private Rectangle rectIdiomaEn;
	private Rectangle rectIdiomaEs;

	public VentanaAjustes(float x, float y, float width, float height) {
		super(x, y, width, height, AssetLoader.textKey.get("main.ajustes"));

		// Rectangulos dentro de la ventana
		drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

		// Textos del Menu
		this.textSonido = AssetLoader.textKey.get("ajustes.sonido");
		this.textIdioma = AssetLoader.textKey.get("ajustes.idioma");

		// Texturas de los botones
		sonidoON = AssetLoader.sonidoON;
		sonidoOFF = AssetLoader.sonidoOFF;
		idiomaES = AssetLoader.idiomaES;
		idiomaEN = AssetLoader.idiomaEN;
		rectWhite = AssetLoader.rectWhite;

		// rectangulos de los botones
		rectSonidoOff = new Rectangle(x + width - 39, height / 2 + y - 16, 13,
				13);
		rectSonidoOn = new Rectangle(x + width - 24, height / 2 + y - 16, 13,
				13);
		// The language pair uses the same columns 30 units lower, matching the second backdrop at
		// height/2+13.
		rectIdiomaEn = new Rectangle(x + width - 39, height / 2 + y + 14, 13,
				13);
		rectIdiomaEs = new Rectangle(x + width - 24, height / 2 + y + 14, 13,
				13);
	}

	private void drawCuadrado(final SpriteBatch batcher, final float x,
			final float y, final float width, final float height) {
		drawVentana.draw(batcher, x, y, width, height);
	}

	public void draw(final SpriteBatch batcher) {
		super.draw(batcher);

		// draw_sonido
		AssetLoader.fontText.getData().setScale(0.18F, -0.18F);
		AssetLoader.fontText.setColor(0.19607843F, 0.627451F, 0.5882353F, 1);
		glyphLayout.setText(AssetLoader.fontText, this.textSonido);

		// The label y positions are fixed offsets from the window top and do not follow height,
		// unlike the icon rectangles.
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 15, y + 40
				+ glyphLayout.height / 2);

		// draw_idioma
		glyphLayout.setText(AssetLoader.fontText, this.textIdioma);
		AssetLoader.fontText
				.draw(batcher, glyphLayout, x + 15, y + 70 + glyphLayout.height / 2);

		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
		AssetLoader.fontText.setColor(Color.WHITE);

		// Gris usado para los rectangulos grandes
		batcher.setColor(0.039215688F, 0.039215688F, 0.11764706F, 0.8F);
		// Dark translucent backdrops are drawn behind each icon pair.
		drawCuadrado(batcher, x + width - 41, y + height / 2 - 17, 32, 15);
		drawCuadrado(batcher, x + width - 41, y + height / 2 + 13, 32, 15);
		batcher.setColor(Color.WHITE);

		// Botones pequeños sobre el cuadro grande ya creado
		batcher.draw(sonidoOFF, rectSonidoOff.x, rectSonidoOff.y, 13, 13);
		batcher.setColor(Color.WHITE);
		batcher.draw(sonidoON, rectSonidoOn.x, rectSonidoOn.y, 13, 13);
		batcher.setColor(Color.WHITE);

		// Each flag is drawn 1 unit inset over a white square, which gives it a white border.
		batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 13, 13);
		batcher.draw(idiomaEN, rectIdiomaEn.x + 1, rectIdiomaEn.y + 1, 11, 11);
		batcher.setColor(Color.WHITE);
		batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 13, 13);
		batcher.draw(idiomaES, rectIdiomaEs.x + 1, rectIdiomaEs.y + 1, 11, 11);

		// Oscureciendo las opciones de sonido e idioma no seleccionadas
		batcher.setColor(0, 0, 0, 0.7f);

		if (AssetLoader.volumen == 0) {
			batcher.draw(rectWhite, rectSonidoOn.x, rectSonidoOn.y, 13, 13);
		} else {
			batcher.draw(rectWhite, rectSonidoOff.x, rectSonidoOff.y, 13, 13);
		}

		// If the language is "es" the English flag is darkened, and for any other value the
		// Spanish flag is darkened.
		if (AssetLoader.textKey.get("key.idioma").equals("es")) {
			batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 13, 13);
		} else {
			batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 13, 13);
		}
		batcher.setColor(Color.WHITE);
	}

	@Override
	public void isTouchDragged(final int screenX, final int screenY) {
		super.isTouchDragged(screenX, screenY);
	}

	@Override
	public void isTouchDown(final int screenX, final int screenY) {
		super.isTouchDown(screenX, screenY);
	}

	@Override
	public boolean isTouchUp(final GameWorld myWorld, final int screenX,
			final int screenY) {
		boolean consumed = true;

		// This runs only when the exit button did not take the touch. Only the inactive option is
		// hit-tested, so tapping the icon that is already selected falls through.
		if (!super.isTouchUp(myWorld, screenX, screenY)) {
			if (AssetLoader.volumen == 0) {
				if (rectSonidoOn.contains(screenX, screenY)) {
					// After unmuting, the click plays with the new volume; muting returns without
					// a sound.
					AssetLoader.muteOff();
					AssetLoader.button.play(AssetLoader.volumen);
					// A hit on the sound icons returns before the language checks, so one touch
					// changes at most one setting.
					return consumed;
				}
			} else {
				if (rectSonidoOff.contains(screenX, screenY)) {
					AssetLoader.muteOn();
					return consumed;
				}
			}
			if (AssetLoader.textKey.get("key.idioma").equals("es")) {
				if (rectIdiomaEn.contains(screenX, screenY)) {
					AssetLoader.setIdioma("en");
					myWorld.cambiarTextos();
					AssetLoader.button.play(AssetLoader.volumen);
					return consumed;
				}
			} else {
				if (rectIdiomaEs.contains(screenX, screenY)) {
					AssetLoader.setIdioma("es");
					myWorld.cambiarTextos();
					AssetLoader.button.play(AssetLoader.volumen);
					return consumed;
				}
			}

			// No control was hit, so the caller may pass the touch on.
			consumed = false;
		}

		return consumed;
	}

	/**
	 * Re-reads the title and both labels from textKey.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("main.ajustes"));
		this.textSonido = AssetLoader.textKey.get("ajustes.sonido");
		this.textIdioma = AssetLoader.textKey.get("ajustes.idioma");
	}
}
