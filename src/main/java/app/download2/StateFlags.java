/*
 * Static single-bit tests on an int: each returns true when its own mask (0x1, 0x4, 0x8, 0x20 or
 * 0x40) is set.
 */
package app.download2;

public class StateFlags {

    public static final boolean hasFlag1(int n)
    {
        return (n & 0x1) != 0;
    }

    public static final boolean hasFlag4(int n)
    {
        return (n & 0x4) != 0;
    }

    public static final boolean hasFlag32(int n)
    {
        return (n & 0x20) != 0;
    }

    public static final boolean hasFlag8(int n)
    {
        return (n & 0x8) != 0;
    }

    public static final boolean hasFlag64(int n)
    {
        return (n & 0x40) != 0;
    }
}
