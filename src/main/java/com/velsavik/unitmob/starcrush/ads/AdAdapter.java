/*
 * Maps an ad event's channel and ad type to a newly built presenter, one new instance per call.
 * The channel is tested first, then the type inside that channel's switch. Any channel or type
 * outside the three known values matches no branch and the method returns null, so callers have to
 * check the result.
 */
package com.velsavik.unitmob.starcrush.ads;

import android.content.Context;

import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.admob.BannerAdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.admob.RewardAdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.fb.BannerFBAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.fb.InterstitialFBAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.fb.RewardFBAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.up.InterstitialUpAdPresenter;

/**
 * 广告适配器
 */
public class AdAdapter implements IAdAdapter {
    public AdAdapter() {
    }

    /**
     * The event must be non-null, since its adChannel and adType fields are read directly.
     * Example: adChannel CHANNEL_FB with adType AD_TYPE_INTER builds an InterstitialFBAdPresenter
     * around the same context and event.
     */
    public AdPresenter getAdPresent(Context context, AdEvent presenterEvent) {
        AdPresenter adPresenter = null;
        if (presenterEvent.adChannel == CHANNEL_ADMOB) {
            switch (presenterEvent.adType) {
                case AD_TYPE_BANNER:
                    adPresenter = new BannerAdmobAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_INTER:
                    // In the AdMob channel the interstitial slot is served by
                    // InterstitialUpAdPresenter, while banner and reward use the AdMob presenters.
                    adPresenter = new InterstitialUpAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_REWARD:
                    adPresenter = new RewardAdmobAdPresenter(context, presenterEvent);
                    break;
            }
        } else if (presenterEvent.adChannel == CHANNEL_FB) {
            switch (presenterEvent.adType) {
                case AD_TYPE_BANNER:
                    adPresenter = new BannerFBAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_INTER:
                    adPresenter = new InterstitialFBAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_REWARD:
                    adPresenter = new RewardFBAdPresenter(context, presenterEvent);
                    break;
            }
        } else if (presenterEvent.adChannel == CHANNEL_UP) {
            switch (presenterEvent.adType) {
                case AD_TYPE_BANNER:
                    adPresenter = new BannerAdmobAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_INTER:
                    adPresenter = new InterstitialUpAdPresenter(context, presenterEvent);
                    break;
                case AD_TYPE_REWARD:
                    adPresenter = new RewardAdmobAdPresenter(context, presenterEvent);
                    break;
            }
        }
        return adPresenter;
    }
}
