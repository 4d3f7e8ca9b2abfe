// Stand-in for the UpAds SDK's interstitial load callback: a plain simulated ad network, no real ads.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialLoadCallback {
    void onLoadFailed(String reason);

    void onLoadSuccessed(String placementId);
}
