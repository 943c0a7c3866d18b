/*
 * Checks DownloadComplianceHelper, which stores download-confirm listeners by trace id and drops
 * entries whose listener the garbage collector has cleared. It also checks BitUtils' low-bit test.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GDT download-confirm listener registry, which holds its listeners weakly. */
@RunWith(RobolectricTestRunner.class)
public class DownloadComplianceHelperTest {

    @Test
    public void listenerIsFoundByTraceId() {
        DownloadComplianceHelper helper = new DownloadComplianceHelper();
        DownloadConfirmListener l = new DownloadConfirmListener() { };
        helper.setConfirmListener("t1", l);
        assertSame(l, helper.getConfirmListener("t1"));
        // Only the exact key that was registered returns the listener; an unknown key or an empty
        // key gives null.
        assertNull(helper.getConfirmListener("t2"));
        assertNull(helper.getConfirmListener(""));
    }

    @Test
    public void collectedListenerIsPurgedAtTheNextSet() {
        DownloadComplianceHelper helper = new DownloadComplianceHelper();
        helper.setConfirmListener("gone", new DownloadConfirmListener() { });
        // Collection can only be requested, so the loop asks up to 20 times and stops early once
        // the lookup of "gone" returns null.
        for (int i = 0; i < 20 && helper.getConfirmListener("gone") != null; i++) {
            System.gc();
        }
        // Purging happens on a set call, here with an empty key and a null listener. Afterwards
        // the map is empty, so that null entry is not kept either.
        helper.setConfirmListener("", null);
        assertFalse(helper.listeners.containsKey("gone"));
        assertEquals(0, helper.listeners.size());
    }

    @Test
    public void oddValuesHaveTheLowBit() {
        // In two's complement -3 ends in a 1 bit and 4 ends in a 0 bit.
        assertEquals(true, BitUtils.isLowBitSet(-3));
        assertEquals(false, BitUtils.isLowBitSet(4));
    }
}
