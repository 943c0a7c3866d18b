/*
 * Checks the download helpers and the download controller's install step. The helpers cover
 * setting up the download manager, looking up a download id, matching a file's size in kilobytes
 * within a tolerance and mapping download status codes to display states. The install step must
 * start an activity that opens the APK through a content URI belonging to the app, with read
 * permission granted and a new task flag set.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Jobs: download set-up, paths and status mapping; the install step of the download controller.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {

    @Test
    public void initSetsUpTheDownloadManager() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(app, "1");
        DownloadUtils.init(app);
        assertTrue(DownloadManager.getInstance().isInit());
        // No download exists for this key and URL, so the lookup gives -1.
        assertEquals(-1L, DownloadUtils.findDownloadId("key", "http://x/app.apk"));
    }

    @Test
    public void fileSizeMatchesWithinTenKilobytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getCacheDir(), "a.apk");
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        // 100 times 1024 makes the file 102400 bytes, which is 100 in the kilobyte units the
        // helper takes.
        raf.setLength(100 * 1024);
        raf.close();
        assertTrue(DownloadUtils.isFileSizeMatch(app, f.getPath(), 100));
        // 120 is 20 KB away from the real size, more than the 10 KB tolerance, so it does not
        // match.
        assertFalse(DownloadUtils.isFileSizeMatch(app, f.getPath(), 120));
        // A path with no file behind it never matches.
        assertFalse(DownloadUtils.isFileSizeMatch(app, f.getPath() + "x", 100));
    }

    @Test
    public void downloadStatusMapsToDisplayState() {
        // Each pair shows one status code and the display state it maps to; 0 shows that an
        // unlisted code gives 1.
        assertEquals(4, DownloadUtils.mapDownloadStatus(200));
        assertEquals(5, DownloadUtils.mapDownloadStatus(495));
        assertEquals(2, DownloadUtils.mapDownloadStatus(193));
        assertEquals(8, DownloadUtils.mapDownloadStatus(190));
        assertEquals(3, DownloadUtils.mapDownloadStatus(192));
        assertEquals(1, DownloadUtils.mapDownloadStatus(0));
    }

    @Test
    public void installOpensTheApkThroughAContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(app, "1");
        // The controller is built with no ad, and startInstall still starts the install activity.
        new AdDownloadController(null).startInstall();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The read grant lets the installer open the content URI, and a new task is needed because
        // the activity is started from the application context rather than an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("content", intent.getData().getScheme());
        assertEquals(app.getPackageName(), intent.getData().getAuthority());
    }
}
