/*
 * Checks the fields that TouchHandler.reportTouch writes into a ParamBundle and the stats events
 * it queues in StatsReporter.pending. Both depend on the "touch" and "touchReportEnabled" settings
 * in AppContextHolder. The last test checks the report that a KeyedResolver request carries. Tests
 * run at xhdpi, where density is 2, so pixel coordinates halve when they become dp.
 */
package touch;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContextHolder;
import app.exposure.ParamBundle;
import app.resolve.KeyedResolver;
import app.stats.StatsReporter;

/**
 * Job: touch and click report fields added by TouchHandler (coordinates in dp, stats 9300003), and
 * the report a resolver builds through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TouchHandlerTest {

    @Before
    @After
    public void reset() {
        TouchHandler.touchReportEnabled = null;
        TouchHandler.clickReportEnabled = null;
        TouchHandler.deviceInfoEnabled = null;
        TouchHandler.useCachedDeviceId = null;
        AppContextHolder.getInstance().getSettings().remove("touch");
        AppContextHolder.getInstance().getSettings().remove("touchReportEnabled");
        StatsReporter.pending.clear();
    }

    private static MotionEvent event(int action, float x, float y) {
        // Builds an event at (x, y) in pixels with metaState 0; downTime and eventTime are both
        // the current uptime.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static TouchHandler handler() {
        return new TouchHandler(RuntimeEnvironment.getApplication(),
                new DeviceInfoProvider(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void downAndUpAreReportedInDpWithTheParentOffset() throws Exception {
        AppContextHolder.getInstance().getSettings().put("touchReportEnabled", true);
        AppContextHolder.getInstance().getSettings().put("touch", new JSONObject("{\"data\":1,\"caller\":\"c\"}"));
        ParamBundle bundle = new ParamBundle();
        TouchHandler handler = handler();

        // Down at x 100, y 60, with offset 20 and 0: x (100 + 20) / 2 = 60 dp, y 60 / 2 = 30 dp.
        // Data 1 and caller "c" go into text76 and text79, and one event with id 9300003 is
        // queued.
        handler.reportTouch(event(MotionEvent.ACTION_DOWN, 100, 60), false, bundle, 20, 0);
        assertEquals("1", bundle.text76);
        assertEquals("60", bundle.text77);
        assertEquals("30", bundle.text78);
        assertEquals("c", bundle.text79);
        assertEquals(1, StatsReporter.pending.size());
        assertEquals(9300003, StatsReporter.pending.get(0).optInt("id"));

        handler.reportTouch(event(MotionEvent.ACTION_MOVE, 1, 1), false, bundle, 0, 0);
        // The up at x 40 gives 40 / 2 = 20 dp in text81. The move and the up together add only one
        // event, so pending holds 2.
        handler.reportTouch(event(MotionEvent.ACTION_UP, 40, 40), false, bundle, 0, 0);
        assertEquals("20", bundle.text81);
        assertEquals(2, StatsReporter.pending.size());
    }

    @Test
    public void aNegativeDirectionMarksTheCoordinatesUnknown() throws Exception {
        AppContextHolder.getInstance().getSettings().put("touchReportEnabled", true);
        AppContextHolder.getInstance().getSettings().put("touch", new JSONObject("{\"data\":-1}"));
        ParamBundle bundle = new ParamBundle();
        handler().reportTouch(event(MotionEvent.ACTION_DOWN, 100, 60), false, bundle, 0, 0);
        // With data -1, text76 holds "-1", the x field holds "-999", and no stats event is queued.
        assertEquals("-1", bundle.text76);
        assertEquals("-999", bundle.text77);
        assertEquals(0, StatsReporter.pending.size());
    }

    @Test
    public void resolverReportsRunOnceTheSwitchesAreSetUp() {
        // The first report sets the switches up (AppContextHolder.init) and runs with them.
        assertEquals("", handler().buildReport().text70);
        // createRequest(2) puts "2" in text75 and leaves text70 empty, as the handler's own report
        // does.
        ParamBundle bundle = new KeyedResolver("k").createRequest(2);
        assertEquals("2", bundle.text75);
        assertEquals("", bundle.text70);
    }
}
