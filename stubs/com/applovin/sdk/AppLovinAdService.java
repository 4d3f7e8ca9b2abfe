// Stand-in for AppLovin's ad service: a plain simulated ad network, no real ads.
package com.applovin.sdk;

/** Each request is one new simulated ad, carrying the zone it was asked for. */
public final class AppLovinAdService {

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /** Interstitial is the only size, and its ads come from the default zone. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        SimulatedAppLovinAd.load(sdk, null, listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        SimulatedAppLovinAd.load(sdk, zoneId, listener);
    }
}
