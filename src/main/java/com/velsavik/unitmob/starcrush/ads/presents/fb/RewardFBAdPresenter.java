/*
 * Drives one Facebook interstitial ad for one AdEvent: initAd creates it, loadAd requests it,
 * showAd displays it when it is ready, and destoryAd releases it. The anonymous listener maps SDK
 * callbacks to AdEvent calls for load, click and close, and reports each stage to analytics with
 * the event's adPosition and the inter ad type. Call loadAd before expecting callbacks, since that
 * is where the listener is reliably attached to the ad.
 */
package com.velsavik.unitmob.starcrush.ads.presents.fb;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;

public class RewardFBAdPresenter extends FBAdPresenter {
    private com.facebook.ads.InterstitialAd ad;

    public RewardFBAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    @Override
    public void initAd(Context context) {
        
        ad = new com.facebook.ads.InterstitialAd(context, "YOUR_FB_PLACEMENT_ID");
        ad.setAdListener(adListener);

    }

    @Override
    public void loadAd() {
        // initAd runs from the super constructor, before adListener is assigned
        ad.setAdListener(adListener);
        ad.loadAd();
        CommonLog.d("InterstitialAd_loadAd:"+adEvent.getClass());
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_load");
    }

    @Override
    public void showAd() {
        CommonLog.d("showAd");
        InterstitialAd ad = this.ad;
        // An ad that is loaded but invalidated is skipped silently, the same as one that is not
        // loaded.
        if(ad.isAdLoaded() && !ad.isAdInvalidated()){
            ad.show();
        }
    }

    @Override
    public boolean isAdLoaded() {
        // This does not check invalidation, so a true result can still lead to showAd doing
        // nothing.
        return ad.isAdLoaded();
    }

    @Override
    public void destoryAd() {
        // The parent method is a no-op, so cleanup depends only on destroying the SDK ad.
        super.destoryAd();
        if(ad!=null) {
            ad.destroy();
        }
    }

    private com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
        public void onInterstitialDisplayed(Ad ad) {
            // Only analytics hears about the display; the AdEvent gets no callback for it.
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_show");
        }

        /** Called when an ad is clicked. */
        public void onAdClicked(Ad ad) {
            if (adEvent != null) {
                // The AdEvent treats a click as the ad being opened.
                adEvent.onAdOpened();
            }
            CommonLog.d("onAdOpened");
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_open");
        }
        /** Called when the interstitial is closed. */
        public void onInterstitialDismissed(Ad ad) {
            CommonLog.d("onAdClosed");
            if (adEvent!=null){
                adEvent.onAdClosed();
            }
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_close");
            // An automatic reload after closing happens only for an adPosition equal to this
            // constant; any other position needs an explicit loadAd.
            if("YOUR_ADMOB_AD_UNIT_ID".equals(adEvent.adPosition)) {
                loadAd();
            }
        }

        @Override
        public void onError(Ad ad, AdError e) {
            CommonLog.d("onAdFailedToLoad:"+e.getErrorCode()+"====="+e.getErrorMessage());
            // A failed load is logged and reported but never retried from here.
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_failed");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if(adEvent!=null) {
                adEvent.onAdLoaded();
            }
            CommonLog.d("onAdLoaded");
            AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "adtype_inter", "ad_success");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

}
