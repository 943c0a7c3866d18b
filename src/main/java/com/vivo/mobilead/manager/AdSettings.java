package com.vivo.mobilead.manager;

/**
 * Numeric settings the ad server hands out, and the version of that set. The project fetches no
 * settings from the server, so each read gives its default.
 */
public class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    /** The version of the settings in force; 0 while none came. */
    public int getValue() {
        return 0;
    }
}
