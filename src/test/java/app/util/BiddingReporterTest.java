/*
 * Checks under Robolectric that BiddingReporter queues a StatsReporter entry for every bid-win
 * report, and that with the "block" setting on it remembers each reported channel and bidding pair
 * only once. It also checks that its map readers treat a value of the wrong type, or a null map,
 * as missing. The setting and reportedKeys are static state, so both are reset after each test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.qq.e.comm.pi.IBidding;

import app.core.AppContextHolder;
import app.model.AdItem;
import app.stats.StatsReporter;

/** Bid results: each is counted; with blocking on, a bid already reported is not reported again. */
@RunWith(RobolectricTestRunner.class)
public class BiddingReporterTest {
    /**
     * One shared instance with no overrides, so every call below refers to the same bidder when
     * isReported looks up a channel.
     */
    private final IBidding bidding = new IBidding() {
    };

    @After
    public void clear() {
        // Both values outlive a test. Removing "block" returns the setting to unset, and clearing
        // reportedKeys stops a key remembered here from making a later test see it as already
        // reported.
        AppContextHolder.getInstance().getSettings().remove("block");
        BiddingReporter.reportedKeys.clear();
    }

    @Test
    public void aLostBidIsCountedAndRememberedOnce() throws Exception {
        AppContextHolder.getInstance().getSettings().put("block", true);
        AdItem item = new AdItem(null);
        // pending is static and may already hold entries from other tests, so the count is checked
        // relative to this snapshot.
        int before = StatsReporter.pending.size();
        assertFalse(BiddingReporter.isReported("ch", bidding));

        BiddingReporter.onBidWin(1, 100, item, "ch", null, bidding);
        assertTrue(BiddingReporter.isReported("ch", bidding));
        assertFalse(BiddingReporter.isReported("other", bidding));
        // A second report of the same channel still adds a stats entry (before + 2), but with
        // blocking on it leaves reportedKeys at one key.
        BiddingReporter.onBidWin(1, 100, item, "ch", null, bidding);

        assertEquals(before + 2, StatsReporter.pending.size());
        assertEquals(1, BiddingReporter.reportedKeys.size());
    }

    @Test
    public void paramsOfTheWrongTypeReadAsMissing() {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("n", "5");
        params.put("s", 5);
        // The String "5" is not parsed into an int and the Integer 5 is not turned into text. A
        // type mismatch reads as -1 or "", the same as a null map.
        assertEquals(-1, BiddingReporter.getIntParam(params, "n"));
        assertEquals("", BiddingReporter.getStringParam(params, "s"));
        assertEquals(-1, BiddingReporter.getIntParam(null, "n"));
    }
}
