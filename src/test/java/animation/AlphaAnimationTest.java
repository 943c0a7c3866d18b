/*
 * Tests alpha and position animations on a LayoutNode built from a bare Group element. Keyframes
 * are parsed from XML, and progress in milliseconds is applied directly or stepped by the host's
 * AnimationManager on Robolectric's main looper. One test shows that a child element's animated
 * alpha is combined with its group's alpha attribute.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.adengine.lk_view.AdBaseView;
import com.zk.adengine.lk_view.LayoutNode;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: keyframe animations parsed from XML, applied by progress and run by AnimationManager. */
@RunWith(RobolectricTestRunner.class)
public class AlphaAnimationTest {

    /**
     * One call to next() moves the parser from the document start onto the root start tag, which
     * is where parseXml and parseElement take over.
     */
    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        p.next();
        return p;
    }

    private static LayoutNode node() throws Exception {
        AdContext host = new AdContext(RuntimeEnvironment.getApplication(), "/", null);
        LayoutNode node = new LayoutNode(host);
        assertTrue(node.parseElement(at("<Group/>"), "Group"));
        return node;
    }

    @Test
    public void interpolatesAlphaBetweenKeyframes() throws Exception {
        LayoutNode node = node();
        AlphaAnimation a = new AlphaAnimation(node);
        // With a single keyframe at time 200, the duration is 200 and interpolation starts from
        // alpha 0. At 50 ms that is 50/200 of the way to 1, which gives 0.25.
        assertTrue(a.parseXml(at("<AlphaAnimation><Alpha a=\"1\" time=\"200\"/></AlphaAnimation>")));
        assertEquals(200, a.getDuration());
        a.applyProgress(50);
        assertEquals(0.25f, node.alphaValue, 1e-6);
        a.applyProgress(200);
        assertEquals(1f, node.alphaValue, 1e-6);
        // Without the closing AlphaAnimation tag the parse reports false.
        assertFalse(new AlphaAnimation(node).parseXml(at("<AlphaAnimation><Alpha a=\"1\" time=\"5\"/>")));
    }

    @Test
    public void anElementFadesOnTheSceneScaleWithinItsGroup() throws Exception {
        AdContext host = new AdContext(RuntimeEnvironment.getApplication(), "/", null);
        // A group alpha of 51 is 51/255 = 0.2 of full opacity, and it scales whatever its children
        // show.
        assertTrue(new LayoutNode(host).parseElement(at("<Group alpha=\"51\"><Frame name=\"f\" w=\"10\" h=\"10\">"
                + "<AlphaAnimation><Alpha a=\"0\" time=\"0\"/><Alpha a=\"255\" time=\"1000\"/></AlphaAnimation>"
                + "</Frame></Group>"), "Group"));
        AdBaseView frame = (AdBaseView) host.namedElements.get("f");
        // At 500 ms the keyframe alpha is halfway from 0 to 255, which is 0.5 of full. Times the
        // group's 0.2 that gives 0.1.
        frame.animations.get(0).applyProgress(500);
        assertEquals(0.1f, frame.getAlpha(), 1e-3);
    }

    @Test
    public void positionKeyframesMoveTheGroup() throws Exception {
        LayoutNode node = node();
        PositionAnimation p = new PositionAnimation(node);
        assertTrue(p.parseXml(at("<PositionAnimation><Position x=\"0\" y=\"0\" time=\"0\"/>"
                + "<Position x=\"100\" y=\"40\" time=\"400\"/></PositionAnimation>")));
        // 100 of 400 ms is a quarter of the way, so x goes 0→100 to 25 and y goes 0→40 to 10.
        p.applyProgress(100);
        assertEquals(25f, node.getAbsoluteX(), 1e-4);
        assertEquals(10f, node.getAbsoluteY(), 1e-4);
    }

    @Test
    public void managerRunsStartedAnimationsEachFrameUntilPaused() throws Exception {
        LayoutNode node = node();
        AdContext host = node.host;
        AlphaAnimation a = new AlphaAnimation(node);
        a.parseXml(at("<AlphaAnimation><Alpha a=\"100\" time=\"1000\"/></AlphaAnimation>"));
        host.registerAnimation(a);
        // Registering and starting apply nothing by themselves, so alpha stays 0 until the manager
        // runs a frame.
        a.start();
        assertEquals(0f, node.alphaValue, 0);

        host.animationManager.resume();
        // Idling for one frameInterval after resume() lets the manager run a frame, and that frame
        // moves alpha above 0.
        ShadowLooper.idleMainLooper(host.frameInterval, java.util.concurrent.TimeUnit.MILLISECONDS);
        float afterFirstFrame = node.alphaValue;
        assertTrue(afterFirstFrame > 0);

        host.animationManager.pause();
        // Once paused, no frame runs during the 200 ms idle, so the value read after the first
        // frame holds.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(afterFirstFrame, node.alphaValue, 0);
    }
}
