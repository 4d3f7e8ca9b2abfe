// Stand-in for Audience Network's interstitial: a plain simulated ad network, no real ads.
package com.facebook.ads;

import android.content.Context;

import com.up.ads.SimulatedAd;

public final class InterstitialAd implements Ad {

    /** Audience Network's documented "network error" code, reported by failed simulated loads. */
    private static final int NETWORK_ERROR_CODE = 1000;

    private final SimulatedAd ad;
    private volatile InterstitialAdListener listener;
    /** Set by destroy, for good: a destroyed ad stays invalidated and loads no more. */
    private volatile boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        ad = new SimulatedAd(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        ad.load(ok -> {
            InterstitialAdListener l = listener;
            if (l == null) {
                return;
            }
            if (ok) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(NETWORK_ERROR_CODE, "no network connection"));
            }
        });
    }

    public boolean isAdLoaded() {
        return ad.isReady();
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        return ad.show(
                () -> { InterstitialAdListener l = listener; if (l != null) l.onInterstitialDisplayed(this); },
                () -> { InterstitialAdListener l = listener; if (l != null) l.onLoggingImpression(this); },
                () -> { InterstitialAdListener l = listener; if (l != null) l.onInterstitialDismissed(this); });
    }

    @Override
    public void destroy() {
        destroyed = true;
        ad.destroy();
    }
}
