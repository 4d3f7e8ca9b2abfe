// Stand-in for UpAds' logger: writes to logcat under the tag "UpAds".
package com.up.ads.tool;

import android.util.Log;

public final class Logger {

    private static final String TAG = "UpAds";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
