package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Log lines the SDK always writes, whether debug logging is on or not.
 */
public final class VOpenLog {

    private VOpenLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
