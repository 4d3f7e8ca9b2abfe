// Stand-in for UpAds' download thread pool: runs each job on a background thread.
package com.up.ads.tool.down;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private final ExecutorService pool = Executors.newCachedThreadPool(job -> {
        Thread thread = new Thread(job, "upads-download");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable job) {
        pool.execute(job);
    }
}
