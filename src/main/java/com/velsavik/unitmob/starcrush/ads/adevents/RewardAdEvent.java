/*
 * Rewarded-video event shared by several placements, where type chooses what is granted. The
 * expected order starts with setType, which clears isReward, followed by the video. Next comes
 * onRewarded, which sets isReward and grants the full reward. Last is onAdClosed, which posts view
 * analytics and, for each type it handles, runs a fallback only if isReward is still false. Every
 * game-state change is deferred through Game.app.postRunnable, and UpAdManager keeps the plain
 * instance so updateRewardEventType can retarget it between shows.
 */
package com.velsavik.unitmob.starcrush.ads.adevents;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameReward;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.velsavik.unitmob.starcrush.game.Menu;
import com.velsavik.unitmob.starcrush.game.PopStar;

public class RewardAdEvent extends AdEvent {
    public static final String TAG = "RewardAdEvent";
    /**
     * Each constant selects a branch in onRewarded, onAdClosed and onAdImpression; a value
     * matching none of them makes those callbacks skip their type-specific work.
     */
    public static final int TYPE_CONTINUE = 1;
    public static final int TYPE_DIAMOND = 2;
    public static final int TYPE_DOUBLE = 3;
    public static final int TYPE_NEWGIFT = 4;
    public static final int TYPE_XMASGIFT = 5;
    public static final int TYPE_SIGN = 6;
    public static final int TYPE_ONLINE = 7;
    public static final int TYPE_PASS_3_REWARD = 8;
    /**
     * Starts at 0, which matches no TYPE_* constant, until setType runs.
     */
    public int type;
    /**
     * True once onRewarded has run since the last setType; the close handlers read it so they do
     * not grant a fallback on top of a reward.
     */
    private boolean isReward = false;


    public RewardAdEvent(String adPosition) {
        super(adPosition);
    }

    public RewardAdEvent() {
        this("RewardedVideoAd_common");
    }

    @Override
    public String getKey() {
        return TAG;
    }

    // one of the TYPE_* constants above
    public @interface RewardType {
    }

