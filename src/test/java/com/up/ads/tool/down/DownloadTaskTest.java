/*
 * Runs DownloadTask through DownQueue against a local HTTP server that serves one random
 * 100,000-byte file and honours Range requests. The tests cover a whole download, a stop half way
 * that a second task resumes from the saved record, an HTTP error, and a record that already marks
 * the file complete. The server logs every Range header, so the tests can count requests and see
 * where each one started.
 */
package com.up.ads.tool.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** UpAds' core in short: a request with a callback, a task for it, a queue that starts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Filled from a fixed seed in startServer, so the bytes are the same in every run and can be
     * compared with the saved file.
     */
    private final byte[] body = new byte[100_000];
    /**
     * A thread-safe list, because the server's handler thread appends while the test thread reads.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Serves body at /file, honouring "Range: bytes=a-b"; 404 elsewhere. */
    @Before
    public void startServer() throws IOException {
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port; request reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange ex) -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // A missing header is recorded as the text "null".
            ranges.add(String.valueOf(range));
            if (!ex.getRequestURI().getPath().equals("/file")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            // For "bytes=0-99999", r is {"0", "99999"}. For an open range such as "bytes=500-",
            // split drops the trailing empty part, so r has length 1 and to becomes the last
            // index, 99999.
            String[] r = range.substring("bytes=".length()).split("-");
            int from = Integer.parseInt(r[0]);
            int to = r.length > 1 ? Integer.parseInt(r[1]) : body.length - 1;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            // The length sent is exact: 0-99999 gives 100000 bytes.
            ex.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body, from, to - from + 1);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records what the request's owner hears; done counts down on completion or error. */
    private static class Owner implements DownQueue.ProgressCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Counted down by either completion or error, so await returns after the first outcome.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile String lastProgress;

        @Override
        public void onProgress(long current, long total, long speed) {
            lastProgress = current + "/" + total;
        }

        @Override
        public void onComplete(ResQuest request) {
            events.add("complete");
            done.countDown();
        }

        @Override
        public void onError(Exception e, int errCode, ResQuest request) {
            events.add("error " + errCode);
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test if no outcome arrives within 10 seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    private ResQuest request(String path, File to, DownQueue.ProgressCallback owner) {
        ResQuest request = new ResQuest();
        request.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        request.savepath = to.getPath();
        request.fileSize = body.length;
        request.processCallback = owner;
        return request;
    }

    private DownloadTask download(ResQuest request) {
        DownloadTask task = new DownloadTask(request);
        // Adding the task to a new DownQueue starts it; each call has its own queue and executor.
        new DownQueue(RuntimeEnvironment.getApplication(), new TaskExecutor()).add(task);
        return task;
    }

    @Test
    public void downloadsTheFileWholeReportingProgressAndCompletion() throws Exception {
        // The parent folder res does not exist yet, so a success here shows that the download
        // creates it.
        File file = new File(dir.getRoot(), "res/stars.zip");
        Owner owner = new Owner();
        download(request("/file", file, owner));
        owner.await();
        assertEquals(List.of("complete"), owner.events);
        assertEquals("100000/100000", owner.lastProgress);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // A fresh download asks for the whole file in a single range.
        assertEquals(List.of("bytes=0-99999"), ranges);
    }

    @Test
    public void aDownloadStoppedHalfWayResumesFromItsRecord() throws Exception {
        File file = new File(dir.getRoot(), "stars.zip");
        CountDownLatch stopped = new CountDownLatch(1);
        // The array holder lets the anonymous callback reach the task that this same statement
        // creates.
        DownloadTask[] first = new DownloadTask[1];
        first[0] = download(request("/file", file, new Owner() {
            @Override
            public void onProgress(long current, long total, long speed) {
                // Stops once progress reaches half. The latch count keeps later progress reports
                // from calling stopDownload again.
                if (current >= total / 2 && stopped.getCount() > 0) {
                    first[0].stopDownload();
                    stopped.countDown();
                }
            }
        }));
        assertTrue(stopped.await(10, TimeUnit.SECONDS));

        Owner owner = new Owner();
        // A new task for the same url and path picks up the record left by the stopped one.
        download(request("/file", file, owner));
        owner.await();
        assertEquals(List.of("complete"), owner.events);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // One request per task. The regex takes the start offset of the second range, which must
        // lie in the second half, so the bytes already written are not fetched again.
        assertEquals(2, ranges.size());
        long resumedFrom = Long.parseLong(ranges.get(1).replaceAll("bytes=(\\d+)-.*", "$1"));
        assertTrue(resumedFrom >= body.length / 2 && resumedFrom < body.length);
    }

    @Test
    public void aFailingAddressReportsAnErrorWithItsCode() throws Exception {
        Owner owner = new Owner();
        download(request("/missing", new File(dir.getRoot(), "missing.zip"), owner));
        owner.await();
        // The server's 404 status arrives as the error code.
        assertEquals(List.of("error 404"), owner.events);
    }

    @Test
    public void aFinishedRecordReportsCompletionWithoutATransfer() throws Exception {
        Owner owner = new Owner();
        ResQuest request = request("/file", new File(dir.getRoot(), "done.zip"), owner);
        // A record saved for this url and path, with the full length marked complete, so the task
        // can report completion from the record alone.
        DownloadRecord record = new DownloadRecord(request.url, request.savepath);
        record.setContentLength(body.length);
        record.addPiece(0, body.length - 1, 0);
        record.addCompleted(body.length, 0);
        record.save();
        download(request);
        owner.await();
        assertEquals(List.of("complete"), owner.events);
        // No request reached the server.
        assertEquals(0, ranges.size());
    }
}
