// Stand-in for UpAds' load callback, through which an adapter reports a load to UpAds' core.
package com.up.ads.manager.callback;

public interface RewardCallback {
    void onLoaded(String info);

    void onLoadFailed(String info, String message);
}
