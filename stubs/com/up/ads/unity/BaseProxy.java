// Stand-in for the UpAds SDK's engine bridge: a plain simulated ad network, no real ads.
package com.up.ads.unity;

/** The simulated ads do not depend on app focus, so this does nothing. */
public final class BaseProxy {

    private BaseProxy() {
    }

    public static void onApplicationFocus(boolean hasFocus) {
    }
}
