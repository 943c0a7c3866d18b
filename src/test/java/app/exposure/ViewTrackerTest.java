/*
 * Drives ViewTracker through one view's life: registering it for an ad, reading its states,
 * stopping tracking, and the reports made along the way. The tracker keeps a map keyed by
 * ViewTracker.viewId(view); the test reads that map directly to see when an entry exists. A state
 * asked for an untracked or null view comes back as an empty string and queues an error event in
 * StatsReporter.pending.
 */
package app.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppContextHolder;
import app.model.AdInfo;
import app.model.AdItem;
import app.stats.StatsReporter;

/**
 * View tracking: views are registered per ad, a tracked view's state is built (through
 * touch.TouchHandler, once AppContextHolder.init has set its switches), and a state asked for a
 * view that has none is reported with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTrackerTest {

    /**
     * Reads the newest queued event without locking the queue. It throws if the queue is empty.
     */
    private static JSONObject lastEvent() {
        return StatsReporter.pending.get(StatsReporter.pending.size() - 1);
    }

    @Test
    public void viewsAreTrackedUntilStoppedAndMissingStatesAreReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        AdInfo info = new AdInfo();
        info.adId = "ad-1";
        ViewTracker tracker = new ViewTracker();
        tracker.trackView(view, new AdItem(info));
        // trackView stores the tracker under the view's id, and getTracker finds it by the view
        // itself.
        assertNotNull(tracker.trackers.get(ViewTracker.viewId(view)));
        assertNotNull(tracker.getTracker(view));
        AppContextHolder.getInstance().init();
        // The show state is a JSON string, and for a tracked view its "type" is 1.
        assertEquals(1, new JSONObject(tracker.getShowState(view)).getInt("type"));

        // After stopTracking the map entry is gone. Asking for the show state then returns "" and
        // reports event 11300010 with category 2.
        tracker.stopTracking(view);
        assertNull(tracker.trackers.get(ViewTracker.viewId(view)));
        assertEquals("", tracker.getShowState(view));
        assertEquals(11300010, lastEvent().getInt("id"));
        assertEquals(2, lastEvent().getInt("category"));

        // A null view takes a different path: the result is still "", but the report has category
        // 1.
        assertEquals("", tracker.getViewState(null));
        assertEquals(1, lastEvent().getInt("category"));
    }

    @Test
    public void trackingWithoutAnAdReportsAStop() throws Exception {
        // Calling trackView with no view and no ad still queues a report, with event id 1130008.
        new ViewTracker().trackView(null, null);
        assertEquals(1130008, lastEvent().getInt("id"));
    }
}
