// Stand-in helper: the shared logic of the ad-network stand-ins (UpAds, AdMob, Audience Network): one simulated ad slot, no real ads.
package com.up.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * One rule for every simulated network: a load succeeds when the device is online and fails when
 * it is not, its result posted to the main looper; showing a ready ad posts the given steps to the
 * main looper, after which the ad is not ready until loaded again.
 */
public final class SimulatedAd {

    /** Receives a load's outcome on the main looper. */
    public interface LoadResult {
        void onResult(boolean loaded);
    }

    private final Context context;
    private volatile boolean ready;
    private volatile boolean loading;
    /** Bumped by destroy so that results of loads started before it are dropped. */
    private volatile int generation;

    public SimulatedAd(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** Online = the active network exists and is connected; no context counts as offline. */
    public boolean isOnline() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public void load(final LoadResult result) {
        final boolean ok = isOnline();
        final int gen = generation;
        loading = true;
        post(() -> {
            if (gen != generation) {
                return;
            }
            loading = false;
            ready = ok;
            if (result != null) {
                result.onResult(ok);
            }
        });
    }

    /** Posts the steps in order if an ad is ready, and returns whether it was. */
    public boolean show(Runnable... steps) {
        if (!ready) {
            return false;
        }
        ready = false;
        for (Runnable step : steps) {
            post(step);
        }
        return true;
    }

    /** Set by a test whose viewer closes videos before their end; unset, every video is watched to the end. */
    public static volatile boolean videoClosedEarly;

    /** Shows a video as show does: opened, the reward unless the viewer closes it early, then closed. */
    public boolean showVideo(Runnable opened, Runnable reward, Runnable closed) {
        return videoClosedEarly ? show(opened, closed) : show(opened, reward, closed);
    }

    public void destroy() {
        generation++;
        ready = false;
        loading = false;
    }
}
