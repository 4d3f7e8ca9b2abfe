// Stand-in for the UpAds SDK's interstitial: a plain simulated ad network, no real ads.
package com.up.ads;

import android.app.Activity;

import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public final class UPInterstitialAd {

    private final SimulatedAd ad;
    private final String placementId;
    private volatile UPInterstitialAdListener listener;

    public UPInterstitialAd(Activity activity, String placementId) {
        this.ad = new SimulatedAd(activity);
        this.placementId = placementId;
    }

    public boolean isReady() {
        return ad.isReady();
    }

    /** Reports the placement id on success and a reason on failure. */
    public void load(final UPInterstitialLoadCallback callback) {
        ad.load(ok -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onLoadSuccessed(placementId);
            } else {
                callback.onLoadFailed("no network connection");
            }
        });
    }

    public void setUpInterstitialAdListener(UPInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        ad.show(
                () -> { UPInterstitialAdListener l = listener; if (l != null) l.onDisplayed(); },
                () -> { UPInterstitialAdListener l = listener; if (l != null) l.onClosed(); });
    }
}
