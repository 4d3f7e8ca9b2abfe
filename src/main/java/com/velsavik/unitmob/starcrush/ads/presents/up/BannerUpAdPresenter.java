/*
 * Wraps a UP banner ad. The two-argument initAd creates the banner for a fixed placement, sizes
 * its view to the container's full width and its content's height, adds it to the container, and
 * installs a listener that logs and posts analytics on click and display. Loading is left to the
 * parent class, and destoryAd releases the banner if one exists. The Context-only initAd and
 * showAd do nothing, so the banner only appears after the Activity-and-container initAd has run.
 */
package com.velsavik.unitmob.starcrush.ads.presents.up;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.ads.adevents.AdEvent;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;
import com.up.ads.UPBannerAd;
import com.up.ads.wrapper.banner.UPBannerAdListener;

public class BannerUpAdPresenter extends UpAdPresenter {

    /**
     * Stays null until the two-argument initAd runs, which is why destoryAd checks it.
     */
    private UPBannerAd bannerAd;
    /**
     * Kept so the container that holds the banner view stays reachable after initAd.
     */
    private LinearLayout adContainer;

    public BannerUpAdPresenter(Context context) {
        super(context);
    }

    public BannerUpAdPresenter(Context context, AdEvent adEvent) {
        super(context, adEvent);
    }

    public void initAd(Activity activity, LinearLayout adContainer) {
        this.adContainer = adContainer;
        bannerAd = new UPBannerAd(activity, "BannerAd_common");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Layout params are set before the view is added, so the container lays the banner out at
        // full width from the start.
        bannerAd.getBannerView().setLayoutParams(layoutParams);
        this.adContainer.addView(bannerAd.getBannerView());

        // The listener only reports to logs and analytics; no AdEvent is notified for banner
        // clicks or displays.
        bannerAd.setUpBannerAdListener(new UPBannerAdListener() {
            @Override
            public void onClicked() {
                CommonLog.i("banner onClicked BannerAd_common");
                AdEventSender.postAdEvent("banner_ad_click");
            }

            @Override
            public void onDisplayed() {
                CommonLog.i("banner_aaa onDisplayed ");
                AdEventSender.postAdEvent("banner_ad_pv_success");
            }
        });
    }


    @Override
    public void loadAd() {
        super.loadAd();
    }

    @Override
    public void showAd() {

    }

    @Override
    public void destoryAd() {
        // Guards against destoryAd being called before initAd created the banner.
        if (null != bannerAd) {
            bannerAd.destroy();
        }
    }

    @Override
    public void initAd(Context context) {

    }

}
