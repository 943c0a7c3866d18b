/*
 * Logging entry points. logError routes through logErrorWithThrowable with a null throwable, so
 * both error calls share one path, and getTag returns an empty string for any tag.
 */
package app.util;

import app.net.request.LogTag;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LogUtil {
    static {
        new ReentrantReadWriteLock();
    }

    public static void logInfo(String tag, String msg, Object... args) {}

    public static void logError(String tag, String msg) {
        logErrorWithThrowable(tag, msg, null);
    }
    public static void logErrorWithThrowable(String tag, String msg, Throwable thr) {}

    public static void logWarn(String tag, Object... args) {}

    public static void logMessage(String msg) {}

    public static void logThrowable(String tag, Throwable thr) {}

    public static String getTag(LogTag logTag) {
        return "";
    }

    public static void logDebug(String logTagName, String msg) {}
}
