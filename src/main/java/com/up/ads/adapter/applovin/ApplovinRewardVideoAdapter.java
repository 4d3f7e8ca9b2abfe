/*
 * Wraps AppLovin's incentivized interstitial as a reward-video adapter: load builds an SDK
 * instance and an ad object from the inherited affInfo, preloads it, and reports the outcome
 * through the RewardCallback passed to load. Once isReady holds, show displays the ad, and display
 * and click events go to the inherited listener rather than to the callback. load must run before
 * show, since rewardedAd, zoneId and callback are only set there. The three listener fields are
 * created once per instance and shared by every load.
 */
package com.up.ads.adapter.applovin;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.callback.RewardCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.Logger;
import com.up.ads.util.AdUtils;

public class ApplovinRewardVideoAdapter extends BaseRewardAdapter {
    /**
     * Replaced on each load that creates an ad object; null before the first load and again after
     * destroy.
     */
    private AppLovinIncentivizedInterstitial rewardedAd;
    private Context context;
    /**
     * Zone of the last load; an empty value turns off the zone check in adReceived.
     */
    private String zoneId;
    /**
     * Set by load and may still be null, so every use is guarded.
     */
    private RewardCallback callback;

    private ApplovinRewardVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static ApplovinRewardVideoAdapter create(Context context) {
        return new ApplovinRewardVideoAdapter(context);
    }

    @Override
    public void destroy() {
        // Only drops the reference; nothing is called on the AppLovin object itself.
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public Object getAd() {
        return rewardedAd;
    }

    @Override
    public String getType() {
        return AdPlatform.APPLOVIN.getPlatformName();
    }

    @Override
    public boolean isReady() {
        // All three must hold: an ad object exists, AppLovin reports it displayable, and
        // AdUtils.isAvailable() passes; checking null first keeps the other calls from
        // dereferencing a missing ad.
        return rewardedAd != null && rewardedAd.isAdReadyToDisplay() && AdUtils.isAvailable();
    }

    @Override
    public void load(RewardCallback callback) {
        // Without affInfo there is no key, zone or info to use, so the load is abandoned and the
        // callback is neither stored nor told.
        if (affInfo == null) {
            Logger.w("ApplovinRewardVideoAdapter mAffInfo == null");
            return;
        }

        this.callback = callback;

        // Consent is passed to AppLovin before the SDK instance is fetched, so each load uses the
        // current privacy choice.
        boolean isAccepted = AccessPrivacyInfoManager.isPrivacyInfoAccepted(context);
        AppLovinPrivacySettings.setHasUserConsent(isAccepted, context);

        String appKey = affInfo.appKey;
        AppLovinSdkSettings settings = new AppLovinSdkSettings();
        // An empty appKey, such as null or "", falls back to the key AppLovinSdkUtils retrieves
        // from the context; otherwise the configured key is used.
        AppLovinSdk sdk = AppLovinSdk.getInstance(
                TextUtils.isEmpty(appKey) ? AppLovinSdkUtils.retrieveSdkKey(context) : appKey,
                settings,
                context);
        if (sdk != null) {
            zoneId = affInfo.zoneId;
            // An empty zoneId creates the ad for the default zone; otherwise the ad is bound to
            // that zone.
            rewardedAd = TextUtils.isEmpty(zoneId) ?
                    AppLovinIncentivizedInterstitial.create(sdk) : AppLovinIncentivizedInterstitial.create(zoneId, sdk);
            if (rewardedAd != null) {
                // The start is reported to the base class before preload, so it comes before any
                // result from loadListener.
                super.onLoadStart();
                rewardedAd.preload(loadListener);
            }
        } else if (this.callback != null) {
            this.callback.onLoadFailed(affInfo.getInfo(), "ApplovinRewardVideoAdapter failed  with message: sdk is null");
        }
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            Logger.d("Video loaded callback from " + getType());
            // Ads from another zone are ignored: with zoneId "A", an ad reporting zone "B"
            // triggers neither onLoadSuccess nor onLoaded, while with no zoneId every received ad
            // counts.
            if (TextUtils.isEmpty(zoneId) || ad.getZoneId().equals(zoneId)) {
                ApplovinRewardVideoAdapter.super.onLoadSuccess();
                if (callback != null) {
                    callback.onLoaded(affInfo.getInfo());
                }
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Logger.d("Video failed callback from " + getType());
            if (callback != null) {
                callback.onLoadFailed(affInfo.getInfo(), "ApplovinRewardVideoAdapter failed with code: " + errorCode);
            }
        }
    };

    @Override
    public void show() {
        // Calling show when the ad is not ready does nothing and reports nothing, so the caller
        // gets no event at all.
        if (isReady()) {
            // The placement from affInfo is passed along; the two nulls leave out the reward and
            // video-playback listeners.
            rewardedAd.show(context, affInfo.placement, null, null, displayListener, clickListener);
        }
    }

    /**
     * Open and close go to the inherited listener, not to the load callback, and carry no ad data.
     */
    AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
            Logger.d("Video opened callback from " + getType());
            if (listener != null) {
                listener.onOpen();
            }
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Logger.d("Video closed callback from " + getType());
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            Logger.d("Video clicked callback from " + getType());
            if (listener != null) {
                listener.onClick();
            }
        }
    };
}
