package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One crossword cell at its place in the 11-column grid (posicionMatriz = row * 11 + column) and
 * the letter it shows. The colour the renderer sets each frame is its base; the cells of the
 * selected word are a lighter shade of it, solved cells are green and revealed letters gold.
 */
public class RespuestaButton extends BasicButton {
	public static final int COLUMNAS = 11;
	private static final float PASO = 11;
	private static final float LADO = 10.5F;
	private static final float LADO_SHARE = 9;
	private static final Color COLOR_CORRECTA = new Color(0.05F, 0.55F, 0.4F, 1);
	private static final Color COLOR_REVELADA = new Color(1, 0.8F, 0.2F, 1);

	private int posicionMatriz;
	private char letraCorrecta;
	private char letra;
	// The bank letter written here; null while the cell is empty or fixed.
	private LetrasButton letraButton;
	private boolean correcta;
	private boolean revelada;
	private boolean seleccionado;
	private Color color = new Color();
	private Color colorDibujo = new Color();

	public RespuestaButton(int posicionMatriz, char letraCorrecta) {
		super(7.5F + posicionMatriz % COLUMNAS * PASO, 81 + posicionMatriz / COLUMNAS * PASO, LADO, LADO,
				AssetLoader.rectRespuesta, 0);
		this.posicionMatriz = posicionMatriz;
		this.letraCorrecta = letraCorrecta;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void draw(SpriteBatch batcher) {
		dibujar(batcher, x, y, width);
	}

	public void drawShare(SpriteBatch batcher, float dx, float dy) {
		dibujar(batcher, x + dx, y + dy, LADO_SHARE);
	}

	private void dibujar(SpriteBatch batcher, float x, float y, float lado) {
		if (correcta) {
			colorDibujo.set(COLOR_CORRECTA);
		} else if (seleccionado) {
			colorDibujo.set(color).lerp(Color.WHITE, 0.35F);
		} else {
			colorDibujo.set(color);
		}
		batcher.setColor(colorDibujo);
		batcher.draw(region, x, y, lado, lado);
		batcher.setColor(Color.WHITE);
		LetrasButton.dibujarLetra(batcher, letra, x, y, lado, revelada ? COLOR_REVELADA : Color.WHITE);
	}

	public int getPosicionMatriz() {
		return posicionMatriz;
	}

	public char getLetraCorrecta() {
		return letraCorrecta;
	}

	/**
	 * Solved or revealed: its letter is right and stays.
	 */
	public boolean isFija() {
		return correcta || revelada;
	}

	public boolean isVacia() {
		return !isFija() && letraButton == null;
	}

	public boolean isLetraCorrecta() {
		return letra == letraCorrecta;
	}

	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}

	public LetrasButton getLetraButton() {
		return letraButton;
	}

	public void escribir(LetrasButton letraButton) {
		this.letraButton = letraButton;
		letra = letraButton.getLetra();
		letraButton.setUsado(true);
	}

	/**
	 * Gives the written letter back to its bank button and empties the cell.
	 */
	public void devolver() {
		letraButton.setUsado(false);
		letraButton = null;
		letra = 0;
	}

	public void resolver() {
		correcta = true;
		letraButton = null;
		letra = letraCorrecta;
	}

	public void revelar() {
		revelada = true;
		letra = letraCorrecta;
	}
}
