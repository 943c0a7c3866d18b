/*
 * Keeps, in memory and for the process only, the body of each failed request under its key, at
 * most twenty keys at once.
 */
package com.vivo.mobilead.antifraud.report.store;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request bodies that could not be sent, by request key, the newest per key.
 */
public final class FailedRequestStore {

    private static final FailedRequestStore INSTANCE = new FailedRequestStore();
    private static final int MAX_ENTRIES = 20;

    /**
     * Insertion order, not access order: saving again under an existing key replaces its body
     * without making it newer, and the twenty-first distinct key pushes out the oldest key.
     */
    private final Map<String, String> bodies = new LinkedHashMap<String, String>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private FailedRequestStore() {
    }

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String body, String key) {
        // A null key is filed under "".
        bodies.put(key == null ? "" : key, body);
    }
}
