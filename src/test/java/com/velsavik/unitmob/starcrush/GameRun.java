package com.velsavik.unitmob.starcrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;
import com.velsavik.unitmob.starcrush.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** The game run from its start as Android runs it: SplashActivity, then the AndroidLauncher it starts, on the device stand-in. */
public class GameRun {

    public final ActivityController<AndroidLauncher> launcher;
    public final Device device;

    private GameRun(ActivityController<AndroidLauncher> launcher) {
        this.launcher = launcher;
        this.device = new Device(launcher.get());
    }

    public static GameRun start() {
        // The device plays any media it is given.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    public void back() {
        launcher.get().onBackPressed();
        play(0.2f);
    }

    /** Leaves the game as Android does: frames go on while the finishing launcher pauses, then it stops and is destroyed. */
    public void finish() {
        launcher.get().finish();
        device.whileDrawing(launcher::pause);
        launcher.stop().destroy();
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
