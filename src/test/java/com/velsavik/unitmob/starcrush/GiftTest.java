/*
 * Plays the daily sign-in and the online gift from the menu, tapping dialog buttons at fixed
 * screen coordinates. Before each test, newPlayer() clears the singletons and starts to the menu.
 * The tests then set Game.setting directly, for signed days or online seconds, before the game
 * reads those values. GET pays a reward once; the video button pays twice when online and only
 * shows the network toast when offline. leave() turns the network back on before finishing, since
 * a test may leave it off.
 */
package com.velsavik.unitmob.starcrush;

import static com.velsavik.unitmob.starcrush.PlayTest.continueWith;
import static com.velsavik.unitmob.starcrush.RewardTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The daily sign-in and the online gift: GET, double by video, and the days and minutes they count. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private GameRun run;

    @Before
    public void newPlayer() {
        GameRun.newProcess();
        run = GameRun.startToMenu();
    }

    @After
    public void leave() {
        GameRun.online(true);
        run.finish();
    }

    private static long daysAgo(int days) {
        // The same time of day, the given number of calendar days earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis();
    }

    /** Marks the first days of a run signed, the last sign the given days ago, as signing saves them. */
    private static void signed(int days, int lastDaysAgo) {
        // Days count from 0, so signed(3, 1) marks days 0 to 2 and the next sign is day 3, the
        // fourth.
        for (int day = 0; day < days; day++) {
            Game.setting.setDaySigned(day, true);
        }
        Game.setting.setLastSignedTime(daysAgo(lastDaysAgo));
    }

    /** Taps START and waits for the daily sign that opens about 4 s into the game. */
    private void startToSign() {
        run.tap(240, 232);
        run.play(4.5f);
        assertNotNull(Menu.signGift.getParent());
    }

    @Test
    public void signGetPaysTheDaysRewardAndMarksTheDaySoItsButtonIsGoneToday() {
        signed(3, 1);
        startToSign();
        run.tap(109, 169);
        assertNull(Menu.signGift.getParent());
        // From the starting 100 diamonds, day four's 45 gives 145.
        assertEquals("day 4 pays 45", 145, Game.setting.getDiamondAmount());
        assertTrue(Game.setting.getDaySigned(3));
        run.tap(106, 660);
        assertNull("the sign button in play is gone", Menu.signGift.getParent());
    }

    @Test
    public void aMissedDayRestartsTheRunAndAFullWeekStartsANewOne() {
        // A last sign three days ago breaks the run, so the next sign is day 1 again: 100 + 10 =
        // 110.
        signed(4, 3);
        startToSign();
        run.tap(109, 169);
        assertEquals("day 1 again pays 10", 110, Game.setting.getDiamondAmount());
        assertEquals(1, Game.model.getContinueDays());
        // Seven days signed by yesterday complete a week; after a new process the next sign starts
        // a new run at day 1, adding 10 for 120.
        signed(7, 1);
        run.finish();
        GameRun.newProcess();
        run = GameRun.startToMenu();
        startToSign();
        run.tap(109, 169);
        assertEquals(120, Game.setting.getDiamondAmount());
        assertEquals(1, Game.model.getContinueDays());
    }

    @Test
    public void signDoubleByVideoPaysTwiceAndOfflineOnlyTellsSo() {
        startToSign();
        GameRun.online(false);
        // The video button at (347, 169) only shows the network toast while offline and leaves the
        // dialog open.
        run.tap(347, 169);
        assertToast(R.string.network_check);
        assertNotNull(Menu.signGift.getParent());
        GameRun.online(true);
        run.tap(347, 169);
        run.play(0.5f);
        assertNull(Menu.signGift.getParent());
        // Twice day one's 10 is 20, so 100 becomes 120.
        assertEquals(120, Game.setting.getDiamondAmount());
        assertTrue(Game.setting.getDaySigned(0));
    }

    @Test
    public void onlineGiftsComeAfterTheirMinutesPayByGetOrTwiceByVideoAndTheSixthDoesNotCome() throws InterruptedException {
        // Today starts now with 118 s already online, two seconds short of the first gift at two
        // minutes.
        Game.setting.setTodayFirstEnterTime(System.currentTimeMillis());
        Game.setting.setTodayTotalOnlineTime(118);
        continueWith(run, 1, 0, PlayTest.FULL);
        run.tap(35, 665);
        assertNotNull(PopStar.onlineGift.getParent());
        Thread.sleep(3000);
        run.tap(109, 169);
        assertNull(PopStar.onlineGift.getParent());
        // GET pays 5: 100 + 5 = 105.
        assertEquals(105, Game.setting.getDiamondAmount());

        home();
        // Online time restarts at the claimed gift, so less than 3 s has counted since.
        assertTrue("only the time since the gift counts", Game.setting.getTodayTotalOnlineTimeInSeconds() < 3);
        // 238 s is two seconds short of four minutes; the play(2.5f) below passes it.
        Game.setting.setTodayTotalOnlineTime(238);
        run.tap(240, 232);
        run.tap(35, 665);
        assertNull("not before 4 minutes", PopStar.onlineGift.getParent());
        run.play(2.5f);
        run.tap(35, 665);
        assertNotNull(PopStar.onlineGift.getParent());
        GameRun.online(false);
        run.tap(347, 169);
        assertToast(R.string.network_check);
        GameRun.online(true);
        run.tap(347, 169);
        run.play(0.5f);
        assertNull(PopStar.onlineGift.getParent());
        // The video doubles the second gift to 20: 105 + 20 = 125.
        assertEquals(125, Game.setting.getDiamondAmount());

        home();
        // Class 4 with 600 s makes the next gift the fifth; its GET adds 25 for 150, and no sixth
        // gift follows.
        Game.setting.setTodayOnlineClass(4);
        Game.setting.setTodayTotalOnlineTime(600);
        run.tap(240, 232);
        run.tap(35, 665);
        run.tap(109, 169);
        assertEquals(150, Game.setting.getDiamondAmount());
        run.play(1);
        run.tap(35, 665);
        assertNull(PopStar.onlineGift.getParent());
        assertFalse(PopStar.prop.getHaveOnlineReward());
    }

    private void home() {
        // These taps return to the menu, and the half second after them lets the next START tap
        // land on it.
        run.tap(448, 772);
        run.tap(108, 169);
        run.play(0.5f);
    }
}
