// Stand-in for UpAds' base class of rewarded-video adapters: the plug-in contract UpAds' core drives.
package com.up.ads.adapter.applovin;

import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.callback.RewardCallback;
import com.up.ads.tool.Logger;

/** UpAds' core sets affInfo and listener, then loads and shows; a load's start and success are logged with its time. */
public abstract class BaseRewardAdapter {

    /** What the ad reports while it is shown. */
    public interface Listener {
        void onOpen();

        void onClose();

        void onClick();
    }

    public AffInfo affInfo;
    public Listener listener;
    private long loadStartTime;

    public abstract void destroy();

    public abstract Object getAd();

    public abstract String getType();

    public abstract boolean isReady();

    public abstract void load(RewardCallback callback);

    public abstract void recycleForPreload();

    public abstract void restoreForPreload();

    public abstract void show();

    protected void onLoadStart() {
        loadStartTime = System.currentTimeMillis();
        Logger.d(getType() + " video load started");
    }

    protected void onLoadSuccess() {
        Logger.d(getType() + " video loaded in " + (System.currentTimeMillis() - loadStartTime) + " ms");
    }
}
