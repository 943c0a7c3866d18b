package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Xml;
import android.view.MotionEvent;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: the Frame element (ClickableLayer): its children, its clickable state and the "jump" hole. */
@RunWith(RobolectricTestRunner.class)
public class ClickableLayerTest {

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void framesHoldChildrenAndSkipTouchesOverTheJumpElement() throws Exception {
        AdContext host = new AdContext(RuntimeEnvironment.getApplication(), "/", null);
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader("<Group><Frame name=\"f\" w=\"200\" h=\"100\" bg=\"#ff0000\">"
                + "<Frame name=\"jump\" x=\"150\" w=\"50\" h=\"50\"/></Frame></Group>"));
        p.next();
        assertTrue(new LayoutNode(host).parseElement(p, "Group"));
        ClickableLayer frame = (ClickableLayer) host.namedElements.get("f");
        ClickableLayer jump = (ClickableLayer) host.namedElements.get("jump");
        assertSame(frame, jump.getParent());
        assertSame(host.rootLayer, frame.getParent());
        host.rootLayer.measure(0, 0);
        host.rootLayer.layout(0, 0, 400, 400);
        assertEquals(150, jump.getLeft());

        frame.setClickable(true);
        assertTrue(frame.dispatchTouchEvent(down(10, 10)));
        assertFalse(frame.dispatchTouchEvent(down(160, 10)));
        frame.setClickable("false");
        assertFalse(frame.dispatchTouchEvent(down(10, 10)));
        assertFalse(frame.isClickable());
        frame.setClickable("toggle");
        assertTrue(frame.isClickable());
    }
}
