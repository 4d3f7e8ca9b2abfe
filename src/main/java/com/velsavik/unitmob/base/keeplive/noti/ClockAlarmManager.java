/*
 * Schedules and cancels a one-shot RTC_WAKEUP alarm that broadcasts ReminderReceiver.ACTION
 * carrying an alarm id. The public setAlarm builds a broadcast PendingIntent from the reminder's
 * id and hands it to the private overload. That overload first cancels any matching alarm, then
 * uses the most exact scheduling call the running SDK offers. cancelAlarm rebuilds the same
 * PendingIntent from an id, so the system can match it and drop the alarm.
 */
package com.velsavik.unitmob.base.keeplive.noti;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.velsavik.unitmob.base.keeplive.receiver.ReminderReceiver;

import java.util.Calendar;

public class ClockAlarmManager {
    private final AlarmManager mAlarmManger;
    private Context mContext;

    private static final String TAG = "ReminderTest";

    public ClockAlarmManager(Context context) {


        mAlarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only the application context is stored, so this object does not hold on to the Service
        // or Activity that created it.
        mContext = context.getApplicationContext();
    }

    public void setAlarm(ReminderData r) {
        // The trigger time is the current moment, so the alarm is due at once.
        setAlarm(Calendar.getInstance().getTimeInMillis(),
                getAlarmPendingIntent(r.id));
    }


    public void cancelAlarm(long clock) {
        Log.e("ClockAlarmService", "set alarm 11111: cancelAlarm");
        mAlarmManger.cancel(getAlarmPendingIntent(clock));
    }


    private PendingIntent getAlarmPendingIntent(long clockId) {
        Intent intent = new Intent();
        intent.setAction(ReminderReceiver.ACTION);
        intent.putExtra(ReminderReceiver.EXTRA_ALARM_ID, clockId);
        // Intent matching ignores extras, so the int request code is what tells alarms apart. Ids
        // 1 and 2 get separate alarms, but ids that differ only above the low 32 bits collapse
        // into one; FLAG_UPDATE_CURRENT then swaps in the newer extra.
        return PendingIntent.getBroadcast(mContext, (int) clockId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private void setAlarm(long initialOccurrence, PendingIntent scheduleOperation) {

        // Cancelling first leaves at most one pending alarm per PendingIntent.
        mAlarmManger.cancel(scheduleOperation);
        if (Build.VERSION.SDK_INT >= 23) {
            //在Doze模式下会在规定的时间唤醒设备并执行 PendingIntent。
            mAlarmManger.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    initialOccurrence, scheduleOperation);
        } else if (Build.VERSION.SDK_INT >= 21) {
            //这个方法是一个更准确的闹钟实现方法
            mAlarmManger.setExact(AlarmManager.RTC_WAKEUP,
                    initialOccurrence, scheduleOperation);
        } else {
            mAlarmManger.set(AlarmManager.RTC_WAKEUP,
                    initialOccurrence, scheduleOperation);
        }
    }
}
