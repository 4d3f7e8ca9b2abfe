// Stand-in for AppLovin's ad load listener: a plain simulated ad network, no real ads.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
