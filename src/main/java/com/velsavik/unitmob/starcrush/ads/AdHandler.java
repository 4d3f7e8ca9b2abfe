/*
 * Routes ad requests from the game onto the Android main thread: a caller posts a Message whose
 * what code picks the action and whose optional obj names the ad key. Load codes ask UpAdManager
 * to register and load an interstitial or rewarded ad when one is not already loaded. Show codes
 * post analytics events, show a ready ad, and otherwise toast and/or hand a fallback action back
 * to the game through Game.app.postRunnable. Reward shows also record which reward the video pays
 * out, and pause shows record whether play continues or returns home. One lazily created instance
 * serves the whole app, and every message is dropped once the launcher activity is gone.
 */
package com.velsavik.unitmob.starcrush.ads;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.adevents.FailedRestartAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterHomeAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.InterPauseAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.NextLevelAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * The class is top-level and keeps no activity field; it looks up AndroidLauncher afresh on each
 * message.
 */
@SuppressLint("HandlerLeak")
public class AdHandler extends Handler {
    /**
     * Shared instance, created on first use by getHandler or initAdHandler; no shown code resets
     * it.
     */
    private static AdHandler handler;
    /**
     * Codes 1 to 8 show a rewarded video for a given reward, 9 to 13 show an interstitial at a
     * game moment, 14 to 18 preload an ad, and 19 only shows the no-network toast. The values must
     * stay distinct because handleMessage switches on them.
     */
    public static final int WHAT_AD_SHOW_REWARD_CONTINUE = 1;
    public static final int WHAT_AD_SHOW_REWARD_ONLINE_DOUBLE = 2;
    public static final int WHAT_AD_SHOW_REWARD_SIGN_DOUBLE = 3;
    public static final int WHAT_AD_SHOW_REWARD_DIAMOND_DOUBLE = 4;
    public static final int WHAT_AD_SHOW_REWARD_DIAMOND = 5;
    public static final int WHAT_AD_SHOW_REWARD_NEWGIFT = 6;
    public static final int WHAT_AD_SHOW_REWARD_XMASGIFT = 7;
    public static final int WHAT_AD_SHOW_REWARD_PASSREWARD = 8;
    public static final int WHAT_AD_SHOW_CLEAR_NEXTLEVEL = 9;
    public static final int WHAT_AD_SHOW_FAILED_RESTART = 10;
    public static final int WHAT_AD_SHOW_INTER_PAUSE_CONTINUE = 11;
    public static final int WHAT_AD_SHOW_INTER_HOME_START = 12;
    public static final int WHAT_AD_SHOW_INTER_PAUSE_HOME = 13;
    public static final int WHAT_AD_LOAD_INTER_PAUSE = 14;
    public static final int WHAT_AD_LOAD_REWARD_VIDEO = 15;
    public static final int WHAT_AD_LOAD_INTER_HOME = 16;
    public static final int WHAT_AD_LOAD_INTER_OVER_RESTART = 17;
    public static final int WHAT_AD_LOAD_INTER_NEXTLEVEL = 18;
    public static final int WHAT_MESSAGE_NET_NOT_CONNECT = 19;

    /**
     * The null check here takes no lock, but initAdHandler re-checks under its lock, so at most
     * one instance is ever stored.
     */
    public static AdHandler getHandler() {
        if (handler == null) {
            initAdHandler();
        }
        return handler;
    }

    /**
     * The singleton is always built with the main looper, so its messages run on the UI thread
     * whatever thread sent them.
     */
    public AdHandler(Looper looper) {
        super(looper);
    }

