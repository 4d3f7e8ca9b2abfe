/*
 * Sets up a repeating alarm that starts KeepAliveService with an intent marked
 * SERVICE_INTENT_ALARM_TYPE. ServiceIntentFilter turns that intent into an AlarmNotify call to the
 * registered receivers. Scheduling happens in the constructor, so getIns sets the alarm only the
 * first time it is called in a process.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.keeplive.service.KeepAliveService;

public class AlarmHelper {
    private static AlarmHelper alarmHelper;
    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000. Debug builds use the 30000 ms value
     * below instead.
     */
    public static final long ALARM_INTERVAL = 1000 * 60 * 10;
    public static final long ALARM_INTERVAL_FOR_TEST = 1000 * 30;

    public static synchronized AlarmHelper getIns(Context context) {
        if (alarmHelper == null) {
            alarmHelper = new AlarmHelper(context);
        }
        return alarmHelper;
    }

    public AlarmHelper(Context context) {
        setAlarm(context);
    }

    private void setAlarm(Context context) {
        try {

            Intent intent = new Intent(context, KeepAliveService.class);
            intent.putExtra(ServiceIntentFilter.SERVICE_INTENT_TYPE, ServiceIntentFilter.SERVICE_INTENT_ALARM_TYPE);

            // Request code 0 and flags 0 mean a later call with an equal intent reuses the
            // existing PendingIntent, so setRepeating replaces the earlier alarm instead of adding
            // a second one.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


            long delay = CommonLog.DEBUG ? ALARM_INTERVAL_FOR_TEST : ALARM_INTERVAL;
            // ELAPSED_REALTIME does not wake the device. The first trigger is now, so the service
            // starts right away and then every delay ms while the device is awake.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), delay, pendingIntent);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
