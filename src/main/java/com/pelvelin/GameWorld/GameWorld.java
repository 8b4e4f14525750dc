package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game's state and rules: the screen that shows, the open window, the current level with its
 * cells, the selected word and its bank of letters, and the coins.
 */
public class GameWorld {

    public static final int COSTO_PISTA = 10;
    public static final int PREMIO_NIVEL = 5;
    public static final int PREMIO_VIDEO = 20;
    // Every third finished level, Next goes through an interstitial ad.
    private static final int NIVELES_POR_ANUNCIO = 3;
    private static final String ABECEDARIO = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private enum GameState {
        MENU, RUNNING, GAMEWIN, THEEND, PUBLICIDAD
    }

    public enum Ventana {
        NINGUNA, ZOOM, TIENDA, AYUDA, AJUSTES, LETRA, VALORAR, VIDEO
    }

    private GameState currentState = GameState.MENU;
    private Ventana ventana = Ventana.NINGUNA;
    private AdsController adsController;
    private GameRenderer renderer;

    private AnimationDelta errorRespuesta = new AnimationDelta(8);
    private AnimationDelta animationGameWin;

    private List<RespuestaButton> respuestas;
    // The cells of each word of the level, in reading order; crossing words share a cell.
    private RespuestaButton[][] palabras;
    private boolean[] resueltas;
    private int palabraSeleccionada;
    private List<LetrasButton> letras;

    public GameWorld(AdsController adsController, float gameWidth) {
        this.adsController = adsController;
        // The win slide ends when the next picture is in place.
        animationGameWin = new AnimationDelta(30 + gameWidth);
    }

