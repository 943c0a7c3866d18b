/*
 * Draws ProgressArcView and TriangleArcView onto a 100x100 Robolectric canvas and reads back the
 * recorded arcs as "start/sweep" strings. Calls to update set the fraction shown. After start,
 * later updates with a smaller fraction still draw the full arc, until reset brings the sweep back
 * to zero.
 */
package app.ui.arc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** Progress rings: a ring drawn for the fraction given, held full once started, until reset. */
@RunWith(RobolectricTestRunner.class)
public class ProgressArcViewTest {

    /**
     * A fresh canvas for each draw keeps its shadow history limited to that one draw.
     */
    private static ShadowCanvas draw(android.view.View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    /**
     * The start and sweep angles are joined into one string so that both floats can be compared in
     * a single assertion.
     */
    private static String arc(ShadowCanvas canvas, int i) {
        ShadowCanvas.ArcPaintHistoryEvent e = canvas.getDrawnArc(i);
        return e.startAngle + "/" + e.sweepAngle;
    }

    @Test
    public void arcFollowsTheFractionUntilStartedThenStaysFull() {
        ProgressArcView view = new ProgressArcView(RuntimeEnvironment.getApplication(), 100);
        // layout gives the view its bounds before anything is drawn.
        view.layout(0, 0, 100, 100);
        view.update(0, 0, 100, 100, 0.25f);
        ShadowCanvas first = draw(view);
        assertEquals(2, first.getArcPaintHistoryCount());
        assertEquals("-150.0/120.0", arc(first, 0));
        // At 0.25, arc 1 sweeps 0.25 × 120 = 30 degrees from -120, ending at the top (-90), so the
        // first half fills leftwards from the top.
        assertEquals("-120.0/30.0", arc(first, 1));

        view.start(0, 0, 100, 100, 1000);
        view.update(0, 0, 100, 100, 0.1f);
        // After start, update(0.1) still draws the full 120 degrees from -150.
        assertEquals("-150.0/120.0", arc(draw(view), 1));

        view.reset();
        // reset leaves an empty sweep at the top, -90.
        assertEquals("-90.0/0.0", arc(draw(view), 1));
    }

    @Test
    public void secondHalfKeepsTheLeftHalfAndGrowsRight() {
        ProgressArcView view = new ProgressArcView(RuntimeEnvironment.getApplication(), 100);
        view.layout(0, 0, 100, 100);
        view.update(0, 0, 100, 100, 0.75f);
        // At 0.75 the sweep is 0.75 × 120 = 90 from -150, which keeps the left half and reaches 30
        // degrees past the top, to -60.
        assertEquals("-150.0/90.0", arc(draw(view), 1));
    }

    @Test
    public void triangleRingGrowsBothWaysAndIsFullOnceStarted() {
        TriangleArcView view = new TriangleArcView(RuntimeEnvironment.getApplication(), 100);
        view.layout(0, 0, 100, 100);
        view.update(0, 0, 100, 100, 0.5f);
        ShadowCanvas first = draw(view);
        assertEquals("-145.0/110.0", arc(first, 0));
        // At 0.5 the sweep is 0.5 × 110 = 55, centred on -90 (from -117.5 to -62.5), so this ring
        // grows both ways.
        assertEquals("-117.5/55.0", arc(first, 1));
        assertEquals(2, first.getPathPaintHistoryCount());

        view.start(0, 0, 100, 100, 1000);
        view.update(0, 0, 100, 100, 0.2f);
        // Once started, the triangle ring also draws its full 110 degrees even when given a
        // smaller fraction.
        assertEquals("-145.0/110.0", arc(draw(view), 1));
    }
}
