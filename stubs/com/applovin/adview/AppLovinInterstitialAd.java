// Stand-in for AppLovin's interstitial factory: a plain simulated ad network, no real ads.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.SimulatedAppLovinAd;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new Dialog();
    }

    /** Its listeners are read when each event arrives, so ones set after showAndRender apply. */
    private static final class Dialog implements AppLovinInterstitialAdDialog {
        private volatile AppLovinAdDisplayListener displayListener;
        private volatile AppLovinAdClickListener clickListener;

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            displayListener = listener;
        }

        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
            clickListener = listener;
        }

        /** Shows a loaded ad of the simulated network once; nothing for one already shown. */
        @Override
        public void showAndRender(final AppLovinAd ad) {
            ((SimulatedAppLovinAd) ad).show(
                    () -> { AppLovinAdDisplayListener l = displayListener; if (l != null) l.adDisplayed(ad); },
                    () -> { AppLovinAdClickListener l = clickListener; if (l != null) l.adClicked(ad); },
                    () -> { AppLovinAdDisplayListener l = displayListener; if (l != null) l.adHidden(ad); });
        }
    }
}
