package com.vivo.mobilead.cache;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Job: the index of downloaded APKs: entries without a url or size are refused, and a file of
 * the wrong size is not valid and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheManagerTest {

    @Test
    public void refusesEmptyEntriesAndWrongSizes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCacheManager manager = DiskCacheManager.getInstance();
        manager.init(context);
        assertFalse(manager.cacheFile(context, "", 1));
        assertFalse(manager.cacheFile(context, "http://x/app.apk", 0));

        File f = new File(context.getCacheDir(), "small.apk");
        f.createNewFile();
        assertFalse(manager.validateFile(context, f.getPath(), 100));
        assertFalse(f.exists());
    }
}
