/*
 * Handles rewarded video ads through the object returned by UPRewardVideoAd.getInstance for the
 * launcher activity. loadAd starts a load only when that object exists, no video is ready and no
 * earlier load is pending; the load callbacks clear the pending flag. Every analytics report tags
 * the ad type from the RewardAdEvent type, so adEvent must be a RewardAdEvent. showAd plays a
 * ready video or otherwise asks for a load, and the listener passes clicks, closes and rewards on
 * to the AdEvent.
 */
package com.velsavik.unitmob.starcrush.ads.presents.up;

import android.content.Context;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

/**
 * 视频广告
 */

public class RewardUpAdPresenter extends UpAdPresenter {

    /**
     * Fetched from getInstance with the launcher activity; the Context passed to initAd and
     * updateAd is not used.
     */
    private UPRewardVideoAd mVideoAd;
    /**
     * True from the start of a load until either load callback runs; it stops a second load from
     * starting in the meantime.
     */
    private boolean isLoading = false;

    public RewardUpAdPresenter(Context context, AdEvent adParam) {
        super(context, adParam);
    }

    @Override
    public void initAd(Context context) {
        mVideoAd = UPRewardVideoAd.getInstance(AndroidLauncher.getInstance());
    }

    /**
     * Re-fetches the video object and attaches the listener without starting a load.
     */
    public void updateAd(Context context) {
        mVideoAd = UPRewardVideoAd.getInstance(AndroidLauncher.getInstance());

        mVideoAd.setUpVideoAdListener(upRewardVideoAdListener);
    }

    @Override
    public void loadAd() {
        // Example: after one loadAd, isLoading is true, so a second call returns here until
        // onLoadSuccessed or onLoadFailed resets it.
        if (null == mVideoAd || mVideoAd.isReady() || isLoading) {
            return;
        }
        CommonLog.i("Video loadAd"+ adEvent.getClass());
        mVideoAd.load(new UPRewardVideoLoadCallback() {
            @Override
            public void onLoadSuccessed() {
                loadVideoSuccessed();
            }

            @Override
            public void onLoadFailed() {
                loadVideoFailed();
            }
        });
        // A type equal to TYPE_CONTINUE is reported as "adtype_reward_continue"; any other type is
        // reported as "adtype_reward_diamond".
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition,((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_load");
        isLoading = true;
        // The listener is attached each time a load starts, so display and reward callbacks reach
        // this presenter.
        mVideoAd.setUpVideoAdListener(upRewardVideoAdListener);
    }

    public void reloadAd() {

    }
    private void loadVideoSuccessed() {
        CommonLog.d("onRewardedVideoAdLoaded:"+adEvent.getClass());
        if (null != adEvent) {
            adEvent.onAdLoaded();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_success");
        }
        isLoading = false;
    }

    /**
     * A failed load only logs and reports analytics; the AdEvent is not told. Clearing isLoading
     * lets the next loadAd try again.
     */
    private void loadVideoFailed() {
        CommonLog.d("onRewardedVideoAdFailedToLoad:", "=====" + adEvent.adPosition);
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_failed");
        isLoading = false;
    }

    @Override
    public void showAd() {
        if (mVideoAd == null) {
            return;
        }

        if (mVideoAd.isReady()) {
            // Shown under a fixed placement name, whatever the event's adPosition is.
            mVideoAd.show("RewardedVideoAd_common");

            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_show");
        } else {
            // If no video is ready, a load is requested instead; it does nothing when a load is
            // already pending.
            loadAd();
        }
    }

    @Override
    public void destoryAd() {
        mVideoAd.destroy();
    }

    @Override
    public boolean isAdLoaded() {
        return mVideoAd.isReady();
    }

    private UPRewardVideoAdListener upRewardVideoAdListener = new UPRewardVideoAdListener() {
        @Override
        public void onVideoAdClicked() {
            if (null != adEvent) {
                CommonLog.i("onVideoAdClicked:"+ adEvent.getClass());
                adEvent.onAdClicked();
            }
        }

        @Override
        public void onVideoAdClosed() {
            if (null != adEvent) {
                CommonLog.i("onVideoAdClosed:"+ adEvent.getClass());
                adEvent.onAdClosed();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_close");
            }
        }

        @Override
        public void onVideoAdDisplayed() {
            CommonLog.i("onVideoAdDisplayed:"+ adEvent.getClass());
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_open");
        }

        @Override
        public void onVideoAdDontReward(String reason) {
            // No reward is granted here, and nothing is reported beyond the log line.
            CommonLog.i("onVideoAdDontReward:"+ adEvent.getClass());
        }

        @Override
        public void onVideoAdReward() {
            if (null != adEvent) {
                CommonLog.i("onVideoAdReward:"+ adEvent.getClass());
                // The AdEvent grants the reward; an ad_reward report follows.
                adEvent.onRewarded();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, ((RewardAdEvent)adEvent).type == RewardAdEvent.TYPE_CONTINUE ? "adtype_reward_continue":"adtype_reward_diamond", "ad_reward");
            }
        }
    };
}
