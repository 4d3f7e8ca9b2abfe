// Stand-in for AppLovin's SDK entry point: a plain simulated ad network, no real ads.
package com.applovin.sdk;

import android.content.Context;
import android.text.TextUtils;

public final class AppLovinSdk {

    final Context context;
    private final AppLovinAdService adService = new AppLovinAdService(this);

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    /** No SDK without a key: null for a missing or empty one. */
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return TextUtils.isEmpty(sdkKey) ? null : new AppLovinSdk(context);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
