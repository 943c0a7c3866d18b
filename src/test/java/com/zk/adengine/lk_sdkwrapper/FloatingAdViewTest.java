package com.zk.adengine.lk_sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the floating overlay loads base/floating/ and attaches itself to the host when loaded. */
@RunWith(RobolectricTestRunner.class)
public class FloatingAdViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void attachesToTheHostOnceTheSceneHasLoaded() throws Exception {
        File dir = new File(tmp.getRoot(), "floating");
        dir.mkdirs();
        FileWriter out = new FileWriter(new File(dir, "manifest.xml"));
        out.write("<Group><Frame name=\"close\" w=\"20\" h=\"20\"/></Group>");
        out.close();
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());

        FloatingAdView floating = new FloatingAdView(RuntimeEnvironment.getApplication(), host, tmp.getRoot().getPath());
        assertEquals(View.GONE, floating.getVisibility());
        assertNull(floating.getParent());
        ShadowLooper.idleMainLooper();
        assertSame(host, floating.getParent());
        floating.show();
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertTrue(floating.loader.resumed);

        FloatingAdView missing = new FloatingAdView(RuntimeEnvironment.getApplication(), host, tmp.getRoot().getPath() + "/none");
        ShadowLooper.idleMainLooper();
        assertNull(missing.getParent());
    }
}