    /**
     * Runs once the renderer exists: it loads the current level and shows the coins.
     */
    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
        letras = ((InputHandler) Gdx.input.getInputProcessor()).getGameLetrasButtons();
        renderer.setCoins(AssetLoader.getCoins());
        cargarNivel();
    }

    /**
     * Builds the current level (the last one once the game is over) with the words and letters
     * saved for it, and hands it to the renderer.
     */
    private void cargarNivel() {
        int nivel = Math.min(AssetLoader.getNivel(), AssetLoader.CantidadNiveles);
        Puzzle puzzle = AssetLoader.Niveles.get(nivel - 1);
        IntMap<RespuestaButton> celdas = new IntMap<RespuestaButton>();
        respuestas = new ArrayList<RespuestaButton>();
        palabras = new RespuestaButton[puzzle.palabras.length][];
        resueltas = new boolean[palabras.length];
        for (int i = 0; i < palabras.length; i++) {
            String palabra = puzzle.palabras[i];
            palabras[i] = new RespuestaButton[palabra.length()];
            for (int j = 0; j < palabra.length(); j++) {
                int posicion = puzzle.inicio[i] + j * (puzzle.horizontal[i] ? 1 : RespuestaButton.COLUMNAS);
                if (!celdas.containsKey(posicion)) {
                    celdas.put(posicion, new RespuestaButton(posicion, palabra.charAt(j)));
                    respuestas.add(celdas.get(posicion));
                }
                palabras[i][j] = celdas.get(posicion);
            }
        }
        for (int i = 0; i < AssetLoader.getCantidadPalabrasCorrecta(); i++) {
            resolver(AssetLoader.getPalabraCorrecta(i));
        }
        for (int i = 0; i < AssetLoader.getCantidadRespuestas(); i++) {
            celdas.get(AssetLoader.getRespuestaCorrecta(i)).revelar();
        }
        palabraSeleccionada = -1;
        renderer.setDatosJson(nivel, respuestas);
        renderer.setImgPuzzle(AssetLoader.getPuzzle(puzzle.imagen));
    }

    private void resolver(int palabra) {
        resueltas[palabra] = true;
        for (RespuestaButton celda : palabras[palabra]) {
            celda.resolver();
        }
    }

    // ================ Estados ================ \\

    public void menu() {
        if (isGameWin()) {
            cargarNivel();
        }
        currentState = GameState.MENU;
        ventana = Ventana.NINGUNA;
    }

    public void jugar() {
        currentState = AssetLoader.getNivel() > AssetLoader.CantidadNiveles ? GameState.THEEND : GameState.RUNNING;
    }

    public void siguiente() {
        if (AssetLoader.getAds() >= NIVELES_POR_ANUNCIO) {
            AssetLoader.setAds(0);
            adsController.showInterstitialAd(new Runnable() {
                @Override
                public void run() {
                    siguienteNivel();
                }
            });
        } else {
            siguienteNivel();
        }
    }

    private void siguienteNivel() {
        cargarNivel();
        currentState = GameState.RUNNING;
    }

    public void mostrarPublicidad() {
        currentState = GameState.PUBLICIDAD;
    }

    public void abrirVentana(Ventana ventana) {
        this.ventana = ventana;
    }

    public void cerrarVentana() {
        ventana = Ventana.NINGUNA;
    }

    /**
     * After a language change: every text re-reads its key, and the level is loaded again from
     * the new language's list and progress.
     */
    public void cambiarTextos() {
        renderer.setText();
        ((InputHandler) Gdx.input.getInputProcessor()).setText();
        cargarNivel();
    }

    // ================ Palabras ================ \\

    /**
     * A written cell gives its letter back. Otherwise the cell selects an unsolved word through
     * it, the other one when the selected word crosses another there.
     */
    public void tocarRespuesta(RespuestaButton celda) {
        if (celda.getLetraButton() != null) {
            celda.devolver();
            return;
        }
        int elegida = -1;
        for (int i = 0; i < palabras.length; i++) {
            if (!resueltas[i] && (elegida < 0 || elegida == palabraSeleccionada)
                    && Arrays.asList(palabras[i]).contains(celda)) {
                elegida = i;
            }
        }
        if (elegida >= 0 && elegida != palabraSeleccionada) {
            seleccionar(elegida);
        }
    }

    /**
     * Marks the word's cells and fills the bank with its missing letters and random ones,
     * shuffled.
     */
    private void seleccionar(int palabra) {
        deseleccionar();
        palabraSeleccionada = palabra;
        List<Character> banco = new ArrayList<Character>();
        for (RespuestaButton celda : palabras[palabra]) {
            celda.setSeleccionado(true);
            if (!celda.isFija()) {
                banco.add(celda.getLetraCorrecta());
            }
        }
        while (banco.size() < letras.size()) {
            banco.add(ABECEDARIO.charAt(MathUtils.random(ABECEDARIO.length() - 1)));
        }
        Collections.shuffle(banco);
        for (int i = 0; i < letras.size(); i++) {
            letras.get(i).setLetra(banco.get(i));
        }
        comprobar();
    }

    private void deseleccionar() {
        if (palabraSeleccionada >= 0) {
            devolverLetras();
            for (RespuestaButton celda : palabras[palabraSeleccionada]) {
                celda.setSeleccionado(false);
            }
        }
        palabraSeleccionada = -1;
    }

    private void devolverLetras() {
        for (RespuestaButton celda : palabras[palabraSeleccionada]) {
            if (celda.getLetraButton() != null) {
                celda.devolver();
            }
        }
    }

    public void tocarLetra(LetrasButton letra) {
        RespuestaButton celda = celdaVacia();
        if (celda != null) {
            celda.escribir(letra);
        }
        comprobar();
    }

    /**
     * The first cell of the selected word still to be filled, or null when it is full.
     */
    private RespuestaButton celdaVacia() {
        for (RespuestaButton celda : palabras[palabraSeleccionada]) {
            if (celda.isVacia()) {
                return celda;
            }
        }
        return null;
    }

    /**
     * Checks the selected word once it is full: right, it stays solved and is saved; wrong, the
     * cells blink red and the letters go back to the bank.
     */
    private void comprobar() {
        boolean correcta = true;
        for (RespuestaButton celda : palabras[palabraSeleccionada]) {
            if (celda.isVacia()) {
                return;
            }
            correcta &= celda.isLetraCorrecta();
        }
        if (!correcta) {
            errorRespuesta.start();
            AssetLoader.incorrecto.play(AssetLoader.volumen);
            devolverLetras();
            return;
        }
        int cantidad = AssetLoader.getCantidadPalabrasCorrecta();
        AssetLoader.setPalabraCorrecta(cantidad, palabraSeleccionada);
        AssetLoader.setCantidadPalabrasCorrecta(cantidad + 1);
        int palabra = palabraSeleccionada;
        deseleccionar();
        resolver(palabra);
        for (boolean resuelta : resueltas) {
            if (!resuelta) {
                return;
            }
        }
        ganar();
    }

    /**
     * The level is finished: coins, the level's saved words and letters cleared, the next level
     * stored, and the win screen, or The End after the last level.
     */
    private void ganar() {
        agregarMonedas(PREMIO_NIVEL);
        AssetLoader.win.play(AssetLoader.volumen);
        for (int i = 0; i < AssetLoader.getCantidadPalabrasCorrecta(); i++) {
            AssetLoader.removePalabraCorrecta(i);
        }
        for (int i = 0; i < AssetLoader.getCantidadRespuestas(); i++) {
            AssetLoader.removeRespuestaCorrecta(i);
        }
        AssetLoader.setCantidadPalabrasCorrecta(0);
        AssetLoader.setCantidadRespuestas(0);
        int nivel = AssetLoader.getNivel() + 1;
        AssetLoader.setNivel(nivel);
        AssetLoader.setAds(AssetLoader.getAds() + 1);
        if (nivel > AssetLoader.CantidadNiveles) {
            currentState = GameState.THEEND;
        } else {
            renderer.setImgPuzzleNext(AssetLoader.getPuzzle(AssetLoader.Niveles.get(nivel - 1).imagen));
            animationGameWin.start();
            currentState = GameState.GAMEWIN;
        }
    }

    // ================ Ayudas ================ \\

    /**
     * The first hint opens VentanaLetra, which tells what a hint costs; once it is stored as seen,
     * a hint fixes the next empty cell of the selected word and uses up a bank letter for it.
     */
    public void pista() {
        if (!AssetLoader.getGuiaLetra()) {
            ventana = Ventana.LETRA;
            return;
        }
        if (getNoCoins()) {
            return;
        }
        RespuestaButton celda = celdaVacia();
        LetrasButton boton = null;
        for (LetrasButton letra : letras) {
            if (boton == null && !letra.isUsado() && letra.getLetra() == celda.getLetraCorrecta()) {
                boton = letra;
            }
        }
        // With none left in the bank, the letter is written in another cell of the word and
        // comes back from there.
        for (RespuestaButton otra : palabras[palabraSeleccionada]) {
            if (boton == null && otra.getLetraButton() != null
                    && otra.getLetraButton().getLetra() == celda.getLetraCorrecta()) {
                boton = otra.getLetraButton();
                otra.devolver();
            }
        }
        boton.setUsado(true);
        celda.revelar();
        int cantidad = AssetLoader.getCantidadRespuestas();
        AssetLoader.setRespuestaCorrecta(cantidad, celda.getPosicionMatriz());
        AssetLoader.setCantidadRespuestas(cantidad + 1);
        int coins = AssetLoader.getCoins() - COSTO_PISTA;
        AssetLoader.setCoins(coins);
        renderer.setCoins(coins);
        comprobar();
    }

    /**
     * Adds coins on screen and in the saved game: a finished level, a watched video, and the
     * platform's call-back for bought coins.
     */
    public void agregarMonedas(int monedas) {
        int coins = AssetLoader.getCoins() + monedas;
        AssetLoader.setCoins(coins);
        renderer.setCoinsWin(coins, monedas);
    }

    // ================ Consultas ================ \\

    public List<RespuestaButton> getRespuestas() {
        return respuestas;
    }

    public AnimationDelta getErrorRespuesta() {
        return errorRespuesta;
    }

    public AnimationDelta getAnimationGameWin() {
        return animationGameWin;
    }

    public boolean getNoCoins() {
        return AssetLoader.getCoins() < COSTO_PISTA;
    }

    public boolean isPalabraSeleccionada() {
        return palabraSeleccionada >= 0;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    public boolean isGameWin() {
        return currentState == GameState.GAMEWIN;
    }

    public boolean isTheEnd() {
        return currentState == GameState.THEEND;
    }

    public boolean isPublicidad() {
        return currentState == GameState.PUBLICIDAD;
    }

    public boolean isNotVentana() {
        return ventana == Ventana.NINGUNA;
    }

    public boolean isVentanaZoomImg() {
        return ventana == Ventana.ZOOM;
    }

    public boolean isVentanaTienda() {
        return ventana == Ventana.TIENDA;
    }

    public boolean isVentanaAyuda() {
        return ventana == Ventana.AYUDA;
    }

    public boolean isVentanaAjustes() {
        return ventana == Ventana.AJUSTES;
    }

    public boolean isVentanaLetra() {
        return ventana == Ventana.LETRA;
    }

    public boolean isVentanaValorar() {
        return ventana == Ventana.VALORAR;
    }

    public boolean isVentanaVideo() {
        return ventana == Ventana.VIDEO;
    }
}
