// Stand-in for UpAds' download piece: one byte range of the file (start..end, both included) and how much of it has arrived.
package com.up.ads.tool.down;

public class DownloadPiece {
    public final long start;
    public final long end;
    final int id;
    /** Bytes from start that are in the file; changed under the record's lock. */
    volatile long completed;

    DownloadPiece(long start, long end, int id, long completed) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.completed = completed;
    }

    boolean isDone() {
        return completed >= end - start + 1;
    }
}
