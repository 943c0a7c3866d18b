/*
 * Checks ExposureReporter only through what it adds to the shared StatsReporter.pending queue.
 * Each check records the queue size before a call and compares it afterwards, so a call that
 * reports nothing leaves the size unchanged. When a call does report, the newest entry is read for
 * its event id and fields.
 */
package app.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.AdType;
import app.model.AdItem;
import app.stats.StatsReporter;
import app.util.ActivityTracker;

/** Exposure reporting: an ad shown in the activity that brought the app back is reported. */
@RunWith(RobolectricTestRunner.class)
public class ExposureReporterTest {

    /**
     * Returns the newest queued event while holding the queue's own lock. The size read and the
     * get happen under that lock, so no other lock holder can change the list between them. It
     * throws if nothing has been queued.
     */
    private static JSONObject lastEvent() {
        synchronized (StatsReporter.pending) {
            return StatsReporter.pending.get(StatsReporter.pending.size() - 1);
        }
    }

    @Test
    public void onlyAnAdInTheActivityStartedFromTheBackgroundIsReported() throws Exception {
        // The tracker singleton is created before any activity below is set up. The activity
        // lifecycle that follows therefore runs with the tracker already in place.
        ActivityTracker.getInstance();
        AdItem item = new AdItem(null);
        item.adType = AdType.UNIFIED_BANNER;

        // The first activity is set up and then paused and stopped, which sends the app to the
        // background. The activity set up next is the one that brings it back.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ExposureReporter.checkBackgroundStart(new View(first.get()), item);
        first.pause().stop();
        Activity back = Robolectric.buildActivity(Activity.class).setup().get();
        int before = StatsReporter.pending.size();
        // A view inside the stopped first activity does not count, so the queue size must stay the
        // same.
        ExposureReporter.checkBackgroundStart(new View(first.get()), item);
        assertEquals(before, StatsReporter.pending.size());

        // Only a view inside the activity started after the stop adds one event.
        ExposureReporter.checkBackgroundStart(new View(back), item);
        assertEquals(before + 1, StatsReporter.pending.size());
        assertEquals(9120010, lastEvent().getInt("id"));
        // The ad type is reported as the lower-case name of the enum constant without its
        // underscore: UNIFIED_BANNER becomes "unifiedbanner".
        assertEquals("unifiedbanner", lastEvent().getString("adType"));
    }

    @Test
    public void apkMismatchIsReportedWithBothValues() throws Exception {
        int before = StatsReporter.pending.size();
        // Equal "as" and "cas" values (both "a") are not a mismatch, so nothing is queued.
        ExposureReporter.reportApkMismatch(Robolectric.buildActivity(Activity.class).get(), "{\"as\":\"a\",\"cas\":\"a\"}");
        assertEquals(before, StatsReporter.pending.size());
        // With "a" against "b" one event is queued, and its "ext" object carries both values
        // unchanged.
        ExposureReporter.reportApkMismatch(Robolectric.buildActivity(Activity.class).get(), "{\"as\":\"a\",\"cas\":\"b\"}");
        assertEquals(before + 1, StatsReporter.pending.size());
        JSONObject ext = lastEvent().getJSONObject("ext");
        assertEquals(11300011, lastEvent().getInt("id"));
        assertEquals("a", ext.getString("as"));
        assertEquals("b", ext.getString("cas"));
    }
}
