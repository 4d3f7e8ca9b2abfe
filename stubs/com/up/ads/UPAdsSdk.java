// Stand-in for the UpAds SDK's entry point: a plain simulated ad network, no real ads.
package com.up.ads;

import android.content.Context;

/** Nothing to set up: the simulated ads need no SDK state. */
public final class UPAdsSdk {

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneForeign
    }

    private UPAdsSdk() {
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
    }

    public static void setDebuggable(boolean debuggable) {
    }
}
