// Stand-in for AppLovin's rewarded interstitial: a plain simulated ad network, no real ads.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.SimulatedAppLovinAd;

/** Holds the ad of its last preload, for its zone (null: the default zone). */
public final class AppLovinIncentivizedInterstitial {

    private final AppLovinSdk sdk;
    private final String zoneId;
    private volatile SimulatedAppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.sdk = sdk;
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(null, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        ad = SimulatedAppLovinAd.load(sdk, zoneId, listener);
    }

    public boolean isAdReadyToDisplay() {
        SimulatedAppLovinAd current = ad;
        return current != null && current.isReady();
    }

    /** Shows the preloaded ad if ready; the simulated network grants no reward of its own. */
    public void show(Context context, String placement, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, final AppLovinAdClickListener clickListener) {
        final SimulatedAppLovinAd current = ad;
        if (current == null) {
            return;
        }
        current.show(
                () -> { if (displayListener != null) displayListener.adDisplayed(current); },
                () -> { if (clickListener != null) clickListener.adClicked(current); },
                () -> { if (displayListener != null) displayListener.adHidden(current); });
    }
}
