/*
 * Checks how AdLoadHelper computes an ad's expiry from its load time, from the ad's own value, and
 * from per-type or per-placement minutes in the shared settings under "aet". Timed ads count from
 * their scheduled time instead. It also checks which ads count as special. Settings live in the
 * AppContextHolder singleton, so every test's changes are removed afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.AdType;
import app.core.AppContextHolder;
import app.model.AdItem;

/** Ad loading: when a loaded ad expires, and which ads are special. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadHelperTest {

    @After
    public void clearSettings() {
        // Settings outlive each test through the singleton, so removing the key keeps the next
        // test on the defaults.
        AppContextHolder.getInstance().getSettings().remove("aet");
    }

    /**
     * Every item is a unified banner with placement "p1", and only the frequency changes between
     * tests.
     */
    private static AdItem item(int frequency) {
        AdItem item = new AdItem(null);
        item.adType = AdType.UNIFIED_BANNER;
        item.placementId = "p1";
        item.frequency = frequency;
        return item;
    }

    @Test
    public void lifetimeIsTheSmallerPositiveOfAdAndExperimentElse26Hours() {
        // When neither value is positive, the default is 1560 minutes, which is 26 hours.
        assertEquals(1560, AdLoadHelper.minOfPositives(0, 0));
        assertEquals(5, AdLoadHelper.minOfPositives(5, 0));
        assertEquals(7, AdLoadHelper.minOfPositives(-1, 7));
        // When both are positive, the smaller one wins, so min(9, 5) is 5.
        assertEquals(5, AdLoadHelper.minOfPositives(9, 5));
    }

    @Test
    public void expiryCountsFromLoadWithTheConfiguredMinutes() throws Exception {
        long now = SystemClock.elapsedRealtime();
        // With no settings and no positive frequency, the ad expires 1560 minutes after now.
        // Robolectric's clock does not move on its own, so now stays equal to the load time.
        assertEquals(now + 1560 * 60_000L, AdLoadHelper.getExpireTime(item(0)));
        AppContextHolder.getInstance().getSettings().put("aet", new JSONObject().put("unifiedbanner", 10));
        assertEquals(now + 10 * 60_000L, AdLoadHelper.getExpireTime(item(0)));
        // The per-ad value 3 is below the configured 10, so expiry comes after 3 minutes.
        assertEquals(now + 3 * 60_000L, AdLoadHelper.getExpireTime(item(3)));
        AppContextHolder.getInstance().getSettings().put("aet", new JSONObject().put("p1", 2).put("unifiedbanner", 10));
        // With a "p1" entry of 2 next to the type's 10, the result is 2 minutes.
        assertEquals(now + 2 * 60_000L, AdLoadHelper.getExpireTime(item(0)));

        assertFalse(AdLoadHelper.isTimeout(item(0)));
        assertTrue(AdLoadHelper.logIfExpired(now - 1));
        // Any time before now counts as expired, except 0, which is not reported.
        assertFalse(AdLoadHelper.logIfExpired(0));
    }

    @Test
    public void aTimedAdCountsFromItsScheduledTime() {
        // Moves the Robolectric clock forward by an hour before the scheduled times are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        AdItem item = item(1);
        item.timed = true;
        item.scheduledTime = System.currentTimeMillis() - 2 * 60_000L;
        // With a lifetime of 1 minute and a schedule 2 minutes ago, the ad has expired. A schedule
        // 1 minute ahead has not.
        assertTrue(AdLoadHelper.isTimeout(item));
        item.scheduledTime = System.currentTimeMillis() + 60_000L;
        assertFalse(AdLoadHelper.isTimeout(item));
    }

    @Test
    public void type46AndMode3AdsAreSpecial() {
        AdItem item = item(0);
        assertFalse(AdLoadHelper.isSpecialAd(item));
        item.typeCode = 46;
        // Type code 46 or mode 3 each make an ad special on their own, and null is never special.
        assertTrue(AdLoadHelper.isSpecialAd(item));
        item.typeCode = 0;
        item.mode = 3;
        assertTrue(AdLoadHelper.isSpecialAd(item));
        assertFalse(AdLoadHelper.isSpecialAd(null));
    }
}
