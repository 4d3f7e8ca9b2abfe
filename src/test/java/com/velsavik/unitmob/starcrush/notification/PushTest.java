/*
 * Feeds push notices to the app's messaging service as JSON under a "data" key, then reads what
 * the shadow notification manager posted. Tests rebuild WebViewActivity from a notification's
 * saved tap intent to see what it opens. Type 1 notices open a page and type 2 notices open the
 * store. Type 0 notices, unknown types and broken JSON post nothing. The last tests cover token
 * logging, the dispatcher job service and the notification-enabled check.
 */
package com.velsavik.unitmob.starcrush.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.firebase.jobdispatcher.JobParameters;
import com.google.firebase.messaging.RemoteMessage;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.service.MobFirebaseMessagingService;
import com.velsavik.unitmob.starcrush.service.MobJobService;
import com.velsavik.unitmob.starcrush.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

/** Push notices as FCM hands them to the app's messaging service, and what their notifications open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own service and manager
     * shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final MobFirebaseMessagingService service =
            Robolectric.buildService(MobFirebaseMessagingService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    @After
    public void quiet() {
        // DEBUG is static, so a test that turns logging on would leave it on for later tests.
        CommonLog.DEBUG = false;
    }

    private void push(String notice) {
        // The topic is fixed; only the data payload changes between notices.
        service.onMessageReceived(new RemoteMessage("/topics/all", Collections.singletonMap("data", notice)));
    }

    @Test
    public void pageNoticeOpensItsUrlInTheWebViewWhereBackGoesBackThenCloses() {
        String url = "http://localhost/notice/1";
        push("{\"type\":1,\"id\":0,\"title\":\"News\",\"content\":\"Read on\",\"url\":\"" + url + "\"}");
        // A notice with id 0 is expected under notification id 102, while the other tests find
        // their notices under the ids they were given.
        Notification posted = notifications.getNotification(102);
        assertEquals("News", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The intent is read back from the notification's PendingIntent, as a tap would send it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tap).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().supportZoom());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        // With two history entries, the first back press returns to the first page and the second
        // finishes the activity.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "/more");
        page.onBackPressed();
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachPageNoticeOpensItsOwnUrl() {
        push("{\"type\":1,\"id\":31,\"title\":\"First\",\"url\":\"http://localhost/notice/31\"}");
        push("{\"type\":1,\"id\":32,\"title\":\"Second\",\"url\":\"http://localhost/notice/32\"}");
        // The second notice must not replace the first one's intent, so each notification opens
        // its own URL.
        for (int id : new int[] {31, 32}) {
            Intent tap = shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tap).setup().get();
            assertEquals("http://localhost/notice/" + id, ((WebView) page.findViewById(R.id.webView)).getUrl());
        }
    }

    @Test
    public void updateNoticeOpensTheStoreOnlyForAVersionAboveTheApps() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // The store app is installed so the update intent can name its package.
        shadowOf(app.getPackageManager()).installPackage(store);
        // The two versions differ by one, pinning the boundary: the lower posts nothing, the next
        // one up posts, both under id 7.
        push("{\"type\":2,\"id\":7,\"title\":\"Update\",\"newversion\":30203047}");
        assertNull(notifications.getNotification(7));
        push("{\"type\":2,\"id\":7,\"title\":\"Update\",\"newversion\":30203048}");
        Intent tap = shadowOf(notifications.getNotification(7).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=com.velsavik.unitmob.starcrush", tap.getDataString());
        assertEquals("com.android.vending", tap.getPackage());
    }

    @Test
    public void inAppUnknownAndUnreadableNoticesPostNothing() {
        push("{\"type\":0,\"title\":\"Inside\"}");
        push("{\"type\":5,\"title\":\"Other\"}");
        // Cut-off JSON must be dropped rather than post a notice.
        push("{\"type\":1,\"title\":");
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsLogged() {
        CommonLog.DEBUG = true;
        service.onNewToken("token-1");
        // The token is logged under tag "MyService" only while DEBUG is on.
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("MyService").get(0).msg);
    }

    @Test
    public void dispatcherJobsFinishAtOnceAndAreNotRetried() {
        MobJobService jobs = Robolectric.buildService(MobJobService.class).create().get();
        JobParameters job = new JobParameters() {
        };
        // false from onStartJob means no work is left running, and false from onStopJob asks for
        // no reschedule.
        assertFalse(jobs.onStartJob(job));
        assertFalse(jobs.onStopJob(job));
    }

    @Test
    public void notificationsCountAsEnabledWhileAppOpsAllowThem() {
        // MenuTest covers the ignored mode through the menu's prompt.
        assertTrue(NotificationsUtils.isNotificationEnabled(app));
    }
}
