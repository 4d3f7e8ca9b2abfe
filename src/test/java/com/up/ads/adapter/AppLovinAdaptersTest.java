/*
 * Drives the AppLovin reward-video and interstitial adapters through their whole cycle. Each
 * adapter is created, given an AffInfo and a listener, loaded through a RewardCallback and then
 * shown once it is ready. Load results go to the shared callback and show events go to each
 * adapter's own listener. Both feed one events list, whose order the tests check after idling the
 * main looper.
 */
package com.up.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.applovin.ApplovinRewardVideoAdapter;
import com.up.ads.adapter.applovin.BaseRewardAdapter;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.adapter.interstitial.applovin.AppLovinInterstitialAdapter;
import com.up.ads.adapter.interstitial.applovin.InterstitialAdapter;
import com.up.ads.manager.callback.RewardCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** UpAds' core in short: make each adapter, give it its affInfo and listener, load, show when ready. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One ordered log of load results and show events from both adapters.
     */
    private final List<String> events = new ArrayList<>();
    private final RewardCallback callback = new RewardCallback() {
        @Override
        public void onLoaded(String info) {
            events.add("loaded " + info);
        }

        @Override
        public void onLoadFailed(String info, String message) {
            events.add("failed " + info + " / " + message);
        }
    };

    /**
     * UPAdsSdk is initialised before any adapter is made, with the foreign zone in every test.
     */
    @Before
    public void initSdk() {
        UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
    }

    /**
     * An AffInfo with both keys set, so loads can succeed. Tests clear the keys or change the zone
     * to reach the other paths.
     */
    private static AffInfo info(String zoneId) {
        AffInfo info = new AffInfo();
        info.appKey = "app-key";
        info.sdkKey = "sdk-key";
        info.zoneId = zoneId;
        info.placement = "level_end";
        return info;
    }

    private ApplovinRewardVideoAdapter video(AffInfo info) {
        ApplovinRewardVideoAdapter video = ApplovinRewardVideoAdapter.create(context);
        video.affInfo = info;
        video.listener = new BaseRewardAdapter.Listener() {
            public void onOpen() { events.add("video open"); }
            public void onClose() { events.add("video close"); }
            public void onClick() { events.add("video click"); }
        };
        return video;
    }

    private AppLovinInterstitialAdapter interstitial(AffInfo info) {
        AppLovinInterstitialAdapter interstitial = AppLovinInterstitialAdapter.create(context);
        interstitial.affInfo = info;
        interstitial.displayListener = new InterstitialAdapter.DisplayListener() {
            public void onOpened() { events.add("interstitial open"); }
            public void onClosed() { events.add("interstitial close"); }
            public void onClicked() { events.add("interstitial click"); }
        };
        return interstitial;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAdapterLoadsForItsZoneShowsWhenReadyAndIsNotReadyAfterDestroy() {
        AffInfo info = info("zone-1");
        ApplovinRewardVideoAdapter video = video(info);
        AppLovinInterstitialAdapter interstitial = interstitial(info);
        // Showing before any load must do nothing; no event reaches the listeners.
        video.show();
        interstitial.show();
        idle();
        assertEquals(0, events.size());

        video.load(callback);
        interstitial.load(callback);
        idle();
        // Both adapters report ready once their loads complete on the main looper.
        assertTrue(video.isReady() && interstitial.isReady());
        video.show();
        interstitial.show();
        idle();
        // The video adapter names its load by info.getInfo(), while the interstitial uses
        // info.getKey(). The show events arrive as open, click, close for one ad and then for the
        // other.
        assertEquals(Arrays.asList("loaded " + info.getInfo(), "loaded " + info.getKey(),
                "video open", "video click", "video close",
                "interstitial open", "interstitial click", "interstitial close"), events);

        video.load(callback);
        interstitial.load(callback);
        idle();
        // A fresh load has just made both adapters ready, so destroy is what must clear isReady.
        video.destroy();
        interstitial.destroy();
        assertFalse(video.isReady() || interstitial.isReady());
    }

    @Test
    public void failedLoadsReportWhy() {
        // A null appKey and an empty sdkKey both make the load fail with "sdk is null".
        AffInfo noKey = info("zone-1");
        noKey.appKey = null;
        noKey.sdkKey = "";
        video(noKey).load(callback);
        interstitial(noKey).load(callback);
        // Cutting the network before the second pair of loads makes them fail with code -103
        // instead. The expected messages are compared verbatim, space for space.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AffInfo info = info("zone-1");
        video(info).load(callback);
        interstitial(info).load(callback);
        idle();
        // The failures are expected in the same order as the loads were made.
        assertEquals(Arrays.asList(
                "failed " + noKey.getInfo() + " / ApplovinRewardVideoAdapter failed  with message: sdk is null",
                "failed " + noKey.getKey() + " / ApplovinInterstitialAdapter failed  with message: sdk is null",
                "failed " + info.getInfo() + " / ApplovinRewardVideoAdapter failed with code: -103",
                "failed " + info.getKey() + " / ApplovinInterstitialAdapter failed  with code: -103"), events);
    }

    @Test
    public void onlyAdsOfTheCurrentZoneAreTakenAndNoAffInfoLoadsNothing() {
        AffInfo info = info("zone-1");
        ApplovinRewardVideoAdapter video = video(info);
        AppLovinInterstitialAdapter interstitial = interstitial(info);
        video.load(callback);
        interstitial.load(callback);
        // The zone changes while the zone-1 loads are still queued. Only one loaded event per
        // adapter is expected, with names built from info as it stands after the change.
        info.zoneId = "zone-2";
        video.load(callback);
        interstitial.load(callback);
        idle();
        assertEquals(Arrays.asList("loaded " + info.getInfo(), "loaded " + info.getKey()), events);

        // Without a zone, each adapter takes the default zone's ad.
        events.clear();
        // Here the interstitial is loaded before the video, and the expected order follows these
        // calls.
        info.zoneId = null;
        interstitial.load(callback);
        video.load(callback);
        // Without affInfo there is nothing to load and no callback.
        video(null).load(callback);
        interstitial(null).load(callback);
        idle();
        assertEquals(Arrays.asList("loaded " + info.getKey(), "loaded " + info.getInfo()), events);
        // The video adapter stays ready after its default-zone load.
        assertTrue(video.isReady());
    }
}
