/*
 * Interstitial event for the pause menu, keyed by its TAG, whose close and click handling depends
 * on type. Closing with TYPE_CONTINUE resumes the current screen and asks the launcher to load the
 * next pause interstitial. Closing with TYPE_HOME opens the menu instead, and both screen changes
 * run through Game.app.postRunnable. UpAdManager keeps the registered instance so
 * updatePauseEventType can call setType before the ad is shown.
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class InterPauseAdEvent extends AdEvent {

    public static final String TAG = "InterPauseAdEvent";
    public static final int TYPE_CONTINUE = 1;
    public static final int TYPE_HOME = 2;
    /**
     * Defaults to TYPE_HOME, so a close before any setType returns the player to the menu.
     */
    public int type = TYPE_HOME;

    public InterPauseAdEvent(String adPosition) {
        super(adPosition);
    }
    public InterPauseAdEvent() {
        this("InterstitialAd_pause");
    }

    @Override
    public String getKey() {
        return TAG;
    }

    // one of TYPE_CONTINUE, TYPE_HOME
    public @interface PauseType {
    }

    @Override
    public void onLoadAd() {
        super.onLoadAd();
        AdEventSender.postAdEvent("pause_ad_load");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        CommonLog.d(TAG+":onAdClosed");
        // Any value other than the two constants only produces the log line.
        switch (type) {
            case TYPE_CONTINUE:
                AdEventSender.postAdEvent("pause_continue_pv_success");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        CommonLog.d("wtest onAdClosed pause continue ");
                        Game.screen.resume();
                        // getInstance() can return null here, and in that case no next pause ad is
                        // requested.
                        if (AndroidLauncher.getInstance()!=null){
                            AndroidLauncher.getInstance().loadPauseIntersAd();
                        }

                    }
                });
                break;
            case TYPE_HOME:
                AdEventSender.postAdEvent("pause_home_pv_success");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        CommonLog.d("wtest onAdClosed pause home ");
                        Menu.showScreen();
                    }
                });
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdEventSender.postAdEvent("pause_ad_load_success");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Click analytics are split by the same type that drives the close handling.
        switch (type) {
            case TYPE_CONTINUE:
                AdEventSender.postAdEvent("pause_continue_click");
                break;
            case TYPE_HOME:
                AdEventSender.postAdEvent("pause_home_click");
                break;
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Unlike RewardAdEvent.setType, this changes only the type and resets no other state.
     */
    public void setType(@PauseType int type) {
        this.type = type;
    }
}
