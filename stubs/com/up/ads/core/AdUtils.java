// Stand-in for UpAds' core utilities (com.up.ads.core): whether the SDK is ready to show ads.
package com.up.ads.core;

import com.up.ads.UPAdsSdk;

/** Ads can be shown once the SDK (UPAdsSdk) has been initialised. */
public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isSdkReady() {
        return UPAdsSdk.isInitialized();
    }
}
