package com.vivo.mobilead.util;

/**
 * The numeric user id the SDK was given; nothing in the project gives one, so 0.
 */
public final class IdCache {

    private IdCache() {
    }

    public static long getStoredId() {
        return 0L;
    }
}
