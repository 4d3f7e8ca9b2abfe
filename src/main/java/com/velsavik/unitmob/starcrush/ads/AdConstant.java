package com.velsavik.unitmob.starcrush.ads;

/**
 * IDs grouped by network. AdManager.initAds passes APP_ID_ADMOB to MobileAds.initialize, so it
 * must be set before any AdMob unit can load.
 */
public class AdConstant {

    /**
     * One AdMob unit per game placement: a shared banner, a shared rewarded video, and a separate
     * interstitial for home, failed restart, pause and next level.
     */
    public static class AdPositionId {
        /**
         * Banner ad unit ID
         */
        public static final String AD_POSITION_ID_BANNER = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

        /**
         * Rewarded video ad unit ID
         */
        public static final String AD_POSITION_ID_REWARD = "YOUR_ADMOB_REWARD_AD_UNIT_ID";

        /**
         * Home interstitial ad unit ID
         */
        public static final String AD_POSITION_ID_INTERSTITIAL_HOME = "YOUR_ADMOB_INTERSTITIAL_HOME_AD_UNIT_ID";

        /**
         * Failed-level restart interstitial ad unit ID
         */
        public static final String AD_POSITION_ID_INTERSTITIAL_FAILED_RESTART = "YOUR_ADMOB_INTERSTITIAL_FAILED_RESTART_AD_UNIT_ID";

        /**
         * Pause interstitial ad unit ID
         */
        public static final String AD_POSITION_ID_INTERSTITIAL_PAUSE_BACK = "YOUR_ADMOB_INTERSTITIAL_PAUSE_AD_UNIT_ID";

        /**
         * Next-level interstitial ad unit ID
         */
        public static final String AD_POSITION_ID_INTERSTITIAL_NEXTLEVEL = "YOUR_ADMOB_INTERSTITIAL_NEXTLEVEL_AD_UNIT_ID";
    }

    /**
     * Facebook has only interstitial and banner placements here, with no rewarded video entry.
     */
    public static class AdFBID {
        /**
         * Facebook interstitial placement ID
         */
        public static final String AD_ID_INTER = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

        /**
         * Facebook banner placement ID
         */
        public static final String AD_ID_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    }

    /**
     * AdMob application ID
     */
    public static final String APP_ID_ADMOB = "YOUR_ADMOB_APP_ID";

    /**
     * Facebook application ID
     */
    public static final String APP_ID_FACEBOOK = "YOUR_FACEBOOK_APP_ID";
}
