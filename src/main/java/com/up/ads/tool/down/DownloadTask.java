/*
 * Downloads one URL to a local path in byte-range pieces run on a TaskExecutor, resuming from a
 * saved DownloadRecord when one exists. start or startDownload loads or creates the record,
 * reports initial progress and submits one PieceThread per non-empty piece. Each thread reports
 * bytes through onThreadDownByte2 and its end through onThreadDownFinish, both synchronized on the
 * task. Progress, completion and errors go to the request's process callback, while
 * DownloadCallback gets onDownEnd and answers the network check. The stopped and finished flags
 * make late piece reports no-ops.
 */
package com.up.ads.tool.down;

import com.up.ads.tool.Logger;

import java.io.File;
import java.util.Vector;

public class DownloadTask implements DownloadListener {
    /**
     * Must be set before start or startDownload; release sets it to null.
     */
    protected TaskExecutor executor;
    private boolean stopped;
    private long startTime;
    private long receivedBytes;
    private boolean finished;
    private long completedLength;
    private long totalLength;
    protected ResQuest request;
    private Vector<PieceThread> pieces = new Vector<>();

    private File file ;
    private DownloadRecord record;
    protected DownloadCallback callback;
    /**
     * Static, so the one-second save window is shared by every DownloadTask rather than kept per
     * task.
     */
    private static long lastSaveTime;
    private static boolean debugEnabled;

    public DownloadTask(ResQuest r) {
        this.totalLength = 0;
        this.completedLength = 0;

        this.request = r;
        this.stopped = false;
    }

    private void notifyProgress(long current, long total, long speed) {
        if (request != null && request.processCallback != null) {
            request.processCallback.onProgress(current, total, speed);
        }
    }

    /**
     * Marks the task stopped first, so byte and finish reports arriving while the pieces wind down
     * are ignored. With setRemoved the record and the partial file are deleted. Otherwise the
     * record is saved so a later start can resume.
     */
    private void stopPieces(boolean setRemoved) {
        if (pieces != null) {
            this.stopped = true;
            int pieceSize = pieces.size();
            for (int i = 0; i < pieceSize; i++) {
                PieceThread p = pieces.get(i);
                p.stop();
            }
            if (record != null) {
                // Zero makes the next byte report open a fresh one-second window instead of saving
                // at once.
                lastSaveTime = 0L;
                if (setRemoved) {
                    record.remove();
                    if (file != null && file.exists())
                        file.delete();
                } else {
                    record.save();
                }
            }
            pieces.clear();
        }
    }

    /**
     * With pieceCount fixed at 1, the whole file is one piece: len 1000 gives a piece covering
     * bytes 0 to 999. A len of 0 gives end -1, which startPieces treats as an empty piece.
     */
    private void allocatePieces(long len) {
        int pieceCount = 1;

        record.setContentLength(len);
        long pStart = 0;
        long pieceSize = len / pieceCount;
        for (int i = 0; i < pieceCount; i++) {
            long pEnd;
            if (i < pieceCount - 1) {
                pEnd = pStart + pieceSize - 1;
            } else {
                pEnd = len - 1;
            }
            record.addPiece(pStart, pEnd, i);

            pStart += pieceSize;
        }
    }

    private void resetTimer() {
        startTime = System.currentTimeMillis();
        receivedBytes = 0;
    }

