// Part of the AppLovin stand-in, not of AppLovin's API: one ad of the simulated network
// (com.up.ads.SimulatedAd), carrying the zone it was asked for; shared by the ad service and the ad views.
package com.applovin.sdk;

import com.up.ads.SimulatedAd;

public final class SimulatedAppLovinAd implements AppLovinAd {

    /** AppLovin's "no network" error code, reported by failed simulated loads. */
    private static final int NO_NETWORK = -103;

    private final SimulatedAd slot;
    private final String zoneId;

    private SimulatedAppLovinAd(AppLovinSdk sdk, String zoneId) {
        this.slot = new SimulatedAd(sdk.context);
        this.zoneId = zoneId;
    }

    /** Starts loading an ad for the zone (null: the default zone); the listener hears on the main looper. */
    public static SimulatedAppLovinAd load(AppLovinSdk sdk, String zoneId, final AppLovinAdLoadListener listener) {
        final SimulatedAppLovinAd ad = new SimulatedAppLovinAd(sdk, zoneId);
        ad.slot.load(ok -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.adReceived(ad);
            } else {
                listener.failedToReceiveAd(NO_NETWORK);
            }
        });
        return ad;
    }

    @Override
    public String getZoneId() {
        return zoneId;
    }

    public boolean isReady() {
        return slot.isReady();
    }

    /** If loaded and not shown yet: posts displayed, one click by the viewer, then hidden. */
    public void show(Runnable displayed, Runnable clicked, Runnable hidden) {
        slot.show(displayed, clicked, hidden);
    }
}
