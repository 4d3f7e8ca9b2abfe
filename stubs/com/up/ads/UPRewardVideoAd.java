// Stand-in for the UpAds SDK's rewarded video: a plain simulated ad network, no real ads.
package com.up.ads;

import android.app.Activity;
import android.content.Intent;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

/** One shared instance; its listener is whichever was set last. */
public final class UPRewardVideoAd {

    private static UPRewardVideoAd instance;

    private final SimulatedAd ad;
    private volatile UPRewardVideoAdListener listener;

    private UPRewardVideoAd(Activity activity) {
        ad = new SimulatedAd(activity);
    }

    /** The shared instance, created on the first call with a non-null activity (null before that). */
    public static synchronized UPRewardVideoAd getInstance(Activity activity) {
        if (instance == null && activity != null) {
            instance = new UPRewardVideoAd(activity);
        }
        return instance;
    }

    /** Opens the plain debug screen, which tells whether the video is loaded. */
    public static void showVideoDebugActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoDebugActivity.class));
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void load(final UPRewardVideoLoadCallback callback) {
        ad.load(ok -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onLoadSuccessed();
            } else {
                callback.onLoadFailed();
            }
        });
    }

    public void show(String placement) {
        ad.showVideo(
                () -> { UPRewardVideoAdListener l = listener; if (l != null) l.onVideoAdDisplayed(); },
                () -> { UPRewardVideoAdListener l = listener; if (l != null) l.onVideoAdReward(); },
                () -> { UPRewardVideoAdListener l = listener; if (l != null) l.onVideoAdClosed(); });
    }

    public void destroy() {
        ad.destroy();
    }
}
