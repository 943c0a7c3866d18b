package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: scene XML to an element tree (LayoutNode.parseElement), with its bound values. */
@RunWith(RobolectricTestRunner.class)
public class LayoutNodeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AdContext host() {
        return new AdContext(RuntimeEnvironment.getApplication(), tmp.getRoot().getPath() + "/", null);
    }

    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        p.next();
        return p;
    }

    private LayoutNode parse(AdContext host, String xml, boolean expected) throws Exception {
        LayoutNode node = new LayoutNode(host);
        assertEquals(expected, node.parseElement(at(xml), "Group"));
        return node;
    }

    @Test
    public void groupsNestAndAddUpTheirPositions() throws Exception {
        AdContext host = host();
        LayoutNode root = parse(host, "<Group name=\"g\" x=\"10\"><Group name=\"c\" x=\"5\"/></Group>", true);
        assertEquals(10f, root.getAbsoluteX(), 0);
        LayoutNode child = (LayoutNode) host.namedElements.get("c");
        assertSame(root, child.parent);
        assertEquals(15f, child.getAbsoluteX(), 0);
        root.setOffset(3, 0);
        assertEquals(18f, child.getAbsoluteX(), 0);
    }

    @Test
    public void valuesFollowTheVariablesTheyRead() throws Exception {
        AdContext host = host();
        LayoutNode root = parse(host, "<Group x=\"#off * 2 + 1\" visibility=\"#shown &gt; 0\"/>", true);
        assertEquals(1f, root.getAbsoluteX(), 0);
        assertEquals(0f, root.getAbsoluteVisibility(), 0);
        host.setVariable("off", "7");
        host.setVariable("shown", "1");
        assertEquals(15f, root.getAbsoluteX(), 0);
        assertEquals(1f, root.getAbsoluteVisibility(), 0);
    }

    @Test
    public void imagesTakeTheirFileSizeAndFollowTheGroupVisibility() throws Exception {
        ImageIO.write(new BufferedImage(12, 7, BufferedImage.TYPE_INT_ARGB), "png", new File(tmp.getRoot(), "a.png"));
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB), "png", new File(tmp.getRoot(), "a_1.png"));
        AdContext host = host();
        LayoutNode root = parse(host, "<Group name=\"g\"><Image name=\"i\" src=\"a.png\" x=\"4\"/>"
                + "<Image name=\"f\" src=\"a.png\" srcid=\"1\"/><Mask name=\"m\" src=\"a.png\"/><Paint name=\"p\" src=\"a.png\"/>"
                + "<AlphaAnimation><Alpha a=\"0\" time=\"100\"/></AlphaAnimation></Group>", true);
        AsyncImageView image = (AsyncImageView) host.namedElements.get("i");
        assertEquals(12f, image.width.getValue(), 0);
        assertEquals(7f, image.height.getValue(), 0);
        assertEquals(5f, ((AsyncImageView) host.namedElements.get("f")).width.getValue(), 0);
        assertNotNull(((AsyncImageView) host.namedElements.get("m")).mask);
        assertTrue(host.views.contains(host.namedElements.get("p")));
        assertSame(host.rootLayer, image.getParent());
        assertEquals(1, root.animations.size());
        assertEquals(1, host.animationManager.animations.size());

        root.setVisibility("false");
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertEquals("0.0", host.variableStore.getValue("g.visibility"));
    }

    @Test
    public void slidersPublishTheDragAndStopWithTheirGroup() throws Exception {
        AdContext host = host();
        LayoutNode root = parse(host, "<Group name=\"g\"><Slider name=\"s\" w=\"100\" h=\"50\" reach=\"60\">"
                + "<Trigger action=\"reach\"><VariableCommand name=\"done\" expression=\"1\"/></Trigger>"
                + "</Slider></Group>", true);
        slider.Slider s = (slider.Slider) host.namedElements.get("s");
        s.onTouchDown(10, 10);
        s.onTouchMove(50, 10);
        assertEquals("40.0", host.variableStore.getValue("s.move_x"));
        s.onTouchUp(80, 10);
        assertEquals("0.0", host.variableStore.getValue("s.move_x"));
        assertEquals("1.0", host.variableStore.getValue("done"));

        root.setVisibility("false");
        assertTrue(s.isDisabled());
        root.setVisibility("true");
        assertFalse(s.isDisabled());
    }

    @Test
    public void textFillsInItsVariables() throws Exception {
        AdContext host = host();
        parse(host, "<Group><Text name=\"t\" textExp=\"Hi @who\" size=\"20\"/></Group>", true);
        DeviceTypeHelper text = (DeviceTypeHelper) host.namedElements.get("t");
        assertEquals("Hi ", text.text);
        host.setVariable("who", "Bob");
        assertEquals("Hi Bob", text.text);
    }

    @Test
    public void anUnclosedGroupFailsAndAMissingImageIsSkipped() throws Exception {
        AdContext host = host();
        parse(host, "<Group name=\"g\"><Group name=\"c\">", false);
        LayoutNode root = parse(host, "<Group><Image name=\"i\" src=\"missing.png\"/></Group>", true);
        assertFalse(host.namedElements.containsKey("i"));
        assertTrue(root.getImages().isEmpty());
    }
}
