// Stand-in for UpAds' privacy-consent store: reads the user's answer to UpAds' privacy notice.
package com.up.ads.tool;

import android.content.Context;

/**
 * The answer is kept in the app's preferences; this game never shows UpAds' notice, so nothing is
 * stored there and the consent counts as not given.
 */
public final class AccessPrivacyInfoManager {

    private static final String PREFS = "upads_privacy";
    private static final String KEY_ACCEPTED = "accepted";

    private AccessPrivacyInfoManager() {
    }

    public static boolean isPrivacyInfoAccepted(Context context) {
        return context != null
                && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ACCEPTED, false);
    }
}
