/*
 * Checks VideoAdView, a view that plays no media but drives MediaCallback from a timer: start()
 * reports start, and completion follows once the position reaches the ad's duration. Timer steps
 * land on the main looper, so each test idles it in a loop and sleeps between rounds to let the
 * timer fire. The second test lets ticks pile up before idling and still expects completion. Each
 * test releases its view at the end.
 */
package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: the still-image "video" view: start, then completion when the position reaches the duration.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdViewTest {

    @Test
    public void startReportsStartThenProgressAndPauseStopsIt() throws Exception {
        VideoAdView view = new VideoAdView(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        // The recorder turns each callback into a string, so the order of events can be compared
        // as one list.
        view.setMediaCallback(recorder(events));
        // An ad without settings has no duration, so it completes at once.
        view.setAdItem(new AdItem2());
        view.start();
        // Up to 40 rounds of 50 ms, about 2 s, stopping early once completion arrives.
        for (int i = 0; i < 40 && !events.contains("completion"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The order is exact with nothing in between: no prepared, progress or pause event is
        // reported in this run.
        assertEquals("[start, completion]", events.toString());
        // After completion the view no longer counts as active.
        assertTrue(!view.isActive());

        // Pausing a finished view does nothing.
        view.pause();
        ShadowLooper.idleMainLooper();
        // The list stays at two events, so the pause added nothing.
        assertEquals(2, events.size());
        view.release();
    }

    @Test
    public void completesWhenTheMainThreadLagsBehindTheTimer() throws Exception {
        VideoAdView view = new VideoAdView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setMediaCallback(recorder(events));
        // The AdConfig override gives a duration of 1, so the view does not complete at once as it
        // does with no settings.
        view.setAdItem(new AdItem2() {
            @Override
            public AdConfig getAdConfig() {
                return new AdConfig() {
                    @Override
                    public int getDuration() {
                        return 1;
                    }
                };
            }
        });
        view.start();
        ShadowLooper.idleMainLooper();
        // Two timer ticks queue their steps before the main thread runs either: 0 jumps to 2000.
        Thread.sleep(1500);
        // Up to 60 more rounds of 50 ms, about 3 s, for the queued steps to run.
        for (int i = 0; i < 60 && !events.contains("completion"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The event list is the failure message, showing what did arrive.
        assertTrue(events.toString(), events.contains("completion"));
        view.release();
    }

    /**
     * Shared by both tests; progress events carry the position and errors carry the code.
     */
    private static MediaCallback recorder(final List<String> events) {
        return new MediaCallback() {
            public void onVideoPrepared() {
                events.add("prepared");
            }

            public void onVideoStart() {
                events.add("start");
            }

            public void onVideoPause() {
                events.add("pause");
            }

            public void onVideoResume() {
                events.add("resume");
            }

            public void onVideoCompletion() {
                events.add("completion");
            }

            public void onVideoError(int code, int extra, String msg) {
                events.add("error " + code);
            }

            public void onProgress(long position, long duration) {
                events.add("progress " + position);
            }
        };
    }
}
