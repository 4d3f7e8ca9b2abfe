// Stand-in for the AppsFlyer tracking client: logs each tracked event and its values to logcat (tag "AppsFlyer").
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private Map<String, Object> additionalData = new HashMap<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Keeps the listener; no attribution data is ever delivered to it. */
    public synchronized void init(String key, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
    }

    public void startTracking(Application application) {
        Log.i(TAG, "startTracking " + application.getPackageName());
    }

    public void setDebugLog(boolean enabled) {
    }

    public void setCustomerUserId(String id) {
        Log.i(TAG, "setCustomerUserId " + id);
    }

    public synchronized void setAdditionalData(HashMap<String, Object> data) {
        additionalData = data == null ? new HashMap<>() : new HashMap<>(data);
        Log.i(TAG, "setAdditionalData " + additionalData);
    }

    /** Logs the event with its values; the additional data set earlier rides along, as with every event. */
    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + (eventValues == null ? "{}" : eventValues)
                + " additionalData=" + additionalData);
    }

    public void trackAppLaunch(Context context, String key) {
        Log.i(TAG, "trackAppLaunch");
    }
}
