/*
 * Interstitial event for the home-screen start placement, keyed by its TAG. It posts analytics
 * when a load is requested, when loading succeeds and on a click. Closing the ad posts a success
 * event, then continues the game through Game.app.postRunnable with
 * PopStar.showScreen(Mode_CtnuGame).
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.PopStar;

public class InterHomeAdEvent extends AdEvent {

    public static final String TAG = "InterHomeAdEvent";

    public InterHomeAdEvent(String adPosition) {
        super(adPosition);
    }
    public InterHomeAdEvent() {
        this("InterstitialAd_homestart");
    }

    @Override
    public String getKey() {
        return TAG;
    }

    /**
     * onLoadAd comes from AdEvent, not from AdEventListener, so this analytics event fires
     * whenever a caller invokes that hook.
     */
    @Override
    public void onLoadAd() {
        super.onLoadAd();
        AdEventSender.postAdEvent("home_start_ad_load");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        CommonLog.d(TAG+":onAdClosed");
        AdEventSender.postAdEvent("home_start_pv_success");
        Game.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                CommonLog.d("onAdClosed InterHomeAdEvent 2");
                PopStar.showScreen(PopStar.Mode_CtnuGame);
            }
        });
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdEventSender.postAdEvent("home_start_ad_load_success");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdEventSender.postAdEvent("home_start_click");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }


}
