package com.vivo.mobilead.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Numeric settings the ad server hands out, and the version of that set.
 */
public class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();

    private final Map<String, Integer> values = new ConcurrentHashMap<>();
    private volatile int version;

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        Integer value = key == null ? null : values.get(key);
        return value == null ? defaultValue : value;
    }

    /** The version of the settings in force; 0 before any came. */
    public int getValue() {
        return version;
    }
}
