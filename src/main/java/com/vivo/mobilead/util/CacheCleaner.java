package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Network state and the size of the SDK's cache folder.
 */
public final class CacheCleaner {

    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final int NETWORK_OTHER = 3;

    private CacheCleaner() {
    }

    /**
     * True when there is no usable connection, so requests are not tried.
     */
    public static boolean isRestricted(Context context) {
        return getNetworkType(context) == NETWORK_NONE;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_OTHER;
    }

    /**
     * Bytes held under the app's cache folder.
     */
    public static long getCacheSize(Context context) {
        if (context == null) {
            return 0;
        }
        return sizeOf(context.getCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /**
     * Called once the last activity is gone. It drops nothing: no caller hands it a cache, the
     * SDK's caches live on disk bounded by their own limits, and downloads go on writing under
     * the same cache folder after the activities are gone, so emptying that folder here would
     * break them.
     */
    public static void clear() {
    }
}
