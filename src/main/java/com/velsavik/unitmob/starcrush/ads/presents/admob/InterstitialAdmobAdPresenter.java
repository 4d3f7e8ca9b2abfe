/*
 * Manages one interstitial whose unit id is adEvent.adPosition. initAd must create the ad before
 * loadAd, showAd or isAdLoaded do anything. loadAd only starts a request when none is in flight.
 * showAd only shows an ad that has finished loading and never starts a load itself. The listener
 * forwards each SDK callback to adEvent and reports it to analytics with type adtype_inter. Pause
 * and home events also post named load events, and pause events post a show event.
 */
package com.velsavik.unitmob.starcrush.ads.presents.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterHomeAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;

/**
 * 插屏广告
 */
public class InterstitialAdmobAdPresenter extends AdmobAdPresenter {

    /**
     * Null until initAd runs; loadAd, showAd and isAdLoaded each check for that first.
     */
    private InterstitialAd ad;

    /**
     * Each callback logs and passes the event to adEvent when one is set. It then reports the
     * matching action under adEvent.adPosition. onAdFailedToLoad only logs and reports; it does
     * not notify adEvent.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            CommonLog.d("onAdImpression");
            if (adEvent != null)
                adEvent.onAdImpression();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_show");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            CommonLog.d("onAdClosed");
            if (adEvent != null)
                adEvent.onAdClosed();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_close");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            CommonLog.d("onAdLoaded");
            if (adEvent != null)
                adEvent.onAdLoaded();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_success");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            CommonLog.d("onAdFailedToLoad:" + errorCode+"====="+adEvent.adPosition);
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_failed");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            CommonLog.d("onAdOpened");
            if (adEvent != null)
                adEvent.onAdOpened();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_open");
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            CommonLog.d("onAdClicked");
            if (adEvent != null)
                adEvent.onAdClicked();
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition,"adtype_inter","ad_click");
        }
    };

    public InterstitialAdmobAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    @Override
    public void initAd(Context context) {
        ad = new InterstitialAd(context);
        // The same adPosition string serves as the SDK unit id and as the analytics key in every
        // report below.
        ad.setAdUnitId(adEvent.adPosition);
    }

    @Override
    public void loadAd() {
        if (ad == null) {
            return;
        }
        // A load already in flight is not restarted. Repeated calls during loading send no request
        // and report no extra ad_load.
        if (!ad.isLoading()) {
            ad.loadAd(getAdRequest());
            // The listener is attached again each time a load goes through.
            ad.setAdListener(adListener);
            CommonLog.d("InterstitialAd_loadAd:" + adEvent.getClass());
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_load");
            // Only the pause and home keys get an extra named load event; any other key posts
            // nothing here.
            if (adEvent.getKey().equals(InterPauseAdEvent.TAG)){
                AdEventSender.postAdEvent("pause_ad_load");
            }else   if (adEvent.getKey().equals(InterHomeAdEvent.TAG)){
                AdEventSender.postAdEvent("home_start_ad_load");
            }
        }
    }

    @Override
    public void showAd() {
        CommonLog.d("showAd");
        // When the ad is missing or not ready, nothing is shown and no load starts, so callers
        // have to load beforehand.
        if (ad != null && ad.isLoaded()) {
            ad.show();
            if (adEvent.getKey().equals(InterPauseAdEvent.TAG)){
                AdEventSender.postAdEvent("pause_ad_show");
            }
        }
    }

    @Override
    public boolean isAdLoaded() {
        if (ad == null) {
            return false;
        }
        return ad.isLoaded();
    }
}