    @Override
    public void onRewarded() {
        // Set before anything is posted, so a close runnable that runs later sees the reward even
        // though both callbacks defer their work.
        isReward = true;
        switch (type) {
            case TYPE_CONTINUE:
                AdEventSender.postAdEvent("gameover_ad_reward");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Retries the failed level and closes the retry dialog when it is open.
                        PopStar.score.retry();

                        if (PopStar.retry != null) {
                            PopStar.retry.remove();
                        }
                    }
                });
                break;
            case TYPE_DIAMOND:
                AdEventSender.postAdEvent("getdiamond_ad_reward");

                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Grants GameReward.VIDEO_REWARD diamonds and closes the diamond dialog
                        // when it is open.
                        PopStar.prop.obtainDiamond(GameReward.VIDEO_REWARD);
                        if (PopStar.getDiamond != null) {
                            PopStar.getDiamond.remove();
                        }
                    }
                });
                break;
            case TYPE_DOUBLE:
                AdEventSender.postAdEvent("gameclear_double_reward");

                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The grant is posted again from inside the first runnable, so it runs
                        // only after that outer runnable has run.
                        Game.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Grants a fixed 10 diamonds, resumes the player, unpauses the
                                // screen and moves on. A close without a reward grants
                                // GameReward.PASSED_REWARD and moves on as well, so the level
                                // advances either way.
                                PopStar.prop.obtainDiamond(10);
                                Game.player.resume();
                                Game.screen.setPause(false);
                                PopStar.score.enterNextLevel();
                                if (PopStar.clear != null) {
                                    PopStar.clear.remove();
                                }
                            }
                        });
                    }
                });


                break;
            case TYPE_NEWGIFT:
                AdEventSender.postAdEvent("gift_get_reward");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        CommonLog.d("wtest , new gift onRewarded ");
                        // Grants the new gift, fades its menu present and closes the gift dialog.
                        Game.model.onNewGiftReward();
                        Game.setting.fadeNewGiftPresent();
                        if (Menu.newgiftPresent!=null){
                            Menu.newgiftPresent.remove();
                        }
                    }
                });
                break;
            case TYPE_SIGN:
                AdEventSender.postAdEvent("sign_double_reward");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // true asks for the doubled sign-in reward, while the close fallback
                        // passes false for the normal one.
                        Game.model.receiveSignRewards(true);
                        Game.model.receiveSignHandle();
                        if (Menu.signGift != null) {
                            Menu.signGift.remove();
                        }
                    }
                });
                break;
            case TYPE_ONLINE:
                AdEventSender.postAdEvent("onlinegift_double_reward");
                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Follows the sign-in pattern: true here for the doubled online gift,
                        // false on a close without a reward.
                        PopStar.prop.receiveOnlineReward(true);
                        PopStar.prop.receiveOnlineHandle();
                        if (PopStar.onlineGift != null) {
                            PopStar.onlineGift.remove();
                        }
                    }
                });
                break;
            case TYPE_PASS_3_REWARD:
                AdEventSender.postAdEvent("extra_get_reward");

                Game.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Grants GameReward.PASS_3_REWARD_DIAMOND_COUNT diamonds and closes the
                        // pass-reward dialog.
                        PopStar.prop.obtainDiamond(GameReward.PASS_3_REWARD_DIAMOND_COUNT);
                        if (PopStar.passReward != null) {
                            PopStar.passReward.remove();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onAdClosed() {
        // Each handled type posts its own view event plus the shared rewardedVideo_ad_pv_success;
        // TYPE_XMASGIFT and unknown types post nothing here.
        super.onAdClosed();
        CommonLog.d(TAG+":onAdClosed");
        if (type == TYPE_DIAMOND) {
            AdEventSender.postAdEvent("getdiamond_ad_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // isReward is read when the runnable runs, not when it is posted. Example: for
                    // a rewarded diamond video onRewarded has already set it, so nothing happens
                    // here. On an early close it is false, so the player resumes, the screen
                    // unpauses and the diamond dialog is removed.
                    if (!isReward) {
                        Game.player.resume();
                        Game.screen.setPause(false);
                        if (PopStar.getDiamond != null) {
                            PopStar.getDiamond.remove();
                        }
                    }
                }
            });
        } else if (type == TYPE_PASS_3_REWARD) {
            AdEventSender.postAdEvent("extra_get_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Without a reward this resumes play and closes the pass-reward dialog, so the
                    // player continues without the bonus diamonds.
                    if (!isReward) {
                        Game.player.resume();
                        Game.screen.setPause(false);
                        if (PopStar.passReward != null) {
                            PopStar.passReward.remove();
                        }
                    }
                }
            });
        } else if (type == TYPE_CONTINUE) {
            AdEventSender.postAdEvent("gameover_ad_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // No reward shows game over, posted once more, one loop pass later. A reward
                    // has already retried in onRewarded.
                    if (!isReward) {
                        Game.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                PopStar.score.showGameOver();
                                if (PopStar.retry != null) {
                                    PopStar.retry.remove();
                                }
                            }
                        });
                    }

                }
            });
        } else if (type == TYPE_DOUBLE) {
            AdEventSender.postAdEvent("gameclear_double_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (!isReward) {
                        // Even without the doubled reward the player receives
                        // GameReward.PASSED_REWARD and moves to the next level.
                        PopStar.prop.obtainDiamond(GameReward.PASSED_REWARD);
                        PopStar.score.enterNextLevel();
                        if (PopStar.clear != null) {
                            PopStar.clear.remove();
                        }
                    }
                }
            });
        } else if (type == TYPE_SIGN) {
            AdEventSender.postAdEvent("sign_double_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (!isReward) {
                        // false grants the normal sign-in reward when no video reward was earned.
                        Game.model.receiveSignRewards(false);
                        Game.model.receiveSignHandle();
                        if (Menu.signGift != null) {
                            Menu.signGift.remove();
                        }
                    }
                }
            });
        } else if (type == TYPE_ONLINE) {
            AdEventSender.postAdEvent("onlinegift_double_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (!isReward) {
                        // false gives the undoubled online gift.
                        PopStar.prop.receiveOnlineReward(false);
                        PopStar.prop.receiveOnlineHandle();
                        if (PopStar.onlineGift != null) {
                            PopStar.onlineGift.remove();
                        }
                    }
                }
            });
        } else if (type == TYPE_NEWGIFT) {
            AdEventSender.postAdEvent("gift_get_pv_success");
            AdEventSender.postAdEvent("rewardedVideo_ad_pv_success");
            Game.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The new gift is granted only through onRewarded, so closing early just
                    // removes the dialog.
                    if (!isReward) {
                        if (Menu.newgiftPresent!=null){
                            Menu.newgiftPresent.remove();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // Each listed type maps to its own event name, and any other type value posts nothing.
        switch (type) {
            case TYPE_CONTINUE:
                AdEventSender.postAdEvent("gameover_ad_click");
                break;
            case TYPE_DIAMOND:
                AdEventSender.postAdEvent("getdiamond_ad_click");
                break;
            case TYPE_DOUBLE:
                AdEventSender.postAdEvent("gameclear_double_click");
                break;
            case TYPE_NEWGIFT:
                AdEventSender.postAdEvent("gift_get_click");
                break;
            case TYPE_XMASGIFT:
                AdEventSender.postAdEvent("xmasgift_get_3_click");
                break;
            case TYPE_SIGN:
                AdEventSender.postAdEvent("sign_double_click");
                break;
            case TYPE_ONLINE:
                AdEventSender.postAdEvent("onlinegift_double_click");
                break;
        }
    }

    public void setType(@RewardType int type) {
        // Cleared together with the type change, so a reward from the previous show cannot
        // suppress the next fallback. Example: after a rewarded diamond video, setType(TYPE_SIGN)
        // followed by an early close gives receiveSignRewards(false) rather than nothing.
        isReward = false;
        this.type = type;
    }


}
