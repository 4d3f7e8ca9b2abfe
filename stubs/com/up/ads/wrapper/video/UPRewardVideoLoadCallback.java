// Stand-in for the UpAds SDK's rewarded video load callback: a plain simulated ad network, no real ads.
package com.up.ads.wrapper.video;

public interface UPRewardVideoLoadCallback {
    void onLoadSuccessed();

    void onLoadFailed();
}
