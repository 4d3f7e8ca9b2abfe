/*
 * Base for ad presenters that holds a context and the AdEvent to notify; its lifecycle methods do
 * nothing, and isAdLoaded reports false until a subclass overrides it.
 */
package com.velsavik.unitmob.starcrush.ads.presents.base;

import android.content.Context;

import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;

public abstract class AdPresenter implements IAdPresenter {

    protected Context mContext;
    protected AdEvent adEvent;

    public AdPresenter(Context context){
        this.mContext = context;
    }

    public AdPresenter(Context context,AdEvent adEvent){
        this.adEvent = adEvent;
        this.mContext = context;
        // This runs before the subclass's field initializers and constructor body, so a subclass
        // initAd can't yet rely on its own fields.
        initAd(context);
    }

    public void setAdEvent(AdEvent event){
        this.adEvent = event;
    }

    public AdEvent getAdEvent(){
        return adEvent;
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void showAd() {
    }

    @Override
    public void destoryAd() {
    }

    public boolean isAdLoaded(){
        return false;
    }
}
