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
        ChannelInfoManager.getInstance().init(app);
        assertEquals("123", ChannelInfoManager.getInstance().getChannelId());
    }
}
