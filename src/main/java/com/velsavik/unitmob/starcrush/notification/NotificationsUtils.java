/*
 * Reports whether the user allows this app's notifications by asking AppOpsManager through
 * reflection. On Android 4.4 and later it reads the non-public OP_POST_NOTIFICATION code and calls
 * checkOpNoThrow for this app's uid and package; earlier versions report true, and any reflection
 * error reports false.
 */
package com.velsavik.unitmob.starcrush.notification;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationsUtils{
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 判断是否开启了允许通知
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4

            AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                // The op code and checkOpNoThrow(int, int, String) are looked up by name, so a
                // platform lacking either throws and lands in the catch.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                // OP_POST_NOTIFICATION is a static field, so the argument to get() is ignored.
                int value = (Integer)opPostNotificationValue.get(Integer.class);
                // A mode of 0 is AppOpsManager.MODE_ALLOWED; ignored, errored or default modes all
                // count as disabled.
                return ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }
}
