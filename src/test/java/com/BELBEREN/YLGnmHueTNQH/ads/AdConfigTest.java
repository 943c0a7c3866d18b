package com.BELBEREN.YLGnmHueTNQH.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the ad-unit config parser (AdConfig(String json)). */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void parsesSectionsIntoItems() {
        // The section and field keys are hidden, so each decodes to "" and every section reads
        // the same key: one JSON object fills the first item of every section alike.
        AdConfig config = new AdConfig("{\"\":{\"\":{\"\":\"u1\"}}}");
        assertEquals("u1", config.splashPrimary.adUnitId);
        assertEquals("u1", config.splashPrimary.adType);
        assertEquals("u1", config.bannerPrimary.adUnitId);
        assertEquals("u1", config.interstitialPrimary.adUnitId);
        assertEquals("u1", config.rewardVideoPrimary.adUnitId);
    }

    @Test
    public void emptyOrMalformedJsonLeavesEveryItemNull() {
        AdConfig empty = new AdConfig("{}");
        assertNull(empty.splashPrimary);
        assertNull(empty.bannerPrimary);
        assertNull(empty.interstitialPrimary);
        assertNull(empty.rewardVideoPrimary);

        AdConfig malformed = new AdConfig("{not json");
        assertNull(malformed.splashPrimary);
        assertNull(malformed.rewardVideoBackup);
    }
}
