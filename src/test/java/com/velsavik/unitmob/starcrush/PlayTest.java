/*
 * Plays the game offline from the menu's START and holds the board helpers that the other test
 * classes import. saveBoard writes a level, a score and a 10x10 star grid into the settings, so
 * the START that follows continues from a known board. The visible PopStarStar actors are read
 * back as rows of colour digits, and private fields such as score and level are read by
 * reflection. The tests cover scoring and hints, the bonus at the end of a level, retry and game
 * over, the clear dialog and its rewards, pause, and continuing a saved level.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;
import com.velsavik.unitmob.starcrush.game.PopStarStar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** A game played from the menu's START: levels, pops, the end of a level and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** Column 8 blue, a red pair at (5,3)-(5,4), a lone yellow at (7,7), the rest a green/purple checkerboard. */
    static final String[] FULL = {"2121212101", "1212121202", "2121212401", "1212121202", "2121212101",
            "1212131202", "2121232101", "1212121202", "2121212101", "1212121202"};
    /** Ten blue in column 0 and three lone stars: popping the blues leaves three. */
    static final String[] FEW = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0121"};
    /** A blue pair in column 9 and eighteen lone stars: popping the pair leaves eighteen. */
    static final String[] LONE = {"", "", "", "", "", "", "", "", "2121212120", "1212121210"};

    GameRun run;

    @Before
    public void newPlayer() {
        GameRun.newProcess();
        run = GameRun.startToMenu();
        // Offline in every test here, so no interstitial comes between a button and its action
        // unless a test goes online.
        GameRun.online(false);
    }

    @After
    public void leave() {
        run.finish();
    }

    /** Saves a level, its score and board (rows from the top, '.' empty) as the game saves them, taps START to
     *  continue them, and closes the daily sign that opens a few seconds in. */
    static void continueWith(GameRun run, int level, long score, String... rows) {
        saveBoard(level, score, rows);
        run.tap(240, 232);
        closeSign(run);
    }

    static void saveBoard(int level, long score, String... rows) {
        // Stored column by column at index x*10+y, with y counted up from the bottom; cells given
        // as '.' or lying past a short row keep '9'.
        char[] grid = new char[100];
        Arrays.fill(grid, '9');
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                // rows[9 - y] turns rows from the top into heights from the bottom. For example,
                // FEW's last row "0121" puts colours 0, 1, 2, 1 at y=0 in columns 0 to 3, at
                // indices 0, 10, 20 and 30.
                if (x < rows[9 - y].length() && rows[9 - y].charAt(x) != '.') {
                    grid[x * 10 + y] = rows[9 - y].charAt(x);
                }
            }
        }
        // Written straight into Game.setting, so the START tap in continueWith continues this
        // level instead of starting a new one.
        Game.setting.saveLevel(level);
        Game.setting.saveScore(score);
        Game.setting.saveStarGrid(new String(grid));
        Game.setting.setStarGridAlive(true);
    }

    static void closeSign(GameRun run) {
        // Four and a half seconds is enough for the daily sign to open; the assertion fails with a
        // message if it has not.
        run.play(4.5f);
        assertNotNull("the daily sign opens", Menu.signGift.getParent());
        run.tap(47, 665);
    }

    /** The board as rows from the top, '.' for an empty cell. */
    static String board() {
        // Starts all empty, so any cell with no visible star stays '.'.
        char[][] rows = new char[10][10];
        for (char[] row : rows) {
            Arrays.fill(row, '.');
        }
        for (Actor actor : PopStar.starWorld.getChildren()) {
            // Only visible stars are counted, the same filter star() uses.
            if (actor instanceof PopStarStar && actor.isVisible()) {
                PopStarStar star = (PopStarStar) actor;
                // Colours are written as digits, the same encoding saveBoard reads. Rows are
                // joined by single spaces, so a board that is unchanged equals the saved rows
                // joined with spaces.
                rows[9 - star.getGridY()][star.getGridX()] = (char) ('0' + star.getStarColor());
            }
        }
        StringBuilder text = new StringBuilder();
        for (char[] row : rows) {
            text.append(row).append(' ');
        }
        return text.toString().trim();
    }

    static int stars() {
        // Counts every character that is neither '.' nor the space between rows, so a full board
        // gives 100.
        return board().replaceAll("[. ]", "").length();
    }

    /**
     * Returns the visible star at column x and height y from the bottom, or null when that cell is
     * empty.
     */
    static PopStarStar star(int x, int y) {
        for (Actor actor : PopStar.starWorld.getChildren()) {
            if (actor instanceof PopStarStar && actor.isVisible()
                    && ((PopStarStar) actor).getGridX() == x && ((PopStarStar) actor).getGridY() == y) {
                return (PopStarStar) actor;
            }
        }
        return null;
    }

    /** Whether an actor of the named class is on the game screen. */
    static boolean shown(String className) {
        // Looks only at the top-level actors of the stage that PopStar.score is on, matching by
        // simple class name.
        for (Actor actor : PopStar.score.getStage().getActors()) {
            if (actor.getClass().getSimpleName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getDeclaredField sees only fields of the object's own class, not its superclasses; any
     * reflection failure becomes an IllegalStateException, so callers need not handle checked
     * exceptions.
     */
    static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static long score() {
        // The private score field is cast to Long and unboxed to long.
        return (Long) read(PopStar.score, "score");
    }

    /**
     * Scans columns 0 to 8 and every height for a star with the same colour as its right-hand
     * neighbour, and returns the first pair found. It needs a full board, because star() gives
     * null for an empty cell; with no pair the failure message shows the board.
     */
    static int[] pair() {
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 10; y++) {
                if (star(x, y).getStarColor() == star(x + 1, y).getStarColor()) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError(board());
    }

    @Test
    public void firstStartGoesStraightIntoLevelOneWhoseBannersComeBeforeTheBoard() {
        // A new player stays flagged as first start until START is tapped.
        assertTrue(Game.setting.getFirstStart());
        run.tap(240, 232);
        // One second in, the level and target banners are up and the board is still empty; two
        // seconds later the banners are gone and all 100 stars are laid.
        run.play(1);
        assertTrue(shown("LevelPrompt") && shown("TargetPrompt"));
        assertEquals(0, stars());
        run.play(2);
        assertFalse(shown("LevelPrompt") || shown("TargetPrompt"));
        assertEquals(100, stars());
        assertEquals(1000L, read(PopStar.score, "target"));
        assertEquals(1, Game.setting.getSaveLevel());
        assertFalse(Game.setting.getFirstStart());
    }

    @Test
    public void tappingAGroupPopsItForNSquaredTimesFive() {
        continueWith(run, 1, 0, FULL);
        // The ten blues in column 8 are the biggest group, so the stars at its two ends are
        // animated as a hint, while the red pair and the checkerboard are not.
        assertTrue("the biggest group is hinted", star(8, 9).hasActions() && star(8, 0).hasActions());
        assertFalse(star(5, 3).hasActions() || star(0, 0).hasActions());
        // A lone star does not pop: the score and the board stay as they were saved.
        run.tapStar(7, 7);
        run.play(1);
        assertEquals(0, score());
        assertEquals(String.join(" ", FULL), board());
        // The red pair scores 2*2*5 = 20, and the stars above it in column 5 drop two cells,
        // leaving the top two cells empty.
        run.tapStar(5, 3);
        run.play(1.5f);
        assertEquals(20, score());
        assertTrue(shown("HitPrompt"));
        assertEquals("21212.2101 12121.1202 2121212401 1212121202 2121212101 1212121202 2121212101 1212121202 "
                + "2121212101 1212121202", board());
        // The ten blues score 10*10*5 = 500, for 520 in all; column 9 then shifts left into column
        // 8, which leaves column 9 empty.
        run.tapStar(8, 0);
        run.play(1);
        assertTrue("combo", shown("Prompt"));
        assertTrue("fireworks", (Integer) read(PopStar.firework, "waitShowSum") > 0);
        assertEquals(520, score());
        assertEquals("21212.211. 12121.122. 212121241. 121212122. 212121211. 121212122. 212121211. 121212122. "
                + "212121211. 121212122.", board());
    }

    @Test
    public void noMoveLeftEarnsTheBonusForUnderTenStarsClearsTheBoardAndOpensTheClearDialog() {
        continueWith(run, 1, 0, FEW);
        // The blue column pops for 10*10*5 = 500 and leaves three lone stars with no move.
        run.tapStar(0, 5);
        run.play(4);
        // The bonus is 2000 minus 20 times the square of the stars left: 2000 - 20*3*3 = 1820, so
        // the total is 2320.
        assertEquals(500 + 2000 - 20 * 3 * 3, score());
        assertEquals(0, stars());
        assertNotNull(PopStar.clear.getParent());
    }

    @Test
    public void underTheTargetRetryClosesToGameOverWhoseRestartStartsANewGame() {
        continueWith(run, 1, 0, LONE);
        // The pair scores 20 and leaves eighteen lone stars, too many for any bonus.
        run.tapStar(9, 0);
        run.play(3.5f);
        assertEquals("no bonus for 18 left", 20, score());
        // The best score is updated even though the level failed.
        assertEquals("a failed level's score still counts as the best", 20, Game.setting.getBestScore());
        assertNotNull(PopStar.retry.getParent());
        // While retry or game over is open, back does not open the pause dialog.
        run.back();
        assertNull(PopStar.pause.getParent());
        // (433,774) closes the retry dialog, which opens game over.
        run.tap(433, 774);
        assertNull(PopStar.retry.getParent());
        assertNotNull(PopStar.over.getParent());
        run.back();
        assertNull(PopStar.pause.getParent());
        // (240,201) is game over's restart button; offline, it starts a new game at level 1 with a
        // score of 0 and 100 stars.
        run.tap(240, 201);
        run.play(3);
        assertNull(PopStar.over.getParent());
        assertEquals(0, score());
        assertEquals(1, Game.setting.getSaveLevel());
        assertEquals(100, stars());
    }

    @Test
    public void retryCountdownRunsOutToGameOverAndRestartWithNoAdReadyStillStartsANewGame() {
        continueWith(run, 1, 0, LONE);
        run.tapStar(9, 0);
        run.play(3.5f);
        assertNotNull(PopStar.retry.getParent());
        // Left alone, the retry countdown runs out and game over opens.
        run.play(11.5f);
        assertNull(PopStar.retry.getParent());
        assertNotNull(PopStar.over.getParent());
        // Counts the restart interstitial's load reports in the ad log: one when three seconds are
        // left on the countdown and one when game over opens.
        int restartLoads = 0;
        for (String report : AnalyticsTest.reports("ad")) {
            if (report.startsWith("FirebaseAnalytics: ") && report.contains("ad_id=InterstitialAd_restart")
                    && report.contains("ad_event=ad_load")) {
                restartLoads++;
            }
        }
        assertEquals("one at 3 s left, one with game over", 2, restartLoads);
        // Online but with no restart ad ready, restart shows the not-ready toast and still starts
        // a new game.
        GameRun.online(true);
        run.tap(240, 201);
        run.play(3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ads_isNotReady),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, Game.setting.getSaveLevel());
        assertEquals(100, stars());
    }

    @Test
    public void aLevelWithNothingScoredStepsBackAndPassesAsForcedPassSays() {
        // The new-gift reward stocks the props, as PropTest's stock counts show; the tap at
        // (367,661) below arms paint.
        Game.model.onNewGiftReward();
        // 2800 is the score this level falls back to; level 3 is continued at 3000 on the LONE
        // board.
        Game.setting.saveLastScore(2800);
        continueWith(run, 3, 3000, LONE);
        run.tap(367, 661);
        run.tapStar(9, 1);
        run.tap(132, 199);
        run.play(3);
        // The level stays at 3, the score goes back to 2800 and the target becomes 4500, with the
        // level banner shown again.
        assertEquals(3, read(PopStar.score, "level"));
        assertEquals(2800, score());
        assertEquals(4500L, read(PopStar.score, "target"));
        assertTrue(shown("LevelPrompt"));
    }

    @Test
    public void clearDialogNextGrantsFiveDiamondsAndEntersLevelTwoAndEveryThirdClearOffersThePassReward() {
        // Two earlier clears make this one the third, which brings up the pass reward.
        Game.setting.setTotalClearTimes(2);
        continueWith(run, 1, 0, FEW);
        run.tapStar(0, 5);
        run.play(4);
        assertNotNull("the first clear brings the new gift", Menu.newgiftPresent.getParent());
        // (47,774) closes the new gift before (240,201) presses next.
        run.tap(47, 774);
        run.tap(240, 201);
        assertNull(PopStar.clear.getParent());
        // A new player's 100 diamonds plus the five from next gives 105.
        assertEquals(105, Game.setting.getDiamondAmount());
        assertNotNull(PopStar.passReward.getParent());
        assertEquals(2, read(PopStar.score, "level"));
        // Level 2's target is 2500.
        assertEquals(2500L, read(PopStar.score, "target"));
        run.play(3);
        long best = Game.setting.getBestScore();
        assertTrue(best > 1000);
        // A new process reads everything back from storage, so the menu must show the 105
        // diamonds, the best score and level 2.
        run.finish();
        GameRun.newProcess();
        run = GameRun.startToMenu();
        assertEquals("screen=Menu buttons=[start, help, sound] diamonds=105 best=" + best + " level=2", GameRun.describe());
    }

    @Test
    public void fromTheFourthClearOnlineNextAsksForTheNextLevelAdAndWithNoneReadyEntersTheLevel() {
        // Three earlier clears make this one the fourth, so next asks for the next-level ad; going
        // online only just before next leaves no ad ready, and next still enters level 2.
        Game.setting.setTotalClearTimes(3);
        continueWith(run, 1, 0, FEW);
        run.tapStar(0, 5);
        run.play(4);
        run.tap(47, 774);
        GameRun.online(true);
        // Cleared just before the tap, so the check sees only what next reported.
        ShadowLog.clear();
        run.tap(240, 201);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("gameclear_next_pv"));
        assertEquals(2, read(PopStar.score, "level"));
    }

    @Test
    public void backOpensThePauseDialogWhoseContinueResumesPlay() {
        continueWith(run, 1, 0, FULL);
        run.back();
        assertNotNull(PopStar.pause.getParent());
        // The screen's private pause flag is read by reflection.
        assertTrue((Boolean) read(Game.screen, "pause"));
        run.tap(348, 169);
        assertNull(PopStar.pause.getParent());
        assertFalse((Boolean) read(Game.screen, "pause"));
        run.tapStar(5, 3);
        assertEquals(20, score());
    }

    @Test
    public void leavingMidLevelAndStartingAgainContinuesTheLevelScoreAndBoard() {
        // No saved board here, so pair() picks any adjacent same-colour pair to pop.
        run.tap(240, 232);
        closeSign(run);
        int[] pair = pair();
        run.tapStar(pair[0], pair[1]);
        run.play(4);
        long score = score();
        String board = board();
        // (448,772) opens the pause dialog, and (108,169) is its home button.
        run.tap(448, 772);
        assertNotNull(PopStar.pause.getParent());
        run.tap(108, 169);
        assertEquals(Menu.screen, Game.screen.getScreen());
        run.finish();
        GameRun.newProcess();
        // The relaunch and START must continue level 1 with the same score and board.
        run = GameRun.startToMenu();
        run.tap(240, 232);
        run.play(1);
        assertEquals(1, read(PopStar.score, "level"));
        assertEquals(score, score());
        assertEquals(board, board());
    }
}
