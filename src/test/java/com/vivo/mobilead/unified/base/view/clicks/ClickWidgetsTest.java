/*
 * Drives the SDK's click-capturing views with synthetic MotionEvents and performClick, then checks
 * the ClickInfo each view hands its listener. The checks cover the touch coordinates, listener
 * methods with different names, the parent-intercept request a slideable view makes, and
 * TouchAdView2's split between slide and tap. A fresh activity is built before each test.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: click capture turns a touch and a click into a ClickInfo for the widget's listener. */
@RunWith(RobolectricTestRunner.class)
public class ClickWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Down time and event time are both now, with no meta state, so each event stands alone.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A listener that overrides only onWidgetClick, as the SDK's views do. */
    private static class Recorder implements AdWidgetClickListener {
        /**
         * Holds the last ClickInfo delivered, or null if the listener was never called.
         */
        ClickInfo info;

        @Override
        public void onWidgetClick(View view, ClickInfo clickInfo) {
            info = clickInfo;
        }
    }

    @Test
    public void touchThenClickGivesTheTouchPoint() {
        TouchClickAdView view = new TouchClickAdView(activity);
        Recorder recorder = new Recorder();
        view.setOnADWidgetClickListener(recorder);
        // Only an UP event is fed, yet both the down and up points come out as (10, 20), so the
        // view fills both from this touch.
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 20));
        view.performClick();
        assertNotNull(recorder.info);
        assertEquals(10, recorder.info.downX, 0);
        assertEquals(20, recorder.info.downY, 0);
        assertEquals(10, recorder.info.upX, 0);
        assertEquals(20, recorder.info.upY, 0);
    }

    @Test
    public void viewsThatReadTheTouchPointUnderOtherNamesGetIt() {
        // RawPositionClickView reads mRawX..., ClickAdView clickRawX..., from the shared click views
        View[] views = {new RawPositionClickView(activity), new ClickAdView(activity, 4)};
        for (View view : views) {
            Recorder recorder = new Recorder();
            ((WidgetClickSupport) view).setOnADWidgetClickListener(recorder);
            view.onTouchEvent(event(MotionEvent.ACTION_UP, 7, 9));
            view.performClick();
            assertEquals(7, recorder.info.downX, 0);
            assertEquals(9, recorder.info.upY, 0);
        }
    }

    @Test
    public void everyCallbackSpellingReachesTheListener() {
        final ClickInfo[] got = new ClickInfo[1];
        // overrides onClick; AdClickView calls onWidgetClick
        AdClickView adClickView = new AdClickView(activity);
        // Only onClick is overridden, and performClick runs without any touch, so a non-null
        // result shows the view's call reaches this method.
        adClickView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, ClickInfo clickInfo) {
                got[0] = clickInfo;
            }
        });
        adClickView.performClick();
        assertNotNull(got[0]);

        // overrides onWidgetClick; NativeClickView calls onAdWidgetClick
        NativeClickView nativeClickView = new NativeClickView(activity);
        Recorder recorder = new Recorder();
        nativeClickView.setOnAWClickListener(recorder);
        // Down and up at (3, 4) before the click, so downX must come out as 3.
        nativeClickView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 3, 4));
        nativeClickView.onTouchEvent(event(MotionEvent.ACTION_UP, 3, 4));
        nativeClickView.performClick();
        assertNotNull(recorder.info);
        assertEquals(3, recorder.info.downX, 0);
    }

    @Test
    public void slideableViewKeepsTheParentFromInterceptingWhileTouched() {
        // A boxed Boolean, so null means requestDisallowInterceptTouchEvent was never called.
        final Boolean[] disallow = new Boolean[1];
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean value) {
                disallow[0] = value;
            }
        };
        SlideableView view = new SlideableView(activity);
        parent.addView(view);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        // Slide is still disabled, so a DOWN must not ask the parent to stop intercepting.
        assertNull(disallow[0]);

        view.setSlideEnable(true);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        // With slide enabled, the same DOWN makes the view ask its parent not to intercept.
        assertEquals(Boolean.TRUE, disallow[0]);
    }

    @Test
    public void slideIsSwallowedAndTapClicks() {
        final int[] clicks = new int[1];
        TouchAdView2 view = new TouchAdView2(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        view.setData(new AdItem2());
        // Setting the view as content attaches it to a window before touches are fed.
        activity.setContentView(view);

        assertTrue(view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 0)));
        // A 300-pixel vertical move between down and up counts as a slide; both events are
        // consumed and no click follows.
        assertTrue(view.onTouchEvent(event(MotionEvent.ACTION_UP, 5, 300)));
        // Clicks go through the main looper, so idling it runs any posted click before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks[0]);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 0));
        // A 1-pixel move counts as a tap, which gives exactly one click.
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 5, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }
}
