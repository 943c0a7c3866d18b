/*
 * Checks PrefsUtils as a key-value store over the Robolectric application context. Values of four
 * types are put and read back, and a missing key yields the caller's default. Remove, contains and
 * clear are checked on string values.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the prefs store (PrefsUtils put/get/remove/contains/clear). */
@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesEachTypeAndReadsItBack() {
        PrefsUtils.put(context, "count", 5);
        PrefsUtils.put(context, "name", "v");
        // The L suffixes make both the stored value and the default longs, so the long reader is
        // chosen and not the int one.
        PrefsUtils.put(context, "time", 7L);
        PrefsUtils.put(context, "flag", true);

        assertEquals(5, PrefsUtils.get(context, "count", 0));
        assertEquals("v", PrefsUtils.get(context, "name", ""));
        assertEquals(7L, PrefsUtils.get(context, "time", 0L));
        assertEquals(true, PrefsUtils.get(context, "flag", false));
        // The default's type picks the reader; a missing key gives the default.
        assertEquals(9, PrefsUtils.get(context, "missing", 9));
        // Four keys were put above. The missing-key read adds none, so reading with a default does
        // not write that default back.
        assertEquals(4, PrefsUtils.getAll(context).size());
    }

    @Test
    public void removeAndClearEmptyTheStore() {
        PrefsUtils.put(context, "a", "1");
        PrefsUtils.put(context, "b", "2");

        // After remove only "b" is left, which shows that remove touches just the named key.
        PrefsUtils.remove(context, "a");
        assertFalse(PrefsUtils.contains(context, "a"));
        assertTrue(PrefsUtils.contains(context, "b"));

        PrefsUtils.clear(context);
        assertTrue(PrefsUtils.getAll(context).isEmpty());
    }
}
