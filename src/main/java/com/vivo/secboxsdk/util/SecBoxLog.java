/*
 * Thin wrapper over android.util.Log that prefixes every tag with one decoded string and returns
 * Log's result.
 */
package com.vivo.secboxsdk.util;

import crypto.ResourceUtils;

import android.util.Log;

public final class SecBoxLog {

    private static String buildTag(String tag) {
        return ResourceUtils.decode(new byte[]{}, 46) + tag;
    }

    public static int info(String tag, String msg) {
        return Log.i(buildTag(tag), msg);
    }

    /**
     * The throwable's stack trace is logged along with the message.
     */
    public static int logErrorWithThrowable(String tag, String msg, Throwable tr) {
        return Log.e(buildTag(tag), msg, tr);
    }
    public static int logError(String tag, String msg) {
        return Log.e(buildTag(tag), msg);
    }
}