    /**
     * Synchronized re-check: a caller that lost the race finds the instance already set and leaves
     * it.
     */
    public static synchronized void initAdHandler() {
        if (handler == null) {
            handler = new AdHandler(Looper.getMainLooper());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the launcher activity is missing or finishing, every queued message and callback of
        // this handler is discarded (a null token matches all), so no ad is loaded or shown
        // against a dying activity.
        if (AndroidLauncher.getInstance() == null || AndroidLauncher.getInstance().isFinishing()) {
            this.removeCallbacksAndMessages(null);
            return;
        }
        // isDestroyed exists only from API 17, hence the version check before calling it; on older
        // devices only the finishing test above applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                AndroidLauncher.getInstance().isDestroyed()) {
            this.removeCallbacksAndMessages(null);
            return;
        }

        // When given, the message object is turned into the ad key passed to showAd in the reward,
        // next-level and restart cases; the home and pause cases ignore it and use their event
        // tags.
        String key = "";
        if (msg.obj != null) {
            key = msg.obj.toString();
        }

        switch (msg.what) {
            case WHAT_AD_LOAD_INTER_PAUSE:
                loadPauseInnerAd();
                break;
            case WHAT_AD_LOAD_REWARD_VIDEO:
                loadRewardVideoAd();
                break;
            case WHAT_AD_LOAD_INTER_HOME:
                loadHomeInnerAd();
                break;
            case WHAT_AD_LOAD_INTER_OVER_RESTART:
                loadOverRestartInnerAd();
                break;
            case WHAT_AD_LOAD_INTER_NEXTLEVEL:
                loadNextLevelInnerAd();
                break;
            // Readiness is checked under RewardAdEvent.TAG while the ad is shown under the
            // caller's key, so the sender has to pass that same key for the check and the show to
            // match. The reward type is recorded right after the show request, and the retry UI is
            // removed from the game side. On failure only the toast is shown; no resume is posted,
            // unlike the sign, double, diamond, pass and gift cases.
            case WHAT_AD_SHOW_REWARD_CONTINUE:
                AdEventSender.postAdEvent("gameover_ad_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_CONTINUE);
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PopStar.retry.remove();
                        }
                    });
                } else {
                    showAdNotReadyMessage();
                }
                break;
            // Same flow as the continue case, recorded as an online-gift double; on failure only
            // the toast is shown.
            case WHAT_AD_SHOW_REWARD_ONLINE_DOUBLE:
                AdEventSender.postAdEvent("onlinegift_double_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_ONLINE);
                } else {
                    showAdNotReadyMessage();
                }

                break;
            // When no video is ready, the toast appears and the player and screen are unpaused
            // through the game's postRunnable, so the game does not stay paused when the video
            // cannot run.
            case WHAT_AD_SHOW_REWARD_SIGN_DOUBLE:
                AdEventSender.postAdEvent("sign_double_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_SIGN);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }
                break;
            // Same pattern as the sign case, with the reward recorded as TYPE_DOUBLE for the
            // level-clear diamond double.
            case WHAT_AD_SHOW_REWARD_DIAMOND_DOUBLE:
                AdEventSender.postAdEvent("gameclear_double_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_DOUBLE);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }
                break;
            // Same pattern, recorded as a plain diamond reward; the key is logged first for
            // tracing.
            case WHAT_AD_SHOW_REWARD_DIAMOND:
                CommonLog.d("handleMessage====WHAT_AD_SHOW_REWARD_DIAMOND:" + key);
                AdEventSender.postAdEvent("getdiamond_ad_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_DIAMOND);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }

                break;
            // Same pattern, recorded as the pass reward of type TYPE_PASS_3_REWARD.
            case WHAT_AD_SHOW_REWARD_PASSREWARD:
                CommonLog.d("handleMessage====WHAT_AD_SHOW_REWARD_PASSREWARD:" + key);
                AdEventSender.postAdEvent("extra_get_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_PASS_3_REWARD);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }
                break;
            // Same pattern, recorded as the new-player gift.
            case WHAT_AD_SHOW_REWARD_NEWGIFT:
                CommonLog.d("wtest WHAT_AD_SHOW_REWARD_NEWGIFT");
                AdEventSender.postAdEvent("gift_get_pv");
                AdEventSender.postAdEvent("rewardedVideo_ad_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_NEWGIFT);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }
                break;
            // Only one analytics event is posted here, so the generic rewardedVideo_ad_pv count is
            // not raised for this gift; the rest follows the sign case.
            case WHAT_AD_SHOW_REWARD_XMASGIFT:
                CommonLog.d("wtest WHAT_AD_SHOW_REWARD_XMASGIFT");
                AdEventSender.postAdEvent("xmasgift_get_3_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_REWARD, key);
                    UpAdManager.getIntance().updateRewardEventType(RewardAdEvent.TYPE_XMASGIFT);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.resume();
                            Game.screen.setPause(false);
                        }
                    });
                }
                break;

            // No toast here: with no next-level interstitial ready, the game advances straight to
            // the next level. As in the reward cases, readiness uses NextLevelAdEvent.TAG while
            // the show uses the message key.
            case WHAT_AD_SHOW_CLEAR_NEXTLEVEL:
                CommonLog.d("wtest WHAT_AD_SHOW_CLEAR_NEXTLEVEL");
                AdEventSender.postAdEvent("gameclear_next_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_INTERSTITIAL,
                        NextLevelAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_INTERSTITIAL, key);
                } else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PopStar.score.enterNextLevel();
                        }
                    });
                }
                break;
            // With no ad ready, a toast is shown and play goes straight to a new game.
            case WHAT_AD_SHOW_FAILED_RESTART:
                CommonLog.d("wtest WHAT_AD_SHOW_FAILED_RESTART");
                AdEventSender.postAdEvent("gameover_restart_pv");
                if (UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_INTERSTITIAL,
                        FailedRestartAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_INTERSTITIAL, key);
                } else {
                    showAdNotReadyMessage();
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PopStar.showScreen(PopStar.Mode_NewGame);
                        }
                    });
                }
                break;
            // isInterAdLoaded also requires a network connection, so offline play always skips to
            // the continued game. The next-level and restart cases query UpAdManager directly, without
            // the network check.
            case WHAT_AD_SHOW_INTER_HOME_START:
                AdEventSender.postAdEvent("home_start_pv");
                if (isInterAdLoaded(InterHomeAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_INTERSTITIAL, InterHomeAdEvent.TAG);
                } else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PopStar.showScreen(PopStar.Mode_CtnuGame);
                        }
                    });
                }
                break;

            // loadPauseInnerAd runs after both branches, and it requests a load only when
            // isInterAdLoaded reports none ready. With an ad, TYPE_CONTINUE is recorded on the
            // pause event after the show request; without one, the paused screen simply resumes.
            case WHAT_AD_SHOW_INTER_PAUSE_CONTINUE:
                AdEventSender.postAdEvent("pause_ad_pv");
                AdEventSender.postAdEvent("pause_continue_pv");
                if (isInterAdLoaded(InterPauseAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_INTERSTITIAL, InterPauseAdEvent.TAG);
                    UpAdManager.getIntance().updatePauseEventType(InterPauseAdEvent.TYPE_CONTINUE);
                } else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.screen.resume();
                        }
                    });
                }
                loadPauseInnerAd();
                break;
            // Unlike the continue case, no reload of the pause ad follows; without an ad the menu
            // screen is shown directly.
            case WHAT_AD_SHOW_INTER_PAUSE_HOME:
                AdEventSender.postAdEvent("pause_ad_pv");
                AdEventSender.postAdEvent("pause_home_pv");
                if (isInterAdLoaded(InterPauseAdEvent.TAG)) {
                    UpAdManager.getIntance().showAd(AdManager.TYPE_AD_INTERSTITIAL, InterPauseAdEvent.TAG);
                    UpAdManager.getIntance().updatePauseEventType(InterPauseAdEvent.TYPE_HOME);
                } else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Menu.showScreen();
                        }
                    });
                }
                break;
            case WHAT_MESSAGE_NET_NOT_CONNECT:
                showNetNotConnectMessage();
                break;
        }
    }

    /**
     * Toasts use the application context, so they need no live activity.
     */
    private void showAdNotReadyMessage() {
        Utils.showToast(StarApplication.getApp(), R.string.ads_isNotReady);
    }

    private void showNetNotConnectMessage() {
        Utils.showToast(StarApplication.getApp(), R.string.network_check);
    }


    /**
     * Each interstitial loader registers a new event with UpAdManager and starts its load only
     * when isInterAdLoaded is false. Offline that check is always false, so a load is still
     * requested with no connection.
     */
    private void loadPauseInnerAd() {
        if (!isInterAdLoaded(InterPauseAdEvent.TAG)) {
            UpAdManager.getIntance().addAd(AndroidLauncher.getInstance(),
                    AdManager.TYPE_AD_INTERSTITIAL, new InterPauseAdEvent()).loadAd();
        }
    }

    private void loadHomeInnerAd() {
        if (!isInterAdLoaded(InterHomeAdEvent.TAG)) {
            UpAdManager.getIntance().addAd(AndroidLauncher.getInstance(),
                    AdManager.TYPE_AD_INTERSTITIAL, new InterHomeAdEvent()).loadAd();
        }
    }

    private void loadOverRestartInnerAd() {
        if (!isInterAdLoaded(FailedRestartAdEvent.TAG)) {
            UpAdManager.getIntance().addAd(AndroidLauncher.getInstance(),
                    AdManager.TYPE_AD_INTERSTITIAL, new FailedRestartAdEvent()).loadAd();
        }
    }

    private void loadNextLevelInnerAd() {
        if (!isInterAdLoaded(NextLevelAdEvent.TAG)) {
            UpAdManager.getIntance().addAd(AndroidLauncher.getInstance(),
                    AdManager.TYPE_AD_INTERSTITIAL, new NextLevelAdEvent()).loadAd();
        }
    }

    /**
     * This loader checks UpAdManager directly, so unlike the interstitial loaders, whether it
     * skips does not depend on network state.
     */
    private void loadRewardVideoAd() {
        if (!UpAdManager.getIntance().isAdLoaded(AdManager.TYPE_AD_REWARD, RewardAdEvent.TAG)) {
            UpAdManager.getIntance().addAd(AndroidLauncher.getInstance(),
                    AdManager.TYPE_AD_REWARD, new RewardAdEvent()).loadAd();
        }
    }

    /**
     * True only when the device reports a connection and the interstitial under this tag is
     * loaded; the network test runs first and short-circuits the lookup.
     */
    private boolean isInterAdLoaded(String tag) {
        return NetworkUtils.isNetworkConnected(StarApplication.getApp()) && UpAdManager.getIntance().isAdLoaded
                (AdManager.TYPE_AD_INTERSTITIAL, tag);
    }
}
