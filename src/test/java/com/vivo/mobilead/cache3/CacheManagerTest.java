/*
 * Checks the key/value disk cache facade. It stores values written by a callback, reads them back
 * as text or as an entry, and forgets them on remove, with an empty string standing for a missing
 * value both before init and after removal.
 */
package com.vivo.mobilead.cache3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vivo.mobilead.diskcache.CacheCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Job: the key/value disk cache facade and its count limit.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * Wraps a string in a callback that writes its UTF-8 bytes to the stream the cache gives it.
     */
    private static CacheCallback text(final String value) {
        return new CacheCallback() {
            @Override
            public void write(OutputStream out) throws IOException {
                out.write(value.getBytes("UTF-8"));
            }
        };
    }

    @Test
    public void storesReadsAndForgetsValues() {
        Application app = RuntimeEnvironment.getApplication();
        // The storage check reads the first external storage folder, which Robolectric lacks by default.
        ShadowEnvironment.addExternalDir("sdcard");
        CacheManager manager = CacheManager.getInstance();
        // Before init a read gives the empty string rather than failing.
        assertEquals("", manager.getValue("k"));
        // The cache is initialised with a 1 MiB size limit and 2 as its second limit.
        manager.init(app, 1024 * 1024, 2);
        // The manager is a singleton, so clear removes anything left by earlier tests.
        manager.clear();

        manager.put("k", text("v1"));
        assertEquals("v1", manager.getValue("k"));
        assertNotNull(manager.getEntry("k"));
        // v1 is two bytes in UTF-8, so the stored entry's length is 2.
        assertEquals(2L, manager.getEntry("k").length);

        manager.remove("k");
        assertEquals("", manager.getValue("k"));
        assertNull(manager.getEntry("k"));
    }
}
