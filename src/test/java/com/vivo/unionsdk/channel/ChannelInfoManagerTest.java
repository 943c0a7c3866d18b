/*
 * Checks how ChannelInfoManager uses the channel id kept in ChannelPrefs. init picks up an id that
 * was saved earlier. fetchChannelInfo reads the channel again and writes what it finds back into
 * the same prefs, without waiting for the read to end.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.unionsdk.ChannelPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channel id: a channel read once is kept and served on the next start. */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {

    @Test
    public void savedChannelIsServedAfterInit() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelPrefs.of(app).saveChannelId("123");
        // The id is saved before init runs, so init finds it in the prefs.
        ChannelInfoManager.getInstance().init(app);
        assertEquals("123", ChannelInfoManager.getInstance().getChannelId());
    }

    @Test
    public void aFetchThatFoundNoChannelCanBeRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChannelPrefs prefs = ChannelPrefs.of(app);
        prefs.saveChannelId("");
        ChannelInfoManager manager = ChannelInfoManager.getInstance();
        manager.init(app);
        manager.fetchChannelInfo();
        // The first fetch has not finished when fetchChannelInfo returns. Waiting here keeps that
        // fetch from overwriting the "x" seeded next, so the value checked at the end comes from
        // the second fetch.
        Thread.sleep(500);
        // The test app carries no channel, so each read stores "" again.
        prefs.saveChannelId("x");
        manager.fetchChannelInfo();
        // Polls up to 40 times at 50 ms, about two seconds in all, until the second fetch has
        // replaced "x" with an empty id.
        for (int i = 0; i < 40 && !prefs.getSavedChannelId().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("", prefs.getSavedChannelId());
    }
}
