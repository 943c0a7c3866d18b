/*
 * Keeps its values in one private preferences file behind a single process-wide instance. Each
 * setter writes with apply, so later reads in the process see the change at once while the disk
 * write runs in the background.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's id as last seen, the assist view's size and the time of the last check.
 */
public final class TokenStore {
    private static final String FILE = "vivo_union_token";
    private static final String KEY_ID = "preferred_id";
    private static final String KEY_VIEW_W = "view_w";
    private static final String KEY_VIEW_H = "view_h";
    private static final String KEY_CHECK_TIME = "check_time";

    private static TokenStore sInstance;
    private final SharedPreferences prefs;

    private TokenStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's application context opens the file, and later contexts are ignored. The
     * method is synchronized so that two first calls cannot make two instances.
     */
    public static synchronized TokenStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TokenStore(context);
        }
        return sInstance;
    }

    public static TokenStore of(Context context) {
        return getInstance(context);
    }

    /**
     * On Android, putString with a null id removes the key, so getOpenId then gives "".
     */
    public void setPreferredId(String id) {
        prefs.edit().putString(KEY_ID, id).apply();
    }

    public void saveToken(String id) {
        setPreferredId(id);
    }

    public String getOpenId() {
        return prefs.getString(KEY_ID, "");
    }

    public String getOpenIdToken() {
        return getOpenId();
    }

    /** The saved size as {width, height}, or null when none was saved. */
    public int[] getViewSize() {
        // Only the width key is checked, so a stored width with no height would give {width, 0}.
        if (!prefs.contains(KEY_VIEW_W)) {
            return null;
        }
        return new int[]{prefs.getInt(KEY_VIEW_W, 0), prefs.getInt(KEY_VIEW_H, 0)};
    }

    public void setViewSize(int width, int height) {
        // Both sizes go in one edit and so are saved together.
        prefs.edit().putInt(KEY_VIEW_W, width).putInt(KEY_VIEW_H, height).apply();
    }

    public void setLastCheckTime(long time) {
        prefs.edit().putLong(KEY_CHECK_TIME, time).apply();
    }
}
