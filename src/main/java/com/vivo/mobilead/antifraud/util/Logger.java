/*
 * Wraps android.util.Log behind a static on/off flag and a minimum priority, which start as off
 * and WARN. Until setEnabled(true) runs, only errorAlways can write to the log. Each call formats
 * its message through buildMessage, which turns String[] arguments into one string and prefixes
 * the calling thread's id. The class also exposes a key that is decoded once when the class loads.
 */
package com.vivo.mobilead.antifraud.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.util.Log;

public final class Logger {

    // Hex-encoded, byte-inverted value decoded at class load
    public static String key = KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 241));
    private static boolean enabled = false;
    private static int level = Log.WARN;

    private static void setLevel(int level) {
        Logger.level = level;
    }

    private static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    private static void v(String tag, String message, Object... args) {
        if (enabled && (level <= Log.VERBOSE))
            Log.v(tag, buildMessage(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        // Both checks must pass, so with the level at WARN, d stays silent even when enabled.
        if (enabled && (level <= Log.DEBUG))
            Log.d(tag, buildMessage(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        if (enabled && (level <= Log.INFO))
            Log.i(tag, buildMessage(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        if (enabled && (level <= Log.WARN))
            Log.w(tag, buildMessage(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        if (enabled && (level <= Log.ERROR))
            Log.e(tag, buildMessage(message, args));
    }

    // Logs regardless of the enabled flag
    private static void errorAlways(String tag, String message,
                                Object... args) {
        if (level <= Log.ERROR)
            Log.e(tag, buildMessage(message, args));
    }

    private static String buildMessage(String message, Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                // Replaces the element in the caller's varargs array, so the format sees one
                // string for each array argument.
                args[i] = joinArray((String[]) args[i]);
            }
        }
        // Uses the default locale, and throws if the pattern needs more arguments than were given.
        message = String.format(message, args);
        return StringDecoder.decode(new byte[]{}, 118) + Thread.currentThread().getId()
                + StringDecoder2.decodeAndDecrypt(new byte[]{}, 255) + message;
    }

    private static String joinArray(String[] array) {
        // An empty array gets its own decoded marker, so array[last] below never indexes -1.
        if (array.length == 0) {
            return StringDecoder2.decodeAndDecrypt(new byte[]{}, 60);
        }

        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{68}, 31));
        int last = array.length - 1;
        for (int i = 0; i < last; ++i) {
            sb.append(array[i]).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 52));
        }
        sb.append(array[last]);
        sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 39));
        return sb.toString();
    }

    public static void printTrace(Throwable e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

}
