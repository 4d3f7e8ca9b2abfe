// Stand-in for UpAds' per-adapter configuration entry (the adapters' affInfo): the keys and zone one ad slot uses.
package com.up.ads.adapter.common;

public class AffInfo {
    public String appKey;
    public String sdkKey;
    public String zoneId;
    public String placement;

    /** The entry as UpAds' core reports it: every key and the zone. */
    public String getInfo() {
        return "appKey=" + appKey + ", sdkKey=" + sdkKey + ", zoneId=" + zoneId + ", placement=" + placement;
    }

    /** The name of the slot: its placement and zone. */
    public String getKey() {
        return placement + ":" + zoneId;
    }
}
