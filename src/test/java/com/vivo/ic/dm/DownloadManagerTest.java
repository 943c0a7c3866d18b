/*
 * Runs the download manager against a local HTTP server that serves a fixed 20000-byte body at
 * /app.apk; any other path, such as /none.apk, gets the server's default 404 answer. Each setUp
 * fills the body, starts the server on a free port and initialises the singleton manager with a dl
 * folder in the cache directory. Each download test starts a download from ContentValues and polls
 * the manager's query until the row reaches a success or error status. The last test instead feeds
 * a paused status report straight to the reporter's listener and checks that the controller it
 * concerns is no longer idle.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.BaseLib;
import com.vivo.mobilead.download.AdDownloadController;
import com.vivo.mobilead.download.DownloadReporter;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.manager.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

/**
 * Job: the download manager: a URL is downloaded into its file and can be queried and cancelled;
 * its status reports reach the ad's download controller.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Filled in setUp with i cast to byte, so the values repeat every 256 (300 becomes 44), and a
     * truncated or reordered copy fails the byte comparison.
     */
    private static final byte[] APK = new byte[20000];
    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        // Port 0 lets the system pick any free port, which url() reads back, and a backlog of 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Giving the length up front makes the server send a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, APK.length);
            OutputStream os = exchange.getResponseBody();
            os.write(APK);
            os.close();
        });
        server.start();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        BaseLib.init(RuntimeEnvironment.getApplication(), "test");
        // The manager is a singleton, so each setUp initialises it again with the same folder and
        // settings.
        DownloadManager.getInstance().init(new DownloadConfig.Builder(dir.getPath())
                .setAllowDownloadInMobile(true).setConcurrentNum(1).setCoreSize(2).build());
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls the row with this id up to 200 times, 50 ms apart, so for about 10 seconds, and
     * returns the first state that is a success or an error; list.get(0) expects the row to exist
     * from the first poll.
     */
    private static DownloadInfo waitForEnd(long id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(
                    Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)}, null);
            DownloadInfo info = list.get(0);
            if (Downloads.Impl.isStatusSuccess(info.getStatus()) || Downloads.Impl.isStatusError(info.getStatus())) {
                return info;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download did not end");
    }

    @Test
    public void downloadsTheUrlIntoItsFileThenCancelRemovesIt() throws Exception {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url("/app.apk"));
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, "app.apk");
        // start gives back the id of the new row, which later queries and the cancel call use.
        long id = DownloadManager.getInstance().start(values);

        DownloadInfo info = waitForEnd(id);
        assertEquals(Downloads.Impl.STATUS_SUCCESS, info.getStatus());
        File file = new File(info.getFileName());
        // The file name hint places the file directly in the configured folder, at dl/app.apk.
        assertEquals(new File(dir, "app.apk"), file);
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        assertEquals("app.apk", info.getHint());

        // Cancelling a download that has already finished removes both its file and its row.
        DownloadManager.getInstance().cancel(id);
        assertFalse(file.exists());
        assertTrue(DownloadManager.getInstance().queryDownloads(
                Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)}, null).isEmpty());
    }

    @Test
    public void missingFileEndsInAnHttpError() throws Exception {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url("/none.apk"));
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, "none.apk");
        DownloadInfo info = waitForEnd(DownloadManager.getInstance().start(values));
        // The HTTP status code becomes the stored status, so a path the server lacks ends as 404.
        assertEquals(404, info.getStatus());
    }

    @Test(expected = IllegalArgumentException.class)
    public void downloadWithoutUriIsRefused() {
        // With no COLUMN_URI set, the start is refused before any download is created.
        DownloadManager.getInstance().start(new ContentValues());
    }

    @Test
    public void statusReportReachesTheControllerThatStartedTheDownload() {
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), "1");
        final AdInfo app = new AdInfo() {
            @Override
            public String getPackageName() {
                return "com.example.app";
            }
        };
        AdDownloadController controller = new AdDownloadController(new AdItem2() {
            @Override
            public AdInfo getAdInfo() {
                return app;
            }
        });
        controller.onStatusChanged(0, 1);
        // The report's file name is encoded from the same package name the ad returns, which ties
        // this report to the controller.
        DownloadReporter.LISTENER.onDownloadStatus(new DownloadInfo(1, "http://x/app.apk",
                DownloadUtils.encodeFileName("com.example.app"), "", Downloads.Impl.STATUS_PAUSED_BY_APP, 0));
        // The paused status taken from the report is enough to leave the controller not idle.
        assertFalse(controller.isIdle());
    }
}
