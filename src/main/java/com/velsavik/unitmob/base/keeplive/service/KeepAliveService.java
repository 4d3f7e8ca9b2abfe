/*
 * Background service that re-arms the app's alarms and jobs. onCreate sets an immediate
 * ReminderReceiver alarm, registers ReminderReceiver, and sets four daily AlarmReceiver alarms at
 * 8, 12, 18 and 22 o'clock. Each start command passes the intent to ServiceIntentFilter, starts
 * JobSchedulerService on API 21 and up, and returns START_STICKY. onDestroy broadcasts the custom
 * action before it unregisters the receiver.
 */
package com.velsavik.unitmob.base.keeplive.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.keeplive.noti.ClockAlarmManager;
import com.velsavik.unitmob.base.keeplive.noti.ReminderData;
import com.velsavik.unitmob.base.keeplive.receiver.AlarmReceiver;
import com.velsavik.unitmob.base.keeplive.receiver.ReminderReceiver;
import com.velsavik.unitmob.base.keeplive.receiver.ServiceIntentFilter;

import java.util.Calendar;

public class KeepAliveService extends Service {

    private static final int NOTIFICATION_ID = 1220;
    public static final String TAG = "KeepAlive";

    /**
     * 启动服务，启动失败时取消所有Job
     *
     * @param context
     */
    public static void launch(Context context) {

        CommonLog.d(TAG, "**********************launch");
        try {
            Intent intent = new Intent(context, KeepAliveService.class);
            // Below API 26 the service is started directly; on 26 and up launch starts nothing. If
            // startService throws, the catch cancels this app's scheduled jobs, so
            // JobSchedulerService stops calling back.
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent);
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 21) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    // cancelAll removes every job this app scheduled, not just the one from
                    // JobSchedulerService.
                    jobScheduler.cancelAll();
                }
            }
        }
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 停止服务
     *
     * @param context
     */
    public static void stop(Context context) {
        try {
            Intent intent = new Intent(context, KeepAliveService.class);
            context.stopService(intent);
        } catch (Exception e) {
            //Ignore
        }
    }

    private ReminderData reminderData;
    private BroadcastReceiver reminderReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonLog.d(TAG, "**********************onCreate");
        setForeground();
        // A new ReminderData has id 0, so the immediate alarm uses request code 0 and alarm_id 0.
        reminderData = new ReminderData();
        mAlarmManager = new ClockAlarmManager(this);

        //添加闹铃
        mAlarmManager.setAlarm(reminderData);
        // The returned receiver is kept so onDestroy can unregister it.
        reminderReceiver = ReminderReceiver.register(this);
        refreshAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonLog.d(TAG, "**********************onStartCommand");
        // Alarm-type intents from AlarmHelper reach the AlarmNotify receivers on every start, not
        // only the first.
        ServiceIntentFilter.filterItent(this, intent);
        setForeground();
        startService();
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // delivers a null intent, which filterItent ignores.
        return START_STICKY;
    }


    private void sendAlarmEveryday(Context context, int hour, String action) {
        CommonLog.d(TAG, "**********************sendAlarmEveryday:" + action);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // Example: at 14:30 the 12:00 slot has passed and moves to tomorrow, while 18:00 stays
        // today. Milliseconds are not cleared, so the trigger keeps the current millisecond part.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        //初始化自定义广播
        Intent intentAlarm = new Intent(KeepAliveService.this, AlarmReceiver.class);
        // Intent matching compares actions, so the four slots stay separate alarms although all
        // use request code 0, and cancel removes only the same slot's earlier alarm.
        intentAlarm.setAction(action);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // The repeat below uses RTC, which does not wake the device; a slot that passes while the
        // device sleeps is delivered at the next wake.
        am.cancel(sender);
        // 每天定时
        am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    private void refreshAlarm() {
        CommonLog.d(TAG, "**********************refreshAlarm");
        sendAlarmEveryday(this, 8, "alarm1");
        sendAlarmEveryday(this, 12, "alarm2");
        sendAlarmEveryday(this, 18, "alarm3");
        sendAlarmEveryday(this, 22, "alarm4");
    }

    /**
     * 设置前台Service，以通知栏的方式显示
     */
    protected void setForeground() {
        // Only on API 17 and below does the service enter the foreground, using an empty
        // Notification.
        if (Build.VERSION.SDK_INT <= 17) {
            CommonLog.d(TAG, "**********************setForeground:<=17");
            startForeground(NOTIFICATION_ID, new Notification());
        }
    }

    /**
     * 根据不同的版本启动不同的保活方式
     */
    protected void startService() {
        // createJobService itself does nothing on API 26 and up, so in practice this path only
        // runs on API 21 to 25.
        if (Build.VERSION.SDK_INT >= 21) {
            CommonLog.d(TAG, "**********************startService:JobSchedulerService");
            JobServiceManager.getInstance().createJobService(JobSchedulerService.class, getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        CommonLog.d(TAG, "**********************onDestroy");
        // Sends the custom action with alarm_id 1, which ReminderReceiver answers by calling
        // KeepAliveService.launch; this runs before the receiver is unregistered.
        restart();
        unregisterReceiver(reminderReceiver);
        super.onDestroy();
    }

    private void restart() {
        Intent intent = new Intent();
        intent.setAction(ReminderReceiver.ACTION);
        intent.putExtra(ReminderReceiver.EXTRA_ALARM_ID, 1);
        this.sendBroadcast(intent);
    }


    /**
     * Nested service that adds nothing beyond the Service defaults and returns null from onBind.
     */
    public static class InnerService extends Service {

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }
    }

    /**
     * Assigned in onCreate before the first alarm is set.
     */
    private ClockAlarmManager mAlarmManager;
}
