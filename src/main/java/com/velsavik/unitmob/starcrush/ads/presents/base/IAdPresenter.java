/*
 * The contract every ad presenter meets: set up, load, show and destroy an ad.
 */
package com.velsavik.unitmob.starcrush.ads.presents.base;

import android.content.Context;

public interface IAdPresenter {
    public void initAd(Context context);

    public void loadAd();

    public void showAd();

    public void destoryAd();
}
