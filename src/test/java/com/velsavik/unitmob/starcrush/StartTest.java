/*
 * Boots the game from its launcher, lets it load, and prints the screen description for the start
 * command. The test checks that the loading logo is shown and later removed, that the menu is the
 * current screen with its three buttons, and that background music is playing. GameRun's config
 * server rule is shared for the whole class.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.velsavik.unitmob.starcrush.game.Menu;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the README's start command runs this test, which prints what the menu holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    @Test
    public void launcherLoadsTheMenuWithItsButtons() {
        GameRun run = GameRun.start();
        AndroidGraphics graphics = (AndroidGraphics) run.launcher.get().getGraphics();
        // Before any play, the logo sits as the view's background.
        assertNotNull("the logo shows while loading", graphics.getView().getBackground());
        // Eleven seconds of play give loading time to reach the menu.
        run.play(11);
        String screen = GameRun.describe();
        System.out.println(screen);
        // Only the prefix is fixed, because the diamond count follows it.
        assertTrue(screen, screen.startsWith("screen=Menu buttons=[start, help, sound] diamonds="));
        assertNull("the logo is removed", graphics.getView().getBackground());
        assertTrue("background music plays", Game.assets.music_bgm.isPlaying());
        assertEquals(Menu.screen, Game.screen.getScreen());
        run.finish();
    }
}
