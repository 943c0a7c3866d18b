package com.BELBEREN.YLGnmHueTNQH.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad slot's settings: the delay before its close button shows, and the extra request
 * parameters put on it before loading.
 */
public class AdConfig2 {
    private int delay;
    private final Map<String, String> params = new HashMap<>();

    public int getDelay() {
        return delay;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }
}
