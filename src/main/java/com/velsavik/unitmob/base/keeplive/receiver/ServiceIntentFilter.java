/*
 * Reads the integer SERVICE_INTENT_TYPE extra from a service start intent and, for the alarm type,
 * fans out to AlarmNotify's receivers. A null intent, such as the one a sticky restart delivers,
 * and an intent without the extra are ignored.
 */
package com.velsavik.unitmob.base.keeplive.receiver;

import android.content.Context;
import android.content.Intent;

import com.cydedex.cloudsdk.utils.CommonLog;

public class ServiceIntentFilter {


    public static final String SERVICE_INTENT_TYPE = "service_intent_type";

    public static final int SERVICE_INTENT_ALARM_TYPE = 2;


    public static void filterItent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // -1 is the default that marks a missing extra.
        int type = intent.getIntExtra(SERVICE_INTENT_TYPE, -1);

        if (type == -1) {
            return;
        }
        CommonLog.d("SettingsAnaltyticsReciver", "====intent_type==" + type);
        if (type == SERVICE_INTENT_ALARM_TYPE) {
            AlarmNotify.notifyReciver();
        }

    }

}
