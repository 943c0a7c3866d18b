/*
 * Checks ValueSetBuilder and ResultBuilder, which build the ValueSet and Result types of the
 * openvk proto API. A set built withFallback answers keys it lacks from its base set, and typed
 * reads return the default when the stored type differs. A getter entry is read again on every
 * access, while the empty constants and an unset Result give empty or failure values.
 */
package app.valueset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: value sets and results handed across the mediation bridge. */
@RunWith(RobolectricTestRunner.class)
public class ValueSetBuilderTest {

    @Test
    public void typedReadsFallBackAndGettersAreLive() {
        ValueSet base = ValueSetBuilder.create().putInt(2, 9).putString(3, "b").build();
        // A one-element array lets the anonymous getter read a value the test changes later.
        final int[] live = {1};
        ValueSet set = ValueSetBuilder.withFallback(base).putInt(1, 5).putLong(4, 7L)
                .putGetter(5, new ValueSetBuilder.IntValueGetter() {
                    @Override
                    public Integer get() {
                        return live[0];
                    }
                }).build();
        // Key 1 is read from this set, key 2 from base through the fallback, and key 3 as a string
        // from base.
        assertEquals(5, set.intValue(1));
        assertEquals(9, set.intValue(2));
        assertEquals("b", set.stringValue(3));
        // No widening: a long read as an int gives the default.
        assertEquals(-1, set.intValue(4, -1));
        assertEquals(7L, set.longValue(4));
        live[0] = 6;
        assertEquals(6, set.intValue(5));
        // Key 1 holds an Integer, so asking for a String gives null instead of a cast error.
        assertNull(set.objectValue(1, String.class));
        assertTrue(set.containsKey(2));
        assertFalse(set.containsKey(8));
        // keys() joins both sets: 1, 4 and 5 from this one, and 2 and 3 from base.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5)), set.keys());
        assertTrue(ValueSetBuilder.EMPTY.isEmpty());
        // The empty bridge gives 0 when an Integer is asked for and null when a String is.
        assertEquals(Integer.valueOf(0), ValueSetBuilder.EMPTY_BRIDGE.call(1, set, Integer.class));
        assertNull(ValueSetBuilder.EMPTY_BRIDGE.call(1, set, String.class));
    }

    @Test
    public void anUnsetResultFailsWithAnEmptySet() {
        Result empty = ResultBuilder.create().build();
        assertFalse(empty.isSuccess());
        // An unset Result reads as failed, with code -1 and no values.
        assertEquals(-1, empty.code());
        assertTrue(empty.values().isEmpty());
    }
}
