/*
 * Builds a small window whose title, message and button label all come from one key prefix in
 * AssetLoader.textKey, and draws the message wrapped between the side margins above the button.
 * Touches go to the base window first and then to the single button; a release that ends on the
 * button calls accion, which each subclass defines. The prefix and the format arguments are kept
 * so that setText can rebuild all three texts from the current bundle.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * Small window with a message and one button. Its texts are the keys clave.titulo, clave.mensaje
 * (formatted with args) and clave.boton; subclasses say what the button does.
 */
public abstract class VentanaMensaje extends VentanaChica {

	private String clave;
	/**
	 * Kept so the message can be formatted again in setText with the same values. VentanaLetra
	 * passes GameWorld.COSTO_PISTA, while VentanaValorar passes none and gets an empty array.
	 */
	private Object[] args;
	private String mensaje;
	private SimpleButtonTexto boton;

	public VentanaMensaje(float x, float y, float width, float height, String clave, Object... args) {
		super(x, y, width, height, AssetLoader.textKey.get(clave + ".titulo"));
		this.clave = clave;
		this.args = args;
		// The button is 60 wide, centred, with its bottom edge 7 above the window bottom.
		boton = new SimpleButtonTexto(x + width / 2 - 30, y + height - 22, 60, 15, 2, AssetLoader.textKey.get(clave + ".boton"));
		mensaje = AssetLoader.textKey.format(clave + ".mensaje", args);
	}

	public void draw(final SpriteBatch batcher) {
		super.draw(batcher);

		// The message uses a smaller scale than the 0.3 that is set back afterwards, so later
		// fontText draws are not shrunk.
		AssetLoader.fontText.getData().setScale(0.15F, -0.15F);
		// Wraps to the window width less PUNTA on each side and centres each line. The colour goes
		// into the layout, not into the font.
		glyphLayout.setText(AssetLoader.fontText, mensaje, new Color(0.1F, 0.15F, 0.3F, 1), width - 2 * PUNTA, Align.center, true);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + PUNTA, y + 24);
		AssetLoader.fontText.getData().setScale(0.3F, -0.3F);

		boton.draw(batcher);
	}

	@Override
	public void isTouchDragged(final int screenX, final int screenY) {
		super.isTouchDragged(screenX, screenY);
		boton.isTouchDragged(screenX, screenY);
	}

	@Override
	public void isTouchDown(final int screenX, final int screenY) {
		super.isTouchDown(screenX, screenY);
		boton.isTouchDown(screenX, screenY);
	}

	@Override
	public boolean isTouchUp(final GameWorld myWorld, final int screenX, final int screenY) {
		// The base window gets first claim on a release. If it takes it, the button is not
		// checked, so one tap never triggers both.
		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		if (boton.isTouchUp(screenX, screenY)) {
			accion(myWorld);
			return true;
		}
		return false;
	}

	protected abstract void accion(GameWorld myWorld);

	/**
	 * Re-reads the three texts and reuses the stored args, so values such as the hint cost stay in
	 * the message.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get(clave + ".titulo"));
		boton.setText(AssetLoader.textKey.get(clave + ".boton"));
		mensaje = AssetLoader.textKey.format(clave + ".mensaje", args);
	}
}
