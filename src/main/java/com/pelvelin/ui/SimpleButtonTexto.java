/*
 * Draws a rounded button with a shadow underneath and a wrapped, centred text label, using the
 * shared nine-patch and the global fontText from AssetLoader. The text is laid out into a
 * GlyphLayout at a scale derived from the button height. The constructor, draw and setText switch
 * the shared font to that scale and then put it back to 0.3, so other drawers find the default.
 * Position, size, pressed state and the press offset come from BasicButton.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTexto extends BasicButton {
	private static final int PUNTA = 5;
	private static final int SOMBRA = 2;
	private Color color;
	
	private GlyphLayout glyphLayoutTexto = new GlyphLayout();
	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

	private float escalaTexto;
	private Color colorAbajo;
	private Color colorArriba;
	private Color colorPress;
	private int nColor;

	public SimpleButtonTexto(float x, float y, float width, float height, int nColor, String texto) {
		super(x, y, width, height, null, SOMBRA);
		// Scale follows the height relative to 36, where it equals the default 0.3; for height 14
		// it is 0.3*14/36 ≈ 0.117.
		this.escalaTexto = 0.3F*height/36;
		
		// GlyphLayout measures with the font's current scale, so the scale must be set before
		// setText; the negative y scale flips the glyphs vertically.
		AssetLoader.fontText.getData().setScale(escalaTexto, -escalaTexto);
		// Wrap width is width-10, which with the PUNTA offset of 5 used in draw leaves 5 units on
		// each side.
		glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(245/255F,245/255F,245/255F,1), width-10, Align.center, true);
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);

		colorAbajo = new Color(0.2F, 0.6F, 0.6F, 1);
		colorArriba = new Color(0.3F, 0.78F, 0.82F,1);
		colorPress = new Color(0.05F, 0.28F, 0.32F,1);
		// Codes 2 to 5 replace the colours and any other value keeps the default set; code 2 also
		// keeps the default press colour.
		this.nColor = nColor;
		if (nColor == 2) {
			colorAbajo = new Color(0.05F,0.68F,0.58F,1);
			colorArriba = new Color(0.10F, 0.82F,0.7F,1);
		} else if(nColor == 3) {
			colorAbajo = new Color(0.25F,0.31F,0.6F,1);
			colorArriba =  new Color(0.33f,0.37f,0.82f,1);
			colorPress = new Color(0.19f,0.27f,0.54f,1);
		} else if(nColor == 4) {
			colorAbajo = new Color(0f,0.15f,0.65f,1);
			colorArriba =  new Color(0f,0.31f,0.84f,1);
			colorPress = new Color(0f,0.15f,0.55f,1);
		} else if(nColor == 5) {
			colorAbajo = new Color(0.75f,0.05f,0.4f,1);
			colorArriba =  new Color(0.96f,0.07f,0.59f,1);
			colorPress = new Color(0.65f,0.04f,0.35f,1);
		}
	}

	public void draw(SpriteBatch batcher) {
		batcher.setColor(colorAbajo);
		// The bottom patch, shifted down by SOMBRA, forms the shadow, and the face is then drawn
		// over it at y plus presion.
		drawVentana.draw(batcher, x, y+SOMBRA, width, height);

		if (isPressed) {
			batcher.setColor(colorPress);
		} else {
			batcher.setColor(colorArriba);
		}
		drawVentana.draw(batcher, x, y+presion, width, height);

		AssetLoader.fontText.getData().setScale(escalaTexto, -escalaTexto);

		// The laid-out text block is centred vertically on the button and moves down with presion.
		AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x+PUNTA, y+height/2+glyphLayoutTexto.height/2+presion);
		
		// Se restablece el size del font y el color del batcher
		AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
		batcher.setColor(Color.WHITE);
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
		// bounds is moved together with the drawn position.
		bounds.x = x;
		bounds.y = y;
	}
	
	public void setText(String texto) {
		AssetLoader.fontText.getData().setScale(escalaTexto, -escalaTexto);
		glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(245/255F,245/255F,245/255F,1), width-10, Align.center, true);
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);
	}
	
}
