/*
 * Base for the AdMob presenters: getAdRequest gives each load in the subclasses a fresh request
 * with default settings, and isLoading returns false on every call.
 */
package com.velsavik.unitmob.starcrush.ads.presents.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;

public abstract class AdmobAdPresenter extends AdPresenter {

    public AdmobAdPresenter(Context context) {
        super(context);
    }

    public AdmobAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isLoading() {
        return false;
    }
}
