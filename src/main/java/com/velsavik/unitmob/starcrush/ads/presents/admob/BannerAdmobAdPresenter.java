/*
 * Drives a banner AdView that the caller supplies through initAd(AdView). That call binds the
 * shared listener, whose callbacks log and report shows, loads, failures and opens under one fixed
 * unit string with type adtype_help. Opening a banner starts a new load. The Context overload of
 * initAd and showAd do nothing, so a banner only appears through loadAd on a view that was bound
 * first.
 */
package com.velsavik.unitmob.starcrush.ads.presents.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;

/**
 * Banner
 */


public class BannerAdmobAdPresenter extends AdmobAdPresenter {

    /**
     * Stays null until initAd(AdView) runs, so loadAd, destoryAd and the listener's onAdLoaded
     * depend on that call having come first.
     */
    private AdView adView;

    /**
     * Created with the presenter and attached in initAd(AdView). Each callback calls super and
     * logs. Most also post a named event to AdEventSender and an action to AnaltyticsImpl; the
     * failure callback only reports.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            CommonLog.d("help==ad==onAdImpression");
            AdEventSender.postAdEvent("home_ad_b_show");
            AnaltyticsImpl.reportAdEvent("ca-app-pub-0000000000000000/0000000000","adtype_help","ad_show");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // postInvalidate asks the view to redraw and may be called from any thread.
            adView.postInvalidate();
            CommonLog.d("onAdLoaded");
            AdEventSender.postAdEvent("banner_ad_pv_success");
            AnaltyticsImpl.reportAdEvent("ca-app-pub-0000000000000000/0000000000","adtype_help","ad_success");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            CommonLog.d("onAdFailedToLoad:" + errorCode);
            AnaltyticsImpl.reportAdEvent("ca-app-pub-0000000000000000/0000000000","adtype_help","ad_failed");
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            CommonLog.d("onAdClicked");
            AdEventSender.postAdEvent("banner_ad_click");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            CommonLog.d("onAdOpened");
            // Opening the ad requests a new banner on the same view, so the slot holds a fresh ad
            // afterwards.
            loadAd();
            AnaltyticsImpl.reportAdEvent("ca-app-pub-0000000000000000/0000000000","adtype_help","ad_open");
        }
    };


    public BannerAdmobAdPresenter(Context context) {
        super(context);
    }

    public BannerAdmobAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    @Override
    public void initAd(Context context) {

    }

    public void initAd(AdView adView) {
        this.adView = adView;
        this.adView.setAdListener(adListener);
    }

    @Override
    public void loadAd() {
        // Runs the base loadAd step before sending the request on the bound view.
        super.loadAd();
        CommonLog.d("help==ad==loadAd+" + this);
        adView.loadAd(getAdRequest());
        AnaltyticsImpl.reportAdEvent("ca-app-pub-0000000000000000/0000000000","adtype_help","ad_load");
    }

    @Override
    public void showAd() {

    }

    @Override
    public void destoryAd() {
        // Releases the bound view; afterwards loadAd on this presenter would act on a destroyed
        // view.
        adView.destroy();
    }
}
