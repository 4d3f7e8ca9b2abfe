// Stand-in for AppLovin's ad display listener: a plain simulated ad network, no real ads.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
