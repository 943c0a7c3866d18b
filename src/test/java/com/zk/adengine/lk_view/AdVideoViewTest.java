package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: the video element (AdVideoView in its BitmapContainer) on Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoViewTest {

    @Test
    public void autoPlayStartsOnceTheSurfaceAndThePlayerAreReady() throws Exception {
        AdContext host = new AdContext(RuntimeEnvironment.getApplication(), "/scene/", null);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/scene/a.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader("<Video name=\"v\" src=\"a.mp4\" play=\"true\" w=\"320\" h=\"180\"/>"));
        p.next();
        BitmapContainer container = new BitmapContainer(host);
        assertTrue(container.parseXml(p, "Video"));
        AdVideoView video = (AdVideoView) container.getChildAt(0);

        video.resume();
        assertEquals(null, video.getMediaPlayer());
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        ShadowLooper.idleMainLooper();
        assertTrue(video.prepared);
        assertTrue(video.getMediaPlayer().isPlaying());
        assertEquals("1", host.variableStore.getValue("v.play"));

        container.pause();
        assertFalse(video.getMediaPlayer().isPlaying());
        assertEquals("0", host.variableStore.getValue("v.play"));
    }
}
