/*
 * Tests the receivers behind two alarms. The daily alarm is broadcast to AlarmReceiver, which
 * posts a reminder and logs an analytics event once the game has not been entered for a day. The
 * repeating alarm that AlarmHelper schedules starts KeepAliveService when it fires, and the
 * service then calls the callback registered with AlarmNotify.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.velsavik.unitmob.base.keeplive.service.KeepAliveService;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.data.SPManager;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The alarms' receivers: the 24-hour reminder, and the keep-alive alarm handed on to AlarmNotify. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; the L makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    private void dailyAlarmFires() {
        // Sends the explicit intent with action "alarm1" that the daily alarm delivers. Idling the
        // main looper runs the receiver before the checks.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("alarm1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDayAwayReportsAndPostsTheReminderThatOpensTheGame() {
        // Exactly one day ago, which already counts as a day away.
        SPManager.setLastEnterGameTime(app, System.currentTimeMillis() - DAY);
        dailyAlarmFires();
        // The reminder is posted under id 102.
        Notification reminder = notifications.getNotification(102);
        assertEquals(app.getString(R.string.push_wake24_title),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.push_wake24_content),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
        boolean reported = false;
        // The event is read back from Robolectric's log for the tag FirebaseAnalytics.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            reported |= item.msg.contains("notice_push_times");
        }
        assertTrue("notice_push_times reported", reported);
    }

    @Test
    public void lessThanADayAwayOrNeverPlayedPostsNothing() {
        // The first fire comes with no last-enter time stored; the second comes 60 seconds short
        // of a day. Neither posts anything.
        dailyAlarmFires();
        SPManager.setLastEnterGameTime(app, System.currentTimeMillis() - DAY + 60_000);
        dailyAlarmFires();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void keepAliveAlarmStartsTheServiceWhichHandsItsTypeToAlarmNotify() {
        final int[] notified = {0};
        // Counts the calls to the registered callback.
        AlarmNotify.rigister(() -> notified[0]++);
        // Creating AlarmHelper is what schedules the alarm.
        new AlarmHelper(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // The alarm repeats at AlarmHelper.ALARM_INTERVAL on elapsed time, not wall-clock time.
        assertEquals(AlarmHelper.ALARM_INTERVAL, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        // Feeds the started intent into a real service instance. One start command must trigger
        // exactly one AlarmNotify call.
        Robolectric.buildService(KeepAliveService.class, started).create().startCommand(0, 1);
        assertEquals(1, notified[0]);
    }
}
