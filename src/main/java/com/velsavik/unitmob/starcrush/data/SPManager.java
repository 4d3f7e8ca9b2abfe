/*
 * Named accessors for two timestamps kept as longs through SPHelper, so callers never repeat the
 * key strings.
 */
package com.velsavik.unitmob.starcrush.data;

import android.content.Context;

public class SPManager {
    /**
     * 24小时唤醒时间 <br>
     */
    public static long getWake24Time(Context context) {
        // Returns 0 when never set, unlike the getter below, which falls back to SPHelper's -1
        // default.
        return SPHelper.getLong(context, "wake24Time", 0L);
    }

    public static void setWake24Time(Context context, long time) {
        SPHelper.putLong(context, "wake24Time", time);
    }


    /* 结束游戏时间 */
    public static long getLastEnterGameTime(Context context) {
        // The stored key differs from the method name, so any other code reading this value must
        // use the same key string.
        return SPHelper.getLong(context, "enterBackGroundTime");
    }

    public static void setLastEnterGameTime(Context context, long time) {
        SPHelper.putLong(context, "enterBackGroundTime", time);
    }


}
