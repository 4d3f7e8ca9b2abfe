// Stand-in for AdMob's ad listener: a plain simulated ad network, no real ads.
package com.google.android.gms.ads;

/** Every callback does nothing until overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
