/*
 * Reads and writes config values in one private preferences file.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The remote config as last fetched: one string value per key.
 */
public class PrefsStore {
    private static final String FILE = "vivo_union_config";
    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * All entries go through one editor and one apply, so they are saved together. Keys not in the
     * map keep their old values, and a null value removes its key.
     */
    public void saveConfig(Map<String, String> config) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
