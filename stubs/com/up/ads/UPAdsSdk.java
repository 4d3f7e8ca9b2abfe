// Stand-in for the UpAds SDK's entry point: a plain simulated ad network, no real ads.
package com.up.ads;

import android.content.Context;

/** The simulated ads need no SDK state beyond whether init has run. */
public final class UPAdsSdk {

    private static boolean initialized;

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneForeign
    }

    private UPAdsSdk() {
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        initialized = true;
    }

    /** Whether init has run; UpAds' utilities (AdUtils) answer from it. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDebuggable(boolean debuggable) {
    }
}
