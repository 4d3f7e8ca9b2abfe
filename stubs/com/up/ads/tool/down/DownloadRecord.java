// Stand-in for UpAds' download record: a download's pieces and progress, kept in a file beside the
// saved file (save path + ".rec", with the url) so that a later run can resume it.
package com.up.ads.tool.down;

import com.up.ads.tool.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DownloadRecord {

    /** Whether a record of this url and save path was kept by an earlier run. */
    final boolean exists;
    private final String url;
    private final File file;
    private long contentLength;
    private final List<DownloadPiece> pieces = new ArrayList<>();

    DownloadRecord(String url, String savepath) {
        this.url = url;
        this.file = new File(savepath + ".rec");
        this.exists = read();
    }

    /** A record kept for another url, or unreadable, counts as none. */
    private boolean read() {
        if (!file.isFile()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!url.equals(in.readUTF())) {
                return false;
            }
            contentLength = in.readLong();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                pieces.add(new DownloadPiece(in.readLong(), in.readLong(), i, in.readLong()));
            }
            return true;
        } catch (IOException e) {
            contentLength = 0;
            pieces.clear();
            return false;
        }
    }

    /** Written whole to a temporary file first, so a stop midway leaves the last saved record. */
    synchronized void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeUTF(url);
            out.writeLong(contentLength);
            out.writeInt(pieces.size());
            for (DownloadPiece p : pieces) {
                out.writeLong(p.start);
                out.writeLong(p.end);
                out.writeLong(p.completed);
            }
        } catch (IOException e) {
            Logger.error("download record not saved: " + e);
            return;
        }
        if (!tmp.renameTo(file)) {
            Logger.error("download record not saved: " + file);
        }
    }

    synchronized void remove() {
        file.delete();
    }

    synchronized void setContentLength(long len) {
        contentLength = len;
    }

    synchronized long getContentLength() {
        return contentLength;
    }

    synchronized void addPiece(long start, long end, int id) {
        pieces.add(new DownloadPiece(start, end, id, 0));
    }

    synchronized int getPieceCount() {
        return pieces.size();
    }

    synchronized DownloadPiece getPiece(int index) {
        return pieces.get(index);
    }

    synchronized void addCompleted(long count, int pieceId) {
        pieces.get(pieceId).completed += count;
    }

    synchronized long getCompletedLength() {
        long sum = 0;
        for (DownloadPiece p : pieces) {
            sum += p.completed;
        }
        return sum;
    }

    /** Every piece has all its bytes (and there is at least one piece). */
    synchronized boolean isFinished() {
        for (DownloadPiece p : pieces) {
            if (!p.isDone()) {
                return false;
            }
        }
        return !pieces.isEmpty();
    }
}
