/*
 * Checks PathStrokeLayer, which is parsed from JSON where tvt is the layer type, tvs the stroke
 * width, tvc the colour and tvd a dash list. Touch events build the stroke's path, and draw()
 * passes that path with a stroke paint to the canvas, where a Canvas subclass captures them. The
 * shader test shows how the gradient type and its parameter array choose between linear and radial
 * gradients.
 */
package app.draw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RadialGradient;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: canvas layers (the finger stroke, gradient shaders). */
@RunWith(RobolectricTestRunner.class)
public class PathStrokeLayerTest {

    @Test
    public void strokeFollowsTheFingerOntoTheCanvas() throws Exception {
        PathStrokeLayer layer = PathStrokeLayer.parse(
                new JSONObject("{\"tvt\":1,\"tvs\":6,\"tvc\":\"#ff0000\"}"));
        View view = new View(RuntimeEnvironment.getApplication());
        // Down at (10, 50) and then a move to (90, 50) give a horizontal segment, so the path's
        // bounds span 10 to 90 at height 50.
        layer.onDown(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        layer.onMove(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 50, 0));
        final Object[] drawn = new Object[2];
        // drawPath is overridden to keep the path and paint it receives without drawing anything.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn[0] = path;
                drawn[1] = paint;
            }
        };
        layer.draw(canvas, 100, 100);
        RectF bounds = new RectF();
        ((Path) drawn[0]).computeBounds(bounds, true);
        assertEquals(new RectF(10, 50, 90, 50), bounds);
        Paint paint = (Paint) drawn[1];
        assertEquals(Color.RED, paint.getColor());
        assertEquals(6f, paint.getStrokeWidth(), 0f);
        assertEquals(Paint.Style.STROKE, paint.getStyle());

        // onClear empties the path and is called here with a null event.
        layer.onClear(view, null);
        assertTrue(layer.path.isEmpty());
        // Type 0 is no layer; an odd dash list is padded to an even one.
        assertNull(PathStrokeLayer.parse(new JSONObject("{\"tvt\":0}")));
        PathStrokeLayer dashed = PathStrokeLayer.parse(new JSONObject("{\"tvt\":1,\"tvd\":[4,2,1]}"));
        assertTrue(dashed.paint.getPathEffect() instanceof DashPathEffect);
    }

    @Test
    public void shadersFollowTheGradientType() {
        // Each array holds the colours, the gradient type, a null third element and the type's
        // parameters. Type 0 here gives a linear gradient.
        assertTrue(GradientUtils.createShader(new Object[]{new int[]{Color.RED, Color.BLUE}, 0, null,
                new float[]{0, 1}}, 100, 100) instanceof LinearGradient);
        // Type 5 with three parameters of 0.5 gives a radial gradient.
        assertTrue(GradientUtils.createShader(new Object[]{new int[]{Color.RED, Color.BLUE}, 5, null,
                new float[]{0.5f, 0.5f, 0.5f}}, 100, 100) instanceof RadialGradient);
        // Too few radial parameters mean radius 0, which a radial gradient refuses.
        assertTrue(GradientUtils.createShader(new Object[]{new int[]{Color.RED, Color.BLUE}, 5, null,
                new float[]{0.5f}}, 100, 100) instanceof LinearGradient);
        // Type 4 with a single parameter, 45, over a 200 by 100 area gives a linear gradient.
        assertTrue(GradientUtils.createShader(new Object[]{new int[]{Color.RED, Color.BLUE}, 4, null,
                new float[]{45}}, 200, 100) instanceof LinearGradient);
        // For angle 45 and a last argument of 0, the four values come back as 0, 1, 1, 0.
        float[] p = GradientUtils.computeGradientPoints(null, new float[4], 45, 0);
        assertArrayEquals(new float[]{0, 1, 1, 0}, p, 1e-5f);
    }
}
