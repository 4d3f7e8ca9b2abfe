/*
 * Handles the daily alarms set by KeepAliveService and posts a come-back notice once the last game
 * entry is at least a day old.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.data.SPManager;
import com.velsavik.unitmob.starcrush.notification.NoticeManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonLog.i("wtest", "**********************AlarmReceiver onReceive" + Thread.currentThread().getName());
        long nowLong = System.currentTimeMillis();
        long playTime = SPManager.getLastEnterGameTime(context);
        if (playTime <= 0) {// never played: SPHelper reads a missing time as -1
            return;
        }
        // Example: a last play 30 hours ago gives subTime 108000000 ms, which is at least
        // 86400000, so the event is logged and the notice sent; at 23 hours nothing happens. Since
        // four daily alarms reach here, an idle player can get several notices a day.
        long subTime = nowLong - playTime;
        CommonLog.i("wtest", "**********************AlarmReceiver subTime= " + subTime);
        if (subTime >= (24 * 3600 * 1000)) {// 如果一天没玩，发推送
            AdEventSender.postAdEvent("notice_push_times");
            NoticeManager.getIntance().sendNoPlayLongTimeMsg(StarApplication.getApp());
        }
    }
}
