/*
 * Wraps the AppLovin SDK as an interstitial adapter. load sets privacy consent, gets an SDK
 * instance and builds one reusable interstitial dialog whose display and click events go to
 * displayListener. It then requests an ad, either for the configured zone or for any interstitial.
 * A received ad is kept in loadedAd and reported to the RewardCallback given to load, and show
 * renders it only when isReady holds. destroy detaches the listeners and drops both the dialog and
 * the ad, so the next load builds a new dialog.
 */
package com.up.ads.adapter.interstitial.applovin;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.core.AdUtils;
import com.up.ads.manager.callback.RewardCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.Logger;

public class AppLovinInterstitialAdapter extends InterstitialAdapter {
    private Context context;
    private RewardCallback callback;
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog interstitialAd;
    private String zoneId;

    private AppLovinInterstitialAdapter(Context context) {
        this.context = context;
    }

    public static AppLovinInterstitialAdapter create(Context context) {
        return new AppLovinInterstitialAdapter(context);
    }

    @Override
    public String getType() {
        return AdPlatform.APPLOVIN.getPlatformName();
    }

    /**
     * Needs affInfo set before it is called; without it the call only logs, and the listener is
     * neither stored nor notified.
     */
    @Override
    public void load(RewardCallback listener) {
        if (affInfo ==null){
            Logger.error("ApplovinInterstitialAdapter mAffInfo == null");
            return;
        }
        // Kept in a field because the load callbacks fire later. A newer load replaces it, so
        // results from any pending request go to the latest listener.
        this.callback = listener;
        // Consent is pushed to the SDK on every load, so a change in the stored privacy choice
        // takes effect at the next request.
        AppLovinPrivacySettings.setHasUserConsent(AccessPrivacyInfoManager.isPrivacyInfoAccepted(context), context);
        String sdkKey = affInfo.sdkKey;
        // With no key in affInfo, falls back to the key AppLovinSdkUtils retrieves from the app.
        if(TextUtils.isEmpty(sdkKey))
            sdkKey = AppLovinSdkUtils.retrieveSdkKey(context);

        AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey,new AppLovinSdkSettings() , context);
        if (sdk!=null){
            // The dialog and its listeners are built only once per adapter and reused across loads
            // until destroy clears them.
            if (interstitialAd == null){
                interstitialAd = AppLovinInterstitialAd.create(sdk, context);
                interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        Logger.info("Interstitial opened callback from " + getType());
                        if (displayListener != null)
                            displayListener.onOpened();
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        Logger.info("Interstitial closed callback from " + getType());
                        if (displayListener != null)
                            displayListener.onClosed();
                    }
                });
                interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        Logger.info("Interstitial clicked callback from " + getType());
                        if (displayListener != null)
                            displayListener.onClicked();
                    }
                });
            }
            // zoneId is re-read on each load, and the zone listener below compares against this
            // field when the ad arrives.
            zoneId = affInfo.zoneId;
            if (TextUtils.isEmpty(zoneId)){
                sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        Logger.info("Interstitial loaded callback from " + getType());
                        // no zone configured, so any interstitial is accepted
                        loadedAd = ad;
                        if (callback != null)
                            callback.onLoaded(affInfo.getKey());
                    }

                    @Override
                    public void failedToReceiveAd(final int errorCode) {
                        Logger.info("Interstitial failed callback from " + getType());
                        if (callback != null)
                            callback.onLoadFailed(affInfo.getKey(), "ApplovinInterstitialAdapter failed  with code: " + errorCode);
                    }
                });
            }else {
                sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        Logger.info("Interstitial loaded callback from " + getType());
                        // An ad whose zone differs from the current zoneId is dropped silently:
                        // neither onLoaded nor onLoadFailed is called for it.
                        if(!TextUtils.isEmpty(zoneId) && ad.getZoneId().equals(zoneId)) {
                            loadedAd = ad;
                            if (callback != null)
                                callback.onLoaded(affInfo.getKey());
                        }
                    }

                    @Override
                    public void failedToReceiveAd(final int errorCode) {
                        Logger.info("Interstitial failed callback from " + getType());
                        if (callback != null)
                            callback.onLoadFailed(affInfo.getKey(), "ApplovinInterstitialAdapter failed  with code: " + errorCode);
                    }
                });
            }
        }else {
            if (callback != null)
                callback.onLoadFailed(affInfo.getKey(), "ApplovinInterstitialAdapter failed  with message: sdk is null");
        }
    }

    @Override
    public void show() {
        // Does nothing when not ready, for example after destroy or before any ad has arrived.
        if(isReady())
            interstitialAd.showAndRender(loadedAd);
    }

    @Override
    public boolean isReady() {
        // All three must hold: the dialog exists, an ad has been received, and AdUtils reports the
        // SDK ready.
        return interstitialAd != null && loadedAd != null && AdUtils.isSdkReady();
    }

    @Override
    public void destroy() {
        // Listeners are removed before the dialog is dropped, so it no longer calls into this
        // adapter.
        if (interstitialAd != null) {
            interstitialAd.setAdClickListener(null);
            interstitialAd.setAdDisplayListener(null);
            interstitialAd = null;
        }
        loadedAd = null;
    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }
}
