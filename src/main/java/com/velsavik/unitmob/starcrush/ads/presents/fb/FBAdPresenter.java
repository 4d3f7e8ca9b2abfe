/*
 * Shared base for the Facebook presenters that adds no behaviour; only the two-argument
 * constructor leads to initAd.
 */
package com.velsavik.unitmob.starcrush.ads.presents.fb;

import android.content.Context;

import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;

public abstract class FBAdPresenter extends AdPresenter {

    public FBAdPresenter(Context context) {
        super(context);
    }

    public FBAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }
}
