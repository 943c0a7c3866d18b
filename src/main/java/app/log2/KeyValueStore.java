/*
 * Each call opens the private preferences file by name from SdkCore's context, so no handle is
 * kept between calls.
 */
package app.log2;

import android.content.Context;
import android.content.SharedPreferences;

import app.nativebridge.SdkCore;

/**
 * Flags kept in the app's shared preferences, read and written by key.
 */
public final class KeyValueStore {
    private static final String PREFS_NAME = "key_value_store";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        return SdkCore.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() saves in the background: a read that follows sees the value at once, but it may
        // not yet be on disk.
        prefs().edit().putBoolean(key, value).apply();
    }
}
