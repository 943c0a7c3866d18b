/*
 * Lazily creates one shared holder of a SharedPreferences file, opened in private mode (0) from
 * the ad manager's context.
 */
package com.vivo.mobilead.prefs;

import app.crypto.StringDecoder;

import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdManager;

public class PreferenceStore {
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile PreferenceStore instance;
    private SharedPreferences preferences;

    private PreferenceStore() {
        initPreference();
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    private void initPreference() {
        // If the context is still null when the instance is first created, preferences stays null
        // for good, since the constructor runs only once.
        if (AdManager.getInstance().getContext() != null) {
            preferences = AdManager.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 32), 0);
        }
    }

    public void clear() {
    }
}
