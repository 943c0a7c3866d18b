/*
 * Every call builds its tag from the current prefix plus the caller's tag and hands it to
 * android.util.Log. init swaps the shared prefix for all later calls, so it must run before
 * logging if the APK prefix is wanted.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * The union SDK's log: every line goes to logcat under one tag prefix.
 */
public final class LOG {
    public static boolean DEBUG = false;

    /**
     * Starts as the SDK prefix, so lines logged before init carry it.
     */
    private static String sPrefix = LopPrefix.SDK.prefix;

    public enum LopPrefix {
        SDK("Union-"),
        SDKTOAPK("UnionApk-");

        final String prefix;

        LopPrefix(String prefix) {
            this.prefix = prefix;
        }
    }

    private LOG() {
    }

    public static void init(LopPrefix prefix) {
        sPrefix = prefix.prefix;
    }

    private static String tag(String tag) {
        // The SDK prefix with the tag FileUtils gives "Union-FileUtils".
        return sPrefix + tag;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag(tag), String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}
