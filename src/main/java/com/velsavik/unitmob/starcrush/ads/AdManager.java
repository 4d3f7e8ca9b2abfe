/*
 * Keeps one AdMob presenter per event key for interstitial and rewarded ads, and serves as the
 * lookup used to load, query and show them. addAd routes by type to addInterstitialAd or
 * addRewardAd, which build a presenter only the first time a key is seen and otherwise return the
 * stored one. showAd and isAdLoaded look the key up in the matching map and do nothing, or report
 * false, when it is absent. Registering a pause interstitial or a plain RewardAdEvent also
 * remembers that event, so its type can later be set through updatePauseEventType or
 * updateRewardEventType. A single instance is created lazily through the holder class.
 */
package com.velsavik.unitmob.starcrush.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.admob.AdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.admob.InterstitialAdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.admob.RewardAdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;

import java.util.HashMap;

/**
 * Central management of interstitial and rewarded video ads.
 */
public class AdManager {

    /**
     * Holder idiom: the JVM initializes this nested class on the first getIntance call, and class
     * initialization runs once under the JVM's own lock.
     */
    private static final class Holder {
        public static AdManager mIntance = new AdManager();
    }

    /** Singleton instance */
    public static AdManager getIntance() {
        return Holder.mIntance;
    }

    private AdManager() {
    }

    public static final int TYPE_AD_INTERSTITIAL = 1;
    public static final int TYPE_AD_REWARD = 2;

    public AdAdapter adAdapter = new AdAdapter();
    public HashMap<String, InterstitialAdmobAdPresenter> interstitialMap = new HashMap<>(2);
    public HashMap<String, RewardAdmobAdPresenter> rewardMap = new HashMap<>(1);
    public RewardAdEvent rewardAdEvent;
    private AdPresenter adPresenter;
    public InterPauseAdEvent pauseEvent;

    /**
     * Starts the Google Mobile Ads SDK with the configured AdMob app ID.
     */
    public static void initAds(Context context) {
        MobileAds.initialize(context, AdConstant.APP_ID_ADMOB);
    }

    /**
     * Any type other than the two constants returns null, so callers that chain a call on the
     * result need a valid type.
     */
    public AdmobAdPresenter addAd(Context context, int type, AdEvent adEvent) {
        switch (type) {
            case TYPE_AD_INTERSTITIAL:
                return addInterstitialAd(context, adEvent);
            case TYPE_AD_REWARD:
                return addRewardAd(context, adEvent);
        }
        return null;
    }

    /**
     * rewardAdEvent is assigned only in addRewardAd, so this needs a plain RewardAdEvent
     * registered first; the type is written into that one shared event.
     */
    public void updateRewardEventType(@RewardAdEvent.RewardType int rewardType) {
        rewardAdEvent.setType(rewardType);
    }

    public void updatePauseEventType(@InterPauseAdEvent.PauseType int pauseType) {
        if (pauseEvent != null) {
            pauseEvent.setType(pauseType);
        }
    }

    /**
     * Only interstitial presenters are dropped; reward presenters and the remembered pause and
     * reward events remain, and later interstitial registrations build fresh presenters for the
     * same keys.
     */
    public void clearAd() {
        interstitialMap.clear();
        destoryFBAd();
    }

    /**
     * A duplicate key returns the existing presenter and ignores the new event. Example: a second
     * InterPauseAdEvent with the same key neither builds a presenter nor replaces pauseEvent.
     */
    public AdmobAdPresenter addInterstitialAd(Context context, AdEvent adEvent) {
        if (!interstitialMap.containsKey(adEvent.getKey())) {
            InterstitialAdmobAdPresenter presenter = new InterstitialAdmobAdPresenter(context, adEvent);
            if (adEvent instanceof InterPauseAdEvent) {
                pauseEvent = (InterPauseAdEvent) adEvent;
            }
            interstitialMap.put(adEvent.getKey(), presenter);
        }
        return interstitialMap.get(adEvent.getKey());
    }

    public AdmobAdPresenter addRewardAd(Context context, AdEvent adEvent) {
        CommonLog.d("addRewardAd====1:" + adEvent.getClass().getSimpleName());
        if (!rewardMap.containsKey(adEvent.getKey())) {
            CommonLog.d("addRewardAd====2:" + adEvent.getClass().getSimpleName());
            RewardAdmobAdPresenter presenter = new RewardAdmobAdPresenter(context, adEvent);
            // The simple-name match limits this to the RewardAdEvent class itself; a subclass
            // still gets a presenter but does not become the event whose type
            // updateRewardEventType sets.
            if (adEvent instanceof RewardAdEvent
                    && adEvent.getClass().getSimpleName().equals(RewardAdEvent.class.getSimpleName())) {
                CommonLog.d("addRewardAd====3:" + adEvent.getClass().getSimpleName());
                rewardAdEvent = (RewardAdEvent) adEvent;
            }
            rewardMap.put(adEvent.getKey(), presenter);
        }
        AdmobAdPresenter presenter = rewardMap.get(adEvent.getKey());
        CommonLog.d("addRewardAd====4:" + presenter.getAdEvent().getClass().getSimpleName());
        return presenter;
    }

    public AdmobAdPresenter getRewardPresenter(String key) {
        return rewardMap.get(key);
    }

    /**
     * A missing key is ignored without error for both types, and an unknown type does nothing.
     */
    public void showAd(int type, String key) {
        CommonLog.d("showAd====1:" + key);
        switch (type) {
            case TYPE_AD_INTERSTITIAL:
                if (interstitialMap == null || interstitialMap.get(key) == null) {
                    return;
                }
                interstitialMap.get(key).showAd();
                break;
            case TYPE_AD_REWARD:
                if (!rewardMap.containsKey(key)) {
                    return;
                }
                CommonLog.d("showAd====2====key:" + rewardMap.get(key).getAdEvent().getKey());
                rewardMap.get(key).showAd();
                break;
            default:

                break;
        }
    }

    public boolean isAdLoaded(int type, String key) {
        switch (type) {
            case TYPE_AD_INTERSTITIAL:
                if (interstitialMap.get(key) != null) {
                    return interstitialMap.get(key).isAdLoaded();
                }
                return false;
            case TYPE_AD_REWARD:
                if (!rewardMap.containsKey(key)) {
                    return false;
                }
                return rewardMap.get(key).isAdLoaded();
            default:
                return false;
        }
    }

    /**
     * Facebook Interstitial
     */

    public boolean isFBInterAdLoaded() {
        return adPresenter.isAdLoaded();
    }

    public void showFBInterAd() {
        adPresenter.showAd();
    }

    public void loadFBInterAd(Context context, final boolean refreshLast) {
    }

    public void destoryFBAd() {
        if (adPresenter != null) {
            adPresenter.destoryAd();
        }
    }
}
