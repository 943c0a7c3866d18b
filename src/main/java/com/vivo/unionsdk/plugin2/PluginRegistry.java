package com.vivo.unionsdk.plugin2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the installed SDK plug-in's {@link VersionInfo}: the newest one registered wins, and it is
 * saved so that the next start can load it.
 */
public class PluginRegistry {
    private static final String FILE = "vivo_union_plugin";
    private static final String KEY_LATEST = "latest";
    private static PluginRegistry sInstance;

    private final SharedPreferences prefs;
    private VersionInfo latest;

    private PluginRegistry(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_LATEST, null);
        this.latest = saved == null ? null : VersionInfo.fromJson(saved);
    }

    public static synchronized PluginRegistry getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginRegistry(context);
        }
        return sInstance;
    }

    public synchronized void register(VersionInfo info) {
        if (info != null && info.compareTo(latest) > 0) {
            latest = info;
            prefs.edit().putString(KEY_LATEST, VersionInfo.toJson(info)).apply();
        }
    }

    /** The newest installed plug-in, or null. */
    public synchronized VersionInfo getLatestVersion() {
        return latest;
    }

    public VersionInfo getVersionInfo() {
        return getLatestVersion();
    }

    /** True when the plug-in of this name is the one already installed. */
    public synchronized boolean isSkipped(String name) {
        return latest != null && latest.name != null && latest.name.equals(name);
    }
}
