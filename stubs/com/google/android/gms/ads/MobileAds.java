// Stand-in for AdMob's entry point: a plain simulated ad network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.up.ads.SimulatedAd;

public final class MobileAds {

    /** AdMob's documented "network error" code, reported by failed simulated loads. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /** Nothing to set up: the simulated ads need no SDK state. */
    public static void initialize(Context context, String applicationId) {
    }

    /** One shared instance; its listener is whichever was set last. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new SimulatedRewardedVideoAd(context);
        }
        return rewardedVideoAd;
    }

    private static final class SimulatedRewardedVideoAd implements RewardedVideoAd {
        private final SimulatedAd ad;
        private volatile RewardedVideoAdListener listener;

        SimulatedRewardedVideoAd(Context context) {
            ad = new SimulatedAd(context);
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isLoaded() {
            return ad.isReady();
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            ad.load(ok -> {
                RewardedVideoAdListener l = listener;
                if (l == null) {
                    return;
                }
                if (ok) {
                    l.onRewardedVideoAdLoaded();
                } else {
                    l.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            });
        }

        @Override
        public void show() {
            // Calls only opened, rewarded and closed; the real ad also reports
            // onRewardedVideoStarted and onRewardedVideoCompleted, and its reward carries a type
            // and amount.
            ad.show(
                    () -> { RewardedVideoAdListener l = listener; if (l != null) l.onRewardedVideoAdOpened(); },
                    () -> { RewardedVideoAdListener l = listener; if (l != null) l.onRewarded(new RewardItem() { }); },
                    () -> { RewardedVideoAdListener l = listener; if (l != null) l.onRewardedVideoAdClosed(); });
        }

        @Override
        public void destroy(Context context) {
            ad.destroy();
        }
    }
}
