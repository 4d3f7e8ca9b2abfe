/*
 * Base class for ad placement events. It stores the position string, the load flag, the channel
 * and type codes and an optional listener, and gives every AdEventListener callback an empty body
 * so subclasses override only what they react to. getKey is the one abstract method, and
 * UpAdManager caches one presenter per key it returns.
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.velsavik.unitmob.starcrush.ads.AdEventListener;
import com.velsavik.unitmob.starcrush.ads.IAdAdapter;

public abstract class AdEvent implements AdEventListener {
    public boolean isLoaded = false;
    @IAdAdapter.ADChannel
    public int adChannel;
    @IAdAdapter.ADType
    public int adType;
    public String adPosition;
    /**
     * Stored only; none of the callbacks here forward to it.
     */
    public AdEventListener adEventListener;
    public AdEvent(String adPosition){
        this.adPosition = adPosition;
    }
    public AdEvent(String adPosition, AdEventListener adEventListener) {
        this.adPosition = adPosition;
        this.adEventListener = adEventListener;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void onLoadAd() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onRewarded() {

    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {

    }

    public abstract String getKey();
}
