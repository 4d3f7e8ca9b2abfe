/*
 * Robolectric tests that drive one game run by taps on screen points and timed play, then check
 * dialogs, diamonds, props, level and score after each rewarded-video offer. The static flags
 * GameRun.online and SimulatedAd.videoClosedEarly are flipped between taps to choose the branch:
 * offline, watched to the end, or closed early. Each test starts from a fresh process and ends by
 * restoring both flags. The helpers chain so that a test can clear level 1 and then play level 2
 * from a saved board.
 */
package com.velsavik.unitmob.starcrush;

import static com.velsavik.unitmob.starcrush.PlayTest.continueWith;
import static com.velsavik.unitmob.starcrush.PlayTest.read;
import static com.velsavik.unitmob.starcrush.PlayTest.score;
import static com.velsavik.unitmob.starcrush.PlayTest.stars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Message;

import com.up.ads.SimulatedAd;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rewarded video's offers in play: get diamonds, the retry's continue, the new-player gift, the pass reward and
 *  the double-clear message, each watched, closed early and with no video to show. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * Null until a test starts a run; tests replace it when they restart the process.
     */
    private GameRun run;

    @Before
    public void newProcess() {
        // The diamond checks assume this fresh start holds 100: 100 − 90 = 10, then 10 + 20 = 30
        // after one watched video.
        GameRun.newProcess();
    }

    @After
    public void leave() {
        // Both flags are static and outlive the test, so a failed test would otherwise leave the
        // next one closing videos early or offline.
        SimulatedAd.videoClosedEarly = false;
        GameRun.online(true);
        // The run stays null when a test fails before assigning it.
        if (run != null) {
            run.finish();
        }
    }

    static void assertToast(int id) {
        assertEquals(RuntimeEnvironment.getApplication().getString(id), ShadowToast.getTextOfLatestToast());
        // Clearing the toast keeps a later check from passing on this one.
        ShadowToast.reset();
    }

    /** Clears level 1 from FEW (2320 points) and closes the new-player gift that the first clear brings. */
    private void clearLevelOne() {
        continueWith(run, 1, 0, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        assertNotNull(PopStar.clear.getParent());
        // The clear dialog must already be up, because the gift that the first clear brings opens
        // over it.
        run.tap(47, 774);
    }

    /** Leaves for the menu through pause and home, and continues the given saved level, score and board. */
    private void continueAgain(int level, long score, String... rows) {
        run.tap(448, 772);
        run.tap(108, 169);
        run.play(0.5f);
        // The board is saved only after the run is back at the menu, so the continue tap that
        // follows loads this board.
        PlayTest.saveBoard(level, score, rows);
        run.tap(240, 232);
        run.play(3);
    }

    /** The double-clear request as the clear dialog builds it: code 4 for the shared reward event. */
    private void askDoubleClear() {
        Message message = Message.obtain();
        message.what = AdHandler.WHAT_AD_SHOW_REWARD_DIAMOND_DOUBLE;
        message.obj = RewardAdEvent.TAG;
        AdHandler.getHandler().sendMessage(message);
        // Half a second of play lets the handler run and the video's result arrive before the
        // caller asserts.
        run.play(0.5f);
    }

    @Test
    public void getDiamondsWatchedGivesTwentyClosedEarlyNoneAndOfflineOnlyTellsSo() {
        run = GameRun.startToMenu();
        continueWith(run, 1, 0, PlayTest.FULL);
        Game.model.updateDiamondAmount(-90);
        GameRun.online(false);
        run.tap(298, 661);
        run.tap(240, 169);
        assertNotNull(PopStar.getDiamond.getParent());
        // Offline, the tap only toasts and the dialog stays.
        run.tap(240, 169);
        assertToast(R.string.network_check);
        assertNotNull(PopStar.getDiamond.getParent());
        GameRun.online(true);
        SimulatedAd.videoClosedEarly = true;
        run.tap(240, 169);
        run.play(0.5f);
        // Closing the video early shuts the dialog, adds nothing and leaves the game unpaused.
        assertNull(PopStar.getDiamond.getParent());
        assertEquals(10, Game.setting.getDiamondAmount());
        assertFalse((Boolean) read(Game.screen, "pause"));
        SimulatedAd.videoClosedEarly = false;
        run.tap(367, 661);
        run.tap(240, 169);
        assertNotNull("reopened, it loads the next video", PopStar.getDiamond.getParent());
        run.tap(240, 169);
        run.play(0.5f);
        assertNull(PopStar.getDiamond.getParent());
        // Watched to the end, the video adds 20 to the 10 left.
        assertEquals(30, Game.setting.getDiamondAmount());
    }

    @Test
    public void retryWatchedRetriesTheLevelFromTheLastClearedScore() {
        run = GameRun.startToMenu();
        clearLevelOne();
        run.tap(240, 201);
        assertEquals(2, read(PopStar.score, "level"));
        // The saved 2320 is the score that clearing level 1 from FEW gives.
        continueAgain(2, 2320, PlayTest.LONE);
        run.tapStar(9, 0);
        run.play(3.5f);
        assertNotNull(PopStar.retry.getParent());
        run.tap(240, 201);
        run.play(3);
        assertNull(PopStar.retry.getParent());
        assertNull(PopStar.over.getParent());
        assertEquals(2, read(PopStar.score, "level"));
        assertEquals(2320, score());
        // The retried level starts over with a full board of 100 stars and keeps the score it was
        // entered with.
        assertEquals(100, stars());
    }

    @Test
    public void retryClosedEarlyOpensGameOverAndOfflineKeepsTheRetry() {
        run = GameRun.startToMenu();
        continueWith(run, 1, 0, PlayTest.LONE);
        run.tapStar(9, 0);
        run.play(3.5f);
        GameRun.online(false);
        run.tap(240, 201);
        assertToast(R.string.network_check);
        assertNotNull(PopStar.retry.getParent());
        GameRun.online(true);
        SimulatedAd.videoClosedEarly = true;
        run.tap(240, 201);
        // A video closed early turns down the retry, so game over takes its place.
        run.play(0.5f);
        assertNull(PopStar.retry.getParent());
        assertNotNull(PopStar.over.getParent());
    }

    @Test
    public void newPlayerGiftWatchedGivesAHundredDiamondsAndFiveOfEachPropOnceOnly() {
        run = GameRun.startToMenu();
        continueWith(run, 1, 0, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        GameRun.online(false);
        run.tap(240, 149);
        assertToast(R.string.network_check);
        assertNotNull(Menu.newgiftPresent.getParent());
        GameRun.online(true);
        run.tap(240, 149);
        run.play(0.5f);
        assertNull(Menu.newgiftPresent.getParent());
        // 100 + 100 = 200 diamonds, plus five of each prop.
        assertEquals(200, Game.setting.getDiamondAmount());
        assertEquals("5 5 5", Game.setting.getBombAmount() + " " + Game.setting.getPaintAmount() + " "
                + Game.setting.getRefreshAmount());
        run.finish();
        // The gift must still count as taken after a new process, so a second first clear brings
        // no gift.
        GameRun.newProcess();
        run = GameRun.startToMenu();
        continueWith(run, 1, 0, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        assertNotNull(PopStar.clear.getParent());
        assertNull(Menu.newgiftPresent.getParent());
    }

    @Test
    public void passRewardWatchedGivesTwentyDiamondsAndOfflineKeepsTheOffer() {
        run = GameRun.startToMenu();
        // Clear times are raised before the clear so that this clear brings the pass reward.
        Game.setting.setTotalClearTimes(2);
        clearLevelOne();
        run.tap(240, 201);
        assertNotNull(PopStar.passReward.getParent());
        GameRun.online(false);
        run.tap(240, 169);
        assertToast(R.string.network_check);
        assertNotNull(PopStar.passReward.getParent());
        GameRun.online(true);
        run.tap(240, 169);
        run.play(0.5f);
        assertNull(PopStar.passReward.getParent());
        // 125 is 25 above the start of 100, of which the watched video gives 20.
        assertEquals(125, Game.setting.getDiamondAmount());
    }

    @Test
    public void doubleClearGivesTenWatchedFiveClosedEarlyAndEitherEntersTheNextLevel() {
        run = GameRun.startToMenu();
        clearLevelOne();
        askDoubleClear();
        assertNull(PopStar.clear.getParent());
        // Watched, the double clear gives 10 (100 → 110) and enters level 2.
        assertEquals(110, Game.setting.getDiamondAmount());
        assertEquals(2, read(PopStar.score, "level"));
        continueAgain(2, 2320, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        assertNotNull(PopStar.clear.getParent());
        SimulatedAd.videoClosedEarly = true;
        askDoubleClear();
        assertNull(PopStar.clear.getParent());
        // Closed early, the double clear still pays 5 (110 → 115) and still enters the next level.
        assertEquals(115, Game.setting.getDiamondAmount());
        assertEquals(3, read(PopStar.score, "level"));
    }

    @Test
    public void withNoVideoLoadedTheGiftAndDoubleClearShowTheNotReadyToastAndKeepTheirDialogs() {
        // Going offline before the run starts means no video loads, so the taps below hit the
        // not-ready branch even when online.
        GameRun.online(false);
        run = GameRun.startToMenu();
        continueWith(run, 1, 0, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        GameRun.online(true);
        run.tap(240, 149);
        assertToast(R.string.ads_isNotReady);
        assertNotNull(Menu.newgiftPresent.getParent());
        run.tap(47, 774);
        askDoubleClear();
        assertToast(R.string.ads_isNotReady);
        assertNotNull(PopStar.clear.getParent());
        assertFalse((Boolean) read(Game.screen, "pause"));
        // Neither offer paid anything, so the start of 100 is unchanged.
        assertEquals(100, Game.setting.getDiamondAmount());
    }
}
