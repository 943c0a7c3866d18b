package com.vivo.mobilead.util;

/**
 * The numeric user id the SDK was given, 0 while there is none.
 */
public final class IdCache {

    private static volatile long storedId;

    private IdCache() {
    }

    public static long getStoredId() {
        return storedId;
    }
}
