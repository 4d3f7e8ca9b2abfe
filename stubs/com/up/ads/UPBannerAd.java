// Stand-in for the UpAds SDK's banner: a plain simulated ad network, no real ads.
package com.up.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.up.ads.wrapper.banner.UPBannerAdListener;

/**
 * The banner is a plain empty view for the caller to add. It loads itself on creation and, when
 * the load succeeds, reports that it is displayed.
 */
public final class UPBannerAd {

    private final SimulatedAd ad;
    private final FrameLayout view;
    private volatile UPBannerAdListener listener;

    public UPBannerAd(Activity activity, String placementId) {
        ad = new SimulatedAd(activity);
        view = new FrameLayout(activity);
        ad.load(ok -> {
            if (ok) {
                SimulatedAd.post(() -> { UPBannerAdListener l = listener; if (l != null) l.onDisplayed(); });
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void setUpBannerAdListener(UPBannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        ad.destroy();
    }
}