    /**
     * Requires record to be set. Creates missing parent directories of the save path, then builds
     * one thread per piece. The pieces list is replaced only after every thread has been
     * submitted.
     */
    private void startPieces() {

        String localFilePath = request.savepath;
        file = new File(localFilePath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        int pCount = this.record.getPieceCount();
        if (pCount > 0) {
            Vector<PieceThread> tmpPieces = new Vector<>();
            for (int i = 0; i < pCount; i++) {
                DownloadPiece downloadPiece = this.record.getPiece(i);

                long st = downloadPiece.start;
                long ed = downloadPiece.end;
                long l = ed - st + 1;
                // end is included, so a piece 0..0 has one byte. A piece with no bytes gets no thread.
                if (l > 0) {
                    PieceThread pieceThread = new PieceThread(this.request.url, downloadPiece, file, true);
                    pieceThread.setListener(this);
                    tmpPieces.add(pieceThread);
                } else {
                    Logger.debug("ActivitPiece size : " + l + ",start:" + st + ",end:" + ed);
                }
            }
            // Threads are handed to the executor from the last piece to the first.
            for (int i = tmpPieces.size() - 1; i >= 0; i--) {
                PieceThread piece = tmpPieces.get(i);
                executor.execute(piece);
            }

            this.pieces = tmpPieces;
        }
    }


    private void notifyCompleted() {
        if (request != null && request.processCallback != null) {
            request.processCallback.onComplete(request);
        }
    }

    /**
     * A record still held from an earlier run is resumed here without a new record being built; a
     * finished one is cleared and reported complete. With no record the work moves to
     * startDownload, and any throw is reported with error code 1001.
     */
    void start() {
        try {
            this.stopped = false;
            this.finished = false;
            if (this.record != null) {
                if (this.record.isFinished()) {
                    this.record.remove();
                    this.notifyCompleted();
                    if (callback != null)
                        callback.onDownEnd();
                } else {
                    totalLength = this.record.getContentLength();
                    completedLength = this.record.getCompletedLength();

                    //update length
                    this.resetTimer();
                    this.notifyProgress(this.completedLength, this.totalLength, 0);

                    this.startPieces();
                }
                return;
            }

            startDownload();
        } catch (Throwable e) {
            e.printStackTrace();
            notifyError(new Exception(e), 1001);
        }
    }


    /**
     * Ignored once stopped. Adds count to the piece's completed bytes and saves the record at most
     * once per second. It then reports progress with a speed taken from the bytes received since
     * the last resetTimer.
     */
    @Override
    public synchronized void onThreadDownByte2(long count, int threadId) {
        try {
            if (stopped) {
                return;
            }
            DownQueue.ProgressCallback downloadCallback = this.request.processCallback;
            if (this.record != null) {
                this.record.addCompleted(count, threadId);
                completedLength = this.record.getCompletedLength();

                //1秒保存一次
                if (lastSaveTime == 0) {
                    lastSaveTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastSaveTime >= 1000) {
                        lastSaveTime = System.currentTimeMillis();
                        //保存文件
                        this.record.save();
                        Logger.debug("onThreadDownByte() savePieceRecoard: ");
                    }
                }

                this.receivedBytes += count;
                long cur_speed = 0;
                // Speed is in bytes per second since resetTimer. For example, 500000 bytes over
                // 2000 ms gives 250000; it stays 0 until a millisecond has passed.
                if (startTime > 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    cur_speed = elapsed > 0 ? (this.receivedBytes * 1000) / elapsed : 0;
                } else {
                    startTime = System.currentTimeMillis();
                }
                if (downloadCallback != null) {
                    downloadCallback.onProgress(this.completedLength, this.totalLength, cur_speed);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    protected void notifyError(Exception e, int errCode) {
        if (request != null && request.processCallback != null) {
            request.processCallback.onError(e, errCode, request);
        }
    }

    /**
     * finished lets only the first end report act, and with one piece that report decides the
     * whole download. Failure saves the record for a later resume, stops the pieces and reports
     * the error; onDownEnd is called only if the network is up. Success removes the record,
     * reports completion and calls onDownEnd.
     */
    @Override
    public synchronized void onThreadDownFinish(boolean r, Exception reason, int errCode, DownloadPiece p, long length) {
        if (this.finished){
            return;
        }
        Logger.debug("onThreadDownFinish r: " + r + ", stoped :" + stopped + " st:" + p.start + ",ed:" + p.end);

        if (stopped) {
            return;
        }
        if (!r) {
            this.finished = true;
            record.save();

            this.stopDownload();
            notifyError(reason, errCode);
            if (isNetworkAvailable() && this.callback != null){
                this.callback.onDownEnd();
            }
        } else {
            record.isFinished();
            Logger.debug("onThreadDownFinish success,len:" + record.getContentLength() + ",rc:" + record.getCompletedLength() + ", r: " + record.isFinished());
            this.finished = true;
            record.remove();
            notifyCompleted();
            if(this.callback != null)
                this.callback.onDownEnd();
        }
    }

    /**
     * Runs on the executor and builds a record for this url and save path. Without an existing
     * record, it allocates pieces from request.fileSize, saves the record, then starts the
     * threads. With one, it resumes from the saved lengths, or finishes at once if the record says
     * all bytes are done. Any throw is reported with error code 1002.
     */
    void startDownload() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("startDown: " + request.url);

                DownloadTask.this.stopped = false;
                DownloadTask.this.finished = false; //下载未完成
                DownloadTask.this.record = new DownloadRecord(request.url, request.savepath);
                DownloadTask.this.completedLength = 0;
                if (!DownloadTask.this.record.exists) { //没有下载记录，重新下载
                    try {
                        DownloadTask.this.totalLength = DownloadTask.this.request.fileSize;

                        Logger.debug("set contentLength by fileSize: " + DownloadTask.this.totalLength);
                        DownloadTask.this.resetTimer();
                        DownloadTask.this.notifyProgress(completedLength, totalLength, 0);
                        DownloadTask.this.allocatePieces(DownloadTask.this.totalLength);

                        lastSaveTime = 0;
                        DownloadTask.this.record.save();

                        DownloadTask.this.startPieces();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        notifyError(new Exception(e), 1002);
                    }

                    return;
                }

                try {
                    DownloadTask.this.totalLength = DownloadTask.this.record.getContentLength();
                    DownloadTask.this.completedLength = DownloadTask.this.record.getCompletedLength();

                    if (DownloadTask.this.record.isFinished()) {
                        DownloadTask.this.record.remove();
                        DownloadTask.this.notifyCompleted();
                        if (callback != null)
                            callback.onDownEnd();
                        return;
                    }

                    DownloadTask.this.resetTimer();
                    DownloadTask.this.notifyProgress(completedLength, totalLength, 0);

                    DownloadTask.this.startPieces();
                } catch (Throwable e) {
                    e.printStackTrace();
                    notifyError(new Exception(e), 1002);
                }
            }
        });
    }

    protected void stopDownload() {
        stopPieces(false);
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Saves the record through stopDownload, then drops callback, executor and record. A later
     * start therefore goes through startDownload and needs a new executor.
     */
    protected void release() {
        try {
            stopDownload();
            this.callback = null;
            this.executor = null;
            if (this.record != null) {
                this.record = null;
            }
        } catch (Throwable e) {
           e.printStackTrace();
        }
    }

    /**
     * With no DownloadCallback the network counts as available.
     */
    public boolean isNetworkAvailable() {
        if (callback != null) {
            return callback.isNetConnected();
        } else {
            return true;
        }
    }
}
