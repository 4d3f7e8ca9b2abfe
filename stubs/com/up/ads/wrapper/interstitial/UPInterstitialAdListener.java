// Stand-in for the UpAds SDK's interstitial listener: a plain simulated ad network, no real ads.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialAdListener {
    void onClicked();

    void onClosed();

    void onDisplayed();
}
