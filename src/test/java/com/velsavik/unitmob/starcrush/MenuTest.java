/*
 * Checks the menu screen that GameRun.startToMenu reaches: the help panel and back, the sound
 * toggle and its stored setting, quitting on back, the notification prompt shown when posting
 * notifications is denied, and the banner strip over the game view. Unlike the other test classes
 * it has no @Before, so each test starts its own run; this lets the notification tests deny the
 * app op before launch. A panel counts as open when its actor has a parent, and the prompt is
 * found by scanning Menu.button's children.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velsavik.unitmob.starcrush.data.SPManager;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.MenuNotificationAllow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Set by each test itself; leave() relies on every test assigning it.
     */
    private GameRun run;

    @After
    public void leave() {
        run.finish();
    }

    @Test
    public void helpOpensItsPanelAndBackClosesIt() {
        run = GameRun.startToMenu();
        run.tap(52, 104);
        // The help panel counts as open when it shares the menu buttons' parent.
        assertSame(Menu.button.getParent(), Menu.help.getParent());
        run.back();
        assertNull(Menu.help.getParent());
        // Back only closes the open panel and leaves the launcher running, unlike back with no
        // panel open.
        assertFalse(run.launcher.get().isFinishing());
    }

    @Test
    public void soundTogglesAndIsKeptInTheSettings() {
        run = GameRun.startToMenu();
        assertTrue(Game.assets.music_bgm.isPlaying());
        run.tap(52, 187);
        assertFalse(Game.assets.music_bgm.isPlaying());
        // Read through a newly created GameSetting rather than Game.setting, so the check is on
        // the stored flag.
        assertFalse(GameSetting.create().isPlayerEnabled());
        run.tap(52, 187);
        assertTrue(Game.assets.music_bgm.isPlaying());
        assertTrue(GameSetting.create().isPlayerEnabled());
    }

    @Test
    public void backWithNoPanelRecordsLeavingReportsTheSessionAndQuits() {
        run = GameRun.startToMenu();
        // Taken before back, so the stored leave time must be no earlier than it.
        long before = System.currentTimeMillis();
        run.back();
        assertTrue(SPManager.getLastEnterGameTime(RuntimeEnvironment.getApplication()) >= before);
        assertTrue(run.launcher.get().isFinishing());
        // Any log line under the FirebaseAnalytics tag that contains home_quit counts as the
        // report.
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            reported |= item.msg.contains("home_quit");
        }
        assertTrue("home_quit reported", reported);
    }

    @Test
    public void notificationsOffShowThePromptWhoseButtonOpensTheSettings() {
        // Notifications are denied before the launch, so the menu comes up with the prompt already
        // added.
        Context app = notificationsOff();
        run = GameRun.startToMenu();
        assertNotNull(prompt());
        run.tap(240, 341);
        // The prompt's button must start the app notification settings screen with this app's
        // package as the extra.
        Intent settings = shadowOf(run.launcher.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void notificationPromptClosesWithItsCloseButton() {
        notificationsOff();
        run = GameRun.startToMenu();
        run.tap(47, 627);
        assertNull(prompt());
    }

    @Test
    public void bannerStripIsLaidOverTheBottomOfTheGameView() {
        run = GameRun.startToMenu();
        ViewGroup content = run.launcher.get().findViewById(android.R.id.content);
        // Exactly two children, with the libGDX view first, so the strip is drawn on top of it.
        assertEquals(2, content.getChildCount());
        assertSame(((AndroidGraphics) run.launcher.get().getGraphics()).getView(), content.getChildAt(0));
        LinearLayout strip = (LinearLayout) content.getChildAt(1);
        // In a FrameLayout, bottom gravity with full width lays the strip across the bottom edge
        // of the game view.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, strip.getLayoutParams().width);
        assertEquals(1, strip.getChildCount());
    }

    /**
     * Sets the post-notification app op to ignored for this app's uid and package through the
     * Robolectric shadow; returns the application so callers can compare package names.
     */
    private static Context notificationsOff() {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_POST_NOTIFICATION, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        return app;
    }

    /**
     * Returns the first MenuNotificationAllow among the menu buttons' children, or null when none
     * is there.
     */
    private static MenuNotificationAllow prompt() {
        for (Actor actor : Menu.button.getChildren()) {
            if (actor instanceof MenuNotificationAllow) {
                return (MenuNotificationAllow) actor;
            }
        }
        return null;
    }
}
