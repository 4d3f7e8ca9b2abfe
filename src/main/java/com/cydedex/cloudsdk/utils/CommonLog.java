package com.cydedex.cloudsdk.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Nothing is logged unless DEBUG is true. The forms without a
 * tag log under TAG.
 */
public class CommonLog {

    /**
     * Debug switch. It also shortens the keep-alive alarm interval in AlarmHelper.
     */
    public static boolean DEBUG = false;

    private static final String TAG = "CommonLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // e.getMessage() may be null, and Log rejects a null message.
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    private CommonLog() {
    }
}
