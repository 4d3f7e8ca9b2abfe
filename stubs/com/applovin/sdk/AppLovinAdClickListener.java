// Stand-in for AppLovin's ad click listener: a plain simulated ad network, no real ads.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
