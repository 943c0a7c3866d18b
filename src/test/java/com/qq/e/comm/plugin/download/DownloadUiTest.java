/*
 * Drives the download UI classes under Robolectric. FloatingViewController is attached to a 100 by
 * 100 view in a live activity. Show resizes the view to 200 wide and moves the controller to state
 * 2, dockToEdge runs the callback, and a click returns it to state 0 and the original width. The
 * main looper is advanced 400 ms after each step. Other tests check the drag listener's touch
 * slop, that the ring view draws at half progress, VisibilityHandler's value mapping, and the JSON
 * events StatisticsReporter appends to StatsReporter.pending.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ad.AdType;
import app.stats.StatsReporter;
import common.ErrorInfo;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The download floating button, its ring progress, visibility mapping and stats. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUiTest {

    /**
     * Puts a 100 by 100 view into a real activity's content and idles the main looper so layout
     * has run. This gives the controller a laid-out view with layout params it can resize.
     */
    private static View buttonOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View button = new View(activity);
        parent.addView(button, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(parent);
        ShadowLooper.idleMainLooper();
        return button;
    }

    @Test
    public void floatingViewShowsHidesAndDocks() {
        View button = buttonOnScreen();

        FloatingViewController controller = new FloatingViewController(button)
                .setSize(200, 120).setTargetPoint(new Point(30, 40));
        final boolean[] docked = {false};
        controller.setCallback(new FloatingViewController.FloatingCallback() {
            public void onDocked() {
                docked[0] = true;
            }

            public void onHideStart() {
            }
        });
        controller.show();
        // Advances the main looper by 400 ms so that posted and delayed work up to then has run
        // before the state is read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // State 2 follows show. The click below brings the state back to 0.
        assertEquals(2, controller.getState());
        assertEquals(200, button.getLayoutParams().width);
        // Showing turns on the drag listener, which the next test drives directly.
        assertTrue(controller.touchListener.enabled);

        controller.dockToEdge();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(docked[0]);

        // A click on the shown button hides it: the state goes back to 0 and the width back to the
        // 100 px it was added with.
        button.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0, controller.getState());
        assertEquals(100, button.getLayoutParams().width);
    }

    @Test
    public void dragStartsPastTheTouchSlopAndMovesTheButton() {
        View button = buttonOnScreen();
        FloatingViewController controller = new FloatingViewController(button)
                .setSize(200, 120).setTargetPoint(new Point(30, 40));
        controller.show();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        FloatingViewController.DragTouchListener drag = controller.touchListener;
        float startX = button.getTranslationX();
        // The down event and a 1 px move return false, so they are not consumed. The 50 px move
        // passes the touch slop and returns true, which starts the drag.
        assertFalse(drag.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(drag.onTouch(button, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 11, 10, 0)));
        assertTrue(drag.onTouch(button, MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60, 10, 0)));
        ShadowLooper.idleMainLooper();
        // The button follows the finger: going from x 10 to x 60 is 50 px, so translationX grows
        // by 50, within half a pixel.
        assertEquals(startX + 50, button.getTranslationX(), 0.5f);
        assertTrue(drag.onTouch(button, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 60, 10, 0)));
        // The up event is consumed while dragging and ends the drag, clearing the dragging flag.
        assertFalse(drag.dragging);
    }

    @Test
    public void ringDrawsAtHalfProgress() {
        RingProgressHandler.RingProgressView ring = new RingProgressHandler.RingProgressView(
                Robolectric.buildActivity(Activity.class).setup().get());
        ring.setStyle(1);
        ring.setArcAngles(135, 405);
        ring.setStrokeWidth(4);
        ring.setProgress(0.5f);
        ring.layout(0, 0, 100, 80);
        // Nothing is asserted: the test passes if draw completes on a 100 by 80 bitmap with these
        // style, arc, stroke and progress values.
        ring.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void visibilityValuesAreSwappedOrIgnored() {
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        VisibilityHandler handler = new VisibilityHandler();
        // Value 4, the INVISIBLE constant, gives GONE, and 8, the GONE constant, gives INVISIBLE,
        // so the two are swapped.
        handler.onViewChanged(view, 4);
        assertEquals(View.GONE, view.getVisibility());
        handler.onViewChanged(view, 8);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Value 3 matches no visibility constant and leaves the previous INVISIBLE in place.
        handler.onViewChanged(view, 3);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Value 10 gives VISIBLE.
        handler.onViewChanged(view, 10);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void actionsAndErrorsAreReported() throws Exception {
        // reportAction appends a JSON event to the shared StatsReporter.pending list. Reading its
        // last entry keeps the check independent of events left there by earlier tests.
        StatisticsReporter.reportAction(AdType.UNIFIED_BANNER, 5);
        JSONObject action = StatsReporter.pending.get(StatsReporter.pending.size() - 1);
        assertEquals(1190007, action.getInt("id"));
        assertEquals(3, action.getInt("category"));
        assertEquals(5, action.getInt("action"));

        // reportError stores the ErrorInfo code as errorCode and the exception message under
        // ext.ot.
        StatisticsReporter.reportError(AdType.UNIFIED_BANNER, new ErrorInfo(7), 2, new Exception("disk full"));
        JSONObject error = StatsReporter.pending.get(StatsReporter.pending.size() - 1);
        assertEquals(1190022, error.getInt("id"));
        assertEquals(7, error.getInt("errorCode"));
        assertEquals("disk full", error.getJSONObject("ext").getString("ot"));
    }
}
