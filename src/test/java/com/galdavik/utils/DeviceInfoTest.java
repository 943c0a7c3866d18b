package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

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
    public void screenSizeIsZeroWithoutTheWindowService() {
        // The window-service name is hidden, so no WindowManager is found and the size is 0x0;
        // the DisplayMetrics fallback only answers -1.
        Pair<Integer, Integer> size = DeviceInfo.getPhysicalScreenSize(context);
        assertEquals(0, (int) size.first);
        assertEquals(0, (int) size.second);
    }

    @Test
    public void unknownResourceNamesGiveZero() {
        assertEquals(0, ResourceIds.getLayoutId(context, "no_such_layout"));
        assertEquals(0, ResourceIds.getId(context, "no_such_id"));
        assertEquals(0, ResourceIds.getStringId(context, "no_such_string"));
        assertEquals(0, ResourceIds.getDrawableId(context, "no_such_drawable"));
    }
}
