// Stand-in for UpAds' piece listener: how a piece download reports to its task.
package com.up.ads.tool.down;

public interface DownloadListener {
    /** count more bytes of piece threadId are written to the file. */
    void onThreadDownByte2(long count, int threadId);

    /** The piece ended: r tells whether it is complete; otherwise reason and errCode say why not. */
    void onThreadDownFinish(boolean r, Exception reason, int errCode, DownloadPiece p, long length);
}
