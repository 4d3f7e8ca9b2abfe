// Stand-in for the UpAds SDK's rewarded video listener: a plain simulated ad network, no real ads.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdDisplayed();

    void onVideoAdDontReward(String reason);

    void onVideoAdReward();
}
