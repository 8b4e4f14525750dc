package com.pelvelin.Screens;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.Publicidad;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

/**
 * The game's one screen: a world 136 units wide and as high as the window's aspect gives. While
 * the more-games page shows, it is drawn instead, in its own 480-wide y-down space.
 */
public class GameScreen implements Screen {

    private static float gameWidth = 136;
    private static float gameHeight;

    private GameWorld world;
    private GameRenderer renderer;
    private Publicidad publicidad;
    private OrthographicCamera camPublicidad;
    private Matrix4 proyeccion = new Matrix4();
    private float runTime = 0;

    public GameScreen(AdsController adsController) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        gameHeight = screenHeight / (screenWidth / gameWidth);
        int midPointY = (int) (gameHeight / 2);

        world = new GameWorld(adsController, gameWidth);
        // The renderer takes its buttons from the input processor, so it is set first.
        InputHandler inputHandler = new InputHandler(world, adsController, gameWidth, gameHeight);
        Gdx.input.setInputProcessor(inputHandler);
        renderer = new GameRenderer(world, gameHeight, midPointY, gameWidth);
        world.setRenderer(renderer);

        publicidad = inputHandler.getPublicidad();
        camPublicidad = new OrthographicCamera();
        camPublicidad.setToOrtho(true, 480, 480 * screenHeight / screenWidth);
    }

    public static float getGameWidth() {
        return gameWidth;
    }

    public static float getGameHeight() {
        return gameHeight;
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        if (world.isPublicidad()) {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // The batch is shared with the renderer, whose projection is put back afterwards.
            proyeccion.set(AssetLoader.batcher.getProjectionMatrix());
            AssetLoader.batcher.setProjectionMatrix(camPublicidad.combined);
            AssetLoader.batcher.begin();
            publicidad.render(AssetLoader.batcher);
            AssetLoader.batcher.end();
            AssetLoader.batcher.setProjectionMatrix(proyeccion);
        } else {
            renderer.render(delta, runTime);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
