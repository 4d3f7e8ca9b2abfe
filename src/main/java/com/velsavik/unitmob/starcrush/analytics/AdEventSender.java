/*
 * Sends a named event as a parameterless click report through AnaltyticsImpl, but only when the
 * application object exists and the device reports a network connection; otherwise the event is
 * dropped.
 */
package com.velsavik.unitmob.starcrush.analytics;

import com.velsavik.unitmob.starcrush.StarApplication;
import com.cydedex.cloudsdk.utils.NetworkUtils;

public class AdEventSender {
    public static void postAdEvent(String event) {
        if (StarApplication.getApp() == null) {
            return;
        }

        if (NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
            AnaltyticsImpl.reportClickAction(StarApplication.getApp(), event);
        }
    }
}
