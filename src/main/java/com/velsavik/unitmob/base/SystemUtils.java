package com.velsavik.unitmob.base;

import android.os.Build;

import java.util.Locale;

/**
 * Device facts read from the default locale and android.os.Build.
 */
public class SystemUtils {

    /**
     * Language code of the default locale, for example "en". Android keeps the old code "in" for
     * Indonesian, which is what GameAssets and isIndonesia compare against.
     */
    public static String getCurrentSysLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Language and country of the default locale, for example "en_US".
     */
    public static String getCurrentLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Model name of the device, for example "Pixel 3".
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Android release of the device, for example "9".
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isIndonesia() {
        return "in".equals(getCurrentSysLanguage());
    }

    public static boolean isVietnam() {
        return "vi".equals(getCurrentSysLanguage());
    }

    private SystemUtils() {
    }
}
