// Stand-in for AppLovin's privacy settings: a plain simulated ad network, no real ads.
package com.applovin.sdk;

import android.content.Context;

/** Keeps the consent given; the simulated network serves the same ads either way. */
public final class AppLovinPrivacySettings {

    private static volatile boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
