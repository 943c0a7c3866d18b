package analytics;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telvidex.NativeCounter;

/**
 * The analytics agent and the native counters: their static set-up runs through the protector's
 * stand-in, so they load; each operation is native and stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeClassesTest {

    @Test
    public void classesLoadAndTheirNativesStop() throws Exception {
        String[] names = {"analytics.AnalyticsAgent", "analytics.EventQueue", "analytics.Scheduler",
                "analytics.StatsNative", "analytics.TrackingCore", "analytics.ConfigCache",
                "telvidex.NativeCounter", "telvidex.NativeLookup"};
        for (String name : names) {
            Class.forName(name, true, getClass().getClassLoader());
        }
        assertThrows(UnsatisfiedLinkError.class, NativeCounter::O0O0Ooo);
    }
}
