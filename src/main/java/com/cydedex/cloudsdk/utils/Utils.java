/*
 * Static Android helpers for resource strings with up to two format arguments, short toasts, the
 * device's Android ID, installed-package checks, mm:ss formatting, image-URL detection and the
 * app's own version code. The methods share no state and don't depend on each other, except that
 * the fixed-package check delegates to checkApkExist.
 */
package com.cydedex.cloudsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

public class Utils {
    public static String getResString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getResString(Context context, int resId, String formatArg1) {
        return context.getResources().getString(resId, formatArg1);
    }

    public static String getResString(Context context, int resId, String formatArg1, String formatArg2) {
        return context.getResources().getString(resId, formatArg1, formatArg2);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can yield null, so callers always get a non-null string,
        // possibly empty.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if(TextUtils.isEmpty(packageName)) {
            return false;
        }
        try{
             // The lookup throws NameNotFoundException for a package that isn't installed, so
             // reaching the next line means it is present. Either caught failure ends in false.
             context.getPackageManager().getPackageGids(packageName);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        } catch (Exception e) {
            return false;
        }
        return false;

    }
    public static boolean isFBAppInstall(Context context) {
        // Only this one fixed package name is checked, through the same empty-name and exception
        // rules.
        return checkApkExist(context,"com.facebook.katana");
    }

    // Formats seconds as mm:ss; returns an empty string for zero
    public static String formatTime(int second) {
        int s = second % 60;
        // Minutes are not capped at 59, so 6000 seconds gives "100:00", while 125 gives m=2, s=5
        // and "02:05".
        int m = second / 60;
        String strMin = "";
        if (m < 10) {
            strMin += "0";
        }
        strMin += m;
        strMin += ":";
        if (s < 10) {
            strMin += "0";
        }
        strMin += s;
        // This check runs after the string is built, so 0 seconds first becomes "00:00" and is
        // then discarded.
        if (m == 0 && s == 0) {
            strMin = "";
        }
        return strMin;
    }

    /**
     * True for an http(s) address whose path ends in a common image extension, ignoring case, for
     * example "https://host/icon.png". Null or empty text is false.
     */
    public static boolean isImageUrlPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp");
    }

    // 获取当前应用程序的版本号
    public static int getAPPVersionCode(Context ctx) {
        int version = 0;
        String name="";
        PackageInfo info;
        PackageManager manager = ctx.getPackageManager();
        try {
            // The app looks up its own package, passing 0 so no extra PackageInfo data is
            // requested.
            info = manager.getPackageInfo(ctx.getPackageName(), 0);
            // versionName is only used in the log line below; only versionCode is returned.
            name = info.versionName;
            version = info.versionCode;
            CommonLog.i("wtest", version + " name =  " + name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup threw, this is still 0, which callers cannot tell apart from a real code
        // of 0.
        return version;
    }
}
