package com.vivo.mobilead.antifraud.deviceid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the per-vendor identifier source answers within its time limit, or gives "".
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void sourceThatDoesNotAnswerGivesEmptyInTime() {
        long start = System.currentTimeMillis();
        // With the vendor names hidden, the first source (a bound service) is chosen; no service
        // answers here.
        assertEquals("", new DeviceInfoCollector(RuntimeEnvironment.getApplication()).getIdentifier());
        assertTrue(System.currentTimeMillis() - start < 5000);
    }
}
