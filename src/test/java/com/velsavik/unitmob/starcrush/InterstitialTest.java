/*
 * Checks how interstitial ads move through the game when it is online: which step loads the ad for
 * each event, where the ad is shown, what its close leads to and whether the ad is loaded again
 * afterwards. Each test starts a new process, runs to the menu and then drives the game with
 * GameRun taps and timed play. Results are checked with PlayTest's board helpers and with
 * AnalyticsTest's report check. Readiness is read directly from the ad manager's interstitial slot
 * for an event tag, so a false right after a show checks that the show used up the loaded ad.
 */
package com.velsavik.unitmob.starcrush;

import static com.velsavik.unitmob.starcrush.AnalyticsTest.reported;
import static com.velsavik.unitmob.starcrush.PlayTest.closeSign;
import static com.velsavik.unitmob.starcrush.PlayTest.continueWith;
import static com.velsavik.unitmob.starcrush.PlayTest.read;
import static com.velsavik.unitmob.starcrush.PlayTest.score;
import static com.velsavik.unitmob.starcrush.PlayTest.stars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.velsavik.unitmob.starcrush.ads.UpAdManager;
import com.velsavik.unitmob.starcrush.ads.adevents.FailedRestartAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterHomeAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.NextLevelAdEvent;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online, with an interstitial ready: it is shown where the game asks, its close does what its event says, and
 *  it is loaded again as the code asks; the banner in the launcher's strip. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Replaced by tests that relaunch the game partway through, so leave() always finishes
     * whichever run is current.
     */
    private GameRun run;

    /**
     * A class rule, so GameRun's config server wraps the whole class once instead of each test.
     */
    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    @Before
    public void newPlayer() {
        GameRun.newProcess();
        run = GameRun.startToMenu();
    }

    @After
    public void leave() {
        run.finish();
    }

    /**
     * True when the ad manager holds a loaded interstitial for this event tag.
     */
    private static boolean ready(String event) {
        return UpAdManager.getIntance().isAdLoaded(UpAdManager.TYPE_AD_INTERSTITIAL, event);
    }

    @Test
    public void aReturningPlayersStartShowsTheHomeAdLoadedAtLaunchWhoseCloseOpensTheGame() {
        assertFalse("a new player's launch loads none", ready(InterHomeAdEvent.TAG));
        run.tap(240, 232); // a new player's START goes straight into the game
        run.play(1);
        // Finishing and relaunching is what makes this a returning player, and only such a player
        // gets the home ad at the menu.
        run.finish();
        GameRun.newProcess();
        run = GameRun.startToMenu();
        // On the second launch the home ad is already loaded by the time the menu is up.
        assertTrue(ready(InterHomeAdEvent.TAG));
        // The same START tap now shows the ad instead of going straight in, and the ad's close
        // leads into PopStar, as the last assertion checks.
        run.tap(240, 232);
        assertTrue(reported("home_start_pv_success"));
        // Not ready after the show: this path does not load the home ad again.
        assertFalse(ready(InterHomeAdEvent.TAG));
        assertTrue(Game.screen.getScreen() instanceof PopStar);
    }

    @Test
    public void pauseContinueShowsThePauseAdWhoseCloseResumesAndReloadsItAndPauseHomeShowsItAgainToTheMenu() {
        // Continues level 1 at score 0 on the FULL board, so the red pair at (5,3) scores a known
        // 20 below.
        continueWith(run, 1, 0, PlayTest.FULL);
        assertTrue("the level's opening loads it", ready(InterPauseAdEvent.TAG));
        run.back();
        // Back opens the pause dialog, and (348,169) is its continue button, as in PlayTest; here
        // it shows the pause ad first.
        run.tap(348, 169);
        assertTrue(reported("pause_continue_pv_success"));
        // The ad's close must both detach the pause dialog and clear the screen's private pause
        // flag; a pop that still scores 20 then shows that input works again.
        assertNull(PopStar.pause.getParent());
        assertFalse((Boolean) read(Game.screen, "pause"));
        run.tapStar(5, 3);
        assertEquals(20, score());
        // Loaded again after continue, so the home button below has an ad to show.
        assertTrue(ready(InterPauseAdEvent.TAG));
        run.back();
        // (108,169) is the pause dialog's home button, the same tap PlayTest uses to leave a
        // level.
        run.tap(108, 169);
        assertTrue(reported("pause_home_pv_success"));
        assertSame(Menu.screen, Game.screen.getScreen());
        // Going home does not load the pause ad again.
        assertFalse(ready(InterPauseAdEvent.TAG));
    }

    @Test
    public void fromTheFourthClearNextShowsTheAdLoadedAtTheLevelsStartWhoseCloseEntersTheNextLevelWhichLoadsItAgain() {
        // With four clears already recorded, the clear made below is past the third, so next goes
        // through the ad.
        Game.setting.setTotalClearTimes(4);
        run.tap(240, 232); // level 1 starts from its beginning, which loads the ad
        // closeSign waits out the daily sign; by then level 1's start has loaded the next-level
        // ad.
        closeSign(run);
        assertTrue(ready(NextLevelAdEvent.TAG));
        GameRun.online(false); // home with no pause ad, then on with a known board
        run.back();
        run.tap(108, 169);
        GameRun.online(true);
        // START continues this FEW board: tapping the blue column leaves three lone stars and no
        // move, which ends the level.
        PlayTest.saveBoard(1, 0, PlayTest.FEW);
        run.tap(240, 232);
        run.play(1);
        run.tapStar(0, 5);
        // Four seconds for the bonus and the clear dialog, as in PlayTest's clear tests.
        run.play(4);
        run.tap(47, 774); // closes the first clear's new gift
        // (240,201) is the clear dialog's next button; it shows the ad, and the ad's close enters
        // level 2.
        run.tap(240, 201);
        assertTrue(reported("gameclear_next_pv_success"));
        assertEquals(2, read(PopStar.score, "level"));
        // Entering level 2 loads the next-level ad again.
        assertTrue(ready(NextLevelAdEvent.TAG));
    }

    @Test
    public void gameOverLoadsTheRestartAdWhichRestartShowsAndWhoseCloseStartsANewGame() {
        // LONE at score 0: popping the blue pair at (9,0) scores 20 and leaves eighteen lone
        // stars, which opens the retry dialog.
        continueWith(run, 1, 0, PlayTest.LONE);
        run.tapStar(9, 0);
        run.play(3.5f);
        run.tap(433, 774); // the retry's close opens game over
        // The restart ad is already loaded when game over opens.
        assertTrue(ready(FailedRestartAdEvent.TAG));
        // (240,201) is game over's restart button; the three seconds let the ad close and the new
        // board come in.
        run.tap(240, 201);
        run.play(3);
        assertTrue(reported("gameover_restart_pv_success"));
        // A new game means level 1 again, a score of 0 and a full board of 100 stars.
        assertEquals(1, Game.setting.getSaveLevel());
        assertEquals(0, score());
        assertEquals(100, stars());
    }

    @Test
    public void theBannerShowsInTheLaunchersBottomStripAndReportsItsDisplay() {
        // The content view holds the game view and then the banner strip, as MenuTest checks; the
        // banner is the strip's only child.
        ViewGroup content = run.launcher.get().findViewById(android.R.id.content);
        View banner = ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        assertTrue(reported("banner_ad_pv_success"));
    }
}
