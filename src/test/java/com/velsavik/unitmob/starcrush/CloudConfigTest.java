/*
 * Exercises the cloud config fetched when the application is created, against the config server
 * that the class rule starts on the sample data. The tests wait with GameRun.idleUntil for
 * background fetches and downloads. They then check what SPManager cached, what CloudConfigManager
 * holds in its static fields, the icon on the game's NEW GAME buttons, and how RecommendActivity
 * opens the store. The last test counts recommend showings against the daily maximum kept through
 * SPManager.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydedex.cloudsdk.data.RecommendTimes;
import com.cydedex.cloudsdk.data.sp.SPManager;
import com.velsavik.unitmob.starcrush.game.PopStar;
import com.velsavik.unitmob.starcrush.ui.RecommendActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

/** The cloud config from the real start against the config server stand-in: cache, NEW GAME icon, recommend screen. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    private final StarApplication app = (StarApplication) RuntimeEnvironment.getApplication();

    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    private void awaitConfigs() {
        // The configs are cached only after the fetch finishes on another thread, so the main
        // looper is idled until both are non-null.
        GameRun.idleUntil("the configs", () -> SPManager.getRecommendConfig(app) != null && SPManager.getVersionConfig(app) != null);
    }

    @Test
    public void configsAreFetchedAtStartCachedAndUsedAgainWhenTheServerIsNotReached() throws IOException {
        awaitConfigs();
        assertEquals("3.2.4", SPManager.getVersionConfig(app).versionName);
        assertEquals(GameRun.configServer.address() + "/small.png", SPManager.getRecommendConfig(app).recommendSamll);
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the refetch cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The application reads cloud.url in onCreate, so it is set before onCreate runs again and
        // restored in finally for the other tests.
        System.setProperty("cloud.url", "http://127.0.0.1:" + port);
        try {
            CloudConfigManager.recommendBean = null;
            app.onCreate();
            // No state marks a failed fetch, so the looper is idled for one second to give it
            // time.
            long end = System.currentTimeMillis() + 1000;
            GameRun.idleUntil("the failed fetch", () -> System.currentTimeMillis() > end);
        } finally {
            System.setProperty("cloud.url", GameRun.configServer.address());
        }
        // The recommend bean cleared above is filled again from the cache although the server was
        // not reached.
        assertEquals("com.example.recommended", CloudConfigManager.recommendBean.recommendUrl);
        assertEquals("3.2.4", SPManager.getVersionConfig(app).versionName);
    }

    @Test
    public void newGameButtonsShowTheDownloadedIconAndOpenThePlayStore() throws Exception {
        // The icon is downloaded to recommend_path, and the run waits until that file exists.
        GameRun.idleUntil("the icon", () -> CloudConfigManager.recommend_path != null && new File(CloudConfigManager.recommend_path).isFile());
        GameRun run = GameRun.startToMenu();
        run.tap(240, 232);
        run.play(4.5f);
        for (Group dialog : new Group[]{PopStar.clear, PopStar.over}) {
            // The button field is private, so reflection reads it from both the clear and the over
            // dialog.
            Field field = dialog.getClass().getDeclaredField("getNewGameBtn");
            field.setAccessible(true);
            TextureRegionDrawable icon = (TextureRegionDrawable) ((Button) field.get(dialog)).getStyle().up;
            // The downloaded icon is 96 wide and the bundled one 110, so the texture width shows
            // which one is drawn.
            assertEquals("small.png, not the bundled 110x100", 96, icon.getRegion().getTexture().getWidth());
        }
        PopStar.score.showGameOver();
        run.play(1);
        // Drains every activity started so far, so the next one read is the one the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the recommend screen opened meanwhile
        }
        run.tap(86, 202);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.recommended", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        run.finish();
    }

    @Test
    public void storePageFallsBackToTheWebPageThenToTheNoGoogleToast() {
        awaitConfigs();
        // With activity checks on, starting an intent that no activity resolves throws, as on a
        // device.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.recommended"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a handler, so the first click ends on the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        Robolectric.buildActivity(RecommendActivity.class).setup().get().findViewById(R.id.recommend_imgv).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
        // With the handler removed, no intent resolves, nothing starts and the no_google toast
        // shows instead.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(web, "com.example.browser");
        Robolectric.buildActivity(RecommendActivity.class).setup().get().findViewById(R.id.recommend_imgv).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.no_google), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendScreenOpensFiveSecondsAfterResumeAndShowsTheBigPicture() {
        awaitConfigs();
        GameRun run = GameRun.start();
        run.play(4.5f);
        // At 4.5 s nothing has started yet; one more second passes the five-second delay.
        assertNull(shadowOf(app).getNextStartedActivity());
        run.play(1);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), shown.getComponent().getClassName());
        // Opening the screen counts one showing for today.
        assertEquals(1, SPManager.getRecommendTimes(app).times);
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, shown).setup().get();
        ImageView picture = screen.findViewById(R.id.recommend_imgv);
        GameRun.idleUntil("the picture", () -> picture.getDrawable() != null);
        assertTrue("big.png is wide, the bundled recommend_1 tall",
                picture.getDrawable().getIntrinsicWidth() > picture.getDrawable().getIntrinsicHeight());
        picture.performClick();
        assertEquals("market://details?id=com.example.recommended", shadowOf(app).getNextStartedActivity().getDataString());
        // Clicking the picture also finishes the screen.
        assertTrue(screen.isFinishing());
        // A second screen from the same intent checks that the close button finishes it too.
        RecommendActivity again = Robolectric.buildActivity(RecommendActivity.class, shown).setup().get();
        again.findViewById(R.id.recommend_close).performClick();
        assertTrue(again.isFinishing());
        run.finish();
    }

    @Test
    public void showingsStopAtTheDailyMaximumAndCountAgainTheNextDay() {
        awaitConfigs();
        // A fresh count is below the maximum, so a showing is due.
        assertTrue(CloudConfigManager.isNeedRecommend(app));
        CloudConfigManager.updateRecommendTimes(app);
        CloudConfigManager.updateRecommendTimes(app);
        assertFalse("recommendMaxTimes is 2", CloudConfigManager.isNeedRecommend(app));
        RecommendTimes times = SPManager.getRecommendTimes(app);
        // Moving the stored day back makes the count belong to another day, so the next update
        // restarts it at one.
        times.day = "20000101";
        SPManager.setRecommendsTimes(app, times);
        assertTrue(CloudConfigManager.isNeedRecommend(app));
        CloudConfigManager.updateRecommendTimes(app);
        assertEquals(1, SPManager.getRecommendTimes(app).times);
    }
}
