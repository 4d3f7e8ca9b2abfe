// Stand-in for UpAds' task callback: how a download task reports to the queue that runs it.
package com.up.ads.tool.down;

public interface DownloadCallback {
    /** The task is done with: completed, or failed while the network was up. */
    void onDownEnd();

    boolean isNetConnected();
}
