// Stand-in for UpAds' download queue: runs its downloads one after another and hears how each ends.
package com.up.ads.tool.down;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedList;

/**
 * A task that fails while the device is offline does not end (its task keeps its record to resume),
 * so the tasks after it wait.
 */
public class DownQueue {

    /** What a request's owner hears about its download. */
    public interface ProgressCallback {
        void onProgress(long current, long total, long speed);

        void onComplete(ResQuest request);

        void onError(Exception e, int errCode, ResQuest request);
    }

    private final Context context;
    private final TaskExecutor executor;
    private final LinkedList<DownloadTask> waiting = new LinkedList<>();
    private DownloadTask current;

    public DownQueue(Context context, TaskExecutor executor) {
        this.context = context.getApplicationContext();
        this.executor = executor;
    }

    /** Queues the task; it is given the queue's executor and started when the tasks before it have ended. */
    public synchronized void add(DownloadTask task) {
        waiting.add(task);
        if (current == null) {
            startNext();
        }
    }

    private synchronized void startNext() {
        current = waiting.poll();
        if (current == null) {
            return;
        }
        final DownloadTask task = current;
        task.executor = executor;
        task.callback = new DownloadCallback() {
            @Override
            public void onDownEnd() {
                synchronized (DownQueue.this) {
                    if (current == task) {
                        startNext();
                    }
                }
            }

            @Override
            public boolean isNetConnected() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        };
        task.start();
    }
}
