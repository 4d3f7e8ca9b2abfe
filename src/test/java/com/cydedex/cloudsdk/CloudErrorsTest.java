/*
 * Checks how CCManager.getCloudConfig reports failures. Errors from the config server, unreachable
 * or silent servers and a missing init all end up as ApiException codes, while an offline device
 * sends no request and hears nothing. Each fetch re-initialises the cloud with a name space and
 * address and then waits for the listener, so a later fetch does not depend on the outcome of an
 * earlier one.
 */
package com.cydedex.cloudsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cydedex.cloudsdk.http.base.OperResponse;
import com.cydedex.cloudsdk.http.base.RequestListener;
import com.cydedex.cloudsdk.http.exception.ApiException;
import com.cydedex.cloudsdk.operation.bean.RecommendBean;
import com.velsavik.unitmob.starcrush.GameRun;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

import server.ConfigServer;

/** Cloud config errors reach the request's listener; offline no request is made. */
@RunWith(RobolectricTestRunner.class)
public class CloudErrorsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Shares GameRun's config server rule across the whole class; the first test reads that
     * server's address from GameRun.configServer.
     */
    @ClassRule
    public static final TestRule CONFIG_SERVER = GameRun.CONFIG_SERVER;

    /**
     * Records the one outcome of a single request. onFailure fails the test outright, because
     * every case here must arrive through onSuccess or onError.
     */
    static class Listener implements RequestListener<Object> {
        Object result;
        Throwable error;

        @Override
        public void onSuccess(Object bean) {
            result = bean;
        }

        @Override
        public void onFailure(OperResponse response) {
            fail("onFailure");
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    private Listener fetch(String address, String nameSpace, int type) throws ApiException {
        CCManager.initCCCloud(nameSpace, address);
        Listener listener = new Listener();
        CCManager.getInstance().getCloudConfig(app, type, listener);
        // Blocks until either field is set; the callers then cast the error to ApiException to
        // read its code.
        GameRun.idleUntil("an answer", () -> listener.result != null || listener.error != null);
        return listener;
    }

    @Test
    public void serverErrorsAndUnreachableServersArriveInOnError() throws Exception {
        String server = GameRun.configServer.address();
        // A name space the server does not know. The expected code -1 and its message are the
        // server's answer kept as is, so server-side errors do not collapse into 1000.
        ApiException space = (ApiException) fetch(server, "OTHER_APP", CCConfig.CONFIG_TYPE_RECOMMEND).error;
        assertEquals(-1, space.getCode());
        assertEquals("unknown name space: OTHER_APP", space.getMessage());
        // A known name space, but CONFIG_TYPE_AD asks for the key adConfig, which the server
        // lacks, so the code is -2.
        ApiException key = (ApiException) fetch(server, "CLOUD_APP_ID", CCConfig.CONFIG_TYPE_AD).error;
        assertEquals(-2, key.getCode());
        assertEquals("unknown config key: adConfig", key.getMessage());
        // The socket closes when the try block ends, leaving a free port with nothing listening,
        // so the connection is refused. That failure is not a ParseException, so ExceptionEngine
        // maps it to 1000.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals(1000, ((ApiException) fetch("http://127.0.0.1:" + port, "CLOUD_APP_ID", 4).error).getCode());
        // A loopback server that accepts every connection and closes it at once, so the request
        // connects but gets no answer; this also ends as 1000. Closing the socket at the end of
        // the try makes accept throw, which ends the loop.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        silent.accept().close();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            assertEquals(1000, ((ApiException) fetch("http://127.0.0.1:" + silent.getLocalPort(), "CLOUD_APP_ID", 4).error).getCode());
        }
        // None of these errors may show a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void noRequestBeforeInitOrOffline() throws Exception {
        // Clears the static config by reflection, as if initCCCloud had never been called.
        // getCloudConfig then throws ApiException code 5 itself instead of calling the listener.
        Field config = CCConfig.class.getDeclaredField("ccConfig");
        config.setAccessible(true);
        config.set(null, null);
        try {
            CCManager.getInstance().getCloudConfig(app, CCConfig.CONFIG_TYPE_RECOMMEND, new Listener());
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals(5, e.getCode());
        }
        // A private server, so its request count covers only this test.
        ConfigServer server = ConfigServer.start(new File("src/test/resources/configserver/config.json"));
        try {
            CCManager.initCCCloud("CLOUD_APP_ID", server.address());
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With no active network, NetworkUtils.isNetworkConnected returns false, so the next
            // call must return without contacting the server. The network is restored before the
            // online fetch.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Listener offline = new Listener();
            CCManager.getInstance().getCloudConfig(app, CCConfig.CONFIG_TYPE_RECOMMEND, offline);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            Listener online = fetch(server.address(), "CLOUD_APP_ID", CCConfig.CONFIG_TYPE_RECOMMEND);
            assertEquals("com.example.recommended", ((RecommendBean) online.result).recommendUrl);
            // Runs anything still queued on the main looper, so a late callback for the offline
            // call would show up before the null checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the online fetch reached the server.
            assertEquals(1, server.configRequests());
            assertNull(offline.result);
            assertNull(offline.error);
        } finally {
            server.stop();
        }
    }
}
