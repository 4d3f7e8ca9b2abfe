/*
 * Caches ad presenters per event key for a single shared manager, with interstitial presenters in
 * one map and rewarded-video presenters in another. addAd, or one of the typed add methods, builds
 * a presenter the first time a key is registered and returns the cached one after that. showAd and
 * isAdLoaded later find the presenter by the same key. Registering an InterPauseAdEvent or a plain
 * RewardAdEvent also keeps that event in pauseEvent or rewardAdEvent. The update*EventType methods
 * can then change what its next close or reward does without registering it again.
 */
package com.velsavik.unitmob.starcrush.ads;

import android.content.Context;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.up.InterstitialUpAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.up.RewardUpAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.up.UpAdPresenter;
import com.up.ads.UPAdsSdk;

import java.util.HashMap;

public class UpAdManager {
    /**
     * Type codes taken by addAd, showAd and isAdLoaded; for any other value addAd returns null and
     * showAd does nothing.
     */
    public static final int TYPE_AD_INTERSTITIAL = 1;
    public static final int TYPE_AD_REWARD = 2;

    /**
     * Keyed by AdEvent.getKey(). The event classes here all return a constant TAG, so a second
     * event object of the same class gets the first one's presenter, which is still bound to the
     * first event.
     */
    public HashMap<String, InterstitialUpAdPresenter> interstitialMap = new HashMap(2);
    public HashMap<String, RewardUpAdPresenter> rewardMap = new HashMap(1);
    public AdAdapter adAdapter = new AdAdapter();
    public RewardAdEvent rewardAdEvent;
    /**
     * Set only when addInterstitialAd first registers an InterPauseAdEvent key; while it is null,
     * updatePauseEventType does nothing.
     */
    public InterPauseAdEvent pauseEvent;
    private AdPresenter adPresenter;

    /**
     * The instance is built when getIntance first touches Holder, and JVM class initialization
     * makes that happen once.
     */
    private static final class Holder {
        public static UpAdManager mIntance = new UpAdManager();
    }

    private UpAdManager() {

    }

    public static UpAdManager getIntance() {
        return Holder.mIntance;
    }

    public static void initAds(Context context) {
        UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
        UPAdsSdk.setDebuggable(true);
    }

    /**
     * Example: type 2 routes to addRewardAd, while an unknown type returns null, so callers must
     * check before using the result.
     */
    public UpAdPresenter addAd(Context context, int type, AdEvent adEvent) {
        switch (type) {
            case TYPE_AD_INTERSTITIAL: {
                return addInterstitialAd(context, adEvent);
            }
            case TYPE_AD_REWARD: {
                return addRewardAd(context, adEvent);
            }
            default:
                return null;
        }
    }

    /**
     * RewardAdEvent.setType also clears its reward flag, so calling this before each show chooses
     * both the reward and the close fallback.
     */
    public void updateRewardEventType(@RewardAdEvent.RewardType int type) {
        if (rewardAdEvent != null) {
            rewardAdEvent.setType(type);
        }
    }

    public void updatePauseEventType(@InterPauseAdEvent.PauseType int type) {
        if (pauseEvent != null) {
            pauseEvent.setType(type);
        }

    }

    /**
     * Only interstitial presenters are dropped; reward presenters, rewardAdEvent and pauseEvent
     * stay in place.
     */
    public void clearAd() {
        interstitialMap.clear();
        destoryFBAd();
    }

    public InterstitialUpAdPresenter addInterstitialAd(Context context, AdEvent adEvent) {
        // On a repeated key the new adEvent is ignored, pauseEvent included, and the cached
        // presenter is returned.
        if (!interstitialMap.containsKey(adEvent.getKey())) {
            InterstitialUpAdPresenter interstitialUpAdPresenter = new InterstitialUpAdPresenter(context, adEvent);
            if (adEvent instanceof InterPauseAdEvent) {
                pauseEvent = (InterPauseAdEvent) adEvent;
            }
            interstitialMap.put(adEvent.getKey(), interstitialUpAdPresenter);
        }
        return interstitialMap.get(adEvent.getKey());
    }

    public UpAdPresenter addRewardAd(Context context, AdEvent adEvent) {
        CommonLog.d("addRewardAd====1:"+adEvent.getClass().getSimpleName());
        if (!rewardMap.containsKey(adEvent.getKey())) {
            CommonLog.d("addRewardAd====2:"+adEvent.getClass().getSimpleName());
            RewardUpAdPresenter upAdPresenter = new RewardUpAdPresenter(context, adEvent);
            // only the plain RewardAdEvent (not a subclass) becomes the shared reward event
            if (adEvent instanceof RewardAdEvent && adEvent.getClass().getSimpleName().equals(RewardAdEvent.class.getSimpleName())) {
                CommonLog.d("addRewardAd====3:"+adEvent.getClass().getSimpleName());
                rewardAdEvent = (RewardAdEvent) adEvent;
            }
            rewardMap.put(adEvent.getKey(), upAdPresenter);
        }
        // This lookup only feeds the log line, which shows the event held by the cached presenter;
        // that can be an earlier object than adEvent.
        UpAdPresenter presenter=rewardMap.get(adEvent.getKey());
        CommonLog.d("addRewardAd====4:"+presenter.getAdEvent().getClass().getSimpleName());
        return rewardMap.get(adEvent.getKey());
    }
    public UpAdPresenter getRewardPresenter(String adKey){
        return rewardMap.get(adKey);
    }

    public void showAd(int type, String adKey) {
        CommonLog.d("showAd====1:"+adKey);
        switch (type) {
            case TYPE_AD_INTERSTITIAL: {
                // An unregistered key returns quietly, so a show requested before registration has
                // no effect.
                if (interstitialMap == null || interstitialMap.get(adKey) == null) {
                    return;
                }
                interstitialMap.get(adKey).showAd();
            }
            break;
            case TYPE_AD_REWARD: {
                if (!rewardMap.containsKey(adKey)) {
                    return;
                }
                CommonLog.d("showAd====2====key:"+rewardMap.get(adKey).getAdEvent().getKey());
                rewardMap.get(adKey).showAd();
            }
            break;
        }
    }

    public boolean isAdLoaded(int type, String adKey) {
        switch (type) {
            // A registered interstitial answers with its own load state. Type 2 breaks out to the
            // reward-map check below, and any other type gives false.
            case TYPE_AD_INTERSTITIAL: {
                if (interstitialMap.get(adKey) != null) {
                    return interstitialMap.get(adKey).isAdLoaded();
                }
            }
            break;
            case TYPE_AD_REWARD:
                break;
            default:
                return false;
        }
        // An unregistered reward key gives false instead of calling a method on a null presenter.
        if (!rewardMap.containsKey(adKey)) {
            return false;
        }
        return rewardMap.get(adKey).isAdLoaded();
    }

    public void destoryFBAd() {
        if (adPresenter != null) {
            adPresenter.destoryAd();
        }


    }
}
