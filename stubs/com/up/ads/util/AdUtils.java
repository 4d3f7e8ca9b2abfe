// Stand-in for UpAds' ad utilities (com.up.ads.util): whether ads may be shown now.
package com.up.ads.util;

import com.up.ads.UPAdsSdk;

/** Ads can be shown once the SDK (UPAdsSdk) has been initialised. */
public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isAvailable() {
        return UPAdsSdk.isInitialized();
    }
}
