/*
 * Base small window: draws a bordered nine-patch panel with a centred title, a separator line and
 * an exit button, and routes touch down, drag and up to that button. Subclasses call
 * super.isTouchUp first and handle their own controls only when it returns false. Drawing uses the
 * global fontText, whose scale and colour draw sets and then restores to 0.3 and white.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class VentanaChica {
	protected static final int PUNTA = 5;
	
	/**
	 * Static, so every window shares one layout; its width and height are valid only right after
	 * the latest setText.
	 */
	protected static GlyphLayout glyphLayout = new GlyphLayout();

	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected String titulo;
	private TiledDrawable linea;

	protected BasicButton ventanaButtonSalir;

	public VentanaChica(float x, float y, float width, float height, String titulo) {
		super();
		
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.titulo = titulo;
		
		linea = new TiledDrawable(AssetLoader.linea);
		
		// The exit button sits in the top-right corner, 13 units in from the right edge and 3
		// units down.
		ventanaButtonSalir = new BasicButton(x+width-13, y+3, 6, 10.5f, AssetLoader.xSalir, 2);
	}

	public void draw(final SpriteBatch batcher) {
		// Borde oscuro de la ventana
		batcher.setColor(0.1F,0.15F,0.3F,1);
		// The dark patch is 2 units larger on every side, which leaves a border around the white
		// panel drawn next.
		drawVentana.draw(batcher, x-2, y-2, 4+width, 4+height);
		
		batcher.setColor(Color.WHITE);
		drawVentana.draw(batcher, x, y, width, height);
		// Linea bajo el titulo
		batcher.setColor(0.1F,0.15F,0.3F,0.8F);
		// The separator sits 16 units below the top and is inset 5 on each side.
		linea.draw(batcher, 5+x, 16+y, width-10, 1);
		batcher.setColor(Color.WHITE);
		
		// Titulo
		AssetLoader.fontText.getData().setScale(0.2F, -0.2F);
		AssetLoader.fontText.setColor(222/255F,100/255F,100/255F, 1);
		glyphLayout.setText(AssetLoader.fontText, titulo);
			AssetLoader.fontText.draw(batcher, glyphLayout, x + width/2 - glyphLayout.width/2, y + 8 + glyphLayout.height/2);
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);
		AssetLoader.fontText.setColor(Color.WHITE);
		
		ventanaButtonSalir.draw(batcher);
	}
	
	public void isTouchDragged(final int screenX, final int screenY) {
		ventanaButtonSalir.isTouchDragged(screenX, screenY);
	}

	public void isTouchDown(final int screenX, final int screenY) {
		ventanaButtonSalir.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(final GameWorld myWorld, final int screenX, final int screenY) {
		boolean consumed;
		
		// Returns true only when the exit button reports a touch-up, after calling
		// myWorld.cerrarVentana().
		if (ventanaButtonSalir.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			consumed = true;
			
		} else {
			consumed = false;
		}
		return consumed;
	}

	/**
	 * Only the string is replaced; the layout is rebuilt from it on each draw.
	 */
	public void setText(String titulo) {
		this.titulo = titulo;
	}
}
