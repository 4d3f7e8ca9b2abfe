/*
 * Checks the analytics events the game sends by reading them back from logcat through ShadowLog,
 * under the AppsFlyer and FirebaseAnalytics tags. Each test starts from cleared singletons and
 * plays a short game. It then looks events up with reports(), which matches each tag's own message
 * prefix, and has(), which finds a report holding all given parts. The online test expects each
 * event under both tags, while the offline test expects the network-dependent ad events to be
 * absent and the direct reports still present.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's reports as the AppsFlyer and Firebase stand-ins write them to logcat. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private GameRun run;

    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    @Before
    public void newPlayer() {
        GameRun.newProcess();
    }

    @After
    public void leave() {
        run.finish();
    }

    /** Each report of the event so far, as "tag: message", AppsFlyer's and Firebase's in the order logged. */
    static List<String> reports(String event) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The prefix ends with a space after the event name, so an event does not also match a
            // longer name that starts with it.
            if (item.tag.equals("AppsFlyer") && item.msg.startsWith("trackEvent " + event + " ")
                    || item.tag.equals("FirebaseAnalytics") && item.msg.startsWith("logEvent " + event + " ")) {
                found.add(item.tag + ": " + item.msg);
            }
        }
        return found;
    }

    /** Whether both AppsFlyer and Firebase got the event. */
    static boolean reported(String event) {
        String tags = reports(event).toString();
        // Both tags must appear in the joined list, so a report from only one side is not enough.
        return tags.contains("AppsFlyer: ") && tags.contains("FirebaseAnalytics: ");
    }

    private static boolean has(List<String> reports, String... parts) {
        for (String report : reports) {
            boolean all = true;
            for (String part : parts) {
                // A report matches only if it contains every part; with no parts the first report
                // matches.
                all &= report.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onlineClicksGameDataAndAdEventsReachAppsFlyerAndFirebase() {
        run = GameRun.startToMenu();
        PlayTest.continueWith(run, 1, 0, PlayTest.FEW);
        run.tapStar(0, 5);
        run.play(4);
        for (String event : new String[]{"app_start", "home_start", "gameclear_pv", "banner_ad_pv",
                "banner_ad_pv_success", "pause_ad_load", "pause_ad_load_success"}) {
            assertTrue(event, reported(event));
        }
        List<String> clear = reports("game_clear");
        // Two reports, one per tag, each carrying the level, target and remaining diamonds.
        assertEquals(2, clear.size());
        for (String report : clear) {
            assertTrue(report, report.contains("level=1") && report.contains("target=1000") && report.contains("diamond_remain=100"));
        }
        for (String to : new String[]{"AppsFlyer: ", "FirebaseAnalytics: "}) {
            // Each tag gets both the load and the success event for the pause interstitial.
            assertTrue(to, has(reports("ad"), to, "ad_id=InterstitialAd_pause", "ad_event=ad_load"));
            assertTrue(to, has(reports("ad"), to, "ad_id=InterstitialAd_pause", "ad_event=ad_success"));
        }
    }

    @Test
    public void offlineWhatAdEventSenderPostsIsDroppedWhileTheDirectReportsStillGo() {
        // The network is turned off before the start, so the game runs offline from its first
        // frame.
        GameRun.online(false);
        run = GameRun.startToMenu();
        run.tap(240, 232);
        run.play(1);
        for (String event : new String[]{"banner_ad_pv", "pause_ad_load"}) {
            assertEquals(event, 0, reports(event).size());
        }
        for (String event : new String[]{"app_start", "home_start", "game_start"}) {
            assertTrue(event, reported(event));
        }
        for (String to : new String[]{"AppsFlyer: ", "FirebaseAnalytics: "}) {
            // The pause interstitial's failure is still reported to both tags.
            assertTrue(to, has(reports("ad"), to, "ad_id=InterstitialAd_pause", "ad_event=ad_failed"));
        }
    }
}
