/*
 * Checks FixedBitSet's set, get, cardinality and toString, and that indexes outside 0 to size
 * minus 1 are ignored.
 */
package bitset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The fixed bit set behind the scratch card's cells. */
public class FixedBitSetTest {

    @Test
    public void setBitsShowAndCount() {
        FixedBitSet set = new FixedBitSet(10);
        set.set(3, true);
        set.set(9, true);
        set.set(9, false);
        // Clearing bit 9 undoes its set, leaving only bit 3.
        assertEquals("[0,0,0,1,0,0,0,0,0,0]", set.toString());
        assertEquals(1, set.cardinality());
    }

    @Test
    public void outOfRangeIndexIsIgnored() {
        FixedBitSet set = new FixedBitSet(9);
        set.set(9, true);
        set.set(-1, true);
        assertFalse(set.get(9));
        assertEquals(0, set.cardinality());
        // Nine bits take two backing elements, so storage rounds up, yet index 9 still lies past
        // the set's end.
        assertEquals(2, set.bits.length);
    }
}
