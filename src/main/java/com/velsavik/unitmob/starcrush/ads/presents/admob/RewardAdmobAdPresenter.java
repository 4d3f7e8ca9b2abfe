/*
 * Runs the rewarded video through the SDK's shared RewardedVideoAd instance, with this presenter
 * as its listener. The isLoading flag turns true when loadAd or reloadAd sends a request. The
 * loaded and failed callbacks set it back to false, and loadAd skips requesting while it is true.
 * Opening a video preloads the next one with reloadAd. Every analytics report casts adEvent to
 * RewardAdEvent and picks the continue or diamond type from its type field.
 */
package com.velsavik.unitmob.starcrush.ads.presents.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;

/**
 * 视频广告
 */
public class RewardAdmobAdPresenter extends AdmobAdPresenter implements RewardedVideoAdListener {

    /**
     * Set by initAd or updateAd; every other method dereferences it, so one of those must run
     * first.
     */
    private RewardedVideoAd ad;

    private boolean isLoading = false;

    public RewardAdmobAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    @Override
    public void initAd(Context context) {
        ad = MobileAds.getRewardedVideoAdInstance(context);
        // Setting the listener on the shared instance replaces any earlier listener, so callbacks
        // go to whichever presenter bound last.
        ad.setRewardedVideoAdListener(this);
    }

    /**
     * Does the same as initAd with another context, so the shared instance reports to this
     * presenter again.
     */
    public void updateAd(Context context) {
        ad = MobileAds.getRewardedVideoAdInstance(context);
        ad.setRewardedVideoAdListener(this);
    }
    @Override
    public void loadAd() {
        // A request goes out only when no video is ready and none is pending. After a failure
        // clears isLoading, the next call requests again.
        if (!ad.isLoaded() && !isLoading) {
            ad.loadAd(adEvent.adPosition,getAdRequest());
            CommonLog.d("reward_loadAd:" + adEvent.getClass());
            // The cast needs adEvent to be a RewardAdEvent. TYPE_CONTINUE reports as
            // adtype_reward_continue and any other type as adtype_reward_diamond.
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_load");
            isLoading = true;
        }
    }
    /**
     * Requests regardless of isLoaded or isLoading; onRewardedVideoAdOpened uses it to fetch the
     * next video while the current one plays.
     */
    public void reloadAd() {
            ad.loadAd(adEvent.adPosition,getAdRequest());
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_load");
        isLoading = true;
    }
    @Override
    public void showAd() {
        // If nothing is ready, the call only starts loadAd, so showAd has to be called again after
        // the load completes.
        if (ad.isLoaded()) {
            ad.show();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_show");
        } else {
            loadAd();
        }
    }

    @Override
    public void destoryAd() {
        // Uses mContext from the base class for the SDK's destroy call.
        ad.destroy(mContext);
    }

    @Override
    public boolean isAdLoaded() {
        return ad.isLoaded();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        CommonLog.d("onRewardedVideoAdLoaded:" + adEvent.getClass());
        if (adEvent != null) {
            adEvent.onAdLoaded();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_success");
        }
        // Cleared outside the null check so that a later loadAd can proceed in either case.
        isLoading = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        CommonLog.d("onRewardedVideoAdOpened:" + adEvent.getClass());
        // Starts the next load as soon as the current video opens, so a later showAd can find one
        // ready.
        reloadAd();
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_open");
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        CommonLog.d("onRewardedVideoAdClosed:" + adEvent.getClass());
        if (adEvent != null) {
            adEvent.onAdClosed();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_close");
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        CommonLog.d("onRewarded:" + adEvent.getClass());
        if (adEvent != null) {
            adEvent.onRewarded();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_reward");
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        CommonLog.d("onRewardedVideoAdFailedToLoad:" + errorCode+"====="+adEvent.adPosition);
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue" : "adtype_reward_diamond", "ad_failed");
        // Clearing the flag lets the next loadAd or showAd try again.
        isLoading = false;
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
