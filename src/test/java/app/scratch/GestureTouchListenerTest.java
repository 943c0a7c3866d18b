/*
 * Exercises the gesture handlers. A ContainerLayout's view inside an AdContainerView routes
 * touches to a handler picked by the ScratchContext in its JSON bindings and asks a
 * GestureListener host whether to accept each one. Scratch tracking is checked through a grid of
 * cells sized from the brush radius "er", with a fill threshold "et". SwipeTranslator drags a view
 * within limits set by the distance from the view's edges to its parent's. PathTouchAction
 * compares a stroke to a point template, and AngleTouchAction accepts a swipe by length and
 * direction. Most handlers are driven directly with hand-made points, so results do not depend on
 * the touch routing.
 */
package app.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.api.ApiFacade;

import com.qq.e.dl.view.container.AdContainerView;

import app.layout.ContainerLayout;

import dynamic.view.BaseView;
import dynamic.view.Evaluator;
import dynamic.view.GestureListener;
import dynamic.view.ViewMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Job: touch gestures routed to the scratch, swipe, path and angle handlers. */
@RunWith(RobolectricTestRunner.class)
public class GestureTouchListenerTest {

    /**
     * A motion event with down time, event time and meta state all 0. Only the action and the
     * position vary.
     */
    static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * The frame is laid out directly, without being measured or given a parent, so its bounds are
     * exactly the ones passed in.
     */
    static FrameLayout sized(int l, int t, int r, int b) {
        FrameLayout v = new FrameLayout(RuntimeEnvironment.getApplication());
        v.layout(l, t, r, b);
        return v;
    }

    /** A host listener that answers as told and records whom it was asked about. */
    static class HostListener implements GestureListener {
        /**
         * The fixed answer that isAccepted returns for every touch.
         */
        final boolean accept;
        /**
         * Each ScratchContext the host was asked about, in call order. Its size counts the accept
         * checks.
         */
        final List<ScratchContext> asked = new ArrayList<>();

        HostListener(boolean accept) {
            this.accept = accept;
        }

        @Override
        public boolean isAccepted(BaseView view, ScratchContext info) {
            asked.add(info);
            return accept;
        }

        @Override
        public void onGestureDown(BaseView view, ScratchContext info) {
        }

        @Override
        public void onGestureUp(BaseView view, ScratchContext info) {
        }
    }

    /**
     * A content node with a 100 by 100 view and a single ScratchContext as its only JSON binding.
     * Layout mode 4 is what the host later sees as progress.
     */
    static ContainerLayout contentWith(ApiFacade api, ScratchContext info) {
        ContainerLayout content = new ContainerLayout();
        content.view = sized(0, 0, 100, 100);
        content.viewContext = api;
        content.visibilityEvaluator = new Evaluator();
        content.contextHolder = new ViewMetrics();
        content.jsonBindings = Collections.singletonList(info);
        content.layoutMode = 4;
        return content;
    }

    @Test
    public void containerRoutesTouchesToReporterAndAsksHost() {
        ApiFacade api = new ApiFacade(RuntimeEnvironment.getApplication());
        // Type 3 with "report" makes the content hand touches to the host.
        ScratchContext info = new ScratchContext(3, "report");
        ContainerLayout content = contentWith(api, info);
        AdContainerView container = new AdContainerView(api);
        container.attachContent(content);
        HostListener host = new HostListener(true);
        container.setInteractionListener(host);

        View target = content.getView();
        MotionEvent down = event(MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(target.dispatchTouchEvent(down));
        // The down event and the view it hit are stored in the context's params before the host is
        // asked.
        assertSame(down, info.params.opt("motionEvent"));
        assertSame(target, info.params.opt("view"));
        assertTrue(target.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 12, 12)));
        // The host is asked once for the down and once for the up.
        assertEquals(2, host.asked.size());
        // The hit view's layout mode is handed to the host as progress.
        assertEquals(4, info.progress);
        // After the up, the press state is back to 0.
        assertEquals(0, content.bindingManager.pressState);

