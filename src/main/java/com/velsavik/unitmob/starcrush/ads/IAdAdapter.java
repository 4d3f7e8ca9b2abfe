package com.velsavik.unitmob.starcrush.ads;

import android.content.Context;
import android.support.annotation.IntDef;

import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IAdAdapter {

    /**
     * The IntDef annotations below have SOURCE retention, so they are lint checks only. Nothing
     * validates values at runtime, and an unlisted channel or type makes getAdPresent return null.
     */
    int CHANNEL_ADMOB = 1;
    int CHANNEL_FB = 2;
    int CHANNEL_UP = 3;
    @IntDef({CHANNEL_ADMOB, CHANNEL_FB, CHANNEL_UP})
    @Retention(RetentionPolicy.SOURCE)
    @interface ADChannel {}


    /**
     * Banner ads
     */
    int AD_TYPE_BANNER = 1;
    /**
     * Interstitial ads
     */
    int AD_TYPE_INTER = 2;
    /**
     * Rewarded video ads
     */
    int AD_TYPE_REWARD = 3;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AD_TYPE_BANNER, AD_TYPE_INTER, AD_TYPE_REWARD})
    @interface ADType {}


    /**
     * Returns the presenter for the event's ad channel and ad type, or null if none matches.
     */
    AdPresenter getAdPresent(Context context, AdEvent adEvent);

}
