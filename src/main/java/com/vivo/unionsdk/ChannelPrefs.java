/*
 * Process-wide store of the SDK's settings in one private SharedPreferences file. A single
 * instance, made from the first context given, reads and writes each value under its own key, with
 * product flags under a common prefix.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings: channel id and status, the config refresh time, the report uuid,
 * the app id and the per-product feature flags.
 */
public final class ChannelPrefs {
    private static final String FILE = "vivo_union_channel";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_CHANNEL_STATUS = "channel_status";
    private static final String KEY_REFRESH_TIME = "refresh_time";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_APP_ID = "app_id";
    /**
     * Keeps product flag keys apart from the fixed keys; for example, key pay is stored as
     * flag_pay.
     */
    private static final String FLAG_PREFIX = "flag_";

    private static ChannelPrefs sInstance;
    private final SharedPreferences prefs;

    private ChannelPrefs(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        this.prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static synchronized ChannelPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChannelPrefs(context);
        }
        return sInstance;
    }

    public static ChannelPrefs of(Context context) {
        return getInstance(context);
    }

    public String getSavedChannelId() {
        // Returns an empty string when nothing was saved; status and refresh time read 0 in the
        // same case.
        return prefs.getString(KEY_CHANNEL_ID, "");
    }

    public void saveChannelId(String channelId) {
        // apply updates the in-memory value at once and saves to disk in the background, without
        // reporting a result.
        prefs.edit().putString(KEY_CHANNEL_ID, channelId).apply();
    }

    public int getSavedChannelStatus() {
        return prefs.getInt(KEY_CHANNEL_STATUS, 0);
    }

    public void setStatus(int status) {
        prefs.edit().putInt(KEY_CHANNEL_STATUS, status).apply();
    }

    public long getLastRefreshTime() {
        return prefs.getLong(KEY_REFRESH_TIME, 0L);
    }

    public void setLastRefreshTime(long time) {
        prefs.edit().putLong(KEY_REFRESH_TIME, time).apply();
    }

    public String loadUuid() {
        // Returns null rather than an empty string when absent, so a caller can tell that the uuid
        // is missing.
        return prefs.getString(KEY_UUID, null);
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }

    public String getAppId() {
        return prefs.getString(KEY_APP_ID, "");
    }

    public void setProductFlag(String key, boolean flag) {
        prefs.edit().putBoolean(FLAG_PREFIX + key, flag).apply();
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return prefs.getBoolean(FLAG_PREFIX + key, defaultValue);
    }

    public boolean isEnabled(String key) {
        return getFlag(key, false);
    }
}
