// Stand-in for UpAds' list of ad platforms its adapters wrap.
package com.up.ads.adapter.common;

public enum AdPlatform {
    APPLOVIN("applovin");

    private final String platformName;

    AdPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
