/*
 * Tests the lowest bit of an int: 5 gives true, 4 false.
 */
package ad;

public final class BitUtils {
    public static boolean isLowBitSet(int value) {
        return (value & 1) != 0;
    }
}
