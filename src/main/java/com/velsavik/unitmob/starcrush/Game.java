/*
 * Serves as the libGDX application listener and holds the game's shared services in static fields
 * that other classes read directly. create builds the screen, player, settings and model, enables
 * the player as the settings say, loads assets, shows the menu and records the entry time. Render,
 * pause, resume, resize and back presses are passed to the screen only while it exists. dispose
 * releases assets, screen and player, clears every field and exits Menu and PopStar.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.velsavik.unitmob.starcrush.data.SPManager;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;

public class Game extends Gdx implements ApplicationListener {

    /**
     * Created by getGame; the static callbacks call exist through this reference, which Java
     * resolves without an instance, so a null game does not throw there.
     */
    static Game game;

    public static final int width = 480;
    public static final int height = 800;

    public static final float FONT_RATIO = 0.7692308F;

    static public GameAssets assets;
    static public GameSetting setting;
    static public GameScreen screen;
    static public GamePlayer player;
    static public GameModel model;

    static public boolean exist(Object object) {
        return object != null ? true : false;
    }

    /**
     * 当返回键按下时
     */
	public static void onBackPressed() {
		if (game.exist(screen)) {
			screen.onBackPressed();
		}
	}

    public static Game getGame() {
        if (game == null) {
            game = new Game();
        }
        return game;
    }

    @Override
    public void create() {
		// setting must exist before the player is enabled from it below.
		screen = GameScreen.create();
		player = GamePlayer.create();
        setting = GameSetting.create();
        model = GameModel.create();
        if(setting.isPlayerEnabled() == true) {
            player.setEnabled(true);
        } else {
            player.setEnabled(false);
        }
        // Once assigned, Game.assets is seen by CloudConfigManager's download thread, which then
        // refreshes the recommendation icon.
        assets = GameAssets.create();
        assets.loadAssets();
        Menu.showScreen();
        SPManager.setLastEnterGameTime(StarApplication.getApp(), System.currentTimeMillis());

    }


    public static void init() {

    }

    @Override
    public void render() {
        if (game.exist(screen)) {
            screen.render();
        }
    }

    @Override
    public void pause() {
        if (game.exist(screen)) {
            screen.pause();
        }
    }

    @Override
    public void resume() {
        if (game.exist(screen)) {
            screen.resume();
        }
    }

    @Override
    public void resize(int width, int height) {
        if (game.exist(screen)) {
            screen.resize(width, height);
        }
    }

    @Override
    public void dispose() {
        // Assets are released before the screen is disposed, and each field is nulled so later
        // callbacks and the icon download treat it as absent.
        if (game.exist(assets)) {
            assets.release();
        }
        assets = null;
        if (game.exist(screen)) {
            screen.dispose();
        }
        screen = null;
        if (game.exist(player)) {
            player.dispose();
        }
        player = null;

        setting = null;
        model = null;
    	Menu.exit();
		PopStar.exit();
    }
}
