/*
 * Checks RefreshManager. A refresh asked for right after a recorded refresh time calls the
 * listener without fetching. Config saved through PrefsStore is read back through the manager,
 * with the caller's default for absent keys.
 */
package com.vivo.unionsdk.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Remote config cache: a recent config is served at once; saved values are read back. */
@RunWith(RobolectricTestRunner.class)
public class RefreshManagerTest {

    @Test
    public void recentConfigTellsTheListenerWithoutFetching() {
        Application app = RuntimeEnvironment.getApplication();
        RefreshManager manager = RefreshManager.getInstance();
        manager.init(app);
        // Stamping the last refresh time as now makes the stored config count as recent.
        ChannelPrefs.of(app).setLastRefreshTime(System.currentTimeMillis());
        final int[] refreshed = new int[1];
        manager.refresh(app.getPackageName(), new RefreshManager.RefreshListener() {
            @Override
            public void onRefreshed() {
                refreshed[0]++;
            }
        });
        // One second of main-looper time lets a posted onRefreshed run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The listener runs exactly once.
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void savedConfigIsReadBackWithItsDefault() {
        Application app = RuntimeEnvironment.getApplication();
        RefreshManager manager = RefreshManager.getInstance();
        manager.init(app);
        Map<String, String> config = new HashMap<String, String>();
        config.put("min_sdk", "26");
        // The config is saved through a separate PrefsStore instance, and the manager reads the
        // same stored values.
        new PrefsStore(app).saveConfig(config);
        assertEquals("26", manager.getConfig("min_sdk", "23"));
        // "absent" was never saved, so the given default comes back.
        assertEquals("23", manager.getConfig("absent", "23"));
    }
}
