/*
 * Runs the keep-alive services under Robolectric and checks what they leave in the shadowed system
 * services. The first test creates KeepAliveService and reads the alarms it set from the shadow
 * AlarmManager. It then checks the receivers it registered, starts and destroys it, and follows
 * the broadcast that destruction sends. The second test creates JobSchedulerService, reads its
 * pending job from JobScheduler, then calls onStartJob directly. Both turn CommonLog debugging on
 * so logged() can find the service's messages in ShadowLog, and quiet() turns it off after each
 * test.
 */
package com.velsavik.unitmob.base.keeplive.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.keeplive.receiver.AlarmReceiver;
import com.velsavik.unitmob.base.keeplive.receiver.ReminderReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The keep-alive services as Android starts, runs and destroys them (at SDK 35, where launch starts nothing). */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void quiet() {
        CommonLog.DEBUG = false;
    }

    @Test
    public void serviceSetsItsAlarmsRegistersItsReceiverAndAsksForARestartWhenDestroyed() {
        CommonLog.DEBUG = true;
        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class).create();
        List<String> daily = new ArrayList<>();
        // An alarm whose saved intent has no component is the reminder broadcast, addressed by
        // action only; every other alarm must target AlarmReceiver and repeat once a day.
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (fired.getComponent() == null) {
                assertEquals(ReminderReceiver.ACTION, fired.getAction());
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
                continue;
            }
            assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            // The first trigger is at most one day ahead, so each alarm is set at the next
            // occurrence of its hour, never a past one.
            assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);
            // Recorded as action@hour, such as alarm2@12, so one list comparison checks all four
            // daily alarms and their hours together.
            daily.add(fired.getAction() + "@" + at.get(Calendar.HOUR_OF_DAY));
        }
        // Sorted into natural order so the check does not depend on the order in which the shadow
        // returns alarms.
        daily.sort(null);
        assertEquals(Arrays.asList("alarm1@8", "alarm2@12", "alarm3@18", "alarm4@22"), daily);
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Only a ReminderReceiver whose filter has SCREEN_ON counts; other registered
            // receivers leave the flag unchanged.
            registered |= wrapper.broadcastReceiver instanceof ReminderReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON);
        }
        assertTrue("ReminderReceiver registered", registered);

        service.startCommand(0, 1);
        assertNull("JobSchedulerService is started below SDK 26 only", shadowOf(app).getNextStartedService());

        service.destroy();
        // Idling the main looper delivers the broadcast sent on destroy, so the receiver's log
        // lines exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) relies on the reminder being the first broadcast sent in this test.
        assertEquals(ReminderReceiver.ACTION, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(logged("ReminderReceiver:onReceive======" + ReminderReceiver.ACTION));
        assertTrue(logged("launch"));
        assertNull("launch starts the service below SDK 26 only", shadowOf(app).getNextStartedService());
    }

    @Test
    public void jobServiceSchedulesItsPeriodicJobAndEachRunLaunchesKeepAlive() {
        CommonLog.DEBUG = true;
        JobSchedulerService jobs = Robolectric.buildService(JobSchedulerService.class).create().get();
        List<JobInfo> pending = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, pending.size());
        assertTrue(pending.get(0).isPeriodic());
        assertTrue(pending.get(0).isPersisted());
        assertEquals(JobSchedulerService.class.getName(), pending.get(0).getService().getClassName());

        // onStartJob gets null parameters here; false means the job reports no work still running.
        assertFalse(jobs.onStartJob(null));
        assertTrue(logged("launch"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(KeepAliveService.TAG)) {
            // Matches the end of the message after the '*', so whatever precedes it in the logged
            // text does not matter.
            if (item.msg.endsWith("*" + message)) {
                return true;
            }
        }
        return false;
    }
}
