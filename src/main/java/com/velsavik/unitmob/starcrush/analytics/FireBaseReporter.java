/*
 * Forwards events to Firebase Analytics through one static FirebaseAnalytics instance, which
 * initFirebase creates and tags with the device's Android id as user id. Each sendEvent overload
 * turns its parameters into a Bundle and calls logEvent, and until initFirebase has run the
 * instance is null and every overload drops the event.
 */
package com.velsavik.unitmob.starcrush.analytics;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydedex.cloudsdk.utils.CommonLog;

import java.util.Map;

public class FireBaseReporter {
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void initFirebase(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserId(getAndroidId(context));
    }

    private static String getAndroidId(Context cxt) {
        String androidId = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null, in which case an empty string goes to setUserId
        // instead.
        return androidId == null ? "" : androidId;
    }

    public static void sendEvent(String event, Map<String, Object> params) {
        CommonLog.w(event + " params = " + params);
        if (mFirebaseAnalytics != null) {
            Bundle firebaseParams = new Bundle();
            if (params != null) {
                for (String key : params.keySet()) {
                    Object val = params.get(key);
                    // Long and Integer values both become long entries, e.g. a "level" of 3
                    // becomes putLong("level", 3); any other value, such as a String ad id, is
                    // stored through its toString().
                    if (val instanceof Long) {
                        firebaseParams.putLong(key, (Long) val);
                    } else if (val instanceof Integer) {
                        firebaseParams.putLong(key, ((Integer) val).intValue());
                    } else {
                        firebaseParams.putString(key, params.get(key).toString());
                    }
                }
            }
            mFirebaseAnalytics.logEvent(event, firebaseParams);
        }
    }

    /**
     * 上报一个事件，key-value的形式上报
     *
     * @param eventId 事件的id
     */
    public static void sendEvent(String eventId, String key, final Integer value) {
        if (eventId == null) {
            return;
        }
        if (mFirebaseAnalytics != null) {
            Bundle firebaseParams = new Bundle();
            // The value is unboxed into putInt, so it is stored as an int, unlike the long entries
            // written by the map overload.
            firebaseParams.putInt(key, value);
            mFirebaseAnalytics.logEvent(eventId, firebaseParams);
        }
    }

    public static void sendEvent(String eventId) {
        CommonLog.w("eventId=" + eventId);
        if (mFirebaseAnalytics != null) {
            Bundle firebaseParams = new Bundle();
            // An event with no parameters still passes an empty Bundle.
            mFirebaseAnalytics.logEvent(eventId, firebaseParams);
        }
    }
}
