/*
 * Checks two small helpers against Robolectric's application context. The version-code reader must
 * return a non-negative number, and each of the four name-based resource lookups must return 0 for
 * a name with no matching resource.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: device info (DeviceInfo) and resource lookup by name (ResourceIds). */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheAppVersionCode() {
        assertTrue(DeviceInfo.getAppVersionCode(context) >= 0);
    }

    @Test
    public void unknownResourceNamesGiveZero() {
        // Each lookup gets a name assumed to be absent, and 0 is the required answer for layouts,
        // ids, strings and drawables alike.
        assertEquals(0, ResourceIds.getLayoutId(context, "no_such_layout"));
        assertEquals(0, ResourceIds.getId(context, "no_such_id"));
        assertEquals(0, ResourceIds.getStringId(context, "no_such_string"));
        assertEquals(0, ResourceIds.getDrawableId(context, "no_such_drawable"));
    }
}
