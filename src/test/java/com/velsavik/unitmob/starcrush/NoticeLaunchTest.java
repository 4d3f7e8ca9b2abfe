/*
 * Launches the game with one string extra and checks, by exact log messages, that the launcher
 * subscribes to the all topic, gets a token and logs each extra as key and value. CommonLog.DEBUG
 * is switched on for the test so these lines are logged, and leave() switches it off again.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.cydedex.cloudsdk.utils.CommonLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** What the launcher sets up for push notices when the game starts. */
@RunWith(RobolectricTestRunner.class)
public class NoticeLaunchTest {

    private GameRun run;

    @After
    public void leave() {
        // The flag is static, so it is reset before finishing to keep debug logging out of later
        // tests.
        CommonLog.DEBUG = false;
        run.finish();
    }

    @Test
    public void launchSubscribesToAllGetsItsTokenAndLogsItsExtras() {
        CommonLog.DEBUG = true;
        Bundle extras = new Bundle();
        extras.putString("notice", "spring");
        run = GameRun.start(extras);
        // A fifth of a second of play before the logs are read.
        run.play(0.2f);
        assertTrue(logged("FirebaseMessaging", "subscribeToTopic all"));
        assertTrue(logged("NoticeManager", "getInstanceId token received"));
        assertTrue(logged("NoticeManager", "Key: notice Value: spring"));
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // An exact match, so each expected message must appear word for word under its tag.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
