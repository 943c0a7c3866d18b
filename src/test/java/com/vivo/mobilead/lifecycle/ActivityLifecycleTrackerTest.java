/*
 * Registers the lifecycle tracker singleton on the application and drives Robolectric activities
 * through their lifecycle. The tracker must report the top activity's name, the current activity
 * and whether the app is in the foreground, and it must give one background notice after a pause.
 * With three activities open, the top name must fall back to the activity below as each one is
 * destroyed, down to the empty string when none is left.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job: activity and foreground tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    /**
     * Two separate classes give distinct simple names, which getTopActivityName reports.
     */
    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    @Test
    public void tracksTheTopActivityAndGoingToTheBackground() {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        tracker.register(RuntimeEnvironment.getApplication());
        final int[] background = new int[1];
        tracker.setCallback(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                background[0]++;
            }
        });

        // setup runs create, start and resume, so the activity is on top and the app is in the
        // foreground.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals("FirstActivity", tracker.getTopActivityName());
        assertSame(controller.get(), tracker.getCurrentActivity());
        assertTrue(tracker.isForeground());

        controller.pause();
        // The background notice is only seen after the main looper has run the tasks due within
        // one second of the pause.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, background[0]);
        assertFalse(tracker.isForeground());

        // Once the last activity is destroyed, the top name falls back to the empty string.
        controller.stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("", tracker.getTopActivityName());

        // A second instance of the same activity is tracked on its own.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
        ActivityController<FirstActivity> third = Robolectric.buildActivity(FirstActivity.class).setup();
        // The third activity is the same class as the first, so the top name is FirstActivity
        // while both of them are open.
        assertEquals("FirstActivity", tracker.getTopActivityName());
        // Destroying the instances from the top down shows that each instance has its own place in
        // the order, not one place per class.
        third.pause().stop().destroy();
        assertEquals("SecondActivity", tracker.getTopActivityName());
        second.pause().stop().destroy();
        assertEquals("FirstActivity", tracker.getTopActivityName());
        first.pause().stop().destroy();
        assertEquals("", tracker.getTopActivityName());
    }
}
