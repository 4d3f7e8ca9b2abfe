/*
 * Interstitial event for the level-clear next placement, keyed by its TAG. Closing the ad posts a
 * success event, then advances through Game.app.postRunnable with PopStar.score.enterNextLevel().
 * A click posts its own analytics event, and impressions only reach the empty base method.
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.PopStar;

public class NextLevelAdEvent extends AdEvent {

    public static final String TAG = "NextLevelAdEvent";

    public NextLevelAdEvent(String adPosition) {
        super(adPosition);
    }
    public NextLevelAdEvent() {
        this("InterstitialAd_nextlevel");
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        CommonLog.d(TAG+":onAdClosed");
        AdEventSender.postAdEvent("gameclear_next_pv_success");
        Game.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The level advances only when the ad reports a close.
                PopStar.score.enterNextLevel();
            }
        });
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdEventSender.postAdEvent("gameclear_next_click");
    }
}
