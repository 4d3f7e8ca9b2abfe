/*
 * Interstitial event for the game-over restart placement, keyed by its TAG. Closing the ad logs
 * and posts an analytics event, then starts a new game with PopStar.showScreen(Mode_NewGame)
 * through Game.app.postRunnable. A click only posts its own analytics event.
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.PopStar;

public class FailedRestartAdEvent extends AdEvent {

    public static final String TAG = "FailedRestartAdEvent";

    public FailedRestartAdEvent(String adPosition) {
        super(adPosition);
    }
    public FailedRestartAdEvent() {
        this("InterstitialAd_restart");
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        CommonLog.d(TAG+":onAdClosed");
        AdEventSender.postAdEvent("gameover_restart_pv_success");
        // The screen switch is posted, so it runs when Game.app executes posted runnables and not
        // inside the ad callback itself.
        Game.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                CommonLog.d("wtest onAdClosed FailedRestartAdEvent ");
                PopStar.showScreen(PopStar.Mode_NewGame);
            }
        });
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdEventSender.postAdEvent("gameover_restart_click");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

}
