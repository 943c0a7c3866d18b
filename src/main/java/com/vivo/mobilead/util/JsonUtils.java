package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Request bookkeeping: how many ad requests of the current ad type were made, and the time.
 */
public final class JsonUtils {

    private static final Map<Integer, Integer> REQUEST_COUNTS = new HashMap<>();
    private static int currentType;

    private JsonUtils() {
    }

    /**
     * Counts one more request of the ad type and makes it the current one.
     */
    public static synchronized void update(int adType) {
        Integer count = REQUEST_COUNTS.get(adType);
        REQUEST_COUNTS.put(adType, count == null ? 1 : count + 1);
        currentType = adType;
    }

    /**
     * The number of requests of the current ad type so far.
     */
    public static synchronized int getCurrent() {
        Integer count = REQUEST_COUNTS.get(currentType);
        return count == null ? 0 : count;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
