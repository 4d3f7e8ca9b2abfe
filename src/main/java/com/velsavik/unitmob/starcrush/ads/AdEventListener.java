package com.velsavik.unitmob.starcrush.ads;

/**
 * 广告回调监听
 */
public interface AdEventListener {
    /**
     * The ad was loaded successfully.
     */
    void onAdLoaded();

    /**
     * The ad failed to load.
     *
     * @param errorCode error code of the failure
     */
    void onAdFailedToLoad(int errorCode);

    /**
     * Called when the ad is closed.
     */
    void onAdClosed();

    /**
     * Called when the ad is opened.
     */
    void onAdOpened();

    /**
     * Called when the user leaves the application.
     */
    void onAdLeftApplication();

    /**
     * Called when the user clicks the ad.
     */
    void onAdClicked();

    /**
     * Called when the ad is shown.
     */
    void onAdImpression();

    /**
     * Rewarded-video callbacks. The interface has no default methods, so every implementer must
     * provide these even for banner or interstitial ads.
     */
    void onRewarded();

    void onAdFinished();
}
