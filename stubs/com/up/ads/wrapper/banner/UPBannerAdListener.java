// Stand-in for the UpAds SDK's banner listener: a plain simulated ad network, no real ads.
package com.up.ads.wrapper.banner;

public interface UPBannerAdListener {
    void onClicked();

    void onDisplayed();
}
