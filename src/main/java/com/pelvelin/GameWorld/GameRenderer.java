/*
 * Draws every frame of the game with libGDX: a y-down orthographic camera, one SpriteBatch shared
 * through AssetLoader, and a ShapeRenderer for translucent full-screen layers. render reads
 * GameWorld's state flags and draws, in order, a tinted background, then the game screen (puzzle
 * image, level bar, answer buttons, then the letter buttons or a prompt), the win screen on top of
 * it, the menu or the end screen, then the open window over a dimming layer, and last a fading
 * colour transition. Buttons and windows are fetched from the InputHandler installed as Gdx's
 * input processor, so the objects drawn are the same ones that take touches. The game screen draws
 * fields set only by setDatosJson, setImgPuzzle and setCoins, so those must be called before a
 * frame in the running or win state.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaAyuda;
import com.pelvelin.ui.VentanaLetra;
import com.pelvelin.ui.VentanaTienda;
import com.pelvelin.ui.VentanaValorar;
import com.pelvelin.ui.VentanaVideo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.util.List;

public class GameRenderer {

    /**
     * Static and reused for every text: each setText overwrites width and height, so a measurement
     * is valid only until the next setText call.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private static final float PUNTA = 1.5f;
    private GameWorld myWorld;
    private OrthographicCamera cam;

    // Game Objects
    AnimationDelta errorRespuesta;
    /**
     * Taken from the world in initGameObjects; drawGameWin advances it through time() and uses its
     * value to slide the next puzzle image in.
     */
    AnimationDelta animationGameWin;
    AnimationDelta animationGameWin2;

    // Game Assets
    private TextureRegion touchGuia;
    private TextureRegion backGround;
    private TextureRegion imgPuzzle;
    private TextureRegion imgPuzzleNext;
    private TextureRegion monedas;
    private TextureRegion zoomButton;
    private TextureRegion rectWhite;
    private TextureRegion rectBanner;
    private TextureRegion marcoPuntaje;
    private TextureRegion imgBanner;
    /**
     * Built in field initializers from AssetLoader's nine-patches, so AssetLoader must be loaded
     * before this renderer is constructed.
     */
    private NinePatchDrawable drawVentanaCuadrado = new NinePatchDrawable(AssetLoader.ventanaCuadrado);
    /**
     * Stretchable window frame used by the menu frame and by drawCuadrado.
     */
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.marcoMonedas);

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private Color transitionColor;
    private TweenManager manager;
    /**
     * Opacity of the "+ N" coin label: setCoinsWin sets it to 1 and drawGameBarra lowers it by
     * delta/2 per frame, so it fades out after about two seconds of drawn frames.
     */
    private float monedaAlpha = 0f;
    private int monedasMas = 0;

    // Game Variables
    private float timeWin;
    private float gameHeight;
    private int midPointY;
    private int midPointX;
    private float gameWidth;
    /**
     * Tweened from 1 to 0 by prepareTransition; drawTransition draws the overlay only while it is
     * above 0.
     */
    private Value alpha = new Value();
    /**
     * Level number as text, set only by setDatosJson and drawn centred in the bar.
     */
    private String jsonNivel;
    /**
     * Coin count as text, set by setCoins or setCoinsWin.
     */
    private String coinsAyuda;
    private String seleccionePalabra;
    private String increible;
    private String nivelCompletado;
    private String proximoLvl;
    private String felicitaciones;
    private String textoTheEnd;

    // ================ ListButtons ================ \\
    private List<SimpleButtonTexto> menuSimpleButtons;
    private List<BasicButton> menuImagenButtons;
    private List<RespuestaButton> gameRespuestasButtons;
    private List<LetrasButton> gameLetrasButtons;
    private List<BasicButton> gameBasicButtons;
    private List<SimpleButtonTexto> winSimpleButtons;
    // ================ SimpleButtons ================ \\
    private SimpleButtonTexto menuButton;
    private SimpleButtonTexto amigosAyuda;
    private SimpleButtonTexto pistaAyuda;
    private SimpleButtonTexto videoAyuda;
    // ================ Ventanas ================ \\
    private VentanaAyuda ventanaAyuda;
    private VentanaLetra ventanaLetra;
    private VentanaTienda ventanaTienda;
    private VentanaValorar ventanaValorar;
    private VentanaAjustes ventanaAjustes;
    private VentanaVideo ventanaVideo;


    /**
     * Every list, button and window is read by casting Gdx.input.getInputProcessor() to
     * InputHandler, so an InputHandler must be installed before construction; any other processor
     * type throws ClassCastException.
     */
    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float width) {
        myWorld = world;
        this.midPointY = midPointY;
        // Truncated to an int: a width of 137 gives a midPointX of 68.
        this.midPointX = (int) (width / 2);
        this.gameHeight = gameHeight;
        this.gameWidth = width;

        // ================ AllButtons ================ \\
        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuImagenButtons();
        gameLetrasButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameLetrasButtons();
        gameBasicButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameBasicButtons();
        winSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getWinSimpleButtons();
        // ================ SimpleButtons ================ \\
        menuButton = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButton();
        amigosAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getAmigosAyuda();
        pistaAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getPistaAyuda();
        videoAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getVideoAyuda();
        // ================ Ventanas ================ \\
        ventanaAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAyuda();
        ventanaLetra = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaLetra();
        ventanaTienda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaTienda();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaValorar();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAjustes();
        ventanaVideo = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaVideo();

        this.cam = new OrthographicCamera();
        // Passing true puts y = 0 at the top and makes y grow downward, which is why fonts get
        // negative y scales and puzzle images are flipped in setImgPuzzle.
        cam.setToOrtho(true, width, gameHeight);

        batcher = AssetLoader.batcher;
        // The batch is shared, so this projection also applies to any other code that draws with
        // AssetLoader.batcher.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initGameObjects();
        initAssets();
        transitionColor = new Color();
        // Starts a white overlay at full opacity that fades out over half a second, covering the
        // first frames.
        prepareTransition(255, 255, 255, .50f);
    }

    /**
     * The renderer advances these animations itself by calling time() in drawGameUI and
     * drawGameWin.
     */
    private void initGameObjects() {
        errorRespuesta = myWorld.getErrorRespuesta();
        animationGameWin = myWorld.getAnimationGameWin();
    }

    /**
     * Same lookups as setText; the end text is wrapped to lines of about 35 characters by
     * cortarText.
     */
    private void initAssets() {
        seleccionePalabra = AssetLoader.textKey.get("game.selectPalabra");
        increible = AssetLoader.textKey.get("game.increible");
        nivelCompletado = AssetLoader.textKey.get("game.lvlCopletado");
        proximoLvl = AssetLoader.textKey.get("game.nextLvl");
        felicitaciones = AssetLoader.textKey.get("theend.felicitaciones");

        textoTheEnd = AssetLoader.textKey.get("theend.text");
        textoTheEnd = cortarText(textoTheEnd, 35);

        backGround = AssetLoader.backGround;
        rectBanner = AssetLoader.rectBanner;
        marcoPuntaje = AssetLoader.marcoPuntaje;
        zoomButton = AssetLoader.zoomButton;
        touchGuia = AssetLoader.touchGuia;
        rectWhite = AssetLoader.rectWhite;
        monedas = AssetLoader.imgMonedas;
        imgBanner = AssetLoader.imgBanner;
    }

    /**
     * Each heading is drawn twice at the same spot: first in a darker colour, then in a lighter
     * one with a slightly smaller y scale, so the dark copy shows as a shadow edge.
     */
    private void drawGameEnd() {
        // ========= bkimg =========\\
        batcher.draw(imgBanner, 0, 0, gameWidth, 58);

        // ========= FELICITACIONES =========\\
        AssetLoader.fontTextBig.setColor(0f, 0.35f, 0.25f, 1f);
        // Centering uses midPointX - width / 2 from the layout just measured, so the text stays
        // centred whatever its length.
        AssetLoader.fontTextBig.getData().setScale(0.15f, -0.15f);
        glyphLayout.setText(AssetLoader.fontTextBig, felicitaciones);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                80 - glyphLayout.height / 2);

        AssetLoader.fontTextBig.setColor(0, .79f, .6f, 1);
        AssetLoader.fontTextBig.getData().setScale(0.15f, -0.14f);
        glyphLayout.setText(AssetLoader.fontTextBig, felicitaciones);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                80 - glyphLayout.height / 2);

        // ========= MENSAJE THE END =========\\
        AssetLoader.fontTextBig.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        AssetLoader.fontText.setColor(Color.BLACK);
        glyphLayout.setText(AssetLoader.fontText, textoTheEnd);
        // The black copy sits 0.5 units lower (y grows downward) than the white copy drawn next,
        // giving a drop shadow.
        AssetLoader.fontText.draw(batcher, glyphLayout,
                15,
                midPointY + 10 + glyphLayout.height / 2 + .5f);
        AssetLoader.fontText.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText, textoTheEnd);
        AssetLoader.fontText.draw(batcher, glyphLayout,
                15,
                midPointY + 10 + glyphLayout.height / 2);


        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        menuButton.draw(batcher); // botón
    }

    /**
     * The frame spans x 8 to gameWidth - 8 and y 18 to 76; the image is inset by 2 on every side
     * (10, 20, gameWidth - 20, 54), so the frame shows as a 2-unit border.
     */
    private void drawMenuUI() {
        batcher.setColor(Color.WHITE);
        drawVentana.draw(batcher, 8, 18, gameWidth - 16, 58);

        batcher.setColor(Color.WHITE);
        batcher.draw(imgPuzzle, 10, 20, gameWidth - 20, 54);

        for (SimpleButtonTexto simpleButton : menuSimpleButtons) {
            simpleButton.draw(batcher);
        }
        for (BasicButton simpleButton : menuImagenButtons) {
            simpleButton.draw(batcher);
        }
    }

    /**
     * The bar occupies y 64 to 78, directly under the puzzle image that drawGameUI draws from y 0
     * to 64.
     */
    private void drawGameBarra(String jsonNivel, float delta) {
        batcher.setColor(0.25490198f, 0.50980395f, 0.39215687f, 1f);
        batcher.draw(rectBanner, 0, 64, gameWidth, 14);

        batcher.setColor(0.039215688f, 0.039215688f, 0.11764706f, 0.8f);
        drawMarcoMonedas.draw(batcher, midPointX + 38, 67, 24, 9);

        batcher.setColor(Color.WHITE);
        batcher.draw(marcoPuntaje, midPointX - 12, 63.8f, 24, 17.5f);

        AssetLoader.fontLetras.getData().setScale(0.12f, -0.12f);
        glyphLayout.setText(AssetLoader.fontLetras, jsonNivel); // nivl
        AssetLoader.fontLetras.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                68.5f);

        AssetLoader.fontLetras.getData().setScale(0.085f, -0.085f);
        glyphLayout.setText(AssetLoader.fontLetras, coinsAyuda); // Coins
        // Right-aligned: the text ends at gameWidth - 14.5 whatever its digit count, e.g. with
        // gameWidth 136 and a 10-unit-wide text it starts at 111.5.
        AssetLoader.fontLetras.draw(batcher, glyphLayout,
                gameWidth - 14.5f - glyphLayout.width,
                69.3f);

        // The fade advances only while the bar is drawn, and colour is set back to white
        // afterwards because the font is shared.
        if(monedaAlpha > 0){
            AssetLoader.fontLetras.setColor(1,1,1,monedaAlpha);
            glyphLayout.setText(AssetLoader.fontLetras, "+ " + monedasMas);
            AssetLoader.fontLetras.draw(batcher, glyphLayout,
                    gameWidth - 14.5f - glyphLayout.width,
                    76f);
            AssetLoader.fontLetras.setColor(Color.WHITE);
            monedaAlpha -= delta/2;

        }

        // Leaves the letter font at the 0.18 scale that the prompt text in render also restores
        // after drawing.
        AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);

        for (BasicButton simpleButton : gameBasicButtons) {
            simpleButton.draw(batcher);
        }

    }

    /**
     * Draws the puzzle image full width across y 0 to 64, the zoom icon at its lower-right corner,
     * the bar, then the answer buttons.
     */
    private void drawGameUI(float delta) {

        batcher.draw(imgPuzzle, 0, 0, gameWidth, 64);

        // ==== Botón zoomButton ====
        batcher.draw(zoomButton, gameWidth - 15, 49, 13, 13);

        // ======= Bara principal ======= \\
        drawGameBarra(jsonNivel, delta);

        // ======= Draw Botones ======= \\
        Color myAzul = new Color(0.078431375f, 0.09803922f, 0.15686275f, 1);
        if(errorRespuesta.isAnimationOn()){
            if(errorRespuesta.time(8 * delta)%2 > 1){
                myAzul = new Color(1, 0, 0, 1);
            }
        }
        for (RespuestaButton simpleButton : gameRespuestasButtons) {
            simpleButton.setColor(myAzul);
            simpleButton.draw(batcher);
        }
    }

    /**
     * Draws the shared window nine-patch stretched to the given rectangle.
     */
    private void drawCuadrado(float x, float y, float width, float height) {
        drawVentana.draw(batcher, x, y, width, height);
    }

    /**
     * Rotates the image 90 degrees about its own origin, placed at (gameWidth, 0) and sized
     * gameHeight by gameWidth, so after rotation it covers x 0 to gameWidth and y 0 to gameHeight:
     * the full screen, turned sideways.
     */
    private void drawZoomImg() {
        batcher.draw(imgPuzzle, gameWidth, 0, 0, 0, gameHeight, gameWidth, 1, 1, 90);
    }

    /**
     * The batch must be ended before the ShapeRenderer begins, because both cannot draw at once;
     * GL blending is needed for the 0.94 alpha of the dark layer over the game screen.
     */
    private void drawGameWin(float delta) {

        // ============ 1 ============ \\
        batcher.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0, 0.03f, 0.05f, 0.94f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Restarted after the shape pass so text and images can be drawn on the dark layer.
        batcher.begin();
        batcher.enableBlending();

        // ======= Increible ======= \\
        AssetLoader.fontTextBig.setColor(0.42f, 0.22f, 0.03f, 1);
        AssetLoader.fontTextBig.getData().setScale(0.2f, -0.2f);
        glyphLayout.setText(AssetLoader.fontTextBig, increible);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                20 - glyphLayout.height / 2);

        AssetLoader.fontTextBig.setColor(.9f, .8f, .1f, 1);
        AssetLoader.fontTextBig.getData().setScale(0.2f, -0.19f);
        glyphLayout.setText(AssetLoader.fontTextBig, increible);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                20 - glyphLayout.height / 2);

        // ======= NIVEL COMPLETADO ======= \\
        AssetLoader.fontTextBig.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(0.15f, 0.15f, 0.15f, 1);
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        glyphLayout.setText(AssetLoader.fontText, nivelCompletado);
        AssetLoader.fontText.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                50 - glyphLayout.height / 2);
        AssetLoader.fontText.setColor(Color.WHITE);
        AssetLoader.fontText.getData().setScale(0.2f, -0.18f);
        glyphLayout.setText(AssetLoader.fontText, nivelCompletado);
        AssetLoader.fontText.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                50 - glyphLayout.height / 2);

        // ======= PROXIMO NIVEL ======= \\
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);
        AssetLoader.fontText.getData().setScale(0.13f, -0.13f);
        glyphLayout.setText(AssetLoader.fontText, proximoLvl);
        AssetLoader.fontText.draw(batcher, glyphLayout,
                midPointX - glyphLayout.width / 2,
                midPointY - 42);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        // ============ SIGUIENTE IMG ============ \\
        if (animationGameWin.isAnimationOn()) {
            timeWin = animationGameWin.time(55 * delta);
            if (timeWin > 30) {
                // Both images are 64 high at midPointY - 32, so they are centred vertically on
                // midPointY.
                batcher.draw(imgPuzzle, 0 - timeWin + 30, midPointY - 32, gameWidth, 64);
                batcher.draw(imgPuzzleNext, gameWidth - timeWin + 30, midPointY - 32, gameWidth, 64);
            } else {
                batcher.draw(imgPuzzle, 0, midPointY - 32, gameWidth, 64);
            }
        } else {
            batcher.draw(imgPuzzleNext, 0, midPointY - 32, gameWidth, 64);
        }

        // BOTONES DE WINNING \\
        for (SimpleButtonTexto simpleButton : winSimpleButtons) {
            simpleButton.draw(batcher);
        }
    }


    /**
     * Order matters: background first, then the state's screen, then the window layer, then the
     * transition after the batch is closed so it covers everything.
     */
    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // ============ 1 ============ \\
        batcher.begin(); // BATCHER 1
        // The background covers the whole screen opaquely, so blending is off for it and turned on
        // again for everything after.
        batcher.disableBlending();

        batcher.setColor(0.05882353f, 0.29411766f, 0.25490198f, 1);
        batcher.draw(backGround, 0, 0, gameWidth, gameHeight); // backGround
        batcher.setColor(Color.WHITE);

        // ============ 2 ============ \\
        batcher.enableBlending();

        // The game UI is also drawn in the win state so the win screen's translucent layer shows
        // it underneath.
        if (myWorld.isRunning() || myWorld.isGameWin()) {
            drawGameUI(delta);
            if (myWorld.isGameWin()) {
                drawGameWin(delta);
            } else if (myWorld.isPalabraSeleccionada()) {
                amigosAyuda.draw(batcher);
                // Without coins, the video button replaces the hint button and its coin icon.
                if (myWorld.getNoCoins()) {
                    videoAyuda.draw(batcher);
                } else {
                    pistaAyuda.draw(batcher);
                    // The coin icon adds pistaAyuda.getPresion() to its y, so it moves by the same
                    // amount as that button's offset.
                    batcher.draw(monedas, 112, gameHeight - 72 + pistaAyuda.getPresion(), 10, 10);
                }

                // ======= Draw Botones ======= \\
                for (LetrasButton simpleButton : gameLetrasButtons) {
                    simpleButton.draw(batcher);
                }
            } else {

                // Shown when no word is selected: a faint touch guide, a 30-unit window near the
                // bottom and a centred prompt; colour returns to white so later draws are not
                // faded.
                batcher.setColor(1, 1, 1, 0.2f);
                batcher.draw(touchGuia, midPointX - 6, gameHeight - 59, 12, 7); //touchGuia.
                drawCuadrado(5, gameHeight - 52, gameWidth - 10, 30);
                batcher.setColor(Color.WHITE);

                AssetLoader.fontLetras.getData().setScale(0.115f, -0.105f);
                glyphLayout.setText(AssetLoader.fontLetras, seleccionePalabra);
                AssetLoader.fontLetras.draw(batcher, glyphLayout,
                        midPointX - glyphLayout.width / 2,
                        gameHeight - 40);
                AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);
            }
        } else if (myWorld.isMenu()) {
            drawMenuUI();
        } else if (myWorld.isTheEnd()) {
            drawGameEnd();
        }

        // A window is open: ends the batch and lays a 0.6-alpha layer over the screen before the
        // window itself is drawn.
        if (!myWorld.isNotVentana()) {
            // ============ FONDO DE LAS VENTANAS ============ \\
            batcher.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0.039215688f, 0.11764706f, 0.1764706f, 0.6f);
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batcher.begin();
            batcher.enableBlending();

            // Only the first matching window flag is drawn.
            if (myWorld.isVentanaZoomImg()) {
                drawZoomImg();
            } else if (myWorld.isVentanaTienda()) {
                ventanaTienda.draw(batcher);
            } else if (myWorld.isVentanaAyuda()) {

                // ============ SHAREMODE ============ \\
                batcher.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(0.019607844f, 0.078431375f, 0.13725491f, 1);
                shapeRenderer.rect(0, 0, gameWidth, gameHeight);
                shapeRenderer.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(0.09803922f, 0.15686275f, 0.21568628f, 1);
                shapeRenderer.rect(5, 5, gameWidth - 10, gameHeight - 10);
                shapeRenderer.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(0.1764706f, 0.23529412f, 0.29411766f, 1);
                shapeRenderer.rect(5, 5, gameWidth - 10, 15);
                shapeRenderer.end();

                batcher.begin();
                batcher.enableBlending();

                ventanaAyuda.draw(batcher);
                // Image height shrinks as the screen narrows: with gameWidth 136 it is 64 - 3000 /
                // 136, about 41.9, and 106 wide.
                batcher.draw(imgPuzzle, 15, 30, gameWidth - 30, 64f - 3000f / gameWidth);

                //===================================================================\\
                //================== DIBUJAR DE NUEVO LOS BOTONES ===================\\
                //===================================================================\\
                for (RespuestaButton simpleButton : gameRespuestasButtons) {
                    int fila = 0;
                    int columna = simpleButton.getPosicionMatriz();
                    // Splits the matrix position into a row (fila) and a column (columna) for a
                    // grid 11 cells wide. For position 25: 25 becomes 15 (row 1), then 5 (row 2),
                    // and stops because 5 - 2 = 3 is not above 10; the column is 5 - 2 = 3, and 2
                    // * 11 + 3 = 25.
                    while (columna - fila > 10) {
                        columna -= 10;
                        fila++;
                    }
                    columna -= fila;
                    // Position 25 gives column 3 and row 2, so the offsets are 6 - 3.9 = 2.1 and
                    // -2 - 2.6 = -4.6.
                    simpleButton.drawShare(batcher, 6 - columna * 1.3f, -2 - fila * 1.3f);
                }

                // Letters are laid out seven per row: ejeX runs 0 to 6, then wraps to 0 and ejeY
                // increases.
                int ejeX = 0;
                int ejeY = 0;
                for (LetrasButton simpleButton : gameLetrasButtons) {
                    // The eighth letter has ejeX 0 and ejeY 1, so its offsets are 12 and -33.5.
                    simpleButton.drawShare(batcher, 12 - ejeX * 3.5f, -30 - ejeY * 3.5f);

                    if (ejeX == 6) {
                        ejeX = 0;
                        ejeY++;
                    } else {
                        ejeX++;
                    }
                }
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            } else if (myWorld.isVentanaLetra()){
                ventanaLetra.draw(batcher);
            }  else if (myWorld.isVentanaValorar()) {
                ventanaValorar.draw(batcher);
            } else if (myWorld.isVentanaVideo()){
                ventanaVideo.draw(batcher);
            }
        }
        // Closes the batch that every branch above leaves open, so drawTransition can use the
        // ShapeRenderer.
        batcher.end();

        drawTransition(delta);
    }

    /**
     * Keeps a reference to the given list, not a copy; the level number is stored as text for the
     * bar.
     */
    public void setDatosJson(int jsonNivel, List<RespuestaButton> gameRespuestasButtons) {
        this.jsonNivel = jsonNivel + "";
        this.gameRespuestasButtons = gameRespuestasButtons;
    }

    public void setImgPuzzle(TextureRegion imagen) {
        // Flips the given region in place to match the y-down camera; TextureRegion.flip toggles,
        // so passing the same region twice flips it back.
        imagen.flip(false, true);
        imgPuzzle = imagen;

    }

    public void setImgPuzzleNext(TextureRegion imagen) {
        imagen.flip(false, true);
        imgPuzzleNext = imagen;
    }

    public void setCoins(int coins) {
        coinsAyuda = coins + "";
    }

    /**
     * Updates the coin count and starts the "+ suma" label at full opacity; drawGameBarra fades it
     * out.
     */
    public void setCoinsWin(int coins, int suma) {
        monedaAlpha = 1;
        monedasMas = suma;
        coinsAyuda = coins + "";
    }

    /**
     * Reloads every text from AssetLoader.textKey, so shown text follows a change to that map; the
     * end text is wrapped again to about 35 characters.
     */
    public void setText() {
        seleccionePalabra = AssetLoader.textKey.get("game.selectPalabra");
        increible = AssetLoader.textKey.get("game.increible");
        nivelCompletado = AssetLoader.textKey.get("game.lvlCopletado");
        proximoLvl = AssetLoader.textKey.get("game.nextLvl");
        felicitaciones = AssetLoader.textKey.get("theend.felicitaciones");

        textoTheEnd = AssetLoader.textKey.get("theend.text");
        textoTheEnd = cortarText(textoTheEnd, 35);
    }

    /**
     * Colour components are given as 0 to 255 and scaled to 0 to 1 (255 becomes 1.0); alpha
     * restarts at 1 and eases to 0 over duration seconds with easeOutQuad.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1);
        alpha.setValue(1);
        Tween.registerAccessor(Value.class, new ValueAccessor());
        // A new manager each call drops any tween still running on the old one, so a new
        // transition replaces an unfinished one.
        manager = new TweenManager();
        Tween.to(alpha, -1, duration)
                .target(0)
                .ease(TweenEquations.easeOutQuad)
                .start(manager);
    }

    // Replaces spaces with line breaks so no line is much longer than "corte" characters
    private String cortarText(String texto, int corte) {
        int CantidadLetrasFin = 0;

        // Keeps breaking while more than corte characters remain after the last break. With corte
        // 35, an 80-character text and spaces at 30 and 62: the first pass scans 35 down to 0 and
        // breaks at 30. The second scans 65 down to 30 and breaks at 62. Then 62 + 35 >= 80 ends
        // the loop. A window with no space is left whole and the scan goes on after it.
        while (CantidadLetrasFin + corte < texto.length()) {
            // Records where this pass began so the check below can tell whether a break was
            // placed.
            int inicio = CantidadLetrasFin;
            for (int i = CantidadLetrasFin + corte; i >= CantidadLetrasFin; i--) {
                if (texto.charAt(i) == ' ') {
                    // Strings are immutable, so the text is copied to a char array to replace the
                    // one space.
                    char[] chars = texto.toCharArray();
                    chars[i] = '\n';
                    texto = String.valueOf(chars);
                    // The next pass measures its corte characters from this break, so each line is
                    // about corte characters or fewer when a space is found.
                    CantidadLetrasFin = i;
                    break;
                }
            }
            if (CantidadLetrasFin == inicio) {
                CantidadLetrasFin += corte;
            }
        }
        return texto;
    }

    /**
     * The tween advances only while alpha is above 0; once it reaches 0 the overlay and the
     * manager updates both stop until prepareTransition is called again.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // Blending is needed for the overlay's alpha; the batch is already closed, so the
            // ShapeRenderer can draw.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

}
