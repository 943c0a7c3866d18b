/*
 * Debug-only logging for the SDK. Every method, whatever its name, ends in android.util.Log at
 * debug, info, warn or error level, and writes only while the enabled flag is true.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Log output of the ad SDK, off unless enabled.
 */
public class LogUtil {
    /**
     * volatile, so a change made on one thread is seen by loggers on all others; it starts false,
     * so nothing is written by default.
     */
    private static volatile boolean enabled = false;

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf makes a null message come out as the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void c(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logException(Throwable t) {
        if (enabled) {
            // Uses the throwable's own text as the message and logs its stack trace under a fixed
            // tag.
            Log.e("LogUtil", String.valueOf(t), t);
        }
    }
}
