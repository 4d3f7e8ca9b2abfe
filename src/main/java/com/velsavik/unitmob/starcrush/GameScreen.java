/*
 * Owns the single active MultiScreen, forwards lifecycle calls to it and routes input to its
 * Stage. setScreen hides the old screen before showing the new one. render clears the frame,
 * advances and draws the stage, then calls the screen's render. A back press only sets a flag,
 * which the next render call acts on, so the screen's handler always runs inside the render loop.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * 游戏场景管理
 */
public class GameScreen {

    private MultiScreen screen;
    /**
     * When true, render stops advancing actors but keeps drawing, so the scene freezes on screen.
     */
    private boolean     pause;
    private boolean     onBackPressed;

    public static GameScreen create() {
        return new GameScreen();
    }

    private GameScreen() {
    }

    public void setScreen(MultiScreen multiScreen) {
        // The outgoing screen is hidden and input is detached before the swap; passing null leaves
        // no screen and no input processor.
        if (Game.exist(screen)) {
            screen.hide();
            Game.input.setInputProcessor(null);
        }
        screen = multiScreen;
        if (Game.exist(screen)) {
            // A new screen always starts unpaused and is sized to the current window before its
            // stage receives input.
            pause = false;
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Game.input.setInputProcessor(screen.getStage());
        }
    }

    public void render() {
        Game.gl.glClearColor(0, 0, 0, 0);
        Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (Game.exist(screen)) {
            if (!pause) {
                screen.getStage().act(Gdx.graphics.getDeltaTime());
            }
            screen.getStage().draw();
            // The screen's own render runs after the stage has acted and drawn.
            screen.render(Gdx.graphics.getDeltaTime());
        }
        if (onBackPressed) {
            if (Game.exist(screen)) {
                screen.onBackPressed();
            }
            // The flag is cleared even when there is no screen, so each press is handled at most
            // once.
            onBackPressed = false;
        }
    }

    public void pause() {
        if (Game.exist(screen)) {
            screen.pause();
        }
    }

    public void resume() {
        if (Game.exist(screen)) {
            screen.resume();
        }
    }

    public void resize(int width, int height) {
        if (Game.exist(screen)) {
            screen.resize(width, height);
        }
    }

    public void dispose() {
        // The stage is disposed here explicitly; setScreen only hides the old screen and disposes
        // nothing.
        if (Game.exist(screen)) {
            screen.hide();
            screen.getStage().dispose();
            screen.dispose();
            screen = null;
        }
    }

    public Screen getScreen() {
        return screen;
    }

    public void onBackPressed() {
		onBackPressed = true;
	}

    /**
     * Screen base whose Stage2 stretches a fixed Game.width by Game.height area over the window;
     * onBackPressed does nothing here and is left for subclasses.
     */
    public static class MultiScreen extends ScreenAdapter {

        private Stage stage;

        public MultiScreen() {
            stage = new Stage2(new ScalingViewport(Scaling.stretch, Game.width, Game.height, new OrthographicCamera()));
        }

        public Stage getStage() {
            return stage;
        }

        public void clearActors() {
            // Removes every actor from the stage root and leaves the stage itself usable.
            stage.getRoot().clear();
        }

        public void addActor(Actor actor) {
            stage.addActor(actor);
        }

        public void addAction(Action action) {
            stage.addAction(action);
        }

		public void onBackPressed() {
			
		}

    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

}
