/*
 * Drives ad code that the game itself never calls, through the entry points a caller would use,
 * inside a running game. launch() clears the process-wide singletons and starts the game through
 * GameRun, so each test gets the live AndroidLauncher as the presenters' context; leave() finishes
 * it. Noted records every ad callback in order, and the tests compare that list after idling the
 * main looper, where the callbacks arrive in these runs. The shared class rule runs the config
 * server, which has to be up before the application is created.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.up.ads.VideoDebugActivity;
import com.velsavik.unitmob.starcrush.ads.AdAdapter;
import com.velsavik.unitmob.starcrush.ads.AdManager;
import com.velsavik.unitmob.starcrush.ads.IAdAdapter;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.ads.presents.admob.AdmobAdPresenter;
import com.velsavik.unitmob.starcrush.ads.presents.base.AdPresenter;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The ad paths nothing in the game calls, run as a caller would: AdManager, AdAdapter, the Facebook presenters,
 *  and the launcher's video debug screen. */
@RunWith(RobolectricTestRunner.class)
public class AdPathsTest {

    private GameRun run;
    private AndroidLauncher launcher;

    /** A caller's ad event that notes the callbacks reaching it (a reward event, as the reward presenters need). */
    static class Noted extends RewardAdEvent {
        /**
         * Callbacks in arrival order, compared as a string such as [loaded, closed].
         */
        final List<String> calls = new ArrayList<>();

        Noted(String position) {
            super(position);
        }

        /**
         * Builds a position such as 1/2 from channel and type and sets the channel and type fields
         * that the adapter test varies.
         */
        Noted(int channel, int type) {
            this(channel + "/" + type);
            adChannel = channel;
            adType = type;
        }

        /**
         * The key is the position, so events with the same position share one presenter in
         * AdManager.
         */
        @Override
        public String getKey() {
            return adPosition;
        }

        @Override
        public void onAdLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdOpened() {
            calls.add("opened");
        }

        @Override
        public void onAdImpression() {
            calls.add("impression");
        }

        @Override
        public void onRewarded() {
            calls.add("rewarded");
        }

        @Override
        public void onAdClosed() {
            calls.add("closed");
        }
    }

    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    @Before
    public void launch() {
        GameRun.newProcess();
        run = GameRun.start();
        launcher = run.launcher.get();
    }

    @After
    public void leave() {
        run.finish();
    }

    /**
     * Runs every message due on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adManagerKeepsAnAdMobPresenterPerEventKeyWhichLoadsShowsAndReachesItsEvent() {
        AdManager ads = AdManager.getIntance();
        Noted inter = new Noted("admob-inter");
        AdmobAdPresenter presenter = ads.addAd(launcher, AdManager.TYPE_AD_INTERSTITIAL, inter);
        // A second addAd with a new event but the same key returns the same presenter, so
        // registration is per key, not per event.
        assertSame(presenter, ads.addAd(launcher, AdManager.TYPE_AD_INTERSTITIAL, new Noted("admob-inter")));
        presenter.loadAd();
        idle();
        assertTrue(ads.isAdLoaded(AdManager.TYPE_AD_INTERSTITIAL, "admob-inter"));
        ads.showAd(AdManager.TYPE_AD_INTERSTITIAL, "admob-inter");
        idle();
        // The interstitial reports loaded, opened, impression and closed in that order, and after
        // the show it is no longer loaded.
        assertEquals("[loaded, opened, impression, closed]", inter.calls.toString());
        assertFalse(ads.isAdLoaded(AdManager.TYPE_AD_INTERSTITIAL, "admob-inter"));

        Noted video = new Noted("admob-video");
        ads.addAd(launcher, AdManager.TYPE_AD_REWARD, video).loadAd();
        idle();
        assertTrue(ads.isAdLoaded(AdManager.TYPE_AD_REWARD, "admob-video"));
        ads.showAd(AdManager.TYPE_AD_REWARD, "admob-video");
        idle();
        // After showing, the reward video loads the next ad itself, which is why loaded appears
        // twice and isAdLoaded is true again.
        assertEquals("opening asks for the next one", "[loaded, rewarded, closed, loaded]", video.calls.toString());
        assertTrue(ads.isAdLoaded(AdManager.TYPE_AD_REWARD, "admob-video"));
        // Type 3 is neither of the two types used above, and addAd returns null for it.
        assertNull(ads.addAd(launcher, 3, video));
    }

    @Test
    public void adAdapterGivesAPresenterPerChannelAndTypeAndTheFacebookOnesLoadShowAndReachTheirEvent() {
        AdAdapter adapter = new AdAdapter();
        // Every channel from CHANNEL_ADMOB to CHANNEL_UP and every type from banner to reward gets
        // a presenter, while type 4 and channel 4, just past those ranges, get null.
        for (int channel = IAdAdapter.CHANNEL_ADMOB; channel <= IAdAdapter.CHANNEL_UP; channel++) {
            for (int type = IAdAdapter.AD_TYPE_BANNER; type <= IAdAdapter.AD_TYPE_REWARD; type++) {
                assertNotNull(channel + "/" + type, adapter.getAdPresent(launcher, new Noted(channel, type)));
            }
            assertNull(adapter.getAdPresent(launcher, new Noted(channel, 4)));
        }
        assertNull(adapter.getAdPresent(launcher, new Noted(4, IAdAdapter.AD_TYPE_INTER)));

        // Each presenter of the channel, from banner to reward, loads, shows once and is then no
        // longer loaded, and its event sees only loaded and closed.
        for (int type = IAdAdapter.AD_TYPE_BANNER; type <= IAdAdapter.AD_TYPE_REWARD; type++) {
            Noted event = new Noted(IAdAdapter.CHANNEL_FB, type);
            AdPresenter presenter = adapter.getAdPresent(launcher, event);
            presenter.loadAd();
            idle();
            assertTrue(event.adPosition, presenter.isAdLoaded());
            presenter.showAd();
            idle();
            assertFalse(event.adPosition, presenter.isAdLoaded());
            assertEquals(event.adPosition, "[loaded, closed]", event.calls.toString());
            // The interstitial goes through a second load and show to check that it works again
            // after being shown.
            if (type == IAdAdapter.AD_TYPE_INTER) {
                presenter.loadAd();
                idle();
                presenter.showAd();
                idle();
                assertEquals("the next interstitial shows too", "[loaded, closed, loaded, closed]", event.calls.toString());
            }
        }
    }

    @Test
    public void showTestVideoAdsOpensTheVideoDebugScreen() {
        launcher.showTestVideoAds();
        // The debug screen is started as an activity from the launcher; resolveActivity confirms
        // the manifest declares it.
        Intent screen = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoDebugActivity.class.getName(), screen.getComponent().getClassName());
        assertNotNull("declared", launcher.getPackageManager().resolveActivity(screen, 0));
    }
}
