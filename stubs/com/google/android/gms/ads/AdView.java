// Stand-in for AdMob's banner view: a plain simulated ad network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.up.ads.SimulatedAd;

/** A plain empty view; a successful load reports loaded, then an impression. */
public class AdView extends FrameLayout {

    private final SimulatedAd ad;
    private volatile AdListener listener;

    public AdView(Context context) {
        super(context);
        ad = new SimulatedAd(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ad.load(ok -> {
            AdListener l = listener;
            if (l == null) {
                return;
            }
            if (ok) {
                l.onAdLoaded();
                SimulatedAd.post(() -> { AdListener current = listener; if (current != null) current.onAdImpression(); });
            } else {
                l.onAdFailedToLoad(MobileAds.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
