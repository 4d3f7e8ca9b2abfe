// Stand-in for AdMob's interstitial: a plain simulated ad network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.up.ads.SimulatedAd;

public final class InterstitialAd {

    private final SimulatedAd ad;
    private volatile AdListener listener;

    public InterstitialAd(Context context) {
        ad = new SimulatedAd(context);
    }

    /** The simulated network serves every unit id alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return ad.isLoading();
    }

    public boolean isLoaded() {
        return ad.isReady();
    }

    /** The listener is read when the result arrives, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        ad.load(ok -> {
            AdListener l = listener;
            if (l == null) {
                return;
            }
            if (ok) {
                l.onAdLoaded();
            } else {
                l.onAdFailedToLoad(MobileAds.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void show() {
        ad.show(
                () -> { AdListener l = listener; if (l != null) l.onAdOpened(); },
                () -> { AdListener l = listener; if (l != null) l.onAdImpression(); },
                () -> { AdListener l = listener; if (l != null) l.onAdClosed(); });
    }
}
