/*
 * Parses Curve elements made of Position points and checks where layout() puts the result for a
 * given offset. A path taller than it is wide is marked flipped and follows the vertical offset; a
 * wider path follows the horizontal offset. The curve's own x attribute is added to the result.
 */
package app.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: a path of Positions (Curve) that maps a drag offset onto a point of the path. */
@RunWith(RobolectricTestRunner.class)
public class CurveTest {

    private static Curve curve(String xml, boolean expected) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        p.next();
        Curve c = new Curve(new AdContext(RuntimeEnvironment.getApplication(), "/", null));
        assertEquals(expected, c.parsePositions(p, "Curve"));
        return c;
    }

    @Test
    public void aTallPathFollowsTheVerticalOffsetAndClampsAtItsEnds() throws Exception {
        Curve c = curve("<Curve x=\"100\"><Position x=\"0\" y=\"0\"/><Position x=\"10\" y=\"20\"/></Curve>", true);
        assertTrue(c.flipped);
        // A y offset of 5 is a quarter of the way along the 0→20 segment, so x = 100 + 10 × 0.25 =
        // 102.5.
        c.layout(0, 5, false);
        assertEquals(102.5f, c.getResultX(), 1e-4);
        assertEquals(5f, c.getResultY(), 1e-4);
        // An offset of 30 lies past the path's end at y 20, so the point stops at (10, 20),
        // shifted by the curve's x of 100.
        c.layout(0, 30, false);
        assertEquals(110f, c.getResultX(), 1e-4);
        assertEquals(20f, c.getResultY(), 1e-4);
        // With the third argument true the point is not held at the end: 30/20 × 10 = 15, and
        // adding 100 gives 115.
        c.layout(0, 30, true);
        assertEquals(115f, c.getResultX(), 1e-4);
    }

    @Test
    public void aWidePathFollowsTheHorizontalOffset() throws Exception {
        Curve c = curve("<Curve><Position x=\"0\" y=\"0\"/><Position x=\"40\" y=\"10\"/><Position x=\"80\" y=\"0\"/></Curve>", true);
        assertFalse(c.flipped);
        // An x offset of 60 is halfway along the second segment (40→80), so y is halfway from 10
        // to 0, which is 5.
        c.layout(60, 0, false);
        assertEquals(60f, c.getResultX(), 1e-4);
        assertEquals(5f, c.getResultY(), 1e-4);
        // Without the closing Curve tag the parse fails, and only the first point is kept.
        assertEquals(0, curve("<Curve><Position x=\"0\" y=\"0\"/>", false).points.size() - 1);
    }
}
