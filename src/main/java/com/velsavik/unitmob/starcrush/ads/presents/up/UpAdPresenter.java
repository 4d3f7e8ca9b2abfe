/*
 * Base for UP ad presenters whose constructors pass straight to AdPresenter. getAdRequest builds a
 * default AdMob request with no options, and isLoading always returns false unless a subclass
 * overrides it.
 */
package com.velsavik.unitmob.starcrush.ads.presents.up;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;

public abstract class UpAdPresenter extends AdPresenter {

    public UpAdPresenter(Context context) {
        super(context);
    }

    public UpAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    public boolean isLoading() {
        return false;
    }
}
