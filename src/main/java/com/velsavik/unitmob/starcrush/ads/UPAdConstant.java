package com.velsavik.unitmob.starcrush.ads;

/**
 * Placement names given as strings. There is one shared rewarded video and one shared banner, plus
 * one interstitial per trigger point, matching the placements in AdConstant.AdPositionId.
 */
public class UPAdConstant {
    public static class AdUPId{

        /**
         * Rewarded video
         */
        public static final String AD_ID_VIDEO = "RewardedVideoAd_common";

        /**
         * Interstitial on level failure restart
         */
        public static final String AD_ID_INTERSTITIAL_FAILED_RESTART = "InterstitialAd_restart";

        /**
         * Interstitial on pause
         */
        public static final String AD_ID_INTERSTITIAL_PAUSE_BACK = "InterstitialAd_pause";

        /**
         * Banner ads
         */
        public static final String AD_ID_BANNER = "BannerAd_common";

        /**
         * Interstitial on home start
         */
        public static final String AD_ID_INTERSTITIAL_HOME = "InterstitialAd_homestart";

        /**
         * Interstitial on next level
         */
        public static final String AD_ID_INTERSTITIAL_NEXTLEVEL = "InterstitialAd_nextlevel";
    }
}
