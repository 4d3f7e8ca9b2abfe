// Stand-in for UpAds' piece downloader: fetches one piece with an HTTP range request, writes it at
// its offset in the file and reports each block and then its end to the task.
package com.up.ads.tool.down;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class PieceThread implements Runnable {

    /** The error code of a failure without an HTTP status to report (as HttpURLConnection's -1). */
    private static final int NO_STATUS = -1;

    private final String url;
    private final DownloadPiece piece;
    private final File file;
    private final boolean resume;
    private volatile boolean stopped;
    private DownloadListener listener;

    /** resume: go on after the piece's completed bytes; otherwise fetch the piece again from its start. */
    PieceThread(String url, DownloadPiece piece, File file, boolean resume) {
        this.url = url;
        this.piece = piece;
        this.file = file;
        this.resume = resume;
    }

    void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Ends the transfer after the block in hand; a stopped piece reports nothing more. */
    void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        if (!resume) {
            piece.completed = 0;
        }
        long from = piece.start + piece.completed;
        long left = piece.end - from + 1;
        long received = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("Range", "bytes=" + from + "-" + piece.end);
            int status = conn.getResponseCode();
            // A server that ignores the range sends the whole file: usable only from byte 0.
            if (status != HttpURLConnection.HTTP_PARTIAL && !(status == HttpURLConnection.HTTP_OK && from == 0)) {
                listener.onThreadDownFinish(false, new IOException("HTTP " + status + " for " + url), status, piece, 0);
                return;
            }
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(from);
                byte[] buffer = new byte[8192];
                int n;
                while (!stopped && left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                    out.write(buffer, 0, n);
                    left -= n;
                    received += n;
                    listener.onThreadDownByte2(n, piece.id);
                }
            }
            if (stopped) {
                return;
            }
            if (left > 0) {
                throw new IOException("connection closed " + left + " bytes before the piece's end");
            }
            listener.onThreadDownFinish(true, null, 0, piece, received);
        } catch (IOException e) {
            if (!stopped) {
                listener.onThreadDownFinish(false, e, NO_STATUS, piece, received);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