        // A host that refuses leaves an untaken touch to others.
        ScratchContext info2 = new ScratchContext(3, "report");
        ContainerLayout other = contentWith(api, info2);
        AdContainerView container2 = new AdContainerView(api);
        container2.attachContent(other);
        container2.setInteractionListener(new HostListener(false));
        assertFalse(other.getView().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10)));
    }

    @Test
    public void containerRoutesTouchesToScratchLayer() throws Exception {
        ApiFacade api = new ApiFacade(RuntimeEnvironment.getApplication());
        // "er" 20 is the brush radius. "et" 50 is the threshold, which the zigzag strokes below
        // must reach.
        ScratchContext info = new ScratchContext(7, "scratch");
        info.params.put("er", 20).put("et", 50);
        ContainerLayout content = contentWith(api, info);
        AdContainerView container = new AdContainerView(api);
        container.attachContent(content);
        container.setInteractionListener(new HostListener(true));

        View target = content.getView();
        target.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 20));
        // The loop visits y = 20, 60 and 100. At each row it moves to x = 20 and then x = 60, so
        // the finger sweeps down the left part of the view.
        for (float y = 20; y <= 100; y += 40) {
            target.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, y));
            target.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60, y));
        }
        target.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60, 100));
        // The scratch handler is the view's drawing layer too.
        ScratchHandler scratch = (ScratchHandler) content.interactionHandler.layers.get(0);
        assertTrue(scratch.reachedThreshold());
        assertFalse(scratch.erasePath.isEmpty());
    }

    @Test
    public void scratchReachesThresholdAfterWholeAreaIsScratched() throws Exception {
        ScratchContext info = new ScratchContext(7, "scratch");
        info.params.put("er", 20).put("et", 100);
        // With "er" 20 each cell is 40 px wide, so the cells span 0-40, 40-80 and 80-120 on each
        // axis.
        ScratchHandler handler = new ScratchHandler(info);
        View view = sized(0, 0, 100, 100);
        assertNull(handler.onTouchDown(view, event(MotionEvent.ACTION_DOWN, 5, 5), new PointF(5, 5)));
        // 100 / 40 gives a 3 x 3 grid.
        assertEquals(9, handler.revealedCells.getSize());
        assertFalse(handler.reachedThreshold());
        // The points 20, 60 and 100 fall in a different cell on each axis, so nine moves mark all
        // nine cells. With "et" 100 the threshold is only met after the last of them.
        float[] at = {20, 60, 100};
        for (float x : at) {
            for (float y : at) {
                handler.onSwipeMove(view, event(MotionEvent.ACTION_MOVE, x, y), null, null);
            }
        }
        // Outside the view nothing is marked.
        assertNull(handler.onSwipeMove(view, event(MotionEvent.ACTION_MOVE, 101, 5), null, null));
        assertTrue(handler.reachedThreshold());
        // Once the threshold is reached, ending the swipe returns TRUE.
        assertEquals(Boolean.TRUE, handler.onSwipeEnd(view, event(MotionEvent.ACTION_UP, 5, 5), null, null));

        // Without a brush radius a touch still marks one cell.
        ScratchHandler bare = new ScratchHandler(new ScratchContext(7, "scratch"));
        bare.onTouchDown(view, event(MotionEvent.ACTION_DOWN, 5, 5), new PointF(5, 5));
        // Exactly one cell is marked, the one under (5,5).
        assertEquals(1, bare.revealedCells.cardinality());
    }

    @Test
    public void swipeTranslatorClampsToItsDragRange() throws Exception {
        FrameLayout parent = sized(0, 0, 300, 300);
        FrameLayout child = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(child);
        child.layout(100, 100, 200, 200);
        // Creation needs the "dg" key. Without it, as checked below, create returns null.
        SwipeTranslator translator = SwipeTranslator.create(new JSONObject()
                .put("dg", 1).put("dd", 1).put("da", new JSONArray("[null,null,10,10]")));
        assertNotNull(translator);
        assertNull(SwipeTranslator.create(new JSONObject().put("dd", 1)));
        // The drag range is worked out on the down, from the child at (100,100)-(200,200) inside a
        // 300 by 300 parent.
        translator.onDown(child, new PointF(150, 150));
        // Left limit 10 lets the view go 90 left; right limit 10 lets it go 90 right.
        assertEquals(-90f, translator.dragRange.getLeft(), 0f);
        assertEquals(90f, translator.dragRange.getRight(), 0f);
        // Moving to x 400 is 250 px right of the down point, which is clamped to 90. The
        // translation is applied on the main looper, so the looper is idled before reading it.
        translator.onMove(child, new PointF(400, 150));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90f, child.getTranslationX(), 0f);
        // Moving to x 120 is 30 px left of the down point, which is inside the range, so the
        // translation is -30. There is no vertical movement, so the y translation stays 0.
        translator.onMove(child, new PointF(120, 150));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-30f, child.getTranslationX(), 0f);
        assertEquals(0f, child.getTranslationY(), 0f);
    }

    @Test
    public void pathAndAngleHandlersJudgeTheStroke() throws Exception {
        ScratchContext info = new ScratchContext(6, "path");
        // The template is the two points (0,0) and (100,0), a horizontal stroke 100 px long.
        info.params.put("dm", 1).put("sml", 0.9).put("pts", new JSONArray("[0,0,100,0]"));
        PathTouchAction path = new PathTouchAction(info);
        View view = sized(0, 0, 300, 300);
        MotionEvent e = event(MotionEvent.ACTION_MOVE, 0, 0);
        path.onTouchDown(view, e, new PointF(10, 10));
        path.onSwipeMove(view, e, new PointF(10, 10), new PointF(60, 12));
        // The stroke from (10,10) to (110,10), passing (60,12), matches the template, and ending
        // it returns TRUE.
        assertEquals(Boolean.TRUE, path.onSwipeEnd(view, e, new PointF(10, 10), new PointF(110, 10)));
        path.onTouchDown(view, e, new PointF(10, 10));
        path.onSwipeMove(view, e, new PointF(10, 10), new PointF(10, 60));
        // The same length drawn straight down does not match, and the end returns null.
        assertNull(path.onSwipeEnd(view, e, new PointF(10, 10), new PointF(10, 110)));
        // With rotation allowed, the same vertical stroke fits the horizontal template.
        info.params.put("rtdrn", 1);
        PathTouchAction turning = new PathTouchAction(info);
        turning.onTouchDown(view, e, new PointF(10, 10));
        turning.onSwipeMove(view, e, new PointF(10, 10), new PointF(10, 60));
        assertEquals(Boolean.TRUE, turning.onSwipeEnd(view, e, new PointF(10, 10), new PointF(10, 110)));

        // Position 4 needs at least 50 px within 45..135 degrees (downwards).
        ScratchContext angle = new ScratchContext(4, "angle");
        angle.params.put("cr", 50).put("as", new JSONArray("[45,135]"));
        AngleTouchAction action = new AngleTouchAction(angle, false, 8);
        // A swipe 60 px down is long enough and within the angle range. One 40 px down is too
        // short, and one 60 px to the right is outside 45..135 degrees.
        assertTrue(action.isSwipe(view, e, new PointF(0, 0), new PointF(0, 60)));
        assertFalse(action.isSwipe(view, e, new PointF(0, 0), new PointF(0, 40)));
        assertFalse(action.isSwipe(view, e, new PointF(0, 0), new PointF(60, 0)));
        // isAllowed is true for "sys" 0 and false for "sys" 1. Its second argument is null in both
        // calls.
        assertTrue(AngleTouchAction.isAllowed(new JSONObject().put("sys", 0), null));
        assertFalse(AngleTouchAction.isAllowed(new JSONObject().put("sys", 1), null));
    }
}
