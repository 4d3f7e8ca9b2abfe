// Stand-in for AppLovin's ad object: a plain simulated ad network, no real ads.
package com.applovin.sdk;

public interface AppLovinAd {
    /** The zone the ad was asked for; null for the SDK's default zone. */
    String getZoneId();
}
