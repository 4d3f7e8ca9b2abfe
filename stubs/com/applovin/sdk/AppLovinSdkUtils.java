// Stand-in for AppLovin's SDK utilities: a plain simulated ad network, no real ads.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    /** The key in the manifest's "applovin.sdk.key" meta-data, or null when there is none. */
    public static String retrieveSdkKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
