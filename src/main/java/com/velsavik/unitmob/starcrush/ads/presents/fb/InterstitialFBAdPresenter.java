/*
 * Runs one Facebook interstitial ad for one AdEvent, but only when the Facebook app is installed;
 * otherwise initAd, loadAd and showAd return early and ad stays null. The presenter is its own SDK
 * listener, forwarding loads, clicks and closes to the AdEvent and reporting each stage to
 * analytics under the fb network. Closing the ad replaces it with a fresh, unloaded one, so loadAd
 * must run again before the next showAd. Setting isLoadShow makes a finished load show itself at
 * once.
 */
package com.velsavik.unitmob.starcrush.ads.presents.fb;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class InterstitialFBAdPresenter extends FBAdPresenter implements com.facebook.ads.InterstitialAdListener {
    public static final String TAG = "FBAD";
    private com.facebook.ads.InterstitialAd ad;

    public InterstitialFBAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }
    
    @Override
    public void initAd(Context context) {
    	if(!isFBAppInstall()) {
			return ;
		}
        ad = new com.facebook.ads.InterstitialAd(context, "YOUR_FB_PLACEMENT_ID");
        ad.setAdListener(this);
        
    }

    @Override
    public void loadAd() {
    	if(!isFBAppInstall()) {
			return ;
		}
    	// A second request is skipped while an ad is already loaded, but the ad_load report below
    	// is sent either way.
    	if(!ad.isAdLoaded()) {
    		ad.loadAd();
            CommonLog.d(TAG,"InterstitialAd_loadAd:"+adEvent.getClass());
    	}   
    	AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_load");
    }

    @Override
    public void showAd() {
    	if(!isFBAppInstall()) {
			return ;
		}
        CommonLog.d(TAG,"showAd");
        InterstitialAd ad = this.ad;
        if(ad.isAdLoaded() && !ad.isAdInvalidated()){
            ad.show();
            // This event is posted only when show was actually called.
            AdEventSender.postAdEvent("gamepause_adshow");
        }
    }

    @Override
    public boolean isAdLoaded() {
    	// The ad stays null when the Facebook app is missing, so this reports nothing loaded
    	// instead of failing.
    	if(ad==null) {
    		return false;
    	}
        return ad.isAdLoaded();
    }

    @Override
    public void destoryAd() {
        super.destoryAd();
        if(ad!=null) {
            ad.destroy();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    	AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_show");
    }

    /** Called when the interstitial is closed. */
    public void onInterstitialDismissed(Ad ad) {
    	CommonLog.d(TAG,"onAdClosed");
        if (adEvent!=null){
            adEvent.onAdClosed();
        }
        // This ad is the callback parameter, which shadows the field of the same name. A destroyed
        // ad can't load again, so a new one takes the field for the next load.
        ad.destroy();
        // initAd only builds and wires the new ad and does not request it; it also repeats the
        // install check.
        initAd(mContext);
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_close");
    }

    @Override
    public void onError(Ad ad, AdError e) {
    	CommonLog.d(TAG,"onAdFailedToLoad:"+e.getErrorCode()+"====="+e.getErrorMessage());
    	// Failures are logged and reported only, with no retry.
    	AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_failed");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if(adEvent!=null) {
            adEvent.onAdLoaded();
        }
        CommonLog.d(TAG,"onAdLoaded");
        AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_success");
        // The showAd call here checks the loaded and invalidated state again before anything is
        // displayed.
        if(isLoadShow) {
        	showAd();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    	if (adEvent != null) {
            adEvent.onAdOpened();
        }
    	CommonLog.d(TAG,"onAdOpened");
    	AnaltyticsImpl.reportAdEvent(adEvent.adPosition, "fb", "adtype_inter", "ad_open");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    
    //判断Facebook是否安装
    public boolean isFBAppInstall() {
		// Every entry point that builds, loads or shows the ad calls this first, so the check runs
		// on each of those calls.
		return Utils.checkApkExist(AndroidLauncher.getInstance(), "com.facebook.katana");
	}
    
    /**
     * This is read only in onAdLoaded; it defaults to false, so by default a load waits for an
     * explicit showAd.
     */
    public boolean isLoadShow = false;
}
