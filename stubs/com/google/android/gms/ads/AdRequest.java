// Stand-in for AdMob's ad request: a plain simulated ad network, no real ads.
package com.google.android.gms.ads;

/** Carries nothing: the simulated network has no targeting. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
