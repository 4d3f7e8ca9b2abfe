// Stand-in for UpAds' base class of interstitial adapters: the plug-in contract UpAds' core drives.
package com.up.ads.adapter.interstitial.applovin;

import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.callback.RewardCallback;

/** UpAds' core sets affInfo and displayListener, then loads and shows. */
public abstract class InterstitialAdapter {

    /** What the ad reports while it is shown. */
    public interface DisplayListener {
        void onOpened();

        void onClosed();

        void onClicked();
    }

    public AffInfo affInfo;
    public DisplayListener displayListener;

    public abstract String getType();

    public abstract void load(RewardCallback listener);

    public abstract void show();

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract void restoreForPreload();

    public abstract void recycleForPreload();
}
