package com.velsavik.unitmob.starcrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.up.ads.UPRewardVideoAd;
import com.velsavik.unitmob.starcrush.ads.UpAdManager;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;
import com.velsavik.unitmob.starcrush.ui.SplashActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.Device;
import server.ConfigServer;

/** The game run from its start as Android runs it: SplashActivity, then the AndroidLauncher it starts, on the device stand-in. */
public class GameRun {

    public final ActivityController<AndroidLauncher> launcher;
    public final Device device;

    private GameRun(ActivityController<AndroidLauncher> launcher) {
        this.launcher = launcher;
        this.device = new Device(launcher.get());
    }

    /** The config server stand-in on the sample data (src/test/resources/configserver). The application reads its
     *  address, the "cloud.url" setting, when it is created: a test class starts it before its tests, as the
     *  class rule CONFIG_SERVER does. */
    public static ConfigServer configServer;
    private static String otherUrl;

    public static void startConfigServer() throws IOException {
        configServer = ConfigServer.start(new File("src/test/resources/configserver/config.json"));
        otherUrl = System.setProperty("cloud.url", configServer.address());
    }

    public static void stopConfigServer() {
        if (otherUrl == null) {
            System.clearProperty("cloud.url");
        } else {
            System.setProperty("cloud.url", otherUrl);
        }
        configServer.stop();
    }

    public static final TestRule CONFIG_SERVER = new ExternalResource() {
        @Override
        protected void before() throws IOException {
            startConfigServer();
        }

        @Override
        protected void after() {
            stopConfigServer();
        }
    };

    /** Idles the main looper while other threads (network, Glide) work, until done holds; at most 30 s. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static GameRun start() {
        return start(null);
    }

    /** As start(), the launcher opened with the given extras (null for none). */
    public static GameRun start(Bundle launchExtras) {
        // The device plays any media it is given. Each lasts an hour: the shadow player's looping doubles its
        // queued messages at every end of a track, which slows long runs down.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (launchExtras != null) {
            next.putExtras(launchExtras);
        }
        return new GameRun(Robolectric.buildActivity(AndroidLauncher.class, next).setup());
    }

    /** Starts the game and plays until the menu has loaded its buttons. */
    public static GameRun startToMenu() {
        GameRun run = start();
        run.play(11);
        return run;
    }

    /** Plays the given seconds of game time, the main looper's clock keeping step with the frames. */
    public void play(float seconds) {
        for (float t = 0; t < seconds; t += Device.STEP) {
            device.frame();
            idle(Duration.ofMillis((long) (Device.STEP * 1000)));
        }
    }

    public void tap(float x, float y) {
        device.tap(x, y);
        play(0.2f);
    }

    /** Taps the star in the given cell of the board (48x46 cells, the board 60 above the bottom). */
    public void tapStar(int gridX, int gridY) {
        tap(gridX * 48 + 24, 60 + gridY * 46 + 23);
    }

    public void back() {
        launcher.get().onBackPressed();
        play(0.2f);
    }

    /** Leaves the game as Android does: frames go on while the finishing launcher pauses, then it stops and is destroyed;
     *  nothing once it is. */
    public void finish() {
        if (launcher.get().isDestroyed()) {
            return;
        }
        launcher.get().finish();
        device.whileDrawing(launcher::pause);
        launcher.stop().destroy();
    }

    /** Drops the game's process-wide singletons (settings, model, the reward video and its presenter), as a new app
     *  process starts without them. */
    public static void newProcess() {
        UpAdManager.getIntance().rewardMap.clear();
        for (Class<?> type : new Class<?>[]{GameSetting.class, GameModel.class, UPRewardVideoAd.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Connects the device to a network or leaves it with none. */
    public static void online(boolean on) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** What the screen holds: the current screen, its shown buttons, diamonds, best score and level. */
    public static String describe() {
        List<String> buttons = new ArrayList<>();
        collectButtons(Game.screen.getScreen() == null ? null
                : ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage().getRoot(), buttons);
        return "screen=" + Game.screen.getScreen().getClass().getSimpleName()
                + " buttons=" + buttons
                + " diamonds=" + Game.setting.getDiamondAmount()
                + " best=" + Game.setting.getBestScore()
                + " level=" + Game.setting.getSaveLevel();
    }

    private static void collectButtons(Group group, List<String> names) {
        if (group == null) {
            return;
        }
        for (Field field : group.getClass().getDeclaredFields()) {
            if (Button.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    Actor button = (Actor) field.get(group);
                    if (button != null && button.getParent() != null && button.isVisible()) {
                        names.add(field.getName());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Actor child : group.getChildren()) {
            if (child instanceof Group) {
                collectButtons((Group) child, names);
            }
        }
    }
}
