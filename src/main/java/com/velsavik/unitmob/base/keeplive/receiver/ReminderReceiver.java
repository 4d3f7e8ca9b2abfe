/*
 * Relaunches KeepAliveService on every broadcast it receives: screen-on, boot-completed, or the
 * custom ACTION that ClockAlarmManager alarms and KeepAliveService.onDestroy send. register
 * installs a shared instance at runtime for those three actions and returns it so the caller can
 * unregister it later.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.keeplive.service.KeepAliveService;

public class ReminderReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.hawk.easyfit.notification.send_notification";
    public static final String EXTRA_ALARM_ID = "alarm_id";
    private static ReminderReceiver mScreenReceiver;

    @Override
    public void onReceive(final Context context, Intent intent) {
        CommonLog.d("KeepAlive", "*********************ReminderReceiver:onReceive======" + intent.getAction());
        KeepAliveService.launch(context);
    }

    public static BroadcastReceiver register(Context context) {
        if (context != null) {
            // One static instance is created on first use and reused by every later register call.
            if (null == mScreenReceiver) {
                mScreenReceiver = new ReminderReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            filter.addAction(ACTION);
            context.registerReceiver(mScreenReceiver, filter);
            return mScreenReceiver;
        }
        // A null context registers nothing and yields null.
        return null;
    }

}
