/*
 * Drives an interstitial ad for the placement held by the AdEvent. initAd builds the ad object,
 * loadAd starts a load only when the ad is not yet ready and attaches the display listener, and
 * showAd shows the ad only once it is ready. Load results and display callbacks go to the AdEvent
 * and are reported to analytics as "adtype_inter" with an outcome such as ad_success or ad_close.
 * initAd must run first: until then mInterstitialAd is null, loadAd and showAd skip the SDK, and
 * isAdLoaded returns false.
 */
package com.velsavik.unitmob.starcrush.ads.presents.up;

import android.content.Context;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;
import com.up.ads.UPInterstitialAd;
import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class InterstitialUpAdPresenter extends UpAdPresenter {

    private UPInterstitialAd mInterstitialAd;

    public InterstitialUpAdPresenter(Context context, AdEvent adParam) {
        super(context, adParam);
    }

    @Override
    public void initAd(Context context) {
        CommonLog.i("InterstitialAd ", " initAd:");
        // With no event or context the ad is never created, so later SDK calls in this class are
        // skipped.
        if (null == adEvent || context == null) {
            return;
        }

        CommonLog.i(" adEvent.getKey(): " + adEvent.getKey());

        // The cast requires the context to be the AndroidLauncher activity; any other Context
        // throws ClassCastException.
        mInterstitialAd = new UPInterstitialAd((AndroidLauncher) context, adEvent.adPosition);
    }

    private UPInterstitialLoadCallback callback = new UPInterstitialLoadCallback() {
        @Override
        public void onLoadFailed(String reason) {
            if(adEvent!=null) {
                // The SDK's reason string is not forwarded; the event always receives error code
                // 0.
                adEvent.onAdFailedToLoad(0);
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_failed");
            }
        }

        @Override
        public void onLoadSuccessed(String placementId) {
            CommonLog.i("InterstitialAd: "+placementId+" onLoadSuccessed:");
            if(adEvent!=null) {
                adEvent.onAdLoaded();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_success");
            }
        }
    };

    private UPInterstitialAdListener upAdListener = new UPInterstitialAdListener() {
        @Override
        public void onClicked() {
            if (null != adEvent) {
                adEvent.onAdClicked();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_click");
            }
        }

        @Override
        public void onClosed() {
            if (null != adEvent) {
                adEvent.onAdClosed();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_close");
            }
        }

        @Override
        public void onDisplayed() {
            if (null != adEvent) {
                adEvent.onAdOpened();
                AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_open");
            }
        }
    };


    @Override
    public void loadAd() {
        if (null != mInterstitialAd) {
            if (!mInterstitialAd.isReady()) {
                // An ad that is already ready is not reloaded, so repeated loadAd calls keep the
                // cached ad.
                mInterstitialAd.load(callback);
            }
            // The listener is attached on every loadAd, including when the ad was already ready,
            // so click, close and display callbacks reach this presenter.
            mInterstitialAd.setUpInterstitialAdListener(upAdListener);
        }

        // This runs even when mInterstitialAd is null, so the event is notified and ad_load is
        // reported although no load was started.
        if (null != adEvent) {
            adEvent.onLoadAd();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_load");
        }
    }

    @Override
    public void showAd() {
        if (null != mInterstitialAd) {
            if (mInterstitialAd.isReady()) {
                mInterstitialAd.show();

                // Only the pause-screen interstitial also posts a "pause_ad_show" event.
                if ((adEvent.getKey()).equals(InterPauseAdEvent.TAG))
                AdEventSender.postAdEvent("pause_ad_show");
            }
        }
    }

    @Override
    public boolean isAdLoaded() {
        if (mInterstitialAd == null) {
            return false;
        }
        return mInterstitialAd.isReady();
    }

}
